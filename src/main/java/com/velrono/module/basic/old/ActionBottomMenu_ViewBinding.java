/*
 * Binds ActionBottomMenu's actionList and cancel fields from a source view, and routes cancel
 * clicks to onViewClicked through a debouncing listener. unbind clears the fields and the
 * listener; it may be called only once.
 */
package com.velrono.module.basic.old;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.basic.R;

public class ActionBottomMenu_ViewBinding implements Unbinder {
    private ActionBottomMenu target;

    /**
     * Holds the cancel view so unbind can remove its click listener.
     */
    private View view7f0b0186;

    public ActionBottomMenu_ViewBinding(ActionBottomMenu target) {
        // Looks the views up inside the menu itself, which therefore serves as the root view.
        this(target, target);
    }

    public ActionBottomMenu_ViewBinding(final ActionBottomMenu target, View source) {
        this.target = target;

        View view;
        target.actionList = Utils.findRequiredViewAsType(source, R.id.action_list, "field 'actionList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        view7f0b0186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActionBottomMenu target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionList = null;
        target.cancel = null;

        view7f0b0186.setOnClickListener(null);
        view7f0b0186 = null;
    }
}

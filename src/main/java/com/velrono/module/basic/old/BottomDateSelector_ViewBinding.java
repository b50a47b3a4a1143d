/*
 * Connects BottomDateSelector's view fields and click handler to views found by id under a root
 * view, and disconnects them again. The constructor fills the fields and sends both confirm and
 * cancel clicks into onViewClicked, which tells them apart by view id. unbind clears the fields
 * and listeners and can run only once per binding.
 */
package com.velrono.module.basic.old;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.basic.R;

public class BottomDateSelector_ViewBinding implements Unbinder {

    private BottomDateSelector target;

    private View confirmClickView;

    private View cancelClickView;

    public BottomDateSelector_ViewBinding(BottomDateSelector target) {
        // Uses the selector itself as the root view that the ids are searched under.
        this(target, target);
    }

    public BottomDateSelector_ViewBinding(BottomDateSelector target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the message names the field and
        // method, so a layout without this view fails at binding time.
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirmTv' and method 'onViewClicked'");
        target.confirmTv = Utils.castView(view, R.id.confirm, "field 'confirmTv'", TextView.class);
        confirmClickView = view;
        // DebouncingOnClickListener filters a click that follows another too closely, so a quick
        // double tap on confirm reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelTv' and method 'onViewClicked'");
        target.cancelTv = Utils.castView(view, R.id.cancel, "field 'cancelTv'", TextView.class);
        cancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast, failing if the view is missing
        // or of another type.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.mYear = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYear'", WheelView.class);
        target.mMonth = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonth'", WheelView.class);
        target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", WheelView.class);
    }

    @Override
    public void unbind() {
        BottomDateSelector target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.confirmTv = null;
        target.cancelTv = null;
        target.titleTv = null;
        target.mYear = null;
        target.mMonth = null;
        target.mDay = null;

        // Removing the listeners drops their references to the selector.
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
    }
}

/*
 * Binds and clears the four TextView fields of a FeeMessageDialog, the class ButterKnife.bind
 * finds by name for that dialog. The one-argument constructor searches the dialog window's decor
 * view, and each view is required, so a missing id fails there. unbind nulls the fields and may
 * run only once.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;

public class FeeMessageDialog_ViewBinding implements Unbinder {
    private FeeMessageDialog target;

    @UiThread
    public FeeMessageDialog_ViewBinding(FeeMessageDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeeMessageDialog_ViewBinding(FeeMessageDialog target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_btn_one = Utils.findRequiredViewAsType(source, R.id.tv_btn_one, "field 'tv_btn_one'", TextView.class);
        target.tv_btn_two = Utils.findRequiredViewAsType(source, R.id.tv_btn_two, "field 'tv_btn_two'", TextView.class);
        target.tv_btn_three = Utils.findRequiredViewAsType(source, R.id.tv_btn_three, "field 'tv_btn_three'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeeMessageDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields is what makes a second unbind throw
        // IllegalStateException.
        this.target = null;

        target.tv_title = null;
        target.tv_btn_one = null;
        target.tv_btn_two = null;
        target.tv_btn_three = null;
    }
}

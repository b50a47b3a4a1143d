/*
 * Ties BottomProvincesSelector's cancel, confirm and wheel fields to views found by id under a
 * root view, and sends both button clicks into onViewClicked. unbind reverses this by clearing the
 * fields and listeners, and it fails if called a second time.
 */
package com.velrono.module.basic.old;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.basic.R;

public class BottomProvincesSelector_ViewBinding implements Unbinder {

    private BottomProvincesSelector target;

    private View cancelClickView;

    private View confirmClickView;

    public BottomProvincesSelector_ViewBinding(BottomProvincesSelector target) {
        // Searches for the ids inside the selector itself.
        this(target, target);
    }

    public BottomProvincesSelector_ViewBinding(BottomProvincesSelector target, View source) {
        this.target = target;

        View view;
        // A missing view throws at once, with a message that names the field and method bound to
        // it.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        cancelClickView = view;
        // The debouncing listener ignores a click that comes too soon after another, so one tap on
        // cancel or confirm dismisses the menu only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
        confirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each wheel must exist under the root and be a WheelView; otherwise binding fails here.
        target.mViewProvince = Utils.findRequiredViewAsType(source, R.id.province, "field 'mViewProvince'", WheelView.class);
        target.mViewCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mViewCity'", WheelView.class);
        target.mViewDistrict = Utils.findRequiredViewAsType(source, R.id.district, "field 'mViewDistrict'", WheelView.class);
    }

    @Override
    public void unbind() {
        BottomProvincesSelector target = this.target;
        // target is nulled on the first call, so calling unbind again throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cancel = null;
        target.confirm = null;
        target.mViewProvince = null;
        target.mViewCity = null;
        target.mViewDistrict = null;

        // Clearing the click listeners drops their references to the selector.
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
    }
}

/*
 * Fills the view fields of a LinkedAccountActivity from its layout and clears them again,
 * implementing ButterKnife's Unbinder. The constructor looks up seven views by id and casts each
 * one to its expected widget type. unbind nulls the same seven fields and drops the held activity,
 * and it may be called only once.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.mine.R;

public class LinkedAccountActivity_ViewBinding implements Unbinder {
    private LinkedAccountActivity target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set or
     * the required lookups fail.
     */
    public LinkedAccountActivity_ViewBinding(LinkedAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LinkedAccountActivity_ViewBinding(LinkedAccountActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.mEnterPhoneNumber = Utils.findRequiredViewAsType(source, R.id.enter_phone_number, "field 'mEnterPhoneNumber'", EditText.class);
        target.mEnterVerificationCode = Utils.findRequiredViewAsType(source, R.id.enter_verification_code, "field 'mEnterVerificationCode'", EditText.class);
        target.mGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.get_verification_code, "field 'mGetVerificationCode'", TextView.class);
        target.mVisibleCode = Utils.findRequiredViewAsType(source, R.id.visible_code, "field 'mVisibleCode'", ImageView.class);
        target.mDetermine = Utils.findRequiredViewAsType(source, R.id.determine, "field 'mDetermine'", TextView.class);
        target.mForgetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'mForgetPassword'", TextView.class);
        target.mBottomHint = Utils.findRequiredViewAsType(source, R.id.bottom_hint, "field 'mBottomHint'", TextView.class);
    }

    @Override
    public void unbind() {
        LinkedAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a second unbind hits the exception above.
        this.target = null;

        target.mEnterPhoneNumber = null;
        target.mEnterVerificationCode = null;
        target.mGetVerificationCode = null;
        target.mVisibleCode = null;
        target.mDetermine = null;
        target.mForgetPassword = null;
        target.mBottomHint = null;
    }
}

/*
 * Binds the four ChangePhoneNumberActivity view fields by id, searching the window's decor view by
 * default, and clears them again in unbind. Each lookup passes a field description that
 * findRequiredViewAsType uses in its error when a view is missing or has the wrong type.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.mine.R;

public class ChangePhoneNumberActivity_ViewBinding implements Unbinder {
  private ChangePhoneNumberActivity target;

  public ChangePhoneNumberActivity_ViewBinding(ChangePhoneNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneNumberActivity_ViewBinding(ChangePhoneNumberActivity target, View source) {
    this.target = target;

    target.mEnterPhoneNumber = Utils.findRequiredViewAsType(source, R.id.enter_phone_number, "field 'mEnterPhoneNumber'", EditText.class);
    target.mEnterVerificationCode = Utils.findRequiredViewAsType(source, R.id.enter_verification_code, "field 'mEnterVerificationCode'", EditText.class);
    target.mGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.get_verification_code, "field 'mGetVerificationCode'", TextView.class);
    target.mDetermine = Utils.findRequiredViewAsType(source, R.id.determine, "field 'mDetermine'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePhoneNumberActivity target = this.target;
    // A second unbind throws, because the first one set the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEnterPhoneNumber = null;
    target.mEnterVerificationCode = null;
    target.mGetVerificationCode = null;
    target.mDetermine = null;
  }
}

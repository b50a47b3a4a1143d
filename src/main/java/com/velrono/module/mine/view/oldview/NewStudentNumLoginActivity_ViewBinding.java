/*
 * Binds the seven annotated view fields of NewStudentNumLoginActivity by looking each id up in a
 * source view, and clears them again on unbind. The one-argument constructor uses the activity
 * window's decor view as the source.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.mine.R;

public class NewStudentNumLoginActivity_ViewBinding implements Unbinder {
  private NewStudentNumLoginActivity target;

  public NewStudentNumLoginActivity_ViewBinding(NewStudentNumLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewStudentNumLoginActivity_ViewBinding(NewStudentNumLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is not found or the view
    // is not of the given class.
    target.mTopHint = Utils.findRequiredViewAsType(source, R.id.top_hint, "field 'mTopHint'", TextView.class);
    target.mInputNum = Utils.findRequiredViewAsType(source, R.id.input_num, "field 'mInputNum'", EditText.class);
    target.mInputPdDrawableLeft = Utils.findRequiredViewAsType(source, R.id.input_pd_drawable_left, "field 'mInputPdDrawableLeft'", ImageView.class);
    target.mInputPd = Utils.findRequiredViewAsType(source, R.id.input_pd, "field 'mInputPd'", EditText.class);
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.login, "field 'mLogin'", ImageView.class);
    target.mForgetPd = Utils.findRequiredViewAsType(source, R.id.forget_pd, "field 'mForgetPd'", TextView.class);
    target.mLoginHint = Utils.findRequiredViewAsType(source, R.id.login_hint, "field 'mLoginHint'", TextView.class);
  }

  @Override
  public void unbind() {
    NewStudentNumLoginActivity target = this.target;
    // Only one unbind is allowed: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.mTopHint = null;
    target.mInputNum = null;
    target.mInputPdDrawableLeft = null;
    target.mInputPd = null;
    target.mLogin = null;
    target.mForgetPd = null;
    target.mLoginHint = null;
  }
}

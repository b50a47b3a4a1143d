/*
 * Binds the nine view fields of ExamineDocumentActivity by id and clears them again, following
 * ButterKnife's Unbinder contract. One constructor looks the views up in the window's decor view,
 * and the other looks them up under a given root. unbind nulls every field and may be called only
 * once per binding.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.qualitygrowth.R;

/**
 * 审核档案
 */

public class ExamineDocumentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null to mark the binding as cleared.
   */
  private ExamineDocumentActivity target;

  public ExamineDocumentActivity_ViewBinding(ExamineDocumentActivity target) {
    // Uses the whole window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ExamineDocumentActivity_ViewBinding(ExamineDocumentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name identifies the field in that error.
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", RoundedImageView.class);
    target.tv_term_year = Utils.findRequiredViewAsType(source, R.id.tv_term_year, "field 'tv_term_year'", TextView.class);
    target.ed_yijian = Utils.findRequiredViewAsType(source, R.id.ed_yijian, "field 'ed_yijian'", EditText.class);
    target.rl_pass = Utils.findRequiredViewAsType(source, R.id.rl_pass, "field 'rl_pass'", RelativeLayout.class);
    target.checkbox_pass = Utils.findRequiredViewAsType(source, R.id.checkbox_pass, "field 'checkbox_pass'", CheckBox.class);
    target.rl_not_pass = Utils.findRequiredViewAsType(source, R.id.rl_not_pass, "field 'rl_not_pass'", RelativeLayout.class);
    target.checkbox_notpass = Utils.findRequiredViewAsType(source, R.id.checkbox_notpass, "field 'checkbox_notpass'", CheckBox.class);
    target.ll_yijian = Utils.findRequiredViewAsType(source, R.id.ll_yijian, "field 'll_yijian'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExamineDocumentActivity target = this.target;
    // Guards against a second unbind. target is nulled before the fields, so a repeated call
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_name = null;
    target.img_icon = null;
    target.tv_term_year = null;
    target.ed_yijian = null;
    target.rl_pass = null;
    target.checkbox_pass = null;
    target.rl_not_pass = null;
    target.checkbox_notpass = null;
    target.ll_yijian = null;
  }
}

/*
 * Assigns WriteCommentActivity's six view fields by ID from a view hierarchy and clears them again
 * on unbind.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.qualitygrowth.R;

public class WriteCommentActivity_ViewBinding implements Unbinder {
  private WriteCommentActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public WriteCommentActivity_ViewBinding(WriteCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WriteCommentActivity_ViewBinding(WriteCommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type; the quoted
    // field name appears in that error.
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", RoundedImageView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.tv_term_year = Utils.findRequiredViewAsType(source, R.id.tv_term_year, "field 'tv_term_year'", TextView.class);
    target.ed_pingyu = Utils.findRequiredViewAsType(source, R.id.ed_pingyu, "field 'ed_pingyu'", EditText.class);
    target.tv_add_comment = Utils.findRequiredViewAsType(source, R.id.tv_add_comment, "field 'tv_add_comment'", TextView.class);
  }

  @Override
  public void unbind() {
    WriteCommentActivity target = this.target;
    // A second unbind throws. target is cleared before the fields, so this binding no longer
    // refers to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_name = null;
    target.img_icon = null;
    target.tv_class = null;
    target.tv_term_year = null;
    target.ed_pingyu = null;
    target.tv_add_comment = null;
  }
}

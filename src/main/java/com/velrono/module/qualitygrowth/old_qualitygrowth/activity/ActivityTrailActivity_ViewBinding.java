/*
 * Connects the views of the activity trail screen to the activity's fields. The constructor looks
 * up each required view by id inside the given root view and stores it in the matching field, and
 * unbind sets those fields back to null.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.qualitygrowth.R;

public class ActivityTrailActivity_ViewBinding implements Unbinder {
  private ActivityTrailActivity target;

  public ActivityTrailActivity_ViewBinding(ActivityTrailActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityTrailActivity_ViewBinding(ActivityTrailActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here instead of
    // leaving a null field.
    target.recordList = Utils.findRequiredViewAsType(source, R.id.listview_record, "field 'recordList'", XRecyclerView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_done_count = Utils.findRequiredViewAsType(source, R.id.tv_done_count, "field 'tv_done_count'", TextView.class);
    target.sysm_user_image = Utils.findRequiredViewAsType(source, R.id.sysm_user_image, "field 'sysm_user_image'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_term_name = Utils.findRequiredViewAsType(source, R.id.tv_term_name, "field 'tv_term_name'", TextView.class);
    target.img_left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'img_left'", ImageView.class);
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityTrailActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordList = null;
    target.tv_count = null;
    target.tv_done_count = null;
    target.sysm_user_image = null;
    target.tv_name = null;
    target.tv_term_name = null;
    target.img_left = null;
    target.img_right = null;
  }
}

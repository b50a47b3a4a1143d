/*
 * Binds the views of TeacherEvaluationActivity's layout into that activity's fields with
 * ButterKnife and clears them again on unbind. The constructor looks up each view by resource id
 * under a root view; unbind nulls the same set of fields and drops the target. Any field added to
 * one method needs the matching line in the other, or the activity keeps a view reference after
 * unbinding.
 */
package com.velrono.module.qualitygrowth.evaluation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.component.BarPercentView;
import com.velrono.module.qualitygrowth.R;

public class TeacherEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what a repeated unbind checks for.
   */
  private TeacherEvaluationActivity target;

  /**
   * Searches the activity's whole window through its decor view.
   */
  public TeacherEvaluationActivity_ViewBinding(TeacherEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. Utils.findRequiredViewAsType throws IllegalStateException, naming the
   * quoted field, when the id is absent under source or the view has a different class, so binding
   * fails as a whole rather than leaving a null field.
   */
  public TeacherEvaluationActivity_ViewBinding(TeacherEvaluationActivity target, View source) {
    this.target = target;

    target.top_bar_title = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'top_bar_title'", TextView.class);
    target.progress_ziping = Utils.findRequiredViewAsType(source, R.id.progress_ziping, "field 'progress_ziping'", BarPercentView.class);
    target.progress_huping = Utils.findRequiredViewAsType(source, R.id.progress_huping, "field 'progress_huping'", BarPercentView.class);
    target.progress_shiping = Utils.findRequiredViewAsType(source, R.id.progress_shiping, "field 'progress_shiping'", BarPercentView.class);
    target.recycler_self_peer = Utils.findRequiredViewAsType(source, R.id.recycler_self_peer, "field 'recycler_self_peer'", RecyclerView.class);
    target.rela_select = Utils.findRequiredViewAsType(source, R.id.rela_select, "field 'rela_select'", RelativeLayout.class);
    target.top_bar_left_icon = Utils.findRequiredViewAsType(source, R.id.top_bar_left_icon, "field 'top_bar_left_icon'", ImageView.class);
    target.txt_fabujieguo = Utils.findRequiredViewAsType(source, R.id.txt_fabujieguo, "field 'txt_fabujieguo'", TextView.class);
    target.txt_result_status = Utils.findRequiredViewAsType(source, R.id.txt_result_status, "field 'txt_result_status'", TextView.class);
    target.linear_evaluation_result = Utils.findRequiredViewAsType(source, R.id.linear_evaluation_result, "field 'linear_evaluation_result'", LinearLayout.class);
    // The outer layouts, text views and check labels come in ziping, huping and shiping sets, each
    // bound from its own id.
    target.linear_ziping_out = Utils.findRequiredViewAsType(source, R.id.linear_ziping_out, "field 'linear_ziping_out'", LinearLayout.class);
    target.linear_huping_out = Utils.findRequiredViewAsType(source, R.id.linear_huping_out, "field 'linear_huping_out'", LinearLayout.class);
    target.linear_shiping_out = Utils.findRequiredViewAsType(source, R.id.linear_shiping_out, "field 'linear_shiping_out'", LinearLayout.class);
    target.txt_ziping = Utils.findRequiredViewAsType(source, R.id.txt_ziping, "field 'txt_ziping'", TextView.class);
    target.txt_huping = Utils.findRequiredViewAsType(source, R.id.txt_huping, "field 'txt_huping'", TextView.class);
    target.txt_shiping = Utils.findRequiredViewAsType(source, R.id.txt_shiping, "field 'txt_shiping'", TextView.class);
    target.txt_check_self = Utils.findRequiredViewAsType(source, R.id.txt_check_self, "field 'txt_check_self'", TextView.class);
    target.txt_check_mutual = Utils.findRequiredViewAsType(source, R.id.txt_check_mutual, "field 'txt_check_mutual'", TextView.class);
    target.txt_check_master = Utils.findRequiredViewAsType(source, R.id.txt_check_master, "field 'txt_check_master'", TextView.class);
    target.txt_table_title = Utils.findRequiredViewAsType(source, R.id.txt_table_title, "field 'txt_table_title'", TextView.class);
    target.txt_section = Utils.findRequiredViewAsType(source, R.id.txt_section, "field 'txt_section'", TextView.class);
    // From here on the field names and ids differ; the id decides which view is found, and the
    // quoted name only appears in the error message.
    target.mViewRecommendedCount = Utils.findRequiredViewAsType(source, R.id.view_recommended_count, "field 'mViewRecommendedCount'", TextView.class);
    target.mResultOperatingLayout = Utils.findRequiredViewAsType(source, R.id.evaluation_result_operating_layout, "field 'mResultOperatingLayout'", LinearLayout.class);
    // Field txt_teacher_valuation is filled from R.id.teacher_evaluation.
    target.txt_teacher_valuation = Utils.findRequiredViewAsType(source, R.id.teacher_evaluation, "field 'txt_teacher_valuation'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherEvaluationActivity target = this.target;
    // Calling unbind twice throws instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in the same order they were bound, one line per binding.
    target.top_bar_title = null;
    target.progress_ziping = null;
    target.progress_huping = null;
    target.progress_shiping = null;
    target.recycler_self_peer = null;
    target.rela_select = null;
    target.top_bar_left_icon = null;
    target.txt_fabujieguo = null;
    target.txt_result_status = null;
    target.linear_evaluation_result = null;
    target.linear_ziping_out = null;
    target.linear_huping_out = null;
    target.linear_shiping_out = null;
    target.txt_ziping = null;
    target.txt_huping = null;
    target.txt_shiping = null;
    target.txt_check_self = null;
    target.txt_check_mutual = null;
    target.txt_check_master = null;
    target.txt_table_title = null;
    target.txt_section = null;
    target.mViewRecommendedCount = null;
    target.mResultOperatingLayout = null;
    target.txt_teacher_valuation = null;
  }
}

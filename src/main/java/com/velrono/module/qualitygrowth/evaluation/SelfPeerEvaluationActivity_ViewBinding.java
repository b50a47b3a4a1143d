/*
 * Binds the views of SelfPeerEvaluationActivity's layout into that activity's fields with
 * ButterKnife and clears them again. The constructor looks up each view by resource id under a
 * root view and assigns it to the target. unbind later nulls the same fields and drops the target
 * reference. The two methods must stay in step: a field bound in the constructor but not cleared
 * in unbind keeps its view reachable from the activity after unbinding.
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

public class SelfPeerEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and a second unbind call detects
   * that null.
   */
  private SelfPeerEvaluationActivity target;

  /**
   * Uses the window's decor view as the search root, so every id must be present somewhere in the
   * activity's whole window hierarchy.
   */
  public SelfPeerEvaluationActivity_ViewBinding(SelfPeerEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: findRequiredViewAsType throws IllegalStateException when an id is
   * missing under source or the view is not of the given class. A layout change that drops or
   * retypes one of these views therefore fails here rather than later.
   */
  public SelfPeerEvaluationActivity_ViewBinding(SelfPeerEvaluationActivity target, View source) {
    this.target = target;

    target.top_bar_title = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'top_bar_title'", TextView.class);
    target.top_bar_left_icon = Utils.findRequiredViewAsType(source, R.id.top_bar_left_icon, "field 'top_bar_left_icon'", ImageView.class);
    target.recycler_self_peer = Utils.findRequiredViewAsType(source, R.id.recycler_self_peer, "field 'recycler_self_peer'", RecyclerView.class);
    target.progress_task = Utils.findRequiredViewAsType(source, R.id.progress_task, "field 'progress_task'", BarPercentView.class);
    target.txt_ziping = Utils.findRequiredViewAsType(source, R.id.txt_ziping, "field 'txt_ziping'", TextView.class);
    target.txt_huping = Utils.findRequiredViewAsType(source, R.id.txt_huping, "field 'txt_huping'", TextView.class);
    // Kept as a plain View, so no class check is made for this one.
    target.split_view = Utils.findRequiredView(source, R.id.split_view, "field 'split_view'");
    target.txt_result = Utils.findRequiredViewAsType(source, R.id.txt_result, "field 'txt_result'", TextView.class);
    target.rela_select = Utils.findRequiredViewAsType(source, R.id.rela_select, "field 'rela_select'", RelativeLayout.class);
    target.txt_section = Utils.findRequiredViewAsType(source, R.id.txt_section, "field 'txt_section'", TextView.class);
    target.rela_loading = Utils.findRequiredViewAsType(source, R.id.rela_loading, "field 'rela_loading'", RelativeLayout.class);
    target.txt_task_progress = Utils.findRequiredViewAsType(source, R.id.txt_task_progress, "field 'txt_task_progress'", TextView.class);
    target.rela_peer = Utils.findRequiredViewAsType(source, R.id.rela_peer, "field 'rela_peer'", LinearLayout.class);
    target.rela_self = Utils.findRequiredViewAsType(source, R.id.rela_self, "field 'rela_self'", LinearLayout.class);
    // From here on the field names differ from the ids; the id decides which view is found, and
    // the quoted name only appears in the error message.
    target.mRecommendedRule = Utils.findRequiredViewAsType(source, R.id.recommended_rule, "field 'mRecommendedRule'", ImageView.class);
    target.mCanRecommendTeachers = Utils.findRequiredViewAsType(source, R.id.can_recommend_teachers, "field 'mCanRecommendTeachers'", TextView.class);
    target.mDeadLine = Utils.findRequiredViewAsType(source, R.id.recommend_teacher_dead_line, "field 'mDeadLine'", TextView.class);
    target.mRecommendTeacherList = Utils.findRequiredViewAsType(source, R.id.recommend_teacher_list, "field 'mRecommendTeacherList'", RecyclerView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit_recommend_teacher, "field 'mSubmit'", TextView.class);
    target.mRecommendTeacherLayout = Utils.findRequiredViewAsType(source, R.id.recommend_teacher_layout, "field 'mRecommendTeacherLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelfPeerEvaluationActivity target = this.target;
    // A second unbind on the same binding fails fast instead of silently nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_bar_title = null;
    target.top_bar_left_icon = null;
    target.recycler_self_peer = null;
    target.progress_task = null;
    target.txt_ziping = null;
    target.txt_huping = null;
    target.split_view = null;
    target.txt_result = null;
    target.rela_select = null;
    target.txt_section = null;
    target.rela_loading = null;
    target.txt_task_progress = null;
    target.rela_peer = null;
    target.rela_self = null;
    target.mRecommendedRule = null;
    target.mCanRecommendTeachers = null;
    target.mDeadLine = null;
    target.mRecommendTeacherList = null;
    target.mSubmit = null;
    target.mRecommendTeacherLayout = null;
  }
}

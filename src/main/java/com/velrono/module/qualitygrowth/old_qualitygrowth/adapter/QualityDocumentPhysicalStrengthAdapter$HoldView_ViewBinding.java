/*
 * Connects the nine view fields of QualityDocumentPhysicalStrengthAdapter.HoldView to views in an
 * inflated per-item row, and later releases them. The constructor looks up each view by its
 * resource id in the given source view and writes it straight into the holder's package-visible
 * fields, so the holder is usable as soon as construction returns. unbind clears the same fields
 * and can succeed only once per instance. The holder reaches this class through ButterKnife.bind,
 * which finds it by its generated name.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;

/**
 * QualityDocumentPhysicalStrengthAdapter.HoldView 的 ViewBinding 实现
 */
public class QualityDocumentPhysicalStrengthAdapter$HoldView_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can null the holder's fields; it becomes null after the first unbind,
   * which marks this binding as cleared.
   */
  private QualityDocumentPhysicalStrengthAdapter.HoldView target;

  public QualityDocumentPhysicalStrengthAdapter$HoldView_ViewBinding(QualityDocumentPhysicalStrengthAdapter.HoldView target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is missing from
    // source or the view there is not of the requested class. A layout lacking any of these nine
    // ids therefore fails when the row is first bound, not later in getView.
    target.tv_quality_doucument_physical_strengh_title = Utils.findRequiredViewAsType(source, R.id.tv_quality_doucument_physical_strengh_title, "field 'tv_quality_doucument_physical_strengh_title'", TextView.class);
    target.mNoSenior = Utils.findRequiredViewAsType(source, R.id.no_senior, "field 'mNoSenior'", RelativeLayout.class);
    target.tv_quality_achievement = Utils.findRequiredViewAsType(source, R.id.tv_quality_achievement, "field 'tv_quality_achievement'", TextView.class);
    target.tv_quality_achievement_score = Utils.findRequiredViewAsType(source, R.id.tv_quality_achievement_score, "field 'tv_quality_achievement_score'", TextView.class);
    target.tv_quality_achievement_grade = Utils.findRequiredViewAsType(source, R.id.tv_quality_achievement_grade, "field 'tv_quality_achievement_grade'", TextView.class);
    target.noSeniorSchievement = Utils.findRequiredViewAsType(source, R.id.no_senior_achievement, "field 'noSeniorSchievement'", TextView.class);
    target.mSenior = Utils.findRequiredViewAsType(source, R.id.senior, "field 'mSenior'", LinearLayout.class);
    target.rl_extra_point = Utils.findRequiredViewAsType(source, R.id.rl_extra_point, "field 'rl_extra_point'", RelativeLayout.class);
    target.tv_quality_extra_point = Utils.findRequiredViewAsType(source, R.id.tv_quality_extra_point, "field 'tv_quality_extra_point'", TextView.class);
  }

  @Override
  public void unbind() {
    QualityDocumentPhysicalStrengthAdapter.HoldView target = this.target;
    // A second call throws instead of doing nothing, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so once unbind returns neither this
    // binding nor the holder refers to the row's views.
    this.target = null;

    target.tv_quality_doucument_physical_strengh_title = null;
    target.mNoSenior = null;
    target.tv_quality_achievement = null;
    target.tv_quality_achievement_score = null;
    target.tv_quality_achievement_grade = null;
    target.noSeniorSchievement = null;
    target.mSenior = null;
    target.rl_extra_point = null;
    target.tv_quality_extra_point = null;
  }
}

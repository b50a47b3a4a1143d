/*
 * Binds the seven view fields of QualityDocumentPhysicalStrengthAdapter.HoldView_total, the holder
 * for the total-score row, to views found in an inflated row, and clears them on unbind. Lookups
 * happen in the constructor, which the holder triggers through ButterKnife.bind. After unbind
 * returns the fields are null, and any further unbind call throws.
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
 * QualityDocumentPhysicalStrengthAdapter.HoldView_total 的 ViewBinding 实现
 */
public class QualityDocumentPhysicalStrengthAdapter$HoldView_total_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null state is what guards against
   * clearing twice.
   */
  private QualityDocumentPhysicalStrengthAdapter.HoldView_total target;

  public QualityDocumentPhysicalStrengthAdapter$HoldView_total_ViewBinding(QualityDocumentPhysicalStrengthAdapter.HoldView_total target,
      View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class in the total-score
    // layout, throws IllegalStateException with the field name when the adapter first inflates
    // this row.
    target.tv_quality_total_score = Utils.findRequiredViewAsType(source, R.id.tv_quality_total_score, "field 'tv_quality_total_score'", TextView.class);
    target.tv_quality_standard_score = Utils.findRequiredViewAsType(source, R.id.tv_quality_standard_score, "field 'tv_quality_standard_score'", TextView.class);
    target.tv_quality_total_extra_point = Utils.findRequiredViewAsType(source, R.id.tv_quality_total_extra_point, "field 'tv_quality_total_extra_point'", TextView.class);
    target.tv_quality_total_rank = Utils.findRequiredViewAsType(source, R.id.tv_quality_total_rank, "field 'tv_quality_total_rank'", TextView.class);
    target.mNoSenior = Utils.findRequiredViewAsType(source, R.id.no_senior, "field 'mNoSenior'", RelativeLayout.class);
    target.noSeniorSchievement = Utils.findRequiredViewAsType(source, R.id.no_senior_achievement, "field 'noSeniorSchievement'", TextView.class);
    target.mSenior = Utils.findRequiredViewAsType(source, R.id.senior, "field 'mSenior'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QualityDocumentPhysicalStrengthAdapter.HoldView_total target = this.target;
    // Rejects a repeated unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_quality_total_score = null;
    target.tv_quality_standard_score = null;
    target.tv_quality_total_extra_point = null;
    target.tv_quality_total_rank = null;
    target.mNoSenior = null;
    target.noSeniorSchievement = null;
    target.mSenior = null;
  }
}

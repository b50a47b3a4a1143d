/*
 * Binds a QualityDocumentAchievementAdapter.HoldView to one inflated row. The constructor looks up
 * each annotated view by id and stores it in the holder's field, and unbind clears those fields
 * again. The HoldView constructor reaches this class through ButterKnife.bind, so a holder is
 * filled as soon as it is created.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;

/**
 * <p>Description: class for QualityDocumentAchievementAdapter
 */

public class QualityDocumentAchievementAdapter$HoldView_ViewBinding implements Unbinder {
  private QualityDocumentAchievementAdapter.HoldView target;

  public QualityDocumentAchievementAdapter$HoldView_ViewBinding(
      QualityDocumentAchievementAdapter.HoldView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // from the row or the view has another type. The row layout and the holder's fields must
    // therefore match.
    target.tv_quality_doucument_achievement_title = Utils.findRequiredViewAsType(source,
        R.id.tv_quality_doucument_achievement_title, "field 'tv_quality_doucument_achievement_title'", TextView.class);
    target.mNoSeniorTitle = Utils.findRequiredViewAsType(source, R.id.no_senior_title, "field 'mNoSeniorTitle'", TextView.class);
    target.mNoSeniorScore = Utils.findRequiredViewAsType(source, R.id.no_senior_score, "field 'mNoSeniorScore'", TextView.class);
    target.mNoSenior = Utils.findRequiredViewAsType(source, R.id.no_senior, "field 'mNoSenior'", LinearLayout.class);
    target.tv_quality_achievement = Utils.findRequiredViewAsType(source, R.id.tv_quality_achievement, "field 'tv_quality_achievement'", TextView.class);
    target.tv_quality_achievement_score = Utils.findRequiredViewAsType(source, R.id.tv_quality_achievement_score, "field 'tv_quality_achievement_score'", TextView.class);
    target.mSenior = Utils.findRequiredViewAsType(source, R.id.senior, "field 'mSenior'", LinearLayout.class);
    target.lv_xuefen = Utils.findRequiredViewAsType(source, R.id.lv_xuefen, "field 'lv_xuefen'", LinearLayout.class);
    // line is bound as a plain View, so any view type with that id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    QualityDocumentAchievementAdapter.HoldView target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_quality_doucument_achievement_title = null;
    target.mNoSeniorTitle = null;
    target.mNoSeniorScore = null;
    target.mNoSenior = null;
    target.tv_quality_achievement = null;
    target.tv_quality_achievement_score = null;
    target.mSenior = null;
    target.lv_xuefen = null;
    target.line = null;
  }
}

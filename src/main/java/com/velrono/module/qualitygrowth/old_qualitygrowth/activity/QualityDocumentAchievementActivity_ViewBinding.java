/*
 * Binds the activity's annotated view fields to the views found by their ids, and clears those
 * fields again on unbind. Each lookup goes through Utils.findRequiredViewAsType with the field
 * name as a description. That call throws when the id is missing or the view has a different type.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;

public class QualityDocumentAchievementActivity_ViewBinding implements Unbinder {
  private QualityDocumentAchievementActivity target;

  /**
   * With only the activity given, views are looked up in its window's decor view, so the content
   * view must already be set.
   */
  public QualityDocumentAchievementActivity_ViewBinding(QualityDocumentAchievementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QualityDocumentAchievementActivity_ViewBinding(QualityDocumentAchievementActivity target,
      View source) {
    this.target = target;

    // The quoted field names appear in the error raised when a lookup fails.
    target.mOneTab = Utils.findRequiredViewAsType(source, R.id.one_tab, "field 'mOneTab'", RadioButton.class);
    target.mTwoTab = Utils.findRequiredViewAsType(source, R.id.two_tab, "field 'mTwoTab'", RadioButton.class);
    target.mMonitorTabRadio = Utils.findRequiredViewAsType(source, R.id.monitor_tab_radio, "field 'mMonitorTabRadio'", RadioGroup.class);
    target.documentList = Utils.findRequiredViewAsType(source, R.id.list_quality_document, "field 'documentList'", ListView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.list_remind_text = Utils.findRequiredViewAsType(source, R.id.list_remind_text, "field 'list_remind_text'", TextView.class);
    target.lr_highschool = Utils.findRequiredViewAsType(source, R.id.lr_highschool, "field 'lr_highschool'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.error_feedback_layout = Utils.findRequiredViewAsType(source, R.id.error_feedback_layout, "field 'error_feedback_layout'", LinearLayout.class);
  }

  /**
   * Clears the stored activity first, so a second call finds it null and throws. It then sets each
   * of the activity's bound view fields to null.
   */
  @Override
  public void unbind() {
    QualityDocumentAchievementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOneTab = null;
    target.mTwoTab = null;
    target.mMonitorTabRadio = null;
    target.documentList = null;
    target.no_data = null;
    target.list_remind_text = null;
    target.lr_highschool = null;
    target.recyclerview = null;
    target.error_feedback_layout = null;
  }
}

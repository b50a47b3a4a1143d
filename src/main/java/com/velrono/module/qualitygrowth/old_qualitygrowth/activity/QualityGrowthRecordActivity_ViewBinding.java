/*
 * Connects the growth record activity to the views of its layout. The constructor looks up sixteen
 * views by resource id, casts each one to its expected widget type and stores it in the matching
 * field of the activity. unbind clears those same fields again. The binding holds the activity
 * only between these two calls, so unbind can succeed once per binding.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.RadarView;
import com.velrono.module.qualitygrowth.R;
import com.flyco.tablayout.SlidingTabLayout;

public class QualityGrowthRecordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled. unbind sets it to null, and that is how a second
   * unbind is detected.
   */
  private QualityGrowthRecordActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the
   * activity's whole view tree.
   */
  public QualityGrowthRecordActivity_ViewBinding(QualityGrowthRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. If an id is missing from source, or the view has a different type,
   * the Butter Knife utility throws, and the description string names the field in that error.
   */
  public QualityGrowthRecordActivity_ViewBinding(QualityGrowthRecordActivity target, View source) {
    this.target = target;

    target.UserInfoLayout = Utils.findRequiredViewAsType(source, R.id.UserInfoLayout, "field 'UserInfoLayout'", LinearLayout.class);
    target.UserHeadImage = Utils.findRequiredViewAsType(source, R.id.UserHeadImage, "field 'UserHeadImage'", ImageView.class);
    target.UserGrowthRecord = Utils.findRequiredViewAsType(source, R.id.UserGrowthRecord, "field 'UserGrowthRecord'", TextView.class);
    target.UserGrowthRecordLeftLayout = Utils.findRequiredViewAsType(source, R.id.UserGrowthRecordLeftLayout, "field 'UserGrowthRecordLeftLayout'", LinearLayout.class);
    target.UserGrowthRecordRightLayout = Utils.findRequiredViewAsType(source, R.id.UserGrowthRecordRightLayout,
        "field 'UserGrowthRecordRightLayout'", LinearLayout.class);
    target.DailyRecordNumber = Utils.findRequiredViewAsType(source, R.id.DailyRecordNumber, "field 'DailyRecordNumber'", TextView.class);
    target.ParticipationNumber = Utils.findRequiredViewAsType(source, R.id.ParticipationNumber, "field 'ParticipationNumber'", TextView.class);
    target.QualityRadar = Utils.findRequiredViewAsType(source, R.id.QualityRadar, "field 'QualityRadar'", RadarView.class);
    target.PhysicalFitnessTable = Utils.findRequiredViewAsType(source, R.id.PhysicalFitnessTable, "field 'PhysicalFitnessTable'", SlidingTabLayout.class);
    target.PhysicalFitnessLayout = Utils.findRequiredViewAsType(source, R.id.PhysicalFitnessLayout, "field 'PhysicalFitnessLayout'", ViewPager.class);
    target.ActivityParticipationLayout = Utils.findRequiredViewAsType(source, R.id.ActivityParticipationLayout, "field 'ActivityParticipationLayout'", LinearLayout.class);
    target.ActivityParticipation = Utils.findRequiredViewAsType(source, R.id.ActivityParticipation, "field 'ActivityParticipation'", RecyclerView.class);
    target.DailyRecordLayout = Utils.findRequiredViewAsType(source, R.id.DailyRecordLayout, "field 'DailyRecordLayout'", LinearLayout.class);
    target.PhysicalLayout = Utils.findRequiredViewAsType(source, R.id.PhysicalLayout, "field 'PhysicalLayout'", LinearLayout.class);
    target.ActivityLayout = Utils.findRequiredViewAsType(source, R.id.ActivityLayout, "field 'ActivityLayout'", LinearLayout.class);
    target.EmptyLayout = Utils.findRequiredViewAsType(source, R.id.EmptyLayout, "field 'EmptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QualityGrowthRecordActivity target = this.target;
    // A second call finds target already null and fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity afterward.
    this.target = null;

    // Dropping each view reference lets the views be released once the activity is done with them.
    // Any later use of these fields then fails visibly as null.
    target.UserInfoLayout = null;
    target.UserHeadImage = null;
    target.UserGrowthRecord = null;
    target.UserGrowthRecordLeftLayout = null;
    target.UserGrowthRecordRightLayout = null;
    target.DailyRecordNumber = null;
    target.ParticipationNumber = null;
    target.QualityRadar = null;
    target.PhysicalFitnessTable = null;
    target.PhysicalFitnessLayout = null;
    target.ActivityParticipationLayout = null;
    target.ActivityParticipation = null;
    target.DailyRecordLayout = null;
    target.PhysicalLayout = null;
    target.ActivityLayout = null;
    target.EmptyLayout = null;
  }
}

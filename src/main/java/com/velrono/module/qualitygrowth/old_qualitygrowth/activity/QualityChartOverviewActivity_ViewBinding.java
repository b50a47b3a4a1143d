/*
 * Binds the nine view fields of QualityChartOverviewActivity by id and later clears them, in the
 * Target_ViewBinding form that ButterKnife.bind(this) in onCreate looks up. One constructor
 * searches from the activity window's decor view, the other from any given view. unbind works once
 * per instance.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.RadarView;
import com.velrono.module.basic.old.quality.ChartView;
import com.velrono.module.qualitygrowth.R;

public class QualityChartOverviewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private QualityChartOverviewActivity target;

  public QualityChartOverviewActivity_ViewBinding(QualityChartOverviewActivity target) {
    // The decor view is the window's root, so every id in the content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public QualityChartOverviewActivity_ViewBinding(QualityChartOverviewActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in its message; binding stops at the first failure.
    target.xEmptyLayout = Utils.findRequiredViewAsType(source, R.id.xEmptyLayout, "field 'xEmptyLayout'", LinearLayout.class);
    target.xDataLayout = Utils.findRequiredViewAsType(source, R.id.xDataLayout, "field 'xDataLayout'", LinearLayout.class);
    target.xSelectLayout = Utils.findRequiredViewAsType(source, R.id.xSelectLayout, "field 'xSelectLayout'", LinearLayout.class);
    target.xSelectTitle = Utils.findRequiredViewAsType(source, R.id.xSelectTitle, "field 'xSelectTitle'", TextView.class);
    target.xDeadLine = Utils.findRequiredViewAsType(source, R.id.xDeadLine, "field 'xDeadLine'", TextView.class);
    target.xParticipation = Utils.findRequiredViewAsType(source, R.id.xParticipation, "field 'xParticipation'", RecyclerView.class);
    target.xChart = Utils.findRequiredViewAsType(source, R.id.xChart, "field 'xChart'", ChartView.class);
    target.xRadar = Utils.findRequiredViewAsType(source, R.id.xRadar, "field 'xRadar'", RadarView.class);
    target.xTwoLableLayout = Utils.findRequiredViewAsType(source, R.id.xTwoLableLayout, "field 'xTwoLableLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QualityChartOverviewActivity target = this.target;
    // A second unbind throws; target is nulled before the fields so the check holds even if a
    // later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; any use of these fields after unbind sees
    // null.
    target.xEmptyLayout = null;
    target.xDataLayout = null;
    target.xSelectLayout = null;
    target.xSelectTitle = null;
    target.xDeadLine = null;
    target.xParticipation = null;
    target.xChart = null;
    target.xRadar = null;
    target.xTwoLableLayout = null;
  }
}

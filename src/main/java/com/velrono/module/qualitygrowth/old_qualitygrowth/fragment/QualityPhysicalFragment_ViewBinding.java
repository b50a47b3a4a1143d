/*
 * Binds the PhysicalFitness CurveChart from the given root view onto the fragment when
 * constructed, and clears that field in unbind. unbind nulls its target before clearing, so a
 * second call throws IllegalStateException.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.CurveChart;
import com.velrono.module.qualitygrowth.R;

public class QualityPhysicalFragment_ViewBinding implements Unbinder {
  private QualityPhysicalFragment target;

  public QualityPhysicalFragment_ViewBinding(QualityPhysicalFragment target, View source) {
    this.target = target;

    target.PhysicalFitness = Utils.findRequiredViewAsType(source, R.id.PhysicalFitness, "field 'PhysicalFitness'", CurveChart.class);
  }

  @Override
  public void unbind() {
    QualityPhysicalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PhysicalFitness = null;
  }
}

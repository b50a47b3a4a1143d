/*
 * Binds DailyMonitorFragment's six annotated view fields to views looked up by id in the given
 * root view, and sets them back to null in unbind. ButterKnife.bind returns an instance of this
 * class as the Unbinder that the fragment stores.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;

public class DailyMonitorFragment_ViewBinding implements Unbinder {
  private DailyMonitorFragment target;

  public DailyMonitorFragment_ViewBinding(DailyMonitorFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the field name
    // is included in the message.
    target.chartInfo = Utils.findRequiredViewAsType(source, R.id.chart_info, "field 'chartInfo'", RadioButton.class);
    target.tabRadio = Utils.findRequiredViewAsType(source, R.id.monitor_tab_radio, "field 'tabRadio'", RadioGroup.class);
    target.detailsInfo = Utils.findRequiredViewAsType(source, R.id.details_info, "field 'detailsInfo'", RadioButton.class);
    target.infoContainer = Utils.findRequiredViewAsType(source, R.id.info_container, "field 'infoContainer'", FrameLayout.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.img_nodata = Utils.findRequiredViewAsType(source, R.id.img_nodata, "field 'img_nodata'", ImageView.class);
  }

  @Override
  public void unbind() {
    DailyMonitorFragment target = this.target;
    // Unbind may run only once, because target is nulled afterwards and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartInfo = null;
    target.tabRadio = null;
    target.detailsInfo = null;
    target.infoContainer = null;
    target.ll_data = null;
    target.img_nodata = null;
  }
}

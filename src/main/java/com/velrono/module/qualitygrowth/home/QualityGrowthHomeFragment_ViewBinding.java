/*
 * Binds the views of QualityGrowthHomeFragment under the given root to its fields: the scroll
 * container, the identity switch row, three semester sections, the radar area and the banner. No
 * click handlers are bound here, so unbind only nulls the fragment fields.
 */
package com.velrono.module.qualitygrowth.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.resource.banner.Banner;

public class QualityGrowthHomeFragment_ViewBinding implements Unbinder {
  private QualityGrowthHomeFragment target;

  public QualityGrowthHomeFragment_ViewBinding(QualityGrowthHomeFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from the layout or the
    // type does not match.
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", ScrollView.class);
    target.mSwitchLayout = Utils.findRequiredViewAsType(source, R.id.switch_layout, "field 'mSwitchLayout'", LinearLayout.class);
    target.mIdentity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'mIdentity'", TextView.class);
    target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'mSwitchBtn'", TextView.class);
    // The semester and radar views are bound as plain View, so only View methods apply without a
    // cast.
    target.mSemesterBeginView = Utils.findRequiredView(source, R.id.semester_begin, "field 'mSemesterBeginView'");
    target.mSemesterMiddleView = Utils.findRequiredView(source, R.id.semester_middle, "field 'mSemesterMiddleView'");
    target.mSemesterEndView = Utils.findRequiredView(source, R.id.semester_end, "field 'mSemesterEndView'");
    target.mRadarLayout = Utils.findRequiredView(source, R.id.radar_layout, "field 'mRadarLayout'");
    // The banner id is bound to the field mAdvertisement as the module's Banner type.
    target.mAdvertisement = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mAdvertisement'", Banner.class);
  }

  @Override
  public void unbind() {
    QualityGrowthHomeFragment target = this.target;
    // Calling unbind twice throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollLayout = null;
    target.mSwitchLayout = null;
    target.mIdentity = null;
    target.mSwitchBtn = null;
    target.mSemesterBeginView = null;
    target.mSemesterMiddleView = null;
    target.mSemesterEndView = null;
    target.mRadarLayout = null;
    target.mAdvertisement = null;
  }
}

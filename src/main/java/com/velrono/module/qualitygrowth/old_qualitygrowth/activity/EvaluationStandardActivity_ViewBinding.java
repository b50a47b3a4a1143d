/*
 * Assigns EvaluationStandardActivity's tab strip and ViewPager fields from views found by id under
 * a root view, and clears them on unbind. The one-argument constructor uses the window's decor
 * view as the root. No click listeners are attached, so unbind only nulls the two fields and
 * throws if it is called a second time.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.CategoryTabStrip;
import com.velrono.module.qualitygrowth.R;

public class EvaluationStandardActivity_ViewBinding implements Unbinder {
  private EvaluationStandardActivity target;

  public EvaluationStandardActivity_ViewBinding(EvaluationStandardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationStandardActivity_ViewBinding(EvaluationStandardActivity target, View source) {
    this.target = target;

    target.mTopNavigationBar = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar, "field 'mTopNavigationBar'", CategoryTabStrip.class);
    // The lookup fails if the id is missing from the layout or the view is not a ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EvaluationStandardActivity target = this.target;
    // The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopNavigationBar = null;
    target.mViewPager = null;
  }
}

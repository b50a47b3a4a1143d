/*
 * Wires DeniedQualityGrowthPermissionOrClassFragment's fields and click handler to views found in
 * a given root view. The constructor looks up each id, assigns the three TextView fields and
 * attaches debounced listeners that forward to onViewClicked. unbind undoes this and may be called
 * only once.
 */
package com.velrono.module.qualitygrowth.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;

public class DeniedQualityGrowthPermissionOrClassFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks bindings that are already released.
   */
  private DeniedQualityGrowthPermissionOrClassFragment target;

  /**
   * Clickable views are kept here so unbind can detach their listeners even after the fragment
   * fields are nulled.
   */
  private View switchChildView;
  private View introduceView;
  private View helpCenterView;

  public DeniedQualityGrowthPermissionOrClassFragment_ViewBinding(
      final DeniedQualityGrowthPermissionOrClassFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or has another
    // view type.
    target.mChildNoAuth = Utils.findRequiredViewAsType(source, R.id.child_no_auth, "field 'mChildNoAuth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_child, "field 'mSwitchChild' and method 'onViewClicked'");
    target.mSwitchChild = Utils.castView(view, R.id.switch_child, "field 'mSwitchChild'", TextView.class);
    switchChildView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.introduce, "field 'mIntroduce' and method 'onViewClicked'");
    target.mIntroduce = Utils.castView(view, R.id.introduce, "field 'mIntroduce'", TextView.class);
    introduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // help_center has a click handler but no field, so only the listener is set up.
    view = Utils.findRequiredView(source, R.id.help_center, "method 'onViewClicked'");
    helpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeniedQualityGrowthPermissionOrClassFragment target = this.target;
    // A second unbind throws here rather than dereferencing the stored views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChildNoAuth = null;
    target.mSwitchChild = null;
    target.mIntroduce = null;

    // Listeners are removed before the references are dropped, so detached views stop calling into
    // the fragment.
    switchChildView.setOnClickListener(null);
    switchChildView = null;
    introduceView.setOnClickListener(null);
    introduceView = null;
    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
  }
}

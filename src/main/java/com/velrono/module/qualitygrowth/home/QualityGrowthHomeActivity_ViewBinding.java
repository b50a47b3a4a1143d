/*
 * Binds QualityGrowthHomeActivity's header views: the title, head portrait, scan, switch and back
 * buttons, and the red dot. The constructor finds each view under the given root and assigns the
 * activity field. It attaches debounced listeners that all forward to the activity's single
 * onViewClicked method, which tells the views apart by id. The clickable views are also kept in
 * private fields so unbind can later detach their listeners. After unbind clears the activity's
 * fields, the activity must not touch these views.
 */
package com.velrono.module.qualitygrowth.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.qualitygrowth.R;

public class QualityGrowthHomeActivity_ViewBinding implements Unbinder {
  private QualityGrowthHomeActivity target;

  private View userHeadPortraitView;
  private View scanButtonView;
  private View switchButtonView;
  private View comeBackView;

  /**
   * An activity binds against its window's decor view, which holds the whole content hierarchy.
   */
  public QualityGrowthHomeActivity_ViewBinding(QualityGrowthHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QualityGrowthHomeActivity_ViewBinding(final QualityGrowthHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The head portrait is both a field and a click source, so it is looked up once and cast to
    // RoundedImageView.
    view = Utils.findRequiredView(source, R.id.user_head_portrait, "field 'mUserHeadPortrait' and method 'onViewClicked'");
    target.mUserHeadPortrait = Utils.castView(view, R.id.user_head_portrait, "field 'mUserHeadPortrait'", RoundedImageView.class);
    userHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_button, "field 'mScanButton' and method 'onViewClicked'");
    target.mScanButton = Utils.castView(view, R.id.scan_button, "field 'mScanButton'", ImageView.class);
    scanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_button, "field 'mSwitchButton' and method 'onViewClicked'");
    target.mSwitchButton = Utils.castView(view, R.id.switch_button, "field 'mSwitchButton'", ImageView.class);
    switchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRedDot is bound as a plain View with no listener; it is only shown or hidden.
    target.mRedDot = Utils.findRequiredView(source, R.id.red_dot, "field 'mRedDot'");
    // The come_back id maps to the field mReturn.
    view = Utils.findRequiredView(source, R.id.come_back, "field 'mReturn' and method 'onViewClicked'");
    target.mReturn = Utils.castView(view, R.id.come_back, "field 'mReturn'", ImageView.class);
    comeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QualityGrowthHomeActivity target = this.target;
    // Guards against a second unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mUserHeadPortrait = null;
    target.mScanButton = null;
    target.mSwitchButton = null;
    target.mRedDot = null;
    target.mReturn = null;

    // Every stored clickable view has its listener removed so the released activity is no longer
    // referenced by its views.
    userHeadPortraitView.setOnClickListener(null);
    userHeadPortraitView = null;
    scanButtonView.setOnClickListener(null);
    scanButtonView = null;
    switchButtonView.setOnClickListener(null);
    switchButtonView = null;
    comeBackView.setOnClickListener(null);
    comeBackView = null;
  }
}

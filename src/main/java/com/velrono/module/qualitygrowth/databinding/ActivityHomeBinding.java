/*
 * Holds typed references to the views of the activity_home layout and the HomeViewModel bound to
 * it, including a RadarView. Static factories either inflate that layout or attach to a view
 * already inflated from it. This abstract class only stores what its constructor receives;
 * setHomeViewModel and all copying of model values into views belong to a subclass. Each overload
 * without a component argument forwards to the one that takes it, passing
 * DataBindingUtil.getDefaultComponent().
 */
package com.velrono.module.qualitygrowth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrono.module.basic.old.RadarView;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.viewmodel.HomeViewModel;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutDailyRecord;

  @NonNull
  public final RadarView radarDailyRecord;

  @NonNull
  public final View semesterBegin;

  @NonNull
  public final View semesterEnd;

  @NonNull
  public final View semesterMiddle;

  @NonNull
  public final TextView titleDailyRecord;

  @NonNull
  public final View topBar;

  /**
   * Returned by getHomeViewModel. It is null until a subclass's setHomeViewModel stores a model.
   */
  @Bindable
  protected HomeViewModel mHomeViewModel;

  /**
   * _localFieldCount tells the base class how many observable values the subclass tracks. The
   * views arrive already cast and are stored in final fields.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutDailyRecord, RadarView radarDailyRecord, View semesterBegin,
      View semesterEnd, View semesterMiddle, TextView titleDailyRecord, View topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDailyRecord = layoutDailyRecord;
    this.radarDailyRecord = radarDailyRecord;
    this.semesterBegin = semesterBegin;
    this.semesterEnd = semesterEnd;
    this.semesterMiddle = semesterMiddle;
    this.titleDailyRecord = titleDailyRecord;
    this.topBar = topBar;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

  @Nullable
  public HomeViewModel getHomeViewModel() {
    return mHomeViewModel;
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the inflated layout is also
   * added to root.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the returned root view
   * itself.
   */
  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_home instead of creating a new one.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here decides which binding is returned, so the cast only matches when
    // the view came from activity_home.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}

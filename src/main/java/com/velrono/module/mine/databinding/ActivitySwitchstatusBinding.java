/*
 * Holds the three CheckBox views of the activity_switchstatus layout together with a bindable
 * MineSwitchStatusViewModel. Its static inflate and bind overloads all reach ViewDataBinding with
 * R.layout.activity_switchstatus, using the default component when none is passed. A subclass
 * provides the check boxes through the constructor and implements setViewModel, whose stored value
 * getViewModel returns.
 */
package com.velrono.module.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrono.module.mine.R;
import com.velrono.module.mine.viewmodel.MineSwitchStatusViewModel;

public abstract class ActivitySwitchstatusBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkParent;

  @NonNull
  public final CheckBox checkStudent;

  @NonNull
  public final CheckBox checkTeacher;

  @Bindable
  protected MineSwitchStatusViewModel mViewModel;

  /**
   * The check boxes are stored in argument order: parent, student, teacher.
   */
  protected ActivitySwitchstatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkParent, CheckBox checkStudent, CheckBox checkTeacher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkParent = checkParent;
    this.checkStudent = checkStudent;
    this.checkTeacher = checkTeacher;
  }

  public abstract void setViewModel(@Nullable MineSwitchStatusViewModel viewModel);

  @Nullable
  public MineSwitchStatusViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySwitchstatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySwitchstatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands root and attachToRoot to inflateInternal unchanged.
   */
  @NonNull
  @Deprecated
  public static ActivitySwitchstatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySwitchstatusBinding>inflateInternal(inflater, R.layout.activity_switchstatus, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent. The single-argument inflate delegates here with the default
   * component.
   */
  @NonNull
  @Deprecated
  public static ActivitySwitchstatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySwitchstatusBinding>inflateInternal(inflater, R.layout.activity_switchstatus, null, false, component);
  }

  public static ActivitySwitchstatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view instead of inflating. The cast assumes the view was inflated from
   * activity_switchstatus.
   */
  @Deprecated
  public static ActivitySwitchstatusBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySwitchstatusBinding)bind(component, view, R.layout.activity_switchstatus);
  }
}

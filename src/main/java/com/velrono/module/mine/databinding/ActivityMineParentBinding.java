/*
 * Typed data-binding class for the activity_mine_parent layout. It exposes the views that have ids
 * as final fields and holds the MineParentViewModel that the layout binds to. The static inflate
 * and bind methods all pass R.layout.activity_mine_parent to ViewDataBinding, which creates the
 * views and maps them to fields. setViewModel is left abstract; the subclass stores the model and
 * schedules a rebind.
 */
package com.velrono.module.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.mine.R;
import com.velrono.module.mine.viewmodel.MineParentViewModel;
import com.velrono.module.resource.banner.Banner;

public abstract class ActivityMineParentBinding extends ViewDataBinding {
  @NonNull
  public final Banner advertisement;

  @NonNull
  public final LinearLayout advertisementLayout;

  @NonNull
  public final RecyclerView advertisementTag;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final RoundedImageView userAvatar;

  @NonNull
  public final TextView userName;

  /**
   * Read through getViewModel and written by the subclass's setViewModel; it stays null until that
   * is called.
   */
  @Bindable
  protected MineParentViewModel mViewModel;

  /**
   * Receives the views the subclass constructor has already found, and stores them;
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected ActivityMineParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner advertisement, LinearLayout advertisementLayout, RecyclerView advertisementTag,
      FrameLayout bottomLayout, FrameLayout topLayout, RoundedImageView userAvatar,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertisement = advertisement;
    this.advertisementLayout = advertisementLayout;
    this.advertisementTag = advertisementTag;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  public abstract void setViewModel(@Nullable MineParentViewModel viewModel);

  @Nullable
  public MineParentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMineParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload below, passing DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMineParentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_mine_parent, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view comes back detached.
    return (ActivityMineParentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_mine_parent, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static ActivityMineParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineParentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to use for the view.
    return (ActivityMineParentBinding)bind(component, view, R.layout.activity_mine_parent);
  }
}

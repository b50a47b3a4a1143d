/*
 * Keeps typed handles to the id-bearing views of the activity_mine_teacher layout and the
 * MineTeacherViewModel bound to it. Its factories mirror the student binding's: each inflate
 * overload reaches inflateInternal with R.layout.activity_mine_teacher, and each bind overload
 * reaches ViewDataBinding.bind with that id. Where no component is given, the default component is
 * used. Unlike the student binding, the switch-user row has no public field here. A subclass
 * supplies the views through the constructor and implements setViewModel, which stores what
 * getViewModel returns.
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
import com.velrono.module.mine.viewmodel.MineTeacherViewModel;
import com.velrono.module.resource.banner.Banner;

public abstract class ActivityMineTeacherBinding extends ViewDataBinding {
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

  @Bindable
  protected MineTeacherViewModel mViewModel;

  /**
   * _localFieldCount is passed on as is. The seven views are stored in argument order, so callers
   * must supply them in that order.
   */
  protected ActivityMineTeacherBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setViewModel(@Nullable MineTeacherViewModel viewModel);

  @Nullable
  public MineTeacherViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMineTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMineTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot straight through. With a null root and false, the inflated
   * hierarchy is returned without a parent.
   */
  @NonNull
  @Deprecated
  public static ActivityMineTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMineTeacherBinding>inflateInternal(inflater, R.layout.activity_mine_teacher, root, attachToRoot, component);
  }

  /**
   * Reached from the single-argument inflate. It always inflates detached, with a null root and
   * attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityMineTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMineTeacherBinding>inflateInternal(inflater, R.layout.activity_mine_teacher, null, false, component);
  }

  public static ActivityMineTeacherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from activity_mine_teacher. The cast assumes the view came from
   * that layout.
   */
  @Deprecated
  public static ActivityMineTeacherBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMineTeacherBinding)bind(component, view, R.layout.activity_mine_teacher);
  }
}

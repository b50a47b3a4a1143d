/*
 * Declares the abstract binding for the activity_login_register layout. It exposes four of that
 * layout's views as final fields and holds the ParentRegisterViewModel variable. Its static
 * factories create instances through ViewDataBinding, either by inflating the layout or by binding
 * an existing view.
 */
package com.velrono.module.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrono.module.login.R;
import com.velrono.module.login.viewmodel.ParentRegisterViewModel;

public abstract class ActivityLoginRegisterBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imgRegisterBtn;

  @NonNull
  public final ImageView registerMeansAgreeImg;

  @NonNull
  public final TextView registerMeansAgreeTv;

  @NonNull
  public final TextView userAndPrivacyProtocol;

  /**
   * The variable is written by a subclass's setViewmodel, and getViewmodel returns it. It stays
   * null until a model is set.
   */
  @Bindable
  protected ParentRegisterViewModel mViewmodel;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable slots a subclass can
   * register.
   */
  protected ActivityLoginRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgRegisterBtn, ImageView registerMeansAgreeImg, TextView registerMeansAgreeTv,
      TextView userAndPrivacyProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgRegisterBtn = imgRegisterBtn;
    this.registerMeansAgreeImg = registerMeansAgreeImg;
    this.registerMeansAgreeTv = registerMeansAgreeTv;
    this.userAndPrivacyProtocol = userAndPrivacyProtocol;
  }

  public abstract void setViewmodel(@Nullable ParentRegisterViewModel Viewmodel);

  @Nullable
  public ParentRegisterViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. The deprecated overload below accepts a component
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginRegisterBinding>inflateInternal(inflater, R.layout.activity_login_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and not attached, so the caller must attach the root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginRegisterBinding>inflateInternal(inflater, R.layout.activity_login_register, null, false, component);
  }

  public static ActivityLoginRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view through the activity_login_register layout and casts the
    // result to this type.
    return (ActivityLoginRegisterBinding)bind(component, view, R.layout.activity_login_register);
  }
}

/*
 * Holds direct references to the views of the activity_login_login layout together with a
 * LoginViewModel, so login screen code can reach each view without lookups. Every inflate overload
 * ends in the four-argument one, which inflates that one layout through
 * ViewDataBinding.inflateInternal, while both bind overloads end in the two-argument one for a
 * view that already exists. The class is abstract, so the object these factories return is a
 * concrete subclass that implements setViewmodel. getViewmodel only reads the shared mViewmodel
 * field.
 */
package com.velrono.module.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrono.module.login.R;
import com.velrono.module.login.viewmodel.LoginViewModel;

/**
 * Abstract base that exposes the layout's views as public final fields and leaves the view model
 * setter to a subclass.
 */
@SuppressWarnings("unused")
public abstract class ActivityLoginLoginBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, and the NonNull mark means the
   * layout must contain every one of these views.
   */
  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView velronoIcon;

  @NonNull
  public final ConstraintLayout velronoLayout;

  @NonNull
  public final TextView velronoQuickLogin;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final EditText edtInputPsw;

  @NonNull
  public final ImageView imgPswHind;

  @NonNull
  public final TextView imgloginBtn;

  @NonNull
  public final TextView inputErrorHint;

  @NonNull
  public final EditText inputVerificationCode;

  @NonNull
  public final TextView loginInstructions;

  @NonNull
  public final ImageView loginMeansAgreeImg;

  @NonNull
  public final TextView onClickLogin;

  @NonNull
  public final View onClickLoginLeftDividerLine;

  @NonNull
  public final View onClickLoginRightDividerLine;

  @NonNull
  public final ConstraintLayout oneClickLoginLayout;

  @NonNull
  public final RelativeLayout optionLayout;

  @NonNull
  public final TextView parentRegistration;

  @NonNull
  public final ConstraintLayout quickLoginLayout;

  @NonNull
  public final TextView switchRegion;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userAndPrivacyProtocol;

  @NonNull
  public final ConstraintLayout userAndPrivacyProtocolLayout;

  @NonNull
  public final EditText userInput;

  /**
   * Nothing in this class assigns this field, so it stays null until a subclass writes it, and
   * getViewmodel returns null before then.
   */
  @Bindable
  protected LoginViewModel mViewmodel;

  /**
   * The binding component, root view and local field count go straight to ViewDataBinding, then
   * each view is stored. Callers must pass the views in exactly this parameter order, because
   * several share a type and a swap would still compile.
   */
  protected ActivityLoginLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appName, ImageView velronoIcon, ConstraintLayout velronoLayout,
      TextView velronoQuickLogin, ConstraintLayout bottomLayout, View dividerLine,
      EditText edtInputPsw, ImageView imgPswHind, TextView imgloginBtn, TextView inputErrorHint,
      EditText inputVerificationCode, TextView loginInstructions, ImageView loginMeansAgreeImg,
      TextView onClickLogin, View onClickLoginLeftDividerLine, View onClickLoginRightDividerLine,
      ConstraintLayout oneClickLoginLayout, RelativeLayout optionLayout,
      TextView parentRegistration, ConstraintLayout quickLoginLayout, TextView switchRegion,
      TextView title, TextView userAndPrivacyProtocol,
      ConstraintLayout userAndPrivacyProtocolLayout, EditText userInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appName = appName;
    this.velronoIcon = velronoIcon;
    this.velronoLayout = velronoLayout;
    this.velronoQuickLogin = velronoQuickLogin;
    this.bottomLayout = bottomLayout;
    this.dividerLine = dividerLine;
    this.edtInputPsw = edtInputPsw;
    this.imgPswHind = imgPswHind;
    this.imgloginBtn = imgloginBtn;
    this.inputErrorHint = inputErrorHint;
    this.inputVerificationCode = inputVerificationCode;
    this.loginInstructions = loginInstructions;
    this.loginMeansAgreeImg = loginMeansAgreeImg;
    this.onClickLogin = onClickLogin;
    this.onClickLoginLeftDividerLine = onClickLoginLeftDividerLine;
    this.onClickLoginRightDividerLine = onClickLoginRightDividerLine;
    this.oneClickLoginLayout = oneClickLoginLayout;
    this.optionLayout = optionLayout;
    this.parentRegistration = parentRegistration;
    this.quickLoginLayout = quickLoginLayout;
    this.switchRegion = switchRegion;
    this.title = title;
    this.userAndPrivacyProtocol = userAndPrivacyProtocol;
    this.userAndPrivacyProtocolLayout = userAndPrivacyProtocolLayout;
    this.userInput = userInput;
  }

  /**
   * Abstract, so subclasses decide how a new view model is stored and propagated. Null is allowed.
   */
  public abstract void setViewmodel(@Nullable LoginViewModel viewmodel);

  @Nullable
  public LoginViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default binding component, no parent and no attachment.
   */
  @NonNull
  public static ActivityLoginLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent with attachToParent false leaves the root detached, so the caller must add it,
   * for example as the activity's content view.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflate(inflater, null, false, component);
  }

  /**
   * Passing a parent lets the root take layout parameters from it even when attachToParent is
   * false.
   */
  @NonNull
  public static ActivityLoginLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id is fixed here, so every inflate call produces this one layout, and the type
    // witness types the result as this binding.
    return ViewDataBinding.<ActivityLoginLoginBinding>inflateInternal(inflater, R.layout.activity_login_login, parent,
        attachToParent, component);
  }

  @NonNull
  public static ActivityLoginLoginBinding bind(@NonNull View view) {
    // Same as the two-argument bind, with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_login_login; the cast assumes ViewDataBinding's static
    // bind returns a binding of this type for that layout id.
    return (ActivityLoginLoginBinding)bind(component, view, R.layout.activity_login_login);
  }
}

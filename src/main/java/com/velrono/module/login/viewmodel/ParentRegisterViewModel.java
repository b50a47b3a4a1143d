/*
 * Holds the state of a parent sign-up form: phone and code text, the get-code button's label,
 * enablement and color, and a set of one-shot UI events. The text commands store input and
 * recompute canRegister. The get-code command sends an SMS request and, on a zero result code,
 * starts a 60 second countdown that keeps the button disabled. The register command checks
 * agreement, phone format and a non-blank code, in that order, before posting the registration. A
 * non-null countDownTimer marks a running countdown, which tvPhone, the timer callbacks and
 * onCleared all rely on.
 */
package com.velrono.module.login.viewmodel;

import android.app.Application;
import android.graphics.Color;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.alibaba.fastjson.JSONObject;
import com.velrono.module.basic.base.mvvm.BaseViewModel;
import com.velrono.module.basic.bus.event.SingleLiveEvent;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.rxbinding.command.BindingCommand;
import com.velrono.module.basic.utils.RegexUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.login.config.LoginModel;

/**
 * Parent registration: mobile number + SMS code, posted to learningView/userRegisterApp.json as
 * user type 600005. Both requests go through LoginModel (LoginApiService).
 */
public class ParentRegisterViewModel extends BaseViewModel<LoginModel> {

    /**
     * user_type_id of a parent account.
     */
    private static final String PARENT_USER_TYPE_ID = "600005";
    /**
     * device_type of an Android client (the same value the request head sends as deviceType).
     */
    private static final String DEVICE_TYPE_ANDROID = "2";
    /**
     * resource_type of the account: the product the user registered from (the request head's
     * producType of this app).
     */
    private static final String RESOURCE_TYPE = "11";

    public UIObservable uiObservable = new UIObservable();

    public ObservableField<String> edtPhone = new ObservableField<>("");
    public ObservableField<String> edtCode = new ObservableField<>("");
    public ObservableField<String> tvGetCodeTip = new ObservableField<>("获取验证码");
    /**
     * The button starts disabled, with the inactive color, until a valid number is typed.
     */
    public ObservableBoolean tvGetCodeEnable = new ObservableBoolean(false);
    public ObservableInt tvGetCodeBg = new ObservableInt(Color.parseColor("#8a94a3"));

    private CountDownTimer countDownTimer;
    /**
     * Toggled by registerMeansAgree; it starts false, so registering needs one tap on the
     * agreement first.
     */
    private boolean agree = false;

    public ParentRegisterViewModel(@NonNull Application application, LoginModel model) {
        super(application, model);
    }

    public class UIObservable {
        public SingleLiveEvent<Boolean> showRegisterNotiDialog = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> showPolicyDialog = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> showLoadingView = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> agreeUserAndPrivacyProtocol = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> agreeUserAndPrivacyProtocolToast = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> canRegister = new SingleLiveEvent<>();
    }

    public BindingCommand backClickCommand = new BindingCommand(() -> finish());

    public BindingCommand<String> tvPhone = new BindingCommand<>(o -> {
        edtPhone.set(o);
        // A code can be requested only for an exact mobile number while no countdown runs.
        boolean isMobile = RegexUtils.isMobileExact(o);
        // While a countdown runs, typing leaves the button's state and color unchanged; onFinish
        // re-enables it later.
        if (countDownTimer == null) {
            tvGetCodeEnable.set(isMobile);
            tvGetCodeBg.set(Color.parseColor(isMobile ? "#1698ff" : "#8a94a3"));
        }
        updateCanRegister();
    });

    public BindingCommand<String> tvSmsCode = new BindingCommand<>(o -> {
        edtCode.set(o);
        updateCanRegister();
    });

    public BindingCommand getCodeClickCommand = new BindingCommand(() -> {
        if (RegexUtils.isMobileExact(edtPhone.get())) {
            // Disabled before the request so repeated taps cannot send another one; the failure
            // paths of getSmsCode re-enable it.
            tvGetCodeEnable.set(false);
            getSmsCode();
        } else {
            ToastUtils.showShort("您输入的手机号码格式不正确");
        }
    });

    public BindingCommand registerMeansAgree = new BindingCommand(() -> {
        agree = !agree;
        uiObservable.agreeUserAndPrivacyProtocol.setValue(agree);
        updateCanRegister();
    });

    public BindingCommand registerNotificationCommand = new BindingCommand(() ->
            uiObservable.showRegisterNotiDialog.setValue(true));

    public BindingCommand policyClickCommand = new BindingCommand(() ->
            uiObservable.showPolicyDialog.setValue(true));

    public BindingCommand registerClickCommand = new BindingCommand(() -> {
        // Because the checks run in this order, a missing agreement is reported before a bad
        // number or an empty code, and register() runs only when all three pass.
        if (!agree) {
            uiObservable.agreeUserAndPrivacyProtocolToast.setValue(true);
            return;
        }
        if (!RegexUtils.isMobileExact(edtPhone.get())) {
            ToastUtils.showShort("您输入的手机号码格式不正确");
            return;
        }
        if (StringUtils.isTrimEmpty(edtCode.get())) {
            ToastUtils.showShort("验证码不能为空");
            return;
        }
        register();
    });

    /**
     * Only checks that phone and code are non-blank; the exact number format is checked on tap
     * instead. For example, agree true, phone "123" and code "4" give true.
     */
    private void updateCanRegister() {
        uiObservable.canRegister.setValue(agree
                && !StringUtils.isTrimEmpty(edtPhone.get())
                && !StringUtils.isTrimEmpty(edtCode.get()));
    }

    private void getSmsCode() {
        addSub(model.getSmsCode(URLConfig.REGISTER_MESSAGE_CODE, edtPhone.get())
                .subscribe(smsCodeBean -> {
                    ToastUtils.showShort(smsCodeBean.getResponseStatus().getMsg());
                    // A zero result code means the code was sent. Any other code re-enables the
                    // button without a countdown, after the server message has been shown.
                    if (smsCodeBean.getResponseStatus().getResultcode() == 0) {
                        startCountTimer();
                    } else {
                        tvGetCodeEnable.set(true);
                    }
                }, throwable -> {
                    tvGetCodeEnable.set(true);
                    ToastUtils.showShortSafe(throwable.getMessage());
                }));
    }

    private void register() {
        uiObservable.showLoadingView.setValue(true);
        // Loading is hidden in both the response path and the error path before any toast.
        addSub(model.register(edtPhone.get(), edtCode.get(), PARENT_USER_TYPE_ID, DEVICE_TYPE_ANDROID, RESOURCE_TYPE)
                .subscribe(response -> {
                    uiObservable.showLoadingView.setValue(false);
                    JSONObject status = response.getJSONObject("responseStatus");
                    // A missing responseStatus counts as failure and shows
                    // StringUtils.randonErrorInfo() instead of a server message.
                    if (status != null && status.getIntValue("resultcode") == 0) {
                        // The new account signs in on the login screen this one was opened from.
                        ToastUtils.showShort("注册成功，请登录");
                        finish();
                    } else {
                        ToastUtils.showShort(status != null ? status.getString("msg") : StringUtils.randonErrorInfo());
                    }
                }, throwable -> {
                    uiObservable.showLoadingView.setValue(false);
                    ToastUtils.showShortSafe(throwable.getMessage());
                }));
    }

    /**
     * Counts down 60 seconds before another code can be requested.
     */
    private void startCountTimer() {
        // Ticks every 990 ms over a total of 60000 ms.
        countDownTimer = new CountDownTimer(60000, 990) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining seconds, rounded down after adding 15 ms. With 60000 ms left it shows
                // 60, with 59010 it shows 59, and a tick landing at 58995 shows 59 rather than 58.
                tvGetCodeTip.set("已发送(" + (millisUntilFinished + 15) / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // Clearing the field lets tvPhone change the button again; enabling depends on the
                // number present at that moment.
                countDownTimer = null;
                tvGetCodeTip.set("重新发送");
                tvGetCodeEnable.set(RegexUtils.isMobileExact(edtPhone.get()));
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops a running countdown so its callbacks no longer update fields of a cleared view
        // model.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}

/*
 * The login screen connects LoginViewModel's UI events to views and dialogs, and it also acts as
 * the region-selection listener. It overrides BaseActivity's hooks for the layout, the binding
 * variable and the view model. initData prepares the remembered account and the header.
 * initViewObservable then subscribes to each LiveData in viewModel.uiObservable and turns each
 * event into a view change or a dialog. Most dialogs are created on their first event and kept in
 * fields for reuse. When a region is picked, the static server addresses in URLCommonConfig are
 * rewritten, and every later link built from WEB_IP follows the new region.
 */
package com.velrono.module.login.view;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.base.mvvm.BaseActivity;
import com.velrono.module.basic.old.BakHelper;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.MainTheard;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.RegionEntity;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.SwitchRegionDialog;
import com.velrono.module.basic.old.URLCommonConfig;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.login.R;
import com.velrono.module.login.config.LoginFactory;
import com.velrono.module.login.databinding.ActivityLoginLoginBinding;
import com.velrono.module.login.viewmodel.LoginViewModel;
import com.velrono.module.resource.DialogUtils;
import com.velrono.module.resource.OnNormalDialogClicker;
import com.velrono.module.resource.weigets.LoginDialog;

import me.tatarka.bindingcollectionadapter2.BR;

public class LoginActivity extends BaseActivity<ActivityLoginLoginBinding, LoginViewModel> implements SwitchRegionDialog.SwitchRegionListener {
    /**
     * Created on the first "show" event and then reused. The "hide" branch checks for null, so a
     * hide event that arrives before any show is ignored.
     */
    private BufferDialog bufferDialog;
    private SwitchRegionDialog mSwitchRegionDialog;
    /**
     * Rebuilt on every true administratorPrompt event, so this field always holds the most recent
     * dialog.
     */
    private MyRemindDialog administratorDialog;

    /**
     * Holds the cached user's phone number, or the ID card number when there is no phone. It stays
     * "" when MyApplication has no user.
     */
    private String oldLoginAccount = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_login;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public void initData() {
        // The launcher syncs the app's constants (grades, sections, security questions).
        new MainTheard(this).execute();
        if (MyApplication.getUserInfo() != null) {
            if (!StringUtils.isEmpty(MyApplication.getUserInfo().getLogin_phone())) {
                //oldLoginAccount 优先取手机号，为空时取身份证号
                oldLoginAccount = MyApplication.getUserInfo().getLogin_phone();
            }
            // This also runs when the phone check passed but getLogin_phone was empty. For
            // example, phone "" and ID card "X" gives "X". Whatever getId_card returns, null
            // included, is stored as is.
            if (StringUtils.isEmpty(oldLoginAccount)) {
                oldLoginAccount = MyApplication.getUserInfo().getId_card();
            }
        }
        //检查是否安装了bak客户端，如果安装了，就显示该功能
        boolean isPkgInstalled = BakHelper.isPkgInstalled(this, "com.velrono.web");
        binding.velronoLayout.setVisibility(isPkgInstalled ? View.VISIBLE : View.GONE);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.app_logo);
        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's own bounds, so they must be set
            // first. Without this the logo would have zero size. The logo is 110 by 110 px with a
            // 10 px gap to the text.
            drawable.setBounds(0, 0, 110, 110);

            binding.appName.setCompoundDrawables(drawable, null, null, null);
            binding.appName.setCompoundDrawablePadding(10);
        }
    }

    @Override
    public LoginViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建LoginViewModel
        return ViewModelProviders.of(this, LoginFactory.getInstance(getApplication())).get(LoginViewModel.class);
    }

    @Override
    public void initViewObservable() {
        // The span text is built before the observers are attached, so the agreement links are
        // ready before any event arrives.
        setUserAndPrivacyText();
        //控制密码显示隐藏
        observePswHint();
        //监听网络状态变化
        observeNetStatus();
        // The same LoginDialog instance, from the field declared further down, is reused for every
        // event, whatever the event's value.
        viewModel.uiObservable.showLoginNotiDialog.observe(this, aBoolean -> {
            if (dialog == null) {
                dialog = new LoginDialog(LoginActivity.this);
            }
            dialog.show();
        });
        viewModel.uiObservable.agreeUserAndPrivacyProtocol.observe(this, aBoolean -> {
            if (aBoolean) {
                binding.loginMeansAgreeImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_selected_blue));
            } else {
                binding.loginMeansAgreeImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_unselected_gray));
            }
        });
        // The toast ignores the event value, so posting either true or false shows it.
        viewModel.uiObservable.agreeUserAndPrivacyProtocolToast.observe(this, aBoolean -> Toast.makeText(this, "完成登录请先阅读并选中\n“用户协议”与“隐私政策”", Toast.LENGTH_SHORT).show());
        viewModel.uiObservable.showLodingingDilaog.observe(this, aBoolean -> {
            if (aBoolean) {
                if (bufferDialog == null) {
                    bufferDialog = new BufferDialog(LoginActivity.this, "请求中");
                }
                bufferDialog.showDialog();
            } else {
                if (bufferDialog != null) {
                    bufferDialog.dismiss();
                }
            }
        });
        // The dialog is created once and shown with the class's simple name as its tag. The chosen
        // region reaches onSwitchRegion because this activity implements SwitchRegionListener.
        viewModel.uiObservable.switchRegion.observe(this, aBoolean -> {
            if (mSwitchRegionDialog == null) {
                mSwitchRegionDialog = new SwitchRegionDialog();
            }
            mSwitchRegionDialog.show(getSupportFragmentManager(), getClass().getSimpleName());

        });
        viewModel.uiObservable.showNetDialog
                .observe(this, b -> {
                    // A new AlertDialog is built for every event, so repeated events can stack
                    // several dialogs.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this)
                            .setTitle("网络设置提示")
                            .setMessage("网络连接不可用,是否进行设置?")
                            .setPositiveButton("设置",
                                    (dialog, which) -> {
                                        Intent intent = null;
                                        //判断手机系统的版本 即API大于10 就是3.0或以上版本
                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                                            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                        } else {
                                            // On old releases the Settings app's wireless screen
                                            // is opened by its explicit component name instead of
                                            // the settings action.
                                            intent = new Intent();
                                            ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                                            intent.setComponent(component);
                                            intent.setAction(Intent.ACTION_VIEW);
                                        }
                                        startActivity(intent);
                                    })
                            .setNegativeButton("取消",
                                    (dialog, which) -> dialog.dismiss());
                    builder.show();
                });
        // The button is only dimmed to 20% opacity when login is not allowed. Its clickability is
        // not changed here.
        viewModel.uiObservable.canLogin.observe(this, aBoolean -> binding.imgloginBtn.setAlpha(aBoolean ? 1f : 0.2f));
        viewModel.uiObservable.administratorPrompt.observe(this, aboolean -> {
            if (aboolean) {
                administratorDialog = new MyRemindDialog(this, view -> {
                    // Only a click on the "sure" view closes the reminder. Other clicks passed to
                    // this callback do nothing.
                    if (view.getId() == R.id.sure) {
                        if (administratorDialog != null) {
                            administratorDialog.dismiss();
                        }
                    }
                }, "管理员账号暂未提供移动端功能，请前往网页端使用", "我知道了", "", true);
                administratorDialog.show();
            }
        });
    }

    /**
     * Makes the two bracketed titles inside the agreement string clickable and blue. The string
     * resource must contain both markers, because indexOf returns -1 for a missing one and setSpan
     * rejects a negative start. Each marker is 6 characters long, so a marker found at index 7 is
     * covered by the range [7, 13).
     */
    private void setUserAndPrivacyText() {
        String userAndPrivacyProtocolStr = getString(R.string.login_means_you_agree_user_and_privacy_protocol);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(userAndPrivacyProtocolStr);
        //点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // WEB_IP is read when the link is tapped, not when the span is built, so a region
                // switch made after this point still changes the target page.
                ARouter.getInstance()
                        .build("/mine/activity/showh5")
                        .withString("url", URLCommonConfig.WEB_IP + "/common/userAgreement")
                        .navigation();
            }
        }, userAndPrivacyProtocolStr.indexOf("《用户协议》"), userAndPrivacyProtocolStr.indexOf("《用户协议》") + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //字体颜色与下划线
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                textPaint.setColor(Color.parseColor("#1C9AF2"));
                textPaint.setUnderlineText(false);
            }
        }, userAndPrivacyProtocolStr.indexOf("《用户协议》"), userAndPrivacyProtocolStr.indexOf("《用户协议》") + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance()
                        .build("/mine/activity/showh5")
                        .withString("url", URLCommonConfig.WEB_IP + "/common/privacyAgreement")
                        .navigation();
            }
        }, userAndPrivacyProtocolStr.indexOf("《隐私政策》"), userAndPrivacyProtocolStr.indexOf("《隐私政策》") + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        //字体颜色与下划线
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                textPaint.setColor(Color.parseColor("#1C9AF2"));
                textPaint.setUnderlineText(false);
            }
        }, userAndPrivacyProtocolStr.indexOf("《隐私政策》"), userAndPrivacyProtocolStr.indexOf("《隐私政策》") + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        binding.userAndPrivacyProtocol.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // the links would do nothing.
        binding.userAndPrivacyProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        binding.userAndPrivacyProtocol.setHighlightColor(Color.TRANSPARENT);//清除背景色

    }

    /**
     * A true value shows the password in plain text with the open-eye icon. False masks it again
     * with the closed-eye icon.
     */
    private void observePswHint() {
        viewModel.uiObservable.pswHinter.observe(this, e -> {
            if (viewModel.uiObservable.pswHinter.getValue()) {
                binding.imgPswHind.setImageResource(R.drawable.vector_eyes);
                binding.edtInputPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.imgPswHind.setImageResource(R.drawable.vector_close_eyes);
                binding.edtInputPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Changing the transformation method moves the cursor, so it is put back at the end of
            // the current text.
            binding.edtInputPsw.setSelection(binding.edtInputPsw.getText().length());
        });
    }


    /**
     * A dialog appears each time netAvailable is posted as true. "设置" opens the wireless settings,
     * and the negative button only closes the dialog.
     */
    private void observeNetStatus() {
        viewModel.uiObservable.netAvailable.observe(this, e -> {
            if (viewModel.uiObservable.netAvailable.getValue()) {
                DialogUtils.showNormalDialog(this, "温馨提示", getResources().getString(R.string.no_network)
                        , "设置", "确定", new OnNormalDialogClicker() {
                            @Override
                            public void onPositive() {
                                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                            }

                            @Override
                            public void onNegative() {

                            }
                        });
            }
        });
    }

    /**
     * Created lazily by the showLoginNotiDialog observer and kept for reuse.
     */
    private LoginDialog dialog;

    /**
     * The selected region id is saved first. Then one of two fixed host sets is chosen: "0477"
     * gets the first set, and any other id, such as "0739", gets the second. regionId must be
     * non-null, because equals is called on it. The server-property call runs last, so its setting
     * applies after the region hosts are written.
     */
    @Override
    public void onSwitchRegion(RegionEntity entity) {
        SharedPreManager.putString("", entity.regionId);
        if (entity.regionId.equals("0477")) {
            URLCommonConfig.HOME_IP = "https://0477app.schoolhost.example";
            URLCommonConfig.WEB_IP = "https://0477.schoolhost.example";
            URLCommonConfig.RES_WEB_IP = "https://0477.schoolhost.example";
            URLCommonConfig.OSS_IP = "https://0477ossfilew.schoolhost.example";
        } else {
            URLCommonConfig.HOME_IP = "https://0739app.schoolhost.example";
            URLCommonConfig.WEB_IP = "https://0739.schoolhost.example";
            URLCommonConfig.RES_WEB_IP = "https://0739.schoolhost.example";
            URLCommonConfig.OSS_IP = "https://0739ossfilew.schoolhost.example";
        }
        // A run pointed at another server (qe.server) keeps it after a region switch.
        MyApplication.applyServerSetting(System.getProperty(MyApplication.SERVER_PROPERTY));
    }
}

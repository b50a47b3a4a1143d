/*
 * The parent registration screen connects ParentRegisterViewModel's UI events to the protocol and
 * policy dialogs, a loading dialog, the agreement checkbox icon, a reminder toast and the register
 * button image. The agreement sentence gets the same clickable, blue link spans as the login
 * screen, and its links read URLCommonConfig.WEB_IP at the moment they are tapped.
 */
package com.velrono.module.login.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.base.mvvm.BaseActivity;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.URLCommonConfig;
import com.velrono.module.login.BR;
import com.velrono.module.login.R;
import com.velrono.module.login.config.LoginFactory;
import com.velrono.module.login.databinding.ActivityLoginRegisterBinding;
import com.velrono.module.login.viewmodel.ParentRegisterViewModel;

public class ParentRegisterActivity extends BaseActivity<ActivityLoginRegisterBinding, ParentRegisterViewModel> {
    /**
     * Created on the first true showLoadingView event without a message argument, then reused. A
     * false event before any true one is ignored.
     */
    private BufferDialog bufferDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_register;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public ParentRegisterViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ParentRegisterViewModel
        return ViewModelProviders.of(this, LoginFactory.getInstance(getApplication())).get(ParentRegisterViewModel.class);
    }

    @Override
    public void initViewObservable() {
        setUserAndPrivacyText();
        // Each event builds and shows a brand-new dialog, so several events in a row stack several
        // dialogs.
        viewModel.uiObservable.showRegisterNotiDialog.observe(this, aBoolean -> showProtocalDialog());
        viewModel.uiObservable.showPolicyDialog.observe(this, aBoolean -> showPolicyDialog());
        viewModel.uiObservable.showLoadingView.observe(this,
                b -> {
                    if (b) {
                        if (bufferDialog == null) {
                            bufferDialog = new BufferDialog(this);
                        }
                        bufferDialog.showDialog();
                    } else {
                        if (bufferDialog != null) {
                            bufferDialog.dismiss();
                        }
                    }
                });
        // Swaps the checkbox icon between selected blue and unselected gray to match the agreement
        // state.
        viewModel.uiObservable.agreeUserAndPrivacyProtocol.observe(this, aBoolean -> {
            if (aBoolean) {
                binding.registerMeansAgreeImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_selected_blue));
            } else {
                binding.registerMeansAgreeImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_unselected_gray));
            }
        });
        // The toast ignores the event value and appears on every post.
        viewModel.uiObservable.agreeUserAndPrivacyProtocolToast.observe(this, aBoolean -> Toast.makeText(this, "完成注册请先阅读并选中\n“用户协议”与“隐私政策”", Toast.LENGTH_SHORT).show());
        // Registration availability is shown by swapping the button image, not by changing its
        // alpha.
        viewModel.uiObservable.canRegister.observe(this,
                aBoolean -> binding.imgRegisterBtn.setImageResource(aBoolean ? R.drawable.icon_login_blue : R.drawable.icon_login)
        );
    }

    /**
     * Uses a different string resource from the login screen, which must also contain both
     * bracketed markers. A missing marker makes indexOf return -1, and setSpan then fails on the
     * negative range.
     */
    private void setUserAndPrivacyText() {
        String userAndPrivacyProtocolStr = getString(R.string.agree_user_and_privacy_protocol);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(userAndPrivacyProtocolStr);
        //点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // WEB_IP is read at tap time, so the page follows whatever region URLCommonConfig
                // currently points to.
                ARouter.getInstance()
                        .build("/mine/activity/showh5")
                        .withString("url", URLCommonConfig.WEB_IP + "/common/userAgreement")
                        .navigation();
            }
        }, userAndPrivacyProtocolStr.indexOf("《用户协议》"), userAndPrivacyProtocolStr.indexOf("《用户协议》") + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //字体颜色与下划线
        spannableString.setSpan(new UnderlineSpan() {
            // Overriding updateDrawState makes the range blue and clears the underline, leaving
            // only the colour change.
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
        // The ClickableSpans only receive taps when LinkMovementMethod is set.
        binding.userAndPrivacyProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        binding.userAndPrivacyProtocol.setHighlightColor(Color.TRANSPARENT);//清除背景色

    }

    /**
     * Inflates the registration protocol layout into a new Dialog on every call. The dialog fills
     * the width and is 300 px shorter than the display height, so a 1920 px tall display gives a
     * 1620 px dialog. The "sure" view closes it.
     */
    public void showProtocalDialog() {
        final Dialog dialog = new Dialog(this, R.style.UserDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_protocal_regist, null);
        int mHeight = getWindowManager().getDefaultDisplay().getHeight();
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight - 300));
        TextView textView = view.findViewById(R.id.sure);
        textView.setOnClickListener(view1 -> {
            // The isShowing check makes a second tap on a dialog that is already closing do
            // nothing.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Works the same way as showProtocalDialog but inflates the policy layout. The height is again
     * the display height minus 300 px.
     */
    public void showPolicyDialog() {
        final Dialog dialog = new Dialog(this, R.style.UserDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_policy_regist, null);
        int mHeight = getWindowManager().getDefaultDisplay().getHeight();
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight - 300));
        TextView textView = view.findViewById(R.id.sure);
        textView.setOnClickListener(view1 -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

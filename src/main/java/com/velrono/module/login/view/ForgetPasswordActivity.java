/*
 * First step of password recovery: the user enters an account name or phone number, which
 * LoginNet.synUserLogin looks up. On a zero result code, the questions, mobile numbers and student
 * number in the reply are passed on through ARouter to the recovery-type screen. initEvent
 * prefills any username from the Intent, focuses the field and opens the keyboard after a short
 * delay.
 */
package com.velrono.module.login.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.login.R;
import com.velrono.module.login.config.LoginNet;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：登录 - 忘记密码
 **/
public class ForgetPasswordActivity extends OldBaseActivity {

    TextView txt_next_step;//下一步
    EditText login_username;//用户名编辑框
    TextView txt_back;//返回

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_forgetpassword);

        unbinder = ButterKnife.bind(this);

        initView();
        initEvent();
    }


    @Override
    public void initView() {
        txt_next_step = findViewById(R.id.txt_next_step);
        login_username = findViewById(R.id.login_username);
        txt_back = findViewById(R.id.txt_left);
    }


    /**
     * "13912345678" returns true; "user01" or a ten-digit number returns false; the result is sent
     * on as accountIsMobile.
     */
    public boolean isMobileNO(String mobiles) {
        String telRegex = "^1\\d{10}$";
        Pattern pattern = Pattern.compile(telRegex);
        Matcher m = pattern.matcher(mobiles);
        if (mobiles != null && !mobiles.equals("") && m.matches()) {
            return true;
        } else {
            return false;
        }
    }

    protected void initEvent() {
        String username = getIntent().getStringExtra("username");
        // A username from the Intent is prefilled with the cursor placed after its last character.
        if (!StringUtils.isEmpty(username)) {
            login_username.setText(username);
            login_username.setSelection(username.length());
        }

        //设置可获得焦点
        login_username.setFocusable(true);
        login_username.setFocusableInTouchMode(true);
        login_username.requestFocus();
        // The keyboard is requested after a 500 ms delay rather than immediately after
        // requestFocus.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) login_username.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(login_username, 0);
                // Cancelling after the single run ends the timer's background thread.
                timer.cancel();
            }
        }, 500);//500毫秒后弹出软键盘

        txt_back.setOnClickListener(view -> {
            finish();
        });

        txt_next_step.setOnClickListener(view -> {
            // Progress starts before validation, so the empty-input branch calls endnet to close
            // it because no request is made.
            MUtils.startnet(ForgetPasswordActivity.this);
            if (TextUtils.isEmpty(login_username.getText().toString().trim())) {
                ToastUtils.showShort("请输入登录账号/手机号");
                MUtils.endnet();
                return;
            }
            String account = login_username.getText().toString().trim();

            subscribeNet(LoginNet.synUserLogin(account), data -> {
                // A missing body or status ends silently without a toast.
                if (data == null || data.responseStatus == null) {
                    return;
                }
                if (data.responseStatus.resultcode != 0) {
                    // A non-zero result shows the server message, or a fixed fallback text when
                    // that message is empty.
                    showToast(TextUtils.isEmpty(data.responseStatus.msg) ? "哎呀，出错了" : data.responseStatus.msg);
                    return;
                }
                //选择找回密码方式
                ARouter.getInstance().build("/login/activity/findpsdtype")
                        .withParcelableArrayList("questions", data.questions)
                        .withString("mobile", data.mobile)
                        .withParcelableArrayList("parent_mobile_list", data.parent_mobile_list)
                        .withString("student_no", data.student_no)
                        .withString("account", account)
                        .withBoolean("accountIsMobile", isMobileNO(account))
                        .navigation();
            });
        });
    }
}

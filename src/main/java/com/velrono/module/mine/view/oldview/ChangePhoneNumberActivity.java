/*
 * Rebinds the account's phone number in two steps: the user enters a number and requests an SMS
 * code, then submits the number with the code. Both steps first check the number against the same
 * 11-digit prefix pattern. A sent code starts a 60-second countdown that disables the request
 * button, and failures show a centered custom toast. On a successful rebinding the new number is
 * written to the cached member data and to the in-memory user info, and is returned to the caller
 * under the "phone_number" extra.
 */
package com.velrono.module.mine.view.oldview;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.LinkAccountNet;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.Regex;
import com.velrono.module.basic.old.VerificationCountDownTimer;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;
import com.velrono.module.mine.R2;

public class ChangePhoneNumberActivity extends OldBaseActivity {
    @BindView(R2.id.enter_phone_number)
    EditText mEnterPhoneNumber;
    @BindView(R2.id.enter_verification_code)
    EditText mEnterVerificationCode;
    @BindView(R2.id.get_verification_code)
    TextView mGetVerificationCode;
    @BindView(R2.id.determine)
    TextView mDetermine;

    /**
     * Static, so it outlives this instance. onDestroy stops it and sets it to null, while the
     * success path stops it but keeps the reference.
     */
    public static VerificationCountDownTimer mVerificationCountDownTimer;//验证码倒计时器

    /**
     * 60 000 ms, ticking every 1000 ms in initCountDownTimer.
     */
    private final long countDownTime = 60 * 1000;//验证码倒计时

    /**
     * Created on the first failure and then reused, so each new message replaces the view of the
     * same Toast object.
     */
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_number);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        if (mVerificationCountDownTimer != null) {
            mVerificationCountDownTimer.timerStop();
            mVerificationCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();

        setTitle(getString(R.string.change_phone_number));

        // The 11-character limit matches the pattern, which accepts exactly 11 digits.
        mEnterPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        mGetVerificationCode.setOnClickListener(this);
        mDetermine.setOnClickListener(this);

        initCountDownTimer(countDownTime);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_left) {
            onBackPressed();
        } else if (v.getId() == R.id.get_verification_code) {//获取验证码
            String phoneNumber = mEnterPhoneNumber.getText().toString();
            // The pattern takes a leading 1, a second and third digit from the listed groups, then
            // eight more digits. "13812345678" passes through 13[0-9], while "15412345678" fails
            // because 15[^4,\D] excludes 4.
            if (!Regex.checkString(phoneNumber, "^((13[0-9])|(14[5-9])|(15[^4,\\D])|(16[6])|(17[3-8])|(18[0-9])|(19[8-9]))\\d{8}$")) {//不是有效的手机号
                ToastUtils.showShort("手机号码格式不正确，请输入正确格式的手机号码");
            } else {
                getSmsCode(phoneNumber);
            }
        } else if (v.getId() == R.id.determine) {//确定
            String phoneNumber = mEnterPhoneNumber.getText().toString();
            if (!Regex.checkString(phoneNumber, "^((13[0-9])|(14[5-9])|(15[^4,\\D])|(16[6])|(17[3-8])|(18[0-9])|(19[8-9]))\\d{8}$")) {//不是有效的手机号
                ToastUtils.showShort("手机号码格式不正确，请输入正确格式的手机号码");
            } else {
                String smsCode = mEnterVerificationCode.getText().toString();
                // Only emptiness is checked here; whether the code is correct is decided by the
                // server.
                if (StringUtils.isEmpty(smsCode)) {
                    ToastUtils.showShort("请输入验证码");
                } else {
                    changeBindingPhoneNumber(phoneNumber, smsCode);
                }
            }
        }
    }

    /**
     * 获取验证码
     */
    private void getSmsCode(String phoneNumber) {
        MUtils.startnet(this);
        // Request type "130001" is sent with the number. Result code 0 starts the countdown with
        // timerStart(true), and any other code shows the server message.
        subscribeNet(LinkAccountNet.getSmsCode(phoneNumber, "130001"), smsCodeEntity -> {
            if (smsCodeEntity.getResponseStatus().getResultcode() == 0) {
                ToastUtils.showShort("验证码已发送，请注意查收");
                mVerificationCountDownTimer.timerStart(true);
            } else {
                // The custom toast is only shown while mContext is set. The registered-number
                // message is replaced with a two-line local text.
                if (mContext != null) {
                    if (toast == null) toast = new Toast(mContext);
                    View view = View.inflate(mContext, R.layout.toast_dialog_change_phone_number, null);
                    TextView toastText = view.findViewById(R.id.toast_text);

                    if (smsCodeEntity.getResponseStatus().msg.equals(getString(R.string.phone_number_is_registered))) {
                        toastText.setText("该手机号码已被注册，\n请更换注册手机号码   ");
                    } else {
                        toastText.setText(smsCodeEntity.getResponseStatus().msg);
                    }

                    toast.setView(view);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
    }

    /**
     * 更改绑定手机号码
     *
     * @param phoneNumber     手机号码
     * @param bindingSmsCode  验证码
     */
    private void changeBindingPhoneNumber(String phoneNumber, String bindingSmsCode) {
        MUtils.startnet(this);
        // The user id comes from the in-memory user info. On success the timer is stopped, both
        // stored copies of the phone number are updated, and the number goes back in the result
        // intent before onBackPressed closes the screen.
        subscribeNet(LinkAccountNet.changeBindingPhone(MyApplication.getUserInfo().getUser_id(), phoneNumber, bindingSmsCode), bindingPhoneNumberEntity -> {
            if (bindingPhoneNumberEntity.getResponseStatus().getResultcode() == 0) {
                ToastUtils.showShort("手机绑定成功");
                if (mVerificationCountDownTimer != null) {
                    mVerificationCountDownTimer.timerStop();
                }
                CacheConfig.setMemberName("login_phone", phoneNumber);
                MyApplication.getUserInfo().setLogin_phone(phoneNumber);

                Intent intent = new Intent();
                intent.putExtra("phone_number", phoneNumber);
                setResult(RESULT_OK, intent);
                onBackPressed();
            } else {
                if (mContext != null) {
                    if (toast == null) toast = new Toast(mContext);
                    View view = View.inflate(mContext, R.layout.toast_dialog_change_phone_number, null);
                    TextView toastText = view.findViewById(R.id.toast_text);
                    toastText.setText(bindingPhoneNumberEntity.getResponseStatus().msg);
                    toast.setView(view);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
    }

    /**
     * 倒计时
     */
    private void initCountDownTimer(long countDownTimer) {
        // Builds the timer from the countDownTime field with a 1000 ms interval; the parameter is
        // only compared in onFinish.
        mVerificationCountDownTimer = new VerificationCountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long miniuFinished) {
                mGetVerificationCode.setEnabled(false);
                mGetVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.change_phone_number));
                // Adds 15 ms before dividing, so a tick that arrives just under a whole second
                // still shows that second: 59 990 ms gives 60 005 / 1000 = 60 rather than 59.
                mGetVerificationCode.setText(String.format(getString(R.string.verification_countdown_timer), String.valueOf((miniuFinished + 15) / 1000)));
            }

            @Override
            public void onFinish() {
                mGetVerificationCode.setEnabled(true);
                mGetVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.btn_main));
                mGetVerificationCode.setText(getString(R.string.getcomfirm_btn));
                // A new timer is built only when the passed duration differs from countDownTime.
                // The call in initView passes countDownTime, so the current timer is kept.
                if (countDownTimer != countDownTime) {
                    initCountDownTimer(countDownTimer);
                }
            }
        };
    }
}

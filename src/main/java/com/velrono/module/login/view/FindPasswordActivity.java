/*
 * Lets a user set a new password after proving ownership of a phone number with an SMS code.
 * onCreate reads a direct mobile, a list of parent numbers and a student number from the launching
 * Intent. initViews then decides which number is shown and whether SwitchPhoneNumberDialog may
 * replace it. The code button asks UserNet for a code and starts a countdown on itself. The
 * confirm button validates the code and new password, then calls resetPassword when a student
 * number was passed and changePassword otherwise. Both read and clear the same SPUtils flags to
 * choose the next page. The phone TextView is the shared state: the dialog callback writes it and
 * both buttons read it.
 */
package com.velrono.module.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.CountDownButtonHelper;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.Regex;
import com.velrono.module.basic.old.UserInfoCheckEntity;
import com.velrono.module.basic.old.UserNet;
import com.velrono.module.basic.utils.SPUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.login.R;
import com.velrono.module.login.config.LoginNet;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the focus listener for both input fields and as the callback SwitchPhoneNumberDialog
 * uses to report a chosen parent number.
 */
public class FindPasswordActivity extends OldBaseActivity implements View.OnFocusChangeListener, SwitchPhoneNumberDialog.OnSwitchParentMobileListener {

    private ImageView mBacktrack, mIconVerificationCode, mIconPassword, mShowOrHintPassword, mIconUserPhoneNumberList;
    private TextView mTitle, mUserPhoneNumber, mConfirm;
    private Button mGetVerificationCode;
    private EditText mVerificationCode, mEnterNewPassword;
    private boolean showPassword = false;
    /**
     * Numbers offered when no direct mobile is given; only the first entry is shown until the user
     * picks another.
     */
    private ArrayList<UserInfoCheckEntity.ParentMobileListBean> parent_mobile_list;
    /**
     * A non-blank value wins over parent_mobile_list and disables the picker.
     */
    private String mobile;
    /**
     * A non-blank value routes confirmation to resetPassword instead of changePassword.
     */
    private String studentNo;
    /**
     * Created on the first tap of the number and reused afterwards.
     */
    private SwitchPhoneNumberDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_find_password);
        mobile = getIntent().getStringExtra("mobile");
        parent_mobile_list = getIntent().getParcelableArrayListExtra("parent_mobile_list");
        studentNo = getIntent().getStringExtra("student_no");
        initViews();
    }

    private void initViews() {
        mBacktrack = findViewById(R.id.backtrack);
        mIconVerificationCode = findViewById(R.id.verification_code_icon);
        mIconPassword = findViewById(R.id.password_icon);
        mShowOrHintPassword = findViewById(R.id.show_or_hint_password);
        mIconUserPhoneNumberList = findViewById(R.id.user_phone_number_list_icon);
        mTitle = findViewById(R.id.title);
        mUserPhoneNumber = findViewById(R.id.user_phone_number);
        mGetVerificationCode = findViewById(R.id.get_verification_code);
        mConfirm = findViewById(R.id.confirm);
        mVerificationCode = findViewById(R.id.verification_code);
        mEnterNewPassword = findViewById(R.id.enter_a_new_password);
        // Blank or whitespace-only mobile counts as absent, so the parent list is used instead.
        if (!StringUtils.isTrimEmpty(mobile)) {
            mUserPhoneNumber.setText(mobile);
            mUserPhoneNumber.setClickable(false);
        } else {
            if (parent_mobile_list != null && parent_mobile_list.size() > 0) {
                mUserPhoneNumber.setText(parent_mobile_list.get(0).mobile);
                // The picker icon shows only for two or more parent numbers, matching the size
                // check in the number's click handler.
                if (parent_mobile_list.size() > 1) {
                    mIconUserPhoneNumberList.setVisibility(View.VISIBLE);
                    mUserPhoneNumber.setClickable(true);
                } else {
                    mIconUserPhoneNumberList.setVisibility(View.GONE);
                    mUserPhoneNumber.setClickable(false);
                }
            } else {
                // With no number at all the phone text stays empty, so the code and confirm
                // handlers below stop at their empty-phone check and show a toast; the code button
                // is also greyed.
                mUserPhoneNumber.setClickable(false);
                mGetVerificationCode.setClickable(false);
                mConfirm.setClickable(false);
                if (mContext != null) {
                    mGetVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.third_text_color));
                }
            }
        }
        InputFilter textFilter = new InputFilter() {

            // Matches characters in two surrogate-pair ranges and the U+2600–U+27FF block, so that
            // emoji and symbol characters are kept out of the code field.
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                // The whole inserted text is tested, so pasting letters together with one emoji
                // drops the entire paste; returning null keeps the input as typed.
                if (emoji.matcher(charSequence).find()) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        mVerificationCode.setFilters(new InputFilter[]{textFilter});
        // Final filter set: the emoji filter plus a six-character cap on the code.
        mVerificationCode.setFilters(new InputFilter[]{textFilter, new InputFilter.LengthFilter(6)});
        mVerificationCode.setOnFocusChangeListener(this);
        mEnterNewPassword.setOnFocusChangeListener(this);
        mBacktrack.setOnClickListener(view -> onBackPressed());
        mUserPhoneNumber.setOnClickListener(view -> {
            if (mDialog == null) {
                mDialog = new SwitchPhoneNumberDialog();
            }
            // The dialog opens only when there is no direct mobile, at least two parent numbers,
            // and it is not already showing.
            if (StringUtils.isTrimEmpty(mobile) && parent_mobile_list != null && parent_mobile_list.size() > 1 && !mDialog.isAdded()) {
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < parent_mobile_list.size(); i++) {
                    list.add(parent_mobile_list.get(i).mobile);
                }
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("parent_mobile_phone_number_list", list);
                mDialog.setArguments(bundle);
                // showNow commits at once, so a second quick tap sees isAdded() as true and does
                // nothing.
                mDialog.showNow(getSupportFragmentManager(), getClass().getSimpleName());
            }
        });
        mGetVerificationCode.setOnClickListener(view -> {
            String phone = mUserPhoneNumber.getText().toString().trim();
            // The number must be 11 digits starting with 1 (see checkPhoneNumber) before a code is
            // requested.
            if (StringUtils.isTrimEmpty(phone) || !checkPhoneNumber(phone)) {
                ToastUtils.showShortSafe(getString(R.string.input_phone));
                return;
            }
            getVerificationCode(phone);
        });
        mShowOrHintPassword.setOnClickListener(view -> {
            // Each tap flips between plain text and masked dots for the new password field.
            showPassword = !showPassword;
            if (showPassword) {
                // 显示密码
                mShowOrHintPassword.setImageResource(R.drawable.img_cansee1);
                mEnterNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                // 隐藏密码
                mShowOrHintPassword.setImageResource(R.drawable.img_notsee1);
                mEnterNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            mEnterNewPassword.postInvalidate();// 切换后将EditText光标置于末尾

            Spannable spanText = mEnterNewPassword.getText();
            if (spanText != null) {
                // Changing the transformation method can move the cursor, so the selection is
                // placed back at the end of the text.
                Selection.setSelection(spanText, spanText.length());
            }
        });
        mConfirm.setOnClickListener(view -> {
            String phone = mUserPhoneNumber.getText().toString().trim();
            String vCode = mVerificationCode.getText().toString().trim();
            // All three values are trimmed, so leading or trailing spaces never reach the server.
            String pwd = mEnterNewPassword.getText().toString().trim();
            if (StringUtils.isTrimEmpty(phone)) {
                ToastUtils.showShortSafe(getString(R.string.nophone_pwd));
                return;
            }
            if (StringUtils.isTrimEmpty(vCode)) {
                ToastUtils.showShortSafe(getString(R.string.nocheck_pwd));
                return;
            }
            if (StringUtils.isTrimEmpty(pwd)) {
                ToastUtils.showShortSafe(getString(R.string.please_set_a_new_password_of_8_or_more_digits));
                return;
            }
            // Inputs shorter than six characters get their own length toast before the pattern
            // check.
            if (pwd.length() < 6) {
                ToastUtils.showShortSafe(getString(R.string.password_length_limit_toast));
                return;
            }
            // Requires at least eight letters or digits with one uppercase, one lowercase and one
            // digit: "Abcdefg1" passes, "abcdefg1" fails for lack of an uppercase letter,
            // "Abcdef1!" fails on the symbol.
            if (!Regex.checkString(pwd, "^(?=.*[A-Z])(?=.*[a-z])(?=.*\\d)[A-Za-z\\d]{8,}$")) {
                ToastUtils.showShortSafe(getString(R.string.pwd_no_match));
                return;
            }
            // A student number from the Intent selects the student reset endpoint; otherwise the
            // plain phone-based change is used.
            if (!StringUtils.isTrimEmpty(studentNo)) {
                resetPassword(phone, pwd, vCode, studentNo);
            } else {
                changePassword(phone, pwd, vCode);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the hardware back key sets result 10015; the event is still passed to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(10015);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 校验手机号
     */
    private boolean checkPhoneNumber(String s) {
        // "13812345678" matches; ten digits, twelve digits or a leading digit other than 1 do not.
        Pattern pattern = Pattern.compile("^1\\d{10}$");
        Matcher matcher = pattern.matcher(s);
        return !StringUtils.isTrimEmpty(s) && matcher.matches();
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(String mobile) {
        // Shows progress before the request; the response handler below takes over from there.
        MUtils.startnet(FindPasswordActivity.this);
        subscribeNet(UserNet.getVerificationCode(mobile), response -> {
            int code = JsonUtil.getReturnCode(response);
            // A return code of 0 means the code was sent, so the button starts its countdown and
            // is greyed until the countdown's finish listener restores main_color.
            if (0 == code) {
                CountDownButtonHelper helper = new CountDownButtonHelper(mGetVerificationCode, "重新发送", 60, 1);
                helper.setOnFinishListener(() -> {
                    if (mContext != null) {
                        mGetVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                    }
                });
                helper.start();
                if (mContext != null) {
                    mGetVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.third_text_color));
                }
                ToastUtils.showShortSafe(getString(R.string.post_success_txt));
            } else if (1012 == code) {
                ToastUtils.showShortSafe(getString(R.string.post_noregist_txt));
            } else {
                // Other codes show the msg field nested inside the response's responseStatus
                // object.
                String responseStatus = JsonUtil.getReturnData(response, "responseStatus");
                String msg = JsonUtil.getReturnData(responseStatus, "msg");
                ToastUtils.showShortSafe(msg);
            }
        });
    }

    /**
     * 根据学号重置密码.
     *
     * @param mobile 手机号
     */
    private void resetPassword(String mobile, String newPassword, String vCode, String studentNo) {
        MUtils.startnet(FindPasswordActivity.this);
        subscribeNet(LoginNet.resetStudentNo(mobile, newPassword, vCode, studentNo), data -> {
            // On success the next page depends on two one-shot SPUtils flags, each reset to false
            // when used so it applies only once.
            if (data.resultcode == 0) {
                ToastUtils.showShortSafe("修改成功");
                boolean isLink = SPUtils.getInstance().getBoolean("islinkchild", false);
                if (isLink) {
                    SPUtils.getInstance().put("islinkchild", false);
                    ARouter.getInstance().build("/mine/activity/linkedaccount")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation();
                    finish();
                } else if (SPUtils.getInstance().getBoolean("noComprehensiveQualityPrs", false)) {
                    SPUtils.getInstance().put("noComprehensiveQualityPrs", false);
                    ARouter.getInstance().build("/mine/activity/studentnumlogin").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
                    finish();
                } else {
                    // NEW_TASK together with CLEAR_TASK empties the task, so back from the login
                    // page cannot return to these recovery screens.
                    ARouter.getInstance().build("/login/activity/login").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
                    finish();
                }
            } else {
                ToastUtils.showShortSafe(data.msg);
            }
        });
    }

    /**
     * 修改密码
     */
    private void changePassword(String mobile, String newPassword, String vCode) {
        MUtils.startnet(FindPasswordActivity.this);
        subscribeNet(UserNet.changePassword(mobile, newPassword, vCode), data -> {
            // A reply without responseStatus is ignored; unlike resetPassword, the success toast
            // appears only on the final login branch.
            if (data.responseStatus != null) {
                if (data.responseStatus.resultcode == 0) {
                    boolean isLink = SPUtils.getInstance().getBoolean("islinkchild", false);
                    if (isLink) {
                        SPUtils.getInstance().put("islinkchild", false);
                        ARouter.getInstance().build("/mine/activity/linkedaccount")
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .navigation();
                        finish();
                    } else if (SPUtils.getInstance().getBoolean("noComprehensiveQualityPrs", false)) {
                        SPUtils.getInstance().put("noComprehensiveQualityPrs", false);
                        ARouter.getInstance().build("/mine/activity/studentnumlogin").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
                        finish();
                    } else {
                        ToastUtils.showShortSafe("修改成功");
                        ARouter.getInstance().build("/login/activity/login").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
                        finish();
                    }
                } else {
                    ToastUtils.showShortSafe(data.responseStatus.msg);
                }
            }
        });
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // The focus flag is not consulted: any focus event on a field, gained or lost, highlights
        // that field's icon and dims the other.
        if (view.getId() == R.id.verification_code) {
            mIconVerificationCode.setImageResource(R.drawable.phone_icon);
            mIconPassword.setImageResource(R.drawable.userpwd_icon1);
        } else if (view.getId() == R.id.enter_a_new_password) {
            mIconVerificationCode.setImageResource(R.drawable.phone_icon1);
            mIconPassword.setImageResource(R.drawable.userpwd_icon);
        }
    }

    @Override
    public void onSwitchParentMobile(String mobile) {
        // Only the displayed text changes; the code and confirm handlers read the number from this
        // view, so the choice takes effect on the next tap.
        mUserPhoneNumber.setText(mobile);
    }

}

/*
 * Form that verifies a teacher with a provincial teacher development center. The user enters a
 * real name, an ID card number and the code shown by IdentifyCodeView. On submit, the fields are
 * checked locally in a fixed order, and only the name and ID number are sent through TeacherNet.
 * The server's message then appears in a non-cancelable dialog, and confirming it closes the
 * screen on return code 0 or taps the code view otherwise.
 */
package com.velrono.module.mine.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.module.basic.old.IdentifyCodeView;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.Regex;
import com.velrono.module.basic.old.TeacherNet;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;

import rx.functions.Action1;

/**
 * 湖南省教师发展中心认证
 *
 */

public class CenterVerificationActivity extends OldBaseActivity {
    /**
     * These views are bound by ButterKnife.bind in onCreate, which must run after setContentView
     * and before initData uses them.
     */
    @BindView(R.id.top_text)
    TextView topText;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.user_card_number)
    EditText userCardNumber;
    @BindView(R.id.identify_code_view)
    IdentifyCodeView identifyCodeView;
    @BindView(R.id.identify_code)
    EditText identifyCode;
    private MyRemindDialog remindDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_verification);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        topText.setText("湖南省教师发展中心认证");
        // All three inputs get the base class's emoji input filter.
        setEdittextInputFilterEmoji(userName);
        setEdittextInputFilterEmoji(userCardNumber);
        setEdittextInputFilterEmoji(identifyCode);
    }

    @OnClick({R.id.top_left, R.id.btn_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.top_left) {
            onBackPressed();
        } else if (id == R.id.btn_submit) {
            String userName1 = userName.getText().toString().trim();
            String userCardNumber1 = userCardNumber.getText().toString().trim();
            String identifyCode1 = identifyCode.getText().toString().trim();
            // The checks run in a fixed order: the three blank tests, then the ID format, then the
            // code. The first failure shows a toast and stops the submit.
            if (StringUtils.isEmpty(userName1)) {
                ToastUtils.showShort("请输入你的真实姓名", this);
                return;
            }
            if (StringUtils.isEmpty(userCardNumber1)) {
                ToastUtils.showShort("请输入你的身份证号码", this);
                return;
            }
            if (StringUtils.isEmpty(identifyCode1)) {
                ToastUtils.showShort("请输入验证码", this);
                return;
            }
            // This accepts 18 characters: a six-digit area code not starting with 0, a year
            // beginning 18, 19, 2 or 3, a month from 01 to 12, a day such as 01 to 09, 10 to 29,
            // 30 or 31, three digits, and a final digit or X/x. The final check character is not
            // computed or compared.
            if (!Regex.checkString(userCardNumber1,
                    "^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$")) {
                ToastUtils.showShort("你输入的身份证号码格式不正确", this);
                return;
            }
            // The comparison ignores case and passes when the input ends with the shown code; for
            // the code "ab3d", both "AB3D" and "xab3d" pass. A mismatch taps the code view before
            // returning.
            if (!identifyCode1.toLowerCase().endsWith(identifyCodeView.getCode().toLowerCase())) {
                ToastUtils.showShort("验证码不正确", this);
                identifyCodeView.performClick();
                return;
            }
            MUtils.startnet(mContext);
            subscribeNet(TeacherNet.submitTeacherDevelopmentIdentify(userName1, userCardNumber1), new Action1<String>() {
                @Override
                public void call(String result) {
                    // The return code is read once here and captured by the dialog's click
                    // listener, which decides whether to finish.
                    int code = JsonTools.getReturnCode(result);
                    remindDialog = new MyRemindDialog(CenterVerificationActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remindDialog.dismiss();
                            if (code == 0) {
                                CenterVerificationActivity.this.finish();
                            } else {
                                identifyCodeView.performClick();
                            }
                        }
                    }, JsonTools.getReturnMsg(result), "确定", "取消", true);
                    remindDialog.show();
                    // The button color is set after show. Setting cancelable to false means only
                    // the dialog's buttons can close it.
                    remindDialog.setRightButtonColor(getResources().getColor(R.color.match_light_blue_color));
                    remindDialog.setCancelable(false);
                }
            });
        }
    }
}

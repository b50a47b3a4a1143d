/*
 * Lets the signed-in user log in with another account, typed as a student number when their own
 * user type is "600003" and as a phone number otherwise, then switches the app session to that
 * account. A login click validates the input and starts a chain of network calls, each begun from
 * the previous call's success callback: fetch the account, optionally change the current user's
 * type to "600005" and bind the student, fetch full user info, clear device_token, then save and
 * cache the info. curLoginAccount and oldLoginAccount are set on the click and read later for
 * toasts and the dialog text. The flow ends either in the notice dialog, whose button (id upload)
 * leads home, or by going straight to the home route.
 */
package com.velrono.module.mine.view.oldview;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.LinkAccountNet;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.NoReleaseDialog;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.ParentNet;
import com.velrono.module.basic.old.Regex;
import com.velrono.module.basic.old.UserNet;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.utils.SPUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;

public class NewStudentNumLoginActivity extends OldBaseActivity {
    @BindView(R.id.top_hint)
    TextView mTopHint;
    @BindView(R.id.input_num)
    EditText mInputNum;
    @BindView(R.id.input_pd_drawable_left)
    ImageView mInputPdDrawableLeft;
    @BindView(R.id.input_pd)
    EditText mInputPd;
    @BindView(R.id.login)
    ImageView mLogin;
    @BindView(R.id.forget_pd)
    TextView mForgetPd;
    @BindView(R.id.login_hint)
    TextView mLoginHint;

    /**
     * Whether the password is shown as plain text; toggled by the eye icon, and starts false to
     * match the password transformation set in initView.
     */
    private boolean showPassword = false;

    /**
     * Set once in onCreate from the current user's type; it picks the labels, the input type, the
     * validation regex, whether the binding branch runs and whether the dialog is shown.
     */
    private boolean isStudent;

    private NoReleaseDialog mDialog;

    /**
     * curLoginAccount is the trimmed input taken on the login click; oldLoginAccount is the
     * current user's login phone, or their id card when the phone is empty, and both go into the
     * success dialog.
     */
    private String curLoginAccount;
    private String oldLoginAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_num_login_new);
        ButterKnife.bind(this);
        // The user type is read before initView, because every label and the input type set there
        // depend on isStudent.
        isStudent = MyApplication.getUserInfo().getUser_type_id().equals("600003");
        initView();
    }

    @Override
    public void initView() {
        setTitle(getString(isStudent ? R.string.login_with_student_number : R.string.login_with_teacher_number));
        mTopHint.setText(getString(isStudent ? R.string.please_input_student_number : R.string.please_input_teacher_number));
        mInputNum.setHint(getString(isStudent ? R.string.getstudentcode_etc_hint : R.string.getphone_hint));

        // The phone keyboard for the non-student case matches the digits-only phone regex checked
        // at login.
        mInputNum.setInputType(isStudent ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_PHONE);

        mInputPd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mLoginHint.setText(getString(isStudent ? R.string.student_number_login_hint : R.string.teacher_number_login_hint));

        mInputPdDrawableLeft.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        mForgetPd.setOnClickListener(this);

        // The dialog is built once here, but its message is replaced in parseUserInfo with the
        // real accounts just before it is shown.
        mDialog = new NoReleaseDialog(this, this, "提示信息",
                String.format(getString(R.string.student_number_login_success_and_binding_success), curLoginAccount, oldLoginAccount),
                "知道了", "", true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_left) {
            onBackPressed();
        } else if (id == R.id.input_pd_drawable_left) {
            // The flag, the icon, the input type and the transformation are flipped together so
            // the shown text and the keyboard stay in step.
            showPassword = !showPassword;
            mInputPdDrawableLeft.setImageResource(showPassword ? R.drawable.icon_open_eye : R.drawable.icon_close_eye);
            this.mInputPd.setInputType(showPassword ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.mInputPd.setTransformationMethod(showPassword ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            // Puts the cursor back at the end of the text after the input type changes.
            this.mInputPd.setSelection(mInputPd.getText().length());
        } else if (id == R.id.login) {
            // If the login phone is empty, the previous value of oldLoginAccount is kept, and the
            // id card is used only when that is still empty; e.g. an empty phone and id card "X"
            // on the first click gives "X".
            if (!StringUtils.isEmpty(MyApplication.getUserInfo().getLogin_phone())) {
                oldLoginAccount = MyApplication.getUserInfo().getLogin_phone();
            }
            if (StringUtils.isEmpty(oldLoginAccount)) {
                oldLoginAccount = MyApplication.getUserInfo().getId_card();
            }

            this.curLoginAccount = mInputNum.getText().toString().trim();

            loginComprehensiveQuality();
        } else if (id == R.id.forget_pd) {
            // Stores a flag in shared preferences before opening the forgot-password route, and
            // prefills username with the typed account when there is one.
            SPUtils.getInstance().put("noComprehensiveQualityPrs", true);
            if (!StringUtils.isEmpty(mInputNum.getText().toString().trim())) {
                ARouter.getInstance().build("/login/activity/forgetpassword")
                        .withString("username", mInputNum.getText().toString().trim())
                        .navigation();
            } else {
                ARouter.getInstance().build("/login/activity/forgetpassword").navigation();
            }
        } else if (id == R.id.upload) {
            // Click from the dialog's button: the dialog is closed first, then the app goes home.
            mDialog.dismiss();
            jumpToDefault();
        }
    }

    /**
     * 校验输入的学籍号/手机号和密码，并用该账号登录。
     */
    private void loginComprehensiveQuality() {
        String phoneNum = mInputNum.getText().toString().trim();
        String password = mInputPd.getText().toString().trim();
        // Only the first failing check shows a toast; the separate return below stops on any of
        // them, e.g. password "abc12" (length 5) shows the length message and returns.
        if (StringUtils.isEmpty(phoneNum)) {
            ToastUtils.showShort(isStudent ? "学籍号格式错误" : "手机号格式错误");
        } else if (StringUtils.isEmpty(password)) {
            ToastUtils.showShort(getString(R.string.getpwd_title));
        } else if (!StringUtils.isEmpty(password) && password.length() < 6) {
            ToastUtils.showShort(getString(R.string.pwdladgesix_txt));
        }
        if (StringUtils.isEmpty(phoneNum) || StringUtils.isEmpty(password) || password.length() < 6) return;

        // Student input must be two or more letters or digits with at least one of each, so "ab12"
        // passes and "1234" fails; phone input must be 11 digits starting with one of the listed
        // prefixes, so "13812345678" passes.
        if (isStudent && !Regex.checkString(phoneNum, "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{2,}")) {
            ToastUtils.showShort("学籍号格式错误");
            return;
        } else if (!isStudent && !Regex.checkString(phoneNum,
                "^((13[0-9])|(14[5-9])|(15[^4,\\D])|(16[6])|(17[3-8])|(18[0-9])|(19[8-9]))\\d{8}$")) {
            ToastUtils.showShort("手机号格式错误");
            return;
        }


        // Every step in this chain calls MUtils.startnet before subscribeNet.
        MUtils.startnet(this);
        // Result code 0 moves on to the next step; any other code only shows the server message
        // and ends the chain.
        subscribeNet(LinkAccountNet.getUserInfo(phoneNum,"", password), entity -> {
            if(entity.getResponseStatus().getResultcode() == 0){
                // Binding runs only when both the fetched account and the current user have type
                // "600003"; otherwise the fetched account's info is loaded with its own type.
                if(entity.getUser_type_id().equals("600003") && isStudent){ //学生账号：当前账号改为家长并关联该学生
                    changeUserTypeID(entity.getUser_id());
                }else{//其他账号：直接获取该账号信息
                    refreshChildrenInfo(entity.getUser_id(), entity.getUser_type_id());
                }
            }else{
                ToastUtils.showShort(entity.getResponseStatus().getMsg());
            }
        });
    }

    /*将当前账号的用户类型改为家长*/
    private void changeUserTypeID(String student_id){
        MUtils.startnet( this);
        // Changes the current user's own type, not the fetched account's; binding runs only after
        // this succeeds.
        subscribeNet(LinkAccountNet.changeUserTypeID(MyApplication.getUserInfo().getUser_id(), "600005"), entity -> {
            if(entity.getResponseStatus().getResultcode() == 0){
                // Binds the current user to the fetched student with choose type "1", then loads
                // that student's info with type "600003".
                linkAccount(MyApplication.getUserInfo().getUser_id(), student_id, String.valueOf(1));
            }else{
                ToastUtils.showShort(entity.getResponseStatus().msg);
            }
        });
    }

    // 绑定(关联孩子账号)
    private void linkAccount(final String user_id, final String student_id, final String chooseType) {
        MUtils.startnet(this);
        subscribeNet(ParentNet.bindingRelations(user_id, student_id, chooseType), result -> {
            // This response is read through JsonTools instead of a response status object.
            if(JsonTools.getReturnCode(result) == 0){
                refreshChildrenInfo(student_id, "600003");
            }else {
                ToastUtils.showShort(JsonTools.getReturnMsg(result));
            }
        });
    }

    private void refreshChildrenInfo(String user_id, String user_type_id){
        MUtils.startnet(this);
        // Loads user info for the given id and type, with "0" and 1 as fixed arguments, and passes
        // a successful result on.
        subscribeNet(UserNet.getUserInfo(user_id, String.valueOf(0), 1, user_type_id), entity -> {
            if (entity.getResponseStatus().getResultCode() == 0) {
                clearUserDeviceToken(entity);
            } else {
                ToastUtils.showShort(entity.getResponseStatus().getResultMsg());
            }
        });
    }

    /*清空 device_token，成功后保存新的登录信息*/
    private void clearUserDeviceToken(UserInfo loginBean) {
        MUtils.startnet(this);
        // Sets device_token to empty; only on success is the fetched info saved, so a failure here
        // saves nothing from this chain.
        subscribeNet(UserNet.updateUserInfo("device_token", ""), response -> {
            if (response.responseStatus.getResultcode() == 0) {
                // The toast is chosen by the fetched type; when that type is neither "600004" nor
                // "600005" and isStudent is true, no toast appears here.
                if (loginBean.getUser_type_id().equals("600004")){
                    ToastUtils.showShort(String.format(getString(R.string.teacher_number_login_success), curLoginAccount));
                }else if (loginBean.getUser_type_id().equals("600005")){
                    ToastUtils.showShort(String.format(getString(R.string.parent_number_login_success), curLoginAccount));
                }else if (!isStudent){
                    ToastUtils.showShort(String.format(getString(R.string.student_number_login_success), curLoginAccount));
                }
                parseUserInfo(loginBean);
            } else {
                ToastUtils.showShort(response.responseStatus.msg);
            }
        });
    }

    private void parseUserInfo(UserInfo userInfo){
        // Saves the whole info object first, then writes the individual cache entries by key.
        MyApplication.saveUserInfo(userInfo);

        String teacherLoginName = "";
        // The login phone is preferred, with the third account as fallback.
        if (!StringUtils.isEmpty(userInfo.getLogin_phone())) {
            teacherLoginName = userInfo.getLogin_phone();
        } else if(!StringUtils.isEmpty(userInfo.getThird_account())){
            teacherLoginName = userInfo.getThird_account();
        }
        // "600003" and any other type take school, grade, section and class from the student
        // record, skipped when the student or its class info is null; "600004" takes them from the
        // teacher's class list.
        if (userInfo.getUser_type_id().equals("600003")){
            if (userInfo.getStudent() != null && userInfo.getStudent().getClass_info() != null) {
                CacheConfig.setMemberName("school_id", userInfo.getStudent().getClass_info().getSchool_id());
                CacheConfig.setMemberName("grade_id", userInfo.getStudent().getClass_info().getGrade_id());
                CacheConfig.setMemberName("section_id", userInfo.getStudent().getSection_id());
                CacheConfig.setMemberName("class_id", userInfo.getStudent().getClass_info().getClass_id());
            }
            CacheConfig.setMemberName("UserName", userInfo.getReal_name());
            CacheConfig.setMemberName("quality_full_name", userInfo.getReal_name());
            CacheConfig.setMemberName("login_phone", userInfo.getLogin_phone());
            CacheConfig.setUserId(userInfo.getUser_id());
            CacheConfig.setMemberName("USER_TYPE_ID", userInfo.getUser_type_id());
        }else if (userInfo.getUser_type_id().equals("600004")){
            // 优先选择该老师担任班主任的班级，找不到时用第一个
            int choosePosition = 0;
            // Looks for the class whose class teacher id equals this user's id, ignoring case;
            // with three classes and a match at index 1 choosePosition becomes 1, and with no
            // match it stays 0.
            if (userInfo.getTeacher() != null && userInfo.getTeacher().getClass_info_list() != null) {
                for (int i=0; i<userInfo.getTeacher().getClass_info_list().size(); i++){
                    String classTeacherID = userInfo.getTeacher().getClass_info_list().get(i).getClass_teacher_id();
                    if (userInfo.getUser_id().equalsIgnoreCase(classTeacherID)){
                        choosePosition = i;
                        break;
                    }
                }
            }
            if (userInfo.getTeacher() != null && userInfo.getTeacher().getClass_info_list() != null) {
                // An empty class list writes "" for school, grade and class, while the section
                // still comes from the teacher record.
                CacheConfig.setMemberName("school_id", userInfo.getTeacher().getClass_info_list().size() > 0 ? userInfo.getTeacher().getClass_info_list().get(choosePosition).getSchool_id():"");
                CacheConfig.setMemberName("grade_id", userInfo.getTeacher().getClass_info_list().size() > 0 ? userInfo.getTeacher().getClass_info_list().get(choosePosition).getGrade_id():"");
                CacheConfig.setMemberName("section_id", userInfo.getTeacher().getSection_id());
                CacheConfig.setMemberName("class_id", userInfo.getTeacher().getClass_info_list().size() > 0 ? userInfo.getTeacher().getClass_info_list().get(choosePosition).getClass_id():"");
            }
            CacheConfig.setMemberName("UserName", userInfo.getReal_name());
            CacheConfig.setMemberName("quality_full_name", userInfo.getReal_name());
            CacheConfig.setMemberName("login_phone", userInfo.getLogin_phone());
            CacheConfig.setUserId(userInfo.getUser_id());
            CacheConfig.setMemberName("USER_TYPE_ID", userInfo.getUser_type_id());
        }else{
            if (userInfo.getStudent() != null && userInfo.getStudent().getClass_info() != null) {
                CacheConfig.setMemberName("school_id", userInfo.getStudent().getClass_info().getSchool_id());
                CacheConfig.setMemberName("grade_id", userInfo.getStudent().getClass_info().getGrade_id());
                CacheConfig.setMemberName("section_id", userInfo.getStudent().getSection_id());
                CacheConfig.setMemberName("class_id", userInfo.getStudent().getClass_info().getClass_id());
            }
            CacheConfig.setMemberName("UserName", userInfo.getReal_name());
            CacheConfig.setMemberName("quality_full_name", userInfo.getReal_name());
            CacheConfig.setMemberName("login_phone", userInfo.getLogin_phone());
            CacheConfig.setUserId(userInfo.getUser_id());
            CacheConfig.setMemberName("USER_TYPE_ID", userInfo.getUser_type_id());
        }

        // The dialog appears only after a student was bound; it stays until its button is clicked,
        // which goes home through onClick.
        if(userInfo.getUser_type_id().equals("600003") && isStudent){
            mDialog.show();
            // The second argument wraps the new account in ":\n" and "\n"; the third is ":\n" plus
            // the old account, or "" when that is blank, e.g. new "ab12" with no old account gives
            // ":\nab12\n" and "".
            mDialog.setMessage(
                    String.format(getString(R.string.student_number_login_success_and_binding_success),
                            ":\n"+curLoginAccount + "\n",
                            !StringUtils.isTrimEmpty(oldLoginAccount)?":\n"+oldLoginAccount :""));
            mDialog.setRightButtonColor(ContextCompat.getColor(mContext, R.color.main_color));
        }else{
            //直接跳转首页
            jumpToDefault();
        }
    }

    private void jumpToDefault() {
        Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/home");
        // NEW_TASK with CLEAR_TASK clears the task's back stack before home opens, and finish also
        // closes this screen.
        postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        postcard.navigation();
        finish();
    }
}

/*
 * Links the logged-in account to another account in one of two modes picked from the logged-in
 * user's type id. The isParent mode takes a child account and a password; the other mode takes a
 * phone number and an SMS code, with a 60-second resend countdown. Confirming checks the input and
 * starts a chain of network calls in which each callback starts the next: getUserInfo, then a
 * permission check or a user-type change, then linkedAccount, then refreshChildrenInfo. The last
 * step saves the refreshed user info and either restarts the home screen or returns the linked id
 * as the activity result. A failed step ends the chain with a message.
 */
package com.velrono.module.mine.view.oldview;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.Jurisdiction;
import com.velrono.module.basic.old.LinkAccountNet;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.ParentNet;
import com.velrono.module.basic.old.Regex;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.UserNet;
import com.velrono.module.basic.old.VerificationCountDownTimer;
import com.velrono.module.basic.old.quality.SmsCodeEntity;
import com.velrono.module.basic.old.quality.UserInfoEntity;
import com.velrono.module.basic.old.quality.UserLoginBean;
import com.velrono.module.basic.utils.SPUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;
import com.velrono.module.mine.R2;

public class LinkedAccountActivity extends OldBaseActivity {

    private boolean isParent;
    @BindView(R2.id.enter_phone_number)
    EditText mEnterPhoneNumber;
    @BindView(R2.id.get_verification_code)
    TextView mGetVerificationCode;
    @BindView(R2.id.enter_verification_code)
    EditText mEnterVerificationCode;
    @BindView(R2.id.visible_code)
    ImageView mVisibleCode;
    @BindView(R2.id.determine)
    TextView mDetermine;
    @BindView(R2.id.bottom_hint)
    TextView mBottomHint;
    /**
     * Read from the launching intent. When it is true, or when addChild is true, a successful link
     * clears the task and opens the home screen instead of returning a result to the caller.
     */
    private boolean childListIsEmpty;
    private Toast toast;
    private boolean addChild;
    private MyRemindDialog dialog;
    MyRemindDialog mNoJurisdictionDialog;
    private boolean isVisibleCode;
    /**
     * Static, so it outlives this instance. It is created only when isParent is false, and
     * onDestroy stops it and sets it back to null.
     */
    public static VerificationCountDownTimer mVerificationCountDownTimer;
    @BindView(R2.id.forget_password)
    TextView mForgetPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linked_account);
        ButterKnife.bind(this);
        childListIsEmpty = getIntent().getBooleanExtra("ChildListIsEmpty", false);

        addChild = getIntent().getBooleanExtra("AddChild", false);
        // This type id decides the mode of the whole screen. Because equals is called on it, the
        // stored user info must already hold a non-null type id.
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")){
            //家长
            isParent = true;
        } else {
            isParent = false;
        }
        // initView reads isParent throughout, so the flag must be set before this call.
        initView();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps later onTick and onFinish calls from touching the views of a
        // destroyed activity. Clearing the static reference lets the next instance build its own
        // timer.
        if (mVerificationCountDownTimer != null) {
            mVerificationCountDownTimer.timerStop();
            mVerificationCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        setTitle(isParent ? getResources().getString(R.string.linked_child_account) : getResources().getString(R.string.linked_parent_account));
        mEnterPhoneNumber.setHint(getString(isParent ? R.string.please_enter_your_child_login_account_or_bound_mobile_phone_number : R.string.please_input_parent_phone_number));

        // In phone mode the entry is capped at 11 characters, which is exactly the number of
        // digits the phone pattern in onClick accepts.
        if (!isParent){
            mEnterPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            mEnterPhoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        mEnterVerificationCode.setHint(getString(isParent ? R.string.getpwd_hint : R.string.getcomfirm_hint));
        // In isParent mode the second field holds a masked password rather than a numeric SMS
        // code, and the visible_code icon toggles the masking later.
        mEnterVerificationCode.setInputType(isParent ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_NUMBER);
        mEnterVerificationCode.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, isParent ? R.drawable.icon_lock : R.drawable.icon_email), null, null, null);
        mEnterVerificationCode.setCompoundDrawablePadding(DensityUtil.dip2px(mContext, 12));

        mGetVerificationCode.setVisibility(isParent ? View.GONE : View.VISIBLE);
        mVisibleCode.setVisibility(isParent ? View.VISIBLE : View.GONE);
        mDetermine.setText(getString(isParent ? R.string.confirm_linked_child : R.string.confirm_linked_parent));
        mForgetPassword.setVisibility(isParent ? View.VISIBLE : View.GONE);
        mForgetPassword.setOnClickListener(this);

        if(isParent){
            mBottomHint.setText(getString(R.string.link_child_hint));
        } else {
            String hintString = getString(R.string.link_parent_hint);
            SpannableString spannableString = new SpannableString(hintString);
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ARouter.getInstance().build("/mine/activity/showh5").withString("url", "https://portal.example/common/userAgreement")
                            .navigation();
                }
            };
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ARouter.getInstance().build("/mine/activity/showh5").withString("url", "https://portal.example/common/privacyAgreement")
                            .navigation();
                }
            };
            // Each span runs from a 《 up to, but not including, the matching 》: the first pair is
            // found with indexOf and the second with lastIndexOf. The hint must contain two such
            // pairs, because with only one pair both links cover the same text, and a missing
            // bracket makes indexOf return -1, which setSpan rejects.
            spannableString.setSpan(clickableSpan1, hintString.indexOf("《"), hintString.indexOf("》"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan2, hintString.lastIndexOf("《"), hintString.lastIndexOf("》"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#1C9AF2"));
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#1C9AF2"));
            spannableString.setSpan(foregroundColorSpan, hintString.indexOf("《"), hintString.indexOf("》"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(foregroundColorSpan1, hintString.lastIndexOf("《"), hintString.lastIndexOf("》"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBottomHint.setText(spannableString);
            // Without LinkMovementMethod the ClickableSpans would not receive taps. The
            // transparent highlight hides the tap background.
            mBottomHint.setMovementMethod(LinkMovementMethod.getInstance());
            mBottomHint.setHighlightColor(Color.TRANSPARENT);
        }
        mGetVerificationCode.setOnClickListener(this);
        mVisibleCode.setOnClickListener(this);
        mDetermine.setOnClickListener(this);

        // Only phone mode gets a timer, because only there is the get-code button visible.
        if (!isParent){
            initCountDownTimer(60000);
        }
    }

    /**
     * One handler serves every view whose listener is this activity and branches on the view id.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.top_left) {//返回
            onBackPressed();
        } else if (i == R.id.get_verification_code) {//获取验证码
            String phone = mEnterPhoneNumber.getText().toString();
            // The pattern accepts exactly 11 digits that start with one of the listed prefixes.
            // For example, 13812345678 passes, while 15412345678 fails because the 15 prefix
            // excludes a third digit of 4.
            if (!Regex.checkString(phone, "^((13[0-9])|(14[5-9])|(15[^4,\\D])|(16[6])|(17[3-8])|(18[0-9])|(19[8-9]))\\d{8}$")) {
                ToastUtils.showShort("请输入正确的手机号码");
                return;
            }
            getSmsCode(phone);
        } else if (i == R.id.visible_code) {//是否可见密码
            isVisibleCode = !isVisibleCode;
            // Changing both the input type and the transformation method switches between shown
            // and masked text. The cursor is then moved back after the last character.
            mEnterVerificationCode.setInputType(isVisibleCode ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEnterVerificationCode.setTransformationMethod(isVisibleCode ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            mEnterVerificationCode.setSelection(mEnterVerificationCode.getText().length());
            mVisibleCode.setImageResource(isVisibleCode ? R.drawable.img_cansee1 : R.drawable.img_notsee1);
        } else if (i == R.id.determine) {//确定关联家长或孩子
            String text = mEnterPhoneNumber.getText().toString();
            // The same two fields mean different things in each mode: account plus password here,
            // and phone number plus SMS code in the other branch. getUserInfo receives an empty
            // string for whichever credential the mode does not use.
            if (isParent){//确定关联孩子
                if (StringUtils.isEmpty(text)) {
                    ToastUtils.showShort("请输入孩子的学籍号或手机号");
                    return;
                }
                String pwd = mEnterVerificationCode.getText().toString();
                if (StringUtils.isEmpty(pwd)) {
                    ToastUtils.showShort("请输入密码");
                    return;
                }
                getUserInfo(text,"",pwd);
            }else{//确定关联家长
                if (!Regex.checkString(text, "^((13[0-9])|(14[5-9])|(15[^4,\\D])|(16[6])|(17[3-8])|(18[0-9])|(19[8-9]))\\d{8}$")) {
                    ToastUtils.showShort("请输入正确的手机号码");
                    return;
                }
                String verificationCode = mEnterVerificationCode.getText().toString();
                if (StringUtils.isEmpty(verificationCode)) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                getUserInfo(text,verificationCode,"");
            }
        } else if (i == R.id.forget_password) {//忘记密码
            SPUtils.getInstance().put("islinkchild", true);
            ARouter.getInstance().build("/login/activity/forgetpassword").navigation();
        } else if (i == R.id.sure) {//关联成功重新登录
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                ARouter.getInstance().build("/qualitygrowth/activity/home").withBoolean("exit", true).navigation();
            }
        } else if (i == R.id.done) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private void getSmsCode(String phone){
        MUtils.startnet(this);
        subscribeNet(LinkAccountNet.getSmsCodeSynth(phone), this::getCodeSuccess);
    }

    /**
     * A result code of 0 means the code was sent, and only then does the countdown start and
     * disable the button. Any other code shows the server's message.
     */
    private void getCodeSuccess(SmsCodeEntity codeEntity){
        if (codeEntity.getResponseStatus().getResultcode() == 0){
            ToastUtils.showShort("验证码已发送，请注意查收");
            // The timer exists only in phone mode, and that is the only mode in which the get-code
            // button that leads here is visible.
            mVerificationCountDownTimer.timerStart(true);
        } else {
            showToastDialog(codeEntity.getResponseStatus().msg);
        }
    }

    private void getUserInfo(String mobileOrSchoolNumber, String verificationCode, String pwd){
        MUtils.startnet(this);
        subscribeNet(LinkAccountNet.getUserInfo(mobileOrSchoolNumber,verificationCode,pwd), this::userInfoCallBack);
    }

    /**
     * Checks the looked-up account's type against the mode. In isParent mode the account must have
     * type "600003" before the permission check runs. In the other mode, an account whose type is
     * not "600005" is first changed to "600005" through changeUserTypeID, and linking runs only
     * after that change succeeds.
     */
    private void userInfoCallBack(UserLoginBean userInfoEntity){
        if (userInfoEntity.getResponseStatus().getResultcode() == 0){
            if (isParent){//确定关联孩子
                if (userInfoEntity.getUser_type_id().equals("600003")){
                    //学生
                    checkComprehensiveQualityEvaluationJurisdiction(userInfoEntity.getUser_id());
                }else{
                    //非学生
                    showToastDialog("您输入的不是学生账号，请尝试其他孩子账号");
                }
            } else {//确定关联家长
                if (!userInfoEntity.getUser_type_id().equals("600005")){
                    //非家长
                    changeUserTypeID(userInfoEntity.getUser_id(),"600005");
                } else {
                    //家长
                    linkedAccount(userInfoEntity.getUser_id(),MyApplication.getUserInfo().getUser_id(),String.valueOf(0));
                }
            }
        } else {
            showToastDialog(userInfoEntity.getResponseStatus().getMsg());
        }
    }

    private void changeUserTypeID(String userID,String typeID){
        MUtils.startnet(this);
        // The lambda carries userID through to the success handler, which needs it to call
        // linkedAccount.
        subscribeNet(LinkAccountNet.changeUserTypeID(userID,typeID), codeEntity -> changeUserTypeIDSuccess(userID, codeEntity));
    }

    private void changeUserTypeIDSuccess(String userID, UserInfoEntity codeEntity){
        int code = codeEntity.getResponseStatus().getResultcode();
        if (code == 0){
            linkedAccount(userID,MyApplication.getUserInfo().getUser_id(),String.valueOf(0));
        } else {
            showToastDialog(codeEntity.getResponseStatus().msg);
        }
    }

    private void checkComprehensiveQualityEvaluationJurisdiction(String userID) {
        MUtils.startnet(this);
        // Unlike the other calls, this one subscribes directly with its own error handler and a
        // completion action that calls MUtils.endnet, so the progress started above is ended on
        // both completion and error.
        addSub(ParentNet.checkComprehensiveQualityEvaluationJurisdiction(userID)
                .subscribe(item -> jurisdictionCallBack(userID, item), this::error, () -> MUtils.endnet()));
    }

    /**
     * Linking goes ahead only when the result code is 0 and the menu list has an entry with menu
     * id 5. A null list, an empty list, or a list without that id shows the same reminder dialog
     * and links nothing. For example, menu ids [2, 5, 7] link when the loop reaches the second
     * entry, while [2, 7] shows the dialog.
     */
    private void jurisdictionCallBack(String userID, Jurisdiction item){
        if (item.getResponseStatus().getResultcode() == 0) {
            if (item.getMenu_list() != null && item.getMenu_list().size() > 0) {
                boolean isHasJurisdiction = false;
                for (int i = 0; i < item.getMenu_list().size(); i++) {
                    if (5 == item.getMenu_list().get(i).getMenu_id()) {
                        isHasJurisdiction = true;
                        break;
                    }
                }
                if (isHasJurisdiction) {
                    // The argument order is reversed from the phone path: logged-in account first,
                    // child second, and isLinkChild "1".
                    linkedAccount(MyApplication.getUserInfo().getUser_id(),userID,String.valueOf(1));
                } else {
                    // The click listener dismisses the dialog through the field rather than a
                    // local variable, because a lambda cannot refer to the local it is being
                    // assigned to.
                    mNoJurisdictionDialog = new MyRemindDialog(this,view -> {
                        if (view.getId() == R.id.sure){
                            if (mNoJurisdictionDialog != null){
                                mNoJurisdictionDialog.dismiss();
                            }
                        }
                    }
                    , "孩子账号无综评权限，请确认账号输入无误，如有疑问可联系客服010-55501234处理。", "知道了", "", true);
                    mNoJurisdictionDialog.show();
                }
            } else {
                mNoJurisdictionDialog = new MyRemindDialog(this, view -> {
                    if (view.getId() == R.id.sure){
                        if (mNoJurisdictionDialog != null){
                            mNoJurisdictionDialog.dismiss();
                        }
                    }
                }, "孩子账号无综评权限，请确认账号输入无误，如有疑问可联系客服010-55501234处理。", "知道了", "", true);
                mNoJurisdictionDialog.show();
            }
        } else {
            MUtils.endnet();
            showToast(item.getResponseStatus().getMsg());
        }
    }

    private void error(Throwable e) {
        MUtils.endnet();
        showToast(e.getMessage());
    }

    private void linkedAccount(String userID, String chidOrParentID, String isLinkChild) {
        MUtils.startnet(this);
        /**
         * 关联家长时：userID = 家长ID，chidOrParentID = 当前登录用户ID；
         * 关联孩子时：userID = 当前登录用户ID，chidOrParentID = 孩子ID；
         * isLinkChild = 0 用户通过手机号关联家长，1 用户通过账号密码关联孩子
         */
        subscribeNet(ParentNet.bindingRelations(userID, chidOrParentID, isLinkChild),
                response -> accountCallback(userID, chidOrParentID, isLinkChild, response));
    }

    /**
     * Picks the id to report back from isLinkChild. With "0" it keeps userID, which is the account
     * found by phone. With "1" it takes chidOrParentID, which is the child. Any other value gives
     * an empty string.
     */
    private void accountCallback(String userID, String chidOrParentID, String isLinkChild, String response){
        String userId = userID;
        if (JsonTools.getReturnCode(response) == 0) {
            ToastUtils.showShort("已成功关联");
            // In phone mode the countdown is stopped so the button does not keep counting down
            // after a successful link.
            if (!isParent){
                if (mVerificationCountDownTimer != null){
                    mVerificationCountDownTimer.timerStop();
                }
            }

            // Worked example: a child link called with chidOrParentID "42" and isLinkChild "1"
            // skips the first comparison, matches the second, and refreshes with userId "42".
            if (!isLinkChild.equals(String.valueOf(0))) {
                if (isLinkChild.equals(String.valueOf(1))){
                    userId = chidOrParentID;
                } else {
                    userId = "";
                }
            }
            refreshChildrenInfo(userId);
        } else {
            showToastDialog(JsonTools.getReturnMsg(response));
        }
    }

    /**
     * Always reloads the logged-in user's own info with the second argument "0"; userID is used
     * only as the user_id extra of the result. In isParent mode the first entry of the returned
     * child list is saved as the current child, so that list must not be empty.
     */
    private void refreshChildrenInfo(String userID) {
        MUtils.startnet(this);
        subscribeNet(UserNet.getUserInfo(MyApplication.getUserInfo().getUser_id(), String.valueOf(0)), item -> {
            if (item.getResponseStatus().getResultCode() == 0) {
                MyApplication.saveUserInfo(item);
                if (isParent) {
                    MyApplication.saveChild(item.getParent().getChild_list().get(0));
                }
                // Opening home with NEW_TASK and CLEAR_TASK drops the whole back stack. Otherwise
                // the caller gets RESULT_OK with user_id, and the change_child_or_class preference
                // is set to true first.
                if (childListIsEmpty) {
                    Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/home");
                    postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    postcard.navigation();
                    finish();
                } else {
                    if (addChild) {
                        Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/home");
                        postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        postcard.navigation();
                        finish();
                    } else {
                        SharedPreManager.putBoolean("change_child_or_class", true);
                        Intent intent = new Intent();
                        intent.putExtra("user_id", userID);
                        setResult(RESULT_OK, intent);
                        onBackPressed();
                    }
                }
            } else {
                showToastDialog(item.getResponseStatus().getResultMsg());
            }
        });
    }

    /**
     * 显示隐私协议对话框
     */
    public void showProtocalDialog() {
        // The dialog fills the width and is sized to the display height minus 300 pixels. The sure
        // button in the inflated layout only dismisses it.
        final Dialog dialog = new Dialog(LinkedAccountActivity.this, R.style.UserDialog);
        View view = LayoutInflater.from(LinkedAccountActivity.this).inflate(R.layout.layout_protocal_regist, null);
        int height = this.getWindowManager().getDefaultDisplay().getHeight();
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height - 300));
        TextView sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void initCountDownTimer(final long countDownTimer) {
        // The duration and tick interval are fixed at 60000 and 1000 ms. The countDownTimer
        // parameter is only compared in onFinish.
        mVerificationCountDownTimer = new VerificationCountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetVerificationCode.setEnabled(false);
                mGetVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.change_phone_number));
                // Adding 15 ms absorbs ticks that arrive slightly early. For example, 58990 ms
                // remaining gives 59005 / 1000 = 59 rather than 58, so the label reads 60, 59, and
                // so on without skipping a number.
                mGetVerificationCode.setText(String.format(getString(R.string.verification_countdown_timer), String.valueOf((millisUntilFinished + 15) / 1000)));
            }

            @Override
            public void onFinish() {
                mGetVerificationCode.setEnabled(true);
                mGetVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.btn_main));
                mGetVerificationCode.setText(getString(R.string.getcomfirm_btn));
                // initView passes 60000, so for that call this branch does not build a new timer,
                // and the existing timer is kept for the next timerStart.
                if (countDownTimer != 60000) {
                    initCountDownTimer(countDownTimer);
                }
            }
        };
    }

    /**
     * Nothing is shown while mContext is null. Repeated messages reuse one Toast object and give
     * it a freshly inflated view each time.
     */
    private void showToastDialog(String msg) {
        if (mContext != null) {
            if (toast == null) {
                toast = new Toast(mContext);
            }
            View inflate = View.inflate(mContext, R.layout.toast_dialog_change_phone_number, null);
            TextView view = inflate.findViewById(R.id.toast_text);
            view.setText(msg);
            toast.setView(inflate);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}

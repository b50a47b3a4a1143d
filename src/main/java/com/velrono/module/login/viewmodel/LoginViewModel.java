/*
 * Drives a login screen with two modes, password and SMS code, through data-binding fields and
 * commands. Text commands copy each edit into the observable fields and recompute canLogin, which
 * needs agreement given and both fields of the current mode non-blank. The login command checks
 * network and agreement, validates input, calls LoginRepository, and hands the response bean to
 * loginSuccess. loginSuccess caches the profile through parseUserInfo, submits the privacy grant
 * and routes onward. Dialogs, toasts and toggles reach the view through the SingleLiveEvent fields
 * of UIObservable, while the mode, agreement and last user type live in private fields shared by
 * the commands.
 */
package com.velrono.module.login.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.base.mvvm.BaseViewModel;
import com.velrono.module.basic.bus.event.SingleLiveEvent;
import com.velrono.module.basic.old.BakHelper;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.LinkAccountNet;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.QGPrsBean;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.UpLogUtils;
import com.velrono.module.basic.old.UserNet;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.rxbinding.command.BindingCommand;
import com.velrono.module.basic.utils.GsonUtils;
import com.velrono.module.basic.utils.NetworkUtils;
import com.velrono.module.basic.utils.RegexUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.login.bean.UserLoginBean;
import com.velrono.module.login.config.LoginModel;
import com.velrono.module.login.config.LoginRepository;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.pushsdk.MobPush;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginViewModel extends BaseViewModel<LoginModel>{

    /**
     * Groups the event fields the view observes; they are set only from this view model's commands
     * and callbacks.
     */
    public UIObservable uiObservable=new UIObservable();


    /**
     * The password row starts visible and the code row gone, matching loginByStudentNum starting
     * true; swtichLoginTypeCommand flips both together.
     */
    public ObservableInt rlytPswVisiblity=new ObservableInt(View.VISIBLE);
    public ObservableInt rlytCodeVisiblity=new ObservableInt(View.GONE);
    /**
     * INVISIBLE keeps the row's space; only loginSuccess shows it, on result code 1014.
     */
    public ObservableInt rlytPswErrVisiblity=new ObservableInt(View.INVISIBLE);
    /**
     * The get-code button starts grey; tvLoginAccout turns it blue only for an exact mobile number
     * and back to grey for other non-empty text.
     */
    public ObservableInt tvGetCodeBg=new ObservableInt(Color.parseColor("#8a94a3"));
    public ObservableField<String> tvUserInputHint=new ObservableField<>("请输入手机号/学籍号/身份证/邮箱");
    public ObservableField<String> tvSwitchLoginType=new ObservableField<>("手机验证码登录");
    public ObservableField<String> edtUser=new ObservableField<>("");
    public ObservableField<String> edtPsw=new ObservableField<>("");
    public ObservableField<String> edtCode=new ObservableField<>("");
    public ObservableField<String> tvGetCodeTip=new ObservableField<>("获取验证码");
    /**
     * Turned off while an SMS request or the countdown runs; getSmsCode and the timer's onFinish
     * turn it back on.
     */
    public ObservableBoolean tvGetCodeEnable=new ObservableBoolean(true);
    /**
     * Cleared while an SMS code request is in flight and set again when it succeeds, fails or
     * errors.
     */
    public ObservableBoolean tvLoginClickable=new ObservableBoolean(true);
    
    private CountDownTimer countDownTimer;
    /**
     * True means password mode and false means SMS code mode; login, the text commands and
     * loginSuccess's error text all branch on it.
     */
    private boolean loginByStudentNum=true;
    /**
     * Chooses the bind-phone route over the home route in loginSuccess.
     */
    private boolean need_binding_phone=false;
    /**
     * Starts empty rather than null, so the equals calls in parseUserInfo never see null, and
     * keeps the previous success's type when a new bean carries none.
     */
    private String user_type_id="";
    /**
     * Toggled by loginMeansAgree; while false, login is refused and canLogin is forced false.
     */
    private boolean agree=false;


    public LoginViewModel(@NonNull Application application, LoginModel model) {
        super(application, model);

    }

    public BindingCommand switchRegionClickCommand =
            new BindingCommand(() -> {
                // A null value counts as false, so the first click emits true and each later click
                // emits the opposite of the last value.
                uiObservable.switchRegion.setValue(uiObservable.switchRegion.getValue() == null || !uiObservable.switchRegion.getValue());
            });


    public BindingCommand forgetPswClickCommand=new BindingCommand(()->{
        // The username is passed as typed, empty string included.
        ARouter.getInstance().build("/login/activity/forgetpassword").withString("username",edtUser.get()).navigation();
    });

    public BindingCommand loginClickCommand=new BindingCommand(()->{
        // Network is checked before agreement, so with no network the view gets netAvailable even
        // if the protocol is not agreed.
        boolean isAvailable = NetworkUtils.isNetworkAvailable(getApplication().getApplicationContext());
        if (!isAvailable) {
           uiObservable.netAvailable.setValue(false);
        }else {
            if (agree){
                login();
            }else {
                uiObservable.agreeUserAndPrivacyProtocolToast.setValue(false);
            }
        }

    });

    /**
     * Event channels from the view model to the view; for the toggle events the Boolean is the new
     * state.
     */
    public class UIObservable{
        public SingleLiveEvent<Boolean> switchRegion=new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> pswHinter=new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> netAvailable=new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> showLoginNotiDialog=new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> agreeUserAndPrivacyProtocol=new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> agreeUserAndPrivacyProtocolToast=new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> showLodingingDilaog=new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> showNetDialog=new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> canLogin=new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> administratorPrompt=new SingleLiveEvent<>();


    }


    /**
     * Stores the logged-in user's data in the caches and returns the user id.
     */
    private String parseUserInfo(String responseBodyString, String user_type) {
        // UserInfo is stored on MyApplication before any field is read, because the is_auth and
        // teacher status steps below read it back through MyApplication.getUserInfo().
        UserInfo mUserInfo = GsonUtils.fromJson(responseBodyString, UserInfo.class);
        MyApplication.saveUserInfo(mUserInfo);

        String user_id = JsonUtil.getReturnData(responseBodyString, "user_id");
        String real_name = JsonUtil.getReturnData(responseBodyString, "real_name");
        String login_phone;
        login_phone = JsonUtil.getReturnData(responseBodyString, "login_phone");
        String image_head_url;
        image_head_url = JsonUtil.getReturnData(responseBodyString, "image_head_url");
        String third_account;
        third_account = JsonUtil.getReturnData(responseBodyString, "third_account");
        String third_account_type;
        third_account_type = JsonUtil.getReturnData(responseBodyString, "third_account_type");
        String user_plus_json;
        // The role section is picked by user type: 600003 reads student, 600004 teacher, 600005
        // parent; any other type gets an empty string, whose JSONObject parse throws, leaving
        // user_plus_json_obj null and section_id empty.
        if ("600003".equals(user_type)) {
            user_plus_json = JsonUtil.getReturnData(responseBodyString, "student");
        } else if ("600004".equals(user_type)){
            user_plus_json = JsonUtil.getReturnData(responseBodyString, "teacher");
        } else if ("600005".equals(user_type)){
            user_plus_json = JsonUtil.getReturnData(responseBodyString, "parent");
        } else {
            user_plus_json = "";
        }
        JSONObject user_plus_json_obj=null;
        String section_id="";
        try {
            user_plus_json_obj = new JSONObject(user_plus_json);
            // need_binding_phone is cleared only when the login phone is empty and the third
            // account is empty or contains the given marker; otherwise it keeps its earlier value.
            if (MyTools.isNullOrAirForString(login_phone)) {
                if (MyTools.isNullOrAirForString(third_account) || third_account.contains("G430100201807")) {
                    need_binding_phone = false;
                }
            }
            // section_id comes from the role section's org object; a missing org leaves it empty.
            JSONObject org = user_plus_json_obj.optJSONObject("org");
            if (org != null) {
                section_id = org.optString("section_id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String class_info = JsonUtil.getReturnData(user_plus_json, "class_info");
        String grade_id ="";
        String class_id ="";
        // Example: with no class_info and a role section of {"grade_id":"7"}, class_id stays empty
        // and grade_id falls back to 7.
        if (!StringUtils.isTrimEmpty(class_info)) {
            class_id = JsonUtil.getReturnData(class_info, "class_id");
            grade_id = JsonUtil.getReturnData(class_info, "grade_id");
        }
        if (MyTools.isNullOrAirForString(grade_id)&&user_plus_json_obj!=null){
            grade_id=user_plus_json_obj.optString("grade_id");
        }

        String org = JsonUtil.getReturnData(user_plus_json, "org");
        // With no org, school_id is cached as empty, overwriting any value from an earlier login.
        String schoolId = StringUtils.isTrimEmpty(org) ? "" : JsonUtil.getReturnData(org, "school_id");
        CacheConfig.setMemberName("school_id", schoolId);

        CacheConfig.setMemberName("UserName", real_name);
        CacheConfig.setMemberName("quality_full_name", real_name);
        CacheConfig.setMemberName("login_phone", login_phone);
        CacheConfig.setMemberName("grade_id", grade_id);
        CacheConfig.setMemberName("section_id", section_id);
        // setUserId must run before the teacher block, which builds its cache key from
        // CacheConfig.getUserId().
        CacheConfig.setUserId(user_id);
        CacheConfig.setMemberName("USER_TYPE_ID", user_type);
        CacheConfig.setMemberName("class_id", class_id);
        CacheConfig.setMemberName("third_account", third_account);
        CacheConfig.setMemberName("third_account_type", third_account_type);

        // The student's is_auth flag is cached under the user id followed by is_auth, e.g. user 42
        // gives the key 42is_auth.
        if (user_type.equals("600003")){
            CacheConfig.setMemberName(user_id+"is_auth", ""+MyApplication.getUserInfo().getStudent().getIs_auth());
        }
        if(user_type.equals("600004")) {
            // Status starts from the stored UserInfo and is replaced by teacher.status from the
            // raw JSON read as an int, so a missing status becomes 0; a JSONException keeps the
            // UserInfo value.
            String teacher_status = MyApplication.getUserInfo().getTeacher().getStatus();
            try {
                JSONObject jsonObject = new JSONObject(responseBodyString);
                JSONObject teacherJsonObject = jsonObject.optJSONObject("teacher");
                teacher_status = "" + teacherJsonObject.optInt("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CacheConfig.setMemberName("teacher_identify_status_"+CacheConfig.getUserId(), "" +teacher_status);
        }


        // Display name and head image URL are also kept in SharedPreManager, apart from
        // CacheConfig.
        SharedPreManager.putString("user_nick_name", real_name);
        SharedPreManager.putString("user_head_img_url", image_head_url);

        return user_id;
    }

    private void loginByPassword() {
        // Failed checks hide the loading dialog and toast without calling the repository; the
        // username is trimmed before the empty check but the password is not.
        if (StringUtils.isTrimEmpty(edtUser.get())|| StringUtils.isEmpty(edtPsw.get())){
            uiObservable.showLodingingDilaog.setValue(false);
            ToastUtils.showShort("用户名或密码不能为空");
            return;
        }

        // Under six characters is rejected, so a 5-character password stops here and a 6-character
        // one proceeds.
        if (edtPsw.get().length()<6){
            uiObservable.showLodingingDilaog.setValue(false);
            ToastUtils.showShort("密码必须大于六位");
            return;
        }

        uiObservable.showLodingingDilaog.setValue(true);
        // The raw response's code is checked first; only code 0 is parsed into UserLoginBean for
        // loginSuccess, which checks the bean's own result code again, and any other code just
        // toasts the server message.
        addSub(LoginRepository.loginByPassword(edtUser.get(),edtPsw.get()).subscribe(s -> {
            if (JsonUtil.getReturnCode(s.toString()) == 0) {
                UserLoginBean userLoginBean = GsonUtils.fromJson(s.toString(), UserLoginBean.class);
                loginSuccess(userLoginBean);
            } else {
                ToastUtils.showShortSafe(JsonUtil.getReturnMsg(s.toString()));
            }
            // The dialog is hidden after each emission, on error and on completion, so every
            // outcome clears it.
            uiObservable.showLodingingDilaog.setValue(false);
        },throwable -> {
            uiObservable.showLodingingDilaog.setValue(false);
            ToastUtils.showShortSafe(throwable.getMessage());
            Log.d("LoginViewModel","janedoe:"+throwable.getMessage());
        },() -> uiObservable.showLodingingDilaog.setValue(false)));
    }

    private void login() {
        // The mode flag is flipped only by swtichLoginTypeCommand.
        if (loginByStudentNum){
            loginByPassword();
        }else {
            loginByCode();
        }
    }

    private void loginByCode(){
        // These checks leave the loading dialog alone, since it has not been shown yet on this
        // path.
        if (StringUtils.isTrimEmpty(edtUser.get())||StringUtils.isEmpty(edtCode.get())){
            ToastUtils.showShort("用户名或验证码不能为空");
            return;
        }
        // Six or more characters are sent: 12345 toasts the format error, 123456 is sent.
        if (edtCode.get().length()>=6){
            uiObservable.showLodingingDilaog.setValue(true);
            addSub(LoginRepository.loginByCode(edtUser.get(),edtCode.get())
                    .subscribe(this::loginSuccess, throwable -> {
                        uiObservable.showLodingingDilaog.setValue(false);
                        ToastUtils.showShortSafe(throwable.getMessage());
                        Log.d("LoginViewModel","janedoe:"+throwable.getMessage());
                    },()-> uiObservable.showLodingingDilaog.setValue(false)));

        }else {
            ToastUtils.showShort("验证码格式不正确");

        }
    }




    public BindingCommand parentRegisterClickCommand=new BindingCommand(()->{
        ARouter.getInstance().build("/login/activity/register").navigation();
    });

    /**
     * Opens the installed Velrono app and asks it to authorize the user information.
     */
    public BindingCommand quickLoginVelronoCommand=new BindingCommand(()->{
        String packageName = "com.velrono.web";
        // Nothing happens when the app is absent; the intent is started with startActivity, so no
        // result comes back here.
        if (BakHelper.isPkgInstalled(getApplication().getApplicationContext(), packageName)) {
            Intent intent =getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
            intent.putExtra("request_authorization_user_information", true);
            getApplication().startActivity(intent);

        }
    });

    /**
     * Switches between password login and SMS code login.
     */
    public BindingCommand swtichLoginTypeCommand =
            new BindingCommand(() -> {
        // Leaving a mode clears the username and that mode's secret field: password to code clears
        // edtPsw, code to password clears edtCode.
        if (loginByStudentNum){
            rlytCodeVisiblity.set(View.VISIBLE);
            rlytPswVisiblity.set(View.GONE);
            tvUserInputHint.set("请输入手机号");
            tvSwitchLoginType.set("帐号密码登录");
            edtUser.set("");
            edtPsw.set("");
            loginByStudentNum=false;
        }else {
            rlytCodeVisiblity.set(View.GONE);
            rlytPswVisiblity.set(View.VISIBLE);
            tvUserInputHint.set("请输入手机号/学籍号/身份证/邮箱");
            tvSwitchLoginType.set("手机验证码登录");
            edtUser.set("");
            edtCode.set("");
            loginByStudentNum=true;
        }
    });

    /**
     * canLogin is true only with agreement given, code mode active and both username and code
     * non-blank.
     */
    public BindingCommand<String> tvSmsCode =new BindingCommand<>(o -> {
        edtCode.set(o);
        if (agree){
            uiObservable.canLogin.setValue(!loginByStudentNum && !StringUtils.isTrimEmpty(edtUser.get()) && !StringUtils.isTrimEmpty(edtCode.get()));
        }else {
            uiObservable.canLogin.setValue(false);
        }
    });
    /**
     * Same rule for password mode, so typing here while in code mode always yields false.
     */
    public BindingCommand<String> tvPassWord =new BindingCommand<>(o -> {
        edtPsw.set(o);
        if (agree){
            uiObservable.canLogin.setValue(loginByStudentNum && !StringUtils.isTrimEmpty(edtUser.get()) && !StringUtils.isTrimEmpty(edtPsw.get()));
        }else {
            uiObservable.canLogin.setValue(false);
        }
        
    });
    public BindingCommand<String> tvLoginAccout =new BindingCommand<>(o -> {
        edtUser.set(o);
        // Empty text disables get-code without recoloring, an exact mobile number enables it in
        // blue, anything else disables it in grey.
        if (StringUtils.isEmpty(edtUser.get())){
            tvGetCodeEnable.set(false);
        }else {
            if (RegexUtils.isMobileExact(edtUser.get())){
                tvGetCodeBg.set(Color.parseColor("#1698ff"));
                tvGetCodeEnable.set(true);
            }else {
                tvGetCodeEnable.set(false);
                tvGetCodeBg.set(Color.parseColor("#8a94a3"));

            }
        }

        // Uses the new text o with the current mode's second field.
        if (agree){
            if (loginByStudentNum){
                uiObservable.canLogin.setValue(!StringUtils.isTrimEmpty(o) && !StringUtils.isTrimEmpty(edtPsw.get()));
            }else {
                uiObservable.canLogin.setValue(!StringUtils.isTrimEmpty(o) && !StringUtils.isTrimEmpty(edtCode.get()));
            }
        }else {
            uiObservable.canLogin.setValue(false);

        }
        
    });

    public BindingCommand pswShowSwitchOnClickCommand=new BindingCommand(()->{
        uiObservable.pswHinter.setValue(uiObservable.pswHinter.getValue()==null || !uiObservable.pswHinter.getValue());
    });


    public BindingCommand loginMeansAgree=new BindingCommand(()->{
        // Agreement flips first so canLogin below uses the new value; e.g. agreeing in password
        // mode with username and password filled emits true.
        agree=!agree;
        uiObservable.agreeUserAndPrivacyProtocol.setValue(agree);
        if (agree){
            if (loginByStudentNum){
                uiObservable.canLogin.setValue(!StringUtils.isTrimEmpty(edtUser.get()) && !StringUtils.isTrimEmpty(edtPsw.get()));
            }else {
                uiObservable.canLogin.setValue(!StringUtils.isTrimEmpty(edtUser.get()) && !StringUtils.isTrimEmpty(edtCode.get()));
            }
        }else {
            uiObservable.canLogin.setValue(false);

        }
    });

    public BindingCommand loginNotificationCommand=new BindingCommand(()->{
        uiObservable.showLoginNotiDialog.setValue(true);
    });


    public BindingCommand getCodeClickCommand =new BindingCommand(()-> {
        // Both buttons are disabled before the request so further taps cannot start parallel
        // requests; getSmsCode restores them by outcome.
        if (RegexUtils.isMobileExact(edtUser.get())){
            tvGetCodeEnable.set(false);
            tvLoginClickable.set(false);
            getSmsCode();
        }else {
            ToastUtils.showShort("您输入的手机号码格式不正确");
        }
    });


    private void getSmsCode() {
        addSub(LinkAccountNet.getSmsCode(edtUser.get(), "130003").subscribe(smsCodeEntity -> {
            String msg = smsCodeEntity.getResponseStatus().getMsg();
            // On code 0 the countdown starts and only login is re-enabled, leaving get-code off
            // until onFinish; on any other code both return at once. The server message is toasted
            // in both cases, while errors are only logged.
            if (smsCodeEntity.getResponseStatus().getResultcode() == 0) {
                startCountTimer();
                tvLoginClickable.set(true);
                ToastUtils.showShort(msg);
            } else {
                tvGetCodeEnable.set(true);
                tvLoginClickable.set(true);
                ToastUtils.showShort(msg);
            }
        },throwable -> {
            tvLoginClickable.set(true);
            tvGetCodeEnable.set(true);
            Log.d("LoginViewModel",""+throwable.getMessage());
        },() ->{
        }));
    }

    private void loginSuccess(UserLoginBean bean) {
        // On code 0 the steps run in order: record the user type, cache the profile, upload logs,
        // submit the privacy grant, then route.
        if (bean.getResponseStatus().getResultcode()==0){
            // A null type keeps the previous user_type_id instead of clearing it.
            if (bean.getUser_type_id() != null) {
                user_type_id = bean.getUser_type_id();
            }

            // administrator accounts only get a prompt and are not logged in
            if ("600008".equals(user_type_id)) {
                uiObservable.administratorPrompt.setValue(true);
                return;
            }

            // The bean is serialized back to JSON so parseUserInfo can read it with the same JSON
            // helpers used on raw responses.
            parseUserInfo(GsonUtils.toJson(bean), user_type_id);
            UpLogUtils.upLog();
            UpLogUtils.upCrashLog();

            submitPrivacyGrantResult(true);

            if (need_binding_phone) {
                ARouter.getInstance().build("/mine/activity/bindphone").withBoolean("is_start_app_check_login_phone", true).navigation();
            }else {
                ARouter.getInstance().build("/qualitygrowth/activity/home").navigation();
                // finish is called only on the home route; the bind-phone route leaves this screen
                // open.
                finish();
            }

        }else if (bean.getResponseStatus().getResultcode()==110000){
            // Code 110000 always toasts, and shows the network dialog only when the network is
            // actually unavailable.
            ToastUtils.showShort("请打开网络!");
            if (!NetworkUtils.isNetworkAvailable(getApplication())) {
                uiObservable.showNetDialog.setValue(true);
            }
        }else {

            bean.getResponseStatus().getMsg();
            // The code is compared as a string: 1014 shows the password-error row, 110001 to
            // 110003 a random error text, 1001 a message naming the wrong field by mode, and any
            // other code shows nothing.
            String resultcode = bean.getResponseStatus().getResultcode() + "";

                if (resultcode.equals("1014")) {
                   rlytPswErrVisiblity.set(View.VISIBLE);
                } else if ("110001".equals(resultcode) || "110002".equals(resultcode) || "110003".equals(resultcode)) {
                    ToastUtils.showShort(StringUtils.randonErrorInfo());
                } else if ("1001".equals(resultcode)) {
                    ToastUtils.showShort(loginByStudentNum?"账号或密码错误":"账号或验证码错误");
                }


        }

    }


    /**
     * Counts down 60 seconds before another SMS code can be requested.
     */
    private void startCountTimer() {
        // Sixty seconds in 990 ms ticks; 15 ms is added before dividing, so the first tick at
        // 60000 ms shows 60 and a tick at 58995 ms shows 59 rather than 58.
        countDownTimer = new CountDownTimer(60000, 990) {

            @Override
            public void onTick(long millisUntilFinished) {

                tvGetCodeTip.set("已发送(" + (millisUntilFinished+15) / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // After a successful send, only this re-enables get-code.
                tvGetCodeTip.set("重新发送");
                tvGetCodeEnable.set( true);
            }
        };
        countDownTimer.start();
    }

    private boolean checkQGChildPermission(List<QGPrsBean.MenuListBean.ChildMenuListBean> childMenu) {
        // Returns true when any child menu has id 5; a null list gives false, and a null entry
        // returns false at once even if an earlier entry matched.
        boolean aut = false;
        if (childMenu == null) {
            return false;
        }

        for (QGPrsBean.MenuListBean.ChildMenuListBean child_menu_bean : childMenu) {
            if (child_menu_bean == null) {
                return false;
            }

            if (child_menu_bean.getMenu_id() == 5) {
                aut = true;
            }
        }
        return aut;
    }

    private boolean checkQGPermission(List<QGPrsBean.MenuListBean> menu) {
        boolean aut = false;
        // Scans every menu without stopping early; a menu counts when its own id is 5 or any child
        // passes checkQGChildPermission.
        for (QGPrsBean.MenuListBean menu_bean : menu) {
            if (menu_bean.getMenu_id() == 5 || checkQGChildPermission(menu_bean.getChild_menu_list())) {
                aut = true;
            }
        }
        return aut;
    }

    private void bindPushDeviceToken() {
        // The user id serves as alias, device token and the device_token value sent to the server;
        // it is read from MyApplication, so parseUserInfo must have stored UserInfo first.
        MobPush.setAlias(MyApplication.getUserInfo().getUser_id());
        MobPush.setDeviceTokenByUser(MyApplication.getUserInfo().getUser_id());
        String RegistrationId = MyApplication.getUserInfo().getUser_id();
        Log.d("TAG", "" + Thread.currentThread().getId() + " RegistrationId:" + RegistrationId);

        addSub(UserNet.updateUserInfo("device_token", RegistrationId).subscribe(response -> {
            Log.d("TAG", "设备绑定成功");
        },throwable -> {
            // Errors are logged only when they carry a non-blank message.
            if (throwable!=null && !StringUtils.isTrimEmpty(throwable.getMessage())){
                Log.e("TAG", throwable.getMessage());
            }
        }));
    }

    /**
     * Submits the privacy policy grant result to MobSDK and binds the push device on success.
     */
    private void submitPrivacyGrantResult(boolean granted){
        // Push binding runs only from onComplete, so a failed submission leaves the device unbound
        // and is only logged.
        MobSDK.submitPolicyGrantResult(granted, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void aVoid) {
                Log.d("TAG","隐私协议授权结果提交：成功");
                bindPushDeviceToken();
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.d("TAG","隐私协议授权结果提交：失败");
            }
        });

    }
}

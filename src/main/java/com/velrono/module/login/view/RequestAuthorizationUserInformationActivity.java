/*
 * Shows an account that is waiting for authorization and logs into it when the user confirms.
 * onCreate reads the user id, type code, avatar URL and identity number from the launching Intent,
 * and initViews shows them with a masked identity number. The confirm button calls loginByUserId.
 * On success, parseUserInfo saves the profile to MyApplication and the caches and sets
 * need_binding_phone. The login then sends the privacy consent to the Mob SDK, which binds push
 * only after that call completes, and routes either to phone binding or to the home screen.
 */
package com.velrono.module.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.UpLogUtils;
import com.velrono.module.basic.old.UserNet;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.utils.GsonUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.login.R;
import com.velrono.module.login.config.LoginRepository;
import com.bumptech.glide.Glide;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.pushsdk.MobPush;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户授权的页面
 *
 */
public class RequestAuthorizationUserInformationActivity extends OldBaseActivity {
    /**
     * Set to true only by parseUserInfo, which runs before loginByUserId reads it. It chooses the
     * phone-binding route over the home route.
     */
    private boolean need_binding_phone = false;

    /**
     * All four are copied from Intent extras and stay null when an extra is missing. initViews
     * dereferences mUserTypeId and mUserIdentityNum without checking them.
     */
    private String mUserId;
    private String mUserTypeId;
    private String mUserAvatarUrl;
    private String mUserIdentityNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_authorization_user_information);

        if (getIntent() != null) {
            mUserId = getIntent().getStringExtra("user_id");
            mUserTypeId = getIntent().getStringExtra("user_type");
            mUserAvatarUrl = getIntent().getStringExtra("user_avatar");
            mUserIdentityNum = getIntent().getStringExtra("user_identity_number");
        }

        initViews();
    }

    private void initViews() {
        RoundedImageView userAvatarIv = findViewById(R.id.user_avatar);
        TextView userIdentityNum = findViewById(R.id.user_identity_number);
        TextView confirmAndSignUp = findViewById(R.id.confirm_and_sign_up);

        int userDefaultIcon = -1;
        // Two-step mapping from type code to placeholder: 600003 gives 0 (student), 600004 gives 2
        // (teacher) and 600005 gives 1 (parent). These match the role keys used in parseUserInfo.
        // Any other code keeps -1 and falls back to def_admin.
        switch (mUserTypeId) {
            case "600003":
                userDefaultIcon = 0;
                break;
            case "600004":
                userDefaultIcon = 2;
                break;
            case "600005":
                userDefaultIcon = 1;
                break;
        }
        int res = R.drawable.def_admin;
        switch (userDefaultIcon) {
            case 0:
                res = R.drawable.default_student_icon;
                break;
            case 1:
                res = R.drawable.default_parent_icon;
                break;
            case 2:
                res = R.drawable.default_teacher_icon;
                break;
        }

        //加载用户头像
        Glide.with(this)
                .asBitmap()
                .load(mUserAvatarUrl)
                .placeholder(res)
                .into(userAvatarIv);

        //设置用户证件号，隐藏敏感信息
        userIdentityNum.setText(mUserTypeId.equals("600003") ?
                mUserIdentityNum.substring(0, 7) + "******" + mUserIdentityNum.substring(14) :
                mUserIdentityNum.substring(0, 3) + "****" + mUserIdentityNum.substring(7));

        // The identity masking above requires a number of at least 14 characters for type 600003
        // and at least 7 otherwise, because substring throws on shorter input. An 18-character
        // number gives 7 + 6 + 4 = 17 characters, and an 11-character one gives 3 + 4 + 4 = 11.
        confirmAndSignUp.setOnClickListener(v -> loginByUserId());
    }

    /**
     * Shows the loading state through MUtils.startnet, then subscribes to the login and registers
     * the subscription with addSub. Each path clears the loading state through MUtils.endnet: the
     * error branch, the failure callback and the completion callback.
     */
    private void loginByUserId() {
        MUtils.startnet(this);
        addSub(LoginRepository.loginByUserId(mUserId)
                .subscribe(userInfoBean -> {
                    if (userInfoBean.getResponseStatus().getResultcode() == 0) {
                        // The bean is serialized back to JSON so that parseUserInfo can read it
                        // both as a UserInfo object and by raw keys. This must run first, because
                        // it fills need_binding_phone and the MyApplication user that later push
                        // binding reads.
                        parseUserInfo(GsonUtils.toJson(userInfoBean), mUserTypeId);

                        UpLogUtils.upLog();
                        UpLogUtils.upCrashLog();

                        //给MobTech的隐私协议同意
                        submitPrivacyGrantResult(true);

                        ToastUtils.showShortSafe("登录成功");

                        // On the phone-binding route this activity is not finished, so returning
                        // from that screen comes back here.
                        if (need_binding_phone) {
                            ARouter.getInstance()
                                    .build("/mine/activity/bindphone")
                                    .withBoolean("is_start_app_check_login_phone", true)
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/qualitygrowth/activity/home").navigation();
                            finish();
                        }

                    } else {
                        MUtils.endnet();
                        ToastUtils.showShortSafe(userInfoBean.getResponseStatus().getMsg());
                    }
                }, throwable -> {
                    MUtils.endnet();
                    ToastUtils.showShortSafe(throwable.getMessage());
                }, () -> MUtils.endnet()));
    }

    /**
     * Stores the logged-in profile in MyApplication, CacheConfig and SharedPreManager, and returns
     * the user id. The role sub-object is chosen by type code. Any unknown code leaves str_info
     * empty, so the role-based fields stay empty or null.
     */
    private String parseUserInfo(String userInfo, String usertype) {

        UserInfo userInfo1 = GsonUtils.fromJson(userInfo, UserInfo.class);
        MyApplication.saveUserInfo(userInfo1);

        String user_id = JsonUtil.getReturnData(userInfo, "user_id");
        String real_name = JsonUtil.getReturnData(userInfo, "real_name");
        String login_phone = JsonUtil.getReturnData(userInfo, "login_phone");
        String user_head_img_url = JsonUtil.getReturnData(userInfo, "image_head_url");
        //第三方账号信息
        String third_account = JsonUtil.getReturnData(userInfo, "third_account");
        String third_account_type = JsonUtil.getReturnData(userInfo,
                "third_account_type");

        String str_info = "";
        if ("600003".equals(usertype)) {
            str_info = JsonUtil.getReturnData(userInfo, "student");
        } else if ("600004".equals(usertype)) {
            str_info = JsonUtil.getReturnData(userInfo, "teacher");
        } else if ("600005".equals(usertype)) {
            str_info = JsonUtil.getReturnData(userInfo, "parent");
        } else {
            str_info = "";
        }

        JSONObject jsonObject = null;
        String section_id = "";
        try {
            // An empty or invalid str_info throws here, before the binding check below. In that
            // case need_binding_phone stays false and section_id stays "".
            jsonObject = new JSONObject(str_info);
            // Binding is needed only when login_phone is null or empty and the third-party account
            // is either empty or contains the given prefix.
            if (MyTools.isNullOrAirForString(login_phone) && (MyTools.isNullOrAirForString(third_account) ||
                    third_account.contains("G430100201807"))) {
                need_binding_phone = true;
            }
            JSONObject orgObject = jsonObject.optJSONObject("org");
            if (orgObject != null) {
                section_id = orgObject.optString("section_id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String class_info = JsonUtil.getReturnData(str_info, "class_info");
        String class_id = "",
                grade_id = "";
        if (class_info != null) {
            class_id = JsonUtil.getReturnData(class_info, "class_id");
            grade_id = JsonUtil.getReturnData(class_info, "grade_id");
        }
        // Falls back to a grade_id on the role object itself when class_info is absent or has no
        // grade_id.
        if (MyTools.isNullOrAirForString(grade_id) && jsonObject != null) {
            grade_id = jsonObject.optString("grade_id");
        }

        CacheConfig.setMemberName("school_id", JsonUtil.getReturnData(JsonUtil.getReturnData(str_info, "org"), "school_id"));
        CacheConfig.setMemberName("UserName", real_name);
        CacheConfig.setMemberName("quality_full_name", real_name);
        CacheConfig.setMemberName("login_phone", login_phone);
        CacheConfig.setMemberName("grade_id", grade_id);
        CacheConfig.setMemberName("section_id", section_id);
        //user_id 存储
        CacheConfig.setUserId(user_id);
        CacheConfig.setMemberName("USER_TYPE_ID", usertype);
        CacheConfig.setMemberName("class_id", class_id);
        CacheConfig.setMemberName("third_account", third_account);
        CacheConfig.setMemberName("third_account_type", third_account_type);
        // Only students get the auth flag, stored under a key prefixed with their user id, and
        // only teachers get the verification status.
        if (usertype.equals("600003")) {
            CacheConfig.setMemberName(user_id + "is_auth", "" + MyApplication.getUserInfo().getStudent().getIs_auth());
        }
        if (usertype.equals("600004")) {
            //教师认证状态
            String status = MyApplication.getUserInfo().getTeacher().getStatus();
            try {
                // Replaces the status read from the stored UserInfo with the integer status from
                // the raw teacher JSON. A JSONException leaves the stored value in place.
                status = "" + new JSONObject(userInfo).optJSONObject("teacher").optInt("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CacheConfig.setMemberName("teacher_identify_status_" + CacheConfig.getUserId(), "" + status);
        }
        SharedPreManager.putString("user_nick_name", real_name);
        SharedPreManager.putString("user_head_img_url", user_head_img_url);

        return user_id;
    }

    /**
     * 给出MobTech提交隐私协议结果
     *
     * @param agree 是否同意隐私协议
     */
    private void submitPrivacyGrantResult(boolean agree) {
        // bindPushDeviceToken runs only from onComplete, so push binding waits until the consent
        // has been accepted. A failure is only logged.
        MobSDK.submitPolicyGrantResult(agree, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void aVoid) {
                Log.d("TAG", "隐私协议授权结果提交：成功");

                bindPushDeviceToken();
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.d("TAG", "隐私协议授权结果提交：失败");
            }
        });
    }

    private void bindPushDeviceToken() {
        //绑定MobTech推送服务
        MobPush.setAlias(MyApplication.getUserInfo().getUser_id());
        MobPush.setDeviceTokenByUser(MyApplication.getUserInfo().getUser_id());
        Log.d("TAG", Thread.currentThread().getId() + " " + "RegistrationId:" + MyApplication.getUserInfo().getUser_id());

        //通知服务端
        addSub(UserNet.updateUserInfo("device_token", MyApplication.getUserInfo().getUser_id())
                .subscribe(response -> Log.d("TAG", "设备绑定成功"), throwable -> {
                    // Errors are logged only when they carry a non-blank message. A failed server
                    // update does not affect the login.
                    if (throwable != null && !StringUtils.isTrimEmpty(throwable.getMessage())) {
                        Log.e("TAG", throwable.getMessage());
                    }
                }));
    }


    @Override
    public void onBackPressed() {
        // Opens LoginActivity before the default back handling finishes this screen, so going back
        // leads to the login page instead of the previous task entry.
        startActivity(new Intent(this, LoginActivity.class));
        super.onBackPressed();
    }
}

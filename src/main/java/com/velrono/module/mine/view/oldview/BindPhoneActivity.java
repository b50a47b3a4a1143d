/*
 * Binds a phone number to the current account through an SMS code. Typing a phone number that
 * matches an 11-digit pattern starting with 1 enables the send-code button. PostRegTask requests
 * the code, and on success it starts the resend countdown and sets isCanUse. The submit click
 * checks the inputs and then runs PostTask, which posts the code and phone. On success PostTask
 * either opens the home screen and posts BindSuccessObj, or returns result 10025, depending on
 * is_start_app_check_login_phone. The same flag decides whether going back just returns 10015 or
 * runs BindingCIDTask, which clears cached user data and sends the user to the login screen.
 */
package com.velrono.module.mine.view.oldview;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CountDownButtonHelper;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.Regex;
import com.velrono.module.basic.old.StudentsBean;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.mine.R;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.util.HashMap;

/**
 * 绑定手机号界面
 * <p/>
 * 绑定成功结果码为10025，返回时为10015
 */
public class BindPhoneActivity extends OldBaseActivity {

    private TextView topText;
    public Button login_back;
    private EditText findpwd_userphone;
    private EditText findpwd_usercode;
    public Button btn_time;
    /**
     * The user_img_* fields hold the phone_icon drawables and the phone_* fields hold the
     * userpwd_icon drawables; the onFocusChangeListener below swaps between the two variants.
     */
    private Drawable user_img_icon;
    private Drawable user_img_icon1;
    private Drawable phone_icon;
    private Drawable phone_icon1;
    private Button btn_findpwd_submit;
    private String smsCode;
    private String phone;
    private BufferDialog dialog;
    private HttpConnection myclient;
    private Gson gson;
    /**
     * Reused for each validation message sent to handler from the click listener; a new Message is
     * created every time.
     */
    private Message msg;
    /**
     * These three arg1 values are distinct and are matched in handler to pick which toast to show.
     */
    public final int nofullMessage = 110;    //请正确输入手机号码
    public final int noSMSMessage = 111;     //验证码不完整
    public final int sMSMessageNotUseful = 100;  //验证码验证失败
    /**
     * Becomes true only after PostRegTask gets result code 0 and is never set back to false, so
     * submitting is blocked until a code has been sent at least once.
     */
    private boolean isCanUse = false;  //验证码是否有效
    /**
     * Read from the launching intent; true means the screen was opened at startup to check the
     * login phone, which changes the header, the back behaviour and what happens after a
     * successful bind.
     */
    private boolean is_start_app_check_login_phone;//是否在app启动时检获登录手机号是否为正确手机号
    private CacheConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        init();
    }

    public void init() {
        is_start_app_check_login_phone = getIntent().getBooleanExtra("is_start_app_check_login_phone", false);
        config = new CacheConfig(BindPhoneActivity.this);
        myclient = new HttpConnection();
        gson = new Gson();
        dialog = new BufferDialog(BindPhoneActivity.this, getResources().getString(R.string.dialog_text));

        topText = (TextView) this.findViewById(R.id.top_text);
        topText.setText("绑定手机");

        login_back = (Button) this.findViewById(R.id.top_left);
        // In startup-check mode the reminder text is shown and the title is padded instead of
        // revealing the back layout.
        if (is_start_app_check_login_phone) {
            topText.setPadding(MyTools.dip2px(this, 10.0F), 0, 0, 0);
            findViewById(R.id.bind_remind_text).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_top_left).setVisibility(View.VISIBLE);
            findViewById(R.id.bind_remind_text).setVisibility(View.GONE);
        }
        login_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                onBackPressed();
            }
        });
        findpwd_userphone = (EditText) this.findViewById(R.id.findpwd_userphone);
        findpwd_usercode = (EditText) this.findViewById(R.id.findpwd_usercode);
        setEdittextInputFilterEmoji(findpwd_usercode);
        btn_time = (Button) this.findViewById(R.id.btn_time);
        btn_time.setOnClickListener(click);
        btn_findpwd_submit = (Button) this.findViewById(R.id.btn_findpwd_submit);
        btn_findpwd_submit.setOnClickListener(click);

        user_img_icon = getResources().getDrawable(R.drawable.phone_icon);
        // setCompoundDrawables uses the drawable's own bounds, so bounds are set here from the
        // minimum size, or the icons would not be drawn.
        user_img_icon.setBounds(0, 0, user_img_icon.getMinimumWidth(), user_img_icon.getMinimumHeight());
        user_img_icon1 = getResources().getDrawable(R.drawable.phone_icon1);
        user_img_icon1.setBounds(0, 0, user_img_icon1.getMinimumWidth(), user_img_icon1.getMinimumHeight());

        phone_icon = getResources().getDrawable(R.drawable.userpwd_icon);
        phone_icon.setBounds(0, 0, phone_icon.getMinimumWidth(), phone_icon.getMinimumHeight());
        phone_icon1 = getResources().getDrawable(R.drawable.userpwd_icon1);
        phone_icon1.setBounds(0, 0, phone_icon1.getMinimumWidth(), phone_icon1.getMinimumHeight());

        //输入框焦点触发事件，实现输入框获取焦点时，字体变亮
        findpwd_userphone.setOnFocusChangeListener(onFocusChangeListener);
        findpwd_usercode.setOnFocusChangeListener(onFocusChangeListener);

        //为输入框添加监听，当内容发生变化时，触发该方法
        findpwd_userphone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String phone = findpwd_userphone.getText().toString().trim();
                // Example: "13800000000" enables btn_time and turns it blue, while "1380000000"
                // (10 digits) or an empty field disables it and greys it.
                if (MyTools.isNullOrAirForString(phone)) {
                    btn_time.setClickable(false);
                    btn_time.setTextColor(getResources().getColor(R.color.third_text_color));
                } else {
                    boolean State = Regex.checkString(phone, "^1\\d{10}$");
                    if (State) {
                        btn_time.setClickable(true);
                        btn_time.setTextColor(getResources().getColor(R.color.match_light_blue_color));
                    } else {
                        btn_time.setClickable(false);
                        btn_time.setTextColor(getResources().getColor(R.color.third_text_color));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 点击时候的事件处理
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vid = v.getId();
            if (vid == R.id.btn_time) {
                phone = findpwd_userphone.getText().toString().trim();
                // The same 11-digit pattern is checked again because the field may have changed
                // since the button was enabled.
                if (Regex.checkString(phone, "^1\\d{10}$")) {
                    new PostRegTask().execute("");
                } else {
                    Toast.makeText(BindPhoneActivity.this, R.string.input_phone, Toast.LENGTH_SHORT).show();
                }
            } else if (vid == R.id.btn_findpwd_submit) {
                phone = findpwd_userphone.getText().toString().trim();
                smsCode = findpwd_usercode.getText().toString().trim();
                // Checks run in order: an empty phone, then an empty code, then whether a code was
                // ever sent, and each failure sends its own arg1 to handler.
                if (MyTools.isNullOrAirForString(phone)) {
                    msg = new Message();
                    msg.arg1 = nofullMessage;
                    handler.sendMessage(msg);
                } else if (MyTools.isNullOrAirForString(smsCode)) {
                    msg = new Message();
                    msg.arg1 = noSMSMessage;
                    handler.sendMessage(msg);
                } else {
                    if (isCanUse) {
                        // The dialog is dismissed in PostTask.onPostExecute once the request
                        // returns.
                        dialog.show();
                        new PostTask().execute("");
                    } else {
                        msg = new Message();
                        msg.arg1 = sMSMessageNotUseful;
                        handler.sendMessage(msg);
                    }
                }
            }
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message dismisses the loading dialog first, even the validation messages sent
            // while no dialog is showing.
            dialog.dismiss();
            switch (msg.arg1) {
                case nofullMessage:
                    Toast.makeText(BindPhoneActivity.this, R.string.nophone_pwd, Toast.LENGTH_SHORT).show();
                    break;
                case noSMSMessage:
                    Toast.makeText(BindPhoneActivity.this, R.string.nocheck_pwd, Toast.LENGTH_SHORT).show();
                    break;
                case sMSMessageNotUseful:
                    Toast.makeText(BindPhoneActivity.this, R.string.plecheck_pd, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // A normal launch returns 10015 to the caller, while startup-check mode cannot simply
        // close and instead runs BindingCIDTask to log out.
        if (!is_start_app_check_login_phone) {
            setResult(10015, new Intent());
            finish();
        } else {
            // Pairs with MUtils.endnet in BindingCIDTask.onPostExecute, which runs whatever the
            // result is.
            MUtils.startnet(mContext);
            new BindingCIDTask().execute("");
        }
    }

    /**
     * 输入框焦点切换时的监听
     * <p>
     * 实现动画效果：图标对应输入框的字体变亮
     */
    View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            int vid = v.getId();
            // The focused field gets one icon variant and the other field gets the alternate
            // variant, so exactly one of the two is highlighted.
            if (vid == R.id.findpwd_userphone) {
                findpwd_userphone.setCompoundDrawables(user_img_icon, null, null, null);
                findpwd_usercode.setCompoundDrawables(phone_icon1, null, null, null);
            } else if (vid == R.id.findpwd_usercode) {
                findpwd_userphone.setCompoundDrawables(user_img_icon1, null, null, null);
                findpwd_usercode.setCompoundDrawables(phone_icon, null, null, null);
            }
        }
    };


    class PostTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            CacheConfig config = new CacheConfig(BindPhoneActivity.this);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sms_code", smsCode);
            map.put("binding_phone", phone);

            String json = JsonUtil.toJson(map);
            // The body is JSON built from sms_code and binding_phone and is posted to the
            // user/binding_phone path on HOME_URL, with the cached user id.
            return myclient.taskPost(BindPhoneActivity.this, URLConfig.HOME_URL, "user/binding_phone",
                    json, CacheConfig.getUserId());
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // A null or empty result is treated as a network interruption; otherwise it is parsed
            // as StudentsBean and responseStatus.resultcode decides success.
            if (result != null && !result.equals("")) {

                StudentsBean data = gson.fromJson(result, StudentsBean.class);
                if (data.responseStatus.resultcode == 0) {
                    // The bound phone is cached under login_phone before either exit path.
                    CacheConfig.setMemberName("login_phone", phone);
                    if (is_start_app_check_login_phone) {//启动时检查手机号的情况：绑定后进入首页并发送绑定成功事件
                        CacheConfig.getMemberName("USER_TYPE_ID");

                        ARouter.getInstance().build("/qualitygrowth/activity/home").navigation();
                        // Subscribers to BindSuccessObj on RxBus are told about the bind after the
                        // home screen has been requested.
                        RxBus.get().post(new BindSuccessObj());
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("phonenumber", phone);
                        // The caller receives the bound number in the phonenumber extra together
                        // with result 10025.
                        setResult(10025, intent);
                    }
                    finish();
                } else {
                    // Any non-zero resultcode shows the server's responseStatus.msg and keeps the
                    // screen open.
                    Toast.makeText(BindPhoneActivity.this, data.responseStatus.msg, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(BindPhoneActivity.this, R.string.internet_interrupt, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取验证码
     */
    class PostRegTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            CacheConfig config = new CacheConfig(BindPhoneActivity.this);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("message_identify_type", "130001");
            map.put("login_phone", phone);
            String json = JsonUtil.toJson(map);
            try {
                // Any exception is printed and turned into an empty-string result instead of null.
                return myclient.HttpPost(BindPhoneActivity.this, URLConfig.USER_GETSMSCODE_URL, json, CacheConfig.getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            int code = JsonUtil.getReturnCode(result);
            // Code 0 means the SMS was sent, code 1012 has its own toast, and any other code shows
            // the msg field nested inside responseStatus.
            if (code == 0) {
                // The countdown runs on btn_time with "重新发送" as its label text; the finish
                // listener does nothing.
                CountDownButtonHelper helper = new CountDownButtonHelper(btn_time, "重新发送", 60, 1);
                helper.setOnFinishListener(() -> {
                });
                helper.start();
                // This is the only place isCanUse becomes true, which lets the submit click reach
                // PostTask.
                isCanUse = true;
                btn_findpwd_submit.setClickable(true);
                btn_findpwd_submit.setPadding(0, 0, 0, 0);
                Toast.makeText(BindPhoneActivity.this, R.string.post_success_txt, Toast.LENGTH_SHORT).show();
            } else if (code == 1012) {
                Toast.makeText(BindPhoneActivity.this, R.string.post_noregist_txt, Toast.LENGTH_SHORT).show();
            } else {
                String beanData = JsonUtil.getReturnData(result, "responseStatus");
                String msgString = JsonUtil.getReturnData(beanData, "msg");
                Toast.makeText(BindPhoneActivity.this, msgString, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Empty marker type posted on RxBus after a startup-check bind succeeds.
     */
    public static class BindSuccessObj {
    }

    class BindingCIDTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection myConnection = new HttpConnection();
            CacheConfig config = new CacheConfig(BindPhoneActivity.this);
            HashMap<String, String> map = new HashMap<>();
            map.put("upkey", "device_token");
            // The value is the first argument passed to execute; onBackPressed passes an empty
            // string.
            map.put("upvalue", params[0]);
            map.put("userId", CacheConfig.getUserId());
            String json = JsonTools.toJson(map);
            // Posts upkey, upvalue and userId as JSON to user/updateUserInfo.json on HOME_URL1.
            return myConnection.taskPost(BindPhoneActivity.this, URLConfig.HOME_URL1, "user/updateUserInfo.json", json, CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            MUtils.endnet();
            // A null result or a non-zero code does nothing beyond MUtils.endnet, so the user
            // stays on this screen.
            if (result != null) {
                int resultcode = JsonUtil.getReturnCode(result);
                if (resultcode == 0) {
                    MyApplication.backLogin();
                    CacheConfig config = new CacheConfig(BindPhoneActivity.this);
                    // The user id is read before the userId entry is removed because the per-user
                    // reminder key below needs it.
                    String userId = config.getUserId();
                    Log.e(TAG, userId);
                    config.Remove("userId");
                    CacheConfig.Remove("HEAD_IMAGE");
                    CacheConfig.Remove("UserName");
                    CacheConfig.Remove("USER_TYPE_ID");
                    SharedPreferences.Editor editor = new CacheConfig(BindPhoneActivity.this).getSettings().edit();
                    // Example: for user id 42 the key becomes "do_not__remind_join_no_school42",
                    // which is reset to false.
                    editor.putBoolean("do_not__remind_join_no_school" + userId, false);
                    editor.apply();
                    try {
                        NotificationManager notifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // Cancels the notification with id 1; any exception from the service is
                        // printed and does not stop the logout.
                        notifyManager.cancel(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MyApplication.getInstance().finishMainActivity();

                    //跳转登录界面
                    ARouter.getInstance().build("/login/activity/login").navigation();
                    finishAllActivity();
                }

            }
        }
    }
}

/*
 * Drives the settings screen: it wires each row to a navigation target, shows the linked
 * third-party accounts and the cache size, and handles cache clearing, logout and account
 * deletion. Logout and a successful deletion share one path: BindingCIDTask posts a device_token
 * update in the background and, only when the server returns code 0, clears cached user data and
 * restarts at the login screen. An eye-light choice in ListDialog comes back as an RxBus event
 * handled by collectStatusChange, so the activity stays registered on RxBus from onCreate until
 * onDestroy. userSetting is read to preselect options and saved after each choice and again on
 * destroy.
 */
package com.velrono.module.mine.view.oldview;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.BaseItem;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.ClarityItem;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.ListDialog;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.NormalItemView;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.StudyBaseTopBarActivity;
import com.velrono.module.basic.old.URLCommonConfig;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UserNet;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.utils.FileUtils;
import com.velrono.module.basic.utils.SPUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;
import com.velrono.module.mine.R2;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class NewSettingsActivity extends StudyBaseTopBarActivity {
    private final String ZERO_CACHE_TEXT = "";
    /**
     * Filled in initCircleAndLightItems with itemType 10 for this list and 11 for lightItems;
     * collectStatusChange uses that type to pick which list to re-mark.
     */
    private final ArrayList<ClarityItem> circleItems = new ArrayList<>();
    private final ArrayList<ClarityItem> lightItems = new ArrayList<>();
    @BindView(R2.id.item_view_push_notify)
    NormalItemView item_view_push_notify;
    @BindView(R2.id.item_view_account_safe)
    NormalItemView item_view_account_safe;
    @BindView(R2.id.item_view_about)
    NormalItemView item_view_about;
    @BindView(R2.id.item_view_clear_cache)
    NormalItemView item_view_clear_cache;
    @BindView(R2.id.item_view_user_agreement)
    NormalItemView item_view_user_agreement;
    @BindView(R2.id.item_view_user_policy)
    NormalItemView item_view_user_policy;
    @BindView(R2.id.item_view_unregister_account)
    NormalItemView item_view_unregister_account;
    @BindView(R2.id.item_light_eye)
    NormalItemView item_light_eye;
    @BindView(R2.id.txt_logout)
    TextView txt_logout;
    private UserInfo userInfo;
    private MyRemindDialog unregisterDialog;
    /**
     * Cache directory resolved in initData; the clear-cache click reads it, so initData must run
     * before that click can work.
     */
    private File file;
    private ListDialog listDialog;
    protected boolean launchSystemPermisson = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registration lets collectStatusChange receive ListDialog selections; onDestroy undoes
        // it, otherwise the bus would keep a reference to the finished activity.
        RxBus.get().register(this);
    }

    @Override
    protected void initAllMembersView(Bundle bundle) {
        super.initAllMembersView(bundle);
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
        // Saves the latest userSetting, so choices persist when the screen closes even if no event
        // saved them.
        SharedPreManager.putObject("key_user_setting", userSetting);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_new_settings;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume, so changes made in screens opened from here show on return.
        userInfo = MyApplication.getUserInfo();
        StringBuffer account = new StringBuffer();
        if (userInfo.getThird_vx() == 1) {
            account.append("微信、");
        }
        if (userInfo.getThird_wb() == 1) {
            account.append("微博、");
        }
        if (userInfo.getThird_qq() == 1) {
            account.append("QQ、");
        }
        // With no binding the describe text is left unchanged. Example: WeChat and QQ bound gives
        // "已绑定微信、QQ、"; substring drops the trailing separator and "账号" is appended.
        if (account.length() > 0) {
            String res = "已绑定" + account.toString();
            String describe = res.substring(0, res.length() - 1) + "账号";
            item_view_account_safe.setDescribe(describe);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        item_view_push_notify.setOnClickListener(v -> {
            ARouter.getInstance().build("/mine/activity/pushsetting").navigation();
        });
        item_view_account_safe.setOnClickListener(v -> {
            ARouter.getInstance().build("/mine/activity/accountsafe").navigation();
        });
        item_view_clear_cache.setOnClickListener(v -> {
            // Deletes the cache directory contents on the UI thread, then shows the zero-cache
            // text without measuring the size again.
            FileUtils.delDir(file.toString(), true);
            item_view_clear_cache.setDescribe(ZERO_CACHE_TEXT);
            showToast("缓存已清除");
        });
        item_view_user_agreement.setOnClickListener(v -> {
            ARouter.getInstance().build("/mine/activity/showh5").withString("url", "https://portal.example/common/userAgreement").navigation();
        });
        item_view_user_policy.setOnClickListener(v -> {
            ARouter.getInstance().build("/mine/activity/showh5").withString("url", URLCommonConfig.WEB_IP + "/common/privacyAgreement").navigation();
        });
        item_view_about.setOnClickListener(v -> {
            ARouter.getInstance().build("/mine/activity/about").navigation();
        });
        item_view_unregister_account.setOnClickListener(v -> {
            // The R.id.done button starts account deletion; R.id.sure only closes the dialog.
            unregisterDialog = new MyRemindDialog(this, v1 -> {
                if (v1.getId() == R.id.done) {
                    if (unregisterDialog != null) {
                        unregisterDialog.dismiss();
                    }
                    unregisterUserAccount();
                } else if (v1.getId() == R.id.sure) {
                    if (unregisterDialog != null) {
                        unregisterDialog.dismiss();
                    }
                }
            }, "是否确认注销账号？注销成功后将不再提供相关服务。", "取消", "确定", false);
            unregisterDialog.show();
            unregisterDialog.setLeftButtonColor(ContextCompat.getColor(this, R.color.main_color));
            unregisterDialog.setRightButtonColor(ContextCompat.getColor(this, R.color.gray));
        });
        txt_logout.setOnClickListener(v -> {
            //切换用户取消名单
            MyApplication.mSkipInfoValidationList.clear();
            // Same sequence as a successful deletion in unregisterUserAccount; MUtils.startnet
            // here is paired with MUtils.endnet in BindingCIDTask.onPostExecute.
            MUtils.startnet(this);
            BindingCIDTask bindingCIDTask = new BindingCIDTask();
            SharedPreManager.putBoolean("need_guide", false);
            SharedPreManager.putString("send_answer_email", "");
            // The argument becomes param[0], which doInBackground sends as the device_token value.
            bindingCIDTask.execute("");
        });
        item_light_eye.setOnClickListener(v -> {
            // A new dialog is built on every click and filled with lightItems; the selection
            // returns through RxBus to collectStatusChange, which dismisses it.
            listDialog = new ListDialog(this);
            listDialog.setData(lightItems);
            listDialog.setTitle("护眼亮度");
            if (listDialog != null && !listDialog.isShowing()) {
                listDialog.show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
        file = new File(Environment.getExternalStorageDirectory().toString() + URLConfig.COMM_ImagesDirPath);
        // A non-empty size string is shown as is; otherwise the zero-cache text is used.
        if (!TextUtils.isEmpty(FileUtils.getDirSize(file))) {
            item_view_clear_cache.setDescribe(FileUtils.getDirSize(file));
        } else {
            item_view_clear_cache.setDescribe(ZERO_CACHE_TEXT);
        }
        initCircleAndLightItems();
    }

    private void initCircleAndLightItems() {
        // Without a saved userSetting both lists stay empty, so the light dialog shows no options
        // and collectStatusChange returns early for types 10 and 11.
        if (null == userSetting) {
            return;
        }
        ClarityItem m15 = new ClarityItem();
        m15.name = "15分钟";
        m15.itemType = 10;
        circleItems.add(m15);

        ClarityItem m30 = new ClarityItem();
        m30.name = "30分钟";
        m30.itemType = 10;
        circleItems.add(m30);

        ClarityItem m45 = new ClarityItem();
        m45.name = "45分钟";
        m45.itemType = 10;
        circleItems.add(m45);

        ClarityItem m60 = new ClarityItem();
        m60.name = "60分钟";
        m60.itemType = 10;
        circleItems.add(m60);

        // Checks only the option whose name equals the saved value; for example eyeCircle "30分钟"
        // checks m30 alone, and a value matching no name checks none.
        for (ClarityItem item : circleItems) {
            item.isCheck = item.name.equals(userSetting.eyeCircle);
        }

        ClarityItem m10 = new ClarityItem();
        m10.name = "10%";
        m10.itemType = 11;
        lightItems.add(m10);

        ClarityItem m20 = new ClarityItem();
        m20.name = "20%";
        m20.itemType = 11;
        lightItems.add(m20);

        ClarityItem m30L = new ClarityItem();
        m30L.name = "30%";
        m30L.itemType = 11;
        lightItems.add(m30L);

        for (ClarityItem item : lightItems) {
            item.isCheck = item.name.equals(userSetting.eyeLight);
        }
    }

    // 注销账号
    private void unregisterUserAccount() {
        MUtils.startnet(this);
        // Result code 0 runs the logout sequence, so a deleted account ends at the login screen;
        // any other code or an error ends loading and toasts the server or exception message.
        addSub(UserNet.unregisterUserAccount(MyApplication.getUserInfo().getUser_id(),
                MyApplication.getUserInfo().getUser_type_id(), 1)
                .subscribe(responseStatus -> {
                    if (responseStatus.getResultcode() == 0) {
                        //切换用户取消名单
                        MyApplication.mSkipInfoValidationList.clear();
                        MUtils.startnet(this);
                        BindingCIDTask bindingCIDTask = new BindingCIDTask();
                        SharedPreManager.putBoolean("need_guide", false);
                        SharedPreManager.putString("send_answer_email", "");
                        bindingCIDTask.execute("");
                    } else {
                        MUtils.endnet();
                        ToastUtils.showShortSafe(responseStatus.getMsg());
                    }
                }, throwable -> {
                    MUtils.endnet();
                    ToastUtils.showShortSafe(throwable.getMessage());
                }, () -> {
                    MUtils.endnet();
                }));
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void collectStatusChange(BaseItem item) {
        if (item.itemType == 10) {
            if (null == circleItems || circleItems.isEmpty() || null == item) {
                return;
            }
            for (ClarityItem item1 : circleItems) {
                // For example picking "20%" leaves only the 20% option checked; an option with an
                // empty name is never checked.
                item1.isCheck = !TextUtils.isEmpty(item1.name) && item.name.equals(item1.name);
            }
        } else if (item.itemType == 11) {
            if (null == lightItems || lightItems.isEmpty() || null == item) {
                return;
            }
            for (ClarityItem item1 : lightItems) {
                item1.isCheck = !TextUtils.isEmpty(item1.name) && item.name.equals(item1.name);
            }
            try {
                item_light_eye.setDescribe(item.name);
                userSetting.eyeLight = item.name;
            } catch (Exception e) {
                e.printStackTrace();
            }
            SharedPreManager.putBoolean("key_setting_choice_bright", true);
        }
        SharedPreManager.putObject("key_user_setting", userSetting);
        if (null != listDialog && listDialog.isShowing()) {
            listDialog.dismiss();
        }
    }

    @Override
    protected String getTitleDisplay() {
        return "设置";
    }

    /**
     * Sends the device_token update off the UI thread and, on success, signs the user out locally
     * and opens the login screen.
     */
    class BindingCIDTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... param) {
            HttpConnection httpConnection = new HttpConnection();
            // Constructed before the static CacheConfig.getUserId calls below; the instance itself
            // is not kept.
            new CacheConfig(NewSettingsActivity.this);
            HashMap<String, String> parsm = new HashMap<>();
            parsm.put("upkey", "device_token");
            parsm.put("upvalue", param[0]);
            parsm.put("userId", CacheConfig.getUserId());
            // The posted body is the JSON of upkey, upvalue and userId; the returned string is
            // parsed in onPostExecute.
            return httpConnection.taskPost(NewSettingsActivity.this, URLConfig.HOME_URL1, "user/updateUserInfo.json", JsonTools.toJson(parsm),
                    CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            MUtils.endnet();
            // A null result or a nonzero return code only ends loading, leaving the user on this
            // screen still signed in.
            if (result != null) {
                int res = JsonUtil.getReturnCode(result);
                if (res == 0) {
                    MyApplication.backLogin();
                    CacheConfig cache = new CacheConfig(NewSettingsActivity.this);
                    // userId is read before its key is removed, because it suffixes the per-user
                    // remind flag reset below.
                    String userId = CacheConfig.getUserId();
                    Log.e(TAG, userId);
                    CacheConfig.Remove("userId");
                    CacheConfig.Remove("HEAD_IMAGE");
                    CacheConfig.Remove("UserName");
                    CacheConfig.Remove("USER_TYPE_ID");
                    cache.getSettings().edit().putBoolean("do_not__remind_join_no_school" + userId, false).apply();

                    SPUtils.getInstance().put("key_hadpermisson", false);
                    try {
                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        // Cancels notification id 1; a failure here is printed and does not stop
                        // the logout.
                        notificationManager.cancel(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                    // CLEAR_TASK with NEW_TASK makes login the only activity in a fresh task, so
                    // Back cannot return to signed-in screens.
                    ARouter.getInstance().build("/login/activity/login")
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                }
            }
        }
    }

}

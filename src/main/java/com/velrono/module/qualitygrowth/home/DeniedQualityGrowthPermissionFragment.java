/*
 * Offers support contacts and a way back to login inside QualityGrowthHomeActivity. initView looks
 * up the text views, fills a region hint and routes taps to onClick. onClick dials one of two
 * hotline numbers, opens a group link in an installed messaging app, calls back into the host,
 * opens a help page through ARouter, or starts BindingCIDTask. That task posts a user-info update
 * in the background and, when the return code is 0, clears cached user data, resets flags, cancels
 * a notification, opens login and finishes the host, so the host must be a
 * QualityGrowthHomeActivity.
 */
package com.velrono.module.qualitygrowth.home;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.utils.SPUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;

import java.util.HashMap;

public class DeniedQualityGrowthPermissionFragment extends OldBaseFragment implements View.OnClickListener {
    private View mView;
    private Context mContext;
    private TextView mPhoneNumberOne;
    private TextView mPhoneNumberTwo;
    private TextView mTelephoneCallOne;
    private TextView mTelephoneCallTwo;
    private TextView mExchangeGroupNumber;
    private TextView mAddExchangeGroup;
    private TextView mGoToIntro;
    private TextView mGoToHelpCenter;
    private TextView mRegionHint;
    private TextView mReturnToLogin;
    private boolean isTeacher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mView, so a later onCreateView returns the same view
        // without inflating it or wiring its listeners again.
        if(mView == null) {
            mView = inflater.inflate(R.layout.fragment_denied_quality_growth_permission, container, false);
            ButterKnife.bind(mView);
            initView();
        }
        return mView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // This cast throws ClassCastException if the fragment is attached to any other activity,
        // and onClick and the task rely on the same cast.
        isTeacher = ((QualityGrowthHomeActivity)context).isTeacherType();
    }


    /**
     * Returns true only when the package manager knows the package; null or empty names return
     * false without asking. The GET_UNINSTALLED_PACKAGES flag also matches packages that were
     * uninstalled but kept their data.
     */
    public static boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void initView() {
        mPhoneNumberOne = (TextView) mView.findViewById(R.id.phone_number_one);
        mPhoneNumberTwo = (TextView) mView.findViewById(R.id.phone_number_two);
        mTelephoneCallOne = (TextView) mView.findViewById(R.id.telephone_call_one);
        mTelephoneCallTwo = (TextView) mView.findViewById(R.id.telephone_call_two);
        mExchangeGroupNumber = (TextView) mView.findViewById(R.id.exchange_group_number);
        mAddExchangeGroup = (TextView) mView.findViewById(R.id.add_exchange_group);
        mGoToIntro = (TextView) mView.findViewById(R.id.go_to_intro);
        mGoToHelpCenter = (TextView) mView.findViewById(R.id.go_to_help_center);
        mRegionHint = (TextView) mView.findViewById(R.id.region_hint);
        mReturnToLogin = (TextView) mView.findViewById(R.id.return_to_login);

        // The value stored under this key is compared with a fixed code; only an exact match
        // selects the first region name, and a blank or any other value falls back to the second.
        String regionName = "";
        if (!StringUtils.isTrimEmpty(SharedPreManager.getString("", "")) &&
                SharedPreManager.getString("", "").equals("0477")) {
            regionName = "鄂尔多斯";
        } else {
            regionName = "邵阳";
        }

        // The chosen region name fills the placeholder in the string resource.
        mRegionHint.setText(String.format(getString(R.string.the_current_login_site_is_x_site_please_make_sure_the_site_selection_is_correct), regionName));
        mPhoneNumberOne.setOnClickListener(this);
        mPhoneNumberTwo.setOnClickListener(this);
        mTelephoneCallOne.setOnClickListener(this);
        mTelephoneCallTwo.setOnClickListener(this);
        mExchangeGroupNumber.setOnClickListener(this);
        mAddExchangeGroup.setOnClickListener(this);
        mGoToIntro.setOnClickListener(this);
        mGoToHelpCenter.setOnClickListener(this);
        mReturnToLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two dial branches set intent; the other branches act directly and leave it
        // null, so the check at the end starts nothing for them.
        Intent intent = null;
        if (R.id.phone_number_one == v.getId() || R.id.telephone_call_one == v.getId()) {
            // Tapping either the number or its call button dials the same hotline; ACTION_DIAL
            // only opens the dialer with the number filled in, so no call permission is needed.
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.consumer_hot_line_phone_number_one)));
        } else if (R.id.phone_number_two == v.getId() || R.id.telephone_call_two == v.getId()) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.consumer_hot_line_phone_number_two)));
        } else if (R.id.go_to_intro == v.getId()) {
            ((QualityGrowthHomeActivity)mContext).toIntroduceQualityGrowth();
        }
        else if (R.id.go_to_help_center == v.getId()) {
            // Opens the help route with two extras: the module name from resources and a fixed
            // question type id.
            ARouter.getInstance()
                    .build("/mine/activity/showquestion")
                    .withString("function_module", getResources().getString(R.string.quality_evaluation))
                    .withString("question_type_id", "220019")
                    .navigation();
        }else if (R.id.return_to_login == v.getId()) {
            // MUtils.startnet is paired with MUtils.endnet in the task's onPostExecute, which runs
            // whether or not the request succeeds.
            MUtils.startnet(getContext());
            BindingCIDTask task = new BindingCIDTask();
            // These two preferences are written before the request, so they stay changed even if
            // the logout request fails.
            SharedPreManager.putBoolean("need_guide", false);
            SharedPreManager.putString("send_answer_email", "");
            // This argument becomes params[0] in doInBackground and is sent as the upvalue for
            // device_token.
            task.execute( "");

        }else if (R.id.exchange_group_number == v.getId() || R.id.add_exchange_group == v.getId()) {
            // The messaging app must be installed before the group link is tried; otherwise only a
            // toast is shown.
            if(checkApkExist(getActivity(), "com.tencent.mobileqq")) {
                joinQQGroup("gIu_qCMy7Py_qa4U8r37rR8KinTJVXI2");
            } else {
                ToastUtils.showShortSafe("请先安装并登录QQ");
            }

        }


        if (null != intent) {
            startActivity(intent);
        }
    }

    public void joinQQGroup(String key) {
        Intent intent = new Intent();
        // The group key is appended to the end of the deep link, and the receiving app resolves
        // it.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            // Any exception while starting the link, such as no app handling it, becomes a toast
            // instead of a crash.
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShortSafe("您还没有安装QQ，请先安装软件");
        }
    }

    /**
     * Posts a user-info update off the main thread and, on a zero return code, logs the user out
     * locally and returns to login.
     */
    class BindingCIDTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            HttpConnection hc = new HttpConnection();
            // A CacheConfig is created with the context before the static CacheConfig.getUserId
            // calls below; onPostExecute repeats the same step.
            new CacheConfig(getContext());
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("upkey", "device_token");
            map.put("upvalue", params[0]);
            map.put("userId", CacheConfig.getUserId());

            String json = JsonTools.toJson(map);
            // taskPost runs on the background thread, and its string result is handed to
            // onPostExecute.
            return hc.taskPost(getActivity(),
                    URLConfig.HOME_URL1, "user/updateUserInfo.json", json,
                    CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            MUtils.endnet();
            // A null result or a non-zero return code leaves the user logged in with no message;
            // only code 0 runs the cleanup.
            if (result != null ) {
                int returnCode = JsonUtil.getReturnCode(result);
                if ( returnCode== 0) {
                    MyApplication.backLogin();
                    new CacheConfig(mContext);
                    // The user id is read before its cache entry is removed, because it is still
                    // needed to build the per-user preference key below.
                    String userId = CacheConfig.getUserId();
                    Log.e("TAG", userId);
                    CacheConfig.Remove("userId");
                    CacheConfig.Remove("HEAD_IMAGE");
                    CacheConfig.Remove("UserName");
                    CacheConfig.Remove("USER_TYPE_ID");
                    CacheConfig cConfig = new CacheConfig(mContext);
                    SharedPreferences.Editor editor = cConfig.getSettings().edit();
                    // The key is the fixed prefix plus the user id, so user id 42 gives
                    // do_not__remind_join_no_school42, which is reset to false.
                    editor.putBoolean("do_not__remind_join_no_school" + userId, false);
                    editor.apply();
                    SPUtils.getInstance().put("key_hadpermisson",false);// 清空成长评价权限


                    try {
                        // Cancelling notification id 1 is wrapped so that a failure here cannot
                        // stop the navigation to login.
                        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService
                                (Context.NOTIFICATION_SERVICE);
                        /**取消通知*/
                        notificationManager.cancel(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Login is opened before the host activity is finished, and the cast here
                    // relies on the same host type that onAttach requires.
                    ARouter.getInstance()
                            .build("/login/activity/login").navigation();
                    ((QualityGrowthHomeActivity) mContext).finish();
                    return;
                }

            }
        }
    }

}

/*
 * Account security screen that, each time it resumes, asks the server for the account's security
 * state and writes it into the phone, mail and security-question rows. The account sent is the
 * cached login phone. When that phone is empty and the cached third-party account type equals one
 * fixed code, the cached third-party account is sent instead. Row taps route to other screens
 * through ARouter. The phone-change screen is opened for a result, and its returned number updates
 * the phone row directly.
 */
package com.velrono.module.mine.view.oldview;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.velrono.module.basic.old.BehaviorUtil;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.NormalItemView;
import com.velrono.module.basic.old.OldBaseCallBack;
import com.velrono.module.basic.old.RequestConstant;
import com.velrono.module.basic.old.RequestManager;
import com.velrono.module.basic.old.SecuCheckEntity;
import com.velrono.module.basic.old.StudyBaseTopBarActivity;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.mine.R;
import com.velrono.module.mine.R2;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class AccountSafeActivity extends StudyBaseTopBarActivity {

    @BindView(R2.id.item_view_cellphone)
    NormalItemView item_view_cellphone;
    @BindView(R2.id.item_view_mail)
    NormalItemView item_view_mail;
    @BindView(R2.id.item_view_password)
    NormalItemView item_view_password;
    @BindView(R2.id.item_view_pw_problem)
    NormalItemView item_view_pw_problem;//密保问题修改
    @BindView(R2.id.rela_loading)
    RelativeLayout rela_loading;
    /**
     * Request code passed when opening the phone-change screen and checked again in
     * onActivityResult.
     */
    private final int CHANGE_PHONE_NUMBER = 1001;

    @Override
    public int getContentViewId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected String getTitleDisplay() {
        return "账号安全";
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        item_view_cellphone.setOnClickListener(mClickListener);
        item_view_pw_problem.setOnClickListener(mClickListener);
        item_view_password.setOnClickListener(mClickListener);
        item_view_mail.setOnClickListener(mClickListener);
    }

    /**
     * The check runs on every resume, not only once, so the rows are refreshed after returning
     * from the password or question screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String phone = CacheConfig.getMemberName("login_phone");
        // The fallback applies only when both conditions hold; otherwise the possibly empty login
        // phone is sent as is.
        if (StringUtils.isEmpty(phone) && "204016".equals(CacheConfig.getMemberName("third_account_type"))) {
            phone = CacheConfig.getMemberName("third_account");
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("account", phone);
        String postJson = JSON.toJSONString(hashMap);
        RequestManager.getInstance().executeRequestWithJson(TAG, RequestConstant.USER_SECURITY_CHECK, postJson, new OldBaseCallBack<SecuCheckEntity>() {
            @Override
            public void onSuccess(SecuCheckEntity secuCheckEntity, Call call, Response response) {
                // The loading overlay is hidden before any checks, so it disappears even when the
                // response is empty; onError hides it as well.
                rela_loading.setVisibility(View.GONE);
                if (null == secuCheckEntity || null == secuCheckEntity.responseStatus) return;
                // A nonzero result code shows the server's message, or a generic error text when
                // that message is empty, and leaves the rows unchanged.
                if (secuCheckEntity.responseStatus.resultcode != 0) {
                    showToast(TextUtils.isEmpty(secuCheckEntity.responseStatus.msg) ? "哎呀，出错了" : secuCheckEntity.responseStatus.msg);
                    return;
                }
                try {
                    item_view_cellphone.setDescribe(BehaviorUtil.setPhone(secuCheckEntity.mobile));
                    item_view_mail.setDescribe(secuCheckEntity.email);
                    // The row text set here also serves as state: the click handler compares it
                    // with the same "已设置" literal to choose a route, so the two texts must stay
                    // identical.
                    if (null != secuCheckEntity.questions && !secuCheckEntity.questions.isEmpty()) {
                        item_view_pw_problem.setDescribe("已设置");
                    } else {
                        item_view_pw_problem.setDescribe("未设置");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                rela_loading.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The phone row is updated only for an OK result that carries data and has the
        // phone-change request code, and only when the returned number is not empty.
        if (resultCode == Activity.RESULT_OK && requestCode == CHANGE_PHONE_NUMBER && null != data) {
            String newBindNum = data.getStringExtra("phone_number");
            if (!StringUtils.isEmpty(newBindNum)) {
                item_view_cellphone.setDescribe(BehaviorUtil.setPhone(newBindNum));
            }
        }
    }
    /**
     * Dispatches on the tapped view's id, because one listener is shared by all four rows.
     */
    View.OnClickListener mClickListener = view -> {
        int i = view.getId();
        if (i == R.id.item_view_cellphone) {
            // Opened with a request code so the new number comes back through onActivityResult.
            ARouter.getInstance().build("/mine/activity/changephone").navigation(AccountSafeActivity.this, CHANGE_PHONE_NUMBER);
        } else if (i == R.id.item_view_pw_problem) {
            // Questions already set lead to the reset screen; otherwise the question list opens so
            // questions can be set up.
            if ("已设置".equals(item_view_pw_problem.getDescribe())) {
                ARouter.getInstance().build("/mine/activity/secresetpsw").navigation();
            } else {
                ARouter.getInstance().build("/mine/activity/pswproblemlist").navigation();
            }
        } else if (i == R.id.item_view_password) {
            ARouter.getInstance().build("/mine/activity/changepsw").navigation();
        } else if (i == R.id.item_view_mail) {
            // Binding a mail address is not offered here, so tapping only shows a toast.
            showToast("手机端暂不支持绑定邮箱的功能");
        }
    };


}

/*
 * Shows which password recovery methods are available for an account, based on the extras sent by
 * the previous step. initData reads those extras. It shows the SMS option when a direct mobile or
 * any parent number exists and the security-question option when questions exist. If neither
 * applies, it shows a notice instead. initView must run before initData, since initData sets
 * visibility on the views found there. Tapping an option forwards the matching extras through
 * ARouter to the SMS or question screen.
 */
package com.velrono.module.login.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.NormalItemView;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.ProtectProblem;
import com.velrono.module.basic.old.UserInfoCheckEntity;
import com.velrono.module.login.R;

import java.util.ArrayList;

public class FindPasswordTypeActivity extends OldBaseActivity {

    /**
     * Looked up but always hidden by initData.
     */
    NormalItemView item_view_info;
    NormalItemView item_view_message;
    NormalItemView item_view_protect;
    TextView txt_left;//返回
    TextView txt_no_available;

    private String account;
    private long user_id;
    private String mobile;
    private ArrayList<UserInfoCheckEntity.ParentMobileListBean> parent_mobile_list;
    private String student_no;
    private boolean accountIsMobile;
    private ArrayList<ProtectProblem> questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_findpasswordtype);
        initView();
        initData();
        initEvent();

    }


    @Override
    public void initView() {
        item_view_info = findViewById(R.id.item_view_info);
        item_view_message = findViewById(R.id.item_view_message);
        item_view_protect = findViewById(R.id.item_view_protect);
        txt_left = findViewById(R.id.txt_left);
        txt_no_available = findViewById(R.id.txt_no_available);
    }

    protected void initEvent() {
        // Forwards the same keys that the SMS screen reads, plus accountIsMobile.
        item_view_message.setOnClickListener(view -> {
            //通过验证码找回
            ARouter.getInstance().build("/login/activity/findpsw")
                    .withString("mobile", mobile)
                    .withParcelableArrayList("parent_mobile_list", parent_mobile_list)
                    .withString("student_no", student_no)
                    .withBoolean("accountIsMobile", accountIsMobile)
                    .navigation();
        });
        //密保问题找回
        item_view_protect.setOnClickListener(view -> ARouter.getInstance().build("/login/activity/forgetreset")
                .withString("account", account)
                .navigation());
        txt_left.setOnClickListener(view -> finish());
    }

    protected void initData() {
        // Defaults to 0 when the extra is absent.
        user_id = getIntent().getLongExtra("user_id", 0);
        account = getIntent().getStringExtra("account");
        questions = getIntent().getParcelableArrayListExtra("questions");
        mobile = getIntent().getStringExtra("mobile");
        parent_mobile_list = getIntent().getParcelableArrayListExtra("parent_mobile_list");
        student_no = getIntent().getStringExtra("student_no");
        accountIsMobile = getIntent().getBooleanExtra("accountIsMobile", false);

        if (questions != null && !questions.isEmpty()) {
            item_view_protect.setVisibility(View.VISIBLE);
        } else {
            item_view_protect.setVisibility(View.GONE);
        }
        // An empty mobile falls back to the parent list; either source is enough to offer SMS
        // recovery.
        if (TextUtils.isEmpty(mobile)) {
            if (parent_mobile_list != null && parent_mobile_list.size() > 0) {
                item_view_message.setVisibility(View.VISIBLE);
            } else {
                item_view_message.setVisibility(View.GONE);
            }
        } else {
            item_view_message.setVisibility(View.VISIBLE);
        }
        item_view_info.setVisibility(View.GONE);

        // Example: no questions, null mobile and two parent numbers leave the notice hidden and
        // only the SMS option visible; with an empty parent list as well, the notice shows and
        // both options are hidden.
        if ((questions == null || questions.isEmpty()) && TextUtils.isEmpty(mobile)) {
            if (parent_mobile_list != null && parent_mobile_list.size() > 0) {
                txt_no_available.setVisibility(View.GONE);
            } else {
                txt_no_available.setVisibility(View.VISIBLE);
            }
        } else {
            txt_no_available.setVisibility(View.GONE);
        }
    }
}

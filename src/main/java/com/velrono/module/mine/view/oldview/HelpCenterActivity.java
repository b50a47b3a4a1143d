/*
 * Help-center screen that lists question categories and opens the question list for the one
 * tapped. onCreate binds the views and then initData hides whole category rows and their separator
 * lines depending on the user type read from CacheConfig. Each visible row routes through
 * onViewClicked to setJumpActivityData, which navigates by ARouter path with a display name and a
 * fixed question type id. The header button opens the contact screen, and the top-left button goes
 * back.
 */
package com.velrono.module.mine.view.oldview;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.mine.R;

public class HelpCenterActivity extends OldBaseActivity {

    @BindView(com.velrono.module.mine.R.id.top_text)
    TextView topText;
    @BindView(com.velrono.module.mine.R.id.guess_text)
    TextView guessText;
    @BindView(R.id.layout_learning_data_lay)
    LinearLayout layoutLearningDataLay;
    @BindView(R.id.layout_game_lay)
    LinearLayout layoutGameLay;
    @BindView(R.id.layout_teacher_live_lay)
    LinearLayout layoutTeacherLiveLay;
    @BindView(R.id.layout_bak_activity_lay)
    LinearLayout layoutBakActivityLay;
    @BindView(R.id.line_before_game_lay)
    View lineBeforeGameLay;
    @BindView(R.id.line_before_teacher_live_lay)
    View lineBeforeTeacherLiveLay;
    @BindView(R.id.line_before_bak_activity_lay)
    View lineBeforeBakActivityLay;
    @BindView(R.id.line_bofore_account_lay)
    View lineBoforeAccountLay;
    @BindView(com.velrono.module.mine.R.id.top_kefu)
    Button btnKefu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the status bar color before the content view is inflated.
        setStatusBarColor(getIntColor(R.color.main_color));
        setContentView(com.velrono.module.mine.R.layout.activity_help_center);
        // Binding must come before initData, because the annotated view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);

        initData();
    }

    public void initData() {
        topText.setText("帮助中心");
        btnKefu.setVisibility(View.VISIBLE);

        // The instance is created only for its constructor's effect and is then discarded. The
        // value is read through the static getMemberName call that follows.
        new CacheConfig(this);
        String usertype = CacheConfig.getMemberName("USER_TYPE_ID");
        // The three known type values set the prompt text and hide different sets of rows. The
        // last one hides every listed row and separator except the ones not named here. Any other
        // value hides nothing and keeps the layout's own prompt text.
        if (usertype.equals("600003")) {
            guessText.setText("同学，我猜你可能有以下的问题？");
            lineBeforeTeacherLiveLay.setVisibility(View.GONE);
            layoutTeacherLiveLay.setVisibility(View.GONE);
            lineBeforeBakActivityLay.setVisibility(View.GONE);
            layoutBakActivityLay.setVisibility(View.GONE);
        } else if (usertype.equals("600004")) {
            guessText.setText("你好，我猜你可能有以下的问题？");
            lineBeforeGameLay.setVisibility(View.GONE);
            layoutGameLay.setVisibility(View.GONE);
        } else if (usertype.equals("600005")) {
            guessText.setText("你好，我猜你可能有以下的问题？");
            layoutLearningDataLay.setVisibility(View.GONE);
            lineBeforeGameLay.setVisibility(View.GONE);
            layoutGameLay.setVisibility(View.GONE);
            lineBeforeTeacherLiveLay.setVisibility(View.GONE);
            layoutTeacherLiveLay.setVisibility(View.GONE);
            lineBeforeBakActivityLay.setVisibility(View.GONE);
            layoutBakActivityLay.setVisibility(View.GONE);
            lineBoforeAccountLay.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the question list screen. name is passed as "function_module" for display, and id as
     * "question_type_id" to choose which questions are shown.
     */
    public void setJumpActivityData(String name,String id) {

        ARouter.getInstance()
                .build("/mine/activity/showquestion")
                .withString("function_module", name)
                .withString("question_type_id", id)
                .navigation();
    }

    /**
     * top_kefu opens the customer-service screen; each category row opens its questions.
     */
    @OnClick({com.velrono.module.mine.R.id.top_left,com.velrono.module.mine.R.id.layout_account,
    com.velrono.module.mine.R.id.layout_charge,com.velrono.module.mine.R.id.layout_learning_game,
    com.velrono.module.mine.R.id.layout_find,com.velrono.module.mine.R.id.layout_teacher_live,
    com.velrono.module.mine.R.id.layout_no_paper_prepare_lesson,com.velrono.module.mine.R.id.layout_bak_activity,
    com.velrono.module.mine.R.id.layout_teaching_research,com.velrono.module.mine.R.id.layout_learning_view,
    com.velrono.module.mine.R.id.layout_online_lesson,com.velrono.module.mine.R.id.layout_wise_book,
    com.velrono.module.mine.R.id.layout_quality_evaluation,com.velrono.module.mine.R.id.layout_other_functions,
    com.velrono.module.mine.R.id.top_kefu})
    public void onViewClicked(View view) {
        // Maps each row to a label and a fixed question type id. Most labels come from string
        // resources; the online lesson and smart book rows use literal text. Rows hidden by
        // initData are GONE and cannot be tapped, and an id not listed here falls through and does
        // nothing.
        int id = view.getId();
        if (id == com.velrono.module.mine.R.id.top_left) {
            onBackPressed();
        } else if (id == R.id.top_kefu) {
            ARouter.getInstance().build("/mine/activity/contactcustomer").navigation();
        } else if (id == R.id.layout_learning_view) {
            setJumpActivityData(getResources().getString(R.string.learning_view), "220007");
        }
        //在线课程
        else if (id == R.id.layout_online_lesson) {
            setJumpActivityData("在线课程", "220017");
        }
        //智慧图书
        else if (id == R.id.layout_wise_book) {
            setJumpActivityData("智慧图书", "220018");
        } else if (id == R.id.layout_learning_game) {
            setJumpActivityData(getResources().getString(R.string.learning_game), "220009");
        } else if (id == R.id.layout_find) {
            setJumpActivityData(getResources().getString(R.string.find), "220015");
        } else if (id == R.id.layout_teacher_live) {
            setJumpActivityData(getResources().getString(R.string.teacher_live), "220004");
        } else if (id == R.id.layout_no_paper_prepare_lesson) {
            setJumpActivityData(getResources().getString(R.string.no_paper_prepare_lesson), "220006");
        } else if (id == R.id.layout_bak_activity) {
            setJumpActivityData(getResources().getString(R.string.bak_activity), "220012");
        } else if (id == R.id.layout_teaching_research) {
            setJumpActivityData(getResources().getString(R.string.teaching_research), "220005");
        } else if (id == R.id.layout_account) {
            setJumpActivityData(getResources().getString(R.string.user_account), "220014");
        } else if (id == R.id.layout_charge) {
            setJumpActivityData(getResources().getString(R.string.point_charge), "220011");
        }
        //智能评学
        else if (id == R.id.layout_quality_evaluation) {
            setJumpActivityData(getResources().getString(R.string.quality_evaluation), "220019");
        }
        //其他功能
        else if (id == R.id.layout_other_functions) {
            setJumpActivityData(getResources().getString(R.string.other_functions), "220013");
        }
    }
}

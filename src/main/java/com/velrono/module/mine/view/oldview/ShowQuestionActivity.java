/*
 * Reuses the web page activity to show either a help question list or a help video page, with its
 * own layout, a customer-service icon and a close button. initView runs before the parent's
 * initData, so the url it builds is used instead of the "url" extra. The JavaScript bridge
 * registered here is reachable from the loaded page as androidJsObj.
 */
package com.velrono.module.mine.view.oldview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.mine.R;

public class ShowQuestionActivity extends ShowOutsideUrlActivity {
    private String question_type_id = "";
    private String function_module;
    private String video = "";
    Button top_right;
    ImageView img_kefu;

    @Override
    protected int getLayout() {
        return R.layout.activity_show_question;
    }

    @Override
    public void initView() {
        super.initView();
        img_kefu = (ImageView) findViewById(R.id.img_kefu);
        top_right = (Button) findViewById(R.id.top_right);
        function_module = getIntent().getStringExtra("function_module");
        question_type_id = getIntent().getStringExtra("question_type_id");
        video = getIntent().getStringExtra("video");
        // A non-empty "video" extra forces both ids to "-1" and selects the video page URL below.
        if (!TextUtils.isEmpty(video)) {
            question_type_id = "-1";
            function_module = "-1";
        }
        top_right.setVisibility(View.VISIBLE);
        // Only question type 220019 shows the service icon and gets a demo-video action on
        // top_right; top_right is made visible in both cases.
        if ("220019".equals(question_type_id)) {
            img_kefu.setVisibility(View.VISIBLE);
            if (top_right instanceof Button) {
                top_right.setText("视频演示");
            }
            top_right.setOnClickListener(v -> ARouter.getInstance().build("/mine/activity/demovideo").navigation());
        } else {
            img_kefu.setVisibility(View.GONE);
        }
        img_kefu.setOnClickListener(view -> ARouter.getInstance().build("/mine/activity/contactcustomer").navigation());
        if (TextUtils.isEmpty(video)) {
            url = URLConfig.WEB_IP + "/bakActivity/questionList?questionType=" + question_type_id;
        } else {
            url = URLConfig.WEB_IP + "/bakActivity/helpGuideVideoHtml5";
        }
        webView.addJavascriptInterface(new JavaScriptObject(), "androidJsObj");
        try {
            ((ImageView) top_left).setImageResource(R.drawable.x_white);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the activity outright rather than stepping back through loadHistoryUrls.
     */
    @Override
    public void onLeftClick() {
        finish();
    }

    public class JavaScriptObject {
        Context mContxt;

        //JS 调用Android 的方法
        @JavascriptInterface
        public void jumpToFeedbackPage() {
            ARouter.getInstance().build("/mine/activity/feedback")
                    .withString("function_module", "综合素质评价")
                    .withString("question_type_id", "220008")
                    .withInt("feedback_from", 220017)
                    .navigation();
        }

        @JavascriptInterface
        public void helperCenterListDidSelect(int index) {
        }
    }
}

/*
 * Collects a feedback message and posts it, together with a device and app description, to the
 * feedback endpoint. The Intent gives the question type, the module name shown as the feedback
 * type, and a feedback_from code. The code 220018 shows a fixed type label instead of the module.
 * A counter under the box shows how many of 140 characters remain. Submit uploads the logs,
 * rejects blank text, sends the request and closes the screen when the server returns code 0.
 */
package com.velrono.module.mine.view.oldview;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.module.basic.base.mvvm.BaseApplication;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UpLogUtils;
import com.velrono.module.basic.utils.GsonUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FeedBackActivity extends OldBaseActivity {

    /**
     * These four views are filled by FeedBackActivity_ViewBinding when ButterKnife.bind runs, and
     * they are null before that call.
     */
    @BindView(R.id.feedback_content)
    EditText feedbackContent;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.more_txt)
    TextView more_txt;
    @BindView(R.id.type_value)
    TextView typeValue;

    private String question_type_id;
    private String function_module;
    private String quizName;
    /**
     * Defaults to 0 when the Intent omits it, and is sent as text in the "feedback_from"
     * parameter.
     */
    private int feedback_from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getIntColor(R.color.main_color));
        setContentView(R.layout.activity_feed_back);
        // Must come after setContentView, since binding looks the views up in the layout set
        // there.
        ButterKnife.bind(this);
        function_module = getIntent().getStringExtra("function_module");
        question_type_id = getIntent().getStringExtra("question_type_id");
        feedback_from = getIntent().getIntExtra("feedback_from", 0);
        quizName = getIntent().getStringExtra("quizName");
        if (feedback_from == 220018) {
            typeValue.setText("在线作答");
        } else {
            typeValue.setText(function_module);
        }
        setTitle("意见反馈");

        feedbackContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows 140 minus the current length, e.g. 30 characters typed gives "您还可以输入110字".
                // Nothing here stops a longer text, so the number can go below zero if the layout
                // sets no limit.
                more_txt.setText("您还可以输入" + (140 - s.length()) + "字");
            }
        });
    }

    @OnClick({R.id.submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.submit) {
            // Log and crash-log uploads start on every tap, before the empty-text check, so they
            // run even when nothing is submitted.
            UpLogUtils.upLog();
            UpLogUtils.upCrashLog();
            Map<String, String> param = new HashMap<>();
            String comment = feedbackContent.getText().toString().trim();
            // The text is trimmed first, so input made only of spaces counts as empty.
            if (comment.length() == 0) {
                ToastUtils.showShort("请输入反馈内容");
                return;
            }
            param.put("type", this.question_type_id);
            param.put("feedbackcontent", comment);
            param.put("feedback_from", feedback_from + "");
            param.put("resource_name", function_module);
            // Starts the network indicator; both the success and the error callback call
            // MUtils.endnet to end it.
            MUtils.startnet(mContext);

            // The user id goes in the X-Uid header, and the request head object from
            // FeedBackHttpRequestHeadUtil goes as JSON in the requiredParam header. The parameters
            // map is the JSON body.
            OkGo.post(URLConfig.GetUrl() + "/rc/a/l/kpiApp/addFeedbackApp.json")
                    .headers("X-Uid", CacheConfig.getUserId())
                    .headers("requiredParam", GsonUtils.toJson(FeedBackHttpRequestHeadUtil.getHttpRequestHead(BaseApplication.getInstance().getBaseContext())))
                    .upJson(GsonUtils.toJson(param))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                            // Only return code 0 counts as success and closes the screen; any
                            // other code keeps the text so the user can retry.
                            int code = JsonTools.getReturnCode(s);
                            if (code == 0) {
                                ToastUtils.showShort("反馈成功");
                                finish();
                            } else {
                                ToastUtils.showShort("反馈失败,请稍后重试");
                            }
                            MUtils.endnet();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ToastUtils.showShort("网络异常,请稍后再试");
                            MUtils.endnet();
                        }
                    });
        }
    }
}

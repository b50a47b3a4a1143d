/*
 * Lets the user report a problem with a resource by toggling preset tag TextViews and typing free
 * text, then sends the combined text. onCreate reads the quizName and resourcesId extras, then
 * initView wires up the views. Each preset TextView keeps its own selected state in its view tag:
 * 1 means selected, and 0 or null means not. The shared click listener writes that tag, and
 * getFeedbackContent reads it when confirm is tapped. Confirm joins the selected labels with
 * commas in a fixed order, appends the typed text, and hands the string with resourcesId to
 * FeedBackTheard.
 */
package com.velrono.module.mine.view.oldview;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.velrono.module.basic.old.FeedBackTheard;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.mine.R;

import java.util.concurrent.Executors;

public class VFeedBackActivity extends OldBaseActivity {
    /**
     * Read from the intent and passed unchanged to FeedBackTheard; it stays null if the caller did
     * not supply the extra.
     */
    private String resourcesId;

    TextView feed_toolong_id;
    TextView feed_bad_id;
    TextView feed_cannoopen_id;
    TextView feed_resproblem_id;
    TextView feed_havehelp_id;
    TextView feed_sameasteacher_id;
    TextView feed_reviewhelp_id;
    TextView feed_cannosee_id;
    TextView feed_detail_id;

    ImageButton top_left;
    private String quizName;
    private EditText editText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vfeedback);

        // Optional prefill for the free-text box; both extras must be read before initView uses
        // them.
        quizName = getIntent().getStringExtra("quizName");
        resourcesId = getIntent().getStringExtra("resourcesId");

        initView();
    }

    @Override
    public void initView() {
        super.initView();
        editText = (EditText)findViewById(R.id.morefedback);
        // The prefill happens before the TextWatcher is added, so the remaining-characters counter
        // is not updated for this text until the user first edits it.
        if(!TextUtils.isEmpty(quizName)){
            editText.setText(quizName);
        }

        top_left = (ImageButton)findViewById(R.id.top_left);
        top_left.setOnClickListener(v->finish());

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                TextView numLeft = (TextView) findViewById(R.id.num_left);
                // The counter is 200 minus the current length, recomputed after every edit; for
                // example, 15 characters show 185.
                numLeft.setText("还可以输入"+(200-s.toString().length())+"字");
                int i = s.toString().length();
            }
        });

        feed_toolong_id = (TextView) findViewById(R.id.feed_toolong_id);
        feed_bad_id = (TextView) findViewById(R.id.feed_bad_id);
        feed_cannoopen_id = (TextView) findViewById(R.id.feed_cannoopen_id);
        feed_resproblem_id = (TextView) findViewById(R.id.feed_resproblem_id);
        feed_havehelp_id = (TextView) findViewById(R.id.feed_havehelp_id);
        feed_sameasteacher_id = (TextView) findViewById(R.id.feed_sameasteacher_id);
        feed_reviewhelp_id = (TextView) findViewById(R.id.feed_reviewhelp_id);
        feed_cannosee_id = (TextView) findViewById(R.id.feed_cannosee_id);
        feed_detail_id = (TextView) findViewById(R.id.feed_detail_id);
        // All nine tags share one listener, which tells them apart only by the view it receives,
        // so their state lives in each view's tag rather than in fields.
        feed_toolong_id.setOnClickListener(click);
        feed_bad_id.setOnClickListener(click);
        feed_cannoopen_id.setOnClickListener(click);
        feed_resproblem_id.setOnClickListener(click);
        feed_havehelp_id.setOnClickListener(click);
        feed_sameasteacher_id.setOnClickListener(click);
        feed_reviewhelp_id.setOnClickListener(click);
        feed_cannosee_id.setOnClickListener(click);
        feed_detail_id.setOnClickListener(click);
        //确认反馈
        findViewById(R.id.feedback_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取选中的反馈内容
                String resourceInformation = "";
                // Labels are gathered in this fixed order, whatever order they were tapped in;
                // selecting the second and fourth tags yields "label2,label4".
                resourceInformation = getFeedbackContent(resourceInformation,feed_toolong_id);
                resourceInformation = getFeedbackContent(resourceInformation,feed_bad_id);
                resourceInformation = getFeedbackContent(resourceInformation,feed_cannoopen_id);
                resourceInformation = getFeedbackContent(resourceInformation,feed_resproblem_id);
                resourceInformation = getFeedbackContent(resourceInformation,feed_havehelp_id);
                resourceInformation = getFeedbackContent(resourceInformation,feed_sameasteacher_id);
                resourceInformation = getFeedbackContent(resourceInformation,feed_reviewhelp_id);
                resourceInformation = getFeedbackContent(resourceInformation,feed_cannosee_id);
                resourceInformation = getFeedbackContent(resourceInformation,feed_detail_id);

                // The comma goes in only when at least one tag was selected. With tag "A" and text
                // "slow", the result is "A,slow"; with no tags it is just "slow".
                if(resourceInformation.equals("")){
                    resourceInformation +=editText.getText().toString();
                }else{
                    resourceInformation +=","+editText.getText().toString();
                }
                // The typed text must pass the MyTools check even when tags are selected, so
                // selected tags alone never submit.
                if(StringUtils.isEmpty(resourceInformation) || MyTools.isNullOrAirForString(editText.getText().toString())){
                    Toast.makeText(VFeedBackActivity.this, "请先输入反馈内容", Toast.LENGTH_SHORT).show();
                }else{
                    // Each confirm tap creates a new cached thread pool and starts another
                    // FeedBackTheard, so repeated taps send repeated submissions.
                    new FeedBackTheard(VFeedBackActivity.this,resourcesId,resourceInformation)
                            .executeOnExecutor(Executors.newCachedThreadPool(), "");
                }
            }
        });
    }

    /**
     * Appends the label of the given TextView when its tag is 1, adding a comma separator unless
     * nothing has been collected yet. Untouched (null tag) and deselected (0) views return the
     * input unchanged.
     */
    private String getFeedbackContent(String resourceInformation, TextView textView) {
        if(textView.getTag()==null){
            return resourceInformation;
        }
        // The cast works because the only writer of these tags is the click listener, which always
        // stores an Integer.
        if((int)textView.getTag()==1){
            if(resourceInformation.equals("")){
                resourceInformation +=textView.getText();
            }else{
                resourceInformation +=","+textView.getText();
            }
        }
        return resourceInformation;
    }

    //反馈信息的点击事件
    View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            TextView textView = (TextView)view;

            // A null tag means the view has never been tapped and is treated like 0, so the first
            // tap selects it.
            if(textView.getTag() == null || (int)textView.getTag()==0){
                textView.setTag(1);
                textView.setBackgroundResource(R.drawable.shape_feedback_checked);
                textView.setTextColor(Color.parseColor("#f25657"));
                return;
            }
            // A second tap clears the selection and restores the unchecked background and text
            // colour.
            if((int)textView.getTag()==1){
                textView.setTag(0);
                textView.setBackgroundResource(R.drawable.shape_feedback);
                textView.setTextColor(Color.parseColor("#171a1f"));
            }
        }
    };

}

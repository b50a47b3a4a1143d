/*
 * Shows one resource identified by an intent extra and lets a logged-in user toggle its collected
 * state, open the feedback screen, or share it. onCreate reads the extras and the cached userId,
 * builds the views, then starts GetFileDetail. On the UI thread, GetFileDetail fills in the title,
 * comment, second title, share icon and collected state. The field isadddel carries the collected
 * state ("0" not collected, "2" collected) and is shared between the intent extra, the server
 * detail, the collection click handler and AddDataTask's rollback. Sharing depends on resoucelnfo,
 * which only GetFileDetail sets, so a share tap does nothing until that request succeeds.
 */
package com.velrono.module.mine.view.oldview;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CommonTools;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.Resoucelnfo;
import com.velrono.module.basic.old.ShareCallBack;
import com.velrono.module.basic.old.ShareDialog;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.mine.R;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends Activity {
    /**
     * Title for the top bar; when it is null, a fixed default title is shown instead.
     */
    private String NAME;
    private String collectid;
    /**
     * Collect id taken from the server's resource_info; any value other than "0" marks the
     * resource as collected.
     */
    private String collectids;
    private String resource_id;
    private String userId;
    /**
     * Remains null until GetFileDetail parses a non-empty resource_info; showShareDialog returns
     * early while it is null.
     */
    private Resoucelnfo resoucelnfo;
    private PopupWindow popUpWindow;
    private TextView video_title, video_second_title, video_comment, top_text;
    private Button mTop_bu;
    private LinearLayout collection_lin, feedback_lin;
    private CacheConfig data;
    private boolean isOpen = false;
    private Intent intent;
    /**
     * The collected state sent to the server: "0" asks to add, "2" asks to remove. The click
     * handler flips it immediately after sending the old value.
     */
    private String isadddel = "0";
    private ImageView collection_imgview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_webfile);
        intent = getIntent();
        NAME = intent.getStringExtra("NAME");
        resource_id = intent.getStringExtra("resource_id");
        collectid = intent.getStringExtra("collectid");
        data = new CacheConfig(this);
        // Looked up from the static cache; both click handlers treat null as not logged in and
        // show a toast instead of acting.
        userId = CacheConfig.getMemberName("userId");

        // Views must be found before listeners are attached to them. GetFileDetail starts last
        // because its onPostExecute writes into these views.
        initViews();
        initListeners();
        new GetFileDetail(this)
                .executeOnExecutor(Executors.newCachedThreadPool(), resource_id);
    }

    private void initViews() {
        collection_lin = (LinearLayout) findViewById(R.id.collection_lin);
        feedback_lin = (LinearLayout) findViewById(R.id.feedback_lin);
        top_text = (TextView) findViewById(R.id.top_text);
        video_title = (TextView) findViewById(R.id.video_title);
        video_second_title = (TextView) findViewById(R.id.video_second_title);
        video_comment = (TextView) findViewById(R.id.video_comment);
        collection_imgview = (ImageView) findViewById(R.id.collection_imgview);

        if (NAME != null) {
            top_text.setText(NAME);
        } else {
            top_text.setText("资源浏览");
        }
        // With the Video extra, the second title is built from the grade, subject and edition
        // extras; GetFileDetail may overwrite it later if section_id matches one of its branches.
        boolean havevider = intent.getBooleanExtra("Video", false);
        if (havevider) {
            String subject = getIntent().getStringExtra("subject");
            String edition = getIntent().getStringExtra("edition");
            String grade = getIntent().getStringExtra("grade");
            video_second_title.setText(grade + "  " + subject + "  " + edition);
        }
        //设置对返回键的处理
        mTop_bu = (Button) findViewById(R.id.top_left);
        mTop_bu.setOnClickListener(v -> finish());
        //设置视频播放的返回
        findViewById(R.id.video_back).setOnClickListener(v -> onBackPressed());
        //判断是否已经收藏
        if (collectid != null && !collectid.equals("0")) {
            collection_imgview.setBackground(getResources().getDrawable(R.drawable.collection_in_checked));
            isadddel = "2";
        }
    }

    public void initListeners() {
        //设置对收藏选项的处理
        collection_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1.1 判断收藏者是否登录
                if (userId != null) {
                    AddDataTask task = new AddDataTask(WebActivity.this);
                    // The icon and isadddel change right away, without waiting for the reply. On
                    // failure, AddDataTask sets both back to their state before the tap.
                    if (!isadddel.equals("0")) {
                        //1.1.2如果收藏了就删除收藏
                        collection_imgview.setBackground(getResources().getDrawable(R.drawable.collection_in));
                        // The value sent is isadddel before the tap; for example, a collected item
                        // sends "2" (remove), then isadddel becomes "0".
                        task.execute(userId, resource_id, isadddel);
                        isadddel = "0";
                    } else {
                        //1.1.1如果没收藏过就收藏
                        collection_imgview.setBackground(getResources().getDrawable(R.drawable.collection_in_checked));
                        task.execute(userId, resource_id, isadddel);
                        isadddel = "2";
                    }
                } else {
                    //1.2如果没登录就提示登录
                    Toast.makeText(WebActivity.this, "请先登录!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //设置对反馈选项的处理
        feedback_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //2.1 判断用户是否登录
                if (userId != null) {
                    //打开反馈页面并传入资源id
                    ARouter.getInstance()
                            .build("/mine/activity/web")
                            .withString("resourcesId", resource_id)
                            .navigation();
                } else {
                    //2.2如果没登录就提示登录
                    Toast.makeText(WebActivity.this, "请先登录!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //设置视频分享的操作
        findViewById(R.id.share_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    private ShareCallBack shareCallBack;
    private String share_icon_url = "";
    private void showShareDialog() {
        if (resoucelnfo == null) {
            return;
        }
        // The share link is the resource id appended to the two URLConfig constants.
        String url = URLConfig.RES_WEB_IP+URLConfig.WEB_OPEN_FILE_SHARE+resource_id;
        String title = ""+resoucelnfo.resource_name;
        String content = "我正在综合素质评价APP查看（"+resoucelnfo.resource_name+"）";
        if(shareCallBack == null)
            shareCallBack = new ShareCallBack(this);
        shareCallBack.setData(url,content,7);
        // share_icon_url stays empty until GetFileDetail copies cover_cloud_url from the parsed
        // resource.
        new ShareDialog(this,url,share_icon_url,content,title,0,shareCallBack).show();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts the same file-detail request as GetFileDetail but passes the resource id as the last
     * argument. On a non-zero resultcode it shows the failure toast and resets the icon to
     * unchecked.
     */
    class GetResource extends AsyncTask<String, String, String> {
        Activity activity;

        public GetResource(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected String doInBackground(String... params) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("resource_id", params[0]);
            String json = JsonUtil.toJson(map);
            HttpConnection conn = new HttpConnection();
            return conn.taskPost(this.activity, URLConfig.HOME_URL1,
                    URLConfig.COMM_GET_FILE_DETAILI, json, params[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                int resultcode;
                try {
                    // JSONObject.optInt returns 0 when the key is missing, so a reply without
                    // resultcode counts as success.
                    resultcode = new JSONObject(result).optInt("resultcode");
                    if (resultcode != 0) {
                        Toast.makeText(WebActivity.this, R.string.addcoll_feated,
                                Toast.LENGTH_LONG).show();
                        collection_imgview.setBackground(getResources().getDrawable(R.drawable.collection_in));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class AddDataTask extends AsyncTask<String, String, String> {
        Activity activity;

        /**
         * Holds the isadddel value sent with this request; AsyncTask runs doInBackground before
         * onPostExecute, so the rollback reads the value that was actually sent.
         */
        String sentFlag;

        public AddDataTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected String doInBackground(String... params) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("userId", params[0]);
            map.put("objectId", params[1]);
            map.put("isadddel", params[2]);
            sentFlag = params[2];
            // The collect type is always "0" for this screen.
            map.put("collect_type_id", "0");
            String json = JsonUtil.toJson(map);
            HttpConnection conn = new HttpConnection();
            return conn.taskPost(this.activity, URLConfig.HOME_URL1,
                    URLConfig.ADDELCOLLECT, json, params[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                int resultcode;
                try {
                    resultcode = new JSONObject(result).optInt("resultcode");
                    // Example: tapping a collected item sends "2" and shows it as unchecked with
                    // isadddel "0". A non-zero code restores isadddel to "2" and the checked icon.
                    // A null result skips this branch and keeps the optimistic state.
                    if (resultcode != 0) {
                        Toast.makeText(WebActivity.this, R.string.addcoll_feated,
                                Toast.LENGTH_LONG).show();
                        isadddel = sentFlag;
                        collection_imgview.setBackground(getResources().getDrawable(
                                "2".equals(sentFlag) ? R.drawable.collection_in_checked : R.drawable.collection_in));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class GetFileDetail extends AsyncTask<String, String, String> {
        Activity activity;

        public GetFileDetail(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected String doInBackground(String... params) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("resource_id", params[0]);
            String json = JsonUtil.toJson(map);
            HttpConnection conn = new HttpConnection();
            // Unlike GetResource, the last argument passed to taskPost here is userId, not the
            // resource id.
            return conn.taskPost(this.activity, URLConfig.HOME_URL1, URLConfig.COMM_GET_FILE_DETAILI, json, userId);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The page is filled only when the return code is 0; otherwise every field keeps its
            // initial or intent-derived value.
            if (result != null && JsonUtil.getReturnCode(result) == 0) {

                // A true is_first flag only triggers a one-off reward toast.
                boolean isFirst = JsonUtil.getReturnBooleanData(result, "is_first");
                if (isFirst) {
                    Toast.makeText(WebActivity.this,
                            "今天第一次扫码，获得2贝壳奖励！", Toast.LENGTH_LONG).show();
                }

                String resource_info = JsonUtil.getReturnData(result, "resource_info");
                // A missing or empty resource_info leaves resoucelnfo null, which keeps sharing
                // disabled.
                if (resource_info != null && resource_info.length() > 0) {
                    Gson gson = new Gson();
                    resoucelnfo = gson.fromJson(resource_info, Resoucelnfo.class);
                    share_icon_url  = resoucelnfo.cover_cloud_url;
                    //获得当前视频的collectid；判断收藏按钮的状态
                    collectids = JsonUtil.getReturnData(resource_info, "collectid");
                    // This check can only set the collected state and never clears it, so a
                    // collected state from the intent extra survives a server value of "0".
                    if (!collectids.equals("0")) {
                        collection_imgview.setBackground(getResources().getDrawable(R.drawable.collection_in_checked));
                        isadddel = "2";
                    }
                    // 设置视频信息
                    video_title.setText(resoucelnfo.resource_name);

                    // An empty or null comment shows a fixed placeholder instead.
                    video_comment.setText(
                            TextUtils.isEmpty(resoucelnfo.resource_comment) ? "无" : resoucelnfo.resource_comment);
                    // 设置扫码阅读视频的学段
                    if (resoucelnfo.section_id.equals("800002")) {
                        String phase = CommonTools.getConstantValueById(this.activity,
                                resoucelnfo.publication_phase_id, CacheConfig.FINAL_TASK_TEACHING_PEROID);
                        String edition = CommonTools.getConstantValueById(this.activity,
                                resoucelnfo.edition_id, CacheConfig.FINAL_TASK_EDITION);
                        String subject = CommonTools.getConstantValueById(this.activity,
                                resoucelnfo.subject_id, CacheConfig.FINAL_TASK_SUBJECT);
                        video_second_title.setText(phase + "  " + subject + "  " + edition);
                    } else if (resoucelnfo.section_id.equals("800001")|| resoucelnfo.section_id.equals("800000")) {
                        String grade = CommonTools.getConstantValueById(this.activity, resoucelnfo.grade_id,
                                CacheConfig.FINAL_TASK_GRADE);
                        String term = CommonTools.getConstantValueById(this.activity, resoucelnfo.term_id,
                                CacheConfig.FINAL_TASK_TERM);
                        String subject = CommonTools.getConstantValueById(this.activity,
                                resoucelnfo.subject_id, CacheConfig.FINAL_TASK_SUBJECT);
                        String edition = CommonTools.getConstantValueById(this.activity,
                                resoucelnfo.edition_id, CacheConfig.FINAL_TASK_EDITION);
                        video_second_title.setText(grade + term + "  " + subject + "  " + edition);
                    }
                }
            }
        }
    }
}

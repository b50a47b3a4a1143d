/*
 * Shows one resource looked up by the SID extra. DataTask posts the id to the file-detail
 * endpoint, fills the introduction and share text from the reply, and marks the collect icon. It
 * then either hands off to another routed page and closes, or loads the resource page into the
 * WebView. The loading dialog shown in DataTask.onPreExecute is closed when a page finishes
 * loading, on a handled error, or on back. The collect button flips isadddel and posts through
 * AddDataTask, which restores the icon and flag when the server reports a failure. The share and
 * introduction dialogs read the fields DataTask filled, so before the reply arrives their text is
 * empty.
 */
package com.velrono.module.mine.view.oldview;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.Common;
import com.velrono.module.basic.old.CommonTools;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.Resoucelnfo;
import com.velrono.module.basic.old.ResourceIntroduceDialog;
import com.velrono.module.basic.old.ShareCallBack;
import com.velrono.module.basic.old.ShareDialog;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.mine.R;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenWebActivity extends OldBaseActivity
{
    private LinearLayout top_void,collection_lin,feedback_lin,share_edit_liner;
    WebView mWebView;
    /**
     * Greater than zero when SID is sent as resource_id. Zero (the default) sends it as qrcode_id
     * and enables the first-scan reward toast.
     */
    private int SWID=0;
    private int file_type_id=0;
    private ImageView top_right,top_rigth_feed,top_rigth_collection,collection_imgview;
    private PopupWindow popUpWindow;
    private Button mTop_bu;
    private ShareCallBack shareCallBack;
    private TextView top_text;
    String collectids;
    /**
     * SID is the id to look up. collectid, when present and not "0", marks the resource as
     * collected before the reply arrives. userId null means not logged in.
     */
    private String  SID,collectid,userId;
    private Intent  intent;
    private CacheConfig data;
    /**
     * Base for every resource page URL built below.
     */
    public String WEB_URL = URLConfig.RES_WEB_IP;
    /**
     * Collect state and the value sent as isadddel: "0" while not collected, "2" once collected.
     * The click handler sends the current value and then flips it.
     */
    private String isadddel="0";
    private String resource_id;
    private BufferDialog dialog;
    /**
     * Filled by DataTask from resource_info and empty until then, so the introduction or share
     * dialog opened earlier shows blank text.
     */
    private String introduceTitle="",introduceSummary="",introduceContext="";
    private Resoucelnfo resoucelnfo;//详细信息
    private int Statics=0;
    /**
     * Cover image URL passed to ShareDialog as the share icon.
     */
    private String share_icon_url="";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_webfiles);
        intent =getIntent();
        SID = intent.getStringExtra("SID");
        SWID = intent.getIntExtra("SWID", 0);
        file_type_id =  intent.getIntExtra("file_type_id", 0);
        collectid = intent.getStringExtra("collectid");
        Statics = intent.getIntExtra("Statics", 0);
        data= new CacheConfig(this);
        // userId is read only once, here, so a login made after the screen opens is not seen by
        // the click handlers.
        userId= CacheConfig.getMemberName("userId");
        // Views must be found before listeners are attached. DataTask starts last because its
        // onPostExecute writes to these views and loads into mWebView.
        initViews();
        initListeners();
        initWebView();
        // Each start makes a new cached pool. SID is the task's only parameter, read as params[0].
        new DataTask(this).executeOnExecutor(Executors.newCachedThreadPool(), SID);
    }
    private void initListeners() {
        // The icon changes at once, then the current isadddel is posted and flipped. For example,
        // from "0" the icon becomes checked, "0" is sent and the state becomes "2". AddDataTask
        // undoes both if resultcode is non-zero.
        collection_lin.setOnClickListener(view -> {
            if (userId != null){
                AddDataTask addtask = new AddDataTask(OpenWebActivity.this);
                if (isadddel.equals("0")){
                    collection_imgview.setBackground(getResources().getDrawable(R.drawable.collection_in_checked));
                    addtask.executeOnExecutor(Executors.newCachedThreadPool(),userId,SID,isadddel);
                    isadddel="2";
                }else {
                    collection_imgview.setBackground(getResources().getDrawable(R.drawable.collection_in));
                    addtask.executeOnExecutor(Executors.newCachedThreadPool(),userId,SID,isadddel);
                    isadddel="0";
                }
            }else {
                Toast.makeText(this,"请先登录!",Toast.LENGTH_SHORT).show();
            }
        });
        feedback_lin.setOnClickListener(view -> {
            if (userId != null){
                // Passes resource_id, which stays null until DataTask has parsed the reply.
                ARouter.getInstance().build("/mine/activity/openweb")
                        .withString("resourcesId",resource_id)
                        .navigation();
            }else {
                Toast.makeText(this,"请先登录!",Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.share_lin).setOnClickListener(view -> showShareDialog());
    }
    private void initViews() {
        top_void=(LinearLayout) findViewById(R.id.top_void);
        top_void.setVisibility(View.VISIBLE);
        top_text=(TextView) findViewById(R.id.top_text);
        top_text.setText("查看资源");
        mTop_bu=(Button) findViewById(R.id.top_left);
        mTop_bu.setOnClickListener(view -> onBackPressed());
        collection_lin = (LinearLayout)findViewById(R.id.collection_lin);
        feedback_lin=(LinearLayout) findViewById(R.id.feedback_lin);
        share_edit_liner=(LinearLayout) findViewById(R.id.share_edit_liner);
        collection_imgview = (ImageView) findViewById(R.id.collection_imgview);
        top_right=(ImageView) findViewById(R.id.top_right);
        // The dialog is built at tap time, so it shows whatever introduction text DataTask has
        // stored by then.
        top_right.setOnClickListener(view -> new ResourceIntroduceDialog(this, introduceTitle, introduceSummary, introduceContext).show());
        top_right.setVisibility(View.VISIBLE);
        top_rigth_feed=(ImageView) findViewById(R.id.top_rigth_feed);
        top_rigth_collection=(ImageView) findViewById(R.id.top_rigth_collection);
        top_rigth_feed.setVisibility(View.GONE);
        top_rigth_collection.setVisibility(View.GONE);
        // Pre-marks the collected state from the extra, so the first tap sends "2". When
        // file_type_id is 105001 the top-bar icon is checked; otherwise the bottom collect icon
        // is.
        if (!MyTools.isNullOrAirForString(collectid) && !collectid.equals("0")){
            if (file_type_id == 105001){
                top_rigth_collection.setBackground(getResources().getDrawable(R.drawable.collection_in_checked));
            }else {
                collection_imgview.setBackground(getResources().getDrawable(R.drawable.collection_in_checked));
            }
            isadddel="2";
        }
    }
    /**
     * Settings are applied here, before DataTask can call loadUrl. JavaScript and JS-opened
     * windows are enabled, and a wide viewport with overview mode fits pages to the screen width.
     */
    public void initWebView() {
        mWebView = (WebView) findViewById(R.id.file_loadweb);
        mWebView.requestFocusFromTouch();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes the dialog from DataTask.onPreExecute once any page load in this WebView
                // ends.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Every link is reloaded in this same WebView. Returning true keeps the system
                // from handing it to another app.
                view.loadUrl(url);
                return true;
            }
            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event)
            {
                // False leaves every key event to the WebView's normal handling.
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setPluginState(WebSettings.PluginState.ON);
        //设置支持Javascript
        webSetting.setJavaScriptEnabled(true);
        //设置自适应屏幕
        webSetting.setUseWideViewPort(true);
        //缩放操作
        webSetting.setBuiltInZoomControls(true); //支持缩放
        webSetting.setDisplayZoomControls(false);//隐藏原生的缩放控件
        webSetting.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        //其他细节操作
        webSetting.setUseWideViewPort(true);
        webSetting.setAllowFileAccess(true); //设置可以访问文件
        webSetting.setNeedInitialFocus(true); //当webview调用requestFocus时为webview设置节点
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSetting.setUseWideViewPort(true);
        // LOAD_NO_CACHE makes each resource page load from the network instead of the cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLoadsImagesAutomatically(true);
    }
    //显示分享对话框
    private void showShareDialog() {
        // The link uses SID as passed in, so it does not depend on the detail reply. The title
        // does: it embeds introduceTitle, which is empty until then.
        String shareUrl = URLConfig.RES_WEB_IP+URLConfig.WEB_OPEN_FILE_SHARE+SID;
        String shareTitle = "我正在综合素质评价APP查看（"+introduceTitle+"）";
        String shareContent = ""+introduceTitle;
        // One callback is created on first use and reused. setData refreshes its link and title on
        // every share.
        if (shareCallBack==null){
            shareCallBack = new ShareCallBack(this);
        }
        shareCallBack.setData(shareUrl,shareTitle, 7);
        new ShareDialog(this,shareUrl,share_icon_url,shareTitle,shareContent,0,shareCallBack).show();
    }
    /**
     * Fetches the detail for SID and drives the rest of the screen from the reply. onPreExecute
     * shows the loading dialog on the UI thread before the post.
     */
    class DataTask extends AsyncTask<String, String, String> {
        Activity activity;

        public DataTask(Activity activity) {
            super();
            this.activity = activity;
        }
        @Override
        protected String doInBackground(String... params) {
            HashMap<String,String> parmas = new HashMap<>();
            // SWID picks the key that carries the id. For example, SWID 3 sends {resource_id: SID}
            // and SWID 0 sends {qrcode_id: SID}.
            if(SWID>0){
                parmas.put("resource_id", params[0]);
            }else{
                parmas.put("qrcode_id", params[0]);
            }
            // The raw reply text is handed to onPostExecute, which ignores a null result. userId
            // goes along as the last argument.
            return new HttpConnection().taskPost(activity,URLConfig.HOME_URL1, URLConfig.COMM_GET_FILE_DETAILI,
                    JsonUtil.toJson(parmas), userId);
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result!=null){
                try {
                    // Status 0 is success. 110000 and 11002 only show a toast, and any other code
                    // does nothing here.
                    int status = JsonUtil.getReturnCode(result);
                    if (status == 0) {
                        // The reward toast only applies to the qrcode_id lookup.
                        if( SWID==0){
                            boolean isfirst = JsonUtil.getReturnBooleanData(result, "is_first");
                            if( isfirst){
                                Toast.makeText(OpenWebActivity.this, "今天第一次扫码，获得2贝壳奖励！", Toast.LENGTH_LONG).show();
                            }
                        }
                        // resource_info arrives as JSON text and is parsed with Gson. A null or
                        // empty value skips everything below.
                        String data = JsonUtil.getReturnData(result, "resource_info");
                        if (data !=null && data.length()>0){
                            Gson gson = new Gson();
                            resoucelnfo = gson.fromJson(data, Resoucelnfo.class);
                            introduceTitle = resoucelnfo.resource_name;
                            share_icon_url = resoucelnfo.cover_cloud_url;
                            introduceContext =resoucelnfo.resource_comment;
                            // getSummary turns these ids into a readable line from cached constant
                            // lists.
                            introduceSummary = getSummary(resoucelnfo.grade_id,resoucelnfo.term_id,resoucelnfo.subject_id,resoucelnfo.edition_id,resoucelnfo.publication_phase_id);
                            top_text.setText(resoucelnfo.resource_name);
                            if(resoucelnfo!=null){
                                if(Statics != 1){
                                    if( CacheConfig.getMemberName("userId")!=null ){
                                        if (resoucelnfo.resource_name!=null){
                                            resoucelnfo.resource_name.length();
                                        }
                                    }
                                }
                                // Read from the raw resource_info text rather than from the parsed
                                // object.
                                collectids = JsonUtil.getReturnData(data, "collectid");
                                if(!collectids.equals("0")){//不等于0时表示已收藏
                                    if (file_type_id == 105001){
                                        top_rigth_collection.setBackground(getResources().getDrawable(R.drawable.collection_in_checked));
                                    }else {
                                        collection_imgview.setBackground(getResources().getDrawable(R.drawable.collection_in_checked));
                                    }
                                    isadddel="2";
                                }
                                // Stored for the feedback route, and for AddDataTask when SWID is
                                // 0.
                                resource_id = resoucelnfo.resource_id;
                                // Only the first file's type decides the display path.
                                if (resoucelnfo.file_list != null){
                                    try {
                                        if(resoucelnfo.file_list.get(0).file_type_id==105000){ // 判断是网页类型还是资源类型
                                            // Type 105000 passes the name, id, collect id and page
                                            // URL to the routed web page, closes the dialog and
                                            // finishes, so nothing loads here.
                                            ARouter.getInstance().build("/mine/activity/web")
                                                    .withString("NAME", resoucelnfo.resource_name)
                                                    .withString("resource_id", resoucelnfo.resource_id)
                                                    .withString("collectid",resoucelnfo.collectid)
                                                    .withString("URL", WEB_URL+URLConfig.WEB_OPEN_FILE_NEW+resoucelnfo.resource_id)
                                                    .navigation();
                                            if (dialog != null && dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                            finish();
                                        }else if (resoucelnfo.file_list.get(0).file_type_id== 105001){
                                            // Type 105001 shows the top-bar feedback and collect
                                            // icons and loads the page in this WebView.
                                            top_text.setText(resoucelnfo.resource_name);
                                            top_rigth_feed.setVisibility(View.VISIBLE);
                                            top_rigth_collection.setVisibility(View.VISIBLE);
                                            mWebView.loadUrl(WEB_URL+URLConfig.WEB_OPEN_FILE_NEW+resoucelnfo.resource_id);
                                        }else{
                                            // Any other type shows share_edit_liner and loads the
                                            // page. The collect state is then checked again from
                                            // the parsed collectid field.
                                            share_edit_liner.setVisibility(View.VISIBLE);
                                            mWebView.loadUrl(WEB_URL+URLConfig.WEB_OPEN_FILE_NEW+resoucelnfo.resource_id);
                                            collectids = resoucelnfo.collectid;
                                            if(!collectids.equals("0")){//不等于0时表示已收藏
                                                if (file_type_id == 105001){
                                                    top_rigth_collection.setBackground(getResources().getDrawable(R.drawable.collection_in_checked));
                                                }else {
                                                    collection_imgview.setBackground(getResources().getDrawable(R.drawable.collection_in_checked));
                                                }
                                                isadddel="2";
                                            }
                                        }
                                    }catch (NullPointerException e){
                                        // If reading the first file's type throws a
                                        // NullPointerException, the page still loads.
                                        e.printStackTrace();
                                        mWebView.loadUrl(WEB_URL+URLConfig.WEB_OPEN_FILE_NEW+resoucelnfo.resource_id);
                                    }
                                }else {
                                    // With no file list the page loads without any type-specific
                                    // bar.
                                    mWebView.loadUrl(WEB_URL+URLConfig.WEB_OPEN_FILE_NEW+resoucelnfo.resource_id);
                                }
                            }
                        }
                    } else if (status == 110000) {
                        Toast.makeText(OpenWebActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                    }else if (status == 11002) {
                        Toast.makeText(OpenWebActivity.this, "此二维码不存在", Toast.LENGTH_SHORT).show();
                    }
                }catch (NullPointerException E){
                    // A NullPointerException anywhere while handling the reply closes the loading
                    // dialog and reports the load as failed.
                    E.printStackTrace();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(OpenWebActivity.this, "资源加载失败", Toast.LENGTH_SHORT).show();

                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in the shared dialog field so onPageFinished, the error path and onBackPressed
            // can close it.
            dialog = new BufferDialog(OpenWebActivity.this,"数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI, so the share SDK sees results from
        // activities it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Looks up the detail by resource_id only, then refreshes resoucelnfo and the collect icon.
     * Unlike DataTask, it also treats the text "null" as no data and touches no other views.
     */
    class GetFileDetail extends AsyncTask<String, String, String> {
        Activity activity;

        public GetFileDetail(Activity activity) {
            super();
            this.activity = activity;
        }

        @Override
        protected String doInBackground(String... params) {
            HashMap<String,String> parmas = new HashMap<>();
            parmas.put("resource_id", params[0]);
            return new HttpConnection().taskPost(activity,URLConfig.HOME_URL1, URLConfig.COMM_GET_FILE_DETAILI,
                    JsonUtil.toJson(parmas), userId);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result!=null){
                int status = JsonUtil.getReturnCode(result);
                if (status == 0) {
                    String data = JsonUtil.getReturnData(result, "resource_info");
                    if (data !=null && data.length()>0&&!data.equals("null")){
                        Gson gson = new Gson();
                        resoucelnfo = gson.fromJson(data, Resoucelnfo.class);
                        collectids = JsonUtil.getReturnData(data, "collectid");
                        if(!collectids.equals("0")){//不等于0时表示已收藏
                            if (file_type_id == 105001){
                                top_rigth_collection.setBackground(getResources().getDrawable(R.drawable.collection_in_checked));
                            }else {
                                collection_imgview.setBackground(getResources().getDrawable(R.drawable.collection_in_checked));
                            }
                            isadddel="2";
                        }
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }
    /**
     * Posts one collect or uncollect request. The params are userId, SID and the isadddel value at
     * tap time.
     */
    class AddDataTask extends AsyncTask<String, String, String> {
        Activity activity;
        String action;

        public AddDataTask(Activity activity) {
            super();
            this.activity = activity;
        }

        @Override
        protected String doInBackground(String... params) {
            HashMap<String,String> parmas = new HashMap<>();
            parmas.put("userId", params[0]);
            // When SWID is 0, SID is a qrcode id, so the resource id from the detail reply is sent
            // instead.
            if(SWID>0){
                parmas.put("objectId", params[1]);
            }else{
                parmas.put("objectId", resource_id);
            }
            parmas.put("isadddel", params[2]);
            // Kept so a failed request can restore the state that was current before the tap.
            action = params[2];
            parmas.put("collect_type_id", "0");
            return new HttpConnection().taskPost(activity,URLConfig.HOME_URL1,URLConfig.ADDELCOLLECT,
                    JsonUtil.toJson(parmas), params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result!=null){
                try {
                    JSONObject obj = new JSONObject(result);
                    int status = obj.optInt("resultcode");
                    // On success the icon and state already set by the click handler stay as they
                    // are.
                    if (status == 0) {
                    } else {
                        Toast.makeText(OpenWebActivity.this, R.string.addcoll_feated, Toast.LENGTH_LONG).show();
                        // On failure the state from before the tap comes back. For example, with
                        // action "0", isadddel returns to "0" and the unchecked icon reappears.
                        // Only the bottom collect icon is reset.
                        isadddel = action;
                        collection_imgview.setBackground(getResources().getDrawable(action.equals("0") ? R.drawable.collection_in : R.drawable.collection_in_checked));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged, and the state set by the
                    // click handler remains.
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }
    //拼接资源简介：年级学期或学段、学科、版本
    @SuppressWarnings("All")
    private String getSummary(String grade_id,String term_id,String subject_id,String edition_id,String publication_phase_id) {
        // Each id is looked up in its cached constant list, and only the first match is appended;
        // an id with no match adds nothing. For example, grade "Grade 7", term "Fall", subject
        // "Math" and edition "Ed A" give "Grade 7Fall  Math Ed A".
        String summary = "";
        List<Common> grades;
        List<Common> terms;
        List<Common> subjects;
        List<Common> edions;
        List<Common> preiods;
        // The isEmpty check comes first, so equals is never called on a null phase id. Either an
        // empty id or "-1" selects the grade-and-term form.
        if(StringUtils.isEmpty(publication_phase_id)||publication_phase_id.equals("-1")){
            grades= CommonTools
                    .getCommonListData(this, CacheConfig.FINAL_TASK_GRADE);
            for(Common common : grades){
                if(common.constant_id.equals(grade_id)){
                    summary += common.constant_value;
                    break;
                }
            }
            terms = CommonTools.getCommonListData(this,
                    CacheConfig.FINAL_TASK_TERM);
            for(Common common : terms){
                if(common.constant_id.equals(term_id)){
                    summary += common.constant_value + " ";
                    break;
                }
            }
        }else{
            preiods = CommonTools
                    .getCommonListData(this, CacheConfig.FINAL_TASK_TEACHING_PEROID);
            for(Common common : preiods){
                if(common.constant_id.equals(publication_phase_id)){
                    summary += common.constant_value + " ";
                    break;
                }
            }
        }
        subjects = CommonTools.getCommonListData(this,
                CacheConfig.FINAL_TASK_SUBJECT);
        for (Common common : subjects) {
            if (common.constant_id.equals(subject_id)) {
                summary += " " + common.constant_value;
                break;
            }
        }
        edions = CommonTools
                .getCommonListData(this, CacheConfig.FINAL_TASK_EDITION);
        for(Common common : edions){
            if(common.constant_id.equals(edition_id)){
                summary += " " + common.constant_value;
                break;
            }
        }
        return summary;
    }
    @Override
    public void onBackPressed() {
        // Closes the loading dialog so it is not left showing as the activity goes away.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onBackPressed();

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are passed on to the WebView, so the page's extra processing stops
        // while the activity is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.onPause();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.onResume();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy, so mWebView must not be used after this
        // point.
        mWebView.destroy();
    }
    /**
     * Clears every view from the window's decor view before finishing, which detaches the WebView
     * ahead of onDestroy.
     */
    @Override
    public void finish() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.finish();
    }
}

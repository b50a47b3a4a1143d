/*
 * Displays one quality-growth record with its comments and lets the user comment, reply, support,
 * edit, delete and archive it. The shown record lives in qualityRecord, which the handlers read
 * and initRecordData redraws into RecordItemView. A record passed in with uploadStatus 1 or 2 is
 * drawn from memory; otherwise GetSystemTime fetches server time, then GetRecordDetaiTask loads
 * the record, then GetCurrentRequest fetches year and term. Records still waiting to upload are
 * mirrored in the "UploadQualityRecord" preferences list, which the retry click, upload events and
 * local delete rewrite by link_id. Outcomes reach the caller through setResult extras such as
 * "type" and "position".
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.ArchivesNet;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.DeleteCommentDialog;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.ReUploadEvent;
import com.velrono.module.basic.old.RecordItemView;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.old.RecordOptionDialog;
import com.velrono.module.basic.old.SendCommentResponse;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.quality.AddRecordEvent;
import com.velrono.module.basic.old.quality.AddRecordJob;
import com.velrono.module.basic.old.quality.NotUploadList;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.old.quality.QualityRecordComment;
import com.velrono.module.basic.old.quality.QualityRecordMedia;
import com.velrono.module.basic.utils.GsonUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationDimensionEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.event.KeyPointDetailEvent;
import com.velrono.module.qualitygrowth.view.KeyMetricsDialog;
import com.velrono.module.qualitygrowth.view.ScoringItemsAndGradesDialog;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * Receives callbacks from four sources: RecordItemView options (edit, delete, comment, reply,
 * support, archive), the record option dialog's delete, the comment delete dialog, and the scoring
 * dialog's selection.
 */
public class RecordDetailActivity extends OldBaseActivity
        implements RecordOptionDialog.OnDeleteListener,
        DeleteCommentDialog.OnDeleteListener,
        RecordItemView.RecordOptionListener,
        ScoringItemsAndGradesDialog.ScoringItemsAndGradesListener {

    @BindView(R.id.mRecordItemView)
    RecordItemView mRecordItemView;
    @BindView(R.id.articleEdit)
    EditText articleEdit;
    @BindView(R.id.articleReplyBox)
    RelativeLayout articleReplyBox;
    @BindView(R.id.failedText)
    TextView failedText;
    @BindView(R.id.failedButton)
    TextView failedButton;
    @BindView(R.id.failedLayout)
    LinearLayout failedLayout;
    @BindView(R.id.tv_reply_user)
    TextView tvReplyUser;
    @BindView(R.id.tv_comment_send)
    TextView tvCommentSend;

    /**
     * 1 makes the send button post a new comment on the record; any other value, set to 2 by
     * replyRecordOthers, posts a reply under synth_discussion_id instead.
     */
    private int commentsType = 1;
    /**
     * Passed to both navigations that expect a result, but onActivityResult reacts to any
     * RESULT_OK without checking the request code.
     */
    private int REQUEST_CODE_EDIT_ACTIVITY_RECORD = 1009;
    private QualityRecord qualityRecord;
    /**
     * Filled from the getTermYear response after a successful detail load; optInt leaves 0 when
     * the key is missing.
     */
    private int currentYear;
    private int currentTerm;
    /**
     * Year and term from the starting Intent's "year" and "term" extras, default 0, forwarded to
     * the edit screens for records not linked to an archive.
     */
    private int myear;
    private int mterm;
    private int record_type;
    /**
     * Sent as daily_record_id when the detail is fetched from the server.
     */
    private int record_id;
    /**
     * Echoed back in every result Intent so the calling list knows which row to update or drop.
     */
    int record_position;
    /**
     * Server time string from getTime; isInGraduationDocumentEditTime parses it as yyyy-MM-dd
     * HH:mm:ss and it stays null until that request succeeds.
     */
    private String systemTime;
    /**
     * Parent discussion id for a reply; only read when commentsType is not 1.
     */
    private int synth_discussion_id;
    private String parent_user_name;
    private boolean isTopic;
    /**
     * Scratch copy of the stored upload queue; each read replaces it with a freshly deserialized
     * list.
     */
    private List<QualityRecord> mList = new ArrayList<>();

    /**
     * Document status codes compared with stufile_status, graduation_stufile_status and
     * current_document_status.
     */
    private static final int DOCUMENT_STATUS_NOT_SUBMIT = 1;//未提交
    private static final int DOCUMENT_STATUS_NOT_PASSED = 3;//审核未通过
    private static final int DOCUMENT_STATUS_PASSED = 4;//审核通过
    private static final int DOCUMENT_STATUS_SUBMIT = 2;//已提交
    /**
     * Refreshed from the cached "quality_document_status" in recordOptionClick; the add and remove
     * archive handlers proceed only when it is NOT_SUBMIT or NOT_PASSED, so while it still holds
     * its initial 0 they refuse.
     */
    private int current_document_status;
    private KeyMetricsDialog mKeyPointDialog;
    private ScoringItemsAndGradesDialog mMaterialStandardDialog;
    private QualityRecord mRecord;
    /**
     * Rebuilt from the cached "synth_type_list" JSON every time onMoveToDocument opens the key
     * metrics dialog.
     */
    private ArrayList<EvaluationDimensionEntity.SynthTypeListBean> mQualityTypeList;
    /**
     * Large and small category ids taken from the last KeyPointDetailEvent, kept as strings.
     */
    private String mType;
    private String mKeyIndicator;
    /**
     * Chooses the "type" extra on the back key: "hint" when set, "edit" otherwise.
     */
    private boolean isFailedHint;
    /**
     * Shimmer placeholder over the record view from onCreate until initRecordData first hides it.
     */
    private SkeletonScreen skeletonScreen;

    /**
     * Shared result handler for archive add and remove requests: return code 0 shows a success
     * toast, any other code shows the server's message, and a null response is ignored.
     */
    private Action1<String> mDocumentAction = new Action1<String>() {
        @Override
        public void call(String data) {
            if (data != null) {
                int resultCode = JsonUtil.getReturnCode(data);
                if (resultCode == 0) {
                    ToastUtils.showShortSafe("操作成功");
                } else {
                    ToastUtils.showShortSafe(JsonUtil.getReturnMsg(data));
                }
            }
        }
    };
    /**
     * Reused for every KeyPointDetailEvent: cleared, refilled from the event, then handed to the
     * scoring dialog as "synth_subtype_list".
     */
    private ArrayList<EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean.SynthSubtypesListBean> mSynthSubTypeList = new ArrayList<>();

    /**
     * Views are bound before extras are read because the listeners below and initData touch them;
     * initData runs last so the skeleton and listeners are in place before any data arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        ButterKnife.bind(this);
        // Needed for the upload and key point event subscribers below; paired with unregister in
        // onDestroy.
        RxBus.get().register(this);
        record_type = getIntent().getIntExtra("record_type", 0);
        record_id = getIntent().getIntExtra("record_id", 0);
        // May be null when the caller only passes record_id, in which case initData loads the
        // record from the server.
        qualityRecord = (QualityRecord) getIntent().getSerializableExtra("record");
        record_position = getIntent().getIntExtra("position", 0);
        mterm = getIntent().getIntExtra("term", 0);
        myear = getIntent().getIntExtra("year", 0);
        isTopic = getIntent().getBooleanExtra("isTopic", false);
        isFailedHint = getIntent().getBooleanExtra("isFailedHint", false);
        mRecordItemView.setRecordOptionListener(this);
        // Placeholder shown until initRecordData hides it, so the first real draw replaces the
        // shimmer.
        skeletonScreen = Skeleton.bind(mRecordItemView)
                .load(R.layout.layout_skeleton_record_detail)
                .duration(1000)
                .shimmer(true)
                .color(R.color.white)
                .angle(30)
                .show();
        mRecordItemView.setRecordDetail(true);
        // The reply hint label acts as a placeholder: visible while the input is empty, hidden as
        // soon as any text is typed.
        articleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tvReplyUser.setVisibility(View.VISIBLE);
                } else {
                    tvReplyUser.setVisibility(View.GONE);
                }
            }
        });
        // Retry for a failed local upload; does nothing unless the record's uploadStatus is 2.
        failedLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Flags the queued copy and the in-memory record as uploading (1) before
                // re-queuing, so a reopened list or detail shows the uploading state instead of
                // the retry state.
                if (2 == qualityRecord.uploadStatus) {
                    SharedPreferences preferences = getSharedPreferences("UploadQualityRecord", Context.MODE_PRIVATE);
                    String qualityList = preferences.getString("QualityRecordList", "");
                    if (!TextUtils.isEmpty(qualityList)) {
                        Gson gson2 = new Gson();
                        Type type2 = new TypeToken<ArrayList<QualityRecord>>() {
                        }.getType();
                        mList.clear();
                        // The deserialized list replaces mList, so the clear above only empties
                        // the previous list object.
                        mList = gson2.fromJson(qualityList, type2);
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).link_id == qualityRecord.link_id) {
                                mList.get(i).uploadStatus = 1;
                            }
                        }
                        // The queue is rewritten only when something was stored; an empty stored
                        // string skips persistence but the upload still restarts.
                        preferences.edit().putString("QualityRecordList", gson2.toJson(mList)).apply();
                    }
                    qualityRecord.uploadStatus = 1;
                    failedLayout.setVisibility(View.VISIBLE);
                    failedText.setText(getResources().getString(R.string.uploading));
                    failedButton.setVisibility(View.GONE);
                    List<QualityRecordMedia> mediaList = new ArrayList<>();
                    if (qualityRecord.midiaList != null) {
                        mediaList.addAll(qualityRecord.midiaList);
                    }
                    // A list with fewer than 9 items gets one extra QualityRecordMedia of type 3
                    // appended, so 4 items become 5 while 9 items stay 9.
                    if (mediaList.size() < 9) {
                        QualityRecordMedia qualityRecordMedia = new QualityRecordMedia();
                        qualityRecordMedia.type = 3;
                        mediaList.add(qualityRecordMedia);
                    }
                    // The job takes the request JSON stored under "obj" plus link_id; a missing
                    // entry yields an empty string.
                    AddRecordJob job = new AddRecordJob(preferences.getString("obj" + qualityRecord.link_id, ""), mediaList, qualityRecord.link_id);
                    MyApplication.getJobManager().addJobInBackground(job);
                    // The job is kept in MyApplication.mJobList under link_id, and ReUploadEvent
                    // tells other subscribers that this link_id is uploading again.
                    MyApplication.mJobList.put(qualityRecord.link_id, job);
                    RxBus.get().post(new ReUploadEvent(qualityRecord.link_id));
                }
            }
        });
        initData();
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns RESULT_OK without an Intent, so the caller gets no type or position.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Picks the data source: uploadStatus 1 shows the uploading banner and 2 the retry banner with
     * button, both drawing the record in memory; status 0 or a null record starts the
     * GetSystemTime, detail, term-year chain.
     */
    public void initData() {
        ((TextView) findViewById(R.id.top_text)).setText("详情");
        if (qualityRecord != null) {
            if (1 == qualityRecord.uploadStatus) {
                failedLayout.setVisibility(View.VISIBLE);
                failedText.setText(getResources().getString(R.string.uploading));
                failedButton.setVisibility(View.GONE);
                initRecordData();
            } else if (2 == qualityRecord.uploadStatus) {
                failedLayout.setVisibility(View.VISIBLE);
                failedText.setText(getResources().getString(R.string.upload_again));
                failedButton.setVisibility(View.VISIBLE);
                initRecordData();
            } else {
                GetSystemTime getSystemTime = new GetSystemTime();
                getSystemTime.execute();
            }
        } else {
            GetSystemTime getSystemTime = new GetSystemTime();
            getSystemTime.execute();

        }
    }


    /**
     * Refreshes the screen on return: a local queued record (link_id nonzero) is redrawn from
     * memory with its banner, while any other case refetches the detail directly, skipping the
     * server time request.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (RxBus.get() == null)
            RxBus.get().register(this);
        if (qualityRecord != null) {
            if (qualityRecord.link_id != 0) {
                // Any nonzero uploadStatus shows the banner; 0 hides it and leaves its text
                // unchanged.
                failedLayout.setVisibility(0 != qualityRecord.uploadStatus ? View.VISIBLE : View.GONE);
                if (1 == qualityRecord.uploadStatus) {
                    failedText.setText(getResources().getString(R.string.uploading));
                    failedButton.setVisibility(View.GONE);
                } else if (2 == qualityRecord.uploadStatus) {
                    failedText.setText(getResources().getString(R.string.upload_again));
                    failedButton.setVisibility(View.VISIBLE);
                }
                initRecordData();
            } else {
                GetRecordDetaiTask task = new GetRecordDetaiTask();
                task.execute();
            }
        } else {
            GetRecordDetaiTask task = new GetRecordDetaiTask();
            task.execute();
        }
    }

    /**
     * Pushes the topic flag and current record into the view and hides the skeleton; called after
     * every change to qualityRecord or its comment list so the screen matches memory.
     */
    private void initRecordData() {
        mRecordItemView.setTopicRecord(isTopic);
        mRecordItemView.setData(qualityRecord, 0);
        skeletonScreen.hide();
    }

    /**
     * An empty name shows the generic prompt, otherwise a "reply to name:" prefix; the box is then
     * shown, focused and the keyboard forced open.
     */
    private void replyComments(String userName) {
        parent_user_name = userName;
        if (TextUtils.isEmpty(parent_user_name)) {
            tvReplyUser.setText("请输入评论");
        } else {
            tvReplyUser.setText("回复" + parent_user_name + ":");
        }
        articleReplyBox.setVisibility(View.VISIBLE);
        articleEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(articleEdit, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onDeleteComment(int position, int synth_discussion_id) {
        // Only the first comment with this id is removed, and the loop stops right after so the
        // iteration is not continued over a changed list. The view is redrawn before the request
        // is sent; a failed request only shows its error.
        for (QualityRecordComment comment : qualityRecord.commentsList) {
            if (comment.synth_discussion_id == synth_discussion_id) {
                qualityRecord.commentsList.remove(comment);
                break;
            }
        }
        initRecordData();
        RecordNet.deleteComment(synth_discussion_id + "").subscribe(r -> {
        }, e -> ToastUtils.showShortSafe(e.getMessage()));
    }

    /**
     * Handles the send button and taps on the reply box background.
     */
    @OnClick({R.id.tv_comment_send, R.id.articleReplyBox})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_send:
                // Blank input is ignored, leaving the box open.
                if (TextUtils.isEmpty(articleEdit.getText().toString()))
                    return;
                // Creates the comment list on first use and gives the adapter that same list, so
                // the add in the success callback appears on redraw.
                if (qualityRecord.commentsList == null) {
                    qualityRecord.commentsList = new ArrayList<>();
                    mRecordItemView.commentsAdapter.setList(qualityRecord.commentsList);
                }
                String comment = articleEdit.getText().toString();
                // Chooses a new top-level comment when commentsType is 1, otherwise a reply under
                // the stored synth_discussion_id.
                Observable<SendCommentResponse> observable = commentsType == 1 ?
                        RecordNet.sendComment(qualityRecord.daily_record_id + "", comment) :
                        RecordNet.replyComment(qualityRecord.daily_record_id + "", comment, synth_discussion_id + "");
                // On success the server's returned discussion is appended and the view redrawn; a
                // nonzero result code or an error only shows a toast.
                observable.subscribe(sendCommentResponse -> {
                    if (sendCommentResponse.responseStatus.resultcode == 0) {
                        qualityRecord.commentsList.add(sendCommentResponse.synth_discussion);
                        initRecordData();
                    } else
                        ToastUtils.showShortSafe(sendCommentResponse.responseStatus.msg);
                }, e -> ToastUtils.showShortSafe(e.getMessage()));
                // Input is cleared and the box hidden right after subscribing, not after the
                // response arrives.
                articleEdit.setText("");
                articleReplyBox.setVisibility(View.GONE);
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(articleEdit.getWindowToken(), 0);
                break;
            // Tapping the dimmed area closes the box and the keyboard but keeps any typed text.
            case R.id.articleReplyBox:
                articleReplyBox.setVisibility(View.GONE);
                InputMethodManager im2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im2.hideSoftInputFromWindow(articleEdit.getWindowToken(), 0);
                break;
        }
    }

    /**
     * Fetches the full record for record_id behind a loading dialog, replaces qualityRecord,
     * redraws, then starts GetCurrentRequest.
     */
    class GetRecordDetaiTask extends AsyncTask<String, String, String> {
        BufferDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(RecordDetailActivity.this,
                    "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {
            // Values are stored as strings, so record_id 15 is sent as "15".
            HashMap<Object, Object> dailyrecord = new HashMap<Object, Object>();
            dailyrecord.put("daily_record_id", record_id + "");
            // When the logged-in user's type id is "600005", the current child's user id and that
            // type id are added to the request.
            if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                dailyrecord.put("user_id", MyApplication.getCurrentChild().getUser_id());
                dailyrecord.put("user_type_id", "600005");
            }
            String requestJson = JsonUtil.toJson(dailyrecord);
            return new HttpConnection().taskPost(RecordDetailActivity.this, URLConfig.HOME_URL1, "synth/getDailyRecordDetail.json", requestJson,
                    CacheConfig.getUserId());
        }

        /**
         * A null response only dismisses the dialog; code 110000 shows the connection message and
         * any other nonzero code the failure message.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            int code = 0;
            if (result != null) {
                code = JsonUtil.getReturnCode(result);
                if (code == 0) {
                    try {
                        JSONObject jObject = new JSONObject(result);
                        // If the response has no parsable record, the previous qualityRecord is
                        // kept.
                        QualityRecord record = GsonUtils.fromJson(jObject.getString("synth_dailyrecord"), QualityRecord.class);
                        if (record != null) {
                            qualityRecord = record;
                        }
                        if (!TextUtils.isEmpty(String.valueOf(qualityRecord.uploadStatus))) {
                            failedLayout.setVisibility(0 != qualityRecord.uploadStatus ? View.VISIBLE : View.GONE);
                            if (1 == qualityRecord.uploadStatus) {
                                failedText.setText(getResources().getString(R.string.uploading));
                                failedButton.setVisibility(View.GONE);
                            } else if (2 == qualityRecord.uploadStatus) {
                                failedText.setText(getResources().getString(R.string.upload_again));
                                failedButton.setVisibility(View.VISIBLE);
                            }
                        }
                        // Redraws before the term-year request so the record appears without
                        // waiting for it.
                        initRecordData();
                        GetCurrentRequest getCurrentRequest = new GetCurrentRequest(RecordDetailActivity.this);
                        getCurrentRequest.execute();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (code == 110000) {
                    Toast.makeText(RecordDetailActivity.this,
                            R.string.HTTP_CONNECTION, Toast.LENGTH_LONG)
                            .show();
                } else {
                    Toast.makeText(RecordDetailActivity.this,
                            R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG)
                            .show();
                }

            }
        }

    }

    /**
     * Posts an empty JSON object to getTermYear and stores year and term_id; runs without a
     * loading dialog.
     */
    class GetCurrentRequest extends AsyncTask<String, String, String> {
        Activity activity;

        public GetCurrentRequest(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            String timeInfo = "{}";
            HttpConnection http = new HttpConnection();
            return http.taskPost(RecordDetailActivity.this, URLConfig.HOME_URL1, "synth/getTermYear.json", timeInfo,
                    CacheConfig.getUserId());
        }

        /**
         * Parse failures are printed and leave currentYear and currentTerm unchanged.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            int code = 0;
            if (result != null) {
                code = JsonUtil.getReturnCode(result);
                if (code == 0) {
                    try {
                        JSONObject jObject = new JSONObject(result);
                        currentYear = jObject.optInt("year");
                        currentTerm = jObject.optInt("term_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (code == 110000) {
                    Toast.makeText(RecordDetailActivity.this,
                            R.string.HTTP_CONNECTION, Toast.LENGTH_LONG)
                            .show();
                } else {
                    Toast.makeText(RecordDetailActivity.this,
                            R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG)
                            .show();
                }
            }

        }
    }

    /**
     * 获取服务器当期时间
     */
    public class GetSystemTime extends AsyncTask<String, String, String> {
        /**
         * Loading dialog created in onPreExecute and dismissed in onPostExecute.
         */
        BufferDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(RecordDetailActivity.this,
                    "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {
            String timeInfo = "{}";
            HttpConnection http = new HttpConnection();
            return http.taskPost(RecordDetailActivity.this, URLConfig.HOME_URL1, "synth/getTime.json",
                    timeInfo, CacheConfig.getUserId());
        }

        /**
         * Success stores the server time and then starts the detail request, so the detail dialog
         * follows this one.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            int code = 0;
            if (result != null) {
                code = JsonUtil.getReturnCode(result);
                if (code == 0) {
                    try {
                        JSONObject jObject = new JSONObject(result);
                        systemTime = jObject.optString("time");
                        GetRecordDetaiTask task = new GetRecordDetaiTask();
                        task.execute();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (code == 110000) {
                    Toast.makeText(RecordDetailActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                    if (qualityRecord != null) {
                        initRecordData();
                    }
                } else {
                    Toast.makeText(RecordDetailActivity.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }

        }

    }

    /**
     * Toggles support for the shown record; params[0] carries the type string from supplyRecord,
     * "1" or "2".
     */
    class SupplyRecord extends AsyncTask<String, String, String> {
        BufferDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(RecordDetailActivity.this,
                    "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection http = new HttpConnection();
            HashMap<Object, Object> daliMap = new HashMap<Object, Object>();
            daliMap.put("type", params[0]);
            // With user type "600005" the current child's id is sent, otherwise the logged-in
            // user's own id; the user type id is sent either way.
            if (MyApplication.getUserInfo().getUser_type_id().equals("600005"))
                daliMap.put("user_id", MyApplication.getCurrentChild().getUser_id());
            else {
                daliMap.put("user_id", MyApplication.getUserInfo().getUser_id());
            }
            daliMap.put("user_type_id", MyApplication.getUserInfo().getUser_type_id());
            daliMap.put("daily_record_id", qualityRecord.daily_record_id + "");
            String requestJson = JsonUtil.toJson(daliMap);
            return http.taskPost(RecordDetailActivity.this, URLConfig.HOME_URL1, "synth/addOrRemoveSupport.json",
                    requestJson, CacheConfig.getUserId());
        }

        /**
         * Success is silent and the record is not reloaded; code 110000 and other nonzero codes
         * show their toasts.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            dialog.dismiss();
            int code = 0;
            if (result != null) {
                code = JsonUtil.getReturnCode(result);
                if (code == 110000) {
                    Toast.makeText(RecordDetailActivity.this,
                            R.string.HTTP_CONNECTION, Toast.LENGTH_LONG)
                            .show();
                } else if (code != 0) {
                    Toast.makeText(RecordDetailActivity.this,
                            R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG)
                            .show();
                }
            }

        }
    }

    /**
     * Returns 1 when the first time is earlier than the second and -1 when it is later. It returns
     * 0 when they are equal, when either is empty, or when parsing throws.
     */
    private int compareDate(String graduateEditBeginTime, String terminelEditBeginTime) {
        // A new formatter per call; strings not in yyyy-MM-dd HH:mm:ss throw, and the catch turns
        // that into 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date s = null;
        Date e = null;
        try {
            if (!StringUtils.isEmpty(graduateEditBeginTime))
                s = sdf.parse(graduateEditBeginTime);
            if (!StringUtils.isEmpty(terminelEditBeginTime))
                e = sdf.parse(terminelEditBeginTime);
            if (s != null && e != null) {
                if (s.getTime() > e.getTime()) {
                    return -1;
                } else if (s.getTime() < e.getTime()) {
                    return 1;
                }
            }
            return 0;
        } catch (Exception e2) {
            e2.printStackTrace();
            return 0;
        }
    }

    /**
     * True only when the cached graduate file edit begin time is strictly earlier than systemTime
     * and the cached "if_graduation" equals "1"; a null systemTime makes compareDate return 0 and
     * so false.
     */
    public boolean isInGraduationDocumentEditTime() {
        int result = compareDate(CacheConfig.getMemberName("graduatefile_edit_begintime"), systemTime);
        if (result == 1 && CacheConfig.getMemberName("if_graduation").equals("1")) {
            return true;
        }
        return false;
    }

    /**
     * Refused with a toast when the record sits in a submitted or approved archive.
     */
    @Override
    public void onDelete(int position) {
        if (canEditOrDelete(position, "已被选入综合素质评价档案中，暂无法删除")) {
            // link_id 0 marks a server record, deleted through the API; a nonzero link_id is a
            // local queued record, removed from the stored queue only.
            if (qualityRecord.link_id == 0) {
                DeleteRecordRequest task = new DeleteRecordRequest();
                task.execute();
            } else {
                SharedPreferences preferences = getSharedPreferences("UploadQualityRecord", Context.MODE_PRIVATE);
                String qualityList = preferences.getString("QualityRecordList", "");
                // With an empty stored queue nothing happens and the screen stays open.
                if (!TextUtils.isEmpty(qualityList)) {
                    Gson gson2 = new Gson();
                    Type type2 = new TypeToken<ArrayList<QualityRecord>>() {
                    }.getType();
                    mList.clear();
                    mList = gson2.fromJson(qualityList, type2);
                    // A match is removed, the queue saved, and a "delete" result with position and
                    // link_id set before finishing.
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).link_id == qualityRecord.link_id) {
                            mList.remove(i);
                            Gson gson3 = new Gson();
                            String savedList = gson3.toJson(mList);
                            preferences.edit().putString("QualityRecordList", savedList).apply();
                            Intent intent = new Intent();
                            intent.putExtra("type", "delete");
                            intent.putExtra("position", record_position);
                            intent.putExtra("link_id", qualityRecord.link_id);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens an editor chosen by record kind: activity records, topic records, or ordinary records,
     * the last split by archive link and record_type.
     */
    @Override
    public void onEdit(int position) {
        if (canEditOrDelete(position, getString(R.string.linked_file_cannot_be_edited))) {
            NotUploadList.NotUploadBean activity = qualityRecord.synthActivity;
            Postcard postcard;
            // A nonzero synth_activity_field_id requires qualityRecord.synthActivity to be set,
            // since its activity details fill the editor extras.
            if (0 != qualityRecord.synth_activity_field_id) {
                ARouter.getInstance().build("/qualitygrowth/activity/upload_activities_record")
                        .withInt("synth_activity_field_id", activity.getSynth_activity_field_id())
                        .withInt("year", myear)
                        .withInt("term_id", mterm)
                        .withInt("type", activity.getDefault_type())
                        .withInt("xtype", activity.getDefault_xtype())
                        .withString("typeName", qualityRecord.type_name)
                        .withString("xtypeName", qualityRecord.xtype_name)
                        .withString("activityName", activity.getTitle())
                        .withString("activityTutor", activity.getTutor_name())
                        .withString("activityAddress", activity.getAddress())
                        .withString("start_time", activity.getSpecial_start_time())
                        .withString("end_time", activity.getSpecial_end_time())
                        .withBoolean("isDailyActivity", 1 == activity.getType())
                        .withString("activityOrganizer", activity.getSponsor())
                        .withBoolean("isEdit", true)
                        .withSerializable("qualityRecord", qualityRecord)
                        .withInt("position", position)
                        .navigation(this, REQUEST_CODE_EDIT_ACTIVITY_RECORD);
            } else if (0 != qualityRecord.topic_manager_id) {
                // Topic records open the front desk editor with is_topic and are not started for a
                // result, so onActivityResult is not triggered by this path.
                ARouter.getInstance().build("/qualitygrowth/activity/front_desk_upload_record")
                        .withSerializable("eidt_quality_record", qualityRecord)
                        .withInt("year", myear)
                        .withInt("term", mterm)
                        .withBoolean("isEdit", true)
                        .withBoolean("is_topic", true)
                        .navigation();
            } else {
                // Archive-linked records use the record's own year and term_id and set
                // isAddQualityDocument; others use the year and term from the Intent.
                if (isRelatedToArchives()) {
                    postcard = ARouter.getInstance().build("/qualitygrowth/activity/front_desk_upload_record");
                    postcard.withBoolean("isAddQualityDocument", true);
                    postcard.withInt("year", qualityRecord.year);
                    postcard.withInt("term", qualityRecord.term_id);
                } else {
                    // record_type 0 selects the front desk editor; any other value selects the
                    // background editor.
                    if (record_type == 0)
                        postcard = ARouter.getInstance().build("/qualitygrowth/activity/front_desk_upload_record");
                    else
                        postcard = ARouter.getInstance().build("/qualitygrowth/activity/background_upload_record");
                    postcard.withInt("year", myear);
                    postcard.withInt("term", mterm);
                }
                postcard.withSerializable("eidt_quality_record", qualityRecord);
                postcard.withBoolean("isEdit", true);
                postcard.withBoolean("fromDailyRecordDetail", true);
                postcard.withInt("record_id", record_id);
                postcard.withInt("record_position", record_position);
                postcard.withBoolean("isTopic", isTopic);
                postcard.navigation(this, REQUEST_CODE_EDIT_ACTIVITY_RECORD);
            }
        }
    }

    /**
     * Blocked with a toast when the term document is submitted or approved; otherwise opens the
     * key metrics dialog, whose choice returns through KeyPointDetailEvent, then the scoring
     * dialog, then selectScoringItemsAndGrades.
     */
    @Override
    public void onMoveToDocument(int position) {
        if (DOCUMENT_STATUS_SUBMIT == qualityRecord.stufile_status) {
            ToastUtils.showShortSafe("本学期档案已提交，无法调整档案。请在档案提交前完善档案。");
        } else if (DOCUMENT_STATUS_PASSED == qualityRecord.stufile_status) {
            ToastUtils.showShortSafe("本学期档案已审核通过，无法调整档案。请在档案提交前完善档案。");
        } else {
            // The type list is reparsed from cache on every open; a missing cache entry gives Gson
            // a null result.
            String qualityType = CacheConfig.getMemberName("synth_type_list");
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<EvaluationDimensionEntity.SynthTypeListBean>>() {
            }.getType();
            mQualityTypeList = gson.fromJson(qualityType, type);
            // The dialog instance is reused across opens, with fresh arguments each time.
            if (mKeyPointDialog == null)
                mKeyPointDialog = new KeyMetricsDialog();
            Bundle bundle = new Bundle();
            bundle.putString("type", qualityRecord.type);
            // xtype is always sent as "0", so the dialog starts from the record's type with no
            // subtype.
            bundle.putString("xtype", "0");
            bundle.putParcelableArrayList("synth_type_list", mQualityTypeList);
            mKeyPointDialog.setArguments(bundle);
            mKeyPointDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
        }
    }

    /**
     * Second step of the move-to-document flow: keeps the chosen categories and shows the scoring
     * dialog with the subtypes from the event.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void getKeyPointSelectEvent(KeyPointDetailEvent keyPointDetailEvent) {
        mType = String.valueOf(keyPointDetailEvent.LargeCategory);
        mKeyIndicator = String.valueOf(keyPointDetailEvent.SmallCategory);
        mSynthSubTypeList.clear();
        // A null or empty subtype list leaves mSynthSubTypeList empty, and the dialog still opens.
        if (keyPointDetailEvent.SynthSubTypeList != null && keyPointDetailEvent.SynthSubTypeList.size() > 0) {
            mSynthSubTypeList.addAll(keyPointDetailEvent.SynthSubTypeList);
        }
        if (null == mMaterialStandardDialog) {
            mMaterialStandardDialog = new ScoringItemsAndGradesDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("synth_subtype_list", mSynthSubTypeList);
        mMaterialStandardDialog.setArguments(bundle);
        mMaterialStandardDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    @Override
    public void selectScoringItemsAndGrades(int ratingType, int synthTypeId, int typeScoreId, String remarks) {
        // Only synthTypeId and typeScoreId are sent on. The other arguments do not affect the request.
        uploadHistoryDailyRecord(String.valueOf(synthTypeId), String.valueOf(typeScoreId));
    }

    /**
     * Links the record to the chosen scoring item; success shows a toast and closes the screen,
     * while failure and completion close the network indicator.
     */
    private void uploadHistoryDailyRecord(String synthTypeId, String typeScoreId) {
        addSub(RecordNet.uploadHistoryDailyRecord(synthTypeId, qualityRecord.creator_id, String.valueOf(qualityRecord.daily_record_id), typeScoreId).subscribe(stringResponse -> {
            if (stringResponse.getResultcode() == 0) {
                ToastUtils.showShortSafe("关联成功");
                finish();
            } else {
                MUtils.endnet();
                ToastUtils.showShortSafe(stringResponse.getMsg());
            }
        }, e -> {
            MUtils.endnet();
            ToastUtils.showShortSafe(e.getMessage());
        }, () -> {
            MUtils.endnet();
        }));
    }

    /**
     * 是否已经选入综合素质评价档案
     */
    private boolean isRelatedToArchives() {
        return !TextUtils.isEmpty(qualityRecord.graduation_studentfile_extinfo_id) ||
                !TextUtils.isEmpty(qualityRecord.terminal_studentfile_extinfo_id);
    }

    /**
     * 是否可以编辑、删除，不可以时提示 str
     */
    public boolean canEditOrDelete(int position, String str) {
        // The graduation archive is checked first, then the term archive: graduation id set with
        // status 4 gives a toast and false; graduation status 1 falls through to the term check.
        if (!TextUtils.isEmpty(qualityRecord.graduation_studentfile_extinfo_id)) {
            if (qualityRecord.graduation_stufile_status == DOCUMENT_STATUS_SUBMIT ||
                    qualityRecord.graduation_stufile_status == DOCUMENT_STATUS_PASSED) {
                ToastUtils.showShortSafe(str);
                return false;
            } else {
                return isRelatedToTermFile(qualityRecord, str);
            }
        } else {
            return isRelatedToTermFile(qualityRecord, str);
        }
    }

    /**
     * True unless the term archive id is set and stufile_status is SUBMIT (2) or PASSED (4);
     * status 1 or 3 still allows edit and delete.
     */
    public boolean isRelatedToTermFile(QualityRecord record, String str) {
        if (!TextUtils.isEmpty(record.terminal_studentfile_extinfo_id)) {
            if (record.stufile_status == DOCUMENT_STATUS_SUBMIT ||
                    record.stufile_status == DOCUMENT_STATUS_PASSED) {
                ToastUtils.showShortSafe(str);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public void hideAllContent(int pos) {

    }

    /**
     * Starts the network indicator and sends the add request; mDocumentAction reports the outcome
     * and the record is not redrawn.
     */
    private void addRecordDocument(String year, String xtype_id, String daily_record_id) {
        MUtils.startnet(mContext);
        subscribeNet(ArchivesNet.addOrRemoveDocument(null, null, xtype_id, year, daily_record_id),
                mDocumentAction);
    }

    /**
     * Graduation and term adds send the same request built from the record's type, xtype and
     * daily_record_id.
     */
    @Override
    public void onAddToGraduationDocument(int pos) {
        if (current_document_status == DOCUMENT_STATUS_NOT_SUBMIT ||
                current_document_status == DOCUMENT_STATUS_NOT_PASSED) {
            addRecordDocument(qualityRecord.type, qualityRecord.xtype, qualityRecord.daily_record_id + "");
        } else {
            ToastUtils.showShortSafe("档案已提交或已审核通过，不能添加");
        }
    }

    @Override
    public void onAddToTermDocument(int pos) {
        if (current_document_status == DOCUMENT_STATUS_NOT_SUBMIT ||
                current_document_status == DOCUMENT_STATUS_NOT_PASSED) {
            addRecordDocument(qualityRecord.type, qualityRecord.xtype, qualityRecord.daily_record_id + "");
        } else {
            ToastUtils.showShortSafe("档案已提交或已审核通过，不能添加");
        }
    }

    /**
     * Removes the archive entry with the given extinfo id; outcome reported by mDocumentAction.
     */
    private void removeRecordDocument(String extinfo_id) {
        MUtils.startnet(mContext);
        subscribeNet(ArchivesNet.removeDocumentRecord(extinfo_id), mDocumentAction);
    }

    /**
     * The graduation entry is removed by graduation_studentfile_extinfo_id and the term entry,
     * below, by terminal_studentfile_extinfo_id.
     */
    @Override
    public void onRemoveFromGraduationDocument(int pos) {
        if (current_document_status == DOCUMENT_STATUS_NOT_SUBMIT ||
                current_document_status == DOCUMENT_STATUS_NOT_PASSED) {
            removeRecordDocument(qualityRecord.graduation_studentfile_extinfo_id);
        } else {
            ToastUtils.showShortSafe("档案已提交或已审核通过，不能删除");
        }
    }

    @Override
    public void onRemoveFromTermDocument(int pos) {
        if (current_document_status == DOCUMENT_STATUS_NOT_SUBMIT ||
                current_document_status == DOCUMENT_STATUS_NOT_PASSED) {
            removeRecordDocument(qualityRecord.terminal_studentfile_extinfo_id);
        } else {
            ToastUtils.showShortSafe("档案已提交或已审核通过，不能删除");
        }
    }

    /**
     * Only position and isArchivesNeverSaved are used; the other flags do not affect the dialog.
     */
    @Override
    public void recordOptionClick(int position, boolean isSavedToTerminalArchives, boolean isSavedToGraduatedArchives, int stufile_status, boolean isArchivesNeverSaved) {
        CacheConfig.getMemberName("if_graduation");
        RecordOptionDialog dialog = new RecordOptionDialog(this, 0);
        // An empty cache value counts as NOT_SUBMIT; a cached "3" becomes NOT_PASSED and still
        // allows add and remove.
        current_document_status = TextUtils.isEmpty(CacheConfig.getMemberName("quality_document_status")) ? DOCUMENT_STATUS_NOT_SUBMIT : Integer.parseInt(CacheConfig.getMemberName("quality_document_status"));
        dialog.setisShowEdit(false);
        dialog.setIsShowDelete(true);
        // The dialog hides edit, shows delete, and shows move-to-document only for records never
        // saved to an archive.
        dialog.setShowMoveToDocument(isArchivesNeverSaved);
        dialog.setOnDeleteListener(this);
        dialog.show();
    }

    /**
     * Asks for confirmation; the dialog then calls onDeleteComment with the same position and
     * discussion id.
     */
    @Override
    public void deleteComment(int position, int synth_discussion_id) {
        DeleteCommentDialog dialog = new DeleteCommentDialog(this, position, synth_discussion_id);
        dialog.setOnDeleteListener(this);
        dialog.show();
    }

    /**
     * type 1 sends "1"; every other type sends "2".
     */
    @Override
    public void supplyRecord(int pos, int type) {
        SupplyRecord request = new RecordDetailActivity.SupplyRecord();
        if (type == 1)
            request.execute("1");
        else
            request.execute("2");
    }

    /**
     * Starts a top-level comment with the generic prompt.
     */
    @Override
    public void replyRecord(int pos) {
        commentsType = 1;
        replyComments("");
    }

    /**
     * Remembers the target discussion so the send button posts a reply under it.
     */
    @Override
    public void replyRecordOthers(int pos, int synth_discussion_id, int comment_user_id, String parent_user_name) {
        this.synth_discussion_id = synth_discussion_id;
        commentsType = 2;
        replyComments(parent_user_name);
    }

    @Override
    public void reportClick(int pos, int reportType) {

    }

    /**
     * Reacts to upload results for any record: the stored queue is updated by the event's link_id,
     * while the banner and qualityRecord change only when the event matches the shown record.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void getUploadRecordEvent(AddRecordEvent uploadRecordEvent) {
        // A null qualityRecord or a different link_id leaves the screen untouched.
        boolean isShownRecord = qualityRecord != null && uploadRecordEvent.getLink_id() == qualityRecord.link_id;
        // On failure the shown record and its queued copy get uploadStatus 2, bringing back the
        // retry text and button.
        if (!uploadRecordEvent.isSuc()) {
            if (isShownRecord) {
                qualityRecord.uploadStatus = 2;
                failedText.setText(getResources().getString(R.string.upload_again));
                failedButton.setVisibility(View.VISIBLE);
            }
            SharedPreferences preferences = getSharedPreferences("UploadQualityRecord", Context.MODE_PRIVATE);
            String qualityList = preferences.getString("QualityRecordList", "");
            if (!TextUtils.isEmpty(qualityList)) {
                Gson gson2 = new Gson();
                Type type2 = new TypeToken<ArrayList<QualityRecord>>() {
                }.getType();
                mList.clear();
                mList = gson2.fromJson(qualityList, type2);
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).link_id == uploadRecordEvent.getLink_id()) {
                        mList.get(i).uploadStatus = 2;
                    }
                }
                Gson gson3 = new Gson();
                String savedList = gson3.toJson(mList);
                preferences.edit().putString("QualityRecordList", savedList).apply();
            }
        } else {
            // On success the banner is hidden and the queued copy removed.
            if (isShownRecord) {
                qualityRecord.uploadStatus = 0;
                failedLayout.setVisibility(View.GONE);
            }
            SharedPreferences preferences = getSharedPreferences("UploadQualityRecord", Context.MODE_PRIVATE);
            String qualityList = preferences.getString("QualityRecordList", "");
            // The shown record is replaced with the uploaded one only when the stored queue was
            // non-empty.
            if (!TextUtils.isEmpty(qualityList)) {
                Gson gson2 = new Gson();
                Type type2 = new TypeToken<ArrayList<QualityRecord>>() {
                }.getType();
                mList.clear();
                mList = gson2.fromJson(qualityList, type2);
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).link_id == uploadRecordEvent.getLink_id()) {
                        mList.remove(i);
                        Gson gson3 = new Gson();
                        String savedList = gson3.toJson(mList);
                        preferences.edit().putString("QualityRecordList", savedList).apply();
                    }
                }
                // failedLayoutVisibility runs after the swap so the banner follows the new
                // record's uploadStatus.
                if (isShownRecord) {
                    qualityRecord = uploadRecordEvent.getQualityRecord();
                    initRecordData();
                    failedLayoutVisibility();
                }
            }
        }
    }

    /**
     * The title bar back button returns "edit" with the current record so the caller can refresh
     * that row.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left:
                Intent intent = new Intent();
                intent.putExtra("type", "edit");
                intent.putExtra("position", record_position);
                intent.putExtra("qualityRecord", qualityRecord);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Only the first back key event (repeat count 0) is handled; held-key repeats go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            if (!isFailedHint)
                intent.putExtra("type", "edit");
            else
                intent.putExtra("type", "hint");
            intent.putExtra("position", record_position);
            intent.putExtra("qualityRecord", qualityRecord);
            setResult(RESULT_OK, intent);
            finish();
            // The screen is already finishing, so the result has been set before this return.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * result 返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads, whatever screen returned it.
        if (resultCode == RESULT_OK) {
            if (null != data) {// 有数据返回
                // Replaces qualityRecord even when the extra is missing, in which case it becomes
                // null and initData refetches from the server.
                qualityRecord = (QualityRecord) data.getSerializableExtra("editQualityRecord");
                // A local queued record is redrawn from memory; a server record goes through
                // initData, which fetches fresh data when uploadStatus is 0.
                if (null != qualityRecord && 0 != qualityRecord.link_id) {
                    initRecordData();
                } else {
                    initData();
                }
            } else {
                initData();
            }
        }
    }

    /**
     * 重新上传 状态变化
     */
    private void failedLayoutVisibility() {
        // Same mapping as elsewhere: nonzero shows the banner, 1 shows the uploading text without
        // button, 2 the retry text with button.
        if (!TextUtils.isEmpty(String.valueOf(qualityRecord.uploadStatus))) {
            failedLayout.setVisibility(0 != qualityRecord.uploadStatus ? View.VISIBLE : View.GONE);
            if (1 == qualityRecord.uploadStatus) {
                failedText.setText(getResources().getString(R.string.uploading));
                failedButton.setVisibility(View.GONE);
            } else if (2 == qualityRecord.uploadStatus) {
                failedText.setText(getResources().getString(R.string.upload_again));
                failedButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 删除记录
     */
    class DeleteRecordRequest extends AsyncTask<String, String, String> {
        BufferDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(RecordDetailActivity.this,
                    "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        /**
         * Deletes the server record by daily_record_id behind a loading dialog.
         */
        @Override
        protected String doInBackground(String... params) {
            HttpConnection http = new HttpConnection();
            HashMap<Object, Object> daliMap = new HashMap<Object, Object>();
            daliMap.put("daily_record_id", qualityRecord.daily_record_id + "");
            String requestJson = JsonUtil.toJson(daliMap);
            return http.taskPost(RecordDetailActivity.this, URLConfig.HOME_URL1, "synth/deleteStuDailyRecord.json",
                    requestJson, CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            dialog.dismiss();
            int code = 0;
            if (result != null) {
                code = JsonUtil.getReturnCode(result);
                // Success returns a "delete" result with position but no link_id, since server
                // records have link_id 0, and closes the screen.
                if (code == 0) {
                    Intent i = new Intent();
                    i.putExtra("type", "delete");
                    i.putExtra("position", record_position);
                    setResult(RESULT_OK, i);
                    finish();
                } else if (code == 110000) {
                    Toast.makeText(RecordDetailActivity.this,
                            R.string.HTTP_CONNECTION, Toast.LENGTH_LONG)
                            .show();
                } else {
                    Toast.makeText(RecordDetailActivity.this,
                            R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG)
                            .show();
                }
            }

        }
    }
}

/*
 * Shows one quality record in a RecordItemView and handles comments, support, deletion, editing
 * and archive actions on it. The record comes from intent extras. A record whose uploadStatus is 1
 * (uploading) or 2 (failed) is drawn at once with an upload banner. Otherwise three AsyncTasks run
 * in a chain: server time, then record detail, then the current term and year. Pending uploads are
 * kept as a JSON list in the "UploadQualityRecord" shared preferences; a retry click and
 * AddRecordEvent messages from RxBus both rewrite that list by link_id. Every way out of the
 * screen calls setResult with a "type" extra and the record position so the opening list can
 * update its row.
 */
package com.velrono.module.mine.view;

import android.app.Activity;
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
import com.velrono.module.basic.old.MyRemindDialog;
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
import com.velrono.module.mine.R;
import com.velrono.module.mine.R2;
import com.velrono.module.mine.config.MineNet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * Implements the callbacks of the record view and both option dialogs, so each tap on the record,
 * its comments or a dialog button lands in one of the methods below.
 */
public class RecordDetailActivity extends OldBaseActivity implements RecordOptionDialog.OnDeleteListener, DeleteCommentDialog.OnDeleteListener, RecordItemView.RecordOptionListener {
    @BindView(R2.id.tv_comment_send)
    TextView tvCommentSend;
    @BindView(R2.id.articleEdit)
    EditText articleEdit;
    @BindView(R2.id.articleReplyBox)
    RelativeLayout articleReplyBox;
    @BindView(R2.id.recordItemView)
    RecordItemView mRecordItemView;
    @BindView(R2.id.failedText)
    TextView failedText;
    @BindView(R2.id.failedButton)
    TextView failedButton;//发布重试
    @BindView(R2.id.tv_reply_user)
    TextView tvReplyUser;
    @BindView(R2.id.failedLayout)
    LinearLayout failedLayout;
    /**
     * Year and term read from the intent. They are forwarded to the edit screens, except
     * archive-linked records, which send the record's own year and term_id.
     */
    private int myear;
    /**
     * Defaults to 0 when the intent lacks "term".
     */
    private int mterm;
    /**
     * Read only by onViewClicked to choose sendComment (1) or replyComment (any other value).
     * replyRecord sets it to 1 and replyRecordOthers sets it to 2.
     */
    private int commentsType = 1;//评论类型 1 直接评论 2 回复评论
    /**
     * Id of the comment being answered. It is sent only when commentsType is 2 and is set in
     * replyRecordOthers.
     */
    private int synth_discussion_id;

    /**
     * Sent as daily_record_id by GetRecordDetaiTask and passed to the plain edit screen. This is
     * separate from qualityRecord.daily_record_id, which the delete, support and comment requests
     * use.
     */
    private int record_id;//记录ID
    /**
     * Chooses the front_desk route when 0 and the background route otherwise. It only applies when
     * the record is not linked to an archive.
     */
    private int record_type;//记录类型
    /**
     * The record on screen. It is replaced by the detail response, by a successful AddRecordEvent
     * for the same link_id, or by an edit result. The click and dialog handlers read it without a
     * null check, so they expect it to be set first.
     */
    private QualityRecord qualityRecord;
    private String parent_user_name;
    /**
     * Echoed back in every result intent so the caller can find the row that opened this screen.
     */
    int record_position;
    /**
     * One request code serves both edit routes that expect a result. onActivityResult does not
     * compare it, so any RESULT_OK reply is handled the same way.
     */
    private int REQUEST_CODE_EDIT_ACTIVITY_RECORD = 1009;//编辑活动记录
    /**
     * Matters only for topic records, where it must be true as well as isShowMove for the
     * move-to-document option to appear.
     */
    private boolean mLinkToDocument;
    /**
     * Scratch copy of the persisted pending-upload list. Each handler refills it by reassigning it
     * from freshly parsed JSON.
     */
    private List<QualityRecord> mList = new ArrayList<>();
    private boolean isTopic;
    /**
     * Shared by every "cannot do this" dialog. A new dialog overwrites the reference, and each
     * close button dismisses whatever the field holds at that moment.
     */
    private MyRemindDialog UnableAssociateDialog;
    /**
     * When true, the back key reports type "hint" instead of "edit". The top-left button always
     * reports "edit".
     */
    private boolean isFailedHint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        // Views must be bound before the listeners and initData below touch them.
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy. It makes getUploadRecordEvent
        // receive upload results while the screen exists.
        RxBus.get().register(this);
        record_type = getIntent().getIntExtra("record_type", 0);
        record_id = getIntent().getIntExtra("record_id", 0);
        // May be null. In that case initData fetches everything from the server using record_id.
        qualityRecord = (QualityRecord) getIntent().getSerializableExtra("record");
        record_position = getIntent().getIntExtra("position", 0);
        mterm = getIntent().getIntExtra("term", 0);
        myear = getIntent().getIntExtra("year", 0);
        isTopic = getIntent().getBooleanExtra("isTopic", false);
        isFailedHint = getIntent().getBooleanExtra("isFailedHint", false);
        mLinkToDocument = getIntent().getBooleanExtra("link_to_document", false);
        mRecordItemView.setRecordOptionListener(this);
        // Either id being nonzero marks an activity or topic record. For example,
        // synth_activity_field_id 5 with topic_manager_id 0 hides the label and sets activity
        // mode.
        if (qualityRecord != null && (qualityRecord.synth_activity_field_id != 0 || qualityRecord.topic_manager_id != 0)) {
            mRecordItemView.setShowLabel(false);
            mRecordItemView.setActivityOrTopic(true);
        } else {
            mRecordItemView.setShowLabel(true);
            mRecordItemView.setActivityOrTopic(false);
        }
        mRecordItemView.setRecordDetail(true);
        // tvReplyUser works as a placeholder: it is shown while the box is empty and hidden as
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
                if (TextUtils.isEmpty(s.toString()))
                    tvReplyUser.setVisibility(View.VISIBLE);
                else tvReplyUser.setVisibility(View.GONE);
            }
        });
        // Retry handler for the upload banner. It marks the record as uploading both in storage
        // and in memory, then queues a new AddRecordJob.
        failedLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Only the failed state 2 starts a retry. Taps while uploading (1) or after
                // success (0) do nothing.
                if (2 == qualityRecord.uploadStatus) {
                    SharedPreferences sp = getSharedPreferences("UploadQualityRecord", Activity.MODE_PRIVATE);
                    String jsonList = sp.getString("QualityRecordList", "");
                    if (!TextUtils.isEmpty(jsonList)) {
                        Gson gson = new Gson();
                        // 解析json字符串
                        Type type = new TypeToken<ArrayList<QualityRecord>>() {
                        }.getType();
                        mList.clear();
                        // Gson returns a new list that replaces mList. The clear above only
                        // empties the previous instance.
                        mList = gson.fromJson(jsonList, type);
                        // Every stored entry with this link_id is marked 1, duplicates included,
                        // so all copies read as uploading when the list is reloaded.
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).link_id == qualityRecord.link_id) {
                                mList.get(i).uploadStatus = 1;
                            }
                        }
                        String json = gson.toJson(mList);
                        // apply() writes the preferences asynchronously. The in-memory change
                        // takes effect immediately.
                        sp.edit().putString("QualityRecordList", json).apply();
                    }
                    qualityRecord.uploadStatus = 1;
                    failedLayout.setVisibility(View.VISIBLE);
                    failedText.setText(getResources().getString(R.string.uploading));
                    failedButton.setVisibility(View.GONE);
                    // Copied into a new list so that appending the placeholder does not change
                    // qualityRecord.midiaList itself.
                    List<QualityRecordMedia> midiaList = new ArrayList<>();
                    //拼接上传的稍后添加项目
                    if (qualityRecord.midiaList != null) {
                        midiaList.addAll(qualityRecord.midiaList);
                    }
                    // A type 3 placeholder item is added only while there are fewer than 9
                    // entries. For example, 3 photos become 4 entries, and 9 stay at 9.
                    if (midiaList.size() < 9) {
                        //这里是稍后添加项目,添加
                        QualityRecordMedia midia = new QualityRecordMedia();
                        midia.type = 3;
                        midiaList.add(midia);
                    }
                    // The job is rebuilt from the JSON stored under "obj" + link_id. An empty
                    // string is passed when that key is missing.
                    AddRecordJob job = new AddRecordJob(sp.getString("obj" + qualityRecord.link_id, ""), midiaList, qualityRecord.link_id);
                    MyApplication.getJobManager().addJobInBackground(job);
                    // Keyed by link_id, so a second retry for the same record replaces the earlier
                    // job in the map.
                    MyApplication.mJobList.put(qualityRecord.link_id, job);
                    // Tells other RxBus subscribers that this link_id is uploading again.
                    RxBus.get().post(new ReUploadEvent(qualityRecord.link_id));
                }
            }
        });
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down, so no event reaches views that are being
        // destroyed.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * 接受上传活动实体类返回事件
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void getUploadRecordEvent(AddRecordEvent event) {
        // Events for other records still update the stored list, but they leave this screen's UI
        // unchanged.
        boolean isShownRecord = qualityRecord != null && qualityRecord.link_id == event.getLink_id();
        // Failure marks status 2 and shows the retry button. Success removes the stored entry and
        // hides the banner.
        if (!event.isSuc()) {
            if (isShownRecord) {
                qualityRecord.uploadStatus = 2;
                failedText.setText(getResources().getString(R.string.upload_again));
                failedButton.setVisibility(View.VISIBLE);
            }
            SharedPreferences sp = getSharedPreferences("UploadQualityRecord", Activity.MODE_PRIVATE);
            String jsonList = sp.getString("QualityRecordList", "");
            // With no stored list there is nothing to rewrite. The UI change above has already
            // been made.
            if (!TextUtils.isEmpty(jsonList)) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<QualityRecord>>() {
                }.getType();
                mList.clear();
                mList = gson.fromJson(jsonList, type);
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).link_id == event.getLink_id()) {
                        mList.get(i).uploadStatus = 2;
                    }
                }
                String json = gson.toJson(mList);
                sp.edit().putString("QualityRecordList", json).apply();
            }
        } else {
            if (isShownRecord) {
                // Success: status 0 means no banner, matching how initData and onRestart treat 0.
                qualityRecord.uploadStatus = 0;
                failedLayout.setVisibility(View.GONE);
            }
            SharedPreferences sp = getSharedPreferences("UploadQualityRecord", Activity.MODE_PRIVATE);
            String jsonList = sp.getString("QualityRecordList", "");
            if (!TextUtils.isEmpty(jsonList)) {
                Gson gson = new Gson();
                // 解析json字符串
                Type type = new TypeToken<ArrayList<QualityRecord>>() {
                }.getType();
                mList.clear();
                mList = gson.fromJson(jsonList, type);
                // Each matching entry is removed, and the stored JSON is rewritten right after
                // each removal.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).link_id == event.getLink_id()) {
                        mList.remove(i);
                        String json = gson.toJson(mList);
                        sp.edit().putString("QualityRecordList", json).apply();
                    }
                }
                // This refresh sits inside the non-empty check. With an empty stored list, a
                // successful upload hides the banner but keeps the old record object.
                if (isShownRecord) {
                    // The uploaded record from the event replaces the local copy, so later
                    // requests use the server's fields.
                    qualityRecord = event.getQualityRecord();
                    initRecordData();
                }
            }
        }
    }

    /**
     * Status 1 or 2 renders the intent's record with its banner and makes no request. Status 0 or
     * no record at all starts GetSystemTime, which goes on to the detail and term requests.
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
            } else
                new GetSystemTime().execute();
        } else new GetSystemTime().execute();

    }

    /**
     * onRestart() 中初始化数据
     */
    @Override
    protected void onRestart() {
        // Refreshes the view when the user returns, for example from an edit screen launched
        // without a result.
        super.onRestart();
        if (RxBus.get() == null)
            RxBus.get().register(this);
        if (qualityRecord != null) {
            // A nonzero link_id means a locally stored record, which is re-rendered from memory.
            // Otherwise only the detail is fetched, and systemTime keeps its last value.
            if (qualityRecord.link_id != 0) {
                // Any status other than 0 shows the banner. Its text and button are updated only
                // for 1 and 2.
                failedLayout.setVisibility(qualityRecord.uploadStatus == 0 ? View.GONE : View.VISIBLE);
                if (1 == qualityRecord.uploadStatus) {
                    failedText.setText(getResources().getString(R.string.uploading));
                    failedButton.setVisibility(View.GONE);
                } else if (2 == qualityRecord.uploadStatus) {
                    failedText.setText(getResources().getString(R.string.upload_again));
                    failedButton.setVisibility(View.VISIBLE);
                }
                initRecordData();
            } else
                new GetRecordDetaiTask().execute();
        } else new GetRecordDetaiTask().execute();
    }

    /**
     * 将记录数据显示到 RecordItemView
     */
    private void initRecordData() {
        // The position argument is always 0 because this view holds a single record.
        mRecordItemView.setTopicRecord(isTopic);
        mRecordItemView.setData(qualityRecord, 0);
    }

    /**
     * 回复评论
     */
    private void replyComments(String parent_user_name) {
        // An empty name means a direct comment and shows the generic prompt. For a name X the hint
        // reads "回复X:".
        this.parent_user_name = parent_user_name;
        tvReplyUser.setText(TextUtils.isEmpty(this.parent_user_name) ? "请输入评论" : ("回复" + this.parent_user_name + ":"));
        articleReplyBox.setVisibility(View.VISIBLE);
        articleEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED makes the keyboard open immediately after the box gets focus.
        imm.showSoftInput(articleEdit, InputMethodManager.SHOW_FORCED);
    }


    @Override
    public void onDeleteComment(int position, int synth_discussion_id) {
        // Removes the first comment with the matching id. The break ends the for-each loop right
        // after the removal, so the iterator is not advanced over the changed list.
        for (QualityRecordComment comment : qualityRecord.commentsList) {
            if (comment.synth_discussion_id == synth_discussion_id) {
                qualityRecord.commentsList.remove(comment);
                break;
            }
        }
        // The list is redrawn before the server replies. A failure only shows a toast; the removed
        // comment is not put back.
        initRecordData();
        RecordNet.deleteComment(synth_discussion_id + "").subscribe(r -> {
        }, e -> ToastUtils.showShortSafe(e.getMessage()));
    }


    @OnClick({R2.id.tv_comment_send, R2.id.articleReplyBox})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // Tapping the reply overlay closes it and hides the keyboard without sending anything.
        if (viewId == R.id.articleReplyBox) {
            articleReplyBox.setVisibility(View.GONE);
            InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm1.hideSoftInputFromWindow(articleEdit.getWindowToken(), 0);
        } else if (viewId == R.id.tv_comment_send) {
            // Blank input is ignored, and the box stays open.
            if (TextUtils.isEmpty(articleEdit.getText().toString()))
                return;
            // A new list is also handed to the adapter, so comments added later in the success
            // callback appear in the view.
            if (qualityRecord.commentsList == null) {
                qualityRecord.commentsList = new ArrayList<>();
                mRecordItemView.commentsAdapter.setList(qualityRecord.commentsList);
            }
            String content = articleEdit.getText().toString();
            Observable<SendCommentResponse> observable;
            if (commentsType == 1) {
                observable = RecordNet.sendComment(qualityRecord.daily_record_id + "", content);
            } else {
                observable = RecordNet.replyComment(qualityRecord.daily_record_id + "", content, synth_discussion_id + "");
            }
            observable.subscribe(t -> {
                if (t.responseStatus.resultcode == 0) {
                    // A returned discussion whose status is anything but "0" is reported as
                    // containing sensitive words and is not added to the list.
                    if (t.synth_discussion != null && !t.synth_discussion.status.equals("0")) {
                        ToastUtils.showShortSafe("发表失败，评论中存在敏感词汇。");
                    } else if (t.synth_discussion != null) {
                        qualityRecord.commentsList.add(t.synth_discussion);
                        initRecordData();
                    }
                } else {
                    // A nonzero resultcode shows the server's message. The comment is not added.
                    ToastUtils.showShortSafe(t.responseStatus.msg);
                }
            }, e -> ToastUtils.showShortSafe(e.getMessage()));
            // The input is cleared and the box closed right away, before any reply. The typed text
            // is not kept if sending fails.
            articleEdit.setText("");
            articleReplyBox.setVisibility(View.GONE);
            InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm2.hideSoftInputFromWindow(articleEdit.getWindowToken(), 0);
        }
    }

    /**
     * 比较时间
     */
    private int compareDate(String from, String to) {
        // Returns 1 when from is earlier than to, -1 when it is later, and 0 when they are equal,
        // either side is empty, or parsing fails. For example, a from value one hour before to
        // returns 1.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date from_date = null;
        Date to_date = null;
        try {
            if (!StringUtils.isEmpty(from))
                from_date = df.parse(from);
            if (!StringUtils.isEmpty(to))
                to_date = df.parse(to);
            if (from_date != null && to_date != null)
                if (from_date.getTime() > to_date.getTime()) {
                    return -1;
                } else if (from_date.getTime() < to_date.getTime()) {
                    return 1;
                } else {
                    return 0;
                }
            else return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 判断是否在毕业档案编辑期间
     */
    public boolean isInGraduationDocumentEditTime() {
        // True only when the cached edit begin time is before systemTime and if_graduation is "1".
        // Until GetSystemTime succeeds, systemTime is null, compareDate returns 0, and the result
        // is false.
        return compareDate(CacheConfig.getMemberName("graduatefile_edit_begintime"), systemTime) == 1
                && CacheConfig.getMemberName("if_graduation").equals("1");
    }

    @Override
    public void onDelete(int position) {
        // canEditOrDelete shows its own dialog when the record is locked, so this method just
        // returns.
        if (!canEditOrDelete(position, "本学期档案已提交，无法编辑、删除活动记录")) {
            return;
        }

        // 稍后添加，删除本地列表
        if (qualityRecord.link_id != 0) {
            SharedPreferences sp = getSharedPreferences("UploadQualityRecord", Activity.MODE_PRIVATE);
            String jsonList = sp.getString("QualityRecordList", "");
            if (!TextUtils.isEmpty(jsonList)) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<QualityRecord>>() {
                }.getType();
                mList.clear();
                mList = gson.fromJson(jsonList, type);
                // On a match the list is rewritten, a "delete" result is set and the activity
                // finishes. With no match, or an empty stored list, nothing happens.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).link_id == qualityRecord.link_id) {
                        mList.remove(i);
                        String json = gson.toJson(mList);
                        sp.edit().putString("QualityRecordList", json).apply();
                        // 删除完刷新一下数据
                        Intent intent = new Intent();
                        intent.putExtra("type", "delete");
                        intent.putExtra("position", record_position);
                        intent.putExtra("link_id", qualityRecord.link_id);
                        // link_id travels with the result because a local record has no
                        // daily_record_id.
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        } else {
            // Server-side records are deleted through DeleteRecordRequest, which sets the result
            // itself on success.
            new DeleteRecordRequest().execute();
        }
    }

    @Override
    public void onEdit(int position) {
        // Uses the same lock check and message as onDelete.
        if (!canEditOrDelete(position, "本学期档案已提交，无法编辑、删除活动记录")) {
            return;
        }
        NotUploadList.NotUploadBean notUploadBean = qualityRecord.synthActivity;
        // 是活动，跳转活动提交界面
        if (qualityRecord.synth_activity_field_id != 0) {
            ARouter.getInstance().build("/qualitygrowth/activity/upload_activities_record")
                    .withInt("synth_activity_field_id", notUploadBean.getSynth_activity_field_id())
                    .withInt("year", myear)
                    .withInt("term_id", mterm)
                    .withInt("type", notUploadBean.getDefault_type())
                    .withInt("xtype", notUploadBean.getDefault_xtype())
                    .withString("typeName", qualityRecord.type_name)
                    .withString("xtypeName", qualityRecord.xtype_name)
                    .withString("activityName", notUploadBean.getTitle())
                    .withString("activityTutor", notUploadBean.getTutor_name())
                    .withString("activityAddress", notUploadBean.getAddress())
                    .withString("start_time", notUploadBean.getSpecial_start_time())
                    .withString("end_time", notUploadBean.getSpecial_end_time())
                    .withBoolean("isDailyActivity", 1 == notUploadBean.getType())
                    .withString("activityOrganizer", notUploadBean.getSponsor())
                    .withBoolean("isEdit", true)
                    .withSerializable("qualityRecord", qualityRecord)
                    .withInt("position", position)
                    .navigation(this, REQUEST_CODE_EDIT_ACTIVITY_RECORD);
        } else if (qualityRecord.topic_manager_id != 0) {
            // Topic records open without a request code, so the edit result never reaches
            // onActivityResult. onRestart redraws or refetches on return instead.
            ARouter.getInstance().build("/qualitygrowth/activity/front_desk_upload_record")
                    .withSerializable("eidt_quality_record", qualityRecord)
                    .withInt("year", myear)
                    .withInt("term", mterm)
                    .withBoolean("isEdit", true)
                    .withBoolean("is_topic", true)
                    .withString("type", qualityRecord.type)
                    .withString("xtype", qualityRecord.xtype).navigation();
        } else {//编辑记录
            Postcard mPostcard;
            // Archive-linked records always use the front_desk screen with the record's own year
            // and term_id instead of the intent's values.
            if (isRelatedToArchives()) {
                mPostcard = ARouter.getInstance().build("/qualitygrowth/activity/front_desk_upload_record");
                mPostcard.withBoolean("isAddQualityDocument", true);
                mPostcard.withInt("year", qualityRecord.year);
                mPostcard.withInt("term", qualityRecord.term_id);
            } else {
                // record_type 0 opens the front_desk screen; any other value opens the background
                // screen.
                if (record_type == 0) {
                    mPostcard = ARouter.getInstance().build("/qualitygrowth/activity/front_desk_upload_record");
                } else {
                    mPostcard = ARouter.getInstance().build("/qualitygrowth/activity/background_upload_record");
                }
                mPostcard.withInt("year", myear);
                mPostcard.withInt("term", mterm);
            }
            mPostcard.withString("type", qualityRecord.type);
            mPostcard.withString("xtype", qualityRecord.xtype);
            mPostcard.withSerializable("eidt_quality_record", qualityRecord);
            mPostcard.withBoolean("isEdit", true);
            mPostcard.withBoolean("fromDailyRecordDetail", true);
            mPostcard.withInt("record_id", record_id);
            mPostcard.withInt("record_position", record_position);
            mPostcard.withBoolean("isTopic", isTopic);
            // Started for a result, handled by onActivityResult.
            mPostcard.navigation(this, REQUEST_CODE_EDIT_ACTIVITY_RECORD);
        }
    }

    /**
     * 关联到档案
     */
    @Override
    public void onMoveToDocument(int position) {
        // The record's daily_record_id is sent as a string.
        AssociateToFile(qualityRecord.daily_record_id + "");
    }

    /**
     * qualityRecord 是否关联过档案
     */
    private boolean isRelatedToArchives() {
        // Linked to an archive when either the graduation or the term extinfo id is non-empty.
        if (!TextUtils.isEmpty(qualityRecord.graduation_studentfile_extinfo_id))
            return true;
        if (!TextUtils.isEmpty(qualityRecord.terminal_studentfile_extinfo_id))
            return true;
        return false;
    }

    /**
     * A graduation link whose graduation_stufile_status is 2 or 4 blocks the action with a dialog.
     * Otherwise the term-file check decides. For example, graduation status 1 with an empty term
     * id returns true.
     */
    public boolean canEditOrDelete(int position, String hint) {
        if (!TextUtils.isEmpty(this.qualityRecord.graduation_studentfile_extinfo_id)) {
            //关联过毕业档案
            boolean canEdit = false;
            if (qualityRecord.graduation_stufile_status != 2
                    && qualityRecord.graduation_stufile_status != 4) {
                canEdit = isRelatedToTermFile(qualityRecord, hint);
            } else {
                UnableAssociateDialog = new MyRemindDialog(this, (View v) -> {
                    if (UnableAssociateDialog != null)
                        UnableAssociateDialog.dismiss();
                }, hint, "关闭", "", true);
                UnableAssociateDialog.show();
            }

            return canEdit;
        } else {
            //未关联过毕业档案
            return isRelatedToTermFile(qualityRecord, hint);
        }
    }

    public boolean isRelatedToTermFile(QualityRecord qualityRecord, String hint) {
        // Returns true when there is no term-file link, or when the link's stufile_status is
        // neither 2 nor 4. Status 2 or 4 shows the hint dialog and returns false.
        if (!TextUtils.isEmpty(qualityRecord.terminal_studentfile_extinfo_id)) {
            if (qualityRecord.stufile_status != 2
                    && qualityRecord.stufile_status != 4) {
                return true;
            } else {
                UnableAssociateDialog = new MyRemindDialog(this, (View v) -> {
                    if (UnableAssociateDialog != null)
                        UnableAssociateDialog.dismiss();
                }, hint, "关闭", "", true);
                UnableAssociateDialog.show();
            }
            return false;
        }
        return true;
    }

    /**
     * 添加到毕业档案
     */
    @Override
    public void onAddToGraduationDocument(int position) {
        // current_document_status is set by recordOptionClick. Only statuses 1 and 3 allow the
        // change; for example, a cached 2 only shows the toast.
        if (current_document_status != DOCUMENT_STATUS_NOT_SUBMIT
                && current_document_status != DOCUMENT_STATUS_NOT_PASSED) {
            ToastUtils.showShortSafe("档案已提交或已审核通过，不能添加");
            return;
        }
        // The daily_record_id is sent as link_id.
        addRecordDocument(qualityRecord.type, qualityRecord.xtype, qualityRecord.daily_record_id + "");
    }

    /**
     * 添加到学期档案
     */
    @Override
    public void onAddToTermDocument(int position) {
        if (current_document_status != DOCUMENT_STATUS_NOT_SUBMIT
                && current_document_status != DOCUMENT_STATUS_NOT_PASSED) {
            ToastUtils.showShortSafe("档案已提交或已审核通过，不能添加");
            return;
        }
        addRecordDocument(qualityRecord.type, qualityRecord.xtype, qualityRecord.daily_record_id + "");
    }

    /**
     * Defaults to 0 until recordOptionClick runs, and 0 blocks all four archive add and remove
     * actions.
     */
    private int current_document_status;

    /**
     * 移除毕业档案
     */
    @Override
    public void onRemoveFromGraduationDocument(int position) {
        if (current_document_status != DOCUMENT_STATUS_NOT_SUBMIT
                && current_document_status != DOCUMENT_STATUS_NOT_PASSED) {
            ToastUtils.showShortSafe("档案已提交或已审核通过，不能删除");
            return;
        }
        // Removal uses the extinfo id of the archive link, not the record id.
        removeRecordDocument(qualityRecord.graduation_studentfile_extinfo_id);
    }

    /**
     * 移除学期档案
     */
    @Override
    public void onRemoveFromTermDocument(int position) {
        if (current_document_status != DOCUMENT_STATUS_NOT_SUBMIT
                && current_document_status != DOCUMENT_STATUS_NOT_PASSED) {
            ToastUtils.showShortSafe("档案已提交或已审核通过，不能删除");
            return;
        }
        removeRecordDocument(qualityRecord.terminal_studentfile_extinfo_id);
    }

    /**
     * 点击活动记录的时候的点击操作
     */
    @Override
    public void recordOptionClick(final int position, boolean isShowEdit, boolean isShowDelete, int document_status, boolean isShowMove) {
        CacheConfig.getMemberName("if_graduation");
        RecordOptionDialog dialog = new RecordOptionDialog(this, 0);
        // An empty cache value counts as DOCUMENT_STATUS_NOT_SUBMIT (1). Otherwise the cached
        // string is parsed as the status.
        this.current_document_status = TextUtils.isEmpty(CacheConfig.getMemberName("quality_document_status")) ? DOCUMENT_STATUS_NOT_SUBMIT : Integer.parseInt(CacheConfig.getMemberName("quality_document_status"));
        // Edit and delete are always offered here. Whether they are allowed is checked later by
        // canEditOrDelete.
        dialog.setisShowEdit(true);
        dialog.setIsShowDelete(true);
        // Topic records need both isShowMove and the link_to_document extra. Other records need
        // only isShowMove.
        if (isTopic)
            dialog.setShowMoveToDocument(isShowMove && mLinkToDocument);
        else dialog.setShowMoveToDocument(isShowMove);
        dialog.setOnDeleteListener(this);
        dialog.show();
    }

    @Override
    public void hideAllContent(int noticePosition) {

    }

    @Override
    public void reportClick(int position, int reportType) {

    }

    @Override
    public void deleteComment(int dailyRecordId, int synth_discussion_id) {
        // Confirming in this dialog calls back onDeleteComment with the discussion id.
        DeleteCommentDialog dialog = new DeleteCommentDialog(this, dailyRecordId, synth_discussion_id);
        dialog.setOnDeleteListener(this);
        dialog.show();
    }

    @Override
    public void supplyRecord(int dailyRecodId, int supportType) {
        // supportType 1 sends type "1"; any other value, such as 0, sends "2". The task reads the
        // record id from qualityRecord.
        SupplyRecord task = new SupplyRecord();
        if (supportType == 1) {
            task.execute("1");
        } else {
            task.execute("2");
        }
    }


    /**
     * 回复记录
     *
     * @param position 记录的位置
     */
    @Override
    public void replyRecord(int position) {
        // Resets to a direct comment, so a reply target set earlier no longer applies.
        commentsType = 1;
        replyComments("");
    }

    @Override
    public void replyRecordOthers(int position, int synth_discussion_id, int position2, String parent_user_name) {
        // Saved for the replyComment call made when the user presses send.
        this.synth_discussion_id = synth_discussion_id;
        commentsType = 2;
        replyComments(parent_user_name);
    }

    private void addRecordDocument(String type, String xtype, String link_id) {
        MUtils.startnet(mContext);
        // Both add and remove report through mDocumentAction.
        subscribeNet(ArchivesNet.addOrRemoveDocument(null, null, xtype, type, link_id), mDocumentAction);
    }

    private void removeRecordDocument(String studentfile_extinfo_id) {
        MUtils.startnet(mContext);
        subscribeNet(ArchivesNet.removeDocumentRecord(studentfile_extinfo_id), mDocumentAction);
    }

    /**
     * Null data is ignored. Code 0 shows a success toast; any other code shows the server message.
     * The record view is not refreshed.
     */
    private Action1<String> mDocumentAction = (String data) -> {
        if (data != null) {
            int resultcode = JsonUtil.getReturnCode(data);
            if (resultcode == 0) {
                ToastUtils.showShortSafe("操作成功");
            } else {
                ToastUtils.showShortSafe(JsonUtil.getReturnMsg(data));
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Returns the current record as an "edit" result so the caller can update its row.
        if (v.getId() == R.id.top_left) {
            Intent intent = new Intent();
            intent.putExtra("type", "edit");
            intent.putExtra("position", record_position);
            intent.putExtra("qualityRecord", qualityRecord);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Checking the repeat count makes a held back key act only once. It returns an "edit" or
        // "hint" result with the current record and then finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            if (!isFailedHint) {
                intent.putExtra("type", "edit");
            } else {
                intent.putExtra("type", "hint");
            }
            intent.putExtra("position", record_position);
            intent.putExtra("qualityRecord", qualityRecord);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reply must carry "editQualityRecord", because it replaces the shown record.
        if (resultCode == Activity.RESULT_OK) {
            qualityRecord = (QualityRecord) data.getSerializableExtra("editQualityRecord");
            // A local record (nonzero link_id) is redrawn directly. Any other record goes through
            // initData, which refetches it when uploadStatus is 0.
            if (qualityRecord.link_id != 0) {
                initRecordData();
            } else {
                initData();
            }
        }
    }

    /**
     * Adds or removes the user's support for the record through synth/addOrRemoveSupport. The
     * params[0] value chooses which.
     */
    class SupplyRecord extends AsyncTask<String, String, String> {
        BufferDialog dialog;

        public SupplyRecord() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(RecordDetailActivity.this, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection httpconn = new HttpConnection();
            Map<String, String> map = new HashMap<>();
            map.put("type", params[0]);
            // For this user type the request is sent as the current child's user id instead of the
            // logged-in user's id.
            if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) //家长
                map.put("user_id", MyApplication.getCurrentChild().getUser_id());
            else
                map.put("user_id", MyApplication.getUserInfo().getUser_id());
            map.put("user_type_id", MyApplication.getUserInfo().getUser_type_id());
            map.put("daily_record_id", qualityRecord.daily_record_id + "");
            String urlString = JsonUtil.toJson(map);
            return httpconn.taskPost(RecordDetailActivity.this, URLConfig.HOME_URL1, "synth/addOrRemoveSupport.json", urlString, CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // A null result shows nothing. Success only closes the dialog and leaves the view
            // unchanged.
            if (result != null) {
                int resultcode = JsonUtil.getReturnCode(result);
                if (resultcode == 0) {
                } else {
                    // Result code 110000 gets the connection-error string; every other nonzero
                    // code gets the generic failure string.
                    if (resultcode == 110000) {
                        Toast.makeText(RecordDetailActivity.this, R.string.HTTP_CONNECTION,
                                Toast.LENGTH_LONG).show();//网络错误
                    } else {// 错误码返回,数据获取失败。
                        Toast.makeText(RecordDetailActivity.this, R.string.hint_GET_DATA_feated,
                                Toast.LENGTH_LONG).show();//数据获取失败。
                    }
                }
            }
        }
    }

    /**
     * Server time. It is written only by GetSystemTime and read by isInGraduationDocumentEditTime.
     */
    private String systemTime;

    // 获取系统当前时间
    public class GetSystemTime extends AsyncTask<String, String, String> {
        BufferDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(RecordDetailActivity.this, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection httpconn = new HttpConnection();
            // The time endpoint takes an empty JSON object as its body.
            String urlString = "{}";
            return httpconn.taskPost(RecordDetailActivity.this, URLConfig.HOME_URL1, "synth/getTime.json", urlString, CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if (result != null) {
                int resultcode = JsonUtil.getReturnCode(result);
                if (resultcode == 0) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        // optString gives an empty string when "time" is missing, and compareDate
                        // treats that as 0.
                        systemTime = obj.optString("time");
                        new GetRecordDetaiTask().execute();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (resultcode == 110000) {
                        Toast.makeText(RecordDetailActivity.this, R.string.HTTP_CONNECTION,
                                Toast.LENGTH_LONG).show();//网络错误
                        // On code 110000, the record from the intent, if any, is still drawn.
                        // Other failures leave the view empty.
                        if (qualityRecord != null)
                            initRecordData();
                    } else {// 错误码返回,数据获取失败。
                        Toast.makeText(RecordDetailActivity.this, R.string.hint_GET_DATA_feated,
                                Toast.LENGTH_LONG).show();//数据获取失败。
                    }
                }
            }
        }
    }

    /**
     * Second step: loads the record by record_id and then starts GetCurrentRequest.
     */
    class GetRecordDetaiTask extends AsyncTask<String, String, String> {
        BufferDialog dialog;

        public GetRecordDetaiTask() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(RecordDetailActivity.this, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {
            Map<String, String> map = new HashMap<>();
            // For the user type checked below, the child's id and that type id are added to the
            // request. Otherwise only the record id is sent.
            map.put("daily_record_id", record_id + "");
            if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) //家长
            {
                map.put("user_id", MyApplication.getCurrentChild().getUser_id());
                map.put("user_type_id", "600005");
            }
            String urlString = JsonUtil.toJson(map);
            HttpConnection httpconn = new HttpConnection();
            return httpconn.taskPost(RecordDetailActivity.this, URLConfig.HOME_URL1, "synth/getDailyRecordDetail.json", urlString, CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if (result != null) {
                int resultcode = JsonUtil.getReturnCode(result);
                if (resultcode == 0) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        // A null parse result falls back to the record in the intent, so a record
                        // passed in is still shown.
                        qualityRecord = GsonUtils.fromJson(obj.getString("synth_dailyrecord"), QualityRecord.class);
                        if (qualityRecord == null)
                            qualityRecord = (QualityRecord) getIntent().getSerializableExtra("record");
                        if (!TextUtils.isEmpty(String.valueOf(qualityRecord.uploadStatus))) {
                            failedLayout.setVisibility(qualityRecord.uploadStatus == 0 ? View.GONE : View.VISIBLE);
                            if (1 == qualityRecord.uploadStatus) {
                                failedText.setText(getResources().getString(R.string.uploading));
                                failedButton.setVisibility(View.GONE);
                            } else if (2 == qualityRecord.uploadStatus) {
                                failedText.setText(getResources().getString(R.string.upload_again));
                                failedButton.setVisibility(View.VISIBLE);
                            }
                        }
                        // The record is drawn before the term request starts, so it does not wait
                        // for that request.
                        initRecordData();
                        new GetCurrentRequest(RecordDetailActivity.this).execute();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (resultcode == 110000) {
                        Toast.makeText(RecordDetailActivity.this, R.string.HTTP_CONNECTION,
                                Toast.LENGTH_LONG).show();//网络错误
                    } else {// 错误码返回,数据获取失败。
                        Toast.makeText(RecordDetailActivity.this, R.string.hint_GET_DATA_feated,
                                Toast.LENGTH_LONG).show();//数据获取失败。
                    }
                }
            }
        }
    }

    /**
     * Third step: reads the current year and term from synth/getTermYear. optInt leaves 0 when a
     * field is missing.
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
            String result = null;
            HttpConnection httpconn = new HttpConnection();
            String urlString = "{}";
            result = httpconn.taskPost(RecordDetailActivity.this, URLConfig.HOME_URL1, "synth/getTermYear.json", urlString, CacheConfig.getUserId());
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                int resultcode = JsonUtil.getReturnCode(result);
                if (resultcode == 0) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        // Written into fields declared below.
                        currentYear = obj.optInt("year");
                        currentTerm = obj.optInt("term_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (resultcode == 110000) {
                        Toast.makeText(RecordDetailActivity.this, R.string.HTTP_CONNECTION,
                                Toast.LENGTH_LONG).show();//网络错误
                    } else {// 错误码返回,数据获取失败。
                        Toast.makeText(RecordDetailActivity.this, R.string.hint_GET_DATA_feated,
                                Toast.LENGTH_LONG).show();//数据获取失败。
                    }
                }
            }
        }
    }

    private int currentYear;
    private int currentTerm;
    /**
     * Only statuses 1 and 3 allow archive add or remove; the other two block them.
     */
    private static final int DOCUMENT_STATUS_NOT_SUBMIT = 1;
    private static final int DOCUMENT_STATUS_SUBMIT = 2;
    private static final int DOCUMENT_STATUS_NOT_PASSED = 3;
    private static final int DOCUMENT_STATUS_PASSED = 4;

    // 删除记录
    class DeleteRecordRequest extends AsyncTask<String, String, String> {
        BufferDialog dialog;

        public DeleteRecordRequest() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(RecordDetailActivity.this, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection httpconn = new HttpConnection();
            Map<String, String> map = new HashMap<>();
            map.put("daily_record_id", qualityRecord.daily_record_id + "");
            String urlString = JsonUtil.toJson(map);
            return httpconn.taskPost(RecordDetailActivity.this, URLConfig.HOME_URL1, "synth/deleteStuDailyRecord.json", urlString, CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if (result != null) {
                int resultcode = JsonUtil.getReturnCode(result);
                // The success result carries only type and position, with no link_id, unlike the
                // local delete path.
                if (resultcode == 0) {
                    // 删除完刷新一下数据
                    Intent intent = new Intent();
                    intent.putExtra("type", "delete");
                    intent.putExtra("position", record_position);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    if (resultcode == 110000) {
                        Toast.makeText(RecordDetailActivity.this, R.string.HTTP_CONNECTION,
                                Toast.LENGTH_LONG).show();//网络错误
                    } else {// 错误码返回,
                        Toast.makeText(RecordDetailActivity.this, R.string.hint_GET_DATA_feated,
                                Toast.LENGTH_LONG).show();//数据获取失败。
                    }
                }
            }
        }
    }

    /**
     * The user id depends on the user type; any type other than the two checked sends an empty
     * string.
     */
    private void AssociateToFile(String daily_record_id) {
        MUtils.startnet(mContext);
        String user_id;
        if (MyApplication.getUserInfo().getUser_type_id().equals("600003"))
            user_id = MyApplication.getUserInfo().getUser_id();
        else if (MyApplication.getUserInfo().getUser_type_id().equals("600005"))
            user_id = MyApplication.getCurrentChild().getUser_id();
        else user_id = "";
        addSub(MineNet.associateToFile(user_id, daily_record_id).subscribe(data -> {
            // Code 0 shows a toast and reloads through initData, which refetches when uploadStatus
            // is 0.
            if (data.getResponseStatus().getResultcode() == 0) {
                ToastUtils.showShortSafe("关联成功");
                initData();
            } else if (-1 == data.getResponseStatus().getResultcode()) {//设置不可关联
                UnableAssociateDialog = new MyRemindDialog(this, (View v) -> {
                    if (UnableAssociateDialog != null)
                        UnableAssociateDialog.dismiss();
                }, data.getResponseStatus().getMsg(), "关闭", "", true);
                UnableAssociateDialog.show();
            } else {
                ToastUtils.showShortSafe(data.getResponseStatus().getMsg());
                // endnet is also called from the error and completion callbacks, so it runs when
                // the request ends with an error and when the stream completes.
                MUtils.endnet();
            }
        }, t -> {
            ToastUtils.showShortSafe(t.getMessage());
            MUtils.endnet();
        }, () -> {
            MUtils.endnet();
        }));
    }
}

/*
 * Shows one class's daily records as a paged, pull-to-refresh list, filtered by school year and
 * term and by record type, and lets the viewer comment, reply, like and delete. Startup runs
 * onCreate, then initView, initViewComment and initData; initData starts GetTermYearRequest, whose
 * onPostExecute sets choose_qualityYearTerm and calls onRefresh, and that leads into
 * getRecordList. The filter dialogs call back onTermChoose or onTermChooseType, which reset to
 * page 0 and reload. Edits go through RecordNet observables or the inner AsyncTask classes, and
 * each one changes recordDatas, the list shared with the adapter, and then notifies it. The
 * year/term list has to load before the first page is requested, because getRecordList reads the
 * chosen term.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CategoryTabStrip;
import com.velrono.module.basic.old.ClassHour;
import com.velrono.module.basic.old.Common;
import com.velrono.module.basic.old.CommonTools;
import com.velrono.module.basic.old.DeleteCommentDialog;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.HttpParams;
import com.velrono.module.basic.old.InputMethodUtils;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.LessonPeroidOnItemClickListener;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.NoEmojiEditText;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.QualityYearTerm;
import com.velrono.module.basic.old.RecordItemView;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.old.RecordOptionDialog;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.old.quality.QualityRecordComment;
import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.AddQualityRecordActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.QualityRecordRVAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.OldYearTermDialog;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the dialog, list-item, loading and term-picker callback interfaces itself, so `this`
 * is handed to the adapter, the dialogs and the XRecyclerView, and each of them reports back
 * through the methods below.
 */
public class NewTeacherClassRecordListActivity extends OldBaseActivity
        implements View.OnClickListener, LessonPeroidOnItemClickListener, RecordOptionDialog.OnDeleteListener,
        RecordItemView.RecordOptionListener, DeleteCommentDialog.OnDeleteListener, XRecyclerView.LoadingListener , OldYearTermDialog.OnTermChooseListener {


    protected static final String TAG = "ClassCircleFragment";


    /**
     * Holds this activity; it is cast to Activity wherever dialogs, tasks or taskPost need one.
     */
    private Context mActivity;

    private CategoryTabStrip horizontalScrollView;

    private CacheConfig config;
    /**
     * Filter entries for the record-type dialog. Entry 0 is the "all" entry with id -1, which
     * starts out checked, and the record types from the cache follow it in cache order.
     */
    private ArrayList<ClassHour> tabData;

    // 右上角未读消息小红点
    ImageView img_message;

    RelativeLayout layout_record;
    RelativeLayout layout_time;
    TextView tv_record;
    TextView tv_time;
    TextView tv_reply_user;
    // 全部记录类型的 id
    private final String ID_ALL_RECORD_TYPE = "-1";

    private View view;
    private XRecyclerView recordList;
    private QualityRecordRVAdapter recordAdapter;
    /**
     * The same list instance is given to the adapter, so it is only ever changed in place (clear,
     * add, remove, set). Positions reported by adapter and dialog callbacks index into it.
     */
    private List<QualityRecord> recordDatas;
    /**
     * Index of the record being deleted. onDelete writes it, and both the DeleteRecordRequest
     * constructor and onPostExecute read it.
     */
    private int position ;

    /**
     * Request code for the record detail page; onActivityResult acts only on results that carry
     * this code together with RESULT_OK.
     */
    private final int REQUEST_CODE_TEACHER = 1001;
    /**
     * Comes from the "class_id" intent extra and is sent both to the term-year request and as a
     * list search condition; GetClassTask can overwrite it and the three fields after it.
     */
    public String class_id = "";
    public String class_name = "";
    public String enroll_year = "";
    public String grade_name = "";

    /**
     * year and term_id are strings copied from the chosen term in onTermChoose and forwarded to
     * the detail page; they stay empty until a term is picked in the dialog.
     */
    public String year = "";
    public String term_id = "";
    /**
     * Stays null until GetTermYearRequest succeeds; a tap on the time filter does nothing while it
     * is null.
     */
    List<QualityYearTerm> qualityYearTerms = null;
    /**
     * While null, getRecordList adds no year or term condition. After loading it points at the
     * "all" entry (year and term_id -1), which likewise adds no condition.
     */
    QualityYearTerm choose_qualityYearTerm = null;
    /**
     * Page index starting at 0. onRefresh resets it, onLoadMore increments it, and a failed load
     * of a later page decrements it again.
     */
    private int  pageNo = 0; // 第几页
    private int numPerPage= 10; // 每页条目数
    private SkeletonScreen skeletonScreen;
    /**
     * Record-type filter as a string. Both "" (the start value) and "-1" (the "all" entry) mean no
     * type condition is sent.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_teacher_record_list);
        //取班级名称 id
        class_id = getIntent().getStringExtra("class_id");
        class_name  = getIntent().getStringExtra("class_name");

        // top_text is a view field of the base activity; the title is the fixed prefix followed by
        // the class name taken from the intent.
        top_text.setText("班级圈-" + class_name);

        mActivity = this;
        // The order matters: initView must find recordList before initData binds the skeleton to
        // it, and initViewComment must assign img_message before setReadPonint sets its image.
        initView();
        initViewComment();
        initData();
        setReadPonint();//获取未读
    }

    @Override
    public void initView() {
        recordList = findViewById(R.id.listview_record);
        layout_time = findViewById(R.id.layout_time);
        layout_record = findViewById(R.id.layout_record);
        tv_time = findViewById(R.id.tv_time);
        tv_record = findViewById(R.id.tv_record);
        layout_time.setOnClickListener(this);
        layout_record.setOnClickListener(this);

        recordList.setVerticalScrollBarEnabled(true);
        // This activity receives onRefresh and onLoadMore from the list; the first load is still
        // triggered by the term request, not by the list.
        recordList.setLoadingListener(this);
        recordList.setLoadingMoreEnabled(true);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.addItemDecoration(MUtils.spaceDivider(20,false));
        findViewById(R.id.top_left).setOnClickListener(this);
    }

    public void initData() {
        config = new CacheConfig(mActivity);

        // Record types come from cached common data of the student-file type. Each entry becomes
        // one filter tab after the "all" tab.
        ArrayList<Common> commonListData = CommonTools.getCommonListData(mActivity, CacheConfig.STUDENT_FILE_TYPE);
        tabData = new ArrayList<>();
        ClassHour classHour = new ClassHour();
        // The "all" id is kept as the string "-1" for comparison in getRecordList and parsed here
        // to the int -1 stored on the tab.
        classHour.class_hour_id = Integer.parseInt(ID_ALL_RECORD_TYPE);
        classHour.class_hour_name = "全部记录";
        classHour.setChecked(true);
        tabData.add(classHour);
        for (int i = 0; i < commonListData.size(); i++) {
            Common common = commonListData.get(i);
            classHour = new ClassHour();
            // constant_id is parsed with Integer.parseInt, so a non-numeric id throws
            // NumberFormatException and initData stops at this point.
            classHour.class_hour_id = Integer.parseInt(common.constant_id);
            classHour.class_hour_name = common.constant_value;
            tabData.add(classHour);
        }

        recordDatas = new ArrayList<>();

        // The adapter wraps recordDatas directly, so adding to or clearing that list followed by a
        // notify is all a reload needs.
        recordAdapter = new QualityRecordRVAdapter(recordDatas);
        recordAdapter.setShowOptionImg(false);
        recordAdapter.isXRV(true);
        recordAdapter.setRecordOptionListener(this);
        // Taps on a row open the detail page for result, using the adapter position so that
        // onActivityResult can update the same row.
        recordAdapter.setOnItemClickListener((record, position1) -> {
            // 进入记录详情页
            goToRecordDetail(record,position1);
        });

        // Shows 10 frozen shimmer placeholder rows over recordList until getRecordList hides them
        // on its completion or error path.
        skeletonScreen = Skeleton.bind(recordList)
                .adapter(recordAdapter)
                .shimmer(true)
                .angle(30)
                .color(R.color.white)
                .frozen(true)
                .duration(1000)
                .count(10)
                .load(R.layout.layout_skeleton_record_detail)
                .show();
        // The list is first loaded from this task's onPostExecute. That callback sets
        // choose_qualityYearTerm, which getRecordList reads when it is set.
        new GetTermYearRequest((Activity) mActivity).execute(class_id);
    }


    /**
     * Passes the record id, the current year and term_id strings, the row position and the whole
     * record. It starts the page for a result so that a deletion or edit made there comes back to
     * onActivityResult with that position.
     */
    private void goToRecordDetail(QualityRecord record,int position1) {
        ARouter.getInstance().build("/mine/activity/recorddetail")
                .withInt("record_id", record.daily_record_id)
                .withString("year", year)
                .withInt("position", position1)
                .withString("term", term_id)
                .withSerializable("record", record)
                .navigation(this,REQUEST_CODE_TEACHER);
    }

    //发评论
    public void sendComment(int position, String comment) {
        // On resultcode 0 the returned discussion is appended to the record's commentsList, which
        // is created if null, and the whole adapter is redrawn. Any other code shows the server's
        // msg, and a stream error shows its message.
        RecordNet.sendComment(recordDatas.get(position).daily_record_id + "", comment)
                .subscribe(
                synth_discussionResponse -> {
                    if (synth_discussionResponse.responseStatus.resultcode == 0) {
                        if (recordDatas.get(position).commentsList == null) {
                            recordDatas.get(position).commentsList = new ArrayList<>();
                        }
                        recordDatas.get(position).commentsList.add(synth_discussionResponse.synth_discussion);
                        recordAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortSafe(synth_discussionResponse.responseStatus.msg);
                    }
                }, e -> ToastUtils.showShortSafe(e.getMessage()));
    }

    //回复评论
    public void sendCommentOthers(int positioin, int synthDiscussion_id, String comment) {
        // Works like sendComment, but it calls the reply endpoint with the parent discussion id
        // and appends the reply to the same flat commentsList of the record.
        RecordNet.replyComment(recordDatas.get(positioin).daily_record_id + "", comment,
                synthDiscussion_id + "")
                .subscribe(synth_discussionResponse -> {
                    if (synth_discussionResponse.responseStatus.resultcode == 0) {
                        recordDatas.get(positioin).commentsList.add(synth_discussionResponse.synth_discussion);
                        recordAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortSafe(synth_discussionResponse.responseStatus.msg);
                    }
                }, e -> ToastUtils.showShortSafe(e.getMessage()));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, because one listener serves the back button, the message icon,
        // the reply overlay and both filter headers.
        int i1 = v.getId();
        if (i1 == R.id.top_left) {
            ((Activity) mActivity).onBackPressed();
        } else if (i1 == R.id.img_message) {
            // Switches to the no-unread icon at once, before the message center opens, without
            // waiting for a server check.
            img_message.setImageResource(R.drawable.my_message_none);
            //消息列表
            ARouter.getInstance().build("/mine/activity/messagecenter").navigation();
        } else if (i1 == R.id.articleReplyBox) {
            // Tapping the reply box hides it and the keyboard. Both send buttons reuse this path
            // through performClick.
            findViewById(R.id.articleReplyBox).setVisibility(View.GONE);
            InputMethodUtils.hideSoftInput(commentContent);
        } else if (i1 == R.id.layout_time) {
            if (qualityYearTerms != null) {
                // This constructor takes the activity, the listener and the year/term list, and
                // the dialog calls back onTermChoose.
                new OldYearTermDialog((Activity) mActivity, this,qualityYearTerms).showAsDown(v);
            }
        } else if (i1 == R.id.layout_record) {
            if (tabData != null) {
                // This constructor takes the listener first and then the type tabs, and the dialog
                // calls back onTermChooseType.
                new OldYearTermDialog(this, (Activity) mActivity, tabData).showAsDown(v);
            }
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // With pageNo at 0, getRecordList clears recordDatas when the response arrives, so the
        // list is replaced rather than appended to.
        pageNo = 0;
        getRecordList();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Asks for the next page. getRecordList appends that page's kept records and rolls pageNo
        // back if the request fails.
        pageNo += 1;
        getRecordList();
    }



    @Override
    public void onDelete(int position) {
        this.position = position;
        // The index is kept in a field because the task reads the record id by it when it is
        // created, and onPostExecute removes by this field.
        new DeleteRecordRequest().execute(position + "");
    }


    @Override
    public void onEdit(int position) {
        // Opens the edit screen with the record as an extra. It is not started for a result, so
        // the list row is not refreshed when the user returns.
        Intent intent = new Intent();
        intent.setClass(mActivity, AddQualityRecordActivity.class);
        intent.putExtra("record", recordDatas.get(position));
        startActivity(intent);
    }


    //记录选项的点击事件 传递信息
    @Override
    public void recordOptionClick(int position, boolean isSavedToTerminalArchives, boolean isSavedToGraduatedArchives, int stufile_status, boolean isArchivesNeverSaved) {
        // The archive flags and status are not used here. The dialog only gets the position and
        // reports a delete back through onDelete.
        RecordOptionDialog dialog = new RecordOptionDialog((Activity) mActivity, position);
        dialog.setOnDeleteListener(this);
        dialog.show();
    }


    @Override
    public void deleteComment(int position, int synth_discussion_id) {
        // The dialog carries the row position and discussion id and calls back onDeleteComment
        // once the user confirms.
        DeleteCommentDialog dialog = new DeleteCommentDialog((Activity) mActivity, position, synth_discussion_id);
        dialog.setOnDeleteListener(this);
        dialog.show();
    }
    //点赞和取消点赞 supplyType 为 1 时传 type 1，否则传 type 2

    @Override
    public void supplyRecord(int position, int supplyType) {
        // A new task is created on each call because an AsyncTask instance can be executed only
        // once.
        SupplyRecord sp = new SupplyRecord();

        if (supplyType == 1) {
            // Parameters are {type, record id}. Type "1" for supplyType 1, "2" for anything else.
            sp.execute(new String[]{"1", recordDatas.get(position).daily_record_id + ""});
        } else {
            sp.execute(new String[]{"2", recordDatas.get(position).daily_record_id + ""});
        }
    }


    @Override
    public void replyRecord(int position) {
        //还没有评论时弹出输入框，已有评论时进入详情页
        if (recordDatas.get(position).commentsList != null) {
            //点击回复评论第一次
            if (recordDatas.get(position).commentsList.size() == 0) {
                showReplyEditText(position);
            } else {//直接在动态详情页进行回复
                goToRecordDetail(recordDatas.get(position),position);
            }
        } else if (recordDatas.get(position).commentsList == null) {
            showReplyEditText(position);
        }
    }

    @Override
    public void replyRecordOthers(int position, int synthDiscussionId, int commentUserId, String userName) {
        // The comment author's user id is not used; the reply box is labelled with the user name
        // and posts under the parent discussion id.
        replyOtherShowEditText(position, synthDiscussionId, userName);
    }

    //删除评论 1.从本地数据中删除 2.从服务器中删除
    @Override
    public void onDeleteComment(int position, int synthDiscussionId) {
        // Removes the first comment whose id matches from the local list before the server call.
        // The break also ends the for-each right after the removal, which avoids a
        // ConcurrentModificationException from continuing the iteration.
        for (QualityRecordComment qualityRecordComment : recordDatas.get(position).commentsList){
            if (qualityRecordComment.synth_discussion_id == synthDiscussionId){
                recordDatas.get(position).commentsList.remove(qualityRecordComment);
                break;
            }
        }
        recordAdapter.notifyDataSetChanged();
        // The server result is ignored on success. On error only a toast appears, and the comment
        // already removed locally stays removed.
        RecordNet.deleteComment(synthDiscussionId + "").subscribe(r -> {
        }, e -> ToastUtils.showShortSafe(e.getMessage()));
    }

    @Override
    public void onAddToTermDocument(int position) {

    }

    @Override
    public void onAddToGraduationDocument(int position) {

    }

    @Override
    public void onRemoveFromTermDocument(int position) {

    }

    @Override
    public void onRemoveFromGraduationDocument(int position) {

    }

    @Override
    public void onMoveToDocument(int position) {

    }

    @Override
    public void onTermChoose(QualityYearTerm qualityYearTerm) {
        // Copies the chosen term into the year and term_id strings (the "all" entry gives "-1" and
        // "-1"). It unchecks every term and checks only the chosen one so the dialog shows a
        // single selection, then reloads from page 0.
        choose_qualityYearTerm = qualityYearTerm;
        year = choose_qualityYearTerm.year + "";
        term_id = choose_qualityYearTerm.term_id + "";
        tv_time.setText(qualityYearTerm.getName());
        for (QualityYearTerm qualityYearTerm1 : qualityYearTerms) {
            qualityYearTerm1.setChecked(false);
        }
        qualityYearTerm.setChecked(true);
        onRefresh();
    }

    @Override
    public void onTermChooseType(ClassHour classHour) {
        // The "all" tab yields type "-1", which getRecordList treats as no type filter. Exactly
        // one tab is left checked before the reload from page 0.
        type = classHour.class_hour_id + "";
        tv_record.setText(classHour.class_hour_name);
        for (ClassHour classHour1 : tabData) {
            classHour1.setChecked(false);
        }
        classHour.setChecked(true);
        onRefresh();

    }

    @Override
    public void hideAllContent(int position) {
    }

    @Override
    public void reportClick(int position, int reportType) {
    }



    //请求网络 获取班级圈列表数据
    private void getRecordList() {
        // Builds the paged search from the current filters. Each condition is added only when it
        // restricts something, so an unset or "all" filter leaves that key out of the query.
        HttpParams.Builder builder = new HttpParams.Builder();
        // Requests numPerPage (10) items at pageNo, so after two load-mores pageNo is 2 and the
        // third page is asked for.
        builder.page(numPerPage,pageNo);
        if (!MyTools.isNullOrAirForString(class_id)) {
            builder.addSearch(new ConditionBean("class_id", class_id));
        }
        // year -1 and term_id -1 come from the unrestricted first entry built in
        // GetTermYearRequest, and they are left out of the query.
        if (choose_qualityYearTerm != null && choose_qualityYearTerm.year != -1){
            builder.addSearch(new ConditionBean("year", choose_qualityYearTerm.year + ""));
        }
        if(choose_qualityYearTerm != null && choose_qualityYearTerm.term_id != -1){
            builder.addSearch(new ConditionBean("term_id", choose_qualityYearTerm.term_id + ""));
        }
        // The current user's id is always sent, whatever filters are chosen.
        builder.addSearch(new ConditionBean("user_id", MyApplication.getUserInfo().getUser_id()));
        if (!type.equals(ID_ALL_RECORD_TYPE) && !MyTools.isNullOrAirForString(type)) {
            builder.addSearch(new ConditionBean("type", type));
        }
        addSub(RecordNet.getDailyRecord(builder.build())
                .subscribe(qualityRecordResponse -> {
                    // The first page clears the old rows when the response arrives, even if
                    // resultcode is not 0, so a failed refresh shows an empty list.
                    if ( pageNo ==0  ){
                        recordDatas.clear();
                    }
                    if (qualityRecordResponse.responseStatus.resultcode == 0) {
                        if (qualityRecordResponse.dailyRecordList != null && qualityRecordResponse.dailyRecordList.size() > 0) {
                            //只保留 privilege_type 为 2 的记录
                            for (int i = 0 ; i < qualityRecordResponse.dailyRecordList.size(); i++) {
                                QualityRecord qualityRecord = qualityRecordResponse.dailyRecordList.get(i);
                                // Only records with privilege_type 2 are shown. For example, a
                                // page of 10 records in which 3 have privilege_type 2 adds just
                                // those 3 rows.
                                if (qualityRecord.privilege_type != 2) {
                                    continue;
                                }
                                recordDatas.add(qualityRecord);
                            }
                        }

                        // The empty-state check runs on the filtered list, so a first page where
                        // no record has privilege_type 2 shows the "no records" layout.
                        if (recordDatas.size() == 0) {
                            recordList.setVisibility(View.GONE);
                            findViewById(R.id.layout_no_daily_record).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.list_remind_text)).setText("暂无日常记录");
                        } else {
                            recordList.setVisibility(View.VISIBLE);
                            findViewById(R.id.layout_no_daily_record).setVisibility(View.GONE);
                        }

                    } else {
                        Toast.makeText(mActivity, qualityRecordResponse.responseStatus.msg, Toast.LENGTH_LONG).show();
                    }

                    // Load-more depends on the raw server list size, not on the filtered count. A
                    // full page whose records are all dropped by the filter still leaves loading
                    // enabled.
                    if ( qualityRecordResponse .dailyRecordList != null && qualityRecordResponse.dailyRecordList.size() > 0){
                        recordList.setNoMore(false);
                        recordList.setLoadingMoreEnabled(true);
                    }else{
                        // An empty first page turns load-more off completely, while an empty later
                        // page only marks the end of the list.
                        if (pageNo == 0 ){
                            recordList.setLoadingMoreEnabled(false);
                        }else{
                            recordList.loadMoreEnd();
                        }
                    }
                }, throwable -> {
                    // On error, page 0 is emptied. A later page has pageNo rolled back: with
                    // pageNo 2 failing it returns to 1, so the next onLoadMore requests page 2
                    // again.
                    MUtils.endnet();
                    if ( pageNo ==0  ){
                        recordDatas.clear();
                    } else {
                        pageNo -= 1;
                    }
                    recordList.stopLoad();
                    recordAdapter.notifyDataSetChanged();
                    // The skeleton is hidden only when the adapter reports no registered
                    // observers; this check runs on the error path and on completion alike.
                    if (!recordAdapter.hasObservers()) {
                        skeletonScreen.hide();
                    }
                }, () -> {
                    // Completion stops the spinner and redraws the list; the data itself was
                    // already merged in the onNext handler above.
                    MUtils.endnet();
                    recordList.stopLoad();
                    recordAdapter.notifyDataSetChanged();
                    if (!recordAdapter.hasObservers()) {
                        skeletonScreen.hide();
                    }
                }));
    }

    NoEmojiEditText commentContent;
    /**
     * Binds the inline comment bar. The label tv_reply_user serves as a hint that shows only while
     * the input is empty.
     */
    public void initViewComment() {
        img_message = findViewById(R.id.img_message);
        top_left = findViewById(R.id.top_left);
        top_text = findViewById(R.id.top_text);
        tv_reply_user = findViewById(R.id.tv_reply_user);
        commentContent = findViewById(R.id.articleEdit);
        commentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tv_reply_user.setVisibility(View.VISIBLE);
                } else {
                    tv_reply_user.setVisibility(View.GONE);
                }
            }
        });
        // The reply box is its own click target, and onClick hides it and the keyboard.
        findViewById(R.id.articleReplyBox).setOnClickListener(this);
        img_message.setOnClickListener(this);
    }


    //点击回复之后触发
    public void showReplyEditText(final int positioin) {
        // The send listener is replaced on every call, so it always posts to the most recently
        // chosen row. The text is read before the field is cleared, and performClick closes the
        // box first.
        tv_reply_user.setText("请输入评论");
        tv_reply_user.setVisibility(View.VISIBLE);
        findViewById(R.id.articleReplyBox).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_comment_send)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.articleReplyBox).performClick();
                sendComment(positioin, commentContent.getText().toString());
                commentContent.setText("");
            }
        });
        commentContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even though focus was set programmatically.
        imm.showSoftInput(commentContent, InputMethodManager.SHOW_FORCED);
    }

    //点击回复回复他人时触发
    public void replyOtherShowEditText(final int positioin, final int synth_discussion_id, String userName) {
        // The label shows the user being replied to, and this send listener posts a reply under
        // synth_discussion_id rather than a top-level comment.
        tv_reply_user.setText("回复" + userName + ":");
        tv_reply_user.setVisibility(View.VISIBLE);
        findViewById(R.id.articleReplyBox).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_comment_send)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.articleReplyBox).performClick();
                sendCommentOthers(positioin, synth_discussion_id, commentContent.getText().toString());
                commentContent.setText("");
            }
        });
        commentContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(commentContent, InputMethodManager.SHOW_FORCED);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail page returns a "type" extra. "delete" removes the row at the returned
        // position when that position is 0 or more, and any other type replaces the row at
        // "position" (default 0) with the "qualityRecord" extra.
        if (requestCode == REQUEST_CODE_TEACHER && resultCode == Activity.RESULT_OK) {
            String resultType = data.getStringExtra("type");
            if ( resultType.equals("delete")){
                int delete_position = data.getIntExtra("position",-1);
                if ( delete_position >= 0){
                    recordDatas.remove(delete_position);
                    recordAdapter.notifyDataSetChanged();
                }
            }else{
                recordDatas.set(data.getIntExtra("position",0),(QualityRecord) data.getSerializableExtra("qualityRecord"));
                recordAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 进入系统需要获取关于是否有未读信息的红点
     */
    public void setReadPonint() {
        // startnet is started here, and subscribeNet receives the result. is_read 0 shows the
        // unread icon and any other value shows the read icon. A non-zero resultcode shows the
        // server message.
        MUtils.startnet(this);
        subscribeNet(RecordNet.getIsReadMessage(), getIsReadBean -> {
            if (getIsReadBean.responseStatus.getResultcode() == 0) {
                if (getIsReadBean.is_read == 0) {//有未读
                    img_message.setImageResource(R.drawable.my_message_some);
                } else {//消息已读
                    img_message.setImageResource(R.drawable.my_message_none);
                }
            } else {
                ToastUtils.showShortSafe(getIsReadBean.responseStatus.getMsg());
            }
        });
    }



    @Override
    public void lessonPeroidOnItemClickLisener(int position, int width) {

    }



    /**
     * 网络请求  请求班级下老师的学年学期
     * 说明. 请求方式：POST，用于展示教师可看到哪些学年学期
     */
    class GetTermYearRequest extends AsyncTask<String, String, String> {
        /**
         * Fetches the school years and terms that can be chosen for the class, builds the
         * time-filter list with an unrestricted entry first, and triggers the first list load.
         */
        Activity activity;

        public GetTermYearRequest(Activity activity) {
            this.activity = activity;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // mContext comes from the base activity. This startnet is paired with the endnet at
            // the end of onPostExecute, which runs whatever the result.
            MUtils.startnet(mContext);
        }

        protected String doInBackground(String... params) {

            new CacheConfig(mActivity);
            HttpConnection connection = new HttpConnection();

            HashMap parm = new HashMap<String, Object>();
            // params[0] is the class id passed to execute, and it is the only field in the request
            // body.
            parm.put("class_id", params[0]);
            String jsonStr = JsonTools.toJson(parm);
            String data = connection.taskPost(mActivity, URLConfig.HOME_URL1, "synth/getTermyearBy.json", jsonStr, CacheConfig.getUserId());
            Log.d("vvvv", "data=====" + data);
            return data;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("vvvv", "result=======" + result);
            if (result != null) {
                int code = JsonUtil.getReturnCode(result);
                if (code == 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray termFileList = jsonObject.optJSONArray("termFileList");
                        qualityYearTerms = new ArrayList<>();
                        // A missing or empty termFileList still yields a list holding just the
                        // unrestricted entry added below.
                        if (null != termFileList && termFileList.length() > 0) {
                            for (int i = 0; i < termFileList.length(); i++) {
                                QualityYearTerm qualityYearTerm = new QualityYearTerm();
                                JSONObject jsonObject1 = termFileList.optJSONObject(i);
                                qualityYearTerm.year = jsonObject1.optInt("year");
                                qualityYearTerm.term_id = jsonObject1.optInt("term_id");

                                // term_id 101000 is labelled 上学期, and any other term_id is
                                // labelled 下学期.
                                if ((qualityYearTerm.term_id + "").equals("101000")) {
                                    qualityYearTerm.term_name = "上学期";
                                } else {
                                    qualityYearTerm.term_name = "下学期";
                                }
                                qualityYearTerms.add(qualityYearTerm);
                            }
                        }
                        //在最前面添加一个不限学年学期的选项
                        QualityYearTerm qualityYearTerm = new QualityYearTerm();
                        qualityYearTerm.year = -1;
                        qualityYearTerm.term_id = -1;
                        qualityYearTerm.setChecked(true);
                        qualityYearTerms.add(0,qualityYearTerm);

                        // The list was just created and holds at least the unrestricted entry, so
                        // this branch always picks index 0.
                        if (qualityYearTerms != null && qualityYearTerms.size() > 0) {
                            choose_qualityYearTerm = qualityYearTerms.get(0);
                            tv_time.setText(choose_qualityYearTerm.getName());
                        }
                        // The first page load happens here, after choose_qualityYearTerm is set. A
                        // JSONException thrown earlier skips it, so no list request is made.
                        onRefresh();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (code == 110000) {
                    Toast.makeText(mActivity, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mActivity, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }

            MUtils.endnet();
        }
    }



    /**
     * 网络请求  请求班级列表
     */
    class GetClassTask extends AsyncTask<String, String, String> {
        Activity activity;

        public GetClassTask(Activity activity) {
            this.activity = activity;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            MUtils.startnet(mContext);
        }

        protected String doInBackground(String... params) {

            HttpConnection connection = new HttpConnection();

            // Fixed request body with is_graduation set to 1; there are no other parameters.
            String jsonStr = "{\"is_graduation\":1}";
            String data = connection.taskPost(mActivity, URLConfig.HOME_URL1, "class/getClassList.json", jsonStr, CacheConfig.getUserId());
            Log.d("vvvv", "data=====" + data);
            return data;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("vvvv", "result=======" + result);
            if (result != null) {
                int code = JsonUtil.getReturnCode(result);
                if (code == 0) {
                    JSONObject jsonObject = JsonUtil.getJsonObjectFromString(result);
                    JSONArray classListjsonArray = JsonUtil.getJsonArray(jsonObject, "class_list");
                    Gson gson = new Gson();
                    // Gson fills a list of the basic Class type from the "class_list" array.
                    ArrayList<com.velrono.module.basic.old.Class> classListGson = gson.fromJson(classListjsonArray.toString(), new TypeToken<ArrayList<com.velrono.module.basic.old.Class>>() {}.getType());

                    if (null != classListGson && classListGson.size() > 0) {
                        //如果自己是班主任  class_teacher_id 代表的就是班主任
                        boolean is_teacher = false;
                        for (int i = 0; i < classListGson.size(); i++) {
                            com.velrono.module.basic.old.Class ClassBean = classListGson.get(i);
                            // A class matches when the cached user id equals class_teacher_id and
                            // class_is_auth is 0. With classes A (another teacher) and B (this
                            // user, auth 0), B is chosen.
                            if (CacheConfig.getUserId().equals(ClassBean.class_teacher_id) && ClassBean.class_is_auth == 0) {
                                is_teacher = true;
                                class_id = ClassBean.class_id;
                                class_name = ClassBean.class_name;
                                grade_name = ClassBean.grade_value;
                                enroll_year = ClassBean.enroll_year;
                                break;
                            }
                        }
                        // With no matching class, class 0 in the returned order is used.
                        if (is_teacher == false) {
                            //这里不是班主任默认用第一个
                            class_id = classListGson.get(0).class_id;
                            class_name = classListGson.get(0).class_name;
                            grade_name = classListGson.get(0).grade_value;
                            enroll_year = classListGson.get(0).enroll_year;
                        }
                    }

                    // Runs even when the parsed list is empty, and in that case the class_id
                    // already held by the activity is used.
                    new GetTermYearRequest((Activity) mActivity).execute( class_id);
                } else if (code == 110000) {
                    Toast.makeText(mActivity, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mActivity, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }

            MUtils.endnet();
        }
    }

    /**
     * 删除记录
     */
    class DeleteRecordRequest extends AsyncTask<String, String, String> {
        BufferDialog dialog;
        /**
         * This initializer runs when the task is constructed on the main thread, which is right
         * after onDelete stores position, so the id matches the row picked in the dialog.
         */
        String recordId = recordDatas.get(position).daily_record_id + "";

        public DeleteRecordRequest() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // The blocking dialog opened here is dismissed first thing in onPostExecute, even when
            // the result is null.
            dialog = new BufferDialog(mActivity, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        protected String doInBackground(String... params) {

            HttpConnection connection = new HttpConnection();
            HashMap parm = new HashMap<String, Object>();
            // The record id was looked up by index on the main thread when the task was created.
            parm.put("daily_record_id", recordId);// 删除位置
            String jsonStr = JsonUtil.toJson(parm);
            return connection.taskPost(mActivity, URLConfig.HOME_URL1, "synth/deleteStuDailyRecord.json", jsonStr, CacheConfig.getUserId());
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if (result != null) {

                int code = JsonUtil.getReturnCode(result);
                if (code == 0) {//成功
                    // Removes by the position field rather than by record id, and only on return
                    // code 0.
                    recordDatas.remove(position);
                    recordAdapter.notifyDataSetChanged();
                } else if (code == 110000) {
                    Toast.makeText(mActivity, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mActivity, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    /**
     * 班级圈点赞请求
     */
    class SupplyRecord extends AsyncTask<String, String, String> {
        /**
         * Sends a like or unlike for one record; supplyRecord passes the type in params[0] and the
         * record id in params[1].
         */
        BufferDialog dialog;

        public SupplyRecord() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(mActivity, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        protected String doInBackground(String... params) {

            HttpConnection connection = new HttpConnection();
            HashMap parm = new HashMap<String, Object>();
            parm.put("type", params[0]);
            // For user_type_id 600005 the current child's user id is sent, and for any other type
            // it is the logged-in user's id; the user type id itself is sent in both cases.
            if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                parm.put("user_id", MyApplication.getCurrentChild().getUser_id());//user_id
            } else {
                parm.put("user_id", MyApplication.getUserInfo().getUser_id());//user_id
            }
            parm.put("user_type_id", MyApplication.getUserInfo().getUser_type_id());
            // params[1] is the record id, read on the main thread in supplyRecord, and params[0] is
            // the like/unlike type set there.
            parm.put("daily_record_id", params[1]);// 记录位置
            String jsonStr = JsonUtil.toJson(parm);
            return connection.taskPost((Activity) mActivity, URLConfig.HOME_URL1, "synth/addOrRemoveSupport.json", jsonStr, CacheConfig.getUserId());
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if (result != null) {
                int code = JsonUtil.getReturnCode(result);
                // On success nothing in recordDatas changes here. Only the error codes produce a
                // toast: 110000 the connection string, anything else the generic failure.
                if (code == 0) {//操作成功
                    try {
                        new JSONObject(result).optString("user_name");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (code == 110000) {
                    Toast.makeText(mActivity, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mActivity, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}

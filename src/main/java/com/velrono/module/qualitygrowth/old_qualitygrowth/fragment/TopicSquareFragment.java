/*
 * Shows a paged list of topic records in an XRecyclerView and routes each action on a row (edit,
 * delete, comment, support, linking to a term or graduation file) through dialogs, AsyncTasks and
 * Rx network calls. These calls change the shared recordData list and then redraw the adapter. On
 * first view creation getDocumentDetails zips three requests (the term document detail, the year
 * and term data and the server time) and, only when all succeed, loads page 0 and checks for
 * unread messages. getRecordList fetches ten rows per page, keeps only rows created by the acting
 * user or with privilege_type 2, and grows term_document_id by one matching entry for each kept
 * row. The circle and time tabs fill the host activity's list_second and toggle its chooser panel,
 * and mActivity is cast to TopicSquareActivity throughout, so the fragment expects that activity
 * as its host.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.AppNet;
import com.velrono.module.basic.old.ArchivesNet;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.DeleteCommentDialog;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.QualityDocumentResponse;
import com.velrono.module.basic.old.QualityYearTerm;
import com.velrono.module.basic.old.RecordItemView;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.old.RecordOptionDialog;
import com.velrono.module.basic.old.ResourceGridItemInfo;
import com.velrono.module.mine.view.oldview.ShowOutsideUrlActivity;
import com.velrono.module.basic.old.URLCommonConfig;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UserInfoCallBackListener;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.old.quality.QualityRecordComment;
import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.AddQualityRecordActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.TopicSquareActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.QualityRecordRVAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.CampusActivitiesNet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * 话题广场Fragment
 */
public class TopicSquareFragment extends OldBaseFragment implements View.OnClickListener,
       RecordItemView.RecordOptionListener,
        RecordOptionDialog.OnDeleteListener,DeleteCommentDialog.OnDeleteListener,UserInfoCallBackListener,
        XRecyclerView.LoadingListener{


    /**
     * Root view built once in onCreateView; when it is already set, onCreateView returns it as is,
     * so none of the setup or loading runs again.
     */
    private View view;
    /**
     * Context from onAttach. It is cast to Activity for dialogs and tasks, and to
     * TopicSquareActivity for the chooser panel, the reply editor and the create-record button.
     */
    private Context mActivity;
    public TextView top_text;
    public ImageView mMsgCenter;

    /**
     * Request code for adding a record; onActivityResult reloads page 0 when that result is
     * RESULT_OK.
     */
    private final int REQUEST_CODE_ADD_RECORD = 1001;
    /**
     * Used by onEdit when opening AddQualityRecordActivity; onActivityResult replaces the edited
     * row and then reloads page 0.
     */
    public static final int REQUEST_CODE_EDIT_RECORD = 1002;
    /**
     * Passed to the record detail navigation in goToRecordDetail; onActivityResult reads a "type"
     * extra from that result to either remove the row or replace it.
     */
    private final int REQUEST_CODE_DELETE_RECORD = 1003;

    /**
     * Circle id of the "我的" entry in the circle tab; record_type 0 in the second constructor
     * selects it.
     */
    private final String ID_MY_RECORD = "-1";
    /**
     * Circle id of the "班级圈" entry; any record_type other than 0 in the second constructor selects
     * it.
     */
    private final String ID_CLASS_CIRCLE = "-2";
    /**
     * 全部记录的type id
     */
    public static final String ID_ALL_RECORD_TYPE = "-3";
    /**
     * 我的记录的type id
     */
    public static final String ID_MY_RECORD_TYPE = "-4";

    /**
     * 违反记录的type id
     */
    public static final String ID_Violation_RECORD_TYPE = "-5";

/***************************************************************/

    //顶部选择栏
    private View layout_circle,layout_time,layout_record;
    public TextView tv_circle,tv_time,tv_record;
    private ImageView iv_circle,iv_time,iv_record;
    /**
     * One field holds whichever remind dialog was shown last. Each dialog's close lambda reads
     * this field, so it dismisses the dialog most recently assigned here.
     */
    private MyRemindDialog UnableAssociateDialog;

    //全局变量
    //当前学段的年
    public int currentYear;
    //当前学段的学期id
    public int currentTerm;
    /**
     * Year filter as a string, where "" means no year filter. The time tab sets it from the chosen
     * "year|term" item, and it goes to both the record list request and the term document request.
     */
    public String year;
    /**
     * Term filter paired with year; "" means no term filter.
     */
    public String term_id;
    /**
     * Selected circle id, "-1" or "-2". When it is empty the circle tab checks the first entry and
     * stores that entry's id here.
     */
    public String circle_id;
    /**
     * Filter value that the record tab's styling checks; an empty value counts as no selection.
     */
    public String type;
    private String class_id;
    /**
     * Term file id from the document detail response; onAddToTermDocument falls back to it when a
     * row's own term file id is "0".
     */
    public String current_student_file_id;
    /**
     * Index-aligned with recordData: getRecordList adds one entry for each kept row and clears
     * both lists together on page 0.
     */
    public List<String> term_document_id;//学期档案id
    /**
     * Taken from the first row of the latest non-empty page, so it follows the most recent
     * response rather than any one chosen row.
     */
    public String graduation_document_id;//毕业档案id
    /**
     * Set from the document detail's studentfile_type; only the value 2 lets
     * isInGraduationDocumentEditTime return true.
     */
    public int current_student_file_type ;//档案类型 1 学期档案 2毕业档案
    /**
     * Loaded from the cache in recordOptionClick, with 1 when nothing is cached. The add and
     * remove file actions go ahead only when it is 1 or 3; until an option dialog has been opened
     * it holds the int default 0.
     */
    private int current_document_status;//档案当前状态
    /**
     * True when the list response has is_extinfo equal to 1. It controls the move-to-file option
     * in the option dialog and is passed to the edit screen.
     */
    private boolean mLinkToMyDocument;
    /**
     * Chosen in onCreateView by user type: for type id 600005 the current child's id, otherwise
     * the user's own id. It is "" until then.
     */
    String user_id;//学生或者查看子女的id
    /**
     * True while the host's chooser panel is open for the tab named by last_point.
     */
    public boolean is_open;
    /**
     * Zero-based page index. At 0 the next response replaces the list; onLoadMore raises it and a
     * failed request lowers it again.
     */
    private int pageNo;
    /**
     * Starts at 10; refreshRecordDataScroll multiplies it by pageNo before resetting the page,
     * e.g. 10 on page 2 becomes 20.
     */
    private int numPerPage ;
    private XRecyclerView recordList;
    /**
     * Rows shown by the adapter, in display order; each change to it here is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<QualityRecord> recordData ;
    public QualityRecordRVAdapter recordAdapter;
    /**
     * Row index of the pending delete, read by DeleteRecordRequest when it is created and again
     * when it finishes.
     */
    private int position;
    /**
     * Pixel top of the first visible row when scrolling last stopped, or 0 when that row's view
     * was missing.
     */
    private int scrolledX;
    /**
     * Adapter position of the first visible row when scrolling last stopped;
     * refreshRecordDataScroll scrolls back to it.
     */
    private int scrolledY;
    /**
     * Record scope from the action argument: -3 sends no own-user filter, -5 adds the "3"
     * violation filter, and other values filter by the acting user.
     */
    private int mRecordType;
    /**
     * Passed to the edit screen as topic_type.
     */
    private int mTopicType ;
    /**
     * Topic id sent with every list request; it stays 0 unless the second constructor set it.
     */
    private int mTopicID ;
    /**
     * Passed to the edit screen as its "type" extra.
     */
    private String mBigId;
    /**
     * Passed to the edit screen as its "xtype" extra.
     */
    private String mSmallId;
    /**
     *  查看的哪个记录,播客记录为1  动态记录为0
     */
    int record_type;
    /**
     * Year and term choices for the time tab. parseTermYear fills it and puts a placeholder with
     * year -1 at index 0, which becomes the empty "all" entry.
     */
    private List<QualityYearTerm> qualityYearTerms;
    /**
     * Which tab the chooser panel belongs to: 1 circle, 2 time, 3 record, and 0 before any tab was
     * opened.
     */
    public int last_point = 0;
    private CacheConfig cacheConfig;
    /**
     * Set by refreshRecordDataScroll and cleared in the list request's completion handler once it
     * has scrolled back.
     */
    private boolean isNeedScroll = false;
    /**
     * True only while parseTermYear calls performClick on the tabs, so onClick updates the
     * selection and labels without opening the chooser panel.
     */
    private boolean isPerformClick = false;
    private String record_type_data = "";

    /**
     * Server time string from AppNet.getSystemTime. An empty value fails getDocumentDetails, and
     * isInGraduationDocumentEditTime compares it with the cached edit start time.
     */
    private String systemTime;

    /**
     * Current year from the year and term response, sent to the detail and edit screens.
     */
    public int getMyear() {
        return myear;
    }

    private int myear;

    /**
     * Current term id from the year and term response, sent to the detail and edit screens.
     */
    public int getMterm_id() {
        return mterm_id;
    }

    private int mterm_id;

    private int enroll_year;

    /**
     * Default setup: all-records scope (-3), no year, term or circle filter, and 10 rows per page;
     * mTopicID and record_type keep their int default 0.
     */
    public TopicSquareFragment() {
        mRecordType = -3;
        pageNo = 0;
        numPerPage = 10;
        class_id = CacheConfig.getMemberName("class_id");
        scrolledX = 0;
        scrolledY = 0;
        is_open = false;
        last_point = 0;
        circle_id = "";
        year = "";
        term_id = "";
        type = "";
        term_document_id=new ArrayList<>();
        user_id="";
    }
    /**
     * Applies the same defaults as the no-arg constructor, then the caller's scope, circle, topic
     * and period. Integer.parseInt on action throws NumberFormatException for non-numeric text
     * such as "". The int year and termId become decimal strings, e.g. termId 8 becomes "8".
     */
    public TopicSquareFragment(String action, int record_type, int topicID, int topicType, int year, int termId, String bigId, String smallId) {
        pageNo = 0;
        numPerPage = 10;
        class_id = CacheConfig.getMemberName("class_id");
        scrolledX = 0;
        scrolledY = 0;
        is_open = false;
        last_point = 0;
        circle_id = "";
        this.year = "";
        term_id = "";
        type = "";
        term_document_id=new ArrayList<>();
        user_id="";
        mRecordType = Integer.parseInt(action);
        this.record_type = record_type;
        //0 动态记录
        if (record_type == 0)
            circle_id = ID_MY_RECORD;
            //1播客记录
        else
            circle_id = ID_CLASS_CIRCLE;
        mTopicID = topicID;
        mTopicType = topicType;
        this.year = String.valueOf(year);
        term_id = String.valueOf(termId);
        mBigId = bigId;
        mSmallId = smallId;
    }

    /**
     * Maps a file extension to a media type code, ignoring case: images give 1, video 2, audio 6
     * and "txt" 9. Anything else gives 5, including null, since equalsIgnoreCase(null) is false.
     * For example "MP4" matches "mp4" and gives 2, while "mp4 " with a trailing space gives 5.
     */
    public static int getMediaType(String suffix) {
        if ("jpg".equalsIgnoreCase(suffix)) {
            return 1;
        }
        if ("png".equalsIgnoreCase(suffix)) {
            return 1;
        }
        if ("jpeg".equalsIgnoreCase(suffix)) {
            return 1;
        }
        if ("bmp".equalsIgnoreCase(suffix)) {
            return 1;
        }
        if ("gif".equalsIgnoreCase(suffix)) {
            return 1;
        }
        if ("avi".equalsIgnoreCase(suffix)) {
            return 2;
        }
        if ("rmvb".equalsIgnoreCase(suffix)) {
            return 2;
        }
        if ("mp4".equalsIgnoreCase(suffix)) {
            return 2;
        }
        if ("mpg".equalsIgnoreCase(suffix)) {
            return 2;
        }
        if ("mov".equalsIgnoreCase(suffix)) {
            return 2;
        }
        if ("rm".equalsIgnoreCase(suffix)) {
            return 2;
        }
        if ("wmv".equalsIgnoreCase(suffix)) {
            return 2;
        }
        if ("flv".equalsIgnoreCase(suffix)) {
            return 2;
        }
        if ("mkv".equalsIgnoreCase(suffix)) {
            return 2;
        }
        if ("mp3".equalsIgnoreCase(suffix)) {
            return 6;
        }
        if ("aac".equalsIgnoreCase(suffix)) {
            return 6;
        }
        if ("wav".equalsIgnoreCase(suffix)) {
            return 6;
        }
        if ("txt".equalsIgnoreCase(suffix)) {
            return 9;
        }
        return 5;
    }

    @Override
    @Deprecated
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for the later casts to Activity and TopicSquareActivity; the fragment lifecycle
        // calls onAttach before onCreateView, so it is set by the time setup runs.
        mActivity = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Setup runs only while view is null, so a later onCreateView reuses the first inflated
        // view and getDocumentDetails is not called again.
        if (null == view) {
            // For user type id 600005 the list and document calls act for the current child; for
            // any other type they act for the signed-in user.
            if (MyApplication.getUserInfo().getUser_type_id().equals("600005"))
                user_id = MyApplication.getCurrentChild().getUser_id();
            else
                user_id = MyApplication.getUserInfo().getUser_id();

            view = inflater.inflate(R.layout.fragment_quality_activity_square, container, false);
            cacheConfig = new CacheConfig(mActivity);
            // Help opens an in-app web page built from URLCommonConfig.WEB_IP, with the help
            // string as its title.
            view.findViewById(R.id.helpView).setOnClickListener(v -> {
                String url = URLCommonConfig.WEB_IP + "/bakActivity/helpGuideVideoHtml5";
                String title = getResources().getString(R.string.zp_help_txt);
                ShowOutsideUrlActivity.start(mContext, title, url, title, "请观看操作演示视频");
            });

            layout_circle = (View) view.findViewById(R.id.layout_circle);
            layout_time = (View) view.findViewById(R.id.layout_time);
            layout_record = (View) view.findViewById(R.id.layout_record);
            tv_circle = (TextView) view.findViewById(R.id.tv_circle);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_record = (TextView) view.findViewById(R.id.tv_record);
            iv_circle = (ImageView) view.findViewById(R.id.iv_circle);
            iv_time = (ImageView) view.findViewById(R.id.iv_time);
            iv_record = (ImageView) view.findViewById(R.id.iv_record);
            // All three filter tabs share onClick, which tells them apart by view id.
            layout_circle.setOnClickListener(this);
            layout_time.setOnClickListener(this);
            layout_record.setOnClickListener(this);

            mMsgCenter = (ImageView) view.findViewById(R.id.img_message_center);
            mMsgCenter.setOnClickListener(this);

            top_text = (TextView) view.findViewById(R.id.top_text);
            top_text.setText("话题广场");

            recordList = view.findViewById(R.id.list_quality);
            recordList.setVerticalScrollBarEnabled(true);
            // The fragment is the loading listener, so a pull-down calls onRefresh and reaching
            // the end calls onLoadMore.
            recordList.setLoadingListener(this);
            recordList.setLoadingMoreEnabled(true);
            recordList.setLayoutManager(new LinearLayoutManager(getContext()));
            recordList.addItemDecoration(MUtils.spaceDivider(20, false));
            // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the first visible row and its top
            // offset are recorded only when scrolling stops. refreshRecordDataScroll restores them.
            recordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recordList.getLayoutManager();
                        scrolledY = layoutManager.findFirstVisibleItemPosition();
                        View firstView = layoutManager.findViewByPosition(scrolledY);
                        scrolledX = firstView == null ? 0 : firstView.getTop();
                    }
                }
            });
            view.findViewById(R.id.top_sign).setOnClickListener(this);

            // Created before getDocumentDetails runs, so parseTermYear has a list to fill.
            qualityYearTerms = new ArrayList<>();

            recordData = new ArrayList<>();
            // The adapter gets recordData and flags for topic rows; row option clicks come back
            // through this fragment's RecordOptionListener methods.
            recordAdapter = new QualityRecordRVAdapter(recordData);
            recordAdapter.isXRV(true);
            recordAdapter.setTopicRecord(true);
            recordAdapter.setShowLabel(false);
            recordAdapter.setActivityOrTopic(true);
            recordAdapter.setShowCircleRadius(true);
            recordList.setAdapter(recordAdapter);
            recordAdapter.setRecordOptionListener(this);

            // Tapping a row opens its detail screen along with that row's index.
            recordAdapter.setOnItemClickListener((record, i) -> goToRecordDetail(record, i));

            // Called last because its result handler uses recordAdapter and clicks the filter
            // tabs, which must already exist.
            getDocumentDetails();
        }

        return view;
    }

    /**
     * Opens the detail route with the record id, the year and term from the year response, and the
     * row index so a result can name the row. REQUEST_CODE_DELETE_RECORD sends that result to the
     * delete-or-replace branch of onActivityResult.
     */
    private void goToRecordDetail(QualityRecord record, int i) {
        ARouter.getInstance()
                .build("/mine/activity/recorddetail")
                .withInt("record_id", record.daily_record_id)
                .withInt("year", getMyear())
                .withInt("term", getMterm_id())
                .withInt("position", i)
                .withBoolean("isTopic", true)
                .withSerializable("record", record)
                .navigation(getActivity(), REQUEST_CODE_DELETE_RECORD);
    }

    /**
     * Reloads from page 0, which replaces the list; mDocumentAction calls it after a file change.
     */
    public void refreshRecordData(){
        pageNo = 0;
        getRecordList();
    }
    /**
     * Works like refreshRecordData but sets isNeedScroll, so the completion handler scrolls back
     * to the saved row and offset after the reload.
     */
    public void refreshRecordDataScroll(){
        isNeedScroll = true;
        numPerPage = numPerPage * pageNo;
        pageNo = 0;
        getRecordList();
    }

    /**
     * Builds the filters and requests one page. student is the acting user, and myRecord is that
     * same id unless mRecordType is -3, when it is "". violationRecord is "3" only for -5. For
     * example, -5 sends the user id and "3", while -3 sends "" and "". The page size is the
     * literal 10.
     */
    private void getRecordList(){
        MUtils.startnet(mContext);
        String student = MyApplication.getUserInfo().getUser_type_id().equals("600005") ?
                MyApplication.getCurrentChild().getUser_id() : MyApplication.getUserInfo().getUser_id();
        String myRecord = Integer.parseInt(ID_ALL_RECORD_TYPE) != mRecordType ? (MyApplication.getUserInfo().getUser_type_id().equals("600005") ?
                MyApplication.getCurrentChild().getUser_id() : MyApplication.getUserInfo().getUser_id()) : "";
        String violationRecord = Integer.parseInt(ID_Violation_RECORD_TYPE) == mRecordType ? "3" : "";
        // The subscription is handed to addSub; the three handlers below deal with a page, a
        // failure and completion.
        addSub(CampusActivitiesNet
                .getTopicDailyRecordList(10, pageNo, year, term_id, student, myRecord, mTopicID, violationRecord)
                .subscribe(quality_response -> {
                    // On page 0 both lists are cleared before rows are added, so a refresh
                    // replaces earlier pages and the two lists stay aligned.
                    if (pageNo == 0) {
                        recordData.clear();
                        term_document_id.clear();
                    }
                    if (quality_response.getResponseStatus().getResultcode() == 0) {
                        if (quality_response.getDailyRecordList() != null && quality_response.getDailyRecordList().size() > 0) {
                            // Read from the first returned row before filtering, so it is set even
                            // if that row is then dropped.
                            graduation_document_id=quality_response.getDailyRecordList().get(0).graduation_studentfile_id+"";//毕业档案id
                            int count = quality_response.getDailyRecordList().size();
                            for (int i = 0; i < count; i++) {
                                QualityRecord record = quality_response.getDailyRecordList().get(i);
                                // Only records created by the current user_id, or with
                                // privilege_type 2, are shown. Other returned records are dropped.
                                // One term file id is added per shown record, keeping both lists aligned.
                                if (record.creator_id.equals(user_id) || record.privilege_type == 2) {
                                    term_document_id.add(record.terminal_studentfile_id+"");
                                    recordData.add(record);
                                }
                            }
                        }

                        // With no kept rows the list is hidden and the empty message is shown;
                        // this checks the whole list, not only this page.
                        if (recordData.size() == 0) {
                            recordList.setVisibility(View.GONE);
                            view.findViewById(R.id.layout_no_daily_record).setVisibility(View.VISIBLE);
                            ((TextView) view.findViewById(R.id.list_remind_text)).setText("暂无日常记录");
                        } else {
                            recordList.setVisibility(View.VISIBLE);
                            view.findViewById(R.id.layout_no_daily_record).setVisibility(View.GONE);
                        }
                        // Within the graduation edit time the row option image is turned on. The
                        // record_type check below runs after this, so it decides whether the
                        // create button shows: 0 shows it and any other value hides it.
                        if (isInGraduationDocumentEditTime()) {
                            recordAdapter.setShowOptionImg(true);
                            ((TopicSquareActivity) mActivity).setCreateRecordShow(true);
                        } else {
                            ((TopicSquareActivity) mActivity).setCreateRecordShow(true);
                        }
                        if (record_type == 0)
                            ((TopicSquareActivity) mActivity).setCreateRecordShow(true);
                        else
                            ((TopicSquareActivity) mActivity).setCreateRecordShow(false);

                        // Reread on every successful page, so the latest response decides it.
                        mLinkToMyDocument = 1 == quality_response.getIs_extinfo();
                    } else
                        Toast.makeText(mActivity, quality_response.getResponseStatus().getMsg(), Toast.LENGTH_LONG).show();

                    // Load-more state follows the raw server list, not the kept rows, so a
                    // non-empty page keeps loading on even when every row was filtered out. An
                    // empty page 0 turns load-more off, and an empty later page calls loadMoreEnd.
                    if (quality_response.getDailyRecordList() != null && quality_response.getDailyRecordList().size() > 0)
                    {
                        recordList.setNoMore(false);
                        recordList.setLoadingMoreEnabled(true);
                    }
                    else {
                        if (pageNo == 0)
                            recordList.setLoadingMoreEnabled(false);
                        else
                            recordList.loadMoreEnd();
                    }
                }, throwable -> {
                    // In RxJava an error ends the stream without onCompleted, so on failure no
                    // scroll restore happens here.
                    MUtils.endnet();
                    // A failed first page empties the list and redraws. A failed later page lowers
                    // pageNo, e.g. 3 back to 2, so the next onLoadMore asks for page 3 again.
                    if (pageNo == 0) {
                        recordData.clear();
                        term_document_id.clear();
                        recordAdapter.notifyDataSetChanged();
                    } else {
                        pageNo--;
                    }
                    recordList.stopLoad();
                }, () -> {
                    // Completion ends the network indicator, stops the list's loading state and
                    // redraws, then restores the saved row once if it was asked for. It runs after
                    // the page handler, so the adapter already has the new rows when
                    // scrollToPositionWithOffset runs.
                    MUtils.endnet();
                    recordList.stopLoad();
                    recordAdapter.notifyDataSetChanged();
                    if (isNeedScroll){
                        isNeedScroll = false;
                        ((LinearLayoutManager) recordList.getLayoutManager()).scrollToPositionWithOffset(scrolledY, scrolledX);
                    }
                }));


    }
    /**
     * 刷新数据
     */
    public void refreshSearchListViewData() {
        // Redraws the host's chooser list only while it is visible, so checked-state changes made
        // in onClick show up.
        if (((TopicSquareActivity) mActivity).listview_second.getVisibility() == View.VISIBLE) {
            ((TopicSquareActivity) mActivity).adapter_second.notifyDataSetChanged();
        }
    }

    /**
     * 设置选择条件按钮的背景
     */
    public void setChooseItemBackground() {
        // For each tab the text turns blue with an up arrow only when last_point names that tab
        // and is_open is true; otherwise it gets the main text color and a down arrow. The empty
        // and non-empty filter branches follow that same rule. For example, last_point 2 with
        // is_open true highlights only the time tab.
        if (MyTools.isNullOrAirForString(circle_id)) {
            if (last_point == 1 && is_open) {
                tv_circle.setTextColor(getResources().getColor(R.color.match_light_blue_color));
                iv_circle.setImageDrawable(getResources().getDrawable(R.drawable.up_blue));
            } else {
                iv_circle.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                tv_circle.setTextColor(getResources().getColor(R.color.main_text_color));
            }
        } else {
            if (last_point == 1) {
                if (is_open) {
                    tv_circle.setTextColor(getResources().getColor(R.color.match_light_blue_color));
                    iv_circle.setImageDrawable(getResources().getDrawable(R.drawable.up_blue));
                } else {
                    tv_circle.setTextColor(getResources().getColor(R.color.main_text_color));
                    iv_circle.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                }
            } else {
                iv_circle.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                tv_circle.setTextColor(getResources().getColor(R.color.main_text_color));
            }
        }
        if (MyTools.isNullOrAirForString(year)) {
            if (last_point == 2 && is_open) {
                tv_time.setTextColor(getResources().getColor(R.color.match_light_blue_color));
                iv_time.setImageDrawable(getResources().getDrawable(R.drawable.up_blue));
            } else {
                tv_time.setTextColor(getResources().getColor(R.color.main_text_color));
                iv_time.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
            }
        } else {
            if (last_point == 2) {
                if (is_open) {
                    tv_time.setTextColor(getResources().getColor(R.color.match_light_blue_color));
                    iv_time.setImageDrawable(getResources().getDrawable(R.drawable.up_blue));
                } else {
                    tv_time.setTextColor(getResources().getColor(R.color.main_text_color));
                    iv_time.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                }
            } else {
                iv_time.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                tv_time.setTextColor(getResources().getColor(R.color.main_text_color));
            }
        }
        if (MyTools.isNullOrAirForString(type)) {
            if (last_point == 3 && is_open) {
                tv_record.setTextColor(getResources().getColor(R.color.match_light_blue_color));
                iv_record.setImageDrawable(getResources().getDrawable(R.drawable.up_blue));
            } else {
                iv_record.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                tv_record.setTextColor(getResources().getColor(R.color.main_text_color));
            }
        } else {
            if (last_point == 3) {
                if (is_open) {
                    tv_record.setTextColor(getResources().getColor(R.color.match_light_blue_color));
                    iv_record.setImageDrawable(getResources().getDrawable(R.drawable.up_blue));
                } else {
                    tv_record.setTextColor(getResources().getColor(R.color.main_text_color));
                    iv_record.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                }
            } else {
                iv_record.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                tv_record.setTextColor(getResources().getColor(R.color.main_text_color));
            }
        }
    }


    @Override
    public void onRefresh() {
        // Pull-down reload from page 0.
        pageNo = 0;
        getRecordList();
    }

    @Override
    public void onLoadMore() {
        // pageNo is increased before the request; the error handler rolls it back if the request fails.
        pageNo++;
        getRecordList();
    }

    /**
     * Checks for unread messages by posting "{}" to the dynamic list endpoint and switching the
     * message icon. is_read 0 shows the unread icon, and any other value, or a missing one read as
     * the default 1, shows the normal icon. Code 110000 shows the connection message, other
     * non-zero codes show a failure toast, and a null response does nothing.
     */
    class GetUnreadMessageTask extends AsyncTask<String, String, String> {
        Activity activity;

        public GetUnreadMessageTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection connection = new HttpConnection();
            new CacheConfig(mActivity);
            String data = connection.taskPost(mActivity, URLConfig.HOME_URL1, "synth/getSynthDynamicList.json", "{}", CacheConfig.getUserId());
            Log.d("vvvv", "data=====" + data);
            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            if (null != data) {
                int code = JsonUtil.getReturnCode(data);
                if (code == 0) {
                    JSONObject msg = JsonUtil.getJsonObjectFromString(data);
                    int isRead = msg.optInt("is_read", 1);
                    if (isRead == 0) {
                        mMsgCenter.setImageResource(R.drawable.icon_qa_message_unread);
                    } else
                        mMsgCenter.setImageResource(R.drawable.icon_qa_message);
                } else if (code == 110000) {
                    Toast.makeText(mActivity, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mActivity, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Dispatches by view id. top_sign closes the host, and the message icon is reset to the read
     * state before the message center opens with the current year and term strings.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.top_sign) {
            ((Activity) mActivity).finish();
        } else if (id == R.id.img_message_center) {//跳转至消息中心
            mMsgCenter.setImageResource(R.drawable.icon_qa_message);
            ARouter.getInstance()
                    .build("/mine/activity/messagecenter")
                    .withString("year", year)
                    .withString("term", term_id)
                    .navigation();
        } else if (id == R.id.layout_circle) {
            ((TopicSquareActivity) mActivity).list_second.clear();
            // The circle tab rebuilds the host list with two fixed entries, "-1" and "-2". With an
            // empty circle_id the first entry is checked and its id stored; otherwise the entry
            // equal to circle_id is checked and its name shown. An id that matches neither leaves
            // both unchecked and the label unchanged.
            ResourceGridItemInfo gridItemInfo1 = new ResourceGridItemInfo();
            gridItemInfo1.resource_grid_item_id = ID_MY_RECORD;
            gridItemInfo1.resource_grid_item_name = "我的";
            ((TopicSquareActivity) mActivity).list_second.add(gridItemInfo1);
            ResourceGridItemInfo gridItemInfo2 = new ResourceGridItemInfo();
            gridItemInfo2.resource_grid_item_id = ID_CLASS_CIRCLE;
            gridItemInfo2.resource_grid_item_name = "班级圈";
            ((TopicSquareActivity) mActivity).list_second.add(gridItemInfo2);

            for (int i = 0; i < ((TopicSquareActivity) mActivity).list_second.size(); i++) {
                ResourceGridItemInfo item2 = ((TopicSquareActivity) mActivity).list_second
                        .get(i);
                if (MyTools.isNullOrAirForString(circle_id)) {
                    if (i == 0) {
                        item2.isChecked = true;
                        circle_id = item2.resource_grid_item_id;
                        tv_circle.setVisibility(View.GONE);
                        tv_circle.setVisibility(View.VISIBLE);
                        tv_circle.setText(item2.resource_grid_item_name);
                    } else {
                        item2.isChecked = false;
                    }
                } else {
                    if (circle_id.equals(item2.resource_grid_item_id)) {
                        item2.isChecked = true;
                        tv_circle.setVisibility(View.GONE);
                        tv_circle.setVisibility(View.VISIBLE);
                        tv_circle.setText(item2.resource_grid_item_name);
                    } else {
                        item2.isChecked = false;
                    }

                }
            }
            // A second tap on the open circle tab closes the panel, restyles and reloads page 0.
            // Otherwise the panel opens for this tab, unless isPerformClick is set, so the first
            // pass from parseTermYear only fills the list and the label.
            if (last_point == 1 && is_open) {
                ((TopicSquareActivity) mActivity).layout_choose_content
                        .setVisibility(View.GONE);
                is_open = false;
                setChooseItemBackground();
                refreshSearchListViewData();
                onRefresh();
            } else {
                if (isPerformClick == false) {
                    last_point = 1;
                    is_open = true;
                    ((TopicSquareActivity) mActivity).layout_choose_content
                            .setVisibility(View.VISIBLE);
                    setChooseItemBackground();
                    refreshSearchListViewData();
                }
            }
        } else if (id == R.id.layout_time) {
            ((TopicSquareActivity) mActivity).list_second.clear();
            // The time list gets one entry per year term. The placeholder with year -1 gets id "",
            // and the others get "year|term_id", e.g. year 3 and term 8 give "3|8".
            if (qualityYearTerms != null && qualityYearTerms.size() > 0) {
                for (int i = 0; i < qualityYearTerms.size(); i++) {
                    ResourceGridItemInfo gridItemInfo = new ResourceGridItemInfo();
                    QualityYearTerm qualityYearTerm = qualityYearTerms.get(i);
                    if (qualityYearTerm.year == -1)
                        gridItemInfo.resource_grid_item_id = "";
                    else
                        gridItemInfo.resource_grid_item_id = qualityYearTerm.year + "|" + qualityYearTerm.term_id;
                    gridItemInfo.resource_grid_item_name = qualityYearTerm.getName();
                    ((TopicSquareActivity) mActivity).list_second.add(gridItemInfo);
                }
            }

            if (((TopicSquareActivity) mActivity).list_second.size() > 0) {
                for (int i = 0; i < ((TopicSquareActivity) mActivity).list_second
                        .size(); i++) {
                    ResourceGridItemInfo gridItemInfo = ((TopicSquareActivity) mActivity).list_second
                            .get(i);
                    // With an empty year the first entry (the placeholder) is checked and both
                    // filters stay "". Otherwise the entry whose id equals year + "|" + term_id is
                    // checked and split back with the regex "\\|", since a bare | would be regex
                    // alternation. If no entry matches, none is checked and the label stays as it
                    // was.
                    if (MyTools.isNullOrAirForString(year)) {
                        if (i == 0) {
                            gridItemInfo.isChecked = true;
                            year = "";
                            term_id = "";
                            tv_time.setVisibility(View.GONE);
                            tv_time.setVisibility(View.VISIBLE);
                            tv_time.setText(gridItemInfo.resource_grid_item_name);
                        } else {
                            gridItemInfo.isChecked = false;
                        }
                    } else {
                        if ((year + "|" + term_id)
                                .equals(gridItemInfo.resource_grid_item_id)) {
                            gridItemInfo.isChecked = true;
                            String[] str = gridItemInfo.resource_grid_item_id
                                    .split("\\|");
                            year = str[0];
                            if (str.length >= 2) {
                                term_id = str[1];
                            }
                            tv_time.setVisibility(View.GONE);
                            tv_time.setVisibility(View.VISIBLE);
                            tv_time.setText(gridItemInfo.resource_grid_item_name);
                        } else {
                            gridItemInfo.isChecked = false;
                        }
                    }
                }
            }
            // Same open and close toggle as the circle tab, for last_point 2; closing the panel
            // reloads page 0 with the chosen year and term.
            if (last_point == 2 && is_open) {
                ((TopicSquareActivity) mActivity).layout_choose_content
                        .setVisibility(View.GONE);
                is_open = false;
                setChooseItemBackground();
                refreshSearchListViewData();
                onRefresh();
            } else {
                if (isPerformClick == false) {
                    last_point = 2;
                    is_open = true;
                    ((TopicSquareActivity) mActivity).layout_choose_content
                            .setVisibility(View.VISIBLE);
                    setChooseItemBackground();
                    refreshSearchListViewData();
                }

            }
        } else if (id == R.id.layout_record) {
            ((TopicSquareActivity) mActivity).list_second.clear();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_ADD_RECORD == requestCode){
            if (resultCode == Activity.RESULT_OK) {
                pageNo = 0;
                getRecordList();
            }
        }else if (REQUEST_CODE_EDIT_RECORD == requestCode){
            // On an OK edit result the returned record replaces the row at the "position" extra (0
            // if missing) and the list redraws, then page 0 is reloaded anyway.
            if (resultCode == Activity.RESULT_OK){
                QualityRecord record = null;
                if (data != null){
                    record = (QualityRecord) data.getSerializableExtra("editQualityRecord");
                    boolean needRemove = data.getBooleanExtra("removeFromDocument",false);
                    // With removeFromDocument set, the row's term file link id is cleared, so the
                    // row shows as unlinked until the reload brings fresh data.
                    if (needRemove){
                        record.terminal_studentfile_extinfo_id = "";
                    }
                    if (record != null){
                        recordData.set(data.getIntExtra("position",0), record);
                        recordAdapter.notifyDataSetChanged();
                    }
                }
                pageNo = 0;
                getRecordList();
            }
        }else if(REQUEST_CODE_DELETE_RECORD == requestCode){
            if (resultCode == Activity.RESULT_OK){
                String result = data.getStringExtra("type");
                // "delete" removes the row at the returned position, and -1, the default when the
                // extra is absent, leaves the list as is. Any other type replaces the row at that
                // position with the returned qualityRecord.
                if (result.equals("delete")){
                    int position = data.getIntExtra("position",-1);
                    if (position >= 0){
                        recordData.remove(position);
                        recordAdapter.notifyDataSetChanged();
                    }
                }else{
                    recordData.set(data.getIntExtra("position",0),(QualityRecord)data.getSerializableExtra("qualityRecord"));
                    recordAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void reportClick(int position, int reportType) {

    }

    @Override
    public void hideAllContent(int position) {

    }

    /**
     * Asks for confirmation first; the dialog then calls onDeleteComment with the same row and
     * comment id.
     */
    @Override
    public void deleteComment(int position, int comment_id) {
        DeleteCommentDialog dialog = new DeleteCommentDialog((Activity) mActivity,position,comment_id);
        dialog.setOnDeleteListener(this);
        dialog.show();
    }

    /**
     * Removes the first matching comment from the row and redraws before the server is asked to
     * delete it. The break matters: continuing a for-each loop after removing from a list such as
     * ArrayList throws ConcurrentModificationException. A server failure only shows its message,
     * and the local removal stays.
     */
    @Override
    public void onDeleteComment(int position, int comment_id) {
        for (QualityRecordComment comment_data:recordData.get(position).commentsList){
            if (comment_data.synth_discussion_id == comment_id){
                recordData.get(position).commentsList.remove(comment_data);
                break;
            }
        }
        recordAdapter.notifyDataSetChanged();
        // Nothing more is done on success, since the row was already changed above.
        RecordNet.deleteComment(comment_id + "").subscribe(r -> {
        }, e -> ToastUtils.showShortSafe(e.getMessage()));
    }

    /**
     * Opens the option dialog for a row. Edit and delete are offered on each row, and move-to-file
     * only when the list response allowed linking and the row was never saved to a file. The
     * document status is reloaded from the cache here, and the add and remove file actions check
     * it.
     */
    @Override
    public void recordOptionClick(int position, boolean isSavedToTerminalArchives, boolean isSavedToGraduatedArchives, int stufile_status, boolean isArchivesNeverSaved) {
        CacheConfig.getMemberName("if_graduation");
            RecordOptionDialog dialog = new RecordOptionDialog((Activity) mActivity,position);
            current_document_status = MyTools.isNullOrAirForString(CacheConfig.getMemberName("quality_document_status"))?1:Integer.parseInt(CacheConfig.getMemberName("quality_document_status"));
            dialog.setShowMoveToDocument(mLinkToMyDocument && isArchivesNeverSaved);
            dialog.setisShowEdit(true);
            dialog.setIsShowDelete(true);
            dialog.setOnDeleteListener(this);
            dialog.show();
    }

    /**
     * Sends a support toggle for the row's record: supplyType 1 sends "1" and any other value
     * sends "2", with the record id read now on the main thread.
     */
    @Override
    public void supplyRecord(int position, int supplyType) {
        SupplyRecord supplyRecord = new SupplyRecord();
        if (supplyType == 1) {
            supplyRecord.execute("1", recordData.get(position).daily_record_id + "");
        } else {
            supplyRecord.execute("2", recordData.get(position).daily_record_id + "");
        }
    }

    /**
     * A row with no comments (a null or empty list) opens the inline reply editor in the host; a
     * row with comments opens the detail screen instead.
     */
    @Override
    public void replyRecord(int position) {
        if (recordData.get(position).commentsList!=null){
            if (recordData.get(position).commentsList.size() == 0) {
                ((TopicSquareActivity) mActivity).showReplyEditText(position);
            }else {
                goToRecordDetail(recordData.get(position), position);
            }
        }else {
            ((TopicSquareActivity) mActivity).showReplyEditText(position);
        }
    }

    /**
     * The host shows a reply editor aimed at that comment; the text is later sent through
     * sendCommentOthers.
     */
    @Override
    public void replyRecordOthers(int position, int synth_discussion_id, int comment_user_id, String comment_user_name) {
        ((TopicSquareActivity) mActivity).replyOtherShowEditText(position, synth_discussion_id, comment_user_name);
    }

    /**
     * Returns false, after showing the warning in a dialog, only when the record is linked to a
     * term file whose stufile_status is 2 or 4. In every other case it returns true.
     */
    public boolean isRelatedToTermFile(QualityRecord record,String warning) {

        // When MyTools.isNullOrAirForString reports no term link id, the record is not tied to a
        // term file and nothing blocks.
        if (!MyTools.isNullOrAirForString(record.terminal_studentfile_extinfo_id))
        {
            if (record.stufile_status == 2 || record.stufile_status == 4)
            {
                // Kept in the field so the close lambda can reach and dismiss it.
                UnableAssociateDialog = new MyRemindDialog(getActivity(),
                        v -> {
                            if (null != UnableAssociateDialog)
                                UnableAssociateDialog.dismiss();

                        },warning,"关闭","",true);
                UnableAssociateDialog.show();

                return false;
            }

            return true;
        }

        return true;
    }

    /**
     * Checks the graduation file link first and the term link second. A linked graduation file
     * with status 2 or 4 shows the warning and returns false; otherwise the term check decides.
     * For example, graduation status 1 with a linked term file at status 4 still returns false,
     * from the term check.
     */
    public boolean canEditOrDelete(int position,String warning){

       QualityRecord record = recordData.get(position);
        if (!MyTools.isNullOrAirForString(record.graduation_studentfile_extinfo_id))
        {
            if (record.graduation_stufile_status == 2 || record.graduation_stufile_status == 4)
            {
                UnableAssociateDialog = new MyRemindDialog(getActivity(),
                        v -> {
                            if (null != UnableAssociateDialog)
                                UnableAssociateDialog.dismiss();

                        },warning,"关闭","",true);
                UnableAssociateDialog.show();

                return false;
            }

            return isRelatedToTermFile(record,warning);
        }
        return isRelatedToTermFile(record,warning);
    }

    @Override
    public void onDelete(int position) {
        // Both checks use this warning; a blocked row gets a dialog and no request is sent.
        if (canEditOrDelete(position, "本学期档案已提交，无法编辑、删除活动记录")) {
            // The index is kept in a field because DeleteRecordRequest reads the record id by it
            // when it is created, and onPostExecute removes this.position, not the index it was
            // given. A second delete started before the first finishes overwrites it.
            this.position = position;
            new DeleteRecordRequest().execute(position + "");
        }
    }
    /**
     * Opens the add screen in edit mode with the row, its index, the topic type, the current year
     * and term, the type ids and the link flag. Keys such as "eidt_quality_record" are used as
     * spelled. The result comes back under REQUEST_CODE_EDIT_RECORD.
     */
    @Override
    public void onEdit(int position) {
        if (canEditOrDelete(position, "本学期档案已提交，无法编辑、删除活动记录")) {
            Intent intent = new Intent();
            intent.setClass(mActivity, AddQualityRecordActivity.class);
            intent.putExtra("topic_type", mTopicType);
            intent.putExtra("eidt_quality_record", recordData.get(position));
            intent.putExtra("year", myear);
            intent.putExtra("term", mterm_id);
            intent.putExtra("isEdit", true);
            intent.putExtra("editPosition", position);
            intent.putExtra("is_topic", true);
            intent.putExtra("type", mBigId);
            intent.putExtra("xtype", mSmallId);
            intent.putExtra("link_to_document", mLinkToMyDocument);
            startActivityForResult(intent, REQUEST_CODE_EDIT_RECORD);
        }
    }
    /**
     * Type and score ids of 0 are sent as "", e.g. synth_type_id 0 with synth_type_score_id 5
     * sends "" and "5".
     */
    @Override
    public void onMoveToDocument(int position) {
        String type_id = recordData.get(position).synth_type_id != 0 ? String.valueOf(recordData.get(position).synth_type_id) : "";
        String score_id = recordData.get(position).synth_type_score_id != 0 ? String.valueOf(recordData.get(position).synth_type_score_id) : "";
        AssociateToFile(String.valueOf(recordData.get(position).daily_record_id), type_id, score_id);
    }
    /**
     * Allowed only while current_document_status is 1 or 3. The row's entry in term_document_id is
     * used, and "0" falls back to current_student_file_id; the record's type, xtype and id are
     * sent with it.
     */
    @Override
    public void onAddToTermDocument(int position) {
        if (current_document_status != 1 && current_document_status != 3) {
            ToastUtils.showShortSafe("档案已提交或已审核通过，不能添加");
        } else {
            addRecordDocument(term_document_id.get(position).equals("0") ? current_student_file_id : term_document_id.get(position),
                    recordData.get(position).type, recordData.get(position).xtype, recordData.get(position).daily_record_id + "");
        }
    }
    /**
     * Uses graduation_document_id from the latest page, not an id read from this row.
     */
    @Override
    public void onAddToGraduationDocument(int position) {
        if (current_document_status != 1 && current_document_status != 3) {
            ToastUtils.showShortSafe("档案已提交或已审核通过，不能添加");
        } else {
            addRecordDocument(graduation_document_id, recordData.get(position).type, recordData.get(position).xtype,
                    recordData.get(position).daily_record_id + "");
        }
    }
    /**
     * Removes by the row's term link id, under the same status rule as adding.
     */
    @Override
    public void onRemoveFromTermDocument(int position) {
        if (current_document_status != 1 && current_document_status != 3) {
            ToastUtils.showShortSafe("档案已提交或已审核通过，不能删除");
        } else {
            removeRecordDocument(recordData.get(position).terminal_studentfile_extinfo_id);
        }
    }
    /**
     * Removes by the row's graduation link id, under the same status rule.
     */
    @Override
    public void onRemoveFromGraduationDocument(int position) {
        if (current_document_status != 1 && current_document_status != 3) {
            ToastUtils.showShortSafe("档案已提交或已审核通过，不能删除");
        } else {
            removeRecordDocument(recordData.get(position).graduation_studentfile_extinfo_id);
        }
    }

    @Override
    public void userInfoCallBack(String userInfoStatus) {}

/**
     * 删除记录内部类
     */
    class DeleteRecordRequest extends AsyncTask<String, String, String> {
        BufferDialog dialog;
        /**
         * This initializer reads this.position at construction, so onDelete must assign the field
         * before creating the task; an out-of-range index throws here, before execute runs.
         */
        String recordId = recordData.get(position).daily_record_id + "";

        public DeleteRecordRequest() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before the post, and closed in onPostExecute whatever the
            // outcome.
            dialog = new BufferDialog(mActivity, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {
            String MOD = "synth/deleteStuDailyRecord.json";
            HttpConnection connection = new HttpConnection();
            HashMap<String, String> map = new HashMap<>();
            // The record id was looked up by index on the main thread when the task was created.
            map.put("daily_record_id", recordId);
            String json = JsonUtil.toJson(map);
            // Returns the raw response text; onPostExecute treats null as no response.
            return connection.taskPost(mActivity, URLConfig.HOME_URL1, MOD, json, CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            dialog.dismiss();
            // Code 0 removes the row, 110000 shows the connection message and other codes show a
            // failure toast; null data leaves the list untouched and only closes the dialog.
            if (null != data) {
                int code = JsonUtil.getReturnCode(data);
                if (code == 0) {
                    recordData.remove(position);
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
     * 赞或者取消赞内部类
     */
    class SupplyRecord extends AsyncTask<String, String, String> {
        /**
         * Loading dialog covering the request; onPostExecute closes it whatever the result.
         */
        BufferDialog dialog;

        public SupplyRecord() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(mActivity, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {
            String MOD = "synth/addOrRemoveSupport.json";
            HttpConnection connection = new HttpConnection();
            HashMap<String, String> map = new HashMap<String, String>();
            // params[0] is the "1" or "2" chosen in supplyRecord.
            map.put("type", params[0]);
            if (MyApplication.getUserInfo().getUser_type_id().equals("600005"))
                map.put("user_id", MyApplication.getCurrentChild().getUser_id());
            else
                map.put("user_id", MyApplication.getUserInfo().getUser_id());
            map.put("user_type_id", MyApplication.getUserInfo().getUser_type_id());
            // params[1] is the record id, read on the main thread in supplyRecord. The user id
            // follows the same user-type rule as the record list.
            map.put("daily_record_id", params[1]);
            String json = JsonUtil.toJson(map);
            return connection.taskPost((Activity) mActivity, URLConfig.HOME_URL1, MOD,
                    json, CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            dialog.dismiss();
            if (null != data) {
                // Error codes follow the same rule as the other tasks: 110000 shows the connection
                // message and other non-zero codes show the failure toast.
                int code = JsonUtil.getReturnCode(data);
                if (code == 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        jsonObject.optString("user_name");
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

    /**
     * True only when QualityDocumentFragment.compare_date returns 1 for the cached graduation edit
     * start time and systemTime, and the current file type is 2.
     */
    public boolean isInGraduationDocumentEditTime() {
        return QualityDocumentFragment.compare_date(CacheConfig.getMemberName("graduatefile_edit_begintime"), systemTime) == 1
                && current_student_file_type == 2;
    }

    /**
     * On a zero return code the incoming status is kept, and the current year and term (myear,
     * mterm_id) are kept for the record screens. Otherwise it becomes false and the server
     * message is shown.
     */
    private boolean parseTermYear(String data, boolean status) {
        // Caches if_graduation and reads year and term_id with optInt, which gives 0 when a key is
        // missing. When termFileList has entries the time list is cleared and refilled: term_id
        // 101000 gets "上学期" and any other term "下学期". The placeholder with year -1 goes in at
        // index 0 after the loop, so the time tab lists it first.
        if (JsonUtil.getReturnCode(data) == 0) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                CacheConfig.setMemberName("if_graduation", jsonObject.optInt("if_graduation")+"");
                myear = jsonObject.optInt("year");
                mterm_id = jsonObject.optInt("term_id");
                JSONArray arr = jsonObject.optJSONArray("termFileList");
                if (arr != null && arr.length() > 0) {
                    qualityYearTerms.clear();
                    for (int i = 0; i < arr.length(); i++) {
                        QualityYearTerm qualityYearTerm = new QualityYearTerm();
                        JSONObject item = arr.optJSONObject(i);
                        qualityYearTerm.year = item.optInt("year");
                        qualityYearTerm.term_id = item.optInt("term_id");
                        if ((qualityYearTerm.term_id + "").equals("101000")) {
                            qualityYearTerm.term_name = "上学期";
                        } else {
                            qualityYearTerm.term_name = "下学期";
                        }
                        qualityYearTerms.add(qualityYearTerm);
                    }

                }
                QualityYearTerm qualityYearTerm = new QualityYearTerm();
                qualityYearTerm.year = -1;
                qualityYearTerms.add(0, qualityYearTerm);
                // With isPerformClick set, the three performClick calls apply the current circle
                // and time choices to the labels and host list without opening the panel.
                isPerformClick = true;
                layout_circle.performClick();
                layout_time.performClick();
                layout_record.performClick();
                isPerformClick = false;


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            status = false;
            ToastUtils.showShortSafe(JsonUtil.getReturnMsg(data));
        }
        return status;
    }

    /**
     * Appends the comment returned by the server to the row, creating its comment list if it is
     * null. position is used again when the response arrives, so it points at whatever row holds
     * that index by then.
     */
    public void sendComment(int position, String comment) {
        RecordNet.sendComment(recordData.get(position).daily_record_id + "", comment)
                .subscribe(sendCommentResponse -> {
                    if (sendCommentResponse.responseStatus.resultcode == 0) {
                            if (recordData.get(position).commentsList == null)
                                recordData.get(position).commentsList = new ArrayList<>();
                            recordData.get(position).commentsList.add(sendCommentResponse.synth_discussion);
                        recordAdapter.notifyDataSetChanged();

                    } else {
                        ToastUtils.showShortSafe(sendCommentResponse.responseStatus.msg);
                    }
                }, throwable -> ToastUtils.showShortSafe(throwable.getMessage()));

    }

    /**
     * Posts a reply to a comment and appends the returned comment to the row's existing list.
     */
    public void sendCommentOthers(int position, int synth_discussion_id, String comment) {
        RecordNet.replyComment(recordData.get(position).daily_record_id + "", comment, synth_discussion_id + "")
                .subscribe(sendCommentResponse -> {
                    if (sendCommentResponse.responseStatus.resultcode == 0) {
                        recordData.get(position).commentsList.add(sendCommentResponse.synth_discussion);
                        recordAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortSafe(sendCommentResponse.responseStatus.msg);
                    }
                }, throwable -> ToastUtils.showShortSafe(throwable.getMessage()));

    }

    /**
     * Both file changes start the network indicator and hand their response to mDocumentAction.
     */
    private void addRecordDocument(String studentfile_id, String extinfo_type, String extinfo_target_id,String other_id) {
        MUtils.startnet(mContext);
        subscribeNet(ArchivesNet.addOrRemoveDocument(null, studentfile_id,extinfo_target_id,extinfo_type,other_id),mDocumentAction );
    }
    private void removeRecordDocument(String studentfile_extinfo_id) {
        MUtils.startnet(mContext);
        subscribeNet(ArchivesNet.removeDocumentRecord(studentfile_extinfo_id),mDocumentAction );
    }

    /**
     * Combines three requests with Observable.zip, which calls the combiner once all three have
     * emitted. The combiner stores the file id and type, caches the document status and passes it
     * on, then carries status through parseTermYear and the system time check. Only when each part
     * succeeded does the subscriber load page 0 and start GetUnreadMessageTask. An error in any
     * source skips the combiner and shows its text.
     */
    public void getDocumentDetails() {
        MUtils.startnet(mContext);
        /*学期档案*/
        Observable<QualityDocumentResponse> document = ArchivesNet.getTermDocumentDetail("209006" ,user_id , user_id , term_id , year , null);

        // Emits the raw JSON text that parseTermYear reads.
        Observable<String> year_term = RecordNet.getYear(this.user_id);
        Observable<String> system_time = AppNet.getSystemTime();
        Observable.zip(document , year_term ,system_time, (document_info , year_term_info,systemTime)->{
            current_student_file_id = document_info.studentfile_id+"";
            current_student_file_type=document_info.studentfile_type;
            boolean status = document_info.responseStatus.resultcode == 0;
            if (document_info.responseStatus.resultcode == 0)
            {
                CacheConfig.setMemberName("quality_document_status",document_info.status+"");
                recordAdapter.setQuality_document_status(document_info.status);
            }else
                ToastUtils.showShortSafe(document_info.responseStatus.msg);
            status = parseTermYear(year_term_info,status);
            this.systemTime = systemTime;
            // An empty server time fails the whole load and shows the document response message.
            if (MyTools.isNullOrAirForString(this.systemTime)){
                ToastUtils.showShortSafe(document_info.responseStatus.msg);
                status = false;
            }
            return status;
        }).subscribe(status -> {
            if (status) {
                getRecordList();
                new GetUnreadMessageTask((Activity) mActivity).execute();
            }
            MUtils.endnet();
        }, throwable -> {
            throwable.printStackTrace();
            ToastUtils.showShortSafe(throwable.getMessage());
            MUtils.endnet();
        });
    }
    /**
     * Shared handler for adding to and removing from a file. A null result is ignored, code 0
     * shows a success toast and reloads page 0, and any other code shows the server message.
     */
    private Action1<String> mDocumentAction = result->{
            if (result != null) {
                if (JsonUtil.getReturnCode(result) == 0) {
                    ToastUtils.showShortSafe("操作成功");
                    refreshRecordData();
                }else {
                    Toast.makeText(mActivity, JsonUtil.getReturnMsg(result), Toast.LENGTH_LONG).show();
                }
            }
    };


    /**
     * Links a record to a file. The local user_id hides the field: type 600003 uses the user's own
     * id, 600005 the current child's, and any other type "". Code 0 toasts and reloads page 0, -1
     * shows the server message in a dialog, and other codes show a toast; the completion handler
     * ends the network indicator.
     */
    private void AssociateToFile(String daily_record_id,String type_id,String score_id){
        MUtils.startnet(mContext);
        String user_id = MyApplication.getUserInfo().getUser_type_id().equals("600003")?MyApplication.getUserInfo().getUser_id():
                MyApplication.getUserInfo().getUser_type_id().equals("600005")?MyApplication.getCurrentChild().getUser_id():"";
        addSub(CampusActivitiesNet.associateToFile(user_id, daily_record_id, type_id,score_id).subscribe(response -> {

            if (response.getResponseStatus().getResultcode() == 0)
            {
                ToastUtils.showShortSafe("关联成功");
                onRefresh();
            }else
            {
                if(-1 == response.getResponseStatus().getResultcode())
                {
                    UnableAssociateDialog = new MyRemindDialog(getActivity(),
                            v -> {
                                if (null != UnableAssociateDialog)
                                    UnableAssociateDialog.dismiss();

                            },response.getResponseStatus().getMsg(),"关闭","",true);
                    UnableAssociateDialog.show();
                }else
                {
                    ToastUtils.showShortSafe(response.getResponseStatus().getMsg());
                    MUtils.endnet();
                }
            }
        }, throwable -> {
            ToastUtils.showShortSafe(throwable.getMessage());
            MUtils.endnet();
        },()->MUtils.endnet()));
    }

}

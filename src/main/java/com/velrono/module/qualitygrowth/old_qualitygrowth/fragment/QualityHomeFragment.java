/*
 * Shows a paged list of daily quality records for a student, either the user's own records or the
 * class circle, filtered by circle, year and term, and record type. onCreateView binds the views
 * and calls getDocumentDetails, which zips three requests: the archive status, the year and term
 * list, and the server time. When all three succeed it calls getRecordList, which fills recordData
 * and then merges records kept in the "UploadQualityRecord" preferences through addLocalData.
 * Callbacks that act on one record (edit, delete, reply, support, archive moves) subtract the
 * adapter's upload-failure hint count from the position before indexing recordData. Upload
 * outcomes arrive as sticky EventBus events and update the stored list, the hints and
 * notifications, while RxBus delivers the key point chosen while moving a record into an archive.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.AppNet;
import com.velrono.module.basic.old.ArchivesNet;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.DeleteCommentDialog;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.HttpParams;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.QualityYearTerm;
import com.velrono.module.basic.old.ReUploadEvent;
import com.velrono.module.basic.old.RecordItemView;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.old.RecordNoDataAdapter;
import com.velrono.module.basic.old.RecordNoDataEntity;
import com.velrono.module.basic.old.RecordOptionDialog;
import com.velrono.module.basic.old.ResourceGridItemInfo;
import com.velrono.module.mine.view.oldview.ShowOutsideUrlActivity;
import com.velrono.module.basic.old.URLCommonConfig;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UploadFailEntity;
import com.velrono.module.basic.old.UserInfoCallBackListener;
import com.velrono.module.basic.old.quality.AddRecordEvent;
import com.velrono.module.basic.old.quality.AddRecordJob;
import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.old.quality.NotUploadList;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.old.quality.QualityRecordComment;
import com.velrono.module.basic.old.quality.QualityRecordMedia;
import com.velrono.module.basic.old.quality.RecordEvent;
import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.event.ReloadRadarDataEvent;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.MainComprehensiveQualityStudentActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.UpLoadCampusActivityRecordActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.NewQualityRecordAdapter;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

public class QualityHomeFragment extends OldBaseFragment implements View.OnClickListener, RecordItemView.RecordOptionListener, RecordOptionDialog.OnDeleteListener, DeleteCommentDialog.OnDeleteListener, UserInfoCallBackListener, XRecyclerView.LoadingListener, RecordItemView.RecordUploadFailListener, NewQualityRecordAdapter.OnClickUploadFailHintListener {
    /**
     * Request codes for startActivityForResult, which onActivityResult branches on. The detail
     * screen is started with REQUEST_CODE_DELETE_RECORD, and its result can report a deletion, a
     * hint change or any other change.
     */
    private final int REQUEST_CODE_ADD_RECORD = 1001;
    private final int REQUEST_CODE_EDIT_RECORD = 1002;
    private final int REQUEST_CODE_DELETE_RECORD = 1003;
    private final int REQUEST_CODE_EDIT_ACTIVITY_RECORD = 1009;
    /**
     * Sentinel ids shared by the filter menus and getRecordList. "-1" and "-2" choose the
     * creator_id or class_id search condition, "-3" means no type condition, and "-4" becomes an
     * examine_status 3 condition when the circle is the user's own.
     */
    private final String ID_MY_RECORD = "-1";
    private final String ID_CLASS_CIRCLE = "-2";


    private final String ID_ALL_RECORD_TYPE = "-3";

    private final String ID_VIOLATION_TYPE = "-4";
    /**
     * Host context kept by onAttach. Many methods cast it to
     * MainComprehensiveQualityStudentActivity or Activity, so the fragment must be attached to
     * that activity before they run.
     */
    private Context mActivity;
    public TextView top_text;
    private ImageView iv_circle;
    private ImageView iv_time;
    private ImageView iv_record;
    public TextView tv_circle;
    public TextView tv_time;
    public TextView tv_record;
    public NewQualityRecordAdapter recordAdapter;
    private View layout_circle;
    private View layout_time;
    private View layout_record;				// 类型选择项
    private View red_dot;
    /**
     * is_open tells whether the host's shared choice panel (layout_choose_content) is visible.
     * last_point records which header opened it: 1 circle, 2 time, 3 record type. onClick and
     * setChooseItemBackground read both.
     */
    public boolean is_open = false;
    public int last_point = 0; // 默认选择，第1个选择项，第2个选择项 或 第3个选择项
    public int currentYear;
    public int currentTerm;
    public String circle_id = ""; // 选择班级成员ID 班级ID
    public String year = "";// 传给接口的年份
    public String term_id = ""; // 传给接口的学期
    public String type = ""; // 传给接口的类型
    /**
     * Archive status read from the cache in recordOptionClick. The add and remove archive
     * callbacks act only when it is 1 or 3, and it stays 0 until an option dialog has been opened
     * once.
     */
    private int current_document_status;
    /**
     * Both fields are filled from the document detail response in getDocumentDetails. The id is
     * the fallback term archive for records whose terminal_studentfile_id is 0, and type 2 is one
     * condition of isInGraduationDocumentEditTime.
     */
    public String current_student_file_id;
    public int current_student_file_type;
    /**
     * Gets the terminal_studentfile_id of every row in each loaded page, including rows that the
     * privilege filter keeps out of recordData. It is cleared when page 0 arrives.
     */
    public List<String> term_document_id = new ArrayList<>();
    /**
     * Taken from the first row of the latest non-empty page. onAddToGraduationDocument sends it
     * for any record.
     */
    public String graduation_document_id;
    /**
     * Written by canEditOrDelete and then by isRelatedToTermFile, so the value left reflects the
     * term archive link. onEdit reads it right after that check to choose the editor and the year
     * and term it passes.
     */
    boolean isLinkDocument = false;
    /**
     * 0 lists the user's own records together with locally stored uploads; any other value lists
     * the class circle. It is set by the constructor and restored from the arguments in onCreate.
     */
    int record_type;

    private XRecyclerView recordList;
    private XRecyclerView noDataList;
    private SkeletonScreen skeletonScreen;

    /**
     * Rows behind the adapter: server rows plus local records merged by addLocalData. Adapter
     * positions map to indexes here after subtracting the upload-failure hint count.
     */
    private ArrayList<QualityRecord> recordData;
    /**
     * Handed to the adapter together with recordData. Hints are added and removed through the
     * adapter's methods and read back through getUploadFailHintList.
     */
    private ArrayList<UploadFailEntity> uploadFailedList;
    private List<QualityYearTerm> qualityYearTerms;
    /**
     * Current year and term from the year list response (parseTermYear). They are sent to the
     * detail and edit screens, while year and term_id hold the filter the user picked.
     */
    private int myear;
    private int mterm_id;
    private CacheConfig cacheConfig;


    /**
     * Zero-based page for getRecordList. Page 0 replaces recordData when its response arrives and
     * later pages append; onLoadMore increments it and every refresh path sets it back to 0.
     */
    private int pageNo = 0;

    /**
     * Page size. refreshRecordDataScroll enlarges it for one request, and getRecordList resets it
     * to 10 as soon as the request parameters are built.
     */
    private int numPerPage = 10;
    /**
     * recordData index shared with DeleteRecordRequest, which reads it when the task is
     * constructed and again when the response arrives, so it must be set before the task is
     * created.
     */
    private int clickPosition;
    /**
     * Read from the cache once, when the fragment object is constructed, and used as the class_id
     * search condition for the class circle.
     */
    private String class_id = CacheConfig.getMemberName("class_id");

    /**
     * scrolledY holds the first visible adapter position and scrolledX that row's top in pixels.
     * Together they are the two arguments of scrollToPositionWithOffset in getRecordList.
     */
    private int scrolledX = 0;
    private int scrolledY = 0;
    /**
     * Set by refreshRecordDataScroll and cleared by the next completed load once the saved
     * position has been restored.
     */
    private boolean isNeedScroll = false;

    public int getMyear() {
        return myear;
    }

    public int getMterm_id() {
        return mterm_id;
    }

    private View view;
    private boolean isPerformClick = false;//是否为代码模拟点击触发，默认false
    public ImageView mMsgCenter;
    /**
     * Cached synth_type_list JSON, read each time the record type header is clicked to build the
     * type options.
     */
    private String record_type_data = "";
    private int position;
    /**
     * True when the last violation count was above zero. It drives the red dot and the dot on the
     * violation option of the type menu.
     */
    private boolean isShowRedDot;
    private int mNumber = 0;

    /**
     * Category ids copied from the last KeyPointDetailEvent as strings.
     */
    private String mType;
    private String mKeyIndicator;
    /**
     * Reused list handed to ScoringItemsAndGradesDialog. It is cleared and refilled for each event
     * so that earlier subtypes do not carry over.
     */
    private ArrayList<EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean.SynthSubtypesListBean> mSynthSubTypeList = new ArrayList<>();

    /**
     * Created on first use and reused. Each show replaces its arguments with the current record's
     * type and subtype.
     */
    private KeyMetricsDialog mKeyPointDialog;

    private ScoringItemsAndGradesDialog mMaterialStandardDialog;
    /**
     * Record picked in onMoveToDocument. uploadHistoryDailyRecord later reads its creator and id,
     * so a scoring choice applies to the record last opened this way.
     */
    private QualityRecord mRecord;
    private ArrayList<EvaluationDimensionEntity.SynthTypeListBean> mQualityTypeList;

    /**
     * Both onAttach overloads store the host in mActivity, so it is set before onCreateView
     * whichever path the framework takes.
     */
    @Override
    @Deprecated
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    @Deprecated
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = context;
    }

    /**
     * Server time string from AppNet.getSystemTime. isInGraduationDocumentEditTime compares it
     * with the cached graduation edit begin time, and an empty value makes getDocumentDetails
     * treat the load as failed.
     */
    private String systemTime;

    /**
     * Used when the system re-creates the fragment; onCreate then restores the fields from the
     * arguments. Without arguments the field defaults stay: record_type 0 and an empty circle_id.
     */
    public QualityHomeFragment() {

    }

    public QualityHomeFragment(int record_type, String year, String term_id) {
        this.record_type = record_type;
        this.year = year;
        this.term_id = term_id;
        // Example: record_type 0 gives circle "-1" (own records), and 1 or any other value gives
        // "-2" (class circle).
        if (record_type == 0) {
            circle_id = ID_MY_RECORD;
        } else {
            circle_id = ID_CLASS_CIRCLE;
        }
        // After a rotation or a process restore the system re-creates this fragment with the
        // no-argument constructor, so the values set here also travel in its arguments, which
        // onCreate reads back.
        Bundle args = new Bundle();
        args.putInt("record_type", record_type);
        args.putString("year", year);
        args.putString("term_id", term_id);
        args.putString("circle_id", circle_id);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Values from the arguments override the field defaults, so a re-created instance keeps
        // the same list type, circle and year and term.
        if (args != null) {
            record_type = args.getInt("record_type");
            year = args.getString("year");
            term_id = args.getString("term_id");
            circle_id = args.getString("circle_id");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once. A later onCreateView returns the same view
        // without reloading, while the bus registrations below run every time and are undone in
        // onDestroyView.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_quality_home, container, false);
            cacheConfig = new CacheConfig(mActivity);

            view.findViewById(R.id.helpView).setOnClickListener(view -> {
                String helpVideoUrl = URLCommonConfig.WEB_IP + "/bakActivity/helpGuideVideoHtml5";
                String title = getResources().getString(R.string.zp_help_txt);
                ShowOutsideUrlActivity.start(mContext, title, helpVideoUrl, title, "请观看操作演示视频");
            });
            layout_circle = view.findViewById(R.id.layout_circle);
            layout_time = view.findViewById(R.id.layout_time);
            layout_record = view.findViewById(R.id.layout_record);

            tv_circle = (TextView) view.findViewById(R.id.tv_circle);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_record = (TextView) view.findViewById(R.id.tv_record);

            iv_circle = (ImageView) view.findViewById(R.id.iv_circle);
            iv_time = (ImageView) view.findViewById(R.id.iv_time);
            iv_record = (ImageView) view.findViewById(R.id.iv_record);
            red_dot = view.findViewById(R.id.red_dot);

            layout_circle.setOnClickListener(this);
            layout_time.setOnClickListener(this);
            layout_record.setOnClickListener(this);

            mMsgCenter = (ImageView) view.findViewById(R.id.img_message_center);
            mMsgCenter.setOnClickListener(this);
            top_text = (TextView) view.findViewById(R.id.top_text);
            // In the class circle the title takes the class name from the current child for user
            // type 600005 and from the student's class info for 600003. Other user types keep the
            // layout's text.
            if (record_type == 1) {
                if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                    top_text.setText("班级圈-" + MyApplication.getCurrentChild().getClass_name());
                }
                if (MyApplication.getUserInfo().getUser_type_id().equals("600003")) {
                    top_text.setText("班级圈-" + MyApplication.getUserInfo().getStudent().getClass_info().getClass_name());
                }
            } else {
                top_text.setText("我的日常记录");
            }

            recordList = (XRecyclerView) view.findViewById(R.id.list_quality);
            recordList.setVerticalScrollBarEnabled(true);
            recordList.setLoadingListener(this);
            recordList.setLoadingMoreEnabled(true);
            recordList.setPullRefreshEnabled(true);
            // getEmptyView also inserts the empty-state list next to this list and keeps it in
            // noDataList. Its pull-to-refresh calls onRefresh, and its refresh spinner is stopped
            // by getRecordList.
            recordList.setEmptyView(getEmptyView(recordList, "暂无日常记录"));
            recordList.setLayoutManager(new LinearLayoutManager(getContext()));
            recordList.addItemDecoration(MUtils.spaceDivider(20, false));
            // The first visible row and its top offset are stored only when scrolling stops, so
            // refreshRecordDataScroll can go back to where the user was.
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
            qualityYearTerms = new ArrayList<QualityYearTerm>();
            recordData = new ArrayList<QualityRecord>();
            uploadFailedList = new ArrayList<>();
            // The adapter shares uploadFailedList and recordData. Positions it reports to the
            // callbacks below include the hint rows, which is why most of them subtract the hint
            // count.
            recordAdapter = new NewQualityRecordAdapter(uploadFailedList, recordData);
            recordAdapter.isXRV(true);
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
            recordAdapter.setRecordOptionListener(this);
            recordAdapter.setRecordUploadFailListener(this);
            recordAdapter.setClickUploadFailHintLinstener(this);
            recordAdapter.setOnItemClickListener((record, position) -> goToRecordDetail(record, position));
            // Starts the chained load. Records are requested only after getDocumentDetails has the
            // archive status, the year and term list and the server time.
            getDocumentDetails();
        }
        // RxBus delivers KeyPointDetailEvent and EventBus delivers the upload events. The EventBus
        // subscribers are sticky, so a pending RecordEvent or ReUploadEvent is delivered as soon
        // as registration happens.
        RxBus.get().register(this);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    /**
     * Reloads from page 0 with the current filters. mDocumentAction calls it after a successful
     * archive change.
     */
    public void refreshRecordData() {
        pageNo = 0;
        getRecordList();
    }

    public void refreshRecordDataScroll() {
        isNeedScroll = true;
        // The reload asks for all loaded pages as one page 0. With pageNo 3, numPerPage becomes
        // 10 * 4 = 40, so page 0 is requested with 40 records and the saved offset is restored
        // afterwards.
        numPerPage *= pageNo + 1;
        pageNo = 0;
        getRecordList();
    }

    private void getRecordList() {
        // Search conditions are creator_id or class_id by circle, then year, user_id, term_id and
        // type when each is set. Example: type "-4" in circle "-1" sends examine_status 3, while
        // type "-4" in circle "-2" is sent as type -4.
        HttpParams.Builder builder = new HttpParams.Builder()
                .page(numPerPage, pageNo);
        if (circle_id.equals(ID_MY_RECORD)) {
            builder.addSearch(new ConditionBean("creator_id", MyApplication.getUserInfo().getUser_id()));
        } else if (circle_id.equals(ID_CLASS_CIRCLE)) {
            builder.addSearch(new ConditionBean("class_id", class_id));
        }
        if (!TextUtils.isEmpty(year)) {
            builder.addSearch(new ConditionBean("year", year));
        }
        builder.addSearch(new ConditionBean("user_id", MyApplication.getUserInfo().getUser_id()));
        if (!TextUtils.isEmpty(term_id)) {
            builder.addSearch(new ConditionBean("term_id", term_id));
        }
        if (!type.equals(ID_ALL_RECORD_TYPE) && !MyTools.isNullOrAirForString(type)) {
            if (type.equals(ID_VIOLATION_TYPE) && circle_id.equals(ID_MY_RECORD)) {
                builder.addSearch(new ConditionBean("examine_status", "3"));
            } else {
                builder.addSearch(new ConditionBean("type", type));
            }

        }
        // The reset comes after the params are built, so the enlarged size from
        // refreshRecordDataScroll is used for this one request only.
        numPerPage = 10;
        addSub(RecordNet.getDailyRecord(builder.build())
                .subscribe(bean -> {
                    // Rows are cleared when the response arrives, not when the request starts, so
                    // the old rows stay on screen while loading.
                    if (pageNo == 0) {
                        recordData.clear();
                        term_document_id.clear();
                    }

                    if (bean.responseStatus.resultcode == 0) {
                        if (bean.dailyRecordList != null && bean.dailyRecordList.size() > 0) {
                            graduation_document_id = String.valueOf(bean.dailyRecordList.get(0).graduation_studentfile_id);
                            for (int i = 0; i < bean.dailyRecordList.size(); i++) {
                                term_document_id.add(String.valueOf(bean.dailyRecordList.get(i).terminal_studentfile_id));
                                QualityRecord record = bean.dailyRecordList.get(i);
                                // Only rows created by the current user or with privilege_type 2
                                // are listed. term_document_id still gets an entry for every row.
                                if (record.creator_id.equals(CacheConfig.getUserId()) || record.privilege_type == 2) {
                                    recordData.add(record);
                                }
                            }
                        }
                        // Both branches show the create button, and the graduation edit window
                        // only adds the option image. The record_type check after it sets the
                        // final visibility: shown for 0, hidden for the class circle.
                        if (!isInGraduationDocumentEditTime()) {
                            ((MainComprehensiveQualityStudentActivity) mActivity).setCreateRecordShow(true);
                        } else {
                            recordAdapter.setShowOptionImg(true);
                            ((MainComprehensiveQualityStudentActivity) mActivity).setCreateRecordShow(true);
                        }

                        if (record_type == 0) {
                            ((MainComprehensiveQualityStudentActivity) mActivity).setCreateRecordShow(true);
                        } else {
                            ((MainComprehensiveQualityStudentActivity) mActivity).setCreateRecordShow(false);
                        }
                    } else {
                        Toast.makeText(mActivity, bean.responseStatus.msg, Toast.LENGTH_LONG).show();
                    }
                    // An empty page 0 turns load-more off, and an empty later page ends loading
                    // with loadMoreEnd. Any non-empty page turns load-more back on.
                    if (bean.dailyRecordList == null || bean.dailyRecordList.size() <= 0) {
                        if (pageNo == 0) {
                            recordList.setLoadingMoreEnabled(false);
                        } else {
                            recordList.loadMoreEnd();
                        }
                    } else {
                        recordList.setNoMore(false);
                        recordList.setLoadingMoreEnabled(true);
                    }
                }, throwable -> {
                    if (null != mContext) {
                        MUtils.endnet();
                    }
                    // On a failed request page 0 is emptied and only the local records are merged
                    // back; rows from earlier pages stay in place.
                    if (pageNo == 0) {
                        recordData.clear();
                    }
                    recordList.stopLoad();
                    addLocalData(false);
                    recordAdapter.notifyDataSetChanged();
                }, () -> {
                    if (null != mContext) {
                        MUtils.endnet();
                    }
                    // Local records are merged after every completed load, before the adapter is
                    // notified, so they appear in the same redraw.
                    addLocalData(false);
                    recordList.stopLoad();
                    recordAdapter.notifyDataSetChanged();
                    // The saved position is applied after notifyDataSetChanged, when the list
                    // already holds all the reloaded rows.
                    if (isNeedScroll) {
                        isNeedScroll = false;
                        ((LinearLayoutManager) recordList.getLayoutManager()).scrollToPositionWithOffset(scrolledY, scrolledX);
                    }
                    // The skeleton gives the list its own adapter, so recordAdapter has no
                    // observers while the placeholders show. Hiding it then puts recordAdapter
                    // back.
                    if (!recordAdapter.hasObservers()) {
                        skeletonScreen.hide();
                    }
                    if (noDataList != null) {
                        noDataList.refreshComplete();
                    }
                    // Every completed load refreshes the violation count, which updates the red
                    // dot and the violation option.
                    getViolationRecordCount();
                }));
    }

    /**
     * Redraws the host's option list only while it is visible, after the checked states have
     * changed.
     */
    public void refreshSearchListViewData() {
        if (((MainComprehensiveQualityStudentActivity) mActivity).listview_second.getVisibility() == View.VISIBLE) {
            ((MainComprehensiveQualityStudentActivity) mActivity).adapter_second.notifyDataSetChanged();
        }
    }

    /**
     * Colors the three filter headers. A header turns blue with an up arrow only when it opened
     * the panel (last_point) and the panel is open; otherwise it is gray with a down arrow. The
     * empty and non-empty value branches give the same result for each header.
     */
    public void setChooseItemBackground() {
        // getResources needs an attached host, so a detached fragment returns early.
        if (!isAdded()) {
            return;
        }
        if (MyTools.isNullOrAirForString(circle_id)) {
            if (last_point == 1 && is_open) {
                tv_circle.setTextColor(getResources().getColor(R.color.match_light_blue_color));
                iv_circle.setImageDrawable(getResources().getDrawable(R.drawable.up_blue));
            } else {
                iv_circle.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                tv_circle.setTextColor(getResources().getColor(R.color.main_text_color));
            }
        } else {
            if (last_point != 1) {
                iv_circle.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                tv_circle.setTextColor(getResources().getColor(R.color.main_text_color));
            } else {
                if (is_open) {
                    tv_circle.setTextColor(getResources().getColor(R.color.match_light_blue_color));
                    iv_circle.setImageDrawable(getResources().getDrawable(R.drawable.up_blue));
                } else {
                    tv_circle.setTextColor(getResources().getColor(R.color.main_text_color));
                    iv_circle.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                }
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
            if (last_point != 2) {
                iv_time.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                tv_time.setTextColor(getResources().getColor(R.color.main_text_color));
            } else {
                if (is_open) {
                    tv_time.setTextColor(getResources().getColor(R.color.match_light_blue_color));
                    iv_time.setImageDrawable(getResources().getDrawable(R.drawable.up_blue));
                } else {
                    tv_time.setTextColor(getResources().getColor(R.color.main_text_color));
                    iv_time.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                }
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
            if (last_point != 3) {
                iv_record.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                tv_record.setTextColor(getResources().getColor(R.color.main_text_color));
            } else {
                if (is_open) {
                    tv_record.setTextColor(getResources().getColor(R.color.match_light_blue_color));
                    iv_record.setImageDrawable(getResources().getDrawable(R.drawable.up_blue));
                } else {
                    tv_record.setTextColor(getResources().getColor(R.color.main_text_color));
                    iv_record.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_sign) {
            ((Activity) mActivity).onBackPressed();
        } else if (id == R.id.img_message_center) {
            // 消息中心
            mMsgCenter.setImageResource(R.drawable.icon_qa_message);
            Intent mIntent = new Intent();
            // Opens the message center through ARouter with the filter's year and term.
            ARouter.getInstance().build("/mine/activity/messagecenter")
                    .withString("year", year)
                    .withString("term", term_id)
                    .navigation();
        } else if (id == R.id.layout_circle) { // 圈子
            ((MainComprehensiveQualityStudentActivity) mActivity).list_second.clear();
            // The circle menu always has two options, "-1" and "-2". The loop checks the one equal
            // to circle_id, or the first when circle_id is empty, and copies its name into
            // tv_circle.
            ResourceGridItemInfo myInfo = new ResourceGridItemInfo(); // 我的
            myInfo.resource_grid_item_id = ID_MY_RECORD;
            myInfo.resource_grid_item_name = "我的";
            ((MainComprehensiveQualityStudentActivity) mActivity).list_second.add(myInfo);
            ResourceGridItemInfo classInfo = new ResourceGridItemInfo(); // 班级圈子
            classInfo.resource_grid_item_id = ID_CLASS_CIRCLE;
            classInfo.resource_grid_item_name = "班级圈";
            ((MainComprehensiveQualityStudentActivity) mActivity).list_second.add(classInfo);
            for (int i = 0; i < ((MainComprehensiveQualityStudentActivity) mActivity).list_second.size(); i++) {
                ResourceGridItemInfo item = ((MainComprehensiveQualityStudentActivity) mActivity).list_second.get(i);
                if (MyTools.isNullOrAirForString(circle_id)) {
                    if (i == 0) {
                        item.isChecked = true;
                        circle_id = item.resource_grid_item_id;// 默认为我的 (-1)
                        tv_circle.setVisibility(View.GONE);
                        tv_circle.setVisibility(View.VISIBLE);
                        tv_circle.setText(item.resource_grid_item_name);
                    } else {
                        item.isChecked = false;
                    }
                } else {
                    if (circle_id.equals(item.resource_grid_item_id)) {
                        item.isChecked = true;
                        tv_circle.setVisibility(View.GONE);
                        tv_circle.setVisibility(View.VISIBLE);
                        tv_circle.setText(item.resource_grid_item_name);
                    } else {
                        item.isChecked = false;
                    }
                }
            }
            // Tapping the header that opened the panel closes it and reloads with the new choice.
            // Tapping another header opens the panel on this one. During parseTermYear's simulated
            // clicks (isPerformClick) nothing opens, so only the label and the checked state
            // change.
            if (last_point == 1 && is_open) {
                ((MainComprehensiveQualityStudentActivity) mActivity).layout_choose_content.setVisibility(View.GONE);
                is_open = false;
                setChooseItemBackground();
                refreshSearchListViewData();
                onRefresh();
            } else {
                if (!isPerformClick) {
                    last_point = 1;
                    is_open = true;
                    ((MainComprehensiveQualityStudentActivity) mActivity).layout_choose_content.setVisibility(View.VISIBLE);
                    setChooseItemBackground();
                    refreshSearchListViewData();
                }
            }
        } else if (id == R.id.layout_time) {
            ((MainComprehensiveQualityStudentActivity) mActivity).list_second.clear();
            // Time options come from qualityYearTerms. The leading year -1 entry gets the empty
            // id, meaning all terms, and the others get "year|term_id".
            if (qualityYearTerms != null && qualityYearTerms.size() > 0) {
                int size = qualityYearTerms.size();
                for (int i = 0; i < size; i++) {
                    ResourceGridItemInfo item = new ResourceGridItemInfo(); // 第2组 年份学期项
                    QualityYearTerm terms = qualityYearTerms.get(i);
                    if (terms.year == -1) {
                        item.resource_grid_item_id = "";
                    } else {
                        item.resource_grid_item_id = terms.year + "|" + terms.term_id;
                    }
                    item.resource_grid_item_name = terms.getName();
                    ((MainComprehensiveQualityStudentActivity) mActivity).list_second.add(item);
                }
            }
            if (((MainComprehensiveQualityStudentActivity) mActivity).list_second.size() > 0) {
                for (int i = 0; i < ((MainComprehensiveQualityStudentActivity) mActivity).list_second.size(); i++) {
                    ResourceGridItemInfo item = ((MainComprehensiveQualityStudentActivity) mActivity).list_second.get(i);
                    // With no year chosen, the first option is checked and year and term_id are
                    // cleared. Otherwise the option whose id equals year + "|" + term_id is
                    // checked. Example: year "7" with term_id "9" matches option "7|9".
                    if (MyTools.isNullOrAirForString(year)) {
                        if (i == 0) {
                            item.isChecked = true;
                            year = "";
                            term_id = "";
                            tv_time.setVisibility(View.GONE);
                            tv_time.setVisibility(View.VISIBLE);
                            tv_time.setText(item.resource_grid_item_name);
                        } else {
                            item.isChecked = false;
                        }
                    } else {
                        if ((year + "|" + term_id).equals(item.resource_grid_item_id)) {
                            item.isChecked = true;
                            // split takes a regular expression, so the pipe is escaped. An id with
                            // only one part leaves term_id unchanged.
                            String[] codes = item.resource_grid_item_id.split("\\|");
                            year = codes[0];
                            if (codes.length >= 2) {
                                term_id = codes[1];
                            }
                            tv_time.setVisibility(View.GONE);
                            tv_time.setVisibility(View.VISIBLE);
                            tv_time.setText(item.resource_grid_item_name);
                        } else {
                            item.isChecked = false;
                        }
                    }
                }
            }
            if (last_point == 2 && is_open) {
                ((MainComprehensiveQualityStudentActivity) mActivity).layout_choose_content.setVisibility(View.GONE);
                is_open = false;
                setChooseItemBackground();
                refreshSearchListViewData();
                onRefresh();
            } else {
                if (!isPerformClick) {
                    last_point = 2;
                    is_open = true;
                    ((MainComprehensiveQualityStudentActivity) mActivity).layout_choose_content.setVisibility(View.VISIBLE);
                    setChooseItemBackground();
                    refreshSearchListViewData();
                }

            }
        } else if (id == R.id.layout_record) { // 记录
            try {
                ((MainComprehensiveQualityStudentActivity) mActivity).list_second.clear();
                ResourceGridItemInfo item0 = new ResourceGridItemInfo(); // 第3组第一项
                item0.resource_grid_item_id = ID_ALL_RECORD_TYPE;
                item0.resource_grid_item_name = "全部记录";
                item0.isShowRedDot = false;
                ((MainComprehensiveQualityStudentActivity) mActivity).list_second.add(item0);
                // Type options come from the cached synth_type_list JSON: each entry's constant_id
                // becomes the option id and its constant_value the label.
                record_type_data = CacheConfig.getMemberName("synth_type_list");
                if (!MyTools.isNullOrAirForString(record_type_data)) {
                    JSONArray array = new JSONArray(record_type_data);
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            ResourceGridItemInfo item1 = new ResourceGridItemInfo(); // 第3组 记录项
                            JSONObject json = array.optJSONObject(i);
                            item1.resource_grid_item_id = json.optString("constant_id");
                            item1.resource_grid_item_name = json.optString("constant_value");
                            item1.isShowRedDot = false;
                            ((MainComprehensiveQualityStudentActivity) mActivity).list_second.add(item1);
                        }
                    }
                }
                // The violation option ("-4") exists only in the user's own circle, and it carries
                // the red dot flag from the last count.
                if (circle_id.equals(ID_MY_RECORD)) {
                    ResourceGridItemInfo item2 = new ResourceGridItemInfo(); // 第3组 违规记录项
                    item2.resource_grid_item_id = ID_VIOLATION_TYPE;
                    item2.resource_grid_item_name = "违规记录";
                    item2.isShowRedDot = isShowRedDot;
                    ((MainComprehensiveQualityStudentActivity) mActivity).list_second.add(item2);
                }
                if (((MainComprehensiveQualityStudentActivity) mActivity).list_second.size() > 0) {
                    for (int i = 0; i < ((MainComprehensiveQualityStudentActivity) mActivity).list_second.size(); i++) {
                        ResourceGridItemInfo item3 = ((MainComprehensiveQualityStudentActivity) mActivity).list_second.get(i);
                        if (MyTools.isNullOrAirForString(type)) {
                            if (i == 0) {
                                item3.isChecked = true;
                                type = item3.resource_grid_item_id;// 默认为全部记录 (-3)
                                tv_record.setVisibility(View.GONE);
                                tv_record.setVisibility(View.VISIBLE);
                                tv_record.setText(item3.resource_grid_item_name);
                            } else {
                                item3.isChecked = false;
                            }
                        } else {
                            if (type.equals(item3.resource_grid_item_id)) {
                                item3.isChecked = true;
                                type = item3.resource_grid_item_id;
                                tv_record.setVisibility(View.GONE);
                                tv_record.setVisibility(View.VISIBLE);
                                tv_record.setText(item3.resource_grid_item_name);
                            } else {
                                item3.isChecked = false;
                            }
                        }
                    }
                }
                // Unlike the other two headers, opening this one also reloads the list. During
                // simulated clicks neither branch acts.
                if (last_point == 3 && is_open) {
                    is_open = false;
                    ((MainComprehensiveQualityStudentActivity) mActivity).layout_choose_content.setVisibility(View.GONE);
                    setChooseItemBackground();
                    refreshSearchListViewData();
                    onRefresh();
                } else {
                    if (!isPerformClick) {
                        last_point = 3;
                        is_open = true;
                        ((MainComprehensiveQualityStudentActivity) mActivity).layout_choose_content.setVisibility(View.VISIBLE);
                        setChooseItemBackground();
                        refreshSearchListViewData();
                        onRefresh();
                    }
                }
                // This is the last of the three clicks that parseTermYear fires, so the flag is
                // cleared here. After that, real taps open the panel again.
                if (isPerformClick) {
                    isPerformClick = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                isPerformClick = false;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A cancelled screen leaves the list as it is.
        if (Activity.RESULT_OK == resultCode) {
            // A newly added record is picked up by reloading page 0.
            if (REQUEST_CODE_ADD_RECORD == requestCode) {
                pageNo = 0;
                getRecordList();
            } else if (REQUEST_CODE_EDIT_RECORD == requestCode) {
                // For an edit, the returned record replaces the row at the returned position and
                // its failure hints are dropped. With removeFromDocument its term extinfo id is
                // blanked, so isRelatedToTermFile no longer treats it as linked.
                if (data != null) {
                    QualityRecord editQualityRecord = (QualityRecord) data.getSerializableExtra("editQualityRecord");
                    boolean isRemoveFile = data.getBooleanExtra("removeFromDocument", false);
                    if (isRemoveFile) {
                        editQualityRecord.terminal_studentfile_extinfo_id = "";
                    }
                    int postition = data.getIntExtra("position", 0);
                    if (recordAdapter.getUploadFailHintList().size() > 0) {
                        for (int j = 0; j < recordAdapter.getUploadFailHintList().size(); j++) {
                            if (recordAdapter.getUploadFailHintList().get(j).getLink_id() == editQualityRecord.link_id) {
                                recordAdapter.removeUploadFailHint(j);
                            }
                        }
                    }
                    recordData.set(postition, editQualityRecord);
                    recordAdapter.notifyDataSetChanged();
                    getViolationRecordCount();
                }
            } else if (REQUEST_CODE_DELETE_RECORD == requestCode) {
                // The detail screen reports "delete", "hint" or anything else in the type extra.
                // Each case reads position with a default of 0.
                String type = data.getStringExtra("type");

                if (type.equals("delete")) {
                    int item_position = data.getIntExtra("position", 0);
                    int link_id = data.getIntExtra("link_id", 0);
                    // A nonzero link_id marks a local record, which is dropped from the hints and
                    // the list without any server call. A server record goes through
                    // DeleteRecordRequest, and clickPosition is set first because the task reads
                    // the id at that index when it is constructed.
                    if (link_id != 0) {
                        if (recordAdapter.getUploadFailHintList().size() > 0) {
                            for (int j = 0; j < recordAdapter.getUploadFailHintList().size(); j++) {
                                if (recordAdapter.getUploadFailHintList().get(j).getLink_id() == link_id) {
                                    recordAdapter.removeUploadFailHint(j);
                                }
                            }
                        }
                        if (item_position >= 0) {
                            recordData.remove(item_position);
                            recordAdapter.notifyDataSetChanged();
                        }
                    } else {
                        this.clickPosition = item_position;
                        DeleteRecordRequest request = new DeleteRecordRequest();
                        request.execute(clickPosition + "");
                    }

                } else if (type.equals("hint")) {
                    // Negative positions are clamped to 0 and positions past the end are ignored.
                    // On page 0 only the violation count is refreshed; on deeper pages the
                    // returned record replaces the row.
                    int position = data.getIntExtra("position", 0);
                    if (position < 0) {
                        position = 0;
                    }
                    if (recordData.size() > position) {
                        if (pageNo == 0) {
                            getViolationRecordCount();
                        } else {
                            QualityRecord qualityRecord = (QualityRecord) data.getSerializableExtra("qualityRecord");
                            recordData.set(position, qualityRecord);
                            recordAdapter.notifyDataSetChanged();
                        }

                    }
                } else {
                    // For any other change, page 0 reloads the list, while deeper pages patch the
                    // row in place and keep the pages already loaded.
                    int position = data.getIntExtra("position", 0);
                    if (position < 0) {
                        position = 0;
                    }
                    if (recordData.size() > position) {
                        if (pageNo == 0) {
                            getRecordList();
                        } else {
                            QualityRecord qualityRecord = (QualityRecord) data.getSerializableExtra("qualityRecord");
                            recordData.set(position, qualityRecord);
                            recordAdapter.notifyDataSetChanged();
                        }

                    }
                }

            } else if (REQUEST_CODE_EDIT_ACTIVITY_RECORD == requestCode) {
                //编辑专项活动的记录
                int editPosition = data.getIntExtra("position", 0);
                // The activity editor returns the type and subtype ids and names separately. They
                // are copied onto the record before it replaces the row at editPosition.
                QualityRecord qualityRecord = (QualityRecord) data.getSerializableExtra("editQualityRecord");
                String type_id = data.getStringExtra("type_id");
                String xtype_id = data.getStringExtra("xtype_id");
                String typeName = data.getStringExtra("typeName");
                String xtypeName = data.getStringExtra("xtypeName");
                String sort_identification = data.getStringExtra("sort_identification");
                qualityRecord.type = type_id;
                qualityRecord.xtype = xtype_id;
                qualityRecord.type_name = typeName;
                qualityRecord.xtype_name = xtypeName;
                qualityRecord.sort_identification = sort_identification;
                recordData.set(editPosition, qualityRecord);
                recordAdapter.notifyDataSetChanged();
                getViolationRecordCount();
            }
        }
    }

    /**
     * Adds or removes support for a record. params[0] is "1" or "2" and params[1] is the record
     * id, read on the main thread in supplyRecord.
     */
    class SupplyRecord extends AsyncTask<String, String, String> {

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
            HttpConnection connection = new HttpConnection();

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", params[0]);

            // The user id sent is the current child's for user type 600005 and the logged-in
            // user's otherwise. params[0] is the support action chosen by supplyRecord.
            if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                map.put("user_id", MyApplication.getCurrentChild().getUser_id());
            } else {
                map.put("user_id", MyApplication.getUserInfo().getUser_id());
            }
            map.put("user_type_id", MyApplication.getUserInfo().getUser_type_id());
            map.put("daily_record_id", params[1]);
            String json = JsonUtil.toJson(map);
            // Posts the JSON map to synth/addOrRemoveSupport.json on the background thread. The
            // response string, which may be null, goes to onPostExecute.
            return connection.taskPost((Activity) mActivity, URLConfig.HOME_URL1, "synth/addOrRemoveSupport.json", json, CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();

            // A null response shows nothing. Code 0 leaves the list unchanged (user_name is parsed
            // and not used), and other codes only show a toast.
            if (result != null) {
                int resultCode = JsonUtil.getReturnCode(result);
                if (resultCode == 0) {
                    JSONObject json;
                    try {
                        json = new JSONObject(result);
                        json.optString("user_name");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (resultCode == 110000) {
                    Toast.makeText(mActivity, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mActivity, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    /**
     * Deletes one server record. Its id is read at clickPosition on the main thread when the task
     * is created, and onPostExecute removes clickPosition.
     */
    class DeleteRecordRequest extends AsyncTask<String, String, String> {

        BufferDialog dialog;
        /**
         * Field initializers run when the task is constructed on the main thread, so the id is
         * fixed before execute. The string passed to execute is not read.
         */
        String recordId = recordData.get(clickPosition).daily_record_id + "";

        public DeleteRecordRequest() {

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
            String data = null;

            HttpConnection connection = new HttpConnection();
            HashMap<String, String> map = new HashMap<String, String>();
            // The record id was looked up by index on the main thread when the task was created.
            map.put("daily_record_id", recordId);
            String json = JsonUtil.toJson(map);
            data = connection.taskPost(mActivity, URLConfig.HOME_URL1, "synth/deleteStuDailyRecord.json", json, CacheConfig.getUserId());

            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if (result != null) {
                int resultCode = JsonUtil.getReturnCode(result);
                // Success removes the row at clickPosition. On an error code a local row (link_id
                // nonzero) is still removed from the list and a server row stays, with a toast
                // either way.
                if (resultCode == 0) {
                    recordData.remove(clickPosition);
                    recordAdapter.notifyDataSetChanged();
                } else if (resultCode == 110000) {
                    if (recordData.get(clickPosition).link_id != 0) {//本地记录列表显示
                        recordData.remove(clickPosition);
                        recordAdapter.notifyDataSetChanged();
                    }
                    Toast.makeText(mActivity, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    if (recordData.get(clickPosition).link_id != 0) { //本地记录列表显示
                        recordData.remove(clickPosition);
                        recordAdapter.notifyDataSetChanged();
                    }
                    Toast.makeText(mActivity, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
                // Any non-null response refreshes the violation count.
                getViolationRecordCount();
            }
        }

    }

    /**
     * Loads synth/getSynthDynamicList.json with an empty JSON body and switches the message center
     * icon between its read and unread images from the is_read field.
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
            String data = null;

            HttpConnection connection = new HttpConnection();

            new CacheConfig(mActivity);
            data = connection.taskPost(mActivity, URLConfig.HOME_URL1, "synth/getSynthDynamicList.json", "{}",
                    CacheConfig.getUserId());
            Log.d("vvvv", "data=====" + data);

            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result != null) {
                int resultCode = JsonUtil.getReturnCode(result);
                if (resultCode == 0) {
                    JSONObject json = JsonUtil.getJsonObjectFromString(result);
                    // optInt defaults to 1, so a response without is_read shows the read icon.
                    if (json.optInt("is_read", 1) == 0) {// 0 未读  1 已读
                        mMsgCenter.setImageResource(R.drawable.icon_qa_message_unread);
                    } else {
                        mMsgCenter.setImageResource(R.drawable.icon_qa_message);
                    }
                } else if (resultCode == 110000) {
                    Toast.makeText(mActivity, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mActivity, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    /**
     * Asks for confirmation first. The dialog's delete callback comes back to onDeleteComment with
     * the same position and comment id.
     */
    @Override
    public void deleteComment(int recordPostion, int commentId) {
        DeleteCommentDialog deleteDialog = new DeleteCommentDialog((Activity) mActivity, recordPostion, commentId);
        deleteDialog.setOnDeleteListener(this);
        deleteDialog.show();
    }

    /**
     * Removes the comment locally and redraws before the server call. Only a failure is reported,
     * as a toast, and the local removal stays.
     */
    @Override
    public void onDeleteComment(int postion, int commentId) {
        // The loop breaks right after the removal, because taking another step with the for-each
        // iterator after changing the list would throw ConcurrentModificationException.
        for (QualityRecordComment comment : recordData.get(postion).commentsList) {
            if (comment.synth_discussion_id == commentId) {
                recordData.get(postion).commentsList.remove(comment);
                break;
            }
        }
        recordAdapter.notifyDataSetChanged();
        RecordNet.deleteComment(commentId + "").subscribe(r -> {
        }, e -> ToastUtils.showShortSafe(e.getMessage()));
    }

    @Override
    public void recordOptionClick(int position, boolean isSavedToTerminalArchives, boolean isSavedToGraduatedArchives, int stufile_status, boolean isArchivesNeverSaved) {
        CacheConfig.getMemberName("if_graduation");
        RecordOptionDialog optionDialog = new RecordOptionDialog((Activity) mActivity, position);
        // A missing cached status counts as 1. Storing it here means the archive callbacks that
        // the dialog triggers see the latest status.
        String document_status_result = CacheConfig.getMemberName("quality_document_status");
        current_document_status = TextUtils.isEmpty(document_status_result) ? 1 : Integer.parseInt(document_status_result);
        // The edit and delete entries are fixed here whatever the archive flags say.
        optionDialog.setisShowEdit(false);
        optionDialog.setIsShowDelete(true);
        optionDialog.setShowMoveToDocument(isArchivesNeverSaved);
        optionDialog.setOnDeleteListener(this);
        optionDialog.show();
    }

    @Override
    public void supplyRecord(int position, int type) { // 添加或取消支持
        SupplyRecord record = new SupplyRecord();
        // Adapter position minus hint count, clamped at 0. Example: with 2 hints, position 5 reads
        // recordData[3], and position 1 reads recordData[0].
        String recordId = recordData.get(Math.max(position - recordAdapter.getUploadFailHintList().size(), 0)).daily_record_id + "";
        // type 1 sends action "1"; every other value sends "2".
        if (type == 1) {
            record.execute("1", recordId);
        } else {
            record.execute("2", recordId);
        }
    }

    @Override
    public void replyRecord(int position) {
        position = position - recordAdapter.getUploadFailHintList().size();
        if (position < 0) {
            return;
        }
        // With no comments (a null or empty list) the host opens an inline reply box; otherwise
        // the detail screen opens to show the thread.
        if (recordData.get(position).commentsList != null) {
            if (recordData.get(position).commentsList.size() == 0) {
                ((MainComprehensiveQualityStudentActivity) mActivity).showReplyEditText(position);
            } else {
                goToRecordDetail(recordData.get(position), position);
            }
        } else {
            ((MainComprehensiveQualityStudentActivity) mActivity).showReplyEditText(position);
        }

    }

    @Override
    public void reportClick(int position, int reportType) {

    }

    @Override
    public void replyRecordOthers(int postion, int commentId, int comment_user_id, String username) {
        ((MainComprehensiveQualityStudentActivity) mActivity).replyOtherShowEditText(postion, commentId, username);
    }

    @Override
    public void hideAllContent(int position) {
        recordList.smoothScrollToPosition(position);
    }

    /**
     * Opens the detail screen and drops any failure hint for this record first. The result comes
     * back under REQUEST_CODE_DELETE_RECORD.
     */
    private void goToRecordDetail(QualityRecord record, int position) {
        // Any hint whose link_id matches the record at position is removed before the detail
        // screen opens.
        if (recordAdapter.getUploadFailHintList().size() > 0) {
            for (int j = 0; j < recordAdapter.getUploadFailHintList().size(); j++) {
                if (recordData.get(position).link_id == recordAdapter.getUploadFailHintList().get(j).getLink_id()) {
                    recordAdapter.removeUploadFailHint(j);
                }
            }
        }

        Postcard mPostcard = ARouter.getInstance().build("/qualitygrowth/activity/daily_record_detail");
        // record_id is sent only for server records (link_id 0). A local record travels only as
        // the serialized object.
        if (record.link_id == 0) {
            mPostcard.withInt("record_id", record.daily_record_id);
        }
        mPostcard.withSerializable("record", record);
        mPostcard.withInt("year", getMyear());
        mPostcard.withInt("term", getMterm_id());
        mPostcard.withInt("position", position);
        mPostcard.withInt("record_type", record_type);
        // completion resolves the route to its destination class, which lets the fragment start it
        // with startActivityForResult and receive the result.
        LogisticsCenter.completion(mPostcard);
        Intent mIntent = new Intent(QualityHomeFragment.this.getActivity(), mPostcard.getDestination());
        mIntent.putExtras(mPostcard.getExtras());
        startActivityForResult(mIntent, REQUEST_CODE_DELETE_RECORD);
    }

    /**
     * Scratch lists for the stored records: mList holds the decoded store and mTempList the
     * entries that belong to the current user.
     */
    private List<QualityRecord> mList = new ArrayList<>();
    private List<QualityRecord> mTempList = new ArrayList<>();

    /**
     * Runs only for record_type 0. Reads the JSON list stored under QualityRecordList, keeps
     * entries whose link user is the current user (or the current child for type 600005), merges
     * them into recordData, adds hints for uploadStatus 2 and queues uploadStatus 1 entries that
     * have no job again.
     */
    private void addLocalData(boolean ishavenet) {
        if (record_type == 0) {
            SharedPreferences preferences = mActivity.getSharedPreferences(
                    "UploadQualityRecord", Context.MODE_PRIVATE);

            String json = preferences.getString("QualityRecordList", "");
            if (!TextUtils.isEmpty(json)) {//加载本地数据
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<QualityRecord>>() {
                }.getType();
                mList.clear();
                mList = gson.fromJson(json, listType);
                mTempList.clear();

                for (int iii = 0; iii < mList.size(); iii++) { ///< 遍历本地数据记录，家长上传的日常记录保存在本地，家长端只能展示出自己孩子的数据
                    if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                        if (!TextUtils.isEmpty(mList.get(iii).link_user_type) && mList.get(iii).link_user_type.equals("600005") && mList.get(iii).link_user_id.equals(MyApplication.getCurrentChild().getUser_id())) {
                            mTempList.add(mList.get(iii));
                        }

                    } else if (MyApplication.getUserInfo().getUser_type_id().equals("600003")) {
                        if (!TextUtils.isEmpty(mList.get(iii).link_user_type) && mList.get(iii).link_user_type.equals("600003") && mList.get(iii).link_user_id.equals(MyApplication.getUserInfo().getUser_id())) {
                            mTempList.add(mList.get(iii));
                        }
                    }
                }
                if (mTempList.size() > 0) {
                    // ishavenet is true only from getUploadRecordEvent. That path removes as many
                    // head rows as there are local entries before merging them again.
                    if (ishavenet) { // 先移除列表头部已显示的本地记录
                        for (int iii = 0; iii < mTempList.size(); iii++) {
                            if (recordData.size() > 0) {
                                recordData.remove(0);
                            }
                        }
                    }
                    // The merge runs only for page 0 and walks backwards, so that add(0, …) keeps
                    // the stored order at the top. Example: local A and B without server ids
                    // insert B, then A, giving A, B, … . An entry that already has a server id
                    // replaces the matching server row instead.
                    for (int iii = mTempList.size() - 1; iii >= 0; iii--) {
                        if (pageNo == 0) {
                            if (mTempList.get(iii).daily_record_id != 0) {
                                for (int iiii = 0; iiii < recordData.size(); iiii++) {

                                    if (recordData.get(iiii).daily_record_id == mTempList.get(iii).daily_record_id) {
                                        recordData.set(iiii, mTempList.get(iii));
                                    }

                                }
                            } else {
                                recordData.add(0, mTempList.get(iii));
                            }
                        }

                    }
                    for (int iiii = 0; iiii < mTempList.size(); iiii++) { ///<遍历数据，添加失败提示事件

                        // uploadStatus 2 is a failed upload. A hint is added unless one with the
                        // same link_id exists; record_position is the index in the local list, not
                        // in recordData.
                        if (mTempList.get(iiii).uploadStatus == 2) {
                            boolean isShowFailHint = false;
                            for (int iii = 0; iii < recordAdapter.getUploadFailHintList().size(); iii++) {
                                if (mTempList.get(iiii).link_id == recordAdapter.getUploadFailHintList().get(iii).getLink_id()) {
                                    isShowFailHint = true;
                                }
                            }

                            if (!isShowFailHint) {
                                UploadFailEntity entity = new UploadFailEntity();
                                entity.setLink_id(mTempList.get(iiii).link_id);
                                entity.setRecord_position(iiii);
                                entity.setMterm(term_id);
                                entity.setMyear(year);
                                recordAdapter.addUploadFailHint(entity);
                            }
                        }
                    }

                }
                // This local list shadows the field and copies only the current user's entries for
                // the queueing pass.
                List<QualityRecord> mList = new ArrayList<>();
                mList.addAll(mTempList);

                // 上传中但不在任务队列里的记录，重新加入上传任务
                if (mList.size() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        // uploadStatus 1 with no entry in MyApplication.mJobList means no job is
                        // handling the record. A job is built from the JSON saved under "obj" +
                        // link_id and registered in mJobList, so later passes skip it.
                        if (mList.get(i).uploadStatus == 1 && MyApplication.mJobList.get(mList.get(i).link_id) == null) {
                            if (mList.get(i).midiaList == null) {
                                mList.get(i).midiaList = new ArrayList<>();
                            }
                            List<QualityRecordMedia> midiaLists = new ArrayList<>();
                            midiaLists.addAll(mList.get(i).midiaList);
                            // With fewer than 9 media, one extra entry of type 3 is appended to
                            // the job's copy; 9 or more go unchanged. The stored record's list is
                            // not touched.
                            if (midiaLists.size() < 9) {
                                QualityRecordMedia addMedia = new QualityRecordMedia();
                                addMedia.type = 3;
                                midiaLists.add(addMedia);
                            }
                            AddRecordJob mJob = new AddRecordJob(preferences.getString("obj" + mList.get(i).link_id, ""), midiaLists, mList.get(i).link_id);
                            MyApplication.getJobManager().addJobInBackground(mJob);
                            MyApplication.mJobList.put(mList.get(i).link_id, mJob);
                        }
                    }
                }
            }
        }
    }

    /**
     * 记录是否可修改（关联的学期档案未提交或审核通过）
     *
     * @param qualityRecord
     * @param errMsg        不可修改时的提示文字
     * @return
     */
    public boolean isRelatedToTermFile(QualityRecord qualityRecord, String errMsg) {
        // Linked to a term archive (non-empty terminal_studentfile_extinfo_id) with stufile_status
        // 2 or 4 means locked: errMsg is shown and false is returned. Any other case returns true.
        if (!TextUtils.isEmpty(qualityRecord.terminal_studentfile_extinfo_id)) {
            // 关联了学期档案
            isLinkDocument = true;
            if (qualityRecord.stufile_status == 2 || qualityRecord.stufile_status == 4) {
                //不可修改和删除
                if (null != mContext) {
                    ToastUtils.showShortSafe(errMsg);
                }
                return false;
            }
        } else {
            isLinkDocument = false;
        }
        return true;
    }

    /**
     * 记录是否可修改或删除（关联的毕业档案和学期档案未提交或审核通过）
     *
     * @param errMsg 不可修改时的提示文字
     * @return
     */
    public boolean canEditOrDelete(int recordPos, String errMsg) {
        // recordPos must already be shifted by the hint count. The graduation link is checked
        // first, with graduation_stufile_status 2 or 4 blocking, and then the term link must also
        // pass.
        QualityRecord qualityRecord = recordData.get(recordPos);
        if (!TextUtils.isEmpty(qualityRecord.graduation_studentfile_extinfo_id)) {
            // 关联了毕业档案
            isLinkDocument = true;
            if (qualityRecord.graduation_stufile_status == 2 || qualityRecord.graduation_stufile_status == 4) {
                //不可修改和删除
                if (null != mContext) {
                    ToastUtils.showShortSafe(errMsg);
                }
                return false;
            }
        } else {
            isLinkDocument = false;
        }
        return isRelatedToTermFile(qualityRecord, errMsg);
    }

    @Override
    public void onEdit(int postion) {
        // A tap on a hint row gives a negative index and is ignored.
        postion = postion - recordAdapter.getUploadFailHintList().size();
        if (postion < 0) {
            return;
        }
        if (!canEditOrDelete(postion, "已被选入综合素质评价档案中，暂无法编辑")) {
            return;
        }
        QualityRecord record = recordData.get(postion);

        NotUploadList.NotUploadBean synthActivity = record.synthActivity;

        // Three editors: a campus activity record (synth_activity_field_id nonzero) takes its
        // fields from synthActivity and returns under REQUEST_CODE_EDIT_ACTIVITY_RECORD, while
        // topic records (topic_manager_id nonzero) and plain records return under
        // REQUEST_CODE_EDIT_RECORD.
        if (record.synth_activity_field_id != 0) {
            Intent intent = new Intent(mContext, UpLoadCampusActivityRecordActivity.class);
            Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/upload_activities_record")
                    .withInt("synth_activity_field_id", synthActivity.getSynth_activity_field_id())
                    .withString("year", year)
                    .withString("term_id", term_id)
                    .withInt("type", synthActivity.getDefault_type())
                    .withInt("xtype", synthActivity.getDefault_xtype())
                    .withString("typeName", record.type_name)
                    .withString("xtypeName", record.xtype_name)
                    .withString("activityName", synthActivity.getTitle())
                    .withString("activityTutor", synthActivity.getTutor_name())
                    .withString("activityAddress", synthActivity.getAddress())
                    .withString("start_time", synthActivity.getSpecial_start_time())
                    .withString("end_time", synthActivity.getSpecial_end_time())
                    .withBoolean("isDailyActivity", 1 == synthActivity.getType())
                    .withString("activityOrganizer", synthActivity.getSponsor())
                    .withBoolean("isEdit", true)
                    .withSerializable("qualityRecord", record)
                    .withInt("position", postion);
            LogisticsCenter.completion(postcard);
            Intent mIntent = new Intent(getActivity(), postcard.getDestination());
            mIntent.putExtras(postcard.getExtras());
            startActivityForResult(mIntent, REQUEST_CODE_EDIT_ACTIVITY_RECORD);
        } else if (record.topic_manager_id != 0) { //专项活动
            Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/front_desk_upload_record")
                    .withSerializable("eidt_quality_record", recordData.get(postion))
                    .withString("year", year)
                    .withString("term", term_id)
                    .withBoolean("isEdit", true)
                    .withInt("editPosition", postion)
                    .withBoolean("is_topic", true);
            LogisticsCenter.completion(postcard);
            Intent mIntent = new Intent(getActivity(), postcard.getDestination());
            mIntent.putExtras(postcard.getExtras());
            startActivityForResult(mIntent, REQUEST_CODE_EDIT_RECORD);
        } else {
            Postcard mPostcard = null;
            // A record linked to a term file is edited with its own year and term. Otherwise the
            // screen gets the current year and term (myear and mterm_id).
            if (isLinkDocument) {
                mPostcard = ARouter.getInstance().build("/qualitygrowth/activity/front_desk_upload_record");
                mPostcard.withBoolean("isAddQualityDocument", true);
                mPostcard.withInt("year", record.year);
                mPostcard.withInt("term", record.term_id);
            } else {
                // An unlinked plain record opens the background editor in the user's own list and
                // the front desk editor in the class circle.
                if (record_type == 0) {
                    mPostcard = ARouter.getInstance().build("/qualitygrowth/activity/background_upload_record");
                } else {
                    mPostcard = ARouter.getInstance().build("/qualitygrowth/activity/front_desk_upload_record");
                }
                mPostcard.withInt("year", myear);
                mPostcard.withInt("term", mterm_id);
            }
            mPostcard.withSerializable("eidt_quality_record", recordData.get(postion));
            mPostcard.withBoolean("isEdit", true);
            mPostcard.withInt("editPosition", postion);
            LogisticsCenter.completion(mPostcard);
            Intent mIntent = new Intent(getActivity(), mPostcard.getDestination());
            mIntent.putExtras(mPostcard.getExtras());
            startActivityForResult(mIntent, REQUEST_CODE_EDIT_RECORD);
        }
    }

    @Override
    public void onMoveToDocument(int position) {
        position -= recordAdapter.getUploadFailHintList().size();
        mRecord = recordData.get(position);
        // Status 2 or 4 on the record's term archive blocks the move with a toast.
        if (2 == mRecord.stufile_status) {
            ToastUtils.showShortSafe("本学期档案已提交，无法调整档案。请在档案提交前完善档案。");
        } else if (4 == mRecord.stufile_status) {
            ToastUtils.showShortSafe("本学期档案已审核通过，无法调整档案。请在档案提交前完善档案。");
        } else {
            // Otherwise the cached synth_type_list is parsed into dimension beans and shown in
            // KeyMetricsDialog with the record's type and subtype. The fragment listens for the
            // resulting KeyPointDetailEvent on RxBus.
            String type = CacheConfig.getMemberName("synth_type_list");
            mQualityTypeList = new Gson().fromJson(type, new TypeToken<ArrayList<EvaluationDimensionEntity.SynthTypeListBean>>() {
            }.getType());
            if (getActivity() != null) {
                if (mKeyPointDialog == null) {
                    mKeyPointDialog = new KeyMetricsDialog();
                }
                Bundle mBundle = new Bundle();
                mBundle.putString("type", recordData.get(position).type);
                mBundle.putString("xtype", recordData.get(position).xtype);
                mBundle.putParcelableArrayList("synth_type_list", mQualityTypeList);
                mKeyPointDialog.setArguments(mBundle);
                mKeyPointDialog.show(getActivity().getSupportFragmentManager(), getClass().getSimpleName());
            }
        }
    }

    /**
     * Second step of moving a record into an archive. It keeps the chosen category ids and opens
     * ScoringItemsAndGradesDialog with the chosen subtypes, and selectScoringItemsAndGrades then
     * links mRecord with the ids.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void getKeyPointSelectEvent(KeyPointDetailEvent event) {
        mType = String.valueOf(event.LargeCategory);
        mKeyIndicator = String.valueOf(event.SmallCategory);
        // A null or empty subtype list leaves the dialog with an empty list.
        mSynthSubTypeList.clear();
        if (event.SynthSubTypeList != null && event.SynthSubTypeList.size() > 0) {
            mSynthSubTypeList.addAll(event.SynthSubTypeList);
        }
        if (getActivity() != null) {
            if (mMaterialStandardDialog == null) {
                mMaterialStandardDialog = new ScoringItemsAndGradesDialog();
            }
            Bundle mBundle = new Bundle();
            mBundle.putParcelableArrayList("synth_subtype_list", mSynthSubTypeList);
            mMaterialStandardDialog.setArguments(mBundle);
            mMaterialStandardDialog.show(getActivity().getSupportFragmentManager(), getClass().getSimpleName());
        }
    }


    /**
     * remarks is not used. Only the two ids are sent.
     */
    public void selectScoringItemsAndGrades(int synthTypeId, int typeScoreId, String remarks) {
        uploadHistoryDailyRecord(String.valueOf(synthTypeId), String.valueOf(typeScoreId));
    }

    /**
     * 将之前日常记录内容 关联指标项和评分等级
     *
     * @param synthTypeId
     * @param typeScoreId
     */
    private void uploadHistoryDailyRecord(String synthTypeId, String typeScoreId) {
        // Links mRecord, taken from onMoveToDocument, with the chosen ids. Code 0 reloads page 0
        // so that the row shows its new link; other codes show the server message, and the
        // completion handler ends the progress indicator.
        addSub(RecordNet.uploadHistoryDailyRecord(synthTypeId,
                mRecord.creator_id, String.valueOf(mRecord.daily_record_id), typeScoreId)
                .subscribe(status -> {
                    if (status.getResultcode() == 0) {
                        ToastUtils.showShortSafe("关联成功");
                        pageNo = 0;
                        getRecordList();
                    } else {
                        MUtils.endnet();
                        ToastUtils.showShortSafe(status.getMsg());
                    }
                }, e -> {
                    MUtils.endnet();
                    ToastUtils.showShortSafe(e.getMessage());
                }, () -> {
                    MUtils.endnet();
                }));
    }

    @Override
    public void onDelete(int postion) {
        if (recordAdapter.getUploadFailHintList().size() > 0) {
            postion = postion - recordAdapter.getUploadFailHintList().size();
        }
        if (!canEditOrDelete(postion, "已被选入综合素质评价档案中，暂无法删除")) {
            return;
        }
        // A local record still uploading (no server id, uploadStatus 1) has its queued job in
        // mJobList flagged to cancel.
        if (recordData.get(postion).daily_record_id == 0 && recordData.get(postion).uploadStatus == 1) {
            MyApplication.mJobList.get(recordData.get(postion).link_id).setIscancle(true);
        }
        // For a local record (nonzero link_id) its hints are dropped and it is removed from the
        // stored JSON list, which is written back after the match.
        if (recordData.get(postion).link_id != 0) {
            SharedPreferences preferences = mActivity.getSharedPreferences(
                    "UploadQualityRecord", Context.MODE_PRIVATE);

            String json = preferences.getString("QualityRecordList", "");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<QualityRecord>>() {
                }.getType();
                mList.clear();
                mList = gson.fromJson(json, listType);
                for (int iii = 0; iii < mList.size(); iii++) {
                    if (mList.size() > 0 && recordData.size() > 0) {
                        if (recordAdapter.getUploadFailHintList().size() > 0) { /// 判断是不是上传失败的日常记录
                            for (int j = 0; j < recordAdapter.getUploadFailHintList().size(); j++) {
                                if (recordData.get(postion).link_id == recordAdapter.getUploadFailHintList().get(j).getLink_id()) {
                                    recordAdapter.removeUploadFailHint(j);
                                }
                            }
                        }
                        if (mList.get(iii).link_id == recordData.get(postion).link_id) {
                            mList.remove(iii);
                            json = new Gson().toJson(mList);
                            preferences.edit().putString("QualityRecordList", json).apply();
                        }
                        recordList.stopLoad();
                        recordAdapter.notifyDataSetChanged();
                    }
                }

                clickPosition = postion;
                // After the local cleanup, a row that already has a server id is also deleted on
                // the server, and one without is only removed from the list.
                if (recordData.size() > 0 && recordData.get(postion).daily_record_id != 0) {
                    DeleteRecordRequest request = new DeleteRecordRequest();
                    request.execute(clickPosition + "");
                } else if (recordData.size() > 0 && recordData.get(postion).daily_record_id == 0) {
                    recordData.remove(postion);
                    recordAdapter.notifyDataSetChanged();
                    getViolationRecordCount();
                }

            }
        } else {
            // A server-only record goes straight to DeleteRecordRequest, which reads the id at
            // clickPosition.
            clickPosition = postion;
            if (recordData.size() > 0) {
                DeleteRecordRequest request = new DeleteRecordRequest();
                request.execute(clickPosition + "");
            }
        }

    }

    @Override
    public void onAddToTermDocument(int position) {
        position -= recordAdapter.getUploadFailHintList().size();
        if (current_document_status == 1 || current_document_status == 3) {
            // Allowed only while the cached document status is 1 or 3. A terminal_studentfile_id of 0
            // falls back to the current student file id.
            addRecordDocument(recordData.get(position).terminal_studentfile_id == 0 ? current_student_file_id : String.valueOf(recordData.get(position).terminal_studentfile_id), recordData.get(position).type, recordData.get(position).xtype, recordData.get(position).daily_record_id + "");
        } else {
            if (null != mContext) {
                ToastUtils.showShortSafe("档案已提交或已审核通过，不能添加");
            }
        }
    }

    @Override
    public void onAddToGraduationDocument(int position) {
        position -= recordAdapter.getUploadFailHintList().size();
        // Sends graduation_document_id from the latest loaded page, not a per-record id, under the
        // same status gate as the term action.
        if (current_document_status == 1 || current_document_status == 3) {
            addRecordDocument(graduation_document_id, recordData.get(position).type, recordData.get(position).xtype, recordData.get(position).daily_record_id + "");
        } else {
            if (null != mContext) {
                ToastUtils.showShortSafe("档案已提交或已审核通过，不能添加");
            }
        }
    }

    @Override
    public void onRemoveFromTermDocument(int position) {
        position -= recordAdapter.getUploadFailHintList().size();
        if (current_document_status == 1 || current_document_status == 3) {
            // Removal sends the record's term extinfo id, the link between record and archive,
            // rather than the archive id.
            removeRecordDocument(recordData.get(position).terminal_studentfile_extinfo_id);
        } else {
            if (null != mContext) {
                ToastUtils.showShortSafe("档案已提交或已审核通过，不能删除");
            }
        }
    }

    /**
     * 是否可以再编辑过程档案
     *
     * @return true/false
     */
    public boolean isInGraduationDocumentEditTime() {
        // True only when compare_date of the cached graduatefile_edit_begintime and the server
        // time returns 1 and the current file type is 2. getRecordList uses it to show the option
        // image.
        if (QualityDocumentFragment.compare_date(CacheConfig.getMemberName("graduatefile_edit_begintime"), systemTime) == 1 && current_student_file_type == 2) {
            return true;
        }
        return false;
    }

    /**
     * 从毕业档案中移除
     *
     * @param position
     */
    @Override
    public void onRemoveFromGraduationDocument(int position) {
        position -= recordAdapter.getUploadFailHintList().size();
        if (current_document_status == 1 || current_document_status == 3) {
            removeRecordDocument(recordData.get(position).graduation_studentfile_extinfo_id);
        } else {
            if (null != mContext) {
                ToastUtils.showShortSafe("档案已提交或已审核通过，不能删除");
            }
        }
    }

    @Override
    public void userInfoCallBack(String statistics) {
    }

    @Override
    public void clickUploadFailHintComplete(int link_id) {
        // Drops the hint for link_id and opens the record detail for each matching row with
        // isFailedHint set. The result comes back as REQUEST_CODE_DELETE_RECORD.
        for (int j = 0; j < recordAdapter.getUploadFailHintList().size(); j++) {
            if (recordAdapter.getUploadFailHintList().get(j).getLink_id() == link_id) {
                recordAdapter.removeUploadFailHint(j);
            }
        }
        for (int i = 0; i < recordData.size(); i++) {

            if (recordData.get(i).link_id == link_id) {
                Postcard mPostcard = ARouter.getInstance().build("/mine/activity/recorddetail");
                if (recordData.get(i).link_id == 0) {
                    mPostcard.withInt("record_id", recordData.get(i).daily_record_id);
                }
                mPostcard.withInt("record_type", record_type);
                mPostcard.withSerializable("record", recordData.get(i));
                mPostcard.withInt("position", i);
                mPostcard.withString("year", year);
                mPostcard.withString("term", term_id);
                mPostcard.withBoolean("isFailedHint", true);
                LogisticsCenter.completion(mPostcard);
                Intent mIntent = new Intent(getActivity(), mPostcard.getDestination());
                mIntent.putExtras(mPostcard.getExtras());
                startActivityForResult(mIntent, REQUEST_CODE_DELETE_RECORD);
            }
        }

    }

    @Override
    public void recordUploadFail(int link_id) {
        // Sets uploadStatus 1 for link_id in the stored list and in recordData, then removes its
        // hint, so the row shows as uploading again.
        SharedPreferences preferences = mActivity.getSharedPreferences("UploadQualityRecord", Context.MODE_PRIVATE);
        String json = preferences.getString("QualityRecordList", "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<QualityRecord>>() {
            }.getType();
            mList.clear();
            mList = gson.fromJson(json, listType);
            for (int iii = 0; iii < mList.size(); iii++) {
                if (mList.get(iii).link_id == link_id) {
                    mList.get(iii).uploadStatus = 1;
                }
            }
            json = gson.toJson(mList);
            preferences.edit().putString("QualityRecordList", json).apply();
        }
        for (int ii = 0; ii < recordData.size(); ii++) {   ///< 刷新内存中的数据，使首页刷新
            if (recordData.get(ii).link_id == link_id) {
                recordData.get(ii).uploadStatus = 1;
            }
        }

        for (int i = 0; i < recordAdapter.getUploadFailHintList().size(); i++) { ///< 删除失败的事件告之 索引
            if (recordAdapter.getUploadFailHintList().get(i).getLink_id() == link_id) {
                recordAdapter.removeUploadFailHint(i);
            }
        }

    }

    /**
     * Returns isSuc unchanged when the response code is 0, and false otherwise. On success it
     * caches if_graduation, keeps the current year and term (myear, mterm_id) and rebuilds the
     * year and term options.
     */
    private boolean parseTermYear(String response, boolean isSuc) {
        if (JsonUtil.getReturnCode(response) == 0) {
            JSONObject json = null;
            try {
                json = new JSONObject(response);
                CacheConfig.setMemberName("if_graduation", json.optInt("if_graduation") + "");
                myear = json.optInt("year");
                mterm_id = json.optInt("term_id");
                JSONArray array = json.optJSONArray("termFileList");
                if (array != null && array.length() > 0) {
                    QualityYearTerm qualityYearTerm = null;
                    qualityYearTerms.clear();
                    for (int iii = 0; iii < array.length(); iii++) {
                        qualityYearTerm = new QualityYearTerm();
                        JSONObject jsonObj = array.optJSONObject(iii);
                        qualityYearTerm.year = jsonObj.optInt("year");
                        qualityYearTerm.term_id = jsonObj.optInt("term_id");

                        // term_name depends only on whether term_id equals 101000; every other
                        // value gets the second label.
                        if ((qualityYearTerm.term_id + "").equals("101000")) {
                            qualityYearTerm.term_name = "上学期";
                        } else {
                            qualityYearTerm.term_name = "下学期";
                        }
                        qualityYearTerms.add(qualityYearTerm);
                    }

                }
                // The year -1 entry is inserted first, and the time menu turns it into the empty
                // id that means no year filter.
                QualityYearTerm qualityYearTerm = new QualityYearTerm();
                qualityYearTerm.year = -1;
                qualityYearTerms.add(0, qualityYearTerm);
                // Simulated clicks set the default labels and checked states without opening the
                // panel. layout_record's handler clears isPerformClick, so it must stay the last
                // of the three.
                isPerformClick = true;
                layout_circle.performClick();
                layout_time.performClick();
                layout_record.performClick();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (null != mContext) {
                ToastUtils.showShortSafe(JsonUtil.getReturnMsg(response));
            }
            isSuc = false;
        }
        return isSuc;
    }

    /**
     * The position indexes recordData directly, without the hint offset that the adapter callbacks
     * subtract.
     */
    public void sendComment(int position, String text) {
        RecordNet.sendComment(recordData.get(position).daily_record_id + "", text)
                .subscribe(bean -> {
                    if (bean.responseStatus.resultcode == 0) {
                        // A record without a comments list gets one before the new comment is
                        // added.
                        if (recordData.get(position).commentsList == null) {
                            recordData.get(position).commentsList = new ArrayList<>();
                        }
                        recordData.get(position).commentsList.add(bean.synth_discussion);
                        recordAdapter.notifyDataSetChanged();

                    } else {
                        if (null != mContext) {
                            ToastUtils.showShortSafe(bean.responseStatus.msg);
                        }

                    }

                }, throwable -> {
                    if (null != mContext) {
                        ToastUtils.showShortSafe(throwable.getMessage());
                    }
                });
    }

    /**
     * Shows the progress indicator and calls addOrRemoveDocument with the archive id, then subtype
     * before type, then the record id. mDocumentAction handles the response.
     */
    private void addRecordDocument(String studentFileId, String extinfo_type, String extinfo_xtype, String daily_record_id) {
        MUtils.startnet(mContext);
        subscribeNet(ArchivesNet.addOrRemoveDocument(null, studentFileId, extinfo_xtype, extinfo_type, daily_record_id), mDocumentAction);
    }

    private void removeRecordDocument(String studentExtinfoId) {
        MUtils.startnet(mContext);
        subscribeNet(ArchivesNet.removeDocumentRecord(studentExtinfoId), mDocumentAction);
    }

    /**
     * Shared response handler for both archive actions. Code 0 shows a toast and reloads through
     * refreshRecordData, other codes show the server message, and a null response does nothing.
     */
    private Action1<String> mDocumentAction = new Action1<String>() {
        @Override
        public void call(String response) {
            if (null != response) {
                if (JsonUtil.getReturnCode(response) == 0) {
                    //刷新列表
                    if (null != mContext) {
                        ToastUtils.showShortSafe("操作成功");
                    }
                    refreshRecordData();
                } else {
                    Toast.makeText(mActivity, JsonUtil.getReturnMsg(response), Toast.LENGTH_LONG).show();
                }
            }

        }
    };

    public void sendCommentOthers(int position, int replyId, String text) {
        RecordNet.replyComment(recordData.get(position).daily_record_id + "", text, replyId + "")
                .subscribe(bean -> {
                    if (bean.responseStatus.resultcode == 0) {
                        // Adds the new reply to the record's existing comments list and redraws;
                        // any other result code shows the server message.
                        recordData.get(position).commentsList.add(bean.synth_discussion);
                        recordAdapter.notifyDataSetChanged();
                    } else {
                        if (null != mContext) {
                            ToastUtils.showShortSafe(bean.responseStatus.msg);
                        }
                    }
                }, throwable -> {
                    if (null != mContext) {
                        ToastUtils.showShortSafe(throwable.getMessage());
                    }
                });
    }

    public void getDocumentDetails() {
        MUtils.startnet(mContext);
        // zip emits once, after all three responses have arrived, and combines them. An error in
        // any of them goes to the error handler instead.
        Observable.zip(
                ArchivesNet.getTermDocumentDetailShaoYang("209006", MyApplication.getUserId_2(), CacheConfig.getUserId(), term_id, year, 0, null),
                RecordNet.getYear(CacheConfig.getUserId()),
                AppNet.getSystemTime(), (documentResponse, termYearResponse, systemTime) -> {
                    boolean isSuc = true;
                    // The file id and type are stored before the document result code is checked,
                    // so they are set even when that code is nonzero.
                    current_student_file_id = documentResponse.getStudentfile_id() + "";
                    current_student_file_type = documentResponse.getStudentfile_type();
                    // The status is cached under quality_document_status, which recordOptionClick
                    // reads later, and it is also handed to the adapter.
                    if (documentResponse.getResponseStatus().resultcode == 0) {
                        CacheConfig.setMemberName("quality_document_status", documentResponse.getStatus() + "");
                        recordAdapter.setQuality_document_status(documentResponse.getStatus()); //本学期档案状态
                    } else {
                        if (null != mContext) {
                            ToastUtils.showShortSafe(documentResponse.getResponseStatus().msg);
                        }
                        isSuc = false;
                    }
                    // parseTermYear runs even when the document request failed, so the filter
                    // menus get their defaults either way; it also fires the simulated header
                    // clicks.
                    isSuc = parseTermYear(termYearResponse, isSuc);
                    this.systemTime = systemTime;
                    // An empty server time also fails the load, and the toast reuses the document
                    // response message.
                    if (TextUtils.isEmpty(this.systemTime)) {
                        if (null != mContext) {
                            ToastUtils.showShortSafe(documentResponse.getResponseStatus().msg);
                        }
                        isSuc = false;
                    }
                    return isSuc;
                }).subscribe(isSuc -> {
            // Only a fully successful load requests records and the unread state; the progress
            // indicator ends in every case.
            if (isSuc) {
                getRecordList();
                new GetUnreadMessageTask((Activity) mActivity).execute();//获取未读消息数量
            }

            MUtils.endnet();
        }, throwable -> {
            throwable.printStackTrace();
            if (null != mContext) {
                ToastUtils.showShortSafe(throwable.getMessage());
            }
            MUtils.endnet();
            // When any of the three requests errors, the locally saved records of the current user
            // are merged through addLocalData. There is no merge with server rows.
            SharedPreferences preferences = mActivity.getSharedPreferences(
                    "UploadQualityRecord", Context.MODE_PRIVATE);

            String json = preferences.getString("QualityRecordList", "");
            if (!TextUtils.isEmpty(json)) {
                addLocalData(false);
                recordList.stopLoad();
                recordAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds an empty-state list with one hint row and pull-to-refresh wired to onRefresh, keeps
     * it in noDataList and, for list parents, adds it at full size to the parent's parent.
     */
    public View getEmptyView(View parentView, String hintString) {
        View layout = View.inflate(parentView.getContext(), com.velrono.module.basic.R.layout.layout_xr_list_no_data, null);
        List<RecordNoDataEntity> entityList = new ArrayList<>();
        RecordNoDataAdapter noDataAdapter = new RecordNoDataAdapter(entityList);
        noDataList = layout.findViewById(com.velrono.module.basic.R.id.list_no_data);
        if (layout.getContext() != null) {
            noDataList.setLayoutManager(new LinearLayoutManager(layout.getContext(), LinearLayoutManager.VERTICAL, false));
        }
        noDataList.setAdapter(noDataAdapter);
        noDataList.setLoadingMoreEnabled(false);
        noDataList.setPullRefreshEnabled(true);
        noDataList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                QualityHomeFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore() {

            }
        });
        entityList.add(new RecordNoDataEntity(hintString));
        noDataAdapter.notifyItemChanged(1);

        if (parentView instanceof AbsListView || parentView instanceof XRecyclerView) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup) parentView.getParent()).addView(layout, params);
        }
        return layout;
    }


    /**
     * Pull-to-refresh reloads page 0 with the current filters.
     */
    @Override
    public void onRefresh() {
        pageNo = 0;
        getRecordList();
    }

    /**
     * Reaching the end requests pageNo + 1, and getRecordList appends it.
     */
    @Override
    public void onLoadMore() {
        pageNo++;
        getRecordList();
    }

    /**
     * Removes the hint for the retried link_id and marks matching rows as uploading (1). Nothing
     * here removes the sticky event, so a later registration receives it again.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getReUploadEvent(ReUploadEvent event) {
        for (int j = 0; j < recordAdapter.getUploadFailHintList().size(); j++) { //删除失败提示
            if (recordAdapter.getUploadFailHintList().get(j).getLink_id() == event.link_id) {
                recordAdapter.getUploadFailHintList().remove(j);
            }
        }

        for (int i = 0; i < recordData.size(); i++) {
            if (recordData.get(i).link_id == event.link_id) {
                recordData.get(i).uploadStatus = 1;
            }
        }
        recordAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for the count with status 3 for the user, year and term. A total above 0 sets
     * isShowRedDot, and the red dot shows only in the user's own list (record_type 0).
     */
    public void getViolationRecordCount() { //获取违规记录的数量
        addSub(RecordNet.getViolationRecordCount(MyApplication.getUserId_2(), 3, year, term_id).subscribe(bean -> {
            if (bean.responseStatus.resultcode == 0) {
                isShowRedDot = bean.total > 0 ? true : false;
                red_dot.setVisibility(isShowRedDot && record_type == 0 ? View.VISIBLE : View.GONE);
            } else {
                ToastUtils.showShortSafe(bean.responseStatus.msg);
            }
        }, throwable -> {
            if (null != mContext) {
                MUtils.endnet();
            }
            ToastUtils.showShortSafe(throwable.getMessage());
        }, () -> {
            if (null != mContext) {
                MUtils.endnet();
            }
        }));
    }

    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUploadRecordEvent(RecordEvent mEvent) {
        for (int i = 0; i < mEvent.getRecordEvents().size(); i++) {

            // Each AddRecordEvent is handled by itself. A failure sets uploadStatus 2 in the
            // stored list, posts a notification and merges local data again with ishavenet true.
            if (!((AddRecordEvent) mEvent.getRecordEvents().get(i)).isSuc()) {

                SharedPreferences preferences = mActivity.getSharedPreferences(
                        "UploadQualityRecord", Context.MODE_PRIVATE);

                String json = preferences.getString("QualityRecordList", "");
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<QualityRecord>>() {
                    }.getType();
                    mList.clear();
                    mList = gson.fromJson(json, listType);
                    for (int iii = 0; iii < mList.size(); iii++) {
                        if (mList.get(iii).link_id == ((AddRecordEvent) mEvent.getRecordEvents().get(i)).getLink_id()) {
                            mList.get(iii).uploadStatus = 2;
                        }

                    }
                    json = new Gson().toJson(mList);
                    preferences.edit().putString("QualityRecordList", json).apply();
                }
                // One notification per failed upload, telling the user to upload the record again;
                // it cancels itself when tapped and uses the default vibration.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_logo));//设置通知图标
                mBuilder.setSmallIcon(R.drawable.app_logo);
                mBuilder.setContentTitle("综合素质评价");//设置通知栏标题
                mBuilder.setContentText("你有一条日常记录上传失败，请重新上传");
                mBuilder.setAutoCancel(true);
                mBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);//设置通知震动
                NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                if (mNotificationManager != null) {
                    // The link_id is the notification id, so a repeated failure of the same record
                    // replaces its notification.
                    mNotificationManager.notify(((AddRecordEvent) mEvent.getRecordEvents().get(i)).getLink_id(), mBuilder.build());
                }
                addLocalData(true);
            } else {
                SharedPreferences preferences = mActivity.getSharedPreferences(
                        "UploadQualityRecord", Context.MODE_PRIVATE);

                String json = preferences.getString("QualityRecordList", "");
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<QualityRecord>>() {
                    }.getType();
                    mList.clear();
                    mList = gson.fromJson(json, listType);
                    for (int iii = 0; iii < mList.size(); iii++) {
                        if (mList.get(iii).link_id == ((AddRecordEvent) mEvent.getRecordEvents().get(i)).getLink_id()) {
                            mList.remove(iii);
                            json = new Gson().toJson(mList);
                            preferences.edit().putString("QualityRecordList", json).apply();
                        }

                    }
                    // After a success the record is gone from the stored list, and page 0 is
                    // reloaded, but only when a stored list existed.
                    pageNo = 0;
                    getRecordList();
                }
                // Every successful upload posts ReloadRadarDataEvent for other listeners.
                EventBus.getDefault().post(new ReloadRadarDataEvent(true));

            }

        }
        // The events are cleared and the sticky event removed after handling, so the same results
        // are not processed again on the next registration.
        mEvent.recordEvents.clear();
        EventBus.getDefault().removeStickyEvent(mEvent);
    }

}

/*
 * Shows a paged list of one child's daily records, fetched from the server and merged with records
 * that are stored locally in the "UploadQualityRecord" preferences while they wait to upload or
 * after an upload fails. On first view creation, getDocumentDetails zips the archive details, the
 * term list and the server time, and only then runs getRecordList. After that, three top menus
 * (scope, term and type) and pull-to-refresh re-run it. The adapter puts upload-fail hint rows
 * ahead of the records, so most row callbacks subtract the hint count before indexing recordData.
 * Upload outcomes arrive as sticky EventBus events, which rewrite the stored JSON and restart or
 * flag background jobs. Two RxBus dialogs link a record to an archive.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.ActionBottomMenu;
import com.velrono.module.basic.old.ActionTopMenu;
import com.velrono.module.basic.old.AppNet;
import com.velrono.module.basic.old.ArchivesNet;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.Common;
import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.DeleteCommentDialog;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.HttpParams;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MenuData;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.QualityYearTerm;
import com.velrono.module.basic.old.ReUploadEvent;
import com.velrono.module.basic.old.RecordItemView;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.old.RecordNoDataAdapter;
import com.velrono.module.basic.old.RecordNoDataEntity;
import com.velrono.module.basic.old.RecordOptionDialog;
import com.velrono.module.basic.old.ReplyDialog;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UploadFailEntity;
import com.velrono.module.basic.old.quality.AddRecordEvent;
import com.velrono.module.basic.old.quality.AddRecordJob;
import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.old.quality.NotUploadList;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.old.quality.QualityRecordComment;
import com.velrono.module.basic.old.quality.QualityRecordMedia;
import com.velrono.module.basic.old.quality.RecordEvent;
import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.basic.utils.GsonUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.event.ReloadRadarDataEvent;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.ParentChildRecordListActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.NewQualityRecordAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationDimensionEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.event.KeyPointDetailEvent;
import com.velrono.module.qualitygrowth.view.KeyMetricsDialog;
import com.velrono.module.qualitygrowth.view.ScoringItemsAndGradesDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * 家长查看和记录孩子日常
 */
public class ParentChildRecordListFragment extends OldBaseFragment implements RecordItemView.RecordOptionListener,
        RecordOptionDialog.OnDeleteListener, DeleteCommentDialog.OnDeleteListener, XRecyclerView.LoadingListener,
        ActionTopMenu.OnCheckChangeListener, NewQualityRecordAdapter.OnClickUploadFailHintListener, RecordItemView.RecordUploadFailListener {
    /**
     * Each request code selects a branch in onActivityResult. ADD reloads from page 0, EDIT
     * replaces the record at the returned position, PARENT_REFERSH handles what the detail screen
     * returns (delete, hint or refresh), and EDIT_ACTIVITY replaces the record after copying its
     * changed category fields.
     */
    private final int REQUEST_CODE_ADD_RECORD = 1001;
    private final int REQUEST_CODE_PARENT_REFERSH_RECORD = 1008;
    private final int REQUEST_CODE_EDIT_RECORD = 1002;
    private final int REQUEST_CODE_EDIT_ACTIVITY_RECORD = 1009;

    /**
     * ID_MY_RECORD and ID_CLASS_CIRCLE are the ids of the two scope menu entries.
     * ID_VIOLATION_TYPE is the constant_id that initType gives its extra type entry. When
     * record_type is 0, getRecordList turns that id into an examine_status condition instead of a
     * type condition.
     */
    private final String ID_MY_RECORD = "-1";
    private final String ID_CLASS_CIRCLE = "-2";
    private final String ID_VIOLATION_TYPE = "-4";
    /**
     * Set from the archive details response in getDocumentDetails. isInGraduationDocumentEditTime
     * returns true only when this value is 2.
     */
    public int current_student_file_type;
    /**
     * Loaded from the cache in recordOptionClick, and 1 when the cache is empty. The four add and
     * remove archive callbacks act only when it is 1 or 3 and show a toast otherwise.
     */
    private int current_document_status;

    @BindView(R.id.layout_circle)
    RelativeLayout mLayoutCircle;
    @BindView(R.id.layout_time)
    RelativeLayout mLayoutTime;
    @BindView(R.id.layout_record)
    RelativeLayout mLayoutRecord;
    @BindView(R.id.tv_record)
    TextView mTvRecord;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_circle)
    TextView mTvCircle;
    @BindView(R.id.recordList)
    XRecyclerView recordList;
    @BindView(R.id.addQualityRecord)
    ImageView addQualityRecord;

    /**
     * canEditOrDelete and isRelatedToTermFile set this as a side effect. onEdit reads it right
     * after calling canEditOrDelete to choose its route, so the check has to run first.
     */
    boolean isLinkDocument = false;
    /**
     * The XRecyclerView inside the empty view, assigned by getEmptyView. getRecordList's
     * completion handler ends its pull-to-refresh when it exists.
     */
    private XRecyclerView noDataList;
    /**
     * The record picked in onMoveToDocument. uploadHistoryDailyRecord reads its creator and id
     * only after both selection dialogs have closed, so it must still point to that record at that
     * time.
     */
    private QualityRecord mRecord;
    private ArrayList<EvaluationDimensionEntity.SynthTypeListBean> mQualityTypeList;
    /**
     * Refilled from each KeyPointDetailEvent and handed to ScoringItemsAndGradesDialog. It is
     * cleared first so that selections from earlier events do not add up.
     */
    private ArrayList<EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean.SynthSubtypesListBean> mSynthSubTypeList = new ArrayList<>();
    private KeyMetricsDialog mKeyPointDialog;
    private ScoringItemsAndGradesDialog mMaterialStandardDialog;
    private String mType, mKeyIndicator;
    /**
     * Server time string from getDocumentDetails. It stays null until that request finishes, and
     * isInGraduationDocumentEditTime compares it with the cached begin time.
     */
    private String systemTime;

    /**
     * pageNo is zero-based. Page 0 makes the response handler clear recordData, and onLoadMore
     * moves to the next page before fetching. numPerPage is reset to 10 before every request.
     */
    private int pageNo = 0, numPerPage = 10;
    private View view;
    /**
     * Draws the fail hint rows first and the records after them, which is why row positions from
     * the adapter are shifted by the hint count before use.
     */
    public NewQualityRecordAdapter recordAdapter;
    /**
     * Index into the two-entry scope list, read from the host activity's intent with a default of
     * 0. A value of 1 checks the class circle entry and sets its label.
     */
    private int defType;
    /**
     * constant_id of the chosen type menu entry. When it is blank or null, getRecordList adds no
     * type or violation condition.
     */
    private String type;
    /**
     * graduation_document_id is taken from the first record of each non-empty response page.
     * current_student_file_id comes from the archive details. currentChildId is the current
     * child's user id, read when the view is first created.
     */
    public String graduation_document_id, current_student_file_id, currentChildId;
    private ActionTopMenu<MenuData> chooseCircleMenu;
    private ActionTopMenu<Common> chooseTypeMenu;
    private ActionTopMenu<QualityYearTerm> chooseTermMenu;
    public ReplyDialog mReplyDialog;
    /**
     * An empty or null value means the "mine" scope, which searches by creator_id. A non-empty
     * value is the child's class id and searches the class circle.
     */
    private String class_id;
    /**
     * year and term_id are query filters held as strings, and an empty value means no filter. They
     * are set by the constructor, by parseTermYear and by the term menu.
     */
    private String year;
    private String term_id;
    private List<QualityYearTerm> qualityYearTerms;
    /**
     * mList holds whatever the stored JSON was parsed to most recently, and each reader re-parses
     * it. mTempList is the subset that belongs to the current viewer, built in addLocalData.
     */
    private List<QualityRecord> mList = new ArrayList<>();
    private List<QualityRecord> mTempList = new ArrayList<>();
    /**
     * Shared with the adapter from the moment it is constructed. Every change to it is followed by
     * notifyDataSetChanged so the rows stay in step.
     */
    private ArrayList<QualityRecord> recordData;
    /**
     * Given to the adapter at construction. Elsewhere, hint rows are read and removed through the
     * adapter's own getUploadFailHintList and removeUploadFailHint.
     */
    private ArrayList<UploadFailEntity> uploadFailedList;
    /**
     * 0 or 1, from the constructor. A value of 0 keeps the scope on "mine" and turns on the local
     * upload merge, the violation filter and the red dot. A value of 1 uses the child's class id.
     */
    int record_type;
    private int menuType = 0;
    private ActionBottomMenu deleteMenu;
    /**
     * This is the recordData index DeleteRecordRequest reads the record id by when it is created
     * and removes when it finishes. It must be set before the task is created.
     */
    private int clickPosition;
    /**
     * 小红点
     */
    private boolean isShowRedDot;

    @BindView(R.id.red_dot)
    View mRedDot;

    /**
     * With this constructor record_type is 0 and class_id, year and term_id stay null.
     * getRecordList treats null the same as empty, so it shows the "mine" scope with no term
     * filter.
     */
    public ParentChildRecordListFragment() {
    }

    /**
     * record_type 0 gives an empty class_id and 1 gives the current child's class id. Any other
     * value leaves class_id null, which behaves like empty. mQualityRecord is put at the head of
     * the first page.
     */
    public ParentChildRecordListFragment(int record_type, QualityRecord mQualityRecord, String year, String term_id) {
        this.record_type = record_type;
        this.mQualityRecord = mQualityRecord;
        this.year = year;
        this.term_id = term_id;
        if (record_type == 0) {
            class_id = "";
        }
        if (record_type == 1) {
            class_id = MyApplication.getCurrentChild().getClass_id();
        }
    }

    /**
     * If it is not null, getRecordList adds it to recordData at the start of each page-0 request,
     * before the response arrives.
     */
    QualityRecord mQualityRecord;

    /**
     * Both buses are registered on every call, even when the kept view is reused, which matches
     * the unregister calls in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //注册rxbus
        RxBus.get().register(this);
        // Inflating, binding and the first load happen only once. Later calls return the kept
        // view as is.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_parent_child_record_list, container, false);
            ButterKnife.bind(this, view);
            // This must come before getDocumentDetails, which passes currentChildId to the archive
            // and year requests.
            currentChildId = MyApplication.getCurrentChild().getUser_id();
            // The order matters. initView creates recordData and the adapter, initMenu creates the
            // term menu that parseTermYear fills, and getDocumentDetails runs last because its
            // callbacks use both.
            initView();
            initMenu();
            getDocumentDetails();
        }
        // EventBus delivers a pending sticky event as soon as the subscriber registers. Its
        // handlers use recordAdapter, so registration comes after the view is set up.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Both buses are released before super, so no event handler reaches views that are being
        // torn down.
        EventBus.getDefault().unregister(this);
        //解注册RxBus
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    private void initMenu() {
        mReplyDialog = new ReplyDialog(getActivity());
        mReplyDialog.setHintText("请输入评论");

        chooseCircleMenu = new ActionTopMenu<>(getActivity());
        List<MenuData> circleList = new ArrayList<>();
        circleList.add(new MenuData("我的", ID_MY_RECORD));
        circleList.add(new MenuData("班级圈", ID_CLASS_CIRCLE));
        // The scope list has only two entries, so any defType other than 0 or 1 fails at the get
        // call. The label is changed only for a nonzero index.
        defType = getActivity().getIntent().getIntExtra("defType", 0);
        circleList.get(defType).setChecked(true);
        chooseCircleMenu.setDatas(circleList);
        if (defType != 0) {
            mTvCircle.setText(chooseCircleMenu.getDatas().get(defType).getName());
        }

        // The term menu starts with no entries, and parseTermYear fills it later. initType fills
        // the type menu right away from the cache.
        chooseTermMenu = new ActionTopMenu<>(getActivity());
        chooseTypeMenu = new ActionTopMenu<>(getActivity());
        initType();

        // All three menus report to checkChange, which tells them apart by which one is currently
        // shown.
        chooseCircleMenu.setOnCheckChangeListener(this);
        chooseTermMenu.setOnCheckChangeListener(this);
        chooseTypeMenu.setOnCheckChangeListener(this);

        // Closing a menu by any path clears the selected state that changeMenuState put on its
        // anchor.
        chooseCircleMenu.addOnDismissListener(() -> mTvCircle.setSelected(false));
        chooseTermMenu.addOnDismissListener(() -> mTvTime.setSelected(false));
        chooseTypeMenu.addOnDismissListener(() -> mTvRecord.setSelected(false));

    }

    @Override
    public void initView() {
        recordList.setVerticalScrollBarEnabled(true);
        recordList.setLoadingListener(this);
        recordList.setLoadingMoreEnabled(true);
        recordList.setPullRefreshEnabled(true);
        // Besides returning the empty view, getEmptyView adds it to the list's parent and stores
        // its inner list in noDataList.
        recordList.setEmptyView(getEmptyView(recordList, "暂无日常记录"));
        recordList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recordList.addItemDecoration(MUtils.spaceDivider(20, false));
        // Created here rather than at the field declarations, so they exist only after the first
        // onCreateView. Code that runs earlier must not touch them.
        qualityYearTerms = new ArrayList<>();
        recordData = new ArrayList<>();
        uploadFailedList = new ArrayList<>();


        recordAdapter = new NewQualityRecordAdapter(uploadFailedList, recordData);
        recordList.setAdapter(recordAdapter);
        recordAdapter.setRecordOptionListener(this);
        recordAdapter.setRecordUploadFailListener(this);
        recordAdapter.setClickUploadFailHintLinstener(this);
        // A tap on a row opens the detail screen, and its result comes back under
        // REQUEST_CODE_PARENT_REFERSH_RECORD.
        recordAdapter.setOnItemClickListener((data, pos) -> {
            goToRecordDetail(data, pos);
        });

    }

    private void initType() {

        // The cached "synth_type_list" JSON supplies the type entries. The "all records" entry is
        // put first and checked, and it sets no constant_id, so choosing it leaves type without a
        // value of its own.
        ArrayList<Common> datas = GsonUtils.fromJson(CacheConfig.getMemberName("synth_type_list")
                , new TypeToken<ArrayList<Common>>() {
                });
        Common common = new Common();
        common.constant_value = "全部记录";
        common.setShowRedDot(false);
        common.setChecked(true);
        datas.add(0, common);
        // The violation entry is added only when the host activity's static type is 0, and it
        // shows the red dot if one was already known.
        if (ParentChildRecordListActivity.type == 0) {
            Common violationCommon = new Common();
            violationCommon.constant_value = "违规记录";
            violationCommon.constant_id = ID_VIOLATION_TYPE;
            violationCommon.setShowRedDot(isShowRedDot);
            violationCommon.setChecked(false);
            datas.add(violationCommon);
        }
        chooseTypeMenu.setDatas(datas);
    }

    /**
     * Reloads from the first page, so the response replaces the list instead of adding to it.
     * checkChange and mDocumentAction use this.
     */
    public void refreshRecordData() {
        pageNo = 0;
        getRecordList();
    }

    @Override
    public void onRefresh() {
        pageNo = 0;
        getRecordList();
    }

    /**
     * pageNo goes up before the request. The failure handler does not change it back.
     */
    @Override
    public void onLoadMore() {
        pageNo++;
        getRecordList();
    }

    private void getRecordList() {
        // The extra record goes in front for page-0 requests and is drawn at once. It stays there
        // only until the page-0 response handler clears recordData.
        if (pageNo == 0) {
            if (mQualityRecord != null) {
                recordData.add(mQualityRecord);
                recordAdapter.notifyDataSetChanged();
            }
        }
        // Every path that starts this loading indicator ends it: the early return below, the error
        // handler and the completion handler. The success handler alone does not.
        MUtils.startnet(getActivity());
        HttpParams.Builder params = new HttpParams.Builder().page(numPerPage, pageNo);
        // The "mine" scope filters by creator. A null child id stops the request before it is
        // sent, after the condition has already been built.
        if (TextUtils.isEmpty(class_id)) {
            params.addSearch(new ConditionBean("creator_id", currentChildId));
            if (currentChildId == null) {
                MUtils.endnet();
                return;
            }
        } else {
            // In class circle scope, the current time is stored under
            // "un_class_circle_message_time" in the pattern yyyy-MM-dd HH:mm:ss.
            CacheConfig.setMemberName("un_class_circle_message_time", DateUtil.getDateString(Calendar.getInstance()
                    .getTime(), "yyyy-MM-dd HH:mm:ss"));
            params.addSearch(new ConditionBean("class_id", class_id));
        }
        // Year and term are sent only when they are set. The "all terms" menu entry clears both.
        if (!TextUtils.isEmpty(year)) {
            params.addSearch(new ConditionBean("year", year));
        }
        if (!TextUtils.isEmpty(term_id)) {
            params.addSearch(new ConditionBean("term_id", term_id));
        }
        params.addSearch(new ConditionBean("user_id", MyApplication.getCurrentChild().getUser_id()));
        // With record_type 0, the violation id becomes examine_status 3. Any other non-blank id,
        // including the violation id when record_type is 1, is sent as type. For example, type
        // "-4" and record_type 0 send examine_status=3 and no type.
        if (!StringUtils.isTrimEmpty(type)) {
            if (type.equals(ID_VIOLATION_TYPE) && record_type == 0) {
                params.addSearch(new ConditionBean("examine_status", "3"));
            } else {
                params.addSearch(new ConditionBean("type", type));
            }
        }
        numPerPage = 10;
        addSub(RecordNet.getDailyRecord(params.build()).subscribe(
                response -> {
                    // Page 0 is cleared only when the response arrives, so the old rows stay on
                    // screen while the request runs. It is cleared even when resultcode is not 0.
                    if (pageNo == 0) {
                        recordData.clear();
                    }

                    if (response.responseStatus.resultcode == 0) {

                        if (response.dailyRecordList != null && response.dailyRecordList.size() > 0) {
                            // Taken from the first record of every non-empty page, so a later page
                            // can replace it. onAddToGraduationDocument sends it.
                            graduation_document_id = String.valueOf(response.dailyRecordList.get(0).graduation_studentfile_id);
                            //返回的所有数据 是这个孩子的日常记录
                            for (int i = 0; i < response.dailyRecordList.size(); i++) {
                                QualityRecord data = response.dailyRecordList.get(i);
                                // Of the returned rows, only records created by the current child
                                // or with privilege_type 2 are kept.
                                if (data.creator_id.equals(currentChildId) || data.privilege_type == 2) {
                                    recordData.add(data);
                                }
                            }
                        }
                        // The option icon is turned on only inside the graduation edit window.
                        // With record_type 0, the add button is hidden in either case.
                        if (isInGraduationDocumentEditTime()) {
                            recordAdapter.setShowOptionImg(true);
                            if (record_type == 0) {
                                addQualityRecord.setVisibility(View.GONE);
                            }
                        } else if (record_type == 0) {
                            addQualityRecord.setVisibility(View.GONE);
                        }

                    } else {
                        Toast.makeText(mContext, response.responseStatus.getMsg(), Toast.LENGTH_LONG).show();
                    }
                    // A non-empty page keeps loading more enabled. An empty first page turns it
                    // off, and an empty later page marks the end. For example, 10 rows on page 0
                    // allow more, and 0 rows on page 3 call loadMoreEnd.
                    if (response.dailyRecordList != null && response.dailyRecordList.size() > 0) {
                        recordList.setNoMore(false);//允许加载
                        recordList.setLoadingMoreEnabled(true);

                    } else {//如果一开始就没有数据
                        if (pageNo == 0) {
                            recordList.setLoadingMoreEnabled(false);
                        } else {
                            recordList.loadMoreEnd();
                        }
                    }

                }, e -> {
                    // On failure, page 0 is cleared and only the local stored records are merged
                    // in, so the list still shows pending uploads.
                    MUtils.endnet();
                    if (pageNo == 0) {
                        recordData.clear();
                    }
                    recordList.stopLoad();
                    addLocalData(false);
                    recordAdapter.notifyDataSetChanged();
                }, () -> {
                    // Runs after the success handler, so addLocalData merges local records into
                    // the fresh server rows. The violation count is refreshed last.
                    MUtils.endnet();
                    addLocalData(false);
                    recordList.stopLoad();
                    recordAdapter.notifyDataSetChanged();
                    if (null != noDataList) {
                        noDataList.refreshComplete();
                    }
                    getViolationRecordCount();
                }));
    }


    @Override
    public void deleteComment(int position, int disccusionId) {
        // The dialog calls onDeleteComment through the listener set here, using the same position
        // and discussion id.
        DeleteCommentDialog dialog = new DeleteCommentDialog(getActivity(), position, disccusionId);
        dialog.setOnDeleteListener(this);
        dialog.show();
    }

    @Override
    public void onDeleteComment(int position, int discussionId) {
        // The position is used directly as a recordData index. The loop stops at the first
        // matching comment, so the list is never changed while the loop goes on over it.
        List<QualityRecordComment> comment = recordData.get(position).commentsList;
        for (QualityRecordComment dis : comment) {
            if (dis.synth_discussion_id == discussionId) {
                recordData.get(position).commentsList.remove(dis);
                break;
            }
        }
        recordAdapter.notifyDataSetChanged();
        // The comment has already been removed from the screen. A failed request only shows a
        // toast and does not put the comment back.
        RecordNet.deleteComment(discussionId + "").subscribe(r -> {
        }, e -> ToastUtils.showShortSafe(e.getMessage()));
    }


    @Override
    public void recordOptionClick(int position, boolean isSavedToTerminalArchives, boolean isSavedToGraduatedArchives, int stufile_status, boolean isArchivesNeverSaved) {
        // current_document_status is refreshed here from the cache, with 1 when the cache is
        // empty. The later archive add and remove actions check it. The dialog hides edit, shows
        // delete, and offers "move to document" only for records never saved to an archive.
        String isGraduate = CacheConfig.getMemberName("if_graduation");
        RecordOptionDialog recordOptionDialog = new RecordOptionDialog(getActivity(), position);
        String cachedDocumentStatus = CacheConfig.getMemberName("quality_document_status");
        if (TextUtils.isEmpty(cachedDocumentStatus)) {
            current_document_status = 1;
        } else {
            current_document_status = Integer.parseInt(CacheConfig.getMemberName("quality_document_status"));
        }
        recordOptionDialog.setisShowEdit(false);
        recordOptionDialog.setIsShowDelete(true);
        recordOptionDialog.setShowMoveToDocument(isArchivesNeverSaved);//能否关联学期档案

        recordOptionDialog.setOnDeleteListener(this);
        recordOptionDialog.show();
    }

    @Override
    public void supplyRecord(int position, int type) {
        // type 1 sends "1" and anything else sends "2". The adapter position is adjusted by the
        // hint count and clamped to 0 here, and the record id is read on the main thread.
        // Example: 2 hints and position 1 become index 0.
        SupplyRecord supplyRecord = new SupplyRecord();
        String recordId = recordData.get(Math.max(position - recordAdapter.getUploadFailHintList().size(), 0)).daily_record_id + "";
        if (type == 1) {
            supplyRecord.execute("1", recordId);
        } else {
            supplyRecord.execute("2", recordId);
        }

    }

    /**
     * Runs only when record_type is 0. It parses the stored records, keeps the ones that belong to
     * the viewer, and merges them into recordData on page 0. It then adds fail hints for
     * uploadStatus 2 and starts background jobs for uploadStatus 1 records that have none yet.
     */
    private void addLocalData(boolean isSuc) {
        ArrayList<QualityRecordMedia> list;
        if (record_type == 0) {
            SharedPreferences sp = getContext().getSharedPreferences("UploadQualityRecord", Context.MODE_PRIVATE);
            String QualityRecordJson = sp.getString("QualityRecordList", "");
            if (!TextUtils.isEmpty(QualityRecordJson)) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<QualityRecord>>() {
                }.getType();
                mList.clear();
                // mList is replaced by the newly parsed list, so the clear above acts only on the
                // old list object.
                mList = gson.fromJson(QualityRecordJson, type);
                MyApplication.getUserInfo().getUser_type_id().equals("600005");
                mTempList.clear();
                // The same ownership rule as isLocalRecordOfViewer: a record must carry the
                // viewer's user type and be linked to the current child or to the viewer's own
                // user id.
                for (int i = 0; i < mList.size(); i++) {
                    if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                        if (!TextUtils.isEmpty(mList.get(i).link_user_type) && (mList.get(i).link_user_type.equals("600005")) && (mList.get(i).link_user_id.equals(MyApplication.getCurrentChild().getUser_id()))
                                && MyApplication.getCurrentChild() != null && !TextUtils.isEmpty(MyApplication.getCurrentChild().getUser_id())) {
                            mTempList.add(mList.get(i));
                        }

                    } else if (MyApplication.getUserInfo().getUser_type_id().equals("600003") && !TextUtils.isEmpty(mList.get(i).link_user_type)
                            && mList.get(i).link_user_type.equals("600003") && mList.get(i).link_user_id.equals(MyApplication.getUserInfo().getUser_id())) {
                        mTempList.add(mList.get(i));
                    }
                }
                if (mTempList.size() > 0) {
                    // When called after an upload failure, one entry is removed from the head of
                    // recordData for each filtered local record, as long as entries remain, before
                    // the records are merged again. For example, 2 local records remove the first
                    // 2 rows.
                    if (isSuc) {
                        for (int i = 0; i < mTempList.size(); i++) {
                            if (recordData.size() > 0) {
                                recordData.remove(0);
                            }
                        }
                    }
                    // The loop runs backwards and inserts at index 0, so the stored order is kept.
                    // For example, [A, B] inserts B and then A, giving [A, B, ...]. Records that
                    // already have a server id replace the matching row instead of being inserted.
                    for (int i = mTempList.size() - 1; i >= 0; i--) {
                        if (pageNo == 0) {
                            if (mTempList.get(i).daily_record_id != 0) {
                                for (int j = 0; j < recordData.size(); j++) {
                                    if (recordData.get(j).daily_record_id == mTempList.get(i).daily_record_id) {
                                        recordData.set(j, mTempList.get(i));
                                    }
                                }

                            } else {
                                recordData.add(0, mTempList.get(i));
                            }
                        }
                    }
                    //上传失败的任务
                    for (int i = 0; i < mTempList.size(); i++) {
                        // A failed upload (status 2) gets a hint only if no hint with its link_id
                        // exists yet. record_position is the record's index within mTempList.
                        if (mTempList.get(i).uploadStatus == 2) {
                            boolean isAdd = false;
                            for (int j = 0; j < recordAdapter.getUploadFailHintList().size(); j++) {
                                if (mTempList.get(i).link_id == recordAdapter.getUploadFailHintList().get(j).getLink_id()) {
                                    isAdd = true;
                                }
                            }

                            if (!isAdd) {
                                UploadFailEntity entity = new UploadFailEntity();
                                entity.setLink_id(mTempList.get(i).link_id);
                                entity.setRecord_position(i);
                                entity.setMterm(term_id);
                                entity.setMyear(year);
                                recordAdapter.addUploadFailHint(entity);
                            }

                        }
                    }

                }
                List<QualityRecord> listData = new ArrayList<>();
                listData.addAll(mTempList);
                if (listData.size() > 0) {
                    for (int i = 0; i < listData.size(); i++) {
                        // A record still uploading (status 1) with no job registered in mJobList
                        // gets a new AddRecordJob built from the stored "obj"+link_id JSON. The
                        // job is registered under its link_id, so later calls do not start a
                        // second one.
                        if (listData.get(i).uploadStatus
                                == 1) {
                            if (MyApplication.mJobList.get(listData.get(i).link_id) == null) {
                                // A null media list becomes empty so that the copy below works.
                                if (listData.get(i).midiaList == null) {
                                    listData.get(i).midiaList = new ArrayList<>();
                                }
                                list = new ArrayList<>();
                                list.addAll(listData.get(i).midiaList);
                                // An item of type 3 is added only when there are fewer than 9
                                // media. For example, 4 media give 5 entries with the new item
                                // last, and 9 give no extra item.
                                if (list.size() < 9) {
                                    QualityRecordMedia data = new QualityRecordMedia();
                                    data.type = 3;
                                    list.add(data);
                                }
                                AddRecordJob addRecordJob = new AddRecordJob(sp.getString("obj"
                                        + listData.get(i).link_id, ""), list, listData.get(i).link_id);
                                MyApplication.getJobManager().addJobInBackground(addRecordJob);
                                MyApplication.mJobList.put(listData.get(i).link_id, addRecordJob);
                            }
                        }
                    }

                }
            }
        }
    }

    @Override
    public void replyRecord(int position) {
        // The hint rows come before the records, so they are subtracted. A tap that lands on a
        // hint row becomes negative and is ignored.
        position = position - recordAdapter.getUploadFailHintList().size();
        if (position < 0) {
            return;
        }
        // A null or empty comment list opens the inline reply dialog, and a record that already
        // has comments opens its detail screen. The position is copied into a final local because
        // the lambda needs an effectively final value.
        if (recordData.get(position).commentsList != null) {
            if (recordData.get(position).commentsList.size() == 0) {
                mReplyDialog.showAsLocation(recordList, position + 1);
                int finalPosition = position;
                mReplyDialog.setSendClickListener(content -> {
                    mReplyDialog.dimiss();
                    sendComment(finalPosition, content);
                });
            } else {
                goToRecordDetail(recordData.get(position), position);
            }
        } else {
            mReplyDialog.showAsLocation(recordList, position + 1);
            int finalPosition1 = position;
            mReplyDialog.setSendClickListener(content -> {
                mReplyDialog.dimiss();
                sendComment(finalPosition1, content);
            });
        }
    }

    @Override
    public void replyRecordOthers(int position, int parent_disscussion_id, int reply_user_id, String reply_user_name) {
        // Unlike replyRecord, the position is used as given for both the dialog anchor and the
        // recordData index.
        mReplyDialog.showAsLocation(recordList, position + 1);
        mReplyDialog.setSendClickListener(content -> {
            mReplyDialog.dimiss();
            sendCommentOthers(position, parent_disscussion_id, content);
        });

    }

    @Override
    public void reportClick(int position, int reportType) {

    }

    @Override
    public void hideAllContent(int clickPosition) {
        // Scrolls the list so the row whose content was just collapsed stays in view.
        recordList.smoothScrollToPosition(clickPosition);
    }


    private void goToRecordDetail(QualityRecord data, int pos) {
        // Opening a record clears any fail hint with the same link_id. The pos index is read from
        // recordData.
        if (recordAdapter.getUploadFailHintList().size() > 0) {
            for (int i = 0; i < recordAdapter.getUploadFailHintList().size(); i++) {
                if (recordData.get(pos).link_id == recordAdapter.getUploadFailHintList().get(i).getLink_id()) {
                    recordAdapter.removeUploadFailHint(i);
                }
            }
        }

        Postcard postcard = ARouter.getInstance().build("/mine/activity/recorddetail");
        // record_id is sent only for records with no local link id. For linked records, the detail
        // screen gets the serialized record alone.
        if (data.link_id == 0) postcard.withInt("record_id", data.daily_record_id);
        postcard.withInt("record_type", record_type);
        postcard.withSerializable("record", data);
        postcard.withInt("position", pos);
        postcard.withString("year", year);
        postcard.withString("term", term_id);
        // Resolving the route by hand gives the destination class, so the fragment itself can call
        // startActivityForResult and receive the result in onActivityResult.
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(getActivity(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        startActivityForResult(intent, REQUEST_CODE_PARENT_REFERSH_RECORD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Cancelled results leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {


            if (REQUEST_CODE_ADD_RECORD == requestCode) {
                pageNo = 0;
                getRecordList();
            } else if (REQUEST_CODE_EDIT_RECORD == requestCode) {
                // The edited record replaces the returned position. When "removeFromDocument" is
                // set, its term archive link is cleared first, and any hint with the same link_id
                // is dropped.
                if (data != null) {
                    QualityRecord qualityRecord = (QualityRecord) data.getSerializableExtra("editQualityRecord");
                    if (data.getBooleanExtra("removeFromDocument", false)) {
                        qualityRecord.terminal_studentfile_extinfo_id = "";
                    }

                    if (recordAdapter.getUploadFailHintList().size() > 0) {
                        for (int i = 0; i < recordAdapter.getUploadFailHintList().size(); i++) {
                            if (recordAdapter.getUploadFailHintList().get(i).getLink_id() == qualityRecord.link_id) {
                                recordAdapter.removeUploadFailHint(i);
                            }
                        }
                    }
                    recordData.set(data.getIntExtra("position", 0), qualityRecord);
                    recordAdapter.notifyDataSetChanged();
                    getViolationRecordCount();
                }
            } else if (REQUEST_CODE_PARENT_REFERSH_RECORD == requestCode) {
                // The detail screen returns "delete", "hint" or something else in "type". A delete
                // with link_id 0 goes to the server and needs clickPosition set before the task is
                // created. A local-only record is removed here together with its hint.
                if (data.getStringExtra("type").equals("delete")) {
                    int deletePosition = data.getIntExtra("position", 0);
                    int failed_link_id = data.getIntExtra("link_id", 0);
                    if (failed_link_id == 0){
                        clickPosition = deletePosition;
                        new DeleteRecordRequest().execute(deletePosition + "");
                    } else {
                        if (recordAdapter.getUploadFailHintList().size() > 0) {
                            for (int i = 0; i < recordAdapter.getUploadFailHintList().size(); i++) {
                                if (recordAdapter.getUploadFailHintList().get(i).getLink_id() == failed_link_id) {
                                    recordAdapter.removeUploadFailHint(i);
                                }
                            }
                        }
                        if (deletePosition >= 0) {
                            recordData.remove(deletePosition);
                            recordAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (data.getStringExtra("type").equals("hint")) {
                    // The position is clamped to 0 and checked against the list size. On the first
                    // page the whole list is reloaded, and deeper pages replace the single row in
                    // place. For example, position -1 becomes 0.
                    int position = data.getIntExtra("position", 0);
                    if (position < 0) {
                        position = 0;
                    }
                    if (recordData.size() > position) {
                        if (pageNo == 0) {
                            getRecordList();
                        } else {
                            recordData.set(position, (QualityRecord) data.getSerializableExtra("qualityRecord"));
                            recordAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    int position = data.getIntExtra("position", 0);
                    if (position < 0) {
                        position = 0;
                    }
                    if (recordData.size() > position) {
                        if (pageNo == 0) {
                            getRecordList();
                        } else {
                            recordData.set(position, (QualityRecord) data.getSerializableExtra("qualityRecord"));
                            recordAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (REQUEST_CODE_EDIT_ACTIVITY_RECORD == requestCode) {
                // The activity editor returns the new category ids and names as separate extras,
                // and they are copied onto the returned record before it replaces the row.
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

                recordData.set(data.getIntExtra("position", 0), qualityRecord);
                recordAdapter.notifyDataSetChanged();
                getViolationRecordCount();
            }
        }
    }

    /**
     * 判断记录是否关联学期档案
     *
     * @param data     记录
     * @param toastStr 提示语
     * @return true为可以编辑或删除
     */
    public boolean isRelatedToTermFile(QualityRecord data, String toastStr) {
        // A record linked to a term archive with stufile_status 2 or 4 is blocked with the given
        // toast. For example, status 4 returns false, while status 1 or no link returns true.
        if (!TextUtils.isEmpty(data.terminal_studentfile_extinfo_id)) {
            isLinkDocument = true;
            if (data.stufile_status == 2 || data.stufile_status == 4) {
                if (mContext != null) {
                    ToastUtils.showShortSafe(toastStr);
                }
                return false;
            }
            return true;
        } else {
            isLinkDocument = false;
            return true;
        }
    }


    @Override
    public void onDelete(int position) {
        // If there are no hints, subtracting zero changes nothing, so the position is adjusted
        // only when hints exist.
        if (recordAdapter.getUploadFailHintList().size() > 0) {
            position = position - recordAdapter.getUploadFailHintList().size();
        }
        if (canEditOrDelete(position, "已被选入综合素质评价档案中，暂无法删除")) {
            // A record with no server id that is still uploading has its registered background job
            // marked as cancelled before it is removed.
            if (recordData.get(position).daily_record_id == 0 && recordData.get(position).uploadStatus == 1) {
                MyApplication.mJobList.get(recordData.get(position).link_id).setIscancle(true);
            }

            // A record with a local link is also removed from the stored JSON, which is written
            // back. It then goes to the server delete if it already has a server id, or is dropped
            // from the list if not.
            if (recordData.get(position).link_id != 0) {
                SharedPreferences sp = getContext().getSharedPreferences("UploadQualityRecord", Context.MODE_PRIVATE);
                String QualityRecordJson = sp.getString("QualityRecordList", "");
                if (!TextUtils.isEmpty(QualityRecordJson)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<QualityRecord>>() {
                    }.getType();
                    mList.clear();
                    mList = gson.fromJson(QualityRecordJson, type);
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.size() > 0 && recordData.size() > 0) {
                            if (recordAdapter.getUploadFailHintList().size() > 0) {
                                for (int j = 0; j < recordAdapter.getUploadFailHintList().size(); j++) {
                                    if (recordData.get(position).link_id == recordAdapter.getUploadFailHintList().get(j).getLink_id()) {
                                        recordAdapter.removeUploadFailHint(j);
                                    }
                                }
                            }
                            // The stored list is written back after each matching removal, so the
                            // preferences never keep the deleted entry.
                            if (mList.get(i).link_id == recordData.get(position).link_id) {
                                mList.remove(i);
                                String newQualityRecordJson = new Gson().toJson(mList);
                                sp.edit().putString("QualityRecordList", newQualityRecordJson).apply();
                            }

                            recordList.stopLoad();
                            recordAdapter.notifyDataSetChanged();
                        }
                    }

                    // clickPosition must be set before the task is constructed, because the task's
                    // field initializer reads the record id at that index.
                    clickPosition = position;
                    if (recordData.size() > 0 && recordData.get(position).daily_record_id != 0) {
                        new DeleteRecordRequest().execute(position + "");
                    } else if (recordData.size() > 0 && recordData.get(position).daily_record_id == 0) {
                        recordData.remove(position);
                        recordAdapter.notifyDataSetChanged();
                        getViolationRecordCount();
                    }
                }
            } else {
                // A record with no local link always goes through the server delete task.
                clickPosition = position;
                if (recordData.size() > 0) {
                    new DeleteRecordRequest().execute(position + "");
                }
            }
        }

    }

    @Override
    public void onEdit(int position) {
        // The hint rows are subtracted, and taps that land on them are ignored.
        position = position - recordAdapter.getUploadFailHintList().size();
        if (position < 0) {
            return;
        }
        if (canEditOrDelete(position, "已被选入综合素质评价档案中，暂无法编辑")) {
            QualityRecord item = recordData.get(position);
            NotUploadList.NotUploadBean bean = item.synthActivity;
            // Activity records (nonzero synth_activity_field_id) open the activity editor filled
            // in from their synthActivity and return under EDIT_ACTIVITY. Topic records open the
            // front desk editor with is_topic. All others go by archive link and record_type.
            if (item.synth_activity_field_id != 0) {
                Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/upload_activities_record");
                postcard.withInt("synth_activity_field_id", bean.getSynth_activity_field_id());
                postcard.withString("year", year);
                postcard.withString("term_id", term_id);
                postcard.withInt("type", bean.getDefault_type());
                postcard.withInt("xtype",bean.getDefault_xtype());
                postcard.withString("typeName", item.type_name);
                postcard.withString("xtypeName", item.xtype_name);
                postcard.withString("activityName", bean.getTitle());
                postcard.withString("activityTutor", bean.getTutor_name());
                postcard.withString("activityAddress", bean.getAddress());
                postcard.withString("start_time",bean.getSpecial_start_time());
                postcard.withString("end_time",bean.getSpecial_end_time());
                // The activity counts as a daily one only when the attached activity's type is 1.
                postcard.withBoolean("isDailyActivity", 1 == bean.getType());
                postcard.withString("activityOrganizer", bean.getSponsor());
                postcard.withBoolean("isEdit", true);
                postcard.withSerializable("qualityRecord", item);
                postcard.withInt("position", position);
                LogisticsCenter.completion(postcard);
                Intent intent = new Intent(getContext(), postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                startActivityForResult(intent, REQUEST_CODE_EDIT_ACTIVITY_RECORD);
            } else if (item.topic_manager_id != 0) {
                Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/front_desk_upload_record");
                postcard.withSerializable("eidt_quality_record", recordData.get(position));
                postcard.withString("year", year);
                postcard.withString("term", term_id);
                postcard.withBoolean("isEdit", true);
                postcard.withInt("editPosition", position);
                postcard.withBoolean("is_topic", true);
                LogisticsCenter.completion(postcard);
                Intent intent = new Intent(getContext(), postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                startActivityForResult(intent, REQUEST_CODE_EDIT_RECORD);
            } else {
                Postcard postcard = null;
                // isLinkDocument was just set by canEditOrDelete. An archive-linked record opens
                // the front desk editor with its own integer year and term. Other records use the
                // fragment's string filters and an editor chosen by record_type.
                if (isLinkDocument) {
                    postcard = ARouter.getInstance().build("/qualitygrowth/activity/front_desk_upload_record");
                    postcard.withBoolean("isAddQualityDocument", true);
                    postcard.withInt("year", item.year);
                    postcard.withInt("term", item.term_id);
                } else {
                    if (record_type == 0) {
                        postcard = ARouter.getInstance().build("/qualitygrowth/activity/background_upload_record");
                    } else {
                        postcard = ARouter.getInstance().build("/qualitygrowth/activity/front_desk_upload_record");
                    }
                    postcard.withString("year", year);
                    postcard.withString("term", term_id);
                }

                postcard.withSerializable("eidt_quality_record", recordData.get(position));
                postcard.withBoolean("isEdit", true);
                postcard.withInt("editPosition", position);
                LogisticsCenter.completion(postcard);
                Intent intent = new Intent(getContext(), postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                startActivityForResult(intent, REQUEST_CODE_EDIT_RECORD);
            }
        }
    }

    @Override
    public void onMoveToDocument(int position) {
        // The hint rows are subtracted, and records whose term archive is submitted (2) or
        // approved (4) cannot be moved.
        position = position - recordAdapter.getUploadFailHintList().size();
        if (position < 0) {
            return;
        }
        mRecord = recordData.get(position);
        if (2 == mRecord.stufile_status) {
            ToastUtils.showShortSafe("本学期档案已提交，无法调整档案。请在档案提交前完善档案。");
            return;
        } else if (4 == mRecord.stufile_status) {
            ToastUtils.showShortSafe("本学期档案已审核通过，无法调整档案。请在档案提交前完善档案。");
            return;
        }
        // Parsed from the same cached "synth_type_list" that initType uses, this time as full
        // dimension beans for the key metrics dialog.
        String synth_type_list = CacheConfig.getMemberName("synth_type_list");
        mQualityTypeList = new Gson().fromJson(synth_type_list, new TypeToken<ArrayList<EvaluationDimensionEntity.SynthTypeListBean>>() {
        }.getType());
        if (getActivity() != null) {
            // The dialog instance is created once and reused, with new arguments on each show. The
            // xtype argument is always "0".
            if (mKeyPointDialog == null) {
                mKeyPointDialog = new KeyMetricsDialog();
            }
            Bundle bundle = new Bundle();
            bundle.putString("type", recordData.get(position).type);
            bundle.putString("xtype", "0");
            bundle.putParcelableArrayList("synth_type_list", mQualityTypeList);
            mKeyPointDialog.setArguments(bundle);
            mKeyPointDialog.show(getActivity().getSupportFragmentManager(), getClass().getSimpleName());
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void getKeyPointSelectEvent(KeyPointDetailEvent event) {
        mType = String.valueOf(event.LargeCategory);
        mKeyIndicator = String.valueOf(event.SmallCategory);

        mSynthSubTypeList.clear();
        if (event.SynthSubTypeList != null && event.SynthSubTypeList.size() > 0) {
            mSynthSubTypeList.addAll(event.SynthSubTypeList);
        }

        if (getActivity() != null) {
            if (mMaterialStandardDialog == null) {
                mMaterialStandardDialog = new ScoringItemsAndGradesDialog();
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("synth_subtype_list", mSynthSubTypeList);
            mMaterialStandardDialog.setArguments(bundle);
            mMaterialStandardDialog.show(getActivity().getSupportFragmentManager(), getClass().getSimpleName());
        }
    }

    /**
     * The two ids are turned into strings and passed to uploadHistoryDailyRecord, which uses the
     * mRecord chosen in onMoveToDocument.
     */
    public void selectScoringItemsAndGrades(int synthTypeId, int typeScoreId, String remarks) {
        uploadHistoryDailyRecord(String.valueOf(synthTypeId), String.valueOf(typeScoreId));
    }

    /**
     * On resultcode 0 it shows a toast and reloads from page 0, and getRecordList starts its own
     * loading indicator. Other codes and errors end the indicator and show the server message.
     */
    private void uploadHistoryDailyRecord(String synthTypeId, String typeScoreId) {
        addSub(RecordNet.uploadHistoryDailyRecord(synthTypeId,
                mRecord.creator_id, String.valueOf(mRecord.daily_record_id), typeScoreId)
                .subscribe(response -> {
                    if (response.getResultcode() == 0) {
                        ToastUtils.showShortSafe("关联成功");
                        pageNo = 0;
                        getRecordList();
                    } else {
                        MUtils.endnet();
                        ToastUtils.showShortSafe(response.getMsg());
                    }
                }, e -> {
                    MUtils.endnet();
                    ToastUtils.showShortSafe(e.getMessage());
                }, () -> {
                    MUtils.endnet();
                }));
    }

    /**
     * 判断记录是否能够编辑
     *
     * @param position 下标
     * @param toastStr 提示语
     * @return true为可以编辑或删除，false为不能
     */
    public boolean canEditOrDelete(int position, String toastStr) {
        QualityRecord data = recordData.get(position);
        // The graduation archive link is checked first. A graduation status of 2 or 4 blocks the
        // action. Otherwise the term check runs and sets isLinkDocument again from the term link
        // alone. For example, a graduation link with status 1 and no term link ends with
        // isLinkDocument false and returns true.
        if (!TextUtils.isEmpty(data.graduation_studentfile_extinfo_id)) {

            isLinkDocument = true;
            if (data.graduation_stufile_status == 2 || data.graduation_stufile_status == 4) {
                if (mContext != null) {
                    ToastUtils.showShortSafe(toastStr);
                }
                return false;
            }
            return isRelatedToTermFile(data, toastStr);
        } else {
            isLinkDocument = false;
            return isRelatedToTermFile(data, toastStr);
        }
    }


    @Override
    public void onAddToGraduationDocument(int position) {//加入总档
        // Allowed only while the cached status is 1 or 3. The record goes to the graduation
        // archive id taken from the last list response, and the position is used directly as an
        // index.
        if (current_document_status != 1 && current_document_status != 3) {
            if (mContext != null) {
                ToastUtils.showShortSafe("档案已提交或已审核通过，不能添加");
            }
        } else {
            addRecordDocument(graduation_document_id, recordData.get(position).type, recordData.get(position).xtype, (recordData.get(position).daily_record_id + ""));
        }
    }

    @Override
    public void onAddToTermDocument(int position) {
        // Uses the same status gate as the graduation version, but sends the term archive id from
        // the document details.
        if (current_document_status != 1 && current_document_status != 3) {
            if (mContext != null) {
                ToastUtils.showShortSafe("档案已提交或已审核通过，不能添加");
            }
        } else {
            addRecordDocument(current_student_file_id, recordData.get(position).type, recordData.get(position).xtype, (recordData.get(position).daily_record_id + ""));
        }
    }

    @Override
    public void onRemoveFromGraduationDocument(int position) {
        // Removal goes by the record's graduation extinfo id and needs the same cached status of 1
        // or 3.
        if (current_document_status != 1 && current_document_status != 3) {
            if (mContext != null) {
                ToastUtils.showShortSafe("档案已提交或已审核通过，不能删除");
            }
        } else {
            removeRecordDocument(recordData.get(position).graduation_studentfile_extinfo_id);
        }
    }

    @Override
    public void onRemoveFromTermDocument(int position) {
        // Removal goes by the record's term extinfo id, under the same status gate.
        if (current_document_status != 1 && current_document_status != 3) {
            if (mContext != null) {
                ToastUtils.showShortSafe("档案已提交或已审核通过，不能删除");
            }
        } else {
            removeRecordDocument(recordData.get(position).terminal_studentfile_extinfo_id);
        }
    }


    public void sendComment(int position, String reply) {
        // An empty reply only shows the prompt again. On success, the returned discussion is added
        // to the record's comments, and the list is created first if it is null.
        if (!TextUtils.isEmpty(reply)) {
            RecordNet.sendComment(recordData.get(position).daily_record_id + "", reply).subscribe(response -> {
                if (response.responseStatus.resultcode == 0) {

                    if (recordData.get(position).commentsList == null) {
                        recordData.get(position).commentsList = new ArrayList<>();
                    }
                    recordData.get(position).commentsList.add(response.synth_discussion);
                    recordAdapter.notifyDataSetChanged();

                } else {
                    if (mContext != null) {
                        ToastUtils.showShortSafe(response.responseStatus.msg);
                    }
                }
            }, e -> {
                if (mContext != null) {
                    ToastUtils.showShortSafe(e.getMessage());
                }
            });


        } else {
            if (mContext != null) {
                ToastUtils.showShortSafe("请输入评论");
            }
        }
    }

    /**
     * 是否在建立总档期间
     */
    public boolean isInGraduationDocumentEditTime() {
        // True only when compare_date returns 1 for the cached "graduatefile_edit_begintime"
        // against the server time, and the student file type is 2.
        int now_compare_start_time = QualityDocumentFragment.compare_date(CacheConfig.getMemberName("graduatefile_edit_begintime"), systemTime);
        if (now_compare_start_time == 1 && current_student_file_type == 2
                ) {
            return true;
        }
        return false;
    }

    @OnClick({R.id.layout_circle, R.id.layout_time, R.id.layout_record, R.id.addQualityRecord})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The scope menu is anchored to its label and the other two menus to their layouts.
        // changeMenuState shows or hides each one.
        if (id == R.id.layout_circle) {
            changeMenuState(chooseCircleMenu, mTvCircle);
        } else if (id == R.id.layout_time) {
            changeMenuState(chooseTermMenu, mLayoutTime);
        } else if (id == R.id.layout_record) {
            changeMenuState(chooseTypeMenu, mLayoutRecord);
        } else if (id == R.id.addQualityRecord) {
            // Opens the record list for upload with the current child, the school and the current
            // term filters, using REQUEST_CODE_ADD_RECORD.
            ARouter.getInstance().build("/qualitygrowth/activity/upload_daily_or_activities_record_list")
                    .withString("user_id", MyApplication.getCurrentChild().getUser_id())
                    .withString("school_id", MyApplication.getCurrentChild().getSchool_id())
                    .withString("year", year)
                    .withString("term_id", term_id)
                    .navigation(getActivity(), REQUEST_CODE_ADD_RECORD);
        }
    }

    private void changeMenuState(ActionTopMenu menu, View view) {
        // Toggles the menu: an open menu closes and unmarks its anchor, and a closed one marks the
        // anchor and opens below it.
        if (menu.isShown()) {
            menu.dimiss();
            view.setSelected(false);
        } else {
            view.setSelected(true);
            menu.showAsDown(view);
        }
    }

    @Override
    public void checkChange(int position, boolean check) {
        // The shown menu decides how the position is read. Scope index 0 means "mine". A term
        // entry with year and term_id both -1 clears both filters. A type entry gives its
        // constant_id. Every change reloads from page 0.
        if (chooseCircleMenu.isShown()) {
            if (position == 0) {
                class_id = "";
            } else {
                class_id = MyApplication.getCurrentChild().getClass_id();
            }
            mTvCircle.setText(chooseCircleMenu.getDatas().get(position).getName());
            chooseCircleMenu.dimiss();
        } else if (chooseTermMenu.isShown()) {
            QualityYearTerm item = chooseTermMenu.getDatas().get(position);
            if (item.year == -1 && item.term_id == -1) {
                year = "";
                term_id = "";
            } else {
                year = item.year + "";
                term_id = item.term_id + "";
            }
            mTvTime.setText(item.getName());
            chooseTermMenu.dimiss();
        } else if (chooseTypeMenu.isShown()) {
            Common item = chooseTypeMenu.getDatas().get(position);
            type = item.constant_id;
            mTvRecord.setText(item.getName());
            chooseTypeMenu.dimiss();
        }
        refreshRecordData();
    }

    public String getTerm_id() {
        return term_id;
    }

    public String getYear() {
        return year;
    }

    @Override
    public void clickUploadFailHintComplete(int link_id) {
        // Drops the hint for this link id. Each record with the same link id then opens in the
        // detail screen with isFailedHint set, and record_id is added only when that link id is 0.
        for (int i = 0; i < recordAdapter.getUploadFailHintList().size(); i++) {
            if (recordAdapter.getUploadFailHintList().get(i).getLink_id() == link_id) {
                recordAdapter.removeUploadFailHint(i);
            }
        }
        for (int j = 0; j < recordData.size(); j++) {
            if (recordData.get(j).link_id == link_id) {
                Postcard postcard = ARouter.getInstance().build("/mine/activity/recorddetail");
                if (recordData.get(j).link_id == 0) {
                    postcard.withInt("record_id", recordData.get(j).daily_record_id);
                }
                postcard.withInt("record_type", record_type);
                postcard.withSerializable("record", recordData.get(j));
                postcard.withInt("position", j);
                postcard.withString("year", year);
                postcard.withString("term", term_id);
                postcard.withBoolean("isFailedHint", true);
                LogisticsCenter.completion(postcard);
                Intent intent = new Intent(getContext(), postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                startActivityForResult(intent, REQUEST_CODE_PARENT_REFERSH_RECORD);
            }
        }
    }

    @Override
    public void recordUploadFail(int link_id) {
        // Resets the record to uploadStatus 1 in the stored JSON and in the list, and removes its
        // hint. Status 1 is the state for which addLocalData starts a background job.
        SharedPreferences sp = getContext().getSharedPreferences("UploadQualityRecord", Context.MODE_PRIVATE);
        String QualityRecordJson = sp.getString("QualityRecordList", "");
        if (!TextUtils.isEmpty(QualityRecordJson)) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<QualityRecord>>() {
            }.getType();
            mList.clear();
            mList = gson.fromJson(QualityRecordJson, type);
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).link_id == link_id) {
                    mList.get(i).uploadStatus = 1;
                }

            }
            sp.edit().putString("QualityRecordList", gson.toJson(mList)).apply();

        }
        for (int i = 0; i < recordData.size(); i++) {
            if (recordData.get(i).link_id == link_id) {
                recordData.get(i).uploadStatus = 1;
            }
        }
        for (int i = 0; i < recordAdapter.getUploadFailHintList().size(); i++) {
            if (recordAdapter.getUploadFailHintList().get(i).getLink_id() == link_id) {
                recordAdapter.removeUploadFailHint(i);
            }
        }
    }

    public void sendCommentOthers(int position, int parent_disscussion_id, String reply) {
        // An empty reply is ignored without a message. Otherwise this works like sendComment, but
        // sends the parent discussion id so the server treats the comment as a reply.
        if (TextUtils.isEmpty(reply)) {
            return;
        }
        RecordNet.replyComment(recordData.get(position).daily_record_id + "", reply, parent_disscussion_id + "")
                .subscribe(response -> {
                    if (response.responseStatus.resultcode == 0) {
                        if (recordData.get(position).commentsList == null) {
                            recordData.get(position).commentsList = new ArrayList<>();
                        }
                        recordData.get(position).commentsList.add(response.synth_discussion);
                        recordAdapter.notifyDataSetChanged();
                    } else {
                        if (mContext != null) {
                            ToastUtils.showShortSafe(response.responseStatus.msg);
                        }
                    }
                }, e -> {
                    if (mContext != null) {
                        ToastUtils.showShortSafe(e.getMessage());
                    }
                });

    }

    /**
     * Shared handler for both add and remove archive calls. Return code 0 shows a toast and
     * reloads from page 0, other codes show the server message, and a null response is ignored.
     */
    private Action1<String> mDocumentAction = new Action1<String>() {
        @Override
        public void call(String response) {
            if (response != null) {
                if (JsonUtil.getReturnCode(response) == 0) {
                    if (mContext != null) {
                        ToastUtils.showShortSafe("操作成功");
                    }
                    refreshRecordData();
                } else {
                    //失败
                    Toast.makeText(mContext, JsonUtil.getReturnMsg(response), Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * 档案中添加记录
     *
     * @param student_file_id 档案id
     * @param type            类型id
     * @param xtype           子类id
     */
    private void addRecordDocument(String student_file_id, String type, String xtype, String new_daily_record_id) {
        // The arguments are sent as a null first value, then the archive id, xtype, type and
        // record id, in that order.
        MUtils.startnet(mContext);
        Observable<String> addRecord = ArchivesNet.addOrRemoveDocument(null, student_file_id,
                xtype, type, new_daily_record_id);
        subscribeNet(addRecord, mDocumentAction);
    }

    /**
     * 档案中删除记录
     *
     * @param extra_id 记录外链id
     */
    private void removeRecordDocument(String extra_id) {
        MUtils.startnet(mContext);
        subscribeNet(ArchivesNet.removeDocumentRecord(extra_id), mDocumentAction);
    }

    /**
     * 学年学期选择项
     */
    private boolean parseTermYear(String response, boolean noError) {
        // Caches if_graduation, builds one menu entry per termFileList item, and returns false
        // when the return code is not 0. A JSON error returns the noError value passed in. An
        // empty array leaves the earlier entries and filters unchanged.
        if (JsonUtil.getReturnCode(response) == 0) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int if_graduation = jsonObject.optInt("if_graduation");
                int current_year = jsonObject.optInt("year");
                int current_term_id = jsonObject.optInt("term_id");
                CacheConfig.setMemberName("if_graduation", if_graduation + "");
                JSONArray jsonArray = jsonObject.optJSONArray("termFileList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    qualityYearTerms.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        QualityYearTerm DTO = new QualityYearTerm();
                        JSONObject jsonObjectItem = jsonArray.optJSONObject(i);
                        DTO.year = jsonObjectItem.optInt("year");
                        DTO.term_id = jsonObjectItem.optInt("term_id");

                        // term_name is chosen by comparing the term id with one fixed value, and
                        // every other id gets the second name.
                        if ((DTO.term_id + "").equals("101000")) {
                            DTO.term_name = "上学期";
                        } else {
                            DTO.term_name = "下学期";
                        }
                        if (DTO.year == current_year && DTO.term_id == current_term_id) {
                            year = DTO.year + "";
                            this.term_id = DTO.term_id + "";
                            mTvTime.setText(DTO.getName());
                        }
                        qualityYearTerms.add(DTO);
                    }
                    // The entry with year and term_id -1 is put first and checked, and the year
                    // and term filters are cleared, so the first list request has no term filter.
                    QualityYearTerm dto = new QualityYearTerm();
                    dto.year = -1;
                    dto.term_id = -1;
                    dto.setChecked(true);
                    mTvTime.setText(dto.getName());
                    year = "";
                    this.term_id = "";
                    qualityYearTerms.add(0, dto);

                }

                chooseTermMenu.setDatas(qualityYearTerms);
            } catch (JSONException e) {
                e.printStackTrace();
                return noError;
            }
        } else {
            if (mContext != null) {
                ToastUtils.showShortSafe(JsonUtil.getReturnMsg(response));
            }
            return false;
        }
        return noError;
    }

    /**
     * 获取所需要的信息
     */
    private void getDocumentDetails() {
        MUtils.startnet(mContext);
        // zip waits for all three requests and combines their results once. Any of them failing
        // sends control to the error handler instead of the combiner.
        Observable.zip(ArchivesNet.getTermDocumentDetailShaoYang("209006",
                MyApplication.getUserId_2(), currentChildId, term_id, year, 0, null),
                RecordNet.getYear(currentChildId),
                AppNet.getSystemTime(),
                (response, years, systemTime) -> {
                    boolean noError = false;
                    current_student_file_id = response.getStudentfile_id() + "";
                    current_student_file_type = response.getStudentfile_type();
                    if (response.getResponseStatus().resultcode == 0) {
                        CacheConfig.setMemberName("quality_document_status", response.getStatus() + "");
                        noError = true;
                        recordAdapter.setQuality_document_status(response.getStatus());

                    } else {
                        if (mContext != null) {
                            ToastUtils.showShortSafe(response.getResponseStatus().msg);
                        }
                    }
                    // noError is passed through parseTermYear, so a failure in either the archive
                    // details or the term list stops the first list load.
                    noError = parseTermYear(years, noError);

                    this.systemTime = systemTime;
                    // With no server time, the combiner returns false, so getRecordList does not
                    // run and the edit window check never compares against a missing time.
                    if (TextUtils.isEmpty(this.systemTime)) {
                        if (mContext != null) {
                            ToastUtils.showShortSafe(response.getResponseStatus().msg);
                        }
                        return false;
                    }
                    return noError;
                })
                .subscribe((noError) -> {
                    // This is the only path that loads the list on first display. A combined
                    // result of false stops after ending the loading indicator.
                    MUtils.endnet();
                    if (noError) {
                        getRecordList();
                    }
                }, e -> {
                    e.printStackTrace();
                    if (mContext != null) {
                        ToastUtils.showShortSafe(e.getMessage());
                    }
                    MUtils.endnet();
                    // On failure this shows the stored local records that belong to the current
                    // viewer, using the same per-user filtering as addLocalData.
                    SharedPreferences sp = getContext().getSharedPreferences("UploadQualityRecord", Context.MODE_PRIVATE);
                    String QualityRecordJson = sp.getString("QualityRecordList", "");
                    if (!TextUtils.isEmpty(QualityRecordJson)) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<QualityRecord>>() {
                        }.getType();
                        mList.clear();
                        mList = gson.fromJson(QualityRecordJson, type);
                        for (int i = 0; i < mList.size(); i++) {
                            if (isLocalRecordOfViewer(mList.get(i))) {
                                recordData.add(mList.get(i));
                            }
                        }
                        recordList.stopLoad();
                        recordAdapter.notifyDataSetChanged();
                    }
                });
    }


    private boolean isLocalRecordOfViewer(QualityRecord record) {
        // A record with no link type or no link id never counts. Otherwise the viewer's
        // user_type_id picks the rule: the record must carry that same type and be linked either
        // to the current child or to the viewer's own user id.
        if (TextUtils.isEmpty(record.link_user_type) || record.link_user_id == null) {
            return false;
        }
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            return record.link_user_type.equals("600005") && MyApplication.getCurrentChild() != null
                    && record.link_user_id.equals(MyApplication.getCurrentChild().getUser_id());
        }
        return MyApplication.getUserInfo().getUser_type_id().equals("600003") && record.link_user_type.equals("600003")
                && record.link_user_id.equals(MyApplication.getUserInfo().getUser_id());
    }

    /**
     * Posts the record id and the type flag to "synth/addOrRemoveSupport.json" on a background
     * thread, and shows a buffer dialog until the result comes back.
     */
    class SupplyRecord extends AsyncTask<String, String, String> {
        BufferDialog dialog;

        public SupplyRecord() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(mContext, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection con = new HttpConnection();
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", params[0]);
            // The current child and the user info are read from the background thread. Only the
            // record id is resolved beforehand, on the main thread.
            map.put("user_id", MyApplication.getCurrentChild().getUser_id());
            map.put("user_type_id", MyApplication.getUserInfo().getUser_type_id());
            // params[1] is the record id, read on the main thread in supplyRecord.
            map.put("daily_record_id", params[1]);
            String postValue = JsonUtil.toJson(map);
            return con.taskPost(getActivity(), URLConfig.HOME_URL1,
                    "synth/addOrRemoveSupport.json", postValue, CacheConfig
                            .getUserId());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // A null result only dismisses the dialog. Return code 0 reads user_name, 110000 shows
            // the connection message, and any other code shows the load-failed message.
            if (result != null) {
                int code = JsonUtil.getReturnCode(result);
                if (code == 0) {
                    JSONObject jsonObject = null;
                    String name = "";
                    try {
                        jsonObject = new JSONObject(result);
                        name = jsonObject.optString("user_name");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (code == 110000) {
                    Toast.makeText(mContext, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG)
                            .show();
                } else {//不能加载数据
                    Toast.makeText(mContext, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUploadRecordEvent(RecordEvent event) {//上传记录结果事件
        for (int i = 0; i < event.getRecordEvents().size(); i++) {
            AddRecordEvent addRecordEvent = event.getRecordEvents().get(i);
            // On failure, the stored record gets uploadStatus 2, a notification is shown, and
            // addLocalData(true) rebuilds the local rows and fail hints from storage.
            if (!addRecordEvent.isSuc()) {
                //上传失败 标记本地记录为失败状态
                SharedPreferences sp = getContext().getSharedPreferences("UploadQualityRecord", Context.MODE_PRIVATE);
                String QualityRecordJson = sp.getString("QualityRecordList", "");
                if (!TextUtils.isEmpty(QualityRecordJson)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<QualityRecord>>() {
                    }.getType();
                    mList.clear();
                    mList = gson.fromJson(QualityRecordJson, type);
                    for (int j = 0; j < mList.size(); j++) {
                        if (mList.get(j).link_id == addRecordEvent.getLink_id()) {
                            mList.get(j).uploadStatus = 2;
                        }
                    }
                    String newQualityRecordJson = new Gson().toJson(mList);
                    sp.edit().putString("QualityRecordList", newQualityRecordJson).apply();
                }
                final NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_logo));
                builder.setSmallIcon(R.drawable.app_logo);
                builder.setContentTitle("综合素质评价");
                builder.setContentText("你有一条日常记录上传失败，请重新上传");
                builder.setAutoCancel(true);
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
                NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null) {
                    // The link id is used as the notification id, so a second failure of the same
                    // record replaces its earlier notification.
                    nm.notify(addRecordEvent.getLink_id(), builder.build());
                } //上传失败
                addLocalData(true);


            } else {//上传成功 移除本地失败的数据 重新调用接口
                // On success, the stored copy is removed and the list reloads from page 0, but
                // only when stored JSON exists. The radar data reload event is posted in every
                // case.
                SharedPreferences sp = getContext().getSharedPreferences("UploadQualityRecord", Context.MODE_PRIVATE);
                String QualityRecordJson = sp.getString("QualityRecordList", "");
                if (!TextUtils.isEmpty(QualityRecordJson)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<QualityRecord>>() {
                    }.getType();
                    mList.clear();
                    mList = gson.fromJson(QualityRecordJson, type);
                    for (int j = 0; j < mList.size(); j++) {
                        if (mList.get(j).link_id == addRecordEvent.getLink_id()) {
                            mList.remove(j);
                            String newQualityRecordJson = new Gson().toJson(mList);
                            sp.edit().putString("QualityRecordList", newQualityRecordJson).apply();
                        }
                    }
                    pageNo = 0;
                    getRecordList();

                }
                EventBus.getDefault().post(new ReloadRadarDataEvent(true));

            }
        }
        // The handled results are cleared and the sticky event is removed, so registering again
        // does not replay them.
        event.recordEvents.clear();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getReUploadEvent(ReUploadEvent event) {
        for (int i = 0; i < recordAdapter.getUploadFailHintList().size(); i++) {
            if (recordAdapter.getUploadFailHintList().get(i).getLink_id() == event.link_id) {
                recordAdapter.getUploadFailHintList().remove(i);
            }
        }
        for (int i = 0; i < recordData.size(); i++) {
            if (recordData.get(i).link_id == event.link_id) {
                recordData.get(i).uploadStatus = 1;
            }
        }

        recordAdapter.notifyDataSetChanged();

    }

    public void getViolationRecordCount() {
        // Asks for the viewer's count with status 3 for the current year and term. A total above 0
        // sets the flag, and the dot is shown only when record_type is 0.
        addSub(RecordNet.getViolationRecordCount(MyApplication.getUserId_2(), 3, year, term_id).subscribe(bean -> {
            if (bean.responseStatus.resultcode == 0) {
                isShowRedDot = bean.total > 0;
                mRedDot.setVisibility(isShowRedDot && record_type == 0 ? View.VISIBLE : View.GONE);
            } else {
                ToastUtils.showShortSafe(bean.responseStatus.msg);
            }
        }, (e) -> {
            if (mContext != null) {
                MUtils.endnet();
            }
            ToastUtils.showShortSafe(e.getMessage());
        }, () -> {
            if (mContext != null) {
                MUtils.endnet();
            }
        }));
    }


    public View getEmptyView(View view, String hintValue) {
        // Builds an empty view that holds its own list with one hint entry. Pulling to refresh on
        // it calls this fragment's onRefresh, and loading more stays off.
        View emptyView = View.inflate(view.getContext(), com.velrono.module.basic.R.layout.layout_xr_list_no_data, null);
        List<RecordNoDataEntity> noDataEntityList = new ArrayList<>();
        RecordNoDataAdapter recordNoDataAdapter = new RecordNoDataAdapter(noDataEntityList);
        noDataList = emptyView.findViewById(com.velrono.module.basic.R.id.list_no_data);
        if (emptyView.getContext() != null)
            noDataList.setLayoutManager(new LinearLayoutManager(emptyView.getContext(),
                    RecyclerView.VERTICAL, false));
        noDataList.setAdapter(recordNoDataAdapter);
        noDataList.setLoadingMoreEnabled(false);
        noDataList.setPullRefreshEnabled(true);
        noDataList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ParentChildRecordListFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore() {
            }
        });
        noDataEntityList.add(new RecordNoDataEntity(hintValue));
        recordNoDataAdapter.notifyItemChanged(1);
        // For list views, the empty view is added to the list's parent and fills it, so the list
        // must already have a ViewGroup parent.
        if (view instanceof AbsListView || view instanceof XRecyclerView) {
            ViewGroup.LayoutParams p2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.addView(emptyView, p2);
        }
        return emptyView;
    }


    /**
     * 删除日常记录
     */
    @SuppressLint("StaticFieldLeak")
    class DeleteRecordRequest extends AsyncTask<String, String, String> {

        BufferDialog dialog;
        /**
         * Unlike SupplyRecord, the constructor is implicit. It is created in onActivityResult and
         * onDelete, both of which set clickPosition just before.
         */
        String recordId = recordData.get(clickPosition).daily_record_id + "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(mContext, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection con = new HttpConnection();
            Map<String, String> map = new HashMap<>();
            // The record id was looked up at clickPosition, already adjusted for hint rows, on the
            // main thread when the task was created.
            map.put("daily_record_id", recordId);
            String postValue = JsonUtil.toJson(map);
            // Posts to "synth/deleteStuDailyRecord.json" and sends the logged-in user's id instead
            // of the cached id that SupplyRecord uses.
            return con.taskPost(mContext, URLConfig.HOME_URL1,
                    "synth/deleteStuDailyRecord.json", postValue, MyApplication.getUserInfo()
                            .getUser_id());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // Code 0 removes the row and switches between the list and the no-record layout by
            // size. Failures remove the row only when it has a local link id. A non-null result
            // then refreshes the violation count.
            if (result != null) {
                int code = JsonUtil.getReturnCode(result);
                if (code == 0) {
                    recordData.remove(clickPosition);
                    recordAdapter.notifyDataSetChanged();
                    if (recordData.size() == 0) {
                        recordList.setVisibility(View.GONE);
                        view.findViewById(R.id.layout_no_daily_record).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.list_remind_text)).setText("暂无日常记录");
                    } else {
                        recordList.setVisibility(View.VISIBLE);
                        view.findViewById(R.id.layout_no_daily_record).setVisibility(View.GONE);

                    }
                } else if (code == 110000) {
                    if (recordData.get(clickPosition).link_id != 0) {
                        recordData.remove(clickPosition);
                        recordAdapter.notifyDataSetChanged();
                    }
                    Toast.makeText(mContext, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    if (recordData.get(clickPosition).link_id != 0) {
                        recordData.remove(clickPosition);
                        recordAdapter.notifyDataSetChanged();
                    }
                    Toast.makeText(mContext, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
                getViolationRecordCount();
            }
        }
    }
}

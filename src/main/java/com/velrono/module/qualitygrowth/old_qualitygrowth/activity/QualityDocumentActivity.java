/*
 * Lists the daily records filed under one key indicator of a student archive and lets the user
 * select, create, edit, delete or report them. onCreate reads every launch extra into fields, then
 * initView wires the header and saves a per-user guide flag, and initData builds the adapter over
 * the shared recordData list and starts both the server-time fetch and the record load.
 * getDocumentDetails refills recordData and re-decides whether the header option icon is shown. A
 * row's option tap stores its index in position, and the edit and delete buttons of the bottom
 * panel then act on that stored index, so recordOptionClick must run before either of them.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velrono.module.basic.old.ArchivesNet;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.GsonHelper;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.RecordItemView;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.quality.NotUploadList;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.old.quality.report.ReportActivity;
import com.velrono.module.basic.old.quality.report.ReportDetailsActivity;
import com.velrono.module.basic.utils.SPUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.common.FirstEnterArchivesEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.QualityRecordAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.DocumentOptionDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日常记录文档列表
 */
public class QualityDocumentActivity extends OldBaseActivity implements View.OnClickListener, DocumentOptionDialog.DocumentOptionDialogCallback, RecordItemView.RecordOptionListener {
    protected static final String TAG = QualityDocumentActivity.class.getSimpleName();
    /**
     * Request codes passed to startActivityForResult; onActivityResult only reacts to the edit and
     * refresh codes, so the add and create codes lead to no reload there and the list is reloaded
     * by onRestart instead.
     */
    public final int REQUEST_CODE_ADD_RECORD_TO_DOCUMENT = 10001;
    public final int REQUEST_CODE_CREATE_RECORD_TO_DOCUMENT = 10002;
    private final int REQUEST_CODE_EDIT_RECORD = 10003;
    private final int REQUEST_REFRESH = 10004;
    /**
     * Upper bound on records in this category, checked before selecting or creating; with
     * Integer.MAX_VALUE a list size can never reach it, and record_left becomes Integer.MAX_VALUE
     * minus the current count.
     */
    private final int RECORD_MAX_COUNT = Integer.MAX_VALUE;
    private final int pageNo = 0;//页数
    private final int numPerPage = 8;//每页条数
    private int is_report = 1; //是否有举报
    private String class_teacher_id = "";
    private String recordType;//视图
    private String title;
    private int studentfile_id;
    private int term_id;//学期
    private int year;
    /**
     * Index into recordData of the row whose option icon was tapped last, written by
     * recordOptionClick and read by the edit and delete actions.
     */
    private int position;
    private boolean isGraduation;
    private ListView documentList;
    private QualityRecordAdapter adapter;
    private List<QualityRecord> recordData;
    private CacheConfig cache;
    private String systemTime;
    private RelativeLayout main_content;
    private ImageView topTerm;
    private LinearLayout report_novice_guide_layout;
    private String sort_identification;
    private String userId;
    /**
     * Display name of the last record loaded by getDocumentDetails, passed as full_name when a new
     * record is created; it stays null until a load returns at least one record.
     */
    private String userName;
    private int rating_type;//评级
    private String xtype;//关键指标ID
    private int synth_type_id;//综合素质ID
    private int synth_type_score_id;//综合素质评分项id
    //可编辑
    private boolean editable;
    // 上传者类型
    private int uploader_type;
    // 档案状态
    private int mDocumentStatus = 0;
    // 举报类型
    private int mReportType;

    /**
     * Reads every launch extra before the views and data are set up, because initView and initData
     * branch on uploader_type, mDocumentStatus, editable and class_teacher_id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_document_list);
        is_report = getIntent().getIntExtra("is_report", 1);
        isGraduation = getIntent().getBooleanExtra("isGraduation", false);
        recordType = getIntent().getStringExtra("recordType");
        title = getIntent().getStringExtra("title");
        term_id = getIntent().getIntExtra("mterm_id", 0);
        year = getIntent().getIntExtra("myear", 0);
        xtype = getIntent().getStringExtra("xtype");
        studentfile_id = getIntent().getIntExtra("studentfile_id", 0);
        // Missing extras fall back to defaults: editable to true, the numeric ids to 0 and
        // is_report to 1, while the string extras become null.
        editable = getIntent().getBooleanExtra("editable", true);
        systemTime = getIntent().getStringExtra("systemTime");
        sort_identification = getIntent().getStringExtra("sort_identification");
        userId = getIntent().getStringExtra("userId");
        rating_type = getIntent().getIntExtra("rating_type", 0);
        synth_type_id = getIntent().getIntExtra("synth_type_id", 0);
        synth_type_score_id = getIntent().getIntExtra("synth_type_score_id", 0);
        uploader_type = getIntent().getIntExtra("uploader_type", 0);
        class_teacher_id = getIntent().getStringExtra("class_teacher_id");
        mDocumentStatus = getIntent().getIntExtra("document_status", 0);
        initView();
        initData();
    }

    /**
     * Sets the title, hooks up click handlers, decides whether the header option icon is shown
     * from the user type and uploader_type, and records in shared preferences that the add-record
     * guide applies to this user.
     */
    @Override
    public void initView() {
        documentList = (ListView) findViewById(R.id.list_quality_document);
        main_content = (RelativeLayout) findViewById(R.id.main_content);
        report_novice_guide_layout = (LinearLayout) findViewById(R.id.report_novice_guide_layout);
        ((TextView) findViewById(R.id.top_text)).setText(this.title);
        findViewById(R.id.tv_document_record_delete).setOnClickListener(this);
        findViewById(R.id.tv_document_record_cancel).setOnClickListener(this);
        findViewById(R.id.rl_document_record_option).setOnClickListener(this);
        findViewById(R.id.tv_document_record_eidt).setOnClickListener(this);
        findViewById(R.id.top_back).setOnClickListener(this);
        topTerm = (ImageView) findViewById(R.id.img_top_term);
        // Visibility depends on the user type id: for 600003 the uploader_type values 1, 3, 5 and
        // 7 show the icon, and for 600005 the values 1, 3 and 7 show it; any other user type hides
        // it. The same rules are repeated after each load in getDocumentDetails.
        if (MyApplication.getUserInfo().getUser_type_id().equals("600003")) {
            if ((1 == uploader_type) || (3 == uploader_type) || (5 == uploader_type) || (7 == uploader_type)) {
                topTerm.setVisibility(View.VISIBLE);
                topTerm.setOnClickListener(this);
            } else {
                topTerm.setVisibility(View.GONE);
            }
        } else if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            if ((1 == uploader_type) || (3 == uploader_type) || (7 == uploader_type)) {
                topTerm.setVisibility(View.VISIBLE);
                topTerm.setOnClickListener(this);
            } else {
                topTerm.setVisibility(View.GONE);
            }
        } else if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
            // For 600004 the allowed uploader_type set depends on whether the current user is the
            // class teacher (2, 3, 6, 7) or not (4, 5, 6, 7), and in both cases mDocumentStatus
            // must be 0, 1 or 2. For example, a non-class-teacher with uploader_type 5 and status
            // 1 sees the icon, but with status 3 it is hidden.
            if (class_teacher_id.equals(MyApplication.getUserId_2())) {
                if ((2 == uploader_type) || (3 == uploader_type) || (6 == uploader_type) || (7 == uploader_type)) {
                    if ((0 == mDocumentStatus) || (1 == mDocumentStatus) || (2 == mDocumentStatus)) {
                        topTerm.setVisibility(View.VISIBLE);
                        topTerm.setOnClickListener(this);
                    } else {
                        topTerm.setVisibility(View.GONE);
                    }
                } else {
                    topTerm.setVisibility(View.GONE);
                }
            } else {
                if ((4 == uploader_type) || (5 == uploader_type) || (6 == uploader_type) || (7 == uploader_type)) {
                    if ((0 == mDocumentStatus) || (1 == mDocumentStatus) || (2 == mDocumentStatus)) {
                        topTerm.setVisibility(View.VISIBLE);
                        topTerm.setOnClickListener(this);
                    } else {
                        topTerm.setVisibility(View.GONE);
                    }
                } else {
                    topTerm.setVisibility(View.GONE);
                }
            }
        } else {
            topTerm.setVisibility(View.GONE);
        }
        // The guide flag is only written when the list is editable; it is stored as JSON under the
        // key NewFirstEnterArchives, holding one entry per user id.
        if (editable) {
            if (!StringUtils.isTrimEmpty(SPUtils.getInstance().getString("NewFirstEnterArchives", ""))) {
                int userIndex = -1;
                boolean isShowGuide = true;
                FirstEnterArchivesEntity archivesEntity = GsonHelper.fromJson(SPUtils.getInstance().getString("NewFirstEnterArchives", ""), FirstEnterArchivesEntity.class);
                // Scans every stored entry; userIndex ends up as the last entry whose user id
                // matches, and isShowGuide turns false if any matching entry already has the guide
                // flag set, so nothing is rewritten for that user.
                for (int i = 0; i < archivesEntity.getFirstEnterList().size(); i++) {
                    if (MyApplication.getUserInfo().getUser_id().equals(archivesEntity.getFirstEnterList().get(i).getUserId())) {
                        if (archivesEntity.getFirstEnterList().get(i).isShowAddArchivesRecordGuide()) {
                            isShowGuide = false;
                            userIndex = i;
                        } else {
                            userIndex = i;
                        }
                    }
                }
                // A matching entry without the flag gets it set, and an unknown user gets a new
                // entry with both flags true; the whole list is then serialized back over the old
                // preference value.
                if (isShowGuide) {
                    if (userIndex != -1) {
                        archivesEntity.getFirstEnterList().get(userIndex).setShowAddArchivesRecordGuide(true);
                    } else {
                        FirstEnterArchivesEntity.UserFirstEnterEntity userFirstEnterEntity = new FirstEnterArchivesEntity
                                .UserFirstEnterEntity(MyApplication.getUserInfo().getUser_id(),
                                true, true);
                        archivesEntity.getFirstEnterList().add(userFirstEnterEntity);
                    }
                    String listArchives = GsonHelper.toJson(archivesEntity);
                    SPUtils.getInstance().put("NewFirstEnterArchives", listArchives);
                }
            } else {
                // With no stored value yet, a new list is created holding only this user, keyed by
                // getUserId_2 rather than the getUser_id value used in the lookup branch above.
                FirstEnterArchivesEntity.UserFirstEnterEntity userFirstEnterEntity = new FirstEnterArchivesEntity
                        .UserFirstEnterEntity(MyApplication.getUserId_2(), true, true);
                List<FirstEnterArchivesEntity.UserFirstEnterEntity> userFirstEnterEntityList = new ArrayList<>();
                userFirstEnterEntityList.add(userFirstEnterEntity);
                FirstEnterArchivesEntity archivesEntity = new FirstEnterArchivesEntity(userFirstEnterEntityList);
                String listArchives = GsonHelper.toJson(archivesEntity);
                SPUtils.getInstance().put("NewFirstEnterArchives", listArchives);
            }
        }
    }

    /**
     * Must run after initView because it calls setAdapter on documentList and may hide topTerm;
     * the adapter is attached before getDocumentDetails starts so the load callback can notify it.
     */
    public void initData() {
        cache = new CacheConfig(this);

        recordData = new ArrayList<>();
        adapter = new QualityRecordAdapter(this, recordData);
        adapter.setShowUploadEvidenceMaterialType(true);
        // Report controls stay hidden when is_report is 0 or the user type is 600004; otherwise
        // they are shown only when the archive's userId differs from the current user, so users
        // cannot report their own records.
        if (is_report == 0) {
            adapter.setShowReport(false);
        } else {
            if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                adapter.setShowReport(false);
            } else {
                adapter.setShowReport(!userId.equals(MyApplication.getUserId_2()));
            }
        }
        adapter.setRatingType(rating_type);
        adapter.setIsShowCommentAndSupply(false);
        adapter.setRecordOptionListener(this);
        documentList.setAdapter(adapter);
        // For 600004 the per-row option icon depends only on mDocumentStatus being 2; for other
        // user types it follows editable, and a read-only list also hides the header icon.
        if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
            if (mDocumentStatus == 2) {
                adapter.setShowOptionImg(true);
            } else {
                adapter.setShowOptionImg(false);
            }
        } else {
            if (editable) {
                adapter.setShowOptionImg(true);
            } else {
                topTerm.setVisibility(View.GONE);
                adapter.setShowOptionImg(false);
            }
        }
        // The server time is fetched in the background and overwrites the systemTime taken from
        // the launch extras once it arrives; the record load starts right away, without waiting
        // for it.
        new GetSystemTime().execute();

        getDocumentDetails();
    }

    /**
     * Reloads the records each time the screen comes back after being stopped, which covers
     * returning from the add and create screens whose results onActivityResult ignores.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getDocumentDetails();
    }

    /**
     * 列表空、非空显示不同布局
     */
    public void showListViewNoDataBgJudgement() {
        // Called after every change to recordData, so the empty image and text appear as soon as
        // the last record is deleted.
        if (recordData.size() == 0) {
            documentList.setVisibility(View.GONE);
            findViewById(R.id.img_no_daily_record).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_no_daily_record).setVisibility(View.VISIBLE);
        } else {
            documentList.setVisibility(View.VISIBLE);
            findViewById(R.id.img_no_daily_record).setVisibility(View.GONE);
            findViewById(R.id.tv_no_daily_record).setVisibility(View.GONE);
        }
    }

    /**
     * 判断日常记录是否未被历年档案锁定
     *
     * @return true:允许操作，false：禁止操作
     */
    public boolean isRelatedToTermFile(QualityRecord qualityRecord, String str) {
        // A record is tied to a term archive when terminal_studentfile_extinfo_id is non-empty;
        // only then does its stufile_status matter. Statuses 2 and 4 block the action and show str
        // as a toast. A record with no term archive id always passes.
        if (!TextUtils.isEmpty(qualityRecord.terminal_studentfile_extinfo_id)) {// 非空，属于历年档案
            // 档案状态为2或4时禁止操作
            if (qualityRecord.stufile_status != 2 &&
                    qualityRecord.stufile_status != 4) {
                return true;
            } else {
                ToastUtils.showShortSafe(str);
                return false;
            }
        }
        return true;
    }

    /**
     * 判断当前记录是可以编辑、删除
     *
     * @return true:可以编辑、删除，false：不能编辑、删除
     */
    public boolean canEditOrDelete(int position, String str) {
        // Checks the graduation archive first and falls through to the term archive check.
        // Example: graduation id set with graduation status 4 shows the toast and returns false;
        // graduation status 1 with an empty term id returns true.
        QualityRecord qualityRecord = recordData.get(position);
        if (!TextUtils.isEmpty(qualityRecord.graduation_studentfile_extinfo_id)) {// 非空，属于毕业档案
            // 毕业档案状态为2或4时禁止操作
            if (qualityRecord.graduation_stufile_status != 2 &&
                    qualityRecord.graduation_stufile_status != 4) {
                return isRelatedToTermFile(qualityRecord, str);
            } else {
                ToastUtils.showShortSafe(str);
                return false;
            }
        } else {//不属于毕业，判断是否属于历年档案
            return isRelatedToTermFile(qualityRecord, str);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.top_back) {
            onBackPressed();
        } else if (id == R.id.img_top_term) {
            // The dialog calls back to onClickChooseOption or onClickAddOption on this activity,
            // which it receives as its callback.
            DocumentOptionDialog dialog = new DocumentOptionDialog(this, this);
            dialog.show();
        } else if (id == R.id.tv_document_record_delete) {
            // The panel is hidden before the delete request is sent; the delete then removes the
            // record at the stored position without asking for confirmation.
            findViewById(R.id.rl_document_record_option).setVisibility(View.GONE);
            deleteDocumentRecord();
        } else if (id == R.id.tv_document_record_eidt) {
            findViewById(R.id.rl_document_record_option).setVisibility(View.GONE);
            String message = "已被选入综合素质评价档案中，暂无法编辑";
            // Editing is refused, with the message shown as a toast, when the record sits in a
            // graduation or term archive whose status is 2 or 4.
            if (canEditOrDelete(position, message)) {
                QualityRecord record = recordData.get(position);
                //活动
                NotUploadList.NotUploadBean activity = record.synthActivity;
                // The branch is chosen by synth_activity_field_id first, then topic_manager_id,
                // then the plain-record case. Each of the three branches builds the same extras,
                // so a change to one has to be repeated in the other two to keep them alike.
                if (record.synth_activity_field_id != 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, EmpiricalMaterialActivity.class);
                    intent.putExtra("eidt_quality_record", recordData.get(position));
                    intent.putExtra("isEdit", true);
                    intent.putExtra("editPosition", position);
                    intent.putExtra("isAddRecordToDocument", true);
                    intent.putExtra("studentfile_id", String.valueOf(studentfile_id));
                    intent.putExtra("type", recordType);
                    intent.putExtra("xtype", xtype);
                    intent.putExtra("xtype_name", getIntent().getStringExtra("xtype_name"));
                    intent.putExtra("typeName", getIntent().getStringExtra("typeName"));
                    intent.putExtra("rating_type", rating_type);
                    intent.putExtra("term", term_id);
                    intent.putExtra("year", year);
                    intent.putExtra("isGraduation", isGraduation);
                    intent.putExtra("sort_identification", sort_identification);
                    intent.putExtra("isShowAddToMyDocument", false);
                    intent.putExtra("synth_type_id", recordData.get(position).synth_type_id);
                    intent.putExtra("synth_type_score_id", recordData.get(position).synth_type_score_id);
                    intent.putExtra("scoring_items_name", StringUtils.isTrimEmpty(recordData.get(position).xtype_name) ? "" : recordData.get(position).xtype_name);
                    intent.putExtra("user_id", recordData.get(position).creator_id);
                    // The display name falls back from name to real_name and then to an empty
                    // string, for example name blank and real_name set gives real_name.
                    intent.putExtra("full_name", StringUtils.isTrimEmpty(recordData.get(position).name) ? (StringUtils.isTrimEmpty(recordData.get(position).real_name) ? "" : recordData.get(position).real_name) : recordData.get(position).name);
                    // The editor's result comes back under REQUEST_CODE_EDIT_RECORD, and a reload
                    // only happens when it returns RESULT_OK with a data intent.
                    startActivityForResult(intent, REQUEST_CODE_EDIT_RECORD);
                } else if (record.topic_manager_id != 0) {//专题
                    Intent intent = new Intent();
                    intent.setClass(this, EmpiricalMaterialActivity.class);
                    intent.putExtra("eidt_quality_record", recordData.get(position));
                    intent.putExtra("isEdit", true);
                    intent.putExtra("editPosition", position);
                    intent.putExtra("isAddRecordToDocument", true);
                    intent.putExtra("studentfile_id", String.valueOf(studentfile_id));
                    intent.putExtra("type", recordType);
                    intent.putExtra("xtype", xtype);
                    intent.putExtra("xtype_name", getIntent().getStringExtra("xtype_name"));
                    intent.putExtra("typeName", getIntent().getStringExtra("typeName"));
                    intent.putExtra("rating_type", rating_type);
                    intent.putExtra("term", term_id);
                    intent.putExtra("year", year);
                    intent.putExtra("isGraduation", isGraduation);
                    intent.putExtra("sort_identification", sort_identification);
                    intent.putExtra("isShowAddToMyDocument", false);
                    intent.putExtra("synth_type_id", recordData.get(position).synth_type_id);
                    intent.putExtra("synth_type_score_id", recordData.get(position).synth_type_score_id);
                    intent.putExtra("scoring_items_name", StringUtils.isTrimEmpty(recordData.get(position).xtype_name) ? "" : recordData.get(position).xtype_name);
                    intent.putExtra("user_id", recordData.get(position).creator_id);
                    intent.putExtra("full_name", StringUtils.isTrimEmpty(recordData.get(position).name) ? (StringUtils.isTrimEmpty(recordData.get(position).real_name) ? "" : recordData.get(position).real_name) : recordData.get(position).name);
                    startActivityForResult(intent, REQUEST_CODE_EDIT_RECORD);
                } else {//普通日常记录
                    Intent intent = new Intent();
                    intent.setClass(this, EmpiricalMaterialActivity.class);
                    intent.putExtra("eidt_quality_record", recordData.get(position));
                    intent.putExtra("isEdit", true);
                    intent.putExtra("editPosition", position);
                    intent.putExtra("isAddRecordToDocument", true);
                    intent.putExtra("studentfile_id", String.valueOf(studentfile_id));
                    intent.putExtra("type", recordType);
                    intent.putExtra("xtype", xtype);
                    intent.putExtra("xtype_name", getIntent().getStringExtra("xtype_name"));
                    intent.putExtra("typeName", getIntent().getStringExtra("typeName"));
                    intent.putExtra("rating_type", rating_type);
                    intent.putExtra("term", term_id);
                    intent.putExtra("year", year);
                    intent.putExtra("isGraduation", isGraduation);
                    intent.putExtra("sort_identification", sort_identification);
                    intent.putExtra("isShowAddToMyDocument", false);
                    intent.putExtra("synth_type_id", recordData.get(position).synth_type_id);
                    intent.putExtra("synth_type_score_id", recordData.get(position).synth_type_score_id);
                    intent.putExtra("scoring_items_name", StringUtils.isTrimEmpty(recordData.get(position).xtype_name) ? "" : recordData.get(position).xtype_name);
                    intent.putExtra("user_id", recordData.get(position).creator_id);
                    intent.putExtra("full_name", StringUtils.isTrimEmpty(recordData.get(position).name) ? (StringUtils.isTrimEmpty(recordData.get(position).real_name) ? "" : recordData.get(position).real_name) : recordData.get(position).name);
                    startActivityForResult(intent, REQUEST_CODE_EDIT_RECORD);
                }
            }
        } else if (id == R.id.tv_document_record_cancel || id == R.id.rl_document_record_option) {
            findViewById(R.id.rl_document_record_option).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickChooseOption() {//选入档案
        // The warning text names a limit of 5, while the check uses RECORD_MAX_COUNT.
        if (recordData.size() >= RECORD_MAX_COUNT) {
            Toast.makeText(this, "此分类最多遴选5条日常记录", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, QualityDocumentAddRecordActivity.class);
        intent.putExtra("recordType", recordType);
        intent.putExtra("mterm_id", term_id);
        intent.putExtra("myear", year);
        intent.putExtra("xtype", xtype);
        intent.putExtra("studentfile_id", studentfile_id);
        intent.putExtra("isGraduation", isGraduation);
        // Joins the daily_record_id of every listed record with commas, for example ids 11, 12 and
        // 15 give 11,12,15, and an empty list gives an empty string; these ids are passed along
        // with the selection request.
        String record_ids = "";
        for (int i = 0; i < recordData.size(); i++) {
            QualityRecord record = recordData.get(i);
            if (i == 0) {
                record_ids += record.daily_record_id;
            } else {
                record_ids += "," + record.daily_record_id;
            }
        }
        intent.putExtra("record_ids", record_ids);
        intent.putExtra("record_left", RECORD_MAX_COUNT - recordData.size());
        startActivityForResult(intent, REQUEST_CODE_ADD_RECORD_TO_DOCUMENT);
    }

    @Override
    public void onClickAddOption() {//添加记录
        if (recordData.size() >= RECORD_MAX_COUNT) {
            Toast.makeText(this, "此分类最多遴选5条日常记录", Toast.LENGTH_SHORT).show();
            return;
        }
        // Opens the record editor in create mode; synth_type_id and synth_type_score_id come from
        // the launch extras here rather than from a record, and full_name is the userName captured
        // by the last load.
        Intent intent = new Intent();
        intent.setClass(this, EmpiricalMaterialActivity.class);
        intent.putExtra("isAddRecordToDocument", true);
        intent.putExtra("studentfile_id", String.valueOf(studentfile_id));
        intent.putExtra("type", recordType);
        intent.putExtra("xtype", xtype);
        intent.putExtra("xtype_name", getIntent().getStringExtra("xtype_name"));
        intent.putExtra("typeName", getIntent().getStringExtra("typeName"));
        intent.putExtra("term", term_id);
        intent.putExtra("year", year);
        intent.putExtra("isGraduation", isGraduation);
        intent.putExtra("sort_identification", sort_identification);
        intent.putExtra("isShowAddToMyDocument", false);
        intent.putExtra("synth_type_id", synth_type_id);
        intent.putExtra("synth_type_score_id", synth_type_score_id);
        intent.putExtra("scoring_items_name", StringUtils.isTrimEmpty(getIntent().getStringExtra("xtype_name")) ? "" : getIntent().getStringExtra("xtype_name"));
        intent.putExtra("user_id", userId);
        intent.putExtra("full_name", userName);
        startActivityForResult(intent, REQUEST_CODE_CREATE_RECORD_TO_DOCUMENT);
    }

    /**
     * Always returns RESULT_OK so the caller refreshes whatever this screen may have changed, even
     * when nothing was changed.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result hides the novice guide layout and shows the main content, whatever
        // the request code.
        report_novice_guide_layout.setVisibility(View.GONE);
        main_content.setVisibility(View.VISIBLE);
        if (requestCode == REQUEST_CODE_EDIT_RECORD) {
            // Only a RESULT_OK that carries a data intent triggers a reload; a cancelled edit
            // leaves the list as it is.
            if (resultCode != RESULT_OK || data == null)
                return;
            getDocumentDetails();
        } else if (requestCode == REQUEST_REFRESH) {
            // The report screens only need RESULT_OK, so their reload does not depend on a data
            // intent.
            if (resultCode != RESULT_OK)
                return;
            getDocumentDetails();
        }
    }

    /**
     * The comment, hide, reply and supply callbacks of RecordItemView.RecordOptionListener have
     * empty bodies, so those row actions do nothing on this screen.
     */
    @Override
    public void deleteComment(int position, int comment_id) {

    }

    @Override
    public void hideAllContent(int position) {

    }

    @Override
    public void replyRecord(int position) {

    }

    @Override
    public void replyRecordOthers(int position, int synth_discussion_id, int comment_user_id, String reply_user_name) {

    }

    /**
     * Stores the tapped row index and opens the option panel; only recordType-independent checks
     * run here, and the stufile status arguments are not used.
     */
    @Override
    public void recordOptionClick(int position, boolean isSavedToTerminalArchives, boolean isSavedToGraduatedArchives, int stufile_status, boolean isArchivesNeverSaved) {
        this.position = position;
        findViewById(R.id.rl_document_record_option).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_document_record_eidt).setVisibility(View.VISIBLE);
        // For user type 600004 the edit button is hidden unless the record's creator_id matches
        // the current user, so only delete stays available for other people's records.
        if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
            if (recordData.get(position).creator_id != MyApplication.getUserId_2()) {
                findViewById(R.id.tv_document_record_eidt).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void supplyRecord(int position, int supplyType) {

    }

    /**
     * A reportType of -1 opens the details of an existing report without action buttons; any other
     * value starts a new report of that type. Both return under REQUEST_REFRESH, which reloads the
     * list on RESULT_OK.
     */
    @Override
    public void reportClick(int position, int reportType) {
        this.mReportType = reportType;
        //查看举报详情
        if (-1 == reportType) {
            Intent intent = new Intent(this, ReportDetailsActivity.class);
            intent.putExtra("daily_record_id", recordData.get(position).daily_record_id);
            intent.putExtra("archives_id", studentfile_id);
            intent.putExtra("show_button", false);
            startActivityForResult(intent, REQUEST_REFRESH);
        } else {// 提交举报
            Intent intent = new Intent(this, ReportActivity.class);
            intent.putExtra("reported_user_name", recordData.get(position).name);
            intent.putExtra("archives_id", studentfile_id);
            intent.putExtra("is_graduation", isGraduation);
            // The title must contain a hyphen: the text before the first one is sent as the
            // dimension, for example a title of Morality-Daily sends Morality, and a title with no
            // hyphen makes substring throw.
            intent.putExtra("dimension", title.substring(0, title.indexOf("-")));
            intent.putExtra("daily_record_id", recordData.get(position).daily_record_id);
            intent.putExtra("daily_record_title", recordData.get(position).title);
            intent.putExtra("report_type", mReportType);
            intent.putExtra("year", year);
            intent.putExtra("term_id", term_id);
            startActivityForResult(intent, REQUEST_REFRESH);
        }
    }

    /**
     * 删除选择的日常记录
     */
    private void deleteDocumentRecord() {
        // Picks the archive link to remove by the archive kind: the graduation extinfo id for
        // graduation archives, the term one otherwise; the record itself is not deleted, only its
        // link to this archive.
        String extinfo_id = "";
        if (isGraduation) {
            extinfo_id = recordData.get(position).graduation_studentfile_extinfo_id;
        } else {
            extinfo_id = recordData.get(position).terminal_studentfile_extinfo_id;
        }
        MUtils.startnet(mContext);
        subscribeNet(ArchivesNet.removeDocumentRecord(extinfo_id), result -> {
            // A null result changes nothing. On return code 0 the row is removed locally at the
            // stored position instead of reloading, and any other code shows the server message.
            if (result != null) {
                if (JsonUtil.getReturnCode(result) == 0) {
                    recordData.remove(position);
                    showListViewNoDataBgJudgement();
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortSafe(JsonUtil.getReturnMsg(result));
                }
            }
        });
    }

    /**
     * 获取档案项下的日常记录
     */
    private void getDocumentDetails() {
        // An empty or null userId falls back to the cached user id, and a term_id or year of 0 is
        // sent as an empty string, for example term_id 3 and year 0 send 3 and an empty string.
        subscribeNet(ArchivesNet.getTermDocumentDetail(recordType, MyApplication.getUserId_2(), MyTools.isNullOrAirForString(userId) ? CacheConfig.getUserId() : userId,
                term_id == 0 ? "" : term_id + "", year == 0 ? "" : year + "", null), result -> {
            // Only resultcode 0 touches the list; the same recordData object that was handed to
            // the adapter is cleared and refilled rather than replaced.
            if (result.responseStatus.resultcode == 0) {
                recordData.clear();
                if (result.dailyTypeRecordList != null) {
                    for (int i = 0; i < result.dailyTypeRecordList.size(); i++) {
                        // Keeps only the first group whose synth_key_indicator_id, turned into a
                        // string, equals xtype, for example id 42 matches an xtype of 42, and
                        // flattens the record lists of all its children; groups after the first
                        // match are skipped by the break.
                        if (xtype.equals(String.valueOf(result.dailyTypeRecordList.get(i).synth_key_indicator_id))) {
                            for (int j = 0; j < result.dailyTypeRecordList.get(i).childDailyRecordList.size(); j++) {
                                if (result.dailyTypeRecordList.get(i).childDailyRecordList.get(j).recordList != null && result.dailyTypeRecordList.get(i).childDailyRecordList.get(j).recordList.size() > 0) {
                                    for (QualityRecord record : result.dailyTypeRecordList.get(i).childDailyRecordList.get(j).recordList) {
                                        // Blank names fall back to real_name and then to the fixed
                                        // placeholder, so the adapter and userName always get a
                                        // non-empty name.
                                        record.name = !MyTools.isNullOrAirForString(record.name) ? record.name : (!MyTools.isNullOrAirForString(record.real_name) ? record.real_name : "未填写");
                                        userName = record.name;
                                        recordData.add(record);
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
                // The adapter is notified before the empty-state check so the list and the
                // placeholder are updated in the same pass.
                adapter.notifyDataSetChanged();
                showListViewNoDataBgJudgement();
                // Repeats the header icon rules of initView after every successful load, except
                // that user types 600003 and 600005 also require editable here.
                if (MyApplication.getUserInfo().getUser_type_id().equals("600003")) {
                    if (editable) {
                        if ((1 == uploader_type) || (3 == uploader_type) || (5 == uploader_type) || (7 == uploader_type)) {
                            topTerm.setVisibility(View.VISIBLE);
                            topTerm.setOnClickListener(this);
                        } else {
                            topTerm.setVisibility(View.GONE);
                        }
                    } else {
                        topTerm.setVisibility(View.GONE);
                    }
                } else if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                    if (editable) {
                        if ((1 == uploader_type) || (3 == uploader_type) || (7 == uploader_type)) {
                            topTerm.setVisibility(View.VISIBLE);
                            topTerm.setOnClickListener(this);
                        } else {
                            topTerm.setVisibility(View.GONE);
                        }
                    } else {
                        topTerm.setVisibility(View.GONE);
                    }
                } else if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                    if (class_teacher_id.equals(MyApplication.getUserId_2())) {
                        if ((2 == uploader_type) || (3 == uploader_type) || (6 == uploader_type) || (7 == uploader_type)) {
                            if ((0 == mDocumentStatus) || (1 == mDocumentStatus) || (2 == mDocumentStatus)) {
                                topTerm.setVisibility(View.VISIBLE);
                                topTerm.setOnClickListener(this);
                            } else {
                                topTerm.setVisibility(View.GONE);
                            }
                        } else {
                            topTerm.setVisibility(View.GONE);
                        }
                    } else {
                        if ((4 == uploader_type) || (5 == uploader_type) || (6 == uploader_type) || (7 == uploader_type)) {
                            if ((0 == mDocumentStatus) || (1 == mDocumentStatus) || (2 == mDocumentStatus)) {
                                topTerm.setVisibility(View.VISIBLE);
                                topTerm.setOnClickListener(this);
                            } else {
                                topTerm.setVisibility(View.GONE);
                            }
                        } else {
                            topTerm.setVisibility(View.GONE);
                        }
                    }
                } else {
                    topTerm.setVisibility(View.GONE);
                }
            }
        });
    }

    /* 获取系统时间 */
    public class GetSystemTime extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... arg0) {

            // The request body is an empty JSON object; the call goes to synth/getTime.json under
            // HOME_URL1 together with the cached user id.
            String param = "{}";
            HttpConnection connection = new HttpConnection();
            return connection.taskPost(QualityDocumentActivity.this,
                    URLConfig.HOME_URL1, "synth/getTime.json", param, CacheConfig.getUserId());
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null response is ignored without any message. Return code 0 reads the time field,
            // where optString gives an empty string if the field is absent, and a parse error only
            // prints a stack trace and leaves systemTime unchanged.
            if (result != null) {
                int code = JsonUtil.getReturnCode(result);
                if (code == 0) {

                    try {
                        JSONObject jo = new JSONObject(result);
                        systemTime = jo.optString("time");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (code == 110000) {
                    Toast.makeText(QualityDocumentActivity.this,
                            R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(QualityDocumentActivity.this,
                            R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG)
                            .show();
                }
            }

        }
    }
}

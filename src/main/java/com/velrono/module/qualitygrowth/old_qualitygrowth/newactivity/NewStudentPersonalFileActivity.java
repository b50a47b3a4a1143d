/*
 * Shows one student's quality-growth file for a given year and term, lets the class teacher review
 * and audit it, and steps through a queue of students awaiting review. onCreate reads the intent
 * extras, binds the views and calls initData, which prepares the columns and starts
 * getDocumentDetails and getClassEvaluationList. The first successful getDocumentDetails response
 * builds the tab list, creates one NewStudentPersonalFileDocumentFragment per tab and binds the
 * ViewPager. Every successful response then refreshes the header, comment panel, status label and
 * buttons, and chains getStudentFileRecordsList and getRecordTypes. Tab clicks, mode switches,
 * dialog callbacks and audit results end by reloading the current fragment, and the static
 * mDocumentDetailStatus carries the chosen mode until onDestroy resets it to 0.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.ArchivesNet;
import com.velrono.module.basic.old.BakHelper;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CategoryTabStrip;
import com.velrono.module.basic.old.ClassHour;
import com.velrono.module.basic.old.Common;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.LessonPeroidOnItemClickListener;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.QualityDocument;
import com.velrono.module.basic.old.QualityDocumentResponse;
import com.velrono.module.basic.old.QualityRecordBasicUserInfo;
import com.velrono.module.basic.old.QualityYearTerm;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.mine.view.oldview.ShowOutsideUrlActivity;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.quality.QualityAchievement;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.common.QualityGrowthNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.BusinessUtil;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityDocumentAchievementActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityDocumentActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityDocumentPhysicalStrengthActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.QualityDocumentNewAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.AuditFileDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.AuditRecordDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.RejectionMaterialDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.AuditFileRecordEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.FileReviewStatusEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.NewStudentPersonalFileDocumentFragment;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.QualityNet;
import com.velrono.module.qualitygrowth.view.FeedBackDialog;
import com.hwangjr.rxbus.RxBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学生个人档案
 */
public class NewStudentPersonalFileActivity extends OldBaseActivity implements
        View.OnClickListener, LessonPeroidOnItemClickListener, AuditFileDialog.AuditFileListener,
        RejectionMaterialDialog.onClickRejectionMaterial, FeedBackDialog.OnConfirmListener {

    protected static final String TAG = "StudentPersonalFileActivity";
    /**
     * Compared with QualityDocument.data_type in the list click handler: ACHIEVEMENT routes a row
     * to the achievement screen, PHYSICAL_ACHIEVEMENT to the physical-strength screen, and any
     * other value to the generic document screen.
     */
    public final String ACHIEVEMENT = "1"; // 学业成绩
    public final String PHYSICAL_ACHIEVEMENT = "2"; // 体测成绩


    private RoundedImageView img_student_head;
    private TextView tv_examine_state;

    public TextView name_student;

    private TextView document_time; // 档案时间

    private CategoryTabStrip horizontalScrollView; // 栏目横向滑动view

    private ListView listView; // 档案列表
    private LinearLayout lv_document; // 功能按钮

    private View title_bar; // 档案用户信息

    private View layout_listview;
    private View layout_evaluation;
    private View layout_no_evaluation;

    private TextView text_evaluation;
    private TextView tv_share_document;

    private View mode_division_line;// 模式分割线
    private TextView profile_details_mode;// 档案详情模式
    private TextView convenient_audit_mode;// 便捷审核模式
    private ConstraintLayout document_details_mode_layout;// 模式按钮布局

    /**
     * typeName follows the selected tab's label and is passed to the generic document screen;
     * class_id, class_name and user_id come from the intent, and user_id is replaced by the next
     * pending student's id after a successful audit.
     */
    public String typeName, class_id, class_name, user_id; // 档案结构

    /**
     * Both are filled from each successful getDocumentDetails response; studentfile_id is parsed
     * as an int for row clicks, audits and the preview link, so it must hold a number before those
     * run.
     */
    public String section_id, studentfile_id; // 学生档案ID
    /**
     * Column definitions; initData makes sure they contain at least the five ids 209001 to 209005,
     * either as loaded or as the replacement defaults, and each entry becomes a tab.
     */
    private ArrayList<Common> RecordTypeData;
    private QualityDocumentNewAdapter adapter;
    /**
     * Tab entries for the strip, built only when a successful response finds this list empty; its
     * size is also the pager's page count.
     */
    private ArrayList<ClassHour> tabData;
    /**
     * Rows for the ListView adapter, cleared and refilled from dailyTypeRecordList on every
     * successful response.
     */
    private List<QualityDocument> list_documents;// 所有档案集合
    LinearLayout ll_look_userinfo;

    public QualityDocumentResponse documentData; // 档案数据
    private List<QualityYearTerm> qualityYearTerms;// 栏目数据
    public CacheConfig config;
    ViewPager viewPager;

    private QualityRecordBasicUserInfo mUserInfo;
    /**
     * Copied from the response's status; the status label maps 1, 2, 3 and 4 to not submitted,
     * submitted, rejected and approved, and tab editing is only allowed at 1 or 3.
     */
    public int document_status;//档案状态
    public boolean is_write_comment = false;//是否填写评语
    public String school_id, enroll_year;
    public String year = "", term_id = "";//档案选择的年份

    /**
     * studentfile_type starts as "1"; when isEErDuoSi is false it is overwritten from the response
     * while tabs are built, and its value picks the term or graduation title and comment tab.
     * recordType holds the selected tab's id as a string.
     */
    public String studentfile_type = "1", recordType = "";    // 1 期末评语;2:毕业评语
    /**
     * When true, the next getDocumentDetails request sends "1" as its last argument instead of
     * null; a successful response clears it, so it affects only one request.
     */
    public boolean is_no_file = false;
    public boolean isGraduation;// 是否属于毕业档案;默认为否

    /**
     * Static, so all instances share it; the two mode buttons and onConfirmAndNext set it before a
     * fragment reload, and onDestroy puts it back to 0 so a later screen starts in details mode.
     */
    public static int mDocumentDetailStatus = 0;//审核模式状态:文档查阅0,便捷审核1
    /**
     * Static and set from the intent in every onCreate; when true the audit-records button is not
     * added, the action row and status label are hidden, and the flag is forwarded to the generic
     * document screen.
     */
    public static boolean isFromArchivesPublicity; //是否由点击展示人数列表进入详情
    /**
     * Intent values with defaults 1 and 4, handed unchanged to every tab fragment;
     * publicity_content 1 or 3 also lets users outside the other two cases see the 评价结果 tab.
     */
    private int is_report;
    private int publicity_content;


    /**
     * Only the user whose id equals this may write comments, open the audit dialog or, within the
     * review period, edit tab records.
     */
    public String class_teacher_id = ""; // 班主任ID

    public TextView tv_comment, tv_document; // 写评语
    // 栏目移动
    List<NewStudentPersonalFileDocumentFragment> mFragments = null;
    /**
     * Index of the last tab chosen through the strip; starting at -1 lets the first selection,
     * even of tab 0, go through the duplicate check.
     */
    int record_position = -1;
    /**
     * Latest horizontal scroll offset of the tab strip, kept by its scroll listener so a tab click
     * can scroll by the difference from where the strip already is.
     */
    private int scrollX;

    /**
     * Created on the first audit tap and reused afterwards with fresh arguments each time.
     */
    private AuditFileDialog mAuditFileDialog;//审核档案
    private boolean isEvaluationFinish = false;//评价是否完成
    private String mAuditeeInformation;//被审核人信息
    private AuditRecordDialog mAuditRecordDialog;
    private RejectionMaterialDialog mRejectionMaterialDialog;
    /**
     * From the intent, default true; when false the audit button stays hidden and every fragment
     * is set not editable.
     */
    private boolean mWithinTheReviewPeriod;//是否在审核期间内(即是否在数据发布期间内)

    /**
     * Pages are the fragments in mFragments, counted by tabData; both come from the same tabData
     * in initFragmentsAndViewpager, so getItem stays in range as long as tabData does not grow
     * afterwards.
     */
    FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

        @Override
        public Fragment getItem(int arg0) {
            return mFragments.get(arg0);
        }

        @Override
        public int getCount() {
            return tabData.size();
        }
    };
    /**
     * Audit history shown by the audit-records dialog; it is declared as an ArrayList, so the cast
     * when it is put into a Bundle holds, and it is only replaced when a response carries a
     * non-empty list.
     */
    private final List<AuditFileRecordEntity.StufileRecordsListBean> mFileRecordList = new ArrayList<>();
    /**
     * Students still awaiting review, passed in by the caller; a successful audit removes the
     * current student and moves user_id to the first one left.
     */
    private ArrayList<FileReviewStatusEntity.StufileListBean> mPendingReviewList = new ArrayList<>();
    /**
     * True only when the preference read in onCreate is non-blank and equals "0477"; it switches
     * the tab set, the self-statement prompt wording and the visibility of the mode switch.
     */
    private boolean isEErDuoSi = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_student_personal_file);
        // Registration is paired with the unregister in onDestroy.
        RxBus.get().register(this);
        isEErDuoSi = !StringUtils.isTrimEmpty(SharedPreManager.getString("", "")) && SharedPreManager.getString("", "").equals("0477");
        class_teacher_id = getIntent().getStringExtra("class_teacher_id");
        isFromArchivesPublicity = getIntent().getBooleanExtra("isFromArchivesPublicity", false);
        is_report = getIntent().getIntExtra("is_report", 1);
        publicity_content = getIntent().getIntExtra("publicity_content", 4);

        // Items are added into this activity's own list, which auditFile later shrinks without
        // touching the intent's list.
        if (getIntent() != null && getIntent().getParcelableArrayListExtra("list_of_students_pending_review") != null) {
            mPendingReviewList.addAll(getIntent().getParcelableArrayListExtra("list_of_students_pending_review"));
        }
        // initView must run first because initData sets the adapter on the ListView found there.
        initView();
        initData();
        // 按钮布局控制
        lv_document = findViewById(R.id.lv_document);
        tv_share_document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = "";
                // Graduation files use the previous section name; otherwise the school year comes
                // from year, e.g. "2023" gives 2023 - 2000 + 1 = 24 and "2023-24学年", followed by
                // the first-term label when term_id is 101000 and the second-term label otherwise.
                if (isGraduation) {
                    name = mUserInfo.getOld_section_name() + "毕业档案";
                } else {
                    String endYearShort = "" + (Integer.parseInt(year) - 2000 + 1);
                    String schoolYear = year + "-" + endYearShort + "学年";
                    name = schoolYear + ("101000".equals(term_id) ? "上学期" : "下学期档案");
                }
                String content = name_student.getText().toString() + "的" + name + "已经生成,快来围观一下吧";
                String title = name_student.getText().toString() + "的档案预览";
                // The preview link carries the studentfile_id of the last loaded response.
                String url = URLConfig.H5DOCUMENT + "?studentfile_id=" + studentfile_id;
                ShowOutsideUrlActivity.start(NewStudentPersonalFileActivity.this, title, url, "", content);

            }
        });
        tv_comment = findViewById(R.id.tv_comment);
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the class teacher may write comments; the result comes back with request
                // code 200, which onActivityResult answers by reloading both the activity and the
                // current tab.
                if (!MyApplication.getUserInfo().getUser_id().equals(class_teacher_id)) {
                    ToastUtils.showShortSafe("老师您好，评语由班主任老师统一填写");
                    return;
                }
                Intent intent = new Intent(NewStudentPersonalFileActivity.this, WriteCommentActivity.class);
                intent.putExtra("data", documentData); // 评语
                intent.putExtra("class_name", class_name); // 班级名称
                intent.putExtra("year", year); // 学年
                intent.putExtra("term_id", term_id); // 学期ID
                intent.putExtra("term_name", top_text.getText().toString()); // 学期名
                startActivityForResult(intent, 200);
            }
        });
        tv_document = findViewById(R.id.tv_document);
        tv_document.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // documentData and the title text are both needed for the dialog arguments, so
                // taps before the first response are turned away with a toast.
                if (documentData == null || TextUtils.isEmpty(top_text.getText().toString())) {
                    ToastUtils.showShortSafe("网络慢,请稍后再点");
                    return;
                }
                if (!MyApplication.getUserInfo().getUser_id().equals(class_teacher_id)) {
                    ToastUtils.showShortSafe("教师您好，档案由班主任老师审核");
                    return;
                }
                if (mAuditFileDialog == null) {
                    mAuditFileDialog = new AuditFileDialog();
                }
                Bundle arguments = new Bundle();
                arguments.putSerializable("document_info", documentData);
                arguments.putString("year", year);//学年终年
                arguments.putString("term_id", term_id); // 学期ID
                // True when at most one student is pending, e.g. a list of size 1 or 0, so no
                // further file follows this audit.
                arguments.putBoolean("is_last_one", (Integer.valueOf(1) >= mPendingReviewList.size()));//当前是否是需要批阅的档案列表的最后一个
                arguments.putBoolean("evaluation_finish", isEvaluationFinish);//评价是否完成
                arguments.putString("class_name", class_name);//班级名
                // The current tab's rejected items are joined as identification, a space, then the
                // reason, with ";" between entries, e.g. two items give "A r1;B r2"; a blank
                // result leaves the reason key unset while the enable flag stays true.
                if (mFragments.get(viewPager.getCurrentItem()).getRejectionRecordList() != null && mFragments.get(viewPager.getCurrentItem()).getRejectionRecordList().size() > 0) {
                    arguments.putBoolean("rejection_material_items_enable", true);//是否有驳回资料项
                    StringBuilder stringBuffer = new StringBuilder();
                    for (int i = 0; i < mFragments.get(viewPager.getCurrentItem()).getRejectionRecordList().size(); i++) {
                        stringBuffer.append(mFragments.get(viewPager.getCurrentItem()).getRejectionRecordList().get(i).daily_record_sort_identification);
                        stringBuffer.append(" ");
                        stringBuffer.append(mFragments.get(viewPager.getCurrentItem()).getRejectionRecordList().get(i).daily_record_rejection_reason);
                        if (i != mFragments.get(viewPager.getCurrentItem()).getRejectionRecordList().size() - 1) {
                            stringBuffer.append(";");
                        }

                    }
                    if (!StringUtils.isTrimEmpty(stringBuffer.toString())) {
                        arguments.putString("rejection_material_items_reason", stringBuffer.toString());//驳回资料项内容
                    }
                } else {
                    arguments.putBoolean("rejection_material_items_enable", false);
                    arguments.putString("rejection_material_items_reason", "");
                }
                mAuditFileDialog.setArguments(arguments);
                mAuditFileDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
            }
        });
    }

    @Override
    protected void onDestroy() {
        mDocumentDetailStatus = 0;
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * Binds views and click handlers and sets the initial details-mode look; initData relies on
     * listView being found here.
     */
    @Override
    public void initView() {
        title_bar = findViewById(R.id.title_bar);
        img_student_head = findViewById(R.id.img_student_head);
        tv_examine_state = findViewById(R.id.tv_examine_state);
        name_student = findViewById(R.id.name_student);
        document_time = findViewById(R.id.document_time);
        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        listView = findViewById(R.id.listView);

        layout_listview = findViewById(R.id.layout_listview);
        layout_evaluation = findViewById(R.id.layout_evaluation);
        layout_no_evaluation = findViewById(R.id.layout_no_evaluation);
        text_evaluation = findViewById(R.id.text_evaluation);

        ll_look_userinfo = findViewById(R.id.ll_look_userinfo);
        tv_share_document = findViewById(R.id.tv_share_document);
        document_details_mode_layout = findViewById(R.id.document_details_mode_layout);
        profile_details_mode = findViewById(R.id.profile_details_mode);
        mode_division_line = findViewById(R.id.mode_division_line);
        convenient_audit_mode = findViewById(R.id.convenient_audit_mode);


        img_student_head.setOnClickListener(this);
        ll_look_userinfo.setOnClickListener(this);
        title_bar.setOnClickListener(this);
        findViewById(R.id.top_left).setOnClickListener(this);
        //点击切换按钮
        profile_details_mode.setOnClickListener(this);
        convenient_audit_mode.setOnClickListener(this);
        // Starts in details mode: its button gets the highlight text color and white background
        // while the audit button gets the inverse, matching mDocumentDetailStatus 0.
        profile_details_mode.setText(getString(R.string.profile_details_mode));
        convenient_audit_mode.setText(getString(R.string.convenient_audit_mode));
        profile_details_mode.setTextColor(ContextCompat.getColor(this, R.color.main_color));
        convenient_audit_mode.setTextColor(ContextCompat.getColor(this, R.color.white));
        profile_details_mode.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_circle_radius_10_top_start_bottom_start_white_solid));
        mode_division_line.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_circle_radius_10_top_end_bottom_end_white_solid));
        convenient_audit_mode.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_circle_radius_10_top_end_bottom_end_1584d3_solid));
        // The audit-records button is added only when not coming from the publicity list; at tap
        // time it passes the audit history as it then stands and the title saved by
        // getStudentFileRecordsList, or an empty string if that title is blank.
        if (!isFromArchivesPublicity) {
            addTextView(getString(R.string.audit_records), ContextCompat.getColor(this, android.R.color.white),
                    16).setOnClickListener(view -> {

                if (mAuditRecordDialog == null) {
                    mAuditRecordDialog = new AuditRecordDialog();
                }
                Bundle bundle = new Bundle();
                bundle.putString("student_name", StringUtils.isTrimEmpty(mAuditeeInformation) ? "" : mAuditeeInformation);
                bundle.putParcelableArrayList("file_record_list", (ArrayList<AuditFileRecordEntity.StufileRecordsListBean>) mFileRecordList);
                mAuditRecordDialog.setArguments(bundle);
                mAuditRecordDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
            });
        }

    }

    /**
     * Reads the intent, prepares the columns and the list, then starts both loads; year and
     * term_id must be numeric strings because later code parses them as int.
     */
    public void initData() {
        // 获取传来的值
        school_id = getIntent().getStringExtra("school_id");
        enroll_year = getIntent().getStringExtra("enroll_year");
        class_id = getIntent().getStringExtra("class_id");
        class_name = getIntent().getStringExtra("class_name");
        user_id = getIntent().getStringExtra("user_id");
        year = getIntent().getStringExtra("year");
        term_id = getIntent().getStringExtra("term_id");
        mWithinTheReviewPeriod = getIntent().getBooleanExtra("withinTheReviewPeriod", true);
        tabData = new ArrayList<ClassHour>();
        list_documents = new ArrayList<QualityDocument>();
        qualityYearTerms = new ArrayList<QualityYearTerm>();
        config = new CacheConfig(this);


        // The five flags record which of the ids 209001 to 209005 the loaded types contain; if any
        // is missing the whole list is replaced by five defaults in fixed order, with labels
        // chosen by the same preference check as isEErDuoSi.
        RecordTypeData = BusinessUtil.getSynthType(this);
        boolean is_xingdefaican = false;
        boolean is_xueyepingjian = false;
        boolean is_tiyuxindiao = false;
        boolean is_shenmeisuyang = false;
        boolean is_shijianshuye = false;
        for (int j = 0; j < RecordTypeData.size(); j++) {
            if (RecordTypeData.get(j).constant_id.equals("209001")) {
                is_xingdefaican = true;
            }
            if (RecordTypeData.get(j).constant_id.equals("209002")) {
                is_xueyepingjian = true;
            }
            if (RecordTypeData.get(j).constant_id.equals("209003")) {
                is_tiyuxindiao = true;
            }
            if (RecordTypeData.get(j).constant_id.equals("209004")) {
                is_shenmeisuyang = true;
            }
            if (RecordTypeData.get(j).constant_id.equals("209005")) {
                is_shijianshuye = true;
            }
        }
        if (!is_xingdefaican || !is_xueyepingjian || !is_tiyuxindiao || !is_shenmeisuyang || !is_shijianshuye) {
            boolean isEErDuoSi = !StringUtils.isTrimEmpty(SharedPreManager.getString("", "")) && SharedPreManager.getString("", "").equals("0477");
            String moralCultivation = "思想品德";
            String academicLevel = (isEErDuoSi ? "学业水平" : "学业发展");
            String physicalHealth = (isEErDuoSi ? "身心健康" : "身心发展");
            String aestheticLiteracy = (isEErDuoSi ? "艺术素养" : "审美素养");
            String workAndSocialPractice = (isEErDuoSi ? "社会实践" : "劳动与社会实践");
            RecordTypeData.clear();
            RecordTypeData.add(new Common("", "209001", "", moralCultivation, "", ""));
            RecordTypeData.add(new Common("", "209002", "", academicLevel, "", ""));
            RecordTypeData.add(new Common("", "209003", "", physicalHealth, "", ""));
            RecordTypeData.add(new Common("", "209004", "", aestheticLiteracy, "", ""));
            RecordTypeData.add(new Common("", "209005", "", workAndSocialPractice, "", ""));
        }

        // recordType starts as the first column's id, which with the defaults is 209001.
        if (RecordTypeData.size() > 0) {
            recordType = RecordTypeData.get(0).constant_id;
        }

        adapter = new QualityDocumentNewAdapter(NewStudentPersonalFileActivity.this, NewStudentPersonalFileActivity.this,
                list_documents, null);
        // The list is read-only here; the generic document screen receives this flag through
        // adapter.getEditable().
        adapter.setEditable(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Each row opens a detail screen; year, term_id and studentfile_id are parsed as
                // int, so they must hold numbers by the time rows exist.
                QualityDocument item = list_documents.get(arg2);
                Intent intent = new Intent();
                intent.putExtra("title", item.title);
                intent.putExtra("userId", user_id);
                intent.putExtra("section_id", section_id);
                intent.putExtra("myear", Integer.parseInt(year));
                intent.putExtra("mterm_id", Integer.parseInt(term_id));
                intent.putExtra("isGraduation", isGraduation);
                intent.putExtra("studentfile_id", Integer.parseInt(studentfile_id));

                // Achievement rows pass the first record's semester, academic level, midterm and
                // terminal lists; with no records the bundle stays empty.
                if (item.data_type.equals(ACHIEVEMENT)) {
                    intent.setClass(NewStudentPersonalFileActivity.this,
                            QualityDocumentAchievementActivity.class);
                    Bundle bundle = new Bundle();
                    if (item.recordList != null && item.recordList.size() > 0) {
                        bundle.putSerializable("termlist",
                                (Serializable) item.recordList.get(0).semesterList);
                        bundle.putSerializable("list",
                                (Serializable) item.recordList.get(0).academicLevelList);
                        bundle.putSerializable("midterm_list",
                                (Serializable) item.recordList.get(0).midterm_list);
                        bundle.putSerializable("terminal_list",
                                (Serializable) item.recordList.get(0).terminal_list);
                    }
                    intent.putExtras(bundle);

                } else if (item.data_type.equals(PHYSICAL_ACHIEVEMENT)) {
                    intent.setClass(NewStudentPersonalFileActivity.this,
                            QualityDocumentPhysicalStrengthActivity.class);
                    Bundle bundle = new Bundle();
                    if (item.recordList != null && item.recordList.size() > 0) {
                        bundle.putSerializable("list",
                                (Serializable) item.recordList.get(0).physicalStrengthList);
                    }
                    intent.putExtras(bundle);
                } else {
                    // Any other data_type goes to the generic screen with the whole recordList,
                    // the tab context, the publicity flag and the file status.
                    intent.setClass(NewStudentPersonalFileActivity.this,
                            QualityDocumentActivity.class);
                    intent.putExtra("recordType", recordType); // 档案类型
                    intent.putExtra("xtype", item.id); // 项类型
                    intent.putExtra("xtype_name", item.title); // 名称
                    intent.putExtra("typeName", typeName); // 档案结构名
                    intent.putExtra("editable", adapter.getEditable()); // 是否可编辑
                    intent.putExtra("isFromArchivesPublicity", isFromArchivesPublicity);//由按钮点击进入主页进入数据发布详情
                    intent.putExtra("document_status", document_status);//档案上报状态

                    if (item.recordList != null) {
                        Bundle bundle = new Bundle();
                        Log.e("qualityDocument", item.recordList.toString());
                        bundle.putSerializable("list", (Serializable) item.recordList);
                        intent.putExtras(bundle);
                    }
                }
                startActivity(intent);
            }
        });// 档案点击查看或添加
        // Both requests start here; getDocumentDetails builds the tabs, while
        // getClassEvaluationList only sets isEvaluationFinish for the audit dialog.
        getDocumentDetails();// 获取档案数据,并初始化数据与栏目
        getClassEvaluationList();//获批阅列表

    }

    /**
     * Called from the first successful getDocumentDetails, after tabData is complete; every tab
     * gets its own fragment with the same three arguments.
     */
    private void initFragmentsAndViewpager() {
        mFragments = new ArrayList<>();
        for (ClassHour classHour : tabData) {
            NewStudentPersonalFileDocumentFragment newStudentPersonalFileDocumentFragment = new NewStudentPersonalFileDocumentFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("is_report", is_report);
            bundle.putString("class_teacher_id", class_teacher_id);
            bundle.putInt("publicity_content", publicity_content);
            newStudentPersonalFileDocumentFragment.setArguments(bundle);
            mFragments.add(newStudentPersonalFileDocumentFragment);
        }

        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(fragmentPagerAdapter);
        // The limit equals the page count, so the ViewPager keeps every tab's fragment alive
        // instead of recreating them on swipes.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page swipes pass the new index to the tab strip.
                horizontalScrollView.performClick(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first tab is shown and loaded explicitly; tabData holds at least the five column
        // entries, so index 0 exists.
        viewPager.setCurrentItem(0);
        mFragments.get(0).getDocumentDetails();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_left) {
            onBackPressed();
        } else if (id == R.id.title_bar) {
            if (documentData != null) {
                ARouter.getInstance()
                        .build("/mine/activity/stupersonaldata")
                        .withString("user_id", user_id)
                        .withBoolean("is_write_data", false)
                        .withBoolean(
                                "isEditable",
                                (document_status == 1 || document_status == 3) ? true : false)
                        .withParcelable("UserInfo", mUserInfo).navigation();
            }
        } else if (id == R.id.img_student_head) {
            if (documentData != null) {
                ARouter.getInstance()
                        .build("/mine/activity/stupersonaldata")
                        .withString("user_id", user_id)
                        .withBoolean("is_write_data", false)
                        .withBoolean(
                                "isEditable",
                                (document_status == 1 || document_status == 3) ? true : false)
                        .withParcelable("UserInfo", mUserInfo).navigation();
            }
        } else if (id == R.id.ll_look_userinfo) {
            if (documentData != null) {
                ARouter.getInstance()
                        .build("/mine/activity/stupersonaldata")
                        .withString("user_id", user_id)
                        .withBoolean("is_write_data", false)
                        .withBoolean(
                                "isEditable",
                                (document_status == 1 || document_status == 3) ? true : false)
                        .withParcelable("UserInfo", mUserInfo).navigation();
            }
        } else if (id == R.id.profile_details_mode) {
            profile_details_mode.setTextColor(ContextCompat.getColor(this, R.color.main_color));
            convenient_audit_mode.setTextColor(ContextCompat.getColor(this, R.color.white));
            profile_details_mode.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_circle_radius_10_top_start_bottom_start_white_solid));
            mode_division_line.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_circle_radius_10_top_end_bottom_end_white_solid));
            convenient_audit_mode.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_circle_radius_10_top_end_bottom_end_1584d3_solid));
            mDocumentDetailStatus = 0;
            mFragments.get(viewPager.getCurrentItem()).getDocumentDetails();
        } else if (id == R.id.convenient_audit_mode) {
            profile_details_mode.setTextColor(ContextCompat.getColor(this, R.color.white));
            convenient_audit_mode.setTextColor(ContextCompat.getColor(this, R.color.main_color));
            profile_details_mode.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_circle_radius_10_top_start_bottom_start_1584d3_solid));
            mode_division_line.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_circle_radius_10_top_start_bottom_start_white_solid));
            convenient_audit_mode.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_circle_radius_10_top_end_bottom_end_white_solid));
            mDocumentDetailStatus = 1;
            mFragments.get(viewPager.getCurrentItem()).getDocumentDetails();
        }
    }


    @Override
    public void lessonPeroidOnItemClickLisener(int position, int width) {

        // Choosing the tab that is already selected does nothing.
        if (record_position == position) {
            return;
        }
        // Scrolls by the gap between the tab's offset and the current offset, treating every tab
        // as width wide; e.g. width 200, position 3 and scrollX 150 scroll by 600 - 150 = 450.
        horizontalScrollView.smoothScrollBy(width * position - scrollX, 0);

        record_position = position;
        // recordType and typeName follow the tab, then the pager and that position's fragment are
        // switched and reloaded, and only the chosen tab is marked checked.
        recordType = tabData.get(position).class_hour_id + "";
        typeName = tabData.get(position).class_hour_name;
        viewPager.setCurrentItem(position);
        mFragments.get(position).getDocumentDetails();
        for (int i = 0; i < tabData.size(); i++) {
            if (i == position) {
                tabData.get(i).setChecked(true);
            } else {
                tabData.get(i).setChecked(false);
            }
        }
        horizontalScrollView.notifyDataSetChanged(tabData);
    }

    /**
     * 获取档案详情列表
     */
    public void getDocumentDetails() {
        // Requests the file detail with the fixed type 209007 for user_id, term_id and year; on
        // result code 0 the first response builds tabs and fragments, and every response refreshes
        // the screen, otherwise only the server message is shown.
        MUtils.startnet(mContext);
        subscribeNet(ArchivesNet.getTermDocumentDetail("209007", MyApplication.getUserId_2(), user_id, term_id, year, is_no_file ? "1" : null), data -> {
            documentData = data;
            if (documentData.responseStatus.resultcode == 0) {
                mUserInfo = data.basicUserInfo;
                section_id = data.section_id + "";
                // Tabs are built only once; later responses just notify the pager and the strip,
                // so a later response adds no tabs.
                if (tabData.size() == 0) {
                    // 初始化档案栏目数据
                    for (int i = 0; i < RecordTypeData.size(); i++) {
                        Common common = RecordTypeData.get(i);
                        ClassHour classHour = new ClassHour();
                        classHour.class_hour_id = Integer.parseInt(common.constant_id);
                        classHour.class_hour_name = common.constant_value;
                        tabData.add(classHour);
                        // Fills recordType only when it is still empty, and only from the first
                        // column.
                        if (MyTools.isNullOrAirForString(recordType) && i == 0) {
                            recordType = classHour.class_hour_id + "";
                        }

                    }
                    // Without isEErDuoSi the score tabs 209013 and 209012 are added and
                    // studentfile_type is taken from the response; with it, studentfile_type keeps
                    // its current value and tabs 209008 and 209014 are added instead, 209008's
                    // label chosen by that value.
                    if (!isEErDuoSi) {
                        ClassHour classHour = new ClassHour();
                        classHour.class_hour_id = 209013;
                        classHour.class_hour_name = "学业成绩";
                        tabData.add(classHour);
                        ClassHour classHour1 = new ClassHour();
                        classHour1.class_hour_id = 209012;
                        classHour1.class_hour_name = "体测结果";
                        tabData.add(classHour1);
                        studentfile_type = data.studentfile_type + "";
                    }
                    if (isEErDuoSi) {

                        if (studentfile_type.equals("1")) {
                            ClassHour classHour = new ClassHour();
                            classHour.class_hour_id = 209008;
                            classHour.class_hour_name = "学生自评";
                            tabData.add(classHour);
                        } else if (studentfile_type.equals("2")) {
                            ClassHour classHour = new ClassHour();
                            classHour.class_hour_id = 209008;
                            classHour.class_hour_name = "自我陈述";
                            tabData.add(classHour);
                        }
                        ClassHour classHour = new ClassHour();
                        classHour.class_hour_id = 209014;
                        classHour.class_hour_name = "家长评价";
                        tabData.add(classHour);
                    }

                    // Type "2" adds the graduation comment tab 209007 and title; type "1" adds the
                    // term comment tab 209007 and a title, e.g. year "2023" gives end year 2024,
                    // substring "24" and "2023-24学年上学期档案" for term 101000.
                    if ("2".equals(studentfile_type)) {
                        isGraduation = true;
                        setTitle("毕业档案");
                        setTitleSize(DensityUtil.dip2px(mContext,6));

                        ClassHour classHour = new ClassHour();
                        classHour.class_hour_id = 209007;
                        classHour.class_hour_name = "毕业评语";
                        tabData.add(classHour);

                    } else if ("1".equals(studentfile_type)) {
                        int endYear = Integer.parseInt(year) + 1;
                        String endYearShort = String.valueOf(endYear).substring(2);
                        if (term_id.equals("101000")) {
                            setTitle(year + "-" + endYearShort + "学年上学期档案");
                        } else if (term_id.equals("101001")) {
                            setTitle(year + "-" + endYearShort + "学年下学期档案");
                        }
                        setTitleSize(DensityUtil.dip2px(mContext,6));
                        isGraduation = false;

                        ClassHour classHour = new ClassHour();
                        classHour.class_hour_id = 209007;
                        classHour.class_hour_name = "期末评语";
                        tabData.add(classHour);

                    }

                    // 教师或本人始终可见评价结果,其他人仅在发布内容为1或3时可见
                    if (MyApplication.getUserInfo().getUser_type_id().equals("600004") || MyApplication.getUserId_2().equals(mUserInfo.getUser_id())) {

                        // The 评价结果 tab 209009 is added for user type 600004 or when the current
                        // user owns the file; anyone else gets it only when publicity_content is 1
                        // or 3.
                        ClassHour classHour = new ClassHour();
                        classHour.class_hour_id = 209009;
                        classHour.class_hour_name = "评价结果";
                        tabData.add(classHour);
                    } else if (1 == publicity_content || 3 == publicity_content) {
                        ClassHour classHour = new ClassHour();
                        classHour.class_hour_id = 209009;
                        classHour.class_hour_name = "评价结果";
                        tabData.add(classHour);
                    }


                    // With the five default columns, no isEErDuoSi, type "1" and the result tab,
                    // tabData ends with 5 + 2 + 1 + 1 = 9 entries, and the first is marked
                    // checked.
                    typeName = tabData.get(0).class_hour_name;
                    tabData.get(0).setChecked(true);

                    horizontalScrollView.notifyDataSetChanged(tabData);
                    horizontalScrollView
                            .setLessonPeroidOnItemClickListener(NewStudentPersonalFileActivity.this);
                    // Keeps scrollX current so lessonPeroidOnItemClickLisener can scroll relative
                    // to it.
                    horizontalScrollView.setScrollViewListener(
                            (scrollView, x, y, oldx, oldy) -> {
                                scrollX = scrollView.getScrollX();
                            });

                    // Must run before the edit-control loop below, which walks mFragments.
                    initFragmentsAndViewpager();
                } else {
                    // Later responses reach here, when mFragments already exists.
                    fragmentPagerAdapter.notifyDataSetChanged();

                    horizontalScrollView.notifyDataSetChanged(tabData);
                }

                String stu_file_type = data.studentfile_type + "";
                studentfile_id = data.studentfile_id + "";
                if (!MyTools.isNullOrAirForString(data.full_name)) {
                    name_student.setText(data.full_name);
                } else {
                    name_student.setText("未设置");
                }
                // This replaces the name just set: for status 2 or 4 the old real name and old
                // photo are shown, otherwise the current ones.
                name_student.setText(data.status == 2 || data.status == 4 ? data.basicUserInfo.getOld_real_name() : data.basicUserInfo.getFull_name());

                MUtils.loadImage2Round(mContext, data.status == 2 || data.status == 4 ? data.basicUserInfo.getOld_id_photo() : data.basicUserInfo.getId_photo(),
                        R.drawable.default_student_icon, img_student_head);

                // 档案订阅
                list_documents.clear();
                // Each record gets the cached evaluator name and avatar, semester titles gain "-"
                // plus a non-blank phase name ("T" with phase "P" becomes "T-P"), and academic
                // level scores are shown as "--" before rows are added.
                if (data.dailyTypeRecordList != null) {
                    for (QualityDocument item : data.dailyTypeRecordList) {
                        if (item.recordList != null) {
                            for (QualityRecord item2 : item.recordList) {
                                item2.name = CacheConfig
                                        .getMemberName("quality_evaluation_full_name");
                                item2.img_head_url = CacheConfig
                                        .getMemberName("quality_evaluation_head_url");
                                if (item2.semesterList != null) {
                                    for (QualityAchievement item3 : item2.semesterList) {
                                        if (!MyTools
                                                .isNullOrAirForString(item3.publication_phase_name)) {
                                            item3.title = item3.title + "-"
                                                    + item3.publication_phase_name;
                                        }
                                    }
                                }
                                if (item2.academicLevelList != null) {
                                    for (QualityAchievement item3 : item2.academicLevelList) {
                                        item3.score = "--";
                                    }
                                }
                            }
                        }
                        list_documents.add(item);
                    }

                }

                // The 209008 tab shows the self statement and any other recordType shows the
                // comments; both paths hide the list and show the evaluation panel.
                if (recordType.equals("209008")) {
                    layout_listview.setVisibility(View.GONE);
                    layout_evaluation.setVisibility(View.VISIBLE);
                    text_evaluation.setVisibility(View.VISIBLE);

                    // The empty-state layout is made visible in both self-statement cases; only
                    // when nothing was written is the prompt text set, with wording chosen by
                    // isEErDuoSi.
                    if (!MyTools.isNullOrAirForString(data.self_statement)) {
                        text_evaluation.setText(data.self_statement);
                        layout_no_evaluation.setVisibility(View.VISIBLE);
                    } else {
                        text_evaluation.setText("");
                        layout_no_evaluation.setVisibility(View.VISIBLE);
                        TextView tv_list_remind_text = findViewById(R.id.list_remind_text);
                        tv_list_remind_text.setText(isEErDuoSi ? "暂未填写，请学生通过学籍号/家长通过手机号登录综合素质评价系统完成填写。" : "暂未填写自我陈述报告");

                    }
                } else {
                    layout_listview.setVisibility(View.GONE);
                    layout_evaluation.setVisibility(View.VISIBLE);
                    // is_write_comment records whether comments exist; when they are missing the
                    // prompt names the term or graduation comment by the response's file type.
                    if (!MyTools.isNullOrAirForString(data.comments)) {
                        is_write_comment = true;
                        layout_no_evaluation.setVisibility(View.GONE);
                        text_evaluation.setText(data.comments);
                        tv_comment.setVisibility(View.GONE);
                    } else {
                        is_write_comment = false;
                        text_evaluation.setText("");
                        layout_no_evaluation.setVisibility(View.VISIBLE);
                        if ("1".equals(stu_file_type)) {
                            TextView tv_list_remind_text = findViewById(R.id.list_remind_text);
                            tv_list_remind_text.setText("暂无期末评语");
                        } else if ("2".equals(stu_file_type)) {
                            TextView tv_list_remind_text = findViewById(R.id.list_remind_text);
                            tv_list_remind_text.setText("暂无毕业评语");
                        }
                        if (data.status == 1 || data.status == 3) {
                            if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                                tv_comment.setVisibility(View.GONE);
                            } else {
                                tv_comment.setVisibility(View.GONE);
                            }
                        } else {
                            tv_comment.setVisibility(View.GONE);
                        }
                    }
                }
                document_status = data.status;
                // Mode switch: hidden without isEErDuoSi; with it, user type 600004 sees it only
                // at status 2 and other users only at status 0, 1 or 3.
                if (!isEErDuoSi) {
                    document_details_mode_layout.setVisibility(View.GONE);
                } else {
                    if ("600004".equals(MyApplication.getUserInfo().getUser_type_id())) {
                        if (2 == document_status) {
                            document_details_mode_layout.setVisibility(View.VISIBLE);
                        } else {
                            document_details_mode_layout.setVisibility(View.GONE);
                        }
                    } else {
                        if (document_status == 0 || 1 == document_status || 3 == document_status) {
                            document_details_mode_layout.setVisibility(View.VISIBLE);
                        } else {
                            document_details_mode_layout.setVisibility(View.GONE);

                        }
                    }
                }
                // 控制编辑
                for (int i = 0; i < mFragments.size(); i++) {
                    // Outside the review period every tab is read-only; inside it a tab is
                    // editable only at status 1 or 3 and only for the class teacher.
                    if (!mWithinTheReviewPeriod) {
                        mFragments.get(i).setAdapterEditEnable(false);
                    } else mFragments.get(i).setAdapterEditEnable(
                            ((1 == document_status || 3 == document_status)
                                    && MyApplication.getUserId_2().equals(class_teacher_id)));
                }

                // The label text and color follow status 1 to 4; any other status leaves the
                // previous label as it was.
                if (data.status == 1) {
                    tv_examine_state.setText("未提交");
                    tv_examine_state.setTextColor(getResources().getColor(
                            R.color.document_uncommit));
                } else if (data.status == 2) {
                    tv_examine_state.setText("已提交");
                    tv_examine_state.setTextColor(getResources().getColor(
                            R.color.document_commit));
                } else if (data.status == 3) {
                    tv_examine_state.setText("审核不通过");
                    tv_examine_state.setTextColor(getResources().getColor(
                            R.color.document_not_pass));
                } else if (data.status == 4) {
                    tv_examine_state.setText("审核通过");
                    tv_examine_state.setTextColor(getResources().getColor(
                            R.color.document_commit));
                }

                // The action row appears only for status 2 or 4 and user type 600004; the audit
                // button also needs the review period, and sharing is offered only at status 4,
                // where this branch always yields the 档案预览 label.
                if ((data.status == 2 || data.status == 4) && MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                    lv_document.setVisibility(View.VISIBLE);
                    tv_document.setVisibility(mWithinTheReviewPeriod ? View.VISIBLE : View.GONE);
                    if (data.status == 2) {
                        tv_share_document.setVisibility(View.GONE);
                    }
                    if (data.status == 4) {
                        tv_share_document.setVisibility(View.VISIBLE);
                        tv_share_document.setText(MyApplication.getUserInfo().getUser_type_id().equals("600004") ? "档案预览" : "档案预览与分享");
                    }
                } else {
                    lv_document.setVisibility(View.GONE);
                }

                // Entry from the publicity list overrides the above and leaves the screen
                // view-only.
                if (isFromArchivesPublicity) {
                    //从数据发布主页进入档案详情,只能查看
                    lv_document.setVisibility(View.GONE);
                    tv_examine_state.setVisibility(View.GONE);
                }
                // is_no_file only applies to the request just answered.
                if (is_no_file) {
                    is_no_file = false;
                }
                adapter.notifyDataSetChanged();
                // Each successful load refreshes the audit history and the cached record types for
                // the current studentfile_id.
                getStudentFileRecordsList();//获取审核详情
                getRecordTypes(school_id, class_id, enroll_year, studentfile_id);

            } else {

                ToastUtils.showShortSafe(data.responseStatus.msg);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 reloads only on RESULT_OK; request 200, from WriteCommentActivity, reloads
        // the activity and the current tab whatever the result.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // 刷新界面
            getDocumentDetails();
        }
        if (requestCode == 200) {
            getDocumentDetails();
            mFragments.get(viewPager.getCurrentItem()).getDocumentDetails();
        }
    }


    /**
     * 获取档案审核记录
     */
    private void getStudentFileRecordsList() {
        // Shows the progress indicator, then fills the audit history; an empty or missing list
        // keeps the previous history, the title is kept for the audit-records dialog, and the
        // indicator ends on error or completion.
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        addSub(QualityGrowthNet.getStudentFileRecordsList(studentfile_id)
                .subscribe(student -> {
                    if (student.getResponseStatus().getResultcode() == 0) {
                        if (student.getStufile_records_list() != null && student.getStufile_records_list().size() > 0) {
                            mFileRecordList.clear();
                            mFileRecordList.addAll(student.getStufile_records_list());
                        }
                        //保存被审核人信息
                        mAuditeeInformation = student.getTitle();
                    } else {
                        ToastUtils.showShortSafe(student.getResponseStatus().getMsg());
                    }
                }, (throwable) -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }, () -> {
                    MUtils.endnet();
                }));
    }

    @Override
    public void onConfirmAndNext(boolean isAgree, String reason) {
        // Every audit result returns the screen to details mode before it is submitted.
        mDocumentDetailStatus = 0;
        auditFile(isAgree, reason);
    }

    /**
     * 审批档案
     */
    private void auditFile(boolean isPass, String reason) {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        // Sends status 4 to approve or 3 to reject, the same values the status label shows as 审核通过
        // and 审核不通过.
        addSub(ArchivesNet.modifyStufileStatus(Integer.parseInt(studentfile_id), isPass ? 4 : 3, reason)
                .subscribe(auditResult -> {
                    if (auditResult.getResponseStatus() != null && auditResult.getResponseStatus().getResultcode() == 0) {
                        if (isPass) {
                            ToastUtils.showShortSafe("审核通过");
                        } else {

                            ToastUtils.showShortSafe("审核不通过，打回重填");
                        }
                        //更新界面,并从审核列表中删除此人的信息
                        int reviewPosition = -1;
                        // Finds the current file in the pending list by studentfile_id (the last
                        // match wins), removes it, then moves user_id to the first remaining
                        // student; with none left user_id stays and the same file is reloaded.
                        if (mPendingReviewList != null && mPendingReviewList.size() > 0) {
                            for (int i = 0; i < mPendingReviewList.size(); i++) {
                                if (mPendingReviewList.get(i).getStudentfile_id() == Integer.parseInt(studentfile_id)) {
                                    reviewPosition = i;
                                }
                            }
                        }
                        if (-1 != reviewPosition) {
                            mPendingReviewList.remove(reviewPosition);
                        }
                        if (mPendingReviewList != null && mPendingReviewList.size() > 0) {
                            user_id = String.valueOf(mPendingReviewList.get(0).getUser_id());
                        }

                        // Reloads the header and the current tab for whichever student user_id now
                        // names.
                        getDocumentDetails();
                        mFragments.get(viewPager.getCurrentItem()).getDocumentDetails();
                    } else {
                        ToastUtils.showShortSafe(auditResult.getResponseStatus().getMsg());
                    }
                }, (throwable) -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }, () -> {
                    MUtils.endnet();
                }));
    }

    @Override
    public void onConfirm(String content, int score) {
        MUtils.startnet(this);
        // A blank year or term_id is sent as 0; user_id must be numeric.
        addSub(QualityNet.addTermScoreFeedBack(Integer.parseInt(user_id), score, StringUtils.isTrimEmpty(year) ? 0 : Integer.parseInt(year), StringUtils.isTrimEmpty(term_id) ? 0 : Integer.parseInt(term_id), content)
                .subscribe(responseStatus -> {
                    if (responseStatus.resultcode == 0) {
                        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                    } else Toast.makeText(this, responseStatus.msg, Toast.LENGTH_SHORT).show();
                }, (throwable) -> {
                    MUtils.endnet();
                    Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }, () -> MUtils.endnet()));
    }


    /**
     * 从班级评价列表获取评价 信息,检查该班级的评价是否已经完成,控制审核显示按钮
     */
    private void getClassEvaluationList() {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        // Asks for up to 100 entries from index 0 and sets isEvaluationFinish from the entry whose
        // class_id matches, true only at status 1; the return only leaves this callback, and
        // completion still ends the progress indicator.
        addSub(QualityGrowthNet.getClassEvaluationList(0, 100, "", class_id, MyApplication.getUserId_2(), year, term_id)
                .subscribe(classEvaluation -> {
                    if (classEvaluation.getResponseStatus().getResultcode() == 0) {
                        if (classEvaluation.getClass_list() != null && classEvaluation.getClass_list().size() > 0) {

                            for (int i = 0; i < classEvaluation.getClass_list().size(); i++) {
                                if (classEvaluation.getClass_list().get(i).getClass_id().equals(class_id)) {
                                    isEvaluationFinish = 1 == classEvaluation.getClass_list().get(i).getStatus();
                                    return;
                                }
                            }

                        }
                    } else {
                        ToastUtils.showShortSafe(classEvaluation.getResponseStatus().getMsg());
                    }
                }, (throwable) -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }, () -> {
                    MUtils.endnet();
                }));
    }


    /**
     * 所有的档案类型接口
     */
    private void getRecordTypes(String school_id, String class_id, String enroll_year, String studentfile_id) {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        // On return code 0, stores the raw synth_type_list text in CacheConfig and passes the
        // array's text to BakHelper when a context exists; JSON errors are only printed.
        subscribeNet(RecordNet.getRecordTypes(school_id, class_id, enroll_year, studentfile_id), response -> {
            if (JsonTools.getReturnCode(response) == 0) {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray synth_type_list_array = json.optJSONArray("synth_type_list");
                    CacheConfig.setMemberName("synth_type_list", json.optString("synth_type_list"));
                    if (mContext != null) {
                        BakHelper.setUploadRecordData(mContext, synth_type_list_array.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void clickConfirmRejectionMaterial(int type, String record_id, String reason, String documentRecordId) {
        // Type 3 rejects the whole file through auditFile, type 2 deletes a record in the current
        // tab, and any other type updates that record's rejection state and reloads the current
        // tab on success.
        if (3 == type) {
            auditFile(false, reason);
        } else if (2 == type) {
            mFragments.get(viewPager.getCurrentItem()).deleteDocumentRecord(documentRecordId);
        } else {
            MUtils.startnet(this);
            addSub(ArchivesNet.updateRecordRejectStatus(record_id, type, reason).subscribe(responseStatus -> {
                if (responseStatus.getResultCode() == 0) {
                    mFragments.get(viewPager.getCurrentItem()).getDocumentDetails();
                } else {
                    // On failure the indicator is ended here before the server message is shown;
                    // on success it ends through the completion callback.
                    MUtils.endnet();
                    ToastUtils.showShortSafe(responseStatus.getResultMsg());
                }
            }, e -> {
                MUtils.endnet();
                ToastUtils.showShortSafe(e.getMessage());
            }, () -> {
                MUtils.endnet();
            }));
        }
    }
}

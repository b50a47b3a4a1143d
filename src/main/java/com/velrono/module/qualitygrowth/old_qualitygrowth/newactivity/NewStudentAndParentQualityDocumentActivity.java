/*
 * Shows one student's quality-growth archive for a chosen school year and term, with a tab strip
 * and pager over evaluation categories, a record list, the self, parent and teacher comment
 * panels, and submit, withdraw and preview actions. Startup is a chain: onCreate builds tabData
 * and starts GetSystemTime, whose success starts GetTermYearRequest, which sets choosedYearTerm,
 * builds the pager through initFragmentsAndViewpager and calls getDocumentDetails.
 * getDocumentDetails refreshes status, the comment panels and recordData, and status then gates
 * editing and what the submit button does. Static fields hand the tab strip, the year-term switch
 * icon and the details-or-quick-upload mode to other classes.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.ArchivesNet;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CategoryTabStrip;
import com.velrono.module.basic.old.ClassHour;
import com.velrono.module.basic.old.Common;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.LessonPeroidOnItemClickListener;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.QualityDocument;
import com.velrono.module.basic.old.QualityRecordBasicUserInfo;
import com.velrono.module.basic.old.QualityYearTerm;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.mine.view.oldview.ShowOutsideUrlActivity;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.quality.QualityAchievement;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.ArchivesPublicityActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.BusinessUtil;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.EditSelfEvaluateActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.MainComprehensiveQualityStudentActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityDocumentAchievementActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityDocumentActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityDocumentPhysicalStrengthActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.QualityDocumentNewAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.ArchivesSubmissionDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.RejectionMaterialDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.event.ShowStudentPersonalFileActivityEvent;
import com.velrono.module.qualitygrowth.old_qualitygrowth.event.ShowStudentPersonalFileFragmentEvent;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.NewQualityRecordListDocumentFragment;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.QualityNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.DocumentNotPassedDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.SubmitFailedDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.YearTermDialog;
import com.velrono.module.qualitygrowth.view.FeedBackDialog;
import com.velrono.module.resource.noviceguide.NoviceGuide;
import com.velrono.module.resource.noviceguide.NoviceGuideEntity;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新的档案
 */
public class NewStudentAndParentQualityDocumentActivity extends OldBaseActivity implements View.OnClickListener,
        YearTermDialog.OnTermChooseListener, LessonPeroidOnItemClickListener, DocumentNotPassedDialog.NotPassedListener,
        ArchivesSubmissionDialog.OnConfirmListener, FeedBackDialog.OnConfirmListener,
        RejectionMaterialDialog.onClickRejectionMaterial {

    /**
     * Matches the data_type string that the record list's click handler sends to the
     * academic-score detail screen; PHYSICAL_ACHIEVEMENT matches the value that opens the
     * physical-test screen.
     */
    public static final String ACHIEVEMENT = "1";
    public static final String PHYSICAL_ACHIEVEMENT = "2";

    /**
     * Selected year and term, read by most requests and labels. It is null until
     * GetTermYearRequest succeeds, so getMyear, getMterm_id, getDocumentDetails and the record
     * click handler must not run earlier.
     */
    public QualityYearTerm choosedYearTerm;

    /**
     * Request codes for startActivityForResult; onActivityResult tells the self-statement editor,
     * the parent-comment editor and the record screen apart by these values.
     */
    public final int REQUEST_CODE_DOCUMENT_EDIT_SELF = 1002;
    public final int REQUEST_CODE_DOCUMENT_EDIT_PARENT = 1003;
    private final int REQUEST_CODE_DOCUMENT_ADD_RECORD = 1001;

    private ImageView sysm_user_image;//用户头像
    private ImageView img_publicity;//查看已公示的档案
    private TextView img_submit_document;//提交/撤销档案
    private ImageView img_no_teacher_statement;//暂无评语
    /**
     * Static, so another class can reach the year-term switch icon; onDestroy clears it only when
     * it still belongs to this activity.
     */
    public static ImageView switchYearTerm;//切换学期

    private LinearLayout ll_self_ebaluate;//个人综合素质评价
    private LinearLayout ll_parent_ebaluate;//家长综合素质评价
    private LinearLayout ll_evaluate;//评语
    private LinearLayout ll_teacher_statement;//详细评语
    private LinearLayout ll_edit_self_evaluate;//编辑自我评价
    private LinearLayout ll_look_userinfo;

    private TextView tv_text_term;//学期名称
    private TextView tv_self_evaluate;//个人综合素质评价内容
    private TextView tv_parent_evaluate;//家长综合素质评价内容
    private TextView tv_examine_state;//审核状态
    public TextView tv_name;//学生名称
    private TextView tv_term_info;//年级和学期
    private TextView tv_evaluate;//评语

    private TextView tv_comment_time;//评语时间
    private TextView tv_comment_teacher;//评语老师

    /**
     * recordData is the backing list of recordAdapter; getDocumentDetails clears and refills it in
     * place, so the adapter keeps the same list reference.
     */
    private ListView recordList;
    private ArrayList<QualityDocument> recordData;
    private QualityDocumentNewAdapter recordAdapter;

    /**
     * Category id of the selected tab as a string, rewritten on each tab click and passed to the
     * record screen and the detail request; it starts at the first synth category id.
     */
    public String recordType = "209001";
    public String userId;
    /**
     * Index of the selected tab. -1 means none, and onTermChoose resets it to -1 so that the next
     * tab click is not skipped as a repeat.
     */
    public int record_position = -1;//当前viewPagerItem

    /**
     * studentfile_id and status come from the last detail response. Status 0 is handled like
     * DOCUMENT_STATUS_NOT_SUBMIT throughout.
     */
    public int studentfile_id;
    public int status;//状态
    public String section_id;
    /**
     * Server time from GetSystemTime, in the yyyy-MM-dd HH:mm:ss form that compare_date parses; it
     * must be set before GetTermYearRequest compares the edit window against it.
     */
    public String systemTime;

    private Context mActivity;

    /**
     * Tab model for the strip and the pager: the synth categories first, then the extra tabs added
     * in onCreate, always ending with the evaluation-result tab. Pager positions and mFragments
     * indexes follow this list.
     */
    public ArrayList<ClassHour> tabData;
    /**
     * Selectable archives filled by GetTermYearRequest; when the student is graduating, the first
     * entry is the graduation archive.
     */
    public ArrayList<QualityYearTerm> qualityYearTerms;

    /**
     * Current year and term reported by the server; compared with choosedYearTerm to decide
     * editability, the not-passed popup and which status is cached.
     */
    private int currentYear;
    private int currentTerm;

    public String typeName;
    /**
     * True when the chosen archive is a graduation archive. It starts from the intent and is
     * overwritten by the term request and by onTermChoose.
     */
    public boolean isGraduation;

    /**
     * Static view mode read by other classes: 0 for the details mode and 1 for the quick-upload
     * mode, set by the two mode buttons and reset on destroy and before submitting.
     */
    public static int mDocumentDetailStatus;
    public static int mUploadCycle;

    /**
     * 综合素质按钮标题
     */
    public static CategoryTabStrip horizontalScrollView;
    /**
     * Horizontal scroll offset of the tab strip, kept by its scroll listener so a tab click can
     * scroll relative to where the strip already is.
     */
    private int scrollX;
    ViewPager viewPager;
    /**
     * Tab ids with their own panels instead of the record list; lessonPeroidOnItemClickLisener
     * switches layouts on these values.
     */
    public static final int TEACHER_EVALUATE = 209007;//期末评语
    public static final int SELF_EVALUATE = 209008;//自我陈述
    public static final int PARENT_EVALUATE = 209014;//家长评语

    /**
     * Filled by getItem in position order; stays null until initFragmentsAndViewpager creates it,
     * so the pager must not request items before then.
     */
    List<NewQualityRecordListDocumentFragment> mFragments = null;
    /**
     * Builds a NewQualityRecordListDocumentFragment per tab, passing its index as
     * "fragment_position". Its count follows tabData, so calling notifyDataSetChanged after tabs
     * are added or removed keeps the pager in step.
     */
    FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

        @Override
        public Fragment getItem(int position) {
            NewQualityRecordListDocumentFragment fragment = new NewQualityRecordListDocumentFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("fragment_position", position);
            fragment.setArguments(bundle);
            // Stores the fragment at its own position so that callers can reach a page through
            // mFragments.get(viewPager.getCurrentItem()).
            mFragments.add(position, fragment);
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabData.size();
        }
    };

    boolean is_viewpager_swich = false;
    Handler handler = new Handler();

    private TextView profile_details_mode;
    private TextView convenient_audit_mode;
    private View mode_division_line;
    private ConstraintLayout document_details_mode_layout;
    private View title_bar;

    /**
     * Archive status values returned by the detail request; 0 is treated as not submitted wherever
     * status is checked.
     */
    public static final int DOCUMENT_STATUS_NOT_SUBMIT = 1;//未提交
    public static final int DOCUMENT_STATUS_SUBMIT = 2;//已提交
    public static final int DOCUMENT_STATUS_NOT_PASSED = 3;//审核不通过
    public static final int DOCUMENT_STATUS_PASSED = 4;//审核通过

    /**
     * 比较两个时间：s1早于s2返回1，晚于返回-1，相同或解析失败返回0
     */
    public static int compare_date(String s1, String s2) {

        // Both strings must follow this pattern. For example, 08:00:00 against 09:00:00 on the
        // same day gives 1, the reverse gives -1, and an unparseable or null input falls into the
        // catch and gives 0.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dt1 = df.parse(s1);
            Date dt2 = df.parse(s2);
            if (dt1.getTime() > dt2.getTime()) {
                return -1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return 1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * 选择的学年
     */
    public int getMyear() {
        // Throws if called before GetTermYearRequest has set choosedYearTerm.
        return choosedYearTerm.year;
    }

    /**
     * 选择的学期
     */
    public int getMterm_id() {
        return choosedYearTerm.term_id;
    }

    /**
     * Entry flags read from the intent; initFragmentsAndViewpager uses the first one that is true
     * to choose the tab that opens first.
     */
    private String mSchoolId;
    private String mEnrollYear;
    private boolean mAcademicAchievement;//学业成绩
    private boolean mLateralPerformance;//横向表现
    private boolean mStudentSelfEvaluation;//学生自评
    private boolean mParentComments;//家长寄语
    private boolean mEvaluationResult;//评价结果
    private QualityRecordBasicUserInfo mUserInfo;//用户信息
    /**
     * Holds the dialog created on a failed file check so that its own button handler can test and
     * dismiss it.
     */
    private MyRemindDialog SubmissionFailedDialog;

    /**
     * Created once and reused each time the pre-submit check passes; its confirmation comes back
     * through onConfirm().
     */
    private ArchivesSubmissionDialog mSubDialog;

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_new_common_document);
        // Registers for the RxBus event handled by onViewPagerSelected; onDestroy unregisters it.
        RxBus.get().register(this);
        //鄂尔多斯判断的是0477
        isEErDuoSi = !StringUtils.isTrimEmpty(SharedPreManager.getString("", ""))
                && SharedPreManager.getString("", "").equals("0477");
        // Intent extras choose the opening tab and the initial graduation flag; the remaining
        // state comes from the network chain.
        mSchoolId = getIntent().getStringExtra("school_id");
        mEnrollYear = getIntent().getStringExtra("enroll_year");
        mAcademicAchievement = getIntent().getBooleanExtra("academic_achievement", false);
        mLateralPerformance = getIntent().getBooleanExtra("lateral_performance", false);
        mStudentSelfEvaluation = getIntent().getBooleanExtra("student_self_evaluation", false);
        mParentComments = getIntent().getBooleanExtra("parent_comments", false);
        mEvaluationResult = getIntent().getBooleanExtra("evaluation_result", false);
        isGraduation = getIntent().getBooleanExtra("is_graduation", false);
        title_bar = findViewById(R.id.title_bar);
        switchYearTerm = addImgView(R.drawable.icon_document_swich);
        switchYearTerm.setOnClickListener(v -> showYearTermDialog(v));
        this.mActivity = this;
        // For user type 600005 the archive shown belongs to MyApplication's current child; every
        // other user type sees their own archive.
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            userId = MyApplication.getCurrentChild().getUser_id();
        } else {
            userId = MyApplication.getUserInfo().getUser_id();
        }

        horizontalScrollView = (CategoryTabStrip) findViewById(R.id.category_strip);
        viewPager = findViewById(R.id.viewpager);

        recordList = findViewById(R.id.list_quality_document);

        tv_text_term = findViewById(R.id.tv_text_term);
        tv_self_evaluate = findViewById(R.id.tv_self_evaluate);
        tv_parent_evaluate = findViewById(R.id.tv_parent_evaluate);
        tv_examine_state = findViewById(R.id.tv_examine_state);
        tv_name = findViewById(R.id.tv_name);
        tv_term_info = findViewById(R.id.tv_term_info);
        tv_evaluate = findViewById(R.id.tv_evaluate);
        tv_comment_time = findViewById(R.id.tv_comment_time);
        tv_comment_teacher = findViewById(R.id.tv_comment_teacher);
        ll_look_userinfo = findViewById(R.id.ll_look_userinfo);
        sysm_user_image = findViewById(R.id.sysm_user_image);
        img_publicity = findViewById(R.id.img_publicity);
        img_submit_document = findViewById(R.id.img_submit_document);
        img_no_teacher_statement = findViewById(R.id.img_no_teacher_statement);

        ll_self_ebaluate = findViewById(R.id.ll_self_ebaluate);
        ll_parent_ebaluate = findViewById(R.id.ll_parent_ebaluate);
        ll_evaluate = findViewById(R.id.ll_evaluate);
        ll_teacher_statement = findViewById(R.id.ll_teacher_statement);
        ll_edit_self_evaluate = findViewById(R.id.ll_edit_self_evaluate);

        document_details_mode_layout = findViewById(R.id.document_details_mode_layout);
        profile_details_mode = findViewById(R.id.profile_details_mode);
        mode_division_line = findViewById(R.id.mode_division_line);
        convenient_audit_mode = findViewById(R.id.convenient_audit_mode);

        ll_edit_self_evaluate.setOnClickListener(this);
        img_submit_document.setOnClickListener(this);
        img_publicity.setOnClickListener(this);
        ll_look_userinfo.setOnClickListener(this);
        findViewById(R.id.ll_show_dialog_year_term).setOnClickListener(this);
        findViewById(R.id.sysm_user_image).setOnClickListener(this);
        profile_details_mode.setOnClickListener(this);
        convenient_audit_mode.setOnClickListener(this);

        profile_details_mode.setText(getString(R.string.profile_details_mode));
        convenient_audit_mode.setText(getString(R.string.quick_upload_mode));

        profile_details_mode.setTextColor(ContextCompat.getColor(this, R.color.main_color));
        convenient_audit_mode.setTextColor(ContextCompat.getColor(this, R.color.white));

        profile_details_mode.setBackground(ContextCompat.getDrawable(this,
                R.drawable.bg_circle_radius_10_top_start_bottom_start_white_solid));
        mode_division_line.setBackground(ContextCompat.getDrawable(this,
                R.drawable.bg_circle_radius_10_top_end_bottom_end_white_solid));
        convenient_audit_mode.setBackground(ContextCompat.getDrawable(this,
                R.drawable.bg_circle_radius_10_top_end_bottom_end_1584d3_solid));

        // Checks that the synth types include all five category ids 209001 to 209005. The server
        // list is kept only when every one is present.
        ArrayList<Common> synthType = BusinessUtil.getSynthType(mActivity);
        boolean moral = false;
        boolean learning = false;
        boolean body = false;
        boolean aesthetic = false;
        boolean labor = false;
        for (int i = 0; i < synthType.size(); i++) {
            if (synthType.get(i).constant_id.equals("209001")) {
                moral = true;
            }
            if (synthType.get(i).constant_id.equals("209002")) {
                learning = true;
            }
            if (synthType.get(i).constant_id.equals("209003")) {
                body = true;
            }
            if (synthType.get(i).constant_id.equals("209004")) {
                aesthetic = true;
            }
            if (synthType.get(i).constant_id.equals("209005")) {
                labor = true;
            }
        }
        // When the synth types lack any of the five (or are empty), the five defaults with these
        // names replace them.
        if (!moral || !learning || !body || !aesthetic || !labor) {
            boolean isEErDuoSi =
                    !StringUtils.isTrimEmpty(SharedPreManager.getString("", ""))
                            && SharedPreManager.getString("", "").equals("0477");
            synthType.clear();
            synthType.add(new Common("", "209001", "", "思想品德", "", ""));
            synthType.add(new Common("", "209002", "", isEErDuoSi ? "学业水平" : "学业发展", "", ""));
            synthType.add(new Common("", "209003", "", isEErDuoSi ? "身心健康" : "身心发展", "", ""));
            synthType.add(new Common("", "209004", "", isEErDuoSi ? "艺术素养" : "审美素养", "", ""));
            synthType.add(new Common("", "209005", "", isEErDuoSi ? "社会实践" : "劳动与社会实践", "", ""));
        }
        // Builds the tab list in order: each synth type, then the extra tabs chosen by the
        // isEErDuoSi flag and graduation, then the evaluation-result tab last.
        tabData = new ArrayList<>();
        qualityYearTerms = new ArrayList<>();
        for (int i = 0; i < synthType.size(); i++) {
            Common common = synthType.get(i);
            ClassHour classHour = new ClassHour();
            // The constant_id must be a numeric string, because it becomes the tab id that is
            // compared with the SELF_EVALUATE, PARENT_EVALUATE and TEACHER_EVALUATE ints.
            classHour.class_hour_id = Integer.parseInt(common.constant_id);
            classHour.class_hour_name = common.constant_value;
            tabData.add(classHour);
        }
        // With isEErDuoSi the extras are self, parent and teacher comment tabs. Otherwise they are
        // academic score (209013) and physical test (209012) tabs, plus a self-statement tab only
        // for graduation, then the teacher comment tab.
        if (isEErDuoSi) {
            ClassHour classHour_self = new ClassHour();
            classHour_self.class_hour_id = SELF_EVALUATE;
            classHour_self.class_hour_name = "学生自评";
            tabData.add(classHour_self);

            ClassHour classHour_parent = new ClassHour();
            classHour_parent.class_hour_id = PARENT_EVALUATE;
            classHour_parent.class_hour_name = "家长评价";
            tabData.add(classHour_parent);

            if (isGraduation) {
                ClassHour classHour_teacher = new ClassHour();
                classHour_teacher.class_hour_id = TEACHER_EVALUATE;
                classHour_teacher.class_hour_name = "毕业评语";
                tabData.add(classHour_teacher);
            } else {
                ClassHour classHour_teacher = new ClassHour();
                classHour_teacher.class_hour_id = TEACHER_EVALUATE;
                classHour_teacher.class_hour_name = "期末评语";
                tabData.add(classHour_teacher);
            }
        } else {
            ClassHour classHour_achievement = new ClassHour();
            classHour_achievement.class_hour_id = 209013;
            classHour_achievement.class_hour_name = "学业成绩";
            tabData.add(classHour_achievement);

            ClassHour classHour_physical = new ClassHour();
            classHour_physical.class_hour_id = 209012;
            classHour_physical.class_hour_name = "体测结果";
            tabData.add(classHour_physical);
            if (isGraduation) {
                ClassHour classHour_self = new ClassHour();
                classHour_self.class_hour_id = SELF_EVALUATE;
                classHour_self.class_hour_name = "自我陈述";
                tabData.add(classHour_self);
                ClassHour classHour_teacher = new ClassHour();
                classHour_teacher.class_hour_id = TEACHER_EVALUATE;
                classHour_teacher.class_hour_name = "毕业评语";
                tabData.add(classHour_teacher);
            } else {
                ClassHour classHour_teacher = new ClassHour();
                classHour_teacher.class_hour_id = TEACHER_EVALUATE;
                classHour_teacher.class_hour_name = "期末评语";
                tabData.add(classHour_teacher);
            }
        }
        // Always added last; onTermChoose inserts the self-statement tab just before this
        // position.
        ClassHour classHour_result = new ClassHour();
        classHour_result.class_hour_id = 209009;
        classHour_result.class_hour_name = "评价结果";
        tabData.add(classHour_result);
        // The first tab starts selected, and its name goes to the record screen as typeName.
        typeName = tabData.get(0).class_hour_name;
        /**顶部tab栏按钮*/
        tabData.get(0).setChecked(true);
        horizontalScrollView.notifyDataSetChanged(tabData);
        horizontalScrollView.setLessonPeroidOnItemClickListener(this);
        // Tracks the strip's horizontal offset for the scroll arithmetic in
        // lessonPeroidOnItemClickLisener.
        horizontalScrollView.setScrollViewListener((view, x, y, oldx, oldy) -> scrollX = view.getScrollX());

        recordData = new ArrayList<>();
        // The adapter receives the same list object that getDocumentDetails refills, so
        // notifyDataSetChanged is enough to show new records.
        recordAdapter = new QualityDocumentNewAdapter(this, mActivity, recordData);
        recordList.setAdapter(recordAdapter);
        // Opens a detail screen chosen by the item's data_type. Every route receives the selected
        // year, term, user, archive id and the full term list.
        recordList.setOnItemClickListener((parent, view, position, id) -> {
            QualityDocument document = recordData.get(position);
            Intent documentItemIntent = new Intent();
            documentItemIntent.putExtra("title", document.title);//标题
            documentItemIntent.putExtra("section_id", section_id);//学段
            documentItemIntent.putExtra("userId", userId);//用户id
            documentItemIntent.putExtra("myear", choosedYearTerm.year);//选择的学年
            documentItemIntent.putExtra("mterm_id", choosedYearTerm.term_id);//选择的学期
            documentItemIntent.putExtra("isGraduation", isGraduation);//是否是毕业生
            documentItemIntent.putExtra("studentfile_id", studentfile_id);//档案id
            documentItemIntent.putParcelableArrayListExtra("qualityYearTerms", qualityYearTerms);
            // Score items get the first record's semester, level, midterm and final lists; with an
            // empty recordList the extras are left out.
            if (document.data_type.equals("1")) {
                documentItemIntent.setClass(mActivity, QualityDocumentAchievementActivity.class);
                Bundle bundle0 = new Bundle();
                if (document.recordList != null && document.recordList.size() > 0) {
                    bundle0.putSerializable("termlist", (Serializable) document.recordList.get(0).semesterList);
                    bundle0.putSerializable("list", (Serializable) document.recordList.get(0).academicLevelList);
                    bundle0.putSerializable("midterm_list", (Serializable) document.recordList.get(0).midterm_list);
                    bundle0.putSerializable("terminal_list", (Serializable) document.recordList.get(0).terminal_list);
                }
                documentItemIntent.putExtras(bundle0);
                startActivity(documentItemIntent);
            } else if (document.data_type.equals("2")) {
                documentItemIntent.setClass(mActivity, QualityDocumentPhysicalStrengthActivity.class);
                Bundle bundle = new Bundle();
                if (document.recordList != null && document.recordList.size() > 0) {
                    bundle.putSerializable("list", (Serializable) document.recordList.get(0).physicalStrengthList);
                }
                documentItemIntent.putExtras(bundle);
                startActivity(documentItemIntent);
            } else {
                // Any other item opens the general record screen with editing state and document
                // status. Its result comes back as REQUEST_CODE_DOCUMENT_ADD_RECORD, which makes
                // onActivityResult reload the details.
                documentItemIntent.setClass(mActivity, QualityDocumentActivity.class);
                documentItemIntent.putExtra("recordType", recordType);//档案类型
                documentItemIntent.putExtra("xtype", document.id);//关联id
                documentItemIntent.putExtra("xtype_name", document.title);//关联类型
                documentItemIntent.putExtra("typeName", typeName);//当前tab名称
                documentItemIntent.putExtra("editable", recordAdapter.getEditable());
                documentItemIntent.putExtra("systemTime", systemTime);
                documentItemIntent.putExtra("synth_type_id", document.synth_type_id);
                documentItemIntent.putExtra("document_status", status);

                if (document.recordList != null) {
                    Bundle bundle = new Bundle();
                    Log.e("qualityDocument", document.recordList.toString());
                    bundle.putSerializable("list", (Serializable) document.recordList);
                    documentItemIntent.putExtras(bundle);
                }
                startActivityForResult(documentItemIntent, REQUEST_CODE_DOCUMENT_ADD_RECORD);
            }
        });

        // Edit-window bounds are read from the cache here and used by GetTermYearRequest to decide
        // whether a graduation archive can be edited.
        graduatefile_edit_begintime = CacheConfig.getMemberName("graduatefile_edit_begintime");
        graduatefile_edit_endtime = CacheConfig.getMemberName("graduatefile_edit_endtime");

        // 获取当前系统时间;
        new GetSystemTime().execute();
    }

    @Override
    protected void onDestroy() {
        // The mode and the two views are static. The views are cleared only when they still belong
        // to this instance, so a newer instance's references are left alone.
        mDocumentDetailStatus = 0;
        RxBus.get().unregister(this);
        if (horizontalScrollView != null && horizontalScrollView == findViewById(R.id.category_strip)) {
            horizontalScrollView = null;
        }
        if (switchYearTerm != null && switchYearTerm.getContext() == this) {
            switchYearTerm = null;
        }
        super.onDestroy();
    }

    /**
     * Fragment和viewPager初始化
     */
    private void initFragmentsAndViewpager() {
        // A fresh list is needed before the adapter is set, because setting it makes the pager
        // call getItem, which appends to mFragments.
        mFragments = new ArrayList<>();

        viewPager.setAdapter(fragmentPagerAdapter);
        // A limit equal to the tab count keeps every page alive, so every mFragments index stays
        // valid for the direct fragment calls made elsewhere.
        viewPager.setOffscreenPageLimit(tabData.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Keeps the strip in step with swipes by clicking the matching tab, which runs
            // lessonPeroidOnItemClickLisener.
            @Override
            public void onPageSelected(int arg0) {
                //顶部tab栏按钮，滚动到哪个item
                horizontalScrollView.performClick(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Entry flags jump to fixed tab indexes. When tabData starts with exactly five synth tabs,
        // index 5 is the academic-score tab in the non-isEErDuoSi list and the self tab in the
        // isEErDuoSi list, and index 8 is the last tab in the isEErDuoSi list.
        if (mAcademicAchievement) {
            horizontalScrollView.performClick(5);
            horizontalScrollView.smoothScrollBy(horizontalScrollView.getWidth() * 2, 0);
        } else if (mLateralPerformance) {
            horizontalScrollView.performClick(6);
            horizontalScrollView.smoothScrollBy(horizontalScrollView.getWidth() * 2, 0);
        } else if (mStudentSelfEvaluation) {
            horizontalScrollView.performClick(5);
            horizontalScrollView.smoothScrollBy(horizontalScrollView.getWidth() * 2, 0);
        } else if (mParentComments) {
            horizontalScrollView.performClick(6);
            horizontalScrollView.smoothScrollBy(horizontalScrollView.getWidth() * 2, 0);
        } else if (mEvaluationResult) {
            horizontalScrollView.performClick(8);
            horizontalScrollView.smoothScrollBy(horizontalScrollView.getWidth() * 2, 0);
        } else {
            viewPager.setCurrentItem(0);
        }

        // Loads the first page directly when getItem has already produced fragments.
        if (mFragments.size() > 0) {
            mFragments.get(0).getDocumentDetails(0);
        } else {
            viewPager.postDelayed(new Runnable() {

                @Override
                public void run() {
                }
            }, 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled editors change nothing. A self-statement result is shown right away and saved
        // through SaveSelfEvaluate; a parent result is normalized so that blank becomes empty,
        // then saved.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_DOCUMENT_ADD_RECORD) {//记录
                getDocumentDetails();
            } else if (requestCode == REQUEST_CODE_DOCUMENT_EDIT_SELF) {//自我陈述与期末评语
                tv_self_evaluate.setText(data.getStringExtra("content"));
                new SaveSelfEvaluate().execute(data.getStringExtra("content"));
            } else if (requestCode == REQUEST_CODE_DOCUMENT_EDIT_PARENT) {
                tv_parent_evaluate.setText(StringUtils.isTrimEmpty(data.getStringExtra("content")) ?
                        "" : data.getStringExtra("content"));
                saveParentComment(StringUtils.isTrimEmpty(data.getStringExtra("content")) ?
                        "" : data.getStringExtra("content"));
            }
        }
    }

    /**
     * 公示起止时间与系统时间比较
     */
    private void getPublictyShowStatus(boolean isGraduationFlag) {
        // Reads the term or graduation publicity window from the cache and compares its start and
        // end with systemTime; the comparison results are not stored.
        String termfile_publicity_begintime = CacheConfig.getMemberName("termfile_publicity_begintime");
        String termfile_publicity_endtime = CacheConfig.getMemberName("termfile_publicity_endtime");
        String graduatefile_publicity_begintime = CacheConfig.getMemberName("graduatefile_publicity_begintime");
        String graduatefile_publicity_endtime = CacheConfig.getMemberName("graduatefile_publicity_endtime");
        if (isGraduationFlag) {
            if (compare_date(graduatefile_publicity_begintime, systemTime) == 1) {
                compare_date(graduatefile_publicity_endtime, systemTime);
            }
        } else {
            if (compare_date(termfile_publicity_begintime, systemTime) == 1) {
                compare_date(termfile_publicity_endtime, systemTime);
            }
        }
    }

    /**
     * YearTermDialog 成功选中的条目
     */
    @Override
    public void onTermChoose(QualityYearTerm yearTerm) {
        // Switching to a graduation archive adds a self-statement tab if missing and renames the
        // teacher tab. Switching to a term archive renames the self tab under isEErDuoSi or
        // removes it otherwise, then restores the teacher tab name.
        choosedYearTerm = yearTerm;
        if ("2".equals(choosedYearTerm.studentfile_type)) {
            //毕业档案
            isGraduation = true;
            tv_text_term.setText("毕业档案");
            boolean hasSelfEvaluateTab = false;
            for (ClassHour mClassHour : tabData) {
                if (mClassHour.class_hour_id == SELF_EVALUATE) {
                    hasSelfEvaluateTab = true;
                }
            }
            if (!hasSelfEvaluateTab) {
                ClassHour classHour = new ClassHour();
                classHour.class_hour_id = SELF_EVALUATE;
                classHour.class_hour_name = "自我陈述";
                // Inserted before the last tab so that the evaluation-result tab stays last.
                tabData.add(tabData.size() - 1, classHour);
                horizontalScrollView.notifyDataSetChanged(tabData);
            }
            for (ClassHour mClassHour : tabData) {
                if (mClassHour.class_hour_id == TEACHER_EVALUATE) {
                    mClassHour.class_hour_name = "毕业评语";
                    break;
                }
            }
        } else {
            isGraduation = false;
            if (!"2".equals(choosedYearTerm.studentfile_type)) {
                tv_text_term.setText(choosedYearTerm.getName());
            } else {
                tv_text_term.setText(choosedYearTerm.term_name);
            }
            if (isEErDuoSi) {
                for (int index = 0; index < tabData.size(); index++) {
                    ClassHour mClassHour = tabData.get(index);
                    if (mClassHour.class_hour_id == SELF_EVALUATE) {
                        mClassHour.class_hour_name = "学生评语";
                        break;
                    }
                }
            } else {
                for (int index = 0; index < tabData.size(); index++) {
                    ClassHour mClassHour = tabData.get(index);
                    if (mClassHour.class_hour_id == SELF_EVALUATE) {
                        tabData.remove(mClassHour);
                        break;
                    }
                }
            }
            for (int index = 0; index < tabData.size(); index++) {
                ClassHour mClassHour = tabData.get(index);
                if (mClassHour.class_hour_id == TEACHER_EVALUATE) {
                    mClassHour.class_hour_name = "期末评语";
                    break;
                }
            }
        }
        // Resets the last selection so that firstClick below is not ignored as a repeat, then
        // refreshes the pager count and the strip after the tab list has changed.
        record_position = -1;
        fragmentPagerAdapter.notifyDataSetChanged();
        horizontalScrollView.notifyDataSetChanged(tabData);//list 更改了 直接刷新
        horizontalScrollView.firstClick();
        // The title is the archive label, with 档案 appended only when the label lacks it; "毕业档案"
        // stays as it is.
        if (!MyTools.isNullOrAirForString(tv_text_term.getText().toString())) {
            if (tv_text_term.getText().toString().indexOf("档案") >= 0) {
                setTitle(tv_text_term.getText().toString());
            } else {
                setTitle(tv_text_term.getText().toString() + "档案");
            }
        }

        getDocumentDetails();

    }

    /**
     * 在trip hearder里点击某一项后，下面viewpager做出操作
     * <p>
     * 同时改变下面编辑布局状态
     */
    @Override
    public void lessonPeroidOnItemClickLisener(int position, int width) {

        // A click on the selected tab does nothing, which also stops the pager callback and the
        // tab click from calling each other without end.
        if (record_position == position) {
            return;
        }

        // Scrolls the strip so the tab lands at the left. For example, width 200, position 3 and
        // scrollX 150 scroll by 450 pixels.
        horizontalScrollView.smoothScrollBy(width * position - scrollX, 0);

        // A position outside the pager's current children falls back to the first tab.
        if (position + 1 > viewPager.getChildCount() || position < 0) {
            position = 0;
        }
        record_position = position;
        typeName = tabData.get(position).class_hour_name;
        // Self, parent and teacher tabs show their own comment panels; every other tab shows the
        // record list.
        if (tabData.get(position).class_hour_id == SELF_EVALUATE) {
            ll_self_ebaluate.setVisibility(View.VISIBLE);
            ll_parent_ebaluate.setVisibility(View.GONE);
            ll_evaluate.setVisibility(View.GONE);
            recordList.setVisibility(View.GONE);
        } else if (tabData.get(position).class_hour_id == PARENT_EVALUATE) {
            ll_self_ebaluate.setVisibility(View.GONE);
            ll_parent_ebaluate.setVisibility(View.VISIBLE);
            ll_evaluate.setVisibility(View.GONE);
            recordList.setVisibility(View.GONE);
        } else if (tabData.get(position).class_hour_id == TEACHER_EVALUATE) {
            ll_self_ebaluate.setVisibility(View.GONE);
            ll_parent_ebaluate.setVisibility(View.GONE);
            ll_evaluate.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.GONE);
        } else {
            ll_self_ebaluate.setVisibility(View.GONE);
            ll_parent_ebaluate.setVisibility(View.GONE);
            ll_evaluate.setVisibility(View.GONE);
            recordList.setVisibility(View.VISIBLE);
        }
        // The tab id becomes the record type string, so tab 209013 gives "209013" for later
        // requests.
        recordType = tabData.get(position).class_hour_id + "";
        viewPager.setCurrentItem(position);
        // Relies on mFragments holding a fragment for every position, which the offscreen limit
        // set in initFragmentsAndViewpager provides.
        mFragments.get(position).getDocumentDetails(position);
        for (int index = 0; index < tabData.size(); index++) {
            if (position == index) {
                tabData.get(index).setChecked(true);
            } else {
                tabData.get(index).setChecked(false);
            }
        }
        horizontalScrollView.notifyDataSetChanged(tabData);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        int vid = view.getId();
        // The avatar, the info row and the title bar open the same personal-data screen, editable
        // only in statuses 0, 1 and 3. Nothing happens until a detail response has set mUserInfo.
        if (vid == R.id.sysm_user_image) {
            //更多信息
            if (mUserInfo != null) {
                ARouter.getInstance().build("/mine/activity/stupersonaldata")
                        .withString("user_id", userId)
                        .withBoolean("is_write_data", false)
                        .withBoolean("isEditable", this.status == 0 || this.status == DOCUMENT_STATUS_NOT_SUBMIT || this.status == DOCUMENT_STATUS_NOT_PASSED)
                        .withParcelable("UserInfo", mUserInfo)
                        .navigation();
            }
        } else if (vid == R.id.ll_look_userinfo) {
            //更多信息
            if (mUserInfo != null) {
                ARouter.getInstance().build("/mine/activity/stupersonaldata")
                        .withString("user_id", userId)
                        .withBoolean("is_write_data", false)
                        .withBoolean("isEditable", this.status == 0 || this.status == DOCUMENT_STATUS_NOT_SUBMIT || this.status == DOCUMENT_STATUS_NOT_PASSED)
                        .withParcelable("UserInfo", mUserInfo)
                        .navigation();
            }
        } else if (vid == R.id.title_bar) {
            //更多信息
            if (mUserInfo != null) {
                ARouter.getInstance().build("/mine/activity/stupersonaldata")
                        .withString("user_id", userId)
                        .withBoolean("is_write_data", false)
                        .withBoolean("isEditable", this.status == 0 || this.status == DOCUMENT_STATUS_NOT_SUBMIT || this.status == DOCUMENT_STATUS_NOT_PASSED)
                        .withParcelable("UserInfo", mUserInfo)
                        .navigation();
            }
        } else if (vid == R.id.img_publicity) {
            // Passes the server's current year and term rather than the selected archive.
            Intent intent = new Intent();
            intent.setClass(mActivity, ArchivesPublicityActivity.class);
            intent.putExtra("year", currentYear + "");
            intent.putExtra("term_id", currentTerm + "");
            startActivity(intent);
        } else if (vid == R.id.ll_edit_self_evaluate) {//自我陈述
            // The self statement can be edited only while the archive is open, that is, not
            // submitted and not passed; the result returns through
            // REQUEST_CODE_DOCUMENT_EDIT_SELF.
            if (status == DOCUMENT_STATUS_SUBMIT || status == DOCUMENT_STATUS_PASSED) {
                return;
            }
            Intent editSelfIntent = new Intent(mActivity, EditSelfEvaluateActivity.class);
            editSelfIntent.putExtra("content", tv_self_evaluate.getText().toString());
            startActivityForResult(editSelfIntent, REQUEST_CODE_DOCUMENT_EDIT_SELF);
        } else if (vid == R.id.ll_edit_parent_evaluate) {// 编辑家长评语
            // Only user type 600005 may edit the parent comment, under the same status rule as the
            // self statement.
            if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                if (status == DOCUMENT_STATUS_SUBMIT || status == DOCUMENT_STATUS_PASSED) {
                    return;
                }
                Intent editSelfIntent = new Intent(mActivity, EditSelfEvaluateActivity.class);
                editSelfIntent.putExtra("content", tv_parent_evaluate.getText().toString());
                startActivityForResult(editSelfIntent, REQUEST_CODE_DOCUMENT_EDIT_PARENT);
            }

        } else if (vid == R.id.img_submit_document) {//上传档案
            // The submit button's action follows status: open archives are submitted, a submitted
            // archive can be withdrawn, and a passed archive opens the preview.
            if (status == 0 || status == DOCUMENT_STATUS_NOT_SUBMIT || status == DOCUMENT_STATUS_NOT_PASSED) {
                boolean containRejectionRecord = false;
                // Submission is blocked while any page fragment still holds rejected records.
                for (int i = 0; i < mFragments.size(); i++) {
                    if (mFragments.get(i).getRejectionRecordList() != null && mFragments.get(i).getRejectionRecordList().size() > 0) {
                        containRejectionRecord = true;
                        break;
                    }
                }
                if (containRejectionRecord) {
                    ToastUtils.showShortSafe("请先处理被驳回的材料");
                } else {
                    // Submitting starts from the details mode, then runs the server-side file
                    // check, which either shows the submission dialog or explains the failure.
                    mDocumentDetailStatus = 0;
                    checkStudentFile();
                }
            }
            if (status == DOCUMENT_STATUS_SUBMIT) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("撤回档案确认");
                builder.setMessage("档案已经提交,等待班主任老师审核,确定要撤回吗？");
                builder.setPositiveButton("确定", (dialog, id) -> cancelSubmitSure());
                builder.setNegativeButton("取消", (dialog, id) -> dialog.dismiss());
                builder.show();
            }
            // Builds a share line for the passed archive. For a term archive with year N the label
            // is N, a dash, then N+1-2000, then the term text, so term id 101000 gives 上学期 and any
            // other gives 下学期档案.
            if (status == DOCUMENT_STATUS_PASSED) {
                String text;
                if (isGraduation) {
                    text = mUserInfo.getOld_section_name() + "毕业档案";
                } else {
                    int choseYear = choosedYearTerm.year;
                    text = "" + choseYear;
                    text += "-" + (choseYear + 1 - 2000);
                    text += ("" + choosedYearTerm.term_id).equals("101000") ? "上学期" : "下学期档案";
                }
                String tip = tv_name.getText().toString() + "的" + text + "已经生成,快来围观一下吧";
                // The preview page is addressed by the archive id.
                ShowOutsideUrlActivity.start(this,
                        tv_name.getText().toString() + "的档案预览",
                        URLConfig.H5DOCUMENT + "?studentfile_id=" + studentfile_id,
                        "综合素质评价|综合素质评价",
                        tip);
            }
        } else if (vid == R.id.ll_show_dialog_year_term) {//年级切换
            // Both entry points show the same term chooser; its choice returns through
            // onTermChoose.
            if (qualityYearTerms != null && mActivity != null) {
                YearTermDialog yearTermDialog = new YearTermDialog((Activity) mActivity, this, qualityYearTerms, "切换学期");
                yearTermDialog.showAsDown(view);
            }
        } else if (vid == R.id.profile_details_mode) {
            // Marks the details mode as active, sets the shared mode flag to 0 and reloads the
            // current page so the fragment can render for that mode.
            profile_details_mode.setTextColor(ContextCompat.getColor(this, R.color.main_color));
            convenient_audit_mode.setTextColor(ContextCompat.getColor(this, R.color.white));

            profile_details_mode.setBackground(ContextCompat.getDrawable(this,
                    R.drawable.bg_circle_radius_10_top_start_bottom_start_white_solid));
            mode_division_line.setBackground(ContextCompat.getDrawable(this,
                    R.drawable.bg_circle_radius_10_top_end_bottom_end_white_solid));
            convenient_audit_mode.setBackground(ContextCompat.getDrawable(this,
                    R.drawable.bg_circle_radius_10_top_end_bottom_end_1584d3_solid));
            mDocumentDetailStatus = 0;
            mFragments.get(viewPager.getCurrentItem()).getDocumentDetails(viewPager.getCurrentItem());
        } else if (vid == R.id.convenient_audit_mode) {
            profile_details_mode.setTextColor(ContextCompat.getColor(this, R.color.white));
            convenient_audit_mode.setTextColor(ContextCompat.getColor(this, R.color.main_color));

            profile_details_mode.setBackground(ContextCompat.getDrawable(this,
                    R.drawable.bg_circle_radius_10_top_start_bottom_start_1584d3_solid));
            mode_division_line.setBackground(ContextCompat.getDrawable(this,
                    R.drawable.bg_circle_radius_10_top_start_bottom_start_white_solid));
            convenient_audit_mode.setBackground(ContextCompat.getDrawable(this,
                    R.drawable.bg_circle_radius_10_top_end_bottom_end_white_solid));
            // Quick-upload mode sets the shared flag to 1 before the reload, because the fragment
            // reads mDocumentDetailStatus.
            mDocumentDetailStatus = 1;
            mFragments.get(viewPager.getCurrentItem()).getDocumentDetails(viewPager.getCurrentItem());
        }
    }


    public void showYearTermDialog(View v) {
        if (qualityYearTerms != null && mActivity != null) {
            YearTermDialog yearTermDialog = new YearTermDialog((Activity) mActivity, this, qualityYearTerms, "切换档案");
            yearTermDialog.showAsCenter(v);
        }
    }

    /**
     * 上传档案
     */
    public void showSubmitSure() {
        // Type 0 sends status 2 (submitted); type 1 in cancelSubmitSure sends status 1 (not
        // submitted).
        new SaveDocumentState(0).execute();
    }

    /**
     * 撤销上传完成的档案
     */
    public void cancelSubmitSure() {
        new SaveDocumentState(1).execute();
    }

    /**
     * 档案驳回点击查看按钮事件
     */
    @Override
    public void showNotPassed() {
        // Only acts when the hosting context is MainComprehensiveQualityStudentActivity.
        if (mActivity instanceof MainComprehensiveQualityStudentActivity) {
            ((MainComprehensiveQualityStudentActivity) mActivity).selectDocumentTab();
        }
    }

    /**
     * 根据档案状态，控制列表是可编辑状态还是非编辑状态
     */
    private void documentAdapterIsEditableByStatus() {
//      1：未提交，2：已提交，3：不合格，4：合格
        if (status == 0 || status == DOCUMENT_STATUS_NOT_SUBMIT) {
            // Statuses 0, 1 and 3 make the list editable and 2 and 4 lock it; any other value
            // leaves the adapter as it was.
            recordAdapter.setEditable(true);
        } else if (status == DOCUMENT_STATUS_SUBMIT) {
            recordAdapter.setEditable(false);
        } else if (status == DOCUMENT_STATUS_NOT_PASSED) {
            recordAdapter.setEditable(true);
        } else if (status == DOCUMENT_STATUS_PASSED) {
            recordAdapter.setEditable(false);
        }
    }

    /**
     * Reloads the archive for the selected term and tab and applies the whole response to the
     * screen. A zero year or term is sent as an empty string; choosedYearTerm must already be set.
     */
    public void getDocumentDetails() {
        MUtils.startnet(this);
        subscribeNet(ArchivesNet.getTermDocumentDetail(recordType, userId,
                userId,
                (choosedYearTerm.term_id == 0 ? "" : ("" + choosedYearTerm.term_id)),
                (choosedYearTerm.year == 0 ? "" : ("" + choosedYearTerm.year)),
                null), response -> {
            // On success everything is replaced. On failure a toast shows the server message,
            // except for the message "生成重复档案", which stays silent.
            if (response.responseStatus.resultcode == 0) {
                mUserInfo = response.basicUserInfo;
                recordData.clear();
                mSubjectiveRecordData.clear();
                // Shows the full name, falls back to the old real name, and shows an empty string
                // when both are blank.
                tv_name.setText(StringUtils.isTrimEmpty(response.basicUserInfo.getFull_name()) ?
                        (StringUtils.isTrimEmpty(response.basicUserInfo.getOld_real_name()) ?
                                "" : response.basicUserInfo.getOld_real_name()) :
                        response.basicUserInfo.getFull_name());
                //已提交和审核通过时显示旧头像
                MUtils.loadImage2Round(this,
                        response.status == DOCUMENT_STATUS_SUBMIT
                                || response.status == DOCUMENT_STATUS_PASSED ?
                                response.basicUserInfo.getOld_id_photo() : response.basicUserInfo.getId_photo(),
                        R.drawable.default_student_icon,
                        sysm_user_image);
                studentfile_id = response.studentfile_id;
                section_id = response.section_id + "";
                if (MyTools.isNullOrAirForString(response.self_statement)) {
                    tv_self_evaluate.setHint("您还没有写下自我评述");
                } else {
                    // The first replace appends eight &nbsp; after each newline and the second
                    // turns the newline into <br>. For example, "a\nb" becomes "a<br>" followed by
                    // eight &nbsp; and then "b", so each new paragraph renders indented.
                    tv_self_evaluate.setText(Html.fromHtml(response.self_statement
                            .replace("\n", "\n&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
                            .replace("\n", "<br>")));
                }
                if (StringUtils.isTrimEmpty(response.parent_comments_app)) {
                    tv_parent_evaluate.setHint("请家长通过手机号登录家长端综合素质评价系统完成填写");
                } else {
                    tv_parent_evaluate.setText(response.parent_comments_app);
                }
                String last_modify_time = response.last_modify_time;

                // Keeps the date part before the space and rewrites its three dash fields as 年, 月
                // and 日; a value without two dashes would overflow the split array.
                if (!MyTools.isNullOrAirForString(last_modify_time)) {
                    String last_time = last_modify_time.split(" ")[0];
                    String[] split_last_time = last_time.split("-");
                    tv_comment_time.setText(split_last_time[0] + "年" + split_last_time[1] + "月" + split_last_time[2] + "日");
                }

                // For a four-digit year the second part is the last two digits of the following
                // year, then 学年 and the term name.
                tv_term_info.setText(choosedYearTerm.year + "-" + String.valueOf(choosedYearTerm.year + 1).substring
                        (2) + "学年" + choosedYearTerm.term_name + ":");
                tv_evaluate.setText(MyTools.isNullOrAirForString(response.comments) ? "" : Html.fromHtml(response.comments
                        .replace("\n", "\n&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
                        .replace("\n", "<br>")));
                tv_comment_teacher.setText(response.comment_teacher_name);

                // With no teacher comment, the comment block is hidden and the placeholder image
                // appears.
                if (MyTools.isNullOrAirForString(response.comments)) {
                    ll_teacher_statement.setVisibility(View.GONE);
                    img_no_teacher_statement.setVisibility(View.VISIBLE);
                } else {
                    ll_teacher_statement.setVisibility(View.VISIBLE);
                    img_no_teacher_statement.setVisibility(View.GONE);
                }

                status = response.status;

                // The mode switch appears only under isEErDuoSi. User type 600004 sees it unless
                // the archive is under review, and other users see it only while the archive is
                // open.
                if (!isEErDuoSi) {
                    document_details_mode_layout.setVisibility(View.GONE);
                } else if ("600004".equals(MyApplication.getUserInfo().getUser_type_id())) {
                    if (DOCUMENT_STATUS_SUBMIT == status) {//审核中
                        document_details_mode_layout.setVisibility(View.GONE);
                    } else {
                        document_details_mode_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (0 == status
                            || DOCUMENT_STATUS_NOT_SUBMIT == status
                            || DOCUMENT_STATUS_NOT_PASSED == status) {
                        document_details_mode_layout.setVisibility(View.VISIBLE);
                    } else {
                        document_details_mode_layout.setVisibility(View.GONE);
                    }
                }

                // The not-passed popup shows once per term label, only for a term other than the
                // current one; the map entry stops it from showing again.
                if ((choosedYearTerm.term_id != currentTerm ||
                        choosedYearTerm.year != currentYear) &&
                        MyTools.isNullOrAirForString(MyApplication.documentDialog_need_pop.get(choosedYearTerm.getName()))
                        && (status == DOCUMENT_STATUS_NOT_PASSED)) {
                    MyApplication.documentDialog_need_pop.put(choosedYearTerm.getName(), "1");
                    //不是本年，本学期 并且状态为不合格 且第一次加载窗口，弹出一个不通过的窗口
                    if (mActivity != null) {
                        new DocumentNotPassedDialog((Activity) mActivity, this,
                                tv_name.getText().toString(),
                                tv_text_term.getText().toString(),
                                response.audit_reasons).show();
                    }
                }

                // Only the current term's status goes to the shared cache.
                if (choosedYearTerm.year == currentYear && choosedYearTerm.term_id == currentTerm) {
                    CacheConfig.setMemberName("quality_document_status", status + "");
                }
                CacheConfig.getMemberName("if_graduation"); //0 期末 1毕业
                CacheConfig.getMemberName("graduatefile_edit_begintime");
                // Status decides the state label, its colour and the submit button text, and
                // whether the self-statement edit row shows.
                switch (status) {
                    case 0:
                    case DOCUMENT_STATUS_NOT_SUBMIT:
                        //未提交
                        tv_examine_state.setText("未提交");
                        tv_examine_state.setTextColor(getResources().getColor(R.color.document_uncommit));
                        img_submit_document.setVisibility(View.VISIBLE);
                        img_submit_document.setText("提交档案");
                        ll_edit_self_evaluate.setVisibility(View.VISIBLE);

                        break;//NOT_SUBMIT
                    case DOCUMENT_STATUS_SUBMIT:
                        //审核中
                        tv_examine_state.setText("已提交");
                        tv_examine_state.setTextColor(getResources().getColor(R.color.document_commit));
                        img_submit_document.setVisibility(View.VISIBLE);
                        img_submit_document.setText("撤回档案");
                        ll_edit_self_evaluate.setVisibility(View.GONE);
                        break;
                    case DOCUMENT_STATUS_NOT_PASSED:
                        //审核未通过
                        tv_examine_state.setText("审核不通过");
                        tv_examine_state.setTextColor(getResources().getColor(R.color.document_not_pass));
                        img_submit_document.setVisibility(View.VISIBLE);
                        img_submit_document.setText("提交档案");
                        ll_edit_self_evaluate.setVisibility(View.VISIBLE);
                        break;//NOT_PASS
                    case DOCUMENT_STATUS_PASSED:
                        //审核通过
                        tv_examine_state.setText("审核通过");
                        tv_examine_state.setTextColor(getResources().getColor(R.color.document_commit));
                        img_submit_document.setVisibility(View.VISIBLE);
                        img_submit_document.setText("档案预览与分享");
                        ll_edit_self_evaluate.setVisibility(View.GONE);
                        break;//PASS
                }
                // Each record gets the cached display name and head URL, semester scores get their
                // phase name added to the title, and academic levels get "--" as their score
                // before display.
                if (response.dailyTypeRecordList != null) {
                    for (QualityDocument qualityDocument : response.dailyTypeRecordList) {
                        if (qualityDocument.recordList != null) {
                            for (QualityRecord qualityRecord : qualityDocument.recordList) {
                                qualityRecord.name = CacheConfig.getMemberName("quality_evaluation_full_name");
                                qualityRecord.img_head_url = CacheConfig.getMemberName("quality_evaluation_head_url");
                                if (qualityRecord.semesterList != null) {
                                    for (QualityAchievement itemQualityAchievement : qualityRecord.semesterList) {
                                        if (!MyTools.isNullOrAirForString(itemQualityAchievement.publication_phase_name)) {
                                            itemQualityAchievement.title = itemQualityAchievement.title + "-" + itemQualityAchievement.publication_phase_name;
                                        }
                                    }
                                }
                                if (qualityRecord.academicLevelList != null) {
                                    for (QualityAchievement itemQualityAchievement : qualityRecord.academicLevelList) {
                                        itemQualityAchievement.score = "--";
                                    }
                                }
                            }
                        }
                        // Documents flagged is_upload 1 are also gathered into
                        // mSubjectiveRecordData, which is cleared at the start of each successful
                        // reload.
                        if (1 == qualityDocument.is_upload) {
                            mSubjectiveRecordData.add(qualityDocument);
                        }
                        recordData.add(qualityDocument);
                    }
                }
                // Editability is set from the new status before the list redraws.
                documentAdapterIsEditableByStatus();
                recordAdapter.notifyDataSetChanged();
            } else {//生成重复档案
                if (!response.responseStatus.msg.equals("生成重复档案")) {
                    ToastUtils.showShortSafe(response.responseStatus.msg);
                }

            }
        });

    }

    private String graduatefile_edit_begintime;//档案编辑开始时间
    private String graduatefile_edit_endtime;//档案编辑结束时间

    /**
     * Posts the archive status change off the main thread; type 0 submits and type 1 withdraws,
     * and any other type sends no status.
     */
    class SaveDocumentState extends AsyncTask<String, String, String> {
        int type = 0;

        public SaveDocumentState(int type) {
            this.type = type;
        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection httpConnection = new HttpConnection();
            HashMap<String, String> data = new HashMap<>();
            data.put("studentfile_id", studentfile_id + "");

            if (type == 0) {
                data.put("status", "2");
            }
            if (type == 1) {
                data.put("status", "1");
            }
            String jsonString = JsonUtil.toJson(data);
            // Posts through the activity, so mActivity must still be set when the task runs.
            return httpConnection.taskPost((Activity) NewStudentAndParentQualityDocumentActivity.this.mActivity,
                    URLConfig.HOME_URL1, "synth/modifyStufileStatus.json",
                    jsonString, userId);
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (null != result) {
                try {
                    int return_code = JsonUtil.getReturnCode(result);
                    // On success the cached flag is set and the details reload, the button hides
                    // until the reload shows it again, a toast confirms, and the host list and
                    // current page refresh.
                    if (return_code == 0) {
                        CacheConfig.setMemberName("isShowDocumentNotPassed", "1");
                        getDocumentDetails();
                        if (type == 0) {
                            ToastUtils.showShortSafe("提交成功");
                        } else {
                            ToastUtils.showShortSafe("撤回成功");
                        }
                        img_submit_document.setVisibility(View.GONE);
                        if (mActivity instanceof MainComprehensiveQualityStudentActivity) {
                            ((MainComprehensiveQualityStudentActivity) mActivity).refreshDataScroll();
                        }
                        mFragments.get(viewPager.getCurrentItem()).getDocumentDetails(viewPager.getCurrentItem());
                    } else if (return_code == 20002) {
                        if (mActivity != null) {
                            SubmitFailedDialog submitFailedDialog = new SubmitFailedDialog((Activity) mActivity);
                            submitFailedDialog.show();
                        }

                    } else if (return_code == 110000) {
                        // Code 110000 shows the HTTP_CONNECTION text; other failures show the
                        // server message. A null result does nothing.
                        Toast.makeText(mActivity, R.string.HTTP_CONNECTION,
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mActivity,
                                JsonUtil.getReturnMsg(result),
                                Toast.LENGTH_LONG).show();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, R.string.hint_GET_DATA_feated,
                            Toast.LENGTH_LONG).show();
                }
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Saves the self statement typed in the editor. The screen already shows the new text, so only
     * failures are reported and nothing reloads.
     */
    class SaveSelfEvaluate extends AsyncTask<String, String, String> {
        public SaveSelfEvaluate() {

        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection httpConnection = new HttpConnection();
            HashMap<String, String> data = new HashMap<>();
            // The statement is saved against studentfile_id, so the archive details must have
            // loaded first.
            data.put("studentfile_id", studentfile_id + "");
            data.put("self_statement", params[0]);
            String jsonString = JsonUtil.toJson(data);
            return httpConnection.taskPost((Activity) mActivity,
                    URLConfig.HOME_URL1, "synth/modifyGraduateFileSelfStatement.json",
                    jsonString, userId);
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (null != result) {
                try {
                    int return_code = JsonUtil.getReturnCode(result);
                    // Code 110000 shows the HTTP_CONNECTION text, any other non-zero code shows a
                    // generic failure, and success stays silent.
                    if (return_code == 110000) {
                        Toast.makeText(mActivity, R.string.HTTP_CONNECTION,
                                Toast.LENGTH_LONG).show();
                    } else if (return_code != 0) {
                        Toast.makeText(mActivity, R.string.hint_GET_DATA_feated,
                                Toast.LENGTH_LONG).show();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, R.string.hint_GET_DATA_feated,
                            Toast.LENGTH_LONG).show();
                }
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Computed in onCreate from a SharedPreManager string compared with "0477"; it changes the tab
     * set, the tab names and whether the mode switch shows.
     */
    private boolean isEErDuoSi = false;//鄂尔多斯

    /**
     * 获取当前系统时间
     */
    public class GetSystemTime extends AsyncTask<String, String, String> {

        /**
         * First request of the startup chain. It shows the loading indicator, fetches server time,
         * and on success stores systemTime and starts GetTermYearRequest; any failure ends the
         * chain with a toast.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MUtils.startnet(NewStudentAndParentQualityDocumentActivity.this);
        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection httpConnection = new HttpConnection();
            return httpConnection.taskPost((Activity) mActivity,
                    URLConfig.HOME_URL1, "synth/getTime.json", "{}", userId);
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            MUtils.endnet();
            if (null != result) {
                int return_code = JsonUtil.getReturnCode(result);
                if (return_code == 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing "time" gives an empty string, which compare_date treats as a
                        // parse failure and answers 0.
                        systemTime = jsonObject.optString("time");

                        //获取学年学期
                        new GetTermYearRequest((Activity) mActivity).execute();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (return_code == 110000) {
                    Toast.makeText(mActivity, R.string.HTTP_CONNECTION,
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mActivity, R.string.hint_GET_DATA_feated,
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * 查询学年学期数据
     */
    class GetTermYearRequest extends AsyncTask<String, String, String> {

        /**
         * Held but not read in the task; requests go through mActivity.
         */
        Activity activity = null;

        public GetTermYearRequest(Activity activity) {
            this.activity = activity;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MUtils.startnet(NewStudentAndParentQualityDocumentActivity.this);
        }

        @Override
        protected String doInBackground(String... params) {

            HashMap<String, String> data = new HashMap<String, String>();
            // Asks for the user's archive terms along with the server's current year and term.
            data.put("user_id", userId);

            String json_data = JsonTools.toJson(data);
            HttpConnection httpConnection = new HttpConnection();
            String response_data = httpConnection.taskPost(
                    mActivity, URLConfig.HOME_URL1,
                    "synth/getTermyearBy.json", json_data, userId);
            Log.d("vvvv", "data=====" + response_data);
            return response_data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            MUtils.endnet();
            Log.d("vvvv", "result=======" + result);

            if (null != result) {
                int return_code = JsonUtil.getReturnCode(result);
                if (return_code == 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // A missing year or term reads as 0, which later requests send as an empty
                        // string.
                        currentYear = object.optInt("year");
                        currentTerm = object.optInt("term_id");
                        // Fallback selection so the code below never sees a null term. It holds
                        // the current year and term of this response and is replaced whenever
                        // termFileList has entries.
                        choosedYearTerm = new QualityYearTerm();
                        choosedYearTerm.year = currentYear;
                        choosedYearTerm.term_id = currentTerm;

                        // When 1, the first list entry becomes the graduation archive and the
                        // cache records that the current term is a graduation term.
                        int if_graduation = object.optInt("if_graduation");

                        // Cleared before refilling so that a repeated request does not duplicate
                        // terms.
                        qualityYearTerms.clear();
                        JSONArray array = object.optJSONArray("termFileList");
                        if (array != null && array.length() > 0) {

                            for (int i = 0; i < array.length(); i++) {
                                QualityYearTerm item = new QualityYearTerm();
                                JSONObject jsonObject = array.optJSONObject(i);
                                item.year = jsonObject.optInt("year");
                                item.term_id = jsonObject.optInt("term_id");
                                if (if_graduation == 1 && i == 0) {
                                    //毕业标识
                                    item.studentfile_type = "2";
                                    item.term_name = "毕业档案";
                                    CacheConfig.setMemberName("quality_current_term_is_graduation", "1");
                                } else {
                                    item.studentfile_type = "1";
                                    // Term id 101000 is labelled 上学期 and every other id 下学期.
                                    if (String.valueOf(item.term_id).equals("101000")) {
                                        item.term_name = "上学期";
                                    } else {
                                        item.term_name = "下学期";
                                    }
                                }
                                qualityYearTerms.add(item);
                            }
                        }

                        //设置数据
                        if (qualityYearTerms != null && qualityYearTerms.size() > 0) {
                            // The first listed archive becomes the selection; one that is not of
                            // type "1" turns on graduation mode and its label.
                            QualityYearTerm itemTerm = qualityYearTerms.get(0);
                            choosedYearTerm = itemTerm;
                            choosedYearTerm.setChecked(true);
                            if ("1".equals(choosedYearTerm.studentfile_type)) {
                                tv_text_term.setText(choosedYearTerm.getName());
                            } else {
                                isGraduation = true;
                                tv_text_term.setText("毕业档案");
                            }

                            // The pager is built only when terms exist. With an empty list
                            // graduation mode is set and no pager is built, but the detail reload
                            // below still runs with the fallback term.
                            initFragmentsAndViewpager();
                            if (!MyTools.isNullOrAirForString(tv_text_term.getText().toString())) {
                                String text;
                                if (tv_text_term.getText().toString().indexOf("档案") >= 0) {
                                    text = tv_text_term.getText().toString();
                                    setTitle(text);
                                } else {
                                    text = tv_text_term.getText().toString() + "档案";
                                    setTitle(text);
                                }
                            }
                        } else {
                            isGraduation = true;
                        }
                        getPublictyShowStatus(isGraduation);
                        // A graduation archive is editable only once the cached edit start time is
                        // before server time; an unparseable start time gives 0 and locks it.
                        if (isGraduation) {
                            if (compare_date(graduatefile_edit_begintime, systemTime) == 1) {
                                //开始时间在当前时间之前，毕业的评语可编辑
                                recordAdapter.setEditable(true);
                            } else {//开始时间在当前时间之后,不可编辑
                                recordAdapter.setEditable(false);
                            }
                        } else {
                            recordAdapter.setEditable(true);
                            if (qualityYearTerms.size() > 0) {
                                QualityYearTerm itemTerm;
                                // Term archives are editable only when their year and term match
                                // the server's current ones; when the first entry is the
                                // graduation archive, the second entry is checked instead.
                                if ("2".equals(qualityYearTerms.get(0).studentfile_type)) {//如果当前是毕业档案，默认选择第二个学期
                                    itemTerm = qualityYearTerms.get(1);
                                } else {
                                    itemTerm = qualityYearTerms.get(0);
                                }
                                //学期档案仅当前学期可编辑
                                if (currentTerm == itemTerm.term_id && currentYear == itemTerm.year) {
                                    recordAdapter.setEditable(true);
                                } else {
                                    recordAdapter.setEditable(false);
                                }
                            }
                        }
                        // Runs last, after choosedYearTerm, the pager and editability are in
                        // place.
                        getDocumentDetails();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (return_code == 110000) {
                    Toast.makeText(mActivity, R.string.HTTP_CONNECTION,
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mActivity, R.string.hint_GET_DATA_feated,
                            Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    /**
     * Shows the first-use guide the first time an event arrives with isShow true; hasShowGuide
     * keeps it from showing again in this activity.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onViewPagerSelected(ShowStudentPersonalFileActivityEvent event) {
        if (event != null) {
            if (event.isShow() && !hasShowGuide) {
                showGuide();
                hasShowGuide = true;
            }
        }
    }

    private boolean hasShowGuide = false;

    private void showGuide() {
        if (mContext != null) {
            List<NoviceGuideEntity> mNoviceGuideEntityList = new ArrayList<>();
            // Highlights the tab strip; its "know it" button closes the guide and posts the
            // follow-up event so the fragment can continue.
            mNoviceGuideEntityList.add(new NoviceGuideEntity(horizontalScrollView, 0, false));
            NoviceGuide mNoviceGuide = new NoviceGuide.Builder(mContext)
                    .focusView(mNoviceGuideEntityList)
                    .setRadius(0)
                    .setPadding(0, 0, 0, 0)
                    .setRelyActivity(this)
                    .setLayout(R.layout.layout_student_personal_file_guide_one,
                            (guide, view) -> {
                                View knowIt = view.findViewById(R.id.know_it);
                                knowIt.setOnClickListener(v -> {
                                    guide.dismiss();
                                    RxBus.get().post(new ShowStudentPersonalFileFragmentEvent(true));
                                });
                            }).build();
            mNoviceGuide.show();
        }
    }


    @Override
    public void onBackPressed() {
        // The refresh broadcast goes out both locally and system-wide.
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("data", "refresh");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        sendBroadcast(intent);
        // Returns RESULT_OK so the caller can refresh.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Confirmation from the submission dialog, which is shown only after checkStudentFile passes;
     * it submits with status 2.
     */
    @Override
    public void onConfirm() {
        new SaveDocumentState(0).execute();
    }

    private ArrayList<QualityDocument> mSubjectiveRecordData = new ArrayList<>();

    /**
     * Sends a term score and note for the selected year and term. A server error only shows its
     * message, and the loading indicator ends on error or on completion.
     */
    @Override
    public void onConfirm(String note, int score) {
        MUtils.startnet(this);
        // userId must be a decimal integer string here, or parseInt throws before the request is
        // made.
        addSub(QualityNet.addTermScoreFeedBack(Integer.parseInt(userId), score, choosedYearTerm.year,
                choosedYearTerm.term_id, note)
                .subscribe(responseStatus -> {
                    if (responseStatus.resultcode == 0) {
                        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, responseStatus.msg, Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    MUtils.endnet();
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }, () -> {
                    MUtils.endnet();
                }));
    }

    /**
     * 提交家长评语
     *
     * @param comment 评语
     */

    private void saveParentComment(String comment) {
        // Saves the parent comment for the selected term and then reloads the details whatever the
        // result code, so the panel shows what the server kept.
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        addSub(ArchivesNet.saveParentComment(userId,
                choosedYearTerm.year == 0 ? "" : String.valueOf(choosedYearTerm.year),
                choosedYearTerm.term_id == 0 ? "" : String.valueOf(choosedYearTerm.term_id),
                comment).subscribe(response -> {
            if (response.getResultCode() != 0) {
                ToastUtils.showShortSafe(response.getResultMsg());
                MUtils.endnet();
            }
            getDocumentDetails();
        }, e -> {
            ToastUtils.showShortSafe(e.getMessage());
            MUtils.endnet();
        }, () -> {
            MUtils.endnet();
        }));

    }

    /**
     * Pre-submit check for the loaded archive. Code 0 opens the submission dialog; any other code
     * shows the server message, and its button moves the pager to the tab whose id equals that
     * code, so code 209008 would open the self tab.
     */
    private void checkStudentFile() {
        addSub(QualityNet.checkStuFile(studentfile_id).subscribe(rs -> {
            if (rs.responseStatus.resultcode == 0) {
                if (mSubDialog == null) {
                    mSubDialog = new ArchivesSubmissionDialog(this);
                }
                mSubDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
            } else {//点击确定后跳转
                SubmissionFailedDialog = new MyRemindDialog(this, v -> {
                    if (SubmissionFailedDialog != null && SubmissionFailedDialog.isShowing()) {
                        SubmissionFailedDialog.dismiss();
                        // The loop does not stop at the first match; when no tab id equals the
                        // code, the pager does not move.
                        for (int i = 0; i < tabData.size(); i++) {
                            if (tabData.get(i).class_hour_id == rs.responseStatus.resultcode) {
                                viewPager.setCurrentItem(i);
                            }
                        }
                    }
                }, rs.responseStatus.msg, "确定", "", true);
                SubmissionFailedDialog.show();
            }
        }, e -> {

            MUtils.endnet();
            ToastUtils.showShortSafe(e.getMessage());
        }, () -> {
            MUtils.endnet();
        }));
    }


    @Override
    public void clickConfirmRejectionMaterial(int rejectionType, String record_ids, String source,
                                              String documentRecordId) {
        // Type 2 removes the record through the current page fragment. Other types update the
        // rejection status on the server and reload the current page on success, or show the
        // server message on failure.
        if (2 == rejectionType) {
            mFragments.get(viewPager.getCurrentItem()).deleteDocumentRecord(documentRecordId);
        } else {
            MUtils.startnet(this);
            addSub(ArchivesNet.updateRecordRejectStatus(record_ids, rejectionType, source)
                    .subscribe(status -> {
                        if (status.getResultCode() == 0) {
                            mFragments.get(viewPager.getCurrentItem()).getDocumentDetails(viewPager.getCurrentItem());
                        } else {
                            MUtils.endnet();
                            ToastUtils.showShortSafe(status.getResultMsg());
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

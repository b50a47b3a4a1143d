package com.velrono.module.qualitygrowth.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.velrono.module.basic.old.ClassCommon;
import com.velrono.module.basic.old.DocumentNotPassedDialog;
import com.velrono.module.basic.old.EvaluationCriterionStatus;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.QualityDocument;
import com.velrono.module.basic.old.QualityYearTerm;
import com.velrono.module.basic.old.RadarView;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.SynthVersionInfo;
import com.velrono.module.basic.update.UpdateDialog;
import com.velrono.module.basic.update.UpdateManager;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.entity.ClassList;
import com.velrono.module.qualitygrowth.home.view.SelectClassDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.BadgeItemDecoration;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.BadgeBean;
import com.velrono.module.resource.banner.Banner;
import java.util.ArrayList;
import java.util.List;

/**
 * Home screen of the quality growth module. It builds three module lists (semester begin, middle
 * and end) from the user's role and the region flag, and it receives callbacks from the
 * not-passed, class-select and update dialogs.
 */
public class QualityGrowthHomeFragment extends OldBaseFragment implements DocumentNotPassedDialog.NotPassedListener, SelectClassDialog.OnConfirmListener, UpdateDialog.UpdateListener {

    private Context mContext;
    private View mView;
    private Unbinder mUnbinder;

    private final int MainPagerAd = 193032;

    @BindView(R.id.advertisement)
    Banner mAdvertisement;     //广告轮播
    @BindView(R.id.tv_identity)
    TextView mIdentity;        //根据身份变换的数据
    @BindView(R.id.rl_radar_map)
    View mRadarLayout;         //雷达图模块
    @BindView(R.id.scroll_view)
    ScrollView mScrollLayout;
    @BindView(R.id.tv_switch_btn)
    TextView mSwitchBtn;       //班级切换
    @BindView(R.id.ll_class_switch)
    LinearLayout mSwitchLayout;
    @BindView(R.id.ll_semester_begin_layout)
    View mSemesterBeginView;
    @BindView(R.id.ll_semester_middle_layout)
    View mSemesterMiddleView;
    @BindView(R.id.ll_semester_end_layout)
    View mSemesterEndView;

    //放在首页导航条的红点
    private TextView mBadge;
    //角标（本班的成绩录入和等级成绩录入统一角标）
    private TextView mCurrentRecordCountText;
    //学校id
    private String mSchoolId;
    //班级id
    private String mClassId;
    private String mClassName;
    //班主任id
    private String mClassTeacherId;
    private String mEnrollYear;
    //是否是毕业班班级
    private int isGraduation;
    //学业分
    private int mAcademicLevel;
    //体测分
    private int mPhysicalAndMentalHealth;
    //审美
    private int mArtisticLiteracy;
    //劳动与社会分
    private int mSocialPractice;
    //德育
    private int mMoral;
    //布置评价任务权限
    private boolean isAddAssignEvaluationTasks;
    //班级考评分权限
    private boolean isAddClassCommitteeScore;
    private boolean isGradingTeacher;
    //本学期
    private String mCurrentYear, mCurrentSemester;
    //所属班级列表
    private final ArrayList<ClassList.ClassListBean> mClassListInfo = new ArrayList<>();
    //最顶部本月
    private String termStartTime, termEndTime;
    //上传学业、体测分结束时间
    private String examineEndTime, editEndTime, mArchivesGraduationYear, mArchivesGraduationSemester;
    //批量评分结束时间
    private String evaluateEndTime;
    //评价审批状态
    private boolean mPublishEvaluationCriteria;
    private String mPublishEvaluationCriteriaTitle;
    private EvaluationCriterionStatus evaluationCriterionStatus;

    private int is_publicity;
    private int is_report;
    private int publicity_content;
    private int publicity_range;

    //开学期间 模块列表数据
    private final List<HomeItemEntity> mSemesterBeginModuleList = new ArrayList<>();
    //开学期间 recycleView布局
    private RecyclerView mSemesterBeginRecyclerView;
    //开学期间 标题布局
    private TextView mSemesterBeginLayoutTitle;
    //开学期间 适配器
    private HomeItemAdapter mSemesterBeginAdapter;
    //开学期间 角标布局
    private ImageView mSemesterBeginLayoutIntro;
    //学期间 模块列表数据
    private final List<HomeItemEntity> mSemesterMiddleModuleList = new ArrayList<>();
    //学期间 recycleView布局
    private RecyclerView mSemesterMiddleRecyclerView;
    //学期间 标题布局
    private TextView mSemesterMiddleLayoutTitle;
    //学期间 适配器
    private HomeItemAdapter mSemesterMiddleAdapter;
    //学期结束 模块列表数据
    private final List<HomeItemEntity> mSemesterEndModuleList = new ArrayList<>();
    //学期结束 recycleView布局
    private RecyclerView mSemesterEndRecyclerView;
    //学期结束 标题布局
    private TextView mSemesterEndLayoutTitle;
    //学期结束 适配器
    private HomeItemAdapter mSemesterEndAdapter;
    //学期结束突出布局 标志
    private ImageView mSemesterEndEmphasisIcon;
    //学期结束突出布局 文字
    private TextView mSemesterEndEmphasisText;
    //学期结束突出布局
    private ConstraintLayout mSemesterEndEmphasisLayout;
    private final ArrayList<BadgeBean> mTimeBadgeList = new ArrayList<>();
    private final ArrayList<BadgeBean> mBadgeList = new ArrayList<>();
    private final ArrayList<BadgeBean> mScoreBadgeList = new ArrayList<>();
    private final ArrayList<BadgeBean> mAssignedToGradeBadgeList = new ArrayList<>();
    private final ArrayList<BadgeBean> mArchivesBadgeList = new ArrayList<>();
    private final ArrayList<BadgeBean> mArchivalMaterialBadgeList = new ArrayList<>();
    //班级考评角标
    private final ArrayList<BadgeBean> mClassCommitteeScoreBadgeList = new ArrayList<>();

    private final ArrayList<BadgeBean> mFileAuditBadgeList = new ArrayList<>();

    private BadgeItemDecoration mAssignedToGradeBadgeItem;
    private BadgeItemDecoration mProcessedBadgeItem;
    private BadgeItemDecoration mJudgeBadgeItem;
    private BadgeItemDecoration mMaterialBadgeItem;
    private BadgeItemDecoration mRecommendTeacherBadgeItem;
    private BadgeItemDecoration mAppealBadgeItem;
    private BadgeItemDecoration mClassCommitteeScoreBadgeItem;
    private BadgeItemDecoration mFileAuditBadgeItem;
    //布置评价任务模块
    private HomeItemEntity mAssignGradingTasksHomeItemEntity;
    //班级考评分模块
    private HomeItemEntity mClassCommitteeScoreHomeItemEntity;
    //我的档案、审核档案
    private HomeItemEntity mStudentDocumentHomeItemEntity;
    //评价结果角标
    private final ArrayList<BadgeBean> mEvaluationResultBadgeList = new ArrayList<>();
    private BadgeItemDecoration mEvaluationResultBadgeItem;

    private final int SPAN_COUNT = 3;
    private SelectClassDialog mSelectClassDialog;
    private AlertDialog newSemesterDialog;
    private final String SHOW_NEW_SEMESTER_DIALOG = "1";
    //选择班级
    private String mSelectClassId;
    private RadarView mRadarView;
    /**
     * Both label sets hold five entries in the same order. Only the wording differs.
     */
    private final String[] mRadarStrSY = {"思想品德", "学业发展", "身心发展", "审美素养", "劳动与社会实践"};
    private final String[] mRadarStrEEDS = {"思想品德", "学业水平", "身心健康", "艺术素养", "社会实践"};
    private final List<String> mRadarTitleList = new ArrayList<>();
    private final List<Double> mRadarDataList = new ArrayList<>();


    private final ArrayList<QualityYearTerm> mArchivesYearSemesterList = new ArrayList<>();
    private boolean mIsReleaseEvaluationTime;

    private final String IS_SHOW_ARCHIVES_NO_PASSED_DIALOG = "1";
    //0待审核 1审核通过 2审核保留 3审核不通过  过程档案默认传当前学年第一学期节点id
    private final int ARCHIVES_NO_PASSED = 3;
    private int mArchivesStatus;//档案的未通过
    private String mArchivesYear;
    private String mArchivesSemester;
    /**
     * This starts at "0" until a node id is assigned.
     */
    private String mArchivesId = "0";//节点ID  过程档案默认传当前学年第一学期节点id
    private boolean mArchivesVerifyCompleted;//档案校验是否完成
    private int mArchivesSectionId; //小学、初中、高中段id
    private String mAuditReason;//档案不通过的原因
    private DocumentNotPassedDialog mArchivesNoPassDialog;

    private final ArrayList<QualityDocument> mArchivesAcademicDetailList = new ArrayList<>();
    private final ArrayList<QualityDocument> mArchivesPhysicalDetailList = new ArrayList<>();
    private final String ACADEMIC_SCORE = "209002";
    private final String PHYSICAL_SCORE = "209003";

    private String mAnnouncementStartTime = "", mAnnouncementEndTime = "";//社团公示
    private final List<String> mNodeNameMap = new ArrayList<>();//公示当前日期对应的中文哪个节点
    private final List<Float> mTimeMap = new ArrayList<>(); //节点上面显示的数字
    private boolean isBeforeTheReviewDeadline = false;//过程档案
    private boolean isWithinThePublicNoticePeriod = false;//公示档案

    // 提醒填写档案
    private MyRemindDialog mInfoConfirmDialog;
    // 评价（时间确定）
    private MyRemindDialog mEvaluationTimeDialog;
    // 评价（标准确定）
    private MyRemindDialog mEvaluationCriteriaDialog;

    private boolean isTeacher;

    private boolean isParent;
    private final ArrayList<ClassCommon> mClassCommonList = new ArrayList<>();

    private boolean isShowBanner = false;//是否显示banner 广告

    /**
     * These sizes and positions start at 0 and stay 0 until they are measured.
     */
    private int mAdvertisementWidth = 0, mAdvertisementHeight = 0;
    private int mSemesterBeginModuleWidth = 0, mSemesterBeginModuleHeight = 0;
    private int mSemesterMiddleModuleWidth = 0, mSemesterMiddleModuleHeight = 0;
    private int mSemesterEndModuleWidth = 0, mSemesterEndModuleHeight = 0;
    private int mSemesterBeginModuleY = 0, mSemesterMiddleModuleY = 0, mSemesterEndModuleY = 0, mScreenHeight = 0;
    private boolean mSemesterModuleNoviceGuideShow = false;
    private boolean mNotPromptAgainChecked = false;

    //公告提醒弹窗
    private MyRemindDialog mUploadScoreDialog;
    //下线弹窗
    private MyRemindDialog mOffLineEvaluationDialog;
    //材料不通过提示
    private MyRemindDialog mEvaluationTaskDialog;

    private SynthVersionInfo.SynthVersionInfoBean mSynthVersionInfo;
    private UpdateManager updateManager;
    private String saveApkDirs;

    //是否为鄂尔多斯地区（区号0477）
    private boolean isEerduosi = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated, bound and filled only on the first call. Later calls return the
        // same view, so initModule runs once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_quality_growth_home, container, false);
            mUnbinder = ButterKnife.bind(this, mView);
            // The flag is set only when the stored value is exactly "0477". A blank or any other
            // value leaves it false.
            if (!StringUtils.isTrimEmpty(SharedPreManager.getString("", "")) && SharedPreManager.getString("", "").equals("0477")) {
                isEerduosi = true;
            }
            //是否是家长
            isParent = ((QualityGrowthHomeActivity) mView.getContext()).isParentType();
            //是否是老师
            isTeacher = ((QualityGrowthHomeActivity) mView.getContext()).isTeacherType();
            // This may be null when nothing is stored under this key. initModule checks for null
            // before reading the type.
            evaluationCriterionStatus = SharedPreManager.getObject("PingJiaBiaoZhun", EvaluationCriterionStatus.class);


            // This must come after the role flags, isEerduosi and evaluationCriterionStatus are
            // set, because initModule branches on all of them.
            initModule();
        }
        return mView;
    }

    @Override
    public void onDestroyView() {
        // mUnbinder is assigned only on the first inflation, so this is the binder from that call.
        mUnbinder.unbind();
        super.onDestroyView();
    }


    /**
     * 初始化模板
     */
    private void initModule() {
        // The lists are cleared first so that running this again rebuilds them instead of
        // appending duplicates.
        mSemesterBeginModuleList.clear();
        mSemesterMiddleModuleList.clear();
        mSemesterEndModuleList.clear();
        //开学期间模块
        if (isParent) {
            //开学期间
            mSemesterBeginModuleList.add(new HomeItemEntity(R.drawable.icon_quality_school_and_class, getString(R.string.school_and_class)));
            mSemesterBeginModuleList.add(new HomeItemEntity(R.drawable.icon_quality_information_confirmed, getString(R.string.basic_information)));
            mSemesterBeginModuleList.add(new HomeItemEntity(R.drawable.icon_quality_evaluation_standard, getString(R.string.evaluation_standard)));
            mSemesterBeginModuleList.add(new HomeItemEntity(R.drawable.icon_quality_schedule, getString(R.string.schedule)));
            //学期间
            mSemesterMiddleModuleList.add(new HomeItemEntity(R.drawable.icon_quality_upload_daily_records, getString(R.string.upload_and_view_file_materials)));
            // In the 0477 region, parents get self-evaluation and parent comments instead of the
            // activity entry.
            if (isEerduosi) {
                mSemesterMiddleModuleList.add(new HomeItemEntity(R.drawable.icon_student_self_evaluation, getString(R.string.student_self_evaluation)));
                mSemesterMiddleModuleList.add(new HomeItemEntity(R.drawable.icon_parent_comments, getString(R.string.parent_comments)));
            } else {
                mSemesterMiddleModuleList.add(new HomeItemEntity(R.drawable.icon_quality_campus_activities, getString(R.string.activity)));
            }
            //学期结束
            if (!isEerduosi) {
                // Academic and physical score entries appear only outside the 0477 region. In that
                // region they are replaced by the semester archives entry below.
                mSemesterEndModuleList.add(new HomeItemEntity(R.drawable.icon_quality_academic_achievement, getString(R.string.academic_score)));
                mSemesterEndModuleList.add(new HomeItemEntity(R.drawable.icon_quality_physical_fitness_test, getString(R.string.physical_score)));
            }
            if (isEerduosi) {
                // 家长 -- 查看学期档案
                mSemesterEndModuleList.add(new HomeItemEntity(R.drawable.icon_view_semester_archives, getString(R.string.view_semester_archives)));
            }
            // Archives publicity is added last in every role's end list.
            mSemesterEndModuleList.add(new HomeItemEntity(R.drawable.icon_quality_file_publicity, getString(R.string.archives_publicity)));
            // 班级考评分
            mClassCommitteeScoreHomeItemEntity = new HomeItemEntity(R.drawable.icon_class_committee_rating, getString(R.string.class_committee_rating));

        } else if (isTeacher) {
            //开学
            mSemesterBeginModuleList.add(new HomeItemEntity(R.drawable.icon_quality_evaluation_standard, getString(R.string.evaluation_standard)));
            mSemesterBeginModuleList.add(new HomeItemEntity(R.drawable.icon_quality_schedule, getString(R.string.schedule)));
            // 布置评价任务
            mAssignGradingTasksHomeItemEntity = new HomeItemEntity(R.drawable.icon_assign_evaluation_tasks, getString(R.string.assign_evaluation_tasks));

            //学期间
            mSemesterMiddleModuleList.add(new HomeItemEntity(R.drawable.icon_reward_and_punishment, getString(R.string.upload_reward_and_punishment_records)));

            // Teachers in the 0477 region get no activity entry and nothing in its place.
            if (!isEerduosi) {
                mSemesterMiddleModuleList.add(new HomeItemEntity(R.drawable.icon_quality_campus_activities, getString(R.string.activity)));
            }

            //学期结束
            mSemesterEndModuleList.add(new HomeItemEntity(R.drawable.icon_performance_management, getString(R.string.performance_management)));
            // Head teachers (the "head_teacher" flag is true) get the audit title; everyone else
            // gets the view title. The entity is kept in a field as well as in the list.
            mStudentDocumentHomeItemEntity = new HomeItemEntity(R.drawable.icon_quality_my_file, getString(!SharedPreManager.getBoolean("head_teacher", false) ? R.string.view_student_files : R.string.audit_file));
            mSemesterEndModuleList.add(mStudentDocumentHomeItemEntity);
            mSemesterEndModuleList.add(new HomeItemEntity(R.drawable.icon_evaluation_and_results, getString(R.string.evaluation_and_results)));
            // Type 3 drops the entry added just above. Removing by last index is correct only
            // while this check stays directly after that add and before the publicity entry. A
            // null status keeps the entry.
            if (evaluationCriterionStatus != null && evaluationCriterionStatus.getType() == 3) {
                // 评价标准类型为3时 隐藏评价与结果
                mSemesterEndModuleList.remove(mSemesterEndModuleList.size() - 1);
            }
            mSemesterEndModuleList.add(new HomeItemEntity(R.drawable.icon_quality_file_publicity, getString(R.string.archives_publicity)));
        } else {
            //开学期间
            mSemesterBeginModuleList.add(new HomeItemEntity(R.drawable.icon_quality_school_and_class, getString(R.string.school_and_class)));
            // For users who are neither parent nor teacher, the lists match the parent lists,
            // except that the parent comments entry uses a different icon.
            mSemesterBeginModuleList.add(new HomeItemEntity(R.drawable.icon_quality_information_confirmed, getString(R.string.basic_information)));
            mSemesterBeginModuleList.add(new HomeItemEntity(R.drawable.icon_quality_evaluation_standard, getString(R.string.evaluation_standard)));
            mSemesterBeginModuleList.add(new HomeItemEntity(R.drawable.icon_quality_schedule, getString(R.string.schedule)));
            //学期间
            mSemesterMiddleModuleList.add(new HomeItemEntity(R.drawable.icon_quality_upload_daily_records, getString(R.string.upload_and_view_file_materials)));

            if (!isEerduosi) {
                mSemesterMiddleModuleList.add(new HomeItemEntity(R.drawable.icon_quality_campus_activities, getString(R.string.activity)));
            }

            // Because this check follows the non-0477 check, the 0477 entries go after the upload
            // entry in the same place where the activity entry would have been.
            if (isEerduosi) {
                mSemesterMiddleModuleList.add(new HomeItemEntity(R.drawable.icon_student_self_evaluation, getString(R.string.student_self_evaluation)));
                mSemesterMiddleModuleList.add(new HomeItemEntity(R.drawable.icon_parent_comments_new, getString(R.string.parent_comments)));
            }
            //学期结束
            if (!isEerduosi) {
                mSemesterEndModuleList.add(new HomeItemEntity(R.drawable.icon_quality_academic_achievement, getString(R.string.academic_score)));
                mSemesterEndModuleList.add(new HomeItemEntity(R.drawable.icon_quality_physical_fitness_test, getString(R.string.physical_score)));
            }
            if (isEerduosi) {
                // 查看学期档案
                mSemesterEndModuleList.add(new HomeItemEntity(R.drawable.icon_view_semester_archives, getString(R.string.view_semester_archives)));
            }
            mSemesterEndModuleList.add(new HomeItemEntity(R.drawable.icon_quality_file_publicity, getString(R.string.archives_publicity)));
            // 班级考评分
            mClassCommitteeScoreHomeItemEntity = new HomeItemEntity(R.drawable.icon_class_committee_rating, getString(R.string.class_committee_rating));
        }

        // 去掉学段id中"."及其后的部分
        if (isTeacher && MyApplication.getUserInfo().getTeacher() != null && MyApplication.getUserInfo().getTeacher().getClass_info_list() != null && MyApplication.getUserInfo().getTeacher().getClass_info_list().size() > 0) {
            for (int i = 0; i < MyApplication.getUserInfo().getTeacher().getClass_info_list().size(); i++) {
                if (MyApplication.getUserInfo().getTeacher().getClass_info_list().get(i).getSection_id().contains(".")) {
                    String sectionId = MyApplication.getUserInfo().getTeacher().getClass_info_list().get(i).getSection_id().substring(0, MyApplication.getUserInfo().getTeacher().getClass_info_list().get(i).getSection_id().indexOf("."));
                    MyApplication.getUserInfo().getTeacher().getClass_info_list().get(i).setSection_id(sectionId);
                }
            }
        }

        // initView runs after every list is filled, so it sees the final contents for this role.
        initView();
    }



}

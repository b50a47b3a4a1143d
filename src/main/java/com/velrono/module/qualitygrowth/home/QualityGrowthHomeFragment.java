/*
 * Runs the quality-growth home screen. initModule fills three module lists from the role flags and
 * the region flag, and initView wraps them in three-column grids with click routing. reloadData
 * then starts a chain of requests in which each reply starts the next: getCurrentSemester,
 * getArchivesYearAndSemester, getRadarData for non-teachers, and getSystemTime. getSystemTime then
 * runs getCurrentTermStartAndEndTime, getNodeTime, getPendingReport and finally checkPushEnable,
 * and it also starts initTermSelectLayout and getSetTimeOrg on a separate branch. Replies write
 * shared fields such as year, term, deadlines, publicity settings and mPublishEvaluationCriteria,
 * which the click handlers read later to decide between opening a page and showing a reminder.
 * Badges are RecyclerView decorations that each step removes and adds again, and the class picker,
 * update dialog and not-passed dialog call back through the three implemented listener interfaces.
 */
package com.velrono.module.qualitygrowth.home;

import android.Manifest;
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
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.DocumentNotPassedDialog;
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
import android.content.Intent;
import android.util.Log;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.DisplayUtil;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import java.util.Arrays;
import com.velrono.module.basic.old.onMultiItemClickListener;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrono.module.basic.old.AdvertBean;
import com.velrono.module.basic.old.AppNet;
import com.velrono.module.basic.old.BakDateUtil;
import com.velrono.module.basic.old.BannerViewHolder;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.old.userinfo.ClassInfo;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.QualityNet;
import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.quality.report.ReportNet;
import java.text.ParseException;
import org.json.JSONException;
import org.json.JSONObject;
import com.velrono.module.basic.old.ArchivesNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RadarBean;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.ChartNet;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushLocalNotification;
import org.json.JSONArray;
import com.velrono.module.qualitygrowth.evaluation.entity.EvaluationListType;
import java.io.Serializable;
import com.velrono.module.basic.old.UserNet;
import android.graphics.drawable.Drawable;
import android.widget.Toast;
import com.velrono.module.basic.old.BakHelper;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.utils.MD5Utils;
import com.velrono.module.qualitygrowth.evaluation.network.EvaluationNet;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velrono.module.resource.noviceguide.NoviceGuide;
import com.velrono.module.resource.noviceguide.NoviceGuideEntity;

/**
 * Home screen of the quality growth module. It builds three module lists (semester begin, middle
 * and end) from the user's role and the region flag, and it receives callbacks from the
 * not-passed, class-select and update dialogs.
 *
 * Home page with three semester sections (begin, middle, end), each a titled block with a
 * three-column grid of entries; isTeacher and isParent change which titles, icons and entries
 * apply.
 *
 * Quality growth home screen. Three adapters list the beginning, middle and end of semester items,
 * and a tap on any of them is routed to a page by the item's title.
 *
 * Home screen of the quality-growth module. It resolves the current class for teacher, parent or
 * student users, loads the advert banner, checks for app updates and then continues into the
 * semester flow.
 *
 * Home screen with begin, middle and end semester entry lists. Pending items are marked with
 * badges drawn as RecyclerView item decorations on those lists.
 *
 * Home fragment for quality growth. Teachers load archives by class; other users load them by
 * their own user id, then the radar chart and term times.
 *
 * Home screen of the quality-growth module. On each checkPushEnable call it routes a pending
 * MobPush type to the matching screen, gated on whether the evaluation criteria are published.
 *
 * Home screen for quality growth. It loads semester node times to draw the timeline badge and
 * routes to the evaluation screens once current deadlines are known.
 *
 * Home screen fragment that shows the class or child switcher and term data. It also answers the
 * class-picker, not-passed-document and app-update dialogs.
 */
public class QualityGrowthHomeFragment extends OldBaseFragment implements DocumentNotPassedDialog.NotPassedListener, SelectClassDialog.OnConfirmListener, UpdateDialog.UpdateListener {

    /**
     * Set only by reloadData, to the hosting QualityGrowthHomeActivity. initView can run before
     * that first call, which is why the divider builders fall back to MyApplication.getContext()
     * and the emphasis icon is set only when this is non-null.
     */
    private Context mContext;
    /**
     * Cached root view. onCreateView inflates it once and returns the same instance on later
     * calls, so the lists, adapters and decorations that initModule and initView build stay with
     * it across view recreation.
     */
    private View mView;
    /**
     * Replaced on each onCreateView and released in onDestroyView. The bound views all live inside
     * mView.
     */
    private Unbinder mUnbinder;

    /**
     * Only forwarded as the first argument of QualityNet.getAdvertByList in getAdvertisement.
     */
    private final int MainPagerAd = 193032;

    /**
     * initView sets its height to about 0.4057 of its measured width. getAdvertisement hides it
     * when the advert list comes back empty or null.
     */
    @BindView(R.id.banner)
    Banner mAdvertisement;     //广告轮播
    /**
     * Shows the head-teacher label when the signed-in user id equals the selected class's teacher
     * id, or the current-child label for parents. It is hidden for other teachers.
     */
    @BindView(R.id.identity)
    TextView mIdentity;        //根据身份变换的数据
    /**
     * initView hides it for every role. For non-teachers its record count and radar chart still
     * receive data from getRadarData, and a click on it opens the daily record list.
     */
    @BindView(R.id.radar_layout)
    View mRadarLayout;         //雷达图模块
    /**
     * Scrolled from code by the novice guide before the guide measures the middle and end sections
     * again.
     */
    @BindView(R.id.scroll_layout)
    ScrollView mScrollLayout;
    /**
     * For teachers the text is the grade value followed by the class name; for parents it is the
     * child's full name. A down-arrow drawable is added only when there is more than one class or
     * child to choose from.
     */
    @BindView(R.id.switch_btn)
    TextView mSwitchBtn;       //班级切换
    /**
     * Visible for teachers and parents and gone for other users. Its click opens the class picker
     * for teachers or asks the activity to switch child for parents.
     */
    @BindView(R.id.switch_layout)
    LinearLayout mSwitchLayout;
    /**
     * The three section views contain the same child ids, so initView looks up the title, intro
     * icon, emphasis block and grid inside each one by the same ids.
     */
    @BindView(R.id.semester_begin)
    View mSemesterBeginView;
    @BindView(R.id.semester_middle)
    View mSemesterMiddleView;
    @BindView(R.id.semester_end)
    View mSemesterEndView;

    //放在首页导航条的红点
    private TextView mBadge;
    //角标（本班的成绩录入和等级成绩录入统一角标）
    private TextView mCurrentRecordCountText;
    //学校id
    private String mSchoolId;
    //班级id
    private String mClassId;
    /**
     * Filled by reloadData from the selected class, the current child or the student's own class.
     * It is sent to several pages as class_name.
     */
    private String mClassName;
    //班主任id
    private String mClassTeacherId;
    /**
     * Resolved together with mClassId in reloadData, then saved to preferences under mEnrollYear
     * and sent to pages as enroll_year or enrollYear.
     */
    private String mEnrollYear;
    //是否是毕业班班级
    //是否毕业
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
    /**
     * 是否添加班委评分
     */
    private boolean isAddClassCommitteeScore;
    /**
     * Set to true in getPendingReport when a teacher's reply has is_recommend_teacher 1. No code
     * in this class sets it back to false.
     */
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
    /**
     * 评价标准是否已发布
     */
    private boolean mPublishEvaluationCriteria;
    /**
     * Inserted into the evaluation-criteria and evaluation-task reminders. Its value is read only
     * when a dialog is first built, so a later change made by reloadData does not change a dialog
     * that already exists.
     */
    private String mPublishEvaluationCriteriaTitle;
    /**
     * Read from preferences under PingJiaBiaoZhun in onCreateView. Its type and status decide
     * whether the evaluation-and-results tile exists, which badge type the judge and appeal badges
     * use, whether the evaluation deadline node is added, and where 自评互评师评 leads. It may be null,
     * and each use in this class checks for that first.
     */
    private EvaluationCriterionStatus evaluationCriterionStatus;

    /**
     * These four publicity settings are copied from the org returned by getSetTimeOrg. An
     * is_publicity of 1 adds the publicity nodes in getNodeTime and opens the publicity page, and
     * all four values are sent to that page.
     */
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
    /**
     * Holds the single badge that names the current timeline node. Each getNodeTime(String) reply
     * rebuilds it, and the badge is drawn on the semester-begin grid.
     */
    private final ArrayList<BadgeBean> mTimeBadgeList = new ArrayList<>();
    /**
     * Hot-tag badge for the semester-middle grid, refilled by checkPublishRecordInterval.
     */
    private final ArrayList<BadgeBean> mBadgeList = new ArrayList<>();
    /**
     * Pending-feedback badge for the semester-end grid. It is used only when the signed-in teacher
     * is the class teacher.
     */
    private final ArrayList<BadgeBean> mScoreBadgeList = new ArrayList<>();
    /**
     * Badge for the assign-evaluation-tasks tile on the semester-begin grid.
     */
    private final ArrayList<BadgeBean> mAssignedToGradeBadgeList = new ArrayList<>();
    /**
     * Shared by the pending-judge and pending-appeal decorations. Each refill clears it first.
     */
    private final ArrayList<BadgeBean> mArchivesBadgeList = new ArrayList<>();
    /**
     * To-upload badge on the semester-middle grid, for non-teachers whose daily record status is
     * 0.
     */
    private final ArrayList<BadgeBean> mArchivalMaterialBadgeList = new ArrayList<>();
    //班级考评角标
    private final ArrayList<BadgeBean> mClassCommitteeScoreBadgeList = new ArrayList<>();

    /**
     * Review badge on the semester-end grid, shown to teachers when stufile_status is 0.
     */
    private final ArrayList<BadgeBean> mFileAuditBadgeList = new ArrayList<>();

    /**
     * Each BadgeItemDecoration field keeps the decoration last added for one kind of badge, so the
     * next refresh can remove exactly that instance before adding a new one. A null field means
     * that kind has not been added yet.
     */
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
    private BadgeItemDecoration mRecordBadgeItem;
    /**
     * Timeline decoration on the semester-begin grid, swapped out on each getNodeTime(String)
     * reply.
     */
    private BadgeItemDecoration mTimeBadgeItem;

    /**
     * Column count for all three grids.
     */
    private final int SPAN_COUNT = 3;
    /**
     * Built on the first tap of the switch layout, using the selection at that moment, and reused
     * for later taps.
     */
    private SelectClassDialog mSelectClassDialog;
    /**
     * Built once, with the message formatted at that moment, and shown again with the same text
     * afterwards.
     */
    private AlertDialog newSemesterDialog;
    /**
     * Stored under the per-user, per-year, per-term IS_SHOW_TERM_DIALOG key once the new-semester
     * notice has shown, so the notice does not show again for that user and term.
     */
    private final String SHOW_NEW_SEMESTER_DIALOG = "1";
    //选择班级
    private String mSelectClassId;
    private RadarView mRadarView;
    /**
     * Both title arrays have five entries, in the order of the five counts that getRadarData
     * reads. The 0477 preference check picks mRadarStrEEDS; any other value picks mRadarStrSY.
     */
    private final String[] mRadarStrSY = {"思想品德", "学业发展", "身心发展", "审美素养", "劳动与社会实践"};
    private final String[] mRadarStrEEDS = {"思想品德", "学业水平", "身心健康", "艺术素养", "社会实践"};
    /**
     * getRadarData keeps the title and value lists at five entries each, so entry i of one lines
     * up with entry i of the other inside RadarView.
     */
    private final List<String> mRadarTitleList = new ArrayList<>();
    private final List<Double> mRadarDataList = new ArrayList<>();


    /**
     * Year and term entries parsed from termFileList. The list is also copied to
     * MyApplication.mArchivesYearSemesterList and sent to the score pages opened from a push.
     */
    private final ArrayList<QualityYearTerm> mArchivesYearSemesterList = new ArrayList<>();
    /**
     * True when getPendingReport receives a time_stauts of 1. It decides whether the schedule tile
     * opens or shows the time reminder.
     */
    private boolean mIsReleaseEvaluationTime;

    /**
     * The cache value under isShowDocumentNotPassed that allows the not-passed dialog to show.
     */
    private final String IS_SHOW_ARCHIVES_NO_PASSED_DIALOG = "1";
    //0待审核 1审核通过 2审核保留 3审核不通过  过程档案默认传当前学年第一学期节点id
    private final int ARCHIVES_NO_PASSED = 3;
    /**
     * stufile_status from getArchivesYearAndSemester, compared with ARCHIVES_NO_PASSED there.
     */
    private int mArchivesStatus;//档案的未通过
    /**档案页面里的*/
    private String mArchivesYear;
    /**
     * Term id of the latest archive, as text. checkPushEnable runs Integer.parseInt on it before
     * opening score pages, so it must hold digits by then.
     */
    private String mArchivesSemester;
    /**
     * studentfile_id from the archive reply. It is forwarded to getRecordTypes and to the score
     * pages, and it starts out as "0".
     */
    private String mArchivesId = "0";//节点ID  过程档案默认传当前学年第一学期节点id
    //是否审核完毕
    private boolean mArchivesVerifyCompleted;//档案校验是否完成
    /**
     * Sent to getSetTimeOrg, and to the score pages as text.
     */
    private int mArchivesSectionId; //小学、初中、高中段id
    private String mAuditReason;//档案不通过的原因
    /**
     * Built the first time the not-passed case is met, with the label and reason known at that
     * moment, and reused afterwards.
     */
    private DocumentNotPassedDialog mArchivesNoPassDialog;

    /**
     * checkPushEnable searches this list for the entry whose data_type is "1"; when several match,
     * the last one wins.
     */
    private final ArrayList<QualityDocument> mArchivesAcademicDetailList = new ArrayList<>();
    /**
     * checkPushEnable searches this list for the entry whose data_type is "2"; when several match,
     * the last one wins.
     */
    private final ArrayList<QualityDocument> mArchivesPhysicalDetailList = new ArrayList<>();
    private final String ACADEMIC_SCORE = "209002";
    private final String PHYSICAL_SCORE = "209003";

    /**
     * Publicity bounds formatted as yyyy-MM-dd, shown in the toast when the publicity page is
     * refused.
     */
    private String mAnnouncementStartTime = "", mAnnouncementEndTime = "";//社团公示
    /**
     * Parallel to mNodeTimeList: entry i here names the node whose day offset is mNodeTimeList
     * entry i, so every add to one list must be paired with an add to the other in the same order.
     * getNodeTime(String) clears both lists before refilling them.
     */
    private final List<String> mNodeNameList = new ArrayList<>();//公示当前日期对应的中文哪个节点
    /**
     * Each value is BakDateUtil.getDaysBy2Time between the server time and one node's time.
     */
    private final List<Float> mNodeTimeList = new ArrayList<>(); //节点上面显示的数字
    /**
     * Set to true by either getNodeTime overload when both time comparisons pass. getPendingReport
     * runs after getNodeTime(String) and reads it to decide on the to-be-assigned badge.
     */
    private boolean isBeforeTheReviewDeadline = false;//过程档案
    /**
     * Set to true when both publicity comparisons return 1. The publicity tile opens the page only
     * while this is true.
     */
    private boolean isWithinThePublicNoticePeriod = false;//公示档案

    // 提醒填写档案
    private MyRemindDialog mInfoConfirmDialog;
    // 评价（时间确定）
    private MyRemindDialog mEvaluationTimeDialog;
    // 评价（标准确定）
    private MyRemindDialog mEvaluationCriteriaDialog;

    //判断是不是教师
    private boolean isTeacher;

    //是否是家长
    private boolean isParent;
    /**
     * Term choices built by initTermSelectLayout, with the first one checked. They are sent to the
     * teacher evaluation list that a push can open.
     */
    private final ArrayList<ClassCommon> mClassCommonList = new ArrayList<>();

    /**
     * 是否正在显示广告
     */
    private boolean isShowBanner = false;//是否显示banner 广告

    /**
     * 广告条高度
     */
    private int mAdvertisementWidth = 0, mAdvertisementHeight = 0;
    /**
     * 学期开始模块的宽与高
     */
    private int mSemesterBeginModuleWidth = 0, mSemesterBeginModuleHeight = 0;
    /**
     * 学期中间模块的宽
     */
    private int mSemesterMiddleModuleWidth = 0, mSemesterMiddleModuleHeight = 0;
    /**
     * 学期尾部模块的宽与高
     */
    private int mSemesterEndModuleWidth = 0, mSemesterEndModuleHeight = 0;
    /**
     * 学期开始模块在窗口中的Y坐标
     */
    /**
     * 学期中间模块在窗口中的Y坐标
     */
    /**
     * 学期尾部模块在窗口中的Y坐标
     */
    /**
     * 屏幕高度
     */
    private int mSemesterBeginModuleY = 0, mSemesterMiddleModuleY = 0, mSemesterEndModuleY = 0, mScreenHeight = 0;
    /**
     * 学期模块是否已经新手引导展示了
     */
    private boolean mSemesterModuleNoviceGuideShow = false;
    /**
     * 是否勾选了不再提示首页新手引导
     */
    private boolean mNotPromptAgainChecked = false;

    //公告提醒弹窗
    private MyRemindDialog mUploadScoreDialog;
    /**
     * Reminder shown by the grade-management tile, created on the first tap.
     */
    private MyRemindDialog mGradeManagementDialog;
    //下线弹窗
    private MyRemindDialog mOffLineEvaluationDialog;
    //材料不通过提示
    private MyRemindDialog mEvaluationTaskDialog;

    /**
     * Version info from the last update check that found a new version.
     * checkPermissionBeforeUpdate reads its update url and md5 from it.
     */
    private SynthVersionInfo.SynthVersionInfoBean mSynthVersionInfo;
    /**
     * Created in checkUpdate each time the update dialog is shown. updateNow, cancelDownload and
     * the permission callback all act through it, so they depend on that dialog having been built
     * first.
     */
    private UpdateManager updateManager;
    /**
     * Directory the apk is saved in, rebuilt each time storage permission is granted.
     */
    private String saveApkDirs;

    //是否为鄂尔多斯地区（区号0477）
    /**
     * 版本差异化引导
     */
    private boolean isEerduosi = false;

    /**
     * Reads the role flags by casting the view's context to QualityGrowthHomeActivity, so the
     * fragment must be hosted by that activity. evaluationCriterionStatus is read before
     * initModule because the teacher lists depend on its type.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and filled only on the first call. Later calls rebind and return
        // the same view, so initModule runs once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_quality_growth_home, container, false);
            mUnbinder = ButterKnife.bind(this, mView);
            // isEerduosi becomes true only when the stored preference string is non-blank and
            // equals 0477. The same string comparison later picks the radar titles.
            if (!StringUtils.isTrimEmpty(SharedPreManager.getString("", "")) && SharedPreManager.getString("", "").equals("0477")) {
                isEerduosi = true;
            }
            //是否是家长
            isParent = ((QualityGrowthHomeActivity) mView.getContext()).isParentType();
            //是否是老师
            isTeacher = ((QualityGrowthHomeActivity) mView.getContext()).isTeacherType();
            // This must be read before initModule runs, because the teacher branch there drops the
            // evaluation-and-results tile when the type is 3.
            evaluationCriterionStatus = SharedPreManager.getObject("PingJiaBiaoZhun", EvaluationCriterionStatus.class);


            initModule();
        } else {
            mUnbinder = ButterKnife.bind(this, mView);
        }
        return mView;
    }

    /**
     * Only the ButterKnife binding is released here. mView, the lists and the adapters stay in
     * place so the next onCreateView can bind the cached view again.
     */
    @Override
    public void onDestroyView() {
        // mUnbinder holds the binder from the latest onCreateView call.
        mUnbinder.unbind();
        super.onDestroyView();
    }


    /**
     * 初始化模板
     */
    private void initModule() {
        // The lists are cleared first so they do not double if initModule runs again.
        // getPendingReport and onConfirm later edit these same list objects and then call
        // notifyDataSetChanged on the adapters built around them.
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
            // For parents the middle row depends on the region flag: with isEerduosi it holds
            // self-evaluation and parent comments, otherwise the activity tile.
            if (isEerduosi) {
                mSemesterMiddleModuleList.add(new HomeItemEntity(R.drawable.icon_student_self_evaluation, getString(R.string.student_self_evaluation)));
                mSemesterMiddleModuleList.add(new HomeItemEntity(R.drawable.icon_parent_comments, getString(R.string.parent_comments)));
            } else {
                mSemesterMiddleModuleList.add(new HomeItemEntity(R.drawable.icon_quality_campus_activities, getString(R.string.activity)));
            }
            //学期结束
            if (!isEerduosi) {
                // Parents outside the flagged region get the academic and physical score tiles;
                // inside it they get the semester archive tile instead. In both cases the row ends
                // with archive publicity.
                mSemesterEndModuleList.add(new HomeItemEntity(R.drawable.icon_quality_academic_achievement, getString(R.string.academic_score)));
                mSemesterEndModuleList.add(new HomeItemEntity(R.drawable.icon_quality_physical_fitness_test, getString(R.string.physical_score)));
            }
            if (isEerduosi) {
                // 家长 -- 查看学期档案
                mSemesterEndModuleList.add(new HomeItemEntity(R.drawable.icon_view_semester_archives, getString(R.string.view_semester_archives)));
            }
            mSemesterEndModuleList.add(new HomeItemEntity(R.drawable.icon_quality_file_publicity, getString(R.string.archives_publicity)));
            // 班级考评分
            mClassCommitteeScoreHomeItemEntity = new HomeItemEntity(R.drawable.icon_class_committee_rating, getString(R.string.class_committee_rating));

        } else if (isTeacher) {
            //开学
            mSemesterBeginModuleList.add(new HomeItemEntity(R.drawable.icon_quality_evaluation_standard, getString(R.string.evaluation_standard)));
            // The assign-evaluation-tasks entity built right after this line is not added to any
            // list here. getPendingReport inserts it once the reply shows that the signed-in user
            // is the class teacher.
            mSemesterBeginModuleList.add(new HomeItemEntity(R.drawable.icon_quality_schedule, getString(R.string.schedule)));
            // 布置评价任务
            mAssignGradingTasksHomeItemEntity = new HomeItemEntity(R.drawable.icon_assign_evaluation_tasks, getString(R.string.assign_evaluation_tasks));

            //学期间
            mSemesterMiddleModuleList.add(new HomeItemEntity(R.drawable.icon_reward_and_punishment, getString(R.string.upload_reward_and_punishment_records)));

            if (!isEerduosi) {
                mSemesterMiddleModuleList.add(new HomeItemEntity(R.drawable.icon_quality_campus_activities, getString(R.string.activity)));
            }

            //学期结束
            mSemesterEndModuleList.add(new HomeItemEntity(R.drawable.icon_performance_management, getString(R.string.performance_management)));
            // The title comes from the cached head_teacher flag; initChildOrClass and onConfirm
            // rewrite it for the selected class. Keeping one object lets onConfirm find it, remove
            // it and put it back.
            mStudentDocumentHomeItemEntity = new HomeItemEntity(R.drawable.icon_quality_my_file, getString(!SharedPreManager.getBoolean("head_teacher", false) ? R.string.view_student_files : R.string.audit_file));
            mSemesterEndModuleList.add(mStudentDocumentHomeItemEntity);
            mSemesterEndModuleList.add(new HomeItemEntity(R.drawable.icon_evaluation_and_results, getString(R.string.evaluation_and_results)));
            // This drops the item added just above, because at this point evaluation-and-results
            // is the last element. With type 3 the end row becomes performance management, student
            // files and publicity.
            if (evaluationCriterionStatus != null && evaluationCriterionStatus.getType() == 3) {
                // 评价标准类型为3时 隐藏评价与结果
                mSemesterEndModuleList.remove(mSemesterEndModuleList.size() - 1);
            }
            mSemesterEndModuleList.add(new HomeItemEntity(R.drawable.icon_quality_file_publicity, getString(R.string.archives_publicity)));
        } else {
            //开学期间
            mSemesterBeginModuleList.add(new HomeItemEntity(R.drawable.icon_quality_school_and_class, getString(R.string.school_and_class)));
            mSemesterBeginModuleList.add(new HomeItemEntity(R.drawable.icon_quality_information_confirmed, getString(R.string.basic_information)));
            mSemesterBeginModuleList.add(new HomeItemEntity(R.drawable.icon_quality_evaluation_standard, getString(R.string.evaluation_standard)));
            mSemesterBeginModuleList.add(new HomeItemEntity(R.drawable.icon_quality_schedule, getString(R.string.schedule)));
            //学期间
            mSemesterMiddleModuleList.add(new HomeItemEntity(R.drawable.icon_quality_upload_daily_records, getString(R.string.upload_and_view_file_materials)));

            if (!isEerduosi) {
                mSemesterMiddleModuleList.add(new HomeItemEntity(R.drawable.icon_quality_campus_activities, getString(R.string.activity)));
            }

            // Students get the same middle row as parents, except that the parent-comments tile
            // uses the icon_parent_comments_new drawable.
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
            // For a teacher class whose section id contains a dot, such as 3.0, the part before
            // the first dot (3) is written back into the shared user info, so every later reader
            // sees the shortened id. Ids without a dot are left as they are.
            for (int i = 0; i < MyApplication.getUserInfo().getTeacher().getClass_info_list().size(); i++) {
                if (MyApplication.getUserInfo().getTeacher().getClass_info_list().get(i).getSection_id().contains(".")) {
                    String sectionId = MyApplication.getUserInfo().getTeacher().getClass_info_list().get(i).getSection_id().substring(0, MyApplication.getUserInfo().getTeacher().getClass_info_list().get(i).getSection_id().indexOf("."));
                    MyApplication.getUserInfo().getTeacher().getClass_info_list().get(i).setSection_id(sectionId);
                }
            }
        }

        // initView must come after the lists are filled. It builds the adapters around them, and
        // its initChildOrClass call sets the title of mStudentDocumentHomeItemEntity, which the
        // teacher branch above has just created.
        initView();
    }

	/**
	 * Builds the three sections, their grids and all listeners. For teachers, mSelectClassId must
	 * already be set, because initChildOrClass calls equals on it.
	 */
	@Override
	public void initView() {
		// 初始化角色确认班级
		initChildOrClass();

		// 开学初
		mSemesterBeginLayoutTitle = mSemesterBeginView.findViewById(R.id.home_module_title);
		mSemesterBeginLayoutTitle.setText(getString(R.string.semester_begin_information_confirmed));
		mSemesterBeginLayoutIntro = mSemesterBeginView.findViewById(R.id.home_module_introduction);
		// INVISIBLE keeps the icon's space for teachers, and clearing clickable makes the hidden
		// icon ignore taps.
		mSemesterBeginLayoutIntro.setVisibility(isTeacher ? View.INVISIBLE : View.VISIBLE);
		mSemesterBeginLayoutIntro.setClickable(!isTeacher);
		mSemesterBeginLayoutIntro.setImageResource(R.drawable.icon_quality_home_question);
		mSemesterBeginLayoutIntro.setOnClickListener(new OnMultiClickListener() {
			@Override
			public void onMultiClick(View v) {
				// The info dialog is built once and reused. The isShowing check stops a second tap
				// from showing it again while it is open.
				if (mInfoConfirmDialog == null) {
					mInfoConfirmDialog = new MyRemindDialog(getActivity(), new OnMultiClickListener() {
						@Override
						public void onMultiClick(View v) {
							if (mInfoConfirmDialog.isShowing()) mInfoConfirmDialog.dismiss();
						}
					}, getString(R.string.info_confirm_dialog_message), getString(R.string.understood), "", true);
				}
				if (!mInfoConfirmDialog.isShowing()) {
					mInfoConfirmDialog.show();
					mInfoConfirmDialog.setRightButtonColor(ContextCompat.getColor(mContext, R.color.main_text_color));
				}
			}
		});

		// 学期中
		mSemesterMiddleLayoutTitle = mSemesterMiddleView.findViewById(R.id.home_module_title);
		mSemesterMiddleLayoutTitle.setText(getString(R.string.semester_middle_upload_materials));

		// 学期末
		mSemesterEndLayoutTitle = mSemesterEndView.findViewById(R.id.home_module_title);
		mSemesterEndLayoutTitle.setText(getString(isTeacher ? R.string.semester_end_evaluation_archives : R.string.semester_end_my_archives));
		mSemesterEndEmphasisLayout = mSemesterEndView.findViewById(R.id.home_module_emphasis_layout);
		// The emphasis block starts hidden. When tapped, it opens the archive page if criteria are
		// published, and otherwise shows the criteria reminder.
		mSemesterEndEmphasisLayout.setVisibility(View.GONE);
		mSemesterEndEmphasisLayout.setOnClickListener(v -> {
			if (mPublishEvaluationCriteria) { // 已发布评价标准，进入档案
				Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/archives");
				LogisticsCenter.completion(postcard);
				Intent archives = new Intent(mContext, postcard.getDestination());
				// This one starts from the fragment, while the grid tiles start from the activity,
				// so here the REFRESH result is delivered back to this fragment.
				startActivityForResult(archives, QualityGrowthHomeActivity.REFRESH);
			} else { // 未发布评价标准，显示提醒
				if (mEvaluationCriteriaDialog != null) {
					mEvaluationCriteriaDialog.show();
				} else {
					createEvaluationCriteriaDialog();
				}
			}

		});
		mSemesterEndEmphasisIcon = mSemesterEndView.findViewById(R.id.home_module_emphasis_icon);
		// The null check skips the icon on a first build that runs before reloadData has supplied
		// mContext.
		if (mContext != null) mSemesterEndEmphasisIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_quality_my_file));
		mSemesterEndEmphasisText = mSemesterEndView.findViewById(R.id.home_module_emphasis_description);
		mSemesterEndEmphasisText.setText(getString(isParent ? R.string.comprehensive_quality_evaluation_file :  R.string.my_archives));

		// recyclerview
		mSemesterBeginRecyclerView = mSemesterBeginView.findViewById(R.id.home_module_function_entrance);
		mSemesterMiddleRecyclerView = mSemesterMiddleView.findViewById(R.id.home_module_function_entrance);
		mSemesterEndRecyclerView = mSemesterEndView.findViewById(R.id.home_module_function_entrance);

		mSemesterBeginRecyclerView.setLayoutManager(new GridLayoutManager(mContext, SPAN_COUNT));
		mSemesterMiddleRecyclerView.setLayoutManager(new GridLayoutManager(mContext, SPAN_COUNT));
		mSemesterEndRecyclerView.setLayoutManager(new GridLayoutManager(mContext, SPAN_COUNT));

		// The divider height is 33 times the integer part of half the display density. At density
		// 3.0 that is 33 × 1 = 33 px, at 4.0 it is 66, and at 1.5 the integer part of 0.75 is 0,
		// so the divider is 0.
		mSemesterBeginRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext == null ? MyApplication.getContext() : mContext)
				.size(33 * (((int) (QualityGrowthHomeActivity.outMetrics.density * 0.5f)))).colorResId(android.R.color.transparent).build());

		mSemesterMiddleRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext == null ? MyApplication.getContext() : mContext)
				.size(33 * (((int) (QualityGrowthHomeActivity.outMetrics.density * 0.5f)))).colorResId(android.R.color.transparent).build());

		mSemesterEndRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext == null ? MyApplication.getContext() : mContext)
				.size(33 * (((int) (QualityGrowthHomeActivity.outMetrics.density * 0.5f)))).colorResId(android.R.color.transparent).build());

		// A fixed size and disabled nested scrolling let each grid take its full height inside the
		// outer ScrollView instead of scrolling by itself.
		mSemesterBeginRecyclerView.setHasFixedSize(true);
		mSemesterMiddleRecyclerView.setHasFixedSize(true);
		mSemesterEndRecyclerView.setHasFixedSize(true);

		mSemesterBeginRecyclerView.setNestedScrollingEnabled(false);
		mSemesterMiddleRecyclerView.setNestedScrollingEnabled(false);
		mSemesterEndRecyclerView.setNestedScrollingEnabled(false);

		// The middle and end adapters also get bindToRecyclerView; the begin adapter is only
		// attached with setAdapter below.
		mSemesterBeginAdapter = new HomeItemAdapter(mSemesterBeginModuleList);
		mSemesterMiddleAdapter = new HomeItemAdapter(mSemesterMiddleModuleList);
		mSemesterMiddleAdapter.bindToRecyclerView(mSemesterMiddleRecyclerView);
		mSemesterEndAdapter = new HomeItemAdapter(mSemesterEndModuleList);
		mSemesterEndAdapter.bindToRecyclerView(mSemesterEndRecyclerView);

		mSemesterBeginRecyclerView.setAdapter(mSemesterBeginAdapter);
		mSemesterMiddleRecyclerView.setAdapter(mSemesterMiddleAdapter);
		mSemesterEndRecyclerView.setAdapter(mSemesterEndAdapter);

		mBadge = mSemesterMiddleView.findViewById(R.id.badge);

		// Every role hides the radar layout. Only non-teachers look up its children and load the
		// title set, and getRadarData depends on that because it writes to mCurrentRecordCountText
		// and mRadarView.
		if (isTeacher) {
			mRadarLayout.setVisibility(View.GONE);
		} else {
			// 隐藏雷达图
			mRadarLayout.setVisibility(View.GONE);
			mCurrentRecordCountText = mRadarLayout.findViewById(R.id.semester_record_total);
			// Shows 0 until getRadarData reports the sum of the five counts.
			mCurrentRecordCountText.setText(String.format(getString(R.string.this_semester_uploaded_daily_record_number), 0));
			mRadarView = mRadarLayout.findViewById(R.id.record_radar);
			mRadarTitleList.clear();
			mRadarTitleList.addAll(Arrays.asList(SharedPreManager.getString("", "").equals("0477") ? mRadarStrEEDS : mRadarStrSY));
		}

		// Runs after layout, once the banner has a width. For a width of 1080 px the height
		// becomes (int)(1080 × 0.40571427) = 438, which is also kept in mAdvertisementHeight for
		// the novice guide.
		mAdvertisement.post(() -> {
			mAdvertisementWidth = mAdvertisement.getWidth();
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAdvertisement.getLayoutParams();
			layoutParams.height = (int) (mAdvertisementWidth * 0.40571427f);
			mAdvertisement.setLayoutParams(layoutParams);
			mAdvertisementHeight = (int) (mAdvertisementWidth * 0.40571427f);
		});

		// The measurements are posted so they run after layout. Until then the sizes and window Y
		// values stay 0, and the novice guide uses them to place its cut-outs and arrows.
		mSemesterBeginView.post(() -> {
			mSemesterBeginModuleWidth = mSemesterBeginView.getWidth();
			mSemesterBeginModuleHeight = mSemesterBeginView.getHeight();
			int[] location = new int[2];
			mSemesterBeginView.getLocationInWindow(location);
			mSemesterBeginModuleY = location[1];
		});

		mSemesterMiddleView.post(() -> {
			mSemesterMiddleModuleWidth = mSemesterMiddleView.getWidth();
			mSemesterMiddleModuleHeight = mSemesterMiddleView.getHeight();
			int[] location = new int[2];
			mSemesterMiddleView.getLocationInWindow(location);
			mSemesterMiddleModuleY = location[1];
		});

		mSemesterEndView.post(() -> {
			mSemesterEndModuleWidth = mSemesterEndView.getWidth();
			mSemesterEndModuleHeight = mSemesterEndView.getHeight();
			int[] location = new int[2];
			mSemesterEndView.getLocationInWindow(location);
			mSemesterEndModuleY = location[1];
		});

		// Window height in pixels, which the guide uses to compute bottom margins relative to the
		// end section.
		if (getActivity() != null) {
			mScreenHeight = DisplayUtil.getWindowHeight(getActivity());
			Log.d("TAG", "@@@ mScreenHeight = " + mScreenHeight);
		}

		// The listeners are attached last because they capture the adapters and views created
		// above.
		setRecyclerViewItemClickEvent();

	}

    // Each item opens its page by title once the evaluation criteria are published; otherwise the reminder dialog shows
    private void setRecyclerViewItemClickEvent() {
        // The begin grid routes by title: school and class, basic information, evaluation
        // standard, schedule, and assign evaluation tasks. A title that matches no case does
        // nothing.
        mSemesterBeginAdapter.setOnItemClickListener(new onMultiItemClickListener() {
            @Override
            public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Titles are compared as literal strings. These cases match only while the string
                // resources used in initModule produce exactly this text.
                HomeItemEntity itemEntity = mSemesterBeginAdapter.getData().get(position);
                switch (itemEntity.getTitle()) {
                    case "学校与班级":
                        Postcard postcard = ARouter.getInstance().build("/mine/activity/studentclassdetail")
                                .withString("class_id", mClassId);
                        if (getActivity() != null)
                            getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);

                        break;
                    case "基本信息":

                        // Basic information needs a getUserId_2 id. Without one, a toast asks the
                        // user to bind a child and nothing opens.
                        if (StringUtils.isTrimEmpty(MyApplication.getUserId_2())) {
                            ToastUtils.showShortSafe("请先绑定孩子信息");
                            return;
                        }
                        postcard = ARouter.getInstance().build("/mine/activity/stupersonaldata")
                                .withBoolean("isEditable", true)
                                .withString("user_id", MyApplication.getUserId_2());
                        if (getActivity() != null)
                            getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);

                        break;
                    case "评价标准":
                        // Evaluation standard sends the current year and term from
                        // getCurrentSemester, not the archive year and term that most other tiles
                        // send.
                        if (mPublishEvaluationCriteria) {
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/evaluation_standard_shaoyang")
                                    .withString("schoolId", mSchoolId)
                                    .withString("enrollYear", mEnrollYear)
                                    .withString("classId", mClassId)
                                    .withString("year", mCurrentYear)
                                    .withString("termId", mCurrentSemester);
                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);

                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                    case "时间安排":
                        // Schedule checks mIsReleaseEvaluationTime rather than the criteria flag,
                        // and sends is_publicity as a boolean that is true only for 1.
                        if (mIsReleaseEvaluationTime) {
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/semester_schedule_shao_yang")
                                    .withString("mRealCurrentYear", mArchivesYear)
                                    .withString("mRealCurrentTerm", mArchivesSemester)
                                    .withInt("is_graduation", isGraduation)
                                    .withBoolean("is_publicity", 1 == is_publicity);
                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);

                        } else {
                            if (mEvaluationTimeDialog != null) {
                                mEvaluationTimeDialog.show();
                            } else {
                                createEvaluationTimeDialog();
                            }
                        }
                        break;
                    case "指派评价任务":
                        // With criteria published, this fetches fresh deadlines through
                        // getNodeTime(2), and the page opens from that reply rather than from
                        // here.
                        if (mPublishEvaluationCriteria) {
                            getNodeTime(2);

                        } else {
                            if (mEvaluationTaskDialog != null) {
                                mEvaluationTaskDialog.show();
                            } else {
                                createEvaluationTaskDialog();
                            }
                        }
                        break;

                }
            }
        });
        // The middle grid routes records, rankings, class circle, activities, archive materials,
        // class overview, self-evaluation and parent comments. Each one checks the criteria flag
        // first.
        mSemesterMiddleAdapter.setOnItemClickListener(new onMultiItemClickListener() {
            @Override
            public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeItemEntity itemEntity = mSemesterMiddleAdapter.getData().get(position);
                Postcard postcard;
                switch (itemEntity.getTitle()) {
                    case "上传奖惩记录":
                        if (mPublishEvaluationCriteria) {
                            // Sends mSelectClassId, the class picked in the switcher, rather than
                            // the mClassId that reloadData resolved.
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/reward_and_punishment_record")
                                    .withString("class_id", mSelectClassId)
                                    .withString("year", mArchivesYear)
                                    .withString("termId", mArchivesSemester)
                                    .withString("schoolId", mSchoolId)
                                    .withString("enroll_year", mEnrollYear);
                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);
                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                    case "排行榜":
                        if (mPublishEvaluationCriteria) {
                            // For graduation archives (isGraduation 1) the year and term come from
                            // the first termFileList entry, saved as graduation values; otherwise
                            // they are the latest archive year and term. String.valueOf turns a
                            // null String into the text "null".
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/rank_board")
                                    .withString("year", String.valueOf(isGraduation == 1 ? mArchivesGraduationYear : mArchivesYear))
                                    .withString("term_id", String.valueOf(isGraduation == 1 ? mArchivesGraduationSemester : mArchivesSemester));
                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);

                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                    case "学生日常统计":
                        if (mPublishEvaluationCriteria) {
                            // Opens the same rank board route as 排行榜, but with the class name and
                            // id and the plain archive year and term.
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/rank_board")
                                    .withString("class_name", mClassName)
                                    .withString("class_id", mClassId)
                                    .withString("year", mArchivesYear)
                                    .withString("term_id", mArchivesSemester);

                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);

                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                    case "班级圈":
                        if (mPublishEvaluationCriteria) {
                            // Teachers open the class circle. Parents and students open their
                            // daily record list with type_record 1, and type is 1 for parents and
                            // 0 for students.
                            if (isTeacher) {
                                postcard = ARouter.getInstance().build("/qualitygrowth/activity/class_circle_teacher")
                                        .withString("class_name", mClassName)
                                        .withString("class_id", mClassId);
                                if (getActivity() != null)
                                    getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);

                            } else {
                                postcard = ARouter.getInstance().build(
                                        isParent ? "/qualitygrowth/activity/daily_record_list_parent" : "/qualitygrowth/activity/daily_record_list_student")
                                        .withInt("type", isParent ? 1 : 0)
                                        .withInt("type_record", 1);
                                if (getActivity() != null)
                                    getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);

                            }
                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                    case "上传日常记录":
                        if (mPublishEvaluationCriteria) {
                            // For parents the record owner is the current child's user id, so
                            // getCurrentChild must be non-null; for everyone else it is the
                            // signed-in user.
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/upload_daily_or_activities_record_list")
                                    .withString("user_id", isParent ? MyApplication.getCurrentChild().getUser_id() : MyApplication.getUserInfo().getUser_id())
                                    .withString("year", mArchivesYear)
                                    .withString("term_id", mArchivesSemester)
                                    .withString("school_id", mSchoolId);

                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);
                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                    // Three spellings of the title share one handler, so each role's wording
                    // reaches the same daily record list with type 0.
                    case "日常记录":
                    case "我的日常记录":
                    case "孩子日常记录":
                        if (mPublishEvaluationCriteria) {
                            postcard = ARouter.getInstance().build(isParent
                                            ? "/qualitygrowth/activity/daily_record_list_parent"
                                            : "/qualitygrowth/activity/daily_record_list_student")
                                    .withInt("type", 0)
                                    .withInt("type_record", 0)
                                    .withString("year", mArchivesYear)
                                    .withString("term_id", mArchivesSemester);
                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);
                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                    case "实践活动":
                        if (mPublishEvaluationCriteria) {
                            // Teachers open their reserved activities and return. Others continue
                            // below with a grade id taken from the current child or the student,
                            // or an empty string when none is known.
                            if (isTeacher) {
                                postcard = ARouter.getInstance().build("/qualitygrowth/activity/reserve_activities")
                                        .withBoolean("isMyReserve", true)
                                        .withBoolean("isTeacher", isTeacher)
                                        .withString("school_id", mSchoolId)
                                ;
                                if (getActivity() != null)
                                    getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);

                                return;
                            }
                            String gradeId = "";
                            if (isParent) {
                                if (MyApplication.getCurrentChild() != null && !StringUtils.isTrimEmpty(MyApplication.getCurrentChild().getGrade_id())) {
                                    gradeId = MyApplication.getCurrentChild().getGrade_id();
                                }
                            } else {
                                if (MyApplication.getUserInfo() != null && MyApplication.getUserInfo().getStudent() != null && !StringUtils.isTrimEmpty(MyApplication.getUserInfo().getStudent().getGrade_id())) {
                                    gradeId = MyApplication.getUserInfo().getStudent().getGrade_id();
                                }
                            }
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/activities_home")
                                    .withString("user_id", isParent ? MyApplication.getCurrentChild().getUser_id() : MyApplication.getUserInfo().getUser_id())
                                    .withString("school_id", mSchoolId)
                                    .withString("grade_id", gradeId)
                                    .withString("year", mArchivesYear)
                                    .withString("term_id", mArchivesSemester);
                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);

                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                    // The title contains a line break, so the literal includes the escape. The
                    // archive route is resolved by hand and launched without extras.
                    case "上传/查看\n档案材料":
                        if (mPublishEvaluationCriteria) {
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/archives");
                            LogisticsCenter.completion(postcard);
                            Intent intent = new Intent(mContext, postcard.getDestination());
                            if (getActivity() != null)
                                getActivity().startActivityForResult(intent, QualityGrowthHomeActivity.REFRESH);

                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }

                        }
                        break;
                    case "班级综评概览":
                        if (mPublishEvaluationCriteria) {
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/preview_class_evaluation")
                                    .withString("class_name", mClassName)
                                    .withString("class_id", mClassId)
                                    .withString("year", mArchivesYear)
                                    .withString("term_id", mArchivesSemester);
                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);
                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                    case "学生自评":
                        if (mPublishEvaluationCriteria) {
                            // Self-evaluation and parent comments both open the archive route,
                            // with is_graduation and one extra boolean, student_self_evaluation or
                            // parent_comments.
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/archives")
                                    .withBoolean("is_graduation", isGraduation == 1)
                                    .withBoolean("student_self_evaluation", true);
                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);
                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                    case "家长评价":
                        if (mPublishEvaluationCriteria) {
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/archives")
                                    .withBoolean("is_graduation", isGraduation == 1)
                                    .withBoolean("parent_comments", true);
                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);
                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;

                }
            }
        });
        // The end grid routes archives, audits, publicity, evaluation, grades and scores. The
        // committee-score and evaluation-and-results tiles skip the criteria check here.
        mSemesterEndAdapter.setOnItemClickListener(new onMultiItemClickListener() {
            @Override
            public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeItemEntity itemEntity = mSemesterEndAdapter.getData().get(position);
                Postcard postcard;
                switch (itemEntity.getTitle()) {
                    // Two spellings of the archive tile. The route is resolved by hand and
                    // launched without extras.
                    case "我的档案":
                    case "综合素质档案":
                        if (mPublishEvaluationCriteria) {
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/archives");
                            LogisticsCenter.completion(postcard);
                            Intent intent = new Intent(mContext, postcard.getDestination());

                            if (getActivity() != null)
                                getActivity().startActivityForResult(intent, QualityGrowthHomeActivity.REFRESH);
                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                    case "审核档案":
                    case "查看学生档案":
                        if (mPublishEvaluationCriteria) {
                            // Both the audit and the view-student-files titles open the file audit
                            // page. It receives the current_class_teacher_id that onConfirm
                            // cached, plus the term start and review deadline that getNodeTime
                            // set.
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/file_audit")
                                    .withString("current_class_teacher_id", SharedPreManager.getString("current_class_teacher_id"))
                                    .withString("class_id", mSelectClassId)
                                    .withString("class_name", mClassName)
                                    .withString("term_start_time", termStartTime)
                                    .withString("examine_end_time", examineEndTime)
                                    .withString("school_id", mSchoolId)
                                    .withString("enroll_year", mEnrollYear);
                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);
                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                    case "学生档案":
                        if (mPublishEvaluationCriteria) {
                            // Student archive list for the class that reloadData resolved,
                            // including its teacher id and school id.
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/student_archives_list")
                                    .withString("class_name", mClassName)
                                    .withString("class_id", mClassId)
                                    .withString("class_teacher_id", mClassTeacherId)
                                    //学校id
                                    .withString("school_id", mSchoolId)
                                    .withString("enroll_year", mEnrollYear);
                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);
                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                    //查看学期档案
                    case "查看学期档案":
                        if (mPublishEvaluationCriteria) {

                            // Semester archive view: the archive route opened with
                            // evaluation_result set to true.
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/archives")
                                    .withBoolean("evaluation_result", true);
                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);

                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                    case "档案公示":
                        if (mPublishEvaluationCriteria) {
                            // Archive publicity needs three checks in order: criteria published,
                            // is_publicity 1 from getSetTimeOrg, and the current time inside the
                            // period computed in getNodeTime. Each failed check shows its own
                            // message.
                            if (1 == is_publicity) {
                                if (isWithinThePublicNoticePeriod) {
                                    postcard = ARouter.getInstance().build("/qualitygrowth/activity/archives_publicity")
                                            .withInt("is_publicity", is_publicity)
                                            .withInt("publicity_content", publicity_content)
                                            .withInt("publicity_range", publicity_range)
                                            .withInt("is_report", is_report)
                                            .withString("year", String.valueOf(isGraduation == 1 ? mArchivesGraduationYear : mArchivesYear))
                                            .withString("term_id", String.valueOf(isGraduation == 1 ? mArchivesGraduationSemester : mArchivesSemester))
                                            .withBoolean("if_graduation", isGraduation == 1)
                                            .withString("class_name", mClassName)
                                            .withString("class_teacher_id", mClassTeacherId)
                                            .withString("class_id", mSelectClassId);
                                    if (getActivity() != null)
                                        getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);

                                } else {
                                    // Example toast text: the period bounds as yyyy-MM-dd strings;
                                    // both are empty when getNodeTime never reached the publicity
                                    // branch.
                                    ToastUtils.showShortSafe("未到公示期，不能查看同学档案 " + "公示期为:" + mAnnouncementStartTime + " - " + mAnnouncementEndTime);
                                }
                            } else {
                                ToastUtils.showShortSafe(getString(R.string.the_files_of_the_current_semester_will_not_be_released_to_the_public));
                            }
                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                    case "自评互评师评":
                        // Type 1 with status 1 leaves this branch empty and falls through to open
                        // the evaluation system below. Type 2 with status 1 shows the upload-score
                        // reminder and returns. Anything else, a null status included, shows the
                        // criteria reminder and returns.
                        if (mPublishEvaluationCriteria && evaluationCriterionStatus != null && 1 == evaluationCriterionStatus.getStatus() && 1 == evaluationCriterionStatus.getType()) {
                        } else if (mPublishEvaluationCriteria && evaluationCriterionStatus != null && 1 == evaluationCriterionStatus.getStatus() && 2 == evaluationCriterionStatus.getType()) {
                            if (mUploadScoreDialog == null) {
                                mUploadScoreDialog = new MyRemindDialog(getActivity(), view1 -> mUploadScoreDialog.dismiss(),
                                        getString(R.string.upload_score_dialog_message), getString(R.string.understood), "", true);
                            }
                            if (!mUploadScoreDialog.isShowing()) {
                                mUploadScoreDialog.show();
                            }

                            return;
                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                            return;
                        }
                        postcard = ARouter.getInstance().build("/qualitygrowth/activity/evaluation_system");

                        if (getActivity() != null)
                            getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);

                        break;
                    case "成绩管理":
                        // Grade management never navigates. With criteria published it only shows
                        // its reminder dialog, built on the first tap.
                        if (mPublishEvaluationCriteria) {
                            if (mGradeManagementDialog == null) {
                                mGradeManagementDialog = new MyRemindDialog(getActivity(), view1 -> mGradeManagementDialog.dismiss(),
                                        getString(R.string.the_grades_are_uploaded_by_the_head_teacher_on_the_computer), getString(R.string.understood), "", true);
                            }
                            if (!mGradeManagementDialog.isShowing()) {
                                mGradeManagementDialog.show();
                            }
                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                    case "班委评分":
                        // Class committee score and evaluation-and-results fetch deadlines through
                        // getNodeTime with flag 1 or 3, and their pages open from that reply.
                        getNodeTime(1);
                        break;
                    case "评价与结果":
                        getNodeTime(3);
                        break;
                    case "学业成绩":
                        if (mPublishEvaluationCriteria) {
                            // Academic and physical scores open the archive route with
                            // academic_achievement or lateral_performance set to true.
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/archives").withBoolean("academic_achievement", true);

                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);

                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                    case "体测结果":
                        if (mPublishEvaluationCriteria) {
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/archives").withBoolean("lateral_performance", true);

                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);

                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                }
            }
        });
        // The radar block opens the same daily record list as the middle-grid record tile, picking
        // the parent or student route by isParent.
        mRadarLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (mPublishEvaluationCriteria) {
                    Postcard postcard = ARouter.getInstance().build(
                            isParent ? "/qualitygrowth/activity/daily_record_list_parent" : "/qualitygrowth/activity/daily_record_list_student")
                            .withInt("type", 0)
                            .withInt("type_record", 0)
                            .withString("year", mArchivesYear)
                            .withString("term_id", mArchivesSemester);
                    if (getActivity() != null)
                        getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);

                } else {
                    if (mEvaluationCriteriaDialog != null) {
                        mEvaluationCriteriaDialog.show();
                    } else {
                        createEvaluationCriteriaDialog();
                    }
                }
            }
        });
    }

    /**
     * Keeps the picked class both in the field and in preferences under select_class_id. For
     * teachers it must be called before the view is created, since initChildOrClass compares
     * against this id.
     */
    public void setSelectedClassId(Context context, String classId) {
        mSelectClassId = classId;
        SharedPreManager.putString("select_class_id", mSelectClassId);
    }

    /**
     * Copies the entries into the existing final list, so routes and the class dialog keep using
     * the same list object. The argument must not be null.
     */
    public void setClassListInfo(ArrayList<ClassList.ClassListBean> classListInfo) {
        mClassListInfo.clear();
        mClassListInfo.addAll(classListInfo);
    }

    /**
     * Builds the criteria reminder on first use, with the title at that moment, then shows it.
     * Callers that find it already built call show directly.
     */
    private void createEvaluationCriteriaDialog() {
        if (mEvaluationCriteriaDialog == null) {
            mEvaluationCriteriaDialog = new MyRemindDialog(getActivity(),
                    new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            if (mEvaluationCriteriaDialog.isShowing()) {
                                mEvaluationCriteriaDialog.dismiss();
                            }
                        }
                    }, String.format(getString(R.string.evaluation_criterion_dialog_message),
                    mPublishEvaluationCriteriaTitle), getString(R.string.understood),
                    "", true);
        }
        mEvaluationCriteriaDialog.show();
    }

    /**
     * Builds the unpublished-time reminder once and shows it. The schedule tile calls this when
     * mIsReleaseEvaluationTime is false.
     */
    private void createEvaluationTimeDialog() {
        if (mEvaluationTimeDialog == null) {
            mEvaluationTimeDialog = new MyRemindDialog(getActivity(),
                    new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            if (mEvaluationTimeDialog.isShowing()) {
                                mEvaluationTimeDialog.dismiss();
                            }
                        }
                    }, getString(R.string.unpublished_evaluation_time_for_this_semester),
                    getString(R.string.understood), "", true);
        }
        mEvaluationTimeDialog.show();
    }

    /**
     * Builds the evaluation-task reminder once, with the current criteria title, and shows it.
     */
    private void createEvaluationTaskDialog() {
        if (mEvaluationTaskDialog == null) {
            mEvaluationTaskDialog = new MyRemindDialog(getActivity(),
                    new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            if (mEvaluationTaskDialog.isShowing()) {
                                mEvaluationTaskDialog.dismiss();
                            }
                        }
                    }, String.format(getString(R.string.evaluation_task_dialog_message), mPublishEvaluationCriteriaTitle),
                    getString(R.string.understood), "", true);
        }
        mEvaluationTaskDialog.show();
    }

    /**
     * Callback from DocumentNotPassedDialog. It opens the archive page through ARouter navigation
     * rather than startActivityForResult, so no REFRESH result comes back.
     */
    @Override
    public void showNotPassed() {
        ARouter.getInstance().build("/qualitygrowth/activity/archives").navigation();//档案页面

    }

    /**
     * 返回不大于0的值中最大者（最接近0）在集合中的下标，集合为空时返回0
     */
    private int indexOfLargestNonPositive(List<Float> data) {
        // An empty list gives 0. getNodeTime(String) always passes at least its two fixed nodes,
        // start and end.
        if (data.size() == 0) {
            return 0;
        }
        // Example: data [-40, -5, 3, 60] keeps [-40, -5]; the largest is -5, found at index 1.
        ArrayList<Float> lastDate = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) <= 0) {
                lastDate.add(data.get(i));
            }
        }
        // When no value is at or below zero, maxDifference stays 0. indexOf then finds a 0 entry
        // only if one exists and otherwise returns -1, which Math.max turns into 0. Example: [3,
        // 60] gives 0.
        float maxDifference = 0;
        if (lastDate.size() > 0) {
            maxDifference = Collections.max(lastDate);
        }
        // indexOf returns the first equal entry, so with duplicates such as [-5, -5, 8] the result
        // is 0.
        int maxIndex = data.indexOf(maxDifference);
        return Math.max(maxIndex, 0);
    }

    /**
     * Refresh entry point, called by the host activity. It stores the context and role flags,
     * copies the criteria flag and title, resolves class, school and enroll year for the role,
     * saves two of them, loads the advert and starts the semester chain. The context must be a
     * QualityGrowthHomeActivity.
     */
    public void reloadData(Context context) {

        mContext = context;
        QualityGrowthHomeActivity activity = ((QualityGrowthHomeActivity) context);
        isParent = activity.isParentType();
        isTeacher = activity.isTeacherType();

        mPublishEvaluationCriteria = activity.isPublishEvaluationCriteria();
        mPublishEvaluationCriteriaTitle = activity.getPublishEvaluationCriteriaTitle();

        // For teachers the class comes from the entry whose id equals mSelectClassId. When none
        // matches, the fields keep their earlier values. A teacher's user info must carry a
        // teacher record with a class list.
        if (isTeacher && MyApplication.getUserInfo().getTeacher().getClass_info_list().size() > 0) {

            for (ClassInfo classInfo : MyApplication.getUserInfo().getTeacher().getClass_info_list()) {
                if (classInfo.getClass_id().equals(mSelectClassId)) {
                    mClassId = classInfo.getClass_id();
                    mClassName = classInfo.getClass_name();
                    mSchoolId = classInfo.getSchool_id();
                    mEnrollYear = classInfo.getEnroll_year();
                    mClassTeacherId = classInfo.getClass_teacher_id();
                }
            }

        } else if (isParent && MyApplication.getCurrentChild() != null) {
            // A parent with no current child falls through to the last branch, which fills the
            // fields only when a student record with class info exists.
            mClassId = MyApplication.getCurrentChild().getClass_id();
            mClassName = MyApplication.getCurrentChild().getClass_name();
            mSchoolId = MyApplication.getCurrentChild().getSchool_id();
            mEnrollYear = MyApplication.getCurrentChild().getEnroll_year();

        } else {
            if (MyApplication.getUserInfo().getStudent() != null
                    && MyApplication.getUserInfo().getStudent().getClass_info() != null) {
                mClassId = MyApplication.getUserInfo().getStudent().getClass_info().getClass_id();
                mClassName = MyApplication.getUserInfo().getStudent().getClass_info().getClass_name();
                mSchoolId = MyApplication.getUserInfo().getStudent().getClass_info().getSchool_id();
                mEnrollYear = MyApplication.getUserInfo().getStudent().getClass_info().getEnroll_year();
            }
        }
        // Saved before any request, so other screens can read the school and enroll year that were
        // just resolved.
        SharedPreManager.putString("mSchoolId", mSchoolId);
        SharedPreManager.putString("mEnrollYear", mEnrollYear);

        // 获取首页广告
        getAdvertisement();

        // Teachers skip the record-interval step and go straight to getCurrentSemester; other
        // roles pass through checkPublishRecordInterval, which continues to getCurrentSemester
        // itself.
        if (isTeacher) {
            getCurrentSemester();
        } else {
            checkPublishRecordInterval();
        }

    }

    /**
     * Asks for the latest version. When no newer version exists (null info or status 0), or the
     * reply has no status, it continues into the same semester chain as reloadData. When a version
     * is found, it shows the update dialog instead, and the chain is not started from here.
     */
    public void checkUpdate() {
        MUtils.startnet(mContext);

        subscribeNet(AppNet.getSynthVersion(), info -> {
            if (info.getResponseStatus() != null) {
                if (info.getResponseStatus().resultcode == 0) {
                    if (info.getSynthVersionInfo() == null || 0 == info.getSynthVersionInfo().getStatus()) {

                        if (isTeacher) {
                            getCurrentSemester();
                        } else {
                            checkPublishRecordInterval();
                        }

                    } else {
                        mSynthVersionInfo = info.getSynthVersionInfo();
                        // updateInfo maps a version sort value, as text, to either -1 (written by
                        // skipVersion) or the day string written by nextTime.
                        LinkedHashMap<String, String> updateInfo = SharedPreManager.getMap("updateInfo");
                        // An empty map means the user has never chosen skip or later for any
                        // version, so the dialog shows.
                        if (updateInfo.isEmpty()) {
                            UpdateDialog updateDialog = new UpdateDialog();
                            final Bundle bundle = new Bundle();
                            if (info.getSynthVersionInfo() != null) {
                                bundle.putInt("update_version_code", info.getSynthVersionInfo().getVersion_sort());
                                bundle.putString("update_version", info.getSynthVersionInfo().getVersion());
                                bundle.putString("update_copy", info.getSynthVersionInfo().getVersion_des());
                                bundle.putInt("update_type", info.getSynthVersionInfo().getUpate_type());
                            }
                            updateDialog.setArguments(bundle);
                            updateDialog.show(getFragmentManager(), "");

                            // The apk path is the app root dir, then apk, then the last segment of
                            // the update url. A url ending in /x.apk gives the file apk/x.apk
                            // under the root, and checkPermissionBeforeUpdate rebuilds the same
                            // path.
                            String dir = "apk" + File.separator;
                            String mSavePath = UpdateManager.getRootDirPath(mContext) + File.separator + dir;// 文件保存路径
                            String mFilePath = mSavePath + info.getSynthVersionInfo().getUpdate_url().substring
                                    (info.getSynthVersionInfo().getUpdate_url().lastIndexOf("/") + 1);// 完整路径
                            updateManager = new UpdateManager(mContext, info.getSynthVersionInfo().getUpdate_url(),
                                    mFilePath, updateDialog);

                        } else {
                            // 判断versionCode是否存在存储中 存在则判断点击时间是不是今天,如果不是则弹弹窗
                            // 不存在执行更新
                            if (updateInfo.containsKey(String.valueOf(info.getSynthVersionInfo().getVersion_sort()))) {
                                // A stored -1 means skipVersion was chosen, and that version never
                                // prompts again.
                                if ("-1".equals(updateInfo.get(String.valueOf(info.getSynthVersionInfo()
                                        .getVersion_sort())))) {
                                    // 不弹窗
                                    Log.d("", "");
                                } else {
                                    // nextTime stored the day of 下次再说 ("yyyy-MM-dd"): held back
                                    // for the rest of that day, shown again on a later day.
                                    if (BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd").equals(updateInfo.get(String.valueOf(info.getSynthVersionInfo().getVersion_sort())))) {
                                        // 今天已提醒过，不弹窗
                                        Log.d("", "");
                                    } else {
                                        // Same dialog and manager setup as the empty-map branch.
                                        // updateManager is replaced each time a dialog is shown.
                                        UpdateDialog updateDialog = new UpdateDialog();
                                        final Bundle bundle = new Bundle();
                                        if (info.getSynthVersionInfo() != null) {
                                            bundle.putInt("update_version_code", info.getSynthVersionInfo().getVersion_sort());
                                            bundle.putString("update_version", info.getSynthVersionInfo().getVersion());
                                            bundle.putString("update_copy", info.getSynthVersionInfo().getVersion_des());
                                            bundle.putInt("update_type", info.getSynthVersionInfo().getUpate_type());
                                        }
                                        updateDialog.setArguments(bundle);
                                        updateDialog.show(getFragmentManager(), "");

                                        String dir = "apk" + File.separator;
                                        String mSavePath = UpdateManager.getRootDirPath(mContext) + File.separator + dir;// 文件保存路径
                                        String mFilePath = mSavePath + info.getSynthVersionInfo().getUpdate_url().substring
                                                (info.getSynthVersionInfo().getUpdate_url().lastIndexOf("/") + 1);// 完整路径
                                        updateManager = new UpdateManager(mContext, info.getSynthVersionInfo().getUpdate_url(),
                                                mFilePath, updateDialog);
                                    }
                                }

                            } else {
                                // A version with no entry in a non-empty map prompts at once, so a
                                // skip or later choice for one version does not affect newer
                                // versions.
                                UpdateDialog updateDialog = new UpdateDialog();
                                final Bundle bundle = new Bundle();
                                if (info.getSynthVersionInfo() != null) {
                                    bundle.putInt("update_version_code", info.getSynthVersionInfo().getVersion_sort());
                                    bundle.putString("update_version", info.getSynthVersionInfo().getVersion());
                                    bundle.putString("update_copy", info.getSynthVersionInfo().getVersion_des());
                                    bundle.putInt("update_type", info.getSynthVersionInfo().getUpate_type());
                                }
                                updateDialog.setArguments(bundle);
                                updateDialog.show(getFragmentManager(), "");

                                String dir = "apk" + File.separator;
                                String mSavePath = UpdateManager.getRootDirPath(mContext) + File.separator + dir;// 文件保存路径
                                String mFilePath = mSavePath + info.getSynthVersionInfo().getUpdate_url().substring
                                        (info.getSynthVersionInfo().getUpdate_url().lastIndexOf("/") + 1);// 完整路径
                                updateManager = new UpdateManager(mContext, info.getSynthVersionInfo().getUpdate_url(),
                                        mFilePath, updateDialog);
                            }
                        }
                    }
                } else {
                    // A non-zero result code only shows a toast. The semester chain is not started
                    // in that case.
                    ToastUtils.showShortSafe(info.getResponseStatus().getMsg());
                }
            } else {
                // A reply without a status continues the chain as if no update existed.
                if (isTeacher) {
                    getCurrentSemester();
                } else {
                    checkPublishRecordInterval();
                }
            }
        });
    }

    /**
     * Loads adverts for the current grade, with 5 as the last argument, and starts an auto-playing
     * banner. isShowBanner records whether the banner is showing, and the novice guide then shifts
     * its arrows down by mAdvertisementHeight.
     */
    private void getAdvertisement() {

        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        addSub(QualityNet.getAdvertByList(MainPagerAd, MyApplication.getCurrentGradeID(), 5)
                .subscribe(bean -> {
                    if (bean.getResponseStatus().getResultcode() == 0) {
                        if (bean.getAdvertList() != null && bean.getAdvertList().size() > 0) {
                            mAdvertisement.setVisibility(View.VISIBLE);
                            isShowBanner = true;
                            mAdvertisement.setAutoPlay(true)
                                    .setPages(bean.getAdvertList(), new BannerViewHolder())
                                    .start();//banner开启
                            // The click reads the advert at the tapped position from the same
                            // reply list and opens its link_address in the h5 page route.
                            mAdvertisement.setOnBannerClickListener((view, position) -> {
                                ARouter.getInstance().build("/mine/activity/showh5").withString("url", ((AdvertBean.AdvertListBean) bean.getAdvertList().get(position)).getLink_address()).navigation();
                            });
                        } else {
                            mAdvertisement.setVisibility(View.GONE);
                            isShowBanner = false;
                        }
                    } else {
                        // startnet is paired with endnet on a non-zero code, on error and on
                        // completion.
                        MUtils.endnet();
                        ToastUtils.showShortSafe(bean.getResponseStatus().getMsg());
                    }
                }, e -> {
                    MUtils.endnet();
                    ToastUtils.showShortSafe(e.getMessage());
                }, () -> {
                    MUtils.endnet();
                }));
    }

    /**
     * Runs for non-teachers before getCurrentSemester. It refreshes the hot-tag badge on the
     * middle grid and then continues the chain. Without a getUserId_2 id it goes straight to
     * getCurrentSemester. A non-zero reply code shows a toast, and the chain stops there.
     */
    private void checkPublishRecordInterval() {
        if (StringUtils.isTrimEmpty(MyApplication.getUserId_2())) {
            getCurrentSemester();
            return;
        }
        MUtils.startnet(mContext);
        subscribeNet(RecordNet.getNoReleaseDailyrecord(MyApplication.getUserId_2()), record -> {
            if (record.getResponseStatus().getResultcode() == 0) {
                mBadgeList.clear();
                // A badge is added only when is_new_tag is 1 and the hot tag text is non-blank.
                // Otherwise the new decoration receives an empty list.
                if ( 1 == record.getIs_new_tag() && !StringUtils.isTrimEmpty(record.getHot_tag())) {
                    mBadgeList.add(new BadgeBean(1, record.getHot_tag()));
                }
                // The previous decoration is removed first so refreshes do not stack duplicate
                // badges.
                if (mRecordBadgeItem != null) {
                    mSemesterMiddleRecyclerView.removeItemDecoration(mRecordBadgeItem);
                }
                mRecordBadgeItem = new BadgeItemDecoration(mContext, mBadgeList);
                mSemesterMiddleRecyclerView.addItemDecoration(mRecordBadgeItem);
                mSemesterMiddleRecyclerView.invalidateItemDecorations();

                getCurrentSemester();
            } else {
                ToastUtils.showShortSafe(record.getResponseStatus().getMsg());
            }
        });
    }

    /**
     * Reads pending states for the user and class and updates badges and optional tiles on all
     * three grids. It then sets mIsReleaseEvaluationTime and calls checkPushEnable.
     * getNodeTime(String) calls it, so isBeforeTheReviewDeadline is already computed when it runs.
     */
    private void getPendingReport() {
        //获取待申诉/申请提交状态
        MUtils.startnet(mContext);
        subscribeNet(ReportNet.getIsWait(MyApplication.getUserId_2(), mClassId), bean -> {
            //服务器返回状态码为0表示访问成功
            if (bean.getResponseStatus().getResultcode() == 0) {
                // The class-teacher block runs only for teachers whose user id equals
                // mClassTeacherId. Other teachers take the else branch, which removes the
                // assign-tasks tile if this block added it.
                if (isTeacher && !StringUtils.isTrimEmpty(mClassTeacherId) &&
                        MyApplication.getUserInfo().getUser_id().equals(mClassTeacherId)) {
                    // is_feedback 1 shows the pending badge; any other value removes the badge
                    // added by an earlier refresh.
                    if (1 == bean.getIs_feedback()) {
                        mScoreBadgeList.clear();
                        mScoreBadgeList.add(new BadgeBean(0, "待处理"));

                        if (mProcessedBadgeItem != null) {
                            mSemesterEndRecyclerView.removeItemDecoration(mProcessedBadgeItem);
                        }
                        mProcessedBadgeItem = new BadgeItemDecoration(mContext,
                                mScoreBadgeList);
                        mSemesterEndRecyclerView.addItemDecoration
                                (mProcessedBadgeItem);
                        mSemesterEndRecyclerView.invalidateItemDecorations();

                    } else {
                        if (mProcessedBadgeItem != null) {
                            // Only the tracked badge is removed.
                            mSemesterEndRecyclerView.removeItemDecoration
                                    (mProcessedBadgeItem);
                            mSemesterEndRecyclerView.invalidateItemDecorations();
                        }
                    }
                    // The judge badge and the appeal badge below are both built from
                    // mArchivesBadgeList, which each refill clears first. The badge type is 2 when
                    // the criterion type is 3, and 3 otherwise.
                    if (1 == bean.getIs_wait_judge()) {
                        mArchivesBadgeList.clear();
                        // A null evaluationCriterionStatus is treated as a type other than 3.
                        mArchivesBadgeList.add(new BadgeBean
                                (evaluationCriterionStatus != null && 3 == evaluationCriterionStatus.type ? 2 : 3, "待处理"));

                        if (mJudgeBadgeItem != null) {
                            mSemesterEndRecyclerView.removeItemDecoration(mJudgeBadgeItem);
                        }
                        mJudgeBadgeItem = new BadgeItemDecoration(mContext,
                                mArchivesBadgeList);
                        mSemesterEndRecyclerView.addItemDecoration
                                (mJudgeBadgeItem);
                        mSemesterEndRecyclerView
                                .invalidateItemDecorations();
                    } else {
                        if (mJudgeBadgeItem != null) {
                            mSemesterEndRecyclerView.removeItemDecoration
                                    (mJudgeBadgeItem);
                            mSemesterEndRecyclerView
                                    .invalidateItemDecorations();
                        }
                    }
                    if (1 == bean.getIs_wait_appeal()) {
                        mArchivesBadgeList.clear();
                        mArchivesBadgeList.add(new BadgeBean
                                (evaluationCriterionStatus != null && 3 == evaluationCriterionStatus.type ? 2 : 3, "待申诉"));

                        if (mAppealBadgeItem != null) {
                            mSemesterEndRecyclerView.removeItemDecoration(mAppealBadgeItem);
                        }
                        mAppealBadgeItem = new BadgeItemDecoration(mContext,
                                mArchivesBadgeList);
                        mSemesterEndRecyclerView.addItemDecoration
                                (mAppealBadgeItem);
                        mSemesterEndRecyclerView
                                .invalidateItemDecorations();
                    } else {
                        if (mAppealBadgeItem != null) {
                            mSemesterEndRecyclerView.removeItemDecoration
                                    (mAppealBadgeItem);
                            mSemesterEndRecyclerView
                                    .invalidateItemDecorations();
                        }

                    }
                    // isAddAssignEvaluationTasks makes this block run once while the user stays
                    // class teacher. The else branch below resets it, so the tile can be added
                    // again later.
                    if (!isAddAssignEvaluationTasks && isTeacher) {
                        if (!mSemesterBeginModuleList
                                .contains(mAssignGradingTasksHomeItemEntity)) {
                            mSemesterBeginModuleList.add
                                    (mAssignGradingTasksHomeItemEntity);
                            mSemesterBeginAdapter
                                    .notifyDataSetChanged();
                        }
                        // The to-be-assigned badge needs the period test from getNodeTime and a
                        // task_status of 0; otherwise any earlier badge of this kind is removed.
                        if (isBeforeTheReviewDeadline &&
                                bean.getTask_status() == 0) {
                            mAssignedToGradeBadgeList.clear();
                            mAssignedToGradeBadgeList.add
                                    (new BadgeBean(2, getString
                                            (R.string.to_be_assigned)));

                            mAssignedToGradeBadgeItem = new
                                    BadgeItemDecoration
                                    (mContext, mAssignedToGradeBadgeList);
                            mSemesterBeginRecyclerView
                                    .addItemDecoration(mAssignedToGradeBadgeItem);
                            //将badge更新到界面
                            mSemesterBeginRecyclerView
                                    .invalidateItemDecorations();
                        } else {
                            if (mAssignedToGradeBadgeItem != null) {
                                mSemesterBeginRecyclerView
                                        .removeItemDecoration
                                                (mAssignedToGradeBadgeItem);
                                mSemesterBeginRecyclerView
                                        .invalidateItemDecorations();
                            }
                        }
                        isAddAssignEvaluationTasks = true;
                    }
                } else {
                    // After switching to a class where the user is not the class teacher, the
                    // assign-tasks tile is removed and the flag reset.
                    if (isAddAssignEvaluationTasks && isTeacher
                            && mSemesterBeginModuleList
                            .contains(mAssignGradingTasksHomeItemEntity)) {
                        mSemesterBeginModuleList
                                .remove(mAssignGradingTasksHomeItemEntity);
                        mSemesterBeginAdapter.notifyDataSetChanged();
                        isAddAssignEvaluationTasks = false;
                    }
                }
                // Non-teachers get the to-upload badge while dailyrecord_stauts is 0. Any other
                // value removes it.
                if (!isTeacher) {
                    if (bean.getDailyrecord_stauts() == 0) {
                        mArchivalMaterialBadgeList.clear();
                        mArchivalMaterialBadgeList.add(new BadgeBean(0, "待上传"));
                        if (mMaterialBadgeItem != null) {
                            mSemesterMiddleRecyclerView.removeItemDecoration(mMaterialBadgeItem);
                        }
                        mMaterialBadgeItem = new BadgeItemDecoration(mContext,
                                mArchivalMaterialBadgeList);
                        mSemesterMiddleRecyclerView.addItemDecoration(mMaterialBadgeItem);
                        mSemesterMiddleRecyclerView.invalidateItemDecorations();
                    } else {
                        if (mMaterialBadgeItem != null) {
                            mSemesterMiddleRecyclerView.removeItemDecoration
                                    (mMaterialBadgeItem);
                            mSemesterMiddleRecyclerView.invalidateItemDecorations();
                        }
                    }
                }
                //非班主任且is_recommend_teacher为1时，切换班级积分评估入口
                if (!isTeacher && 1 == bean.getIs_recommend_teacher()
                        && !isAddClassCommitteeScore) {
                    // For non-teachers with is_recommend_teacher 1 and the flag still false, the
                    // committee tile is inserted at position 0; if it is already in the list, it
                    // is removed instead. Setting the flag stops this from running again until it
                    // is cleared below.
                    if (!mSemesterEndModuleList.contains(mClassCommitteeScoreHomeItemEntity)) {
                        mSemesterEndModuleList.add(0, mClassCommitteeScoreHomeItemEntity);
                    } else {
                        mSemesterEndModuleList.remove(mClassCommitteeScoreHomeItemEntity);
                    }
                    mSemesterEndAdapter.notifyDataSetChanged();
                    isAddClassCommitteeScore = true;
                }
                //非班主任且is_recommend_teacher为0时，去掉班级积分评估入口
                if (!isTeacher && bean.getIs_recommend_teacher() == 0
                        && isAddClassCommitteeScore) {
                    // When is_recommend_teacher goes back to 0, the committee tile is removed and
                    // the flag cleared, so a later 1 can add it again.
                    if (mSemesterEndModuleList
                            .contains(mClassCommitteeScoreHomeItemEntity)) {
                        mSemesterEndModuleList
                                .remove(mClassCommitteeScoreHomeItemEntity);
                    }
                    mSemesterEndAdapter.notifyDataSetChanged();
                    isAddClassCommitteeScore = false;
                }
                // When is_pending_review is above 0, 待评价 is shown. Teachers with
                // is_recommend_teacher 1 get it on the evaluation badge; everyone else gets it on
                // the committee badge, and only while that tile is in the list.
                if (bean.getIs_pending_review() > 0) {
                    //显示待评价角标，区别班主任和班级老师角色
                    if (isTeacher && 1 == bean.getIs_recommend_teacher()) {//班主任
                        mEvaluationResultBadgeList.clear();
                        mEvaluationResultBadgeList.add(new BadgeBean(2, "待评价"));
                        if (mEvaluationResultBadgeItem != null) {
                            mSemesterEndRecyclerView.removeItemDecoration(mEvaluationResultBadgeItem);
                        }
                        mEvaluationResultBadgeItem = new BadgeItemDecoration(mContext,
                                mEvaluationResultBadgeList);
                        mSemesterEndRecyclerView.addItemDecoration(mEvaluationResultBadgeItem);
                        mSemesterEndRecyclerView.invalidateItemDecorations();
                    } else {//班级老师
                        if (isAddClassCommitteeScore && mSemesterEndModuleList
                                .contains(mClassCommitteeScoreHomeItemEntity)) {
                            mClassCommitteeScoreBadgeList.clear();
                            mClassCommitteeScoreBadgeList.add(new BadgeBean(0, "待评价"));
                            if (mClassCommitteeScoreBadgeItem != null) {
                                mSemesterEndRecyclerView.removeItemDecoration(mClassCommitteeScoreBadgeItem);
                            }
                            mClassCommitteeScoreBadgeItem = new BadgeItemDecoration(mContext,
                                    mClassCommitteeScoreBadgeList);
                            mSemesterEndRecyclerView.addItemDecoration(
                                    mClassCommitteeScoreBadgeItem);
                            mSemesterEndRecyclerView.invalidateItemDecorations();
                        } else {
                            if (mClassCommitteeScoreBadgeItem != null) {
                                mSemesterEndRecyclerView.removeItemDecoration(
                                        mClassCommitteeScoreBadgeItem);
                                mSemesterEndRecyclerView.invalidateItemDecorations();
                            }
                        }

                    }
                } else {//没有待评价项，去掉待评价角标
                    if (isTeacher) {
                        if (mEvaluationResultBadgeItem != null) {
                            mSemesterEndRecyclerView.removeItemDecoration
                                    (mEvaluationResultBadgeItem);
                            mSemesterEndRecyclerView.invalidateItemDecorations();
                        }
                    } else {
                        if (mClassCommitteeScoreBadgeItem != null) {
                            mSemesterEndRecyclerView.removeItemDecoration
                                    (mClassCommitteeScoreBadgeItem);
                            mSemesterEndRecyclerView.invalidateItemDecorations();
                        }
                    }
                }
                //档案审核角标，班主任角色可见
                if (isTeacher) {
                    // Teachers see 待审核 while stufile_status is 0. Any other status removes the
                    // badge.
                    if (bean.getStufile_status() == 0) {
                        mFileAuditBadgeList.clear();
                        mFileAuditBadgeList.add(new BadgeBean(1, "待审核"));
                        if (mFileAuditBadgeItem != null) {
                            mSemesterEndRecyclerView.removeItemDecoration(mFileAuditBadgeItem);
                        }
                        mFileAuditBadgeItem = new BadgeItemDecoration(mContext,
                                mFileAuditBadgeList);
                        mSemesterEndRecyclerView.addItemDecoration(mFileAuditBadgeItem);
                        mSemesterEndRecyclerView.invalidateItemDecorations();
                    } else {
                        if (mFileAuditBadgeItem != null) {
                            mSemesterEndRecyclerView.removeItemDecoration(mFileAuditBadgeItem);
                            mSemesterEndRecyclerView.invalidateItemDecorations();
                        }
                    }
                }

                //判断当前老师是否是评分老师
                if (isTeacher && 1 == bean.getIs_recommend_teacher()) {
                    isGradingTeacher = true;
                }
                // time_stauts 1 lets the schedule tile open. This is refreshed on every successful
                // reply.
                mIsReleaseEvaluationTime = 1 == bean.getTime_stauts();

                // checkPushEnable is reached only after a zero result code, so a pending push
                // waits for a successful reply.
                checkPushEnable();

            } else {
                ToastUtils.showShortSafe(bean.getResponseStatus().getMsg());
            }
        });
    }

    /**
     * Fetches the current year and term, caches them along with their start and end times in
     * CacheConfig, may show the new-semester notice, and then calls getArchivesYearAndSemester. A
     * non-zero code shows a toast, and the chain stops.
     */
    private void getCurrentSemester() {
        MUtils.startnet(mContext);
        subscribeNet(AppNet.getCurrentTerm(), s -> {
            if (JsonUtil.getReturnCode(s) == 0) {
                try {
                    JSONObject object = new JSONObject(s);
                    String currentSemesterInfo = CacheConfig.getMemberName("app_current_term_id");
                    // A term id that differs from the cached one clears the IS_SHOW_TERM_DIALOG
                    // key built from the user id alone. The key read below also has the year and
                    // term appended.
                    if (!String.valueOf(object.optInt("term_id")).equals(currentSemesterInfo)) {
                        CacheConfig.setMemberName("IS_SHOW_TERM_DIALOG" +
                                MyApplication.getUserInfo().getUser_id(), "");
                    }
                    CacheConfig.setMemberName("app_current_year", String.valueOf
                            (object.optInt("year")));
                    CacheConfig.setMemberName("app_current_term_id", String.valueOf
                            (object.optInt("term_id")));
                    CacheConfig.setMemberName("CURRENT_TERM_START_TIME", object
                            .optString("start_time"));
                    CacheConfig.setMemberName("CURRENT_TERM_END_TIME", object
                            .optString("end_time"));
                    // optInt gives 0 for a missing field, so these are always integer strings, and
                    // the later Integer.parseInt calls on them can parse them.
                    mCurrentYear = String.valueOf(object.optInt("year"));
                    mCurrentSemester = String.valueOf(object.optInt("term_id"));
                    String isShowTerm = CacheConfig.getMemberName("IS_SHOW_TERM_DIALOG" +
                            MyApplication.getUserInfo().getUser_id() +
                            mCurrentYear + mCurrentSemester);
                    // The notice is considered only while the per-user, per-year, per-term key
                    // does not hold SHOW_NEW_SEMESTER_DIALOG. A second, separate request supplies
                    // the server time that is compared with the term start.
                    if (!isShowTerm.equals(SHOW_NEW_SEMESTER_DIALOG)) {//该用户当前学年学期第一次进入首页
                        subscribeNet(AppNet.getSystemTime(), s1 -> {
                            try {
                                String startTime = DateUtil.getFomatString(
                                        object.optString("start_time"),
                                        "yyyy-MM-dd");
                                int compare = DateUtil.compare_date(s1, startTime);
                                int beforeCompare = DateUtil.compare_date
                                        (s1, DateUtil.subMonth(startTime, "yyyy-MM-dd"));
                                // The notice shows when compare_date returns 1 for the server time
                                // against the start date and -1 against DateUtil.subMonth of that
                                // date. The key is then set, so the notice shows once per user and
                                // term.
                                if (compare == 1 && beforeCompare == -1) {
                                    if (!MyTools.isNullOrAirForString(mCurrentYear)
                                            && !MyTools.isNullOrAirForString(mCurrentSemester)) {
                                        // nextZoon drops the first two characters of the year and
                                        // adds one: a year ending in 19 gives 20. parseInt drops a
                                        // leading zero, so 08 gives 9.
                                        String currentZoon = mCurrentYear.substring
                                                (2, mCurrentYear.length());
                                        String nextZoon = String.valueOf(Integer.parseInt(currentZoon) + 1);
                                        // Term 101000 selects the last_semester string; any other
                                        // id selects next_semester.
                                        String nextSemester = getString("101000"
                                                .equals(mCurrentSemester) ? R.string.last_semester :
                                                R.string.next_semester);
                                        if (newSemesterDialog == null) {
                                            newSemesterDialog = new AlertDialog.Builder(mContext)
                                                    .setNegativeButton(getString(R.string
                                                                    .alert_dialog_negative_button_text),
                                                            (dialog, i) -> dialog.dismiss())
                                                    .setTitle(getString(R.string
                                                            .alert_dialog_title_text))
                                                    .setMessage(String.format(getString(R.string
                                                            .alert_dialog_message_text), startTime,
                                                            mCurrentYear, nextZoon, nextSemester))
                                                    .create();
                                        }
                                        newSemesterDialog.show();
                                        CacheConfig.setMemberName("IS_SHOW_TERM_DIALOG" +
                                                MyApplication.getUserInfo().getUser_id() +
                                                mCurrentYear + mCurrentSemester, SHOW_NEW_SEMESTER_DIALOG);
                                    }
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // getArchivesYearAndSemester runs whenever the return code was 0, even if the JSON
                // parse above threw.
                getArchivesYearAndSemester();
            } else {
                ToastUtils.showShortSafe(JsonUtil.getReturnMsg(s));
            }
        });
    }

    //查询最新档案
    private void getArchivesYearAndSemester() {
        // Teachers query by class id with an empty user id. Everyone else queries by getUserId_2
        // with an empty class id.
        MUtils.startnet(mContext);
        String userId;
        String classId;
        if (isTeacher) {
            userId = "";
            if (StringUtils.isTrimEmpty(mClassId)) {
                classId = "";
            } else {
                classId = mClassId;
            }
        } else {
            classId = "";
            // For non-teachers without an id, getRadarData returns at once on that same empty
            // check. The archive request is still sent, with the empty user id.
            if (StringUtils.isTrimEmpty(MyApplication.getUserId_2())) {
                getRadarData();
            }
            userId = MyApplication.getUserId_2();
        }
        subscribeNet(ArchivesNet.getArchivesYearAndTerm(userId, classId), s -> {
            if (JsonUtil.getReturnCode(s) == 0) {
                try {
                    JSONObject object = new JSONObject(s);
                    // getRecordTypes starts here, in parallel with the rest of this handler, using
                    // the mArchivesId just read. If it fails, it turns mPublishEvaluationCriteria
                    // off.
                    mArchivesId = object.optString("studentfile_id");
                    getRecordTypes(mSchoolId, mClassId, mEnrollYear, mArchivesId);
                    //学年
                    mArchivesYear = String.valueOf(object.optInt("year"));
                    SharedPreManager.putString("archives_year", mArchivesYear);
                    //学期(101000为上学期，其余为下学期)
                    mArchivesSemester = String.valueOf(object.optInt("term_id"));
                    SharedPreManager.putString("archives_semester", mArchivesSemester);
                    int year = object.optInt("year");
                    int termId = object.optInt("term_id");
                    //是否显示毕业
                    isGraduation = object.optInt("if_graduation");
                    SharedPreManager.putInt("is_graduation", isGraduation);
                    //档案类型(1:正常档案，2：毕业档案)
                    int fileType = object.optInt("studentfile_type");
                    boolean showGraduation = 2 == fileType;
                    //档案状态
                    mArchivesStatus = object.optInt("stufile_status");
                    //审核原因
                    mAuditReason = object.optString("audit_reasons");
                    mArchivesYearSemesterList.clear();
                    final JSONArray array = object.optJSONArray("termFileList");
                    // Each termFileList entry becomes a QualityYearTerm. When isGraduation is 1,
                    // the first entry is labeled 毕业档案 and its year and term are kept as the
                    // graduation values. Other entries are labeled by term id: 101000 as 上学期,
                    // anything else as 下学期.
                    if (null != array && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            QualityYearTerm yearTerm = new QualityYearTerm();
                            JSONObject jsonObject = array.optJSONObject(i);
                            yearTerm.year = jsonObject.optInt("year");
                            yearTerm.term_id = jsonObject.optInt("term_id");
                            if (isGraduation == 1 && i == 0) {//是否显示毕业档案
                                yearTerm.studentfile_type = "2";
                                yearTerm.term_name = "毕业档案";
                                mArchivesGraduationSemester = String.valueOf(yearTerm.term_id);//当前学条
                                mArchivesGraduationYear = String.valueOf(yearTerm.year);//当前学条
                                CacheConfig.setMemberName("quality_current_term_is_graduation", "1");
                            } else {
                                yearTerm.studentfile_type = "1";
                                if (String.valueOf(yearTerm.term_id).equals("101000")) {
                                    yearTerm.term_name = "上学期";
                                } else {
                                    yearTerm.term_name = "下学期";
                                }
                            }
                            mArchivesYearSemesterList.add(yearTerm);
                        }
                    }
                    // The static list on MyApplication is replaced so other screens see the same
                    // terms.
                    MyApplication.mArchivesYearSemesterList.clear();
                    MyApplication.mArchivesYearSemesterList.addAll(mArchivesYearSemesterList);
                    // For non-teachers the not-passed dialog needs both the cache flag and status
                    // 3.
                    if (!isTeacher) {
                        //档案审核不通过时显示不通过弹窗
                        if (IS_SHOW_ARCHIVES_NO_PASSED_DIALOG.equals(CacheConfig.getMemberName("isShowDocumentNotPassed"))
                                && ARCHIVES_NO_PASSED == mArchivesStatus) {
                            if (null == mArchivesNoPassDialog) {
                                // The label is the graduation text for file type 2. Otherwise, for
                                // year N it is N, a dash and N+1, then the year and term wording.
                                // The dialog is built on the first match and reused.
                                String time = showGraduation ? getString(R.string.graduation)
                                        : (mArchivesYear + "-" + (year + 1) + getString(R.string.year) + getString(101000 == termId ? R.string.last_semester : R.string.next_semester));
                                mArchivesNoPassDialog = new DocumentNotPassedDialog(getActivity(), this, MyApplication.getUser_name(), time, MyTools.isNullOrAirForString(mAuditReason) ? "" : mAuditReason);
                            }
                            if (!mArchivesNoPassDialog.isShowing()) {
                                mArchivesNoPassDialog.show();
                            }
                        }
                        // Non-teachers continue with getRadarData, which calls getSystemTime;
                        // teachers go to getSystemTime directly.
                        getRadarData();
                    } else {
                        getSystemTime();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showShortSafe(JsonUtil.getReturnMsg(s));
            }
        });
    }

    //获取雷达图指标
    private void getRadarData() {
        // Without a user id the chain stops here, so for that user getSystemTime and the steps
        // after it are not reached.
        if (StringUtils.isTrimEmpty(MyApplication.getUserId_2())) {
            return;
        }
        MUtils.startnet(mContext);
        // The counts are requested for mCurrentYear and mCurrentSemester from getCurrentSemester,
        // not for the archive year and term.
        subscribeNet(ChartNet.getUserDailyRecordCount(MyApplication.getUserId_2(), mCurrentYear, mCurrentSemester), bean -> {
            if (bean.getResponseStatus().getResultcode() == 0) {
                mRadarDataList.clear();
                List<RadarBean.CountDailyRecordListBean> radaList = bean.getCount_dailyRecordList();
                // A non-empty list must hold at least five entries. Entry i is read with the
                // getter for the i-th category, in the order of the two title arrays.
                if (radaList != null && bean.getCount_dailyRecordList().size() > 0) {
                    mMoral = bean.getCount_dailyRecordList().get(0).get思想品德();//思想品德
                    mAcademicLevel = bean.getCount_dailyRecordList().get(1).get学业水平();//学业水平
                    mPhysicalAndMentalHealth = bean.getCount_dailyRecordList().get(2).get身心健康();//身心健康
                    mArtisticLiteracy = bean.getCount_dailyRecordList().get(3).get艺术素养();//艺术素养
                    mSocialPractice = bean.getCount_dailyRecordList().get(4).get社会实践();//社会实践
                    double xValues1 = mMoral;
                    double xValues2 = mAcademicLevel;
                    double xValues3 = mPhysicalAndMentalHealth;
                    double xValues4 = mArtisticLiteracy;
                    double xValues5 = mSocialPractice;
                    mRadarDataList.add(xValues1);
                    mRadarDataList.add(xValues2);
                    mRadarDataList.add(xValues3);
                    mRadarDataList.add(xValues4);
                    mRadarDataList.add(xValues5);
                    // The label shows the sum of the five counts. For counts 3, 7, 0, 2 and 5 it
                    // shows 17.
                    int count = mMoral + mAcademicLevel + mPhysicalAndMentalHealth + mArtisticLiteracy + mSocialPractice;
                    mCurrentRecordCountText.setText(String.format(getString(R.string.this_semester_uploaded_daily_record_number), count));
                } else {
                    // An empty list charts five zeros, matching the five titles. The five int
                    // fields keep their earlier values and still feed getMaxValue below.
                    if (SharedPreManager.getString("", "").equals("0477")) {
                        for (int i = 0; i < mRadarStrEEDS.length; i++) {
                            mRadarDataList.add(0.00);
                        }
                    } else {
                        for (int i = 0; i < mRadarStrSY.length; i++) {
                            mRadarDataList.add(0.00);
                        }
                    }
                }
                List<Integer> valueList = new ArrayList<>();
                valueList.add(mMoral);
                valueList.add(mAcademicLevel);
                valueList.add(mPhysicalAndMentalHealth);
                valueList.add(mArtisticLiteracy);
                valueList.add(mSocialPractice);
                // getMaxValue gives the chart scale: the largest of the five counts, or 100 when
                // all are 0.
                int maxValue = getMaxValue(valueList);
                mRadarView.setMaxValue(maxValue);//取五个指标的最大值
                mRadarView.setTitles(mRadarTitleList);
                mRadarView.setData(mRadarDataList);
                getSystemTime();
            } else {
                ToastUtils.showShortSafe(bean.getResponseStatus().getMsg());
            }
        });
    }


    /**
     * 获取系统时间
     */
    private void getSystemTime() {
        // Requests the server time and, from the reply, continues with
        // getCurrentTermStartAndEndTime. The teacher file check and the term selector below start
        // as soon as the request is sent, not after its reply, so they run alongside the node-time
        // chain.
        MUtils.startnet(mContext);
        subscribeNet(AppNet.getSystemTime(), s -> {
            // Parents get one local month-end reminder per app process. When the server date's day
            // equals the month length that DateUtil.getMonthDays returns, a MobPush local
            // notification with id 8 is posted and MyApplication.isMonthEndReminder is set.
            if (isParent && !MyApplication.isMonthEndReminder) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateUtil.parseDate(s));
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                if (day == DateUtil.getMonthDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH))) {
                    MobPushLocalNotification push = new MobPushLocalNotification();
                    push.setTitle("综合素质评价");
                    push.setContent("又到月末，您的孩子是否有什么实证材料可以上传呢，点我上传");
                    push.setNotificationId(8);
                    MobPush.addLocalNotification(push);
                    MyApplication.isMonthEndReminder = true;
                }
            }
            getCurrentTermStartAndEndTime(s);
        });
        if (isTeacher) {
            getClassStufileStatus();
            initTermSelectLayout();
        } else {
            initTermSelectLayout();
        }
    }

    /**
     * Last step of the chain. It restarts a stopped push service, marks
     * MyApplication.isInitCompleted, then routes QualityGrowthHomeActivity.mobPushType once and
     * clears it. The type must parse as an integer; a number outside 1 to 8 routes nothing but is
     * still cleared.
     */
    private void checkPushEnable() {
        //判断是否暂停了推送 暂停了推送就打开推送
        if(MobPush.isPushStopped()){
            MobPush.restartPush();
        }
        MyApplication.isInitCompleted = true;
        if (!StringUtils.isTrimEmpty(QualityGrowthHomeActivity.mobPushType)) {
            switch (Integer.parseInt(QualityGrowthHomeActivity.mobPushType)) {
                case 1://消息接收
                    ARouter.getInstance().build("/mine/activity/message").navigation();
                    break;
                case 2://学业评分
                    if (mPublishEvaluationCriteria) {
                        // Picks the last entry whose data_type is 1 and opens the academic score
                        // page with the lists of its first record. Nothing opens when no entry
                        // matches or its recordList is empty.
                        if (mArchivesAcademicDetailList != null) {
                            int index = -1;
                            for (int i = 0; i < mArchivesAcademicDetailList.size(); i++) {
                                if (mArchivesAcademicDetailList.get(i).data_type.equals("1")) {
                                    index = i;
                                }
                            }
                            if (index != -1 && mArchivesAcademicDetailList.get(index).recordList != null
                                    && mArchivesAcademicDetailList.get(index).recordList.size() > 0) {
                                Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/academic_score")
                                        .withString("title", mArchivesAcademicDetailList.get(index).title)
                                        .withString("section_id", String.valueOf(mArchivesSectionId))
                                        .withString("userId", isParent ? MyApplication.getCurrentChild().getUser_id() : MyApplication.getUserInfo().getUser_id())
                                        .withInt("myear", Integer.parseInt(mArchivesYear))
                                        .withInt("mterm_id", Integer.parseInt(mArchivesSemester))
                                        .withBoolean("isGraduation", 1 == isGraduation)
                                        .withString("studentfile_id", mArchivesId)
                                        .withParcelableArrayList("qualityYearTerms", mArchivesYearSemesterList)
                                        .withSerializable("termlist", (Serializable) mArchivesAcademicDetailList.get(index).recordList.get(0).semesterList)
                                        .withSerializable("list", (Serializable) mArchivesAcademicDetailList.get(index).recordList.get(0).academicLevelList)
                                        .withSerializable("midterm_list", (Serializable) mArchivesAcademicDetailList.get(index).recordList.get(0).midterm_list)
                                        .withSerializable("terminal_list", (Serializable) mArchivesAcademicDetailList.get(index).recordList.get(0).terminal_list);
                                if (getActivity() != null) {
                                    getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);
                                }
                            }
                        }
                    } else {
                        if (mEvaluationCriteriaDialog != null) {
                            mEvaluationCriteriaDialog.show();
                        } else {
                            createEvaluationCriteriaDialog();
                        }
                    }
                    break;
                case 3://体质评分
                    if (mPublishEvaluationCriteria) {
                        // Same search as the academic case, for data_type 2, opening the physical
                        // score page with physicalStrengthList.
                        if (mArchivesPhysicalDetailList != null) {
                            int index = -1;
                            for (int i = 0; i < mArchivesPhysicalDetailList.size(); i++) {
                                if (mArchivesPhysicalDetailList.get(i).data_type.equals("2")) {
                                    index = i;
                                }
                            }
                            if (index != -1 && mArchivesPhysicalDetailList.get(index).recordList != null
                                    && mArchivesPhysicalDetailList.get(index).recordList.size() > 0) {
                                Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/physical_score")
                                        .withString("title", mArchivesPhysicalDetailList.get(index).title)
                                        .withString("section_id", String.valueOf(mArchivesSectionId))
                                        .withString("userId", isParent ? MyApplication.getCurrentChild().getUser_id() : MyApplication.getUserInfo().getUser_id())
                                        .withInt("myear", Integer.valueOf(mArchivesYear))
                                        .withInt("mterm_id", Integer.valueOf(mArchivesSemester))
                                        .withBoolean("isGraduation", 1 == isGraduation)
                                        .withString("studentfile_id", mArchivesId)
                                        .withParcelableArrayList("qualityYearTerms", mArchivesYearSemesterList)
                                        .withSerializable("list", (Serializable) mArchivesPhysicalDetailList.get(index).recordList.get(0).physicalStrengthList);
                                if (getActivity() != null) {
                                    getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);
                                }
                            }
                        }
                    } else {
                        if (mEvaluationCriteriaDialog != null) {
                            mEvaluationCriteriaDialog.show();
                        } else {
                            createEvaluationCriteriaDialog();
                        }
                    }
                    break;
                case 4://评价体系
                    // Same rule as the 自评互评师评 tile: type 1 with status 1 opens the evaluation
                    // system with startActivity, type 2 with status 1 shows the upload-score
                    // reminder, and anything else shows the criteria reminder.
                    if (mPublishEvaluationCriteria&&evaluationCriterionStatus!=null && 1 == evaluationCriterionStatus.getStatus() && 1 == evaluationCriterionStatus.getType()) {
                        Postcard postcard = ARouter.getInstance()
                                .build("/qualitygrowth/activity/evaluation_system");
                        if (getActivity() != null) {
                            getActivity().startActivity(postcardToIntent(postcard));
                        }
                    } else if (mPublishEvaluationCriteria && evaluationCriterionStatus != null && 1 == evaluationCriterionStatus.getStatus() && 2 == evaluationCriterionStatus.getType()) {
                        if (mUploadScoreDialog == null) {
                            mUploadScoreDialog = new MyRemindDialog(getActivity(), view ->
                                    mUploadScoreDialog.dismiss(),
                                    getString(R.string.upload_score_dialog_message),
                                    getString(R.string.understood), "", true);
                        }
                        if (!mUploadScoreDialog.isShowing()) {
                            mUploadScoreDialog.show();
                        }
                    } else {
                        if (mEvaluationCriteriaDialog != null) {
                            mEvaluationCriteriaDialog.show();
                        } else {
                            createEvaluationCriteriaDialog();
                        }
                    }
                    break;
                case 5://教师测评
                    if (mPublishEvaluationCriteria) {
                        // A null status returns before mobPushType is cleared at the end, so the
                        // type stays pending for the next call.
                        if(evaluationCriterionStatus==null){
                            return;
                        }
                        // Type 2 shows the offline message. Other types open the teacher
                        // evaluation list with the term choices from initTermSelectLayout and the
                        // verify state from getClassStufileStatus.
                        if (evaluationCriterionStatus.type == 2) {
                            if (mOffLineEvaluationDialog == null) {
                                mOffLineEvaluationDialog = new MyRemindDialog(getActivity(), new OnMultiClickListener() {
                                    @Override
                                    public void onMultiClick(View v) {
                                        mOffLineEvaluationDialog.dismiss();
                                    }
                                }, "老师您好，自评互评师评评分结果是由班主任在电脑上统一上传", getString(R.string.understood), "", true);
                            }
                            mOffLineEvaluationDialog.show();
                        }else {
                            Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/evaluation_list")
                                    .withBoolean("isTeacher", isTeacher)
                                    .withBoolean("isHeadTeacher", SharedPreManager.getBoolean("head_teacher", false))
                                    .withInt("evaluationType", EvaluationListType.TABLE_TEACHER_EVALUATION.getType())
                                    .withBoolean("archivesVerifyCompleted", mArchivesVerifyCompleted)
                                    .withString("class_id", mSelectClassId)
                                    .withString("year", mCurrentYear)
                                    .withString("term_id", mCurrentSemester)
                                    .withParcelableArrayList("semesterList", mClassCommonList);
                            if (getActivity() != null) {
                                getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);
                            }
                        }
                    } else {
                        if (mEvaluationCriteriaDialog != null) {
                            mEvaluationCriteriaDialog.show();
                        } else {
                            createEvaluationCriteriaDialog();
                        }
                    }
                    break;
                case 6://档案查询
                    if (mPublishEvaluationCriteria) {
                        Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/student_archives_list")
                                .withString("class_name", mClassName)
                                .withString("class_id", mClassId)
                                .withString("class_teacher_id", mClassTeacherId)
                                .withString("school_id", mSchoolId)
                                .withString("enroll_year", mEnrollYear);
                        if (getActivity() != null) {
                            getActivity().startActivityForResult(postcardToIntent(postcard), QualityGrowthHomeActivity.REFRESH);
                        }
                    } else {
                        if (mEvaluationCriteriaDialog != null) {
                            mEvaluationCriteriaDialog.show();
                        } else {
                            createEvaluationCriteriaDialog();
                        }
                    }
                    break;
                case 7://申诉记录
                    // The appeal record page takes its class, year and term from preferences and
                    // the cache rather than from fields, and push_enter tells it the page was
                    // opened from a push.
                    if(mPublishEvaluationCriteria){
                        ARouter.getInstance().build("/qualitygrowth/activity/report_appeal_record")
                                .withBoolean("head_teacher", SharedPreManager.getBoolean("head_teacher",  false))
                                .withString("class_id", SharedPreManager.getString("select_class_id"))
                                .withString("year", CacheConfig.getMemberName("app_current_year"))
                                .withString("term_id", CacheConfig.getMemberName("app_current_term_id"))
                                .withBoolean("push_enter",  true)
                                .navigation();
                    }else {
                        ToastUtils.showShortSafe("评价标准尚未发布，需等待学校发布评价标准后，方能进行查看，上传日常记录、整理档案等操作");
                    }
                    break;
                case 8://档案查询
                    if (mPublishEvaluationCriteria) {
                        Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/archives");
                        LogisticsCenter.completion(postcard);
                        Intent intent = new Intent(mContext, postcard.getDestination());
                        if (getActivity() != null) {
                            getActivity().startActivityForResult(intent, QualityGrowthHomeActivity.REFRESH);
                        }
                    } else {
                        if (mEvaluationCriteriaDialog != null) {
                            mEvaluationCriteriaDialog.show();
                        } else {
                            createEvaluationCriteriaDialog();
                        }
                    }
                    break;
            }
            // Cleared after every type that does not return early, so the same push is not routed
            // twice.
            QualityGrowthHomeActivity.mobPushType = "";
        }
    }
    /**
     * Fetches the current term again to set termStartTime and termEndTime, then passes the server
     * time on to getNodeTime. A non-zero code or a parse error ends the chain here without a
     * message.
     */
    private void getCurrentTermStartAndEndTime(String nowTime) {
        MUtils.startnet(mContext);
        subscribeNet(AppNet.getCurrentTerm(), json -> {
            if (JsonUtil.getReturnCode(json) == 0) {
                try {
                    JSONObject object = new JSONObject(json);
                    termStartTime = object.optString("start_time");
                    termEndTime = object.optString("end_time");
                    getNodeTime(nowTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取节点时间（学期始末时间，编辑截止时间，审核截止时间）
     */
    private void getNodeTime(String nowTime) {
        MUtils.startnet(mContext);
        // For user type 600005 the lookup uses the current child's id with type 600003.
        // isTeacherRole is true only for 600004; it picks the teacher org fields, and otherwise
        // the student org fields are split by isGraduation.
        String user_id = MyApplication.getUserInfo().getUser_id();
        String type_id = MyApplication.getUserInfo().getUser_type_id();
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            user_id = MyApplication.getCurrentChild().getUser_id();
            type_id = "600003";
        }
        boolean isTeacherRole = MyApplication.getUserInfo().getUser_type_id().equals("600004");
        subscribeNet(UserNet.getUserInfo(user_id, "0", 1, type_id)
                , info -> {
                    if (info.getResponseStatus().getResultCode() == 0) {

                        // Nodes are added pairwise in timeline order: start, submit, review,
                        // evaluate, publicity begin, publicity end, term end. Only start and end
                        // are always present.
                        mNodeNameList.clear();
                        mNodeTimeList.clear();
                        //学期开始
                        mNodeNameList.add("学期开始");
                        mNodeTimeList.add(BakDateUtil.getDaysBy2Time(nowTime
                                , termStartTime
                                , "yyyy-MM-dd HH:mm:ss"));

                        // Each deadline field is reset to empty first, so a value the server no
                        // longer sends removes its node instead of keeping an old time.
                        editEndTime = "";
                        if (isTeacherRole) {
                            if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_edit_endtime())) {
                                editEndTime = info.getTeacher().getOrg().getTermfile_edit_endtime();
                            }
                        } else {
                            if (1 == isGraduation) {
                                if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_edit_endtime())) {
                                    editEndTime = info.getStudent().getOrg().getGraduatefile_edit_endtime();
                                }
                            } else {
                                if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_edit_endtime())) {
                                    editEndTime = info.getStudent().getOrg().getTermfile_edit_endtime();
                                }
                            }
                        }
                        if (!StringUtils.isTrimEmpty(editEndTime)) {
                            //提交截止
                            mNodeNameList.add("提交截止");
                            mNodeTimeList.add(MyTools.isNullOrAirForString(editEndTime) ? -1.0F : BakDateUtil.getDaysBy2Time(nowTime
                                    , editEndTime
                                    , "yyyy-MM-dd HH:mm:ss"));
                        }

                        examineEndTime = "";
                        if (isTeacherRole) {
                            if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_examine_endtime())) {
                                examineEndTime = info.getTeacher().getOrg().getTermfile_examine_endtime();
                            }
                        } else {
                            if (1 == isGraduation) {
                                if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_examine_endtime())) {
                                    examineEndTime = info.getStudent().getOrg().getGraduatefile_examine_endtime();
                                }
                            } else {
                                if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_examine_endtime())) {
                                    examineEndTime = info.getStudent().getOrg().getTermfile_examine_endtime();
                                }
                            }
                        }
                        if (!StringUtils.isTrimEmpty(examineEndTime)) {
                            //审核截止
                            mNodeNameList.add("审核截止");
                            mNodeTimeList.add(MyTools.isNullOrAirForString(examineEndTime) ? -1.0F : BakDateUtil.getDaysBy2Time(nowTime
                                    , examineEndTime
                                    , "yyyy-MM-dd HH:mm:ss"));
                        }

                        // The evaluation deadline node exists only when evaluationCriterionStatus
                        // is non-null with type 1.
                        if (evaluationCriterionStatus != null && 1 == evaluationCriterionStatus.type) {
                            //评价截止
                            evaluateEndTime = "";
                            if (isTeacherRole) {
                                if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_evaluate_endtime())) {
                                    evaluateEndTime = info.getTeacher().getOrg().getTermfile_evaluate_endtime();
                                }
                            } else {
                                if (1 == isGraduation) {
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_evaluate_endtime())) {
                                        evaluateEndTime = info.getStudent().getOrg().getGraduatefile_evaluate_endtime();
                                    }
                                } else {
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_evaluate_endtime())) {
                                        evaluateEndTime = info.getStudent().getOrg().getTermfile_evaluate_endtime();
                                    }
                                }
                            }
                            if (!StringUtils.isTrimEmpty(evaluateEndTime)) {
                                mNodeNameList.add("评价截止");
                                mNodeTimeList.add(MyTools.isNullOrAirForString(evaluateEndTime) ? -1.0F : BakDateUtil.getDaysBy2Time(nowTime
                                        , evaluateEndTime
                                        , "yyyy-MM-dd HH:mm:ss"));
                            }
                        }

                        // The publicity nodes depend on is_publicity, which getSetTimeOrg sets
                        // from a separate request. If that reply has not arrived yet, is_publicity
                        // still holds its earlier value, 0 on the first pass, and the nodes are
                        // skipped.
                        if (1 == is_publicity) {
                            String notice_begin_time = "";//公示开始时间
                            if (isTeacherRole) {
                                if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_publicity_begintime())) {
                                    notice_begin_time = info.getTeacher().getOrg().getTermfile_publicity_begintime();
                                }
                            } else {
                                if (1 == isGraduation) {
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_publicity_begintime())) {
                                        notice_begin_time = info.getStudent().getOrg().getGraduatefile_publicity_begintime();
                                    }
                                } else {
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_publicity_begintime())) {
                                        notice_begin_time = info.getStudent().getOrg().getTermfile_publicity_begintime();
                                    }
                                }
                            }
                            if (!StringUtils.isTrimEmpty(notice_begin_time)) {
                                //公示开始
                                mNodeNameList.add("公示开始");
                                mNodeTimeList.add(MyTools.isNullOrAirForString(notice_begin_time) ? -1.0F : BakDateUtil.getDaysBy2Time(nowTime
                                        , notice_begin_time
                                        , "yyyy-MM-dd HH:mm:ss"));
                            }

                            String notice_end_time = "";//公示结束时间
                            if (isTeacherRole) {
                                if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_publicity_endtime())) {
                                    notice_end_time = info.getTeacher().getOrg().getTermfile_publicity_endtime();
                                }
                            } else {
                                if (1 == isGraduation) {
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_publicity_endtime())) {
                                        notice_end_time = info.getStudent().getOrg().getGraduatefile_publicity_endtime();
                                    }
                                } else {
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_publicity_endtime())) {
                                        notice_end_time = info.getStudent().getOrg().getTermfile_publicity_endtime();
                                    }
                                }
                            }
                            if (!StringUtils.isTrimEmpty(notice_end_time)) {
                                //公示结束
                                mNodeNameList.add("公示结束");
                                mNodeTimeList.add(MyTools.isNullOrAirForString(notice_end_time) ? -1.0F : BakDateUtil.getDaysBy2Time(nowTime
                                        , notice_end_time
                                        , "yyyy-MM-dd HH:mm:ss"));
                            }
                            // The current time is compared with both publicity bounds, and only 1
                            // from both comparisons sets the in-period flag. Both bounds are also
                            // reformatted as yyyy-MM-dd for the refusal toast.
                            int beginFlag = BakDateUtil.compare_date(BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"), notice_begin_time);
                            int endFlag = BakDateUtil.compare_date(notice_end_time, BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"));
                            //在公示期内
                            if ((1 == beginFlag) && (1 == endFlag)) {
                                isWithinThePublicNoticePeriod = true;
                            }
                            mAnnouncementStartTime = BakDateUtil.dateToStr(BakDateUtil.strToDate(notice_begin_time, "yyyy-MM-dd"), "yyyy-MM-dd");
                            mAnnouncementEndTime = BakDateUtil.dateToStr(BakDateUtil.strToDate(notice_end_time, "yyyy-MM-dd"), "yyyy-MM-dd");
                        }

                        //学期结束
                        mNodeNameList.add("学期结束");
                        mNodeTimeList.add(BakDateUtil.getDaysBy2Time(nowTime
                                , termEndTime
                                , "yyyy-MM-dd HH:mm:ss"));
                        // indexOfLargestNonPositive's result is used as an index into mNodeNameList.
                        // That only holds while both lists were filled pairwise above. Optional nodes are
                        // skipped when their time is blank, so a node's position is not fixed.
                        // Only start and end are always present, which guarantees at least two
                        // entries.
                        int currentNodeIndex = indexOfLargestNonPositive(mNodeTimeList);

                        // now_start_term stays 0 when the start time is blank, and now_examine_end
                        // is 0 when the review deadline is blank, so either blank leaves
                        // isBeforeTheReviewDeadline unchanged.
                        int now_start_term = 0;
                        if (!StringUtils.isTrimEmpty(termStartTime)) {
                            now_start_term = BakDateUtil.compare_date(BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"), termStartTime);
                        }
                        int now_examine_end;
                        if (!StringUtils.isTrimEmpty(examineEndTime)) {
                            now_examine_end = BakDateUtil.compare_date(BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"), examineEndTime);
                        } else {
                            now_examine_end = 0;
                        }
                        //当前时间在学期开始之后且在审核截止时间之前
                        if ((1 == now_start_term) && (-1 == now_examine_end)) {
                            isBeforeTheReviewDeadline = true;
                        }


                        //学期节点时间
                        mTimeBadgeList.clear();
                        // The badge type is 1 for the 600004 role and 3 for everyone else.
                        // BadgeItemDecoration receives it with the name of the node picked by
                        // indexOfLargestNonPositive.
                        int now_type = 3;
                        // isTeacherRole here follows the 600004 user type, not the isTeacher flag
                        // from the activity.
                        if (isTeacherRole) {
                            now_type = 1;
                        }
                        // Example: offsets [-40, -5, 3, 60] for start, submit, review and end pick
                        // index 1, so the badge reads 提交截止.
                        String currentNodeName = mNodeNameList.get(currentNodeIndex);
                        mTimeBadgeList.add(new BadgeBean(now_type, currentNodeName));
                        //开始时间条的添加时间角标
                        if (mTimeBadgeItem != null) {
                            // Removing the previous timeline decoration first keeps one timeline
                            // badge on the begin grid.
                            mSemesterBeginRecyclerView.removeItemDecoration(mTimeBadgeItem);
                        }
                        mTimeBadgeItem = new BadgeItemDecoration(mContext, mTimeBadgeList);
                        mSemesterBeginRecyclerView.addItemDecoration(mTimeBadgeItem);
                        mSemesterBeginRecyclerView.invalidateItemDecorations();

                        // getPendingReport runs only after a zero result code; otherwise the chain
                        // stops at the toast.
                        getPendingReport();
                    } else {
                        ToastUtils.showShortSafe(info.getResponseStatus().getResultMsg());
                    }
                });
    }

    /**
     * Refreshes the same deadlines and period flags as getNodeTime(String) without touching the
     * node lists or badges, then opens the page for flag 1 (committee score), 2 (assign tasks) or
     * 3 (evaluation and results) with the fresh values. Any other flag only updates the fields.
     */
    private void getNodeTime(int flag){
        MUtils.startnet(mContext);
        String user_id = MyApplication.getUserInfo().getUser_id();
        String type_id = MyApplication.getUserInfo().getUser_type_id();
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            user_id = MyApplication.getCurrentChild().getUser_id();
            type_id = "600003";
        }
        boolean isTeacherRole = MyApplication.getUserInfo().getUser_type_id().equals("600004");
        subscribeNet(UserNet.getUserInfo(user_id, "0", 1, type_id)
                , info -> {
                    if (info.getResponseStatus().getResultCode() == 0) {
                        editEndTime = "";
                        if (isTeacherRole) {
                            if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_edit_endtime())) {
                                editEndTime = info.getTeacher().getOrg().getTermfile_edit_endtime();
                            }
                        } else {
                            if (1==isGraduation){
                                if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_edit_endtime())) {
                                    editEndTime = info.getStudent().getOrg().getGraduatefile_edit_endtime();
                                }
                            }else {
                                if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_edit_endtime())) {
                                    editEndTime = info.getStudent().getOrg().getTermfile_edit_endtime();
                                }
                            }
                        }

                        examineEndTime = "";
                        if (isTeacherRole) {
                            if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_examine_endtime())) {
                                examineEndTime = info.getTeacher().getOrg().getTermfile_examine_endtime();
                            }
                        } else {
                            if (1==isGraduation){
                                if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_examine_endtime())) {
                                    examineEndTime = info.getStudent().getOrg().getGraduatefile_examine_endtime();
                                }
                            }else {
                                if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_examine_endtime())) {
                                    examineEndTime = info.getStudent().getOrg().getTermfile_examine_endtime();
                                }
                            }
                        }

                        // evaluateEndTime is reset only when the type is 1. For other types it
                        // keeps its earlier value, and that value is sent to the pages below.
                        if (evaluationCriterionStatus != null && 1 == evaluationCriterionStatus.type) {
                            evaluateEndTime = "";
                            if (isTeacherRole) {
                                if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_evaluate_endtime())) {
                                    evaluateEndTime = info.getTeacher().getOrg().getTermfile_evaluate_endtime();
                                }
                            } else {
                                if (1==isGraduation){
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_evaluate_endtime())) {
                                        evaluateEndTime = info.getStudent().getOrg().getGraduatefile_evaluate_endtime();
                                    }
                                }else {
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_evaluate_endtime())) {
                                        evaluateEndTime = info.getStudent().getOrg().getTermfile_evaluate_endtime();
                                    }
                                }
                            }
                        }

                        if (1 == is_publicity) {
                            String notice_begin_time = "";//公示开始时间
                            if (isTeacherRole) {
                                if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_publicity_begintime())) {
                                    notice_begin_time = info.getTeacher().getOrg().getTermfile_publicity_begintime();
                                }
                            } else {
                                if (1==isGraduation){
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_publicity_begintime())) {
                                        notice_begin_time = info.getStudent().getOrg().getGraduatefile_publicity_begintime();
                                    }
                                }else {
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_publicity_begintime())) {
                                        notice_begin_time = info.getStudent().getOrg().getTermfile_publicity_begintime();
                                    }
                                }
                            }

                            String notice_end_time = "";//公示结束时间
                            if (isTeacherRole) {
                                if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_publicity_endtime())) {
                                    notice_end_time = info.getTeacher().getOrg().getTermfile_publicity_endtime();
                                }
                            } else {
                                if (1==isGraduation){
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_publicity_endtime())) {
                                        notice_end_time = info.getStudent().getOrg().getGraduatefile_publicity_endtime();
                                    }
                                }else {
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_publicity_endtime())) {
                                        notice_end_time = info.getStudent().getOrg().getTermfile_publicity_endtime();
                                    }
                                }
                            }

                            int beginFlag = BakDateUtil.compare_date(BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"), notice_begin_time);
                            int endFlag = BakDateUtil.compare_date(notice_end_time, BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"));
                            //在公示期内
                            if ((1 == beginFlag) && (1 == endFlag)) {
                                isWithinThePublicNoticePeriod = true;
                            }
                            mAnnouncementStartTime = BakDateUtil.dateToStr(BakDateUtil.strToDate(notice_begin_time, "yyyy-MM-dd"), "yyyy-MM-dd");
                            mAnnouncementEndTime = BakDateUtil.dateToStr(BakDateUtil.strToDate(notice_end_time, "yyyy-MM-dd"), "yyyy-MM-dd");
                        }

                        int now_start_term = 0;
                        if (!StringUtils.isTrimEmpty(termStartTime)) {
                            now_start_term = BakDateUtil.compare_date(BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"), termStartTime);
                        }
                        int now_examine_end;
                        if (!StringUtils.isTrimEmpty(examineEndTime)) {
                            now_examine_end = BakDateUtil.compare_date(BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"), examineEndTime);
                        } else {
                            now_examine_end = 0;
                        }
                        //当前时间在学期开始之后且在审核截止时间之前
                        if ((1 == now_start_term) && (-1 == now_examine_end)) {
                            isBeforeTheReviewDeadline = true;
                        }
                        // Flag 1 sends mClassId, the class from reloadData, while flags 2 and 3
                        // send mSelectClassId. Flag 2 also sends the whole mClassListInfo list.
                        if ( 1==flag ){
                            Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/evaluation_and_result_detail")
                                    .withString("class_id", mClassId)
                                    .withString("class_name", mClassName)
                                    .withString("year", mCurrentYear)
                                    .withString("term_id", mCurrentSemester)
                                    .withString("class_teacher_id", mClassTeacherId)
                                    .withString("examine_end_time", examineEndTime)
                                    .withString("evaluate_end_time", evaluateEndTime)
                                    .withString("school_id", mSchoolId)
                                    .withBoolean("class_committee_score", true);
                            if (getActivity() != null) {
                                getActivity().startActivityForResult(postcardToIntent(postcard),QualityGrowthHomeActivity.REFRESH);
                            }
                        }else  if ( 2==flag ){
                            Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/assign_evaluation_tasks")
                                    .withParcelableArrayList("class_list", mClassListInfo)
                                    .withString("schoolId", mSchoolId)
                                    .withString("classId", mSelectClassId)
                                    .withString("year", mCurrentYear)
                                    .withString("termId", mCurrentSemester)
                                    .withString("semester_start_time", termStartTime)
                                    .withString("review_dead_line", examineEndTime);
                            if (getActivity() != null) {
                                getActivity().startActivityForResult(postcardToIntent(postcard),QualityGrowthHomeActivity.REFRESH);
                            }
                        }else if ( 3==flag ){
                            Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/evaluation_and_result")
                                    .withString("school_id", mSchoolId)
                                    .withString("class_id", mSelectClassId)
                                    .withString("year", mCurrentYear)
                                    .withString("term_id", mCurrentSemester)
                                    .withString("term_start_time", termStartTime)
                                    .withString("term_end_time", termEndTime)
                                    .withString("examine_end_time", examineEndTime)
                                    .withString("evaluate_end_time", evaluateEndTime);
                            if (getActivity() != null) {
                                getActivity().startActivityForResult(postcardToIntent(postcard),QualityGrowthHomeActivity.REFRESH);
                            }
                        }
                    } else {
                        ToastUtils.showShortSafe(info.getResponseStatus().getResultMsg());
                    }
                });
    }

  private void getClassStufileStatus() {
      // Used for teachers. It asks whether the selected class's files for the current year and
      // term are reviewed and stores is_review == 1 in the field and in preferences; an error
      // stores false. getCurrentSemester has already set the year and term that parseInt reads
      // here.
      addSub(EvaluationNet.getClassStufileStatus(mSelectClassId,Integer.parseInt(mCurrentYear),Integer.parseInt(mCurrentSemester))
        .subscribe(entity -> {
            mArchivesVerifyCompleted= entity!=null && entity.is_review == 1;
            SharedPreManager.putBoolean("archives_verify_completed",mArchivesVerifyCompleted);
        },e->{
            mArchivesVerifyCompleted = false;
            SharedPreManager.putBoolean("archives_verify_completed",mArchivesVerifyCompleted);
            Log.d(getClass().getSimpleName(),String.valueOf(e.getMessage()));
            MUtils.endnet();
        },()->{
            MUtils.endnet();
        }));
  }

  /** 判断首页 新手引导 是否显示 */
  private void getSetTimeOrg() {
    // Skipped while mContext is null. mSchoolId must parse as an integer, or parseInt throws
    // before the request is built.
    if (mContext != null) {
      MUtils.startnet(mContext);
      addSub(QualityNet.getSetTimeOrg(
          Integer.parseInt(mSchoolId),
          mArchivesSectionId,
          isGraduation,
            Integer.parseInt(mCurrentYear),
            Integer.parseInt(mCurrentSemester),
          mClassId)
          .subscribe(
              entity -> {
                // On success the four publicity fields are copied when an org is present. The
                // novice guide is then considered only for user type 600003.
                if (entity.getResponseStatus().resultcode == 0) {
                  if (entity.getOrg() != null) {
                    is_publicity = entity.getOrg().getIs_publicity();
                    publicity_content = entity.getOrg().getPublicity_content();
                    publicity_range = entity.getOrg().getPublicity_range();
                    is_report = entity.getOrg().getIs_report();
                  }
                  if(MyApplication.getUserInfo().getUser_type_id().equals("600003")){
                    // not_prompt_again_home_novice_guide holds comma-separated user ids, and the
                    // guide shows unless getUserId_2 equals one of them. Example: stored a,b with
                    // id b skips the guide; stored a with id b shows it.
                    if (!StringUtils.isTrimEmpty(SharedPreManager.getString("not_prompt_again_home_novice_guide"))) {
                      boolean flag = false;
                      String parentUserId = MyApplication.getUserId_2();
                      if (SharedPreManager.getString("not_prompt_again_home_novice_guide").contains(",")) {
                        List<String> userIdList =
                                Arrays.asList(SharedPreManager.getString("not_prompt_again_home_novice_guide").split(","));
                        for (int i = 0; i < userIdList.size(); i++) {
                          if (parentUserId.equals(userIdList.get(i))) {
                            flag = true;
                            break;
                          }
                        }
                        if (!flag) {
                          showHomeNoviceGuide();
                        }
                      } else {
                        if (!parentUserId.equals(SharedPreManager.getString("not_prompt_again_home_novice_guide"))) {
                          showHomeNoviceGuide();
                        }
                      }
                    } else {
                      showHomeNoviceGuide();
                    }
                  }
                } else {
                  Toast.makeText(
                          mContext, entity.getResponseStatus().getMsg(), Toast.LENGTH_SHORT)
                      .show();
                }
              },
              e -> {
                MUtils.endnet();
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
              },
              () -> {
                MUtils.endnet();
              }));
    }
  }

  private void initTermSelectLayout() {
    // Builds term choices for the selected class, checks the first one, copies them to
    // MyApplication, then calls getSetTimeOrg. It runs for every role using mSelectClassId. A
    // non-zero code shows a toast and skips getSetTimeOrg.
    MUtils.startnet(mContext);
    subscribeNet(
        ChartNet.getTermYear(mSelectClassId),
        entity -> {
          mClassCommonList.clear();
          if (entity.getResponseStatus().getResultcode() == 0) {
            for (int i = 0; i < entity.getTermFileList().size(); i++) {
              int year = entity.getTermFileList().get(i).getYear();
              int term_id = entity.getTermFileList().get(i).getTerm_id();
              // String.valueOf(year + 1).substring(2) keeps the text from index 2 on, which is the
              // last two digits of a four-digit year. The label then gets 学年上学期 for term 101000
              // and 学年下学期 otherwise.
              String constant_value = year + "" + "-" + String.valueOf(year + 1).substring(2);
              constant_value =
                constant_value + (101000 == term_id ? "学年上学期" : "学年下学期");
              ClassCommon classCommon = new ClassCommon();
              classCommon.year = year;
              classCommon.term = term_id;
              classCommon.constant_value = constant_value;
              if (i == 0) {
                classCommon.ischecked = true;
              } else {
                classCommon.ischecked = false;
              }
              mClassCommonList.add(classCommon);
            }
            MyApplication.mClassCommonList.clear();
            MyApplication.mClassCommonList.addAll(mClassCommonList);
            getSetTimeOrg();
          } else {
            ToastUtils.showShortSafe(entity.getResponseStatus().getMsg());
          }
        });
  }

  //初始化切换小孩或者班级
  public void initChildOrClass() {
    // For teachers, the label and head-teacher state follow the entry in mClassListInfo whose id
    // equals mSelectClassId; with no match they keep their old state. mSelectClassId must not be
    // null here.
    if (isTeacher) {
      mSwitchLayout.setVisibility(View.VISIBLE);
      // The down arrow is added only when more than one class can be picked.
      if (mClassListInfo.size() > 1) {
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.list_icon_downarrow);
        if (drawable != null) {
          drawable.setBounds(
              0,
              0,
              DensityUtil.mm2px(mContext, 24),
              DensityUtil.mm2px(mContext, 24));
          mSwitchBtn.setCompoundDrawables(null, null, drawable, null);
          mSwitchBtn.setCompoundDrawablePadding(DensityUtil.mm2px(mContext, 6));
        }
      }
      for (int i = 0; i < mClassListInfo.size(); i++) {
        if (mSelectClassId.equals(mClassListInfo.get(i).getClass_id())) {
          mSwitchBtn.setText(
              mClassListInfo.get(i).getGrade_value() + mClassListInfo.get(i).getClass_name());
          if (MyApplication.getUserInfo()
              .getUser_id()
              .equals(String.valueOf(mClassListInfo.get(i).getClass_teacher_id()))) {
            mIdentity.setVisibility(View.VISIBLE);
            mIdentity.setText(R.string.head_teacher);
            // head_teacher in preferences is read back to title the student-files tile and is sent
            // to evaluation pages. It is rewritten on every class selection.
            SharedPreManager.putBoolean("head_teacher", true);
          } else {
            mIdentity.setVisibility(View.GONE);
            SharedPreManager.putBoolean("head_teacher", false);
          }
          mStudentDocumentHomeItemEntity.setTitle(
              SharedPreManager.getBoolean("head_teacher", false)
                  ? getString(R.string.audit_file)
                  : getString(R.string.view_student_files));
          break;
        }
      }
      // The class dialog is made once, with the selection at that time, and shown through the
      // fragment manager each time.
      mSwitchLayout.setOnClickListener(
          v -> {
            if (mClassListInfo != null && mClassListInfo.size() > 0) {
              if (mSelectClassDialog == null) {
                mSelectClassDialog = new SelectClassDialog(mSelectClassId, this);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("clsss_info_list", mClassListInfo);
                mSelectClassDialog.setArguments(bundle);
              }
              if (getChildFragmentManager() != null) {
                mSelectClassDialog.show(getFragmentManager(), "ClassSelector");
              }
            }
          });
    } else if (isParent) {
      mSwitchLayout.setVisibility(View.VISIBLE);
      if (MyApplication.getUserInfo() != null
          && MyApplication.getUserInfo().getParent() != null
          && MyApplication.getUserInfo().getParent().getChild_list() != null
          && MyApplication.getUserInfo().getParent().getChild_list().size() > 0) {
        // The children are copied into a local list captured by the click listener, so the size
        // checked on click is the count at setup time.
        List<Object> classChildEntityList = new ArrayList<>();
        classChildEntityList.addAll(MyApplication.getUserInfo().getParent().getChild_list());
        if (classChildEntityList.size() > 1) {
          Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.list_icon_downarrow);
          if (drawable != null) {
            drawable.setBounds(
                0, 0, DensityUtil.mm2px(mContext, 24), DensityUtil.mm2px(mContext, 24));
            mSwitchBtn.setCompoundDrawables(null, null, drawable, null);
            mSwitchBtn.setCompoundDrawablePadding(DensityUtil.mm2px(mContext, 6));
          }
        }
        mSwitchBtn.setText(MyApplication.getCurrentChild().getFull_name());
        mIdentity.setVisibility(View.VISIBLE);
        mIdentity.setText(R.string.current_child);
        mSwitchLayout.setOnClickListener(
            v -> {
              if (classChildEntityList.size() > 0) {
                ((QualityGrowthHomeActivity) mContext).switchChild();
              }
            });
        // Parents and students also write select_class_id, which the appeal record push route
        // reads later.
        SharedPreManager.putString(
            "select_class_id", MyApplication.getCurrentChild().getClass_id());
      }
    } else {
      mSwitchLayout.setVisibility(View.GONE);
      if (MyApplication.getUserInfo().getStudent() != null
          && MyApplication.getUserInfo().getStudent().getClass_info() != null) {
        SharedPreManager.putString(
            "select_class_id",
            MyApplication.getUserInfo().getStudent().getClass_info().getClass_id());
      }
    }
  }

  /**
   * Scale for the radar chart: the largest value in the list, or 100 when the list is null or
   * empty or its largest value is 0. Examples: [3, 7, 0, 2, 5] gives 7, [0, 0, 0, 0, 0] gives 100,
   * and [-2, -1] gives -1.
   */
  private int getMaxValue(List<Integer> valueList) {
    int max = 100;
    if (null == valueList || valueList.size() == 0) {
      return max;
    }
    int tmpMax = valueList.get(0);
    for (int i = 0; i < valueList.size(); i++) {
      if (tmpMax < valueList.get(i)) {
        tmpMax = valueList.get(i);
      }
    }
    if (tmpMax != 0) {
      max = tmpMax;
    }
    return max;
  }

  /**
   * Lets routes start through startActivityForResult. completion resolves the destination class
   * from the ARouter route table, and the extras set with withString and the like are copied onto
   * a plain Intent.
   */
  private Intent postcardToIntent(Postcard postcard){
    LogisticsCenter.completion(postcard);
    Intent intent = new Intent(mContext,postcard.getDestination());
    intent.putExtras(postcard.getExtras());
    return intent;
  }

  /**
   * Class picker callback. It relabels the switch, recomputes head_teacher, renames the
   * student-files tile and puts it back, stores the new selection and its teacher id, passes the
   * class to the activity, and asks the activity for the evaluation status.
   */
  @Override
  public void onConfirm(ClassList.ClassListBean item) {
    mSwitchBtn.setText(item.getGrade_value() + item.getClass_name());
    if (MyApplication.getUserInfo().getUser_id().equals(String.valueOf(item.getClass_teacher_id()))) {
      mIdentity.setVisibility(View.VISIBLE);
      mIdentity.setText(R.string.head_teacher);
      SharedPreManager.putBoolean("head_teacher", true);
    } else {
      mIdentity.setVisibility(View.GONE);
      SharedPreManager.putBoolean("head_teacher", false);
    }
    // The tile is removed and put back at index 1, its place in the teacher end row after
    // performance management. add(1, ...) needs at least one item before it.
    mSemesterEndModuleList.remove(mStudentDocumentHomeItemEntity);
    mStudentDocumentHomeItemEntity.setTitle(
        SharedPreManager.getBoolean("head_teacher", false)
            ? getString(R.string.audit_file)
            : getString(R.string.view_student_files));
    mSemesterEndModuleList.add(1, mStudentDocumentHomeItemEntity);
    if (mSemesterEndAdapter != null) {
      mSemesterEndAdapter.notifyDataSetChanged();
    }
    mSelectClassId = item.getClass_id();
    for (int i = 0; i < MyApplication.getUserInfo().getTeacher().getClass_info_list().size(); i++) {
      if (MyApplication.getUserInfo()
          .getTeacher()
          .getClass_info_list()
          .get(i)
          .getClass_id()
          .equals(mSelectClassId)) {
        ClassInfo classInfo =
            MyApplication.getUserInfo().getTeacher().getClass_info_list().get(i);
        ClassList.ClassListBean classListBean = new ClassList.ClassListBean();
        classListBean.setClass_id(classInfo.getClass_id());
        classListBean.setClass_name(classInfo.getClass_name());
        classListBean.setSchool_id(classInfo.getSchool_id());
        classListBean.setSchool_value(classInfo.getSchool_value());
        classListBean.setGrade_id(classInfo.getGrade_id());
        classListBean.setGrade_value(classInfo.getGrade_value());
        classListBean.setUser_id(classInfo.getUser_id());
        classListBean.setClass_teacher_sub_id(classInfo.getClass_teacher_sub_id());
        classListBean.setSubject_id(classInfo.getSubject_id());
        classListBean.setSubject_name(classInfo.getSubject_name());
        // enroll_year, class_teacher_id and class_is_auth are converted with Integer.valueOf, with
        // blank becoming 0. Any non-blank text must be numeric.
        classListBean.setEnroll_year(
            MyTools.isNullOrAirForString(classInfo.getEnroll_year())
                ? 0
                : Integer.valueOf(classInfo.getEnroll_year()));
        classListBean.setClass_teacher_id(
            MyTools.isNullOrAirForString(classInfo.getClass_teacher_id())
                ? 0
                : Integer.valueOf(classInfo.getClass_teacher_id()));
        classListBean.setCreate_time(classInfo.getCreate_time());
        classListBean.setClass_is_auth(
            !MyTools.isNullOrAirForString(classInfo.getClass_is_auth())
                ? Integer.valueOf(classInfo.getClass_is_auth())
                : 0);
        if (getActivity() != null) {
          ((QualityGrowthHomeActivity) getActivity()).setCurrentClassInfo(classListBean);
        }
        SharedPreManager.putString(
            "current_class_teacher_id", classInfo.getClass_teacher_id());
        break;
      }
    }
    // Both keys get the same id. select_class_id is the one the appeal push route reads.
    SharedPreManager.putString("current_class_id", mSelectClassId);
    SharedPreManager.putString("select_class_id", mSelectClassId);
    if (getActivity() != null) {
      ((QualityGrowthHomeActivity) getActivity()).getEvaluationStatus();
    }
  }

  /**
   * The null check covers calls made before the view is bound. getCurrentChild must be non-null.
   */
  public void setCurrentChildName() {
    if (mSwitchBtn != null) {
      mSwitchBtn.setText(MyApplication.getCurrentChild().getFull_name());
    }
  }

  /**
   * The update dialog's install choice goes through the storage permission request before it
   * downloads or installs.
   */
  @Override
  public void updateNow() {
    checkPermissionBeforeUpdate();
  }

  /**
   * Adds or overwrites this version's entry and keeps entries for other versions. The empty-map
   * branch builds a fresh map with the same content.
   */
  @Override
  public void nextTime(int synth_version_id) {
    // Each version id maps to the day the user chose to be reminded later, for example
    // "2024-01-31"; the home's check holds the prompt back for the rest of that day.
    LinkedHashMap<String, String> map = SharedPreManager.getMap("updateInfo");
    if (map.isEmpty()) {
      LinkedHashMap<String, String> map2 = new LinkedHashMap<>();
      map2.put(
          String.valueOf(synth_version_id),
          BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd"));
      SharedPreManager.putMap("updateInfo", map2);
    } else {
      map.put(
          String.valueOf(synth_version_id),
          BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd"));
      SharedPreManager.putMap("updateInfo", map);
    }
  }

  /**
   * Marks the version with -1, which checkUpdate treats as never prompting again for that version.
   * Entries for other versions are kept.
   */
  @Override
  public void skipVersion(int synth_version_id) {
    LinkedHashMap<String, String> map = SharedPreManager.getMap("updateInfo");
    if (map.isEmpty()) {
      LinkedHashMap<String, String> map2 = new LinkedHashMap<>();
      map2.put(String.valueOf(synth_version_id), "-1");
      SharedPreManager.putMap("updateInfo", map2);
    } else {
      map.put(String.valueOf(synth_version_id), "-1");
      SharedPreManager.putMap("updateInfo", map);
    }
  }

  /**
   * Forwards to the manager that checkUpdate created when it showed the dialog calling this.
   */
  @Override
  public void cancelDownload() {
    updateManager.cancelDownload();
  }

  /**
   * Fetches record types for the school, class, enroll year and archive. The raw synth_type_list
   * is cached under the same name and given to BakHelper.setUploadRecordData. A non-zero code sets
   * mPublishEvaluationCriteria to false, so gated tiles show the criteria reminder until
   * reloadData copies the flag again.
   */
  private void getRecordTypes(
      String school_id, String class_id, String enroll_year, String studentfile_id) {
    if (mContext != null) {
      MUtils.startnet(mContext);
    }
    subscribeNet(
        RecordNet.getRecordTypes(school_id, class_id, enroll_year, studentfile_id),
        s -> {
          if (JsonTools.getReturnCode(s) == 0) {
            try {
              JSONObject object = new JSONObject(s);
              JSONArray synthTypeListArray = object.optJSONArray("synth_type_list");
              CacheConfig.setMemberName("synth_type_list", object.optString("synth_type_list"));
              if (mContext != null) {
                BakHelper.setUploadRecordData(mContext, synthTypeListArray.toString());
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          } else {
            mPublishEvaluationCriteria = false;
            ToastUtils.showShortSafe(JsonTools.getReturnMsg(s));
          }
        });
  }

  /**
   * Requests write access. When it is granted and a version is known, a missing apk is downloaded,
   * an existing apk whose MD5 matches the server's is installed, and any other existing apk is
   * deleted and downloaded again. A refusal shows a toast.
   */
  private void checkPermissionBeforeUpdate() {
    new RxPermissions(getActivity())
        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(
            aBoolean -> {
              if (aBoolean && mSynthVersionInfo != null) {
                String saveApkDir = "apk" + File.separator;
                // Same path formula as in checkUpdate, so the file checked here is the one
                // UpdateManager was told to download to.
                saveApkDirs = UpdateManager.getRootDirPath(mContext) + File.separator + saveApkDir;
                String savePath =
                    saveApkDirs
                        + mSynthVersionInfo
                            .getUpdate_url()
                            .substring(mSynthVersionInfo.getUpdate_url().lastIndexOf("/") + 1);
                File file = new File(savePath);
                if (!file.exists()) {
                  updateManager.downloadApk();
                } else if (mSynthVersionInfo != null
                    && MD5Utils.getMD5OfFile(file).equals(mSynthVersionInfo.getMd5())) {
                  updateManager.installApk(mContext, savePath);
                } else {
                  file.delete();
                  updateManager.downloadApk();
                }
              } else {
                ToastUtils.showShortSafe("自动更新需要开启读写SD卡权限");
              }
            });
  }

    /**
     * 新手引导
     */
    private void showHomeNoviceGuide() {
        // density turns dp offsets such as 20 into pixels for the cut-out padding and arrow
        // margins.
        float density = getResources().getDisplayMetrics().density;

        // mSemesterModuleNoviceGuideShow lets the guide start once per fragment instance. The
        // steps are chained through their continue buttons, and exit at any step ends the chain.
        if (!mSemesterModuleNoviceGuideShow) {
            mSemesterModuleNoviceGuideShow = true;
            List<NoviceGuideEntity> firstNoviceGuideEntityList = new ArrayList<>();
            firstNoviceGuideEntityList.add(new NoviceGuideEntity(mSemesterBeginRecyclerView, (float) 20, false));
            // Step one highlights the begin grid. The second padding value is minus a third of the
            // section width, and the fourth is minus half its height plus 20 dp. For width 900 and
            // height 600 at density 3, these are -300 and -240.
            new NoviceGuide.Builder(mContext)
                    .focusView(firstNoviceGuideEntityList)
                    .setRadius(Integer.MAX_VALUE)
                    .setPadding(-25, -(mSemesterBeginModuleWidth / 3), 0, -(mSemesterBeginModuleHeight / 2) + (int) (density * 20))
                    .setRelyActivity(getActivity())
                    .setLayout(R.layout.layout_home_novice_guide_step_one, (noviceGuide, v) -> {
                        ImageView mImgArrow = v.findViewById(R.id.img_arrow);
                        ConstraintLayout.LayoutParams arrowLayoutParam = (ConstraintLayout.LayoutParams) mImgArrow.getLayoutParams();
                        // The arrow's top margin is the begin section's window Y plus half its
                        // height, plus the banner height when a banner shows. Y 400, height 600
                        // and banner 438 give 1138.
                        arrowLayoutParam.setMargins(0, mSemesterBeginModuleY + mSemesterBeginModuleHeight / 2 + (isShowBanner ? mAdvertisementHeight : 0), 0, 0);
                        mImgArrow.setLayoutParams(arrowLayoutParam);
                        v.findViewById(R.id.img_exit).setOnClickListener(v1 -> noviceGuide.dismiss());
                        v.findViewById(R.id.img_continue).setOnClickListener(v12 -> {
                            noviceGuide.dismiss();

                            List<NoviceGuideEntity> secondNoviceGuideEntityList0 = new ArrayList<>();
                            secondNoviceGuideEntityList0.add(new NoviceGuideEntity(mSemesterBeginRecyclerView, (float) 20, false));
                            // Step two, part one, highlights the begin grid again with the first
                            // value shifted by two thirds of the width, so a different part of the
                            // row is visible.
                            new NoviceGuide.Builder(mContext)
                                    .focusView(secondNoviceGuideEntityList0)
                                    .setRadius(Integer.MAX_VALUE)
                                    .setPadding(-(mSemesterBeginModuleWidth / 3 * 2), -30, 0, -(mSemesterBeginModuleHeight / 2) + (int) (density * 20))
                                    .setRelyActivity(getActivity())
                                    .setLayout(R.layout.layout_home_novice_guide_step_two_one, (noviceGuide1, v2) -> {
                                        ImageView mImgRightArrow = v2.findViewById(R.id.img_right_arrow);
                                        ConstraintLayout.LayoutParams rightArrowLayoutParam = (ConstraintLayout.LayoutParams) mImgRightArrow.getLayoutParams();
                                        rightArrowLayoutParam.setMargins(0, mSemesterBeginModuleY + mSemesterBeginModuleHeight / 2 + (isShowBanner ? mAdvertisementHeight : 0), 0, 0);
                                        mImgRightArrow.setLayoutParams(rightArrowLayoutParam);
                                        v2.findViewById(R.id.img_exit).setOnClickListener(v1 -> noviceGuide1.dismiss());
                                        v2.findViewById(R.id.img_continue).setOnClickListener(v13 -> {
                                            noviceGuide1.dismiss();
                                            List<NoviceGuideEntity> mSecondNoviceGuideEntityList = new ArrayList<>();
                                            mSecondNoviceGuideEntityList.add(new NoviceGuideEntity(mSemesterBeginRecyclerView, (float) 20, false));
                                            // Step two, part two, keeps the begin grid and points
                                            // a left arrow at the middle section, with a left
                                            // margin of width/5 and a top margin from
                                            // mSemesterMiddleModuleY less 30 dp.
                                            new NoviceGuide.Builder(mContext)
                                                    .focusView(mSecondNoviceGuideEntityList)
                                                    .setRadius(Integer.MAX_VALUE)
                                                    .setPadding(-25, -(mSemesterBeginModuleWidth / 3 * 2), -(mSemesterBeginModuleHeight / 3), 0)
                                                    .setRelyActivity(getActivity())
                                                    .setLayout(R.layout.layout_home_novice_guide_step_two_two, (noviceGuide12, v3) -> {
                                                        ImageView leftArrow = v3.findViewById(R.id.img_left_arrow);
                                                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) leftArrow.getLayoutParams();
                                                        layoutParams.setMargins(mSemesterBeginModuleWidth / 5, (isShowBanner ? mAdvertisementHeight : 0) + mSemesterMiddleModuleY - (int) (density * 30), 0, 0);
                                                        leftArrow.setLayoutParams(layoutParams);
                                                        v3.findViewById(R.id.img_exit).setOnClickListener(v14 -> noviceGuide12.dismiss());
                                                        v3.findViewById(R.id.img_continue).setOnClickListener(v15 -> {
                                                            noviceGuide12.dismiss();

                                                            // 滚动后重新测量学期中间与尾部模块的位置
                                                            mScrollLayout.scrollBy(0, mAdvertisementHeight == 0 ? mSemesterBeginModuleHeight : mAdvertisementHeight + mSemesterBeginModuleHeight);

                                                            // After the scroll, the middle and end Y values are
                                                            // measured again in posts, so the next steps use
                                                            // positions after the scroll. Step three is built
                                                            // inside the end post, so it sees the new
                                                            // mSemesterEndModuleY.
                                                            mSemesterMiddleView.post(() -> {
                                                                int[] middleLocation = new int[2];
                                                                mSemesterMiddleView.getLocationInWindow(middleLocation);
                                                                mSemesterMiddleModuleY = middleLocation[1];

                                                                Log.d("TAG", "@@@ mSemesterMiddleView y = " + middleLocation[1]);
                                                            });

                                                            mSemesterEndView.post(() -> {
                                                                int[] endLocation = new int[2];
                                                                mSemesterEndView.getLocationInWindow(endLocation);
                                                                mSemesterEndModuleY = endLocation[1];

                                                                Log.d("TAG", "@@@ mSemesterEndView scroll y = " + endLocation[1]);

                                                                List<NoviceGuideEntity> mSecondNoviceGuideEntityListTwo = new ArrayList<>();
                                                                mSecondNoviceGuideEntityListTwo.add(new NoviceGuideEntity(mSemesterMiddleRecyclerView, (float) 20, false));
                                                                new NoviceGuide.Builder(mContext)
                                                                        .focusView(mSecondNoviceGuideEntityListTwo)
                                                                        .setRadius(Integer.MAX_VALUE)
                                                                        .setPadding(-50, -(mSemesterMiddleModuleWidth / 3 * 2), 0, 0)
                                                                        .setRelyActivity(getActivity())
                                                                        .setLayout(R.layout.layout_home_novice_guide_step_three, (noviceGuide123, v122) -> {
                                                                            ImageView mImgArrow1 = v122.findViewById(R.id.img_arrow);
                                                                            ConstraintLayout.LayoutParams mImgArrow1LayoutParam = (ConstraintLayout.LayoutParams) mImgArrow1.getLayoutParams();
                                                                            // The bottom margin is the screen height minus the
                                                                            // end section's Y, less 20 dp on screens up to 1920
                                                                            // px tall. (int) density truncates first, so density
                                                                            // 2.75 gives 40. Screen 1920, Y 1200 and density 3
                                                                            // give 660.
                                                                            mImgArrow1LayoutParam.setMargins(mSemesterMiddleModuleWidth / 5, 0, 0, mScreenHeight - mSemesterEndModuleY - (mScreenHeight <= 1920 ? (int) density * 20 : 0));
                                                                            mImgArrow1.setLayoutParams(mImgArrow1LayoutParam);
                                                                            // With isEerduosi the guide ends at step three with
                                                                            // know-it and do-not-prompt buttons. Otherwise
                                                                            // continue leads to step four on the middle grid and
                                                                            // then step five on the end grid.
                                                                            if (isEerduosi) {
                                                                                v122.findViewById(R.id.img_exit).setVisibility(View.GONE);
                                                                                v122.findViewById(R.id.img_continue).setVisibility(View.GONE);
                                                                                ImageView imgKnowIt = v122.findViewById(R.id.img_know_it);
                                                                                ImageView imgNotPromptAgain = v122.findViewById(R.id.img_not_prompt_again);
                                                                                imgKnowIt.setVisibility(View.VISIBLE);
                                                                                imgNotPromptAgain.setVisibility(View.VISIBLE);
                                                                                imgKnowIt.setOnClickListener(v16 -> noviceGuide123.dismiss());

                                                                                imgNotPromptAgain.setOnClickListener(v16 -> {
                                                                                    // Each tap flips the flag. Turning it on appends
                                                                                    // getUserId_2 to the stored comma list. Turning it
                                                                                    // off leaves the list unchanged, and tapping on
                                                                                    // again can append the same id a second time.
                                                                                    mNotPromptAgainChecked = !mNotPromptAgainChecked;
                                                                                    imgNotPromptAgain.setImageResource(mNotPromptAgainChecked ? R.drawable.icon_novice_guide_not_prompt_again_checked : R.drawable.icon_novice_guide_not_prompt_again_unchecked);

                                                                                    if (mNotPromptAgainChecked) {
                                                                                        if (!StringUtils.isTrimEmpty(SharedPreManager.getString("not_prompt_again_home_novice_guide"))) {
                                                                                            SharedPreManager.putString("not_prompt_again_home_novice_guide", SharedPreManager.getString("not_prompt_again_home_novice_guide") + "," + MyApplication.getUserId_2());
                                                                                        } else {
                                                                                            SharedPreManager.putString("not_prompt_again_home_novice_guide", MyApplication.getUserId_2());
                                                                                        }
                                                                                    }
                                                                                });
                                                                            } else {
                                                                                v122.findViewById(R.id.img_exit).setOnClickListener(v17 -> noviceGuide123.dismiss());
                                                                                v122.findViewById(R.id.img_continue).setOnClickListener(v6 -> {
                                                                                    noviceGuide123.dismiss();

                                                                                    List<NoviceGuideEntity> mSecondNoviceGuideEntityListThree = new ArrayList<>();
                                                                                    mSecondNoviceGuideEntityListThree.add(new NoviceGuideEntity(mSemesterMiddleRecyclerView, (float) 20, false));
                                                                                    if (!isEerduosi) {
                                                                                        // Step four keeps the middle grid and trims both
                                                                                        // leading padding values by a third of its width
                                                                                        // plus 10 px.
                                                                                        new NoviceGuide.Builder(mContext)
                                                                                                .focusView(mSecondNoviceGuideEntityListThree)
                                                                                                .setRadius(Integer.MAX_VALUE)
                                                                                                .setPadding(-mSemesterMiddleModuleWidth / 3 - 10, -mSemesterMiddleModuleWidth / 3 - 10, 0, 0)
                                                                                                .setRelyActivity(getActivity())
                                                                                                .setLayout(R.layout.layout_home_novice_guide_step_four, (noviceGuide1234, v1234) -> {
                                                                                                    ImageView mImgArrow2 = v1234.findViewById(R.id.img_arrow);
                                                                                                    ConstraintLayout.LayoutParams mImgArrow2LayoutParam = (ConstraintLayout.LayoutParams) mImgArrow2.getLayoutParams();
                                                                                                    mImgArrow2LayoutParam.setMargins(mSemesterMiddleModuleWidth / 2, 0, 0, mScreenHeight - mSemesterEndModuleY - (mScreenHeight <= 1920 ? (int) density * 20 : 0));
                                                                                                    mImgArrow2.setLayoutParams(mImgArrow2LayoutParam);
                                                                                                    v1234.findViewById(R.id.img_exit).setOnClickListener(v7 -> noviceGuide1234.dismiss());
                                                                                                    v1234.findViewById(R.id.img_continue).setOnClickListener(v8 -> {
                                                                                                        noviceGuide1234.dismiss();

                                                                                                        List<NoviceGuideEntity> mSecondNoviceGuideEntityListFour = new ArrayList<>();
                                                                                                        mSecondNoviceGuideEntityListFour.add(new NoviceGuideEntity(mSemesterEndRecyclerView, (float) 20, false));
                                                                                                        new NoviceGuide.Builder(mContext)
                                                                                                                .focusView(mSecondNoviceGuideEntityListFour)
                                                                                                                .setRadius(Integer.MAX_VALUE)
                                                                                                                .setPadding(isAddClassCommitteeScore ? -mSemesterEndModuleWidth / 3 : 0, isAddClassCommitteeScore ? 0 : -(mSemesterEndModuleWidth / 3), 0, isAddClassCommitteeScore ? -mSemesterEndModuleHeight / 2 : 0)
                                                                                                                .setRelyActivity(getActivity())
                                                                                                                .setLayout(R.layout.layout_home_novice_guide_step_five, (noviceGuide12345, v12345) -> {
                                                                                                                    ImageView mImg = v12345.findViewById(R.id.img_know_it);
                                                                                                                    ConstraintLayout.LayoutParams imgHolderLayoutParam = (ConstraintLayout.LayoutParams) mImg.getLayoutParams();
                                                                                                                    imgHolderLayoutParam.setMargins(0, 0, 0, mScreenHeight - mSemesterEndModuleY - (mScreenHeight <= 1920 ? (int) density * 20 : 0));
                                                                                                                    mImg.setLayoutParams(imgHolderLayoutParam);
                                                                                                                    v12345.findViewById(R.id.img_know_it).setOnClickListener(v9 -> noviceGuide12345.dismiss());
                                                                                                                    ImageView mImgNotPromptAgain = v12345.findViewById(R.id.img_not_prompt_again);
                                                                                                                    mImgNotPromptAgain.setOnClickListener(v10 -> {
                                                                                                                        mNotPromptAgainChecked = !mNotPromptAgainChecked;
                                                                                                                        mImgNotPromptAgain.setImageResource(mNotPromptAgainChecked ? R.drawable.icon_novice_guide_not_prompt_again_checked : R.drawable.icon_novice_guide_not_prompt_again_unchecked);

                                                                                                                        // Same append rule as in step three: the id is added
                                                                                                                        // to the comma list only when the toggle turns on.
                                                                                                                        if (mNotPromptAgainChecked) {
                                                                                                                            if (!StringUtils.isTrimEmpty(SharedPreManager.getString("not_prompt_again_home_novice_guide"))) {
                                                                                                                                SharedPreManager.putString("not_prompt_again_home_novice_guide", SharedPreManager.getString("not_prompt_again_home_novice_guide") + "," + MyApplication.getUserId_2());
                                                                                                                            } else {
                                                                                                                                SharedPreManager.putString("not_prompt_again_home_novice_guide", MyApplication.getUserId_2());
                                                                                                                            }
                                                                                                                        }
                                                                                                                    });

                                                                                                                })
                                                                                                                .build()
                                                                                                                .show();
                                                                                                    });
                                                                                                })
                                                                                                .build()
                                                                                                .show();
                                                                                    } else {
                                                                                        // Final step on the end grid, with the same layout,
                                                                                        // padding and buttons as step five above.
                                                                                        List<NoviceGuideEntity> mSecondNoviceGuideEntityListFour = new ArrayList<>();
                                                                                        mSecondNoviceGuideEntityListFour.add(new NoviceGuideEntity(mSemesterEndRecyclerView, (float) 20, false));
                                                                                        new NoviceGuide.Builder(mContext)
                                                                                                .focusView(mSecondNoviceGuideEntityListFour)
                                                                                                .setRadius(Integer.MAX_VALUE)
                                                                                                .setPadding(isAddClassCommitteeScore ? -mSemesterEndModuleWidth / 3 : 0, isAddClassCommitteeScore ? 0 : -(mSemesterEndModuleWidth / 3), 0, isAddClassCommitteeScore ? -mSemesterEndModuleHeight / 2 : 0)
                                                                                                .setRelyActivity(getActivity())
                                                                                                .setLayout(R.layout.layout_home_novice_guide_step_five, (noviceGuide1234, v1234) -> {
                                                                                                    ImageView mImg = v1234.findViewById(R.id.img_know_it);
                                                                                                    ConstraintLayout.LayoutParams imgHolderLayoutParam = (ConstraintLayout.LayoutParams) mImg.getLayoutParams();
                                                                                                    imgHolderLayoutParam.setMargins(0, 0, 0, mScreenHeight - mSemesterEndModuleY - (mScreenHeight <= 1920 ? (int) density * 20 : 0));
                                                                                                    mImg.setLayoutParams(imgHolderLayoutParam);
                                                                                                    v1234.findViewById(R.id.img_know_it).setOnClickListener(v9 -> noviceGuide1234.dismiss());
                                                                                                    ImageView mImgNotPromptAgain = v1234.findViewById(R.id.img_not_prompt_again);
                                                                                                    mImgNotPromptAgain.setOnClickListener(v10 -> {
                                                                                                        mNotPromptAgainChecked = !mNotPromptAgainChecked;
                                                                                                        mImgNotPromptAgain.setImageResource(mNotPromptAgainChecked ? R.drawable.icon_novice_guide_not_prompt_again_checked : R.drawable.icon_novice_guide_not_prompt_again_unchecked);

                                                                                                        if (mNotPromptAgainChecked) {
                                                                                                            if (!StringUtils.isTrimEmpty(SharedPreManager.getString("not_prompt_again_home_novice_guide"))) {
                                                                                                                SharedPreManager.putString("not_prompt_again_home_novice_guide", SharedPreManager.getString("not_prompt_again_home_novice_guide") + "," + MyApplication.getUserId_2());
                                                                                                            } else {
                                                                                                                SharedPreManager.putString("not_prompt_again_home_novice_guide", MyApplication.getUserId_2());
                                                                                                            }
                                                                                                        }
                                                                                                    });

                                                                                                })
                                                                                                .build()
                                                                                                .show();
                                                                                    }
                                                                                });
                                                                            }
                                                                        })
                                                                        .build()
                                                                        .show();
                                                            });
                                                        });
                                                    })
                                                    .build()
                                                    .show();
                                        });
                                    })
                                    .build()
                                    .show();

                        });
                    })
                    .build()
                    .show();
        }
    }
}

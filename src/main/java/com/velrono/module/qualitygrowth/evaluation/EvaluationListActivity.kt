/*
 * Shows a class's evaluation table for a chosen semester and routes row and button clicks to
 * detail screens. The table is a self, mutual, teacher or result table, picked from the launching
 * intent. Loading fills role data from the logged-in user, then runs Rx requests in which each
 * completion callback starts the next: home data, the archive switch, an optional graduation
 * check, then the result list, titles and grade counts. An error ends the chain. The layout, click
 * handler and requests share state through EvaluationListViewModel LiveData and one list refilled
 * in place, and a RESULT_OK return from a detail screen reruns the chain.
 */
package com.velrono.module.qualitygrowth.evaluation

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.velrono.module.basic.old.ActionTopMenu
import com.velrono.module.basic.old.ClassCommon
import com.velrono.module.basic.old.DateUtil
import com.velrono.module.basic.old.MUtils
import com.velrono.module.basic.old.MyApplication
import com.velrono.module.basic.old.MyRemindDialog
import com.velrono.module.basic.old.OldBaseActivity
import com.velrono.module.basic.old.OnMultiClickListener
import com.velrono.module.basic.old.OrderDto
import com.velrono.module.basic.old.SharedPreManager
import com.velrono.module.basic.old.quality.ConditionBean
import com.velrono.module.basic.old.quality.Page
import com.velrono.module.basic.utils.StringUtils
import com.velrono.module.basic.utils.ToastUtils
import com.velrono.module.qualitygrowth.R
import com.velrono.module.qualitygrowth.databinding.ActivityEvaluationListBinding
import com.velrono.module.qualitygrowth.evaluation.adapter.EvaluationListAdapter
import com.velrono.module.qualitygrowth.evaluation.entity.EvaluationListType
import com.velrono.module.qualitygrowth.evaluation.entity.EvaluationResult
import com.velrono.module.qualitygrowth.evaluation.network.EvaluationNet
import com.velrono.module.qualitygrowth.evaluation.respository.EvaluationResultListRespository
import com.velrono.module.qualitygrowth.evaluation.view.AverageScoreDialog
import com.velrono.module.qualitygrowth.evaluation.view.ComputingRankingDialog
import com.velrono.module.qualitygrowth.evaluation.view.PublishEvaluationResultDialog
import com.velrono.module.qualitygrowth.evaluation.view.UnComputingRankingDialog
import com.velrono.module.qualitygrowth.event.ChooseSemesterEvent
import com.velrono.module.resource.noviceguide.NoviceGuide
import com.velrono.module.resource.noviceguide.NoviceGuideEntity
import com.hwangjr.rxbus.RxBus

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_evaluation_list.*
import me.jessyan.autosize.AutoSizeConfig

/**
 * 评价列表
 */
class EvaluationListActivity : OldBaseActivity(),
        ActionTopMenu.OnCheckChangeListener, ComputingRankingDialog.ComputingRankingListener,
        PublishEvaluationResultDialog.PublishEvaluationResultCompletedListener, EvaluationListAdapter.ItemClickListener, EvaluationListAdapter.AverageScoreClickListener {
    /**
     * Semester picker built in initViews over mSemesterList; its selection comes back through
     * checkChange, which reloads the data for the new semester.
     */
    private lateinit var mChooseSemesterMenu: ActionTopMenu<ClassCommon>
    private lateinit var mViewModel: EvaluationListViewModel
    /**
     * Created on first need in getEvaluationQuotaCount and then reused, with its arguments Bundle
     * replaced before each show so the quota numbers are current.
     */
    private var mRankDialog: ComputingRankingDialog? = null
    private var mPublishResultDialog: PublishEvaluationResultDialog? = null
    /**
     * Shown instead of the ranking dialog when mEnAbleComputingRanking is not true; reused like
     * mRankDialog and given the per-type evaluation counts and quotas.
     */
    private var mUnRankDialog: UnComputingRankingDialog? = null
    /**
     * These AlertDialogs are built on first show and then kept, so any text fixed at build time,
     * such as the role-dependent message of mUnEvaluatedDialog, stays as first built.
     */
    private var mUnPublishEvaluationResultDialog: AlertDialog? = null
    private var mUnEvaluatedDialog: AlertDialog? = null
    private var mAverageScoreDialog: AverageScoreDialog? = null
    private var mForbidPublishResultDialog: AlertDialog? = null
    private var mExpiredDeadlineDialog: AlertDialog? = null
    private var mUnHeadTeacherDialog: AlertDialog? = null

    private var mRecommendedDeadline = false
    /**
     * Starts from the intent extra and, for teachers, is replaced by is_teacher_comment from the
     * home data; it decides whether the graduation check runs before the list and whether teacher
     * evaluation clicks lead anywhere.
     */
    private var mIsRecommendedTeacher = false
    private var mIsGraduation = false //是否已毕业，true:已毕业
    private var mIsTeacher = false
    /**
     * Starts from the intent extra and is replaced by is_class_teacher from every list response;
     * only a true value lets ranking and publishing clicks get past the head-teacher dialog.
     */
    private var mIsHeadTeacher = false
    /**
     * The table type decides header columns, the type condition of the list request, sort order,
     * title and which click branch runs; onCreate overwrites this default from the intent.
     */
    private var mEvaluationType = EvaluationListType.TABLE_EVALUATION_RESULT.type //评价类型
    private var mClassId: String = ""
    /**
     * Year and term are kept as strings but go through toInt for every request and most postcards,
     * so they must hold integer text; checkChange fills them from the chosen ClassCommon.
     */
    private var mCurrentYear: String = ""
    /**
     * constant_value of the chosen semester entry, sent to detail screens as class_value.
     */
    private var mCurrentYearSemester: String = ""
    private var mCurrentSemester: String = ""
    /**
     * Index of the chosen entry in mSemesterList; stays 0 when no entry arrives checked.
     */
    private var mChooseSemesterPosition = 0
    /**
     * True when the home data reports is_start_edit == 1; click handlers treat false as evaluation
     * not yet started and show mEvaluationStartTime.
     */
    private var mExpiredReviewDeadline = false
    /**
     * True when the home data reports is_edit == 0; click handlers treat true as evaluation
     * closed. Evaluation screens open only while mExpiredReviewDeadline is true and this is false.
     */
    private var mExpiredEvaluationDeadline = false
    private lateinit var mSemesterList: ArrayList<ClassCommon>
    /**
     * The entry posted through RxBus on back press, so it follows the last semester picked in
     * checkChange.
     */
    private lateinit var mCurrentClassCommon: ClassCommon
    /**
     * Handed to the adapter at construction and only cleared and refilled in place, each time
     * followed by notifyDataSetChanged; statisticalRanking and every click handler index into it
     * by adapter position.
     */
    private var mEvaluationList = mutableListOf<EvaluationResult>() //测评结果列表
    private lateinit var mAdapter: EvaluationListAdapter
    /**
     * Set by each list response; initTitle hides the teacher evaluation button while this is true.
     */
    private var mEmptyList = false //列表是否为空

    /**
     * Grade counters rebuilt from mEvaluationList by statisticalRanking after each list load or
     * ranking run.
     */
    private var mAQuota: Int = 0
    private var mBQuota: Int = 0
    private var mCQuota: Int = 0
    private var mDQuota: Int = 0

    /**
     * Identity fields filled by getOrgInfo from the logged-in user, or for a parent from the
     * current child; section and class names feed the ranking and publish dialogs.
     */
    private var mUserId: String = "" //用户ID
    private var mSectionName: String = "" //学段名称
    private var mSectionLevel: String = "" //学段
    private var mEnrollYear: String = "" //入学年份
    private var mClassName: String = "" //班级名称
    /**
     * Raw start_time from the home data; mEvaluationStartTime is derived from it.
     */
    private var mReviewDeadlineTime: String = "" //评价开始时间
    /**
     * Deadline from the home data's time value, normalized to yyyy-MM-dd and shown in the
     * closed-evaluation toast.
     */
    private var mEvaluationDeadlineTime: String = "" //评价截止时间
    /**
     * One calendar day after mReviewDeadlineTime, shown in the not-yet-started toast; Calendar.add
     * carries over month and year ends, so a start on the last day of a month gives the first day
     * of the next.
     */
    private var mEvaluationStartTime: String = ""
    private var modifyRankingDialog: MyRemindDialog? = null
    /**
     * Toggled by the guide's remind_next_time view and read only when the guide's know-it button
     * is pressed.
     */
    private var mDontRemindNextTime: Boolean = false //以后不再提醒
    /**
     * Limits the guide to one showing per activity instance, although each list load for a
     * recommended teacher calls showGuide.
     */
    private var mFirstEnter = true //首次进入
    private var mDataObserved = false

    /**
     * The view model must exist before the binding receives it, and the extras and semester
     * position must be read before initViews builds the table and adapter from them; getOrgInfo
     * then starts the loading chain and observeClick attaches the click handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evaluation_list)
        mViewModel = ViewModelProviders.of(this).get(EvaluationListViewModel::class.java)
        // Binding the view model with this activity as lifecycle owner lets the layout follow the
        // LiveData fields that the requests below set.
        DataBindingUtil.setContentView<ActivityEvaluationListBinding>(this, R.layout.activity_evaluation_list)?.apply {
            viewModel = mViewModel
            lifecycleOwner = this@EvaluationListActivity
        }
        mIsTeacher = intent.getBooleanExtra("isTeacher", false)
        mIsHeadTeacher = intent.getBooleanExtra("isHeadTeacher", false)
        mIsRecommendedTeacher = intent.getBooleanExtra("isRecommendTeacher", false)
        // Without an evaluationType extra, teachers get the teacher evaluation table and everyone
        // else the self evaluation table.
        mEvaluationType = intent.getIntExtra("evaluationType", if (mIsTeacher) EvaluationListType.TABLE_TEACHER_EVALUATION.type else EvaluationListType.TABLE_SELF_EVALUATION.type)
        mClassId = intent.getStringExtra("class_id") ?: ""
        mCurrentYear = intent.getStringExtra("year") ?: ""
        mCurrentSemester = intent.getStringExtra("term_id") ?: ""
        // A missing list becomes empty rather than null.
        mSemesterList = intent.getParcelableArrayListExtra<ClassCommon>("semesterList") ?: arrayListOf<ClassCommon>()
        val listSize = mSemesterList.size
        // Picks the first entry marked ischecked; for three entries with only the second checked
        // the position becomes 1, and with none checked it stays 0.
        if (listSize > 0) {
            var index = 0
            do {
                if (mSemesterList[index].ischecked) {
                    mChooseSemesterPosition = index
                    break
                }
                index++
            } while (index < listSize)
        }
        if (mSemesterList.size > mChooseSemesterPosition) {
            mCurrentYearSemester = mSemesterList[mChooseSemesterPosition].constant_value
        }
        // Reads the list at the chosen position directly, without the size check used just above.
        mCurrentClassCommon = mSemesterList[mChooseSemesterPosition]
        initViews()
        getOrgInfo()
        observeClick()
    }

    override fun onResume() {
        // Excluding the system font scale before super.onResume keeps AutoSize text sizes
        // independent of the user's font setting.
        AutoSizeConfig.getInstance().setExcludeFontScale(true) // 系统放大后app也不变大
        super.onResume()
    }

    /**
     * 初始化数据
     */
    private fun initViews() {
        // The semester label uses the same size-checked constant_value read as onCreate and is
        // empty when the position is out of range.
        mViewModel.mChooseSemester.value = if (mSemesterList.size > mChooseSemesterPosition) mSemesterList[mChooseSemesterPosition].constant_value else ""
        mChooseSemesterMenu = ActionTopMenu(this)
        mChooseSemesterMenu.setDatas(mSemesterList)
        // Marks the chosen entry checked in the list the menu holds, so the menu shows it as
        // selected.
        mSemesterList[mChooseSemesterPosition].setChecked(true)
        mChooseSemesterMenu.setOnCheckChangeListener(this)
        // Header columns per type: self hides frequency and rank, mutual shows a relabelled
        // frequency column to teachers only, teacher evaluation depends on the recommended and
        // head-teacher flags, and results show the rank column as the ranking result.
        if (mEvaluationType == EvaluationListType.TABLE_SELF_EVALUATION.type) { //自评
            table_evaluation_frequency.visibility = View.GONE
            table_evaluation_frequency_line.visibility = View.GONE
            table_score_line.visibility = View.GONE
            table_rank.visibility = View.GONE
        } else if (mEvaluationType == EvaluationListType.TABLE_MUTUAL_EVALUATION.type) { //互评
            table_evaluation_frequency.visibility = if (mIsTeacher) View.VISIBLE else View.GONE
            table_evaluation_frequency_line.visibility = if (mIsTeacher) View.VISIBLE else View.GONE
            table_evaluation_frequency.text = getString(R.string.evaluation_positive_negative_text)
            table_score_line.visibility = View.GONE
            table_rank.visibility = View.GONE
        } else if (mEvaluationType == EvaluationListType.TABLE_TEACHER_EVALUATION.type) { //师评
            table_evaluation_frequency.visibility = View.GONE
            table_evaluation_frequency_line.visibility = View.GONE
            // Recommended teachers get a clickable blue evaluation button, and head teachers among
            // them an average-score column; other teachers lose the score and rank columns and get
            // a gray, unclickable button. The recommended flag here is still the intent value,
            // since the home data arrives later.
            if (mIsRecommendedTeacher) {
                if (mIsHeadTeacher) { //班主任
                    table_score_line.visibility = View.VISIBLE
                    table_rank.visibility = View.VISIBLE
                    table_rank.text = getString(R.string.teachers_average_score)
                } else {
                    table_score_line.visibility = View.GONE
                    table_rank.visibility = View.GONE
                }
                evaluationButton.background = ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_32_blue_solid)
                evaluationButton.isClickable = true
            } else {
                table_score.visibility = View.GONE
                table_score_line.visibility = View.GONE
                table_rank.visibility = View.GONE
                evaluationButton.background = ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_32_gray_solid)
                evaluationButton.isClickable = false
            }
        } else if (mEvaluationType == EvaluationListType.TABLE_EVALUATION_RESULT.type) { //评价结果
            table_evaluation_frequency.visibility = View.GONE
            table_evaluation_frequency_line.visibility = View.GONE
            table_score_line.visibility = View.VISIBLE
            table_rank.visibility = View.VISIBLE
            table_rank.text = getString(R.string.ranking_result)
        }
        //表格头部
        table_score.text = if (mEvaluationType == EvaluationListType.TABLE_SELF_EVALUATION.type) { //自评
            getString(R.string.self_assessment_total_score)
        } else if (mEvaluationType == EvaluationListType.TABLE_MUTUAL_EVALUATION.type) { //互评
            getString(R.string.mutual_assessment_total_score)
        } else if (mEvaluationType == EvaluationListType.TABLE_TEACHER_EVALUATION.type) { //师评
            getString(R.string.my_teachers_total_score)
        } else if (mEvaluationType == EvaluationListType.TABLE_EVALUATION_RESULT.type) { //评价结果
            getString(R.string.assessment_total_score)
        } else {
            ""
        }
        //列表
        tableItem.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // This activity is passed twice, as the row click listener and as the average-score click
        // listener.
        mAdapter = EvaluationListAdapter(this, mEvaluationType, mIsTeacher, mIsHeadTeacher, mEvaluationList, this, this)
        tableItem.adapter = mAdapter
        // A fixed size tells the RecyclerView its own size does not depend on its contents, so
        // notifyDataSetChanged does not resize it.
        tableItem.isNestedScrollingEnabled = false
        tableItem.setHasFixedSize(true)
    }

    /**
     * Fills section, enroll year, class name and user id by user type, then starts the role's home
     * data request; onActivityResult calls it again to reload everything after a detail screen
     * returns RESULT_OK.
     */
    private fun getOrgInfo() {
        // Three user-type codes are handled; any other leaves the identity fields as they were and
        // still starts the request below.
        when (MyApplication.getUserInfo().user_type_id) {
            "600003" -> { //学生
                val student = MyApplication.getUserInfo().student
                if (student != null) {
                    // For a student, the class section id yields both the level code in
                    // mSectionLevel and its name; an unknown id leaves both empty.
                    // statisticalRanking later picks its grade scale from mSectionLevel.
                    mSectionLevel = when (student.class_info?.section_id) {
                        "800000" -> {
                            mSectionName = "小学"
                            "800000"
                        }
                        "800001" -> {
                            mSectionName = "初中"
                            "800001"
                        }
                        "800002" -> {
                            mSectionName = "高中"
                            "800002"
                        }
                        else -> {
                            mSectionName = ""
                            ""
                        }
                    } //学段
                    mEnrollYear = student.class_info.enroll_year ?: "" //入学年份
                    mClassName = student.class_info.class_name ?: "" //班级名称
                }
                mUserId = MyApplication.getUserInfo().user_id ?: "" //用户ID
            }
            "600004" -> { //老师
                // For a teacher, the class matching mClassId is looked up; with no match index
                // stays 0 and the first class's enroll year and name are used.
                val classInfoList = MyApplication.getUserInfo().teacher.class_info_list
                if (classInfoList != null) {
                    var index = 0
                    val listSize = classInfoList.size
                    var i = 0
                    while (i < listSize) {
                        if (mClassId == classInfoList[i].class_id) {
                            index = i
                            break
                        }
                        i++
                    }
                    // The teacher's section comes from the teacher record, not from the matched
                    // class.
                    mSectionName = when (MyApplication.getUserInfo().teacher.section_id) {
                        "800000" -> {
                            mSectionLevel = "800000"
                            "小学"
                        }
                        "800001" -> {
                            mSectionLevel = "800001"
                            "初中"
                        }
                        "800002" -> {
                            mSectionLevel = "800002"
                            "高中"
                        }
                        else -> {
                            mSectionLevel = ""
                            ""
                        }
                    } //学段
                    mEnrollYear = classInfoList[index].enroll_year ?: ""
                    mClassName = classInfoList[index].class_name ?: ""
                }
                mUserId = MyApplication.getUserInfo().user_id
            }
            "600005" -> { //家长
                // For a parent, each field is set only when the current child has a non-null
                // value, so missing ones keep earlier values; with no current child nothing
                // changes.
                val currentChild = MyApplication.getCurrentChild()
                currentChild?.let {
                    currentChild.section_id?.let {
                        mSectionName = when (currentChild.section_id) {
                            "800000" -> {
                                mSectionLevel = "800000"
                                "小学"
                            }
                            "800001" -> {
                                mSectionLevel = "800001"
                                "初中"
                            }
                            "800002" -> {
                                mSectionLevel = "800002"
                                "高中"
                            }
                            else -> {
                                mSectionLevel = ""
                                ""
                            }
                        }
                    }
                    currentChild.enroll_year?.let {
                        mEnrollYear = currentChild.enroll_year
                    }
                    currentChild.class_name?.let {
                        mClassName = currentChild.class_name
                    }
                    currentChild.user_id?.let {
                        mUserId = currentChild.user_id
                    }
                }
            }
            else -> {
            }
        }
        // Teachers and everyone else load different home data, which set different counts and
        // flags.
        if (mIsTeacher) {
            getEvaluationTeacherHomeData()
        } else {
            getEvaluationStudentHomeData()
        }
    }

    /**
     * 学生端评价首页
     */
    private fun getEvaluationStudentHomeData() {
        // Starts the progress indicator that the completion or error callback closes; mCurrentYear
        // and mCurrentSemester must be integer strings because toInt runs before the request is
        // made.
        if (mContext != null) MUtils.startnet(mContext)
        addSub(EvaluationResultListRespository.getEvaluationStudentHomeData(mClassId, mCurrentYear.toInt(), mCurrentSemester.toInt(), mUserId)
                .subscribe({
                    // A null body, a missing responseStatus or a nonzero resultcode ends this
                    // callback early; the completion callback still runs afterwards, so the chain
                    // continues with the values kept from before.
                    if (it == null) return@subscribe
                    it.responseStatus?.apply {
                        if (resultcode != 0) {//错误
                            ToastUtils.showShortSafe(msg)
                            return@subscribe
                        }
                    } ?: return@subscribe
                    // The raw deadline string is kept for showExpiredDeadlineDialog.
                    mViewModel.mDeadLine.value = it.time
                    // Students get the completed count, classmate count and mutual task count;
                    // studentEvaluationPostcard compares the completed and task counts to choose
                    // the detail mode.
                    it.evaluation_result?.let { data ->
                        mViewModel.mCompletedEvaluationCount.value = data.schedule_total
                        mViewModel.mClassMateCount.value = data.alltasks_max_total
                        mViewModel.mMutualEvaluationTaskCount.value = data.basictask_max_total
                    }
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
                    // An absent is_start_edit counts as 0, so evaluation is treated as not
                    // started.
                    mExpiredReviewDeadline = (it.is_start_edit ?: 0) == 1
                    mExpiredEvaluationDeadline = it.is_edit == 0
                    mReviewDeadlineTime = it.start_time ?: ""
                    it.time?.let {
                        // Parsing and formatting again normalizes the deadline to yyyy-MM-dd: a
                        // month written as 9 comes out as 09, and any text after the date, such as
                        // a time, is dropped because parse reads only the leading pattern. A blank
                        // value gives an empty string.
                        mEvaluationDeadlineTime = if (!StringUtils.isTrimEmpty(it)) sdf.format(sdf.parse(it) ?: "") ?: "" else ""
                    }
                    var date: Date? = null
                    // A start_time that does not parse, including an empty one, leaves date null,
                    // and mEvaluationStartTime keeps its earlier value.
                    try {
                        date = sdf.parse(mReviewDeadlineTime)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    date?.apply {
                        val calendar = Calendar.getInstance()
                        calendar.time = this
                        //向后移动一天
                        calendar.add(Calendar.DAY_OF_YEAR, 1)
                        mEvaluationStartTime = sdf.format(calendar.time)
                    }
                }, {
                    // On error the indicator is closed but the chain stops here, so archive status
                    // and the list are not reloaded.
                    it.message?.let {
                        ToastUtils.showShortSafe(it)
                    }
                    MUtils.endnet()
                }, {
                    // Only normal completion goes on to the archive status request.
                    MUtils.endnet()
                    getClassStufileStatus()
                }))
    }

    /**
     * 老师的师评首页
     */
    private fun getEvaluationTeacherHomeData() {
        // Follows the student flow but also refreshes the recommended flag, the per-type counts
        // and the ranking and publishing state that gate the head-teacher buttons.
        if (mContext != null) MUtils.startnet(mContext)
        addSub(EvaluationResultListRespository.getEvaluationTeacherHomeData(mClassId, mCurrentYear.toInt(), mCurrentSemester.toInt())
                .subscribe({
                    if (it == null) return@subscribe
                    it.responseStatus?.apply {
                        if (resultcode != 0) {//错误
                            ToastUtils.showShortSafe(msg)
                            return@subscribe
                        }
                    } ?: return@subscribe
                    mViewModel.mDeadLine.value = it.time
                    // The adapter receives the refreshed recommended flag, and
                    // getClassStufileStatus reads it to decide whether the graduation check runs.
                    mIsRecommendedTeacher = it.is_teacher_comment == 1
                    mAdapter.isRecommendTeacher(mIsRecommendedTeacher)
                    // The completed count follows the table type; the result table and any null
                    // total count as 0.
                    it.evaluation_result?.let { data ->
                        mViewModel.mCompletedEvaluationCount.value = when (mEvaluationType) {
                            EvaluationListType.TABLE_SELF_EVALUATION.type -> data.own_total
                            EvaluationListType.TABLE_MUTUAL_EVALUATION.type -> data.mutual_total
                            EvaluationListType.TABLE_TEACHER_EVALUATION.type -> data.teacher_total
                            else -> 0
                        } ?: 0
                        mViewModel.mMutualEvaluationTaskCount.value = data.basictask_max_total
                        mViewModel.mSelfEvaluationCount.value = data.own_total ?: 0
                        mViewModel.mMutualEvaluationCount.value = data.mutual_total ?: 0
                        mViewModel.mTeacherEvaluationCount.value = data.teacher_total ?: 0
                        mViewModel.mClassMateCount.value = data.class_student_number ?: 0
                        // Quotas count as allocated when the a, b and c index numbers are all
                        // present; d is not checked.
                        mViewModel.mHasAllocationIndex.value = !(data.a_index_num == null || data.b_index_num == null || data.c_index_num == null)
                        // Ranking is allowed only when self, mutual and teacher totals all equal
                        // the class size and the a, b and c quotas are present; for a class of 40
                        // with totals 40, 40 and 39 it stays false.
                        mViewModel.mEnAbleComputingRanking.value = data.own_total == data.class_student_number
                                && data.mutual_total == data.class_student_number
                                && data.teacher_total == data.class_student_number
                                && data.a_index_num != null && data.b_index_num != null && data.c_index_num != null
                        // An is_rank of 1 or 2 counts as ranked, which switches the result list to
                        // total-descending order and turns the publish button blue through
                        // observeData.
                        mViewModel.mComputingRankingCompleted.value = data.is_rank == 1 || data.is_rank == 2
                        // A status of 1 counts as published, which hides both head-teacher buttons
                        // and puts detail screens in scoreType 3.
                        mViewModel.mPostingResultsCompleted.value = data.status == 1
                    }
                    // Deadline flags and dates are derived exactly as in the student home data.
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
                    mExpiredReviewDeadline = (it.is_start_edit ?: 0) == 1
                    mExpiredEvaluationDeadline = it.is_edit == 0
                    mReviewDeadlineTime = it.start_time ?: ""
                    it.time?.let {
                        mEvaluationDeadlineTime = if (!StringUtils.isTrimEmpty(it)) sdf.format(sdf.parse(it) ?: "") ?: "" else ""
                    }
                    var date: Date? = null
                    try {
                        date = sdf.parse(mReviewDeadlineTime)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    date?.apply {
                        val calendar = Calendar.getInstance()
                        calendar.time = this
                        //向后移动一天
                        calendar.add(Calendar.DAY_OF_YEAR, 1)
                        mEvaluationStartTime = sdf.format(calendar.time)
                    }
                }, {
                    it.message?.let {
                        ToastUtils.showShortSafe(it)
                    }
                    MUtils.endnet()
                }, {
                    // Normal completion continues to the archive status request, which then sees
                    // the refreshed recommended flag.
                    MUtils.endnet()
                    getClassStufileStatus()
                }))
    }


    /**
     * 获取评价名额
     * @param type 1: 获取计算等第名额的名额数 2: 获取发布评价结果的名额数
     */
    private fun getEvaluationQuotaCount(type: Int) {
        // Fetches the grade quotas, then opens a dialog chosen by type: 1 opens the ranking
        // dialog, or the dialog listing what is missing when ranking is not yet allowed; 2 opens
        // the publish dialog. Any other type only stores the quotas.
        if (mContext != null) MUtils.startnet(mContext)
        addSub(EvaluationResultListRespository.getEvaluationQuotaCount(mClassId, mCurrentYear.toInt(), mCurrentSemester.toInt(), type)
                .subscribe({
                    if (it == null) return@subscribe
                    it.responseStatus?.apply {
                        if (resultcode != 0) {//错误
                            ToastUtils.showShortSafe(msg)
                            return@subscribe
                        }
                    } ?: return@subscribe
                    // Missing quota numbers are stored as 0; c_index_num fills the combined C and
                    // D count that both dialogs receive.
                    it.evaluation_result?.let { result ->
                        mViewModel.mAQuotaCount.value = result.a_index_num ?: 0
                        mViewModel.mBQuotaCount.value = result.b_index_num ?: 0
                        mViewModel.mCAndDQuotaCount.value = result.c_index_num ?: 0
                        mViewModel.mDQuotaCount.value = result.d_index_num ?: 0
                        when (type) {
                            1 -> { //计算等第
                                // The choice uses mEnAbleComputingRanking from the last teacher
                                // home data, not the quotas just fetched.
                                if (mViewModel.mEnAbleComputingRanking.value == true) { //满足计算名次的条件
                                    if (mRankDialog == null) {
                                        mRankDialog = ComputingRankingDialog()
                                    }
                                    mRankDialog?.let {
                                        val args = Bundle()
                                        args.putString("sectionName", mSectionName)
                                        args.putString("enrollYear", mEnrollYear)
                                        args.putString("className", mClassName)
                                        args.putInt("classMateNumber", mViewModel.mClassMateCount.value ?: 0)
                                        args.putInt("aQuotaNumber", mViewModel.mAQuotaCount.value ?: 0)
                                        args.putInt("bQuotaNumber", mViewModel.mBQuotaCount.value ?: 0)
                                        args.putInt("cOrdQuotaNumber", mViewModel.mCAndDQuotaCount.value ?: 0)
                                        args.putString("section_level", mSectionLevel)
                                        // Arguments are replaced on the reused dialog before show
                                        // so it reads this call's values.
                                        it.arguments = args
                                        it.show(supportFragmentManager, "Computing Ranking Dialog")
                                    }
                                } else {
                                    if (mUnRankDialog == null) {
                                        mUnRankDialog = UnComputingRankingDialog()
                                    }
                                    mUnRankDialog?.let {
                                        val args = Bundle()
                                        args.putInt("classMateNumber", mViewModel.mClassMateCount.value ?: 0)
                                        args.putInt("self_evaluation_count", mViewModel.mSelfEvaluationCount.value ?: 0)
                                        args.putInt("mutual_evaluation_count", mViewModel.mMutualEvaluationCount.value ?: 0)
                                        args.putInt("teacher_evaluation_count", mViewModel.mTeacherEvaluationCount.value ?: 0)
                                        args.putInt("aQuotaNumber", mViewModel.mAQuotaCount.value ?: 0)
                                        args.putInt("bQuotaNumber", mViewModel.mBQuotaCount.value ?: 0)
                                        args.putInt("cOrdQuotaNumber", mViewModel.mCAndDQuotaCount.value ?: 0)
                                        args.putString("section_level", mSectionLevel)
                                        args.putBoolean("has_allocation_index", mViewModel.mHasAllocationIndex.value ?: false)
                                        it.arguments = args
                                        it.show(supportFragmentManager, "UnComputing Ranking Dialog")
                                    }
                                }
                            }
                            2 -> { //发布评价结果
                                // Unlike the ranking dialogs, a new publish dialog is made on
                                // every call.
                                mPublishResultDialog = PublishEvaluationResultDialog()
                                val args = Bundle()
                                args.putString("sectionName", mSectionName)
                                args.putString("enrollYear", mEnrollYear)
                                args.putString("className", mClassName)
                                args.putInt("classMateNumber", mViewModel.mClassMateCount.value ?: 0)
                                args.putInt("aQuotaNumber", mViewModel.mAQuotaCount.value ?: 0)
                                args.putInt("bQuotaNumber", mViewModel.mBQuotaCount.value ?: 0)
                                // c_index_num is sent here as cQuotaNumber, while the ranking
                                // dialogs receive it as cOrdQuotaNumber.
                                args.putInt("cQuotaNumber", mViewModel.mCAndDQuotaCount.value ?: 0)
                                args.putInt("dQuotaNumber", mViewModel.mDQuotaCount.value ?: 0)
                                args.putString("section_level", mSectionLevel)
                                // mIsGraduation is refreshed only by getTermYearBy, which runs for
                                // recommended teachers; otherwise it keeps its false default.
                                args.putBoolean("is_graduation", mIsGraduation)
                                args.putString("year_semester", mViewModel.mChooseSemester.value)
                                mPublishResultDialog?.arguments = args
                                mPublishResultDialog?.show(supportFragmentManager, "Publish Result_Dialog")
                            }
                            else -> {
                            }
                        }
                    }
                }, {
                    it.message?.let {
                        ToastUtils.showShortSafe(it)
                    }
                }, {
                    MUtils.endnet()
                }))
    }

    /**
     * 获取班级档案的开关状态
     */
    private fun getClassStufileStatus() {
        // Loads the class archive switch; is_review == 1 sets mArchivesStatus, and evaluation,
        // ranking and publishing clicks show the not-reviewed dialog while it is not true.
        if (mContext != null) MUtils.startnet(mContext)
        addSub(EvaluationResultListRespository.getClassStufileStatus(mClassId, mCurrentYear.toInt(), mCurrentSemester.toInt())
                .subscribe({
                    it?.apply {
                        if (responseStatus.resultcode != 0) {
                            ToastUtils.showShortSafe(responseStatus.msg)
                        } else {
                            mViewModel.mArchivesStatus.value = it.is_review == 1
                        }
                    }
                }, {
                    it.message?.let {
                        ToastUtils.showShortSafe(it)
                    }
                }, {
                    MUtils.endnet()
                    // On completion, recommended teachers check graduation before the list and
                    // everyone else goes straight to the list; for students this flag only ever
                    // comes from the intent extra.
                    if (mIsRecommendedTeacher) {
                        getTermYearBy()
                    } else {
                        getEvaluationResultList()
                    }
                }))
    }

    /**
     * 获取是否已毕业接口
     */
    private fun getTermYearBy() {
        // Records whether the class has graduated for the publish dialog; a nonzero result code
        // shows the message and leaves the flag unchanged.
        if (mContext != null) MUtils.startnet(mContext)
        addSub(EvaluationResultListRespository.getTermYear(mClassId)
                .subscribe({
                    it?.apply {
                        responseStatus?.apply {
                            if (resultcode == 0) {
                                mIsGraduation = it.if_graduation == 1
                            } else {
                                ToastUtils.showShortSafe(msg)
                            }
                        }
                    }
                }, {
                    it.message?.let {
                        ToastUtils.showShortSafe(it)
                    }
                }, {
                    MUtils.endnet()
                    // The list loads after the graduation check completes; an error stops the
                    // chain instead.
                    getEvaluationResultList()
                }))
    }

    /**
     * 测评结果列表
     */
    private fun getEvaluationResultList() {
        // Loads every row for the table type and, on completion, refreshes the title and grade
        // counts; the page is built with Int.MAX_VALUE as its first value and 0 as its second.
        if (mContext != null) MUtils.startnet(mContext)
        val page = Page(Int.MAX_VALUE, 0)
        // Teachers filter by the class id, others by their own user id as creator_id.
        val classIdCondition = if (mIsTeacher) ConditionBean("class_id", mClassId) else ConditionBean("creator_id", mUserId) //老师传班级ID 学生传学生的userId
        val yearCondition = ConditionBean("year", mCurrentYear) //学年
        val termIdCondition = ConditionBean("term_id", mCurrentSemester) //学期
        val typeCondition = ConditionBean("type", mEvaluationType.toString()) //类型
        val conditionList = mutableListOf(classIdCondition, yearCondition, termIdCondition, typeCondition)
        val orderDto = OrderDto()
        // Rows are ordered by total descending only for the result table once ranking is done or
        // results are published; every other case orders by full_name ascending, so a ranked
        // result table lists the highest total first while a teacher evaluation table stays
        // alphabetical.
        orderDto.field = if (mViewModel.mComputingRankingCompleted.value == true || mViewModel.mPostingResultsCompleted.value == true) {
            if (mEvaluationType == EvaluationListType.TABLE_EVALUATION_RESULT.type) {
                "total"
            } else {
                "full_name"
            }
        } else {
            "full_name"
        }
        orderDto.method = if (mViewModel.mComputingRankingCompleted.value == true || mViewModel.mPostingResultsCompleted.value == true) {
            if (mEvaluationType == EvaluationListType.TABLE_EVALUATION_RESULT.type) {
                "desc"
            } else {
                "asc"
            }
        } else {
            "asc"
        }
        val orderList = mutableListOf(orderDto)
        addSub(EvaluationResultListRespository.getEvaluationResultList(mIsTeacher, page, conditionList, orderList)
                .subscribe({
                    if (it == null) return@subscribe
                    it.responseStatus?.apply {
                        if (resultcode != 0) {
                            ToastUtils.showShortSafe(msg)
                            return@subscribe
                        }
                    } ?: return@subscribe
                    // Head-teacher status from the list response replaces the intent value and is
                    // what the ranking and publishing clicks check.
                    mIsHeadTeacher = it.is_class_teacher == 1
                    it.evaluation_result_list?.let { result ->
                        if (result.isNotEmpty()) { //列表不为空
                            mEmptyList = false
                            // A non-empty list shows the table and hides the empty state and its
                            // button.
                            tableLayout.visibility = View.VISIBLE
                            noDataLayout.visibility = View.GONE
                            mViewModel.mEvaluationNoDataButtonVisibility.value = View.GONE
                            // The head-teacher buttons are shown here only when the publish state
                            // is exactly false; a null state, as on the student path, leaves them
                            // unchanged.
                            if (EvaluationListType.TABLE_EVALUATION_RESULT.type == mEvaluationType && mViewModel.mPostingResultsCompleted.value == false) {
                                mViewModel.mComputingRankingButtonVisibility.value = View.VISIBLE
                                mViewModel.mPublishingResultsButtonVisibility.value = View.VISIBLE
                            }
                        } else {
                            mEmptyList = true
                            tableLayout.visibility = View.GONE
                            noDataLayout.visibility = View.VISIBLE
                            // The empty-state hint and button text depend on the type; types other
                            // than mutual and teacher reuse the teacher_evaluation string.
                            mViewModel.mEvaluationNoDataTextHint.value = if (mEvaluationType == EvaluationListType.TABLE_MUTUAL_EVALUATION.type) {
                                getString(R.string.no_mutual_evaluation_data_hint)
                            } else if (mEvaluationType == EvaluationListType.TABLE_TEACHER_EVALUATION.type) {
                                getString(R.string.no_teacher_evaluation_data_hint)
                            } else {
                                getString(R.string.teacher_evaluation)
                            }
                            mViewModel.mEvaluationNoDataButtonVisibility.value = View.VISIBLE
                            mViewModel.mEvaluationNoDataButtonText.value = if (mEvaluationType == EvaluationListType.TABLE_MUTUAL_EVALUATION.type) {
                                getString(R.string.mutual_evaluation)
                            } else if (mEvaluationType == EvaluationListType.TABLE_TEACHER_EVALUATION.type) {
                                getString(R.string.teacher_evaluation)
                            } else {
                                getString(R.string.teacher_evaluation)
                            }
                            if (EvaluationListType.TABLE_EVALUATION_RESULT.type == mEvaluationType) {
                                mViewModel.mComputingRankingButtonVisibility.value = View.GONE
                                mViewModel.mPublishingResultsButtonVisibility.value = View.GONE
                            }
                        }
                        // A null list in the response skips this block and leaves the previous
                        // rows on screen.
                        mEvaluationList.clear()
                        mEvaluationList.addAll(result)
                        mAdapter.notifyDataSetChanged()
                        // The guide is offered only to recommended teachers viewing a non-empty
                        // teacher evaluation table.
                        if (mIsTeacher && mIsRecommendedTeacher && mEvaluationType == EvaluationListType.TABLE_TEACHER_EVALUATION.type && mEvaluationList.size > 0) {
                            showGuide()
                        }
                    }
                }, {
                    it.message?.let {
                        ToastUtils.showShortSafe(it)
                    }
                }, {
                    MUtils.endnet()
                    // Runs on completion even when the response was rejected, so titles and counts
                    // follow whatever list is held.
                    initTitle()
                    statisticalRanking()
                }))
    }

    /**
     * 初始化标题
     */
    private fun initTitle() {
        // Title and button visibility are set with postValue, so they are applied on the main
        // thread after the setValue calls made while the list response was handled and replace
        // them; the mutual table, for example, hides the empty-state button the list handler just
        // showed.
        if (mEvaluationType == EvaluationListType.TABLE_SELF_EVALUATION.type) {
            mViewModel.mTitle.postValue(getString(R.string.self_evaluation))
            mViewModel.mEvaluationButtonVisibility.postValue(View.GONE)
            mViewModel.mComputingRankingButtonVisibility.postValue(View.GONE)
            mViewModel.mPublishingResultsButtonVisibility.postValue(View.GONE)
        } else if (mEvaluationType == EvaluationListType.TABLE_MUTUAL_EVALUATION.type) {
            mViewModel.mTitle.postValue(getString(R.string.mutual_evaluation))
            mViewModel.mEvaluationButtonVisibility.postValue(View.GONE)
            mViewModel.mEvaluationNoDataButtonVisibility.postValue(View.GONE)
            mViewModel.mComputingRankingButtonVisibility.postValue(View.GONE)
            mViewModel.mPublishingResultsButtonVisibility.postValue(View.GONE)
        } else if (mEvaluationType == EvaluationListType.TABLE_TEACHER_EVALUATION.type) {
            mViewModel.mTitle.postValue(getString(R.string.teacher_evaluation))
            mViewModel.mEvaluationButtonVisibility.postValue(if (!mEmptyList) View.VISIBLE else View.GONE)
            mViewModel.mEvaluationButtonText.postValue(getString(R.string.teacher_evaluation))
            mViewModel.mComputingRankingButtonVisibility.postValue(View.GONE)
            mViewModel.mPublishingResultsButtonVisibility.postValue(View.GONE)
        } else if (mEvaluationType == EvaluationListType.TABLE_EVALUATION_RESULT.type) {
            mViewModel.mTitle.postValue(getString(R.string.evaluation_results))
            mViewModel.mEvaluationButtonVisibility.postValue(View.GONE)
            // The result table keeps both head-teacher buttons unless results are published.
            mViewModel.mComputingRankingButtonVisibility.postValue(if (mViewModel.mPostingResultsCompleted.value == true) View.GONE else View.VISIBLE)
            mViewModel.mPublishingResultsButtonVisibility.postValue(if (mViewModel.mPostingResultsCompleted.value == true) View.GONE else View.VISIBLE)
        }
        // Runs on every list load, but the observers are registered on this lifecycle owner only
        // on the first load.
        if (!mDataObserved) {
            mDataObserved = true
            observeData()
        }
    }

    /**
     * Binds button texts, the publish button color and head-teacher button visibility to view
     * model fields; called once from initTitle, and each observer also receives the field's
     * current value when registered.
     */
    private fun observeData() {
        mViewModel.mEvaluationButtonText.observe(this, Observer {
            evaluationButton.text = it
        })
        mViewModel.mEvaluationNoDataButtonText.observe(this, Observer {
            evaluationButtonWithNoData.text = it
        })
        // Ranking done makes the publish button blue, otherwise gray; only the drawable changes,
        // and the click handler checks the same flag itself.
        mViewModel.mComputingRankingCompleted.observe(this, Observer {
            mContext?.apply {
                publishingResults.background = ContextCompat.getDrawable(this, if (it) R.drawable.bg_circle_radius_32_blue_solid else R.drawable.bg_circle_radius_32_gray_solid)
            }
        })
        // Publishing hides both head-teacher buttons, and clearing the flag shows them again.
        mViewModel.mPostingResultsCompleted.observe(this, Observer {
            mViewModel.mComputingRankingButtonVisibility.value = if (it) View.GONE else View.VISIBLE
            mViewModel.mPublishingResultsButtonVisibility.value = if (it) View.GONE else View.VISIBLE
        })
    }

    /**
     * 计算排名
     */
    private fun computingRanking() {
        // Asks the server to compute ranks for the current class and semester and replaces the
        // rows with the returned list; rankingSucceeded is a local captured by both callbacks, so
        // the completion callback knows whether the response passed the result-code check.
        if (mContext != null) MUtils.startnet(mContext)
        var rankingSucceeded = false
        addSub(EvaluationResultListRespository.getComputingRankingResultList(mClassId, mCurrentYear.toInt(), mCurrentSemester.toInt())
                .subscribe({
                    if (it == null) return@subscribe
                    it.responseStatus?.apply {
                        if (resultcode != 0) {
                            ToastUtils.showShortSafe(msg)
                            return@subscribe
                        }
                    } ?: return@subscribe
                    rankingSucceeded = true
                    // A null list in an accepted response keeps the old rows, yet ranking is still
                    // marked complete.
                    it.evaluation_result_list?.let { result ->
                        mEvaluationList.clear()
                        mEvaluationList.addAll(result)
                        mAdapter.notifyDataSetChanged()
                    }
                }, {
                    it.message?.let {
                        ToastUtils.showShortSafe(it)
                    }
                }, {
                    MUtils.endnet()
                    // Marked complete from onComplete only when the response carried a zero result
                    // code. The counts are then rebuilt from whatever list is held.
                    if (rankingSucceeded) mViewModel.mComputingRankingCompleted.value = true
                    statisticalRanking()
                }))
    }

    /**
     * 修改测评结果状态
     */
    private fun modifyEvaluationResultStatus() {
        // Blank class, year or term ends the call before any request, which also keeps empty text
        // away from toInt.
        if (mClassId.isBlank() || mCurrentYear.isBlank() || mCurrentSemester.isBlank()) return
        if (mContext != null) MUtils.startnet(mContext)
        addSub(EvaluationResultListRespository.modifyEvaluationResultStatus(mClassId, mCurrentYear.toInt(), mCurrentSemester.toInt())
                .subscribe({
                    if (it == null) return@subscribe
                    it.responseStatus?.apply {
                        if (resultcode != 0) {
                            ToastUtils.showShortSafe(msg)
                            return@subscribe
                        }
                    } ?: return@subscribe
                    // Setting published fires the observer that hides both head-teacher buttons;
                    // the list is not reloaded here.
                    mViewModel.mPostingResultsCompleted.value = true
                    ToastUtils.showShortSafe("评价结果已发布")
                }, {
                    it.message?.let {
                        ToastUtils.showShortSafe(it)
                    }
                }, {
                    MUtils.endnet()
                }))
    }

    /**
     * 老师的平均分和每项的分
     * @param userId 被测评人的ID
     */
    private fun getTeacherAverageScore(userId: Int?) {
        // A null user id sends no request; the response fills name and score lists indexed alike
        // plus the average, then the reused AverageScoreDialog is shown.
        userId?.apply {
            addSub(EvaluationNet.getTeacherAverageScore(this, mClassId, mCurrentYear.toInt(), mCurrentSemester.toInt())
                    .subscribe({ entity ->
                        if (mAverageScoreDialog == null) {
                            mAverageScoreDialog = AverageScoreDialog()
                        }
                        val args = Bundle()
                        entity.teacher_list?.let { teacherList ->
                            val teacherNameList = ArrayList<String>()
                            val scoreList = ArrayList<String>()
                            // For an empty teacher_list, 0..-1 is an empty range, so both lists
                            // stay empty but are still put in the arguments; with two teachers
                            // each list gets two entries in response order.
                            for (i in 0..(teacherList.size - 1)) {
                                teacherNameList.add(i, teacherList[i].full_name)
                                // Scores are passed as their string form.
                                scoreList.add(i, "${teacherList[i].score}")
                            }
                            args.putStringArrayList("teacher_list", teacherNameList) //具体到每一个老师的分
                            args.putStringArrayList("score_list", scoreList)
                        }
                        // The average is added whether or not a teacher list came back.
                        args.putDouble("average_score", entity.average_score) //平均分
                        mAverageScoreDialog?.arguments = args
                        mAverageScoreDialog?.show(supportFragmentManager, "Average Score")
                    }, {
                        it.message?.let {
                            ToastUtils.showShortSafe(it)
                        }
                    }, {
                        MUtils.endnet()
                    }))
        }
    }

    /**
     * 学生端的自评和互评首页列表入口
     */
    private fun studentEvaluationPostcard() {
        if (mExpiredEvaluationDeadline) {// 等于true的时候，已经超过了最终的评价截至时间
            showExpiredDeadlineDialog()
            return
        }
        val postcard = ARouter.getInstance().build("/qualitygrowth/activity/evaluation_detail_huping")
        // Mode 3 once results are published, 2 when the completed count equals the mutual task
        // count, else 1; with 5 tasks, 5 done gives 2 and 3 done gives 1.
        val scoreType = if (mViewModel.mPostingResultsCompleted.value == true) {//已经发布评价结果
            3
        } else if (mViewModel.mCompletedEvaluationCount.value == mViewModel.mMutualEvaluationTaskCount.value) {//如果当前位置的用户评价个数 等于 最大评价个数
            2
        } else {
            1
        }
        postcard.withInt("scoreType", scoreType)
        // The type sent is always mutual evaluation, whatever table is shown.
        postcard.withInt("type", EvaluationListType.TABLE_MUTUAL_EVALUATION.type)
        postcard.withInt("year",mCurrentYear.toInt())
        postcard.withInt("term_id",mCurrentSemester.toInt())
        postcard.withString("class_id",mClassId)
        postcard.withString("class_value", mCurrentYearSemester)
        // The first row's user id is sent only when every task is done.
        if (!mEvaluationList.isEmpty()) {
            if (mViewModel.mCompletedEvaluationCount.value == mViewModel.mMutualEvaluationTaskCount.value) {
                postcard.withString("user_id", "${mEvaluationList[0].user_id}")
            }
        }
        startPostcard(postcard)
    }

    /**
     * 老师端师评首页列表入口
     */
    private fun teacherEvaluationPostcard() {
        if (mExpiredEvaluationDeadline) {// 等于true的时候，已经超过了最终的评价截至时间
            showExpiredDeadlineDialog()
            return
        }
        val postcard = ARouter.getInstance().build("/qualitygrowth/activity/evaluation_detail_shiping")
        // Mode 3 once published, else 2 when the completed count equals the class size and 1
        // otherwise; for a class of 40, 40 done gives 2 and 39 done gives 1.
        val scoreType = if (mViewModel.mPostingResultsCompleted.value != true) {
            if (mViewModel.mCompletedEvaluationCount.value == mViewModel.mClassMateCount.value) 2 else 1
        } else 3
        postcard.withInt("type", EvaluationListType.TABLE_TEACHER_EVALUATION.type)
        postcard.withInt("scoreType", scoreType)
        postcard.withString("class_id",mClassId)
        postcard.withString("class_value", mCurrentYearSemester)
        postcard.withBoolean("is_teacher", mIsTeacher)
        postcard.withInt("year",mCurrentYear.toInt())
        postcard.withInt("term_id",mCurrentSemester.toInt())
        // Unlike the student entry, the first row's user id is sent whenever the list has rows.
        if (!mEvaluationList.isEmpty()) {
            postcard.withString("user_id", "${mEvaluationList[0].user_id}")
        }
        startPostcard(postcard)
    }

    /**
     * 学生端自评和互评 首页列表点击
     * @param position 点击的同学的列表位置
     */
    private fun studentOnItemClickPostcard(position: Int) {
        // Row clicks open in mode 3 once published or closed, otherwise 2; the class id and
        // teacher flag go through initPostCard.
        val scoreType = if (mViewModel.mPostingResultsCompleted.value == true || mExpiredEvaluationDeadline) 3 else 2
        val postcard = initPostCard("/qualitygrowth/activity/evaluation_detail_huping", scoreType, mEvaluationType, mClassId, mIsTeacher, "${mEvaluationList[position].user_id}")
        startPostcard(postcard)
    }

    /**
     * 老师端点击师评
     */
    private fun teacherOnItemClickPostcard(notSubmittedPositionList: List<Int>, position: Int) {
        // Opens the teacher evaluation detail for the tapped row; no_submit is true when that
        // position is in the adapter's not-submitted list.
        val postcard = ARouter.getInstance().build("/qualitygrowth/activity/evaluation_detail_shiping").withInt("type", mEvaluationType)
                .withInt("scoreType", if (mViewModel.mPostingResultsCompleted.value == true || mExpiredEvaluationDeadline) 3 else 2)
                .withString("class_id",mClassId)
                .withString("class_value", mCurrentYearSemester)
                .withBoolean("is_teacher", mIsTeacher)
                .withInt("year",mCurrentYear.toInt())
                .withInt("term_id",mCurrentSemester.toInt())
                .withString("user_id", "${mEvaluationList[position].user_id}")
                .withBoolean("no_submit", notSubmittedPositionList.contains(position))
        startPostcard(postcard)
    }

    /**
     * 监听点击
     */
    private fun observeClick() {
        // Each view id published on mClickId leads to one action; ids not listed are ignored.
        mViewModel.mClickId.observe(this, Observer {
            when (it) {
                R.id.backtrack -> {
                    onBackPressed()
                }
                R.id.evaluationButton, R.id.evaluationButtonWithNoData -> { //进行评价
                    // Every evaluation entry first requires the archive switch; otherwise the
                    // not-reviewed dialog shows.
                    if (mViewModel.mArchivesStatus.value == true) { //档案展示
                        when {
                            mIsTeacher -> {
                                // Teachers who are not recommended get no action here.
                                if (mIsRecommendedTeacher) {
                                    // Evaluation opens only after it has started and before it has
                                    // closed; otherwise one or both toasts explain why, with the
                                    // derived start date or the normalized deadline.
                                    if (mExpiredReviewDeadline && !mExpiredEvaluationDeadline) {
                                        teacherEvaluationPostcard()
                                    } else {
                                        //未到评价开始时间
                                        if (!mExpiredReviewDeadline) {
                                            ToastUtils.showShortSafe("未到评价时间，暂不可进行评价，评价开始时间为${mEvaluationStartTime}")
                                        }
                                        //已经达到评价结束时间
                                        if (mExpiredEvaluationDeadline) {
                                            ToastUtils.showShortSafe("已过评价时间，不可再进行评价，评价结束时间为${mEvaluationDeadlineTime}")
                                        }
                                    }
                                }
                            }
                            else -> {
                                if (mExpiredReviewDeadline && !mExpiredEvaluationDeadline) {
                                    studentEvaluationPostcard()
                                } else {
                                    //未到评价开始时间
                                    if (!mExpiredReviewDeadline) {
                                        ToastUtils.showShortSafe("未到评价时间，暂不可进行评价，评价开始时间为${mEvaluationStartTime}")
                                    }
                                    //已经达到评价结束时间
                                    if (mExpiredEvaluationDeadline) {
                                        ToastUtils.showShortSafe("已过评价时间，不可再进行评价，评价结束时间为${mEvaluationDeadlineTime}")
                                    }
                                }
                            }
                        }
                    } else { //档案不展示
                        showUnEvaluatedDialog()
                    }
                }
                // Ranking requires head teacher, then the archive switch, then fetches quotas with
                // type 1 before any dialog opens.
                R.id.computingRanking -> { //计算等第
                    if (mIsHeadTeacher) { //班主任才能点击
                        if (mViewModel.mArchivesStatus.value == true) { //档案展示
                            getEvaluationQuotaCount(1)
                        } else { //档案不展示
                            showUnEvaluatedDialog()
                        }
                    } else {
                        showUnHeadTeacherDialog()
                    }
                }
                R.id.publishingResults -> { //发布评价结果
                    if (mIsHeadTeacher) { //班主任才能点击
                        if (mViewModel.mArchivesStatus.value == true) { //档案展示
                            // Publishing also needs ranking to be complete; otherwise the
                            // rank-first dialog shows.
                            if (mViewModel.mComputingRankingCompleted.value == true) {
                                getEvaluationQuotaCount(2)
                            } else {
                                showUnPublishEvaluationResultDialog()
                            }
                        } else { //档案不展示
                            showUnEvaluatedDialog()
                        }
                    } else {
                        showUnHeadTeacherDialog()
                    }
                }
            }
        })
    }

    /**
     * 学期选择
     */
    override fun checkChange(position: Int, check: Boolean) {
        // Switching semester updates the label, closes the menu if open, takes year and term from
        // the chosen entry and reloads from the home data; identity fields from getOrgInfo are
        // kept.
        mChooseSemesterPosition = position
        mViewModel.mChooseSemester.value = if (mSemesterList.size > mChooseSemesterPosition) mSemesterList[mChooseSemesterPosition].constant_value else ""
        mChooseSemesterMenu.apply {
            if (isShown) {
                dimiss()
            }
        }
        // Year and term are stored as text here and parsed back with toInt by later requests.
        mCurrentYear = "${mSemesterList[position].year}"
        mCurrentSemester = "${mSemesterList[position].term}"
        mCurrentClassCommon = mSemesterList[position]
        mCurrentYearSemester = mSemesterList[position].constant_value
        if (mIsTeacher) {
            getEvaluationTeacherHomeData()
        } else {
            getEvaluationStudentHomeData()
        }
    }

    /**
     * 计算等第
     */
    override fun onComputingRanking() {
        // Callback from ComputingRankingDialog's listener; runs the server ranking.
        computingRanking()
    }

    /**
     * 统计排名
     */
    private fun statisticalRanking() {
        // Resets the four counters, then counts rows per grade. Level 800000 counts A+, A, A- and
        // B into the A, B, C and D counters respectively; other levels count A to D directly. Only
        // the listed upper or lower case forms count; other values and null grades are skipped. At
        // that level, grades A+, A, A, B give counts 1, 2, 0 and 1.
        mAQuota = 0
        mBQuota = 0
        mCQuota = 0
        mDQuota = 0
        if (mSectionLevel == "800000") {
            for (item in mEvaluationList) {
                item.evaluation?.let {
                    when (it) {
                        "A+", "a+" -> mAQuota++
                        "A-", "a-" -> mCQuota++
                        "A", "a" -> mBQuota++
                        "B", "b" -> mDQuota++
                    }
                }
            }
        } else {
            for (item in mEvaluationList) {
                item.evaluation?.let {
                    when (it) {
                        "A", "a" -> mAQuota++
                        "B", "b" -> mBQuota++
                        "C", "c" -> mCQuota++
                        "D", "d" -> mDQuota++
                    }
                }
            }
        }
    }

    /**
     * Handles a row tap, and nothing opens unless the archive switch is on; teachers are routed by
     * table type, while students get one detail route for self and mutual tables, subject to the
     * start and close flags.
     */
    override fun onItemClickListener(position: Int, notSubmittedPositionList: List<Int>) {
        // 如果当前已经展示了档案
        if (mViewModel.mArchivesStatus.value == true) {
            if (mIsTeacher) {
                // 该生尚未师评
                if (notSubmittedPositionList.contains(position)) {
                    // This check comes before the type switch, so a not-submitted row blocks every
                    // table type for teachers, not only teacher evaluation.
                    ToastUtils.showShortSafe("无法修改师评分数，请先对该生进行师评");
                    return;
                }
                when(mEvaluationType){
                    EvaluationListType.TABLE_SELF_EVALUATION.type->{// 如果是自评
                        // 展示自评的详情
                        val postCard = initPostCard("/qualitygrowth/activity/evaluation_detail_ziping", 3, EvaluationListType.TABLE_SELF_EVALUATION.type, null, mIsTeacher, "${mEvaluationList[position].user_id}")
                        startPostcard(postCard)
                    }
                    EvaluationListType.TABLE_MUTUAL_EVALUATION.type->{// 如果是老师的互评

                    }
                    EvaluationListType.TABLE_TEACHER_EVALUATION.type->{// 老师的师评
                        if (mExpiredReviewDeadline && !mExpiredEvaluationDeadline) {
                            teacherOnItemClickPostcard(notSubmittedPositionList, position)
                        } else {
                            //未到评价开始时间
                            if (!mExpiredReviewDeadline) {
                                ToastUtils.showShortSafe("未到评价时间，暂不可进行评价，评价开始时间为${mEvaluationStartTime}")
                            }
                            //已经达到评价结束时间
                            if (mExpiredEvaluationDeadline) {
                                ToastUtils.showShortSafe("已过评价时间，不可再进行评价，评价结束时间为${mEvaluationDeadlineTime}")
                            }
                        }
                    }
                    EvaluationListType.TABLE_EVALUATION_RESULT.type->{
                        // Result rows react only after ranking; a row whose modify_evaluation is D
                        // shows its remarks in a reminder dialog, whether published or not.
                        if (mViewModel.mComputingRankingCompleted.value == true) {
                            if (mViewModel.mPostingResultsCompleted.value == true) { //已发布
                                if (!StringUtils.isTrimEmpty(mEvaluationList[position].modify_evaluation) && mEvaluationList[position].modify_evaluation.equals("D")) { //修改状态为D
                                    // Remarks holding a backslash followed by n get real line
                                    // breaks there, so such a remark between two words shows on
                                    // two lines.
                                    val remark = if (StringUtils.isTrimEmpty(mEvaluationList[position].modify_remarks)) "" else "${mEvaluationList[position].modify_remarks?.replace("\\n", "\n")}"
                                    modifyRankingDialog = MyRemindDialog(this, object : OnMultiClickListener() {
                                        override fun onMultiClick(v: View) {
                                            // The listener closes the dialog held in the field,
                                            // which is the latest one built.
                                            if (modifyRankingDialog != null && modifyRankingDialog!!.isShowing) {
                                                modifyRankingDialog!!.dismiss()
                                            }
                                        }
                                    }, remark, "知道了", "", true)
                                    modifyRankingDialog?.show()
                                }

                            } else { //未发布
                                if (!StringUtils.isTrimEmpty(mEvaluationList[position].modify_evaluation) && mEvaluationList[position].modify_evaluation.equals("D")) { //修改状态为D
                                    val remark = if (StringUtils.isTrimEmpty(mEvaluationList[position].modify_remarks)) "" else "${mEvaluationList[position].modify_remarks?.replace("\\n", "\n")}"
                                    modifyRankingDialog = MyRemindDialog(this, object : OnMultiClickListener() {
                                        override fun onMultiClick(v: View) {
                                            if (modifyRankingDialog != null && modifyRankingDialog!!.isShowing) {
                                                modifyRankingDialog!!.dismiss()
                                            }
                                        }
                                    }, remark, "知道了", "", true)
                                    modifyRankingDialog?.show()
                                } else {
                                    // Before publishing, other rows open the modify-ranking screen
                                    // with the row's grade, result id (0 when missing), identity
                                    // and section level; year and term go as text on this route.
                                    ARouter.getInstance().build("/qualitygrowth/activity/modify_ranking_results").apply {
                                        withString("evaluation",mEvaluationList[position].evaluation)
                                        withInt("evaluation_result_id",mEvaluationList[position].evaluation_result_id ?: 0)
                                        withString("class_id",mClassId)
                                        mEvaluationList[position].user_id?.let {
                                            withString("user_id", it.toString())
                                        }
                                        withString("year",mCurrentYear)
                                        withString("term_id",mCurrentSemester)
                                        withString("user_name",mEvaluationList[position].full_name)
                                        withString("section_level",mSectionLevel)
                                        // startPostcard defaults to starting for a result, so a
                                        // RESULT_OK return from this screen reloads the list.
                                        startPostcard(this)
                                    }
                                }
                            }
                        }
                    }
                }
            } else {// 同学的自评或者互评，点击处理相同
                if (mExpiredReviewDeadline && !mExpiredEvaluationDeadline) {
                    // Students open a row only while evaluation is open.
                    studentOnItemClickPostcard(position)
                } else {
                    //未到评价开始时间
                    if (!mExpiredReviewDeadline) {
                        ToastUtils.showShortSafe("未到评价时间，暂不可进行评价，评价开始时间为${mEvaluationStartTime}")
                    }
                    //已经达到评价结束时间
                    if (mExpiredEvaluationDeadline) {
                        ToastUtils.showShortSafe("已过评价时间，不可再进行评价，评价结束时间为${mEvaluationDeadlineTime}")
                    }
                }
            }
        } else {
            showUnEvaluatedDialog()
        }
    }

    /**
     * 初始化跳转
     * @param routerPath 路由路径
     * @param scoreType 分数页面的类型
     * @param evaluationType 评价详情类型
     * @param classId 班级id
     * @param isTeacher 是否老师点击
     * @param userId 用户ID
     */
    private fun initPostCard(routerPath: String, scoreType: Int, evaluationType: Int, classId: String?,
                             isTeacher: Boolean?, userId: String?): Postcard {
        // Builds the shared detail postcard; a null classId, isTeacher or userId is left out of
        // the extras, and year and term come from the current semester.
        val postcard = ARouter.getInstance().build(routerPath)
        postcard.withInt("scoreType", scoreType)
        postcard.withInt("type", evaluationType)
        classId?.let {
            postcard.withString("class_id", classId)
        }
        postcard.withString("class_value", mCurrentYearSemester)
        postcard.withInt("year", mCurrentYear.toInt())
        postcard.withInt("term_id", mCurrentSemester.toInt())
        isTeacher?.let {
            postcard.withBoolean("is_teacher", isTeacher)
        }
        userId?.let {
            postcard.withString("user_id", userId)
        }
        return postcard
    }

    /**
     * 弹出档案未审核通过弹窗
     */
    private fun showUnEvaluatedDialog() {
        // Built once, so its role-based message and button text follow mIsTeacher at first show.
        if (mUnEvaluatedDialog == null) {
            mUnEvaluatedDialog = AlertDialog.Builder(this)
                    .setTitle("不能评价").setMessage(if (mIsTeacher) "学生档案尚未全部审核通过，不能进行师评操作，请先完成学生的档案审核。" else "同学档案尚未全部审核通过，不能进行互评操作，请等待班主任完成档案审核。")
                    .setPositiveButton(if (mIsTeacher) "去审核" else "知道了") { _, _ ->
                        if (mUnEvaluatedDialog != null && mUnEvaluatedDialog!!.isShowing) {
                            mUnEvaluatedDialog?.dismiss()
                        }
                    }
                    .create()
        }
        mUnEvaluatedDialog?.show()
        // Coloring happens after show because an AlertDialog's buttons exist only once the dialog
        // has been set up by show.
        mUnEvaluatedDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this, R.color.main_color))

    }

    /**
     * 超过最终评价的截至时间
     */
    private fun showExpiredDeadlineDialog() {
        // The deadline parsed as yyyy-MM-dd is rewritten as yyyy-M-d, then its first two dashes
        // become 年 and 月 and 日 is appended, so a month 03 and day 05 appear as 3月5日; an unparsable
        // deadline leaves the text empty.
        val date = DateUtil.parseDate(mViewModel.mDeadLine.value, "yyyy-MM-dd")
        var ddline = ""
        date?.let {
            val sdf = SimpleDateFormat("yyyy-M-d", Locale.CHINESE)
            ddline = sdf.format(date)
            ddline = ddline.replaceFirst("-", "年").replaceFirst("-", "月") + "日"
        }
        // The dialog is built once, and its message is set to the current deadline text on every
        // call.
        if (mExpiredDeadlineDialog == null) {
            mExpiredDeadlineDialog = AlertDialog.Builder(this)
                    .setTitle("截止时间已过").setMessage("自评互评师评截止时间已过，不能继续评价\n截止时间为$ddline")
                    .setPositiveButton("知道了") { _, _ ->
                        if (mUnEvaluatedDialog != null && mUnEvaluatedDialog!!.isShowing) {
                            mUnEvaluatedDialog?.dismiss()
                        }
                    }
                    .create()
        }
        mExpiredDeadlineDialog?.setMessage("自评互评师评截止时间已过，不能继续评价\n截止时间为$ddline")
        mExpiredDeadlineDialog?.show()
        mExpiredDeadlineDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this, R.color.main_color))
    }

    /**
     * 弹出一般老师不能师评的窗口
     */
    private fun showUnHeadTeacherDialog() {
        if (mUnHeadTeacherDialog == null) {
            // Shown when a non-head teacher taps ranking or publishing; built once and colored
            // after each show.
            mUnHeadTeacherDialog = AlertDialog.Builder(this)
                    .setTitle("提示").setMessage("老师您好，师评由班主任操作")
                    .setPositiveButton("知道了") { _, _ ->
                        if (mUnHeadTeacherDialog != null && mUnHeadTeacherDialog!!.isShowing) {
                            mUnHeadTeacherDialog?.dismiss()
                        }
                    }
                    .create()
        }
        mUnHeadTeacherDialog?.show()
        mUnHeadTeacherDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this, R.color.main_color))
    }

    /**
     * 弹出档案未评计算等第的窗口
     */
    private fun showUnPublishEvaluationResultDialog() {
        if (mUnPublishEvaluationResultDialog == null) {
            // Shown when publishing is tapped before ranking has completed.
            mUnPublishEvaluationResultDialog = AlertDialog.Builder(this)
                    .setTitle("提示").setMessage("请先计算等第结果，确定好所有学生等第结果之后再来发布评价结果")
                    .setPositiveButton("知道了") { _, _ ->
                        if (mUnPublishEvaluationResultDialog != null && mUnPublishEvaluationResultDialog!!.isShowing) {
                            mUnPublishEvaluationResultDialog?.dismiss()
                        }
                    }
                    .create()
        }
        mUnPublishEvaluationResultDialog?.show()
        mUnPublishEvaluationResultDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this, R.color.main_color))
    }

    /**
     * 发布评价结果完成
     */
    override fun onPublishEvaluationResultCompleted() {
        // Callback from the publish dialog; marks the results published on the server.
        modifyEvaluationResultStatus()
    }

    override fun onAverageScoreClickListener(position: Int) {
        // The position is checked against the list size before the row's user id is read.
        if (position < mEvaluationList.size) {
            getTeacherAverageScore(mEvaluationList[position].user_id)
        }
    }

    /**
     * 老师功能引导
     */
    private fun showGuide() {
        // The guide appears at most once per activity instance and only while the per-user
        // preference key is unset; the key is written only if don't-remind was toggled on before
        // the know-it button.
        if (mFirstEnter) {
            if (!SharedPreManager.getBoolean("student_evaluation_list_guide_" + MyApplication.getUserId_2(),false)) {
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                val noviceGuideList = mutableListOf<NoviceGuideEntity>()
                // The table header is the only focused view, with zero padding.
                noviceGuideList.add(NoviceGuideEntity(tableHead, 0f, false))
                NoviceGuide.Builder(this)
                    .focusView(noviceGuideList)
                    .setRadius(Int.MAX_VALUE.toFloat())
                    .setPadding(0,0,0,0)
                    .setRelyActivity(this)
                    .setLayout(R.layout.layout_teacher_evaluation_list_guide){noviceGuide, inflaterView ->
                        if (mIsHeadTeacher) {
                            // Head teachers and other teachers see different middle images.
                            inflaterView.findViewById<ImageView>(R.id.guide_midden_text).setImageResource(R.drawable.bg_teacher_evaluation_list_guide_midden_text)
                        } else {
                            inflaterView.findViewById<ImageView>(R.id.guide_midden_text).setImageResource(R.drawable.bg_teacher_evaluation_list_guide_midden_text_two)
                        }
                        inflaterView.findViewById<View>(R.id.remind_next_time).setOnClickListener {
                            mDontRemindNextTime = !mDontRemindNextTime
                            if (mDontRemindNextTime) {
                                inflaterView.findViewById<ImageView>(R.id.remind_next_time).setImageResource(R.drawable.icon_dont_remind_me_next_time_selected)
                            } else {
                                inflaterView.findViewById<ImageView>(R.id.remind_next_time).setImageResource(R.drawable.icon_dont_remind_me_next_time_unselected)
                            }
                        }
                        inflaterView.findViewById<View>(R.id.teacher_evaluation_guide_know_it).setOnClickListener {
                            if (mDontRemindNextTime) {
                                SharedPreManager.putBoolean("student_evaluation_list_guide_" + MyApplication.getUserId_2(), true)
                            }
                            noviceGuide.dismiss()
                        }
                    }
                    .build()
                    .show()
                // Cleared only after the guide is built, so when the preference is already set
                // mFirstEnter stays true.
                mFirstEnter = false
            }

        }
    }


    private fun startPostcard(postcard: Postcard, forResult: Boolean = true) {
        // completion resolves the route path to its destination class; an explicit Intent built
        // from it lets this activity start the screen with startActivityForResult and receive its
        // result.
        LogisticsCenter.completion(postcard)
        val intent = Intent(this, postcard.destination)
        intent.putExtras(postcard.getExtras())
        if (forResult) {
            // Every detail screen is started with request code 2020 unless forResult is false.
            // onActivityResult reloads on that code.
            startActivityForResult(intent, 2020)
        } else {
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A RESULT_OK return from a detail screen reloads everything through getOrgInfo; any other
        // result or request code is ignored here.
        if (Activity.RESULT_OK == resultCode && requestCode == 2020) {
            getOrgInfo()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Posts the currently chosen semester entry on RxBus before finishing, so
        // ChooseSemesterEvent subscribers receive the choice made here.
        RxBus.get().post(ChooseSemesterEvent(mCurrentClassCommon))
        super.onBackPressed()
    }

}

/*
 * Shows a teacher the self, mutual and teacher evaluation progress and the result status of one
 * class for a chosen school term, and routes the teacher to the evaluation list screen. On create
 * it reads the class id, fetches the term list, and selects the first term. It then loads the
 * evaluation info, renders it in fillData, and loads the student archive status. Choosing a term
 * in the popup or through an RxBus ChooseSemesterEvent updates currentYear and currentTerm and
 * reloads the same chain. The click handler reads state that fillData sets: the role flags, the
 * deadline flag and the publish flag. From these it opens the list screen or explains by dialog or
 * toast why it won't.
 */
package com.velrono.module.qualitygrowth.evaluation;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.component.BarPercentView;
import com.velrono.module.basic.component.SelectCheckCommonWindow;
import com.velrono.module.basic.old.BakDateUtil;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.ClassCommon;
import com.velrono.module.basic.old.Constants;
import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.GradeInfoAdapter;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.UiUtil;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.common.EvaluationUtil;
import com.velrono.module.qualitygrowth.evaluation.entity.EvaluationListType;
import com.velrono.module.qualitygrowth.evaluation.entity.EvaluationResults;
import com.velrono.module.qualitygrowth.evaluation.entity.SelfPeerEvaluationInfo;
import com.velrono.module.qualitygrowth.evaluation.entity.StufileStatusInfo;
import com.velrono.module.qualitygrowth.evaluation.network.EvaluationNet;
import com.velrono.module.qualitygrowth.evaluation.view.RecommendedTeachersDialog;
import com.velrono.module.qualitygrowth.event.ChooseSemesterEvent;
import com.velrono.module.qualitygrowth.home.constant.ConstValue;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.TeacherEvaTabAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.TableItem;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.ChartNet;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 老师评价页面
 *
 */
public class TeacherEvaluationActivity extends OldBaseActivity implements GradeInfoAdapter.OnCommonSelectListener {
    @BindView(R.id.view_recommended_count)
    TextView mViewRecommendedCount;
    @BindView(R.id.top_bar_title)
    TextView top_bar_title;
    @BindView(R.id.top_bar_left_icon)
    ImageView top_bar_left_icon;

    @BindView(R.id.txt_teacher_valuation)
    TextView txt_teacher_valuation;

    @BindView(R.id.txt_check_self)
    TextView txt_check_self;
    @BindView(R.id.txt_check_mutual)
    TextView txt_check_mutual;
    @BindView(R.id.txt_check_master)
    TextView txt_check_master;
    @BindView(R.id.rela_select)
    RelativeLayout rela_select;
    @BindView(R.id.txt_section)
    TextView txt_section;
    @BindView(R.id.txt_huping)
    TextView txt_huping;
    @BindView(R.id.txt_shiping)
    TextView txt_shiping;
    @BindView(R.id.progress_ziping)
    BarPercentView progress_ziping;
    @BindView(R.id.progress_huping)
    BarPercentView progress_huping;
    @BindView(R.id.progress_shiping)
    BarPercentView progress_shiping;
    @BindView(R.id.linear_ziping_out)
    LinearLayout linear_ziping_out;
    @BindView(R.id.linear_huping_out)
    LinearLayout linear_huping_out;
    @BindView(R.id.linear_shiping_out)
    LinearLayout linear_shiping_out;
    @BindView(R.id.linear_evaluation_result)
    LinearLayout linear_evaluation_result;
    @BindView(R.id.txt_ziping)
    TextView txt_ziping;
    @BindView(R.id.recycler_self_peer)
    RecyclerView recycler_self_peer;
    /**
     * Rebuilt on every fillData call around mlist, so the table always reflects the latest
     * response.
     */
    private TeacherEvaTabAdapter teacherEvaTabAdapter;
    private SelectCheckCommonWindow popupWindow;//学年学期弹出
    /**
     * Term choices from the term-year response, with the first one checked. The same list backs
     * the popup, is synced by both selection paths, and is passed to the list screen.
     */
    private final ArrayList<ClassCommon> sections = new ArrayList<>();
    private UserInfo userInfo;
    /**
     * Latest server response for the selected term. It stays null until the first load succeeds,
     * and the click handlers and toEvaluationList check for that.
     */
    private SelfPeerEvaluationInfo currentInfo;
    /**
     * Year and term id sent with every request. The term-year response sets them first, then the
     * popup or the RxBus event changes them.
     */
    private int currentYear;
    private int currentTerm;
    private String class_id;
    /**
     * Rows for the statistics table: one header row from setBottomTableHead followed by one data
     * row built in fillData.
     */
    private final List<TableItem> mlist = new ArrayList<TableItem>();
    private final List<TableItem> resultList = new ArrayList<TableItem>();
    /**
     * True when the response's is_edit is 0. Read by the publish button to choose between opening
     * results and showing the deadline dialog.
     */
    private boolean mExpiredReviewDeadline;
    /**
     * Built lazily and reused by both branches that report results not yet published, so only one
     * instance ever exists.
     */
    private AlertDialog mUnpublishedResultsDialog;
    private RecommendedTeachersDialog mRecommendedTeachersDialog;
    /**
     * Built on first use. Its message is reset before each show because the deadline depends on
     * the selected term.
     */
    private AlertDialog mForbidPublishResultDialog;
    /**
     * Archive review status loaded after each evaluation info load. It stays null until that
     * request succeeds, and toEvaluationList treats null as not reviewed.
     */
    private StufileStatusInfo stufileStatusInfo;
    //当前是否为参评班的班主任
    private boolean is_class_teacher;
    //当前老师是否为推荐老师
    private boolean isRecommendedTeacher;
    /**
     * Local flag from shared preferences, unlike is_class_teacher, which comes from the server
     * response. It gates the recommended-count button, the self and mutual buttons, and the
     * publish path.
     */
    private boolean isHeadTeacher;
    /**
     * Intent extra, false when absent. It picks which label the recommended-count button shows for
     * the current term.
     */
    private boolean mPassedRecommendTeacherTime;
    /**
     * True when evaluation_result.status is 1. The publish button checks it first, so published
     * results always open the result list.
     */
    private boolean mResultPublished;
    /**
     * True only when all three submission counts equal the class size exactly. A count above the
     * class size leaves it false.
     */
    private boolean isAllEvaluation;
    @BindView(R.id.txt_fabujieguo)
    TextView txt_fabujieguo;            //查看结果/计算结果
    @BindView(R.id.txt_result_status)
    TextView txt_result_status;              //发布状态
    @BindView(R.id.txt_table_title)
    TextView txt_table_title;
    @BindView(R.id.result_operating_layout)
    LinearLayout mResultOperatingLayout;

    /**
     * Unregisters from RxBus to pair with the register call at the end of onCreate, so refreshInfo
     * no longer fires after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Appends the header row to mlist. fillData clears mlist before calling this, so the table
     * keeps a single header.
     */
    private void setBottomTableHead() {
        TableItem topTableitem = new TableItem();
        String sectionId = EvaluationUtil.getUserSectionId();
        topTableitem.columnType = ConstValue.TEACHER_EVALUATION_INDEX;
        topTableitem.oneText = getString(R.string.banjixueshengshu);
        // Section id 800000 gets literal column labels; every other section id uses the string
        // resources.
        if ("800000".equals(sectionId)) {
            topTableitem.twoText = "A+指标人数";
            topTableitem.threeText = "A指标人数";
            topTableitem.fourText = "A-+B指标人数";
        } else {
            topTableitem.twoText = getString(R.string.Azhibiaorenshu);
            topTableitem.threeText = getString(R.string.Bzhibiaorenshu);
            topTableitem.fourText = getString(R.string.CDzhibiaorenshu);
        }
        mlist.add(topTableitem);
    }


    /**
     * Stores the archive status for the current class and term. Errors are only logged and leave
     * the previous value in place. Completion ends the progress indicator started by the term or
     * info load.
     */
    private void getClassStufileStatus() {
        addSub(EvaluationNet.getClassStufileStatus(class_id, currentYear, currentTerm)
                .subscribe(info -> stufileStatusInfo = info
                        , (e) -> Log.d(this.getClass().getSimpleName(), e.getMessage())
                        , () -> MUtils.endnet()));
    }

    /**
     * Starts the progress indicator, then fetches the term list. On success it builds the term
     * choices and triggers the first evaluation info load with the same indicator still running. A
     * non-zero result code only shows the server message, and no info is loaded.
     */
    private void initTermSelectLayout() {
        MUtils.startnet(this);
        subscribeNet(ChartNet.getTermYear(class_id), classinfo -> {
            if (classinfo.getResponseStatus().getResultcode() == 0) {
                // The response's own year and term become the initial selection, not the first
                // list entry, although the first entry is the one shown and checked.
                currentYear = classinfo.getYear();
                currentTerm = classinfo.getTerm_id();
                for (int i = 0; i < classinfo.getTermFileList().size(); i++) {
                    int year = classinfo.getTermFileList().get(i).getYear();
                    int term_id = classinfo.getTermFileList().get(i).getTerm_id();
                    // The label is the year plus the last two digits of the next year, so year
                    // 2023 gives "2023-24".
                    String title = year + "-" + String.valueOf(year + 1).substring(2);
                    // Term id 101000 gets the first-term suffix; any other id gets the second-term
                    // suffix.
                    String content = title + (101000 == term_id ? "学年上学期" : "学年下学期");
                    ClassCommon classCommon = new ClassCommon();
                    classCommon.year = year;
                    classCommon.term = term_id;
                    classCommon.constant_value = content;
                    if (i == 0) {
                        txt_section.setText(content);
                    }
                    classCommon.ischecked = i == 0;
                    sections.add(classCommon);
                }
                // Passes false because initTermSelectLayout already started the progress
                // indicator.
                getTeacherEvaluationInfo(false);
            } else {
                ToastUtils.showShortSafe(classinfo.getResponseStatus().getMsg());
            }
        });
    }

    /**
     * Reloads with a visible indicator when the user returns from another screen, for example
     * after submitting evaluations in the list screen, so counts and status are current.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getTeacherEvaluationInfo(true);
    }

    /**
     * Loads the info for class_id, currentYear and currentTerm. On success it stores the response,
     * renders it, then chains the archive status request. Errors log and end the indicator.
     * Callers that already show an indicator pass false.
     */
    private void getTeacherEvaluationInfo(boolean isShowProgress) {
        if (isShowProgress) {
            MUtils.startnet(mContext);
        }
        addSub(EvaluationNet.getTeacherEvaluation(class_id, currentYear, currentTerm)
                .subscribe(info -> {
                    // currentInfo must be set before fillData, which reads it, and before any
                    // later click handler runs.
                    this.currentInfo = info;
                    fillData();
                    // Runs after fillData, so stufileStatusInfo can lag one request behind what is
                    // on screen. A quick tap can pass false for archivesVerifyCompleted.
                    getClassStufileStatus();
                }, (e) -> {
                    Log.d("", e.toString());
                    MUtils.endnet();
                }, () -> MUtils.endnet()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getIntColor(R.color.main_color));
        setContentView(R.layout.activity_teacher_evaluation);
        ButterKnife.bind(this);
        // Read before anything is rendered, because fillData and selectCommon both use it to pick
        // the recommended-count label.
        mPassedRecommendTeacherTime = getIntent().getBooleanExtra("passed_recommend_teacher_time", false);
        isHeadTeacher = SharedPreManager.getBoolean("head_teacher", false);
        top_bar_title.setText("评价与结果");
        recycler_self_peer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rela_select.setOnClickListener(mClickListener);
        top_bar_left_icon.setOnClickListener(mClickListener);
        txt_fabujieguo.setOnClickListener(mClickListener);
        txt_check_self.setOnClickListener(mClickListener);
        txt_check_mutual.setOnClickListener(mClickListener);
        txt_check_master.setOnClickListener(mClickListener);
        mViewRecommendedCount.setOnClickListener(mClickListener);
        // class_id must be set before initTermSelectLayout, because every request in the chain
        // sends it. It is empty when nothing is stored.
        class_id = SharedPreManager.getString("current_class_id", "");
        initTermSelectLayout();
        // Registered last so refreshInfo cannot run before the views are bound and the term list
        // request is sent.
        RxBus.get().register(this);
    }

    /**
     * Renders currentInfo into the role-dependent buttons, the statistics table, three progress
     * bars and the result status block. It also sets the flags the click handler reads. It returns
     * early and leaves the previous screen untouched when there is no response or no
     * evaluation_result.
     */
    private void fillData() {
        if (currentInfo == null || currentInfo.evaluation_result == null) {
            return;
        }
        EvaluationResults evaluation_result = currentInfo.evaluation_result;
        if (evaluation_result == null) {
            return;
        }
        // A recommended teacher may do teacher evaluations. The recommended-count button is shown
        // only when the prefs head-teacher flag is also set.
        isRecommendedTeacher = (1 == currentInfo.is_teacher_comment);
        if (isRecommendedTeacher) {
            mViewRecommendedCount.setVisibility(isHeadTeacher ? View.VISIBLE : View.GONE);
            mViewRecommendedCount.setText(getString(mPassedRecommendTeacherTime ?
                    R.string.view_teachers_recommendation_results :
                    R.string.view_the_current_number_of_teacher_recommendations));
            txt_teacher_valuation.setText("我的师评");
            txt_check_master.setText("师评");
            txt_check_master.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            txt_check_master.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_40_blue_solid));
        } else {
            mViewRecommendedCount.setVisibility(View.GONE);
            txt_teacher_valuation.setText("老师师评");
            txt_check_master.setText("查看");
            txt_check_master.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            txt_check_master.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_evaluation_check));
        }
        int class_student_number = evaluation_result.class_student_number;                   // 学生本班人数
        // Any is_edit value other than 0 counts as still editable.
        mExpiredReviewDeadline = (currentInfo.is_edit == 0);
        mlist.clear();
        //添加标题
        setBottomTableHead();
        // Stored for toEvaluationList, which sends this server flag as the isHeadTeacher extra
        // instead of the prefs flag.
        is_class_teacher = (1 == currentInfo.is_class_teacher);
        TableItem topTableitem = new TableItem();
        topTableitem.columnType = ConstValue.TEACHER_EVALUATION_DATA;
        topTableitem.oneText = class_student_number + "";
        // A missing A or B count shows "-" instead of a number.
        topTableitem.twoText=TextUtils.isEmpty(evaluation_result.a_index_num)?"-":evaluation_result.a_index_num;
        topTableitem.threeText=TextUtils.isEmpty(evaluation_result.b_index_num)?"-":evaluation_result.b_index_num;

        //C、D指标都有数据时，用班级总人数减去A、B指标人数得出来
        if (TextUtils.isEmpty(evaluation_result.c_index_num) || TextUtils.isEmpty(evaluation_result.d_index_num)) {
            topTableitem.fourText = "-";
        } else {
            // The last column is derived rather than read. With 40 students, A "12" and B "18", it
            // shows "10". An empty A or B counts as 0 here, while the column is "-" whenever C or
            // D is empty.
            int aNum =(TextUtils.isEmpty(evaluation_result.a_index_num)?0:Integer.parseInt(evaluation_result.a_index_num));                                  //A指标人数
            int bNum =(TextUtils.isEmpty(evaluation_result.b_index_num)?0:Integer.parseInt(evaluation_result.b_index_num));
            topTableitem.fourText = "" + (class_student_number - aNum - bNum);//其它指标人数
        }
        mlist.add(topTableitem);
        // A new adapter is set on every render instead of notifying the old one, which also drops
        // any scroll position.
        teacherEvaTabAdapter = new TeacherEvaTabAdapter(mlist);
        recycler_self_peer.setAdapter(teacherEvaTabAdapter);
        int own_total = evaluation_result.own_total;                            //自评（提交）总数
        int mutual_total = evaluation_result.mutual_total;                      //互评（提交）总数
        int teacher_total = evaluation_result.teacher_total;
        // Each bar uses the class size as its maximum and the submitted count as its value. The
        // color turns to the main color only once the count reaches or passes the class size. For
        // example, 38 of 40 stays red and 40 of 40 turns the main color.
        progress_ziping.setMAX(class_student_number);
        progress_ziping.setPercentage(own_total);
        if (own_total >= class_student_number) {
            progress_ziping.setProgressColor(getIntColor(R.color.main_color));
            txt_ziping.setTextColor(getIntColor(R.color.main_color));
            linear_ziping_out.setBackgroundResource(R.drawable.bg_white_radius_16);
        } else {
            progress_ziping.setProgressColor(getIntColor(R.color.progress_red));
            txt_ziping.setTextColor(getIntColor(R.color.progress_red));
            linear_ziping_out.setBackgroundResource(R.drawable.bg_peer);
        }
        progress_huping.setMAX(class_student_number);
        progress_huping.setPercentage(mutual_total);
        if (mutual_total >= class_student_number) {
            progress_huping.setProgressColor(getIntColor(R.color.main_color));
            txt_huping.setTextColor(getIntColor(R.color.main_color));
            linear_huping_out.setBackgroundResource(R.drawable.bg_white_radius_16);
        } else {
            progress_huping.setProgressColor(getIntColor(R.color.progress_red));
            txt_huping.setTextColor(getIntColor(R.color.progress_red));
            linear_huping_out.setBackgroundResource(R.drawable.bg_peer);
        }
        progress_shiping.setMAX(class_student_number);
        progress_shiping.setPercentage(teacher_total);
        if (teacher_total >= class_student_number) {
            progress_shiping.setProgressColor(getIntColor(R.color.main_color));
            txt_shiping.setTextColor(getIntColor(R.color.main_color));
            linear_shiping_out.setBackgroundResource(R.drawable.bg_white_radius_16);
        } else {
            progress_shiping.setProgressColor(getIntColor(R.color.progress_red));
            txt_shiping.setTextColor(getIntColor(R.color.progress_red));
            linear_shiping_out.setBackgroundResource(R.drawable.bg_peer);
        }

        // The publish status decides the final state of the three evaluate buttons and the action
        // button. The labels set earlier for recommended teachers may be overwritten below.
        final int evaluationResultStatus = evaluation_result.status;
        mResultPublished = (1 == evaluationResultStatus);
        //结果已发布
        if (evaluationResultStatus == 1) {
            // When results are published, a recommended teacher's evaluate button becomes a plain
            // view button regardless of the deadline. The self and mutual buttons stay visible
            // only for head teachers. Teachers who are not recommended lose all three.
            if (isRecommendedTeacher) {
                txt_check_master.setVisibility(View.VISIBLE);
                txt_check_master.setText("查看");
                txt_check_master.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                txt_check_master.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_evaluation_check));
                if (isHeadTeacher) {
                    txt_check_self.setVisibility(View.VISIBLE);
                    txt_check_mutual.setVisibility(View.VISIBLE);
                } else {
                    txt_check_self.setVisibility(View.GONE);
                    txt_check_mutual.setVisibility(View.GONE);
                }
            } else {
                txt_check_master.setVisibility(View.GONE);
                txt_check_self.setVisibility(View.GONE);
                txt_check_mutual.setVisibility(View.GONE);
            }
            linear_evaluation_result.setBackgroundResource(R.drawable.bg_white_radius_16);
            txt_result_status.setTextColor(getIntColor(R.color.main_color));
            txt_result_status.setText("(已发布)");
            txt_fabujieguo.setText("查看结果");
            txt_fabujieguo.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            txt_fabujieguo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_evaluation_check));
        } else {
            // Before publishing, a recommended teacher's button shows the view style once the
            // deadline has passed and the evaluate style while editing is open. Only a head
            // teacher gets the compute-and-publish action; everyone else gets the view label.
            if (isRecommendedTeacher) {
                txt_check_master.setVisibility(View.VISIBLE);
                if (mExpiredReviewDeadline) {
                    txt_check_master.setText("查看");
                    txt_check_master.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                    txt_check_master.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_evaluation_check));
                } else {
                    txt_check_master.setText("师评");
                    txt_check_master.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    txt_check_master.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_40_blue_solid));
                }
                if (isHeadTeacher) {
                    txt_check_self.setVisibility(View.VISIBLE);
                    txt_check_mutual.setVisibility(View.VISIBLE);
                    txt_fabujieguo.setText("计算和发布结果");
                    txt_fabujieguo.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    txt_fabujieguo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_40_blue_solid));
                } else {
                    txt_check_self.setVisibility(View.GONE);
                    txt_check_mutual.setVisibility(View.GONE);
                    txt_fabujieguo.setText("查看结果");
                    txt_fabujieguo.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                    txt_fabujieguo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_evaluation_check));
                }
            } else {
                txt_check_master.setVisibility(View.GONE);
                txt_check_self.setVisibility(View.GONE);
                txt_check_mutual.setVisibility(View.GONE);
                txt_fabujieguo.setText("查看结果");
                txt_fabujieguo.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                txt_fabujieguo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_evaluation_check));
            }
            linear_evaluation_result.setBackgroundResource(R.drawable.bg_peer);
            txt_result_status.setTextColor(getIntColor(R.color.progress_red));
            txt_result_status.setText("(未发布)");
        }
        linear_evaluation_result.setBackgroundResource(
                (evaluationResultStatus == 1 ? R.drawable.bg_white_radius_16 : R.drawable.bg_peer)
        );
        txt_ziping.setText(own_total + "/" + class_student_number);
        txt_huping.setText(mutual_total + "/" + class_student_number);
        txt_shiping.setText(teacher_total + "/" + class_student_number);
        // Exact equality, so a count above the class size leaves this false.
        isAllEvaluation = (
                own_total == class_student_number
                && mutual_total == class_student_number
                && teacher_total == class_student_number
        );
    }

    /**
     * Dispatches by view id. Each branch reads state that fillData or the term selection set, so
     * clicks before the first successful load mostly do nothing or show only messages.
     */
    View.OnClickListener mClickListener = view -> {
        int id = view.getId();
        if (id == R.id.rela_select) {
            showSelectGradleWindow(rela_select, 102);
        } else if (id == R.id.top_bar_left_icon) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (id == R.id.txt_fabujieguo) {
            // The checks run in order. Published results always open the result list. A
            // recommended head teacher opens it only after the deadline and otherwise sees the
            // deadline dialog. Everyone else gets the not-yet-published dialog.
            if (mResultPublished) {
                toEvaluationList(EvaluationListType.TABLE_EVALUATION_RESULT);
            } else if (isRecommendedTeacher) {
                if (isHeadTeacher) {
                    if (mExpiredReviewDeadline) {
                        toEvaluationList(EvaluationListType.TABLE_EVALUATION_RESULT);
                    } else {
                        // Reformats the server date as year, month and day without leading zeros,
                        // turning the first two hyphens into the year and month characters and
                        // appending the day character. An unparseable time leaves the deadline
                        // text empty.
                        Date date = DateUtil.parseDate(currentInfo.time, "yyyy-MM-dd");
                        String deadLine = "";
                        if (date != null) {
                            deadLine = new SimpleDateFormat("yyyy-M-d", Locale.CHINESE)
                                    .format(date)
                                    .replaceFirst("-", "年")
                                    .replaceFirst("-", "月")
                            + "日";
                        }
                        // The dialog is built on the first click only. Its message is set on
                        // every click, so it follows currentInfo.time after a term switch.
                        if (mForbidPublishResultDialog == null) {
                            mForbidPublishResultDialog = new AlertDialog.Builder(mContext)
                                    .setTitle("提示")
                                    .setPositiveButton("知道了", (dialog, which) -> {
                                        if (mForbidPublishResultDialog.isShowing()) {
                                            mForbidPublishResultDialog.dismiss();
                                        }
                                    })
                                    .create();
                        }
                        mForbidPublishResultDialog.setMessage(String.format(getString(R.string.the_review_deadline_has_not_yet_arrived), deadLine));
                        mForbidPublishResultDialog.show();
                        // The positive button is looked up after show(), because AlertDialog only
                        // builds its buttons when the dialog is first shown.
                        final Button button = mForbidPublishResultDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        button.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                    }
                } else {
                    // Same lazily built dialog as the branch below. Whichever path runs first
                    // creates it, and the other reuses it.
                    if (mUnpublishedResultsDialog == null) {
                        mUnpublishedResultsDialog = new AlertDialog.Builder(mContext)
                                .setTitle("提示")
                                .setMessage("班主任还未发布等第结果，请在班主任发布结果后查看。")
                                .setPositiveButton("知道了", (dialog, which) -> {
                                    if (mUnpublishedResultsDialog.isShowing()) {
                                        mUnpublishedResultsDialog.dismiss();
                                    }
                                })
                                .create();
                    }
                    mUnpublishedResultsDialog.show();
                    final Button button = mUnpublishedResultsDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    button.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                }
            } else {
                if (mUnpublishedResultsDialog == null) {
                    mUnpublishedResultsDialog = new AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("班主任还未发布等第结果，请在班主任发布结果后查看。")
                            .setPositiveButton("知道了", (dialog, which) -> {
                                if (mUnpublishedResultsDialog.isShowing()) {
                                    mUnpublishedResultsDialog.dismiss();
                                }
                            })
                            .create();
                }
                mUnpublishedResultsDialog.show();
                final Button button = mUnpublishedResultsDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                button.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            }
        } else if (id == R.id.txt_check_master) {
            // The same start and deadline checks guard the teacher, mutual and self buttons; only
            // the list type opened differs. If evaluation has started, is_edit 0 shows the end
            // time and any other value opens the list. If it has not started, a toast shows the
            // start time.
            if (currentInfo != null) {
                if (1 == currentInfo.is_start_edit) {
                    if (currentInfo.is_edit == 0) {
                        ToastUtils.showShortSafe("已过评价时间，不可再进行评价，评价结束时间为:" + ((StringUtils.isTrimEmpty(currentInfo.time)) ? "-" : BakDateUtil.modifyStrFormat(currentInfo.time, "yyyy-MM-dd")));
                    } else {
                        toEvaluationList(EvaluationListType.TABLE_TEACHER_EVALUATION);
                    }
                } else {
                    // The displayed start time is the day after start_time. A missing or
                    // unparseable start_time shows "-" instead.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
                    Date date = null;
                    try {
                        date = sdf.parse(currentInfo.start_time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar calendar = Calendar.getInstance();
                    if (date != null) {
                        calendar.setTime(date);
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                    }
                    ToastUtils.showShortSafe("未到评价时间，暂不可进行评价，评价开始时间为:" + (date == null ? "-" : sdf.format(calendar.getTime())));
                }
            }
        } else if (id == R.id.txt_check_mutual) {
            // Same start and deadline checks as the teacher button, opening the mutual evaluation
            // list.
            if (currentInfo != null) {
                if (1 == currentInfo.is_start_edit) {
                    if (currentInfo.is_edit == 0) {
                        ToastUtils.showShortSafe("已过评价时间，不可再进行评价，评价结束时间为:" + ((StringUtils.isTrimEmpty(currentInfo.time)) ? "-" : BakDateUtil.modifyStrFormat(currentInfo.time, "yyyy-MM-dd")));
                    } else {
                        toEvaluationList(EvaluationListType.TABLE_MUTUAL_EVALUATION);
                    }
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
                    Date date = null;
                    try {
                        date = sdf.parse(currentInfo.start_time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar calendar = Calendar.getInstance();
                    if (date != null) {
                        calendar.setTime(date);
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                    }
                    ToastUtils.showShortSafe("未到评价时间，暂不可进行评价，评价开始时间为:" + (date == null ? "-" : sdf.format(calendar.getTime())));
                }
            }
        } else if (id == R.id.txt_check_self) {
            // Same start and deadline checks as the teacher button, opening the self evaluation
            // list.
            if (currentInfo != null) {
                if (1 == currentInfo.is_start_edit) {
                    if (currentInfo.is_edit == 0) {
                        ToastUtils.showShortSafe("已过评价时间，不可再进行评价，评价结束时间为:" + ((StringUtils.isTrimEmpty(currentInfo.time)) ? "-" : BakDateUtil.modifyStrFormat(currentInfo.time, "yyyy-MM-dd")));
                    } else {
                        toEvaluationList(EvaluationListType.TABLE_SELF_EVALUATION);
                    }
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
                    Date date = null;
                    try {
                        date = sdf.parse(currentInfo.start_time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar calendar = Calendar.getInstance();
                    if (date != null) {
                        calendar.setTime(date);
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                    }
                    ToastUtils.showShortSafe("未到评价时间，暂不可进行评价，评价开始时间为:" + (date == null ? "-" : sdf.format(calendar.getTime())));
                }
            }
        } else if (id == R.id.view_recommended_count)  {
            // Passes false, so no indicator is started, although the request's completion still
            // calls endnet.
            getRecommendTeacherList(false);
        }
    };

    /**
     * Builds a new popup on every call, sized to the screen height minus the status bar, 125 dp of
     * fixed chrome and one pixel. Only request code 102 fills it with the term list. The selection
     * comes back through selectCommon.
     */
    public void showSelectGradleWindow(View relativeLayout, final int REQUEST) {
        if (relativeLayout != null) {
            int heighth = Constants.screenHeight - UiUtil.getStatusHeight(this) - UiUtil.dip2px(this, 64 + 36 + 25) - 1;
            popupWindow = new SelectCheckCommonWindow(this, heighth);
            if (REQUEST == 102) {
                popupWindow.refreshClassCommons(sections);
            }
            popupWindow.setOnDismissListener(() -> {
            });
            popupWindow.showPopupWindow(relativeLayout, REQUEST);
        }
    }

    /**
     * Called by the popup when a term is picked. It marks only the matching term as checked by
     * comparing labels, closes the popup, switches currentYear and currentTerm, updates the
     * recommended-count label, and reloads with an indicator.
     */
    @Override
    public void selectCommon(ClassCommon common, int position) {
        txt_section.setText(common.constant_value);
        for (ClassCommon m : sections) {
            m.ischecked = (m.constant_value.equals(common.constant_value));
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        //获取点击的学年学期
        currentYear = common.year;                               //年份
        currentTerm = common.term;                              //哪个学期
        // The app's cached current year and term decide whether the chosen term is the live one.
        String appCurrentYear = CacheConfig.getMemberName("app_current_year");
        String appCurrentTermId = CacheConfig.getMemberName("app_current_term_id");
        // Only for the live term does the label depend on mPassedRecommendTeacherTime. Any other
        // term always gets the results label, because its recommendation period is taken as over.
        if (appCurrentYear.equals(String.valueOf(currentYear))
                && appCurrentTermId.equals(String.valueOf(currentTerm))) {
            mViewRecommendedCount.setText(getString(mPassedRecommendTeacherTime ?
                            R.string.view_teachers_recommendation_results
                            : R.string.view_the_current_number_of_teacher_recommendations
            ));
        } else {
            mViewRecommendedCount.setText(getString(R.string.view_teachers_recommendation_results));
        }
        getTeacherEvaluationInfo(true);
    }


    /**
     * Receives a term choice posted on the main thread by another screen and applies it like
     * selectCommon. It does not change the recommended-count label. An event with an empty label
     * is ignored.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void refreshInfo(ChooseSemesterEvent event) {
        String constant_value = event.common.constant_value;
        if (StringUtils.isEmpty(constant_value)) {
            return;
        }
        if (sections != null && !sections.isEmpty()) {
            for (ClassCommon m : sections) {
                m.ischecked = (constant_value.equals(m.constant_value));
            }
        }
        txt_section.setText(constant_value);
        //获取点击的学年学期
        currentYear = event.common.year;                               //年份
        currentTerm = event.common.term;                              //哪个学期
        getTeacherEvaluationInfo(true);
    }

    /**
     * Opens the evaluation list through ARouter with the role flags, the list type, the archive
     * review flag and the full term list. It does nothing until an info response with
     * evaluation_result has loaded.
     */
    private void toEvaluationList(EvaluationListType type) {
        if (currentInfo == null) {
            return;
        }
        if (currentInfo.evaluation_result == null) {
            return;
        }
        // False both when the status has not loaded and when is_review is anything but 1.
        boolean isFileReviewed = stufileStatusInfo != null && stufileStatusInfo.is_review == 1;   //学生档案是否已审核

        startActivity(postcardToIntent(
                ARouter.getInstance()
                        .build("/qualitygrowth/activity/evaluation_list")
                        .withBoolean("isTeacher", true)               //是否是老师提交
                        .withBoolean("isHeadTeacher", is_class_teacher)             //是否是参评班级班主任
                        .withBoolean("isRecommendTeacher", isRecommendedTeacher)    //是否是推荐老师
                        .withInt("evaluationType", type.getType())
                        .withBoolean("archivesVerifyCompleted", isFileReviewed)     //档案是否审核
                        .withString("class_id", class_id)
                        .withString("year", String.valueOf(currentYear))            //年份
                        .withString("term_id", String.valueOf(currentTerm))         //哪一个学期
                        .withParcelableArrayList("semesterList", sections)          //学期列表
        ));
    }

    /**
     * Fetches the recommended teachers for the current class and term and shows them in a dialog
     * fragment that is reused across calls. A non-zero result code or an error shows a toast and
     * ends the indicator.
     */
    private void getRecommendTeacherList(boolean isShowProgress) {
        if (isShowProgress) {
            MUtils.startnet(mContext);
        }
        addSub(
                EvaluationNet.getRecommendTeacherList(-1, class_id, currentYear, currentTerm)
                        .subscribe(entity -> {
                            if (entity.getResponseStatus().resultcode == 0) {
                                if (mRecommendedTeachersDialog == null) {
                                    mRecommendedTeachersDialog = new RecommendedTeachersDialog();
                                }
                                // New arguments are built for every show, so the dialog always
                                // gets the latest deadline and teacher list.
                                Bundle bundle = new Bundle();
                                bundle.putString("dead_line", DateUtil.getDateString(entity.getEdit_endtime(), "yyyy-MM-dd"));
                                // Copies the response list into an ArrayList, because
                                // Bundle.putParcelableArrayList needs that type.
                                bundle.putParcelableArrayList("recommended_teachers", new ArrayList<>(entity.getTeacher_list()));
                                mRecommendedTeachersDialog.setArguments(bundle);
                                mRecommendedTeachersDialog.show(getSupportFragmentManager(), TeacherEvaluationActivity.this.getClass().getSimpleName());
                            } else {
                                ToastUtils.showShortSafe(entity.getResponseStatus().msg);
                                MUtils.endnet();
                            }
                        }, (e) -> {
                            ToastUtils.showShortSafe(e.getMessage());
                            MUtils.endnet();
                        }, () -> MUtils.endnet()
                )
        );
    }
}

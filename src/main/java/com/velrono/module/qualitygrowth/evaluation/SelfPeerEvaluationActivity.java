/*
 * Shows one student's self, peer and teacher evaluation home for a chosen school term, along with
 * a panel for recommending two teachers. Loading runs as a chain. onCreate resolves the class and
 * user ids, initTermSelectLayout fetches the term list, getRecommendTeacherList fetches the
 * recommendation state and deadline, and getEvaluationInfo fetches the scores. fillEvaluationData
 * then paints the screen, or on a first visit loadExampleData shows sample data behind a two-step
 * guide. Choosing a term through selectCommon or an RxBus ChooseSemesterEvent changes currentYear
 * and currentTerm and reruns the chain from getRecommendTeacherList. The evaluation and result
 * buttons read the fields this chain leaves behind, so they do nothing until currentInfo and
 * evaluationResult are set.
 */
package com.velrono.module.qualitygrowth.evaluation;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.component.BarPercentView;
import com.velrono.module.basic.component.SelectCheckCommonWindow;
import com.velrono.module.basic.old.BakDateUtil;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.ClassCommon;
import com.velrono.module.basic.old.Constants;
import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.GradeInfoAdapter;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.OrderDto;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.UiUtil;
import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.old.quality.Page;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.R2;
import com.velrono.module.qualitygrowth.common.EvaluationUtil;
import com.velrono.module.qualitygrowth.evaluation.adapter.RecommendTeacherAdapter;
import com.velrono.module.qualitygrowth.evaluation.entity.EvaluationListType;
import com.velrono.module.qualitygrowth.evaluation.entity.EvaluationResults;
import com.velrono.module.qualitygrowth.evaluation.entity.RecommendTeacherEntity;
import com.velrono.module.qualitygrowth.evaluation.entity.SelfPeerEvaluationInfo;
import com.velrono.module.qualitygrowth.evaluation.network.EvaluationNet;
import com.velrono.module.qualitygrowth.evaluation.view.RecommendTeacherInfoDialog;
import com.velrono.module.qualitygrowth.evaluation.view.RecommendedRulesDialog;
import com.velrono.module.qualitygrowth.event.ChooseSemesterEvent;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.SelfPeerAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.TableItem;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.ChartNet;
import com.velrono.module.resource.noviceguide.NoviceGuide;
import com.velrono.module.resource.noviceguide.NoviceGuideEntity;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.AutoSize;

/**
 * Term choices arrive through selectCommon from the OnCommonSelectListener interface. The activity
 * registers itself with RxBus in onCreate and unregisters in onDestroy, so refreshInfo receives
 * ChooseSemesterEvent only between those two calls.
 */
public class SelfPeerEvaluationActivity extends OldBaseActivity implements GradeInfoAdapter.OnCommonSelectListener {


    /**
     * Every view field is filled by ButterKnife.bind in onCreate, so none of them may be touched
     * before that call. The four text buttons and the term selector all share mClickListener.
     */
    @BindView(R2.id.top_bar_left_icon)
    ImageView top_bar_left_icon;
    @BindView(R2.id.top_bar_title)
    TextView top_bar_title;
    @BindView(R2.id.txt_ziping)
    TextView txt_ziping;
    @BindView(R2.id.txt_result)
    TextView txt_result;
    @BindView(R2.id.txt_huping)
    TextView txt_huping;
    @BindView(R2.id.txt_section)
    TextView txt_section;
    @BindView(R2.id.rela_select)
    RelativeLayout rela_select;
    @BindView(R2.id.progress_task)
    BarPercentView progress_task;
    @BindView(R2.id.txt_task_progress)
    TextView txt_task_progress;
    @BindView(R2.id.rela_loading)
    RelativeLayout rela_loading;
    @BindView(R2.id.recycler_self_peer)
    RecyclerView recycler_self_peer;
    @BindView(R2.id.rela_self)
    LinearLayout rela_self;
    @BindView(R2.id.rela_peer)
    LinearLayout rela_peer;
    @BindView(R2.id.split_view)
    View split_view;

    /**
     * Widgets of the teacher recommendation panel: the submit button, the rules icon, the status
     * line, the deadline text and the grid that holds the teachers in three columns.
     */
    @BindView(R2.id.submit_recommend_teacher)
    TextView mSubmit;
    @BindView(R2.id.recommended_rule)
    ImageView mRecommendedRule;
    @BindView(R2.id.can_recommend_teachers)
    TextView mCanRecommendTeachers;
    @BindView(R2.id.deadline)
    TextView mDeadLine;
    @BindView(R2.id.recommend_teacher_layout)
    LinearLayout mRecommendTeacherLayout;
    @BindView(R2.id.recommend_teacher_list)
    RecyclerView mRecommendTeacherList;
    /**
     * Built lazily the first time the self evaluation is opened after the edit window has closed,
     * then reused for later calls.
     */
    private AlertDialog mExpiredDeadlineDialog;

    /**
     * Recreated on every call to showSelectGradleWindow; selectCommon dismisses it once a term has
     * been picked.
     */
    private SelectCheckCommonWindow popupWindow;
    /**
     * Term entries built once in initTermSelectLayout. The popup and the result list screen both
     * receive this list, and its ischecked flags mark the term currently shown.
     */
    private final ArrayList<ClassCommon> sections = new ArrayList<>();
    /**
     * Built once by createNoSelfDialog and kept, so the name in its message is fixed when it is
     * first shown.
     */
    private MyRemindDialog notSelfDialog;

    /**
     * Numeric id of the evaluated user. getRecommendTeacherList, addUserRecommend and
     * modifyRecommendIsRead pass it through Integer.parseInt, so it must hold digits before any of
     * them runs.
     */
    private String user_id;
    private UserInfo userInfo;
    /**
     * Class of the evaluated user, resolved in onCreate and sent with the term, score, peer and
     * result-list requests.
     */
    private String class_id;

    private EvaluationResults evaluationResult;
    /**
     * Backing list for the score table, which holds one row. fillEvaluationData clears it before
     * it adds its row.
     */
    private final List<TableItem> mlist = new ArrayList<>();
    private SelfPeerAdapter selfPeerAdapter;
    /**
     * Mode passed to the self evaluation screen. fillEvaluationData sets 1 when the result status
     * is -1 and 2 otherwise. executeSelfEvaluation raises it to 3 when the shown term is not the
     * term the server reported as current, and it stays 3 until the next fillEvaluationData.
     */
    private int scoreType = 1;
    /**
     * Term currently shown. Every request and every navigation extra uses this pair, and
     * selectCommon and refreshInfo overwrite it.
     */
    private int currentYear;
    private int currentTerm;

    /**
     * Term the server reported as current when the page first loaded. executeSelfEvaluation
     * compares it with currentYear and currentTerm to detect a past term.
     */
    private int selectYear;
    private int selectTerm;

    /**
     * Latest response from getSelfEvaluation. The click handler and executeSelfEvaluation read its
     * is_start_edit, is_edit, start_time, time and stufile_status.
     */
    private SelfPeerEvaluationInfo currentInfo;
    private RecommendTeacherAdapter mRecommendTeacherAdapter;

    /**
     * Prefix of a CacheConfig key; the logged-in user's id is appended to it. A stored "1" means
     * the post-deadline results button has already been pressed, and fillEvaluationData then shows
     * that button as closed.
     */
    private static final String SUBMITED = "submited";
    /**
     * User ids chosen in the teacher grid, at most two. The submit button only sends them when
     * exactly two are chosen.
     */
    private final List<Integer> mSelectTeacherList = new ArrayList<>();
    private RecommendTeacherEntity mRecommendTeacherEntity;
    /**
     * Copy of the server teacher list that the selection click handler indexes by adapter
     * position.
     */
    private final List<RecommendTeacherEntity.TeacherListBean> mTeacherList = new ArrayList<>();

    /**
     * Both flags are set in getRecommendTeacherList from the server response. Together they pick
     * among the submitted, closed and open states of the submit button.
     */
    private boolean isSubmited;
    private boolean mDeadlineHasPassed = false;

    private RecommendedRulesDialog mRecommendedRulesDialog;
    private RecommendTeacherInfoDialog mRecommendTeacherInfoDialog;
    /**
     * Set to true after a successful submission, or toggled in the second guide step. When true,
     * closing the guide stores the guide-seen flag.
     */
    private boolean dontRemindNextTime = false;
    /**
     * Set by selectCommon. showGuide skips the guide and fills real data when this is true.
     */
    private boolean changeTerm = false;

    private AlertDialog mEvaluationResultHaveBeenReleasedDialog;
    /**
     * Sample teachers shown behind the first-visit guide. loadExampleData clears and refills it.
     */
    private final ArrayList<RecommendTeacherEntity.TeacherListBean> mExampleRecommendTeacherList = new ArrayList<>();
    /**
     * True until the first successful evaluation response. Only that response can route into
     * loadExampleData.
     */
    private boolean firstEnter = true;

    /**
     * Undoes the RxBus registration made at the end of onCreate, so refreshInfo stops receiving
     * events once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Fetches the terms of the class, fills sections, and sets both the current and the
     * server-current term pair from the response year and term_id. It then starts the
     * recommendation request without reopening the progress indicator opened here. It is called
     * once from onCreate and appends to sections without clearing it.
     */
    private void initTermSelectLayout() {
        MUtils.startnet(this);
        subscribeNet(ChartNet.getTermYear(class_id), info -> {
                    if (info.getResponseStatus().getResultcode() == 0) {
                        this.selectYear = info.getYear();
                        this.selectTerm = info.getTerm_id();
                        this.currentYear = info.getYear();
                        this.currentTerm = info.getTerm_id();
                        // Each entry is labelled from its year and term. A term of 101000 takes
                        // the first-semester suffix, and any other value takes the second-semester
                        // suffix.
                        for (int i = 0; i < info.getTermFileList().size(); i++) {
                            int year = info.getTermFileList().get(i).getYear();
                            int term = info.getTermFileList().get(i).getTerm_id();
                            // The label year spans two years. For year 2023,
                            // String.valueOf(2024).substring(2) gives "24", so the prefix is
                            // "2023-24".
                            String yearstr = year + "-" + String.valueOf(year + 1).substring(2);
                            String str = yearstr + (101000 == term ? "学年上学期" : "学年下学期");
                            ClassCommon classCommon = new ClassCommon();
                            classCommon.year = year;
                            classCommon.term = term;
                            classCommon.constant_value = str;
                            // The first entry in the list is shown in the selector and is the one
                            // marked checked.
                            if (i == 0) {
                                this.txt_section.setText(str);
                            }
                            classCommon.ischecked = (i == 0);
                            this.sections.add(classCommon);
                        }
                        // Passing false reuses the progress indicator already opened by
                        // MUtils.startnet above. The later completion callbacks close it.
                        getRecommendTeacherList(false);
                    } else {
                        ToastUtils.showShortSafe(info.getResponseStatus().getMsg());
                    }
                });
    }

    /**
     * Returning from an evaluation screen reloads the whole chain with a progress indicator, so
     * scores and recommendation state reflect what was done there.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getRecommendTeacherList(true);
    }

    /**
     * Loads the recommendation state for currentYear and currentTerm and records isSubmited and
     * mDeadlineHasPassed. It then calls getEvaluationInfo, whose response repaints the page with
     * these values. When createProgress is false, the caller is expected to have opened the
     * progress indicator.
     */
    private void getRecommendTeacherList(boolean createProgress) {
        if (createProgress) {
            MUtils.startnet(mContext);
        }
        addSub(EvaluationNet.getRecommendTeacherList(Integer.parseInt(user_id), class_id, currentYear, currentTerm)
                .subscribe(recommendTeacherEntity -> {
                    if (recommendTeacherEntity.getResponseStatus().resultcode == 0) {
                        // Kept so that fillEvaluationData can build the teacher grid and deadline
                        // text from it. isSubmited is true only when is_recommend equals 1.
                        mRecommendTeacherEntity = recommendTeacherEntity;

                        // 该学生是否已提交推荐
                        isSubmited = (1 == mRecommendTeacherEntity.getIs_recommend());


                        // Both dates are reduced to yyyy-MM-dd strings, so the comparison works by
                        // calendar day. A deadline on today's date does not count as passed; only
                        // a result of -1, meaning the deadline is before today, sets the flag.
                        String currentDateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis());  //当前时间
                        String deadlineDateStr = DateUtil.getDateString(mRecommendTeacherEntity.getEdit_endtime(), "yyyy-MM-dd");    // 截止日期

                        // 截止时间小于当前日期
                        mDeadlineHasPassed = (-1 == DateUtil.compare_date(deadlineDateStr, currentDateStr));
                    } else {
                        ToastUtils.showShortSafe(recommendTeacherEntity.getResponseStatus().msg);
                        MUtils.endnet();
                    }
                    // This runs after a failing result code as well, so scores still load with the
                    // previous recommendation state. An error in the request goes to the throwable
                    // branch instead and stops the chain.
                    getEvaluationInfo(false);
                }, throwable -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }, () -> {
                    MUtils.endnet();
                }));
    }

    /**
     * Binds views and routes every tap to mClickListener. It then resolves class_id and user_id
     * from the logged-in user and starts the term request before registering for RxBus events.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getIntColor(R.color.main_color));
        setContentView(R.layout.activity_self_peer_evaluation);
        ButterKnife.bind(this);

        top_bar_title.setText("自评互评师评");
        top_bar_left_icon.setOnClickListener(mClickListener);
        txt_ziping.setOnClickListener(mClickListener);
        txt_huping.setOnClickListener(mClickListener);
        txt_result.setOnClickListener(mClickListener);
        rela_select.setOnClickListener(mClickListener);
        mRecommendedRule.setOnClickListener(mClickListener);
        mSubmit.setOnClickListener(mClickListener);

        // The score table scrolls vertically. The teacher grid uses three columns;
        // fillEvaluationData and loadExampleData set that grid manager again.
        recycler_self_peer.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecommendTeacherList.setLayoutManager(new GridLayoutManager(this, 3));

        // With no logged-in user, class_id and user_id stay null.
        userInfo = MyApplication.getUserInfo();
        if (userInfo != null) {
            // User type 600003 takes the class from the user's own student record; 600005 takes it
            // from the current child. An exception here is only printed, which leaves class_id
            // null.
            try {
                String user_type = userInfo.getUser_type_id();
                if ("600003".equals(user_type)) {
                    class_id = userInfo.getStudent().getClass_info().getClass_id();
                } else if ("600005".equals(user_type)) {
                    class_id = MyApplication.getCurrentChild().getClass_id();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The same two user types pick user_id: the user's own id for 600003, or the current
            // child's id for 600005.
            String user_type_id = userInfo.getUser_type_id();
            if ("600003".equals(user_type_id)) {
                user_id = userInfo.getUser_id();
            } else if ("600005".equals(user_type_id)) {
                user_id = MyApplication.getCurrentChild().getUser_id();
            }

        }

        initTermSelectLayout();
        RxBus.get().register(this);
    }

    /**
     * Loads the scores for currentYear and currentTerm and hides the loading layer whether the
     * request succeeds or fails. On the first successful response it chooses between the sample
     * page with its guide and the real data. Later responses go straight to fillEvaluationData.
     */
    private void getEvaluationInfo(boolean createProgress) {
        if (createProgress) {
            MUtils.startnet(mContext);
        }

        addSub(EvaluationNet.getSelfEvaluation(class_id, currentYear, currentTerm, user_id)
                .subscribe(selfPeerEvaluationInfo -> {
                    currentInfo = selfPeerEvaluationInfo;
                    rela_loading.setVisibility(View.GONE);
                    MUtils.endnet();
                    if (currentInfo.responseStatus.getResultcode() == 0) {
                        // The guide-seen flag is stored per user id in SharedPreManager;
                        // addUserRecommend sets it, and so does closing the guide with the
                        // don't-remind option on. When the flag is unset, loadExampleData runs,
                        // and real data is filled only when the guide is closed.
                        if (firstEnter) {
                            // 引导未看过时先展示示例数据
                            if (!SharedPreManager.getBoolean("student_evaluation_home_guide_" + MyApplication.getUserId_2(), false)) {
                                loadExampleData();
                            } else {
                                fillEvaluationData();
                            }
                            firstEnter = false;
                        } else {
                            fillEvaluationData();
                        }
                    } else {
                        this.showToast("获取自评互评信息失败");
                    }
                }, error -> {
                    rela_loading.setVisibility(View.GONE);
                    Log.d(getClass().getSimpleName(), String.valueOf(error.getMessage()));
                    MUtils.endnet();
                }, () -> MUtils.endnet()));
    }

    /**
     * Paints the score row, the progress bar, the button states and the recommendation panel from
     * currentInfo and mRecommendTeacherEntity. It returns early when evaluation_result is null.
     * Any exception while painting is only printed, so the views painted before it remain.
     */
    private void fillEvaluationData() {
        evaluationResult = currentInfo.evaluation_result;
        if (evaluationResult == null) return;
        try {
            int status = evaluationResult.status;
            mlist.clear();
            TableItem peerBean = new TableItem();
            // Status -1 shows dashes in every score column and sets scoreType 1. Any other status
            // formats the five section scores and the total through EvaluationUtil and sets
            // scoreType 2.
            if (status == -1) {
                peerBean.scoreSixiangpingde = "-";
                peerBean.scoreXueyeshuiping = "-";
                peerBean.scoreShenxinjiankang = "-";
                peerBean.scoreYishusuyang = "-";
                peerBean.scoreShehuishijian = "-";
                peerBean.scoreZipingzongfen = "-";
                rela_self.setBackgroundResource(R.drawable.bg_peer);
                scoreType = 1;
            } else {
                peerBean.scoreSixiangpingde = EvaluationUtil.formatToNumber(new BigDecimal(evaluationResult.sxpd));
                peerBean.scoreXueyeshuiping = EvaluationUtil.formatToNumber(new BigDecimal(evaluationResult.xysp));
                peerBean.scoreShenxinjiankang = EvaluationUtil.formatToNumber(new BigDecimal(evaluationResult.sxjk));
                peerBean.scoreYishusuyang = EvaluationUtil.formatToNumber(new BigDecimal(evaluationResult.yssy));
                peerBean.scoreShehuishijian = EvaluationUtil.formatToNumber(new BigDecimal(evaluationResult.shsj));
                peerBean.scoreZipingzongfen = EvaluationUtil.formatToNumber(new BigDecimal(evaluationResult.total));
                rela_self.setBackgroundResource(R.drawable.bg_white_radius_16);
                scoreType = 2;
            }
            mlist.add(peerBean);

            // The adapter is created on the first fill, and later fills hand it the refilled list.
            if (selfPeerAdapter == null) {
                selfPeerAdapter = new SelfPeerAdapter(mlist);
                recycler_self_peer.setAdapter(selfPeerAdapter);
                recycler_self_peer.setHasFixedSize(true);
                recycler_self_peer.setNestedScrollingEnabled(false);
            } else {
                selfPeerAdapter.setNewData(mlist);
            }

            // The progress is schedule_total out of basictask_max_total.
            int current = evaluationResult.schedule_total;
            int mark_ = evaluationResult.basictask_max_total;
            // For year 2020 with term 101000, the target is forced to 1 whatever the server sent.
            if (2020 == currentYear && Integer.parseInt("101000") == currentTerm) {
                mark_ = 1;
            }
            float current_ = current;
            float mark = mark_;
            // When is_edit is 0, both evaluation buttons turn gray but stay tappable; the click
            // handler then reports that the time has passed. Otherwise a target of 0 makes the
            // peer button gray and not clickable.
            if (currentInfo.is_edit == 0) {
                txt_ziping.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_40_gray_solid));
                txt_huping.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_40_gray_solid));
            } else {
                txt_ziping.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_40_blue_solid));
                if (0f == mark) {
                    txt_huping.setClickable(false);
                    txt_huping.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_40_gray_solid));
                } else {
                    txt_huping.setClickable(true);
                    txt_huping.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_40_blue_solid));
                }
            }


            progress_task.setMAX(mark);
            progress_task.setPercentage(current_);
            // With a schedule_total of 3 and a target of 5, 3 < 5: the bar and text turn red, the
            // label reads "3/5", and the peer button and divider stay visible. At 5/5 they are
            // hidden and the main color is used.
            if (current_ >= mark) {//完成任务
                progress_task.setProgressColor(getIntColor(R.color.main_color));
                txt_task_progress.setTextColor(getIntColor(R.color.main_color));
                rela_peer.setBackgroundResource(R.drawable.bg_white_radius_16);
                txt_huping.setVisibility(View.GONE);
                split_view.setVisibility(View.GONE);
            } else {//未完成任务
                progress_task.setProgressColor(getIntColor(R.color.progress_red));
                txt_task_progress.setTextColor(getIntColor(R.color.progress_red));
                rela_peer.setBackgroundResource(R.drawable.bg_peer);
                txt_huping.setVisibility(View.VISIBLE);
                split_view.setVisibility(View.VISIBLE);
            }
            txt_task_progress.setText(current + "/" + mark_);


            // The panel is rebuilt on each fill with a new adapter over the server list. The
            // deadline shows "-" when edit_endtime is missing or formats to blank.
            if (mRecommendTeacherEntity != null) {
                if (mRecommendTeacherEntity.getEdit_endtime() != null) {
                    String deadline = DateUtil.getDateString(mRecommendTeacherEntity.getEdit_endtime(), "yyyy-MM-dd");
                    mDeadLine.setText(StringUtils.isTrimEmpty(deadline) ? "-" : deadline);
                } else {
                    mDeadLine.setText("-");
                }
                mRecommendTeacherAdapter = new RecommendTeacherAdapter(mRecommendTeacherEntity.getTeacher_list(), mRecommendTeacherEntity.getIs_recommend(), false);
                mRecommendTeacherList.setLayoutManager(new GridLayoutManager(this, 3));
                mRecommendTeacherList.setAdapter(mRecommendTeacherAdapter);
                mRecommendTeacherList.setHasFixedSize(true);
                mRecommendTeacherList.setNestedScrollingEnabled(false);
                // Three states, checked in this order: already submitted, so the button is locked
                // and recommendation counts are shown; deadline passed; or still open for
                // selection.
                if (isSubmited) {
                    mSubmit.setText(getString(R.string.submitted));
                    mSubmit.setClickable(false);
                    mSubmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_32_gray_solid));
                    mCanRecommendTeachers.setText(getString(R.string.submitted_deadline));
                    mRecommendTeacherAdapter.setShowRecommendedNumber(true);
                    mRecommendTeacherAdapter.notifyDataSetChanged();
                } else if (mDeadlineHasPassed) {
                    mCanRecommendTeachers.setText(getString(R.string.expired_deadline));
                    // After the deadline, the cached key decides the button. Without a stored "1",
                    // it offers "view results" and hides the counts. With it, the button is shown
                    // closed and the counts are visible.
                    if (!CacheConfig.getMemberName(SUBMITED + MyApplication.getUserInfo().getUser_id()).equals("1")) {
                        mSubmit.setText(getString(R.string.view_results));
                        mSubmit.setClickable(true);
                        mSubmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_32_blue_solid));
                        mRecommendTeacherAdapter.setShowRecommendedNumber(false);
                    } else {
                        mSubmit.setText(getString(R.string.closed));
                        mSubmit.setClickable(false);
                        mSubmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_32_gray_solid));
                        mRecommendTeacherAdapter.setShowRecommendedNumber(true);
                    }
                    mRecommendTeacherAdapter.notifyDataSetChanged();
                } else {
                    mCanRecommendTeachers.setText(getString(R.string.can_recommend_teachers_to_evaluate_teachers));
                    mSubmit.setText(getString(R.string.submit));
                    mSubmit.setClickable(true);
                    mSubmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_32_blue_solid));
                    // The selection handler is installed only in the open state, and it resets
                    // both the teacher copy and the current choices. The submitted and closed
                    // states therefore have no tap handler.
                    if (mRecommendTeacherEntity.getTeacher_list() != null && mRecommendTeacherEntity.getTeacher_list().size() > 0) {
                        mTeacherList.clear();
                        mTeacherList.addAll(mRecommendTeacherEntity.getTeacher_list());
                        mSelectTeacherList.clear();
                        mRecommendTeacherAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                            // Taps on the first grid item are ignored, so the teacher at position
                            // 0 can never be chosen.
                            if (position == 0) {
                                return;
                            }

                            // A tap on a chosen teacher removes that teacher. A tap on an unchosen
                            // teacher adds it only while fewer than two are chosen. With [11, 12]
                            // chosen, a tap on a third teacher changes nothing and skips the
                            // redraw.
                            boolean needsToUpdate = false;

                            // 是否已经选中
                            if (mSelectTeacherList.contains(mTeacherList.get(position).getUser_id())) {
                                needsToUpdate = true;
                                int userId = mTeacherList.get(position).getUser_id();
                                // The id is removed by finding its index first. On a
                                // List<Integer>, remove(int) takes an index, so passing the id
                                // directly would remove the wrong element or throw.
                                for (int i = 0; i < mSelectTeacherList.size(); i++) {
                                    if (mSelectTeacherList.get(i) == userId) {
                                        mSelectTeacherList.remove(i);
                                        break;
                                    }
                                }
                            } else if (mSelectTeacherList.size() < 2) {
                                needsToUpdate = true;
                                mSelectTeacherList.add(mTeacherList.get(position).getUser_id());
                            }
                            if (needsToUpdate) {
                                mRecommendTeacherAdapter.setSelectedTeacherList(mSelectTeacherList);
                                mRecommendTeacherAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
                // Long-pressing any teacher in any state opens the info dialog with that teacher's
                // avatar, name and subject. Returning false leaves the long press unconsumed.
                if (mRecommendTeacherEntity.getTeacher_list() != null && mRecommendTeacherEntity.getTeacher_list().size() > 0) {
                    mRecommendTeacherAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
                        if (mRecommendTeacherInfoDialog == null) {
                            mRecommendTeacherInfoDialog = new RecommendTeacherInfoDialog();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("avatar_url", mRecommendTeacherEntity.getTeacher_list().get(position).getImage_id());
                        bundle.putString("teacher_name", mRecommendTeacherEntity.getTeacher_list().get(position).getFull_name());
                        bundle.putString("teaching_subject", mRecommendTeacherEntity.getTeacher_list().get(position).getSubject_name());
                        mRecommendTeacherInfoDialog.setArguments(bundle);
                        mRecommendTeacherInfoDialog.show(getSupportFragmentManager(), "Recommend Teacher Info");
                        return false;
                    });
                }
            }
            // Reapplies AutoSize density conversion on a width basis after the views have been
            // filled.
            AutoSize.autoConvertDensity(this, 750, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the term popup under the given view. Its height leaves out the status bar, 168dp and
     * one pixel; for example, a 2340px screen with an 80px status bar at density 3 gives 2340 - 80
     * - 504 - 1 = 1755. Only code 102 loads sections into the popup.
     */
    public void showSelectGradleWindow(View view, int code) {
        if (view == null) return;
        int height = Constants.screenHeight - UiUtil.getStatusHeight(this) - UiUtil.dip2px(this, 168) - 1;
        popupWindow = new SelectCheckCommonWindow(this, height);

        if (code == 102) popupWindow.refreshClassCommons(sections);

        popupWindow.setOnDismissListener(() -> {
        });

        //设置popwindow显示位置
        popupWindow.showPopupWindow(view, code);
    }

    // 跳转自评
    private void executeSelfEvaluation() {
        // The file status must be 4 before any self evaluation is allowed; any other value shows
        // the reminder dialog instead.
        if (currentInfo == null) return;
        if (currentInfo.stufile_status != 4) {//未走档完成
            createNoSelfDialog();
            return;
        }
        // Viewing a term other than the server-current one switches the self evaluation screen to
        // read-only mode 3.
        if (selectYear != currentYear || selectTerm != currentTerm) {
            scoreType = 3;//历史自评去自评，只可查看不可编辑
        }

        // Once editing has started, a closed edit window opens the expired-deadline dialog, a
        // released result (status 1) opens the released dialog, and otherwise the editable screen
        // opens with the shown term and its label. Before the start, only a toast is shown.
        if (1 == currentInfo.is_start_edit) {
            // 评价已结束，不可再进行评价
            if (currentInfo.is_edit == 0) {
                showExpiredDeadlineDialog();
                return;
            }
            if (currentInfo.evaluation_result != null && 1 == currentInfo.evaluation_result.status) {
                // 评价结果已经发布，不能点击自评
                showEvaluationResultHaveBeenReleasedDialog();
                return;
            }
            startActivity(postcardToIntent(ARouter.getInstance().build("/qualitygrowth/activity/evaluation_detail_ziping")
                    .withInt("scoreType", scoreType)
                    .withInt("year", currentYear)
                    .withInt("term_id", currentTerm)
                    .withString("class_value", txt_section.getText().toString())
                    .withInt("type", EvaluationListType.TABLE_SELF_EVALUATION.getType())));
        } else {
            // 未到评价时间，暂不可进行评价
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
            // The start time is parsed as yyyy-MM-dd and one day is added before display. Calendar
            // rolls the last day of a month into the next month. If parsing fails, "-" is shown.
            Date date = null;
            try {
                date = sdf.parse(currentInfo.start_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            if (date != null) {
                calendar.setTime(date);
                calendar.add(Calendar.DAY_OF_YEAR, 1);//日期+1
            }
            ToastUtils.showShortSafe("未到评价时间，暂不可进行评价，评价开始时间为:" + (date == null ? "-" : sdf.format(calendar.getTime())));
        }
    }

    // 跳转互评
    private void executePeerEvaluation() {
        // Chooses the peer screen mode from evaluationResult. Status 1 opens read-only mode 3. A
        // schedule_total equal to basictask_max_total, such as 5 of 5, gives editable mode 2.
        // Anything else gives mode 1. Mode 2 waits on getEvaluationList for the user_id before
        // navigating.
        if (evaluationResult == null) return;
        int peerScoreType = 1;
        if (1 == evaluationResult.status) {
            peerScoreType = 3;//已发布的历史互评，只可查看不可编辑
        } else if (evaluationResult.schedule_total == evaluationResult.basictask_max_total) {
            peerScoreType = 2;//可编辑的进度达成的互评
        }

        // Every mode receives the shown term, the class id and the selector label. Mode 2 adds
        // user_id later.
        Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/evaluation_detail_huping");
        postcard.withInt("scoreType", peerScoreType);
        postcard.withInt("type", EvaluationListType.TABLE_MUTUAL_EVALUATION.getType());
        postcard.withInt("year", currentYear);
        postcard.withInt("term_id", currentTerm);
        postcard.withString("class_id", class_id);
        postcard.withString("class_value", txt_section.getText().toString());
        // scoreType 2 must look up a user_id first. Navigation then waits for that request and is
        // skipped when no result comes back.
        if (2 == peerScoreType) {
            // 获取用户ID
            getEvaluationList(postcard);
        } else {
            startActivity(postcardToIntent(postcard));
        }
    }

    /**
     * Opens the peer result list for the shown term. Here the year and term travel as strings,
     * whereas the evaluation detail routes pass them as ints. The stufile_status and the full term
     * list are passed along too.
     */
    private void viewResults() {
        if (evaluationResult == null) return;
        int status = currentInfo.stufile_status;
        startActivity(postcardToIntent(ARouter.getInstance().build("/qualitygrowth/activity/evaluation_list")
                .withInt("evaluationType", EvaluationListType.TABLE_MUTUAL_EVALUATION.getType())
                .withString("class_id", class_id)
                .withString("year", String.valueOf(currentYear))
                .withString("term_id", String.valueOf(currentTerm))
                .withInt("stufile_status", status)
                .withParcelableArrayList("semesterList", sections)));
    }

    /**
     * Tells the user that self evaluation is not yet available. The name comes from the logged-in
     * user for type 600003 and from the current child otherwise. Any exception while building or
     * showing the dialog is only printed.
     */
    private void createNoSelfDialog() {
        try {
            if (notSelfDialog == null) {
                String name = MyApplication.getUserInfo().getUser_type_id().equals("600003")
                        ? MyApplication.getUserInfo().getFull_name()
                        : MyApplication.getCurrentChild().getFull_name();
                notSelfDialog = new MyRemindDialog(this, new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        if (notSelfDialog.isShowing()) {
                            notSelfDialog.dismiss();
                        }
                    }
                }, String.format(getString(R.string.no_self_tips), name),
                        getString(R.string.understood), "", true);
            }
            notSelfDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when a term is picked in the popup. It marks the matching entry by label, closes the
     * popup, switches currentYear and currentTerm, and reloads the chain with a progress
     * indicator. changeTerm is set after the reload has been requested.
     */
    @Override
    public void selectCommon(ClassCommon classCommon, int type) {
        txt_section.setText(classCommon.constant_value);
        for (ClassCommon common : sections) {
            // Entries are matched by their label text, not by year and term, so two entries with
            // the same label would both be checked.
            common.ischecked = common.constant_value.equals(classCommon.constant_value);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        currentYear = classCommon.year;
        currentTerm = classCommon.term;
        getRecommendTeacherList(true);
        changeTerm = true;
    }

    /**
     * Handles a term chosen on another screen, on the main thread. An empty label is ignored.
     * Otherwise it does the same as selectCommon, except that there is no popup to close and
     * changeTerm is left unchanged.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void refreshInfo(ChooseSemesterEvent event) {
        String semester_str = event.common.constant_value;
        if (StringUtils.isEmpty(semester_str)) {
            return;
        }
        if (sections != null && !sections.isEmpty()) {
            for (ClassCommon common : sections) {
                common.ischecked = semester_str.equals(common.constant_value);
            }
        }
        txt_section.setText(semester_str);
        currentYear = event.common.year;
        currentTerm = event.common.term;
        getRecommendTeacherList(true);
    }

    /**
     * Shows the end time as a year-month-day string with 年, 月 and 日: "YYYY-MM-DD" becomes
     * "YYYY年MM", then "YYYY年MM月DD", and finally "YYYY年MM月DD日". The positive button opens the self
     * evaluation screen in read-only mode 3 for the shown term.
     */
    private void showExpiredDeadlineDialog() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);

        String deadlineDateStr = sdf.format(DateUtil.parseDate(currentInfo.time, "yyyy-MM-dd"));
        deadlineDateStr = deadlineDateStr.replaceFirst("-", "年");
        deadlineDateStr = deadlineDateStr.replaceFirst("-", "月") + "日";
        if (mExpiredDeadlineDialog == null) {
            mExpiredDeadlineDialog = new AlertDialog
                    .Builder(this)
                    .setTitle("截止时间已过")
                    .setMessage("自评互评师评截止时间已过，不能继续评价\n截止时间为" + deadlineDateStr)
                    .setPositiveButton("去查看", (dialog, which) -> startActivity(postcardToIntent(ARouter.getInstance().build("/qualitygrowth/activity/evaluation_detail_ziping")
                            .withInt("scoreType", 3)
                            .withInt("year", currentYear)
                            .withInt("term_id", currentTerm)
                            .withString("class_value", txt_section.getText().toString())
                            .withInt("type", EvaluationListType.TABLE_SELF_EVALUATION.getType()))))
                    .setNegativeButton("知道了", (dialog, which) -> {
                        if (mExpiredDeadlineDialog.isShowing()) {
                            mExpiredDeadlineDialog.dismiss();
                        }
                    }).create();
        }
        mExpiredDeadlineDialog.show();
        // Button colors are set after show(), because AlertDialog creates its buttons only when it
        // is shown.
        mExpiredDeadlineDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.main_color));
        mExpiredDeadlineDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.main_color));
    }

    /**
     * Shown when editing is open but the result has already been released. Its positive button,
     * like the expired dialog's, opens the read-only self evaluation for the shown term.
     */
    private void showEvaluationResultHaveBeenReleasedDialog() {
        if (mEvaluationResultHaveBeenReleasedDialog == null) {
            mEvaluationResultHaveBeenReleasedDialog = new AlertDialog.Builder(this)
                    .setTitle("不能自评")
                    .setMessage("评价结果已经发布，不能继续进行自评操作")
                    .setPositiveButton("去查看", (dialog, which) -> startActivity(
                            postcardToIntent(ARouter.getInstance().build("/qualitygrowth/activity/evaluation_detail_ziping")
                                    .withInt("scoreType", 3)
                                    .withInt("year", currentYear)
                                    .withInt("term_id", currentTerm)
                                    .withString("class_value", txt_section.getText().toString())
                                    .withInt("type", EvaluationListType.TABLE_SELF_EVALUATION.getType()))))
                    .setNegativeButton("知道了", (dialog, which) -> {
                        if (mEvaluationResultHaveBeenReleasedDialog.isShowing()) {
                            mEvaluationResultHaveBeenReleasedDialog.dismiss();
                        }
                    })
                    .create();
        }
        mEvaluationResultHaveBeenReleasedDialog.show();
        mEvaluationResultHaveBeenReleasedDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.main_color));
        mEvaluationResultHaveBeenReleasedDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.main_color));

    }

    /**
     * Dispatches every bound tap by view id. The self and peer buttons share the same gate:
     * nothing happens without currentInfo; a closed window shows the end time; a window not yet
     * open shows the start day plus one; and otherwise the matching execute method runs.
     */
    View.OnClickListener mClickListener = v -> {
        int vid = v.getId();
        if (vid == R.id.top_bar_left_icon) {
            finish();
        } else if (vid == R.id.txt_ziping) {
            // The end time is reformatted to yyyy-MM-dd, and "-" is shown when it is blank.
            if (currentInfo != null) {
                if (1 == currentInfo.is_start_edit) {
                    if (currentInfo.is_edit == 0) {
                        ToastUtils.showShortSafe(
                                "已过评价时间，不可再进行评价，评价结束时间为:" + (!StringUtils.isTrimEmpty(currentInfo.time) ? BakDateUtil.modifyStrFormat(currentInfo.time, "yyyy-MM-dd") : "-"));
                    } else {
                        executeSelfEvaluation();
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
                        calendar.add(Calendar.DAY_OF_YEAR, 1);//日期+1
                    }
                    ToastUtils.showShortSafe("未到评价时间，暂不可进行评价，评价开始时间为:" + (date == null ? "-" : sdf.format(calendar.getTime())));
                }
            }
        } else if (vid == R.id.txt_huping) {
            // The same gate as the self button, leading to executePeerEvaluation.
            if (currentInfo != null) {
                if (1 == currentInfo.is_start_edit) {
                    if (currentInfo.is_edit == 0) {
                        ToastUtils.showShortSafe(
                                "已过评价时间，不可再进行评价，评价结束时间为:" + (!StringUtils.isTrimEmpty(currentInfo.time) ? BakDateUtil.modifyStrFormat(currentInfo.time, "yyyy-MM-dd") : "-"));
                    } else {
                        executePeerEvaluation();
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
                        calendar.add(Calendar.DAY_OF_YEAR, 1);//日期+1
                    }
                    ToastUtils.showShortSafe("未到评价时间，暂不可进行评价，评价开始时间为:" + (date == null ? "-" : sdf.format(calendar.getTime())));
                }
            }
        } else if (vid == R.id.txt_result) {
            viewResults();
        } else if (vid == R.id.rela_select) {
            showSelectGradleWindow(rela_select, 102);
        } else if (vid == R.id.recommended_rule) {
            if (mRecommendedRulesDialog == null) {
                mRecommendedRulesDialog = new RecommendedRulesDialog();
            }
            mRecommendedRulesDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
        } else if (vid == R.id.submit_recommend_teacher) {
            if (!isSubmited) {
                // After the deadline, the tap switches the panel to its closed state, calls
                // modifyRecommendIsRead, and stores "1" under the cached key, so the next fill
                // keeps the closed state.
                if (mDeadlineHasPassed) {
                    mRecommendTeacherAdapter.setShowRecommendedNumber(true);
                    mRecommendTeacherAdapter.notifyDataSetChanged();
                    mSubmit.setClickable(false);
                    mSubmit.setText(getString(R.string.closed));
                    mSubmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_32_gray_solid));
                    modifyRecommendIsRead();
                    CacheConfig.setMemberName(SUBMITED + MyApplication.getUserInfo().getUser_id(), "1");
                } else {
                    // Before the deadline, exactly two chosen teachers are required; with zero or
                    // one chosen, a toast asks for two.
                    if (2 == mSelectTeacherList.size()) {
                        addUserRecommend();
                    } else {
                        ToastUtils.showShortSafe(R.string.please_select_two_teachers_and_submit);
                    }
                }
            }
        }
    };

    /**
     * Sends the two chosen teacher ids for the shown term. On success it stores the guide-seen
     * flag and reloads the whole chain, so the panel returns in its submitted state. A failing
     * result code only shows the server message.
     */
    private void addUserRecommend() {
        MUtils.startnet(this);
        addSub(EvaluationNet.addUserRecommend(Integer.parseInt(user_id), mSelectTeacherList, currentYear, currentTerm)
                .subscribe(status -> {
                    if (status.resultcode == 0) {
                        ToastUtils.showShortSafe("已提交");
                        dontRemindNextTime = true;
                        SharedPreManager.putBoolean("student_evaluation_home_guide_" + MyApplication.getUserId_2(), true);
                        getRecommendTeacherList(true);
                    } else {
                        ToastUtils.showShortSafe(status.msg);
                    }
                }, throwable -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }, () -> MUtils.endnet()));
    }


    /**
     * Runs a two-step guide over the recommendation panel and then fills real data. When
     * changeTerm is true, it skips the guide and fills at once.
     */
    private void showGuide(boolean changeTerm) {
        if (!changeTerm) {
            DisplayMetrics display = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(display);
            List<NoviceGuideEntity> focusViewList = new ArrayList<>();
            // Corner radii are in pixels; at density 3, 3 * 6 gives 18px.
            float cornerRadius = display.density * 6;
            NoviceGuideEntity guideEntity1 = new NoviceGuideEntity(this.mRecommendTeacherLayout, cornerRadius, false);
            focusViewList.add(guideEntity1);
            NoviceGuide step_one_guide = new NoviceGuide.Builder(this)
                    .focusView(focusViewList)
                    .setRadius(Integer.MAX_VALUE)
                    .setPadding(0, 0, 0, 0)
                    .setRelyActivity(this)
                    .setLayout(R.layout.layout_student_evaluation_home_guide_one, (guide1, view) -> {
                        // The second step is built only when "next" is tapped, after the grid has
                        // laid out. It highlights the first grid item's avatar and badge views.
                        view.findViewById(R.id.next_step).setOnClickListener(v -> {
                            guide1.dismiss();
                            List<NoviceGuideEntity> focusViewList1 = new ArrayList<>();
                            float avatarCornerRadius = DensityUtil.mm2px(SelfPeerEvaluationActivity.this, 50);
                            NoviceGuideEntity guideEntity2 = new NoviceGuideEntity(
                                    this.mRecommendTeacherAdapter.getViewByPosition(mRecommendTeacherList, 0, R.id.user_avatar), avatarCornerRadius, true);
                            focusViewList1.add(guideEntity2);

                            float badgeCornerRadius = display.density * 6;
                            NoviceGuideEntity guideEntity3 = new NoviceGuideEntity(
                                    this.mRecommendTeacherAdapter.getViewByPosition(mRecommendTeacherList, 0, R.id.head_teacher_badge), badgeCornerRadius, false);
                            focusViewList1.add(guideEntity3);

                            NoviceGuide step_two_guide = new NoviceGuide.Builder(SelfPeerEvaluationActivity.this)
                                    .focusView(focusViewList1)
                                    .setRadius(Integer.MAX_VALUE)
                                    .setPadding(0, 0, 0, 0)
                                    .setRelyActivity(this)
                                    .setLayout(R.layout.layout_student_evaluation_home_guide_two, (guide2, view1) -> {
                                        view1.findViewById(R.id.know_it).setOnClickListener(v1 -> {
                                            guide2.dismiss();
                                            // Closing with the don't-remind option on stores the
                                            // guide-seen flag, so later visits skip the sample
                                            // page. fillEvaluationData then replaces the sample
                                            // data with the real response.
                                            if (dontRemindNextTime) {
                                                SharedPreManager.putBoolean("student_evaluation_home_guide_" + MyApplication.getUserId_2(), true);
                                            }
                                            fillEvaluationData();
                                        });
                                        // Each tap flips the option and swaps the icon to match.
                                        view1.findViewById(R.id.remind_next_time).setOnClickListener(v12 -> {
                                            dontRemindNextTime = !dontRemindNextTime;
                                            if (dontRemindNextTime) {
                                                ((ImageView) view1.findViewById(R.id.remind_next_time))
                                                        .setImageResource(R.drawable.icon_dont_remind_me_next_time_selected);
                                            } else {
                                                ((ImageView) view1.findViewById(R.id.remind_next_time))
                                                        .setImageResource(R.drawable.icon_dont_remind_me_next_time_unselected);
                                            }
                                        });
                                    }).build();
                            step_two_guide.show();
                        });
                    }).build();
            step_one_guide.show();
        } else {
            fillEvaluationData();
        }
    }

    /**
     * Reports to the server that the post-deadline results were viewed for the shown term. Only
     * failures produce a message; success passes silently.
     */
    private void modifyRecommendIsRead() {
        MUtils.startnet(this);
        addSub(EvaluationNet.ModifyRecommendIsRead(Integer.parseInt(user_id), currentYear, currentTerm)
                .subscribe(status -> {
                    if (status.getResultcode() != 0) {
                        ToastUtils.showShortSafe(status.getMsg());
                        MUtils.endnet();
                    }
                }, throwable -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }, () -> MUtils.endnet()));
    }

    /**
     * Fills the page with fixed sample data so the guide has something to point at, and then calls
     * showGuide. It does not touch currentInfo or the real recommendation state.
     */
    private void loadExampleData() {
        mCanRecommendTeachers.setText(getString(R.string.can_recommend_teachers_to_evaluate_teachers));
        mDeadLine.setText("2018.06.18");
        mExampleRecommendTeacherList.clear();
        // The image field carries a drawable resource id turned into a string. Only the first
        // sample teacher is built with 1 as its first argument; the others get 0.
        mExampleRecommendTeacherList.add(new RecommendTeacherEntity.TeacherListBean(1, "张露露", String.valueOf(R.drawable.icon_recommend_teacher_example_one), "思想品德"));
        mExampleRecommendTeacherList.add(new RecommendTeacherEntity.TeacherListBean(0, "王云", String.valueOf(R.drawable.icon_recommend_teacher_example_two), "思想品德"));
        mExampleRecommendTeacherList.add(new RecommendTeacherEntity.TeacherListBean(0, "郭羡妮", String.valueOf(R.drawable.icon_recommend_teacher_example_three), "思想品德"));
        mExampleRecommendTeacherList.add(new RecommendTeacherEntity.TeacherListBean(0, "周志云", String.valueOf(R.drawable.icon_recommend_teacher_example_four), "思想品德"));
        mExampleRecommendTeacherList.add(new RecommendTeacherEntity.TeacherListBean(0, "赵丽丽", String.valueOf(R.drawable.icon_recommend_teacher_example_five), "思想品德"));
        mExampleRecommendTeacherList.add(new RecommendTeacherEntity.TeacherListBean(0, "吕依山", String.valueOf(R.drawable.icon_recommend_teacher_example_default), "思想品德"));

        // The recommendation state passed in is 0, and the last flag is true where
        // fillEvaluationData passes false.
        mRecommendTeacherAdapter = new RecommendTeacherAdapter(mExampleRecommendTeacherList, 0, true);
        mRecommendTeacherList.setLayoutManager(new GridLayoutManager(this, 3));
        mRecommendTeacherList.setAdapter(mRecommendTeacherAdapter);
        mRecommendTeacherList.setHasFixedSize(true);
        mRecommendTeacherList.setNestedScrollingEnabled(false);

        mSubmit.setText("提交");
        mSubmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_32_blue_solid));

// 自评互评师评数据
        TableItem peerBean = new TableItem();

        // Sample scores: five sections of 18.60 each and a total of 93.00, all formatted the same
        // way as real scores.
        peerBean.scoreSixiangpingde = EvaluationUtil.formatToNumber(new BigDecimal("18.60"));
        peerBean.scoreXueyeshuiping = EvaluationUtil.formatToNumber(new BigDecimal("18.60"));
        peerBean.scoreShenxinjiankang = EvaluationUtil.formatToNumber(new BigDecimal("18.60"));
        peerBean.scoreYishusuyang = EvaluationUtil.formatToNumber(new BigDecimal("18.60"));
        peerBean.scoreShehuishijian = EvaluationUtil.formatToNumber(new BigDecimal("18.60"));
        peerBean.scoreZipingzongfen = EvaluationUtil.formatToNumber(new BigDecimal("93.00"));
        rela_self.setBackgroundResource(R.drawable.bg_white_radius_16);
        mlist.add(peerBean);

        if (selfPeerAdapter == null) {
            selfPeerAdapter = new SelfPeerAdapter(mlist);
            recycler_self_peer.setAdapter(selfPeerAdapter);
            recycler_self_peer.setHasFixedSize(true);
            recycler_self_peer.setNestedScrollingEnabled(false);
        } else {
            selfPeerAdapter.setNewData(mlist);
        }

        // A fixed 3 out of 5 takes the unfinished branch, so the sample shows a red bar, "3/5" and
        // the peer background for an unfinished task.
        float current = 3;
        float mark = 5;
        progress_task.setMAX(mark);
        progress_task.setPercentage(current);
        if (current >= mark) {//完成任务
            progress_task.setProgressColor(getIntColor(R.color.main_color));
            txt_task_progress.setTextColor(getIntColor(R.color.main_color));
        } else {//未完成任务
            progress_task.setProgressColor(getIntColor(R.color.progress_red));
            txt_task_progress.setTextColor(getIntColor(R.color.progress_red));
        }

        if (current >= mark) {//完成任务
            rela_peer.setBackgroundResource(R.drawable.bg_white_radius_16);
        } else {//未完成任务
            rela_peer.setBackgroundResource(R.drawable.bg_peer);
        }

        txt_task_progress.setText((int) current + "/" + (int) mark);
        AutoSize.autoConvertDensity(this, 750, true);
        showGuide(changeTerm);
    }

    /**
     * Reports RESULT_OK to the caller whenever the user leaves with the back button.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Looks up the peer list for the shown term that the logged-in user created, ordered by full
     * name ascending. It opens the peer screen with the first entry's user_id. If the list is
     * empty or its first user_id is null, navigation does not happen and no message is shown.
     */
    private void getEvaluationList(Postcard postcard) {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        Page page = new Page(Integer.MAX_VALUE, 0);
        ArrayList<ConditionBean> conds = new ArrayList<>();
        conds.add(new ConditionBean("creator_id", MyApplication.getUserId_2()));
        conds.add(new ConditionBean("year", String.valueOf(currentYear)));
        conds.add(new ConditionBean("term_id", String.valueOf(currentTerm)));
        conds.add(new ConditionBean("type", String.valueOf(EvaluationListType.TABLE_MUTUAL_EVALUATION.getType())));

        ArrayList<OrderDto> orders = new ArrayList<>();
        OrderDto orderDto = new OrderDto();
        orderDto.field = "full_name";
        orderDto.method = "asc";
        orders.add(orderDto);

        addSub(EvaluationNet.getEvaluationResultList(page, conds, orders)
                .subscribe(qualityEvaluationBean -> {
                    // A null response, status or result code ends the callback without a message;
                    // the completion callback still closes the progress indicator.
                    if (qualityEvaluationBean == null) {
                        return;
                    }
                    if (qualityEvaluationBean.getResponseStatus() == null) {
                        return;
                    }
                    if (qualityEvaluationBean.getResponseStatus().getResultcode() == null) {
                        return;
                    }
                    if (qualityEvaluationBean.getResponseStatus().getResultcode() == 0) {
                        // Only the first entry in the sorted list is used; other entries are
                        // ignored.
                        if (qualityEvaluationBean.getEvaluation_result_list() != null && qualityEvaluationBean.getEvaluation_result_list().size() > 0 && qualityEvaluationBean.getEvaluation_result_list().get(0).getUser_id() != null) {
                            postcard.withString("user_id", String.valueOf(qualityEvaluationBean.getEvaluation_result_list().get(0).getUser_id()));
                            startActivity(postcardToIntent(postcard));
                        }
                    } else {
                        ToastUtils.showShortSafe(qualityEvaluationBean.getResponseStatus().getMsg());
                    }
                }, throwable -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }, () -> MUtils.endnet()));
    }
}

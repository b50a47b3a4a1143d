/*
 * Shows one observation point of an evaluation in landscape, with the point's records in the left
 * list and its score choices in the right list, and steps the user through the points one at a
 * time. onCreate reads the launch extras and the signed-in user, then initData loads the first
 * point through either the scoring request or the modify request. Every later response, from
 * scoring, going back or switching points, replaces evaluationDetailInfo and is redrawn by
 * fillEvaluationInfo. Picking a score through score() enables the next button, and the button's
 * label decides whether a tap scores and advances, scores and submits everything, or just closes.
 * When type is 2, the back key asks for confirmation and withdraws the scores before closing.
 */
package com.velrono.module.qualitygrowth.evaluation;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.R2;
import com.velrono.module.qualitygrowth.common.EvaluationUtil;
import com.velrono.module.qualitygrowth.evaluation.entity.AttachmentEntity;
import com.velrono.module.qualitygrowth.evaluation.entity.DailyRecordEntity;
import com.velrono.module.qualitygrowth.evaluation.entity.EvaluationDetailInfo;
import com.velrono.module.qualitygrowth.evaluation.entity.EvaluationSubject;
import com.velrono.module.qualitygrowth.evaluation.entity.SubjectRecordEntity;
import com.velrono.module.qualitygrowth.evaluation.entity.TypeScoreEntity;
import com.velrono.module.qualitygrowth.evaluation.network.EvaluationNet;
import com.velrono.module.qualitygrowth.evaluation.view.SwitchObservationPointDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.EvaluationDialyAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.EvaluationScoreAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.EvaluationSubjectAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.interfaze.OnAttachmentClickListener;
import com.velrono.module.qualitygrowth.old_qualitygrowth.interfaze.OnScoreListener;
import com.velrono.module.resource.noviceguide.NoviceGuide;
import com.velrono.module.resource.noviceguide.NoviceGuideEntity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * The listener interfaces are answered by score, clickAttachment and onSwitchObservationPoint, and
 * AutoSize's CustomAdapt is answered by getSizeInDp and isBaseOnWidth.
 */
public class EvaluationDetailActivity extends OldBaseActivity implements CustomAdapt, OnScoreListener, OnAttachmentClickListener, SwitchObservationPointDialog.OnSwitchObservationPointListener {

    @BindView(R2.id.rela_loading)
    RelativeLayout rela_loading;

    @BindView(R2.id.txt_title)
    TextView txt_title;

    @BindView(R2.id.img_switch_point)
    ImageView img_switch_point;

    @BindView(R2.id.recycler_left)
    RecyclerView recycler_left;

    @BindView(R2.id.recycler_right)
    RecyclerView recycler_right;

    @BindView(R2.id.txt_progress)
    TextView txt_progress;

    @BindView(R2.id.txt_pingjiabiaozhun)
    TextView txt_pingjiabiaozhun;

    @BindView(R2.id.txt_huiping)
    TextView txt_huiping;


    @BindView(R2.id.rela_next_previous)
    RelativeLayout rela_next_previous;

    @BindView(R2.id.txt_next_point)
    TextView txt_next_point;

    @BindView(R2.id.txt_previous_point)
    TextView txt_previous_point;

    protected List<DailyRecordEntity> mlist = new ArrayList<>();

    protected UserInfo userInfo;


    /**
     * Holds the latest server response. Each request's result overwrites it, even a failed one,
     * and scorePoint and goPrevious read their ids from it.
     */
    protected EvaluationDetailInfo evaluationDetailInfo;
    /**
     * Holds the score choices of the current point. fillEvaluationInfo swaps in the server list or
     * an empty list, and score() marks the checked entry in it.
     */
    protected List<TypeScoreEntity> scoreItems = new ArrayList<>();

    //1 评分，2代表修评
    protected int scoreType = 1;
    protected EvaluationDialyAdapter evaluationDialyAdapter;
    protected EvaluationSubjectAdapter evaluationSubjectAdapter;
    protected EvaluationScoreAdapter evaluationScoreAdapter;
    /**
     * Both come from the launch extras and default to 0 when absent.
     */
    protected int year, term_id;
    /**
     * synth_type_id starts at 0, is then taken from each response or set by the switch dialog, and
     * identifies the point. synth_type_score_id is the chosen score option that scorePoint sends.
     */
    protected long synth_type_id, synth_type_score_id;
    protected ArrayList<DailyRecordEntity> dailyRecordEntities;


    /**
     * When a teacher opens the screen with no_submit set, score requests send type 1 instead of
     * scoreType.
     */
    protected boolean no_submit;
    protected boolean is_teacher;
    /**
     * self_user_id is the resolved acting user and rated_user_id the user being scored. They start
     * equal and diverge when a user_id extra is passed or a response names a rated user.
     */
    protected String class_id, class_value, self_user_id, rated_user_id;
    /**
     * Comes from the launch extras and controls back-key handling, whether the guide may show, and
     * a request parameter.
     */
    protected int type;
    /**
     * Toggled by the guide's remind control and saved only when the guide is closed with its
     * confirm button.
     */
    private boolean teacherDontRemindNextTime = false;
    private boolean studentDontRemindNextTime = false;

    /**
     * Limits the guide to at most once per activity instance, even though fillEvaluationInfo runs
     * for every point.
     */
    private boolean mShowGuide = false;
    /**
     * Mirrors the enabled state of the next button, so that the guide can restore the right
     * background after forcing it blue.
     */
    private boolean mNextStepEnable = false;

    protected String user_id;
    protected long newScoreId;
    /**
     * The numeric score of the chosen option, sent together with synth_type_score_id.
     */
    protected int score;

    /**
     * Built on first use and reused on later back presses.
     */
    private AlertDialog mQuitDialog;

    private SwitchObservationPointDialog mSwitchDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen always runs in landscape; the check skips the request when landscape is
        // already set.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setStatusBarColor(getIntColor(R.color.main_color));
        setContentView(R.layout.activity_evaluation_detail);
        unbinder = ButterKnife.bind(this);
        // The overlay stays up until the first response arrives; both the success and the error
        // handlers hide it.
        rela_loading.setVisibility(View.VISIBLE);
        // A missing extra gives 1, which makes initData use the scoring request.
        scoreType = getIntent().getIntExtra("scoreType", 1);
        type = getIntent().getIntExtra("type", 1);
        class_id = getIntent().getStringExtra("class_id");
        class_value = getIntent().getStringExtra("class_value");

        is_teacher = getIntent().getBooleanExtra("is_teacher", false);

        year = getIntent().getIntExtra("year", 0);
        term_id = getIntent().getIntExtra("term_id", 0);
        no_submit = getIntent().getBooleanExtra("no_submit", false);


        // For one user type, the evaluated id is the current child's id rather than the account's
        // own; every other type uses the account id. If there is no user info, self_user_id stays
        // null.
        userInfo = MyApplication.getUserInfo();
        if (userInfo != null) {
            String user_type = userInfo.getUser_type_id();
            if ("600003".equals(user_type)) {
                user_id = userInfo.getUser_id();
            } else if ("600005".equals(user_type)) {
                user_id = MyApplication.getCurrentChild().getUser_id();
            } else {
                user_id = userInfo.getUser_id();
            }
            self_user_id = user_id;
        }
        // A user_id extra overrides user_id and rated_user_id but not self_user_id. For example,
        // an extra of "42" means user 42 is scored while the acting id stays the account's.
        rated_user_id = user_id;
        String extraUserId = getIntent().getStringExtra("user_id");
        if (!TextUtils.isEmpty(extraUserId)) {
            user_id = extraUserId;
            rated_user_id = extraUserId;
        }
        initViews();
        initEvent();
        initData();
    }

    protected void initViews() {
        // The switch-point icon only shows outside the first-time scoring mode.
        img_switch_point.setVisibility(scoreType == 1 ? View.GONE : View.VISIBLE);
        // A tap first fetches the point list; the dialog opens only after that list arrives.
        img_switch_point.setOnClickListener(v -> getSynthStufileId());
        recycler_left.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycler_right.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The next button stays disabled until a score is chosen or a response already carries a
        // scored item.
        txt_next_point.setEnabled(false);
        mNextStepEnable = false;
    }

    protected void initEvent() {
        txt_next_point.setOnClickListener(mClickListener);
        txt_previous_point.setOnClickListener(mClickListener);
    }

    /**
     * A scoreType of 1 loads with the scoring request; any other value uses the modify request.
     */
    protected void initData() {
        if (scoreType == 1) {
            getEvaluationDetail(false);
        } else {
            getEvaluationDetailModify(false);
        }
    }

    /**
     * Loads the current point for first-time scoring. showLoading adds the global network
     * indicator; the initial call passes false and relies on the rela_loading overlay that
     * onCreate shows.
     */
    protected void getEvaluationDetail(boolean showLoading) {
        if (showLoading) {
            MUtils.startnet(mContext);
        }
        addSub(EvaluationNet.getEvaluationDetail(class_id, self_user_id, synth_type_id, year, term_id, type).subscribe(entity -> {
            this.evaluationDetailInfo = entity;
            rela_loading.setVisibility(View.GONE);
            int result = evaluationDetailInfo.responseStatus.getResultcode();
            // A code of 0 draws the point. A code of -1 shows a dialog with the server message, or
            // a fallback text when the message is empty, whose button closes the screen with
            // RESULT_OK. Any other code shows a failure toast.
            if (result == 0) {
                fillEvaluationInfo();
            } else if (result == -1) {
                //评价标准未生成
                String msg = evaluationDetailInfo.responseStatus.getMsg();
                // The dialog is built once and reused, so a later -1 shows the message text from
                // the first construction.
                if (mEvaluationCriteriaDialog == null) {
                    mEvaluationCriteriaDialog = new MyRemindDialog(this, new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            if (mEvaluationCriteriaDialog.isShowing()) mEvaluationCriteriaDialog.dismiss();
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }, TextUtils.isEmpty(msg) ? "网络开小差" : msg, getString(R.string.understood), "", true);
                }
                mEvaluationCriteriaDialog.show();
            } else {
                showToast("获取信息失败");
            }

        }, throwable -> {
            // An error only hides the overlay; no toast is shown.
            rela_loading.setVisibility(View.GONE);
        }, () -> MUtils.endnet()));
    }

    /**
     * Shared by both load methods, so whichever runs first creates the dialog.
     */
    MyRemindDialog mEvaluationCriteriaDialog;

    /**
     * Loads the current point for the modify and view modes, keyed by the rated user as well as
     * the acting user.
     */
    protected void getEvaluationDetailModify(boolean showLoading) {
        if (showLoading) {
            MUtils.startnet(mContext);
        }
        // For a teacher with type 1, the acting id is replaced by the rated id. The field keeps
        // that value, so later submitAll and removeEvaluationScore calls send it too.
        if (is_teacher) {
            if (1 == type) {
                self_user_id = rated_user_id;
            }
        }
        addSub(EvaluationNet.getEvaluationDetailModify(rated_user_id, self_user_id, synth_type_id, year, term_id, type).subscribe(entity -> {
            this.evaluationDetailInfo = entity;
            rela_loading.setVisibility(View.GONE);
            MUtils.endnet();
            int result = evaluationDetailInfo.responseStatus.getResultcode();
            if (result == 0) {
                // An is_edit of 0 switches the screen to view-only mode 3. In that mode score taps
                // are ignored, and the last point's button closes the screen instead of
                // submitting. Nothing resets mode 3 later.
                if (evaluationDetailInfo.is_edit == 0 && scoreType != 3) {
                    scoreType = 3;
                }
                fillEvaluationInfo();
            } else if (result == -1) {
                //评价标准未生成
                String msg = evaluationDetailInfo.responseStatus.getMsg();
                if (mEvaluationCriteriaDialog == null) {
                    mEvaluationCriteriaDialog = new MyRemindDialog(this, new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            if (mEvaluationCriteriaDialog.isShowing()) mEvaluationCriteriaDialog.dismiss();
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }, TextUtils.isEmpty(msg) ? "网络开小差" : msg, getString(R.string.understood), "", true);
                }
                mEvaluationCriteriaDialog.show();
            } else {
                showToast("获取信息失败");
            }

        }, throwable -> {
            rela_loading.setVisibility(View.GONE);
            MUtils.endnet();
        }, () -> MUtils.endnet()));
    }

    /**
     * Redraws both lists and the navigation buttons from evaluationDetailInfo, and resets the
     * selection state for the new point.
     */
    protected void fillEvaluationInfo() {
        if (evaluationDetailInfo == null) {
            return;
        }
        rela_next_previous.setVisibility(View.VISIBLE);
        long previous_id = evaluationDetailInfo.previous_evaluation_score_id;
        // A previous id of 0 means there is no earlier point, so the previous button is hidden.
        txt_previous_point.setVisibility(previous_id == 0L ? View.GONE : View.VISIBLE);
        int currentIndex = evaluationDetailInfo.xtype_total;
        int totalCount = evaluationDetailInfo.xtype_max_total;

        if (!TextUtils.isEmpty(evaluationDetailInfo.rated_user_id)) {
            rated_user_id = evaluationDetailInfo.rated_user_id;
        }

        // With xtype_total 5 and xtype_max_total 5, the button gets the final label: close in mode
        // 3, submit otherwise. With 3 of 5 it gets the next-point label. mClickListener matches
        // these exact texts, so both places must change together.
        if (currentIndex >= totalCount) {
            txt_next_point.setText(scoreType == 3 ? "查看结束" : "提交");
        } else {
            txt_next_point.setText("下一观测点");
        }
        // The button is reset to a disabled grey state on every fill and is re-enabled below only
        // if a score item already has is_score 1.
        txt_next_point.setBackgroundResource(R.drawable.bg_circle_radius_40_gray_solid);
        txt_next_point.setEnabled(false);
        mNextStepEnable = false;
        // Taking the id from the response keeps later loads and the switch dialog on the point
        // actually shown.
        synth_type_id = evaluationDetailInfo.synth_type_id;

        ArrayList<SubjectRecordEntity> midterm_list = evaluationDetailInfo.midterm_list;
        ArrayList<SubjectRecordEntity> terminal_list = evaluationDetailInfo.terminal_list;
        ArrayList<SubjectRecordEntity> semester_list = evaluationDetailInfo.semester_list;
        ArrayList<SubjectRecordEntity> physical_health_list = evaluationDetailInfo.physical_health_list;

        // The left list prefers the exam lists, then the physical health list, and otherwise falls
        // back to daily records.
        if ((midterm_list != null && !midterm_list.isEmpty()) || (terminal_list != null && !terminal_list.isEmpty())) {
            ArrayList<EvaluationSubject> subjects = EvaluationUtil.getEvaluationSubjects(midterm_list, terminal_list);

            evaluationSubjectAdapter = new EvaluationSubjectAdapter(subjects, evaluationDetailInfo.xtype_name);
            evaluationSubjectAdapter.addFooterView(View.inflate(this, R.layout.layout_footer, null));
            recycler_left.setAdapter(evaluationSubjectAdapter);
        } else if (physical_health_list != null && !physical_health_list.isEmpty()) {
            ArrayList<EvaluationSubject> subjects = EvaluationUtil.getPhysicalSubjects(physical_health_list);
            evaluationSubjectAdapter = new EvaluationSubjectAdapter(subjects, evaluationDetailInfo.xtype_name);
            evaluationSubjectAdapter.addFooterView(View.inflate(this, R.layout.layout_footer, null));
            recycler_left.setAdapter(evaluationSubjectAdapter);
        } else {
            //日常比较特殊，首先为空时需要显示头部逻辑的布局
            dailyRecordEntities = evaluationDetailInfo.dailyRecordList;
            // A null daily list becomes a single placeholder entry that carries xtype_name, so the
            // adapter still has a row to draw the header.
            if (dailyRecordEntities == null) {
                dailyRecordEntities = new ArrayList<>();
            }
            if (dailyRecordEntities.isEmpty()) {
                DailyRecordEntity dailyRecordEntity = new DailyRecordEntity();
                dailyRecordEntity.xtype_name = evaluationDetailInfo.xtype_name;
                dailyRecordEntities.add(dailyRecordEntity);
            } else {
                for (DailyRecordEntity entity : dailyRecordEntities) {
                    entity.xtype_name = evaluationDetailInfo.xtype_name;
                }
            }
            evaluationDialyAdapter = new EvaluationDialyAdapter(dailyRecordEntities);
            evaluationDialyAdapter.addFooterView(View.inflate(this, R.layout.layout_footer, null));
            recycler_left.setAdapter(evaluationDialyAdapter);

        }
        scoreItems = evaluationDetailInfo.type_score_list;
        if (scoreItems == null) {
            scoreItems = new ArrayList<>();
        }
        // If several items have is_score 1, each is checked and the last one's id and score remain
        // as the selection.
        if (scoreItems != null && !scoreItems.isEmpty()) {
            for (int i = 0; i < scoreItems.size(); i++) {
                TypeScoreEntity entity = scoreItems.get(i);
                // Marks only index 0 as first, for the adapter's layout.
                entity.isFirst = i == 0;
                if (entity.is_score == 1) {
                    entity.isChecked = true;
                    synth_type_score_id = entity.synth_type_score_id;
                    score = entity.score;

                    txt_next_point.setBackgroundResource(R.drawable.bg_circle_radius_40_blue_solid);
                    txt_next_point.setEnabled(true);
                    mNextStepEnable = true;
                }
            }
        }
        evaluationScoreAdapter = new EvaluationScoreAdapter(scoreItems);
        recycler_right.setAdapter(evaluationScoreAdapter);

        // Only types 2 and 3 can trigger the guide; showGuide then applies its own per-user
        // conditions.
        if (!mShowGuide) {
            if (type == 2 || type == 3) {
                showGuide();
                mShowGuide = true;
            }
        }
    }

    /**
     * Dispatches on the label text that fillEvaluationInfo wrote. The final submit label scores
     * and then submits everything, the final view label closes with RESULT_OK, and any other label
     * scores and moves to the next point.
     */
    OnMultiClickListener mClickListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            int id = v.getId();
            if (id == R.id.txt_next_point) {
                String text = txt_next_point.getText().toString();
                if ("提交".equals(text)) {
                    scorePoint(true);
                } else if ("查看结束".equals(text)) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    scorePoint(false);
                }
            } else if (id == R.id.txt_previous_point) {
                goPrevious();
            }

        }
    };

    /**
     * @function 上一观察点逻辑
     * */
    private void goPrevious() {
        // Sends -1 for both the score option and the score, and 0 as the last argument, where
        // scorePoint sends the selection and 1. A teacher with no_submit sends type 1; everyone
        // else sends scoreType.
        if (evaluationDetailInfo == null) return;
        MUtils.startnet(mContext);
        addSub(EvaluationNet.addEvaluationScore(evaluationDetailInfo.previous_evaluation_score_id,
                -1,
                -1,
                is_teacher ? (no_submit ? 1 : scoreType) : scoreType,
                0).subscribe(entity -> {
            // A failed result still replaces evaluationDetailInfo, but only a success redraws the
            // screen.
            this.evaluationDetailInfo = entity;
            rela_loading.setVisibility(View.GONE);
            MUtils.endnet();
            int result = evaluationDetailInfo.responseStatus.getResultcode();
            if (result == 0) {
                fillEvaluationInfo();
            } else {
                showToast("获取信息失败");
            }
        }, throwable -> {
            rela_loading.setVisibility(View.GONE);
            MUtils.endnet();
            showToast("获取信息失败");
        }, () -> MUtils.endnet()));
    }

    /**
     * @function 评分逻辑
     * @params without 评分后是否提交全部
     * */
    private void scorePoint(boolean without) {
        // Reads the id of the point being scored from the response currently shown.
        MUtils.startnet(mContext);
        long evaluation_score_id = evaluationDetailInfo.evaluation_score_id;

        // The button is disabled before the request so a second tap cannot send another score
        // while waiting. A failure code or an error re-enables it; on success, fillEvaluationInfo
        // or submitAll sets its state.
        txt_next_point.setBackgroundResource(R.drawable.bg_circle_radius_40_gray_solid);
        txt_next_point.setEnabled(false);
        mNextStepEnable = false;
        // For example, a teacher with no_submit and scoreType 2 sends 1, and a student with
        // scoreType 2 sends 2.
        int addType = is_teacher ? ((no_submit) ? 1 : scoreType) : scoreType;
        // The stored option id is a long but is sent narrowed to an int.
        addSub(EvaluationNet.addEvaluationScore(evaluation_score_id,
                (int) synth_type_score_id,
                score,
                 addType,
                1).subscribe(entity -> {
            this.evaluationDetailInfo = entity;
            rela_loading.setVisibility(View.GONE);
            MUtils.endnet();
            int result = evaluationDetailInfo.responseStatus.getResultcode();
            if (result == 0) {
                // When without is true, the last point has just been saved, so the whole
                // evaluation is submitted next.
                if (without) {
                    submitAll();
                } else {
                    fillEvaluationInfo();
                }
            } else {
                showToast("获取信息失败");
                txt_next_point.setBackgroundResource(R.drawable.bg_circle_radius_40_blue_solid);
                txt_next_point.setEnabled(true);
                mNextStepEnable = true;
            }
        }, throwable -> {
            rela_loading.setVisibility(View.GONE);
            MUtils.endnet();
            txt_next_point.setBackgroundResource(R.drawable.bg_circle_radius_40_blue_solid);
            txt_next_point.setEnabled(true);
            mNextStepEnable = true;
        }, () -> MUtils.endnet()));
    }

    /**
     * Submits every point for the acting and rated users in this year and term. The button is
     * re-enabled whatever the result code is.
     */
    private void submitAll() {
        MUtils.startnet(mContext);
        addSub(EvaluationNet.addAllEvaluationScore(self_user_id,
                rated_user_id,
                year,
                term_id,
                type).subscribe(entity -> {
            this.evaluationDetailInfo = entity;
            rela_loading.setVisibility(View.GONE);
            MUtils.endnet();
            int result = evaluationDetailInfo.responseStatus.getResultcode();
            if (result == 0) {
                afterSubmitAll();
            } else {
                showToast("获取信息失败");
            }
            txt_next_point.setBackgroundResource(R.drawable.bg_circle_radius_40_blue_solid);
            txt_next_point.setEnabled(true);
            mNextStepEnable = true;
        }, throwable -> {
            rela_loading.setVisibility(View.GONE);
            txt_next_point.setBackgroundResource(R.drawable.bg_circle_radius_40_blue_solid);
            txt_next_point.setEnabled(true);
            mNextStepEnable = true;
        }, () -> MUtils.endnet()));
    }

    /**
     * Protected hook run after a successful submit; by default it closes the screen with
     * RESULT_OK.
     */
    protected void afterSubmitAll() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void score(TypeScoreEntity entity) {
        if (scoreType == 3) return;
        synth_type_score_id = entity.synth_type_score_id;
        score = entity.score;
        newScoreId = entity.synth_type_score_id;
        for (TypeScoreEntity score : scoreItems) {
            score.isChecked = (score.synth_type_score_id == newScoreId);
        }
        // Passes the same list back so the adapter redraws the new checked marks.
        evaluationScoreAdapter.setNewData(scoreItems);
        txt_next_point.setBackgroundResource(R.drawable.bg_circle_radius_40_blue_solid);
        txt_next_point.setEnabled(true);
        mNextStepEnable = true;
    }


    @Override
    public void onBackPressed() {
        // With type 2, a confirm dialog asks first, and confirming withdraws the scores before
        // closing. Other types close right away with RESULT_OK.
        if (2 == type) {
            if (mQuitDialog == null) {
                mQuitDialog = new AlertDialog.Builder(this).setMessage("本次互评尚未完成，退出后需要重新进行评价，是否确认退出?").
                        setNegativeButton("取消", (dialog, which) -> {
                            if (mQuitDialog != null && mQuitDialog.isShowing()) {
                                mQuitDialog.dismiss();
                            }
                        }).setPositiveButton("确认", (dialog, which) -> {
                            // The withdrawal runs only if the dialog was still showing when
                            // confirmed.
                            if (mQuitDialog != null && mQuitDialog.isShowing()) {
                                mQuitDialog.dismiss();
                                removeEvaluationScore();
                            }
                        }).create();
            }
            mQuitDialog.show();
            // The buttons are recoloured after show() because an AlertDialog's buttons exist only
            // once it has been shown.
            mQuitDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.main_color));
            mQuitDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.main_color));
        } else {
            setResult(Activity.RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    public void clickAttachment(AttachmentEntity attchmentEntity) {
        // Matching is exact, so "JPG" and "jpg" open the image viewer, while "Jpg" or a null type
        // goes to the video path. The viewer receives a one-item list starting at index 0.
        String fileType = attchmentEntity.filetype;
        if ("JPEG".equals(fileType)
                || "JPG".equals(fileType)
                || "PNG".equals(fileType)
                || "BMP".equals(fileType)
                || "GIF".equals(fileType)
                || "jpeg".equals(fileType)
                || "jpg".equals(fileType)
                || "png".equals(fileType)
                || "bmp".equals(fileType)
                || "gif".equals(fileType)) {
            ArrayList<String> list = new ArrayList<>();
            list.add(attchmentEntity.qcloud_url);
            ARouter.getInstance().build("/mine/activity/imagepager_landscape")
                    .withInt("image_index", 0)
                    .withStringArrayList("image_urls", list)
                    .navigation(this);

        } else {
            openVideoFile(attchmentEntity.qcloud_fileId, attchmentEntity.filename, attchmentEntity.qcloud_url);
        }
    }

    // 申请读取权限
    private void openVideoFile(String fileId, String filename, String qcloudUrl) {
        try {
            // Navigation happens only if the permission is granted; a denial does nothing. The try
            // block covers exceptions thrown while the request is being set up.
            new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    ARouter.getInstance().build("/qualitygrowth/activity/video")
                            .withString("fileId", fileId)
                            .withString("attach_name", filename)
                            .withString("qcloud_url", qcloudUrl)
                            .navigation(mContext);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 撤销评价数据
    private void removeEvaluationScore() {
        // Closing happens in the completion handler, which RxJava does not call after an error, so
        // on error only the toast shows and the screen stays open. Calling the outer
        // super.onBackPressed skips this class's override, so the confirm dialog is not shown
        // again.
        addSub(EvaluationNet.removeEvaluationScore(self_user_id, rated_user_id, year, term_id)
                .subscribe(reponse -> {
                            if (reponse.resultcode == 0) {
                                Log.d("", "成功");
                            } else {
                                ToastUtils.showShortSafe(reponse.getMsg());
                            }
                        },
                        throwable -> {
                            ToastUtils.showShortSafe(throwable.getMessage());
                        }, () -> {
                            MUtils.endnet();
                            setResult(Activity.RESULT_OK);
                            EvaluationDetailActivity.super.onBackPressed();
                        }));

    }

    private void getSynthStufileId() {
        MUtils.startnet(this);
        // rated_user_id is parsed as an int, so it must hold numeric text here.
        addSub(EvaluationNet.getEvaluationTypeList(year, term_id, Integer.parseInt(rated_user_id), type)
                .subscribe(entity -> {
                    if (entity.getResponseStatus().resultcode == 0) {
                        if (mSwitchDialog == null) {
                            mSwitchDialog = new SwitchObservationPointDialog();
                        }
                        // The reused dialog gets fresh arguments each time: the current point id
                        // and the full response.
                        Bundle bundle = new Bundle();
                        bundle.putLong("synth_type_id", synth_type_id);
                        bundle.putParcelable("observation_point", entity);
                        mSwitchDialog.setArguments(bundle);
                        mSwitchDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                    } else {
                        // A non-zero code shows the server's message instead of opening the
                        // dialog.
                        Toast.makeText(EvaluationDetailActivity.this, entity.getResponseStatus().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    Toast.makeText(EvaluationDetailActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    MUtils.endnet();
                }, () -> {
                    MUtils.endnet();
                }));
    }

    @Override
    public void onSwitchObservationPoint(int pointId) {
        // Stores the chosen point and reloads it through the modify request with the loading
        // indicator shown, whatever the current scoreType is.
        synth_type_id = pointId;
        getEvaluationDetailModify(true);
    }

    /**
     * Lets callers override the icon visibility that initViews chose.
     */
    public void switchPointVisibility(boolean visible) {
        img_switch_point.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    public float getSizeInDp() {
        // AutoSize scales this screen against a design size of 667dp, measured on the height
        // because isBaseOnWidth returns false.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    private void showGuide() {
        // Teachers see the guide unless their per-user flag is saved. Students see it only when
        // type is 2 and their flag is unsaved, so a student with type 3 never sees it.
        if (is_teacher) {
            if (!SharedPreManager.getBoolean("teacher_evaluation_detail_guide_" + MyApplication.getUserId_2(), false)) {
                initGuide();
            }
        } else {
            if (!SharedPreManager.getBoolean("student_evaluation_detail_guide_" + MyApplication.getUserId_2(), false) && 2 == type) {
                initGuide();
            }
        }

    }

    private void initGuide() {
        // The screen density converts the 40dp highlight into pixels; a density of 2, for example,
        // gives 80px.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        List<NoviceGuideEntity> focusViewList = new ArrayList<>();
        focusViewList.add(new NoviceGuideEntity(txt_next_point, 40 * dm.density, false));
        // The button is forced blue while the guide highlights it. The confirm handler later
        // restores blue or grey from mNextStepEnable.
        txt_next_point.setBackgroundResource(R.drawable.bg_circle_radius_40_blue_solid);
        new NoviceGuide.Builder(this).focusView(focusViewList)
                .setRadius(Integer.MAX_VALUE)
                .setPadding(0, 0, 0, 0)
                .setRelyActivity(this)
                .setLayout(is_teacher ? R.layout.layout_teacher_evaluation_detail_guide : R.layout.layout_student_evaluation_detail_guide, (guide, view) -> {
                    // Each tap flips the role's flag and its icon; nothing is saved until the
                    // confirm button is pressed.
                    view.findViewById(R.id.remind_next_time).setOnClickListener(v -> {
                        if (is_teacher) {
                            teacherDontRemindNextTime = !teacherDontRemindNextTime;
                            if (teacherDontRemindNextTime) {
                                ((ImageView) view.findViewById(R.id.remind_next_time)).setImageResource(R.drawable.icon_dont_remind_me_next_time_selected);
                            } else {
                                ((ImageView) view.findViewById(R.id.remind_next_time)).setImageResource(R.drawable.icon_dont_remind_me_next_time_unselected);
                            }
                        } else {
                            studentDontRemindNextTime = !studentDontRemindNextTime;
                            if (studentDontRemindNextTime) {
                                ((ImageView) view.findViewById(R.id.remind_next_time)).setImageResource(R.drawable.icon_dont_remind_me_next_time_selected);
                            } else {
                                ((ImageView) view.findViewById(R.id.remind_next_time)).setImageResource(R.drawable.icon_dont_remind_me_next_time_unselected);
                            }
                        }
                    });
                    // The flag is saved only if the user toggled the remind control. Otherwise the
                    // guide returns in the next activity instance that reaches showGuide.
                    view.findViewById(R.id.know_it).setOnClickListener(v -> {
                        if (is_teacher) {
                            if (teacherDontRemindNextTime) {
                                SharedPreManager.putBoolean("teacher_evaluation_detail_guide_" + MyApplication.getUserId_2(), true);
                            }
                        } else {
                            if (studentDontRemindNextTime) {
                                SharedPreManager.putBoolean("student_evaluation_detail_guide_" + MyApplication.getUserId_2(), true);
                            }
                        }
                        guide.dismiss();

                        if (mNextStepEnable) {
                            txt_next_point.setBackgroundResource(R.drawable.bg_circle_radius_40_blue_solid);
                        } else {
                            txt_next_point.setBackgroundResource(R.drawable.bg_circle_radius_40_gray_solid);
                        }
                    });
                })
                .build().show();
    }
}

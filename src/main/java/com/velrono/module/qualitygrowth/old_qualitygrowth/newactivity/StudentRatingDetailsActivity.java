/*
 * Shows one student's score for one scoring item (an observation point) and lets the rater move
 * through items and then through students. Intent extras set the ids and the edit flags. initViews
 * wires the views and listeners and starts the first two loads. getRatingDetails and
 * addEvaluationScore redraw the screen from a details response and rebuild the previous, next and
 * last item ids that the bottom-bar buttons read. saveCurrentScore, getNext and
 * getMyUserEvaluationList decide whether to stay on the student, move to another student or close.
 * Every request calls MUtils.startnet when mContext exists, is registered with addSub, and calls
 * MUtils.endnet from its error or completion callback.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.InputMethodUtils;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.common.QualityGrowthNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.RatingDetailsMaterialAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.StudentRatingDetailsScoringItemsAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.RatingDetailsSelectStudentDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.SwitchScoringItemsDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.GradingDetailsSelectStudentEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RatingDetailsEntity;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * @description 学生评分详情
 */
public class StudentRatingDetailsActivity extends OldBaseActivity implements CustomAdapt,
        RatingDetailsSelectStudentDialog.RatingDetailsSelectStudentListener, SwitchScoringItemsDialog.SwitchObservationPointListener {

    private TextView mFileName;//档案名称
    private TextView mGradingProgress;//评分进度
    private TextView mKeyIndicatorTitle;//重点指标标题
    private TextView mScoringItemsTitle;//评分项标题
    private TextView mScoringItemsGrades;//评分项等级
    private RecyclerView mScoringItemsGradesRV;//评分项等级集合RV
    private TextView mScoreRange;//分数范围
    /**
     * Holds the manual score being typed; the TextWatcher in initViews rewrites its text to keep
     * the value inside the range set by mMaxInputScore.
     */
    public EditText mInputsScore;//输入分数
    private TextView mScore;//分数
    private TextView mSystemScoreHint;//系统分值提示
    private Group mInputScoreGroup;//输入分数组
    /**
     * Shown instead of the input group when the score is read-only, either because the item is
     * system-rated or because editing is off or results are published.
     */
    private Group mModifyScoreGroup;//改分组
    /**
     * The rating bar is shown while the response reports unrated items left; the completed bar
     * replaces it once not_xtype_total is zero.
     */
    private Group mRatingScoreBottomLayoutGroup;//打分底部栏组
    private Group mModifyRatingScoreBottomLayoutGroup;//改分底部栏组
    private TextView mLastScoringItemsRatingScore;//上一评分项(打分底部栏)
    private TextView mNextScoringItemsRatingScore;//下一评分项(打分底部栏)
    private TextView mLastScoringItemsRatingScoreCompleted;//上一评分项(改分底部栏已完成数)
    private TextView mScoringItemsScheduleRatingScoreCompleted;//评分项已评进度(改分底部栏已完成数)
    private TextView mNextScoringItemsRatingScoreCompleted;//下一评分项(改分底部栏已完成数)
    private TextView mModifyAndSave;//改分并保存
    private TextView mTextSwitchScoringItems;//切换评分项
    private TextView mScoringItemsSchedule;//评分项已评进度

    /**
     * The student whose details are requested; it is replaced when a student is picked, when
     * getNext runs, and when getMyUserEvaluationList is called with isSwitchStudent.
     */
    private String mUserId;//用户id
    /**
     * Sent with each request as the rater filter, except when mOverallSituation is set, in which
     * case an empty string is sent instead.
     */
    private String mRaterUserId;//评分人用户id
    private String mClassId;//班级id
    /**
     * Parsed as an integer in getRatingDetails to build the school-year label, so it has to hold
     * digits.
     */
    private String mYear;//年份
    private String mSemesterId;//学期id
    private boolean mIsPublishTheEvaluationResult;//是否公布评价结果(false：未公布，true：已公布)
    /**
     * Together with mIsPublishTheEvaluationResult, it decides whether the manual input is
     * editable, whether the modify button and rating progress show, and whether "next" saves
     * before it moves.
     */
    private boolean mIsEdit;//是否可以编辑
    private boolean mOverallSituation;//全班情况
    private final ArrayList<GradingDetailsSelectStudentEntity.RecommendList> mRecommendStudentList = new ArrayList<>();//推荐学生集合
    private final ArrayList<RatingDetailsEntity.DailyRecordListBean> mMaterialList = new ArrayList<>();//素材集合
    /**
     * Filled only for system-rated items that list more than one grade; the grid adapter reads
     * this list directly.
     */
    private final ArrayList<RatingDetailsEntity.TypeScoreListBean> mScoringItemsList = new ArrayList<>();//评分项打分等级集合
    private final ArrayList<RatingDetailsEntity.EvaluationTypeListBean> mObservationPointList = new ArrayList<>();//观测点集合
    /**
     * Built by getRatingDetails by splitting mObservationPointList on rating_type 1; previous/next
     * navigation for manual items uses the order of this list.
     */
    private final ArrayList<RatingDetailsEntity.EvaluationTypeListBean> mArtificialScoringList = new ArrayList<>();//人工评分选项集合
    /**
     * Same split for rating_type 2; system items are navigated in this list's order.
     */
    private final ArrayList<RatingDetailsEntity.EvaluationTypeListBean> mSystemScoringList = new ArrayList<>();//系统评分选项集合
    private MyRemindDialog mRemainingObservationPointDialog;//剩余观测点弹窗
    /**
     * The value sent by both save calls; the watcher updates it while typing, and each details
     * response resets it to the stored score or to an empty string.
     */
    private String mInputScore;//输入分数
    /**
     * The item currently shown and the item id sent to getRatingDetails; an empty value lets
     * getRatingDetails choose the first unrated item.
     */
    private String mSynthTypeId = "";//综合选项id
    /**
     * An empty value means there is no previous item, and the previous buttons are then made
     * unclickable and greyed.
     */
    private String mPreSynthTypeId = "";//上一个综合选项id
    /**
     * An empty value marks the current item as the last one in its list.
     */
    private String mNextSynthTypeId = "";//下一个综合选项id
    /**
     * The final id in the list for the current rating type; matching it also marks the current
     * item as the last one.
     */
    private String mLastSynthTypeId = "";//最后一个综合选项id
    /**
     * Filled from not_synth_type_id; the reminder dialog's "to evaluate" button jumps to this id,
     * but only when it is non-zero.
     */
    private int mRemainingObservationPointId;//剩余观测点id
    private int mRemainingObservationPointCount;//剩余观测点数量
    /**
     * Identifies the stored score record that addEvaluationScore and saveCurrentScore overwrite;
     * each details response refreshes it.
     */
    private int mEvaluationScoreId;//评价分数id
    /**
     * Taken from the student-list response's evaluate_user_id; getNext and the student-switch path
     * use it to choose the next student.
     */
    private String mEvaluationUserId;//评价用户id
    private RatingDetailsMaterialAdapter mMaterialAdapter;
    private StudentRatingDetailsScoringItemsAdapter mScoringItemsAdapter;
    private RatingDetailsSelectStudentDialog mSelectStudentDialog;//选择学生弹窗
    private SwitchScoringItemsDialog mSwitchScoringItemsDialog;//切换评分项弹窗
    private int mScheduleTotal;//已评分人数
    private int mScheduleMaxTotal;//需要评价总人数
    /**
     * When set, the save button reads as a final save, and saving the last item closes the screen
     * instead of moving to another student.
     */
    private boolean mIsLastStudent;//是否为最后一个学生
    /**
     * The score bound from highest_score: a positive value allows the range [0, value], a negative
     * value allows [value, 0], and zero allows only "0".
     */
    private int mMaxInputScore;//最大输入分值
    /**
     * Updated from each details response and from the switch dialog; it selects which list drives
     * navigation and whether a score must be filled before saving.
     */
    private int mRatingType = 1;//打分方式(1：手动打分2：系统打分)
    private boolean mIsLastObservationPoint;//是否为最后一个选项
    /**
     * Stays false until the first details response arrives, so the range toasts cannot appear
     * before a bound has actually been loaded.
     */
    private boolean mIsGetInputMaxValue = false;
    /**
     * Shown in the remaining-items reminder as the total number of items, next to the remaining
     * count.
     */
    private int mObservationPointTotalCount;//观测点总个数

    /**
     * Reads the launch extras first, because initViews ends by starting requests that use these
     * ids.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating_details);
        // Tells AutoSize to scale density for this screen against a 750-unit design size;
        // getSizeInDp below returns the same size for the CustomAdapt path.
        AutoSize.autoConvertDensity(this, 750, true);
        // A missing extra leaves its string null and its flag false; mYear and mUserId are later
        // used as non-null values.
        if (getIntent() != null) {
            mUserId = getIntent().getStringExtra("user_id");
            mRaterUserId = getIntent().getStringExtra("rater_user_id");
            mClassId = getIntent().getStringExtra("class_id");
            mYear = getIntent().getStringExtra("year");
            mSemesterId = getIntent().getStringExtra("semester_id");
            mIsPublishTheEvaluationResult = getIntent().getBooleanExtra("is_publish_the_evaluation_result", false);
            mIsEdit = getIntent().getBooleanExtra("is_edit", false);
            mOverallSituation = getIntent().getBooleanExtra("overall_situation", false);
        }
        initViews();
    }

    /**
     * Binds every view, picks the label set, attaches the adapters and listeners, and then runs
     * the first student-list and details loads.
     */
    private void initViews() {
        ImageView backTrack = findViewById(R.id.backtrack);//返回
        mFileName = findViewById(R.id.file_name);
        mGradingProgress = findViewById(R.id.grading_progress);
        TextView studentSelector = findViewById(R.id.student_selector);//学生选择器
        RecyclerView materialRV = findViewById(R.id.material_rv);//素材RV
        mKeyIndicatorTitle = findViewById(R.id.key_indicator_title);
        mScoringItemsTitle = findViewById(R.id.scoring_items_title);
        mScoringItemsGrades = findViewById(R.id.scoring_items_grades);
        mScoringItemsGradesRV = findViewById(R.id.scoring_items_grades_rv);
        mScoreRange = findViewById(R.id.score_range);
        mInputsScore = findViewById(R.id.inputs_score);
        mScore = findViewById(R.id.score);
        mSystemScoreHint = findViewById(R.id.system_score_hint);
        mInputScoreGroup = findViewById(R.id.input_score_group);
        mModifyScoreGroup = findViewById(R.id.modify_score_group);
        mRatingScoreBottomLayoutGroup = findViewById(R.id.rating_score_bottom_layout_group);
        mModifyRatingScoreBottomLayoutGroup = findViewById(R.id.modify_rating_score_bottom_layout_group);
        mLastScoringItemsRatingScore = findViewById(R.id.last_scoring_items_rating_score);
        mNextScoringItemsRatingScore = findViewById(R.id.next_scoring_items_rating_score);
        mLastScoringItemsRatingScoreCompleted = findViewById(R.id.last_scoring_items_rating_score_completed);
        mScoringItemsScheduleRatingScoreCompleted = findViewById(R.id.scoring_items_schedule_rating_score_completed);
        mNextScoringItemsRatingScoreCompleted = findViewById(R.id.next_scoring_items_rating_score_completed);
        mModifyAndSave = findViewById(R.id.modify_and_save);
        ConstraintLayout switchScoringItemsLayout = findViewById(R.id.switch_scoring_items_layout);
        mTextSwitchScoringItems = findViewById(R.id.text_switch_scoring_items);
        mScoringItemsSchedule = findViewById(R.id.scoring_items_schedule);
        // When the string stored through SharedPreManager equals this fixed code, the previous,
        // next and switch labels use the alternate string resources; otherwise the default ones
        // are used.
        if (SharedPreManager.getString("", "").equals("0477")) {
            mLastScoringItemsRatingScore.setText(R.string.last_scoring_items_eeds);
            mNextScoringItemsRatingScore.setText(R.string.next_scoring_items_eeds);
            mLastScoringItemsRatingScoreCompleted.setText(R.string.last_scoring_items_eeds);
            mTextSwitchScoringItems.setText(R.string.scoring_items_eeds);
        } else {
            mLastScoringItemsRatingScore.setText(R.string.last_scoring_items);
            mNextScoringItemsRatingScore.setText(R.string.next_scoring_items);
            mLastScoringItemsRatingScoreCompleted.setText(R.string.last_scoring_items);
            mTextSwitchScoringItems.setText(R.string.scoring_items);
        }
        backTrack.setOnClickListener(v -> onBackPressed());
        // The dialog is created once and reused; its arguments are rebuilt on each click so it
        // receives the current student list and the edit flag.
        studentSelector.setOnClickListener(view -> {
            if (mSelectStudentDialog == null) {
                mSelectStudentDialog = new RatingDetailsSelectStudentDialog();
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("switch_incomplete_score_student_enable", mIsEdit);
            bundle.putParcelableArrayList("recommend_student_list", mRecommendStudentList);
            mSelectStudentDialog.setArguments(bundle);
            mSelectStudentDialog.show(getSupportFragmentManager(), this.getClass().getSimpleName());
        });

        // The adapters exist only when mContext is set, and the details callbacks later call
        // notifyDataSetChanged on them.
        if (mContext != null) {
            mMaterialAdapter = new RatingDetailsMaterialAdapter(mMaterialList);
            materialRV.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            materialRV.setAdapter(mMaterialAdapter);
            mScoringItemsAdapter = new StudentRatingDetailsScoringItemsAdapter(mScoringItemsList);
            // Grade levels are laid out two per row, with a 10-pixel white vertical divider
            // between the columns.
            mScoringItemsGradesRV.setLayoutManager(new GridLayoutManager(mContext, 2));
            VerticalDividerItemDecoration decoration = new VerticalDividerItemDecoration.Builder(mContext)
                    .size(10).colorResId(android.R.color.white).build();
            mScoringItemsGradesRV.addItemDecoration(decoration);
            mScoringItemsGradesRV.setAdapter(mScoringItemsAdapter);
        }
        mInputsScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isTrimEmpty(s.toString())) {
                    // "-0" is turned into "0" with the cursor placed after it, so a typed minus
                    // followed by zero never stays as negative zero.
                    if (s.toString().equals("-0")) {
                        mInputsScore.setText("0");
                        mInputsScore.setSelection(1);
                        mInputScore = "0";
                    } else {
                        mInputScore = s.toString();
                    }
                    // A lone "-" is left alone so that a negative number can still be typed;
                    // parsing it would fail.
                    if (!s.toString().equals("-")) {
                        String score = s.toString();
                        //判断是否以小数点为最后一位
                        if (s.toString().lastIndexOf(".") == (s.toString().length() - 1)) {
                            //如果是删除操作
                            if (count == 0 && 1 == before) {
                                // Deleting the last digit after a decimal point, for example
                                // "12.5" becoming "12.", also removes the dot, which leaves "12".
                                String scorenum = score.substring(0, score.length() - 1);
                                mInputsScore.setText(scorenum);
                                mInputsScore.setSelection(scorenum.length());
                                return;
                            } else {
                                //不是删除操作     为输入操作  防止死循环
                                mInputsScore.removeTextChangedListener(this);
                                // A typed trailing dot, for example "12.", is kept unparsed; the
                                // watcher is detached around setText so this rewrite does not call
                                // it again.
                                mInputsScore.setText(score);
                                //设置光标位置
                                mInputsScore.setSelection(mInputsScore.getText().length());
                                mInputsScore.addTextChangedListener(this);
                                return;
                            }
                        } else {
                            // Positive bound: with a bound of 10, typing "15" gives 1 and the text
                            // becomes "10", while "-3" gives -1 and the text becomes "0".
                            if (mMaxInputScore > 0) {
                                int i = isInRange(0, mMaxInputScore, Double.parseDouble(score));
                                if (i != -1) {
                                    if (i == 1) {
                                        mInputScore = String.valueOf(mMaxInputScore);
                                        mInputsScore.setText(mInputScore);
                                        InputMethodUtils.hideSoftInput(StudentRatingDetailsActivity.this);
                                        // The toast is shown only for manual scoring after a bound
                                        // has been loaded; the clamp itself runs either way.
                                        if (1 == mRatingType && mIsGetInputMaxValue) {
                                            ToastUtils.showShortSafe("分值不能大于" + mMaxInputScore + "分");
                                        }
                                    }
                                } else {
                                    mInputScore = String.valueOf(0);
                                    mInputsScore.setText(mInputScore);
                                    InputMethodUtils.hideSoftInput(StudentRatingDetailsActivity.this);
                                    if (1 == mRatingType && mIsGetInputMaxValue) {
                                        ToastUtils.showShortSafe("分值不能小于0分");
                                    }
                                }
                            } else if (mMaxInputScore < 0) {
                                // Negative bound: with a bound of -5, typing "3" is clamped to "0"
                                // and "-8" is clamped to "-5".
                                int i = isInRange(mMaxInputScore, 0, Double.parseDouble(score));
                                if (i != -1) {
                                    if (i == 1) {
                                        mInputScore = String.valueOf(0);
                                        mInputsScore.setText(mInputScore);
                                        InputMethodUtils.hideSoftInput(StudentRatingDetailsActivity.this);
                                        if (1 == mRatingType && mIsGetInputMaxValue) {
                                            ToastUtils.showShortSafe("分值不能大于0分");
                                        }
                                    }
                                } else {
                                    mInputScore = String.valueOf(mMaxInputScore);
                                    mInputsScore.setText(mInputScore);
                                    InputMethodUtils.hideSoftInput(StudentRatingDetailsActivity.this);
                                    if (1 == mRatingType && mIsGetInputMaxValue) {
                                        ToastUtils.showShortSafe("分值不能小于" + mMaxInputScore + "分");
                                    }
                                }
                            } else if (!"0".equals(score)) {
                                mInputsScore.setText(String.valueOf(0));
                            }
                        }
                    }
                }
                //设置光标移动到最后
                mInputsScore.setSelection(mInputsScore.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Moves back without saving; the button is unclickable whenever mPreSynthTypeId is empty.
        mLastScoringItemsRatingScore.setOnClickListener(v -> {
            mSynthTypeId = mPreSynthTypeId;
            getRatingDetails();
        });
        // On the last item, this button saves through saveCurrentScore; manual scoring needs a
        // non-blank score first, while system scoring saves directly.
        mNextScoringItemsRatingScore.setOnClickListener(v -> {
            if (mIsLastObservationPoint) {
                if (1 == mRatingType) {
                    if (!StringUtils.isTrimEmpty(mInputScore)) {
                        saveCurrentScore(false);
                    } else {
                        ToastUtils.showShortSafe("请填写分数");
                    }
                } else {
                    saveCurrentScore(false);
                }
            } else {
                // On an earlier item, an editable, unpublished manual score is saved with refresh,
                // which then loads mNextSynthTypeId; in every other case it just moves on without
                // saving.
                if (!StringUtils.isTrimEmpty(mInputScore) && !mIsPublishTheEvaluationResult && mIsEdit && 1 == mRatingType) {
                    addEvaluationScore(2, true, false);
                } else {
                    mSynthTypeId = mNextSynthTypeId;
                    getRatingDetails();
                }
            }
        });
        mLastScoringItemsRatingScoreCompleted.setOnClickListener(v -> {
            mSynthTypeId = mPreSynthTypeId;
            getRatingDetails();
        });
        // Same steps as the rating bar's next button.
        mNextScoringItemsRatingScoreCompleted.setOnClickListener(v -> mNextScoringItemsRatingScore.callOnClick());
        // Saves and stays on the current item; because isRefresh and isSaveAndFinish are both
        // false, only the redraw from the response happens.
        mModifyAndSave.setOnClickListener(v -> {
            if (!StringUtils.isTrimEmpty(mInputScore)) {
                addEvaluationScore(2, false, false);
            } else {
                ToastUtils.showShortSafe("请填写分数");
            }
        });
        // The switch dialog receives both item lists and the current rating type; a choice comes
        // back through switchObservationPoint.
        switchScoringItemsLayout.setOnClickListener(v -> {
            if (mSwitchScoringItemsDialog == null) {
                mSwitchScoringItemsDialog = new SwitchScoringItemsDialog();
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("artificial_scoring_list", mArtificialScoringList);
            bundle.putParcelableArrayList("system_scoring_list", mSystemScoringList);
            bundle.putInt("scoring_type", mRatingType);
            mSwitchScoringItemsDialog.setArguments(bundle);
            mSwitchScoringItemsDialog.show(getSupportFragmentManager(), this.getClass().getSimpleName());
        });
        // Both requests start together and both depend on the mUserId taken from the intent.
        getMyUserEvaluationList(false);
        getRatingDetails();
    }

    /**
     * @description 我的评价学生名单列表
     */
    private void getMyUserEvaluationList(boolean isSwitchStudent) {
        // Loads the rater's student list, updates the progress text and works out whether the
        // current student is the last one to rate; with isSwitchStudent set, it also picks the
        // next unrated student and reloads the details.
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        // An empty rater id is sent for the whole-class view, so that view is not limited to
        // mRaterUserId.
        addSub(QualityGrowthNet.getMyUserEvaluationStudentList(mYear, mSemesterId, mClassId,
                mOverallSituation ? "" : mRaterUserId).subscribe(gradingDetailsSelectStudentEntity -> {
                    if (gradingDetailsSelectStudentEntity.responseStatus.getResultcode() == 0) {
                        // The total is the length of the returned list, and a null list counts as
                        // 0; schedule_total is the rated count shown against that total.
                        mScheduleMaxTotal = gradingDetailsSelectStudentEntity.recommend_list == null ? 0 : gradingDetailsSelectStudentEntity.recommend_list.size();
                        mScheduleTotal = gradingDetailsSelectStudentEntity.schedule_total;
                        mGradingProgress.setVisibility(View.VISIBLE);
                        mGradingProgress.setText(String.format(getString(R.string.graded_percentage),
                                mScheduleTotal, mScheduleMaxTotal));
                        // The list is cleared before refilling, so an empty or null response
                        // leaves the selector dialog with no students.
                        mRecommendStudentList.clear();
                        if (gradingDetailsSelectStudentEntity.recommend_list != null && gradingDetailsSelectStudentEntity.recommend_list.size() > 0) {
                            mRecommendStudentList.addAll(gradingDetailsSelectStudentEntity.recommend_list);
                            // If the current student is the final entry, it is the last one to
                            // rate when either exactly one student remains and the server's
                            // evaluate_user_id is this student, or when none remain. For example,
                            // with 30 students, 29 rated and evaluate_user_id equal to mUserId, it
                            // is the last one.
                            if (mUserId.equals(gradingDetailsSelectStudentEntity.recommend_list.get(gradingDetailsSelectStudentEntity.recommend_list.size() - 1).user_id)) {
                                mEvaluationUserId = String.valueOf(gradingDetailsSelectStudentEntity.evaluate_user_id);
                                mIsLastStudent = 1 == mScheduleMaxTotal - mScheduleTotal && mEvaluationUserId.equals(mUserId) || mScheduleMaxTotal == mScheduleTotal;
                                mNextScoringItemsRatingScore.setText(getString(mIsLastStudent ? R.string.user_update_save : R.string.save_and_rate_the_next_one));
                            } else if ((1 == mScheduleMaxTotal - mScheduleTotal || mScheduleMaxTotal == mScheduleTotal)
                                    && (mUserId.equals(String.valueOf(gradingDetailsSelectStudentEntity.evaluate_user_id)) || gradingDetailsSelectStudentEntity.evaluate_user_id == 0)) {
                                mEvaluationUserId = String.valueOf(gradingDetailsSelectStudentEntity.evaluate_user_id);
                                mIsLastStudent = true;
                                mNextScoringItemsRatingScore.setText(getString(R.string.user_update_save));
                            } else {
                                // Otherwise the loop finds the current student; when a later entry
                                // exists, it clears the last flag. If the student is not found,
                                // the flags keep their earlier values.
                                for (int i = 0; i < gradingDetailsSelectStudentEntity.recommend_list.size(); i++) {
                                    if (mUserId.equals(gradingDetailsSelectStudentEntity.recommend_list.get(i).user_id)) {
                                        if ((i + 1) < gradingDetailsSelectStudentEntity.recommend_list.size()) {
                                            mEvaluationUserId = String.valueOf(gradingDetailsSelectStudentEntity.evaluate_user_id);
                                            mIsLastStudent = false;
                                            mNextScoringItemsRatingScore.setText(getString(R.string.save_and_rate_the_next_one));
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Switch mode picks, from the unrated students in list order, the one
                        // after the student named by mEvaluationUserId, wrapping around. With
                        // unrated [A, B, C], B leads to C and C leads to A; any other id leaves
                        // mUserId unchanged.
                        if (isSwitchStudent) {
                            if (mRecommendStudentList.size() > 0) {
                                ArrayList<GradingDetailsSelectStudentEntity.RecommendList> recommendLists = new ArrayList<>();
                                for (int i = 0; i < mRecommendStudentList.size(); i++) {
                                    if (mRecommendStudentList.get(i).is_evaluate == 0) {
                                        recommendLists.add(mRecommendStudentList.get(i));
                                    }
                                }
                                if (recommendLists.size() > 0) {
                                    for (int i = 0; i < recommendLists.size(); i++) {
                                        if (recommendLists.get(i).user_id.equals(mEvaluationUserId)) {
                                            if (i < (recommendLists.size() - 1)) {
                                                mUserId = recommendLists.get(i + 1).user_id;
                                            } else {
                                                mUserId = recommendLists.get(0).user_id;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // With an empty list there is nothing to choose from, so the
                                // server's evaluate_user_id becomes the student.
                                mUserId = mEvaluationUserId;
                            }
                            if (mSelectStudentDialog == null) {
                                mSelectStudentDialog = new RatingDetailsSelectStudentDialog();
                            }
                            // The dialog's arguments are refreshed without showing it, so the next
                            // time it opens it lists the new rated states.
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("switch_incomplete_score_student_enable", mIsEdit);
                            bundle.putParcelableArrayList("recommend_student_list", mRecommendStudentList);
                            mSelectStudentDialog.setArguments(bundle);
                            // Clearing the item id makes getRatingDetails open the new student on
                            // their first unrated item.
                            mSynthTypeId = "";
                            getRatingDetails();
                        }
                    } else {
                        // A non-zero result code only shows the server message, and the screen
                        // keeps its current data.
                        ToastUtils.showShortSafe(gradingDetailsSelectStudentEntity.responseStatus.getMsg());
                    }
                }, (e) -> {
                    ToastUtils.showShortSafe(e.getMessage());
                    MUtils.endnet();
                },
                () -> {
                    MUtils.endnet();
                }));
    }

    /**
     * @description 评分详情
     */
    private void getRatingDetails() {
        // Fetches the item mSynthTypeId for student mUserId and redraws everything from it:
        // titles, materials, grades, score, range, progress, both bottom bars and the
        // previous/next targets.
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        addSub(QualityGrowthNet.getRatingDetails(mClassId, mYear, mSemesterId, mUserId,
                mOverallSituation ? "" : mRaterUserId, mSynthTypeId)
                .subscribe(ratingDetailsEntity -> {
                    if (ratingDetailsEntity.getResponseStatus().getResultcode() == 0) {

                        // Builds the file title as the full name followed by the school year and
                        // the semester. For example, year "2023" gives "2023-24", since the next
                        // year is cut to its last two digits; semester id 101000 selects the
                        // first-semester label, and every other id selects the second.
                        String nextYear = String.valueOf(Integer.parseInt(mYear) + 1);
                        String curSemester = mSemesterId.equals("101000") ? "上学期档案" : "下学期档案";
                        String fileName = ratingDetailsEntity.getFull_name() + mYear + "-" + nextYear.substring(2) + curSemester;
                        mFileName.setText(fileName);

                        mMaterialList.clear();
                        if (ratingDetailsEntity.getDailyRecordList() != null && ratingDetailsEntity.getDailyRecordList().size() > 0) {
                            mMaterialList.addAll(ratingDetailsEntity.getDailyRecordList());
                        }
                        mMaterialAdapter.notifyDataSetChanged();

                        // Literal backslash-n sequences in the synopsis are removed, and the text
                        // before the first "-" is made bold. For example, in "3. Moral-..." only
                        // "3. Moral" is bold.
                        String keyIndicatorTitle = ratingDetailsEntity.getKey_sort_identification() + ". " + ratingDetailsEntity.getKey_name() +
                                "-" + ratingDetailsEntity.getKey_synopsis().replace("\\n", "");
                        SpannableString spannableString = new SpannableString(keyIndicatorTitle);
                        StyleSpan style = new StyleSpan(Typeface.BOLD);
                        spannableString.setSpan(style, 0, keyIndicatorTitle.indexOf("-"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mKeyIndicatorTitle.setText(spannableString);

                        String scoringItemsTitle = ratingDetailsEntity.getSort_identification() + "." + ratingDetailsEntity.getConstant_value() + "-" + ratingDetailsEntity.getSynopsis();
                        mScoringItemsTitle.setText(scoringItemsTitle);

                        // Manual items show the evaluation standard as text, and they show the
                        // input only when editing is on and results are unpublished; otherwise the
                        // stored score is shown, or "0" when it is blank.
                        mScoringItemsList.clear();
                        if (1 == ratingDetailsEntity.getRating_type()) {
                            mRatingType = ratingDetailsEntity.getRating_type();
                            mScoringItemsGrades.setVisibility(View.VISIBLE);
                            mScoringItemsGrades.setText(ratingDetailsEntity.getEvaluation_standard());
                            mScoringItemsGradesRV.setVisibility(View.GONE);
                            if (!mIsPublishTheEvaluationResult && mIsEdit) {
                                mInputScoreGroup.setVisibility(View.VISIBLE);
                                mModifyScoreGroup.setVisibility(View.GONE);
                                mSystemScoreHint.setVisibility(View.GONE);
                            } else {
                                mInputScoreGroup.setVisibility(View.GONE);
                                mModifyScoreGroup.setVisibility(View.VISIBLE);
                                mSystemScoreHint.setVisibility(View.GONE);
                                mScore.setText(StringUtils.isTrimEmpty(ratingDetailsEntity.getScore()) ? "0" : ratingDetailsEntity.getScore());
                            }
                        } else if (2 == ratingDetailsEntity.getRating_type()) {
                            mRatingType = ratingDetailsEntity.getRating_type();
                            if (ratingDetailsEntity.getType_score_list() != null && ratingDetailsEntity.getType_score_list().size() > 0) {
                                if (ratingDetailsEntity.getType_score_list().size() > 1) {
                                    mScoringItemsGrades.setVisibility(View.GONE);
                                    mScoringItemsGradesRV.setVisibility(View.VISIBLE);
                                    mScoringItemsList.addAll(ratingDetailsEntity.getType_score_list());
                                    mScoringItemsAdapter.notifyDataSetChanged();
                                } else {
                                    mScoringItemsGrades.setVisibility(View.VISIBLE);
                                    mScoringItemsGrades.setText(ratingDetailsEntity.getType_score_list().get(0).getRemarks());
                                    mScoringItemsGradesRV.setVisibility(View.GONE);
                                }
                            }
                            mInputScoreGroup.setVisibility(View.GONE);
                            mModifyScoreGroup.setVisibility(View.VISIBLE);
                            mSystemScoreHint.setVisibility(mOverallSituation ? View.GONE : View.VISIBLE);
                            mScore.setText(StringUtils.isTrimEmpty(ratingDetailsEntity.getScore()) ? "0" : ratingDetailsEntity.getScore());
                        }

                        // The bound is stored before mInputsScore.setText further down, so the
                        // watcher checks the newly loaded score against this item's range and not
                        // the previous one's.
                        mMaxInputScore = ratingDetailsEntity.getHighest_score();
                        mIsGetInputMaxValue = true;
                        // The range label appears only for manual items; a bound of 10 shows 0 to
                        // 10, -5 shows -5 to 0, and 0 hides the label.
                        if (1 == mRatingType) {
                            if (mMaxInputScore > 0) {
                                mScoreRange.setVisibility(View.VISIBLE);
                                mScoreRange.setText(String.format(getString(R.string.score_range), "0", String.valueOf(mMaxInputScore)));
                            } else if (mMaxInputScore < 0) {
                                mScoreRange.setVisibility(View.VISIBLE);
                                mScoreRange.setText(String.format(getString(R.string.score_range), String.valueOf(mMaxInputScore), "0"));
                            } else {
                                mScoreRange.setVisibility(View.GONE);
                            }
                        } else {
                            mScoreRange.setVisibility(View.GONE);
                        }


                        // The completed bar shows xtype_total out of xtype_max_total, while the
                        // rating bar shows rated items as max minus remaining; for example, 8
                        // items with 3 remaining shows 5 of 8.
                        mScoringItemsScheduleRatingScoreCompleted.setText(String.format(getString(R.string.viewpager_indicator),
                                ratingDetailsEntity.getXtype_total(), ratingDetailsEntity.getXtype_max_total()));
                        if (!mIsPublishTheEvaluationResult && mIsEdit) {
                            mScoringItemsSchedule.setVisibility(View.VISIBLE);
                            mScoringItemsSchedule.setText(String.format(getString(R.string.viewpager_indicator),
                                    ratingDetailsEntity.getXtype_max_total() - ratingDetailsEntity.getNot_xtype_total(), ratingDetailsEntity.getXtype_max_total()));
                        } else {
                            mScoringItemsSchedule.setVisibility(View.GONE);
                        }

                        // The list is split into manual and system items by rating_type; when the
                        // response has no items, the two split lists keep their earlier contents.
                        mObservationPointList.clear();
                        if (ratingDetailsEntity.getEvaluation_type_list() != null && ratingDetailsEntity.getEvaluation_type_list().size() > 0) {
                            mObservationPointList.addAll(ratingDetailsEntity.getEvaluation_type_list());
                            mObservationPointTotalCount = ratingDetailsEntity.getEvaluation_type_list().size();

                            mArtificialScoringList.clear();
                            mSystemScoringList.clear();
                            for (int i = 0; i < ratingDetailsEntity.getEvaluation_type_list().size(); i++) {
                                if (1 == ratingDetailsEntity.getEvaluation_type_list().get(i).getRating_type()) {
                                    mArtificialScoringList.add(ratingDetailsEntity.getEvaluation_type_list().get(i));
                                } else if (2 == ratingDetailsEntity.getEvaluation_type_list().get(i).getRating_type()) {
                                    mSystemScoringList.add(ratingDetailsEntity.getEvaluation_type_list().get(i));
                                }
                            }

                            // With no item chosen yet, the first unrated manual item is chosen;
                            // system items are searched only if there are no manual items, and the
                            // response's own synth_type_id is the fallback. For example, manual
                            // [11 rated, 12 unrated, 13 unrated] picks "12".
                            if (StringUtils.isTrimEmpty(mSynthTypeId)) {
                                if (mArtificialScoringList.size() > 0) {
                                    for (int i = 0; i < mArtificialScoringList.size(); i++) {
                                        if (mArtificialScoringList.get(i).getIs_evaluate() == 0) {
                                            mSynthTypeId = String.valueOf(mArtificialScoringList.get(i).getSynth_type_id());
                                            break;
                                        }
                                    }
                                } else if (mSystemScoringList.size() > 0) {
                                    for (int i = 0; i < mSystemScoringList.size(); i++) {
                                        if (mSystemScoringList.get(i).getIs_evaluate() == 0) {
                                            mSynthTypeId = String.valueOf(mSystemScoringList.get(i).getSynth_type_id());
                                            break;
                                        }
                                    }
                                }
                                if (StringUtils.isTrimEmpty(mSynthTypeId)) {
                                    mSynthTypeId = String.valueOf(ratingDetailsEntity.getSynth_type_id());
                                }
                            }
                        }
                        // No remaining items switches to the completed bar, where the modify
                        // button shows only for an editable, unpublished, manual item.
                        mRemainingObservationPointCount = ratingDetailsEntity.getNot_xtype_total();
                        if (mRemainingObservationPointCount == 0) {
                            mRatingScoreBottomLayoutGroup.setVisibility(View.GONE);
                            mModifyRatingScoreBottomLayoutGroup.setVisibility(View.VISIBLE);
                            mModifyAndSave.setVisibility(mIsEdit && !mIsPublishTheEvaluationResult && 1 == ratingDetailsEntity.getRating_type() ? View.VISIBLE : View.GONE);
                        } else {
                            mRatingScoreBottomLayoutGroup.setVisibility(View.VISIBLE);
                            mModifyRatingScoreBottomLayoutGroup.setVisibility(View.GONE);
                        }
                        mRemainingObservationPointId = ratingDetailsEntity.getNot_synth_type_id();

                        // A blank stored score becomes an empty string; setting the text runs the
                        // watcher, which may clamp the value.
                        mInputScore = StringUtils.isTrimEmpty(ratingDetailsEntity.getScore()) ? "" : ratingDetailsEntity.getScore();
                        mInputsScore.setText(mInputScore);
                        mEvaluationScoreId = ratingDetailsEntity.getEvaluation_score_id();

                        // Previous and next come from the position of the current id in the list
                        // for this rating type, and an empty id is compared as "0". For ids [11,
                        // 12, 13]: current 12 gives 11 and 13, 11 gives "" and 12, and 13 gives 12
                        // and "". An id not in the list leaves both as they were.
                        if (1 == mRatingType) {
                            if (mArtificialScoringList.size() > 0) {
                                for (int i = 0; i < mArtificialScoringList.size(); i++) {
                                    if (String.valueOf(mArtificialScoringList.get(i).getSynth_type_id()).equals(StringUtils.isTrimEmpty(mSynthTypeId) ? "0" : mSynthTypeId)) {
                                        if (i != 0) {
                                            mPreSynthTypeId = String.valueOf(mArtificialScoringList.get(i - 1).getSynth_type_id());
                                        } else {
                                            mPreSynthTypeId = "";
                                        }
                                    }
                                    if (String.valueOf(mArtificialScoringList.get(i).getSynth_type_id()).equals(StringUtils.isTrimEmpty(mSynthTypeId) ? "0" : mSynthTypeId)) {
                                        if (i != mArtificialScoringList.size() - 1) {
                                            mNextSynthTypeId = String.valueOf(mArtificialScoringList.get(i + 1).getSynth_type_id());
                                        } else {
                                            mNextSynthTypeId = "";
                                        }
                                    }
                                }
                                mLastSynthTypeId = String.valueOf(mArtificialScoringList.get(mArtificialScoringList.size() - 1).getSynth_type_id());
                            }
                        } else if (2 == mRatingType) {
                            if (mSystemScoringList.size() > 0) {
                                for (int i = 0; i < mSystemScoringList.size(); i++) {
                                    if (String.valueOf(mSystemScoringList.get(i).getSynth_type_id()).equals(StringUtils.isTrimEmpty(mSynthTypeId) ? "0" : mSynthTypeId)) {
                                        if (i != 0) {
                                            mPreSynthTypeId = String.valueOf(mSystemScoringList.get(i - 1).getSynth_type_id());
                                        } else {
                                            mPreSynthTypeId = "";
                                        }
                                    }
                                    if (String.valueOf(mSystemScoringList.get(i).getSynth_type_id()).equals(StringUtils.isTrimEmpty(mSynthTypeId) ? "0" : mSynthTypeId)) {
                                        if (i != mSystemScoringList.size() - 1) {
                                            mNextSynthTypeId = String.valueOf(mSystemScoringList.get(i + 1).getSynth_type_id());
                                        } else {
                                            mNextSynthTypeId = "";
                                        }
                                    }
                                }
                                mLastSynthTypeId = String.valueOf(mSystemScoringList.get(mSystemScoringList.size() - 1).getSynth_type_id());
                            }
                        }
                        // With no previous item, both previous buttons become unclickable and are
                        // drawn in the grey colours.
                        if (StringUtils.isTrimEmpty(mPreSynthTypeId)) {
                            mLastScoringItemsRatingScore.setClickable(false);
                            mLastScoringItemsRatingScoreCompleted.setClickable(false);
                            if (mContext != null) {
                                mLastScoringItemsRatingScore.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                                mLastScoringItemsRatingScoreCompleted.setTextColor(ContextCompat.getColor(mContext, R.color.color_listview_divider));
                            }
                        } else {
                            mLastScoringItemsRatingScore.setClickable(true);
                            mLastScoringItemsRatingScoreCompleted.setClickable(true);
                            if (mContext != null) {
                                mLastScoringItemsRatingScore.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                                mLastScoringItemsRatingScoreCompleted.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                            }
                        }

                        if (ratingDetailsEntity.getEvaluation_type_list() != null && ratingDetailsEntity.getEvaluation_type_list().size() > 0){
                            mObservationPointTotalCount = ratingDetailsEntity.getEvaluation_type_list().size();
                        }

                        // With no next item, the rating-bar button becomes the save button for the
                        // last item, the completed bar's next button is disabled, and the student
                        // list is reloaded so that mIsLastStudent and the progress are current.
                        if (StringUtils.isTrimEmpty(mNextSynthTypeId)) {
                            mIsLastObservationPoint = true;
                            mNextScoringItemsRatingScore.setText(getString(mIsLastStudent ? R.string.user_update_save : R.string.save_and_rate_the_next_one));
                            mNextScoringItemsRatingScoreCompleted.setClickable(false);
                            if (mContext != null) {
                                mNextScoringItemsRatingScoreCompleted.setTextColor(ContextCompat.getColor(mContext, R.color.color_listview_divider));
                            }
                            getMyUserEvaluationList(false);
                        } else {
                            // Matching the final id of the list also counts as the last item, even
                            // when a next id is still stored.
                            if (mSynthTypeId.equals(mLastSynthTypeId)) {
                                mIsLastObservationPoint = true;
                                mNextScoringItemsRatingScore.setText(getString(mIsLastStudent ? R.string.user_update_save : R.string.save_and_rate_the_next_one));
                                if (mContext != null) {
                                    mNextScoringItemsRatingScoreCompleted.setTextColor(ContextCompat.getColor(mContext, R.color.color_listview_divider));
                                }
                            } else {
                                mIsLastObservationPoint = false;
                                // Same label choice as in initViews, restoring the plain "next"
                                // text after a save label was shown.
                                if (SharedPreManager.getString("", "").equals("0477")) {
                                    mNextScoringItemsRatingScore.setText(getString(R.string.next_scoring_items_eeds));
                                } else {
                                    mNextScoringItemsRatingScore.setText(getString(R.string.next_scoring_items));
                                }
                                if (mContext != null) {
                                    mNextScoringItemsRatingScoreCompleted.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                                }
                            }
                            mNextScoringItemsRatingScoreCompleted.setClickable(true);
                        }
                    } else {
                        ToastUtils.showShortSafe(ratingDetailsEntity.getResponseStatus().getMsg());
                        MUtils.endnet();
                    }
                }, (e) -> {
                    ToastUtils.showShortSafe(e.getMessage());
                    MUtils.endnet();
                },
                () -> {
                    MUtils.endnet();
                }));
    }

    /**
     * @description 添加评价分数
     */
    private void addEvaluationScore(int saveType, boolean isRefresh, boolean isSaveAndFinish) {
        // Saves mInputScore into record mEvaluationScoreId and redraws from the returned details.
        // Unlike getRatingDetails, it neither re-splits the item lists nor chooses a default item,
        // so navigation uses the lists from the last details load; isRefresh then moves to the
        // next item and isSaveAndFinish closes the screen.
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        addSub(QualityGrowthNet.addEvaluationScore(String.valueOf(mEvaluationScoreId),
                mOverallSituation ? "" : mRaterUserId, mInputScore, saveType).subscribe(ratingDetailsEntity -> {
                    if (ratingDetailsEntity.getResponseStatus().getResultcode() == 0) {

                        // The success toast appears only for a manual save of type 2 while editing
                        // is on.
                        if (2 == saveType && 1 == mRatingType) {
                            if (mIsEdit) {
                                ToastUtils.showShortSafe("保存成功");
                            }
                        }

                        mMaterialList.clear();
                        if (ratingDetailsEntity.getDailyRecordList() != null && ratingDetailsEntity.getDailyRecordList().size() > 0) {
                            mMaterialList.addAll(ratingDetailsEntity.getDailyRecordList());
                        }
                        mMaterialAdapter.notifyDataSetChanged();

                        String keyIndicatorTitle = ratingDetailsEntity.getKey_sort_identification() + ". " + ratingDetailsEntity.getKey_name() +
                                "-" + ratingDetailsEntity.getKey_synopsis().replace("\\n", "");
                        SpannableString spannableString = new SpannableString(keyIndicatorTitle);
                        StyleSpan style = new StyleSpan(Typeface.BOLD);
                        // The SpannableString is never edited after this, so the inclusive flag
                        // draws the same as the exclusive flag used in getRatingDetails.
                        spannableString.setSpan(style, 0, keyIndicatorTitle.indexOf("-"), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        mKeyIndicatorTitle.setText(spannableString);

                        String scoringItemsTitle = ratingDetailsEntity.getSort_identification() + "." + ratingDetailsEntity.getConstant_value() + "-" + ratingDetailsEntity.getSynopsis();
                        mScoringItemsTitle.setText(scoringItemsTitle);

                        mScoringItemsList.clear();
                        if (1 == ratingDetailsEntity.getRating_type()) {
                            mRatingType = ratingDetailsEntity.getRating_type();
                            mScoringItemsGrades.setVisibility(View.VISIBLE);
                            mScoringItemsGrades.setText(ratingDetailsEntity.getEvaluation_standard());
                            mScoringItemsGradesRV.setVisibility(View.GONE);
                            if (!mIsPublishTheEvaluationResult && mIsEdit) {
                                mInputScoreGroup.setVisibility(View.VISIBLE);
                                mModifyScoreGroup.setVisibility(View.GONE);
                                mSystemScoreHint.setVisibility(View.GONE);
                            } else {
                                mInputScoreGroup.setVisibility(View.GONE);
                                mModifyScoreGroup.setVisibility(View.VISIBLE);
                                mSystemScoreHint.setVisibility(View.GONE);
                                mScore.setText(StringUtils.isTrimEmpty(ratingDetailsEntity.getScore()) ? "0" : ratingDetailsEntity.getScore());
                            }
                        } else if (2 == ratingDetailsEntity.getRating_type()) {
                            mRatingType = ratingDetailsEntity.getRating_type();
                            if (ratingDetailsEntity.getType_score_list() != null && ratingDetailsEntity.getType_score_list().size() > 0) {
                                if (ratingDetailsEntity.getType_score_list().size() > 1) {
                                    mScoringItemsGrades.setVisibility(View.GONE);
                                    mScoringItemsGradesRV.setVisibility(View.VISIBLE);
                                    mScoringItemsList.addAll(ratingDetailsEntity.getType_score_list());
                                    mScoringItemsAdapter.notifyDataSetChanged();
                                } else {
                                    mScoringItemsGrades.setVisibility(View.VISIBLE);
                                    mScoringItemsGrades.setText(ratingDetailsEntity.getType_score_list().get(0).getRemarks());
                                    mScoringItemsGradesRV.setVisibility(View.GONE);
                                }
                            }
                            mInputScoreGroup.setVisibility(View.GONE);
                            mModifyScoreGroup.setVisibility(View.VISIBLE);
                            mSystemScoreHint.setVisibility(mOverallSituation ? View.GONE : View.VISIBLE);
                            mScore.setText(StringUtils.isTrimEmpty(ratingDetailsEntity.getScore()) ? "0" : ratingDetailsEntity.getScore());
                        }

                        mMaxInputScore = ratingDetailsEntity.getHighest_score();
                        mIsGetInputMaxValue = true;
                        if (1 == mRatingType) {
                            if (mMaxInputScore > 0) {
                                mScoreRange.setVisibility(View.VISIBLE);
                                mScoreRange.setText(String.format(getString(R.string.score_range), "0", String.valueOf(mMaxInputScore)));
                            } else if (mMaxInputScore < 0) {
                                mScoreRange.setVisibility(View.VISIBLE);
                                mScoreRange.setText(String.format(getString(R.string.score_range), String.valueOf(mMaxInputScore), "0"));
                            } else {
                                mScoreRange.setVisibility(View.GONE);
                            }
                        } else {
                            mScoreRange.setVisibility(View.GONE);
                        }

                        mScoringItemsScheduleRatingScoreCompleted.setText(String.format(getString(R.string.viewpager_indicator),
                                ratingDetailsEntity.getXtype_total(), ratingDetailsEntity.getXtype_max_total()));

                        if (!mIsPublishTheEvaluationResult && mIsEdit) {
                            mScoringItemsSchedule.setVisibility(View.VISIBLE);
                            mScoringItemsSchedule.setText(String.format(getString(R.string.viewpager_indicator),
                                    ratingDetailsEntity.getXtype_max_total() - ratingDetailsEntity.getNot_xtype_total(), ratingDetailsEntity.getXtype_max_total()));
                        } else {
                            mScoringItemsSchedule.setVisibility(View.GONE);
                        }

                        // Only the full list and its count are refreshed here;
                        // mArtificialScoringList and mSystemScoringList stay as the last
                        // getRatingDetails left them.
                        mObservationPointList.clear();
                        if (ratingDetailsEntity.getEvaluation_type_list() != null && ratingDetailsEntity.getEvaluation_type_list().size() > 0) {
                            mObservationPointList.addAll(ratingDetailsEntity.getEvaluation_type_list());
                            mObservationPointTotalCount = ratingDetailsEntity.getEvaluation_type_list().size();
                        }

                        mRemainingObservationPointCount = ratingDetailsEntity.getNot_xtype_total();
                        // The modify button is updated here without switching between the two
                        // bottom bars, so whichever bar was showing stays.
                        mModifyAndSave.setVisibility(mIsEdit && !mIsPublishTheEvaluationResult && 1 == ratingDetailsEntity.getRating_type() ? View.VISIBLE : View.GONE);
                        mRemainingObservationPointId = ratingDetailsEntity.getNot_synth_type_id();

                        mInputScore = StringUtils.isTrimEmpty(ratingDetailsEntity.getScore()) ? "" : ratingDetailsEntity.getScore();
                        mInputsScore.setText(mInputScore);
                        mEvaluationScoreId = ratingDetailsEntity.getEvaluation_score_id();

                        if (1 == mRatingType) {
                            if (mArtificialScoringList.size() > 0) {
                                for (int i = 0; i < mArtificialScoringList.size(); i++) {
                                    if (String.valueOf(mArtificialScoringList.get(i).getSynth_type_id()).equals(StringUtils.isTrimEmpty(mSynthTypeId) ? "0" : mSynthTypeId)) {
                                        if (i != 0) {
                                            mPreSynthTypeId = String.valueOf(mArtificialScoringList.get(i - 1).getSynth_type_id());
                                        } else {
                                            mPreSynthTypeId = "";
                                        }
                                    }
                                    if (String.valueOf(mArtificialScoringList.get(i).getSynth_type_id()).equals(StringUtils.isTrimEmpty(mSynthTypeId) ? "0" : mSynthTypeId)) {
                                        if (i != mArtificialScoringList.size() - 1) {
                                            mNextSynthTypeId = String.valueOf(mArtificialScoringList.get(i + 1).getSynth_type_id());
                                        } else {
                                            mNextSynthTypeId = "";
                                        }
                                    }
                                }
                                mLastSynthTypeId = String.valueOf(mArtificialScoringList.get(mArtificialScoringList.size() - 1).getSynth_type_id());
                            }
                        } else if (2 == mRatingType) {
                            if (mSystemScoringList.size() > 0) {
                                for (int i = 0; i < mSystemScoringList.size(); i++) {
                                    if (String.valueOf(mSystemScoringList.get(i).getSynth_type_id()).equals(StringUtils.isTrimEmpty(mSynthTypeId) ? "0" : mSynthTypeId)) {
                                        if (i != 0) {
                                            mPreSynthTypeId = String.valueOf(mSystemScoringList.get(i - 1).getSynth_type_id());
                                        } else {
                                            mPreSynthTypeId = "";
                                        }
                                    }
                                    if (String.valueOf(mSystemScoringList.get(i).getSynth_type_id()).equals(StringUtils.isTrimEmpty(mSynthTypeId) ? "0" : mSynthTypeId)) {
                                        if (i != mSystemScoringList.size() - 1) {
                                            mNextSynthTypeId = String.valueOf(mSystemScoringList.get(i + 1).getSynth_type_id());
                                        } else {
                                            mNextSynthTypeId = "";
                                        }
                                    }
                                }
                                mLastSynthTypeId = String.valueOf(mSystemScoringList.get(mSystemScoringList.size() - 1).getSynth_type_id());
                            }
                        }
                        if (StringUtils.isTrimEmpty(mPreSynthTypeId)) {
                            mLastScoringItemsRatingScore.setClickable(false);
                            mLastScoringItemsRatingScoreCompleted.setClickable(false);
                            if (mContext != null) {
                                mLastScoringItemsRatingScore.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                                mLastScoringItemsRatingScoreCompleted.setTextColor(ContextCompat.getColor(mContext, R.color.color_listview_divider));
                            }
                        } else {
                            mLastScoringItemsRatingScore.setClickable(true);
                            mLastScoringItemsRatingScoreCompleted.setClickable(true);
                            if (mContext != null) {
                                mLastScoringItemsRatingScore.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                                mLastScoringItemsRatingScoreCompleted.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                            }
                        }

                        if (ratingDetailsEntity.getEvaluation_type_list() != null && ratingDetailsEntity.getEvaluation_type_list().size() > 0){
                            mObservationPointTotalCount = ratingDetailsEntity.getEvaluation_type_list().size();
                        }

                        if (StringUtils.isTrimEmpty(mNextSynthTypeId)) {
                            mIsLastObservationPoint = true;
                            mNextScoringItemsRatingScore.setText(getString(mIsLastStudent ? R.string.user_update_save : R.string.save_and_rate_the_next_one));
                            mNextScoringItemsRatingScoreCompleted.setClickable(false);
                            if (mContext != null) {
                                mNextScoringItemsRatingScoreCompleted.setTextColor(ContextCompat.getColor(mContext, R.color.color_listview_divider));
                            }
                            getMyUserEvaluationList(false);
                        } else {
                            if (mSynthTypeId.equals(mLastSynthTypeId)) {
                                mIsLastObservationPoint = true;
                                mNextScoringItemsRatingScore.setText(getString(mIsLastStudent ? R.string.user_update_save : R.string.save_and_rate_the_next_one));
                                if (mContext != null) {
                                    mNextScoringItemsRatingScoreCompleted.setTextColor(ContextCompat.getColor(mContext, R.color.color_listview_divider));
                                }
                            } else {
                                mIsLastObservationPoint = false;
                                if (SharedPreManager.getString("", "").equals("0477")) {
                                    mNextScoringItemsRatingScore.setText(getString(R.string.next_scoring_items_eeds));
                                } else {
                                    mNextScoringItemsRatingScore.setText(getString(R.string.next_scoring_items));
                                }
                                if (mContext != null) {
                                    mNextScoringItemsRatingScoreCompleted.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                                }
                            }
                            mNextScoringItemsRatingScoreCompleted.setClickable(true);
                        }

                        // mNextSynthTypeId has just been recomputed from this response; with
                        // current 12 in [11, 12, 13], the reload opens 13, and an empty next id
                        // reloads with an empty id, which lets getRatingDetails choose an item
                        // again.
                        if (isRefresh) {
                            MUtils.endnet();
                            mSynthTypeId = mNextSynthTypeId;
                            getRatingDetails();
                        }

                        // Closes once the save has succeeded; this is the path used when the last
                        // student's last item is saved.
                        if (isSaveAndFinish) {
                            MUtils.endnet();
                            finish();
                        }
                    } else {
                        // A failed save keeps the screen and the entered score unchanged.
                        ToastUtils.showShortSafe(ratingDetailsEntity.getResponseStatus().getMsg());
                    }
                }, (e) -> {
                    ToastUtils.showShortSafe(e.getMessage());
                    MUtils.endnet();
                },
                () -> {
                    MUtils.endnet();
                }));
    }

    /**
     * Always saves as type 2. When the call comes from a switch, it only reloads the item already
     * placed in mSynthTypeId; otherwise it either asks about items still unrated or moves on to
     * the next student or closes.
     */
    private void saveCurrentScore(boolean isSwitchObservationPoint) {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        addSub(QualityGrowthNet.addEvaluationScore(String.valueOf(mEvaluationScoreId),
                mOverallSituation ? "" : mRaterUserId, mInputScore, 2).subscribe(ratingDetailsEntity -> {
                    if (ratingDetailsEntity.getResponseStatus().getResultcode() == 0) {
                        if (!isSwitchObservationPoint) {
                            // The remaining count and id come from the save response, so the score
                            // just saved is already counted.
                            mRemainingObservationPointCount = ratingDetailsEntity.getNot_xtype_total();
                            mRemainingObservationPointId = ratingDetailsEntity.getNot_synth_type_id();
                            if (mRemainingObservationPointCount != 0) {
                                // The reminder shows the total and remaining counts, for example 8
                                // items with 3 left. "To evaluate" jumps to the first remaining
                                // item; the other button either saves and closes, for the last
                                // student, or moves to the next unrated student.
                                mRemainingObservationPointDialog = new MyRemindDialog(this,
                                        v -> {
                                            if (v.getId() == R.id.sure) {
                                                if (mRemainingObservationPointId != 0) {
                                                    mSynthTypeId = String.valueOf(mRemainingObservationPointId);
                                                    getRatingDetails();
                                                }
                                                mRemainingObservationPointDialog.dismiss();
                                            } else if (v.getId() == R.id.done) {
                                                if (mIsLastStudent) {
                                                    ToastUtils.showShortSafe(getString(R.string.saved_successfully));
                                                    // The same score is sent once more with
                                                    // isSaveAndFinish set, and that response closes the
                                                    // screen.
                                                    addEvaluationScore(2, false, true);
                                                } else {
                                                    if (!StringUtils.isTrimEmpty(mEvaluationUserId)) {
                                                        ToastUtils.showShortSafe(getString(R.string.saved_successfully));
                                                        getMyUserEvaluationList(true);
                                                    }
                                                }
                                                mRemainingObservationPointDialog.dismiss();
                                            }
                                        },
                                        String.format(getString(R.string.remaining_observation_point_hint), mObservationPointTotalCount, mRemainingObservationPointCount),
                                        getString(R.string.to_evaluate),
                                        getString(mIsLastStudent ? R.string.keep_saving : R.string.continue_to_save_to_rate_the_next_one)
                                        , false);
                                mRemainingObservationPointDialog.show();
                            } else {
                                // With nothing left, the last student saves and closes; otherwise
                                // getNext asks the server which student comes next.
                                if (mIsLastStudent) {
                                    addEvaluationScore(2, false, true);
                                } else {
                                    if (!StringUtils.isTrimEmpty(mEvaluationUserId)) {
                                        ToastUtils.showShortSafe(getString(R.string.saved_successfully));
                                        getNext();
                                    }
                                }
                                // The flags are reset so the next item is not treated as the last
                                // one before its own details load sets them.
                                mIsLastObservationPoint = false;
                                mRemainingObservationPointCount = 0;
                                mRemainingObservationPointId = 0;
                            }
                        } else {
                            // In switch mode, the details for the chosen item are loaded only
                            // after the current score has been saved.
                            getRatingDetails();
                        }
                    } else {
                        ToastUtils.showShortSafe(ratingDetailsEntity.getResponseStatus().getMsg());
                    }
                }, (e) -> {
                    ToastUtils.showShortSafe(e.getMessage());
                    MUtils.endnet();
                },
                () -> {
                    MUtils.endnet();
                }));
    }

    /**
     * Asks for the student list filtered by MyApplication.getUserId_2() instead of mRaterUserId,
     * and takes evaluate_user_id as the next student. The value "0" closes the screen; otherwise
     * getMyUserEvaluationList(true) may move mUserId on to the unrated student after that one and
     * loads their details.
     */
    private void getNext() {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        addSub(QualityGrowthNet.getMyUserEvaluationStudentList(mYear, mSemesterId, mClassId,
                mOverallSituation ? "" : MyApplication.getUserId_2()).subscribe(gradingDetailsSelectStudentEntity -> {
                    if (gradingDetailsSelectStudentEntity.responseStatus.getResultcode() == 0) {
                        mScheduleMaxTotal = gradingDetailsSelectStudentEntity.recommend_list == null ? 0 : gradingDetailsSelectStudentEntity.recommend_list.size();
                        mScheduleTotal = gradingDetailsSelectStudentEntity.schedule_total;
                        mGradingProgress.setVisibility(View.VISIBLE);
                        mGradingProgress.setText(String.format(getString(R.string.graded_percentage),
                                mScheduleTotal, mScheduleMaxTotal));
                        mEvaluationUserId = String.valueOf(gradingDetailsSelectStudentEntity.evaluate_user_id);
                        mUserId = mEvaluationUserId;
                        // Cleared so the next student opens on their first unrated item and not on
                        // this student's item id.
                        mSynthTypeId = "";
                        if ("0".equals(mUserId)) {
                            finish();
                        } else {
                            getMyUserEvaluationList(true);
                        }
                    } else {
                        ToastUtils.showShortSafe(gradingDetailsSelectStudentEntity.responseStatus.getMsg());
                    }
                }, (e) -> {
                    ToastUtils.showShortSafe(e.getMessage());
                    MUtils.endnet();
                },
                () -> {
                    MUtils.endnet();
                }));
    }


    /**
     * The AutoSize CustomAdapt design size, matching the value passed to autoConvertDensity in
     * onCreate.
     */
    @Override
    public float getSizeInDp() {
        return 750;
    }

    /**
     * Returning false makes AutoSize scale this screen by its height instead of its width.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * Loads the chosen student while keeping mSynthTypeId, so the same item id is requested for
     * the new student; the dialog is closed after both requests have started.
     */
    @Override
    public void onSelectStudent(GradingDetailsSelectStudentEntity.RecommendList recommendList) {
        mUserId = recommendList.user_id;
        getMyUserEvaluationList(false);
        getRatingDetails();
        mSelectStudentDialog.dismiss();
    }

    /**
     * The type is stored before saving, so the redraw and navigation that follow use the list the
     * chosen item belongs to; saveCurrentScore(true) saves the current score and then loads the
     * chosen item.
     */
    @Override
    public void switchObservationPoint(RatingDetailsEntity.EvaluationTypeListBean evaluationTypeListBean, int scoringType) {
        mSynthTypeId = String.valueOf(evaluationTypeListBean.getSynth_type_id());
        mRatingType = scoringType;
        saveCurrentScore(true);
    }

    //判断value是否在[min, max]范围内：大于max返回1，小于min返回-1，否则返回0
    private int isInRange(double min, double max, double value) {
        if (value > max) {
            return 1;
        } else if (value < min) {
            return -1;
        } else {
            return 0;
        }
    }
}

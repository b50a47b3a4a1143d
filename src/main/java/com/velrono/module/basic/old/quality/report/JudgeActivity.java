/*
 * Shows a screen for judging a report about a record: the report is marked valid or invalid, the
 * score can be adjusted, an opinion is written, and the judgement is submitted. onCreate reads the
 * report's identifiers and score from the launching Intent. initView then binds the views, chooses
 * between a first-use guide over fixed sample content and the real data, and wires the listeners.
 * loadRealData asks the server for the observation point's comprehensive score; whether that score
 * is zero decides which score views show and, through canReduce, which submission path the submit
 * button takes. Adjusted scores come back from EditRatingActivity through onActivityResult, and
 * onBackPressed hands back a refreshData flag so the caller can reload.
 */
package com.velrono.module.basic.old.quality.report;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.EvaluationCriterionStatus;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.resource.noviceguide.NoviceGuide;
import com.velrono.module.resource.noviceguide.NoviceGuideEntity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 评判页
 */

public class JudgeActivity extends OldBaseActivity {

    private TextView mTitle, mSubtitle;
    private ImageView mReturn;
    private LinearLayout mLayout;

    private TextView mArchivesAndDimensions;// 档案与维度
    private TextView mDailyRecord;// 观察点
    private TextView mReportType;// 举报类型
    private LinearLayout mJudgeResultLayout;
    private RadioGroup mJudgingGroup;// 是否有效
    private RadioButton mReportValid;
    private RadioButton mInvalidReport;

    private View mScoreAdjustmentLine;
    private LinearLayout mScoreAdjustmentLayout;
    private TextView mScoreAdjustmentDescribe;
    private View mScoreResultLine;
    private LinearLayout mScoreResultLayout;
    private TextView mScoreResult;
    private LinearLayout mEditScoreLayout;
    private TextView mEditScore;
    private View mResultAfterTheChangeLine;
    private LinearLayout mResultAfterTheChangeLayout;
    private TextView mScoreAdjust;
    private LinearLayout mScoreAdjustmentZeroLayout;
    private TextView mScoreAdjustmentZero;
    private LinearLayout mJudgeOpinionLayout;
    private EditText mJudgingOpinion;// 评判意见

    private int accusation_user_id;
    private int archives_id;
    private String dimension;
    private int daily_record_id;
    private String daily_record_title;
    private int report_type;
    private int observation_point_id;// 综合计算项目id
    /**
     * Original score as text, built from a double extra, so 85 arrives as "85.0" and a missing
     * extra gives "0.0"; later parsed back with Double.parseDouble.
     */
    private String mScore;
    private String mRanking;
    private int mYear;
    private int mTermID;
    private int mType;
    /**
     * Trimmed opinion text kept in step by the TextWatcher; it stays null until the field is first
     * edited.
     */
    private String mJudgingContent;
    private MyRemindDialog mConfirmDialog;// 二次确认提交评判
    private boolean showNoviceGuide;// 是否显示新手引导
    private boolean mRemindNextTime;// 不再提醒视图是否选中
    /**
     * Set to true only after a submission returns result code 0, and returned to the caller in
     * onBackPressed.
     */
    private boolean refreshData;
    /**
     * Request code used to start EditRatingActivity and matched again in onActivityResult.
     */
    private final int REFRESH = 1001;
    /**
     * Becomes true only when EditRatingActivity returns RESULT_OK with data; a valid report with a
     * non-zero score cannot be submitted until then.
     */
    private boolean isEditRating;
    private boolean mUnEvaluation = false;// 评价标准类型为3时不纳入评级，隐藏评分相关视图
    private boolean isReportValid = true;// 举报是否有效
    private boolean canReduce = true;// 综合计算评分为0的情况下，不可进行评分减分
    private String mReportTypeName = "";// 举报类型
    private double mComprehensiveScore;// 综合计算项目得分
    /**
     * -1 works as a "not adjusted yet" marker: loadRealData shows "-" while it holds -1, and the
     * no-adjustment submissions send -1 in the same argument slot.
     */
    private double mAdjustScore = -1;// 调整后评分
    private MyRemindDialog mEvaluationCriteriaDialog;// 评分准则弹窗

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_judge);

        // Integer extras fall back to 0 and string extras to null when absent; dimension and
        // daily_record_title are later checked with isTrimEmpty before display.
        accusation_user_id = getIntent().getIntExtra("accusation_user_id", 0);
        archives_id = getIntent().getIntExtra("archives_id", 0);
        dimension = getIntent().getStringExtra("dimension");
        daily_record_id = getIntent().getIntExtra("daily_record_id", 0);
        daily_record_title = getIntent().getStringExtra("daily_record_title");
        report_type = getIntent().getIntExtra("report_type", 0);
        // The comprehensive-calculation item id arrives under the "synth_type_id" key and is
        // passed on under the same key to EditRatingActivity.
        observation_point_id = getIntent().getIntExtra("synth_type_id", 0);
        mScore = String.valueOf(getIntent().getDoubleExtra("score", 0.00));
        mRanking = getIntent().getStringExtra("evaluation");
        mYear = getIntent().getIntExtra("year", 0);
        mTermID = getIntent().getIntExtra("term_id", 0);
        mType = getIntent().getIntExtra("type", 0);
        showNoviceGuide = getIntent().getBooleanExtra("show_novice_guide", false);
        // All Intent fields must be read before initView, because it uses report_type,
        // showNoviceGuide and the ids at once.
        initView();
    }

    @Override
    public void initView () {
        View mTop = findViewById(R.id.top_bar_layout);
        mLayout = findViewById(R.id.root_layout);
        mTitle = mTop.findViewById(R.id.top_bar_title);
        mReturn = mTop.findViewById(R.id.top_bar_left_icon);
        mSubtitle = mTop.findViewById(R.id.top_bar_subtitle);

        mArchivesAndDimensions = findViewById(R.id.archives_and_dimensions);
        mDailyRecord = findViewById(R.id.daily_record);
        mReportType = findViewById(R.id.report_type);
        mJudgeResultLayout = findViewById(R.id.judge_result_layout);
        mJudgingGroup = findViewById(R.id.judging_group);
        mReportValid = findViewById(R.id.report_valid);
        mInvalidReport = findViewById(R.id.invalid_report);

        mScoreAdjustmentLine = findViewById(R.id.score_adjustment_line);
        mScoreAdjustmentLayout = findViewById(R.id.score_adjustment_layout);
        mScoreAdjustmentLayout = findViewById(R.id.score_adjustment_layout);
        mScoreAdjustmentDescribe = findViewById(R.id.score_adjustment_describe);
        mScoreResultLine = findViewById(R.id.score_result_line);
        mScoreResultLayout = findViewById(R.id.score_result_layout);
        mScoreResult = findViewById(R.id.score_result);
        mEditScoreLayout = findViewById(R.id.edit_score_layout);
        mEditScore = findViewById(R.id.edit_score);
        mResultAfterTheChangeLine = findViewById(R.id.result_after_the_change_line);
        mResultAfterTheChangeLayout = findViewById(R.id.result_after_the_change_layout);
        mScoreAdjust = findViewById(R.id.score_adjustment);
        mScoreAdjustmentZeroLayout = findViewById(R.id.score_adjustment_zero_layout);
        mScoreAdjustmentZero = findViewById(R.id.score_adjustment_zero);
        mJudgeOpinionLayout = findViewById(R.id.judging_opinion_layout);
        mJudgingOpinion = findViewById(R.id.judging_opinion);

        mTitle.setText(getString(R.string.judge));
        mSubtitle.setText(getString(R.string.hint_system_determine));

        // Maps report_type 1 to 6 onto a display string; any other value leaves mReportTypeName as
        // the empty string it was initialised with.
        switch (report_type) {
            case 1:
                mReportTypeName = getString(R.string.accusation_type_one);
                break;
            case 2:
                mReportTypeName = getString(R.string.accusation_type_two);
                break;
            case 3:
                mReportTypeName = getString(R.string.accusation_type_three);
                break;
            case 4:
                mReportTypeName = getString(R.string.accusation_type_four);
                break;
            case 5:
                mReportTypeName = getString(R.string.accusation_type_five);
                break;
            case 6:
                mReportTypeName = getString(R.string.accusation_type_six);
                break;
        }

        // The guide with sample data appears only when the caller asks for it and this user's
        // stored flag under the per-user key is not yet true; every other case loads the real
        // data.
        if(showNoviceGuide){
            if(SharedPreManager.getBoolean("show_teacher_judge_novice_guide_"+MyApplication.getUserInfo().getUser_id(),false)){
                loadRealData();
            } else {
                loadSampleData();
            }
        } else {
            loadRealData();
        }

        // Registered after the data load starts, so it applies whenever the user switches the
        // choice; mUnEvaluation and mComprehensiveScore are read at click time and reflect
        // whatever the loaders have set by then.
        mJudgingGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (R.id.report_valid == i) {
                isReportValid = true;
                if (!mUnEvaluation) {
                    mScoreAdjustmentLayout.setVisibility(View.VISIBLE);
                    mScoreResultLine.setVisibility(View.VISIBLE);
                    // For a zero score the description reads as "score 0, no need to adjust" and
                    // every editing view stays hidden; only the adjustment layout and its line are
                    // shown.
                    if (0 == mComprehensiveScore) {
                        String reasonString = getString(R.string.score_of_observation_points) + "0" + ",\n" + getString(R.string.no_need_to_adjust_score);
                        SpannableString spannableStringReason = new SpannableString(reasonString);
                        // Colours the two characters right after the first ':' in the combined
                        // string, which is where the "0," follows the label.
                        spannableStringReason.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.recalculate_ranking)), reasonString.indexOf(":") + 1, reasonString.indexOf(":") + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mScoreAdjustmentDescribe.setText(spannableStringReason);
                        mScoreResultLayout.setVisibility(View.GONE);
                        mEditScore.setVisibility(View.GONE);
                        mResultAfterTheChangeLine.setVisibility(View.GONE);
                        mResultAfterTheChangeLayout.setVisibility(View.GONE);
                    } else {
                        mScoreResultLayout.setVisibility(View.VISIBLE);
                        mEditScore.setVisibility(View.VISIBLE);
                        mResultAfterTheChangeLine.setVisibility(View.VISIBLE);
                        mResultAfterTheChangeLayout.setVisibility(View.VISIBLE);
                    }
                }
                // The radio icons and text colours are drawn by hand, so they are redrawn after
                // each change of isReportValid.
                setRadioButtonStatus();
            } else if (R.id.invalid_report == i) {
                isReportValid = false;
                // An invalid report hides every score view no matter what the score is, because no
                // adjustment is sent for it.
                mScoreAdjustmentLayout.setVisibility(View.GONE);
                mScoreResultLine.setVisibility(View.GONE);
                mScoreResultLayout.setVisibility(View.GONE);
                mEditScore.setVisibility(View.GONE);
                mResultAfterTheChangeLine.setVisibility(View.GONE);
                mResultAfterTheChangeLayout.setVisibility(View.GONE);
                setRadioButtonStatus();
            }
        });
        // Draws the initial state, which is "valid" because isReportValid starts as true.
        setRadioButtonStatus();

        // Caps the opinion at 200 characters.
        mJudgingOpinion.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});// 最多能输入200个字符

        //返回监听
        mReturn.setOnClickListener(v -> onBackPressed());

        // 提交举报评判
        mSubtitle.setOnClickListener(v -> {
            // Three submission paths: a valid report with a non-zero score needs an edited rating
            // and an opinion, then asks for confirmation; a valid report with a zero score and an
            // invalid report go straight to the server once an opinion is given.
            if(isReportValid){
                if (canReduce) {
                    if (isEditRating) {
                        if (StringUtils.isTrimEmpty(mJudgingContent)) {
                            ToastUtils.showShortSafe("请填写评判意见");
                        } else {
                            // 二次确认评判提交
                            submitChanges();
                        }
                    } else {
                        // Reached when the rating was never changed in EditRatingActivity.
                        ToastUtils.showShortSafe("请修改评分");
                    }
                } else {
                    if(StringUtils.isTrimEmpty(mJudgingContent)) {
                        ToastUtils.showShortSafe("请填写评判意见");
                    } else {
                        MUtils.startnet(this);
                        // Sends judgement code 3 with -1 for both score-adjustment arguments,
                        // since a zero comprehensive score leaves nothing to adjust.
                        addSub(ReportNet.addJudge(accusation_user_id, archives_id, daily_record_id, report_type,
                                3, mScore, mRanking, mJudgingContent, mYear, mTermID, -1, -1)
                                .subscribe(bean -> {
                                    // Result code 0 means success: the flag is set and
                                    // onBackPressed both returns it to the caller and closes the
                                    // screen.
                                    if (bean.getResponseStatus().getResultcode() == 0) {
                                        refreshData = true;
                                        onBackPressed();
                                    } else {
                                        ToastUtils.showShortSafe(bean.getResponseStatus().getMsg());
                                    }
                                }, err -> {
                                    ToastUtils.showShortSafe(err.getMessage());
                                    // The error handler ends the loading state itself because the
                                    // completion callback does not run after an error.
                                    MUtils.endnet();
                                }, MUtils::endnet));
                    }
                }
            } else{
                if(StringUtils.isTrimEmpty(mJudgingContent)) {
                    ToastUtils.showShortSafe("请填写评判意见");
                } else {
                    MUtils.startnet(this);
                    // Same request as the zero-score path but with judgement code 4 for an invalid
                    // report, again with no adjustment values.
                    addSub(ReportNet.addJudge(accusation_user_id, archives_id, daily_record_id, report_type,
                            4, mScore, mRanking, mJudgingContent, mYear, mTermID, -1, -1)
                            .subscribe(bean -> {
                                if (bean.getResponseStatus().getResultcode() == 0) {
                                    refreshData = true;
                                    onBackPressed();
                                } else {
                                    ToastUtils.showShortSafe(bean.getResponseStatus().getMsg());
                                }
                            }, err -> {
                                ToastUtils.showShortSafe(err.getMessage());
                                MUtils.endnet();
                            }, MUtils::endnet));
                }
            }
        });
        // Editing is allowed only when the cached evaluation-criterion object has status 1; a
        // missing object counts as status 0 and shows the explanation dialog instead.
        mEditScore.setOnClickListener(v -> {
            // 判断是否已发布评价标准
            EvaluationCriterionStatus evaluationCriterion = SharedPreManager.getObject("PingJiaBiaoZhun", EvaluationCriterionStatus.class);
            int status = evaluationCriterion != null ? evaluationCriterion.getStatus() : 0;
            if (1 == status) {
                Intent intent = new Intent(this, EditRatingActivity.class);
                intent.putExtra("accusation_user_id", accusation_user_id);
                intent.putExtra("year", mYear);
                intent.putExtra("term_id", mTermID);
                // Passes the server's comprehensive score rather than the score from the Intent,
                // along with the identifiers EditRatingActivity needs.
                intent.putExtra("score", mComprehensiveScore);
                intent.putExtra("synth_type_id", observation_point_id);
                startActivityForResult(intent, REFRESH);
            } else {
                // The dialog is built once by createEvaluationCriteriaDialog and shown again on
                // later taps.
                if (mEvaluationCriteriaDialog != null) {
                    mEvaluationCriteriaDialog.show();
                } else {
                    createEvaluationCriteriaDialog();
                }
            }
        });

        //监听输入框里的内容，并做相关处理
        mJudgingOpinion.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {
                // Storing the trimmed text means an opinion of only spaces counts as empty when
                // submitting.
                mJudgingContent = s.toString().trim();
            }

            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged (Editable s) {
            }
        });
    }

    /**
     * 拼接示例数据
     */
    private void loadSampleData () {
        // Fixed example content for the guide; nothing is requested from the server on this path.
        mArchivesAndDimensions.setText("毕业档案-思想品德");
        mDailyRecord.setText("观看爱国主义电影《建党大业》");
        mReportType.setText("材料内容失真/政治敏感言论");
        mScoreResult.setText(String.valueOf(85));
        // INVISIBLE hides the edit button but keeps its space in the layout, while the
        // changed-result row is forced visible and shows "-".
        mEditScore.setVisibility(View.INVISIBLE);
        mResultAfterTheChangeLayout.setVisibility(View.VISIBLE);
        mScoreAdjust.setText("-");

        showTeacherJudgeNoviceGuide();
    }

    /**
     * 拼接真实数据
     */
    private void loadRealData () {
        // Empty or blank strings from the Intent are shown as empty text rather than left as they
        // are.
        mArchivesAndDimensions.setText(StringUtils.isTrimEmpty(dimension) ? "" : dimension);
        mDailyRecord.setText(!StringUtils.isTrimEmpty(daily_record_title) ? daily_record_title : "");
        mReportType.setText(mReportTypeName);
        mScoreResult.setText(mScore);
        // With the -1 marker this shows "-"; once an adjustment exists it shows String.valueOf of
        // the double, e.g. "82.5".
        mScoreAdjust.setText(-1 != mAdjustScore ? String.valueOf(mAdjustScore) : "-");
        // A cached criterion of type 3 means the record is not rated, so all rating views are
        // hidden and mUnEvaluation stops the radio listener and the score callback from showing
        // them again.
        if (SharedPreManager.getObject("PingJiaBiaoZhun", EvaluationCriterionStatus.class) != null) {
            if (3 == SharedPreManager.getObject("PingJiaBiaoZhun", EvaluationCriterionStatus.class).getType()) {
                mUnEvaluation = true;
                mScoreAdjustmentLayout.setVisibility(View.GONE);
                mScoreResultLine.setVisibility(View.GONE);
                mScoreResultLayout.setVisibility(View.GONE);
                mEditScore.setVisibility(View.GONE);
                mResultAfterTheChangeLine.setVisibility(View.GONE);
                mResultAfterTheChangeLayout.setVisibility(View.GONE);
            }
        }
        // The score request runs last so the views it toggles have already been bound and filled.
        getDailyRecordListData();
    }

    /**
     * 接口：获取观察点综合计算评分
     */
    private void getDailyRecordListData () {
        // Fetches the comprehensive score for this user, observation point, year and term; the two
        // fixed arguments 3 and 1 are sent as they stand.
        MUtils.startnet(this);
        addSub(ReportNet.getEvaluationDetailModify(String.valueOf(accusation_user_id),
                observation_point_id,
                mYear,
                mTermID,
                3,
                1)
                .subscribe(bean -> {
                    if (bean.responseStatus.resultcode == 0) {
                        mComprehensiveScore = bean.comprehensive_score;
                        // An exact zero turns off canReduce, which changes the submit path, hides
                        // the adjustment views including the edit-score layout, and shows a
                        // plain-text zero notice instead.
                        if (0 == mComprehensiveScore) {
                            canReduce = false;
                            mScoreResultLayout.setVisibility(View.GONE);
                            mEditScoreLayout.setVisibility(View.GONE);
                            mResultAfterTheChangeLine.setVisibility(View.GONE);
                            mResultAfterTheChangeLayout.setVisibility(View.GONE);
                            mScoreAdjustmentLine.setVisibility(View.GONE);
                            mScoreAdjustmentLayout.setVisibility(View.GONE);
                            mScoreAdjustmentZeroLayout.setVisibility(View.VISIBLE);
                            mScoreAdjustmentZero.setVisibility(View.VISIBLE);
                            // The full-stop form of the zero message; the radio listener builds a
                            // similar text with a coloured "0" when the user switches back to
                            // "valid".
                            String str = getString(R.string.score_of_observation_points) + "0。" + getString(R.string.no_need_to_adjust_score);
                            mScoreAdjustmentZero.setText(str);
                        } else {
                            // A non-zero score restores the adjustment views, unless the criterion
                            // is unrated, and hides the zero notice.
                            mScoreAdjustmentDescribe.setText(getString(R.string.result_of_recalculation_etc));
                            if (!mUnEvaluation) {
                                mScoreResultLine.setVisibility(View.VISIBLE);
                                mScoreResultLayout.setVisibility(View.VISIBLE);
                                mEditScore.setVisibility(View.VISIBLE);
                                mResultAfterTheChangeLine.setVisibility(View.VISIBLE);
                                mResultAfterTheChangeLayout.setVisibility(View.VISIBLE);
                            }
                            mScoreAdjustmentZeroLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-zero result code only shows the server message;
                        // mComprehensiveScore and canReduce keep their defaults, 0 and true.
                        ToastUtils.showShortSafe(bean.responseStatus.msg);
                    }
                }, err -> {
                    ToastUtils.showShortSafe(err.getMessage());
                    // Ends the loading state on error, since the completion callback does not
                    // follow an error.
                    MUtils.endnet();
                }, MUtils::endnet));
    }

    /**
     * 展示老师打分评判的新手引导
     */
    private void showTeacherJudgeNoviceGuide() {
        // The submit text is hidden for the whole guide so nothing can be sent from the sample
        // screen.
        mSubtitle.setVisibility(View.GONE);
        // Eight views are highlighted with the same 2f value and false flag, in the order they
        // appear on the screen.
        List<NoviceGuideEntity> notice = new ArrayList<>();
        notice.add(new NoviceGuideEntity(mJudgeResultLayout, 2f, false));
        notice.add(new NoviceGuideEntity(mScoreAdjustmentLayout, 2f, false));
        notice.add(new NoviceGuideEntity(mScoreResultLine, 2f, false));
        notice.add(new NoviceGuideEntity(mScoreResultLayout, 2f, false));
        notice.add(new NoviceGuideEntity(mEditScoreLayout, 2f, false));
        notice.add(new NoviceGuideEntity(mResultAfterTheChangeLine, 2f, false));
        notice.add(new NoviceGuideEntity(mResultAfterTheChangeLayout, 2f, false));
        notice.add(new NoviceGuideEntity(mJudgeOpinionLayout, 2f, false));
        new NoviceGuide.Builder(this)
                .focusView(notice)
                .setRadius(Integer.MAX_VALUE)
                .setPadding(2, 2, 2, 2)
                .setRelyActivity(this)
                .setLayout(R.layout.layout_teacher_judge_detail_novice_guide, (controller, view) -> {
                    view.findViewById(R.id.know_it).setOnClickListener(view1 -> {
                        // The per-user flag is stored only if the "remind next time" toggle was
                        // checked, so the guide returns on the next entry otherwise.
                        if (mRemindNextTime) {
                            SharedPreManager.putBoolean("show_teacher_judge_novice_guide_" + MyApplication.getUserInfo().getUser_id(), true);//记忆已展示过老师评判的新手引导
                        }
                        controller.dismiss();
                        mSubtitle.setVisibility(View.VISIBLE);
                        // Closing the guide also closes the activity, so the sample screen never
                        // turns into the real one.
                        finish();
                    });
                    view.findViewById(R.id.remind_next_time).setOnClickListener(view1 -> {
                        // Each tap flips the toggle and swaps the checked or unchecked icon to
                        // match.
                        mRemindNextTime = !mRemindNextTime;
                        if (mRemindNextTime) {
                            ((ImageView) view.findViewById(R.id.remind_next_time)).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_remind_me_checked));
                        } else {
                            ((ImageView) view.findViewById(R.id.remind_next_time)).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_remind_me_unchecked));
                        }
                    });
                })
                .build().show();
    }

    /**
     * 设置radio选中状态
     */
    private void setRadioButtonStatus() {
        Drawable drawable;

        // setCompoundDrawables draws nothing unless bounds are set, so each icon is sized by hand
        // to 36 units converted with DensityUtil.mm2px.
        drawable = ContextCompat.getDrawable(this, isReportValid ? R.drawable.icon_choose_selected : R.drawable.icon_choose_normal);
        if (drawable != null) {
            drawable.setBounds(0, 0, DensityUtil.mm2px(mContext, 36), DensityUtil.mm2px(mContext, 36));
            mReportValid.setCompoundDrawables(drawable, null, null, null);
            mReportValid.setTextColor(ContextCompat.getColor(mContext, isReportValid ? R.color.text_title : R.color.text_content));
        }

        // The second button gets the opposite icon and colour, so exactly one of the two looks
        // selected.
        drawable = ContextCompat.getDrawable(this, isReportValid ? R.drawable.icon_choose_normal : R.drawable.icon_choose_selected);
        if (drawable != null) {
            drawable.setBounds(0, 0, DensityUtil.mm2px(mContext, 36), DensityUtil.mm2px(mContext, 36));
            mInvalidReport.setCompoundDrawables(drawable, null, null, null);
            mInvalidReport.setTextColor(ContextCompat.getColor(mContext, isReportValid ? R.color.text_content : R.color.text_title));
        }
    }

    /**
     * 提交申请修改二次确认弹窗
     */
    private void submitChanges() {
        // Built lazily once; its click handler reads the fields when clicked, so a later score or
        // opinion change is still sent.
        if (mConfirmDialog == null) {
            mConfirmDialog = new MyRemindDialog(this, v -> {
                int id = v.getId();
                if (id == R.id.done) {
                    MUtils.startnet(this);
                    // Sends the adjusted score and the original score parsed back from text, e.g.
                    // 82.5 and 85.0.
                    addSub(ReportNet.addJudge(accusation_user_id, archives_id, daily_record_id, report_type,
                            isReportValid ? 3 : 4, mScore, mRanking,
                            StringUtils.isTrimEmpty(mJudgingContent) ? "" : mJudgingContent, mYear, mTermID, mAdjustScore, Double.parseDouble(mScore))
                            .subscribe(bean -> {
                                if (bean.getResponseStatus().getResultcode() == 0) {
                                    refreshData = true;
                                    onBackPressed();
                                } else {
                                    ToastUtils.showShortSafe(bean.getResponseStatus().getMsg());
                                }
                            }, err -> {
                                ToastUtils.showShortSafe(err.getMessage());
                                MUtils.endnet();
                            }, MUtils::endnet));
                } else if (id == R.id.sure) {
                    // The button with id sure only closes the dialog; nothing is sent.
                    mConfirmDialog.dismiss();
                }
            }, getString(R.string.system_will_recalculate_and_publish_the_result_of_the_class_ranking),
                    getString(R.string.cancel), getString(R.string.confirm), false);
        }
        mConfirmDialog.show();
        // Button colours are applied after show on every call, not only when the dialog is first
        // built.
        mConfirmDialog.setLeftButtonColor(ContextCompat.getColor(this, R.color.main_color));
        mConfirmDialog.setRightButtonColor(ContextCompat.getColor(this, R.color.third_text_color));
    }

    /**
     * 显示评估标准弹窗
     */
    private void createEvaluationCriteriaDialog() {
        if (mEvaluationCriteriaDialog == null) {
            // The criterion title is read only when the dialog is first built, so later changes to
            // the stored title do not reach an existing dialog.
            String title = SharedPreManager.getString("mPublishEvaluationCriteriaTitle", "");
            mEvaluationCriteriaDialog = new MyRemindDialog(this, new OnMultiClickListener() {
                @Override
                public void onMultiClick (View v) {
                    // Closes the dialog only if it is showing, so repeat taps have no effect once
                    // it is gone.
                    if (mEvaluationCriteriaDialog.isShowing()) {
                        mEvaluationCriteriaDialog.dismiss();
                    }
                }
            }, String.format(getString(R.string.evaluation_criterion_dialog_message), title),
                    getString(R.string.understood), "", true);
        }
        mEvaluationCriteriaDialog.show();
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the score and isEditRating as they were.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REFRESH:
                    if (data != null) {
                        // The adjusted score is the original minus the returned difference, e.g.
                        // 85.0 - 2.567 = 82.433.
                        mAdjustScore = Double.parseDouble(mScore) - data.getDoubleExtra("adjust_score_dif", 0);
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        // With FLOOR, 82.433 shows as "82.43"; for negative values FLOOR moves
                        // toward negative infinity, so -0.005 would show as "-0.01".
                        decimalFormat.setRoundingMode(RoundingMode.FLOOR);// 不进行四舍五入，直接向下舍掉小数点后面的数字
                        mScoreAdjust.setText(decimalFormat.format(mAdjustScore));
                        isEditRating = true;
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed () {
        // Always returns RESULT_OK; the caller tells a successful submission from a plain exit by
        // refreshData.
        Intent intent = new Intent();
        intent.putExtra("refreshData", refreshData);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}

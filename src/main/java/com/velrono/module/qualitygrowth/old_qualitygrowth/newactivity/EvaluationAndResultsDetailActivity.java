/*
 * Shows one class's quality-evaluation detail screen. It reads the class, term, deadlines and
 * initial status flags from the launching intent, then derives the scoring-time status, the title
 * and the tabs, and lets a head teacher calculate rankings and post results. Each onResume calls
 * getClassEvaluationList, which refreshes the shared status flags from the server, builds the
 * fragment pages once, resets the button visibility, loads the ranking indicator counts and
 * broadcasts the flags on RxBus. The two buttons lead to dialogs, in one case after a rater fetch.
 * The dialogs call back through the three listener interfaces into calculateRankingResults or
 * postScoringResults, and each of those refreshes the list again on success.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.velrono.module.basic.component.CommonDialog;
import com.velrono.module.basic.old.ClassHour;
import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.common.QualityGrowthNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.CompletionOfTheEvaluationDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.GradingAdjustmentTipsDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.GradingTipsDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.PostScoringResultsDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RankingIndexEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RecommendListEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.event.EvaluationAndResultsDetailEvent;
import com.velrono.module.qualitygrowth.old_qualitygrowth.interfaze.EvaluationAndResultsDetailFragment;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSize;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class EvaluationAndResultsDetailActivity extends OldBaseActivity implements GradingTipsDialog.GradingTipsListener,
        GradingAdjustmentTipsDialog.GradingAdjustmentTipsListener, PostScoringResultsDialog.PostScoringResultListener {

    /**
     * Page size for the class-list request; getClassEvaluationList always asks for page 0 with
     * this size.
     */
    private static final int pageSize = 20;
    private LinearLayout mEvaluationEndedLayout;
    private MagicIndicator mScorerTypeNavigationBar;
    private View mDividerLine;
    private ViewPager mEvaluationDetailVp;
    private TextView mCalculateRankingAndGenerateReviews;
    private TextView mPostResults;
    private CompletionOfTheEvaluationDialog mCompletionOfTheEvaluationDialog;
    private CommonDialog mUnableToCalculateRankingDialog;
    private GradingTipsDialog mGradingTipsDialog;
    private GradingAdjustmentTipsDialog mGradingAdjustmentTipsDialog;
    private PostScoringResultsDialog mPostScoringResultsDialog;
    private CommonDialog mCalculationGradeDialog;

    private String mClassId;
    private String mClassName;
    private String mYear;
    private String mSemesterId;
    private String mSchoolId;

    private String mClassTeacherId;
    private String mExamineDeadline;
    private String mEvaluationDeadline;
    private boolean mIsPublishTheEvaluationResult;
    private boolean mIsTheEvaluationFinished;
    private boolean mIsRankingHasBeenCalculated;
    /**
     * Gates the calculate button: while false, tapping it only shows the cannot-calculate-yet
     * hint.
     */
    private boolean mIsIssueIndicators;
    /**
     * Once a ranking exists, picks between the adjustment dialog (true) and the plain post dialog
     * (false).
     */
    private boolean mIsUpdateTheScore;
    private boolean mOnlyCheckData;
    /**
     * Reused buffer of raters: cleared on each successful rater response and handed to the
     * completion dialog as a parcelable list.
     */
    private final ArrayList<RecommendListEntity.RecommendListBean> mRaterInfoList = new ArrayList<>();
    /**
     * Set by getClassRankingIndicator on each successful response and null until the first one;
     * passed as-is to the grading tips dialog.
     */
    private RankingIndexEntity mRankingIndex;

    /**
     * 评分时间状态：1-评分时间未开始，2-评分时间已结束，其余为0
     */
    private int mScoringTimeStatus;

    /**
     * 导航数据
     */
    final ArrayList<ClassHour> mTabDataList = new ArrayList<>();

    /**
     * 当前登录用户是否是班主任
     */
    private boolean isHeadTeacher = false;

    /**
     * One fragment per tab, in tab order, and package-private so the pager adapter can read it. It
     * is filled only while empty, so pages are created once per activity instance.
     */
    final List<EvaluationAndResultsDetailFragment> mFragmentList = new ArrayList<>();

    /**
     * 是否已上传整体评分，状态码：-1-未初始化数据，0-否，1-是
     */
    private int HasTheEntireClassGradeBeenUploaded = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_and_results_detail);
        // Paired with the unregister in onDestroy.
        RxBus.get().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            mClassId = getIntent().getStringExtra("class_id");
            mClassName = getIntent().getStringExtra("class_name");
            mYear = getIntent().getStringExtra("year");
            mSemesterId = getIntent().getStringExtra("term_id");
            mClassTeacherId = getIntent().getStringExtra("class_teacher_id");
            mExamineDeadline = getIntent().getStringExtra("examine_end_time");
            mEvaluationDeadline = getIntent().getStringExtra("evaluate_end_time");
            // These five flags are only initial values. getClassEvaluationList overwrites them
            // from the server, the first three only when only_check_data is false.
            mIsPublishTheEvaluationResult = getIntent().getBooleanExtra("is_publish_the_evaluation_result", false);
            mIsTheEvaluationFinished = getIntent().getBooleanExtra("is_the_evaluation_finished", false);
            mIsRankingHasBeenCalculated = getIntent().getBooleanExtra("is_ranking_has_been_calculated", false);
            mIsIssueIndicators = getIntent().getBooleanExtra("is_issue_indicators", false);
            mIsUpdateTheScore = getIntent().getBooleanExtra("is_update_the_score", false);

            mSchoolId = getIntent().getStringExtra("school_id");
            // When true, later refreshes leave the published, finished and ranking-calculated
            // flags at their intent values.
            mOnlyCheckData = getIntent().getBooleanExtra("only_check_data", false);
        }

        setTitle(getString(R.string.evaluate));
        TextView evaluationTitle = findViewById(R.id.evaluation_title);
        TextView scoringTime = findViewById(R.id.scoring_time);
        mEvaluationEndedLayout = findViewById(R.id.evaluation_ended_layout);
        mScorerTypeNavigationBar = findViewById(R.id.scorer_type_navigation_bar);
        mDividerLine = findViewById(R.id.divider_line);
        mEvaluationDetailVp = findViewById(R.id.evaluation_detail_vp);
        mCalculateRankingAndGenerateReviews = findViewById(R.id.calculate_ranking_and_generate_reviews);
        mPostResults = findViewById(R.id.post_results);

        boolean isExamineOver = DateUtil.compareDate(mExamineDeadline, DateUtil.getDateTime("yyyy-MM-dd"), "yyyy-MM-dd") == 1;
        boolean is_in_evaluation = DateUtil.compareDate(DateUtil.getDateTime("yyyy-MM-dd"), mEvaluationDeadline, "yyyy-MM-dd") == 1;

        // Status is chosen in order. compareDate(examine deadline, today) == 1 gives 1 and hides
        // the ended banner. Otherwise compareDate(today, evaluation deadline) == 1 gives 2 and
        // shows the banner unless results are published. Anything else gives 0.
        if (isExamineOver) {
            mScoringTimeStatus = 1;
            mEvaluationEndedLayout.setVisibility(View.GONE);
        } else {
            if (is_in_evaluation) {
                mScoringTimeStatus = 2;
                if (!mIsPublishTheEvaluationResult) {
                    mEvaluationEndedLayout.setVisibility(View.VISIBLE);
                }
            } else {
                mScoringTimeStatus = 0;
            }
        }

        // 班级名 + 学年（如 2020-21）+ 学期 + 综合素质评价
        evaluationTitle.setText((StringUtils.isTrimEmpty(mClassName) ? "" : mClassName) + (StringUtils.isTrimEmpty(mYear) ? "" : mYear) + "-" +
                (StringUtils.isTrimEmpty(mYear) ? "" : (mYear.length() > 2 ? (String.valueOf(Integer.parseInt(mYear) + 1).substring(2)) : "")) +
                (mSemesterId.equals("101000") ? "上学期" : "下学期") + "综合素质评价");

        if (mContext != null) {
            Drawable drawLeft = ContextCompat.getDrawable(mContext, R.drawable.icon_clock);
            if (drawLeft != null) {
                // setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the
                // drawable's bounds as set, so they are given by hand: a 40 by 40 box shifted down
                // 2.
                drawLeft.setBounds(0, 2, 40, 42);
                scoringTime.setCompoundDrawables(drawLeft, null, null, null);
                scoringTime.setCompoundDrawablePadding(10);
            }
        }
        // Shows the examine deadline as the start and the evaluation deadline as the end of the
        // scoring window, each reformatted by DateUtil.parseStringDate.
        scoringTime.setText(String.format(getString(R.string.scoring_time_x_to_x), DateUtil.parseStringDate(mExamineDeadline, "yyyy-MM-dd"),
                DateUtil.parseStringDate(mEvaluationDeadline, "yyyy-MM-dd")));

        // Head-teacher status is fixed for the activity's life; it decides the tabs and whether
        // either button can ever be shown.
        if (MyApplication.getUserId_2().equals(mClassTeacherId)) {
            isHeadTeacher = true;
        }

        // Tab ids go to each fragment as its scorer type. Head teachers get ids 0, 1 and 2; anyone
        // else gets only id 1, which then sits at pager index 0.
        mTabDataList.clear();
        if (isHeadTeacher) {
            mTabDataList.add(new ClassHour(0, "整体评分"));
            mTabDataList.add(new ClassHour(1, "我的评分"));
            mTabDataList.add(new ClassHour(2, "其他人评分"));
        } else {
            mTabDataList.add(new ClassHour(1, "我的评分"));
        }

        CommonNavigator scorerTypeNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the bar's width.
        scorerTypeNavigator.setAdjustMode(true);
        
        scorerTypeNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTabDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTabDataList.get(index).class_hour_name);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(Color.parseColor("#8B95A2"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1C9AF2"));
                simplePagerTitleView.setTextSize(14);
                // Tapping a title only moves the pager; the indicator follows through the
                // page-change listener below.
                simplePagerTitleView.setOnClickListener(view -> mEvaluationDetailVp.setCurrentItem(index, true));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width of 80 set next, not at the
                // title's text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(80f);
                indicator.setLineHeight(8f);
                indicator.setRoundRadius(40f);
                indicator.setXOffset(0f);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#1C9AF2"));
                return indicator;
            }
        });

        mScorerTypeNavigationBar.setNavigator(scorerTypeNavigator);

        mFragmentList.clear();
        // The limit equals the tab count, so every page stays alive while swiping between them.
        mEvaluationDetailVp.setOffscreenPageLimit(mTabDataList.size());
        // The indicator is not bound to the pager by itself; each callback is forwarded so the
        // title highlight and line track swipes.
        mEvaluationDetailVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
                mScorerTypeNavigationBar.onPageScrolled(index, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int index) {
                mScorerTypeNavigationBar.onPageSelected(index);
            }

            @Override
            public void onPageScrollStateChanged(int index) {
                mScorerTypeNavigationBar.onPageScrollStateChanged(index);
            }
        });

        if (isHeadTeacher) {
            mScorerTypeNavigationBar.setVisibility(View.VISIBLE);
            mDividerLine.setVisibility(View.VISIBLE);
            // Pre-selects the middle title before any adapter exists; getClassEvaluationList later
            // picks the real starting page.
            mScorerTypeNavigationBar.onPageSelected(1);
        } else {
            mScorerTypeNavigationBar.setVisibility(View.GONE);
            mDividerLine.setVisibility(View.GONE);
        }

        // Same rules as at the end of getClassEvaluationList, applied here from the intent values
        // so the buttons are right before the first response. An ended scoring time or published
        // results hide both buttons; otherwise only a head teacher sees them.
        if (2 == mScoringTimeStatus) {
            // 评分时间已结束
            mCalculateRankingAndGenerateReviews.setVisibility(View.GONE);
            mPostResults.setVisibility(View.GONE);
        } else {
            if (mIsPublishTheEvaluationResult) {
                mCalculateRankingAndGenerateReviews.setVisibility(View.GONE);
                mPostResults.setVisibility(View.GONE);
            } else {
                mCalculateRankingAndGenerateReviews.setVisibility(isHeadTeacher ? View.VISIBLE : View.GONE);
                mPostResults.setVisibility(isHeadTeacher ? View.VISIBLE : View.GONE);
            }
        }

        mCalculateRankingAndGenerateReviews.setOnClickListener((v) -> {
            // With indicators issued there are three outcomes. A class known to have no overall
            // score gets a hint, a finished evaluation opens the grading tips dialog, and
            // otherwise the rater list is fetched and shown in the completion dialog.
            if (mIsIssueIndicators) {
                // Only 0 blocks here; -1 (not loaded yet) and 1 both fall through to the finished
                // check.
                if (HasTheEntireClassGradeBeenUploaded == 0) { // 无整体分
                    CommonDialog dialog = new CommonDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.hint));
                    bundle.putString("content",getString(R.string.no_grades_unable_to_generate_equality));
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                } else {
                    if (mIsTheEvaluationFinished) {
                        if (mGradingTipsDialog == null) {
                            mGradingTipsDialog = new GradingTipsDialog();
                        }
                        Bundle bundle = new Bundle();
                        // Passes whatever mRankingIndex the last indicator fetch stored;
                        // confirming the dialog calls onGradingTipsConfirm.
                        bundle.putParcelable("ranking_index", mRankingIndex);
                        mGradingTipsDialog.setArguments(bundle);
                        mGradingTipsDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                    } else {
                        getUserEvaluationList();
                    }
                }
            } else {
                // Created once and reused; its arguments are replaced with a fresh bundle before
                // each show.
                if (mUnableToCalculateRankingDialog == null) {
                    mUnableToCalculateRankingDialog = new CommonDialog();
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.hint));
                bundle.putString("content", getString(R.string.rank_cannot_be_calculated_temporarily));
                mUnableToCalculateRankingDialog.setArguments(bundle);
                mUnableToCalculateRankingDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
            }
        });

        mPostResults.setOnClickListener((v) -> {
            // Posting needs a calculated ranking. With updated scores, the adjustment dialog
            // offers recalculating with or without regenerated reviews; otherwise the post dialog
            // confirms into postScoringResults.
            if (mIsRankingHasBeenCalculated) {
                if (mIsUpdateTheScore) {
                    if (mGradingAdjustmentTipsDialog == null) {
                        mGradingAdjustmentTipsDialog = new GradingAdjustmentTipsDialog();
                    }
                    mGradingAdjustmentTipsDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                } else {
                    if (mPostScoringResultsDialog == null) {
                        mPostScoringResultsDialog = new PostScoringResultsDialog();
                    }
                    mPostScoringResultsDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                }
            } else {
                if (mCalculationGradeDialog == null) {
                    mCalculationGradeDialog = new CommonDialog();
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.hint));
                bundle.putString("content", getString(R.string.please_calculate_ranking_and_generate_reviews_before_posting_results));
                mCalculationGradeDialog.setArguments(bundle);
                mCalculationGradeDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                // Refreshes the flags while the hint is up, so the next tap uses the server's
                // current ranking flag.
                getClassEvaluationList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first after onCreate, so the flags and
        // pages are built here rather than in onCreate.
        getClassEvaluationList();
        // Re-applies AutoSize's density conversion for a 750-wide design, based on width.
        AutoSize.autoConvertDensity(this, 750, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Fetches the class's raters and shows them in the completion dialog only when the list is
     * non-empty; an empty list shows nothing.
     */
    private void getUserEvaluationList() {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }

        addSub(QualityGrowthNet.getUserEvaluationList(mClassId, mYear, mSemesterId)
                .subscribe(evaluationRecommendUserEntity -> {
                    if (evaluationRecommendUserEntity.getResponseStatus().getResultcode() == 0) {
                        mRaterInfoList.clear();
                        if (evaluationRecommendUserEntity.getRecommend_list() != null && evaluationRecommendUserEntity.getRecommend_list().size() > 0) {
                            mRaterInfoList.addAll(evaluationRecommendUserEntity.getRecommend_list());
                            if (mCompletionOfTheEvaluationDialog == null) {
                                mCompletionOfTheEvaluationDialog = new CompletionOfTheEvaluationDialog();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("rater_info_list", mRaterInfoList);
                            mCompletionOfTheEvaluationDialog.setArguments(bundle);
                            mCompletionOfTheEvaluationDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                        }
                    } else {
                        ToastUtils.showShortSafe(evaluationRecommendUserEntity.getResponseStatus().getMsg());
                        MUtils.endnet();
                    }
                }, throwable -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }, () -> MUtils.endnet()));
    }

    /**
     * Copies the server's student total and A, B and C counts into the string fields of a new
     * RankingIndexEntity, so a total of 40 becomes "40"; indexType is set to 2 each time. A failed
     * result code keeps the previous mRankingIndex.
     */
    private void getClassRankingIndicator() {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        addSub(QualityGrowthNet.getClassRankingIndicator(mClassId, mYear, mSemesterId)
                .subscribe(indexEntity -> {
                    if (indexEntity.getResponseStatus().getResultcode() == 0) {
                        mRankingIndex = new RankingIndexEntity();
                        mRankingIndex.totalCount = String.valueOf(indexEntity.getStudent_total());
                        mRankingIndex.aRankCount = String.valueOf(indexEntity.getA_index_num());
                        mRankingIndex.bRankCount = String.valueOf(indexEntity.getB_index_num());
                        mRankingIndex.cRankCount = String.valueOf(indexEntity.getC_index_num());
                        mRankingIndex.indexType = 2;
                    } else {
                        ToastUtils.showShortSafe(indexEntity.getResponseStatus().getMsg());
                    }
                }, throwable -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }, () -> MUtils.endnet()));
    }

    /**
     * Asks the server to compute the ranking. isCover is true from the grading tips and regenerate
     * paths and false when keeping reviews. On success it jumps the indicator and pager to index 0
     * and refreshes the flags; any other outcome only shows the server message when there is one.
     */
    private void calculateRankingResults(boolean isCover) {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        addSub(QualityGrowthNet.calculateRankingResults(mClassId, mYear, mSemesterId, isCover)
                .subscribe(status -> {
                    // The result code is a reference value here, so it is null-checked before the
                    // == 0 comparison unboxes it.
                    if (status.getResponseStatus() != null && status.getResponseStatus().getResultcode() != null) {
                        if (status.getResponseStatus().getResultcode() == 0) {
                            mScorerTypeNavigationBar.onPageSelected(0);
                            mEvaluationDetailVp.setCurrentItem(0);
                            getClassEvaluationList();
                        } else {
                            if (status.getResponseStatus() != null && status.getResponseStatus().getMsg() != null) {
                                ToastUtils.showShortSafe(status.getResponseStatus().getMsg());
                            }
                        }
                    } else {
                        if (status.getResponseStatus() != null && status.getResponseStatus().getMsg() != null) {
                            ToastUtils.showShortSafe(status.getResponseStatus().getMsg());
                        }
                    }
                }, throwable -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }, () -> MUtils.endnet()));
    }

    /**
     * Marks the results as published on the server. On success it dismisses the post dialog and
     * hides both buttons at once, before the refresh brings back the published flag.
     */
    private void postScoringResults() {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        addSub(QualityGrowthNet.modifyEvaluationResultStatus(mClassId, mYear, mSemesterId)
                .subscribe(status -> {
                    if (status.getResultcode() == 0) {
                        ToastUtils.showShortSafe("发布成功");
                        if (mPostScoringResultsDialog != null) {
                            mPostScoringResultsDialog.dismiss();
                        }
                        mCalculateRankingAndGenerateReviews.setVisibility(View.GONE);
                        mPostResults.setVisibility(View.GONE);
                        getClassEvaluationList();
                    } else {
                        ToastUtils.showShortSafe(status.getMsg());
                        MUtils.endnet();
                    }
                }, throwable -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }, () -> MUtils.endnet()));
    }

    /**
     * Refreshes this class's flags from the server. It asks only for page 0 of 20 entries, by
     * this class's id (user type "600004" within its school too), so the one entry is this class.
     * If this class is not among the returned entries, every flag keeps its previous value. On
     * the first successful response it also builds the pages and picks the starting tab.
     */
    private void getClassEvaluationList() {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        // Only user type "600004" sends the school id; other users send "" in its place.
        final boolean isSchoolUser = MyApplication.getUserInfo().getUser_type_id().equals("600004");
        addSub(QualityGrowthNet.getClassEvaluationList(0, pageSize, isSchoolUser ? mSchoolId : "",
                mClassId, MyApplication.getUserId_2(), mYear, mSemesterId)
                .subscribe(classEvaluation -> {
                    if (classEvaluation.getResponseStatus().getResultcode() == 0) {
                        if (classEvaluation.getClass_list() != null && classEvaluation.getClass_list().size() > 0) {
                            for (int i = 0; i < classEvaluation.getClass_list().size(); i++) {
                                // Flags come from the first entry whose id matches this class; the
                                // loop stops there.
                                if (mClassId.equals(classEvaluation.getClass_list().get(i).getClass_id())) { // 从本页面的班级获取相应信息
                                    // With only_check_data set, these three keep their intent
                                    // values and only the flags below refresh.
                                    if (!mOnlyCheckData) {
                                        mIsPublishTheEvaluationResult = 1 == classEvaluation.getClass_list().get(i).getStatus();
                                        mIsTheEvaluationFinished = 1 == classEvaluation.getClass_list().get(i).getIs_recommend();
                                        mIsRankingHasBeenCalculated = 1 == classEvaluation.getClass_list().get(i).getIs_evaluation();
                                    }
                                    mIsIssueIndicators = 1 == classEvaluation.getClass_list().get(i).getIs_index();

                                    // 是否已更新评分
                                    mIsUpdateTheScore = 1 == classEvaluation.getClass_list().get(i).getIs_renew();

                                    // Stored as-is, so any server value other than 0 lets the
                                    // calculate button pass the no-overall-score hint.
                                    HasTheEntireClassGradeBeenUploaded = classEvaluation.getClass_list().get(i).getIsScore();
                                    break;
                                }
                            }
                        }

                        // Pages are built only on the first successful response, from the flags as
                        // they are at that moment; later refreshes don't rebuild them and instead
                        // post the event below.
                        if (mFragmentList.size() == 0) {
                            for (int i = 0; i < mTabDataList.size(); i++) {
                                EvaluationAndResultsDetailFragment fragment = new EvaluationAndResultsDetailFragment(mTabDataList.get(i).class_hour_id,
                                        mSchoolId, mClassId, mYear, mSemesterId, mScoringTimeStatus, mIsPublishTheEvaluationResult,
                                        mIsRankingHasBeenCalculated, mIsTheEvaluationFinished);
                                mFragmentList.add(fragment);
                            }
                            EvaluationAndResultsDetailPagerAdapter evaluationAndResultsDetailPagerAdapter = new EvaluationAndResultsDetailPagerAdapter(this,
                                                                                                                             getSupportFragmentManager());
                            mEvaluationDetailVp.setAdapter(evaluationAndResultsDetailPagerAdapter);

                            // Head teachers start on "my scoring" (index 1) until a ranking
                            // exists, then on the overall tab (index 0). A single-tab user always
                            // starts at index 0.
                            if (mTabDataList.size() > 1 && !mIsRankingHasBeenCalculated) {
                                mScorerTypeNavigationBar.onPageSelected(1);
                                mEvaluationDetailVp.setCurrentItem(1);
                            } else {
                                mScorerTypeNavigationBar.onPageSelected(0);
                                mEvaluationDetailVp.setCurrentItem(0);
                            }
                        }

                        if (2 == mScoringTimeStatus) {
                            // 评分时间已结束
                            mCalculateRankingAndGenerateReviews.setVisibility(View.GONE);
                            mPostResults.setVisibility(View.GONE);
                        } else {
                            if (mIsPublishTheEvaluationResult) {
                                mCalculateRankingAndGenerateReviews.setVisibility(View.GONE);
                                mPostResults.setVisibility(View.GONE);
                            } else {
                                mCalculateRankingAndGenerateReviews.setVisibility(isHeadTeacher ? View.VISIBLE : View.GONE);
                                mPostResults.setVisibility(isHeadTeacher ? View.VISIBLE : View.GONE);
                            }
                        }

                        // Chained after every successful refresh, so mRankingIndex follows the
                        // latest state before the grading dialog reads it.
                        getClassRankingIndicator();

                        // Broadcasts the five refreshed flags on RxBus after each successful
                        // response, including the first.
                        RxBus.get().post(new EvaluationAndResultsDetailEvent(mIsPublishTheEvaluationResult, mIsTheEvaluationFinished,
                                mIsRankingHasBeenCalculated, mIsIssueIndicators, mIsUpdateTheScore));
                    } else {
                        ToastUtils.showShortSafe(classEvaluation.getResponseStatus().getMsg());
                    }
                }, throwable -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }, () -> MUtils.endnet()));
    }

    @Override
    public void onGradingTipsConfirm() {
        // Starts the recalculation with isCover true and closes the dialog at once; the request
        // result arrives later.
        calculateRankingResults(true);
        if (mGradingTipsDialog != null) {
            mGradingTipsDialog.dismiss();
        }
    }

    /**
     * Both adjustment-dialog choices recalculate. They differ only in isCover: true here, false in
     * withoutRegeneratingReviews.
     */
    @Override
    public void regenerateReviews() {
        calculateRankingResults(true);
        if (mGradingAdjustmentTipsDialog != null) {
            mGradingAdjustmentTipsDialog.dismiss();
        }
    }

    @Override
    public void withoutRegeneratingReviews() {
        calculateRankingResults(false);
        if (mGradingAdjustmentTipsDialog != null) {
            mGradingAdjustmentTipsDialog.dismiss();
        }
    }

    /**
     * postScoringResults dismisses the post dialog only on success, so the dialog stays open after
     * a failed request.
     */
    @Override
    public void onPostScoringResultConfirm() {
        postScoringResults();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every back press, whatever changed, so the launching screen always
        // receives OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}

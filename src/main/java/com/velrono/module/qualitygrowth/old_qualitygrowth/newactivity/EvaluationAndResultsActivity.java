/*
 * Shows a paged list of class evaluation results for one school year and term, lets the user
 * switch terms from a drop-down, and sends a tapped class on to either a file audit screen or a
 * result detail screen. onResume reloads the term list from the network, marks the entry matching
 * the year and term ids from the launching intent, and then loads page 0 of classes.
 * Pull-to-refresh, load-more and a term pick all drive the shared pageNo into
 * getClassEvaluationList. Tapping a class first checks its student file audit status, then fetches
 * the evaluator list through one of two variants chosen by MyApplication.isEErDuoSi(), and
 * navigates only if the current user is listed and the publicity dates allow it.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.component.CommonDialog;
import com.velrono.module.basic.component.CommonProcessDialog;
import com.velrono.module.basic.old.BakHelper;
import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.ResourceGridItemInfo;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.common.QualityGrowthNet;
import com.velrono.module.qualitygrowth.evaluation.network.EvaluationNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.EvaluationAndResultAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.ClassRankingIndicatorDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ClassEvaluationEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RankingIndexEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.QualityNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.ActionTopTabMenu;

import java.util.ArrayList;

/**
 * Serves as the recycler view's loading listener, the adapter's item and metrics listener, and the
 * audit dialog's process listener, so all three kinds of callback land on this one instance and
 * share its year, term and class fields.
 */
public class EvaluationAndResultsActivity extends OldBaseActivity implements XRecyclerView.LoadingListener, EvaluationAndResultAdapter
        .EvaluationAndResultAdapterListener, CommonProcessDialog.ClickProcessListener {
    /**
     * mYear and mSemesterId start from the intent and are replaced on each term pick. The list,
     * ranking, status and evaluator requests all send them, and several paths run them through
     * Integer.parseInt, so they must hold numeric text. mAuditClassId and mClassName are written
     * only when an unaudited item is clicked.
     */
    private String mSchoolId, mClassId, mYear, mSemesterId, mClassName, mAuditClassId;
    private TextView mSemesterSelector;
    //学期信息
    private final ArrayList<ResourceGridItemInfo> mSemesterList = new ArrayList<>();
    private ActionTopTabMenu mTopChooseMenu;
    private XRecyclerView mEvaluationAndResultRv;
    private EvaluationAndResultAdapter mAdapter;
    /**
     * The same final list is given to the adapter at creation and is never replaced. It is only
     * cleared and appended in place, and each change is followed by notifyDataSetChanged.
     */
    private final ArrayList<ClassEvaluationEntity.ClassListBean> mEvaluationResultList = new ArrayList<>();
    /**
     * Used both as the class list page size and as the size of the single evaluator page fetched
     * when a class is opened.
     */
    private static final int pageSize = 20;
    /**
     * Pages are counted from 0. onRefresh, a menu pick and each semester reload reset it to 0, and
     * onLoadMore moves it up one at a time; a failed page moves it back.
     */
    private int pageNo = 0;
    /**
     * Taken from the launching intent. mTermEndTime is parsed as yyyy-MM-dd for the read-only
     * check before opening the detail screen, and the other two are passed through unchanged to
     * the audit screen.
     */
    private String mTermStartTime, mTermEndTime, mExamineEndTime;
    /**
     * The three dialogs are created lazily on first need and reused afterwards. Each show gets a
     * fresh argument Bundle, so the content always matches the latest response.
     */
    private ClassRankingIndicatorDialog mClassRankingIndicatorDialog;
    private CommonDialog mIndicatorsAreNotIssuedDialog, mNotYetGradingTimeDialog;
    private CommonProcessDialog mAuditFilesDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_and_results);
        // Extras are read before any request, because onResume, which runs after onCreate,
        // immediately uses mSchoolId, mYear and mSemesterId.
        if (getIntent() != null) {
            mSchoolId = getIntent().getStringExtra("school_id");
            mClassId = getIntent().getStringExtra("class_id");
            mYear = getIntent().getStringExtra("year");
            mSemesterId = getIntent().getStringExtra("term_id");
            mTermStartTime = getIntent().getStringExtra("term_start_time");
            mTermEndTime = getIntent().getStringExtra("term_end_time");
            mExamineEndTime = getIntent().getStringExtra("examine_end_time");
        }
        mTopChooseMenu = new ActionTopTabMenu(this);
        mSemesterSelector = findViewById(R.id.semester_selector);
        mEvaluationAndResultRv = findViewById(R.id.evaluation_and_result_rv);
        setTitle(getString(R.string.evaluation_and_result));
        // If the menu is already open it is dismissed and shown again with the current
        // mSemesterList. This way it always reflects the latest term load.
        mSemesterSelector.setOnClickListener(v -> {
            if (mTopChooseMenu.isShown()) {
                mTopChooseMenu.dimiss();
            }
            mTopChooseMenu.setData(mSemesterList);
            mTopChooseMenu.showAsDown(mSemesterSelector);
        });
        // A pick copies the year and term id from the chosen entry, rebuilds the selector label,
        // moves the check mark, and reloads page 0 of classes for the new term.
        mTopChooseMenu.setOnItemClickListener((parent, view, position, id) -> {
            mYear = mSemesterList.get(position).resource_grid_item_id;
            mSemesterId = mSemesterList.get(position).resource_xtype_id;
            // Takes the last two digits of the following year. For example, mYear "2023" gives
            // 2024, then "24", so the label reads "2023-24学年" plus the term suffix.
            String endSchoolYear = String.valueOf(Integer.parseInt(mYear) + 1).substring(2);
            String termName = "";
            // Only the two listed term ids get a suffix. Any other id leaves termName empty and
            // the label ends at "学年".
            if (mSemesterId.equals("101000")) {
                termName = "上学期";
            } else if (mSemesterId.equals("101001")) {
                termName = "下学期";
            }
            String yearName = mYear + "-" + endSchoolYear + "学年" + termName;
            mSemesterSelector.setText(yearName);
            // Every entry is rewritten, so exactly the picked position stays checked when the menu
            // next opens.
            for (int i = 0; i < mSemesterList.size(); i++) {
                mSemesterList.get(i).isChecked = (i == position);
            }
            // Resetting to 0 makes getClassEvaluationList clear the old term's rows instead of
            // appending to them.
            pageNo = 0;
            getClassEvaluationList();
            mTopChooseMenu.dimiss();
        });
        // The adapter and the recycler view's layout, empty view and listeners are set up only
        // when mContext is non-null.
        if (mContext != null) {
            mAdapter = new EvaluationAndResultAdapter(mContext, mEvaluationResultList, this);
            mEvaluationAndResultRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mEvaluationAndResultRv.setAdapter(mAdapter);
            mEvaluationAndResultRv.setEmptyView(BakHelper.getEmptyView(mEvaluationAndResultRv, "暂无数据"));
            mEvaluationAndResultRv.setLoadingListener(this);
            mEvaluationAndResultRv.setLoadingMoreEnabled(true);
            mEvaluationAndResultRv.setPullRefreshEnabled(true);
        }
    }

    /**
     * Runs on every return to the foreground, so coming back from the detail or audit screen
     * reloads both the term list and page 0 of classes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getSemesterList();
    }

    /**
     * Loads the selectable terms for the school and the section derived from the current grade,
     * rebuilds mSemesterList, and on a success code chains into loading page 0 of classes.
     */
    private void getSemesterList() {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        int sectionId = MyApplication.getCurrentSectionByGrade(MyApplication.getCurrentGradeID());
        addSub(QualityNet.getTermYearList(mSchoolId, String.valueOf(sectionId)).subscribe(entity -> {
            if (entity.getResponseStatus().getResultcode() == 0) {
                // The clear happens only on a success code. An error code or a thrown error leaves
                // the previous term list as it was.
                mSemesterList.clear();
                if (entity.getTermFileList() != null && entity.getTermFileList().size() > 0) {
                    for (int i = 0; i < entity.getTermFileList().size(); i++) {
                        ResourceGridItemInfo hideInfo = new ResourceGridItemInfo();
                        hideInfo.resource_grid_item_id = String.valueOf(entity.getTermFileList().get(i).getYear());
                        hideInfo.resource_xtype_id = String.valueOf(entity.getTermFileList().get(i).getTerm_id());
                        // substring(2, 4) takes the last two digits of a four-digit year. For
                        // example, year 2023 with term id 101000 becomes "2023-24学年上学期".
                        String schoolYear = entity.getTermFileList().get(i).getYear() + "-" + String.valueOf(entity.getTermFileList().get(i).getYear() + 1).substring(2, 4);
                        hideInfo.resource_grid_item_name = schoolYear + (entity.getTermFileList().get(i).getTerm_id() == Integer.parseInt("101000") ? "学年上学期" : (entity.getTermFileList().get(i).getTerm_id() == Integer.parseInt("101001") ? "学年下学期" : ""));
                        // An entry is checked when its year and term id equal the current mYear
                        // and mSemesterId. That entry's label is also copied into the selector
                        // text.
                        hideInfo.isChecked = entity.getTermFileList().get(i).getYear() == Integer.parseInt(mYear) && entity.getTermFileList().get(i).getTerm_id() == Integer.parseInt(mSemesterId);
                        if (hideInfo.isChecked) {
                            mSemesterSelector.setText(hideInfo.resource_grid_item_name);
                        }
                        mSemesterList.add(hideInfo);
                    }
                }
                // The class list is requested only after a successful term load, and always from
                // page 0.
                pageNo = 0;
                getClassEvaluationList();
            } else {
                // On an error code only a toast is shown, and no class list request follows.
                ToastUtils.showShortSafe(entity.getResponseStatus().getMsg());
            }
        }, throwable -> {
            ToastUtils.showShortSafe(throwable.getMessage());
            MUtils.endnet();
        }, () -> {
            MUtils.endnet();
        }));
    }

    /**
     * Requests page pageNo of the class list for the current year and term. Page 0 replaces the
     * rows and later pages append to them, and load-more is enabled while the server total exceeds
     * the rows held.
     */
    private void getClassEvaluationList() {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        // When the user type id equals this fixed value, the request sends the school id with an
        // empty class id. Otherwise it sends the class id with an empty school id.
        boolean isHeadmaster = MyApplication.getUserInfo().getUser_type_id().equals("600004");
        addSub(QualityGrowthNet.getClassEvaluationList(pageNo, pageSize, isHeadmaster ? mSchoolId : "", isHeadmaster ? "" : mClassId,
                        MyApplication.getUserId_2(), mYear, mSemesterId).subscribe(entity -> {
                    if (entity.getResponseStatus().getResultcode() == 0) {
                        // Page 0 ends the pull-to-refresh indicator and any other page ends the
                        // load-more indicator. This mirrors finishFailedPage, which handles the
                        // same split on failure.
                        if (pageNo == 0) {
                            mEvaluationResultList.clear();
                            mEvaluationAndResultRv.refreshComplete();
                        } else {
                            mEvaluationAndResultRv.loadMoreComplete();
                        }
                        if (entity.getClass_list() != null && entity.getClass_list().size() > 0) {
                            mEvaluationResultList.addAll(entity.getClass_list());
                        }
                        mAdapter.notifyDataSetChanged();
                        // For example, with a total of 45 and 20 per page, the list holds 20 and
                        // then 40 rows with load-more on, then 45 rows and load-more is switched
                        // off.
                        mEvaluationAndResultRv.setLoadingMoreEnabled(entity.getTotal() > mEvaluationResultList.size());
                    } else {
                        ToastUtils.showShortSafe(entity.getResponseStatus().getMsg());
                        // An error code is treated like a failed request, so the page counter is
                        // rolled back and the spinner is stopped.
                        finishFailedPage();
                    }
                }, throwable -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    finishFailedPage();
                    MUtils.endnet();
                }, () -> MUtils.endnet())
        );
    }

    /**
     * Fetches the A, B and C indicator counts for a class in the current year and term. It shows
     * either a not-issued notice or the ranking indicator dialog.
     */
    private void getClassRankingIndicator(String classId) {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        addSub(QualityGrowthNet.getClassRankingIndicator(classId, mYear, mSemesterId).subscribe(entity -> {
                    // A success code with a student total of 0, or with A+B+C counts summing to 0,
                    // counts as indicators not issued. For example, 40 students with counts 0/0/0
                    // still shows the not-issued dialog.
                    if (entity.getResponseStatus().getResultcode() == 0) {
                        //如果没有发布指标
                        if (entity.getStudent_total() == 0 || entity.getA_index_num() + entity.getB_index_num() + entity.getC_index_num() == 0) {
                            if (mIndicatorsAreNotIssuedDialog == null) {
                                mIndicatorsAreNotIssuedDialog = new CommonDialog();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("title", getString(R.string.class_ranking_indicator));
                            bundle.putString("content", getString(R.string.unissued_ranking_indicator_hint));
                            mIndicatorsAreNotIssuedDialog.setArguments(bundle);
                            mIndicatorsAreNotIssuedDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                        } else {
                            // Each count is clamped at 0 before being turned into text, so a
                            // server value of -1 is displayed as "0".
                            RankingIndexEntity entry = new RankingIndexEntity();
                            //总数
                            entry.totalCount = String.valueOf(Math.max(entity.getStudent_total(), 0));
                            //A级指标
                            entry.aRankCount = String.valueOf(Math.max(entity.getA_index_num(), 0));
                            //B级指标
                            entry.bRankCount = String.valueOf(Math.max(entity.getB_index_num(), 0));
                            //C级指标
                            entry.cRankCount = String.valueOf(Math.max(entity.getC_index_num(), 0));
                            entry.indexType = 2;
                            //显示班级上榜指标
                            if (mClassRankingIndicatorDialog == null) {
                                mClassRankingIndicatorDialog = new ClassRankingIndicatorDialog();
                            }
                            // The entity is passed as a Parcelable under "ranking_index", which is
                            // the key the dialog reads its counts from.
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("ranking_index", entry);
                            mClassRankingIndicatorDialog.setArguments(bundle);
                            mClassRankingIndicatorDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                        }
                    } else {
                        ToastUtils.showShortSafe(entity.getResponseStatus().getMsg());
                    }
                }, throwable -> {
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }, () -> MUtils.endnet())
        );
    }

    /**
     * Stops whichever indicator the failed request had started. For pages after the first it also
     * steps pageNo back, so the next load-more asks for the same page again.
     */
    private void finishFailedPage() {
        if (pageNo == 0) {
            mEvaluationAndResultRv.refreshComplete();
        } else {
            mEvaluationAndResultRv.loadMoreComplete();
            // For example, if page 2 fails, pageNo returns to 1, and the next onLoadMore
            // increments it and requests page 2 again.
            pageNo--;
        }
    }

    /**
     * Pull-to-refresh always restarts from page 0, which clears the rows once the response
     * arrives.
     */
    @Override
    public void onRefresh() {
        pageNo = 0;
        getClassEvaluationList();
    }

    /**
     * The counter is advanced before the request. finishFailedPage undoes this step if the request
     * fails.
     */
    @Override
    public void onLoadMore() {
        pageNo++;
        getClassEvaluationList();
    }

    /**
     * Adapter callback for a tapped class. It first asks for the class's student file review
     * status, and only a review flag of 1 lets the flow go on to the evaluator checks.
     */
    @Override
    public void clickEvaluationAndResultItem(ClassEvaluationEntity.ClassListBean entry) {
        if (entry != null) {
            if (mContext != null) {
                MUtils.startnet(mContext);
            }
            // mYear and mSemesterId are parsed to int here, so both must hold numeric text at
            // click time.
            addSub(EvaluationNet.getClassStufileStatus(entry.getClass_id(),
                    Integer.parseInt(mYear), Integer.parseInt(mSemesterId)).subscribe(entity -> {
                        if (entity.responseStatus.getResultcode() == 0) {
                            //审核完成（1）进行下一步操作
                            if (1 == entity.is_review) {
                                // The two branches follow the same checks and navigation and
                                // differ only in the endpoint they call and in how they compare
                                // user ids.
                                if (MyApplication.isEErDuoSi()) {
                                    getEErDuoSiEvaluationResultList(entry);
                                } else {
                                    getShaoYangEvaluationResultList(entry);
                                }
                            } else {
                                // While files are still under review, a process dialog is shown
                                // instead of the result screens. Its button later calls
                                // clickProcessButton.
                                if (mAuditFilesDialog == null) {
                                    mAuditFilesDialog = new CommonProcessDialog();
                                }
                                // The class id and name are kept in fields because clickProcessButton
                                // runs later, from the dialog, and has no access to the clicked
                                // entry.
                                mAuditClassId = entry.getClass_id();
                                mClassName = entry.getClass_name();
                                Bundle bundle = new Bundle();
                                // Only the class teacher of the tapped class gets an active "去审核"
                                // button. Every other user gets a "关闭" button with
                                // enable_click_process set to false.
                                if (MyApplication.getUserId_2().equals(entry.getClass_teacher_id())) {
                                    bundle.putString("content", "还有部分学生档案未审核或审核不通过，请先完成审核工作");
                                    bundle.putString("process_button_text", "去审核");
                                    bundle.putBoolean("enable_click_process", true);
                                } else {
                                    bundle.putString("content", "还有部分学生档案未审核或审核不通过，待班主任完成审核工作后操作");
                                    bundle.putString("process_button_text", "关闭");
                                    bundle.putBoolean("enable_click_process", false);
                                }
                                mAuditFilesDialog.setArguments(bundle);
                                mAuditFilesDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                            }
                        } else {
                            ToastUtils.showShortSafe(entity.responseStatus.getMsg());
                        }
                    }, throwable -> {
                        ToastUtils.showShortSafe(throwable.getMessage());
                        MUtils.endnet();
                    }, () -> MUtils.endnet())
            );
        }
    }

    /**
     * Fetches the first page of evaluators for the class. If the current user is among them and
     * the publicity window allows it, opens the detail screen. Otherwise it shows a dialog or a
     * toast.
     */
    private void getEErDuoSiEvaluationResultList(ClassEvaluationEntity.ClassListBean entry) {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        // Only page 0 of up to pageSize evaluators is requested, so the membership check below
        // sees at most that many entries.
        addSub(QualityGrowthNet.getEErDuoSiEvaluationResultList(0, pageSize, entry.getClass_id(),
                            mYear, mSemesterId).subscribe(entity -> {
                            if (entity.getResponseStatus().getResultcode() == 0) {
                                if (entity.getUser_recommend_list() != null && entity.getUser_recommend_list().size() > 0) {
                                    // Used as a found flag. It is set to 1 on the first matching
                                    // user id, and the loop stops there.
                                    int teacherCount = 0;
                                    for (int i = 0; i < entity.getUser_recommend_list().size(); i++) {
                                        //当前登录用户是否在评价人列表中
                                        if (MyApplication.getUserId_2().
                                                equals(String.valueOf(entity.getUser_recommend_list().get(i).getUser_id()))) {
                                            teacherCount = 1;
                                            break;
                                        }
                                    }
                                    if (teacherCount != 0) {
                                        // A blank begin or end time leaves no window to check, so
                                        // the "not yet" dialog is shown with "-" in place of both
                                        // dates.
                                        if (StringUtils.isTrimEmpty(entry.getPublicity_begintime()) ||
                                                StringUtils.isTrimEmpty(entry.getPublicity_endtime())) {
                                            if (mNotYetGradingTimeDialog == null) {
                                                mNotYetGradingTimeDialog = new CommonDialog();
                                            }
                                            Bundle bundle = new Bundle();
                                            bundle.putString("title", getString(R.string.hint));
                                            bundle.putString("content", String.format(getString(R.string.the_evaluation_start_time_is_not_yet_hint), "-", "-"));
                                            mNotYetGradingTimeDialog.setArguments(bundle);
                                            mNotYetGradingTimeDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                                        } else {
                                            //开始评价时间晚于当前时间，尚未到评价时间
                                            int isBeforePublicityStartTime = DateUtil.compareDate(DateUtil.parseStringDate(entry.getPublicity_begintime(), "yyyy-MM-dd"),
                                                    DateUtil.getDateTime("yyyy-MM-dd"), "yyyy-MM-dd") == 1 ? 1 : 0;
                                            // When the begin date is later than today, the dialog
                                            // shows both formatted dates and no navigation
                                            // happens.
                                            if (isBeforePublicityStartTime != 0) {
                                                if (mNotYetGradingTimeDialog == null) {
                                                    mNotYetGradingTimeDialog = new CommonDialog();
                                                }
                                                Bundle bundle = new Bundle();
                                                bundle.putString("title", getString(R.string.hint));
                                                bundle.putString("content", String.format(getString(R.string.the_evaluation_start_time_is_not_yet_hint),
                                                        DateUtil.parseStringDate(entry.getPublicity_begintime(), "yyyy-MM-dd"),
                                                        DateUtil.parseStringDate(entry.getPublicity_endtime(), "yyyy-MM-dd")));
                                                mNotYetGradingTimeDialog.setArguments(bundle);
                                                mNotYetGradingTimeDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                                            } else {
                                                //当前时间是否晚于结束评价时间
                                                int currentTimeIsGreaterThanPublicityEndTime = DateUtil.compareDate(DateUtil.getDateTime("yyyy-MM-dd"),
                                                        DateUtil.parseStringDate(entry.getPublicity_endtime(), "yyyy-MM-dd"), "yyyy-MM-dd") == 1 ? 1 : 0;
                                                //学期结束时间是否晚于当前时间
                                                int isTermEndTimeGreaterThanCurrentTime = DateUtil.compareDate(DateUtil.parseStringDate(mTermEndTime, "yyyy-MM-dd"),
                                                        DateUtil.getDateTime("yyyy-MM-dd"), "yyyy-MM-dd") == 1 ? 1 : 0;
                                                // Navigation is reached only when the user is an
                                                // evaluator, both dates are present, and the begin
                                                // date is not later than today.
                                                Postcard postcard = ARouter.getInstance().
                                                        build("/qualitygrowth/activity/evaluation_and_result_detail");
                                                // Year and term come from the tapped entry rather
                                                // than from mYear and mSemesterId. examine_end_time
                                                // carries the publicity begin date and
                                                // evaluate_end_time carries the publicity end date.
                                                // Each flag is true only when its entry field equals
                                                // 1.
                                                postcard.withString("class_id", entry.getClass_id()).
                                                        withString("class_name", entry.getClass_name()).
                                                        withString("year", String.valueOf(entry.getNew_year())).
                                                        withString("term_id", String.valueOf(entry.getTerm_id())).
                                                        withString("class_teacher_id", entry.getClass_teacher_id()).
                                                        withString("examine_end_time", DateUtil.parseStringDate(entry.getPublicity_begintime(), "yyyy-MM-dd")).
                                                        withString("evaluate_end_time", DateUtil.parseStringDate(entry.getPublicity_endtime(), "yyyy-MM-dd")).
                                                        withBoolean("is_publish_the_evaluation_result", 1 == entry.getStatus()).
                                                        withBoolean("is_the_evaluation_finished", 1 == entry.getIs_recommend()).
                                                        withBoolean("is_finished", 1 == entry.getIs_finish()).
                                                        withBoolean("is_ranking_has_been_calculated", 1 == entry.getIs_evaluation()).
                                                        withBoolean("is_issue_indicators", 1 == entry.getIs_index()).
                                                        withBoolean("is_update_the_score", 1 == entry.getIs_renew()).
                                                        withString("school_id", mSchoolId);
                                                // The detail screen is opened read-only when today
                                                // is past the publicity end and the term end is
                                                // still after today. For example, with an end of
                                                // 2023-06-10, today 2023-06-15 and a term end of
                                                // 2023-07-01, only_check_data is set.
                                                if (currentTimeIsGreaterThanPublicityEndTime != 0 && isTermEndTimeGreaterThanCurrentTime != 0) {
                                                    postcard.withBoolean("only_check_data", true);
                                                }
                                                postcard.navigation();
                                            }
                                        }
                                    } else {
                                        // The evaluator list has entries but the current user is
                                        // not among them.
                                        ToastUtils.showShortSafe("非班主任或评价人");
                                    }
                                } else {
                                    // An empty or null evaluator list produces the same toast as a
                                    // user who is not listed.
                                    ToastUtils.showShortSafe("非班主任或评价人");
                                }
                            } else {
                                ToastUtils.showShortSafe(entity.getResponseStatus().getMsg());
                            }
                        }, throwable -> {
                            ToastUtils.showShortSafe(throwable.getMessage());
                            MUtils.endnet();
                        }, () -> MUtils.endnet())
        );
    }

    /**
     * Same flow as getEErDuoSiEvaluationResultList, but it uses its own endpoint and compares the
     * current user id with each evaluator's getUser_id() through equals directly, without
     * String.valueOf.
     */
    private void getShaoYangEvaluationResultList(ClassEvaluationEntity.ClassListBean entry) {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        addSub(QualityGrowthNet.getShaoYangEvaluationResultList(0, pageSize,
                        entry.getClass_id(), mYear, mSemesterId).subscribe(entity -> {
                            if (entity.getResponseStatus().getResultcode() == 0) {
                                if (entity.getUser_recommend_list() != null && entity.getUser_recommend_list().size() > 0) {
                                    int teacherCount = 0;
                                    for (int i = 0; i < entity.getUser_recommend_list().size(); i++) {
                                        //当前登录用户是否在评价人列表中
                                        if (MyApplication.getUserId_2().
                                                equals(entity.getUser_recommend_list().get(i).getUser_id())) {
                                            // Set on the first evaluator whose id equals the
                                            // current user id. The loop stops there, and
                                            // navigation depends on this flag staying 1.
                                            teacherCount = 1;
                                            break;
                                        }
                                    }
                                    if (teacherCount != 0) {
                                        if (StringUtils.isTrimEmpty(entry.getPublicity_begintime()) ||
                                                StringUtils.isTrimEmpty(entry.getPublicity_endtime())) {
                                            if (mNotYetGradingTimeDialog == null) {
                                                mNotYetGradingTimeDialog = new CommonDialog();
                                            }
                                            Bundle bundle = new Bundle();
                                            bundle.putString("title", getString(R.string.hint));
                                            bundle.putString("content", String.format(getString(R.string.the_evaluation_start_time_is_not_yet_hint), "-", "-"));
                                            mNotYetGradingTimeDialog.setArguments(bundle);
                                            mNotYetGradingTimeDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                                        } else {
                                            //开始评价时间晚于当前时间，尚未到评价时间
                                            int isBeforePublicityStartTime = DateUtil.compareDate(DateUtil.parseStringDate(entry.getPublicity_begintime(), "yyyy-MM-dd"),
                                                    DateUtil.getDateTime("yyyy-MM-dd"), "yyyy-MM-dd") == 1 ? 1 : 0;
                                            if (isBeforePublicityStartTime != 0) {
                                                if (mNotYetGradingTimeDialog == null) {
                                                    mNotYetGradingTimeDialog = new CommonDialog();
                                                }
                                                Bundle bundle = new Bundle();
                                                bundle.putString("title", getString(R.string.hint));
                                                bundle.putString("content", String.format(getString(R.string.the_evaluation_start_time_is_not_yet_hint),
                                                        DateUtil.parseStringDate(entry.getPublicity_begintime(), "yyyy-MM-dd"),
                                                        DateUtil.parseStringDate(entry.getPublicity_endtime(), "yyyy-MM-dd")));
                                                mNotYetGradingTimeDialog.setArguments(bundle);
                                                mNotYetGradingTimeDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                                            } else {
                                                //当前时间是否晚于结束评价时间
                                                int currentTimeIsGreaterThanPublicityEndTime = DateUtil.compareDate(DateUtil.getDateTime("yyyy-MM-dd"),
                                                        DateUtil.parseStringDate(entry.getPublicity_endtime(), "yyyy-MM-dd"), "yyyy-MM-dd") == 1 ? 1 : 0;
                                                //学期结束时间是否晚于当前时间
                                                int isTermEndTimeGreaterThanCurrentTime = DateUtil.compareDate(DateUtil.parseStringDate(mTermEndTime, "yyyy-MM-dd"),
                                                        DateUtil.getDateTime("yyyy-MM-dd"), "yyyy-MM-dd") == 1 ? 1 : 0;
                                                Postcard postcard = ARouter.getInstance().
                                                        build("/qualitygrowth/activity/evaluation_and_result_detail");
                                                postcard.withString("class_id", entry.getClass_id()).
                                                        withString("class_name", entry.getClass_name()).
                                                        withString("year", String.valueOf(entry.getNew_year())).
                                                        withString("term_id", String.valueOf(entry.getTerm_id())).
                                                        withString("class_teacher_id", entry.getClass_teacher_id()).
                                                        withString("examine_end_time", DateUtil.parseStringDate(entry.getPublicity_begintime(), "yyyy-MM-dd")).
                                                        withString("evaluate_end_time", DateUtil.parseStringDate(entry.getPublicity_endtime(), "yyyy-MM-dd")).
                                                        withBoolean("is_publish_the_evaluation_result", 1 == entry.getStatus()).
                                                        withBoolean("is_the_evaluation_finished", 1 == entry.getIs_recommend()).
                                                        withBoolean("is_finished", 1 == entry.getIs_finish()).
                                                        withBoolean("is_ranking_has_been_calculated", 1 == entry.getIs_evaluation()).
                                                        withBoolean("is_issue_indicators", 1 == entry.getIs_index()).
                                                        withBoolean("is_update_the_score", 1 == entry.getIs_renew()).
                                                        withString("school_id", mSchoolId);
                                                // Uses the same read-only rule as the other variant:
                                                // today is past the publicity end while the term end
                                                // is still after today.
                                                if (currentTimeIsGreaterThanPublicityEndTime != 0 && isTermEndTimeGreaterThanCurrentTime != 0) {
                                                    postcard.withBoolean("only_check_data", true);
                                                }
                                                postcard.navigation();
                                            }
                                        }
                                    } else {
                                        ToastUtils.showShortSafe("非班主任或评价人");
                                    }
                                } else {
                                    ToastUtils.showShortSafe("非班主任或评价人");
                                }
                            } else {
                                ToastUtils.showShortSafe(entity.getResponseStatus().getMsg());
                            }
                        }, throwable -> {
                            ToastUtils.showShortSafe(throwable.getMessage());
                            MUtils.endnet();
                        }, () -> MUtils.endnet())
        );
    }

    /**
     * Adapter callback for the metrics action on a row. It loads the ranking indicators for that
     * class and shows the result in a dialog.
     */
    @Override
    public void viewClassMetrics(String classId) {
        getClassRankingIndicator(classId);
    }

    /**
     * Beyond the saved class, it also sends the current class teacher id read from
     * SharedPreManager, together with the term start and examine end times from the launching
     * intent.
     */
    @Override
    public void clickProcessButton() {
        // This is called back by the audit dialog. The class id and class name are the ones saved
        // on the last item click.
        ARouter.getInstance().build("/qualitygrowth/activity/file_audit")
                .withString("current_class_teacher_id", SharedPreManager.getString("current_class_teacher_id"))
                .withString("class_id", mAuditClassId)
                .withString("class_name", mClassName)
                .withString("term_start_time", mTermStartTime)
                .withString("examine_end_time", mExamineEndTime).navigation();
    }
}

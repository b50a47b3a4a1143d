package com.velrono.module.qualitygrowth.home;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.velrono.module.basic.old.AppNet;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.DocumentNotPassedDialog;
import com.velrono.module.basic.old.EvaluationCriterionStatus;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.quality.report.ReportNet;
import com.velrono.module.basic.update.UpdateDialog;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.view.SelectClassDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.BadgeItemDecoration;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.BadgeBean;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen with begin, middle and end semester entry lists. Pending items are marked with
 * badges drawn as RecyclerView item decorations on those lists.
 */
public class QualityGrowthHomeFragment extends OldBaseFragment implements
        DocumentNotPassedDialog.NotPassedListener, SelectClassDialog.OnConfirmListener,
        UpdateDialog.UpdateListener {
    private RecyclerView mSemesterBeginRecyclerView;
    private RecyclerView mSemesterMiddleRecyclerView;
    private RecyclerView mSemesterEndRecyclerView;
    private HomeItemAdapter mSemesterBeginAdapter;
    private HomeItemAdapter mSemesterEndAdapter;
    private final List<HomeItemEntity> mSemesterBeginModuleList;
    private final List<HomeItemEntity> mSemesterEndModuleList;
    private final ArrayList<BadgeBean> mAssignedToGradeBadgeList;
    private final ArrayList<BadgeBean> mEvaluationResultBadgeList;
    private final ArrayList<BadgeBean> mArchivesBadgeList;
    private final ArrayList<BadgeBean> mFileAuditBadgeList;
    private final ArrayList<BadgeBean> mClassCommitteeScoreBadgeList;
    private final ArrayList<BadgeBean> mArchivalMaterialBadgeList;
    private final ArrayList<BadgeBean> mScoreBadgeList;
    private BadgeItemDecoration mAssignedToGradeBadgeItem;
    private BadgeItemDecoration mEvaluationResultBadgeItem;
    private BadgeItemDecoration mJudgeBadgeItem;
    private BadgeItemDecoration mFileAuditBadgeItem;
    private BadgeItemDecoration mClassCommitteeScoreBadgeItem;
    private BadgeItemDecoration mProcessedBadgeItem;
    private BadgeItemDecoration mAppealBadgeItem;
    private BadgeItemDecoration mMaterialBadgeItem;
    private boolean isTeacher;
    private boolean isGradingTeacher;
    private boolean isBeforeTheReviewDeadline;
    private boolean isAddAssignEvaluationTasks;
    private boolean mIsReleaseEvaluationTime;
    private boolean isAddClassCommitteeScore;
    private AlertDialog newSemesterDialog;
    private String mCurrentYear;
    private String mCurrentSemester;
    private String mClassTeacherId;
    private Context mContext;
    private String mClassId;
    private EvaluationCriterionStatus evaluationCriterionStatus;
    private HomeItemEntity mAssignGradingTasksHomeItemEntity;
    private HomeItemEntity mClassCommitteeScoreHomeItemEntity;

    /**
     * Fetches the pending flags for the current user and class, then adds or removes each badge
     * and optional entry to match. Each decoration field holds the last instance it added, so a
     * later response can remove that same instance by reference.
     */
    private void getPendingReport() {
        //获取待申诉/申请提交状态
        MUtils.startnet(mContext);
        subscribeNet(ReportNet.getIsWait(MyApplication.getUserId_2(), mClassId), bean -> {
            //服务器返回状态码为0表示访问成功
            if (bean.getResponseStatus().getResultcode() == 0) {
                // Only the class teacher of mClassId gets the feedback, judge, appeal and
                // assign-task updates. A blank mClassTeacherId sends even a teacher to the else
                // branch, which takes the assign-task entry away.
                if (isTeacher && !StringUtils.isTrimEmpty(mClassTeacherId) &&
                        MyApplication.getUserInfo().getUser_id().equals(mClassTeacherId)) {
                    if (1 == bean.getIs_feedback()) {
                        mScoreBadgeList.clear();
                        mScoreBadgeList.add(new BadgeBean(0, "待处理"));

                        mProcessedBadgeItem = new BadgeItemDecoration(mContext,
                                mScoreBadgeList);
                        mSemesterEndRecyclerView.addItemDecoration
                                (mProcessedBadgeItem);
                        mSemesterEndRecyclerView.invalidateItemDecorations();

                    } else {
                        if (mProcessedBadgeItem != null) {
                            // With four decorations attached, this first drops the one at index 2
                            // and then the tracked badge by reference. With two or fewer attached,
                            // only the tracked badge is removed.
                            if (mSemesterEndRecyclerView
                                    .getItemDecorationCount() > 2) {
                                mSemesterEndRecyclerView
                                        .removeItemDecorationAt
                                                (mSemesterEndRecyclerView
                                                        .getItemDecorationCount() - 2);
                            }
                            mSemesterEndRecyclerView.removeItemDecoration
                                    (mProcessedBadgeItem);
                            mSemesterEndRecyclerView.invalidateItemDecorations();
                        }
                    }
                    // The judge and appeal badges are both built from mArchivesBadgeList, which is
                    // cleared and refilled for each.
                    if (1 == bean.getIs_wait_judge()) {
                        mArchivesBadgeList.clear();
                        // evaluationCriterionStatus is dereferenced here, so it must be set before
                        // a response arrives with is_wait_judge or is_wait_appeal equal to 1.
                        mArchivesBadgeList.add(new BadgeBean
                                (3 == evaluationCriterionStatus.type ? 2 : 3, "待处理"));

                        mJudgeBadgeItem = new BadgeItemDecoration(mContext,
                                mArchivesBadgeList);
                        mSemesterEndRecyclerView.addItemDecoration
                                (mJudgeBadgeItem);
                        mSemesterEndRecyclerView
                                .invalidateItemDecorations();
                    } else {
                        if (mJudgeBadgeItem != null) {
                            if (mSemesterEndRecyclerView
                                    .getItemDecorationCount() > 2) {
                                mSemesterEndRecyclerView
                                        .removeItemDecorationAt
                                                (mSemesterEndRecyclerView
                                                        .getItemDecorationCount() - 2);
                            }
                            mSemesterEndRecyclerView.removeItemDecoration
                                    (mJudgeBadgeItem);
                            mSemesterEndRecyclerView
                                    .invalidateItemDecorations();
                        }
                    }
                    if (1 == bean.getIs_wait_appeal()) {
                        mArchivesBadgeList.clear();
                        mArchivesBadgeList.add(new BadgeBean
                                (3 == evaluationCriterionStatus.type ? 2 : 3, "待申诉"));

                        mAppealBadgeItem = new BadgeItemDecoration(mContext,
                                mArchivesBadgeList);
                        mSemesterEndRecyclerView.addItemDecoration
                                (mAppealBadgeItem);
                        mSemesterEndRecyclerView
                                .invalidateItemDecorations();
                    } else {
                        if (mAppealBadgeItem != null) {
                            if (mSemesterEndRecyclerView
                                    .getItemDecorationCount() > 2) {
                                mSemesterEndRecyclerView
                                        .removeItemDecorationAt
                                                (mSemesterEndRecyclerView
                                                        .getItemDecorationCount() - 2);
                            }
                            mSemesterEndRecyclerView.removeItemDecoration
                                    (mAppealBadgeItem);
                            mSemesterEndRecyclerView
                                    .invalidateItemDecorations();
                        }

                    }
                    // This block runs once per teacher session. The flag set at its end makes
                    // later responses skip it until the else branch below clears the flag.
                    if (!isAddAssignEvaluationTasks && isTeacher) {
                        if (!mSemesterBeginModuleList
                                .contains(mAssignGradingTasksHomeItemEntity)) {
                            mSemesterBeginModuleList.add
                                    (mAssignGradingTasksHomeItemEntity);
                            mSemesterBeginAdapter
                                    .notifyDataSetChanged();
                        }
                        // The badge shows only before the review deadline with task_status 0. In
                        // every other case an earlier badge is removed, but the entry stays in the
                        // list.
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
                        // Set even when no badge was shown, so the deadline and task status are
                        // not rechecked on later responses.
                        isAddAssignEvaluationTasks = true;
                    }
                } else {
                    // A user who is not the class teacher loses the assign-task entry. Clearing
                    // the flag lets the entry be added again if a later response qualifies.
                    if (isAddAssignEvaluationTasks && isTeacher
                            && mSemesterBeginModuleList
                            .contains(mAssignGradingTasksHomeItemEntity)) {
                        mSemesterBeginModuleList
                                .remove(mAssignGradingTasksHomeItemEntity);
                        mSemesterBeginAdapter.notifyDataSetChanged();
                        isAddAssignEvaluationTasks = false;
                    }
                }
                if (!isTeacher) {
                    if (bean.getDailyrecord_stauts() == 0) {
                        mArchivalMaterialBadgeList.clear();
                        mArchivalMaterialBadgeList.add(new BadgeBean(0, "待上传"));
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
                    // If the entry is already present while the flag is false, this branch removes
                    // it instead of adding it, and still sets the flag to true.
                    if (!mSemesterEndModuleList.contains(mClassCommitteeScoreHomeItemEntity)) {
                        // Index 0 puts the committee entry first in the end-of-semester list.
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
                    if (mSemesterEndModuleList
                            .contains(mClassCommitteeScoreHomeItemEntity)) {
                        mSemesterEndModuleList
                                .remove(mClassCommitteeScoreHomeItemEntity);
                    }
                    mSemesterEndAdapter.notifyDataSetChanged();
                    isAddClassCommitteeScore = false;
                }
                if (bean.getIs_pending_review() > 0) {
                    //显示待评价角标，区别班主任和班级老师角色
                    if (isTeacher && 1 == bean.getIs_recommend_teacher()) {//班主任
                        mEvaluationResultBadgeList.clear();
                        mEvaluationResultBadgeList.add(new BadgeBean(2, "待评价"));
                        mEvaluationResultBadgeItem = new BadgeItemDecoration(mContext,
                                mEvaluationResultBadgeList);
                        mSemesterEndRecyclerView.addItemDecoration(mEvaluationResultBadgeItem);
                        mSemesterEndRecyclerView.invalidateItemDecorations();
                    } else {//班级老师
                        // This branch is also reached by a teacher whose is_recommend_teacher is
                        // not 1. Such a teacher gets the committee badge only if the committee
                        // entry is in the list.
                        if (isAddClassCommitteeScore && mSemesterEndModuleList
                                .contains(mClassCommitteeScoreHomeItemEntity)) {
                            mClassCommitteeScoreBadgeList.clear();
                            mClassCommitteeScoreBadgeList.add(new BadgeBean(0, "待评价"));
                            mClassCommitteeScoreBadgeItem = new BadgeItemDecoration(mContext,
                                    mClassCommitteeScoreBadgeList);
                            mSemesterEndRecyclerView.addItemDecoration(
                                    mClassCommitteeScoreBadgeItem);
                            mSemesterEndRecyclerView.invalidateItemDecorations();
                        } else {
                            if (mClassCommitteeScoreBadgeItem != null) {
                                if (mSemesterEndRecyclerView
                                        .getItemDecorationCount() > 2) {
                                    mSemesterEndRecyclerView.removeItemDecorationAt(
                                            mSemesterEndRecyclerView
                                                    .getItemDecorationCount() - 2);
                                }
                                mSemesterEndRecyclerView.removeItemDecoration(
                                        mClassCommitteeScoreBadgeItem);
                                mSemesterEndRecyclerView.invalidateItemDecorations();
                            }
                        }

                    }
                } else {//没有待评价项，去掉待评价角标
                    // Here the role is chosen by isTeacher alone, not by is_recommend_teacher as
                    // in the branch above.
                    if (isTeacher) {
                        if (mEvaluationResultBadgeItem != null) {
                            if (mSemesterEndRecyclerView
                                    .getItemDecorationCount() > 2) {
                                mSemesterEndRecyclerView.removeItemDecorationAt(
                                        mSemesterEndRecyclerView
                                                .getItemDecorationCount() - 2);
                            }
                            mSemesterEndRecyclerView.removeItemDecoration
                                    (mEvaluationResultBadgeItem);
                            mSemesterEndRecyclerView.invalidateItemDecorations();
                        }
                    } else {
                        if (mClassCommitteeScoreBadgeItem != null) {
                            if (mSemesterEndRecyclerView
                                    .getItemDecorationCount() > 2) {
                                mSemesterEndRecyclerView.removeItemDecorationAt(
                                        mSemesterEndRecyclerView
                                                .getItemDecorationCount() - 2);
                            }
                            mSemesterEndRecyclerView.removeItemDecoration
                                    (mClassCommitteeScoreBadgeItem);
                            mSemesterEndRecyclerView.invalidateItemDecorations();
                        }
                    }
                }
                //档案审核角标，班主任角色可见
                if (isTeacher) {
                    if (bean.getStufile_status() == 0) {
                        mFileAuditBadgeList.clear();
                        mFileAuditBadgeList.add(new BadgeBean(1, "待审核"));
                        mFileAuditBadgeItem = new BadgeItemDecoration(mContext,
                                mFileAuditBadgeList);
                        mSemesterEndRecyclerView.addItemDecoration(mFileAuditBadgeItem);
                        mSemesterEndRecyclerView.invalidateItemDecorations();
                    } else {
                        if (mFileAuditBadgeItem != null) {
                            if (mSemesterEndRecyclerView
                                    .getItemDecorationCount() > 2) {
                                mSemesterEndRecyclerView.removeItemDecorationAt(
                                        mSemesterEndRecyclerView
                                                .getItemDecorationCount() - 2);
                            }
                            mSemesterEndRecyclerView.removeItemDecoration(mFileAuditBadgeItem);
                            mSemesterEndRecyclerView.invalidateItemDecorations();
                        }
                    }
                }

                //判断当前老师是否是评分老师
                if (isTeacher && 1 == bean.getIs_recommend_teacher()) {
                    // Only ever set to true here. A later response with is_recommend_teacher 0
                    // leaves it true.
                    isGradingTeacher = true;
                }
                mIsReleaseEvaluationTime = 1 == bean.getTime_stauts();

                // Runs last, after isGradingTeacher and mIsReleaseEvaluationTime reflect this
                // response.
                checkPushEnable();

            } else {
                // On a non-zero result code, no badge, entry or flag is changed.
                ToastUtils.showShortSafe(bean.getResponseStatus().getMsg());
            }
        });
    }

    /**
     * Caches the current term from the server. Once per user per year and term, it shows a
     * new-semester notice when the system time passes both DateUtil checks against the term start.
     */
    private void getCurrentSemester() {
        MUtils.startnet(mContext);
        subscribeNet(AppNet.getCurrentTerm(), s -> {
            if (JsonUtil.getReturnCode(s) == 0) {
                try {
                    JSONObject object = new JSONObject(s);
                    // Read before app_current_term_id is overwritten below, so the comparison sees
                    // the previously cached term. optInt gives 0 for a missing term_id, so a
                    // missing id counts as a change unless "0" was cached.
                    String currentSemesterInfo = CacheConfig.getMemberName("app_current_term_id");
                    if (!String.valueOf(object.optInt("term_id")).equals(currentSemesterInfo)) {
                        // This key carries only the user id. The once-per-term key used below adds
                        // the year and term id.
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
                    mCurrentYear = String.valueOf(object.optInt("year"));
                    mCurrentSemester = String.valueOf(object.optInt("term_id"));
                    // The key joins user id, year and term id with no separators.
                    String isShowTerm = CacheConfig.getMemberName("IS_SHOW_TERM_DIALOG" +
                            MyApplication.getUserInfo().getUser_id() +
                            mCurrentYear + mCurrentSemester);
                    if (!isShowTerm.equals("1")) {//该用户当前学年学期第一次进入首页
                        // This request is asynchronous. getArchivesYearAndSemester below runs
                        // without waiting for it or for the dialog.
                        subscribeNet(AppNet.getSystemTime(), s1 -> {
                            try {
                                String startTime = DateUtil.getFomatString(
                                        object.optString("start_time"),
                                        "yyyy-MM-dd");
                                int compare = DateUtil.compare_date(s1, startTime);
                                int beforeCompare = DateUtil.compare_date
                                        (s1, DateUtil.subMonth(startTime, "yyyy-MM-dd"));
                                if (compare == 1 && beforeCompare == -1) {
                                    if (!MyTools.isNullOrAirForString(mCurrentYear)
                                            && !MyTools.isNullOrAirForString(mCurrentSemester)) {
                                        // mCurrentYear needs at least three characters. A missing
                                        // year becomes "0" through optInt, and substring then
                                        // throws. A two-character year yields "", which parseInt
                                        // rejects. Neither exception is a ParseException, so
                                        // neither is caught here.
                                        String currentZoon = mCurrentYear.substring
                                                (2, mCurrentYear.length());
                                        // Adds one to the trailing digits as a number. A year
                                        // ending in "99" gives "100", not "00".
                                        String nextZoon = String.valueOf(Integer.parseInt(currentZoon) + 1);
                                        // Only the term id "101000" selects last_semester. Every
                                        // other id, including "0", selects next_semester.
                                        String nextSemester = getString("101000"
                                                .equals(mCurrentSemester) ? R.string.last_semester :
                                                R.string.next_semester);
                                        // Built only once per fragment instance, so later shows
                                        // reuse the message with the start time, year and term
                                        // text of the first build.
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
                                        // Marked only after show(). A ParseException earlier
                                        // leaves the key unset, so the check runs again on the
                                        // next call.
                                        CacheConfig.setMemberName("IS_SHOW_TERM_DIALOG" +
                                                MyApplication.getUserInfo().getUser_id() +
                                                mCurrentYear + mCurrentSemester, "1");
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
                // Also runs after a JSONException, but not when the return code is non-zero.
                getArchivesYearAndSemester();
            } else {
                ToastUtils.showShortSafe(JsonUtil.getReturnMsg(s));
            }
        });
    }

}

package com.velrono.module.qualitygrowth.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.DocumentNotPassedDialog;
import com.velrono.module.basic.old.EvaluationCriterionStatus;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.onMultiItemClickListener;
import com.velrono.module.basic.update.UpdateDialog;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.R2;
import com.velrono.module.qualitygrowth.home.view.SelectClassDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Quality growth home screen. Three adapters list the beginning, middle and end of semester items,
 * and a tap on any of them is routed to a page by the item's title.
 */
public class QualityGrowthHomeFragment extends OldBaseFragment implements DocumentNotPassedDialog.NotPassedListener, SelectClassDialog.OnConfirmListener, UpdateDialog.UpdateListener {
    private EvaluationCriterionStatus evaluationCriterionStatus;
    private String mClassId;
    private String mClassName;
    private String mCurrentSemester;
    private String mCurrentYear;
    private String mEnrollYear;
    private boolean isParent;
    private int publicity_content;
    private int publicity_range;
    private String mClassTeacherId;
    private int is_report;
    private Context mContext;
    private String mSelectClassId;
    private String examineEndTime;
    private String termStartTime;
    private boolean mIsReleaseEvaluationTime;
    private String mArchivesYear;
    private String mArchivesSemester;
    private String mArchivesGraduationYear;
    private String mArchivesGraduationSemester;
    private String mAnnouncementStartTime;
    private String mAnnouncementEndTime;
    /**
     * Consulted only after criteria are published and is_publicity is 1.
     */
    private boolean isWithinThePublicNoticePeriod;
    /**
     * Gates nearly every item; while false, the criteria reminder dialog appears instead of the
     * target page.
     */
    private boolean mPublishEvaluationCriteria;
    /**
     * Only the value 1 counts as publicized anywhere in the click handlers.
     */
    private int is_publicity;
    //判断是不是教师
    private boolean isTeacher;
    @BindView(R2.id.radar_layout)
    View mRadarLayout;
    private String mSchoolId;
    //是否毕业
    private int isGraduation;
    private MyRemindDialog mEvaluationCriteriaDialog;
    private MyRemindDialog mEvaluationTaskDialog;
    private MyRemindDialog mEvaluationTimeDialog;
    private MyRemindDialog mUploadScoreDialog;
    private HomeItemAdapter mSemesterBeginAdapter;
    private HomeItemAdapter mSemesterEndAdapter;
    private HomeItemAdapter mSemesterMiddleAdapter;

    // Each item opens its page by title once the evaluation criteria are published; otherwise the reminder dialog shows
    private void setRecyclerViewItemClickEvent() {
        // Every handler below follows one rule: when mPublishEvaluationCriteria is false, the
        // criteria reminder dialog shows instead of the page. Only the time schedule, task
        // assignment, class committee, evaluation and self/peer/teacher evaluation items differ.
        mSemesterBeginAdapter.setOnItemClickListener(new onMultiItemClickListener() {
            @Override
            public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the clicked row and indexes the adapter's current data
                // list, so the list must not change between display and click.
                HomeItemEntity itemEntity = mSemesterBeginAdapter.getData().get(position);
                // Titles are matched as exact strings, so an item's title must equal a case
                // character for character. An unmatched title does nothing, and a null title makes
                // the string switch throw NullPointerException.
                switch (itemEntity.getTitle()) {
                    case "学校与班级":
                        Postcard postcard = ARouter.getInstance().build("/mine/activity/studentclassdetail")
                                .withString("class_id", mClassId);
                        // A detached fragment has no activity, so the click is dropped with no
                        // message. Every launch from this screen uses request code 1011.
                        if (getActivity() != null)
                            getActivity().startActivityForResult(postcardToIntent(postcard), 1011);

                        break;
                    case "基本信息":

                        // The return leaves only this click handler, so nothing launches without a
                        // bound child id. A blank or whitespace-only id counts as missing.
                        if (StringUtils.isTrimEmpty(MyApplication.getUserId_2())) {
                            ToastUtils.showShortSafe("请先绑定孩子信息");
                            return;
                        }
                        postcard = ARouter.getInstance().build("/mine/activity/stupersonaldata")
                                .withBoolean("isEditable", true)
                                .withString("user_id", MyApplication.getUserId_2());
                        if (getActivity() != null)
                            getActivity().startActivityForResult(postcardToIntent(postcard), 1011);

                        break;
                    case "评价标准":
                        if (mPublishEvaluationCriteria) {
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/evaluation_standard_shaoyang")
                                    .withString("schoolId", mSchoolId)
                                    .withString("enrollYear", mEnrollYear)
                                    .withString("classId", mClassId)
                                    .withString("year", mCurrentYear)
                                    .withString("termId", mCurrentSemester);
                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), 1011);

                        } else {
                            // Once built, the criteria reminder is reused. While none exists yet,
                            // createEvaluationCriteriaDialog is called instead of show.
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                    case "时间安排":
                        // This item is gated by the evaluation-time release flag, not by
                        // mPublishEvaluationCriteria, so it can open before the criteria are
                        // published.
                        if (mIsReleaseEvaluationTime) {
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/semester_schedule_shao_yang")
                                    .withString("mRealCurrentYear", mArchivesYear)
                                    .withString("mRealCurrentTerm", mArchivesSemester)
                                    .withInt("is_graduation", isGraduation)
                                    .withBoolean("is_publicity", 1 == is_publicity);
                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), 1011);

                        } else {
                            if (mEvaluationTimeDialog != null) {
                                mEvaluationTimeDialog.show();
                            } else {
                                createEvaluationTimeDialog();
                            }
                        }
                        break;
                    case "指派评价任务":
                        if (mPublishEvaluationCriteria) {
                            // Here a published criteria flag only passes control to getNodeTime;
                            // no page is started directly from this branch.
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
        mSemesterMiddleAdapter.setOnItemClickListener(new onMultiItemClickListener() {
            @Override
            public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeItemEntity itemEntity = mSemesterMiddleAdapter.getData().get(position);
                Postcard postcard;
                switch (itemEntity.getTitle()) {
                    case "上传奖惩记录":
                        if (mPublishEvaluationCriteria) {
                            // Sends the selected class id, not mClassId.
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/reward_and_punishment_record")
                                    .withString("class_id", mSelectClassId)
                                    .withString("year", mArchivesYear)
                                    .withString("termId", mArchivesSemester)
                                    .withString("schoolId", mSchoolId)
                                    .withString("enroll_year", mEnrollYear);
                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), 1011);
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
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/rank_board")
                                    .withString("year", String.valueOf(isGraduation == 1 ? mArchivesGraduationYear : mArchivesYear))
                                    .withString("term_id", String.valueOf(isGraduation == 1 ? mArchivesGraduationSemester : mArchivesSemester));
                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), 1011);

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
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/rank_board")
                                    .withString("class_name", mClassName)
                                    .withString("class_id", mClassId)
                                    .withString("year", mArchivesYear)
                                    .withString("term_id", mArchivesSemester);

                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), 1011);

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
                            // Teachers open the class circle. Parents and students open the daily
                            // record list with type_record 1 instead, with type 1 for parents and
                            // 0 for students.
                            if (isTeacher) {
                                postcard = ARouter.getInstance().build("/qualitygrowth/activity/class_circle_teacher")
                                        .withString("class_name", mClassName)
                                        .withString("class_id", mClassId);
                                if (getActivity() != null)
                                    getActivity().startActivityForResult(postcardToIntent(postcard), 1011);

                            } else {
                                postcard = ARouter.getInstance().build(
                                        isParent ? "/qualitygrowth/activity/daily_record_list_parent" : "/qualitygrowth/activity/daily_record_list_student")
                                        .withInt("type", isParent ? 1 : 0)
                                        .withInt("type_record", 1);
                                if (getActivity() != null)
                                    getActivity().startActivityForResult(postcardToIntent(postcard), 1011);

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
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/upload_daily_or_activities_record_list")
                                    .withString("user_id", isParent ? MyApplication.getCurrentChild().getUser_id() : MyApplication.getUserInfo().getUser_id())
                                    .withString("year", mArchivesYear)
                                    .withString("term_id", mArchivesSemester)
                                    .withString("school_id", mSchoolId);

                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), 1011);
                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                    // Three titles share this branch and open the same list.
                    case "日常记录":
                    case "我的日常记录":
                    case "孩子日常记录":
                        if (mPublishEvaluationCriteria) {
                            // Same parent/student route choice as the class circle, but type and
                            // type_record are both 0 and the archives year and term are added.
                            postcard = ARouter.getInstance().build(isParent
                                            ? "/qualitygrowth/activity/daily_record_list_parent"
                                            : "/qualitygrowth/activity/daily_record_list_student")
                                    .withInt("type", 0)
                                    .withInt("type_record", 0)
                                    .withString("year", mArchivesYear)
                                    .withString("term_id", mArchivesSemester);
                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), 1011);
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
                            if (isTeacher) {
                                postcard = ARouter.getInstance().build("/qualitygrowth/activity/reserve_activities")
                                        .withBoolean("isMyReserve", true)
                                        .withBoolean("isTeacher", isTeacher)
                                        .withString("school_id", mSchoolId)
                                ;
                                if (getActivity() != null)
                                    getActivity().startActivityForResult(postcardToIntent(postcard), 1011);

                                // Teachers go to their reservation list and stop here; the grade
                                // lookup below runs only for parents and students.
                                return;
                            }
                            // Stays empty when the current child, the user info, the student
                            // record or its grade id is missing or blank.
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
                                getActivity().startActivityForResult(postcardToIntent(postcard), 1011);

                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                    // The case text contains a line break, so the item title must carry the same
                    // "\n" to reach this branch.
                    case "上传/查看\n档案材料":
                        if (mPublishEvaluationCriteria) {
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/archives");
                            // LogisticsCenter.completion looks up the route and fills in the
                            // destination class, so getDestination is usable only after this call.
                            // It throws ARouter's NoRouteFoundException for an unregistered path.
                            // The intent built from it carries no extras.
                            LogisticsCenter.completion(postcard);
                            Intent intent = new Intent(mContext, postcard.getDestination());
                            if (getActivity() != null)
                                getActivity().startActivityForResult(intent, 1011);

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
                                getActivity().startActivityForResult(postcardToIntent(postcard), 1011);
                        } else {
                            if (mEvaluationCriteriaDialog != null) {
                                mEvaluationCriteriaDialog.show();
                            } else {
                                createEvaluationCriteriaDialog();
                            }
                        }
                        break;
                    case "学生自评":
                        // Self-evaluation, parent comments, semester archives, academic results
                        // and physical test results all open the same archives route. Each tells
                        // the page which view to show through its own boolean extra.
                        if (mPublishEvaluationCriteria) {
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/archives")
                                    .withBoolean("is_graduation", isGraduation == 1)
                                    .withBoolean("student_self_evaluation", true);
                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), 1011);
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
                                getActivity().startActivityForResult(postcardToIntent(postcard), 1011);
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
        mSemesterEndAdapter.setOnItemClickListener(new onMultiItemClickListener() {
            @Override
            public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeItemEntity itemEntity = mSemesterEndAdapter.getData().get(position);
                Postcard postcard;
                switch (itemEntity.getTitle()) {
                    // Both titles share one branch and open the archives page with no extras.
                    case "我的档案":
                    case "综合素质档案":
                        if (mPublishEvaluationCriteria) {
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/archives");
                            // Same direct route lookup as the archive materials item, so this
                            // intent also carries no extras.
                            LogisticsCenter.completion(postcard);
                            Intent intent = new Intent(mContext, postcard.getDestination());

                            if (getActivity() != null)
                                getActivity().startActivityForResult(intent, 1011);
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
                            // This item sends the selected class id, while the student archives
                            // list sends mClassId. The class teacher id here comes from shared
                            // preferences, not from mClassTeacherId.
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/file_audit")
                                    .withString("current_class_teacher_id", SharedPreManager.getString("current_class_teacher_id"))
                                    .withString("class_id", mSelectClassId)
                                    .withString("class_name", mClassName)
                                    .withString("term_start_time", termStartTime)
                                    .withString("examine_end_time", examineEndTime)
                                    .withString("school_id", mSchoolId)
                                    .withString("enroll_year", mEnrollYear);
                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), 1011);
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
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/student_archives_list")
                                    .withString("class_name", mClassName)
                                    .withString("class_id", mClassId)
                                    .withString("class_teacher_id", mClassTeacherId)
                                    //学校id
                                    .withString("school_id", mSchoolId)
                                    .withString("enroll_year", mEnrollYear);
                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), 1011);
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

                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/archives")
                                    .withBoolean("evaluation_result", true);
                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), 1011);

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
                            // Publicity passes three gates in order: criteria published,
                            // is_publicity exactly 1, then the notice period flag. Each failed
                            // gate gives its own message.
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
                                        getActivity().startActivityForResult(postcardToIntent(postcard), 1011);

                                } else {
                                    // The message quotes the period bounds exactly as they are
                                    // stored in the fields.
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
                        // Three outcomes here. With criteria published and a status of 1 with type
                        // 1, this empty branch falls through to open the evaluation system page
                        // below. With status 1 and type 2, only the score reminder shows and the
                        // handler returns. Anything else, including a null status, shows the
                        // criteria reminder and returns.
                        if (mPublishEvaluationCriteria && evaluationCriterionStatus != null && 1 == evaluationCriterionStatus.getStatus() && 1 == evaluationCriterionStatus.getType()) {
                        } else if (mPublishEvaluationCriteria && evaluationCriterionStatus != null && 1 == evaluationCriterionStatus.getStatus() && 2 == evaluationCriterionStatus.getType()) {
                            // Built on the first click and kept for later ones. The isShowing
                            // check skips calling show while the dialog is already open.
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
                        // Reached only from the empty type-1 branch above, since both other
                        // branches return first.
                        postcard = ARouter.getInstance().build("/qualitygrowth/activity/evaluation_system");

                        if (getActivity() != null)
                            getActivity().startActivityForResult(postcardToIntent(postcard), 1011);

                        break;
                    case "成绩管理":
                        if (mPublishEvaluationCriteria) {
                            // This item never opens a page; with criteria published it only shows
                            // a reminder dialog.
                            if (mUploadScoreDialog == null) {
                                mUploadScoreDialog = new MyRemindDialog(getActivity(), view1 -> mUploadScoreDialog.dismiss(),
                                        getString(R.string.the_grades_are_uploaded_by_the_head_teacher_on_the_computer), getString(R.string.understood), "", true);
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
                    case "班委评分":
                        // No mPublishEvaluationCriteria check in this method; getNodeTime runs on
                        // every click.
                        getNodeTime(1);
                        break;
                    case "评价与结果":
                        // Also ungated here, like the class committee item; getNodeTime runs on
                        // every click.
                        getNodeTime(3);
                        break;
                    case "学业成绩":
                        if (mPublishEvaluationCriteria) {
                            postcard = ARouter.getInstance().build("/qualitygrowth/activity/archives").withBoolean("academic_achievement", true);

                            if (getActivity() != null)
                                getActivity().startActivityForResult(postcardToIntent(postcard), 1011);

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
                                getActivity().startActivityForResult(postcardToIntent(postcard), 1011);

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
        // Gated like the list items: the criteria reminder appears until the criteria are
        // published.
        mRadarLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (mPublishEvaluationCriteria) {
                    // Tapping the radar chart opens the same daily record list, with the same
                    // extras, as the "日常记录" items.
                    Postcard postcard = ARouter.getInstance().build(
                            isParent ? "/qualitygrowth/activity/daily_record_list_parent" : "/qualitygrowth/activity/daily_record_list_student")
                            .withInt("type", 0)
                            .withInt("type_record", 0)
                            .withString("year", mArchivesYear)
                            .withString("term_id", mArchivesSemester);
                    if (getActivity() != null)
                        getActivity().startActivityForResult(postcardToIntent(postcard), 1011);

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

}

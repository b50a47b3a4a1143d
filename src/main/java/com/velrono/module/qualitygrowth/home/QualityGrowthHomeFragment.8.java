package com.velrono.module.qualitygrowth.home;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.BakDateUtil;
import com.velrono.module.basic.old.DocumentNotPassedDialog;
import com.velrono.module.basic.old.EvaluationCriterionStatus;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.UserNet;
import com.velrono.module.basic.update.UpdateDialog;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.home.entity.ClassList;
import com.velrono.module.qualitygrowth.home.view.SelectClassDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.BadgeItemDecoration;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.BadgeBean;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Home screen for quality growth. It loads semester node times to draw the timeline badge and
 * routes to the evaluation screens once current deadlines are known.
 */
public class QualityGrowthHomeFragment extends OldBaseFragment implements DocumentNotPassedDialog.NotPassedListener,
        SelectClassDialog.OnConfirmListener, UpdateDialog.UpdateListener
{
    private Context mContext;
    private String mClassId;
    private String mClassName;
    private String mSelectClassId;
    private String mCurrentYear;
    private String mSchoolId;
    private String mCurrentSemester;
    private RecyclerView mSemesterBeginRecyclerView;//学期开始时间条集合
    private final ArrayList<ClassList.ClassListBean> mClassListInfo = new ArrayList<>();//班级列表数据
    private int is_publicity;
    private final ArrayList<BadgeBean> mTimeBadgeList = new ArrayList<>();//时间角标集合
    private String termStartTime;//学期开始时间
    private String termEndTime;//学期结束时间
    private String editEndTime;//编辑提交截止时间
    private String examineEndTime;//审核截止时间
    private String evaluateEndTime;//评价截止时间
    private String mClassTeacherId;//班主任教师id
    private int isGraduation;//是否为毕业年级
    private String mAnnouncementStartTime;//公示开始时间
    private String mAnnouncementEndTime;//公示结束时间

    /**
     * Both period flags are set only inside the getNodeTime callbacks and are never set back to
     * false in this class.
     */
    private boolean isWithinThePublicNoticePeriod; //是否在公示期内
    private boolean isBeforeTheReviewDeadline;//当前时间是否在审核截止时间之前
    private EvaluationCriterionStatus evaluationCriterionStatus;

    /**
     * Parallel to mTimeMap: entry i here names the node whose day offset is mTimeMap entry i, so
     * every add to one list must be paired with an add to the other in the same order.
     * getNodeTime(String) only appends to both lists and never clears them.
     */
    private final List<String> mNodeNameMap = new ArrayList<>();//排号(0,1,2,3,4)对应条目；
    private final List<Float> mTimeMap = new ArrayList<>();//0,1,2,3,4==>0.32 5.6 9 30 100;

    /**
     * 获取节点时间（学期始末时间，编辑截止时间，审核截止时间）
     */
    private void getNodeTime(String nowTime) {
        MUtils.startnet(mContext);
        String user_id = MyApplication.getUserInfo().getUser_id();
        String type_id = MyApplication.getUserInfo().getUser_type_id();
        // For type id 600005 the request is made on behalf of the current child, with type 600003.
        // The role flag below is still taken from the logged-in user's own type, so this case
        // reads the student org fields.
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            user_id = MyApplication.getCurrentChild().getUser_id();
            type_id = "600003";
        }
        // True only for type id 600004. It selects the teacher org fields. Everyone else reads
        // student org fields, picking graduatefile_* over termfile_* when isGraduation is 1.
        boolean role = MyApplication.getUserInfo().getUser_type_id().equals("600004");
        subscribeNet(UserNet.getUserInfo(user_id, "0", 1, type_id)
                , info -> {
                    if (info.getResponseStatus().getResultCode() == 0) {

                        //学期开始
                        mNodeNameMap.add("学期开始");
                        mTimeMap.add(BakDateUtil.getDaysBy2Time(nowTime
                                , termStartTime
                                , "yyyy-MM-dd HH:mm:ss"));

                        // Reset before reading so a value left over from an earlier response does
                        // not carry over when the server returns a blank time.
                        editEndTime = "";
                        if (role) {
                            if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_edit_endtime())) {
                                editEndTime = info.getTeacher().getOrg().getTermfile_edit_endtime();
                            }
                        } else {
                            if (1 == isGraduation) {
                                if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_edit_endtime())) {
                                    editEndTime = info.getStudent().getOrg().getGraduatefile_edit_endtime();
                                }
                            } else {
                                if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_edit_endtime())) {
                                    editEndTime = info.getStudent().getOrg().getTermfile_edit_endtime();
                                }
                            }
                        }
                        if (!StringUtils.isTrimEmpty(editEndTime)) {
                            //提交截止
                            mNodeNameMap.add("提交截止");
                            // The submit node is added only when editEndTime is non-blank. Its
                            // offset uses the same nowTime as every other node, so all offsets
                            // share one reference point.
                            mTimeMap.add(MyTools.isNullOrAirForString(editEndTime) ? -1.0F : BakDateUtil.getDaysBy2Time(nowTime
                                    , editEndTime
                                    , "yyyy-MM-dd HH:mm:ss"));
                        }

                        // Reset for the same reason as editEndTime. A blank value here also leaves
                        // out the review-deadline node and keeps now_examine_end at 0.
                        examineEndTime = "";
                        if (role) {
                            if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_examine_endtime())) {
                                examineEndTime = info.getTeacher().getOrg().getTermfile_examine_endtime();
                            }
                        } else {
                            if (1 == isGraduation) {
                                if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_examine_endtime())) {
                                    examineEndTime = info.getStudent().getOrg().getGraduatefile_examine_endtime();
                                }
                            } else {
                                if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_examine_endtime())) {
                                    examineEndTime = info.getStudent().getOrg().getTermfile_examine_endtime();
                                }
                            }
                        }
                        if (!StringUtils.isTrimEmpty(examineEndTime)) {
                            //审核截止
                            mNodeNameMap.add("审核截止");
                            mTimeMap.add(MyTools.isNullOrAirForString(examineEndTime) ? -1.0F : BakDateUtil.getDaysBy2Time(nowTime
                                    , examineEndTime
                                    , "yyyy-MM-dd HH:mm:ss"));
                        }

                        // The evaluation deadline is read and shown only when the criterion status
                        // is non-null with type 1. Otherwise evaluateEndTime keeps whatever value
                        // it already held.
                        if (evaluationCriterionStatus != null && 1 == evaluationCriterionStatus.type) {
                            //评价截止
                            evaluateEndTime = "";
                            if (role) {
                                if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_evaluate_endtime())) {
                                    evaluateEndTime = info.getTeacher().getOrg().getTermfile_evaluate_endtime();
                                }
                            } else {
                                if (1 == isGraduation) {
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_evaluate_endtime())) {
                                        evaluateEndTime = info.getStudent().getOrg().getGraduatefile_evaluate_endtime();
                                    }
                                } else {
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_evaluate_endtime())) {
                                        evaluateEndTime = info.getStudent().getOrg().getTermfile_evaluate_endtime();
                                    }
                                }
                            }
                            if (!StringUtils.isTrimEmpty(evaluateEndTime)) {
                                mNodeNameMap.add("评价截止");
                                mTimeMap.add(MyTools.isNullOrAirForString(evaluateEndTime) ? -1.0F : BakDateUtil.getDaysBy2Time(nowTime
                                        , evaluateEndTime
                                        , "yyyy-MM-dd HH:mm:ss"));
                            }
                        }

                        if (1 == is_publicity) {
                            String notice_begin_time = "";//公示开始时间
                            if (role) {
                                if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_publicity_begintime())) {
                                    notice_begin_time = info.getTeacher().getOrg().getTermfile_publicity_begintime();
                                }
                            } else {
                                if (1 == isGraduation) {
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_publicity_begintime())) {
                                        notice_begin_time = info.getStudent().getOrg().getGraduatefile_publicity_begintime();
                                    }
                                } else {
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_publicity_begintime())) {
                                        notice_begin_time = info.getStudent().getOrg().getTermfile_publicity_begintime();
                                    }
                                }
                            }
                            if (!StringUtils.isTrimEmpty(notice_begin_time)) {
                                //公示开始
                                mNodeNameMap.add("公示开始");
                                mTimeMap.add(MyTools.isNullOrAirForString(notice_begin_time) ? -1.0F : BakDateUtil.getDaysBy2Time(nowTime
                                        , notice_begin_time
                                        , "yyyy-MM-dd HH:mm:ss"));
                            }

                            String notice_end_time = "";//公示结束时间
                            if (role) {
                                if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_publicity_endtime())) {
                                    notice_end_time = info.getTeacher().getOrg().getTermfile_publicity_endtime();
                                }
                            } else {
                                if (1 == isGraduation) {
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_publicity_endtime())) {
                                        notice_end_time = info.getStudent().getOrg().getGraduatefile_publicity_endtime();
                                    }
                                } else {
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_publicity_endtime())) {
                                        notice_end_time = info.getStudent().getOrg().getTermfile_publicity_endtime();
                                    }
                                }
                            }
                            if (!StringUtils.isTrimEmpty(notice_end_time)) {
                                //公示结束
                                mNodeNameMap.add("公示结束");
                                mTimeMap.add(MyTools.isNullOrAirForString(notice_end_time) ? -1.0F : BakDateUtil.getDaysBy2Time(nowTime
                                        , notice_end_time
                                        , "yyyy-MM-dd HH:mm:ss"));
                            }
                            // The current time is formatted with the same "yyyy-MM-dd HH:mm:ss"
                            // pattern as the server times so the two strings can be compared. Both
                            // results must be 1 for the notice period to count as current.
                            int beginFlag = BakDateUtil.compare_date(BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"), notice_begin_time);
                            int endFlag = BakDateUtil.compare_date(notice_end_time, BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"));
                            //在公示期内
                            if ((1 == beginFlag) && (1 == endFlag)) {
                                // This flag is only ever set to true here, never reset. Once set,
                                // it stays true for the life of the fragment, even if a later
                                // response falls outside the period.
                                isWithinThePublicNoticePeriod = true;
                            }
                            // Parsing with "yyyy-MM-dd" and formatting back with the same pattern
                            // keeps only the date part, dropping the time of day, for display.
                            mAnnouncementStartTime = BakDateUtil.dateToStr(BakDateUtil.strToDate(notice_begin_time, "yyyy-MM-dd"), "yyyy-MM-dd");
                            mAnnouncementEndTime = BakDateUtil.dateToStr(BakDateUtil.strToDate(notice_end_time, "yyyy-MM-dd"), "yyyy-MM-dd");
                        }

                        //学期结束
                        mNodeNameMap.add("学期结束");
                        mTimeMap.add(BakDateUtil.getDaysBy2Time(nowTime
                                , termEndTime
                                , "yyyy-MM-dd HH:mm:ss"));
                        // formatTimeMap's result is used as an index into mNodeNameMap. That only
                        // holds while both lists were filled pairwise above. Optional nodes are
                        // skipped when their time is blank, so a node's position is not fixed.
                        // Only start and end are always present, which guarantees at least two
                        // entries.
                        int timestamp = formatTimeMap(mTimeMap);

                        // Starts at 0 so that a blank term start time can never satisfy the check
                        // below.
                        int now_start_term = 0;
                        if (!StringUtils.isTrimEmpty(termStartTime)) {
                            now_start_term = BakDateUtil.compare_date(BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"), termStartTime);
                        }
                        int now_examine_end;
                        if (!StringUtils.isTrimEmpty(examineEndTime)) {
                            now_examine_end = BakDateUtil.compare_date(BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"), examineEndTime);
                        } else {
                            // A blank review deadline yields 0, which never equals -1. Without a
                            // deadline, isBeforeTheReviewDeadline is not set.
                            now_examine_end = 0;
                        }
                        //当前时间在学期开始之后且在审核截止时间之前
                        if ((1 == now_start_term) && (-1 == now_examine_end)) {
                            // Like the notice flag, this is only set to true and never cleared by
                            // either getNodeTime.
                            isBeforeTheReviewDeadline = true;
                        }


                        //学期节点时间
                        mTimeBadgeList.clear();
                        // The badge type is 1 for the 600004 role and 3 for everyone else.
                        // BadgeItemDecoration receives it with the name of the node picked by
                        // formatTimeMap.
                        int now_type = 3;
                        if (role) {
                            now_type = 1;
                        }
                        String date = mNodeNameMap.get(timestamp);
                        mTimeBadgeList.add(new BadgeBean(now_type, date));
                        //开始时间条的添加时间角标
                        mSemesterBeginRecyclerView.addItemDecoration(new BadgeItemDecoration(mContext, mTimeBadgeList));
                        mSemesterBeginRecyclerView.invalidateItemDecorations();

                        // Runs only after the node lists and deadlines are filled, and only on a 0
                        // result code.
                        getPendingReport();
                    } else {
                        // On a nonzero result code nothing is appended or changed. Only the server
                        // message is shown.
                        ToastUtils.showShortSafe(info.getResponseStatus().getResultMsg());
                    }
                });
    }

    /**
     * Same server fetch as getNodeTime(String), but it only refreshes the deadline fields and
     * flags, builds no timeline, and then opens a screen chosen by flag. 1 opens the result
     * detail, 2 opens task assignment, 3 opens evaluation and result. Any other value only
     * refreshes the fields.
     */
    private void getNodeTime(int flag){
        MUtils.startnet(mContext);
        String user_id = MyApplication.getUserInfo().getUser_id();
        String type_id = MyApplication.getUserInfo().getUser_type_id();
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            user_id = MyApplication.getCurrentChild().getUser_id();
            type_id = "600003";
        }
        boolean role = MyApplication.getUserInfo().getUser_type_id().equals("600004");
        subscribeNet(UserNet.getUserInfo(user_id, "0", 1, type_id)
                , info -> {
                    if (info.getResponseStatus().getResultCode() == 0) {
                        editEndTime = "";
                        if (role) {
                            if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_edit_endtime())) {
                                editEndTime = info.getTeacher().getOrg().getTermfile_edit_endtime();
                            }
                        } else {
                            if (1==isGraduation){
                                if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_edit_endtime())) {
                                    editEndTime = info.getStudent().getOrg().getGraduatefile_edit_endtime();
                                }
                            }else {
                                if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_edit_endtime())) {
                                    editEndTime = info.getStudent().getOrg().getTermfile_edit_endtime();
                                }
                            }
                        }

                        examineEndTime = "";
                        if (role) {
                            if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_examine_endtime())) {
                                examineEndTime = info.getTeacher().getOrg().getTermfile_examine_endtime();
                            }
                        } else {
                            if (1==isGraduation){
                                if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_examine_endtime())) {
                                    examineEndTime = info.getStudent().getOrg().getGraduatefile_examine_endtime();
                                }
                            }else {
                                if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_examine_endtime())) {
                                    examineEndTime = info.getStudent().getOrg().getTermfile_examine_endtime();
                                }
                            }
                        }

                        if (evaluationCriterionStatus != null && 1 == evaluationCriterionStatus.type) {
                            evaluateEndTime = "";
                            if (role) {
                                if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_evaluate_endtime())) {
                                    evaluateEndTime = info.getTeacher().getOrg().getTermfile_evaluate_endtime();
                                }
                            } else {
                                if (1==isGraduation){
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_evaluate_endtime())) {
                                        evaluateEndTime = info.getStudent().getOrg().getGraduatefile_evaluate_endtime();
                                    }
                                }else {
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_evaluate_endtime())) {
                                        evaluateEndTime = info.getStudent().getOrg().getTermfile_evaluate_endtime();
                                    }
                                }
                            }
                        }

                        // Same role and graduation selection as the timeline version. Node lists
                        // are not touched here.
                        if (1 == is_publicity) {
                            String notice_begin_time = "";//公示开始时间
                            if (role) {
                                if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_publicity_begintime())) {
                                    notice_begin_time = info.getTeacher().getOrg().getTermfile_publicity_begintime();
                                }
                            } else {
                                if (1==isGraduation){
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_publicity_begintime())) {
                                        notice_begin_time = info.getStudent().getOrg().getGraduatefile_publicity_begintime();
                                    }
                                }else {
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_publicity_begintime())) {
                                        notice_begin_time = info.getStudent().getOrg().getTermfile_publicity_begintime();
                                    }
                                }
                            }

                            String notice_end_time = "";//公示结束时间
                            if (role) {
                                if (!MyTools.isNullOrAirForString(info.getTeacher().getOrg().getTermfile_publicity_endtime())) {
                                    notice_end_time = info.getTeacher().getOrg().getTermfile_publicity_endtime();
                                }
                            } else {
                                if (1==isGraduation){
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getGraduatefile_publicity_endtime())) {
                                        notice_end_time = info.getStudent().getOrg().getGraduatefile_publicity_endtime();
                                    }
                                }else {
                                    if (!MyTools.isNullOrAirForString(info.getStudent().getOrg().getTermfile_publicity_endtime())) {
                                        notice_end_time = info.getStudent().getOrg().getTermfile_publicity_endtime();
                                    }
                                }
                            }

                            int beginFlag = BakDateUtil.compare_date(BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"), notice_begin_time);
                            int endFlag = BakDateUtil.compare_date(notice_end_time, BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"));
                            //在公示期内
                            if ((1 == beginFlag) && (1 == endFlag)) {
                                isWithinThePublicNoticePeriod = true;
                            }
                            mAnnouncementStartTime = BakDateUtil.dateToStr(BakDateUtil.strToDate(notice_begin_time, "yyyy-MM-dd"), "yyyy-MM-dd");
                            mAnnouncementEndTime = BakDateUtil.dateToStr(BakDateUtil.strToDate(notice_end_time, "yyyy-MM-dd"), "yyyy-MM-dd");
                        }

                        int now_start_term = 0;
                        if (!StringUtils.isTrimEmpty(termStartTime)) {
                            now_start_term = BakDateUtil.compare_date(BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"), termStartTime);
                        }
                        int now_examine_end;
                        if (!StringUtils.isTrimEmpty(examineEndTime)) {
                            now_examine_end = BakDateUtil.compare_date(BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"), examineEndTime);
                        } else {
                            now_examine_end = 0;
                        }
                        //当前时间在学期开始之后且在审核截止时间之前
                        if ((1 == now_start_term) && (-1 == now_examine_end)) {
                            isBeforeTheReviewDeadline = true;
                        }
                        // Navigation happens only after the deadlines above are refreshed, so the
                        // screens receive this response's values. The exception is evaluateEndTime
                        // when the status is not type 1.
                        if ( 1==flag ){
                            // Route 1 passes mClassId and mClassName. Routes 2 and 3 pass
                            // mSelectClassId instead.
                            Postcard callback = ARouter.getInstance().build("/qualitygrowth/activity/evaluation_and_result_detail")
                                    .withString("class_id", mClassId)
                                    .withString("class_name", mClassName)
                                    .withString("year", mCurrentYear)
                                    .withString("term_id", mCurrentSemester)
                                    .withString("class_teacher_id", mClassTeacherId)
                                    .withString("examine_end_time", examineEndTime)
                                    .withString("evaluate_end_time", evaluateEndTime)
                                    .withString("school_id", mSchoolId)
                                    .withBoolean("class_committee_score", true);
                            // The response arrives asynchronously, so the fragment may already be
                            // detached. Without this check getActivity() would return null.
                            if (getActivity() != null) {
                                // Started through the activity rather than the fragment, so the
                                // result for request code 1011 is delivered to the activity's
                                // onActivityResult. All three routes share that code.
                                getActivity().startActivityForResult(postcardToIntent(callback),1011);
                            }
                        }else  if ( 2==flag ){
                            // The full class list goes along so the task screen can offer every
                            // class, with mSelectClassId marking the chosen one.
                            Postcard callback = ARouter.getInstance().build("/qualitygrowth/activity/assign_evaluation_tasks")
                                    .withParcelableArrayList("class_list", mClassListInfo)
                                    .withString("schoolId", mSchoolId)
                                    .withString("classId", mSelectClassId)
                                    .withString("year", mCurrentYear)
                                    .withString("termId", mCurrentSemester)
                                    .withString("semester_start_time", termStartTime)
                                    .withString("review_dead_line", examineEndTime);
                            if (getActivity() != null) {
                                getActivity().startActivityForResult(postcardToIntent(callback),1011);
                            }
                        }else if ( 3==flag ){
                            Postcard callback = ARouter.getInstance().build("/qualitygrowth/activity/evaluation_and_result")
                                    .withString("school_id", mSchoolId)
                                    .withString("class_id", mSelectClassId)
                                    .withString("year", mCurrentYear)
                                    .withString("term_id", mCurrentSemester)
                                    .withString("term_start_time", termStartTime)
                                    .withString("term_end_time", termEndTime)
                                    .withString("examine_end_time", examineEndTime)
                                    .withString("evaluate_end_time", evaluateEndTime);
                            if (getActivity() != null) {
                                getActivity().startActivityForResult(postcardToIntent(callback),1011);
                            }
                        }
                    } else {
                        ToastUtils.showShortSafe(info.getResponseStatus().getResultMsg());
                    }
                });
    }

}

package com.velrono.module.qualitygrowth.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.AppNet;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.ClassCommon;
import com.velrono.module.basic.old.DocumentNotPassedDialog;
import com.velrono.module.basic.old.EvaluationCriterionStatus;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.QualityDocument;
import com.velrono.module.basic.old.QualityYearTerm;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.update.UpdateDialog;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.evaluation.entity.EvaluationListType;
import com.velrono.module.qualitygrowth.home.view.SelectClassDialog;
import com.mob.pushsdk.MobPush;
import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen of the quality-growth module. On each checkPushEnable call it routes a pending
 * MobPush type to the matching screen, gated on whether the evaluation criteria are published.
 */
public class QualityGrowthHomeFragment extends OldBaseFragment implements DocumentNotPassedDialog.NotPassedListener, SelectClassDialog.OnConfirmListener,
        UpdateDialog.UpdateListener {

    private int isGraduation;

    /**
     * 评价标准是否已发布
     */
    private boolean mPublishEvaluationCriteria;
    private int mArchivesSectionId;
    /**档案页面里的*/
    private String mArchivesYear, mArchivesSemester;
    //是否审核完毕
    private boolean mArchivesVerifyCompleted;
    private String mEnrollYear;//入学年份
    private String mSelectClassId, mClassName, mClassId, mSchoolId, mClassTeacherId;
    private String mCurrentYear;//当前年份
    private String mCurrentSemester;//当前学期
    //是否是家长
    private boolean isParent;
    private boolean isTeacher;
    private Context mContext;
    private EvaluationCriterionStatus evaluationCriterionStatus;
    private final ArrayList<QualityYearTerm> mArchivesYearSemesterList;

    private final ArrayList<QualityDocument>
            mArchivesAcademicDetailList,
            mArchivesPhysicalDetailList;
    private MyRemindDialog mEvaluationCriteriaDialog;

    private void checkPushEnable() {
        //判断是否暂停了推送 暂停了推送就打开推送
        if(MobPush.isPushStopped()){
            MobPush.restartPush();
        }
        // This flag is set on every call, whether or not a push type is pending.
        MyApplication.isInitCompleted = true;
        if (!StringUtils.isTrimEmpty(QualityGrowthHomeActivity.mobPushType)) {
            // mobPushType must be a decimal integer, or parseInt throws. Values outside 1 to 8
            // match no case, so nothing opens, but the type is still cleared below.
            switch (Integer.parseInt(QualityGrowthHomeActivity.mobPushType)) {
                case 1://消息接收
                    ARouter.getInstance().build("/mine/activity/message").navigation();
                    break;
                case 2://学业评分
                    if (mPublishEvaluationCriteria) {
                        if (mArchivesAcademicDetailList != null) {
                            int index = -1;
                            // The loop does not stop early, so the last entry with data_type "1"
                            // wins, not the first.
                            for (int i = 0; i < mArchivesAcademicDetailList.size(); i++) {
                                if (mArchivesAcademicDetailList.get(i).data_type.equals("1")) {
                                    index = i;
                                }
                            }
                            // Only the first record's lists are sent below, so recordList must be
                            // non-empty. Otherwise nothing opens and no message is shown.
                            if (index != -1 && mArchivesAcademicDetailList.get(index).recordList != null
                                    && mArchivesAcademicDetailList.get(index).recordList.size() > 0) {
                                Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/academic_score")
                                        .withString("title", mArchivesAcademicDetailList.get(index).title)
                                        .withString("section_id", String.valueOf(mArchivesSectionId))
                                        .withString("userId", isParent ? MyApplication.getCurrentChild().getUser_id() : MyApplication.getUserInfo().getUser_id())
                                        .withInt("myear", Integer.parseInt(mArchivesYear))
                                        .withInt("mterm_id", Integer.parseInt(mArchivesSemester))
                                        .withBoolean("isGraduation", 1 == isGraduation)
                                        .withString("studentfile_id", mArchivesId)
                                        .withParcelableArrayList("qualityYearTerms", mArchivesYearSemesterList)
                                        .withSerializable("termlist", (Serializable) mArchivesAcademicDetailList.get(index).recordList.get(0).semesterList)
                                        .withSerializable("list", (Serializable) mArchivesAcademicDetailList.get(index).recordList.get(0).academicLevelList)
                                        .withSerializable("midterm_list", (Serializable) mArchivesAcademicDetailList.get(index).recordList.get(0).midterm_list)
                                        .withSerializable("terminal_list", (Serializable) mArchivesAcademicDetailList.get(index).recordList.get(0).terminal_list);
                                if (getActivity() != null) {
                                    // This goes through the activity, so the 1011 result reaches
                                    // the activity's onActivityResult, not this fragment's.
                                    getActivity().startActivityForResult(postcardToIntent(postcard), 1011);
                                }
                            }
                        }
                    } else {
                        // When criteria are not published, an existing dialog is reused. Otherwise
                        // createEvaluationCriteriaDialog builds it.
                        if (mEvaluationCriteriaDialog != null) {
                            mEvaluationCriteriaDialog.show();
                        } else {
                            createEvaluationCriteriaDialog();
                        }
                    }
                    break;
                case 3://体质评分
                    if (mPublishEvaluationCriteria) {
                        if (mArchivesPhysicalDetailList != null) {
                            int index = -1;
                            for (int i = 0; i < mArchivesPhysicalDetailList.size(); i++) {
                                // Same last-match rule as the academic case, but matching
                                // data_type "2".
                                if (mArchivesPhysicalDetailList.get(i).data_type.equals("2")) {
                                    index = i;
                                }
                            }
                            if (index != -1 && mArchivesPhysicalDetailList.get(index).recordList != null
                                    && mArchivesPhysicalDetailList.get(index).recordList.size() > 0) {
                                Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/physical_score")
                                        .withString("title", mArchivesPhysicalDetailList.get(index).title)
                                        .withString("section_id", String.valueOf(mArchivesSectionId))
                                        .withString("userId", isParent ? MyApplication.getCurrentChild().getUser_id() : MyApplication.getUserInfo().getUser_id())
                                        .withInt("myear", Integer.valueOf(mArchivesYear))
                                        .withInt("mterm_id", Integer.valueOf(mArchivesSemester))
                                        .withBoolean("isGraduation", 1 == isGraduation)
                                        .withString("studentfile_id", mArchivesId)
                                        .withParcelableArrayList("qualityYearTerms", mArchivesYearSemesterList)
                                        .withSerializable("list", (Serializable) mArchivesPhysicalDetailList.get(index).recordList.get(0).physicalStrengthList);
                                if (getActivity() != null) {
                                    getActivity().startActivityForResult(postcardToIntent(postcard), 1011);
                                }
                            }
                        }
                    } else {
                        if (mEvaluationCriteriaDialog != null) {
                            mEvaluationCriteriaDialog.show();
                        } else {
                            createEvaluationCriteriaDialog();
                        }
                    }
                    break;
                case 4://评价体系
                    // Status 1 with type 1 opens the evaluation system. Status 1 with type 2 shows
                    // the upload notice instead. Any other status or type, or a null status, falls
                    // through to the criteria dialog.
                    if (mPublishEvaluationCriteria&&evaluationCriterionStatus!=null && 1 == evaluationCriterionStatus.getStatus() && 1 == evaluationCriterionStatus.getType()) {
                        Postcard postcard = ARouter.getInstance()
                                .build("/qualitygrowth/activity/evaluation_system");
                        if (getActivity() != null) {
                            getActivity().startActivity(postcardToIntent(postcard));
                        }
                    } else if (mPublishEvaluationCriteria && evaluationCriterionStatus != null && 1 == evaluationCriterionStatus.getStatus() && 2 == evaluationCriterionStatus.getType()) {
                        // The dialog is built once and reused. The isShowing check keeps a second
                        // show call from stacking it.
                        if (mUploadScoreDialog == null) {
                            mUploadScoreDialog = new MyRemindDialog(getActivity(), view ->
                                    mUploadScoreDialog.dismiss(),
                                    getString(R.string.upload_score_dialog_message),
                                    getString(R.string.understood), "", true);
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
                case 5://教师测评
                    if (mPublishEvaluationCriteria) {
                        if(evaluationCriterionStatus==null){
                            return;
                        }
                        // Type 2 means teacher scores come from the head teacher's upload, so only
                        // a notice is shown. Every other type opens the evaluation list.
                        if (evaluationCriterionStatus.type == 2) {
                            if (mOffLineEvaluationDialog == null) {
                                mOffLineEvaluationDialog = new MyRemindDialog(getActivity(), new OnMultiClickListener() {
                                    @Override
                                    public void onMultiClick(View v) {
                                        mOffLineEvaluationDialog.dismiss();
                                    }
                                }, "老师您好，自评互评师评评分结果是由班主任在电脑上统一上传", getString(R.string.understood), "", true);
                            }
                            mOffLineEvaluationDialog.show();
                        }else {
                            Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/evaluation_list")
                                    .withBoolean("isTeacher", isTeacher)
                                    .withBoolean("isHeadTeacher", SharedPreManager.getBoolean("head_teacher", false))
                                    .withInt("evaluationType", EvaluationListType.TABLE_TEACHER_EVALUATION.getType())
                                    .withBoolean("archivesVerifyCompleted", mArchivesVerifyCompleted)
                                    .withString("class_id", mSelectClassId)
                                    .withString("year", mCurrentYear)
                                    .withString("term_id", mCurrentSemester)
                                    .withParcelableArrayList("semesterList", mClassCommonList);
                            if (getActivity() != null) {
                                getActivity().startActivityForResult(postcardToIntent(postcard), 1011);
                            }
                        }
                    } else {
                        if (mEvaluationCriteriaDialog != null) {
                            mEvaluationCriteriaDialog.show();
                        } else {
                            createEvaluationCriteriaDialog();
                        }
                    }
                    break;
                case 6://档案查询
                    if (mPublishEvaluationCriteria) {
                        Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/student_archives_list")
                                .withString("class_name", mClassName)
                                .withString("class_id", mClassId)
                                .withString("class_teacher_id", mClassTeacherId)
                                .withString("school_id", mSchoolId)
                                .withString("enroll_year", mEnrollYear);
                        if (getActivity() != null) {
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
                case 7://申诉记录
                    if(mPublishEvaluationCriteria){
                        // Unlike the other cases, class, year and term are read from
                        // SharedPreManager and CacheConfig rather than from this fragment's
                        // fields.
                        ARouter.getInstance().build("/qualitygrowth/activity/report_appeal_record")
                                .withBoolean("head_teacher", SharedPreManager.getBoolean("head_teacher",  false))
                                .withString("class_id", SharedPreManager.getString("select_class_id"))
                                .withString("year", CacheConfig.getMemberName("app_current_year"))
                                .withString("term_id", CacheConfig.getMemberName("app_current_term_id"))
                                .withBoolean("push_enter",  true)
                                .navigation();
                    }else {
                        // Case 7 shows a toast instead of the criteria dialog when criteria are
                        // unpublished.
                        ToastUtils.showShortSafe("评价标准尚未发布，需等待学校发布评价标准后，方能进行查看，上传日常记录、整理档案等操作");
                    }
                    break;
                case 8://档案查询
                    if (mPublishEvaluationCriteria) {
                        Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/archives");
                        // completion resolves the route to its destination class. Without it
                        // getDestination would be null and the explicit Intent could not be built.
                        LogisticsCenter.completion(postcard);
                        Intent intent = new Intent(mContext, postcard.getDestination());
                        if (getActivity() != null) {
                            getActivity().startActivityForResult(intent, 1011);
                        }
                    } else {
                        if (mEvaluationCriteriaDialog != null) {
                            mEvaluationCriteriaDialog.show();
                        } else {
                            createEvaluationCriteriaDialog();
                        }
                    }
                    break;
            }
            // The type is cleared after handling so the same push does not open its screen again
            // on the next call.
            QualityGrowthHomeActivity.mobPushType = "";
        }
    }
    private MyRemindDialog mUploadScoreDialog;
    private MyRemindDialog mOffLineEvaluationDialog;
    private String mArchivesId;
    private final ArrayList<ClassCommon> mClassCommonList;
    private void getCurrentTermStartAndEndTime(String type) {
        MUtils.startnet(mContext);
        subscribeNet(AppNet.getCurrentTerm(), json -> {
            // Only return code 0 is handled. Any other code leaves the stored term times untouched
            // and skips getNodeTime.
            if (JsonUtil.getReturnCode(json) == 0) {
                try {
                    JSONObject object = new JSONObject(json);
                    // optString yields an empty string when the key is missing, so both times are
                    // non-null after a successful parse.
                    termStartTime = object.optString("start_time");
                    termEndTime = object.optString("end_time");
                    // getNodeTime runs only after both times are stored, so it sees this term's
                    // values. If parsing fails, it is not called.
                    getNodeTime(type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private String termStartTime,termEndTime;
}

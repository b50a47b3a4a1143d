/*
 * Builds and sends the requests for daily assessment records, their comments and counts, term
 * years, evaluation criteria, growth records, photo upload and system messages. Each public static
 * method packs its arguments into an HttpParams builder, or takes a ready JSON string, and adds a
 * path to a base URL from URLConfig or URLCommonConfig. It then hands both to upJson from BaseNet.
 * When a JsonConvert is passed, the returned Observable emits that typed response; otherwise it
 * emits the raw JSON string. The class keeps no state, but several methods read the logged-in user
 * and current child from MyApplication at call time.
 */
package com.velrono.module.basic.old;

import android.text.TextUtils;
import android.util.Log;

import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.old.quality.ViolationBean;
import com.velrono.module.basic.old.userinfo.UploadPicRes;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 描述：日常记录
 */
public class RecordNet extends BaseNet {
    //获取班级动态学期年
    public static void getYear(String userId, YearCallBack callBack) {
        // Subscribes right away. On a network error only the stack trace is printed and the
        // callback is never invoked, so a caller waiting on it hears nothing.
        getYear(userId, "").subscribe(json ->
        {
            // The callback always gets this list, so a non-zero return code or malformed JSON
            // reaches it as an empty list rather than as an error.
            ArrayList<QualityYearTerm> arr = new ArrayList<>();
            JSONObject obj;
            try {
                obj = new JSONObject(json);
                if (JsonUtil.getReturnCode(json) == 0) {
                    int maxYear = obj.optInt("year");
                    int maxTermId = obj.optInt("term_id");
                    int ifGraduation = obj.optInt("if_graduation");
                    JSONArray yearArr = obj.optJSONArray("termFileList");
                    // Each element of termFileList becomes one QualityYearTerm. For example,
                    // {"year":2021,"term_id":2} gives year 2021, term_id 2, studentfile_type "1"
                    // and the term_name that URLConfig.getTermStr returns for "2".
                    if (yearArr != null && yearArr.length() > 0) {
                        for (int i = 0; i < yearArr.length(); i++) {
                            QualityYearTerm bean = new QualityYearTerm();
                            JSONObject subObj = yearArr.optJSONObject(i);
                            bean.year = subObj.optInt("year");
                            bean.term_id = subObj.optInt("term_id");
                            // studentfile_type is fixed to "1" for every entry, whatever the
                            // response holds.
                            bean.studentfile_type = "1";
                            bean.term_name = URLConfig.getTermStr(bean.term_id + "");
                            arr.add(bean);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callBack.call(arr);
        }, t -> { t.printStackTrace(); });

    }

    /**
     * Passing "" as the class id makes TextUtils.isEmpty drop it, so only user_id is sent.
     */
    public static Observable<String> getYear(String userId) {
        return getYear(userId, "");
    }

    //获取班级动态学期年
    public static Observable<String> getYear(String userId, String classId) {
        HttpParams.Builder builder = new HttpParams.Builder();

        // Null or empty ids are left out of the request instead of being sent as blank values.
        if (!TextUtils.isEmpty(userId))
            builder.putParams("user_id", userId);
        if (!TextUtils.isEmpty(classId))
            builder.putParams("class_id", classId);

        return upJson(
                URLConfig.GetUrl() + URLConfig.HOME_URL1 + "synth/getTermyearBy.json",
                builder.build());
    }

    //消息中心
    public static Observable<MessageCenterBean> getMessageCenter() {
        HttpParams.Builder builder = new HttpParams.Builder();
        // For user type id 600005 the request is made with the currently selected child's user_id;
        // any other type sends the account's own user_id. In both cases user_type_id stays the
        // account's own.
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            builder.putParams("user_id", MyApplication.getCurrentChild().getUser_id());
        } else {
            builder.putParams("user_id", MyApplication.getUserInfo().getUser_id());
        }
        builder.putParams("user_type_id", MyApplication.getUserInfo().getUser_type_id());
        // is_read=1 is the only difference from getIsReadMessage, which posts to the same endpoint
        // with the same user fields but without it.
        builder.putParams("is_read", 1);
        return upJson(
                URLConfig.GetUrl() + "/rc/a/l/synth/getSynthDynamicList.json",
                builder.build(), new JsonConvert<MessageCenterBean>() {
                });
    }

    //消息中心是否已读
    public static Observable<MessageCenterBean> getIsReadMessage() {
        HttpParams.Builder builder = new HttpParams.Builder();
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            builder.putParams("user_id", MyApplication.getCurrentChild().getUser_id());
        } else {
            builder.putParams("user_id", MyApplication.getUserInfo().getUser_id());
        }
        builder.putParams("user_type_id", MyApplication.getUserInfo().getUser_type_id());

        return upJson(
                URLConfig.GetUrl() + "/rc/a/l/synth/getSynthDynamicList.json",
                builder.build(), new JsonConvert<MessageCenterBean>() {
                });
    }

    //监控图班级列表
    public static Observable<MonitorList> getMonitorChartList(String year, String termId, String classId) {
        // Paging is fixed at page(999, 0), and the filters go in as search conditions rather than
        // plain params. The argument order is year, termId, classId here but termId, classId, year
        // in getMonitorDetailsList, so callers must not swap them.
        return upJson(
                URLConfig.GetUrl() + "/rc/a/l/synth/getClassList.json",
                new HttpParams.Builder()
                        .page(999, 0)
                        .addSearch(new ConditionBean("term_id", termId))
                        .addSearch(new ConditionBean("class_id", classId))
                        .addSearch(new ConditionBean("year", year))
                        .build(),
                new JsonConvert<MonitorList>() {
                }
        );
    }

    //监控详情列表
    public static Observable<MonitorList> getMonitorDetailsList
    (String termId, String classId, String year) {
        return upJson(
                URLConfig.GetUrl() + "/rc/a/l/synth/getStudentList.json",
                new HttpParams.Builder()
                        .page(999, 0)
                        .addSearch(new ConditionBean("term_id", termId))
                        .addSearch(new ConditionBean("class_id", classId))
                        .addSearch(new ConditionBean("year", year))
                        .build(),
                new JsonConvert<MonitorList>() {
                }
        );
    }

    //获取日常考核记录
    public static Observable<QualityRecordResponse> getDailyRecord(String dailyRecordBean) {
        // The body is the caller's ready JSON string, sent as given with no parameter building
        // here.
        return upJson(
                URLConfig.GetUrl() + URLConfig.HOME_URL1 + "synth/getDailyRecordList.json",
                dailyRecordBean,
                new JsonConvert<QualityRecordResponse>() {
                }
        );
    }


    //获取日常考核记录
    public static Observable<QualityRecordResponse> getSelectDailyRecordList(String dailyRecordBean) {
        // Uses the same body handling as getDailyRecord but posts to the select-list endpoint.
        return upJson(
                URLConfig.GetUrl() + URLConfig.HOME_URL1 + "synth/getSelectDailyRecordList.json",
                dailyRecordBean,
                new JsonConvert<QualityRecordResponse>() {
                }
        );
    }

    //待核查/已核查记录
    public static Observable<ViolationBean> getViolationRecordCount(String userId, int status, String year, String termId) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // user_id and examine_status are always sent; year and term_id are sent only when
        // non-empty.
        builder.putParams("user_id", userId);
        builder.putParams("examine_status", status);
        if (!TextUtils.isEmpty(year)) {
            builder.putParams("year", year);
        }
        if (!TextUtils.isEmpty(termId)) {
            builder.putParams("term_id", termId);
        }
        return upJson(
                URLConfig.GetUrl() + URLConfig.HOME_URL1 + "synth/getNewDailyRecordCount.json",
                builder.build(),
                new JsonConvert<ViolationBean>() {
                }
        );
    }

    //获取日常考核记录类型
    public static Observable<String> getRecordTypes(String schoolId, String classId, String enrollYear, String studentFileId) {
        // All four values are put even when null or empty, unlike the optional fields in most
        // other methods here.
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("school_id", schoolId);
        builder.putParams("class_id", classId);
        builder.putParams("enroll_year", enrollYear);
        builder.putParams("studentfile_id", studentFileId);

        return upJson(
                URLConfig.GetUrl() + URLConfig.HOME_URL1 + "synth/getSynthTypeList.json",
                builder.build()
        );
    }

    //添加一条日常考核记录的评论
    public static Observable<SendCommentResponse> sendComment(String dailyRecordId, String commentContent) {
        // Type "1" adds a comment. The only difference from replyComment is that no
        // synth_discussion_id is sent. The user id follows the same 600005 child-or-account rule
        // as getMessageCenter.
        return modifyComment(
                "1", dailyRecordId, commentContent, null,
                MyApplication.getUserInfo().getUser_type_id().equals("600005") ? MyApplication.getCurrentChild().getUser_id() : MyApplication.getUserInfo().getUser_id(), MyApplication.getUserInfo().getUser_type_id());
    }

    //回复一条日常考核记录的评论
    public static Observable<SendCommentResponse> replyComment(String dailyRecordId, String commentContent, String selectedCommentId) {
        // The only difference from sendComment is that selectedCommentId is also sent, as
        // synth_discussion_id.
        return modifyComment(
                "1", dailyRecordId, commentContent, selectedCommentId,
                MyApplication.getUserInfo().getUser_type_id().equals("600005") ? MyApplication.getCurrentChild().getUser_id() : MyApplication.getUserInfo().getUser_id(), MyApplication.getUserInfo().getUser_type_id());
    }

    //删除一条日常考核记录的评论
    public static Observable<SendCommentResponse> deleteComment(String selectedCommentId) {
        // Type "2" goes with only synth_discussion_id. The record id, content, user_id and
        // user_type_id are all passed as null.
        return modifyComment(
                "2", null, null, selectedCommentId, null, null);
    }

    //添加、删除评论
    public static Observable<SendCommentResponse> modifyComment(String type, String dailyRecordId, String commentContent, String synthDiscussionId, String user_id, String user_type_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // type, user_id and user_type_id are put unconditionally, so the nulls from deleteComment
        // reach the builder too.
        builder.putParams("type", type).putParams("user_id", user_id).putParams("user_type_id", user_type_id);

        // The optional fields are checked against null only, so an empty string here would still
        // be sent.
        if (dailyRecordId != null) {
            builder.putParams("daily_record_id", dailyRecordId);
        }
        if (commentContent != null) {
            builder.putParams("discussion_content", commentContent);
        }
        if (synthDiscussionId != null) {
            builder.putParams("synth_discussion_id", synthDiscussionId);
        }
        return upJson(
                URLConfig.GetUrl() + URLConfig.HOME_URL1 + "synth/addOrRemoveDiscussion.json",
                builder.build(),
                new JsonConvert<SendCommentResponse>() {
                });
    }

    //获取班级每一组记录数量统计
    public static Observable<RecordCountResponse> getDailyRecordCount(String userId, String classId, String year, String termId) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // Each filter is added only when non-null. An empty string is still sent, unlike the
        // TextUtils.isEmpty checks in getYear.
        if (userId != null)
            builder.putParams("user_id", userId);
        if (classId != null)
            builder.putParams("class_id", classId);
        if (year != null)
            builder.putParams("year", year);
        if (termId != null)
            builder.putParams("term_id", termId);
        return upJson(
                URLConfig.GetUrl() + "/rc/a/l/synth/getDailyRecordCount.json",
                builder.build(), new JsonConvert<RecordCountResponse>() {
                }
        );
    }

    //学校里总未读的接口
    public static Observable<String> getUnreadMessage(String type, String classId, String userId, String time) {
        // Each of the four values is optional and is added only when non-null.
        HttpParams.Builder builder = new HttpParams.Builder();
        if (type != null)
            builder.putParams("type", type);
        if (classId != null)
            builder.putParams("class_id", classId);
        if (userId != null)
            builder.putParams("user_id", userId);
        if (time != null)
            builder.putParams("time", time);
        return upJson(
                URLConfig.GetUrl() + "/rc/a/l/synth/getUnreadMessage.json",
                builder.build());
    }

    //未核查和已核查接口
    public static Observable<NoReleaseDailyRecord> getNoReleaseDailyrecord(String userId) {
        HttpParams.Builder builder = new HttpParams.Builder();
        if (userId != null)
            builder.putParams("user_id", userId);
        return upJson(
                URLConfig.GetUrl() + "/rc/a/l/synth/getNoReleaseDailyrecord.json",
                builder.build(), new JsonConvert<NoReleaseDailyRecord>() {
                }
        );
    }

    public static Observable<GrowthRecordBean> getGrowthRecord(String StudentId) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // A null id is only logged; the request still goes out, just without user_id.
        if (StudentId != null) {
            builder.putParams("user_id", StudentId);
        } else {
            Log.e("RecordNet", "-------------user_id is empty!-------------");
        }

        return upJson(
                URLConfig.GetUrl() + "/rc/a/l/synthActivity/getGrowthRecord.json",
                builder.build(), new JsonConvert<GrowthRecordBean>() {
                }
        );
    }

    //德育和体育统计中折线统计接口
    public static Observable<QualityPhysicalBean> getStatisticsTermScoreList(int TypeId, String StudentId) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // TypeId is sent under the key subject_id.
        builder.putParams("subject_id", TypeId);
        builder.putParams("user_id", StudentId);
        return upJson(
                URLConfig.GetUrl() + "/rc/a/l/synthActivity/getStatisticsTermScoreList.json",
                builder.build(), new JsonConvert<QualityPhysicalBean>() {
                }
        );
    }


    //全员成长记录
    public static Observable<ActivityRecordData> getActivityDailyRecordList(ResourceRequestBean bean) {
        // The whole bean is serialized with Gson and sent as the request body. The base URL here
        // comes from URLCommonConfig rather than URLConfig.
        String enrollJson = new Gson().toJson(bean);

        return upJson(
                URLCommonConfig.GetUrl() + GET_ACTIVITY_DAILY_RECORDLIST,
                enrollJson,
                new JsonConvert<ActivityRecordData>() {
                }
        );
    }

    //上传照片
    public static Observable<UploadPicRes> uploadTeamPic(File file, String schoolId) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // The File object itself goes into the params, and the schoolId argument is sent under the
        // key file_name.
        builder.putParams("file", file);
        builder.putParams("file_name", schoolId);

        return upJson(
                URLConfig.GetUrl() + "/rc/v1/common/common_syn_upload",
                builder.build(), new JsonConvert<UploadPicRes>() {
                }
        );
    }

    /**
     * Receives the parsed term list from getYear(String, YearCallBack). The list may be empty but
     * is never null.
     */
    public interface YearCallBack {
        void call(ArrayList<QualityYearTerm> arr);
    }

    /**
     * Path used by getActivityDailyRecordList, joined to URLCommonConfig's base URL.
     */
    private static final String GET_ACTIVITY_DAILY_RECORDLIST = "/rc/a/l/synth/getActivityDailyRecordList.json";
    private static final String GET_DAILY_COUNT = "/rc/a/l/synth/getDailyRecordCount.json";
    private static final String GET_UNREAD_MESSAGE = "/rc/a/l/synth/getUnreadMessage.json";

    //判断是否有评估标准
    public static Observable<EvaluationCriterionStatus> getEvaluationCriterionStatus(String schoolId, String enroll_year) {
        // Both values are sent as given, with no null or empty check.
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("school_id", schoolId);
        builder.putParams("enroll_year", enroll_year);

        return upJson(
                URLConfig.GetUrl() + URLConfig.HOME_URL1 + "evaluation/getEvaluationCriterionStatus.json",
                builder.build(), new JsonConvert<EvaluationCriterionStatus>() {
                }
        );
    }

    //获取评估标准
    public static Observable<EvaluationCriterion> getSynthEvaluationCriterion(String schoolId, String enroll_year) {
        // Takes the same two parameters as getEvaluationCriterionStatus but uses a different
        // endpoint and response type.
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("school_id", schoolId);
        builder.putParams("enroll_year", enroll_year);

        return upJson(
                URLConfig.GetUrl() + "/rc/a/l/evaluation/getSynthEvaluation.json",
                builder.build(), new JsonConvert<EvaluationCriterion>() {
                }
        );
    }

    //获取评估标准（韶阳）
    public static Observable<NewEvaluationCriterion> getSynthEvaluationCriterionShaoYang
    (int schoolId, int enroll_year, String classId, int year, int termId) {
        // The numeric ids go in as ints and classId as a string, all unconditionally.
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("school_id", schoolId);
        builder.putParams("enroll_year", enroll_year);
        builder.putParams("class_id", classId);
        builder.putParams("year", year);
        builder.putParams("term_id", termId);


        return upJson(
                URLConfig.GetUrl() + URLConfig.GET_SYNTH_EVALUATION_SHAOYANG,
                builder.build(), new JsonConvert<NewEvaluationCriterion>() {
                }
        );
    }

    //获取系统消息
    public static Observable<SystemInfoEntity> getMessageList() {
        // The body is an empty JSON object, so the request carries no filter of its own.
        return upJson(
                URLConfig.GetUrl() + URLCommonConfig.HOME_URL + "message/get_message_list",
                "{}",
                new JsonConvert<SystemInfoEntity>() {
                }
        );
    }


    //上传历史日常记录的评估标准
    public static Observable<ResponseStatus> uploadHistoryDailyRecord(String synth_type_id, String userId, String dailyRecordId, String synth_type_score_id) {
        // All four ids are sent unconditionally.
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("synth_type_id", synth_type_id);
        builder.putParams("user_id", userId);
        builder.putParams("daily_record_id", dailyRecordId);
        builder.putParams("synth_type_score_id", synth_type_score_id);
        return upJson(
                URLConfig.GetUrl() + URLConfig.UPLOAD_HISTORY_DAILY_RECORD,
                builder.build(), new JsonConvert<ResponseStatus>() {
                }
        );
    }

}

/*
 * Static request builders for campus activity specials, fields, reservations, attendance, topics,
 * daily records and student file status, each returning an rx Observable. Every method except
 * getRecordTopicManager fills a fresh HttpParams.Builder and passes builder.build(), an endpoint
 * under URLConfig.GetUrl() and a typed JsonConvert to the inherited upJson. The builder takes
 * top-level keys through putParams, filter conditions through addSearch with a ConditionBean, and
 * paging through page. The class declares no fields, so its methods share no state and need no
 * call order. Several optional inputs are left out of the request instead of being sent blank.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.net;

import com.velrono.module.basic.http.model.ResponseStatus;
import com.velrono.module.basic.old.BaseNet;
import com.velrono.module.basic.old.HttpParams;
import com.velrono.module.basic.old.JsonConvert;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.StudentFileStatus;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UpLoadResult;
import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.old.quality.NotUploadList;
import com.velrono.module.basic.old.quality.QualityRecordEnclosure;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.AssociatedFileEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CalendarList;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CampusActivityDetail;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CampusActivityList;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.JoinCampusActivityStudentList;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ReserveCampusActivityBean;
import com.velrono.module.qualitygrowth.evaluation.entity.ResStatus;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.SelectorActivityBean;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.TopicDailtyRecordEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.TopicDetailEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.TopicEntity;

import java.util.List;

import rx.Observable;

public class CampusActivitiesNet extends BaseNet {

    /**
     * Paged list of activity specials: the user_id and school_id conditions are always added,
     * while query (as a FUZZY_MATCH condition) and type are added only when
     * MyTools.isNullOrAirForString does not hold for them.
     */
    public static Observable<CampusActivityList> getActivitySpecialList(int pageSize, int pageNo, String query,
                                                                        String type, String teacher_id, String schoolId){
        final HttpParams.Builder builder = new HttpParams.Builder();
        builder.page(pageSize,pageNo);
        builder.addSearch(new ConditionBean("user_id",teacher_id));
        builder.addSearch(new ConditionBean("school_id",schoolId));
        if (!MyTools.isNullOrAirForString(query))
            builder.addSearch(new ConditionBean("query",query, "FUZZY_MATCH"));
        if (!MyTools.isNullOrAirForString(type))
            builder.addSearch(new ConditionBean("type", type));
        // The empty braces create an anonymous subclass of JsonConvert, whose generic superclass
        // records CampusActivityList at runtime where a plain instance would not; every request in
        // this class uses the same pattern.
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synthActivity/getAppActivitySpecialList.json", builder.build(), new JsonConvert<CampusActivityList>() {
        });
    }
    /**
     * The same user_id argument goes out under the key user_id for a teacher and under student_id
     * otherwise, e.g. isTeacher=false with "42" sends student_id=42 and no user_id.
     */
    public static Observable<CampusActivityDetail> getActivityFieldDetails(int synth_activity_field_id, boolean isTeacher, String user_id){
        final HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("synth_activity_field_id", synth_activity_field_id);
        if (isTeacher) {
            builder.putParams("user_id", user_id);
        } else {
            builder.putParams("student_id", user_id);
        }
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synthActivity/getActivityFieldDetails.json", builder.build(), new JsonConvert<CampusActivityDetail>() {
        });
    }

    /**
     * Links a daily record to a user; synth_type_id and synth_type_score_id are each left out when
     * StringUtils.isTrimEmpty holds for them, so passing "" for both sends only user_id and
     * daily_record_id.
     */
    public static Observable<ResStatus> associateToFile(String user_id,String daily_record_id,String synth_type_id,String synth_type_score_id){
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("user_id",user_id);
        builder.putParams("daily_record_id",daily_record_id);
        if (!StringUtils.isTrimEmpty(synth_type_id))
            builder.putParams("synth_type_id",synth_type_id);
        if (!StringUtils.isTrimEmpty(synth_type_score_id))
            builder.putParams("synth_type_score_id",synth_type_score_id);
        return upJson(URLConfig.GetUrl() + URLConfig.UPLOAD_HISTORY_DAILY_RECORD, builder.build(), new JsonConvert<ResStatus>() {});
    }

    /**
     * The field id travels as a search condition next to the paging values, not as a top-level
     * parameter.
     */
    public static Observable<JoinCampusActivityStudentList> getActivityJoinStudentList(int pageSize, int pageNo, String synth_activity_field_id){
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.page(pageSize,pageNo);
        builder.addSearch(new ConditionBean("synth_activity_field_id",synth_activity_field_id));
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synthActivity/getActivityJoinStudentList.json",builder.build(),
                new JsonConvert<JoinCampusActivityStudentList>() {});
    }

    /**
     * Uploads a campus activity record through the daily record endpoint, with every value a
     * top-level parameter.
     */
    public static Observable<UpLoadResult> uploadCampusActivityRecord(boolean student, String dailyRecordId, String userId, String userTypeId,
                                                                      int synthActivityFieldId, String type,
                                                                      String xtype, String title, String contents, String year, String termId,
                                                                      List<QualityRecordEnclosure> attachmentList){
        HttpParams.Builder builder = new HttpParams.Builder();
        // Only null omits daily_record_id; any non-null value, including an empty string, is sent.
        if (dailyRecordId != null){
            //如果日志不为空 说明已经创建日志了
            builder.putParams("daily_record_id",dailyRecordId);
        }
        // The boolean goes out as the integer 1 or 0 under is_studentfile.
        if (student){
            builder.putParams("is_studentfile",1);
        } else {
            builder.putParams("is_studentfile",0);
        }
        builder.putParams("user_id",userId);
        builder.putParams("user_type_id",userTypeId);
        builder.putParams("synth_activity_field_id",synthActivityFieldId);
        builder.putParams("type",type);
        builder.putParams("xtype",xtype);
        builder.putParams("title",title);
        builder.putParams("contents",contents);
        builder.putParams("year",year);
        builder.putParams("term_id",termId);
        // privilege_type is fixed here and cannot be set by callers.
        builder.putParams("privilege_type",2);
        // A null or empty attachmentList leaves the key out entirely; a non-empty list is handed
        // to putParams as the List itself.
        if (attachmentList != null && attachmentList.size()>0){
            builder.putParams("attachmentList",attachmentList);
        }
        // The path is URLConfig.HOME_URL1 plus a relative segment, unlike the literal /rc/...
        // paths elsewhere in this class, so the final URL depends on HOME_URL1's value.
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "synth/uploadDailyRecordApp.json",builder.build(),
                new JsonConvert<UpLoadResult>() {});
    }

    /**
     * A teacher request sends only user_id and ignores synthActivitySpecialId and student_id; any
     * other request sends those two and ignores user_id.
     */
    public static Observable<CalendarList> getTimeActvityList(boolean isTeacher, String user_id, int synthActivitySpecialId, String student_id){
        HttpParams.Builder builder = new HttpParams.Builder();
        if (isTeacher){
            builder.putParams("user_id",user_id);
        } else {
            builder.putParams("synth_activity_special_id",synthActivitySpecialId);
            builder.putParams("student_id",student_id);
        }
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synthActivity/getAppTimeActivityList.json",builder.build(),
                new JsonConvert<CalendarList>() {});
    }

    /**
     * The time range and user are always search conditions; the special id is the only optional
     * filter.
     */
    public static Observable<ReserveCampusActivityBean> getAppointTimeActivityList(String startTime, String endTime, String userId, String specialId,
                                                                                   int pageSize, int pageNo){
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.addSearch(new ConditionBean("start_time",startTime));
        builder.addSearch(new ConditionBean("end_time",endTime));
        builder.addSearch(new ConditionBean("user_id",userId));
        // specialId must not be null, since equals is called on it; the value "0" means no special
        // filter, so that condition is skipped.
        if (!specialId.equals("0"))
            builder.addSearch(new ConditionBean("synth_activity_special_id",specialId));
        builder.page(pageSize,pageNo);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synthActivity/getAppointTimeActivityList.json",builder.build(),
                new JsonConvert<ReserveCampusActivityBean>() {});
    }

    /**
     * All four values are top-level parameters; the time window is sent as the caller's strings
     * with no format check.
     */
    public static Observable<ResStatus> reserveActivity(String startTime, String endTime, String userId, int synth_activity_field_id){
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("start_time",startTime);
        builder.putParams("end_time",endTime);
        builder.putParams("user_id",userId);
        builder.putParams("synth_activity_field_id",synth_activity_field_id);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synthActivity/addSynthActivityfieldUser.json",builder.build(),
                new JsonConvert<ResStatus>() {});
    }

    /**
     * The result parses as basic.http.model.ResponseStatus, not the ResStatus envelope that
     * reserveActivity returns.
     */
    public static Observable<ResponseStatus> cancelReserveActivity(int synth_activity_user_id){
        // Only synth_activity_user_id is sent, with no time window, user or field id.
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("synth_activity_user_id",synth_activity_user_id);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synthActivity/addSynthActivityfieldUser.json",builder.build(),
                new JsonConvert<ResponseStatus>() {});
    }

    /**
     * Paged list fetched by user_id as a top-level parameter rather than a search condition.
     */
    public static Observable<NotUploadList> getNotUploadActivityList(String user_id, int pageSize, int pageNo){
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("user_id",user_id);
        builder.page(pageSize,pageNo);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synthActivity/getNotUploadActivityList.json",builder.build(),
                new JsonConvert<NotUploadList>() {});
    }

    /**
     * status and absence_remark are sent as given, with no range or blank check on either.
     */
    public static Observable<ResponseStatus> modifyParticipateStatus(int synth_activity_user_id, int status, String absence_remark){
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("synth_activity_user_id",synth_activity_user_id);
        builder.putParams("status",status);
        builder.putParams("absence_remark",absence_remark);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synthActivity/modifyParticipateStatus.json",builder.build(),
                new JsonConvert<ResponseStatus>() {});
    }

    /**
     * Same shape as modifyParticipateStatus, but keyed by the activity field id and carrying
     * cancel_remark; status is sent unchecked.
     */
    public static Observable<ResponseStatus> modifyActivityFieldStatus(int synth_activity_field_id, int status, String cancel_remark){
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("synth_activity_field_id",synth_activity_field_id);
        builder.putParams("status",status);
        builder.putParams("cancel_remark",cancel_remark);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synthActivity/modifyActivityFieldStatus.json",builder.build(),
                new JsonConvert<ResponseStatus>() {});
    }

    /**
     * Both ids are sent as top-level strings with no blank check.
     */
    public static Observable<SelectorActivityBean> getActivityFieldList(String user_id, String synth_activity_special_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("user_id", user_id);
        builder.putParams("synth_activity_special_id", synth_activity_special_id);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synthActivity/getActivityFieldList.json", builder.build(), new JsonConvert<SelectorActivityBean>() {
        });
    }

    /**
     * type 0 means no type filter; any other value is sent as its decimal string, e.g. 3 becomes
     * "3". grade_ids and query, when present, become FUZZY_MATCH conditions.
     */
    public static Observable<TopicEntity> getTopicManagerList(int type, int pageSize, int pageNo, String grade_ids, String query) {
        HttpParams.Builder builder = new HttpParams.Builder();
        if (type != 0)
            builder.addSearch(new ConditionBean("type", String.valueOf(type)));
        builder.page(pageSize, pageNo);
        if (!StringUtils.isTrimEmpty(grade_ids))
            builder.addSearch(new ConditionBean("grade_ids", grade_ids, "FUZZY_MATCH"));

        if (!MyTools.isNullOrAirForString(query))
            builder.addSearch(new ConditionBean("query", query, "FUZZY_MATCH"));
        return upJson(URLConfig.GetUrl() + "/rc/a/l/topicManager/getTopicManagerList.json", builder.build(), new JsonConvert<TopicEntity>() {
        });
    }

    /**
     * The topic id and student id are both sent as top-level parameters.
     */
    public static Observable<TopicDetailEntity> getTopicManager(int topic_manager_id, String student_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("topic_manager_id", topic_manager_id);
        builder.putParams("student_id", student_id);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/topicManager/getTopicManager.json", builder.build(), new JsonConvert<TopicDetailEntity>() {
        });
    }

    /**
     * creator_id and topic_manager_id are always added as conditions, topic_manager_id turned into
     * a string; year, term_id, user_id and examine_status are each added only when
     * StringUtils.isTrimEmpty does not hold for them.
     */
    public static Observable<TopicDailtyRecordEntity> getTopicDailyRecordList(int pageSize, int pageNo, String year, String term_id,
                                                                              String creator_id, String user_id, int topic_manager_id, String examine_status) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.page(pageSize, pageNo);
        if (!StringUtils.isTrimEmpty(year)) {
            builder.addSearch(new ConditionBean("year", year));
        }
        if (!StringUtils.isTrimEmpty(term_id)) {
            builder.addSearch(new ConditionBean("term_id", term_id));
        }
        builder.addSearch(new ConditionBean("creator_id", creator_id));
        if (!StringUtils.isTrimEmpty(user_id)) {
            builder.addSearch(new ConditionBean("user_id", user_id));
        }
        builder.addSearch(new ConditionBean("topic_manager_id", String.valueOf(topic_manager_id)));
        if (!StringUtils.isTrimEmpty(examine_status)) {
            builder.addSearch(new ConditionBean("examine_status", examine_status));
        }
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synth/getTopicDailyRecordList.json", builder.build(), new JsonConvert<TopicDailtyRecordEntity>() {
        });
    }

    public static Observable<TopicDetailEntity> getRecordTopicManager() {
        // Sends the literal JSON object "{}" as the body in place of a built parameter set, so the
        // request carries no parameters.
        return upJson(URLConfig.GetUrl() + "/rc/a/l/topicManager/getRecordTopicManager.json", "{}", new JsonConvert<TopicDetailEntity>() {
        });
    }

    /**
     * User, year and term are all top-level parameters.
     */
    public static Observable<StudentFileStatus> getStudentFileStatus(String user_id, String year, String term_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("user_id", user_id);
        builder.putParams("year", year);
        builder.putParams("term_id", term_id);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/evaluation/getStufileStatus.json", builder.build(), new JsonConvert<StudentFileStatus>() {
        });
    }

    public static Observable<AssociatedFileEntity> addOrRemoveDailyRecord(String studentfile_extinfo_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // When the id is blank the builder is built with no parameters at all.
        if (!StringUtils.isTrimEmpty(studentfile_extinfo_id)) {
            builder.putParams("studentfile_extinfo_id", studentfile_extinfo_id);
        }
        return upJson(URLConfig.GetUrl() + URLConfig.ADD_OR_REMOVE_DAILY_RECORD, builder.build(), new JsonConvert<AssociatedFileEntity>() {
        });
    }

}

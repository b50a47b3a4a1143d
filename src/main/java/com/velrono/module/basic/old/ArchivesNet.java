/*
 * Builds the HTTP requests for a student's growth-archive screens: scores, archive lists, class
 * drop-downs, term archive details, adding and removing records, review status, teacher and parent
 * comments, and record rejection. Every method is static and shares no state. Each one fills an
 * HttpParams.Builder, using addSearch with ConditionBean filters for queries and putParams for
 * plain fields on writes. It then hands the built params and a URL made of URLConfig.GetUrl() plus
 * an endpoint path to upJson. Calls that pass an anonymous JsonConvert subclass get a typed
 * Observable, and the rest get the response as a String.
 */
package com.velrono.module.basic.old;

import android.text.TextUtils;

import com.velrono.module.basic.old.quality.ConditionBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import rx.Observable;

/**
 * 学生成长档案网络请求
 */
public class ArchivesNet extends BaseNet{
    /**
     * 获取成绩列表
     */
    public static Observable<String> getScoreList(String year, String termId, String studentFileId, String sectionId, int... scoreTypes) {
        // The year, term, file and section filters are added even when null or empty, unlike the
        // detail queries below, which skip blank values.
        HttpParams.Builder builder = new HttpParams.Builder().addSearch(new ConditionBean("year", year))
                .addSearch(new ConditionBean("term_id", termId)).addSearch(new ConditionBean("studentfile_id", studentFileId))
                .addSearch(new ConditionBean("section_id", sectionId));
        // A varargs call with no score types passes an empty array, not null, so a score_type
        // filter with an empty list is still sent; only an explicit null argument leaves it out.
        // Example: getScoreList(y, t, f, s, 1, 3) sends score_type as the list [1, 3].
        if (scoreTypes != null) {
            ArrayList<Integer> list = new ArrayList<>();
            for (int scoreType : scoreTypes) {
                list.add(Integer.valueOf(scoreType));
            }
            builder.addSearch(new ConditionBean("score_type", list));
        }
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synth/getScoreList.json", builder.build());
    }

    /**
     * 获取学生成长档案列表
     */
    public static Observable<StudentFileList>getStuFileApplist(int uerType,String id,String termId,String year){
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.page(999,0);
        // A uerType of 1 filters on user_id, and any other value sends the same id as class_id, so
        // the caller must pass the id that matches the type.
        if (1==uerType){
            builder.addSearch(new ConditionBean("user_id",id));
        }else {
            builder.addSearch(new ConditionBean("class_id",id));
        }
        builder.addSearch(new ConditionBean("year",year));
        builder.addSearch(new ConditionBean("term_id",termId));
        return upJson(URLConfig.GetUrl()+"/rc/a/l/synth/getStuFileAppList.json",builder.build(),new JsonConvert<StudentFileList>(){});
    }

    /**
     * 获取班级下拉列表
     */
    public static Observable<ClassList> getClassList(String enrollYear, String schoolId) {
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "class/getDropDownClassList.json",
                new HttpParams.Builder().addSearch(new ConditionBean("enroll_year", enrollYear))
                .addSearch(new ConditionBean("school_id", schoolId)).build(), new JsonConvert<ClassList>() {});
    }

    /**
     * 获取学期档案详情
     */
    public static Observable<QualityDocumentResponse> getTermDocumentDetail(String type, String creatorId, String userId, String termId,
            String year, String isAdd) {
        // Each filter is added only when TextUtils.isEmpty reports it non-empty, so both null and
        // "" leave that key out of the request.
        HttpParams.Builder builder = new HttpParams.Builder();
        if (!TextUtils.isEmpty(type)) {
            builder.addSearch(new ConditionBean("type", type));
        }
        if (!TextUtils.isEmpty(creatorId)) {
            builder.addSearch(new ConditionBean("creator_id", creatorId));
        }
        if (!TextUtils.isEmpty(userId)) {
            builder.addSearch(new ConditionBean("user_id", userId));
        }
        if (!TextUtils.isEmpty(termId)) {
            builder.addSearch(new ConditionBean("term_id", termId));
        }
        if (!TextUtils.isEmpty(year)) {
            builder.addSearch(new ConditionBean("year", year));
        }
        if (!TextUtils.isEmpty(isAdd)) {
            builder.addSearch(new ConditionBean("is_add", isAdd));
        }
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "synth/getNewGraduateFileDetail.json", builder.build(),
                new JsonConvert<QualityDocumentResponse>() {});
    }

    /**
     * 获取学期档案详情（带评价周期类型）
     */
    public static Observable<QualityDocumentShaoYangResponse> getTermDocumentDetailShaoYang(String type, String creatorId,
            String userId, String termId, String year, int evaluationCycleType, String isAdd) {
        // Sends the same query to the same endpoint as getTermDocumentDetail, but adds
        // evaluation_cycle_type and decodes the reply into QualityDocumentShaoYangResponse.
        HttpParams.Builder builder = new HttpParams.Builder();
        if (!TextUtils.isEmpty(type)) {
            builder.addSearch(new ConditionBean("type", type));
        }
        if (!TextUtils.isEmpty(creatorId)) {
            builder.addSearch(new ConditionBean("creator_id", creatorId));
        }
        if (!TextUtils.isEmpty(userId)) {
            builder.addSearch(new ConditionBean("user_id", userId));
        }
        if (!TextUtils.isEmpty(termId)) {
            builder.addSearch(new ConditionBean("term_id", termId));
        }
        if (!TextUtils.isEmpty(year)) {
            builder.addSearch(new ConditionBean("year", year));
        }
        // Zero means no cycle type and leaves the key out; any other value is sent as its decimal
        // string, so 2 becomes "2".
        if (evaluationCycleType != 0) {
            builder.addSearch(new ConditionBean("evaluation_cycle_type", String.valueOf(evaluationCycleType)));
        }
        if (!TextUtils.isEmpty(isAdd)) {
            builder.addSearch(new ConditionBean("is_add", isAdd));
        }
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "synth/getNewGraduateFileDetail.json", builder.build(),
                new JsonConvert<QualityDocumentShaoYangResponse>() {});
    }

    /**
     * 删除成长档案条目
     */
    public static Observable<String> removeDocumentRecord(String studentFileExtinfoId) {
        // Only the extinfo id is supplied, so the request carries just creator_id and
        // studentfile_extinfo_id, or only creator_id if that id is blank.
        return addOrRemoveDocument(studentFileExtinfoId, null, null, null, null);
    }

    /**
     * 添加或删除成长档案条目
     */
    public static Observable<String> addOrRemoveDocument(String studentFileExtinfoId, String studentFileId, String xtype,String type,String dailyRecordIds) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // creator_id is always set: when the user type id equals "600005" it comes from
        // MyApplication.getCurrentChild(), otherwise from the logged-in user's own id.
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            // 家长
            builder.putParams("creator_id", MyApplication.getCurrentChild().getUser_id());
        } else {
            builder.putParams("creator_id",MyApplication.getUserInfo().getUser_id());
        }
        // The remaining fields are skipped when null or empty, so the request body holds only the
        // arguments a caller actually gives.
        if (!TextUtils.isEmpty(studentFileExtinfoId)) {
            builder.putParams("studentfile_extinfo_id", studentFileExtinfoId);
        }
        if (!TextUtils.isEmpty(studentFileId)) {
            builder.putParams("studentfile_id", studentFileId);
        }
        if (!TextUtils.isEmpty(xtype)) {
            builder.putParams("xtype", xtype);
        }
        if (!TextUtils.isEmpty(type)) {
            builder.putParams("type", type);
        }
        if (!TextUtils.isEmpty(dailyRecordIds)) {
            builder.putParams("daily_record_ids", dailyRecordIds);
        }
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "synth/addOrRemoveAppDailyRecord.json", builder.build());
    }

    /**
     * 修改档案审核状态
     */
    public static Observable<StudentFileExamineEntity> modifyStufileStatus(int studentFileId, int status, String auditReasons) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // All three fields are put unconditionally, including an audit reason the caller leaves
        // null or empty.
        builder.putParams("studentfile_id", studentFileId);
        builder.putParams("status", status);
        builder.putParams("audit_reasons", auditReasons);
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "synth/modifyStufileStatus.json", builder.build(),
                new JsonConvert<StudentFileExamineEntity>() {});
    }

    /**
     * 修改档案评语，编码失败时返回null
     */
    public static Observable<com.velrono.module.basic.http.model.ResponseStatus> modifyGraduateFileComment(String comments,
            String userId, String year, String termId) {
        // The comment text is URL-encoded as UTF-8 before it is put, so the server receives
        // escaped text, with a space becoming "+". Every Java platform must support UTF-8, so the
        // null-returning catch is not expected to run, while a null comments string throws from
        // URLEncoder.encode.
        try {
            return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "synth/modifyGraduateFileComment.json",
                    new HttpParams.Builder().putParams("comments", URLEncoder.encode(comments, "UTF-8"))
                    .putParams("user_id", userId).putParams("year", year).putParams("term_id", termId).build(),
                    new JsonConvert<com.velrono.module.basic.http.model.ResponseStatus>() {});
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * 获取档案学年学期
     */
    public static Observable<String> getArchivesYearAndTerm(String userId, String classId) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // user_id and class_id are each sent only when MyTools.isNullOrAirForString returns false
        // for them, and either may be left out.
        if (!MyTools.isNullOrAirForString(userId)) {
            builder.putParams("user_id", userId);
        }
        if (!MyTools.isNullOrAirForString(classId)) {
            builder.putParams("class_id", classId);
        }
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "synth/getTermyearBy.json", builder.build());
    }

    /**
     * 保存家长评语
     */
    public static Observable<com.velrono.module.basic.http.model.ResponseStatus> saveParentComment(String userId, String year,
            String termId, String parentComments) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // Unlike modifyGraduateFileComment, the parent comment is put without URL encoding, under
        // the key parent_comments_str, and the path comes from URLConfig.SET_PARENT_COMMENT rather
        // than HOME_URL1.
        builder.putParams("user_id", userId);
        builder.putParams("year", year);
        builder.putParams("term_id", termId);
        builder.putParams("parent_comments_str", parentComments);
        return upJson(URLConfig.GetUrl() + URLConfig.SET_PARENT_COMMENT, builder.build(),
                new JsonConvert<com.velrono.module.basic.http.model.ResponseStatus>() {});
    }

    /**
     * 更新记录驳回状态
     */
    public static Observable<com.velrono.module.basic.http.model.ResponseStatus> updateRecordRejectStatus(String dailyRecordId,
            int rejectStatus, String rejectReason) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("daily_record_id", dailyRecordId);
        builder.putParams("reject_status", rejectStatus);
        builder.putParams("reject_reason", rejectReason);
        return upJson(URLConfig.GetUrl() + URLConfig.UPDATE_RECORD_REJECT_STATUS, builder.build(),
                new JsonConvert<com.velrono.module.basic.http.model.ResponseStatus>() {});
    }

}

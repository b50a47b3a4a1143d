/*
 * Static request builders for the mine screens, built on the RxJava 1 Observable. Each collects
 * form values into an HttpParams builder, or uses a literal "{}", appends a path to
 * URLConfig.GetUrl(), and posts the body through BaseNet.upJson. Calls given a JsonConvert emit
 * the reply parsed into that bean. The last three calls pass no converter and emit the raw reply
 * string. The base URL is read each time a method runs.
 */
package com.velrono.module.mine.config;

import com.velrono.module.basic.old.ActivityRecordData;
import com.velrono.module.basic.old.AdvertBean;
import com.velrono.module.basic.old.BaseNet;
import com.velrono.module.basic.old.HttpParams;
import com.velrono.module.basic.old.JsonConvert;
import com.velrono.module.basic.old.ResponseStatus;
import com.velrono.module.basic.old.URLCommonConfig;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.mine.bean.DemoVideoListBean;
import com.velrono.module.mine.bean.SubjectsBean;
import com.velrono.module.basic.old.SystemInfoEntity;

import rx.Observable;

public class MineNet extends BaseNet {


    /**
     * province_id is always added. city_id and district_id are added only when they are not blank
     * after trimming, and school_id only when it is not -1. For example, ("11", "", "  ", -1)
     * posts just province_id.
     */
    public static Observable<DemoVideoListBean> getSynthSiteManagement(String province_id, String city_id, String district_id, int school_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("province_id", province_id);
        if (!StringUtils.isTrimEmpty(city_id)) {
            builder.putParams("city_id", city_id);
        }
        if (!StringUtils.isTrimEmpty(district_id)) {
            builder.putParams("district_id", district_id);
        }
        if (-1 != school_id) {
            builder.putParams("school_id", school_id);
        }
        // The trailing braces make an anonymous JsonConvert subclass, which keeps the bean type as
        // a generic superclass argument that reflection can read at runtime; the converters below
        // are built the same way.
        return BaseNet.upJson(URLConfig.GetUrl() + "/rc/a/l/synth/getSynthSiteManagement.json", builder.build(), new JsonConvert<DemoVideoListBean>() {
        });
    }

    /**
     * 查询消息
     */
    public static Observable<SystemInfoEntity> getMessageList() {
        String url = URLConfig.GetUrl() + URLCommonConfig.HOME_URL + "message/get_message_list";
        // Sends a literal empty JSON object as the body, as getParentList does.
        return BaseNet.upJson(url, "{}", new JsonConvert<SystemInfoEntity>() {
        });
    }

    /**
     * 更新消息状态
     */
    public static Observable<ResponseStatus> updateMessageStatus(String messageID) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // Only the message id is sent; deleteMessage uses the same key.
        builder.putParams("message_id", messageID);
        String url = URLConfig.GetUrl() + URLCommonConfig.HOME_URL + "message/update_message_status";
        return BaseNet.upJson(url, builder.build(), new JsonConvert<ResponseStatus>() {
        });
    }

    /**
     * 删除消息
     */
    public static Observable<ResponseStatus> deleteMessage(String messageID) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("message_id", messageID);
        String url = URLConfig.GetUrl() + URLCommonConfig.HOME_URL + "message/delete_message";
        return BaseNet.upJson(url, builder.build(), new JsonConvert<ResponseStatus>() {
        });
    }

    //获取科目
    public static Observable<SubjectsBean> getSubjectsList(int sectionId) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("section_id", sectionId);
        // The path is URLConfig.GET_SUBJECTS_LIST, and the reply is parsed into SubjectsBean,
        // whose subject_list holds id and name pairs.
        return BaseNet.upJson(URLConfig.GetUrl() + URLConfig.GET_SUBJECTS_LIST, builder.build(), new JsonConvert<SubjectsBean>() {
        });
    }

    //老师身份选科页面提交
    public static Observable<ResponseStatus> addBatchTeacherSubjects(String teacherSubjects, String classId) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // teacherSubjects goes in as one string the caller has already built, not as a list;
        // classId is sent beside it.
        builder.putParams("teacher_subject_list", teacherSubjects);
        builder.putParams("class_id", classId);
        return BaseNet.upJson(URLConfig.GetUrl() + URLConfig.ADD_BATCH_TEACHER_SUBJECTS, builder.build(), new JsonConvert<ResponseStatus>() {
        });
    }

    //获取广告
    public static Observable<AdvertBean> getAdvertByList(int place, String grade_ids, int page) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // All three values are sent unconditionally, including page, so the caller drives the
        // paging.
        builder.putParams("place", place);
        builder.putParams("grade_ids", grade_ids);
        builder.putParams("page", page);
        return BaseNet.upJson(URLConfig.GetUrl() + URLConfig.GET_ADVERT_BY_LIST, builder.build(), new JsonConvert<AdvertBean>() {
        });
    }

    /**
     * Posts both ids to the URLConfig.UPLOAD_HISTORY_DAILY_RECORD path and parses the reply into
     * ActivityRecordData.
     */
    public static Observable<ActivityRecordData> associateToFile(String user_id, String daily_record_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("user_id", user_id);
        builder.putParams("daily_record_id", daily_record_id);
        return BaseNet.upJson(URLConfig.GetUrl() + URLConfig.UPLOAD_HISTORY_DAILY_RECORD, builder.build(), new JsonConvert<ActivityRecordData>() {
        });
    }

    /**
     * The student's linked parents: reply with parent_list.
     */
    public static Observable<String> getParentList() {
        // No converter here, so subscribers get the reply text and must parse parent_list
        // themselves.
        return BaseNet.upJson(URLConfig.GetUrl() + "/rc/a/l/user/getParentList.json", "{}");
    }

    /**
     * Creates a class in the teacher's school (class/joinClass.json without a class_id): reply
     * with class_id.
     */
    public static Observable<String> createClass(String class_name, String grade_id, String enroll_year, String school_id, String section_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("class_name", class_name);
        builder.putParams("grade_id", grade_id);
        builder.putParams("enroll_year", enroll_year);
        builder.putParams("school_id", school_id);
        builder.putParams("section_id", section_id);
        // The URL has three parts: the base URL, HOME_URL1, then CREATE_CLASS. All five fields are
        // strings and are added without any checks.
        return BaseNet.upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + URLConfig.CREATE_CLASS, builder.build());
    }

    /**
     * Submits the teacher's real-name certification; the status becomes "under review" (185002).
     */
    public static Observable<String> addTeacherRecognition(String teacher_name, String idcard_number, String teacher_no, String teacher_picture) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("teacher_name", teacher_name);
        builder.putParams("idcard_number", idcard_number);
        builder.putParams("teacher_no", teacher_no);
        builder.putParams("teacher_picture", teacher_picture);
        // Built like createClass, with the same three-part URL. The four certification fields are
        // added without checks, and the raw reply string is emitted.
        return BaseNet.upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + URLConfig.ADD_TEACHER_RECOGNITION, builder.build());
    }
}

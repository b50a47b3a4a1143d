/*
 * Static request builders for term score feedback, comparison time settings, grading tasks,
 * appraiser lists, term and year lists, student file archiving and review lists, and advert lists.
 * Each method fills a new HttpParams.Builder and passes its build, an endpoint built from
 * URLConfig and a typed anonymous JsonConvert to upJson, returning the rx Observable. The
 * ResponseStatus here comes from com.velrono.module.basic.old, a different class from the one
 * CampusActivitiesNet imports, so status results from the two classes are not interchangeable.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.net;

import com.velrono.module.basic.old.AdvertBean;
import com.velrono.module.basic.old.BaseNet;
import com.velrono.module.basic.old.HttpParams;
import com.velrono.module.basic.old.JsonConvert;
import com.velrono.module.basic.old.NewEvaluationCriterion;
import com.velrono.module.basic.old.OtherResponseStatus;
import com.velrono.module.basic.old.ResponseStatus;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.AppraiserBeanEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.FileReviewStatusEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.NewTermYearEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.TimeOrgEntity;

import rx.Observable;

public class QualityNet extends BaseNet {

    public static Observable<ResponseStatus> addTermScoreFeedBack(int studentId, int score_type, int year, int term_id, String feedbackContent) {
        // The ids, score type and year are ints here, sent as top-level parameters, unlike the
        // String ids most other requests take.
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("student_id", studentId);
        builder.putParams("score_type", score_type);
        builder.putParams("year", year);
        builder.putParams("term_id", term_id);
        builder.putParams("feedback_content", feedbackContent);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/synth/addTermscoreFeedback.json", builder.build(), new JsonConvert<ResponseStatus>() {
        });

    }

    /**
     * 设置对比时间和内容
     */
    public static Observable<TimeOrgEntity> getSetTimeOrg(int schoolId,int section_id, int type, int year, int term_id, String classId) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // A schoolId of -1 leaves school_id out; any other value, including 0, is sent. classId is
        // sent without a blank check.
        if (-1 != schoolId) {
            builder.putParams("school_id", schoolId);
        }
        builder.putParams("section_id", section_id);
        builder.putParams("type", type);
        builder.putParams("year", year);
        builder.putParams("term_id", term_id);
        builder.putParams("class_id", classId);
        return upJson(URLConfig.GetUrl() + URLConfig.GET_SET_TIME_ORG, builder.build(), new JsonConvert<TimeOrgEntity>() {
        });
    }

    /**
     * 老师新建评价任务
     */
    public static Observable<NewEvaluationCriterion> assignGradingTasks(int synth_evaluation_criterion_id, String class_id, int year, int term_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("synth_evaluation_criterion_id", synth_evaluation_criterion_id);
        // evaluator_type is fixed, so callers cannot ask for another evaluator type through this
        // method.
        builder.putParams("evaluator_type", 2);
        builder.putParams("class_id", class_id);
        builder.putParams("year", year);
        builder.putParams("term_id", term_id);
        return upJson(URLConfig.GetUrl() + URLConfig.GET_SYNTH_EVALUATION_MANAGEMENT, builder.build(), new JsonConvert<NewEvaluationCriterion>() {
        });
    }

    /**
     * 获取评分人列表
     */
    public static Observable<AppraiserBeanEntity> selectScorePerson(String class_id, int type) {
        final HttpParams.Builder builder = new HttpParams.Builder();
        builder.addSearch(new ConditionBean("class_id", class_id));
        // type becomes its decimal string for the condition, e.g. 2 becomes "2".
        builder.addSearch(new ConditionBean("type", String.valueOf(type)));
        return upJson(URLConfig.GetUrl() + URLConfig.GET_APPRAISER_LIST, builder.build(), new JsonConvert<AppraiserBeanEntity>() {
        });
    }

    /**
     * 选择年度学期
     */
    public static Observable<NewTermYearEntity> getNewTermYearList(String schoolId) {
        final HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("school_id", schoolId);
        return upJson(URLConfig.GetUrl() + URLConfig.GET_NEW_TERM_YEAR_LIST, builder.build(), new JsonConvert<NewTermYearEntity>() {
        });
    }

    /**
     * 选择年度学期
     */
    public static Observable<NewTermYearEntity> getTermYearList(String schoolId,String sectionId) {
        // Differs from getNewTermYearList by also sending section_id and by using the
        // GET_TERM_YEAR_LISTS endpoint.
        final HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("school_id", schoolId);
        builder.putParams("section_id",sectionId);
        return upJson(URLConfig.GetUrl() + URLConfig.GET_TERM_YEAR_LISTS, builder.build(), new JsonConvert<NewTermYearEntity>() {});
    }

    /**
     * 新增或修改评分人
     */

    public static Observable<ResponseStatus> addOrModifyAppraiser(int synth_type_id, int year, int term_id, String class_id, String user_ids) {
        final HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("synth_type_id", synth_type_id);
        builder.putParams("year", year);
        builder.putParams("term_id", term_id);
        builder.putParams("class_id", class_id);
        // The caller's string goes out unchanged under the key user_list, so several ids must be
        // joined before the call.
        builder.putParams("user_list", user_ids);
        return upJson(URLConfig.GetUrl() + URLConfig.ADD_OR_MODIFY_APPRAISER, builder.build(), new JsonConvert<ResponseStatus>() {
        });
    }

    /**
     * 归档学生成长档案
     */
    public static Observable<OtherResponseStatus> checkStuFile(int studentfile_id) {
        final HttpParams.Builder builder = new HttpParams.Builder();
        // The file id is the only parameter, sent as an int.
        builder.putParams("studentfile_id", studentfile_id);
        return upJson(URLConfig.GetUrl() + URLConfig.CHECK_STU_FILE, builder.build(), new JsonConvert<OtherResponseStatus>() {
        });
    }

    /**
     * 查看学生成长档案列表及档案评定情况
     */
    public static Observable<FileReviewStatusEntity> getStudentFileList(String class_id, String year, String term_id, String status) {
        final HttpParams.Builder builder = new HttpParams.Builder();
        builder.addSearch(new ConditionBean("class_id", class_id));
        builder.addSearch(new ConditionBean("year", year));
        builder.addSearch(new ConditionBean("term_id", term_id));
        // status must not be null, since equals is called on it; "0" means no status condition is
        // sent.
        if (!status.equals("0"))
            builder.addSearch(new ConditionBean("status", status));
        // The path is HOME_URL1 plus a relative segment, so the final URL depends on HOME_URL1's
        // value.
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "synth/getStuFileAppList.json", builder.build(), new JsonConvert<FileReviewStatusEntity>() {
        });
    }

    /**
     * 获取广告列表接口
     */
    public static Observable<AdvertBean> getAdvertByList(int place, String grade_ids, int page) {
        final HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("place", place);
        builder.putParams("grade_ids", grade_ids);
        // page is a plain top-level parameter here, not set through builder.page, and no page size
        // is sent.
        builder.putParams("page", page);
        return upJson(URLConfig.GetUrl() + URLConfig.GET_ADVERT_BY_LIST, builder.build(), new JsonConvert<AdvertBean>() {});
    }
}

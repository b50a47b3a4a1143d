/*
 * Builds request parameters for the report, appeal, judgement, pending-task and scoring-item
 * endpoints, and posts each set through the inherited upJson to a path under URLConfig.GetUrl().
 * Each method returns an Observable typed by the JsonConvert subclass it passes. The static
 * methods share no state and can be called in any order. Optional values are left out by sentinel
 * checks: blank strings, a score of -1 and a synth_type_id of 0.
 */
package com.velrono.module.basic.old.quality.report;

import com.alibaba.fastjson.JSON;
import com.velrono.module.basic.old.BaseNet;
import com.velrono.module.basic.old.HttpParams;
import com.velrono.module.basic.old.JsonConvert;
import com.velrono.module.basic.old.Pagination;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.utils.StringUtils;

import java.util.ArrayList;

import rx.Observable;

public class ReportNet extends BaseNet {

    /**
     * 提交举报信息
     */
    public static Observable<ReportResultBean> addReportAccusation(int user_id,
                                                                   int studentfile_id,
                                                                   int daily_record_id,
                                                                   int accusation_type,
                                                                   String accusation_content) {
        // Every argument is sent unfiltered under the server's underscore key names, not under the
        // Java parameter names.
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("user_id", user_id);
        builder.putParams("studentfile_id", studentfile_id);
        builder.putParams("daily_record_id", daily_record_id);
        builder.putParams("accusation_type", accusation_type);
        builder.putParams("accusation_content", accusation_content);
        // The empty braces make an anonymous JsonConvert subclass, so ReportResultBean stays
        // recorded in its generic superclass, where reflection can read it despite erasure.
        return upJson(URLConfig.GetUrl() + "/rc/a/l/reportAccusation/addReportAccusation.json", builder.build(), new JsonConvert<ReportResultBean>() {
        });
    }



    /**
     * 分页查询举报列表
     */
    public static Observable<MyReportBean> getReportAccusationList(Pagination pagination, ArrayList<ConditionBean> searchConditionList) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // Pagination and the condition list are each turned into one JSON string by fastjson. Each
        // then goes as a single string parameter holding JSON text, not as separate fields, so an
        // empty list becomes the text [].
        String pagination_json = JSON.toJSONString(pagination);
        String searchConditionList_json = JSON.toJSONString(searchConditionList);
        builder.putParams("pagination", pagination_json);
        builder.putParams("searchConditionList", searchConditionList_json);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/reportAccusation/getReportAccusationList.json", builder.build(), new JsonConvert<MyReportBean>() {
        });
    }



    /**
     * 根据日志id和学生id查询
     */
    public static Observable<ReportDetailsBean> getReportAccusationDetail(int daily_record_id, int studentfile_id) {
        // Both ids are always sent, zero included, because this lookup has no optional fields.
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("daily_record_id", daily_record_id);
        builder.putParams("studentfile_id", studentfile_id);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/reportAccusation/getReportAccusationDetail.json", builder.build(), new JsonConvert<ReportDetailsBean>() {
        });
    }

    /**
     *
     * 学生申诉
     * @param userId            用户表id
     * @param studentfileId     当前班级当前学生id
     * @param dailyRecordId     日志id
     * @param accusationType   申诉类型
     * @param status           状态
     * @param accusationContent 理由，为空时不提交
     */
    public static Observable<AppealResultBean> addAppeal(int userId, int studentfileId, int dailyRecordId, int accusationType, int status, String accusationContent) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("user_id", userId);
        builder.putParams("studentfile_id", studentfileId);
        builder.putParams("daily_record_id", dailyRecordId);
        builder.putParams("accusation_type", accusationType);
        builder.putParams("status", status);
        // A null or whitespace-only reason, as StringUtils.isTrimEmpty judges it, is omitted, so
        // the key is absent rather than empty.
        if (!StringUtils.isTrimEmpty(accusationContent)) {
            builder.putParams("accusation_content", accusationContent);
        }

        return upJson(URLConfig.GetUrl() + "/rc/a/l/reportAccusation/addAppeal.json", builder.build(), new JsonConvert<AppealResultBean>() {
        });
    }

    /**
     *
     * 回复学生申诉
     * @param accusationUserId   被举报人
     * @param newComprehensiveScore    新的综合素质分，为-1时不提交
     * @param oldComprehensiveScore    老的综合素质分，为-1时不提交
     */
    public static Observable<AppealResultBean> addJudge(int accusationUserId, int studentfileId, int dailyRecordId, int accusationType, int status, String score, String evaluation, String accusationContent,
                                                        int year,int termId,double newComprehensiveScore,double oldComprehensiveScore) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("accusation_user_id", accusationUserId);
        builder.putParams("studentfile_id", studentfileId);
        builder.putParams("daily_record_id", dailyRecordId);
        builder.putParams("accusation_type", accusationType);
        builder.putParams("status", status);
        // score and evaluation are sent even when blank, unlike accusationContent just below.
        builder.putParams("score", score);
        builder.putParams("evaluation", evaluation);
        if (!StringUtils.isTrimEmpty(accusationContent)) {
            builder.putParams("accusation_content", accusationContent);
        }
        builder.putParams("year",year);  //学年
        builder.putParams("term_id",termId); //学期ID  101000为上学期
        // This is an exact double comparison against -1.0. A score of -1.0 omits the key, while
        // any other value, such as -0.5 or 0.0, is sent.
        if (-1 != newComprehensiveScore)
            builder.putParams("new_comprehensive_score",newComprehensiveScore);  //新的综合素质分
        if (-1 != oldComprehensiveScore)
            builder.putParams("old_comprehensive_score",oldComprehensiveScore);  //老的综合素质分
        return upJson(URLConfig.GetUrl() + "/rc/a/l/reportAccusation/addJudge.json", builder.build(), new JsonConvert<AppealResultBean>() {});
    }

    /**
     * 根据班级id或学生id查询（查询当前学生或班级是否存在待处理任务）
     */
    public static Observable<PendingReportBean> getIsWait(String user_id, String class_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // Each id is added only when not blank. When both are blank the request carries no
        // parameters at all.
        if (!StringUtils.isTrimEmpty(user_id))
            builder.putParams("user_id", user_id);
        if (!StringUtils.isTrimEmpty(class_id))
            builder.putParams("class_id", class_id);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/reportAccusation/getIsWait.json", builder.build(), new JsonConvert<PendingReportBean>() {
        });
    }

    /**
     *  查询评价指标，synth_type_id为0时不提交
     */
    public static Observable<EvaluationDetailInfo> getEvaluationDetailModify(String userId, long synth_type_id, int year, int term_id, int type,int isComprehensiveScore) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // Zero means no scoring type and drops the key; any other value, negative included, is
        // sent. userId is always sent, even when blank.
        if (synth_type_id != 0)
            builder.putParams("synth_type_id", synth_type_id);
        builder.putParams("year", year);
        builder.putParams("term_id", term_id);
        builder.putParams("user_id", userId);
        builder.putParams("type", type);
        builder.putParams("is_comprehensive_score",isComprehensiveScore);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/evaluation/getSynthDailyAndTypeIsScoreList.json", builder.build(), new JsonConvert<EvaluationDetailInfo>() {
        });
    }
}

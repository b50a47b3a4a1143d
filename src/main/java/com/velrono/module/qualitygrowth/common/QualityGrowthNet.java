/*
 * Wraps each quality-growth server endpoint in a static method that returns an rx Observable of a
 * typed response. Every method follows the same path. It fills a new HttpParams.Builder, then
 * passes the built params, the full URL and a JsonConvert for the result type to the inherited
 * BaseNet.upJson; the URL is URLConfig.GetUrl() plus either a URLConfig constant or a literal
 * path. Simple calls use flat key/value pairs through putParams, while the paged list calls add
 * page settings and ConditionBean search terms through addSearch. The methods share no state and
 * need no call order, since each call makes its own builder. Optional inputs are left out of the
 * request rather than sent blank, either through an isTrimEmpty check or through sentinels such as
 * "-1", "0", -1 or false.
 */
package com.velrono.module.qualitygrowth.common;

import com.velrono.module.basic.old.BaseNet;
import com.velrono.module.basic.old.HttpParams;
import com.velrono.module.basic.old.JsonConvert;
import com.velrono.module.basic.old.ResponseStatus;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.old.quality.QualityRecordMedia;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.evaluation.entity.ClassRankingIndicatorEntity;
import com.velrono.module.qualitygrowth.evaluation.entity.ObservationPointEntity;
import com.velrono.module.qualitygrowth.evaluation.entity.RankingResult;
import com.velrono.module.qualitygrowth.home.entity.ClassList;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.AuditFileRecordEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ClassEvaluationEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CommentsDetailsEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CommentsList;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CommentsTemplateEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationAndResultEErDuoSiEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationAndResultShaoYangEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationAndResultUserEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationDimensionEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.GradingDetailsSelectStudentEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.MyObservationPointEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ParentCommentTemplateEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RatingDetailsEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RecommendListEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RewardAndPunishmentRecordEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RewardAndPunishmentRecordSelectStudentEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.UploadRewardAndPunishmentRecordUserListEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Has no fields and only static methods, so callers use it without creating an instance. Each
 * method calls BaseNet.upJson with an explicit type argument, so the returned Observable is typed
 * to that method's response entity.
 */
public class QualityGrowthNet extends BaseNet {

    /**
     * 获取老师所带班级
     */
    public static Observable<ClassList> getTeachingClassList() {
        // Only a fixed is_graduation value of "1" is sent. No user, school or class id is put
        // here, so the result is not narrowed by any argument of this method.
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("is_graduation", "1");
        // The empty braces create an anonymous JsonConvert subclass, so ClassList stays recorded
        // as its generic type argument in the class metadata at runtime instead of being erased.
        // Every method below repeats this pattern with its own response type.
        return BaseNet.<ClassList>upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "class/getClassList.json", builder.build(), new JsonConvert<ClassList>() {
        });
    }

    /**
     * 获取老师的组合班
     */
    public static Observable<ClassList> getSynthClassList(String user_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // user_id is put as given, without the isTrimEmpty check that several later methods apply
        // to optional ids.
        builder.putParams("user_id", user_id);
        return BaseNet.<ClassList>upJson(URLConfig.GetUrl() + URLConfig.GET_SYNTH_CLASS_LIST, builder.build(), new JsonConvert<ClassList>() {
        });
    }

    /**
     * 查看老师奖惩记录列表
     * @param page
     * @param pageSize
     * @param class_id  为 "-1" 时按学校查询
     * @param school_id
     * @param year
     * @param term_id
     */
    public static Observable<RewardAndPunishmentRecordEntity> getRewardPunishmentRecordList(int page, int pageSize, String class_id, String school_id, String year, String term_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.page(page, pageSize);
        // A class_id of "-1" switches the filter from one class to the whole school. With "-1"
        // only a school_id condition is added; with, for example, "12" only class_id = "12" is
        // added and school_id is ignored. Comparing from the literal keeps a null class_id from
        // throwing, and such a null falls into the class branch.
        if("-1".equals(class_id)){
            builder.addSearch(new ConditionBean("school_id", school_id));
        } else {
            builder.addSearch(new ConditionBean("class_id", class_id));
        }
        // year and term_id are added in both branches, so the list is always limited to one year
        // and term.
        builder.addSearch(new ConditionBean("year", year));
        builder.addSearch(new ConditionBean("term_id", term_id));
        return BaseNet.<RewardAndPunishmentRecordEntity>upJson(URLConfig.GetUrl() + URLConfig.GET_REWARD_PUNISHMENT_RECORD_LIST, builder.build(), new JsonConvert<RewardAndPunishmentRecordEntity>() {
        });
    }

    /**
     * 移除奖惩日志
     * @param studentFile_extInfoIds
     * @param dailyRecordIds
     */
    public static Observable<ResponseStatus> removeRewardAndPunishmentRecord(String studentFile_extInfoIds, String dailyRecordIds) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // The two id strings go out unchanged under the keys studentfile_extinfo_ids and
        // daily_record_ids; this method does not parse, split or check them.
        builder.putParams("studentfile_extinfo_ids", studentFile_extInfoIds);
        builder.putParams("daily_record_ids", dailyRecordIds);
        return BaseNet.<ResponseStatus>upJson(URLConfig.GetUrl() + URLConfig.REMOVE_REWARD_PUNISHMENT_RECORD, builder.build(), new JsonConvert<ResponseStatus>() {
        });
    }

    /**
     * 获取选择上传过学生信息列表
     * @param types
     */
    public static Observable<RewardAndPunishmentRecordSelectStudentEntity> getUploadedStudentList(String types) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // Only the types filter is sent. The reply is parsed into the same entity type as
        // getStudentList, even though the two calls use different URLs and different arguments.
        builder.putParams("types", types);
        return BaseNet.<RewardAndPunishmentRecordSelectStudentEntity>upJson(URLConfig.GetUrl() + URLConfig.GET_UPLOADED_STUDENT_LIST, builder.build(), new JsonConvert<RewardAndPunishmentRecordSelectStudentEntity>() {
        });
    }

    /**
     * 获取奖惩记录学生名单
     * @param class_id
     * @param year
     * @param term_id
     */
    public static Observable<RewardAndPunishmentRecordSelectStudentEntity> getStudentList(String class_id, String year, String term_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // All three values are sent as flat params, not as the search conditions used by the paged
        // list methods, and none of them is checked for blanks.
        builder.putParams("class_id", class_id);
        builder.putParams("year", year);
        builder.putParams("term_id", term_id);
        return BaseNet.<RewardAndPunishmentRecordSelectStudentEntity>upJson(URLConfig.GetUrl() + URLConfig.GET_REWARD_PUNISHMENT_STUDENT_LIST, builder.build(), new JsonConvert<RewardAndPunishmentRecordSelectStudentEntity>() {
        });
    }

    /**
     * 上传奖惩记录
     * @param title
     * @param content
     * @param division
     * @param type
     * @param xtype
     * @param synth_type_id
     * @param synth_type_score_id
     * @param types
     * @param userList
     * @param attachmentList
     */
    public static Observable<ResponseStatus> uploadRewardAndPunishmentRecord(String title, String content, String division, String type, String xtype, String synth_type_id, String synth_type_score_id, String types, ArrayList<UploadRewardAndPunishmentRecordUserListEntity> userList, ArrayList<QualityRecordMedia> attachmentList) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("title", title);
        // The content argument goes out under the key contents, not content, so the server field
        // name differs from the parameter name.
        builder.putParams("contents", content);
        // division, synth_type_score_id and types are optional. Each is left out of the request
        // entirely when isTrimEmpty is true for it, instead of being sent as an empty value.
        if(!StringUtils.isTrimEmpty(division)){
            builder.putParams("division", division);
        }
        // privilege_type, user_type_id and is_studentfile are fixed values on every upload, and
        // callers cannot change them through this method's arguments.
        builder.putParams("privilege_type", 2);
        builder.putParams("user_type_id", "600004");
        // type, xtype and synth_type_id are always put, with no blank check, even when the caller
        // passes an empty string.
        builder.putParams("type", type);
        builder.putParams("xtype", xtype);
        builder.putParams("synth_type_id", synth_type_id);
        builder.putParams("is_studentfile", 1);
        if(!StringUtils.isTrimEmpty(synth_type_score_id)){
            builder.putParams("synth_type_score_id", synth_type_score_id);
        }
        if(!StringUtils.isTrimEmpty(types)){
            builder.putParams("types", types);
        }
        // Both lists are attached only when they are non-null and non-empty. Passing null and
        // passing an empty list therefore give the same request, one without the key.
        if (userList != null && userList.size() > 0) {
            builder.putParams("user_list", userList);
        }
        if (attachmentList != null && attachmentList.size() > 0) {
            builder.putParams("attachmentList", attachmentList);
        }
        // Posts to URLConfig.UPLOAD_TEACHER_DAILY_RECORD_APP, and the reply is parsed as a plain
        // ResponseStatus rather than as an entity.
        return BaseNet.<ResponseStatus>upJson(URLConfig.GetUrl() + URLConfig.UPLOAD_TEACHER_DAILY_RECORD_APP, builder.build(), new JsonConvert<ResponseStatus>() {
        });
    }

    /**
     * 获取学生档案评价维度列表
     */
    public static Observable<EvaluationDimensionEntity> getRecordTypes(String school_id, String class_id, String class_graduation_year) {
        // The params are built inline in a chain, which works because putParams returns the
        // builder. Note the key mapping: the class_graduation_year argument goes out under the key
        // enroll_year.
        return BaseNet.<EvaluationDimensionEntity>upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "synth/getSynthTypeList.json",
                new HttpParams.Builder()
                        .putParams("school_id", school_id)
                        .putParams("class_id", class_id)
                        .putParams("enroll_year", class_graduation_year)
                        .build(), new JsonConvert<EvaluationDimensionEntity>() {
                });
    }

    /**
     * 获取学生档案评价列表
     */
    public static Observable<AuditFileRecordEntity> getStudentFileRecordsList(String studentfile_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // Only the file id is sent. No page settings are added, unlike the paged list calls
        // further down.
        builder.putParams("studentfile_id", studentfile_id);
        return BaseNet.<AuditFileRecordEntity>upJson(URLConfig.GetUrl() + URLConfig.GET_STU_FILE_RECORDS_LIST, builder.build(), new JsonConvert<AuditFileRecordEntity>() {
        });
    }


    /**
     * 获取班级评价
     * @param page
     * @param pageSize
     * @param school_id
     * @param class_id
     * @param user_id
     * @param year
     * @param term_id
     */
    public static Observable<ClassEvaluationEntity> getClassEvaluationList(int page, int pageSize, String school_id, String class_id, String user_id, String year, String term_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.page(pageSize, page);
        // school_id and class_id are optional filters, and each is dropped when blank. user_id,
        // year and term_id are always added as conditions, even when empty.
        if (!StringUtils.isTrimEmpty(school_id)) {
            builder.addSearch(new ConditionBean("school_id", school_id));
        }
        if (!StringUtils.isTrimEmpty(class_id)) {
            builder.addSearch(new ConditionBean("class_id", class_id));
        }
        builder.addSearch(new ConditionBean("user_id", user_id));
        builder.addSearch(new ConditionBean("year", year));
        builder.addSearch(new ConditionBean("term_id", term_id));
        return BaseNet.<ClassEvaluationEntity>upJson(URLConfig.GetUrl() + URLConfig.GET_CLASS_EVALUATION_LIST, builder.build(), new JsonConvert<ClassEvaluationEntity>() {
        });
    }

    /**
     * 获取德育评价/结果列表
     * @param page
     * @param pageSize
     * @param class_id
     * @param year
     * @param term_id
     */
    public static Observable<EvaluationAndResultEErDuoSiEntity> getEErDuoSiEvaluationResultList(int page, int pageSize, String class_id, String year, String term_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.page(pageSize, page);
        // All three conditions are added without checks, so a blank class_id is still sent as a
        // condition.
        builder.addSearch(new ConditionBean("class_id", class_id));
        builder.addSearch(new ConditionBean("year", year));
        builder.addSearch(new ConditionBean("term_id", term_id));
        // Uses the same endpoint and the same conditions as getShaoYangEvaluationResultList. Only
        // the JsonConvert type differs, so here the reply is read into
        // EvaluationAndResultEErDuoSiEntity.
        return BaseNet.<EvaluationAndResultEErDuoSiEntity>upJson(URLConfig.GetUrl() + URLConfig.GET_EVALUATION_AND_RESULT_LIST, builder.build(), new JsonConvert<EvaluationAndResultEErDuoSiEntity>() {
        });
    }

    /**
     * 获取德育评价/结果列表
     * @param page
     * @param pageSize
     * @param class_id
     * @param year
     * @param term_id
     */
    public static Observable<EvaluationAndResultShaoYangEntity> getShaoYangEvaluationResultList(int page, int pageSize, String class_id, String year, String term_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.page(pageSize, page);
        builder.addSearch(new ConditionBean("class_id", class_id));
        builder.addSearch(new ConditionBean("year", year));
        builder.addSearch(new ConditionBean("term_id", term_id));
        // Shares the URL and the request body with getEErDuoSiEvaluationResultList but parses the
        // reply into EvaluationAndResultShaoYangEntity. The caller picks the response shape only
        // by which of the two methods it calls.
        return BaseNet.<EvaluationAndResultShaoYangEntity>upJson(URLConfig.GetUrl() + URLConfig.GET_EVALUATION_AND_RESULT_LIST, builder.build(), new JsonConvert<EvaluationAndResultShaoYangEntity>() {
        });
    }

    /**
     * 获取我的评价/查看评价结果列表
     * @param page
     * @param pageSize
     * @param class_id
     * @param year
     * @param term_id
     * @param user_id
     */
    public static Observable<EvaluationAndResultUserEntity> getUserEvaluationResultList(int page, int pageSize, String class_id, String year, String term_id, String user_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.page(pageSize, page);
        builder.addSearch(new ConditionBean("class_id", class_id));
        builder.addSearch(new ConditionBean("year", year));
        builder.addSearch(new ConditionBean("term_id", term_id));
        // Adds user_id as a fourth search condition and uses a separate URL from the two methods
        // above.
        builder.addSearch(new ConditionBean("user_id", user_id));
        return BaseNet.<EvaluationAndResultUserEntity>upJson(URLConfig.GetUrl() + URLConfig.GET_USER_EVALUATION_RESULT_LIST, builder.build(), new JsonConvert<EvaluationAndResultUserEntity>() {
        });
    }

    /**
     * 查看学生被人评价（人物评价）
     * @param year
     * @param term_id
     * @param class_id
     * @param user_id
     */
    public static Observable<GradingDetailsSelectStudentEntity> getMyUserEvaluationStudentList(String year, String term_id, String class_id, String user_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("year", year);
        builder.putParams("term_id", term_id);
        builder.putParams("class_id", class_id);
        // user_id is optional. When it is blank the key is omitted, and the request is filtered
        // only by year, term and class.
        if(!StringUtils.isTrimEmpty(user_id)){
            builder.putParams("user_id", user_id);
        }
        return BaseNet.<GradingDetailsSelectStudentEntity>upJson(URLConfig.GetUrl() + URLConfig.GET_MY_USER_EVALUATION_LIST, builder.build(), new JsonConvert<GradingDetailsSelectStudentEntity>() {
        });
    }

    /**
     * 获取观察点（评价类型）列表
     */
    public static Observable<ObservationPointEntity> getEvaluationTypeList(int year, int term_id, int rated_user_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // Unlike most methods, the ids arrive as ints and are put as numbers. The path is a
        // literal rather than a URLConfig constant, but it is still joined to URLConfig.GetUrl().
        builder.putParams("year", year);
        builder.putParams("term_id", term_id);
        builder.putParams("rated_user_id", rated_user_id);
        return BaseNet.<ObservationPointEntity>upJson(URLConfig.GetUrl() + "/rc/a/l/evaluation/getEvaluationTypeList.json",
                builder.build(), new JsonConvert<ObservationPointEntity>() {
                });
    }

    /**
     * 获取班级排名指标列表
     */
    public static Observable<ClassRankingIndicatorEntity> getClassRankingIndicator(String class_id, String year, String term_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // class_id, year and term_id form the shared key set of the ranking calls.
        // getUserEvaluationList, calculateRankingResults and modifyEvaluationResultStatus send the
        // same three keys.
        builder.putParams("class_id", class_id);
        builder.putParams("year", year);
        builder.putParams("term_id", term_id);
        return BaseNet.<ClassRankingIndicatorEntity>upJson(URLConfig.GetUrl() + URLConfig.GET_CLASS_RANGVERTEILUNG,
                builder.build(), new JsonConvert<ClassRankingIndicatorEntity>() {
                });
    }

    /**
     * 获取评选推荐名单
     */
    public static Observable<RecommendListEntity> getUserEvaluationList(String class_id, String year, String term_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("class_id", class_id);
        builder.putParams("year", year);
        builder.putParams("term_id", term_id);
        return BaseNet.<RecommendListEntity>upJson(URLConfig.GetUrl() + URLConfig.GET_USER_EVALUATION_LIST,
                builder.build(), new JsonConvert<RecommendListEntity>() {
                });
    }

    /**
     * 计算排名结果
     */
    public static Observable<RankingResult> calculateRankingResults(String class_id, String year, String term_id, boolean comments) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("class_id", class_id);
        builder.putParams("year", year);
        builder.putParams("term_id", term_id);
        // comments is put only when it is true. Passing false leaves the key out rather than
        // sending false, so that request matches one that never had the flag.
        if (comments) {
            builder.putParams("comments", true);
        }
        // The path is a literal under /rc/a/l/evaluation/, and the reply is parsed as a
        // RankingResult rather than a plain status.
        return BaseNet.<RankingResult>upJson(URLConfig.GetUrl() + "/rc/a/l/evaluation/modifyEvaluationResult.json",
                builder.build(), new JsonConvert<RankingResult>() {
                });
    }

    /**
     * 修改评价结果状态
     */
    public static Observable<ResponseStatus> modifyEvaluationResultStatus(String class_id, String year, String term_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("class_id", class_id);
        builder.putParams("year", year);
        builder.putParams("term_id", term_id);
        // Sends the same three keys as calculateRankingResults, without the comments flag, to a
        // separate status path, and reads back only a ResponseStatus.
        return BaseNet.<ResponseStatus>upJson(URLConfig.GetUrl() + "/rc/a/l/evaluation/modifyEvaluationResultStatus.json",
                builder.build(), new JsonConvert<ResponseStatus>() {
                });
    }

    /**
     *获取我的观察点评价列表
     * @param user_id  用户id
     * @param class_id  用户所在班级id
     * @param year  日志所属学年
     * @param term_id  日志所属学期
     */
    public static Observable<MyObservationPointEntity> getMyObservationPointList(String user_id, String class_id, String year, String term_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // All four keys are always put, with no blank checks.
        builder.putParams("user_id", user_id);
        builder.putParams("class_id", class_id);
        builder.putParams("year", year);
        builder.putParams("term_id", term_id);
            return BaseNet.<MyObservationPointEntity>upJson(URLConfig.GetUrl() + URLConfig.GET_MY_OBSERVATION_POINT_LIST, builder.build(), new JsonConvert<MyObservationPointEntity>() {
            });
    }
    /**
     * 获取评价详情
     * @param class_id  用户所在班级id
     * @param year  日志所属学年
     * @param term_id  日志所属学期
     * @param user_id  被评用户id
     * @param creator_id  组合日志创建者id
     * @param synth_type_id  组合id，为 "0" 时不传
     */
    public static Observable<RatingDetailsEntity> getRatingDetails(String class_id, String year, String term_id, String user_id, String creator_id, String synth_type_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("class_id", class_id);
        builder.putParams("year", year);
        builder.putParams("term_id", term_id);
        builder.putParams("user_id", user_id);
        // creator_id is omitted when blank, so the details are not narrowed to one creator.
        if (!StringUtils.isTrimEmpty(creator_id)) {
            builder.putParams("creator_id", creator_id);
        }
        // A synth_type_id of "0" means no combination filter. "0" omits the key, while for example
        // "7" sends synth_type_id = "7". equals is called on the argument itself, so a null
        // synth_type_id throws a NullPointerException before upJson is reached.
        if(!synth_type_id.equals("0")){
            builder.putParams("synth_type_id", synth_type_id);
        }
        return BaseNet.<RatingDetailsEntity>upJson(URLConfig.GetUrl() + "/rc/a/l/evaluation/getSynthDailyAndTypeScoreList.json", builder.build(), new JsonConvert<RatingDetailsEntity>() {
        });
    }
    /**
     *评价详情评价
     * @param evaluationScoreId  组合标准或每日评价id
     * @param creatorId  用户id
     * @param score  评分
     * @param sortType  评分等级标记
     */
    public static Observable<RatingDetailsEntity> addEvaluationScore(String evaluationScoreId, String creatorId, String score, int sortType){
        HttpParams.Builder builder = new HttpParams.Builder();
        // evaluation_score_id is always sent, while creator_id and score are omitted when blank.
        builder.putParams("evaluation_score_id", evaluationScoreId);
        if (!StringUtils.isTrimEmpty(creatorId)) {
            builder.putParams("creator_id", creatorId);
        }
        if (!StringUtils.isTrimEmpty(score)) {
            builder.putParams("score", score);
        }
        // sort_type is an int and is always sent, including when it is 0.
        builder.putParams("sort_type", sortType);
        // The reply is parsed as RatingDetailsEntity, the same type that getRatingDetails returns.
        return BaseNet.<RatingDetailsEntity>upJson(URLConfig.GetUrl() + "/rc/a/l/evaluation/addEvaluationScore.json", builder.build(), new JsonConvert<RatingDetailsEntity>() {
        });
    }
    /**
     * 评价详情评语
     * @param user_id  用户ID
     * @param year  学年
     * @param term_id  学期
     * @param type  评语类型，为 -1 时不传
     */
    public static Observable<CommentsDetailsEntity> getCommentsDetails(String user_id, String year, String term_id, int type){
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("user_id", user_id);
        builder.putParams("year", year);
        builder.putParams("term_id", term_id);
        // A type of -1 means no type filter. -1 leaves the key out, while for example 2 sends type
        // = 2.
        if(-1 != type){
            builder.putParams("type", type);
        }
        return BaseNet.<CommentsDetailsEntity>upJson(URLConfig.GetUrl() + URLConfig.GET_COMMENTS_DETAILS, builder.build(), new JsonConvert<CommentsDetailsEntity>() {
        });
    }

    /**
     * 添加评语模板
     * @param comments_list
     * @param user_id
     */
    public static Observable<ResponseStatus> addCommentsTemplate(List<CommentsList> comments_list, String user_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // The list is put as given, with no null or empty check, unlike the list handling in
        // uploadRewardAndPunishmentRecord.
        builder.putParams("comments_list", comments_list);
        builder.putParams("user_id", user_id);
        return BaseNet.<ResponseStatus>upJson(URLConfig.GetUrl() + URLConfig.ADD_COMMENTS_TEMPLATE, builder.build(), new JsonConvert<ResponseStatus>() {
        });
    }

    /**
     * 获取评语列表
     * @param page
     * @param pageSize
     * @param constant_id
     * @param evaluation  constant_id 为 "209006" 时不传
     */
    public static Observable<CommentsTemplateEntity> getCommentsList(int page, int pageSize, String constant_id, String evaluation) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.page(pageSize, page);
        // constant_id is always added as a search condition.
        builder.addSearch(new ConditionBean("constant_id", constant_id));
        // For constant_id "209006" the evaluation condition is left out; any other value adds it,
        // even when evaluation is blank. constant_id must be non-null, because equals is called on
        // it directly.
        if(!constant_id.equals("209006")){
            builder.addSearch(new ConditionBean("evaluation", evaluation));
        }
        return BaseNet.<CommentsTemplateEntity>upJson(URLConfig.GetUrl() + URLConfig.GET_COMMENTS_LIST, builder.build(), new JsonConvert<CommentsTemplateEntity>() {
        });
    }

    /**
     * 修改毕业评语
     * @param comments_id
     * @param comments
     * @param userId
     * @param year
     * @param term_id
     */
    public static Observable<ResponseStatus> modifyGraduateFileComment(String comments_id, String comments, String userId, String year, String term_id) {
        // Note the key mapping: comments_id goes out under comments and the comment text under
        // comments_str. Swapping the two arguments would send the text where the id is expected.
        return BaseNet.<ResponseStatus>upJson(URLConfig.GetUrl() + URLConfig.HOME_URL1 + "synth/modifyGraduateFileComment.json",
                new HttpParams.Builder()
                        .putParams("comments", comments_id)
                        .putParams("comments_str", comments)
                        .putParams("user_id", userId)
                        .putParams("year", year)
                        .putParams("term_id", term_id)
                        .build(), new JsonConvert<ResponseStatus>() {
                });
    }

    /**
     * 获取家长评语模板
     */
    public static Observable<ParentCommentTemplateEntity> getParentCommentsList() {
        // Nothing is put into the builder, so the endpoint is called with no filter values from
        // this method.
        HttpParams.Builder builder = new HttpParams.Builder();
        return BaseNet.<ParentCommentTemplateEntity>upJson(URLConfig.GetUrl() + URLConfig.GET_PARENT_COMMENTS_LIST, builder.build(), new JsonConvert<ParentCommentTemplateEntity>() {
        });
    }
}

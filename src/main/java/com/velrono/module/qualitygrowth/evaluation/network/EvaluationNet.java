/*
 * Builds the requests for the evaluation feature. Each static method joins URLConfig.GetUrl() with
 * an endpoint path, fills an HttpParams.Builder from its arguments and returns the Observable from
 * BaseNet's upJson, typed by a JsonConvert for the expected response entity. The methods share no
 * state and can be called in any order. Several of them treat 0 or -1 as "leave this key out", and
 * most send a year and term_id pair alongside their own keys.
 */
package com.velrono.module.qualitygrowth.evaluation.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velrono.module.basic.old.BaseNet;
import com.velrono.module.basic.old.HttpParams;
import com.velrono.module.basic.old.JsonConvert;
import com.velrono.module.basic.old.OrderDto;
import com.velrono.module.basic.old.Pagination;
import com.velrono.module.basic.old.ResponseStatus;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.old.quality.Page;
import com.velrono.module.qualitygrowth.evaluation.EvaluationConditionBean;
import com.velrono.module.qualitygrowth.evaluation.entity.AverageScoreEntity;
import com.velrono.module.qualitygrowth.evaluation.entity.EvaluationDetailInfo;
import com.velrono.module.qualitygrowth.evaluation.entity.EvaluationListEntity;
import com.velrono.module.qualitygrowth.evaluation.entity.EvaluationReviewInfo;
import com.velrono.module.qualitygrowth.evaluation.entity.ObservationPointEntity;
import com.velrono.module.qualitygrowth.evaluation.entity.RecommendTeacherEntity;
import com.velrono.module.qualitygrowth.evaluation.entity.SelfPeerEvaluationInfo;
import com.velrono.module.qualitygrowth.evaluation.entity.StufileStatusInfo;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.OverAllEvaluationDetailEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Stateless holder of static request factories; extending BaseNet is what gives every method
 * access to the inherited upJson overloads.
 */
public class EvaluationNet extends BaseNet {

    /**
     * 提交评价评分详情
     */
    public static Observable<EvaluationDetailInfo> getEvaluationDetail(String classId, String userId,
                                                                       long synthTypeId, int year, int term, int type) {
        // The base URL is read on every call rather than cached, so each request uses whatever
        // URLConfig returns at that moment.
        String module = URLConfig.GetUrl() + "/rc/a/l/evaluation/getSynthDailyAndTypeScoreList.json";
        HttpParams.Builder builder = new HttpParams.Builder();

        // A synthTypeId of 0 means no type filter: the key is left out entirely rather than sent
        // as 0.
        if (synthTypeId != 0) {
            builder.putParams("synth_type_id", synthTypeId);
        }
        // TextUtils.isEmpty is true for null as well as a zero-length string, so a missing class
        // id also drops class_id instead of sending an empty value.
        if (!TextUtils.isEmpty(classId)) {
            builder.putParams("class_id", classId);
        }
        builder.putParams("year", year);
        builder.putParams("term_id", term);
        // The same userId fills both user_id and student_id; getEvaluationDetailModify is the
        // variant where these two values can differ.
        builder.putParams("user_id", userId);
        builder.putParams("student_id", userId);
        builder.putParams("type", type);
        // The empty anonymous subclass records EvaluationDetailInfo as the type argument of its
        // generic superclass, where reflection can still read it at runtime; a plain instantiation
        // would erase it.
        return upJson(module, builder.build(), new JsonConvert<EvaluationDetailInfo>() {
        });
    }

    /**
     * 总评价
     */
    public static Observable<EvaluationDetailInfo> getEvaluationDetailModify(String userId, String studentId,
                                                           long synthTypeId, int year, int term, int type) {
        // Unlike getEvaluationDetail, this endpoint takes no class_id and receives separate
        // user_id and student_id values.
        String module = URLConfig.GetUrl() + "/rc/a/l/evaluation/getSynthDailyAndTypeIsScoreList.json";
        HttpParams.Builder builder = new HttpParams.Builder();

        // As in getEvaluationDetail, 0 omits the synth_type_id key.
        if (synthTypeId != 0) {
            builder.putParams("synth_type_id", synthTypeId);
        }
        builder.putParams("year", year);
        builder.putParams("term_id", term);
        builder.putParams("student_id", studentId);
        builder.putParams("user_id", userId);
        builder.putParams("type", type );
        return upJson(module, builder.build(), new JsonConvert<EvaluationDetailInfo>() {
        });
    }

    /**
     * 添加七项评价评分
     */
    public static Observable<EvaluationDetailInfo> addEvaluationScore(long evaluationScoreId, int synth_type_score_id, int score, int type,int sorttype) {
        String module = URLConfig.GetUrl() + "/rc/a/l/evaluation/addEvaluationScore.json";
        HttpParams.Builder builder = new HttpParams.Builder();

        // evaluation_score_id, type and sort_type are always sent, while the next two fields use
        // -1 to mean "not given".
        builder.putParams("evaluation_score_id", evaluationScoreId);

        // Only -1 is skipped, so a score of 0 is still sent; for example, synth_type_score_id 5
        // with score -1 sends evaluation_score_id, synth_type_score_id 5, type and sort_type, but
        // no score key.
        if (synth_type_score_id != -1) {
            builder.putParams("synth_type_score_id", synth_type_score_id);
        }
        if (score != -1) {
            builder.putParams("score", score);
        }
        builder.putParams("type", type);
        builder.putParams("sort_type", sorttype);
        return upJson(module, builder.build(), new JsonConvert<EvaluationDetailInfo>() {
        });
    }

    /**
     * 添加总评分
     */
    public static Observable<EvaluationDetailInfo> addAllEvaluationScore(String user_id, String rated_user_id, int year, int term_id, int type) {
        String module = URLConfig.GetUrl() + "/rc/a/l/evaluation/addAllEvaluationType.json";
        HttpParams.Builder builder = new HttpParams.Builder();
        // No sentinel checks here: all five arguments go into the request exactly as given.
        builder
                .putParams("user_id",user_id)
                .putParams("rated_user_id",rated_user_id)
                .putParams("type",type);

        builder
                .putParams("year", year)
                .putParams("term_id", term_id);

        return upJson(module, builder.build(), new JsonConvert<EvaluationDetailInfo>() {});
    }

    /**
     * 获取评分评语列表
     */
    public static Observable<EvaluationReviewInfo> getEvaluationReviewList(Pagination pagination, ArrayList<EvaluationConditionBean> searchList) {
        String module = URLConfig.GetUrl() + "/rc/a/l/evaluation/getEvaluationReviewList.json";
        HttpParams.Builder builder = new HttpParams.Builder();
        // Pagination and the search list are serialized to JSON text with fastjson and sent as
        // string values, unlike getEvaluationResultList, which uses the builder's own page, search
        // and order helpers.
        String mPagination = JSON.toJSONString(pagination);
        String mSearchList = JSON.toJSONString(searchList);
        builder.putParams("pagination", mPagination)
                .putParams("searchConditionList", mSearchList)
        ;
        return upJson(module, builder.build(), new JsonConvert<EvaluationReviewInfo>() {
        });
    }

    /**
     * 学生互评
     */
    public static Observable<SelfPeerEvaluationInfo> getSelfEvaluation(String classId, int year, int term, String userId) {
        String module = URLConfig.GetUrl() + "/rc/a/l/evaluation/getEvaluationStudentHome.json";
        HttpParams.Builder builder = new HttpParams.Builder();
        // class_id is sent without the emptiness check that getEvaluationDetail applies.
        builder.putParams("class_id", classId);
        builder.putParams("year", year);
        builder.putParams("term_id", term);
        builder.putParams("user_id", userId);
        return upJson(module, builder.build(), new JsonConvert<SelfPeerEvaluationInfo>() {
        });
    }

    /**
     * 老师评分
     */
    public static Observable<SelfPeerEvaluationInfo> getTeacherEvaluation(String classId, int year, int term) {

        // Takes the same keys as getSelfEvaluation minus user_id, against a different endpoint
        // path.
        String module = URLConfig.GetUrl() + "/rc/a/l/evaluation/getEvaluationTeacherHome.json";
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("class_id", classId);
        builder.putParams("year", year);
        builder.putParams("term_id", term);
        return upJson(module, builder.build(), new JsonConvert<SelfPeerEvaluationInfo>() {
        });
    }

    /**
     * 学生档案填写状态（表格）
     */
    public static Observable<StufileStatusInfo> getClassStufileStatus(String classId, int year, int term) {
        String module = URLConfig.GetUrl() + "/rc/a/l/evaluation/getClassStufileStatus.json";
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("class_id", classId);
        builder.putParams("year", year);
        builder.putParams("term_id", term);
        return upJson(module, builder.build(), new JsonConvert<StufileStatusInfo>() {
        });
    }

    /**
     * 评分结果
     */
    public static Observable<EvaluationListEntity> getEvaluationResultList(Page page, List<ConditionBean> searchConditionList, List<OrderDto> order) {
        String module = URLConfig.GetUrl() + "/rc/a/l/evaluation/getEvaluationResultList.json";
        HttpParams.Builder builder = new HttpParams.Builder();
        // The builder's page call takes the page size first and the page number second.
        builder.page(page.numPerPage, page.pageNo);
        // Each condition is copied into a new ConditionBean holding only its key and value; a null
        // list throws NullPointerException in this loop before any request is made.
        for (ConditionBean bean : searchConditionList) {
            builder.addSearch(new ConditionBean(bean.key, bean.value));
        }
        // Sort entries are added in the list's order, and, like the conditions, the order list
        // must not be null.
        for (OrderDto orderDto : order) {
            builder.addOrder(orderDto.field, orderDto.method);
        }
        return upJson(module, builder.build(), new JsonConvert<EvaluationListEntity>() {
        });
    }

    /**
     * 删除评価
     */
    public static Observable<ResponseStatus> removeEvaluationScore(String user_id, String rated_user_id, int year, int term_id) {
        String module = URLConfig.GetUrl() + "/rc/a/l/evaluation/removeEvaluationScore.json";
        HttpParams.Builder builder = new HttpParams.Builder();
        // Carries the same four keys as addAllEvaluationScore, minus type, to the remove endpoint.
        builder
                .putParams("user_id", user_id)
                .putParams("rated_user_id", rated_user_id)
                .putParams("year", year)
                .putParams("term_id", term_id)
        ;
        return upJson(module, builder.build(), new JsonConvert<ResponseStatus>() {
        });
    }

    /**
     * 获取接口
     */
    public static Observable<String> getSynthStufileId(int type, int student_id, String class_id, int year, int term_id) {
        // This path sits under /synth rather than /evaluation like the other methods here.
        String module = URLConfig.GetUrl() + "/rc/a/l/synth/getSynthStufileId.json";
        HttpParams.Builder builder = new HttpParams.Builder();

        builder.putParams("type", type);
        builder.putParams("student_id", student_id);
        builder.putParams("class_id", class_id);
        builder.putParams("year", year);
        builder.putParams("term_id", term_id);

        // The two-argument upJson overload is used with no converter, matching the
        // Observable<String> return type.
        return upJson(module, builder.build());
    }

    /** 老师添加成长评价
     */
    public static Observable<ObservationPointEntity> getEvaluationTypeList(int year, int term_id, int rated_user_id, int sort_type) {
        String module = URLConfig.GetUrl() + "/rc/a/l/evaluation/getEvaluationTypeList.json";
        HttpParams.Builder builder = new HttpParams.Builder();

        builder.putParams("year", year);
        builder.putParams("term_id", term_id);
        builder.putParams("rated_user_id", rated_user_id);
        // The sort_type argument is sent under the key type, not sort_type as in
        // addEvaluationScore.
        builder.putParams("type", sort_type);

        return upJson(module, builder.build(), new JsonConvert<ObservationPointEntity>() {
        });
    }


    /**
     * 获取班级老师列表
     */
    public static Observable<RecommendTeacherEntity> getRecommendTeacherList(int studentId, String class_id, int year, int term_id) {
        String module = URLConfig.GetUrl() + "/rc/a/l/evaluation/getTeaRecommendList.json";
        HttpParams.Builder builder = new HttpParams.Builder();
        // A studentId of -1 omits student_id, so only class_id, year and term_id are sent.
        if (-1 != studentId) {
            builder.putParams("student_id", studentId);
        }
        builder.putParams("class_id", class_id);
        builder.putParams("year", year)
                .putParams("term_id", term_id);

        return upJson(module, builder.build(), new JsonConvert<RecommendTeacherEntity>() {
        });
    }


    /**
     * 提交推荐老师
     */
    public static Observable<ResponseStatus> addUserRecommend(int student_id, List<Integer> teacher_list, int year, int term_id) {
        String module = URLConfig.GetUrl() + "/rc/a/l/evaluation/addUserRecommend.json";
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("student_id", student_id);
        // The list object itself is handed to the builder; how it is written into the request body
        // is decided by HttpParams.
        builder.putParams("teacher_list", teacher_list);
        builder.putParams("year", year);
        builder.putParams("term_id", term_id);

        return upJson(module, builder.build(), new JsonConvert<ResponseStatus>() {
        });
    }


    /**
     * 老师查询老师评价平均分
     */
    public static Observable<AverageScoreEntity> getTeacherAverageScore(int user_id, String class_id, int year, int term_id) {
        String module = URLConfig.GetUrl() + "/rc/a/l/evaluation/getAverageScoreList.json";
        HttpParams.Builder builder = new HttpParams.Builder();
        builder
                .putParams("user_id", user_id)
                .putParams("class_id", class_id)
                .putParams("year", year)
                .putParams("term_id", term_id)
        ;
        return upJson(module, builder.build(), new JsonConvert<AverageScoreEntity>() {
        });
    }


    /**
     * 更改推荐老师 已读未读
     */
    public static Observable<ResponseStatus> ModifyRecommendIsRead(int student_id, int year, int term_id) {
        String module = URLConfig.GetUrl() + "/rc/a/l/evaluation/modifyRecommendIsRead.json";
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("student_id", student_id);
        builder.putParams("year", year);
        builder.putParams("term_id", term_id);

        return upJson(module, builder.build(), new JsonConvert<ResponseStatus>() {
        });
    }

    /**
     * Takes its ids as strings and converts them here: termId "2" becomes 2, while a null or
     * non-numeric value throws NumberFormatException before any request is built.
     */
    public static Observable<OverAllEvaluationDetailEntity> getStudentEvaluationDetail(String year, String termId, String studentId) {
        // The endpoint path comes from a URLConfig constant rather than from a literal as in the
        // other methods.
        String module = URLConfig.GetUrl() + URLConfig.GET_STUDENT_EVALUATION_DETAIL;
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("year", Integer.parseInt(year));
        builder.putParams("term_id", Integer.parseInt(termId));
        builder.putParams("user_id", Integer.parseInt(studentId));
        return upJson(module, builder.build(), new JsonConvert<OverAllEvaluationDetailEntity>() {
        });
    }
}

/*
 * Response model for a student's quality file, built on BaseResponse. It carries text, like and
 * image entries, comment and audit details, the student's basic info, and lists of evaluation
 * results, daily records, and academic and health scores.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.old.userinfo.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * @des 素质档案实体类
 */

public class QualityDocumentResponse extends BaseResponse implements Serializable {

    /**
     * Identity and kind of the file record plus its status code; the values come straight from the
     * server.
     */
    public int studentfile_id;
    public int studentfile_type;
    public int status;

    // 文字档案
    public String comments;
    public String commentsApp;

    // 点赞档案
    public String evaluation;

    // 图片档案
    public String image_id;

    /**
     * Unlike in QualityDocument, section_id here is an int.
     */
    public int section_id;

    public String comment_teacher_name;
    public String comment_time;
    public String real_name;
    public String full_name;
    public String id_photo;
    public String last_modify_time;
    public String audit_reasons;

    public String statement_time;
    public String self_statement;

    public String parent_comments_str;
    public String parent_comments_app;


    //学生基本信息
    public QualityRecordBasicUserInfo basicUserInfo;
    //获得评价结果的数组
    public List<EvaluationResultList> evaluation_result_list;
    //日期型和选择题,包含日期型根据天数进行分组，选择题按照类型进行分组
    public List<QualityDocument> dailyTypeRecordList;
    //学术成绩考查结果
    public List<AcademicAchievementListBean> midterm_list;
    //综合素质
    public List<AcademicAchievementListBean> terminal_list;

    //内部体检
    public List<PhysicalHealthListBean> physical_health_list;

}

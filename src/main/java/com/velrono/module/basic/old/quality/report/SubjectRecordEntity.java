package com.velrono.module.basic.old.quality.report;

/**
 * Plain data holder for one subject score record. Scores and levels are kept as strings, so
 * callers parse them before doing any arithmetic.
 */
public class SubjectRecordEntity {
    //学生成绩记录id
    public long subject_id;
    //学年
    public String year;
    //版本
    public String edition_name;
    //考试阶段
    public String publication_phase_name;
    //学科学期
    public String term_name;
    //  学科名称
    public String subject_name;
    //1:语文;2:数学
    public int subtype;
    //学科总分
    public String total_score;
    // 总分等级
    public String total_score_level;
    // 学科卷面分数
    public String score;
    // 学科加减分
    public String additional_score;
    public int score_type;
    //  得分
    public String sub_score;
    //等频
    public String standard_score;
    //合格等级
    public String level;
    public String subject_contents;
    public long section_id;
}

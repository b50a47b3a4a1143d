package com.velrono.module.qualitygrowth.evaluation.entity;

public class SubjectRecordEntity {

    public int score_type;
    /**
     * Scores arrive as strings, so numeric use needs parsing, which can fail on null, empty or
     * non-numeric text.
     */
    public String standard_score;  //标准分数
    public String score;   //分数
    public String subject_contents;   //评语内容

    public long subject_id;   //科目ID
    public String subject_name;    //科目名称
    public String sub_score;  //活动总分
    public String additional_score;  //活动加分
    public long section_id;
    public String year;   //学年
    public String term_name;   //学期
    public String edition_name;
    public String publication_phase_name ;    //小学
    public String level;         //中


    public String total_score;   //英语本学期成绩
    public String total_score_level;   //英语本学期成绩等级
    public int subtype;   //            1:常规  2：活动




}

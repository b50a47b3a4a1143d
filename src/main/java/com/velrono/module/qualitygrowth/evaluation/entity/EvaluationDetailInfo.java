package com.velrono.module.qualitygrowth.evaluation.entity;

import java.util.ArrayList;

/**
 * Detail of one student's evaluation. The lists stay null until filled, so check them before
 * iterating.
 */
public class EvaluationDetailInfo {
    public String xtype_name;//	TYPE:string	模块name
    public String full_name;//	TYPE:string	学生姓名
    public int is_edit;//	TYPE:int	是否可以编辑日常观察记录
    /**
     * user_id and class_id are strings here, while EvaluationResults holds user_id as a long.
     */
    public String user_id;//	TYPE:string	人员id
    public String rated_user_id;//	TYPE:string	人员id
    public long evaluation_score_id;//	TYPE:long	班主任评分记录id
    public String class_name;//	TYPE:string	班级名称
    public long previous_evaluation_score_id;//	TYPE:long	上一次评价结果id
    public int is_basic_num;//	TYPE:int	开关：实证/内容 0 为内容评分 1为实证评分
    public int is_all_num;//	TYPE:int	开关：实证/内容 0 为内容评分 1为实证评分
    public int assessment_count;//	TYPE:int	评价次数
    public int score;//	TYPE:int	成绩
    public String class_id;//	TYPE:string	班级id
    public int synth_type_id;//	TYPE:int	综合素质评价类型id
    public int type;//	TYPE:int	评价类型
    public int is_score;//	TYPE:int	是否可以评分
    public int year;//	TYPE:int	年
    public int term_id;//	TYPE:int	学期id
    public ArrayList<DailyRecordEntity> dailyRecordList;//班级观察记录
    public ArrayList<TypeScoreEntity> type_score_list;//(数组) - 评价分数
    public ArrayList<SubjectRecordEntity> physical_health_list;//	(数组) - 体质健康
    public ArrayList<SubjectRecordEntity> midterm_list;//	(数组) - 期中成绩
    public ArrayList<SubjectRecordEntity> semester_list;//	(数组)
    public ArrayList<SubjectRecordEntity> terminal_list;//(数组) - 期末成绩
    /**
     * xtype_total over xtype_max_total and schedule_total over schedule_max_total give the two
     * completion ratios. A max of 0 must be handled before dividing.
     */
    public int xtype_total;//	TYPE:int	已评分[内容/实证数量]
    public int xtype_max_total;//	TYPE:int	评价最高分数[内容/实证数量]
    public int schedule_total;//	TYPE:int	已评分[进度条数量]
    public int schedule_max_total;//	TYPE:int	总评分[进度条数量]
    /**
     * This is the old_qualitygrowth ResponseStatus, not the basic.old one that the other entities
     * here use.
     */
    public com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ResponseStatus responseStatus;//	(对象)
}

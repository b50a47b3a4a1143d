package com.velrono.module.qualitygrowth.evaluation.entity;

/**
 * One student's evaluation result for a year and term.
 */
public class EvaluationResults {
    public long evaluation_result_id;//	TYPE:long
    public long user_id;//	TYPE:long
    public long term_id;//	TYPE:long
    public int year;//	TYPE:int
    public int type;//	TYPE:int
    public int stufile_status;//	TYPE:int
    public int is_rank;//	TYPE:int
    public int status;//	TYPE:int
    public long last_modify_by;//	TYPE:long
    public long creator_id;//	TYPE:long

    public int shsj;
    public int sxpd;
    public int sxjk;
    public int yssy;
    public int xysp;

    /**
     * The grade counts are strings here, while ClassRankingIndicatorEntity keeps its index counts
     * as int.
     */
    public String a_index_num;//    等级
    public String b_index_num;//    等级
    public String c_index_num;//    等级
    public String d_index_num;//    等级

    public int class_student_number;//	TYPE:int
    public int schedule_total;//	TYPE:int
    public int basictask_max_total;//	TYPE:int
    public int alltasks_max_total;//	TYPE:int
    public int teacher_total;//	TYPE:int
    public int own_total;//	TYPE:int
    public int mutual_total;//	TYPE:int
    public int total;//	TYPE:int	总得分
}

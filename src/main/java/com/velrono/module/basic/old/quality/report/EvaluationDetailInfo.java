/*
 * Plain data holder for an evaluation detail response: a response status, score totals, the daily
 * record list and several subject record lists.
 */
package com.velrono.module.basic.old.quality.report;

import com.velrono.module.basic.old.ResponseStatus;

import java.util.ArrayList;

public class EvaluationDetailInfo {

    /**
     * EditRatingActivity reads only responseStatus, dailyRecordList and comprehensive_score, and
     * treats a resultcode of 0 as success.
     */
    public ResponseStatus responseStatus;
    public long evaluation_score_id;
    public long previous_evaluation_score_id;
    public String rated_user_id;
    public String user_id;
    public String class_id;
    public String class_name;
    public String xtype_name;
    public String full_name;
    public int year;
    public int term_id;
    public int is_score;
    public int type;
    public int score;
    public int xtype_total;
    public int xtype_max_total;
    public int schedule_total;
    public int schedule_max_total;
    public double comprehensive_score;
    public ArrayList<DailyRecordEntity> dailyRecordList;
    public ArrayList<SubjectRecordEntity> terminal_list;
    public ArrayList<SubjectRecordEntity> semester_list;
    public ArrayList<SubjectRecordEntity> physical_health_list;
    public ArrayList<SubjectRecordEntity> midterm_list;
    public ArrayList<TypeScoreEntity> type_score_list;
    public int is_basic_num;
    public int is_all_num;
    public int is_edit;

    public int synth_type_id;
}

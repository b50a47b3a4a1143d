/*
 * Public-field holder for a self and peer evaluation reply: integer flags, preformatted text, a
 * nested EvaluationResults, and the old_qualitygrowth ResponseStatus rather than the basic.old
 * one.
 */
package com.velrono.module.qualitygrowth.evaluation.entity;

import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ResponseStatus;

public class SelfPeerEvaluationInfo {
    public int is_class_teacher;
    public int is_edit;
    public int is_start_edit;
    public String time;  //"time" : "2016-07-21 - 2016-07-22"
    public String start_time;  //"start_time" : "2016年8月11日"
    public ResponseStatus responseStatus;
    public int stufile_status;
    public String status;//"中"
    public EvaluationResults evaluation_result;
    public int is_teacher_comment;
}

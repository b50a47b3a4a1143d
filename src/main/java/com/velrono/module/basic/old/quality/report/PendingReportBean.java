/*
 * Holds one reply made of a ResponseStatus plus a group of int status values, each read and
 * written through its own plain getter and setter with no checks or conversions. Every int reads
 * as 0 until its setter runs, and no setter limits the range, so callers decide which numbers
 * count as set.
 */
package com.velrono.module.basic.old.quality.report;

import com.velrono.module.basic.old.ResponseStatus;

/**
 * Unlike MyReportBean this class is public, so code outside the package can use it.
 */
public class PendingReportBean {

    private ResponseStatus responseStatus;

    /**
     * is_wait_appeal, is_wait_judge, is_feedback and is_recommend_teacher are stored as ints
     * rather than booleans, so a caller reading them as flags must choose which values mean yes.
     */
    private int is_wait_appeal;

    private int is_wait_judge;
    private int is_feedback;
    private int is_recommend_teacher;
    private int dailyrecord_stauts;
    private int stufile_status;
    private int task_status;
    private int time_stauts;

    /**
     * is_pending_review is set on its own and is not computed from the other values.
     */
    private int is_pending_review;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public int getIs_wait_appeal() {
        return is_wait_appeal;
    }

    public void setIs_wait_appeal(int is_wait_appeal) {
        this.is_wait_appeal = is_wait_appeal;
    }

    public int getIs_wait_judge() {
        return is_wait_judge;
    }

    public void setIs_wait_judge(int is_wait_judge) {
        this.is_wait_judge = is_wait_judge;
    }

    public int getIs_feedback() {
        return is_feedback;
    }

    public void setIs_feedback(int is_feedback) {
        this.is_feedback = is_feedback;
    }

    public int getIs_recommend_teacher() {
        return is_recommend_teacher;
    }

    public void setIs_recommend_teacher(int is_recommend_teacher) {
        this.is_recommend_teacher = is_recommend_teacher;
    }

    public int getDailyrecord_stauts() {
        return dailyrecord_stauts;
    }

    public void setDailyrecord_stauts(int dailyrecord_stauts) {
        this.dailyrecord_stauts = dailyrecord_stauts;
    }

    public int getStufile_status() {
        return stufile_status;
    }

    public void setStufile_status(int stufile_status) {
        this.stufile_status = stufile_status;
    }

    public int getTask_status() {
        return task_status;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public int getTime_stauts() {
        return time_stauts;
    }

    public void setTime_stauts(int time_stauts) {
        this.time_stauts = time_stauts;
    }

    public int getIs_pending_review() {
        return is_pending_review;
    }

    public void setIs_pending_review(int is_pending_review) {
        this.is_pending_review = is_pending_review;
    }
}

/*
 * Carries a daily-record result: a status, counts, a flag-like int and a list of QualityRecord
 * items, each behind a plain getter and setter with no checks. The int fields read as 0 until set,
 * while complete_activity_total and dailyRecordList read as null.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import com.velrono.module.basic.old.quality.QualityRecord;

import java.util.List;

public class TopicDailtyRecordEntity {


    /**
     * Unqualified and not imported, so this resolves to the ResponseStatus in this same package.
     */
    private ResponseStatus responseStatus;
    private int total;
    private int join_activity_total;
    /**
     * Unlike the two int counts, this is typed Object, so null marks it as unset.
     */
    private Object complete_activity_total;
    private int is_extinfo;
    private List<QualityRecord> dailyRecordList;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getJoin_activity_total() {
        return join_activity_total;
    }

    public void setJoin_activity_total(int join_activity_total) {
        this.join_activity_total = join_activity_total;
    }

    public Object getComplete_activity_total() {
        return complete_activity_total;
    }

    public void setComplete_activity_total(Object complete_activity_total) {
        this.complete_activity_total = complete_activity_total;
    }

    public int getIs_extinfo() {
        return is_extinfo;
    }

    public void setIs_extinfo(int is_extinfo) {
        this.is_extinfo = is_extinfo;
    }

    public List<QualityRecord> getDailyRecordList() {
        return dailyRecordList;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setDailyRecordList(List<QualityRecord> dailyRecordList) {
        this.dailyRecordList = dailyRecordList;
    }
}

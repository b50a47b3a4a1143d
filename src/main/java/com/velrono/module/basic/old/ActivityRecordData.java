/*
 * Holds one response of activity records: a ResponseStatus, a total count, the numbers of
 * activities joined and completed, and the list of QualityRecord entries. Each field has a plain
 * getter and setter.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.old.quality.QualityRecord;

import java.util.List;

public class ActivityRecordData {

    /**
     * The fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    ResponseStatus responseStatus;
    /**
     * The three counts are 0 and dailyRecordList is null until they are set.
     */
    int total;
    int join_activity_total;
    int complete_activity_total;
    List<QualityRecord> dailyRecordList;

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

    public int getComplete_activity_total() {
        return complete_activity_total;
    }

    public void setComplete_activity_total(int complete_activity_total) {
        this.complete_activity_total = complete_activity_total;
    }

    public List<QualityRecord> getDailyRecordList() {
        return dailyRecordList;
    }

    public void setDailyRecordList(List<QualityRecord> dailyRecordList) {
        this.dailyRecordList = dailyRecordList;
    }

}

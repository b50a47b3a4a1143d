/*
 * Getter and setter holder for a ResponseStatus and six fields typed Object. Each accessor reads
 * or writes its field directly, with no conversion, copying or null default. A getter therefore
 * returns exactly the reference last set, or null if its setter never ran.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import com.velrono.module.basic.old.ResponseStatus;

public class AssociatedFileEntity {
    private ResponseStatus responseStatus;
    /**
     * Typed Object, like the five fields after it, so any value can be stored here; a reader must
     * check the runtime type, for example with instanceof, before casting, or a ClassCastException
     * follows.
     */
    private Object studentfile_extinfo_ids;
    private Object studentfile_extinfo_id;
    private Object daily_record_id;
    private Object synth_dailyrecord;
    private Object dailyRecordList;
    private Object is_upload;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public Object getStudentfile_extinfo_ids() {
        return studentfile_extinfo_ids;
    }

    public void setStudentfile_extinfo_ids(Object studentfile_extinfo_ids) {
        this.studentfile_extinfo_ids = studentfile_extinfo_ids;
    }

    public Object getStudentfile_extinfo_id() {
        return studentfile_extinfo_id;
    }

    public void setStudentfile_extinfo_id(Object studentfile_extinfo_id) {
        this.studentfile_extinfo_id = studentfile_extinfo_id;
    }

    public Object getDaily_record_id() {
        return daily_record_id;
    }

    public void setDaily_record_id(Object daily_record_id) {
        this.daily_record_id = daily_record_id;
    }

    public Object getSynth_dailyrecord() {
        return synth_dailyrecord;
    }

    public void setSynth_dailyrecord(Object synth_dailyrecord) {
        this.synth_dailyrecord = synth_dailyrecord;
    }

    public Object getDailyRecordList() {
        return dailyRecordList;
    }

    public void setDailyRecordList(Object dailyRecordList) {
        this.dailyRecordList = dailyRecordList;
    }

    /**
     * Returns null when nothing was set, unlike getters in other holders here that substitute an
     * empty string.
     */
    public Object getIs_upload() {
        return is_upload;
    }

    public void setIs_upload(Object is_upload) {
        this.is_upload = is_upload;
    }
}

/*
 * Holds the reply that ReportNet.addReportAccusation converts into: a ResponseStatus plus the
 * daily record and student file ids, exposed through plain getters and setters.
 */
package com.velrono.module.basic.old.quality.report;

import com.velrono.module.basic.old.ResponseStatus;

public class ReportResultBean {

    private ResponseStatus responseStatus;
    /**
     * Uses the same underscore spelling as the request keys daily_record_id and studentfile_id.
     */
    private int daily_record_id;
    private int studentfile_id;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public int getDaily_record_id() {
        return daily_record_id;
    }

    public void setDaily_record_id(int daily_record_id) {
        this.daily_record_id = daily_record_id;
    }

    public int getStudentfile_id() {
        return studentfile_id;
    }

    public void setStudentfile_id(int studentfile_id) {
        this.studentfile_id = studentfile_id;
    }
}

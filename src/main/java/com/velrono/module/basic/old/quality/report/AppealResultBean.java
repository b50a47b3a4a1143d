package com.velrono.module.basic.old.quality.report;

import com.velrono.module.basic.old.ResponseStatus;

/**
 * Reply of an appeal or a judging request (ReportNet).
 */
public class AppealResultBean {

    private ResponseStatus responseStatus;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}

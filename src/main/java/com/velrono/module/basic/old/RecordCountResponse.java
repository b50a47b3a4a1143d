/*
 * Carries only the reply's status; no count field is read into this class.
 */
package com.velrono.module.basic.old;

/**
 * Reply of synth/getDailyRecordCount.json.
 */
public class RecordCountResponse {

    private ResponseStatus responseStatus;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}

/*
 * Holds the result of an SMS code request: the numeric code and a response status, read and
 * written through plain getters and setters.
 */
package com.velrono.module.basic.old.quality;

import com.velrono.module.basic.old.ResponseStatus;

public class SmsCodeEntity {

    /**
     * smscode : 707199
     * responseStatus : {"code":508,"errorMessage":"已经发送55秒内，不能再发送"}
     */

    private int smscode;
    /**
     * Carries the server's status code and message, such as a refusal when a new code is requested
     * too soon after the last one.
     */
    private ResponseStatus responseStatus;

    public int getSmscode() {
        return smscode;
    }

    public void setSmscode(int smscode) {
        this.smscode = smscode;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }
}

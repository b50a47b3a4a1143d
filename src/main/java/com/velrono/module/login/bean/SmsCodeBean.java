package com.velrono.module.login.bean;

import com.velrono.module.basic.old.ResponseStatus;

/**
 * Reply of /rc/v1/user/get_sms_code: the response status and the code the server sent.
 */
public class SmsCodeBean {

    private ResponseStatus responseStatus;
    private String smscode;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }
}

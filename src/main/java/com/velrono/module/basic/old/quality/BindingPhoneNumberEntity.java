/*
 * Carries a response status and a user id as a mutable bean, read and written through the paired
 * getters and setters with no checks.
 */
package com.velrono.module.basic.old.quality;

import com.velrono.module.basic.old.ResponseStatus;

public class BindingPhoneNumberEntity {
    private ResponseStatus responseStatus;
    /**
     * Stored exactly as passed to the setter; null and empty values are kept unchanged.
     */
    private String user_id;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

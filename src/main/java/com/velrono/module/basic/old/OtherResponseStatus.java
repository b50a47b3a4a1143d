/*
 * Wraps one ResponseStatus, set through the constructor and exposed as a public field.
 */
package com.velrono.module.basic.old;

public class OtherResponseStatus {
    public ResponseStatus responseStatus;

    public OtherResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }
}

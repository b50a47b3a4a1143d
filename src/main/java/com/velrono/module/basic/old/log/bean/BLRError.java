package com.velrono.module.basic.old.log.bean;

/**
 * The error part of a logged call (BLRLogBean): a code and its description. Its field names are
 * the JSON keys of the stored log.
 */
public class BLRError {
    private int errorCode;
    private String errorDescription;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}

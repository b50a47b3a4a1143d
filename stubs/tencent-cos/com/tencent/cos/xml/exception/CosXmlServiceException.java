/*
 * Stand-in for Tencent COS's com.tencent.cos.xml.exception.CosXmlServiceException: the server
 * refused the request. errorCode is the HTTP status as text, errorMessage the answer's body.
 */
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    private final String errorCode;
    private final String errorMessage;

    public CosXmlServiceException(String errorCode, String errorMessage) {
        super(errorCode + " " + errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

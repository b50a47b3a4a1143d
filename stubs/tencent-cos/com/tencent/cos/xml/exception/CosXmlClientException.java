/*
 * Stand-in for Tencent COS's com.tencent.cos.xml.exception.CosXmlClientException: a failure on
 * the client side (bad input, no endpoint, network error), with a numeric error code.
 */
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    /** Bad argument (missing file, no endpoint configured). */
    public static final int INVALID_ARGUMENT = 10000;
    /** Credentials could not be obtained. */
    public static final int INVALID_CREDENTIALS = 10001;
    /** The request could not be sent or its answer read. */
    public static final int NETWORK_ERROR = 20000;

    public final int errorCode;

    public CosXmlClientException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public CosXmlClientException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}

package com.velrono.module.basic.old;

/**
 * A request that reached the server but failed: the reply could not be read, or it carried a
 * failure code (code -999: the login has expired).
 */
public class NetException extends Exception {

    public int code;
    public String message;

    public NetException(String message) {
        this(-1, message);
    }

    public NetException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}

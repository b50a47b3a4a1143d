/*
 * Generic server reply wrapper holding status fields and a typed data payload.
 */
package com.velrono.module.basic.old;

/**
 * 服务器返回的通用数据
 */
public class Result<T> {

    public boolean success;
    public int code;
    public String msg;
    public String message;
    public int state;
    public T data;
}

/*
 * Stand-in for the Aliyun player SDK's com.aliyun.player.bean.ErrorInfo: a player error message.
 */
package com.aliyun.player.bean;

public class ErrorInfo {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

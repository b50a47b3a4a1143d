package com.velrono.module.basic.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The status block of a server reply ({"resultcode":0,"msg":"..."}) as the MVVM-era beans name
 * it: resultCode / resultMsg.
 */
public class ResponseStatus implements Serializable {

    @SerializedName(value = "resultcode", alternate = {"resultCode"})
    public int resultCode;

    @SerializedName(value = "msg", alternate = {"resultMsg"})
    public String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}

/*
 * Carries a service result code and message, with getters, setters, a readable toString and
 * Parcelable support for handing it between Android components.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基础服务返回状态
 */

public class ResponseStatus implements Parcelable{

    public int resultcode;
    public String msg;

    @Override
    public String toString() {
        return "ResponseStatus{" +
                "resultcode=" + resultcode +
                ", msg='" + msg + '\'' +
                '}';
    }

    public int getResultcode() {
        return resultcode;
    }

    public void setResultcode(int resultcode) {
        this.resultcode = resultcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int is written before the string, and the Parcel constructor reads them in that
        // order, so both sides must change together.
        dest.writeInt(this.resultcode);
        dest.writeString(this.msg);
    }

    public ResponseStatus() {
    }

    protected ResponseStatus(Parcel in) {
        this.resultcode = in.readInt();
        this.msg = in.readString();
    }

    /**
     * Used by Android to rebuild instances and typed arrays from a Parcel. The Parcelable contract
     * requires the field name CREATOR.
     */
    public static final Creator<ResponseStatus> CREATOR = new Creator<ResponseStatus>() {
        @Override
        public ResponseStatus createFromParcel(Parcel source) {
            return new ResponseStatus(source);
        }

        @Override
        public ResponseStatus[] newArray(int size) {
            return new ResponseStatus[size];
        }
    };
}

/*
 * Carries a result code and a message and lets Android pass them between components through a
 * Parcel, with writeToParcel and the Parcel constructor, reached via CREATOR, acting as the two
 * halves of one format.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 返回信息
 */
public class ResponseStatus implements Parcelable {
    private String msg;
    private int resultcode;

    public ResponseStatus() {
    }

    /**
     * Reads resultcode and then msg, the same order writeToParcel writes them; changing either
     * order without the other mixes up the values.
     */
    protected ResponseStatus(Parcel in) {
        this.resultcode = in.readInt();
        this.msg = in.readString();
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


    public static final Creator<ResponseStatus> CREATOR = new Creator<ResponseStatus>() {
        @Override
        public ResponseStatus createFromParcel(Parcel in) {
            return new ResponseStatus(in);
        }

        @Override
        public ResponseStatus[] newArray(int size) {
            return new ResponseStatus[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(resultcode);
        parcel.writeString(msg);
    }

}

/*
 * Parcelable holder for a link id, a record position, and term and year strings, so it can be
 * passed between Android components. The two ints and two strings are written and read in one
 * fixed order.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadFailEntity implements Parcelable {



    /**
     * link_id : 0 关联的id
     * record_position : 0 位置
     * mterm :  学期
     * myear : 20191
     */
    private int link_id;
    private int record_position;
    private String mterm;
    private String myear;

    public UploadFailEntity() {
    }

    /**
     * Reads fields in the order writeToParcel writes them, two ints then two strings; changing one
     * side without the other shifts every later field.
     */
    protected UploadFailEntity(Parcel in) {
        link_id = in.readInt();
        record_position = in.readInt();
        mterm = in.readString();
        myear = in.readString();
    }

    public static final Creator<UploadFailEntity> CREATOR = new Creator<UploadFailEntity>() {
        @Override
        public UploadFailEntity createFromParcel(Parcel in) {
            return new UploadFailEntity(in);
        }

        @Override
        public UploadFailEntity[] newArray(int size) {
            return new UploadFailEntity[size];
        }
    };

    public int getLink_id() {
        return link_id;
    }

    public void setLink_id(int link_id) {
        this.link_id = link_id;
    }

    public int getRecord_position() {
        return record_position;
    }

    public void setRecord_position(int record_position) {
        this.record_position = record_position;
    }

    public String getMterm() {
        // Returns an empty string instead of null, so callers need no check. The field itself may
        // still be null and is parcelled as null.
        return mterm == null ? "" : mterm;
    }

    public void setMterm(String mterm) {
        this.mterm = mterm;
    }

    public String getMyear() {
        return myear == null ? "" : myear;
    }

    public void setMyear(String myear) {
        this.myear = myear;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(link_id);
        dest.writeInt(record_position);
        dest.writeString(mterm);
        dest.writeString(myear);
    }

}

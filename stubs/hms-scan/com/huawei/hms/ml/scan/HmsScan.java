/*
 * Stand-in for HMS ScanKit's com.huawei.hms.ml.scan.HmsScan: one scanned code, passed back in the
 * result Intent under ScanUtil.RESULT. Its text is in showResult.
 */
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class HmsScan implements Parcelable {

    public String showResult;

    public HmsScan(String showResult) {
        this.showResult = showResult;
    }

    protected HmsScan(Parcel in) {
        showResult = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(showResult);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) {
            return new HmsScan(in);
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };
}

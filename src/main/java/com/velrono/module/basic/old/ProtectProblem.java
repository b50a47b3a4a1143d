/*
 * Question-and-answer pair that can travel in an Intent or Bundle as a Parcelable; CREATOR
 * rebuilds it through the Parcel constructor.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

public class ProtectProblem implements Parcelable {
    public long question_id;
    public String answer;

    public ProtectProblem(){

    }

    public static final Creator<ProtectProblem> CREATOR = new Creator<ProtectProblem>() {
        @Override
        public ProtectProblem createFromParcel(Parcel in) {
            return new ProtectProblem(in);
        }

        @Override
        public ProtectProblem[] newArray(int size) {
            return new ProtectProblem[size];
        }
    };

    /**
     * Read order must match writeToParcel: the long id first, then the answer string, which may be
     * null.
     */
    public ProtectProblem(Parcel in){
        question_id = in.readLong();
        answer = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(question_id);
        dest.writeString(answer);
    }

    @Override
    public int describeContents() {
        return 0;
    }



}

/*
 * Carries a list of grades, each an id and a name, together with a response status, and lets the
 * whole set travel between Android components as a Parcelable. writeToParcel writes the status
 * first and the list second, and the Parcel constructor reads them back in that same order. The
 * nested GradeList does the same with its two strings, id before name. Keeping the read and write
 * orders matched is what makes unparceling work.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GradeEntity implements Parcelable {

    public List<GradeList> grade_list;
    public ResponseStatus responseStatus;

    public static class GradeList implements Parcelable {
        public String grade_id; //年级ID
        public String grade_name; //年级名称

        public GradeList() {
        }

        public static final Creator<GradeList> CREATOR = new Creator<GradeList>() {
            @Override
            public GradeList createFromParcel(Parcel in) {
                return new GradeList(in);
            }

            @Override
            public GradeList[] newArray(int size) {
                return new GradeList[size];
            }
        };

        /**
         * Reads the fields in the order writeToParcel writes them; swapping the two lines would
         * swap id and name.
         */
        protected GradeList(Parcel in) {
            grade_id = in.readString();
            grade_name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(grade_id);
            dest.writeString(grade_name);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public GradeEntity() {
    }

    protected GradeEntity(Parcel in) {
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
        // The list is created first because readList fills a list passed to it rather than
        // returning a new one.
        grade_list = new ArrayList<>();
        in.readList(grade_list, GradeList.class.getClassLoader());
    }

    public static final Creator<GradeEntity> CREATOR = new Creator<GradeEntity>() {
        @Override
        public GradeEntity createFromParcel(Parcel in) {
            return new GradeEntity(in);
        }

        @Override
        public GradeEntity[] newArray(int size) {
            return new GradeEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(responseStatus, flags);
        dest.writeList(grade_list);
    }
}

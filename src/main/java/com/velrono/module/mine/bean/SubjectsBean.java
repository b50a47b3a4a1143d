/*
 * Parcelable response holder: a ResponseStatus plus a list of subjects, each with an id and a
 * name. Each class writes its fields in writeToParcel and reads them back in its Parcel
 * constructor, so the two must list the same fields in the same order and types. Android rebuilds
 * both classes through their CREATOR fields. The outer class stores its list with writeTypedList
 * and reads it back with Subjects.CREATOR, which ties it to the nested class.
 */
package com.velrono.module.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrono.module.basic.old.ResponseStatus;

import java.util.List;

public class SubjectsBean implements Parcelable {

    private ResponseStatus responseStatus;
    private List<Subjects> subject_list;

    /**
     * Reads in the order writeToParcel wrote, status first and then the typed list; swapping the
     * two would misread the bytes.
     */
    protected SubjectsBean(Parcel in) {
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
        subject_list = in.createTypedArrayList(Subjects.CREATOR);
    }

    public static final Creator<SubjectsBean> CREATOR = new Creator<SubjectsBean>() {
        @Override
        public SubjectsBean createFromParcel(Parcel in) {
            return new SubjectsBean(in);
        }

        @Override
        public SubjectsBean[] newArray(int size) {
            return new SubjectsBean[size];
        }
    };

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }


    public List<Subjects> getSubject_list() {
        return subject_list;
    }

    public void setSubject_list(List<Subjects> subject_list) {
        this.subject_list = subject_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(responseStatus, flags);
        // Writes the list size, then each element through its own writeToParcel; a null list comes
        // back as null from createTypedArrayList.
        dest.writeTypedList(subject_list);
    }


    public static class Subjects implements Parcelable {

        /**
         * Reads the id, then the name, matching the order in writeToParcel below.
         */
        public Subjects(Parcel in) {
            subject_id = in.readInt();
            subject_name = in.readString();
        }

        public Subjects() {

        }

        public static final Creator<Subjects> CREATOR = new Creator<Subjects>() {
            @Override
            public Subjects createFromParcel(Parcel in) {
                return new Subjects(in);
            }

            @Override
            public Subjects[] newArray(int size) {
                return new Subjects[size];
            }
        };

        private int subject_id;
        private String subject_name;

        public int getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(subject_id);
            dest.writeString(subject_name);
        }
    }
}

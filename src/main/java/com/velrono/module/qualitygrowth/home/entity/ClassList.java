/*
 * Carries a server response status plus a list of class records, and lets both be passed between
 * Android components as Parcels. The outer object flattens only its response status, so its class
 * list does not survive a trip through a Parcel. Each nested class record flattens its scalar
 * fields in a fixed order that its Parcel constructor reads back in the same order. The record's
 * Object-typed fields are never flattened and come back null.
 */
package com.velrono.module.qualitygrowth.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrono.module.basic.old.ResponseStatus;

import java.util.List;

public class ClassList implements Parcelable {
    /**
     * Android calls this static field by name to rebuild a ClassList from a Parcel; newArray only
     * allocates an empty typed array of the given size.
     */
    public static final Creator<ClassList> CREATOR = new Creator<ClassList>() {
        @Override
        public ClassList createFromParcel(Parcel in) {
            return new ClassList(in);
        }

        @Override
        public ClassList[] newArray(int size) {
            return new ClassList[size];
        }
    };
    /**
     * The only field that writeToParcel writes and the Parcel constructor reads.
     */
    private ResponseStatus responseStatus;
    /**
     * Not written to or read from a Parcel, so an instance built through CREATOR has a null list
     * until setClass_list is called.
     */
    private List<ClassListBean> class_list;

    /**
     * This is the only constructor the class declares, and it reads exactly the one value
     * writeToParcel writes, using ResponseStatus's class loader to resolve the nested Parcelable.
     */
    protected ClassList(Parcel in) {
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public List<ClassListBean> getClass_list() {
        return class_list;
    }

    public void setClass_list(List<ClassListBean> class_list) {
        this.class_list = class_list;
    }

    /**
     * Returns 0 because the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor: adding a field here without reading it
        // there, or the reverse, misaligns every later read.
        dest.writeParcelable(responseStatus, flags);
    }

    /**
     * One class row; this is the element type the selection adapter and dialog display and pass
     * around.
     */
    public static class ClassListBean implements Parcelable {
        public static final Creator<ClassListBean> CREATOR = new Creator<ClassListBean>() {
            @Override
            public ClassListBean createFromParcel(Parcel in) {
                return new ClassListBean(in);
            }

            @Override
            public ClassListBean[] newArray(int size) {
                return new ClassListBean[size];
            }
        };
        /**
         * Identifiers are kept as strings, while enroll_year and class_teacher_id below are ints,
         * so comparisons against a string user id need a conversion.
         */
        private String class_id;
        private String class_name;
        private String school_id;
        private String school_value;
        private String grade_id;
        private String grade_value;
        private String user_id;
        private String class_teacher_sub_id;
        private String subject_id;
        private String subject_name;
        private int enroll_year;
        private int class_teacher_id;
        private String class_teacher_name;
        private String create_time;
        /**
         * This and the other Object-typed fields (subject_list, class_num, year) are skipped by
         * writeToParcel, so a rebuilt record has them null.
         */
        private Object publication_info_list;
        private Object subject_list;
        /**
         * Flattened as one byte, 1 for true and 0 for false.
         */
        private boolean ismyclass;
        private Object class_num;
        private int class_student_num;
        private int class_is_auth;
        private Object year;

        /**
         * Leaves every field at its default (null, 0 or false), so callers must set whatever they
         * later read.
         */
        public ClassListBean() {
        }

        /**
         * Reads 10 strings, 2 ints, 2 strings, 1 byte and 2 ints, matching writeToParcel one for
         * one; a change in either place shifts every value after it.
         */
        protected ClassListBean(Parcel in) {
            class_id = in.readString();
            class_name = in.readString();
            school_id = in.readString();
            school_value = in.readString();
            grade_id = in.readString();
            grade_value = in.readString();
            user_id = in.readString();
            class_teacher_sub_id = in.readString();
            subject_id = in.readString();
            subject_name = in.readString();
            enroll_year = in.readInt();
            class_teacher_id = in.readInt();
            class_teacher_name = in.readString();
            create_time = in.readString();
            // Any non-zero byte maps to true, so a written 1 reads back as true and 0 as false.
            ismyclass = in.readByte() != 0;
            class_student_num = in.readInt();
            class_is_auth = in.readInt();
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public String getSchool_value() {
            return school_value;
        }

        public void setSchool_value(String school_value) {
            this.school_value = school_value;
        }

        public String getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(String grade_id) {
            this.grade_id = grade_id;
        }

        public String getGrade_value() {
            return grade_value;
        }

        public void setGrade_value(String grade_value) {
            this.grade_value = grade_value;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getClass_teacher_sub_id() {
            return class_teacher_sub_id;
        }

        public void setClass_teacher_sub_id(String class_teacher_sub_id) {
            this.class_teacher_sub_id = class_teacher_sub_id;
        }

        public String getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(String subject_id) {
            this.subject_id = subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public int getEnroll_year() {
            return enroll_year;
        }

        public void setEnroll_year(int enroll_year) {
            this.enroll_year = enroll_year;
        }

        public int getClass_teacher_id() {
            return class_teacher_id;
        }

        public void setClass_teacher_id(int class_teacher_id) {
            this.class_teacher_id = class_teacher_id;
        }

        public String getClass_teacher_name() {
            return class_teacher_name;
        }

        public void setClass_teacher_name(String class_teacher_name) {
            this.class_teacher_name = class_teacher_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public Object getPublication_info_list() {
            return publication_info_list;
        }

        public void setPublication_info_list(Object publication_info_list) {
            this.publication_info_list = publication_info_list;
        }

        public Object getSubject_list() {
            return subject_list;
        }

        public void setSubject_list(Object subject_list) {
            this.subject_list = subject_list;
        }

        /**
         * Getter name doubles the "is" prefix because the field itself is named ismyclass.
         */
        public boolean isIsmyclass() {
            return ismyclass;
        }

        public void setIsmyclass(boolean ismyclass) {
            this.ismyclass = ismyclass;
        }

        public Object getClass_num() {
            return class_num;
        }

        public void setClass_num(Object class_num) {
            this.class_num = class_num;
        }

        public int getClass_student_num() {
            return class_student_num;
        }

        public void setClass_student_num(int class_student_num) {
            this.class_student_num = class_student_num;
        }

        public int getClass_is_auth() {
            return class_is_auth;
        }

        public void setClass_is_auth(int class_is_auth) {
            this.class_is_auth = class_is_auth;
        }

        public Object getYear() {
            return year;
        }

        public void setYear(Object year) {
            this.year = year;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order here defines the wire layout that the Parcel constructor depends on; the
         * Object-typed fields are left out entirely.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(class_id);
            dest.writeString(class_name);
            dest.writeString(school_id);
            dest.writeString(school_value);
            dest.writeString(grade_id);
            dest.writeString(grade_value);
            dest.writeString(user_id);
            dest.writeString(class_teacher_sub_id);
            dest.writeString(subject_id);
            dest.writeString(subject_name);
            dest.writeInt(enroll_year);
            dest.writeInt(class_teacher_id);
            dest.writeString(class_teacher_name);
            dest.writeString(create_time);
            // Parcel has no boolean write here, so the flag is encoded as 1 or 0.
            dest.writeByte((byte) (ismyclass ? 1 : 0));
            dest.writeInt(class_student_num);
            dest.writeInt(class_is_auth);
        }
    }
}

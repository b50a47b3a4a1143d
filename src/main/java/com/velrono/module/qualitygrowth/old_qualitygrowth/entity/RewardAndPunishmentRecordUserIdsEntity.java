/*
 * Carries a class identifier and a list of student user ids between Android components by
 * implementing Parcelable on both the outer class and its nested student class. writeToParcel
 * writes class_id and then the typed student list. The Parcel constructor reads them back in that
 * same order, rebuilding each student through StudentListBean.CREATOR.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RewardAndPunishmentRecordUserIdsEntity implements Parcelable {

    private String class_id;
    private List<StudentListBean> student_list;

    /**
     * Reads in exactly the order writeToParcel writes; swapping the two reads would misread the
     * parcel.
     */
    protected RewardAndPunishmentRecordUserIdsEntity(Parcel in) {
        class_id = in.readString();
        student_list = in.createTypedArrayList(StudentListBean.CREATOR);
    }

    public RewardAndPunishmentRecordUserIdsEntity() {

    }

    public static final Creator<RewardAndPunishmentRecordUserIdsEntity> CREATOR = new Creator<RewardAndPunishmentRecordUserIdsEntity>() {
        @Override
        public RewardAndPunishmentRecordUserIdsEntity createFromParcel(Parcel in) {
            return new RewardAndPunishmentRecordUserIdsEntity(in);
        }

        @Override
        public RewardAndPunishmentRecordUserIdsEntity[] newArray(int size) {
            return new RewardAndPunishmentRecordUserIdsEntity[size];
        }
    };

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public List<StudentListBean> getStudent_list() {
        return student_list;
    }

    public void setStudent_list(List<StudentListBean> student_list) {
        this.student_list = student_list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(class_id);
        // A null student_list is written as a length of -1, which createTypedArrayList turns back
        // into null rather than an empty list.
        dest.writeTypedList(student_list);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written contents.
        return 0;
    }

    public static class StudentListBean implements Parcelable {

        private int user_id;

        /**
         * Reads the single int that writeToParcel writes; an instance made with the no-argument
         * constructor keeps user_id at 0.
         */
        public StudentListBean(Parcel in) {
            user_id = in.readInt();
        }

        public StudentListBean() {
        }

        public static final Creator<StudentListBean> CREATOR = new Creator<StudentListBean>() {
            @Override
            public StudentListBean createFromParcel(Parcel in) {
                return new StudentListBean(in);
            }

            @Override
            public StudentListBean[] newArray(int size) {
                return new StudentListBean[size];
            }
        };

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(user_id);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}

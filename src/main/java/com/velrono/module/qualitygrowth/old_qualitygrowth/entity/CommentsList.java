/*
 * Comment entry of four public strings that Android can pass between components as a Parcelable.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentsList implements Parcelable {
    public String constant_id;
    public String comments;
    public String comments_str;
    public String evaluation;

    public CommentsList(){}

    /**
     * Any field added, removed or reordered here must change the same way in writeToParcel, or
     * values land in the wrong fields.
     */
    protected CommentsList(Parcel in) {
        constant_id = in.readString();
        comments = in.readString();
        comments_str = in.readString();
        evaluation = in.readString();
    }

    /**
     * Android finds this static field by reflection to rebuild instances from a Parcel.
     */
    public static final Creator<CommentsList> CREATOR = new Creator<CommentsList>() {
        @Override
        public CommentsList createFromParcel(Parcel in) {
            return new CommentsList(in);
        }

        @Override
        public CommentsList[] newArray(int size) {
            return new CommentsList[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(constant_id);
        dest.writeString(comments);
        dest.writeString(comments_str);
        dest.writeString(evaluation);
    }
}

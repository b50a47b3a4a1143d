/*
 * Models a response for choosing students to grade: progress counts, an evaluator id and a list of
 * recommended students. Each RecommendList entry is Parcelable so it can be placed in an Android
 * Intent or Bundle. Its Parcel constructor reads the four fields in exactly the order
 * writeToParcel writes them, which is what lets an entry survive the round trip.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GradingDetailsSelectStudentEntity {

    /**
     * responseStatus : {"resultcode":301,"msg":"成功！交作业","timestamp":1547032631809}
     * schedule_total : 1
     * evaluate_user_id
     * schedule_max_total : 9
     * recommend_list : [{"full_name","user_id","image_id","is_evaluate":0}]
     */

    public com.velrono.module.basic.old.ResponseStatus responseStatus;
    public int schedule_total;
    public int evaluate_user_id;
    public int schedule_max_total;
    public List<RecommendList> recommend_list;

    /**
     * The protected Parcel constructor is the only constructor, so code outside this package and
     * its subclasses obtains entries through CREATOR rather than with new.
     */
    public static class RecommendList implements Parcelable {
        /**
         * Reads full_name, user_id, image_id, then is_evaluate; changing this order without
         * changing writeToParcel makes each field read another field's bytes.
         */
        protected RecommendList(Parcel in) {
            full_name = in.readString();
            user_id = in.readString();
            image_id = in.readString();
            is_evaluate = in.readInt();
        }

        /**
         * Android looks up this public static field by the name CREATOR when rebuilding entries;
         * newArray only allocates, so its slots start as null.
         */
        public static final Creator<RecommendList> CREATOR = new Creator<RecommendList>() {
            @Override
            public RecommendList createFromParcel(Parcel in) {
                return new RecommendList(in);
            }

            @Override
            public RecommendList[] newArray(int size) {
                return new RecommendList[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must mirror the Parcel constructor: three strings, then one int.
            dest.writeString(full_name);
            dest.writeString(user_id);
            dest.writeString(image_id);
            dest.writeInt(is_evaluate);
        }

        /**
         * full_name
         * user_id
         * image_id
         * is_evaluate : 0
         */

        public String full_name;
        /**
         * user_id and image_id are strings here, while is_evaluate is an int that reads as 0 when
         * never set.
         */
        public String user_id;
        public String image_id;
        public int is_evaluate;
    }
}

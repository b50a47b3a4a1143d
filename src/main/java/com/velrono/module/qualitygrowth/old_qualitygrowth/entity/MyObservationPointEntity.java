/*
 * Mirrors a response listing observation points: a status from
 * com.velrono.module.basic.old.ResponseStatus and a list of SynthTypeListBean entries. Each entry
 * carries four strings (an id, a sort key, a value and a synopsis) and implements Parcelable, so a
 * single entry can be passed between Android components. The Parcel constructor and writeToParcel
 * move those four fields in the same fixed order, which is what makes a round trip return the same
 * values. The outer class is not Parcelable, so a whole response cannot be parceled as it stands.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyObservationPointEntity {

    private com.velrono.module.basic.old.ResponseStatus responseStatus;
    private List<SynthTypeListBean> synth_type_list;

    public com.velrono.module.basic.old.ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(com.velrono.module.basic.old.ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * Returns the stored list itself, or null until one is set.
     */
    public List<SynthTypeListBean> getSynth_type_list() {
        return synth_type_list;
    }

    public void setSynth_type_list(List<SynthTypeListBean> synth_type_list) {
        this.synth_type_list = synth_type_list;
    }

    /**
     * Static nested class. Instances hold no reference to an enclosing
     * MyObservationPointEntity and can be created without one.
     */
    public static class SynthTypeListBean implements Parcelable {
        /**
         * synth_type_id : 51
         * sort_identification : 1
         * constant_value : 处事乐观
         * synopsis : 能体谅他人，善于与人共事、协作，有集体荣誉感；对生活充满热情，在团队中乐观向上，在集体中能用微笑面对生活和人群，待人真诚，平易近人，考试成绩总是名列前茅，成为同学们崇拜的榜样，但不自负；能以健康的心态对待同学生身体遭遇的病、伤、残，伤疤不嫌丑，相处不嫌远，生活中有自制力，有优良的习惯。
         */

        public String synth_type_id;
        /**
         * synth_type_id is a String even though the sample shows the number 51, so numeric
         * comparisons need Integer.parseInt first, which throws NumberFormatException on null or
         * non-numeric text.
         */
        public String sort_identification;
        public String constant_value;
        public String synopsis;

        /**
         * Reads synth_type_id, sort_identification, constant_value, then synopsis; this order must
         * stay in step with writeToParcel or fields come back shifted.
         */
        protected SynthTypeListBean(Parcel in) {
            synth_type_id = in.readString();
            sort_identification = in.readString();
            constant_value = in.readString();
            synopsis = in.readString();
        }

        /**
         * CREATOR must be public static final and keep this exact name for Android to rebuild
         * entries; newArray allocates an array of null slots.
         */
        public static final Creator<SynthTypeListBean> CREATOR = new Creator<SynthTypeListBean>() {
            @Override
            public SynthTypeListBean createFromParcel(Parcel in) {
                return new SynthTypeListBean(in);
            }

            @Override
            public SynthTypeListBean[] newArray(int size) {
                return new SynthTypeListBean[size];
            }
        };

        /**
         * The fields are public and also have accessors, so writing a field directly and calling
         * its setter have the same effect.
         */
        public String getSynth_type_id() {
            return synth_type_id;
        }

        public void setSynth_type_id(String synth_type_id) {
            this.synth_type_id = synth_type_id;
        }

        public String getSort_identification() {
            return sort_identification;
        }

        public void setSort_identification(String sort_identification) {
            this.sort_identification = sort_identification;
        }

        public String getConstant_value() {
            return constant_value;
        }

        public void setConstant_value(String constant_value) {
            this.constant_value = constant_value;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor; Parcel.writeString accepts null and readString
            // returns null for it, so an unset field stays null after the round trip.
            dest.writeString(synth_type_id);
            dest.writeString(sort_identification);
            dest.writeString(constant_value);
            dest.writeString(synopsis);
        }
    }
}

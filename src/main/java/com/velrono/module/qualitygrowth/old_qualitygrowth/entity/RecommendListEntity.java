/*
 * Holds a recommendation response: a ResponseStatus from com.velrono.module.basic.old, five
 * loosely typed Object fields, and a list of RecommendListBean. Only the nested bean is
 * Parcelable, so single entries can go through a Parcel but the outer object cannot. Every getter
 * returns the stored value unchanged.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecommendListEntity {



    private com.velrono.module.basic.old.ResponseStatus responseStatus;
    /**
     * These fields are Object, so they hold whatever was assigned, including null. Readers must
     * check the type before casting. Inside each bean, schedule_total is an int, which is not the
     * same kind of value as this outer field.
     */
    private Object schedule_max_total;
    private Object schedule_total;
    private Object evaluate_user_id;
    private Object class_teacher_id;
    private Object status;

    /**
     * Null until set. The getter returns the same list, so changes made through it affect this
     * object.
     */
    private List<RecommendListBean> recommend_list;

    public com.velrono.module.basic.old.ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(com.velrono.module.basic.old.ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public Object getSchedule_max_total() {
        return schedule_max_total;
    }

    public void setSchedule_max_total(Object schedule_max_total) {
        this.schedule_max_total = schedule_max_total;
    }

    public Object getSchedule_total() {
        return schedule_total;
    }

    public void setSchedule_total(Object schedule_total) {
        this.schedule_total = schedule_total;
    }

    public Object getEvaluate_user_id() {
        return evaluate_user_id;
    }

    public void setEvaluate_user_id(Object evaluate_user_id) {
        this.evaluate_user_id = evaluate_user_id;
    }

    public Object getClass_teacher_id() {
        return class_teacher_id;
    }

    public void setClass_teacher_id(Object class_teacher_id) {
        this.class_teacher_id = class_teacher_id;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public List<RecommendListBean> getRecommend_list() {
        return recommend_list;
    }

    public void setRecommend_list(List<RecommendListBean> recommend_list) {
        this.recommend_list = recommend_list;
    }

    /**
     * Its only constructor takes a Parcel. Outside this package and its subclasses, new instances
     * therefore come from CREATOR rather than from a direct call to new.
     */
    public static class RecommendListBean implements Parcelable {

        private String full_name;
        private String subject_name;
        private int student_total;
        /**
         * is_evaluate, image_id and user_id are Object and may hold null or any runtime type.
         */
        private Object is_evaluate;
        private Object image_id;
        private Object user_id;
        private int schedule_total;

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public int getStudent_total() {
            return student_total;
        }

        public void setStudent_total(int student_total) {
            this.student_total = student_total;
        }

        public int getSchedule_total() {
            return schedule_total;
        }

        public void setSchedule_total(int schedule_total) {
            this.schedule_total = schedule_total;
        }

        public Object getImage_id() {
            return image_id;
        }

        public void setImage_id(Object image_id) {
            this.image_id = image_id;
        }

        public Object getUser_id() {
            return user_id;
        }

        public void setUser_id(Object user_id) {
            this.user_id = user_id;
        }

        public Object getIs_evaluate() {
            return is_evaluate;
        }

        public void setIs_evaluate(Object is_evaluate) {
            this.is_evaluate = is_evaluate;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only full_name, student_total and schedule_total are written. An entry rebuilt from
            // a Parcel therefore has subject_name, is_evaluate, image_id and user_id null.
            dest.writeString(this.full_name);
            dest.writeInt(this.student_total);
            dest.writeInt(this.schedule_total);
        }

        /**
         * Reads full_name, student_total and schedule_total in the order writeToParcel writes
         * them. If a field is added to one side, it must be added at the same position on the
         * other.
         */
        protected RecommendListBean(Parcel in) {
            this.full_name = in.readString();
            this.student_total = in.readInt();
            this.schedule_total = in.readInt();
        }

        public static final Parcelable.Creator<RecommendListBean> CREATOR = new Parcelable.Creator<RecommendListBean>() {
            @Override
            public RecommendListBean createFromParcel(Parcel source) {
                return new RecommendListBean(source);
            }

            @Override
            public RecommendListBean[] newArray(int size) {
                return new RecommendListBean[size];
            }
        };
    }
}

/*
 * Holds a response status, an average score and a list of teacher scores, and can be written to
 * and read from a Parcel. Only responseStatus and average_score cross a Parcel, so an object
 * rebuilt from one has a null teacher_list. TeacherListBean likewise parcels only score and
 * full_name, and all its other fields come back null. In both classes the constructor must read
 * fields in the order writeToParcel writes them.
 */
package com.velrono.module.qualitygrowth.evaluation.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrono.module.basic.old.ResponseStatus;

import java.util.List;

/**
 * Any field added to the Parcel must be written in writeToParcel and read in the Parcel
 * constructor at the same position, or every later value is read wrongly.
 */
@SuppressWarnings("FieldCanBeLocal")
public class AverageScoreEntity implements Parcelable {
    private ResponseStatus responseStatus;
    /**
     * A primitive, so it is 0.0 when nothing sets it.
     */
    private double average_score;
    /**
     * Never written to a Parcel, so it is null after createFromParcel.
     */
    private List<TeacherListBean> teacher_list;

    /**
     * Reads in the same order writeToParcel writes: the status first, then the double.
     */
    protected AverageScoreEntity(Parcel in) {
        // The class loader of ResponseStatus is passed so that the nested Parcelable can be found
        // and rebuilt.
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
        average_score = in.readDouble();
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public double getAverage_score() {
        return average_score;
    }

    public void setAverage_score(double average_score) {
        this.average_score = average_score;
    }

    public List<TeacherListBean> getTeacher_list() {
        return teacher_list;
    }

    public void setTeacher_list(List<TeacherListBean> teacher_list) {
        this.teacher_list = teacher_list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.responseStatus, flags);
        // Written after the status, which matches the read order in the Parcel constructor.
        dest.writeDouble(this.average_score);
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither field is a file descriptor.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild objects; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<AverageScoreEntity> CREATOR = new Creator<AverageScoreEntity>() {
        @Override
        public AverageScoreEntity createFromParcel(Parcel in) {
            return new AverageScoreEntity(in);
        }

        @Override
        public AverageScoreEntity[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new AverageScoreEntity[size];
        }
    };

    /**
     * Most fields are typed Object, so readers must check a value's type before using it; only
     * score and full_name have concrete types, and only those two survive parceling.
     */
    public static class TeacherListBean implements Parcelable {
        private Object synth_type_score_id;
        private Object term_id;
        private Object wheel_number;
        private Object constant_id;
        private Object id_photo;
        private Object rated_number;
        private Object sort_identification;
        private Object student_no;
        private Object creator_id;
        private Object type;
        private Object year;
        private Object last_modify_time;
        private Object expert_task_id;
        /**
         * A primitive, so it reads as 0 when absent.
         */
        private int score;
        private Object synopsis;
        private Object image_id;
        private Object evaluation_score_id;
        private Object data_type;
        private Object last_modify_by;
        private Object rated_user_id;
        private Object frequency_number;
        private Object user_id;
        private Object create_time;
        private String full_name;
        private Object status;
        private Object synth_type_id;

        /**
         * Reads score and then full_name, the order used by writeToParcel below.
         */
        protected TeacherListBean(Parcel in) {
            score = in.readInt();
            full_name = in.readString();
        }


        public Object getEvaluation_score_id() {
            return evaluation_score_id;
        }

        public void setEvaluation_score_id(Object evaluation_score_id) {
            this.evaluation_score_id = evaluation_score_id;
        }

        public Object getSynth_type_id() {
            return synth_type_id;
        }

        public void setSynth_type_id(Object synth_type_id) {
            this.synth_type_id = synth_type_id;
        }

        public Object getConstant_id() {
            return constant_id;
        }

        public void setConstant_id(Object constant_id) {
            this.constant_id = constant_id;
        }

        public Object getUser_id() {
            return user_id;
        }

        public void setUser_id(Object user_id) {
            this.user_id = user_id;
        }

        public Object getRated_user_id() {
            return rated_user_id;
        }

        public void setRated_user_id(Object rated_user_id) {
            this.rated_user_id = rated_user_id;
        }

        public Object getExpert_task_id() {
            return expert_task_id;
        }

        public void setExpert_task_id(Object expert_task_id) {
            this.expert_task_id = expert_task_id;
        }

        public Object getYear() {
            return year;
        }

        public void setYear(Object year) {
            this.year = year;
        }

        public Object getTerm_id() {
            return term_id;
        }

        public void setTerm_id(Object term_id) {
            this.term_id = term_id;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getFrequency_number() {
            return frequency_number;
        }

        public void setFrequency_number(Object frequency_number) {
            this.frequency_number = frequency_number;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public Object getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(Object creator_id) {
            this.creator_id = creator_id;
        }

        public Object getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Object create_time) {
            this.create_time = create_time;
        }

        public Object getLast_modify_by() {
            return last_modify_by;
        }

        public void setLast_modify_by(Object last_modify_by) {
            this.last_modify_by = last_modify_by;
        }

        public Object getLast_modify_time() {
            return last_modify_time;
        }

        public void setLast_modify_time(Object last_modify_time) {
            this.last_modify_time = last_modify_time;
        }

        public Object getSynth_type_score_id() {
            return synth_type_score_id;
        }

        public void setSynth_type_score_id(Object synth_type_score_id) {
            this.synth_type_score_id = synth_type_score_id;
        }

        public Object getWheel_number() {
            return wheel_number;
        }

        public void setWheel_number(Object wheel_number) {
            this.wheel_number = wheel_number;
        }

        public Object getRated_number() {
            return rated_number;
        }

        public void setRated_number(Object rated_number) {
            this.rated_number = rated_number;
        }

        public Object getSort_identification() {
            return sort_identification;
        }

        public void setSort_identification(Object sort_identification) {
            this.sort_identification = sort_identification;
        }

        public Object getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(Object synopsis) {
            this.synopsis = synopsis;
        }

        public Object getData_type() {
            return data_type;
        }

        public void setData_type(Object data_type) {
            this.data_type = data_type;
        }

        public Object getImage_id() {
            return image_id;
        }

        public void setImage_id(Object image_id) {
            this.image_id = image_id;
        }

        public Object getId_photo() {
            return id_photo;
        }

        public void setId_photo(Object id_photo) {
            this.id_photo = id_photo;
        }

        /**
         * One of the two fields kept across a Parcel; RecommendTeacherAdapter is not involved,
         * since this bean is a different type.
         */
        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public Object getStudent_no() {
            return student_no;
        }

        public void setStudent_no(Object student_no) {
            this.student_no = student_no;
        }

        /**
         * Lets nested lists of this bean be rebuilt from a Parcel; each element goes through the
         * Parcel constructor.
         */
        public static final Creator<TeacherListBean> CREATOR = new Creator<TeacherListBean>() {
            @Override
            public TeacherListBean createFromParcel(Parcel in) {
                return new TeacherListBean(in);
            }

            @Override
            public TeacherListBean[] newArray(int size) {
                return new TeacherListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int comes first and the string second, and the Parcel constructor must keep that
            // order.
            dest.writeInt(this.score);
            dest.writeString(this.full_name);
        }
    }
}

/*
 * Holds a server reply made of a status block and a list of scored evaluation-type rows, and lets
 * the reply travel between Android components as a Parcelable. The outer object and each row
 * follow the same Parcelable pattern: a protected constructor reads fields from a Parcel in the
 * order writeToParcel wrote them, and a static CREATOR calls that constructor. Only some fields
 * are flattened: responseStatus for the outer object, and synth_type_id and sort_identification
 * for each row. All other values are reached through plain getters and setters and are not part of
 * the parcelled form.
 */
package com.velrono.module.qualitygrowth.evaluation.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrono.module.basic.old.ResponseStatus;

import java.util.List;

public class ObservationPointEntity implements Parcelable {


    /**
     * responseStatus : {"subCode":100,"msg":"获取成功!","code":0}
     * evaluation_type_list : [{"evaluation_score_id":11,"score":17,"synopsis":null,"rated_user_id":1009999,"user_id":1005019,"term_id":null,"expert_task_id":null,"year":null,"sort_identification":"0","constant_id":null,"status":null,"type":null,"frequency_number":null,"creator_id":null,"create_time":null,"last_modify_by":null,"last_modify_time":null,"synth_type_id":10481,"synth_type_score_id":null,"wheel_number":null,"rated_number":null,"data_type":null,"image_id":null,"id_photo":null,"full_name":null,"student_no":null},{"evaluation_score_id":12,"score":18,"synopsis":null,"rated_user_id":1009999,"user_id":1005019,"term_id":null,"expert_task_id":null,"year":null,"sort_identification":"1","constant_id":null,"status":null,"type":null,"frequency_number":null,"creator_id":null,"create_time":null,"last_modify_by":null,"last_modify_time":null,"synth_type_id":10482,"synth_type_score_id":null,"wheel_number":null,"rated_number":null,"data_type":null,"image_id":null,"id_photo":null,"full_name":null,"student_no":null},{"evaluation_score_id":13,"score":19,"synopsis":null,"rated_user_id":1009999,"user_id":1005019,"term_id":null,"expert_task_id":null,"year":null,"sort_identification":"0","constant_id":null,"status":null,"type":null,"frequency_number":null,"creator_id":null,"create_time":null,"last_modify_by":null,"last_modify_time":null,"synth_type_id":10483,"synth_type_score_id":null,"wheel_number":null,"rated_number":null,"data_type":null,"image_id":null,"id_photo":null,"full_name":null,"student_no":null},{"evaluation_score_id":14,"score":20,"synopsis":null,"rated_user_id":1009999,"user_id":1005019,"term_id":null,"expert_task_id":null,"year":null,"sort_identification":"1","constant_id":null,"status":null,"type":null,"frequency_number":null,"creator_id":null,"create_time":null,"last_modify_by":null,"last_modify_time":null,"synth_type_id":10484,"synth_type_score_id":null,"wheel_number":null,"rated_number":null,"data_type":null,"image_id":null,"id_photo":null,"full_name":null,"student_no":null}]
     */

    private ResponseStatus responseStatus;
    /**
     * The outer Parcel form does not include this list, so after createFromParcel it is null until
     * setEvaluation_type_list is called.
     */
    private List<EvaluationTypeListBean> evaluation_type_list;

    /**
     * Called only through CREATOR. It reads back the single value writeToParcel stores, so the two
     * methods must change together, field for field and in the same order.
     */
    protected ObservationPointEntity(Parcel in) {
        // The class loader of ResponseStatus lets the Parcel create that class while
        // unmarshalling; a null written by writeParcelable reads back as null.
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes responseStatus as a nested Parcelable and passes flags through, so the nested
        // object sees the same write context.
        dest.writeParcelable(responseStatus, flags);
    }

    @Override
    public int describeContents() {
        // Zero tells Android the flattened form holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by the exact name CREATOR through reflection when rebuilding the
     * object, including from Intents and Bundles, so it must stay public static final and keep
     * that name.
     */
    public static final Creator<ObservationPointEntity> CREATOR = new Creator<ObservationPointEntity>() {
        @Override
        public ObservationPointEntity createFromParcel(Parcel in) {
            return new ObservationPointEntity(in);
        }

        @Override
        public ObservationPointEntity[] newArray(int size) {
            // Allocates a typed array of the requested size with every slot null; the Parcel fills
            // it when it reads an array of these objects.
            return new ObservationPointEntity[size];
        }
    };

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * Returns the stored list reference itself, so callers that modify it change this object's
     * rows.
     */
    public List<EvaluationTypeListBean> getEvaluation_type_list() {
        return evaluation_type_list;
    }

    public void setEvaluation_type_list(List<EvaluationTypeListBean> evaluation_type_list) {
        this.evaluation_type_list = evaluation_type_list;
    }

    /**
     * One scored row of the reply. It repeats the outer Parcelable pattern, but its flattened form
     * carries just synth_type_id and sort_identification, written as an int followed by a string.
     */
    public static class EvaluationTypeListBean implements Parcelable {
        /**
         * evaluation_score_id : 11
         * score : 17
         * synopsis : null
         * rated_user_id : 1009999
         * user_id : 1005019
         * term_id : null
         * expert_task_id : null
         * year : null
         * sort_identification : 0
         * constant_id : null
         * status : null
         * type : null
         * frequency_number : null
         * creator_id : null
         * create_time : null
         * last_modify_by : null
         * last_modify_time : null
         * synth_type_id : 10481
         * synth_type_score_id : null
         * wheel_number : null
         * rated_number : null
         * data_type : null
         * image_id : null
         * id_photo : null
         * full_name : null
         * student_no : null
         */

        private Object evaluation_score_id;
        /**
         * Typed int unlike its neighbours, so a bean whose id is never set holds 0 rather than
         * null.
         */
        private int synth_type_id;
        /**
         * Declared as Object, as are most fields here: callers must check the runtime type and
         * cast before treating a value as a number or text, and null is an ordinary value for any
         * of them.
         */
        private Object score;
        private Object synopsis;
        private Object rated_user_id;
        private Object user_id;
        private Object term_id;
        private Object expert_task_id;
        private Object year;
        /**
         * Kept as a String; the sample rows hold digit text rather than numbers, so compare values
         * with equals, not ==.
         */
        private String sort_identification;
        private Object constant_id;
        private Object status;
        private Object type;
        private Object frequency_number;
        private Object creator_id;
        private Object create_time;
        private Object last_modify_by;
        private Object last_modify_time;
        private Object synth_type_score_id;
        private Object wheel_number;
        private Object rated_number;
        private Object data_type;
        private Object image_id;
        private Object id_photo;
        private Object full_name;
        private Object student_no;

        /**
         * Reads exactly the two values writeToParcel writes, the int first and then the string;
         * every other field stays null after unparceling.
         */
        protected EvaluationTypeListBean(Parcel in) {
            synth_type_id = in.readInt();
            sort_identification = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must match the constructor above; swapping the two writes would make the
            // constructor read each value from the other's slot.
            dest.writeInt(synth_type_id);
            dest.writeString(sort_identification);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required under this exact name for a Parcel to rebuild rows, for example through
         * createTypedArrayList with this CREATOR.
         */
        public static final Creator<EvaluationTypeListBean> CREATOR = new Creator<EvaluationTypeListBean>() {
            @Override
            public EvaluationTypeListBean createFromParcel(Parcel in) {
                return new EvaluationTypeListBean(in);
            }

            @Override
            public EvaluationTypeListBean[] newArray(int size) {
                return new EvaluationTypeListBean[size];
            }
        };

        /**
         * Returns Object; callers must cast the id to the type actually stored, which the sample
         * shows as a whole number.
         */
        public Object getEvaluation_score_id() {
            return evaluation_score_id;
        }

        public void setEvaluation_score_id(Object evaluation_score_id) {
            this.evaluation_score_id = evaluation_score_id;
        }

        public int getSynth_type_id() {
            return synth_type_id;
        }

        public void setSynth_type_id(int synth_type_id) {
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

        /**
         * The score comes back as Object, so arithmetic on it needs a cast or conversion first,
         * and a row that never had it set returns null.
         */
        public Object getScore() {
            return score;
        }

        public void setScore(Object score) {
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

        /**
         * Returns the stored String as is; it may be null, which is also what an unparceled row
         * holds if null was written.
         */
        public String getSort_identification() {
            return sort_identification;
        }

        public void setSort_identification(String sort_identification) {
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
         * full_name, like id_photo and image_id, is typed Object here although HuipingItem
         * declares fields of the same names as String, so moving values across needs a cast.
         */
        public Object getFull_name() {
            return full_name;
        }

        public void setFull_name(Object full_name) {
            this.full_name = full_name;
        }

        public Object getStudent_no() {
            return student_no;
        }

        public void setStudent_no(Object student_no) {
            this.student_no = student_no;
        }


    }
}

/*
 * Carries a list of per-class evaluation summaries, each a ClassListBean, together with a response
 * status and a total, and lets the whole result cross component boundaries as a Parcel.
 * writeToParcel writes the status, the total and the class list in that order. The protected
 * constructor, reached through CREATOR, reads them back in the same order and hands each list item
 * to ClassListBean.CREATOR. ResponseStatusBean sits beside them as a plain holder for a code and a
 * message and takes no part in parceling.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The only constructor reads from a Parcel, so outside this package new instances come through
 * CREATOR or a subclass.
 */
public class ClassEvaluationEntity implements Parcelable {

    /**
     * Fully qualified because it is the ResponseStatus from the basic.old package, not the
     * same-named class in this package that CampusActivityList and ClassInfo use; the two are
     * distinct types and cannot be assigned to each other.
     */
    private com.velrono.module.basic.old.ResponseStatus responseStatus;
    private int total;
    private List<ClassListBean> class_list;

    /**
     * Must read in writeToParcel's order: status, total, list. The class loader passed to
     * readParcelable lets the Parcel load the status class by the name that writeParcelable
     * stored.
     */
    protected ClassEvaluationEntity(Parcel in) {
        responseStatus = in.readParcelable(com.velrono.module.basic.old.ResponseStatus.class.getClassLoader());
        total = in.readInt();
        // Null when a null list was written, because writeTypedList records -1 and
        // createTypedArrayList maps that back to null.
        class_list = in.createTypedArrayList(ClassListBean.CREATOR);
    }

    /**
     * Looked up by the framework to rebuild instances; newArray only allocates slots, which stay
     * null until the framework fills them.
     */
    public static final Creator<ClassEvaluationEntity> CREATOR = new Creator<ClassEvaluationEntity>() {
        @Override
        public ClassEvaluationEntity createFromParcel(Parcel in) {
            return new ClassEvaluationEntity(in);
        }

        @Override
        public ClassEvaluationEntity[] newArray(int size) {
            return new ClassEvaluationEntity[size];
        }
    };

    public com.velrono.module.basic.old.ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(com.velrono.module.basic.old.ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<ClassListBean> getClass_list() {
        return class_list;
    }

    public void setClass_list(List<ClassListBean> class_list) {
        this.class_list = class_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(responseStatus, flags);
        dest.writeInt(total);
        dest.writeTypedList(class_list);
    }

    /**
     * Plain holder for a numeric code and a message; unlike the classes around it, it is not
     * Parcelable, so it cannot travel through the Parcel methods here.
     */
    public static class ResponseStatusBean {
        private int resultcode;
        private String msg;

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * One class's evaluation summary; strings go through writeString and ints through writeInt, in
     * a fixed order shared by the constructor and writeToParcel.
     */
    public static class ClassListBean implements Parcelable{

        /**
         * class_id and class_teacher_id are strings while term_id and new_year are ints, and the
         * parcel calls differ to match, so changing a field's type means changing both its read
         * and its write.
         */
        private String class_id;
        private String class_name;
        private String year;
        private int status;
        private int is_recommend;
        private int is_evaluation;
        private int is_finish;
        private int is_index;
        private int is_time;
        private int total;
        /**
         * student_total, evaluate_total and not_evaluate_total are stored as received; nothing
         * here derives one from the others or checks that, say, 30 students split into 18
         * evaluated and 12 not.
         */
        private int student_total;
        private int evaluate_total;
        private int not_evaluate_total;
        private String publicity_begintime;
        private String publicity_endtime;
        private int is_renew;
        private Object synth_evaluation_criterion_id;
        private int term_id;
        private int new_year;
        private String class_teacher_id;
        private int isScore;

        /**
         * Reads fields one at a time in the exact order of writeToParcel; a mismatch such as
         * reading year before class_name would swap the two strings without any error.
         */
        protected ClassListBean(Parcel in) {
            class_id = in.readString();
            class_name = in.readString();
            year = in.readString();
            status = in.readInt();
            is_recommend = in.readInt();
            is_evaluation = in.readInt();
            is_finish = in.readInt();
            is_index = in.readInt();
            is_time = in.readInt();
            total = in.readInt();
            student_total = in.readInt();
            evaluate_total = in.readInt();
            not_evaluate_total = in.readInt();
            publicity_begintime = in.readString();
            publicity_endtime = in.readString();
            is_renew = in.readInt();
            term_id = in.readInt();
            new_year = in.readInt();
            class_teacher_id = in.readString();
            isScore = in.readInt();
        }

        /**
         * Used by createTypedArrayList in the outer constructor to build each list item.
         */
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

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public int getIs_evaluation() {
            return is_evaluation;
        }

        public void setIs_evaluation(int is_evaluation) {
            this.is_evaluation = is_evaluation;
        }

        public int getIs_finish() {
            return is_finish;
        }

        public void setIs_finish(int is_finish) {
            this.is_finish = is_finish;
        }

        public int getIs_index() {
            return is_index;
        }

        public void setIs_index(int is_index) {
            this.is_index = is_index;
        }

        public int getIs_time() {
            return is_time;
        }

        public void setIs_time(int is_time) {
            this.is_time = is_time;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getStudent_total() {
            return student_total;
        }

        public void setStudent_total(int student_total) {
            this.student_total = student_total;
        }

        public int getEvaluate_total() {
            return evaluate_total;
        }

        public void setEvaluate_total(int evaluate_total) {
            this.evaluate_total = evaluate_total;
        }

        public int getNot_evaluate_total() {
            return not_evaluate_total;
        }

        public void setNot_evaluate_total(int not_evaluate_total) {
            this.not_evaluate_total = not_evaluate_total;
        }

        public String getPublicity_begintime() {
            return publicity_begintime;
        }

        public void setPublicity_begintime(String publicity_begintime) {
            this.publicity_begintime = publicity_begintime;
        }

        public String getPublicity_endtime() {
            return publicity_endtime;
        }

        public void setPublicity_endtime(String publicity_endtime) {
            this.publicity_endtime = publicity_endtime;
        }

        public int getIs_renew() {
            return is_renew;
        }

        public void setIs_renew(int is_renew) {
            this.is_renew = is_renew;
        }

        public Object getSynth_evaluation_criterion_id() {
            return synth_evaluation_criterion_id;
        }

        public void setSynth_evaluation_criterion_id(Object synth_evaluation_criterion_id) {
            this.synth_evaluation_criterion_id = synth_evaluation_criterion_id;
        }

        public int getTerm_id() {
            return term_id;
        }

        public void setTerm_id(int term_id) {
            this.term_id = term_id;
        }

        public int getNew_year() {
            return new_year;
        }

        public void setNew_year(int new_year) {
            this.new_year = new_year;
        }

        public String getClass_teacher_id() {
            return class_teacher_id;
        }

        public void setClass_teacher_id(String class_teacher_id) {
            this.class_teacher_id = class_teacher_id;
        }

        public int getIsScore() {
            return isScore;
        }

        public void setIsScore(int isScore) {
            this.isScore = isScore;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(class_id);
            dest.writeString(class_name);
            dest.writeString(year);
            dest.writeInt(status);
            dest.writeInt(is_recommend);
            dest.writeInt(is_evaluation);
            dest.writeInt(is_finish);
            dest.writeInt(is_index);
            dest.writeInt(is_time);
            dest.writeInt(total);
            dest.writeInt(student_total);
            dest.writeInt(evaluate_total);
            dest.writeInt(not_evaluate_total);
            dest.writeString(publicity_begintime);
            dest.writeString(publicity_endtime);
            dest.writeInt(is_renew);
            dest.writeInt(term_id);
            dest.writeInt(new_year);
            dest.writeString(class_teacher_id);
            dest.writeInt(isScore);
        }
    }
}

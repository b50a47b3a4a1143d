/*
 * Carries evaluation data as three plain data holders: a top-level record of status flags, term
 * timing and counts, plus two nested lists of per-student result rows and per-user entries. All
 * three implement Parcelable so an instance can be passed between Android components. Each type
 * reads its fields in a protected Parcel constructor and writes them in writeToParcel, and both
 * sequences must keep the same order and types, since a Parcel carries no field names. The outer
 * type hands its two lists to the nested types through writeTypedList and createTypedArrayList
 * with each nested CREATOR. Only some fields are parceled; the rest come back as null or 0 in the
 * rebuilt copy.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Declares only the protected Parcel constructor, so Java supplies no no-arg constructor; outside
 * this package and its subclasses, new instances come only from CREATOR.
 */
public class EvaluationAndResultEErDuoSiEntity implements Parcelable {

    /**
     * Written with writeParcelable and read back with ResponseStatus's class loader; a null value
     * is written as a null marker and comes back as null.
     */
    private ResponseStatus responseStatus;
    private int total; // 整个班级综合评价发送的总条数
    private int alltasks_max_total; // 当前账号被布置任务的任务列表大小
    /**
     * Term and examine end times, start_time and time are kept as raw strings; nothing here parses
     * them, so any date handling belongs to the caller.
     */
    private String termEndTime;
    private String examineEndTime;
    /**
     * Typed Object, like the other five Object fields of this class; none of those six is written
     * by writeToParcel, so each is null in an unparceled copy.
     */
    private Object is_review;
    private int is_edit; // 是否可编辑0:不可编辑,1:可编辑
    private int is_start_edit; // 是否立即编辑
    private String start_time;
    private String time;
    /**
     * Declared as Object instead of int so that the null case stays distinct from any number;
     * readers need a null check and a type check before using it.
     */
    private Object is_teacher_comment; // 当前账号是否被布置老师点评任务,null:未被布置,1:被布置
    private Object is_class_teacher; // 当前账号是否班主任
    private String class_id;
    /**
     * Object here but class_id is a String, so the two identifiers are compared in different ways;
     * section_id is not parceled.
     */
    private Object section_id;
    private int is_evaluation; // 综合评价是否已被发送,0:未被发送,1:已被发送
    /**
     * An int at this level, while the nested result rows hold year and term_id as String, so
     * matching a row to this record needs a conversion.
     */
    private int year;
    private int term_id;
    private Object is_finish;
    private int status; // 老师是否已开始综合评价1:正在进行,非1:未开始
    private Object is_evaluate; // 当前账号是否被布置综合评价标识, null:未被布置,1:被布置
    /**
     * Both lists can be null or empty; writeTypedList records null as a length of -1, and
     * createTypedArrayList turns that back into null, so a null list stays null and an empty list
     * stays empty.
     */
    private List<EvaluationResultListBean> evaluation_result_list;
    private List<UserRecommendListBean> user_recommend_list;

    /**
     * Reads fourteen scalar values, then the two lists, in the exact order writeToParcel writes
     * them. Adding a field means inserting its read here and its write there at the same position;
     * one slip shifts every later read and fills fields with the wrong bytes.
     */
    protected EvaluationAndResultEErDuoSiEntity(Parcel in) {
        // readParcelable needs a class loader to find the concrete class named in the parcel;
        // ResponseStatus's own loader is used so that class can be found.
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
        total = in.readInt();
        alltasks_max_total = in.readInt();
        termEndTime = in.readString();
        examineEndTime = in.readString();
        // The parceled order skips is_review, which comes between examineEndTime and is_edit in
        // the field list; the write side skips it in the same place, so the two stay aligned.
        is_edit = in.readInt();
        is_start_edit = in.readInt();
        start_time = in.readString();
        time = in.readString();
        // is_teacher_comment and is_class_teacher sit between time and class_id in the field list
        // but are skipped on both sides.
        class_id = in.readString();
        // section_id is skipped before this read, and is_finish before status, matching the write
        // order.
        is_evaluation = in.readInt();
        year = in.readInt();
        term_id = in.readInt();
        status = in.readInt();
        // Each element is rebuilt by the nested CREATOR, which calls that type's Parcel
        // constructor; this only works because writeToParcel used writeTypedList with the same
        // element type.
        evaluation_result_list = in.createTypedArrayList(EvaluationResultListBean.CREATOR);
        user_recommend_list = in.createTypedArrayList(UserRecommendListBean.CREATOR);
    }



    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getAlltasks_max_total() {
        return alltasks_max_total;
    }

    public void setAlltasks_max_total(int alltasks_max_total) {
        this.alltasks_max_total = alltasks_max_total;
    }

    public String getTermEndTime() {
        return termEndTime;
    }

    public void setTermEndTime(String termEndTime) {
        this.termEndTime = termEndTime;
    }

    public String getExamineEndTime() {
        return examineEndTime;
    }

    public void setExamineEndTime(String examineEndTime) {
        this.examineEndTime = examineEndTime;
    }

    /**
     * Returns the raw Object as stored; the caller decides how to read it.
     */
    public Object getIs_review() {
        return is_review;
    }

    public void setIs_review(Object is_review) {
        this.is_review = is_review;
    }

    public int getIs_edit() {
        return is_edit;
    }

    public void setIs_edit(int is_edit) {
        this.is_edit = is_edit;
    }

    public int getIs_start_edit() {
        return is_start_edit;
    }

    public void setIs_start_edit(int is_start_edit) {
        this.is_start_edit = is_start_edit;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns null when the field was never set, including on any copy rebuilt from a Parcel.
     */
    public Object getIs_teacher_comment() {
        return is_teacher_comment;
    }

    public void setIs_teacher_comment(Object is_teacher_comment) {
        this.is_teacher_comment = is_teacher_comment;
    }

    public Object getIs_class_teacher() {
        return is_class_teacher;
    }

    public void setIs_class_teacher(Object is_class_teacher) {
        this.is_class_teacher = is_class_teacher;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public Object getSection_id() {
        return section_id;
    }

    public void setSection_id(Object section_id) {
        this.section_id = section_id;
    }

    /**
     * Returns the plain int; an unset value and a parceled-and-restored value both read as 0 by
     * default when never assigned.
     */
    public int getIs_evaluation() {
        return is_evaluation;
    }

    public void setIs_evaluation(int is_evaluation) {
        this.is_evaluation = is_evaluation;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getTerm_id() {
        return term_id;
    }

    public void setTerm_id(int term_id) {
        this.term_id = term_id;
    }

    public Object getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(Object is_finish) {
        this.is_finish = is_finish;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Like the other Object flags, this value does not survive a round trip through a Parcel.
     */
    public Object getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(Object is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this entity.
     */
    public List<EvaluationResultListBean> getEvaluation_result_list() {
        return evaluation_result_list;
    }

    /**
     * Stores the given reference as is; later changes to the caller's list show up here and in the
     * next writeToParcel.
     */
    public void setEvaluation_result_list(List<EvaluationResultListBean> evaluation_result_list) {
        this.evaluation_result_list = evaluation_result_list;
    }

    /**
     * Returns the stored list reference; null is possible, so callers should check before
     * iterating.
     */
    public List<UserRecommendListBean> getUser_recommend_list() {
        return user_recommend_list;
    }

    public void setUser_recommend_list(List<UserRecommendListBean> user_recommend_list) {
        this.user_recommend_list = user_recommend_list;
    }


    /**
     * Returns 0 because none of the parceled values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fourteen scalars and two lists in the same order the Parcel constructor reads
     * them; keep both methods in step when fields change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the caller's flags down so the nested object is written under the same conditions
        // as this one.
        dest.writeParcelable(this.responseStatus, flags);
        dest.writeInt(this.total);
        dest.writeInt(this.alltasks_max_total);
        dest.writeString(this.termEndTime);
        dest.writeString(this.examineEndTime);
        dest.writeInt(this.is_edit);
        dest.writeInt(this.is_start_edit);
        dest.writeString(this.start_time);
        dest.writeString(this.time);
        dest.writeString(this.class_id);
        dest.writeInt(this.is_evaluation);
        dest.writeInt(this.year);
        dest.writeInt(this.term_id);
        dest.writeInt(this.status);
        // writeTypedList writes the size, then each element through its own writeToParcel without
        // a class name, which is why the reader must supply the matching CREATOR.
        dest.writeTypedList(this.evaluation_result_list);
        dest.writeTypedList(this.user_recommend_list);
    }

    /**
     * Android looks up this public static final field named CREATOR by reflection when it
     * unparcels the type; renaming it or making it non-static breaks unparceling.
     */
    public static final Creator<EvaluationAndResultEErDuoSiEntity> CREATOR = new Creator<EvaluationAndResultEErDuoSiEntity>() {
        @Override
        public EvaluationAndResultEErDuoSiEntity createFromParcel(Parcel source) {
            // Delegates all field reading to the protected constructor, which keeps the read order
            // in one place.
            return new EvaluationAndResultEErDuoSiEntity(source);
        }

        @Override
        public EvaluationAndResultEErDuoSiEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills it
            // as it reads elements.
            return new EvaluationAndResultEErDuoSiEntity[size];
        }
    };

    /**
     * 评价列表
     */
    public static class EvaluationResultListBean implements Parcelable {

        /**
         * Along with user_id, the first two ints read and written for each row.
         */
        private int evaluation_result_id;
        private int user_id;
        /**
         * Five double scores parceled in this order; the matching _evaluation strings, modify_
         * strings and _str objects share the same five prefixes but are not parceled.
         */
        private double sxpd;
        private double xysp;
        private double sxjk;
        private double yssy;
        private double shsj;
        /**
         * year and term_id are Strings here, unlike the int year and term_id of the outer record,
         * and neither is parceled.
         */
        private String year;
        private String term_id;
        /**
         * status and type are parceled right after the five doubles.
         */
        private int status;
        private Object creator_id;
        private String create_time;
        private String last_modify_by;
        private String last_modify_time;
        private int type;
        /**
         * A double here while the outer total is an int; it is parceled after type.
         */
        private double total;
        private Object review_number;
        private Object rated_number;
        /**
         * evaluation and the other text fields from here down to comments are not parceled, except
         * student_no and full_name.
         */
        private String evaluation;
        private Object average_score;
        private Object modify_evaluation;
        private Object modify_remarks;
        private String sxpd_evaluation;
        private String xysp_evaluation;
        private String sxjk_evaluation;
        private String yssy_evaluation;
        private String shsj_evaluation;
        /**
         * Five modify_ strings paired with the five score prefixes above; none is parceled.
         */
        private String modify_sxpd_evaluation;
        private String modify_xysp_evaluation;
        private String modify_sxjk_evaluation;
        private String modify_yssy_evaluation;
        private String modify_shsj_evaluation;
        private String class_name;
        /**
         * student_no and full_name are the only two strings in this row that cross a Parcel.
         */
        private String student_no;
        private String full_name;
        private String comments;
        private Object total_score;
        private Object name;
        private Object inverse_evaluation_result_id;
        private Object inverse_evaluation;
        /**
         * A String copy of class_id per row; it is not parceled, so a rebuilt row has null here.
         */
        private String class_id;
        private Object a_evaluation;
        private Object b_evaluation;
        private Object c_evaluation;
        private Object d_evaluation;
        private Object e_evaluation;
        private Object sxpd_str;
        private Object xysp_str;
        private Object sxjk_str;
        private Object yssy_str;
        private Object shsj_str;
        private Object rank_type_list;
        /**
         * enroll_year and school_id are parceled as ints after full_name.
         */
        private int enroll_year;
        private Object section_id;
        private Object is_edit;
        private Object rated_user_id;
        private Object xtype_list;
        private int school_id;
        private String image_id;
        private Object is_xtype;
        /**
         * is_finish and is_undone are ints here and are the last two values parceled for each row;
         * the outer is_finish is an Object and is not parceled.
         */
        private int is_finish;
        private int is_undone;
        private Object comments_str;
        private Object year_str;
        /**
         * b1 through b13 are thirteen Object fields with plain getters and setters; none is
         * parceled.
         */
        private Object b1;
        private Object b2;
        private Object b3;
        private Object b4;
        private Object b5;
        private Object b6;
        private Object b7;
        private Object b8;
        private Object b9;
        private Object b10;
        private Object b11;
        private Object b12;
        private Object b13;

        /**
         * Reads sixteen values in write order: two ints, five doubles, status, type, total, two
         * strings, then four ints. Every field not read here stays null or 0 in the rebuilt row.
         */
        protected EvaluationResultListBean(Parcel in) {
            evaluation_result_id = in.readInt();
            user_id = in.readInt();
            // The five doubles must be read in the same order sxpd, xysp, sxjk, yssy, shsj as
            // written; swapping any two would silently swap scores.
            sxpd = in.readDouble();
            xysp = in.readDouble();
            sxjk = in.readDouble();
            yssy = in.readDouble();
            shsj = in.readDouble();
            // year and term_id are skipped, so status follows the last double directly on both
            // sides.
            status = in.readInt();
            type = in.readInt();
            total = in.readDouble();
            // readString returns null when a null string was written, so a missing student_no or
            // full_name stays null.
            student_no = in.readString();
            full_name = in.readString();
            enroll_year = in.readInt();
            school_id = in.readInt();
            is_finish = in.readInt();
            is_undone = in.readInt();
        }



        /**
         * The id is a primitive int, so a row with no id reads as 0.
         */
        public int getEvaluation_result_id() {
            return evaluation_result_id;
        }

        public void setEvaluation_result_id(int evaluation_result_id) {
            this.evaluation_result_id = evaluation_result_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public double getSxpd() {
            return sxpd;
        }

        public void setSxpd(double sxpd) {
            this.sxpd = sxpd;
        }

        public double getXysp() {
            return xysp;
        }

        public void setXysp(double xysp) {
            this.xysp = xysp;
        }

        public double getSxjk() {
            return sxjk;
        }

        public void setSxjk(double sxjk) {
            this.sxjk = sxjk;
        }

        public double getYssy() {
            return yssy;
        }

        public void setYssy(double yssy) {
            this.yssy = yssy;
        }

        public double getShsj() {
            return shsj;
        }

        public void setShsj(double shsj) {
            this.shsj = shsj;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getTerm_id() {
            return term_id;
        }

        public void setTerm_id(String term_id) {
            this.term_id = term_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(Object creator_id) {
            this.creator_id = creator_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getLast_modify_by() {
            return last_modify_by;
        }

        public void setLast_modify_by(String last_modify_by) {
            this.last_modify_by = last_modify_by;
        }

        public String getLast_modify_time() {
            return last_modify_time;
        }

        public void setLast_modify_time(String last_modify_time) {
            this.last_modify_time = last_modify_time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns the double total, which the Parcel keeps exactly since it is written with
         * writeDouble.
         */
        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public Object getReview_number() {
            return review_number;
        }

        public void setReview_number(Object review_number) {
            this.review_number = review_number;
        }

        public Object getRated_number() {
            return rated_number;
        }

        public void setRated_number(Object rated_number) {
            this.rated_number = rated_number;
        }

        public String getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(String evaluation) {
            this.evaluation = evaluation;
        }

        public Object getAverage_score() {
            return average_score;
        }

        public void setAverage_score(Object average_score) {
            this.average_score = average_score;
        }

        public Object getModify_evaluation() {
            return modify_evaluation;
        }

        public void setModify_evaluation(Object modify_evaluation) {
            this.modify_evaluation = modify_evaluation;
        }

        public Object getModify_remarks() {
            return modify_remarks;
        }

        public void setModify_remarks(Object modify_remarks) {
            this.modify_remarks = modify_remarks;
        }

        public String getSxpd_evaluation() {
            return sxpd_evaluation;
        }

        public void setSxpd_evaluation(String sxpd_evaluation) {
            this.sxpd_evaluation = sxpd_evaluation;
        }

        public String getXysp_evaluation() {
            return xysp_evaluation;
        }

        public void setXysp_evaluation(String xysp_evaluation) {
            this.xysp_evaluation = xysp_evaluation;
        }

        public String getSxjk_evaluation() {
            return sxjk_evaluation;
        }

        public void setSxjk_evaluation(String sxjk_evaluation) {
            this.sxjk_evaluation = sxjk_evaluation;
        }

        public String getYssy_evaluation() {
            return yssy_evaluation;
        }

        public void setYssy_evaluation(String yssy_evaluation) {
            this.yssy_evaluation = yssy_evaluation;
        }

        public String getShsj_evaluation() {
            return shsj_evaluation;
        }

        public void setShsj_evaluation(String shsj_evaluation) {
            this.shsj_evaluation = shsj_evaluation;
        }

        public String getModify_sxpd_evaluation() {
            return modify_sxpd_evaluation;
        }

        public void setModify_sxpd_evaluation(String modify_sxpd_evaluation) {
            this.modify_sxpd_evaluation = modify_sxpd_evaluation;
        }

        public String getModify_xysp_evaluation() {
            return modify_xysp_evaluation;
        }

        public void setModify_xysp_evaluation(String modify_xysp_evaluation) {
            this.modify_xysp_evaluation = modify_xysp_evaluation;
        }

        public String getModify_sxjk_evaluation() {
            return modify_sxjk_evaluation;
        }

        public void setModify_sxjk_evaluation(String modify_sxjk_evaluation) {
            this.modify_sxjk_evaluation = modify_sxjk_evaluation;
        }

        public String getModify_yssy_evaluation() {
            return modify_yssy_evaluation;
        }

        public void setModify_yssy_evaluation(String modify_yssy_evaluation) {
            this.modify_yssy_evaluation = modify_yssy_evaluation;
        }

        public String getModify_shsj_evaluation() {
            return modify_shsj_evaluation;
        }

        public void setModify_shsj_evaluation(String modify_shsj_evaluation) {
            this.modify_shsj_evaluation = modify_shsj_evaluation;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getStudent_no() {
            return student_no;
        }

        public void setStudent_no(String student_no) {
            this.student_no = student_no;
        }

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public Object getTotal_score() {
            return total_score;
        }

        public void setTotal_score(Object total_score) {
            this.total_score = total_score;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getInverse_evaluation_result_id() {
            return inverse_evaluation_result_id;
        }

        public void setInverse_evaluation_result_id(Object inverse_evaluation_result_id) {
            this.inverse_evaluation_result_id = inverse_evaluation_result_id;
        }

        public Object getInverse_evaluation() {
            return inverse_evaluation;
        }

        public void setInverse_evaluation(Object inverse_evaluation) {
            this.inverse_evaluation = inverse_evaluation;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public Object getA_evaluation() {
            return a_evaluation;
        }

        public void setA_evaluation(Object a_evaluation) {
            this.a_evaluation = a_evaluation;
        }

        public Object getB_evaluation() {
            return b_evaluation;
        }

        public void setB_evaluation(Object b_evaluation) {
            this.b_evaluation = b_evaluation;
        }

        public Object getC_evaluation() {
            return c_evaluation;
        }

        public void setC_evaluation(Object c_evaluation) {
            this.c_evaluation = c_evaluation;
        }

        public Object getD_evaluation() {
            return d_evaluation;
        }

        public void setD_evaluation(Object d_evaluation) {
            this.d_evaluation = d_evaluation;
        }

        public Object getE_evaluation() {
            return e_evaluation;
        }

        public void setE_evaluation(Object e_evaluation) {
            this.e_evaluation = e_evaluation;
        }

        public Object getSxpd_str() {
            return sxpd_str;
        }

        public void setSxpd_str(Object sxpd_str) {
            this.sxpd_str = sxpd_str;
        }

        public Object getXysp_str() {
            return xysp_str;
        }

        public void setXysp_str(Object xysp_str) {
            this.xysp_str = xysp_str;
        }

        public Object getSxjk_str() {
            return sxjk_str;
        }

        public void setSxjk_str(Object sxjk_str) {
            this.sxjk_str = sxjk_str;
        }

        public Object getYssy_str() {
            return yssy_str;
        }

        public void setYssy_str(Object yssy_str) {
            this.yssy_str = yssy_str;
        }

        public Object getShsj_str() {
            return shsj_str;
        }

        public void setShsj_str(Object shsj_str) {
            this.shsj_str = shsj_str;
        }

        public Object getRank_type_list() {
            return rank_type_list;
        }

        public void setRank_type_list(Object rank_type_list) {
            this.rank_type_list = rank_type_list;
        }

        public int getEnroll_year() {
            return enroll_year;
        }

        public void setEnroll_year(int enroll_year) {
            this.enroll_year = enroll_year;
        }

        public Object getSection_id() {
            return section_id;
        }

        public void setSection_id(Object section_id) {
            this.section_id = section_id;
        }

        /**
         * Returns an Object, unlike the int is_edit of the outer record; not parceled.
         */
        public Object getIs_edit() {
            return is_edit;
        }

        public void setIs_edit(Object is_edit) {
            this.is_edit = is_edit;
        }

        public Object getRated_user_id() {
            return rated_user_id;
        }

        public void setRated_user_id(Object rated_user_id) {
            this.rated_user_id = rated_user_id;
        }

        public Object getXtype_list() {
            return xtype_list;
        }

        public void setXtype_list(Object xtype_list) {
            this.xtype_list = xtype_list;
        }

        public int getSchool_id() {
            return school_id;
        }

        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }

        public String getImage_id() {
            return image_id;
        }

        public void setImage_id(String image_id) {
            this.image_id = image_id;
        }

        public Object getIs_xtype() {
            return is_xtype;
        }

        public void setIs_xtype(Object is_xtype) {
            this.is_xtype = is_xtype;
        }

        /**
         * Returns the int that was parceled, so this value survives a round trip.
         */
        public int getIs_finish() {
            return is_finish;
        }

        public void setIs_finish(int is_finish) {
            this.is_finish = is_finish;
        }

        public int getIs_undone() {
            return is_undone;
        }

        public void setIs_undone(int is_undone) {
            this.is_undone = is_undone;
        }

        public Object getComments_str() {
            return comments_str;
        }

        public void setComments_str(Object comments_str) {
            this.comments_str = comments_str;
        }

        public Object getYear_str() {
            return year_str;
        }

        public void setYear_str(Object year_str) {
            this.year_str = year_str;
        }

        /**
         * Returns the raw stored value, null when unset or after unparceling.
         */
        public Object getB1() {
            return b1;
        }

        public void setB1(Object b1) {
            this.b1 = b1;
        }

        public Object getB2() {
            return b2;
        }

        public void setB2(Object b2) {
            this.b2 = b2;
        }

        public Object getB3() {
            return b3;
        }

        public void setB3(Object b3) {
            this.b3 = b3;
        }

        public Object getB4() {
            return b4;
        }

        public void setB4(Object b4) {
            this.b4 = b4;
        }

        public Object getB5() {
            return b5;
        }

        public void setB5(Object b5) {
            this.b5 = b5;
        }

        public Object getB6() {
            return b6;
        }

        public void setB6(Object b6) {
            this.b6 = b6;
        }

        public Object getB7() {
            return b7;
        }

        public void setB7(Object b7) {
            this.b7 = b7;
        }

        public Object getB8() {
            return b8;
        }

        public void setB8(Object b8) {
            this.b8 = b8;
        }

        public Object getB9() {
            return b9;
        }

        public void setB9(Object b9) {
            this.b9 = b9;
        }

        public Object getB10() {
            return b10;
        }

        public void setB10(Object b10) {
            this.b10 = b10;
        }

        public Object getB11() {
            return b11;
        }

        public void setB11(Object b11) {
            this.b11 = b11;
        }

        public Object getB12() {
            return b12;
        }

        public void setB12(Object b12) {
            this.b12 = b12;
        }

        public Object getB13() {
            return b13;
        }

        public void setB13(Object b13) {
            this.b13 = b13;
        }



        /**
         * Returns 0; the row holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the same sixteen values the constructor reads, in the same order; this is what
         * the outer writeTypedList calls for each element.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.evaluation_result_id);
            dest.writeInt(this.user_id);
            dest.writeDouble(this.sxpd);
            dest.writeDouble(this.xysp);
            dest.writeDouble(this.sxjk);
            dest.writeDouble(this.yssy);
            dest.writeDouble(this.shsj);
            dest.writeInt(this.status);
            dest.writeInt(this.type);
            // total goes after type and before the two strings, matching the read side.
            dest.writeDouble(this.total);
            dest.writeString(this.student_no);
            dest.writeString(this.full_name);
            dest.writeInt(this.enroll_year);
            dest.writeInt(this.school_id);
            dest.writeInt(this.is_finish);
            dest.writeInt(this.is_undone);
        }

        /**
         * Used by the outer constructor's createTypedArrayList to rebuild each row, and by the
         * framework when a row is unparceled alone.
         */
        public static final Creator<EvaluationResultListBean> CREATOR = new Creator<EvaluationResultListBean>() {
            @Override
            public EvaluationResultListBean createFromParcel(Parcel source) {
                return new EvaluationResultListBean(source);
            }

            @Override
            public EvaluationResultListBean[] newArray(int size) {
                // Returns an array of null slots of the requested size.
                return new EvaluationResultListBean[size];
            }
        };
    }

    /**
     * 右侧列表
     */
    public static class UserRecommendListBean implements Parcelable {
        /**
         * full_name : 用户名
         * subject_name : 科目名
         * student_total : 此人总共被布置的个数
         * total : 此人现在未被评价的数量
         * image_id : 图片id
         * user_id : 当前账号id
         */

        private String full_name;
        /**
         * Kept as Object, like the other fields here except full_name and user_id; only those two
         * are parceled.
         */
        private Object subject_name;
        private Object student_total;
        private Object total;
        private Object image_id;
        /**
         * A primitive int, so it reads 0 when absent; it is the second and last value parceled.
         */
        private int user_id;
        /**
         * Not covered by the javadoc above and not parceled; its getter and setter follow total's.
         */
        private Object schedule_total;
        /**
         * Not parceled; on a rebuilt entry this is null.
         */
        private Object is_evaluate;

        /**
         * Reads full_name then user_id, the only two values writeToParcel emits; every other field
         * stays null.
         */
        protected UserRecommendListBean(Parcel in) {
            full_name = in.readString();
            user_id = in.readInt();
        }



        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public Object getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(Object subject_name) {
            this.subject_name = subject_name;
        }

        public Object getStudent_total() {
            return student_total;
        }

        public void setStudent_total(Object student_total) {
            this.student_total = student_total;
        }

        /**
         * Returns the Object total, not the outer int total; callers must check its type.
         */
        public Object getTotal() {
            return total;
        }

        public void setTotal(Object total) {
            this.total = total;
        }

        public Object getSchedule_total() {
            return schedule_total;
        }

        public void setSchedule_total(Object schedule_total) {
            this.schedule_total = schedule_total;
        }

        public Object getImage_id() {
            return image_id;
        }

        public void setImage_id(Object image_id) {
            this.image_id = image_id;
        }

        /**
         * Returns the parceled int, which survives a round trip.
         */
        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public Object getIs_evaluate() {
            return is_evaluate;
        }

        public void setIs_evaluate(Object is_evaluate) {
            this.is_evaluate = is_evaluate;
        }


        /**
         * Returns 0; no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes full_name then user_id in the order the constructor reads them; add any new
         * parceled field to both methods at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.full_name);
            dest.writeInt(this.user_id);
        }

        /**
         * Passed as the element CREATOR when the outer constructor rebuilds user_recommend_list.
         */
        public static final Creator<UserRecommendListBean> CREATOR = new Creator<UserRecommendListBean>() {
            @Override
            public UserRecommendListBean createFromParcel(Parcel source) {
                return new UserRecommendListBean(source);
            }

            @Override
            public UserRecommendListBean[] newArray(int size) {
                // Returns an array of null slots of the requested size.
                return new UserRecommendListBean[size];
            }
        };
    }

}

/*
 * Holds one response as plain mutable fields: a status object, counters, flags, year, term and
 * class identifiers, and two lists of nested records. Every getter and setter here returns or
 * stores its field as is, with no checks or conversion, so calls may come in any order and the
 * last set wins. Of the two nested types only UserRecommendListBean can be flattened into an
 * Android Parcel and rebuilt from one. Its writeToParcel and its Parcel constructor must agree on
 * a fixed field order. Neither the outer class nor EvaluationResultListBean implements Parcelable.
 * Many fields are typed Object, so readers must check the runtime type before casting.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrono.module.basic.old.ResponseStatus;

import java.util.List;

/**
 * Declares no constructor, so Java supplies a public no-argument one. A new instance has 0 in
 * every int field and null in every reference field, including both lists, until setters run.
 */
public class EvaluationAndResultShaoYangEntity {

    /**
     * Returns the stored reference itself, so changes made through it show up in this object too.
     * The getter and setter come before the field's declaration, which Java allows because member
     * order inside a class does not affect visibility.
     */
    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * Stays null until setResponseStatus is called. Nothing in this class reads it.
     */
    private ResponseStatus responseStatus;
    /**
     * The plain int counters below keep 0 when never set, so a missing value cannot be told apart
     * from a real zero.
     */
    private int total;
    private int alltasks_max_total;
    /**
     * Declared as Object, not as int like is_edit, so it may hold a number, a string, a boolean or
     * null. Callers must inspect the type before comparing it, because an Integer never equals a
     * String with the same digits.
     */
    private Object is_review;
    /**
     * An int flag like is_start_edit and is_evaluation. The class itself gives no meaning to
     * particular values.
     */
    private int is_edit;
    private int is_start_edit;
    /**
     * Time values are kept as raw strings; nothing here parses or validates their format.
     */
    private String start_time;
    private String time;
    /**
     * A String, unlike the int flags beside it, so a check against it must compare text with
     * equals, not numbers.
     */
    private String is_teacher_comment;
    /**
     * Object-typed like section_id below, so it may hold null or any boxed value.
     */
    private Object is_class_teacher;
    private String class_id;
    private Object section_id;
    private int is_evaluation;
    private String year;
    private String term_id;
    /**
     * The getter hands back this same list, not a copy. Adding or removing entries through it
     * changes the list held by this object. The list is null until set.
     */
    private List<EvaluationResultListBean> evaluation_result_list;
    /**
     * Entries of this list are the only part of the response that can be put into a Parcel. The
     * list itself still needs per-item writing by the caller.
     */
    private List<UserRecommendListBean> user_recommend_list;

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

    public String getIs_teacher_comment() {
        return is_teacher_comment;
    }

    public void setIs_teacher_comment(String is_teacher_comment) {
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

    public int getIs_evaluation() {
        return is_evaluation;
    }

    public void setIs_evaluation(int is_evaluation) {
        this.is_evaluation = is_evaluation;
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

    /**
     * Returns null if no list was ever set, so iterating callers need a null check first.
     */
    public List<EvaluationResultListBean> getEvaluation_result_list() {
        return evaluation_result_list;
    }

    public void setEvaluation_result_list(List<EvaluationResultListBean> evaluation_result_list) {
        this.evaluation_result_list = evaluation_result_list;
    }

    public List<UserRecommendListBean> getUser_recommend_list() {
        return user_recommend_list;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setUser_recommend_list(List<UserRecommendListBean> user_recommend_list) {
        this.user_recommend_list = user_recommend_list;
    }

    /**
     *推荐老师列表
     */
    public static class UserRecommendListBean implements Parcelable {

        /**
         * All five fields are written and read as a unit by the Parcel code below. Adding a field
         * means adding it to both writeToParcel and the Parcel constructor, at the same position.
         */
        private String user_id;
        private String full_name;
        private String image_id;
        private int student_total;
        private int schedule_total;

        /**
         * Reads fields in the exact order writeToParcel writes them: three strings, then two ints.
         * If the order differs, values land in the wrong fields or the read runs past the data.
         * Because this is the only declared constructor, Java gives no no-argument one. A null
         * string written by writeString comes back as null.
         */
        protected UserRecommendListBean(Parcel in) {
            user_id = in.readString();
            full_name = in.readString();
            image_id = in.readString();
            student_total = in.readInt();
            schedule_total = in.readInt();
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public String getImage_id() {
            return image_id;
        }

        public void setImage_id(String image_id) {
            this.image_id = image_id;
        }

        /**
         * Both totals are ints restored with readInt. They keep 0 when the source never set them.
         */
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

        /**
         * Returning 0 reports that the written data holds no special objects such as file
         * descriptors. That fits, since only strings and ints are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in the same order the Parcel constructor reads them. The flags argument is
         * not used, because no field needs different handling for return values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_id);
            dest.writeString(full_name);
            dest.writeString(image_id);
            dest.writeInt(student_total);
            dest.writeInt(schedule_total);
        }

        /**
         * Android looks up this public static final field named CREATOR to rebuild instances of a
         * Parcelable type. Renaming it or making it non-static breaks unparcelling.
         */
        public static final Creator<UserRecommendListBean> CREATOR = new Creator<UserRecommendListBean>() {

            // Hands the Parcel to the protected constructor, which reads the fields in their fixed
            // order.
            @Override
            public UserRecommendListBean createFromParcel(Parcel source) {
                return new UserRecommendListBean(source);
            }

            // Builds a typed array of the requested size with every slot null, which Android uses
            // when reading arrays of this type.
            @Override
            public UserRecommendListBean[] newArray(int size) {
                return new UserRecommendListBean[size];
            }

        };
    }

    /**
     * Has no Parcel support, unlike UserRecommendListBean, so it cannot be put into an Intent or
     * Bundle as a Parcelable. It has only the default no-argument constructor and plain accessors.
     */
    public static class EvaluationResultListBean {
        /**
         * year, term_id, class_id, section_id, total and image_id repeat names found in the outer
         * class or the other nested type. These are separate fields, and setting one never updates
         * the other.
         */
        private String year;
        private String term_id;
        private String class_name;
        private String last_modify_time;
        /**
         * Five codes (sxpd, xysp, sxjk, yssy, shsj) each recur in four fields: the plain one, one
         * with an _evaluation suffix, one with a modify_ prefix, and one with a _str suffix. When
         * you touch one code, check all four forms and the matching accessors.
         */
        private String modify_sxpd_evaluation;
        private String modify_xysp_evaluation;
        private String modify_sxjk_evaluation;
        private String modify_yssy_evaluation;
        private String modify_shsj_evaluation;
        /**
         * enroll_year and school_id are ints and read 0 when absent, while many neighbouring
         * fields are Object and read null.
         */
        private int enroll_year;
        private String image_id;
        private int is_finish;
        private int is_undone;
        private String student_no;
        private int school_id;
        private String full_name;
        /**
         * Object-typed, unlike the five String modify_*_evaluation fields. Callers must check what
         * it holds before casting.
         */
        private Object modify_evaluation;
        private String comments;
        private Object rank_type_list;
        private Object xtype_list;
        private Object section_id;
        /**
         * Here is_edit is Object, while the outer class declares a field of the same name as int.
         * Code moving a value between them must unbox or convert it.
         */
        private Object is_edit;
        private Object rated_user_id;
        private Object total_score;
        private Object rated_number;
        private Object review_number;
        private Object evaluation;
        private Object average_score;
        private Object modify_remarks;
        private Object name;
        private Object inverse_evaluation_result_id;
        private Object inverse_evaluation;
        private String class_id;
        /**
         * The five single-letter evaluation fields are all Object with plain accessors. Nothing in
         * this class sets or combines them.
         */
        private Object a_evaluation;
        private Object b_evaluation;
        private Object c_evaluation;
        private Object d_evaluation;
        private Object e_evaluation;
        /**
         * String, while the matching *_str fields below are Object. The two groups cannot be
         * assigned to each other without conversion.
         */
        private String sxpd_evaluation;
        private String xysp_evaluation;
        private String sxjk_evaluation;
        private String yssy_evaluation;
        private String shsj_evaluation;
        private Object sxpd_str;
        private Object xysp_str;
        private Object sxjk_str;
        private Object yssy_str;
        private Object shsj_str;

        /**
         * Declared after the getter-free block above but before the accessors. This field and the
         * rest of the group have getters and setters further down.
         */
        private Object evaluation_result_id;
        /**
         * An int, so an unset status reads 0, which matches a real status of 0.
         */
        private int status;
        private Object creator_id;
        private String create_time;
        private Object last_modify_by;
        private Object type;
        private int total;
        /**
         * An int here, while user_id in UserRecommendListBean is a String. Matching the two needs
         * an explicit conversion.
         */
        private int user_id;
        /**
         * The plain forms of the five codes. They are Strings, like the _evaluation and modify_
         * forms.
         */
        private String sxpd;
        private String xysp;
        private String sxjk;
        private String yssy;
        private String shsj;

        /**
         * Returns whatever object was stored, or null. No type is guaranteed.
         */
        public Object getEvaluation_result_id() {
            return evaluation_result_id;
        }

        public void setEvaluation_result_id(Object evaluation_result_id) {
            this.evaluation_result_id = evaluation_result_id;
        }

        /**
         * Returns the primitive int, so a never-set value comes back as 0, not null.
         */
        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getSxpd() {
            return sxpd;
        }

        public void setSxpd(String sxpd) {
            this.sxpd = sxpd;
        }

        public String getXysp() {
            return xysp;
        }

        public void setXysp(String xysp) {
            this.xysp = xysp;
        }


        public String getSxjk() {
            return sxjk;
        }

        public void setSxjk(String sxjk) {
            this.sxjk = sxjk;
        }

        public String getYssy() {
            return yssy;
        }

        public void setYssy(String yssy) {
            this.yssy = yssy;
        }

        public String getShsj() {
            return shsj;
        }

        public void setShsj(String shsj) {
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

        public Object getLast_modify_by() {
            return last_modify_by;
        }

        public void setLast_modify_by(Object last_modify_by) {
            this.last_modify_by = last_modify_by;
        }

        public String getLast_modify_time() {
            return last_modify_time;
        }

        public void setLast_modify_time(String last_modify_time) {
            this.last_modify_time = last_modify_time;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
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

        /**
         * Returns the raw Object. A caller comparing it must handle null and whatever boxed type
         * was stored.
         */
        public Object getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(Object evaluation) {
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

        /**
         * The modify_ getters and setters return and store the value as is. Nothing here compares
         * them with the unmodified _evaluation values.
         */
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

        /**
         * Object-typed, so any arithmetic on it needs a cast or parse that depends on the stored
         * type.
         */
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


        /**
         * All five getters for the single-letter fields return null until their setter is called.
         */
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

        /**
         * The _str getters return Object, so a caller wanting text must check the type or call
         * toString after a null check.
         */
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

        /**
         * Object-typed despite the list-style name. The stored value is returned uncast, so a
         * caller must not assume it is a List.
         */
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
         * Returns Object, not the int returned by the outer class's getIs_edit. A caller switching
         * between the two must adjust the comparison.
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

        /**
         * Like rank_type_list, an Object with a list-style name. The stored value is returned
         * uncast.
         */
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

        /**
         * is_finish and is_undone are separate ints with no rule here tying them together. Both
         * can be set, or both left at 0.
         */
        public int getIs_finish() {
            return is_finish;
        }

        public void setIs_finish(int is_finish) {
            this.is_finish = is_finish;
        }

        /**
         * Last accessor pair of the nested bean. As with every field here, the setter stores any
         * int value without range checks.
         */
        public int getIs_undone() {
            return is_undone;
        }

        public void setIs_undone(int is_undone) {
            this.is_undone = is_undone;
        }
    }

}

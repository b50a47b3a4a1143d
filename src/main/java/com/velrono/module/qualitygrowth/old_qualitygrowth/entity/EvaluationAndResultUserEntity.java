/*
 * Holds one evaluation response as plain mutable state: a status object, top-level counters and
 * flags, year and term, and two lists of nested records. Each evaluation_result_list entry is an
 * EvaluationResultListBean with one user's scores, texts and flags, and may hold its own list of
 * XtypeListBean entries. user_recommend_list holds UserRecommendListBean entries. No method
 * computes anything: each getter returns its field as stored and each setter overwrites it, so
 * fields can be set in any order. Unset fields keep Java defaults, so numbers read 0 or 0.0 and
 * strings, objects and lists read null.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one builds an instance with every field
 * at its default value, and all content arrives through the setters afterwards.
 */
public class EvaluationAndResultUserEntity{

    /**
     * The only field typed with a class from another package; XtypeListBean has a field of the
     * same name that is held as plain Object instead.
     */
    private com.velrono.module.basic.old.ResponseStatus responseStatus;
    /**
     * Plain int, so a total that was never set and a total of zero both read back as 0; the nested
     * rows keep their own total as a double.
     */
    private int total;
    /**
     * Stored independently of total; nothing in this class compares the two or derives one from
     * the other.
     */
    private int alltasks_max_total;
    /**
     * Declared as Object, so any value type can be stored here and readers must check it with
     * instanceof before casting; the same holds for every other Object field in this class and its
     * nested types.
     */
    private Object is_review;
    /**
     * Both edit flags are ints defaulting to 0; nothing here limits them to particular values or
     * links them to each other or to start_time.
     */
    private int is_edit;
    private int is_start_edit;
    /**
     * Times are kept as unparsed text, so any comparison, ordering or formatting needs the caller
     * to parse them first.
     */
    private String start_time;
    private String time;
    private Object is_teacher_comment;
    private Object is_class_teacher;
    private String class_id;
    /**
     * Held as Object while class_id beside it is a String, so the two identifiers cannot go
     * through the same code without a type check.
     */
    private Object section_id;
    /**
     * Another int flag defaulting to 0, kept apart from is_review, which is an Object and may hold
     * a different value type.
     */
    private int is_evaluation;
    /**
     * Year and term are Strings here and again on each EvaluationResultListBean; nothing keeps the
     * row copies equal to these outer values.
     */
    private String year;
    private String term_id;
    /**
     * Null until setEvaluation_result_list is called, so an empty list and a missing list are
     * different states that readers must both handle.
     */
    private List<EvaluationResultListBean> evaluation_result_list;
    /**
     * Also null until set; its entries are UserRecommendListBean rather than
     * EvaluationResultListBean, so the two lists cannot be combined without converting entries.
     */
    private List<UserRecommendListBean> user_recommend_list;

    public com.velrono.module.basic.old.ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(com.velrono.module.basic.old.ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * Returns the stored int with no bounds check against alltasks_max_total; a total above that
     * maximum is kept and returned exactly as given.
     */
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
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's contents directly.
     */
    public List<EvaluationResultListBean> getEvaluation_result_list() {
        return evaluation_result_list;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through this object.
     */
    public void setEvaluation_result_list(List<EvaluationResultListBean> evaluation_result_list) {
        this.evaluation_result_list = evaluation_result_list;
    }

    public List<UserRecommendListBean> getUser_recommend_list() {
        return user_recommend_list;
    }

    public void setUser_recommend_list(List<UserRecommendListBean> user_recommend_list) {
        this.user_recommend_list = user_recommend_list;
    }

    /**
     * Static nested, so instances need no enclosing EvaluationAndResultUserEntity and can be
     * created and passed around on their own.
     */
    public static class EvaluationResultListBean {

        /**
         * Identity fields are primitive ints, so a record whose id was never set reads as 0 rather
         * than null.
         */
        private int evaluation_result_id;
        private int user_id;
        /**
         * sxpd, xysp, sxjk, yssy and shsj each appear four times in this class: as a double score
         * here, as an Object *_evaluation, as an Object modify_*_evaluation and as an Object
         * *_str. Nothing links the four copies, so adding or renaming one of the five means
         * changing every group and its accessors together.
         */
        private double sxpd;
        private double xysp;
        private double sxjk;
        private double yssy;
        private double shsj;
        private String year;
        private String term_id;
        /**
         * status and type are unrestricted ints; no constants or checks in this class define which
         * values they may take.
         */
        private int status;
        /**
         * Audit fields are all Object, so their ids and timestamps arrive in whatever type the
         * code filling them supplies.
         */
        private Object creator_id;
        private Object create_time;
        private Object last_modify_by;
        private Object last_modify_time;
        private int type;
        /**
         * Double here but int on the outer entity, so copying from a row to the outer total needs
         * a cast that drops the fraction; for example 87.5 becomes 87.
         */
        private double total;
        /**
         * Both counts default to 0, and nothing here checks that rated_number stays within
         * review_number or that either is non-negative.
         */
        private int review_number;
        private int rated_number;
        private Object evaluation;
        private Object average_score;
        /**
         * Stored alongside evaluation rather than over it, so both values remain available and
         * readers choose which one to show.
         */
        private Object modify_evaluation;
        private Object modify_remarks;
        private Object sxpd_evaluation;
        private Object xysp_evaluation;
        private Object sxjk_evaluation;
        private Object yssy_evaluation;
        private Object shsj_evaluation;
        private Object modify_sxpd_evaluation;
        private Object modify_xysp_evaluation;
        private Object modify_sxjk_evaluation;
        private Object modify_yssy_evaluation;
        private Object modify_shsj_evaluation;
        /**
         * class_name is Object while class_id below is a String, unlike student_no and full_name,
         * which are Strings.
         */
        private Object class_name;
        private String student_no;
        private String full_name;
        /**
         * A String here but an Object in UserRecommendListBean, so code handling image ids from
         * both types needs a conversion.
         */
        private String image_id;
        private String comments;
        private Object total_score;
        private Object name;
        private Object inverse_evaluation_result_id;
        private Object inverse_evaluation;
        private String class_id;
        /**
         * Five Object grade fields, a to e, with no typed link to the four count fields a_num to
         * d_num on XtypeListBean.
         */
        private Object a_evaluation;
        private Object b_evaluation;
        private Object c_evaluation;
        private Object d_evaluation;
        private Object e_evaluation;
        /**
         * An int flag beside xtype_list; nothing here requires xtype_list to be non-null when the
         * flag is set, so readers check the list itself.
         */
        private int is_xtype;
        private Object sxpd_str;
        private Object xysp_str;
        private Object sxjk_str;
        private Object yssy_str;
        private Object shsj_str;
        /**
         * Named as a list but declared Object, so iterating it needs a type check and cast first.
         */
        private Object rank_type_list;
        private int enroll_year;
        private Object section_id;
        /**
         * Object here but int on the outer entity, so reading both with one routine needs a
         * conversion step.
         */
        private Object is_edit;
        private Object rated_user_id;
        private int school_id;
        /**
         * is_finish and is_undone are separate ints; neither setter updates the other, so both can
         * be 0 or both nonzero at once.
         */
        private int is_finish;
        private int is_undone;
        /**
         * Null until set; its XtypeListBean entries belong to this row only and are not shared
         * with other rows.
         */
        private List<XtypeListBean> xtype_list;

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

        /**
         * Score getters return 0.0 for a score never set, which cannot be told apart from a real
         * zero score.
         */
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public int getReview_number() {
            return review_number;
        }

        public void setReview_number(int review_number) {
            this.review_number = review_number;
        }

        public int getRated_number() {
            return rated_number;
        }

        public void setRated_number(int rated_number) {
            this.rated_number = rated_number;
        }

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

        public Object getSxpd_evaluation() {
            return sxpd_evaluation;
        }

        public void setSxpd_evaluation(Object sxpd_evaluation) {
            this.sxpd_evaluation = sxpd_evaluation;
        }

        public Object getXysp_evaluation() {
            return xysp_evaluation;
        }

        public void setXysp_evaluation(Object xysp_evaluation) {
            this.xysp_evaluation = xysp_evaluation;
        }

        public Object getSxjk_evaluation() {
            return sxjk_evaluation;
        }

        public void setSxjk_evaluation(Object sxjk_evaluation) {
            this.sxjk_evaluation = sxjk_evaluation;
        }

        public Object getYssy_evaluation() {
            return yssy_evaluation;
        }

        public void setYssy_evaluation(Object yssy_evaluation) {
            this.yssy_evaluation = yssy_evaluation;
        }

        public Object getShsj_evaluation() {
            return shsj_evaluation;
        }

        public void setShsj_evaluation(Object shsj_evaluation) {
            this.shsj_evaluation = shsj_evaluation;
        }

        public Object getModify_sxpd_evaluation() {
            return modify_sxpd_evaluation;
        }

        public void setModify_sxpd_evaluation(Object modify_sxpd_evaluation) {
            this.modify_sxpd_evaluation = modify_sxpd_evaluation;
        }

        public Object getModify_xysp_evaluation() {
            return modify_xysp_evaluation;
        }

        public void setModify_xysp_evaluation(Object modify_xysp_evaluation) {
            this.modify_xysp_evaluation = modify_xysp_evaluation;
        }

        public Object getModify_sxjk_evaluation() {
            return modify_sxjk_evaluation;
        }

        public void setModify_sxjk_evaluation(Object modify_sxjk_evaluation) {
            this.modify_sxjk_evaluation = modify_sxjk_evaluation;
        }

        public Object getModify_yssy_evaluation() {
            return modify_yssy_evaluation;
        }

        public void setModify_yssy_evaluation(Object modify_yssy_evaluation) {
            this.modify_yssy_evaluation = modify_yssy_evaluation;
        }

        public Object getModify_shsj_evaluation() {
            return modify_shsj_evaluation;
        }

        public void setModify_shsj_evaluation(Object modify_shsj_evaluation) {
            this.modify_shsj_evaluation = modify_shsj_evaluation;
        }

        public Object getClass_name() {
            return class_name;
        }

        public void setClass_name(Object class_name) {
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
         * Returns Object, so comparing it with the outer getIs_edit, which returns int, needs an
         * instanceof check before any numeric test.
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

        public int getIs_xtype() {
            return is_xtype;
        }

        public void setIs_xtype(int is_xtype) {
            this.is_xtype = is_xtype;
        }

        /**
         * Returns the stored list itself or null, so callers iterate only after a null check, and
         * edits to the result change this row.
         */
        public List<XtypeListBean> getXtype_list() {
            return xtype_list;
        }

        public void setXtype_list(List<XtypeListBean> xtype_list) {
            this.xtype_list = xtype_list;
        }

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

        /**
         * Static nested inside EvaluationResultListBean, so it can be built without either
         * enclosing object.
         */
        public static class XtypeListBean {

            /**
             * Plain Object here, unlike the typed responseStatus on the outer entity.
             */
            private Object responseStatus;
            private String type_name;
            /**
             * score and highest_score are Strings, so comparing them numerically needs parsing
             * first; compared as text, "9" sorts after "10".
             */
            private String score;
            /**
             * Four Object counts, a to d, while the row above has five Object grades, a to e.
             */
            private Object a_num;
            private Object b_num;
            private Object c_num;
            private Object d_num;
            private String rating_type;
            private String synth_type_id;
            private String name;
            private String highest_score;

            public Object getResponseStatus() {
                return responseStatus;
            }

            public void setResponseStatus(Object responseStatus) {
                this.responseStatus = responseStatus;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            /**
             * Returns the raw text; a null or non-numeric value reaches the caller unchanged.
             */
            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public Object getA_num() {
                return a_num;
            }

            public void setA_num(Object a_num) {
                this.a_num = a_num;
            }

            public Object getB_num() {
                return b_num;
            }

            public void setB_num(Object b_num) {
                this.b_num = b_num;
            }

            public Object getC_num() {
                return c_num;
            }

            public void setC_num(Object c_num) {
                this.c_num = c_num;
            }

            public Object getD_num() {
                return d_num;
            }

            public void setD_num(Object d_num) {
                this.d_num = d_num;
            }

            public String getRating_type() {
                return rating_type;
            }

            public void setRating_type(String rating_type) {
                this.rating_type = rating_type;
            }

            public String getSynth_type_id() {
                return synth_type_id;
            }

            public void setSynth_type_id(String synth_type_id) {
                this.synth_type_id = synth_type_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Like getScore, returns unparsed text, so parsing the result can fail on null or
             * non-numeric content.
             */
            public String getHighest_score() {
                return highest_score;
            }

            public void setHighest_score(String highest_score) {
                this.highest_score = highest_score;
            }
        }
    }

    /**
     * Static nested and separate from EvaluationResultListBean; it reuses the names full_name and
     * user_id, with user_id again an int defaulting to 0.
     */
    public static class UserRecommendListBean {

        private String full_name;
        private Object subject_name;
        /**
         * Both totals are ints defaulting to 0, with no link to the size of any list in this
         * class.
         */
        private int student_total;
        private int schedule_total;
        /**
         * Object here while EvaluationResultListBean keeps image_id as a String.
         */
        private Object image_id;
        private int user_id;
        /**
         * Object, so the value needs a type check before it is tested as a flag.
         */
        private Object is_evaluate;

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

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * Returns the stored value unchanged; null means it was never set or was set to null.
         */
        public Object getIs_evaluate() {
            return is_evaluate;
        }

        public void setIs_evaluate(Object is_evaluate) {
            this.is_evaluate = is_evaluate;
        }
    }
}

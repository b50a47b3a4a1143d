/*
 * Holds one report-list reply: a ResponseStatus, a total count and a list of
 * ReportAccusationListBean entries, each of which is a flat set of values reached only through its
 * own getter and setter. Nothing here checks, converts or derives a value, since every accessor
 * reads or writes one field directly. Unset int fields read as 0 and unset String, Object and List
 * fields read as null, so callers must tell a missing value apart from a real 0 themselves.
 */
package com.velrono.module.basic.old.quality.report;

import com.velrono.module.basic.old.ResponseStatus;

import java.util.List;

/**
 * Package-private, so only code in this package can name the outer type, while the nested entry
 * class is public.
 */
class MyReportBean {

    private ResponseStatus responseStatus;
    /**
     * Stored as given and never compared with the list, so a total of 5 beside a list of 2 entries
     * is accepted as is.
     */
    private int total;
    /**
     * Null until setReport_accusation_list is called, so a missing list and an empty list are
     * different states for callers that iterate it.
     */
    private List<ReportAccusationListBean> report_accusation_list;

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

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this bean.
     */
    public List<ReportAccusationListBean> getReport_accusation_list() {
        return report_accusation_list;
    }

    public void setReport_accusation_list(List<ReportAccusationListBean> report_accusation_list) {
        this.report_accusation_list = report_accusation_list;
    }

    /**
     * Public and static, so entries can be created without an outer MyReportBean instance.
     */
    public static class ReportAccusationListBean {

        /**
         * Declared as Object, so whatever value is set is kept without a type and a caller must
         * check or cast it before use; the same holds for accusation_content, creator_ids,
         * judge_user_id, create_time, last_modify_by and synth_evaluation_criterion_id.
         */
        private Object report_accusation_id;
        private Object accusation_content;
        /**
         * No range is enforced on this or the other int codes such as type, accusation_type,
         * expired, is_now and button_status; any int passed to a setter is stored as is.
         */
        private int status;
        private int accusation_user_id;
        private int creator_id;
        private Object creator_ids;
        private Object judge_user_id;
        /**
         * create_time is an Object while last_modify_time is a String, so the two time values
         * cannot be compared without first converting create_time.
         */
        private Object create_time;
        private Object last_modify_by;
        private String last_modify_time;
        private String stufile_name;
        private String type_name;
        private String class_name;
        private String accusation_user_name;
        /**
         * accusation_total is kept per entry, separate from the outer total, and neither is
         * computed from the other.
         */
        private int accusation_total;
        private int studentfile_type;
        private int year;
        private int term_id;
        private int type;
        /**
         * class_id is a String, unlike the int ids around it, so it is compared with equals rather
         * than ==.
         */
        private String class_id;
        private String title;
        private int school_id;
        private int expired;

        public Object getReport_accusation_id() {
            return report_accusation_id;
        }

        public void setReport_accusation_id(Object report_accusation_id) {
            this.report_accusation_id = report_accusation_id;
        }


        /**
         * Declared among the accessors rather than with the other fields; its place in the class
         * does not change how it is read or written, and it reads 0 until set.
         */
        private int daily_record_id;

        public int getDaily_record_id() {
            return daily_record_id;
        }

        public void setDaily_record_id(int daily_record_id) {
            this.daily_record_id = daily_record_id;
        }

        /**
         * studentfile_id, like daily_record_id, is an int id that reads 0 until its setter runs.
         */
        private int studentfile_id;

        public int getStudentfile_id() {
            return studentfile_id;
        }

        public void setStudentfile_id(int studentfile_id) {
            this.studentfile_id = studentfile_id;
        }


        private Object synth_evaluation_criterion_id;
        private int is_now;
        private int button_status;
        private int accusation_type;

        public Object getAccusation_content() {
            return accusation_content;
        }

        public void setAccusation_content(Object accusation_content) {
            this.accusation_content = accusation_content;
        }

        public int getAccusation_type() {
            return accusation_type;
        }

        public void setAccusation_type(int accusation_type) {
            this.accusation_type = accusation_type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getAccusation_user_id() {
            return accusation_user_id;
        }

        public void setAccusation_user_id(int accusation_user_id) {
            this.accusation_user_id = accusation_user_id;
        }

        public int getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(int creator_id) {
            this.creator_id = creator_id;
        }

        public Object getCreator_ids() {
            return creator_ids;
        }

        public void setCreator_ids(Object creator_ids) {
            this.creator_ids = creator_ids;
        }

        public Object getJudge_user_id() {
            return judge_user_id;
        }

        public void setJudge_user_id(Object judge_user_id) {
            this.judge_user_id = judge_user_id;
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

        public String getLast_modify_time() {
            return last_modify_time;
        }

        public void setLast_modify_time(String last_modify_time) {
            this.last_modify_time = last_modify_time;
        }

        public String getStufile_name() {
            return stufile_name;
        }

        public void setStufile_name(String stufile_name) {
            this.stufile_name = stufile_name;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getAccusation_user_name() {
            return accusation_user_name;
        }

        public void setAccusation_user_name(String accusation_user_name) {
            this.accusation_user_name = accusation_user_name;
        }

        public int getAccusation_total() {
            return accusation_total;
        }

        public void setAccusation_total(int accusation_total) {
            this.accusation_total = accusation_total;
        }

        public int getStudentfile_type() {
            return studentfile_type;
        }

        public void setStudentfile_type(int studentfile_type) {
            this.studentfile_type = studentfile_type;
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

        public Object getSynth_evaluation_criterion_id() {
            return synth_evaluation_criterion_id;
        }

        public void setSynth_evaluation_criterion_id(Object synth_evaluation_criterion_id) {
            this.synth_evaluation_criterion_id = synth_evaluation_criterion_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSchool_id() {
            return school_id;
        }

        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }

        public int getExpired() {
            return expired;
        }

        public void setExpired(int expired) {
            this.expired = expired;
        }

        public int getIs_now() {
            return is_now;
        }

        public void setIs_now(int is_now) {
            this.is_now = is_now;
        }

        public int getButton_status() {
            return button_status;
        }

        public void setButton_status(int button_status) {
            this.button_status = button_status;
        }
    }
}

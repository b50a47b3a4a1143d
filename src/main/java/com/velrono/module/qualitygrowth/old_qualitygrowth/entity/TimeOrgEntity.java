/*
 * Holds one organisation record plus a count and a list slot, with a response status, as plain
 * mutable state behind getter and setter pairs. TimeOrgEntity carries total, org_list and an
 * OrgBean in org, and OrgBean holds the organisation's own fields. No method validates, converts
 * or copies anything: each setter stores the reference or number it is given, and the matching
 * getter returns it. Callers may therefore set fields in any order and will read whatever was last
 * set. Fields that are never set read as null for reference types and 0 for the int fields.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

/**
 * No constructor is declared, so the implicit no-argument one is used and every field starts as
 * null.
 */
public class TimeOrgEntity {

    /**
     * Typed as Object, so a number, a string or anything else may be stored here; readers must
     * test the runtime type before casting, and null means it was never set.
     */
    private Object total;

    /**
     * Also a plain Object even though it is named as a list: nothing checks that a collection is
     * stored, so a cast to List can fail at run time.
     */
    private Object org_list;

    /**
     * The nested organisation record stays null until setOrg is called, so getOrg().getOrg_name()
     * on a fresh instance throws NullPointerException.
     */
    private OrgBean org;


    /**
     * Returns the status type named by its full path in com.velrono.module.basic.old, which is a
     * different type from the unqualified ResponseStatus used by the two topic entities in this
     * package.
     */
    public com.velrono.module.basic.old.ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(com.velrono.module.basic.old.ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * Declared below its accessors; Java field order does not affect the methods above, which read
     * and write it directly.
     */
    private com.velrono.module.basic.old.ResponseStatus responseStatus;



    public Object getTotal() {
        return total;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    /**
     * Hands back the stored reference itself, so any change the caller makes through it is seen by
     * later calls to this getter.
     */
    public Object getOrg_list() {
        return org_list;
    }

    public void setOrg_list(Object org_list) {
        this.org_list = org_list;
    }

    public OrgBean getOrg() {
        return org;
    }

    /**
     * Replaces the nested record outright; passing null clears it.
     */
    public void setOrg(OrgBean org) {
        this.org = org;
    }



    /**
     * Static nested class, so an OrgBean can be built and filled without any TimeOrgEntity
     * instance and then attached through setOrg.
     */
    public static class OrgBean {

        /**
         * Among the reference fields, only org_name, start_time and end_time are typed String; the
         * rest are Object and hold whatever the caller stored.
         */
        private String org_name;

        private Object user_id;
        private Object section_id;
        private Object province_id;
        private Object city_id;
        private Object district_id;
        private Object address;
        /**
         * These begin and end time pairs are Object, unlike start_time and end_time below, so no
         * order between begin and end is enforced and the values may be of any type.
         */
        private Object termfile_edit_begintime;
        private Object termfile_edit_endtime;
        private Object graduatefile_edit_begintime;
        private Object graduatefile_edit_endtime;
        /**
         * These flag-named fields are typed Object and get no boolean conversion, so a caller must
         * decide how to read whatever value was stored.
         */
        private Object is_try_point_org;
        private Object is_forbidden;
        private Object student_book_count;
        private Object learning_tasks;
        private Object tr_org_id;
        private Object termfile_examine_endtime;
        private Object termfile_publicity_begintime;
        private Object termfile_publicity_endtime;
        private Object graduatefile_examine_endtime;
        private Object graduatefile_publicity_begintime;
        private Object graduatefile_publicity_endtime;
        private Object remarks;
        private Object dlm_end_time;
        private Object graduatefile_remarks;
        private Object org_level;
        private Object org_code;
        private Object org_type;
        private Object school_id;
        private Object section_name;
        private Object graduatefile_evaluate_endtime;
        private Object termfile_evaluate_endtime;
        /**
         * These two times are Strings kept exactly as given, with no parsing or format check, so
         * comparing them means parsing them first.
         */
        private String start_time;
        private String end_time;
        /**
         * Primitive ints default to 0, so a value that was never set reads as 0 and cannot be told
         * apart from an explicit 0; for example, a fresh OrgBean returns 0 from getIs_publicity.
         */
        private int is_publicity;
        private int publicity_content;
        private int publicity_range;
        private int is_report;

        /**
         * Accessors come in get and set pairs that follow the JavaBeans naming pattern, so a
         * bean-based binder sees one property per field under its snake_case name, such as
         * user_id.
         */
        public Object getUser_id() {
            return user_id;
        }

        public void setUser_id(Object user_id) {
            this.user_id = user_id;
        }

        /**
         * Returns the String as stored, including null or an empty string; no trimming is applied.
         */
        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public Object getSection_id() {
            return section_id;
        }

        public void setSection_id(Object section_id) {
            this.section_id = section_id;
        }

        public Object getProvince_id() {
            return province_id;
        }

        public void setProvince_id(Object province_id) {
            this.province_id = province_id;
        }

        public Object getCity_id() {
            return city_id;
        }

        public void setCity_id(Object city_id) {
            this.city_id = city_id;
        }

        public Object getDistrict_id() {
            return district_id;
        }

        public void setDistrict_id(Object district_id) {
            this.district_id = district_id;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getTermfile_edit_begintime() {
            return termfile_edit_begintime;
        }

        public void setTermfile_edit_begintime(Object termfile_edit_begintime) {
            this.termfile_edit_begintime = termfile_edit_begintime;
        }

        public Object getTermfile_edit_endtime() {
            return termfile_edit_endtime;
        }

        public void setTermfile_edit_endtime(Object termfile_edit_endtime) {
            this.termfile_edit_endtime = termfile_edit_endtime;
        }

        public Object getGraduatefile_edit_begintime() {
            return graduatefile_edit_begintime;
        }

        public void setGraduatefile_edit_begintime(Object graduatefile_edit_begintime) {
            this.graduatefile_edit_begintime = graduatefile_edit_begintime;
        }

        public Object getGraduatefile_edit_endtime() {
            return graduatefile_edit_endtime;
        }

        public void setGraduatefile_edit_endtime(Object graduatefile_edit_endtime) {
            this.graduatefile_edit_endtime = graduatefile_edit_endtime;
        }

        public Object getIs_try_point_org() {
            return is_try_point_org;
        }

        public void setIs_try_point_org(Object is_try_point_org) {
            this.is_try_point_org = is_try_point_org;
        }

        public Object getIs_forbidden() {
            return is_forbidden;
        }

        public void setIs_forbidden(Object is_forbidden) {
            this.is_forbidden = is_forbidden;
        }

        /**
         * A count held as Object: a Number must be cast before any arithmetic, and null here means
         * unset rather than zero.
         */
        public Object getStudent_book_count() {
            return student_book_count;
        }

        public void setStudent_book_count(Object student_book_count) {
            this.student_book_count = student_book_count;
        }

        public Object getLearning_tasks() {
            return learning_tasks;
        }

        public void setLearning_tasks(Object learning_tasks) {
            this.learning_tasks = learning_tasks;
        }

        public Object getTr_org_id() {
            return tr_org_id;
        }

        public void setTr_org_id(Object tr_org_id) {
            this.tr_org_id = tr_org_id;
        }

        public Object getTermfile_examine_endtime() {
            return termfile_examine_endtime;
        }

        public void setTermfile_examine_endtime(Object termfile_examine_endtime) {
            this.termfile_examine_endtime = termfile_examine_endtime;
        }

        public Object getTermfile_publicity_begintime() {
            return termfile_publicity_begintime;
        }

        public void setTermfile_publicity_begintime(Object termfile_publicity_begintime) {
            this.termfile_publicity_begintime = termfile_publicity_begintime;
        }

        public Object getTermfile_publicity_endtime() {
            return termfile_publicity_endtime;
        }

        public void setTermfile_publicity_endtime(Object termfile_publicity_endtime) {
            this.termfile_publicity_endtime = termfile_publicity_endtime;
        }

        public Object getGraduatefile_examine_endtime() {
            return graduatefile_examine_endtime;
        }

        public void setGraduatefile_examine_endtime(Object graduatefile_examine_endtime) {
            this.graduatefile_examine_endtime = graduatefile_examine_endtime;
        }

        public Object getGraduatefile_publicity_begintime() {
            return graduatefile_publicity_begintime;
        }

        public void setGraduatefile_publicity_begintime(Object graduatefile_publicity_begintime) {
            this.graduatefile_publicity_begintime = graduatefile_publicity_begintime;
        }

        public Object getGraduatefile_publicity_endtime() {
            return graduatefile_publicity_endtime;
        }

        public void setGraduatefile_publicity_endtime(Object graduatefile_publicity_endtime) {
            this.graduatefile_publicity_endtime = graduatefile_publicity_endtime;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public Object getDlm_end_time() {
            return dlm_end_time;
        }

        public void setDlm_end_time(Object dlm_end_time) {
            this.dlm_end_time = dlm_end_time;
        }

        public Object getGraduatefile_remarks() {
            return graduatefile_remarks;
        }

        public void setGraduatefile_remarks(Object graduatefile_remarks) {
            this.graduatefile_remarks = graduatefile_remarks;
        }

        public Object getOrg_level() {
            return org_level;
        }

        public void setOrg_level(Object org_level) {
            this.org_level = org_level;
        }

        public Object getOrg_code() {
            return org_code;
        }

        public void setOrg_code(Object org_code) {
            this.org_code = org_code;
        }

        public Object getOrg_type() {
            return org_type;
        }

        public void setOrg_type(Object org_type) {
            this.org_type = org_type;
        }

        public Object getSchool_id() {
            return school_id;
        }

        public void setSchool_id(Object school_id) {
            this.school_id = school_id;
        }

        public Object getSection_name() {
            return section_name;
        }

        public void setSection_name(Object section_name) {
            this.section_name = section_name;
        }

        public Object getGraduatefile_evaluate_endtime() {
            return graduatefile_evaluate_endtime;
        }

        public void setGraduatefile_evaluate_endtime(Object graduatefile_evaluate_endtime) {
            this.graduatefile_evaluate_endtime = graduatefile_evaluate_endtime;
        }

        public Object getTermfile_evaluate_endtime() {
            return termfile_evaluate_endtime;
        }

        public void setTermfile_evaluate_endtime(Object termfile_evaluate_endtime) {
            this.termfile_evaluate_endtime = termfile_evaluate_endtime;
        }

        /**
         * Returns the raw String passed to setStart_time; any relation to end_time, such as start
         * coming before end, is left to the caller.
         */
        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getIs_publicity() {
            return is_publicity;
        }

        /**
         * Accepts any int, including negatives; nothing limits the range of this field or the
         * other three int fields.
         */
        public void setIs_publicity(int is_publicity) {
            this.is_publicity = is_publicity;
        }

        public int getPublicity_content() {
            return publicity_content;
        }

        public void setPublicity_content(int publicity_content) {
            this.publicity_content = publicity_content;
        }

        public int getPublicity_range() {
            return publicity_range;
        }

        public void setPublicity_range(int publicity_range) {
            this.publicity_range = publicity_range;
        }

        public int getIs_report() {
            return is_report;
        }

        public void setIs_report(int is_report) {
            this.is_report = is_report;
        }
    }


}

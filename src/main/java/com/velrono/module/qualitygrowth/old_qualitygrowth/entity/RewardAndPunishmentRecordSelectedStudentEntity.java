/*
 * Holds one selected-student response as plain mutable objects, with no logic beyond storing and
 * returning values. The outer class keeps a status object, two untyped values and a list of
 * student records. The two nested static classes carry the status code with its message and the
 * per-student fields. Every getter returns the exact reference its setter last stored, so a list
 * or object passed in stays shared with the caller. No field is initialised, so every reference
 * starts as null and every int as 0 until its setter runs.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import java.util.List;

/**
 * Only student_list has an element type; total and reward_punishment_list are plain Object, so any
 * value can be stored there, and readers have to check the runtime type with instanceof before
 * casting.
 */
public class RewardAndPunishmentRecordSelectedStudentEntity {

    /**
     * Stays null until setResponseStatus is called, so getResponseStatus().getResultcode() on an
     * unset entity throws a NullPointerException; check the status object first.
     */
    private ResponseStatusBean responseStatus;
    private Object total;
    /**
     * Declared as Object rather than a List, so no element type is enforced; a list stored here
     * comes back only as Object and has to be checked and cast by the reader.
     */
    private Object reward_punishment_list;
    /**
     * Null and empty mean different things here: null means setStudent_list was never called or
     * was given null, while an empty list was set on purpose. Guard against null before iterating.
     */
    private List<StudentListBean> student_list;

    public ResponseStatusBean getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatusBean responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * Returns the stored Object unchanged, so a count put here may be an Integer, a Long, a Double
     * or a String, depending on what was set. Convert it through its runtime type rather than with
     * a fixed cast.
     */
    public Object getTotal() {
        return total;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    /**
     * The getter and setter keep the field's underscores, so code that binds by JavaBeans property
     * name sees reward_punishment_list. Renaming either accessor alone breaks that pairing.
     */
    public Object getReward_punishment_list() {
        return reward_punishment_list;
    }

    public void setReward_punishment_list(Object reward_punishment_list) {
        this.reward_punishment_list = reward_punishment_list;
    }

    /**
     * Hands back the list object itself, not a copy, so adding or removing students through the
     * returned list changes this entity's contents as well.
     */
    public List<StudentListBean> getStudent_list() {
        return student_list;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getStudent_list.
     */
    public void setStudent_list(List<StudentListBean> student_list) {
        this.student_list = student_list;
    }

    /**
     * Carries only a numeric result code and a text message. Nothing here interprets the code, so
     * what counts as success is decided wherever it is read.
     */
    public static class ResponseStatusBean {

        /**
         * Primitive int, so a status whose code was never set reports 0, which cannot be told
         * apart from a real code of 0.
         */
        private int resultcode;
        private String msg;

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        /**
         * Returns null when no message was set; guard before calling String methods on it.
         */
        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Flat per-student record of ninety fields. Only full_name, student_no and class_id are
     * String, and only studentfile_id and user_id are int. Every other field is Object and keeps
     * whatever value type it was given.
     */
    public static class StudentListBean {

        private Object transfer_status;
        private Object fail_msg;
        private Object audit_time;
        private Object id_photo;
        /**
         * One of the three String fields, so it can be read as text without a cast, but it is
         * still null until setFull_name runs.
         */
        private String full_name;
        private Object dailyrecord_num;
        private Object select_dailyrecord_num;
        private Object handler_name;
        private Object is_comments;
        private Object if_score;
        /**
         * Held as Object like most score and flag fields, so arithmetic on it needs an explicit
         * conversion from its runtime type first.
         */
        private Object total_score;
        private Object self_statement_url;
        private Object year_name;
        private Object new_year_name;
        private Object section_name;
        private Object province_name;
        private Object city_name;
        private Object city_id;
        private Object district_name;
        private Object old_org_name;
        private Object comment_teacher_name;
        private Object new_commnet_time;
        private Object new_statement_time;
        private Object real_year;
        private Object daily_record_id;
        private Object fileId;
        private Object bizCode;
        private Object enroll_year;
        private Object stufile_name;
        /**
         * These five evaluation fields share their suffixes with the five modify_ fields below.
         * Nothing in this class links a pair, so setting one never updates its partner.
         */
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
         * The old_ fields sit beside similarly named current fields such as province_name and
         * city_name. They are separate slots, and no setter copies a value from one to the other.
         */
        private Object old_province_name;
        private Object old_city_name;
        private Object old_district_name;
        private Object old_school_id;
        private Object old_class_name;
        private Object old_real_name;
        private Object old_gender;
        private Object old_birthday;
        private Object old_place;
        private Object old_nation;
        private Object old_political;
        private Object old_home_address;
        private Object old_link_phone;
        private Object old_id_card;
        private Object old_id_photo;
        private Object old_student_no;
        /**
         * Primitive int, so an unset id reads as 0 and cannot be told apart from a stored 0.
         */
        private int studentfile_id;
        private Object studentfile_type;
        /**
         * Also an int, matching the int user_id of the StudentListBean in
         * RewardAndPunishmentRecordUserIdsEntity, so a value moves between the two without
         * conversion; unset reads as 0.
         */
        private int user_id;
        private Object year;
        private Object term_id;
        private Object self_statement;
        private Object comments;
        private Object comment_teacher_id;
        private Object if_study_score;
        private Object if_term_score;
        private Object if_health_score;
        private Object creator_id;
        private Object create_time;
        private Object last_modify_by;
        private Object last_modify_time;
        private Object status;
        private Object handler_id;
        private Object if_midterm_score;
        private Object if_terminal_score;
        private Object comment_time;
        private Object evaluation;
        private Object export_url;
        private Object audit_reasons;
        private Object section_id;
        private Object statement_time;
        private Object is_repeat;
        private Object modify_evaluation;
        private Object modify_remarks;
        private Object submit_time;
        private Object real_name;
        private String student_no;
        private Object class_name;
        private Object image_id;
        private Object login_phone;
        private String class_id;

        /**
         * The underscore suffix keeps this getter distinct from the final Object.getClass, so
         * there is no clash; the returned String is null until setClass_id runs.
         */
        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        /**
         * Like every Object getter in this class, it returns the stored value with no conversion
         * or default; null means it was never set or was set to null.
         */
        public Object getTransfer_status() {
            return transfer_status;
        }

        public void setTransfer_status(Object transfer_status) {
            this.transfer_status = transfer_status;
        }

        public Object getFail_msg() {
            return fail_msg;
        }

        public void setFail_msg(Object fail_msg) {
            this.fail_msg = fail_msg;
        }

        public Object getAudit_time() {
            return audit_time;
        }

        public void setAudit_time(Object audit_time) {
            this.audit_time = audit_time;
        }

        public Object getId_photo() {
            return id_photo;
        }

        public void setId_photo(Object id_photo) {
            this.id_photo = id_photo;
        }

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public Object getDailyrecord_num() {
            return dailyrecord_num;
        }

        public void setDailyrecord_num(Object dailyrecord_num) {
            this.dailyrecord_num = dailyrecord_num;
        }

        public Object getSelect_dailyrecord_num() {
            return select_dailyrecord_num;
        }

        public void setSelect_dailyrecord_num(Object select_dailyrecord_num) {
            this.select_dailyrecord_num = select_dailyrecord_num;
        }

        public Object getHandler_name() {
            return handler_name;
        }

        public void setHandler_name(Object handler_name) {
            this.handler_name = handler_name;
        }

        public Object getIs_comments() {
            return is_comments;
        }

        public void setIs_comments(Object is_comments) {
            this.is_comments = is_comments;
        }

        /**
         * Returned exactly as stored; because the type is Object, a flag may be a Boolean, a
         * Number or a String, so test its type before comparing it with a literal.
         */
        public Object getIf_score() {
            return if_score;
        }

        public void setIf_score(Object if_score) {
            this.if_score = if_score;
        }

        public Object getTotal_score() {
            return total_score;
        }

        public void setTotal_score(Object total_score) {
            this.total_score = total_score;
        }

        public Object getSelf_statement_url() {
            return self_statement_url;
        }

        public void setSelf_statement_url(Object self_statement_url) {
            this.self_statement_url = self_statement_url;
        }

        public Object getYear_name() {
            return year_name;
        }

        public void setYear_name(Object year_name) {
            this.year_name = year_name;
        }

        /**
         * Returns only new_year_name; it is not derived from year_name, and the two fields can
         * hold different values at the same time.
         */
        public Object getNew_year_name() {
            return new_year_name;
        }

        public void setNew_year_name(Object new_year_name) {
            this.new_year_name = new_year_name;
        }

        public Object getSection_name() {
            return section_name;
        }

        public void setSection_name(Object section_name) {
            this.section_name = section_name;
        }

        public Object getProvince_name() {
            return province_name;
        }

        public void setProvince_name(Object province_name) {
            this.province_name = province_name;
        }

        public Object getCity_name() {
            return city_name;
        }

        public void setCity_name(Object city_name) {
            this.city_name = city_name;
        }

        public Object getCity_id() {
            return city_id;
        }

        public void setCity_id(Object city_id) {
            this.city_id = city_id;
        }

        public Object getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(Object district_name) {
            this.district_name = district_name;
        }

        public Object getOld_org_name() {
            return old_org_name;
        }

        public void setOld_org_name(Object old_org_name) {
            this.old_org_name = old_org_name;
        }

        public Object getComment_teacher_name() {
            return comment_teacher_name;
        }

        public void setComment_teacher_name(Object comment_teacher_name) {
            this.comment_teacher_name = comment_teacher_name;
        }

        /**
         * Reads its own field only and is never filled from comment_time, so both times can be set
         * independently and disagree.
         */
        public Object getNew_commnet_time() {
            return new_commnet_time;
        }

        public void setNew_commnet_time(Object new_commnet_time) {
            this.new_commnet_time = new_commnet_time;
        }

        /**
         * Independent of statement_time in the same way: neither setter touches the other field.
         */
        public Object getNew_statement_time() {
            return new_statement_time;
        }

        public void setNew_statement_time(Object new_statement_time) {
            this.new_statement_time = new_statement_time;
        }

        public Object getReal_year() {
            return real_year;
        }

        public void setReal_year(Object real_year) {
            this.real_year = real_year;
        }

        public Object getDaily_record_id() {
            return daily_record_id;
        }

        public void setDaily_record_id(Object daily_record_id) {
            this.daily_record_id = daily_record_id;
        }

        public Object getFileId() {
            return fileId;
        }

        public void setFileId(Object fileId) {
            this.fileId = fileId;
        }

        public Object getBizCode() {
            return bizCode;
        }

        public void setBizCode(Object bizCode) {
            this.bizCode = bizCode;
        }

        public Object getEnroll_year() {
            return enroll_year;
        }

        public void setEnroll_year(Object enroll_year) {
            this.enroll_year = enroll_year;
        }

        public Object getStufile_name() {
            return stufile_name;
        }

        public void setStufile_name(Object stufile_name) {
            this.stufile_name = stufile_name;
        }

        /**
         * Reads only the base field and never falls back to modify_sxpd_evaluation, even when this
         * value is null; the modify_ value has its own getter.
         */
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

        /**
         * Returns only the old_ slot, never province_name, so a null here does not mean the
         * current province is also null.
         */
        public Object getOld_province_name() {
            return old_province_name;
        }

        public void setOld_province_name(Object old_province_name) {
            this.old_province_name = old_province_name;
        }

        public Object getOld_city_name() {
            return old_city_name;
        }

        public void setOld_city_name(Object old_city_name) {
            this.old_city_name = old_city_name;
        }

        public Object getOld_district_name() {
            return old_district_name;
        }

        public void setOld_district_name(Object old_district_name) {
            this.old_district_name = old_district_name;
        }

        public Object getOld_school_id() {
            return old_school_id;
        }

        public void setOld_school_id(Object old_school_id) {
            this.old_school_id = old_school_id;
        }

        public Object getOld_class_name() {
            return old_class_name;
        }

        public void setOld_class_name(Object old_class_name) {
            this.old_class_name = old_class_name;
        }

        public Object getOld_real_name() {
            return old_real_name;
        }

        public void setOld_real_name(Object old_real_name) {
            this.old_real_name = old_real_name;
        }

        public Object getOld_gender() {
            return old_gender;
        }

        public void setOld_gender(Object old_gender) {
            this.old_gender = old_gender;
        }

        public Object getOld_birthday() {
            return old_birthday;
        }

        public void setOld_birthday(Object old_birthday) {
            this.old_birthday = old_birthday;
        }

        public Object getOld_place() {
            return old_place;
        }

        public void setOld_place(Object old_place) {
            this.old_place = old_place;
        }

        public Object getOld_nation() {
            return old_nation;
        }

        public void setOld_nation(Object old_nation) {
            this.old_nation = old_nation;
        }

        public Object getOld_political() {
            return old_political;
        }

        public void setOld_political(Object old_political) {
            this.old_political = old_political;
        }

        public Object getOld_home_address() {
            return old_home_address;
        }

        public void setOld_home_address(Object old_home_address) {
            this.old_home_address = old_home_address;
        }

        public Object getOld_link_phone() {
            return old_link_phone;
        }

        public void setOld_link_phone(Object old_link_phone) {
            this.old_link_phone = old_link_phone;
        }

        public Object getOld_id_card() {
            return old_id_card;
        }

        public void setOld_id_card(Object old_id_card) {
            this.old_id_card = old_id_card;
        }

        public Object getOld_id_photo() {
            return old_id_photo;
        }

        public void setOld_id_photo(Object old_id_photo) {
            this.old_id_photo = old_id_photo;
        }

        public Object getOld_student_no() {
            return old_student_no;
        }

        public void setOld_student_no(Object old_student_no) {
            this.old_student_no = old_student_no;
        }

        /**
         * Returns 0 for an entity built without calling setStudentfile_id; code that treats 0 as
         * having no file sees such an entity that way.
         */
        public int getStudentfile_id() {
            return studentfile_id;
        }

        public void setStudentfile_id(int studentfile_id) {
            this.studentfile_id = studentfile_id;
        }

        public Object getStudentfile_type() {
            return studentfile_type;
        }

        public void setStudentfile_type(Object studentfile_type) {
            this.studentfile_type = studentfile_type;
        }

        /**
         * Same int default as studentfile_id: 0 when never set.
         */
        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * year and real_year are separate Object fields, and this getter returns only year, with
         * no conversion between them.
         */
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

        public Object getSelf_statement() {
            return self_statement;
        }

        public void setSelf_statement(Object self_statement) {
            this.self_statement = self_statement;
        }

        public Object getComments() {
            return comments;
        }

        public void setComments(Object comments) {
            this.comments = comments;
        }

        public Object getComment_teacher_id() {
            return comment_teacher_id;
        }

        public void setComment_teacher_id(Object comment_teacher_id) {
            this.comment_teacher_id = comment_teacher_id;
        }

        public Object getIf_study_score() {
            return if_study_score;
        }

        public void setIf_study_score(Object if_study_score) {
            this.if_study_score = if_study_score;
        }

        public Object getIf_term_score() {
            return if_term_score;
        }

        public void setIf_term_score(Object if_term_score) {
            this.if_term_score = if_term_score;
        }

        public Object getIf_health_score() {
            return if_health_score;
        }

        public void setIf_health_score(Object if_health_score) {
            this.if_health_score = if_health_score;
        }

        public Object getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(Object creator_id) {
            this.creator_id = creator_id;
        }

        /**
         * Time fields in this class are Object, so no date parsing or time-zone handling happens
         * here; the format is whatever value was stored.
         */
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

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getHandler_id() {
            return handler_id;
        }

        public void setHandler_id(Object handler_id) {
            this.handler_id = handler_id;
        }

        public Object getIf_midterm_score() {
            return if_midterm_score;
        }

        public void setIf_midterm_score(Object if_midterm_score) {
            this.if_midterm_score = if_midterm_score;
        }

        public Object getIf_terminal_score() {
            return if_terminal_score;
        }

        public void setIf_terminal_score(Object if_terminal_score) {
            this.if_terminal_score = if_terminal_score;
        }

        public Object getComment_time() {
            return comment_time;
        }

        public void setComment_time(Object comment_time) {
            this.comment_time = comment_time;
        }

        public Object getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(Object evaluation) {
            this.evaluation = evaluation;
        }

        public Object getExport_url() {
            return export_url;
        }

        public void setExport_url(Object export_url) {
            this.export_url = export_url;
        }

        public Object getAudit_reasons() {
            return audit_reasons;
        }

        public void setAudit_reasons(Object audit_reasons) {
            this.audit_reasons = audit_reasons;
        }

        public Object getSection_id() {
            return section_id;
        }

        public void setSection_id(Object section_id) {
            this.section_id = section_id;
        }

        public Object getStatement_time() {
            return statement_time;
        }

        public void setStatement_time(Object statement_time) {
            this.statement_time = statement_time;
        }

        public Object getIs_repeat() {
            return is_repeat;
        }

        public void setIs_repeat(Object is_repeat) {
            this.is_repeat = is_repeat;
        }

        /**
         * Returns modify_evaluation only; evaluation is held in a different field and is not
         * consulted when this one is null.
         */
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

        public Object getSubmit_time() {
            return submit_time;
        }

        public void setSubmit_time(Object submit_time) {
            this.submit_time = submit_time;
        }

        public Object getReal_name() {
            return real_name;
        }

        public void setReal_name(Object real_name) {
            this.real_name = real_name;
        }

        /**
         * Typed String, unlike old_student_no, which is Object; comparing the two needs a
         * conversion such as String.valueOf, which turns a null old_student_no into the text null.
         */
        public String getStudent_no() {
            return student_no;
        }

        public void setStudent_no(String student_no) {
            this.student_no = student_no;
        }

        public Object getClass_name() {
            return class_name;
        }

        public void setClass_name(Object class_name) {
            this.class_name = class_name;
        }

        public Object getImage_id() {
            return image_id;
        }

        public void setImage_id(Object image_id) {
            this.image_id = image_id;
        }

        public Object getLogin_phone() {
            return login_phone;
        }

        /**
         * Like every setter here, it replaces the stored value outright, so passing null clears a
         * phone that was set earlier.
         */
        public void setLogin_phone(Object login_phone) {
            this.login_phone = login_phone;
        }
    }
}

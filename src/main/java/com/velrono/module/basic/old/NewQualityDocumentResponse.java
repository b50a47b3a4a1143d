/*
 * Holds one student's result record as plain fields with paired getters and setters, plus three
 * nested static holder types: the personal profile, the indicator groups, and each group's child
 * indicators. Data enters only through setters and leaves only through getters, and each accessor
 * touches only its own field. So nothing keeps the top-level name, gender, photo and other
 * personal fields in step with the fields of the same name inside BasicUserInfoBean. The indicator
 * tree runs from dailyTypeRecordList through DailyTypeRecordListBean to ChildDailyRecordListBean.
 * No call order is required, and a field never set reads as null, or as 0 for int fields.
 */
package com.velrono.module.basic.old;

import java.util.List;

/**
 * 新的 学生结果信息
 */

public class NewQualityDocumentResponse {

    /**
     * The setter stores the reference it is given, so this record and the caller share one
     * ResponseStatus instance. Later changes made through either reference are seen by both, and
     * the field stays null until set.
     */
    private ResponseStatus responseStatus;
    /**
     * Held as a primitive int, so a record whose id was never set reads 0, exactly like an
     * explicit 0. Callers cannot tell an absent id from a zero id through this field.
     */
    private int studentfile_id;
    /**
     * Also a primitive int with a default of 0. Nothing in this class limits or checks the values
     * it may take, so any int passed to the setter is returned unchanged.
     */
    private int status;
    /**
     * Typed Object, like most loosely typed fields below, so the setter accepts any value. A
     * caller must check the runtime type before casting, because a wrong cast fails only when the
     * value is read, with ClassCastException.
     */
    private Object comment_teacher_id;
    private Object comment_teacher_name;
    /**
     * Kept apart from commentsApp on the next line. No method copies or compares the two, so a
     * caller that fills only one of them leaves the other null.
     */
    private Object comments;
    private Object commentsApp;     // 评论
    private Object self_statement;  // 学生自述
    /**
     * Stored independently of self_statement above, with no link between the text and this value.
     * Either can be set without the other.
     */
    private Object self_statement_url;
    /**
     * The nested profile object, held by reference. Its personal fields are separate storage from
     * the same-named top-level fields below, so setting gender here and there can leave two
     * different values in one record.
     */
    private BasicUserInfoBean basicUserInfo;
    /**
     * Kept as raw text. Nothing here parses or validates it, so whatever format the setter
     * receives is returned exactly as given. Comparing two such values as strings orders them by
     * characters, not by time.
     */
    private String last_modify_time;
    /**
     * Typed Object, unlike the typed dailyTypeRecordList field at the end of this list. The two
     * fields are stored separately and neither is built from the other.
     */
    private Object dailyRecordMap;
    private Object academic_level_list;     // 学力水平列表
    private Object semester_list;           // 学期列表
    private Object physical_health_list;    // 身体健康列表
    /**
     * An Object here, while BasicUserInfoBean keeps its own image_id, also as Object. The two are
     * separate fields, and setting one leaves the other unchanged.
     */
    private Object image_id;
    /**
     * real_name and full_name on the next line are two independent String fields. Setting one does
     * not fill the other, so a reader that wants a name must decide which field to consult and
     * handle null in each.
     */
    private String real_name;
    private String full_name;
    /**
     * Held as a String here, while old_id_photo further down is an Object. Reading the two the
     * same way needs a cast or a String.valueOf call on the older value.
     */
    private String id_photo;
    /**
     * A primitive int, so 0 is both the default and a possible real value. Nothing here maps it to
     * a label.
     */
    private int studentfile_type;
    private String link_phone;
    /**
     * The top-level gender, birthday and the plain String fields after them mirror fields in
     * BasicUserInfoBean but are stored apart. A record can carry different values in the two
     * places.
     */
    private String gender;          // 学生性别
    private String birthday;        // 生日
    private String place;
    private String nation;
    private String home_address;
    private String political;
    private String student_no;
    /**
     * Unlike the String personal fields around it, this one is an Object. A caller needing text
     * must convert it, for example with String.valueOf, which yields "null" for a null value
     * rather than throwing.
     */
    private Object id_card;
    /**
     * The section is kept as an int id here, while section_name further down is an Object. Nothing
     * ties the id to the name, so either can be set alone.
     */
    private int section_id;
    private Object comment_time;
    private Object evaluation;
    private Object export_url;
    /**
     * Typed Object and held independently of audit_user_id. Setting an auditor id does not require
     * or create any reasons value.
     */
    private Object audit_reasons;
    private Object section_name;
    /**
     * Every top-level old_ field from here to old_student_no is typed Object. The matching fields
     * in BasicUserInfoBean are mostly String, so copying between the two needs a cast that throws
     * ClassCastException if the runtime value is not a String.
     */
    private Object old_province_name;
    private Object old_city_name;
    private Object old_district_name;
    /**
     * The school is kept only as an old id in this group, with no current school id anywhere in
     * the top-level fields.
     */
    private Object old_school_id;
    private Object old_org_name;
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
     * An Object with no type rule. Nothing in this class reads it to decide whether the old_
     * fields above are meaningful, so they may be filled or null whatever this holds.
     */
    private Object transfer_status;
    private Object statement_time;
    private Object evaluation_result_list;
    /**
     * A primitive int, defaulting to 0 when never set. No method in this class branches on it.
     */
    private int criterion_type;
    /**
     * The ids here come in mixed types: city_id and class_id are Strings while section_id is an
     * int. Comparing ids across these fields means converting one side, for example
     * Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    private String city_id;
    private Object evaluation_status;
    /**
     * Both this and schedule_total are primitive ints that default to 0. Neither is computed from
     * any list in this record; each holds exactly what its setter last received.
     */
    private int sutdent_total;
    private int schedule_total;
    /**
     * is_repeat through is_examine are primitive ints, so unset reads as 0. is_report, by
     * contrast, is an Object and reads as null, so callers need different checks for fields that
     * look alike.
     */
    private int is_repeat;
    private int is_rank;
    private int is_publicity;
    private int is_examine;
    private Object is_report;
    /**
     * Stored without any dependency on is_publicity. Content may be present while that flag reads
     * 0, or absent while it is nonzero.
     */
    private Object publicity_content;
    /**
     * Both click fields are primitive ints with a default of 0. The record has no list of
     * neighbours, so these hold only what was set and derive nothing.
     */
    private int previous_is_click;
    private int next_is_click;
    /**
     * A primitive int, so a record with no auditor reads 0, not null.
     */
    private int audit_user_id;
    /**
     * Both term lists are plain Objects rather than typed lists. A caller iterating them must
     * first check that the value is actually a java.util.List and cast.
     */
    private Object midterm_list;
    private Object terminal_list;
    /**
     * All score fields from here to academic_sub_score are Objects, not numbers. No total is
     * summed from the sub scores in this class, and any arithmetic needs the caller to convert the
     * values, for example through Number if the runtime type is numeric.
     */
    private Object total_score;
    private Object total_sub_score;
    private Object academic_score;
    private Object midterm_score;
    private Object terminal_score;
    private Object academic_sub_score;
    /**
     * An Object here but an int in both nested indicator beans. Matching them with equals can fail
     * on type alone: an Object holding Long 5 does not equal the Integer 5 that autoboxing
     * produces from the int.
     */
    private Object synth_key_indicator_id;
    private String class_id;
    /**
     * Root of the typed indicator tree. Each DailyTypeRecordListBean in it holds its own list of
     * ChildDailyRecordListBean entries.
     */
    private List<DailyTypeRecordListBean> dailyTypeRecordList;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public int getStudentfile_id() {
        return studentfile_id;
    }

    public void setStudentfile_id(int studentfile_id) {
        this.studentfile_id = studentfile_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getComment_teacher_id() {
        return comment_teacher_id;
    }

    public void setComment_teacher_id(Object comment_teacher_id) {
        this.comment_teacher_id = comment_teacher_id;
    }

    public Object getComment_teacher_name() {
        return comment_teacher_name;
    }

    public void setComment_teacher_name(Object comment_teacher_name) {
        this.comment_teacher_name = comment_teacher_name;
    }

    public Object getComments() {
        return comments;
    }

    public void setComments(Object comments) {
        this.comments = comments;
    }

    public Object getCommentsApp() {
        return commentsApp;
    }

    public void setCommentsApp(Object commentsApp) {
        this.commentsApp = commentsApp;
    }

    public Object getSelf_statement() {
        return self_statement;
    }

    public void setSelf_statement(Object self_statement) {
        this.self_statement = self_statement;
    }

    public Object getSelf_statement_url() {
        return self_statement_url;
    }

    public void setSelf_statement_url(Object self_statement_url) {
        this.self_statement_url = self_statement_url;
    }

    /**
     * Returns the stored profile instance itself, not a copy. Setters called on the returned
     * object change this record directly, and the result is null if no profile was set.
     */
    public BasicUserInfoBean getBasicUserInfo() {
        return basicUserInfo;
    }

    /**
     * Replaces the whole profile reference. A profile obtained earlier from the getter is not
     * changed, and it no longer belongs to this record.
     */
    public void setBasicUserInfo(BasicUserInfoBean basicUserInfo) {
        this.basicUserInfo = basicUserInfo;
    }

    public String getLast_modify_time() {
        return last_modify_time;
    }

    public void setLast_modify_time(String last_modify_time) {
        this.last_modify_time = last_modify_time;
    }

    public Object getDailyRecordMap() {
        return dailyRecordMap;
    }

    public void setDailyRecordMap(Object dailyRecordMap) {
        this.dailyRecordMap = dailyRecordMap;
    }

    public Object getAcademic_level_list() {
        return academic_level_list;
    }

    public void setAcademic_level_list(Object academic_level_list) {
        this.academic_level_list = academic_level_list;
    }

    public Object getSemester_list() {
        return semester_list;
    }

    public void setSemester_list(Object semester_list) {
        this.semester_list = semester_list;
    }

    public Object getPhysical_health_list() {
        return physical_health_list;
    }

    public void setPhysical_health_list(Object physical_health_list) {
        this.physical_health_list = physical_health_list;
    }

    public Object getImage_id() {
        return image_id;
    }

    public void setImage_id(Object image_id) {
        this.image_id = image_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getId_photo() {
        return id_photo;
    }

    public void setId_photo(String id_photo) {
        this.id_photo = id_photo;
    }

    public int getStudentfile_type() {
        return studentfile_type;
    }

    public void setStudentfile_type(int studentfile_type) {
        this.studentfile_type = studentfile_type;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getHome_address() {
        return home_address;
    }

    public void setHome_address(String home_address) {
        this.home_address = home_address;
    }

    public String getPolitical() {
        return political;
    }

    public void setPolitical(String political) {
        this.political = political;
    }

    public String getStudent_no() {
        return student_no;
    }

    public void setStudent_no(String student_no) {
        this.student_no = student_no;
    }

    public Object getId_card() {
        return id_card;
    }

    public void setId_card(Object id_card) {
        this.id_card = id_card;
    }

    public int getSection_id() {
        return section_id;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    /**
     * Returns whatever object was stored, with no formatting. It is not ordered against
     * last_modify_time or statement_time by any method here.
     */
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

    public Object getSection_name() {
        return section_name;
    }

    public void setSection_name(Object section_name) {
        this.section_name = section_name;
    }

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

    public Object getOld_org_name() {
        return old_org_name;
    }

    public void setOld_org_name(Object old_org_name) {
        this.old_org_name = old_org_name;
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

    public Object getTransfer_status() {
        return transfer_status;
    }

    public void setTransfer_status(Object transfer_status) {
        this.transfer_status = transfer_status;
    }

    public Object getStatement_time() {
        return statement_time;
    }

    public void setStatement_time(Object statement_time) {
        this.statement_time = statement_time;
    }

    public Object getEvaluation_result_list() {
        return evaluation_result_list;
    }

    public void setEvaluation_result_list(Object evaluation_result_list) {
        this.evaluation_result_list = evaluation_result_list;
    }

    public int getCriterion_type() {
        return criterion_type;
    }

    public void setCriterion_type(int criterion_type) {
        this.criterion_type = criterion_type;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public Object getEvaluation_status() {
        return evaluation_status;
    }

    public void setEvaluation_status(Object evaluation_status) {
        this.evaluation_status = evaluation_status;
    }

    /**
     * Returns the stored int as is, 0 when never set.
     */
    public int getSutdent_total() {
        return sutdent_total;
    }

    public void setSutdent_total(int sutdent_total) {
        this.sutdent_total = sutdent_total;
    }

    public int getSchedule_total() {
        return schedule_total;
    }

    public void setSchedule_total(int schedule_total) {
        this.schedule_total = schedule_total;
    }

    public int getIs_repeat() {
        return is_repeat;
    }

    public void setIs_repeat(int is_repeat) {
        this.is_repeat = is_repeat;
    }

    public int getIs_rank() {
        return is_rank;
    }

    public void setIs_rank(int is_rank) {
        this.is_rank = is_rank;
    }

    public int getIs_publicity() {
        return is_publicity;
    }

    public void setIs_publicity(int is_publicity) {
        this.is_publicity = is_publicity;
    }

    public int getIs_examine() {
        return is_examine;
    }

    public void setIs_examine(int is_examine) {
        this.is_examine = is_examine;
    }

    /**
     * Returns null when never set, unlike the int-typed is_ getters around it, which return 0.
     */
    public Object getIs_report() {
        return is_report;
    }

    public void setIs_report(Object is_report) {
        this.is_report = is_report;
    }

    public Object getPublicity_content() {
        return publicity_content;
    }

    public void setPublicity_content(Object publicity_content) {
        this.publicity_content = publicity_content;
    }

    public int getPrevious_is_click() {
        return previous_is_click;
    }

    public void setPrevious_is_click(int previous_is_click) {
        this.previous_is_click = previous_is_click;
    }

    public int getNext_is_click() {
        return next_is_click;
    }

    public void setNext_is_click(int next_is_click) {
        this.next_is_click = next_is_click;
    }

    public int getAudit_user_id() {
        return audit_user_id;
    }

    public void setAudit_user_id(int audit_user_id) {
        this.audit_user_id = audit_user_id;
    }

    public Object getMidterm_list() {
        return midterm_list;
    }

    public void setMidterm_list(Object midterm_list) {
        this.midterm_list = midterm_list;
    }

    public Object getTerminal_list() {
        return terminal_list;
    }

    public void setTerminal_list(Object terminal_list) {
        this.terminal_list = terminal_list;
    }

    public Object getTotal_score() {
        return total_score;
    }

    public void setTotal_score(Object total_score) {
        this.total_score = total_score;
    }

    public Object getTotal_sub_score() {
        return total_sub_score;
    }

    public void setTotal_sub_score(Object total_sub_score) {
        this.total_sub_score = total_sub_score;
    }

    public Object getAcademic_score() {
        return academic_score;
    }

    public void setAcademic_score(Object academic_score) {
        this.academic_score = academic_score;
    }

    public Object getMidterm_score() {
        return midterm_score;
    }

    public void setMidterm_score(Object midterm_score) {
        this.midterm_score = midterm_score;
    }

    public Object getTerminal_score() {
        return terminal_score;
    }

    public void setTerminal_score(Object terminal_score) {
        this.terminal_score = terminal_score;
    }

    public Object getAcademic_sub_score() {
        return academic_sub_score;
    }

    public void setAcademic_sub_score(Object academic_sub_score) {
        this.academic_sub_score = academic_sub_score;
    }

    /**
     * Returns the raw Object. Callers comparing it with a nested bean's int synth_key_indicator_id
     * must convert first.
     */
    public Object getSynth_key_indicator_id() {
        return synth_key_indicator_id;
    }

    public void setSynth_key_indicator_id(Object synth_key_indicator_id) {
        this.synth_key_indicator_id = synth_key_indicator_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    /**
     * Returns the stored list itself, not a copy, and null if the setter was never called. Callers
     * iterating it should check for null first.
     */
    public List<DailyTypeRecordListBean> getDailyTypeRecordList() {
        return dailyTypeRecordList;
    }

    /**
     * Keeps the caller's list object rather than copying it. Elements the caller later adds or
     * removes show up in this record, and a null argument clears the tree.
     */
    public void setDailyTypeRecordList(List<DailyTypeRecordListBean> dailyTypeRecordList) {
        this.dailyTypeRecordList = dailyTypeRecordList;
    }

    //=============================== 实体类 ===================================================

    /**
     * 个人基础信息
     */
    public static class BasicUserInfoBean {                             // 个人基础信息

        /**
         * A primitive int, so a profile without a user id reads 0. This and class_teacher_id are
         * the only ints in the profile.
         */
        private int user_id;
        /**
         * Independent of full_name on the next line and of the top-level real_name. Each holds
         * only what its own setter received.
         */
        private String real_name;
        private String full_name;             // 学生姓名
        private String link_phone;            // 手机号
        private String id_photo;              // 照片
        private String gender;                // 性别
        private String birthday;              // 生日
        private String place;                 // 出生地
        private String nation;                // 民族
        private String home_address;          // 现住址
        private String political;             // 政治面貌
        private String student_no;            // 学号
        private Object id_card;               // 身份证号
        /**
         * Stored apart from link_phone, and typed Object while link_phone is a String. Setting one
         * does not fill the other.
         */
        private Object login_phone;
        /**
         * The current location and organisation names from here to out_org_name are Objects. Their
         * old_ counterparts below are mostly Strings, so a current-versus-old comparison usually
         * needs a conversion on the current side.
         */
        private Object province_name;
        private Object city_name;
        private Object district_name;
        private Object section_name;
        private Object class_name;
        private Object org_name;
        private Object grade_name;
        private Object out_org_name;
        /**
         * Exists only in this profile; the top-level record has no old_section_name. Code that
         * copies old_ fields upward has nowhere to put this one.
         */
        private String old_section_name;
        private String old_province_name;
        private String old_city_name;
        private String old_district_name;
        /**
         * old_school_id and old_id_card are the two old_ fields here typed Object; every other
         * old_ field in this profile is a String.
         */
        private Object old_school_id;
        private String old_org_name;
        private String old_class_name;
        private String old_real_name;
        private String old_gender;
        private String old_birthday;
        private String old_place;
        private String old_nation;
        private String old_political;
        private String old_home_address;
        private String old_link_phone;
        private Object old_id_card;
        private String old_id_photo;
        private String old_student_no;
        /**
         * fileId and bizCode accept any object and are read by no other method in this class.
         */
        private Object fileId;
        private Object bizCode;
        private Object create_time;
        private Object image_id;
        private Object login_email;
        private Object is_forbidden;
        private Object title;
        /**
         * A primitive int defaulting to 0. No method here connects it to the class names stored
         * above.
         */
        private int class_teacher_id;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public String getLink_phone() {
            return link_phone;
        }

        public void setLink_phone(String link_phone) {
            this.link_phone = link_phone;
        }

        public String getId_photo() {
            return id_photo;
        }

        public void setId_photo(String id_photo) {
            this.id_photo = id_photo;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getHome_address() {
            return home_address;
        }

        public void setHome_address(String home_address) {
            this.home_address = home_address;
        }

        public String getPolitical() {
            return political;
        }

        public void setPolitical(String political) {
            this.political = political;
        }

        public String getStudent_no() {
            return student_no;
        }

        public void setStudent_no(String student_no) {
            this.student_no = student_no;
        }

        /**
         * Returns the raw Object. A caller expecting text must cast or convert, and a cast fails
         * with ClassCastException if another type was stored.
         */
        public Object getId_card() {
            return id_card;
        }

        public void setId_card(Object id_card) {
            this.id_card = id_card;
        }

        public Object getLogin_phone() {
            return login_phone;
        }

        public void setLogin_phone(Object login_phone) {
            this.login_phone = login_phone;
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

        public Object getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(Object district_name) {
            this.district_name = district_name;
        }

        public Object getSection_name() {
            return section_name;
        }

        public void setSection_name(Object section_name) {
            this.section_name = section_name;
        }

        public Object getClass_name() {
            return class_name;
        }

        public void setClass_name(Object class_name) {
            this.class_name = class_name;
        }

        public Object getOrg_name() {
            return org_name;
        }

        public void setOrg_name(Object org_name) {
            this.org_name = org_name;
        }

        public Object getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(Object grade_name) {
            this.grade_name = grade_name;
        }

        public Object getOut_org_name() {
            return out_org_name;
        }

        public void setOut_org_name(Object out_org_name) {
            this.out_org_name = out_org_name;
        }

        /**
         * Returns null if never set. The top-level record has no field of this name to fall back
         * on.
         */
        public String getOld_section_name() {
            return old_section_name;
        }

        public void setOld_section_name(String old_section_name) {
            this.old_section_name = old_section_name;
        }

        public String getOld_province_name() {
            return old_province_name;
        }

        public void setOld_province_name(String old_province_name) {
            this.old_province_name = old_province_name;
        }

        public String getOld_city_name() {
            return old_city_name;
        }

        public void setOld_city_name(String old_city_name) {
            this.old_city_name = old_city_name;
        }

        public String getOld_district_name() {
            return old_district_name;
        }

        public void setOld_district_name(String old_district_name) {
            this.old_district_name = old_district_name;
        }

        public Object getOld_school_id() {
            return old_school_id;
        }

        public void setOld_school_id(Object old_school_id) {
            this.old_school_id = old_school_id;
        }

        public String getOld_org_name() {
            return old_org_name;
        }

        public void setOld_org_name(String old_org_name) {
            this.old_org_name = old_org_name;
        }

        public String getOld_class_name() {
            return old_class_name;
        }

        public void setOld_class_name(String old_class_name) {
            this.old_class_name = old_class_name;
        }

        public String getOld_real_name() {
            return old_real_name;
        }

        public void setOld_real_name(String old_real_name) {
            this.old_real_name = old_real_name;
        }

        public String getOld_gender() {
            return old_gender;
        }

        public void setOld_gender(String old_gender) {
            this.old_gender = old_gender;
        }

        public String getOld_birthday() {
            return old_birthday;
        }

        public void setOld_birthday(String old_birthday) {
            this.old_birthday = old_birthday;
        }

        public String getOld_place() {
            return old_place;
        }

        public void setOld_place(String old_place) {
            this.old_place = old_place;
        }

        public String getOld_nation() {
            return old_nation;
        }

        public void setOld_nation(String old_nation) {
            this.old_nation = old_nation;
        }

        public String getOld_political() {
            return old_political;
        }

        public void setOld_political(String old_political) {
            this.old_political = old_political;
        }

        public String getOld_home_address() {
            return old_home_address;
        }

        public void setOld_home_address(String old_home_address) {
            this.old_home_address = old_home_address;
        }

        public String getOld_link_phone() {
            return old_link_phone;
        }

        public void setOld_link_phone(String old_link_phone) {
            this.old_link_phone = old_link_phone;
        }

        public Object getOld_id_card() {
            return old_id_card;
        }

        public void setOld_id_card(Object old_id_card) {
            this.old_id_card = old_id_card;
        }

        public String getOld_id_photo() {
            return old_id_photo;
        }

        public void setOld_id_photo(String old_id_photo) {
            this.old_id_photo = old_id_photo;
        }

        public String getOld_student_no() {
            return old_student_no;
        }

        public void setOld_student_no(String old_student_no) {
            this.old_student_no = old_student_no;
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

        public Object getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Object create_time) {
            this.create_time = create_time;
        }

        public Object getImage_id() {
            return image_id;
        }

        public void setImage_id(Object image_id) {
            this.image_id = image_id;
        }

        public Object getLogin_email() {
            return login_email;
        }

        public void setLogin_email(Object login_email) {
            this.login_email = login_email;
        }

        public Object getIs_forbidden() {
            return is_forbidden;
        }

        public void setIs_forbidden(Object is_forbidden) {
            this.is_forbidden = is_forbidden;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        /**
         * Returns 0 when never set, which reads the same as an explicit id of 0.
         */
        public int getClass_teacher_id() {
            return class_teacher_id;
        }

        public void setClass_teacher_id(int class_teacher_id) {
            this.class_teacher_id = class_teacher_id;
        }
    }

    /**
     * 指标
     */
    public static class DailyTypeRecordListBean {

        /**
         * Typed Object here but String in ChildDailyRecordListBean. Code handling both levels with
         * one routine must treat the value as Object or convert it.
         */
        private Object type;
        private String type_name;
        private Object data_type;
        /**
         * Kept as text. Nothing in this class sorts entries by it; if callers compare it as
         * strings, "10" orders before "9" because String comparison goes character by character.
         */
        private String sort_identification;
        /**
         * An Object that is not derived from any list size. It can disagree with the number of
         * entries in childDailyRecordList, since each is set on its own.
         */
        private Object count;
        /**
         * An untyped Object at this level, while the child bean holds its dailyRecordList as
         * List<?>. Reading this one as a list needs an instanceof check and a cast.
         */
        private Object dailyRecordList;
        private Object rating_type;
        private Object evaluation_cycle_type;
        private Object is_upload;
        private Object synth_type_id;
        private String parent_type_name;
        private Object remarks;
        /**
         * Stored as an Object with no numeric type. This group's score is not summed from its
         * children's score fields anywhere in this class.
         */
        private Object score;
        private Object is_evaluation_cycle;
        private Object parent_type_id;
        private Object algorithm_type;
        private Object uploader_type;
        /**
         * A primitive int here and in the child bean, but an Object on the top-level record. An
         * unset value reads 0.
         */
        private int synth_key_indicator_id;
        private Object kye_name;
        private Object key_synopsis;
        private String synopsis;
        /**
         * Second level of the typed tree. The list is stored and returned by reference, and null
         * unless set.
         */
        private List<ChildDailyRecordListBean> childDailyRecordList;

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public Object getData_type() {
            return data_type;
        }

        public void setData_type(Object data_type) {
            this.data_type = data_type;
        }

        public String getSort_identification() {
            return sort_identification;
        }

        public void setSort_identification(String sort_identification) {
            this.sort_identification = sort_identification;
        }

        public Object getCount() {
            return count;
        }

        public void setCount(Object count) {
            this.count = count;
        }

        public Object getDailyRecordList() {
            return dailyRecordList;
        }

        public void setDailyRecordList(Object dailyRecordList) {
            this.dailyRecordList = dailyRecordList;
        }

        public Object getRating_type() {
            return rating_type;
        }

        public void setRating_type(Object rating_type) {
            this.rating_type = rating_type;
        }

        public Object getEvaluation_cycle_type() {
            return evaluation_cycle_type;
        }

        public void setEvaluation_cycle_type(Object evaluation_cycle_type) {
            this.evaluation_cycle_type = evaluation_cycle_type;
        }

        public Object getIs_upload() {
            return is_upload;
        }

        public void setIs_upload(Object is_upload) {
            this.is_upload = is_upload;
        }

        public Object getSynth_type_id() {
            return synth_type_id;
        }

        public void setSynth_type_id(Object synth_type_id) {
            this.synth_type_id = synth_type_id;
        }

        public String getParent_type_name() {
            return parent_type_name;
        }

        public void setParent_type_name(String parent_type_name) {
            this.parent_type_name = parent_type_name;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public Object getScore() {
            return score;
        }

        public void setScore(Object score) {
            this.score = score;
        }

        public Object getIs_evaluation_cycle() {
            return is_evaluation_cycle;
        }

        public void setIs_evaluation_cycle(Object is_evaluation_cycle) {
            this.is_evaluation_cycle = is_evaluation_cycle;
        }

        public Object getParent_type_id() {
            return parent_type_id;
        }

        public void setParent_type_id(Object parent_type_id) {
            this.parent_type_id = parent_type_id;
        }

        public Object getAlgorithm_type() {
            return algorithm_type;
        }

        public void setAlgorithm_type(Object algorithm_type) {
            this.algorithm_type = algorithm_type;
        }

        public Object getUploader_type() {
            return uploader_type;
        }

        public void setUploader_type(Object uploader_type) {
            this.uploader_type = uploader_type;
        }

        public int getSynth_key_indicator_id() {
            return synth_key_indicator_id;
        }

        public void setSynth_key_indicator_id(int synth_key_indicator_id) {
            this.synth_key_indicator_id = synth_key_indicator_id;
        }

        public Object getKye_name() {
            return kye_name;
        }

        public void setKye_name(Object kye_name) {
            this.kye_name = kye_name;
        }

        public Object getKey_synopsis() {
            return key_synopsis;
        }

        public void setKey_synopsis(Object key_synopsis) {
            this.key_synopsis = key_synopsis;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        /**
         * Returns the stored list itself, so edits through the result change this group.
         */
        public List<ChildDailyRecordListBean> getChildDailyRecordList() {
            return childDailyRecordList;
        }

        public void setChildDailyRecordList(List<ChildDailyRecordListBean> childDailyRecordList) {
            this.childDailyRecordList = childDailyRecordList;
        }

        /**
         * One child entry under an indicator group. Being a static nested class, it holds no
         * reference to its parent group; parent_type_id and parent_type_name are the only tie, and
         * nothing here checks them against the group that contains the entry.
         */
        public static class ChildDailyRecordListBean {

            /**
             * type, type_name and data_type are Strings here, whereas the parent bean keeps type
             * and data_type as Objects.
             */
            private String type;
            private String type_name;
            private String data_type;
            private String sort_identification;
            private Object count;
            /**
             * An untyped Object. The typed tree ends at this level, so a third level can only be
             * read by checking and casting this value.
             */
            private Object childDailyRecordList;
            /**
             * rating_type through uploader_type are primitive ints here but Objects in the parent
             * bean. Moving a parent value into them needs a cast and unboxing, which throws
             * NullPointerException when the parent's value is null.
             */
            private int rating_type;
            private int evaluation_cycle_type;
            private int is_upload;
            private int synth_type_id;
            private String parent_type_name;
            private Object remarks;
            private Object score;
            /**
             * Defaults to 0 when never set, so an entry with no explicit value reads the same as
             * one set to 0.
             */
            private int is_evaluation_cycle;
            /**
             * Never filled from the enclosing group automatically; it keeps only what the setter
             * received, 0 by default.
             */
            private int parent_type_id;
            private int algorithm_type;
            private int uploader_type;
            private int synth_key_indicator_id;
            private Object kye_name;
            private Object key_synopsis;
            private String synopsis;
            /**
             * The wildcard type means elements come back only as Object, and through this type no
             * element except null can be added. The setter accepts a list of any element type.
             */
            private List<?> dailyRecordList;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getData_type() {
                return data_type;
            }

            public void setData_type(String data_type) {
                this.data_type = data_type;
            }

            public String getSort_identification() {
                return sort_identification;
            }

            public void setSort_identification(String sort_identification) {
                this.sort_identification = sort_identification;
            }

            public Object getCount() {
                return count;
            }

            public void setCount(Object count) {
                this.count = count;
            }

            public Object getChildDailyRecordList() {
                return childDailyRecordList;
            }

            public void setChildDailyRecordList(Object childDailyRecordList) {
                this.childDailyRecordList = childDailyRecordList;
            }

            public int getRating_type() {
                return rating_type;
            }

            public void setRating_type(int rating_type) {
                this.rating_type = rating_type;
            }

            public int getEvaluation_cycle_type() {
                return evaluation_cycle_type;
            }

            public void setEvaluation_cycle_type(int evaluation_cycle_type) {
                this.evaluation_cycle_type = evaluation_cycle_type;
            }

            public int getIs_upload() {
                return is_upload;
            }

            public void setIs_upload(int is_upload) {
                this.is_upload = is_upload;
            }

            public int getSynth_type_id() {
                return synth_type_id;
            }

            public void setSynth_type_id(int synth_type_id) {
                this.synth_type_id = synth_type_id;
            }

            public String getParent_type_name() {
                return parent_type_name;
            }

            public void setParent_type_name(String parent_type_name) {
                this.parent_type_name = parent_type_name;
            }

            public Object getRemarks() {
                return remarks;
            }

            public void setRemarks(Object remarks) {
                this.remarks = remarks;
            }

            public Object getScore() {
                return score;
            }

            public void setScore(Object score) {
                this.score = score;
            }

            public int getIs_evaluation_cycle() {
                return is_evaluation_cycle;
            }

            public void setIs_evaluation_cycle(int is_evaluation_cycle) {
                this.is_evaluation_cycle = is_evaluation_cycle;
            }

            public int getParent_type_id() {
                return parent_type_id;
            }

            public void setParent_type_id(int parent_type_id) {
                this.parent_type_id = parent_type_id;
            }

            public int getAlgorithm_type() {
                return algorithm_type;
            }

            public void setAlgorithm_type(int algorithm_type) {
                this.algorithm_type = algorithm_type;
            }

            public int getUploader_type() {
                return uploader_type;
            }

            public void setUploader_type(int uploader_type) {
                this.uploader_type = uploader_type;
            }

            public int getSynth_key_indicator_id() {
                return synth_key_indicator_id;
            }

            public void setSynth_key_indicator_id(int synth_key_indicator_id) {
                this.synth_key_indicator_id = synth_key_indicator_id;
            }

            public Object getKye_name() {
                return kye_name;
            }

            public void setKye_name(Object kye_name) {
                this.kye_name = kye_name;
            }

            public Object getKey_synopsis() {
                return key_synopsis;
            }

            public void setKey_synopsis(Object key_synopsis) {
                this.key_synopsis = key_synopsis;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public void setSynopsis(String synopsis) {
                this.synopsis = synopsis;
            }

            /**
             * Returns the stored list itself, not a copy, or null if never set.
             */
            public List<?> getDailyRecordList() {
                return dailyRecordList;
            }

            /**
             * Keeps the given list by reference, so later changes the caller makes to it are
             * visible through the getter.
             */
            public void setDailyRecordList(List<?> dailyRecordList) {
                this.dailyRecordList = dailyRecordList;
            }
        }
    }
}

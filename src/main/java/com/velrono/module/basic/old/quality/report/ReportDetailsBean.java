/*
 * Holds a nested tree of plain mutable data. An outer object pairs a ResponseStatus with one
 * SynthDailyrecordBean. That record in turn owns a typed list of AttachmentListBean entries and a
 * typed list of ReportAccusationListBean entries. No method computes, validates or converts
 * anything: each getter returns the stored primitive or reference, and each setter overwrites it.
 * Primitive fields read 0 or 0.0 until set, while the many Object-typed fields read null and
 * accept a value of any type, leaving checks and casts to whoever reads them. No call order is
 * required: an instance can be filled field by field in any sequence and read at any time.
 */
package com.velrono.module.basic.old.quality.report;

import com.velrono.module.basic.old.ResponseStatus;

import java.util.List;

/**
 * Top-level holder with two reference fields, both null on a new instance. A reader must check
 * getSynth_dailyrecord() for null before reaching into the record or its lists.
 */
public class ReportDetailsBean {

    /**
     * Only stored and handed back here; this class never inspects it, so the status and the record
     * are not checked against each other.
     */
    private ResponseStatus responseStatus;
    /**
     * The underscore in the name is carried into the accessor names getSynth_dailyrecord and
     * setSynth_dailyrecord. JavaBeans-style introspection therefore derives the property name
     * synth_dailyrecord, and renaming the field or its accessors changes that derived name.
     */
    private SynthDailyrecordBean synth_dailyrecord;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * Returns the held instance itself rather than a copy, so a setter called on the returned
     * record changes what this holder reports afterwards.
     */
    public SynthDailyrecordBean getSynth_dailyrecord() {
        return synth_dailyrecord;
    }

    /**
     * Accepts null and replaces any earlier record without a check. The replaced record keeps its
     * own lists, which this holder no longer reaches.
     */
    public void setSynth_dailyrecord(SynthDailyrecordBean synth_dailyrecord) {
        this.synth_dailyrecord = synth_dailyrecord;
    }


    /**
     * Static nested class, so it can be created with new ReportDetailsBean.SynthDailyrecordBean()
     * without an outer instance. Its fields mix primitives, which default to 0 or 0.0, with Object
     * fields, which default to null. For example, a new instance returns 0 from getStatus() but
     * null from getExamine_status(), so an unset value looks different depending on the declared
     * type.
     */
    public static class SynthDailyrecordBean {

        /**
         * An int, so an unset id reads 0 rather than null. A field of the same name exists in
         * AttachmentListBean and in ReportAccusationListBean, but nothing in these classes ties
         * those values to this one; keeping them equal is up to whoever fills the beans.
         */
        private int daily_record_id;
        private int synth_activity_field_id;
        private int synth_activity_special_id;
        /**
         * Held as given; no length limit, trimming or null check is applied.
         */
        private String contents;
        /**
         * An int year, while new_year below is a String and ReportAccusationListBean declares year
         * as Object. Moving a value between them needs an explicit conversion, for example
         * Integer.parseInt on a String.
         */
        private int year;
        private int term_id;
        private int creator_id;
        /**
         * Times are kept as Strings and never parsed or format-checked here. Comparing two of them
         * with String.compareTo orders them by characters, which matches time order only if both
         * use the same fixed-width format.
         */
        private String create_time;
        /**
         * An int here but declared as Object in AttachmentListBean, so the same name reads 0 in
         * one class and null in the other when unset.
         */
        private int last_modify_by;
        private String last_modify_time;
        /**
         * Plain int code with no range check; any int, including negative values, is stored as
         * given.
         */
        private int status;
        private int privilege_type;
        private int type;
        /**
         * Independent of type: setting one never changes the other, and the same holds for
         * type_name and xtype_name.
         */
        private int xtype;
        private int type_explain_id;
        private int topic_manager_id;
        private String title;
        private int parent_user_id;
        private int user_type_id;
        /**
         * Declared as Object while the other ids nearby are int. setClass_id accepts an Integer, a
         * String or any other object, so a reader expecting a number must test the runtime type
         * before casting.
         */
        private Object class_id;
        /**
         * An int here but Object in ReportAccusationListBean.
         */
        private int synth_evaluation_criterion_id;
        /**
         * Untyped and null until set. Because the declared type is Object, no status code is
         * enforced, unlike the int status field.
         */
        private Object examine_status;
        /**
         * These five fields are named as lists but declared as Object, so they get no element
         * typing. Reading elements requires checking and casting to a collection type first.
         */
        private Object academic_level_list;
        private Object semester_list;
        private Object midterm_list;
        private Object terminal_list;
        private Object physical_health_list;
        /**
         * The score fields from total_score through academic_sub_score are Object and may stay
         * null. The comprehensive scores and score below are double and read 0.0 when unset, so
         * only the Object ones can signal "no value".
         */
        private Object total_score;
        private Object total_sub_score;
        private Object academic_score;
        private Object midterm_score;
        private Object terminal_score;
        private Object academic_sub_score;
        /**
         * Stored separately from term_id; setting either one leaves the other untouched.
         */
        private String term_name;
        /**
         * A String, while year is int; the bean keeps both and does not derive one from the other.
         */
        private String new_year;
        /**
         * Its getter and setter are split around the new_year pair. Method order has no effect on
         * behaviour.
         */
        private int synth_type_id;
        /**
         * Neither comprehensive score is computed from the other or from any field. An unset value
         * reads 0.0, which cannot be told apart from a real score of zero.
         */
        private double old_comprehensive_score;
        private double new_comprehensive_score;
        /**
         * Kept as text like the other time fields, and not compared with expired or the current
         * time anywhere in this class.
         */
        private String publicity_endtime;
        /**
         * An int that reads 0 when unset. The bean does not set it from publicity_endtime or
         * end_time.
         */
        private int expired;
        /**
         * Both collections are held as Object, unlike attachmentList and report_accusation_list,
         * which carry element types.
         */
        private Object synth_supportList;
        private Object synth_discussionList;
        /**
         * real_name and full_name are separate Strings; neither is filled from the other.
         */
        private String real_name;
        private String full_name;
        private String gender;
        /**
         * Held as a plain String with no check on its content.
         */
        private String id_photo;
        /**
         * start_time is Object while end_time is String. setEnd_time only accepts a String, but
         * setStart_time accepts anything, so readers of the two need different handling.
         */
        private Object start_time;
        private String end_time;
        private Object cover_url;
        /**
         * These status and file-id fields are all Object. They read null when unset, while
         * studentfile_id further down is an int that reads 0.
         */
        private Object terminal_studentfile_id;
        private Object graduation_studentfile_id;
        private Object is_support;
        private Object stufile_status;
        private Object terminal_studentfile_extinfo_id;
        private Object graduation_studentfile_extinfo_id;
        private Object graduation_stufile_status;
        private Object new_stufile_status;
        private Object new_graduation_stufile_status;
        /**
         * Untyped container held alongside the int type; the two are not linked.
         */
        private Object types;
        /**
         * The four numbered attachment fields are untyped and independent of the typed
         * attachmentList. Filling one of them leaves attachmentList null unless it is set too.
         */
        private Object attachment_list1;
        private Object attachment_list2;
        private Object attachment_list3;
        private Object attachment_list4;
        /**
         * These counts are Object, not numbers. Arithmetic on them needs a runtime type check and
         * a cast, for example to Number.
         */
        private Object support_num;
        private Object discussion_num;
        private String type_name;
        private String xtype_name;
        private Object daily_examine_status;
        private Object remark;
        /**
         * Object here but int in ReportAccusationListBean. A value copied between the two must be
         * converted, and a null here cannot go into the int field there without a default.
         */
        private Object new_accusation_type;
        /**
         * An int code that reads 0 when unset, independent of synth_evaluation_criterion_id.
         */
        private int criterion_type;
        private int section_id;
        /**
         * Held as Object and never inspected here.
         */
        private Object synthActivity;
        private Object topic_title;
        private Object dailyrecord_file_count;
        private Object is_topic;
        /**
         * A String with no format rule applied here. Sorting by it as text orders the values by
         * characters, not by any numeric meaning.
         */
        private String sort_identification;
        /**
         * Flags such as is_wait_appeal and is_wait_judge are ints rather than booleans, so any int
         * can be stored. An unset flag reads 0, while the Object-typed is_ fields read null.
         */
        private int is_wait_appeal;
        private int is_wait_judge;
        private Object report_user_id;
        /**
         * An int that reads 0 when unset, while report_user_id just above is Object and reads
         * null.
         */
        private int accusation_user_id;
        private Object is_report_accusation;
        /**
         * An int here while new_accusation_type above is Object. The two are stored independently.
         */
        private int accusation_type;
        private String stufile_name;
        /**
         * A double score that reads 0.0 when unset, separate from the Object total_score and the
         * comprehensive scores.
         */
        private double score;
        /**
         * A String here but Object in ReportAccusationListBean.
         */
        private String evaluation;
        private Object image_id;
        /**
         * Untyped, like the other list-named Object fields.
         */
        private Object h5Termscore_list;
        /**
         * Typed list that stays null until set. The bean never creates an empty list, so callers
         * must null-check before iterating.
         */
        private List<AttachmentListBean> attachmentList;
        /**
         * Same null-until-set rule as attachmentList. Each entry carries its own daily_record_id
         * and studentfile_id, which are not checked against this record's values.
         */
        private List<ReportAccusationListBean> report_accusation_list;
        /**
         * An int, unlike the Object-typed terminal and graduation file ids above.
         */
        private int studentfile_id;
        /**
         * Same name as the field in ReportAccusationListBean, but each bean holds its own value
         * and neither updates the other.
         */
        private int button_status;

        public int getDaily_record_id() {
            return daily_record_id;
        }

        public void setDaily_record_id(int daily_record_id) {
            this.daily_record_id = daily_record_id;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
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

        public int getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(int creator_id) {
            this.creator_id = creator_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getLast_modify_by() {
            return last_modify_by;
        }

        public void setLast_modify_by(int last_modify_by) {
            this.last_modify_by = last_modify_by;
        }

        public String getLast_modify_time() {
            return last_modify_time;
        }

        public void setLast_modify_time(String last_modify_time) {
            this.last_modify_time = last_modify_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPrivilege_type() {
            return privilege_type;
        }

        public void setPrivilege_type(int privilege_type) {
            this.privilege_type = privilege_type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getXtype() {
            return xtype;
        }

        public void setXtype(int xtype) {
            this.xtype = xtype;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getParent_user_id() {
            return parent_user_id;
        }

        public void setParent_user_id(int parent_user_id) {
            this.parent_user_id = parent_user_id;
        }

        public int getUser_type_id() {
            return user_type_id;
        }

        public void setUser_type_id(int user_type_id) {
            this.user_type_id = user_type_id;
        }

        /**
         * May return null or an object of any class, depending on what was passed to setClass_id.
         */
        public Object getClass_id() {
            return class_id;
        }

        public void setClass_id(Object class_id) {
            this.class_id = class_id;
        }

        public int getSynth_activity_field_id() {
            return synth_activity_field_id;
        }

        public void setSynth_activity_field_id(int synth_activity_field_id) {
            this.synth_activity_field_id = synth_activity_field_id;
        }

        public int getSynth_activity_special_id() {
            return synth_activity_special_id;
        }

        public void setSynth_activity_special_id(int synth_activity_special_id) {
            this.synth_activity_special_id = synth_activity_special_id;
        }

        public int getType_explain_id() {
            return type_explain_id;
        }

        public void setType_explain_id(int type_explain_id) {
            this.type_explain_id = type_explain_id;
        }

        public int getTopic_manager_id() {
            return topic_manager_id;
        }

        public void setTopic_manager_id(int topic_manager_id) {
            this.topic_manager_id = topic_manager_id;
        }

        public int getSynth_evaluation_criterion_id() {
            return synth_evaluation_criterion_id;
        }

        public void setSynth_evaluation_criterion_id(int synth_evaluation_criterion_id) {
            this.synth_evaluation_criterion_id = synth_evaluation_criterion_id;
        }

        /**
         * Returns whatever was stored, possibly null. No default status is supplied.
         */
        public Object getExamine_status() {
            return examine_status;
        }

        public void setExamine_status(Object examine_status) {
            this.examine_status = examine_status;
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

        public Object getPhysical_health_list() {
            return physical_health_list;
        }

        public void setPhysical_health_list(Object physical_health_list) {
            this.physical_health_list = physical_health_list;
        }

        /**
         * Returns null when unset. Callers comparing it with getScore() must handle both the null
         * case and the cast from Object.
         */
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

        public String getTerm_name() {
            return term_name;
        }

        public void setTerm_name(String term_name) {
            this.term_name = term_name;
        }

        /**
         * Returns 0 until setSynth_type_id is called.
         */
        public int getSynth_type_id() {
            return synth_type_id;
        }

        public String getNew_year() {
            return new_year;
        }

        public void setNew_year(String new_year) {
            this.new_year = new_year;
        }

        public void setSynth_type_id(int synth_type_id) {
            this.synth_type_id = synth_type_id;
        }

        /**
         * Returns the stored value only. No difference between the old and new score is computed
         * anywhere in this class.
         */
        public double getOld_comprehensive_score() {
            return old_comprehensive_score;
        }

        public void setOld_comprehensive_score(double old_comprehensive_score) {
            this.old_comprehensive_score = old_comprehensive_score;
        }

        public double getNew_comprehensive_score() {
            return new_comprehensive_score;
        }

        public void setNew_comprehensive_score(double new_comprehensive_score) {
            this.new_comprehensive_score = new_comprehensive_score;
        }

        public String getPublicity_endtime() {
            return publicity_endtime;
        }

        public void setPublicity_endtime(String publicity_endtime) {
            this.publicity_endtime = publicity_endtime;
        }

        /**
         * Returns 0 until set; any other int passed to the setter is returned unchanged.
         */
        public int getExpired() {
            return expired;
        }

        public void setExpired(int expired) {
            this.expired = expired;
        }

        public String getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(String evaluation) {
            this.evaluation = evaluation;
        }

        public Object getSynth_supportList() {
            return synth_supportList;
        }

        public void setSynth_supportList(Object synth_supportList) {
            this.synth_supportList = synth_supportList;
        }

        public Object getSynth_discussionList() {
            return synth_discussionList;
        }

        public void setSynth_discussionList(Object synth_discussionList) {
            this.synth_discussionList = synth_discussionList;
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

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getId_photo() {
            return id_photo;
        }

        public void setId_photo(String id_photo) {
            this.id_photo = id_photo;
        }

        public Object getTerminal_studentfile_id() {
            return terminal_studentfile_id;
        }

        public void setTerminal_studentfile_id(Object terminal_studentfile_id) {
            this.terminal_studentfile_id = terminal_studentfile_id;
        }

        public Object getGraduation_studentfile_id() {
            return graduation_studentfile_id;
        }

        public void setGraduation_studentfile_id(Object graduation_studentfile_id) {
            this.graduation_studentfile_id = graduation_studentfile_id;
        }

        public Object getIs_support() {
            return is_support;
        }

        public void setIs_support(Object is_support) {
            this.is_support = is_support;
        }

        public Object getStufile_status() {
            return stufile_status;
        }

        public void setStufile_status(Object stufile_status) {
            this.stufile_status = stufile_status;
        }

        public Object getTerminal_studentfile_extinfo_id() {
            return terminal_studentfile_extinfo_id;
        }

        public void setTerminal_studentfile_extinfo_id(Object terminal_studentfile_extinfo_id) {
            this.terminal_studentfile_extinfo_id = terminal_studentfile_extinfo_id;
        }

        public Object getGraduation_studentfile_extinfo_id() {
            return graduation_studentfile_extinfo_id;
        }

        public void setGraduation_studentfile_extinfo_id(Object graduation_studentfile_extinfo_id) {
            this.graduation_studentfile_extinfo_id = graduation_studentfile_extinfo_id;
        }

        public Object getGraduation_stufile_status() {
            return graduation_stufile_status;
        }

        public void setGraduation_stufile_status(Object graduation_stufile_status) {
            this.graduation_stufile_status = graduation_stufile_status;
        }

        public Object getNew_stufile_status() {
            return new_stufile_status;
        }

        public void setNew_stufile_status(Object new_stufile_status) {
            this.new_stufile_status = new_stufile_status;
        }

        public Object getNew_graduation_stufile_status() {
            return new_graduation_stufile_status;
        }

        public void setNew_graduation_stufile_status(Object new_graduation_stufile_status) {
            this.new_graduation_stufile_status = new_graduation_stufile_status;
        }

        public Object getTypes() {
            return types;
        }

        public void setTypes(Object types) {
            this.types = types;
        }

        public Object getAttachment_list1() {
            return attachment_list1;
        }

        public void setAttachment_list1(Object attachment_list1) {
            this.attachment_list1 = attachment_list1;
        }

        public Object getAttachment_list2() {
            return attachment_list2;
        }

        public void setAttachment_list2(Object attachment_list2) {
            this.attachment_list2 = attachment_list2;
        }

        public Object getAttachment_list3() {
            return attachment_list3;
        }

        public void setAttachment_list3(Object attachment_list3) {
            this.attachment_list3 = attachment_list3;
        }

        public Object getAttachment_list4() {
            return attachment_list4;
        }

        public void setAttachment_list4(Object attachment_list4) {
            this.attachment_list4 = attachment_list4;
        }

        public Object getSupport_num() {
            return support_num;
        }

        public void setSupport_num(Object support_num) {
            this.support_num = support_num;
        }

        public Object getDiscussion_num() {
            return discussion_num;
        }

        public void setDiscussion_num(Object discussion_num) {
            this.discussion_num = discussion_num;
        }

        /**
         * Returns an Object, while getEnd_time returns a String, so callers cannot treat the pair
         * alike.
         */
        public Object getStart_time() {
            return start_time;
        }

        public void setStart_time(Object start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public Object getCover_url() {
            return cover_url;
        }

        public void setCover_url(Object cover_url) {
            this.cover_url = cover_url;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getXtype_name() {
            return xtype_name;
        }

        public void setXtype_name(String xtype_name) {
            this.xtype_name = xtype_name;
        }

        public Object getDaily_examine_status() {
            return daily_examine_status;
        }

        public void setDaily_examine_status(Object daily_examine_status) {
            this.daily_examine_status = daily_examine_status;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getNew_accusation_type() {
            return new_accusation_type;
        }

        public void setNew_accusation_type(Object new_accusation_type) {
            this.new_accusation_type = new_accusation_type;
        }

        public int getCriterion_type() {
            return criterion_type;
        }

        public void setCriterion_type(int criterion_type) {
            this.criterion_type = criterion_type;
        }

        public int getSection_id() {
            return section_id;
        }

        public void setSection_id(int section_id) {
            this.section_id = section_id;
        }

        public Object getSynthActivity() {
            return synthActivity;
        }

        public void setSynthActivity(Object synthActivity) {
            this.synthActivity = synthActivity;
        }

        public Object getTopic_title() {
            return topic_title;
        }

        public void setTopic_title(Object topic_title) {
            this.topic_title = topic_title;
        }

        public Object getDailyrecord_file_count() {
            return dailyrecord_file_count;
        }

        public void setDailyrecord_file_count(Object dailyrecord_file_count) {
            this.dailyrecord_file_count = dailyrecord_file_count;
        }

        public Object getIs_topic() {
            return is_topic;
        }

        public void setIs_topic(Object is_topic) {
            this.is_topic = is_topic;
        }

        public String getSort_identification() {
            return sort_identification;
        }

        public void setSort_identification(String sort_identification) {
            this.sort_identification = sort_identification;
        }

        /**
         * Returns 0 both when the flag was never set and when it was set to 0.
         */
        public int getIs_wait_appeal() {
            return is_wait_appeal;
        }

        public void setIs_wait_appeal(int is_wait_appeal) {
            this.is_wait_appeal = is_wait_appeal;
        }

        public int getIs_wait_judge() {
            return is_wait_judge;
        }

        public void setIs_wait_judge(int is_wait_judge) {
            this.is_wait_judge = is_wait_judge;
        }

        public Object getReport_user_id() {
            return report_user_id;
        }

        public void setReport_user_id(Object report_user_id) {
            this.report_user_id = report_user_id;
        }

        public int getAccusation_user_id() {
            return accusation_user_id;
        }

        public void setAccusation_user_id(int accusation_user_id) {
            this.accusation_user_id = accusation_user_id;
        }

        public Object getIs_report_accusation() {
            return is_report_accusation;
        }

        public void setIs_report_accusation(Object is_report_accusation) {
            this.is_report_accusation = is_report_accusation;
        }

        public int getAccusation_type() {
            return accusation_type;
        }

        public void setAccusation_type(int accusation_type) {
            this.accusation_type = accusation_type;
        }

        public String getStufile_name() {
            return stufile_name;
        }

        public void setStufile_name(String stufile_name) {
            this.stufile_name = stufile_name;
        }


        /**
         * Returns 0.0 both when unset and when set to zero.
         */
        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public Object getImage_id() {
            return image_id;
        }

        public void setImage_id(Object image_id) {
            this.image_id = image_id;
        }

        public Object getH5Termscore_list() {
            return h5Termscore_list;
        }

        public void setH5Termscore_list(Object h5Termscore_list) {
            this.h5Termscore_list = h5Termscore_list;
        }

        public int getStudentfile_id() {
            return studentfile_id;
        }

        public void setStudentfile_id(int studentfile_id) {
            this.studentfile_id = studentfile_id;
        }

        public int getButton_status() {
            return button_status;
        }

        public void setButton_status(int button_status) {
            this.button_status = button_status;
        }

        /**
         * Returns the list reference itself. Adding or removing entries through it changes the
         * list this record holds and the caller's original list, since setAttachmentList stores
         * the reference it receives.
         */
        public List<AttachmentListBean> getAttachmentList() {
            return attachmentList;
        }

        /**
         * Stores the given reference, null included. Later changes the caller makes to that list
         * are visible through getAttachmentList.
         */
        public void setAttachmentList(List<AttachmentListBean> attachmentList) {
            this.attachmentList = attachmentList;
        }

        /**
         * Returns null until set, and returns the live list afterwards, not a copy.
         */
        public List<ReportAccusationListBean> getReport_accusation_list() {
            return report_accusation_list;
        }

        /**
         * Replaces the whole list reference; earlier entries are not merged into the new list.
         */
        public void setReport_accusation_list(List<ReportAccusationListBean> report_accusation_list) {
            this.report_accusation_list = report_accusation_list;
        }

        /**
         * One file entry. daily_record_file_id is its own id, and daily_record_id points to a
         * record by value only, with no object link back to SynthDailyrecordBean. Like its sibling
         * nested classes, it is static and can be created on its own.
         */
        public static class AttachmentListBean {

            /**
             * An int that reads 0 when unset. No uniqueness among entries in a list is checked.
             */
            private int daily_record_file_id;
            private int daily_record_id;
            /**
             * filename and filetype are separate Strings. Neither is derived from the other, for
             * example from a file extension.
             */
            private String filename;
            private String filetype;
            /**
             * Size is kept as a String, so summing sizes requires parsing each value first. A
             * value that is not numeric would make Long.parseLong throw NumberFormatException.
             */
            private String filesize;
            /**
             * local_url, qcloud_url and transcode_qcloud_url are three independent Strings;
             * setting one never fills another.
             */
            private String local_url;
            private String qcloud_url;
            private String qcloud_fileid;
            private int creator_id;
            private String create_time;
            /**
             * Object here, whereas the record and accusation beans declare last_modify_by as int.
             * An unset value reads null in this class but 0 in those.
             */
            private Object last_modify_by;
            /**
             * Object here but String in the other two beans.
             */
            private Object last_modify_time;
            /**
             * An int flag that reads 0 when unset; any int is accepted.
             */
            private int is_html;
            /**
             * A plain String, null when unset; it is not linked to any status field in this class.
             */
            private String fail_msg;
            private String transcode_qcloud_url;
            /**
             * The only camelCase field in this class, so its accessors are getBizCode and
             * setBizCode and bean introspection derives the property name bizCode.
             */
            private Object bizCode;

            public int getDaily_record_file_id() {
                return daily_record_file_id;
            }

            public void setDaily_record_file_id(int daily_record_file_id) {
                this.daily_record_file_id = daily_record_file_id;
            }

            public int getDaily_record_id() {
                return daily_record_id;
            }

            public void setDaily_record_id(int daily_record_id) {
                this.daily_record_id = daily_record_id;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getFiletype() {
                return filetype;
            }

            public void setFiletype(String filetype) {
                this.filetype = filetype;
            }

            public String getFilesize() {
                return filesize;
            }

            public void setFilesize(String filesize) {
                this.filesize = filesize;
            }

            public String getLocal_url() {
                return local_url;
            }

            public void setLocal_url(String local_url) {
                this.local_url = local_url;
            }

            public String getQcloud_url() {
                return qcloud_url;
            }

            public void setQcloud_url(String qcloud_url) {
                this.qcloud_url = qcloud_url;
            }

            public String getQcloud_fileid() {
                return qcloud_fileid;
            }

            public void setQcloud_fileid(String qcloud_fileid) {
                this.qcloud_fileid = qcloud_fileid;
            }

            public int getCreator_id() {
                return creator_id;
            }

            public void setCreator_id(int creator_id) {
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

            public Object getLast_modify_time() {
                return last_modify_time;
            }

            public void setLast_modify_time(Object last_modify_time) {
                this.last_modify_time = last_modify_time;
            }

            public int getIs_html() {
                return is_html;
            }

            public void setIs_html(int is_html) {
                this.is_html = is_html;
            }

            public String getFail_msg() {
                return fail_msg;
            }

            public void setFail_msg(String fail_msg) {
                this.fail_msg = fail_msg;
            }

            public String getTranscode_qcloud_url() {
                return transcode_qcloud_url;
            }

            public void setTranscode_qcloud_url(String transcode_qcloud_url) {
                this.transcode_qcloud_url = transcode_qcloud_url;
            }

            public Object getBizCode() {
                return bizCode;
            }

            public void setBizCode(Object bizCode) {
                this.bizCode = bizCode;
            }
        }

        /**
         * One accusation entry. Several fields share names with SynthDailyrecordBean but use
         * different types: new_accusation_type is int here and Object there, year and term_id are
         * Object here and int there, evaluation is Object here and String there, and type and
         * title are Object here. Copying values between the two classes therefore needs explicit
         * conversions and null handling.
         */
        public static class ReportAccusationListBean {

            /**
             * An int that reads 0 when unset; no uniqueness across the list is enforced.
             */
            private int report_accusation_id;
            private int daily_record_id;
            private int studentfile_id;
            private String accusation_content;
            private int accusation_type;
            /**
             * An int here, so an unset value reads 0, whereas the record's field of the same name
             * reads null.
             */
            private int new_accusation_type;
            /**
             * Plain int code with no range check.
             */
            private int status;
            private int accusation_user_id;
            private int creator_id;
            /**
             * Object that reads null when unset, while accusation_user_id and creator_id are int
             * and read 0.
             */
            private Object judge_user_id;
            /**
             * Object here; unlike the two double comprehensive scores below, it can be null.
             */
            private Object total_score;
            private Object evaluation;
            private String create_time;
            private int last_modify_by;
            private String last_modify_time;
            /**
             * Doubles that read 0.0 when unset; neither is derived from the other or from
             * total_score.
             */
            private double old_comprehensive_score;
            private double new_comprehensive_score;
            private String stufile_name;
            private String type_name;
            /**
             * Object, while type_name and stufile_name above are Strings.
             */
            private Object class_name;
            /**
             * Held as Object alongside the int creator_id; the two are not linked or compared.
             */
            private Object creator_ids;
            private Object accusation_user_name;
            /**
             * A count-like value held as Object. Arithmetic requires a runtime type check and a
             * cast.
             */
            private Object accusation_total;
            private Object studentfile_type;
            /**
             * These six fields are all Object, so each reads null when unset. Callers must not
             * assume the int types that SynthDailyrecordBean uses for year, term_id, criterion id
             * and type.
             */
            private Object year;
            private Object term_id;
            private Object synth_evaluation_criterion_id;
            private Object type;
            private Object class_id;
            private Object title;
            /**
             * Object and null until set; no other bean here has a school_id field.
             */
            private Object school_id;
            /**
             * An int flag that reads 0 when unset.
             */
            private int expired;
            /**
             * Object that reads null when unset, unlike the int expired just above.
             */
            private Object is_now;
            /**
             * Held per entry and independent of the record's own button_status.
             */
            private int button_status;
            /**
             * Kept as text and never parsed or compared with expired here.
             */
            private String end_time;

            public int getReport_accusation_id() {
                return report_accusation_id;
            }

            public void setReport_accusation_id(int report_accusation_id) {
                this.report_accusation_id = report_accusation_id;
            }

            public int getDaily_record_id() {
                return daily_record_id;
            }

            public void setDaily_record_id(int daily_record_id) {
                this.daily_record_id = daily_record_id;
            }

            public int getStudentfile_id() {
                return studentfile_id;
            }

            public void setStudentfile_id(int studentfile_id) {
                this.studentfile_id = studentfile_id;
            }

            public String getAccusation_content() {
                return accusation_content;
            }

            public void setAccusation_content(String accusation_content) {
                this.accusation_content = accusation_content;
            }

            public int getAccusation_type() {
                return accusation_type;
            }

            public void setAccusation_type(int accusation_type) {
                this.accusation_type = accusation_type;
            }

            /**
             * Returns an int, whereas SynthDailyrecordBean.getNew_accusation_type returns Object.
             */
            public int getNew_accusation_type() {
                return new_accusation_type;
            }

            public void setNew_accusation_type(int new_accusation_type) {
                this.new_accusation_type = new_accusation_type;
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

            /**
             * Returns null when no judge was set, while getAccusation_user_id returns 0 in the
             * unset case.
             */
            public Object getJudge_user_id() {
                return judge_user_id;
            }

            public void setJudge_user_id(Object judge_user_id) {
                this.judge_user_id = judge_user_id;
            }

            public Object getTotal_score() {
                return total_score;
            }

            public void setTotal_score(Object total_score) {
                this.total_score = total_score;
            }

            /**
             * Returns an Object. SynthDailyrecordBean.getEvaluation returns a String for the field
             * of the same name.
             */
            public Object getEvaluation() {
                return evaluation;
            }

            public void setEvaluation(Object evaluation) {
                this.evaluation = evaluation;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getLast_modify_by() {
                return last_modify_by;
            }

            public void setLast_modify_by(int last_modify_by) {
                this.last_modify_by = last_modify_by;
            }

            public String getLast_modify_time() {
                return last_modify_time;
            }

            public void setLast_modify_time(String last_modify_time) {
                this.last_modify_time = last_modify_time;
            }

            public double getOld_comprehensive_score() {
                return old_comprehensive_score;
            }

            public void setOld_comprehensive_score(double old_comprehensive_score) {
                this.old_comprehensive_score = old_comprehensive_score;
            }

            public double getNew_comprehensive_score() {
                return new_comprehensive_score;
            }

            public void setNew_comprehensive_score(double new_comprehensive_score) {
                this.new_comprehensive_score = new_comprehensive_score;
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

            public Object getClass_name() {
                return class_name;
            }

            public void setClass_name(Object class_name) {
                this.class_name = class_name;
            }

            public Object getCreator_ids() {
                return creator_ids;
            }

            public void setCreator_ids(Object creator_ids) {
                this.creator_ids = creator_ids;
            }

            public Object getAccusation_user_name() {
                return accusation_user_name;
            }

            public void setAccusation_user_name(Object accusation_user_name) {
                this.accusation_user_name = accusation_user_name;
            }

            public Object getAccusation_total() {
                return accusation_total;
            }

            public void setAccusation_total(Object accusation_total) {
                this.accusation_total = accusation_total;
            }

            public Object getStudentfile_type() {
                return studentfile_type;
            }

            public void setStudentfile_type(Object studentfile_type) {
                this.studentfile_type = studentfile_type;
            }

            /**
             * Returns an Object, possibly null, while SynthDailyrecordBean.getYear returns an int.
             */
            public Object getYear() {
                return year;
            }

            public void setYear(Object year) {
                this.year = year;
            }

            /**
             * Returns an Object, possibly null, unlike the int term_id in SynthDailyrecordBean.
             */
            public Object getTerm_id() {
                return term_id;
            }

            public void setTerm_id(Object term_id) {
                this.term_id = term_id;
            }

            public Object getSynth_evaluation_criterion_id() {
                return synth_evaluation_criterion_id;
            }

            public void setSynth_evaluation_criterion_id(Object synth_evaluation_criterion_id) {
                this.synth_evaluation_criterion_id = synth_evaluation_criterion_id;
            }

            /**
             * Returns an Object, not the int type held by SynthDailyrecordBean.
             */
            public Object getType() {
                return type;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public Object getClass_id() {
                return class_id;
            }

            public void setClass_id(Object class_id) {
                this.class_id = class_id;
            }

            /**
             * Returns an Object, not the String title held by SynthDailyrecordBean.
             */
            public Object getTitle() {
                return title;
            }

            public void setTitle(Object title) {
                this.title = title;
            }

            public Object getSchool_id() {
                return school_id;
            }

            public void setSchool_id(Object school_id) {
                this.school_id = school_id;
            }

            public int getExpired() {
                return expired;
            }

            public void setExpired(int expired) {
                this.expired = expired;
            }

            /**
             * Returns null when unset. Callers must check the runtime type of any value before
             * treating it as a flag.
             */
            public Object getIs_now() {
                return is_now;
            }

            public void setIs_now(Object is_now) {
                this.is_now = is_now;
            }

            /**
             * Returns 0 until set; the value is per entry and independent of the record's
             * button_status.
             */
            public int getButton_status() {
                return button_status;
            }

            public void setButton_status(int button_status) {
                this.button_status = button_status;
            }

            /**
             * Returns the stored text unchanged, null when unset.
             */
            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }
    }
}

/*
 * Holds one page of reward-and-punishment record data as getter/setter beans that can be flattened
 * into an Android Parcel and rebuilt from one. The outer entity carries a response status, a total
 * count, an untyped student list and a list of record beans. Each record bean in turn holds a list
 * of attachment beans. Parceling runs top-down: the entity writes its total and then its record
 * list, each record writes its own fields and then its attachments, and the matching protected
 * constructors read them back in the same order. Only part of the state crosses a parcel, so
 * several fields arrive at their default values on the receiving side.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level response object. Its only declared constructor takes a Parcel and is protected, so the
 * class has no no-argument constructor. Outside its package and subclasses, CREATOR is the way to
 * obtain an instance.
 */
public class RewardAndPunishmentRecordEntity implements Parcelable {

    /**
     * Neither read nor written by the parcel methods, so an entity rebuilt through CREATOR always
     * has this as null until setResponseStatus is called.
     */
    private ResponseStatusBean responseStatus;
    /**
     * Plain count stored separately from the list. Nothing here ties it to
     * reward_punishment_list.size(), so the two can differ. It is the first value in the parcel
     * layout.
     */
    private int total;
    /**
     * Untyped holder with no conversion applied, so callers must check its runtime type before
     * use. It is not parceled and comes back null after a round trip.
     */
    private Object student_list;
    /**
     * Written after total with writeTypedList. A null list stays null after a round trip, and an
     * empty list comes back as an empty list.
     */
    private List<RewardPunishmentListBean> reward_punishment_list;



    public ResponseStatusBean getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatusBean responseStatus) {
        this.responseStatus = responseStatus;
    }
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns whatever object was last set, or null. The declared type gives no guarantee about
     * its shape.
     */
    public Object getStudent_list() {
        return student_list;
    }

    public void setStudent_list(Object student_list) {
        this.student_list = student_list;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this entity.
     */
    public List<RewardPunishmentListBean> getReward_punishment_list() {
        return reward_punishment_list;
    }

    /**
     * Keeps the caller's list by reference. Later changes the caller makes show up here and in any
     * parcel written afterwards.
     */
    public void setReward_punishment_list(List<RewardPunishmentListBean> reward_punishment_list) {
        this.reward_punishment_list = reward_punishment_list;
    }

    /**
     * Pairs a result code with a message. Unlike the other nested types it does not implement
     * Parcelable and has only the implicit no-argument constructor, so it can be built directly
     * with new.
     */
    public static class ResponseStatusBean {

        /**
         * Defaults to 0 until set. This class only stores the value and never checks or interprets
         * it.
         */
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
     * Rebuilds an entity by reading total and then the record list, mirroring writeToParcel step
     * for step. A Parcel holds values by position, not by name, so the reads must stay in exactly
     * this order. If they were swapped, the int read would consume the list's size prefix and the
     * list read would start on the total.
     */
    protected RewardAndPunishmentRecordEntity(Parcel in) {
        total = in.readInt();
        // createTypedArrayList reads the size that writeTypedList put down and calls
        // RewardPunishmentListBean.CREATOR for each present element. A size of -1, which is
        // written for a null list, yields null rather than an empty list.
        reward_punishment_list = in.createTypedArrayList(RewardPunishmentListBean.CREATOR);
    }


    /**
     * Zero declares that the flattened form holds no file descriptors. None of the values written
     * by writeToParcel is a descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes total and then the record list; the flags argument is not consulted. Any value added
     * here must be read at the same position in the Parcel constructor, or every later value is
     * misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        // Each non-null record is flattened through its own writeToParcel, so this one call writes
        // the whole record and attachment tree. Null elements are marked as absent and come back
        // as null.
        dest.writeTypedList(reward_punishment_list);
    }

    /**
     * One record row mixing typed fields (int, String, double), many Object fields whose content
     * is never inspected, a boolean expand flag and a typed attachment list. Only the protected
     * Parcel constructor is declared, so there is no public no-argument constructor.
     */
    public static class RewardPunishmentListBean implements Parcelable{

        /**
         * First value in this bean's parcel layout. AttachmentListBean has a field of the same
         * name, but nothing here checks that the two match.
         */
        private int daily_record_id;
        private String contents;
        private int year;
        private int term_id;
        private int creator_id;
        private String create_time;
        /**
         * Every field in this bean declared as Object stores whatever value is set, with no
         * conversion. None of them is written to or read from a parcel, so after a round trip each
         * Object field is null.
         */
        private Object last_modify_by;
        private Object last_modify_time;
        private int status;
        private Object privilege_type;
        /**
         * type and xtype are plain ints with separate name strings, type_name and xtype_name. This
         * class does not keep a number and its name in step.
         */
        private int type;
        private int xtype;
        private String title;
        private String division;
        private int parent_user_id;
        private int user_type_id;
        private Object class_id;
        private Object synth_activity_field_id;
        private Object synth_activity_special_id;
        private Object type_explain_id;
        private Object topic_manager_id;
        private Object examine_status;
        /**
         * Unlike the neighbouring ints, this one is left out of the parcel, so it reads back as 0
         * after a round trip.
         */
        private int examine_contents_status;
        private Object examine_contents;
        /**
         * Both shield strings are also absent from the parcel layout and come back as null on a
         * bean rebuilt through CREATOR.
         */
        private String shield_title;
        private String shield_contents;
        private Object academic_level_list;
        private Object semester_list;
        private Object midterm_list;
        private Object terminal_list;
        private Object physical_health_list;
        private Object total_score;
        private Object total_sub_score;
        private Object academic_score;
        private Object midterm_score;
        private Object terminal_score;
        private Object academic_sub_score;
        private Object real_name;
        private Object image_id;
        private Object id_photo;
        /**
         * full_name is a parceled String, whereas real_name above is an Object that is not
         * parceled. Only full_name survives a round trip.
         */
        private String full_name;
        private String gender;
        private Object synth_supportList;
        private Object is_support;
        private Object synth_discussionList;
        private String type_name;
        private String xtype_name;
        private Object stufile_status;
        private Object terminal_studentfile_extinfo_id;
        private Object graduation_studentfile_extinfo_id;
        private Object graduation_stufile_status;
        /**
         * A String kept apart from the int type field; neither is derived from the other here.
         */
        private String types;
        /**
         * enroll_year and new_year are Strings while year is an int. No conversion between them
         * happens in this class.
         */
        private String enroll_year;
        private String term_name;
        private String new_year;
        private Object new_stufile_status;
        private Object new_graduation_stufile_status;
        private Object attachment_list1;
        private Object attachment_list2;
        private Object attachment_list3;
        private Object attachment_list4;
        private Object terminal_studentfile_id;
        private Object graduation_studentfile_id;
        private Object support_num;
        private Object discussion_num;
        private Object start_time;
        private Object end_time;
        private Object cover_url;
        private Object remark;
        private Object synthActivity;
        private Object topic_title;
        private Object dailyrecord_file_count;
        private Object is_topic;
        private String sort_identification;
        private Object report_accusation_list;
        private Object studentfile_id;
        private Object is_wait_appeal;
        private Object is_wait_judge;
        private Object report_user_id;
        private Object accusation_user_id;
        private Object is_report_accusation;
        private Object accusation_type;
        private Object new_accusation_type;
        private Object stufile_name;
        /**
         * The only double in the bean. It is parceled with writeDouble and readDouble, so
         * fractional values survive intact; for example, 2.5 comes back as 2.5 rather than 2.
         */
        private double score;
        private Object evaluation;
        private Object criterion_type;
        private Object section_id;
        private int synth_type_id;
        private Object publicity_endtime;
        private Object expired;
        private Object old_comprehensive_score;
        private Object new_comprehensive_score;
        private Object button_status;
        private int daily_examine_status;
        private Object mark_title;
        private Object mark_contents;
        private Object evaluation_remark;
        private int image_count;
        /**
         * is_evaluation_cycle and is_upload are ints rather than booleans. Nothing here restricts
         * them to 0 and 1, and any int value is stored and parceled unchanged.
         */
        private int is_evaluation_cycle;
        private int evaluation_cycle_type;
        private int is_upload;
        private String evaluation_standard;
        private int rating_type;
        private int evaluator_type;
        private String remarks;
        private int synth_evaluation_criterion_id;
        private int synth_type_score_id;
        /**
         * These id collections are single Strings rather than lists. This class stores and parcels
         * them as opaque text and never splits or parses them.
         */
        private String daily_record_ids;
        private String creator_ids;
        private String class_ids;
        private String studentfile_extinfo_ids;
        private Object studentfile_extinfo_id;
        private String user_ids;
        private String synopsis;
        private int synth_key_indicator_id;
        private String key_name;
        private String key_synopsis;
        private String key_sort_identification;
        private String constant_value;
        private Object h5Termscore_list;

        /**
         * Boolean with the accessors isExpand and setExpand. It is the last value in this bean's
         * parcel layout and travels as one byte.
         */
        private boolean isExpand;
        /**
         * Parceled just before isExpand. Its elements are flattened with AttachmentListBean's own
         * layout nested inside this record's.
         */
        private List<AttachmentListBean> attachmentList;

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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getPrivilege_type() {
            return privilege_type;
        }

        public void setPrivilege_type(Object privilege_type) {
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

        public String getDivision() {
            return division;
        }

        public void setDivision(String division) {
            this.division = division;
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

        public Object getClass_id() {
            return class_id;
        }

        public void setClass_id(Object class_id) {
            this.class_id = class_id;
        }

        public Object getSynth_activity_field_id() {
            return synth_activity_field_id;
        }

        public void setSynth_activity_field_id(Object synth_activity_field_id) {
            this.synth_activity_field_id = synth_activity_field_id;
        }

        public Object getSynth_activity_special_id() {
            return synth_activity_special_id;
        }

        public void setSynth_activity_special_id(Object synth_activity_special_id) {
            this.synth_activity_special_id = synth_activity_special_id;
        }

        public Object getType_explain_id() {
            return type_explain_id;
        }

        public void setType_explain_id(Object type_explain_id) {
            this.type_explain_id = type_explain_id;
        }

        public Object getTopic_manager_id() {
            return topic_manager_id;
        }

        public void setTopic_manager_id(Object topic_manager_id) {
            this.topic_manager_id = topic_manager_id;
        }

        public Object getExamine_status() {
            return examine_status;
        }

        public void setExamine_status(Object examine_status) {
            this.examine_status = examine_status;
        }

        public int getExamine_contents_status() {
            return examine_contents_status;
        }

        public void setExamine_contents_status(int examine_contents_status) {
            this.examine_contents_status = examine_contents_status;
        }

        public Object getExamine_contents() {
            return examine_contents;
        }

        public void setExamine_contents(Object examine_contents) {
            this.examine_contents = examine_contents;
        }

        public String getShield_title() {
            return shield_title;
        }

        public void setShield_title(String shield_title) {
            this.shield_title = shield_title;
        }

        public String getShield_contents() {
            return shield_contents;
        }

        public void setShield_contents(String shield_contents) {
            this.shield_contents = shield_contents;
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

        public Object getReal_name() {
            return real_name;
        }

        public void setReal_name(Object real_name) {
            this.real_name = real_name;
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

        public Object getSynth_supportList() {
            return synth_supportList;
        }

        public void setSynth_supportList(Object synth_supportList) {
            this.synth_supportList = synth_supportList;
        }

        public Object getIs_support() {
            return is_support;
        }

        public void setIs_support(Object is_support) {
            this.is_support = is_support;
        }

        public Object getSynth_discussionList() {
            return synth_discussionList;
        }

        public void setSynth_discussionList(Object synth_discussionList) {
            this.synth_discussionList = synth_discussionList;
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

        public String getTypes() {
            return types;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public String getEnroll_year() {
            return enroll_year;
        }

        public void setEnroll_year(String enroll_year) {
            this.enroll_year = enroll_year;
        }

        public String getTerm_name() {
            return term_name;
        }

        public void setTerm_name(String term_name) {
            this.term_name = term_name;
        }

        public String getNew_year() {
            return new_year;
        }

        public void setNew_year(String new_year) {
            this.new_year = new_year;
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

        public Object getStart_time() {
            return start_time;
        }

        public void setStart_time(Object start_time) {
            this.start_time = start_time;
        }

        public Object getEnd_time() {
            return end_time;
        }

        public void setEnd_time(Object end_time) {
            this.end_time = end_time;
        }

        public Object getCover_url() {
            return cover_url;
        }

        public void setCover_url(Object cover_url) {
            this.cover_url = cover_url;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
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

        public Object getReport_accusation_list() {
            return report_accusation_list;
        }

        public void setReport_accusation_list(Object report_accusation_list) {
            this.report_accusation_list = report_accusation_list;
        }

        public Object getStudentfile_id() {
            return studentfile_id;
        }

        public void setStudentfile_id(Object studentfile_id) {
            this.studentfile_id = studentfile_id;
        }

        public Object getIs_wait_appeal() {
            return is_wait_appeal;
        }

        public void setIs_wait_appeal(Object is_wait_appeal) {
            this.is_wait_appeal = is_wait_appeal;
        }

        public Object getIs_wait_judge() {
            return is_wait_judge;
        }

        public void setIs_wait_judge(Object is_wait_judge) {
            this.is_wait_judge = is_wait_judge;
        }

        public Object getReport_user_id() {
            return report_user_id;
        }

        public void setReport_user_id(Object report_user_id) {
            this.report_user_id = report_user_id;
        }

        public Object getAccusation_user_id() {
            return accusation_user_id;
        }

        public void setAccusation_user_id(Object accusation_user_id) {
            this.accusation_user_id = accusation_user_id;
        }

        public Object getIs_report_accusation() {
            return is_report_accusation;
        }

        public void setIs_report_accusation(Object is_report_accusation) {
            this.is_report_accusation = is_report_accusation;
        }

        public Object getAccusation_type() {
            return accusation_type;
        }

        public void setAccusation_type(Object accusation_type) {
            this.accusation_type = accusation_type;
        }

        public Object getStufile_name() {
            return stufile_name;
        }

        public void setStufile_name(Object stufile_name) {
            this.stufile_name = stufile_name;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public Object getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(Object evaluation) {
            this.evaluation = evaluation;
        }

        public Object getCriterion_type() {
            return criterion_type;
        }

        public void setCriterion_type(Object criterion_type) {
            this.criterion_type = criterion_type;
        }

        public Object getSection_id() {
            return section_id;
        }

        public void setSection_id(Object section_id) {
            this.section_id = section_id;
        }

        public Object getNew_accusation_type() {
            return new_accusation_type;
        }

        public void setNew_accusation_type(Object new_accusation_type) {
            this.new_accusation_type = new_accusation_type;
        }

        public int getSynth_type_id() {
            return synth_type_id;
        }

        public void setSynth_type_id(int synth_type_id) {
            this.synth_type_id = synth_type_id;
        }

        public Object getPublicity_endtime() {
            return publicity_endtime;
        }

        public void setPublicity_endtime(Object publicity_endtime) {
            this.publicity_endtime = publicity_endtime;
        }

        public Object getExpired() {
            return expired;
        }

        public void setExpired(Object expired) {
            this.expired = expired;
        }

        public Object getOld_comprehensive_score() {
            return old_comprehensive_score;
        }

        public void setOld_comprehensive_score(Object old_comprehensive_score) {
            this.old_comprehensive_score = old_comprehensive_score;
        }

        public Object getNew_comprehensive_score() {
            return new_comprehensive_score;
        }

        public void setNew_comprehensive_score(Object new_comprehensive_score) {
            this.new_comprehensive_score = new_comprehensive_score;
        }

        public Object getButton_status() {
            return button_status;
        }

        public void setButton_status(Object button_status) {
            this.button_status = button_status;
        }

        public int getDaily_examine_status() {
            return daily_examine_status;
        }

        public void setDaily_examine_status(int daily_examine_status) {
            this.daily_examine_status = daily_examine_status;
        }

        public Object getMark_title() {
            return mark_title;
        }

        public void setMark_title(Object mark_title) {
            this.mark_title = mark_title;
        }

        public Object getMark_contents() {
            return mark_contents;
        }

        public void setMark_contents(Object mark_contents) {
            this.mark_contents = mark_contents;
        }

        public Object getEvaluation_remark() {
            return evaluation_remark;
        }

        public void setEvaluation_remark(Object evaluation_remark) {
            this.evaluation_remark = evaluation_remark;
        }

        public int getImage_count() {
            return image_count;
        }

        public void setImage_count(int image_count) {
            this.image_count = image_count;
        }

        public int getIs_evaluation_cycle() {
            return is_evaluation_cycle;
        }

        public void setIs_evaluation_cycle(int is_evaluation_cycle) {
            this.is_evaluation_cycle = is_evaluation_cycle;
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

        public String getEvaluation_standard() {
            return evaluation_standard;
        }

        public void setEvaluation_standard(String evaluation_standard) {
            this.evaluation_standard = evaluation_standard;
        }

        public int getRating_type() {
            return rating_type;
        }

        public void setRating_type(int rating_type) {
            this.rating_type = rating_type;
        }

        public int getEvaluator_type() {
            return evaluator_type;
        }

        public void setEvaluator_type(int evaluator_type) {
            this.evaluator_type = evaluator_type;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getSynth_evaluation_criterion_id() {
            return synth_evaluation_criterion_id;
        }

        public void setSynth_evaluation_criterion_id(int synth_evaluation_criterion_id) {
            this.synth_evaluation_criterion_id = synth_evaluation_criterion_id;
        }

        public int getSynth_type_score_id() {
            return synth_type_score_id;
        }

        public void setSynth_type_score_id(int synth_type_score_id) {
            this.synth_type_score_id = synth_type_score_id;
        }

        public String getDaily_record_ids() {
            return daily_record_ids;
        }

        public void setDaily_record_ids(String daily_record_ids) {
            this.daily_record_ids = daily_record_ids;
        }

        public String getCreator_ids() {
            return creator_ids;
        }

        public void setCreator_ids(String creator_ids) {
            this.creator_ids = creator_ids;
        }

        public String getClass_ids() {
            return class_ids;
        }

        public void setClass_ids(String class_ids) {
            this.class_ids = class_ids;
        }

        public String getStudentfile_extinfo_ids() {
            return studentfile_extinfo_ids;
        }

        public void setStudentfile_extinfo_ids(String studentfile_extinfo_ids) {
            this.studentfile_extinfo_ids = studentfile_extinfo_ids;
        }

        public Object getStudentfile_extinfo_id() {
            return studentfile_extinfo_id;
        }

        public void setStudentfile_extinfo_id(Object studentfile_extinfo_id) {
            this.studentfile_extinfo_id = studentfile_extinfo_id;
        }

        public String getUser_ids() {
            return user_ids;
        }

        public void setUser_ids(String user_ids) {
            this.user_ids = user_ids;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public int getSynth_key_indicator_id() {
            return synth_key_indicator_id;
        }

        public void setSynth_key_indicator_id(int synth_key_indicator_id) {
            this.synth_key_indicator_id = synth_key_indicator_id;
        }

        public String getKey_name() {
            return key_name;
        }

        public void setKey_name(String key_name) {
            this.key_name = key_name;
        }

        public String getKey_synopsis() {
            return key_synopsis;
        }

        public void setKey_synopsis(String key_synopsis) {
            this.key_synopsis = key_synopsis;
        }

        public String getKey_sort_identification() {
            return key_sort_identification;
        }

        public void setKey_sort_identification(String key_sort_identification) {
            this.key_sort_identification = key_sort_identification;
        }

        public String getConstant_value() {
            return constant_value;
        }

        public void setConstant_value(String constant_value) {
            this.constant_value = constant_value;
        }

        public Object getH5Termscore_list() {
            return h5Termscore_list;
        }

        public void setH5Termscore_list(Object h5Termscore_list) {
            this.h5Termscore_list = h5Termscore_list;
        }

        /**
         * Returns the stored list itself. It is null when the list was never set, or when a null
         * list was written to the parcel this bean came from.
         */
        public List<AttachmentListBean> getAttachmentList() {
            return attachmentList;
        }

        /**
         * Keeps the caller's list by reference, so the caller's later edits are visible through
         * getAttachmentList and in later parcels.
         */
        public void setAttachmentList(List<AttachmentListBean> attachmentList) {
            this.attachmentList = attachmentList;
        }

        public boolean isExpand() {
            return isExpand;
        }

        /**
         * The parameter name differs from the field name, so the plain assignment below updates
         * the field without needing this.
         */
        public void setExpand(boolean expand) {
            isExpand = expand;
        }



        /**
         * Restores a record by reading values in exactly the order writeToParcel writes them:
         * ints, Strings and the double as they appear in the field list, then the attachment list,
         * then the expand flag. Inserting or dropping a read here without the same change in
         * writeToParcel shifts every later value. For example, a missing readInt before contents
         * would make readString start on the bytes of that int.
         */
        protected RewardPunishmentListBean(Parcel in) {
            daily_record_id = in.readInt();
            contents = in.readString();
            year = in.readInt();
            term_id = in.readInt();
            creator_id = in.readInt();
            create_time = in.readString();
            // status follows create_time directly because the two Object fields declared between
            // them are skipped here and in writeToParcel alike.
            status = in.readInt();
            type = in.readInt();
            xtype = in.readInt();
            title = in.readString();
            division = in.readString();
            parent_user_id = in.readInt();
            user_type_id = in.readInt();
            full_name = in.readString();
            gender = in.readString();
            type_name = in.readString();
            xtype_name = in.readString();
            types = in.readString();
            enroll_year = in.readString();
            term_name = in.readString();
            new_year = in.readString();
            sort_identification = in.readString();
            // Must stay a readDouble. An int read here would consume only part of the eight bytes
            // written and misalign every field after it.
            score = in.readDouble();
            synth_type_id = in.readInt();
            daily_examine_status = in.readInt();
            image_count = in.readInt();
            is_evaluation_cycle = in.readInt();
            evaluation_cycle_type = in.readInt();
            is_upload = in.readInt();
            evaluation_standard = in.readString();
            rating_type = in.readInt();
            evaluator_type = in.readInt();
            remarks = in.readString();
            synth_evaluation_criterion_id = in.readInt();
            synth_type_score_id = in.readInt();
            daily_record_ids = in.readString();
            creator_ids = in.readString();
            class_ids = in.readString();
            studentfile_extinfo_ids = in.readString();
            user_ids = in.readString();
            synopsis = in.readString();
            synth_key_indicator_id = in.readInt();
            key_name = in.readString();
            key_synopsis = in.readString();
            key_sort_identification = in.readString();
            constant_value = in.readString();
            // The attachment list comes before the flag. createTypedArrayList builds each element
            // through AttachmentListBean.CREATOR and returns null if a null list was written.
            attachmentList = in.createTypedArrayList(AttachmentListBean.CREATOR);
            // Turns the byte back into a boolean: the 1 written for true gives true, and any
            // non-zero byte would also count as true.
            isExpand = in.readByte() != 0;
        }


        /**
         * Zero means the flattened record, including its nested attachments, carries no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirror of the Parcel constructor: 48 values, each at the same position as its read;
         * flags are ignored. Fields not listed here, such as every Object field,
         * examine_contents_status and the shield strings, never reach the parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(daily_record_id);
            dest.writeString(contents);
            dest.writeInt(year);
            dest.writeInt(term_id);
            dest.writeInt(creator_id);
            dest.writeString(create_time);
            dest.writeInt(status);
            dest.writeInt(type);
            dest.writeInt(xtype);
            dest.writeString(title);
            dest.writeString(division);
            dest.writeInt(parent_user_id);
            dest.writeInt(user_type_id);
            dest.writeString(full_name);
            dest.writeString(gender);
            dest.writeString(type_name);
            dest.writeString(xtype_name);
            dest.writeString(types);
            dest.writeString(enroll_year);
            dest.writeString(term_name);
            dest.writeString(new_year);
            dest.writeString(sort_identification);
            // Written as a double so fractional scores keep their full precision across the
            // parcel.
            dest.writeDouble(score);
            dest.writeInt(synth_type_id);
            dest.writeInt(daily_examine_status);
            dest.writeInt(image_count);
            dest.writeInt(is_evaluation_cycle);
            dest.writeInt(evaluation_cycle_type);
            dest.writeInt(is_upload);
            dest.writeString(evaluation_standard);
            dest.writeInt(rating_type);
            dest.writeInt(evaluator_type);
            dest.writeString(remarks);
            dest.writeInt(synth_evaluation_criterion_id);
            dest.writeInt(synth_type_score_id);
            dest.writeString(daily_record_ids);
            dest.writeString(creator_ids);
            dest.writeString(class_ids);
            dest.writeString(studentfile_extinfo_ids);
            dest.writeString(user_ids);
            dest.writeString(synopsis);
            dest.writeInt(synth_key_indicator_id);
            dest.writeString(key_name);
            dest.writeString(key_synopsis);
            dest.writeString(key_sort_identification);
            dest.writeString(constant_value);
            // writeTypedList writes the list size, or -1 for null, and then each attachment
            // through its own writeToParcel, so the attachment layout sits inside this record's
            // bytes before the flag.
            dest.writeTypedList(attachmentList);
            // The boolean is packed into a single byte, with true written as 1 and false as 0, and
            // the constructor reads it back with readByte.
            dest.writeByte((byte) (isExpand ? 1 : 0));
        }

        /**
         * One attached file entry with name, type, size, creator, time and several URL strings.
         * Its int and String fields are parceled, while its five Object fields are not.
         */
        public static  class AttachmentListBean implements Parcelable{

            private int daily_record_file_id;
            private int daily_record_id;
            private String filename;
            private String filetype;
            /**
             * Held as a String, not a number. No parsing or unit conversion happens in this class.
             */
            private String filesize;
            private String local_url;
            private String qcloud_url;
            private String qcloud_fileid;
            private int creator_id;
            private String create_time;
            private int is_html;
            /**
             * fail_msg, last_modify_by, last_modify_time, examine_contents and bizCode are Objects
             * that never enter the parcel, so they come back null after a round trip.
             */
            private Object fail_msg;
            private String transcode_qcloud_url;
            private int examine_status;
            private Object last_modify_by;
            private Object last_modify_time;
            private Object examine_contents;
            private Object bizCode;

            public int getDaily_record_file_id() {
                return daily_record_file_id;
            }

            public void setDaily_record_file_id(int daily_record_file_id) {
                this.daily_record_file_id = daily_record_file_id;
            }

            /**
             * Only a stored number. Nothing here checks it against the owning record's
             * daily_record_id.
             */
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

            /**
             * An int, not a boolean. The class does not restrict it to 0 or 1.
             */
            public int getIs_html() {
                return is_html;
            }

            public void setIs_html(int is_html) {
                this.is_html = is_html;
            }

            public Object getFail_msg() {
                return fail_msg;
            }

            public void setFail_msg(Object fail_msg) {
                this.fail_msg = fail_msg;
            }

            public String getTranscode_qcloud_url() {
                return transcode_qcloud_url;
            }

            public void setTranscode_qcloud_url(String transcode_qcloud_url) {
                this.transcode_qcloud_url = transcode_qcloud_url;
            }

            public int getExamine_status() {
                return examine_status;
            }

            public void setExamine_status(int examine_status) {
                this.examine_status = examine_status;
            }

            public Object getExamine_contents() {
                return examine_contents;
            }

            public void setExamine_contents(Object examine_contents) {
                this.examine_contents = examine_contents;
            }

            public Object getBizCode() {
                return bizCode;
            }

            public void setBizCode(Object bizCode) {
                this.bizCode = bizCode;
            }



            /**
             * Reads thirteen values in the order writeToParcel writes them. Because the layout is
             * positional, a change to either method without the same change to the other misreads
             * every value that follows.
             */
            protected AttachmentListBean(Parcel in) {
                daily_record_file_id = in.readInt();
                daily_record_id = in.readInt();
                filename = in.readString();
                filetype = in.readString();
                filesize = in.readString();
                local_url = in.readString();
                qcloud_url = in.readString();
                qcloud_fileid = in.readString();
                creator_id = in.readInt();
                create_time = in.readString();
                is_html = in.readInt();
                // transcode_qcloud_url comes straight after is_html because fail_msg, declared
                // between them, is not in the parcel layout.
                transcode_qcloud_url = in.readString();
                examine_status = in.readInt();
            }


            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the int and String fields in declaration order, skipping the Object fields;
             * flags are not used.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(daily_record_file_id);
                dest.writeInt(daily_record_id);
                dest.writeString(filename);
                dest.writeString(filetype);
                dest.writeString(filesize);
                dest.writeString(local_url);
                dest.writeString(qcloud_url);
                dest.writeString(qcloud_fileid);
                dest.writeInt(creator_id);
                dest.writeString(create_time);
                dest.writeInt(is_html);
                dest.writeString(transcode_qcloud_url);
                dest.writeInt(examine_status);
            }

            /**
             * The static CREATOR that the Parcelable contract requires. createTypedArrayList in
             * RewardPunishmentListBean uses it to rebuild each attachment.
             */
            public static final Creator<AttachmentListBean> CREATOR = new Creator<AttachmentListBean>() {
                @Override
                public AttachmentListBean createFromParcel(Parcel in) {
                    return new AttachmentListBean(in);
                }

                @Override
                public AttachmentListBean[] newArray(int size) {
                    // Returns an array of the requested length filled with nulls, and the caller
                    // fills in the elements.
                    return new AttachmentListBean[size];
                }
            };
        }

        /**
         * Used by the outer entity's createTypedArrayList to rebuild each record. Each record then
         * rebuilds its own attachments through AttachmentListBean.CREATOR.
         */
        public static final Creator<RewardPunishmentListBean> CREATOR = new Creator<RewardPunishmentListBean>() {
            @Override
            public RewardPunishmentListBean createFromParcel(Parcel in) {
                // Delegates to the protected constructor, which reads this record's values in
                // write order.
                return new RewardPunishmentListBean(in);
            }

            @Override
            public RewardPunishmentListBean[] newArray(int size) {
                return new RewardPunishmentListBean[size];
            }
        };
    }
    /**
     * Entry point for rebuilding a whole entity from a parcel. It starts the read chain that goes
     * from the entity to its records and on to their attachments.
     */
    public static final Creator<RewardAndPunishmentRecordEntity> CREATOR = new Creator<RewardAndPunishmentRecordEntity>() {
        @Override
        public RewardAndPunishmentRecordEntity createFromParcel(Parcel in) {
            // Outside the package and subclasses, this is the only way to create an entity, since
            // the class declares no other constructor.
            return new RewardAndPunishmentRecordEntity(in);
        }

        @Override
        public RewardAndPunishmentRecordEntity[] newArray(int size) {
            // The returned array holds only nulls, and callers fill it element by element.
            return new RewardAndPunishmentRecordEntity[size];
        }
    };
}

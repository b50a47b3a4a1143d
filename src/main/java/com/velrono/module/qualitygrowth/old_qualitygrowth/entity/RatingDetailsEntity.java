/*
 * Holds rating details as a tree of plain mutable beans. The root object has scalar fields and
 * three typed lists, and each of its daily-record entries carries its own typed attachment list.
 * Values enter only through setters and leave only through getters. No method computes, validates
 * or copies anything, so each getter yields exactly what the last setter stored, or the Java
 * default (0 for int, null for references) when no setter ran. Only the evaluation-type entries
 * can be written to an Android Parcel, and that form carries seven of their fields in one fixed
 * order.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrono.module.basic.old.ResponseStatus;

import java.util.List;

/**
 * Root bean with no declared constructor, so Java supplies a public no-argument one and every
 * field starts at its default until a setter runs. It implements neither Parcelable nor
 * Serializable, so the whole object cannot be put into a Bundle as one value; only its
 * EvaluationTypeListBean entries can be parceled. No member is synchronized, so an instance shared
 * between threads needs coordination outside this class.
 */
public class RatingDetailsEntity {

    /**
     * Stored next to the payload but never consulted by any logic here. Nothing in the class ties
     * the other fields to it, so callers decide what the payload means for a given status.
     */
    private ResponseStatus responseStatus;

    /**
     * Paired with schedule_max_total but never checked against it, so a total above the maximum is
     * stored as is. A progress ratio must guard its divisor. With schedule_total 3 and
     * schedule_max_total 4, 3 * 100 / 4 gives 75 in integer math. An unset maximum reads 0, and
     * integer division by it throws ArithmeticException.
     */
    private int schedule_total;
    private int schedule_max_total;
    /**
     * This id and its next and previous neighbours are plain ints, so an id that was never set
     * reads 0, the same as an id whose value really is 0. Code stepping to the next or previous
     * record cannot tell "none" from id 0 by these fields alone.
     */
    private int evaluation_score_id;
    private int next_evaluation_score_id;
    /**
     * Follows the same int pair pattern as the schedule totals and is stored independently.
     * not_xtype_total, further down, is a separate counter, and no method relates any of the three
     * values.
     */
    private int xtype_total;
    private int xtype_max_total;
    private int user_id;
    private int rated_user_id;
    private int type;
    /**
     * Text fields here are plain Strings with no trimming or defaulting. Display code gets null
     * when nothing was set, so calls such as length() need a null check first.
     */
    private String xtype_name;
    private String class_name;
    private String full_name;
    private int studentfile_type;
    private int previous_evaluation_score_id;
    /**
     * Declared as Object, so it holds whatever instance was assigned, with no conversion. Code
     * reading it must test the runtime type with instanceof before casting, or a
     * ClassCastException follows. The same rule applies to every Object field in this class and
     * its nested beans.
     */
    private Object is_full;
    private int data_type;
    /**
     * These five list fields are untyped Object, unlike the three generic List fields at the end.
     * Iterating them requires a cast to a collection type the caller chooses, and nothing here
     * guarantees any element type.
     */
    private Object academic_level_list;
    private Object semester_list;
    private Object midterm_list;
    private Object terminal_list;
    private Object physical_health_list;
    /**
     * The score fields from here on are Object, except midterm_score and terminal_score, which are
     * int. Arithmetic across them needs each Object value converted first, for example through
     * Number.doubleValue() when it holds a Number and after a null check.
     */
    private Object total_score;
    private Object total_sub_score;
    private Object academic_score;
    /**
     * These are int here, while DailyRecordListBean declares its midterm_score and terminal_score
     * as Object. Copying a value between the two levels needs boxing in one direction and an
     * explicit conversion in the other.
     */
    private int midterm_score;
    private int terminal_score;
    private Object academic_sub_score;
    /**
     * A String at this level but Object in DailyRecordListBean and EvaluationTypeListBean.
     * Comparing section ids across levels with equals matches only when both sides hold the same
     * runtime type, so "5" here does not equal an Integer 5 in a nested bean.
     */
    private String section_id;
    /**
     * An int here, Object in TypeScoreListBean and DailyRecordListBean, and int again in
     * EvaluationTypeListBean, which also writes it to its parcel. Matching the root value against
     * list entries therefore needs a comparison written for each type.
     */
    private int synth_type_id;
    /**
     * Stored as int, not boolean, so the class imposes no range. 0, 1 or any other int is kept
     * unchanged, and an unset flag reads 0, as does is_start_edit below.
     */
    private int is_edit;
    private Object synth_evaluation_criterion_id;
    private Object stufile_total;
    private Object sampling_proportion;
    private Object my_schedule_total;
    private Object my_schedule_max_total;
    private Object title;
    private Object comprehensive_score;
    private int is_start_edit;
    /**
     * time and start_time are typed Object and never parsed, so no format is enforced. Turning
     * them into dates is left entirely to callers.
     */
    private Object time;
    private Object start_time;
    private Object assessment_count;
    /**
     * An int at the root, Object in DailyRecordListBean and int in EvaluationTypeListBean, where
     * it is one of the seven fields that survive parceling.
     */
    private int rating_type;
    private int not_synth_type_id;
    private int not_xtype_total;
    private String sort_identification;
    private int is_upload;
    private String evaluation_standard;
    /**
     * Kept as a String, although TypeScoreListBean stores its score as int. Numeric use needs
     * parsing. Integer.parseInt("85") gives 85, but a null or a decimal such as "85.5" throws
     * NumberFormatException.
     */
    private String score;
    private Object is_all_num;
    /**
     * An int here, while EvaluationTypeListBean keeps its highest_score as Object. An unset value
     * reads 0 at this level, so a bound check such as score <= highest_score would treat it as a
     * cap of zero.
     */
    private int highest_score;
    /**
     * The key_ strings are independent of the plain fields with similar names:
     * key_sort_identification versus sort_identification, key_synopsis versus synopsis. Setting
     * one never updates its counterpart.
     */
    private String key_name;
    private String key_sort;
    private String key_synopsis;
    private String key_sort_identification;
    private String constant_value;
    private String synopsis;
    /**
     * The three generic lists hold the nested bean types declared below. They start null, not
     * empty, so a for-each over a list that was never set throws NullPointerException before it
     * reaches any element.
     */
    private List<DailyRecordListBean> dailyRecordList;
    private List<TypeScoreListBean> type_score_list;
    private List<EvaluationTypeListBean> evaluation_type_list;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }
    /**
     * Returns 0 both when the value was never set and when it was set to 0. The getter does no
     * lookup and applies no fallback.
     */
    public int getSchedule_total() {
        return schedule_total;
    }

    /**
     * Stores the value unchecked, so negative values and values above schedule_max_total are
     * accepted.
     */
    public void setSchedule_total(int schedule_total) {
        this.schedule_total = schedule_total;
    }

    public int getSchedule_max_total() {
        return schedule_max_total;
    }

    public void setSchedule_max_total(int schedule_max_total) {
        this.schedule_max_total = schedule_max_total;
    }

    public int getEvaluation_score_id() {
        return evaluation_score_id;
    }

    public void setEvaluation_score_id(int evaluation_score_id) {
        this.evaluation_score_id = evaluation_score_id;
    }

    public int getNext_evaluation_score_id() {
        return next_evaluation_score_id;
    }

    public void setNext_evaluation_score_id(int next_evaluation_score_id) {
        this.next_evaluation_score_id = next_evaluation_score_id;
    }

    /**
     * Reads the field directly. Pair it with getXtype_max_total to form a fraction, guarding
     * against a maximum of 0 as with the schedule pair.
     */
    public int getXtype_total() {
        return xtype_total;
    }

    public void setXtype_total(int xtype_total) {
        this.xtype_total = xtype_total;
    }

    public int getXtype_max_total() {
        return xtype_max_total;
    }

    public void setXtype_max_total(int xtype_max_total) {
        this.xtype_max_total = xtype_max_total;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getRated_user_id() {
        return rated_user_id;
    }

    public void setRated_user_id(int rated_user_id) {
        this.rated_user_id = rated_user_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the list object itself rather than a copy. Adding or removing entries through the
     * result changes what every later caller of this getter sees.
     */
    public List<DailyRecordListBean> getDailyRecordList() {
        return dailyRecordList;
    }

    /**
     * Keeps the caller's list reference, so changes the caller makes to that list later show up
     * here. Passing null makes the getter return null.
     */
    public void setDailyRecordList(List<DailyRecordListBean> dailyRecordList) {
        this.dailyRecordList = dailyRecordList;
    }

    public String getXtype_name() {
        return xtype_name;
    }

    public void setXtype_name(String xtype_name) {
        this.xtype_name = xtype_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public int getStudentfile_type() {
        return studentfile_type;
    }

    public void setStudentfile_type(int studentfile_type) {
        this.studentfile_type = studentfile_type;
    }

    public int getPrevious_evaluation_score_id() {
        return previous_evaluation_score_id;
    }

    public void setPrevious_evaluation_score_id(int previous_evaluation_score_id) {
        this.previous_evaluation_score_id = previous_evaluation_score_id;
    }

    /**
     * Returns the raw Object. A caller wanting a boolean must decide how to read whatever runtime
     * type is present, and must handle null.
     */
    public Object getIs_full() {
        return is_full;
    }

    public void setIs_full(Object is_full) {
        this.is_full = is_full;
    }

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    /**
     * Returns the untyped value unchanged. It may be null or any object that
     * setAcademic_level_list received.
     */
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

    public int getMidterm_score() {
        return midterm_score;
    }

    public void setMidterm_score(int midterm_score) {
        this.midterm_score = midterm_score;
    }

    public int getTerminal_score() {
        return terminal_score;
    }

    public void setTerminal_score(int terminal_score) {
        this.terminal_score = terminal_score;
    }

    public Object getAcademic_sub_score() {
        return academic_sub_score;
    }

    public void setAcademic_sub_score(Object academic_sub_score) {
        this.academic_sub_score = academic_sub_score;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public int getSynth_type_id() {
        return synth_type_id;
    }

    public void setSynth_type_id(int synth_type_id) {
        this.synth_type_id = synth_type_id;
    }

    public int getIs_edit() {
        return is_edit;
    }

    public void setIs_edit(int is_edit) {
        this.is_edit = is_edit;
    }

    public Object getSynth_evaluation_criterion_id() {
        return synth_evaluation_criterion_id;
    }

    public void setSynth_evaluation_criterion_id(Object synth_evaluation_criterion_id) {
        this.synth_evaluation_criterion_id = synth_evaluation_criterion_id;
    }

    public Object getStufile_total() {
        return stufile_total;
    }

    public void setStufile_total(Object stufile_total) {
        this.stufile_total = stufile_total;
    }

    public Object getSampling_proportion() {
        return sampling_proportion;
    }

    public void setSampling_proportion(Object sampling_proportion) {
        this.sampling_proportion = sampling_proportion;
    }

    public Object getMy_schedule_total() {
        return my_schedule_total;
    }

    public void setMy_schedule_total(Object my_schedule_total) {
        this.my_schedule_total = my_schedule_total;
    }

    public Object getMy_schedule_max_total() {
        return my_schedule_max_total;
    }

    public void setMy_schedule_max_total(Object my_schedule_max_total) {
        this.my_schedule_max_total = my_schedule_max_total;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public Object getComprehensive_score() {
        return comprehensive_score;
    }

    public void setComprehensive_score(Object comprehensive_score) {
        this.comprehensive_score = comprehensive_score;
    }

    public int getIs_start_edit() {
        return is_start_edit;
    }

    public void setIs_start_edit(int is_start_edit) {
        this.is_start_edit = is_start_edit;
    }

    public Object getTime() {
        return time;
    }

    public void setTime(Object time) {
        this.time = time;
    }

    public Object getStart_time() {
        return start_time;
    }

    public void setStart_time(Object start_time) {
        this.start_time = start_time;
    }

    public Object getAssessment_count() {
        return assessment_count;
    }

    public void setAssessment_count(Object assessment_count) {
        this.assessment_count = assessment_count;
    }

    public int getRating_type() {
        return rating_type;
    }

    public void setRating_type(int rating_type) {
        this.rating_type = rating_type;
    }

    public int getNot_synth_type_id() {
        return not_synth_type_id;
    }

    public void setNot_synth_type_id(int not_synth_type_id) {
        this.not_synth_type_id = not_synth_type_id;
    }

    public int getNot_xtype_total() {
        return not_xtype_total;
    }

    public void setNot_xtype_total(int not_xtype_total) {
        this.not_xtype_total = not_xtype_total;
    }

    public String getSort_identification() {
        return sort_identification;
    }

    public void setSort_identification(String sort_identification) {
        this.sort_identification = sort_identification;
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

    /**
     * Returns the text exactly as stored. Surrounding spaces or formatting pass through untouched,
     * which matters before any parseInt call.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public Object getIs_all_num() {
        return is_all_num;
    }

    public void setIs_all_num(Object is_all_num) {
        this.is_all_num = is_all_num;
    }

    public int getHighest_score() {
        return highest_score;
    }

    public void setHighest_score(int highest_score) {
        this.highest_score = highest_score;
    }

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public String getKey_sort() {
        return key_sort;
    }

    public void setKey_sort(String key_sort) {
        this.key_sort = key_sort;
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

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    /**
     * Returns the live list of TypeScoreListBean entries, with the same sharing rule as
     * getDailyRecordList: edits through the result change this entity.
     */
    public List<TypeScoreListBean> getType_score_list() {
        return type_score_list;
    }

    public void setType_score_list(List<TypeScoreListBean> type_score_list) {
        this.type_score_list = type_score_list;
    }


    /**
     * Returns the shared list. Each element can be written to a Parcel on its own, but no parcel
     * code here handles the list as a whole.
     */
    public List<EvaluationTypeListBean> getEvaluation_type_list() {
        return evaluation_type_list;
    }

    public void setEvaluation_type_list(List<EvaluationTypeListBean> evaluation_type_list) {
        this.evaluation_type_list = evaluation_type_list;
    }

    /**
     * Static nested bean for one entry of the root's dailyRecordList. Because it is static, it
     * holds no reference to an enclosing RatingDetailsEntity, so entries can be created and kept
     * independently. Most of its fields are Object; only the opening block, a few text fields and
     * the typed attachmentList declared near the end have concrete types.
     */
    public static class DailyRecordListBean {
        /**
         * Attachments carry a daily_record_id of their own. No code links the two, so tying
         * attachments to a record is a comparison of values done by callers.
         */
        private int daily_record_id;
        private String contents;
        private int year;
        private int term_id;
        private int creator_id;

        /**
         * create_time and last_modify_time are Strings kept verbatim. Sorting them with compareTo
         * gives chronological order only if every value uses one fixed-width format, which nothing
         * here enforces.
         */
        private String create_time;
        private int last_modify_by;
        private String last_modify_time;
        /**
         * status, privilege_type, type and xtype are ints with no range check, and each reads 0
         * when unset.
         */
        private int status;
        private int privilege_type;
        private int type;
        private int xtype;
        private String title;
        private int parent_user_id;
        private int user_type_id;
        /**
         * A String here, while class_ids further down is an untyped Object. No method keeps the
         * two consistent.
         */
        private String class_id;
        private Object synth_activity_field_id;
        private Object synth_activity_special_id;
        private int type_explain_id;
        private Object topic_manager_id;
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
        /**
         * real_name is Object, while full_name below is String. A display name built from them
         * must handle real_name's unknown runtime type and a null in either field.
         */
        private Object real_name;
        private Object image_id;
        private Object id_photo;
        private String full_name;
        private String gender;
        /**
         * Untyped lists and flags follow. Counts such as support_num and discussion_num are Object
         * too, so a caller adding them up must convert each value and handle null.
         */
        private Object synth_supportList;
        private Object is_support;
        private Object synth_discussionList;
        private Object type_name;
        private Object xtype_name;
        private Object stufile_status;
        private Object terminal_studentfile_extinfo_id;
        private Object graduation_studentfile_extinfo_id;
        private Object graduation_stufile_status;
        private Object types;
        private Object term_name;
        private Object new_year;
        private Object new_stufile_status;
        private Object new_graduation_stufile_status;
        /**
         * Four numbered untyped attachment slots sit apart from the typed attachmentList. Nothing
         * copies between them, so code reading attachments has to pick one source on purpose.
         */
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
        private Object sort_identification;
        private Object report_accusation_list;
        private Object studentfile_id;
        private Object is_wait_appeal;
        private Object is_wait_judge;
        private Object report_user_id;
        private Object accusation_user_id;
        private Object is_report_accusation;
        private Object accusation_type;
        private Object stufile_name;
        /**
         * Object here, unlike the int score in TypeScoreListBean and the String score at the root.
         */
        private Object score;
        private Object evaluation;
        private Object criterion_type;
        private Object section_id;
        private Object new_accusation_type;
        private Object synth_type_id;
        private Object publicity_endtime;
        private Object expired;
        private Object old_comprehensive_score;
        private Object new_comprehensive_score;
        private Object button_status;
        private Object daily_examine_status;
        private Object mark_title;
        private Object mark_contents;
        private Object evaluation_remark;
        private Object image_count;
        private Object is_evaluation_cycle;
        private Object evaluation_cycle_type;
        private Object is_upload;
        private Object evaluation_standard;
        private Object rating_type;
        private Object evaluator_type;
        /**
         * One of the few String fields in this bean; the text-like values around it remain Object.
         */
        private String remarks;
        private Object synth_evaluation_criterion_id;
        private Object synth_type_score_id;
        /**
         * daily_record_ids, creator_ids, class_ids, user_ids and studentfile_extinfo_ids are
         * Object. Whether each holds a list, an array or joined text depends on whatever assigned
         * it.
         */
        private Object daily_record_ids;
        private Object creator_ids;
        private Object class_ids;
        private Object studentfile_extinfo_ids;
        private Object studentfile_extinfo_id;
        private Object user_ids;
        private Object enroll_year;
        private Object synopsis;
        private Object h5Termscore_list;
        /**
         * Object here but int in AttachmentListBean, so comparing a record's status with an
         * attachment's status needs a conversion first.
         */
        private Object examine_status;
        private Object examine_contents_status;
        private Object examine_contents;
        private Object shield_title;
        private Object shield_contents;

        /**
         * Returns 0 for an unset id. Matching attachments by daily_record_id on both sides would
         * therefore pair unset records with unset attachments.
         */
        public int getDaily_record_id() {
            return daily_record_id;
        }

        public void setDaily_record_id(int daily_record_id) {
            this.daily_record_id = daily_record_id;
        }

        /**
         * Returns contents unchanged, or null when it was never set, so calls to length or isEmpty
         * need a null check.
         */
        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        /**
         * An int, so a missing year reads 0 rather than null; the same holds for term_id and
         * creator_id.
         */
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

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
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

        public int getType_explain_id() {
            return type_explain_id;
        }

        public void setType_explain_id(int type_explain_id) {
            this.type_explain_id = type_explain_id;
        }

        public Object getTopic_manager_id() {
            return topic_manager_id;
        }

        public void setTopic_manager_id(Object topic_manager_id) {
            this.topic_manager_id = topic_manager_id;
        }

        /**
         * The accessors are not in field order here: examine_status is declared near the end of
         * the fields. Java resolves fields regardless of where they appear.
         */
        public Object getExamine_status() {
            return examine_status;
        }

        public void setExamine_status(Object examine_status) {
            this.examine_status = examine_status;
        }

        public Object getExamine_contents_status() {
            return examine_contents_status;
        }

        public void setExamine_contents_status(Object examine_contents_status) {
            this.examine_contents_status = examine_contents_status;
        }

        public Object getExamine_contents() {
            return examine_contents;
        }

        public void setExamine_contents(Object examine_contents) {
            this.examine_contents = examine_contents;
        }

        /**
         * Returns an untyped value. Code showing it as text must check for a String or call
         * toString after a null check.
         */
        public Object getShield_title() {
            return shield_title;
        }

        public void setShield_title(Object shield_title) {
            this.shield_title = shield_title;
        }

        public Object getShield_contents() {
            return shield_contents;
        }

        public void setShield_contents(Object shield_contents) {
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

        /**
         * Object here, unlike the root's int. If it holds Integer 80, ((Number) v).intValue()
         * gives 80. If it is null, the cast succeeds but intValue throws NullPointerException.
         */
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

        /**
         * Independent of the root's full_name. Setting one never touches the other, even when both
         * describe the same person.
         */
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

        public Object getType_name() {
            return type_name;
        }

        public void setType_name(Object type_name) {
            this.type_name = type_name;
        }

        public Object getXtype_name() {
            return xtype_name;
        }

        public void setXtype_name(Object xtype_name) {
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

        public Object getTypes() {
            return types;
        }

        public void setTypes(Object types) {
            this.types = types;
        }

        public Object getTerm_name() {
            return term_name;
        }

        public void setTerm_name(Object term_name) {
            this.term_name = term_name;
        }

        public Object getNew_year() {
            return new_year;
        }

        public void setNew_year(Object new_year) {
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

        /**
         * Returns the first untyped slot, which has no connection to getAttachmentList.
         */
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

        public Object getSort_identification() {
            return sort_identification;
        }

        public void setSort_identification(Object sort_identification) {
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

        /**
         * Returns an untyped score. It must be converted before it can be compared with the int
         * scores in TypeScoreListBean.
         */
        public Object getScore() {
            return score;
        }

        public void setScore(Object score) {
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

        public Object getSynth_type_id() {
            return synth_type_id;
        }

        public void setSynth_type_id(Object synth_type_id) {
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

        public Object getDaily_examine_status() {
            return daily_examine_status;
        }

        public void setDaily_examine_status(Object daily_examine_status) {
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

        public Object getImage_count() {
            return image_count;
        }

        public void setImage_count(Object image_count) {
            this.image_count = image_count;
        }

        public Object getIs_evaluation_cycle() {
            return is_evaluation_cycle;
        }

        public void setIs_evaluation_cycle(Object is_evaluation_cycle) {
            this.is_evaluation_cycle = is_evaluation_cycle;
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

        public Object getEvaluation_standard() {
            return evaluation_standard;
        }

        public void setEvaluation_standard(Object evaluation_standard) {
            this.evaluation_standard = evaluation_standard;
        }

        public Object getRating_type() {
            return rating_type;
        }

        public void setRating_type(Object rating_type) {
            this.rating_type = rating_type;
        }

        public Object getEvaluator_type() {
            return evaluator_type;
        }

        public void setEvaluator_type(Object evaluator_type) {
            this.evaluator_type = evaluator_type;
        }

        /**
         * Returns a String or null, with no trimming.
         */
        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public Object getSynth_evaluation_criterion_id() {
            return synth_evaluation_criterion_id;
        }

        public void setSynth_evaluation_criterion_id(Object synth_evaluation_criterion_id) {
            this.synth_evaluation_criterion_id = synth_evaluation_criterion_id;
        }

        public Object getSynth_type_score_id() {
            return synth_type_score_id;
        }

        public void setSynth_type_score_id(Object synth_type_score_id) {
            this.synth_type_score_id = synth_type_score_id;
        }

        public Object getDaily_record_ids() {
            return daily_record_ids;
        }

        public void setDaily_record_ids(Object daily_record_ids) {
            this.daily_record_ids = daily_record_ids;
        }

        public Object getCreator_ids() {
            return creator_ids;
        }

        public void setCreator_ids(Object creator_ids) {
            this.creator_ids = creator_ids;
        }

        public Object getClass_ids() {
            return class_ids;
        }

        public void setClass_ids(Object class_ids) {
            this.class_ids = class_ids;
        }

        public Object getStudentfile_extinfo_ids() {
            return studentfile_extinfo_ids;
        }

        public void setStudentfile_extinfo_ids(Object studentfile_extinfo_ids) {
            this.studentfile_extinfo_ids = studentfile_extinfo_ids;
        }

        public Object getStudentfile_extinfo_id() {
            return studentfile_extinfo_id;
        }

        public void setStudentfile_extinfo_id(Object studentfile_extinfo_id) {
            this.studentfile_extinfo_id = studentfile_extinfo_id;
        }

        public Object getUser_ids() {
            return user_ids;
        }

        public void setUser_ids(Object user_ids) {
            this.user_ids = user_ids;
        }

        public Object getEnroll_year() {
            return enroll_year;
        }

        public void setEnroll_year(Object enroll_year) {
            this.enroll_year = enroll_year;
        }

        public Object getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(Object synopsis) {
            this.synopsis = synopsis;
        }

        /**
         * Returns the untyped value as stored. The accessor keeps the field's exact spelling.
         */
        public Object getH5Termscore_list() {
            return h5Termscore_list;
        }

        public void setH5Termscore_list(Object h5Termscore_list) {
            this.h5Termscore_list = h5Termscore_list;
        }

        /**
         * Refers to a field declared after this method, which Java allows. Returns the live list,
         * not a copy.
         */
        public List<AttachmentListBean> getAttachmentList() {
            return attachmentList;
        }

        /**
         * Stores the reference without copying or a null check. A later setter call replaces the
         * whole list rather than merging entries.
         */
        public void setAttachmentList(List<AttachmentListBean> attachmentList) {
            this.attachmentList = attachmentList;
        }

        /**
         * The only generic collection in this bean; it stays null until setAttachmentList runs.
         */
        private List<AttachmentListBean> attachmentList;


        /**
         * Static nested inside DailyRecordListBean, so outside code names it
         * RatingDetailsEntity.DailyRecordListBean.AttachmentListBean. It holds no reference to its
         * owning record.
         */
        public static class AttachmentListBean {
            /**
             * int ids that read 0 when unset. daily_record_id points back to its record only by
             * value.
             */
            private int daily_record_file_id;
            private int daily_record_id;
            /**
             * filename and filetype are Strings stored without validation. Neither is derived from
             * the other, so they can disagree.
             */
            private String filename;
            private String filetype;
            /**
             * Kept as text, so comparing sizes as strings misorders them: "1000".compareTo("900")
             * is negative, which puts "900" after "1000". Parse before comparing.
             */
            private String filesize;
            /**
             * local_url and qcloud_url are separate Strings. Neither is derived from the other,
             * and either can be null on its own.
             */
            private String local_url;
            private String qcloud_url;
            private String qcloud_fileid;
            private int creator_id;
            private String create_time;
            /**
             * Object here while creator_id is int, so the two user references need different
             * handling.
             */
            private Object last_modify_by;
            private Object last_modify_time;
            private Object is_html;
            private Object fail_msg;
            /**
             * Object, unlike the String qcloud_url. Reading it as text needs an instanceof String
             * check or a toString call after a null check.
             */
            private Object transcode_qcloud_url;
            /**
             * An int here, reading 0 when unset, while the owning record's examine_status is
             * Object.
             */
            private int examine_status;
            private Object examine_contents;
            /**
             * Untyped and never read by any logic here.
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

            /**
             * Returns the raw size text. See the field note on parsing before any numeric
             * comparison.
             */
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

            public Object getIs_html() {
                return is_html;
            }

            public void setIs_html(Object is_html) {
                this.is_html = is_html;
            }

            public Object getFail_msg() {
                return fail_msg;
            }

            public void setFail_msg(Object fail_msg) {
                this.fail_msg = fail_msg;
            }

            public Object getTranscode_qcloud_url() {
                return transcode_qcloud_url;
            }

            public void setTranscode_qcloud_url(Object transcode_qcloud_url) {
                this.transcode_qcloud_url = transcode_qcloud_url;
            }

            /**
             * Returns a primitive, so there is no null case. An unset status and a status of 0
             * look the same.
             */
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
        }
    }





    /**
     * Static nested bean for entries of the root's type_score_list. It holds no back reference to
     * the root, so it cannot find its owner by itself.
     */
    public static class TypeScoreListBean {
        /**
         * An int id, while synth_type_id just below is Object. Matching entries by type therefore
         * means converting synth_type_id first.
         */
        private int synth_type_score_id;
        private Object synth_type_id;
        /**
         * An int. Totals are plain integer sums: entries of 3 and 4 give 7, and a sum past
         * Integer.MAX_VALUE wraps around to a negative value without any error.
         */
        private int score;
        private int creator_id;
        private Object create_time;
        private Object last_modify_by;
        private Object last_modify_time;
        private String remarks;
        /**
         * Untyped flag. Reading it as yes or no is left to callers.
         */
        private Object is_score;
        private Object evaluation_score_id;
        /**
         * Object, unlike score. No code here relates abs_score to score.
         */
        private Object abs_score;

        public int getSynth_type_score_id() {
            return synth_type_score_id;
        }

        public void setSynth_type_score_id(int synth_type_score_id) {
            this.synth_type_score_id = synth_type_score_id;
        }

        public Object getSynth_type_id() {
            return synth_type_id;
        }

        public void setSynth_type_id(Object synth_type_id) {
            this.synth_type_id = synth_type_id;
        }

        /**
         * Returns 0 when never set, which a sum counts as a real zero score.
         */
        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(int creator_id) {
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

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public Object getIs_score() {
            return is_score;
        }

        public void setIs_score(Object is_score) {
            this.is_score = is_score;
        }

        /**
         * Object here but int at the root. Integer.valueOf(12).equals(value) matches only when
         * value is an Integer 12, not a Long 12 or a Double 12.0.
         */
        public Object getEvaluation_score_id() {
            return evaluation_score_id;
        }

        public void setEvaluation_score_id(Object evaluation_score_id) {
            this.evaluation_score_id = evaluation_score_id;
        }

        public Object getAbs_score() {
            return abs_score;
        }

        public void setAbs_score(Object abs_score) {
            this.abs_score = abs_score;
        }
    }

    /**
     * Static nested bean for entries of evaluation_type_list, and the only type here that
     * implements Parcelable. Single instances or lists can go through a Bundle or Intent, but only
     * synth_type_id, synopsis, constant_id, sort_identification, rating_type, algorithm_type and
     * is_evaluate come back. Every other field returns to its default after a round trip.
     */
    public static class EvaluationTypeListBean implements Parcelable{
        private int synth_type_id;
        /**
         * Not parceled, so after a Parcel round trip it reads null even if it was set before.
         */
        private String constant_value;
        private Object type_classify;
        private Object parent_id;
        private String synopsis;
        /**
         * Parceled as the third value, an int between synopsis and sort_identification.
         */
        private int constant_id;
        /**
         * Not parceled. creator_id reads 0 after a round trip, and the Object fields that follow
         * read null.
         */
        private int creator_id;
        private Object create_time;
        private Object last_modify_by;
        private Object last_modify_time;
        private Object extinfo_num;
        private Object type_explain;
        private Object section_id;
        private String sort_identification;
        private Object synth_evaluation_criterion_id;
        private Object is_edit;
        private Object is_evaluation_cycle;
        private Object evaluation_cycle_type;
        private Object is_upload;
        private Object evaluator_type;
        private Object highest_score;
        private Object evaluation_standard;
        /**
         * Parceled as the fifth value; algorithm_type on the next line is the sixth.
         */
        private int rating_type;
        private int algorithm_type;
        private Object data_type;
        private Object proportion;
        private Object xtype_list;
        private Object type_score_list;
        private Object parent_constant_id;
        private Object parent_constant_value;
        private Object dailyRecordList;
        private Object appraiser;
        private Object appraiser_list;
        private Object total_score;
        private Object appraiser_type;
        private Object org_type;
        /**
         * Parceled as the seventh and last value. synth_key_indicator_id below is an int but is
         * not parceled, so it reads 0 after a round trip.
         */
        private int is_evaluate;
        private int synth_key_indicator_id;

        /**
         * The only declared constructor, so the class has no no-argument constructor. Instances
         * come from CREATOR or from code in the same package or a subclass that already has a
         * Parcel. Fields not read here keep their defaults.
         */
        protected EvaluationTypeListBean(Parcel in) {
            // The reads must match writeToParcel step for step. Swapping two int reads silently
            // exchanges their values, and a mismatch between int and String reads misreads the
            // rest of the stream.
            synth_type_id = in.readInt();
            // Returns null when null was written, so synopsis keeps a null across the round trip.
            synopsis = in.readString();
            constant_id = in.readInt();
            sort_identification = in.readString();
            rating_type = in.readInt();
            algorithm_type = in.readInt();
            // Last read. A new parceled field must be read after this line and written after
            // is_evaluate, keeping both sides in the same order.
            is_evaluate = in.readInt();
        }

        /**
         * Android finds this public static final field by the name CREATOR when it rebuilds
         * parceled objects, so the field needs that exact name and modifiers.
         */
        public static final Creator<EvaluationTypeListBean> CREATOR = new Creator<EvaluationTypeListBean>() {
            @Override
            public EvaluationTypeListBean createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, which fills only the seven parceled fields.
                return new EvaluationTypeListBean(in);
            }

            @Override
            public EvaluationTypeListBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null; Android fills it
                // when it reads typed arrays.
                return new EvaluationTypeListBean[size];
            }
        };

        /**
         * Survives parceling, so the value read after a round trip equals the value written.
         */
        public int getSynth_type_id() {
            return synth_type_id;
        }

        public void setSynth_type_id(int synth_type_id) {
            this.synth_type_id = synth_type_id;
        }

        /**
         * Returns null after a Parcel round trip, because constant_value is not written.
         */
        public String getConstant_value() {
            return constant_value;
        }

        public void setConstant_value(String constant_value) {
            this.constant_value = constant_value;
        }

        public Object getType_classify() {
            return type_classify;
        }

        public void setType_classify(Object type_classify) {
            this.type_classify = type_classify;
        }

        public Object getParent_id() {
            return parent_id;
        }

        public void setParent_id(Object parent_id) {
            this.parent_id = parent_id;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public int getConstant_id() {
            return constant_id;
        }

        public void setConstant_id(int constant_id) {
            this.constant_id = constant_id;
        }

        public int getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(int creator_id) {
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

        public Object getExtinfo_num() {
            return extinfo_num;
        }

        public void setExtinfo_num(Object extinfo_num) {
            this.extinfo_num = extinfo_num;
        }

        public Object getType_explain() {
            return type_explain;
        }

        public void setType_explain(Object type_explain) {
            this.type_explain = type_explain;
        }

        public Object getSection_id() {
            return section_id;
        }

        public void setSection_id(Object section_id) {
            this.section_id = section_id;
        }

        public String getSort_identification() {
            return sort_identification;
        }

        public void setSort_identification(String sort_identification) {
            this.sort_identification = sort_identification;
        }

        public Object getSynth_evaluation_criterion_id() {
            return synth_evaluation_criterion_id;
        }

        public void setSynth_evaluation_criterion_id(Object synth_evaluation_criterion_id) {
            this.synth_evaluation_criterion_id = synth_evaluation_criterion_id;
        }

        public Object getIs_edit() {
            return is_edit;
        }

        public void setIs_edit(Object is_edit) {
            this.is_edit = is_edit;
        }

        public Object getIs_evaluation_cycle() {
            return is_evaluation_cycle;
        }

        public void setIs_evaluation_cycle(Object is_evaluation_cycle) {
            this.is_evaluation_cycle = is_evaluation_cycle;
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

        public Object getEvaluator_type() {
            return evaluator_type;
        }

        public void setEvaluator_type(Object evaluator_type) {
            this.evaluator_type = evaluator_type;
        }

        public Object getHighest_score() {
            return highest_score;
        }

        public void setHighest_score(Object highest_score) {
            this.highest_score = highest_score;
        }

        public Object getEvaluation_standard() {
            return evaluation_standard;
        }

        public void setEvaluation_standard(Object evaluation_standard) {
            this.evaluation_standard = evaluation_standard;
        }

        public int getRating_type() {
            return rating_type;
        }

        public void setRating_type(int rating_type) {
            this.rating_type = rating_type;
        }

        public int getAlgorithm_type() {
            return algorithm_type;
        }

        public void setAlgorithm_type(int algorithm_type) {
            this.algorithm_type = algorithm_type;
        }

        public Object getData_type() {
            return data_type;
        }

        public void setData_type(Object data_type) {
            this.data_type = data_type;
        }

        public Object getProportion() {
            return proportion;
        }

        public void setProportion(Object proportion) {
            this.proportion = proportion;
        }

        public Object getXtype_list() {
            return xtype_list;
        }

        public void setXtype_list(Object xtype_list) {
            this.xtype_list = xtype_list;
        }

        /**
         * Object here, while the root's type_score_list is a typed List, so casting this value to
         * List<TypeScoreListBean> is unchecked.
         */
        public Object getType_score_list() {
            return type_score_list;
        }

        public void setType_score_list(Object type_score_list) {
            this.type_score_list = type_score_list;
        }

        public Object getParent_constant_id() {
            return parent_constant_id;
        }

        public void setParent_constant_id(Object parent_constant_id) {
            this.parent_constant_id = parent_constant_id;
        }

        public Object getParent_constant_value() {
            return parent_constant_value;
        }

        public void setParent_constant_value(Object parent_constant_value) {
            this.parent_constant_value = parent_constant_value;
        }

        /**
         * Untyped, unlike the root's List<DailyRecordListBean>. It is not parceled and reads null
         * after a round trip.
         */
        public Object getDailyRecordList() {
            return dailyRecordList;
        }

        public void setDailyRecordList(Object dailyRecordList) {
            this.dailyRecordList = dailyRecordList;
        }

        public Object getAppraiser() {
            return appraiser;
        }

        public void setAppraiser(Object appraiser) {
            this.appraiser = appraiser;
        }

        public Object getAppraiser_list() {
            return appraiser_list;
        }

        public void setAppraiser_list(Object appraiser_list) {
            this.appraiser_list = appraiser_list;
        }

        public Object getTotal_score() {
            return total_score;
        }

        public void setTotal_score(Object total_score) {
            this.total_score = total_score;
        }

        public Object getAppraiser_type() {
            return appraiser_type;
        }

        public void setAppraiser_type(Object appraiser_type) {
            this.appraiser_type = appraiser_type;
        }

        public Object getOrg_type() {
            return org_type;
        }

        public void setOrg_type(Object org_type) {
            this.org_type = org_type;
        }

        /**
         * An int that is parceled last, so its value survives a round trip.
         */
        public int getIs_evaluate() {
            return is_evaluate;
        }

        public void setIs_evaluate(int is_evaluate) {
            this.is_evaluate = is_evaluate;
        }

        /**
         * Not parceled, so after a round trip it returns 0 whatever was set before.
         */
        public int getSynth_key_indicator_id() {
            return synth_key_indicator_id;
        }

        public void setSynth_key_indicator_id(int synth_key_indicator_id) {
            this.synth_key_indicator_id = synth_key_indicator_id;
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel carries no file descriptors, which holds
            // because only ints and Strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes seven values in a fixed order; flags is not used. The first value is
            // synth_type_id as an int.
            dest.writeInt(synth_type_id);
            // writeString accepts null, and the constructor's readString then returns null.
            dest.writeString(synopsis);
            dest.writeInt(constant_id);
            dest.writeString(sort_identification);
            dest.writeInt(rating_type);
            dest.writeInt(algorithm_type);
            // Last value written. The count and order here must equal the reads in the Parcel
            // constructor, or every later read shifts.
            dest.writeInt(is_evaluate);
        }
    }


}

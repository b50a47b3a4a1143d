/*
 * Holds one response made of a status, a single topic record and a list of joined-student records,
 * with plain getters and setters and no other logic. Each nested type is a flat value holder whose
 * fields are named in snake_case, and every getter and setter keeps that exact spelling after its
 * get, set or is prefix. Nothing is validated or defaulted, so an unset int reads as 0, a boolean
 * as false, and a String, Object or list as null.
 */
package com.velrono.module.basic.old;

import java.util.List;

/**
 * None of the three fields is initialised, so getJoin_student_list returns null rather than an
 * empty list until a list is set, and callers that iterate it must check for null first.
 */
public class NewSpecialTopicsEntity {

    /**
     * Stored and returned as the same reference the setter received; nothing here checks it or
     * fills it in.
     */
    private ResponseStatus responseStatus;
    private TopicManagerBean topic_manager;
    /**
     * The setter keeps the caller's list reference and the getter hands back that same list, so
     * adding to or removing from it through either side changes what every holder of this object
     * sees.
     */
    private List<JoinStudentListBean> join_student_list;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * Getter and setter names repeat the field name with its underscore, giving the property the
     * spelling topic_manager rather than a camel-case form.
     */
    public TopicManagerBean getTopic_manager() {
        return topic_manager;
    }

    public void setTopic_manager(TopicManagerBean topic_manager) {
        this.topic_manager = topic_manager;
    }

    public List<JoinStudentListBean> getJoin_student_list() {
        return join_student_list;
    }

    public void setJoin_student_list(List<JoinStudentListBean> join_student_list) {
        this.join_student_list = join_student_list;
    }

    /**
     * One topic record. Every time value here is kept as a String or Object exactly as set, with
     * no parsing, so ordering or comparing by time depends on the text or runtime type of what was
     * stored.
     */
    public static class TopicManagerBean {

        private int topic_manager_id;
        private String title;
        private int first_level_id;
        private int second_level_id;
        private String content;
        private String describes;
        /**
         * Typed Object, like effect_start_time, effect_end_time and sub_type, so it accepts any
         * value including null; a caller must check the runtime type before casting.
         */
        private Object describes_url;
        /**
         * Its getter is isIs_recommend, built from the is prefix plus the field name, so anything
         * that looks the property up by getter name sees it with that spelling.
         */
        private boolean is_recommend;
        private int click_count;
        private int record_count;
        private String published_time;
        private String status;
        private int sort;
        private int creator_id;
        private String create_time;
        private int last_modify_by;
        private String last_modify_time;
        private String hot_tag;
        private Object effect_start_time;
        private Object effect_end_time;
        private int type;
        /**
         * A single string, not a list; nothing in this class splits it into separate values, so
         * any splitting is up to the code that reads it.
         */
        private String grade_ids;
        /**
         * Stored as an int rather than a boolean, as is is_upload, so any number can be set, not
         * only 0 and 1.
         */
        private int is_extinfo;
        private Object sub_type;
        private String type_name;
        private String xtype_name;
        private int is_upload;
        private int upload_record_total;
        /**
         * Set and read independently of continuous_punch_days; nothing here keeps one within the
         * other.
         */
        private int punch_days;
        private int continuous_punch_days;

        public int getTopic_manager_id() {
            return topic_manager_id;
        }

        public void setTopic_manager_id(int topic_manager_id) {
            this.topic_manager_id = topic_manager_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getFirst_level_id() {
            return first_level_id;
        }

        public void setFirst_level_id(int first_level_id) {
            this.first_level_id = first_level_id;
        }

        public int getSecond_level_id() {
            return second_level_id;
        }

        public void setSecond_level_id(int second_level_id) {
            this.second_level_id = second_level_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
        }

        public Object getDescribes_url() {
            return describes_url;
        }

        public void setDescribes_url(Object describes_url) {
            this.describes_url = describes_url;
        }

        /**
         * Returns false when the field was never set, which is the same as an explicit false.
         */
        public boolean isIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(boolean is_recommend) {
            this.is_recommend = is_recommend;
        }

        public int getClick_count() {
            return click_count;
        }

        public void setClick_count(int click_count) {
            this.click_count = click_count;
        }

        public int getRecord_count() {
            return record_count;
        }

        public void setRecord_count(int record_count) {
            this.record_count = record_count;
        }

        public String getPublished_time() {
            return published_time;
        }

        public void setPublished_time(String published_time) {
            this.published_time = published_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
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

        public String getHot_tag() {
            return hot_tag;
        }

        public void setHot_tag(String hot_tag) {
            this.hot_tag = hot_tag;
        }

        public Object getEffect_start_time() {
            return effect_start_time;
        }

        public void setEffect_start_time(Object effect_start_time) {
            this.effect_start_time = effect_start_time;
        }

        public Object getEffect_end_time() {
            return effect_end_time;
        }

        public void setEffect_end_time(Object effect_end_time) {
            this.effect_end_time = effect_end_time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getGrade_ids() {
            return grade_ids;
        }

        public void setGrade_ids(String grade_ids) {
            this.grade_ids = grade_ids;
        }

        public int getIs_extinfo() {
            return is_extinfo;
        }

        public void setIs_extinfo(int is_extinfo) {
            this.is_extinfo = is_extinfo;
        }

        public Object getSub_type() {
            return sub_type;
        }

        public void setSub_type(Object sub_type) {
            this.sub_type = sub_type;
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

        public int getIs_upload() {
            return is_upload;
        }

        public void setIs_upload(int is_upload) {
            this.is_upload = is_upload;
        }

        public int getUpload_record_total() {
            return upload_record_total;
        }

        public void setUpload_record_total(int upload_record_total) {
            this.upload_record_total = upload_record_total;
        }

        public int getPunch_days() {
            return punch_days;
        }

        public void setPunch_days(int punch_days) {
            this.punch_days = punch_days;
        }

        public int getContinuous_punch_days() {
            return continuous_punch_days;
        }

        public void setContinuous_punch_days(int continuous_punch_days) {
            this.continuous_punch_days = continuous_punch_days;
        }
    }

    /**
     * One joined-student record. Every field except full_name is typed Object, so ids, status and
     * times may hold numbers, strings or null depending on what was set; only full_name is a
     * String.
     */
    public static class JoinStudentListBean {

        /**
         * Holds whatever object was set, so code comparing ids must compare by equals on the
         * stored type rather than as ints.
         */
        private Object synth_activity_user_id;
        private Object synth_activity_field_id;
        private Object user_id;
        private Object status;
        private Object absence_remark;
        private Object creator_id;
        private Object create_time;
        private String full_name;
        private Object class_name;
        private Object image_id;

        public Object getSynth_activity_user_id() {
            return synth_activity_user_id;
        }

        public void setSynth_activity_user_id(Object synth_activity_user_id) {
            this.synth_activity_user_id = synth_activity_user_id;
        }

        public Object getSynth_activity_field_id() {
            return synth_activity_field_id;
        }

        public void setSynth_activity_field_id(Object synth_activity_field_id) {
            this.synth_activity_field_id = synth_activity_field_id;
        }

        public Object getUser_id() {
            return user_id;
        }

        public void setUser_id(Object user_id) {
            this.user_id = user_id;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getAbsence_remark() {
            return absence_remark;
        }

        public void setAbsence_remark(Object absence_remark) {
            this.absence_remark = absence_remark;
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

        /**
         * The only String-typed value in this record; it is null until set.
         */
        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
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
    }
}

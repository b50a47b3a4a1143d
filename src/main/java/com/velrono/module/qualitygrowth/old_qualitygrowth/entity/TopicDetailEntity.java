/*
 * Holds the detail of one topic: a response status, a TopicManagerBean with the topic's own
 * fields, and a list of JoinStudentListBean entries for students who joined. Every member is a
 * plain field with a getter and setter; nothing validates, converts or copies, so each getter
 * returns exactly what the matching setter last stored. The two nested classes are static and
 * independent of each other: callers build them separately and attach them through
 * setTopic_manager and setJoin_student_list. Unset reference fields read as null, ints as 0 and
 * the boolean as false.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so every field starts unset and must be filled
 * through the setters.
 */
public class TopicDetailEntity {

    /**
     * Unqualified and not imported, so this is the ResponseStatus from this same entity package,
     * not the basic.old one that TimeOrgEntity names in full.
     */
    private ResponseStatus responseStatus;

    private TopicManagerBean topic_manager;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * Null until set, so iterating over getJoin_student_list() on a fresh instance throws
     * NullPointerException.
     */
    private List<JoinStudentListBean> join_student_list;

    public TopicManagerBean getTopic_manager() {
        return topic_manager;
    }

    /**
     * Replaces the nested topic record; passing null clears it.
     */
    public void setTopic_manager(TopicManagerBean topic_manager) {
        this.topic_manager = topic_manager;
    }

    public List<JoinStudentListBean> getJoin_student_list() {
        return join_student_list;
    }

    /**
     * Keeps the caller's list reference, so later additions or removals on that list show through
     * the getter.
     */
    public void setJoin_student_list(List<JoinStudentListBean> join_student_list) {
        this.join_student_list = join_student_list;
    }

    /**
     * Topic fields mix types: ids and counts are int, times and status are String, and
     * is_recommend is the only boolean.
     */
    public static class TopicManagerBean {

        /**
         * An int id defaults to 0, so a record whose id was never set looks the same as one with
         * id 0.
         */
        private int topic_manager_id;
        private String title;
        private int first_level_id;
        private int second_level_id;
        private String content;
        private String describes;
        private String describes_url;
        /**
         * A boolean defaults to false, so an unset value and an explicit false read the same.
         */
        private boolean is_recommend;
        private int click_count;
        private int record_count;
        /**
         * The three time Strings are stored unparsed, and nothing ensures that effect_start_time
         * comes before effect_end_time.
         */
        private String published_time;
        private String effect_start_time;
        private String effect_end_time;
        /**
         * Status is a free String, and no set of allowed values is checked here; compare it with
         * equals rather than ==.
         */
        private String status;
        private int sort;
        private int creator_id;
        private String create_time;
        private int last_modify_by;
        private String last_modify_time;
        private String type_name;
        private String xtype_name;
        private int type;
        private int upload_record_total;
        /**
         * punch_days and continuous_punch_days are independent ints, and no rule here ties one to
         * the other.
         */
        private int punch_days;
        private int continuous_punch_days;
        private int sub_type;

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

        public String getDescribes_url() {
            return describes_url;
        }

        public void setDescribes_url(String describes_url) {
            this.describes_url = describes_url;
        }

        /**
         * Named isIs_recommend because JavaBeans uses an "is" prefix for boolean getters; under
         * that pattern the property name is still is_recommend, which matches the setter.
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

        /**
         * Any int is stored, including negatives; the setter does no counting itself and only
         * records the number passed.
         */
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

        public String getEffect_start_time() {
            return effect_start_time;
        }

        public void setEffect_start_time(String effect_start_time) {
            this.effect_start_time = effect_start_time;
        }

        public String getEffect_end_time() {
            return effect_end_time;
        }

        public void setEffect_end_time(String effect_end_time) {
            this.effect_end_time = effect_end_time;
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public int getSub_type() {
            return sub_type;
        }

        public void setSub_type(int sub_type) {
            this.sub_type = sub_type;
        }
    }

    /**
     * Per-student entry in which only image_id and full_name are String; every other field is
     * Object and returns whatever was stored, possibly null.
     */
    public static class JoinStudentListBean {

        private Object class_name;
        private String image_id;
        private String full_name;
        /**
         * Object ids need a type check before use: a caller cannot assume Integer or Long, and a
         * cast to the wrong one throws ClassCastException.
         */
        private Object user_id;
        private Object synth_activity_field_id;
        /**
         * This status is Object, while TopicManagerBean.status is String, so the two cannot be
         * compared without converting one of them.
         */
        private Object status;
        private Object creator_id;
        /**
         * Also Object, unlike the String create_time in TopicManagerBean.
         */
        private Object create_time;
        private Object absence_remark;
        private Object synth_activity_user_id;

        /**
         * Accessor order differs from field order; Java does not tie the two together, so
         * reordering either one changes nothing.
         */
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

        public String getImage_id() {
            return image_id;
        }

        /**
         * Stores the String as given; null and empty values are accepted.
         */
        public void setImage_id(String image_id) {
            this.image_id = image_id;
        }
    }
}

/*
 * Mirrors a response about students who joined a campus activity: three counts plus one
 * JoinStudentListBean per student. Every getter and setter stores or returns its value unchanged,
 * with no validation and no copying. A list passed to setJoin_student_list is therefore shared
 * with the caller. Int fields that are never set read as 0 and object fields read as null.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import java.util.List;

public class JoinCampusActivityStudentList {

    private ResponseStatus responseStatus;
    /**
     * total, absence_total and full_total are held independently; nothing in this class keeps them
     * consistent with one another or with the size of join_student_list.
     */
    private int total;
    private int absence_total;
    private int full_total;
    private List<JoinStudentListBean> join_student_list;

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

    public int getAbsence_total() {
        return absence_total;
    }

    public void setAbsence_total(int absence_total) {
        this.absence_total = absence_total;
    }

    public int getFull_total() {
        return full_total;
    }

    public void setFull_total(int full_total) {
        this.full_total = full_total;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object; it is null
     * until a list is set.
     */
    public List<JoinStudentListBean> getJoin_student_list() {
        return join_student_list;
    }

    public void setJoin_student_list(List<JoinStudentListBean> join_student_list) {
        this.join_student_list = join_student_list;
    }

    /**
     * One joined student: an activity-user id, an activity-field id, the student's user id, an int
     * status, an absence remark, and name, class and image id strings.
     */
    public static class JoinStudentListBean {
        private int synth_activity_user_id;
        private int synth_activity_field_id;
        private int user_id;
        private int status;
        private String absence_remark;
        /**
         * creator_id and create_time are typed Object, so they keep whatever value is assigned;
         * callers must check the runtime type before casting.
         */
        private Object creator_id;
        private Object create_time;
        private String full_name;
        private String class_name;
        private String image_id;

        public int getSynth_activity_user_id() {
            return synth_activity_user_id;
        }

        public void setSynth_activity_user_id(int synth_activity_user_id) {
            this.synth_activity_user_id = synth_activity_user_id;
        }

        public int getSynth_activity_field_id() {
            return synth_activity_field_id;
        }

        public void setSynth_activity_field_id(int synth_activity_field_id) {
            this.synth_activity_field_id = synth_activity_field_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * status is a bare int with no named constants here; an unset value reads as 0.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns null when no remark was set; unlike getSponsor in NotUploadList there is no
         * empty-string fallback.
         */
        public String getAbsence_remark() {
            return absence_remark;
        }

        public void setAbsence_remark(String absence_remark) {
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

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getImage_id() {
            return image_id;
        }

        public void setImage_id(String image_id) {
            this.image_id = image_id;
        }
    }
}

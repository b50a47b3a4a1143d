/*
 * Holds a server response of per-school profile-field settings: a response status, a nested
 * UserInfoSetBean with one int per profile field plus audit values, and an untyped user_info
 * value. UserNet.getUserInfoSettingConfig turns its response into this type, requested by
 * school_id. Every member is a plain getter or setter with no checks, so any value, including null
 * for the object fields, is stored as given.
 */
package com.velrono.module.basic.old;

/**
 * 毕业前端配置信息
 */
public class UserInfoSettingConfigBean {

    /**
     * Status part of the response; null until it is set or filled in by conversion.
     */
    private ResponseStatus responseStatus;
    /**
     * Per-field settings; null when the response carries no such object, so callers must check it
     * before reading any flag.
     */
    private UserInfoSetBean user_info_set;
    /**
     * Typed as Object, so whatever shape arrives is kept with no fixed structure; callers must
     * cast or inspect it themselves.
     */
    private Object user_info;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public UserInfoSetBean getUser_info_set() {
        return user_info_set;
    }

    public void setUser_info_set(UserInfoSetBean user_info_set) {
        this.user_info_set = user_info_set;
    }

    public Object getUser_info() {
        return user_info;
    }

    public void setUser_info(Object user_info) {
        this.user_info = user_info;
    }

    /**
     * Static nested, so it can be built without an outer instance. Each profile field from
     * id_photo to home_address is an int that the code here never interprets; an unset int reads
     * as 0.
     */
    public static class UserInfoSetBean {

        /**
         * School the settings belong to; 0 when it is absent.
         */
        private int school_id;
        /**
         * Like the other int flags, a missing value reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        private int enable;
        private int leapfrog;
        private int id_photo;
        private int full_name;
        private int gender;
        private int birthday;
        private int place;
        private int nation;
        private int political;
        private int student_no;
        private int link_phone;
        private int id_card;
        private int home_address;
        /**
         * The audit values, creator_id through synth_user_set_id, are typed as Object, so their
         * runtime type is whatever the conversion produces; each is null when absent.
         */
        private Object creator_id;
        private Object create_time;
        private Object last_modify_by;
        private Object last_modify_time;
        private Object synth_user_set_id;

        public Object getSynth_user_set_id() {
            return synth_user_set_id;
        }

        public void setSynth_user_set_id(Object synth_user_set_id) {
            this.synth_user_set_id = synth_user_set_id;
        }

        public int getSchool_id() {
            return school_id;
        }

        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public int getLeapfrog() {
            return leapfrog;
        }

        public void setLeapfrog(int leapfrog) {
            this.leapfrog = leapfrog;
        }

        public int getId_photo() {
            return id_photo;
        }

        public void setId_photo(int id_photo) {
            this.id_photo = id_photo;
        }

        public int getFull_name() {
            return full_name;
        }

        public void setFull_name(int full_name) {
            this.full_name = full_name;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getBirthday() {
            return birthday;
        }

        public void setBirthday(int birthday) {
            this.birthday = birthday;
        }

        public int getPlace() {
            return place;
        }

        public void setPlace(int place) {
            this.place = place;
        }

        public int getNation() {
            return nation;
        }

        public void setNation(int nation) {
            this.nation = nation;
        }

        public int getPolitical() {
            return political;
        }

        public void setPolitical(int political) {
            this.political = political;
        }

        public int getStudent_no() {
            return student_no;
        }

        public void setStudent_no(int student_no) {
            this.student_no = student_no;
        }

        public int getLink_phone() {
            return link_phone;
        }

        public void setLink_phone(int link_phone) {
            this.link_phone = link_phone;
        }

        public int getId_card() {
            return id_card;
        }

        public void setId_card(int id_card) {
            this.id_card = id_card;
        }

        public int getHome_address() {
            return home_address;
        }

        public void setHome_address(int home_address) {
            this.home_address = home_address;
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
    }
}

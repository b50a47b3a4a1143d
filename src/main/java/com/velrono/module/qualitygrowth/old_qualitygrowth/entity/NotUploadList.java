/*
 * Mirrors a response listing activities not yet uploaded: a status, a total, two loosely typed
 * fields and a list of NotUploadBean entries. The outer class and NotUploadBean both implement
 * Serializable, so a whole result can go into an Android Bundle or Intent extra. Java
 * serialization succeeds only if every non-transient field value, including the ResponseStatus and
 * the Object fields, is itself serializable. NotUploadBean is an inner, non-static class, so each
 * bean holds a hidden reference to its enclosing NotUploadList and serializing a bean also
 * serializes that outer object. Accessors return values unchanged except getSponsor, which maps
 * null to an empty string.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import java.io.Serializable;
import java.util.List;

public class NotUploadList implements Serializable {

    /**
     * responseStatus : {"resultcode":1200,"msg":"success","timestamp":1572333985}
     * total : 1
     * activity_list : null
     * activity_field_list : null
     * not_upload_list : [{"activity_range":1,"synth_activity_field_id":1477,"synth_activity_special_id":655,"field_name":"第二项3",
     * "special_start_time":"01-01 00:00","special_end_time":"01-01 23:59","start_time":"01-01 00:00","end_time":"01-01 23:59",
     * "title":"关注英伦","remark":"单是头条累死了","tutor_name":"领导","address":"关注哈","type":1,"status":1,
     * "default_type":29,"default_xtype":33,"type_name":"全面发展","xtype_name":"学生参与班级活动","sponsor":"","is_daily_publish":5}]
     */
    private ResponseStatus responseStatus;
    /**
     * total is stored separately from not_upload_list; in the sample it is 1 with one entry, but
     * no code in this class keeps the two equal.
     */
    private int total;
    /**
     * Object-typed fields keep whatever is set; for serialization to succeed, the stored value
     * must itself be Serializable or null.
     */
    private Object activity_list;
    private Object activity_field_list;
    private List<NotUploadBean> not_upload_list;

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

    public Object getActivity_list() {
        return activity_list;
    }

    public void setActivity_list(Object activity_list) {
        this.activity_list = activity_list;
    }

    public Object getActivity_field_list() {
        return activity_field_list;
    }

    public void setActivity_field_list(Object activity_field_list) {
        this.activity_field_list = activity_field_list;
    }

    /**
     * Returns the stored list itself, or null before one is set.
     */
    public List<NotUploadBean> getNot_upload_list() {
        return not_upload_list;
    }

    public void setNot_upload_list(List<NotUploadBean> not_upload_list) {
        this.not_upload_list = not_upload_list;
    }

    /**
     * Because this is an inner class, creating a bean needs an enclosing instance, written as
     * outer.new NotUploadBean().
     */
    public class NotUploadBean implements Serializable{
        /**
         * activity_range : 1
         * synth_activity_field_id : 1477
         * synth_activity_special_id : 655
         * special_start_time : 01-01 00:00
         * special_end_time : 01-01 23:59
         * start_time : 01-01 00:00
         * end_time : 01-01 23:59
         * title : 关注英伦
         * remark : 单是头条累死了
         * tutor_name : 领导
         * address : 关注哈
         * type : 1
         * status : 1
         * default_type : 29
         * default_xtype : 33
         * type_name : 全面发展
         * xtype_name : 学生参与班级活动
         * sponsor :
         * is_daily_publish : 5
         */

        private int activity_range;
        /**
         * The int fields activity_range, synth_activity_field_id, synth_activity_special_id, type,
         * status, default_type, default_xtype and is_daily_publish read as 0 when unset; the
         * sample values are 1, 1477, 655, 1, 1, 29, 33 and 5.
         */
        private int synth_activity_field_id;
        private int synth_activity_special_id;
        /**
         * The four time fields are kept as the strings received, shaped like 01-01 00:00 in the
         * sample with no year part; no code here parses them, so any ordering or comparison must
         * parse them first.
         */
        private String special_start_time;
        private String special_end_time;
        private String start_time;
        private String end_time;
        private String title;
        private String remark;
        private String tutor_name;
        /**
         * link_phone has no key in the sample above, so it stays null unless setLink_phone is
         * called.
         */
        private String link_phone;
        private String address;
        private int type;
        private int status;
        private int default_type;
        private int default_xtype;
        private String type_name;
        private String xtype_name;
        /**
         * sponsor is empty in the sample; getSponsor also turns a null value into an empty string.
         */
        private String sponsor;
        private int is_daily_publish;

        public int getSynth_activity_field_id() {
            return synth_activity_field_id;
        }

        public void setSynth_activity_field_id(int synth_activity_field_id) {
            this.synth_activity_field_id = synth_activity_field_id;
        }

        public int getActivity_range() {
            return activity_range;
        }

        public void setActivity_range(int activity_range) {
            this.activity_range = activity_range;
        }

        public int getSynth_activity_special_id() {
            return synth_activity_special_id;
        }

        public void setSynth_activity_special_id(int synth_activity_special_id) {
            this.synth_activity_special_id = synth_activity_special_id;
        }

        public String getSpecial_start_time() {
            return special_start_time;
        }

        public void setSpecial_start_time(String special_start_time) {
            this.special_start_time = special_start_time;
        }

        public String getSpecial_end_time() {
            return special_end_time;
        }

        public void setSpecial_end_time(String special_end_time) {
            this.special_end_time = special_end_time;
        }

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTutor_name() {
            return tutor_name;
        }

        public void setTutor_name(String tutor_name) {
            this.tutor_name = tutor_name;
        }

        /**
         * Returns null when unset; there is no empty-string fallback here as there is in
         * getSponsor.
         */
        public String getLink_phone() {
            return link_phone;
        }

        public void setLink_phone(String link_phone) {
            this.link_phone = link_phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getDefault_type() {
            return default_type;
        }

        public void setDefault_type(int default_type) {
            this.default_type = default_type;
        }

        public int getDefault_xtype() {
            return default_xtype;
        }

        public void setDefault_xtype(int default_xtype) {
            this.default_xtype = default_xtype;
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

        public int getIs_daily_publish() {
            return is_daily_publish;
        }

        public void setIs_daily_publish(int is_daily_publish) {
            this.is_daily_publish = is_daily_publish;
        }

        /**
         * A null sponsor returns "", and any other value, including an empty string, is returned
         * as is. So setSponsor(null) followed by getSponsor() gives "", and callers can call
         * isEmpty() without a null check.
         */
        public String getSponsor() {
            return sponsor==null?"":sponsor;
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }
    }

}

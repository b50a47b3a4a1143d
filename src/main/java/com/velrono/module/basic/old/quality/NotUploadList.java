/*
 * Serializable response holder for a list of activity entries, plus a total, a ResponseStatus and
 * two untyped Object slots for other lists. The inner NotUploadBean describes one activity: ids,
 * start and end time strings, title, content, tutor, contact, place, type and status codes,
 * publication flags and a sponsor. All state is private and reached through plain getters and
 * setters; only getSponsor adds logic, returning an empty string in place of null.
 */
package com.velrono.module.basic.old.quality;

import com.velrono.module.basic.http.model.ResponseStatus;

import java.io.Serializable;
import java.util.List;

public class NotUploadList implements Serializable {

    private ResponseStatus responseStatus;
    private int total;
    /**
     * Typed as Object, so its content has no fixed shape here; readers must check its runtime type
     * before using it.
     */
    private Object activity_list;
    private Object activity_field_list;

    /**
     * Not initialised, so the getter returns null until a list is set.
     */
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

    /**
     * Set apart from not_upload_list; no code here ties total to the list size, so the two can
     * differ.
     */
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
     * Returns the stored list itself, so callers who edit it change this object's contents.
     */
    public List<NotUploadBean> getNot_upload_list() {
        return not_upload_list;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this object.
     */
    public void setNot_upload_list(List<NotUploadBean> not_upload_list) {
        this.not_upload_list = not_upload_list;
    }

    /**
     * A non-static inner class: each instance holds a reference to an enclosing NotUploadList, so
     * creating one needs an outer instance, and Java serialization of a bean also writes its outer
     * object.
     */
    public class NotUploadBean implements Serializable {
        //group
        // SYNTH_ACTIVITY_FIELD_ID default_xtype=1,动态活动
        private int synth_activity_field_id;
        //动态
        // 他人活动:activity_range:1 专题活动 2 班级活动
        // 我的活动:
        private int activity_range;
        //group
        // SYNTH_ACTIVITY_SPECIAL_ID
        private int synth_activity_special_id;
        //专题活动
        // 开始时间: special_start_time
        private String special_start_time;
        // 结束时间: special_end_time
        private String special_end_time;
//        start_time;开始时间 // 开始时间:special_start_time
        private String start_time;
//        end_time;结束时间 // 结束时间:special_end_time
        private String end_time;
//        title;活动主题
        private String title;
//        remark;活动内容
        private String remark;
//        tutor_name;辅导老师，对外老这个叫指导教师
        private String tutor_name;
//        link_phone;老师联系电话
        private String link_phone;
//        address;活动地点
        private String address;
//        type;活动类型 1 未参与 2 已参与 3 报名中.
        private int type;
        //0 -- 未发布(未报名);1 -- 已发布(未报名)
        private int status;

        //1 -- 抽查 2 -- 常规  是否日常处于发布状态
        private int default_type;
        //1 -- 动态 2 -- 精彩  默认分类
        private int default_xtype;

        //类型名称
        private String type_name;
        //精彩名称
        private String xtype_name;

        // 日常发布
        private int is_daily_publish;


        /**
         * The accessors below read and write their fields one to one, with no checks, so the code
         * values listed in the field notes are not enforced.
         */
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

        /**
         * special_start_time and start_time are separate fields, and nothing here copies one into
         * the other, so each must be set on its own.
         */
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

        /**
         * type_name and xtype_name are free text set independently of type and default_xtype;
         * nothing here derives one from the other.
         */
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
         * Declared after the accessors; the field itself may hold null, but getSponsor never
         * returns null.
         */
        private String sponsor;

        /**
         * 取发起人
         *
         * @return 发起人，为空时返回空字符串
         */
        public String getSponsor() {
            // Starts from an empty string and takes the field only when it is non-null: null gives
            // "", "abc" gives "abc".
            String newStr="";
            if(sponsor!=null){
                newStr=sponsor;
            }
            return newStr;
        }

        /**
         * 设置发起人
         *
         * @param sponsor 发起人
         */
        public void setSponsor(String sponsor) {
            // Stores null as given; the null-to-empty mapping happens only on read.
            this.sponsor = sponsor;
        }
    }
}

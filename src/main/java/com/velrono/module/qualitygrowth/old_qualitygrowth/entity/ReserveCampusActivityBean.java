/*
 * Holds one reply as plain mutable state: a ResponseStatus, an int count, two untyped members, and
 * a list of ActivityListBean entries, each of which carries its per-activity values as Strings,
 * ints and untyped Objects. Every accessor reads or writes its field directly, with no validation,
 * copying or derived values, so members can be set in any order and read back at any time.
 * getSponsor is the only getter that changes what it returns: it turns a missing sponsor into an
 * empty string. Getter and setter names keep the fields' underscores, so JavaBean-style property
 * names carry them too.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import java.util.List;

public class ReserveCampusActivityBean {

    /**
     * Null until setResponseStatus is called; the getter hands back the same reference, so callers
     * must check it for null before reading its code or message.
     */
    private ResponseStatus responseStatus;
    /**
     * A primitive, so it reads 0 when never set, which cannot be told apart from a real count of
     * zero; nothing here checks it against the size of activity_list.
     */
    private int total;
    /**
     * Typed as Object, so whatever value is stored comes back unchanged, and callers must test its
     * runtime type with instanceof before casting; the same holds for not_upload_list and for
     * every Object member of ActivityListBean.
     */
    private Object activity_field_list;
    private Object not_upload_list;
    /**
     * Stored and returned by reference with no copy or null guard, so changes made through the
     * getter's list are seen by every holder of this bean, and a never-set list reads as null
     * rather than empty.
     */
    private List<ActivityListBean> activity_list;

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

    public Object getActivity_field_list() {
        return activity_field_list;
    }

    public void setActivity_field_list(Object activity_field_list) {
        this.activity_field_list = activity_field_list;
    }

    public Object getNot_upload_list() {
        return not_upload_list;
    }

    public void setNot_upload_list(Object not_upload_list) {
        this.not_upload_list = not_upload_list;
    }

    public List<ActivityListBean> getActivity_list() {
        return activity_list;
    }

    public void setActivity_list(List<ActivityListBean> activity_list) {
        this.activity_list = activity_list;
    }

    /**
     * Static, so entries can be built with new ReserveCampusActivityBean.ActivityListBean()
     * without an outer instance; an entry keeps no link back to the containing bean or its total.
     */
    public static class ActivityListBean {
        /**
         * Primitive int members such as this id read 0 when never set, so a value of 0 cannot
         * separate a missing id from a stored one.
         */
        private int synth_activity_field_id;
        private int activity_range;
        private String address;
        /**
         * Times are kept as Strings with no parsing, so their format and their order relative to
         * end_time are left to whoever sets and reads them.
         */
        private String start_time;
        private String end_time;
        private int synth_activity_special_id;
        /**
         * Declared as Object while min_enroll_num is an int, so the two bounds cannot be compared
         * directly; a caller must first check that this one holds a Number, and nothing here
         * checks that the minimum is not above the maximum.
         */
        private Object max_enroll_num;
        private String special_start_time;
        private String special_end_time;
        private int min_enroll_num;
        private String tutor_name;
        private Object tutor_id;
        private String cancel_remark;
        private Object creator_id;
        private Object create_time;
        private Object last_modify_by;
        private Object last_modify_time;
        private String title;
        private String remark;
        private Object cover_url;
        private String link_phone;
        private String type_name;
        private Object xtype_name;
        private Object default_type;
        private Object default_xtype;
        private Object is_appointment;
        private Object click_num;
        /**
         * type and status are raw ints with no range check; whatever value is set is returned as
         * is, and both read 0 when never set.
         */
        private int type;
        private int status;
        private Object field_total;
        private Object join_num;
        private int is_order;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public int getSynth_activity_special_id() {
            return synth_activity_special_id;
        }

        public void setSynth_activity_special_id(int synth_activity_special_id) {
            this.synth_activity_special_id = synth_activity_special_id;
        }

        public Object getMax_enroll_num() {
            return max_enroll_num;
        }

        public void setMax_enroll_num(Object max_enroll_num) {
            this.max_enroll_num = max_enroll_num;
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

        public int getMin_enroll_num() {
            return min_enroll_num;
        }

        public void setMin_enroll_num(int min_enroll_num) {
            this.min_enroll_num = min_enroll_num;
        }

        public String getTutor_name() {
            return tutor_name;
        }

        public void setTutor_name(String tutor_name) {
            this.tutor_name = tutor_name;
        }

        public Object getTutor_id() {
            return tutor_id;
        }

        public void setTutor_id(Object tutor_id) {
            this.tutor_id = tutor_id;
        }

        public String getCancel_remark() {
            return cancel_remark;
        }

        public void setCancel_remark(String cancel_remark) {
            this.cancel_remark = cancel_remark;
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

        public Object getCover_url() {
            return cover_url;
        }

        public void setCover_url(Object cover_url) {
            this.cover_url = cover_url;
        }

        public String getLink_phone() {
            return link_phone;
        }

        public void setLink_phone(String link_phone) {
            this.link_phone = link_phone;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public Object getXtype_name() {
            return xtype_name;
        }

        public void setXtype_name(Object xtype_name) {
            this.xtype_name = xtype_name;
        }

        public Object getDefault_type() {
            return default_type;
        }

        public void setDefault_type(Object default_type) {
            this.default_type = default_type;
        }

        public Object getDefault_xtype() {
            return default_xtype;
        }

        public void setDefault_xtype(Object default_xtype) {
            this.default_xtype = default_xtype;
        }

        public Object getIs_appointment() {
            return is_appointment;
        }

        public void setIs_appointment(Object is_appointment) {
            this.is_appointment = is_appointment;
        }

        public Object getClick_num() {
            return click_num;
        }

        public void setClick_num(Object click_num) {
            this.click_num = click_num;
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

        public Object getField_total() {
            return field_total;
        }

        public void setField_total(Object field_total) {
            this.field_total = field_total;
        }

        public Object getJoin_num() {
            return join_num;
        }

        public void setJoin_num(Object join_num) {
            this.join_num = join_num;
        }

        public int getIs_order() {
            return is_order;
        }

        public void setIs_order(int is_order) {
            this.is_order = is_order;
        }

        /**
         * Declared after the other members but stored the same way; only its getter treats null
         * differently.
         */
        private String sponsor;

        public String getSponsor() {

            // Replaces null with an empty string, so callers can use the result without a null
            // check; a stored empty string and a never-set sponsor therefore look the same, e.g.
            // setSponsor(null) followed by getSponsor() gives "".
            return sponsor==null?"":sponsor;
        }

        public void setSponsor(String sponsor) {
            // Stores null as given; the substitution happens only on read, so the field itself can
            // still be null.
            this.sponsor = sponsor;
        }
    }
}

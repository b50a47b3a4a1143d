/*
 * Carries a ResponseStatus and one ActivityFieldInfoBean of activity details across Android Parcel
 * boundaries. The outer writeToParcel writes both as Parcelables, which runs the nested bean's
 * writeToParcel to write its fields one after another. The matching Parcel constructors, reached
 * through each class's CREATOR, read them back in the same order. Typed fields use writeInt or
 * writeString, while the Object-typed ones go through writeValue and readValue. Several string
 * getters of the bean return an empty string in place of null, but the parcel code uses the raw
 * fields, so nulls survive a round trip.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CampusActivityDetail implements Parcelable {
    private ResponseStatus responseStatus;
    private ActivityFieldInfoBean activity_field_info;

    /**
     * Leaves both fields null; writeParcelable writes a null marker for each, so an empty instance
     * reads back with both still null.
     */
    public CampusActivityDetail() {
    }

    /**
     * Reads in the order writeToParcel writes: status first, then activity info.
     */
    protected CampusActivityDetail(Parcel in) {
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
        // The bean's class loader lets the parcel find the class named by writeParcelable and then
        // its CREATOR, which calls the bean's Parcel constructor.
        activity_field_info = in.readParcelable(ActivityFieldInfoBean.class.getClassLoader());
    }

    /**
     * Android requires this public static CREATOR to rebuild the object; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<CampusActivityDetail> CREATOR = new Creator<CampusActivityDetail>() {
        @Override
        public CampusActivityDetail createFromParcel(Parcel in) {
            return new CampusActivityDetail(in);
        }

        @Override
        public CampusActivityDetail[] newArray(int size) {
            return new CampusActivityDetail[size];
        }
    };

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public ActivityFieldInfoBean getActivity_field_info() {
        return activity_field_info;
    }

    public void setActivity_field_info(ActivityFieldInfoBean activity_field_info) {
        this.activity_field_info = activity_field_info;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(responseStatus, flags);
        // Hands off to ActivityFieldInfoBean.writeToParcel, so any change to the bean's field list
        // must also be made in its Parcel constructor.
        dest.writeParcelable(activity_field_info, flags);
    }

    @Override
    public int describeContents() {
        // Zero declares no file descriptors among the parceled contents.
        return 0;
    }

    /**
     * Detail record for one activity entry. Every field is written by writeToParcel and read back
     * by the Parcel constructor, so a field added here must go at the same position in both, or
     * every later value shifts.
     */
    public static class ActivityFieldInfoBean implements Parcelable {
        /**
         * Int fields start at 0 when never set; a parcel round trip keeps whatever value they
         * hold, 0 included.
         */
        private int synth_activity_field_id;
        private String address;
        /**
         * start_time and end_time are plain strings; nothing here parses them or checks their
         * order, so their format is whatever the setter received.
         */
        private String start_time;
        private String end_time;
        private int synth_activity_special_id;
        /**
         * max_enroll_num and min_enroll_num are stored as given; nothing in this class compares
         * them.
         */
        private int max_enroll_num;
        private int min_enroll_num;
        private String tutor_name;
        private int tutor_id;
        private String cancel_remark;
        /**
         * These four Object fields, and is_appointment below, travel through the parcel as
         * generic values (writeValue/readValue) rather than as typed strings or ints.
         */
        private Object creator_id;
        private Object create_time;
        private Object last_modify_by;
        private Object last_modify_time;
        private String title;
        private String remark;
        /**
         * One of six strings whose getters replace null with an empty string; title, remark,
         * address and the other plain strings can still return null.
         */
        private String text_remark;
        private String cover_url;
        private String link_phone;
        private String type_name;
        private String xtype_name;
        private int default_type;
        private int default_xtype;
        /**
         * Typed Object, unlike the int is_my_appointment below, so its runtime type depends on
         * what was assigned or read back.
         */
        private Object is_appointment;
        private int click_num;
        private int type;
        private int status;
        private int field_total;
        private int join_num;
        private int synth_activity_user_id;
        private int is_publish;
        private int is_daily_publish;
        private String activity_range;
        private int is_my_appointment;
        private String sponsor;
        /**
         * The three region ids are held as strings, and each getter returns an empty string when
         * its field is null.
         */
        private String province_id;
        private String city_id;
        private String district_id;

        /**
         * Leaves every String and Object field null and every int 0.
         */
        public ActivityFieldInfoBean() {
        }

        /**
         * Reading out of order fails quietly or badly: swapping two adjacent string reads such as
         * address and start_time swaps their values, while reading an int where a string was
         * written misaligns every value after it.
         */
        protected ActivityFieldInfoBean(Parcel in) {
            synth_activity_field_id = in.readInt();
            address = in.readString();
            start_time = in.readString();
            end_time = in.readString();
            synth_activity_special_id = in.readInt();
            max_enroll_num = in.readInt();
            min_enroll_num = in.readInt();
            tutor_name = in.readString();
            tutor_id = in.readInt();
            cancel_remark = in.readString();
            // Read as generic values, so null, strings, numbers and other parcel-supported types
            // all come back as written.
            creator_id = in.readValue(ActivityFieldInfoBean.class.getClassLoader());
            create_time = in.readValue(ActivityFieldInfoBean.class.getClassLoader());
            last_modify_by = in.readValue(ActivityFieldInfoBean.class.getClassLoader());
            last_modify_time = in.readValue(ActivityFieldInfoBean.class.getClassLoader());
            title = in.readString();
            remark = in.readString();
            text_remark = in.readString();
            cover_url = in.readString();
            link_phone = in.readString();
            type_name = in.readString();
            xtype_name = in.readString();
            default_type = in.readInt();
            default_xtype = in.readInt();
            // Read between default_xtype and click_num, matching where is_appointment is written.
            is_appointment = in.readValue(ActivityFieldInfoBean.class.getClassLoader());
            click_num = in.readInt();
            type = in.readInt();
            status = in.readInt();
            field_total = in.readInt();
            join_num = in.readInt();
            synth_activity_user_id = in.readInt();
            is_publish = in.readInt();
            is_daily_publish = in.readInt();
            activity_range = in.readString();
            is_my_appointment = in.readInt();
            sponsor = in.readString();
            province_id = in.readString();
            city_id = in.readString();
            district_id = in.readString();
        }

        /**
         * Found through the class loader when the outer Parcel constructor calls readParcelable;
         * it then calls the Parcel constructor above.
         */
        public static final Creator<ActivityFieldInfoBean> CREATOR = new Creator<ActivityFieldInfoBean>() {
            @Override
            public ActivityFieldInfoBean createFromParcel(Parcel in) {
                return new ActivityFieldInfoBean(in);
            }

            @Override
            public ActivityFieldInfoBean[] newArray(int size) {
                // Returns a new array of the given size with every slot null.
                return new ActivityFieldInfoBean[size];
            }
        };

        public int getSynth_activity_field_id() {
            return synth_activity_field_id;
        }

        public void setSynth_activity_field_id(int synth_activity_field_id) {
            this.synth_activity_field_id = synth_activity_field_id;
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

        public int getMax_enroll_num() {
            return max_enroll_num;
        }

        public void setMax_enroll_num(int max_enroll_num) {
            this.max_enroll_num = max_enroll_num;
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

        public int getTutor_id() {
            return tutor_id;
        }

        public void setTutor_id(int tutor_id) {
            this.tutor_id = tutor_id;
        }

        public String getCancel_remark() {
            return cancel_remark;
        }

        public void setCancel_remark(String cancel_remark) {
            this.cancel_remark = cancel_remark;
        }

        /**
         * Returns the Object as stored; after a parcel round trip it keeps the type it was written
         * with, so an Integer 5 reads back as an Integer 5.
         */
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

        /**
         * Substitutes an empty string for null at read time only; the field keeps null, and
         * writeToParcel writes the field, not this result.
         */
        public String getText_remark() {
            return text_remark==null?"":text_remark;
        }

        /**
         * Stores null as given; the getter supplies the empty-string default.
         */
        public void setText_remark(String text_remark) {
            this.text_remark = text_remark;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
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

        public String getXtype_name() {
            return xtype_name;
        }

        public void setXtype_name(String xtype_name) {
            this.xtype_name = xtype_name;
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
         * Returns the stored Object without conversion; callers must check its runtime type before
         * casting.
         */
        public Object getIs_appointment() {
            return is_appointment;
        }

        public void setIs_appointment(Object is_appointment) {
            this.is_appointment = is_appointment;
        }

        public int getClick_num() {
            return click_num;
        }

        public void setClick_num(int click_num) {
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

        public int getField_total() {
            return field_total;
        }

        public void setField_total(int field_total) {
            this.field_total = field_total;
        }

        public int getJoin_num() {
            return join_num;
        }

        public void setJoin_num(int join_num) {
            this.join_num = join_num;
        }

        public int getSynth_activity_user_id() {
            return synth_activity_user_id;
        }

        public void setSynth_activity_user_id(int synth_activity_user_id) {
            this.synth_activity_user_id = synth_activity_user_id;
        }

        public int getIs_publish() {
            return is_publish;
        }

        public void setIs_publish(int is_publish) {
            this.is_publish = is_publish;
        }

        public int getIs_daily_publish() {
            return is_daily_publish;
        }

        public void setIs_daily_publish(int is_daily_publish) {
            this.is_daily_publish = is_daily_publish;
        }

        /**
         * Like getText_remark, replaces null with an empty string on read.
         */
        public String getActivity_range() {
            return activity_range==null?"":activity_range;
        }

        public void setActivity_range(String activity_range) {
            this.activity_range = activity_range;
        }

        public int getIs_my_appointment() {
            return is_my_appointment;
        }

        public void setIs_my_appointment(int is_my_appointment) {
            this.is_my_appointment = is_my_appointment;
        }

        /**
         * Same empty-string default as getActivity_range.
         */
        public String getSponsor() {
            return sponsor==null?"":sponsor;
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }

        /**
         * Each of the three region-id getters applies the same default, so an unset province, city
         * or district id reads as an empty string rather than null.
         */
        public String getProvince_id() {
            return province_id==null?"":province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getCity_id() {
            return city_id==null?"":city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getDistrict_id() {
            return district_id==null?"":district_id;
        }

        public void setDistrict_id(String district_id) {
            this.district_id = district_id;
        }

        /**
         * Order must mirror the Parcel constructor value for value, and the write method (int,
         * String or generic value) must match the read used at that position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The first write must be an int to match the readInt at the start of the Parcel
            // constructor.
            dest.writeInt(synth_activity_field_id);
            dest.writeString(address);
            dest.writeString(start_time);
            dest.writeString(end_time);
            dest.writeInt(synth_activity_special_id);
            dest.writeInt(max_enroll_num);
            dest.writeInt(min_enroll_num);
            dest.writeString(tutor_name);
            dest.writeInt(tutor_id);
            dest.writeString(cancel_remark);
            // Each Object field is written as a generic value, so null, strings, numbers and
            // Parcelables are all accepted.
            dest.writeValue(creator_id);
            dest.writeValue(create_time);
            dest.writeValue(last_modify_by);
            dest.writeValue(last_modify_time);
            dest.writeString(title);
            dest.writeString(remark);
            // Writes the raw field, so a null text_remark is parceled as null and only the getter
            // on the receiving side turns it into an empty string.
            dest.writeString(text_remark);
            dest.writeString(cover_url);
            dest.writeString(link_phone);
            dest.writeString(type_name);
            dest.writeString(xtype_name);
            dest.writeInt(default_type);
            dest.writeInt(default_xtype);
            // Written as a generic value, like the four Object fields above.
            dest.writeValue(is_appointment);
            dest.writeInt(click_num);
            dest.writeInt(type);
            dest.writeInt(status);
            dest.writeInt(field_total);
            dest.writeInt(join_num);
            dest.writeInt(synth_activity_user_id);
            dest.writeInt(is_publish);
            dest.writeInt(is_daily_publish);
            // Written raw like text_remark; null survives, and getActivity_range still substitutes
            // an empty string after reading.
            dest.writeString(activity_range);
            dest.writeInt(is_my_appointment);
            dest.writeString(sponsor);
            dest.writeString(province_id);
            dest.writeString(city_id);
            // Last write, matching the final readString in the Parcel constructor; anything
            // appended here must be read at the end there too.
            dest.writeString(district_id);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}

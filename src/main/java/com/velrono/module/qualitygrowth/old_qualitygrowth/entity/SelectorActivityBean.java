/*
 * Holds a status object, a count, two untyped values and a list of entries, and makes all of it
 * Parcelable so it can travel through Android Parcels. Writing and reading are symmetric:
 * writeToParcel lays fields down in a fixed order, and the Parcel constructor pulls them back in
 * that same order. The outer type hands its list to the nested ActivityFieldListBean.CREATOR, so
 * each entry's own writeToParcel and constructor decide the layout of that part of the Parcel.
 * Typed fields use fixed int, byte or string calls. Fields declared Object go through writeValue
 * and readValue, which record each value's type before the value itself. Apart from parcelling,
 * both types are plain mutable holders whose setters store whatever they are given without checks.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A null responseStatus, a null list or a null Object value each survive a round trip through a
 * Parcel as null, and an unset total comes back as 0.
 */
public class SelectorActivityBean implements Parcelable {

    /**
     * Parcelled with writeParcelable, which records the concrete class name so that readParcelable
     * can find the class again through ResponseStatus's class loader.
     */
    private ResponseStatus responseStatus;
    /**
     * A plain int with no range check; it is stored on its own and is never compared with or
     * derived from the size of activity_field_list.
     */
    private int total;
    /**
     * Declared Object, so callers must cast to whatever runtime type was stored; after a Parcel
     * round trip it is the type writeValue recorded, e.g. a List stays a List and an Integer stays
     * an Integer.
     */
    private Object activity_list;
    private Object not_upload_list;
    /**
     * Each element is an ActivityFieldListBean; a null list is written as a null marker and read
     * back as null, while an empty list comes back as an empty list.
     */
    private List<ActivityFieldListBean> activity_field_list;

    public SelectorActivityBean() {
    }

    /**
     * Reads status, total, the two Object values and then the list, exactly mirroring
     * writeToParcel; reading them in any other order would misinterpret every later field.
     */
    protected SelectorActivityBean(Parcel in) {
        // The class loader of ResponseStatus is passed so the Parcel can resolve the class name
        // written with the status object; a null status comes back as null.
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
        total = in.readInt();
        // activity_list and not_upload_list are declared Object. They come back as whatever
        // value was written, or as null when null was written.
        activity_list = in.readValue(Object.class.getClassLoader());
        not_upload_list = in.readValue(Object.class.getClassLoader());
        // Builds each element with the nested CREATOR, so the result is a new list of newly built
        // entries rather than the list instance that was written.
        activity_field_list = in.createTypedArrayList(ActivityFieldListBean.CREATOR);
    }

    /**
     * Parcel.readParcelable and Intent or Bundle extras find this field by the name CREATOR, so it
     * has to stay public, static, final and keep that name.
     */
    public static final Creator<SelectorActivityBean> CREATOR = new Creator<SelectorActivityBean>() {
        @Override
        public SelectorActivityBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes the fields in write order and
            // leaves the Parcel positioned after this object.
            return new SelectorActivityBean(in);
        }

        @Override
        public SelectorActivityBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the caller fills it in
            // when reading typed arrays.
            return new SelectorActivityBean[size];
        }
    };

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

    /**
     * Returns the stored value uncast; a caller that casts to a type other than the one stored
     * gets a ClassCastException.
     */
    public Object getActivity_list() {
        return activity_list;
    }

    /**
     * Accepts any Object, but writeToParcel passes it to writeValue, so it must be a type Parcel
     * can write, such as null, a boxed primitive, String, List, Map, Parcelable or Serializable;
     * anything else makes writeToParcel throw.
     */
    public void setActivity_list(Object activity_list) {
        this.activity_list = activity_list;
    }

    public Object getNot_upload_list() {
        return not_upload_list;
    }

    public void setNot_upload_list(Object not_upload_list) {
        this.not_upload_list = not_upload_list;
    }

    public List<ActivityFieldListBean> getActivity_field_list() {
        return activity_field_list;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to it show through
     * getActivity_field_list and are what writeToParcel writes.
     */
    public void setActivity_field_list(List<ActivityFieldListBean> activity_field_list) {
        this.activity_field_list = activity_field_list;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(responseStatus, i);
        parcel.writeInt(total);
        // activity_list and not_upload_list are written as generic values, so null, strings,
        // lists and maps are all accepted.
        parcel.writeValue(activity_list);
        parcel.writeValue(not_upload_list);
        // writeTypedList calls each element's writeToParcel in turn, so a change to
        // ActivityFieldListBean's field order changes the layout of this part of the Parcel too.
        parcel.writeTypedList(activity_field_list);
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring that the written contents need no special handling such as file
        // descriptors.
        return 0;
    }


    /**
     * One entry of activity_field_list. It mixes int and String fields with untyped Object fields,
     * and the Object fields are all parcelled as generic values.
     */
    public static class ActivityFieldListBean implements Parcelable {

        /**
         * Travels as a single byte, 1 for true and 0 for false; on reading, any nonzero byte is
         * taken as true.
         */
        private boolean isclick;
        /**
         * Int fields such as this one go through writeInt and readInt with no type record, and an
         * unset value travels as 0.
         */
        private int synth_activity_field_id;
        /**
         * Object fields such as this one keep whatever runtime type was stored, so callers must
         * cast on use and may see different types for the same field across entries.
         */
        private Object address;
        /**
         * Strings go through writeString and readString, which keep null distinct from an empty
         * string.
         */
        private String start_time;
        private String end_time;
        private Object synth_activity_special_id;
        private int max_enroll_num;
        private int min_enroll_num;
        private Object tutor_name;
        private Object tutor_id;
        private Object cancel_remark;
        private Object creator_id;
        private Object create_time;
        private Object last_modify_by;
        private Object last_modify_time;
        private Object cancel_user_id;
        private Object is_send_apush;
        private Object title;
        private Object remark;
        private Object cover_url;
        private Object link_phone;
        private Object type_name;
        private Object xtype_name;
        private Object default_type;
        private Object default_xtype;
        private int is_appointment;
        /**
         * Declared Object while counters such as max_enroll_num and residue_num are int, so this
         * one may come back as any type that was stored, or as null.
         */
        private Object click_num;
        private int type;
        private int status;
        private Object field_total;
        private Object join_num;
        private Object synth_activity_user_id;
        private Object is_publish;
        private Object is_daily_publish;
        private Object is_all_publish;
        private Object is_order;
        private Object join_status;
        private Object absence_remark;
        private Object is_read;
        private int week_day;
        private int is_my_appointment;
        private int residue_num;
        private Object is_top;
        private Object cancel_user_name;
        private Object text_remark;
        private Object special_start_time;
        private Object special_end_time;

        /**
         * Leaves every field at its default value: false, 0 or null.
         */
        public ActivityFieldListBean() {
        }

        /**
         * Reads the 47 fields in the same order as writeToParcel writes them, one for one. If one
         * is inserted or swapped on only one side, an int gets read where a value type tag is
         * expected and every later field shifts.
         */
        protected ActivityFieldListBean(Parcel in) {
            // Example: isclick true was written as byte 1, so 1 != 0 gives true; false was written
            // as 0, and 0 != 0 gives false.
            isclick = in.readByte() != 0;
            synth_activity_field_id = in.readInt();
            // Example: if address held an Integer 12, writeValue recorded the Integer type and
            // then 12, so readValue here returns an Integer 12, not a String.
            address = in.readValue(Object.class.getClassLoader());
            start_time = in.readString();
            end_time = in.readString();
            synth_activity_special_id = in.readValue(Object.class.getClassLoader());
            max_enroll_num = in.readInt();
            min_enroll_num = in.readInt();
            tutor_name = in.readValue(Object.class.getClassLoader());
            tutor_id = in.readValue(Object.class.getClassLoader());
            cancel_remark = in.readValue(Object.class.getClassLoader());
            creator_id = in.readValue(Object.class.getClassLoader());
            create_time = in.readValue(Object.class.getClassLoader());
            last_modify_by = in.readValue(Object.class.getClassLoader());
            last_modify_time = in.readValue(Object.class.getClassLoader());
            cancel_user_id = in.readValue(Object.class.getClassLoader());
            is_send_apush = in.readValue(Object.class.getClassLoader());
            title = in.readValue(Object.class.getClassLoader());
            remark = in.readValue(Object.class.getClassLoader());
            cover_url = in.readValue(Object.class.getClassLoader());
            link_phone = in.readValue(Object.class.getClassLoader());
            type_name = in.readValue(Object.class.getClassLoader());
            xtype_name = in.readValue(Object.class.getClassLoader());
            default_type = in.readValue(Object.class.getClassLoader());
            default_xtype = in.readValue(Object.class.getClassLoader());
            // The Object default_xtype is followed by three ints interleaved with one value:
            // is_appointment, then click_num, then type and status, matching the writeInt,
            // writeValue, writeInt, writeInt order in writeToParcel.
            is_appointment = in.readInt();
            click_num = in.readValue(Object.class.getClassLoader());
            type = in.readInt();
            status = in.readInt();
            field_total = in.readValue(Object.class.getClassLoader());
            join_num = in.readValue(Object.class.getClassLoader());
            synth_activity_user_id = in.readValue(Object.class.getClassLoader());
            is_publish = in.readValue(Object.class.getClassLoader());
            is_daily_publish = in.readValue(Object.class.getClassLoader());
            is_all_publish = in.readValue(Object.class.getClassLoader());
            is_order = in.readValue(Object.class.getClassLoader());
            join_status = in.readValue(Object.class.getClassLoader());
            absence_remark = in.readValue(Object.class.getClassLoader());
            is_read = in.readValue(Object.class.getClassLoader());
            // week_day, is_my_appointment and residue_num are read as three consecutive ints,
            // matching the three consecutive writeInt calls in writeToParcel.
            week_day = in.readInt();
            is_my_appointment = in.readInt();
            residue_num = in.readInt();
            is_top = in.readValue(Object.class.getClassLoader());
            cancel_user_name = in.readValue(Object.class.getClassLoader());
            text_remark = in.readValue(Object.class.getClassLoader());
            special_start_time = in.readValue(Object.class.getClassLoader());
            // Last read in the sequence; a field appended after special_end_time in writeToParcel
            // needs its matching read added here, at the same position.
            special_end_time = in.readValue(Object.class.getClassLoader());
        }

        /**
         * Passed to createTypedArrayList by the outer constructor, which calls createFromParcel
         * once for each non-null element that writeTypedList wrote.
         */
        public static final Creator<ActivityFieldListBean> CREATOR = new Creator<ActivityFieldListBean>() {
            @Override
            public ActivityFieldListBean createFromParcel(Parcel in) {
                return new ActivityFieldListBean(in);
            }

            @Override
            public ActivityFieldListBean[] newArray(int size) {
                return new ActivityFieldListBean[size];
            }
        };

        /**
         * Named isclick rather than isIsclick; the flag is only stored and parcelled here, and
         * nothing in this class sets it from the other fields.
         */
        public boolean isclick() {
            return isclick;
        }

        public void setIsclick(boolean isclick) {
            this.isclick = isclick;
        }

        public int getSynth_activity_field_id() {
            return synth_activity_field_id;
        }

        public void setSynth_activity_field_id(int synth_activity_field_id) {
            this.synth_activity_field_id = synth_activity_field_id;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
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

        public Object getSynth_activity_special_id() {
            return synth_activity_special_id;
        }

        public void setSynth_activity_special_id(Object synth_activity_special_id) {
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

        public Object getTutor_name() {
            return tutor_name;
        }

        public void setTutor_name(Object tutor_name) {
            this.tutor_name = tutor_name;
        }

        public Object getTutor_id() {
            return tutor_id;
        }

        public void setTutor_id(Object tutor_id) {
            this.tutor_id = tutor_id;
        }

        public Object getCancel_remark() {
            return cancel_remark;
        }

        public void setCancel_remark(Object cancel_remark) {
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

        public Object getCancel_user_id() {
            return cancel_user_id;
        }

        public void setCancel_user_id(Object cancel_user_id) {
            this.cancel_user_id = cancel_user_id;
        }

        public Object getIs_send_apush() {
            return is_send_apush;
        }

        public void setIs_send_apush(Object is_send_apush) {
            this.is_send_apush = is_send_apush;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getCover_url() {
            return cover_url;
        }

        public void setCover_url(Object cover_url) {
            this.cover_url = cover_url;
        }

        public Object getLink_phone() {
            return link_phone;
        }

        public void setLink_phone(Object link_phone) {
            this.link_phone = link_phone;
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

        public int getIs_appointment() {
            return is_appointment;
        }

        public void setIs_appointment(int is_appointment) {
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

        public Object getSynth_activity_user_id() {
            return synth_activity_user_id;
        }

        public void setSynth_activity_user_id(Object synth_activity_user_id) {
            this.synth_activity_user_id = synth_activity_user_id;
        }

        public Object getIs_publish() {
            return is_publish;
        }

        public void setIs_publish(Object is_publish) {
            this.is_publish = is_publish;
        }

        public Object getIs_daily_publish() {
            return is_daily_publish;
        }

        public void setIs_daily_publish(Object is_daily_publish) {
            this.is_daily_publish = is_daily_publish;
        }

        public Object getIs_all_publish() {
            return is_all_publish;
        }

        public void setIs_all_publish(Object is_all_publish) {
            this.is_all_publish = is_all_publish;
        }

        public Object getIs_order() {
            return is_order;
        }

        public void setIs_order(Object is_order) {
            this.is_order = is_order;
        }

        public Object getJoin_status() {
            return join_status;
        }

        public void setJoin_status(Object join_status) {
            this.join_status = join_status;
        }

        public Object getAbsence_remark() {
            return absence_remark;
        }

        public void setAbsence_remark(Object absence_remark) {
            this.absence_remark = absence_remark;
        }

        public Object getIs_read() {
            return is_read;
        }

        public void setIs_read(Object is_read) {
            this.is_read = is_read;
        }

        public int getWeek_day() {
            return week_day;
        }

        public void setWeek_day(int week_day) {
            this.week_day = week_day;
        }

        public int getIs_my_appointment() {
            return is_my_appointment;
        }

        public void setIs_my_appointment(int is_my_appointment) {
            this.is_my_appointment = is_my_appointment;
        }

        public int getResidue_num() {
            return residue_num;
        }

        public void setResidue_num(int residue_num) {
            this.residue_num = residue_num;
        }

        public Object getIs_top() {
            return is_top;
        }

        public void setIs_top(Object is_top) {
            this.is_top = is_top;
        }

        public Object getCancel_user_name() {
            return cancel_user_name;
        }

        public void setCancel_user_name(Object cancel_user_name) {
            this.cancel_user_name = cancel_user_name;
        }

        public Object getText_remark() {
            return text_remark;
        }

        public void setText_remark(Object text_remark) {
            this.text_remark = text_remark;
        }

        public Object getSpecial_start_time() {
            return special_start_time;
        }

        public void setSpecial_start_time(Object special_start_time) {
            this.special_start_time = special_start_time;
        }

        public Object getSpecial_end_time() {
            return special_end_time;
        }

        public void setSpecial_end_time(Object special_end_time) {
            this.special_end_time = special_end_time;
        }

        /**
         * Writes every field in the same order the Parcel constructor reads them; the flags
         * argument i is not used by any call here.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Encodes the boolean as byte 1 or 0 because Parcel has no separate boolean write call
            // used here.
            parcel.writeByte((byte) (isclick ? 1 : 0));
            parcel.writeInt(synth_activity_field_id);
            // Each writeValue call throws if the stored object is of a type Parcel cannot write,
            // so Object setters must be given parcel-writable values for this method to succeed.
            parcel.writeValue(address);
            parcel.writeString(start_time);
            parcel.writeString(end_time);
            parcel.writeValue(synth_activity_special_id);
            parcel.writeInt(max_enroll_num);
            parcel.writeInt(min_enroll_num);
            parcel.writeValue(tutor_name);
            parcel.writeValue(tutor_id);
            parcel.writeValue(cancel_remark);
            parcel.writeValue(creator_id);
            parcel.writeValue(create_time);
            parcel.writeValue(last_modify_by);
            parcel.writeValue(last_modify_time);
            parcel.writeValue(cancel_user_id);
            parcel.writeValue(is_send_apush);
            parcel.writeValue(title);
            parcel.writeValue(remark);
            parcel.writeValue(cover_url);
            parcel.writeValue(link_phone);
            parcel.writeValue(type_name);
            parcel.writeValue(xtype_name);
            parcel.writeValue(default_type);
            parcel.writeValue(default_xtype);
            parcel.writeInt(is_appointment);
            parcel.writeValue(click_num);
            parcel.writeInt(type);
            parcel.writeInt(status);
            parcel.writeValue(field_total);
            parcel.writeValue(join_num);
            parcel.writeValue(synth_activity_user_id);
            parcel.writeValue(is_publish);
            parcel.writeValue(is_daily_publish);
            parcel.writeValue(is_all_publish);
            parcel.writeValue(is_order);
            parcel.writeValue(join_status);
            parcel.writeValue(absence_remark);
            parcel.writeValue(is_read);
            parcel.writeInt(week_day);
            parcel.writeInt(is_my_appointment);
            parcel.writeInt(residue_num);
            parcel.writeValue(is_top);
            parcel.writeValue(cancel_user_name);
            parcel.writeValue(text_remark);
            parcel.writeValue(special_start_time);
            // Final write; a field added to the class must be appended here and read at the same
            // point at the end of the constructor.
            parcel.writeValue(special_end_time);
        }

        @Override
        public int describeContents() {
            // Returns 0: no field here is written as a file descriptor.
            return 0;
        }
    }

}

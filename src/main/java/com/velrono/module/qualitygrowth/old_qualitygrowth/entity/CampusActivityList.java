/*
 * Holds a paged list of activities and moves it between Android components through a Parcel: a
 * response status, a total count, and a list of ActivitySpecialListBean items. writeToParcel
 * writes the status, then the total, then the list, and each item writes its own fields. Reading
 * through CREATOR runs the same steps in the same order. The write side and the read side share
 * nothing but the Parcel, so only the field order ties them together, and it must stay identical
 * in writeToParcel and in the Parcel constructors.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A plain data carrier: setters accept any value without checks, and the status, the list and any
 * of its items may be null.
 */
public class CampusActivityList implements Parcelable {

    /**
     * Goes through writeParcelable, so ResponseStatus must itself be Parcelable; a null status is
     * written as null and read back as null.
     */
    private ResponseStatus responseStatus;
    /**
     * Set on its own; nothing here derives it from activitySpecialList.size() or keeps the two
     * equal.
     */
    private int total;
    private List<ActivitySpecialListBean> activitySpecialList;

    /**
     * Rebuilds an instance for CREATOR by reading status, total and list in exactly the order
     * writeToParcel wrote them; reordering either side shifts every later read, so the list would
     * be parsed from the wrong bytes.
     */
    protected CampusActivityList(Parcel in) {
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
        total = in.readInt();
        // writeTypedList records a length of -1 for a null list, and createTypedArrayList turns
        // that back into null rather than an empty list, so callers must still check for null.
        activitySpecialList = in.createTypedArrayList(ActivitySpecialListBean.CREATOR);
    }

    /**
     * Required by Parcelable: the framework looks up this static field to rebuild instances from a
     * Parcel and to allocate arrays of them.
     */
    public static final Creator<CampusActivityList> CREATOR = new Creator<CampusActivityList>() {
        @Override
        public CampusActivityList createFromParcel(Parcel in) {
            return new CampusActivityList(in);
        }

        @Override
        public CampusActivityList[] newArray(int size) {
            // Only allocates the array; every slot stays null until the framework fills it.
            return new CampusActivityList[size];
        }
    };

    /**
     * Leaves total at 0 and the status and list null until setters fill them.
     */
    public CampusActivityList() {
    }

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
     * Returns the stored list itself, so changes made through it show up in this object and in the
     * next writeToParcel.
     */
    public List<ActivitySpecialListBean> getActivitySpecialList() {
        return activitySpecialList;
    }

    public void setActivitySpecialList(List<ActivitySpecialListBean> activitySpecialList) {
        this.activitySpecialList = activitySpecialList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(responseStatus, flags);
        dest.writeInt(total);
        // The list goes last; writeTypedList puts a presence marker before each item and then
        // calls that item's own writeToParcel, so null items come back as null.
        dest.writeTypedList(activitySpecialList);
    }

    /**
     * One activity record; its fields cross the Parcel in a fixed order, ints through writeInt,
     * strings through writeString and the Object-typed fields through writeValue.
     */
    public static class ActivitySpecialListBean implements Parcelable{

        private int synth_activity_special_id;
        private String title;
        private int type;
        private int status;
        private int enroll_num;
        /**
         * Object-typed fields hold whatever value was set; writeValue marshals only the types
         * Parcel knows, such as strings, boxed numbers, maps, lists, Parcelables and
         * Serializables, and throws at write time for anything else.
         */
        private Object remark;
        private String cover_url;
        private String start_time;
        private String end_time;
        private int activity_range;
        private Object effective;
        private Object school_id;
        private Object class_ids;
        private Object year;
        private Object term_id;
        private Object default_type;
        private Object creator_id;
        private String create_time;
        private String last_modify_by;
        private String last_modify_time;
        private Object supports;
        private String discussions;
        private Object default_xtype;
        private int click_num;
        private String address;
        private int max_enroll_num;
        private int min_enroll_num;
        private String tutor_name;
        private Object tutor_id;
        private Object cancel_remark;
        private int participants_num;
        private int residue_num;
        private Object start;
        private Object numPerPage;
        private Object query;
        private int synth_activity_field_id;
        private String sponsor;

        /**
         * Leaves every int at 0 and every reference null, sponsor included.
         */
        public ActivitySpecialListBean() {
        }

        /**
         * Field order here must match writeToParcel line for line; for example, reading type
         * before title would make readInt take the title's length prefix, giving type 3 for a
         * title "Run".
         */
        protected ActivitySpecialListBean(Parcel in) {
            synth_activity_special_id = in.readInt();
            // readString returns null where null was written, so title and the other String fields
            // may be null after a round trip.
            title = in.readString();
            type = in.readInt();
            status = in.readInt();
            enroll_num = in.readInt();
            // The Object-typed fields go through readValue, so a null that was written reads
            // back as null.
            remark = in.readValue(Object.class.getClassLoader());
            cover_url = in.readString();
            start_time = in.readString();
            end_time = in.readString();
            activity_range = in.readInt();
            effective = in.readValue(Object.class.getClassLoader());
            school_id = in.readValue(Object.class.getClassLoader());
            class_ids = in.readValue(Object.class.getClassLoader());
            year = in.readValue(Object.class.getClassLoader());
            term_id = in.readValue(Object.class.getClassLoader());
            default_type = in.readValue(Object.class.getClassLoader());
            creator_id = in.readValue(Object.class.getClassLoader());
            create_time = in.readString();
            last_modify_by = in.readString();
            last_modify_time = in.readString();
            supports = in.readValue(Object.class.getClassLoader());
            discussions = in.readString();
            default_xtype = in.readValue(Object.class.getClassLoader());
            click_num = in.readInt();
            address = in.readString();
            max_enroll_num = in.readInt();
            min_enroll_num = in.readInt();
            tutor_name = in.readString();
            tutor_id = in.readValue(Object.class.getClassLoader());
            cancel_remark = in.readValue(Object.class.getClassLoader());
            participants_num = in.readInt();
            residue_num = in.readInt();
            start = in.readValue(Object.class.getClassLoader());
            numPerPage = in.readValue(Object.class.getClassLoader());
            query = in.readValue(Object.class.getClassLoader());
            synth_activity_field_id = in.readInt();
            sponsor = in.readString();
        }

        /**
         * Called by the outer class's createTypedArrayList once for each list item.
         */
        public static final Creator<ActivitySpecialListBean> CREATOR = new Creator<ActivitySpecialListBean>() {
            @Override
            public ActivitySpecialListBean createFromParcel(Parcel in) {
                return new ActivitySpecialListBean(in);
            }

            @Override
            public ActivitySpecialListBean[] newArray(int size) {
                return new ActivitySpecialListBean[size];
            }
        };

        public int getSynth_activity_special_id() {
            return synth_activity_special_id;
        }

        public void setSynth_activity_special_id(int synth_activity_special_id) {
            this.synth_activity_special_id = synth_activity_special_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public int getEnroll_num() {
            return enroll_num;
        }

        public void setEnroll_num(int enroll_num) {
            this.enroll_num = enroll_num;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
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

        public int getActivity_range() {
            return activity_range;
        }

        public void setActivity_range(int activity_range) {
            this.activity_range = activity_range;
        }

        public Object getEffective() {
            return effective;
        }

        public void setEffective(Object effective) {
            this.effective = effective;
        }

        public Object getSchool_id() {
            return school_id;
        }

        public void setSchool_id(Object school_id) {
            this.school_id = school_id;
        }

        public Object getClass_ids() {
            return class_ids;
        }

        public void setClass_ids(Object class_ids) {
            this.class_ids = class_ids;
        }

        public Object getYear() {
            return year;
        }

        public void setYear(Object year) {
            this.year = year;
        }

        public Object getTerm_id() {
            return term_id;
        }

        public void setTerm_id(Object term_id) {
            this.term_id = term_id;
        }

        public Object getDefault_type() {
            return default_type;
        }

        public void setDefault_type(Object default_type) {
            this.default_type = default_type;
        }

        public Object getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(Object creator_id) {
            this.creator_id = creator_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getLast_modify_by() {
            return last_modify_by;
        }

        public void setLast_modify_by(String last_modify_by) {
            this.last_modify_by = last_modify_by;
        }

        public String getLast_modify_time() {
            return last_modify_time;
        }

        public void setLast_modify_time(String last_modify_time) {
            this.last_modify_time = last_modify_time;
        }

        public Object getSupports() {
            return supports;
        }

        public void setSupports(Object supports) {
            this.supports = supports;
        }

        public String getDiscussions() {
            return discussions;
        }

        public void setDiscussions(String discussions) {
            this.discussions = discussions;
        }

        public Object getDefault_xtype() {
            return default_xtype;
        }

        public void setDefault_xtype(Object default_xtype) {
            this.default_xtype = default_xtype;
        }

        public int getClick_num() {
            return click_num;
        }

        public void setClick_num(int click_num) {
            this.click_num = click_num;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public int getParticipants_num() {
            return participants_num;
        }

        public void setParticipants_num(int participants_num) {
            this.participants_num = participants_num;
        }

        public int getResidue_num() {
            return residue_num;
        }

        public void setResidue_num(int residue_num) {
            this.residue_num = residue_num;
        }

        public Object getStart() {
            return start;
        }

        public void setStart(Object start) {
            this.start = start;
        }

        public Object getNumPerPage() {
            return numPerPage;
        }

        public void setNumPerPage(Object numPerPage) {
            this.numPerPage = numPerPage;
        }

        public Object getQuery() {
            return query;
        }

        public void setQuery(Object query) {
            this.query = query;
        }

        public int getSynth_activity_field_id() {
            return synth_activity_field_id;
        }

        public void setSynth_activity_field_id(int synth_activity_field_id) {
            this.synth_activity_field_id = synth_activity_field_id;
        }

        /**
         * The only getter here that substitutes a default: a null sponsor is returned as an empty
         * string, while the field itself stays null.
         */
        public String getSponsor() {
            return sponsor==null?"":sponsor;
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(synth_activity_special_id);
            dest.writeString(title);
            dest.writeInt(type);
            dest.writeInt(status);
            dest.writeInt(enroll_num);
            dest.writeValue(remark);
            dest.writeString(cover_url);
            dest.writeString(start_time);
            dest.writeString(end_time);
            dest.writeInt(activity_range);
            dest.writeValue(effective);
            dest.writeValue(school_id);
            dest.writeValue(class_ids);
            dest.writeValue(year);
            dest.writeValue(term_id);
            dest.writeValue(default_type);
            dest.writeValue(creator_id);
            dest.writeString(create_time);
            dest.writeString(last_modify_by);
            dest.writeString(last_modify_time);
            dest.writeValue(supports);
            dest.writeString(discussions);
            dest.writeValue(default_xtype);
            dest.writeInt(click_num);
            dest.writeString(address);
            dest.writeInt(max_enroll_num);
            dest.writeInt(min_enroll_num);
            dest.writeString(tutor_name);
            dest.writeValue(tutor_id);
            dest.writeValue(cancel_remark);
            dest.writeInt(participants_num);
            dest.writeInt(residue_num);
            dest.writeValue(start);
            dest.writeValue(numPerPage);
            dest.writeValue(query);
            dest.writeInt(synth_activity_field_id);
            // Writes the raw field rather than getSponsor, so a null sponsor stays null on the
            // other side instead of becoming an empty string.
            dest.writeString(sponsor);
        }
    }
}

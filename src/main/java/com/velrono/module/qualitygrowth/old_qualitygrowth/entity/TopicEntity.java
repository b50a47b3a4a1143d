/*
 * Models a topic list result: a response status, a total count and a list of topic records, each
 * with ids, text, counts, times and flags. Both the outer object and each nested record implement
 * Parcelable, so the whole tree can be written into an Android Parcel and rebuilt from it. Each
 * writeToParcel emits its fields in a fixed order, and the matching Parcel constructor reads them
 * back in that same order. Most text getters of a record swap a null or empty value for an empty
 * string and keep it in the field.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class TopicEntity implements Parcelable {



    /**
     * Parceled with writeParcelable, which also records the concrete class name so the reading
     * side can rebuild it with ResponseStatus's class loader; a null status goes in as a null
     * marker and reads back as null.
     */
    private ResponseStatus responseStatus;
    private int total;
    /**
     * May be null: writeTypedList and createTypedArrayList keep a null list null across a parcel
     * round trip, and a non-null list comes back as a new ArrayList.
     */
    private java.util.List<TopicManagerLsitBean> topic_manager_lsit;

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
     * Returns the stored list itself, so a caller that changes it changes this object's state.
     */
    public java.util.List<TopicManagerLsitBean> getTopic_manager_lsit() {
        return topic_manager_lsit;
    }

    public void setTopic_manager_lsit(java.util.List<TopicManagerLsitBean> topic_manager_lsit) {
        this.topic_manager_lsit = topic_manager_lsit;
    }

    /**
     * One topic record whose parcel layout is the field order in writeToParcel; a field added or
     * moved must change in writeToParcel and in the Parcel constructor together, or every later
     * field is read from the wrong place.
     */
    public static class TopicManagerLsitBean implements Parcelable {

        private int topic_manager_id;
        private String title;
        private int first_level_id;
        private int second_level_id;
        private String content;
        private String describes;
        private String describes_url;
        private boolean is_recommend;
        private int click_count;
        private int record_count;
        /**
         * Kept as a plain Object and parceled with writeValue, so at run time it must hold a type
         * Parcel can marshal, such as null, a String, a boxed number, a List or a Map; other types
         * make writeValue throw.
         */
        private Object published_time;
        private String status;
        private int sort;
        private int creator_id;
        private String create_time;
        private int last_modify_by;
        private String last_modify_time;
        /**
         * Same rule as published_time: parceled with writeValue, so it must hold a type Parcel can
         * marshal.
         */
        private Object join_student_list;
        private String type_name;
        private String xtype_name;

        public int getTopic_manager_id() {
            if (TextUtils.isEmpty(String.valueOf(topic_manager_id))){
                topic_manager_id = 0;
            }
            return topic_manager_id;
        }

        public void setTopic_manager_id(int topic_manager_id) {
            this.topic_manager_id = topic_manager_id;
        }

        /**
         * Replaces a null or empty title with "" and stores it, so a record parceled after this
         * call writes "" instead of null and reads back with a non-null title.
         */
        public String getTitle() {
            if (TextUtils.isEmpty(title)){
                title = "";
            }
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getFirst_level_id() {
            if (TextUtils.isEmpty(String.valueOf(first_level_id))){
                first_level_id = 0;
            }
            return first_level_id;
        }

        public void setFirst_level_id(int first_level_id) {
            this.first_level_id = first_level_id;
        }

        public int getSecond_level_id() {
            if (TextUtils.isEmpty(String.valueOf(second_level_id))){
                second_level_id = 0;
            }
            return second_level_id;
        }

        public void setSecond_level_id(int second_level_id) {
            this.second_level_id = second_level_id;
        }

        /**
         * Same null-or-empty to "" swap as getTitle, stored back into the field.
         */
        public String getContent() {
            if (TextUtils.isEmpty(content)){
                content = "";
            }
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDescribes() {
            if (TextUtils.isEmpty(describes)){
                describes = "";
            }
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
        }

        public String getDescribes_url() {
            if (TextUtils.isEmpty(describes_url)){
                describes_url = "";
            }
            return describes_url;
        }

        public void setDescribes_url(String describes_url) {
            this.describes_url = describes_url;
        }

        public boolean isIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(boolean is_recommend) {
            this.is_recommend = is_recommend;
        }

        public int getClick_count() {
            if (TextUtils.isEmpty(String.valueOf(click_count))){
                click_count = 0;
            }
            return click_count;
        }

        public void setClick_count(int click_count) {
            this.click_count = click_count;
        }

        public int getRecord_count() {
            if (TextUtils.isEmpty(String.valueOf(record_count))){
                record_count = 0;
            }
            return record_count;
        }

        public void setRecord_count(int record_count) {
            this.record_count = record_count;
        }

        public Object getPublished_time() {
            return published_time;
        }

        public void setPublished_time(Object published_time) {
            this.published_time = published_time;
        }

        public String getStatus() {
            if (TextUtils.isEmpty(status)){
                status = "";
            }
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getSort() {
            if (TextUtils.isEmpty(String.valueOf(sort))){
                sort = 0;
            }
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getCreator_id() {
            if (TextUtils.isEmpty(String.valueOf(creator_id))){
                creator_id = 0;
            }
            return creator_id;
        }

        public void setCreator_id(int creator_id) {
            this.creator_id = creator_id;
        }

        public String getCreate_time() {
            if (TextUtils.isEmpty(create_time)){
                create_time = "";
            }
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getLast_modify_by() {
            if (TextUtils.isEmpty(String.valueOf(last_modify_by))){
                last_modify_by = 0;
            }
            return last_modify_by;
        }

        public void setLast_modify_by(int last_modify_by) {
            this.last_modify_by = last_modify_by;
        }

        public String getLast_modify_time() {
            if (TextUtils.isEmpty(last_modify_time)){
                last_modify_time = "";
            }
            return last_modify_time;
        }

        public void setLast_modify_time(String last_modify_time) {
            this.last_modify_time = last_modify_time;
        }

        public Object getJoin_student_list() {
            return join_student_list;
        }

        public void setJoin_student_list(Object join_student_list) {
            this.join_student_list = join_student_list;
        }

        /**
         * Unlike getTitle, returns the field as is, so the result can be null; getXtype_name
         * behaves the same way.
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

        /**
         * Returns 0, reporting no special contents such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.topic_manager_id);
            dest.writeString(this.title);
            dest.writeInt(this.first_level_id);
            dest.writeInt(this.second_level_id);
            dest.writeString(this.content);
            dest.writeString(this.describes);
            dest.writeString(this.describes_url);
            // Stored as one byte, 1 for true and 0 for false; the constructor maps any non-zero
            // byte back to true.
            dest.writeByte(this.is_recommend ? (byte) 1 : (byte) 0);
            dest.writeInt(this.click_count);
            dest.writeInt(this.record_count);
            // writeValue puts a type tag before the value, which readValue uses to choose how to
            // rebuild it.
            dest.writeValue(this.published_time);
            dest.writeString(this.status);
            dest.writeInt(this.sort);
            dest.writeInt(this.creator_id);
            dest.writeString(this.create_time);
            dest.writeInt(this.last_modify_by);
            dest.writeString(this.last_modify_time);
            dest.writeValue(this.join_student_list);
            dest.writeString(this.type_name);
            dest.writeString(this.xtype_name);
        }

        /**
         * Leaves ints at 0, the flag false and references null, ready to be filled through the
         * setters.
         */
        public TopicManagerLsitBean() {
        }

        /**
         * Rebuilds a record from data written by writeToParcel; reads must keep exactly that order
         * and those types, since a Parcel stores no field names.
         */
        protected TopicManagerLsitBean(Parcel in) {
            this.topic_manager_id = in.readInt();
            this.title = in.readString();
            this.first_level_id = in.readInt();
            this.second_level_id = in.readInt();
            this.content = in.readString();
            this.describes = in.readString();
            this.describes_url = in.readString();
            this.is_recommend = in.readByte() != 0;
            this.click_count = in.readInt();
            this.record_count = in.readInt();
            // readValue uses this class loader when the stored value's type needs class loading,
            // such as a nested Parcelable.
            this.published_time = in.readValue(TopicManagerLsitBean.class.getClassLoader());
            this.status = in.readString();
            this.sort = in.readInt();
            this.creator_id = in.readInt();
            this.create_time = in.readString();
            this.last_modify_by = in.readInt();
            this.last_modify_time = in.readString();
            this.join_student_list = in.readValue(TopicManagerLsitBean.class.getClassLoader());
            this.type_name = in.readString();
            this.xtype_name = in.readString();
        }

        /**
         * The Parcelable contract has Android look up this static CREATOR to turn parcel data into
         * a record and to allocate typed arrays; createTypedArrayList in TopicEntity uses it for
         * each list element.
         */
        public static final Parcelable.Creator<TopicManagerLsitBean> CREATOR = new Parcelable.Creator<TopicManagerLsitBean>() {
            @Override
            public TopicManagerLsitBean createFromParcel(Parcel source) {
                return new TopicManagerLsitBean(source);
            }

            @Override
            public TopicManagerLsitBean[] newArray(int size) {
                return new TopicManagerLsitBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes status, then total, then the list; writeTypedList calls each record's writeToParcel
     * in turn.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.responseStatus, flags);
        dest.writeInt(this.total);
        dest.writeTypedList(this.topic_manager_lsit);
    }

    public TopicEntity() {
    }

    /**
     * Reads in writeToParcel's order; createTypedArrayList builds each element through
     * TopicManagerLsitBean.CREATOR, so the nested layout must match too.
     */
    protected TopicEntity(Parcel in) {
        this.responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
        this.total = in.readInt();
        this.topic_manager_lsit = in.createTypedArrayList(TopicManagerLsitBean.CREATOR);
    }

    /**
     * Lets Android rebuild a TopicEntity from a parcel, for example one read from an Intent extra
     * or Bundle, and create TopicEntity arrays of a given size.
     */
    public static final Parcelable.Creator<TopicEntity> CREATOR = new Parcelable.Creator<TopicEntity>() {
        @Override
        public TopicEntity createFromParcel(Parcel source) {
            return new TopicEntity(source);
        }

        @Override
        public TopicEntity[] newArray(int size) {
            return new TopicEntity[size];
        }
    };
}

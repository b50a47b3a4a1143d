/*
 * Carries a ResponseStatus, a title and a list of StufileRecordsListBean records across Android
 * Parcel boundaries. writeToParcel writes the status as a Parcelable, the title as a string and
 * the list as a typed list, and the Parcel constructor reads them back in that same order. CREATOR
 * is the entry point Android uses to rebuild the object. Each list element is written and read by
 * the nested class, which carries only two of its fields, so the rest are null after a round trip.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrono.module.basic.old.ResponseStatus;

import java.util.List;

public class AuditFileRecordEntity implements Parcelable {
    private ResponseStatus responseStatus;
    private String title;
    private List<StufileRecordsListBean> stufile_records_list;

    /**
     * Reads must follow writeToParcel exactly: status, then title, then list; a different order
     * reads bytes meant for one field into another.
     */
    protected AuditFileRecordEntity(Parcel in) {
        // The class loader lets the parcel build the ResponseStatus from the class name that
        // writeParcelable stored; a null written there reads back as null.
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
        title = in.readString();
        // Builds each element with the nested CREATOR; a list of 3 beans reads back as a new
        // ArrayList of 3, while a null list, written as count -1, reads back as null.
        stufile_records_list = in.createTypedArrayList(StufileRecordsListBean.CREATOR);
    }

    /**
     * Android requires this public static CREATOR to rebuild the object from a Parcel;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<AuditFileRecordEntity> CREATOR = new Creator<AuditFileRecordEntity>() {
        @Override
        public AuditFileRecordEntity createFromParcel(Parcel in) {
            return new AuditFileRecordEntity(in);
        }

        @Override
        public AuditFileRecordEntity[] newArray(int size) {
            return new AuditFileRecordEntity[size];
        }
    };

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<StufileRecordsListBean> getStufile_records_list() {
        return stufile_records_list;
    }

    public void setStufile_records_list(List<StufileRecordsListBean> stufile_records_list) {
        this.stufile_records_list = stufile_records_list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(responseStatus, flags);
        dest.writeString(title);
        // Writes the size and then each element's own writeToParcel output, with no class name per
        // element, which is why the reader has to pass StufileRecordsListBean.CREATOR.
        dest.writeTypedList(stufile_records_list);
    }

    @Override
    public int describeContents() {
        // Zero declares no file descriptors in the parceled contents.
        return 0;
    }

    /**
     * One record in the list; its Parcel constructor and writeToParcel alone decide what survives
     * a parcel round trip.
     */
    public static class StufileRecordsListBean implements Parcelable {
        private Object synth_stufile_records_id;
        private String name;
        private Object type;
        private Object studentfile_id;
        private Object creator_id;
        private String create_time;
        private Object last_modify_id;
        private Object last_modify_time;

        // Only name and create_time are carried through the parcel
        protected StufileRecordsListBean(Parcel in) {
            name = in.readString();
            create_time = in.readString();
        }

        /**
         * Passed to createTypedArrayList by the outer Parcel constructor to build each record.
         */
        public static final Creator<StufileRecordsListBean> CREATOR = new Creator<StufileRecordsListBean>() {
            @Override
            public StufileRecordsListBean createFromParcel(Parcel in) {
                return new StufileRecordsListBean(in);
            }

            @Override
            public StufileRecordsListBean[] newArray(int size) {
                return new StufileRecordsListBean[size];
            }
        };

        public Object getSynth_stufile_records_id() {
            return synth_stufile_records_id;
        }

        public void setSynth_stufile_records_id(Object synth_stufile_records_id) {
            this.synth_stufile_records_id = synth_stufile_records_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getStudentfile_id() {
            return studentfile_id;
        }

        public void setStudentfile_id(Object studentfile_id) {
            this.studentfile_id = studentfile_id;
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

        public Object getLast_modify_id() {
            return last_modify_id;
        }

        public void setLast_modify_id(Object last_modify_id) {
            this.last_modify_id = last_modify_id;
        }

        public Object getLast_modify_time() {
            return last_modify_time;
        }

        public void setLast_modify_time(Object last_modify_time) {
            this.last_modify_time = last_modify_time;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the order the Parcel constructor reads, name before create_time; the
            // other six fields, such as synth_stufile_records_id and type, are not written and
            // come back null.
            dest.writeString(name);
            dest.writeString(create_time);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}

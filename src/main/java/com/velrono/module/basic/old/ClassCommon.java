/*
 * Extends Common with selection, focus and grade-term flags plus a catalog id, name, year and
 * term, and parcels them after the fields that Common writes.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassCommon extends Common implements Parcelable {
    /**
     * This flag is separate from the private checked flag in Common, which isChecked and
     * setChecked use.
     */
    public boolean ischecked = false;

    public long catalogId;

    public String catalogName;

    public boolean isFocus = false;

    public boolean isGradeTerm = false;

    public int year;

    public int term;

    public ClassCommon() {
    }

    protected ClassCommon(Parcel in) {
        // Common's fields must be read first because writeToParcel calls super before it appends
        // the subclass fields.
        super(in);
        ischecked = in.readByte() != 0;
        isFocus = in.readByte() != 0;
        isGradeTerm = in.readByte() != 0;
        catalogId = in.readLong();
        catalogName = in.readString();
        year = in.readInt();
        term = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (ischecked ? 1 : 0));
        dest.writeByte((byte) (isFocus ? 1 : 0));
        dest.writeByte((byte) (isGradeTerm ? 1 : 0));
        dest.writeLong(catalogId);
        dest.writeString(catalogName);
        dest.writeInt(year);
        dest.writeInt(term);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declaring its own CREATOR makes parcels read back as ClassCommon rather than as Common.
     */
    public static final Creator<ClassCommon> CREATOR = new Creator<ClassCommon>() {
        @Override
        public ClassCommon createFromParcel(Parcel in) {
            return new ClassCommon(in);
        }

        @Override
        public ClassCommon[] newArray(int size) {
            return new ClassCommon[size];
        }
    };
}

/*
 * Holds one scoring-standard record as public fields and carries it between Android components as
 * a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The nullable checked flag is packed
 * into a single byte so that null survives the round trip.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

public class MaterialStandardType implements Parcelable{
    public int synth_type_score_id;
    public int synth_type_id;
    public int score;
    public int creator_id;
    public String create_time;
    public int last_modify_by;
    public String last_modify_time;
    public String remarks;
    public int is_score;
    public Boolean checked;

    /**
     * Reads must match writeToParcel field for field and type for type, so a new field has to be
     * added at the same position in both.
     */
    public MaterialStandardType(Parcel in) {
        this.synth_type_score_id = in.readInt();
        this.synth_type_id = in.readInt();
        this.score = in.readInt();
        this.creator_id = in.readInt();
        this.create_time = in.readString();
        this.last_modify_by = in.readInt();
        this.last_modify_time = in.readString();
        this.remarks = in.readString();
        this.is_score = in.readInt();
        // 0 = null, 1 = true, 2 = false
        byte tmpChecked = in.readByte();
        // Any byte other than 0 or 1 also decodes as false.
        this.checked = tmpChecked == 0 ? null : tmpChecked == 1;
    }

    /**
     * Leaves every int at 0 and every String and checked as null.
     */
    public MaterialStandardType(){

    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances and typed arrays.
     */
    public static final Creator<MaterialStandardType> CREATOR = new Creator<MaterialStandardType>() {
        @Override
        public MaterialStandardType createFromParcel(Parcel in) {
            return new MaterialStandardType(in);
        }

        @Override
        public MaterialStandardType[] newArray(int size) {
            return new MaterialStandardType[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.synth_type_score_id);
        parcel.writeInt(this.synth_type_id);
        parcel.writeInt(this.score);
        parcel.writeInt(this.creator_id);
        parcel.writeString(this.create_time);
        parcel.writeInt(this.last_modify_by);
        parcel.writeString(this.last_modify_time);
        parcel.writeString(this.remarks);
        parcel.writeInt(this.is_score);
        // Writes 0 for null, 1 for true and 2 for false, the inverse of the constructor's
        // decoding.
        parcel.writeByte((byte) (this.checked == null ? 0:this.checked ?1:2));
    }
}

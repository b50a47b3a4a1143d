/*
 * Holds a level name and its score, both as strings, and can be written to and rebuilt from an
 * Android Parcel through writeToParcel and CREATOR.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HonorItemsLevelEntity implements Parcelable {
    public String itemLevelName;
    public String itemLevelScore;

    public HonorItemsLevelEntity() {
    }

    /**
     * Reads name then score, the same order writeToParcel writes them; a mismatch would swap the
     * two values.
     */
    protected HonorItemsLevelEntity(Parcel in) {
        itemLevelName = in.readString();
        itemLevelScore = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparceling; newArray returns an array
     * whose slots are null.
     */
    public static final Creator<HonorItemsLevelEntity> CREATOR = new Creator<HonorItemsLevelEntity>() {
        @Override
        public HonorItemsLevelEntity createFromParcel(Parcel in) {
            return new HonorItemsLevelEntity(in);
        }

        @Override
        public HonorItemsLevelEntity[] newArray(int size) {
            return new HonorItemsLevelEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemLevelName);
        dest.writeString(itemLevelScore);
    }
}

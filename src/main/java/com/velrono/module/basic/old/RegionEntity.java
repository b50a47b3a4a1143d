/*
 * Carries a region's name and id, plus a flag marking whether it has already been added as a tag.
 * Android can pass it between components through a Parcel.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionEntity implements Parcelable{

    /**
     * regionName : 北京
     * regionId : 10010
     */

    public String regionName;
    public String regionId;
    // 定义是否是已添加为标签了
    public boolean checked;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: name, id, then one byte for
     * checked. Changing either side alone misreads the data.
     */
    protected RegionEntity(Parcel in) {
        regionName = in.readString();
        regionId = in.readString();
        checked = in.readByte() != 0;
    }

    public static final Creator<RegionEntity> CREATOR = new Creator<RegionEntity>() {
        @Override
        public RegionEntity createFromParcel(Parcel in) {
            return new RegionEntity(in);
        }

        @Override
        public RegionEntity[] newArray(int size) {
            return new RegionEntity[size];
        }
    };

    public RegionEntity(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(regionName);
        dest.writeString(regionId);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}

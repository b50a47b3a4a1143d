/*
 * A list row for the quick-adapter library that can also be passed through an Android Parcel.
 * getItemType returns indexType, which the multi-item adapter uses to choose the row's view type.
 * The Parcel constructor must read values in exactly the order writeToParcel writes them.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RankingIndexEntity implements MultiItemEntity, Parcelable {
    public int indexType;
    public String totalCount;
    public String aRankCount;
    public String bRankCount;
    public String cRankCount;

    public RankingIndexEntity() {
    }

    /**
     * Reads four strings and then the int, mirroring writeToParcel. indexType is declared first
     * but travels last, so reordering only one side assigns the values to the wrong fields.
     */
    protected RankingIndexEntity(Parcel in) {
        totalCount = in.readString();
        aRankCount = in.readString();
        bRankCount = in.readString();
        cRankCount = in.readString();
        indexType = in.readInt();
    }

    public static final Creator<RankingIndexEntity> CREATOR = new Creator<RankingIndexEntity>() {
        @Override
        public RankingIndexEntity createFromParcel(Parcel in) {
            return new RankingIndexEntity(in);
        }

        @Override
        public RankingIndexEntity[] newArray(int size) {
            return new RankingIndexEntity[size];
        }
    };

    @Override
    public int getItemType() {
        return indexType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalCount);
        dest.writeString(aRankCount);
        dest.writeString(bRankCount);
        dest.writeString(cRankCount);
        dest.writeInt(indexType);
    }
}

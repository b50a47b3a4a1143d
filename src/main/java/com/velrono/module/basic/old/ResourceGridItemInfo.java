/*
 * Models a menu cell in a resource grid with a checked state, a red-dot flag and a list of
 * second-level cells of the same type. Together these form a tree that can be passed in one
 * Parcel.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源格子型菜单对象
 */
public class ResourceGridItemInfo implements Parcelable {

    public String resource_grid_item_id;

    // 网格名
    public String resource_grid_item_name;

    // 网格类型
    public String resource_xtype_id;

    // 是否选中
    public boolean isChecked = false;
    public boolean isShowRedDot = false;

    // 二级菜单对象LIST
    public List<ResourceGridItemInfo> child_list = new ArrayList<>();

    public ResourceGridItemInfo(String resource_grid_item_id, String resource_grid_item_name) {
        this.resource_grid_item_id = resource_grid_item_id;
        this.resource_grid_item_name = resource_grid_item_name;
    }

    public ResourceGridItemInfo(){}

    /**
     * Reads in the same order writeToParcel writes. The children are rebuilt recursively through
     * CREATOR, so a whole subtree travels in one Parcel.
     */
    protected ResourceGridItemInfo(Parcel in) {
        resource_grid_item_id = in.readString();
        resource_grid_item_name = in.readString();
        resource_xtype_id = in.readString();
        isChecked = in.readByte() != 0;
        isShowRedDot = in.readByte() != 0;
        // A null child_list written by writeTypedList comes back as null, not empty, and replaces
        // the empty list set by the field initializer.
        child_list = in.createTypedArrayList(ResourceGridItemInfo.CREATOR);
    }

    public static final Creator<ResourceGridItemInfo> CREATOR = new Creator<ResourceGridItemInfo>() {
        @Override
        public ResourceGridItemInfo createFromParcel(Parcel in) {
            return new ResourceGridItemInfo(in);
        }

        @Override
        public ResourceGridItemInfo[] newArray(int size) {
            return new ResourceGridItemInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resource_grid_item_id);
        dest.writeString(resource_grid_item_name);
        dest.writeString(resource_xtype_id);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isShowRedDot ? 1 : 0));
        // Must stay last and in step with the read order in the Parcel constructor.
        dest.writeTypedList(child_list);
    }
}

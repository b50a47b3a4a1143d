/*
 * Holds one constant entry with a category, id, name, value, parent ids and hide flag, plus
 * checked and red-dot states, and exposes it as IMenuData. It can be passed as Serializable or as
 * Parcelable. The Parcel constructor and writeToParcel share one field order, and subclasses such
 * as ClassCommon build on that order by calling super first.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Common implements Serializable, IMenuData, Parcelable {

    /**
     * category_id : 1
     * constant_id : 1
     * constant_name : 课文辅导
     * constant_value : 2011
     * parent_ids : 1
     * is_hide_parents :
     */

    public String category_id;
    public String constant_id;
    public String constant_name;
    public String constant_value;
    public String parent_ids;
    public String is_hide_parents;
    /**
     * Private selection state, reached only through isChecked and setChecked.
     */
    private boolean checked;
    private boolean isShowRedDot;

    @Override
    public String toString() {
        // Lists only the six string fields; the checked and red-dot flags are left out.
        return "Common{" +
                "category_id='" + category_id + '\'' +
                ", constant_id='" + constant_id + '\'' +
                ", constant_name='" + constant_name + '\'' +
                ", constant_value='" + constant_value + '\'' +
                ", parent_ids='" + parent_ids + '\'' +
                ", is_hide_parents='" + is_hide_parents + '\'' +
                '}';
    }

    @Override
    public String getName() {
        // The menu name is constant_value, not constant_name, and the menu value is constant_id.
        return constant_value;
    }

    @Override
    public String getValue() {
        return constant_id;
    }

    /**
     * Reads the six strings, then isShowRedDot, then checked, which is the same order
     * writeToParcel uses but differs from the order the fields are declared.
     */
    protected Common(Parcel in) {
        category_id = in.readString();
        constant_id = in.readString();
        constant_name = in.readString();
        constant_value = in.readString();
        parent_ids = in.readString();
        is_hide_parents = in.readString();
        isShowRedDot = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    public Common() {
    }

    public Common(String category_id, String constant_id, String constant_name, String constant_value, String parent_ids, String is_hide_parents) {
        this.category_id = category_id;
        this.constant_id = constant_id;
        this.constant_name = constant_name;
        this.constant_value = constant_value;
        this.parent_ids = parent_ids;
        this.is_hide_parents = is_hide_parents;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean ischecked) {
        this.checked = ischecked;
    }

    @Override
    public boolean isShowRedDot() {
        return isShowRedDot;
    }

    @Override
    public void setShowRedDot(boolean showRedDot) {
        isShowRedDot = showRedDot;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category_id);
        dest.writeString(constant_id);
        dest.writeString(constant_name);
        dest.writeString(constant_value);
        dest.writeString(parent_ids);
        dest.writeString(is_hide_parents);
        // Booleans are written as single bytes, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (isShowRedDot ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses declare their own CREATOR; this one always builds a plain Common.
     */
    public static final Creator<Common> CREATOR = new Creator<Common>() {
        @Override
        public Common createFromParcel(Parcel in) {
            return new Common(in);
        }

        @Override
        public Common[] newArray(int size) {
            return new Common[size];
        }
    };
}

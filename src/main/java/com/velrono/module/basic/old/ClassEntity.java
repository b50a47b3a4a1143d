/*
 * Parcelable response that holds a status object and a list of class id and name pairs. The outer
 * entity writes the status as a parcelable that records its own type and writes the list as a
 * typed list. Its constructor reads both back in that order, using the nested ClassInfoDto's
 * CREATOR for the list.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClassEntity implements Parcelable {

    public ResponseStatus responseStatus;

    public List<ClassInfoDto> user_class_list;

    /**
     * Minimal class entry with only an id and a name, parceled as two strings in a fixed order.
     */
    public static class ClassInfoDto implements Parcelable {
        public String class_id;
        public String class_name;

        public ClassInfoDto() {
        }

        protected ClassInfoDto(Parcel in) {
            class_id = in.readString();
            class_name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(class_id);
            dest.writeString(class_name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ClassInfoDto> CREATOR = new Creator<ClassInfoDto>() {
            @Override
            public ClassInfoDto createFromParcel(Parcel in) {
                return new ClassInfoDto(in);
            }

            @Override
            public ClassInfoDto[] newArray(int size) {
                return new ClassInfoDto[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the status's class name, which is why the reader passes
        // ResponseStatus's class loader.
        dest.writeParcelable(this.responseStatus, flags);
        // A null list is written as a length of -1 and comes back as null from
        // createTypedArrayList.
        dest.writeTypedList(this.user_class_list);
    }

    public ClassEntity() {
    }

    protected ClassEntity(Parcel in) {
        this.responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
        this.user_class_list = in.createTypedArrayList(ClassInfoDto.CREATOR);
    }

    public static final Parcelable.Creator<ClassEntity> CREATOR = new Parcelable.Creator<ClassEntity>() {
        @Override
        public ClassEntity createFromParcel(Parcel source) {
            return new ClassEntity(source);
        }

        @Override
        public ClassEntity[] newArray(int size) {
            return new ClassEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Parcelable holder for a user record, with public fields and a boolean checked flag. Only eight
 * fields cross a Parcel: user_id, six strings and checked, written and read in the same order.
 * Every Object-typed field comes back null after the object is rebuilt from a Parcel.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

public class AppraiserEntity implements Parcelable {

    /**
     * user_id : 0
     * full_name : string
     * login_phone : string
     * image_id : string
     * synth_type_id : string
     * parent_name : string
     * subject_name : string
     * is_class_teacher : string
     * user_type_id : string
     * suject_name : string
     * student_no : string
     * user_recommend_id : string
     * term_id : string
     * year : string
     * recommend_user_id : string
     * recommend_total : string
     * subject_id : string
     * is_recommend : string
     * is_read : string
     * creator_id : string
     * create_time : string
     * last_modify_by : string
     * last_modify_time : string
     */

    public int user_id;
    public String full_name;
    public String subject_name;
    public String real_name;
    public String student_no;
    public String login_phone;
    public String image_id;
    /**
     * None of the Object fields from here down are written to or read from a Parcel.
     */
    public Object synth_type_id;
    public Object parent_name;

    public Object is_class_teacher;
    public Object user_type_id;
    public Object suject_name;
    public Object user_recommend_id;
    public Object term_id;
    public Object year;
    public Object recommend_user_id;
    public Object recommend_total;
    public Object subject_id;
    public Object is_recommend;
    public Object is_read;
    public Object creator_id;
    public Object create_time;
    public Object last_modify_by;
    public Object last_modify_time;
    /**
     * Sent as one byte, 1 for true and 0 for false; on read, any non-zero byte counts as true.
     */
    public boolean checked;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later value.
     */
    protected AppraiserEntity(Parcel in) {
        user_id = in.readInt();
        full_name = in.readString();
        subject_name = in.readString();
        real_name = in.readString();
        student_no = in.readString();
        login_phone = in.readString();
        image_id = in.readString();
        checked = in.readByte() != 0;
    }

    public static final Creator<AppraiserEntity> CREATOR = new Creator<AppraiserEntity>() {
        @Override
        public AppraiserEntity createFromParcel(Parcel in) {
            return new AppraiserEntity(in);
        }

        @Override
        public AppraiserEntity[] newArray(int size) {
            return new AppraiserEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeString(full_name);
        dest.writeString(subject_name);
        dest.writeString(real_name);
        dest.writeString(student_no);
        dest.writeString(login_phone);
        dest.writeString(image_id);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}

/*
 * Carries one class record, with its school, grade, subject and teacher fields and its list of
 * teaching subjects, and moves it between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor walk the fields in one fixed order, and CREATOR relies on that order to
 * rebuild the object.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Class implements Parcelable {

    /**
     * class_id ; 班级ID
     * class_name; 班级名称
     * class_section : 班级学段
     * section_id : 学段ID
     * school_id : 学校ID
     * school_value; 学校value
     * school_name; 学校名称
     * class_role : 角色
     * grade_id : 年级ID
     * grade_value : 年级value
     * grade_name : 年级名称
     * user_id : 用户ID
     * class_teacher_sub_id : 任课老师学科ID
     * subject_id : 学科ID
     * subject_name : 学科名称
     * enroll_year : 入学年度
     * class_teacher_id ; 班主任ID
     * class_teacher_name ; 班主任姓名
     * subject_list : 学科列表
     * create_time ： 创建时间
     * class_num ： 班级编号
     * class_student_num :班级人数
     * class_is_auth: 是否已认证
     */

    public String class_id;
    public String class_name;
    public String class_section;
    public String section_id;
    public String school_id;
    public String school_value;
    public String school_name;

    public int class_role;

    public String grade_id;
    public String grade_value;
    public String grade_name;

    public String user_id;
    public String class_teacher_sub_id;
    public String subject_id;
    public String subject_name;
    public String enroll_year;
    public String class_teacher_id;
    public String class_teacher_name;
    public String create_time;
    /**
     * Starts as an empty list, so callers can add subjects without a null check.
     */
    public ArrayList<TeachingSubject> subject_list = new ArrayList<>();
    public int class_num;               //班级编号
    public int class_student_num;//班级人数
    public int class_is_auth;//是否已认证

    public Class() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one method but not the other shifts every later read and corrupts the object.
     */
    protected Class(Parcel in) {
        class_id = in.readString();
        class_name = in.readString();
        class_section = in.readString();
        section_id = in.readString();
        school_id = in.readString();
        school_value = in.readString();
        school_name = in.readString();
        // class_role is read as an int between the strings, matching the position of its writeInt.
        class_role = in.readInt();
        grade_id = in.readString();
        grade_value = in.readString();
        grade_name = in.readString();
        user_id = in.readString();
        class_teacher_sub_id = in.readString();
        subject_id = in.readString();
        subject_name = in.readString();
        enroll_year = in.readString();
        class_teacher_id = in.readString();
        class_teacher_name = in.readString();
        create_time = in.readString();
        // A new list is created before readList fills it, and TeachingSubject's class loader is
        // used to rebuild each element.
        subject_list = new ArrayList<>();
        in.readList(subject_list, TeachingSubject.class.getClassLoader());
        class_num = in.readInt();
        class_student_num = in.readInt();
        class_is_auth = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(class_id);
        dest.writeString(class_name);
        dest.writeString(class_section);
        dest.writeString(section_id);
        dest.writeString(school_id);
        dest.writeString(school_value);
        dest.writeString(school_name);
        dest.writeInt(class_role);
        dest.writeString(grade_id);
        dest.writeString(grade_value);
        dest.writeString(grade_name);
        dest.writeString(user_id);
        dest.writeString(class_teacher_sub_id);
        dest.writeString(subject_id);
        dest.writeString(subject_name);
        dest.writeString(enroll_year);
        dest.writeString(class_teacher_id);
        dest.writeString(class_teacher_name);
        dest.writeString(create_time);
        // writeList writes each element as a generic value, so TeachingSubject entries must be a
        // type that Parcel can write.
        dest.writeList(subject_list);
        dest.writeInt(class_num);
        dest.writeInt(class_student_num);
        dest.writeInt(class_is_auth);
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The platform uses this to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<Class> CREATOR = new Creator<Class>() {
        @Override
        public Class createFromParcel(Parcel in) {
            return new Class(in);
        }

        @Override
        public Class[] newArray(int size) {
            return new Class[size];
        }
    };
}

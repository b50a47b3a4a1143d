/*
 * Carries a student-file result (response status, total count, organisation and a list of
 * per-student records) and lets it cross Android component boundaries as a Parcel. StudentFileList
 * and its nested StudentInfo each write their fields in a fixed sequence in writeToParcel and read
 * them back in the same sequence in a Parcel constructor reached through their CREATOR.
 * StudentInfo also exposes its sortLetters through IPinyin.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrono.module.basic.old.userinfo.IPinyin;
import com.velrono.module.basic.old.userinfo.Org;

import java.util.List;

public class StudentFileList implements Parcelable {
    public ResponseStatus responseStatus;
    public int total;
    public Org org;

    /**
     * Parceled with writeTypedList and createTypedArrayList, so each element goes through
     * StudentInfo.CREATOR; a null list is written as -1 and comes back as null.
     */
    public List<StudentInfo> stufile_list;

    /**
     * One student's record: current profile fields, old_-prefixed fields, a general evaluation and
     * five named evaluations each paired with a modify_ variant, plus two int status values.
     */
    public static class StudentInfo implements IPinyin, Parcelable {
        public String studentfile_id;
        public String real_name;
        public String full_name;
        public String image_id;
        public String user_id;
        public String student_no;
        public String class_name;
        public String comments;
        public String id_photo;
        public String handler_name;
        public String dailyrecord_num;
        public String select_dailyrecord_num;

        /**
         * Assigned from outside or from a parcel, and returned unchanged by getSortLetters for
         * IPinyin.
         */
        public String sortLetters;
        public int status;
        public String old_province_name;
        public String old_city_name;
        public String old_district_name;
        public String old_school_id;
        public String old_class_name;
        public String old_real_name;
        public String old_gender;
        public String old_birthday;
        public String old_place;
        public String old_nation;
        public String old_political;
        public String old_home_address;
        public String old_link_phone;
        public String old_id_card;
        public String old_id_photo;
        public String old_student_no;
        public String evaluation;
        public String modify_evaluation;
        public int resultStatus;

        public String sxpd_evaluation;
        public String xysp_evaluation;
        public String sxjk_evaluation;
        public String yssy_evaluation;
        public String shsj_evaluation;
        public String modify_sxpd_evaluation;
        public String modify_xysp_evaluation;
        public String modify_sxjk_evaluation;
        public String modify_yssy_evaluation;
        public String modify_shsj_evaluation;

        /**
         * Reads in exactly the order writeToParcel writes; a Parcel stores no field names, so
         * moving, adding or dropping one read without the matching write shifts every later value
         * into the wrong field.
         */
        protected StudentInfo(Parcel in) {
            studentfile_id = in.readString();
            real_name = in.readString();
            full_name = in.readString();
            image_id = in.readString();
            user_id = in.readString();
            student_no = in.readString();
            class_name = in.readString();
            comments = in.readString();
            id_photo = in.readString();
            handler_name = in.readString();
            dailyrecord_num = in.readString();
            select_dailyrecord_num = in.readString();
            sortLetters = in.readString();
            // The evaluation strings are read here, before status, even though they are declared
            // after resultStatus, because that is where writeToParcel puts them.
            sxpd_evaluation = in.readString();
            xysp_evaluation = in.readString();
            sxjk_evaluation = in.readString();
            yssy_evaluation = in.readString();
            shsj_evaluation = in.readString();
            modify_sxpd_evaluation = in.readString();
            modify_xysp_evaluation = in.readString();
            modify_sxjk_evaluation = in.readString();
            modify_yssy_evaluation = in.readString();
            modify_shsj_evaluation = in.readString();

            // status and resultStatus are the only ints and must use readInt to match writeInt; a
            // readString here would misalign all later fields.
            status = in.readInt();
            old_province_name = in.readString();
            old_city_name = in.readString();
            old_district_name = in.readString();
            old_school_id = in.readString();
            old_class_name = in.readString();
            old_real_name = in.readString();
            old_gender = in.readString();
            old_birthday = in.readString();
            old_place = in.readString();
            old_nation = in.readString();
            old_political = in.readString();
            old_home_address = in.readString();
            old_link_phone = in.readString();
            old_id_card = in.readString();
            old_id_photo = in.readString();
            old_student_no = in.readString();
            evaluation = in.readString();
            modify_evaluation = in.readString();
            resultStatus = in.readInt();
        }

        @Override
        public String getSortLetters() {
            return sortLetters;
        }

        /**
         * Any field added to StudentInfo must be written here and read at the same position in the
         * Parcel constructor, or it is lost on a round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(studentfile_id);
            dest.writeString(real_name);
            dest.writeString(full_name);
            dest.writeString(image_id);
            dest.writeString(user_id);
            dest.writeString(student_no);
            dest.writeString(class_name);
            dest.writeString(comments);
            dest.writeString(id_photo);
            dest.writeString(handler_name);
            dest.writeString(dailyrecord_num);
            dest.writeString(select_dailyrecord_num);
            dest.writeString(sortLetters);
            dest.writeString(sxpd_evaluation);
            dest.writeString(xysp_evaluation);
            dest.writeString(sxjk_evaluation);
            dest.writeString(yssy_evaluation);
            dest.writeString(shsj_evaluation);
            dest.writeString(modify_sxpd_evaluation);
            dest.writeString(modify_xysp_evaluation);
            dest.writeString(modify_sxjk_evaluation);
            dest.writeString(modify_yssy_evaluation);
            dest.writeString(modify_shsj_evaluation);
            dest.writeInt(status);
            dest.writeString(old_province_name);
            dest.writeString(old_city_name);
            dest.writeString(old_district_name);
            dest.writeString(old_school_id);
            dest.writeString(old_class_name);
            dest.writeString(old_real_name);
            dest.writeString(old_gender);
            dest.writeString(old_birthday);
            dest.writeString(old_place);
            dest.writeString(old_nation);
            dest.writeString(old_political);
            dest.writeString(old_home_address);
            dest.writeString(old_link_phone);
            dest.writeString(old_id_card);
            dest.writeString(old_id_photo);
            dest.writeString(old_student_no);
            dest.writeString(evaluation);
            dest.writeString(modify_evaluation);
            dest.writeInt(resultStatus);
        }

        /**
         * 0 tells Android the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by Parcelable; createFromParcel delegates to the Parcel constructor and
         * newArray supplies typed arrays of the requested size.
         */
        public static final Creator<StudentInfo> CREATOR = new Creator<StudentInfo>() {
            @Override
            public StudentInfo createFromParcel(Parcel in) {
                return new StudentInfo(in);
            }

            @Override
            public StudentInfo[] newArray(int size) {
                return new StudentInfo[size];
            }
        };
    }

    /**
     * Mirrors writeToParcel: status, then total, then the list.
     */
    protected StudentFileList(Parcel in) {
        // readParcelable needs a class loader that can find ResponseStatus, so the class's own
        // loader is passed.
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
        total = in.readInt();
        stufile_list = in.createTypedArrayList(StudentInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(responseStatus, flags);
        dest.writeInt(total);
        dest.writeTypedList(stufile_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild a StudentFileList from a Parcel that writeToParcel produced.
     */
    public static final Creator<StudentFileList> CREATOR = new Creator<StudentFileList>() {
        @Override
        public StudentFileList createFromParcel(Parcel in) {
            return new StudentFileList(in);
        }

        @Override
        public StudentFileList[] newArray(int size) {
            return new StudentFileList[size];
        }
    };
}

/*
 * Holds a student's personal profile for the growth record as plain strings, plus a second set of
 * old_ fields that keep the values from before an edit. Every field is a String that a plain
 * getter and setter read and write, with no checks and no derived values. The object can cross
 * Android component boundaries as a Parcelable: writeToParcel emits all 38 fields in one fixed
 * order, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * same order. It also declares Serializable, so standard Java serialization can carry it as well.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * @des 生长记录个人信息实体类
 */
public class QualityRecordBasicUserInfo implements Parcelable, Serializable {


    /**
     * Android looks up this public static final field named CREATOR to rebuild instances from a
     * Parcel; renaming it or making it non-static breaks unparcelling at runtime.
     */
    public static final Creator<QualityRecordBasicUserInfo> CREATOR = new Creator<QualityRecordBasicUserInfo>() {
        @Override
        public QualityRecordBasicUserInfo createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which must consume the strings in
            // exactly the order writeToParcel produced them.
            return new QualityRecordBasicUserInfo(in);
        }

        @Override
        public QualityRecordBasicUserInfo[] newArray(int size) {
            // Returns an array of the requested size whose slots all start as null.
            return new QualityRecordBasicUserInfo[size];
        }
    };
    /**
     * 用户id
     */
    private String user_id;
    /**
     * 真实姓名/昵称
     */
    private String real_name;
    /**
     * 全称
     */
    private String full_name;
    /**
     * 联系电话
     */
    private String link_phone;
    /**
     * 身份证照片
     */
    private String id_photo;
    /**
     * 性别
     */
    private String gender;
    /**
     * 出生日期
     */
    private String birthday;
    /**
     * 籍贯
     */
    private String place;
    /**
     * 民族
     */
    private String nation;
    /**
     * 粮户地址（家庭住址）
     */
    private String home_address;
    /**
     * 政治面貌
     */
    private String political;
    /**
     * 学号
     */
    private String student_no;
    /**
     * 身份证号码
     */
    private String id_card;
    /**
     * 登录电话号码
     */
    private String login_phone;
    /**
     * 省
     */
    private String province_name;
    /**
     * 市
     */
    private String city_name;
    /**
     * 区县
     */
    private String district_name;
    /**
     * 学部
     */
    private String section_name;
    /**
     * 班级
     */
    private String class_name;
    /**
     * 学校名称
     */
    private String org_name;

    // 以下为修改前信息
    /**
     * 修改前的学部
     */
    private String old_section_name;
    /**
     * 修改前的省
     */
    private String old_province_name;
    /**
     * 修改前的市
     */
    private String old_city_name;
    /**
     * 修改前的区/县
     */
    private String old_district_name;
    /**
     * 修改前的学校
     */
    private String old_school_id;
    /**
     * 修改前的学校名称
     */
    private String old_org_name;
    /**
     * 修改前的班级
     */
    private String old_class_name;
    /**
     * 修改前的名字
     */
    private String old_real_name;
    /**
     * 修改前的性别
     */
    private String old_gender;
    /**
     * 修改前的出生日期
     */
    private String old_birthday;
    /**
     * 修改前的籍贯
     */
    private String old_place;
    /**
     * 修改前的民族
     */
    private String old_nation;
    /**
     * 修改前的政治面貌
     */
    private String old_political;
    /**
     * 修改前的粮户地址/家庭住址
     */
    private String old_home_address;
    /**
     * 修改前的联系电话
     */
    private String old_link_phone;
    /**
     * 修改前的身份证号
     */
    private String old_id_card;
    /**
     * 修改前的身份证照片
     */
    private String old_id_photo;
    /**
     * 修改前的学号
     */
    private String old_student_no;

    /**
     * Each accessor pair below only reads or assigns its field: null and empty strings are stored
     * and returned unchanged, and nothing is trimmed or validated.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    /**
     * full_name is kept as a value separate from real_name; no setter here keeps the two in step,
     * and full_name has no old_ partner.
     */
    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public String getId_photo() {
        return id_photo;
    }

    public void setId_photo(String id_photo) {
        this.id_photo = id_photo;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getHome_address() {
        return home_address;
    }

    public void setHome_address(String home_address) {
        this.home_address = home_address;
    }

    public String getPolitical() {
        return political;
    }

    public void setPolitical(String political) {
        this.political = political;
    }

    public String getStudent_no() {
        return student_no;
    }

    public void setStudent_no(String student_no) {
        this.student_no = student_no;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    /**
     * login_phone is separate from link_phone and has no old_ counterpart, so an edit to it leaves
     * no pre-edit value in this object.
     */
    public String getLogin_phone() {
        return login_phone;
    }

    public void setLogin_phone(String login_phone) {
        this.login_phone = login_phone;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    /**
     * org_name is the only school field in the current block, while the old block keeps both
     * old_school_id and old_org_name.
     */
    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    /**
     * The old_ values are only stored here; this class never copies current values into them or
     * compares the two sets, so whoever builds the object decides what they hold.
     */
    public String getOld_section_name() {
        return old_section_name;
    }

    public void setOld_section_name(String old_section_name) {
        this.old_section_name = old_section_name;
    }

    public String getOld_province_name() {
        return old_province_name;
    }

    public void setOld_province_name(String old_province_name) {
        this.old_province_name = old_province_name;
    }

    public String getOld_city_name() {
        return old_city_name;
    }

    public void setOld_city_name(String old_city_name) {
        this.old_city_name = old_city_name;
    }

    public String getOld_district_name() {
        return old_district_name;
    }

    public void setOld_district_name(String old_district_name) {
        this.old_district_name = old_district_name;
    }

    /**
     * old_school_id has no current-value partner field in this class.
     */
    public String getOld_school_id() {
        return old_school_id;
    }

    public void setOld_school_id(String old_school_id) {
        this.old_school_id = old_school_id;
    }

    public String getOld_org_name() {
        return old_org_name;
    }

    public void setOld_org_name(String old_org_name) {
        this.old_org_name = old_org_name;
    }

    public String getOld_class_name() {
        return old_class_name;
    }

    public void setOld_class_name(String old_class_name) {
        this.old_class_name = old_class_name;
    }

    public String getOld_real_name() {
        return old_real_name;
    }

    public void setOld_real_name(String old_real_name) {
        this.old_real_name = old_real_name;
    }

    public String getOld_gender() {
        return old_gender;
    }

    public void setOld_gender(String old_gender) {
        this.old_gender = old_gender;
    }

    public String getOld_birthday() {
        return old_birthday;
    }

    public void setOld_birthday(String old_birthday) {
        this.old_birthday = old_birthday;
    }

    public String getOld_place() {
        return old_place;
    }

    public void setOld_place(String old_place) {
        this.old_place = old_place;
    }

    public String getOld_nation() {
        return old_nation;
    }

    public void setOld_nation(String old_nation) {
        this.old_nation = old_nation;
    }

    public String getOld_political() {
        return old_political;
    }

    public void setOld_political(String old_political) {
        this.old_political = old_political;
    }

    public String getOld_home_address() {
        return old_home_address;
    }

    public void setOld_home_address(String old_home_address) {
        this.old_home_address = old_home_address;
    }

    public String getOld_link_phone() {
        return old_link_phone;
    }

    public void setOld_link_phone(String old_link_phone) {
        this.old_link_phone = old_link_phone;
    }

    public String getOld_id_card() {
        return old_id_card;
    }

    public void setOld_id_card(String old_id_card) {
        this.old_id_card = old_id_card;
    }

    public String getOld_id_photo() {
        return old_id_photo;
    }

    public void setOld_id_photo(String old_id_photo) {
        this.old_id_photo = old_id_photo;
    }

    public String getOld_student_no() {
        return old_student_no;
    }

    public void setOld_student_no(String old_student_no) {
        this.old_student_no = old_student_no;
    }
    /**
     * Zero tells the parcel framework that the written data holds no file descriptors, which fits
     * because only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not read, so the output is the same in every call context.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The current-value block comes first: twenty fields, from user_id to org_name.
        // writeString also accepts null, and readString later returns null for it, so unset fields
        // survive the round trip.
        parcel.writeString(this.user_id);
        parcel.writeString(this.real_name);
        parcel.writeString(this.full_name);
        parcel.writeString(this.link_phone);
        parcel.writeString(this.id_photo);
        parcel.writeString(this.gender);
        parcel.writeString(this.birthday);
        parcel.writeString(this.place);
        parcel.writeString(this.nation);
        parcel.writeString(this.home_address);
        parcel.writeString(this.political);
        parcel.writeString(this.student_no);
        parcel.writeString(this.id_card);
        parcel.writeString(this.login_phone);
        parcel.writeString(this.province_name);
        parcel.writeString(this.city_name);
        parcel.writeString(this.district_name);
        parcel.writeString(this.section_name);
        parcel.writeString(this.class_name);
        parcel.writeString(this.org_name);
        // The pre-edit block comes next: eighteen old_ fields, in an order of their own that
        // differs from the current block's; the constructor mirrors this exact sequence.
        parcel.writeString(this.old_section_name);
        parcel.writeString(this.old_province_name);
        parcel.writeString(this.old_city_name);
        parcel.writeString(this.old_district_name);
        parcel.writeString(this.old_school_id);
        parcel.writeString(this.old_org_name);
        parcel.writeString(this.old_class_name);
        parcel.writeString(this.old_real_name);
        parcel.writeString(this.old_gender);
        parcel.writeString(this.old_birthday);
        parcel.writeString(this.old_place);
        parcel.writeString(this.old_nation);
        parcel.writeString(this.old_political);
        parcel.writeString(this.old_home_address);
        parcel.writeString(this.old_link_phone);
        parcel.writeString(this.old_id_card);
        parcel.writeString(this.old_id_photo);
        // Adding a field means appending a write here and a matching read at the same position in
        // the Parcel constructor; a mismatch shifts every later value into the wrong field without
        // raising any error.
        parcel.writeString(this.old_student_no);
    }

    /**
     * Leaves every field null; callers fill it in through the setters.
     */
    public QualityRecordBasicUserInfo() {
    }

    /**
     * Reads the 38 strings by position, so each readString must line up with the writeString at
     * the same index in writeToParcel. Example: if user_id were read after real_name, the user id
     * would land in real_name and the name in user_id.
     */
    protected QualityRecordBasicUserInfo(Parcel in) {
        // The first twenty reads restore the current values, user_id through org_name.
        this.user_id = in.readString();
        this.real_name = in.readString();
        this.full_name = in.readString();
        this.link_phone = in.readString();
        this.id_photo = in.readString();
        this.gender = in.readString();
        this.birthday = in.readString();
        this.place = in.readString();
        this.nation = in.readString();
        this.home_address = in.readString();
        this.political = in.readString();
        this.student_no = in.readString();
        this.id_card = in.readString();
        this.login_phone = in.readString();
        this.province_name = in.readString();
        this.city_name = in.readString();
        this.district_name = in.readString();
        this.section_name = in.readString();
        this.class_name = in.readString();
        this.org_name = in.readString();
        // The remaining eighteen reads restore the old_ values, starting with old_section_name, as
        // they were written.
        this.old_section_name = in.readString();
        this.old_province_name = in.readString();
        this.old_city_name = in.readString();
        this.old_district_name = in.readString();
        this.old_school_id = in.readString();
        this.old_org_name = in.readString();
        this.old_class_name = in.readString();
        this.old_real_name = in.readString();
        this.old_gender = in.readString();
        this.old_birthday = in.readString();
        this.old_place = in.readString();
        this.old_nation = in.readString();
        this.old_political = in.readString();
        this.old_home_address = in.readString();
        this.old_link_phone = in.readString();
        this.old_id_card = in.readString();
        this.old_id_photo = in.readString();
        // old_student_no is the last string written, so it must stay the last one read.
        this.old_student_no = in.readString();
    }

}

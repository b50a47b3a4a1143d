/*
 * Holds one student's record as public fields, with a set of old_ fields alongside the current
 * ones, and implements IPinyin by exposing sortLetters.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import com.velrono.module.basic.old.userinfo.IPinyin;

public class ClassStudent implements IPinyin{

    public String user_id;
    public String old_home_address;
    public String old_id_card;
    public String old_student_no;
    public String old_school_id;
    public String old_class_name;
    public String old_real_name;
    public String old_birthday;
    public String old_gender;
    public String old_nation;
    public String old_political;
    public String old_province_name;
    public String old_city_name;
    public String old_district_name;
    public String old_place;
    public String old_link_phone;
    public String old_id_photo;
    public String real_name;
    public String full_name;
    public String evaluation;
    public String id_photo;
    public int status;
    public String class_id;
    public String modify_evaluation;
    public String sortLetters;

    /**
     * Returns the field exactly as set, so it stays null until someone assigns sortLetters;
     * nothing here computes it from real_name or full_name.
     */
    @Override
    public String getSortLetters() {
        return sortLetters;
    }
}

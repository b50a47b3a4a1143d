/*
 * Holds one child's ids, names, school and region fields as plain values, each with a getter and
 * setter and no checks, so it can be stored and passed on with Java serialization. Every field
 * starts null and stays so until set. Ids, year and photo are all text, and the setters store
 * whatever they get, including null or empty strings.
 */
package com.velrono.module.basic.old.userinfo;

import java.io.Serializable;

/**
 * A child of a parent account (Parent.child_list), and the parent's current child
 * (MyApplication.saveChild / getCurrentChild).
 */
public class Child implements Serializable {

    /**
     * Fixed at 1 so that a change Java serialization counts as compatible, such as adding a field,
     * leaves earlier serialized copies readable; a renamed field reads back as null from those
     * copies.
     */
    private static final long serialVersionUID = 1L;

    private String user_id;
    private String full_name;
    /**
     * The only boxed number here: getIs_auth may return null, and unboxing that to int throws.
     */
    private Integer is_auth;
    private String gender;
    private String id_photo;
    private String student_no;
    private String org_name;
    private String school_id;
    private String section_id;
    private String grade_id;
    private String grade_name;
    private String class_id;
    private String class_name;
    private String enroll_year;
    /**
     * province_id, city_id and district_id are three independent strings; nothing here keeps them
     * consistent with each other or with school_id.
     */
    private String province_id;
    private String city_id;
    private String district_id;

    /**
     * Getters return the stored String itself; a String cannot be changed through it, so callers
     * need no copy.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }


    public Integer getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(Integer is_auth) {
        this.is_auth = is_auth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getId_photo() {
        return id_photo;
    }

    public void setId_photo(String id_photo) {
        this.id_photo = id_photo;
    }

    public String getStudent_no() {
        return student_no;
    }

    public void setStudent_no(String student_no) {
        this.student_no = student_no;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getEnroll_year() {
        return enroll_year;
    }

    public void setEnroll_year(String enroll_year) {
        this.enroll_year = enroll_year;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }
}

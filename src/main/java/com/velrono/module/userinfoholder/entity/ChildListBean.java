/*
 * Holds one child's record as plain fields with snake_case names and matching getters and setters.
 * Nothing is validated or converted, so every field is null until set. All fields are Strings, ids
 * and enroll_year included, so callers compare them as text.
 */
package com.velrono.module.userinfoholder.entity;

/**
 * One child of a parent account (ParentBean.child_list, ParentListBean.child_list).
 */
public class ChildListBean {

    /**
     * user_id and user_type_id are kept as strings; compare them with equals, not ==.
     */
    private String user_id;
    private String user_type_id;
    private String real_name;
    /**
     * real_name and full_name are separate fields set independently; neither is filled in from the
     * other.
     */
    private String full_name;
    private String gender;
    /**
     * image_id and id_photo are two separate string fields; no getter derives one from the other.
     */
    private String image_id;
    private String id_photo;
    private String student_no;
    private String school_id;
    private String school_name;
    private String grade_id;
    private String class_id;
    private String class_name;
    /**
     * Unlike ClassInfoListBean, where enroll_year is an int defaulting to 0, here it is a String
     * defaulting to null, so a missing year and a zero year differ.
     */
    private String enroll_year;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_type_id() {
        return user_type_id;
    }

    public void setUser_type_id(String user_type_id) {
        this.user_type_id = user_type_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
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

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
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

    /**
     * Returns the stored text unparsed. Callers needing a number must parse it and handle null or
     * non-numeric values themselves.
     */
    public String getEnroll_year() {
        return enroll_year;
    }

    public void setEnroll_year(String enroll_year) {
        this.enroll_year = enroll_year;
    }
}

/*
 * Holds one class entry as plain fields with getters and setters and no checks. String ids default
 * to null, and the two int fields default to 0.
 */
package com.velrono.module.userinfoholder.entity;

/**
 * One class a teacher belongs to (TeacherBean.class_info_list).
 */
public class ClassInfoListBean {

    private String class_id;
    private String class_name;
    private String grade_id;
    private String school_id;
    private String section_id;
    /**
     * class_teacher_id is a String like the other ids, null when unset.
     */
    private String class_teacher_id;
    /**
     * enroll_year is an int here, unlike the String in ChildListBean, so an unset year reads as 0,
     * not null.
     */
    private int enroll_year;
    /**
     * class_is_auth is stored as a raw int with no named constants for its values. An unset field
     * reads 0, the same as an explicit 0.
     */
    private int class_is_auth;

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

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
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

    public String getClass_teacher_id() {
        return class_teacher_id;
    }

    public void setClass_teacher_id(String class_teacher_id) {
        this.class_teacher_id = class_teacher_id;
    }

    public int getEnroll_year() {
        return enroll_year;
    }

    public void setEnroll_year(int enroll_year) {
        this.enroll_year = enroll_year;
    }

    public int getClass_is_auth() {
        return class_is_auth;
    }

    public void setClass_is_auth(int class_is_auth) {
        this.class_is_auth = class_is_auth;
    }
}

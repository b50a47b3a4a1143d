/*
 * Carries one class's ids, names, school, year and teacher fields as strings behind plain getters
 * and setters with no checks, and can be written with Java's built-in serialization. Every field,
 * class_is_auth included, is a String and starts null. Child and Student hold is_auth as an
 * Integer, but nothing here is a number, so callers compare or parse the text themselves.
 */
package com.velrono.module.basic.old.userinfo;

import java.io.Serializable;

/**
 * A class a student is in (Student.class_info) or a teacher teaches (Teacher.class_info_list).
 */
public class ClassInfo implements Serializable {

    /**
     * Fixed at 1 so that adding a field keeps earlier serialized copies readable; a renamed field
     * reads back as null from those copies.
     */
    private static final long serialVersionUID = 1L;

    private String class_id;
    private String class_name;
    private String school_id;
    /**
     * school_id and school_value, like grade_id and grade_value, are set separately; nothing here
     * keeps an id in step with its value, so a caller changing one must set the other.
     */
    private String school_value;
    private String section_id;
    private String grade_id;
    private String grade_value;
    private String enroll_year;
    private String class_teacher_id;
    private String class_teacher_sub_id;
    /**
     * Text, not a flag: the getter returns whatever string was stored, or null.
     */
    private String class_is_auth;
    private String subject_id;
    private String subject_name;
    private String user_id;
    /**
     * Plain text like the rest; nothing here parses or checks it as a time.
     */
    private String create_time;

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

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_value() {
        return school_value;
    }

    public void setSchool_value(String school_value) {
        this.school_value = school_value;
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

    public String getGrade_value() {
        return grade_value;
    }

    public void setGrade_value(String grade_value) {
        this.grade_value = grade_value;
    }

    public String getEnroll_year() {
        return enroll_year;
    }

    public void setEnroll_year(String enroll_year) {
        this.enroll_year = enroll_year;
    }

    public String getClass_teacher_id() {
        return class_teacher_id;
    }

    public void setClass_teacher_id(String class_teacher_id) {
        this.class_teacher_id = class_teacher_id;
    }

    public String getClass_teacher_sub_id() {
        return class_teacher_sub_id;
    }

    public void setClass_teacher_sub_id(String class_teacher_sub_id) {
        this.class_teacher_sub_id = class_teacher_sub_id;
    }

    public String getClass_is_auth() {
        return class_is_auth;
    }

    public void setClass_is_auth(String class_is_auth) {
        this.class_is_auth = class_is_auth;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}

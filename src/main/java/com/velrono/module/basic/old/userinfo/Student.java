/*
 * Holds a student's ids plus three nested values, org, class_info and parent_list, all behind
 * plain getters and setters, and can be written with Java's built-in serialization. For a Student
 * to be written out, each nested object and the list's elements must be serializable too;
 * ClassInfo implements Serializable.
 */
package com.velrono.module.basic.old.userinfo;

import java.io.Serializable;
import java.util.List;

/**
 * The student part of a user (UserInfo.student).
 */
public class Student implements Serializable {

    private static final long serialVersionUID = 1L;

    private String user_id;
    private Integer is_auth;
    private String student_no;
    private String school_id;
    private String section_id;
    private String grade_id;
    /**
     * class_id is held both here and inside class_info; each setter updates only its own field, so
     * the two can disagree.
     */
    private String class_id;
    private Org org;
    private ClassInfo class_info;
    /**
     * Stored and returned as the same reference, not copied: changes made through getParent_list
     * change this Student's list, and the list may be null.
     */
    private List<Parent> parent_list;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public Integer getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(Integer is_auth) {
        this.is_auth = is_auth;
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

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public Org getOrg() {
        return org;
    }

    public void setOrg(Org org) {
        this.org = org;
    }

    public ClassInfo getClass_info() {
        return class_info;
    }

    public void setClass_info(ClassInfo class_info) {
        this.class_info = class_info;
    }

    public List<Parent> getParent_list() {
        return parent_list;
    }

    public void setParent_list(List<Parent> parent_list) {
        this.parent_list = parent_list;
    }
}

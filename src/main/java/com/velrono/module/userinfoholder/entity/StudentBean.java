/*
 * Holds a student's details as a mutable bean of private fields, each with one plain getter and
 * one setter. No method validates, copies or derives anything, so the value a setter receives is
 * exactly what the matching getter returns. It extends UserStatusBean, which declares no members,
 * so it inherits nothing beyond Object's behaviour.
 */
package com.velrono.module.userinfoholder.entity;

import com.velrono.module.basic.old.quality.UserLoginBean.StudentBean.ClassInfoBean;

import java.util.List;

public class StudentBean extends UserStatusBean {
    private String student_no;
    private OrgBean org;
    /**
     * Typed with the nested ClassInfoBean imported from UserLoginBean.StudentBean in another
     * package. OrgBean and the two list element types come from this package instead.
     */
    private ClassInfoBean class_info;
    private String address;
    private String section_id;
    private String grade_id;
    private List<TeacherListBean> teacher_list;
    /**
     * Starts at 0 until set, so a stored 0 cannot be told apart from a value that was never
     * assigned.
     */
    private int is_auth;
    private String change_school_id;
    private List<ParentListBean> parent_list;

    public String getStudent_no() {
        return student_no;
    }

    public void setStudent_no(String student_no) {
        this.student_no = student_no;
    }

    public OrgBean getOrg() {
        return org;
    }

    public void setOrg(OrgBean org) {
        this.org = org;
    }

    public ClassInfoBean getClass_info() {
        return class_info;
    }

    public void setClass_info(ClassInfoBean class_info) {
        this.class_info = class_info;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    /**
     * Returns the stored list reference itself, so adding to or removing from the result changes
     * this bean's list. It is null until setTeacher_list is called.
     */
    public List<TeacherListBean> getTeacher_list() {
        return teacher_list;
    }

    public void setTeacher_list(List<TeacherListBean> teacher_list) {
        this.teacher_list = teacher_list;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public String getChange_school_id() {
        return change_school_id;
    }

    public void setChange_school_id(String change_school_id) {
        this.change_school_id = change_school_id;
    }

    public List<ParentListBean> getParent_list() {
        return parent_list;
    }

    public void setParent_list(List<ParentListBean> parent_list) {
        this.parent_list = parent_list;
    }

}

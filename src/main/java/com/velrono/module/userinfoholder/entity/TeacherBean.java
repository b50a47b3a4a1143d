/*
 * Holds a teacher's details as a mutable bean whose getters and setters store and return each
 * field unchanged, with no validation or derived values. It extends the member-less
 * UserStatusBean. OrgBean, TrOrgBean and ClassInfoListBean are not imported, so they resolve from
 * this same package.
 */
package com.velrono.module.userinfoholder.entity;

import java.util.List;

public class TeacherBean extends UserStatusBean {
    private String teacher_no;
    private OrgBean org;
    private TrOrgBean trOrg;
    /**
     * Declared as Object, so the setter accepts any value. A caller must test the runtime type
     * with instanceof before casting what getBakAdminOrg returns, or the cast fails at run time.
     */
    private Object bakAdminOrg;
    private String title;
    private String address;
    private String section_id;
    /**
     * The int fields here (status, tr_role, is_subject_leader, is_auth, is_real,
     * user_area_trorgid) start at 0 and is_tr_role starts at false. An unset value therefore reads
     * the same as an explicit 0 or false.
     */
    private int status;
    private int tr_role;
    /**
     * Kept separately from the int tr_role, and no method ties the two, so setting one never
     * changes the other.
     */
    private boolean is_tr_role;
    private int is_subject_leader;
    private String org_role;
    private int is_auth;
    private int is_real;
    private String change_school_id;
    private String teacher_name;
    private String idcard_number;
    private int user_area_trorgid;
    private List<ClassInfoListBean> class_info_list;

    public String getTeacher_no() {
        return teacher_no;
    }

    public void setTeacher_no(String teacher_no) {
        this.teacher_no = teacher_no;
    }

    public OrgBean getOrg() {
        return org;
    }

    public void setOrg(OrgBean org) {
        this.org = org;
    }

    public TrOrgBean getTrOrg() {
        return trOrg;
    }

    public void setTrOrg(TrOrgBean trOrg) {
        this.trOrg = trOrg;
    }

    public Object getBakAdminOrg() {
        return bakAdminOrg;
    }

    public void setBakAdminOrg(Object bakAdminOrg) {
        this.bakAdminOrg = bakAdminOrg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTr_role() {
        return tr_role;
    }

    public void setTr_role(int tr_role) {
        this.tr_role = tr_role;
    }

    /**
     * Named isIs_tr_role because the field already starts with is, so JavaBeans introspection
     * reports the property as is_tr_role. Renaming either accessor changes that property name.
     */
    public boolean isIs_tr_role() {
        return is_tr_role;
    }

    public void setIs_tr_role(boolean is_tr_role) {
        this.is_tr_role = is_tr_role;
    }

    public int getIs_subject_leader() {
        return is_subject_leader;
    }

    public void setIs_subject_leader(int is_subject_leader) {
        this.is_subject_leader = is_subject_leader;
    }

    public String getOrg_role() {
        return org_role;
    }

    public void setOrg_role(String org_role) {
        this.org_role = org_role;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public int getIs_real() {
        return is_real;
    }

    public void setIs_real(int is_real) {
        this.is_real = is_real;
    }

    public String getChange_school_id() {
        return change_school_id;
    }

    public void setChange_school_id(String change_school_id) {
        this.change_school_id = change_school_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getIdcard_number() {
        return idcard_number;
    }

    public void setIdcard_number(String idcard_number) {
        this.idcard_number = idcard_number;
    }

    public int getUser_area_trorgid() {
        return user_area_trorgid;
    }

    public void setUser_area_trorgid(int user_area_trorgid) {
        this.user_area_trorgid = user_area_trorgid;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the result are
     * seen by this bean. It is null until set.
     */
    public List<ClassInfoListBean> getClass_info_list() {
        return class_info_list;
    }

    public void setClass_info_list(List<ClassInfoListBean> class_info_list) {
        this.class_info_list = class_info_list;
    }
}

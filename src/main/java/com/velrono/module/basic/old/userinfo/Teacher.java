/*
 * Holds one teacher's profile as plain mutable fields: identifiers, name, title, address,
 * organisation links, role values and the lists of classes and subjects taught. Each getter and
 * setter passes its field straight through, except getOrg, which hands back a fresh empty Org
 * while no Org is set. Nothing here validates the fields or links them to one another, so callers
 * can fill and read them in any order.
 */
package com.velrono.module.basic.old.userinfo;

import java.io.Serializable;
import java.util.List;

public class Teacher implements Serializable {

	/**
	 * Pinned so Java serialization uses this ID instead of one computed from the class shape;
	 * changing it makes previously serialized Teacher objects fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String user_id;
	private String image_id;
	private String real_name;
	private String title;
	private Org org;
	private String address;
	private String section_id;
	private String teacher_no;
	private String org_role;
	/**
	 * A second Org reference held apart from org; the empty-Org substitution in getOrg does not
	 * apply here, so getBakAdminOrg can return null.
	 */
	private Org bakAdminOrg;
	private String status;
	/**
	 * Boxed Integer, so it stays null until set, and unboxing a null result into an int throws
	 * NullPointerException; the same holds for is_auth.
	 */
	private Integer is_real;
	private Integer is_auth;

	/**
	 * Typed TrOrgInfo, unlike the Org held in org, and returned as is, so it can be null.
	 */
	private TrOrgInfo trOrg;

	public Integer getIs_auth() {
		return is_auth;
	}

	public void setIs_auth(Integer is_auth) {
		this.is_auth = is_auth;
	}

	public Integer getIs_real() {
		return is_real;
	}

	public void setIs_real(Integer is_real) {
		this.is_real = is_real;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Org getBakAdminOrg() {
		return bakAdminOrg;
	}

	public void setBakAdminOrg(Org bakAdminOrg) {
		this.bakAdminOrg = bakAdminOrg;
	}

	public String getOrg_role() {
		return org_role;
	}

	public void setOrg_role(String org_role) {
		this.org_role = org_role;
	}

	public String getTeacher_no() {
		return teacher_no;
	}

	public void setTeacher_no(String teacher_no) {
		this.teacher_no = teacher_no;
	}

	public String getSection_id() {
		return section_id;
	}

	public void setSection_id(String section_id) {
		this.section_id = section_id;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	// Never returns null: an empty Org stands in for a missing one
	public Org getOrg() {
		if (org == null) {
			// The new Org is not kept in the field, so each call while org is null yields a
			// different instance and changes made to it are lost; use setOrg to attach one that
			// persists.
			return new Org();
		} else {
			return org;
		}
	}

	public TrOrgInfo getTrOrg() {
		return trOrg;
	}

	public void setTrOrg(TrOrgInfo trOrg) {
		this.trOrg = trOrg;
	}

	public void setOrg(Org org) {
		this.org = org;
	}

	private List<ClassInfo> class_info_list;

	/**
	 * Returns the stored list itself, so adding to it or removing from it changes this Teacher; it
	 * is null until set.
	 */
	public List<ClassInfo> getClass_info_list() {
		return class_info_list;
	}

	public void setClass_info_list(List<ClassInfo> class_info_list) {
		this.class_info_list = class_info_list;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	private String tr_role;
	private Boolean is_tr_role;
	private String is_subject_leader;
	private String class_id;
	public String getTr_role() {
		return tr_role;
	}

	public void setTr_role(String tr_role) {
		this.tr_role = tr_role;
	}

	public Boolean getIs_tr_role() {
		return is_tr_role;
	}

	public void setIs_tr_role(Boolean is_tr_role) {
		this.is_tr_role = is_tr_role;
	}

	public String getIs_subject_leader() {
		return is_subject_leader;
	}

	public void setIs_subject_leader(String is_subject_leader) {
		this.is_subject_leader = is_subject_leader;
	}

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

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

	public String getImage_id() {
		return image_id;
	}

	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}

	private List<TeachSubject> teacher_subject_list;

	public List<TeachSubject> getTeacher_subject_list() {
		return teacher_subject_list;
	}

	public void setTeacher_subject_list(List<TeachSubject> teacher_subject_list) {
		this.teacher_subject_list = teacher_subject_list;
	}
}

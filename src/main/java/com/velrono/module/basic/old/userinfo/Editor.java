/*
 * Serializable bean holding three identifier strings. Plain getters and setters store and return
 * them with no checks, defaults or links between the fields.
 */
package com.velrono.module.basic.old.userinfo;

import java.io.Serializable;

public class Editor implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 主编ID (GUID)
	 */
	private String editor_title_id;
	/**
	 * 部编ID (GUID)
	 */
	private String department_id;
	/**
	 * 部编年级 (GUID)
	 */
	private String department_value;

	/**
	 * Each getter returns the stored value as it is, so a field that was never set reads as null,
	 * and a setter call replaces it with no validation.
	 */
	public String getEditor_title_id() {
		return editor_title_id;
	}

	public void setEditor_title_id(String editor_title_id) {
		this.editor_title_id = editor_title_id;
	}

	public String getDepartment_id() {
		return department_id;
	}

	public void setDepartment_id(String department_id) {
		this.department_id = department_id;
	}

	public String getDepartment_value() {
		return department_value;
	}

	public void setDepartment_value(String department_value) {
		this.department_value = department_value;
	}
}

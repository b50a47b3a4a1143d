/*
 * Holds an upload reply: the ResponseStatus and two server ids, studentfile_extinfo_id and
 * daily_record_id, which stay 0 unless set; each field is public and also reachable through its
 * getter and setter.
 */
package com.velrono.module.basic.old;

public class UpLoadResult {

	public ResponseStatus responseStatus;
	public int studentfile_extinfo_id;
	public int daily_record_id;

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public int getStudentfile_extinfo_id() {
		return studentfile_extinfo_id;
	}

	public void setStudentfile_extinfo_id(int studentfile_extinfo_id) {
		this.studentfile_extinfo_id = studentfile_extinfo_id;
	}

	public int getDaily_record_id() {
		return daily_record_id;
	}

	public void setDaily_record_id(int daily_record_id) {
		this.daily_record_id = daily_record_id;
	}
}

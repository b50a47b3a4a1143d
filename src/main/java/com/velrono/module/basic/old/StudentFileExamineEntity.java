/*
 * Holds a response status, student-file, user, year and term identifiers, two totals, two click
 * values and two error names, each behind a getter and setter that only read or assign the field.
 */
package com.velrono.module.basic.old;

public class StudentFileExamineEntity {
	/**
	 * Null until setResponseStatus is called; nothing here checks it.
	 */
	private ResponseStatus responseStatus;
	/**
	 * Int fields start at 0 when never set, so a zero cannot be told apart from a value that was
	 * never assigned.
	 */
	private int studentfile_id;
	private int user_id;
	private int year;
	private int term_id;
	private int sutdent_total;
	private int schedule_total;
	private int previous_is_click;
	private int next_is_click;
	/**
	 * String fields stay null until their setter is called, and the getters return them unchanged.
	 */
	private String errorStudentName;
	private String errorSubjectName;

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public int getStudentfile_id() {
		return studentfile_id;
	}

	public void setStudentfile_id(int studentfile_id) {
		this.studentfile_id = studentfile_id;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getTerm_id() {
		return term_id;
	}

	public void setTerm_id(int term_id) {
		this.term_id = term_id;
	}

	public int getSutdent_total() {
		return sutdent_total;
	}

	public void setSutdent_total(int sutdent_total) {
		this.sutdent_total = sutdent_total;
	}

	public int getSchedule_total() {
		return schedule_total;
	}

	public void setSchedule_total(int schedule_total) {
		this.schedule_total = schedule_total;
	}

	public int getPrevious_is_click() {
		return previous_is_click;
	}

	public void setPrevious_is_click(int previous_is_click) {
		this.previous_is_click = previous_is_click;
	}

	public int getNext_is_click() {
		return next_is_click;
	}

	public void setNext_is_click(int next_is_click) {
		this.next_is_click = next_is_click;
	}

	public String getErrorStudentName() {
		return errorStudentName;
	}

	public void setErrorStudentName(String errorStudentName) {
		this.errorStudentName = errorStudentName;
	}

	public String getErrorSubjectName() {
		return errorSubjectName;
	}

	public void setErrorSubjectName(String errorSubjectName) {
		this.errorSubjectName = errorSubjectName;
	}
	
	
}

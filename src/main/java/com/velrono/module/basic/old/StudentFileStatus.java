/*
 * Holds a student's status as returned in a JSON bean: a response status, one int stufile_status
 * and thirteen fields typed Object, all behind getters and setters that only read or assign.
 */
package com.velrono.module.basic.old;

/**
 * 学生状态  返回的jsonbean 判断学生状态
 * */
public class StudentFileStatus {
	private ResponseStatus responseStatus;
	/**
	 * Typed Object, like most fields here, so a caller must check the runtime type before casting;
	 * a wrong cast fails with ClassCastException.
	 */
	private Object evaluation_result;// 评语结果
	private Object evaluation_result_list;
	private Object status;
	/**
	 * The only numeric field here; it reads 0 if never set.
	 */
	private int stufile_status;
	/**
	 * Stored as Object, so null is possible and casting or unboxing needs a check first.
	 */
	private Object is_edit; // 是否可以编辑
	private Object time;
	private Object evaluation_status;
	private Object is_teacher_comment;// 是否是老师评语
	private Object is_class_teacher;// 是否是班主任
	private Object is_start_edit; // 是否开始
	/**
	 * No date type is imposed; whatever object was set is returned as is, with no parsing.
	 */
	private Object start_time;// 开始时间
	private Object section_id;
	private Object class_id;
	private Object is_graduado;

	

	/**
	 * None of these accessors converts, copies or validates the value it passes through.
	 */
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public Object getEvaluation_result() {
		return evaluation_result;
	}

	public void setEvaluation_result(Object evaluation_result) {
		this.evaluation_result = evaluation_result;
	}

	public Object getEvaluation_result_list() {
		return evaluation_result_list;
	}

	public void setEvaluation_result_list(Object evaluation_result_list) {
		this.evaluation_result_list = evaluation_result_list;
	}

	public Object getStatus() {
		return status;
	}

	public void setStatus(Object status) {
		this.status = status;
	}

	public int getStufile_status() {
		return stufile_status;
	}

	public void setStufile_status(int stufile_status) {
		this.stufile_status = stufile_status;
	}

	public Object getIs_edit() {
		return is_edit;
	}

	public void setIs_edit(Object is_edit) {
		this.is_edit = is_edit;
	}

	public Object getTime() {
		return time;
	}

	public void setTime(Object time) {
		this.time = time;
	}

	public Object getEvaluation_status() {
		return evaluation_status;
	}

	public void setEvaluation_status(Object evaluation_status) {
		this.evaluation_status = evaluation_status;
	}

	public Object getIs_teacher_comment() {
		return is_teacher_comment;
	}

	public void setIs_teacher_comment(Object is_teacher_comment) {
		this.is_teacher_comment = is_teacher_comment;
	}

	public Object getIs_class_teacher() {
		return is_class_teacher;
	}

	public void setIs_class_teacher(Object is_class_teacher) {
		this.is_class_teacher = is_class_teacher;
	}

	public Object getIs_start_edit() {
		return is_start_edit;
	}

	public void setIs_start_edit(Object is_start_edit) {
		this.is_start_edit = is_start_edit;
	}

	public Object getStart_time() {
		return start_time;
	}

	public void setStart_time(Object start_time) {
		this.start_time = start_time;
	}

	public Object getSection_id() {
		return section_id;
	}

	public void setSection_id(Object section_id) {
		this.section_id = section_id;
	}

	public Object getClass_id() {
		return class_id;
	}

	public void setClass_id(Object class_id) {
		this.class_id = class_id;
	}

	public Object getIs_graduado() {
		return is_graduado;
	}

	public void setIs_graduado(Object is_graduado) {
		this.is_graduado = is_graduado;
	}

}

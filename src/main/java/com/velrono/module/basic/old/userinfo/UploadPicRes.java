/*
 * Carries the outcome of a picture upload: a response status together with the stored file's local
 * URL, cloud identifiers, original name, format, size and public cloud URL. Each accessor reads or
 * writes one field unchanged, and toString gives a one-line dump for logs.
 */
package com.velrono.module.basic.old.userinfo;

import com.velrono.module.basic.old.ResponseStatus;

public class UploadPicRes {

	/**
	 * This ResponseStatus comes from the old package, not the http.model one that UserInfo uses.
	 */
	private ResponseStatus responseStatus;
	private String attach_localurl;
	private String cloud_id;
	private String cloud_name;// 云存储名称
	private String file_name;// 原始文件名称
	private String file_format;
	/**
	 * A primitive long, so it reads 0 until set, and a zero-byte file cannot be told apart from a
	 * missing value.
	 */
	private long file_size;
	private String qcloud_file_wwwurl;// qcloud_url

	@Override
	public String toString() {
		// Prints cloud_name first and leaves out file_size; a null field appears as the text null.
		return "UploadPicRes{" +
				"cloud_name='" + cloud_name + '\'' +
				", responseStatus=" + responseStatus +
				", attach_localurl='" + attach_localurl + '\'' +
				", cloud_id='" + cloud_id + '\'' +
				", file_name='" + file_name + '\'' +
				", file_format='" + file_format + '\'' +
				", qcloud_file_wwwurl='" + qcloud_file_wwwurl + '\'' +
				'}';
	}

	public long getFile_size() {
		return file_size;
	}

	public void setFile_size(long file_size) {
		this.file_size = file_size;
	}

	public String getCloud_name() {
		return cloud_name;
	}

	public void setCloud_name(String cloud_name) {
		this.cloud_name = cloud_name;
	}

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public String getAttach_localurl() {
		return attach_localurl;
	}

	public void setAttach_localurl(String attach_localurl) {
		this.attach_localurl = attach_localurl;
	}

	public String getCloud_id() {
		return cloud_id;
	}

	public void setCloud_id(String cloud_id) {
		this.cloud_id = cloud_id;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public String getFile_format() {
		return file_format;
	}

	public void setFile_format(String file_format) {
		this.file_format = file_format;
	}

	public String getQcloud_file_wwwurl() {
		return qcloud_file_wwwurl;
	}

	public void setQcloud_file_wwwurl(String qcloud_file_wwwurl) {
		this.qcloud_file_wwwurl = qcloud_file_wwwurl;
	}


}

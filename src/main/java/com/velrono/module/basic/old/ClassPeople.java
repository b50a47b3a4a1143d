/*
 * Serializable class member record; the member adapter treats class_type 0, the default, as a
 * teacher and parses is_auth and is_real into ints.
 */
package com.velrono.module.basic.old;

import java.io.Serializable;

public class ClassPeople implements Serializable{
	public String name;
	public String id;
	public String sortLetters; // 显示数据拼音的首字母
	public String is_auth;
	public int class_type = 0;
	public boolean isShowCatlog;
	public String class_id;
	public String img_head_url;
	public String subjectsContent;// 老师任教的学科

	public String id_photo;
	public String is_real;

	public int status;
}

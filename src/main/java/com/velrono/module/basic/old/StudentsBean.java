/*
 * Holds a user's profile and school placement as public fields: string identifiers and contact
 * details plus a nested Student and a ResponseStatus.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.old.userinfo.Student;

import java.io.Serializable;

/**
 * Java serialization also writes student and responseStatus, so when non-null both must be
 * Serializable at runtime or writeObject throws NotSerializableException.
 */
public class StudentsBean implements Serializable {

    public ResponseStatus responseStatus;
    public String user_id;
    public Student student;
    public String real_name;
    public String gender;
    public String title;
    public String teacher_no;
    public String img_head_url;
    public String address;
    public String login_email;
    public String login_phone;
    public String editor;
    public String org;
    public String create_time;
    public String parent;


    public String user_type_id;
    public String grade_id;
    public String school_id;
    public String section_id;
    public String user_type_value;
}

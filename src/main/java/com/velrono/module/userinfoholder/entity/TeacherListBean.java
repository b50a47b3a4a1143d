package com.velrono.module.userinfoholder.entity;

/**
 * Holds one entry of a teacher list as a mutable bean whose getters and setters store and return
 * each field unchanged, without checks.
 */
public class TeacherListBean {

    /**
     * This is an int, while TeacherSubjectListBean and UserBean keep user_id as a String, so
     * matching across them needs a conversion. An id 42 here matches "42" there only through
     * String.valueOf(42).equals("42").
     */
    private int user_id;
    private String real_name;
    /**
     * Kept as a String, unlike user_id. Unset String fields here read null, while user_id reads 0.
     */
    private String class_id;
    private String user_type_id;
    private String login_phone;
    private String login_email;
    private String image_id;
    private String class_teacher_sub_id;

    public String getLogin_phone() {
        return login_phone;
    }

    public void setLogin_phone(String login_phone) {
        this.login_phone = login_phone;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getClass_teacher_sub_id() {
        return class_teacher_sub_id;
    }

    public void setClass_teacher_sub_id(String class_teacher_sub_id) {
        this.class_teacher_sub_id = class_teacher_sub_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }


    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getUser_type_id() {
        return user_type_id;
    }

    public void setUser_type_id(String user_type_id) {
        this.user_type_id = user_type_id;
    }

    public String getLogin_email() {
        return login_email;
    }

    public void setLogin_email(String login_email) {
        this.login_email = login_email;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

}

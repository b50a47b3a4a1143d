/*
 * Holds the fields of one user-info reply as plain strings plus three raw JSON role objects, each
 * behind a getter and setter that do no checks or conversion. A field absent from the reply stays
 * null, and the setters accept null, so callers must test each value before use.
 */
package com.velrono.module.login.bean;

import com.velrono.module.basic.old.ResponseStatus;
import com.google.gson.JsonObject;

/**
 * Reply of /rc/v1/user/get_user_info as read by the authorised one-tap login. The role objects
 * are kept as raw JSON, so serialising this bean again hands every nested field (org, class_info,
 * child_list, ...) on unchanged to the UserInfo parse.
 */
public class UserInfoBean {

    private ResponseStatus responseStatus;
    /**
     * Field names keep the reply's snake_case keys, so a JSON mapper that uses field names as
     * keys, as Gson does by default, fills them without extra annotations.
     */
    private String user_id;
    private String user_type_id;
    private String real_name;
    private String full_name;
    private String login_phone;
    private String login_email;
    /**
     * image_head_url and img_head_url are separate fields; each is filled only from its own key.
     */
    private String image_head_url;
    private String img_head_url;
    private String id_photo;
    private String gender;
    private String third_account;
    private String third_account_type;
    /**
     * default_user_type_id is held as its own string, apart from user_type_id; nothing in this
     * class ties the two together.
     */
    private String default_user_type_id;
    /**
     * Kept as JsonObject rather than a typed bean, so keys this class does not know about survive
     * a round trip.
     */
    private JsonObject student;
    private JsonObject teacher;
    private JsonObject parent;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_type_id() {
        return user_type_id;
    }

    public void setUser_type_id(String user_type_id) {
        this.user_type_id = user_type_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getLogin_phone() {
        return login_phone;
    }

    public void setLogin_phone(String login_phone) {
        this.login_phone = login_phone;
    }

    public String getLogin_email() {
        return login_email;
    }

    public void setLogin_email(String login_email) {
        this.login_email = login_email;
    }

    public String getImage_head_url() {
        return image_head_url;
    }

    public void setImage_head_url(String image_head_url) {
        this.image_head_url = image_head_url;
    }

    public String getImg_head_url() {
        return img_head_url;
    }

    public void setImg_head_url(String img_head_url) {
        this.img_head_url = img_head_url;
    }

    public String getId_photo() {
        return id_photo;
    }

    public void setId_photo(String id_photo) {
        this.id_photo = id_photo;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getThird_account() {
        return third_account;
    }

    public void setThird_account(String third_account) {
        this.third_account = third_account;
    }

    public String getThird_account_type() {
        return third_account_type;
    }

    public void setThird_account_type(String third_account_type) {
        this.third_account_type = third_account_type;
    }

    public String getDefault_user_type_id() {
        return default_user_type_id;
    }

    public void setDefault_user_type_id(String default_user_type_id) {
        this.default_user_type_id = default_user_type_id;
    }

    /**
     * Returns the stored JsonObject itself, so changes made to it through this getter are visible
     * in the bean.
     */
    public JsonObject getStudent() {
        return student;
    }

    public void setStudent(JsonObject student) {
        this.student = student;
    }

    public JsonObject getTeacher() {
        return teacher;
    }

    public void setTeacher(JsonObject teacher) {
        this.teacher = teacher;
    }

    public JsonObject getParent() {
        return parent;
    }

    /**
     * Replaces the whole object; setting null drops the parent block from a later serialisation,
     * since Gson skips null fields by default.
     */
    public void setParent(JsonObject parent) {
        this.parent = parent;
    }
}

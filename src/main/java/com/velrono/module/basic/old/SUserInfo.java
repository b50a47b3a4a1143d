package com.velrono.module.basic.old;

/**
 * A class member as the member lists read it from the class's JSON.
 */
public class SUserInfo {

    public String user_id;
    public String user_type_id;
    public String real_name;
    public String image_id;
    public String id_photo;
    public String class_id;
    public int status;
    public int is_auth;
    public int is_real;
    public String integrity;
    public String subjectsContent;
}

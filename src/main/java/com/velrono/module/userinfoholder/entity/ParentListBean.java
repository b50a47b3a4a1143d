/*
 * Mutable holder for one parent entry. It keeps a type id, names, image and photo ids, a user id,
 * phone, email, birthday, gender, remark, contact region ids and names with a receiving address,
 * and a single linked ChildListBean. Every value is a string except the child link. Each private
 * field has one get/set pair that reads or overwrites it with no checks, and unset fields read as
 * null.
 */
package com.velrono.module.userinfoholder.entity;

public class ParentListBean {
    private String user_type_id;
    /**
     * real_name and full_name are separate fields. Neither is derived from the other, so both must
     * be set if both are read.
     */
    private String real_name;
    private String full_name;
    /**
     * image_id and id_photo are independent strings, and setting one leaves the other unchanged.
     */
    private String image_id;
    private String id_photo;
    private String user_id;
    private String link_phone;
    private String contact_email;
    /**
     * Birthday and gender are free strings with no check on format or allowed values.
     */
    private String birthday;
    private String gender;
    private String remark;
    /**
     * Contact region ids are strings here, while QualityChildUserInfoBean stores the same-named
     * ids as ints. Moving values between the two classes needs conversion, for example from "0" to
     * 0.
     */
    private String contact_province_id;
    private String contact_city_id;
    private String contact_district_id;
    private String contact_receiving_address;
    /**
     * Region names are stored beside the ids with nothing keeping them in step. Updating an id
     * does not update its name.
     */
    private String contact_province_name;
    private String contact_city_name;
    private String contact_district_name;
    /**
     * Holds a single ChildListBean, unlike ParentBean, whose child_list is a List. The setter
     * stores the reference itself.
     */
    private ChildListBean child_list;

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

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getId_photo() {
        return id_photo;
    }

    public void setId_photo(String id_photo) {
        this.id_photo = id_photo;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public String getContact_email() {
        return contact_email;
    }

    public void setContact_email(String contact_email) {
        this.contact_email = contact_email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContact_province_id() {
        return contact_province_id;
    }

    public void setContact_province_id(String contact_province_id) {
        this.contact_province_id = contact_province_id;
    }

    public String getContact_city_id() {
        return contact_city_id;
    }

    public void setContact_city_id(String contact_city_id) {
        this.contact_city_id = contact_city_id;
    }

    public String getContact_district_id() {
        return contact_district_id;
    }

    public void setContact_district_id(String contact_district_id) {
        this.contact_district_id = contact_district_id;
    }

    public String getContact_receiving_address() {
        return contact_receiving_address;
    }

    public void setContact_receiving_address(String contact_receiving_address) {
        this.contact_receiving_address = contact_receiving_address;
    }

    public String getContact_province_name() {
        return contact_province_name;
    }

    public void setContact_province_name(String contact_province_name) {
        this.contact_province_name = contact_province_name;
    }

    public String getContact_city_name() {
        return contact_city_name;
    }

    public void setContact_city_name(String contact_city_name) {
        this.contact_city_name = contact_city_name;
    }

    public String getContact_district_name() {
        return contact_district_name;
    }

    public void setContact_district_name(String contact_district_name) {
        this.contact_district_name = contact_district_name;
    }

    public String getUser_type_id() {
        return user_type_id;
    }

    public void setUser_type_id(String user_type_id) {
        this.user_type_id = user_type_id;
    }

    /**
     * Returns the stored reference, or null if setChild_list was never called.
     */
    public ChildListBean getChild_list() {
        return child_list;
    }

    public void setChild_list(ChildListBean child_list) {
        this.child_list = child_list;
    }
}

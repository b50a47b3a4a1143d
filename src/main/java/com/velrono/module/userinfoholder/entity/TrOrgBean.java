/*
 * Holds one organisation record as plain fields with getters and setters, with no checks or
 * conversion. The id and location fields are Strings that stay null until set.
 */
package com.velrono.module.userinfoholder.entity;

/**
 * The teaching-research organisation a teacher belongs to (TeacherBean.trOrg).
 */
public class TrOrgBean {

    private String org_id;
    private String org_name;
    /**
     * province_id, city_id and district_id are independent fields; nothing checks that they belong
     * together.
     */
    private String province_id;
    private String city_id;
    private String district_id;
    /**
     * org_level and org_type are raw ints with no named values here. When never set they read 0,
     * which cannot be told apart from an explicit 0.
     */
    private int org_level;
    private int org_type;

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public int getOrg_level() {
        return org_level;
    }

    public void setOrg_level(int org_level) {
        this.org_level = org_level;
    }

    public int getOrg_type() {
        return org_type;
    }

    public void setOrg_type(int org_type) {
        this.org_type = org_type;
    }
}

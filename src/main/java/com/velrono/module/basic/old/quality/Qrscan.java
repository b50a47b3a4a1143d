/*
 * Plain record of school and location identifiers as public strings, with no behaviour.
 */
package com.velrono.module.basic.old.quality;

/**
 * 学校信息
 */
public class Qrscan {

    public String school_id;
    public String school_value;
    public String district_id;
    public String section_id;
    public String address;

    public String city_id;
    public String province_id;
    public String profession;
}

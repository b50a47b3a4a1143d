package com.velrono.module.basic.old;

import java.io.Serializable;

/**
 * Serializable so a School can travel in an Intent or Bundle. The fields mirror the JSON keys
 * shown below.
 */
public class School implements Serializable{

    /***
     * {
     *     "city_id": "110000",
     *     "district_id": null,
     *     "org_name": "八一小学",
     *     "province_id": "110000",
     *     "section_id": null
     * }
     */
    public String org_name, province_id, city_id, district_id, section_id;
    public boolean checked; // 判断是否是勾选的
    public String user_id;// 修改学校后返回新的user_id
}

package com.velrono.module.basic.update;

/**
 * 应用版本
 */
public class Version {

    /** 版本名 */
    public String version_name;
    /** 版本code */
    public int version_code;
    /** 版本更新地址 */
    public String update_url;
    /** 是否强制更新 */
    public boolean is_force_update;
    /** 应用版本ID */
    public String app_version_id;
    /** 应用版本描述 */
    public String version_des;

}

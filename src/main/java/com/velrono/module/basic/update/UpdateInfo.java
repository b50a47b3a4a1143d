package com.velrono.module.basic.update;

/**
 * 版本更新
 */
public class UpdateInfo {

    /** 版本号 */
    public int versionCode;
    /** 记录的时间 */
    public String todayTime;

}

/*
 * Holds shared fixed values as public static final fields. These are string codes for SMS
 * verification business types, user types and school stages, plus an int refresh code and string
 * keys for image browsing.
 */
package com.velrono.module.basic.base;

/**
 * The class has only constants and no methods. They are compile-time constants, so code built
 * against them keeps a copy of the old value until that code is rebuilt.
 */
public class AppConstants {

    /*--------短信验证码业务编号-------*/

    // 学生消息验证码
    public static final String STUDENT_MESSAGE_CODE = "130001";
    // 短信找回密码
    public static final String FIND_PASSWORD_SHORT_MESSAGE_CODE = "130002";
    // 用户短信验证码
    public static final String USER_SHORT_MESSAGE_CODE = "130003";

    /*--------用户类型Id--------*/

    // 学生类型Id
    public static final String STUDENT_TYPE_ID = "600003";
    // 教师类型id
    public static final String TEACHER_TYPE_ID = "600004";
    // 家长类型id
    public static final String PARENT_TYPE_ID = "600005";

    /*-------学段code------*/

    //小学段code
    public static final String PRIMARY_SCHOOL_CODE = "800000";
    //初中段code
    public static final String MIDDLE_SCHOOL_CODE = "800001";
    //高中段code
    public static final String SENIOR_SCHOOL_CODE = "800002";

    /*-------刷新码-------*/
    public static final int REFRESH_CODE = 2020;


    //图片浏览参数
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    /**
     * Paired with EXTRA_IMAGE_INDEX. Both are key names, not the image index or the URLs
     * themselves.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";

}

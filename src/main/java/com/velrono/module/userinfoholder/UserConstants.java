/*
 * Shared string keys for user, student, parent and teacher info. Each value is distinct, so the
 * keys never collide with one another.
 */
package com.velrono.module.userinfoholder;

/**
 * UserInfoHolder模块常量
 */
public class UserConstants {
    public static final String KEY_USER_BEAN = "key_user_bean";//用户信息

    public static final String KEY_STUDENT_BEAN = "key_student_bean";//学生信息
    public static final String KEY_PARENT_BEAN = "key_parent_bean";//家长信息
    public static final String KEY_TEACHER_BEAN = "key_teacher_bean";//老师信息

}

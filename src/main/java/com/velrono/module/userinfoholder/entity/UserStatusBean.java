package com.velrono.module.userinfoholder.entity;

/**
 * Common base type of the role-specific user beans (student, teacher).
 */
public class UserStatusBean {

}

/*
 * Holds one role as a user_type_id and its user_type_value, two strings behind plain getters and
 * setters with no check that they match, serializable with Java's built-in mechanism.
 */
package com.velrono.module.basic.old.userinfo;

import java.io.Serializable;

/**
 * One role of a user account (UserInfo.role_list).
 */
public class UserRole implements Serializable {

    private static final long serialVersionUID = 1L;

    private String user_type_id;
    private String user_type_value;

    public String getUser_type_id() {
        return user_type_id;
    }

    public void setUser_type_id(String user_type_id) {
        this.user_type_id = user_type_id;
    }

    public String getUser_type_value() {
        return user_type_value;
    }

    public void setUser_type_value(String user_type_value) {
        this.user_type_value = user_type_value;
    }
}

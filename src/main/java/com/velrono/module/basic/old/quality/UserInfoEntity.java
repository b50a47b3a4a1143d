/*
 * A read-only reply holder with a status and the user's ids, exposed through getters and no
 * setters.
 */
package com.velrono.module.basic.old.quality;

import com.velrono.module.basic.old.ResponseStatus;

/**
 * Reply of user/modify_user_info (the switched default user type).
 */
public class UserInfoEntity {

    private ResponseStatus responseStatus;
    private String user_id;
    /**
     * Like user_id, a String, so compare it as text.
     */
    private String user_type_id;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_type_id() {
        return user_type_id;
    }
}

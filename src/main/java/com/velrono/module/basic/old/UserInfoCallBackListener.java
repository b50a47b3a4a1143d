/*
 * Callback that receives a user info result as one string.
 */
package com.velrono.module.basic.old;

public interface UserInfoCallBackListener {

    public void userInfoCallBack(String result);
}

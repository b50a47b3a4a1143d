/*
 * Plain data holder for a response status, token and user id.
 */
package com.velrono.module.basic.old;

public class CheckSynUserInfoEntity {

    public ResponseStatus responseStatus;
    public String token;
    public int user_id;

}

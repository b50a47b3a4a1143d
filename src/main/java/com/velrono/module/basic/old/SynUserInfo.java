/*
 * Holds a user's synced fields and a response status in public, directly assigned fields.
 */
package com.velrono.module.basic.old;

public class SynUserInfo {

    public Long user_id;
    public int total;
    public String section_id;
    public String student_no;
    public String id_card;
    public int is_auth;
    public String token;
    public ResponseStatus responseStatus;

}

/*
 * Plain message record whose public fields are read and written directly; isOpen starts false, and
 * the other fields start at null or false.
 */
package com.velrono.module.basic.old;

public class UserMessage {

    public String message_type;
    public String receive_user_name;
    public boolean is_read;
    public String send_time;
    public String message_content;
    public String send_user_id;
    public String receive_user_id;
    public String message_id;
    public String send_user_name;
    public boolean isOpen = false;
}

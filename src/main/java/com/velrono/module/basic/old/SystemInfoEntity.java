/*
 * Holds one message-list reply as a status plus a list of messages, each message a plain record
 * with a getter and a setter for every field and no logic or checks. The setters let a caller
 * change an entry in place, for example flipping is_read. Because the list getter returns the
 * stored list itself, such changes are seen by anything else holding this object.
 */
package com.velrono.module.basic.old;

import java.util.List;

/**
 * Reply of /rc/v1/message/get_message_list: the system messages of the logged-in user.
 */
public class SystemInfoEntity {

    private ResponseStatus responseStatus;
    /**
     * Not initialised, so it stays null until a list is set.
     */
    private List<MessageListBean> message_list;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public List<MessageListBean> getMessage_list() {
        return message_list;
    }

    public void setMessage_list(List<MessageListBean> message_list) {
        this.message_list = message_list;
    }

    /**
     * One system message. message_id is what update_message_status and delete_message take.
     */
    public static class MessageListBean {
        private String message_id;
        /**
         * Free text; no values are checked here.
         */
        private String message_type;
        private String message_content;
        /**
         * Kept as text exactly as received; nothing here parses it into a date.
         */
        private String send_time;
        /**
         * Sender and receiver are each an id plus a display name, both plain strings.
         */
        private String send_user_id;
        private String send_user_name;
        private String receive_user_id;
        private String receive_user_name;
        /**
         * False until set.
         */
        private boolean is_read;

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public String getMessage_type() {
            return message_type;
        }

        public void setMessage_type(String message_type) {
            this.message_type = message_type;
        }

        public String getMessage_content() {
            return message_content;
        }

        public void setMessage_content(String message_content) {
            this.message_content = message_content;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public String getSend_user_id() {
            return send_user_id;
        }

        public void setSend_user_id(String send_user_id) {
            this.send_user_id = send_user_id;
        }

        public String getSend_user_name() {
            return send_user_name;
        }

        public void setSend_user_name(String send_user_name) {
            this.send_user_name = send_user_name;
        }

        public String getReceive_user_id() {
            return receive_user_id;
        }

        public void setReceive_user_id(String receive_user_id) {
            this.receive_user_id = receive_user_id;
        }

        public String getReceive_user_name() {
            return receive_user_name;
        }

        public void setReceive_user_name(String receive_user_name) {
            this.receive_user_name = receive_user_name;
        }

        public boolean isIs_read() {
            return is_read;
        }

        /**
         * Changes only this object; nothing here passes the change on to the server.
         */
        public void setIs_read(boolean is_read) {
            this.is_read = is_read;
        }
    }
}

/*
 * Data holder for a message-center response: the list of entries, a response status and a read
 * flag, with one entry type whose getter picks which image reference to show.
 */
package com.velrono.module.basic.old;

import android.text.TextUtils;

import java.util.List;

/**
 *用户消息中心实体类
 */

public class MessageCenterBean {
    public List<SynthDynamicListBean> synth_dynamic_list;
    public ResponseStatus responseStatus;
    public int is_read;

    public static class SynthDynamicListBean {
        public int synth_dynamic_id;
        public String user_id;
        public String user_name;
        public String contents;
        public int type;
        public String type_name;
        public String creator_id;
        public String create_time;
        public int is_read;
        public String send_user_id;
        public String send_user_name;
        public String title;
        public int status;
        public String last_modify_time;
        public String last_modify_by;
        public String id_photo;
        public String image_id;
        public int atype;
        public int privilege_type;
        public String send_user_type_id;
        public int user_type_id;

        public String xtype;
        public String xtype_name;

        public String daily_record_id;

        public int daily_examine_status;
        public String qcloud_url;
        public String discussion_content;
        public int examine_status;


        /**
         * Returns image_id unless it is null or empty, in which case id_photo is returned; for
         * example image_id "" and id_photo "p1" gives "p1", and id_photo may itself be null.
         */
        public String getImage_id(){
            if (TextUtils.isEmpty(image_id)){
                return id_photo;
            }else {
                return image_id;
            }
        }
     }
}

/*
 * Settings for the Sobot chat: reception and robot identifiers, welcome and timeout prompts shown
 * in the chat, and the key names for the fields of a consulted item.
 */
package com.velrono.module.basic.customer_service;

public class SobotConstants {

    //排班id（0则无排班）
    public final static String RECEPTIONISTID = "";
    //人工id
    public final static int TRANRECEPTIONISTFLAG = 0;
    //机器人code
    public final static String ROBOTCODE = "";
    //访客自定义欢迎语
    public final static String CUSTOM_ROBOT_HELLO = "您好，我是小海星，请问有什么能帮助您？";
    //客服自定义欢迎语
    public final static String CUSTOM_ADMIN_HELLO = "您好，我是海星网人工客服，请问有什么能帮助您?";

    //客服超时提示语
    public final static String CUSTOM_ADMIN_TIMEOUT_TIP_WORD = "客服超时";
    //用户超时提示语
    public final static String CUSTOM_USER_TIMEOUT_TIP_WORD = "用户超时";
    //客服暂不在线提示语
    public final static String CUSTOM_ADMIN_OUTLINE_TIP_WORD = "客服暂时不在线";
    //用户超时下线提示语
    public final static String CUSTOM_USER_OUT_TIP_WORD = "用户超时下线";

    //自定义商品信息的键
    public final static String SOBOT_TITLE = "sobot_title_value";
    /**
     * These keys follow the same _value pattern as SOBOT_TITLE and name the description, image
     * URL, label and source URL fields of an item.
     */
    public final static String SOBOT_DESCRIBE = "sobot_describe_value";
    public final static String SOBOT_IMGURL = "sobot_imgurl_value";
    public final static String SOBOT_LABLE = "sobot_lable_value";
    public final static String SOBOT_FROMURL = "sobot_fromurl_value";

}

/*
 * Holds the Sobot chat greeting and timeout prompt texts and forwards each one to SobotApi with
 * the stored Context when its setter runs. Only the setters call SobotApi; the constructor stores
 * the Context and nothing else.
 */
package com.velrono.module.basic.customer_service.config;

import android.content.Context;

import com.sobot.chat.SobotApi;

/**
 * <p>描述: 配置 自定义话术 按实际业务处理
 */
public class SobotCustomReportConfig {

    private Context context;

    /**
     * These initial values live only in this object: nothing sends them to SobotApi unless the
     * matching setter is called, so a getter can return text the SDK never received.
     */
    private String adminHelloWord = "您好，我是贝壳网人工客服，请问有什么能帮助您?";// 设置人工问候语
    private String robotHelloWord = "您好，我是小贝壳，请问有什么能帮助您？";// 设置机器人问候语
    private String userTipWord = "用户超时";// 设置用户超时下线提示语
    private String adminTipWord = "客服超时";// 设置客服超时下线提示语
    private String adminOutLineTipWord = "客服暂时不在线";// 设置客服不在线提示语
    private String userOutWord = "用户超时下线";// 设置用户超时后发送的话术

    public SobotCustomReportConfig(Context context) {
        // The Context kept here is passed to every later SobotApi call made by the setters.
        this.context = context;
    }

    public String getAdminHelloWord() {
        return adminHelloWord;
    }

    public void setAdminHelloWord(String adminHelloWord) {
        this.adminHelloWord = adminHelloWord;
        SobotApi.setCustomAdminHelloWord(context, adminHelloWord);
    }

    public String getRobotHelloWord() {
        return robotHelloWord;
    }

    public void setRobotHelloWord(String robotHelloWord) {
        this.robotHelloWord = robotHelloWord;
        SobotApi.setCustomRobotHelloWord(context, robotHelloWord);
    }

    public String getUserTipWord() {
        return userTipWord;
    }

    public void setUserTipWord(String userTipWord) {
        this.userTipWord = userTipWord;
        SobotApi.setCustomUserTipWord(context, userTipWord);
    }

    public String getAdminTipWord() {
        return adminTipWord;
    }

    public void setAdminTipWord(String adminTipWord) {
        this.adminTipWord = adminTipWord;
        SobotApi.setCustomAdminTipWord(context, adminTipWord);
    }

    public String getAdminOutLineTipWord() {
        return adminOutLineTipWord;
    }

    /**
     * The offline tip goes to setCustomAdminNonelineTitle, the one setter here whose SobotApi
     * method name does not match its field name.
     */
    public void setAdminOutLineTipWord(String adminOutLineTipWord) {
        this.adminOutLineTipWord = adminOutLineTipWord;
        SobotApi.setCustomAdminNonelineTitle(context, adminOutLineTipWord);
    }

    public String getUserOutWord() {
        return userOutWord;
    }

    public void setUserOutWord(String userOutWord) {
        this.userOutWord = userOutWord;
        SobotApi.setCustomUserOutWord(context, userOutWord);
    }

}

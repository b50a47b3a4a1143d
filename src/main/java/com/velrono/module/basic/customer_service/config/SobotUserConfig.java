/*
 * Holds visitor profile data for the Sobot chat, such as names, contact details, avatar, visit
 * page and custom field maps, and mirrors it into the shared Information. The constructor pushes
 * the initial values into info. After that, each setter stores its argument and forwards it
 * through the matching getter.
 */
package com.velrono.module.basic.customer_service.config;

import android.content.Context;

import com.sobot.chat.api.model.Information;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>描述: 用户配置
 */
public class SobotUserConfig {

    private Information info;
    private Context context;

    /**
     * String fields start as empty strings and both maps as empty HashMaps, so the constructor
     * hands info empty values rather than null.
     */
    private String userName = "";// 用户昵称
    private String realName = "";// 用户姓名
    private String telNum = "";//设置用户电话
    private String Email = "";//设置用户邮箱
    /**
     * Qq is the one profile field the constructor does not send to info; it reaches info only
     * through setQq.
     */
    private String Qq = "";//设置用户qq
    private String reMark = "";//设置用户备注
    private String visitTile = "";// 访客标题
    private String face = "";// 访客头像url
    private String visitUrl = "";// 访客URL
    private String UId = "";// 访客编号
    private Map<String, String> customerFields = new HashMap<>();// 用户自定义字段
    /**
     * The constructor forwards this as false, so robot voice stays off unless
     * setUseRobotVoice(true) is called.
     */
    private boolean useRobotVoice = false;// 设置机器人语音播放开关 true:打开 false 为关闭 默认为关闭
    private Map<String, String> customInfo = new HashMap<>();

    public SobotUserConfig(Context context, Information info) {
        this.context = context;
        this.info = info;
        //Information中一些参数的设置如下
        info.setUid(getUId());
        info.setCustomerFields(getCustomerFields());
        info.setUseRobotVoice(isUseRobotVoice());
        info.setUname(getUserName());
        info.setRealname(getRealName());
        info.setVisitTitle(getVisitTile());
        info.setEmail(getEmail());
        info.setTel(getTelNum());
        info.setFace(getFace());
        info.setRemark(getReMark());
        info.setVisitUrl(getVisitUrl());
        info.setCustomInfo(getCustomInfo());

    }

    /**
     * Returns the held map itself, not a copy, so edits made through it change this object's state
     * without any setter running.
     */
    public Map<String, String> getCustomerFields() {
        return customerFields;
    }

    public void setCustomerFields(Map<String, String> customerFields) {
        this.customerFields = customerFields;
        info.setCustomerFields(getCustomerFields());
    }

    public boolean isUseRobotVoice() {
        return useRobotVoice;
    }

    public void setUseRobotVoice(boolean useRobotVoice) {
        this.useRobotVoice = useRobotVoice;
        info.setUseRobotVoice(isUseRobotVoice());
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        info.setUname(getUserName());
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
        info.setRealname(getRealName());
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
        info.setTel(getTelNum());
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
        info.setEmail(getEmail());
    }

    public String getQq() {
        return Qq;
    }

    public void setQq(String qq) {
        Qq = qq;
        info.setQq(getQq());
    }

    public String getReMark() {
        return reMark;
    }

    public void setReMark(String reMark) {
        this.reMark = reMark;
        info.setRemark(getReMark());
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
        info.setFace(getFace());
    }

    public String getVisitTile() {
        return visitTile;
    }

    public void setVisitTile(String visitTile) {
        this.visitTile = visitTile;
        info.setVisitTitle(getVisitTile());
    }

    public String getVisitUrl() {
        return visitUrl;
    }

    public void setVisitUrl(String visitUrl) {
        this.visitUrl = visitUrl;
        info.setVisitUrl(getVisitUrl());
    }

    public Map<String, String> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(Map<String, String> customInfo) {
        this.customInfo = customInfo;
        // A null map is stored and forwarded as is; no check replaces it with an empty one.
        info.setCustomInfo(getCustomInfo());
    }

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
        info.setUid(getUId());
    }

}

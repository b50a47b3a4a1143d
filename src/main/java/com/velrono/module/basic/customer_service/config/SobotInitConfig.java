/*
 * Keeps session routing options for the Sobot chat, such as a target receptionist, robot, skill
 * group, transfer rules and voice and satisfaction switches, and mirrors each into the shared
 * Information. The constructor copies the initial values into info. After that, each setter stores
 * its argument and pushes it through its own getter, so the field and info hold the same value
 * after any setter call.
 */
package com.velrono.module.basic.customer_service.config;

import android.content.Context;

import com.velrono.module.basic.old.CacheConfig;
import com.sobot.chat.api.model.Information;

import java.util.HashSet;

/**
 * <p>描述: 初始化配置 具体属性请仔细研究智齿提供重要参数 按实际业务处理
 */
public class SobotInitConfig {

    private Information info;
    private Context context;

    private int initModeType;// 初始化模式
    private String skillSetId;// 转接目标技能组taskid
    private String skillSetName;// 转接目标技能组Name
    private HashSet<String> transferKeywords;// 转人工关键词
    private boolean artificialIntelligence;// 人工智能开关 true:打开 false 为关闭
    private int artificialIntelligenceNum;// 用户发送机器人多少条消息强制转人工
    private boolean userVoice;// 语音开关
    private boolean showSatisfaction;// 会话中满意度评价开关
    /**
     * Not filled by the constructor: info gets its uid from CacheConfig.getUserId(), but this
     * field stays null, so getUId returns null until setUId is called.
     */
    private String UId;// 编号
    private String receptionistId;// 指定客服编号
    private int tranReceptionistFlag;// 找不到指定客服是否转接客服 0：否 1:是
    private String robotCode;//指定机器人编号

    public SobotInitConfig(Context context, Information info) {
        this.context = context;
        this.info = info;
        //Information中一些参数的设置如下
        info.setUid(CacheConfig.getUserId());
        // Each line below reads a field that has not been assigned yet, so info receives 0, false
        // or null for every option.
        info.setReceptionistId(getReceptionistId());
        info.setRobotCode(getRobotCode());
        info.setTranReceptionistFlag(getTranReceptionistFlag());
        info.setArtificialIntelligence(isArtificialIntelligence());
        info.setArtificialIntelligenceNum(getArtificialIntelligenceNum());
        info.setUseVoice(isUserVoice());
        info.setShowSatisfaction(isShowSatisfaction());
        info.setInitModeType(getInitModeType());
        info.setSkillSetName(getSkillSetName());
        info.setSkillSetId(getSkillSetId());
        // transferKeywords is still null here, so keywords reach info only through
        // setTransferKeywords.
        info.setTransferKeyWord(transferKeywords);
    }

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
        // Writes the same uid slot that SobotUserConfig.setUId writes, so whichever of the two
        // runs last decides the uid that info holds.
        info.setUid(getUId());
    }

    public String getReceptionistId() {
        return receptionistId;
    }

    /**
     * 指定客服编号
     *
     * @param receptionistId
     */
    public void setReceptionistId(String receptionistId) {
        this.receptionistId = receptionistId;
        info.setReceptionistId(getReceptionistId());
    }

    public int getTranReceptionistFlag() {
        return tranReceptionistFlag;
    }

    /**
     * 找不到指定客服是否转接客服 0：否 1:是
     *
     * @param tranReceptionistFlag
     */
    public void setTranReceptionistFlag(int tranReceptionistFlag) {
        this.tranReceptionistFlag = tranReceptionistFlag;
        // Only 0 and 1 have a documented meaning, but the value is passed on without checking.
        info.setTranReceptionistFlag(getTranReceptionistFlag());
    }

    public boolean isArtificialIntelligence() {
        return artificialIntelligence;
    }

    /**
     * @param artificialIntelligence 人工智能开关 true:打开 false 为关闭
     */
    public void setArtificialIntelligence(boolean artificialIntelligence) {
        this.artificialIntelligence = artificialIntelligence;
        info.setArtificialIntelligence(isArtificialIntelligence());
    }

    public int getArtificialIntelligenceNum() {
        return artificialIntelligenceNum;
    }

    /**
     * 用户发送机器人多少条消息强制转人工
     *
     * @param artificialIntelligenceNum
     */
    public void setArtificialIntelligenceNum(int artificialIntelligenceNum) {
        this.artificialIntelligenceNum = artificialIntelligenceNum;
        // Forwarded as is; no check rejects zero or negative counts.
        info.setArtificialIntelligenceNum(getArtificialIntelligenceNum());
    }

    public boolean isUserVoice() {
        return userVoice;
    }

    /**
     * 语音开关 false：关闭 true：开启
     *
     * @param userVoice
     */
    public void setUserVoice(boolean userVoice) {
        this.userVoice = userVoice;
        info.setUseVoice(isUserVoice());
    }

    public boolean isShowSatisfaction() {
        return showSatisfaction;
    }

    /**
     * 会话中满意度评价开关
     *
     * @param showSatisfaction
     */
    public void setShowSatisfaction(boolean showSatisfaction) {
        this.showSatisfaction = showSatisfaction;
        info.setShowSatisfaction(isShowSatisfaction());
    }

    public int getInitModeType() {
        return initModeType;
    }

    /**
     * 初始化模式
     *
     * @param initModeType
     */
    public void setInitModeType(int initModeType) {
        this.initModeType = initModeType;
        // The mode number is forwarded unchecked; its meaning belongs to the Sobot SDK.
        info.setInitModeType(getInitModeType());
    }

    public String getSkillSetName() {
        return skillSetName;
    }

    public void setSkillSetName(String skillSetName) {
        this.skillSetName = skillSetName;
        info.setSkillSetName(getSkillSetName());
    }

    public String getSkillSetId() {
        return skillSetId;
    }

    /**
     * 转接目标技能组taskid
     *
     * @param skillSetId
     */
    public void setSkillSetId(String skillSetId) {
        this.skillSetId = skillSetId;
        // Id and name have separate setters, so setting one leaves the other at its earlier value,
        // which is null by default.
        info.setSkillSetId(getSkillSetId());
    }

    public HashSet<String> getTransferKeywords() {
        return transferKeywords;
    }

    /**
     * 转人工关键词
     *
     * @param transferKeywords
     */
    public void setTransferKeywords(HashSet<String> transferKeywords) {
        // getTransferKeywords returns this same set, so later changes to it bypass this setter.
        this.transferKeywords = transferKeywords;
        // Passing null here writes null into info, the same value the constructor gave it.
        info.setTransferKeyWord(transferKeywords);
    }

    public String getRobotCode() {
        return robotCode;
    }

    /**
     * 指定机器人编号
     *
     * @param robotCode
     */
    public void setRobotCode(String robotCode) {
        this.robotCode = robotCode;
        // The robot code is stored and forwarded like the receptionist id, and null is accepted.
        info.setRobotCode(getRobotCode());
    }

}

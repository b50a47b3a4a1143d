/*
 * Stand-in for the Sobot chat SDK's com.sobot.chat.api.model.Information: the chat session's
 * settings and visitor details. It only holds the values the app sets; no chat is opened with
 * them (see ZCSobotApi).
 */
package com.sobot.chat.api.model;

import java.util.HashSet;
import java.util.Map;

public class Information {

    private String appKey;
    private String partnerid;
    private String userName;
    private String userTels;
    private String userEmails;
    private String face;
    private String uid;
    private String uname;
    private String realname;
    private String tel;
    private String email;
    private String qq;
    private String remark;
    private String visitTitle;
    private String visitUrl;
    private Map<String, String> customInfo;
    private Map<String, String> customerFields;
    private ConsultingContent consultingContent;
    private String receptionistId;
    private String robotCode;
    private int tranReceptionistFlag;
    private boolean artificialIntelligence;
    private int artificialIntelligenceNum;
    private boolean useVoice;
    private boolean useRobotVoice;
    private boolean showSatisfaction;
    private int initModeType;
    private String skillSetId;
    private String skillSetName;
    private HashSet<String> transferKeyWord;

    public void setApp_key(String appKey) {
        this.appKey = appKey;
    }

    public void setAppkey(String appKey) {
        this.appKey = appKey;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setUser_name(String userName) {
        this.userName = userName;
    }

    public void setUser_tels(String userTels) {
        this.userTels = userTels;
    }

    public void setUser_emails(String userEmails) {
        this.userEmails = userEmails;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVisitTitle(String visitTitle) {
        this.visitTitle = visitTitle;
    }

    public void setVisitUrl(String visitUrl) {
        this.visitUrl = visitUrl;
    }

    public void setCustomInfo(Map<String, String> customInfo) {
        this.customInfo = customInfo;
    }

    public void setCustomerFields(Map<String, String> customerFields) {
        this.customerFields = customerFields;
    }

    public ConsultingContent getConsultingContent() {
        return consultingContent;
    }

    public void setConsultingContent(ConsultingContent consultingContent) {
        this.consultingContent = consultingContent;
    }

    public void setReceptionistId(String receptionistId) {
        this.receptionistId = receptionistId;
    }

    public void setRobotCode(String robotCode) {
        this.robotCode = robotCode;
    }

    public void setTranReceptionistFlag(int tranReceptionistFlag) {
        this.tranReceptionistFlag = tranReceptionistFlag;
    }

    public void setArtificialIntelligence(boolean artificialIntelligence) {
        this.artificialIntelligence = artificialIntelligence;
    }

    public void setArtificialIntelligenceNum(int artificialIntelligenceNum) {
        this.artificialIntelligenceNum = artificialIntelligenceNum;
    }

    public void setUseVoice(boolean useVoice) {
        this.useVoice = useVoice;
    }

    public void setUseRobotVoice(boolean useRobotVoice) {
        this.useRobotVoice = useRobotVoice;
    }

    public void setShowSatisfaction(boolean showSatisfaction) {
        this.showSatisfaction = showSatisfaction;
    }

    public void setInitModeType(int initModeType) {
        this.initModeType = initModeType;
    }

    public void setSkillSetId(String skillSetId) {
        this.skillSetId = skillSetId;
    }

    public void setSkillSetName(String skillSetName) {
        this.skillSetName = skillSetName;
    }

    public void setTransferKeyWord(HashSet<String> transferKeyWord) {
        this.transferKeyWord = transferKeyWord;
    }

    /** The visitor details the chat would open with. */
    @Override
    public String toString() {
        return "partnerid=" + partnerid + ", user_name=" + userName + ", user_tels=" + userTels
                + ", user_emails=" + userEmails + ", face=" + face;
    }
}

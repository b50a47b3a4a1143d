/*
 * Builds one Sobot Information object, sets its app key and hands that same object to the
 * consulting, init and user configs, whose setters write into it. The custom report config gets
 * only the Context and talks to SobotApi directly. Callers read the assembled object through
 * getInfo.
 */
package com.velrono.module.basic.customer_service.config;

import android.content.Context;

import com.sobot.chat.api.model.Information;

/**
 * @describe 智齿配置
 */
public class SobotConfig {

    private SobotConsultingContent sobotConsultingContent;
    private SobotCustomReportConfig sobotCustomReportConfig;
    private SobotInitConfig sobotInitConfig;
    private SobotUserConfig sobotUserConfig;

    private Information info = new Information();

    public SobotConfig(Context context) {
        //智齿SDK基本信息
        info.setAppkey("YOUR_SOBOT_APPKEY");

        sobotConsultingContent = new SobotConsultingContent(context, info);
        sobotCustomReportConfig = new SobotCustomReportConfig(context);
        sobotInitConfig = new SobotInitConfig(context, info);
        // Order matters: SobotInitConfig sets the uid from CacheConfig, then SobotUserConfig's
        // constructor calls setUid with its own UId, which starts empty, so the later empty value
        // is the one info keeps.
        sobotUserConfig = new SobotUserConfig(context, info);
    }

    public SobotConsultingContent getSobotConsultingContent() {
        return sobotConsultingContent;
    }

    public void setSobotConsultingContent(SobotConsultingContent sobotConsultingContent) {
        this.sobotConsultingContent = sobotConsultingContent;
    }

    public SobotCustomReportConfig getSobotCustomReportConfig() {
        return sobotCustomReportConfig;
    }

    public void setSobotCustomReportConfig(SobotCustomReportConfig sobotCustomReportConfig) {
        this.sobotCustomReportConfig = sobotCustomReportConfig;
    }

    public SobotInitConfig getSobotInitConfig() {
        return sobotInitConfig;
    }

    public void setSobotInitConfig(SobotInitConfig sobotInitConfig) {
        this.sobotInitConfig = sobotInitConfig;
    }

    public SobotUserConfig getSobotUserConfig() {
        return sobotUserConfig;
    }

    public void setSobotUserConfig(SobotUserConfig sobotUserConfig) {
        this.sobotUserConfig = sobotUserConfig;
    }

    public Information getInfo() {
        return info;
    }

    /**
     * Replaces only this reference; the sub-configs keep writing to the Information they were
     * built with.
     */
    public void setInfo(Information info) {
        this.info = info;
    }

}

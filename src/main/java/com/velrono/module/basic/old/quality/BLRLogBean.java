/*
 * Holds one diagnostic entry for a failed request: the request header object, the parameters, URL,
 * network type, time and error, each reachable through a getter and setter. AddRecordJob fills one
 * for each failed file upload and passes it to UpLogUtils.logInfo.
 */
package com.velrono.module.basic.old.quality;

import com.velrono.module.basic.http.model.HttpRequestHead;

/**
 * 上传日志 bean类
 */
public class BLRLogBean {

    /**
     *header
     */
    public HttpRequestHead BLRHeader;

    /**
     * 请求参数
     */
    private String BLRParameter;

    /**
     * 请求链接
     */
   private String BLRUrl;

    /**
     * 请求报错
     */
   private BLRError BLRError;

    /**
     * 网络状态 类型
     */
    public String BLRNetStatus;

    /**
     * AddRecordJob writes it with the pattern yyyy-MM-dd HH:mm.
     */
    private  String BLRDate;

    public void setBLRHeader(HttpRequestHead BLRHeader) {
        this.BLRHeader = BLRHeader;
    }

    public void setBLRParameter(String BLRParameter) {
        this.BLRParameter = BLRParameter;
    }

    public String getBLRParameter() {
        return BLRParameter;
    }
    public void setBLRUrl(String BLRUrl) {
        this.BLRUrl = BLRUrl;
    }

    public String getBLRUrl() {
        return BLRUrl;
    }

    /**
     * The error description and code come from the cloud upload callback.
     */
    public void setBLRError(com.velrono.module.basic.old.quality.BLRError BLRError) {
        this.BLRError = BLRError;
    }

    public com.velrono.module.basic.old.quality.BLRError getBLRError() {
        return BLRError;
    }

    public HttpRequestHead getBLRHeader() {
        return BLRHeader;
    }

    /**
     * Public like BLRHeader, so it can also be written directly.
     */
    public void setBLRNetStatus(String BLRNetStatus) {
        this.BLRNetStatus = BLRNetStatus;
    }

    public String getBLRNetStatus() {
        return BLRNetStatus;
    }

    public void setBLRDate(String BLRDate) {
        this.BLRDate = BLRDate;
    }

    public String getBLRDate() {
        return BLRDate;
    }
}

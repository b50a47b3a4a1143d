/*
 * Holds the data about one HTTP call that HttpLoggingInterceptor collects and UpLogUtils.logInfo
 * serializes to JSON with Gson before writing it to Logan. logInfo replaces the "BLRParameter" key
 * of that JSON, so the serialized key has to keep matching this field's name.
 */
package com.velrono.module.basic.old.log.bean;

import com.velrono.module.basic.http.model.HttpRequestHead;

public class BLRLogBean {
    /**
     * logInfo compares this against its list of names, and a null or empty URL means nothing is
     * written.
     */
    private String BLRUrl;
    /**
     * Holds the raw request body text, which logInfo re-parses as a JSON object when it is not
     * empty.
     */
    private String BLRParameter;
    /**
     * Set only when a call fails, either by exception or by a non-zero resultcode.
     */
    private BLRError BLRError;
    /**
     * Public, and so reachable directly as well as through its accessors.
     */
    public HttpRequestHead BLRHeader;
    public String BLRNetStatus;
    /**
     * Holds a "yyyy-MM-dd HH:mm" string, which logInfo overwrites with the time of writing.
     */
    private String BLRDate;

    public String getBLRParameter() {
        return BLRParameter;
    }

    public void setBLRParameter(String BLRParameter) {
        this.BLRParameter = BLRParameter;
    }

    public String getBLRUrl() {
        return BLRUrl;
    }

    public void setBLRUrl(String BLRUrl) {
        this.BLRUrl = BLRUrl;
    }

    public BLRError getBLRError() {
        return BLRError;
    }

    public void setBLRError(BLRError BLRError) {
        this.BLRError = BLRError;
    }

    public HttpRequestHead getBLRHeader() {
        return BLRHeader;
    }

    public void setBLRHeader(HttpRequestHead BLRHeader) {
        this.BLRHeader = BLRHeader;
    }

    public String getBLRNetStatus() {
        return BLRNetStatus;
    }

    public void setBLRNetStatus(String BLRNetStatus) {
        this.BLRNetStatus = BLRNetStatus;
    }

    public String getBLRDate() {
        return BLRDate;
    }

    public void setBLRDate(String BLRDate) {
        this.BLRDate = BLRDate;
    }
}

package com.velrono.module.basic.http.model;

import java.io.Serializable;

/**
 * Device, app and user facts every request carries, as JSON, in its "requiredParam" header.
 */
public class HttpRequestHead implements Serializable {
    public String versionName;
    public int versionCode;
    /** e.g. "android 14" */
    public String systemVersion;
    /** 2 = Android */
    public int deviceType;
    public String deviceIdentify;
    /** brand and model, e.g. "Google Pixel 7" */
    public String terminalName;
    public int networkType;
    public String userId;
    public String userTypeId;
    public String producType;
    public String productlineType;
    public String userIp;
}

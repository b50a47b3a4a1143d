/*
 * Holds the device and app facts of a crash record as plain get/set pairs with no checks, so every
 * field stays null or zero until its setter is called.
 */
package com.velrono.module.basic.old.quality;

/**
 * The device part of a crash record (CrashLogBean).
 */
public class DeviceInfo {
    private String brand;
    private String model;
    private String systemVersion;
    /**
     * The numeric platform level, kept beside the systemVersion string; it reads 0 if never set.
     */
    private int sdkInt;
    private String appVersionName;
    /**
     * Paired with appVersionName, so the app version is kept both as a display string and as an
     * int.
     */
    private int appVersionCode;
    private String androidId;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public int getSdkInt() {
        return sdkInt;
    }

    public void setSdkInt(int sdkInt) {
        this.sdkInt = sdkInt;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }
}

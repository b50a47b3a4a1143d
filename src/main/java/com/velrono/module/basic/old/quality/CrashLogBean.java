/*
 * Plain record of one crash: when it happened, the DeviceInfo of the device and the crash text,
 * all read and written through getters and setters.
 */
package com.velrono.module.basic.old.quality;

public class CrashLogBean {
    private String crashDate;
    private DeviceInfo deviceInfo;
    private String crashInfo;

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public CrashLogBean() {

    }


    public String getCrashDate() {
        return crashDate;
    }

    public void setCrashDate(String crashDate) {
        this.crashDate = crashDate;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getCrashInfo() {
        return crashInfo;
    }

    public void setCrashInfo(String crashInfo) {
        this.crashInfo = crashInfo;
    }
}

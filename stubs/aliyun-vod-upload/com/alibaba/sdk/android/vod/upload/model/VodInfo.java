/*
 * Stand-in for the Aliyun VOD upload SDK's com.alibaba.sdk.android.vod.upload.model.VodInfo: the
 * video's settings sent with an upload. Only the "process after upload" flag is used by the app.
 */
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {

    private Boolean isProcess;

    public void setIsProcess(Boolean isProcess) {
        this.isProcess = isProcess;
    }

    public Boolean getIsProcess() {
        return isProcess;
    }
}

/*
 * Stand-in for the Aliyun VOD upload SDK's com.alibaba.sdk.android.vod.upload.VODUploadCallback:
 * upload events, called on the client's background thread.
 */
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

public abstract class VODUploadCallback {

    /** The file is about to be sent; set its auth and address here (setUploadAuthAndAddress). */
    public void onUploadStarted(UploadFileInfo info) {
    }

    public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
    }

    public void onUploadSucceed(UploadFileInfo info) {
    }

    public void onUploadFailed(UploadFileInfo info, String code, String message) {
    }

    /** The server refused the auth; call resumeWithAuth with a new one to go on. */
    public void onUploadTokenExpired() {
    }

    public void onUploadRetry(String code, String message) {
    }

    public void onUploadRetryResume() {
    }
}

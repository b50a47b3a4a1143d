/*
 * Per-file upload callbacks. The manager passes step codes in state and sets uploadState to 0 for
 * images, 1 for videos.
 */
package com.velrono.module.basic.utils.oss;

/**
 * 单张或单个视频上传结果回调
 */
public interface UploadResultListener {

    void uploading(int state, OSSUploadEntity ossUploadEntity, long uploadedSize, long totalSize);

    void success(OSSUploadEntity ossUploadEntity, String uploadFileUrl, String fileId, int uploadState);

    void fail(int state, OSSUploadEntity ossUploadEntity, String errorMsg);
}

/*
 * Posted on the main thread once the upload queue is empty.
 */
package com.velrono.module.basic.utils.oss;

/**
 * 一批图片或视频上传结束后的通知接口
 */
public interface UploadCompleteListener {

    void complete();
}

/*
 * Uploads one local video file through the COS SDK and reports back to a listener. publishVideo
 * checks the publisher state, the signature and the file, then sets the publishing flag, builds a
 * COS service for the URLCommonConfig.OSS_IP host and starts a transfer task. The task's progress
 * and result callbacks post to the main thread. fail and finish are the shared exit: both clear
 * the flag so a later publishVideo can start, and both hand a TXPublishResult to the current
 * listener.
 */
package com.velrono.module.basic.utils.cos.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.velrono.module.basic.old.URLCommonConfig;

import java.io.File;

/**
 * Publishes a video to the video-on-demand store: the file goes up through COS (the upload
 * host is URLCommonConfig.OSS_IP, the app's upload server) as object
 * "ugc/<customKey>/<time>_<file name>" of bucket "vod", with the server-issued signature as the
 * session token. The listener hears the progress and, on the main thread, the outcome: retCode 0
 * with the object key as videoId and its address as videoURL, or an error code and message.
 */
public class TXUGCPublish {

    static final String BUCKET = "vod";

    private final Context context;
    private final String customKey;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    /**
     * Set just before the task starts and cleared in finish; volatile so that SDK callback threads
     * and the caller see the same value.
     */
    private volatile boolean publishing;

    public TXUGCPublish(Context context, String customKey) {
        this.context = context;
        // A null or empty key becomes "anonymous", so the middle segment of the object key below
        // is never empty.
        this.customKey = customKey == null || customKey.isEmpty() ? "anonymous" : customKey;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** Starts the upload; returns 0, or an error code when it cannot start (also reported). */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        // A second call while one is running returns at once and does not call the listener.
        if (publishing) {
            return TXUGCPublishTypeDef.PUBLISH_RESULT_PUBLISHING;
        }
        if (param == null || param.signature == null || param.signature.isEmpty()) {
            // The error is reported through the listener on the main thread as well as returned;
            // fail also clears publishing, which is still false at this point.
            fail(TXUGCPublishTypeDef.PUBLISH_RESULT_SIGNATURE_EMPTY, "signature is empty");
            return TXUGCPublishTypeDef.PUBLISH_RESULT_SIGNATURE_EMPTY;
        }
        File video = param.videoPath == null ? null : new File(param.videoPath);
        if (video == null || !video.isFile() || !video.canRead()) {
            fail(TXUGCPublishTypeDef.PUBLISH_RESULT_FILE_NOT_EXIST, "video file not found: " + param.videoPath);
            return TXUGCPublishTypeDef.PUBLISH_RESULT_FILE_NOT_EXIST;
        }
        publishing = true;
        String host = URLCommonConfig.OSS_IP;
        // HTTPS is used only when the host string begins with "https"; a null host gives plain
        // HTTP.
        CosXmlServiceConfig config = new CosXmlServiceConfig.Builder()
                .isHttps(host != null && host.startsWith("https"))
                .setHost(host)
                .builder();
        final String signature = param.signature;
        // The credential provider supplies session credentials that carry customKey and the upload
        // signature.
        CosXmlSimpleService service = new CosXmlSimpleService(context, config,
                () -> new SessionQCloudCredentials(customKey, "", signature, null));
        // Example: customKey "anonymous" and file /sdcard/a.mp4 give
        // "ugc/anonymous/<millis>_a.mp4"; the millisecond prefix keeps two uploads of the same
        // file apart.
        final String key = "ugc/" + customKey + "/" + System.currentTimeMillis() + "_" + video.getName();
        COSXMLUploadTask task = new TransferManager(service, new TransferConfig.Builder().build())
                .upload(BUCKET, key, video.getAbsolutePath(), null);
        task.setCosXmlProgressListener((complete, target) -> {
            // The listener is read once into a local, so a setListener call between the check and
            // the posted run cannot make it null.
            TXUGCPublishTypeDef.ITXVideoPublishListener l = listener;
            if (l != null) {
                mainHandler.post(() -> l.onPublishProgress(complete, target));
            }
        });
        task.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                TXUGCPublishTypeDef.TXPublishResult publishResult = new TXUGCPublishTypeDef.TXPublishResult();
                publishResult.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
                publishResult.descMsg = "publish success";
                publishResult.videoId = key;
                // The result is cast to the upload task's own result type so that accessUrl can be
                // read.
                publishResult.videoURL = ((COSXMLUploadTask.COSXMLUploadTaskResult) result).accessUrl;
                finish(publishResult);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // The service error message wins, then the client exception's message, then a
                // fixed text.
                String msg = serviceException != null ? serviceException.getErrorMessage()
                        : clientException != null ? clientException.getMessage() : "upload failed";
                fail(TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_FAILED, msg);
            }
        });
        return TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
    }

    private void fail(int code, String msg) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = code;
        result.descMsg = msg;
        finish(result);
    }

    private void finish(TXUGCPublishTypeDef.TXPublishResult result) {
        publishing = false;
        TXUGCPublishTypeDef.ITXVideoPublishListener l = listener;
        if (l != null) {
            mainHandler.post(() -> l.onPublishComplete(result));
        }
    }
}

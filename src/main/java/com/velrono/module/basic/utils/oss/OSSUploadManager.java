/*
 * Uploads a queue of local files one at a time through a single shared instance, sending images
 * straight to OSS and videos through the VOD upload client. batchUploadFiles looks at the head of
 * the queue and picks the image or video route by extension. Each route first fetches short-lived
 * credentials over HTTP, then starts the transfer; on success it removes the head entry and calls
 * batchUploadFiles again, until the emptied queue triggers the complete callback. The queue, the
 * busy and cancel flags, the latest credentials and the active OSS task or VOD client are fields
 * shared by both routes. initFilePathArray must run before each new batch, and setCancel stops the
 * current transfer.
 */
package com.velrono.module.basic.utils.oss;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.velrono.module.basic.old.BaseCallBack;
import com.velrono.module.basic.old.FileUtils;
import com.velrono.module.basic.old.IRequestUi;
import com.velrono.module.basic.old.RequestConstant;
import com.velrono.module.basic.old.RequestManager;
import com.velrono.module.basic.old.Result;
import com.lzy.okgo.request.BaseRequest;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/*   oss 上传工具类，支持批量上传图片或视频的同时，返回每一图片或每一视频的上传结果，任务全部上传完后根据 complete（） 可以知道全部上传任务结束
 *
 * */
public class OSSUploadManager {


    // 设置上传点播视频时，是否保存上传记录
    public static boolean VOD_RECORD_UPLOAD_PROGRESS_ENABLED = true;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static OSSUploadManager ossUploadManager;

    /**
     * Rebuilt from every fetched STS token; uploadImageOss uses whichever client was set last.
     */
    private OSS oss;
    /**
     * Latest image-upload token; uploadImageOss reads its dir, fileId, bucket and callback from
     * here, so startUploadImagesByOss must have set it first.
     */
    private StsToken stsToken;
    private VodAuth vodAuth;
    /**
     * Current image put request, kept so setCancel can cancel it.
     */
    private OSSAsyncTask task;
    /**
     * Bound to the main looper, so listener calls wrapped in handler.post run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Upload queue whose head entry is the one in flight; it is removed only after it succeeds.
     * This is the caller's list itself, so removals also show up in that list.
     */
    private ArrayList<OSSUploadEntity> filePathArray;
    /**
     * Read by batchUploadFiles to refuse a second batch; within this class it is set true only
     * through setUploading, while many failure paths clear it.
     */
    private boolean isUploading;

    /**
     * Once true, batchUploadFiles does nothing until initFilePathArray resets it.
     */
    private boolean shouldCancel;

    /**
     * A non-empty value also switches isVodMode on; it is kept across files and replaced when the
     * token expires.
     */
    private String uploadAuth;//视频
    private String uploadAddress;//视频
    /**
     * Replaced by a new client for each video, so setCancel clears only the most recent one.
     */
    private VODUploadClient vodUploader;//视频

    private OSSUploadManager() {
    }

    public boolean isUploading() {
        return isUploading;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    /**
     * With true it also clears the VOD client's file list and cancels the OSS task; with false it
     * only resets the two flags. Either way isUploading becomes false.
     */
    public void setCancel(boolean shouldCancel) {
        this.shouldCancel = shouldCancel;
        isUploading = false;
        if (shouldCancel) {
            if (vodUploader != null) {
                vodUploader.clearFiles();
            }
            if (task != null) {
                task.cancel();
            }
        }
    }

    /**
     * Resets per-batch state. Call it before each new batch: a drained queue stays non-null, so
     * without this the next batchUploadFiles would ignore its new list and complete at once.
     */
    public void initFilePathArray() {
        filePathArray = null;
        isUploading = false;
        shouldCancel = false;
    }

    /**
     * Double-checked locking: the unsynchronised check skips the lock once the instance exists.
     */
    public static OSSUploadManager getInstance() {
        if (ossUploadManager == null) {
            synchronized (OSSUploadManager.class) {
                if (ossUploadManager == null) {
                    ossUploadManager = new OSSUploadManager();
                }
            }
        }
        return ossUploadManager;
    }

    /**
     * @param filePathArray       ： 需要上传的图片或视频
     * @param uploadResultListener : 单张或单个视频上传结果回调
     * @param uploadCompleteListener : 一批图片或视频上传结束后的通知接口
     */
    public void batchUploadFiles(Context context, ArrayList<OSSUploadEntity> filePathArray, final String TAG,
                                 UploadResultListener uploadResultListener, UploadCompleteListener uploadCompleteListener) {
        // context must be an Application or implement IRequestUi; any other Context makes the cast
        // throw ClassCastException. With an Application, no toasts are shown.
        IRequestUi iRequestUi = null;
        if (context instanceof Application) {
            Log.i("ossuploadmanager", "start AddRecordJob, context is Application");
        } else {
            iRequestUi = (IRequestUi) context;
        }
        // A cancelled manager silently drops calls, including the chained call made after each
        // success.
        if (shouldCancel) {
            return;
        }
        if (isUploading) {
            if (iRequestUi != null) {
                iRequestUi.showToast("当前已有上传任务，请稍后");
            }

            return;
        }

        // The argument is only needed on the first call; chained calls pass the stored queue back
        // in.
        if (filePathArray == null && this.filePathArray == null) {
            if (iRequestUi != null) {
                iRequestUi.showToast("上传文件不能为空");
            }
            return;
        }

        // An existing queue wins over the argument, so a new list passed in mid-batch is ignored.
        if (this.filePathArray == null) {
            this.filePathArray = filePathArray;
        }

        // An empty queue marks the end of the batch; complete is posted and the queue is left in
        // place.
        if (this.filePathArray.isEmpty()) {// 一批上传任务完成了

            if (uploadCompleteListener != null) {
                handler.post(() -> uploadCompleteListener.complete());
            }
            return;
        }

        OSSUploadEntity ossUploadEntity = this.filePathArray.get(0);

        // A head entry with no path or no dot returns without removing it or calling any listener,
        // so the batch stops there.
        if (TextUtils.isEmpty(ossUploadEntity.filePath) || !ossUploadEntity.filePath.contains(".")) {
            return;
        }

        // The extension runs from the last dot: "/sdcard/DCIM/a.clip.mp4" gives ".mp4", while a
        // dot only in a folder name, as in "/sdcard/v1.2/photo", gives ".2/photo".
        String exUploadFile = ossUploadEntity.filePath.substring(ossUploadEntity.filePath.lastIndexOf("."));
        // Video extensions go to the VOD route, and every other extension goes to the image route.
        if (FileUtils.isVideoType(exUploadFile)) {
            startUploadVideoByOss(context, TAG, uploadResultListener, uploadCompleteListener, ossUploadEntity);
        } else {
            startUploadImagesByOss(context, TAG, uploadResultListener, uploadCompleteListener, ossUploadEntity);
        }
    }

    /*上传普通图片*/
    public void startUploadImagesByOss(Context context, final String TAG, UploadResultListener uploadResultListener,
                                       UploadCompleteListener uploadCompleteListener, OSSUploadEntity ossUploadEntity) {


        IRequestUi iRequestUi = null;
        if (context instanceof Application) {
            Log.i("ossuploadmanager", "start AddRecordJob, context is Application");
        } else {
            iRequestUi = (IRequestUi) context;
        }

        String filePath = ossUploadEntity.filePath;
        // 本地文件不存在时不上传
        if (TextUtils.isEmpty(filePath) || !FileUtils.fileIsExists(filePath)) {
            // A missing local file clears the flag and hides loading, but it leaves the entry
            // queued and calls no listener.
            isUploading = false;
            if (iRequestUi != null) {
                iRequestUi.hideLoad();
            }
            return;
        }
        final IRequestUi finalIRequestUi = iRequestUi;
        // First image step: GET the STS token for the entry's bizCode. uploadImageOss runs only
        // from onSuccess.
        RequestManager.getInstance().getRequest(TAG, RequestConstant.URL_OSS_POLICY_FORMER + ossUploadEntity.bizCode + "&client=Android", new BaseCallBack<Result<StsToken>>(iRequestUi, 0) {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // State 1 means the token request has started; both sizes are 0.
                handler.post(() -> uploadResultListener.uploading(1, ossUploadEntity, 0, 0));
            }

            @Override
            public void onSuccess(Result<StsToken> stsTokenResult, Call call, Response response) {
                // Stored in the shared field because uploadImageOss reads it from there rather
                // than taking it as an argument.
                stsToken = stsTokenResult.data;
                // Failure code 1 when the token or any key it needs is missing; this and code 2
                // below are called directly, not posted to the handler.
                if (stsToken == null || StringUtils.isEmpty(stsToken.accessId) || StringUtils.isEmpty(stsToken.accessSecret) || StringUtils.isEmpty(stsToken.token) || StringUtils.isEmpty(stsToken.fileId)) {
                    if (finalIRequestUi != null) {
                        finalIRequestUi.showToast("初始化上传服务失败");
                    }
                    uploadResultListener.fail(1, ossUploadEntity, "初始化上传服务失败，stsToken 为空或关键属性为空");

                    return;
                }

                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(stsToken.accessId, stsToken.accessSecret, stsToken.token);
                // A fresh client is built for every file, so each upload uses its own token's
                // endpoint and credentials.
                oss = new OSSClient(context, stsToken.endpoint, credentialProvider);
                uploadImageOss(context, TAG, uploadResultListener, uploadCompleteListener, ossUploadEntity, stsToken.fileId);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                String errMsg = "";
                try {
                    errMsg = e.getMessage();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Code 2 means the token request itself failed; errMsg stays empty if the
                // exception's message cannot be read.
                uploadResultListener.fail(2, ossUploadEntity, errMsg);

            }
        });


    }

    protected void uploadImageOss(Context context, final String TAG, UploadResultListener uploadResultListener,
                                  UploadCompleteListener uploadCompleteListener, OSSUploadEntity ossUploadEntity, String rawId) {
        String callbackBody = "";

        String filePath = ossUploadEntity.filePath;

        // Same path guard as in batchUploadFiles, needed because the extension below is taken from
        // the last dot.
        if (TextUtils.isEmpty(filePath) || !filePath.contains(".")) {
            isUploading = false;
            return;
        }
        IRequestUi iRequestUi = null;
        if (context instanceof Application) {
            Log.i("ossuploadmanager", "start AddRecordJob, context is Application");
        } else {
            iRequestUi = (IRequestUi) context;
        }

        // For dir "img/", fileId "f1" and path "/a/b.jpg", the key below becomes "img/f1.jpg"; the
        // local file name does not appear in the key.
        String imageType = filePath.substring(filePath.lastIndexOf("."));
        // 文件上传至 OSS 时的名称：dir + fileId + 扩展名
        String ossFilePath = stsToken.dir + stsToken.fileId + imageType;

        // The bare file name is sent as the x:name callback variable; a path with no slash is used
        // whole.
        String imageName = filePath;
        if (filePath.contains("/")) {
            imageName = filePath.substring(filePath.lastIndexOf("/") + 1);
        }

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(stsToken.bucket, ossFilePath, filePath);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream");
        put.setMetadata(metadata);
        // The token's callback field is Base64 of a UTF-8 JSON object; its callbackUrl and
        // callbackBody become this put's server callback.
        byte[] buffer = Base64.decode(stsToken.callback, Base64.DEFAULT);
        String callbackUrl = "";
        try {
            String note = new String(buffer, StandardCharsets.UTF_8);
            JSONObject eventJson = new JSONObject(note);
            callbackUrl = eventJson.optString("callbackUrl");
            callbackBody = eventJson.optString("callbackBody");
        } catch (Exception e) {
            e.printStackTrace();
            isUploading = false;
        }
        // Code 3 if either value is missing, which includes the case where decoding or parsing
        // failed above.
        if (TextUtils.isEmpty(callbackUrl) || TextUtils.isEmpty(callbackBody)) {
            if (iRequestUi != null) {
                iRequestUi.showToast("初始化上传服务失败");
            }
            uploadResultListener.fail(3, ossUploadEntity, "初始化上传服务失败，callbackUrl为空");
            return;
        }

        String finalCallbackUrl = callbackUrl;
        String finalCallbackBody = callbackBody;
        put.setCallbackParam(new HashMap<String, String>() {
            {
                put("callbackUrl", finalCallbackUrl);
                put("callbackBody", finalCallbackBody);
            }
        });

        String finalImageName = imageName;
        // The x:name variable lets the callback body refer to the original file name.
        put.setCallbackVars(new HashMap<String, String>() {
            {
                put("x:name", finalImageName);
            }
        });
        // Progress is reported as state 2, posted to the main thread with bytes sent and the
        // total.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadResultListener.uploading(2, ossUploadEntity, currentSize, totalSize);
                        Log.i("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });
            }
        });
        // Kept in task so setCancel can cancel this put; results arrive in the callbacks below.
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (uploadResultListener == null) {// 如果没有回调，就不用处理下面的业务了
                    return;
                }
                // Body returned by the server callback, expected to be JSON with a code and, when
                // the code is 0, data.url and data.fileId.
                String resultJson = result.getServerCallbackReturnBody();
                try {
                    JSONObject resultObj = new JSONObject(resultJson);
                    Log.i("ossuploadmanager", "上次成功後resultJson = " + resultJson);
                    if (resultObj.optInt("code") == 0) {

                        JSONObject dataObj = resultObj.getJSONObject("data");
                        // 请放于ui线程处理
                        String fileUrl = dataObj.optString("url");
                        String fileId = dataObj.optString("fileId");
                        // The uploaded URL is written back onto the queued entry itself.
                        ossUploadEntity.uploadUrl = fileUrl;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadResultListener.success(ossUploadEntity, fileUrl, fileId, 0);
                            }
                        });
                        // Removing the head before the chained call is what advances the queue;
                        // success uploadState 0 marks an image.
                        filePathArray.remove(0);
                        // The flag is cleared so the chained batchUploadFiles call passes its busy
                        // check.
                        isUploading = false;

                        // 继续上传下一个文件
                        batchUploadFiles(context, filePathArray, TAG, uploadResultListener, uploadCompleteListener);


                    } else {
                        // Code 8 for a non-zero code; the entry stays at the head of the queue.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadResultListener.fail(8, ossUploadEntity, "单个图片上传回调成功，但返回值的code不为0");
                            }
                        });
                    }
                } catch (Exception e) {
                    // A malformed body is logged and reported as fail 8.
                    e.printStackTrace();
                    isUploading = false;
                    final String parseMsg = e.getMessage();
                    handler.post(() -> uploadResultListener.fail(8, ossUploadEntity, parseMsg));
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (uploadResultListener == null) {
                    return;
                }
                String errMsg = "";
                try {
                    // Either exception may be null; only the present ones contribute a message.
                    errMsg = "\n" + (clientException != null ? clientException.getMessage() : "") + "\n" + (serviceException != null ? serviceException.getMessage() : "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                final String msg = errMsg;

                // Code 4 means the transfer failed. The message is "\n" + client message + "\n" +
                // service message, so a lone service message "denied" gives "\n\ndenied".
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadResultListener.fail(4, ossUploadEntity, msg);
                    }
                });


            }
        });

    }

    /*上传视频*/
    public void startUploadVideoByOss(Context context, final String TAG, UploadResultListener uploadResultListener,
                                      UploadCompleteListener uploadCompleteListener, OSSUploadEntity ossUploadEntity) {

        IRequestUi iRequestUi = null;
        if (context instanceof Application) {
            Log.i("ossuploadmanager", "start AddRecordJob, context is Application");
        } else {
            iRequestUi = (IRequestUi) context;
        }
        String filePath = ossUploadEntity.filePath;
        // Same missing-file handling as the image route: flag cleared, entry left queued, no
        // listener call.
        if (TextUtils.isEmpty(filePath) || !FileUtils.fileIsExists(filePath)) {
            isUploading = false;
            if (iRequestUi != null) {
                iRequestUi.hideLoad();
            }
            return;
        }

        String fileName = filePath;
        if (filePath.contains("/")) {
            fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        }

        // The first video step asks for a grant by bizCode and URI-encoded file name; for example,
        // "my clip.mp4" is sent as "my%20clip.mp4".
        String requestUrl = RequestConstant.URL_VOD_POLICY_FIRSTLY_FORMER + ossUploadEntity.bizCode + "&client=Android&file=" + Uri.encode(fileName);

        final IRequestUi finalIRequestUi = iRequestUi;
        RequestManager.getInstance().getRequest(TAG, requestUrl, new BaseCallBack<Result<VodAuth>>(iRequestUi, 0) {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);

                // State 3 means the video grant request has started.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadResultListener.uploading(3, ossUploadEntity, 0, 0);
                    }
                });

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                String errMsg = "";
                try {
                    errMsg = e.getMessage();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Code 6 means the grant request failed.
                uploadResultListener.fail(6, ossUploadEntity, errMsg);
            }

            @Override
            public void onSuccess(Result<VodAuth> model, Call call, Response response) {

                vodAuth = model.data;
                // Code 5 when the grant, its auth or its address is empty; like codes 1 and 2, it
                // is called directly.
                if (vodAuth == null || StringUtils.isEmpty(vodAuth.uploadAuth) || StringUtils.isEmpty(vodAuth.uploadAddress)) {
                    if (finalIRequestUi != null) {
                        finalIRequestUi.showToast("初始化上传服务失败");
                    }
                    uploadResultListener.fail(5, ossUploadEntity, "初始化上传服务失败，vodAuth 为空或  uploadAuth或uploadAddress为空");
                    return;
                }

                // Kept in fields because onUploadStarted and isVodMode read them later, not the
                // grant object.
                uploadAuth = vodAuth.uploadAuth;
                uploadAddress = vodAuth.uploadAddress;

                // videoId is carried through to the success callback and to the token refresh.
                uploadVideoOss(context, TAG, uploadResultListener, uploadCompleteListener, ossUploadEntity, vodAuth.videoId);
            }


        });


    }

    protected void uploadVideoOss(Context context, final String TAG, UploadResultListener uploadResultListener,
                                  UploadCompleteListener uploadCompleteListener, OSSUploadEntity ossUploadEntity, final String videoId) {

        IRequestUi iRequestUi = null;
        if (context instanceof Application) {
            Log.i("ossuploadmanager", "start AddRecordJob, context is Application");
        } else {
            iRequestUi = (IRequestUi) context;
        }

        // A new client for each video replaces the previous one in vodUploader.
        vodUploader = new VODUploadClientImpl(context.getApplicationContext());
        // The static flag is read here, so a change to it applies from the next video on.
        vodUploader.setRecordUploadProgressEnabled(VOD_RECORD_UPLOAD_PROGRESS_ENABLED);


        final IRequestUi finalIRequestUi = iRequestUi;
        VODUploadCallback vodUploadCallback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                // Success uploadState 1 marks a video; the URL is empty and videoId is passed as
                // the file id.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadResultListener.success(ossUploadEntity, "", videoId, 1);
                    }
                });
                // Same advance as the image route: drop the head, clear the flag, start the next
                // entry.
                filePathArray.remove(0);
                isUploading = false;

                // 继续上传下一个文件
                batchUploadFiles(context, filePathArray, TAG, uploadResultListener, uploadCompleteListener);
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, final String code, final String message) {

                // Code 7 with the SDK's message; the entry is not removed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadResultListener.fail(7, ossUploadEntity, message);
                    }
                });
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, final long uploadedSize, final long totalSize) {
                // State 4 reports video bytes uploaded and the total, posted to the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("ossuploadmanager", "videoId = " + videoId);
                        uploadResultListener.uploading(4, ossUploadEntity, uploadedSize, totalSize);
                    }
                });
            }

            @Override
            public void onUploadTokenExpired() {
                // 上传凭证过期时，重新获取凭证后继续上传
                if (isVodMode()) {
                    // The refresh uses the non-first grant URL keyed by videoId. Only the auth is
                    // replaced; uploadAddress stays as first fetched.
                    String requestUrl = RequestConstant.URL_VOD_POLICY_NON_FIRSTLY_FORMER + ossUploadEntity.bizCode + "&client=Android&videoId=" + videoId;

                    RequestManager.getInstance().getRequest(TAG, requestUrl, new BaseCallBack<Result<VodAuth>>(finalIRequestUi, 0) {
                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                        }

                        @Override
                        public void onSuccess(Result<VodAuth> model, Call call, Response response) {
                            vodAuth = model.data;
                            if (vodAuth == null || StringUtils.isEmpty(vodAuth.uploadAuth) || StringUtils.isEmpty(vodAuth.uploadAddress)) {
                                if (finalIRequestUi != null) {
                                    finalIRequestUi.showToast("初始化上传服务失败");
                                }
                                // A refresh failure clears the flag and raises a fail callback.
                                isUploading = false;
                                uploadResultListener.fail(5, ossUploadEntity, "初始化上传服务失败，vodAuth 为空或  uploadAuth或uploadAddress为空");
                                return;
                            }

                            uploadAuth = vodAuth.uploadAuth;
                            // resumeWithAuth continues this client's upload with the refreshed
                            // auth.
                            vodUploader.resumeWithAuth(uploadAuth);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            isUploading = false;
                            uploadResultListener.fail(6, ossUploadEntity, e != null ? e.getMessage() : "");
                        }
                    });


                }

            }

            @Override
            public void onUploadRetry(String code, String message) {
                Log.i("ossuploadmanager", "onUploadRetry");
                // Retry and retry-resume both only log and clear the busy flag, leaving the upload
                // itself to the SDK.
                isUploading = false;
            }

            @Override
            public void onUploadRetryResume() {
                Log.i("ossuploadmanager", "onUploadRetryResume");
                isUploading = false;
            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                try {
                    if (isVodMode()) {
                        // Attaches the stored auth and address to the file as it starts; an
                        // exception here is logged and only clears the flag.
                        vodUploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isUploading = false;
                }

            }
        };

        try {

            // init registers the callback only in VOD mode, which the grant check in
            // startUploadVideoByOss ensures for that route.
            if (isVodMode()) {
                vodUploader.init(vodUploadCallback);
            }

            // One file per client, described by getVodInfo.
            vodUploader.addFile(ossUploadEntity.filePath, getVodInfo());
            // 设置分片大小，单位是 bytes
            vodUploader.setPartSize(1024 * 1024L);
            // Parts are 1024 * 1024 = 1,048,576 bytes each. If init, addFile or start throws, the
            // error is only logged and the flag cleared; no listener is called.
            vodUploader.start();

        } catch (Exception e) {
            e.printStackTrace();
            isUploading = false;
        }
    }

    /**
     * uploadAuth is only ever assigned non-empty values, so once any video grant has arrived this
     * stays true for later videos.
     */
    private boolean isVodMode() {
        // uploadAuth 存在时表明是点播的上传
        return uploadAuth != null && uploadAuth.length() > 0;
    }

    /**
     * Builds a fresh VodInfo for each file, with only the process flag set.
     */
    private VodInfo getVodInfo() {
        VodInfo vodInfo = new VodInfo();
        vodInfo.setIsProcess(true);
        return vodInfo;
    }
}

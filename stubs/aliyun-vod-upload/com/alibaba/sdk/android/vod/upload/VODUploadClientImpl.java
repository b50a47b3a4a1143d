/*
 * Stand-in for the Aliyun VOD upload SDK's com.alibaba.sdk.android.vod.upload.VODUploadClientImpl,
 * which no registry here serves. Own convention, written for the stand-in school server:
 *
 * - uploadAddress (as handed back by the server's /vod/policy answer) is Base64 of a JSON object
 *   {"Endpoint":"http://127.0.0.1:<port>","Bucket":"<bucket>","FileName":"<object key>"}.
 * - The file is sent as one HTTP PUT to Endpoint + "/" + Bucket + "/" + FileName with
 *   Content-Type application/octet-stream; uploadAuth is sent unchanged in the header
 *   "X-Vod-Upload-Auth". Progress is reported every partSize bytes written.
 * - A 2xx answer is onUploadSucceed. A 403 answer is onUploadTokenExpired: the client waits for
 *   resumeWithAuth(newAuth) and sends the same file again with it. Any other status is
 *   onUploadFailed(info, "HTTP_<status>", <body>), a network error onUploadFailed(info,
 *   "NetworkError", <message>), an address that does not decode onUploadFailed(info,
 *   "InvalidUploadAddress", <message>). After a failure the queue stops.
 *
 * Files are sent in the order added, on one background thread; callbacks run on that thread.
 * The upload-progress record (setRecordUploadProgressEnabled) is kept as a flag only: every
 * upload starts from the first byte.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class VODUploadClientImpl implements VODUploadClient {

    private static final String AUTH_HEADER = "X-Vod-Upload-Auth";
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    private final Context context;
    private final List<UploadFileInfo> files = new ArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private VODUploadCallback callback;
    private long partSize = 1024 * 1024L;
    private boolean recordUploadProgressEnabled;
    private volatile Call currentCall;
    /** The file waiting for resumeWithAuth after a 403, or null. */
    private UploadFileInfo waitingForAuth;

    public VODUploadClientImpl(Context context) {
        this.context = context;
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public synchronized void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public void setPartSize(long partSize) {
        if (partSize > 0) {
            this.partSize = partSize;
        }
    }

    @Override
    public void setRecordUploadProgressEnabled(boolean enabled) {
        this.recordUploadProgressEnabled = enabled;
    }

    @Override
    public void start() {
        worker.execute(() -> uploadFrom(0, false));
    }

    @Override
    public synchronized void clearFiles() {
        files.clear();
        waitingForAuth = null;
        Call call = currentCall;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        info.setUploadAuth(uploadAuth);
        info.setUploadAddress(uploadAddress);
    }

    @Override
    public void resumeWithAuth(String uploadAuth) {
        final UploadFileInfo info;
        synchronized (this) {
            info = waitingForAuth;
            waitingForAuth = null;
        }
        if (info == null) {
            return;
        }
        info.setUploadAuth(uploadAuth);
        worker.execute(() -> {
            int index;
            synchronized (this) {
                index = files.indexOf(info);
            }
            if (index >= 0) {
                uploadFrom(index, true);
            }
        });
    }

    /** Uploads the queue from index on; stops at the first failure or expired auth. */
    private void uploadFrom(int index, boolean resumed) {
        while (true) {
            UploadFileInfo info;
            synchronized (this) {
                if (index >= files.size()) {
                    return;
                }
                info = files.get(index);
            }
            if (!resumed && callback != null) {
                callback.onUploadStarted(info);
            }
            resumed = false;
            if (!upload(info)) {
                return;
            }
            index++;
        }
    }

    /** Returns true when the file was stored. */
    private boolean upload(final UploadFileInfo info) {
        String url;
        try {
            url = targetUrl(info.getUploadAddress());
        } catch (Exception e) {
            fail(info, "InvalidUploadAddress", String.valueOf(e.getMessage()));
            return false;
        }
        final File file = new File(info.getFilePath());
        if (!file.isFile()) {
            fail(info, "FileNotExist", "file not found: " + info.getFilePath());
            return false;
        }
        Request.Builder builder = new Request.Builder().url(url).put(new ProgressBody(info, file));
        if (info.getUploadAuth() != null) {
            builder.header(AUTH_HEADER, info.getUploadAuth());
        }
        Call call = CLIENT.newCall(builder.build());
        currentCall = call;
        try (Response response = call.execute()) {
            if (response.isSuccessful()) {
                if (callback != null) {
                    callback.onUploadSucceed(info);
                }
                return true;
            }
            if (response.code() == 403) {
                synchronized (this) {
                    waitingForAuth = info;
                }
                if (callback != null) {
                    callback.onUploadTokenExpired();
                }
                return false;
            }
            ResponseBody body = response.body();
            fail(info, "HTTP_" + response.code(), body == null ? response.message() : body.string());
            return false;
        } catch (IOException e) {
            if (!call.isCanceled()) {
                fail(info, "NetworkError", String.valueOf(e.getMessage()));
            }
            return false;
        } finally {
            currentCall = null;
        }
    }

    private void fail(UploadFileInfo info, String code, String message) {
        if (callback != null) {
            callback.onUploadFailed(info, code, message);
        }
    }

    /** Endpoint/Bucket/FileName from the Base64 JSON upload address. */
    private static String targetUrl(String uploadAddress) throws Exception {
        if (uploadAddress == null || uploadAddress.isEmpty()) {
            throw new IllegalArgumentException("no upload address");
        }
        String json = new String(Base64.decode(uploadAddress, Base64.DEFAULT), StandardCharsets.UTF_8);
        JSONObject address = new JSONObject(json);
        String endpoint = address.getString("Endpoint");
        while (endpoint.endsWith("/")) {
            endpoint = endpoint.substring(0, endpoint.length() - 1);
        }
        return endpoint + "/" + address.getString("Bucket") + "/" + address.getString("FileName");
    }

    /** The file as a request body, reporting progress after each part. */
    private final class ProgressBody extends RequestBody {

        private final UploadFileInfo info;
        private final File file;

        ProgressBody(UploadFileInfo info, File file) {
            this.info = info;
            this.file = file;
        }

        @Override
        public MediaType contentType() {
            return OCTET_STREAM;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long written = 0;
            try (Source source = Okio.source(file)) {
                long read;
                while ((read = source.read(sink.buffer(), partSize)) != -1) {
                    sink.emit();
                    written += read;
                    if (callback != null) {
                        callback.onUploadProgress(info, written, total);
                    }
                }
            }
        }
    }
}

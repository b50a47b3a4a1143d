/*
 * Stand-in for Tencent COS's com.tencent.cos.xml.transfer.COSXMLUploadTask. Sends the file with
 * one HTTP PUT (okhttp3) to <endpoint>/<bucket>/<cosPath> (endpoint: see CosXmlSimpleService),
 * with Content-Type application/octet-stream and, when the credentials are session credentials,
 * their token in the header "x-cos-security-token". A 2xx answer is onSuccess with a
 * COSXMLUploadTaskResult whose accessUrl is the PUT url; a non-2xx answer is onFail with a
 * CosXmlServiceException (HTTP status, body); anything else onFail with a CosXmlClientException.
 * Listeners run on the upload thread; one set after the outcome still receives it.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class COSXMLUploadTask {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final long PROGRESS_STEP = 64 * 1024L;
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    private final CosXmlSimpleService service;
    private final String bucket;
    private final String cosPath;
    private final String srcPath;
    private final CosXmlRequest request;
    private volatile CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;
    private boolean finished;

    COSXMLUploadTask(CosXmlSimpleService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
        this.request = new CosXmlRequest(bucket, cosPath);
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        boolean deliver;
        synchronized (this) {
            resultListener = listener;
            deliver = finished;
        }
        if (deliver) {
            deliver(listener);
        }
    }

    void start() {
        Thread thread = new Thread(this::run, "cos-upload");
        thread.setDaemon(true);
        thread.start();
    }

    private void run() {
        CosXmlResult okResult = null;
        CosXmlClientException clientError = null;
        CosXmlServiceException serviceError = null;
        try {
            okResult = put();
        } catch (CosXmlClientException e) {
            clientError = e;
        } catch (CosXmlServiceException e) {
            serviceError = e;
        }
        CosXmlResultListener listener;
        synchronized (this) {
            result = okResult;
            clientException = clientError;
            serviceException = serviceError;
            finished = true;
            listener = resultListener;
        }
        if (listener != null) {
            deliver(listener);
        }
    }

    private void deliver(CosXmlResultListener listener) {
        if (result != null) {
            listener.onSuccess(request, result);
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }

    private CosXmlResult put() throws CosXmlClientException, CosXmlServiceException {
        String endpoint = service.getEndpoint();
        if (endpoint == null) {
            throw new CosXmlClientException(CosXmlClientException.INVALID_ARGUMENT,
                    "no COS endpoint: set system property " + CosXmlSimpleService.ENDPOINT_PROPERTY + " or the config host");
        }
        File file = new File(srcPath);
        if (!file.isFile()) {
            throw new CosXmlClientException(CosXmlClientException.INVALID_ARGUMENT, "file not found: " + srcPath);
        }
        QCloudCredentials credentials = null;
        if (service.getCredentialProvider() != null) {
            try {
                credentials = service.getCredentialProvider().getCredentials();
            } catch (Exception e) {
                throw new CosXmlClientException(CosXmlClientException.INVALID_CREDENTIALS, String.valueOf(e.getMessage()), e);
            }
        }
        // The bucket goes into the url path here, unlike the COS SDK, which puts the bucket in the
        // host name (bucket.cos.region.myqcloud.com) and only cosPath in the path.
        String url = endpoint + "/" + bucket + "/" + cosPath;
        Request.Builder builder;
        try {
            // Every file goes in a single PUT body, however large, unlike the COS SDK, which
            // switches to a multipart upload for large files.
            builder = new Request.Builder().url(url).put(new FileBody(file));
        } catch (IllegalArgumentException e) {
            throw new CosXmlClientException(CosXmlClientException.INVALID_ARGUMENT, "bad url: " + url, e);
        }
        // Only the session token is attached. Unlike the COS SDK, which signs each request with an
        // Authorization header computed from the secret id and key, no signature is made.
        if (credentials instanceof SessionQCloudCredentials) {
            String token = ((SessionQCloudCredentials) credentials).getToken();
            if (token != null) {
                builder.header("x-cos-security-token", token);
            }
        }
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                ResponseBody body = response.body();
                throw new CosXmlServiceException(String.valueOf(response.code()),
                        body == null ? response.message() : body.string());
            }
            COSXMLUploadTaskResult uploadResult = new COSXMLUploadTaskResult();
            uploadResult.httpCode = response.code();
            uploadResult.accessUrl = url;
            return uploadResult;
        } catch (IOException e) {
            throw new CosXmlClientException(CosXmlClientException.NETWORK_ERROR, String.valueOf(e.getMessage()), e);
        }
    }

    /** The file as a request body, reporting progress as it is written. */
    private final class FileBody extends RequestBody {

        private final File file;

        FileBody(File file) {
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
                while ((read = source.read(sink.buffer(), PROGRESS_STEP)) != -1) {
                    sink.emit();
                    written += read;
                    CosXmlProgressListener listener = progressListener;
                    if (listener != null) {
                        listener.onProgress(written, total);
                    }
                }
            }
        }
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {

        public String accessUrl;
    }
}

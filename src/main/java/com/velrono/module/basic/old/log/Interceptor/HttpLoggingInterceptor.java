/*
 * Logs each OkHttp call line by line through a java.util.logging Logger and builds one BLRLogBean
 * per call holding the date, request-header info, network type, URL and request body. intercept
 * creates the bean, has logForRequest fill it and log the request, then proceeds down the chain. A
 * thrown exception is recorded as error code -1, handed to UpLogUtils.logInfo and rethrown.
 * Otherwise logForResponse logs the response, reports a non-zero resultcode found in a JSON body
 * the same way, and returns a rebuilt response whenever it read the body. The print level controls
 * what is logged: headers at HEADERS or BODY, and bodies only at BODY.
 */
package com.velrono.module.basic.old.log.Interceptor;

import android.content.Context;

import com.velrono.module.basic.base.mvvm.BaseApplication;
import com.velrono.module.basic.http.HttpRequestHeadUtil;
import com.velrono.module.basic.old.AppRequestHeadUtil;
import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.log.bean.BLRError;
import com.velrono.module.basic.old.log.bean.BLRLogBean;
import com.velrono.module.basic.old.log.utils.UpLogUtils;
import com.lzy.okgo.utils.OkLogger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;

import org.json.JSONObject;

public class HttpLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = StandardCharsets.UTF_8;

    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    private java.util.logging.Level colorLevel;
    private Logger logger;
    BLRLogBean blrLogBean;
    Context context;

    public HttpLoggingInterceptor(String tag,Context context) {
        logger = Logger.getLogger(tag);
        this.printLevel = com.lzy.okgo.interceptor.HttpLoggingInterceptor.Level.BODY;
        this.context = context;
    }

    /**
     * Field initializers run before the constructor body, so a new instance ends up at BODY, not
     * NONE. volatile makes a later setPrintLevel visible to threads already running intercept.
     */
    private volatile com.lzy.okgo.interceptor.HttpLoggingInterceptor.Level printLevel = com.lzy.okgo.interceptor.HttpLoggingInterceptor.Level.NONE;

    public void setPrintLevel(com.lzy.okgo.interceptor.HttpLoggingInterceptor.Level level) {
        printLevel = level;
    }

    /**
     * Every line goes out at INFO, so what is printed also depends on the Logger configured for
     * the tag.
     */
    public void log(String message) {
        logger.log(java.util.logging.Level.INFO, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        final BLRLogBean blrLogBean = new BLRLogBean();
        // Minute precision only; logInfo overwrites this date again when the bean is written.
        blrLogBean.setBLRDate(DateUtil.getDateString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"));
        // Header info comes from the application's base context, while the network type below uses
        // the context given to the constructor.
        blrLogBean.setBLRHeader(HttpRequestHeadUtil.getHttpRequestHead(BaseApplication.getInstance().getBaseContext()));
        blrLogBean.setBLRNetStatus(AppRequestHeadUtil.getNetWorkTypeStirng(context));
        // logForRequest catches its own exceptions, so a logging failure cannot stop the request
        // from proceeding.
        logForRequest(request, chain.connection(), blrLogBean);
        // Timing starts after the request has been logged, so the measured time excludes logging.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            BLRError blrError = new BLRError();
            blrError.setErrorCode(-1);
            blrError.setErrorDescription(e.toString());
            blrLogBean.setBLRError(blrError);
            UpLogUtils.logInfo(blrLogBean);
            loginfo("<-- HTTP FAILED: " + e);
            throw e;
        }
        // toMillis truncates, so for example 1,999,999 ns is reported as 1 ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        return logForResponse(response, tookMs, blrLogBean);
    }

    private void logForRequest(Request request, Connection connection, BLRLogBean blrLogBean) throws IOException {
        boolean logBody = printLevel == com.lzy.okgo.interceptor.HttpLoggingInterceptor.Level.BODY;
        boolean logHeaders = printLevel == com.lzy.okgo.interceptor.HttpLoggingInterceptor.Level.BODY
                || printLevel == com.lzy.okgo.interceptor.HttpLoggingInterceptor.Level.HEADERS;
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        // An application interceptor has no connection, and in that case HTTP/1.1 is printed.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        try {
            String requestStartMessage = "--> " + request.method() + ' ' + request.url() + ' ' + protocol;
            // The URL is stored before any level check, so the bean has it at every print level;
            // logInfo needs it to decide whether to write.
            blrLogBean.setBLRUrl(request.url().toString());
            log(requestStartMessage);
            if (logHeaders) {
                Headers headers = request.headers();
                for (int i = 0, count = headers.size(); i < count; i++) {
                    loginfo("\t" + headers.name(i) + ": " + headerValueForLog(headers.name(i), headers.value(i)));
                }
                loginfo(" ");
                // The body is only reached inside the header branch, and this is enough because
                // BODY also enables headers.
                if (logBody && hasRequestBody) {
                    // Non-plaintext bodies, such as multipart uploads, are never read into memory,
                    // so BLRParameter stays unset for them.
                    if (isPlaintext(requestBody.contentType())) {
                        bodyToString(request, blrLogBean);
                    } else {
                        loginfo("\tbody: maybe [file part] , too large too print , ignored!");
                    }
                }
            }
        } catch (Exception e) {
            OkLogger.e(e);
        } finally {
            // The end marker is printed even when logging threw partway.
            loginfo("--> END " + request.method());
        }

    }

    private Response logForResponse(Response response, long tookMs, BLRLogBean blrLogBean) {
        Response.Builder builder = response.newBuilder();
        // The clone shares the original's body object, so reading it below also consumes the
        // original response's body.
        Response clone = builder.build();
        ResponseBody responseBody = clone.body();
        boolean logBody = printLevel == com.lzy.okgo.interceptor.HttpLoggingInterceptor.Level.BODY;
        boolean logHeaders = printLevel == com.lzy.okgo.interceptor.HttpLoggingInterceptor.Level.BODY
                || printLevel == com.lzy.okgo.interceptor.HttpLoggingInterceptor.Level.HEADERS;
        try {
            String responseStartMessage = "<-- " + clone.code() + ' ' + clone.message() + ' ' + clone.request().url() + " (" + tookMs + "ms）";
            loginfo(responseStartMessage);
            if (logHeaders) {
                Headers headers = clone.headers();
                for (int i = 0, count = headers.size(); i < count; i++) {
                    loginfo("\t" + headers.name(i) + ": " + headerValueForLog(headers.name(i), headers.value(i)));
                }
                loginfo(" ");
                // hasBody is false for responses that carry no body under HTTP rules, such as HEAD
                // replies or 204, so these are never read.
                if (logBody && HttpHeaders.hasBody(clone)) {
                    if (isPlaintext(responseBody.contentType())) {
                        // The whole body is read into memory here, decoded with the content type's
                        // charset.
                        String body = responseBody.string();
                        // A missing field or malformed JSON throws into the catch that follows,
                        // where it is only logged.
                        try {
                            // A cheap substring check skips JSON parsing for bodies without this
                            // key. For example, {"responseStatus":{"resultcode":3,"msg":"x"}} is
                            // reported with code 3 and description "x", while resultcode 0 reports
                            // nothing.
                            if (body.indexOf("responseStatus") >= 0) {
                                JSONObject jsonObject = new JSONObject(body);
                                JSONObject responseStatus = jsonObject.getJSONObject("responseStatus");
                                if (responseStatus.getInt("resultcode") != 0) {
                                    BLRError blrError = new BLRError();
                                    blrError.setErrorCode(responseStatus.getInt("resultcode"));
                                    blrError.setErrorDescription(responseStatus.getString("msg"));
                                    blrLogBean.setBLRError(blrError);
                                    UpLogUtils.logInfo(blrLogBean);
                                }
                            }
                        } catch (Exception e) {
                            OkLogger.e(e);
                        }

                        loginfo("\tbody:" + body);
                        // the original body has been consumed, so rebuild the response with a fresh one
                        ResponseBody newResponseBody = ResponseBody.create(responseBody.contentType(), body);
                        // The rebuilt response is based on the original, not the clone, and
                        // carries the new body.
                        return response.newBuilder()
                                .body(newResponseBody)
                                .build();
                    } else {
                        loginfo("\tbody: maybe [file part] , too large too print , ignored!");
                    }
                }
            }
        } catch (Exception e) {
            OkLogger.e(e);
        } finally {
            loginfo("<-- END HTTP");
        }
        // Returned as received when the body was not read, because the level, the content type or
        // hasBody excluded it.
        return response;
    }

    private void bodyToString(final Request request, BLRLogBean blrLogBean) {
        try {
            // The copy shares the same RequestBody, and writeTo serializes it into the buffer
            // without touching the request sent on.
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            // UTF-8 is used unless the content type names a charset. So "application/json" decodes
            // as UTF-8, and "text/plain; charset=ISO-8859-1" decodes as ISO-8859-1.
            Charset charset = UTF8;
            MediaType contentType = copy.body().contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            String requestBodyString = buffer.readString(charset);
            // logInfo later parses a non-empty parameter as a JSON object.
            blrLogBean.setBLRParameter(requestBodyString);
            loginfo("\tbody:" + requestBodyString);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isPlaintext(MediaType mediaType) {
        if (mediaType == null) return false;
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        String subtype = mediaType.subtype();
        if (subtype != null) {
            subtype = subtype.toLowerCase();
            if (subtype.contains("x-www-form-urlencoded") ||
                    subtype.contains("json") ||
                    subtype.contains("xml") ||
                    subtype.contains("html"))
                return true;
        }
        return false;
    }

    /**
     * Credential and cookie headers are matched case-insensitively and printed as a fixed mask, so
     * neither their value nor its length appears in the log.
     */
    private static String headerValueForLog(String name, String value) {
        if ("Authorization".equalsIgnoreCase(name)
                || "Proxy-Authorization".equalsIgnoreCase(name)
                || "Cookie".equalsIgnoreCase(name)
                || "Set-Cookie".equalsIgnoreCase(name)) {
            return "██";
        }
        return value;
    }

    private void loginfo(String message) {
        log(message);
    }
}

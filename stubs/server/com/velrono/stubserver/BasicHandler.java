package com.velrono.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

/**
 * Basic-module endpoints: uploads (OSS/VOD/COS policies and objects), app update, log upload.
 * Uploaded bytes are kept with store.putObject(key, bytes).
 *
 * Object store, the way the Aliyun OSS SDK, the VOD upload stand-in (stubs/aliyun-vod-upload) and
 * the COS stand-in (stubs/tencent-cos) send: PUT /&lt;bucket&gt;/&lt;key&gt; with the raw bytes, kept
 * under the key "&lt;bucket&gt;/&lt;key&gt;"; GET of that path returns them, so
 * http://&lt;host&gt;/&lt;bucket&gt;/&lt;key&gt; is the object's URL. A PUT is stored only with a credential
 * this server issued for that bucket and a key under its prefix, in the header
 * x-oss-security-token (OSS STS token), x-cos-security-token (the same token, or a VOD
 * sdkSignature) or X-Vod-Upload-Auth (VOD uploadAuth); else 403. A PUT carrying x-oss-callback
 * is answered with the body of the OSS upload callback ({code:0,data:{url,fileId}}).
 * The policy and play answers use the Result envelope {success, code, msg, message, state, data}.
 *
 * Tables: upload_credentials {token, bucket, prefix, user_id, biz_code, file_id, video_id,
 * expire_time}; uploads {file_id, bucket, object_key, url, size, name, biz_code, user_id,
 * create_time}; videos {video_id, file_name, biz_code, user_id, bucket, object_key, status
 * (Uploading, Normal), size}; logs {user_id, type, date, device, size, object_key}.
 */
public class BasicHandler {

    static final String OSS_BUCKET = "oss";
    static final String VOD_BUCKET = "vod";
    static final String FILE_BUCKET = "files";
    /** Buckets whose objects are readable by URL. */
    private static final List<String> PUBLIC_BUCKETS = Arrays.asList(OSS_BUCKET, VOD_BUCKET, FILE_BUCKET);
    private static final String QCLOUD_FOLDER = "/rc/v1/common/upload_file_qcloud_folder/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final long CREDENTIAL_SECONDS = 3600;

    private final Store store;

    public BasicHandler(Store store) {
        this.store = store;
    }

    public void register(Router router) {
        router.add("/rc/a/n/stufile/loganDecrypt.json", this::uploadLog);
        router.add("/oss/policy", this::ossPolicy);
        router.add("/vod/policy", this::vodPolicy);
        router.add("/vod/play", this::vodPlay);
        router.add("/rc/v1/common/common_filepre_upload", this::filePreUpload);
        router.add("/rc/v1/common/common_syn_upload", this::synUpload);
    }

    /** Raw log file body, query {user_id, type, date, device}: kept and listed in table "logs". */
    JsonObject uploadLog(Request r) {
        if (r.body.length == 0) return Router.fail(1001, "日志文件为空");
        String userId = r.has("user_id") ? r.str("user_id") : r.currentUserId();
        String key = "logs/" + userId + "/" + r.str("date") + "/" + store.nextId();
        store.putObject(key, r.body);
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("type", r.str("type"));
        row.addProperty("date", r.str("date"));
        row.addProperty("device", r.str("device"));
        row.addProperty("size", r.body.length);
        row.addProperty("object_key", key);
        row.addProperty("create_time", Store.format(store.now()));
        store.insert("logs", "log_id", row);
        return Router.ok("上传成功");
    }

    /* ------------------------------ policies ------------------------------ */

    /**
     * GET {bizCode, client[, format]}: an STS credential for one file under a fresh directory of
     * the business code; the OSS client names the object dir + fileId + extension, the COS client
     * dir + file name. callback is Base64 JSON {callbackUrl, callbackBody}.
     */
    JsonObject ossPolicy(Request r) {
        String bizCode = r.str("bizCode");
        if (bizCode.isEmpty()) return result(400, "bizCode 不能为空", null);
        String base = base(r);
        String fileId = newToken();
        String dir = bizCode.toLowerCase().replace(':', '/') + "/" + store.now().format(DAY) + "/";
        String token = issue(OSS_BUCKET, dir, r.currentUserId(), bizCode, fileId, null);
        JsonObject callback = new JsonObject();
        callback.addProperty("callbackUrl", base + "/oss/callback");
        callback.addProperty("callbackBody", "bucket=${bucket}&object=${object}&size=${size}&mimeType=${mimeType}"
                + "&name=${x:name}&fileId=" + fileId + "&bizCode=" + bizCode);
        callback.addProperty("callbackBodyType", "application/x-www-form-urlencoded");
        long start = System.currentTimeMillis() / 1000;
        JsonObject data = new JsonObject();
        data.addProperty("endpoint", base);
        data.addProperty("bucket", OSS_BUCKET);
        data.addProperty("dir", dir);
        data.addProperty("fileId", fileId);
        data.addProperty("host", base + "/" + OSS_BUCKET);
        data.addProperty("accessId", "STS." + newToken().substring(0, 16));
        data.addProperty("accessSecret", newToken());
        data.addProperty("token", token);
        data.addProperty("expire", Store.format(store.now().plusSeconds(CREDENTIAL_SECONDS)));
        data.addProperty("keyTime", start + ";" + (start + CREDENTIAL_SECONDS));
        data.addProperty("callback", Base64.getEncoder().encodeToString(callback.toString().getBytes(StandardCharsets.UTF_8)));
        return result(0, "success", data);
    }

    /**
     * GET {bizCode, client, file} creates a video and its upload auth and address (Base64 JSON
     * {Endpoint, Bucket, FileName}); with {videoId} instead of file, a new auth for that video.
     * sdkSignature is the credential of the COS-based publisher (objects under "ugc/").
     */
    JsonObject vodPolicy(Request r) {
        if (r.str("bizCode").isEmpty()) return result(400, "bizCode 不能为空", null);
        JsonObject video;
        if (r.has("videoId")) {
            video = store.find("videos", "video_id", r.str("videoId"));
            if (video == null) return result(404, "视频不存在", null);
        } else {
            String file = r.str("file");
            if (file.isEmpty()) return result(400, "file 不能为空", null);
            video = new JsonObject();
            video.addProperty("video_id", newToken());
            video.addProperty("file_name", file);
            video.addProperty("biz_code", r.str("bizCode"));
            video.addProperty("user_id", r.currentUserId());
            video.addProperty("bucket", VOD_BUCKET);
            video.addProperty("object_key", "video/" + Store.str(video, "video_id") + "/" + file.replace('/', '_'));
            video.addProperty("status", "Uploading");
            store.insert("videos", null, video);
        }
        String videoId = Store.str(video, "video_id");
        String objectKey = Store.str(video, "object_key");
        JsonObject address = new JsonObject();
        address.addProperty("Endpoint", base(r));
        address.addProperty("Bucket", VOD_BUCKET);
        address.addProperty("FileName", objectKey);
        JsonObject data = new JsonObject();
        data.addProperty("videoId", videoId);
        data.addProperty("uploadAuth", issue(VOD_BUCKET, objectKey, r.currentUserId(), r.str("bizCode"), null, videoId));
        data.addProperty("uploadAddress", Base64.getEncoder().encodeToString(address.toString().getBytes(StandardCharsets.UTF_8)));
        data.addProperty("sdkSignature", issue(VOD_BUCKET, "ugc/", r.currentUserId(), r.str("bizCode"), null, null));
        data.addProperty("expiredTime", Store.format(store.now().plusSeconds(CREDENTIAL_SECONDS)));
        return result(0, "success", data);
    }

    /** GET {videoId}: the play auth (Base64 JSON {VideoId, PlayURL, Title}) of an uploaded video. */
    JsonObject vodPlay(Request r) {
        JsonObject video = store.find("videos", "video_id", r.str("videoId"));
        if (video == null || !"Normal".equals(Store.str(video, "status"))) return result(404, "视频不存在或未上传完成", null);
        JsonObject auth = new JsonObject();
        auth.addProperty("VideoId", Store.str(video, "video_id"));
        auth.addProperty("PlayURL", base(r) + "/" + VOD_BUCKET + "/" + Store.str(video, "object_key"));
        auth.addProperty("Title", Store.str(video, "file_name"));
        JsonObject data = new JsonObject();
        data.addProperty("auth", Base64.getEncoder().encodeToString(auth.toString().getBytes(StandardCharsets.UTF_8)));
        return result(0, "success", data);
    }

    /* ---------------------------- raw uploads ---------------------------- */

    /** Raw file body, query {file_name}: stored under files/upload/, answered as UploadPicRes. */
    JsonObject filePreUpload(Request r) {
        String name = r.str("file_name");
        if (name.isEmpty()) return Router.fail(1001, "文件名不能为空");
        return storeFile(r.body, "upload", name, base(r), r.currentUserId());
    }

    /** A raw file body (not JSON), with the name in the query's file_name when given. */
    JsonObject synUpload(Request r) {
        if (new String(r.body, StandardCharsets.UTF_8).trim().startsWith("{")) return Router.fail(1001, "文件为空");
        String name = r.has("file_name") ? r.str("file_name") : store.nextId();
        return storeFile(r.body, "syn", name, base(r), r.currentUserId());
    }

    private JsonObject storeFile(byte[] body, String folder, String name, String base, String userId) {
        if (body.length == 0) return Router.fail(1001, "文件为空");
        String safe = name.replace('/', '_').replace('\\', '_');
        String key = FILE_BUCKET + "/" + folder + "/" + store.nextId() + "_" + safe;
        String url = base + "/" + key;
        store.putObject(key, body);
        recordUpload(null, key, url, body.length, safe, folder, userId);
        JsonObject reply = Router.ok("上传成功");
        reply.addProperty("attach_localurl", key);
        reply.addProperty("cloud_id", key);
        reply.addProperty("cloud_name", FILE_BUCKET);
        reply.addProperty("file_name", safe);
        int dot = safe.lastIndexOf('.');
        reply.addProperty("file_format", dot < 0 ? "" : safe.substring(dot + 1));
        reply.addProperty("file_size", body.length);
        reply.addProperty("qcloud_file_wwwurl", url);
        return reply;
    }

    /* ------------------------- objects (raw HTTP) ------------------------- */

    /**
     * Answers the requests that are not JSON calls: object PUTs, GETs of stored objects, and
     * POSTs to upload_file_qcloud_folder/&lt;folder&gt;/&lt;name&gt;. Returns false for everything else.
     */
    static boolean serveRaw(Store store, HttpExchange ex) throws IOException {
        return new BasicHandler(store).raw(ex);
    }

    private boolean raw(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        // The target as sent (as SchoolServer reads it), so "//rc/..." is a path, not an authority.
        String target = ex.getRequestURI().toString();
        if (!target.startsWith("/")) target = ex.getRequestURI().getRawPath();
        if (target == null) return false;
        if (target.indexOf('?') >= 0) target = target.substring(0, target.indexOf('?'));
        String path = Router.normalize(URLDecoder.decode(target.replace("+", "%2B"), StandardCharsets.UTF_8));
        if ("PUT".equals(method)) {
            putObject(ex, path.substring(1));
            return true;
        }
        if ("GET".equals(method)) {
            String key = path.substring(1);
            int slash = key.indexOf('/');
            if (slash <= 0 || !PUBLIC_BUCKETS.contains(key.substring(0, slash))) return false;
            byte[] data = store.object(key);
            if (data == null) return false;
            send(ex, 200, contentType(key), data);
            return true;
        }
        if ("POST".equals(method) && path.startsWith(QCLOUD_FOLDER) && path.length() > QCLOUD_FOLDER.length()) {
            String rest = path.substring(QCLOUD_FOLDER.length());
            int slash = rest.lastIndexOf('/');
            String folder = slash < 0 ? "common" : rest.substring(0, slash);
            String name = rest.substring(slash + 1);
            String userId = ex.getRequestHeaders().getFirst("X-Uid");
            JsonObject reply;
            synchronized (store) {
                reply = storeFile(readAll(ex.getRequestBody()), folder, name, base(ex.getRequestHeaders().getFirst("Host")),
                        userId == null ? "" : userId);
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        }
        return false;
    }

    private void putObject(HttpExchange ex, String key) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        int slash = key.indexOf('/');
        if (slash <= 0 || slash == key.length() - 1) {
            send(ex, 400, "application/xml", error("InvalidObjectName", "bucket and object name required"));
            return;
        }
        String bucket = key.substring(0, slash);
        String object = key.substring(slash + 1);
        String base = base(ex.getRequestHeaders().getFirst("Host"));
        String url = base + "/" + key;
        String callbackReply = null;
        synchronized (store) {
            JsonObject credential = null;
            for (String header : new String[]{"x-oss-security-token", "x-cos-security-token", "X-Vod-Upload-Auth"}) {
                String token = ex.getRequestHeaders().getFirst(header);
                if (token != null && credential == null) credential = credential(token, bucket, object);
            }
            if (credential == null) {
                send(ex, 403, "application/xml", error("AccessDenied", "no valid upload credential for " + key));
                return;
            }
            store.putObject(key, body);
            String userId = Store.str(credential, "user_id");
            if (VOD_BUCKET.equals(bucket)) {
                JsonObject video = store.find("videos", "object_key", object);
                if (video == null) {
                    video = new JsonObject();
                    video.addProperty("video_id", object);
                    video.addProperty("file_name", object.substring(object.lastIndexOf('/') + 1));
                    video.addProperty("biz_code", Store.str(credential, "biz_code"));
                    video.addProperty("user_id", userId);
                    video.addProperty("bucket", VOD_BUCKET);
                    video.addProperty("object_key", object);
                    store.insert("videos", null, video);
                }
                video.addProperty("status", "Normal");
                video.addProperty("size", body.length);
            }
            String callback = ex.getRequestHeaders().getFirst("x-oss-callback");
            if (callback == null) {
                recordUpload(Store.str(credential, "file_id"), key, url, body.length, object.substring(object.lastIndexOf('/') + 1),
                        Store.str(credential, "biz_code"), userId);
            } else {
                callbackReply = ossCallback(callback, ex.getRequestHeaders().getFirst("x-oss-callback-var"), bucket, object,
                        body.length, ex.getRequestHeaders().getFirst("Content-Type"), url, userId);
            }
        }
        ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", newToken());
        if (callbackReply == null) {
            send(ex, 200, null, new byte[0]);
        } else {
            send(ex, 200, "application/json", callbackReply.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The upload callback OSS makes after a put: the callback body with its variables filled in
     * (form fields), which records the upload; its answer goes back to the client.
     */
    private String ossCallback(String callbackHeader, String varsHeader, String bucket, String object, int size,
                               String mimeType, String url, String userId) {
        JsonObject callback = decodeJson(callbackHeader);
        JsonObject vars = varsHeader == null ? new JsonObject() : decodeJson(varsHeader);
        String body = Store.str(callback, "callbackBody")
                .replace("${bucket}", bucket)
                .replace("${object}", object)
                .replace("${size}", String.valueOf(size))
                .replace("${mimeType}", mimeType == null ? "" : mimeType);
        for (String name : vars.keySet()) body = body.replace("${" + name + "}", Store.str(vars, name));
        JsonObject form = new JsonObject();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.addProperty(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        JsonObject reply = new JsonObject();
        if (Store.str(form, "fileId").isEmpty()) {
            reply.addProperty("code", 400);
            reply.addProperty("msg", "fileId missing");
            return reply.toString();
        }
        recordUpload(Store.str(form, "fileId"), bucket + "/" + object, url, size, Store.str(form, "name"),
                Store.str(form, "bizCode"), userId);
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        data.addProperty("fileId", Store.str(form, "fileId"));
        reply.addProperty("code", 0);
        reply.addProperty("msg", "success");
        reply.add("data", data);
        return reply.toString();
    }

    /* ------------------------------ helpers ------------------------------ */

    /** Issues a credential for keys of bucket under prefix; returns its token. */
    private String issue(String bucket, String prefix, String userId, String bizCode, String fileId, String videoId) {
        JsonObject row = new JsonObject();
        row.addProperty("token", newToken() + newToken());
        row.addProperty("bucket", bucket);
        row.addProperty("prefix", prefix);
        row.addProperty("user_id", userId);
        row.addProperty("biz_code", bizCode);
        row.addProperty("file_id", fileId);
        row.addProperty("video_id", videoId);
        row.addProperty("expire_time", Store.format(store.now().plusSeconds(CREDENTIAL_SECONDS)));
        store.insert("upload_credentials", null, row);
        return Store.str(row, "token");
    }

    /** The issued, unexpired credential with this token that covers bucket/object, or null. */
    private JsonObject credential(String token, String bucket, String object) {
        JsonObject row = store.find("upload_credentials", "token", token);
        if (row == null || !bucket.equals(Store.str(row, "bucket")) || !object.startsWith(Store.str(row, "prefix"))) return null;
        return Store.str(row, "expire_time").compareTo(Store.format(store.now())) < 0 ? null : row;
    }

    private void recordUpload(String fileId, String key, String url, int size, String name, String bizCode, String userId) {
        JsonObject row = new JsonObject();
        row.addProperty("file_id", fileId == null || fileId.isEmpty() ? key : fileId);
        row.addProperty("bucket", key.substring(0, key.indexOf('/')));
        row.addProperty("object_key", key.substring(key.indexOf('/') + 1));
        row.addProperty("url", url);
        row.addProperty("size", size);
        row.addProperty("name", name);
        row.addProperty("biz_code", bizCode);
        row.addProperty("user_id", userId);
        row.addProperty("create_time", Store.format(store.now()));
        store.insert("uploads", null, row);
    }

    /** The Result envelope the OSS/VOD callers read; code 0 is success. */
    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", code == 0);
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.addProperty("state", code == 0 ? 1 : 0);
        if (data != null) o.add("data", data);
        return o;
    }

    /** http://host of the request (the address the client reached this server at). */
    private static String base(Request r) {
        return base(r.header("Host"));
    }

    private static String base(String host) {
        return "http://" + (host == null ? "127.0.0.1" : host);
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static JsonObject decodeJson(String base64) {
        try {
            JsonElement e = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static byte[] error(String code, String message) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + newToken() + "</RequestId></Error>").getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".gif")) return "image/gif";
        if (k.endsWith(".mp4")) return "video/mp4";
        if (k.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }
}

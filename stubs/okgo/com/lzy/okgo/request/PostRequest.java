/*
 * Stand-in for OkGo 2.x com.lzy.okgo.request.PostRequest. The body is, in order of precedence:
 * the RequestBody given to requestBody(), the JSON given to upJson() (Content-Type
 * application/json), a multipart form when files were added, else a url-encoded form of the
 * params. With a RequestBody or JSON body the params go into the query string.
 */
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the POST body from the first of a given RequestBody, a JSON string, or added files (a
 * multipart form carrying params and each file, its type guessed from the name, else
 * octet-stream); otherwise params become a url-encoded form, and only the first two cases add
 * params to the query string.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private String json;
    private RequestBody requestBody;
    private final LinkedHashMap<String, List<File>> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    public PostRequest params(String key, File file) {
        if (key != null && file != null) {
            List<File> list = files.get(key);
            if (list == null) {
                list = new ArrayList<>();
                files.put(key, list);
            }
            list.add(file);
        }
        return this;
    }

    @Override
    protected Request generateRequest(Request.Builder builder) {
        if (requestBody != null) {
            return builder.url(urlWithParams()).post(requestBody).build();
        }
        if (json != null) {
            return builder.url(urlWithParams()).post(RequestBody.create(MEDIA_TYPE_JSON, json)).build();
        }
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                for (String value : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> entry : files.entrySet()) {
                for (File file : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(guessMediaType(file), file));
                }
            }
            return builder.url(parseUrl()).post(multipart.build()).build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                form.add(entry.getKey(), value);
            }
        }
        return builder.url(parseUrl()).post(form.build()).build();
    }

    private static MediaType guessMediaType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        return mediaType == null ? MEDIA_TYPE_STREAM : mediaType;
    }
}

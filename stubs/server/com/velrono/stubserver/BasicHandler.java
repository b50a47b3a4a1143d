package com.velrono.stubserver;

import com.google.gson.JsonObject;

/**
 * Basic-module endpoints: uploads (OSS/VOD/COS policies and objects), app update, log upload.
 * Uploaded bytes are kept with store.putObject(key, bytes).
 */
public class BasicHandler {

    private final Store store;

    public BasicHandler(Store store) {
        this.store = store;
    }

    public void register(Router router) {
        router.add("/rc/a/n/stufile/loganDecrypt.json", this::uploadLog);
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
}

package com.velrono.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

/**
 * One request to the stand-in school server: the path, the headers, the raw body and the
 * parameters (JSON body merged with the query string's parameters).
 */
public class Request {

    public final String method;
    public final String path;
    public final Map<String, List<String>> headers;
    public final byte[] body;
    public final JsonObject params;
    private final Store store;

    Request(String method, String path, Map<String, List<String>> headers, byte[] body, JsonObject params, Store store) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        this.params = params;
        this.store = store;
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    /** A parameter as text, "" when absent or null. */
    public String str(String key) {
        return Store.str(params, key);
    }

    public int integer(String key, int def) {
        String s = str(key);
        try {
            return s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean has(String key) {
        return !str(key).isEmpty();
    }

    /** The "requiredParam" header (JSON of the client's HttpRequestHead), or an empty object. */
    public JsonObject requiredParam() {
        String h = header("requiredParam");
        if (h != null) {
            try {
                JsonElement e = JsonParser.parseString(h);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
        }
        return new JsonObject();
    }

    /**
     * The user making the request: X-Uid header, then requiredParam.userId, then the token header
     * issued at login, then the body's user_id.
     */
    public String currentUserId() {
        String uid = header("X-Uid");
        if (uid != null && !uid.trim().isEmpty() && !"null".equals(uid.trim())) return uid.trim();
        String fromHead = Store.str(requiredParam(), "userId");
        if (!fromHead.isEmpty()) return fromHead;
        String token = header("token");
        if (token != null) {
            JsonObject u = store.find("users", "token", token);
            if (u != null) return Store.str(u, "user_id");
        }
        return str("user_id");
    }

    /** The current user's row, or null. */
    public JsonObject currentUser() {
        String id = currentUserId();
        return id.isEmpty() ? null : store.user(id);
    }
}

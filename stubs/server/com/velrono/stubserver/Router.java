package com.velrono.stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps a full request path (e.g. /rc/a/l/learningView/userLoginApp.json) to the function that
 * answers it, and builds the reply envelope
 * {"responseStatus":{"resultcode":0,"msg":"...","timestamp":millis}, payload fields...}.
 */
public class Router {

    public interface Route {
        JsonObject handle(Request request);
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();

    public void add(String path, Route route) {
        routes.put(normalize(path), route);
    }

    public Route find(String path) {
        return routes.get(normalize(path));
    }

    /** Collapses repeated slashes, so "//rc/v1/x" and "/rc/v1/x" are the same route. */
    static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        return p.startsWith("/") ? p : "/" + p;
    }

    /** A success reply; payload fields are then added at top level. */
    public static JsonObject ok() {
        return ok("操作成功");
    }

    public static JsonObject ok(String msg) {
        return reply(0, msg);
    }

    /** An error reply with a non-zero result code. */
    public static JsonObject fail(int code, String msg) {
        return reply(code, msg);
    }

    private static JsonObject reply(int code, String msg) {
        JsonObject status = new JsonObject();
        status.addProperty("resultcode", code);
        status.addProperty("msg", msg);
        status.addProperty("timestamp", System.currentTimeMillis());
        JsonObject o = new JsonObject();
        o.add("responseStatus", status);
        return o;
    }
}

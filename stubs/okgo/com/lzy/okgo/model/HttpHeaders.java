/*
 * Stand-in for OkGo 2.x com.lzy.okgo.model.HttpHeaders: an ordered name -> value map of request
 * headers, used for OkGo's common headers and each request's own headers.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class HttpHeaders {

    private final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public HttpHeaders(String key, String value) {
        put(key, value);
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }

    public String get(String key) {
        return headersMap.get(key);
    }

    public String remove(String key) {
        return headersMap.remove(key);
    }

    public Set<String> getNames() {
        return headersMap.keySet();
    }

    public Map<String, String> toMap() {
        return new LinkedHashMap<>(headersMap);
    }

    public boolean isEmpty() {
        return headersMap.isEmpty();
    }
}

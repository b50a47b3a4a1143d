package com.velrono.module.basic.old;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * org.json helpers for the server's replies, which are one flat object:
 * {"responseStatus":{"resultcode":0,"msg":"..."}, &lt;payload fields&gt;}.
 */
public class JsonUtil {

    /** Code returned for text that is not such a reply. */
    public static final int PARSE_ERROR_CODE = -1;

    /**
     * responseStatus.resultcode of a reply, PARSE_ERROR_CODE when the text is no reply.
     */
    public static int getReturnCode(String json) {
        JSONObject status = getResponseStatus(json);
        if (status == null || !status.has("resultcode")) {
            return PARSE_ERROR_CODE;
        }
        return status.optInt("resultcode", PARSE_ERROR_CODE);
    }

    /**
     * responseStatus.msg of a reply, "" when there is none.
     */
    public static String getReturnMsg(String json) {
        JSONObject status = getResponseStatus(json);
        return status == null ? "" : status.optString("msg");
    }

    private static JSONObject getResponseStatus(String json) {
        JSONObject object = getJsonObjectFromString(json);
        return object == null ? null : object.optJSONObject("responseStatus");
    }

    /**
     * The value of a top-level key as text (objects and arrays as their JSON), "" when the key is
     * missing or the text is no JSON object.
     */
    public static String getReturnData(String json, String key) {
        JSONObject object = getJsonObjectFromString(json);
        if (object == null || object.isNull(key)) {
            return "";
        }
        return object.optString(key);
    }

    public static boolean getReturnBooleanData(String json, String key) {
        JSONObject object = getJsonObjectFromString(json);
        return object != null && object.optBoolean(key);
    }

    /**
     * The value of a key in the first object of a JSON array, "" when there is none.
     */
    public static String getReturnArrayData(String arrayJson, String key) {
        try {
            JSONArray array = new JSONArray(arrayJson);
            JSONObject first = array.optJSONObject(0);
            if (first == null || first.isNull(key)) {
                return "";
            }
            return first.optString(key);
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }

    /**
     * The constant list of a common/get reply ("constant_list") as JSON text, "[]" when absent.
     */
    public static String getGradeJson(String json) {
        JSONObject object = getJsonObjectFromString(json);
        JSONArray array = object == null ? null : object.optJSONArray("constant_list");
        return array == null ? "[]" : array.toString();
    }

    /**
     * The object the text holds, null when it is null or no JSON object.
     */
    public static JSONObject getJsonObjectFromString(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONArray getJsonArray(JSONObject object, String key) {
        return object == null ? null : object.optJSONArray(key);
    }

    public static JSONObject getJsonObject(JSONObject object, String key) {
        return object == null ? null : object.optJSONObject(key);
    }

    /**
     * A map as a JSON object; keys are taken as text, values as JSON values (maps and lists
     * nested as objects and arrays).
     */
    public static String toJson(Map<?, ?> map) {
        JSONObject object = new JSONObject();
        if (map != null) {
            try {
                for (Map.Entry<?, ?> entry : map.entrySet()) {
                    Object value = entry.getValue() == null ? JSONObject.NULL : JSONObject.wrap(entry.getValue());
                    object.put(String.valueOf(entry.getKey()), value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object.toString();
    }
}

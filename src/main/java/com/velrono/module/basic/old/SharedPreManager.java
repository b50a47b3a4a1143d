/*
 * Static helpers over one private SharedPreferences file named by PRE_NAME, fetched from
 * MyApplication on every call. Each put opens a new editor and commits at once; getters fall back
 * to an empty string, 0 or the caller's default. Objects are stored as fastjson JSON strings, and
 * a LinkedHashMap is stored as a one-element org.json array holding a single object.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharedPreManager {
    public static final String PRE_NAME = "SmartStudyWeb";

    private static SharedPreferences getSharePreferences() {
        return MyApplication.getInstance().getSharedPreferences(PRE_NAME, Activity.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor() {
        return getSharePreferences().edit();
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(key, value);
        // commit writes to disk on the calling thread before returning; its success flag is
        // ignored here and in every other put.
        editor.commit();
    }
    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * The boxed value must be non-null, since it is unboxed for the primitive putLong.
     */
    public static void putLong(String key, Long value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putFloat(String key, float value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static float getFloat(String key, float defValue) {
        return getSharePreferences().getFloat(key, defValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(key, value);
        editor.commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSharePreferences().getBoolean(key, defValue);
    }

    public static String getString(String key) {
        return getSharePreferences().getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return getSharePreferences().getString(key, defValue);
    }

    /**
     * A missing key and a stored 0 both read as 0.
     */
    public static long getLong(String key) {
        return getSharePreferences().getLong(key, 0);
    }

    public static int getInt(String key) {
        return getSharePreferences().getInt(key, 0);
    }

    /**
     * An absent key or an empty stored string gives null, so after putObject(key, null), which
     * stores an empty string, this reads back null.
     */
    public static <T> T getObject(String key, java.lang.Class<T> cls) {
        String jsonStr = getString(key, "");
        if (jsonStr.length() == 0)
            return null;

        return JSON.parseObject(jsonStr, cls);
    }

    public static void putObject(String key, Object value) {
        String str = "";
        if (value != null)
            str = JSON.toJSONString(value);

        putString(key, str);
    }
    public static class Constant {
        public static final String TOKEN = "TOKEN";
        public static final String USER_NAME = "userName";
    }

    /**
     * All entries go into one JSON object wrapped in a one-element array, e.g. {a=1, b=2} is
     * stored as [{"a":"1","b":"2"}]; an entry that JSONObject rejects is logged and skipped.
     */
    public static void putMap(String key,LinkedHashMap<String, String> map){
        JSONArray jsonArray = new JSONArray();
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        JSONObject obj = new JSONObject();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            try {
                obj.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        jsonArray.put(obj);
        SharedPreferences.Editor editor = getEditor();
        editor.putString(key,jsonArray.toString());
        editor.commit();
    }

    /**
     * Reads the array format written by putMap, merging keys from every object in the array, with
     * later objects overwriting earlier ones on duplicate keys. A missing key reads as an empty
     * string, which JSONArray rejects, so the catch returns an empty map; a parse failure partway
     * through returns the entries gathered so far.
     */
    public static LinkedHashMap<String, String> getMap(String key){
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        String string = getSharePreferences().getString(key,"");
        try {
            JSONArray jsonArray = new JSONArray(string);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JSONArray names = jsonObject.names();
                if (names != null) {
                    for (int j = 0; j < names.length(); j++) {
                        String key1 = names.getString(j);
                        String value = jsonObject.getString(key1);
                        map.put(key1, value);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

}

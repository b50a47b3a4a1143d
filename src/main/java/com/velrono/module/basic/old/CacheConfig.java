package com.velrono.module.basic.old;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrono.module.basic.base.mvvm.BaseApplication;

/**
 * The app's key/value cache: one private SharedPreferences file holding the login data (user id,
 * type, school, grade, class...), per-user flags and the constant lists synced from the server
 * (stored under the FINAL_TASK_* category keys by CommonUtil.SaveCache).
 * <p>
 * The static accessors use the file of the last Context given to the constructor, or of the
 * running application when no instance was made yet.
 */
public class CacheConfig {

    public static final String PREFS_NAME = "cache_config";

    /* Category keys of the constant lists (CommonTools.getCommonListData / getClassCommonListData). */
    public static final String FINAL_TASK_GRADE = "grade";
    public static final String FINAL_TASK_PROVINCE = "province";
    public static final String FINAL_TASK_city = "city";
    public static final String FINAL_TASK_area = "area";
    public static final String FINAL_TASK_SECTION = "section";
    public static final String FINAL_TASK_TEACHING_PEROID = "teaching_period";
    public static final String FINAL_TASK_SUBJECT = "subject";
    public static final String FINAL_TASK_EDITION = "edition";
    public static final String FINAL_TASK_TERM = "term";
    public static final String STUDENT_FILE_TYPE = "student_file_type";
    public static final String PASSWORD_PROTECTION = "password_protection";

    private static final String KEY_USER_ID = "userId";

    private static SharedPreferences sSettings;
    private static CacheConfig sInstance;

    public CacheConfig(Context context) {
        sSettings = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized CacheConfig getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CacheConfig(context);
        }
        return sInstance;
    }

    private static SharedPreferences prefs() {
        if (sSettings == null) {
            new CacheConfig(BaseApplication.getInstance());
        }
        return sSettings;
    }

    public SharedPreferences getSettings() {
        return prefs();
    }

    /**
     * The stored text, or "" when the key was never set (or was removed): callers compare the
     * answer directly (e.g. the home's once-per-term IS_SHOW_TERM_DIALOG key).
     */
    public static String getMemberName(String key) {
        return prefs().getString(key, "");
    }

    public static void setMemberName(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static void Remove(String key) {
        prefs().edit().remove(key).commit();
    }

    /**
     * Id of the signed-in user, "" when nobody has signed in.
     */
    public static String getUserId() {
        return prefs().getString(KEY_USER_ID, "");
    }

    public static void setUserId(String userId) {
        setMemberName(KEY_USER_ID, userId);
    }

    public static void putSchoolName(String school) {
        setMemberName("school_name", school);
    }

    public void setUserLocation(String location) {
        setMemberName("user_location", location);
    }

    /**
     * True until the signed-in user has passed the quality-growth intro page, which stores
     * "&lt;user_id&gt;_user_quality_first" = "1" (QualityFirstFragment).
     */
    public static boolean isFirstCenterQuality() {
        String userId = MyApplication.getUserInfo() != null ? MyApplication.getUserInfo().getUser_id() : getUserId();
        return !"1".equals(getMemberName(userId + "_user_quality_first"));
    }
}

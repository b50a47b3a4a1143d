/*
 * Static helpers that cache server constant lists in SharedPreferences as Gson-serialized Common
 * lists, one entry per category key, and read them back. They also cover dialing, phone-number
 * masking, unit conversion, regex extraction, a notification check and a fixed list of security
 * questions. The two cache writers take a response JSON string, pull a named section out through
 * JsonUtil, and commit each category key as soon as it is written. getCommonList(String, ...)
 * parses such an entry back into a list. The other methods are independent and keep no state.
 */
package com.velrono.module.basic.old;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.velrono.module.basic.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtil {


    /**
     * Parses a JSON array into Common objects with Gson. When Gson yields null, as it does for
     * empty input, an empty list is returned so callers can iterate without a null check.
     */
    public static ArrayList<Common> getCommonList(String json, List<Common> list) {
        ArrayList<Common> result_list = new Gson().fromJson(json, new TypeToken<ArrayList<Common>>() {
        }.getType());
        if (result_list == null) {
            result_list = new ArrayList<>();
        }
        return result_list;
    }

    public static ArrayList<Common> getCommonList(Activity context, String category_key) {

        LocalDbHelper helper = new LocalDbHelper(context);
        return helper.getSupportOrderById(category_key);
    }

    /**
     * Merges the "constant_list" section into the cache. Each array element names a category_key
     * and carries its items as JSON text under "constant_item_list". Returns false on a JSON parse
     * error or a NullPointerException and true otherwise; keys committed before a failure stay
     * stored.
     */
    public static boolean SaveCache(String json, SharedPreferences sp) {
        try {
            SharedPreferences.Editor editor = sp.edit();
            String list = JsonUtil.getReturnData(json, "constant_list");
            JSONArray array = new JSONArray(list);

            int len = array.length();
            for (int i = 0; i < len; i++) {
                Common shortInfo = new Common();
                JSONObject obj = array.getJSONObject(i);
                String category_key = obj.optString("category_key");
                String arrayStr = sp.getString(category_key, null);
                // No entry yet for this key: the raw item list text is stored unchanged, unless it
                // is empty.
                if (arrayStr == null) {
                    String tempStr = obj.optString("constant_item_list");
                    if (tempStr != null && !tempStr.equals("")) {
                        editor.putString(category_key, tempStr);
                        editor.commit();
                    }
                    continue;
                }
                // A key already stored as an empty string is skipped, so it stays empty.
                if (arrayStr.equals("")) {
                    continue;
                }
                String commonTemp = obj.optString("constant_item_list");
                ArrayList<Common> mlist = getCommonList(arrayStr, null);
                ArrayList<Common> list1 = getCommonList(commonTemp, null);
                // An existing entry is overwritten with the Gson form of the incoming list only
                // when that list has at least one item; an empty incoming list leaves the old
                // value in place.
                if(list1.size()>0){
                    mlist.addAll(list1);
                    String json1 = new Gson().toJson(list1);
                    editor.putString(category_key, json1);
                    editor.commit();
                }
            }

            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        } catch (NullPointerException e){
            return false;
        }


    }

    /**
     * Writes the "constant_map" section into the cache and overwrites each key outright. That
     * section is an object whose keys are category keys and whose values are arrays of constant
     * objects. An absent, empty or literal "null" section counts as success, and nothing is
     * written.
     */
    public static boolean SaveNewCache(String json, SharedPreferences sp) {
        try {
            SharedPreferences.Editor editor = sp.edit();
            String mapJson = JsonUtil.getReturnData(json, "constant_map");
            if(mapJson == null || "".equals(mapJson) || "null".equals(mapJson))
                return true;
            JSONObject constantMap = new JSONObject(mapJson);

            Iterator<String> keys = constantMap.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray value = constantMap.optJSONArray(key);
                // A key whose value is not an array, or is an empty array, is skipped, so its
                // previous cache entry survives.
                if (value == null || value.length() <= 0)
                    continue;

                ArrayList<Common> mlist = new ArrayList<Common>();
                for (int j = 0; j < value.length(); j++) {
                    Common shortInfo = new Common();
                    // A non-object element makes obj null, and the next line throws the
                    // NullPointerException caught below, so the method returns false; keys
                    // committed earlier remain.
                    JSONObject obj = value.optJSONObject(j);

                    shortInfo.category_id = obj.optString("category_id"); //所属类别编号
                    shortInfo.constant_id = obj.optString("constant_id"); //常量ID
                    shortInfo.constant_name = obj.optString("constant_name"); //常量名称
                    shortInfo.constant_value = obj.optString("constant_value"); //常量值
                    shortInfo.parent_ids = obj.optString("parent_ids"); //父ID列表

                    shortInfo.is_hide_parents = obj.optString("is_hide_parents");

                    mlist.add(shortInfo);
                }

                // Stored in the same Gson form that getCommonList(String, ...) parses back.
                String json1 = new Gson().toJson(mlist);
                editor.putString(key, json1);
                editor.commit();
            }

            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        } catch (NullPointerException e){
            return false;
        }


    }

    /**
     * 判断拨打电话权限并拨打电话
     */
    public static void call(Context context, String telPhone) {
        try {
            if (TextUtils.isEmpty(telPhone)) return;
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telPhone));
            // ACTION_CALL places the call at once and needs CALL_PHONE at runtime. Without it,
            // only a toast telling the user where to grant it is shown. Empty numbers and any
            // exception from starting the call end silently.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort("抱歉，暂无拨打电话的权限，请去设置 > 应用管理 > 综合素质评价 > 权限 中设置");
                return;
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the fourth to seventh characters with asterisks: "13812345678" becomes
     * "138****5678". Null or empty input gives "". Any string shorter than 7 characters makes
     * substring throw, and the swallowed exception leaves "" as the result.
     */
    public static String getHidePhoneText(String phone) {
        String hideText = "";
        try {
            if (phone != null && phone.length() > 0) {
                hideText = phone.substring(0, 3) + "****" + phone.substring(7);
            }
        } catch (Exception e) {
        }
        return hideText;
    }

    /**
     * Multiplies by display density and adds 0.5, so a caller casting to int gets the nearest
     * pixel: 10dp at density 2.625 gives 26.75, which casts to 26.
     */
    public static float dp2px(Resources res, float dp) {
        float scale = res.getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    /**
     * 将sp转换成像素
     * Resources 来自 context.getResources();
     */
    public static float sp2px(Resources res, float sp) {
        // scaledDensity includes the user's font-size setting, and unlike dp2px no rounding offset
        // is added.
        float scale = res.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    /**
     * 字符串是否为空
     */
    public static boolean isNull(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * list 集合是否为空
     */
    public static boolean isNull(List<?> list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns each non-overlapping match of regEx in text, in order, as the whole matched
     * substring; no match gives an empty list. The pattern is compiled anew on each call.
     */
    public static List<String> getRegEx(String text, String regEx) {
        List<String> imgUrls = new ArrayList<>();
        Pattern p = Pattern.compile(regEx);  //正则表达式
        Matcher m = p.matcher(text);
        while (m.find()) {
            String url = m.group();
            imgUrls.add(url);
        }

        return imgUrls;
    }


    /**
     * 获取通知权限
     *
     * @return true 表示开启
     */
    public static boolean isNotificationEnabled(Context context) {

        // From Android O the app's notification importance is checked first; IMPORTANCE_NONE
        // returns false without the AppOps lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = notificationManager.getImportance();
            if (importance == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }


        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        // checkOpNoThrow and OP_POST_NOTIFICATION are looked up by name through reflection; the
        // field is static, so the argument to get is ignored. Notifications count as enabled only
        // when the mode is MODE_ALLOWED, and any reflection failure is printed and reported as
        // false.
        java.lang.Class appOpsClass = null;
        try {
            appOpsClass = java.lang.Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            int value = (int)opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 手机跳转到自己的App详情设置页面
     */
    public static void goNotificationSetting(Context context) {

        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. From Gingerbread on
        // it opens the system app-details screen for this package; older versions use the settings
        // activity addressed by class name.
        Intent intent = new Intent();

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);


        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }

        context.startActivity(intent);
    }

    /**
     * 格式化数字位数
     */
    public static String decimalFloat(float num) {
        // Pattern ".0" keeps one fraction digit and needs no integer digit: 3.14f gives "3.1" and
        // 0.5f gives ".5".
        DecimalFormat format = new DecimalFormat(".0");
        return format.format(num);
    }

    /**
     * Builds a fixed list of 13 security questions, with only the first checked. Ids are assigned
     * afterwards from list position, "0" to "12", so inserting or reordering a question changes
     * the ids of every question after it.
     */
    public static ArrayList<ProblemCommon> getProblems() {
        ArrayList<ProblemCommon> commons = new ArrayList<>();
        ProblemCommon problemCommon = new ProblemCommon();
        problemCommon.constant_value = "你的姓名是?";
        problemCommon.ischecked = true;
        commons.add(problemCommon);

        problemCommon = new ProblemCommon();
        problemCommon.constant_value = "你母亲的生日是?";
        commons.add(problemCommon);

        problemCommon = new ProblemCommon();
        problemCommon.constant_value = "你父亲的生日是?";
        commons.add(problemCommon);

        problemCommon = new ProblemCommon();
        problemCommon.constant_value = "你就读的小学是?";
        commons.add(problemCommon);

        problemCommon = new ProblemCommon();
        problemCommon.constant_value = "你就读的初中是?";
        commons.add(problemCommon);

        problemCommon = new ProblemCommon();
        problemCommon.constant_value = "你小学班主任的名字是?";
        commons.add(problemCommon);

        problemCommon = new ProblemCommon();
        problemCommon.constant_value = "你初中班主任的名字是?";
        commons.add(problemCommon);

        problemCommon = new ProblemCommon();
        problemCommon.constant_value = "你最喜欢的科目是?";
        commons.add(problemCommon);

        problemCommon = new ProblemCommon();
        problemCommon.constant_value = "你最喜欢的颜色是?";
        commons.add(problemCommon);

        problemCommon = new ProblemCommon();
        problemCommon.constant_value = "你最喜欢的食物是?";
        commons.add(problemCommon);

        problemCommon = new ProblemCommon();
        problemCommon.constant_value = "你最喜欢的季节是?";
        commons.add(problemCommon);

        problemCommon = new ProblemCommon();
        problemCommon.constant_value = "你的生日是?";
        commons.add(problemCommon);

        problemCommon = new ProblemCommon();
        problemCommon.constant_value = "你出生的地方是?";
        commons.add(problemCommon);

        if (!commons.isEmpty()) {
            for (int i = 0; i < commons.size(); i++) {
                commons.get(i).constant_id = i + "";
            }
        }

        return commons;
    }


}

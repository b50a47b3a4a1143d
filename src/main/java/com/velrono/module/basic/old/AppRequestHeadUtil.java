/*
 * Static helpers that read device and app facts from Android APIs: the OS version text, the app
 * version name and code, the device model, a device identifier, the network type and the SIM
 * operator name. Several come in Activity and Context overloads with the same logic. The version
 * lookups catch any exception and return an empty name or a code of 1. getAndroidID returns
 * Settings.Secure.ANDROID_ID when the platform gives one, and otherwise builds a UUID from
 * telephony identifiers.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class AppRequestHeadUtil {

    /***
     * Android版本
     */

    public static String getSystemVersion() {

        // For example, a device whose release string is 13 gives "android 13".
        return "android " + android.os.Build.VERSION.RELEASE;

    }

    /**
     * 获得当前apk版本号
     */
    private static String getAppInfo(Activity activity) {

        try {

            String pkName = activity.getPackageName();

            String versionName = activity.getPackageManager().getPackageInfo(

                    pkName, 0).versionName;

            int versionCode = activity.getPackageManager().getPackageInfo(

                    pkName, 0).versionCode;

            return versionName;

        } catch (Exception e) {

        }

        // Returned when the package lookup throws.
        return "";

    }

    /**
     * 获得当前apk版本号
     */
    public static String getAppInfo(Context context) {
        try {
            String pkName = context.getPackageName();
            return context.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
        }
        return "";
    }

    /***
     * 获取设备的唯一标识(android id)
     */

    public static String getAndroidID(Activity activity) {

        String ANDROID_ID = Settings.Secure.getString(activity.getContentResolver(),

                Settings.Secure.ANDROID_ID);

        // The telephony fallback runs only when the setting is null; an empty or any other
        // non-null value is returned as it is.
        if (null != ANDROID_ID) {

            return ANDROID_ID;

        }

        final TelephonyManager tm = (TelephonyManager) activity.getBaseContext().

                getSystemService(Context.TELEPHONY_SERVICE);


        final String tmDevice, tmSerial, androidId;

        // Prefixing with "" turns a null identifier into the text "null", so hashCode below never
        // fails on null.
        tmDevice = "" + tm.getDeviceId();

        tmSerial = "" + tm.getSimSerialNumber();

        androidId = "" + android.provider.Settings.Secure.getString(activity.getContentResolver(),

                android.provider.Settings.Secure.ANDROID_ID);


        // The most significant 64 bits hold the ANDROID_ID text hash. The low 64 bits hold the
        // device id hash in the top 32 and the SIM serial hash in the bottom 32. The serial hash
        // is an int widened to long before the OR, so a negative serial hash fills the top 32 bits
        // with ones.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());


        return deviceUuid.toString();

    }

    /***
     * 设备型号
     */

    public static String getDeviceModel() {

        // The manufacturer and model are joined by a single space.
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;

    }

    /***
     * 获取设备的唯一标识(android id)
     */

    public static String getAndroidID(Context context) {

        String ANDROID_ID = Settings.Secure.getString(context.getContentResolver(),

                Settings.Secure.ANDROID_ID);

        if (null != ANDROID_ID) {

            return ANDROID_ID;

        }

        // Same fallback as the Activity overload, but it asks the given Context for the service
        // directly instead of going through a base context.
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);


        final String tmDevice, tmSerial, androidId;

        tmDevice = "" + tm.getDeviceId();

        tmSerial = "" + tm.getSimSerialNumber();

        androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(),

                android.provider.Settings.Secure.ANDROID_ID);


        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());


        return deviceUuid.toString();

    }

    /**
     * 获取当前版本号(升级包辨别编码，非Version名字)
     *
     * @param activity
     * @return 版本号，获取失败时为 1
     */
    public static int getVersion(Activity activity) {
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), 0);
            return pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 获取当前版本号(升级包辨别编码，非Version名字)
     *
     * @param context
     * @return 版本号，获取失败时为 1
     */
    public static int getVersion(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /***
     * 网络类型
     *
     * @param activity
     * @return 1 : wifi；其他情况为 0
     */

    public static int getNetWorkType(Activity activity) {

        int netWorkType = 0;

        ConnectivityManager connectivityManager = (ConnectivityManager)

                activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // With no active network, or one that is not connected, the result stays 0.
        if (networkInfo != null && networkInfo.isConnected()) {

            String type = networkInfo.getTypeName();

            // Type names are compared ignoring case. WIFI gives 1 and MOBILE takes
            // isFastMobileNetwork's value, which is 0, so every other case reports 0.
            if (type.equalsIgnoreCase("WIFI")) {

                netWorkType = 1;

            } else if (type.equalsIgnoreCase("MOBILE")) {

                netWorkType = isFastMobileNetwork(activity);

            }

        }

        return netWorkType;

    }

    /***
     * 网络类型
     *
     * @param context
     * @return 1 : wifi；其他情况为 0
     */

    public static int getNetWorkType(Context context) {

        int netWorkType = 0;

        ConnectivityManager connectivityManager = (ConnectivityManager)

                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {

            String type = networkInfo.getTypeName();

            if (type.equalsIgnoreCase("WIFI")) {

                netWorkType = 1;

            } else if (type.equalsIgnoreCase("MOBILE")) {

                netWorkType = isFastMobileNetwork(context);

            }

        }

        return netWorkType;

    }

    /**
     * 网络类型中文描述
     *
     * @param context
     * @return "WIFI"、运营商名字加网络代数加"G"、"无网"，其他类型为空串
     */
    public static String getNetWorkTypeStirng(Context context) {

        String netWorkType = "";

        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {

            String type = networkInfo.getTypeName();

            if (type.equalsIgnoreCase("WIFI")) {

                netWorkType = "WIFI";

            } else if (type.equalsIgnoreCase("MOBILE")) {

                // isFastMobileNetwork returns 0, so a mobile network gives the operator name
                // followed by "0G"; other connected types keep the empty string.
                netWorkType = getOperatorName(context) + isFastMobileNetwork(context) + "G";

            }

        } else {
            // Reached only when no network is active or the active one is not connected.
            netWorkType = "无网";
        }
        return netWorkType;
    }

    /**
     * 运营商名字
     *
     * @param context
     */

    public static String getOperatorName(Context context) {

        TelephonyManager telephonyManager = (TelephonyManager)

                context.getSystemService(Context.TELEPHONY_SERVICE);

        return telephonyManager.getSimOperatorName();
    }


    /**
     * Both overloads ignore their argument and return 0.
     */
    private static int isFastMobileNetwork(Activity activity) {
        return 0;
    }

    private static int isFastMobileNetwork(Context context) {
        return 0;
    }

}

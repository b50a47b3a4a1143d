/*
 * Reads device facts from android.os.Build and app facts from the package manager's entry for the
 * calling app. The two version lookups share packageInfo, which turns a missing package into null.
 */
package com.velrono.module.basic.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

public final class SystemUtils {

    private SystemUtils() {
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // If the package is missing, the name is "" and the code is 0, instead of an exception.
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * e.g. "android 14".
     */
    public static String getSystemVersion() {
        return "android " + Build.VERSION.RELEASE;
    }

    public static String getAndroidId(Context context) {
        // The ID is returned as hex text; on Android 8.0 and later it differs per app signing key
        // and user, and it changes after a factory reset.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}

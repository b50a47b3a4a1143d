/*
 * Answers checks made before opening a page or handing off to another app. invalidateUrl screens a
 * URL, and the other two ask the package manager whether a given app is present: one by package
 * name, the other by whether any activity handles a custom scheme URI.
 */
package com.velrono.module.basic.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Checks for the outside-URL web page.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * True for a URL the page cannot load: blank, or without a scheme.
     */
    public static boolean invalidateUrl(String url) {
        // Example: "   " trims to empty and is invalid; "abc/def" parses with no scheme and is
        // invalid too.
        return TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim()) || Uri.parse(url.trim()).getScheme() == null;
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean checkAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

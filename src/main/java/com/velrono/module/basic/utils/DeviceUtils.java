/*
 * Fills a DeviceInfo for a crash record from static Build values read through SystemUtils and,
 * when a Context is given, the app's version name, version code and Android ID.
 */
package com.velrono.module.basic.utils;

import android.content.Context;
import android.os.Build;

import com.velrono.module.basic.old.quality.DeviceInfo;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Facts about the device and the app for a crash record.
     */
    public static DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.setBrand(SystemUtils.getDeviceBrand());
        info.setModel(SystemUtils.getSystemModel());
        info.setSystemVersion(SystemUtils.getSystemVersion());
        info.setSdkInt(Build.VERSION.SDK_INT);
        // Without a context the app-version and Android ID fields are left unset, since those
        // SystemUtils calls read through the context.
        if (context != null) {
            info.setAppVersionName(SystemUtils.getAppVersionName(context));
            info.setAppVersionCode(SystemUtils.getAppVersionCode(context));
            info.setAndroidId(SystemUtils.getAndroidId(context));
        }
        return info;
    }
}

/*
 * Builds a new HttpRequestHead object on each call, reading the app version, the system, the
 * device, the current network, the cached user, and the local IP at that moment. Because nothing
 * is cached here, a change of network or signed-in user shows up on the next request.
 */
package com.velrono.module.basic.http;

import android.content.Context;

import com.velrono.module.basic.http.model.HttpRequestHead;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.utils.CacheUtils;
import com.velrono.module.basic.utils.NetworkUtils;
import com.velrono.module.basic.utils.SystemUtils;

/**
 * Builds the "requiredParam" header of every request (HttpConnection, RetrofitUtils, the upload
 * and log beans).
 */
public class HttpRequestHeadUtil {

    public static HttpRequestHead getHttpRequestHead(Context context) {
        // The object is new on every call, so callers can change it without affecting other
        // requests.
        HttpRequestHead requestHead = new HttpRequestHead();
        requestHead.versionName = SystemUtils.getAppVersionName(context);
        requestHead.versionCode = SystemUtils.getAppVersionCode(context);
        requestHead.systemVersion = SystemUtils.getSystemVersion();
        requestHead.deviceType = 2;
        requestHead.deviceIdentify = SystemUtils.getAndroidId(context);
        requestHead.terminalName = SystemUtils.getDeviceBrand() + " " + SystemUtils.getSystemModel();
        // ordinal 0 (ethernet) is reported as 1 (wifi)
        int network = NetworkUtils.getNetworkType().ordinal();
        requestHead.networkType = network == 0 ? 1 : network;
        // The user id comes from CacheUtils, not CacheConfig.
        requestHead.userId = CacheUtils.getUserId();
        // With no user info loaded, userTypeId is left null.
        if (MyApplication.getUserInfo() != null) {
            requestHead.userTypeId = MyApplication.getUserInfo().getUser_type_id();
        }
        requestHead.producType = "11";
        requestHead.productlineType = "4";
        requestHead.userIp = NetworkUtils.getLocalIpAddress();
        return requestHead;
    }
}

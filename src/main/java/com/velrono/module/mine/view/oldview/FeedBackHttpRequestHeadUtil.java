/*
 * Builds the HttpRequestHead that FeedBackActivity sends as JSON in its requiredParam header. It
 * fills the head from app version data, the OS version, the device id and model, the network type,
 * the cached user id and the local IP. The user type is added only when MyApplication has user
 * info.
 */
package com.velrono.module.mine.view.oldview;

import android.content.Context;

import com.velrono.module.basic.http.model.HttpRequestHead;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.utils.CacheUtils;
import com.velrono.module.basic.utils.NetworkUtils;
import com.velrono.module.basic.utils.SystemUtils;

public class FeedBackHttpRequestHeadUtil {
    public static HttpRequestHead getHttpRequestHead(Context context) {
        final HttpRequestHead requestHead = new HttpRequestHead();
        requestHead.versionName = SystemUtils.getAppVersionName(context);
        requestHead.versionCode = SystemUtils.getAppVersionCode(context);
        requestHead.systemVersion = SystemUtils.getSystemVersion();
        requestHead.deviceType = 2;
        requestHead.deviceIdentify = SystemUtils.getAndroidId(context);
        requestHead.terminalName = SystemUtils.getDeviceBrand() + " " + SystemUtils.getSystemModel();
        // Network type ordinal 0 is sent as 1, and every other ordinal is sent as itself, so the
        // value is never 0. getNetworkType is called twice, once for the test and once for the
        // value.
        requestHead.networkType = NetworkUtils.getNetworkType().ordinal() == 0 ? 1 : NetworkUtils.getNetworkType().ordinal();
        requestHead.userId = CacheUtils.getUserId();
        // With no logged-in user info, userTypeId keeps the head's default value.
        if (MyApplication.getUserInfo() != null) {
            requestHead.userTypeId = MyApplication.getUserInfo().getUser_type_id();
        }
        requestHead.producType = "11";
        requestHead.productlineType = "4";
        requestHead.userIp = NetworkUtils.getLocalIpAddress();
        return requestHead;
    }
}

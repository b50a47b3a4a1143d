/*
 * Older RxJava 1 counterpart of the same refresh calls. Each overload puts the same request fields
 * into an HttpParams builder and posts them as JSON through the inherited upJson. The target is
 * the user-details URL built from URLConfig parts, and an anonymous JsonConvert subclass parses
 * the reply as UserInfo.
 */
package com.velrono.module.userinfoholder.manager;

import com.velrono.module.basic.old.BaseNet;
import com.velrono.module.basic.old.HttpParams;
import com.velrono.module.basic.old.JsonConvert;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.userinfo.UserInfo;

import rx.Observable;

public class UserInfoNet extends BaseNet {
    /**
     * 刷新用户信息，用户类型取当前登录用户
     */
    public static Observable<UserInfo> updateUserInfo(String userId,String role) {
        HttpParams.Builder httpParams = new HttpParams.Builder();
        httpParams.putParams("user_id", userId);
        httpParams.putParams("client_type","0");
        httpParams.putParams("not_change_role",role);
        // This overload needs the application's current UserInfo to be set; the other overload
        // takes the type id from the caller instead.
        httpParams.putParams("user_type_id", MyApplication.getUserInfo().getUser_type_id());
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL + URLConfig.USER_DETAILS_URL, httpParams.build(), new JsonConvert<UserInfo>() {});
    }

    /**
     *  按指定客户端类型和用户类型刷新用户信息
     */
    public static Observable<UserInfo> updateUserInfo(String userId,String clientType,String userTypeId) {
        HttpParams.Builder httpParams = new HttpParams.Builder();
        httpParams.putParams("user_id", userId);
        httpParams.putParams("client_type",clientType);
        httpParams.putParams("user_type_id",userTypeId);
        return upJson(URLConfig.GetUrl() + URLConfig.HOME_URL + URLConfig.USER_DETAILS_URL, httpParams.build(), new JsonConvert<UserInfo>() {});
    }

}

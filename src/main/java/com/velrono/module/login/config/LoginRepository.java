/*
 * Holds static RxJava 1 login requests on BaseNet. Each builds an HttpParams body and posts it to
 * a path under URLConfig.GetUrl().
 */
package com.velrono.module.login.config;

import com.velrono.module.basic.old.BaseNet;
import com.velrono.module.basic.old.HttpParams;
import com.velrono.module.basic.old.JsonConvert;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.login.bean.UserInfoBean;
import com.velrono.module.login.bean.UserLoginBean;
import com.google.gson.JsonObject;

import rx.Observable;

public class LoginRepository extends BaseNet {

    /*-------------------------- 登录 -------------------------------*/

    /**
     * 账号/密码登录
     *
     */
    public static Observable<JsonObject> loginByPassword(String loginName, String password) {

        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("login_name", loginName);
        builder.putParams("password", password);

        // Password login and code login both post to this path with login_name. They differ only
        // in whether password or sms_code is sent.
        return upJson(URLConfig.GetUrl() + "/rc/a/l/learningView/userLoginApp.json", builder.build(), new JsonConvert<JsonObject>() {
        });
    }

    /**
     * 验证码登录
     *
     */
    public static Observable<UserLoginBean> loginByCode(String loginName, String smsCode) {

        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("login_name", loginName);
        builder.putParams("sms_code", smsCode);

        return upJson(URLConfig.GetUrl() + "/rc/a/l/learningView/userLoginApp.json", builder.build(), new JsonConvert<UserLoginBean>() {
        });
    }

    /**
     * 根据id获取用户信息
     */
    public static Observable<UserInfoBean> loginByUserId(String userId) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("user_id", userId);

        // This sends only user_id, whereas LoginApiService.getUserInfo posts to the same path with
        // login_name and client_type as well. It also converts the reply to UserInfoBean rather
        // than UserInfo.
        return upJson(URLConfig.GetUrl() + "/rc/v1/user/get_user_info", builder.build(), new JsonConvert<UserInfoBean>() {
        });
    }


}

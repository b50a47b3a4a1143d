/*
 * Offers static request helpers built on BaseNet and the RxJava 1 rx.Observable. That is a
 * different type from the io.reactivex.Observable used by LoginModel, and the two cannot be mixed
 * without conversion. Each helper fills an HttpParams.Builder, appends a path to
 * URLConfig.GetUrl(), and hands both to upJson with a JsonConvert for the reply type.
 */
package com.velrono.module.login.config;

import com.alibaba.fastjson.JSONObject;
import com.velrono.module.basic.old.BaseNet;
import com.velrono.module.basic.old.HttpParams;
import com.velrono.module.basic.old.JsonConvert;
import com.velrono.module.basic.old.ResponseStatus;
import com.velrono.module.basic.old.URLCommonConfig;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UserInfoCheckEntity;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.google.gson.JsonObject;

import rx.Observable;

public class LoginNet extends BaseNet {


    public static Observable<ResponseStatus> resetStudentNo(String loginPhone,String passwd,String smsCode,String studentNo) {

        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("login_phone", loginPhone);
        builder.putParams("passwd", passwd);
        builder.putParams("sms_code", smsCode);
        builder.putParams("student_no", studentNo);

        // The empty braces create an anonymous subclass, so the type argument (here
        // ResponseStatus) is kept in its generic superclass, where reflection can read it at
        // runtime. Every helper below repeats this pattern.
        return upJson(URLConfig.GetUrl() + URLConfig.RESET_STUDENT_NO_PASSWORD, builder.build(), new JsonConvert<ResponseStatus>() {
        });
    }

    /*-------------------------- 登录 -------------------------------*/

    /**
     * 账号/密码登录
     */
    public static Observable<JsonObject> loginByPassword(String loginName, String password) {
        HttpParams.Builder builder = new HttpParams.Builder();
        // This helper sends loginName in camelCase, while LoginRepository and
        // LoginHttpDataSourceImpl send login_name in their login calls.
        builder.putParams("loginName", loginName);
        builder.putParams("password", password);
        return upJson(URLConfig.GetUrl() + "/rc/a/l/" + URLCommonConfig.NEW_USER_LOGIN_URL, builder.build(), new JsonConvert<JsonObject>() {
        });
    }

    /**
     * 用户登录校验
     * 接口：/rc/a/l/user/getSynUserLogin.json
     *
     * @param account
     */
    public static Observable<UserInfoCheckEntity> synUserLogin(String account) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("account", account);
        // Same path as LoginApiService.synUserLogin, with the same single account field.
        return upJson(URLConfig.GetUrl() + "/rc/a/l/user/getSynUserLogin.json", builder.build(), new JsonConvert<UserInfoCheckEntity>() {
        });
    }

    /**
     * 用户注册使用接口
     *
     * @param loginPhone
     * @param smsCode
     * @param userTypeId
     * @param deviceType
     * @param resourceType
     */
    public static Observable<JSONObject> register(String loginPhone, String smsCode, String userTypeId, String deviceType, String resourceType) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("login_phone", loginPhone);
        // These keys match those of LoginHttpDataSourceImpl.register, including smscode, so both
        // routes send the same field names.
        builder.putParams("smscode", smsCode);
        builder.putParams("user_type_id", userTypeId);
        builder.putParams("device_type", deviceType);
        builder.putParams("resource_type", resourceType);
        return upJson(URLConfig.GetUrl() + URLCommonConfig.HOME_URL1 + URLCommonConfig.NEW_USER_REGIST_URL, builder.build(), new JsonConvert<JSONObject>() {
        });
    }

    /**
     * 根据id获取用户信息
     *
     * @param userId
     * @param userName
     * @param clientType
     */
    public static Observable<UserInfo> getUserInfo(String userId, String userName, int clientType) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("user_id", userId);
        builder.putParams("login_name", userName);
        // clientType goes in as an int, the only parameter in these helpers that is not a String.
        builder.putParams("client_type", clientType);
        return upJson(URLConfig.GetUrl() + URLCommonConfig.HOME_URL + URLCommonConfig.USER_DETAILS_URL, builder.build(), new JsonConvert<UserInfo>() {
        });
    }
}

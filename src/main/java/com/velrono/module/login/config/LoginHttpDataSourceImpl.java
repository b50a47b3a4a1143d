/*
 * Turns the arguments of each login call into a map keyed by JSON field name. It converts the map
 * with RequestBodyUtils and passes the body to the matching LoginApiService method, returning that
 * Observable unchanged. One instance is shared through getInstance and keeps the service it was
 * first given. No request is made here: the Retrofit Observable performs it on each subscription,
 * so the subscriber chooses the thread and handles errors.
 */
package com.velrono.module.login.config;

import com.alibaba.fastjson.JSONObject;
import com.velrono.module.basic.http.RequestBodyUtils;
import com.velrono.module.basic.old.QGPrsBean;
import com.velrono.module.basic.old.UserInfoCheckEntity;
import com.velrono.module.basic.old.quality.UserInfoEntity;
import com.velrono.module.basic.old.userinfo.BaseResponse;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.login.bean.SmsCodeBean;
import com.velrono.module.login.bean.UserLoginBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class LoginHttpDataSourceImpl implements LoginHttpDataSource {

    /**
     * Volatile, so a thread that sees a non-null INSTANCE in the unlocked check also sees its
     * apiService set.
     */
    private volatile static LoginHttpDataSourceImpl INSTANCE = null;
    private LoginApiService apiService;

    /**
     * Only the first call constructs the instance. The apiService passed to later calls is not
     * used, so a different service supplied afterwards has no effect.
     */
    public static LoginHttpDataSourceImpl getInstance(LoginApiService apiService) {
        if (INSTANCE == null) {
            synchronized (LoginHttpDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LoginHttpDataSourceImpl(apiService);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Private, so instances come only through getInstance.
     */
    private LoginHttpDataSourceImpl(LoginApiService apiService) {
        this.apiService = apiService;
    }


    @Override
    public Observable<JsonObject> loginByPassword(String loginName, String password) {

        // HashMap accepts null values, so a null argument still becomes an entry. RequestBodyUtils
        // decides how that entry is written into the JSON.
        HashMap<String, Object> params = new HashMap<>();
        // Both login methods post to one path with login_name. They differ only in whether
        // password or sms_code is present.
        params.put("login_name", loginName);
        params.put("password", password);
        RequestBody requestBody = RequestBodyUtils.createRequestBody(params);
        return apiService.loginByPassword(requestBody);
    }

    @Override
    public Observable<UserLoginBean> loginByCode(String loginName, String smsCode) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("login_name", loginName);
        params.put("sms_code", smsCode);
        RequestBody requestBody = RequestBodyUtils.createRequestBody(params);
        return apiService.loginCode(requestBody);
    }

    @Override
    public Observable<SmsCodeBean> getSmsCode(String messageIdentifyType, String loginPhone) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("message_identify_type", messageIdentifyType);
        params.put("login_phone", loginPhone);
        RequestBody requestBody = RequestBodyUtils.createRequestBody(params);
        return apiService.getSmsCode(requestBody);
    }

    @Override
    public Observable<JSONObject> register(String loginPhone, String smsCode, String userTypeId, String deviceType, String resourceType) {

        HashMap<String, Object> params = new HashMap<>();
        // Registration names the code smscode, whereas loginByCode sends it as sms_code.
        params.put("smscode", smsCode);
        params.put("login_phone", loginPhone);
        params.put("user_type_id", userTypeId);
        params.put("device_type", deviceType);
        params.put("resource_type", resourceType);
        RequestBody requestBody = RequestBodyUtils.createRequestBody(params);
        return apiService.register(requestBody);
    }

    @Override
    public Observable<UserInfoEntity> changeUserTypeId(String userId, String defaultUserTypeId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("default_user_type_id", defaultUserTypeId);
        RequestBody requestBody = RequestBodyUtils.createRequestBody(params);
        return apiService.changeUserTypeID(requestBody);
    }

    @Override
    public Observable<String> bindingRelations(String parentId, String childId, String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("parent_id", parentId);
        params.put("child_id", childId);
        params.put("type", type);
        RequestBody requestBody = RequestBodyUtils.createRequestBody(params);
        return apiService.bindingRelations(requestBody);
    }

    @Override
    public Observable<BaseResponse> updateUserInfo(String upkey, String upvalue, String userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("upkey", upkey);
        params.put("upvalue", upvalue);
        // This call sends userId in camelCase next to upkey and upvalue, unlike the snake_case
        // keys in the other calls.
        params.put("userId", userId);
        RequestBody requestBody = RequestBodyUtils.createRequestBody(params);
        return apiService.updateUserInfo(requestBody);
    }

    @Override
    public Observable<UserInfoCheckEntity> syncUserLogin(String account) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        RequestBody requestBody = RequestBodyUtils.createRequestBody(params);
        return apiService.synUserLogin(requestBody);
    }

    @Override
    public Observable<QGPrsBean> getQulityGrowthPerm(String value) {
        RequestBody requestBody = RequestBodyUtils.createRequestBody(new HashMap<>());
        return apiService.getQualityGrowthPrem(requestBody);
    }

    @Override
    public Observable<UserInfo> getUserInfo(String userId, String loginName, int clientType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("login_name", loginName);
        // clientType is boxed to an Integer, the only value in these maps that is not a String.
        params.put("client_type", clientType);
        RequestBody requestBody = RequestBodyUtils.createRequestBody(params);
        return apiService.getUserInfo(requestBody);
    }
}

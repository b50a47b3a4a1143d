/*
 * Serves as the single model behind the login view models. Each network method passes its
 * arguments straight to the HTTP data source and returns that Observable unchanged, so scheduling
 * and error handling stay with the subscriber. LoginInjection creates it once, and LoginFactory
 * hands the same instance to every view model it builds.
 */
package com.velrono.module.login.config;

import com.alibaba.fastjson.JSONObject;
import com.velrono.module.basic.base.mvvm.BaseModel;
import com.velrono.module.basic.old.QGPrsBean;
import com.velrono.module.basic.old.UserInfoCheckEntity;
import com.velrono.module.basic.old.quality.UserInfoEntity;
import com.velrono.module.basic.old.userinfo.BaseResponse;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.login.bean.SmsCodeBean;
import com.velrono.module.login.bean.UserLoginBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

public class LoginModel extends BaseModel implements LoginHttpDataSource, LoginLocalDataSource {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed model
     * to every thread.
     */
    private volatile static LoginModel INSTANCE = null;

    private final LoginHttpDataSource mHttpDataSource;

    private final LoginLocalDataSource mLocalDataSource;

    /**
     * Private, so instances come only from getInstance.
     */
    private LoginModel(LoginHttpDataSource httpDataSource,
                       LoginLocalDataSource localDataSource) {
        mHttpDataSource = httpDataSource;
        mLocalDataSource = localDataSource;
    }

    /**
     * The data sources given on the first call stay in the static INSTANCE, and the arguments of
     * later calls are not used. Code that needs other sources therefore cannot swap them in
     * through this method once the model exists.
     */
    public static LoginModel getInstance(LoginHttpDataSource httpDataSource,
                                         LoginLocalDataSource localDataSource) {
        if (INSTANCE == null) {
            synchronized (LoginModel.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LoginModel(httpDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Like the methods after it, this adds no caching or checks. It returns the data source's
     * Observable, so nothing is sent until that Observable is subscribed.
     */
    @Override
    public Observable<JsonObject> loginByPassword(String loginName, String password) {
        return mHttpDataSource.loginByPassword(loginName, password);
    }

    @Override
    public Observable<UserLoginBean> loginByCode(String loginName, String smsCode) {
        return mHttpDataSource.loginByCode(loginName, smsCode);
    }

    @Override
    public Observable<SmsCodeBean> getSmsCode(String messageIdentifyType, String loginPhone) {
        return mHttpDataSource.getSmsCode(messageIdentifyType, loginPhone);
    }

    @Override
    public Observable<JSONObject> register(String loginPhone, String smsCode, String userTypeId, String deviceType, String resourceType) {
        return mHttpDataSource.register(loginPhone, smsCode, userTypeId, deviceType, resourceType);
    }

    @Override
    public Observable<UserInfoEntity> changeUserTypeId(String userId, String defaultUserTypeId) {
        return mHttpDataSource.changeUserTypeId(userId, defaultUserTypeId);
    }

    @Override
    public Observable<String> bindingRelations(String parentId, String childId, String type) {
        return mHttpDataSource.bindingRelations(parentId, childId, type);
    }

    @Override
    public Observable<BaseResponse> updateUserInfo(String upkey, String upvalue, String userId) {
        return mHttpDataSource.updateUserInfo(upkey, upvalue, userId);
    }

    @Override
    public Observable<UserInfoCheckEntity> syncUserLogin(String account) {
        return mHttpDataSource.syncUserLogin(account);
    }

    @Override
    public Observable<QGPrsBean> getQulityGrowthPerm(String value) {
        return mHttpDataSource.getQulityGrowthPerm("");
    }

    @Override
    public Observable<UserInfo> getUserInfo(String userId, String loginName, int clientType) {
        return mHttpDataSource.getUserInfo(userId, loginName, clientType);
    }
}

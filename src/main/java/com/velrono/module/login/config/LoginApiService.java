/*
 * Declares the Retrofit endpoints of the login module. Each method posts a prebuilt JSON
 * RequestBody and returns an RxJava 2 Observable of the converted reply. LoginHttpDataSourceImpl
 * builds those bodies from parameter maps, and LoginInjection gets the implementation from
 * RetrofitUtils. Nothing is sent until the returned Observable is subscribed.
 */
package com.velrono.module.login.config;

import com.alibaba.fastjson.JSONObject;
import com.velrono.module.basic.old.QGPrsBean;
import com.velrono.module.basic.old.UserInfoCheckEntity;
import com.velrono.module.basic.old.quality.UserInfoEntity;
import com.velrono.module.basic.old.userinfo.BaseResponse;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.login.bean.SmsCodeBean;
import com.velrono.module.login.bean.UserLoginBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoginApiService {

    /**
     * Password login and code login share this path. They differ only in which fields the caller
     * puts in the body and in the reply type: a Gson JsonObject here and a UserLoginBean below.
     */
    @POST("rc/a/l/learningView/userLoginApp.json")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Observable<JsonObject> loginByPassword(@Body RequestBody body);


    @POST("rc/a/l/learningView/userLoginApp.json")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Observable<UserLoginBean> loginCode(@Body RequestBody body);

    /**
     * A path that starts with a slash resolves from the host root of the base URL. A path without
     * one is appended to the base URL's own path. The two forms used in this interface reach the
     * same folder only when the base URL has no path.
     */
    @POST("/rc/v1/user/get_sms_code")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Observable<SmsCodeBean> getSmsCode(@Body RequestBody body);

    @POST("rc/a/l/learningView/userRegisterApp.json")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Observable<JSONObject> register(@Body RequestBody body);


    /**
     * 角色设置
     *
     * @param body 请求数据
     */
    @POST("rc/v1/user/modify_user_info")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Observable<UserInfoEntity> changeUserTypeID(@Body RequestBody body);

    /**
     * 家长绑定学生关系
     *
     * @param body 请求数据
     */
    @POST("rc/a/l/user/bindingParentStu.json")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Observable<String> bindingRelations(@Body RequestBody body);

    /**
     * 更新用户信息
     *
     * @param body 请求数据
     */
    @POST("rc/a/l/user/updateUserInfo.json")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Observable<BaseResponse> updateUserInfo(@Body RequestBody body);

    /**
     * 用户登录校验
     *
     * @param body 请求数据
     */
    @POST("/rc/a/l/user/getSynUserLogin.json")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Observable<UserInfoCheckEntity> synUserLogin(@Body RequestBody body);



    @POST("rc/a/l/spaceNew/getLeftMenuList.json")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Observable<QGPrsBean> getQualityGrowthPrem(@Body RequestBody body);

    @POST("/rc/v1/user/get_user_info")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Observable<UserInfo> getUserInfo(@Body RequestBody body);

}

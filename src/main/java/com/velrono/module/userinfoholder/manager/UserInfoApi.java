/*
 * Retrofit contract for one call: a POST to the user-info endpoint sends a caller-built JSON body
 * and emits the parsed UserInfo as an RxJava 2 Observable.
 */
package com.velrono.module.userinfoholder.manager;

import com.velrono.module.basic.old.userinfo.UserInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserInfoApi {
    /**
     * 获取用户详情
     */
    @POST("rc/v1/user/get_user_info")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Observable<UserInfo> updateUserInfo(@Body RequestBody requestBody);
}

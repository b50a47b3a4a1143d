/*
 * Retrofit declarations for two JSON POST calls. Each sends the caller's RequestBody with an
 * explicit UTF-8 JSON Content-Type and returns the parsed reply as an RxJava 2 Observable, which
 * issues the request when subscribed.
 */
package com.velrono.module.mine.config;

import com.velrono.module.basic.old.userinfo.Parent;
import com.velrono.module.basic.old.userinfo.Student;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MineApiService {
    /**
     * 查询儿童
     */
    @Headers({"Content-Type: application/json; charset=UTF-8"})
    @POST("/rc/a/l/user/getchildList.json")
    Observable<Parent> getChildList(@Body RequestBody body);


    /**
     * 查询家长
     */
    @Headers({"Content-Type: application/json; charset=UTF-8"})
    @POST("/rc/a/l/user/getParentList.json")
    Observable<Student> getParentList(@Body RequestBody body);
}

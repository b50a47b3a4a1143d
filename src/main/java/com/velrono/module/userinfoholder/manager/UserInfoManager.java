/*
 * Builds user-info refresh requests and stores the current user record locally. Both refresh
 * overloads fill a map of request fields, turn it into a body with RequestBodyUtils, and call
 * UserInfoApi through the shared Retrofit instance. The returned Observable does nothing until it
 * is subscribed. saveUserInfo and getUserInfo round-trip a UserInfo through Gson JSON under the
 * same preference key.
 */
package com.velrono.module.userinfoholder.manager;

import com.velrono.module.basic.http.RequestBodyUtils;
import com.velrono.module.basic.http.RetrofitUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.utils.SPUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public enum  UserInfoManager {
    INSTANCE;
    /**
     *  刷新用户信息，用户类型取当前登录用户
     */
    public Observable<UserInfo> updateUserInfo(String userId,String role){
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("client_type","0");
        map.put("not_change_role",role);
        // The type id is read from the application's current UserInfo, so that object must already
        // be set before this overload is called.
        map.put("user_type_id",MyApplication.getUserInfo().getUser_type_id());
        RequestBody requestBody = RequestBodyUtils.createRequestBody(map);
        // A new UserInfoApi proxy is created on every call, not cached.
        return RetrofitUtils.getInstance().create(UserInfoApi.class).updateUserInfo(requestBody);
    }

    /**
     *  按指定客户端类型和用户类型刷新用户信息
     */
    public Observable<UserInfo> updateUserInfo(String userId,String clientType,String userTypeId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("client_type",clientType);
        map.put("user_type_id",userTypeId);
        RequestBody requestBody = RequestBodyUtils.createRequestBody(map);
        return RetrofitUtils.getInstance().create(UserInfoApi.class).updateUserInfo(requestBody);
    }


    /**
     * 保存用户信息
     */
    public  void  saveUserInfo(UserInfo userInfo){
        String userInfoStr = new Gson().toJson(userInfo);
        SPUtils.getInstance().put("key_user_bean", userInfoStr);
    }

    /**
     * 获取用户信息
     */
    public UserInfo  getUserInfo(){
       String userInfoStr = SPUtils.getInstance().getString("key_user_bean");
        // Gson returns null for a null or empty string, so a missing stored record gives null
        // instead of an exception.
        return new Gson().fromJson(userInfoStr,UserInfo.class);
    }

}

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

/**
 * Network calls of the login module. Each method turns its arguments into a JSON body and returns
 * an Observable of the parsed reply. In LoginHttpDataSourceImpl, getQulityGrowthPerm ignores its
 * argument. Field names differ per call, so match the implementation rather than the parameter
 * names.
 */
public interface LoginHttpDataSource {

    /**
     * 获取登录数据，密码登录
     *
     * @param loginName 登录名
     * @param password  密码
     */
    Observable<JsonObject> loginByPassword(String loginName, String password);

    /**
     * 获取登录数据，验证码登录
     *
     * @param loginName 登录名
     * @param smsCode   验证码
     */
    Observable<UserLoginBean> loginByCode(String loginName, String smsCode);

    /**
     * 验证码获取
     *
     * @param messageIdentifyType
     * @param loginPhone
     */
    Observable<SmsCodeBean> getSmsCode(String messageIdentifyType, String loginPhone);

    /**
     * 注册
     *
     * @param loginPhone
     * @param smsCode
     * @param userTypeId
     * @param deviceType
     * @param resourceType
     */
    Observable<JSONObject> register(String loginPhone, String smsCode, String userTypeId, String deviceType, String resourceType);

    /**
     * 角色设置
     *
     * @param userId
     * @param defaultUserTypeId
     */
    Observable<UserInfoEntity> changeUserTypeId(String userId, String defaultUserTypeId);

    /**
     * 角色绑定
     *
     * @param parentId
     * @param childId
     * @param type
     */
    Observable<String> bindingRelations(String parentId, String childId, String type);

    /**
     * 更新用户信息
     *
     * @param upkey
     * @param upvalue
     * @param userId
     */
    Observable<BaseResponse> updateUserInfo(String upkey, String upvalue, String userId);

    /**
     * 用户登录校验
     *
     * @param account
     */
    Observable<UserInfoCheckEntity> syncUserLogin(String account);

    /**
     * 新素养：权限接口
     *
     * @param value
     */
    Observable<QGPrsBean> getQulityGrowthPerm(String value);


    /**
     * 根据userId获取用户信息
     *
     * @param userId
     */
    Observable<UserInfo> getUserInfo(String userId, String loginName, int clientType);

}

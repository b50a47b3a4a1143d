/*
 * Static request builders for phone binding, SMS codes, login and role changes. Each one fills an
 * HttpParams.Builder with named fields and appends a path to URLConfig.GetUrl(). It then passes
 * the result to BaseNet's upJson and returns an rx Observable of the parsed response. The trailing
 * {} on each JsonConvert creates an anonymous subclass, so the concrete response type stays in
 * that subclass's generic signature.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.old.quality.BindingPhoneNumberEntity;
import com.velrono.module.basic.old.quality.SmsCodeEntity;
import com.velrono.module.basic.old.quality.UserInfoEntity;
import com.velrono.module.basic.old.quality.UserLoginBean;
import com.velrono.module.basic.utils.StringUtils;

import rx.Observable;

public class LinkAccountNet  extends BaseNet{


    //获取验证码
    public static Observable<SmsCodeEntity> getSmsCode(String login_phone,String message_identify_type) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("login_phone",login_phone);
        builder.putParams("message_identify_type",message_identify_type);
        return upJson(URLConfig.GetUrl()+ "/rc/v1/user/get_sms_code", builder.build(), new JsonConvert<SmsCodeEntity>() {});
    }

    /**
     * 更换绑定的手机号
     */
    public static Observable<BindingPhoneNumberEntity> changeBindingPhone(String user_id, String binding_phone,
                                                                      String sms_code) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("user_id",user_id);
        builder.putParams("binding_phone",binding_phone);
        builder.putParams("sms_code",sms_code);

        return upJson(URLConfig.GetUrl()+ "/rc/v1/user/binding_phone",
                builder.build(), new JsonConvert<BindingPhoneNumberEntity>() {});
    }

    /**
     * 获取综合测评登录验证码
     */
    public static Observable<SmsCodeEntity> getSmsCodeSynth(String login_name) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("login_phone",login_name);
        // Unlike getSmsCode, the message type is fixed here. The caller's login_name is sent under
        // the login_phone key.
        builder.putParams("message_identify_type","130003");
        return upJson(URLConfig.GetUrl()+ "/rc/v1/user/get_sms_code_synth", builder.build(),
                new JsonConvert<SmsCodeEntity>() {});
    }

    /**
     * 登陆请求
     */
    public static Observable<UserLoginBean> getUserInfo(String login_name, String sms_code, String password) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("login_name", login_name);
        // Each credential is sent only when StringUtils.isEmpty rejects it as empty. A caller can
        // log in with a code, a password or both, and an absent one leaves no key at all.
        if(!StringUtils.isEmpty(sms_code)) {
            builder.putParams("sms_code", sms_code);
        }
        if(!StringUtils.isEmpty(password)) {
            builder.putParams("password", password);
        }

        // The full address is joined from three parts: the base URL, HOME_URL1 and
        // NEW_USER_LOGIN_URL.
        return upJson(URLConfig.GetUrl()+ URLCommonConfig.HOME_URL1 + URLCommonConfig.NEW_USER_LOGIN_URL, builder.build(),
                new JsonConvert<UserLoginBean>() {
                });
    }



    /**
     * 修改用户角色
     */
    public static Observable<UserInfoEntity> changeUserTypeID(String user_id, String default_user_type_id) {
        HttpParams.Builder builder = new HttpParams.Builder();
        builder.putParams("user_id", user_id);
        builder.putParams("default_user_type_id", default_user_type_id);
        // The version prefix is written inline here, unlike the login path, which takes it from
        // URLCommonConfig.
        return upJson(URLConfig.GetUrl()+ "/rc/v1/" + URLCommonConfig.USER_UPDATE_DETAILS_URL, builder.build(),
                new JsonConvert<UserInfoEntity>() {});
    }
}

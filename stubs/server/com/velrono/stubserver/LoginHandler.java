package com.velrono.stubserver;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Login module endpoints: account/password or phone/SMS-code login, SMS codes.
 */
public class LoginHandler {

    private final Store store;

    public LoginHandler(Store store) {
        this.store = store;
    }

    public void register(Router router) {
        router.add("/rc/a/l/learningView/userLoginApp.json", this::login);
        router.add("/rc/v1/user/get_sms_code", this::smsCode);
    }

    /**
     * {login_name, password} or {login_name (phone), sms_code}. 1001: unknown account or wrong
     * code; 1014: wrong password. Success answers the user (UserLoginBean) with a new token.
     */
    JsonObject login(Request r) {
        String account = r.str("login_name");
        JsonObject user;
        if (r.has("sms_code")) {
            user = store.find("users", "login_phone", account.trim());
            if (user == null || !store.useSmsCode(account.trim(), r.str("sms_code"))) {
                return Router.fail(1001, "账号或验证码错误");
            }
        } else {
            user = store.userByAccount(account);
            if (user == null) return Router.fail(1001, "账号不存在");
            if (!Store.str(user, "password").equals(r.str("password"))) return Router.fail(1014, "密码错误");
        }
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("last_login_time", Store.format(store.now()));
        JsonObject reply = Router.ok("登录成功");
        JsonObject info = store.userInfo(user, Store.str(user, "user_type_id"));
        for (String key : info.keySet()) reply.add(key, info.get(key));
        return reply;
    }

    /**
     * {login_phone, message_identify_type}: issues a code for the phone (read back in tests with
     * store().lastSmsCode(phone)). Login (130003) and password reset (130002) codes go only to a
     * registered phone.
     */
    JsonObject smsCode(Request r) {
        String phone = r.str("login_phone").trim();
        if (!phone.matches("1\\d{10}")) return Router.fail(1001, "手机号码格式不正确");
        String type = r.str("message_identify_type");
        if (("130003".equals(type) || "130002".equals(type)) && store.find("users", "login_phone", phone) == null) {
            return Router.fail(1001, "该手机号未注册");
        }
        store.issueSmsCode(phone);
        return Router.ok("验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7));
    }
}

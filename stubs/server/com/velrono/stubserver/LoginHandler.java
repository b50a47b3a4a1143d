package com.velrono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
        registerAccountRecovery(router);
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

    /* ------------- one-tap login hand-over, parent registration, password recovery -------------
     * Tables: password_protections {user_id, question_id, answer} (the account's security
     * questions), reset_tokens {user_id, token} (issued by securityValidation, used once by
     * reset_pwd.json), constants {category_key, last_modify_time, constant_item_list} (the
     * constant lists the app caches, e.g. password_protection = the security-question texts). */

    /** New passwords: 8 or more letters and digits with an upper-case, a lower-case letter and a digit. */
    private static final String STRONG_PASSWORD = "^(?=.*[A-Z])(?=.*[a-z])(?=.*\\d)[A-Za-z\\d]{8,}$";

    private void registerAccountRecovery(Router router) {
        router.add("/rc/a/l/learningView/userRegisterApp.json", this::registerUser);
        router.add("/rc/a/l/user/getSynUserLogin.json", this::synUserLogin);
        router.add("/rc/v1/user/reset_pwd", this::resetPasswordBySms);
        router.add("/rc/v1/user/resetStudentNoPasswd", this::resetStudentNoPassword);
        router.add("/rc/a/l/user/securityCheck.json", this::securityCheck);
        router.add("/rc/a/l/user/getPasswordProtection.json", this::passwordProtection);
        router.add("/rc/a/l/user/securityValidation.json", this::securityValidation);
        router.add("/rc/v1/user/reset_pwd.json", this::resetPasswordByToken);
        router.add("/rc/v1/common/get", this::constants);
    }

    /**
     * {login_phone, smscode, user_type_id, device_type, resource_type}: creates the account of a
     * phone not yet registered, once the SMS code issued for it matches. The account has no
     * password yet; it signs in with phone + SMS code.
     */
    JsonObject registerUser(Request r) {
        String phone = r.str("login_phone").trim();
        String type = r.str("user_type_id");
        if (!phone.matches("1\\d{10}")) return Router.fail(1001, "手机号码格式不正确");
        if (!Store.PARENT.equals(type) && !Store.STUDENT.equals(type) && !Store.TEACHER.equals(type)) {
            return Router.fail(1001, "用户类型不正确");
        }
        if (store.find("users", "login_phone", phone) != null) return Router.fail(1001, "该手机号已注册");
        if (!store.useSmsCode(phone, r.str("smscode"))) return Router.fail(1001, "验证码错误或已失效");
        JsonObject user = new JsonObject();
        user.addProperty("user_type_id", type);
        user.addProperty("login_phone", phone);
        user.addProperty("link_phone", phone);
        user.addProperty("password", "");
        user.addProperty("real_name", "");
        user.addProperty("image_head_url", "");
        user.addProperty("device_type", r.str("device_type"));
        user.addProperty("resource_type", r.str("resource_type"));
        user.addProperty("create_time", Store.format(store.now()));
        store.insert("users", "user_id", user);
        JsonObject reply = Router.ok("注册成功");
        reply.addProperty("user_id", Store.str(user, "user_id"));
        reply.addProperty("user_type_id", type);
        return reply;
    }

    /**
     * {account}: what the account can recover its password with (UserInfoCheckEntity): its own
     * mobile, its parents' mobiles (students), its student number and its security questions
     * (ids only).
     */
    JsonObject synUserLogin(Request r) {
        JsonObject user = store.userByAccount(r.str("account"));
        if (user == null) return Router.fail(1001, "账号不存在");
        JsonObject reply = Router.ok();
        addAccountFields(reply, user);
        reply.addProperty("user_type_id", Store.str(user, "user_type_id"));
        reply.addProperty("third_account", "");
        JsonArray parentMobiles = new JsonArray();
        if (store.userTypes(user).contains(Store.STUDENT)) {
            List<String> seen = new ArrayList<>();
            for (JsonObject p : store.parents(Store.str(user, "user_id"))) {
                String m = Store.str(p, "login_phone");
                if (!m.isEmpty() && !seen.contains(m)) {
                    seen.add(m);
                    JsonObject o = new JsonObject();
                    o.addProperty("mobile", m);
                    parentMobiles.add(o);
                }
            }
        }
        reply.add("parent_mobile_list", parentMobiles);
        return reply;
    }

    /** {login_phone, passwd, sms_code}: sets the password of the account with that login phone. */
    JsonObject resetPasswordBySms(Request r) {
        String phone = r.str("login_phone").trim();
        JsonObject user = phone.isEmpty() ? null : store.find("users", "login_phone", phone);
        if (user == null) return Router.fail(1012, "该手机号未注册");
        if (!r.str("passwd").matches(STRONG_PASSWORD)) return Router.fail(1001, "密码过于简单");
        if (!store.useSmsCode(phone, r.str("sms_code"))) return Router.fail(1001, "验证码错误或已失效");
        user.addProperty("password", r.str("passwd"));
        JsonObject reply = Router.ok("密码重置成功");
        reply.addProperty("user_id", Store.str(user, "user_id"));
        reply.addProperty("user_type_id", Store.str(user, "user_type_id"));
        return reply;
    }

    /**
     * {login_phone, passwd, sms_code, student_no}: sets the password of the student with that
     * number, the code having gone to the student's own phone or to one of its parents' phones.
     */
    JsonObject resetStudentNoPassword(Request r) {
        String phone = r.str("login_phone").trim();
        JsonObject student = store.find("users", "student_no", r.str("student_no").trim());
        if (student == null || r.str("student_no").trim().isEmpty()) return Router.fail(1001, "学籍号不存在");
        List<String> phones = new ArrayList<>();
        phones.add(Store.str(student, "login_phone"));
        for (JsonObject p : store.parents(Store.str(student, "user_id"))) phones.add(Store.str(p, "login_phone"));
        if (phone.isEmpty() || !phones.contains(phone)) return Router.fail(1001, "该手机号与学籍号不匹配");
        if (!r.str("passwd").matches(STRONG_PASSWORD)) return Router.fail(1001, "密码过于简单");
        if (!store.useSmsCode(phone, r.str("sms_code"))) return Router.fail(1001, "验证码错误或已失效");
        student.addProperty("password", r.str("passwd"));
        return Router.ok("密码重置成功");
    }

    /** {account}: the account's contacts and security question ids (SecuCheckEntity). */
    JsonObject securityCheck(Request r) {
        JsonObject user = store.userByAccount(r.str("account"));
        if (user == null) return Router.fail(1001, "账号不存在");
        JsonObject reply = Router.ok();
        addAccountFields(reply, user);
        reply.addProperty("email", Store.str(user, "login_email"));
        return reply;
    }

    /** {}: the signed-in user's security question ids (SecuCheckEntity). */
    JsonObject passwordProtection(Request r) {
        JsonObject user = r.currentUser();
        if (user == null) return Router.fail(1001, "请先登录");
        JsonObject reply = Router.ok();
        addAccountFields(reply, user);
        reply.addProperty("email", Store.str(user, "login_email"));
        return reply;
    }

    /**
     * {user_id, questions:[{question_id, answer}]}: every security question of the user must be
     * answered right; then a one-time token for reset_pwd.json is issued.
     */
    JsonObject securityValidation(Request r) {
        JsonObject user = store.user(r.str("user_id"));
        if (user == null) return Router.fail(1001, "用户不存在");
        String uid = Store.str(user, "user_id");
        List<JsonObject> set = store.findAll("password_protections", "user_id", uid);
        if (set.isEmpty()) return Router.fail(1001, "该账号未设置密保问题");
        Map<String, String> answers = new HashMap<>();
        JsonElement given = r.params.get("questions");
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) {
                if (e != null && e.isJsonObject()) {
                    answers.put(Store.str(e.getAsJsonObject(), "question_id"), Store.str(e.getAsJsonObject(), "answer").trim());
                }
            }
        }
        for (JsonObject q : set) {
            if (!Store.str(q, "answer").equals(answers.get(Store.str(q, "question_id")))) {
                return Router.fail(1001, "密保问题答案错误");
            }
        }
        store.table("reset_tokens").removeIf(t -> uid.equals(Store.str(t, "user_id")));
        JsonObject token = new JsonObject();
        token.addProperty("user_id", uid);
        token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        store.insert("reset_tokens", null, token);
        JsonObject reply = Router.ok("验证成功");
        addAccountFields(reply, user);
        reply.add("token", token.get("token"));
        return reply;
    }

    /** {user_id, token, passwd}: sets the password with the token securityValidation issued (once). */
    JsonObject resetPasswordByToken(Request r) {
        String uid = r.str("user_id");
        JsonObject user = store.user(uid);
        JsonObject token = null;
        for (JsonObject t : store.findAll("reset_tokens", "user_id", uid)) {
            if (!r.str("token").isEmpty() && r.str("token").equals(Store.str(t, "token"))) token = t;
        }
        if (user == null || token == null) return Router.fail(1001, "验证已失效，请重新验证");
        if (!r.str("passwd").matches(STRONG_PASSWORD)) return Router.fail(1001, "密码过于简单");
        user.addProperty("password", r.str("passwd"));
        store.table("reset_tokens").remove(token);
        JsonObject reply = Router.ok("密码重置成功");
        reply.addProperty("user_id", Long.parseLong(uid));
        return reply;
    }

    /**
     * {last_modify_time?}: the constant lists (constant_list [{category_key, constant_item_list}]),
     * only those changed after last_modify_time when it is given.
     */
    JsonObject constants(Request r) {
        String since = r.str("last_modify_time");
        JsonArray list = new JsonArray();
        for (JsonObject c : store.table("constants")) {
            if (since.isEmpty() || Store.str(c, "last_modify_time").compareTo(since) > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("category_key", Store.str(c, "category_key"));
                o.add("constant_item_list", c.has("constant_item_list") ? c.get("constant_item_list") : new JsonArray());
                list.add(o);
            }
        }
        JsonObject reply = Router.ok();
        reply.add("constant_list", list);
        return reply;
    }

    /** user_id, mobile, student_no and the question ids (no answers) of an account. */
    private void addAccountFields(JsonObject reply, JsonObject user) {
        String uid = Store.str(user, "user_id");
        reply.addProperty("user_id", Long.parseLong(uid));
        reply.addProperty("mobile", Store.str(user, "login_phone"));
        reply.addProperty("student_no", Store.str(user, "student_no"));
        JsonArray questions = new JsonArray();
        for (JsonObject q : store.findAll("password_protections", "user_id", uid)) {
            JsonObject o = new JsonObject();
            o.addProperty("question_id", Long.parseLong(Store.str(q, "question_id")));
            questions.add(o);
        }
        reply.add("questions", questions);
    }
}

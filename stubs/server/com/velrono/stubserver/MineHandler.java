package com.velrono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * User, class and message endpoints (the "mine" area): user info, profile fields, menus,
 * profile-field settings, class lists, system messages.
 */
public class MineHandler {

    private static final List<String> FIXED_KEYS = Arrays.asList("user_id", "user_type_id", "password", "token");

    private final Store store;

    public MineHandler(Store store) {
        this.store = store;
    }

    public void register(Router router) {
        router.add("/rc/v1/user/get_user_info", this::getUserInfo);
        router.add("/rc/a/l/user/updateUserInfo.json", this::updateUserInfo);
        router.add("/rc/a/l/spaceNew/getLeftMenuList.json", this::leftMenuList);
        router.add("/rc/a/l/user/getUserInfoSetDetails.json", this::userInfoSetDetails);
        router.add("/rc/a/l/class/getClassList.json", this::classList);
        router.add("/rc/v1/message/get_message_list", this::messageList);
    }

    /** {user_id | login_name, user_type_id?}: the user (UserInfo) in the asked role or its own. */
    JsonObject getUserInfo(Request r) {
        JsonObject user = r.has("user_id") ? store.user(r.str("user_id"))
                : r.has("login_name") ? store.userByAccount(r.str("login_name")) : r.currentUser();
        if (user == null) return Router.fail(1001, "用户不存在");
        String type = r.has("user_type_id") ? r.str("user_type_id") : Store.str(user, "user_type_id");
        if (!store.userTypes(user).contains(type)) return Router.fail(1001, "用户无此身份");
        JsonObject reply = Router.ok();
        JsonObject info = store.userInfo(user, type);
        for (String key : info.keySet()) reply.add(key, info.get(key));
        return reply;
    }

    /** {upkey, upvalue, userId}: sets one field of the user (e.g. device_token). */
    JsonObject updateUserInfo(Request r) {
        JsonObject user = r.has("userId") ? store.user(r.str("userId")) : r.currentUser();
        if (user == null) return Router.fail(1001, "用户不存在");
        String key = r.str("upkey");
        if (key.isEmpty() || FIXED_KEYS.contains(key)) return Router.fail(1001, "不能修改该字段");
        user.addProperty(key, r.str("upvalue"));
        return Router.ok("修改成功");
    }

    /** {user_id, user_type_id}: the menus of that role; menu_id 5 is quality growth. */
    JsonObject leftMenuList(Request r) {
        JsonObject user = r.has("user_id") ? store.user(r.str("user_id")) : r.currentUser();
        if (user == null) return Router.fail(1001, "用户不存在");
        String type = r.has("user_type_id") ? r.str("user_type_id") : Store.str(user, "user_type_id");
        JsonArray menus = new JsonArray();
        if (store.userTypes(user).contains(type)) {
            for (JsonObject m : store.table("menus")) {
                if (!m.has("user_type_ids") || contains(m.getAsJsonArray("user_type_ids"), type)) {
                    JsonObject menu = m.deepCopy();
                    menu.remove("user_type_ids");
                    if (!menu.has("child_menu_list")) menu.add("child_menu_list", new JsonArray());
                    menus.add(menu);
                }
            }
        }
        JsonObject reply = Router.ok();
        reply.add("menu_list", menus);
        return reply;
    }

    /** {school_id}: which profile fields the school requires (user_info_set), if it set any. */
    JsonObject userInfoSetDetails(Request r) {
        JsonObject reply = Router.ok();
        JsonObject set = store.find("user_info_sets", "school_id", r.str("school_id"));
        if (set != null) reply.add("user_info_set", set.deepCopy());
        return reply;
    }

    /** The current user's classes: a teacher's, a student's own, a parent's children's. */
    JsonObject classList(Request r) {
        JsonObject user = r.currentUser();
        if (user == null) return Router.fail(1001, "用户不存在");
        String uid = Store.str(user, "user_id");
        List<JsonObject> classes = new ArrayList<>();
        List<String> types = store.userTypes(user);
        if (types.contains(Store.TEACHER)) classes.addAll(store.teacherClasses(user));
        if (types.contains(Store.STUDENT) && store.classRow(Store.str(user, "class_id")) != null) {
            classes.add(store.classRow(Store.str(user, "class_id")));
        }
        if (types.contains(Store.PARENT)) {
            for (JsonObject child : store.children(user)) {
                JsonObject c = store.classRow(Store.str(child, "class_id"));
                if (c != null && !classes.contains(c)) classes.add(c);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : classes) {
            JsonObject o = store.classInfo(c, 0);
            String classId = Store.str(c, "class_id");
            o.addProperty("user_id", uid);
            o.addProperty("class_num", Store.intOf(c, "class_num", 0));
            o.addProperty("class_student_num", store.classStudents(classId).size());
            o.addProperty("class_section", Store.sectionName(Store.str(o, "section_id")));
            o.addProperty("ismyclass", uid.equals(Store.str(c, "class_teacher_id")));
            o.addProperty("year", store.currentTerm()[0]);
            list.add(o);
        }
        JsonObject reply = Router.ok();
        reply.add("class_list", list);
        reply.add("user_class_list", list);
        return reply;
    }

    /** The current user's system messages, newest first. */
    JsonObject messageList(Request r) {
        JsonObject user = r.currentUser();
        if (user == null) return Router.fail(1001, "用户不存在");
        List<JsonObject> mine = new ArrayList<>(store.findAll("messages", "receive_user_id", Store.str(user, "user_id")));
        mine.sort((a, b) -> Store.str(b, "send_time").compareTo(Store.str(a, "send_time")));
        JsonArray list = new JsonArray();
        for (JsonObject m : mine) {
            JsonObject o = m.deepCopy();
            o.addProperty("receive_user_name", Store.str(user, "real_name"));
            o.addProperty("is_read", m.has("is_read") && m.get("is_read").getAsBoolean());
            list.add(o);
        }
        JsonObject reply = Router.ok();
        reply.add("message_list", list);
        return reply;
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (value.equals(e.getAsString())) return true;
        }
        return false;
    }
}

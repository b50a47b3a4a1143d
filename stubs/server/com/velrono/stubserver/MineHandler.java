/*
 * Registers each "mine" path on the given Router and answers it with a method that works on JSON
 * rows from the shared Store. Most handlers first resolve a user, either the one named in the
 * request or the signed-in one. They then run their checks in order and stop at the first failure,
 * mostly with Router.fail code 1001, or code 1014 when the old password is wrong. Only after every
 * check passes do they write fields onto the rows and return Router.ok. The two push-settings
 * handlers use the result envelope instead.
 */
package com.velrono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * User, class and message endpoints (the "mine" area): user info, profile fields, menus,
 * profile-field settings, class lists, system messages; own profile and head image, student
 * basic information, phone binding, password, security questions, push settings (API_HOST
 * /slapp/user/...), parent-child links, class detail, join/leave/create a class and the head
 * teacher's class management.
 *
 * Tables besides the seed's: notice_settings {user_id, pushNotice, courseNotice, contentNotice,
 * disablePushStart, disablePushEnd}; teacher_subjects {class_id, user_id, subject_id} (subjects
 * {subject_id, subject_name, section_ids}); deleted_users (rows of deleted accounts); inletflags
 * {user_id, type, is_first, create_time}. User rows may carry is_auth (1: a student not yet
 * verified by the school, who may leave a class) and school_id/grade_id for a student without
 * class; class rows may carry class_is_auth (1: a class a teacher created, not certified).
 */
public class MineHandler {

    private static final List<String> FIXED_KEYS = Arrays.asList("user_id", "user_type_id", "password", "token");
    /** Fields of modify_user_info that are stored as given. */
    private static final List<String> PROFILE_KEYS = Arrays.asList("real_name", "full_name", "gender", "birthday",
            "id_card", "link_phone", "contact_email", "contact_receiving_address", "remark", "contact_province_id",
            "contact_province_name", "contact_city_id", "contact_city_name", "contact_district_id", "contact_district_name");
    /** Fields of synth/modifyGraduateFileBasicInfo.json (the student's basic information). */
    private static final List<String> BASIC_INFO_KEYS = Arrays.asList("full_name", "id_photo", "link_phone", "gender",
            "birthday", "place", "nation", "home_address", "political", "id_card");
    private static final String PHONE = "1\\d{10}";
    private static final String ID_CARD = "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$";
    /** The app's rule for a new password: 8 to 30 characters with a digit, an upper- and a lower-case letter. */
    private static final String STRONG_PASSWORD = "^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,30}$";
    /** The password a head teacher's reset gives a student. */
    static final String RESET_PASSWORD = "Xs123456";
    /** Teacher status "certified" (the app's 185003), needed to create a class. */
    private static final int CERTIFIED = 185003;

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
        // own profile, student basic information
        router.add("/rc/v1/user/modify_user_info", this::modifyUserInfo);
        router.add("/rc/v1/rpp_user/set_head_img", this::setHeadImage);
        router.add("/rc/a/l/synth/modifyGraduateFileBasicInfo.json", this::modifyBasicInfo);
        // account: phone, password, security questions, push settings
        router.add("/rc/v1/user/binding_phone", this::bindPhone);
        router.add("/rc/v1/user/get_sms_code_synth", this::smsCodeSynth);
        router.add("/rc/v1/user/modify_pwd", this::modifyPassword);
        router.add("/rc/a/l/user/setPasswordProtection.json", this::setPasswordProtection);
        router.add("/slapp/user/getNoticeSettings", this::noticeSettings);
        router.add("/slapp/user/updateNoticeSettings", this::updateNoticeSettings);
        // parent-child links
        router.add("/rc/a/l/user/bindingParentStu.json", this::bindParentStudent);
        router.add("/rc/a/l/user/reBindingParentStu.json", this::unbindParentStudent);
        router.add("/rc/a/l/user/getchildList.json", this::childList);
        router.add("/rc/a/l/user/getParentList.json", this::parentList);
        // classes
        router.add("/rc/a/l/class/getClassDetail.json", this::classDetail);
        router.add("/rc/a/l/class/getDropDownClassList.json", this::dropDownClassList);
        router.add("/rc/a/l/class/joinClass.json", this::joinClass);
        router.add("/rc/a/l/class/outClass.json", this::outClass);
        router.add("/rc/a/l/class/modifyClass.json", this::modifyClass);
        router.add("/rc/a/l/class/modifyClassTeacher.json", this::modifyClassTeacher);
        router.add("/rc/a/l/class/removeClassUser.json", this::removeClassUser);
        router.add("/rc/a/l/user/batchUpdateResetPassword.json", this::batchResetPassword);
        router.add("/rc/a/l/class/getSubjectList.json", this::subjectList);
        router.add("/rc/a/l/class/addBatchTeacherSubject.json", this::addBatchTeacherSubjects);
        router.add("/rc/a/l/kpiApp/addInletflag.json", this::inletFlag);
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
        schoolWithoutClass(info, user, type);
        for (String key : info.keySet()) reply.add(key, info.get(key));
        return reply;
    }

    /** For a student without class, the school and grade of the row (the shared view takes them from the class). */
    private void schoolWithoutClass(JsonObject info, JsonObject user, String type) {
        if (!Store.STUDENT.equals(type) || !info.has("student")) return;
        JsonObject student = info.getAsJsonObject("student");
        JsonObject school = store.school(Store.str(user, "school_id"));
        if (!student.has("org") && school != null) {
            int[] term = store.currentTerm();
            String schoolId = Store.str(school, "school_id");
            student.add("org", store.org(schoolId, term[0], term[1]));
            student.addProperty("school_id", schoolId);
            student.addProperty("section_id", Store.str(school, "section_id"));
            student.addProperty("grade_id", Store.str(user, "grade_id"));
            info.addProperty("school_id", schoolId);
            info.addProperty("section_id", Store.str(school, "section_id"));
            info.addProperty("grade_id", Store.str(user, "grade_id"));
            info.add("org", store.org(schoolId, term[0], term[1]));
        }
    }

    /** {upkey, upvalue, userId}: sets one field of the user (e.g. device_token). */
    JsonObject updateUserInfo(Request r) {
        JsonObject user = r.has("userId") ? store.user(r.str("userId")) : r.currentUser();
        // A deleted account still lets the app clear its device token on the way out.
        if (user == null && "device_token".equals(r.str("upkey"))) user = store.find("deleted_users", "user_id", r.str("userId"));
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
            JsonObject o = store.classInfo(c, Store.intOf(c, "class_is_auth", 0));
            String classId = Store.str(c, "class_id");
            o.addProperty("user_id", uid);
            o.addProperty("class_num", Store.intOf(c, "class_num", 0));
            o.addProperty("class_student_num", store.classStudents(classId).size());
            o.addProperty("class_section", Store.sectionName(Store.str(o, "section_id")));
            o.addProperty("ismyclass", uid.equals(Store.str(c, "class_teacher_id")));
            o.addProperty("class_role", uid.equals(Store.str(c, "class_teacher_id")) ? 0 : 1);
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

    /* ------------------------------ own profile ------------------------------ */

    /**
     * {user_id, profile fields...}: stores the given profile fields (UserDetails, MoreInformation),
     * the grade of a student (ChooseGrade), the school and section, the default role
     * (default_user_type_id, adding the role to the account when it has not got it; a student
     * account holds no other role), or with is_delete 1 deletes the account.
     */
    JsonObject modifyUserInfo(Request r) {
        JsonObject user = r.has("user_id") ? store.user(r.str("user_id")) : r.currentUser();
        if (user == null) return Router.fail(1001, "用户不存在");
        String uid = Store.str(user, "user_id");
        if (r.integer("is_delete", 0) == 1) {
            store.table("users").remove(user);
            store.insert("deleted_users", null, user);
            for (JsonObject parent : store.parents(uid)) removeChild(parent, uid);
            store.table("notice_settings").removeIf(row -> uid.equals(Store.str(row, "user_id")));
            return Router.ok("账号已注销");
        }
        List<String> types = store.userTypes(user);
        if (r.has("default_user_type_id")) {
            String type = r.str("default_user_type_id");
            if (!Arrays.asList(Store.STUDENT, Store.TEACHER, Store.PARENT).contains(type)) return Router.fail(1001, "身份不存在");
            if (!types.contains(type) && (types.contains(Store.STUDENT) && !Store.str(user, "student_no").isEmpty() || Store.STUDENT.equals(type))) {
                return Router.fail(1001, "学生账号不能切换为其他身份");
            }
        }
        String gender = r.str("gender");
        if (!gender.isEmpty() && !"男".equals(gender) && !"女".equals(gender)) return Router.fail(1001, "性别只能是男或女");
        if (r.has("link_phone") && !r.str("link_phone").matches(PHONE)) return Router.fail(1001, "手机号不正确");
        if (r.has("id_card") && !r.str("id_card").matches(ID_CARD)) return Router.fail(1001, "身份证号不正确");
        if (r.has("birthday") && !pastDate(r.str("birthday"))) return Router.fail(1001, "生日不正确");
        if (r.has("school_id") && store.school(r.str("school_id")) == null) return Router.fail(1001, "学校不存在");
        if (r.has("grade_id") && store.grade(r.str("grade_id")) == null) return Router.fail(1001, "年级不存在");
        for (String key : PROFILE_KEYS) {
            if (r.has(key)) user.addProperty(key, r.str(key));
        }
        // The shown name (full_name) follows a new real_name, as in every seeded account.
        if (r.has("real_name") && !r.has("full_name")) user.addProperty("full_name", r.str("real_name"));
        if (r.has("school_id")) user.addProperty("school_id", r.str("school_id"));
        if (r.has("grade_id")) user.addProperty("grade_id", r.str("grade_id"));
        if (r.has("default_user_type_id")) {
            String type = r.str("default_user_type_id");
            if (!types.contains(type)) {
                JsonArray all = new JsonArray();
                for (String t : types) all.add(t);
                all.add(type);
                user.add("user_type_ids", all);
            }
            user.addProperty("user_type_id", type);
        }
        JsonObject reply = Router.ok("修改成功");
        reply.addProperty("user_id", uid);
        reply.addProperty("user_type_id", Store.str(user, "user_type_id"));
        reply.addProperty("image_head_url", Store.str(user, "image_head_url"));
        return reply;
    }

    /** {image_head_url, bizCode, fileName, fileId}: the uploaded picture becomes the head image. */
    JsonObject setHeadImage(Request r) {
        JsonObject user = r.currentUser();
        if (user == null) return Router.fail(1001, "用户不存在");
        String url = r.str("image_head_url");
        if (url.isEmpty() || store.object(objectKey(url)) == null) return Router.fail(1001, "头像图片未上传");
        user.addProperty("image_head_url", url);
        JsonObject reply = Router.ok("头像修改成功");
        reply.addProperty("image_head_url", url);
        return reply;
    }

    /**
     * {user_id, full_name, id_photo, student_no, link_phone, gender, birthday, place, nation,
     * home_address, political, id_card}: the student's basic information, sent whole; the
     * student, a parent or a teacher of the class may change it; the student number is the
     * school's and stays.
     */
    JsonObject modifyBasicInfo(Request r) {
        JsonObject student = store.user(r.str("user_id"));
        JsonObject me = r.currentUser();
        if (student == null || !store.userTypes(student).contains(Store.STUDENT)) return Router.fail(1001, "学生不存在");
        String sid = Store.str(student, "user_id");
        boolean allowed = me != null && (sid.equals(Store.str(me, "user_id"))
                || store.children(me).contains(student)
                || store.classTeachers(Store.str(student, "class_id")).contains(me));
        if (!allowed) return Router.fail(1001, "无权修改该学生的信息");
        String studentNo = Store.str(student, "student_no");
        if (r.has("student_no") && !studentNo.isEmpty() && !studentNo.equals(r.str("student_no"))) {
            return Router.fail(1001, "学籍号不能修改");
        }
        String gender = r.str("gender");
        if (!gender.isEmpty() && !"男".equals(gender) && !"女".equals(gender)) return Router.fail(1001, "性别只能是男或女");
        if (r.has("link_phone") && !r.str("link_phone").matches(PHONE)) return Router.fail(1001, "联系电话不正确");
        if (r.has("id_card") && !r.str("id_card").matches(ID_CARD)) return Router.fail(1001, "身份证号不正确");
        if (r.has("birthday") && !pastDate(r.str("birthday"))) return Router.fail(1001, "出生日期不正确");
        for (String key : BASIC_INFO_KEYS) {
            if (r.params.has(key)) student.addProperty(key, r.str(key));
        }
        if (studentNo.isEmpty() && r.has("student_no")) student.addProperty("student_no", r.str("student_no"));
        return Router.ok("修改成功");
    }

    /* ------------------------------- account ------------------------------- */

    /** {user_id, binding_phone, sms_code}: binds the phone the code was sent to. */
    JsonObject bindPhone(Request r) {
        JsonObject user = r.has("user_id") ? store.user(r.str("user_id")) : r.currentUser();
        if (user == null) return Router.fail(1001, "用户不存在");
        String phone = r.str("binding_phone").trim();
        if (!phone.matches(PHONE)) return Router.fail(1001, "手机号码格式不正确");
        JsonObject owner = store.find("users", "login_phone", phone);
        if (owner != null && owner != user) return Router.fail(1001, "该手机号已被其他账号绑定");
        if (!store.useSmsCode(phone, r.str("sms_code"))) return Router.fail(1001, "验证码错误");
        user.addProperty("login_phone", phone);
        JsonObject reply = Router.ok("绑定成功");
        reply.addProperty("user_id", Store.str(user, "user_id"));
        return reply;
    }

    /** {login_phone, message_identify_type}: a code for signing in with a registered phone. */
    JsonObject smsCodeSynth(Request r) {
        String phone = r.str("login_phone").trim();
        if (!phone.matches(PHONE)) return Router.fail(1001, "手机号码格式不正确");
        if (store.find("users", "login_phone", phone) == null) return Router.fail(1001, "该手机号未注册");
        store.issueSmsCode(phone);
        return Router.ok("验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7));
    }

    /** {user_id, old_password, new_password}. 1014: the old password is wrong. */
    JsonObject modifyPassword(Request r) {
        JsonObject user = r.has("user_id") ? store.user(r.str("user_id")) : r.currentUser();
        if (user == null) return Router.fail(1001, "用户不存在");
        String newPassword = r.str("new_password");
        if (!Store.str(user, "password").equals(r.str("old_password"))) return Router.fail(1014, "原密码错误");
        if (newPassword.equals(r.str("old_password"))) return Router.fail(1001, "新密码不能与原密码相同");
        if (!newPassword.matches(STRONG_PASSWORD)) {
            return Router.fail(1001, "密码长度要求8到30位,同时包含数字、大写字母和小写字母");
        }
        user.addProperty("password", newPassword);
        return Router.ok("修改成功");
    }

    /**
     * {questions:[{question_id, answer}]}: the signed-in user's three security questions (distinct
     * questions of the password_protection constants, each answered) replace the earlier ones.
     */
    JsonObject setPasswordProtection(Request r) {
        JsonObject user = r.currentUser();
        if (user == null) return Router.fail(1001, "请先登录");
        JsonElement given = r.params.get("questions");
        if (given == null || !given.isJsonArray() || given.getAsJsonArray().size() != 3) {
            return Router.fail(1001, "请设置三个密保问题");
        }
        Set<String> known = new HashSet<>();
        JsonObject constants = store.find("constants", "category_key", "password_protection");
        if (constants != null) {
            for (JsonElement e : constants.getAsJsonArray("constant_item_list")) {
                known.add(Store.str(e.getAsJsonObject(), "constant_id"));
            }
        }
        Set<String> ids = new LinkedHashSet<>();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : given.getAsJsonArray()) {
            JsonObject q = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String id = Store.str(q, "question_id");
            String answer = Store.str(q, "answer").trim();
            if (!known.contains(id)) return Router.fail(1001, "密保问题不存在");
            if (!ids.add(id)) return Router.fail(1001, "密保问题不能重复");
            if (answer.isEmpty()) return Router.fail(1001, "请填写密保答案");
            JsonObject row = new JsonObject();
            row.addProperty("user_id", Store.str(user, "user_id"));
            row.addProperty("question_id", Long.parseLong(id));
            row.addProperty("answer", answer);
            rows.add(row);
        }
        String uid = Store.str(user, "user_id");
        store.table("password_protections").removeIf(row -> uid.equals(Store.str(row, "user_id")));
        for (JsonObject row : rows) store.insert("password_protections", null, row);
        return Router.ok("密保问题设置成功");
    }

    /** API_HOST: the signed-in user's push settings (Result {success, code, msg, data: UserSetting}). */
    JsonObject noticeSettings(Request r) {
        JsonObject user = r.currentUser();
        if (user == null) return result(401, "请先登录", null);
        return result(0, "success", settings(Store.str(user, "user_id")).deepCopy());
    }

    /**
     * API_HOST {pushNotice, courseNotice, contentNotice, disablePushStart?, disablePushEnd?}: a
     * quiet period needs both ends as HH:mm; push off keeps no quiet period.
     */
    JsonObject updateNoticeSettings(Request r) {
        JsonObject user = r.currentUser();
        if (user == null) return result(401, "请先登录", null);
        String start = r.str("disablePushStart");
        String end = r.str("disablePushEnd");
        if (start.isEmpty() != end.isEmpty()) return result(400, "免打扰时段需要开始和结束时间", null);
        if (!start.isEmpty() && (!start.matches("([01]\\d|2[0-3]):[0-5]\\d") || !end.matches("([01]\\d|2[0-3]):[0-5]\\d"))) {
            return result(400, "时间格式应为HH:mm", null);
        }
        JsonObject row = settings(Store.str(user, "user_id"));
        boolean push = bool(r, "pushNotice");
        row.addProperty("pushNotice", push);
        row.addProperty("courseNotice", bool(r, "courseNotice"));
        row.addProperty("contentNotice", bool(r, "contentNotice"));
        row.addProperty("disablePushStart", push ? start : "");
        row.addProperty("disablePushEnd", push ? end : "");
        return result(0, "success", row.deepCopy());
    }

    /** The user's settings row, made with everything on and no quiet period the first time. */
    private JsonObject settings(String userId) {
        JsonObject row = store.find("notice_settings", "user_id", userId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("user_id", userId);
            row.addProperty("pushNotice", true);
            row.addProperty("courseNotice", true);
            row.addProperty("contentNotice", true);
            row.addProperty("disablePushStart", "");
            row.addProperty("disablePushEnd", "");
            store.insert("notice_settings", null, row);
        }
        return row;
    }

    /* --------------------------- parent-child links --------------------------- */

    /** {parent_id, child_id, type}: links a student to a parent; asked by one of the two. */
    JsonObject bindParentStudent(Request r) {
        JsonObject parent = store.user(r.str("parent_id"));
        JsonObject child = store.user(r.str("child_id"));
        if (parent == null || !store.userTypes(parent).contains(Store.PARENT)) return Router.fail(1001, "家长账号不存在");
        if (child == null || !store.userTypes(child).contains(Store.STUDENT)) return Router.fail(1001, "学生账号不存在");
        JsonObject me = r.currentUser();
        if (me != parent && me != child) return Router.fail(1001, "只能关联自己的账号");
        if (store.children(parent).contains(child)) return Router.fail(1001, "已关联过该账号");
        if (!parent.has("child_ids")) parent.add("child_ids", new JsonArray());
        parent.getAsJsonArray("child_ids").add(Store.str(child, "user_id"));
        return Router.ok("关联成功");
    }

    /** {parent_id, child_id, type}: removes the link; asked by one of the two. */
    JsonObject unbindParentStudent(Request r) {
        JsonObject parent = store.user(r.str("parent_id"));
        JsonObject child = store.user(r.str("child_id"));
        if (parent == null || child == null || !store.children(parent).contains(child)) return Router.fail(1001, "未关联该账号");
        JsonObject me = r.currentUser();
        if (me != parent && me != child) return Router.fail(1001, "只能解除自己的关联");
        removeChild(parent, Store.str(child, "user_id"));
        return Router.ok("已解除关联");
    }

    /** {}: the signed-in parent with its children (Parent{..., child_list}). */
    JsonObject childList(Request r) {
        JsonObject parent = r.currentUser();
        if (parent == null || !store.userTypes(parent).contains(Store.PARENT)) return Router.fail(1001, "当前账号不是家长");
        JsonObject reply = Router.ok();
        for (String f : new String[]{"user_id", "real_name", "link_phone", "gender", "profession", "contact_email", "birthday"}) {
            reply.addProperty(f, Store.str(parent, f));
        }
        reply.addProperty("full_name", Store.str(parent, "full_name").isEmpty() ? Store.str(parent, "real_name") : Store.str(parent, "full_name"));
        reply.addProperty("image_id", Store.str(parent, "image_head_url"));
        JsonArray kids = new JsonArray();
        for (JsonObject c : store.children(parent)) kids.add(store.child(c));
        reply.add("child_list", kids);
        return reply;
    }

    /** {}: the signed-in student's parents (Student{..., parent_list}). */
    JsonObject parentList(Request r) {
        JsonObject student = r.currentUser();
        if (student == null || !store.userTypes(student).contains(Store.STUDENT)) return Router.fail(1001, "当前账号不是学生");
        JsonObject info = store.userInfo(student, Store.STUDENT);
        JsonObject reply = Router.ok();
        reply.addProperty("user_id", Store.str(student, "user_id"));
        reply.add("parent_list", info.getAsJsonObject("student").get("parent_list"));
        return reply;
    }

    private static void removeChild(JsonObject parent, String childId) {
        JsonArray kept = new JsonArray();
        for (JsonElement id : parent.getAsJsonArray("child_ids")) {
            if (!childId.equals(id.getAsString())) kept.add(id);
        }
        parent.add("child_ids", kept);
    }

    /* -------------------------------- classes -------------------------------- */

    /**
     * {class_id}: the class (user_class, class_role 0 for its head teacher), its teachers (head
     * teacher first, with their subjects), its students, and the asking teacher's subjects there.
     */
    JsonObject classDetail(Request r) {
        JsonObject c = store.classRow(r.str("class_id"));
        if (c == null) return Router.fail(1001, "班级不存在");
        String classId = Store.str(c, "class_id");
        String uid = r.currentUserId();
        JsonObject cls = store.classInfo(c, Store.intOf(c, "class_is_auth", 0));
        cls.addProperty("class_role", uid.equals(Store.str(c, "class_teacher_id")) ? 0 : 1);
        cls.addProperty("class_num", Store.intOf(c, "class_num", 0));
        cls.addProperty("class_student_num", store.classStudents(classId).size());
        JsonArray teachers = new JsonArray();
        List<JsonObject> teacherRows = new ArrayList<>(store.classTeachers(classId));
        teacherRows.sort((a, b) -> Boolean.compare(!isHead(c, a), !isHead(c, b)));
        for (JsonObject t : teacherRows) {
            JsonObject o = member(t, classId);
            o.addProperty("status", CERTIFIED);
            o.add("teacher_subject_list", subjectsOf(classId, Store.str(t, "user_id")));
            teachers.add(o);
        }
        JsonArray students = new JsonArray();
        for (JsonObject s : store.classStudents(classId)) {
            JsonObject o = member(s, classId);
            o.addProperty("id_photo", Store.str(s, "id_photo"));
            o.addProperty("status", 0);
            students.add(o);
        }
        JsonObject reply = Router.ok();
        reply.add("user_class", cls);
        reply.add("class_teacher_list", teachers);
        reply.add("class_student_list", students);
        reply.add("teacher_subject_list", subjectsOf(classId, uid));
        return reply;
    }

    private static boolean isHead(JsonObject c, JsonObject teacher) {
        return Store.str(c, "class_teacher_id").equals(Store.str(teacher, "user_id"));
    }

    private JsonObject member(JsonObject u, String classId) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", Long.parseLong(Store.str(u, "user_id")));
        o.addProperty("real_name", Store.str(u, "real_name"));
        o.addProperty("full_name", Store.str(u, "full_name").isEmpty() ? Store.str(u, "real_name") : Store.str(u, "full_name"));
        o.addProperty("image_id", Store.str(u, "image_head_url"));
        o.addProperty("is_auth", Store.intOf(u, "is_auth", 0));
        o.addProperty("is_real", 1);
        o.addProperty("class_id", classId);
        return o;
    }

    private JsonArray subjectsOf(String classId, String userId) {
        JsonArray list = new JsonArray();
        for (JsonObject ts : store.findAll("teacher_subjects", "class_id", classId)) {
            if (!userId.equals(Store.str(ts, "user_id"))) continue;
            JsonObject subject = store.find("subjects", "subject_id", Store.str(ts, "subject_id"));
            if (subject == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("subject_id", Store.intOf(subject, "subject_id", 0));
            o.addProperty("subject_name", Store.str(subject, "subject_name"));
            list.add(o);
        }
        return list;
    }

    /**
     * {searchConditionList:[{key, value}]}: the classes matching school_id, grade_id, section_id,
     * province/city/district and class_is_auth, with is_join_class 1 for the asker's own. The
     * enroll_year condition is not applied: the grade already fixes the year group, while the
     * app counts the year from the device's calendar.
     */
    JsonObject dropDownClassList(Request r) {
        JsonObject me = r.currentUser();
        JsonArray conditions = r.params.has("searchConditionList") && r.params.get("searchConditionList").isJsonArray()
                ? r.params.getAsJsonArray("searchConditionList") : new JsonArray();
        JsonArray list = new JsonArray();
        for (JsonObject c : store.table("classes")) {
            JsonObject school = store.school(Store.str(c, "school_id"));
            boolean match = true;
            for (JsonElement e : conditions) {
                JsonObject cond = e.getAsJsonObject();
                String key = Store.str(cond, "key");
                String value = Store.str(cond, "value");
                String actual;
                switch (key) {
                    case "school_id": case "grade_id": actual = Store.str(c, key); break;
                    case "section_id": case "province_id": case "city_id": case "district_id": actual = Store.str(school, key); break;
                    case "class_is_auth": actual = String.valueOf(Store.intOf(c, "class_is_auth", 0)); break;
                    default: continue;
                }
                if (!actual.equals(value)) match = false;
            }
            if (!match) continue;
            JsonObject o = store.classInfo(c, Store.intOf(c, "class_is_auth", 0));
            o.addProperty("class_num", Store.intOf(c, "class_num", 0));
            o.addProperty("class_student_num", store.classStudents(Store.str(c, "class_id")).size());
            o.addProperty("is_join_class", me != null && inClass(me, c) ? 1 : 0);
            list.add(o);
        }
        JsonObject reply = Router.ok();
        reply.add("user_class_list", list);
        return reply;
    }

    private boolean inClass(JsonObject user, JsonObject c) {
        String classId = Store.str(c, "class_id");
        return classId.equals(Store.str(user, "class_id")) || store.teacherClasses(user).contains(c);
    }

    /**
     * {class_id}: the asker joins the class (a student, not yet in a class, unverified; a teacher
     * besides his classes). Without class_id, {class_name, grade_id, enroll_year, school_id,
     * section_id}: a certified teacher creates the class and becomes its head teacher.
     */
    JsonObject joinClass(Request r) {
        JsonObject me = r.currentUser();
        if (me == null) return Router.fail(1001, "用户不存在");
        List<String> types = store.userTypes(me);
        String uid = Store.str(me, "user_id");
        if (!r.has("class_id")) return createClass(r, me);
        JsonObject c = store.classRow(r.str("class_id"));
        if (c == null) return Router.fail(1001, "班级不存在");
        String classId = Store.str(c, "class_id");
        if (inClass(me, c)) return Router.fail(1001, "你已在该班级中");
        int isFirst;
        if (types.contains(Store.STUDENT)) {
            if (!Store.str(me, "class_id").isEmpty()) return Router.fail(1001, "请先退出当前班级");
            isFirst = me.has("joined_before") ? 0 : 1;
            me.addProperty("class_id", classId);
            me.addProperty("school_id", Store.str(c, "school_id"));
            me.addProperty("grade_id", Store.str(c, "grade_id"));
            me.addProperty("is_auth", 1);
            me.addProperty("joined_before", true);
        } else if (types.contains(Store.TEACHER)) {
            isFirst = store.teacherClasses(me).isEmpty() ? 1 : 0;
            if (!me.has("class_ids")) me.add("class_ids", new JsonArray());
            me.getAsJsonArray("class_ids").add(classId);
        } else {
            return Router.fail(1001, "家长不能加入班级");
        }
        store.insert("class_joins", null, joinRow(uid, classId));
        JsonObject reply = Router.ok("加入成功");
        reply.addProperty("class_id", classId);
        reply.addProperty("is_first", isFirst);
        return reply;
    }

    private JsonObject createClass(Request r, JsonObject me) {
        if (!store.userTypes(me).contains(Store.TEACHER)) return Router.fail(1001, "只有教师可以创建班级");
        String name = r.str("class_name").trim();
        String schoolId = r.has("school_id") ? r.str("school_id") : Store.str(me, "school_id");
        if (name.isEmpty()) return Router.fail(1001, "请输入班级名称");
        if (store.school(schoolId) == null) return Router.fail(1001, "学校不存在");
        if (store.grade(r.str("grade_id")) == null) return Router.fail(1001, "年级不存在");
        for (JsonObject other : store.findAll("classes", "school_id", schoolId)) {
            if (name.equals(Store.str(other, "class_name"))) return Router.fail(1001, "该班级已存在");
        }
        int num = 0;
        for (JsonObject other : store.findAll("classes", "school_id", schoolId)) {
            if (Store.str(other, "grade_id").equals(r.str("grade_id"))) num = Math.max(num, Store.intOf(other, "class_num", 0));
        }
        JsonObject c = new JsonObject();
        c.addProperty("class_name", name);
        c.addProperty("grade_id", r.str("grade_id"));
        c.addProperty("school_id", schoolId);
        c.addProperty("enroll_year", r.integer("enroll_year", store.currentTerm()[0]));
        c.addProperty("class_teacher_id", Store.str(me, "user_id"));
        c.addProperty("class_num", num + 1);
        c.addProperty("class_is_auth", 1);
        c.addProperty("create_time", Store.format(store.now()));
        store.insert("classes", "class_id", c);
        if (!me.has("class_ids")) me.add("class_ids", new JsonArray());
        me.getAsJsonArray("class_ids").add(Store.str(c, "class_id"));
        JsonObject reply = Router.ok("创建成功");
        reply.addProperty("class_id", Store.str(c, "class_id"));
        reply.addProperty("is_first", 1);
        return reply;
    }

    private JsonObject joinRow(String userId, String classId) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("class_id", classId);
        row.addProperty("create_time", Store.format(store.now()));
        return row;
    }

    /**
     * {class_id}: the asker leaves the class. A student verified by the school stays; the head
     * teacher hands the class over first.
     */
    JsonObject outClass(Request r) {
        JsonObject me = r.currentUser();
        JsonObject c = store.classRow(r.str("class_id"));
        if (me == null || c == null) return Router.fail(1001, "班级不存在");
        if (!inClass(me, c)) return Router.fail(1001, "你不在该班级中");
        if (isHead(c, me)) return Router.fail(1001, "班主任不能退出班级，请先转让班主任");
        if (Store.str(c, "class_id").equals(Store.str(me, "class_id"))) {
            if (Store.intOf(me, "is_auth", 0) == 0) return Router.fail(1001, "已通过学校认证，不能退出班级");
            leaveAsStudent(me, c);
        } else {
            leaveAsTeacher(me, c);
        }
        return Router.ok("已退出班级");
    }

    private static void leaveAsStudent(JsonObject student, JsonObject c) {
        student.addProperty("class_id", "");
        student.addProperty("school_id", Store.str(c, "school_id"));
        student.addProperty("grade_id", Store.str(c, "grade_id"));
    }

    private void leaveAsTeacher(JsonObject teacher, JsonObject c) {
        String classId = Store.str(c, "class_id");
        JsonArray kept = new JsonArray();
        for (JsonElement id : teacher.getAsJsonArray("class_ids")) {
            if (!classId.equals(id.getAsString())) kept.add(id);
        }
        teacher.add("class_ids", kept);
        String uid = Store.str(teacher, "user_id");
        store.table("teacher_subjects").removeIf(ts -> classId.equals(Store.str(ts, "class_id")) && uid.equals(Store.str(ts, "user_id")));
    }

    /** The class if the asker is its head teacher, else null. */
    private JsonObject headClass(Request r) {
        JsonObject c = store.classRow(r.str("class_id"));
        return c != null && r.currentUserId().equals(Store.str(c, "class_teacher_id")) ? c : null;
    }

    /** {class_id, class_name | grade_id | enroll_year}: the head teacher edits the class. */
    JsonObject modifyClass(Request r) {
        if (store.classRow(r.str("class_id")) == null) return Router.fail(1001, "班级不存在");
        JsonObject c = headClass(r);
        if (c == null) return Router.fail(1001, "只有班主任可以修改班级信息");
        if (r.params.has("class_name")) {
            String name = r.str("class_name").trim();
            if (name.isEmpty() || name.length() > 20) return Router.fail(1001, "班级名称为1到20个字");
            for (JsonObject other : store.findAll("classes", "school_id", Store.str(c, "school_id"))) {
                if (other != c && name.equals(Store.str(other, "class_name"))) return Router.fail(1001, "该班级名称已存在");
            }
            c.addProperty("class_name", name);
        }
        if (r.has("grade_id")) {
            if (store.grade(r.str("grade_id")) == null) return Router.fail(1001, "年级不存在");
            c.addProperty("grade_id", r.str("grade_id"));
        }
        if (r.has("enroll_year")) c.addProperty("enroll_year", r.integer("enroll_year", Store.intOf(c, "enroll_year", 0)));
        return Router.ok("修改成功");
    }

    /** {class_id, class_teacher_id}: the head teacher hands the class to another of its teachers. */
    JsonObject modifyClassTeacher(Request r) {
        if (store.classRow(r.str("class_id")) == null) return Router.fail(1001, "班级不存在");
        JsonObject c = headClass(r);
        if (c == null) return Router.fail(1001, "只有班主任可以转让班级");
        JsonObject next = store.user(r.str("class_teacher_id"));
        if (next == null || next == r.currentUser() || !store.classTeachers(Store.str(c, "class_id")).contains(next)) {
            return Router.fail(1001, "只能转让给本班的其他老师");
        }
        c.addProperty("class_teacher_id", Store.str(next, "user_id"));
        return Router.ok("转让成功");
    }

    /** {class_id, user_id, user_type_id}: the head teacher removes a student or teacher of the class. */
    JsonObject removeClassUser(Request r) {
        if (store.classRow(r.str("class_id")) == null) return Router.fail(1001, "班级不存在");
        JsonObject c = headClass(r);
        if (c == null) return Router.fail(1001, "只有班主任可以移除班级成员");
        JsonObject member = store.user(r.str("user_id"));
        if (member == null || !inClass(member, c)) return Router.fail(1001, "该用户不在本班");
        if (isHead(c, member)) return Router.fail(1001, "不能移除班主任");
        if (Store.STUDENT.equals(r.str("user_type_id")) && Store.str(c, "class_id").equals(Store.str(member, "class_id"))) {
            leaveAsStudent(member, c);
        } else if (Store.TEACHER.equals(r.str("user_type_id")) && store.teacherClasses(member).contains(c)) {
            leaveAsTeacher(member, c);
        } else {
            return Router.fail(1001, "成员身份不符");
        }
        return Router.ok("已移出班级");
    }

    /**
     * {user_ids: "id,id,..."}: a head teacher resets the passwords of students of his classes to
     * RESET_PASSWORD.
     */
    JsonObject batchResetPassword(Request r) {
        String uid = r.currentUserId();
        List<JsonObject> students = new ArrayList<>();
        for (String id : r.str("user_ids").split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject s = store.user(id.trim());
            if (s == null || !store.userTypes(s).contains(Store.STUDENT)) return Router.fail(1001, "学生不存在");
            JsonObject c = store.classRow(Store.str(s, "class_id"));
            if (c == null || !uid.equals(Store.str(c, "class_teacher_id"))) return Router.fail(1001, "只能重置本班学生的密码");
            students.add(s);
        }
        if (students.isEmpty()) return Router.fail(1001, "请选择需要重置密码的学生");
        for (JsonObject s : students) s.addProperty("password", RESET_PASSWORD);
        JsonObject reply = Router.ok("重置密码成功");
        reply.addProperty("count", students.size());
        return reply;
    }

    /** {section_id}: the subjects taught in the section (SubjectsBean). */
    JsonObject subjectList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject s : store.table("subjects")) {
            if (!r.has("section_id") || contains(s.getAsJsonArray("section_ids"), r.str("section_id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("subject_id", Store.intOf(s, "subject_id", 0));
                o.addProperty("subject_name", Store.str(s, "subject_name"));
                list.add(o);
            }
        }
        JsonObject reply = Router.ok();
        reply.add("subject_list", list);
        return reply;
    }

    /** {class_id, teacher_subject_list: "id,id"}: the asking teacher's subjects in the class. */
    JsonObject addBatchTeacherSubjects(Request r) {
        JsonObject me = r.currentUser();
        if (me == null || !store.userTypes(me).contains(Store.TEACHER)) return Router.fail(1001, "只有教师可以设置任教科目");
        if (store.classRow(r.str("class_id")) == null) return Router.fail(1001, "班级不存在");
        List<String> ids = new ArrayList<>();
        for (String id : r.str("teacher_subject_list").split(",")) {
            if (id.trim().isEmpty()) continue;
            if (store.find("subjects", "subject_id", id.trim()) == null) return Router.fail(1001, "科目不存在");
            if (!ids.contains(id.trim())) ids.add(id.trim());
        }
        if (ids.isEmpty()) return Router.fail(1001, "请选择任教科目");
        String classId = r.str("class_id");
        String uid = Store.str(me, "user_id");
        store.table("teacher_subjects").removeIf(ts -> classId.equals(Store.str(ts, "class_id")) && uid.equals(Store.str(ts, "user_id")));
        for (String id : ids) {
            JsonObject row = new JsonObject();
            row.addProperty("class_id", classId);
            row.addProperty("user_id", uid);
            row.addProperty("subject_id", Integer.parseInt(id));
            store.insert("teacher_subjects", null, row);
        }
        return Router.ok("设置成功");
    }

    /** {is_first, type}: an entry-click statistic. */
    JsonObject inletFlag(Request r) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", r.currentUserId());
        row.addProperty("type", r.str("type"));
        row.addProperty("is_first", r.integer("is_first", 0));
        row.addProperty("create_time", Store.format(store.now()));
        store.insert("inletflags", null, row);
        return Router.ok();
    }

    /* -------------------------------- helpers -------------------------------- */

    /** The Result envelope of the API_HOST endpoints; code 0 is success. */
    private static JsonObject result(int code, String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", code == 0);
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.addProperty("state", code == 0 ? 1 : 0);
        if (data != null) o.add("data", data);
        return o;
    }

    private static boolean bool(Request r, String key) {
        return "true".equalsIgnoreCase(r.str(key)) || "1".equals(r.str(key));
    }

    /** A date written yyyy-M-d (month and day with or without a leading zero), not in the future. */
    private boolean pastDate(String text) {
        String[] parts = text.trim().split("-");
        if (parts.length != 3) return false;
        try {
            java.time.LocalDate d = java.time.LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                    Integer.parseInt(parts[2].length() > 2 ? parts[2].substring(0, 2) : parts[2]));
            return !d.isAfter(store.now().toLocalDate());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The object-store key of a URL this server gave out: its path without the leading slash. */
    private static String objectKey(String url) {
        try {
            String path = java.net.URI.create(url).getPath();
            return path == null ? "" : Router.normalize(path).substring(1);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (value.equals(e.getAsString())) return true;
        }
        return false;
    }
}

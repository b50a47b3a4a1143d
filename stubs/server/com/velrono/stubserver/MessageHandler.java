package com.velrono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The "mine" area's messages, notices, help and class tools: system messages (mark read,
 * delete), school notices, teaching relations, class-invitation shares, teacher certification,
 * student identity checks, the demo-video site and feedback.
 * <p>
 * Tables: messages (seed), notices {news_id, tr_org_id, title, describes, content, news_org_name,
 * org_type, published_time, attach_list}, notice_reads {news_id, user_id}, teacher_subjects
 * (shared with MineHandler's subject-only rows; a teaching relation adds teacher_subject_id,
 * edition_id, term_id, publication_phase_id, publication_ids), publications {publication_id,
 * title, section_id, subject_id, edition_id, grade_id, term_id, publication_phase_id},
 * share_counts, teacher_recognitions {user_id, status, is_real, teacher_name, idcard_number,
 * teacher_no, teacher_picture, feedback_content}, teacher_registry {teacher_name, idcard_number}
 * (the provincial teacher database), site_managements (demo videos by region), feedbacks,
 * resources {resource_id, qrcode_id, resource_name, ...} (what a scanned resource code opens),
 * resource_collects {user_id, resource_id, collect_id}, qrcode_scans, resource_counts.
 * <p>
 * Two answers of other areas are completed here, since they carry this area's state: the user
 * info (login and get_user_info) gets the teacher's certification state and the notice
 * organisation (trOrg), and the class detail gets the asker's full teaching relations.
 */
public class MessageHandler {

    private static final String NOT_CERTIFIED = "185001";
    private static final String UNDER_REVIEW = "185002";
    private static final String CERTIFIED = "185003";

    private final Store store;

    public MessageHandler(Store store) {
        this.store = store;
    }

    public void register(Router router) {
        router.add("/rc/v1/message/update_message_status", this::updateMessageStatus);
        router.add("/rc/v1/message/delete_message", this::deleteMessage);
        router.add("/rc/a/l/synth/getNoticeList.json", this::noticeList);
        router.add("/rc/a/l/synth/getNewsDetail.json", this::newsDetail);
        router.add("/rc/a/l/publication/getList.json", this::publicationList);
        router.add("/rc/a/l/class/addOrModifyTeacherSubject.json", this::addOrModifyTeacherSubject);
        router.add("/rc/a/l/class/removeTeacherSubject.json", this::removeTeacherSubject);
        router.add("/rc/a/l/kpiApp/addSharecount.json", this::addShareCount);
        router.add("/rc/a/l/kpiApp/addRescount.json", this::addResCount);
        router.add("/rc/a/l/teacherRecognition/getTeacherRecognition.json", this::teacherRecognition);
        router.add("/rc/a/l/teacherRecognition/addTeacherRecognition.json", this::addTeacherRecognition);
        router.add("/rc/a/l/user/teacherCertification.json", this::teacherCertification);
        router.add("/rc/a/l/user/getGradeList.json", this::gradeList);
        router.add("/rc/a/l/class/getNewDropDownClassList.json", this::newDropDownClassList);
        router.add("/rc/a/l/user/checkSynUserInfo.json", this::checkSynUserInfo);
        router.add("/rc/a/l/synth/getSynthSiteManagement.json", this::siteManagement);
        router.add("/rc/a/l/kpiApp/addFeedbackApp.json", this::addFeedback);
        router.add("/rc/a/l/resource/getDetail.json", this::resourceDetail);
        router.add("/rc/a/l/resource/addQrcodeScanCount.json", this::addQrcodeScanCount);
        router.add("/rc/a/l/resource/addDelCollect.json", this::addDelCollect);
        complete(router, "/rc/v1/user/get_user_info", this::withCertification);
        complete(router, "/rc/a/l/learningView/userLoginApp.json", this::withCertification);
        complete(router, "/rc/a/l/class/getClassDetail.json", this::withTeachingRelations);
    }

    private interface Completion {
        void apply(Request request, JsonObject reply);
    }

    /** Adds this area's fields to the successful answers of a route another handler registered. */
    private static void complete(Router router, String path, Completion completion) {
        Router.Route base = router.find(path);
        if (base == null) return;
        router.add(path, r -> {
            JsonObject reply = base.handle(r);
            if (reply != null && (!reply.has("responseStatus")
                    || Store.intOf(reply.getAsJsonObject("responseStatus"), "resultcode", 0) == 0)) {
                completion.apply(r, reply);
            }
            return reply;
        });
    }

    /* ------------------------------ system messages ------------------------------ */

    /** The current user's messages named in message_id (one id or a comma-joined list), or null when one is not theirs. */
    private List<JsonObject> ownMessages(Request r) {
        JsonObject user = r.currentUser();
        if (user == null) return null;
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.str("message_id").split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject m = store.find("messages", "message_id", id.trim());
            if (m == null || !Store.str(m, "receive_user_id").equals(Store.str(user, "user_id"))) return null;
            out.add(m);
        }
        return out.isEmpty() ? null : out;
    }

    /** {message_id}: marks the user's messages read. */
    JsonObject updateMessageStatus(Request r) {
        List<JsonObject> messages = ownMessages(r);
        if (messages == null) return Router.fail(1001, "消息不存在");
        for (JsonObject m : messages) m.addProperty("is_read", true);
        return Router.ok("已读");
    }

    /** {message_id}: deletes the user's messages. */
    JsonObject deleteMessage(Request r) {
        List<JsonObject> messages = ownMessages(r);
        if (messages == null) return Router.fail(1001, "消息不存在");
        store.table("messages").removeAll(messages);
        return Router.ok("删除成功");
    }

    /* ------------------------------ school notices ------------------------------ */

    /** The value of a searchConditionList entry, or "" when the key is not searched. */
    private static String condition(Request r, String key) {
        if (!r.params.has("searchConditionList") || !r.params.get("searchConditionList").isJsonArray()) return "";
        for (JsonElement e : r.params.getAsJsonArray("searchConditionList")) {
            if (e.isJsonObject() && key.equals(Store.str(e.getAsJsonObject(), "key"))) {
                return Store.str(e.getAsJsonObject(), "value");
            }
        }
        return "";
    }

    private boolean noticeRead(String newsId, String userId) {
        for (JsonObject read : store.findAll("notice_reads", "news_id", newsId)) {
            if (userId.equals(Store.str(read, "user_id"))) return true;
        }
        return false;
    }

    /**
     * {searchConditionList:[{key:tr_org_id, value}], pagination:{pageNo (from 0), numPerPage}}:
     * the organisation's notices, newest first, with the asker's read state.
     */
    JsonObject noticeList(Request r) {
        String org = condition(r, "tr_org_id");
        if (org.isEmpty()) return Router.fail(1001, "请选择机构");
        List<JsonObject> notices = new ArrayList<>(store.findAll("notices", "tr_org_id", org));
        notices.sort((a, b) -> Store.str(b, "published_time").compareTo(Store.str(a, "published_time")));
        JsonObject page = r.params.has("pagination") && r.params.get("pagination").isJsonObject()
                ? r.params.getAsJsonObject("pagination") : new JsonObject();
        int size = Math.max(1, Store.intOf(page, "numPerPage", 10));
        int from = Math.max(0, Store.intOf(page, "pageNo", 0)) * size;
        String uid = r.currentUserId();
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(notices.size(), from + size); i++) {
            JsonObject n = notices.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("news_id", Store.intOf(n, "news_id", 0));
            for (String f : new String[]{"title", "describes", "published_time", "news_org_name", "tr_org_id"}) {
                o.addProperty(f, Store.str(n, f));
            }
            o.addProperty("create_time", Store.str(n, "published_time"));
            o.addProperty("org_type", Store.intOf(n, "org_type", 1));
            o.addProperty("click_count", Store.intOf(n, "click_count", 0));
            int attachments = n.has("attach_list") ? n.getAsJsonArray("attach_list").size() : 0;
            o.addProperty("havaAttachmentInteger", attachments > 0 ? 1 : 0);
            o.addProperty("is_read", noticeRead(Store.str(n, "news_id"), uid) ? 1 : 0);
            list.add(o);
        }
        JsonObject reply = Router.ok();
        reply.addProperty("total", notices.size());
        reply.add("notice_list", list);
        return reply;
    }

    /** {news_id, is_clicked}: one notice with its attachments; a click marks it read for the asker. */
    JsonObject newsDetail(Request r) {
        JsonObject n = store.find("notices", "news_id", r.str("news_id"));
        if (n == null) return Router.fail(1001, "通知不存在或已撤回");
        if ("true".equals(r.str("is_clicked"))) {
            n.addProperty("click_count", Store.intOf(n, "click_count", 0) + 1);
            if (!noticeRead(Store.str(n, "news_id"), r.currentUserId())) {
                JsonObject read = new JsonObject();
                read.addProperty("news_id", Store.str(n, "news_id"));
                read.addProperty("user_id", r.currentUserId());
                store.insert("notice_reads", null, read);
            }
        }
        JsonObject news = new JsonObject();
        news.addProperty("newsId", Store.str(n, "news_id"));
        news.addProperty("title", Store.str(n, "title"));
        news.addProperty("content", Store.str(n, "content"));
        news.addProperty("createTime", Store.str(n, "published_time"));
        JsonObject reply = Router.ok();
        reply.add("news", news);
        reply.add("attachList", n.has("attach_list") ? n.getAsJsonArray("attach_list").deepCopy() : new JsonArray());
        return reply;
    }

    /* ------------------------------ teaching relations ------------------------------ */

    /** The name of a constant of the seed's constant lists, or "". */
    private String constantName(String category, String id) {
        JsonObject c = store.find("constants", "category_key", category);
        if (c != null && c.has("constant_item_list")) {
            for (JsonElement e : c.getAsJsonArray("constant_item_list")) {
                if (id.equals(Store.str(e.getAsJsonObject(), "constant_id"))) return Store.str(e.getAsJsonObject(), "constant_value");
            }
        }
        return "";
    }

    /** The signed-in teacher when they teach in the class, else null. */
    private JsonObject classTeacher(Request r, JsonObject classRow) {
        JsonObject me = r.currentUser();
        if (me == null || classRow == null || !store.userTypes(me).contains(Store.TEACHER)) return null;
        return store.teacherClasses(me).contains(classRow) ? me : null;
    }

    /**
     * {searchConditionList: section_id, subject_id, edition_id, grade_id, term_id |
     * publication_phase_id, publicactiontype}: the books matching every condition given.
     */
    JsonObject publicationList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject p : store.table("publications")) {
            boolean match = true;
            for (String key : new String[]{"section_id", "subject_id", "edition_id", "grade_id", "term_id", "publication_phase_id", "publicactiontype"}) {
                String want = condition(r, key);
                if (!want.isEmpty() && !want.equals(Store.str(p, key))) match = false;
            }
            if (match) {
                JsonObject o = new JsonObject();
                o.addProperty("publication_id", Store.str(p, "publication_id"));
                o.addProperty("title", Store.str(p, "title"));
                o.addProperty("term_id", Store.str(p, "term_id"));
                list.add(o);
            }
        }
        JsonObject reply = Router.ok();
        reply.add("book_list", list);
        return reply;
    }

    private static boolean sameRelation(JsonObject row, String subjectId, String editionId, String termId, String phaseId) {
        return subjectId.equals(Store.str(row, "subject_id")) && editionId.equals(Store.str(row, "edition_id"))
                && termId.equals(Store.str(row, "term_id")) && phaseId.equals(Store.str(row, "publication_phase_id"));
    }

    /**
     * {teacher_subject_id, class_id, subject_id, edition_id, term_id | publication_phase_id,
     * publication_ids}: adds the teacher's relation (or changes the one named by
     * teacher_subject_id); 1042 when the same subject, edition and term is already taught.
     */
    JsonObject addOrModifyTeacherSubject(Request r) {
        JsonObject c = store.classRow(r.str("class_id"));
        if (c == null) return Router.fail(1001, "班级不存在");
        JsonObject me = classTeacher(r, c);
        if (me == null) return Router.fail(1001, "你不是该班级的教师");
        String subjectId = r.str("subject_id");
        if (store.find("subjects", "subject_id", subjectId) == null) return Router.fail(1001, "请选择科目");
        String editionId = r.str("edition_id");
        String termId = r.str("term_id");
        String phaseId = r.str("publication_phase_id");
        if (editionId.isEmpty()) return Router.fail(1001, "请选择版本");
        if (termId.isEmpty() && phaseId.isEmpty()) return Router.fail(1001, "请选择学期");
        List<String> books = new ArrayList<>();
        for (String id : r.str("publication_ids").split(",")) {
            if (!id.trim().isEmpty() && !books.contains(id.trim())) books.add(id.trim());
        }
        if (books.isEmpty()) return Router.fail(1001, "请选择教材");
        String classId = Store.str(c, "class_id");
        String uid = Store.str(me, "user_id");
        JsonObject row = null;
        for (JsonObject ts : store.findAll("teacher_subjects", "class_id", classId)) {
            if (!uid.equals(Store.str(ts, "user_id"))) continue;
            if (r.has("teacher_subject_id") && r.str("teacher_subject_id").equals(Store.str(ts, "teacher_subject_id"))) {
                row = ts;
            } else if (sameRelation(ts, subjectId, editionId, termId, phaseId)) {
                return Router.fail(1042, "你已添加过该任教科目");
            }
        }
        if (r.has("teacher_subject_id") && row == null) return Router.fail(1001, "任教科目不存在");
        if (row == null) {
            row = new JsonObject();
            row.addProperty("class_id", classId);
            row.addProperty("user_id", uid);
            store.insert("teacher_subjects", "teacher_subject_id", row);
        }
        row.addProperty("subject_id", Integer.parseInt(subjectId));
        row.addProperty("edition_id", editionId);
        row.addProperty("term_id", termId);
        row.addProperty("publication_phase_id", phaseId);
        row.addProperty("publication_ids", String.join(",", books));
        JsonObject reply = Router.ok("保存成功");
        reply.addProperty("teacher_subject_id", Store.str(row, "teacher_subject_id"));
        return reply;
    }

    /** {class_id, subject_id, edition_id, term_id | publication_phase_id}: removes the teacher's relation. */
    JsonObject removeTeacherSubject(Request r) {
        JsonObject c = store.classRow(r.str("class_id"));
        if (c == null) return Router.fail(1001, "班级不存在");
        JsonObject me = classTeacher(r, c);
        if (me == null) return Router.fail(1001, "你不是该班级的教师");
        String uid = Store.str(me, "user_id");
        String classId = Store.str(c, "class_id");
        boolean removed = store.table("teacher_subjects").removeIf(ts -> classId.equals(Store.str(ts, "class_id"))
                && uid.equals(Store.str(ts, "user_id"))
                && sameRelation(ts, r.str("subject_id"), r.str("edition_id"), r.str("term_id"), r.str("publication_phase_id")));
        return removed ? Router.ok("删除成功") : Router.fail(1001, "任教科目不存在");
    }

    /** The class detail's teacher_subject_list: the asker's relations in the class, with their books. */
    private void withTeachingRelations(Request r, JsonObject reply) {
        JsonObject c = store.classRow(r.str("class_id"));
        if (c == null) return;
        String uid = r.currentUserId();
        JsonArray list = new JsonArray();
        for (JsonObject ts : store.findAll("teacher_subjects", "class_id", Store.str(c, "class_id"))) {
            JsonObject subject = store.find("subjects", "subject_id", Store.str(ts, "subject_id"));
            if (!uid.equals(Store.str(ts, "user_id")) || subject == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("teacher_subject_id", Store.str(ts, "teacher_subject_id"));
            o.addProperty("subject_id", Store.intOf(subject, "subject_id", 0));
            o.addProperty("subject_name", Store.str(subject, "subject_name"));
            o.addProperty("grade_id", Store.str(c, "grade_id"));
            o.addProperty("edition_id", Store.str(ts, "edition_id"));
            o.addProperty("edition_name", constantName("edition", Store.str(ts, "edition_id")));
            o.addProperty("term_id", Store.str(ts, "term_id"));
            o.addProperty("publication_phase_id", Store.str(ts, "publication_phase_id"));
            o.addProperty("publication_phase_name", constantName("teaching_period", Store.str(ts, "publication_phase_id")));
            JsonArray books = new JsonArray();
            for (String id : Store.str(ts, "publication_ids").split(",")) {
                JsonObject p = store.find("publications", "publication_id", id);
                if (p == null) continue;
                JsonObject b = new JsonObject();
                b.addProperty("publication_id", Store.str(p, "publication_id"));
                b.addProperty("publication_name", Store.str(p, "title"));
                books.add(b);
            }
            o.add("publication_list", books);
            list.add(o);
        }
        reply.add("teacher_subject_list", list);
    }

    /* ------------------------------ shares ------------------------------ */

    /** {share_url, share_title, platform, type}: counts one share by the asker. */
    JsonObject addShareCount(Request r) {
        return count(r, "share_counts", "share_id", "platform", "分享平台不能为空", "share_url", "share_title", "platform", "type");
    }

    /** {resource_id, type, module_name}: counts one open of a resource by the asker. */
    JsonObject addResCount(Request r) {
        return count(r, "resource_counts", null, "resource_id", "资源不能为空", "resource_id", "type", "module_name");
    }

    /** Stores one row of the asker's fields with its time; the required field must be given. */
    private JsonObject count(Request r, String table, String key, String required, String missing, String... fields) {
        if (!r.has(required)) return Router.fail(1001, missing);
        JsonObject row = new JsonObject();
        row.addProperty("user_id", r.currentUserId());
        for (String f : fields) row.addProperty(f, r.str(f));
        row.addProperty("create_time", Store.format(store.now()));
        store.insert(table, key, row);
        return Router.ok();
    }

    /* ------------------------------ teacher certification ------------------------------ */

    private JsonObject recognition(String userId, boolean create) {
        JsonObject row = store.find("teacher_recognitions", "user_id", userId);
        if (row == null && create) {
            row = new JsonObject();
            row.addProperty("user_id", userId);
            row.addProperty("status", NOT_CERTIFIED);
            row.addProperty("is_real", 0);
            store.insert("teacher_recognitions", null, row);
        }
        return row;
    }

    private JsonObject signedInTeacher(Request r) {
        JsonObject me = r.currentUser();
        return me != null && store.userTypes(me).contains(Store.TEACHER) ? me : null;
    }

    /** {}: the asker's certification request (user_ext_teacher); an untouched teacher counts as certified. */
    JsonObject teacherRecognition(Request r) {
        JsonObject me = signedInTeacher(r);
        if (me == null) return Router.fail(1001, "只有教师可以认证");
        JsonObject row = recognition(Store.str(me, "user_id"), false);
        JsonObject ext = new JsonObject();
        ext.addProperty("user_id", Store.str(me, "user_id"));
        ext.addProperty("status", row == null ? CERTIFIED : Store.str(row, "status"));
        for (String f : new String[]{"teacher_name", "idcard_number", "teacher_no", "teacher_picture", "feedback_content"}) {
            ext.addProperty(f, Store.str(row, f));
        }
        JsonObject reply = Router.ok();
        reply.add("user_ext_teacher", ext);
        return reply;
    }

    /** {teacher_name, idcard_number}: checks the teacher against the provincial teacher database. */
    JsonObject teacherCertification(Request r) {
        JsonObject me = signedInTeacher(r);
        if (me == null) return Router.fail(1001, "只有教师可以认证");
        String name = r.str("teacher_name").trim();
        String idCard = r.str("idcard_number").trim();
        JsonObject found = null;
        for (JsonObject t : store.findAll("teacher_registry", "teacher_name", name)) {
            if (idCard.equalsIgnoreCase(Store.str(t, "idcard_number"))) found = t;
        }
        if (found == null) return Router.fail(1001, "未在教师发展中心查询到你的信息，请核对姓名和身份证号");
        JsonObject row = recognition(Store.str(me, "user_id"), true);
        row.addProperty("is_real", 1);
        row.addProperty("teacher_name", name);
        row.addProperty("idcard_number", idCard);
        return Router.ok("认证成功");
    }

    /** {teacher_name, idcard_number, teacher_no, teacher_picture}: asks for the qualification review. */
    JsonObject addTeacherRecognition(Request r) {
        JsonObject me = signedInTeacher(r);
        if (me == null) return Router.fail(1001, "只有教师可以认证");
        if (!r.has("teacher_name") || !r.has("idcard_number")) return Router.fail(1001, "请填写姓名和身份证号");
        JsonObject row = recognition(Store.str(me, "user_id"), true);
        if (UNDER_REVIEW.equals(Store.str(row, "status"))) return Router.fail(1001, "认证审核中，请勿重复提交");
        for (String f : new String[]{"teacher_name", "idcard_number", "teacher_no", "teacher_picture"}) {
            row.addProperty(f, r.str(f).trim());
        }
        row.addProperty("status", UNDER_REVIEW);
        row.addProperty("feedback_content", "");
        row.addProperty("submit_time", Store.format(store.now()));
        return Router.ok("提交成功");
    }

    /** The user info's teacher certification state and notice organisation. */
    private void withCertification(Request r, JsonObject reply) {
        if (reply.has("org") && reply.get("org").isJsonObject()) reply.add("trOrg", reply.get("org").deepCopy());
        if (!reply.has("teacher") || !reply.get("teacher").isJsonObject()) return;
        JsonObject row = recognition(Store.str(reply, "user_id"), false);
        if (row == null) return;
        JsonObject teacher = reply.getAsJsonObject("teacher");
        teacher.addProperty("status", Integer.parseInt(Store.str(row, "status")));
        teacher.addProperty("is_real", Store.intOf(row, "is_real", 0));
    }

    /* ------------------------------ student identity ------------------------------ */

    /** {section_id}: the grades of the section. */
    JsonObject gradeList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject g : store.table("grades")) {
            if (!r.has("section_id") || r.str("section_id").equals(Store.str(g, "section_id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("grade_id", Store.str(g, "grade_id"));
                o.addProperty("grade_name", Store.str(g, "grade_name"));
                list.add(o);
            }
        }
        JsonObject reply = Router.ok();
        reply.add("grade_list", list);
        return reply;
    }

    /** {searchConditionList: school_id, grade_id, class_is_auth}: the classes of the school's grade. */
    JsonObject newDropDownClassList(Request r) {
        String gradeId = condition(r, "grade_id");
        String auth = condition(r, "class_is_auth");
        JsonArray list = new JsonArray();
        for (JsonObject c : store.findAll("classes", "school_id", condition(r, "school_id"))) {
            if (!gradeId.isEmpty() && !gradeId.equals(Store.str(c, "grade_id"))) continue;
            if (!auth.isEmpty() && !auth.equals(String.valueOf(Store.intOf(c, "class_is_auth", 0)))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("class_id", Store.str(c, "class_id"));
            o.addProperty("class_name", Store.str(c, "class_name"));
            list.add(o);
        }
        JsonObject reply = Router.ok();
        reply.add("user_class_list", list);
        return reply;
    }

    private static String nameOf(JsonObject u) {
        return Store.str(u, "full_name").isEmpty() ? Store.str(u, "real_name") : Store.str(u, "full_name");
    }

    /**
     * {student_no, full_name, id_card?, school_id, class_id, full_names}: the student proves who
     * they are by their class and classmates; answers a one-time token for the new password.
     */
    JsonObject checkSynUserInfo(Request r) {
        JsonObject student = store.find("users", "student_no", r.str("student_no"));
        if (student == null || !store.userTypes(student).contains(Store.STUDENT)) return Router.fail(1001, "学籍号不存在");
        JsonObject c = store.classRow(Store.str(student, "class_id"));
        boolean sameClass = c != null && Store.str(c, "class_id").equals(r.str("class_id"))
                && Store.str(c, "school_id").equals(r.str("school_id"));
        if (!nameOf(student).equals(r.str("full_name").trim()) || !sameClass) {
            return Router.fail(1001, "学籍信息与填写内容不一致");
        }
        if (r.has("id_card") && !r.str("id_card").trim().equalsIgnoreCase(Store.str(student, "id_card"))) {
            return Router.fail(1001, "证件号与学籍信息不一致");
        }
        List<String> classmates = new ArrayList<>();
        for (JsonObject s : store.classStudents(Store.str(c, "class_id"))) {
            if (s != student) classmates.add(nameOf(s));
        }
        for (String name : r.str("full_names").split(",")) {
            if (!name.trim().isEmpty() && !classmates.contains(name.trim())) return Router.fail(1001, "同学姓名不正确");
        }
        String uid = Store.str(student, "user_id");
        store.table("reset_tokens").removeIf(t -> uid.equals(Store.str(t, "user_id")));
        JsonObject token = new JsonObject();
        token.addProperty("user_id", uid);
        token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        store.insert("reset_tokens", null, token);
        JsonObject reply = Router.ok("验证成功");
        reply.addProperty("user_id", Long.parseLong(uid));
        reply.add("token", token.get("token"));
        return reply;
    }

    /* ------------------------------ help: demo videos, feedback ------------------------------ */

    /** {province_id, city_id?, district_id?, school_id?}: the region's site with its demo videos. */
    JsonObject siteManagement(Request r) {
        JsonObject site = null;
        for (JsonObject s : store.findAll("site_managements", "province_id", r.str("province_id"))) {
            boolean match = true;
            for (String f : Arrays.asList("city_id", "district_id")) {
                if (r.has(f) && !r.str(f).equals(Store.str(s, f))) match = false;
            }
            if (match && (site == null || Store.str(s, "city_id").equals(r.str("city_id")))) site = s;
        }
        if (site == null) return Router.fail(1001, "该地区暂无站点");
        JsonObject reply = Router.ok();
        reply.add("site_management", site.deepCopy());
        return reply;
    }

    /**
     * {type, feedbackcontent, feedback_from, resource_name} with X-Uid and requiredParam headers:
     * keeps the feedback with the device it came from.
     */
    JsonObject addFeedback(Request r) {
        String uid = r.currentUserId();
        if (uid.isEmpty() || store.user(uid) == null) return Router.fail(1001, "请先登录");
        String content = r.str("feedbackcontent").trim();
        if (content.isEmpty()) return Router.fail(1001, "请输入反馈内容");
        JsonObject head = r.requiredParam();
        JsonObject row = new JsonObject();
        row.addProperty("user_id", uid);
        row.addProperty("type", r.str("type"));
        row.addProperty("feedbackcontent", content);
        row.addProperty("feedback_from", r.str("feedback_from"));
        row.addProperty("resource_name", r.str("resource_name"));
        row.addProperty("terminal_name", Store.str(head, "terminalName"));
        row.addProperty("version_name", Store.str(head, "versionName"));
        row.addProperty("create_time", Store.format(store.now()));
        store.insert("feedbacks", "feedback_id", row);
        return Router.ok("反馈成功");
    }

    /* ------------------------------ scanned resources ------------------------------ */

    private JsonObject collect(String userId, String resourceId) {
        for (JsonObject c : store.findAll("resource_collects", "resource_id", resourceId)) {
            if (userId.equals(Store.str(c, "user_id"))) return c;
        }
        return null;
    }

    /** {resource_id | qrcode_id}: the resource with the asker's collect id ("0" when not collected); 11002 for an unknown code. */
    JsonObject resourceDetail(Request r) {
        JsonObject res = r.has("resource_id") ? store.find("resources", "resource_id", r.str("resource_id"))
                : store.find("resources", "qrcode_id", r.str("qrcode_id"));
        if (res == null) return Router.fail(r.has("resource_id") ? 1001 : 11002, "此二维码不存在");
        JsonObject info = res.deepCopy();
        info.remove("qrcode_id");
        JsonObject mine = collect(r.currentUserId(), Store.str(res, "resource_id"));
        info.addProperty("collectid", mine == null ? "0" : Store.str(mine, "collect_id"));
        JsonObject reply = Router.ok();
        reply.add("resource_info", info);
        reply.addProperty("collectid", Store.str(info, "collectid"));
        reply.addProperty("is_first", false);
        return reply;
    }

    /** {qrcode_id, ip_address}: counts one scan of a resource code. */
    JsonObject addQrcodeScanCount(Request r) {
        if (store.find("resources", "qrcode_id", r.str("qrcode_id")) == null) return Router.fail(11002, "此二维码不存在");
        JsonObject row = new JsonObject();
        row.addProperty("qrcode_id", r.str("qrcode_id"));
        row.addProperty("ip_address", r.str("ip_address"));
        row.addProperty("user_id", r.currentUserId());
        row.addProperty("create_time", Store.format(store.now()));
        store.insert("qrcode_scans", null, row);
        return Router.ok();
    }

    /** {userId, objectId, isadddel 1 collect / 2 take back, collect_type_id}: the user's resource collection. */
    JsonObject addDelCollect(Request r) {
        String uid = r.has("userId") ? r.str("userId") : r.currentUserId();
        if (store.user(uid) == null) return Router.fail(1001, "请先登录");
        String resourceId = r.str("objectId");
        if (store.find("resources", "resource_id", resourceId) == null) return Router.fail(1001, "资源不存在");
        JsonObject mine = collect(uid, resourceId);
        JsonObject reply;
        if ("2".equals(r.str("isadddel"))) {
            if (mine != null) store.table("resource_collects").remove(mine);
            reply = Router.ok("已取消收藏");
            reply.addProperty("collectid", "0");
        } else {
            if (mine == null) {
                mine = new JsonObject();
                mine.addProperty("user_id", uid);
                mine.addProperty("resource_id", resourceId);
                mine.addProperty("collect_type_id", r.str("collect_type_id"));
                store.insert("resource_collects", "collect_id", mine);
            }
            reply = Router.ok("收藏成功");
            reply.addProperty("collectid", Store.str(mine, "collect_id"));
        }
        return reply;
    }
}

package com.velrono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Quality-growth endpoints (synth/, evaluation/, ywAdvert/, reportAccusation/): terms and
 * server time, evaluation criteria, record counts, pending flags, adverts, app version.
 *
 * Tables used: evaluation_criteria {synth_evaluation_criterion_id, school_id, enroll_years,
 * title_name, status (1 published), type, synth_type_list}; daily_records {user_id, class_id,
 * year, term_id, synth_type_id}; stufiles (Store.stufile; status 1 not submitted, 2 submitted,
 * 3 not passed, 4 passed); reports {user_id (record owner), class_id, status: 1 reported and open
 * to appeal, 2 appealed and waiting for the judge, 3 judged}; termscore_feedbacks {class_id,
 * status (0 open)}; appraisers {class_id, year, term_id, user_id}; evaluation_scores
 * {creator_id, class_id, year, term_id, status (0 not scored)}; topics {title, start_time};
 * adverts {place, grade_ids, title, img_url, ...}; app_versions {version, version_sort,
 * is_pub_version, ...}.
 */
public class QualityGrowthHandler {

    private final Store store;

    public QualityGrowthHandler(Store store) {
        this.store = store;
    }

    public void register(Router router) {
        router.add("/rc/a/l/synth/getTermYear.json", this::termYear);
        router.add("/rc/a/l/synth/getTermyearBy.json", this::termYearBy);
        router.add("/rc/a/l/synth/getTime.json", this::time);
        router.add("/rc/a/l/synth/getSynthTypeList.json", this::synthTypeList);
        router.add("/rc/a/l/synth/getSynthVersion.json", this::synthVersion);
        router.add("/rc/a/l/synth/getNoReleaseDailyrecord.json", this::noReleaseDailyRecord);
        router.add("/rc/a/l/synth/getUserDailyRecordCount.json", this::userDailyRecordCount);
        router.add("/rc/a/l/ywAdvert/getAdvertByList.json", this::advertList);
        router.add("/rc/a/l/evaluation/getSetTimeOrg.json", this::setTimeOrg);
        router.add("/rc/a/l/evaluation/getEvaluationCriterionStatus.json", this::evaluationCriterionStatus);
        router.add("/rc/a/l/evaluation/getClassStufileStatus.json", this::classStufileStatus);
        router.add("/rc/a/l/reportAccusation/getIsWait.json", this::isWait);
    }

    /** The current school year and term with its start and end, and the server time. */
    JsonObject termYear(Request r) {
        int[] term = store.currentTerm();
        JsonObject reply = Router.ok();
        reply.addProperty("year", term[0]);
        reply.addProperty("term_id", term[1]);
        reply.addProperty("start_time", Store.format(store.termStart(term[0], term[1])));
        reply.addProperty("end_time", Store.format(store.termEnd(term[0], term[1])));
        reply.addProperty("time", Store.format(store.now()));
        return reply;
    }

    /**
     * {user_id} (a student) or {class_id}: the current term, the terms since the class enrolled
     * (termFileList, newest first) and, for a student, the current term file.
     */
    JsonObject termYearBy(Request r) {
        JsonObject student = null;
        if (r.has("user_id")) {
            student = store.user(r.str("user_id"));
        } else if (!r.has("class_id")) {
            JsonObject me = r.currentUser();
            if (me != null && store.userTypes(me).contains(Store.STUDENT)) student = me;
        }
        JsonObject c = store.classRow(r.has("class_id") ? r.str("class_id") : Store.str(student, "class_id"));
        if (c == null) return Router.fail(1001, "未加入班级");
        int[] term = store.currentTerm();
        int graduation = store.ifGraduation(c, term[1]);
        JsonObject reply = Router.ok();
        reply.addProperty("year", term[0]);
        reply.addProperty("term_id", term[1]);
        reply.addProperty("if_graduation", graduation);
        reply.addProperty("class_id", Store.str(c, "class_id"));
        if (student != null) {
            JsonObject file = store.stufile(Store.str(student, "user_id"), term[0], term[1]);
            reply.addProperty("studentfile_id", Store.str(file, "studentfile_id"));
            reply.addProperty("stufile_status", Store.intOf(file, "status", 1));
            reply.addProperty("studentfile_type", Store.intOf(file, "studentfile_type", 1));
            reply.addProperty("audit_reasons", Store.str(file, "audit_reasons"));
        } else {
            reply.addProperty("studentfile_type", graduation == 1 ? 2 : 1);
        }
        JsonArray terms = new JsonArray();
        for (int[] t : store.termsSince(Store.intOf(c, "enroll_year", term[0]))) {
            JsonObject o = new JsonObject();
            o.addProperty("year", t[0]);
            o.addProperty("term_id", t[1]);
            if (student != null) {
                JsonObject f = existingStufile(Store.str(student, "user_id"), t[0], t[1]);
                o.addProperty("stufile_status", f == null ? 1 : Store.intOf(f, "status", 1));
                if (f != null) o.addProperty("studentfile_id", Store.str(f, "studentfile_id"));
            }
            terms.add(o);
        }
        reply.add("termFileList", terms);
        return reply;
    }

    JsonObject time(Request r) {
        JsonObject reply = Router.ok();
        reply.addProperty("time", Store.format(store.now()));
        return reply;
    }

    /** {school_id, class_id, enroll_year}: the evaluation dimensions tree of the criterion. */
    JsonObject synthTypeList(Request r) {
        JsonObject c = store.classRow(r.str("class_id"));
        String school = r.has("school_id") ? r.str("school_id") : Store.str(c, "school_id");
        String enroll = r.has("enroll_year") ? r.str("enroll_year") : Store.str(c, "enroll_year");
        JsonObject criterion = criterion(school, enroll);
        JsonObject reply = Router.ok();
        reply.add("synth_type_list", criterion != null && criterion.has("synth_type_list")
                ? criterion.get("synth_type_list").deepCopy() : new JsonArray());
        reply.addProperty("publicity_content", Store.intOf(store.school(school), "publicity_content", 0));
        reply.addProperty("time", Store.format(store.now()));
        return reply;
    }

    /** The newest published version above the client's versionCode (requiredParam), if any. */
    JsonObject synthVersion(Request r) {
        int clientVersion = Store.intOf(r.requiredParam(), "versionCode", 0);
        JsonObject newest = null;
        for (JsonObject v : store.table("app_versions")) {
            if (Store.intOf(v, "is_pub_version", 0) == 1 && Store.intOf(v, "version_sort", 0) > clientVersion
                    && (newest == null || Store.intOf(v, "version_sort", 0) > Store.intOf(newest, "version_sort", 0))) {
                newest = v;
            }
        }
        JsonObject reply = Router.ok();
        if (newest != null) {
            JsonObject info = newest.deepCopy();
            info.addProperty("status", 1);
            reply.add("synthVersionInfo", info);
        }
        return reply;
    }

    /**
     * {user_id}: flag = nothing uploaded this term; hot_tag = the newest topic's title, new when
     * it started within the last 7 days.
     */
    JsonObject noReleaseDailyRecord(Request r) {
        String uid = r.has("user_id") ? r.str("user_id") : r.currentUserId();
        int[] term = store.currentTerm();
        boolean none = recordsOf(uid, term[0], term[1]).isEmpty();
        JsonObject newest = null;
        for (JsonObject t : store.table("topics")) {
            if (newest == null || Store.str(t, "start_time").compareTo(Store.str(newest, "start_time")) > 0) newest = t;
        }
        JsonObject reply = Router.ok();
        reply.addProperty("flag", none);
        reply.addProperty("top_reason", none ? "本学期还未上传记录" : "");
        reply.addProperty("hot_tag", Store.str(newest, "title"));
        boolean fresh = newest != null && !Store.str(newest, "start_time").isEmpty()
                && Store.str(newest, "start_time").compareTo(Store.format(store.now().minusDays(7))) >= 0;
        reply.addProperty("is_new_tag", fresh ? 1 : 0);
        return reply;
    }

    /** {user_id, year, term_id}: the user's record count per top-level dimension, in tree order. */
    JsonObject userDailyRecordCount(Request r) {
        JsonObject user = store.user(r.str("user_id"));
        if (user == null) return Router.fail(1001, "用户不存在");
        int[] term = store.currentTerm();
        int year = r.integer("year", term[0]);
        int termId = r.integer("term_id", term[1]);
        JsonObject c = store.classRow(Store.str(user, "class_id"));
        JsonObject criterion = c == null ? null : criterion(Store.str(c, "school_id"), Store.str(c, "enroll_year"));
        List<JsonObject> records = recordsOf(Store.str(user, "user_id"), year, termId);
        JsonArray counts = new JsonArray();
        if (criterion != null && criterion.has("synth_type_list")) {
            for (JsonElement e : criterion.getAsJsonArray("synth_type_list")) {
                JsonObject top = e.getAsJsonObject();
                int n = 0;
                for (JsonObject rec : records) {
                    if (containsType(top, Store.str(rec, "synth_type_id"))) n++;
                }
                JsonObject count = new JsonObject();
                count.addProperty(Store.str(top, "constant_value"), n);
                counts.add(count);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject rec : records) list.add(rec.deepCopy());
        JsonObject reply = Router.ok();
        reply.addProperty("full_name", Store.str(user, "full_name").isEmpty() ? Store.str(user, "real_name") : Store.str(user, "full_name"));
        reply.addProperty("class_name", Store.str(c, "class_name"));
        reply.addProperty("total", records.size());
        reply.add("dailyRecordList", list);
        reply.add("count_dailyRecordList", counts);
        return reply;
    }

    /** {place, grade_ids}: adverts for that place shown to the grade (or to all grades). */
    JsonObject advertList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject a : store.table("adverts")) {
            if (r.has("place") && !r.str("place").equals(Store.str(a, "place"))) continue;
            if (a.has("grade_ids") && a.getAsJsonArray("grade_ids").size() > 0 && r.has("grade_ids")
                    && !MineHandler.contains(a.getAsJsonArray("grade_ids"), r.str("grade_ids"))) continue;
            list.add(a.deepCopy());
        }
        JsonObject reply = Router.ok();
        reply.add("advertList", list);
        return reply;
    }

    /** {school_id | class_id, year, term_id}: the school's node times and publicity settings. */
    JsonObject setTimeOrg(Request r) {
        String school = r.has("school_id") ? r.str("school_id") : Store.str(store.classRow(r.str("class_id")), "school_id");
        if (store.school(school) == null) return Router.fail(1001, "学校不存在");
        int[] term = store.currentTerm();
        JsonObject org = store.org(school, r.integer("year", term[0]), r.integer("term_id", term[1]));
        JsonObject reply = Router.ok();
        reply.addProperty("total", 1);
        reply.add("org", org);
        JsonArray list = new JsonArray();
        list.add(org);
        reply.add("org_list", list);
        return reply;
    }

    /** {school_id, enroll_year}: whether the criterion for that intake is published (status 1). */
    JsonObject evaluationCriterionStatus(Request r) {
        JsonObject criterion = criterion(r.str("school_id"), r.str("enroll_year"));
        JsonObject reply = Router.ok();
        reply.addProperty("status", Store.intOf(criterion, "status", 0));
        reply.addProperty("type", Store.intOf(criterion, "type", 0));
        reply.addProperty("title_name", Store.str(criterion, "title_name"));
        if (criterion != null) {
            reply.addProperty("synth_evaluation_criterion_id", Store.intOf(criterion, "synth_evaluation_criterion_id", 0));
        }
        return reply;
    }

    /** {class_id, year, term_id}: is_review 1 when every student's term file has passed audit. */
    JsonObject classStufileStatus(Request r) {
        int[] term = store.currentTerm();
        int year = r.integer("year", term[0]);
        int termId = r.integer("term_id", term[1]);
        List<JsonObject> students = store.classStudents(r.str("class_id"));
        boolean allPassed = !students.isEmpty();
        for (JsonObject s : students) {
            JsonObject f = existingStufile(Store.str(s, "user_id"), year, termId);
            if (f == null || Store.intOf(f, "status", 1) != 4) allPassed = false;
        }
        JsonObject reply = Router.ok();
        reply.addProperty("is_review", allPassed ? 1 : 0);
        return reply;
    }

    /** {user_id, class_id}: the pending flags behind the home tiles' badges. */
    JsonObject isWait(Request r) {
        String uid = r.has("user_id") ? r.str("user_id") : r.currentUserId();
        JsonObject user = store.user(uid);
        String classId = r.has("class_id") ? r.str("class_id") : Store.str(user, "class_id");
        JsonObject c = store.classRow(classId);
        int[] term = store.currentTerm();
        boolean classTeacher = c != null && uid.equals(Store.str(c, "class_teacher_id"));

        boolean waitAppeal = false, waitJudge = false, feedback = false;
        for (JsonObject rep : store.table("reports")) {
            if (uid.equals(Store.str(rep, "user_id")) && Store.intOf(rep, "status", 0) == 1) waitAppeal = true;
            if (classTeacher && classId.equals(Store.str(rep, "class_id")) && Store.intOf(rep, "status", 0) == 2) waitJudge = true;
        }
        for (JsonObject fb : store.findAll("termscore_feedbacks", "class_id", classId)) {
            if (Store.intOf(fb, "status", 0) == 0) feedback = true;
        }
        boolean appraiser = false, taskAssigned = false;
        for (JsonObject a : store.findAll("appraisers", "class_id", classId)) {
            if (Store.intOf(a, "year", 0) == term[0] && Store.intOf(a, "term_id", 0) == term[1]) {
                taskAssigned = true;
                if (uid.equals(Store.str(a, "user_id"))) appraiser = true;
            }
        }
        boolean fileSubmitted = false;
        for (JsonObject f : store.findAll("stufiles", "class_id", classId)) {
            if (Store.intOf(f, "year", 0) == term[0] && Store.intOf(f, "term_id", 0) == term[1]
                    && Store.intOf(f, "status", 0) == 2) fileSubmitted = true;
        }
        int pendingReview = 0;
        for (JsonObject s : store.findAll("evaluation_scores", "creator_id", uid)) {
            if (classId.equals(Store.str(s, "class_id")) && Store.intOf(s, "year", 0) == term[0]
                    && Store.intOf(s, "term_id", 0) == term[1] && Store.intOf(s, "status", 0) == 0) pendingReview++;
        }
        LocalDateTime now = store.now();
        String evaluateEnd = store.termNode("termfile_evaluate_endtime", term[0], term[1]);
        boolean evaluationTime = !now.isBefore(store.termStart(term[0], term[1]))
                && (evaluateEnd.isEmpty() || Store.format(now).compareTo(evaluateEnd) <= 0);

        JsonObject reply = Router.ok();
        reply.addProperty("is_wait_appeal", waitAppeal ? 1 : 0);
        reply.addProperty("is_wait_judge", waitJudge ? 1 : 0);
        reply.addProperty("is_feedback", classTeacher && feedback ? 1 : 0);
        reply.addProperty("is_recommend_teacher", classTeacher || appraiser ? 1 : 0);
        reply.addProperty("dailyrecord_stauts", recordsOf(uid, term[0], term[1]).isEmpty() ? 0 : 1);
        reply.addProperty("stufile_status", fileSubmitted ? 0 : 1);
        reply.addProperty("task_status", taskAssigned ? 1 : 0);
        reply.addProperty("time_stauts", evaluationTime ? 1 : 0);
        reply.addProperty("is_pending_review", pendingReview);
        return reply;
    }

    /* ------------------------------------------------------------------ */

    /** The school's criterion for an intake year (one without enroll_years covers every year). */
    JsonObject criterion(String schoolId, String enrollYear) {
        for (JsonObject c : store.findAll("evaluation_criteria", "school_id", schoolId)) {
            if (!c.has("enroll_years") || MineHandler.contains(c.getAsJsonArray("enroll_years"), enrollYear)) return c;
        }
        return null;
    }

    private List<JsonObject> recordsOf(String userId, int year, int termId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : store.findAll("daily_records", "user_id", userId)) {
            if (Store.intOf(rec, "year", 0) == year && Store.intOf(rec, "term_id", 0) == termId) out.add(rec);
        }
        return out;
    }

    private JsonObject existingStufile(String userId, int year, int termId) {
        for (JsonObject f : store.findAll("stufiles", "user_id", userId)) {
            if (Store.intOf(f, "year", 0) == year && Store.intOf(f, "term_id", 0) == termId) return f;
        }
        return null;
    }

    /** True when the node or any node below it has the synth_type_id. */
    static boolean containsType(JsonObject node, String synthTypeId) {
        if (synthTypeId.equals(Store.str(node, "synth_type_id"))) return true;
        if (node.has("synth_subtype_list") && node.get("synth_subtype_list").isJsonArray()) {
            for (JsonElement e : node.getAsJsonArray("synth_subtype_list")) {
                if (e.isJsonObject() && containsType(e.getAsJsonObject(), synthTypeId)) return true;
            }
        }
        return false;
    }
}

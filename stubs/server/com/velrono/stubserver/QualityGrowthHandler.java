/*
 * Serves the app's quality-growth requests from in-memory JSON tables held by the shared Store:
 * register attaches each path to a handler, and each handler reads or changes rows and answers
 * with a Router.ok or Router.fail object. Daily records, their likes, comments and term-file links
 * live in separate tables joined by daily_record_id, so a delete moves the record into
 * deleted_records and drops the rows that point at it. Who may see or change a record is decided
 * in one place, by canSee and mayChange. Times are stored and compared as strings in the
 * Store.format form. Several handlers fall back to store.currentTerm() when no year or term_id is
 * given.
 */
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
 * is_pub_version, ...}; deleted_records (the daily_records rows deleted, for a repeated delete).
 */
public class QualityGrowthHandler {

    private final Store store;

    public QualityGrowthHandler(Store store) {
        this.store = store;
    }

    public void register(Router router) {
        router.add("/rc/a/l/synth/getTermYear.json", this::termYear);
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
        registerRecords(router);
        router.add("/rc/a/l/topicManager/getNewTopicManager.json", this::newTopicManager);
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

    /* ---------------- scan a topic QR (basic part) ---------------- */

    /**
     * {student_id, grade_ids}: the newest published special topic (topics {topic_manager_id,
     * title, type 1 special topic, grade_ids "900006,900007", status 1 published, start_time,
     * effect_start_time, effect_end_time, ...}) open to one of the grades and in effect now, with
     * the students who recorded in it (daily_records.topic_manager_id); no topic_manager when
     * there is none.
     */
    JsonObject newTopicManager(Request r) {
        List<String> grades = new ArrayList<>();
        for (String g : r.str("grade_ids").split(",")) if (!g.trim().isEmpty()) grades.add(g.trim());
        String now = Store.format(store.now());
        JsonObject newest = null;
        for (JsonObject t : store.table("topics")) {
            if (!"1".equals(Store.str(t, "status")) || !"1".equals(Store.str(t, "type"))) continue;
            boolean gradeOpen = false;
            for (String g : Store.str(t, "grade_ids").split(",")) gradeOpen |= grades.contains(g.trim());
            String from = Store.str(t, "effect_start_time"), to = Store.str(t, "effect_end_time");
            if (!gradeOpen || (!from.isEmpty() && from.compareTo(now) > 0) || (!to.isEmpty() && to.compareTo(now) < 0)) continue;
            if (newest == null || Store.str(t, "start_time").compareTo(Store.str(newest, "start_time")) > 0) newest = t;
        }
        JsonObject reply = Router.ok();
        if (newest == null) return reply;
        String topicId = Store.str(newest, "topic_manager_id");
        JsonArray joined = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject rec : store.findAll("daily_records", "topic_manager_id", topicId)) {
            String uid = Store.str(rec, "user_id");
            JsonObject student = store.user(uid);
            if (student == null || seen.contains(uid)) continue;
            seen.add(uid);
            JsonObject j = new JsonObject();
            j.addProperty("user_id", uid);
            j.addProperty("full_name", Store.str(student, "full_name"));
            j.addProperty("class_name", Store.str(store.classRow(Store.str(student, "class_id")), "class_name"));
            j.addProperty("image_id", Store.str(student, "image_head_url"));
            joined.add(j);
        }
        JsonObject topic = newest.deepCopy();
        topic.addProperty("record_count", store.findAll("daily_records", "topic_manager_id", topicId).size());
        reply.add("topic_manager", topic);
        reply.add("join_student_list", joined);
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

    /* ============ daily records, campus activities, topics (records part) ============
     *
     * daily_records {daily_record_id, user_id (the student the record belongs to; shown to the app
     * as creator_id), class_id, uploader_id, user_type_id (the uploader's role), year, term_id,
     * title, contents, type (top dimension constant_id), xtype (sub dimension constant_id),
     * synth_type_id, synth_type_score_id, type_explain_id, privilege_type (1 private, 2 public),
     * topic_manager_id, synth_activity_field_id, synth_activity_special_id, examine_status,
     * attachmentList [{daily_record_file_id, filename, filetype, filesize, local_url, qcloud_url,
     * qcloud_fileid, bizCode}], create_time}; record_supports {daily_record_id, supporter_id (the
     * account that liked), user_id, user_type_id, user_name, parent_user_id}; record_discussions
     * {synth_discussion_id, daily_record_id, poster_id, user_id, user_type_id, user_name,
     * discussion_content, status ("0": passed review, shown to everyone; the app reads any other
     * value as flagged for sensitive words), parent_user_id, parent_user_name (set on a reply only),
     * create_time}; stufile_extinfos {studentfile_extinfo_id, studentfile_id, user_id,
     * daily_record_id, type, xtype, year, term_id} (a record taken into a term file);
     * activity_specials {synth_activity_special_id, school_id, title, type (1 daily activity, 2
     * reserved sessions), status, cover_url, remark, text_remark, sponsor, default_type,
     * default_xtype, start_time, end_time, activity_range, link_phone, click_num}; activity_fields
     * {synth_activity_field_id, synth_activity_special_id, address, start_time, end_time,
     * max_enroll_num, min_enroll_num, tutor_name, tutor_id, status (4 once cancelled; otherwise shown
     * by the session times: 1 not started, 2 under way, 3 over),
     * cancel_remark}; activity_users {synth_activity_user_id, synth_activity_field_id, user_id,
     * status (1 taking part, 0 absent), absence_remark, create_time}; topics (see newTopicManager) with type
     * (1 topic, 2 practice topic), first_level_id / second_level_id (the dimension a topic record
     * is filed under), content, describes, describes_url, click_count.
     */

    void registerRecords(Router router) {
        router.add("/rc/a/l/synth/getDailyRecordList.json", this::dailyRecordList);
        router.add("/rc/a/l/synth/getNewDailyRecordCount.json", this::newDailyRecordCount);
        router.add("/rc/a/l/synth/getDailyRecordDetail.json", this::dailyRecordDetail);
        router.add("/rc/a/l/synth/uploadDailyRecordApp.json", this::uploadDailyRecord);
        router.add("/rc/a/l/synth/deleteStuDailyRecord.json", this::deleteDailyRecord);
        router.add("/rc/a/l/synth/addOrRemoveSupport.json", this::support);
        router.add("/rc/a/l/synth/addOrRemoveDiscussion.json", this::discussion);
        router.add("/rc/a/l/synth/getSynthDynamicList.json", this::synthDynamicList);
        router.add("/rc/a/l/synth/uploadHistoryDailyRecord.json", this::associateRecord);
        router.add("/rc/a/l/synth/addOrRemoveDailyRecord.json", this::removeRecordFromFile);
        router.add("/rc/a/l/synth/addOrRemoveAppDailyRecord.json", this::addOrRemoveFileRecords);
        router.add("/rc/a/l/synth/getActivityDailyRecordList.json", this::activityDailyRecordList);
        router.add("/rc/a/l/synth/getTopicDailyRecordList.json", this::topicDailyRecordList);
        router.add("/rc/a/l/evaluation/getStufileStatus.json", this::stufileStatus);
        router.add("/rc/a/l/synthActivity/getAppActivitySpecialList.json", this::activitySpecialList);
        router.add("/rc/a/l/synthActivity/getActivityFieldList.json", this::activityFieldList);
        router.add("/rc/a/l/synthActivity/getActivityFieldDetails.json", this::activityFieldDetails);
        router.add("/rc/a/l/synthActivity/addSynthActivityfieldUser.json", this::signUpOrCancel);
        router.add("/rc/a/l/synthActivity/modifyActivityFieldStatus.json", this::modifyFieldStatus);
        router.add("/rc/a/l/synthActivity/getActivityJoinStudentList.json", this::joinStudentList);
        router.add("/rc/a/l/synthActivity/getAppTimeActivityList.json", this::timeActivityList);
        router.add("/rc/a/l/synthActivity/getAppointTimeActivityList.json", this::appointTimeActivityList);
        router.add("/rc/a/l/synthActivity/getNotUploadActivityList.json", this::notUploadActivityList);
        router.add("/rc/a/l/topicManager/getTopicManagerList.json", this::topicManagerList);
        router.add("/rc/a/l/topicManager/getTopicManager.json", this::topicManager);
        router.add("/rc/a/l/topicManager/getRecordTopicManager.json", this::recordTopicManager);
    }

    /* ----------------------------- records ----------------------------- */

    /**
     * Paged list, newest first. Conditions (searchConditionList): creator_id (the student the
     * records belong to), class_id (the class circle), year, term_id, type (top dimension),
     * examine_status, user_id (the viewer, for is_support). Private records show only to the
     * student, the uploader and the student's parents.
     */
    JsonObject dailyRecordList(Request r) {
        java.util.Map<String, String> c = conditions(r);
        List<JsonObject> out = new ArrayList<>();
        String viewer = r.currentUserId();
        for (JsonObject rec : store.table("daily_records")) {
            if (c.containsKey("creator_id") && !c.get("creator_id").equals(Store.str(rec, "user_id"))) continue;
            if (c.containsKey("class_id") && !c.get("class_id").equals(Store.str(rec, "class_id"))) continue;
            if (!matchesTerm(rec, c)) continue;
            if (c.containsKey("type") && !c.get("type").equals(Store.str(rec, "type"))) continue;
            if (c.containsKey("examine_status") && !c.get("examine_status").equals(Store.str(rec, "examine_status"))) continue;
            if (!canSee(rec, viewer)) continue;
            out.add(rec);
        }
        JsonObject reply = Router.ok();
        reply.addProperty("total", out.size());
        reply.add("dailyRecordList", recordViews(page(r, newestFirst(out)), viewer));
        return reply;
    }

    /** {user_id, examine_status, year, term_id}: how many of the student's records have that status. */
    JsonObject newDailyRecordCount(Request r) {
        int n = 0;
        for (JsonObject rec : store.findAll("daily_records", "user_id", r.str("user_id"))) {
            if (r.has("year") && !r.str("year").equals(Store.str(rec, "year"))) continue;
            if (r.has("term_id") && !r.str("term_id").equals(Store.str(rec, "term_id"))) continue;
            if (r.has("examine_status") && !r.str("examine_status").equals(Store.str(rec, "examine_status"))) continue;
            n++;
        }
        JsonObject reply = Router.ok();
        reply.addProperty("total", n);
        return reply;
    }

    /** {daily_record_id}: the record as the viewer sees it, with its year and term. */
    JsonObject dailyRecordDetail(Request r) {
        JsonObject rec = store.find("daily_records", "daily_record_id", r.str("daily_record_id"));
        if (rec == null) return Router.fail(1001, "该记录已被删除");
        if (!canSee(rec, r.currentUserId())) return Router.fail(1002, "该记录仅本人可见");
        JsonObject reply = Router.ok();
        reply.add("synth_dailyrecord", recordView(rec, r.currentUserId()));
        reply.addProperty("year", Store.intOf(rec, "year", 0));
        reply.addProperty("term_id", Store.intOf(rec, "term_id", 0));
        return reply;
    }

    /**
     * Adds a record for the student user_id, or changes the one named by daily_record_id (only
     * its student, uploader or the student's parents may). Title or contents must be given. With
     * is_studentfile "1" the record is also taken into the student's term file. Answers
     * daily_record_id, the record (synth_dailyrecord) and the file link ids.
     */
    JsonObject uploadDailyRecord(Request r) {
        String uid = r.currentUserId();
        JsonObject rec = null;
        if (r.has("daily_record_id")) {
            rec = store.find("daily_records", "daily_record_id", r.str("daily_record_id"));
            if (rec == null) return Router.fail(1001, "该记录已被删除");
            if (!mayChange(rec, uid)) return Router.fail(1003, "只能修改自己的记录");
        }
        String title = r.str("title").trim(), contents = r.str("contents").trim();
        if (title.isEmpty() && contents.isEmpty()) return Router.fail(1004, "标题、内容不能为空");
        String studentId = r.has("user_id") ? r.str("user_id") : Store.str(rec, "user_id");
        JsonObject student = store.user(studentId);
        if (student == null || !store.userTypes(student).contains(Store.STUDENT)) return Router.fail(1001, "学生不存在");
        JsonObject uploader = store.user(uid);
        if (rec == null && !studentId.equals(uid) && !store.children(uploader == null ? new JsonObject() : uploader).contains(student)) {
            return Router.fail(1003, "只能为自己或孩子上传记录");
        }
        if (rec == null) {
            int[] term = store.currentTerm();
            rec = new JsonObject();
            rec.addProperty("user_id", studentId);
            rec.addProperty("class_id", Store.str(student, "class_id"));
            rec.addProperty("uploader_id", uid);
            rec.addProperty("user_type_id", r.has("user_type_id") ? r.str("user_type_id") : Store.str(uploader, "user_type_id"));
            rec.addProperty("year", r.integer("year", term[0]));
            rec.addProperty("term_id", r.integer("term_id", term[1]));
            rec.addProperty("examine_status", 1);
            rec.addProperty("create_time", Store.format(store.now()));
            for (String f : new String[]{"topic_manager_id", "synth_activity_field_id"}) {
                if (r.has(f) && r.integer(f, 0) != 0) rec.addProperty(f, r.integer(f, 0));
            }
            if (rec.has("synth_activity_field_id")) {
                JsonObject field = store.find("activity_fields", "synth_activity_field_id", Store.str(rec, "synth_activity_field_id"));
                if (field == null) return Router.fail(1001, "活动场次不存在");
                rec.addProperty("synth_activity_special_id", Store.intOf(field, "synth_activity_special_id", 0));
            }
            if (rec.has("topic_manager_id") && store.find("topics", "topic_manager_id", Store.str(rec, "topic_manager_id")) == null) {
                return Router.fail(1001, "话题不存在");
            }
            store.insert("daily_records", "daily_record_id", rec);
            rec.addProperty("daily_record_id", Store.intOf(rec, "daily_record_id", 0));
        }
        rec.addProperty("title", title);
        rec.addProperty("contents", contents);
        for (String f : new String[]{"type", "xtype", "types", "type_explain_id"}) {
            if (r.has(f)) rec.addProperty(f, r.str(f));
        }
        if (r.has("synth_type_id")) rec.addProperty("synth_type_id", r.integer("synth_type_id", 0));
        else if (!rec.has("synth_type_id") && r.integer("xtype", 0) != 0) rec.addProperty("synth_type_id", r.integer("xtype", 0));
        if (r.has("synth_type_score_id")) rec.addProperty("synth_type_score_id", r.integer("synth_type_score_id", 0));
        rec.addProperty("privilege_type", r.integer("privilege_type", Store.intOf(rec, "privilege_type", 2)));
        if (r.params.has("attachmentList") && r.params.get("attachmentList").isJsonArray()) {
            JsonArray files = new JsonArray();
            for (JsonElement e : r.params.getAsJsonArray("attachmentList")) {
                if (!e.isJsonObject()) continue;
                JsonObject f = e.getAsJsonObject().deepCopy();
                if (Store.str(f, "daily_record_file_id").isEmpty()) f.addProperty("daily_record_file_id", store.nextId());
                files.add(f);
            }
            rec.add("attachmentList", files);
        }
        JsonObject reply = Router.ok("发布成功");
        if ("1".equals(r.str("is_studentfile"))) {
            JsonObject link = linkToFile(rec, Store.str(rec, "xtype"));
            if (link != null) {
                reply.addProperty("studentfile_extinfo_id", Store.intOf(link, "studentfile_extinfo_id", 0));
                reply.addProperty("terminal_studentfile_extinfo_id", Store.intOf(link, "studentfile_extinfo_id", 0));
            }
        }
        reply.addProperty("daily_record_id", Store.intOf(rec, "daily_record_id", 0));
        reply.addProperty("synth_type_id", Store.intOf(rec, "synth_type_id", 0));
        reply.addProperty("synth_type_score_id", Store.intOf(rec, "synth_type_score_id", 0));
        reply.add("synth_dailyrecord", recordView(rec, uid));
        return reply;
    }

    /**
     * {daily_record_id}: removes the record with its likes, comments and file links. A repeated
     * delete of a record already removed (the detail deletes it, then the list asks again) is
     * answered as done for those who could delete it.
     */
    JsonObject deleteDailyRecord(Request r) {
        JsonObject rec = store.find("daily_records", "daily_record_id", r.str("daily_record_id"));
        if (rec == null) {
            JsonObject gone = store.find("deleted_records", "daily_record_id", r.str("daily_record_id"));
            if (gone != null && mayChange(gone, r.currentUserId())) return Router.ok("删除成功");
            return Router.fail(1001, "该记录已被删除");
        }
        if (!mayChange(rec, r.currentUserId())) return Router.fail(1003, "只能删除自己的记录");
        String id = Store.str(rec, "daily_record_id");
        JsonObject file = fileOf(rec);
        if (file != null && isSubmitted(file) && !linksOf(id).isEmpty()) {
            return Router.fail(1005, "已被选入综合素质评价档案中，暂无法删除");
        }
        store.table("daily_records").remove(rec);
        store.table("deleted_records").add(rec);
        store.table("record_supports").removeIf(s -> id.equals(Store.str(s, "daily_record_id")));
        store.table("record_discussions").removeIf(d -> id.equals(Store.str(d, "daily_record_id")));
        store.table("stufile_extinfos").removeIf(x -> id.equals(Store.str(x, "daily_record_id")));
        return Router.ok("删除成功");
    }

    /** {daily_record_id, type 1 like / 0 take back, user_id, user_type_id}. */
    JsonObject support(Request r) {
        JsonObject rec = store.find("daily_records", "daily_record_id", r.str("daily_record_id"));
        if (rec == null) return Router.fail(1001, "该记录已被删除");
        String uid = r.currentUserId();
        if (!canSee(rec, uid)) return Router.fail(1002, "该记录仅本人可见");
        JsonObject mine = null;
        for (JsonObject s : store.findAll("record_supports", "daily_record_id", Store.str(rec, "daily_record_id"))) {
            if (uid.equals(Store.str(s, "supporter_id"))) mine = s;
        }
        JsonObject reply = Router.ok();
        if ("1".equals(r.str("type"))) {
            if (mine == null) {
                mine = new JsonObject();
                mine.addProperty("daily_record_id", Store.intOf(rec, "daily_record_id", 0));
                mine.addProperty("supporter_id", uid);
                mine.addProperty("create_time", Store.format(store.now()));
                mine.addProperty("user_id", r.has("user_id") ? r.str("user_id") : uid);
                mine.addProperty("user_type_id", r.has("user_type_id") ? r.str("user_type_id") : Store.str(store.user(uid), "user_type_id"));
                mine.addProperty("user_name", displayName(uid, Store.str(mine, "user_type_id")));
                if (Store.PARENT.equals(Store.str(mine, "user_type_id"))) mine.addProperty("parent_user_id", uid);
                store.insert("record_supports", null, mine);
            }
            reply.addProperty("user_name", Store.str(mine, "user_name"));
        } else if (mine != null) {
            store.table("record_supports").remove(mine);
        }
        reply.addProperty("total", store.findAll("record_supports", "daily_record_id", Store.str(rec, "daily_record_id")).size());
        return reply;
    }

    /**
     * type "1": a comment on daily_record_id (a reply when synth_discussion_id names the comment
     * answered); type "2": removes the comment synth_discussion_id (only its writer or the record's
     * student may) with its replies.
     */
    JsonObject discussion(Request r) {
        String uid = r.currentUserId();
        if ("2".equals(r.str("type"))) {
            JsonObject d = store.find("record_discussions", "synth_discussion_id", r.str("synth_discussion_id"));
            if (d == null) return Router.fail(1001, "评论不存在");
            JsonObject rec = store.find("daily_records", "daily_record_id", Store.str(d, "daily_record_id"));
            if (!uid.equals(Store.str(d, "poster_id")) && (rec == null || !mayChange(rec, uid))) return Router.fail(1003, "只能删除自己的评论");
            String id = Store.str(d, "synth_discussion_id");
            store.table("record_discussions").removeIf(x -> id.equals(Store.str(x, "synth_discussion_id")) || id.equals(Store.str(x, "reply_to")));
            return Router.ok("删除成功");
        }
        JsonObject rec = store.find("daily_records", "daily_record_id", r.str("daily_record_id"));
        if (rec == null) return Router.fail(1001, "该记录已被删除");
        if (!canSee(rec, uid)) return Router.fail(1002, "该记录仅本人可见");
        String text = r.str("discussion_content").trim();
        if (text.isEmpty()) return Router.fail(1004, "评论内容不能为空");
        String typeId = r.has("user_type_id") ? r.str("user_type_id") : Store.str(store.user(uid), "user_type_id");
        JsonObject d = new JsonObject();
        d.addProperty("daily_record_id", Store.intOf(rec, "daily_record_id", 0));
        d.addProperty("poster_id", uid);
        d.addProperty("user_id", r.has("user_id") ? r.str("user_id") : uid);
        d.addProperty("user_type_id", typeId);
        d.addProperty("user_name", displayName(uid, typeId));
        d.addProperty("discussion_content", text);
        d.addProperty("create_time", Store.format(store.now()));
        d.addProperty("status", "0");
        if (r.has("synth_discussion_id")) {
            JsonObject answered = store.find("record_discussions", "synth_discussion_id", r.str("synth_discussion_id"));
            if (answered == null) return Router.fail(1001, "评论不存在");
            d.addProperty("reply_to", Store.str(answered, "synth_discussion_id"));
            d.addProperty("parent_user_id", Store.intOf(answered, "user_id", 0));
            d.addProperty("parent_user_name", Store.str(answered, "user_name"));
            d.addProperty("parent_user_type_id", Store.str(answered, "user_type_id"));
        }
        store.insert("record_discussions", "synth_discussion_id", d);
        d.addProperty("synth_discussion_id", Store.intOf(d, "synth_discussion_id", 0));
        JsonObject reply = Router.ok("评论成功");
        reply.add("synth_discussion", discussionView(d));
        return reply;
    }

    /**
     * {user_id, user_type_id, is_read}: likes (type 2) and comments (type 1) others left on the
     * student's records, newest first, each with its record's examine status and first picture;
     * is_read 1 in the request marks them read, is_read in the reply is 1 when nothing is unread.
     */
    JsonObject synthDynamicList(Request r) {
        String studentId = r.has("user_id") ? r.str("user_id") : r.currentUserId();
        String viewer = r.currentUserId();
        JsonArray list = new JsonArray();
        boolean allRead = true;
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject rec : store.findAll("daily_records", "user_id", studentId)) {
            String id = Store.str(rec, "daily_record_id");
            for (JsonObject d : store.findAll("record_discussions", "daily_record_id", id)) {
                if (!viewer.equals(Store.str(d, "poster_id"))) events.add(d);
            }
            for (JsonObject s : store.findAll("record_supports", "daily_record_id", id)) {
                if (!viewer.equals(Store.str(s, "supporter_id"))) events.add(s);
            }
        }
        events.sort((a, b) -> Store.str(b, "create_time").compareTo(Store.str(a, "create_time")));
        for (JsonObject e : events) {
            if (Store.intOf(e, "read", 0) == 0) allRead = false;
            JsonObject rec = store.find("daily_records", "daily_record_id", Store.str(e, "daily_record_id"));
            JsonObject o = new JsonObject();
            boolean comment = e.has("discussion_content");
            o.addProperty("synth_dynamic_id", comment ? Store.intOf(e, "synth_discussion_id", 0) : 0);
            o.addProperty("type", comment ? 1 : 2);
            o.addProperty("type_name", comment ? "评论" : "点赞");
            o.addProperty("daily_record_id", Store.str(e, "daily_record_id"));
            o.addProperty("send_user_id", comment ? Store.str(e, "poster_id") : Store.str(e, "supporter_id"));
            o.addProperty("send_user_name", Store.str(e, "user_name"));
            o.addProperty("send_user_type_id", Store.str(e, "user_type_id"));
            o.addProperty("user_type_id", Store.intOf(e, "user_type_id", 0));
            o.addProperty("image_id", Store.str(store.user(Store.str(o, "send_user_id")), "image_head_url"));
            o.addProperty("discussion_content", Store.str(e, "discussion_content"));
            o.addProperty("daily_examine_status", Store.intOf(rec, "examine_status", 1));
            o.addProperty("examine_status", Store.intOf(rec, "examine_status", 1));
            o.addProperty("qcloud_url", firstPicture(rec));
            o.addProperty("title", Store.str(rec, "title"));
            o.addProperty("contents", Store.str(rec, "contents"));
            o.addProperty("create_time", Store.str(e, "create_time"));
            o.addProperty("is_read", Store.intOf(e, "read", 0));
            list.add(o);
            if ("1".equals(r.str("is_read"))) e.addProperty("read", 1);
        }
        JsonObject reply = Router.ok();
        reply.addProperty("is_read", allRead ? 1 : 0);
        reply.add("synth_dynamic_list", list);
        return reply;
    }

    /** The url of the record's first picture, "" when it has none. */
    private String firstPicture(JsonObject rec) {
        if (rec.has("attachmentList")) {
            for (JsonElement e : rec.getAsJsonArray("attachmentList")) {
                JsonObject a = e.getAsJsonObject();
                if (Store.str(a, "bizCode").endsWith("PIC") || Store.str(a, "filetype").toLowerCase().matches("jpg|jpeg|png|bmp|gif")) {
                    return Store.str(a, "qcloud_url");
                }
            }
        }
        return "";
    }

    /**
     * {user_id, daily_record_id, synth_type_id, synth_type_score_id}: files the record under the
     * scoring item and takes it into the term file of its year and term; -1 when that file was
     * already submitted.
     */
    JsonObject associateRecord(Request r) {
        JsonObject rec = store.find("daily_records", "daily_record_id", r.str("daily_record_id"));
        if (rec == null) return Router.fail(1001, "该记录已被删除");
        if (!mayChange(rec, r.currentUserId())) return Router.fail(1003, "只能关联自己的记录");
        JsonObject file = fileOf(rec);
        if (isSubmitted(file)) return Router.fail(-1, "本学期档案已提交，无法关联到档案");
        if (r.has("synth_type_id")) rec.addProperty("synth_type_id", r.integer("synth_type_id", 0));
        if (r.has("synth_type_score_id")) rec.addProperty("synth_type_score_id", r.integer("synth_type_score_id", 0));
        JsonObject link = linkToFile(rec, Store.str(rec, "xtype"));
        JsonObject reply = Router.ok("关联成功");
        reply.addProperty("studentfile_extinfo_id", Store.intOf(link, "studentfile_extinfo_id", 0));
        return reply;
    }

    /** {studentfile_extinfo_id}: takes the record out of the term file (not once submitted). */
    JsonObject removeRecordFromFile(Request r) {
        JsonObject link = store.find("stufile_extinfos", "studentfile_extinfo_id", r.str("studentfile_extinfo_id"));
        if (link == null) return Router.fail(1001, "档案中没有该记录");
        JsonObject file = store.find("stufiles", "studentfile_id", Store.str(link, "studentfile_id"));
        if (isSubmitted(file)) return Router.fail(-1, "本学期档案已提交，无法调整档案");
        store.table("stufile_extinfos").remove(link);
        JsonObject reply = Router.ok("移除成功");
        reply.addProperty("daily_record_id", Store.intOf(link, "daily_record_id", 0));
        return reply;
    }

    /**
     * {creator_id, studentfile_extinfo_id}: removes that file entry; {creator_id, studentfile_id?,
     * type?, xtype, daily_record_ids "1,2"}: takes those records of the student into the file (the
     * current term file when none is named) under xtype.
     */
    JsonObject addOrRemoveFileRecords(Request r) {
        if (r.has("studentfile_extinfo_id")) return removeRecordFromFile(r);
        JsonArray ids = new JsonArray();
        for (String id : r.str("daily_record_ids").split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject rec = store.find("daily_records", "daily_record_id", id.trim());
            if (rec == null) return Router.fail(1001, "该记录已被删除");
            if (r.has("creator_id") && !r.str("creator_id").equals(Store.str(rec, "user_id"))) return Router.fail(1003, "只能整理自己的记录");
            JsonObject file = r.has("studentfile_id") ? store.find("stufiles", "studentfile_id", r.str("studentfile_id")) : fileOf(rec);
            if (file == null) return Router.fail(1001, "档案不存在");
            if (isSubmitted(file)) return Router.fail(-1, "本学期档案已提交，无法调整档案");
            JsonObject link = link(rec, file, r.has("xtype") ? r.str("xtype") : Store.str(rec, "xtype"));
            if (r.has("type")) link.addProperty("type", r.str("type"));
            ids.add(Store.intOf(link, "studentfile_extinfo_id", 0));
        }
        if (ids.size() == 0) return Router.fail(1004, "请选择记录");
        JsonObject reply = Router.ok("添加成功");
        reply.add("studentfile_extinfo_ids", ids);
        reply.addProperty("studentfile_extinfo_id", ids.get(0).getAsInt());
        reply.addProperty("is_upload", 1);
        return reply;
    }

    /**
     * The records of a campus activity (synth_activity_special_id condition), newest first, with
     * the viewer's own (creator_id) counts: join_activity_total activities signed up for,
     * complete_activity_total of them with a record.
     */
    JsonObject activityDailyRecordList(Request r) {
        java.util.Map<String, String> c = conditions(r);
        String viewer = r.currentUserId();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : store.table("daily_records")) {
            if (Store.intOf(rec, "synth_activity_special_id", 0) == 0) continue;
            if (c.containsKey("synth_activity_special_id") && !c.get("synth_activity_special_id").equals(Store.str(rec, "synth_activity_special_id"))) continue;
            if (c.containsKey("user_id") && !c.get("user_id").equals(Store.str(rec, "user_id"))) continue;
            if (!matchesTerm(rec, c)) continue;
            if (c.containsKey("examine_status") && !c.get("examine_status").equals(Store.str(rec, "examine_status"))) continue;
            if (!canSee(rec, viewer)) continue;
            out.add(rec);
        }
        String student = c.containsKey("creator_id") ? c.get("creator_id") : viewer;
        int joined = 0, completed = 0;
        for (JsonObject u : store.findAll("activity_users", "user_id", student)) {
            joined++;
            for (JsonObject rec : store.findAll("daily_records", "user_id", student)) {
                if (Store.str(rec, "synth_activity_field_id").equals(Store.str(u, "synth_activity_field_id"))) {
                    completed++;
                    break;
                }
            }
        }
        JsonObject reply = Router.ok();
        reply.addProperty("total", out.size());
        reply.addProperty("join_activity_total", joined);
        reply.addProperty("complete_activity_total", completed);
        reply.add("dailyRecordList", recordViews(page(r, newestFirst(out)), viewer));
        return reply;
    }

    /**
     * The records posted to a topic (topic_manager_id condition), newest first; user_id limits
     * them to one student. join_activity_total is the number of students who posted,
     * is_extinfo 1 when the topic's records may go into the term file (it names a dimension).
     */
    JsonObject topicDailyRecordList(Request r) {
        java.util.Map<String, String> c = conditions(r);
        String topicId = c.getOrDefault("topic_manager_id", "");
        JsonObject topic = store.find("topics", "topic_manager_id", topicId);
        if (topic == null) return Router.fail(1001, "话题不存在");
        String viewer = r.currentUserId();
        List<JsonObject> out = new ArrayList<>();
        List<String> students = new ArrayList<>();
        for (JsonObject rec : store.findAll("daily_records", "topic_manager_id", topicId)) {
            if (!students.contains(Store.str(rec, "user_id"))) students.add(Store.str(rec, "user_id"));
            if (c.containsKey("user_id") && !c.get("user_id").equals(Store.str(rec, "user_id"))) continue;
            if (!matchesTerm(rec, c)) continue;
            if (c.containsKey("examine_status") && !c.get("examine_status").equals(Store.str(rec, "examine_status"))) continue;
            if (!canSee(rec, viewer)) continue;
            out.add(rec);
        }
        JsonObject reply = Router.ok();
        reply.addProperty("total", out.size());
        reply.addProperty("join_activity_total", students.size());
        reply.addProperty("complete_activity_total", out.size());
        reply.addProperty("is_extinfo", Store.intOf(topic, "second_level_id", 0) != 0 ? 1 : 0);
        reply.add("dailyRecordList", recordViews(page(r, newestFirst(out)), viewer));
        return reply;
    }

    /** {user_id, year, term_id}: the status of the student's term file (1 open ... 4 passed). */
    JsonObject stufileStatus(Request r) {
        JsonObject student = store.user(r.str("user_id"));
        if (student == null) return Router.fail(1001, "学生不存在");
        int[] term = store.currentTerm();
        JsonObject file = store.stufile(r.str("user_id"), r.integer("year", term[0]), r.integer("term_id", term[1]));
        JsonObject reply = Router.ok();
        reply.addProperty("stufile_status", Store.intOf(file, "status", 1));
        reply.addProperty("status", Store.intOf(file, "status", 1));
        reply.addProperty("class_id", Store.str(student, "class_id"));
        reply.addProperty("time", Store.format(store.now()));
        return reply;
    }

    /* ------------------------- campus activities ------------------------- */

    /**
     * Paged activities of the school (school_id condition), newest first; query matches the
     * title, type the activity type. Each with its first session's id, sign-up counts and places
     * left.
     */
    JsonObject activitySpecialList(Request r) {
        java.util.Map<String, String> c = conditions(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.table("activity_specials")) {
            if (c.containsKey("school_id") && !c.get("school_id").equals(Store.str(s, "school_id"))) continue;
            if (c.containsKey("type") && !c.get("type").equals(Store.str(s, "type"))) continue;
            if (c.containsKey("query") && !Store.str(s, "title").contains(c.get("query"))) continue;
            out.add(s);
        }
        out.sort((a, b) -> Store.str(b, "start_time").compareTo(Store.str(a, "start_time")));
        JsonArray list = new JsonArray();
        for (JsonObject s : page(r, out)) {
            JsonObject o = s.deepCopy();
            List<JsonObject> fields = store.findAll("activity_fields", "synth_activity_special_id", Store.str(s, "synth_activity_special_id"));
            int joined = 0, places = 0;
            for (JsonObject f : fields) {
                int n = store.findAll("activity_users", "synth_activity_field_id", Store.str(f, "synth_activity_field_id")).size();
                joined += n;
                places += Math.max(0, Store.intOf(f, "max_enroll_num", 0) - n);
            }
            if (!fields.isEmpty()) {
                JsonObject f = fields.get(0);
                o.addProperty("synth_activity_field_id", Store.intOf(f, "synth_activity_field_id", 0));
                for (String k : new String[]{"address", "tutor_name"}) o.addProperty(k, Store.str(f, k));
                o.addProperty("max_enroll_num", Store.intOf(f, "max_enroll_num", 0));
                o.addProperty("min_enroll_num", Store.intOf(f, "min_enroll_num", 0));
            }
            o.addProperty("enroll_num", joined);
            o.addProperty("participants_num", joined);
            o.addProperty("residue_num", places);
            o.addProperty("status", activityStatus(s));
            list.add(o);
        }
        JsonObject reply = Router.ok();
        reply.addProperty("total", out.size());
        reply.add("activitySpecialList", list);
        return reply;
    }

    /** {user_id (the student), synth_activity_special_id}: the activity's sessions. */
    JsonObject activityFieldList(Request r) {
        JsonObject special = store.find("activity_specials", "synth_activity_special_id", r.str("synth_activity_special_id"));
        if (special == null) return Router.fail(1001, "活动不存在");
        JsonArray list = new JsonArray();
        for (JsonObject f : store.findAll("activity_fields", "synth_activity_special_id", Store.str(special, "synth_activity_special_id"))) {
            list.add(fieldView(f, special, r.str("user_id")));
        }
        JsonObject reply = Router.ok();
        reply.addProperty("total", list.size());
        reply.add("activity_field_list", list);
        return reply;
    }

    /**
     * {synth_activity_field_id, student_id | user_id}: the session with its activity, the
     * student's sign-up (synth_activity_user_id, is_my_appointment) and whether a record was
     * uploaded for it (is_daily_publish). Counts a view.
     */
    JsonObject activityFieldDetails(Request r) {
        JsonObject f = store.find("activity_fields", "synth_activity_field_id", r.str("synth_activity_field_id"));
        if (f == null) return Router.fail(1001, "活动场次不存在");
        JsonObject special = store.find("activity_specials", "synth_activity_special_id", Store.str(f, "synth_activity_special_id"));
        special.addProperty("click_num", Store.intOf(special, "click_num", 0) + 1);
        String student = r.has("student_id") ? r.str("student_id") : r.str("user_id");
        JsonObject reply = Router.ok();
        reply.add("activity_field_info", fieldView(f, special, student));
        return reply;
    }

    /**
     * With synth_activity_user_id: cancels that sign-up (the student, a parent or the tutor may).
     * Otherwise signs user_id up for synth_activity_field_id: refused when the session is
     * cancelled or over, full, or the student already signed up.
     */
    JsonObject signUpOrCancel(Request r) {
        if (r.has("synth_activity_user_id")) {
            JsonObject u = store.find("activity_users", "synth_activity_user_id", r.str("synth_activity_user_id"));
            if (u == null) return Router.fail(1001, "没有该预约");
            String uid = r.currentUserId();
            JsonObject me = store.user(uid), student = store.user(Store.str(u, "user_id"));
            JsonObject field = store.find("activity_fields", "synth_activity_field_id", Store.str(u, "synth_activity_field_id"));
            if (!uid.equals(Store.str(u, "user_id")) && !uid.equals(Store.str(field, "tutor_id"))
                    && (me == null || student == null || !store.children(me).contains(student))) return Router.fail(1003, "只能取消自己的预约");
            store.table("activity_users").remove(u);
            return Router.ok("取消预约成功");
        }
        JsonObject f = store.find("activity_fields", "synth_activity_field_id", r.str("synth_activity_field_id"));
        if (f == null) return Router.fail(1001, "活动场次不存在");
        String student = r.str("user_id");
        if (store.user(student) == null) return Router.fail(1001, "学生不存在");
        if (fieldStatus(f) == 4) return Router.fail(1006, "该场次已取消");
        JsonObject special = store.find("activity_specials", "synth_activity_special_id", Store.str(f, "synth_activity_special_id"));
        boolean daily = Store.intOf(special, "type", 0) == 1;
        if (fieldStatus(f) == 3 || (fieldStatus(f) == 2 && !daily)) return Router.fail(1006, "该场次已开始，无法预约");
        List<JsonObject> joined = store.findAll("activity_users", "synth_activity_field_id", Store.str(f, "synth_activity_field_id"));
        for (JsonObject u : joined) {
            if (student.equals(Store.str(u, "user_id"))) return Router.fail(1007, "已预约该场次");
        }
        if (isFull(f, joined.size())) {
            return Router.fail(1008, "该场次名额已满");
        }
        JsonObject u = new JsonObject();
        u.addProperty("synth_activity_field_id", Store.intOf(f, "synth_activity_field_id", 0));
        u.addProperty("user_id", student);
        u.addProperty("status", 1);
        u.addProperty("absence_remark", "");
        u.addProperty("creator_id", r.currentUserId());
        u.addProperty("create_time", Store.format(store.now()));
        store.insert("activity_users", "synth_activity_user_id", u);
        JsonObject reply = Router.ok("预约成功");
        reply.addProperty("synth_activity_user_id", Store.intOf(u, "synth_activity_user_id", 0));
        return reply;
    }

    /** {synth_activity_field_id, status (4 cancelled), cancel_remark}: only the session's tutor. */
    JsonObject modifyFieldStatus(Request r) {
        JsonObject f = store.find("activity_fields", "synth_activity_field_id", r.str("synth_activity_field_id"));
        if (f == null) return Router.fail(1001, "活动场次不存在");
        if (!r.currentUserId().equals(Store.str(f, "tutor_id"))) return Router.fail(1003, "只有指导老师可以管理该场次");
        if (r.integer("status", 0) == 4 && r.str("cancel_remark").trim().isEmpty()) return Router.fail(1004, "请填写取消原因");
        f.addProperty("status", r.integer("status", Store.intOf(f, "status", 1)));
        f.addProperty("cancel_remark", r.str("cancel_remark"));
        return Router.ok("操作成功");
    }

    /** The students signed up for a session (synth_activity_field_id condition). */
    JsonObject joinStudentList(Request r) {
        java.util.Map<String, String> c = conditions(r);
        List<JsonObject> users = store.findAll("activity_users", "synth_activity_field_id", c.getOrDefault("synth_activity_field_id", ""));
        JsonArray list = new JsonArray();
        int absent = 0;
        for (JsonObject u : page(r, users)) {
            JsonObject student = store.user(Store.str(u, "user_id"));
            JsonObject o = u.deepCopy();
            o.addProperty("user_id", Store.intOf(u, "user_id", 0));
            o.addProperty("full_name", Store.str(student, "full_name"));
            o.addProperty("class_name", Store.str(store.classRow(Store.str(student, "class_id")), "class_name"));
            o.addProperty("image_id", Store.str(student, "image_head_url"));
            list.add(o);
        }
        for (JsonObject u : users) if (Store.intOf(u, "status", 1) == 0) absent++;
        JsonObject reply = Router.ok();
        reply.addProperty("total", users.size());
        reply.addProperty("absence_total", absent);
        reply.addProperty("full_total", users.size() - absent);
        reply.add("join_student_list", list);
        return reply;
    }

    /**
     * Calendar of sessions: {synth_activity_special_id, student_id} the activity's sessions with
     * is_appointment 1 for those the student signed up for; {user_id} the sessions the user tutors
     * (a teacher) or signed up for (a student's "my activities").
     */
    JsonObject timeActivityList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject f : store.table("activity_fields")) {
            boolean joined = false;
            if (r.has("synth_activity_special_id")) {
                if (!r.str("synth_activity_special_id").equals(Store.str(f, "synth_activity_special_id"))) continue;
                joined = signUp(f, r.str("student_id")) != null;
            } else {
                joined = signUp(f, r.str("user_id")) != null;
                if (!joined && !r.str("user_id").equals(Store.str(f, "tutor_id"))) continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("synth_activity_field_id", Store.intOf(f, "synth_activity_field_id", 0));
            o.addProperty("start_time", Store.str(f, "start_time"));
            o.addProperty("end_time", Store.str(f, "end_time"));
            o.addProperty("status", fieldStatus(f));
            o.addProperty("is_appointment", isFull(f, store.findAll("activity_users", "synth_activity_field_id", Store.str(f, "synth_activity_field_id")).size()) ? 1 : 0);
            o.addProperty("is_my_appointment", joined ? 1 : 0);
            list.add(o);
        }
        JsonObject reply = Router.ok();
        reply.add("activity_field_list", list);
        return reply;
    }

    /**
     * Sessions starting between start_time and end_time (conditions; dates or times) that user_id
     * signed up for or tutors, optionally of one activity; is_order 1 for a sign-up.
     */
    JsonObject appointTimeActivityList(Request r) {
        java.util.Map<String, String> c = conditions(r);
        String from = padTime(c.getOrDefault("start_time", "")), to = padTime(c.getOrDefault("end_time", ""));
        if (to.length() == 10) to = to + " 23:59:59";
        String uid = c.getOrDefault("user_id", r.currentUserId());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : store.table("activity_fields")) {
            if (c.containsKey("synth_activity_special_id") && !c.get("synth_activity_special_id").equals(Store.str(f, "synth_activity_special_id"))) continue;
            String start = Store.str(f, "start_time");
            if (!from.isEmpty() && start.compareTo(from) < 0) continue;
            if (!to.isEmpty() && start.compareTo(to) > 0) continue;
            if (signUp(f, uid) == null && !uid.equals(Store.str(f, "tutor_id"))) continue;
            out.add(f);
        }
        out.sort((a, b) -> Store.str(a, "start_time").compareTo(Store.str(b, "start_time")));
        JsonArray list = new JsonArray();
        for (JsonObject f : page(r, out)) {
            JsonObject special = store.find("activity_specials", "synth_activity_special_id", Store.str(f, "synth_activity_special_id"));
            JsonObject o = fieldView(f, special, uid);
            o.addProperty("is_order", signUp(f, uid) != null ? 1 : 0);
            list.add(o);
        }
        JsonObject reply = Router.ok();
        reply.addProperty("total", out.size());
        reply.add("activity_list", list);
        return reply;
    }

    /**
     * {user_id}: the sessions the student can upload a record for: those signed up for and the
     * daily activities of the student's school under way; is_daily_publish 1 once a record was
     * uploaded.
     */
    JsonObject notUploadActivityList(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.findAll("activity_users", "user_id", r.str("user_id"))) {
            JsonObject f = store.find("activity_fields", "synth_activity_field_id", Store.str(u, "synth_activity_field_id"));
            if (f != null && fieldStatus(f) != 4) out.add(f);
        }
        String schoolId = Store.str(store.classRow(Store.str(store.user(r.str("user_id")), "class_id")), "school_id");
        for (JsonObject special : store.findAll("activity_specials", "school_id", schoolId)) {
            if (Store.intOf(special, "type", 0) != 1) continue;
            for (JsonObject f : store.findAll("activity_fields", "synth_activity_special_id", Store.str(special, "synth_activity_special_id"))) {
                if (fieldStatus(f) == 2 && !out.contains(f)) out.add(f);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject f : page(r, out)) {
            JsonObject special = store.find("activity_specials", "synth_activity_special_id", Store.str(f, "synth_activity_special_id"));
            list.add(fieldView(f, special, r.str("user_id")));
        }
        JsonObject reply = Router.ok();
        reply.addProperty("total", out.size());
        reply.add("not_upload_list", list);
        return reply;
    }

    /* ------------------------------ topics ------------------------------ */

    /** Published topics, newest first; type, grade_ids (a grade the topic is open to) and query (title) narrow them. */
    JsonObject topicManagerList(Request r) {
        java.util.Map<String, String> c = conditions(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.table("topics")) {
            if (!"1".equals(Store.str(t, "status"))) continue;
            if (c.containsKey("type") && !c.get("type").equals(Store.str(t, "type"))) continue;
            if (c.containsKey("query") && !Store.str(t, "title").contains(c.get("query"))) continue;
            if (c.containsKey("grade_ids") && !Store.str(t, "grade_ids").isEmpty()) {
                boolean open = false;
                for (String g : Store.str(t, "grade_ids").split(",")) open |= c.get("grade_ids").contains(g.trim()) && !g.trim().isEmpty();
                if (!open) continue;
            }
            out.add(t);
        }
        out.sort((a, b) -> Store.str(b, "start_time").compareTo(Store.str(a, "start_time")));
        JsonArray list = new JsonArray();
        for (JsonObject t : page(r, out)) list.add(topicView(t));
        JsonObject reply = Router.ok();
        reply.addProperty("total", out.size());
        reply.add("topic_manager_lsit", list);
        return reply;
    }

    /**
     * {topic_manager_id, student_id}: the topic (a view is counted) with the students who posted
     * to it, and the student's own count and posting days.
     */
    JsonObject topicManager(Request r) {
        JsonObject t = store.find("topics", "topic_manager_id", r.str("topic_manager_id"));
        if (t == null || !"1".equals(Store.str(t, "status"))) return Router.fail(1001, "话题不存在");
        t.addProperty("click_count", Store.intOf(t, "click_count", 0) + 1);
        JsonObject view = topicView(t);
        List<String> days = new ArrayList<>();
        int mine = 0;
        for (JsonObject rec : store.findAll("daily_records", "topic_manager_id", Store.str(t, "topic_manager_id"))) {
            if (!Store.str(rec, "user_id").equals(r.str("student_id"))) continue;
            mine++;
            String day = Store.str(rec, "create_time").length() >= 10 ? Store.str(rec, "create_time").substring(0, 10) : "";
            if (!days.contains(day)) days.add(day);
        }
        view.addProperty("upload_record_total", mine);
        view.addProperty("punch_days", days.size());
        view.addProperty("continuous_punch_days", days.size());
        JsonObject reply = Router.ok();
        reply.add("topic_manager", view);
        reply.add("join_student_list", topicStudents(Store.str(t, "topic_manager_id")));
        return reply;
    }

    /** The recommended topic in effect now (the newest recommended, else the newest), for the upload list. */
    JsonObject recordTopicManager(Request r) {
        String now = Store.format(store.now());
        JsonObject best = null;
        for (JsonObject t : store.table("topics")) {
            if (!"1".equals(Store.str(t, "status"))) continue;
            String from = Store.str(t, "effect_start_time"), to = Store.str(t, "effect_end_time");
            if ((!from.isEmpty() && from.compareTo(now) > 0) || (!to.isEmpty() && to.compareTo(now) < 0)) continue;
            boolean rec = t.has("is_recommend") && t.get("is_recommend").getAsBoolean();
            boolean bestRec = best != null && best.has("is_recommend") && best.get("is_recommend").getAsBoolean();
            if (best == null || (rec && !bestRec)
                    || (rec == bestRec && Store.str(t, "start_time").compareTo(Store.str(best, "start_time")) > 0)) best = t;
        }
        JsonObject reply = Router.ok();
        if (best != null) {
            reply.add("topic_manager", topicView(best));
            reply.add("join_student_list", topicStudents(Store.str(best, "topic_manager_id")));
        }
        return reply;
    }

    /* ------------------------------ helpers ------------------------------ */

    /** searchConditionList as key -> value; a key names its field exactly, as the server reads it. */
    static java.util.Map<String, String> conditions(Request r) {
        java.util.Map<String, String> out = new java.util.LinkedHashMap<>();
        if (r.params.has("searchConditionList") && r.params.get("searchConditionList").isJsonArray()) {
            for (JsonElement e : r.params.getAsJsonArray("searchConditionList")) {
                if (!e.isJsonObject()) continue;
                String key = Store.str(e.getAsJsonObject(), "key");
                String value = Store.str(e.getAsJsonObject(), "value").trim();
                if (!key.isEmpty() && !value.isEmpty()) out.put(key, value);
            }
        }
        return out;
    }

    /** The page asked for in pagination {pageNo (from 0), numPerPage}; all rows when there is none. */
    static <T> List<T> page(Request r, List<T> rows) {
        if (!r.params.has("pagination") || !r.params.get("pagination").isJsonObject()) return rows;
        JsonObject p = r.params.getAsJsonObject("pagination");
        int size = Store.intOf(p, "numPerPage", 0);
        if (size <= 0) return rows;
        int from = Math.max(0, Store.intOf(p, "pageNo", 0)) * size;
        if (from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static boolean matchesTerm(JsonObject rec, java.util.Map<String, String> c) {
        if (c.containsKey("year") && !"all".equals(c.get("year")) && !c.get("year").equals(Store.str(rec, "year"))) return false;
        return !c.containsKey("term_id") || "all".equals(c.get("term_id")) || c.get("term_id").equals(Store.str(rec, "term_id"));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort((a, b) -> {
            int t = Store.str(b, "create_time").compareTo(Store.str(a, "create_time"));
            return t != 0 ? t : Integer.compare(Store.intOf(b, "daily_record_id", 0), Store.intOf(a, "daily_record_id", 0));
        });
        return out;
    }

    /** Public records to everyone; private ones to the student, the uploader and the student's parents. */
    private boolean canSee(JsonObject rec, String viewer) {
        return Store.intOf(rec, "privilege_type", 2) != 1 || mayChange(rec, viewer);
    }

    /** The student, the uploader and the student's parents may change or delete a record. */
    private boolean mayChange(JsonObject rec, String uid) {
        if (uid.equals(Store.str(rec, "user_id")) || uid.equals(Store.str(rec, "uploader_id"))) return true;
        JsonObject u = store.user(uid);
        JsonObject student = store.user(Store.str(rec, "user_id"));
        return u != null && student != null && store.children(u).contains(student);
    }

    /** A name as the app shows it: a parent as "<child>的家长". */
    private String displayName(String uid, String typeId) {
        JsonObject u = store.user(uid);
        if (Store.PARENT.equals(typeId) && u != null && !store.children(u).isEmpty()) {
            return Store.str(store.children(u).get(0), "full_name") + "的家长";
        }
        return Store.str(u, "full_name").isEmpty() ? Store.str(u, "real_name") : Store.str(u, "full_name");
    }

    private JsonArray recordViews(List<JsonObject> recs, String viewer) {
        JsonArray list = new JsonArray();
        for (JsonObject rec : recs) list.add(recordView(rec, viewer));
        return list;
    }

    /** A record as the app's QualityRecord reads it, for the viewer. */
    JsonObject recordView(JsonObject rec, String viewer) {
        String id = Store.str(rec, "daily_record_id");
        JsonObject o = new JsonObject();
        for (String f : new String[]{"title", "contents", "create_time", "type", "xtype", "user_type_id", "class_id"}) {
            o.addProperty(f, Store.str(rec, f));
        }
        for (String f : new String[]{"daily_record_id", "year", "term_id", "privilege_type", "synth_type_id", "synth_type_score_id",
                "type_explain_id", "topic_manager_id", "synth_activity_field_id", "synth_activity_special_id", "examine_status"}) {
            o.addProperty(f, Store.intOf(rec, f, 0));
        }
        o.addProperty("creator_id", Store.str(rec, "user_id"));
        o.addProperty("user_id", Store.str(rec, "user_id"));
        o.addProperty("daily_examine_status", 1);
        o.addProperty("examine_contents_status", 1);
        JsonObject student = store.user(Store.str(rec, "user_id"));
        o.addProperty("real_name", Store.str(student, "full_name"));
        o.addProperty("name", displayName(Store.str(rec, "uploader_id"), Store.str(rec, "user_type_id")));
        o.addProperty("img_head_url", Store.str(store.user(Store.str(rec, "uploader_id")), "image_head_url"));
        JsonObject c = store.classRow(Store.str(rec, "class_id"));
        JsonObject criterion = c == null ? null : criterion(Store.str(c, "school_id"), Store.str(c, "enroll_year"));
        JsonObject top = typeNode(criterion, Store.str(rec, "type"));
        JsonObject sub = typeNode(criterion, Store.str(rec, "xtype"));
        o.addProperty("type_name", Store.str(top, "constant_value"));
        o.addProperty("xtype_name", Store.str(sub, "constant_value"));
        o.addProperty("sort_identification", Store.str(sub, "sort_identification"));
        JsonObject item = typeNode(criterion, Store.str(rec, "synth_type_id"));
        o.addProperty("evaluation_standard", Store.str(item, "evaluation_standard"));
        String remarks = "";
        if (item != null && item.has("type_score_list")) {
            for (JsonElement e : item.getAsJsonArray("type_score_list")) {
                if (Store.str(e.getAsJsonObject(), "synth_type_score_id").equals(Store.str(rec, "synth_type_score_id"))) {
                    remarks = Store.str(e.getAsJsonObject(), "remarks");
                    o.addProperty("score", Store.intOf(e.getAsJsonObject(), "score", 0));
                }
            }
        }
        o.addProperty("remarks", remarks);
        JsonObject topic = store.find("topics", "topic_manager_id", Store.str(rec, "topic_manager_id"));
        if (topic != null) o.addProperty("topic_title", Store.str(topic, "title"));
        JsonObject field = store.find("activity_fields", "synth_activity_field_id", Store.str(rec, "synth_activity_field_id"));
        if (field != null) {
            JsonObject special = store.find("activity_specials", "synth_activity_special_id", Store.str(field, "synth_activity_special_id"));
            o.add("synthActivity", fieldView(field, special, Store.str(rec, "user_id")));
        }
        JsonArray media = new JsonArray();
        if (rec.has("attachmentList")) {
            for (JsonElement e : rec.getAsJsonArray("attachmentList")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject m = new JsonObject();
                String type = Store.str(a, "filetype").toLowerCase();
                boolean picture = Store.str(a, "bizCode").endsWith("PIC") || type.matches("jpg|jpeg|png|bmp|gif");
                m.addProperty("daily_record_file_id", Store.str(a, "daily_record_file_id"));
                m.addProperty("filename", Store.str(a, "filename"));
                m.addProperty("file_name", Store.str(a, "filename"));
                m.addProperty("filetype", Store.str(a, "filetype"));
                m.addProperty("filesize", Store.str(a, "filesize"));
                m.addProperty("qcloud_url", Store.str(a, "qcloud_url"));
                m.addProperty("play_url", Store.str(a, "qcloud_url"));
                m.addProperty("qcloud_fileid", Store.str(a, "qcloud_fileid"));
                m.addProperty("type", picture ? 1 : 0);
                m.addProperty("examine_status", 1);
                media.add(m);
            }
        }
        o.add("attachmentList", media);
        JsonArray supporters = new JsonArray();
        boolean liked = false;
        for (JsonObject s : store.findAll("record_supports", "daily_record_id", id)) {
            JsonObject v = new JsonObject();
            v.addProperty("user_id", Store.intOf(s, "user_id", 0));
            v.addProperty("user_name", Store.str(s, "user_name"));
            v.addProperty("user_type_id", Store.str(s, "user_type_id"));
            v.addProperty("parent_user_id", Store.str(s, "parent_user_id"));
            supporters.add(v);
            if (viewer.equals(Store.str(s, "supporter_id"))) liked = true;
        }
        o.add("synth_supportList", supporters);
        o.addProperty("is_support", liked ? 1 : 0);
        JsonArray comments = new JsonArray();
        for (JsonObject d : store.findAll("record_discussions", "daily_record_id", id)) comments.add(discussionView(d));
        o.add("synth_discussionList", comments);
        List<JsonObject> links = linksOf(id);
        JsonObject file = fileOf(rec);
        o.addProperty("stufile_status", Store.intOf(file, "status", 1));
        o.addProperty("studentfile_id", Store.intOf(file, "studentfile_id", 0));
        if (!links.isEmpty()) {
            o.addProperty("terminal_studentfile_id", Store.intOf(links.get(0), "studentfile_id", 0));
            o.addProperty("terminal_studentfile_extinfo_id", Store.str(links.get(0), "studentfile_extinfo_id"));
        }
        return o;
    }

    private static JsonObject discussionView(JsonObject d) {
        JsonObject v = new JsonObject();
        v.addProperty("synth_discussion_id", Store.intOf(d, "synth_discussion_id", 0));
        v.addProperty("daily_record_id", Store.intOf(d, "daily_record_id", 0));
        v.addProperty("discussion_content", Store.str(d, "discussion_content"));
        v.addProperty("user_id", Store.intOf(d, "user_id", 0));
        v.addProperty("user_type_id", Store.str(d, "user_type_id"));
        v.addProperty("user_name", Store.str(d, "user_name"));
        v.addProperty("create_time", Store.str(d, "create_time"));
        v.addProperty("status", Store.str(d, "status"));
        v.addProperty("parent_user_id", Store.intOf(d, "parent_user_id", 0));
        v.addProperty("parent_user_name", Store.str(d, "parent_user_name"));
        v.addProperty("parent_user_type_id", Store.str(d, "parent_user_type_id"));
        return v;
    }

    /** The dimension node with that constant_id anywhere in the criterion's tree, or null. */
    static JsonObject typeNode(JsonObject criterion, String constantId) {
        if (criterion == null || constantId.isEmpty() || !criterion.has("synth_type_list")) return null;
        return findType(criterion.getAsJsonArray("synth_type_list"), constantId);
    }

    private static JsonObject findType(JsonArray nodes, String constantId) {
        for (JsonElement e : nodes) {
            if (!e.isJsonObject()) continue;
            JsonObject n = e.getAsJsonObject();
            if (constantId.equals(Store.str(n, "constant_id"))) return n;
            if (n.has("synth_subtype_list") && n.get("synth_subtype_list").isJsonArray()) {
                JsonObject found = findType(n.getAsJsonArray("synth_subtype_list"), constantId);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The term file of the record's student for the record's year and term. */
    private JsonObject fileOf(JsonObject rec) {
        return store.stufile(Store.str(rec, "user_id"), Store.intOf(rec, "year", 0), Store.intOf(rec, "term_id", 0));
    }

    /** Submitted (2) and passed (4) files can no longer change. */
    private static boolean isSubmitted(JsonObject file) {
        int status = Store.intOf(file, "status", 1);
        return status == 2 || status == 4;
    }

    private List<JsonObject> linksOf(String dailyRecordId) {
        return store.findAll("stufile_extinfos", "daily_record_id", dailyRecordId);
    }

    /** Takes the record into its term file (once), unless the file was submitted; null then. */
    private JsonObject linkToFile(JsonObject rec, String xtype) {
        JsonObject file = fileOf(rec);
        return isSubmitted(file) ? null : link(rec, file, xtype);
    }

    private JsonObject link(JsonObject rec, JsonObject file, String xtype) {
        for (JsonObject l : linksOf(Store.str(rec, "daily_record_id"))) {
            if (Store.str(l, "studentfile_id").equals(Store.str(file, "studentfile_id"))) {
                l.addProperty("xtype", xtype);
                return l;
            }
        }
        JsonObject l = new JsonObject();
        l.addProperty("studentfile_id", Store.intOf(file, "studentfile_id", 0));
        l.addProperty("user_id", Store.str(rec, "user_id"));
        l.addProperty("daily_record_id", Store.intOf(rec, "daily_record_id", 0));
        l.addProperty("type", Store.str(rec, "type"));
        l.addProperty("xtype", xtype);
        l.addProperty("year", Store.intOf(file, "year", 0));
        l.addProperty("term_id", Store.intOf(file, "term_id", 0));
        return store.insert("stufile_extinfos", "studentfile_extinfo_id", l);
    }

    /** 1 not started, 2 in progress, 3 ended. */
    private int activityStatus(JsonObject special) {
        String now = Store.format(store.now());
        if (!Store.str(special, "start_time").isEmpty() && now.compareTo(Store.str(special, "start_time")) < 0) return 1;
        if (!Store.str(special, "end_time").isEmpty() && now.compareTo(Store.str(special, "end_time")) > 0) return 3;
        return 2;
    }

    /** 4 cancelled; else by the session's times: 1 not started, 2 under way, 3 over. */
    private int fieldStatus(JsonObject f) {
        if (Store.intOf(f, "status", 1) == 4) return 4;
        String now = Store.format(store.now());
        if (now.compareTo(Store.str(f, "start_time")) < 0) return 1;
        return now.compareTo(Store.str(f, "end_time")) <= 0 ? 2 : 3;
    }

    /** A time as the app may send it unpadded ("2055-6-1 00:00:00"), in the stored form ("2055-06-01 00:00:00"). */
    private static String padTime(String t) {
        String[] p = t.trim().split("[- :]+");
        if (p.length < 3) return t;
        StringBuilder sb = new StringBuilder(p[0]);
        for (int i = 1; i < p.length; i++) sb.append(i < 3 ? '-' : i == 3 ? ' ' : ':').append(p[i].length() == 1 ? "0" : "").append(p[i]);
        return sb.toString();
    }

    private static boolean isFull(JsonObject f, int joined) {
        return Store.intOf(f, "max_enroll_num", 0) > 0 && joined >= Store.intOf(f, "max_enroll_num", 0);
    }

    private JsonObject signUp(JsonObject field, String student) {
        for (JsonObject u : store.findAll("activity_users", "synth_activity_field_id", Store.str(field, "synth_activity_field_id"))) {
            if (student.equals(Store.str(u, "user_id"))) return u;
        }
        return null;
    }

    /** A session with its activity's fields, as the activity beans read it, for the student. */
    private JsonObject fieldView(JsonObject f, JsonObject special, String student) {
        JsonObject o = new JsonObject();
        if (special != null) {
            for (java.util.Map.Entry<String, JsonElement> e : special.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
            o.addProperty("special_start_time", Store.str(special, "start_time"));
            o.addProperty("special_end_time", Store.str(special, "end_time"));
            JsonObject school = store.school(Store.str(special, "school_id"));
            for (String k : new String[]{"province_id", "city_id", "district_id"}) o.addProperty(k, Store.str(school, k));
        }
        for (java.util.Map.Entry<String, JsonElement> e : f.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
        List<JsonObject> joined = store.findAll("activity_users", "synth_activity_field_id", Store.str(f, "synth_activity_field_id"));
        JsonObject mine = signUp(f, student);
        o.addProperty("join_num", joined.size());
        o.addProperty("field_total", store.findAll("activity_fields", "synth_activity_special_id", Store.str(f, "synth_activity_special_id")).size());
        o.addProperty("residue_num", Math.max(0, Store.intOf(f, "max_enroll_num", 0) - joined.size()));
        o.addProperty("status", fieldStatus(f));
        o.addProperty("is_my_appointment", mine != null ? 1 : 0);
        o.addProperty("is_appointment", isFull(f, joined.size()) ? 1 : 0);
        o.addProperty("synth_activity_user_id", Store.intOf(mine, "synth_activity_user_id", 0));
        boolean published = false;
        for (JsonObject rec : store.findAll("daily_records", "synth_activity_field_id", Store.str(f, "synth_activity_field_id"))) {
            if (student.equals(Store.str(rec, "user_id"))) published = true;
        }
        o.addProperty("is_daily_publish", published ? 1 : 0);
        o.addProperty("is_publish", published ? 1 : 0);
        if (!Store.str(f, "start_time").isEmpty()) {
            o.addProperty("week_day", java.time.LocalDateTime.parse(Store.str(f, "start_time").replace(' ', 'T')).getDayOfWeek().getValue());
        }
        JsonObject c = special == null ? null : store.find("classes", "school_id", Store.str(special, "school_id"));
        JsonObject criterion = c == null ? null : criterion(Store.str(c, "school_id"), Store.str(c, "enroll_year"));
        o.addProperty("type_name", Store.str(typeNode(criterion, Store.str(special, "default_type")), "constant_value"));
        o.addProperty("xtype_name", Store.str(typeNode(criterion, Store.str(special, "default_xtype")), "constant_value"));
        return o;
    }

    private JsonObject topicView(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.addProperty("record_count", store.findAll("daily_records", "topic_manager_id", Store.str(t, "topic_manager_id")).size());
        o.addProperty("click_count", Store.intOf(t, "click_count", 0));
        if (!o.has("effect_start_time")) o.addProperty("effect_start_time", Store.str(t, "start_time"));
        if (!o.has("effect_end_time")) o.addProperty("effect_end_time", "");
        o.addProperty("second_level_id", Store.intOf(t, "second_level_id", 0));
        return o;
    }

    private JsonArray topicStudents(String topicId) {
        JsonArray joined = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject rec : store.findAll("daily_records", "topic_manager_id", topicId)) {
            String uid = Store.str(rec, "user_id");
            JsonObject student = store.user(uid);
            if (student == null || seen.contains(uid)) continue;
            seen.add(uid);
            JsonObject j = new JsonObject();
            j.addProperty("user_id", uid);
            j.addProperty("full_name", Store.str(student, "full_name"));
            j.addProperty("class_name", Store.str(store.classRow(Store.str(student, "class_id")), "class_name"));
            j.addProperty("image_id", Store.str(student, "image_head_url"));
            joined.add(j);
        }
        return joined;
    }
}

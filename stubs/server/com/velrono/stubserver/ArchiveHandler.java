/*
 * Serves the term-archive endpoints over rows kept in Store: register maps each path to a handler,
 * and each handler reads a Request and returns a reply from Router.ok or a Router.fail code with a
 * message. Handlers also call each other, as modifyStatus runs checkStufile before a submission
 * and returns its failure unchanged. Parameters come from the top level or the body's
 * searchConditionList through p, and yearTerm falls back to the current term when year or term_id
 * is missing or not a number. Criteria and record views come from a QualityGrowthHandler built on
 * the same Store.
 */
package com.velrono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Term archive endpoints (synth/ file, audit, comment, scores, reward/punishment records,
 * rankings and statistics): the student's term file with its sections, self statement, parent
 * comment and submission; the class teacher's audit and term comment; records filed into the
 * archive; scores and score feedback; reward and punishment records uploaded by teachers; the
 * class rankings and overview figures.
 *
 * Tables used (besides QualityGrowthHandler's): stufiles (Store.stufile; status 1 not submitted,
 * 2 submitted, 3 not passed, 4 passed; plus self_statement, statement_time, parent_comments_str,
 * parent_comment_time, comments, comment_teacher_id, comment_teacher_name, comment_time,
 * audit_reasons, submit_time, audit_time, last_modify_time); daily_records and stufile_extinfos
 * as QualityGrowthHandler keeps them (a link row is a record taken into a file; here it also
 * carries reject_status and reject_reason when the class teacher sent the record back); a
 * teacher's reward or punishment record is one daily record per student with is_reward_punishment
 * 1, uploader_id the teacher and types the key of the upload it belongs to;
 * stufile_records {synth_stufile_records_id, studentfile_id, name, type (the status it moved to),
 * creator_id, create_time}; term_scores {termscore_id, user_id, year, term_id, score_type (1/2
 * high school module/exam, 4 midterm, 5 final, 3 physical), subject_id, subject_name, score,
 * sub_score, level, standard_score, additional_score, total_score, total_score_level};
 * termscore_feedbacks {student_id, class_id, score_type, year, term_id, feedback_content,
 * creator_id, status (0 open)}; comment_templates {synth_comment_template_id, type (1 teacher, 2
 * parent), constant_id, evaluation, comments_str, comments}; ranking_supports {user_id,
 * target_user_id, year, term_id}.
 */
public class ArchiveHandler {

    /** The five standard dimension codes the archive tabs send as "type"; a reply names each by the school's own type. */
    static final Map<String, String> DIMENSIONS = new LinkedHashMap<>();

    static {
        DIMENSIONS.put("209001", "思想品德");
        DIMENSIONS.put("209002", "学业发展");
        DIMENSIONS.put("209003", "身心发展");
        DIMENSIONS.put("209004", "审美素养");
        DIMENSIONS.put("209005", "劳动与社会实践");
    }

    private final Store store;
    private final QualityGrowthHandler quality;

    public ArchiveHandler(Store store) {
        this.store = store;
        this.quality = new QualityGrowthHandler(store);
    }

    public void register(Router router) {
        router.add("/rc/a/l/synth/getTermyearBy.json", this::termYearBy);
        router.add("/rc/a/l/synth/getNewGraduateFileDetail.json", this::fileDetail);
        router.add("/rc/a/l/synth/checkStufile.json", this::checkStufile);
        router.add("/rc/a/l/synth/modifyGraduateFileSelfStatement.json", this::selfStatement);
        router.add("/rc/a/l/synth/setParentComment.json", this::parentComment);
        router.add("/rc/a/l/synth/modifyStufileStatus.json", this::modifyStatus);
        router.add("/rc/a/l/synth/updateRecordRejectStatus.json", this::rejectRecord);
        router.add("/rc/a/l/synth/getStuFileAppList.json", this::stufileList);
        router.add("/rc/a/l/synth/getStufileRecordsList.json", this::stufileRecords);
        router.add("/rc/a/l/synth/modifyGraduateFileComment.json", this::teacherComment);
        router.add("/rc/a/l/evaluation/getCommentsList.json", r -> templates(r, 1));
        router.add("/rc/a/l/evaluation/getParentCommentsList.json", r -> templates(r, 2));
        router.add("/rc/a/l/synth/getSelectDailyRecordList.json", this::selectableRecords);
        router.add("/rc/a/l/synth/getScoreList.json", this::scoreList);
        router.add("/rc/a/l/synth/addTermscoreFeedback.json", this::scoreFeedback);
        router.add("/rc/a/l/evaluation/getSynthClassList.json", this::teacherClasses);
        router.add("/rc/a/l/synth/getRewardPunishmentStudentList.json", this::rewardStudents);
        router.add("/rc/a/l/synth/getUploadedStudentList.json", this::uploadedStudents);
        router.add("/rc/a/l/synth/uploadTeaDailyRecordApp.json", this::uploadTeacherRecord);
        router.add("/rc/a/l/synth/getRewardPunishmentRecordList.json", this::rewardRecords);
        router.add("/rc/a/l/synth/removeTeaDailyRecord.json", this::removeTeacherRecords);
        router.add("/rc/a/l/synthStatistics/getRankingsUserList.json", this::rankings);
        router.add("/rc/a/l/synthStatistics/addRankingssupport.json", this::rankingSupport);
        router.add("/rc/a/l/synthStatistics/getSynthStatisticsClass.json", this::classStatistics);
        router.add("/rc/a/l/synthActivity/getGrowthRecord.json", this::growthRecord);
        router.add("/rc/a/l/synthActivity/getStatisticsTermScoreList.json", this::termScoreStatistics);
    }

    /* ------------------------------ term file ------------------------------ */

    /**
     * {user_id} (a student) or {class_id}: the current term, the terms since the class enrolled
     * (termFileList, newest first) and, for a student, the current term file. A teacher asking
     * without a class of theirs (none, or "-1" for all of them) gets the terms of the class they
     * teach that enrolled first.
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
        JsonObject me = r.currentUser();
        if (c == null && student == null && me != null && store.userTypes(me).contains(Store.TEACHER)) {
            for (JsonObject t : store.teacherClasses(me)) {
                if (c == null || Store.intOf(t, "enroll_year", 0) < Store.intOf(c, "enroll_year", 0)) c = t;
            }
        }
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
                JsonObject f = existingFile(Store.str(student, "user_id"), t[0], t[1]);
                o.addProperty("stufile_status", f == null ? 1 : Store.intOf(f, "status", 1));
                if (f != null) o.addProperty("studentfile_id", Store.str(f, "studentfile_id"));
            }
            terms.add(o);
        }
        reply.add("termFileList", terms);
        return reply;
    }


    /**
     * {user_id, year, term_id, type}: the student's term file (made on first request) with the
     * sections of the dimension tab "type" (209001-209005; any other value gives every section),
     * its statements, comment, scores and the student's basic data.
     */
    JsonObject fileDetail(Request r) {
        JsonObject student = store.user(p(r, "user_id"));
        if (student == null) return Router.fail(1001, "学生不存在");
        int[] term = yearTerm(r);
        JsonObject file = store.stufile(Store.str(student, "user_id"), term[0], term[1]);
        JsonObject c = store.classRow(Store.str(student, "class_id"));
        JsonObject school = c == null ? null : store.school(Store.str(c, "school_id"));
        JsonObject reply = Router.ok();
        String id = Store.str(file, "studentfile_id");
        reply.addProperty("studentfile_id", Integer.parseInt(id));
        reply.addProperty("studentfile_type", Store.intOf(file, "studentfile_type", 1));
        reply.addProperty("status", Store.intOf(file, "status", 1));
        reply.addProperty("section_id", Store.intOf(school, "section_id", 0));
        reply.addProperty("section_name", Store.sectionName(Store.str(school, "section_id")));
        for (String f : new String[]{"self_statement", "statement_time", "audit_reasons", "comment_teacher_name",
                "comment_time", "last_modify_time"}) {
            reply.addProperty(f, Store.str(file, f));
        }
        reply.addProperty("comments", Store.str(file, "comments"));
        reply.addProperty("commentsApp", Store.str(file, "comments"));
        reply.addProperty("parent_comments_str", Store.str(file, "parent_comments_str"));
        reply.addProperty("parent_comments_app", Store.str(file, "parent_comments_str"));
        reply.addProperty("real_name", Store.str(student, "real_name"));
        reply.addProperty("full_name", fullName(student));
        reply.addProperty("id_photo", Store.str(student, "id_photo"));
        reply.addProperty("image_id", Store.str(student, "image_head_url"));
        reply.add("basicUserInfo", basicUserInfo(student, c));
        reply.add("dailyTypeRecordList", sections(file, student, p(r, "type"), r.currentUserId()));
        reply.add("midterm_list", scores(student, term, Store.str(school, "section_id").equals("800002") ? 1 : 4));
        reply.add("terminal_list", scores(student, term, Store.str(school, "section_id").equals("800002") ? 2 : 5));
        reply.add("physical_health_list", scores(student, term, 3));
        reply.add("evaluation_result_list", new JsonArray());
        return reply;
    }

    /**
     * {studentfile_id}: whether the file may be submitted. Fails with the tab code to fix: 209008
     * when a graduation file has no self statement; 1002 while records sent back are unhandled;
     * 1003 when the file is not open for submission.
     */
    JsonObject checkStufile(Request r) {
        JsonObject file = store.find("stufiles", "studentfile_id", p(r, "studentfile_id"));
        if (file == null) return Router.fail(1001, "档案不存在");
        int status = Store.intOf(file, "status", 1);
        if (status != 1 && status != 3) return Router.fail(1003, status == 2 ? "档案已提交，等待审核" : "档案已审核通过");
        if (Store.intOf(file, "studentfile_type", 1) == 2 && Store.str(file, "self_statement").trim().isEmpty()) {
            return Router.fail(209008, "请先填写自我陈述报告");
        }
        for (JsonObject link : links(file)) {
            if (rejected(link)) {
                return Router.fail(1002, "请先处理被驳回的材料");
            }
        }
        return Router.ok();
    }

    /** {studentfile_id, self_statement}: saves the student's self statement (sent URL-encoded or plain). */
    JsonObject selfStatement(Request r) {
        JsonObject file = store.find("stufiles", "studentfile_id", p(r, "studentfile_id"));
        if (file == null) return Router.fail(1001, "档案不存在");
        if (!editable(file)) return Router.fail(1003, "档案已提交或已通过，不能修改");
        file.addProperty("self_statement", decode(r.str("self_statement")));
        file.addProperty("statement_time", Store.format(store.now()));
        file.addProperty("last_modify_time", Store.format(store.now()));
        JsonObject reply = Router.ok();
        reply.addProperty("time", Store.format(store.now()));
        return reply;
    }

    /** {user_id (the child), year, term_id, parent_comments_str}: a parent's comment on the child's term file. */
    JsonObject parentComment(Request r) {
        JsonObject student = store.user(r.str("user_id"));
        if (student == null) return Router.fail(1001, "学生不存在");
        JsonObject me = r.currentUser();
        if (me == null || !store.parents(Store.str(student, "user_id")).contains(me)) {
            return Router.fail(1004, "只有家长可以填写家长评语");
        }
        int[] term = yearTerm(r);
        JsonObject file = store.stufile(Store.str(student, "user_id"), term[0], term[1]);
        if (!editable(file)) return Router.fail(1003, "档案已提交或已通过，不能修改");
        file.addProperty("parent_comments_str", r.str("parent_comments_str"));
        file.addProperty("parent_id", Store.str(me, "user_id"));
        file.addProperty("parent_comment_time", Store.format(store.now()));
        return Router.ok();
    }

    /**
     * {studentfile_id, status, audit_reasons}: moves the file. The student or parent submits (1 or
     * 3 to 2) and withdraws (2 to 1); the class teacher audits a submitted file (2 to 4, or 2 to 3
     * with a reason). Each move is logged in stufile_records.
     */
    JsonObject modifyStatus(Request r) {
        JsonObject file = store.find("stufiles", "studentfile_id", p(r, "studentfile_id"));
        if (file == null) return Router.fail(1001, "档案不存在");
        JsonObject me = r.currentUser();
        int from = Store.intOf(file, "status", 1);
        int to = r.integer("status", 0);
        JsonObject c = store.classRow(Store.str(file, "class_id"));
        boolean classTeacher = me != null && c != null && Store.str(me, "user_id").equals(Store.str(c, "class_teacher_id"));
        String name;
        if (to == 2 || to == 1) {
            if (me == null || !ownerOrParent(me, Store.str(file, "user_id"))) return Router.fail(1004, "只能提交自己的档案");
            if (to == 2 && from != 1 && from != 3) return Router.fail(1003, "当前档案状态不能提交");
            if (to == 1 && from != 2) return Router.fail(1003, "只有已提交的档案可以撤回");
            if (to == 2) {
                JsonObject check = checkStufile(r);
                if (Store.intOf(check.getAsJsonObject("responseStatus"), "resultcode", 0) != 0) return check;
                file.addProperty("submit_time", Store.format(store.now()));
            }
            name = to == 2 ? "提交档案" : "撤回档案";
        } else if (to == 3 || to == 4) {
            if (!classTeacher) return Router.fail(1004, "档案由班主任老师审核");
            if (from != 2) return Router.fail(1003, "档案未提交，不能审核");
            String reasons = r.str("audit_reasons").trim();
            if (to == 3 && reasons.isEmpty()) return Router.fail(1005, "请填写审核不通过的原因");
            file.addProperty("audit_reasons", to == 3 ? reasons : "");
            file.addProperty("audit_time", Store.format(store.now()));
            name = to == 4 ? "审核通过" : "审核不通过，打回重填档案：" + reasons;
        } else {
            return Router.fail(1003, "档案状态不正确");
        }
        file.addProperty("status", to);
        file.addProperty("last_modify_time", Store.format(store.now()));
        JsonObject log = new JsonObject();
        log.addProperty("studentfile_id", Store.str(file, "studentfile_id"));
        log.addProperty("name", name);
        log.addProperty("type", to);
        log.addProperty("creator_id", Store.str(me, "user_id"));
        log.addProperty("create_time", Store.format(store.now()));
        store.insert("stufile_records", "synth_stufile_records_id", log);

        JsonObject reply = Router.ok();
        reply.addProperty("studentfile_id", Store.intOf(file, "studentfile_id", 0));
        reply.addProperty("user_id", Store.intOf(file, "user_id", 0));
        reply.addProperty("year", Store.intOf(file, "year", 0));
        reply.addProperty("term_id", Store.intOf(file, "term_id", 0));
        reply.addProperty("time", Store.format(store.now()));
        return reply;
    }

    /**
     * {daily_record_id, reject_status, reject_reason}: the class teacher sends a filed record back
     * (1, with a reason) or takes that back (0). Any other status is refused.
     */
    JsonObject rejectRecord(Request r) {
        JsonObject me = r.currentUser();
        JsonObject link = null;
        for (JsonObject l : store.findAll("stufile_extinfos", "daily_record_id", r.str("daily_record_id"))) {
            JsonObject file = store.find("stufiles", "studentfile_id", Store.str(l, "studentfile_id"));
            JsonObject c = file == null ? null : store.classRow(Store.str(file, "class_id"));
            if (me != null && c != null && Store.str(me, "user_id").equals(Store.str(c, "class_teacher_id"))) link = l;
        }
        if (link == null) {
            return Router.fail(store.findAll("stufile_extinfos", "daily_record_id", r.str("daily_record_id")).isEmpty() ? 1003 : 1004,
                    store.findAll("stufile_extinfos", "daily_record_id", r.str("daily_record_id")).isEmpty() ? "该记录不在档案中" : "材料由班主任老师驳回");
        }
        int status = r.integer("reject_status", -1);
        if (status == 1) {
            if (r.str("reject_reason").trim().isEmpty()) return Router.fail(1005, "请填写驳回原因");
            link.addProperty("reject_status", true);
            link.addProperty("reject_reason", r.str("reject_reason").trim());
        } else if (status == 0) {
            link.addProperty("reject_status", false);
            link.addProperty("reject_reason", "");
        } else {
            return Router.fail(1003, "驳回状态不正确");
        }
        return Router.ok();
    }

    /**
     * {class_id | user_id, year, term_id, status}: the class's term files (one per student, made
     * when missing), filtered by status; is_examine 1 while some file waits for audit.
     */
    JsonObject stufileList(Request r) {
        int[] term = yearTerm(r);
        List<JsonObject> students = new ArrayList<>();
        String classId = p(r, "class_id");
        if (!p(r, "user_id").isEmpty()) {
            JsonObject u = store.user(p(r, "user_id"));
            if (u != null) {
                students.add(u);
                classId = Store.str(u, "class_id");
            }
        } else {
            students.addAll(store.classStudents(classId));
        }
        JsonObject c = store.classRow(classId);
        if (c == null) return Router.fail(1001, "班级不存在");
        String wanted = p(r, "status");
        JsonArray list = new JsonArray();
        boolean waiting = false;
        for (JsonObject s : students) {
            JsonObject file = store.stufile(Store.str(s, "user_id"), term[0], term[1]);
            int status = Store.intOf(file, "status", 1);
            if (status == 2) waiting = true;
            if (!wanted.isEmpty() && !wanted.equals("0") && !wanted.equals(String.valueOf(status))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("studentfile_id", Store.intOf(file, "studentfile_id", 0));
            o.addProperty("studentfile_type", Store.intOf(file, "studentfile_type", 1));
            o.addProperty("user_id", Store.intOf(s, "user_id", 0));
            o.addProperty("year", term[0]);
            o.addProperty("term_id", term[1]);
            o.addProperty("status", status);
            o.addProperty("real_name", Store.str(s, "real_name"));
            o.addProperty("full_name", fullName(s));
            o.addProperty("old_real_name", fullName(s));
            o.addProperty("id_photo", Store.str(s, "id_photo"));
            o.addProperty("old_id_photo", Store.str(s, "id_photo"));
            o.addProperty("image_id", Store.str(s, "image_head_url"));
            o.addProperty("student_no", Store.str(s, "student_no"));
            o.addProperty("class_name", Store.str(c, "class_name"));
            o.addProperty("comments", Store.str(file, "comments"));
            o.addProperty("audit_reasons", Store.str(file, "audit_reasons"));
            o.addProperty("self_statement", Store.str(file, "self_statement"));
            o.addProperty("submit_time", Store.str(file, "submit_time"));
            o.addProperty("audit_time", Store.str(file, "audit_time"));
            o.addProperty("evaluation", "");
            o.addProperty("modify_evaluation", "");
            o.addProperty("dailyrecord_num", recordsOf(Store.str(s, "user_id"), term[0], term[1]).size());
            o.addProperty("select_dailyrecord_num", links(file).size());
            list.add(o);
        }
        JsonObject reply = Router.ok();
        reply.addProperty("total", list.size());
        reply.addProperty("is_examine", waiting ? 1 : 0);
        reply.add("org", store.org(Store.str(c, "school_id"), term[0], term[1]));
        reply.add("stufile_list", list);
        return reply;
    }

    /** {studentfile_id}: the file's submission and audit history, newest first. */
    JsonObject stufileRecords(Request r) {
        JsonObject file = store.find("stufiles", "studentfile_id", p(r, "studentfile_id"));
        if (file == null) return Router.fail(1001, "档案不存在");
        JsonArray list = new JsonArray();
        List<JsonObject> rows = store.findAll("stufile_records", "studentfile_id", Store.str(file, "studentfile_id"));
        for (int i = rows.size() - 1; i >= 0; i--) list.add(rows.get(i).deepCopy());
        JsonObject reply = Router.ok();
        reply.addProperty("title", fullName(store.user(Store.str(file, "user_id"))));
        reply.add("stufile_records_list", list);
        return reply;
    }

    /**
     * {user_id, year, term_id, comments (URL-encoded text) | comments_str with comments (the review's
     * parts as markup)}: the class teacher's term comment on a student's file, until the class's
     * evaluation results of the term are published.
     */
    JsonObject teacherComment(Request r) {
        JsonObject student = store.user(r.str("user_id"));
        if (student == null) return Router.fail(1001, "学生不存在");
        JsonObject me = r.currentUser();
        JsonObject c = store.classRow(Store.str(student, "class_id"));
        if (me == null || c == null || !Store.str(me, "user_id").equals(Store.str(c, "class_teacher_id"))) {
            return Router.fail(1004, "评语由班主任老师统一填写");
        }
        String text = r.has("comments_str") ? r.str("comments_str") : decode(r.str("comments"));
        if (text.trim().isEmpty()) return Router.fail(1005, "请填写评语");
        int[] term = yearTerm(r);
        JsonObject file = store.stufile(Store.str(student, "user_id"), term[0], term[1]);
        if (new EvaluationHandler(store).classPublished(Store.str(c, "class_id"), term[0], term[1])) return Router.fail(1003, "评价结果已发布，不能修改评语");
        file.addProperty("comments", text);
        file.addProperty("comments_html", r.has("comments_str") ? r.str("comments") : "");
        file.addProperty("comment_teacher_id", Store.str(me, "user_id"));
        file.addProperty("comment_teacher_name", Store.str(me, "real_name"));
        file.addProperty("comment_time", Store.format(store.now()));
        return Router.ok();
    }

    /** {constant_id, evaluation, pagination}: comment templates of the kind (1 teacher, 2 parent). */
    JsonObject templates(Request r, int type) {
        String constant = p(r, "constant_id");
        String evaluation = p(r, "evaluation");
        JsonArray list = new JsonArray();
        for (JsonObject t : store.table("comment_templates")) {
            if (Store.intOf(t, "type", 1) != type) continue;
            if (!constant.isEmpty() && !constant.equals(Store.str(t, "constant_id"))) continue;
            if (!evaluation.isEmpty() && t.has("evaluation") && !evaluation.equals(Store.str(t, "evaluation"))) continue;
            list.add(t.deepCopy());
        }
        JsonObject reply = Router.ok();
        reply.addProperty("total", list.size());
        reply.add("comments_list", page(r, list));
        return reply;
    }

    /* --------------------------- records in the file --------------------------- */

    /**
     * {user_id, creator_id, year, term_id ("all" for every term), xtype, contents}: the student's
     * own daily records that can be filed under the section xtype, newest first.
     */
    JsonObject selectableRecords(Request r) {
        String uid = p(r, "creator_id").isEmpty() ? p(r, "user_id") : p(r, "creator_id");
        String year = p(r, "year");
        String termId = p(r, "term_id");
        String words = p(r, "contents");
        JsonArray list = new JsonArray();
        List<JsonObject> rows = store.findAll("daily_records", "user_id", uid);
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject rec = rows.get(i);
            if (!year.isEmpty() && !"all".equals(year) && !year.equals(Store.str(rec, "year"))) continue;
            if (!termId.isEmpty() && !"all".equals(termId) && !termId.equals(Store.str(rec, "term_id"))) continue;
            if (!words.isEmpty() && !(Store.str(rec, "title") + Store.str(rec, "contents")).contains(words)) continue;
            if (Store.intOf(rec, "is_reward_punishment", 0) == 1) continue;
            list.add(quality.recordView(rec, r.currentUserId()));
        }
        JsonObject reply = Router.ok();
        reply.addProperty("total", list.size());
        reply.add("dailyRecordList", page(r, list));
        return reply;
    }

    /* ------------------------------- scores ------------------------------- */

    /** {studentfile_id | user_id, year, term_id, score_type [..]}: the student's scores as termScore_list. */
    JsonObject scoreList(Request r) {
        JsonObject file = store.find("stufiles", "studentfile_id", p(r, "studentfile_id"));
        JsonObject student = store.user(file != null ? Store.str(file, "user_id") : p(r, "user_id"));
        if (student == null) return Router.fail(1001, "学生不存在");
        int[] term = yearTerm(r);
        List<String> types = new ArrayList<>();
        JsonArray conditions = r.params.has("searchConditionList") ? r.params.getAsJsonArray("searchConditionList") : new JsonArray();
        for (JsonElement e : conditions) {
            JsonObject cond = e.getAsJsonObject();
            if ("score_type".equals(Store.str(cond, "key")) && cond.has("valueList")) {
                for (JsonElement v : cond.getAsJsonArray("valueList")) types.add(v.getAsString());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : store.findAll("term_scores", "user_id", Store.str(student, "user_id"))) {
            if (Store.intOf(s, "year", 0) != term[0] || Store.intOf(s, "term_id", 0) != term[1]) continue;
            if (!types.isEmpty() && !types.contains(Store.str(s, "score_type"))) continue;
            list.add(s.deepCopy());
        }
        JsonObject reply = Router.ok();
        reply.add("termScore_list", list);
        return reply;
    }

    /**
     * {student_id, score_type, year, term_id, feedback_content}: the student or a parent reports a
     * wrong score to the class teacher.
     */
    JsonObject scoreFeedback(Request r) {
        JsonObject student = store.user(r.str("student_id"));
        if (student == null) return Router.fail(1001, "学生不存在");
        JsonObject me = r.currentUser();
        if (me == null || !ownerOrParent(me, Store.str(student, "user_id"))) return Router.fail(1004, "只能反馈本人的成绩");
        if (r.str("feedback_content").trim().isEmpty()) return Router.fail(1005, "请填写反馈内容");
        JsonObject fb = new JsonObject();
        fb.addProperty("student_id", Store.str(student, "user_id"));
        fb.addProperty("class_id", Store.str(student, "class_id"));
        fb.addProperty("score_type", r.integer("score_type", 0));
        fb.addProperty("year", r.integer("year", 0));
        fb.addProperty("term_id", r.integer("term_id", 0));
        fb.addProperty("feedback_content", r.str("feedback_content").trim());
        fb.addProperty("creator_id", Store.str(me, "user_id"));
        fb.addProperty("create_time", Store.format(store.now()));
        fb.addProperty("status", 0);
        store.insert("termscore_feedbacks", "termscore_feedback_id", fb);
        return Router.ok();
    }

    /* ---------------------- reward and punishment records ---------------------- */

    /** {user_id}: the classes the teacher teaches, as ClassList.class_list. */
    JsonObject teacherClasses(Request r) {
        JsonObject teacher = store.user(r.has("user_id") ? r.str("user_id") : r.currentUserId());
        if (teacher == null) return Router.fail(1001, "用户不存在");
        JsonArray list = new JsonArray();
        for (JsonObject c : store.teacherClasses(teacher)) {
            JsonObject o = store.classInfo(c, 0);
            o.addProperty("enroll_year", Store.intOf(c, "enroll_year", 0));
            o.addProperty("class_teacher_id", Store.intOf(c, "class_teacher_id", 0));
            o.addProperty("ismyclass", Store.str(teacher, "user_id").equals(Store.str(c, "class_teacher_id")));
            o.addProperty("class_student_num", store.classStudents(Store.str(c, "class_id")).size());
            list.add(o);
        }
        JsonObject reply = Router.ok();
        reply.add("class_list", list);
        return reply;
    }

    /**
     * {class_id, year, term_id}: the class's students with their term files, to choose from;
     * status 1 once every file of the class has passed audit.
     */
    JsonObject rewardStudents(Request r) {
        JsonObject c = store.classRow(r.str("class_id"));
        if (c == null) return Router.fail(1001, "班级不存在");
        int[] term = yearTerm(r);
        JsonArray list = new JsonArray();
        boolean allPassed = true;
        for (JsonObject s : store.classStudents(Store.str(c, "class_id"))) {
            JsonObject file = store.stufile(Store.str(s, "user_id"), term[0], term[1]);
            if (Store.intOf(file, "status", 1) != 4) allPassed = false;
            list.add(studentChoice(s, c, file));
        }
        JsonObject reply = Router.ok();
        reply.addProperty("status", allPassed && list.size() > 0 ? 1 : 0);
        reply.addProperty("class_id", Store.str(c, "class_id"));
        reply.addProperty("total", list.size());
        reply.add("student_list", list);
        return reply;
    }

    /** {types}: the students of an uploaded reward or punishment record. */
    JsonObject uploadedStudents(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject rec : store.findAll("daily_records", "types", r.str("types"))) {
            if (Store.intOf(rec, "is_reward_punishment", 0) != 1) continue;
            JsonObject s = store.user(Store.str(rec, "user_id"));
            if (s == null) continue;
            list.add(studentChoice(s, store.classRow(Store.str(s, "class_id")),
                    store.stufile(Store.str(s, "user_id"), Store.intOf(rec, "year", 0), Store.intOf(rec, "term_id", 0))));
        }
        JsonObject reply = Router.ok();
        reply.add("student_list", list);
        return reply;
    }

    private JsonObject studentChoice(JsonObject s, JsonObject c, JsonObject file) {
        JsonObject o = new JsonObject();
        o.addProperty("studentfile_id", Store.intOf(file, "studentfile_id", 0));
        o.addProperty("user_id", Store.intOf(s, "user_id", 0));
        o.addProperty("full_name", fullName(s));
        o.addProperty("real_name", Store.str(s, "real_name"));
        o.addProperty("student_no", Store.str(s, "student_no"));
        o.addProperty("image_id", Store.str(s, "image_head_url"));
        o.addProperty("class_id", Store.str(c, "class_id"));
        o.addProperty("class_name", Store.str(c, "class_name"));
        o.addProperty("enroll_year", Store.str(c, "enroll_year"));
        o.addProperty("status", Store.intOf(file, "status", 1));
        o.addProperty("is_checked", false);
        return o;
    }

    /**
     * A teacher's record for chosen students: {title, contents, division, type, xtype,
     * synth_type_id, synth_type_score_id, types (the key of a record to replace), user_list
     * [{user_id, studentfile_id, full_name}], attachmentList}. One daily record per student, taken
     * into the student's term file; all share the key types.
     */
    JsonObject uploadTeacherRecord(Request r) {
        JsonObject teacher = r.currentUser();
        if (teacher == null || !store.userTypes(teacher).contains(Store.TEACHER)) return Router.fail(1004, "只有教师可以上传");
        String title = r.str("title").trim();
        String contents = r.str("contents").trim();
        if (title.isEmpty() || contents.isEmpty()) return Router.fail(1005, "标题、内容不能为空");
        if (r.integer("synth_type_id", 0) == 0) return Router.fail(1005, "请选择计分项");
        JsonArray users = r.params.has("user_list") && r.params.get("user_list").isJsonArray()
                ? r.params.getAsJsonArray("user_list") : new JsonArray();
        if (users.size() == 0) return Router.fail(1005, "请选择学生");
        List<JsonObject> students = new ArrayList<>();
        for (JsonElement e : users) {
            JsonObject s = store.user(Store.str(e.getAsJsonObject(), "user_id"));
            if (s == null) return Router.fail(1001, "学生不存在");
            if (!teaches(teacher, Store.str(s, "class_id"))) return Router.fail(1004, "只能为任教班级的学生上传");
            students.add(s);
        }
        int[] term = store.currentTerm();
        for (JsonObject s : students) {
            JsonObject file = store.stufile(Store.str(s, "user_id"), term[0], term[1]);
            if (Store.intOf(file, "status", 1) == 4) return Router.fail(1003, fullName(s) + "的档案已审核通过，不能再上传");
        }
        String key = r.str("types");
        List<JsonObject> old = key.isEmpty() ? new ArrayList<>() : store.findAll("daily_records", "types", key);
        old.removeIf(x -> Store.intOf(x, "is_reward_punishment", 0) != 1);
        for (JsonObject x : old) {
            if (!Store.str(teacher, "user_id").equals(Store.str(x, "uploader_id"))) return Router.fail(1004, "只能修改自己上传的记录");
        }
        String createTime = old.isEmpty() ? Store.format(store.now()) : Store.str(old.get(0), "create_time");
        for (JsonObject x : old) removeRecord(x);
        if (old.isEmpty()) key = "rp" + store.nextId();
        for (JsonObject s : students) {
            JsonObject rec = new JsonObject();
            rec.addProperty("user_id", Store.str(s, "user_id"));
            rec.addProperty("class_id", Store.str(s, "class_id"));
            rec.addProperty("uploader_id", Store.str(teacher, "user_id"));
            rec.addProperty("user_type_id", Store.TEACHER);
            rec.addProperty("year", term[0]);
            rec.addProperty("term_id", term[1]);
            rec.addProperty("title", title);
            rec.addProperty("contents", contents);
            rec.addProperty("division", r.str("division"));
            rec.addProperty("type", r.str("type"));
            rec.addProperty("xtype", r.str("xtype"));
            rec.addProperty("synth_type_id", r.integer("synth_type_id", 0));
            rec.addProperty("synth_type_score_id", r.integer("synth_type_score_id", 0));
            rec.addProperty("privilege_type", 2);
            rec.addProperty("examine_status", 1);
            rec.addProperty("is_reward_punishment", 1);
            rec.addProperty("types", key);
            rec.addProperty("create_time", createTime);
            if (r.params.has("attachmentList") && r.params.get("attachmentList").isJsonArray()) {
                rec.add("attachmentList", r.params.get("attachmentList").deepCopy());
            }
            store.insert("daily_records", "daily_record_id", rec);
            JsonObject file = store.stufile(Store.str(s, "user_id"), term[0], term[1]);
            JsonObject link = new JsonObject();
            link.addProperty("studentfile_id", Store.intOf(file, "studentfile_id", 0));
            link.addProperty("user_id", Store.str(s, "user_id"));
            link.addProperty("daily_record_id", Store.intOf(rec, "daily_record_id", 0));
            link.addProperty("type", r.str("type"));
            link.addProperty("xtype", r.str("xtype"));
            link.addProperty("year", term[0]);
            link.addProperty("term_id", term[1]);
            store.insert("stufile_extinfos", "studentfile_extinfo_id", link);
        }
        return Router.ok("上传成功");
    }

    /**
     * {class_id | school_id (all the teacher's classes there), year, term_id, pagination}: the
     * reward and punishment records uploaded for those classes, one entry per upload, newest first.
     */
    JsonObject rewardRecords(Request r) {
        JsonObject me = r.currentUser();
        String classId = p(r, "class_id");
        int[] term = yearTerm(r);
        List<String> classes = new ArrayList<>();
        if (!classId.isEmpty() && !"-1".equals(classId)) {
            classes.add(classId);
        } else if (me != null) {
            for (JsonObject c : store.teacherClasses(me)) classes.add(Store.str(c, "class_id"));
        }
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        List<JsonObject> rows = store.table("daily_records");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject rec = rows.get(i);
            if (Store.intOf(rec, "is_reward_punishment", 0) != 1 || !classes.contains(Store.str(rec, "class_id"))) continue;
            if (Store.intOf(rec, "year", 0) != term[0] || Store.intOf(rec, "term_id", 0) != term[1]) continue;
            groups.computeIfAbsent(Store.str(rec, "types"), k -> new ArrayList<>()).add(0, rec);
        }
        JsonArray list = new JsonArray();
        for (List<JsonObject> g : groups.values()) list.add(rewardView(g));
        JsonObject reply = Router.ok();
        reply.addProperty("total", list.size());
        reply.add("reward_punishment_list", page(r, list));
        return reply;
    }

    private JsonObject rewardView(List<JsonObject> group) {
        JsonObject first = group.get(0);
        JsonObject o = new JsonObject();
        StringBuilder ids = new StringBuilder(), ext = new StringBuilder(), names = new StringBuilder();
        Map<String, JsonArray> byClass = new LinkedHashMap<>();
        for (JsonObject rec : group) {
            String id = Store.str(rec, "daily_record_id");
            ids.append(ids.length() > 0 ? "," : "").append(id);
            for (JsonObject l : store.findAll("stufile_extinfos", "daily_record_id", id)) {
                ext.append(ext.length() > 0 ? "," : "").append(Store.str(l, "studentfile_extinfo_id"));
            }
            JsonObject s = store.user(Store.str(rec, "user_id"));
            names.append(names.length() > 0 ? "、" : "").append(fullName(s));
            JsonObject sid = new JsonObject();
            sid.addProperty("user_id", Store.intOf(rec, "user_id", 0));
            byClass.computeIfAbsent(Store.str(rec, "class_id"), k -> new JsonArray()).add(sid);
        }
        JsonArray userIds = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byClass.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("class_id", e.getKey());
            c.add("student_list", e.getValue());
            userIds.add(c);
        }
        JsonObject classRow = store.classRow(Store.str(first, "class_id"));
        JsonObject criterion = classRow == null ? null : quality.criterion(Store.str(classRow, "school_id"), Store.str(classRow, "enroll_year"));
        JsonObject top = QualityGrowthHandler.typeNode(criterion, Store.str(first, "type"));
        JsonObject key = QualityGrowthHandler.typeNode(criterion, Store.str(first, "xtype"));
        JsonObject item = QualityGrowthHandler.typeNode(criterion, Store.str(first, "synth_type_id"));
        JsonObject score = null;
        if (item != null && item.has("type_score_list")) {
            for (JsonElement e : item.getAsJsonArray("type_score_list")) {
                if (Store.str(e.getAsJsonObject(), "synth_type_score_id").equals(Store.str(first, "synth_type_score_id"))) score = e.getAsJsonObject();
            }
        }
        o.addProperty("daily_record_id", Store.intOf(first, "daily_record_id", 0));
        o.addProperty("daily_record_ids", ids.toString());
        o.addProperty("studentfile_extinfo_ids", ext.toString());
        o.addProperty("user_ids", userIds.toString());
        o.addProperty("full_name", names.toString());
        o.addProperty("class_ids", String.join(",", byClass.keySet()));
        o.addProperty("creator_id", Store.intOf(first, "uploader_id", 0));
        o.addProperty("create_time", Store.str(first, "create_time"));
        o.addProperty("title", Store.str(first, "title"));
        o.addProperty("contents", Store.str(first, "contents"));
        o.addProperty("division", Store.str(first, "division"));
        o.addProperty("type", Store.intOf(first, "type", 0));
        o.addProperty("xtype", Store.intOf(first, "xtype", 0));
        o.addProperty("synth_key_indicator_id", Store.intOf(first, "xtype", 0));
        o.addProperty("synth_type_id", Store.intOf(first, "synth_type_id", 0));
        o.addProperty("synth_type_score_id", Store.intOf(first, "synth_type_score_id", 0));
        o.addProperty("type_name", Store.str(top, "constant_value"));
        o.addProperty("key_name", Store.str(key, "constant_value"));
        o.addProperty("key_sort_identification", Store.str(key, "sort_identification"));
        o.addProperty("xtype_name", Store.str(key, "constant_value"));
        o.addProperty("constant_value", Store.str(item, "constant_value"));
        o.addProperty("evaluation_standard", Store.str(item, "evaluation_standard"));
        o.addProperty("rating_type", Store.intOf(item, "rating_type", 1));
        o.addProperty("remarks", Store.str(score, "remarks"));
        o.addProperty("score", Store.intOf(score, "score", 0));
        o.addProperty("year", Store.intOf(first, "year", 0));
        o.addProperty("term_id", Store.intOf(first, "term_id", 0));
        o.addProperty("enroll_year", Store.str(classRow, "enroll_year"));
        o.addProperty("types", Store.str(first, "types"));
        // 0 while it can still change: none of its students' files has passed audit.
        boolean locked = false;
        for (JsonObject rec : group) {
            JsonObject file = store.stufile(Store.str(rec, "user_id"), Store.intOf(rec, "year", 0), Store.intOf(rec, "term_id", 0));
            if (Store.intOf(file, "status", 1) == 4) locked = true;
        }
        o.addProperty("status", locked ? 1 : 0);
        o.addProperty("daily_examine_status", 1);
        o.addProperty("examine_contents_status", 1);
        o.add("attachmentList", first.has("attachmentList") ? first.get("attachmentList").deepCopy() : new JsonArray());
        return o;
    }

    /** {daily_record_ids, studentfile_extinfo_ids}: the uploading teacher deletes a record (all its students). */
    JsonObject removeTeacherRecords(Request r) {
        JsonObject me = r.currentUser();
        List<JsonObject> recs = new ArrayList<>();
        for (String id : r.str("daily_record_ids").split(",")) {
            JsonObject rec = store.find("daily_records", "daily_record_id", id.trim());
            if (rec == null) continue;
            if (me == null || !Store.str(me, "user_id").equals(Store.str(rec, "uploader_id"))) return Router.fail(1004, "只能删除自己上传的记录");
            JsonObject file = store.stufile(Store.str(rec, "user_id"), Store.intOf(rec, "year", 0), Store.intOf(rec, "term_id", 0));
            if (Store.intOf(file, "status", 1) == 4) return Router.fail(1003, "学生档案已审核通过，不能删除");
            recs.add(rec);
        }
        if (recs.isEmpty()) return Router.fail(1001, "记录不存在");
        for (JsonObject rec : recs) removeRecord(rec);
        return Router.ok("删除成功");
    }

    private void removeRecord(JsonObject rec) {
        String id = Store.str(rec, "daily_record_id");
        store.table("daily_records").remove(rec);
        store.table("stufile_extinfos").removeIf(x -> id.equals(Store.str(x, "daily_record_id")));
    }

    private boolean teaches(JsonObject teacher, String classId) {
        for (JsonObject c : store.teacherClasses(teacher)) {
            if (classId.equals(Store.str(c, "class_id"))) return true;
        }
        return false;
    }

    /* --------------------------- rankings and statistics --------------------------- */

    /**
     * {class_id, student_id}: the class's students ranked by daily records in the last week, the
     * week before, this term and in all, with this week's likes; the student's name and photo.
     */
    JsonObject rankings(Request r) {
        JsonObject me = r.currentUser();
        JsonObject student = store.user(r.str("student_id"));
        JsonObject c = store.classRow(r.has("class_id") ? r.str("class_id") : Store.str(student, "class_id"));
        if (c == null && me != null) {
            List<JsonObject> mine = store.teacherClasses(me);
            if (!mine.isEmpty()) c = mine.get(0);
        }
        if (c == null) return Router.fail(1001, "未加入班级");
        java.time.LocalDate monday = store.now().toLocalDate().with(java.time.DayOfWeek.MONDAY);
        String lastWeek = monday.minusWeeks(1) + " 00:00:00";
        String twoWeeks = monday.minusWeeks(2) + " 00:00:00";
        String thisWeek = monday + " 00:00:00";
        int[] term = store.currentTerm();
        List<JsonObject> ranks = new ArrayList<>();
        for (JsonObject s : store.classStudents(Store.str(c, "class_id"))) {
            String uid = Store.str(s, "user_id");
            int week = 0, before = 0, inTerm = 0, all = 0;
            for (JsonObject rec : store.findAll("daily_records", "user_id", uid)) {
                if (Store.intOf(rec, "is_reward_punishment", 0) == 1) continue;
                String t = Store.str(rec, "create_time");
                all++;
                if (Store.intOf(rec, "year", 0) == term[0] && Store.intOf(rec, "term_id", 0) == term[1]) inTerm++;
                if (t.compareTo(lastWeek) >= 0 && t.compareTo(thisWeek) < 0) week++;
                if (t.compareTo(twoWeeks) >= 0 && t.compareTo(lastWeek) < 0) before++;
            }
            int likes = 0;
            boolean liked = false;
            for (JsonObject sup : store.findAll("ranking_supports", "target_user_id", uid)) {
                if (!Store.str(sup, "week").equals(monday.toString())) continue;
                likes++;
                if (me != null && Store.str(me, "user_id").equals(Store.str(sup, "user_id"))) liked = true;
            }
            JsonObject o = new JsonObject();
            o.addProperty("user_id", uid);
            o.addProperty("real_name", fullName(s));
            o.addProperty("image_id", Store.str(s, "image_head_url"));
            o.addProperty("week_dailyrecord_total", week);
            o.addProperty("lastweek_dailyrecord_total", before);
            o.addProperty("dailyrecord_total", inTerm);
            o.addProperty("accumulative_dailyrecord_total", all);
            o.addProperty("support_total", likes);
            o.addProperty("is_support", liked ? 1 : 0);
            ranks.add(o);
        }
        JsonObject reply = Router.ok();
        reply.addProperty("full_name", fullName(student));
        reply.addProperty("id_photo", Store.str(student, "id_photo"));
        for (String f : new String[]{"week_dailyrecord", "lastweek_dailyrecord", "dailyrecord", "accumulative_dailyrecord"}) {
            List<JsonObject> sorted = new ArrayList<>(ranks);
            sorted.sort((a, b) -> Store.intOf(b, f + "_total", 0) - Store.intOf(a, f + "_total", 0));
            JsonArray list = new JsonArray();
            for (JsonObject o : sorted) list.add(o);
            reply.add(f + "_list", list);
        }
        return reply;
    }

    /** {cover_user_id, type 1 like / 2 take back}: a like for a classmate on this week's ranking. */
    JsonObject rankingSupport(Request r) {
        JsonObject me = r.currentUser();
        JsonObject target = store.user(r.str("cover_user_id"));
        if (me == null || target == null) return Router.fail(1001, "用户不存在");
        String week = store.now().toLocalDate().with(java.time.DayOfWeek.MONDAY).toString();
        JsonObject mine = null;
        for (JsonObject sup : store.findAll("ranking_supports", "target_user_id", Store.str(target, "user_id"))) {
            if (Store.str(sup, "user_id").equals(Store.str(me, "user_id")) && week.equals(Store.str(sup, "week"))) mine = sup;
        }
        int type = r.integer("type", 0);
        if (type == 1) {
            if (mine != null) return Router.fail(1003, "本周已点赞");
            JsonObject sup = new JsonObject();
            sup.addProperty("user_id", Store.str(me, "user_id"));
            sup.addProperty("target_user_id", Store.str(target, "user_id"));
            sup.addProperty("week", week);
            store.insert("ranking_supports", "ranking_support_id", sup);
        } else if (type == 2) {
            if (mine == null) return Router.fail(1003, "尚未点赞");
            store.table("ranking_supports").remove(mine);
        } else {
            return Router.fail(1003, "操作类型不正确");
        }
        return Router.ok();
    }

    /**
     * {class_id, year, term_id}: the class overview: teachers and students, students with records,
     * files submitted and passed, records per top dimension, weekly participation and the students
     * with most and fewest records.
     */
    JsonObject classStatistics(Request r) {
        JsonObject c = store.classRow(p(r, "class_id"));
        if (c == null) return Router.fail(1001, "班级不存在");
        int[] term = yearTerm(r);
        List<JsonObject> students = store.classStudents(Store.str(c, "class_id"));
        JsonArray tops = typeTree(students.isEmpty() ? new JsonObject() : students.get(0));
        int[] perTop = new int[5];
        int participants = 0, submitted = 0, passed = 0, total = 0;
        List<JsonObject> counts = new ArrayList<>();
        for (JsonObject s : students) {
            List<JsonObject> recs = recordsOf(Store.str(s, "user_id"), term[0], term[1]);
            if (!recs.isEmpty()) participants++;
            total += recs.size();
            for (JsonObject rec : recs) {
                for (int i = 0; i < tops.size() && i < 5; i++) {
                    if (QualityGrowthHandler.containsType(tops.get(i).getAsJsonObject(), Store.str(rec, "synth_type_id"))) perTop[i]++;
                }
            }
            JsonObject file = store.stufile(Store.str(s, "user_id"), term[0], term[1]);
            int status = Store.intOf(file, "status", 1);
            if (status == 2 || status == 3 || status == 4) submitted++;
            if (status == 4) passed++;
            JsonObject o = new JsonObject();
            o.addProperty("full_name", fullName(s));
            o.addProperty("user_id", Store.str(s, "user_id"));
            o.addProperty("dailyrecord_total", recs.size());
            counts.add(o);
        }
        JsonObject reply = Router.ok();
        reply.addProperty("teacher_number", store.classTeachers(Store.str(c, "class_id")).size());
        reply.addProperty("student_number", students.size());
        reply.addProperty("participate_number", participants);
        reply.addProperty("already_submit_number", submitted);
        reply.addProperty("already_examine_number", passed);
        reply.addProperty("dailyrecord_total", total);
        reply.addProperty("percapita_dailyrecord_total", students.isEmpty() ? 0 : (double) total / students.size());
        String[] fields = {"dailyrecord_moral", "dailyrecord_stulevel", "dailyrecord_health", "dailyrecord_artistic", "dailyrecord_social"};
        for (int i = 0; i < fields.length; i++) reply.addProperty(fields[i], perTop[i]);
        reply.addProperty("time", store.now().toLocalDate().toString());
        JsonArray trend = new JsonArray();
        java.time.LocalDate monday = store.now().toLocalDate().with(java.time.DayOfWeek.MONDAY);
        for (java.time.LocalDate w = store.termStart(term[0], term[1]).toLocalDate().with(java.time.DayOfWeek.MONDAY);
             !w.isAfter(monday) && !w.isAfter(store.termEnd(term[0], term[1]).toLocalDate()); w = w.plusWeeks(1)) {
            String from = w + " 00:00:00", to = w.plusWeeks(1) + " 00:00:00";
            int active = 0;
            for (JsonObject s : students) {
                for (JsonObject rec : recordsOf(Store.str(s, "user_id"), term[0], term[1])) {
                    String t = Store.str(rec, "create_time");
                    if (t.compareTo(from) >= 0 && t.compareTo(to) < 0) {
                        active++;
                        break;
                    }
                }
            }
            JsonObject t = new JsonObject();
            t.addProperty("time", w.toString());
            t.addProperty("student_trend_degree", students.isEmpty() ? 0 : 100.0 * active / students.size());
            trend.add(t);
        }
        reply.add("trend_list", trend);
        counts.sort((a, b) -> Store.intOf(b, "dailyrecord_total", 0) - Store.intOf(a, "dailyrecord_total", 0));
        JsonArray desc = new JsonArray(), asc = new JsonArray();
        for (int i = 0; i < counts.size() && i < 5; i++) desc.add(counts.get(i));
        for (int i = counts.size() - 1; i >= 0 && asc.size() < 5; i--) asc.add(counts.get(i));
        reply.add("desc_dailyrecord_list", desc);
        reply.add("asc_dailyrecord_list", asc);
        return reply;
    }

    /**
     * {user_id}: a student's growth record: this term's records per top dimension with the
     * class's participation, the campus activities joined and completed (and joined per activity
     * type), and the term's physical test scores, each with the subject's scores over the years.
     */
    JsonObject growthRecord(Request r) {
        JsonObject s = store.user(r.has("user_id") ? r.str("user_id") : r.currentUserId());
        if (s == null) return Router.fail(1001, "学生不存在");
        JsonObject c = store.classRow(Store.str(s, "class_id"));
        int[] term = store.currentTerm();
        List<JsonObject> recs = recordsOf(Store.str(s, "user_id"), term[0], term[1]);
        JsonArray tops = typeTree(s);
        String[] fields = {"dailyrecord_moral", "dailyrecord_stulevel", "dailyrecord_health", "dailyrecord_artistic", "dailyrecord_social"};
        JsonObject stats = new JsonObject();
        for (int i = 0; i < fields.length; i++) {
            int n = 0;
            for (JsonObject rec : recs) {
                if (i < tops.size() && QualityGrowthHandler.containsType(tops.get(i).getAsJsonObject(), Store.str(rec, "synth_type_id"))) n++;
            }
            stats.addProperty(fields[i], n);
        }
        List<JsonObject> classmates = c == null ? new ArrayList<>() : store.classStudents(Store.str(c, "class_id"));
        int participants = 0;
        for (JsonObject m : classmates) if (!recordsOf(Store.str(m, "user_id"), term[0], term[1]).isEmpty()) participants++;
        stats.addProperty("class_id", Store.str(c, "class_id"));
        stats.addProperty("class_name", Store.str(c, "class_name"));
        stats.addProperty("user_id", Store.str(s, "user_id"));
        stats.addProperty("full_name", fullName(s));
        stats.addProperty("student_no", Store.str(s, "student_no"));
        stats.addProperty("student_number", classmates.size());
        stats.addProperty("participate_number", participants);
        stats.addProperty("participate_degree", classmates.isEmpty() ? 0 : 100 * participants / classmates.size());
        stats.addProperty("dailyrecord_total", recs.size());
        stats.addProperty("percapita_dailyrecord_total", recs.size());
        int joined = 0, completed = 0;
        int[] kinds = {2, 3, 4, 5, 6}, perKind = new int[kinds.length];
        for (JsonObject u : store.findAll("activity_users", "user_id", Store.str(s, "user_id"))) {
            joined++;
            JsonObject field = store.find("activity_fields", "synth_activity_field_id", Store.str(u, "synth_activity_field_id"));
            JsonObject special = field == null ? null : store.find("activity_specials", "synth_activity_special_id", Store.str(field, "synth_activity_special_id"));
            for (int i = 0; i < kinds.length; i++) if (Store.intOf(special, "type", 0) == kinds[i]) perKind[i]++;
            for (JsonObject rec : recs) {
                if (Store.str(rec, "synth_activity_field_id").equals(Store.str(u, "synth_activity_field_id"))) {
                    completed++;
                    break;
                }
            }
        }
        JsonObject reply = Router.ok();
        reply.addProperty("full_name", fullName(s));
        reply.addProperty("id_photo", Store.str(s, "id_photo"));
        reply.addProperty("gender", Store.str(s, "gender"));
        reply.addProperty("join_activity_total", joined);
        reply.addProperty("complete_activity_total", completed);
        reply.add("user_statistics", stats);
        JsonArray scores = scores(s, term, 3);
        for (JsonElement e : scores) {
            JsonArray years = new JsonArray();
            for (JsonObject sc : store.findAll("term_scores", "user_id", Store.str(s, "user_id"))) {
                if (Store.intOf(sc, "score_type", 0) != 3 || !Store.str(sc, "subject_name").equals(Store.str(e.getAsJsonObject(), "subject_name"))) continue;
                JsonObject p = sc.deepCopy();
                p.addProperty("year", Store.str(sc, "year"));
                p.addProperty("total_score", Store.str(sc, "total_score"));
                p.addProperty("sub_score", Store.str(sc, "sub_score"));
                years.add(p);
            }
            e.getAsJsonObject().add("person_list", years);
        }
        reply.add("termScore_list", scores);
        JsonArray activities = new JsonArray();
        for (int i = 0; i < kinds.length; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("type", kinds[i]);
            a.addProperty("total", perKind[i]);
            activities.add(a);
        }
        reply.add("activity_statistics_list", activities);
        return reply;
    }

    /** {user_id, subject_id}: the student's scores in the subject over all terms. */
    JsonObject termScoreStatistics(Request r) {
        JsonObject s = store.user(r.has("user_id") ? r.str("user_id") : r.currentUserId());
        if (s == null) return Router.fail(1001, "学生不存在");
        JsonArray list = new JsonArray();
        for (JsonObject sc : store.findAll("term_scores", "user_id", Store.str(s, "user_id"))) {
            if (r.has("subject_id") && !r.str("subject_id").equals(Store.str(sc, "subject_id"))) continue;
            list.add(sc.deepCopy());
        }
        JsonObject reply = Router.ok();
        reply.addProperty("full_name", fullName(s));
        reply.add("termScore_list", list);
        return reply;
    }

    /* ------------------------------- views ------------------------------- */

    /**
     * The sections of a dimension tab: each second-level dimension with its items (childDailyRecordList)
     * and the records filed under them; the academic (data_type 1) and physical (data_type 2)
     * sections carry one entry with the term's scores, and their items the same scores as
     * termScoreList.
     */
    private JsonArray sections(JsonObject file, JsonObject student, String type, String viewer) {
        JsonArray out = new JsonArray();
        JsonArray tops = typeTree(student);
        List<JsonObject> filed = links(file);
        int[] term = {Store.intOf(file, "year", 0), Store.intOf(file, "term_id", 0)};
        for (int i = 0; i < tops.size(); i++) {
            JsonObject top = tops.get(i).getAsJsonObject();
            String code = Store.str(top, "constant_id");
            if (!DIMENSIONS.containsKey(code) || (!type.isEmpty() && !type.equals(code))) continue;
            JsonArray seconds = top.has("synth_subtype_list") ? top.getAsJsonArray("synth_subtype_list") : new JsonArray();
            for (JsonElement e : seconds) {
                JsonObject sec = e.getAsJsonObject();
                JsonObject item = typeView(sec, Store.str(top, "constant_value"));
                JsonArray secRecords = new JsonArray();
                JsonArray children = new JsonArray();
                JsonArray items = sec.has("synth_subtype_list") ? sec.getAsJsonArray("synth_subtype_list") : new JsonArray();
                int sort = 0;
                for (JsonElement ce : items) {
                    JsonObject child = typeView(ce.getAsJsonObject(), Store.str(sec, "constant_value"));
                    JsonArray childRecords = new JsonArray();
                    for (JsonObject link : filed) {
                        JsonObject rec = store.find("daily_records", "daily_record_id", Store.str(link, "daily_record_id"));
                        if (rec != null && ce.getAsJsonObject() == itemOf(sec, rec, link)) {
                            JsonObject v = archiveView(rec, link, file, viewer);
                            v.addProperty("sort_identification", String.valueOf(++sort));
                            childRecords.add(v);
                            secRecords.add(v);
                        }
                    }
                    child.add("dailyRecordList", childRecords);
                    String childType = Store.str(ce.getAsJsonObject(), "data_type");
                    if ("1".equals(childType) || "2".equals(childType)) {
                        child.add("termScoreList", scoreRecord(student, term, childType).get("2".equals(childType) ? "physical_health_list" : "academic_level_list"));
                    }
                    children.add(child);
                }
                String dataType = Store.str(sec, "data_type");
                if ("1".equals(dataType) || "2".equals(dataType)) {
                    secRecords = new JsonArray();
                    secRecords.add(scoreRecord(student, term, dataType));
                }
                item.add("dailyRecordList", secRecords);
                item.add("childDailyRecordList", children);
                out.add(item);
            }
        }
        return out;
    }

    private JsonObject typeView(JsonObject node, String parentName) {
        JsonObject o = new JsonObject();
        o.addProperty("type", Store.intOf(node, "synth_type_id", 0));
        o.addProperty("type_name", Store.str(node, "constant_value"));
        o.addProperty("parent_type_name", parentName);
        o.addProperty("synth_type_id", Store.intOf(node, "synth_type_id", 0));
        o.addProperty("synth_key_indicator_id", Store.intOf(node, "synth_type_id", 0));
        o.addProperty("synth_type_score_id", Store.intOf(node, "synth_type_score_id", 0));
        o.addProperty("sort_identification", Store.str(node, "sort_identification"));
        o.addProperty("synopsis", Store.str(node, "synopsis"));
        o.addProperty("data_type", Store.str(node, "data_type").isEmpty() ? "0" : Store.str(node, "data_type"));
        o.addProperty("rating_type", Store.intOf(node, "rating_type", 0));
        o.addProperty("is_upload", Store.intOf(node, "is_upload", 0));
        o.addProperty("uploader_type", Store.intOf(node, "uploader_type", 1));
        o.addProperty("evaluation_cycle_type", Store.intOf(node, "evaluation_cycle_type", 1));
        return o;
    }

    /** The entry of an academic or physical section: the term's scores in the record's score lists. */
    private JsonObject scoreRecord(JsonObject student, int[] term, String dataType) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", Store.str(student, "user_id"));
        if ("2".equals(dataType)) {
            o.add("physical_health_list", scores(student, term, 3));
        } else {
            JsonObject c = store.classRow(Store.str(student, "class_id"));
            boolean high = "800002".equals(Store.str(store.school(Store.str(c, "school_id")), "section_id"));
            o.add("semester_list", scores(student, term, high ? 1 : 4));
            o.add("academic_level_list", scores(student, term, high ? 2 : 5));
            o.add("midterm_list", scores(student, term, 4));
            o.add("terminal_list", scores(student, term, 5));
        }
        return o;
    }

    private JsonArray scores(JsonObject student, int[] term, int scoreType) {
        JsonArray out = new JsonArray();
        for (JsonObject s : store.findAll("term_scores", "user_id", Store.str(student, "user_id"))) {
            if (Store.intOf(s, "year", 0) == term[0] && Store.intOf(s, "term_id", 0) == term[1]
                    && Store.intOf(s, "score_type", 0) == scoreType) {
                out.add(s.deepCopy());
            }
        }
        return out;
    }

    /**
     * The item (third-level dimension) of the section that a filed record belongs under: the one
     * holding the record's own dimension, else the item the link names, else the section's first
     * item; null when the record belongs to another section.
     */
    private static JsonObject itemOf(JsonObject section, JsonObject rec, JsonObject link) {
        JsonArray items = section.has("synth_subtype_list") ? section.getAsJsonArray("synth_subtype_list") : new JsonArray();
        String xtype = Store.str(link, "xtype");
        for (JsonElement e : items) {
            if (QualityGrowthHandler.containsType(e.getAsJsonObject(), Store.str(rec, "synth_type_id"))) return e.getAsJsonObject();
        }
        for (JsonElement e : items) {
            if (xtype.equals(Store.str(e.getAsJsonObject(), "synth_type_id"))) return e.getAsJsonObject();
        }
        if (xtype.equals(Store.str(section, "synth_type_id")) && items.size() > 0) return items.get(0).getAsJsonObject();
        return null;
    }

    /** A filed record as the record beans read it, with its link to the file and the teacher's rejection. */
    private JsonObject archiveView(JsonObject rec, JsonObject link, JsonObject file, String viewer) {
        JsonObject o = quality.recordView(rec, viewer);
        String kind = Store.intOf(file, "studentfile_type", 1) == 2 ? "graduation" : "terminal";
        o.addProperty(kind + "_studentfile_id", Store.intOf(file, "studentfile_id", 0));
        o.addProperty(kind + "_studentfile_extinfo_id", Store.str(link, "studentfile_extinfo_id"));
        o.addProperty(kind.equals("terminal") ? "stufile_status" : "graduation_stufile_status", Store.intOf(file, "status", 1));
        o.addProperty("reject_status", rejected(link) ? 1 : 0);
        o.addProperty("reject_reason", Store.str(link, "reject_reason"));
        if (rec.has("attachmentList")) o.add("attachmentList", rec.get("attachmentList").deepCopy());
        return o;
    }

    private JsonObject basicUserInfo(JsonObject s, JsonObject c) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"user_id", "real_name", "link_phone", "id_photo", "gender", "birthday", "place",
                "nation", "home_address", "political", "student_no", "id_card", "login_phone"}) {
            o.addProperty(f, Store.str(s, f));
            o.addProperty("old_" + f, Store.str(s, f));
        }
        o.addProperty("full_name", fullName(s));
        o.addProperty("old_real_name", fullName(s));
        JsonObject school = c == null ? null : store.school(Store.str(c, "school_id"));
        o.addProperty("class_name", Store.str(c, "class_name"));
        o.addProperty("org_name", Store.str(school, "org_name"));
        o.addProperty("section_name", Store.sectionName(Store.str(school, "section_id")));
        o.addProperty("old_section_name", Store.sectionName(Store.str(school, "section_id")));
        o.addProperty("old_class_name", Store.str(c, "class_name"));
        o.addProperty("old_org_name", Store.str(school, "org_name"));
        o.addProperty("grade_name", Store.str(store.grade(Store.str(c, "grade_id")), "grade_name"));
        return o;
    }

    /* ------------------------------ helpers ------------------------------ */

    /** A parameter at top level or, failing that, in the body's searchConditionList. */
    static String p(Request r, String key) {
        if (r.has(key)) return r.str(key);
        if (r.params.has("searchConditionList") && r.params.get("searchConditionList").isJsonArray()) {
            for (JsonElement e : r.params.getAsJsonArray("searchConditionList")) {
                if (e.isJsonObject() && key.equals(Store.str(e.getAsJsonObject(), "key"))) {
                    return Store.str(e.getAsJsonObject(), "value");
                }
            }
        }
        return "";
    }

    /** The year and term asked for, or the current ones. */
    private int[] yearTerm(Request r) {
        int[] cur = store.currentTerm();
        String y = p(r, "year");
        String t = p(r, "term_id");
        try {
            return new int[]{y.isEmpty() ? cur[0] : Integer.parseInt(y), t.isEmpty() ? cur[1] : Integer.parseInt(t)};
        } catch (NumberFormatException e) {
            return cur;
        }
    }

    /** One page of a list by the body's pagination {pageNo (from 0), numPerPage}; all of it without one. */
    static JsonArray page(Request r, JsonArray all) {
        if (!r.params.has("pagination") || !r.params.get("pagination").isJsonObject()) return all;
        JsonObject pg = r.params.getAsJsonObject("pagination");
        int size = Store.intOf(pg, "numPerPage", 0);
        int no = Store.intOf(pg, "pageNo", 0);
        if (size <= 0) return all;
        JsonArray out = new JsonArray();
        for (int i = no * size; i < all.size() && i < (no + 1) * size; i++) out.add(all.get(i));
        return out;
    }

    /** The dimension tree of the student's class criterion (top level first). */
    private JsonArray typeTree(JsonObject student) {
        JsonObject c = store.classRow(Store.str(student, "class_id"));
        JsonObject criterion = c == null ? null : quality.criterion(Store.str(c, "school_id"), Store.str(c, "enroll_year"));
        return criterion != null && criterion.has("synth_type_list") ? criterion.getAsJsonArray("synth_type_list") : new JsonArray();
    }

    /** The records taken into the file (stufile_extinfos rows). */
    List<JsonObject> links(JsonObject file) {
        return store.findAll("stufile_extinfos", "studentfile_id", Store.str(file, "studentfile_id"));
    }

    private JsonObject existingFile(String userId, int year, int termId) {
        for (JsonObject f : store.findAll("stufiles", "user_id", userId)) {
            if (Store.intOf(f, "year", 0) == year && Store.intOf(f, "term_id", 0) == termId) return f;
        }
        return null;
    }

    private static boolean rejected(JsonObject link) {
        return link.has("reject_status") && link.get("reject_status").getAsBoolean();
    }

    private List<JsonObject> recordsOf(String userId, int year, int termId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : store.findAll("daily_records", "user_id", userId)) {
            if (Store.intOf(rec, "year", 0) == year && Store.intOf(rec, "term_id", 0) == termId
                    && Store.intOf(rec, "is_reward_punishment", 0) == 0) out.add(rec);
        }
        return out;
    }

    /** The student or editing parent may change the file while it is not submitted or passed. */
    private static boolean editable(JsonObject file) {
        int status = Store.intOf(file, "status", 1);
        return status != 2 && status != 4;
    }

    private boolean ownerOrParent(JsonObject me, String studentId) {
        if (studentId.equals(Store.str(me, "user_id"))) return true;
        for (JsonObject child : store.children(me)) {
            if (studentId.equals(Store.str(child, "user_id"))) return true;
        }
        return false;
    }

    static String fullName(JsonObject u) {
        return Store.str(u, "full_name").isEmpty() ? Store.str(u, "real_name") : Store.str(u, "full_name");
    }

    /** Text the app URL-encodes before sending; plain text passes through unchanged. */
    private static String decode(String s) {
        if (!s.contains("%") && !s.contains("+")) return s;
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}

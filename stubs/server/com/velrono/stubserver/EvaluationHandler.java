/*
 * Serves the Router's evaluation and report endpoints by changing rows of the shared Store tables
 * in place and answering with Router.ok or Router.fail. A criterion tree is flattened into
 * observation points, each tagged with a dimension index. Score rows are made on first request per
 * evaluator, student, term and type, and committee tasks are made when the head teacher appoints
 * appraisers. Counted scores are averaged per point and summed per dimension to rank and grade by
 * quota; ranking must come before publishing, which closes scoring. Reports go from open to
 * answered to judged, and a valid judgement may add a score adjustment that pointScore prefers.
 */
package com.velrono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Evaluation and report/appeal endpoints (evaluation/, reportAccusation/ and the term lists of the
 * evaluation screens): the criteria tree, self / peer / teacher evaluation of the observation
 * points, the class results with grades, appraisers, class committee scoring, comments, and
 * reports with their appeals and judgements.
 *
 * Tables (see QualityGrowthHandler for the shared ones):
 * reports {report_accusation_id, daily_record_id, studentfile_id, user_id (record owner),
 * class_id, year, term_id, creator_id (reporter), accusation_type, accusation_content,
 * create_time, status: 1 open to appeal, 2 answered and waiting for the judge, 3 judged};
 * report_replies {daily_record_id, studentfile_id, status (1 appealed, 2 report accepted,
 * 3 judged valid, 4 judged invalid), accusation_content, creator_id, create_time,
 * new/old_comprehensive_score};
 * evaluation_scores {evaluation_score_id, creator_id, rated_user_id, class_id, year, term_id,
 * type (1 self, 2 peer, 3 teacher, 5 class committee), synth_type_id, synth_type_score_id, score,
 * status (0 not scored, 1 scored), submitted (1 once the whole evaluation was handed in)};
 * evaluation_results {evaluation_result_id, user_id, class_id, year, term_id, total, evaluation
 * (grade), modify_evaluation, modify_remarks, status (0 ranked, 1 published)};
 * appraisers {class_id, year, term_id, user_id, synth_type_id};
 * recommendations {student_id, teacher_id, year, term_id}; recommend_reads {student_id, year,
 * term_id}; a teacher's comment templates are comment_templates rows (ArchiveHandler) with
 * creator_id; the term comment itself is the stufile's comments (ArchiveHandler), the review's
 * parts (see commentsDetails) its comments_html.
 *
 * The evaluation window of a term runs from its termfile_examine_endtime (archives audited) to
 * its termfile_evaluate_endtime; results are ranked and published by the head teacher.
 */
public class EvaluationHandler {

    static final String[] DIMENSIONS = {"sxpd", "xysp", "sxjk", "yssy", "shsj"};
    static final int SELF = 1, PEER = 2, TEACHER = 3, COMMITTEE = 5;

    private final Store store;

    public EvaluationHandler(Store store) {
        this.store = store;
    }

    public void register(Router router) {
        String l = "/rc/a/l/";
        router.add(l + "evaluation/getSynthEvaluation.json", this::synthEvaluation);
        router.add(l + "evaluation/getSynthEvaluationManagement.json", this::synthEvaluationManagement);
        router.add(l + "synth/getNewTermYearList.json", this::termYearList);
        router.add(l + "synth/getTermYearList.json", this::termYearList);
        // reports
        router.add(l + "reportAccusation/addReportAccusation.json", this::addReport);
        router.add(l + "reportAccusation/addAppeal.json", this::addAppeal);
        router.add(l + "reportAccusation/addJudge.json", this::addJudge);
        router.add(l + "reportAccusation/getReportAccusationList.json", this::reportList);
        router.add(l + "reportAccusation/getReportAccusationDetail.json", this::reportDetail);
        router.add(l + "evaluation/getSynthDailyAndTypeIsScoreList.json", this::scoreDetailModify);
        // evaluating
        router.add(l + "evaluation/getSynthDailyAndTypeScoreList.json", this::scoreDetail);
        router.add(l + "evaluation/addEvaluationScore.json", this::addEvaluationScore);
        router.add(l + "evaluation/addAllEvaluationType.json", this::submitEvaluation);
        router.add(l + "evaluation/removeEvaluationScore.json", this::removeEvaluation);
        router.add(l + "evaluation/getEvaluationTypeList.json", this::evaluationTypeList);
        router.add(l + "evaluation/getEvaluationReviewList.json", this::reviewList);
        router.add(l + "evaluation/getEvaluationStudentHome.json", this::studentHome);
        router.add(l + "evaluation/getEvaluationTeacherHome.json", this::teacherHome);
        router.add(l + "evaluation/getEvaluation.json", this::quota);
        router.add(l + "evaluation/getEvaluationResultList.json", this::resultList);
        router.add(l + "evaluation/getTeacherEvaluationResultList.json", this::resultList);
        router.add(l + "evaluation/modifyEvaluationResult.json", this::computeRanking);
        router.add(l + "evaluation/modifyEvaluationResultStatus.json", this::publishResults);
        router.add(l + "evaluation/modifyRankResult.json", this::modifyRank);
        router.add(l + "evaluation/getInverseEvaluationResultList.json", this::inverseResultList);
        router.add(l + "evaluation/getAverageScoreList.json", this::averageScore);
        router.add(l + "evaluation/getTeaRecommendList.json", this::recommendList);
        router.add(l + "evaluation/addUserRecommend.json", this::addRecommend);
        router.add(l + "evaluation/modifyRecommendIsRead.json", this::recommendRead);
        router.add(l + "evaluation/getStudentEvaluationDetail.json", this::studentEvaluationDetail);
        // appraisers, class committee scoring, class results, comments
        router.add(l + "evaluation/getAppraiserList.json", this::appraiserList);
        router.add(l + "evaluation/addOrModifyAppraiser.json", this::addOrModifyAppraiser);
        router.add(l + "evaluation/getClassEvaluationList.json", this::classEvaluationList);
        router.add(l + "evaluation/getClassRangVerteilung.json", this::gradeDistribution);
        router.add(l + "evaluation/getUserEvaluationList.json", this::raterList);
        router.add(l + "evaluation/getMyUserEvaluationList.json", this::userEvaluationList);
        router.add(l + "evaluation/getUserEvaluationResultList.json", this::userEvaluationResultList);
        router.add(l + "evaluation/getMyXtypeList.json", this::myXtypeList);
        router.add(l + "evaluation/getCommentsDetails.json", this::commentsDetails);
        router.add(l + "evaluation/addCommentsTemplate.json", this::addCommentsTemplate);
    }

    /* =============================== criteria =============================== */

    /** The criterion of a school for an intake year (one without enroll_years covers every year). */
    JsonObject criterion(String schoolId, String enrollYear) {
        for (JsonObject c : store.findAll("evaluation_criteria", "school_id", schoolId)) {
            if (!c.has("enroll_years") || MineHandler.contains(c.getAsJsonArray("enroll_years"), enrollYear)) return c;
        }
        return null;
    }

    JsonObject criterionOfClass(String classId) {
        JsonObject c = store.classRow(classId);
        return c == null ? null : criterion(Store.str(c, "school_id"), Store.str(c, "enroll_year"));
    }

    /** The observation points (leaves of the tree) in tree order, each with its dimension index "dim". */
    List<JsonObject> points(JsonObject criterion) {
        List<JsonObject> out = new ArrayList<>();
        if (criterion == null || !criterion.has("synth_type_list")) return out;
        JsonArray dims = criterion.getAsJsonArray("synth_type_list");
        for (int d = 0; d < dims.size(); d++) collectLeaves(dims.get(d).getAsJsonObject(), d, Store.str(dims.get(d).getAsJsonObject(), "constant_value"), out);
        return out;
    }

    private void collectLeaves(JsonObject node, int dim, String path, List<JsonObject> out) {
        JsonArray children = node.has("synth_subtype_list") ? node.getAsJsonArray("synth_subtype_list") : new JsonArray();
        if (children.size() == 0) {
            JsonObject p = node.deepCopy();
            p.addProperty("dim", dim);
            p.addProperty("path", path);
            out.add(p);
            return;
        }
        for (JsonElement e : children) {
            JsonObject child = e.getAsJsonObject();
            collectLeaves(child, dim, path + "-" + Store.str(child, "constant_value"), out);
        }
    }

    /** The tree as the app's NewEvaluationCriterion reads it: type_list, each with xtype_list below. */
    JsonObject criterionView(JsonObject criterion, String classId, int year, int termId) {
        JsonObject school = store.school(Store.str(criterion, "school_id"));
        JsonObject o = new JsonObject();
        for (String f : new String[]{"synth_evaluation_criterion_id", "school_id", "title_name", "status", "type"}) o.add(f, criterion.get(f));
        for (String f : new String[]{"province_id", "city_id", "district_id", "section_id", "org_name", "org_code"}) o.addProperty(f, Store.str(school, f));
        o.addProperty("section_name", Store.sectionName(Store.str(school, "section_id")));
        o.addProperty("org_type", Store.intOf(school, "org_type", 1));
        o.addProperty("examine_status", 1);
        o.addProperty("class_id", classId);
        JsonObject c = store.classRow(classId);
        o.addProperty("enroll_year", c != null ? Store.intOf(c, "enroll_year", 0)
                : criterion.has("enroll_years") ? criterion.getAsJsonArray("enroll_years").get(0).getAsInt() : 0);
        JsonObject weights = criterion.has("dimension_weights") ? criterion.getAsJsonObject("dimension_weights") : new JsonObject();
        for (String d : DIMENSIONS) {
            o.addProperty(d, Store.intOf(weights, d, 20));
            o.addProperty(d + "_total_score", 0);
        }
        List<JsonObject> pts = points(criterion);
        int[] dimTotals = new int[DIMENSIONS.length];
        for (JsonObject p : pts) dimTotals[Store.intOf(p, "dim", 0)] += maxScore(p);
        for (int d = 0; d < DIMENSIONS.length; d++) o.addProperty(DIMENSIONS[d] + "_total_score", dimTotals[d]);
        o.addProperty("xtype_count", pts.size());
        JsonArray terms = new JsonArray();
        if (criterion.has("evaluation_graduation_list")) terms = criterion.getAsJsonArray("evaluation_graduation_list").deepCopy();
        o.add("evaluation_graduation_list", terms);
        JsonArray types = new JsonArray();
        for (JsonElement e : criterion.getAsJsonArray("synth_type_list")) types.add(typeNode(e.getAsJsonObject(), classId, year, termId));
        o.add("type_list", types);
        return o;
    }

    private JsonObject typeNode(JsonObject node, String classId, int year, int termId) {
        JsonObject o = node.deepCopy();
        o.remove("synth_subtype_list");
        JsonArray children = new JsonArray();
        if (node.has("synth_subtype_list")) {
            for (JsonElement e : node.getAsJsonArray("synth_subtype_list")) children.add(typeNode(e.getAsJsonObject(), classId, year, termId));
        }
        if (children.size() == 0 && node.has("type_score_list")) {
            // an observation point: its appraisers in the class for the term
            JsonArray list = new JsonArray();
            StringBuilder names = new StringBuilder();
            for (JsonObject a : appraisersOf(classId, year, termId, Store.str(node, "synth_type_id"))) {
                JsonObject u = store.user(Store.str(a, "user_id"));
                if (u == null) continue;
                list.add(appraiserView(u));
                names.append(names.length() == 0 ? "" : "、").append(fullName(u));
            }
            o.add("appraiser_list", list);
            o.addProperty("appraiser", names.toString());
            o.addProperty("is_show", true);
        }
        o.add("xtype_list", children);
        return o;
    }

    static int maxScore(JsonObject point) {
        int max = 0;
        if (point.has("type_score_list")) {
            for (JsonElement e : point.getAsJsonArray("type_score_list")) max = Math.max(max, Store.intOf(e.getAsJsonObject(), "score", 0));
        }
        return max;
    }

    /** {school_id, enroll_year[, class_id, year, term_id]}: the criterion of that intake. */
    JsonObject synthEvaluation(Request r) {
        JsonObject c = store.classRow(r.str("class_id"));
        String school = r.has("school_id") ? r.str("school_id") : Store.str(c, "school_id");
        String enroll = r.has("enroll_year") ? r.str("enroll_year") : Store.str(c, "enroll_year");
        JsonObject criterion = criterion(school, enroll);
        if (criterion == null || Store.intOf(criterion, "status", 0) != 1) return Router.fail(1001, "该年级评价标准尚未发布");
        int[] term = store.currentTerm();
        JsonObject reply = Router.ok();
        reply.add("evaluation_criterion", criterionView(criterion, r.str("class_id"), r.integer("year", term[0]), r.integer("term_id", term[1])));
        return reply;
    }

    /** {class_id, year, term_id, evaluator_type}: the class's criterion with each point's appraisers. */
    JsonObject synthEvaluationManagement(Request r) {
        JsonObject criterion = criterionOfClass(r.str("class_id"));
        if (criterion == null) return Router.fail(1001, "该年级评价标准尚未发布");
        int[] term = store.currentTerm();
        JsonObject reply = Router.ok();
        reply.add("evaluation_criterion", criterionView(criterion, r.str("class_id"), r.integer("year", term[0]), r.integer("term_id", term[1])));
        return reply;
    }

    /** {school_id}: the school's terms from its oldest class's intake up to now, newest first. */
    JsonObject termYearList(Request r) {
        String school = r.has("school_id") ? r.str("school_id") : Store.str(r.currentUser(), "school_id");
        int oldest = store.currentTerm()[0];
        for (JsonObject c : store.findAll("classes", "school_id", school)) oldest = Math.min(oldest, Store.intOf(c, "enroll_year", oldest));
        JsonArray list = new JsonArray();
        for (int[] t : store.termsSince(oldest)) {
            JsonObject o = new JsonObject();
            o.addProperty("year", t[0]);
            o.addProperty("term_id", t[1]);
            list.add(o);
        }
        int[] term = store.currentTerm();
        JsonObject reply = Router.ok();
        reply.addProperty("year", term[0]);
        reply.addProperty("term_id", term[1]);
        reply.add("termFileList", list);
        return reply;
    }

    /* =============================== reports =============================== */

    /**
     * {user_id (reporter), studentfile_id, daily_record_id, accusation_type, accusation_content}: a
     * report on a classmate's daily record. Refused for one's own record and for a second report
     * of the same record by the same user.
     */
    JsonObject addReport(Request r) {
        JsonObject record = store.find("daily_records", "daily_record_id", r.str("daily_record_id"));
        if (record == null) return Router.fail(1001, "日常记录不存在");
        String reporter = r.has("user_id") ? r.str("user_id") : r.currentUserId();
        String owner = Store.str(record, "user_id");
        if (owner.equals(reporter)) return Router.fail(1002, "不能举报自己的记录");
        int type = r.integer("accusation_type", 0);
        if (type < 1 || type > 6) return Router.fail(1003, "请选择举报类型");
        for (JsonObject rep : reportsOf(r.str("daily_record_id"))) {
            if (reporter.equals(Store.str(rep, "creator_id"))) return Router.fail(1004, "您已举报过该记录");
            if (Store.intOf(rep, "status", 1) == 3) return Router.fail(1005, "该记录的举报已评判");
        }
        int[] term = store.currentTerm();
        JsonObject rep = new JsonObject();
        rep.addProperty("daily_record_id", Store.str(record, "daily_record_id"));
        String fileId = r.has("studentfile_id") && r.integer("studentfile_id", 0) != 0 ? r.str("studentfile_id")
                : Store.str(store.stufile(owner, Store.intOf(record, "year", term[0]), Store.intOf(record, "term_id", term[1])), "studentfile_id");
        rep.addProperty("studentfile_id", fileId);
        rep.addProperty("user_id", owner);
        rep.addProperty("class_id", Store.str(store.user(owner), "class_id"));
        rep.addProperty("year", Store.intOf(record, "year", term[0]));
        rep.addProperty("term_id", Store.intOf(record, "term_id", term[1]));
        rep.addProperty("creator_id", reporter);
        rep.addProperty("accusation_type", type);
        rep.addProperty("accusation_content", r.str("accusation_content"));
        rep.addProperty("create_time", Store.format(store.now()));
        rep.addProperty("status", 1);
        store.insert("reports", "report_accusation_id", rep);
        JsonObject reply = Router.ok("举报成功");
        reply.addProperty("daily_record_id", Store.intOf(rep, "daily_record_id", 0));
        reply.addProperty("studentfile_id", Store.intOf(rep, "studentfile_id", 0));
        return reply;
    }

    /**
     * {user_id, studentfile_id, daily_record_id, status (1 appeal, 2 accept), accusation_content}:
     * the record owner (or a parent of the owner) answers the open reports on the record.
     */
    JsonObject addAppeal(Request r) {
        List<JsonObject> reports = reportsOf(r.str("daily_record_id"));
        if (reports.isEmpty()) return Router.fail(1001, "该记录没有举报");
        String uid = r.has("user_id") ? r.str("user_id") : r.currentUserId();
        String owner = Store.str(reports.get(0), "user_id");
        if (!owner.equals(uid) && !owner.equals(r.currentUserId()) && !isParentOf(r.currentUserId(), owner)) {
            return Router.fail(1002, "只有被举报人可以申诉");
        }
        int status = r.integer("status", 0);
        if (status != 1 && status != 2) return Router.fail(1003, "申诉状态错误");
        if (status == 1 && r.str("accusation_content").trim().isEmpty()) return Router.fail(1003, "请填写申诉理由");
        boolean open = false;
        for (JsonObject rep : reports) if (Store.intOf(rep, "status", 1) == 1) open = true;
        if (!open) return Router.fail(1004, "该举报已申诉或已评判");
        if (publicityEnded(reports.get(0))) return Router.fail(1005, "公示期已结束，不能申诉");
        for (JsonObject rep : reports) if (Store.intOf(rep, "status", 1) == 1) rep.addProperty("status", 2);
        addReply(reports.get(0), status, status == 1 ? r.str("accusation_content") : "", uid, -1, -1);
        return Router.ok("提交成功");
    }

    /**
     * {accusation_user_id, studentfile_id, daily_record_id, status (3 valid, 4 invalid), score,
     * evaluation, accusation_content, year, term_id[, new/old_comprehensive_score]}: the head
     * teacher of the owner's class judges the reports on the record. A report not answered by the
     * owner can only be judged after the publicity period. A valid report with a new score sets the
     * owner's score of the observation point.
     */
    JsonObject addJudge(Request r) {
        List<JsonObject> reports = reportsOf(r.str("daily_record_id"));
        if (reports.isEmpty()) return Router.fail(1001, "该记录没有举报");
        JsonObject first = reports.get(0);
        JsonObject c = store.classRow(Store.str(first, "class_id"));
        if (c == null || !r.currentUserId().equals(Store.str(c, "class_teacher_id"))) return Router.fail(1002, "只有班主任可以评判");
        int status = r.integer("status", 0);
        if (status != 3 && status != 4) return Router.fail(1003, "评判结果错误");
        if (r.str("accusation_content").trim().isEmpty()) return Router.fail(1003, "请填写评判意见");
        boolean judged = true, answered = false;
        for (JsonObject rep : reports) {
            if (Store.intOf(rep, "status", 1) != 3) judged = false;
            if (Store.intOf(rep, "status", 1) == 2) answered = true;
        }
        if (judged) return Router.fail(1004, "该举报已评判");
        if (!answered && !publicityEnded(first)) return Router.fail(1005, "未申诉的举报需在公示期结束后评判");
        double newScore = r.has("new_comprehensive_score") ? Double.parseDouble(r.str("new_comprehensive_score")) : -1;
        double oldScore = r.has("old_comprehensive_score") ? Double.parseDouble(r.str("old_comprehensive_score")) : -1;
        for (JsonObject rep : reports) rep.addProperty("status", 3);
        JsonObject record = store.find("daily_records", "daily_record_id", Store.str(first, "daily_record_id"));
        if (status == 3) {
            // the material is cleaned: the record no longer counts, and an adjusted score replaces the point's score
            if (record != null) record.addProperty("is_cleaned", 1);
            if (newScore >= 0 && record != null) {
                JsonObject adj = new JsonObject();
                adj.addProperty("user_id", Store.str(first, "user_id"));
                adj.addProperty("synth_type_id", Store.str(record, "synth_type_id"));
                adj.addProperty("year", Store.intOf(first, "year", 0));
                adj.addProperty("term_id", Store.intOf(first, "term_id", 0));
                adj.addProperty("score", newScore);
                store.table("score_adjustments").add(adj);
            }
        }
        addReply(first, status, r.str("accusation_content"), r.currentUserId(), newScore, oldScore);
        return Router.ok("评判成功");
    }

    /**
     * {pagination, searchConditionList: type (1 my reports, 2 reports on my records, 3 the class's
     * reports), year, term_id, creator_id | accusation_user_id | class_id} (both may come as JSON
     * text). Type 1 lists each report; types 2 and 3 list each reported record once.
     */
    JsonObject reportList(Request r) {
        Map<String, String> cond = conditions(r);
        int type = intOf(cond.get("type"), 0);
        int year = intOf(cond.get("year"), 0), termId = intOf(cond.get("term_id"), 0);
        String viewer = r.currentUserId();
        Map<String, List<JsonObject>> byRecord = new LinkedHashMap<>();
        for (JsonObject rep : store.table("reports")) {
            if (year != 0 && Store.intOf(rep, "year", 0) != year) continue;
            if (termId != 0 && Store.intOf(rep, "term_id", 0) != termId) continue;
            boolean mine;
            if (type == 1) mine = Store.str(rep, "creator_id").equals(cond.getOrDefault("creator_id", viewer));
            else if (type == 2) mine = Store.str(rep, "user_id").equals(cond.getOrDefault("accusation_user_id", viewer));
            else if (type == 3) mine = Store.str(rep, "class_id").equals(cond.getOrDefault("class_id", ""));
            else mine = false;
            if (!mine) continue;
            String key = type == 1 ? Store.str(rep, "report_accusation_id") : Store.str(rep, "daily_record_id");
            byRecord.computeIfAbsent(key, k -> new ArrayList<>()).add(rep);
        }
        JsonArray list = new JsonArray();
        for (List<JsonObject> group : byRecord.values()) {
            JsonObject rep = group.get(0);
            JsonObject o = reportRow(rep, reportsOf(Store.str(rep, "daily_record_id")), viewer);
            o.addProperty("type", type);
            list.add(o);
        }
        JsonObject reply = Router.ok();
        reply.addProperty("total", list.size());
        reply.add("report_accusation_list", list);
        return reply;
    }

    private JsonObject reportRow(JsonObject rep, List<JsonObject> all, String viewer) {
        JsonObject owner = store.user(Store.str(rep, "user_id"));
        JsonObject record = store.find("daily_records", "daily_record_id", Store.str(rep, "daily_record_id"));
        JsonObject o = new JsonObject();
        for (String f : new String[]{"report_accusation_id", "accusation_content", "creator_id", "create_time", "class_id"}) o.add(f, rep.get(f));
        o.addProperty("daily_record_id", Store.intOf(rep, "daily_record_id", 0));
        o.addProperty("studentfile_id", Store.intOf(rep, "studentfile_id", 0));
        o.addProperty("accusation_user_id", Store.intOf(rep, "user_id", 0));
        o.addProperty("accusation_user_name", fullName(owner));
        o.addProperty("accusation_type", Store.intOf(rep, "accusation_type", 0));
        o.addProperty("accusation_total", all.size());
        o.addProperty("status", appStatus(all));
        o.addProperty("button_status", buttonStatus(all, viewer));
        o.addProperty("expired", publicityEnded(rep) ? 1 : 0);
        o.addProperty("year", Store.intOf(rep, "year", 0));
        o.addProperty("term_id", Store.intOf(rep, "term_id", 0));
        o.addProperty("title", Store.str(record, "title"));
        o.addProperty("stufile_name", stufileName(rep));
        o.addProperty("type_name", dimensionName(record));
        o.addProperty("class_name", Store.str(store.classRow(Store.str(rep, "class_id")), "class_name"));
        o.addProperty("last_modify_time", lastTime(rep));
        return o;
    }

    /** {daily_record_id, studentfile_id}: the record with its reports, appeal and judgement in order. */
    JsonObject reportDetail(Request r) {
        List<JsonObject> reports = reportsOf(r.str("daily_record_id"));
        JsonObject record = store.find("daily_records", "daily_record_id", r.str("daily_record_id"));
        if (record == null || reports.isEmpty()) return Router.fail(1001, "举报记录不存在");
        JsonObject first = reports.get(0);
        JsonObject owner = store.user(Store.str(record, "user_id"));
        int year = Store.intOf(first, "year", 0), termId = Store.intOf(first, "term_id", 0);
        JsonObject d = record.deepCopy();
        d.addProperty("daily_record_id", Store.intOf(record, "daily_record_id", 0));
        d.addProperty("studentfile_id", Store.intOf(first, "studentfile_id", 0));
        d.addProperty("real_name", fullName(owner));
        d.addProperty("id_photo", Store.str(owner, "image_head_url"));
        d.addProperty("creator_id", Store.intOf(record, "user_id", 0));
        d.addProperty("user_type_id", Store.intOf(owner, "user_type_id", 0));
        d.addProperty("year", year);
        d.addProperty("term_id", termId);
        d.addProperty("type_name", dimensionName(record));
        d.addProperty("stufile_name", stufileName(first));
        d.addProperty("accusation_type", Store.intOf(first, "accusation_type", 0));
        d.addProperty("accusation_user_id", Store.intOf(first, "user_id", 0));
        d.addProperty("synth_type_id", Store.intOf(record, "synth_type_id", 0));
        d.addProperty("type", Store.intOf(record, "type", 1));
        d.addProperty("button_status", buttonStatus(reports, r.currentUserId()));
        d.addProperty("end_time", Store.format(store.termEnd(year, termId)));
        d.addProperty("publicity_endtime", store.termNode("termfile_publicity_endtime", year, termId));
        double score = pointScore(Store.str(record, "user_id"), Store.str(record, "synth_type_id"), year, termId);
        d.addProperty("score", score);
        d.addProperty("evaluation", score > 0 ? "已调整" : "");
        if (!d.has("attachmentList")) d.add("attachmentList", new JsonArray());
        JsonArray events = new JsonArray();
        for (JsonObject rep : reports) {
            JsonObject e = new JsonObject();
            e.addProperty("status", 0);
            e.addProperty("create_time", Store.str(rep, "create_time"));
            e.addProperty("stufile_name", stufileName(rep));
            e.addProperty("accusation_type", Store.intOf(rep, "accusation_type", 0));
            e.addProperty("accusation_content", Store.str(rep, "accusation_content"));
            events.add(e);
        }
        for (JsonObject reply : store.findAll("report_replies", "daily_record_id", Store.str(record, "daily_record_id"))) {
            JsonObject e = reply.deepCopy();
            if (!e.has("new_comprehensive_score")) e.addProperty("new_comprehensive_score", -1);
            if (!e.has("old_comprehensive_score")) e.addProperty("old_comprehensive_score", -1);
            events.add(e);
        }
        d.add("report_accusation_list", events);
        JsonObject reply = Router.ok();
        reply.add("synth_dailyrecord", d);
        return reply;
    }

    /**
     * The record list's status: 0 reported (open to appeal), 1 appealed, 2 accepted or not appealed
     * in the publicity period (waiting for the judge), 3 judged valid, 4 judged invalid.
     */
    int appStatus(List<JsonObject> reports) {
        JsonObject first = reports.get(0);
        JsonObject last = lastReply(first);
        int status = Store.intOf(first, "status", 1);
        for (JsonObject rep : reports) status = Math.max(status, Store.intOf(rep, "status", 1));
        if (status == 3 && last != null) return Store.intOf(last, "status", 3);
        if (status == 2 && last != null) return Store.intOf(last, "status", 1);
        return publicityEnded(first) ? 2 : 0;
    }

    /**
     * What the viewer may do with the record's reports (ReportDetailsActivity's codes): the owner
     * 1 appeal, 2 answered, 3 judged after an answer, 4 judged before an answer, 6 term over; the
     * head teacher 8 judge an answered report, 11 judge an unanswered one after the publicity
     * period, 7 not yet (publicity running), 9 judged, 12 term over; anyone else 5.
     */
    int buttonStatus(List<JsonObject> reports, String viewer) {
        JsonObject first = reports.get(0);
        int status = 1;
        for (JsonObject rep : reports) status = Math.max(status, Store.intOf(rep, "status", 1));
        boolean termOver = store.now().isAfter(store.termEnd(Store.intOf(first, "year", 0), Store.intOf(first, "term_id", 0)));
        String owner = Store.str(first, "user_id");
        JsonObject c = store.classRow(Store.str(first, "class_id"));
        if (viewer.equals(owner) || isParentOf(viewer, owner)) {
            if (status == 1) return termOver || publicityEnded(first) ? 6 : 1;
            if (status == 2) return 2;
            return hasAnswer(first) ? 3 : 4;
        }
        if (c != null && viewer.equals(Store.str(c, "class_teacher_id"))) {
            if (status == 3) return 9;
            if (termOver) return 12;
            if (status == 2) return 8;
            return publicityEnded(first) ? 11 : 7;
        }
        return 5;
    }

    /**
     * {user_id (rated student), synth_type_id, year, term_id, type, is_comprehensive_score}: for the
     * judge, the student's point score and the records behind it; otherwise the rated user's
     * evaluation by the current user, as getSynthDailyAndTypeScoreList.
     */
    JsonObject scoreDetailModify(Request r) {
        if (r.integer("is_comprehensive_score", 0) == 1) {
            String uid = r.str("user_id");
            int[] term = store.currentTerm();
            int year = r.integer("year", term[0]), termId = r.integer("term_id", term[1]);
            JsonObject reply = Router.ok();
            reply.addProperty("rated_user_id", uid);
            reply.addProperty("synth_type_id", r.integer("synth_type_id", 0));
            reply.addProperty("comprehensive_score", pointScore(uid, r.str("synth_type_id"), year, termId));
            JsonArray records = new JsonArray();
            for (JsonObject rec : store.findAll("daily_records", "user_id", uid)) {
                if (Store.intOf(rec, "year", 0) == year && Store.intOf(rec, "term_id", 0) == termId
                        && (!r.has("synth_type_id") || r.str("synth_type_id").equals(Store.str(rec, "synth_type_id")))) {
                    records.add(recordView(rec));
                }
            }
            reply.add("dailyRecordList", records);
            return reply;
        }
        String self = r.has("student_id") ? r.str("student_id") : r.currentUserId();
        return detailFor(r, self, r.str("user_id"));
    }

    /* ============================ evaluating ============================ */

    /**
     * {class_id, user_id (evaluator), synth_type_id?, year, term_id, type}: the evaluator's current
     * observation point. Self evaluation rates oneself; peer and teacher evaluation go on to the
     * next classmate not yet evaluated by this evaluator. With neither rater nor type, the class's view.
     */
    JsonObject scoreDetail(Request r) {
        if (r.has("creator_id")) return committeeDetail(r);
        if (!r.has("type")) return classCommitteeDetail(r);
        String self = r.has("user_id") ? r.str("user_id") : r.currentUserId();
        int type = r.integer("type", SELF);
        String rated = self;
        if (type != SELF) {
            String classId = classOf(r, self);
            rated = null;
            for (JsonObject s : ratedList(classId, self, type)) {
                if (!submitted(self, Store.str(s, "user_id"), r.integer("year", 0), r.integer("term_id", 0), type)) {
                    rated = Store.str(s, "user_id");
                    break;
                }
            }
            if (rated == null) return Router.fail(1001, "已完成全部评价");
        }
        return detailFor(r, self, rated);
    }

    private JsonObject detailFor(Request r, String self, String rated) {
        JsonObject ratedUser = store.user(rated);
        if (ratedUser == null) return Router.fail(1001, "学生不存在");
        String classId = Store.str(ratedUser, "class_id");
        JsonObject criterion = criterionOfClass(classId);
        if (criterion == null || Store.intOf(criterion, "status", 0) != 1) return Router.fail(-1, "评价标准未生成，暂不能评价");
        int[] term = store.currentTerm();
        int year = r.integer("year", term[0]), termId = r.integer("term_id", term[1]);
        int type = r.integer("type", SELF);
        List<JsonObject> rows = session(self, rated, classId, year, termId, type);
        JsonObject row = null;
        if (r.has("synth_type_id") && r.integer("synth_type_id", 0) != 0) {
            for (JsonObject x : rows) if (Store.str(x, "synth_type_id").equals(r.str("synth_type_id"))) row = x;
        }
        if (row == null) {
            for (JsonObject x : rows) if (row == null && Store.intOf(x, "status", 0) == 0) row = x;
        }
        if (row == null) row = rows.get(rows.size() - 1);
        return detailView(row, rows);
    }

    /** The rows of one evaluation (evaluator, rated, term, type), one per observation point, made when first asked. */
    List<JsonObject> session(String creator, String rated, String classId, int year, int termId, int type) {
        List<JsonObject> rows = sessionRows(creator, rated, year, termId, type);
        if (!rows.isEmpty()) return rows;
        for (JsonObject p : points(criterionOfClass(classId))) {
            JsonObject row = new JsonObject();
            row.addProperty("creator_id", creator);
            row.addProperty("rated_user_id", rated);
            row.addProperty("class_id", classId);
            row.addProperty("year", year);
            row.addProperty("term_id", termId);
            row.addProperty("type", type);
            row.addProperty("synth_type_id", Store.str(p, "synth_type_id"));
            row.addProperty("synth_type_score_id", 0);
            row.addProperty("score", 0);
            row.addProperty("status", 0);
            row.addProperty("submitted", 0);
            store.insert("evaluation_scores", "evaluation_score_id", row);
            rows.add(row);
        }
        return rows;
    }

    List<JsonObject> sessionRows(String creator, String rated, int year, int termId, int type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : store.findAll("evaluation_scores", "creator_id", creator)) {
            if (rated.equals(Store.str(s, "rated_user_id")) && Store.intOf(s, "year", 0) == year
                    && Store.intOf(s, "term_id", 0) == termId && Store.intOf(s, "type", 0) == type) rows.add(s);
        }
        return rows;
    }

    private JsonObject detailView(JsonObject row, List<JsonObject> rows) {
        int index = rows.indexOf(row);
        String creator = Store.str(row, "creator_id"), rated = Store.str(row, "rated_user_id"), classId = Store.str(row, "class_id");
        int year = Store.intOf(row, "year", 0), termId = Store.intOf(row, "term_id", 0), type = Store.intOf(row, "type", 0);
        JsonObject point = pointOf(classId, Store.str(row, "synth_type_id"));
        JsonObject ratedUser = store.user(rated);
        JsonObject reply = Router.ok();
        reply.addProperty("evaluation_score_id", Store.intOf(row, "evaluation_score_id", 0));
        reply.addProperty("previous_evaluation_score_id", index > 0 ? Store.intOf(rows.get(index - 1), "evaluation_score_id", 0) : 0);
        reply.addProperty("user_id", creator);
        reply.addProperty("rated_user_id", rated);
        reply.addProperty("class_id", classId);
        reply.addProperty("class_name", Store.str(store.classRow(classId), "class_name"));
        reply.addProperty("full_name", fullName(ratedUser));
        reply.addProperty("xtype_name", Store.str(point, "path"));
        reply.addProperty("synth_type_id", Store.intOf(row, "synth_type_id", 0));
        reply.addProperty("year", year);
        reply.addProperty("term_id", termId);
        reply.addProperty("type", type);
        reply.addProperty("score", Store.intOf(row, "score", 0));
        reply.addProperty("is_score", Store.intOf(row, "status", 0));
        reply.addProperty("xtype_total", index + 1);
        reply.addProperty("xtype_max_total", rows.size());
        int done = 0;
        for (JsonObject x : rows) done += Store.intOf(x, "status", 0);
        reply.addProperty("schedule_total", type == SELF ? done : evaluatedCount(creator, classId, year, termId, type));
        int tasks = type == SELF ? rows.size() : ratedList(classId, creator, type).size();
        reply.addProperty("schedule_max_total", tasks);
        reply.addProperty("assessment_count", tasks);
        reply.addProperty("is_edit", evaluationClosed(classId, year, termId) ? 0 : 1);
        reply.addProperty("is_basic_num", 0);
        reply.addProperty("is_all_num", 0);
        JsonArray scores = new JsonArray();
        if (point != null && point.has("type_score_list")) {
            for (JsonElement e : point.getAsJsonArray("type_score_list")) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                s.addProperty("is_score", Store.intOf(row, "status", 0) == 1
                        && Store.str(s, "synth_type_score_id").equals(Store.str(row, "synth_type_score_id")) ? 1 : 0);
                scores.add(s);
            }
        }
        reply.add("type_score_list", scores);
        JsonArray records = new JsonArray();
        for (JsonObject rec : store.findAll("daily_records", "user_id", rated)) {
            if (Store.intOf(rec, "year", 0) == year && Store.intOf(rec, "term_id", 0) == termId
                    && Store.str(rec, "synth_type_id").equals(Store.str(row, "synth_type_id")) && Store.intOf(rec, "is_cleaned", 0) != 1) {
                records.add(recordView(rec));
            }
        }
        reply.add("dailyRecordList", records);
        return reply;
    }

    /**
     * {evaluation_score_id, synth_type_score_id, score, type, sort_type}: sort_type 1 scores the
     * point with one of its score levels and moves to the next point; sort_type 0 goes back to the
     * given point. A handed-in or closed evaluation cannot change; a try without a level is refused
     * (1005) with the point itself.
     */
    JsonObject addEvaluationScore(Request r) {
        JsonObject row = store.find("evaluation_scores", "evaluation_score_id", r.str("evaluation_score_id"));
        if (row == null) return Router.fail(1001, "评分记录不存在");
        if (!Store.str(row, "creator_id").equals(r.currentUserId()) && !isParentOf(r.currentUserId(), Store.str(row, "creator_id"))) {
            return Router.fail(1002, "不能修改他人的评分");
        }
        List<JsonObject> rows = sessionRows(Store.str(row, "creator_id"), Store.str(row, "rated_user_id"),
                Store.intOf(row, "year", 0), Store.intOf(row, "term_id", 0), Store.intOf(row, "type", 0));
        if (Store.intOf(row, "type", 0) == COMMITTEE) return scoreCommittee(r, row, rows);
        if (r.integer("sort_type", 1) == 0) return detailView(row, rows);
        if (!canEdit(Store.str(row, "class_id"), Store.intOf(row, "year", 0), Store.intOf(row, "term_id", 0))) {
            return Router.fail(1003, "不在评价时间内");
        }
        if (Store.intOf(row, "type", 0) == SELF && Store.intOf(row, "submitted", 0) == 1 && resultsPublished(row)) {
            return Router.fail(1004, "评价结果已发布");
        }
        JsonObject level = null;
        JsonObject point = pointOf(Store.str(row, "class_id"), Store.str(row, "synth_type_id"));
        if (point != null && point.has("type_score_list")) {
            for (JsonElement e : point.getAsJsonArray("type_score_list")) {
                if (Store.str(e.getAsJsonObject(), "synth_type_score_id").equals(r.str("synth_type_score_id"))) level = e.getAsJsonObject();
            }
        }
        if (level == null) {
            // the app takes this answer as its current point (EvaluationDetailActivity.scorePoint),
            // so the refusal still names the point for the next try
            JsonObject reply = detailView(row, rows);
            reply.add("responseStatus", Router.fail(1005, "请选择评分等级").get("responseStatus"));
            return reply;
        }
        row.addProperty("synth_type_score_id", Store.intOf(level, "synth_type_score_id", 0));
        row.addProperty("score", Store.intOf(level, "score", 0));
        row.addProperty("status", 1);
        int index = rows.indexOf(row);
        JsonObject next = index + 1 < rows.size() ? rows.get(index + 1) : row;
        return detailView(next, rows);
    }

    /**
     * {class_id, year, term_id, user_id (rated student), creator_id (rater), synth_type_id?}: a class
     * committee rater's scoring task on the student: the given point or the first one not scored.
     */
    JsonObject committeeDetail(Request r) {
        return committeePoint(r, committeeTasks(r.str("creator_id"), r.str("user_id"), r.integer("year", 0), r.integer("term_id", 0)));
    }

    /** The committee's view of the given point among the rows, else of the first one not scored. */
    private JsonObject committeePoint(Request r, List<JsonObject> rows) {
        if (rows.isEmpty()) return Router.fail(1001, "未指派评分任务");
        rows.sort(Comparator.comparingInt(x -> Store.intOf(x, "synth_type_id", 0)));
        JsonObject row = null;
        for (JsonObject x : rows) if (r.has("synth_type_id") && Store.str(x, "synth_type_id").equals(r.str("synth_type_id"))) row = x;
        for (JsonObject x : rows) if (row == null && Store.intOf(x, "status", 0) == 0) row = x;
        return committeeView(row == null ? rows.get(0) : row, rows);
    }

    /**
     * {class_id, year, term_id, user_id (rated student), synth_type_id?}: the class's view of the
     * student, one point at a time of those the class committee scores him on (any rater), with the
     * committee's score of the point (the mean of the saved ones, as 整体评分 adds up). Stores nothing.
     */
    JsonObject classCommitteeDetail(Request r) {
        String rated = r.str("user_id");
        int year = r.integer("year", 0), termId = r.integer("term_id", 0);
        Map<String, double[]> saved = pointScores(rated, year, termId, COMMITTEE);
        List<JsonObject> rows = new ArrayList<>(); // one unstored row per point, as committeeView reads a task
        for (JsonObject t : committeeTasksOn(rated, year, termId)) {
            if (rows.stream().anyMatch(x -> Store.str(x, "synth_type_id").equals(Store.str(t, "synth_type_id")))) continue;
            JsonObject row = new JsonObject();
            for (String f : new String[]{"rated_user_id", "class_id", "year", "term_id", "synth_type_id"}) row.add(f, t.get(f));
            double[] acc = saved.get(Store.str(t, "synth_type_id"));
            row.addProperty("status", acc == null ? 0 : 1);
            if (acc != null) row.addProperty("score", round(acc[0] / acc[1]));
            rows.add(row);
        }
        return committeePoint(r, rows);
    }

    /** {evaluation_score_id, creator_id, score, sort_type}: the rater saves a score (0 to the point's highest) for the task. */
    private JsonObject scoreCommittee(Request r, JsonObject row, List<JsonObject> rows) {
        if (!r.has("score")) return committeeView(row, rows);
        if (!canEdit(Store.str(row, "class_id"), Store.intOf(row, "year", 0), Store.intOf(row, "term_id", 0))) return Router.fail(1003, "不在评分时间内");
        double score;
        try {
            score = Double.parseDouble(r.str("score"));
        } catch (NumberFormatException e) {
            return Router.fail(1005, "请输入分数");
        }
        JsonObject point = pointOf(Store.str(row, "class_id"), Store.str(row, "synth_type_id"));
        if (score < 0 || score > maxScore(point)) return Router.fail(1005, "分数须在0到" + maxScore(point) + "之间");
        row.addProperty("score", score);
        row.addProperty("status", 1);
        rows.sort(Comparator.comparingInt(x -> Store.intOf(x, "synth_type_id", 0)));
        int index = rows.indexOf(row);
        return committeeView(index + 1 < rows.size() ? rows.get(index + 1) : row, rows);
    }

    private JsonObject committeeView(JsonObject row, List<JsonObject> rows) {
        String classId = Store.str(row, "class_id");
        JsonObject point = pointOf(classId, Store.str(row, "synth_type_id"));
        JsonObject key = keyIndicatorOf(classId, Store.str(row, "synth_type_id"));
        int index = rows.indexOf(row);
        JsonObject rated = store.user(Store.str(row, "rated_user_id"));
        JsonObject reply = Router.ok();
        reply.addProperty("evaluation_score_id", Store.intOf(row, "evaluation_score_id", 0));
        reply.addProperty("previous_evaluation_score_id", index > 0 ? Store.intOf(rows.get(index - 1), "evaluation_score_id", 0) : 0);
        reply.addProperty("next_evaluation_score_id", index + 1 < rows.size() ? Store.intOf(rows.get(index + 1), "evaluation_score_id", 0) : 0);
        reply.addProperty("user_id", Store.intOf(row, "creator_id", 0));
        reply.addProperty("rated_user_id", Store.intOf(row, "rated_user_id", 0));
        reply.addProperty("full_name", fullName(rated));
        reply.addProperty("class_name", Store.str(store.classRow(classId), "class_name"));
        reply.addProperty("type", COMMITTEE);
        reply.addProperty("synth_type_id", Store.intOf(row, "synth_type_id", 0));
        reply.addProperty("xtype_total", index + 1);
        reply.addProperty("xtype_max_total", rows.size());
        int done = 0;
        for (JsonObject x : rows) done += Store.intOf(x, "status", 0);
        reply.addProperty("schedule_total", done);
        reply.addProperty("schedule_max_total", rows.size());
        reply.addProperty("xtype_name", Store.str(point, "path"));
        reply.addProperty("sort_identification", Store.str(point, "sort_identification"));
        reply.addProperty("constant_value", Store.str(point, "constant_value"));
        reply.addProperty("synopsis", Store.str(point, "synopsis"));
        reply.addProperty("key_sort_identification", Store.str(key, "sort_identification"));
        reply.addProperty("key_name", Store.str(key, "constant_value"));
        reply.addProperty("key_synopsis", Store.str(key, "synopsis"));
        reply.addProperty("rating_type", Store.intOf(point, "rating_type", 1));
        reply.addProperty("highest_score", maxScore(point));
        reply.addProperty("evaluation_standard", Store.str(point, "evaluation_standard"));
        // the rater's points on this student, and the first one still to score
        JsonArray taskList = new JsonArray();
        int notScored = 0;
        int firstNotScored = 0;
        for (JsonObject x : rows) {
            JsonObject p = pointOf(classId, Store.str(x, "synth_type_id"));
            JsonObject t = new JsonObject();
            t.addProperty("synth_type_id", Store.intOf(x, "synth_type_id", 0));
            t.addProperty("evaluation_score_id", Store.intOf(x, "evaluation_score_id", 0));
            t.addProperty("constant_value", Store.str(p, "constant_value"));
            t.addProperty("sort_identification", Store.str(p, "sort_identification"));
            t.addProperty("rating_type", Store.intOf(p, "rating_type", 1));
            t.addProperty("is_evaluate", Store.intOf(x, "status", 0));
            taskList.add(t);
            if (Store.intOf(x, "status", 0) == 0) {
                notScored++;
                if (firstNotScored == 0) firstNotScored = Store.intOf(x, "synth_type_id", 0);
            }
        }
        reply.add("evaluation_type_list", taskList);
        reply.addProperty("not_xtype_total", notScored);
        reply.addProperty("not_synth_type_id", firstNotScored);
        reply.addProperty("is_upload", Store.intOf(point, "is_upload", 0));
        reply.add("type_score_list", point != null && point.has("type_score_list") ? point.get("type_score_list").deepCopy() : new JsonArray());
        reply.addProperty("score", Store.intOf(row, "status", 0) == 1 ? Store.str(row, "score") : "");
        int year = Store.intOf(row, "year", 0), termId = Store.intOf(row, "term_id", 0);
        reply.addProperty("is_edit", evaluationClosed(classId, year, termId) ? 0 : 1);
        reply.addProperty("is_start_edit", evaluationStarted(year, termId) ? 1 : 0);
        reply.addProperty("start_time", store.termNode("termfile_examine_endtime", year, termId));
        reply.addProperty("time", store.termNode("termfile_evaluate_endtime", year, termId));
        JsonArray records = new JsonArray();
        for (JsonObject rec : store.findAll("daily_records", "user_id", Store.str(row, "rated_user_id"))) {
            if (Store.intOf(rec, "year", 0) == year && Store.intOf(rec, "term_id", 0) == termId
                    && Store.str(rec, "synth_type_id").equals(Store.str(row, "synth_type_id")) && Store.intOf(rec, "is_cleaned", 0) != 1) {
                records.add(recordView(rec));
            }
        }
        reply.add("dailyRecordList", records);
        return reply;
    }

    /** The sub-dimension (key indicator) holding the observation point. */
    private JsonObject keyIndicatorOf(String classId, String synthTypeId) {
        JsonObject criterion = criterionOfClass(classId);
        if (criterion == null) return null;
        for (JsonElement d : criterion.getAsJsonArray("synth_type_list")) {
            JsonObject dim = d.getAsJsonObject();
            if (!dim.has("synth_subtype_list")) continue;
            for (JsonElement k : dim.getAsJsonArray("synth_subtype_list")) {
                if (QualityGrowthHandler.containsType(k.getAsJsonObject(), synthTypeId)) return k.getAsJsonObject();
            }
        }
        return null;
    }

    /** {user_id (evaluator), rated_user_id, year, term_id, type}: hands in the evaluation once every point is scored. */
    JsonObject submitEvaluation(Request r) {
        List<JsonObject> rows = sessionRows(r.str("user_id"), r.str("rated_user_id"), r.integer("year", 0), r.integer("term_id", 0), r.integer("type", 0));
        if (rows.isEmpty()) return Router.fail(1001, "尚未开始评价");
        for (JsonObject x : rows) if (Store.intOf(x, "status", 0) == 0) return Router.fail(1002, "还有观测点未评分");
        for (JsonObject x : rows) x.addProperty("submitted", 1);
        JsonObject reply = detailView(rows.get(rows.size() - 1), rows);
        reply.getAsJsonObject("responseStatus").addProperty("msg", "提交成功");
        return reply;
    }

    /** {user_id, rated_user_id, year, term_id}: drops an evaluation left unfinished (not handed in). */
    JsonObject removeEvaluation(Request r) {
        int n = 0;
        List<JsonObject> scores = store.table("evaluation_scores");
        for (int i = scores.size() - 1; i >= 0; i--) {
            JsonObject s = scores.get(i);
            if (Store.str(s, "creator_id").equals(r.str("user_id")) && Store.str(s, "rated_user_id").equals(r.str("rated_user_id"))
                    && Store.intOf(s, "year", 0) == r.integer("year", 0) && Store.intOf(s, "term_id", 0) == r.integer("term_id", 0)
                    && Store.intOf(s, "submitted", 0) == 0) {
                scores.remove(i);
                n++;
            }
        }
        return Router.ok("已撤销" + n + "项评分");
    }

    /** {year, term_id, rated_user_id, type}: the current user's scores of the rated user, point by point. */
    JsonObject evaluationTypeList(Request r) {
        JsonArray list = new JsonArray();
        String rated = r.str("rated_user_id");
        JsonObject ratedUser = store.user(rated);
        for (JsonObject row : sessionRows(r.currentUserId(), rated, r.integer("year", 0), r.integer("term_id", 0), r.integer("type", 0))) {
            JsonObject point = pointOf(Store.str(row, "class_id"), Store.str(row, "synth_type_id"));
            JsonObject o = row.deepCopy();
            o.addProperty("constant_value", Store.str(point, "constant_value"));
            o.addProperty("synopsis", Store.str(point, "path"));
            o.addProperty("sort_identification", Store.str(point, "sort_identification"));
            o.addProperty("image_id", Store.str(ratedUser, "image_head_url"));
            list.add(o);
        }
        JsonObject reply = Router.ok();
        reply.add("evaluation_type_list", list);
        return reply;
    }

    /** {searchConditionList: year, term_id, user_id (evaluator), type}: the scores handed in by the evaluator, for review. */
    JsonObject reviewList(Request r) {
        Map<String, String> cond = conditions(r);
        String uid = cond.getOrDefault("user_id", r.currentUserId());
        JsonArray list = new JsonArray();
        for (JsonObject s : store.findAll("evaluation_scores", "creator_id", uid)) {
            if (Store.intOf(s, "year", 0) != intOf(cond.get("year"), 0) || Store.intOf(s, "term_id", 0) != intOf(cond.get("term_id"), 0)
                    || Store.intOf(s, "type", 0) != intOf(cond.get("type"), 0) || Store.intOf(s, "submitted", 0) != 1) continue;
            JsonObject u = store.user(Store.str(s, "rated_user_id"));
            JsonObject o = new JsonObject();
            o.addProperty("evaluation_score_id", Store.intOf(s, "evaluation_score_id", 0));
            o.addProperty("synth_type_id", Store.intOf(s, "synth_type_id", 0));
            o.addProperty("user_id", Store.intOf(s, "creator_id", 0));
            o.addProperty("rated_user_id", Store.intOf(s, "rated_user_id", 0));
            o.addProperty("score", Store.intOf(s, "score", 0));
            o.addProperty("full_name", fullName(u));
            o.addProperty("image_id", Store.str(u, "image_head_url"));
            list.add(o);
        }
        JsonObject reply = Router.ok();
        reply.addProperty("total", list.size());
        reply.add("review_list", list);
        return reply;
    }

    /** {class_id, year, term_id, user_id}: the student's evaluation home (own self-evaluation and peer progress). */
    JsonObject studentHome(Request r) {
        String uid = r.has("user_id") ? r.str("user_id") : r.currentUserId();
        JsonObject student = store.user(uid);
        if (student == null) return Router.fail(1001, "学生不存在");
        String classId = r.has("class_id") ? r.str("class_id") : Store.str(student, "class_id");
        int[] term = store.currentTerm();
        int year = r.integer("year", term[0]), termId = r.integer("term_id", term[1]);
        JsonObject reply = homeBase(classId, year, termId);
        JsonObject file = store.stufile(uid, year, termId);
        reply.addProperty("stufile_status", Store.intOf(file, "status", 1));
        JsonObject res = new JsonObject();
        double[] own = component(uid, year, termId, SELF);
        for (int d = 0; d < DIMENSIONS.length; d++) res.addProperty(DIMENSIONS[d], own == null ? 0 : (int) Math.round(own[d]));
        res.addProperty("total", own == null ? 0 : (int) Math.round(sum(own)));
        res.addProperty("status", own == null ? -1 : classPublished(classId, year, termId) ? 1 : 0);
        int classmates = store.classStudents(classId).size() - 1;
        res.addProperty("schedule_total", evaluatedCount(uid, classId, year, termId, PEER));
        res.addProperty("basictask_max_total", classmates);
        res.addProperty("alltasks_max_total", classmates);
        res.addProperty("class_student_number", classmates + 1);
        res.addProperty("user_id", Store.intOf(student, "user_id", 0));
        res.addProperty("year", year);
        res.addProperty("term_id", termId);
        reply.add("evaluation_result", res);
        return reply;
    }

    /** {class_id, year, term_id}: the class's evaluation progress, grade quotas and ranking state. */
    JsonObject teacherHome(Request r) {
        String classId = r.str("class_id");
        JsonObject c = store.classRow(classId);
        if (c == null) return Router.fail(1001, "班级不存在");
        int[] term = store.currentTerm();
        int year = r.integer("year", term[0]), termId = r.integer("term_id", term[1]);
        JsonObject reply = homeBase(classId, year, termId);
        List<JsonObject> students = store.classStudents(classId);
        int own = 0, mutual = 0, teacher = 0;
        for (JsonObject s : students) {
            String uid = Store.str(s, "user_id");
            if (component(uid, year, termId, SELF) != null) own++;
            if (students.size() < 2 || evaluatedCount(uid, classId, year, termId, PEER) >= students.size() - 1) mutual++;
            if (component(uid, year, termId, TEACHER) != null) teacher++;
        }
        JsonObject res = quotaView(classId, students.size());
        res.addProperty("own_total", own);
        res.addProperty("mutual_total", mutual);
        res.addProperty("teacher_total", teacher);
        res.addProperty("class_student_number", students.size());
        res.addProperty("basictask_max_total", Math.max(0, students.size() - 1));
        res.addProperty("class_name", Store.str(c, "class_name"));
        res.addProperty("is_rank", classRanked(classId, year, termId) ? 1 : 0);
        res.addProperty("status", classPublished(classId, year, termId) ? 1 : 0);
        reply.add("evaluation_result", res);
        reply.addProperty("is_teacher_comment", isTeacherOf(r.currentUserId(), classId) ? 1 : 0);
        return reply;
    }

    private JsonObject homeBase(String classId, int year, int termId) {
        JsonObject reply = Router.ok();
        reply.addProperty("is_edit", evaluationClosed(classId, year, termId) ? 0 : 1);
        reply.addProperty("is_start_edit", evaluationStarted(year, termId) ? 1 : 0);
        reply.addProperty("start_time", store.termNode("termfile_examine_endtime", year, termId));
        reply.addProperty("time", store.termNode("termfile_evaluate_endtime", year, termId));
        JsonObject c = store.classRow(classId);
        reply.addProperty("is_class_teacher", 0);
        reply.addProperty("class_id", classId);
        reply.addProperty("class_name", Store.str(c, "class_name"));
        return reply;
    }

    /** {class_id, year, term_id, type}: the class's grade quotas. */
    JsonObject quota(Request r) {
        JsonObject reply = Router.ok();
        reply.add("evaluation_result", quotaView(r.str("class_id"), store.classStudents(r.str("class_id")).size()));
        return reply;
    }

    /** Grade quotas from the criterion's grade_quota percentages: A and B rounded, C takes the rest (D the criterion's d share). */
    JsonObject quotaView(String classId, int n) {
        JsonObject criterion = criterionOfClass(classId);
        JsonObject q = criterion != null && criterion.has("grade_quota") ? criterion.getAsJsonObject("grade_quota") : null;
        JsonObject o = new JsonObject();
        if (q == null) return o;
        int a = (int) Math.round(n * Store.intOf(q, "a", 0) / 100.0);
        int b = Math.min(n - a, (int) Math.round(n * Store.intOf(q, "b", 0) / 100.0));
        int d = Math.min(n - a - b, (int) Math.round(n * Store.intOf(q, "d", 0) / 100.0));
        o.addProperty("a_index_num", a);
        o.addProperty("b_index_num", b);
        o.addProperty("c_index_num", n - a - b - d);
        o.addProperty("d_index_num", d);
        return o;
    }

    /**
     * {pagination, searchConditionList: class_id | creator_id, year, term_id, type (1 self, 2 peer,
     * 3 teacher, 4 overall), orderMethodList}: one row per student. A student (creator_id) sees his
     * own self evaluation (type 1) or the classmates he is to evaluate (type 2).
     */
    JsonObject resultList(Request r) {
        Map<String, String> cond = conditions(r);
        int type = intOf(cond.get("type"), 4);
        int year = intOf(cond.get("year"), store.currentTerm()[0]), termId = intOf(cond.get("term_id"), store.currentTerm()[1]);
        String viewer = r.currentUserId();
        String creator = cond.get("creator_id");
        String classId = cond.containsKey("class_id") ? cond.get("class_id") : Store.str(store.user(creator), "class_id");
        List<JsonObject> students = new ArrayList<>(store.classStudents(classId));
        if (creator != null) {
            List<JsonObject> keep = new ArrayList<>();
            for (JsonObject s : students) {
                boolean me = creator.equals(Store.str(s, "user_id"));
                if (type == SELF ? me : !me) keep.add(s);
            }
            students = keep;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : students) {
            String uid = Store.str(s, "user_id");
            double[] scores;
            if (creator != null && type == PEER) scores = evaluationBy(creator, uid, year, termId, PEER);
            else if (type == TEACHER && !isHeadTeacher(viewer, classId)) scores = evaluationBy(viewer, uid, year, termId, TEACHER);
            else scores = type == 4 ? overall(uid, year, termId) : component(uid, year, termId, type);
            JsonObject o = new JsonObject();
            o.addProperty("user_id", Store.intOf(s, "user_id", 0));
            o.addProperty("full_name", fullName(s));
            o.addProperty("student_no", Store.str(s, "student_no"));
            o.addProperty("image_id", Store.str(s, "image_head_url"));
            o.addProperty("is_finish", committeeFinished(uid, year, termId) ? 1 : 0);
            for (int d = 0; d < DIMENSIONS.length; d++) o.addProperty(DIMENSIONS[d], scores == null ? 0 : round(scores[d]));
            o.addProperty("total", scores == null ? 0 : (int) Math.round(sum(scores)));
            o.addProperty("status", scores == null ? -1 : classPublished(classId, year, termId) ? 1 : 0);
            o.addProperty("rated_number", evaluatorsOf(uid, year, termId, PEER));
            o.addProperty("review_number", evaluatedCount(uid, classId, year, termId, PEER));
            double[] teacher = component(uid, year, termId, TEACHER);
            if (teacher != null) o.addProperty("average_score", round(sum(teacher)));
            JsonObject result = resultRow(uid, year, termId);
            if (result != null) {
                o.addProperty("evaluation_result_id", Store.intOf(result, "evaluation_result_id", 0));
                o.addProperty("evaluation", Store.str(result, "evaluation"));
                if (!Store.str(result, "modify_evaluation").isEmpty()) {
                    o.addProperty("modify_evaluation", Store.str(result, "modify_evaluation"));
                    o.addProperty("modify_remarks", Store.str(result, "modify_remarks"));
                }
            }
            rows.add(o);
        }
        sortRows(rows, r);
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject reply = homeBase(classId, year, termId);
        reply.addProperty("total", list.size());
        reply.add("evaluation_result_list", list);
        reply.addProperty("is_class_teacher", isHeadTeacher(viewer, classId) ? 1 : 0);
        reply.addProperty("year", year);
        reply.addProperty("term_id", termId);
        reply.addProperty("is_evaluation", classRanked(classId, year, termId) ? 1 : 0);
        reply.addProperty("alltasks_max_total", store.classStudents(classId).size());
        // who may work on the class's results: the head teacher and the appointed raters
        JsonArray raters = new JsonArray();
        List<String> ids = new ArrayList<>();
        ids.add(Store.str(store.classRow(classId), "class_teacher_id"));
        for (String id : raters(classId, year, termId)) if (!ids.contains(id)) ids.add(id);
        for (String id : ids) {
            JsonObject u = store.user(id);
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("user_id", id);
            o.addProperty("full_name", fullName(u));
            o.addProperty("image_id", Store.str(u, "image_head_url"));
            o.addProperty("student_total", store.classStudents(classId).size());
            int scored = 0;
            for (JsonObject st : store.classStudents(classId)) {
                List<JsonObject> tasks = committeeTasks(id, Store.str(st, "user_id"), year, termId);
                boolean all = !tasks.isEmpty();
                for (JsonObject t : tasks) if (Store.intOf(t, "status", 0) == 0) all = false;
                if (all) scored++;
            }
            o.addProperty("schedule_total", scored);
            raters.add(o);
        }
        reply.add("user_recommend_list", raters);
        return reply;
    }

    /**
     * {class_id, year, term_id, comments}: the head teacher computes the ranking once every student's
     * self, peer and teacher evaluation is in: students by overall total, graded A/B/C/D by the
     * quotas. With comments true each student's review is generated from the head teacher's comment
     * templates for his grade (see review); a student no template matches keeps his comment.
     */
    JsonObject computeRanking(Request r) {
        String classId = r.str("class_id");
        if (!isHeadTeacher(r.currentUserId(), classId)) return Router.fail(1002, "只有班主任可以计算排名");
        int year = r.integer("year", 0), termId = r.integer("term_id", 0);
        if (classPublished(classId, year, termId)) return Router.fail(1004, "评价结果已发布");
        List<JsonObject> students = store.classStudents(classId);
        if (!ratersFinished(classId, year, termId)) {
            for (JsonObject s : students) {
                String uid = Store.str(s, "user_id");
                if (component(uid, year, termId, SELF) == null || component(uid, year, termId, TEACHER) == null
                        || (students.size() > 1 && evaluatedCount(uid, classId, year, termId, PEER) < students.size() - 1)) {
                    return Router.fail(1003, "自评、互评、师评尚未全部完成，不能计算排名");
                }
            }
        }
        JsonObject q = quotaView(classId, students.size());
        if (!q.has("a_index_num")) return Router.fail(1003, "尚未分配等第名额");
        List<Object[]> ranked = new ArrayList<>();
        for (JsonObject s : students) {
            double[] all = overall(Store.str(s, "user_id"), year, termId);
            ranked.add(new Object[]{s, all == null ? 0.0 : sum(all)});
        }
        ranked.sort((a, b) -> {
            int cmp = Double.compare((double) b[1], (double) a[1]);
            return cmp != 0 ? cmp : fullName((JsonObject) a[0]).compareTo(fullName((JsonObject) b[0]));
        });
        int a = Store.intOf(q, "a_index_num", 0), b = Store.intOf(q, "b_index_num", 0), c = Store.intOf(q, "c_index_num", 0);
        boolean primary = "800000".equals(Store.str(store.school(Store.str(store.classRow(classId), "school_id")), "section_id"));
        String[] grades = primary ? new String[]{"A+", "A", "A-", "B"} : new String[]{"A", "B", "C", "D"};
        JsonArray list = new JsonArray();
        Map<String, Integer> turns = new LinkedHashMap<>();
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject s = (JsonObject) ranked.get(i)[0];
            String uid = Store.str(s, "user_id");
            String grade = grades[i < a ? 0 : i < a + b ? 1 : i < a + b + c ? 2 : 3];
            if ("true".equals(r.str("comments"))) review(uid, grade, year, termId, r.currentUserId(), turns.merge(grade, 1, Integer::sum) - 1);
            JsonObject row = resultRow(uid, year, termId);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("user_id", uid);
                row.addProperty("class_id", classId);
                row.addProperty("year", year);
                row.addProperty("term_id", termId);
                store.insert("evaluation_results", "evaluation_result_id", row);
            }
            row.addProperty("total", round((double) ranked.get(i)[1]));
            row.addProperty("rank", i + 1);
            row.addProperty("evaluation", grade);
            row.addProperty("modify_evaluation", "");
            row.addProperty("modify_remarks", "");
            row.addProperty("status", 0);
            JsonObject o = new JsonObject();
            o.addProperty("user_id", Store.intOf(s, "user_id", 0));
            o.addProperty("full_name", fullName(s));
            o.addProperty("evaluation_result_id", Store.intOf(row, "evaluation_result_id", 0));
            o.addProperty("evaluation", grade);
            double[] sc = overall(uid, year, termId);
            for (int d = 0; d < DIMENSIONS.length; d++) o.addProperty(DIMENSIONS[d], sc == null ? 0 : round(sc[d]));
            o.addProperty("total", sc == null ? 0 : round(sum(sc)));
            o.addProperty("status", 0);
            list.add(o);
        }
        JsonObject reply = Router.ok("排名已计算");
        reply.add("evaluation_result_list", list);
        reply.addProperty("total", list.size());
        return reply;
    }

    /** {class_id, year, term_id}: the head teacher publishes the computed ranking. */
    JsonObject publishResults(Request r) {
        String classId = r.str("class_id");
        if (!isHeadTeacher(r.currentUserId(), classId)) return Router.fail(1002, "只有班主任可以发布结果");
        int year = r.integer("year", 0), termId = r.integer("term_id", 0);
        if (!classRanked(classId, year, termId)) return Router.fail(1003, "请先计算排名");
        if (classPublished(classId, year, termId)) return Router.fail(1004, "评价结果已发布");
        for (JsonObject row : store.findAll("evaluation_results", "class_id", classId)) {
            if (Store.intOf(row, "year", 0) == year && Store.intOf(row, "term_id", 0) == termId) row.addProperty("status", 1);
        }
        return Router.ok("评价结果已发布");
    }

    /** {evaluation_result_id, evaluation, modify_remarks, class_id}: the head teacher changes one grade before publishing. */
    JsonObject modifyRank(Request r) {
        JsonObject row = store.find("evaluation_results", "evaluation_result_id", r.str("evaluation_result_id"));
        if (row == null) return Router.fail(1001, "评价结果不存在");
        if (!isHeadTeacher(r.currentUserId(), Store.str(row, "class_id"))) return Router.fail(1002, "只有班主任可以修改排名");
        if (Store.intOf(row, "status", 0) == 1) return Router.fail(1004, "评价结果已发布，不能修改");
        if (r.str("modify_remarks").trim().isEmpty()) return Router.fail(1003, "请填写修改说明");
        row.addProperty("modify_evaluation", r.str("evaluation"));
        row.addProperty("modify_remarks", r.str("modify_remarks"));
        return Router.ok("修改成功");
    }

    /** {evaluation, class_id, user_id, year, term_id}: the class's students with another grade, to swap with. */
    JsonObject inverseResultList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject row : store.findAll("evaluation_results", "class_id", r.str("class_id"))) {
            if (Store.intOf(row, "year", 0) != r.integer("year", 0) || Store.intOf(row, "term_id", 0) != r.integer("term_id", 0)) continue;
            if (Store.str(row, "user_id").equals(r.str("user_id")) || Store.str(row, "evaluation").equals(r.str("evaluation"))) continue;
            JsonObject o = row.deepCopy();
            o.addProperty("full_name", fullName(store.user(Store.str(row, "user_id"))));
            list.add(o);
        }
        JsonObject reply = Router.ok();
        reply.add("evaluation_result_list", list);
        return reply;
    }

    /** {user_id, class_id, year, term_id}: each teacher's total for the student and their average. */
    JsonObject averageScore(Request r) {
        JsonArray list = new JsonArray();
        double sum = 0;
        int n = 0;
        for (JsonObject t : store.classTeachers(r.str("class_id"))) {
            double[] s = evaluationBy(Store.str(t, "user_id"), r.str("user_id"), r.integer("year", 0), r.integer("term_id", 0), TEACHER);
            if (s == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("creator_id", Store.str(t, "user_id"));
            o.addProperty("full_name", fullName(t));
            o.addProperty("score", (int) Math.round(sum(s)));
            list.add(o);
            sum += sum(s);
            n++;
        }
        JsonObject reply = Router.ok();
        reply.addProperty("average_score", n == 0 ? 0 : round(sum / n));
        reply.add("teacher_list", list);
        return reply;
    }

    /** {student_id, class_id, year, term_id}: the class's teachers the student may recommend, and whether he did. */
    JsonObject recommendList(Request r) {
        String student = r.has("student_id") ? r.str("student_id") : r.currentUserId();
        String classId = r.has("class_id") ? r.str("class_id") : Store.str(store.user(student), "class_id");
        int year = r.integer("year", 0), termId = r.integer("term_id", 0);
        JsonObject c = store.classRow(classId);
        JsonArray list = new JsonArray();
        boolean recommended = false;
        for (JsonObject t : store.classTeachers(classId)) {
            String tid = Store.str(t, "user_id");
            int total = 0;
            boolean mine = false;
            for (JsonObject rec : store.table("recommendations")) {
                if (tid.equals(Store.str(rec, "teacher_id")) && Store.intOf(rec, "year", 0) == year && Store.intOf(rec, "term_id", 0) == termId) {
                    total++;
                    if (student.equals(Store.str(rec, "student_id"))) mine = true;
                }
            }
            recommended |= mine;
            JsonObject o = new JsonObject();
            o.addProperty("user_id", Store.intOf(t, "user_id", 0));
            o.addProperty("full_name", fullName(t));
            o.addProperty("is_class_teacher", tid.equals(Store.str(c, "class_teacher_id")) ? 1 : 0);
            o.addProperty("recommend_total", total);
            o.addProperty("image_id", Store.str(t, "image_head_url"));
            o.addProperty("subject_name", Store.str(t, "title"));
            o.addProperty("is_recommend", mine ? 1 : 0);
            list.add(o);
        }
        JsonObject reply = Router.ok();
        reply.add("teacher_list", list);
        reply.addProperty("is_recommend", recommended ? 1 : 0);
        boolean read = false;
        for (JsonObject x : store.findAll("recommend_reads", "student_id", student)) {
            if (Store.intOf(x, "year", 0) == year && Store.intOf(x, "term_id", 0) == termId) read = true;
        }
        reply.addProperty("is_read", read ? 1 : 0);
        String end = store.termNode("termfile_evaluate_endtime", year, termId);
        if (!end.isEmpty()) reply.addProperty("edit_endtime", end.substring(0, 10));
        reply.addProperty("is_teacher_comment", 1);
        return reply;
    }

    /** {student_id, teacher_list, year, term_id}: a student recommends two of the class's teachers, once a term. */
    JsonObject addRecommend(Request r) {
        String student = r.str("student_id");
        JsonArray teachers = r.params.has("teacher_list") && r.params.get("teacher_list").isJsonArray()
                ? r.params.getAsJsonArray("teacher_list") : parseArray(r.str("teacher_list"));
        if (teachers.size() != 2) return Router.fail(1001, "请选择两位老师");
        int year = r.integer("year", 0), termId = r.integer("term_id", 0);
        for (JsonObject rec : store.findAll("recommendations", "student_id", student)) {
            if (Store.intOf(rec, "year", 0) == year && Store.intOf(rec, "term_id", 0) == termId) return Router.fail(1002, "本学期已推荐");
        }
        String classId = Store.str(store.user(student), "class_id");
        for (JsonElement t : teachers) {
            if (!isTeacherOf(t.getAsString(), classId)) return Router.fail(1003, "只能推荐本班老师");
        }
        for (JsonElement t : teachers) {
            JsonObject rec = new JsonObject();
            rec.addProperty("student_id", student);
            rec.addProperty("teacher_id", t.getAsString());
            rec.addProperty("year", year);
            rec.addProperty("term_id", termId);
            store.table("recommendations").add(rec);
        }
        return Router.ok("已提交");
    }

    JsonObject recommendRead(Request r) {
        JsonObject x = new JsonObject();
        x.addProperty("student_id", r.str("student_id"));
        x.addProperty("year", r.integer("year", 0));
        x.addProperty("term_id", r.integer("term_id", 0));
        store.table("recommend_reads").add(x);
        return Router.ok();
    }

    /**
     * {year, term_id, user_id}: the student's overall result per observation point: the mean of the
     * self, peer, teacher and class committee results present (as overall() per dimension), with
     * the point's highest score and rating type; score "" where the point has no result.
     */
    JsonObject studentEvaluationDetail(Request r) {
        String uid = r.str("user_id");
        int year = r.integer("year", 0), termId = r.integer("term_id", 0);
        JsonObject criterion = criterionOfClass(Store.str(store.user(uid), "class_id"));
        if (criterion == null) return Router.fail(1001, "评价标准未生成");
        Map<String, Double> perPoint = new LinkedHashMap<>();
        int kinds = 0;
        for (int type : new int[]{SELF, PEER, TEACHER, COMMITTEE}) {
            Map<String, double[]> scores = pointScores(uid, year, termId, type);
            if (scores.isEmpty()) continue;
            kinds++;
            scores.forEach((point, acc) -> perPoint.merge(point, acc[0] / acc[1], Double::sum));
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : points(criterion)) {
            int highest = 0;
            JsonArray levels = p.has("type_score_list") ? p.getAsJsonArray("type_score_list") : new JsonArray();
            for (JsonElement level : levels) highest = Math.max(highest, Store.intOf(level.getAsJsonObject(), "score", 0));
            Double score = perPoint.get(Store.str(p, "synth_type_id"));
            JsonObject o = new JsonObject();
            o.addProperty("name", Store.str(p, "constant_value"));
            o.addProperty("highest_score", String.valueOf(highest));
            o.addProperty("rating_type", Store.intOf(p, "rating_type", 1));
            o.addProperty("score", score == null ? "" : String.valueOf(round(score / kinds)));
            list.add(o);
        }
        JsonObject reply = Router.ok();
        reply.add("result_list", list);
        return reply;
    }

    /* ===================== appraisers and class committee ===================== */

    /** {searchConditionList: class_id, type (1 teachers, 2 students)}: who may be appointed to score. */
    JsonObject appraiserList(Request r) {
        Map<String, String> cond = conditions(r);
        String classId = cond.getOrDefault("class_id", "");
        List<JsonObject> people = intOf(cond.get("type"), 1) == 1 ? store.classTeachers(classId) : store.classStudents(classId);
        JsonArray list = new JsonArray();
        for (JsonObject u : people) list.add(appraiserView(u));
        JsonObject reply = Router.ok();
        reply.addProperty("total", list.size());
        reply.add("appraiser_list", list);
        return reply;
    }

    /**
     * {synth_type_id, year, term_id, class_id, user_list "id,id"}: the head teacher appoints the
     * point's appraisers (teachers or class committee students of the class); each gets a scoring
     * task per student of the class.
     */
    JsonObject addOrModifyAppraiser(Request r) {
        String classId = r.str("class_id");
        if (!isHeadTeacher(r.currentUserId(), classId)) return Router.fail(1002, "只有班主任可以指派评价任务");
        int year = r.integer("year", 0), termId = r.integer("term_id", 0);
        String typeId = r.str("synth_type_id");
        if (pointOf(classId, typeId) == null) return Router.fail(1001, "观测点不存在");
        List<String> ids = new ArrayList<>();
        for (String s : r.str("user_list").split(",")) if (!s.trim().isEmpty()) ids.add(s.trim());
        for (String id : ids) {
            JsonObject u = store.user(id);
            if (u == null || !(isTeacherOf(id, classId) || classId.equals(Store.str(u, "class_id")))) return Router.fail(1003, "评分人须为本班师生");
        }
        List<JsonObject> table = store.table("appraisers");
        table.removeIf(a -> classId.equals(Store.str(a, "class_id")) && Store.intOf(a, "year", 0) == year
                && Store.intOf(a, "term_id", 0) == termId && typeId.equals(Store.str(a, "synth_type_id")) && !ids.contains(Store.str(a, "user_id")));
        store.table("evaluation_scores").removeIf(s -> Store.intOf(s, "type", 0) == COMMITTEE && classId.equals(Store.str(s, "class_id"))
                && Store.intOf(s, "year", 0) == year && Store.intOf(s, "term_id", 0) == termId
                && typeId.equals(Store.str(s, "synth_type_id")) && !ids.contains(Store.str(s, "creator_id")) && Store.intOf(s, "status", 0) == 0);
        for (String id : ids) {
            if (appraisersOf(classId, year, termId, typeId).stream().noneMatch(a -> id.equals(Store.str(a, "user_id")))) {
                JsonObject a = new JsonObject();
                a.addProperty("class_id", classId);
                a.addProperty("year", year);
                a.addProperty("term_id", termId);
                a.addProperty("user_id", id);
                a.addProperty("synth_type_id", typeId);
                table.add(a);
            }
            for (JsonObject s : store.classStudents(classId)) {
                String rated = Store.str(s, "user_id");
                if (committeeTask(id, rated, typeId, year, termId) != null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("creator_id", id);
                row.addProperty("rated_user_id", rated);
                row.addProperty("class_id", classId);
                row.addProperty("year", year);
                row.addProperty("term_id", termId);
                row.addProperty("type", COMMITTEE);
                row.addProperty("synth_type_id", typeId);
                row.addProperty("synth_type_score_id", 0);
                row.addProperty("score", 0);
                row.addProperty("status", 0);
                row.addProperty("submitted", 0);
                store.insert("evaluation_scores", "evaluation_score_id", row);
            }
        }
        return Router.ok("指派成功");
    }

    /** {pagination, searchConditionList: class_id, year, term_id}: the classes the teacher evaluates, with their progress and result state. */
    JsonObject classEvaluationList(Request r) {
        JsonObject me = r.currentUser();
        int[] term = store.currentTerm();
        int year = r.integer("year", term[0]), termId = r.integer("term_id", term[1]);
        Map<String, String> cond = conditions(r);
        if (cond.containsKey("year")) year = intOf(cond.get("year"), year);
        if (cond.containsKey("term_id")) termId = intOf(cond.get("term_id"), termId);
        String only = cond.containsKey("class_id") ? cond.get("class_id") : r.str("class_id");
        JsonArray list = new JsonArray();
        for (JsonObject c : me == null ? new ArrayList<JsonObject>() : store.teacherClasses(me)) {
            String classId = Store.str(c, "class_id");
            if (!only.isEmpty() && !only.equals(classId)) continue;
            JsonObject o = store.classInfo(c, 0);
            o.addProperty("year", year);
            o.addProperty("new_year", year);
            o.addProperty("term_id", termId);
            o.addProperty("status", classPublished(classId, year, termId) ? 1 : 0);
            o.addProperty("is_rank", classRanked(classId, year, termId) ? 1 : 0);
            o.addProperty("is_evaluation", classRanked(classId, year, termId) ? 1 : 0);
            o.addProperty("is_recommend", ratersFinished(classId, year, termId) ? 1 : 0);
            o.addProperty("is_index", quotaView(classId, store.classStudents(classId).size()).has("a_index_num") ? 1 : 0);
            o.addProperty("is_renew", 0);
            o.addProperty("is_time", canEdit(classId, year, termId) ? 1 : 0);
            o.addProperty("publicity_begintime", store.termNode("termfile_examine_endtime", year, termId));
            o.addProperty("publicity_endtime", store.termNode("termfile_evaluate_endtime", year, termId));
            boolean scored = false;
            for (JsonObject s : store.findAll("evaluation_scores", "class_id", classId)) {
                if (Store.intOf(s, "year", 0) == year && Store.intOf(s, "term_id", 0) == termId
                        && (Store.intOf(s, "submitted", 0) == 1 || (Store.intOf(s, "type", 0) == COMMITTEE && Store.intOf(s, "status", 0) == 1))) scored = true;
            }
            o.addProperty("isScore", scored ? 1 : 0);
            o.addProperty("is_class_teacher", isHeadTeacher(Store.str(me, "user_id"), classId) ? 1 : 0);
            List<JsonObject> students = store.classStudents(classId);
            int evaluated = 0;
            for (JsonObject s : students) if (committeeFinished(Store.str(s, "user_id"), year, termId)) evaluated++;
            o.addProperty("total", students.size());
            o.addProperty("student_total", students.size());
            o.addProperty("evaluate_total", evaluated);
            o.addProperty("not_evaluate_total", students.size() - evaluated);
            int pending = 0;
            for (JsonObject s : store.findAll("evaluation_scores", "creator_id", Store.str(me, "user_id"))) {
                if (Store.intOf(s, "type", 0) == COMMITTEE && classId.equals(Store.str(s, "class_id")) && Store.intOf(s, "status", 0) == 0
                        && Store.intOf(s, "year", 0) == year && Store.intOf(s, "term_id", 0) == termId) pending++;
            }
            o.addProperty("pending_total", pending);
            list.add(o);
        }
        JsonObject reply = Router.ok();
        reply.addProperty("total", list.size());
        reply.add("class_list", ArchiveHandler.page(r, list));
        return reply;
    }

    /** {class_id, year, term_id}: the class size and its grade indicators (quotas; C covers C and D). */
    JsonObject gradeDistribution(Request r) {
        String classId = r.str("class_id");
        int n = store.classStudents(classId).size();
        JsonObject q = quotaView(classId, n);
        JsonObject reply = Router.ok();
        reply.addProperty("student_total", n);
        reply.addProperty("a_index_num", Store.intOf(q, "a_index_num", 0));
        reply.addProperty("b_index_num", Store.intOf(q, "b_index_num", 0));
        reply.addProperty("c_index_num", Store.intOf(q, "c_index_num", 0) + Store.intOf(q, "d_index_num", 0));
        return reply;
    }

    /** {class_id, year, term_id}: the class's appointed raters with how far each has scored. */
    JsonObject raterList(Request r) {
        String classId = r.str("class_id");
        int year = r.integer("year", 0), termId = r.integer("term_id", 0);
        JsonArray list = new JsonArray();
        int done = 0, max = 0;
        for (String rater : raters(classId, year, termId)) {
            JsonObject u = store.user(rater);
            int scored = 0, tasks = 0;
            for (JsonObject s : store.classStudents(classId)) {
                for (JsonObject t : committeeTasks(rater, Store.str(s, "user_id"), year, termId)) {
                    tasks++;
                    scored += Store.intOf(t, "status", 0);
                }
            }
            done += scored;
            max += tasks;
            JsonObject o = appraiserView(u);
            o.addProperty("student_total", store.classStudents(classId).size());
            o.addProperty("schedule_total", scored);
            o.addProperty("is_evaluate", tasks > 0 && scored == tasks ? 1 : 0);
            list.add(o);
        }
        JsonObject reply = Router.ok();
        reply.addProperty("schedule_total", done);
        reply.addProperty("schedule_max_total", max);
        reply.addProperty("class_teacher_id", Store.str(store.classRow(classId), "class_teacher_id"));
        reply.addProperty("status", classPublished(classId, year, termId) ? 1 : 0);
        reply.add("recommend_list", list);
        return reply;
    }

    /** The users appointed to score any point of the class in the term. */
    List<String> raters(String classId, int year, int termId) {
        List<String> out = new ArrayList<>();
        for (JsonObject a : store.findAll("appraisers", "class_id", classId)) {
            if (Store.intOf(a, "year", 0) == year && Store.intOf(a, "term_id", 0) == termId && !out.contains(Store.str(a, "user_id"))) {
                out.add(Store.str(a, "user_id"));
            }
        }
        return out;
    }

    /** Every appointed rater has scored every task (and there is at least one). */
    boolean ratersFinished(String classId, int year, int termId) {
        boolean any = false;
        for (JsonObject s : store.findAll("evaluation_scores", "class_id", classId)) {
            if (Store.intOf(s, "type", 0) != COMMITTEE || Store.intOf(s, "year", 0) != year || Store.intOf(s, "term_id", 0) != termId) continue;
            any = true;
            if (Store.intOf(s, "status", 0) == 0) return false;
        }
        return any;
    }

    /** Every class committee scoring task on the student is scored (and there is at least one). */
    boolean committeeFinished(String uid, int year, int termId) {
        boolean any = false;
        for (JsonObject s : store.findAll("evaluation_scores", "rated_user_id", uid)) {
            if (Store.intOf(s, "type", 0) != COMMITTEE || Store.intOf(s, "year", 0) != year || Store.intOf(s, "term_id", 0) != termId) continue;
            any = true;
            if (Store.intOf(s, "status", 0) == 0) return false;
        }
        return any;
    }

    /**
     * {class_id, year, term_id[, user_id]}: the students the user scores as appraiser, with his
     * progress; without user_id, the class's students with any rater's tasks, with their progress.
     */
    JsonObject userEvaluationList(Request r) {
        String me = r.has("user_id") ? r.str("user_id") : null;
        String classId = r.has("class_id") ? r.str("class_id") : Store.str(store.user(r.currentUserId()), "class_id");
        int year = r.integer("year", 0), termId = r.integer("term_id", 0);
        JsonObject c = store.classRow(classId);
        JsonArray list = new JsonArray();
        int done = 0, max = 0;
        for (JsonObject s : store.classStudents(classId)) {
            List<JsonObject> tasks = me == null ? committeeTasksOn(Store.str(s, "user_id"), year, termId) : committeeTasks(me, Store.str(s, "user_id"), year, termId);
            if (tasks.isEmpty()) continue;
            int scored = 0;
            for (JsonObject t : tasks) scored += Store.intOf(t, "status", 0);
            done += scored;
            max += tasks.size();
            JsonObject o = new JsonObject();
            o.addProperty("user_id", Store.str(s, "user_id"));
            o.addProperty("full_name", fullName(s));
            o.addProperty("image_id", Store.str(s, "image_head_url"));
            o.addProperty("is_evaluate", scored == tasks.size() ? 1 : 0);
            o.addProperty("schedule_total", scored);
            o.addProperty("schedule_max_total", tasks.size());
            list.add(o);
        }
        String next = "0";
        for (JsonElement e : list) {
            if (Store.intOf(e.getAsJsonObject(), "is_evaluate", 0) == 0) {
                next = Store.str(e.getAsJsonObject(), "user_id");
                break;
            }
        }
        int scoredStudents = 0;
        for (JsonElement e : list) scoredStudents += Store.intOf(e.getAsJsonObject(), "is_evaluate", 0);
        JsonObject reply = Router.ok();
        reply.addProperty("schedule_total", scoredStudents);
        reply.addProperty("schedule_max_total", list.size());
        reply.addProperty("evaluate_user_id", Integer.parseInt(next));
        reply.addProperty("class_teacher_id", Store.str(c, "class_teacher_id"));
        reply.addProperty("student_total", store.classStudents(classId).size());
        reply.addProperty("status", classPublished(classId, year, termId) ? 1 : 0);
        reply.add("recommend_list", list);
        return reply;
    }

    /** {searchConditionList: class_id, year, term_id, user_id?}: each student's scores from the class committee. */
    JsonObject userEvaluationResultList(Request r) {
        Map<String, String> cond = conditions(r);
        String classId = cond.getOrDefault("class_id", r.str("class_id"));
        int year = intOf(cond.getOrDefault("year", r.str("year")), 0), termId = intOf(cond.getOrDefault("term_id", r.str("term_id")), 0);
        JsonArray list = new JsonArray();
        String rater = cond.get("user_id");
        for (JsonObject s : store.classStudents(classId)) {
            String uid = Store.str(s, "user_id");
            if (rater != null && committeeTasks(rater, uid, year, termId).isEmpty()) continue;
            double[] sc = rater == null ? component(uid, year, termId, COMMITTEE) : committeeBy(rater, uid, year, termId);
            JsonObject o = new JsonObject();
            o.addProperty("user_id", Store.intOf(s, "user_id", 0));
            o.addProperty("full_name", fullName(s));
            o.addProperty("student_no", Store.str(s, "student_no"));
            o.addProperty("image_id", Store.str(s, "image_head_url"));
            for (int d = 0; d < DIMENSIONS.length; d++) o.addProperty(DIMENSIONS[d], sc == null ? 0 : round(sc[d]));
            o.addProperty("total", sc == null ? 0 : round(sum(sc)));
            o.addProperty("status", sc == null ? -1 : 1);
            // the points scored on the student (by the rater when given), each with its rating type and saved score
            Map<String, double[]> saved = rater == null ? pointScores(uid, year, termId, COMMITTEE) : null;
            JsonArray xtypes = new JsonArray();
            int undone = 0;
            for (JsonObject p : points(criterionOfClass(classId))) {
                String typeId = Store.str(p, "synth_type_id");
                JsonObject task = rater == null ? null : committeeTask(rater, uid, typeId, year, termId);
                if (rater != null && task == null) continue;
                double[] acc = task == null ? saved.get(typeId) : Store.intOf(task, "status", 0) == 1 ? new double[]{Double.parseDouble(Store.str(task, "score")), 1} : null;
                if (acc == null) undone++;
                JsonObject x = new JsonObject();
                x.addProperty("synth_type_id", typeId);
                x.addProperty("type_name", Store.str(p, "constant_value"));
                x.addProperty("name", Store.str(p, "constant_value"));
                x.addProperty("highest_score", String.valueOf(maxScore(p)));
                x.addProperty("rating_type", String.valueOf(Store.intOf(p, "rating_type", 1)));
                x.addProperty("score", acc == null ? "" : String.valueOf(round(acc[0] / acc[1])));
                xtypes.add(x);
            }
            o.add("xtype_list", xtypes);
            o.addProperty("is_undone", undone > 0 ? 1 : 0);
            o.addProperty("is_finish", undone == 0 ? 1 : 0);
            list.add(o);
        }
        JsonObject reply = Router.ok();
        reply.addProperty("total", list.size());
        reply.addProperty("class_id", classId);
        reply.addProperty("year", year);
        reply.addProperty("term_id", termId);
        reply.addProperty("is_edit", evaluationClosed(classId, year, termId) ? 0 : 1);
        reply.addProperty("is_start_edit", evaluationStarted(year, termId) ? 1 : 0);
        JsonArray raters = new JsonArray(); // the class's appointed raters of the term, for the 其他人评分 picker
        for (String id : raters(classId, year, termId)) raters.add(appraiserView(store.user(id)));
        reply.add("user_recommend_list", raters);
        reply.add("evaluation_result_list", list);
        return reply;
    }

    /** {class_id, year, term_id, user_id}: the observation points the user is appointed to score. */
    JsonObject myXtypeList(Request r) {
        String me = r.has("user_id") ? r.str("user_id") : r.currentUserId();
        String classId = r.str("class_id");
        JsonArray list = new JsonArray();
        for (JsonObject p : points(criterionOfClass(classId))) {
            String typeId = Store.str(p, "synth_type_id");
            if (appraisersOf(classId, r.integer("year", 0), r.integer("term_id", 0), typeId).stream().noneMatch(a -> me.equals(Store.str(a, "user_id")))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("synth_type_id", Store.intOf(p, "synth_type_id", 0));
            o.addProperty("sort_identification", Store.str(p, "sort_identification"));
            o.addProperty("constant_value", Store.str(p, "constant_value"));
            o.addProperty("synopsis", Store.str(p, "path"));
            list.add(o);
        }
        JsonObject reply = Router.ok();
        reply.add("synth_type_list", list);
        return reply;
    }

    /* =============================== comments =============================== */

    /** The review's sections, one part each: the five dimensions, then the closing words (结语). */
    static final String[] SECTIONS = {"209001", "209002", "209003", "209004", "209005", "209006"};

    /** One part of a review as the review screen parses it. */
    static String part(String section, String grade, String text) {
        return "<div data-id=\"" + section + "\" data-evaluation=\"" + grade + "\"><p>" + text + "</p></div>";
    }

    /**
     * Generates a student's review: per section the head teacher's comment templates (type 1) for
     * the grade (any grade for the closing words), the n-th student of the grade taking the n-th in
     * turn; the stufile keeps the text as comments and the parts as comments_html. Nothing when no
     * section has a template.
     */
    private void review(String uid, String grade, int year, int termId, String teacherId, int n) {
        StringBuilder html = new StringBuilder(), text = new StringBuilder();
        boolean any = false;
        for (String section : SECTIONS) {
            List<JsonObject> fit = new ArrayList<>();
            for (JsonObject t : store.findAll("comment_templates", "creator_id", teacherId)) {
                if (Store.intOf(t, "type", 1) == 1 && section.equals(Store.str(t, "constant_id"))
                        && ("209006".equals(section) || grade.equals(Store.str(t, "evaluation")))) fit.add(t);
            }
            String words = fit.isEmpty() ? "" : Store.str(fit.get(n % fit.size()), "comments_str");
            any |= !fit.isEmpty();
            html.append(part(section, grade, words));
            text.append(words);
        }
        if (!any) return;
        JsonObject file = store.stufile(uid, year, termId);
        file.addProperty("comments", text.toString());
        file.addProperty("comments_html", html.toString());
    }

    /**
     * {user_id (student), year, term_id, type (0 the previous student, 1 the next; absent: this
     * one)}: the term comment on the student, with his place in the class. The review screen reads
     * comments as HTML whose text holds one {@code <div data-id="section" data-evaluation="grade"><p>
     * text</p></div>} per section, so the markup goes HTML-escaped: the parts kept with the comment
     * (comments_html), else a plain comment (as written in the archive) as the closing words.
     */
    JsonObject commentsDetails(Request r) {
        JsonObject student = store.user(r.str("user_id"));
        if (student == null) return Router.fail(1001, "学生不存在");
        int year = r.integer("year", 0), termId = r.integer("term_id", 0);
        List<JsonObject> students = store.classStudents(Store.str(student, "class_id"));
        int index = 0, written = 0;
        for (int i = 0; i < students.size(); i++) {
            if (Store.str(students.get(i), "user_id").equals(r.str("user_id"))) index = i;
            if (!Store.str(store.stufile(Store.str(students.get(i), "user_id"), year, termId), "comments").isEmpty()) written++;
        }
        int type = r.integer("type", -1);
        if (type == 0 && index > 0) index--;
        if (type == 1 && index < students.size() - 1) index++;
        student = students.get(index);
        String uid = Store.str(student, "user_id");
        String text = Store.str(store.stufile(uid, year, termId), "comments");
        String kept = Store.str(store.stufile(uid, year, termId), "comments_html");
        JsonObject result = resultRow(uid, year, termId);
        String grade = Store.str(result, "modify_evaluation").isEmpty() ? Store.str(result, "evaluation") : Store.str(result, "modify_evaluation");
        StringBuilder markup = new StringBuilder(kept);
        for (int i = 0; kept.isEmpty() && i < SECTIONS.length; i++) markup.append(part(SECTIONS[i], grade, i == SECTIONS.length - 1 ? text : ""));
        JsonObject reply = Router.ok();
        reply.addProperty("user_id", uid);
        reply.addProperty("full_name", fullName(student));
        reply.addProperty("class_name", Store.str(store.classRow(Store.str(student, "class_id")), "class_name"));
        reply.addProperty("image_id", Store.str(student, "image_head_url"));
        reply.addProperty("comments", markup.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"));
        reply.addProperty("comments_str", text);
        reply.addProperty("sutdent_total", students.size());
        reply.addProperty("schedule_total", written);
        reply.addProperty("previous_is_click", index > 0 ? 1 : 0);
        reply.addProperty("next_is_click", index < students.size() - 1 ? 1 : 0);
        return reply;
    }

    /**
     * {user_id, comments_list [{constant_id, evaluation, comments (the part's markup), comments_str}]}:
     * each part of a comment joins the teacher's own comment templates (comment_templates type 1)
     * under its section and grade, unless he has the same text there already.
     */
    JsonObject addCommentsTemplate(Request r) {
        String uid = r.has("user_id") ? r.str("user_id") : r.currentUserId();
        JsonArray list = r.params.has("comments_list") && r.params.get("comments_list").isJsonArray()
                ? r.params.getAsJsonArray("comments_list") : parseArray(r.str("comments_list"));
        for (JsonElement e : list) {
            JsonObject part = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String text = e.isJsonObject() ? Store.str(part, "comments_str") : e.getAsString();
            if (text.trim().isEmpty()) continue;
            String constant = Store.str(part, "constant_id"), evaluation = Store.str(part, "evaluation");
            if (store.findAll("comment_templates", "creator_id", uid).stream().anyMatch(t -> text.equals(Store.str(t, "comments_str"))
                    && constant.equals(Store.str(t, "constant_id")) && evaluation.equals(Store.str(t, "evaluation")))) continue;
            JsonObject t = new JsonObject();
            t.addProperty("type", 1);
            t.addProperty("creator_id", uid);
            t.addProperty("constant_id", constant);
            t.addProperty("evaluation", evaluation);
            t.addProperty("comments_str", text);
            t.addProperty("comments", Store.str(part, "comments").isEmpty() ? text : Store.str(part, "comments"));
            store.insert("comment_templates", "synth_comment_template_id", t);
        }
        return Router.ok("保存成功");
    }

    /* =============================== scoring rules =============================== */

    /**
     * A student's scores per dimension from one kind of evaluation: for each observation point the
     * mean of the handed-in scores of that kind, summed per dimension; null when there are none.
     */
    double[] component(String uid, int year, int termId, int type) {
        Map<String, double[]> perPoint = pointScores(uid, year, termId, type);
        if (perPoint.isEmpty()) return null;
        return byDimension(uid, perPoint);
    }

    /** Per observation point of one kind of evaluation: {sum of the handed-in scores, their count}. */
    Map<String, double[]> pointScores(String uid, int year, int termId, int type) {
        Map<String, double[]> perPoint = new LinkedHashMap<>();
        for (JsonObject s : store.findAll("evaluation_scores", "rated_user_id", uid)) {
            if (Store.intOf(s, "type", 0) != type || Store.intOf(s, "year", 0) != year || Store.intOf(s, "term_id", 0) != termId) continue;
            if (type == COMMITTEE ? Store.intOf(s, "status", 0) != 1 : Store.intOf(s, "submitted", 0) != 1) continue;
            double[] acc = perPoint.computeIfAbsent(Store.str(s, "synth_type_id"), k -> new double[2]);
            acc[0] += Double.parseDouble(Store.str(s, "score"));
            acc[1]++;
        }
        return perPoint;
    }

    /** One class committee rater's saved scores of a student per dimension, or null when none is saved. */
    double[] committeeBy(String rater, String rated, int year, int termId) {
        Map<String, double[]> perPoint = new LinkedHashMap<>();
        for (JsonObject s : committeeTasks(rater, rated, year, termId)) {
            if (Store.intOf(s, "status", 0) == 1) perPoint.put(Store.str(s, "synth_type_id"), new double[]{Double.parseDouble(Store.str(s, "score")), 1});
        }
        return perPoint.isEmpty() ? null : byDimension(rated, perPoint);
    }

    /** One evaluator's handed-in scores of a student per dimension, or null. */
    double[] evaluationBy(String creator, String rated, int year, int termId, int type) {
        Map<String, double[]> perPoint = new LinkedHashMap<>();
        for (JsonObject s : sessionRows(creator, rated, year, termId, type)) {
            if (Store.intOf(s, "submitted", 0) != 1) return null;
            perPoint.put(Store.str(s, "synth_type_id"), new double[]{Store.intOf(s, "score", 0), 1});
        }
        return perPoint.isEmpty() ? null : byDimension(rated, perPoint);
    }

    private double[] byDimension(String uid, Map<String, double[]> perPoint) {
        double[] out = new double[DIMENSIONS.length];
        for (JsonObject p : points(criterionOfClass(Store.str(store.user(uid), "class_id")))) {
            double[] acc = perPoint.get(Store.str(p, "synth_type_id"));
            int d = Store.intOf(p, "dim", 0);
            if (acc != null && d < out.length) out[d] += acc[0] / acc[1];
        }
        return out;
    }

    /** The overall result per dimension: the mean of the self, peer, teacher and class committee results present; null when none. */
    double[] overall(String uid, int year, int termId) {
        double[] out = new double[DIMENSIONS.length];
        int n = 0;
        for (int type : new int[]{SELF, PEER, TEACHER, COMMITTEE}) {
            double[] c = component(uid, year, termId, type);
            if (c == null) continue;
            for (int d = 0; d < out.length; d++) out[d] += c[d];
            n++;
        }
        if (n == 0) return null;
        for (int d = 0; d < out.length; d++) out[d] /= n;
        return out;
    }

    /** A point's score for a student: a judge's adjustment, else the class committee's, else the overall mean. */
    double pointScore(String uid, String synthTypeId, int year, int termId) {
        double adjusted = -1;
        for (JsonObject a : store.findAll("score_adjustments", "user_id", uid)) {
            if (synthTypeId.equals(Store.str(a, "synth_type_id")) && Store.intOf(a, "year", 0) == year && Store.intOf(a, "term_id", 0) == termId) {
                adjusted = Double.parseDouble(Store.str(a, "score"));
            }
        }
        if (adjusted >= 0) return adjusted;
        double sum = 0;
        int n = 0;
        for (JsonObject s : store.findAll("evaluation_scores", "rated_user_id", uid)) {
            if (!synthTypeId.equals(Store.str(s, "synth_type_id")) || Store.intOf(s, "year", 0) != year || Store.intOf(s, "term_id", 0) != termId) continue;
            boolean counts = Store.intOf(s, "type", 0) == COMMITTEE ? Store.intOf(s, "status", 0) == 1 : Store.intOf(s, "submitted", 0) == 1;
            if (counts) {
                sum += Double.parseDouble(Store.str(s, "score"));
                n++;
            }
        }
        return n == 0 ? 0 : round(sum / n);
    }

    static double sum(double[] a) {
        double s = 0;
        for (double x : a) s += x;
        return s;
    }

    static double round(double x) {
        return new BigDecimal(x).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /* =============================== helpers =============================== */

    private boolean evaluationStarted(int year, int termId) {
        String start = store.termNode("termfile_examine_endtime", year, termId);
        return !start.isEmpty() && Store.format(store.now()).compareTo(start) > 0;
    }

    /** Scores may change while the evaluation window is open and the class's results are not published. */
    boolean canEdit(String classId, int year, int termId) {
        return evaluationStarted(year, termId) && !evaluationClosed(classId, year, termId);
    }

    /** The window's end has passed or the class's results are published (before the window opens it is not closed). */
    private boolean evaluationClosed(String classId, int year, int termId) {
        String end = store.termNode("termfile_evaluate_endtime", year, termId);
        return (!end.isEmpty() && Store.format(store.now()).compareTo(end) > 0) || classPublished(classId, year, termId);
    }

    private boolean resultsPublished(JsonObject row) {
        return classPublished(Store.str(row, "class_id"), Store.intOf(row, "year", 0), Store.intOf(row, "term_id", 0));
    }

    boolean classRanked(String classId, int year, int termId) {
        for (JsonObject row : store.findAll("evaluation_results", "class_id", classId)) {
            if (Store.intOf(row, "year", 0) == year && Store.intOf(row, "term_id", 0) == termId) return true;
        }
        return false;
    }

    boolean classPublished(String classId, int year, int termId) {
        for (JsonObject row : store.findAll("evaluation_results", "class_id", classId)) {
            if (Store.intOf(row, "year", 0) == year && Store.intOf(row, "term_id", 0) == termId && Store.intOf(row, "status", 0) == 1) return true;
        }
        return false;
    }

    private JsonObject resultRow(String uid, int year, int termId) {
        for (JsonObject row : store.findAll("evaluation_results", "user_id", uid)) {
            if (Store.intOf(row, "year", 0) == year && Store.intOf(row, "term_id", 0) == termId) return row;
        }
        return null;
    }

    /** Who the evaluator rates: classmates (peer) or all the class's students (teacher). */
    private List<JsonObject> ratedList(String classId, String self, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.classStudents(classId)) {
            if (type == PEER && self.equals(Store.str(s, "user_id"))) continue;
            out.add(s);
        }
        out.sort(Comparator.comparing(EvaluationHandler::fullName));
        return out;
    }

    private boolean submitted(String creator, String rated, int year, int termId, int type) {
        List<JsonObject> rows = sessionRows(creator, rated, year, termId, type);
        return !rows.isEmpty() && Store.intOf(rows.get(0), "submitted", 0) == 1;
    }

    /** How many students the evaluator has handed in an evaluation of. */
    private int evaluatedCount(String creator, String classId, int year, int termId, int type) {
        int n = 0;
        for (JsonObject s : ratedList(classId, creator, type)) if (submitted(creator, Store.str(s, "user_id"), year, termId, type)) n++;
        return n;
    }

    /** How many evaluators have handed in an evaluation of the student. */
    private int evaluatorsOf(String rated, int year, int termId, int type) {
        List<String> seen = new ArrayList<>();
        for (JsonObject s : store.findAll("evaluation_scores", "rated_user_id", rated)) {
            if (Store.intOf(s, "type", 0) == type && Store.intOf(s, "year", 0) == year && Store.intOf(s, "term_id", 0) == termId
                    && Store.intOf(s, "submitted", 0) == 1 && !seen.contains(Store.str(s, "creator_id"))) seen.add(Store.str(s, "creator_id"));
        }
        return seen.size();
    }

    private JsonObject committeeTask(String creator, String rated, String typeId, int year, int termId) {
        for (JsonObject t : committeeTasks(creator, rated, year, termId)) if (typeId.equals(Store.str(t, "synth_type_id"))) return t;
        return null;
    }

    List<JsonObject> committeeTasks(String creator, String rated, int year, int termId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : sessionRows(creator, rated, year, termId, COMMITTEE)) out.add(s);
        return out;
    }

    /** Every class committee scoring task on the student in the term, whoever the rater. */
    List<JsonObject> committeeTasksOn(String rated, int year, int termId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.findAll("evaluation_scores", "rated_user_id", rated)) {
            if (Store.intOf(s, "type", 0) == COMMITTEE && Store.intOf(s, "year", 0) == year && Store.intOf(s, "term_id", 0) == termId) out.add(s);
        }
        return out;
    }

    private List<JsonObject> appraisersOf(String classId, int year, int termId, String typeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.findAll("appraisers", "class_id", classId)) {
            if (Store.intOf(a, "year", 0) == year && Store.intOf(a, "term_id", 0) == termId && typeId.equals(Store.str(a, "synth_type_id"))) out.add(a);
        }
        return out;
    }

    private JsonObject appraiserView(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", Store.intOf(u, "user_id", 0));
        o.addProperty("full_name", fullName(u));
        o.addProperty("real_name", Store.str(u, "real_name"));
        o.addProperty("subject_name", Store.str(u, "title"));
        o.addProperty("student_no", Store.str(u, "student_no"));
        o.addProperty("login_phone", Store.str(u, "login_phone"));
        o.addProperty("image_id", Store.str(u, "image_head_url"));
        return o;
    }

    private JsonObject pointOf(String classId, String synthTypeId) {
        for (JsonObject p : points(criterionOfClass(classId))) if (Store.str(p, "synth_type_id").equals(synthTypeId)) return p;
        return null;
    }

    private String classOf(Request r, String uid) {
        return r.has("class_id") ? r.str("class_id") : Store.str(store.user(uid), "class_id");
    }

    boolean isTeacherOf(String uid, String classId) {
        for (JsonObject t : store.classTeachers(classId)) if (uid.equals(Store.str(t, "user_id"))) return true;
        return false;
    }

    boolean isHeadTeacher(String uid, String classId) {
        return !uid.isEmpty() && uid.equals(Store.str(store.classRow(classId), "class_teacher_id"));
    }

    private boolean isParentOf(String parentId, String childId) {
        JsonObject p = store.user(parentId);
        return p != null && p.has("child_ids") && MineHandler.contains(p.getAsJsonArray("child_ids"), childId);
    }

    static String fullName(JsonObject u) {
        return Store.str(u, "full_name").isEmpty() ? Store.str(u, "real_name") : Store.str(u, "full_name");
    }

    private List<JsonObject> reportsOf(String dailyRecordId) {
        return store.findAll("reports", "daily_record_id", dailyRecordId);
    }

    private boolean publicityEnded(JsonObject rep) {
        String end = store.termNode("termfile_publicity_endtime", Store.intOf(rep, "year", 0), Store.intOf(rep, "term_id", 0));
        return !end.isEmpty() && Store.format(store.now()).compareTo(end) > 0;
    }

    private boolean hasAnswer(JsonObject rep) {
        for (JsonObject x : store.findAll("report_replies", "daily_record_id", Store.str(rep, "daily_record_id"))) {
            if (Store.intOf(x, "status", 0) <= 2) return true;
        }
        return false;
    }

    private JsonObject lastReply(JsonObject rep) {
        List<JsonObject> replies = store.findAll("report_replies", "daily_record_id", Store.str(rep, "daily_record_id"));
        return replies.isEmpty() ? null : replies.get(replies.size() - 1);
    }

    private String lastTime(JsonObject rep) {
        JsonObject last = lastReply(rep);
        return last == null ? Store.str(rep, "create_time") : Store.str(last, "create_time");
    }

    private void addReply(JsonObject rep, int status, String content, String creator, double newScore, double oldScore) {
        JsonObject x = new JsonObject();
        x.addProperty("daily_record_id", Store.str(rep, "daily_record_id"));
        x.addProperty("studentfile_id", Store.str(rep, "studentfile_id"));
        x.addProperty("status", status);
        x.addProperty("accusation_content", content);
        x.addProperty("creator_id", creator);
        x.addProperty("create_time", Store.format(store.now()));
        x.addProperty("new_comprehensive_score", newScore);
        x.addProperty("old_comprehensive_score", oldScore);
        store.table("report_replies").add(x);
    }

    private String stufileName(JsonObject rep) {
        int year = Store.intOf(rep, "year", 0), termId = Store.intOf(rep, "term_id", 0);
        JsonObject owner = store.user(Store.str(rep, "user_id"));
        boolean graduation = store.ifGraduation(store.classRow(Store.str(owner, "class_id")), termId) == 1;
        return graduation ? "毕业档案" : year + "-" + String.valueOf(year + 1).substring(2) + (termId == Store.FIRST_TERM ? "上" : "下") + "学期档案";
    }

    /** The top-level dimension holding the record's observation point. */
    private String dimensionName(JsonObject record) {
        if (record == null) return "";
        JsonObject criterion = criterionOfClass(Store.str(store.user(Store.str(record, "user_id")), "class_id"));
        if (criterion == null) return "";
        for (JsonElement e : criterion.getAsJsonArray("synth_type_list")) {
            if (QualityGrowthHandler.containsType(e.getAsJsonObject(), Store.str(record, "synth_type_id"))) return Store.str(e.getAsJsonObject(), "constant_value");
        }
        return "";
    }

    private JsonObject recordView(JsonObject rec) {
        JsonObject o = rec.deepCopy();
        JsonObject u = store.user(Store.str(rec, "user_id"));
        o.addProperty("daily_record_id", Store.intOf(rec, "daily_record_id", 0));
        o.addProperty("real_name", Store.str(u, "real_name"));
        o.addProperty("full_name", fullName(u));
        o.addProperty("id_photo", Store.str(u, "image_head_url"));
        o.addProperty("image_id", Store.str(u, "image_head_url"));
        o.addProperty("type_name", dimensionName(rec));
        if (!o.has("attachmentList")) o.add("attachmentList", new JsonArray());
        return o;
    }

    /** searchConditionList as key -> value, whether sent as an array or as JSON text. */
    static Map<String, String> conditions(Request r) {
        Map<String, String> out = new LinkedHashMap<>();
        JsonElement e = r.params.get("searchConditionList");
        JsonArray list = e == null ? new JsonArray() : e.isJsonArray() ? e.getAsJsonArray() : parseArray(e.getAsString());
        for (JsonElement c : list) {
            if (!c.isJsonObject()) continue;
            String v = Store.str(c.getAsJsonObject(), "value");
            if (!v.isEmpty()) out.put(Store.str(c.getAsJsonObject(), "key"), v);
        }
        return out;
    }

    private static JsonArray parseArray(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException ex) {
            return new JsonArray();
        }
    }

    private static int intOf(String s, int def) {
        try {
            return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** orderMethodList [{field, method}]: total desc or full_name asc. */
    private static void sortRows(List<JsonObject> rows, Request r) {
        JsonElement e = r.params.get("orderMethodList");
        JsonArray orders = e == null ? new JsonArray() : e.isJsonArray() ? e.getAsJsonArray() : parseArray(e.getAsString());
        for (JsonElement o : orders) {
            if (!o.isJsonObject()) continue;
            String field = Store.str(o.getAsJsonObject(), "field");
            boolean desc = "desc".equalsIgnoreCase(Store.str(o.getAsJsonObject(), "method"));
            Comparator<JsonObject> cmp = "total".equals(field)
                    ? Comparator.comparingDouble(x -> Double.parseDouble(Store.str(x, "total").isEmpty() ? "0" : Store.str(x, "total")))
                    : Comparator.comparing(x -> Store.str(x, field));
            rows.sort(desc ? cmp.reversed() : cmp);
            return;
        }
    }
}

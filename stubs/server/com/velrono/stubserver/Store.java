package com.velrono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.MonthDay;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * All server state, in memory. The seed's top-level arrays become tables of JSON rows (users,
 * schools, grades, classes, messages, menus, ...); its top-level objects are settings
 * (term_calendar, term_nodes). Handlers read and change the rows; a table not in the seed starts
 * empty. Also: SMS codes per phone, uploaded objects by key, and the school calendar.
 */
public class Store {

    public static final String STUDENT = "600003";
    public static final String TEACHER = "600004";
    public static final String PARENT = "600005";
    public static final int FIRST_TERM = 101000;
    public static final int SECOND_TERM = 101001;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, JsonObject> settings = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Random random = new Random();
    private long nextId = 100000;

    Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
                tables.put(e.getKey(), rows);
            } else if (e.getValue().isJsonObject()) {
                settings.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
    }

    static Store fromClasspath(String resource) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) throw new IOException("seed not on the classpath: " + resource);
            return read(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    static Store fromFile(Path file) throws IOException {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return read(r);
        }
    }

    private static Store read(Reader r) {
        return new Store(JsonParser.parseReader(r).getAsJsonObject());
    }

    /* ---------------------------- tables ---------------------------- */

    /** The live rows of a table; an unknown table is created empty. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A seed setting object, or an empty object. */
    public synchronized JsonObject setting(String name) {
        return settings.computeIfAbsent(name, k -> new JsonObject());
    }

    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (str(row, field).equals(value)) return row;
        }
        return null;
    }

    public synchronized List<JsonObject> findAll(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (str(row, field).equals(value)) out.add(row);
        }
        return out;
    }

    /** Adds a row, giving it a new id under idField when it has none; returns the row. */
    public synchronized JsonObject insert(String table, String idField, JsonObject row) {
        if (idField != null && str(row, idField).isEmpty()) row.addProperty(idField, nextId());
        table(table).add(row);
        return row;
    }

    public synchronized String nextId() {
        return String.valueOf(nextId++);
    }

    /* ------------------------- SMS codes, objects ------------------------- */

    /** Issues a new 6-digit code for the phone, replacing any earlier one. */
    public synchronized String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The code last issued for the phone and not yet used, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True when the code matches the one issued for the phone; a matching code is used up. */
    public synchronized boolean useSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    public synchronized void putObject(String key, byte[] data) {
        objects.put(key, data);
    }

    public synchronized byte[] object(String key) {
        return objects.get(key);
    }

    /* ----------------------------- people ----------------------------- */

    public JsonObject user(String userId) {
        return find("users", "user_id", userId);
    }

    /** A user by any login: login name, phone, student number, ID card or email. */
    public synchronized JsonObject userByAccount(String account) {
        if (account == null || account.trim().isEmpty()) return null;
        String a = account.trim();
        for (JsonObject u : table("users")) {
            for (String f : new String[]{"login_name", "login_phone", "student_no", "id_card", "login_email"}) {
                if (a.equalsIgnoreCase(str(u, f))) return u;
            }
        }
        return null;
    }

    /** The role types a user holds: user_type_ids when present, else the single user_type_id. */
    public List<String> userTypes(JsonObject user) {
        List<String> types = new ArrayList<>();
        if (user.has("user_type_ids")) {
            for (JsonElement t : user.getAsJsonArray("user_type_ids")) types.add(t.getAsString());
        } else {
            types.add(str(user, "user_type_id"));
        }
        return types;
    }

    public JsonObject school(String schoolId) {
        return find("schools", "school_id", schoolId);
    }

    public JsonObject classRow(String classId) {
        return find("classes", "class_id", classId);
    }

    public JsonObject grade(String gradeId) {
        return find("grades", "grade_id", gradeId);
    }

    /** Classes a teacher belongs to: the rows listed in the teacher's class_ids. */
    public List<JsonObject> teacherClasses(JsonObject teacher) {
        List<JsonObject> out = new ArrayList<>();
        if (teacher.has("class_ids")) {
            for (JsonElement id : teacher.getAsJsonArray("class_ids")) {
                JsonObject c = classRow(id.getAsString());
                if (c != null) out.add(c);
            }
        }
        return out;
    }

    public List<JsonObject> classStudents(String classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : table("users")) {
            if (userTypes(u).contains(STUDENT) && classId.equals(str(u, "class_id"))) out.add(u);
        }
        return out;
    }

    public List<JsonObject> classTeachers(String classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : table("users")) {
            if (!userTypes(u).contains(TEACHER) || !u.has("class_ids")) continue;
            for (JsonElement id : u.getAsJsonArray("class_ids")) {
                if (classId.equals(id.getAsString())) out.add(u);
            }
        }
        return out;
    }

    public List<JsonObject> children(JsonObject parent) {
        List<JsonObject> out = new ArrayList<>();
        if (parent.has("child_ids")) {
            for (JsonElement id : parent.getAsJsonArray("child_ids")) {
                JsonObject c = user(id.getAsString());
                if (c != null) out.add(c);
            }
        }
        return out;
    }

    public List<JsonObject> parents(String studentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : table("users")) {
            if (!u.has("child_ids")) continue;
            for (JsonElement id : u.getAsJsonArray("child_ids")) {
                if (studentId.equals(id.getAsString())) out.add(u);
            }
        }
        return out;
    }

    /* ---------------------------- calendar ---------------------------- */

    public LocalDateTime now() {
        return LocalDateTime.now().withNano(0);
    }

    public static String format(LocalDateTime t) {
        return t.format(TIME);
    }

    private MonthDay termStartDay(int termId) {
        String key = termId == FIRST_TERM ? "first_term_start" : "second_term_start";
        String def = termId == FIRST_TERM ? "09-01" : "02-01";
        String v = str(setting("term_calendar"), key);
        return MonthDay.parse("--" + (v.isEmpty() ? def : v));
    }

    /** The school year (its first calendar year) and term id holding the given time. */
    public int[] termAt(LocalDateTime t) {
        LocalDate d = t.toLocalDate();
        if (!d.isBefore(termStartDay(FIRST_TERM).atYear(d.getYear()))) return new int[]{d.getYear(), FIRST_TERM};
        if (!d.isBefore(termStartDay(SECOND_TERM).atYear(d.getYear()))) return new int[]{d.getYear() - 1, SECOND_TERM};
        return new int[]{d.getYear() - 1, FIRST_TERM};
    }

    public int[] currentTerm() {
        return termAt(now());
    }

    public LocalDateTime termStart(int year, int termId) {
        return termId == FIRST_TERM
                ? termStartDay(FIRST_TERM).atYear(year).atStartOfDay()
                : termStartDay(SECOND_TERM).atYear(year + 1).atStartOfDay();
    }

    public LocalDateTime termEnd(int year, int termId) {
        return (termId == FIRST_TERM ? termStart(year, SECOND_TERM) : termStart(year + 1, FIRST_TERM)).minusSeconds(1);
    }

    /** Terms from the first term of enrollYear up to the current term, newest first. */
    public List<int[]> termsSince(int enrollYear) {
        int[] cur = currentTerm();
        List<int[]> out = new ArrayList<>();
        for (int y = enrollYear; y <= cur[0]; y++) {
            out.add(0, new int[]{y, FIRST_TERM});
            if (y < cur[0] || cur[1] == SECOND_TERM) out.add(0, new int[]{y, SECOND_TERM});
        }
        return out;
    }

    /**
     * A node time of a term from term_nodes, written "start+N" or "end-N" (days), or "" when the
     * node is not set.
     */
    public String termNode(String node, int year, int termId) {
        String spec = str(setting("term_nodes"), node);
        if (spec.isEmpty()) return "";
        boolean fromStart = spec.startsWith("start");
        int days = Integer.parseInt(spec.substring(fromStart ? 5 : 3).replace("+", ""));
        LocalDateTime t = (fromStart ? termStart(year, termId) : termEnd(year, termId)).plusDays(days);
        return format(node.endsWith("begintime") ? t.toLocalDate().atStartOfDay() : t);
    }

    /** The school's organisation record with the node times of the given term. */
    public JsonObject org(String schoolId, int year, int termId) {
        JsonObject s = school(schoolId);
        JsonObject o = new JsonObject();
        if (s == null) return o;
        o.addProperty("org_id", str(s, "school_id"));
        o.addProperty("school_id", str(s, "school_id"));
        o.addProperty("user_id", str(s, "school_id"));
        for (String f : new String[]{"org_name", "province_id", "city_id", "district_id", "address", "section_id", "org_code", "remarks"}) {
            o.addProperty(f, str(s, f));
        }
        o.addProperty("section_name", sectionName(str(s, "section_id")));
        o.addProperty("org_level", intOf(s, "org_level", 4));
        o.addProperty("org_type", intOf(s, "org_type", 1));
        o.addProperty("is_allow_mody", intOf(s, "is_allow_mody", 1));
        o.addProperty("is_try_point_org", false);
        o.addProperty("student_book_count", classStudentsOfSchool(str(s, "school_id")));
        for (String kind : new String[]{"termfile", "graduatefile"}) {
            for (String n : new String[]{"edit_begintime", "edit_endtime", "examine_endtime", "evaluate_endtime", "publicity_begintime", "publicity_endtime"}) {
                o.addProperty(kind + "_" + n, termNode(kind + "_" + n, year, termId));
            }
        }
        o.addProperty("start_time", format(termStart(year, termId)));
        o.addProperty("end_time", format(termEnd(year, termId)));
        for (String f : new String[]{"is_publicity", "publicity_content", "publicity_range", "is_report"}) {
            o.addProperty(f, intOf(s, f, 0));
        }
        return o;
    }

    private int classStudentsOfSchool(String schoolId) {
        int n = 0;
        for (JsonObject c : findAll("classes", "school_id", schoolId)) n += classStudents(str(c, "class_id")).size();
        return n;
    }

    public static String sectionName(String sectionId) {
        switch (sectionId) {
            case "800000": return "小学";
            case "800001": return "初中";
            case "800002": return "高中";
            default: return "";
        }
    }

    /** 1 when the class is in its school's last grade and the term is the second one. */
    public int ifGraduation(JsonObject classRow, int termId) {
        JsonObject g = classRow == null ? null : grade(str(classRow, "grade_id"));
        return g != null && g.has("last") && g.get("last").getAsBoolean() && termId == SECOND_TERM ? 1 : 0;
    }

    /**
     * The student's term file for the year and term, made (not submitted, status 1) the first
     * time it is asked for.
     */
    public synchronized JsonObject stufile(String userId, int year, int termId) {
        for (JsonObject f : table("stufiles")) {
            if (str(f, "user_id").equals(userId) && intOf(f, "year", 0) == year && intOf(f, "term_id", 0) == termId) return f;
        }
        JsonObject student = user(userId);
        JsonObject f = new JsonObject();
        f.addProperty("user_id", userId);
        f.addProperty("class_id", student == null ? "" : str(student, "class_id"));
        f.addProperty("year", year);
        f.addProperty("term_id", termId);
        f.addProperty("status", 1);
        f.addProperty("studentfile_type", ifGraduation(student == null ? null : classRow(str(student, "class_id")), termId) == 1 ? 2 : 1);
        f.addProperty("audit_reasons", "");
        return insert("stufiles", "studentfile_id", f);
    }

    /* ----------------------------- views ----------------------------- */

    public static String typeName(String typeId) {
        switch (typeId) {
            case STUDENT: return "学生";
            case TEACHER: return "教师";
            case PARENT: return "家长";
            default: return "";
        }
    }

    private static final String[] INTERNAL = {"password", "login_name", "class_ids", "child_ids", "class_id",
            "class_is_auth", "user_type_ids", "student_no", "teacher_no", "title", "profession", "token"};

    /**
     * The user as the app's UserInfo / UserLoginBean read it, in the given role: profile fields at
     * top level plus the student, teacher or parent object with org and class data.
     */
    public JsonObject userInfo(JsonObject user, String typeId) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) o.add(e.getKey(), e.getValue());
        for (String f : INTERNAL) o.remove(f);
        String uid = str(user, "user_id");
        o.addProperty("user_type_id", typeId);
        o.addProperty("user_type_value", typeName(typeId));
        o.addProperty("default_user_type_id", str(user, "user_type_id"));
        o.addProperty("img_head_url", str(user, "image_head_url"));
        if (str(user, "full_name").isEmpty()) o.addProperty("full_name", str(user, "real_name"));
        o.addProperty("has_password", str(user, "password").isEmpty() ? 0 : 1);
        o.addProperty("is_weak_password", 0);
        o.addProperty("third_account", "");
        o.addProperty("third_account_type", 0);
        for (String f : new String[]{"third_vx", "third_wb", "third_qq"}) o.addProperty(f, 0);
        o.addProperty("is_locked", false);
        o.addProperty("is_forbidden", false);
        o.addProperty("is_deleted", false);
        o.addProperty("current_time", format(now()));
        if (user.has("token")) o.add("token", user.get("token"));
        int[] term = currentTerm();
        if (STUDENT.equals(typeId)) {
            JsonObject c = classRow(str(user, "class_id"));
            JsonObject student = new JsonObject();
            student.addProperty("user_id", uid);
            student.addProperty("student_no", str(user, "student_no"));
            student.addProperty("address", str(user, "home_address"));
            student.addProperty("is_auth", intOf(user, "is_auth", 0));
            if (c != null) {
                String schoolId = str(c, "school_id");
                student.add("org", org(schoolId, term[0], term[1]));
                student.add("class_info", classInfo(c, intOf(user, "class_is_auth", 0)));
                student.addProperty("school_id", schoolId);
                student.addProperty("class_id", str(c, "class_id"));
                student.addProperty("grade_id", str(c, "grade_id"));
                student.addProperty("section_id", str(school(schoolId), "section_id"));
                JsonArray teachers = new JsonArray();
                for (JsonObject t : classTeachers(str(c, "class_id"))) {
                    JsonObject tv = new JsonObject();
                    tv.addProperty("user_id", str(t, "user_id"));
                    tv.addProperty("real_name", str(t, "real_name"));
                    tv.addProperty("class_id", str(c, "class_id"));
                    tv.addProperty("user_type_id", TEACHER);
                    tv.addProperty("login_phone", str(t, "login_phone"));
                    tv.addProperty("image_id", str(t, "image_head_url"));
                    teachers.add(tv);
                }
                student.add("teacher_list", teachers);
                o.addProperty("school_id", schoolId);
                o.addProperty("grade_id", str(c, "grade_id"));
                o.addProperty("section_id", str(school(schoolId), "section_id"));
                o.add("org", org(schoolId, term[0], term[1]));
            }
            JsonArray parents = new JsonArray();
            for (JsonObject p : parents(uid)) {
                JsonObject pv = new JsonObject();
                for (String f : new String[]{"user_id", "real_name", "link_phone", "gender", "birthday", "contact_email"}) {
                    pv.addProperty(f, str(p, f));
                }
                pv.addProperty("user_type_id", PARENT);
                pv.addProperty("full_name", str(p, "full_name").isEmpty() ? str(p, "real_name") : str(p, "full_name"));
                pv.addProperty("image_id", str(p, "image_head_url"));
                parents.add(pv);
            }
            student.add("parent_list", parents);
            o.add("student", student);
        } else if (TEACHER.equals(typeId)) {
            JsonObject teacher = new JsonObject();
            teacher.addProperty("user_id", uid);
            teacher.addProperty("real_name", str(user, "real_name"));
            teacher.addProperty("teacher_no", str(user, "teacher_no"));
            teacher.addProperty("title", str(user, "title"));
            teacher.addProperty("status", 185003);
            teacher.addProperty("is_auth", intOf(user, "is_auth", 0));
            teacher.addProperty("is_real", 1);
            teacher.addProperty("is_tr_role", false);
            JsonArray list = new JsonArray();
            List<JsonObject> classes = teacherClasses(user);
            for (JsonObject c : classes) list.add(classInfo(c, 0));
            teacher.add("class_info_list", list);
            String schoolId = str(user, "school_id");
            if (schoolId.isEmpty() && !classes.isEmpty()) schoolId = str(classes.get(0), "school_id");
            if (!classes.isEmpty()) teacher.addProperty("class_id", str(classes.get(0), "class_id"));
            if (school(schoolId) != null) {
                teacher.add("org", org(schoolId, term[0], term[1]));
                teacher.addProperty("section_id", str(school(schoolId), "section_id"));
                teacher.addProperty("address", str(school(schoolId), "address"));
                o.addProperty("school_id", schoolId);
                o.addProperty("section_id", str(school(schoolId), "section_id"));
                o.add("org", org(schoolId, term[0], term[1]));
            }
            o.add("teacher", teacher);
        } else if (PARENT.equals(typeId)) {
            JsonObject parent = new JsonObject();
            parent.addProperty("user_id", uid);
            parent.addProperty("real_name", str(user, "real_name"));
            parent.addProperty("full_name", str(o, "full_name"));
            parent.addProperty("link_phone", str(user, "link_phone"));
            parent.addProperty("gender", str(user, "gender"));
            parent.addProperty("profession", str(user, "profession"));
            JsonArray kids = new JsonArray();
            for (JsonObject child : children(user)) kids.add(child(child));
            parent.add("child_list", kids);
            o.add("parent", parent);
        }
        return o;
    }

    /** A class as the userinfo ClassInfo beans read it. */
    public JsonObject classInfo(JsonObject c, int classIsAuth) {
        JsonObject o = new JsonObject();
        String schoolId = str(c, "school_id");
        JsonObject g = grade(str(c, "grade_id"));
        JsonObject teacher = user(str(c, "class_teacher_id"));
        o.addProperty("class_id", str(c, "class_id"));
        o.addProperty("class_name", str(c, "class_name"));
        o.addProperty("grade_id", str(c, "grade_id"));
        o.addProperty("grade_value", str(g, "grade_name"));
        o.addProperty("grade_name", str(g, "grade_name"));
        o.addProperty("school_id", schoolId);
        o.addProperty("school_value", str(school(schoolId), "org_name"));
        o.addProperty("school_name", str(school(schoolId), "org_name"));
        o.addProperty("section_id", str(school(schoolId), "section_id"));
        o.addProperty("enroll_year", str(c, "enroll_year"));
        o.addProperty("class_teacher_id", str(c, "class_teacher_id"));
        o.addProperty("class_teacher_name", str(teacher, "real_name"));
        o.addProperty("class_is_auth", classIsAuth);
        o.addProperty("create_time", str(c, "create_time"));
        o.addProperty("is_deleted", false);
        o.addProperty("if_graduation", ifGraduation(c, currentTerm()[1]));
        return o;
    }

    /** A student as a parent's child_list entry. */
    public JsonObject child(JsonObject student) {
        JsonObject o = new JsonObject();
        JsonObject c = classRow(str(student, "class_id"));
        o.addProperty("user_id", str(student, "user_id"));
        o.addProperty("user_type_id", STUDENT);
        o.addProperty("real_name", str(student, "real_name"));
        o.addProperty("full_name", str(student, "full_name").isEmpty() ? str(student, "real_name") : str(student, "full_name"));
        o.addProperty("gender", str(student, "gender"));
        o.addProperty("image_id", str(student, "image_head_url"));
        o.addProperty("id_photo", str(student, "id_photo"));
        o.addProperty("student_no", str(student, "student_no"));
        o.addProperty("is_auth", intOf(student, "is_auth", 0));
        if (c != null) {
            String schoolId = str(c, "school_id");
            o.addProperty("school_id", schoolId);
            o.addProperty("school_name", str(school(schoolId), "org_name"));
            o.addProperty("org_name", str(school(schoolId), "org_name"));
            for (String f : new String[]{"section_id", "province_id", "city_id", "district_id"}) {
                o.addProperty(f, str(school(schoolId), f));
            }
            o.addProperty("grade_id", str(c, "grade_id"));
            o.addProperty("grade_name", str(grade(str(c, "grade_id")), "grade_name"));
            o.addProperty("class_id", str(c, "class_id"));
            o.addProperty("class_name", str(c, "class_name"));
            o.addProperty("enroll_year", str(c, "enroll_year"));
        }
        return o;
    }

    /* ----------------------------- helpers ----------------------------- */

    /** A field as text ("" when the object or field is missing or null; arrays/objects as JSON). */
    public static String str(JsonObject o, String key) {
        if (o == null || key == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        if (e.isJsonPrimitive()) {
            String s = e.getAsString();
            if (e.getAsJsonPrimitive().isNumber() && s.endsWith(".0")) s = s.substring(0, s.length() - 2);
            return s;
        }
        return e.toString();
    }

    public static int intOf(JsonObject o, String key, int def) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}

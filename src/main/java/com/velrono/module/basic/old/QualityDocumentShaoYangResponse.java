/*
 * Holds one student file record: identity fields, a parallel block of old_ identity strings,
 * review and publicity flags, score strings and lists of score entries, and lets it travel through
 * an Android Parcel. The Parcel constructor and writeToParcel walk the same fixed sequence of
 * fields, and CREATOR calls that constructor when a Parcel is unpacked. Lists, nested bean
 * references and Object-typed fields are outside that sequence, so a copy rebuilt from a Parcel
 * has them null. The three static nested classes only hold fields behind getters and setters.
 * BasicUserInfoBean and EvaluationResultListBean are the element or field types of outer members.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Implementing Parcelable obliges the class to provide describeContents, writeToParcel and a
 * public static CREATOR. The Parcel constructor must read exactly what writeToParcel writes, field
 * for field and type for type, or every value after the first mismatch lands in the wrong field.
 */
public class QualityDocumentShaoYangResponse implements Parcelable {

    /**
     * The framework finds this field by the exact name CREATOR when unparcelling, so it must stay
     * public, static and named this way for instances to be rebuilt from a Parcel.
     */
    public static final Creator<QualityDocumentShaoYangResponse> CREATOR = new Creator<QualityDocumentShaoYangResponse>() {
        @Override
        public QualityDocumentShaoYangResponse createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes values from the parcel's current
            // read position. The parcel must therefore sit at the first value writeToParcel
            // produced, which is the responseStatus entry.
            return new QualityDocumentShaoYangResponse(in);
        }

        @Override
        public QualityDocumentShaoYangResponse[] newArray(int size) {
            // Returns an array whose slots are all null, used when a typed array of these objects
            // is read. For example, size 3 gives three null entries for the caller to fill.
            return new QualityDocumentShaoYangResponse[size];
        }
    };
    /**
     * These four lists are public and also have getters and setters, so code may assign them
     * either way. None of them is written to or read from a Parcel, so after a round trip each one
     * is null.
     */
    public List<PhysicalHealthListBean> physical_health_list;
    public List<ArtScoreEntity> art_list;
    public List<AcademicAchievementListBean> midterm_list;
    public List<AcademicAchievementListBean> terminal_list;
    /**
     * The three score strings are public as well. Unlike the lists they are parcelled, at the very
     * end of the sequence, in the order end_score, health_score, art_score, end_total_score, which
     * is not their declaration order here.
     */
    public String art_score;
    public String end_score;
    public String health_score;
    /**
     * Private, unlike the three score strings above it, but parcelled as the final value, read
     * straight after art_score.
     */
    private String end_total_score;
    /**
     * Written first with writeParcelable, which records the object's class before its contents. A
     * null value is written as a null entry and read back as null.
     */
    private ResponseStatus responseStatus;          //状态码


    /**
     * Int fields start at 0 when never set, and writeInt and readInt carry them as raw ints. After
     * a round trip, a value that was never set cannot be told apart from a real 0.
     */
    private int studentfile_id;
    private int status;
    /**
     * Typed Object and left out of the parcel. Its setter accepts only a String, so values stored
     * through the setter are Strings, while the getter returns Object and callers need a cast.
     */
    private Object comment_teacher_id;
    private String comment_teacher_name;
    private String comments;


    /**
     * Parcelled directly after comments, as a separate string. Nothing in this class derives one
     * of the two from the other, so both must be set on their own.
     */
    private String commentsApp;

    private String self_statement;
    /**
     * Object-typed and not parcelled, unlike self_statement, which is a String and is parcelled
     * right after commentsApp.
     */
    private Object self_statement_url;
    /**
     * BasicUserInfoBean does not implement Parcelable, so it cannot be passed to writeParcelable,
     * and writeToParcel leaves it out. A copy rebuilt from a Parcel has null here.
     */
    private BasicUserInfoBean basicUserInfo;
    private String last_modify_time;
    /**
     * DailyRecordMapBean declares no members, so an instance carries no data. The field is also
     * skipped when parcelling.
     */
    private DailyRecordMapBean dailyRecordMap;
    /**
     * Both list-named fields are typed Object and are not parcelled, so any value they hold is
     * lost on a round trip and callers must check the runtime type before use.
     */
    private Object academic_level_list;
    private Object semester_list;
    /**
     * A String here, while BasicUserInfoBean keeps its own image_id as Object. Copying between the
     * two needs a type check or conversion.
     */
    private String image_id;
    private String real_name;
    private String full_name;
    private String id_photo;
    /**
     * Parcelled as an int between id_photo and link_phone, so its position in both the write and
     * the read sequence must stay between those two strings.
     */
    private int studentfile_type;
    private String link_phone;
    private String gender;
    private String birthday;
    private String place;
    private String nation;
    private String home_address;
    private String political;
    private String student_no;
    private String id_card;
    /**
     * An int here, whereas EvaluationResultListBean keeps section_id as a String. Comparing the
     * two needs an explicit conversion, for example Integer.parseInt on the bean's value, which
     * throws on null or non-numeric text.
     */
    private int section_id;
    private String comment_time;
    /**
     * Typed Object and not parcelled. EvaluationResultListBean has its own evaluation field as a
     * String, and the two are not linked by any code here.
     */
    private Object evaluation;
    /**
     * Parcelled directly after comment_time. audit_reasons follows it in both the write and the
     * read sequence.
     */
    private String export_url;

    private String audit_reasons;

    private String section_name;
    /**
     * The seventeen old_ fields form a second set of identity strings beside real_name, gender,
     * id_card and the rest. All of them are parcelled, in this declaration order, between
     * section_name and transfer_status. Here old_school_id is a String, whereas BasicUserInfoBean
     * types it Object.
     */
    private String old_province_name;
    private String old_city_name;
    private String old_district_name;
    private String old_school_id;
    private String old_org_name;
    private String old_class_name;
    private String old_real_name;
    private String old_gender;
    private String old_birthday;
    private String old_place;
    private String old_nation;
    private String old_political;
    private String old_home_address;
    private String old_link_phone;
    private String old_id_card;
    private String old_id_photo;
    private String old_student_no;


    /**
     * A String status, parcelled with writeString, separate from the int status field earlier in
     * the sequence.
     */
    private String transfer_status;
    private String statement_time;
    /**
     * Parcelled as an int between statement_time and city_id.
     */
    private int criterion_type;

    /**
     * A String, not an int like section_id, so city_id is written with writeString and read with
     * readString.
     */
    private String city_id;
    private int evaluation_status;

    /**
     * Both totals are ints that are parcelled back to back after evaluation_status. The field name
     * is used exactly as spelled, including in its getter and setter.
     */
    private int sutdent_total;
    private int schedule_total;
    /**
     * The is_ flags split by type. is_rank, is_publicity and is_examine are ints and are
     * parcelled. is_repeat and is_report are Object and are dropped on a round trip.
     */
    private Object is_repeat;
    private int is_rank;

    private int is_publicity;
    private int is_examine;
    private Object is_report;
    /**
     * Object-typed, not parcelled, and returned by its getter as a plain Object.
     */
    private Object publicity_content;
    /**
     * Holds QualityDocument entries. It is not parcelled, so it comes back null after
     * unparcelling.
     */
    private List<QualityDocument> dailyTypeRecordList;
    /**
     * The only field typed as a list of EvaluationResultListBean. Its getter and setter are
     * declared far apart further down, and the list is not parcelled.
     */
    private List<EvaluationResultListBean> evaluation_result_list;
    /**
     * Both parent comment strings are parcelled just before the four score strings, so new values
     * appended to the sequence must go after end_total_score, not between these and the scores.
     */
    private String parent_comments_str;
    private String parent_comments_app;

    /**
     * Reads values strictly in the order writeToParcel writes them. For example, writeToParcel
     * puts studentfile_id and then status as two ints, so swapping those two reads would silently
     * give each field the other's value. Reading one slot with readString instead of readInt would
     * misread that slot and desynchronise every read after it.
     */
    protected QualityDocumentShaoYangResponse(Parcel in) {
        // The class loader lets the Parcel locate and instantiate the concrete class recorded for
        // responseStatus when it was written with writeParcelable.
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
        studentfile_id = in.readInt();
        status = in.readInt();
        comment_teacher_name = in.readString();
        comments = in.readString();
        commentsApp = in.readString();
        self_statement = in.readString();
        last_modify_time = in.readString();
        image_id = in.readString();
        real_name = in.readString();
        full_name = in.readString();
        id_photo = in.readString();
        studentfile_type = in.readInt();
        link_phone = in.readString();
        gender = in.readString();
        birthday = in.readString();
        place = in.readString();
        nation = in.readString();
        home_address = in.readString();
        political = in.readString();
        student_no = in.readString();
        id_card = in.readString();
        section_id = in.readInt();
        comment_time = in.readString();
        export_url = in.readString();
        audit_reasons = in.readString();
        section_name = in.readString();
        old_province_name = in.readString();
        old_city_name = in.readString();
        old_district_name = in.readString();
        old_school_id = in.readString();
        old_org_name = in.readString();
        old_class_name = in.readString();
        old_real_name = in.readString();
        old_gender = in.readString();
        old_birthday = in.readString();
        old_place = in.readString();
        old_nation = in.readString();
        old_political = in.readString();
        old_home_address = in.readString();
        old_link_phone = in.readString();
        old_id_card = in.readString();
        old_id_photo = in.readString();
        old_student_no = in.readString();
        transfer_status = in.readString();
        statement_time = in.readString();
        criterion_type = in.readInt();
        city_id = in.readString();
        evaluation_status = in.readInt();
        sutdent_total = in.readInt();
        schedule_total = in.readInt();
        is_rank = in.readInt();
        is_publicity = in.readInt();
        is_examine = in.readInt();
        parent_comments_str = in.readString();
        parent_comments_app = in.readString();

        // same order as in writeToParcel
        end_score = in.readString();
        health_score = in.readString();
        art_score = in.readString();
        // This is the last value read. Fields outside the sequence keep their Java defaults: null
        // for the lists, nested beans and Object-typed fields.
        end_total_score = in.readString();
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public int getStudentfile_id() {
        return studentfile_id;
    }

    public void setStudentfile_id(int studentfile_id) {
        this.studentfile_id = studentfile_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns Object even though the matching setter takes a String. Values stored through this
     * class are Strings, but a cast is still needed.
     */
    public Object getComment_teacher_id() {
        return comment_teacher_id;
    }

    /**
     * Widens the String argument into the Object-typed field. Passing null clears the id, and a
     * getter call then returns null.
     */
    public void setComment_teacher_id(String comment_teacher_id) {
        this.comment_teacher_id = comment_teacher_id;
    }

    public String getComment_teacher_name() {
        return comment_teacher_name;
    }

    public void setComment_teacher_name(String comment_teacher_name) {
        this.comment_teacher_name = comment_teacher_name;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCommentsApp() {
        return commentsApp;
    }

    public void setCommentsApp(String commentsApp) {
        this.commentsApp = commentsApp;
    }

    public String getSelf_statement() {
        return self_statement;
    }

    public void setSelf_statement(String self_statement) {
        this.self_statement = self_statement;
    }

    /**
     * Returns whatever was stored, of any runtime type. The value does not survive parcelling, so
     * on an unparcelled copy this returns null.
     */
    public Object getSelf_statement_url() {
        return self_statement_url;
    }

    public void setSelf_statement_url(Object self_statement_url) {
        this.self_statement_url = self_statement_url;
    }

    /**
     * Returns the stored reference itself, so changes made through it are visible through this
     * object. On an unparcelled copy it is null.
     */
    public BasicUserInfoBean getBasicUserInfo() {
        return basicUserInfo;
    }

    public void setBasicUserInfo(BasicUserInfoBean basicUserInfo) {
        this.basicUserInfo = basicUserInfo;
    }

    public String getLast_modify_time() {
        return last_modify_time;
    }

    public void setLast_modify_time(String last_modify_time) {
        this.last_modify_time = last_modify_time;
    }

    /**
     * Returns the stored bean, which has no members of its own. It is null after unparcelling.
     */
    public DailyRecordMapBean getDailyRecordMap() {
        return dailyRecordMap;
    }

    public void setDailyRecordMap(DailyRecordMapBean dailyRecordMap) {
        this.dailyRecordMap = dailyRecordMap;
    }

    /**
     * Both list-named getters return Object, so callers must test the runtime type before treating
     * the value as a collection.
     */
    public Object getAcademic_level_list() {
        return academic_level_list;
    }

    public void setAcademic_level_list(Object academic_level_list) {
        this.academic_level_list = academic_level_list;
    }

    public Object getSemester_list() {
        return semester_list;
    }

    public void setSemester_list(Object semester_list) {
        this.semester_list = semester_list;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getId_photo() {
        return id_photo;
    }

    public void setId_photo(String id_photo) {
        this.id_photo = id_photo;
    }

    public int getStudentfile_type() {
        return studentfile_type;
    }

    public void setStudentfile_type(int studentfile_type) {
        this.studentfile_type = studentfile_type;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getHome_address() {
        return home_address;
    }

    public void setHome_address(String home_address) {
        this.home_address = home_address;
    }

    public String getPolitical() {
        return political;
    }

    public void setPolitical(String political) {
        this.political = political;
    }

    public String getStudent_no() {
        return student_no;
    }

    public void setStudent_no(String student_no) {
        this.student_no = student_no;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    /**
     * Returns an int that is 0 when never set. After unparcelling, 0 may also mean the value was
     * never assigned before writing.
     */
    public int getSection_id() {
        return section_id;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    /**
     * Object-typed, and not part of the parcel sequence, so it is null on a rebuilt copy.
     */
    public Object getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(Object evaluation) {
        this.evaluation = evaluation;
    }

    public String getExport_url() {
        return export_url;
    }

    public void setExport_url(String export_url) {
        this.export_url = export_url;
    }

    public String getAudit_reasons() {
        return audit_reasons;
    }

    public void setAudit_reasons(String audit_reasons) {
        this.audit_reasons = audit_reasons;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public String getOld_province_name() {
        return old_province_name;
    }

    public void setOld_province_name(String old_province_name) {
        this.old_province_name = old_province_name;
    }

    public String getOld_city_name() {
        return old_city_name;
    }

    public void setOld_city_name(String old_city_name) {
        this.old_city_name = old_city_name;
    }

    public String getOld_district_name() {
        return old_district_name;
    }

    public void setOld_district_name(String old_district_name) {
        this.old_district_name = old_district_name;
    }

    /**
     * Returns a String here, while BasicUserInfoBean.getOld_school_id returns Object for the same
     * name.
     */
    public String getOld_school_id() {
        return old_school_id;
    }

    public void setOld_school_id(String old_school_id) {
        this.old_school_id = old_school_id;
    }

    public String getOld_org_name() {
        return old_org_name;
    }

    public void setOld_org_name(String old_org_name) {
        this.old_org_name = old_org_name;
    }

    public String getOld_class_name() {
        return old_class_name;
    }

    public void setOld_class_name(String old_class_name) {
        this.old_class_name = old_class_name;
    }

    public String getOld_real_name() {
        return old_real_name;
    }

    public void setOld_real_name(String old_real_name) {
        this.old_real_name = old_real_name;
    }

    public String getOld_gender() {
        return old_gender;
    }

    public void setOld_gender(String old_gender) {
        this.old_gender = old_gender;
    }

    public String getOld_birthday() {
        return old_birthday;
    }

    public void setOld_birthday(String old_birthday) {
        this.old_birthday = old_birthday;
    }

    public String getOld_place() {
        return old_place;
    }

    public void setOld_place(String old_place) {
        this.old_place = old_place;
    }

    public String getOld_nation() {
        return old_nation;
    }

    public void setOld_nation(String old_nation) {
        this.old_nation = old_nation;
    }

    public String getOld_political() {
        return old_political;
    }

    public void setOld_political(String old_political) {
        this.old_political = old_political;
    }

    public String getOld_home_address() {
        return old_home_address;
    }

    public void setOld_home_address(String old_home_address) {
        this.old_home_address = old_home_address;
    }

    public String getOld_link_phone() {
        return old_link_phone;
    }

    public void setOld_link_phone(String old_link_phone) {
        this.old_link_phone = old_link_phone;
    }

    public String getOld_id_card() {
        return old_id_card;
    }

    public void setOld_id_card(String old_id_card) {
        this.old_id_card = old_id_card;
    }

    public String getOld_id_photo() {
        return old_id_photo;
    }

    public void setOld_id_photo(String old_id_photo) {
        this.old_id_photo = old_id_photo;
    }

    public String getOld_student_no() {
        return old_student_no;
    }

    public void setOld_student_no(String old_student_no) {
        this.old_student_no = old_student_no;
    }

    public String getTransfer_status() {
        return transfer_status;
    }

    public void setTransfer_status(String transfer_status) {
        this.transfer_status = transfer_status;
    }

    public String getStatement_time() {
        return statement_time;
    }

    public void setStatement_time(String statement_time) {
        this.statement_time = statement_time;
    }

    public int getCriterion_type() {
        return criterion_type;
    }

    public void setCriterion_type(int criterion_type) {
        this.criterion_type = criterion_type;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public int getEvaluation_status() {
        return evaluation_status;
    }

    public void setEvaluation_status(int evaluation_status) {
        this.evaluation_status = evaluation_status;
    }

    /**
     * Reads the field whose name is spelled sutdent_total. Renaming it touches the getter, the
     * setter and both parcel calls together.
     */
    public int getSutdent_total() {
        return sutdent_total;
    }

    public void setSutdent_total(int sutdent_total) {
        this.sutdent_total = sutdent_total;
    }

    public int getSchedule_total() {
        return schedule_total;
    }

    public void setSchedule_total(int schedule_total) {
        this.schedule_total = schedule_total;
    }

    /**
     * Returns Object, unlike the parcelled int flags such as is_rank, so null and non-integer
     * values are possible here.
     */
    public Object getIs_repeat() {
        return is_repeat;
    }

    public void setIs_repeat(Object is_repeat) {
        this.is_repeat = is_repeat;
    }

    public int getIs_rank() {
        return is_rank;
    }

    public void setIs_rank(int is_rank) {
        this.is_rank = is_rank;
    }

    public int getIs_publicity() {
        return is_publicity;
    }

    public void setIs_publicity(int is_publicity) {
        this.is_publicity = is_publicity;
    }

    public int getIs_examine() {
        return is_examine;
    }

    public void setIs_examine(int is_examine) {
        this.is_examine = is_examine;
    }

    public Object getIs_report() {
        return is_report;
    }

    public void setIs_report(Object is_report) {
        this.is_report = is_report;
    }

    public Object getPublicity_content() {
        return publicity_content;
    }

    public void setPublicity_content(Object publicity_content) {
        this.publicity_content = publicity_content;
    }

    /**
     * Returns the stored list without copying it, so adding or removing entries through the result
     * changes this object's list.
     */
    public List<QualityDocument> getDailyTypeRecordList() {
        return dailyTypeRecordList;
    }

    public void setDailyTypeRecordList(List<QualityDocument> dailyTypeRecordList) {
        this.dailyTypeRecordList = dailyTypeRecordList;
    }

    /**
     * Getter for evaluation_result_list. Its setter is declared further down, after the physical
     * health accessors.
     */
    public List<EvaluationResultListBean> getEvaluation_result_list() {
        return evaluation_result_list;
    }

    public String getParent_comments_str() {
        return parent_comments_str;
    }

    public void setParent_comments_str(String parent_comments_str) {
        this.parent_comments_str = parent_comments_str;
    }

    public String getParent_comments_app() {
        return parent_comments_app;
    }

    public void setParent_comments_app(String parent_comments_app) {
        this.parent_comments_app = parent_comments_app;
    }

    /**
     * Midterm and terminal lists share the element type AcademicAchievementListBean. Each setter
     * stores the given reference directly, so passing one list to both makes the two fields share
     * it.
     */
    public List<AcademicAchievementListBean> getMidterm_list() {
        return midterm_list;
    }

    public void setMidterm_list(List<AcademicAchievementListBean> midterm_list) {
        this.midterm_list = midterm_list;
    }

    public List<AcademicAchievementListBean> getTerminal_list() {
        return terminal_list;
    }

    public void setTerminal_list(List<AcademicAchievementListBean> terminal_list) {
        this.terminal_list = terminal_list;
    }

    public List<PhysicalHealthListBean> getPhysical_health_list() {
        return physical_health_list;
    }

    public void setPhysical_health_list(List<PhysicalHealthListBean> physical_health_list) {
        this.physical_health_list = physical_health_list;
    }

    /**
     * Stores the reference as given. The list is not parcelled, so it is null again on a copy
     * rebuilt from a Parcel.
     */
    public void setEvaluation_result_list(List<EvaluationResultListBean> evaluation_result_list) {
        this.evaluation_result_list = evaluation_result_list;
    }

    public List<ArtScoreEntity> getArt_list() {
        return art_list;
    }

    public void setArt_list(List<ArtScoreEntity> art_list) {
        this.art_list = art_list;
    }

    /**
     * Score values are kept as Strings, so numeric use needs parsing. For example,
     * Double.parseDouble("85.5") yields 85.5, while a null value throws.
     */
    public String getArt_score() {
        return art_score;
    }

    public void setArt_score(String art_score) {
        this.art_score = art_score;
    }

    public String getEnd_score() {
        return end_score;
    }

    public void setEnd_score(String end_score) {
        this.end_score = end_score;
    }

    public String getHealth_score() {
        return health_score;
    }

    public void setHealth_score(String health_score) {
        this.health_score = health_score;
    }

    public String getEnd_total_score() {
        return end_total_score;
    }

    public void setEnd_total_score(String end_total_score) {
        this.end_total_score = end_total_score;
    }

    /**
     * Returning 0 declares that the flattened form holds no special objects such as file
     * descriptors, which is accurate since only strings, ints and one nested Parcelable are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must mirror the constructor's read order exactly. To carry a new field,
     * append its write after end_total_score and its read at the same position in the constructor,
     * using matching methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are forwarded so the nested responseStatus is written under the same write context
        // as this object.
        dest.writeParcelable(responseStatus, flags);
        dest.writeInt(studentfile_id);
        dest.writeInt(status);
        dest.writeString(comment_teacher_name);
        dest.writeString(comments);
        dest.writeString(commentsApp);
        dest.writeString(self_statement);
        dest.writeString(last_modify_time);
        dest.writeString(image_id);
        dest.writeString(real_name);
        dest.writeString(full_name);
        dest.writeString(id_photo);
        dest.writeInt(studentfile_type);
        dest.writeString(link_phone);
        dest.writeString(gender);
        dest.writeString(birthday);
        dest.writeString(place);
        dest.writeString(nation);
        dest.writeString(home_address);
        dest.writeString(political);
        dest.writeString(student_no);
        dest.writeString(id_card);
        dest.writeInt(section_id);
        dest.writeString(comment_time);
        dest.writeString(export_url);
        dest.writeString(audit_reasons);
        dest.writeString(section_name);
        dest.writeString(old_province_name);
        dest.writeString(old_city_name);
        dest.writeString(old_district_name);
        dest.writeString(old_school_id);
        dest.writeString(old_org_name);
        dest.writeString(old_class_name);
        dest.writeString(old_real_name);
        dest.writeString(old_gender);
        dest.writeString(old_birthday);
        dest.writeString(old_place);
        dest.writeString(old_nation);
        dest.writeString(old_political);
        dest.writeString(old_home_address);
        dest.writeString(old_link_phone);
        dest.writeString(old_id_card);
        dest.writeString(old_id_photo);
        dest.writeString(old_student_no);
        dest.writeString(transfer_status);
        dest.writeString(statement_time);
        dest.writeInt(criterion_type);
        dest.writeString(city_id);
        dest.writeInt(evaluation_status);
        dest.writeInt(sutdent_total);
        dest.writeInt(schedule_total);
        dest.writeInt(is_rank);
        dest.writeInt(is_publicity);
        dest.writeInt(is_examine);
        dest.writeString(parent_comments_str);
        dest.writeString(parent_comments_app);

        // The four score strings form the tail of the sequence and are read back in this same
        // order: end_score, health_score, art_score, end_total_score.
        dest.writeString(end_score);
        dest.writeString(health_score);
        dest.writeString(art_score);
        dest.writeString(end_total_score);
    }

    /**
     * A plain holder for an int resultcode and a String msg. It is not Parcelable, and the outer
     * responseStatus field uses the separate ResponseStatus type, not this class.
     */
    public static class ResponseStatusBean {

        /**
         * Defaults to 0 when never assigned, so 0 cannot signal that no result code was present.
         */
        private int resultcode;
        private String msg;

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Declares no fields or methods, so any instance held by dailyRecordMap carries no data.
     */
    public static class DailyRecordMapBean {

    }

    /**
     * Mirrors many outer identity fields with some types changed. section_name, old_school_id and
     * image_id are Object here but String in the outer class, so values cannot be copied across
     * without conversion.
     */
    public static class BasicUserInfoBean {

        /**
         * An int user id, whereas EvaluationResultListBean stores user_id as a String. Matching
         * the two requires converting one side.
         */
        private int user_id;
        private String real_name;
        private String full_name;
        private String link_phone;

        private String id_photo;

        private String gender;
        private String birthday;
        private String place;
        private String nation;
        private String home_address;
        private String political;
        private String student_no;
        private String id_card;
        /**
         * The location, class and organisation names from here down to out_org_name are typed
         * Object, so their getters return Object and callers must check the runtime type.
         */
        private Object login_phone;
        private Object province_name;
        private Object city_name;
        private Object district_name;
        private Object section_name;
        private Object class_name;
        private Object org_name;
        private Object grade_name;
        private Object out_org_name;
        /**
         * old_section_name exists only in this bean. The outer class has section_name but no old_
         * counterpart for it.
         */
        private String old_section_name;
        private String old_province_name;
        private String old_city_name;
        private String old_district_name;
        private Object old_school_id;
        private String old_org_name;
        private String old_class_name;
        private String old_real_name;
        private String old_gender;
        private String old_birthday;
        private String old_place;
        private String old_nation;
        private String old_political;
        private String old_home_address;
        private String old_link_phone;
        private String old_id_card;
        private String old_id_photo;
        private String old_student_no;
        /**
         * The fields from fileId down to title are Object-typed, so each may hold any runtime type
         * or null.
         */
        private Object fileId;
        private Object bizCode;
        private Object create_time;
        private Object image_id;
        private Object login_email;
        private Object is_forbidden;
        private Object title;


        /**
         * Returns 0 when the id was never set, the int default.
         */
        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public String getLink_phone() {
            return link_phone;
        }

        public void setLink_phone(String link_phone) {
            this.link_phone = link_phone;
        }

        public String getId_photo() {
            return id_photo;
        }

        public void setId_photo(String id_photo) {
            this.id_photo = id_photo;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getHome_address() {
            return home_address;
        }

        public void setHome_address(String home_address) {
            this.home_address = home_address;
        }

        public String getPolitical() {
            return political;
        }

        public void setPolitical(String political) {
            this.political = political;
        }

        public String getStudent_no() {
            return student_no;
        }

        public void setStudent_no(String student_no) {
            this.student_no = student_no;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        /**
         * Returns Object, so a caller expecting text must check the type or call toString, which
         * throws if the value is null.
         */
        public Object getLogin_phone() {
            return login_phone;
        }

        public void setLogin_phone(Object login_phone) {
            this.login_phone = login_phone;
        }

        public Object getProvince_name() {
            return province_name;
        }

        public void setProvince_name(Object province_name) {
            this.province_name = province_name;
        }

        public Object getCity_name() {
            return city_name;
        }

        public void setCity_name(Object city_name) {
            this.city_name = city_name;
        }

        public Object getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(Object district_name) {
            this.district_name = district_name;
        }

        public Object getSection_name() {
            return section_name;
        }

        public void setSection_name(Object section_name) {
            this.section_name = section_name;
        }

        public Object getClass_name() {
            return class_name;
        }

        public void setClass_name(Object class_name) {
            this.class_name = class_name;
        }

        public Object getOrg_name() {
            return org_name;
        }

        public void setOrg_name(Object org_name) {
            this.org_name = org_name;
        }

        public Object getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(Object grade_name) {
            this.grade_name = grade_name;
        }

        public Object getOut_org_name() {
            return out_org_name;
        }

        public void setOut_org_name(Object out_org_name) {
            this.out_org_name = out_org_name;
        }

        public String getOld_section_name() {
            return old_section_name;
        }

        public void setOld_section_name(String old_section_name) {
            this.old_section_name = old_section_name;
        }

        public String getOld_province_name() {
            return old_province_name;
        }

        public void setOld_province_name(String old_province_name) {
            this.old_province_name = old_province_name;
        }

        public String getOld_city_name() {
            return old_city_name;
        }

        public void setOld_city_name(String old_city_name) {
            this.old_city_name = old_city_name;
        }

        public String getOld_district_name() {
            return old_district_name;
        }

        public void setOld_district_name(String old_district_name) {
            this.old_district_name = old_district_name;
        }

        /**
         * Returns Object here, unlike the outer getOld_school_id, which returns a String.
         */
        public Object getOld_school_id() {
            return old_school_id;
        }

        public void setOld_school_id(Object old_school_id) {
            this.old_school_id = old_school_id;
        }

        public String getOld_org_name() {
            return old_org_name;
        }

        public void setOld_org_name(String old_org_name) {
            this.old_org_name = old_org_name;
        }

        public String getOld_class_name() {
            return old_class_name;
        }

        public void setOld_class_name(String old_class_name) {
            this.old_class_name = old_class_name;
        }

        public String getOld_real_name() {
            return old_real_name;
        }

        public void setOld_real_name(String old_real_name) {
            this.old_real_name = old_real_name;
        }

        public String getOld_gender() {
            return old_gender;
        }

        public void setOld_gender(String old_gender) {
            this.old_gender = old_gender;
        }

        public String getOld_birthday() {
            return old_birthday;
        }

        public void setOld_birthday(String old_birthday) {
            this.old_birthday = old_birthday;
        }

        public String getOld_place() {
            return old_place;
        }

        public void setOld_place(String old_place) {
            this.old_place = old_place;
        }

        public String getOld_nation() {
            return old_nation;
        }

        public void setOld_nation(String old_nation) {
            this.old_nation = old_nation;
        }

        public String getOld_political() {
            return old_political;
        }

        public void setOld_political(String old_political) {
            this.old_political = old_political;
        }

        public String getOld_home_address() {
            return old_home_address;
        }

        public void setOld_home_address(String old_home_address) {
            this.old_home_address = old_home_address;
        }

        public String getOld_link_phone() {
            return old_link_phone;
        }

        public void setOld_link_phone(String old_link_phone) {
            this.old_link_phone = old_link_phone;
        }

        public String getOld_id_card() {
            return old_id_card;
        }

        public void setOld_id_card(String old_id_card) {
            this.old_id_card = old_id_card;
        }

        public String getOld_id_photo() {
            return old_id_photo;
        }

        public void setOld_id_photo(String old_id_photo) {
            this.old_id_photo = old_id_photo;
        }

        public String getOld_student_no() {
            return old_student_no;
        }

        public void setOld_student_no(String old_student_no) {
            this.old_student_no = old_student_no;
        }

        public Object getFileId() {
            return fileId;
        }

        public void setFileId(Object fileId) {
            this.fileId = fileId;
        }

        public Object getBizCode() {
            return bizCode;
        }

        public void setBizCode(Object bizCode) {
            this.bizCode = bizCode;
        }

        public Object getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Object create_time) {
            this.create_time = create_time;
        }

        /**
         * Object-typed here, while the outer class keeps image_id as a String that is parcelled.
         */
        public Object getImage_id() {
            return image_id;
        }

        public void setImage_id(Object image_id) {
            this.image_id = image_id;
        }

        public Object getLogin_email() {
            return login_email;
        }

        public void setLogin_email(Object login_email) {
            this.login_email = login_email;
        }

        public Object getIs_forbidden() {
            return is_forbidden;
        }

        public void setIs_forbidden(Object is_forbidden) {
            this.is_forbidden = is_forbidden;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }
    }

    /**
     * Holds five double scores, sxpd, xysp, sxjk, yssy and shsj. Each has a matching String
     * _evaluation field, a modify_ _evaluation field and a _str field. total is stored on its own,
     * and no code here derives it from the five scores, so setting one does not update the other.
     */
    public static class EvaluationResultListBean {

        private String evaluation_result_id;
        /**
         * A String here, while BasicUserInfoBean uses an int user_id.
         */
        private String user_id;
        /**
         * The five score doubles default to 0.0, so an unset score reads the same as a real 0.0.
         */
        private double sxpd;
        private double xysp;
        private double sxjk;
        private double yssy;
        private double shsj;
        private String year;
        private String term_id;
        /**
         * Object-typed, unlike the outer class's int status field.
         */
        private Object status;
        private String creator_id;
        private String create_time;
        private String last_modify_by;
        private String last_modify_time;
        private Object type;
        /**
         * total is a double that defaults to 0.0, while total_score further down is Object-typed.
         * The two are separate fields with no link in this class.
         */
        private double total;
        private Object review_number;
        private Object rated_number;
        private String evaluation;
        private Object average_score;
        private Object modify_evaluation;
        private String modify_remarks;
        private String sxpd_evaluation;
        private String xysp_evaluation;
        private String sxjk_evaluation;
        private String yssy_evaluation;
        private String shsj_evaluation;
        private String modify_sxpd_evaluation;
        private String modify_xysp_evaluation;
        private String modify_sxjk_evaluation;
        private String modify_yssy_evaluation;
        private String modify_shsj_evaluation;
        private String class_name;
        private String student_no;
        private String full_name;
        private Object total_score;
        private String name;
        private Object inverse_evaluation_result_id;
        private Object inverse_evaluation;
        private Object class_id;
        /**
         * The five lettered evaluation fields are all Object-typed and have getters returning
         * Object.
         */
        private Object a_evaluation;
        private Object b_evaluation;
        private Object c_evaluation;
        private Object d_evaluation;
        private Object e_evaluation;
        /**
         * The _str fields are Strings separate from the double scores. Nothing here formats a
         * double into them, so both must be set independently.
         */
        private String sxpd_str;
        private String xysp_str;
        private String sxjk_str;
        private String yssy_str;
        private String shsj_str;
        private Object rank_type_list;
        private String enroll_year;
        /**
         * A String here, while the outer class keeps section_id as an int.
         */
        private String section_id;
        private Object is_edit;
        private Object rated_user_id;

        public String getEvaluation_result_id() {
            return evaluation_result_id;
        }

        public void setEvaluation_result_id(String evaluation_result_id) {
            this.evaluation_result_id = evaluation_result_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Returns the raw double. It is 0.0 when never assigned, with no separate marker for "not
         * set".
         */
        public double getSxpd() {
            return sxpd;
        }

        public void setSxpd(double sxpd) {
            this.sxpd = sxpd;
        }

        public double getXysp() {
            return xysp;
        }

        public void setXysp(double xysp) {
            this.xysp = xysp;
        }

        public double getSxjk() {
            return sxjk;
        }

        public void setSxjk(double sxjk) {
            this.sxjk = sxjk;
        }

        public double getYssy() {
            return yssy;
        }

        public void setYssy(double yssy) {
            this.yssy = yssy;
        }

        public double getShsj() {
            return shsj;
        }

        public void setShsj(double shsj) {
            this.shsj = shsj;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getTerm_id() {
            return term_id;
        }

        public void setTerm_id(String term_id) {
            this.term_id = term_id;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public String getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(String creator_id) {
            this.creator_id = creator_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getLast_modify_by() {
            return last_modify_by;
        }

        public void setLast_modify_by(String last_modify_by) {
            this.last_modify_by = last_modify_by;
        }

        public String getLast_modify_time() {
            return last_modify_time;
        }

        public void setLast_modify_time(String last_modify_time) {
            this.last_modify_time = last_modify_time;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        /**
         * Returns the stored total as set, not a sum of the five score fields.
         */
        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public Object getReview_number() {
            return review_number;
        }

        public void setReview_number(Object review_number) {
            this.review_number = review_number;
        }

        public Object getRated_number() {
            return rated_number;
        }

        public void setRated_number(Object rated_number) {
            this.rated_number = rated_number;
        }

        public String getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(String evaluation) {
            this.evaluation = evaluation;
        }

        public Object getAverage_score() {
            return average_score;
        }

        public void setAverage_score(Object average_score) {
            this.average_score = average_score;
        }

        public Object getModify_evaluation() {
            return modify_evaluation;
        }

        public void setModify_evaluation(Object modify_evaluation) {
            this.modify_evaluation = modify_evaluation;
        }

        public String getModify_remarks() {
            return modify_remarks;
        }

        public void setModify_remarks(String modify_remarks) {
            this.modify_remarks = modify_remarks;
        }

        public String getSxpd_evaluation() {
            return sxpd_evaluation;
        }

        public void setSxpd_evaluation(String sxpd_evaluation) {
            this.sxpd_evaluation = sxpd_evaluation;
        }

        public String getXysp_evaluation() {
            return xysp_evaluation;
        }

        public void setXysp_evaluation(String xysp_evaluation) {
            this.xysp_evaluation = xysp_evaluation;
        }

        public String getSxjk_evaluation() {
            return sxjk_evaluation;
        }

        public void setSxjk_evaluation(String sxjk_evaluation) {
            this.sxjk_evaluation = sxjk_evaluation;
        }

        public String getYssy_evaluation() {
            return yssy_evaluation;
        }

        public void setYssy_evaluation(String yssy_evaluation) {
            this.yssy_evaluation = yssy_evaluation;
        }

        public String getShsj_evaluation() {
            return shsj_evaluation;
        }

        public void setShsj_evaluation(String shsj_evaluation) {
            this.shsj_evaluation = shsj_evaluation;
        }

        public String getModify_sxpd_evaluation() {
            return modify_sxpd_evaluation;
        }

        public void setModify_sxpd_evaluation(String modify_sxpd_evaluation) {
            this.modify_sxpd_evaluation = modify_sxpd_evaluation;
        }

        public String getModify_xysp_evaluation() {
            return modify_xysp_evaluation;
        }

        public void setModify_xysp_evaluation(String modify_xysp_evaluation) {
            this.modify_xysp_evaluation = modify_xysp_evaluation;
        }

        public String getModify_sxjk_evaluation() {
            return modify_sxjk_evaluation;
        }

        public void setModify_sxjk_evaluation(String modify_sxjk_evaluation) {
            this.modify_sxjk_evaluation = modify_sxjk_evaluation;
        }

        public String getModify_yssy_evaluation() {
            return modify_yssy_evaluation;
        }

        public void setModify_yssy_evaluation(String modify_yssy_evaluation) {
            this.modify_yssy_evaluation = modify_yssy_evaluation;
        }

        public String getModify_shsj_evaluation() {
            return modify_shsj_evaluation;
        }

        public void setModify_shsj_evaluation(String modify_shsj_evaluation) {
            this.modify_shsj_evaluation = modify_shsj_evaluation;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getStudent_no() {
            return student_no;
        }

        public void setStudent_no(String student_no) {
            this.student_no = student_no;
        }

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        /**
         * Returns Object, unlike getTotal, which returns a double.
         */
        public Object getTotal_score() {
            return total_score;
        }

        public void setTotal_score(Object total_score) {
            this.total_score = total_score;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getInverse_evaluation_result_id() {
            return inverse_evaluation_result_id;
        }

        public void setInverse_evaluation_result_id(Object inverse_evaluation_result_id) {
            this.inverse_evaluation_result_id = inverse_evaluation_result_id;
        }

        public Object getInverse_evaluation() {
            return inverse_evaluation;
        }

        public void setInverse_evaluation(Object inverse_evaluation) {
            this.inverse_evaluation = inverse_evaluation;
        }

        public Object getClass_id() {
            return class_id;
        }

        public void setClass_id(Object class_id) {
            this.class_id = class_id;
        }

        public Object getA_evaluation() {
            return a_evaluation;
        }

        public void setA_evaluation(Object a_evaluation) {
            this.a_evaluation = a_evaluation;
        }

        public Object getB_evaluation() {
            return b_evaluation;
        }

        public void setB_evaluation(Object b_evaluation) {
            this.b_evaluation = b_evaluation;
        }

        public Object getC_evaluation() {
            return c_evaluation;
        }

        public void setC_evaluation(Object c_evaluation) {
            this.c_evaluation = c_evaluation;
        }

        public Object getD_evaluation() {
            return d_evaluation;
        }

        public void setD_evaluation(Object d_evaluation) {
            this.d_evaluation = d_evaluation;
        }

        public Object getE_evaluation() {
            return e_evaluation;
        }

        public void setE_evaluation(Object e_evaluation) {
            this.e_evaluation = e_evaluation;
        }

        public String getSxpd_str() {
            return sxpd_str;
        }

        public void setSxpd_str(String sxpd_str) {
            this.sxpd_str = sxpd_str;
        }

        public String getXysp_str() {
            return xysp_str;
        }

        public void setXysp_str(String xysp_str) {
            this.xysp_str = xysp_str;
        }

        public String getSxjk_str() {
            return sxjk_str;
        }

        public void setSxjk_str(String sxjk_str) {
            this.sxjk_str = sxjk_str;
        }

        public String getYssy_str() {
            return yssy_str;
        }

        public void setYssy_str(String yssy_str) {
            this.yssy_str = yssy_str;
        }

        public String getShsj_str() {
            return shsj_str;
        }

        public void setShsj_str(String shsj_str) {
            this.shsj_str = shsj_str;
        }

        public Object getRank_type_list() {
            return rank_type_list;
        }

        public void setRank_type_list(Object rank_type_list) {
            this.rank_type_list = rank_type_list;
        }

        public String getEnroll_year() {
            return enroll_year;
        }

        public void setEnroll_year(String enroll_year) {
            this.enroll_year = enroll_year;
        }

        /**
         * Returns a String. Comparing it with the outer int section_id needs parsing, which throws
         * on null or non-numeric text.
         */
        public String getSection_id() {
            return section_id;
        }

        public void setSection_id(String section_id) {
            this.section_id = section_id;
        }

        public Object getIs_edit() {
            return is_edit;
        }

        public void setIs_edit(Object is_edit) {
            this.is_edit = is_edit;
        }

        /**
         * Returns an Object-typed id, unlike user_id, which is a String in this bean.
         */
        public Object getRated_user_id() {
            return rated_user_id;
        }

        public void setRated_user_id(Object rated_user_id) {
            this.rated_user_id = rated_user_id;
        }
    }
}

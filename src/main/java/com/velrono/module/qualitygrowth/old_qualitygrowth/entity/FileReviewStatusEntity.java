/*
 * Holds one file review status response and lets it pass between Android components as a Parcel.
 * The outer entity carries a ResponseStatus, a total count, an OrgBean, an is_examine value of
 * unchecked type and a list of StufileListBean rows. Each row is also a MultiItemEntity whose item
 * type is its status, so a multi-item list adapter can pick a row layout per entry. Parceling is
 * partial: the outer class writes and reads only responseStatus, total and stufile_list, and each
 * row writes and reads fourteen of its fields in a fixed order that both sides share. OrgBean has
 * no parcel support, so an instance rebuilt from a Parcel has org and is_examine null, and every
 * row field outside the fourteen is at its default.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrono.module.basic.old.ResponseStatus;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Top-level entity that a caller fills through its setters and may then send through a Parcel.
 * Only three of its five fields survive that trip, so code that receives the object from an Intent
 * or Bundle must not rely on org or is_examine.
 */
public class FileReviewStatusEntity implements Parcelable {

    /**
     * Sent with writeParcelable, which compiles only because ResponseStatus is itself Parcelable.
     * A null here is written as a null marker and read back as null.
     */
    private ResponseStatus responseStatus;
    /**
     * Stored and parceled exactly as given; nothing in this class keeps it equal to the size of
     * stufile_list. When never set it stays 0, which cannot be told apart from a real count of
     * zero.
     */
    private int total;
    /**
     * Not written by writeToParcel and not read by the Parcel constructor, so it is null on any
     * instance created through CREATOR.
     */
    private OrgBean org;
    /**
     * Typed as Object, so it holds whatever was assigned and a caller needs an instanceof check
     * before casting. Like org, it is not parceled and comes back null after a round trip.
     */
    private Object is_examine;
    /**
     * Parceled as a typed list. A null list is written with a count of -1 and read back as null.
     * An empty list comes back as an empty ArrayList. After unparcelling, the list and its rows
     * are new objects built by StufileListBean.CREATOR.
     */
    private List<StufileListBean> stufile_list;

    /**
     * Rebuilds an instance from a Parcel by reading values in exactly the order writeToParcel
     * wrote them. Changing one side without the other shifts every later read, for example reading
     * list data as the total. It is protected, so other code normally reaches it through CREATOR.
     */
    protected FileReviewStatusEntity(Parcel in) {
        // The ResponseStatus class loader is passed so the Parcel can resolve the class name that
        // writeParcelable recorded. With a loader that cannot see app classes, that lookup fails.
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
        // Second value in the stream; it must stay between responseStatus and the row list to
        // match writeToParcel.
        total = in.readInt();
        // Third and last value. The reader has to supply the row CREATOR because writeTypedList
        // records no class names, only a count and each row's own fields.
        stufile_list = in.createTypedArrayList(StufileListBean.CREATOR);
    }

    /**
     * Android finds this by reflection as a public static final field named CREATOR. Renaming it,
     * or making it non-static, stops the platform from unparcelling this class.
     */
    public static final Creator<FileReviewStatusEntity> CREATOR = new Creator<FileReviewStatusEntity>() {
        @Override
        public FileReviewStatusEntity createFromParcel(Parcel in) {
            // Delegates all reading to the protected constructor, so read order is defined in one
            // place.
            return new FileReviewStatusEntity(in);
        }

        @Override
        public FileReviewStatusEntity[] newArray(int size) {
            // Returns an array of the requested size filled with nulls; the Parcel fills the slots
            // itself when it builds arrays of this type.
            return new FileReviewStatusEntity[size];
        }
    };

    /**
     * Returns the stored reference itself, which may be null when the response had no status or
     * the Parcel held a null marker.
     */
    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    /**
     * Stores the given reference as is, with no copy. Later changes to that ResponseStatus object
     * show up here and in whatever writeToParcel writes next.
     */
    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * Returns 0 when nothing set a value, the same as a real count of zero.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * May return null even after setOrg was called on the sending side, because org does not
     * travel through a Parcel.
     */
    public OrgBean getOrg() {
        return org;
    }

    /**
     * A value set here lasts only within this process object; it is dropped when the entity is
     * parceled.
     */
    public void setOrg(OrgBean org) {
        this.org = org;
    }

    /**
     * Returns an Object of whatever type was assigned; callers must check the runtime type before
     * using it.
     */
    public Object getIs_examine() {
        return is_examine;
    }

    /**
     * Accepts any object, including null. The value is not parceled.
     */
    public void setIs_examine(Object is_examine) {
        this.is_examine = is_examine;
    }

    /**
     * Returns the live list reference, not a copy, so adding or removing rows through it changes
     * this entity and what it will parcel.
     */
    public List<StufileListBean> getStufile_list() {
        return stufile_list;
    }

    /**
     * Keeps the caller's list object itself. Later changes to that list are visible through the
     * getter and in the next writeToParcel, and a null stays null through a Parcel round trip.
     */
    public void setStufile_list(List<StufileListBean> stufile_list) {
        this.stufile_list = stufile_list;
    }

    /**
     * Returns 0 to declare no special contents such as file descriptors for this object's
     * flattened form.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the concrete class name before the object's data, which is why the reading side
        // must pass a class loader. Null is allowed and read back as null.
        dest.writeParcelable(responseStatus, flags);
        // Must stay second so the constructor's readInt lines up with it.
        dest.writeInt(total);
        // Writes the element count (or -1 for a null list) and then each row through its own
        // writeToParcel, with a presence marker per element. A null element is read back as null.
        dest.writeTypedList(stufile_list);
    }

    /**
     * Plain data holder for the organization part of the response. It implements neither
     * Parcelable nor any other interface, which is why FileReviewStatusEntity cannot parcel it.
     * Its fields mix String, int, boolean and Object types, and every member is a plain getter or
     * setter with no validation.
     */
    public static class OrgBean {

        /**
         * String-typed identifier and time fields are stored as text; no parsing or format check
         * happens here.
         */
        private String creator_id;
        private String create_time;
        private String last_modify_by;
        private String last_modify_time;
        private String user_id;
        private String org_name;
        private String section_id;
        private String province_id;
        private String city_id;
        private String district_id;
        private String address;
        /**
         * Typed as Object, like the other begin and end time fields below, so the held value keeps
         * whatever runtime type was assigned and a caller must check it before casting.
         */
        private Object termfile_edit_begintime;
        private Object termfile_edit_endtime;
        private Object graduatefile_edit_begintime;
        private Object graduatefile_edit_endtime;
        /**
         * Primitive boolean, so a missing value and an explicit false both read as false.
         */
        private boolean is_try_point_org;
        /**
         * Also a primitive boolean defaulting to false; absence and false cannot be told apart.
         */
        private boolean is_forbidden;
        /**
         * Typed as Object rather than a number, so a count, if present, has to be checked and
         * converted by the caller.
         */
        private Object student_book_count;
        private Object learning_tasks;
        /**
         * Primitive int, so an unset id reads as 0.
         */
        private int tr_org_id;
        private Object termfile_examine_endtime;
        private Object termfile_publicity_begintime;
        private Object termfile_publicity_endtime;
        private Object graduatefile_examine_endtime;
        private Object graduatefile_publicity_begintime;
        private Object graduatefile_publicity_endtime;
        /**
         * Object-typed, so text and non-text values are both accepted unchanged.
         */
        private Object remarks;
        private Object dlm_end_time;
        private Object graduatefile_remarks;
        /**
         * Primitive int defaulting to 0; no range is enforced by the setter.
         */
        private int org_level;
        private String org_code;
        /**
         * Primitive int defaulting to 0; the setter stores any value.
         */
        private int org_type;
        /**
         * Object-typed, unlike the String-typed org_code, so its runtime type depends on what was
         * assigned.
         */
        private Object school_id;
        /**
         * Held as an int rather than a boolean, so callers compare the number themselves; unset
         * reads as 0.
         */
        private int is_allow_mody;
        private Object school_code;
        private Object add_reason;
        private Object graduatefile_evaluate_endtime;
        private Object termfile_evaluate_endtime;

        public String getCreator_id() {
            return creator_id;
        }

        /**
         * Stores the reference as given; null is accepted.
         */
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

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public String getSection_id() {
            return section_id;
        }

        public void setSection_id(String section_id) {
            this.section_id = section_id;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getDistrict_id() {
            return district_id;
        }

        public void setDistrict_id(String district_id) {
            this.district_id = district_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns the raw Object, which may be null when no value was assigned.
         */
        public Object getTermfile_edit_begintime() {
            return termfile_edit_begintime;
        }

        public void setTermfile_edit_begintime(Object termfile_edit_begintime) {
            this.termfile_edit_begintime = termfile_edit_begintime;
        }

        public Object getTermfile_edit_endtime() {
            return termfile_edit_endtime;
        }

        public void setTermfile_edit_endtime(Object termfile_edit_endtime) {
            this.termfile_edit_endtime = termfile_edit_endtime;
        }

        public Object getGraduatefile_edit_begintime() {
            return graduatefile_edit_begintime;
        }

        public void setGraduatefile_edit_begintime(Object graduatefile_edit_begintime) {
            this.graduatefile_edit_begintime = graduatefile_edit_begintime;
        }

        public Object getGraduatefile_edit_endtime() {
            return graduatefile_edit_endtime;
        }

        public void setGraduatefile_edit_endtime(Object graduatefile_edit_endtime) {
            this.graduatefile_edit_endtime = graduatefile_edit_endtime;
        }

        /**
         * Boolean getter named with an is prefix in front of the field name; it returns false when
         * nothing was set.
         */
        public boolean isIs_try_point_org() {
            return is_try_point_org;
        }

        public void setIs_try_point_org(boolean is_try_point_org) {
            this.is_try_point_org = is_try_point_org;
        }

        /**
         * Returns false both when the flag was never set and when it was set to false.
         */
        public boolean isIs_forbidden() {
            return is_forbidden;
        }

        public void setIs_forbidden(boolean is_forbidden) {
            this.is_forbidden = is_forbidden;
        }

        public Object getStudent_book_count() {
            return student_book_count;
        }

        public void setStudent_book_count(Object student_book_count) {
            this.student_book_count = student_book_count;
        }

        public Object getLearning_tasks() {
            return learning_tasks;
        }

        public void setLearning_tasks(Object learning_tasks) {
            this.learning_tasks = learning_tasks;
        }

        /**
         * Returns 0 when no id was assigned.
         */
        public int getTr_org_id() {
            return tr_org_id;
        }

        public void setTr_org_id(int tr_org_id) {
            this.tr_org_id = tr_org_id;
        }

        public Object getTermfile_examine_endtime() {
            return termfile_examine_endtime;
        }

        public void setTermfile_examine_endtime(Object termfile_examine_endtime) {
            this.termfile_examine_endtime = termfile_examine_endtime;
        }

        public Object getTermfile_publicity_begintime() {
            return termfile_publicity_begintime;
        }

        public void setTermfile_publicity_begintime(Object termfile_publicity_begintime) {
            this.termfile_publicity_begintime = termfile_publicity_begintime;
        }

        public Object getTermfile_publicity_endtime() {
            return termfile_publicity_endtime;
        }

        public void setTermfile_publicity_endtime(Object termfile_publicity_endtime) {
            this.termfile_publicity_endtime = termfile_publicity_endtime;
        }

        public Object getGraduatefile_examine_endtime() {
            return graduatefile_examine_endtime;
        }

        public void setGraduatefile_examine_endtime(Object graduatefile_examine_endtime) {
            this.graduatefile_examine_endtime = graduatefile_examine_endtime;
        }

        public Object getGraduatefile_publicity_begintime() {
            return graduatefile_publicity_begintime;
        }

        public void setGraduatefile_publicity_begintime(Object graduatefile_publicity_begintime) {
            this.graduatefile_publicity_begintime = graduatefile_publicity_begintime;
        }

        public Object getGraduatefile_publicity_endtime() {
            return graduatefile_publicity_endtime;
        }

        public void setGraduatefile_publicity_endtime(Object graduatefile_publicity_endtime) {
            this.graduatefile_publicity_endtime = graduatefile_publicity_endtime;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public Object getDlm_end_time() {
            return dlm_end_time;
        }

        public void setDlm_end_time(Object dlm_end_time) {
            this.dlm_end_time = dlm_end_time;
        }

        public Object getGraduatefile_remarks() {
            return graduatefile_remarks;
        }

        public void setGraduatefile_remarks(Object graduatefile_remarks) {
            this.graduatefile_remarks = graduatefile_remarks;
        }

        /**
         * Returns the stored int; 0 when unset.
         */
        public int getOrg_level() {
            return org_level;
        }

        public void setOrg_level(int org_level) {
            this.org_level = org_level;
        }

        public String getOrg_code() {
            return org_code;
        }

        public void setOrg_code(String org_code) {
            this.org_code = org_code;
        }

        /**
         * Returns the stored int; 0 when unset.
         */
        public int getOrg_type() {
            return org_type;
        }

        public void setOrg_type(int org_type) {
            this.org_type = org_type;
        }

        public Object getSchool_id() {
            return school_id;
        }

        public void setSchool_id(Object school_id) {
            this.school_id = school_id;
        }

        /**
         * Returns an int, not a boolean; any nonzero meaning is up to the caller.
         */
        public int getIs_allow_mody() {
            return is_allow_mody;
        }

        public void setIs_allow_mody(int is_allow_mody) {
            this.is_allow_mody = is_allow_mody;
        }

        public Object getSchool_code() {
            return school_code;
        }

        public void setSchool_code(Object school_code) {
            this.school_code = school_code;
        }

        public Object getAdd_reason() {
            return add_reason;
        }

        public void setAdd_reason(Object add_reason) {
            this.add_reason = add_reason;
        }

        public Object getGraduatefile_evaluate_endtime() {
            return graduatefile_evaluate_endtime;
        }

        public void setGraduatefile_evaluate_endtime(Object graduatefile_evaluate_endtime) {
            this.graduatefile_evaluate_endtime = graduatefile_evaluate_endtime;
        }

        /**
         * Returns the raw Object for this time value; callers check its type before use.
         */
        public Object getTermfile_evaluate_endtime() {
            return termfile_evaluate_endtime;
        }

        public void setTermfile_evaluate_endtime(Object termfile_evaluate_endtime) {
            this.termfile_evaluate_endtime = termfile_evaluate_endtime;
        }
    }

    /**
     * One row of the student file list. As a MultiItemEntity it reports its status as the item
     * type, so a multi-item adapter picks a layout per row; as a Parcelable it writes six int
     * fields and then eight String fields. All other fields are dropped on parceling and come back
     * as null.
     */
    public static class StufileListBean implements MultiItemEntity, Parcelable {

        /**
         * Public static final and named CREATOR so the platform finds it by reflection; the outer
         * class also passes it to createTypedArrayList. Being static, it is set up before any
         * instance fields exist, regardless of where it is declared.
         */
        public static final Creator<StufileListBean> CREATOR = new Creator<StufileListBean>() {
            @Override
            public StufileListBean createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, which holds the read order.
                return new StufileListBean(in);
            }

            @Override
            public StufileListBean[] newArray(int size) {
                // Returns an array of nulls of the requested length for the Parcel to fill.
                return new StufileListBean[size];
            }
        };
        /**
         * First of the six ints carried through a Parcel; 0 when unset.
         */
        private int studentfile_id;
        private int studentfile_type;
        private int user_id;
        private int year;
        private int term_id;
        /**
         * Object-typed like most fields below; none of the Object fields is parceled, so they are
         * null after a round trip.
         */
        private Object self_statement;
        private Object comments;
        private Object comment_teacher_id;
        private Object if_study_score;
        private Object if_term_score;
        private Object if_health_score;
        private Object creator_id;
        private Object create_time;
        private Object last_modify_by;
        private Object last_modify_time;
        /**
         * Parceled as the sixth int and also returned by getItemType, so it decides which row
         * layout a multi-item adapter uses.
         */
        private int status;
        private Object handler_id;
        private Object if_midterm_score;
        private Object if_terminal_score;
        private Object comment_time;
        private Object evaluation;
        private Object export_url;
        /**
         * First of the eight Strings carried through a Parcel.
         */
        private String audit_reasons;
        private Object section_id;
        private Object statement_time;
        private Object is_repeat;
        private Object modify_evaluation;
        private Object modify_remarks;
        private Object old_province_name;
        private Object old_city_name;
        private Object old_district_name;
        private Object old_school_id;
        private Object old_class_name;
        /**
         * Parceled String, second in the String group.
         */
        private String old_real_name;
        private Object old_gender;
        private Object old_birthday;
        private Object old_place;
        private Object old_nation;
        private Object old_political;
        private Object old_home_address;
        private Object old_link_phone;
        private Object old_id_card;
        /**
         * Parceled String, third in the String group.
         */
        private String old_id_photo;
        private Object old_student_no;
        private Object transfer_status;
        private Object fail_msg;
        private Object submit_time;
        private Object audit_time;
        /**
         * This field and the next two are parceled in this order, fourth to sixth in the String
         * group.
         */
        private String real_name;
        private String student_no;
        private String class_name;
        /**
         * Object-typed and not parceled, unlike the String fields around it.
         */
        private Object image_id;
        /**
         * Parceled as the seventh String, and full_name below as the eighth and last.
         */
        private String id_photo;
        private String full_name;
        private Object dailyrecord_num;
        private Object select_dailyrecord_num;
        private Object handler_name;
        private Object is_comments;
        private Object if_score;
        private Object total_score;
        private Object self_statement_url;
        private Object year_name;
        private Object new_year_name;
        private Object section_name;
        private Object province_name;
        private Object city_name;
        private Object city_id;
        private Object district_name;
        private Object old_org_name;
        private Object comment_teacher_name;
        private Object new_commnet_time;
        private Object new_statement_time;
        private Object real_year;
        private Object daily_record_id;
        private Object fileId;
        private Object bizCode;
        private Object enroll_year;
        private Object stufile_name;
        /**
         * First of five evaluation fields, each with a modify_ counterpart below; all ten are
         * Object-typed and none is parceled.
         */
        private Object sxpd_evaluation;
        private Object xysp_evaluation;
        private Object sxjk_evaluation;
        private Object yssy_evaluation;
        private Object shsj_evaluation;
        private Object modify_sxpd_evaluation;
        private Object modify_xysp_evaluation;
        private Object modify_sxjk_evaluation;
        private Object modify_yssy_evaluation;
        private Object modify_shsj_evaluation;
        /**
         * Object-typed and not parceled.
         */
        private Object login_phone;
        /**
         * A String field that is not parceled, so it is null on a row rebuilt from a Parcel even
         * when the sender had set it.
         */
        private String class_id;

        /**
         * Reads six ints and then eight Strings in exactly the order writeToParcel wrote them. Any
         * change on one side must be made on the other, or every later value shifts into the wrong
         * field. Fields not read here keep their defaults: null for objects and Strings.
         */
        protected StufileListBean(Parcel in) {
            studentfile_id = in.readInt();
            studentfile_type = in.readInt();
            user_id = in.readInt();
            year = in.readInt();
            term_id = in.readInt();
            // Read here so getItemType still returns the sender's status after unparcelling;
            // without it every rebuilt row would report type 0.
            status = in.readInt();
            // readString returns null where null was written, so these String fields keep null
            // through a round trip.
            audit_reasons = in.readString();
            old_real_name = in.readString();
            old_id_photo = in.readString();
            real_name = in.readString();
            student_no = in.readString();
            class_name = in.readString();
            id_photo = in.readString();
            full_name = in.readString();
        }

        public int getStudentfile_id() {
            return studentfile_id;
        }

        /**
         * Stores any int; no uniqueness or range check is done here.
         */
        public void setStudentfile_id(int studentfile_id) {
            this.studentfile_id = studentfile_id;
        }

        public int getStudentfile_type() {
            return studentfile_type;
        }

        public void setStudentfile_type(int studentfile_type) {
            this.studentfile_type = studentfile_type;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getTerm_id() {
            return term_id;
        }

        public void setTerm_id(int term_id) {
            this.term_id = term_id;
        }

        /**
         * Returns the raw Object; callers check its runtime type before casting.
         */
        public Object getSelf_statement() {
            return self_statement;
        }

        public void setSelf_statement(Object self_statement) {
            this.self_statement = self_statement;
        }

        public Object getComments() {
            return comments;
        }

        public void setComments(Object comments) {
            this.comments = comments;
        }

        public Object getComment_teacher_id() {
            return comment_teacher_id;
        }

        public void setComment_teacher_id(Object comment_teacher_id) {
            this.comment_teacher_id = comment_teacher_id;
        }

        public Object getIf_study_score() {
            return if_study_score;
        }

        public void setIf_study_score(Object if_study_score) {
            this.if_study_score = if_study_score;
        }

        public Object getIf_term_score() {
            return if_term_score;
        }

        public void setIf_term_score(Object if_term_score) {
            this.if_term_score = if_term_score;
        }

        public Object getIf_health_score() {
            return if_health_score;
        }

        public void setIf_health_score(Object if_health_score) {
            this.if_health_score = if_health_score;
        }

        public Object getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(Object creator_id) {
            this.creator_id = creator_id;
        }

        public Object getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Object create_time) {
            this.create_time = create_time;
        }

        public Object getLast_modify_by() {
            return last_modify_by;
        }

        public void setLast_modify_by(Object last_modify_by) {
            this.last_modify_by = last_modify_by;
        }

        public Object getLast_modify_time() {
            return last_modify_time;
        }

        public void setLast_modify_time(Object last_modify_time) {
            this.last_modify_time = last_modify_time;
        }

        /**
         * Same value that getItemType returns.
         */
        public int getStatus() {
            return status;
        }

        /**
         * Changes the item type too, because getItemType reads this field. An adapter already
         * showing the row needs a refresh to pick up the new layout.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public Object getHandler_id() {
            return handler_id;
        }

        public void setHandler_id(Object handler_id) {
            this.handler_id = handler_id;
        }

        public Object getIf_midterm_score() {
            return if_midterm_score;
        }

        public void setIf_midterm_score(Object if_midterm_score) {
            this.if_midterm_score = if_midterm_score;
        }

        public Object getIf_terminal_score() {
            return if_terminal_score;
        }

        public void setIf_terminal_score(Object if_terminal_score) {
            this.if_terminal_score = if_terminal_score;
        }

        public Object getComment_time() {
            return comment_time;
        }

        public void setComment_time(Object comment_time) {
            this.comment_time = comment_time;
        }

        public Object getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(Object evaluation) {
            this.evaluation = evaluation;
        }

        public Object getExport_url() {
            return export_url;
        }

        public void setExport_url(Object export_url) {
            this.export_url = export_url;
        }

        /**
         * Returns the String as stored; it may be null when no value was set or when null was
         * parceled.
         */
        public String getAudit_reasons() {
            return audit_reasons;
        }

        /**
         * Accepts null; the value is parceled, and writeString handles null.
         */
        public void setAudit_reasons(String audit_reasons) {
            this.audit_reasons = audit_reasons;
        }

        public Object getSection_id() {
            return section_id;
        }

        public void setSection_id(Object section_id) {
            this.section_id = section_id;
        }

        public Object getStatement_time() {
            return statement_time;
        }

        public void setStatement_time(Object statement_time) {
            this.statement_time = statement_time;
        }

        public Object getIs_repeat() {
            return is_repeat;
        }

        public void setIs_repeat(Object is_repeat) {
            this.is_repeat = is_repeat;
        }

        public Object getModify_evaluation() {
            return modify_evaluation;
        }

        public void setModify_evaluation(Object modify_evaluation) {
            this.modify_evaluation = modify_evaluation;
        }

        public Object getModify_remarks() {
            return modify_remarks;
        }

        public void setModify_remarks(Object modify_remarks) {
            this.modify_remarks = modify_remarks;
        }

        public Object getOld_province_name() {
            return old_province_name;
        }

        public void setOld_province_name(Object old_province_name) {
            this.old_province_name = old_province_name;
        }

        public Object getOld_city_name() {
            return old_city_name;
        }

        public void setOld_city_name(Object old_city_name) {
            this.old_city_name = old_city_name;
        }

        public Object getOld_district_name() {
            return old_district_name;
        }

        public void setOld_district_name(Object old_district_name) {
            this.old_district_name = old_district_name;
        }

        public Object getOld_school_id() {
            return old_school_id;
        }

        public void setOld_school_id(Object old_school_id) {
            this.old_school_id = old_school_id;
        }

        public Object getOld_class_name() {
            return old_class_name;
        }

        public void setOld_class_name(Object old_class_name) {
            this.old_class_name = old_class_name;
        }

        /**
         * Returns the stored String, which survives parceling.
         */
        public String getOld_real_name() {
            return old_real_name;
        }

        public void setOld_real_name(String old_real_name) {
            this.old_real_name = old_real_name;
        }

        public Object getOld_gender() {
            return old_gender;
        }

        public void setOld_gender(Object old_gender) {
            this.old_gender = old_gender;
        }

        public Object getOld_birthday() {
            return old_birthday;
        }

        public void setOld_birthday(Object old_birthday) {
            this.old_birthday = old_birthday;
        }

        public Object getOld_place() {
            return old_place;
        }

        public void setOld_place(Object old_place) {
            this.old_place = old_place;
        }

        public Object getOld_nation() {
            return old_nation;
        }

        public void setOld_nation(Object old_nation) {
            this.old_nation = old_nation;
        }

        public Object getOld_political() {
            return old_political;
        }

        public void setOld_political(Object old_political) {
            this.old_political = old_political;
        }

        public Object getOld_home_address() {
            return old_home_address;
        }

        public void setOld_home_address(Object old_home_address) {
            this.old_home_address = old_home_address;
        }

        public Object getOld_link_phone() {
            return old_link_phone;
        }

        public void setOld_link_phone(Object old_link_phone) {
            this.old_link_phone = old_link_phone;
        }

        public Object getOld_id_card() {
            return old_id_card;
        }

        public void setOld_id_card(Object old_id_card) {
            this.old_id_card = old_id_card;
        }

        /**
         * Returns the stored String, which survives parceling.
         */
        public String getOld_id_photo() {
            return old_id_photo;
        }

        public void setOld_id_photo(String old_id_photo) {
            this.old_id_photo = old_id_photo;
        }

        public Object getOld_student_no() {
            return old_student_no;
        }

        public void setOld_student_no(Object old_student_no) {
            this.old_student_no = old_student_no;
        }

        public Object getTransfer_status() {
            return transfer_status;
        }

        public void setTransfer_status(Object transfer_status) {
            this.transfer_status = transfer_status;
        }

        public Object getFail_msg() {
            return fail_msg;
        }

        public void setFail_msg(Object fail_msg) {
            this.fail_msg = fail_msg;
        }

        public Object getSubmit_time() {
            return submit_time;
        }

        public void setSubmit_time(Object submit_time) {
            this.submit_time = submit_time;
        }

        public Object getAudit_time() {
            return audit_time;
        }

        public void setAudit_time(Object audit_time) {
            this.audit_time = audit_time;
        }

        /**
         * Parceled field; returns the value as set or as read from the Parcel.
         */
        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        /**
         * Parceled field; returns the value as set or as read from the Parcel.
         */
        public String getStudent_no() {
            return student_no;
        }

        public void setStudent_no(String student_no) {
            this.student_no = student_no;
        }

        /**
         * Parceled field; returns the value as set or as read from the Parcel.
         */
        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public Object getImage_id() {
            return image_id;
        }

        public void setImage_id(Object image_id) {
            this.image_id = image_id;
        }

        /**
         * Parceled field; returns the value as set or as read from the Parcel.
         */
        public String getId_photo() {
            return id_photo;
        }

        public void setId_photo(String id_photo) {
            this.id_photo = id_photo;
        }

        /**
         * Last of the parceled Strings; returns the value as set or as read from the Parcel.
         */
        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public Object getDailyrecord_num() {
            return dailyrecord_num;
        }

        public void setDailyrecord_num(Object dailyrecord_num) {
            this.dailyrecord_num = dailyrecord_num;
        }

        public Object getSelect_dailyrecord_num() {
            return select_dailyrecord_num;
        }

        public void setSelect_dailyrecord_num(Object select_dailyrecord_num) {
            this.select_dailyrecord_num = select_dailyrecord_num;
        }

        public Object getHandler_name() {
            return handler_name;
        }

        public void setHandler_name(Object handler_name) {
            this.handler_name = handler_name;
        }

        public Object getIs_comments() {
            return is_comments;
        }

        public void setIs_comments(Object is_comments) {
            this.is_comments = is_comments;
        }

        public Object getIf_score() {
            return if_score;
        }

        public void setIf_score(Object if_score) {
            this.if_score = if_score;
        }

        /**
         * Returns an Object rather than a number; a caller converts it after checking its type.
         */
        public Object getTotal_score() {
            return total_score;
        }

        public void setTotal_score(Object total_score) {
            this.total_score = total_score;
        }

        public Object getSelf_statement_url() {
            return self_statement_url;
        }

        public void setSelf_statement_url(Object self_statement_url) {
            this.self_statement_url = self_statement_url;
        }

        public Object getYear_name() {
            return year_name;
        }

        public void setYear_name(Object year_name) {
            this.year_name = year_name;
        }

        public Object getNew_year_name() {
            return new_year_name;
        }

        public void setNew_year_name(Object new_year_name) {
            this.new_year_name = new_year_name;
        }

        public Object getSection_name() {
            return section_name;
        }

        public void setSection_name(Object section_name) {
            this.section_name = section_name;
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

        public Object getCity_id() {
            return city_id;
        }

        public void setCity_id(Object city_id) {
            this.city_id = city_id;
        }

        public Object getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(Object district_name) {
            this.district_name = district_name;
        }

        public Object getOld_org_name() {
            return old_org_name;
        }

        public void setOld_org_name(Object old_org_name) {
            this.old_org_name = old_org_name;
        }

        public Object getComment_teacher_name() {
            return comment_teacher_name;
        }

        public void setComment_teacher_name(Object comment_teacher_name) {
            this.comment_teacher_name = comment_teacher_name;
        }

        /**
         * Returns the raw Object for this field under its name as spelled; not parceled.
         */
        public Object getNew_commnet_time() {
            return new_commnet_time;
        }

        public void setNew_commnet_time(Object new_commnet_time) {
            this.new_commnet_time = new_commnet_time;
        }

        public Object getNew_statement_time() {
            return new_statement_time;
        }

        public void setNew_statement_time(Object new_statement_time) {
            this.new_statement_time = new_statement_time;
        }

        public Object getReal_year() {
            return real_year;
        }

        public void setReal_year(Object real_year) {
            this.real_year = real_year;
        }

        public Object getDaily_record_id() {
            return daily_record_id;
        }

        public void setDaily_record_id(Object daily_record_id) {
            this.daily_record_id = daily_record_id;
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

        public Object getEnroll_year() {
            return enroll_year;
        }

        public void setEnroll_year(Object enroll_year) {
            this.enroll_year = enroll_year;
        }

        public Object getStufile_name() {
            return stufile_name;
        }

        public void setStufile_name(Object stufile_name) {
            this.stufile_name = stufile_name;
        }

        /**
         * Returns the raw Object; this and the other evaluation getters return null on an
         * unparcelled row.
         */
        public Object getSxpd_evaluation() {
            return sxpd_evaluation;
        }

        public void setSxpd_evaluation(Object sxpd_evaluation) {
            this.sxpd_evaluation = sxpd_evaluation;
        }

        public Object getXysp_evaluation() {
            return xysp_evaluation;
        }

        public void setXysp_evaluation(Object xysp_evaluation) {
            this.xysp_evaluation = xysp_evaluation;
        }

        public Object getSxjk_evaluation() {
            return sxjk_evaluation;
        }

        public void setSxjk_evaluation(Object sxjk_evaluation) {
            this.sxjk_evaluation = sxjk_evaluation;
        }

        public Object getYssy_evaluation() {
            return yssy_evaluation;
        }

        public void setYssy_evaluation(Object yssy_evaluation) {
            this.yssy_evaluation = yssy_evaluation;
        }

        public Object getShsj_evaluation() {
            return shsj_evaluation;
        }

        public void setShsj_evaluation(Object shsj_evaluation) {
            this.shsj_evaluation = shsj_evaluation;
        }

        public Object getModify_sxpd_evaluation() {
            return modify_sxpd_evaluation;
        }

        public void setModify_sxpd_evaluation(Object modify_sxpd_evaluation) {
            this.modify_sxpd_evaluation = modify_sxpd_evaluation;
        }

        public Object getModify_xysp_evaluation() {
            return modify_xysp_evaluation;
        }

        public void setModify_xysp_evaluation(Object modify_xysp_evaluation) {
            this.modify_xysp_evaluation = modify_xysp_evaluation;
        }

        public Object getModify_sxjk_evaluation() {
            return modify_sxjk_evaluation;
        }

        public void setModify_sxjk_evaluation(Object modify_sxjk_evaluation) {
            this.modify_sxjk_evaluation = modify_sxjk_evaluation;
        }

        public Object getModify_yssy_evaluation() {
            return modify_yssy_evaluation;
        }

        public void setModify_yssy_evaluation(Object modify_yssy_evaluation) {
            this.modify_yssy_evaluation = modify_yssy_evaluation;
        }

        public Object getModify_shsj_evaluation() {
            return modify_shsj_evaluation;
        }

        public void setModify_shsj_evaluation(Object modify_shsj_evaluation) {
            this.modify_shsj_evaluation = modify_shsj_evaluation;
        }

        /**
         * Returns the raw Object; it is null after a Parcel round trip.
         */
        public Object getLogin_phone() {
            return login_phone;
        }

        public void setLogin_phone(Object login_phone) {
            this.login_phone = login_phone;
        }

        /**
         * Returns null on a row rebuilt from a Parcel, because class_id is not written.
         */
        public String getClass_id() {
            return class_id;
        }

        /**
         * The value set here is lost if the row is parceled.
         */
        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        /**
         * Returns status directly, so a row's layout type equals its status value. For example, a
         * row with status 2 is reported as item type 2, and a multi-item adapter uses whatever
         * layout it maps to type 2.
         */
        @Override
        public int getItemType() {
            return status;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The six ints go first, in the same order the constructor reads them.
            dest.writeInt(studentfile_id);
            dest.writeInt(studentfile_type);
            dest.writeInt(user_id);
            dest.writeInt(year);
            dest.writeInt(term_id);
            // Sixth and last int, which keeps the item type across parceling.
            dest.writeInt(status);
            // The eight Strings follow the ints; writeString accepts null and the constructor's
            // readString returns it as null.
            dest.writeString(audit_reasons);
            dest.writeString(old_real_name);
            dest.writeString(old_id_photo);
            dest.writeString(real_name);
            dest.writeString(student_no);
            dest.writeString(class_name);
            dest.writeString(id_photo);
            // Last value written; nothing follows, so the constructor's final readString must be
            // full_name.
            dest.writeString(full_name);
        }

        @Override
        public int describeContents() {
            // Returns 0 to declare no special contents such as file descriptors for a row.
            return 0;
        }
    }
}

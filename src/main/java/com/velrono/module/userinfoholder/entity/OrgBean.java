/*
 * Mutable holder for one organisation's record. It keeps ids for the user, org, school and region,
 * a name and address, and paired begin and end time strings for term-file and graduate-file
 * stages, plus remarks and a few int and boolean settings. Every field is private and is reached
 * only through a matching get/set pair that reads or overwrites it directly, with no checks,
 * conversion or derived values. Until a setter runs, strings read as null, ints as 0 and the
 * boolean as false.
 */
package com.velrono.module.userinfoholder.entity;

public class OrgBean {
    /**
     * Identifiers are kept as strings, so nothing here parses them as numbers, and leading zeros
     * or non-digit ids are stored unchanged.
     */
    private String user_id;
    private String org_id;
    private String school_id;
    private String org_name;
    /**
     * Province, city and district ids are separate strings, and nothing here checks that the three
     * belong together.
     */
    private String province_id;
    private String city_id;
    private String district_id;
    private String address;
    private String section_id;
    /**
     * Time bounds are raw strings, not parsed dates. Nothing checks their format or that a begin
     * time comes before its end, so a caller comparing windows must parse both values first.
     */
    private String termfile_edit_begintime;
    private String termfile_edit_endtime;
    private String graduatefile_edit_begintime;
    private String graduatefile_edit_endtime;
    /**
     * This is the only boolean field. It defaults to false, so a record whose setter never ran
     * reads as not flagged.
     */
    private boolean is_try_point_org;
    /**
     * The count defaults to 0, which cannot be told apart from a real count of zero.
     */
    private int student_book_count;
    /**
     * Examine, publicity and evaluate end times sit beside the edit window for each file kind.
     * They are independent strings, and no order is enforced between one stage and the next.
     */
    private String termfile_examine_endtime;
    private String termfile_publicity_begintime;
    private String termfile_publicity_endtime;
    private String graduatefile_examine_endtime;
    private String graduatefile_publicity_begintime;
    private String graduatefile_publicity_endtime;
    private String remarks;
    private String dlm_end_time;
    private String graduatefile_remarks;
    /**
     * org_level and org_type are plain ints with no range check. Any value, negative included, is
     * stored as given and returned unchanged.
     */
    private int org_level;
    private String org_code;
    private int org_type;
    /**
     * The flag is kept as an int rather than a boolean, so it can hold values other than 0 and 1.
     * Callers decide how to read them.
     */
    private int is_allow_mody;
    private String graduatefile_evaluate_endtime;
    private String termfile_evaluate_endtime;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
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

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public String getTermfile_edit_begintime() {
        return termfile_edit_begintime;
    }

    /**
     * The string is stored as given, whether null, empty or in any format; no check runs at set
     * time.
     */
    public void setTermfile_edit_begintime(String termfile_edit_begintime) {
        this.termfile_edit_begintime = termfile_edit_begintime;
    }

    public String getTermfile_edit_endtime() {
        return termfile_edit_endtime;
    }

    public void setTermfile_edit_endtime(String termfile_edit_endtime) {
        this.termfile_edit_endtime = termfile_edit_endtime;
    }

    public String getGraduatefile_edit_begintime() {
        return graduatefile_edit_begintime;
    }

    public void setGraduatefile_edit_begintime(String graduatefile_edit_begintime) {
        this.graduatefile_edit_begintime = graduatefile_edit_begintime;
    }

    public String getGraduatefile_edit_endtime() {
        return graduatefile_edit_endtime;
    }

    public void setGraduatefile_edit_endtime(String graduatefile_edit_endtime) {
        this.graduatefile_edit_endtime = graduatefile_edit_endtime;
    }

    public boolean isIs_try_point_org() {
        return is_try_point_org;
    }

    public void setIs_try_point_org(boolean is_try_point_org) {
        this.is_try_point_org = is_try_point_org;
    }

    public int getStudent_book_count() {
        return student_book_count;
    }

    public void setStudent_book_count(int student_book_count) {
        this.student_book_count = student_book_count;
    }

    public String getTermfile_examine_endtime() {
        return termfile_examine_endtime;
    }

    public void setTermfile_examine_endtime(String termfile_examine_endtime) {
        this.termfile_examine_endtime = termfile_examine_endtime;
    }

    public String getTermfile_publicity_begintime() {
        return termfile_publicity_begintime;
    }

    public void setTermfile_publicity_begintime(String termfile_publicity_begintime) {
        this.termfile_publicity_begintime = termfile_publicity_begintime;
    }

    public String getTermfile_publicity_endtime() {
        return termfile_publicity_endtime;
    }

    public void setTermfile_publicity_endtime(String termfile_publicity_endtime) {
        this.termfile_publicity_endtime = termfile_publicity_endtime;
    }

    public String getGraduatefile_examine_endtime() {
        return graduatefile_examine_endtime;
    }

    public void setGraduatefile_examine_endtime(String graduatefile_examine_endtime) {
        this.graduatefile_examine_endtime = graduatefile_examine_endtime;
    }

    public String getGraduatefile_publicity_begintime() {
        return graduatefile_publicity_begintime;
    }

    public void setGraduatefile_publicity_begintime(String graduatefile_publicity_begintime) {
        this.graduatefile_publicity_begintime = graduatefile_publicity_begintime;
    }

    public String getGraduatefile_publicity_endtime() {
        return graduatefile_publicity_endtime;
    }

    public void setGraduatefile_publicity_endtime(String graduatefile_publicity_endtime) {
        this.graduatefile_publicity_endtime = graduatefile_publicity_endtime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Returns the stored string, or null if setDlm_end_time was never called.
     */
    public String getDlm_end_time() {
        return dlm_end_time;
    }

    public void setDlm_end_time(String dlm_end_time) {
        this.dlm_end_time = dlm_end_time;
    }

    public String getGraduatefile_remarks() {
        return graduatefile_remarks;
    }

    public void setGraduatefile_remarks(String graduatefile_remarks) {
        this.graduatefile_remarks = graduatefile_remarks;
    }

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

    public int getOrg_type() {
        return org_type;
    }

    public void setOrg_type(int org_type) {
        this.org_type = org_type;
    }

    /**
     * Returns the raw int with no mapping to true or false. An unset record gives 0.
     */
    public int getIs_allow_mody() {
        return is_allow_mody;
    }

    public void setIs_allow_mody(int is_allow_mody) {
        this.is_allow_mody = is_allow_mody;
    }

    public String getGraduatefile_evaluate_endtime() {
        return graduatefile_evaluate_endtime;
    }

    public void setGraduatefile_evaluate_endtime(String graduatefile_evaluate_endtime) {
        this.graduatefile_evaluate_endtime = graduatefile_evaluate_endtime;
    }

    public String getTermfile_evaluate_endtime() {
        return termfile_evaluate_endtime;
    }

    public void setTermfile_evaluate_endtime(String termfile_evaluate_endtime) {
        this.termfile_evaluate_endtime = termfile_evaluate_endtime;
    }
}

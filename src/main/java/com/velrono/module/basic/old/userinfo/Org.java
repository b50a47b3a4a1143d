/*
 * Holds one organization's settings as a serializable bean: numeric level and type codes,
 * identifiers for school and location, remark text, and many begin and end times for term files
 * and graduate files. Every time is kept as a raw string, and nothing here parses, compares or
 * orders them, so a begin time later than its end time is stored as given. Accessors only copy
 * values in and out, and no field is derived from another, so setters may be called in any order.
 * The Integer fields can be null, while the one boolean field defaults to false.
 */
package com.velrono.module.basic.old.userinfo;

import java.io.Serializable;

public class Org implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 是否允许修改
     */
    private Integer is_allow_mody;
    /**
     * 机构等级，枚举数字
     */
    private Integer org_level;
    /**
     * 机构代码（唯一ID）
     */
    private String org_code;
    /**
     * 机构类型，枚举数字
     */
    private Integer org_type;
    /**
     * 降临门编辑结束时间
     */
    private String dlm_end_time;
    /**
     * 降临门备注
     */
    private String graduatefile_remarks;
    /**
     * 用户Id
     */
    private String user_id;
    /**
     * 机构Id
     */
    private String org_id;
    /**
     * 所属学校id
     */
    private String school_id;
    /**
     * 所属学校
     */
    private String org_name;
    /**
     * 所属省份
     */
    private String province_id;
    /**
     * 所属城市
     */
    private String city_id;
    /**
     * 所属区域
     */
    private String district_id;
    /**
     * 详细地址
     */
    private String address;
    /**
     * 当前机构所属的学段
     */
    private String section_id;
    /**
     * 是否是试点机构，Ture为试点机构，False为 非试点机构
     */
    private boolean is_try_point_org;

    /**
     * 馆校结合资源中心本校教材本数
     */
    private String student_book_count;

    /**
     * 学期历程编辑开始时间
     */
    private String termfile_edit_begintime;
    /**
     * 学期历程编辑结束时间
     */
    private String termfile_edit_endtime;
    /**
     * 降临门编辑开始时间
     */
    private String graduatefile_edit_begintime;
    /**
     * 降临门编辑结束时间
     */
    private String graduatefile_edit_endtime;
    /**
     * 学期历程评论结束时间
     */
    private String termfile_evaluate_endtime;
    /**
     * 降临门评论结束时间
     */
    private String graduatefile_evaluate_endtime;
    /**
     * 学期历程审核结束时间
     */
    private String termfile_examine_endtime;
    /**
     * 学部历程定制开始时间
     */
    private String termfile_publicity_begintime;
    /**
     * 学部历程定制结束时间
     */
    private String termfile_publicity_endtime;
    /**
     * 降临门审核结束时间
     */
    private String graduatefile_examine_endtime;
    /**
     * 降临门定制开始时间
     */
    private String graduatefile_publicity_begintime;
    /**
     * 降临门定制结束时间
     */
    private String graduatefile_publicity_endtime;
    /**
     * 学期历程备注
     */
    private String remarks;

    /**
     * is_allow_mody is an Integer, so a value that was never set reads as null. Unboxing that
     * result into an int throws NullPointerException.
     */
    public Integer getIs_allow_mody() {
        return is_allow_mody;
    }

    public void setIs_allow_mody(Integer is_allow_mody) {
        this.is_allow_mody = is_allow_mody;
    }

    /**
     * org_level follows the same null rule as is_allow_mody. The number is returned as given, and
     * nothing checks that it is one of the enumerated levels.
     */
    public Integer getOrg_level() {
        return org_level;
    }

    public void setOrg_level(Integer org_level) {
        this.org_level = org_level;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    /**
     * org_type is an Integer, and comparing two Integers with == only works by value inside the
     * cached range of -128 to 127. For example, two separately boxed values of 200 are not ==, so
     * equals or intValue is needed.
     */
    public Integer getOrg_type() {
        return org_type;
    }

    public void setOrg_type(Integer org_type) {
        this.org_type = org_type;
    }

    /**
     * dlm_end_time is a separate field from graduatefile_edit_endtime, so setting one leaves the
     * other unchanged.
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * org_id, school_id and org_code are independent strings, and no setter derives one from
     * another.
     */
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

    /**
     * Because this boolean getter is named isIs_try_point_org, bean introspection decapitalizes
     * "Is_try_point_org" and names the property is_try_point_org, which matches the field. A value
     * that was never set reads false.
     */
    public boolean isIs_try_point_org() {
        return is_try_point_org;
    }

    public void setIs_try_point_org(boolean is_try_point_org) {
        this.is_try_point_org = is_try_point_org;
    }

    /**
     * The book count is a String and is returned exactly as stored. A caller needing a number must
     * parse it, and a non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    public String getStudent_book_count() {
        return student_book_count;
    }

    public void setStudent_book_count(String student_book_count) {
        this.student_book_count = student_book_count;
    }

    /**
     * Begin and end times are paired only by name. Neither setter checks that the begin time comes
     * before the end time or that the text is a valid time.
     */
    public String getTermfile_edit_begintime() {
        return termfile_edit_begintime;
    }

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

    /**
     * termfile_examine_endtime has no matching begin-time field, so only its end is recorded.
     */
    public String getTermfile_examine_endtime() {
        return termfile_examine_endtime;
    }

    public void setTermfile_examine_endtime(String termfile_examine_endtime) {
        this.termfile_examine_endtime = termfile_examine_endtime;
    }

    /**
     * The publicity begin and end times are also stored independently. Calling one setter never
     * clears or adjusts its partner.
     */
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

    /**
     * remarks is distinct from graduatefile_remarks, and the two setters write separate fields.
     */
    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * The evaluate end times behave like the other times: they are stored and returned untouched
     * and read as null until set.
     */
    public String getTermfile_evaluate_endtime() {
        return termfile_evaluate_endtime;
    }

    public void setTermfile_evaluate_endtime(String termfile_evaluate_endtime) {
        this.termfile_evaluate_endtime = termfile_evaluate_endtime;
    }

    public String getGraduatefile_evaluate_endtime() {
        return graduatefile_evaluate_endtime;
    }

    public void setGraduatefile_evaluate_endtime(String graduatefile_evaluate_endtime) {
        this.graduatefile_evaluate_endtime = graduatefile_evaluate_endtime;
    }
}

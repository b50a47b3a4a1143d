/*
 * Gathers one account's data in a mutable bean: profile and contact fields, third-party binding
 * flags, points and sign-in counters, a token, a ResponseStatusBean status, and separate
 * references to student, teacher, parent, editor, org and qrscan objects. Each accessor stores or
 * returns its field unchanged, so the class adds no checks, defaults or derived values beyond
 * Java's own null, 0 and false. Which role references are filled is left to whoever builds the
 * object, and nothing here links them to user_type_id.
 */
package com.velrono.module.userinfoholder.entity;

import com.velrono.module.basic.old.quality.Qrscan;
import com.velrono.module.basic.old.userinfo.Editor;

/**
 * 账户类 包含基本信息，及 具体学生信息和老师的信息
 */
public class UserBean {
    /**
     * Field names keep their snake_case spelling and the accessors repeat it, as in
     * getLogin_phone. Anything that maps this bean by field or property name depends on these
     * exact spellings, so renaming a field or accessor changes its key.
     */
    private String login_phone;
    private String login_email;
    private String real_name;
    private String user_type_id;
    private String user_type_value;
    /**
     * image_head_url and img_head_url are two independent fields with their own accessors. Setting
     * one leaves the other unchanged, so a reader must pick which one to use.
     */
    private String image_head_url;
    private String img_head_url;
    /**
     * gender and birthday are free-form Strings, and nothing here restricts their values or parses
     * the birthday as a date.
     */
    private String gender;
    private String birthday;
    /**
     * The is_ booleans start false. Their accessors are isIs_locked, isIs_forbidden and so on,
     * which JavaBeans introspection maps to the properties is_locked and is_forbidden, keeping the
     * prefix.
     */
    private boolean is_locked;
    private boolean is_forbidden;
    private boolean is_deleted;
    private String remark;
    /**
     * Held as a String, while TeacherListBean stores user_id as an int, so comparisons across the
     * two need a conversion.
     */
    private String user_id;
    private String create_time;
    private String third_account;
    /**
     * Starts at 0 when unset, so 0 cannot be told apart from a value that was never assigned. The
     * same holds for every int field below.
     */
    private int third_account_type;
    private String full_name;
    private String id_card;
    private String place;
    private String nation;
    /**
     * Stored separately from login_phone, so setting one never changes the other.
     */
    private String link_phone;
    private String home_address;
    private String political;
    private String id_photo;
    private String live_role;
    private int authorization_dlm;
    private String contact_receiving_address;
    private String contact_email;
    private String contact_qq;
    private String contact_vx;
    private String contact_wb;
    /**
     * Province, city and district ids and names are six independent Strings, and nothing keeps an
     * id in step with its name. A caller changing one must also set its partner to keep them
     * consistent.
     */
    private String contact_province_id;
    private String contact_city_id;
    private String contact_district_id;
    private String contact_province_name;
    private String contact_city_name;
    private String contact_district_name;
    /**
     * Stored apart from user_type_id, and no method copies one into the other, so the two may
     * differ.
     */
    private String default_user_type_id;
    /**
     * has_password, third_qq, third_vx, third_wb, is_ysy and is_weak_password are ints rather than
     * booleans, so callers test them by numeric comparison. The class fixes no set of allowed
     * values.
     */
    private int has_password;
    private int third_qq;
    private int third_vx;
    private int third_wb;
    /**
     * The third_*_name Strings are independent of the matching int flags, so a flag may be set
     * while its name stays null.
     */
    private String third_qq_name;
    private String third_vx_name;
    private String third_wb_name;
    private int is_ysy;
    private int is_weak_password;
    /**
     * Kept as a plain String with an ordinary getter and setter, so anyone holding this bean can
     * read or replace it.
     */
    private String token;
    private int current_points; // 可使用金币数
    /**
     * Separate from current_points; nothing here adds one to the other or derives one from the
     * other.
     */
    private int current_child_points;
    /**
     * totalPoint and total_points are distinct fields with distinct accessors, getTotalPoint and
     * getTotal_points. A value written through one is not visible through the other.
     */
    private int totalPoint; // 总金币数
    private int integrity; // 完整度
    private int total_points;
    private String signature;
    private boolean is_sign;
    private String sign_time;
    /**
     * is_sign, sign_time and sign_num are set independently. Nothing here increments sign_num or
     * stamps sign_time when is_sign changes.
     */
    private int sign_num;
    /**
     * Starts false and, being a primitive boolean, cannot represent an absent value the way a null
     * String can.
     */
    private boolean has_protection;
    /**
     * Null until setResponseStatus is called, so readers must null-check it before calling
     * getResultcode or getMsg.
     */
    private ResponseStatusBean responseStatus;
    /**
     * student, teacher and parent are independent references that each start null, and any mix of
     * them may be set. Callers therefore check each for null instead of inferring it from
     * user_type_id.
     */
    private StudentBean student;
    private TeacherBean teacher;
    private ParentBean parent;
    /**
     * Editor and Qrscan come from other packages through imports, while StudentBean, TeacherBean,
     * ParentBean and OrgBean resolve from this package.
     */
    private Editor editor;
    /**
     * Separate from the org fields inside StudentBean and TeacherBean, so setting this one does
     * not touch theirs.
     */
    private OrgBean org;
    private Qrscan qrscan;

    /**
     * Returns the stored object itself, so changing its resultcode or msg through the result
     * changes what this bean reports.
     */
    public ResponseStatusBean getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatusBean responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getLogin_phone() {
        return login_phone;
    }

    public void setLogin_phone(String login_phone) {
        this.login_phone = login_phone;
    }

    public String getLogin_email() {
        return login_email;
    }

    public void setLogin_email(String login_email) {
        this.login_email = login_email;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getUser_type_id() {
        return user_type_id;
    }

    public void setUser_type_id(String user_type_id) {
        this.user_type_id = user_type_id;
    }

    public String getImage_head_url() {
        return image_head_url;
    }

    public void setImage_head_url(String image_head_url) {
        this.image_head_url = image_head_url;
    }

    public String getImg_head_url() {
        return img_head_url;
    }

    public void setImg_head_url(String img_head_url) {
        this.img_head_url = img_head_url;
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

    public boolean isIs_locked() {
        return is_locked;
    }

    public void setIs_locked(boolean is_locked) {
        this.is_locked = is_locked;
    }

    public boolean isIs_forbidden() {
        return is_forbidden;
    }

    public void setIs_forbidden(boolean is_forbidden) {
        this.is_forbidden = is_forbidden;
    }

    public boolean isIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCurrent_points() {
        return current_points;
    }

    public void setCurrent_points(int current_points) {
        this.current_points = current_points;
    }

    public int getCurrent_child_points() {
        return current_child_points;
    }

    public void setCurrent_child_points(int current_child_points) {
        this.current_child_points = current_child_points;
    }

    public int getTotal_points() {
        return total_points;
    }

    public void setTotal_points(int total_points) {
        this.total_points = total_points;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isIs_sign() {
        return is_sign;
    }

    public void setIs_sign(boolean is_sign) {
        this.is_sign = is_sign;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public int getSign_num() {
        return sign_num;
    }

    public void setSign_num(int sign_num) {
        this.sign_num = sign_num;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public int getIntegrity() {
        return integrity;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public int getThird_account_type() {
        return third_account_type;
    }

    public void setThird_account_type(int third_account_type) {
        this.third_account_type = third_account_type;
    }

    /**
     * Returns the stored StudentBean reference, not a copy, so setters called on the result update
     * the student data held by this bean.
     */
    public StudentBean getStudent() {
        return student;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public ParentBean getParent() {
        return parent;
    }

    public void setParent(ParentBean parent) {
        this.parent = parent;
    }

    public Editor getEditor() {
        return editor;
    }

    public void setEditor(Editor editor) {
        this.editor = editor;
    }

    public OrgBean getOrg() {
        return org;
    }

    public void setOrg(OrgBean org) {
        this.org = org;
    }

    public Qrscan getQrscan() {
        return qrscan;
    }

    public void setQrscan(Qrscan qrscan) {
        this.qrscan = qrscan;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_type_value() {
        return user_type_value;
    }

    public void setUser_type_value(String user_type_value) {
        this.user_type_value = user_type_value;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getThird_account() {
        return third_account;
    }

    public void setThird_account(String third_account) {
        this.third_account = third_account;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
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

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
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

    public String getId_photo() {
        return id_photo;
    }

    public void setId_photo(String id_photo) {
        this.id_photo = id_photo;
    }

    public String getLive_role() {
        return live_role;
    }

    public void setLive_role(String live_role) {
        this.live_role = live_role;
    }

    public int getAuthorization_dlm() {
        return authorization_dlm;
    }

    public void setAuthorization_dlm(int authorization_dlm) {
        this.authorization_dlm = authorization_dlm;
    }

    public String getContact_receiving_address() {
        return contact_receiving_address;
    }

    public void setContact_receiving_address(String contact_receiving_address) {
        this.contact_receiving_address = contact_receiving_address;
    }

    public String getContact_email() {
        return contact_email;
    }

    public void setContact_email(String contact_email) {
        this.contact_email = contact_email;
    }

    public String getContact_qq() {
        return contact_qq;
    }

    public void setContact_qq(String contact_qq) {
        this.contact_qq = contact_qq;
    }

    public String getContact_vx() {
        return contact_vx;
    }

    public void setContact_vx(String contact_vx) {
        this.contact_vx = contact_vx;
    }

    public String getContact_wb() {
        return contact_wb;
    }

    public void setContact_wb(String contact_wb) {
        this.contact_wb = contact_wb;
    }

    public String getContact_province_id() {
        return contact_province_id;
    }

    public void setContact_province_id(String contact_province_id) {
        this.contact_province_id = contact_province_id;
    }

    public String getContact_city_id() {
        return contact_city_id;
    }

    public void setContact_city_id(String contact_city_id) {
        this.contact_city_id = contact_city_id;
    }

    public String getContact_district_id() {
        return contact_district_id;
    }

    public void setContact_district_id(String contact_district_id) {
        this.contact_district_id = contact_district_id;
    }

    public String getContact_province_name() {
        return contact_province_name;
    }

    public void setContact_province_name(String contact_province_name) {
        this.contact_province_name = contact_province_name;
    }

    public String getContact_city_name() {
        return contact_city_name;
    }

    public void setContact_city_name(String contact_city_name) {
        this.contact_city_name = contact_city_name;
    }

    public String getContact_district_name() {
        return contact_district_name;
    }

    public void setContact_district_name(String contact_district_name) {
        this.contact_district_name = contact_district_name;
    }

    public String getDefault_user_type_id() {
        return default_user_type_id;
    }

    public void setDefault_user_type_id(String default_user_type_id) {
        this.default_user_type_id = default_user_type_id;
    }

    public int getHas_password() {
        return has_password;
    }

    public void setHas_password(int has_password) {
        this.has_password = has_password;
    }

    public int getThird_qq() {
        return third_qq;
    }

    public void setThird_qq(int third_qq) {
        this.third_qq = third_qq;
    }

    public int getThird_vx() {
        return third_vx;
    }

    public void setThird_vx(int third_vx) {
        this.third_vx = third_vx;
    }

    public int getThird_wb() {
        return third_wb;
    }

    public void setThird_wb(int third_wb) {
        this.third_wb = third_wb;
    }

    public String getThird_qq_name() {
        return third_qq_name;
    }

    public void setThird_qq_name(String third_qq_name) {
        this.third_qq_name = third_qq_name;
    }

    public String getThird_vx_name() {
        return third_vx_name;
    }

    public void setThird_vx_name(String third_vx_name) {
        this.third_vx_name = third_vx_name;
    }

    public String getThird_wb_name() {
        return third_wb_name;
    }

    public void setThird_wb_name(String third_wb_name) {
        this.third_wb_name = third_wb_name;
    }

    public int getIs_ysy() {
        return is_ysy;
    }

    public void setIs_ysy(int is_ysy) {
        this.is_ysy = is_ysy;
    }

    public int getIs_weak_password() {
        return is_weak_password;
    }

    public void setIs_weak_password(int is_weak_password) {
        this.is_weak_password = is_weak_password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    /**
     * The name isHas_protection keeps the field spelling, so introspection yields a property
     * called has_protection.
     */
    public boolean isHas_protection() {
        return has_protection;
    }

    public void setHas_protection(boolean has_protection) {
        this.has_protection = has_protection;
    }

    /**
     * Static nested, so it can be created without a UserBean instance. It pairs an int resultcode,
     * 0 until set, with a msg String, null until set, and is attached to a UserBean through
     * setResponseStatus.
     */
    public static class ResponseStatusBean {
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
}

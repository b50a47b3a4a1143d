/*
 * Holds one user record as a tree of plain mutable objects that only store and return values. The
 * top-level object carries a ResponseStatusBean and a StudentBean. The StudentBean in turn carries
 * an OrgBean, a ClassInfoBean and lists of ParentListBean and TeacherListBean entries. Each
 * accessor reads or writes exactly one field, so no call order is needed and setting one field
 * never changes another. Many fields are typed Object, so they accept any value, and whoever reads
 * them has to check and cast what comes back.
 */
package com.velrono.module.basic.old.quality;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument constructor is the only way to create an
 * instance. Every field starts at its Java default (0 for int, false for boolean, null for
 * references) until its setter runs. The class extends Object directly and declares no equals or
 * hashCode, so two instances with identical field values still compare unequal and hash
 * differently.
 */
public class UserLoginBean {

    /**
     * Null on a fresh instance, so getResponseStatus().getResultcode() throws NullPointerException
     * unless setResponseStatus ran first.
     */
    private ResponseStatusBean responseStatus;
    private String login_phone;
    private String login_email;
    /**
     * Kept as a String here and in ParentListBean, but TeacherListBean.user_id is an int. Matching
     * this user against a teacher entry therefore needs a conversion first: "42" and 42 are only
     * compared after Integer.parseInt or String.valueOf.
     */
    private String user_id;
    private String real_name;
    private String third_account;
    /**
     * Stored as given, with no range check. When it is never set it reads 0, which cannot be told
     * apart from an explicit 0.
     */
    private int third_account_type;
    private String full_name;
    private String id_card;
    private String place;
    private String nation;
    private String link_phone;
    private String home_address;
    private String political;
    private String id_photo;
    /**
     * Typed Object, so any value is accepted, and readers must test its runtime type before
     * casting.
     */
    private Object live_role;
    /**
     * Separate from default_user_type_id and from user_type_value. Writing one of the three leaves
     * the other two unchanged, because no code here links them.
     */
    private String user_type_id;
    private String gender;
    private String birthday;
    /**
     * Typed Object here, whereas StudentBean.org is a typed OrgBean. The two fields are
     * independent, and the value read from this one must be cast before its members can be used.
     */
    private Object org;
    private String create_time;
    /**
     * Like teacher below, this is a single Object and is unrelated to the typed parent_list and
     * teacher_list kept inside StudentBean.
     */
    private Object parent;
    private Object teacher;
    /**
     * Null until set. A chain such as getStudent().getOrg().getOrg_name() needs a null check at
     * each step, since every link in it defaults to null.
     */
    private StudentBean student;
    private Object qrscan;
    /**
     * The three point counters are independent ints, and none is derived from the others. After
     * setCurrent_points(30) and setCurrent_child_points(20), total_points still holds whatever was
     * last stored, not 50.
     */
    private int current_points;
    private int current_child_points;
    private int total_points;
    private Object signature;
    /**
     * is_sign, sign_time and sign_num are not kept in step. setIs_sign(true) neither records a
     * time nor increments sign_num.
     */
    private boolean is_sign;
    private Object sign_time;
    private int sign_num;
    /**
     * Distinct from total_points. Under JavaBeans naming the two become separate properties,
     * "totalPoint" and "total_points", so writing one never updates the other.
     */
    private Object totalPoint;
    /**
     * Any int is accepted, with no lower or upper bound enforced.
     */
    private int integrity;
    private Object editor;
    private String user_type_value;
    /**
     * img_head_url and image_head_url are two unrelated fields. A value written through one setter
     * is not visible through the other getter.
     */
    private String img_head_url;
    private String image_head_url;
    private Object contact_email;
    private Object contact_qq;
    private Object contact_vx;
    private Object contact_wb;
    private Object contact_province_id;
    private Object contact_city_id;
    private Object contact_district_id;
    private Object contact_receiving_address;
    private Object contact_province_name;
    private Object contact_city_name;
    private Object contact_district_name;
    /**
     * Declared int rather than boolean, so nothing restricts it to two values. Code that tests it
     * sees whatever number was last stored.
     */
    private int has_password;
    /**
     * third_qq, third_vx and third_wb are ints with no range check. Their *_name counterparts
     * below are separate Object fields that do not change with them.
     */
    private int third_qq;
    private int third_vx;
    private int third_wb;
    private Object third_qq_name;
    private Object third_vx_name;
    private Object third_wb_name;
    private Object is_ysy;
    /**
     * Because the boolean fields already start with is_, their getters come out as isIs_locked,
     * isIs_forbidden and isIs_deleted. Under JavaBeans naming, isIs_locked strips "is" to get
     * "Is_locked", and decapitalising the lone leading capital yields the property "is_locked",
     * matching the field.
     */
    private boolean is_locked;
    private boolean is_forbidden;
    private boolean is_deleted;
    /**
     * Unlike the is_ fields around it, this one is an int. Its getter therefore uses the get
     * prefix, and getIs_weak_password still maps to the property "is_weak_password".
     */
    private int is_weak_password;
    /**
     * Typed Object with no conversion, so callers must check its runtime type before use.
     */
    private Object token;
    private String remark;
    private boolean has_protection;
    private int authorization_dlm;
    private String default_user_type_id;

    /**
     * Returns the stored reference itself, not a copy. Changing the returned ResponseStatusBean
     * changes what this bean holds.
     */
    public ResponseStatusBean getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatusBean responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * JavaBeans naming drops "get" to give "Login_phone" and lowercases the first letter,
     * producing "login_phone", the same text as the field. Renaming a field without renaming its
     * accessor pair breaks that correspondence.
     */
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

    /**
     * Reads only image_head_url. The similarly named img_head_url has its own accessor pair below.
     */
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

    /**
     * Property "is_locked" under JavaBeans naming. The same rule applies to isIs_forbidden and
     * isIs_deleted.
     */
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

    /**
     * Returns the primitive directly, so an unset counter reads 0 rather than null.
     */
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

    /**
     * Returns Object. Casting the result to the wrong type throws ClassCastException at the cast,
     * not here.
     */
    public Object getSignature() {
        return signature;
    }

    public void setSignature(Object signature) {
        this.signature = signature;
    }

    public boolean isIs_sign() {
        return is_sign;
    }

    public void setIs_sign(boolean is_sign) {
        this.is_sign = is_sign;
    }

    public Object getSign_time() {
        return sign_time;
    }

    public void setSign_time(Object sign_time) {
        this.sign_time = sign_time;
    }

    public int getSign_num() {
        return sign_num;
    }

    public void setSign_num(int sign_num) {
        this.sign_num = sign_num;
    }

    /**
     * Returns the Object field totalPoint, not the int total_points returned by getTotal_points
     * further down.
     */
    public Object getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(Object totalPoint) {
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
     * Returns the same StudentBean instance that was stored. Edits made through it, such as
     * setting its lists, are seen by every holder of this UserLoginBean.
     */
    public StudentBean getStudent() {
        return student;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }

    public Object getTeacher() {
        return teacher;
    }

    public void setTeacher(Object teacher) {
        this.teacher = teacher;
    }

    public Object getParent() {
        return parent;
    }

    public void setParent(Object parent) {
        this.parent = parent;
    }

    public Object getEditor() {
        return editor;
    }

    public void setEditor(Object editor) {
        this.editor = editor;
    }

    public Object getOrg() {
        return org;
    }

    public void setOrg(Object org) {
        this.org = org;
    }

    public Object getQrscan() {
        return qrscan;
    }

    public void setQrscan(Object qrscan) {
        this.qrscan = qrscan;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


    /**
     * Stored independently of user_type_id. No lookup converts between the id and this value.
     */
    public String getUser_type_value() {
        return user_type_value;
    }

    public void setUser_type_value(String user_type_value) {
        this.user_type_value = user_type_value;
    }

    /**
     * Kept as raw text with no parsing here. Any ordering or date arithmetic on it is left to the
     * caller.
     */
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

    public Object getLive_role() {
        return live_role;
    }

    public void setLive_role(Object live_role) {
        this.live_role = live_role;
    }

    /**
     * Any int is stored, and an unset value reads 0.
     */
    public int getAuthorization_dlm() {
        return authorization_dlm;
    }

    public void setAuthorization_dlm(int authorization_dlm) {
        this.authorization_dlm = authorization_dlm;
    }

    public Object getContact_receiving_address() {
        return contact_receiving_address;
    }

    public void setContact_receiving_address(Object contact_receiving_address) {
        this.contact_receiving_address = contact_receiving_address;
    }

    public Object getContact_email() {
        return contact_email;
    }

    public void setContact_email(Object contact_email) {
        this.contact_email = contact_email;
    }

    public Object getContact_qq() {
        return contact_qq;
    }

    public void setContact_qq(Object contact_qq) {
        this.contact_qq = contact_qq;
    }

    public Object getContact_vx() {
        return contact_vx;
    }

    public void setContact_vx(Object contact_vx) {
        this.contact_vx = contact_vx;
    }

    public Object getContact_wb() {
        return contact_wb;
    }

    public void setContact_wb(Object contact_wb) {
        this.contact_wb = contact_wb;
    }

    public Object getContact_province_id() {
        return contact_province_id;
    }

    public void setContact_province_id(Object contact_province_id) {
        this.contact_province_id = contact_province_id;
    }

    public Object getContact_city_id() {
        return contact_city_id;
    }

    public void setContact_city_id(Object contact_city_id) {
        this.contact_city_id = contact_city_id;
    }

    public Object getContact_district_id() {
        return contact_district_id;
    }

    public void setContact_district_id(Object contact_district_id) {
        this.contact_district_id = contact_district_id;
    }

    public Object getContact_province_name() {
        return contact_province_name;
    }

    public void setContact_province_name(Object contact_province_name) {
        this.contact_province_name = contact_province_name;
    }

    public Object getContact_city_name() {
        return contact_city_name;
    }

    public void setContact_city_name(Object contact_city_name) {
        this.contact_city_name = contact_city_name;
    }

    public Object getContact_district_name() {
        return contact_district_name;
    }

    public void setContact_district_name(Object contact_district_name) {
        this.contact_district_name = contact_district_name;
    }

    /**
     * Independent of user_type_id; setting this does not copy or override the other field.
     */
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

    public Object getThird_qq_name() {
        return third_qq_name;
    }

    public void setThird_qq_name(Object third_qq_name) {
        this.third_qq_name = third_qq_name;
    }

    public Object getThird_vx_name() {
        return third_vx_name;
    }

    public void setThird_vx_name(Object third_vx_name) {
        this.third_vx_name = third_vx_name;
    }

    public Object getThird_wb_name() {
        return third_wb_name;
    }

    public void setThird_wb_name(Object third_wb_name) {
        this.third_wb_name = third_wb_name;
    }

    /**
     * Uses the get prefix even though the name starts with Is. JavaBeans only recognises the
     * is-prefixed form for boolean getters, and this field is an Object.
     */
    public Object getIs_ysy() {
        return is_ysy;
    }

    public void setIs_ysy(Object is_ysy) {
        this.is_ysy = is_ysy;
    }

    /**
     * Resolves to the property "is_weak_password": "get" is dropped and "Is_weak_password" is
     * decapitalised.
     */
    public int getIs_weak_password() {
        return is_weak_password;
    }

    public void setIs_weak_password(int is_weak_password) {
        this.is_weak_password = is_weak_password;
    }

    public Object getToken() {
        return token;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    /**
     * isHas_protection drops "is" to give "Has_protection", which decapitalises to the property
     * "has_protection".
     */
    public boolean isHas_protection() {
        return has_protection;
    }

    public void setHas_protection(boolean has_protection) {
        this.has_protection = has_protection;
    }

    /**
     * Static, so it can be built without an outer instance as new
     * UserLoginBean.ResponseStatusBean(). A fresh instance reports resultcode 0 and msg null, so
     * an unset status cannot be told apart from one explicitly set to 0.
     */
    public static class ResponseStatusBean {

        /**
         * Stored without validation; any int, negative values included, is kept as is.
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
     * Static, so it is created as new UserLoginBean.StudentBean(). Its own nested types are
     * reached one level deeper, for example new UserLoginBean.StudentBean.OrgBean().
     */
    public static class StudentBean {

        /**
         * Separate from ClassInfoBean.class_is_auth; neither value is computed from the other.
         */
        private int is_auth;
        private String student_no;
        private String address;
        /**
         * Typed as OrgBean, unlike the outer org field, which is a plain Object. The two are never
         * linked.
         */
        private OrgBean org;
        private ClassInfoBean class_info;
        private Object change_school_id;
        /**
         * section_id and grade_id here duplicate OrgBean.section_id and ClassInfoBean.grade_id by
         * name only. Nothing keeps them equal, and ClassInfoBean.section_id is even an Object
         * rather than a String.
         */
        private String section_id;
        private String grade_id;
        /**
         * Both lists stay null, not empty, until their setters run. A for-each over
         * getParent_list() or getTeacher_list() on a fresh bean throws NullPointerException.
         */
        private List<ParentListBean> parent_list;
        private List<TeacherListBean> teacher_list;

        public String getStudent_no() {
            return student_no;
        }

        public void setStudent_no(String student_no) {
            this.student_no = student_no;
        }

        public OrgBean getOrg() {
            return org;
        }

        public void setOrg(OrgBean org) {
            this.org = org;
        }

        public ClassInfoBean getClass_info() {
            return class_info;
        }

        public void setClass_info(ClassInfoBean class_info) {
            this.class_info = class_info;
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

        public String getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(String grade_id) {
            this.grade_id = grade_id;
        }

        public int getIs_auth() {
            return is_auth;
        }

        public void setIs_auth(int is_auth) {
            this.is_auth = is_auth;
        }

        public Object getChange_school_id() {
            return change_school_id;
        }

        public void setChange_school_id(Object change_school_id) {
            this.change_school_id = change_school_id;
        }

        /**
         * Hands back the stored list object. Adding or removing entries through it alters this
         * bean's contents directly.
         */
        public List<TeacherListBean> getTeacher_list() {
            return teacher_list;
        }

        public void setTeacher_list(List<TeacherListBean> teacher_list) {
            this.teacher_list = teacher_list;
        }

        public List<ParentListBean> getParent_list() {
            return parent_list;
        }

        /**
         * Stores the caller's list reference without copying it. Later changes the caller makes to
         * that list show up here too.
         */
        public void setParent_list(List<ParentListBean> parent_list) {
            this.parent_list = parent_list;
        }

        /**
         * Static holder nested inside StudentBean, so creating one needs neither a StudentBean nor
         * a UserLoginBean instance.
         */
        public static class OrgBean {

            private String org_id;
            /**
             * Independent of ClassInfoBean.school_id; the two are never compared or synchronised
             * here.
             */
            private String school_id;
            private String org_name;
            private String province_id;
            private String city_id;
            private String district_id;
            private String address;
            private String section_id;
            /**
             * Typed Object, so whether it arrives as a number, text or null is decided only by
             * what was stored.
             */
            private Object student_book_count;
            private Object remarks;
            /**
             * org_level and org_type are plain ints with no range check, and both read 0 when
             * never set.
             */
            private int org_level;
            private String org_code;
            private int org_type;
            /**
             * The termfile_* times are Strings, while the graduatefile_* times below are Objects.
             * No parsing happens in this class, so checking whether a moment falls inside a window
             * is entirely up to callers.
             */
            private String termfile_edit_begintime;
            private String termfile_edit_endtime;
            private Object graduatefile_edit_begintime;
            private Object graduatefile_edit_endtime;
            /**
             * An int despite its is_ prefix, so its getter is getIs_allow_mody, and any int value
             * is kept.
             */
            private int is_allow_mody;
            private Object dlm_end_time;
            private Object graduatefile_remarks;
            /**
             * The only boolean in OrgBean. Its getter isIs_try_point_org maps to the property
             * "is_try_point_org", and an unset value reads false.
             */
            private boolean is_try_point_org;
            /**
             * A String here, matching the outer user_id type but not the int user_id in
             * TeacherListBean.
             */
            private String user_id;
            private String termfile_examine_endtime;
            private String termfile_publicity_begintime;
            private String termfile_publicity_endtime;
            private Object graduatefile_examine_endtime;
            private Object graduatefile_publicity_begintime;
            private Object graduatefile_publicity_endtime;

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

            /**
             * Returns the stored text unchanged; a null result means the field was never set.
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

            /**
             * Returns Object, unlike the String getters for the termfile_* times, so callers
             * handle the two groups differently.
             */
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
             * JavaBeans naming drops "is" and decapitalises "Is_try_point_org" to yield
             * "is_try_point_org".
             */
            public boolean isIs_try_point_org() {
                return is_try_point_org;
            }

            public void setIs_try_point_org(boolean is_try_point_org) {
                this.is_try_point_org = is_try_point_org;
            }

            public Object getStudent_book_count() {
                return student_book_count;
            }

            public void setStudent_book_count(Object student_book_count) {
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


            /**
             * Returns Object; no conversion to any time type is made here.
             */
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
             * Returns the raw int. Nothing here limits it to 0 and 1.
             */
            public int getIs_allow_mody() {
                return is_allow_mody;
            }

            public void setIs_allow_mody(int is_allow_mody) {
                this.is_allow_mody = is_allow_mody;
            }

        }

        /**
         * Static, and built as new UserLoginBean.StudentBean.ClassInfoBean(). Its grade_id and
         * school_id overlap by name with fields in StudentBean and OrgBean but are stored
         * separately.
         */
        public static class ClassInfoBean {

            private String grade_id;
            private String creator_id;
            private String class_id;
            private String class_name;
            private String school_id;
            private String create_time;
            private String last_modify_by;
            private String last_modify_time;
            private String class_teacher_id;
            /**
             * Shares its name with the outer UserLoginBean.is_deleted but is a different field.
             * Marking the class deleted does not mark the user deleted.
             */
            private boolean is_deleted;
            /**
             * Any int is accepted. An unset year reads 0, not null.
             */
            private int enroll_year;
            /**
             * An Object, while class_teacher_id above is a String. The two are independent fields.
             */
            private Object no_class_teacher_id;
            private int class_is_auth;
            /**
             * An Object here, but a String in StudentBean and OrgBean. Comparing across them needs
             * a type check or conversion first.
             */
            private Object section_id;
            private Object class_code;
            private Object if_graduation;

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


            public String getGrade_id() {
                return grade_id;
            }

            public void setGrade_id(String grade_id) {
                this.grade_id = grade_id;
            }

            public String getClass_id() {
                return class_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public String getSchool_id() {
                return school_id;
            }

            public void setSchool_id(String school_id) {
                this.school_id = school_id;
            }


            public String getClass_teacher_id() {
                return class_teacher_id;
            }

            public void setClass_teacher_id(String class_teacher_id) {
                this.class_teacher_id = class_teacher_id;
            }

            /**
             * Reads this class's own is_deleted, not the outer user's.
             */
            public boolean isIs_deleted() {
                return is_deleted;
            }

            public void setIs_deleted(boolean is_deleted) {
                this.is_deleted = is_deleted;
            }

            public int getEnroll_year() {
                return enroll_year;
            }

            public void setEnroll_year(int enroll_year) {
                this.enroll_year = enroll_year;
            }

            public Object getNo_class_teacher_id() {
                return no_class_teacher_id;
            }

            public void setNo_class_teacher_id(Object no_class_teacher_id) {
                this.no_class_teacher_id = no_class_teacher_id;
            }

            public int getClass_is_auth() {
                return class_is_auth;
            }

            public void setClass_is_auth(int class_is_auth) {
                this.class_is_auth = class_is_auth;
            }

            /**
             * Returns Object; a caller expecting a String must check instanceof before casting.
             */
            public Object getSection_id() {
                return section_id;
            }

            public void setSection_id(Object section_id) {
                this.section_id = section_id;
            }

            public Object getClass_code() {
                return class_code;
            }

            public void setClass_code(Object class_code) {
                this.class_code = class_code;
            }

            public Object getIf_graduation() {
                return if_graduation;
            }

            public void setIf_graduation(Object if_graduation) {
                this.if_graduation = if_graduation;
            }
        }

        /**
         * Static entry type for StudentBean.parent_list. It repeats many of the outer user's field
         * names, but user_type_id here is an Object rather than a String.
         */
        public static class ParentListBean {

            private String user_id;
            private String real_name;
            private String full_name;
            private String image_id;
            private String id_photo;
            private String link_phone;
            private String birthday;
            private Object contact_email;
            private String gender;
            private String remark;
            private Object contact_province_id;
            private Object contact_city_id;
            private Object contact_district_id;
            private Object contact_province_name;
            private Object contact_city_name;
            private Object contact_district_name;
            private Object contact_receiving_address;
            /**
             * An Object here, while the outer user_type_id and TeacherListBean.user_type_id are
             * Strings.
             */
            private Object user_type_id;
            /**
             * Declared Object rather than a List, so iterating it requires a runtime type check
             * and a cast.
             */
            private Object child_list;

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

            public String getImage_id() {
                return image_id;
            }

            public void setImage_id(String image_id) {
                this.image_id = image_id;
            }

            public String getId_photo() {
                return id_photo;
            }

            public void setId_photo(String id_photo) {
                this.id_photo = id_photo;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getLink_phone() {
                return link_phone;
            }

            public void setLink_phone(String link_phone) {
                this.link_phone = link_phone;
            }

            public Object getContact_email() {
                return contact_email;
            }

            public void setContact_email(Object contact_email) {
                this.contact_email = contact_email;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public Object getContact_province_id() {
                return contact_province_id;
            }

            public void setContact_province_id(Object contact_province_id) {
                this.contact_province_id = contact_province_id;
            }

            public Object getContact_city_id() {
                return contact_city_id;
            }

            public void setContact_city_id(Object contact_city_id) {
                this.contact_city_id = contact_city_id;
            }

            public Object getContact_district_id() {
                return contact_district_id;
            }

            public void setContact_district_id(Object contact_district_id) {
                this.contact_district_id = contact_district_id;
            }


            public Object getContact_receiving_address() {
                return contact_receiving_address;
            }

            public void setContact_receiving_address(Object contact_receiving_address) {
                this.contact_receiving_address = contact_receiving_address;
            }

            public Object getContact_province_name() {
                return contact_province_name;
            }

            public void setContact_province_name(Object contact_province_name) {
                this.contact_province_name = contact_province_name;
            }

            public Object getContact_city_name() {
                return contact_city_name;
            }

            public void setContact_city_name(Object contact_city_name) {
                this.contact_city_name = contact_city_name;
            }

            public Object getContact_district_name() {
                return contact_district_name;
            }

            public void setContact_district_name(Object contact_district_name) {
                this.contact_district_name = contact_district_name;
            }

            public Object getUser_type_id() {
                return user_type_id;
            }

            public void setUser_type_id(Object user_type_id) {
                this.user_type_id = user_type_id;
            }

            /**
             * Returns the stored Object as is. A caller casting it to List gets ClassCastException
             * if something else was stored.
             */
            public Object getChild_list() {
                return child_list;
            }

            public void setChild_list(Object child_list) {
                this.child_list = child_list;
            }
        }

        /**
         * Static entry type for StudentBean.teacher_list, created as new
         * UserLoginBean.StudentBean.TeacherListBean().
         */
        public static class TeacherListBean {

            /**
             * The only int user_id in this tree. An unset entry reads 0, which cannot be told
             * apart from a real id of 0.
             */
            private int user_id;
            private String image_id;
            private String class_teacher_sub_id;
            private String real_name;
            private String login_phone;
            private String user_type_id;
            /**
             * Stored as a String, like ClassInfoBean.class_id. Linking a teacher entry to a class
             * means comparing the two with equals, since no reference between them is kept.
             */
            private String class_id;

            public String getLogin_phone() {
                return login_phone;
            }

            public void setLogin_phone(String login_phone) {
                this.login_phone = login_phone;
            }

            /**
             * Returns a primitive, so there is no null case. A missing value shows up as 0.
             */
            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            /**
             * Independent of class_id; nothing here checks that the two are consistent.
             */
            public String getClass_teacher_sub_id() {
                return class_teacher_sub_id;
            }

            public void setClass_teacher_sub_id(String class_teacher_sub_id) {
                this.class_teacher_sub_id = class_teacher_sub_id;
            }

            public String getClass_id() {
                return class_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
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

            public String getImage_id() {
                return image_id;
            }

            public void setImage_id(String image_id) {
                this.image_id = image_id;
            }
        }
    }
}

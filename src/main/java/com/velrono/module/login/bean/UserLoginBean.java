/*
 * Holds the data of one login result as a mutable record: a status object, the user's account,
 * profile, contact, points and sign-in fields, and nested records for a student and that student's
 * organization. Every method is a plain getter or setter that reads or replaces one field, with no
 * validation, conversion or side effect. Values therefore come out exactly as they were put in.
 * Only the student and organization records implement Serializable; the outer record and its
 * status record do not. Fields that are never set keep Java defaults of null, 0 or false, except
 * two strings that start empty.
 */
package com.velrono.module.login.bean;

import java.io.Serializable;

/**
 * This is the outer record, and it does not implement Serializable, so Java serialization of an
 * instance fails with NotSerializableException even though its nested StudentBean could be
 * serialized on its own. Instances start with every field at its default and are filled through
 * the setters in any order, since no setter reads or depends on another field.
 */
public class UserLoginBean
{

    /**
     * The status is kept as a separate ResponseStatusBean and stays null until setResponseStatus
     * is called, so a reader must check it before calling getResultcode or getMsg on it.
     */
    private ResponseStatusBean responseStatus;
    private String                     user_id;
    private String                     user_type_value;
    private String                     create_time;
    private String                     third_account;
    private String                     full_name;
    /**
     * This field and the others declared as Object accept any value, including strings, numbers,
     * maps or null. Nothing here narrows the type, so a reader must test with instanceof or cast
     * before using the value as anything more specific.
     */
    private Object                     id_card;
    private Object                     place;
    private Object nation;
    private Object                     link_phone;
    private Object                     home_address;
    private Object political;
    private Object                     id_photo;
    private Object                     live_role;
    /**
     * Plain int with default 0; the setter stores any int as given, negative values included.
     */
    private int                        authorization_dlm;
    private Object                     contact_receiving_address;
    private Object                     contact_email;
    private Object                     contact_qq;
    private Object                     contact_vx;
    private Object                     contact_wb;
    private Object                     contact_province_id;
    private Object                     contact_city_id;
    private Object                     contact_district_id;
    private Object                     contact_province_name;
    private Object                     contact_city_name;
    private Object                     contact_district_name;
    private String                     default_user_type_id;
    /**
     * This field and the next three are ints rather than booleans, like is_weak_password. The code
     * gives no meaning to particular values and does not limit them to 0 or 1.
     */
    private int                        has_password;
    private int                        third_qq;
    private int                        third_vx;
    private int                        third_wb;
    private String                     third_qq_name;
    private String                     third_vx_name;
    private Object                     third_wb_name;
    private Object                     is_ysy;
    private int                        is_weak_password;
    /**
     * Stored as given, with no trimming or expiry check; the record keeps whatever string the last
     * setToken call passed, null included.
     */
    private String                     token;
    private boolean                    has_protection;
    /**
     * Starts as an empty string rather than null, so getLogin_phone returns "" on a fresh record.
     * setLogin_phone(null) still replaces it with null, so the empty default holds only until the
     * first set.
     */
    private String                     login_phone = "";
    private String                     login_email;
    private String                     real_name;
    /**
     * Like login_phone, this starts as "". default_user_type_id has no initializer and starts
     * null, so the two differ on a fresh record.
     */
    private String                     user_type_id = "";
    /**
     * image_head_url and img_head_url are two independent fields. Setting one leaves the other
     * unchanged, so code that reads a head image URL must choose which getter to call or check
     * both.
     */
    private String                     image_head_url;
    private String                     img_head_url;
    private String                     gender;
    private String                     birthday;
    /**
     * The three is_ flags default to false. Their getters are named isIs_locked, isIs_forbidden
     * and isIs_deleted, which JavaBeans introspection maps to the property names is_locked,
     * is_forbidden and is_deleted.
     */
    private boolean                    is_locked;
    private boolean                    is_forbidden;
    private boolean                    is_deleted;
    private String                     remark;
    /**
     * current_points, current_child_points and total_points are independent ints. No method here
     * keeps them consistent; for example, total_points is not recomputed when current_points
     * changes.
     */
    private int                        current_points;
    private int                        current_child_points;
    private int                        total_points;
    private String                     signature;
    private boolean                    is_sign;
    private Object                     sign_time;
    private int                        sign_num;
    /**
     * totalPoint is a separate Object-typed field alongside the int total_points, and neither
     * setter touches the other.
     */
    private Object                     totalPoint;
    private int                        integrity;
    private int                        third_account_type;
    /**
     * This is the only role field with a concrete type. getStudent returns a StudentBean whose
     * nested getters can be called directly, whereas teacher, parent, editor, org and qrscan come
     * back as Object.
     */
    private StudentBean                student;
    private Object                     teacher;
    private Object                     parent;
    private Object                     editor;
    /**
     * This Object-typed org is unrelated to StudentBean.org; setting one does not change the
     * other.
     */
    private Object                     org;
    private Object                     qrscan;

    /**
     * Returns the stored status reference itself, not a copy, so changes made through the returned
     * object are seen by every holder of this record.
     */
    public ResponseStatusBean getResponseStatus(){
        return responseStatus;
    }

    /**
     * Keeps the passed reference, so later changes to that ResponseStatusBean show through this
     * record. Passing null clears it.
     */
    public void setResponseStatus(ResponseStatusBean responseStatus){
        this.responseStatus = responseStatus;
    }

    public String getLogin_phone(){
        return login_phone;
    }

    public void setLogin_phone(String login_phone){
        this.login_phone = login_phone;
    }

    public String getLogin_email(){
        return login_email;
    }

    public void setLogin_email(String login_email){
        this.login_email = login_email;
    }

    public String getReal_name(){
        return real_name;
    }

    public void setReal_name(String real_name){
        this.real_name = real_name;
    }

    public String getUser_type_id(){
        return user_type_id;
    }

    public void setUser_type_id(String user_type_id){
        this.user_type_id = user_type_id;
    }

    public String getImage_head_url(){
        return image_head_url;
    }

    public void setImage_head_url(String image_head_url){
        this.image_head_url = image_head_url;
    }

    /**
     * Reads only img_head_url and does not fall back to image_head_url when this one is null.
     */
    public String getImg_head_url(){
        return img_head_url;
    }

    public void setImg_head_url(String img_head_url){
        this.img_head_url = img_head_url;
    }

    public String getGender(){
        return gender;
    }

    public void setGender(String gender){
        this.gender = gender;
    }

    public String getBirthday(){
        return birthday;
    }

    public void setBirthday(String birthday){
        this.birthday = birthday;
    }

    public boolean isIs_locked(){
        return is_locked;
    }

    public void setIs_locked(boolean is_locked){
        this.is_locked = is_locked;
    }

    public boolean isIs_forbidden(){
        return is_forbidden;
    }

    public void setIs_forbidden(boolean is_forbidden){
        this.is_forbidden = is_forbidden;
    }

    public boolean isIs_deleted(){
        return is_deleted;
    }

    public void setIs_deleted(boolean is_deleted){
        this.is_deleted = is_deleted;
    }

    public String getRemark(){
        return remark;
    }

    public void setRemark(String remark){
        this.remark = remark;
    }

    public int getCurrent_points(){
        return current_points;
    }

    public void setCurrent_points(int current_points){
        this.current_points = current_points;
    }

    public int getCurrent_child_points(){
        return current_child_points;
    }

    public void setCurrent_child_points(int current_child_points){
        this.current_child_points = current_child_points;
    }

    public int getTotal_points(){
        return total_points;
    }

    public void setTotal_points(int total_points){
        this.total_points = total_points;
    }

    public String getSignature(){
        return signature;
    }

    public void setSignature(String signature){
        this.signature = signature;
    }

    public boolean isIs_sign(){
        return is_sign;
    }

    public void setIs_sign(boolean is_sign){
        this.is_sign = is_sign;
    }

    /**
     * Returns the stored Object as is. For example, if a caller stored a Long here, this returns
     * that same Long, and casting it to String would throw ClassCastException.
     */
    public Object getSign_time(){
        return sign_time;
    }

    public void setSign_time(Object sign_time){
        this.sign_time = sign_time;
    }

    public int getSign_num(){
        return sign_num;
    }

    public void setSign_num(int sign_num){
        this.sign_num = sign_num;
    }

    /**
     * Returns this Object field only, never the int total_points, even when this one is null.
     */
    public Object getTotalPoint(){
        return totalPoint;
    }

    public void setTotalPoint(Object totalPoint){
        this.totalPoint = totalPoint;
    }

    public int getIntegrity(){
        return integrity;
    }

    public void setIntegrity(int integrity){
        this.integrity = integrity;
    }

    public int getThird_account_type(){
        return third_account_type;
    }

    public void setThird_account_type(int third_account_type){
        this.third_account_type = third_account_type;
    }

    /**
     * Returns the same StudentBean instance that was last set, or null if none was. In that case
     * getStudent().getOrg() throws NullPointerException.
     */
    public StudentBean getStudent(){
        return student;
    }

    /**
     * Stores the reference, so setter calls made on the passed StudentBean after this call are
     * visible through getStudent.
     */
    public void setStudent(StudentBean student){
        this.student = student;
    }

    public Object getTeacher(){
        return teacher;
    }

    public void setTeacher(Object teacher){
        this.teacher = teacher;
    }

    public Object getParent(){
        return parent;
    }

    public void setParent(Object parent){
        this.parent = parent;
    }

    public Object getEditor(){
        return editor;
    }

    public void setEditor(Object editor){
        this.editor = editor;
    }

    public Object getOrg(){
        return org;
    }

    public void setOrg(Object org){
        this.org = org;
    }

    public Object getQrscan(){
        return qrscan;
    }

    public void setQrscan(Object qrscan){
        this.qrscan = qrscan;
    }

    /**
     * Null until set, since user_id has no initializer, unlike login_phone.
     */
    public String getUser_id(){
        return user_id;
    }

    public void setUser_id(String user_id){
        this.user_id = user_id;
    }

    public String getUser_type_value(){
        return user_type_value;
    }

    public void setUser_type_value(String user_type_value){
        this.user_type_value = user_type_value;
    }

    public String getCreate_time(){
        return create_time;
    }

    public void setCreate_time(String create_time){
        this.create_time = create_time;
    }

    public String getThird_account(){
        return third_account;
    }

    public void setThird_account(String third_account){
        this.third_account = third_account;
    }

    public String getFull_name(){
        return full_name;
    }

    public void setFull_name(String full_name){
        this.full_name = full_name;
    }

    public Object getId_card(){
        return id_card;
    }

    public void setId_card(Object id_card){
        this.id_card = id_card;
    }

    public Object getPlace(){
        return place;
    }

    public void setPlace(Object place){
        this.place = place;
    }

    public Object getNation(){
        return nation;
    }

    public void setNation(Object nation){
        this.nation = nation;
    }

    public Object getLink_phone(){
        return link_phone;
    }

    public void setLink_phone(Object link_phone){
        this.link_phone = link_phone;
    }

    public Object getHome_address(){
        return home_address;
    }

    public void setHome_address(Object home_address){
        this.home_address = home_address;
    }

    public Object getPolitical(){
        return political;
    }

    public void setPolitical(Object political){
        this.political = political;
    }

    public Object getId_photo(){
        return id_photo;
    }

    public void setId_photo(Object id_photo){
        this.id_photo = id_photo;
    }

    public Object getLive_role(){
        return live_role;
    }

    public void setLive_role(Object live_role){
        this.live_role = live_role;
    }

    public int getAuthorization_dlm(){
        return authorization_dlm;
    }

    public void setAuthorization_dlm(int authorization_dlm){
        this.authorization_dlm = authorization_dlm;
    }

    public Object getContact_receiving_address(){
        return contact_receiving_address;
    }

    public void setContact_receiving_address(Object contact_receiving_address){
        this.contact_receiving_address = contact_receiving_address;
    }

    public Object getContact_email(){
        return contact_email;
    }

    public void setContact_email(Object contact_email){
        this.contact_email = contact_email;
    }

    public Object getContact_qq(){
        return contact_qq;
    }

    public void setContact_qq(Object contact_qq){
        this.contact_qq = contact_qq;
    }

    public Object getContact_vx(){
        return contact_vx;
    }

    public void setContact_vx(Object contact_vx){
        this.contact_vx = contact_vx;
    }

    public Object getContact_wb(){
        return contact_wb;
    }

    public void setContact_wb(Object contact_wb){
        this.contact_wb = contact_wb;
    }

    public Object getContact_province_id(){
        return contact_province_id;
    }

    public void setContact_province_id(Object contact_province_id){
        this.contact_province_id = contact_province_id;
    }

    public Object getContact_city_id(){
        return contact_city_id;
    }

    public void setContact_city_id(Object contact_city_id){
        this.contact_city_id = contact_city_id;
    }

    public Object getContact_district_id(){
        return contact_district_id;
    }

    public void setContact_district_id(Object contact_district_id){
        this.contact_district_id = contact_district_id;
    }

    public Object getContact_province_name(){
        return contact_province_name;
    }

    public void setContact_province_name(Object contact_province_name){
        this.contact_province_name = contact_province_name;
    }

    public Object getContact_city_name(){
        return contact_city_name;
    }

    public void setContact_city_name(Object contact_city_name){
        this.contact_city_name = contact_city_name;
    }

    public Object getContact_district_name(){
        return contact_district_name;
    }

    public void setContact_district_name(Object contact_district_name){
        this.contact_district_name = contact_district_name;
    }

    public String getDefault_user_type_id(){
        return default_user_type_id;
    }

    public void setDefault_user_type_id(String default_user_type_id){
        this.default_user_type_id = default_user_type_id;
    }

    public int getHas_password(){
        return has_password;
    }

    public void setHas_password(int has_password){
        this.has_password = has_password;
    }

    public int getThird_qq(){
        return third_qq;
    }

    public void setThird_qq(int third_qq){
        this.third_qq = third_qq;
    }

    public int getThird_vx(){
        return third_vx;
    }

    public void setThird_vx(int third_vx){
        this.third_vx = third_vx;
    }

    public int getThird_wb(){
        return third_wb;
    }

    public void setThird_wb(int third_wb){
        this.third_wb = third_wb;
    }

    public String getThird_qq_name(){
        return third_qq_name;
    }

    public void setThird_qq_name(String third_qq_name){
        this.third_qq_name = third_qq_name;
    }

    public String getThird_vx_name(){
        return third_vx_name;
    }

    public void setThird_vx_name(String third_vx_name){
        this.third_vx_name = third_vx_name;
    }

    /**
     * Unlike third_qq_name and third_vx_name, which are String, this returns Object, so it is the
     * only one of the three that can hold a non-string value.
     */
    public Object getThird_wb_name(){
        return third_wb_name;
    }

    public void setThird_wb_name(Object third_wb_name){
        this.third_wb_name = third_wb_name;
    }

    public Object getIs_ysy(){
        return is_ysy;
    }

    public void setIs_ysy(Object is_ysy){
        this.is_ysy = is_ysy;
    }

    public int getIs_weak_password(){
        return is_weak_password;
    }

    public void setIs_weak_password(int is_weak_password){
        this.is_weak_password = is_weak_password;
    }

    /**
     * Returns the token exactly as stored. It is null until setToken is called, because the field
     * has no initializer.
     */
    public String getToken(){
        return token;
    }

    public void setToken(String token){
        this.token = token;
    }

    /**
     * Boolean getter in is-form; JavaBeans introspection names this property has_protection.
     */
    public boolean isHas_protection(){
        return has_protection;
    }

    public void setHas_protection(boolean has_protection){
        this.has_protection = has_protection;
    }

    /**
     * Static nested class, so it can be created without an outer UserLoginBean. It is not
     * Serializable and carries only a numeric code and a message.
     */
    public static class ResponseStatusBean
    {
        /**
         * Defaults to 0 on a new instance. The code assigns no meaning to any value, so telling
         * one outcome from another is left to whoever reads it.
         */
        private int    resultcode;
        /**
         * Null until setMsg is called.
         */
        private String msg;

        public int getResultcode(){
            return resultcode;
        }

        public void setResultcode(int resultcode){
            this.resultcode = resultcode;
        }

        public String getMsg(){
            return msg;
        }

        public void setMsg(String msg){
            this.msg = msg;
        }
    }

    /**
     * Static nested record for one student. It implements Serializable, but serialization only
     * succeeds at runtime if every non-null field value is itself serializable, including whatever
     * the Object-typed fields hold.
     */
    public static class StudentBean implements Serializable
    {
        private String   student_no;
        /**
         * This is the only concretely typed child: an OrgBean, which is also Serializable. A
         * StudentBean whose Object fields are null or serializable can therefore be written out
         * together with its organization.
         */
        private OrgBean  org;
        /**
         * class_info, teacher_list, change_school_id and parent_list are Object-typed. A list
         * assigned here is stored as the same reference, so later changes to that list show
         * through the getter.
         */
        private Object   class_info;
        /**
         * StudentBean has its own address and section_id fields, separate from the same-named
         * fields of OrgBean; setting one does not update the other.
         */
        private String   address;
        private String   section_id;
        private String   grade_id;
        private Object   teacher_list;
        private int      is_auth;
        private Object   change_school_id;
        private Object   parent_list;

        /**
         * The field and the setter are both String-typed, so the stored value is a String or null.
         * This getter returns it as Object, so a caller needs a cast before using String methods
         * such as length.
         */
        public Object getStudent_no(){
            return student_no;
        }

        public void setStudent_no(String student_no){
            this.student_no = student_no;
        }

        /**
         * Returns the stored OrgBean or null; nothing creates one on demand, so chained calls like
         * getOrg().getOrg_name() need a null check first.
         */
        public OrgBean getOrg(){
            return org;
        }

        public void setOrg(OrgBean org){
            this.org = org;
        }

        public Object getClass_info(){
            return class_info;
        }

        public void setClass_info(Object class_info){
            this.class_info = class_info;
        }

        public String getAddress(){
            return address;
        }

        public void setAddress(String address){
            this.address = address;
        }

        public String getSection_id(){
            return section_id;
        }

        public void setSection_id(String section_id){
            this.section_id = section_id;
        }

        public String getGrade_id(){
            return grade_id;
        }

        public void setGrade_id(String grade_id){
            this.grade_id = grade_id;
        }

        public Object getTeacher_list(){
            return teacher_list;
        }

        public void setTeacher_list(Object teacher_list){
            this.teacher_list = teacher_list;
        }

        /**
         * int defaulting to 0; the setter accepts any int without checking.
         */
        public int getIs_auth(){
            return is_auth;
        }

        public void setIs_auth(int is_auth){
            this.is_auth = is_auth;
        }

        public Object getChange_school_id(){
            return change_school_id;
        }

        public void setChange_school_id(Object change_school_id){
            this.change_school_id = change_school_id;
        }

        public Object getParent_list(){
            return parent_list;
        }

        public void setParent_list(Object parent_list){
            this.parent_list = parent_list;
        }

        /**
         * Static nested inside StudentBean, so it is referenced as
         * UserLoginBean.StudentBean.OrgBean. It implements Serializable, and all its fields are
         * String, int or boolean, which Java serialization handles without further requirements.
         */
        public static class OrgBean implements Serializable
        {
            /**
             * This user_id is its own field, independent of the outer record's user_id, and the
             * two are never synchronized.
             */
            private String user_id;
            private String address;
            private String org_id;
            private String school_id;
            private String org_name;
            private String province_id;
            private String city_id;
            private String district_id;
            private String section_id;
            /**
             * The begin, end, examine and publicity times in this class are held as raw strings.
             * Nothing here parses or compares them, so a begin time later than its end time is
             * stored without complaint, and any ordering check must happen where they are read.
             */
            private String termfile_edit_begintime;
            private String termfile_edit_endtime;
            private String graduatefile_edit_begintime;
            private String graduatefile_edit_endtime;
            /**
             * Defaults to false and is read through isIs_try_point_org.
             */
            private boolean is_try_point_org;
            /**
             * A count held as a String, so arithmetic needs a parse first. For example,
             * Integer.parseInt on "12" gives 12, while a null or non-numeric value makes parseInt
             * throw NumberFormatException.
             */
            private String student_book_count;
            private String termfile_examine_endtime;
            private String termfile_publicity_begintime;
            private String termfile_publicity_endtime;
            private String graduatefile_examine_endtime;
            private String graduatefile_publicity_begintime;
            private String graduatefile_publicity_endtime;
            /**
             * remarks and graduatefile_remarks are separate strings, and neither setter writes the
             * other.
             */
            private String remarks;
            private String dlm_end_time;
            private String graduatefile_remarks;
            /**
             * org_level, org_type and is_allow_mody are ints defaulting to 0. The code maps no
             * values to meanings, and no setter restricts them.
             */
            private int org_level;
            private String org_code;
            private int org_type;
            private int is_allow_mody;

            public String getUser_id(){
                return user_id;
            }

            public void setUser_id(String user_id){
                this.user_id = user_id;
            }

            public String getOrg_id(){
                return org_id;
            }

            public void setOrg_id(String org_id){
                this.org_id = org_id;
            }

            public String getSchool_id(){
                return school_id;
            }

            public void setSchool_id(String school_id){
                this.school_id = school_id;
            }

            public String getOrg_name(){
                return org_name;
            }

            public void setOrg_name(String org_name){
                this.org_name = org_name;
            }

            public String getProvince_id(){
                return province_id;
            }

            public void setProvince_id(String province_id){
                this.province_id = province_id;
            }

            public String getCity_id(){
                return city_id;
            }

            public void setCity_id(String city_id){
                this.city_id = city_id;
            }

            public String getDistrict_id(){
                return district_id;
            }

            public void setDistrict_id(String district_id){
                this.district_id = district_id;
            }

            public String getAddress(){
                return address;
            }

            public void setAddress(String address){
                this.address = address;
            }

            public String getSection_id(){
                return section_id;
            }

            public void setSection_id(String section_id){
                this.section_id = section_id;
            }

            public String getTermfile_edit_begintime(){
                return termfile_edit_begintime;
            }

            public void setTermfile_edit_begintime(String termfile_edit_begintime){
                this.termfile_edit_begintime = termfile_edit_begintime;
            }

            public String getTermfile_edit_endtime(){
                return termfile_edit_endtime;
            }

            public void setTermfile_edit_endtime(String termfile_edit_endtime){
                this.termfile_edit_endtime = termfile_edit_endtime;
            }

            public String getGraduatefile_edit_begintime(){
                return graduatefile_edit_begintime;
            }

            public void setGraduatefile_edit_begintime(String graduatefile_edit_begintime){
                this.graduatefile_edit_begintime = graduatefile_edit_begintime;
            }

            public String getGraduatefile_edit_endtime(){
                return graduatefile_edit_endtime;
            }

            public void setGraduatefile_edit_endtime(String graduatefile_edit_endtime){
                this.graduatefile_edit_endtime = graduatefile_edit_endtime;
            }

            public boolean isIs_try_point_org(){
                return is_try_point_org;
            }

            public void setIs_try_point_org(boolean is_try_point_org){
                this.is_try_point_org = is_try_point_org;
            }

            public String getStudent_book_count(){
                return student_book_count;
            }

            public void setStudent_book_count(String student_book_count){
                this.student_book_count = student_book_count;
            }

            public String getTermfile_examine_endtime(){
                return termfile_examine_endtime;
            }

            public void setTermfile_examine_endtime(String termfile_examine_endtime){
                this.termfile_examine_endtime = termfile_examine_endtime;
            }

            public String getTermfile_publicity_begintime(){
                return termfile_publicity_begintime;
            }

            public void setTermfile_publicity_begintime(String termfile_publicity_begintime){
                this.termfile_publicity_begintime = termfile_publicity_begintime;
            }

            public String getTermfile_publicity_endtime(){
                return termfile_publicity_endtime;
            }

            public void setTermfile_publicity_endtime(String termfile_publicity_endtime){
                this.termfile_publicity_endtime = termfile_publicity_endtime;
            }

            public String getGraduatefile_examine_endtime(){
                return graduatefile_examine_endtime;
            }

            public void setGraduatefile_examine_endtime(String graduatefile_examine_endtime){
                this.graduatefile_examine_endtime = graduatefile_examine_endtime;
            }

            public String getGraduatefile_publicity_begintime(){
                return graduatefile_publicity_begintime;
            }

            public void setGraduatefile_publicity_begintime(String graduatefile_publicity_begintime){
                this.graduatefile_publicity_begintime = graduatefile_publicity_begintime;
            }

            public String getGraduatefile_publicity_endtime(){
                return graduatefile_publicity_endtime;
            }

            public void setGraduatefile_publicity_endtime(String graduatefile_publicity_endtime){
                this.graduatefile_publicity_endtime = graduatefile_publicity_endtime;
            }

            public String getRemarks(){
                return remarks;
            }

            public void setRemarks(String remarks){
                this.remarks = remarks;
            }

            /**
             * Returns the raw string last set, or null, with no date handling.
             */
            public String getDlm_end_time(){
                return dlm_end_time;
            }

            public void setDlm_end_time(String dlm_end_time){
                this.dlm_end_time = dlm_end_time;
            }

            public String getGraduatefile_remarks(){
                return graduatefile_remarks;
            }

            public void setGraduatefile_remarks(String graduatefile_remarks){
                this.graduatefile_remarks = graduatefile_remarks;
            }

            public int getOrg_level(){
                return org_level;
            }

            public void setOrg_level(int org_level){
                this.org_level = org_level;
            }

            public String getOrg_code(){
                return org_code;
            }

            public void setOrg_code(String org_code){
                this.org_code = org_code;
            }

            public int getOrg_type(){
                return org_type;
            }

            public void setOrg_type(int org_type){
                this.org_type = org_type;
            }

            public int getIs_allow_mody(){
                return is_allow_mody;
            }

            /**
             * Stores any int. Like every setter in this class, it changes no sibling field and has
             * no other effect.
             */
            public void setIs_allow_mody(int is_allow_mody){
                this.is_allow_mody = is_allow_mody;
            }
        }
    }
}

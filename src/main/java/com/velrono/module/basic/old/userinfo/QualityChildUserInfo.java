/*
 * Holds one user's full account record as a mutable bean: login details, profile, points, account
 * flags, third-party bindings and role-specific objects, plus a private responseStatus. It does
 * not extend BaseResponse, so status is read through getResponseStatus rather than a public field.
 * Every accessor stores or returns its field unchanged, with no validation or syncing between
 * fields. Fields typed Object accept any value. Primitive int and boolean fields cannot be null
 * and read as 0 or false when never set, which can coincide with documented code values.
 */
package com.velrono.module.basic.old.userinfo;

import com.velrono.module.basic.old.ResponseStatus;

public class QualityChildUserInfo {

    /**
     * responseStatus is private here, with a getter and setter, unlike the public field that
     * BaseResponse exposes. Code written against BaseResponse therefore cannot accept this type.
     */
    private ResponseStatus responseStatus;
    /**
     * login_phone	字符串	登录手机号（）
     */
    private Object login_phone;
    /**
     * login_email	字符串	登录邮箱（）
     */
    private String login_email;
    /**
     * real_name	字符串	真实姓名（）
     */
    private String real_name;
    /**
     * user_type_id	字符串	用户类型（）
     */
    private String user_type_id;
    /**
     * image_head_url	字符串	头像地址BakSync后台）
     */
    private String image_head_url;
    /**
     * img_head_url	字符串	头像地址（与image_head_url是同一个值）
     */
    private String img_head_url;
    /**
     * gender	字符串	性别（）
     */
    private String gender;
    /**
     * birthday	字符串	出生日期（）
     */
    private String birthday;
    /**
     * is_locked	BOOL	是否锁定了用户（）
     */
    private boolean is_locked;
    /**
     * is_forbidden	BOOL	是否禁止用户（）
     */
    private boolean is_forbidden;
    /**
     * is_deleted	BOOL	是否删除用户（，从验证功能上，应该是已删除的用户无法登录，注册时也不能重复使用已删除用户的账号）
     */
    private boolean is_deleted;
    /**
     * remark	字符串	备注（）
     */
    private String remark;
    /**
     * current_points	整数	当前积分（）
     */
    private int current_points;
    /**
     * current_child_points	整数	当前子积分（）
     */
    private int current_child_points;
    /**
     * total_points	整数	总积分（）
     */
    private int total_points;
    /**
     * signature	字符串	签名（）
     */
    private Object signature;
    /**
     * is_sign	BOOL	是否签到（）
     */
    private Object is_sign;
    /**
     * sign_time	时间	签到时间（）
     */
    private Object sign_time;
    /**
     * sign_num	整数	预留（）
     */
    private int sign_num;
    /**
     * totalPoint	整数	总积分（）
     */
    private Object totalPoint;
    /**
     * integrity	整数	档案信息的完整度，取值从 0-100的数字，数字越大档案越完整（）
     */
    private int integrity;
    /**
     * third_account_type	整数	第三方账号类型 0为纯学帮第三方账号，1为bakcloud云端用户，2为网站身份信息用户，3为学术云用户，4为bakteacher用户（）
     */
    private int third_account_type;
    /**
     * student	对象	由于使用本接口得到的用户信息，由登录接口登录后，本接口只返回该用户一个身份的详细信息。所以该对象只有在该用户有“学生”身份时才有信息。一个学生特有的信息，列出了该学生相关的所有信息（），
     */
    private Student student;
    /**
     * teacher	对象	由于使用本接口得到的用户信息，由登录接口登录后，本接口只返回该用户一个身份的详细信息。所以该对象只有在该用户有“老师”身份时才有信息。一个老师特有的信息，列出了该老师相关的所有信息（）
     */
    private Object teacher;
    /**
     * admin	对象	由于使用本接口得到的用户信息，由登录接口登录后，本接口只返回该用户一个身份的详细信息。所以该对象只有在该用户有“管理员”身份时才有信息。一个管理员特有的信息，列出了该老师相关的所有信息（）
     */
    private Object admin;
    /**
     * parent	对象	由于使用本接口得到的用户信息，由登录接口登录后，本接口只返回该用户一个身份的详细信息。所以该对象只有在该用户有“家长”身份时才有信息。一个家长特有的信息，列出了该家长相关的所有信息（）
     */
    private Object parent;
    /**
     * editor	对象	由于使用本接口得到的用户信息，由登录接口登录后，本接口只返回该用户一个身份的详细信息。所以该对象只有在该用户有“主编”身份时才有信息。一个主编特有的信息，列出了该老师相关的所有信息。（）
     */
    private Object editor;
    /**
     * org	对象	由于使用本接口得到的用户信息，由登录接口登录后，本接口只返回该用户一个身份的详细信息。所以该对象只有在该用户有“机构人员”身份时才有信息。一个机构人员特有的信息，列出了该老师相关的所有信息。（）
     */
    private Object org;
    /**
     * qrscan	对象	由于使用本接口得到的用户信息，由登录接口登录后，本接口只返回该用户一个身份的详细信息。所以该对象只有在该用户有“二维码扫码用户”身份时才有信息。一个二维码扫码用户特有的信息，列出了该老师相关的所有信息。（）
     */
    private Object qrscan;
    /**
     * user_id	字符串	用户Id（）
     */
    private String user_id;
    /**
     * user_type_value	字符串	用户类型（）
     */
    private String user_type_value;
    /**
     * create_time	字符串	创建时间（）
     */
    private String create_time;
    /**
     * third_account	字符串	第三方账号（）
     */
    private String third_account;
    /**
     * full_name	字符串	全名（）
     */
    private String full_name;
    /**
     * id_card	字符串	身份证号（）
     */
    private String id_card;
    /**
     * place	字符串	籍贯（省份）（）
     */
    private String place;
    /**
     * nation	字符串	民族（）
     */
    private String nation;
    /**
     * link_phone	字符串	联系电话（）
     */
    private String link_phone;
    /**
     * home_address	字符串	家庭住址（）
     */
    private String home_address;
    /**
     * political	字符串	政治身份（）
     */
    private String political;
    /**
     * id_photo	字符串	身份证照（文件ID）（）
     */
    private String id_photo;
    /**
     * live_role	字符串	与学生的关系
     */
    private Object live_role;
    /**
     * authorization_dlm	整数	是否有降临门权限，0：否 1：是。
     */
    private int authorization_dlm;
    /**
     * authorization_dlm_zj	整数	是否有降临门主校权限
     */
    private int authorization_dlm_zj;
    /**
     * authorization_classroom	整数	是否有课堂教学平台权限
     */
    private int authorization_classroom;
    /**
     * contact_receiving_address	字符串
     */
    private Object contact_receiving_address;
    /**
     * contact_email	字符串
     */
    private Object contact_email;
    /**
     * contact_qq	字符串
     */
    private Object contact_qq;
    /**
     * contact_vx	字符串
     */
    private Object contact_vx;
    /**
     * contact_wb	字符串
     */
    private Object contact_wb;
    /**
     * contact_province_id	GUID
     */
    private Object contact_province_id;
    /**
     * contact_city_id	GUID
     */
    private Object contact_city_id;
    /**
     * contact_district_id	GUID
     */
    private Object contact_district_id;
    /**
     * contact_province_name	字符串
     */
    private Object contact_province_name;
    /**
     * contact_city_name	字符串
     */
    private Object contact_city_name;
    /**
     * contact_district_name	字符串
     */
    private Object contact_district_name;
    /**
     * default_user_type_id	字符串	默认用户类型Id（）
     */
    private String default_user_type_id;
    /**
     * has_password	整数	是否有密码，0：否，1：是
     */
    private int has_password;
    /**
     * third_qq	整数	绑定第三方Qq
     */
    private int third_qq;
    /**
     * third_vx	整数	绑定第三方微信
     */
    private int third_vx;
    /**
     * third_wb	整数	绑定第三方微博
     */
    private int third_wb;
    /**
     * third_bakcloud	整数	绑定第三方云端
     */
    private Object third_bakcloud;
    /**
     * third_bakcloud_id	字符串	绑定第三方云端Id
     */
    private Object third_bakcloud_id;
    /**
     * third_qq_name	字符串	绑定第三方Qq（疑似的qq_openid的绑定）
     */
    private Object third_qq_name;
    /**
     * third_vx_name	字符串	绑定第三方微信
     */
    private Object third_vx_name;
    /**
     * third_wb_name	字符串	绑定第三方微博
     */
    private Object third_wb_name;
    /**
     * third_bakcloud_name	字符串	绑定第三方云端
     */
    private Object third_bakcloud_name;
    /**
     * is_ysy	整数	是否为云书院,0为其它，1为云书院
     */
    private int is_ysy;
    /**
     * is_weak_password	整数	是否为弱密码,1为弱密码，2为非弱密码
     */
    private int is_weak_password;
    /**
     * token	字符串	手机号登录之后返回的token
     */
    private Object token;
    /**
     * has_protection	BOOL	是否有争议协议
     */
    private boolean has_protection;
    /**
     * resource_type	整数	用户资源类型
     */
    private int resource_type;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * login_phone is typed Object while login_email is a String, so callers must check the phone
     * value's type. A cast to String throws ClassCastException if some other type was stored.
     */
    public Object getLogin_phone() {
        return login_phone;
    }

    public void setLogin_phone(Object login_phone) {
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
     * image_head_url and img_head_url are separate fields, and setting one does not update the
     * other. The two can therefore disagree, even though they are described as holding the same
     * value.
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
     * Because this getter is named isIs_locked, bean introspection decapitalizes "Is_locked" and
     * names the property is_locked, matching the field. The same holds for is_forbidden and
     * is_deleted, and each flag reads false until set.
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

    /**
     * is_deleted is only stored here. Nothing in this class refuses a deleted account, so any
     * login or registration rule must be applied by the code that reads this flag.
     */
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
     * Point counts are plain ints with no bounds check, so negative values are accepted and a
     * value that was never set reads 0.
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

    /**
     * total_points (an int) and totalPoint (an Object) are unrelated fields, and neither setter
     * updates the other.
     */
    public int getTotal_points() {
        return total_points;
    }

    public void setTotal_points(int total_points) {
        this.total_points = total_points;
    }

    public Object getSignature() {
        return signature;
    }

    public void setSignature(Object signature) {
        this.signature = signature;
    }

    /**
     * is_sign is an Object rather than a boolean, so it can be null or any type. Because its
     * getter uses the get prefix, bean tools still name the property is_sign.
     */
    public Object getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(Object is_sign) {
        this.is_sign = is_sign;
    }

    /**
     * sign_time holds whatever object was set, and no date type or format is imposed.
     */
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

    public Object getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(Object totalPoint) {
        this.totalPoint = totalPoint;
    }

    /**
     * integrity is described as ranging from 0 to 100, but the setter stores any int. For example,
     * setIntegrity(150) keeps 150 and setIntegrity(-5) keeps -5.
     */
    public int getIntegrity() {
        return integrity;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    /**
     * third_account_type defaults to 0 when never set, and 0 is also the first documented account
     * kind. An absent value and that kind therefore cannot be told apart.
     */
    public int getThird_account_type() {
        return third_account_type;
    }

    public void setThird_account_type(int third_account_type) {
        this.third_account_type = third_account_type;
    }

    /**
     * student is the only role field with a concrete type. teacher, admin, parent, editor, org and
     * qrscan are all Object, so callers must cast them.
     */
    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public Object getTeacher() {
        return teacher;
    }

    public void setTeacher(Object teacher) {
        this.teacher = teacher;
    }

    /**
     * The role getters return whatever object was set, possibly null. For example, casting
     * getOrg() to Org succeeds only if an Org instance was stored; otherwise it throws
     * ClassCastException.
     */
    public Object getAdmin() {
        return admin;
    }

    public void setAdmin(Object admin) {
        this.admin = admin;
    }

    /**
     * getParent likewise returns an Object, and casting it to Parent works only when a Parent was
     * stored. A Parent can in turn hold a QualityChildUserInfo, so the two types can nest.
     */
    public Object getParent() {
        return parent;
    }

    public void setParent(Object parent) {
        this.parent = parent;
    }

    /**
     * The same casting rule applies here: treating getEditor() as an Editor works only if an
     * Editor instance was set.
     */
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

    /**
     * user_id, user_type_value and third_account are independent strings. user_type_id and
     * default_user_type_id are also kept apart, so one never follows the other.
     */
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

    /**
     * id_card and id_photo are stored exactly as given, with no format check.
     */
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
     * For authorization_dlm, a field that was never set reads 0, which its note defines as no
     * access, so missing data counts as denied. The other two authorization ints also read 0 until
     * set.
     */
    public int getAuthorization_dlm() {
        return authorization_dlm;
    }

    public void setAuthorization_dlm(int authorization_dlm) {
        this.authorization_dlm = authorization_dlm;
    }

    public int getAuthorization_dlm_zj() {
        return authorization_dlm_zj;
    }

    public void setAuthorization_dlm_zj(int authorization_dlm_zj) {
        this.authorization_dlm_zj = authorization_dlm_zj;
    }

    public int getAuthorization_classroom() {
        return authorization_classroom;
    }

    public void setAuthorization_classroom(int authorization_classroom) {
        this.authorization_classroom = authorization_classroom;
    }

    /**
     * Every contact field, including the ids and names, is an Object, so a caller wanting text
     * must check the type. Parent keeps contact names as Strings, so copying across needs a
     * conversion such as String.valueOf, which turns null into the text "null".
     */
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

    public String getDefault_user_type_id() {
        return default_user_type_id;
    }

    public void setDefault_user_type_id(String default_user_type_id) {
        this.default_user_type_id = default_user_type_id;
    }

    /**
     * For has_password, 0 means no password and is also the default, so an unset value reads as no
     * password.
     */
    public int getHas_password() {
        return has_password;
    }

    public void setHas_password(int has_password) {
        this.has_password = has_password;
    }

    /**
     * third_qq, third_vx and third_wb are ints while third_bakcloud is an Object, so the four
     * binding flags cannot all be read the same way.
     */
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

    public Object getThird_bakcloud() {
        return third_bakcloud;
    }

    public void setThird_bakcloud(Object third_bakcloud) {
        this.third_bakcloud = third_bakcloud;
    }

    /**
     * The binding ids and names are Object values, stored and returned as given and null until
     * set.
     */
    public Object getThird_bakcloud_id() {
        return third_bakcloud_id;
    }

    public void setThird_bakcloud_id(Object third_bakcloud_id) {
        this.third_bakcloud_id = third_bakcloud_id;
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

    public Object getThird_bakcloud_name() {
        return third_bakcloud_name;
    }

    public void setThird_bakcloud_name(Object third_bakcloud_name) {
        this.third_bakcloud_name = third_bakcloud_name;
    }

    /**
     * For is_ysy, the unset default of 0 coincides with the code for "other".
     */
    public int getIs_ysy() {
        return is_ysy;
    }

    public void setIs_ysy(int is_ysy) {
        this.is_ysy = is_ysy;
    }

    /**
     * is_weak_password uses 1 and 2, so the default 0 matches neither code. A check written as ==
     * 1 treats an unset value as not weak, while != 2 treats it as weak.
     */
    public int getIs_weak_password() {
        return is_weak_password;
    }

    public void setIs_weak_password(int is_weak_password) {
        this.is_weak_password = is_weak_password;
    }

    /**
     * token is typed Object and returned exactly as set, possibly null.
     */
    public Object getToken() {
        return token;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    /**
     * This getter is named isHas_protection, so bean tools name the property has_protection. An
     * unset value reads false.
     */
    public boolean isHas_protection() {
        return has_protection;
    }

    public void setHas_protection(boolean has_protection) {
        this.has_protection = has_protection;
    }

    /**
     * resource_type is an int with no documented codes here, and it reads 0 until set.
     */
    public int getResource_type() {
        return resource_type;
    }

    public void setResource_type(int resource_type) {
        this.resource_type = resource_type;
    }
}

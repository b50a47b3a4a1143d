/*
 * Holds a user's account data: identity and login details, contact and address data, third-party
 * account bindings, points and sign-in counters, role-specific sub-objects (teacher, student,
 * parent, editor), organisations, menus and a response status. Almost every member is a
 * pass-through getter or setter. The exceptions are getFull_name, which falls back to real_name,
 * and getSortLetters, the IPinyin member, which returns the public sortLetters field. Fields are
 * independent of one another; for example, totalPoint and total_points, or this org and the
 * teacher's own Org, are never kept in step here.
 */
package com.velrono.module.basic.old.userinfo;

import com.velrono.module.basic.http.model.ResponseStatus;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.quality.Qrscan;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable covers every non-transient field, so the nested Teacher, Student, Parent, Editor,
 * Org, Qrscan and UserRole objects and the two menu Objects are written too; serialization throws
 * NotSerializableException at runtime if any of them is not Serializable.
 */
public class UserInfo implements Serializable, IPinyin {
    private String user_id;
    private String user_type_id;
    private String user_type_value;
    /**
     * Starts as the empty string, so getImage_head_url returns empty text rather than null until a
     * setter replaces it; img_head_url below has no initial value and starts null.
     */
    private String image_head_url = "";
    private String img_head_url;
    private String create_time;
    /**
     * Separate from total_points further down; writing one leaves the other unchanged.
     */
    private String totalPoint;
    private String live_role;
    private String full_name;
    private String authorization_dlm;
    /**
     * Kept as text, not a date type; no parsing or time zone handling happens in this class.
     */
    private String current_time;
    private String link_phone;
    private String home_address;
    private String nation;

    private String place;
    private String political;
    private String id_card;
    private String id_photo;
    private String integrity;
    private String login_phone;
    private String login_email;
    private String real_name;
    private String gender;
    private String birthday;
    private String current_points;
    private String total_points;
    private String signature;
    /**
     * Boxed Booleans stay null when never set, so a caller that writes if (getIs_locked()) gets a
     * NullPointerException in that case rather than false.
     */
    private Boolean is_locked;
    private Boolean is_forbidden;
    private Boolean is_deleted;
    private String remark;
    /**
     * An int flag initialised to 0, independent of the boolean is_sign; 0 also stands for not set,
     * since a primitive cannot be null.
     */
    private int today_is_sign = 0;
    private Teacher teacher;
    private Student student;
    private Parent	 parent;
    private Editor editor;
    private String third_account_type;
    /**
     * Read through two getters, isIs_sign and getIs_sign, which return the same value, false until
     * set.
     */
    private boolean is_sign;
    private int sign_num;
    private Org org;
    /**
     * Typed Org here, while Teacher keeps its own trOrg as TrOrgInfo; the two are not linked.
     */
    private Org trOrg;
    private Qrscan qrscan;
    private String third_account;
    private String current_child_points;
    /**
     * Held as a String, like several flags in this class, so its value is whatever text was set;
     * no parsing happens here.
     */
    private String need_perfect_info_account;
    /**
     * The server's menu data, kept as Gson reads it (maps, lists and values), which all serialize.
     */
    private Object menu;
    /**
     * Held as an untyped Object like menu, so callers must check or cast its runtime type before
     * use.
     */
    private Object dlmmenu;
    private String contact_email;
    private String contact_qq;
    private String contact_vx;
    private String contact_wb;
    private String contact_receiving_address;
    private String grade_id;

    /**
     * Separate from Teacher.section_id; setting this does not change the teacher's copy, or the
     * reverse.
     */
    private String section_id;
    private String school_id;
    private String contact_province_id;
    private String contact_province_name;
    private String contact_city_id;
    private String contact_city_name;
    private String contact_district_id;
    private String contact_district_name;

    private String default_user_type_id;

    /**
     * Boxed Integers, so each of these four can be null when never set; unboxing such a null into
     * an int throws.
     */
    private Integer has_password;
    private Integer third_qq;
    private Integer third_wb;
    private Integer third_vx;

    private String third_vx_name;
    private String third_qq_name;
    private String third_wb_name;

    /**
     * getRole_list hands out this list itself, so changes made by a caller alter this object; the
     * field is null until set.
     */
    private List<UserRole> role_list;

    /**
     * This is the http.model ResponseStatus, a different type from the one UploadPicRes imports
     * from the old package.
     */
    private ResponseStatus responseStatus;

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

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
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

    public Integer getHas_password() {
        return has_password;
    }

    public void setHas_password(Integer has_password) {
        this.has_password = has_password;
    }

    public Integer getThird_qq() {
        return third_qq;
    }

    public void setThird_qq(Integer third_qq) {
        this.third_qq = third_qq;
    }

    public Integer getThird_vx() {
        return third_vx;
    }

    public void setThird_vx(Integer third_vx) {
        this.third_vx = third_vx;
    }

    public Integer getThird_wb() {
        return third_wb;
    }

    public void setThird_wb(Integer third_wb) {
        this.third_wb = third_wb;
    }

    public boolean isIs_sign() {
        return is_sign;
    }

    public List<UserRole> getRole_list() {
        return role_list;
    }

    public void setRole_list(List<UserRole> role_list) {
        this.role_list = role_list;
    }

    public Object getDlmmenu() {
        return dlmmenu;
    }

    public void setDlmmenu(Object dlmmenu) {
        this.dlmmenu = dlmmenu;
    }

    public String getAuthorization_dlm() {
        return authorization_dlm;
    }

    public void setAuthorization_dlm(String authorization_dlm) {
        this.authorization_dlm = authorization_dlm;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public Object getMenu() {
        return menu;
    }

    /**
     * Any object is accepted with no type check, so whatever is stored here must itself be
     * Serializable for this UserInfo to serialize.
     */
    public void setMenu(Object menu) {
        this.menu = menu;
    }

    public String getCurrent_child_points() {
		return current_child_points;
	}

	public void setCurrent_child_points(String current_child_points) {
		this.current_child_points = current_child_points;
	}

    public String getNeed_perfect_info_account() {
        return need_perfect_info_account;
    }

    public void setNeed_perfect_info_account(String need_perfect_info_account) {
        this.need_perfect_info_account = need_perfect_info_account;
    }

    public void setIs_sign(boolean is_sign) {
        this.is_sign = is_sign;
    }

    public boolean getIs_sign() {
        return is_sign;
    }

    /**
     * Stores the value as given; nothing here checks it against is_sign or sign_num.
     */
    public void setToday_is_sign(int today_is_sign) {
        this.today_is_sign = today_is_sign;
    }

    public int getToday_is_sign() {
        return today_is_sign;
    }

    public String getThird_account_type() {
        return third_account_type;
    }

    public void setThird_account_type(String third_account_type) {
        this.third_account_type = third_account_type;
    }

    public String getIntegrity() {
        return integrity;
    }

    public void setIntegrity(String integrity) {
        this.integrity = integrity;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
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

	public String getCurrent_points() {
		return current_points;
	}

	public void setCurrent_points(String current_points) {
		this.current_points = current_points;
	}

	public String getTotal_points() {
		return total_points;
	}

	public void setTotal_points(String total_points) {
		this.total_points = total_points;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public Boolean getIs_locked() {
		return is_locked;
	}

	public void setIs_locked(Boolean is_locked) {
		this.is_locked = is_locked;
	}

	public Boolean getIs_forbidden() {
		return is_forbidden;
	}

	public void setIs_forbidden(Boolean is_forbidden) {
		this.is_forbidden = is_forbidden;
	}

	public Boolean getIs_deleted() {
		return is_deleted;
	}

	public void setIs_deleted(Boolean is_deleted) {
		this.is_deleted = is_deleted;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * The four role getters return whatever was set, so each can be null; nothing here ties which
	 * of them is filled to user_type_id.
	 */
	public Student getStudent() {
		return student;
	}

	public void setStudent(Student student) {
		this.student = student;
	}

	public Teacher getTeacher() {
		return teacher;
	}

	public void setTeacher(Teacher teacher) {
		this.teacher = teacher;
	}

	public Parent getParent() {
		return parent;
	}

	public void setParent(Parent parent) {
		this.parent = parent;
	}

	public Editor getEditor() {
		return editor;
	}

	public void setEditor(Editor editor) {
		this.editor = editor;
	}

	/**
	 * Unlike Teacher.getOrg, this returns the field unchanged, so it is null until setOrg is
	 * called.
	 */
	public Org getOrg() {
		return org;
	}

	public void setOrg(Org org) {
		this.org = org;
	}

	public Qrscan getQrscan() {
		return qrscan;
	}

	public void setQrscan(Qrscan qrscan) {
		this.qrscan = qrscan;
	}

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getTotalPoint() {
		return totalPoint;
	}

	public void setTotalPoint(String totalPoint) {
		this.totalPoint = totalPoint;
	}

	/**
	 * Primitive int, so it reads 0 both before any set call and when the count really is zero.
	 */
	public int getSign_num() {
		return sign_num;
	}

	public void setSign_num(int sign_num) {
		this.sign_num = sign_num;
	}

    public String getThird_account() {
        return third_account;
    }

    public void setThird_account(String third_account) {
        this.third_account = third_account;
    }

    /**
     * Held apart from user_type_id; neither setter updates the other.
     */
    public String getUser_type_value() {
		return user_type_value;
	}

	public void setUser_type_value(String user_type_value) {
		this.user_type_value = user_type_value;
	}

	public String getImg_head_url() {
		return img_head_url;
	}

	public void setImg_head_url(String img_head_url) {
		this.img_head_url = img_head_url;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getLive_role() {
		return live_role;
	}

	public void setLive_role(String live_role) {
		this.live_role = live_role;
	}

	// Falls back to real_name when full_name is empty
	public String getFull_name() {
		// Example: with full_name Wang Li and real_name Li it returns Wang Li; when
		// MyTools.isNullOrAirForString(full_name) is true it returns Li, and it returns null if
		// real_name was never set either, since real_name gets no check of its own.
		if(!MyTools.isNullOrAirForString(full_name)){
			return full_name;
		}
		return real_name;
	}
	
	/**
	 * Returns full_name as stored, with no fallback to real_name; getUserFull_name below does the
	 * same.
	 */
	public String getFullName() {
		return full_name;
	}
	
	public String getUserFull_name() {
		return full_name;
	}

	/**
	 * Only full_name is written and real_name is untouched, so getFull_name keeps falling back to
	 * real_name while this value fails the MyTools check.
	 */
	public void setFull_name(String full_name) {
		this.full_name = full_name;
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

	public String getLink_phone() {
		return link_phone;
	}

	public void setLink_phone(String link_phone) {
		this.link_phone = link_phone;
	}
	
	public String getPolitical() {
		return political;
	}

	public void setPolitical(String political) {
		this.political = political;
	}

	public String getId_card() {
		return id_card;
	}

	public void setId_card(String id_card) {
		this.id_card = id_card;
	}

	public String getId_photo() {
		return id_photo;
	}

	public void setId_photo(String id_photo) {
		this.id_photo = id_photo;
	}

	public Org getTrOrg() {
		return trOrg;
	}

	public void setTrOrg(Org trOrg) {
		this.trOrg = trOrg;
	}

	/**
	 * Public and never written inside this class, so getSortLetters returns null until some caller
	 * assigns it directly.
	 */
	public String sortLetters;  //显示数据拼音的首字母

	@Override
	public String getSortLetters() {
		return sortLetters;
	}
}

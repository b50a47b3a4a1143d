/*
 * Carries a parent user's profile, a child list and an optional nested QualityChildUserInfo, and
 * inherits the public responseStatus field from BaseResponse. Most accessors copy values straight
 * through, but two getters add fallbacks. getFull_name substitutes real_name when
 * MyTools.isNullOrAirForString flags full_name. getChild_list hands back a fresh empty list
 * instead of null.
 */
package com.velrono.module.basic.old.userinfo;

import com.velrono.module.basic.old.MyTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Parent is Serializable but BaseResponse is not, so Java serialization does not write the
 * inherited responseStatus field. On reading back, BaseResponse's no-arg constructor runs and
 * leaves that field null.
 */
public class Parent extends BaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * user_id	字符串	是*
     * 用户id (GUID)
     */
    private String user_id;
    /**
     * real_name	字符串	是*
     * 用户真实名字
     */
    private String real_name;
    /**
     * full_name	字符串	是*
     * 用户完整名字
     */
    private String full_name;
    /**
     * id_photo	字符串	是*
     * 身份证照(文件ID)
     */
    private String id_photo;
    /**
     * image_id	字符串	是*
     * 头像(文件ID)
     */
    private String image_id;

    /**
     * link_phone	字符串	否
     * 联系电话
     */
    private String link_phone;
    /**
     * contact_email	字符串	否
     * 联系邮箱
     */
    private String contact_email;
    /**
     * gender	字符串	是*
     * 性别
     */
    private String gender;
    /**
     * birthday	字符串	否
     * 出生日
     */
    private String birthday;
    /**
     * profession	字符串	否
     * 工作
     */
    private String profession;

    /**
     * The three contact name fields are independent strings with no checks, and each changes only
     * through its own setter.
     */
    private String contact_province_name;
    private String contact_city_name;
    private String contact_district_name;
    /**
     * remark	字符串	否
     * 备注
     */
    private String remark;
    /**
     * child_list	Child[]	否
     * 孩子列表
     */
    private List<Child> child_list;
    /**
     * 降临门用户信息
     */
    private QualityChildUserInfo qualityChildUserInfo;

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    /**
     * For example, with full_name "A B" and real_name "A" this returns "A B". If
     * MyTools.isNullOrAirForString(full_name) is true, it returns real_name instead, which may
     * itself be null. The stored full_name is never changed by this read.
     */
    public String getFull_name() {
        if (!MyTools.isNullOrAirForString(full_name)){
            return full_name;
        }else {
            return real_name;
        }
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

    public String getContact_email() {
        return contact_email;
    }

    public void setContact_email(String contact_email) {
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

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    /**
     * While child_list is null, each call builds a new ArrayList, so items added to the returned
     * list are lost and every call yields a different object. Once setChild_list has stored a
     * list, that same instance is returned and changes to it are kept.
     */
    public List<Child> getChild_list() {
        if (child_list == null) {
            return new ArrayList<Child>();
        } else {
            return child_list;
        }
    }

    public void setChild_list(List<Child> child_list) {
        this.child_list = child_list;
    }

    /**
     * qualityChildUserInfo is not filled from any other field here and stays null until
     * setQualityChildUserInfo is called. Its own user_id, names and contact data are kept apart
     * from this object's fields.
     */
    public QualityChildUserInfo getQualityChildUserInfo() {
        return qualityChildUserInfo;
    }

    public void setQualityChildUserInfo(QualityChildUserInfo qualityChildUserInfo) {
        this.qualityChildUserInfo = qualityChildUserInfo;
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
}

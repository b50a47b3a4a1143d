/*
 * Parent record that adds a profession, one linked QualityChildUserInfoBean and a list of
 * ChildListBean entries to what UserStatusBean holds. Each of these is read and written through a
 * plain get/set pair.
 */
package com.velrono.module.userinfoholder.entity;

import java.util.List;

/**
 * @description 父母类
 */
public class ParentBean extends UserStatusBean{

    private String profession;
    private QualityChildUserInfoBean qualityChildUserInfo;
    private List<ChildListBean> child_list;

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public QualityChildUserInfoBean getQualityChildUserInfo() {
        return qualityChildUserInfo;
    }

    public void setQualityChildUserInfo(QualityChildUserInfoBean qualityChildUserInfo) {
        this.qualityChildUserInfo = qualityChildUserInfo;
    }

    public List<ChildListBean> getChild_list() {
        return child_list;
    }

    /**
     * The setter keeps the caller's list itself rather than a copy, so later changes to that list
     * show through getChild_list.
     */
    public void setChild_list(List<ChildListBean> child_list) {
        this.child_list = child_list;
    }
}

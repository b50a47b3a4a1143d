/*
 * Plain holder of one member's fields; UserSortAdapter reads them to draw a row and to report
 * taps, and nothing here checks or derives a value.
 */
package com.velrono.module.basic.old;

/**
 * A class member with its sort letter, for the member lists with a letter index.
 */
public class UserSortModel {

    private String name;
    /**
     * Its first character groups the rows: UserSortAdapter shows a letter heading only on the
     * first row whose letter matches, so rows sharing a letter must be adjacent for each group to
     * get its heading; null or empty means no heading.
     */
    private String sortLetters;
    /**
     * Matched against the adapter's main-teacher id, and handed with the name to the
     * reset-password listener.
     */
    private String user_id;
    private String user_type_id;
    private String image_id;
    private String id_photo;
    private String class_id;
    /**
     * status, is_auth and is_real go unchanged to IdentificationView.setIdentificationData, which
     * picks the badges.
     */
    private int status;
    private int is_auth;
    private int is_real;
    private String integrity;
    private String subjectsContent;
    /**
     * Only read by the adapter, which draws a checked box in batch reset mode; a tap just reports
     * the position, so the caller must set this and refresh the list.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getId_photo() {
        return id_photo;
    }

    public void setId_photo(String id_photo) {
        this.id_photo = id_photo;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public int getIs_real() {
        return is_real;
    }

    public void setIs_real(int is_real) {
        this.is_real = is_real;
    }

    public String getIntegrity() {
        return integrity;
    }

    public void setIntegrity(String integrity) {
        this.integrity = integrity;
    }

    public String getSubjectsContent() {
        return subjectsContent;
    }

    public void setSubjectsContent(String subjectsContent) {
        this.subjectsContent = subjectsContent;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Whether the row offers its options (e.g. reset password). */
    private boolean showOption = true;

    /**
     * Defaults to true; false makes UserSortAdapter hide the row's swipe action and clear its
     * click listener.
     */
    public boolean isShowOption() {
        return showOption;
    }

    public void setIsShowOption(boolean showOption) {
        this.showOption = showOption;
    }
}

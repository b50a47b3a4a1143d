/*
 * Plain mutable data holder for one comment-details record: a response status plus name, class,
 * comment text, counts, flags, user id and image id, each reachable only through its own getter
 * and setter. No method validates, derives or links values, so callers must fill every field they
 * later read; unset strings stay null and unset ints stay 0.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import com.velrono.module.basic.old.ResponseStatus;

public class CommentsDetailsEntity {

    /**
     * Kept separate from the record fields, so one object can carry both the outcome of a request
     * and its data.
     */
    private ResponseStatus responseStatus;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    private String full_name;
    private String class_name;
    private String comments;
    /**
     * The misspelt name is part of the public accessor names, so renaming it breaks every caller
     * of getSutdent_total and setSutdent_total.
     */
    private int sutdent_total;
    private int schedule_total;
    /**
     * Stored as an int rather than a boolean, so any value is accepted; no range check exists
     * here.
     */
    private int previous_is_click;
    private int next_is_click;
    private int user_id;
    /**
     * Held independently of comments; setting one never updates the other.
     */
    private String comments_str;

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getSutdent_total() {
        return sutdent_total;
    }

    public void setSutdent_total(int sutdent_total) {
        this.sutdent_total = sutdent_total;
    }

    public int getSchedule_total() {
        return schedule_total;
    }

    public void setSchedule_total(int schedule_total) {
        this.schedule_total = schedule_total;
    }

    public int getPrevious_is_click() {
        return previous_is_click;
    }

    public void setPrevious_is_click(int previous_is_click) {
        this.previous_is_click = previous_is_click;
    }

    public int getNext_is_click() {
        return next_is_click;
    }

    public void setNext_is_click(int next_is_click) {
        this.next_is_click = next_is_click;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getComments_str() {
        return comments_str;
    }

    public void setComments_str(String comments_str) {
        this.comments_str = comments_str;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    /**
     * Declared after its accessors, which Java allows; it starts as null like the other strings.
     */
    private String image_id;
}

/*
 * Mirrors a response listing the user's campus activities: a status, a total count and three list
 * fields that are kept loosely typed. activity_list and not_upload_list are Object and
 * activity_field_list is List<?>, so callers get no element type from this class and must cast.
 * Getters and setters pass values through unchanged.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import java.util.List;

public class MineCampusActivityList {


    /**
     * responseStatus : {"resultcode":1200,"msg":"success","timestamp":1577090731}
     * total : 6
     * activity_list : null
     * not_upload_list : null
     */
    private ResponseStatus responseStatus;
    /**
     * total is stored separately from the lists; the sample shows 6 while both lists are null, so
     * it should not be taken as a list size.
     */
    private int total;
    private Object activity_list;
    private Object not_upload_list;
    /**
     * With List<?> elements can be read only as Object, and the compiler rejects adding anything
     * but null.
     */
    private List<?> activity_field_list;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Object getActivity_list() {
        return activity_list;
    }

    public void setActivity_list(Object activity_list) {
        this.activity_list = activity_list;
    }

    public Object getNot_upload_list() {
        return not_upload_list;
    }

    public void setNot_upload_list(Object not_upload_list) {
        this.not_upload_list = not_upload_list;
    }

    public List<?> getActivity_field_list() {
        return activity_field_list;
    }

    public void setActivity_field_list(List<?> activity_field_list) {
        this.activity_field_list = activity_field_list;
    }

}

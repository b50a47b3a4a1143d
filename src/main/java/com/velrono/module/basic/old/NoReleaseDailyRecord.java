/*
 * Carries a status, a boolean flag, a reason text, a tag text and an int tag marker through plain
 * getters and setters, with no logic except that the reason text never reads as null.
 */
package com.velrono.module.basic.old;

public class NoReleaseDailyRecord {

    private ResponseStatus responseStatus;
    private boolean flag;
    private String top_reason;
    private String hot_tag;
    /**
     * An int, not a boolean, so any number can be stored and reads as 0 when unset.
     */
    private int is_new_tag;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getTop_reason() {
        // Maps null to an empty string so callers can use the result directly, whereas getHot_tag
        // returns null as stored.
        return top_reason == null ? "" : top_reason;
    }

    public void setTop_reason(String top_reason) {
        this.top_reason = top_reason;
    }

    public String getHot_tag() {
        return hot_tag;
    }

    public void setHot_tag(String hot_tag) {
        this.hot_tag = hot_tag;
    }

    public int getIs_new_tag() {
        return is_new_tag;
    }

    public void setIs_new_tag(int is_new_tag) {
        this.is_new_tag = is_new_tag;
    }
}

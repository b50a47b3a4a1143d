/*
 * Small holder for an int position and a description string, filled by the constructor and
 * changeable through setters.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

public class BadgeBean {
    private int position;
    private String describe;

    public BadgeBean(int position, String describe) {
        this.position = position;
        this.describe = describe;
    }

    public int getPosition() {
        return position;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns an empty string for a null description, so callers can use it without a null check;
     * the field itself keeps null.
     */
    public String getDescribe() {
        return describe==null?"":describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}

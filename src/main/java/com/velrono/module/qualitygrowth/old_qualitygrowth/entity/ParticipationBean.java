package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

/**
 * One bar of a participation chart: its label and its count.
 */
public class ParticipationBean {

    private String title;
    private int number;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}

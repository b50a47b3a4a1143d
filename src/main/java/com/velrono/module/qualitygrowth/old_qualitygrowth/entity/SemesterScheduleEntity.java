package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

/**
 * One node of the term timetable: its text and its state, 0 passed, 1 current, 2 upcoming.
 */
public class SemesterScheduleEntity {

    private String content;
    private int status;

    public SemesterScheduleEntity(String content, int status) {
        this.content = content;
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }
}

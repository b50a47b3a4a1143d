/*
 * Carries the criteria-status reply as plain fields with getters and setters and no logic of its
 * own; each field keeps Java's default (null or 0) until it is set.
 */
package com.velrono.module.basic.old;

/**
 * Reply of evaluation/getEvaluationCriterionStatus.json: whether the school's evaluation criteria
 * are published (status 1) and their type; cached as "PingJiaBiaoZhun".
 */
public class EvaluationCriterionStatus {

    private ResponseStatus responseStatus;
    /**
     * Defaults to 0, which is not the published value 1, so a status that is never set reads as
     * unpublished.
     */
    private int status;
    private String title_name;
    private int synth_evaluation_criterion_id;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle_name() {
        return title_name;
    }

    public void setTitle_name(String title_name) {
        this.title_name = title_name;
    }

    public int getSynth_evaluation_criterion_id() {
        return synth_evaluation_criterion_id;
    }

    public void setSynth_evaluation_criterion_id(int synth_evaluation_criterion_id) {
        this.synth_evaluation_criterion_id = synth_evaluation_criterion_id;
    }

    /** Criteria type (1, 2 or 3). */
    public int type;

    /**
     * type is public, so callers can read and write it directly as well as through this getter and
     * setter.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

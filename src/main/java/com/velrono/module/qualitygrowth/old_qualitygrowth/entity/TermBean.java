package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

/**
 * A school year and term id as sent to the statistics requests, e.g. "2019" and "101000".
 */
public class TermBean {

    private String year;
    private String term_id;

    public TermBean(String year, String term_id) {
        this.year = year;
        this.term_id = term_id;
    }

    public String getYear() {
        return year;
    }

    public String getTerm_id() {
        return term_id;
    }
}

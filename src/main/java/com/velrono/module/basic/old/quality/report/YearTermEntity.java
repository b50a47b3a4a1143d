/*
 * Holds one school year and term. YearTermAdapter needs a numeric year.
 */
package com.velrono.module.basic.old.quality.report;

/**
 * 学年学期数据
 */

public class YearTermEntity {
    public String year;
    public String term_id;
    public String term_name;
}

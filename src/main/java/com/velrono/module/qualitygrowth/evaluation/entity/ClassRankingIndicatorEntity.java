/*
 * Plain holder for a response status, a student total and three index counts, with getters and
 * setters that do no checks; unset ints read as 0.
 */
package com.velrono.module.qualitygrowth.evaluation.entity;

import com.velrono.module.basic.old.ResponseStatus;

public class ClassRankingIndicatorEntity {
    private ResponseStatus responseStatus;
    private int student_total;
    /**
     * Nothing in this class ties the three counts to student_total; their sum is not checked
     * against it.
     */
    private int a_index_num;
    private int b_index_num;
    private int c_index_num;


    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public int getStudent_total() {
        return student_total;
    }

    public void setStudent_total(int student_total) {
        this.student_total = student_total;
    }

    public int getA_index_num() {
        return a_index_num;
    }

    public void setA_index_num(int a_index_num) {
        this.a_index_num = a_index_num;
    }

    public int getB_index_num() {
        return b_index_num;
    }

    public void setB_index_num(int b_index_num) {
        this.b_index_num = b_index_num;
    }

    public int getC_index_num() {
        return c_index_num;
    }

    public void setC_index_num(int c_index_num) {
        this.c_index_num = c_index_num;
    }
}

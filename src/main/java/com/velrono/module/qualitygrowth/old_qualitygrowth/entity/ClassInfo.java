/*
 * Holds a response status, if_graduation, year, term_id, stufile_status, an untyped
 * studentfile_type, and a list of TermFileListBean year and term pairs. It is a plain bean with no
 * parceling and no logic: values come in through setters and go out through getters unchanged.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import java.util.List;

public class ClassInfo {

    private ResponseStatus responseStatus;
    private int if_graduation;
    private int year;
    private int term_id;
    private int stufile_status;
    private Object studentfile_type;
    /**
     * Stored and returned by reference and null until set; each entry carries its own year and
     * term_id, separate from the top-level ones.
     */
    private List<TermFileListBean> termFileList;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public int getIf_graduation() {
        return if_graduation;
    }

    public void setIf_graduation(int if_graduation) {
        this.if_graduation = if_graduation;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getTerm_id() {
        return term_id;
    }

    public void setTerm_id(int term_id) {
        this.term_id = term_id;
    }

    public int getStufile_status() {
        return stufile_status;
    }

    public void setStufile_status(int stufile_status) {
        this.stufile_status = stufile_status;
    }

    public Object getStudentfile_type() {
        return studentfile_type;
    }

    public void setStudentfile_type(Object studentfile_type) {
        this.studentfile_type = studentfile_type;
    }

    public List<TermFileListBean> getTermFileList() {
        return termFileList;
    }

    public void setTermFileList(List<TermFileListBean> termFileList) {
        this.termFileList = termFileList;
    }

    /**
     * A bare year and term_id pair; both stay 0 until set.
     */
    public static class TermFileListBean {

        private int year;
        private int term_id;

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getTerm_id() {
            return term_id;
        }

        public void setTerm_id(int term_id) {
            this.term_id = term_id;
        }
    }
}

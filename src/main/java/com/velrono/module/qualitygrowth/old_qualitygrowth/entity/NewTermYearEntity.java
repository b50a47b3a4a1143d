/*
 * Mirrors a response holding term records: a status, six loosely typed scalar fields, and a list
 * of TermFileListBean entries giving a year, term id, grade id and grade name. The scalars shown
 * as null in the sample are typed Object, so they keep whatever value is set and need a runtime
 * type check before use. Getters and setters store and return values unchanged.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import java.util.List;

public class NewTermYearEntity {
    /**
     * if_graduation : null
     * year : null
     * term_id : null
     * stufile_status : null
     * studentfile_type : null
     * audit_reasons : null
     * termFileList : [{"year":2018,"term_id":3,"grade_id":35,"grade_name":"一"},{"year":2018,"term_id":4,"grade_id":35,"grade_name":"一"}]
     * responseStatus : {"resultcode":1200,"msg":"success","timestamp":1571207688}
     */

    private com.velrono.module.basic.old.ResponseStatus responseStatus;
    /**
     * These six fields are Object, so this year is a different field from the int year on each
     * TermFileListBean; per-term values come from the list.
     */
    private Object if_graduation;
    private Object year;
    private Object term_id;
    private Object stufile_status;
    private Object studentfile_type;
    private Object audit_reasons;
    private List<TermFileListBean> termFileList;

    public com.velrono.module.basic.old.ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(com.velrono.module.basic.old.ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public Object getIf_graduation() {
        return if_graduation;
    }

    public void setIf_graduation(Object if_graduation) {
        this.if_graduation = if_graduation;
    }

    public Object getYear() {
        return year;
    }

    public void setYear(Object year) {
        this.year = year;
    }

    public Object getTerm_id() {
        return term_id;
    }

    public void setTerm_id(Object term_id) {
        this.term_id = term_id;
    }

    public Object getStufile_status() {
        return stufile_status;
    }

    public void setStufile_status(Object stufile_status) {
        this.stufile_status = stufile_status;
    }

    public Object getStudentfile_type() {
        return studentfile_type;
    }

    public void setStudentfile_type(Object studentfile_type) {
        this.studentfile_type = studentfile_type;
    }

    public Object getAudit_reasons() {
        return audit_reasons;
    }

    public void setAudit_reasons(Object audit_reasons) {
        this.audit_reasons = audit_reasons;
    }

    /**
     * Returns the stored list or null before one is set, so callers need to check for both null
     * and an empty list.
     */
    public List<TermFileListBean> getTermFileList() {
        return termFileList;
    }

    public void setTermFileList(List<TermFileListBean> termFileList) {
        this.termFileList = termFileList;
    }

    /**
     * One term entry. year and term_id are int, so an absent value reads as 0, while grade_id and
     * grade_name are Object even though the sample gives a number and a string.
     */
    public static class TermFileListBean {
        /**
         * year : 2018
         * term_id : 3
         * grade_id : 35
         * grade_name : 一
         */

        private int year;
        private int term_id;
        /**
         * Example: for the first sample entry getYear() gives 2018 and getTerm_id() gives 3, but
         * getGrade_id() returns whatever object was set; if that is an Integer 35, it must be cast
         * back before arithmetic.
         */
        private Object grade_id;
        private Object grade_name;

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

        public Object getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(Object grade_id) {
            this.grade_id = grade_id;
        }

        public Object getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(Object grade_name) {
            this.grade_name = grade_name;
        }
    }
}

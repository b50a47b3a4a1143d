/*
 * Holds one server response as plain fields: a nested status with a message and an int result
 * code, plus string fields that the sample shows as short codes or empty text. Getters and setters
 * store and return values unchanged, with no checks or conversion. toString joins every field into
 * one line, quoting each string field but not the nested status.
 */
package com.velrono.module.basic.old;

public class GetHomeIp {


    @Override
    public String toString() {
        // ResponseStatusBean has no toString of its own, so the status part prints as the class
        // name and a hash code rather than msg and resultcode. Each string field is wrapped in
        // single quotes, so a null field prints as 'null'.
        return "GetHomeIp{" +
                "responseStatus=" + responseStatus +
                ", showlogin='" + showlogin + '\'' +
                ", SeparateSchoolAndGrade='" + SeparateSchoolAndGrade + '\'' +
                ", message='" + message + '\'' +
                ", vercode='" + vercode + '\'' +
                ", url='" + url + '\'' +
                ", resurl='" + resurl + '\'' +
                ", bookStroeUrl='" + bookStroeUrl + '\'' +
                '}';
    }

    public String getBookStroeUrl() {
        return bookStroeUrl;
    }

    public void setBookStroeUrl(String bookStroeUrl) {
        this.bookStroeUrl = bookStroeUrl;
    }

    /**
     * responseStatus : {"msg":"","resultcode":1}
     * showlogin : 1
     * SeparateSchoolAndGrade : 0
     * message :
     * vercode :
     * url : 0
     * resurl : 1
     */

    private ResponseStatusBean responseStatus;
    private String showlogin;
    private String SeparateSchoolAndGrade;
    private String message;
    private String vercode;
    private String url;
    private String resurl;

    /**
     * Not in the sample response shown below; it stays null unless setBookStroeUrl is called.
     */
    private String bookStroeUrl;

    public ResponseStatusBean getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatusBean responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getShowlogin() {
        return showlogin;
    }

    public void setShowlogin(String showlogin) {
        this.showlogin = showlogin;
    }

    public String getSeparateSchoolAndGrade() {
        return SeparateSchoolAndGrade;
    }

    public void setSeparateSchoolAndGrade(String SeparateSchoolAndGrade) {
        this.SeparateSchoolAndGrade = SeparateSchoolAndGrade;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVercode() {
        return vercode;
    }

    /**
     * The parameter is named versionCode but is stored in vercode, which getVercode and toString
     * read.
     */
    public void setVercode(String versionCode) {
        this.vercode = versionCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResurl() {
        return resurl;
    }

    public void setResurl(String resurl) {
        this.resurl = resurl;
    }

    /**
     * Nested status block. resultcode is a primitive int, so it reads 0 until set, and a caller
     * cannot tell that apart from an explicit 0.
     */
    public static class ResponseStatusBean {
        /**
         * msg :
         * resultcode : 1
         */

        private String msg;
        private int resultcode;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }
    }
}

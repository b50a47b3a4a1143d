/*
 * Carries one server reply: a status block plus an integer flag, exposed through plain getters and
 * setters with no checks. The flag is an int, so an instance that never has it set reports 0.
 */
package com.velrono.module.qualitygrowth.evaluation.entity;

import com.velrono.module.basic.old.ResponseStatus;

public class IsRecommendedTeacherEntity {

    /**
     * is_teacher_comment : 0
     * responseStatus : {"subCode":100,"msg":"获取成功!","code":0}
     */

    private int is_teacher_comment;
    private ResponseStatus responseStatus;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }


    public int getIs_teacher_comment() {
        return is_teacher_comment;
    }

    public void setIs_teacher_comment(int is_teacher_comment) {
        this.is_teacher_comment = is_teacher_comment;
    }

}

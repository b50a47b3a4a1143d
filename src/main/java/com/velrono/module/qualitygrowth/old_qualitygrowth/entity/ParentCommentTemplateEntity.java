/*
 * Mirrors a response holding parent comment templates: its own ResponseStatusBean with a result
 * code and message, a loosely typed total, and a list of CommentsListBean templates. Each template
 * has two int ids, a short label in comments_str and a body in comments, plus seven Object fields
 * that the sample shows as null. The status type is declared inside this class rather than
 * imported, so it is not the same type as the ResponseStatus used by the other responses here.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import java.util.List;

public class ParentCommentTemplateEntity {
    /**
     * responseStatus : {"resultcode":301,"msg":"成功！获取家长评语模板成功"}
     * total : null
     * comments_list : [{"synth_comment_template_id":64,"constant_id":153,"comments_str":"社交交往积极","comments":"%s能与其他同学沟通交流，多次担任组织者","user_id":null,"evaluation":null,"type":null,"creator_id":null,"create_time":null,"last_modify_id":null,"last_modify_time":null}]
     */

    private ResponseStatusBean responseStatus;
    /**
     * total is Object, so it can hold the sample's null or a number; callers must check its type
     * before treating it as a count.
     */
    private Object total;
    private List<CommentsListBean> comments_list;

    public ResponseStatusBean getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatusBean responseStatus) {
        this.responseStatus = responseStatus;
    }

    public Object getTotal() {
        return total;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, or null before one is set.
     */
    public List<CommentsListBean> getComments_list() {
        return comments_list;
    }

    public void setComments_list(List<CommentsListBean> comments_list) {
        this.comments_list = comments_list;
    }

    /**
     * Holds only resultcode and msg; an unset resultcode reads as 0 and an unset msg as null.
     */
    public static class ResponseStatusBean {
        /**
         * resultcode : 301
         * msg : 成功！获取家长评语模板成功
         */

        private int resultcode;
        private String msg;

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * One template. The sample body contains %s, a java.util.Formatter placeholder, so the text is
     * meant to be completed with one argument at display time.
     */
    public static class CommentsListBean {
        /**
         * synth_comment_template_id : 64
         * constant_id : 153
         * comments_str : 社交交往积极
         * comments : %s能与其他同学沟通交流，多次担任组织者
         * user_id : null
         * evaluation : null
         * type : null
         * creator_id : null
         * create_time : null
         * last_modify_id : null
         * last_modify_time : null
         */

        private int synth_comment_template_id;
        /**
         * Two distinct int ids: synth_comment_template_id, which is 64 in the sample, and
         * constant_id, which is 153; both read as 0 when absent, so 0 cannot tell a missing id
         * from a real one.
         */
        private int constant_id;
        private String comments_str;
        /**
         * Worked example: String.format(comments, name) on the sample body puts name where %s
         * stands. A body without %s ignores the extra argument, while a body with two placeholders
         * and only one argument throws MissingFormatArgumentException.
         */
        private String comments;
        /**
         * user_id through last_modify_time are Object because the sample gives only null for them;
         * they keep whatever value is set and need a type check before casting.
         */
        private Object user_id;
        private Object evaluation;
        private Object type;
        private Object creator_id;
        private Object create_time;
        private Object last_modify_id;
        private Object last_modify_time;

        public int getSynth_comment_template_id() {
            return synth_comment_template_id;
        }

        public void setSynth_comment_template_id(int synth_comment_template_id) {
            this.synth_comment_template_id = synth_comment_template_id;
        }

        public int getConstant_id() {
            return constant_id;
        }

        public void setConstant_id(int constant_id) {
            this.constant_id = constant_id;
        }

        public String getComments_str() {
            return comments_str;
        }

        public void setComments_str(String comments_str) {
            this.comments_str = comments_str;
        }

        /**
         * Returns the raw body with its placeholder still in it; formatting is left to the caller.
         */
        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public Object getUser_id() {
            return user_id;
        }

        public void setUser_id(Object user_id) {
            this.user_id = user_id;
        }

        public Object getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(Object evaluation) {
            this.evaluation = evaluation;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(Object creator_id) {
            this.creator_id = creator_id;
        }

        public Object getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Object create_time) {
            this.create_time = create_time;
        }

        public Object getLast_modify_id() {
            return last_modify_id;
        }

        public void setLast_modify_id(Object last_modify_id) {
            this.last_modify_id = last_modify_id;
        }

        public Object getLast_modify_time() {
            return last_modify_time;
        }

        public void setLast_modify_time(Object last_modify_time) {
            this.last_modify_time = last_modify_time;
        }
    }
}

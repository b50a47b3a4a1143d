package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import com.velrono.module.basic.old.ResponseStatus;

import java.util.List;

/**
 * Reply of getCommentsList.json: the comment templates of one dimension. Same shape as
 * ParentCommentTemplateEntity, read with the shared status type.
 */
public class CommentsTemplateEntity {

    private ResponseStatus responseStatus;
    private Object total;
    private List<CommentsListBean> comments_list;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public Object getTotal() {
        return total;
    }

    public List<CommentsListBean> getComments_list() {
        return comments_list;
    }

    public void setComments_list(List<CommentsListBean> comments_list) {
        this.comments_list = comments_list;
    }

    /**
     * One template. comments_str is the text shown and put into the editor; comments is the
     * stored form. checked and expand are list state kept by the picker, not server fields.
     */
    public static class CommentsListBean {
        private int synth_comment_template_id;
        private int constant_id;
        private String comments_str;
        private String comments;
        private String evaluation;
        private transient boolean checked;
        private transient boolean expand;

        public int getSynth_comment_template_id() {
            return synth_comment_template_id;
        }

        public int getConstant_id() {
            return constant_id;
        }

        public String getComments_str() {
            return comments_str;
        }

        public void setComments_str(String comments_str) {
            this.comments_str = comments_str;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getEvaluation() {
            return evaluation;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }
}

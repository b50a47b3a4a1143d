package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import java.io.Serializable;

/**
 * A comment picked for the term comment editor; only its text is appended to the editor.
 */
public class CommentSelectData implements Serializable {

    private String content;

    public CommentSelectData(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

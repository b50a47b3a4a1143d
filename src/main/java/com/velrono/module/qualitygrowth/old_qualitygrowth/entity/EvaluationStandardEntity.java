package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import java.util.List;

/**
 * One card of the evaluation standard: a heading, a hint, an optional table and body text.
 */
public class EvaluationStandardEntity {

    private String title;
    private String hint;
    private List<EvaluationStandardTableEntity> list;
    private String content;

    public EvaluationStandardEntity(String title, String hint, List<EvaluationStandardTableEntity> list, String content) {
        this.title = title;
        this.hint = hint;
        this.list = list;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public List<EvaluationStandardTableEntity> getList() {
        return list;
    }

    public String getContent() {
        return content;
    }
}

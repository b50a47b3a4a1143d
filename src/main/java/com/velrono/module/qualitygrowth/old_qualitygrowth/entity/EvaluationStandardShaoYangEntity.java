/*
 * Bundles one evaluation standard section: a title, a hint, free content text and a list of
 * table-row entities. The constructor assigns the list reference directly, so later changes to the
 * caller's list show through mTableList.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import java.util.List;

public class EvaluationStandardShaoYangEntity {
    public String title;
    public String hint;
    public List<EvaluationStandardTableShaoYangEntity> mTableList;
    public String content;

    public EvaluationStandardShaoYangEntity(String title, String hint, List<EvaluationStandardTableShaoYangEntity> mTableList, String content) {
        this.title = title;
        this.hint = hint;
        this.mTableList = mTableList;
        this.content = content;
    }
}

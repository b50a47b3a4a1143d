/*
 * Pairs a title string with a list of nested criterion beans from NewEvaluationCriterion, so a
 * heading and its items travel as one object; the constructor stores both references exactly as
 * passed, without copying the list.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import com.velrono.module.basic.old.NewEvaluationCriterion;

import java.util.List;

public class EvaluationStandardOtherShaoYangEntity {
    public String title;
    public List<NewEvaluationCriterion.EvaluationCriterionBean.TypeListBean.XtypeListBean.XtypesListBean> xtypesList;

    public EvaluationStandardOtherShaoYangEntity(String title, List<NewEvaluationCriterion.EvaluationCriterionBean.TypeListBean.XtypeListBean.XtypesListBean> xtypesList) {
        this.title = title;
        this.xtypesList = xtypesList;
    }
}

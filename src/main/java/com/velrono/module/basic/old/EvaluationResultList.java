package com.velrono.module.basic.old;

/**
 * One row of a student's evaluation results: the semester name, the grade (evaluation) and its
 * change, and the dimension scores (null when not scored).
 */
public class EvaluationResultList {

    private String name;
    private String evaluation;
    private String modify_evaluation;
    private Double sxpd;
    private Double xysp;
    private Double sxjk;
    private Double yssy;
    private Double shsj;
    private Double total;

    public String getName() {
        return name;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public String getModify_evaluation() {
        return modify_evaluation;
    }

    public Double getSxpd() {
        return sxpd;
    }

    public Double getXysp() {
        return xysp;
    }

    public Double getSxjk() {
        return sxjk;
    }

    public Double getYssy() {
        return yssy;
    }

    public Double getShsj() {
        return shsj;
    }

    public Double getTotal() {
        return total;
    }
}

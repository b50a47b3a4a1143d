package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

/**
 * One row of an evaluation standard table: a name and its share or score, both as text.
 */
public class EvaluationStandardTableEntity {

    private String name;
    private String percent;

    public EvaluationStandardTableEntity(String name, String percent) {
        this.name = name;
        this.percent = percent;
    }

    public String getName() {
        return name;
    }

    public String getPercent() {
        return percent;
    }
}

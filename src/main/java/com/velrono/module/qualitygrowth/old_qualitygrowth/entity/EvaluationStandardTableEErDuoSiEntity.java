/*
 * Holds one score result and one rank result as strings; the no-argument constructor leaves both
 * null for code that fills the public fields afterwards.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

public class EvaluationStandardTableEErDuoSiEntity {
    public String scoreResult;//得分结果
    public String rankResult;//等级结果

    public EvaluationStandardTableEErDuoSiEntity() {
    }

    public EvaluationStandardTableEErDuoSiEntity(String scoreResult, String rankResult) {
        this.scoreResult = scoreResult;
        this.rankResult = rankResult;
    }
}

/*
 * Pairs a display name with a score string, both public and set once through the constructor.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

public class RankingResultTableEntity {
    public String rankingResultTableName;
    public String rankingResultTableScore;

    public RankingResultTableEntity(String rankingResultTableName, String rankingResultTableScore) {
        this.rankingResultTableName = rankingResultTableName;
        this.rankingResultTableScore = rankingResultTableScore;
    }
}

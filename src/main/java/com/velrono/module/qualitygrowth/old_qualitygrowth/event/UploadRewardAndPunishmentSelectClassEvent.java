/*
 * Carries a single boolean, isPublishEvaluationResult, set at construction.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.event;

public class UploadRewardAndPunishmentSelectClassEvent {
    public boolean isPublishEvaluationResult;

    public UploadRewardAndPunishmentSelectClassEvent(boolean isPublishEvaluationResult) {
        this.isPublishEvaluationResult = isPublishEvaluationResult;
    }
}

/*
 * Carries five boolean flags about an evaluation, copied by the constructor into public fields of
 * matching names.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.event;


public class EvaluationAndResultsDetailEvent {

    public boolean mIsPublishTheEvaluationResult;
    public boolean mIsTheEvaluationFinished;
    public boolean mIsRankingHasBeenCalculated;
    public boolean mIsIssueIndicators;
    public boolean mIsUpdateTheScore;

    /**
     * All five parameters are boolean, so two swapped arguments still compile but silently set the
     * wrong flags; keep the call order equal to this parameter order.
     */
    public EvaluationAndResultsDetailEvent(boolean isPublishTheEvaluationResult, boolean isTheEvaluationFinished, boolean isRankingHasBeenCalculated, boolean isIssueIndicators, boolean isUpdateTheScore) {
        mIsPublishTheEvaluationResult = isPublishTheEvaluationResult;
        mIsTheEvaluationFinished = isTheEvaluationFinished;
        mIsRankingHasBeenCalculated = isRankingHasBeenCalculated;
        mIsIssueIndicators = isIssueIndicators;
        mIsUpdateTheScore = isUpdateTheScore;
    }
}

/*
 * Single-method callback that delivers one TypeScoreEntity to its implementer through score.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.interfaze;

import com.velrono.module.qualitygrowth.evaluation.entity.TypeScoreEntity;

public interface OnScoreListener {
    void score(TypeScoreEntity typeScoreEntity);
}

/*
 * Score record keyed by synth_type_score_id and synth_type_id, with remarks and creator, where the
 * Object-typed fields accept any value type.
 */
package com.velrono.module.basic.old;

public class TypeScoreEntity {
    public String score, remarks, synth_type_score_id, synth_type_id;
    public int creator_id;
    public Object scoreStatus, is_score, remarksStatus, abs_score, create_time, last_modify_by, last_modify_time, evaluation_score_id;
}

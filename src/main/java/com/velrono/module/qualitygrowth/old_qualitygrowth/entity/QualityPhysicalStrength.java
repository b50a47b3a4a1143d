/*
 * Holds one subject's score record as public String fields for Gson. @SerializedName renames the
 * keys: JSON score fills achievement, sub_score fills score and level fills grade, so a Java name
 * often differs from the key it reads.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QualityPhysicalStrength implements Serializable {

    /**
     * Has no annotation, so it binds to the key id by its own name.
     */
    public String id;
    @SerializedName("subject_name")
    public String title;
    @SerializedName("score")
    public String achievement;
    @SerializedName("sub_score")
    public String score;
    @SerializedName("total_score_level")
    public String total_score_level;
    @SerializedName("additional_score")
    public String additional_score;
    @SerializedName("standard_score")
    public String standard_score;

    @SerializedName("level")
    public String grade;
    @SerializedName("total_score")
    public String total_score;


}

/*
 * Holds one physical-test subject row that Gson fills from JSON. Several fields are renamed
 * through @SerializedName, so the Java name differs from the key: achievement reads "score", while
 * score reads "sub_score". Every value is kept as a string.
 */
package com.velrono.module.basic.old.quality;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 体测
 */
public class QualityPhysicalStrength implements Serializable {
    /**
     * No annotation here, so Gson matches the JSON key "id" directly.
     */
    public String id;
    /**
     * 科目标题
     */
    @SerializedName(value = "subject_name")
    public String title;
    /**
     * 达标成绩
     */
    @SerializedName(value = "score")
    public String achievement;
    /**
     * 得分
     */
    @SerializedName(value = "sub_score")
    public String score;
    /**
     * 达标标准分数
     */
    public String standard_score;
    /**
     * 加分
     */
    public String additional_score;
    /**
     * 综合等级
     */
    @SerializedName(value = "total_score_level")
    public String total_score_level;
    /**
     * 综合成绩
     */
    @SerializedName(value = "total_score")
    public String total_score;

    /**
     * 评级
     */
    @SerializedName(value = "level")
    public String grade;
}

/*
 * Serializable record of one subject's result. Gson maps the JSON keys subject_name, score and
 * sub_score onto title, achievement and score, so the field named score holds sub_score.
 */
package com.velrono.module.basic.old.quality;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QualityAchievement implements Serializable{
    public String id;
    @SerializedName("subject_name")
    public String title;//科目名称
    public String publication_phase_name;//基础版化学八年级
    @SerializedName("score")
    public String achievement;//学业成绩
    @SerializedName("sub_score")
    public String score;//成绩组成
    public int score_type;//成绩类型 0没有成绩,1实验成绩,5每天测试成绩,6学前测试成绩,7有关课程学习成绩,8课中互动成绩,9学后测试成绩
}

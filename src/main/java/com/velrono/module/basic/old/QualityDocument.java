/*
 * Serializable Gson model for one quality-record category. It holds the category's scores,
 * indicator ids, parent rating and upload details, and nests child categories and record lists, so
 * a whole tree of categories can be serialized at once.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.old.quality.QualityRecord;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 功能 素质档案
 */
public class QualityDocument implements Serializable {
    public int count;

    public String description;

    public String data_type;

    public List<TypeScoreEntity> typeScoreList;
    public List<TermScoreEntity> termScoreList;
    public String totalScore;

    public int synth_type_id; //综合素质类型ID
    public int synth_key_indicator_id;  //synth_key_indicator 内容ID
    public int synth_type_score_id; // 综合素质类型评价 ID
    public String kye_name; //key名字
    public String key_synopsis;//key简介
    public int rating_type;

    public String section_id;
    // 属于那一个年级

    public String synopsis;
    // 从属于那一个问题
    public String parent_type_name;

    public int score;
    // 家长打得分
    public String remarks;
    public int is_upload;
    // 是否上传
    public int uploader_type;
    // 上传这的身份

    public int evaluation_cycle_type;
    // 评价周期
    public String sort_identification;
    // 某某问题下的某子问题所选项 sort_identification = 1 和 2
    @SerializedName("type") public String id;
    /**
     * The same type nested here lets categories form a tree of any depth.
     */
    public List<QualityDocument> childDailyRecordList;
    @SerializedName("dailyRecordList") public List<QualityRecord> recordList;
    /**
     * The JSON key type_name fills title, just as the key type fills id above.
     */
    @SerializedName("type_name") public String title;
    /**
     * Starts false on each instance; Gson overwrites it only if the JSON has an isSelected key.
     */
    public boolean isSelected = false;

    public QualityDocument() {
    }
}

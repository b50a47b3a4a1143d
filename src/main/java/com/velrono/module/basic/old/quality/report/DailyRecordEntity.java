/*
 * Holds one daily record as plain public fields, including its attachment pictures, and reports a
 * fixed item type to the multi-type list adapter.
 */
package com.velrono.module.basic.old.quality.report;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.velrono.module.qualitygrowth.evaluation.entity.AttachmentEntity;
import java.util.ArrayList;

/**
 * 日常记录
 */

public class DailyRecordEntity implements MultiItemEntity {

    public long daily_record_id;
    public String image_id;
    public String full_name;
    public String real_name;
    public String create_time;
    public int term_id;
    public int type_explain_id;
    public long synth_evaluation_criterion_id;
    public String type_name;
    public String id_photo;
    public String title;
    public String xtype_name;
    public String contents;
    public int year;

    public ArrayList<AttachmentEntity> attachmentList;

    /*
     * 返回实体类类型，布局文件将作为判断条件
     */
    @Override
    public int getItemType() {
        // Must match the type 5 that EvaluationDailyAdapter maps to layout_evaluation_dialy.
        return 5;
    }
}

/*
 * Holds one scoring item for a multi-type BaseQuickAdapter list: its id, description, score,
 * scoring flag and selection state. It always reports the constant view type 7.
 */
package com.velrono.module.basic.old.quality.report;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TypeScoreEntity implements MultiItemEntity {
    //评价项表id
    public long synth_type_score_id;
    //评价项描述
    public String remarks;
    //评价项分数
    public int score;

    public boolean isChecked;

    public boolean isFirst;

    /**
     * 是否计分(0:否;1:是)
     */
    public int is_score;
    @Override
    public int getItemType() {
        return 7;
    }
}

/*
 * Shows ranking index rows in two layouts: type 1 is the description row and type 2 is the score
 * row. The type comes from each RankingIndexEntity. convert writes the same four count fields, the
 * total and the A, B and C counts, into either layout, so both layouts must contain those view
 * IDs.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RankingIndexEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 学生德育分排名指标适配器
 */

public class RankingIndexAdapter extends BaseMultiItemQuickAdapter<RankingIndexEntity, BaseViewHolder> {


    public RankingIndexAdapter(List<RankingIndexEntity> data) {
        super(data);
        // The item types are registered in the constructor, so every entity's type must be 1 or 2
        // to have a layout.
        addItemType(1, R.layout.item_ranking_index_table_row_describe);//项目说明布局
        addItemType(2, R.layout.item_ranking_index_table_row_score);//德育分布局
    }

    @Override
    protected void convert(BaseViewHolder holder, RankingIndexEntity item) {
        // The two branches are identical, and they differ only in which inflated layout receives
        // the text.
        if(1 == holder.getItemViewType()){
            holder.setText(R.id.class_student_count, item.totalCount);
            holder.setText(R.id.a_index_count, item.aRankCount);
            holder.setText(R.id.b_index_count, item.bRankCount);
            holder.setText(R.id.c_index_count, item.cRankCount);
        }else if(2 == holder.getItemViewType()){
            holder.setText(R.id.class_student_count, item.totalCount);
            holder.setText(R.id.a_index_count, item.aRankCount);
            holder.setText(R.id.b_index_count, item.bRankCount);
            holder.setText(R.id.c_index_count, item.cRankCount);
        }
    }
}

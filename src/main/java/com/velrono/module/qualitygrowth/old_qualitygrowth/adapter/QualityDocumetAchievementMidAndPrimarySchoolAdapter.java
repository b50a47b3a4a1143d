/*
 * Shows one row per mid-school achievement entry. BaseQuickAdapter's convert callback puts each
 * entry's title and its midterm and getTermnal achievements into a fixed item layout.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.AchievementMidSchool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QualityDocumetAchievementMidAndPrimarySchoolAdapter extends BaseQuickAdapter<AchievementMidSchool, BaseViewHolder> {

    public QualityDocumetAchievementMidAndPrimarySchoolAdapter(List<AchievementMidSchool> data) {
        super(R.layout.item_quality_document_achievement_midschool_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AchievementMidSchool item) {
        holder.setText(R.id.tv_quality_doucument_achievement_title, item.getTitle());
        // A null record shows "--" in its slot; for example, an entry whose getTermnal() is null
        // shows only its midterm achievement.
        holder.setText(R.id.tv_mid_achievement, item.getMidterm() != null ? item.getMidterm().achievement : "--");
        holder.setText(R.id.tv_terminal_achievement, item.getTermnal() != null ? item.getTermnal().achievement : "--");
    }
}

/*
 * Fills the nested list inside each exam card, one row per subject, showing the subject name and
 * its score straight from the record.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import com.velrono.module.basic.old.AcademicAchievementListBean;
import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AcademicAchievementSubjectAdapter extends BaseQuickAdapter<AcademicAchievementListBean, BaseViewHolder> {
    public AcademicAchievementSubjectAdapter(List<AcademicAchievementListBean> data) {
        super(R.layout.item_academic_achievement, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AcademicAchievementListBean item) {
        // Both fields are shown as returned, with no formatting.
        helper.setText(R.id.subject_name, item.getSubject_name());
        helper.setText(R.id.score, item.getScore());
    }
}

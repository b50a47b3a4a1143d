/*
 * Shows one row per subject of a physical health result, with its score, evaluation, extra points
 * and level.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import com.velrono.module.basic.old.PhysicalHealthListBean;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LateralPerformanceAdapter extends BaseQuickAdapter<PhysicalHealthListBean, BaseViewHolder> {

    public LateralPerformanceAdapter(List<PhysicalHealthListBean> data) {
        super(R.layout.item_lateral_performance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhysicalHealthListBean item) {
        helper.setText(R.id.subject_name, item.getSubject_name());

        // A subject_id of -1 marks the overall row. That row takes total_score, standard_score and
        // total_score_level in place of score, sub_score and level, and the same test is used for
        // all three columns.
        helper.setText(R.id.achievement_score, -1 == item.getSubject_id() ?
                            item.getTotal_score() :
                                item.getScore());
        helper.setText(R.id.achievement_evaluation, -1 == item.getSubject_id() ?
                            item.getStandard_score() :
                                item.getSub_score());
        // An extra score that isTrimEmpty treats as empty, such as "  ", is shown as "-".
        helper.setText(R.id.additional_points, StringUtils.isTrimEmpty(item.getAdditional_score()) ?
                "-" :
                    item.getAdditional_score());
        helper.setText(R.id.level, -1 == item.getSubject_id() ?
                            item.getTotal_score_level() :
                                item.getLevel());
    }
}

/*
 * Lists the score options of a rating detail with their remarks and signed score.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RatingDetailsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StudentRatingDetailsScoringItemsAdapter extends BaseQuickAdapter<RatingDetailsEntity.TypeScoreListBean, BaseViewHolder> {

    public StudentRatingDetailsScoringItemsAdapter(List<RatingDetailsEntity.TypeScoreListBean> data) {
        super(R.layout.item_scoring_items_grades, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RatingDetailsEntity.TypeScoreListBean item) {
        helper.setText(R.id.scoring_items_grades_name, item.getRemarks());
        // Non-negative scores get a plus sign, so 3 shows as +3 and 0 as +0, while -2 keeps its
        // own minus.
        helper.setText(R.id.scoring_items_grades_score, String.valueOf(item.getScore() >= 0 ? "+" + item.getScore() : item.getScore()));
    }
}

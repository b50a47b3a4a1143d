/*
 * Lists the score levels of one evaluation item, each as a check icon and a remark text, styled by
 * a rating type that is fixed at construction.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import androidx.core.content.ContextCompat;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationDimensionEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MaterialScoreItemLevelAdapter extends BaseQuickAdapter<EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean.SynthSubtypesListBean.TypeScoreListBean, BaseViewHolder> {

    /**
     * The values 1, 2 and any other value select the three display modes in convert; the field
     * cannot change after construction.
     */
    private final int mRatingType;

    public MaterialScoreItemLevelAdapter(List<EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean.SynthSubtypesListBean.TypeScoreListBean> data, int ratingType) {
        super(R.layout.item_material_score_item_level, data);
        this.mRatingType = ratingType;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean.SynthSubtypesListBean.TypeScoreListBean item) {
        // Without a context no drawable or colour can be resolved, so the row is left unbound,
        // remark text included.
        if (null == mContext) {
            return;
        }
        // Type 1 marks every level as checked, with title-coloured text. Type 2 shows the checked
        // or normal icon from item.isChecked, with content-coloured text. Any other type hides
        // both the icon and the description.
        if (1 == mRatingType) {
            helper.setImageDrawable(R.id.score_item_level_check_status, ContextCompat.getDrawable(mContext, R.drawable.icon_radio_checked));
            helper.setTextColor(R.id.score_item_level_description, ContextCompat.getColor(mContext, R.color.text_title));
        } else if (2 == mRatingType) {
            helper.setImageDrawable(R.id.score_item_level_check_status, ContextCompat.getDrawable(mContext, item.isChecked() ? R.drawable.icon_radio_checked : R.drawable.icon_choose_normal));
            helper.setTextColor(R.id.score_item_level_description, ContextCompat.getColor(mContext, R.color.content_color));
        } else {
            helper.setVisible(R.id.score_item_level_check_status, false);
            helper.setVisible(R.id.score_item_level_description, false);
        }
        // The remark is set in all three modes, including the one that hides the description view.
        helper.setText(R.id.score_item_level_description, item.getRemarks());
    }
}

/*
 * Shows a list of selectable score options, each with a score value and a remark text. A checked
 * item gets the checked icon, main-color text and a highlighted background. An unchecked item gets
 * the normal icon, secondary text color and a transparent background. In both states the item
 * flagged isFirst uses a top-shaped drawable instead of a flat color. Tapping a row passes the
 * item to the hosting context when that context implements OnScoreListener. The adapter never
 * changes isChecked itself, so the display only changes when the data is updated and the row is
 * rebound.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.constant.ConstValue;
import com.velrono.module.qualitygrowth.evaluation.entity.TypeScoreEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.interfaze.OnScoreListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @class describe: 学生等级评分适配器
 */

public class EvaluationScoreAdapter extends BaseMultiItemQuickAdapter<TypeScoreEntity, BaseViewHolder> {

    /**
     * Only ConstValue.EVALUATION_SCORE is mapped to a layout here, so entities need that item type
     * to be bound with layout_evaluation_score.
     */
    public EvaluationScoreAdapter(List<TypeScoreEntity> datas) {
        super(datas);
        addItemType(ConstValue.EVALUATION_SCORE, R.layout.layout_evaluation_score);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeScoreEntity item) {

        // A null item leaves the row as it was.
        if (item == null)
            return;

        // Any exception while binding is printed and swallowed, which can leave a row partly
        // bound.
        try {
            ImageView imgSelect = helper.getView(R.id.img_select);
            TextView txtDescribe = helper.getView(R.id.txt_describe);
            TextView txtValue = helper.getView(R.id.txt_value);
            LinearLayout linearScore = helper.getView(R.id.linear_score);

            if (item.isChecked) {
                imgSelect.setImageResource(R.drawable.score_select_checked);
                if (item.isFirst)
                    linearScore.setBackgroundResource(R.drawable.bg_score_top_selected);
                else
                    linearScore.setBackgroundColor(ContextCompat.getColor(mContext, R.color.score_selected));
                txtDescribe.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                txtValue.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                imgSelect.setImageResource(R.drawable.score_select_normal);
                if (item.isFirst)
                    linearScore.setBackgroundResource(R.drawable.bg_score_top_normal);
                else
                    linearScore.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                txtDescribe.setTextColor(ContextCompat.getColor(mContext, R.color.sixth_text_color));
                txtValue.setTextColor(ContextCompat.getColor(mContext, R.color.sixth_text_color));
            }

            // Concatenating with an empty string turns score into text, whatever its type.
            txtValue.setText("" + item.score);
            txtDescribe.setText(item.remarks);

            // A new listener is set on each bind, replacing the one from the recycled view, so it
            // always reports the item now shown.
            linearScore.setOnClickListener(view -> {
                if (mContext != null)
                    if (mContext instanceof OnScoreListener)
                        ((OnScoreListener) mContext).score(item);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

/*
 * Binds each scoring sub-item of an evaluation dimension to a row with its numbered name, a
 * description and a grading control chosen by rating type. Type 1 shows one tappable standard with
 * a check icon. Type 2 nests a vertical list, driven by ScoringItemsGradesAdapter, over the item's
 * score options. Taps in either mode go to the ScoringItemsAndGradesListener given at
 * construction. For type 2, check state lives in the score option beans and is rewritten by this
 * adapter's click handler.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.onMultiItemClickListener;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationDimensionEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScoringItemsAndGradesAdapter extends BaseQuickAdapter<EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean.SynthSubtypesListBean, BaseViewHolder> {

    /**
     * Receives grading taps and may be null; then type 2 taps still move the check mark but
     * nothing is reported.
     */
    private final ScoringItemsAndGradesListener mListener;

    public ScoringItemsAndGradesAdapter(List<EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean.SynthSubtypesListBean> data, ScoringItemsAndGradesListener listener) {
        super(R.layout.item_scoring_items_and_grades, data);
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean.SynthSubtypesListBean item) {
        // Items that must be uploaded get a four-character suffix colored on its own. For example,
        // sort 2 and value 3 give "2.3【必传】" of length 7, so the span covers indices 3 to 7,
        // exactly the suffix.
        if (1 == item.getIs_upload()) {
            String str = item.getSort_identification() + ("." + item.getConstant_value()) + "【必传】";
            SpannableString spannableString = new SpannableString(str);
            //设置字体前景色
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF3636"));
            spannableString.setSpan(foregroundColorSpan1, str.length() - 4, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.scoring_items_name, spannableString);
        } else {
            helper.setText(R.id.scoring_items_name, item.getSort_identification() + "." + item.getConstant_value());
        }
        helper.setText(R.id.scoring_items_describe, item.getSynopsis());

        // Without a context the grading part is left as it is, and only the name and description
        // are bound.
        if (mContext == null) {
            return;
        }
        // 单选
        if (1 == item.getRating_type()) {
            helper.setVisible(R.id.scoring_items_grades_layout, true);
            helper.setVisible(R.id.scoring_items_grades_rv, false);
            helper.setText(R.id.scoring_items_grades, item.getEvaluation_standard());
            // In single mode the icon follows item.isCheck(), which this adapter never changes. A
            // tap only reports synth_type_id as the listener's second argument.
            helper.setImageResource(R.id.check_tag, item.isCheck() ? R.drawable.score_select_checked : R.drawable.score_select_normal);
            helper.getView(R.id.scoring_items_grades_layout).setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.clickGrades(item.getRating_type(), item.getSynth_type_id());
                }
            });
            // 多个评分标准
        } else if (2 == item.getRating_type() && item.getType_score_list().size() > 0) {
            helper.setVisible(R.id.scoring_items_grades_layout, false);
            helper.setVisible(R.id.scoring_items_grades_rv, true);
            RecyclerView grades_rv = helper.getView(R.id.scoring_items_grades_rv);
            grades_rv.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false));
            // A new nested adapter is built on every bind around the item's own list, so check
            // flags set in the click handler survive rebinds.
            ScoringItemsGradesAdapter mAdapter = new ScoringItemsGradesAdapter(item.getType_score_list());
            mAdapter.setOnItemClickListener(new onMultiItemClickListener() {
                @Override
                public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Marks only the tapped option as checked and reports its synth_type_score_id.
                    // For example, tapping position 1 of three options leaves the flags false,
                    // true, false before the redraw.
                    for (int i = 0; i < item.getType_score_list().size(); i++) {
                        item.getType_score_list().get(i).setChecked(i == position);
                        if (i == position && mListener != null) {
                            mListener.clickGrades(item.getRating_type(), item.getType_score_list().get(i).getSynth_type_score_id());
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
            grades_rv.setAdapter(mAdapter);
        }
    }

    public interface ScoringItemsAndGradesListener {
        void clickGrades(int ratingType, int synthTypeScoreId);
    }
}

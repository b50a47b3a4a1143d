/*
 * Builds the two text lines of one scoring-item row from its fields. The name line joins the sort
 * identification, the constant value and the synopsis, and a red suffix is added when an upload is
 * required. The description lists the item's score entries as remarks and a signed score, and the
 * rating type decides whether the evaluation standard comes first and how the entries are
 * separated. The row reads only the bound item and keeps no state between binds.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.velrono.module.basic.old.NewEvaluationCriterion;
import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EvaluationStandardShaoYangOtherChildAdapter extends BaseQuickAdapter<NewEvaluationCriterion.EvaluationCriterionBean.TypeListBean.XtypeListBean.XtypesListBean, BaseViewHolder> {
    public EvaluationStandardShaoYangOtherChildAdapter(@Nullable List<NewEvaluationCriterion.EvaluationCriterionBean.TypeListBean.XtypeListBean.XtypesListBean> data) {
        super(R.layout.item_evaluation_standard_shaoyang_other_scoring_items, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewEvaluationCriterion.EvaluationCriterionBean.TypeListBean.XtypeListBean.XtypesListBean item) {

        StringBuilder sbName = new StringBuilder();
        sbName.append(item.getSort_identification());
        sbName.append(" ");
        sbName.append(item.getConstant_value());
        sbName.append("-");
        sbName.append(item.getSynopsis());

        // The suffix appended below is exactly four characters, so the span from length minus 4 to
        // length covers only it. For example, a 12-character name becomes 16 characters long and
        // red runs from 12 to 16. Changing the suffix text means changing that offset too.
        if (1 == item.getIs_upload()) {
            sbName.append("【必传】");
            SpannableString spannableString = new SpannableString(sbName);
            // The colour is parsed again on every bind, and the span is inclusive at both ends.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3636")), sbName.toString().length() - 4, sbName.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.scoring_items_name, spannableString);
        } else {
            helper.setText(R.id.scoring_items_name, sbName);
        }

        StringBuilder sbDescribe = new StringBuilder();
        // Rating type 1 puts the evaluation standard first, then the score entries on the next
        // line, joined by ";". Rating types other than 1 and 2 get an empty description.
        if (1 == item.getRating_type()) {
            sbDescribe.append(item.getEvaluation_standard());
            // A null or empty score list leaves only the evaluation standard, with no trailing
            // newline.
            if (null != item.getType_score_list() && item.getType_score_list().size() > 0) {
                sbDescribe.append("\n");

                // The single-entry branch gives the same text as the loop would for one entry,
                // because the loop adds no separator after its last entry.
                if (1 == item.getType_score_list().size()) {
                    sbDescribe.append(item.getType_score_list().get(0).getRemarks());
                    sbDescribe.append(", ");
                    // A positive score gets a leading plus sign. Zero and negative scores are
                    // appended unchanged, so a negative one shows its own minus sign.
                    sbDescribe.append(item.getType_score_list().get(0).getScore() > 0 ? ("+" + item.getType_score_list().get(0).getScore()) : item.getType_score_list().get(0).getScore());
                    sbDescribe.append("分");
                } else {
                    for (int i = 0; i < item.getType_score_list().size(); i++) {
                        sbDescribe.append(item.getType_score_list().get(i).getRemarks());
                        sbDescribe.append(", ");
                        sbDescribe.append(item.getType_score_list().get(i).getScore() > 0 ? ("+" + item.getType_score_list().get(i).getScore()) : item.getType_score_list().get(i).getScore());
                        sbDescribe.append("分");
                        // The separator is added only between entries, so three entries give two
                        // semicolons and none trails.
                        if (i != item.getType_score_list().size() - 1) {
                            sbDescribe.append(";");
                        }
                    }
                }
            }
        } else if (2 == item.getRating_type()) {
            // Type 2 leaves out the evaluation standard and starts straight with the score
            // entries.
            if (null != item.getType_score_list() && item.getType_score_list().size() > 0) {
                if (1 == item.getType_score_list().size()) {
                    sbDescribe.append(item.getType_score_list().get(0).getRemarks());
                    sbDescribe.append(", ");
                    sbDescribe.append(item.getType_score_list().get(0).getScore() > 0 ? ("+" + item.getType_score_list().get(0).getScore()) : item.getType_score_list().get(0).getScore());
                    sbDescribe.append("分");
                } else {
                    for (int i = 0; i < item.getType_score_list().size(); i++) {
                        sbDescribe.append(item.getType_score_list().get(i).getRemarks());
                        sbDescribe.append(", ");
                        sbDescribe.append(item.getType_score_list().get(i).getScore() > 0 ? ("+" + item.getType_score_list().get(i).getScore()) : item.getType_score_list().get(i).getScore());
                        sbDescribe.append("分");
                        if (i != item.getType_score_list().size() - 1) {
                            // Type 2 puts each entry on its own line instead of separating them
                            // with semicolons.
                            sbDescribe.append("\n");
                        }
                    }
                }
            }
        }
        // An empty builder still sets the text, which clears the description a recycled row showed
        // before.
        helper.setText(R.id.scoring_items_describe, sbDescribe);
    }
}

/*
 * Builds a five-column score table for a RecyclerView. Position 0 is the header row: it gets
 * light-blue backgrounds with rounded top corners and shows the five dimension texts unchanged.
 * Every later row gets a light-blue name cell and white value cells. In those rows a value of
 * "0.0" or "" becomes "-", and the text between the first "(" and the first ")" is colored red.
 * Every row gets its name, and the last row gets rounded bottom corners on the name and fifth
 * cells. Backgrounds and colors are skipped while mContext is null, but the text is still set.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationStandardTableShaoYangEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
* @class describe:评价结果表格适配器
*/
public class EvaluationResultShaoYangAdapter extends BaseQuickAdapter<EvaluationStandardTableShaoYangEntity, BaseViewHolder> {

    /**
     * The caller chooses the row layout, which must contain table_type_name and table_type_one
     * through table_type_five, because convert writes to all six.
     */
    public EvaluationResultShaoYangAdapter(@LayoutRes int layoutResId, @Nullable List<EvaluationStandardTableShaoYangEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationStandardTableShaoYangEntity item) {
        // Both branches set the background of all six cells on every bind, so a recycled row never
        // keeps the other branch's look. Only the outer header cells use rounded drawables; the
        // inner cells get a flat color.
        if (helper.getAdapterPosition() == 0) {
            if (mContext != null) {
                helper.setBackgroundRes(R.id.table_type_name, R.drawable.bg_circle_radius_8_top_left_light_blue_solid);
                helper.setBackgroundColor(R.id.table_type_one, ContextCompat.getColor(mContext, R.color.ranking_result_table_light_blue));
                helper.setBackgroundColor(R.id.table_type_two, ContextCompat.getColor(mContext, R.color.ranking_result_table_light_blue));
                helper.setBackgroundColor(R.id.table_type_three, ContextCompat.getColor(mContext, R.color.ranking_result_table_light_blue));
                helper.setBackgroundColor(R.id.table_type_four, ContextCompat.getColor(mContext, R.color.ranking_result_table_light_blue));
                helper.setBackgroundRes(R.id.table_type_five, R.drawable.bg_circle_radius_8_top_right_light_blue_solid);
            }
            // Header values are shown as given, with no "-" substitution and no red span.
            helper.setText(R.id.table_type_one, item.dimensionOne);
            helper.setText(R.id.table_type_two, item.dimensionTwo);
            helper.setText(R.id.table_type_three, item.dimensionThree);
            helper.setText(R.id.table_type_four, item.dimensionFour);
            helper.setText(R.id.table_type_five, item.dimensionFive);
        } else {
            if (mContext != null) {
                helper.setBackgroundColor(R.id.table_type_name, ContextCompat.getColor(mContext, R.color.ranking_result_table_light_blue));
                helper.setBackgroundColor(R.id.table_type_one, ContextCompat.getColor(mContext, R.color.white));
                helper.setBackgroundColor(R.id.table_type_two, ContextCompat.getColor(mContext, R.color.white));
                helper.setBackgroundColor(R.id.table_type_three, ContextCompat.getColor(mContext, R.color.white));
                helper.setBackgroundColor(R.id.table_type_four, ContextCompat.getColor(mContext, R.color.white));
                helper.setBackgroundColor(R.id.table_type_five, ContextCompat.getColor(mContext, R.color.white));
            }
            // The comparison is exact. "0.0" and "" show as "-", while values such as "0" or
            // "0.00" are shown as text.
            if (item.dimensionOne.equals("0.0") || item.dimensionOne.equals("")) {
                helper.setText(R.id.table_type_one, "-");
            } else {
                // Example: "85(+3)" has "(" at index 2 and ")" at index 5. The span then covers
                // indices 3 to 4, so only "+3" turns red and the brackets keep the default color.
                if (item.dimensionOne.contains("(")) {
                    SpannableString spannableString1 = new SpannableString(item.dimensionOne);
                    // Without a context the SpannableString is set with no color, so the text
                    // still appears.
                    if (mContext != null) {
                        spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red))
                                , item.dimensionOne.indexOf("(") + 1, item.dimensionOne.indexOf(")"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    helper.setText(R.id.table_type_one, spannableString1);
                } else {
                    helper.setText(R.id.table_type_one, item.dimensionOne);
                }
            }
            // Column two follows the same "-" and red-bracket rules as column one.
            if (item.dimensionTwo.equals("0.0") || item.dimensionTwo.equals("")) {
                helper.setText(R.id.table_type_two, "-");
            } else {
                if (item.dimensionTwo.contains("(")) {
                    SpannableString spannableString1 = new SpannableString(item.dimensionTwo);
                    if (mContext != null) {
                        spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red))
                                , item.dimensionTwo.indexOf("(") + 1, item.dimensionTwo.indexOf(")"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    helper.setText(R.id.table_type_two, spannableString1);
                } else {
                    helper.setText(R.id.table_type_two, item.dimensionTwo);
                }
            }

            // Column three follows the same "-" and red-bracket rules as column one.
            if (item.dimensionThree.equals("0.0") || item.dimensionThree.equals("")) {
                helper.setText(R.id.table_type_three, "-");
            } else {
                if (item.dimensionThree.contains("(")) {
                    SpannableString spannableString1 = new SpannableString(item.dimensionThree);
                    if (mContext != null) {
                        spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red))
                                , item.dimensionThree.indexOf("(") + 1, item.dimensionThree.indexOf(")"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    helper.setText(R.id.table_type_three, spannableString1);
                } else {
                    helper.setText(R.id.table_type_three, item.dimensionThree);
                }

            }

            // Column four follows the same "-" and red-bracket rules as column one.
            if (item.dimensionFour.equals("0.0") || item.dimensionFour.equals("")) {
                helper.setText(R.id.table_type_four, "-");
            } else {
                if (item.dimensionFour.contains("(")) {
                    SpannableString spannableString1 = new SpannableString(item.dimensionFour);
                    if (mContext != null) {
                        spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red))
                                , item.dimensionFour.indexOf("(") + 1, item.dimensionFour.indexOf(")"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    helper.setText(R.id.table_type_four, spannableString1);
                } else {
                    helper.setText(R.id.table_type_four, item.dimensionFour);
                }
            }

            // Column five follows the same "-" and red-bracket rules as column one.
            if (item.dimensionFive.equals("0.0") || item.dimensionFive.equals("")) {
                helper.setText(R.id.table_type_five, "-");
            } else {
                if (item.dimensionFive.contains("(")) {
                    SpannableString spannableString1 = new SpannableString(item.dimensionFive);
                    if (mContext != null) {
                        spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red))
                                , item.dimensionFive.indexOf("(") + 1, item.dimensionFive.indexOf(")"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    helper.setText(R.id.table_type_five, spannableString1);
                } else {
                    helper.setText(R.id.table_type_five, item.dimensionFive);
                }

            }
        }
        // The name is set after both branches, so every row, header included, gets a label.
        helper.setText(R.id.table_type_name, item.name);

        // This check runs after the header and body branches and overrides the name and fifth-cell
        // backgrounds they set. With a one-item list, position 0 is both header and last row, so
        // its top-corner drawables are replaced by the bottom-corner ones. The fifth cell uses a
        // white drawable to match the white value cells.
        if (getData().size() - 1 == helper.getAdapterPosition()) {
            if (mContext != null) {
                helper.setBackgroundRes(R.id.table_type_name, R.drawable.bg_circle_radius_8_bottom_left_light_blue_solid);
                helper.setBackgroundRes(R.id.table_type_five, R.drawable.bg_circle_radius_8_bottom_right_white_solid);
            }
        }
    }
}

/*
 * Shows rows of a seven-column table. The constructor maps one item type to a seven-cell row
 * layout. convert then fills the cells from a TableItem, picks a background by whether the row is
 * last, and sets a click that hands the item back to the hosting context. The adapter keeps no
 * state of its own beyond the list passed in.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.constant.ConstValue;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.TableItem;
import com.velrono.module.qualitygrowth.old_qualitygrowth.interfaze.OnEvaluateItemClickListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * description: 7列的表格
 */
public class NormalTabSevenAdapter extends BaseMultiItemQuickAdapter<TableItem, BaseViewHolder> {
    public NormalTabSevenAdapter(List<TableItem> data) {
        super(data);
        addItemType(ConstValue.PEER_EVALUATION_SEVEN_DATA, R.layout.layout_table_data_col_7);
    }

    @Override
    protected void convert(BaseViewHolder helper, TableItem item) {
        switch (helper.getItemViewType()) {
            case ConstValue.PEER_EVALUATION_SEVEN_DATA:
                helper.setText(R.id.txt_one, item.oneText);
                helper.setText(R.id.txt_two, item.twoText);
                helper.setText(R.id.txt_three, item.threeText);
                helper.setText(R.id.txt_four, item.fourText);
                helper.setText(R.id.txt_five, item.fiveText);
                helper.setText(R.id.txt_six, item.sixText);
                helper.setText(R.id.txt_seven, item.sevenText);

                LinearLayout ll_content = helper.getView(R.id.linear_item);
                int bg = R.drawable.bg_table_item_no_radius;
                // The final row gets the rounded-corner background so the bottom edge of the table
                // looks rounded, and every other row gets the square one. The background is set on
                // every bind because rows are recycled and could otherwise keep the wrong shape.
                if (item.isLast) {
                    bg = R.drawable.bg_table_item_corner_radius;
                }
                ll_content.setBackgroundResource(bg);

                TextView txt_seven = helper.getView(R.id.txt_seven);
                txt_seven.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                // The click reaches the context only when it implements
                // OnEvaluateItemClickListener. In any other host, tapping a row does nothing.
                ll_content.setOnClickListener(v -> {
                    // 点击 查看评阅
                    if (mContext != null && mContext instanceof OnEvaluateItemClickListener) {
                        ((OnEvaluateItemClickListener) mContext).clickEvaluateItem(item);
                    }
                });
                break;
            default:
                break;
        }
    }
}

/*
 * Fills a table of evaluation rows where each TableItem's item type selects one of three layouts:
 * an index header, a four-column data row or a five-column data row. The constructor registers the
 * type-to-layout mapping, and convert writes the item's text fields into the views that layout
 * holds.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.widget.LinearLayout;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.constant.ConstValue;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.TableItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TeacherEvaTabAdapter extends BaseMultiItemQuickAdapter<TableItem, BaseViewHolder> {

    public TeacherEvaTabAdapter(List<TableItem> data) {
        super(data);
        // Each item type that appears in the data needs a layout registered here before the list
        // is shown.
        addItemType(ConstValue.TEACHER_EVALUATION_INDEX, R.layout.layout_table_index_col_4);
        addItemType(ConstValue.TEACHER_EVALUATION_DATA, R.layout.layout_table_data_col_4);
        addItemType(ConstValue.TEACHER_EVALUATION_FIVE_DATA, R.layout.layout_table_data_col_5);
    }

    @Override
    protected void convert(BaseViewHolder holder, TableItem item) {
        // The holder's view type is the same item type that chose the layout, so each case only
        // touches ids that exist in that layout. Any other type matches no case and sets nothing.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case ConstValue.TEACHER_EVALUATION_INDEX:
                // The index row uses only the second to fourth texts; oneText is not shown in this
                // layout.
                holder.setText(R.id.txt_Arenshu, item.twoText);
                holder.setText(R.id.txt_Brenshu, item.threeText);
                holder.setText(R.id.txt_CDrenshu, item.fourText);
                break;
            case ConstValue.TEACHER_EVALUATION_DATA:
                holder.setText(R.id.txt_one, item.oneText);
                holder.setText(R.id.txt_two, item.twoText);
                holder.setText(R.id.txt_three, item.threeText);
                holder.setText(R.id.txt_four, item.fourText);
                break;
            case ConstValue.TEACHER_EVALUATION_FIVE_DATA:
                holder.setText(R.id.txt_one, item.oneText);
                holder.setText(R.id.txt_two, item.twoText);
                holder.setText(R.id.txt_three, item.threeText);
                holder.setText(R.id.txt_four, item.fourText);
                holder.setText(R.id.txt_five, item.fiveText);
                LinearLayout ll_two = holder.getView(R.id.linear_item);
                // Only the last row gets the rounded-corner background. Setting it in both
                // branches resets rows that were last before being recycled.
                ll_two.setBackgroundResource(item.isLast ? R.drawable.bg_table_item_corner_radius : R.drawable.bg_table_item_no_radius);

                break;
        }
    }
}

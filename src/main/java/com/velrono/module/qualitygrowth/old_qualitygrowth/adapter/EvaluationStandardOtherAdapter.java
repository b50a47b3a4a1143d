/*
 * Builds sections that show a title and, when the item's list is non-empty, a divider line plus a
 * nested table. The table is a one-column grid with a 1dp main-color divider, including one after
 * the last row, bound to a new EvaluationStandardOtherTableAdapter. An item with a null or empty
 * list hides both the line and the table.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationStandardEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
* @class describe:评价标准适配器（其他）
*/
public class EvaluationStandardOtherAdapter extends BaseQuickAdapter<EvaluationStandardEntity, BaseViewHolder> {

    /**
     * The item_evaluation_standard_other layout must provide the title, dividing_line,
     * table_layout and table ids used in convert.
     */
    public EvaluationStandardOtherAdapter( @Nullable List<EvaluationStandardEntity> data) {
        super(R.layout.item_evaluation_standard_other, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationStandardEntity item) {
        helper.setText(R.id.title, item.getTitle());

        // The divider line and the table are shown or hidden together.
        if (item.getList() == null || item.getList().size() == 0) {
            helper.setVisible(R.id.dividing_line, false);
            helper.setVisible(R.id.table_layout, false);
        } else {
            helper.setVisible(R.id.dividing_line, true);
            helper.setVisible(R.id.table_layout, true);
            ((RecyclerView) helper.getView(R.id.table)).setLayoutManager(new GridLayoutManager(mContext, 1));
            // The divider is added only while none exists, so rebinding a recycled view does not
            // stack dividers.
            if (((RecyclerView) helper.getView(R.id.table)).getItemDecorationCount() == 0) {
                ((RecyclerView) helper.getView(R.id.table)).addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(DensityUtil.dip2px(mContext, 1)).color(ContextCompat.getColor(mContext, R.color.main_color)).showLastDivider().build());
            }
            // The inner table does not scroll on its own. A new adapter and layout manager are
            // attached on each bind.
            helper.getView(R.id.table).setNestedScrollingEnabled(false);
            ((RecyclerView) helper.getView(R.id.table)).setHasFixedSize(true);
            EvaluationStandardOtherTableAdapter adapter = new EvaluationStandardOtherTableAdapter(item.getList());
            ((RecyclerView) helper.getView(R.id.table)).setAdapter(adapter);
        }
    }
}

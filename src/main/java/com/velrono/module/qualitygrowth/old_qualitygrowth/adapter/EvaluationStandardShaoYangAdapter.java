/*
 * Builds evaluation-standard sections. The title is always set. The hint and the content are each
 * removed with GONE when blank, so they take no space. When mTableList is non-empty and a context
 * is available, a vertical nested RecyclerView is bound to a new
 * EvaluationStandardShaoYangTableAdapter.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationStandardShaoYangEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
* @class describe:评价标准适配器
*/
public class EvaluationStandardShaoYangAdapter extends BaseQuickAdapter<EvaluationStandardShaoYangEntity, BaseViewHolder> {

    public EvaluationStandardShaoYangAdapter(@Nullable List<EvaluationStandardShaoYangEntity> data) {
        super(R.layout.item_evaluation_standard_shaoyang, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, EvaluationStandardShaoYangEntity item) {

        //设置标题
        helper.setText(R.id.title, item.title);

        //设置提示
        if (StringUtils.isTrimEmpty(item.hint)) {
            // GONE rather than INVISIBLE collapses the hint's space when it is blank.
            helper.getView(R.id.hint).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.hint).setVisibility(View.VISIBLE);
            helper.setText(R.id.hint, item.hint);
        }

        // A null or empty mTableList hides the table layout.
        if (item.mTableList != null && item.mTableList.size() > 0) {
            helper.getView(R.id.table_layout).setVisibility(View.VISIBLE);
            // Without a context the table layout is still made visible, but the RecyclerView gets
            // no layout manager or adapter, so it shows no rows.
            if (mContext != null) {
                ((RecyclerView) helper.getView(R.id.table)).setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
                // The divider is added only once per reused view. Without showLastDivider, no line
                // is drawn under the last row, unlike the other standard adapters.
                if (((RecyclerView) helper.getView(R.id.table)).getItemDecorationCount() == 0) {
                    ((RecyclerView) helper.getView(R.id.table)).addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(DensityUtil.dip2px(mContext, 1)).color(ContextCompat.getColor(mContext, R.color.main_color)).build());
                }
                // Nested scrolling is off so the table moves with the outer list, and a new table
                // adapter is set on each bind.
                helper.getView(R.id.table).setNestedScrollingEnabled(false);
                ((RecyclerView) helper.getView(R.id.table)).setHasFixedSize(true);
                EvaluationStandardShaoYangTableAdapter evaluationStandardShaoYangTableAdapter = new EvaluationStandardShaoYangTableAdapter(item.mTableList);
                ((RecyclerView) helper.getView(R.id.table)).setAdapter(evaluationStandardShaoYangTableAdapter);
            }
        } else {
            helper.getView(R.id.table_layout).setVisibility(View.GONE);
        }


        //显示内容
        if(StringUtils.isTrimEmpty(item.content)){
            // Blank content is removed with GONE, the same as the hint.
            helper.getView(R.id.content).setVisibility(View.GONE);
        } else{
            helper.getView(R.id.content).setVisibility(View.VISIBLE);
            helper.setText(R.id.content, item.content);
        }
    }


}

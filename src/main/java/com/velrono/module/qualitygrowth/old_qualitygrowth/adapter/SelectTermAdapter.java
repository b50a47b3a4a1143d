/*
 * Lists term strings and draws the one equal to the selected term in the main color, and the
 * others in the normal text color.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import androidx.core.content.ContextCompat;

import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectTermAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Compared with equals() against each item while binding. Changing it through setSelectTerm
     * redraws nothing until the caller notifies the adapter.
     */
    private String mSelectTerm;

    public SelectTermAdapter(List<String> data, String selectTerm) {
        super(R.layout.item_select_term, data);
        this.mSelectTerm = selectTerm;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.term_info, item);
        if (mSelectTerm.equals(item) && (mContext != null)) {
            helper.setTextColor(R.id.term_info, ContextCompat.getColor(mContext, R.color.main_color));
        } else {
            helper.setTextColor(R.id.term_info, ContextCompat.getColor(mContext, R.color.app_main_txt_color));
        }
        // Registers the row layout for child clicks, so the host's item-child-click listener
        // receives the tap.
        helper.addOnClickListener(R.id.term_info_layout);
    }

    public void setSelectTerm(String selectTerm) {
        this.mSelectTerm = selectTerm;
    }
}

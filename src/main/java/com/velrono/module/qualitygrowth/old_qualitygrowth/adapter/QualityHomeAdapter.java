/*
 * Binds each QualityHome item's cover and title into a row layout chosen by the caller, which must
 * contain views with the ids Cover and Title.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import com.velrono.module.basic.old.QualityHome;
import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QualityHomeAdapter extends BaseQuickAdapter<QualityHome, BaseViewHolder> {

    public QualityHomeAdapter(int layoutResId, List<QualityHome> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityHome item) {
        // getCover() is used as a drawable resource id, which setImageResource requires.
        helper.setImageResource(R.id.Cover, item.getCover());
        helper.setText(R.id.Title, item.getTitle());
    }
}

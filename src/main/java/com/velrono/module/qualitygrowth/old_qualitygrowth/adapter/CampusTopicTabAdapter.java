/*
 * Renders tab labels for a list of ClassHour items, showing the checked tab larger and in the
 * title colour.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrono.module.basic.old.ClassHour;
import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CampusTopicTabAdapter extends BaseQuickAdapter<ClassHour, BaseViewHolder> {

    public CampusTopicTabAdapter(List<ClassHour> data) {
        super(R.layout.item_campus_topics_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassHour item) {
        // mContext is BaseQuickAdapter's context field, and binding is skipped while it is null.
        // The checked tab uses the title colour at 16sp and the others the hint colour at 14sp, so
        // toggling isChecked and notifying the adapter restyles the tabs.
        if (mContext != null) {
            helper.setText(R.id.topic_tab_name, item.class_hour_name);
            if (item.isChecked()) {
                helper.setTextColor(R.id.topic_tab_name, ContextCompat.getColor(mContext, R.color.text_title));
                TextView textView = helper.getView(R.id.topic_tab_name);
                textView.setTextSize(16);
            } else {
                helper.setTextColor(R.id.topic_tab_name, ContextCompat.getColor(mContext, R.color.hint_color));
                TextView textView = helper.getView(R.id.topic_tab_name);
                textView.setTextSize(14);
            }
        }
    }
}

/*
 * Lists students with their daily record counts (total, last month and this month) and a photo,
 * grouped under letter headings taken from sortLetters. A heading is shown on the first row and
 * wherever a row's letter differs from the row above, so the data must already be ordered by
 * sortLetters for each letter to head a single group.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.text.TextUtils;
import android.view.View;

import com.velrono.module.basic.old.MonitorList;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.holder.MonitorViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MonitorDetailsAdapter extends BaseQuickAdapter<MonitorList.StatisticsListBean, MonitorViewHolder> {

    public MonitorDetailsAdapter(int layoutResId, List<MonitorList.StatisticsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MonitorViewHolder holder, MonitorList.StatisticsListBean item) {
        // The holder's adapter position is used directly as the index into mData when reading the
        // previous row.
        int position = holder.getAdapterPosition();
        if (position != 0) {
            String currentCatalog = item.sortLetters;
            String previousCatalog = mData.get(position - 1).sortLetters;
            // For letters A, A, B, the second row hides its heading and the third shows B.
            if (currentCatalog.equals(previousCatalog)) {
                // INVISIBLE rather than GONE keeps the heading's space, so names stay aligned
                // between rows with and without a heading.
                holder.catalog.setVisibility(View.INVISIBLE);
            } else {
                holder.catalog.setVisibility(View.VISIBLE);
                holder.catalog.setText(item.sortLetters);
            }
        } else {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(item.sortLetters);
        }
        // Falls back to real_name when full_name is null or empty.
        holder.userName.setText(TextUtils.isEmpty(item.full_name) ? item.real_name : item.full_name);
        holder.mUserTotal.setText(item.dailyrecord_num + "");
        holder.mUpMonthCount.setText(item.lastmonth_dailyrecord_num + "");
        holder.mCurMonthCount.setText(item.month_dailyrecord_num + "");
        // The default student icon serves as both placeholder and error image, so an empty or
        // failing photo URL still shows an avatar.
        Glide.with(mContext)
                .asBitmap()
                .load(item.id_photo)
                .apply(new RequestOptions().placeholder(R.drawable.default_student_icon).error(R.drawable.default_student_icon))
                .into(holder.userIcon);
    }
}

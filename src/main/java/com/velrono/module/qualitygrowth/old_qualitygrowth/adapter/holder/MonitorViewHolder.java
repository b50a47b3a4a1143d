/*
 * Holds the views of a monitor list row: a catalog header, the user's icon and name, a total, and
 * two month counts inside a bottom layout.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class MonitorViewHolder extends BaseViewHolder {
    @BindView(R.id.catalog)
    public TextView catalog;
    @BindView(R.id.bottom_layout)
    public LinearLayout bottom_layout;
    @BindView(R.id.user_icon)
    public RoundedImageView userIcon;
    @BindView(R.id.user_name)
    public TextView userName;
    @BindView(R.id.user_total)
    public TextView mUserTotal;
    @BindView(R.id.cur_month_count)
    public TextView mCurMonthCount;
    @BindView(R.id.up_month_count)
    public TextView mUpMonthCount;

    public MonitorViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // Every new holder shows the bottom layout. This line must come after bind, because the
        // field is null until then.
        bottom_layout.setVisibility(View.VISIBLE);
    }
}

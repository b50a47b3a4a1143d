/*
 * Holds the views of an archive list row: a catalog header, a bottom line, the user's icon and
 * name, and a rank label.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class ArchivesHolder extends BaseViewHolder {
    @BindView(R.id.catalog)
    public TextView catalog;
    @BindView(R.id.bottom_line)
    public View bottom_line;
    @BindView(R.id.user_icon)
    public RoundedImageView userIcon;
    @BindView(R.id.user_name)
    public TextView userName;
    @BindView(R.id.tv_rank)
    public TextView tv_rank;

    public ArchivesHolder(View view) {
        super(view);
        // ButterKnife.bind fills the public fields marked with @BindView from the given view, so
        // they can be used only after the constructor returns.
        ButterKnife.bind(this, view);
    }
}

/*
 * Holds the views of a person row: an avatar, a name, a right arrow and a completion text.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class PeopleInfoHolder extends BaseViewHolder {

    @BindView(R.id.user_icon)
    public RoundedImageView mUserIcon;
    @BindView(R.id.userName)
    public TextView mUserName;
    @BindView(R.id.arrowRight)
    public ImageView mArrowRight;
    @BindView(R.id.completionInfo)
    public TextView mCompletionInfo;

    public PeopleInfoHolder(View view) {
        super(view);
        // The annotated public fields are filled from the view here, so callers can read them only
        // after construction.
        ButterKnife.bind(this, view);
    }
}

/*
 * Shows each child the user can switch to with a round photo, the full name, and a selected icon
 * and background color taken from isSelect(). The caller passes in the layout, which must contain
 * the head, real_name, selected and layout views.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.widget.ImageView;

import com.velrono.module.basic.old.MUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.Children;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SwitchChildAdapter extends BaseQuickAdapter<Children, BaseViewHolder> {

    public SwitchChildAdapter(int layoutResId, List<Children> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Children item) {

        MUtils.loadImage2Round(mContext, item.getChild().getId_photo(), R.drawable.default_student_icon, (ImageView) helper.getView(R.id.head));
        helper.setText(R.id.real_name, item.getChild().getFull_name());

        helper.setImageResource(R.id.selected, item.isSelect() ? R.drawable.icon_year_selected : R.drawable.icon_year_unselect);
        helper.setBackgroundColor(R.id.layout, mContext.getResources().getColor(item.isSelect() ? R.color.new_switch_child_bg_chosen : R.color.white));

    }

}

/*
 * Binds each HuipingItem in a single-type multi-item list to a row showing a head photo loaded
 * with Glide, the person's name and their score followed by 分.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.constant.ConstValue;
import com.velrono.module.qualitygrowth.evaluation.entity.HuipingItem;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HuipingAdapter extends BaseMultiItemQuickAdapter<HuipingItem, BaseViewHolder> {
    /**
     * These view fields are overwritten on every bind, so outside convert they refer to whichever
     * row was bound last.
     */
    private ImageView img_head;
    private TextView txt_name;
    private TextView txt_score;
    private RelativeLayout rela_item;

    public HuipingAdapter(List<HuipingItem> data) {
        super(data);
        addItemType(ConstValue.HUIPING_TYPE, R.layout.layout_huiping_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuipingItem item) {
        if (item == null) {
            return;
        }
        img_head = helper.getView(R.id.img_head);
        txt_name = helper.getView(R.id.txt_name);
        txt_score = helper.getView(R.id.txt_score);
        rela_item = helper.getView(R.id.rela_item);
        String head = item.id_photo;
        if (!TextUtils.isEmpty(head)) {
            Glide.with(mContext).load(head).into(img_head);
        } else {
            // A null model still goes through Glide, which replaces the earlier request on this
            // view so a recycled row does not keep the previous row's photo.
            Glide.with(mContext).load((String) null).into(img_head);
        }

        // Any exception while setting the texts is printed and swallowed, leaving the row partly
        // filled.
        try {
            txt_name.setText(item.full_name);
            txt_score.setText(item.score+"分");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

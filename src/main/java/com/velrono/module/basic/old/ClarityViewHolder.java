package com.velrono.module.basic.old;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.velrono.module.basic.R;

/**
 * Row of a ClarityItem list: the item's name and a mark when it is the checked one. Tapping a row
 * posts the item on RxBus, where the screen that shows the list picks it up.
 */
public class ClarityViewHolder extends BaseViewHolder<ClarityItem> {

    public ClarityViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setUpView(ClarityItem item, int position, RecyclerView.Adapter adapter) {
        ((TextView) findViewById(R.id.txt_clarity_name)).setText(item.name);
        findViewById(R.id.img_clarity_check).setVisibility(item.isCheck ? View.VISIBLE : View.INVISIBLE);
        itemView.setOnClickListener(v -> RxBus.get().post(item));
    }
}

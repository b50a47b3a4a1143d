package com.velrono.module.basic.old;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.R;

/**
 * Last row of a list (item_school_bag_end with its lines, or the plain item_normal_end): shows
 * endInfo, and takes the list's full height when needMatchParent is set.
 */
public class TheEndViewHolder extends BaseViewHolder<TheEnd> {

    public TheEndViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setUpView(TheEnd item, int position, RecyclerView.Adapter adapter) {
        ((TextView) findViewById(R.id.txt_end_info)).setText(item.endInfo);
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp != null) {
            lp.height = item.needMatchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(lp);
        }
    }
}

/*
 * Spaces items in a three-column grid: each item gets a 31dp bottom gap and a share of 42dp
 * horizontal spacing set by its column.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDividerItemDecoration extends  RecyclerView.ItemDecoration {

    Context context;
    public GridDividerItemDecoration(Context context) {
        this.context=context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int spanCount = 3;
        int pos = parent.getChildAdapterPosition(view);
        int column = pos % spanCount+1;

        outRect.top = 0;                         //设置top

        outRect.bottom = DensityUtil.dip2px(context,31);           //设置bottom

        // If 42dp were 126px, column 1 gets left 0 and right 84, column 2 gets 42 and 42, column 3
        // gets 84 and 0.
        outRect.left = (column - 1)*DensityUtil.dip2px(context,42)/spanCount;   //设置left

        outRect.right = (spanCount - column)*DensityUtil.dip2px(context,42)/spanCount;     //设置right
    }

}

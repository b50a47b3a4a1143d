// Stand-in for recyclerview-flexibledivider 1.4 HorizontalDividerItemDecoration (not served here):
// draws a horizontal bar under each item of a vertical list and leaves room for it.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    /**
     * Room for the divider always goes below the item here, whatever the layout's direction; the
     * library moves it above the item in a reverse layout, and gives none when the divider is
     * drawn inside the item.
     */
    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, hasDivider(parent, position) ? mSize : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean grid = isGrid(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            RecyclerView.LayoutParams lp = params(child);
            int left;
            int right;
            if (grid) {
                left = child.getLeft() - lp.leftMargin;
                right = child.getRight() + lp.rightMargin;
            } else {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
            }
            left += mMarginStart;
            right -= mMarginEnd;
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            if (right > left) {
                c.drawRect(left, top, right, top + mSize, mPaint);
            }
        }
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}

// Stand-in for recyclerview-flexibledivider 1.4 VerticalDividerItemDecoration (not served here):
// draws a vertical bar to the right of each item of a horizontal list and leaves room for it.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    /**
     * Room for the divider always goes right of the item here, whatever the layout's direction;
     * the library moves it to the left in a reverse layout, and gives none when the divider is
     * drawn inside the item.
     */
    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, hasDivider(parent, position) ? mSize : 0, 0);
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
            int top;
            int bottom;
            if (grid) {
                top = child.getTop() - lp.topMargin;
                bottom = child.getBottom() + lp.bottomMargin;
            } else {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
            }
            top += mMarginStart;
            bottom -= mMarginEnd;
            int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
            if (bottom > top) {
                c.drawRect(left, top, left + mSize, bottom, mPaint);
            }
        }
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}

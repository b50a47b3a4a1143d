// Stand-in for recyclerview-flexibledivider 1.4 FlexibleDividerDecoration (not served here): the
// shared part of the horizontal and vertical dividers, a solid colour bar of a given size after
// each item, optionally also after the last one.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    protected final Paint mPaint;
    protected final int mSize;
    protected final int mMarginStart;
    protected final int mMarginEnd;
    protected final boolean mShowLastDivider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(builder.mColor);
        mSize = builder.mSize;
        mMarginStart = builder.mMarginStart;
        mMarginEnd = builder.mMarginEnd;
        mShowLastDivider = builder.mShowLastDivider;
    }

    /** Whether the item at adapter position has a divider after it. */
    protected boolean hasDivider(RecyclerView parent, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        return mShowLastDivider || !isInLastGroup(parent, position);
    }

    /** Whether the item is the last one, or in a grid the last row (column) of items. */
    private static boolean isInLastGroup(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) {
            return true;
        }
        int count = adapter.getItemCount();
        int lastGroupSize = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            lastGroupSize = count % spanCount == 0 ? spanCount : count % spanCount;
        }
        return position >= count - lastGroupSize;
    }

    protected static boolean isGrid(RecyclerView parent) {
        return parent.getLayoutManager() instanceof GridLayoutManager;
    }

    protected static RecyclerView.LayoutParams params(View child) {
        return (RecyclerView.LayoutParams) child.getLayoutParams();
    }

    public abstract static class Builder<T extends Builder<T>> {

        protected final Context mContext;
        private int mColor = 0xFF000000;
        private int mSize = 2;
        private int mMarginStart;
        private int mMarginEnd;
        private boolean mShowLastDivider;

        public Builder(Context context) {
            mContext = context;
        }

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        public T color(int color) {
            mColor = color;
            return self();
        }

        public T colorResId(int colorId) {
            return color(mContext.getResources().getColor(colorId, mContext.getTheme()));
        }

        /** Thickness of the divider in pixels. */
        public T size(int size) {
            mSize = size;
            return self();
        }

        /** Inset of the divider from both of its ends, in pixels. */
        public T margin(int margin) {
            return margin(margin, margin);
        }

        /** Inset of the divider from its start (left or top) and its end (right or bottom), in pixels. */
        public T margin(int startMargin, int endMargin) {
            mMarginStart = startMargin;
            mMarginEnd = endMargin;
            return self();
        }

        public T showLastDivider() {
            mShowLastDivider = true;
            return self();
        }
    }
}

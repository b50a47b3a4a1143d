/*
 * Reserves space between RecyclerView items in getItemOffsets and paints that same space in
 * onDraw, reading the offsets back through the layout manager's decoration sizes. Grids,
 * horizontal linear lists and any other layout (treated as a vertical list) each get their own
 * offset rule. The paint colour and the gap size are fixed at construction.
 */
package com.velrono.module.basic.old;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap of dividerSize pixels between the items of a RecyclerView, filled with color. In a
 * vertical list the gap is below each item, in a horizontal list to its right; in a grid it is
 * between rows and between columns (shared out so every column keeps the same width). The gap
 * after the last row (or item) is only added when showLastDivider is true.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int dividerSize;
    private final boolean showLastDivider;
    private final Paint paint = new Paint();

    public DividerItemDecoration(int dividerSize, int color, boolean showLastDivider) {
        this.dividerSize = dividerSize;
        this.showLastDivider = showLastDivider;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // A view being removed has no adapter position; it gets no gap rather than one computed
        // from an invalid index.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            int spanCount = grid.getSpanCount();
            int column = grid.getSpanSizeLookup().getSpanIndex(position, spanCount);
            int row = grid.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
            // Row index of the last item, so the bottom gap can be left off the whole last row,
            // not just the last item.
            int lastRow = grid.getSpanSizeLookup().getSpanGroupIndex(count - 1, spanCount);
            // Spreads one column gap over the spans so each cell gives up the same total width:
            // with spanCount 3 and size 30, the columns get left/right of 0/20, 10/10 and 20/0, 20
            // each.
            outRect.left = column * dividerSize / spanCount;
            outRect.right = dividerSize - (column + 1) * dividerSize / spanCount;
            outRect.bottom = (row < lastRow || showLastDivider) ? dividerSize : 0;
            outRect.top = 0;
        } else if (lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, (position < count - 1 || showLastDivider) ? dividerSize : 0, 0);
        } else {
            // Vertical lists and any other layout manager fall here, with the gap below the item.
            outRect.set(0, 0, 0, (position < count - 1 || showLastDivider) ? dividerSize : 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Nothing to paint when the colour is fully transparent or the gap is empty.
        if (paint.getAlpha() == 0 || dividerSize <= 0) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (lm == null) {
                continue;
            }
            // These decoration sizes are the ones set in getItemOffsets, so the painted rectangles
            // match the reserved space.
            offsets.set(lm.getLeftDecorationWidth(child), lm.getTopDecorationHeight(child),
                    lm.getRightDecorationWidth(child), lm.getBottomDecorationHeight(child));
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            int right = child.getRight() + lp.rightMargin;
            int top = child.getTop() - lp.topMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            if (offsets.bottom > 0) {
                // The bottom strip also spans the left and right gaps, filling the corners where
                // row and column gaps meet in a grid.
                c.drawRect(left - offsets.left, bottom, right + offsets.right, bottom + offsets.bottom, paint);
            }
            if (offsets.right > 0) {
                c.drawRect(right, top, right + offsets.right, bottom, paint);
            }
            if (offsets.left > 0) {
                c.drawRect(left - offsets.left, top, left, bottom, paint);
            }
        }
    }
}

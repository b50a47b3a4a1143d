/*
 * Keeps its position as currentItem plus scrollingOffset, the pixels the rows are shifted from
 * rest (positive = down). Drags call doScroll directly. Flings, animated setCurrentItem and the
 * final snap run the Scroller, whose positions computeScroll turns into doScroll steps until it
 * finishes. doScroll moves currentItem whenever more than half a row has passed, notifying
 * changing listeners each time. onDraw builds the rows around currentItem into an unattached
 * LinearLayout and draws it shifted by the offset.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. Shows visibleItems rows of its adapter around the current row, which
 * sits in the middle between two lines. Dragging or flinging moves the rows; when the wheel comes
 * to rest it snaps to the nearest row. Changing listeners hear every change of the current row,
 * scrolling listeners the start and end of a user scroll, clicking listeners a tap on a row.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int MIN_DELTA_FOR_SCROLLING = 1;

    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem = 0;
    /**
     * Fixed at 5; sets the desired height in onMeasure and, through half in onDraw, how many rows
     * are built.
     */
    private final int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * 0 means not yet measured; measureItemHeight fills it lazily, and setViewAdapter clears it so
     * the next adapter is measured again.
     */
    private int itemHeight = 0;

    private int scrollingOffset;
    /**
     * Brackets a scroll so listeners hear one start and one finish; computeScroll ignores the
     * Scroller while it is false.
     */
    private boolean isScrollingPerformed;
    /**
     * Last Scroller Y read; the Scroller always starts at 0, so each start resets this to 0 and
     * computeScroll takes differences.
     */
    private int lastScrollY;

    /**
     * Never added to the view tree: buildItems measures and lays it out by hand, and onDraw draws
     * it onto the canvas.
     */
    private final LinearLayout itemsLayout;
    /**
     * Rows of the previous build, offered back to the adapter as convert views.
     */
    private final List<View> recycled = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final Scroller scroller;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        scroller = new Scroller(context, new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling or snap so the finger takes over.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is old minus new Y, so the sign is flipped: dragging down gives a
                // positive delta and moves the rows down.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // Flipping the velocity here and taking lastScrollY minus currY in computeScroll
                // cancel out, so a downward fling also gives positive deltas. The range is open,
                // so the ends are enforced by doScroll and computeScroll instead.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                startScrolling();
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (itemHeight > 0 && viewAdapter != null) {
                    int distance = (int) e.getY() - getHeight() / 2;
                    // Rounds the distance from the centre to whole rows. With itemHeight 100, 130
                    // px below gives (130 + 50) / 100 = 1 and 40 px below gives 0. 130 px above
                    // gives -180 / 100 = -1, because integer division truncates toward zero.
                    int items = (distance + (distance > 0 ? itemHeight / 2 : -itemHeight / 2)) / itemHeight;
                    int index = currentItem + items;
                    if (index >= 0 && index < viewAdapter.getItemsCount()) {
                        // Iterates a copy, so a listener may add listeners while being notified.
                        for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
                            listener.onItemClicked(WheelView.this, index);
                        }
                    }
                }
                return true;
            }
        });
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Rows and height from the old adapter may not fit the new one, so both are dropped; the
        // offset is cleared so the row sits centred.
        recycled.clear();
        itemsLayout.removeAllViews();
        itemHeight = 0;
        scrollingOffset = 0;
        // Clamps the current row into the new range (0 for an empty adapter) without notifying
        // changing listeners.
        if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
            currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Moves to row index (clamped to the rows); animated scrolls there instead of jumping. */
    public void setCurrentItem(int index, boolean animated) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        index = Math.max(0, Math.min(count - 1, index));
        if (index == currentItem) {
            return;
        }
        // Animation needs a measured row height; it scrolls (index - currentItem) rows in 400 ms,
        // and changing listeners hear each row passed through doScroll rather than one jump.
        if (animated && itemHeight > 0) {
            scroller.forceFinished(true);
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, (index - currentItem) * itemHeight, 400);
            startScrolling();
            invalidate();
            return;
        }
        // A jump drops any partial shift so the new row sits exactly between the lines.
        scrollingOffset = 0;
        int old = currentItem;
        currentItem = index;
        notifyChangingListeners(old, currentItem);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /** Moves the rows by delta pixels (positive = down), changing the current row as they pass. */
    private void doScroll(int delta) {
        // Also does nothing before the row height is known, since the arithmetic below divides by
        // it.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0 || itemHeight == 0) {
            return;
        }
        scrollingOffset += delta;
        // Worked case: itemHeight 100, currentItem 5, offset 0, delta +170. The offset becomes
        // 170, count 1 and pos 4. The remainder 70 is over half a row, so pos becomes 3 and count
        // 2. currentItem becomes 3 and the offset 170 - 200 = -30.
        int count = scrollingOffset / itemHeight;
        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();
        int fixPos = scrollingOffset % itemHeight;
        // A remainder of at most half a row is ignored, so the current row only moves once more
        // than half of the next row has come in.
        if (Math.abs(fixPos) <= itemHeight / 2) {
            fixPos = 0;
        }
        // Past either end, the current row stops at the first or last row and count covers only
        // the rows actually passed. For example, currentItem 1 with offset +250 gives pos 0 and
        // count 1, leaving 150, which the end check below clears.
        if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= itemCount) {
            count = currentItem - itemCount + 1;
            pos = itemCount - 1;
        } else if (pos > 0 && fixPos > 0) {
            pos--;
            count++;
        } else if (pos < itemCount - 1 && fixPos < 0) {
            pos++;
            count--;
        }
        int offset = scrollingOffset;
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, currentItem);
        }
        scrollingOffset = offset - count * itemHeight;
        // At either end the rows cannot be pulled past the first or last one.
        if (currentItem == 0 && scrollingOffset > 0 || currentItem == itemCount - 1 && scrollingOffset < 0) {
            scrollingOffset = 0;
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!isScrollingPerformed) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // Stop early once the rows hit an end.
            int lastIndex = viewAdapter.getItemsCount() - 1;
            // doScroll zeroes the offset when the rows reach an end; the remaining fling distance
            // would move nothing, so it is cut off.
            if (scrollingOffset == 0 && ((delta > 0 && currentItem == 0) || (delta < 0 && currentItem == lastIndex))) {
                scroller.forceFinished(true);
            }
            postInvalidateOnAnimation();
        } else if (!justify()) {
            // Reached only when the Scroller is done and justify found the rows aligned; otherwise
            // justify has started a snap that computeScroll plays out first.
            finishScrolling();
        }
    }

    /** Starts snapping to the nearest row; false when already aligned. */
    private boolean justify() {
        if (Math.abs(scrollingOffset) < MIN_DELTA_FOR_SCROLLING || itemHeight == 0) {
            scrollingOffset = 0;
            return false;
        }
        int offset = scrollingOffset;
        // Snaps to whichever row is nearer. With itemHeight 100, an offset of 30 scrolls 30, so
        // the deltas total -30 and the offset reaches 0. An offset of 70 scrolls -30, so the
        // deltas add 30, the offset reaches 100 and doScroll moves to the row above.
        if (Math.abs(offset) > itemHeight / 2) {
            offset += offset < 0 ? itemHeight : -itemHeight;
        }
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, offset, 200);
        postInvalidateOnAnimation();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            // Touches are consumed even when disabled or without an adapter, so the wheel keeps
            // the gesture.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Once the finger moves, parents such as a scroll view can no longer take over the
            // gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // On release with no fling running, the drag is snapped or ended here; a fling is left
            // to computeScroll.
            if (scroller.isFinished() && isScrollingPerformed) {
                if (!justify()) {
                    finishScrolling();
                }
            }
        }
        return true;
    }

    private int measureItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        // The first row, or the adapter's empty row, is measured unconstrained as the sample.
        View sample = viewAdapter == null ? null
                : (viewAdapter.getItemsCount() > 0 ? viewAdapter.getItem(0, null, itemsLayout) : viewAdapter.getEmptyItem(null, itemsLayout));
        int height = 0;
        if (sample != null) {
            sample.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = sample.getMeasuredHeight();
        }
        int min = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        // At least 40 dp, even without an adapter; the value stays cached until setViewAdapter
        // clears it.
        itemHeight = Math.max(height, min);
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Five rows plus padding: at itemHeight 120 and no padding this is 600 px; the width
        // defaults to 80 dp.
        int desiredHeight = measureItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        int desiredWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : widthMode == MeasureSpec.AT_MOST ? Math.min(desiredWidth, widthSize) : desiredWidth;
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : heightMode == MeasureSpec.AT_MOST ? Math.min(desiredHeight, heightSize) : desiredHeight;
        setMeasuredDimension(width, height);
    }

    /** Fills itemsLayout with the rows from first to last (blank rows outside the adapter). */
    private void buildItems(int first, int last) {
        // The current children go to recycled first and each new row takes one back, so the pool
        // stays the size of one build.
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            recycled.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
        for (int i = first; i <= last; i++) {
            View cached = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
            View view = viewAdapter.getItem(i, cached, itemsLayout);
            if (view == null) {
                view = viewAdapter.getEmptyItem(cached, itemsLayout);
            }
            // addView rejects a view that still has a parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        int width = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
        // As itemsLayout is not attached, nothing else would measure or lay it out.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemHeight * (last - first + 1), MeasureSpec.EXACTLY));
        itemsLayout.layout(0, 0, width, itemHeight * (last - first + 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || measureItemHeight() == 0) {
            return;
        }
        // half is 3, so seven rows are built: the five visible plus one above and one below that
        // slide in while scrolling.
        int half = visibleItems / 2 + 1;
        int first = currentItem - half;
        int last = currentItem + half;
        buildItems(first, last);
        // With height 600 and itemHeight 120, top is -120 + scrollingOffset, which puts the
        // current row at 240 to 360, centred on 300.
        int center = getHeight() / 2;
        // Row first starts half rows above the centre row's top.
        int top = center - itemHeight / 2 - half * itemHeight + scrollingOffset;
        int save = canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), top);
        itemsLayout.draw(canvas);
        canvas.restoreToCount(save);
        // Drawn after restoreToCount, so the lines ignore the padding clip and the translation and
        // stay fixed at the centre row's edges.
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
    }
}

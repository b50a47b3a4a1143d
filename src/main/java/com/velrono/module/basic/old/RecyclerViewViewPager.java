/*
 * Adjusts a ViewPager for use inside a scrolling list, in two places. During measuring, a height
 * that is not exact is replaced by the tallest child's height. During touch dispatch, downX, downY
 * and dragHorizontal track one gesture and decide whether the parent list may intercept it.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for use as a RecyclerView row: with a wrap_content height it takes the height of its
 * tallest page, and once a drag turns horizontal it keeps the list from taking the gesture.
 */
public class RecyclerViewViewPager extends ViewPager {

    private float downX;
    private float downY;
    private boolean dragHorizontal;

    public RecyclerViewViewPager(Context context) {
        super(context);
    }

    public RecyclerViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only AT_MOST or UNSPECIFIED heights are resolved; an exact height is kept. Each child is
        // measured with unlimited height to get its natural size, e.g. pages of 120 and 300 pixels
        // give an exact 300.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // With no children, or only children of zero height, the original spec passes through
            // unchanged.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragHorizontal = false;
                // Blocks the parent from intercepting at once, so the list cannot take the gesture
                // before its direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // The flag is sticky: once any move is more horizontal than vertical it stays true
                // until the next down, so later vertical drift does not hand the gesture back.
                // Until then each move releases the parent.
                dragHorizontal |= dx > dy;
                getParent().requestDisallowInterceptTouchEvent(dragHorizontal);
                break;
            default:
                // Up, cancel and any other action release the parent again.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

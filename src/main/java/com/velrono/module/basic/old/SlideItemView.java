package com.velrono.module.basic.old;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * List row that slides left to reveal a menu. Its single child is a horizontal container holding
 * the row content (stretched to this view's width) followed by the menu views. When a swipe ends
 * the row snaps open if more than half the menu shows, else closed.
 */
public class SlideItemView extends HorizontalScrollView {

    public SlideItemView(Context context) {
        this(context, null);
    }

    public SlideItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) getChildAt(0);
            if (container.getChildCount() > 0) {
                View content = container.getChildAt(0);
                int width = MeasureSpec.getSize(widthMeasureSpec);
                ViewGroup.LayoutParams lp = content.getLayoutParams();
                if (width > 0 && lp != null && lp.width != width) {
                    lp.width = width;
                    content.setLayoutParams(lp);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int menuWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            super.onTouchEvent(ev);
            if (getScrollX() > menuWidth() / 2) {
                open();
            } else {
                close();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void open() {
        smoothScrollTo(menuWidth(), 0);
    }

    public void close() {
        smoothScrollTo(0, 0);
    }
}

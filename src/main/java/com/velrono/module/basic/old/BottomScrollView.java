/*
 * A ScrollView that passes position changes to one listener and over-scroll events to another. It
 * also makes its vertical scroll range readable from outside, so callers can tell how far the
 * content extends.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BottomScrollView extends ScrollView {
    private ScrollViewOnScrollListener listener;//监听对象

    public BottomScrollView(Context context) {
        super(context);
    }

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getTotalVerticalScrollRange() {
        // computeVerticalScrollRange is protected in View, so this wrapper is what lets callers
        // compare the range with getScrollY() and the view height.
        return super.computeVerticalScrollRange();
    }

    public void setScrollViewListener(ScrollViewOnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // The listener gets this view plus the new and old positions, after the ScrollView has
            // handled the change.
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }

    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Positions at the very top (scrollY 0) are not reported. clampedY is true when the
        // position was held at a scroll limit, such as the bottom of the content.
        if (scrollY != 0 && onScrollToBottom != null)
            onScrollToBottom.onScrollBottomListener(scrollY, clampedY);
    }

    private OnScrollToBottomListener onScrollToBottom;

    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        onScrollToBottom = listener;
    }

    public interface OnScrollToBottomListener {
        public void onScrollBottomListener(int scrollY, boolean clampedY);
    }
}

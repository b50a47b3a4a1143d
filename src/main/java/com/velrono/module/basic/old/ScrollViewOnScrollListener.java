/*
 * Callback for scroll changes of a BottomScrollView, reporting new and old offsets.
 */
package com.velrono.module.basic.old;

/**
 * Scroll ViewListener
 */
public interface ScrollViewOnScrollListener {
    void onScrollChanged(BottomScrollView scrollView, int x, int y, int oldx, int oldy);
}

/*
 * Callback for scroll changes of a CategoryTabStrip, reporting new and old x and y.
 */
package com.velrono.module.basic.old;

public interface ScrollViewListener {
    void onScrollChanged(CategoryTabStrip scrollView, int x, int y, int oldx, int oldy);
}

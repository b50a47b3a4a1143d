/*
 * Forwards a click to onMultiClick only when at least 1000 ms have passed since the last accepted
 * click. lastClickTime is static, so all instances share one window.
 */
package com.velrono.module.basic.old;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener{
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // For example, after a click accepted at 5000 ms, a click at 5600 on any view is dropped
        // and one at 6000 runs.
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }

    public abstract  void onMultiClick(View v);
}

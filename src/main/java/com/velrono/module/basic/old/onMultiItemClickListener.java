package com.velrono.module.basic.old;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Item-click listener of a list adapter that drops repeated clicks: a click within
 * MIN_CLICK_DELAY_TIME ms of the last handled one is ignored (the list counterpart of
 * OnMultiClickListener).
 */
public abstract class onMultiItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiItemClick(adapter, view, position);
        }
    }

    public abstract void onMultiItemClick(BaseQuickAdapter adapter, View view, int position);
}

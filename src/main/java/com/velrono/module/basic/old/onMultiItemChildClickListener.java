package com.velrono.module.basic.old;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Item-child-click listener of a list adapter that drops repeated clicks: a click within
 * MIN_CLICK_DELAY_TIME ms of the last handled one is ignored.
 */
public abstract class onMultiItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiItemChildClick(adapter, view, position);
        }
    }

    public abstract void onMultiItemChildClick(BaseQuickAdapter adapter, View view, int position);
}

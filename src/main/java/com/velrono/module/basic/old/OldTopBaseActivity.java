/*
 * Activity template whose onCreate colors the status bar and sets the content view unless
 * getContentViewId returns 0. It then binds views with ButterKnife and calls setTitle, initEvent
 * and initData in that order. The left button finishes the activity.
 */
package com.velrono.module.basic.old;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.velrono.module.basic.R;

public abstract class OldTopBaseActivity extends OldBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getIntColor(R.color.main_color));
        if(getContentViewId()!=0)
            setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        setTitle();
        initEvent();
        initData();
    }

    protected abstract void setTitle();

    protected abstract void initEvent();

    protected abstract void initData();

    protected abstract int getContentViewId();

    @Override
    public void onLeftClick() {
        finish();
    }
}

/*
 * Serves a list of DemoVideoFragment instances supplied by the caller as pager pages, one per
 * entry, in list order.
 */
package com.velrono.module.mine.view;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One page per DemoVideoFragment (teacher videos, student videos) of the feature-intro screen.
 */
public class DemoVideoPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<DemoVideoFragment> mFragmentList;

    public DemoVideoPagerAdapter(@NonNull FragmentManager fm, ArrayList<DemoVideoFragment> fragmentList) {
        // With this behavior only the page on screen is resumed; the other pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself; the list must cover every position below getCount().
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}

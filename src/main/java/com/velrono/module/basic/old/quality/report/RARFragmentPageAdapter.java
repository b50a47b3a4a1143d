/*
 * Supplies a ViewPager with a fixed list of record fragments, page i being the list's i-th
 * element, and only the page in view is resumed.
 */
package com.velrono.module.basic.old.quality.report;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the report/appeal record screen: one ReportAppealRecordFragment per page, in list
 * order.
 */
public class RARFragmentPageAdapter extends FragmentPagerAdapter {

    private final ArrayList<ReportAppealRecordFragment> fragments;

    public RARFragmentPageAdapter(FragmentManager fm, ArrayList<ReportAppealRecordFragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // A null list gives zero pages; any other list is kept by reference, so adding to it later
        // changes the count getCount reports.
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

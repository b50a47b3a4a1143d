/*
 * Feeds the activity's pre-built fragments to its ViewPager by position. The page count comes from
 * the tab list, so both lists must stay the same length.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class EvaluationAndResultsDetailPagerAdapter extends FragmentPagerAdapter {

    final EvaluationAndResultsDetailActivity activity;

    EvaluationAndResultsDetailPagerAdapter(EvaluationAndResultsDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than creating a new one.
        return activity.mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return activity.mTabDataList.size();
    }
}

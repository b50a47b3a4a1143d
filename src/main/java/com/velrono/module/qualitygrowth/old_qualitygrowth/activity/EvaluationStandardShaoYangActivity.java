/*
 * Loads one class's term evaluation criterion from the network and shows it as six swipeable tabs.
 * onCreate reads the five extras and the two views, then initData requests the criterion. On a
 * zero result code the callback sets the title and builds the tabs and pages; on any other code it
 * toasts the server message. The tab strip and ViewPager are kept in step both ways: a swipe
 * clicks the matching tab, a tab click moves the pager, and mPosition records the selected index.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrono.module.basic.old.CategoryTabStrip;
import com.velrono.module.basic.old.ClassHour;
import com.velrono.module.basic.old.LessonPeroidOnItemClickListener;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.NewEvaluationCriterion;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.EvaluationStandardShaoYangFragment;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.EvaluationStandardShaoYangOtherFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价标准 (/qualitygrowth/activity/evaluation_standard_shaoyang): the class's evaluation criteria
 * for one term in six tabs, the parameters followed by the five dimensions. Extras: "schoolId",
 * "enrollYear", "classId", "year" and "termId".
 */
public class EvaluationStandardShaoYangActivity extends OldBaseActivity implements LessonPeroidOnItemClickListener {

    private String mSchoolId;
    private String mEnrollYear;
    private String mClassId;
    private String mYear;
    private String mTermId;

    private CategoryTabStrip mTopNavigationBar;
    private ViewPager mViewPager;

    /**
     * Rebuilt on each criterion load, index for index with mTabDataList, and served unchanged by
     * the pager adapter.
     */
    private final List<OldBaseFragment> mFragmentList = new ArrayList<>();
    private final ArrayList<ClassHour> mTabDataList = new ArrayList<>();
    /**
     * -1 means no tab is chosen yet, so the first click, even on tab 0, passes the equality check.
     */
    private int mPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_standard);
        mSchoolId = getIntent().getStringExtra("schoolId");
        mEnrollYear = getIntent().getStringExtra("enrollYear");
        mClassId = getIntent().getStringExtra("classId");
        mYear = getIntent().getStringExtra("year");
        mTermId = getIntent().getStringExtra("termId");
        mTopNavigationBar = findViewById(R.id.top_navigation_bar);
        mViewPager = findViewById(R.id.view_pager);
        initData();
    }

    public void initData() {
        MUtils.startnet(this);
        // schoolId, enrollYear, year and termId must hold decimal integers, because
        // Integer.parseInt throws NumberFormatException on null or non-numeric text before any
        // request is made; classId is sent as a string.
        subscribeNet(
                RecordNet.getSynthEvaluationCriterionShaoYang(Integer.parseInt(mSchoolId), Integer.parseInt(mEnrollYear),
                        mClassId, Integer.parseInt(mYear), Integer.parseInt(mTermId)),
                criterion -> {
                    // Result code 0 is the success case; any other code leaves the tabs unbuilt.
                    if (criterion.getResponseStatus().getResultcode() == 0) {
                        // Stays empty when the criterion or its section id is absent, or when the
                        // id is none of the three listed, so the title then shows a blank where
                        // the school section would be.
                        String section = "";
                        if (criterion.getEvaluation_criterion() != null && criterion.getEvaluation_criterion().getSection_id() != null) {
                            switch (criterion.getEvaluation_criterion().getSection_id()) {
                                case "800000":
                                    section = "小学";
                                    break;
                                case "800001":
                                    section = "初中";
                                    break;
                                case "800002":
                                    section = "高中";
                                    break;
                                default:
                                    break;
                            }
                        }
                        // The section label is the first format argument and the enrollment year
                        // the second; section id 800001, for example, supplies 初中.
                        setTitle(String.format(getString(R.string.evaluation_standard_title), section, mEnrollYear));
                        TextView topTextTv = findViewById(R.id.top_text);
                        // Draws the title at 90% of its size in both directions without changing
                        // its layout bounds.
                        topTextTv.setScaleX(0.9f);
                        topTextTv.setScaleY(0.9f);
                        initFragmentAndViewPager(criterion);
                    } else {
                        ToastUtils.showShortSafe(criterion.getResponseStatus().getMsg());
                    }
                }
        );
    }

    private void initFragmentAndViewPager(NewEvaluationCriterion criterion) {
        // Clearing first makes a second load replace the tabs rather than append six more.
        mTabDataList.clear();
        mTabDataList.add(new ClassHour(0, "评价参数"));
        mTabDataList.add(new ClassHour(1, "思想品德"));
        mTabDataList.add(new ClassHour(2, "学业发展"));
        mTabDataList.add(new ClassHour(3, "身心发展"));
        mTabDataList.add(new ClassHour(4, "审美素养"));
        mTabDataList.add(new ClassHour(5, "劳动与社会实践"));
        // The strip is filled and given this activity as its click listener before the pager is
        // set up, so tab clicks route to lessonPeroidOnItemClickLisener.
        mTopNavigationBar.notifyDataSetChanged(mTabDataList);
        mTopNavigationBar.setLessonPeroidOnItemClickListener(this);
        mFragmentList.clear();
        // Tab 0 shows the parameters; tab i shows type_list entry i-1.
        for (int i = 0; i < mTabDataList.size(); i++) {
            OldBaseFragment fragment = i == 0 ? new EvaluationStandardShaoYangFragment() : new EvaluationStandardShaoYangOtherFragment();
            Bundle bundle = new Bundle();
            // Every page receives the same parceled criterion and picks its own part from it.
            bundle.putParcelable("EvaluationCriterion", criterion);
            if (i > 0) {
                bundle.putInt("position", i - 1);
            }
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance; FragmentPagerAdapter calls getItem only when it
                // holds no fragment for that position.
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mTabDataList.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Mirrors a swipe onto the strip so the highlighted tab follows the page.
                mTopNavigationBar.performClick(position);
            }
        });
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void lessonPeroidOnItemClickLisener(int position, int width) {
        // A repeat of the selected index is ignored, so the pager is not set again to the page
        // already showing.
        if (position == mPosition) {
            return;
        }
        mPosition = position;
        // Tabs 3 to 5 scroll the strip to its right end and tabs 0 to 2 to its left end; tapping
        // tab 4, say, brings the right-hand tabs into view.
        mTopNavigationBar.fullScroll(mPosition > 2 ? View.FOCUS_RIGHT : View.FOCUS_LEFT);
        mViewPager.setCurrentItem(mPosition);
    }
}

/*
 * Shows the evaluation criteria for one school and enrollment year as six swipeable tabs. onCreate
 * must run ARouter injection before initData, because the request uses the injected mSchoolId and
 * mEnrollYear. On a successful response the title is built from the section id and year, and
 * initFragmentAndViewPager creates one fragment per tab, all given the same criterion object, then
 * opens the tab matching mType. The tab strip and ViewPager are kept in step: a swipe clicks the
 * strip tab, and a strip click moves the pager.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.CategoryTabStrip;
import com.velrono.module.basic.old.ClassHour;
import com.velrono.module.basic.old.EvaluationCriterion;
import com.velrono.module.basic.old.LessonPeroidOnItemClickListener;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.EvaluationStandardFragment;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.EvaluationStandardOtherFragment;

import java.util.ArrayList;
import java.util.List;

public class EvaluationStandardActivity extends OldBaseActivity implements LessonPeroidOnItemClickListener {

    /**学校id*/
    public String mSchoolId;

    /**年级*/
    public String mEnrollYear;

    /**当前Fragment标识*/
    public int mType;

    /**topNavigationBar*/
    @BindView(R.id.top_navigation_bar)
    CategoryTabStrip mTopNavigationBar;

    /**viewPager*/
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Entry i is the fragment for tab i and ViewPager page i.
     */
    private final List<OldBaseFragment> mFragmentList = new ArrayList<>();
    private final ArrayList<ClassHour> mTabDataList = new ArrayList<>();
    /**
     * Last tab position handled by the strip click callback; -1 means none yet, so the first click
     * always acts.
     */
    private int mPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_standard);
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        MUtils.startnet(this);
        subscribeNet(
                RecordNet.getSynthEvaluationCriterion(mSchoolId, mEnrollYear),
                evaluationCriterion -> {
                    if (evaluationCriterion.getResponseStatus().getResultcode() == 0) {
                        String title = "";
                        String sectionId = null == evaluationCriterion.getEvaluation_criterion()
                                ? null : evaluationCriterion.getEvaluation_criterion().getSection_id();
                        // A null section id is mapped to an empty string because switching on a
                        // null string throws; unknown ids leave the title part empty.
                        switch (null == sectionId ? "" : sectionId) {
                            case "800000":
                                title = "小学";
                                break;
                            case "800001":
                                title = "初中";
                                break;
                            case "800002":
                                title = "高中";
                                break;
                            default:
                                break;
                        }
                        // The format string receives the stage title and mEnrollYear, in that
                        // order.
                        setTitle(String.format(getString(R.string.evaluation_standard_title),
                                title, mEnrollYear));
                        TextView  topTextTv = findViewById(R.id.top_text);
                        // The title text is drawn at 90 percent size in both directions.
                        topTextTv.setScaleX(0.9f);
                        topTextTv.setScaleY(0.9f);
                        initFragmentAndViewPager(evaluationCriterion);
                    } else {
                        ToastUtils.showShortSafe(evaluationCriterion.getResponseStatus().getMsg());
                    }
                }
        );
    }

    /**
     * 初始化FragmentList和ViewPager
     * @param evaluationCriterion EvaluationCriterion 评价标准
     */
    private void initFragmentAndViewPager(EvaluationCriterion evaluationCriterion) {
        // 初始化Tab数据
        mTabDataList.clear();
        // The six tabs are fixed, and each id equals its position.
        mTabDataList.add(new ClassHour(0, "评价参数"));
        mTabDataList.add(new ClassHour(1, "思想品德"));
        mTabDataList.add(new ClassHour(2, "学业发展"));
        mTabDataList.add(new ClassHour(3, "身心发展"));
        mTabDataList.add(new ClassHour(4, "审美素养"));
        mTabDataList.add(new ClassHour(5, "劳动与社会实践"));
        mTopNavigationBar.notifyDataSetChanged(mTabDataList);
        mTopNavigationBar.setLessonPeroidOnItemClickListener(this);
        // 初始化Fragment List
        mFragmentList.clear();
        OldBaseFragment fragment;
        for (int i = 0; i < mTabDataList.size(); i++) {
            // Tab 0 gets EvaluationStandardFragment; tabs 1 to 5 get
            // EvaluationStandardOtherFragment with position i-1, so they count from 0; for
            // example, tab 3 gets position 2.
            if (i == 0) {   //评价参数
                fragment = new EvaluationStandardFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("EvaluationCriterion", evaluationCriterion);
                fragment.setArguments(bundle);
                mFragmentList.add(fragment);
            } else {
                fragment = new EvaluationStandardOtherFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("EvaluationCriterion", evaluationCriterion);
                bundle.putInt("position", i-1);
                fragment.setArguments(bundle);
                mFragmentList.add(fragment);
            }
        }
        // 初始化ViewPager
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                // Matches mFragmentList's size, since the loop above adds one fragment per tab.
                return mTabDataList.size();
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip's selection in step when the user swipes pages.
                mTopNavigationBar.performClick(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Missing criterion data or an empty type_list opens the first tab.
        if (null == evaluationCriterion ||
                null == evaluationCriterion.getEvaluation_criterion() ||
                null == evaluationCriterion.getEvaluation_criterion().getType_list() ||
                evaluationCriterion.getEvaluation_criterion().getType_list().size() <= 0) {
            // 容错处理，默认显示评价参数
            mViewPager.setCurrentItem(0);
            return;
        }
        int index = -1;
        for (int i=0;i<evaluationCriterion.getEvaluation_criterion().getType_list().size();i++) {
            // Stops at the first type_list entry whose constant_id equals mType.
            if (evaluationCriterion.getEvaluation_criterion().getType_list().get(i).getConstant_id() == mType) {
                index = i;
                break;
            }
        }
        if (-1 == index) {
            mViewPager.setCurrentItem(0);
        } else {
            // The page is index+1 because page 0 is the parameters tab; for example, index 2 gives
            // page 3, which is above 2, so the strip scrolls fully right.
            mTopNavigationBar.fullScroll((index+1) > 2 ? View.FOCUS_RIGHT : View.FOCUS_LEFT);
            mViewPager.setCurrentItem(index+1);
        }
    }

    @Override
    public void lessonPeroidOnItemClickLisener(int position, int width) {
        // A click on the tab already handled is ignored.
        if (position == mPosition) {
            return;
        }
        mPosition = position;
        // Positions above 2 scroll the strip fully right and the rest fully left, so the selected
        // tab stays in view.
        mTopNavigationBar.fullScroll(mPosition > 2 ? View.FOCUS_RIGHT : View.FOCUS_LEFT);
        mViewPager.setCurrentItem(mPosition);
    }

}

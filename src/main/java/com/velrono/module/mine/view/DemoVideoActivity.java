/*
 * Shows a list of videos fetched from the network in a ViewPager that holds one page, chosen by
 * the user's role. onCreate registers with RxBus, sets the role flag from the user type id and
 * builds the views, and initViews then starts the request. A successful, non-empty reply is split
 * by video type, and initFragment builds the page, the pager adapter and the tab indicator.
 * Lifecycle changes, page selections and orientation changes go out as RxBus events, while
 * incoming FullScreenEvents switch fullscreen mode and orientation.
 */
package com.velrono.module.mine.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;
import com.velrono.module.mine.bean.ActivityStatusEvent;
import com.velrono.module.mine.bean.DemoVideoListBean;
import com.velrono.module.mine.bean.FullScreenEvent;
import com.velrono.module.mine.bean.ScreenOrientationEvent;
import com.velrono.module.mine.bean.ViewPagerSelectedEvent;
import com.velrono.module.mine.config.MineNet;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class DemoVideoActivity extends OldBaseActivity{
    private ViewPager mViewPager;
    /**
     * initFragment appends to this list, so each call adds another page.
     */
    private ArrayList<DemoVideoFragment> mFragmentList = new ArrayList<DemoVideoFragment>();

    private MagicIndicator mIndicator;
    /**
     * The first title is used for students and the second for teachers, and only one of them is
     * ever shown.
     */
    private String[] mPagerTitle = {"学生", "教师"};
    // 判断是否全屏展示视频
    private boolean isVideoFullScreen;
    /**
     * Top bar container, hidden in fullscreen and shown again when fullscreen ends.
     */
    private View view;
    /**
     * Picks which filtered list and which title the single page gets.
     */
    private boolean isTeacher = false;

    /**
     * Static, so it is shared across instances and keeps its value after the activity is
     * destroyed; it stays 0 until a page selection is reported.
     */
    private static int mCurrentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_video);
        // Registration lets onFullScreen receive events, and it is paired with unregister in
        // onDestroy.
        RxBus.get().register(this);
        // Must be set before initViews, because the network reply and initFragment both read
        // isTeacher.
        isTeacher = MyApplication.getUserInfo().getUser_type_id().equals("600004");
        initViews();
    }

    @Override
    protected void onResume() {
        // Posts 0 on resume and 1 on pause, so subscribers can follow whether the screen is in the
        // foreground.
        RxBus.get().post(new ActivityStatusEvent(0));
        super.onResume();
    }

    @Override
    protected void onPause() {
        RxBus.get().post(new ActivityStatusEvent(1));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    private void initViews(){
        view = findViewById(R.id.top_bar_layout);
        TextView titleTV = view.findViewById(R.id.top_bar_title);
        ImageView ivBack = view.findViewById(R.id.top_bar_left_icon);
        mIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.view_pager);

        // The indicator starts hidden and becomes visible only when fullscreen ends or the screen
        // turns to portrait.
        mIndicator.setVisibility(View.GONE);
        mViewPager.setNestedScrollingEnabled(false);

        titleTV.setText(getString(R.string.how_to_use_shell_net_comprehensive_quality_evaluation_app));
        ivBack.setOnClickListener(v -> {
            onBackPressed();
        });
        // The pager gets no adapter until the request returns a usable list.
        getDemoVideoList();

    }

    /**
     * Holds every video from the last reply, and the two lists below hold the subsets with video
     * type "2" and "4".
     */
    private ArrayList<DemoVideoListBean.SiteManagementBean.VideoListBean> mVideoList = new ArrayList<>();
    private ArrayList<DemoVideoListBean.SiteManagementBean.VideoListBean> mStuVideoList = new ArrayList<>();
    private ArrayList<DemoVideoListBean.SiteManagementBean.VideoListBean> mTeaVideoList = new ArrayList<>();

    /**
     * Builds exactly one fragment and passes it the role flag, position 0 and the list for that
     * role.
     */
    private void initFragment(){

        if (isTeacher){
            DemoVideoFragment demoVideoFragment = new DemoVideoFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_teacher", true);
            bundle.putInt("viewpager_position", 0);
            bundle.putParcelableArrayList("video_list", mTeaVideoList);
            demoVideoFragment.setArguments(bundle);
            mFragmentList.add(demoVideoFragment);
        }else {
            DemoVideoFragment demoVideoFragment = new DemoVideoFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_teacher", false);
            bundle.putInt("viewpager_position", 0);
            bundle.putParcelableArrayList("video_list", mStuVideoList);
            demoVideoFragment.setArguments(bundle);
            mFragmentList.add(demoVideoFragment);
        }
        // The adapter is set only after the fragment list has been filled.
        mViewPager.setAdapter(new DemoVideoPagerAdapter(getSupportFragmentManager(), mFragmentList));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count follows the number of pages.
                return mFragmentList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Every title shows the same role text, which works because the list holds a
                // single page.
                simplePagerTitleView.setText(isTeacher ? mPagerTitle[1] : mPagerTitle[0]);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(Color.parseColor("#AAADB9"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1C9AF2"));
                simplePagerTitleView.setTextSize(14);
                // Tapping a title moves the pager to that page with animation.
                simplePagerTitleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(index, true);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // Height, corner radius and X offset are all given as 4 dp and converted to pixels
                // for this context.
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(UIUtil.dip2px(context, 4));
                indicator.setXOffset(-UIUtil.dip2px(context, 4));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#1C9AF2"));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // The indicator is not attached to the pager directly, so each pager callback is forwarded
        // to it by hand.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                // The index is stored before the event is posted, so getCurrentFragmentIndex
                // already returns the new page when subscribers handle ViewPagerSelectedEvent.
                mCurrentPosition = i;
                mIndicator.onPageSelected(i);
                // Forces the pager to measure and redraw itself for the newly selected page.
                mViewPager.requestLayout();
                mViewPager.invalidate();
                RxBus.get().post(new ViewPagerSelectedEvent(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mIndicator.onPageScrollStateChanged(i);
            }
        });

    }

    private void getDemoVideoList(){
        if (mContext != null){
            MUtils.startnet(mContext);
        }
        if (isTeacher){
            if (MyApplication.getUserInfo().getTeacher() != null && MyApplication.getUserInfo().getTeacher().getOrg() != null){
                MyApplication.getUserInfo().getTeacher().getOrg().getProvince_id();
                MyApplication.getUserInfo().getTeacher().getOrg().getCity_id();
                MyApplication.getUserInfo().getTeacher().getOrg().getDistrict_id();
                MyApplication.getUserInfo().getTeacher().getOrg().getSchool_id();
            }
        }else {
            if ("600005".equals(MyApplication.getUserInfo().getUser_type_id())) {
                if (MyApplication.getCurrentChild() != null){
                    MyApplication.getCurrentChild().getProvince_id();
                    MyApplication.getCurrentChild().getCity_id();
                    MyApplication.getCurrentChild().getDistrict_id();
                    MyApplication.getCurrentChild().getSchool_id();
                }
            } else {
                if (MyApplication.getUserInfo().getStudent() != null && MyApplication.getUserInfo().getStudent().getOrg() != null){
                    MyApplication.getUserInfo().getStudent().getOrg().getProvince_id();
                    MyApplication.getUserInfo().getStudent().getOrg().getCity_id();
                    MyApplication.getUserInfo().getStudent().getOrg().getDistrict_id();
                    MyApplication.getUserInfo().getStudent().getOrg().getSchool_id();
                }
            }
        }
        // Pages are built only when the result code is 0 and the video list is non-empty; a
        // non-zero code shows the server's message as a toast, and a null bean or null status does
        // nothing.
        subscribeNet(MineNet.getSynthSiteManagement("0043", "004305", "", -1),
                bean -> {
                    if (bean != null) {
                        if (bean.getResponseStatus() != null && bean.getResponseStatus().getResultcode() == 0) {
                            if (bean.getSite_management() != null && bean.getSite_management().getVideo_list() != null
                             && bean.getSite_management().getVideo_list().size() > 0){
                                // The lists are cleared before refilling, so a repeated reply does
                                // not leave duplicate entries in them.
                                mVideoList.clear();
                                mVideoList.addAll(bean.getSite_management().getVideo_list());
                                mStuVideoList.clear();
                                mTeaVideoList.clear();
                                // Types are compared as strings; for example, entries of type "2",
                                // "4" and "3" yield one student video and one teacher video, and
                                // the third entry goes into neither list.
                                for (int i = 0; i < mVideoList.size(); i++){
                                    if ("2".equals(mVideoList.get(i).getVideo_type())){
                                        mStuVideoList.add(mVideoList.get(i));
                                    }
                                    if ("4".equals(mVideoList.get(i).getVideo_type())){
                                        mTeaVideoList.add(mVideoList.get(i));
                                    }
                                }
                                initFragment();
                            }

                        } else if (bean.getResponseStatus() != null){
                            ToastUtils.showShortSafe(bean.getResponseStatus().getMsg());
                        }
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean emptyScreenEvent = false;
        // Turning to landscape enters fullscreen: the window flag hides the status bar, and the
        // top bar and indicator are hidden.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 转屏到横屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            view.setVisibility(View.GONE);
            mIndicator.setVisibility(View.GONE);
            isVideoFullScreen = true;

            emptyScreenEvent = true;
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Masking with the complement of FLAG_FULLSCREEN clears only that bit and keeps every
            // other window flag.
            attr.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            view.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.VISIBLE);
            isVideoFullScreen = false;

            emptyScreenEvent = false;
        }
        // Posts 1 for landscape and 0 for any other orientation.
        RxBus.get().post(new ScreenOrientationEvent(emptyScreenEvent? 1 : 0));
    }

    /**
     * Returns the last selected page index, which is 0 before any selection has been made.
     */
    public static int getCurrentFragmentIndex(){
        return mCurrentPosition;
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD
    )
    public void onFullScreen(FullScreenEvent event) {
        // A null event is ignored.
        if (event != null){
            if (event.full_screen){
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().invalidate();
                view.setVisibility(View.GONE);
                mIndicator.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                isVideoFullScreen = true;
            } else {
                WindowManager.LayoutParams attr = getWindow().getAttributes();
                attr.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attr);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                view.setVisibility(View.VISIBLE);
                mIndicator.setVisibility(View.VISIBLE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isVideoFullScreen = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back restores the bars and forces portrait instead of closing the
        // activity.
        if (isVideoFullScreen){
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            view.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }
}

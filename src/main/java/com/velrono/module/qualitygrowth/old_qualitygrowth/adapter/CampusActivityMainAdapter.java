/*
 * Feeds the campus activity home screen a vertical list of up to three rows: an advert banner when
 * adverts exist, a latest-activities block when activities exist, and a topic module that is
 * always last. getItemCount and getItemViewType both derive the row layout from whether each list
 * is null or empty, so they must change together. The topic row keeps mTabDataList (shared with
 * mTabAdapter) and a ViewPager of TopicFragments in step through the checked flags, whichever side
 * the user touches. Clicks open other screens with startActivityForResult and the pager uses
 * getSupportFragmentManager, so the context must be a FragmentActivity.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.AdvertBean;
import com.velrono.module.basic.old.BannerViewHolder;
import com.velrono.module.basic.old.ClassHour;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.RecyclerViewViewPager;
import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.basic.old.onMultiItemClickListener;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.CampusActivitiesListActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.CampusActivityDetailActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CampusActivityList;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.TopicFragment;
import com.velrono.module.resource.banner.Banner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class CampusActivityMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Restricts annotated ints to the three row type constants below, retained at runtime.
     */
    @IntDef({TYPE_TOP_AD, TYPE_LATEST_ACTIVITY, TYPE_HOT_TOPIC})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface itemType {

    }

    /**
     * Row type values returned by getItemViewType; onCreateViewHolder treats any value other than
     * the first two as the topic module.
     */
    private static final int TYPE_TOP_AD = 1;
    private static final int TYPE_LATEST_ACTIVITY = 2;
    private static final int TYPE_HOT_TOPIC = 3;
    /**
     * Tabs of the topic row, shared by reference with mTabAdapter, so flag changes here show once
     * mTabAdapter is notified; index i is pager page i and the TopicFragment built with type i +
     * 1.
     */
    private final ArrayList<ClassHour> mTabDataList = new ArrayList<>();
    private final CampusTopicTabAdapter mTabAdapter;
    private Context mContext;
    private CampusActivityListener mListener;
    //用户信息
    private String user_id;
    private String school_id;
    private boolean isTeacher;
    //筛选数据
    private String year;
    private String term_id;
    /**
     * Held by reference; row count and row types are recomputed from these lists each time
     * RecyclerView asks, so changing their contents changes the layout on the next refresh.
     */
    private List<AdvertBean.AdvertListBean> mList_Advert;
    private List<CampusActivityList.ActivitySpecialListBean> mList_Activity;
    /**
     * Created on the first bind of the latest-activity row and reused on later binds, so it keeps
     * the list passed to the constructor.
     */
    private LatestActivityAdapter mAdapter;
    /**
     * Set after the spacing decoration is added once, because RecyclerView stacks decorations and
     * every rebind would otherwise add another 12dp gap.
     */
    private boolean initActivityItemDecoration;

    /**
     * Seeds the tab list with a single checked tab of id 0, so the topic row always has at least
     * one tab and starts on page 0.
     */
    public CampusActivityMainAdapter(Context context, String user_id, String school_id, boolean isTeacher, String year, String term_id, List<AdvertBean.AdvertListBean> advertList, List<CampusActivityList.ActivitySpecialListBean> activityList, CampusActivityListener listener) {
        mContext = context;
        this.user_id = user_id;
        this.school_id = school_id;
        this.isTeacher = isTeacher;
        this.year = year;
        this.term_id = term_id;
        mList_Advert = advertList;
        mList_Activity = activityList;
        mListener = listener;
        //topic tab
        mTabDataList.add(new ClassHour(0, "热门话题"));
        mTabDataList.get(0).setChecked(true);
        mTabAdapter = new CampusTopicTabAdapter(mTabDataList);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the layout for the requested row type; parent's context is used here, while
        // binding uses mContext.
        if (TYPE_TOP_AD == viewType) {
            return new ActivityAdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campus_activity_main_advert, parent, false));
        } else if (TYPE_LATEST_ACTIVITY == viewType) {
            return new LatestActivityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campus_activity_main_latest_activity, parent, false));
        } else {
            return new TopicModule(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campus_topics_content, parent, false));
        }
    }

    //添加专项话题Tab
    public void addTabList() {
        // The new tab sits at index 1, which the pager maps to a TopicFragment of type 2 the next
        // time the topic row is bound.
        mTabDataList.add(new ClassHour(1, "专项话题"));
        if (null != mTabAdapter) {
            mTabAdapter.notifyItemInserted(1);
        }
        mTabAdapter.notifyDataSetChanged();
    }

    //重置为选中第一个tab
    public void setTabList() {
        // Only the flags change here; the tab strip redraws when mTabAdapter is next notified.
        if (((mTabDataList.size() > 0))) {
            for (int i = 0; i < mTabDataList.size(); i++) {
                mTabDataList.get(i).setChecked(i == 0);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (TYPE_TOP_AD == holder.getItemViewType()) {//置顶广告
            ActivityAdHolder mAdHolder = ((ActivityAdHolder) holder);
            // Banner is given the whole advert list and restarted with autoplay on every bind of
            // this row.
            mAdHolder.mBanner.setAutoPlay(true).setPages(mList_Advert, new BannerViewHolder()).start();
            mAdHolder.mBanner.setOnBannerClickListener((data, pos) -> {
                // pos indexes mList_Advert, and that advert's link_address is passed as the url
                // extra to the in-app web page route.
                ARouter.getInstance().build("/mine/activity/showh5").withString("url", mList_Advert.get(pos).getLink_address()).navigation();
            });
            // Closing hides the advert layout inside this holder and then informs the listener;
            // with no listener set, the click does nothing.
            mAdHolder.mShutDown.setOnClickListener(view -> {
                if (null != mListener) {
                    mAdHolder.mAdLayout.setVisibility(View.GONE);
                    mListener.clickAdvertShutDown();
                }
            });
        } else if (TYPE_LATEST_ACTIVITY == holder.getItemViewType()) {//最新活动
            // Shows or hides the block from the current list size, so an empty list leaves the row
            // in place but invisible.
            if (mList_Activity.size() > 0) {
                ((LatestActivityHolder) holder).mActivityLayout.setVisibility(View.VISIBLE);
            } else {
                ((LatestActivityHolder) holder).mActivityLayout.setVisibility(View.GONE);
            }

            LatestActivityHolder mActivityHolder = ((LatestActivityHolder) holder);
            mActivityHolder.mActivityItem.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            if (!initActivityItemDecoration) {
                mActivityHolder.mActivityItem.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                        .colorResId(android.R.color.transparent)
                        .size(DensityUtil.dip2px(mContext, 12))
                        .build());
                initActivityItemDecoration = true;
            }
            // The inner list sits inside the outer RecyclerView; turning nested scrolling off
            // leaves the scrolling to the outer list.
            mActivityHolder.mActivityItem.setHasFixedSize(true);
            mActivityHolder.mActivityItem.setNestedScrollingEnabled(false);

            if (null == mAdapter) {
                mAdapter = new LatestActivityAdapter(mList_Activity);
            }

            // The listener is set again on every bind; position indexes mAdapter.getData(), and
            // the detail screen receives the activity's field id with the year and term filter,
            // using request code 100 on the host Activity.
            mAdapter.setOnItemClickListener(new onMultiItemClickListener() {
                @Override
                public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, CampusActivityDetailActivity.class);
                    intent.putExtra("isTeacher", isTeacher);
                    intent.putExtra("synth_activity_field_id", mAdapter.getData().get(position).getSynth_activity_field_id());
                    intent.putExtra("year", year);
                    intent.putExtra("term_id", term_id);
                    ((Activity) mContext).startActivityForResult(intent, 100);
                }
            });

            mActivityHolder.mActivityItem.setAdapter(mAdapter);

            //查看更多点击
            mActivityHolder.mMoreLayout.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(mContext, CampusActivitiesListActivity.class);
                    intent.putExtra("user_id", user_id);
                    intent.putExtra("school_id", school_id);
                    intent.putExtra("isTeacher", isTeacher);
                    intent.putExtra("year", year);
                    intent.putExtra("term_id", term_id);
                    ((Activity) mContext).startActivityForResult(intent, 100);
                }
            });
        } else {
            TopicModule mTopicModule = ((TopicModule) holder);
            mTopicModule.mTopicTab.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            mTopicModule.mTopicTab.setAdapter(mTabAdapter);
            // A tab tap checks only that tab and moves the pager; onPageSelected then sets the
            // same flags again, so both paths end with tab and page matching.
            mTabAdapter.setOnItemClickListener(new onMultiItemClickListener() {
                @Override
                public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (int i = 0; i < mTabDataList.size(); i++) {
                        mTabDataList.get(i).setChecked(i == position);
                    }
                    mTabAdapter.notifyDataSetChanged();
                    ((TopicModule) holder).mTopicVp.setCurrentItem(position);
                }
            });
            //fragment列表
            ArrayList<Fragment> mFragmentList = new ArrayList<>();
            // One fragment per tab, rebuilt on each bind, each with the user, filter and type i +
            // 1; with two tabs the types are 1 and 2.
            for (int i = 0; i < mTabDataList.size(); i++) {
                TopicFragment topicFragment = new TopicFragment();
                Bundle b = new Bundle();
                b.putString("user_id", user_id);
                b.putString("year", year);
                b.putString("term_id", term_id);
                b.putInt("type", i + 1);
                topicFragment.setArguments(b);
                mFragmentList.add(topicFragment);
            }

            // Uses the host activity's support FragmentManager, so every fragment lives at
            // activity level rather than in a child manager.
            FragmentPagerAdapter mFragmentAdapter = new FragmentPagerAdapter(((FragmentActivity) mContext).getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return mFragmentList.get(position);
                }

                @Override
                public int getCount() {
                    // getItem indexes mFragmentList, so this count follows the fragments
                    // built at bind time. After addTabList the row has to be bound again.
                    return mFragmentList.size();
                }
            };
            // FragmentPagerAdapter finds and names its fragments by the pager's view id, so the
            // pager needs a non-zero id; the topic row at position 2 gets id 3.
            mTopicModule.mTopicVp.setId(position + 1);
            mTopicModule.mTopicVp.setAdapter(mFragmentAdapter);
            // Page limit equals the fragment count, so every topic page stays created while the
            // row is shown.
            mTopicModule.mTopicVp.setOffscreenPageLimit(mFragmentList.size());
            // Asks the pager to lay out again 100 ms after the adapter is set, after its fragments
            // have been added.
            mTopicModule.mTopicVp.postDelayed(() -> ((TopicModule) holder).mTopicVp.requestLayout(), 100);
            //vp页码变化，tab也要变
            mTopicModule.mTopicVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < mTabDataList.size(); i++) {
                        mTabDataList.get(i).setChecked(i == position);
                    }
                    mTabAdapter.notifyDataSetChanged();
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no adverts and no activities only the topic row exists; with activities only,
        // position 0 is latest activities and 1 is topics; with adverts only, 0 is the banner and
        // 1 topics; with both, 0 banner, 1 latest, 2 topics.
        if ((null == mList_Advert || (null != mList_Advert && mList_Advert.size() < 1)) && (null == mList_Activity || (null != mList_Activity && mList_Activity.size() < 1))) {
            return TYPE_HOT_TOPIC;
        } else if ((null == mList_Advert || (null != mList_Advert && mList_Advert.size() < 1)) && (null != mList_Activity && mList_Activity.size() > 0)) {
            if (0 == position) {
                return TYPE_LATEST_ACTIVITY;
            } else {
                return TYPE_HOT_TOPIC;
            }
        } else if ((null != mList_Advert && mList_Advert.size() > 0) && (null == mList_Activity || (null != mList_Activity && mList_Activity.size() < 1))) {
            if (0 == position) {
                return TYPE_TOP_AD;
            } else {
                return TYPE_HOT_TOPIC;
            }
        } else if ((null != mList_Advert && mList_Advert.size() > 0) && (null != mList_Activity && mList_Activity.size() > 0)) {
            if (0 == position) {
                return TYPE_TOP_AD;
            } else if (1 == position) {
                return TYPE_LATEST_ACTIVITY;
            } else {
                return TYPE_HOT_TOPIC;
            }
        } else {
            return TYPE_HOT_TOPIC;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row per non-empty list; for example 2 adverts and 0 activities give 1 + 0 + 1 =
        // 2 rows.
        int total = 0;
        if (null != mList_Advert && mList_Advert.size() > 0) {
            total++;
        }
        if (null != mList_Activity && mList_Activity.size() > 0) {
            total++;
        }
        // The topic row is always counted, so the list has at least one row even when both lists
        // are null.
        total++;
        return total;
    }

    /**
     * Holds the horizontal tab strip and the pager that onBindViewHolder wires together.
     */
    public class TopicModule extends RecyclerView.ViewHolder {
        private RecyclerView mTopicTab;
        private RecyclerViewViewPager mTopicVp;

        public TopicModule(View view) {
            super(view);
            mTopicTab = ((RecyclerView) view.findViewById(R.id.topic_tab));
            mTopicVp = ((RecyclerViewViewPager) view.findViewById(R.id.topic_vp));
        }
    }

    /**
     * Holds the advert container, its banner and the close button that hides the container.
     */
    public class ActivityAdHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout mAdLayout;
        private Banner mBanner;
        private RoundedImageView mShutDown;

        public ActivityAdHolder(View view) {
            super(view);
            mAdLayout = (ConstraintLayout) view.findViewById(R.id.ad_layout);
            mBanner = (Banner) view.findViewById(R.id.banner);
            mShutDown = (RoundedImageView) view.findViewById(R.id.shut_down);
        }
    }

    /**
     * Holds the latest-activity wrapper whose visibility follows the list size, the inner list and
     * the more button.
     */
    public class LatestActivityHolder extends RecyclerView.ViewHolder {
        LinearLayout mActivityLayout;
        RecyclerView mActivityItem;
        LinearLayout mMoreLayout;

        public LatestActivityHolder(View view) {
            super(view);
            mActivityLayout = (LinearLayout) view.findViewById(R.id.activity_layout);
            mActivityItem = (RecyclerView) view.findViewById(R.id.activity_item);
            mMoreLayout = (LinearLayout) view.findViewById(R.id.more_layout);
        }
    }

    /**
     * Called after the advert layout has been hidden by its close button.
     */
    public interface CampusActivityListener {
        void clickAdvertShutDown();
    }
}

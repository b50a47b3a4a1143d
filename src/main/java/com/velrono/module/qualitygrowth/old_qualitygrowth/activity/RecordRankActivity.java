/*
 * Shows a class daily-record leaderboard. onCreate reads the class and term extras, replaces the
 * user and class id from the logged-in account for user types 600005 and 600003, then initData
 * requests the rank data. When the response arrives, setUserInfo fills the title and header,
 * initView builds one RecordRankFragment per tab around the shared rankData, and setUserTotal(0)
 * writes the user's count, place and percentile for the first tab. The pager adapter records
 * fragment tags so that a later rebuild removes the old fragments before the new list is shown.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.R2;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RankData;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.RecordRankFragment;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.RankNet;
import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.RxBus;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RecordRankActivity extends OldBaseActivity {

    @BindView(R2.id.user_icon)
    RoundedImageView mUserIcon;
    @BindView(R2.id.user_name)
    TextView mUserName;
    @BindView(R2.id.contentTab)
    SlidingTabLayout mContentTab;
    @BindView(R2.id.contentPager)
    ViewPager mContentPager;

    @BindView(R2.id.user_total)
    TextView mUserTotal;
    @BindView(R2.id.user_rank)
    TextView mUserRank;

    @BindView(R2.id.date)
    TextView mDate;
    /**
     * Starts from the intent extra, but for user types 600005 and 600003 it is overwritten from
     * the account, both in onCreate and again in setUserInfo.
     */
    public String class_id = "";
    public String class_name = "";

    /**
     * Stays null unless the user type is 600005 or 600003; setUserTotal returns right after
     * setting the date when it is empty, so other users get no personal figures.
     */
    public String user_id = null;
    private List<RecordRankFragment> mFragments;
    private MyFragmentPagerAdapter mAdapter;
    /**
     * Null until the request in initData answers; setUserInfo, initFragments and setUserTotal all
     * read it, so they may run only after that callback.
     */
    RankData rankData = null;
    String year = "";
    String term_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_rank);
        class_id = getIntent().getStringExtra("class_id");
        class_name = getIntent().getStringExtra("class_name");
        year = getIntent().getStringExtra("year");
        term_id = getIntent().getStringExtra("term_id");

        // 600005: parent, 600003: student
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            user_id = MyApplication.getCurrentChild().getUser_id();
            class_id = MyApplication.getCurrentChild().getClass_id();
        }
        if (MyApplication.getUserInfo().getUser_type_id().equals("600003")) {
            user_id = MyApplication.getUserInfo().getUser_id();
            class_id = MyApplication.getUserInfo().getStudent().getClass_info().getClass_id();
        }

        // Views must be bound before initData, whose callback writes to them.
        ButterKnife.bind(this);
        RxBus.get().register(this);
        MUtils.startnet(this);
        initData();

    }

    /**
     * Chooses title and header by user type: 600004 hides the personal header and appends
     * class_name when present, while 600005 and 600003 show the header with photo and name from
     * rankData and take the class name from the account only when class_name is empty.
     */
    public void setUserInfo() {
        // 600004: teacher
        if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
            if (!TextUtils.isEmpty(class_name)) {
                setTitle("日常记录排行榜" + class_name);
            } else {
                setTitle("日常记录排行榜");
            }
            rl_userinfo.setVisibility(View.GONE);

        }
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            if (TextUtils.isEmpty(class_name)) {
                setTitle("日常记录排行榜" + MyApplication.getCurrentChild().getClass_name());
            }
            rl_userinfo.setVisibility(View.VISIBLE);
            class_id = MyApplication.getCurrentChild().getClass_id();
            MUtils.loadImage2Round(mContext, rankData.getId_photo(), R.drawable.default_student_icon, mUserIcon);
            mUserName.setText(rankData.getFull_name());

        }
        if (MyApplication.getUserInfo().getUser_type_id().equals("600003")) {
            if (TextUtils.isEmpty(class_name)) {
                setTitle("日常记录排行榜" + MyApplication.getUserInfo().getStudent().getClass_info().getClass_name());
            }
            rl_userinfo.setVisibility(View.VISIBLE);
            class_id = MyApplication.getUserInfo().getStudent().getClass_info().getClass_id();
            MUtils.loadImage2Round(mContext, rankData.getId_photo(), R.drawable.default_student_icon, mUserIcon);
            mUserName.setText(rankData.getFull_name());

        }
    }

    @BindView(R2.id.rl_userinfo)
    RelativeLayout rl_userinfo;

    @Override
    public void initView() {
        // Fragments and adapter must exist before the pager is given the adapter.
        initFragments();

        mContentPager.setAdapter(mAdapter);
        // A limit equal to the tab count keeps all four pages alive once created, so swiping
        // between them does not destroy any.
        mContentPager.setOffscreenPageLimit(tabs.length);
        mContentTab.setViewPager(mContentPager, tabs);

    }

    /**
     * Tab order fixes the index passed to each RecordRankFragment and the pos used by setTime and
     * setUserTotal: 0 last week, 1 the week before, 2 this term, 3 cumulative.
     */
    String[] tabs = {"上周", "上上周", "本学期", "累计"};

    /**
     * Rebuilds one fragment per tab around the current rankData, reusing the list and adapter;
     * setNewFragments removes the fragments the adapter created earlier so the pager shows the new
     * ones.
     */
    public void initFragments() {
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        } else {
            mFragments.clear();
        }
        for (int i = 0; i < tabs.length; i++) {
            mFragments.add(new RecordRankFragment(rankData, i));
        }
        if (mAdapter == null) {
            mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        }
        mAdapter.setNewFragments(mFragments);

        mContentPager.setCurrentItem(mContentPager.getCurrentItem());
    }


    private void initData() {
        MUtils.startnet(this);
        // The callback runs in order: store the data, fill the header, build the pager, show
        // first-tab totals, then call MUtils.endnet to pair with the startnet above.
        subscribeNet(RankNet.getClassRankList(class_id, user_id), data -> {
            rankData = data;
            setUserInfo();
            initView();
            setUserTotal(0);
            MUtils.endnet();
        });
    }


    /**
     * Only positions 0 and 1 write a date range; for 2 and 3 mDate keeps whatever text it already
     * had.
     */
    public void setTime(int pos) {
        if (pos == 0) {
            mDate.setText(DateUtil.getLastWeekTimeInterval(new SimpleDateFormat("yyyy-MM-dd")));
        }

        if (pos == 1) {
            mDate.setText(DateUtil.getLastTwoWeekTimeIntervalTwo(2, new SimpleDateFormat("yyyy-MM-dd")));
        }
    }

    /**
     * Picks the list for tab pos, finds user_id in it and shows that entry's period total, its
     * place and the share of classmates listed after it. A user missing from the list leaves
     * userAll at 0, which shows the same encouragement message and blank place as a listed total
     * of 0.
     */
    public void setUserTotal(int pos) {
        setTime(pos);
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        int userAll = 0;
        List<RankData.UserRank> list = new ArrayList<>();
        if (pos == 0) {
            list.addAll(rankData.getWeek_dailyrecord_list());
        }
        if (pos == 1) {
            list.addAll(rankData.getLastweek_dailyrecord_list());
        }
        if (pos == 2) {
            list.addAll(rankData.getDailyrecord_list());
        }
        if (pos == 3) {
            list.addAll(rankData.getAccumulative_dailyrecord_list());
        }
        // Ends as the index of the last matching entry; list order is taken as the ranking, so
        // index 0 is first place.
        int userPostion = 0;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUser_id().equals(user_id)) {
                if (pos == 0) {
                    userAll = list.get(i).getWeek_dailyrecord_total();
                }
                if (pos == 1) {
                    userAll = list.get(i).getLastweek_dailyrecord_total();
                }
                if (pos == 2) {
                    userAll = list.get(i).getDailyrecord_total();
                }
                if (pos == 3) {
                    userAll = list.get(i).getAccumulative_dailyrecord_total();
                }
                userPostion = i;
            }
        }

        int allNum = list.size();
        int afterNum = list.size();
        int beforeNum = userPostion + 1;

        // This is the number of classmates ranked below the user. Example: 10 entries with the
        // user at index 2 gives beforeNum 3, belowCount 7 and result "70".
        int belowCount = afterNum - beforeNum;

        NumberFormat numberFormat = NumberFormat.getInstance();

        // Zero fraction digits makes result a whole-number string, which the Integer.parseInt
        // calls below rely on.
        numberFormat.setMaximumFractionDigits(0);

        String result = numberFormat.format((float) belowCount / (float) allNum * 100);

        if (userAll == 0) {
            mUserTotal.setText(tabs[pos] + "上传" + userAll + "条日常记录\n要加油哦,同学");
            mUserRank.setText("第_名");
        } else {

            // Below 30 the message omits count and percentage; e.g. 10 entries with the user at
            // index 7 gives belowCount 2 and "20", while index 6 gives "30" and the message below.
            if (Integer.parseInt(result) < 30) {
                mUserTotal.setText("感觉自己棒棒哒");
            }

            if (Integer.parseInt(result) >= 30) {
                mUserTotal.setText(tabs[pos] + "上传" + userAll + "条日常记录超越了" + result + "%的班级同学");
            }

            mUserRank.setText("第" + beforeNum + "名");
        }


    }

    /**
     * Its fragment list is swapped via setNewFragments; returning POSITION_NONE from
     * getItemPosition makes notifyDataSetChanged re-create every page instead of keeping the old
     * ones.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * Filled by instantiateItem with the tag of each page created, and emptied after those
         * fragments are removed.
         */
        private List<String> tags = new ArrayList<String>();
        private List<RecordRankFragment> mFragments;
        private FragmentManager fragmentManager;

        public MyFragmentPagerAdapter(FragmentManager fm, List<RecordRankFragment> mFragments) {
            super(fm);
            this.fragmentManager = fm;
            this.mFragments = mFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        public void setNewFragments(List<RecordRankFragment> mFragments) {
            if (this.tags != null) {
                // All recorded fragments go in one transaction, and executePendingTransactions
                // applies it at once so they are gone before notifyDataSetChanged asks for new
                // ones under the same tags; FragmentPagerAdapter would otherwise reattach the
                // fragment it finds by tag.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for (int i = 0; i < this.tags.size(); i++) {
                    Fragment fragment = fragmentManager.findFragmentByTag(this.tags.get(i));
                    transaction.remove(fragment);
                }
                transaction.commit();

                fragmentManager.executePendingTransactions();
                this.tags.clear();
            }

            this.mFragments = mFragments;
            this.notifyDataSetChanged();

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Uses the same tag form FragmentPagerAdapter gives its fragments, so setNewFragments
            // can find them by tag later.
            tags.add(makeFragmentName(container.getId(), getItemId(position)));
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Showing undoes the hide done in destroyItem when the page returns.
            fragmentManager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = mFragments.get(position);
            fragmentManager.beginTransaction().hide(fragment).commit();
        }


        private String makeFragmentName(int viewId, long index) {
            return "android:switcher:" + viewId + ":" + index;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }


}

/*
 * Shows one kind of user ranking, chosen by type, in a RecyclerView and lets the user toggle a
 * like on each row. The data-bearing constructor fills datas from a RankData at once. Each time
 * the fragment becomes visible inside a RecordRankActivity, it refetches the class ranking and
 * refills that same list, which the adapter holds. onCreateView builds the view, adapter and
 * listeners once, running initView before initListener. It also starts a server-time request that
 * writes the week's Sunday into the hint text.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.module.basic.old.AppNet;
import com.velrono.module.basic.old.BakDateUtil;
import com.velrono.module.basic.old.BakHelper;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.RecordRankActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.RecordRankAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RankData;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.RankNet;
import com.hwangjr.rxbus.RxBus;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordRankFragment extends OldBaseFragment {

    @BindView(R.id.rank_hint)
    TextView rankHint;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    public View mView;
    public RecordRankAdapter mAdapter;
    /**
     * The adapter holds this list by reference, and every refill clears and adds into it rather
     * than replacing it, so notifyDataSetChanged shows the new rows.
     */
    List<RankData.UserRank> datas = new ArrayList<>();
    /**
     * Picks the list. 0 uses getWeek_dailyrecord_list, 1 getLastweek_dailyrecord_list, 2
     * getDailyrecord_list and 3 getAccumulative_dailyrecord_list; any other value adds nothing.
     */
    private int type = 0;
    private RankData rankData = null;
    /**
     * Static, so the one-second like-click throttle is shared by every instance of this fragment
     * rather than kept per page.
     */
    private static long lastClickTime = 0;
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static final String ARG_TYPE = "type";

    public RecordRankFragment() {
    }

    /**
     * Takes type from the bundle and keeps the current value when the key is absent. An instance
     * built by the no-argument constructor gets its type back this way, but its datas stays empty
     * until the visible-refresh fetch fills it.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            type = args.getInt(ARG_TYPE, type);
        }
    }


    public RecordRankFragment(RankData rankData, int type) {
        this.type = type;
        this.rankData = rankData;
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        setArguments(args);
        if (type == 0) {
            datas.addAll(rankData.getWeek_dailyrecord_list());
        }
        if (type == 1) {
            datas.addAll(rankData.getLastweek_dailyrecord_list());
        }
        if (type == 2) {
            datas.addAll(rankData.getDailyrecord_list());
        }
        if (type == 3) {
            datas.addAll(rankData.getAccumulative_dailyrecord_list());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached. Binding, RxBus registration, adapter setup and the Sunday
        // request therefore happen only on the first call, and later calls return the same view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_commend_rank, container, false);
            ButterKnife.bind(this, mView);
            RxBus.get().register(this);
            initView();
            initListener();
            getSunday();
        }
        return mView;
    }

    @Override
    public void initView() {
        mAdapter = new RecordRankAdapter(datas, type);
        mAdapter.setEmptyView(BakHelper.getEmptyView(recycleView, "暂无数据", -1, 250));
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        HorizontalDividerItemDecoration dividerItem = new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(32)
                .colorResId(android.R.color.transparent)
                .build();
        recycleView.addItemDecoration(dividerItem);
        recycleView.setAdapter(mAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refetches only when the host is a RecordRankActivity, whose class_id and user_id select
        // the class ranking; under any other host the list keeps its current data.
        if (isVisibleToUser) {
            if (getActivity() instanceof RecordRankActivity) {
                RecordRankActivity activity = (RecordRankActivity) getActivity();
                ((RecordRankActivity) getActivity()).setUserTotal(type);
                MUtils.startnet(getActivity());
                subscribeNet(
                        RankNet.getClassRankList(activity.class_id, activity.user_id),
                        rankData -> {
                            this.rankData = rankData;
                            datas.clear();
                            if (type == 0) {
                                datas.addAll(this.rankData.getWeek_dailyrecord_list());
                            }
                            if (type == 1) {
                                datas.addAll(this.rankData.getLastweek_dailyrecord_list());
                            }
                            if (type == 2) {
                                datas.addAll(this.rankData.getDailyrecord_list());
                            }
                            if (type == 3) {
                                datas.addAll(this.rankData.getAccumulative_dailyrecord_list());
                            }
                            mAdapter.notifyDataSetChanged();
                        });
            }
        }
    }


    /**
     * Uses the server's clock, not the device's. The time string is cut to its yyyy-MM-dd date and
     * mapped to that week's Sunday by BakDateUtil.getWeeklySunday. Its dashes then become dots, so
     * the date appears as yyyy.MM.dd inside the rank_hint format string.
     */
    private void getSunday() {
        MUtils.startnet(getActivity());
        subscribeNet(
                AppNet.getSystemTime(),
                s -> {
                    Date datetime = BakDateUtil.strToDate(s, "yyyy-MM-dd HH:mm:ss");
                    String date = BakDateUtil.dateToStr(datetime, "yyyy-MM-dd");
                    String sundayDate = BakDateUtil.getWeeklySunday(date);
                    String realDate = sundayDate.replace("-", ".");
                    rankHint.setText(String.format(mContext.getResources().getString(R.string.rank_hint), realDate));
                });
    }

    public void initListener() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            long currentTime = System.currentTimeMillis();
            // With clicks at 0 ms and 800 ms, the second is ignored. A click at 1000 ms or later
            // passes and becomes the new reference time, even when it hits a child other than
            // zan_count.
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                if (view.getId() == R.id.zan_count) {
                    RankData.UserRank data = mAdapter.getItem(position);
                    MUtils.startnet(getActivity());
                    // is_support 0 sends action 1, and any other value sends action 2. The row
                    // changes only when resultCode is 0: for example, 0 with a total of 5 becomes
                    // 1 with a total of 6. On failure the row stays as it was and resultMsg is
                    // toasted.
                    if (data.getIs_support() == 0) {
                        subscribeNet(RankNet.addSupport(data.getUser_id(), 1),
                                status -> {
                                    if (status.getResultCode() == 0){
                                        data.setIs_support(1);
                                        data.setSupport_total(data.getSupport_total()+1);
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtils.showShortSafe(status.getResultMsg());
                                    }
                                });

                    } else {
                        subscribeNet(RankNet.addSupport(data.getUser_id(), 2),
                                status -> {
                                    if (status.getResultCode() == 0){
                                        data.setIs_support(0);
                                        data.setSupport_total(data.getSupport_total()-1);
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtils.showShortSafe(status.getResultMsg());
                                    }
                                });
                    }
                }
            }
        });
    }
}

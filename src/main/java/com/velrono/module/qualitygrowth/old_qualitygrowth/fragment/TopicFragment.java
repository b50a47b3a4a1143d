/*
 * Shows a pageable list of topics from CampusActivitiesNet in an XRecyclerView that supports
 * load-more but not pull-to-refresh. onCreate reads the user, year, term and type from the
 * arguments, and onCreateView builds the list and requests page 0. onLoadMore requests the next
 * page through the same initTopic path. pageNo is the shared cursor: a successful page-0 response
 * replaces mTopicList, and later pages append to it. A failed later page steps pageNo back so that
 * the next load-more asks for it again.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.CampusTopicAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.TopicEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.CampusActivitiesNet;

import java.util.ArrayList;
import java.util.List;

public class TopicFragment extends OldBaseFragment implements XRecyclerView.LoadingListener {

    /**
     * Page size sent with every request.
     */
    private final int showCount = 100;
    private int pageNo;
    private CampusTopicAdapter mAdapter;
    private final List<TopicEntity.TopicManagerLsitBean> mTopicList = new ArrayList<>();
    private XRecyclerView mTopicRv;
    private String mUserId;
    private String mYear;
    private String mSemesterId;
    private int mType;

    public TopicFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            mUserId = getArguments().getString("user_id");
            mYear = getArguments().getString("year");
            mSemesterId = getArguments().getString("term_id");
            // type defaults to 1, and only type 2 also sends the current grade id.
            mType = getArguments().getInt("type",1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_campus_topics, container, false);
        mTopicRv = (XRecyclerView) view.findViewById(R.id.topic_rv);

        // The adapter and list setup run only when mContext is set. The adapter receives the
        // screen width in pixels, which stays 0 if the activity or its window manager is missing.
        if (null != mContext) {
            DisplayMetrics metric = new DisplayMetrics();
            if (null != getActivity() && null != getActivity().getWindowManager()) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
            }

            mAdapter = new CampusTopicAdapter(mContext, mTopicList, mUserId, mYear, mSemesterId, metric.widthPixels);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            layoutManager.setOrientation(RecyclerView.VERTICAL);

            mTopicRv.setLayoutManager(layoutManager);
            mTopicRv.setLoadingListener(this);
            mTopicRv.setAdapter(mAdapter);
            mTopicRv.setPullRefreshEnabled(false);
            mTopicRv.setLoadingMoreEnabled(true);
        }

        initTopic(mType);
        return view;
    }

    private void initTopic(int type) {
        if (null != mContext) {
            MUtils.startnet(mContext);
        }
        subscribeNet(
            CampusActivitiesNet.getTopicManagerList(type, showCount, pageNo, 2 == type ? MyApplication.getCurrentGradeID() : "",
                null),
            entity -> {
                if (entity.getResponseStatus().getResultcode() == 0) {
                    if (pageNo == 0) {
                        mTopicList.clear();
                        mTopicRv.refreshComplete();
                    } else {
                        mTopicRv.loadMoreComplete();
                    }
                    if (null != entity.getTopic_manager_lsit() && entity.getTopic_manager_lsit().size() > 0) {
                        mTopicList.addAll(entity.getTopic_manager_lsit());
                    }
                    mAdapter.notifyDataSetChanged();
                    // Load-more stays on while the server's total exceeds the rows held. With a
                    // total of 250 and pages of 100, pages 0 and 1 leave 200 rows and keep it on,
                    // and page 2 reaches 250 and turns it off.
                    mTopicRv.setLoadingMoreEnabled(entity.getTotal() > mTopicList.size());
                }else {
                    ToastUtils.showShortSafe(entity.getResponseStatus().getMsg());
                    if (pageNo > 0) {
                        pageNo--;
                    }
                }
            });
    }

    /**
     * Left empty because pull-to-refresh is turned off in onCreateView.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Ends the loading indicator at once, then advances the page and requests it. The response
        // calls loadMoreComplete again on success.
        mTopicRv.loadMoreComplete();
        pageNo++;
        initTopic(mType);
    }

}

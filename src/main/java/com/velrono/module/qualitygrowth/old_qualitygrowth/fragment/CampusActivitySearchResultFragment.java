/*
 * Shows paged search results for either campus activities (type 0) or topics (type 1) in a
 * pull-to-refresh list. onCreateView reads the query, the type and the ids from the arguments,
 * initView attaches the adapter for that type, and initData requests the first page.
 * Pull-to-refresh sets pageNo to 0 and load-more raises it by one, and both then run the same
 * request method again. The response handler replaces the list on page 0 and appends to it
 * otherwise. When the request errors or the server returns a nonzero result code, the handler
 * moves pageNo back one step.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.CampusActivitiesAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.CampusActivityTopicAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CampusActivityList;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.TopicEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.CampusActivitiesNet;

import java.util.ArrayList;

public class CampusActivitySearchResultFragment extends OldBaseFragment implements XRecyclerView.LoadingListener {

    private View mView;
    private XRecyclerView mResultList;

    /**
     * Picks the list, adapter and request used everywhere; only 0 and 1 are handled, so any other
     * value attaches no adapter and sends no request.
     */
    private int mType;
    private String mRearchResult;
    private String user_id;
    private String school_id;
    private String year;
    private String term_id;

    /**
     * Page size sent with every request, together with pageNo.
     */
    private final int showCount = 10;
    /**
     * Zero-based page counter: 0 means the response replaces the list, a higher value means it is
     * appended.
     */
    private int pageNo;


    // 校园活动
    private ArrayList<CampusActivityList.ActivitySpecialListBean> mList_Activity = new ArrayList<>();
    private CampusActivitiesAdapter mAdapter_Activity;

    // 话题
    private ArrayList<TopicEntity.TopicManagerLsitBean> mList_Topic = new ArrayList<>();
    private CampusActivityTopicAdapter mAdapter_Topic;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The first inflated layout is kept and returned again on later calls, but the arguments
        // are read and the data reloaded every time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_campus_activity_search_result, container, false);
        }

        // Arguments are expected to be present; ResultType defaults to 0, which selects
        // activities.
        Bundle mBundle = getArguments();
        mRearchResult = mBundle.getString("SearchResult");
        mType = mBundle.getInt("ResultType", 0);
        user_id = mBundle.getString("user_id");
        school_id = mBundle.getString("school_id");
        year = mBundle.getString("year");
        term_id = mBundle.getString("term_id");

        mResultList = mView.findViewById(R.id.result_list);

        // Must run before initData, because the response handlers call notifyDataSetChanged on the
        // adapter created here.
        initView();

        // Starting at page 0 makes the first response clear any list kept from an earlier view.
        pageNo = 0;
        initData(mType);

        return mView;
    }


    @Override
    public void initView() {
        super.initView();

        mResultList.setLayoutManager(new LinearLayoutManager(mContext));
        mResultList.setPullRefreshEnabled(true);
        mResultList.setLoadingMoreEnabled(true);
        mResultList.setLoadingListener(this);

        // Each adapter is created once and set only while the list has none, so a reused view
        // keeps its adapter.
        switch (mType) {

            case 0:  // 事件话题

                if (mAdapter_Activity == null) {
                    mAdapter_Activity = new CampusActivitiesAdapter(mContext, mList_Activity, school_id, year, term_id);
                }

                if (mResultList.getAdapter() == null) {
                    mResultList.setAdapter(mAdapter_Activity);
                }

                break;

            case 1: // 丰富话题

                if (mAdapter_Topic == null) {
                    // The topic adapter is given the screen width in pixels taken from the
                    // activity's default display.
                    DisplayMetrics mDM = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDM);
                    mAdapter_Topic = new CampusActivityTopicAdapter(mContext, mList_Topic, user_id, year, term_id, mDM.widthPixels);
                }

                if (mResultList.getAdapter() == null) {
                    mResultList.setAdapter(mAdapter_Topic);
                }

                break;
        }
    }


    private void initData(int type) {
        switch (type) {

            case 0:  // 事件话题
                initActivity();
                break;

            case 1: // 丰富话题

                initTopic();

                break;

        }
    }


    /**
     * 获取事件话题
     */
    private void initActivity() {

        MUtils.startnet(mContext);
        subscribeNet(CampusActivitiesNet.getActivitySpecialList(showCount, pageNo, mRearchResult, null, user_id, school_id)
                .doOnError(e -> { if (pageNo > 0) pageNo--; }), list -> {
            if (list.getResponseStatus().getResultcode() == 0) {

                // On page 0 the old results are dropped and the refresh indicator ends; on later
                // pages only the load-more indicator ends.
                if (pageNo == 0) {
                    mList_Activity.clear();
                    mResultList.refreshComplete();
                } else {
                    mResultList.loadMoreComplete();
                }
                if (list.getActivitySpecialList().size() > 0) {
                    mList_Activity.addAll(list.getActivitySpecialList());
                    mAdapter_Activity.notifyDataSetChanged();
                }
                // Load-more stays on while the server total exceeds the rows held: total 25 with
                // 20 loaded keeps it on, and 25 loaded turns it off.
                mResultList.setLoadingMoreEnabled(list.getTotal() > mList_Activity.size());
            } else {
                ToastUtils.showShortSafe(list.getResponseStatus().getMsg());
                // A rejected page is undone the same way as a request error, but pageNo never goes
                // below 0.
                if (pageNo > 0) {
                    pageNo--;
                }
            }
            MUtils.endnet();
        });
    }

    /**
     * 获取丰富话题
     */
    private void initTopic() {
        MUtils.startnet(mContext);
        // Unlike the activity request, this passes a leading 0, the current grade id and the
        // query, and sends neither user_id nor school_id.
        subscribeNet(CampusActivitiesNet.getTopicManagerList(0, showCount, pageNo, MyApplication.getCurrentGradeID(), mRearchResult)
                .doOnError(e -> { if (pageNo > 0) pageNo--; }), entity -> {
            // Same page-0-replace, append and rollback rules as initActivity, applied to the topic
            // list and adapter.
            if (entity.getResponseStatus().getResultcode() == 0) {

                if (pageNo == 0) {
                    mList_Topic.clear();
                    mResultList.refreshComplete();
                } else {
                    mResultList.loadMoreComplete();
                }
                if (entity.getTopic_manager_lsit().size() > 0) {
                    mList_Topic.addAll(entity.getTopic_manager_lsit());
                    mAdapter_Topic.notifyDataSetChanged();
                }
                mResultList.setLoadingMoreEnabled(entity.getTotal() > mList_Topic.size());
            } else {
                ToastUtils.showShortSafe(entity.getResponseStatus().getMsg());
                if (pageNo > 0) {
                    pageNo--;
                }
            }
            MUtils.endnet();
        });
    }

    @Override
    public void onRefresh() {
        mResultList.refreshComplete();
        // Resetting to 0 makes the handler clear the list before adding the fresh first page.
        pageNo = 0;
        switch (mType) {

            case 0:  // 事件话题

                initActivity();

                break;

            case 1: // 丰富话题

                initTopic();

                break;
        }
    }

    @Override
    public void onLoadMore() {
        mResultList.loadMoreComplete();
        // Raised before the request; the handler or doOnError lowers it again if that page fails.
        pageNo++;
        switch (mType) {

            case 0:  // 事件话题

                initActivity();
                break;

            case 1: // 丰富话题

                initTopic();

                break;

        }
    }

}

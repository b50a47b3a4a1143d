/*
 * Shows a paged list of notices for the tr_org_id passed in the intent. pageNo starts at 0.
 * Pull-to-refresh resets it to 0, load-more increments it, and both then call initData, which
 * requests that page in pages of showCount items. A successful first page replaces the list, and
 * later pages append to it. Load-more stays enabled while the server's total exceeds the number of
 * rows loaded. The activity is registered with RxBus from onCreate until onDestroy, so it can
 * receive the detail screen's NoticeIsReadEvent and mark that row read.
 */
package com.velrono.module.mine.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.NoticeIsReadEvent;
import com.velrono.module.basic.old.NotificationAdapter;
import com.velrono.module.basic.old.NotificationList;
import com.velrono.module.basic.old.NotificationNet;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;
import com.velrono.module.mine.R2;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NotificationListActivity extends OldBaseActivity implements XRecyclerView.LoadingListener {

    @BindView(R2.id.xNotification)
    XRecyclerView xNotification;
    @BindView(R2.id.xEmptyLayout)
    LinearLayout xEmptyLayout;

    private NotificationAdapter mAdapter;
    /**
     * Mutated in place. Every change is followed by notifyDataSetChanged on mAdapter.
     */
    private List<NotificationList.NoticeListBean> mBeanList = new ArrayList<>();
    private final int showCount = 10;
    /**
     * Zero-based page index. Page 0 is the one that replaces the list.
     */
    private int pageNo;
    private String tr_org_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        ButterKnife.bind(this);
        RxBus.get().register(this);
        tr_org_id = getIntent().getStringExtra("tr_org_id");
        initView();
    }

    @Override
    public void initView() {
        setTitle("通知公告");
        mAdapter = new NotificationAdapter(this, mBeanList);
        xNotification.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xNotification.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(1).colorResId(R.color.divider_color).build());
        xNotification.setAdapter(mAdapter);
        xNotification.setLoadingMoreEnabled(true);
        xNotification.setPullRefreshEnabled(true);
        xNotification.setLoadingListener(this);
        initData();
    }

    private void initData() {
        // When the org-id check fails, no request is made and only the empty layout is shown.
        if (MyTools.isNullOrAirForString(tr_org_id)) {
            xEmptyLayout.setVisibility(View.VISIBLE);
            xNotification.setVisibility(View.GONE);
        } else {
            xEmptyLayout.setVisibility(View.GONE);
            xNotification.setVisibility(View.VISIBLE);
            MUtils.startnet(this);
            // Captured so the callback acts on the page it actually requested, even if a refresh
            // or load-more changes pageNo before the response arrives.
            final int requestPage = pageNo;
            subscribeNet(NotificationNet.getNoticeList(tr_org_id,showCount, requestPage), list -> {
                if (list.getResponseStatus().getResultcode()==0) {
                    if (requestPage == 0) {
                        mBeanList.clear();
                        xNotification.refreshComplete();
                    } else {
                        xNotification.loadMoreComplete();
                    }
                    // An empty response hides the list and shows the empty layout only when no
                    // notices are loaded.
                    if (list.getNotice_list().size() > 0) {
                        xNotification.setVisibility(View.VISIBLE);
                        xEmptyLayout.setVisibility(View.GONE);

                        mBeanList.addAll(list.getNotice_list());
                        mAdapter.notifyDataSetChanged();
                    } else if (mBeanList.isEmpty()) {
                        xNotification.setVisibility(View.GONE);
                        xEmptyLayout.setVisibility(View.VISIBLE);
                    }
                    // For example, with a total of 25, pages 0, 1 and 2 load 10, 10 and 5 rows.
                    // Once 25 rows are loaded, load-more is turned off.
                    xNotification.setLoadingMoreEnabled(list.getTotal()>mBeanList.size()?true:false);
                } else {
                    // Undoes the increment of a failed load-more so the next load-more asks for
                    // the same page again. For example, a failure on page 2 sets pageNo back to 1.
                    // This is skipped if a newer request has already changed pageNo.
                    if (requestPage > 0 && requestPage == pageNo) {
                        pageNo = requestPage - 1;
                    }
                    ToastUtils.showShort(list.getResponseStatus().msg);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Ends the pull indicator at once. The success callback for page 0 calls refreshComplete
        // again.
        xNotification.refreshComplete();
        pageNo = 0;
        initData();
    }

    @Override
    public void onLoadMore() {
        xNotification.loadMoreComplete();
        pageNo++;
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void getNoticeIsRead(NoticeIsReadEvent event){
        // The event's position is used directly as an index into mBeanList. The row is refreshed
        // only when its is_read flag actually changes from 0 to 1.
        if (mBeanList.get(event.getPosition()).getIs_read() == 0) {
            mBeanList.get(event.getPosition()).setIs_read(1);
            mAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows a screen for uploading daily records. It combines a topic card, a list of activities that
 * have not been uploaded yet, and a three-column grid of record types. onCreate reads user_id,
 * year, term_id and school_id from the intent, and initView wires up the views and calls initData.
 * initData fires two independent network requests whose callbacks fill the topic card and the
 * mBeanList-backed adapter. Every screen opened from here is started with REFRESH_CODE. When one
 * returns RESULT_OK, pageNo is reset to 0 and both requests run again.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.GridDividerItemDecoration;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.basic.old.UpLoadRecordType;
import com.velrono.module.basic.old.quality.NotUploadList;
import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.R2;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.NotUploadCampusActivityAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.RecordMenuItemAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.CampusActivitiesNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.span.URLImageParser;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class UpLoadCampusActivityListActivity extends OldBaseActivity implements XRecyclerView.LoadingListener {
    /**
     * Request code passed to every navigation started from this screen; onActivityResult reloads
     * only when this code comes back together with RESULT_OK.
     */
    public static final int REFRESH_CODE = 0x64;
    @BindView(R2.id.xActivityList)
    XRecyclerView xActivityList;
    @BindView(R2.id.xEmptyLayout)
    LinearLayout xEmptyLayout;
    @BindView(R2.id.xUpload)
    TextView xUpload;
    @BindView(R2.id.xAddCampusActivity)
    TextView xAddCampusActivity;
    @BindView(R2.id.hot_topic)
    TextView xHotTopic;
    @BindView(R2.id.see_more_topic)
    TextView xSeeMoreTopic;
    @BindView(R2.id.topic_title)
    TextView xTopicTitle;
    @BindView(R2.id.topic_content)
    TextView xTopicContent;
    @BindView(R2.id.topic_page_views)
    TextView xTopicPageViews;
    @BindView(R2.id.topic_discuss)
    TextView xTopicDiscuss;
    @BindView(R2.id.topic_cover)
    RoundedImageView xTopicCover;
    @BindView(R2.id.topic_layout)
    LinearLayout xTopicLayout;
    @BindView(R2.id.tv_has_activitys)
    TextView tv_has_activitys;
    @BindView(R2.id.menu_list)
    RecyclerView menu_list;
    /**
     * Page size sent to the server, also compared with the returned count to decide whether
     * another page may exist.
     */
    private final int showCount = 100;
    private String user_id;
    private String school_id;
    private String year;
    /**
     * Zero-based page index; a response that arrives while it is 0 clears mBeanList before
     * appending, any other value appends.
     */
    private int pageNo;
    private String term_id;
    private NotUploadCampusActivityAdapter mAdapter;
    /**
     * The same list instance is handed to mAdapter, so the list is mutated in place and
     * mAdapter.notifyDataSetChanged() is needed before the change appears.
     */
    private List<NotUploadList.NotUploadBean> mBeanList = new ArrayList<>();
    private List<UpLoadRecordType> recordMenuItems = new ArrayList<>();
    private RecordMenuItemAdapter recordMenuItemAdapter;
    /**
     * Set from each successful topic response; the topic card's click lambda reads this field at
     * click time rather than capturing a copy.
     */
    private int mTopic_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_campus_activity_list);
        ButterKnife.bind(this);
        MyApplication.activities.add(this);

        // These extras flow unchanged into the requests and into the extras of every screen this
        // activity opens; a missing user_id stops initView from calling initData.
        user_id = getIntent().getStringExtra("user_id");
        year = getIntent().getStringExtra("year");
        term_id = getIntent().getStringExtra("term_id");
        school_id = getIntent().getStringExtra("school_id");

        initView();
    }

    @Override
    public void initView() {
        setTitle("上传日常记录");
        // Adapter receives year and term_id once here, so later changes to those fields would not
        // reach it.
        mAdapter = new NotUploadCampusActivityAdapter(this, mBeanList, year, term_id);
        xActivityList.setDragRate(1.2f);
        xActivityList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(this).size(DensityUtil.dip2px(this, 10)).color(getResources().getColor(android.R.color.transparent)).showLastDivider().build();
        xActivityList.addItemDecoration(horizontalDividerItemDecoration);
        xActivityList.setAdapter(mAdapter);
        xActivityList.setNestedScrollingEnabled(false);
        // Pull-to-refresh and load-more both start disabled; only the list response in initData
        // can turn load-more back on.
        xActivityList.setPullRefreshEnabled(false);
        xActivityList.setLoadingMoreEnabled(false);
        xActivityList.setLoadingListener(this);

        // Both buttons route to onClick, which tells them apart by view id.
        xUpload.setOnClickListener(this);
        xAddCampusActivity.setOnClickListener(this);

        // With an empty user_id no request is sent, so the activity list stays empty and the topic
        // card keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(user_id)) {
            initData();
        }

        // Grid entries come from UpLoadRecordType.getRecordMenuItems() and are copied into
        // recordMenuItems, which the click listener indexes by adapter position.
        recordMenuItems.addAll(UpLoadRecordType.getRecordMenuItems());
        recordMenuItemAdapter = new RecordMenuItemAdapter(recordMenuItems);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        menu_list.setLayoutManager(manager);
        menu_list.addItemDecoration(new GridDividerItemDecoration(this));
        menu_list.setAdapter(recordMenuItemAdapter);


        recordMenuItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            Postcard log = ARouter.getInstance().build("/qualitygrowth/activity/background_upload_record");
            log.withString("term", term_id);
            log.withString("year", year);
            log.withBoolean("isCreateNewRecord", true);
            // An entry whose id is -1 opens the upload screen without a preset "upLoadRecordType",
            // so the target screen receives no type for it.
            if (recordMenuItems.get(position).getId() != -1) {
                log.withSerializable("upLoadRecordType", recordMenuItems.get(position));
            }
            log.navigation(this, REFRESH_CODE);
        });


    }

    /**
     * Sends the topic request and the list request back to back without waiting for either; their
     * callbacks touch separate views and may finish in any order.
     */
    private void initData() {
        MUtils.startnet(this);
        subscribeNet(CampusActivitiesNet.getRecordTopicManager(), topicResponse -> {
            // A result code of 0 with a null topic_manager changes nothing, leaving the card as it
            // was; only a non-zero code hides the card and shows the server message.
            if (topicResponse.getResponseStatus().getResultcode() == 0) {
                if (topicResponse.getTopic_manager() != null) {
                    xTopicLayout.setVisibility(View.VISIBLE);
                    xTopicTitle.setText(!TextUtils.isEmpty(topicResponse.getTopic_manager().getTitle()) ? topicResponse.getTopic_manager().getTitle() : "");
                    // The screen width in pixels is read here and passed to URLImageParser, which
                    // serves as the image getter for the HTML topic content.
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    // API 24 and above use the overload that takes FROM_HTML_MODE_LEGACY; older
                    // versions use the two-argument form. Both pass the same image getter and no
                    // tag handler.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        xTopicContent.setText(Html.fromHtml(topicResponse.getTopic_manager().getContent(), Html.FROM_HTML_MODE_LEGACY, new URLImageParser(mContext, xTopicContent, dm.widthPixels), null));
                    } else {
                        xTopicContent.setText(Html.fromHtml(topicResponse.getTopic_manager().getContent(), new URLImageParser(mContext, xTopicContent, dm.widthPixels), null));
                    }
                    xTopicPageViews.setText(!TextUtils.isEmpty(String.valueOf(topicResponse.getTopic_manager().getClick_count())) ? String.valueOf(topicResponse.getTopic_manager().getClick_count()) : "0");
                    xTopicDiscuss.setText(!TextUtils.isEmpty(String.valueOf(topicResponse.getTopic_manager().getRecord_count())) ? String.valueOf(topicResponse.getTopic_manager().getRecord_count()) : "0");
                    MUtils.loadImage(this, topicResponse.getTopic_manager().getDescribes_url(), R.drawable.icon_campus_activity_default_bg, xTopicCover);
                    mTopic_id = topicResponse.getTopic_manager().getTopic_manager_id();
                    // Both card listeners are re-registered on every successful response,
                    // replacing the previous ones; each forwards the current ids so the opened
                    // screen can act for the same user and term.
                    xTopicLayout.setOnClickListener(v -> ARouter.getInstance().build("/qualitygrowth/activity/topic_detail")
                            .withInt("topic_manager_id", mTopic_id)
                            .withString("user_id", user_id)
                            .withString("year", year)
                            .withString("term_id", term_id)
                            .navigation(UpLoadCampusActivityListActivity.this, REFRESH_CODE)
                    );
                    xSeeMoreTopic.setOnClickListener(v -> ARouter.getInstance().build("/qualitygrowth/activity/activities_home")
                            .withString("school_id", school_id)
                            .withString("user_id", user_id)
                            .withString("year", year)
                            .withString("term_id", term_id)
                            .navigation(UpLoadCampusActivityListActivity.this, REFRESH_CODE)
                    );
                }
            } else {
                xTopicLayout.setVisibility(View.GONE);
                if (mContext != null) {
                    ToastUtils.showShortSafe(topicResponse.getResponseStatus().getMsg());
                }
            }

        });

        MUtils.startnet(this);
        // Requests page pageNo of up to showCount items for user_id; pageNo is read again inside
        // the callback, so it must not change between request and response.
        subscribeNet(CampusActivitiesNet.getNotUploadActivityList(user_id, showCount, pageNo), activityListResponse -> {
            if (activityListResponse.getResponseStatus().getResultCode() == 0) {
                // First page: old entries are dropped before the new ones are appended, so a
                // reload after a result shows no duplicates.
                if (pageNo == 0) {
                    mBeanList.clear();
                    xActivityList.refreshComplete();
                } else {
                    xActivityList.loadMoreComplete();
                }
                if (activityListResponse.getNot_upload_list() != null && activityListResponse.getNot_upload_list().size() > 0) {
                    for (int i = 0; i < activityListResponse.getNot_upload_list().size(); i++) {
                        // Only items whose is_daily_publish is 0 are kept, so the visible count
                        // can be smaller than the page size.
                        if (activityListResponse.getNot_upload_list().get(i).getIs_daily_publish() == 0) {
                            mBeanList.add(activityListResponse.getNot_upload_list().get(i));
                        }
                    }
                    xActivityList.setVisibility(mBeanList.size() > 0 ? View.VISIBLE : View.GONE);
                    xEmptyLayout.setVisibility(mBeanList.size() > 0 ? View.GONE : View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                }
                // Repeats the visibility decision for the case where the response list was null or
                // empty and the block above was skipped; tv_has_activitys is shown only when at
                // least one kept item exists.
                if (mBeanList.size() > 0) {
                    tv_has_activitys.setVisibility(View.VISIBLE);
                } else {
                    xActivityList.setVisibility(View.GONE);
                    xEmptyLayout.setVisibility(View.VISIBLE);
                    tv_has_activitys.setVisibility(View.GONE);
                }
                // Load-more is enabled only for a full page, judged on the raw size before
                // filtering. For example, 100 returned items enable it, while 37 returned items,
                // or none, disable it.
                if (activityListResponse.getNot_upload_list() == null || activityListResponse.getNot_upload_list().size() == 0) {
                    xActivityList.setLoadingMoreEnabled(false);
                } else {
                    xActivityList.setLoadingMoreEnabled(showCount == activityListResponse.getNot_upload_list().size());
                }
            } else {
                if (mContext != null) {
                    ToastUtils.showShortSafe(activityListResponse.getResponseStatus().getResultMsg());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the top-left id goes back, xUpload opens the record upload screen
        // marked as a new record, and xAddCampusActivity opens the activity list.
        int i = v.getId();
        if (i == R.id.top_left) {
            onBackPressed();
        } else if (i == R.id.xUpload) {
            ARouter.getInstance()
                    .build("/qualitygrowth/activity/background_upload_record")
                    .withBoolean("isCreateNewRecord", true)
                    .withString("year", year)
                    .withString("term", term_id)
                    .navigation(UpLoadCampusActivityListActivity.this, REFRESH_CODE);
        } else if (i == R.id.xAddCampusActivity) {
            ARouter.getInstance()
                    .build("/qualitygrowth/activity/activities_list")
                    .withBoolean("isCreateNewRecord", true)
                    .withString("user_id", user_id)
                    .withString("school_id", school_id)
                    .navigation(UpLoadCampusActivityListActivity.this, REFRESH_CODE);
        }
    }

    @Override
    public void onRefresh() {
        // Clears the refresh indicator immediately, then reloads from page 0 so the response
        // replaces rather than appends.
        xActivityList.refreshComplete();
        pageNo = 0;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Advances the page so the response appends to mBeanList; the topic request is sent again
        // as well.
        xActivityList.loadMoreComplete();
        pageNo++;
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen launched here that returns RESULT_OK triggers a full reload of the topic card
        // and the first page of the list.
        if (RESULT_OK == resultCode && requestCode == REFRESH_CODE) {
            pageNo = 0;
            initData();
        }

    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed() finishes the activity, so the caller
        // always receives RESULT_OK, even when nothing changed.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

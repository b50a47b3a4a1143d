/*
 * Shows the campus practice-activity home screen: one list fed by a single adapter, a search
 * entry, a "my activities" action, a back-to-top button and an animated floating bottom advert.
 * onCreate reads the caller's extras into fields, then initView wires the views and fires three
 * requests: the top advert (whose reply then loads the latest activities), the bottom advert and
 * the topic list. The adapter is given the same mList_Advert and mList_LatestActivity objects that
 * the replies refill in place, and later calls notify it. The bottom advert moves through three
 * AnimatorSets: step one slides it in after it loads, step two tucks it aside when a drag starts,
 * and step three brings it back when step two ends.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.AdvertBean;
import com.velrono.module.basic.old.CampusBottomAdvert;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.R2;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.CampusActivityMainAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CampusActivityList;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.CampusActivitiesNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.QualityNet;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园活动首页
 */
public class CampusActivityMainActivity extends OldBaseActivity {

    /**
     * Set by ButterKnife.bind in onCreate through the generated binding, which also resets these
     * view fields to null when onDestroy unbinds.
     */
    @BindView(R2.id.search_layout)
    LinearLayout mSearchLayout;
    @BindView(R2.id.search_bar)
    TextView mSearchBar;

    @BindView(R2.id.campus_activity_topic_layout)
    LinearLayout mContentLayout;
    @BindView(R2.id.campus_activity_topic_item)
    RecyclerView mContentItem;

    @BindView(R2.id.back_to_top)
    ImageView mBackToTop;

    @BindView(R2.id.bottom_advert)
    CampusBottomAdvert mCampusBottomAdvert;
    @BindView(R2.id.shut_down_bottom_advert)
    ImageView mShutDownBottomAdvert;

    /**
     * Created only once in initView, behind a null check, so a repeated initView keeps the same
     * adapter and lists.
     */
    private CampusActivityMainAdapter mAdapter;
    /**
     * Starts at 0 and is only ever reset to 0 in onActivityResult; initTopic passes it to the
     * topic request.
     */
    private int pageNo;
    /**
     * Both flags choose the action label: "孩子的活动" is used only when isTeacher is false and
     * isParent is true, otherwise "我的活动".
     */
    private boolean isTeacher;
    private boolean isParent;
    private String user_id;
    private String school_id;
    private String year; // 年份
    private String term_id; // 学期id

    /**
     * Passed as the first argument of QualityNet.getAdvertByList; the top reply fills
     * mList_Advert, and only the first entry of the bottom reply drives the floating advert.
     */
    private final int mAdvertTop = 193034;
    private final int mAdvertBottom = 193035;
    /**
     * showCount is passed to the latest-activity request and LatestActivityCount caps what is
     * kept: 10 returned keeps the first 2, and 1 returned keeps that 1.
     */
    private final int showCount = 10;
    private final int LatestActivityCount = 2;

    /**
     * Once the close button sets this, the resume restart, the delayed reveal and both drag
     * animations are skipped for the rest of this activity's life.
     */
    private boolean mShutDownAdvert = false; // 是否关闭广告
    private LinearLayoutManager manager;
    private int mLastCompletelyVisibleItemPosition = -1;

    private List<AdvertBean.AdvertListBean> mList_Advert = new ArrayList<>();
    private List<CampusActivityList.ActivitySpecialListBean> mList_LatestActivity = new ArrayList<>();

    /**
     * Step one is rebuilt on each delayed reveal in getBottomAdvert; steps two and three are built
     * once in initView.
     */
    private AnimatorSet mBottomAdvertStepOne;
    private AnimatorSet mBottomAdvertStepTwo;
    private AnimatorSet mBottomAdvertStepThree;
    private Unbinder mUnbinder;

    private String mBottomAdvertUrl;
    private String mBottomAdvertSmallUrl;
    private boolean mBottomAdvertStepTwoAnimationEnable = false; // 标记动画过程中是否可以弹出底部广告
    /**
     * Becomes true only inside the completion callback of the first start call, so onResume does
     * not restart an advert that has not finished its first reveal.
     */
    private boolean mInitBottomAdvert = false;

    /**
     * True from a drag-triggered start of step two until its end, so the end listener plays step
     * three only after those starts.
     */
    private boolean mBottomAdvertHideStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campus_activity_main);
        // Binding must come before initView, which uses every bound view.
        mUnbinder = ButterKnife.bind(this);

        // 获取传入参数
        user_id = getIntent().getStringExtra("user_id");
        school_id = getIntent().getStringExtra("school_id");
        isTeacher = getIntent().getBooleanExtra("isTeacher", false);
        year = getIntent().getStringExtra("year");
        term_id = getIntent().getStringExtra("term_id");
        // The user type id is compared with a fixed value; a null id would throw here, since
        // equals is called on it.
        isParent = MyApplication.getUserInfo().getUser_type_id().equals("600005");
        // Sets the shared-preferences flag to true on the first visit; later visits leave it
        // unchanged.
        if (!SharedPreManager.getBoolean("quality_campus_activity_status", false))
            SharedPreManager.putBoolean("quality_campus_activity_status", true);

        initView();

    }

    @Override
    protected void onResume() {
        // Calls start with 0 and an empty callback, and only after the first reveal completed and
        // the advert was not closed.
        if (!mShutDownAdvert && mInitBottomAdvert) {
            mCampusBottomAdvert.start(0, () -> {

            });
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // After unbinding, the bound view fields are null, which the null check in the delayed
        // advert reveal guards against. A second unbind would throw from the binding.
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();

        setTitle("实践活动");
        // Both this action and the search entry use request code 100, so returning from either
        // with RESULT_OK reloads the top advert in onActivityResult.
        addTextView(!isTeacher && isParent ? "孩子的活动" : "我的活动")
                .setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(CampusActivityMainActivity.this, ReserveCampusActivitiesActivity.class);
                        intent.putExtra("isTeacher", isTeacher);
                        intent.putExtra("isMyReserve", true);
                        intent.putExtra("school_id", school_id);
                        intent.putExtra("year", year);
                        intent.putExtra("term_id", term_id);
                        startActivityForResult(intent, 100);
                    }
                });

        mSearchLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(CampusActivityMainActivity.this, CampusActivitySearchActivity.class);
                intent.putExtra("user_id", user_id);
                intent.putExtra("school_id", school_id);
                intent.putExtra("isTeacher", isTeacher);
                intent.putExtra("year", year);
                intent.putExtra("term_id", term_id);
                startActivityForResult(intent, 100);
            }
        });

        // The callback given to the adapter empties the shared advert list and refreshes only when
        // it still holds entries, so an empty list is not redrawn.
        if (mAdapter == null) {
            mAdapter = new CampusActivityMainAdapter(this, user_id, school_id, isTeacher, year, term_id, mList_Advert, mList_LatestActivity, () -> {
                if (mList_Advert != null && mList_Advert.size() > 0) {
                    mList_Advert.clear();
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mContentItem.setLayoutManager(manager);
        // A transparent divider of size 12 spaces the items with gaps instead of visible lines.
        mContentItem.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size(12)
                .color(ContextCompat.getColor(mContext, android.R.color.transparent))
                .build());
        mContentItem.setAdapter(mAdapter);
        mContentItem.setHasFixedSize(true);
        mContentItem.setNestedScrollingEnabled(false);
        // setFillAfter keeps each zoom's final state after it ends, so the button stays at its
        // animated size.
        Animation mZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        mZoomIn.setFillAfter(true);
        Animation mZoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        mZoomOut.setFillAfter(true);
        mContentItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A drag starts step two only after the delayed reveal has enabled it and only if
                // the advert is still open; marking the hide status lets step two's end listener
                // chain step three.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState && mBottomAdvertStepTwoAnimationEnable && !mShutDownAdvert) {
                    mBottomAdvertStepTwo.start();
                    mBottomAdvertHideStatus = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // While the mark is still -1 the button stays hidden. With a mark of 2, scrolling
                // until the first visible item is 3 shows it with a zoom-in, and scrolling back to
                // 2 or above hides it with a zoom-out. The visibility checks stop each animation
                // from restarting on every scroll event.
                if (-1 == mLastCompletelyVisibleItemPosition)
                    mBackToTop.setVisibility(View.GONE);
                else {
                    if (manager.findFirstVisibleItemPosition() > mLastCompletelyVisibleItemPosition) {
                        if (View.GONE == mBackToTop.getVisibility()) {
                            mBackToTop.setVisibility(View.VISIBLE);
                            mBackToTop.startAnimation(mZoomIn);
                        }
                    } else {
                        if (mBackToTop.getVisibility() == View.VISIBLE) {
                            mBackToTop.setVisibility(View.GONE);
                            mBackToTop.startAnimation(mZoomOut);
                        }
                    }
                }
            }
        });

        mBackToTop.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mContentItem.smoothScrollToPosition(0);
            }
        });

        // Closing hides both the advert and its close button and sets the flag that every later
        // advert step checks.
        mShutDownBottomAdvert.setOnClickListener((v) -> {
            mShutDownAdvert = true;
            mCampusBottomAdvert.setVisibility(View.GONE);
            mShutDownBottomAdvert.setVisibility(View.GONE);
        });

        // Step two starts from step one's end offsets (-60 for the advert, -730 for the close
        // button), pushes both 120 and 100 further left and fades both to 0.8 over 1000 ms.
        if (null == mBottomAdvertStepTwo) {
            mBottomAdvertStepTwo = new AnimatorSet();
            ObjectAnimator objectAnimator_X = ObjectAnimator.ofFloat(mCampusBottomAdvert,
                    "translationX",
                    -60f, -180f);
            ObjectAnimator objectAnimator_Alpha = ObjectAnimator.ofFloat(mCampusBottomAdvert,
                    "alpha",
                    1f, 0.8f);
            ObjectAnimator objectAnimator_Alpha_X = ObjectAnimator.ofFloat(mShutDownBottomAdvert,
                    "translationX",
                    -730f, -830f);
            ObjectAnimator objectAnimator_Alpha_Alpha = ObjectAnimator.ofFloat(mShutDownBottomAdvert,
                    "alpha",
                    1f, 0.8f);

            mBottomAdvertStepTwo.setDuration(1000);
            mBottomAdvertStepTwo.play(objectAnimator_X).with(objectAnimator_Alpha_X).with(objectAnimator_Alpha).with(objectAnimator_Alpha_Alpha);
            mBottomAdvertStepTwo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Step three runs only when a drag started step two and the advert is still
                    // open; clearing the flag stops a later non-drag end from chaining it again.
                    if (mBottomAdvertHideStatus && !mShutDownAdvert) {
                        mBottomAdvertStepThree.start();
                        mBottomAdvertHideStatus = false;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // Step three plays step two in reverse, returning both views to -60, -730 and full opacity
        // over 1000 ms.
        if (null == mBottomAdvertStepThree) {
            mBottomAdvertStepThree = new AnimatorSet();
            ObjectAnimator objectAnimator_X = ObjectAnimator.ofFloat(mCampusBottomAdvert,
                    "translationX",
                    -180f, -60f);
            ObjectAnimator objectAnimator_Alpha = ObjectAnimator.ofFloat(mCampusBottomAdvert,
                    "alpha",
                    0.8f, 1f);
            ObjectAnimator objectAnimator_Alpha_X = ObjectAnimator.ofFloat(mShutDownBottomAdvert,
                    "translationX",
                    -830f, -730f);
            ObjectAnimator objectAnimator_Alpha_Alpha = ObjectAnimator.ofFloat(mShutDownBottomAdvert,
                    "alpha",
                    0.8f, 1f);

            mBottomAdvertStepThree.setDuration(1000);
            mBottomAdvertStepThree.play(objectAnimator_X).with(objectAnimator_Alpha).with(objectAnimator_Alpha_X).with(objectAnimator_Alpha_Alpha);
        }

        // The three requests run independently; only the latest-activity load waits, because it is
        // started from the top advert's reply.
        getTopAdvert();
        getBottomAdvert();
        initTopic();
    }

    // 获取Top广告图
    private void getTopAdvert() {
        // On result code 0 the advert list is replaced, and it is emptied when the reply has no
        // entries. A nonzero code shows the message but still loads the latest activities. Only a
        // network error skips that load. The adapter is not notified here; initLatestActivity
        // refreshes it.
        MUtils.startnet(this);
        addSub(QualityNet.getAdvertByList(mAdvertTop, MyApplication.getCurrentGradeID(), 5)
                .subscribe(advert -> {
                    if (advert.getResponseStatus().getResultcode() == 0) {
                        mList_Advert.clear();
                        if (advert.getAdvertList() != null && advert.getAdvertList().size() > 0) {
                            mList_Advert.addAll(advert.getAdvertList());
                        }
                    } else {
                        MUtils.endnet();
                        ToastUtils.showShortSafe(advert.getResponseStatus().getMsg());
                    }
                    // 获取最新活动列表
                    initLatestActivity();
                }, e -> {
                    MUtils.endnet();
                    ToastUtils.showShortSafe(e.getMessage());
                }, () -> MUtils.endnet()));
    }

    // 获取底部广告图
    private void getBottomAdvert() {
        MUtils.startnet(this);
        addSub(QualityNet.getAdvertByList(mAdvertBottom, MyApplication.getCurrentGradeID(), 5)
                .subscribe(advert -> {
                    if (advert.getResponseStatus().getResultcode() == 0) {
                        if (advert.getAdvertList() != null && advert.getAdvertList().size() > 0) {
                            // Only the first entry is used: the large image is shown first, and
                            // the completion callback of the start call swaps in the small image.
                            mBottomAdvertUrl = advert.getAdvertList().get(0).getImg_url();
                            mBottomAdvertSmallUrl = advert.getAdvertList().get(0).getSmall_img_url();
                            MUtils.loadImage2Round(mContext, mBottomAdvertUrl, R.drawable.default_image, mCampusBottomAdvert);
                            mCampusBottomAdvert.setOnClickListener((v) -> {
                                ARouter.getInstance().build("/mine/activity/showh5")
                                        .withString("url", advert.getAdvertList().get(0).getLink_address())
                                        .navigation();
                            });

                            // The reveal waits 2000 ms and re-checks the close flag and the view
                            // field, because both can change during that delay.
                            handler.postDelayed(() -> {
                                if (!mShutDownAdvert && mCampusBottomAdvert != null) {
                                    mCampusBottomAdvert.setVisibility(View.VISIBLE);
                                    mShutDownBottomAdvert.setVisibility(View.VISIBLE);
                                    mCampusBottomAdvert.start(1000, () -> {
                                        MUtils.loadImage2Round(mContext, mBottomAdvertSmallUrl, R.drawable.default_image, mCampusBottomAdvert);
                                        mInitBottomAdvert = true;
                                    });
                                    // 动画标记
                                    mBottomAdvertStepTwoAnimationEnable = true;
                                    // Step one slides the advert from 0 to -60 and the close
                                    // button from 0 to -730 over 1000 ms; step two begins at these
                                    // offsets.
                                    mBottomAdvertStepOne = new AnimatorSet();
                                    ObjectAnimator objectAnimator_X = ObjectAnimator.ofFloat(mCampusBottomAdvert,
                                            "translationX",
                                            0, -60f);
                                    ObjectAnimator objectAnimator_Alpha_X = ObjectAnimator.ofFloat(mShutDownBottomAdvert,
                                            "translationX",
                                            0, -730f);

                                    mBottomAdvertStepOne.setDuration(1000);
                                    mBottomAdvertStepOne.play(objectAnimator_X).with(objectAnimator_Alpha_X);
                                    mBottomAdvertStepOne.start();
                                }
                            }, 2000);
                        } else {
                            // A successful reply with no advert entries hides both the advert and
                            // its close button.
                            mCampusBottomAdvert.setVisibility(View.GONE);
                            mShutDownBottomAdvert.setVisibility(View.GONE);
                        }
                    } else {
                        MUtils.endnet();
                        ToastUtils.showShortSafe(advert.getResponseStatus().getMsg());
                    }
                }, e -> {
                    MUtils.endnet();
                    ToastUtils.showShortSafe(e.getMessage());
                }, () -> MUtils.endnet()));
    }

    // 获取最新活动列表
    private void initLatestActivity() {
        MUtils.startnet(this);
        // On success the latest-activity list is replaced by up to LatestActivityCount entries and
        // is emptied when none are returned. A nonzero result code leaves the list unchanged.
        subscribeNet(CampusActivitiesNet.getActivitySpecialList(showCount, 0, null, null, user_id, school_id), list -> {
            if (list.getResponseStatus().getResultcode() == 0) {
                if (list.getActivitySpecialList() != null && list.getActivitySpecialList().size() > 0) {
                    mList_LatestActivity.clear();
                    if (list.getActivitySpecialList().size() < LatestActivityCount) {
                        mList_LatestActivity.addAll(list.getActivitySpecialList());
                    } else {
                        for (int i = 0; i < LatestActivityCount; i++) {
                            mList_LatestActivity.add(list.getActivitySpecialList().get(i));
                        }
                    }
                }else{
                    mList_LatestActivity.clear();
                }
            } else {
                ToastUtils.showShortSafe(list.getResponseStatus().getMsg());
            }
            // The adapter is reset and refreshed whatever the result code, so the list always
            // redraws after this reply.
            mAdapter.setTabList();
            mAdapter.notifyDataSetChanged();
            // Captured once, the first time latest activities arrive with a non-empty list, as the
            // last item fully on the first screen; until then onScrolled keeps back-to-top hidden.
            // It is posted after notifyDataSetChanged, so it runs after the layout that call
            // requests. If items 0 to 2 are fully visible, this is 2, and the button shows once the
            // first visible item is 3 or more.
            if (-1 == mLastCompletelyVisibleItemPosition && !mList_LatestActivity.isEmpty())
                mContentItem.post(() -> {
                    if (-1 == mLastCompletelyVisibleItemPosition)
                        mLastCompletelyVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                });
        });
    }

    // 获取topic
    private void initTopic() {
        if (null != mContext)
            MUtils.startnet(mContext);
        // A successful reply with at least one topic only calls addTabList and refreshes; the
        // topic entries themselves are not passed to the adapter here.
        addSub(CampusActivitiesNet.getTopicManagerList(2, 10, pageNo, MyApplication.getCurrentGradeID(), null)
                .subscribe(entity -> {
                    if (entity.getResponseStatus().getResultcode() == 0) {
                        if (entity.getTopic_manager_lsit() != null && entity.getTopic_manager_lsit().size() > 0) {
                            mAdapter.addTabList();
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        MUtils.endnet();
                        ToastUtils.showShortSafe(entity.getResponseStatus().getMsg());
                    }
                }, e -> {
                    MUtils.endnet();
                    ToastUtils.showShortSafe(e.getMessage());
                }, () -> MUtils.endnet())
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 100 triggers a reload. It resets pageNo and reloads the top
        // advert, which chains the latest activities; the bottom advert and topics are not
        // reloaded.
        if (RESULT_OK == resultCode) {
            if (requestCode == 100) {
                pageNo = 0;
                getTopAdvert();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The caller always receives RESULT_OK when the user leaves with back.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}

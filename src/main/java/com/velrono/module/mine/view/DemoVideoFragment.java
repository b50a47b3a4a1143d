/*
 * Plays a list of demo videos inside one view-pager page and keeps the list highlight, player size
 * and playback state in step with events from the hosting activity. The video groups from the
 * arguments are flattened into one list that both the adapter and startPlayVideo index, so a
 * clicked row position is the same index used to fetch the playback auth. Each play asks the
 * server for an auth string by video id and starts the player only when that string is not blank.
 * Pausing, resuming and full-screen sizing follow RxBus events, and the original player size is
 * measured once and kept in static fields shared by every instance.
 */
package com.velrono.module.mine.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.alivideo.AliAuthBean;
import com.velrono.module.basic.alivideo.AliVideoPlayer;
import com.velrono.module.basic.old.BaseCallBack;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.IRequestUi;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.RequestConstant;
import com.velrono.module.basic.old.RequestManager;
import com.velrono.module.basic.old.Result;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;
import com.velrono.module.mine.bean.ActivityStatusEvent;
import com.velrono.module.mine.bean.DemoVideoListBean;
import com.velrono.module.mine.bean.FullScreenEvent;
import com.velrono.module.mine.bean.ScreenOrientationEvent;
import com.velrono.module.mine.bean.ViewPagerSelectedEvent;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @describe 展示Demo视频
 */
public class DemoVideoFragment extends OldBaseFragment implements IRequestUi, DemoVideoItemAdapter.ItemClickListener {

    //显示播放器
    private AliVideoPlayer mVideoPlayer;
    //播放器原始控件宽、高
    public static float mVideoOriginHeight = -1, mVideoOriginWidth = -1;
    //全屏时控件宽、高
    private static float mScreenHeight, mScreenWidth;
    //显示视频标题
    private TextView mVideoTitle;
    //视频列表
    private RecyclerView mVideoList;
    //视频适配器
    private DemoVideoItemAdapter mAdapter;
    //视频分组数据
    private ArrayList<DemoVideoListBean.SiteManagementBean.VideoListBean> mVideoBean;
    //所有分组下的视频
    private final ArrayList<DemoVideoListBean.SiteManagementBean.VideoListBean.ChildListBean> mVideoChildList = new ArrayList<>();
    //当前fragment位置，只对fragment有效
    private int mFragmentPosition;
    //是否是老师
    private boolean isTeacher = false;
    //点击位置
    private int mClickIndex = -1;
    //播放率
    private float mPercent = 0;


    /**
     * Reads the teacher flag, the page position (defaulting to -1) and the video groups from the
     * arguments, then registers for RxBus events; onDestroy unregisters, so events stop reaching
     * this instance once it is destroyed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isTeacher = getArguments().getBoolean("is_teacher", false);
            mFragmentPosition = getArguments().getInt("viewpager_position", -1);
            mVideoBean = getArguments().getParcelableArrayList("video_list");
        }
        RxBus.get().register(this);
    }

    public DemoVideoFragment() {

    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_demo_video, container, false);
        mVideoPlayer = view.findViewById(R.id.video_player);
        mVideoTitle = view.findViewById(R.id.video_title);
        mVideoList = view.findViewById(R.id.video_list);
        // The title comes from the first child of the first group, so this branch expects that
        // child to exist.
        if (null != mVideoBean) {
            //初始化播放器标题
            mVideoTitle.setText(mVideoBean.get(0).getChild_list().get(0).getVideo_name());
            // Clearing first keeps a recreated view from appending the same videos twice; groups
            // are concatenated in order, so groups of 3 and 2 videos give 5 entries and index 3 is
            // the first video of the second group.
            mVideoChildList.clear();
            for (int i = 0; i < mVideoBean.size(); i++) {
                mVideoChildList.addAll(mVideoBean.get(i).getChild_list());
            }
            //视频列表初始化
            mAdapter = new DemoVideoItemAdapter(mVideoChildList, this);
            mVideoList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            //禁用嵌套滑动
            mVideoList.setNestedScrollingEnabled(false);
            mVideoList.setHasFixedSize(true);
            //给RecyclerView设置适配器
            mVideoList.setAdapter(mAdapter);
        }
        initAliVideoPlay();
        return view;
    }

    /**
     * A click on the row already selected is ignored; otherwise the auth request starts, the title
     * changes and all rows are rebound so only the new row shows the playing state.
     */
    @Override
    public void onItemClick(int position, String title) {
        if (position != mClickIndex) {
            startPlayVideo(position);
            mVideoTitle.setText(title);
            //更新适配器选中位置
            mAdapter.setClickPosition(position);
            mAdapter.notifyDataSetChanged();
            mClickIndex = position;
        }
    }

    //初始化播放器回调
    private void initAliVideoPlay() {
        mVideoPlayer.setSuperVideoCallBack(new AliVideoPlayer.SuperVideoCallBack() {
            @Override
            public void onStart() {

            }

            // Always restarts from the first entry of the flattened list and moves the highlight
            // there, whatever was selected before.
            @Override
            public void onPlay() {
                //默认从第一集开始播放
                startPlayVideo(0);
                mClickIndex = 0;
                mAdapter.setClickPosition(mClickIndex);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onReplay() {
                // Replays the selected entry, or the first one when nothing has been selected yet.
                if (-1 == mClickIndex) {
                    startPlayVideo(0);
                } else {
                    startPlayVideo(mClickIndex);
                }
            }

            @Override
            public void onCollect() {

            }

            // Toggles the full-screen flag and posts the new state; only the leaving branch
            // changes the size, restoring the measured original width and height.
            @Override
            public void onPageTurn() {
                if (!mVideoPlayer.isFullScreen) {
                    mVideoPlayer.isFullScreen = true;
                    mVideoPlayer.setBackVisibility(true);
                    RxBus.get().post(new FullScreenEvent(true));
                } else {
                    mVideoPlayer.isFullScreen = false;
                    mVideoPlayer.setBackVisibility(false);
                    RxBus.get().post(new FullScreenEvent(false));
                    mVideoPlayer.getLayoutParams().width = (int) mVideoOriginWidth;
                    mVideoPlayer.getLayoutParams().height = (int) mVideoOriginHeight;
                }
            }

            @Override
            public void onActivityBackPressed() {
                // Back only leaves full screen here; when not full screen this callback does
                // nothing.
                if (mVideoPlayer.isFullScreen) {
                    mVideoPlayer.isFullScreen = false;
                    mVideoPlayer.setBackVisibility(false);
                    RxBus.get().post(new FullScreenEvent(false));
                    mVideoPlayer.getLayoutParams().width = (int) mVideoOriginWidth;
                    mVideoPlayer.getLayoutParams().height = (int) mVideoOriginHeight;
                }

            }

            @Override
            public void onShare() {

            }

            @Override
            public void onNext() {

            }

            @Override
            public void onProgressInt(int cacheLength, float percent, boolean isInt) {

            }


            @Override
            public void onPlayEnd() {

            }

            @Override
            public void onProgress(float cur, float total) {
                // Stores progress as a fraction, e.g. 30 of 120 gives 0.25; a total of 0 gives NaN
                // or Infinity in float arithmetic rather than an exception, and NaN fails the
                // non-zero test in onViewPagerSelected.
                mPercent = cur / total;
            }
        });
        // The listener removes itself on its first call, so measuring runs once per view; the -1
        // checks also keep only the first size ever measured, because these fields are static and
        // shared by every instance.
        mVideoPlayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                mVideoPlayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (-1.0 == mVideoOriginWidth) {
                    mVideoOriginWidth = mVideoPlayer.getWidth();
                    //获取屏幕宽度、高度
                    mScreenWidth = DensityUtil.getWidthInPx(mVideoPlayer.getContext());
                }
                if (-1.0 == mVideoOriginHeight) {
                    mVideoOriginHeight = mVideoPlayer.getHeight();
                    mScreenHeight = DensityUtil.getHeightInPx(mVideoPlayer.getContext());
                }
            }
        });

        // Only the page the activity reports as current starts playing by itself; other pages wait
        // for a row click or the play callback.
        if (mFragmentPosition == DemoVideoActivity.getCurrentFragmentIndex()) {
            startPlayVideo(0);
            mClickIndex = 0;
            mAdapter.setClickPosition(mClickIndex);
            mAdapter.notifyDataSetChanged();
        }
    }

    //开始获取播放凭证，播放指定视频
    private void startPlayVideo(final int index) {
        if (null != mVideoBean && mVideoBean.size() > 0) {
            int playIndex = 0;
            // An index of -1, or one at or beyond the list size, falls back to the first entry,
            // e.g. index 7 with 5 entries plays entry 0.
            if (index < mVideoChildList.size() && (-1 != index)) {
                playIndex = index;
            }
            final String videoId = mVideoChildList.get(playIndex).getVideo_id();
            final String mVideoName = mVideoChildList.get(playIndex).getVideo_name();
            //播放的是阿里云视频
            RequestManager.getInstance().getRequest(getClass().getSimpleName(), RequestConstant.URL_ALI_VIDEO_AUTH + videoId, new BaseCallBack<Result<AliAuthBean>>(DemoVideoFragment.this, 0) {
                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                }

                @Override
                public void onSuccess(Result<AliAuthBean> aliAuthBeanResult, Call call, Response response) {
                    final AliAuthBean aliAuthBean = aliAuthBeanResult.data;
                    // A blank auth string leaves the player untouched and shows no message.
                    if (!StringUtils.isTrimEmpty(aliAuthBean.getAuth())) {
                        mVideoPlayer.startPlayAuth(videoId, aliAuthBean.getAuth(), mVideoName, true, 0);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Request errors appear as a short toast of the exception message.
                    ToastUtils.showShortSafe(e.getMessage());
                }
            });
        }
    }

    /**
     * @describe 监听点击的是第几个fragment
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onViewPagerSelected(ViewPagerSelectedEvent event) {
        if (event != null) {
            //fragment不一致，暂停视频播放
            if (mFragmentPosition != event.position) {
                mVideoPlayer.onPause();
            } else {
                //fragment一致，已有播放进度时恢复视频播放
                if (Math.abs(mPercent - 0) > 1e-6) {
                    mVideoPlayer.onResume();
                }
            }
        }
    }

    /**
     * @describe 监听activity生命周期变化
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onActivityLifeCycle(ActivityStatusEvent event) {
        if (event != null) {
            //0--恢复播放，其他--暂停
            if (event.status == 0) {
                if (mFragmentPosition == DemoVideoActivity.getCurrentFragmentIndex()) {
                    mVideoPlayer.onResume();
                }
            } else {
                mVideoPlayer.onPause();
            }
        }
    }

    /**
     * @describe 监听activity横竖屏切换
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onActivityStatus(ScreenOrientationEvent event) {
        if (null != event && null != mVideoPlayer) {
            //竖屏
            if (event.orientation == 0) {
                mVideoPlayer.getLayoutParams().width = (int) mVideoOriginWidth;
                mVideoPlayer.getLayoutParams().height = (int) mVideoOriginHeight;
                mVideoPlayer.isFullScreen = false;
                mVideoPlayer.setBackVisibility(false);
            } else {
                //横屏
                mVideoPlayer.getLayoutParams().height = (int) mScreenWidth;
                mVideoPlayer.getLayoutParams().width = (int) mScreenHeight;
                mVideoPlayer.isFullScreen = true;
                mVideoPlayer.setBackVisibility(true);
            }
        }
    }

    /**
     * @describe 监听横竖屏切换，调整播放器尺寸
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onPlayVideo(ScreenOrientationEvent event) {
        // Same sizing rules as onActivityStatus: orientation 0 restores the original size, any
        // other value swaps in the screen sizes.
        if (null != event && null != mVideoPlayer) {
            //竖屏
            if (event.orientation == 0) {
                mVideoPlayer.getLayoutParams().width = (int) mVideoOriginWidth;
                mVideoPlayer.getLayoutParams().height = (int) mVideoOriginHeight;
                mVideoPlayer.isFullScreen = false;
                mVideoPlayer.setBackVisibility(false);
            } else {
                //横屏
                mVideoPlayer.getLayoutParams().height = (int) mScreenWidth;
                mVideoPlayer.getLayoutParams().width = (int) mScreenHeight;
                mVideoPlayer.isFullScreen = true;
                mVideoPlayer.setBackVisibility(true);
            }
        }
    }

    /**
     * The IRequestUi hooks are empty, so nothing is shown through them from this fragment.
     */
    @Override
    public void showToast(String message) {

    }

    @Override
    public void showLoad(String what) {

    }

    @Override
    public void showLoad() {

    }

    @Override
    public void hideLoad() {

    }

    @Override
    public void loginOut() {

    }
}

/*
 * A custom RelativeLayout that plays video on demand through an AliPlayer drawn onto a
 * SurfaceView, with its own play/pause, seek bars, quality and speed popups, and a screen shown
 * when playback ends. The constructors inflate and bind the layout, create the player and attach
 * listeners. Each listener is a static nested class that forwards player events to a private
 * sourceVideoPlayer* method. A host calls one of the startPlay variants, which sets a data source
 * and prepares. The prepared event builds the quality list and starts playback, position events
 * drive the labels and seek bars, and completion shows the end layout. mPlayerState mirrors the
 * last player state and gates every play, pause and resume decision, while hideSubscribe holds the
 * single timer that hides the controls after 5 seconds. The host must forward onResume, onPause
 * and onDestroy.
 */
package com.velrono.module.basic.alivideo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;
import com.aliyun.utils.VcPlayerLog;
import com.velrono.module.basic.R;
import com.velrono.module.basic.R2;
import com.velrono.module.basic.old.CalendarTool;
import com.velrono.module.basic.old.CommonPopupWindow;
import com.velrono.module.basic.old.Constants;
import com.velrono.module.basic.old.IndicatorSeekBar;
import com.velrono.module.basic.old.IndicatorStayLayout;
import com.velrono.module.basic.old.KeyValuePair;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OnSeekChangeListener;
import com.velrono.module.basic.old.SeekParams;
import com.velrono.module.basic.old.UiUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements CommonPopupWindow.ViewInterface so the quality and speed popups created in
 * showRightPop call back into getChildView to fill their list.
 */
public class AliVideoPlayer extends RelativeLayout implements CommonPopupWindow.ViewInterface {
    public static final String ALI_VIDEO_PLAYER = "AliVideoPlayer";

    @BindView(R2.id.layout_video_play)
    RelativeLayout layout_video_play;
    @BindView(R2.id.img_play_video)
    ImageView img_play_video;
    @BindView(R2.id.video_view)
    SurfaceView video_view;
    @BindView(R2.id.layout_after_end)
    LinearLayout layout_after_end;
    @BindView(R2.id.img_replay_video)
    TextView img_replay_video;
    @BindView(R2.id.img_next_video)
    TextView img_next_video;
    @BindView(R2.id.txt_left)
    TextView txt_left;
    @BindView(R2.id.layout_top_contrl)
    LinearLayout layout_top_contrl;
    @BindView(R2.id.tv_video_time)
    TextView tv_video_time;
    //记录暂停时间（毫秒）
    private float pauseTime;

    @BindView(R2.id.tv_video_full_time)
    TextView tv_video_full_time;
    @BindView(R2.id.tv_video_speed)
    TextView tv_video_speed;
    @BindView(R2.id.linear_right_fullscreen)
    LinearLayout linear_right_fullscreen;
    @BindView(R2.id.img_full_screen)
    ImageView img_full_screen;
    @BindView(R2.id.indicator_lesson)
    IndicatorSeekBar indicator_lesson;
    @BindView(R2.id.rela_bottom_control)
    RelativeLayout rela_bottom_control;
    @BindView(R2.id.tv_video_definition)
    TextView tv_video_definition;

    @BindView(R2.id.tv_video_time_fullscreen)
    TextView tv_video_time_fullscreen;
    @BindView(R2.id.tv_video_name_fullscreen)
    TextView tv_video_name_fullscreen;
    @BindView(R2.id.tv_video_full_time_fullscreen)
    TextView tv_video_full_time_fullscreen;
    @BindView(R2.id.tv_without_data_fullscreen)
    TextView tv_without_data_fullscreen;
    @BindView(R2.id.indicator_lesson_fullscreen) IndicatorSeekBar indicator_lesson_fullscreen;
    @BindView(R2.id.layout_progress_fullscreen)
    RelativeLayout layout_progress_fullscreen;

    @BindView(R2.id.img_collect_fullscreen)
    ImageView img_collect_fullscreen;
    @BindView(R2.id.img_next_fullscreen)
    ImageView img_next_fullscreen;
    @BindView(R2.id.tv_choose_item_fullscreen)
    TextView tv_choose_item_fullscreen;
    @BindView(R2.id.img_share_fullscreen)
    ImageView img_share_fullscreen;

    @BindView(R2.id.indicator_layout)
    IndicatorStayLayout indicator_layout;
    @BindView(R2.id.indicator_layout_fullscreen)
    IndicatorStayLayout indicator_layout_fullscreen;
    @BindView(R2.id.view_insert)
    View view_insert;
    //视频总时长（毫秒）
    private float fullDuration;

    /**
     * 阿里云播放器
     */
    private AliPlayer mVodPlayer;

    /**
     * Set by a manual pause and for the length of a seek-bar drag; while true, taps and the
     * started state do not schedule the auto-hide timer.
     */
    private boolean isManulPaused;
    public boolean isFullScreen;
    private String mPlayingVideoId;
    /**
     * Mirrors the last value delivered by the state-change listener and is compared against
     * IPlayer constants; until the first callback it holds the int default.
     */
    private int mPlayerState;

    /**
     * Last position in milliseconds reported by a CurrentPosition info event.
     */
    private long mCurrentPosition;
    private boolean mIsLastVideo;
    /**
     * True from seekTo until the seek completes or playback ends; progress ticks are ignored
     * meanwhile so the bar does not jump back to the pre-seek position.
     */
    private boolean inSeek;
    //是否已播放完成
    private boolean isEnd;
    private boolean hideClarity;
    private boolean hideCard;
    private boolean hideSpeed;
    /**
     * Only one popup exists at a time; showRightPop returns early while this one is showing.
     */
    private CommonPopupWindow popupWindow;
    //记录集合
    public SortedSet<KeyValuePair<String, Float>> trackSet;
    public float[] trackMarks;
    /**
     * The one pending auto-hide timer; scheduling sites unsubscribe the previous timer before
     * storing a new one so that only the latest 5-second countdown hides the controls.
     */
    private Subscription hideSubscribe;
    private UrlSource mAliyunLocalSource;
    private VidSts mAliyunVidSts;
    private Context mContext;
    //是否保存暂停状态
    private boolean isPaused;
    /**
     * True while either seek bar is being dragged; stops progress ticks from closing the bar
     * indicators and stops the post-drag timer from hiding the controls.
     */
    protected boolean isTouching;
    /**
     * Stamped with the wall-clock time when the user resumes through the play button.
     */
    private long lastPlayTime;
    /**
     * Tracks whether the controls are currently hidden so that a tap on the video toggles them.
     */
    private boolean isHide;
    /**
     * Snapshot of pauseTime taken when a new quality is picked; the track-change success callback
     * seeks back to it.
     */
    private float trackPauseTime;
    /**
     * Passed to QualityItem.getItem when the label for the current quality is looked up.
     */
    private boolean isMtsSource = false;
    private MyPhoneStateListener mPhoneListener;
    private BitrateAdapter lessonChooseAdapter;
    /**
     * Rebuilt by convertBitrates in the same order as qualityTrackInfos, so a row position in the
     * quality popup is also a position in qualityTrackInfos.
     */
    private List<BitrateBean> bitrateBeans;
    /**
     * Three fixed speed entries built by initData, shown in the speed popup.
     */
    private ArrayList<BitrateBean> speedBeans;
    private ArrayList<TrackInfoCompare> qualityTrackInfos = new ArrayList<>();//带码率的视频流
    /**
     * Media info of the current source, taken at prepare time; also the key stored into
     * hasLoadEnd.
     */
    private MediaInfo mAliyunMediaInfo;
    /**
     * Marks media whose loading has finished; stop() removes the entry of the media being stopped.
     */
    private Map<MediaInfo, Boolean> hasLoadEnd = new HashMap<>();

    /**
     * Position of the selected quality in qualityTrackInfos and bitrateBeans; reset to 0 on every
     * prepare.
     */
    private int trackPosition = 0;
    /**
     * Position of the selected speed in speedBeans; starts at 0, matching the "X 1.0" entry that
     * initData marks as chosen.
     */
    private int speedPos = 0;
    /**
     * Last whole second passed to onProgressInt, so that the callback fires once per second
     * instead of on every tick.
     */
    private int currentProgressInt;
    /**
     * Receives message 1 when loading ends; it pauses the player only if an earlier message 0
     * armed it.
     */
    private VodPlayerLoadEndHandler vodPlayerLoadEndHandler = new VodPlayerLoadEndHandler(this);
    private String TAG = "SuperVideoPlayer";
    /**
     * Set when the user picks a quality; the next prepare skips the default-quality handling, then
     * clears it.
     */
    private boolean isChangeBitrate;
    /**
     * Passed unchanged as the last argument of onProgressInt.
     */
    private boolean canCheck = true;
    private boolean canShare = false;
    //拥有收藏功能
    private boolean canCollect = false;
    /**
     * When false, the play button, time labels, seek bars, quality and speed controls stay hidden
     * whatever the orientation.
     */
    private boolean canShowPlay = true;
    /**
     * Read once in initView while the view is being constructed, so the default true decides
     * whether the cache is configured; setCanCache can only switch the cache off later.
     */
    private boolean canCache = true;
    /**
     * 是否拥有下一条目功能
     */
    private boolean isMultiItem = false;
    /**
     * One-shot request: the first prepare after it is set switches to the first sorted quality
     * track and clears it.
     */
    private boolean mIsPlayBest;

    private ChooseItemClick mChooseItemListner;
    private SuperVideoCallBack mSuperVideoCallBack;
    private String mFileID;

    /**
     * All three constructors only call their super constructor and then initView, so creating the
     * view from code or from XML sets it up the same way.
     */
    public AliVideoPlayer(Context context) {
        super(context);
        initView(context);
    }

    public AliVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AliVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 切换清晰度成功的回调
     */
    private void sourceVideoPlayerTrackInfoChangedSuccess(TrackInfo trackInfo) {
        // Only a change of a VOD quality track is handled; playback seeks back to trackPauseTime,
        // e.g. a switch picked at 42,000 ms calls seekTo(42000), which also restarts playback, and
        // the popup rows are re-flagged so that only trackPosition shows as chosen.
        if (trackInfo.getType() == TrackInfo.Type.TYPE_VOD) {
            seekTo((int) trackPauseTime);
            tv_video_definition.setText(bitrateBeans.get(trackPosition).name);
            for (int i = 0; i < bitrateBeans.size(); i++) {
                bitrateBeans.get(i).isChoosed = false;
            }
            bitrateBeans.get(trackPosition).isChoosed = true;
        }
    }

    private void sourceVideoPlayerTrackInfoChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
        // A failed quality switch stops playback through stop(), which also drops the hasLoadEnd
        // entry of the current media.
        stop();
    }

    /**
     * Keeps the player bound to the surface lifecycle: it attaches and redraws when the surface is
     * created, redraws on resize and detaches on destroy, so that the player never holds a surface
     * that has already been released.
     */
    private void initSurfaceView() {
        video_view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                if (mVodPlayer != null) {
                    mVodPlayer.setDisplay(surfaceHolder);
                    mVodPlayer.redraw();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int width, int height) {
                VcPlayerLog.d(TAG, " surfaceChanged surfaceHolder = " + surfaceHolder + " ,  width = " + width + " , height = " + height);
                if (mVodPlayer != null) {
                    mVodPlayer.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                VcPlayerLog.d(TAG," surfaceDestroyed = surfaceHolder = " + surfaceHolder);
                if (mVodPlayer != null) {
                    mVodPlayer.setDisplay(null);
                }
            }
        });
    }


    /**
     * 视频加载完成
     */
    private void sourceVideoPlayerLoadingEnd() {
        // Marks the current media as loaded, then posts message 1; VodPlayerLoadEndHandler pauses
        // only if a message 0 set its flag earlier.
        hasLoadEnd.put(mAliyunMediaInfo, true);
        vodPlayerLoadEndHandler.sendEmptyMessage(1);
    }

    /**
     * ButterKnife click entry point for the listed views; each branch matches on the view id and
     * delegates to the host callbacks or to local controls.
     */
    @OnClick({R2.id.img_share_fullscreen, R2.id.img_play_video, R2.id.img_full_screen, R2.id.img_next_fullscreen, R2.id.tv_without_data_fullscreen, R2.id.video_view, R2.id.img_next_video, R2.id.img_replay_video, R2.id.img_collect_fullscreen, R2.id.tv_video_definition, R2.id.tv_video_speed, R2.id.tv_choose_item_fullscreen})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_share_fullscreen) {
            //回调给外面
            if (mSuperVideoCallBack != null) {
                mSuperVideoCallBack.onShare();
            }
        } else if (view.getId() == R.id.img_play_video) {
            // Toggle: while playing, it pauses, flags a manual pause and cancels the hide timer so
            // the controls stay visible; from paused or prepared it starts, records lastPlayTime
            // and schedules hiding in 5 seconds.
            if (mPlayerState == IPlayer.started) {
                if (mPlayerState == IPlayer.started || mPlayerState == IPlayer.prepared) {
                    mVodPlayer.pause();
                }
                img_play_video.setImageResource(R.drawable.video_playerbar_btn_play);
                isPaused = true;
                isManulPaused = true;
                if (hideSubscribe != null)
                    hideSubscribe.unsubscribe();
            } else if (mPlayerState == IPlayer.paused || mPlayerState == IPlayer.prepared) {
                mVodPlayer.start();
                img_play_video.setImageResource(R.drawable.video_playerbar_btn_pause);
                isPaused = false;
                isManulPaused = false;
                lastPlayTime = System.currentTimeMillis();
                if (hideSubscribe != null)
                    hideSubscribe.unsubscribe();
                hideSubscribe = Observable.timer(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long t) {
                        showPlayControl(false);
                    }
                });
            }

        } else if (view.getId() == R.id.img_collect_fullscreen) {
            if (mSuperVideoCallBack != null) {
                mSuperVideoCallBack.onCollect();
            }
        } else if (view.getId() == R.id.img_full_screen) {
            if (mSuperVideoCallBack != null) {
                mSuperVideoCallBack.onPageTurn();
            }
            // Re-applies the layout for the current isFullScreen value; the value itself changes
            // only through setOrientation, which the host is expected to call after handling
            // onPageTurn.
            showFullscreenControl(isFullScreen);
        } else if (view.getId() == R.id.img_next_video || view.getId() == R.id.img_next_fullscreen) {
            // The end screen and controls are hidden before the host loads the next item through
            // onNext.
            layout_after_end.setVisibility(GONE);
            showPlayControl(false);
            if (mSuperVideoCallBack != null) {
                mSuperVideoCallBack.onNext();
            }

        } else if (view.getId() == R.id.img_replay_video) {
            showPlayControl(false);
            if (mSuperVideoCallBack != null) {
                mSuperVideoCallBack.onReplay();
            }

        } else if (view.getId() == R.id.video_view) {
            // A tap on the video toggles the controls; showing them also clears the manual-pause
            // flag so that the block below schedules a new auto-hide timer.
            if (isHide) {
                showPlayControl(true);
                isHide = false;
                isManulPaused = false;
            } else {
                showPlayControl(false);
                isHide = true;
            }
            if (!isHide && !isManulPaused) {
                if (hideSubscribe != null) {
                    if (lastPlayTime - System.currentTimeMillis() <= 5000L) {
                        hideSubscribe.unsubscribe();
                    }
                }
                hideSubscribe = Observable.timer(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long t) {
                        showPlayControl(false);
                    }
                });
            }
        } else if (view.getId() == R.id.tv_video_definition) {
            // The quality popup opens only when the prepared source produced at least one quality
            // entry.
            if (bitrateBeans != null && bitrateBeans.size() > 0) {
                showRightPop(R.layout.pop_choose_definition);
            }
        } else if (view.getId() == R.id.tv_video_speed) {
            showRightPop(R.layout.pop_choose_speed);
        } else if (view.getId() == R.id.tv_choose_item_fullscreen) {
            //回退给外面的接口，包裹一层
            if (mChooseItemListner != null) {
                mChooseItemListner.onChooseItemClick();
            }

        }
    }


    /**
     * 全屏和小屏切换，显示隐藏控件
     */
    private void showFullscreenControl(boolean isUrFullScreen) {
        // Any open value indicator on either seek bar is closed before their visibility is
        // switched, so that no indicator is left floating over a hidden bar.
        indicator_lesson.closeIndicator();
        indicator_lesson_fullscreen.closeIndicator();

        //用于学生的时候，限制不能播放
        if (canShowPlay) {
            tv_video_full_time.setVisibility(isUrFullScreen ? View.GONE : View.VISIBLE);
            tv_video_time.setVisibility(isUrFullScreen ? View.GONE : View.VISIBLE);
            tv_video_full_time_fullscreen.setVisibility(isUrFullScreen ? View.VISIBLE : View.GONE);
            tv_video_time_fullscreen.setVisibility(isUrFullScreen ? View.VISIBLE : View.GONE);
            indicator_lesson.setVisibility(isUrFullScreen ? View.GONE : View.VISIBLE);
            indicator_lesson_fullscreen.setVisibility(isUrFullScreen ? View.VISIBLE : View.GONE);

            //新的布局
            tv_video_speed.setVisibility(isUrFullScreen && !hideSpeed ? View.VISIBLE : View.GONE);
            tv_video_time_fullscreen.setVisibility(isUrFullScreen ? View.VISIBLE : View.GONE);
            indicator_layout_fullscreen.setVisibility(isUrFullScreen ? View.VISIBLE : View.GONE);
            tv_video_full_time_fullscreen.setVisibility(isUrFullScreen ? View.VISIBLE : View.GONE);
            tv_without_data_fullscreen.setVisibility(View.GONE);
            indicator_layout.setVisibility(isUrFullScreen ? View.GONE : View.VISIBLE);
            view_insert.setVisibility(isUrFullScreen ? View.VISIBLE : View.GONE);

            // The quality label needs all three: fullscreen, hideClarity false and a non-empty
            // quality list.
            if (bitrateBeans != null && bitrateBeans.size() > 0) {
                tv_video_definition.setVisibility(isUrFullScreen && !hideClarity ? View.VISIBLE : View.GONE);
            } else {
                tv_video_definition.setVisibility(View.GONE);
            }
        } else {
            tv_video_full_time.setVisibility(View.GONE);
            tv_video_full_time_fullscreen.setVisibility(View.GONE);
            tv_video_time.setVisibility(View.GONE);
            indicator_lesson.setVisibility(INVISIBLE);
            indicator_lesson_fullscreen.setVisibility(INVISIBLE);
            tv_video_definition.setVisibility(GONE);
            tv_video_speed.setVisibility(GONE);
        }

        // The fullscreen button becomes INVISIBLE, not GONE, in fullscreen, so the surrounding
        // views keep their positions.
        img_full_screen.setVisibility(isUrFullScreen ? INVISIBLE : VISIBLE);
        tv_video_name_fullscreen.setVisibility(isUrFullScreen ? VISIBLE : GONE);

        // Share, collect, and next/choose-item each need both their feature flag and fullscreen
        // mode to show.
        if (canShare) {
            img_share_fullscreen.setVisibility(isUrFullScreen ? VISIBLE : GONE);
        } else {
            img_share_fullscreen.setVisibility(GONE);
        }

        if (canCollect) {
            img_collect_fullscreen.setVisibility(isUrFullScreen ? VISIBLE : GONE);
        } else {
            img_collect_fullscreen.setVisibility(GONE);
        }
        if (isMultiItem) {
            img_next_fullscreen.setVisibility(isUrFullScreen ? VISIBLE : GONE);
            tv_choose_item_fullscreen.setVisibility(isUrFullScreen ? VISIBLE : GONE);
        } else {
            img_next_fullscreen.setVisibility(GONE);
            tv_choose_item_fullscreen.setVisibility(GONE);
        }
    }

    /**
     * 视频播放完成
     */
    private void sourceVideoPlayerCompletion() {
        // inSeek is cleared so that a seek still pending at the end cannot block progress updates
        // for the next source; isEnd makes showPlayControl hide the play button and blocks the
        // resume paths in onResume and the call-idle handler.
        inSeek = false;
        isEnd = true;
        layout_after_end.setVisibility(VISIBLE);
        // The next button is hidden on the end screen when the current item was started as the
        // last video.
        if (mIsLastVideo) {
            img_next_video.setVisibility(GONE);
        }
        // The total-time labels are zeroed once playback ends.
        tv_video_full_time.setText("/" + "00:00");
        tv_video_full_time_fullscreen.setText("00:00");
        showPlayControl(false);
        // Call-state listening stops here; it starts again the next time the player reports the
        // started state.
        stopTelephoneListening();
        // Any open quality or speed popup is closed so that it does not stay over the end screen.
        if (popupWindow != null) popupWindow.dismiss();
        if (mSuperVideoCallBack != null) {
            mSuperVideoCallBack.onPlayEnd();
        }
    }

    /**
     * @param hideClarity 是否隐藏清晰度
     */
    public void setHideClarity(boolean hideClarity) {
        this.hideClarity = hideClarity;
    }

    /**
     * 视频拖动完成
     */
    private void sourceVideoPlayerSeekComplete() {
        // Clears the seeking flag so that CurrentPosition ticks update the labels and bars again.
        inSeek = false;
    }

    public void onResume() {
        // Restores the last position only when a position was recorded, playback has not ended and
        // a pause was flagged; seekTo also starts playback, e.g. a pause at 30,500 ms resumes
        // through seekTo(30500).
        if (mVodPlayer != null && pauseTime > 0 && !isEnd && isPaused) {
            seekTo((int) pauseTime);
            img_play_video.setImageResource(R.drawable.video_playerbar_btn_pause);
        }
    }

    /**
     * Position is in milliseconds. Playback is started after seeking even if the player was
     * paused, the controls are shown with a fresh 5-second hide timer, and both bars and labels
     * update at once instead of waiting for the next tick; labels use integer seconds, e.g. 65,400
     * ms shows as 65 s.
     */
    public void seekTo(int position) {
        if (mVodPlayer == null) {
            return;
        }
        inSeek = true;
        mVodPlayer.seekTo(position);
        mVodPlayer.start();
        showPlayControl(true);
        if (hideSubscribe != null) {
            hideSubscribe.unsubscribe();
        }
        hideSubscribe = Observable.timer(5, TimeUnit.SECONDS,
                AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long t) {
                showPlayControl(false);
            }
        });
        indicator_lesson.setProgress(position, true);
        indicator_lesson_fullscreen.setProgress(position, true);
        tv_video_time.setText(CalendarTool.secToTime(position / 1000));
        tv_video_time_fullscreen.setText(CalendarTool.secToTime(position / 1000));
    }

    /**
     * Shows the controls, replaces the hide timer, then defers to start(), which acts only from
     * the paused or prepared state.
     */
    private void resumePlayerState() {
        if (mVodPlayer == null) {
            return;
        }
        showPlayControl(true);
        if (hideSubscribe != null) {
            hideSubscribe.unsubscribe();
        }
        hideSubscribe = Observable.timer(5, TimeUnit.SECONDS,
                AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long t) {
                showPlayControl(false);
            }
        });
        start();
    }

    /**
     * Starting is attempted only from paused or prepared; in any other state, including before the
     * first state callback, the call does nothing.
     */
    public void start() {
        if (mVodPlayer == null) {
            return;
        }
        if (mPlayerState == IPlayer.paused || mPlayerState == IPlayer.prepared) {
            mVodPlayer.start();
        }
    }

    /**
     * @param hideSpeed 是否隐藏倍数
     */
    public void setHideSpeed(boolean hideSpeed) {
        this.hideSpeed = hideSpeed;
    }

    /**
     * Runs once the player has prepared a source: reads the duration, sets up the seek bars and
     * total-time labels, builds the sorted quality list and starts playback.
     */
    private void sourceVideoPlayerPrepared() {
        if (mVodPlayer == null) {
            return;
        }
        mAliyunMediaInfo = mVodPlayer.getMediaInfo();
        // Without media info the method returns before touching the duration or the quality list,
        // so both keep the values of the previous source.
        if (mAliyunMediaInfo == null) {
            return;
        }
        //获取视频的ID
        mPlayingVideoId = mVodPlayer.getMediaInfo().getVideoId();
        //获取视频时长，毫秒为单位
        fullDuration = mVodPlayer.getDuration();

        // The duration in milliseconds is written back into the media info as an int.
        mAliyunMediaInfo.setDuration((int) fullDuration);

        // The bars receive the new duration together with the current trackSet; a trackSet
        // supplied later is applied by setTrackSet once fullDuration is non-zero.
        indicator_lesson.setMax(fullDuration, trackSet);//设置区域显示
        indicator_lesson_fullscreen.setMax(fullDuration, trackSet);

        // Total time is shown in whole seconds, e.g. 125,900 ms gives 125 s; the small-screen
        // label is prefixed with a slash.
        tv_video_full_time.setText("/" + CalendarTool.secToTime((int) (fullDuration / 1000)));
        tv_video_full_time_fullscreen.setText(CalendarTool.secToTime((int) (fullDuration / 1000)));

        //画质切换功能的实现分为3步：
        //1. 通过获取MediaInfo类里面的getTrackInfos()方法获取备份流列表
        List<TrackInfo> trackInfos = mAliyunMediaInfo.getTrackInfos();
        // The list and the selected position are reset for each prepared source, so position 0
        // always refers to the first sorted track.
        qualityTrackInfos.clear();
        trackPosition = 0;
        // Only VOD-type tracks are kept, then sorted by TrackInfoCompare's natural order. When the
        // source reports no tracks at all, convertBitrates is skipped and bitrateBeans keeps
        // whatever it held before, which is null before the first list.
        if (trackInfos.size() > 0) {
            for (TrackInfo trackInfo : trackInfos) {
                if (trackInfo.getType() == TrackInfo.Type.TYPE_VOD) {
                    TrackInfoCompare trackInfoCompare = new TrackInfoCompare();
                    trackInfoCompare.setTrackInfo(trackInfo);
                    qualityTrackInfos.add(trackInfoCompare);
                }
            }
            Collections.sort(qualityTrackInfos); //将获取到的所有的清晰度列表进行排序
            //转化数据
            convertBitrates();
        }

        //2.展示清晰列表，并让用户选择
        if (!(isChangeBitrate) && qualityTrackInfos.size() > 0) {
            // The label for the track at trackPosition (0 at this point) comes from
            // QualityItem.getItem using the track's definition string.
            String quality = qualityTrackInfos.get(trackPosition).getVodDefinition();
            QualityItem qualityItem = QualityItem.getItem(getContext(), quality, isMtsSource);
            //展示选中的清晰度
            tv_video_definition.setText(qualityItem.getName());
            //设置默认码率
            if (mIsPlayBest && bitrateBeans.size() > 0) {
                trackPosition = 0;
                mVodPlayer.selectTrack(qualityTrackInfos.get(0).getIndex());
                tv_video_definition.setText(bitrateBeans.get(0).name);
                mIsPlayBest = false;
            }
            //变换默认码率
            changeToDefaultBitrate();
        } else {
            //没有可选清晰度时隐藏
            tv_video_definition.setVisibility(GONE);
        }

        //3.选中某个清晰度后，阿里云SDK内部会自动实现切换
        isChangeBitrate = false;
        start();
    }


    //如果隐藏的话，就会影响占位
    public void setBackVisibility(final boolean isSHow) {
        // Hides the back text with GONE, which removes its layout space.
        txt_left.setVisibility(isSHow ? VISIBLE : GONE);
    }

    private void sourceVideoPlayerStateChanged(int newState) {
        // The stored state is what the play button, start(), interruptPause and the call handler
        // all test.
        mPlayerState = newState;
        // On each transition to started, including every resume, the controls are shown, the hide
        // timer is rescheduled unless a manual pause is flagged, call-state listening is
        // registered and the host receives onStart.
        if (newState == IPlayer.started) {
            showPlayControl(true);
            isHide = false;
            if (!isHide && !isManulPaused) {
                if (hideSubscribe != null) {
                    if (lastPlayTime - System.currentTimeMillis() <= 5000L) {
                        hideSubscribe.unsubscribe();
                    }
                }
                hideSubscribe = Observable.timer(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long t) {
                        showPlayControl(false);
                    }
                });
            }
            // Re-registering on each start reuses the single MyPhoneStateListener instance.
            startTelephoneListening();
            if (mSuperVideoCallBack != null) {
                mSuperVideoCallBack.onStart();
            }
        }
    }

    private void sourceVideoPlayerInfo(InfoBean infoBean) {
        // Of the info codes, only CurrentPosition updates any state; the other branches are
        // placeholders.
        if (infoBean.getCode() == InfoCode.AutoPlayStart) {
            //自动播放开始事件
        } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
            //当前缓冲的位置，单位为毫秒
        } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
            //当前播放位置
            mCurrentPosition = infoBean.getExtraValue();
            // Ticks are ignored while a seek is pending or when the player is not in the started
            // state, so a late tick cannot move the bar away from the spot the user just sought
            // to.
            if (!inSeek && mPlayerState == IPlayer.started) {
                // mCurrentPosition / 1000 is a long division done before the float cast, so
                // progress_now is whole seconds, e.g. 12,750 ms gives 12.0.
                float progress_now = (float) (mCurrentPosition / 1000);
                // pauseTime keeps full millisecond precision, unlike progress_now.
                pauseTime = mCurrentPosition;
                tv_video_time.setText(CalendarTool.secToTime((int) (progress_now)));
                tv_video_time_fullscreen.setText(CalendarTool.secToTime((int) (progress_now)));
                if (!isTouching) {
                    indicator_lesson.closeIndicator();
                    indicator_lesson_fullscreen.closeIndicator();
                }

                // A bar the user is dragging is left alone so the tick does not pull the thumb out
                // from under the finger.
                if (!indicator_lesson.mIsTouching)
                    indicator_lesson.setProgress(mCurrentPosition, true);

                if (!indicator_lesson_fullscreen.mIsTouching)
                    indicator_lesson_fullscreen.setProgress(mCurrentPosition, true);
                Log.i("PLAY_EVT_PLAY_PROGRESS", "progress is**" + progress_now);
                if (mSuperVideoCallBack != null) {
                    // onProgress gets the position in seconds but the duration in milliseconds.
                    mSuperVideoCallBack.onProgress(progress_now, fullDuration);
                }

                // Fires once per new whole second, plus on every tick while still at second 0;
                // e.g. ticks at 1,200 ms and 1,700 ms both give 1, so only the first reaches
                // onProgressInt.
                if (currentProgressInt != (int) progress_now || (int) progress_now == 0) {
                    if (mSuperVideoCallBack != null) {
                        mSuperVideoCallBack.onProgressInt((int) progress_now, fullDuration, canCheck);
                    }
                    currentProgressInt = (int) progress_now;
                }
            }
        } else if (infoBean.getCode() == InfoCode.NetworkRetry) {

        } else if (infoBean.getCode() == InfoCode.NetworkRetry) {
            Log.i("PLAY_ERR_NET_DISCONNECT", "网络太慢，请稍后再试");
        }
    }


    private void initView(Context context) {
        this.mContext = context;
        // The layout must be inflated and bound before any view field is touched; everything below
        // depends on it.
        inflate(context, R.layout.layout_ali_video_player, this);
        ButterKnife.bind(this);

        //初始化布局
        layout_after_end.getLayoutParams().height = Constants.screenHeight / 3;
        // The player is created with the application context so it does not hold a reference to
        // the activity.
        mVodPlayer = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());

        //初始化Surface
        initSurfaceView();

        //初始化阿里云播放器监听器
        initAliVcPlayer();
        // Setters cannot run before construction finishes, so canCache is still true here and the
        // cache is always configured at creation.
        if (canCache) {
            CacheConfig cacheConfig = new CacheConfig();
            //开启缓存功能
            cacheConfig.mEnable = true;
            //能够缓存的单个文件最大时长。超过此长度则不缓存
            cacheConfig.mMaxDurationS = 3600;
            //缓存目录的位置
            cacheConfig.mDir = Environment.getExternalStorageDirectory() + File.separator + "velronoDownload";
            //缓存目录的最大大小。超过此大小，将会删除最旧的缓存文件
            cacheConfig.mMaxSizeMB = 500;
            //设置缓存配置给到播放器
            mVodPlayer.setCacheConfig(cacheConfig);
        }

        //初始化点击事件
        initEvents();

        //初始化倍速列表
        initData();

        //如果横竖屏转换，也会调用
        showFullscreenControl(false);
    }

    /**
     * Builds the speed list; the first entry is flagged as chosen to match speedPos 0.
     */
    private void initData() {
        speedBeans = new ArrayList<>();
        speedBeans.add(new BitrateBean("X 1.0", 1.0f, true));
        speedBeans.add(new BitrateBean("X 1.5", 1.5f));
        speedBeans.add(new BitrateBean("X 2.0", 2.0f));
    }

    /**
     * 停止视频
     */
    public void stopPlay() {
        // Calls the player without a null check, so it must not be used after onDestroy has
        // released the player and set it to null.
        mVodPlayer.stop();
    }

    /**
     * 设置刻度分布
     */
    public void setTrackMarks(float[] marks) {
        this.trackMarks = marks;
    }

    /**
     * 设置区域分布
     */
    public void setTrackSet(SortedSet<KeyValuePair<String, Float>> trackSet) {
        // Applied at once only when a duration is already known; before the first prepare,
        // fullDuration is 0 and the set is picked up by the next startPlay or prepare.
        this.trackSet = trackSet;
        if (trackSet != null && fullDuration != 0) {
            indicator_lesson.setMax(fullDuration, trackSet);
            indicator_lesson_fullscreen.setMax(fullDuration, trackSet);
        }
    }

    /**
     * 初始化阿里云播放器监听器
     */
    private void initAliVcPlayer() {
        // Each listener holds the view only through a WeakReference, so the player does not keep a
        // destroyed view alive; the display is set now and rebound by the surface callbacks later.
        mVodPlayer.setOnPreparedListener(new VideoPlayerPreparedListener(this));
        mVodPlayer.setOnLoadingStatusListener(new VideoPlayerLoadingStatusListener(this));
        mVodPlayer.setOnSeekCompleteListener(new VideoPlayerOnSeekCompleteListener(this));
        mVodPlayer.setOnStateChangedListener(new VideoPlayerStateChangedListener(this));
        mVodPlayer.setOnInfoListener(new VideoPlayerInfoListener(this));
        mVodPlayer.setOnTrackChangedListener(new VideoPlayerTrackChangedListener(this));
        mVodPlayer.setOnCompletionListener(new VideoPlayerCompletionListener(this));
        mVodPlayer.setDisplay(video_view.getHolder());
    }

    /**
     * 初始化点击事件
     */
    private void initEvents() {
        //拖动进度条
        indicator_lesson.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {}

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                // Dragging flags touching and a manual pause and cancels the hide timer, so the
                // controls stay visible for the whole drag.
                isTouching = true;
                isManulPaused = true;
                if (hideSubscribe != null) {
                    hideSubscribe.unsubscribe();
                }
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Releasing the bar seeks to its progress in milliseconds, which also starts
                // playback.
                isTouching = false;
                isManulPaused = false;
                // When the player was not playing, the bar and labels are also set directly; when
                // playing, the hide timer is replaced by one that hides only if no new drag has
                // started, and records the hidden state.
                if (mPlayerState != IPlayer.started) {
                    seekTo((int) seekBar.getmProgress());
                    indicator_lesson.setProgress((int) seekBar.getmProgress(), true);
                    tv_video_time.setText(CalendarTool.secToTime((int) seekBar.getmProgress() / 1000));
                    tv_video_time_fullscreen.setText(CalendarTool.secToTime((int) seekBar.getmProgress() / 1000));
                } else {
                    seekTo((int) seekBar.getmProgress());
                    if (hideSubscribe != null) {
                        hideSubscribe.unsubscribe();
                    }
                    hideSubscribe = Observable.timer(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long t) {
                            if (!isTouching) {
                                showPlayControl(false);
                                isHide = true;
                            }
                        }
                    });
                }
            }
        });

        //拖动进度条
        indicator_lesson_fullscreen.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {}

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                // Same handling as the small-screen bar, applied to the fullscreen bar.
                isTouching = true;
                isManulPaused = true;
                if (hideSubscribe != null) {
                    hideSubscribe.unsubscribe();
                }
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                isTouching = false;
                isManulPaused = false;
                // Mirrors the small-screen branch but sets the fullscreen bar's progress.
                if (mPlayerState != IPlayer.started) {
                    seekTo((int) seekBar.getmProgress());
                    indicator_lesson_fullscreen.setProgress((int) seekBar.getmProgress(), true);
                    tv_video_time.setText(CalendarTool.secToTime((int) seekBar.getmProgress() / 1000));
                    tv_video_time_fullscreen.setText(CalendarTool.secToTime((int) seekBar.getmProgress() / 1000));
                } else {
                    seekTo((int) seekBar.getmProgress());
                    if (hideSubscribe != null) {
                        hideSubscribe.unsubscribe();
                    }
                    hideSubscribe = Observable.timer(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long t) {
                            if (!isTouching) {
                                showPlayControl(false);
                                isHide = true;
                            }
                        }
                    });
                }
            }
        });

        // The back text only forwards to the host through onActivityBackPressed.
        txt_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSuperVideoCallBack != null) {
                    mSuperVideoCallBack.onActivityBackPressed();
                }
            }
        });

        // Tapping the video toggles the controls, using isHide to remember the current state.
        video_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHide) {
                    showPlayControl(true);
                    isHide = false;
                    isManulPaused = false;
                } else {
                    showPlayControl(false);
                    isHide = true;
                }
                // The 5-second hide timer is scheduled only when the controls were just shown and
                // no manual pause is flagged.
                if (!isHide && !isManulPaused) {
                    if (hideSubscribe != null) {
                        if (lastPlayTime - System.currentTimeMillis() <= 5000L) {
                            hideSubscribe.unsubscribe();
                        }
                    }
                    hideSubscribe = Observable.timer(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long t) {
                            showPlayControl(false);
                        }
                    });
                }

            }
        });
        //播放，暂停
        img_play_video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the play-button branch in onViewClicked: pause and keep the
                // controls visible, or start and schedule hiding.
                if (mPlayerState == IPlayer.started) {
                    if (mPlayerState == IPlayer.started || mPlayerState == IPlayer.prepared) {
                        mVodPlayer.pause();
                    }
                    img_play_video.setImageResource(R.drawable.video_playerbar_btn_play);
                    isPaused = true;
                    isManulPaused = true;
                    if (hideSubscribe != null)
                        hideSubscribe.unsubscribe();
                } else if (mPlayerState == IPlayer.paused || mPlayerState == IPlayer.prepared) {
                    mVodPlayer.start();
                    img_play_video.setImageResource(R.drawable.video_playerbar_btn_pause);
                    isPaused = false;
                    isManulPaused = false;
                    lastPlayTime = System.currentTimeMillis();
                    if (hideSubscribe != null) {
                        hideSubscribe.unsubscribe();
                    }
                    hideSubscribe = Observable.timer(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long t) {
                            showPlayControl(false);

                        }
                    });
                }
            }
        });

        //播放速度
        tv_video_speed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRightPop(R.layout.pop_choose_speed);
            }
        });

        // The quality popup opens only when a non-empty quality list exists.
        tv_video_definition.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bitrateBeans != null && bitrateBeans.size() > 0) {
                    showRightPop(R.layout.pop_choose_definition);
                }
            }
        });

        //重新播放
        img_replay_video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlayControl(false);
                if (mSuperVideoCallBack != null) {
                    mSuperVideoCallBack.onReplay();
                }
            }
        });
    }

    /**
     * 转化码率跟自己识别得一样
     */
    private void convertBitrates() {
        // Builds one BitrateBean per entry of qualityTrackInfos in the same order, carrying the
        // player track index and a localized name from QualityLanguage; an empty input gives an
        // empty list rather than null.
        bitrateBeans = new ArrayList<>();
        if (qualityTrackInfos.size() > 0) {
            for (int i = 0; i < qualityTrackInfos.size(); i++) {
                TrackInfoCompare oldBean = qualityTrackInfos.get(i);
                BitrateBean newBean = new BitrateBean();
                newBean.index = oldBean.getIndex();
                newBean.name = QualityLanguage.getSaasLanguage(getContext(), oldBean.getVodDefinition());
                //HD 清晰度带会员标识
                if (oldBean.getVodDefinition().equals("HD")) {
                    newBean.isVIP = true;
                }
                // The row at trackPosition, which is 0 right after prepare, starts as the chosen
                // row.
                if (i == trackPosition) {
                    newBean.isChoosed = true;
                }
                bitrateBeans.add(newBean);
            }
        }
    }

    /**
     * 供外面调用用的
     *
     * @param playerCallBack
     */
    public void setSuperVideoCallBack(SuperVideoCallBack playerCallBack) {
        this.mSuperVideoCallBack = playerCallBack;
    }

    /**
     * 设置横竖屏状态
     *
     * @param isFullScreen 是否全屏
     */
    public void setOrientation(boolean isFullScreen) {
        // Stores the mode, then switches the control layout to match it.
        this.isFullScreen = isFullScreen;
        showFullscreenControl(isFullScreen);
    }

    /**
     * 设置选集点击监听
     */
    public void setChooseItemListener(ChooseItemClick chooseItemListener) {
        mChooseItemListner = chooseItemListener;
    }

    /**
     * 右侧选择弹层（清晰度、倍速）
     */
    private void showRightPop(int layoutRes) {
        // A second request while a popup is showing is ignored.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View contentView = LayoutInflater.from(mContext).inflate(layoutRes, null);
        // The cast requires this view to be created with an Activity context; the popup is
        // anchored to that activity's content view.
        Activity activity = (Activity) mContext;
        UiUtil.measureWidthAndHeight(contentView);
        // The popup width is two fifths of Constants.screenHeight, e.g. 1080 gives 432 px, and it
        // spans the full height at the right edge.
        int width = Constants.screenHeight * 2 / 5;
        popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(layoutRes)
                .setWidthAndHeight(width, ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener(this)
                .create();
        popupWindow.showAtLocation(activity.findViewById(android.R.id.content), Gravity.RIGHT, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        RecyclerView bitrate_list;
        // Called by the popup builder with the inflated layout; the quality layout gets a list
        // over bitrateBeans and the speed layout gets a list over speedBeans.
        if (layoutResId == R.layout.pop_choose_definition) {
            bitrate_list = (RecyclerView) view.findViewById(R.id.bitrate_list);
            bitrate_list.setLayoutManager(new LinearLayoutManager(mContext));
            bitrate_list.addItemDecoration(MUtils.spaceDivider(40, false));
            lessonChooseAdapter = new BitrateAdapter(R.layout.item_choose_bitrate, bitrateBeans);
            lessonChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the row that is already selected does nothing and leaves the popup
                    // open.
                    if (trackPosition != position) {
                        // The flag makes the next prepare skip default-quality handling, and the
                        // position snapshot lets the success callback seek back to where the
                        // viewer was; popup rows map to qualityTrackInfos because convertBitrates
                        // builds both lists in the same order.
                        isChangeBitrate = true;
                        trackPauseTime = pauseTime;
                        //切换到选中的清晰度，结果在轨道切换回调中处理
                        mVodPlayer.selectTrack(qualityTrackInfos.get(position).getIndex());
                        trackPosition = position;
                        tv_video_definition.setText(bitrateBeans.get(position).name);
                        for (int i = 0; i < bitrateBeans.size(); i++) {
                            bitrateBeans.get(i).isChoosed = false;
                        }
                        bitrateBeans.get(position).isChoosed = true;
                        popupWindow.dismiss();
                    }
                }
            });

            bitrate_list.setAdapter(lessonChooseAdapter);
        } else if (layoutResId == R.layout.pop_choose_speed) {
            bitrate_list = (RecyclerView) view.findViewById(R.id.bitrate_list);
            bitrate_list.setLayoutManager(new LinearLayoutManager(mContext));
            bitrate_list.addItemDecoration(MUtils.spaceDivider(40, false));
            BitrateAdapter speedAdapter = new BitrateAdapter(R.layout.item_choose_bitrate, speedBeans);
            speedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Re-tapping the current speed does nothing; otherwise the float speed goes to
                    // the player and only the tapped row stays flagged.
                    if (speedPos != position) {
                        mVodPlayer.setSpeed(speedBeans.get(position).speed);
                        for (int i = 0; i < speedBeans.size(); i++) {
                            speedBeans.get(i).isChoosed = false;
                        }
                        speedBeans.get(position).isChoosed = true;
                        speedPos = position;
                        popupWindow.dismiss();
                    }
                }
            });
            bitrate_list.setAdapter(speedAdapter);
        }
    }

    /**
     * Reacts to phone call states: ringing and an answered call pause through interruptPause, and
     * going idle resumes playback when a position was recorded, playback has not ended and the
     * player is paused or prepared.
     */
    private class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (mVodPlayer != null && pauseTime > 0 && !isEnd && (mPlayerState == IPlayer.paused || mPlayerState == IPlayer.prepared)) {
                        mVodPlayer.start();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    //来电
                    interruptPause();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    interruptPause();
                    //接电话
                    break;
            }
        }
    }

    /**
     * Lazily creates one listener and reuses it, so registering again on each start does not
     * create a second instance.
     */
    private void startTelephoneListening() {
        if (mPhoneListener == null)
            mPhoneListener = new MyPhoneStateListener();
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * LISTEN_NONE unregisters the listener; the method does nothing if listening never started.
     */
    private void stopTelephoneListening() {
        if (mPhoneListener == null)
            return;
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
    }


    /**
     * 加载点播视频数据
     */
    public void setVidSts(VidSts vidSts) {
        //不存在直接退出
        if (mVodPlayer == null)
            return;
        // Clears both saved sources before storing this one; unlike the startPlay variants, it
        // does not reset the end screen or the controls.
        clearAllSource();
        this.mAliyunVidSts = vidSts; //保存记录
        if (mVodPlayer != null) {
            mVodPlayer.setDataSource(vidSts);
            mVodPlayer.prepare();
        }
    }

    /**
     * 加载点播
     */
    public void startPlay(UrlSource urlSource, String videoName, boolean isLastVideo) {
        // urlSource must not be null, since its URI is read below.
        if (mVodPlayer == null)
            return;
        this.mIsLastVideo = isLastVideo;
        tv_video_name_fullscreen.setText(videoName);
        clearAllSource();
        this.mAliyunLocalSource = urlSource; //保存记录
        // An empty URI shows a toast and zeroes the total time without preparing; the resets below
        // run in both cases.
        if (!MyTools.isNullOrAirForString(urlSource.getUri())) {
            mVodPlayer.setDataSource(urlSource);
            mVodPlayer.prepare();
        } else {
            Toast.makeText(mContext, "抱歉，暂无资源视频数据", Toast.LENGTH_SHORT).show();
            tv_video_full_time.setText("/" + "00:00");
            tv_video_full_time_fullscreen.setText("00:00");
        }
        isEnd = false;
        layout_after_end.setVisibility(GONE);
        // The bars get the duration of the previous source, or 0 before the first, until the
        // prepared callback sets the new one.
        indicator_lesson.setMax(fullDuration, trackSet);//设置区域显示
        indicator_lesson_fullscreen.setMax(fullDuration, trackSet);
        // Controls start hidden and isHide matches, so the first tap on the video shows them.
        showPlayControl(false);
        isHide = true;
    }


    /**
     * 置空所有的地址
     */
    private void clearAllSource() {
        // Only one of the two stored sources is kept at a time; each load clears both before
        // saving its own.
        mAliyunVidSts = null;
        mAliyunLocalSource = null;
    }

    /**
     * UrlSource 方式，可指定起始秒数
     */
    public void startPlay(UrlSource urlSource, String videoName, boolean isLastVideo, int duration) {
        // duration is a start offset in seconds, e.g. 90 becomes seekTo(90000); the seek is issued
        // right after prepare is requested, before the prepared callback arrives, and it also
        // starts playback.
        startPlay(urlSource, videoName, isLastVideo);
        if (duration > 0) {
            seekTo(duration * 1000);
        }

    }

    /**
     * 带播放权限的，VidSts方式
     */
    public void startPlayWithFileID(VidSts vidSts, String videoName, boolean isLastVideo, int duration) {

        // Same sequence as startPlay, but with a VidSts source validated by its vid.
        if (mVodPlayer == null) return;

        clearAllSource();

        this.mAliyunVidSts = vidSts; //保存记录
        this.mIsLastVideo = isLastVideo;
        tv_video_name_fullscreen.setText(videoName);
        if (!MyTools.isNullOrAirForString(vidSts.getVid())) {
            mVodPlayer.setDataSource(vidSts);
            mVodPlayer.prepare();
        } else {
            Toast.makeText(mContext, "抱歉，暂无资源视频数据", Toast.LENGTH_SHORT).show();
            tv_video_full_time.setText("/" + "00:00");
            tv_video_full_time_fullscreen.setText("00:00");
        }
        isEnd = false;
        layout_after_end.setVisibility(GONE);
        indicator_lesson.setMax(fullDuration, trackSet);//设置区域显示
        indicator_lesson_fullscreen.setMax(fullDuration, trackSet);
        showPlayControl(false);
        isHide = true;
        if (duration > 0) {
            seekTo(duration * 1000);
        }

    }

    /**
     * 带播放权限的，VidAuth方式
     */
    public void startPlayAuth(String mFileID, String videoAuth, String videoName, boolean isLastVideo, int duration) {

        // Builds a VidAuth source from the id and play credential and prepares it only when both
        // are non-empty; otherwise it shows the same no-data toast and zeroed total time.
        this.mFileID = mFileID;
        this.mIsLastVideo = isLastVideo;
        tv_video_name_fullscreen.setText(videoName);
        if (!MyTools.isNullOrAirForString(mFileID) && !MyTools.isNullOrAirForString(videoAuth)) {
            //VidAuth是播放内容的凭证，用来标识要播放的资源。
            VidAuth vidAuth = new VidAuth();
            //VID为点播服务对媒资信息的标识ID
            vidAuth.setVid(mFileID);
            //PlayAuth为播放凭证
            vidAuth.setPlayAuth(videoAuth);
            mVodPlayer.setDataSource(vidAuth);
            mVodPlayer.prepare();

        } else {
            Toast.makeText(mContext, "抱歉，暂无资源视频数据", Toast.LENGTH_SHORT).show();
            tv_video_full_time.setText("/" + "00:00");
            tv_video_full_time_fullscreen.setText("00:00");
        }
        // The same end-state reset, bar setup and hidden-controls start as in startPlay, followed
        // by the optional start offset in seconds.
        isEnd = false;
        layout_after_end.setVisibility(GONE);
        indicator_lesson.setMax(fullDuration, trackSet);//设置区域显示
        indicator_lesson_fullscreen.setMax(fullDuration, trackSet);
        showPlayControl(false);
        isHide = true;
        if (duration > 0) {
            seekTo(duration * 1000);
        }

    }

    /**
     * 设置最佳码流播放
     */
    public void setBestBitrate(boolean isBest) {
        // Must be set before the prepared callback fires; it is used and cleared at the first
        // prepare.
        mIsPlayBest = isBest;
    }

    /**
     * 设置收藏图标
     */
    public void setImgCollectRes(int id) {
        img_collect_fullscreen.setImageResource(id);
    }

    /**
     * 页面暂停时暂停播放
     */
    public void onPause() {
        // Pausing through interruptPause sets isPaused, which is what lets onResume seek back to
        // pauseTime.
        interruptPause();
    }

    public void onDestroy() {
        // Only the field is cleared; the view stays in the layout.
        if (video_view != null) {
            video_view = null;
        }
        // The hide timer and the call-state listener are removed first so that neither fires into
        // a released player.
        if (hideSubscribe != null)
            hideSubscribe.unsubscribe();
        stopTelephoneListening();
        mPhoneListener = null;
        // stop() needs the player to look up the media key, so it must run before release.
        stop();
        if (mVodPlayer != null) {
            mVodPlayer.release();
            // After this, the null-guarded methods become no-ops.
            mVodPlayer = null;
        }
        mAliyunMediaInfo = null;
        if (hasLoadEnd != null)
            hasLoadEnd.clear();
    }

    /**
     * 停止播放并移除当前媒体的加载记录
     */
    private void stop() {
        // The media key is read while the player still exists, then the player is stopped and that
        // key's load record is removed.
        MediaInfo mediaInfo = null;
        if (mVodPlayer != null && hasLoadEnd != null) {
            mediaInfo = mVodPlayer.getMediaInfo();
            Boolean loaded = hasLoadEnd.get(mediaInfo);
        }
        if (mVodPlayer != null) {
            mVodPlayer.stop();
        }
        if (hasLoadEnd != null) {
            hasLoadEnd.remove(mediaInfo);
        }
    }

    /**
     * 执行暂停操作
     */
    private void interruptPause() {
        // Pauses only from started or prepared and sets isPaused with the play icon; unlike a
        // button pause, it does not set the manual-pause flag.
        if (mVodPlayer != null && (mPlayerState == IPlayer.started || mPlayerState == IPlayer.prepared)) {
            mVodPlayer.pause();
            isPaused = true;
            img_play_video.setImageResource(R.drawable.video_playerbar_btn_play);
        }
    }

    /**
     * 设置是否自动播放
     */
    public void setAutoPlay(boolean isPlay) {
        // Forwards the autoplay setting straight to the player when the player exists.
        if (mVodPlayer != null) {
            mVodPlayer.setAutoPlay(isPlay);
        }
    }

    /**
     * @param isShow 不能播放的时候，就直接把图标给隐藏
     */
    public void setCanShowPlay(boolean isShow) {
        // Re-runs showPlayControl(false), which hides the controls and re-applies the fullscreen
        // layout with the new flag.
        canShowPlay = isShow;
        showPlayControl(false);
    }

    /**
     * Last played position in milliseconds, as recorded by the progress ticks.
     */
    public float getPauseTime() {
        return pauseTime;
    }

    /**
     * @param isMultiItem 是否拥有切换视频结构
     */
    public void setIsMulItem(boolean isMultiItem) {
        this.isMultiItem = isMultiItem;
    }

    /**
     * 显示或者隐藏控制控件
     *
     * @param isShow
     */
    public void showPlayControl(boolean isShow) {
        // Shows or hides the top and bottom control groups together.
        layout_top_contrl.setVisibility(isShow ? VISIBLE : GONE);
        rela_bottom_control.setVisibility(isShow ? VISIBLE : GONE);
        layout_progress_fullscreen.setVisibility(isShow ? VISIBLE : GONE);
        //用于学生的时候，限制不能播放
        if (canShowPlay) {
            img_play_video.setVisibility(isShow ? VISIBLE : GONE);
        } else {
            img_play_video.setVisibility(View.GONE);
        }
        tv_video_time.setVisibility(isShow ? VISIBLE : GONE);
        // The fullscreen layout follows the current resource orientation, not the isFullScreen
        // field; in landscape the back text follows isShow, while in portrait it always stays
        // visible.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showFullscreenControl(true);
            txt_left.setVisibility(isShow ? View.VISIBLE : View.GONE);
        } else {
            showFullscreenControl(false);
            txt_left.setVisibility(View.VISIBLE);
        }
        // After the end of playback the play button stays hidden even when the controls are shown.
        if (isEnd) {
            img_play_video.setVisibility(GONE);
        }

        // The icon reflects the last reported state: pause while started, play in any other state.
        if (mPlayerState == IPlayer.started) {
            img_play_video.setImageResource(R.drawable.video_playerbar_btn_pause);
        } else {
            img_play_video.setImageResource(R.drawable.video_playerbar_btn_play);
        }

    }

    /**
     * 是否拥有分享功能
     */
    public void setCanShare(boolean isCan) {
        this.canShare = isCan;
    }

    /**
     * 是否拥有缓存功能
     */
    public void setCanCache(boolean canCache) {
        // Only turning the cache off has an effect after construction: passing false sends a
        // disabled config, and passing true leaves the player as it is.
        this.canCache = canCache;
        if (!canCache && mVodPlayer != null) {
            CacheConfig cacheConfig = new CacheConfig();
            cacheConfig.mEnable = false;
            mVodPlayer.setCacheConfig(cacheConfig);
        }
    }

    /**
     * 是否拥有收藏功能
     *
     * @param isCan
     */
    public void setCanCollect(boolean isCan) {
        this.canCollect = isCan;
    }

    /**
     * 选择卡片隐藏
     */
    public void setHideCard(boolean hideCard) {
        this.hideCard = hideCard;
    }

    /**
     * @param sourceUrl 播放地址
     */
    public void setLocalSource(UrlSource sourceUrl) {
    }

    /**
     * 设置默认码率
     */
    private void changeToDefaultBitrate() {
    }


    private void sourceVideoPlayerLoadingBegin() {
        //开始加载,加载中回调
    }


    private void sourceVideoPlayerLoadingProgress(int percent) {
        //加载中进度回调
    }


    /**
     * Forwards the prepared event to the view if it still exists; like the other listener classes,
     * it does nothing once the view has been garbage-collected.
     */
    public static class VideoPlayerPreparedListener implements IPlayer.OnPreparedListener {
        private WeakReference<AliVideoPlayer> weakReference;

        public VideoPlayerPreparedListener(AliVideoPlayer superVideoPlayer) {
            weakReference = new WeakReference<>(superVideoPlayer);
        }

        @Override
        public void onPrepared() {
            AliVideoPlayer superVideoPlayer = weakReference.get();
            if (superVideoPlayer != null) {
                superVideoPlayer.sourceVideoPlayerPrepared();
            }
        }
    }


    /**
     * Only onLoadingEnd has a visible effect: it records the load and posts message 1 to the
     * handler.
     */
    private static class VideoPlayerLoadingStatusListener implements IPlayer.OnLoadingStatusListener {
        private WeakReference<AliVideoPlayer> weakReference;

        public VideoPlayerLoadingStatusListener(AliVideoPlayer superVideoPlayer) {
            weakReference = new WeakReference<>(superVideoPlayer);
        }

        @Override
        public void onLoadingBegin() {
            AliVideoPlayer superVideoPlayer = weakReference.get();
            if (superVideoPlayer != null) {
                superVideoPlayer.sourceVideoPlayerLoadingBegin();
            }
        }

        @Override
        public void onLoadingProgress(int percent, float speed) {
            AliVideoPlayer superVideoPlayer = weakReference.get();
            if (superVideoPlayer != null) {
                superVideoPlayer.sourceVideoPlayerLoadingProgress(percent);
            }
        }

        @Override
        public void onLoadingEnd() {
            AliVideoPlayer superVideoPlayer = weakReference.get();
            if (superVideoPlayer != null) {
                superVideoPlayer.sourceVideoPlayerLoadingEnd();
            }
        }
    }

    /**
     * Clears inSeek on the view so that position ticks resume updating the UI.
     */
    private static class VideoPlayerOnSeekCompleteListener implements IPlayer.OnSeekCompleteListener {
        private WeakReference<AliVideoPlayer> weakReference;

        public VideoPlayerOnSeekCompleteListener(AliVideoPlayer superVideoPlayer) {
            weakReference = new WeakReference<>(superVideoPlayer);
        }

        @Override
        public void onSeekComplete() {
            AliVideoPlayer superVideoPlayer = weakReference.get();
            if (superVideoPlayer != null) {
                superVideoPlayer.sourceVideoPlayerSeekComplete();
            }
        }
    }

    /**
     * Forwards each state change, which updates mPlayerState and drives the started-state UI.
     */
    private static class VideoPlayerStateChangedListener implements IPlayer.OnStateChangedListener {
        private WeakReference<AliVideoPlayer> weakReference;

        public VideoPlayerStateChangedListener(AliVideoPlayer superVideoPlayer) {
            weakReference = new WeakReference<>(superVideoPlayer);
        }

        @Override
        public void onStateChanged(int newState) {
            AliVideoPlayer superVideoPlayer = weakReference.get();
            if (superVideoPlayer != null) {
                superVideoPlayer.sourceVideoPlayerStateChanged(newState);
            }
        }
    }

    /**
     * Forwards every info event; only CurrentPosition events change the view.
     */
    private static class VideoPlayerInfoListener implements IPlayer.OnInfoListener {
        private WeakReference<AliVideoPlayer> weakReference;

        public VideoPlayerInfoListener(AliVideoPlayer superVideoPlayer) {
            weakReference = new WeakReference<>(superVideoPlayer);
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            //每隔一定时间播放器会回调一次
            AliVideoPlayer superVideoPlayer = weakReference.get();
            if (superVideoPlayer != null) {
                superVideoPlayer.sourceVideoPlayerInfo(infoBean);
            }
        }
    }

    /**
     * Routes a quality switch result to the success handler, which seeks back, or to the failure
     * handler, which stops playback.
     */
    private static class VideoPlayerTrackChangedListener implements IPlayer.OnTrackChangedListener {
        private WeakReference<AliVideoPlayer> weakReference;

        public VideoPlayerTrackChangedListener(AliVideoPlayer superVideoPlayer) {
            weakReference = new WeakReference<>(superVideoPlayer);
        }

        @Override
        public void onChangedSuccess(TrackInfo trackInfo) {
            AliVideoPlayer superVideoPlayer = weakReference.get();
            if (superVideoPlayer != null) {
                superVideoPlayer.sourceVideoPlayerTrackInfoChangedSuccess(trackInfo);
            }
        }

        @Override
        public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
            AliVideoPlayer superVideoPlayer = weakReference.get();
            if (superVideoPlayer != null) {
                superVideoPlayer.sourceVideoPlayerTrackInfoChangedFail(trackInfo, errorInfo);
            }
        }
    }

    /**
     * Forwards the end of playback, which shows the end screen and notifies the host.
     */
    private static class VideoPlayerCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<AliVideoPlayer> weakReference;

        public VideoPlayerCompletionListener(AliVideoPlayer superVideoPlayer) {
            weakReference = new WeakReference<>(superVideoPlayer);
        }

        @Override
        public void onCompletion() {
            AliVideoPlayer superVideoPlayer = weakReference.get();
            if (superVideoPlayer != null) {
                superVideoPlayer.sourceVideoPlayerCompletion();
            }
        }
    }

    /**
     * A two-step pause: message 0 arms intentPause and the next message 1, posted when loading
     * ends, pauses the view once and disarms it. Created without a Looper argument, it binds to
     * the thread that constructs the view.
     */
    private static class VodPlayerLoadEndHandler extends Handler {
        private boolean intentPause;
        private WeakReference<AliVideoPlayer> weakReference;

        public VodPlayerLoadEndHandler(AliVideoPlayer superVideoPlayer) {
            weakReference = new WeakReference<>(superVideoPlayer);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                intentPause = true;
            }
            if (msg.what == 1) {
                AliVideoPlayer superVideoPlayer = weakReference.get();
                if (superVideoPlayer != null && intentPause) {
                    superVideoPlayer.interruptPause();
                    intentPause = false;
                }
            }
        }
    }

    /**
     * Called when the fullscreen choose-item control is tapped, so the host can show its own item
     * list.
     */
    public interface ChooseItemClick {
        void onChooseItemClick();
    }

    //回调接口
    public interface SuperVideoCallBack {
        //全屏操作
        void onPageTurn();

        //下一个
        void onNext();

        //重播
        void onReplay();

        //开始播放
        void onStart();

        //正在播放
        void onPlay();

        //播放完成
        void onPlayEnd();

        //播放进度
        void onProgress(float progress, float duration);

        //播放进度
        void onProgressInt(int progress, float duration, boolean canCheck);

        //分享
        void onShare();

        //收藏
        void onCollect();

        //点击返回键
        void onActivityBackPressed();

    }

}

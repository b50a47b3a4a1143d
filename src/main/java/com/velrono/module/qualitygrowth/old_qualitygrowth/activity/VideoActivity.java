/*
 * Plays one video from a URL passed in the intent, inside a SuperPlayerView. onCreate sets the
 * title from attach_name, then calls initTXCloudPlayer to build the player model and callbacks,
 * and then playResource to choose whether to start playback based on the connection type. On
 * mobile data, a stored auto-play setting in PlayDownloadSettingActivity decides between playing
 * at once and asking the user through FeeMessageDialog. The lifecycle callbacks forward resume,
 * pause and destroy to the player.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.velrono.module.basic.old.IRequestUi;
import com.velrono.module.basic.old.NetWorkUtils;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.FeeMessageDialog;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

/**
 * 视频浏览
 */

public class VideoActivity extends OldBaseActivity implements IRequestUi {

    private SuperPlayerView mSuperPlayerView;
    private SuperPlayerModel mSuperPlayerModel;
    private String fileId;
    private String attach_name;
    private String qcloud_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_video);
        // fileId is read from the intent, but only qcloud_url is placed into the player model.
        fileId = getIntent().getStringExtra("fileId");
        attach_name = getIntent().getStringExtra("attach_name");
        qcloud_url = getIntent().getStringExtra("qcloud_url");
        // With no attach_name the title bar shows a fixed default caption instead.
        if (!TextUtils.isEmpty(attach_name)) {
            ((TextView) findViewById(R.id.top_text)).setText(attach_name);
        } else {
            ((TextView) findViewById(R.id.top_text)).setText("综合素质评价");
        }
        mSuperPlayerView = findViewById(R.id.tx_video_player);
        // initTXCloudPlayer must run before playResource, because playResource plays whatever
        // mSuperPlayerModel holds at that moment.
        initTXCloudPlayer();
        playResource();
    }

    private void initTXCloudPlayer() {
        // The model and callback are created only when qcloud_url has non-blank text; otherwise
        // mSuperPlayerModel stays null.
        if (!StringUtils.isTrimEmpty(qcloud_url)) {
            mSuperPlayerModel = new SuperPlayerModel();
            mSuperPlayerModel.url = qcloud_url;
            mSuperPlayerModel.playAction = 0;

            mSuperPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
                @Override
                public void onStartFullScreenPlay() {

                }

                @Override
                public void onStopFullScreenPlay() {

                }

                @Override
                public void onClickFloatCloseBtn() {

                }

                @Override
                public void onClickSmallReturnBtn() {
                    // Of the player callbacks, only the small return button does anything: it
                    // leaves the screen like the back key.
                    onBackPressed();
                }

                @Override
                public void onStartFloatWindowPlay() {

                }

                @Override
                public void onPlayEnd() {

                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onPlaying() {

                }

                @Override
                public void onShowCacheListClick() {

                }
            });
        }
    }

    private void playResource() {
        // Wi-Fi plays immediately. Mobile data either plays or prompts, depending on the saved
        // auto-play flag. Any other connection type value only shows a network-failure toast.
        int connectedType = NetWorkUtils.getNetworkConnectedType(this);
        if (connectedType == ConnectivityManager.TYPE_WIFI) {
            mSuperPlayerView.playWithModelNeedLicence(mSuperPlayerModel);
        } else {
            // The dialog has three buttons: the first does nothing, the second plays this time
            // only, and the third plays and also saves the auto-play flag.
            if (!PlayDownloadSettingActivity.getAutoPlaySetting() && connectedType == ConnectivityManager.TYPE_MOBILE) {
                FeeMessageDialog.showFeeMessageDialog(this,
                        getResources().getString(R.string.toast_play_video),
                        "暂不观看", "仅本次播放",
                        "不再提醒",
                        new FeeMessageDialog.OnButtonClickListener() {
                            @Override
                            public void onBtnOne() {

                            }

                            @Override
                            public void onBtnTwo() {
                                //仅播放本次-点击播放按钮
                                mSuperPlayerView.playWithModelNeedLicence(mSuperPlayerModel);
                            }

                            @Override
                            public void onBtnThree() {
                                //不再提醒
                                mSuperPlayerView.playWithModelNeedLicence(mSuperPlayerModel);
                                ToastUtils.showShortSafe("已允许视频在2G/3G/4G网络时自动播放，您可在设置中关闭");
                                // After the flag is saved, later mobile-data playback takes the
                                // branch below and starts without the dialog.
                                PlayDownloadSettingActivity.changeAutoPlaySetting(true);
                            }
                        });
            } else if (PlayDownloadSettingActivity.getAutoPlaySetting() && connectedType == ConnectivityManager.TYPE_MOBILE) {
                mSuperPlayerView.playWithModelNeedLicence(mSuperPlayerModel);
            } else {
                ToastUtils.showShortSafe("网络连接失败,请检查网络设置");
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding lifecycle events keeps the player paused while the activity is hidden and
        // releases it through resetPlayer when the activity is destroyed.
        mSuperPlayerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSuperPlayerView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSuperPlayerView.resetPlayer();
    }

    @Override
    public void showLoad() {

    }

    @Override
    public void showLoad(String loadMsg) {

    }

    @Override
    public void hideLoad() {

    }

    @Override
    public void loginOut() {

    }
}

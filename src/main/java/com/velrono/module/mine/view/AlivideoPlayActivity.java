/*
 * Full-screen screen that plays one video through AliVideoPlayer. onCreate reads the url, fileId
 * and title extras, binds the player, installs its callbacks and then calls playResource.
 * playResource asks the server for a playback auth for fileId and starts the player with it once
 * the request succeeds. The replay callback runs the same request again. The lifecycle methods
 * forward resume, pause and destroy to the player, and the IRequestUi loading and logout hooks do
 * nothing here.
 */
package com.velrono.module.mine.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.RelativeLayout;

import com.velrono.module.basic.alivideo.AliAuthBean;
import com.velrono.module.basic.alivideo.AliVideoPlayer;
import com.velrono.module.basic.old.BaseCallBack;
import com.velrono.module.basic.old.IRequestUi;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.RequestConstant;
import com.velrono.module.basic.old.RequestManager;
import com.velrono.module.basic.old.Result;
import com.velrono.module.mine.R;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import rx.Subscription;

public class AlivideoPlayActivity extends OldBaseActivity implements IRequestUi {

    private boolean isLand;
    private AliVideoPlayer ali_video_player;
    private RelativeLayout layout_video;

    private String title;
    /**
     * Holds the time of the last ACTION_DOWN that fell within the player's vertical span, or -1
     * when the press was outside it.
     */
    private long downTime;

    private Subscription mSubscribe;

    public String playUrl;
    private String fileId;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = -1;
                float y = ev.getY();
                // Only the y coordinate is tested against the player's top and bottom, so the x
                // position of the touch plays no part.
                if (y > ali_video_player.getY() && y < ali_video_player.getY() + ali_video_player.getHeight()) {
                    downTime = System.currentTimeMillis();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // When downTime is -1, the difference is roughly the current epoch time and falls
                // into the last branch. Every branch passes the event on to the superclass, so no
                // touch is consumed here.
                long currentTime = System.currentTimeMillis();
                currentTime = currentTime - downTime;
                if (currentTime < 200) {
                } else if (currentTime == 200) {
                } else {
                }
                break;

            default:
                return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Overridden with an empty body, so the base class's version does not run for this screen.
     */
    @Override
    protected void forcePortrait() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // requestWindowFeature must run before setContentView, or Android throws when the content
        // is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_alivideo_play);
        playUrl = getIntent().getStringExtra("url");
        fileId = getIntent().getStringExtra("fileId");
        ali_video_player = findViewById(R.id.ali_video_player);
        layout_video = findViewById(R.id.layout_video);
        // Must follow the findViewById calls, because it registers callbacks on ali_video_player.
        initAliVideo();
        getIntent().getStringExtra("RECOREDFLAG");
        title = getIntent().getStringExtra("title");
        setTitle(title);
        // Depends on fileId, read above, because the auth request URL is built from it.
        playResource();

    }

    private void initAliVideo() {
        ali_video_player.setSuperVideoCallBack(new AliVideoPlayer.SuperVideoCallBack() {
            @Override
            public void onActivityBackPressed() {
                // Sets RESULT_OK before going back, so the calling screen sees a successful result
                // when the player's own back control is used.
                setResult(android.app.Activity.RESULT_OK);
                onBackPressed();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onPlay() {

            }

            @Override
            public void onShare() {

            }

            @Override
            public void onCollect() {

            }

            @Override
            public void onNext() {

            }

            @Override
            public void onProgress(float curProgress, float curPosition) {

            }

            @Override
            public void onProgressInt(int sumTime, float curTime, boolean state) {

            }

            @Override
            public void onPlayEnd() {

            }

            @Override
            public void onReplay() {
                // Replay requests a fresh auth through playResource instead of reusing the one
                // from the first start.
                playResource();
            }

            @Override
            public void onPageTurn() {

            }

        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 播放视频
     */
    private void playResource() {
        // The URL is URL_ALI_VIDEO_AUTH with fileId appended; for fileId "abc" it is
        // URL_ALI_VIDEO_AUTH + "abc", and a null fileId appends the text "null".
        RequestManager.getInstance()
                .getRequest(TAG, RequestConstant.URL_ALI_VIDEO_AUTH + fileId, new BaseCallBack<Result<AliAuthBean>>(this, 0) {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onSuccess(Result<AliAuthBean> result, Call call, Response response) {
                        AliAuthBean aliAuthBean = result.data;
                        // An empty or null auth leaves the player idle, with no message to the
                        // user.
                        if (!TextUtils.isEmpty(aliAuthBean.getAuth())) {
                            ali_video_player.startPlayAuth(fileId, aliAuthBean.getAuth(), "综评日常记录", true, 0);
                        }
                    }
                });
    }

    /**
     * Pauses and destroys the player before finish; onDestroy will later call the player's
     * onDestroy a second time.
     */
    public void back() {
        if (ali_video_player != null) {
            ali_video_player.onPause();
            ali_video_player.onDestroy();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Exceptions from the player are printed and swallowed, so the activity's resume continues
        // regardless.
        try {
            if (ali_video_player != null) {
                ali_video_player.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (ali_video_player != null) {
                ali_video_player.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ali_video_player != null) {
            ali_video_player.onDestroy();
        }
    }

    /**
     * The IRequestUi hooks are empty, so the loading and logout signals from BaseCallBack have no
     * visible effect on this screen.
     */
    @Override
    public void showLoad() {

    }

    @Override
    public void showLoad(String em) {

    }

    @Override
    public void hideLoad() {

    }

    @Override
    public void loginOut() {

    }
}

/*
 * Plays one audio track whose URL comes from the "url" intent extra, with a play/pause button, a
 * seek bar, elapsed and total time labels, a rotating iv_quanquan image and a view animation on
 * iv_zhizhen. onCreate prepares the player asynchronously behind a buffering dialog, and
 * onPrepared sizes the seek bar to the track length in milliseconds. Each play starts the rotation
 * and a background thread that posts message 1 to myHandler every 300 ms, and the handler copies
 * the player position into the seek bar and elapsed label. Pause, completion and onPause clear
 * isPlaying, which ends that thread, and onDestroy releases the player.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.MediaUtil;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.qualitygrowth.R;

public class AudioActivity extends OldBaseActivity implements View.OnClickListener {

    public final static String TAG = "PlayerActivity";
    private SeekBar musicSeekbar;
    private TextView tv_current_time, tv_total_time;

    /**
     * Last polled playback position in milliseconds, as returned by getCurrentPosition.
     */
    private int currentTime;
    private int totalDuration;
    private ImageView bt_music_start;

    private MediaPlayer mediaPlayer;
    /**
     * Written on the main thread and read by the polling thread, hence volatile; onClick also uses
     * it to choose between play and pause.
     */
    private volatile boolean isPlaying;
    /**
     * Incremented on each play; a polling thread keeps running only while the value it captured
     * still equals this field.
     */
    private volatile int pollGeneration;
    private AudioManager am;
    int currentVolume;
    int maxVolume;


    ImageButton ibtn_player_voice;
    LinearLayout ll_player_voice;

    private String introduceTitle = "";
    private String introduceSummary = "";
    private String introduceContext = "";

    private String playUrl;

    private BufferDialog bufferDialog;

    ImageView iv_quanquan;
    ImageView iv_zhizhen;

    Animation zhizhenAnima;
    ObjectAnimator fenmianAnima;

    /**
     * One full turn of iv_quanquan takes 12 000 ms. With 10000 repeats the animator runs 10001
     * cycles, about 120 012 s or some 33 hours, before it stops on its own.
     */
    private static final int ROTATE_TIME = 12 * 1000;
    private static final int ROTATE_COUNT = 10000;


    /**
     * Bound to the thread that creates the activity, so ticks posted by the polling thread update
     * the views on the main thread rather than on the polling thread.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The isPlaying check on the player skips ticks that arrive after a pause or
                    // completion, so the bar keeps its last value.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        currentTime = mediaPlayer.getCurrentPosition(); // 获取当前音乐播放的位置
                        musicSeekbar.setProgress(currentTime);
                        tv_current_time.setText(MediaUtil.formatTime(currentTime));
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mp3);

        initView();
        playUrl = getIntent().getStringExtra("url");
        String mNameAcyivity = getIntent().getStringExtra("attach_name");
        if (!TextUtils.isEmpty(mNameAcyivity)) {
            ((TextView) findViewById(R.id.top_text)).setText(mNameAcyivity);
        } else {
            ((TextView) findViewById(R.id.top_text)).setText("综合素质评价");
        }
        // Starts asynchronous preparation and shows the buffering dialog; the seek bar range and
        // total time stay unset until onPrepared runs.
        prepareMusic(playUrl);
        bt_music_start.setOnClickListener(this);
        findViewById(R.id.top_left).setOnClickListener(this);

        am = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);  //获取当前音量
        maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取系统最大音量


        // Writes back the volume that was just read, so the music stream level stays the same;
        // flag 0 shows no volume UI.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
    }


    @Override
    public void initView() {
        // 获取SeekBar
        musicSeekbar = findViewById(R.id.music_seekbar);
        tv_current_time = findViewById(R.id.current_time);
        tv_total_time = findViewById(R.id.total_time);

        iv_quanquan = findViewById(R.id.iv_quanquan);
        iv_zhizhen = findViewById(R.id.iv_zhizhen);
        bt_music_start = findViewById(R.id.scan_audio);

        zhizhenAnima = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator interpolator1 = new LinearInterpolator();
        zhizhenAnima.setInterpolator(interpolator1);
        zhizhenAnima.setFillAfter(true);

        // Builds the first rotation from 0 to 360 degrees; pauseQuan later rebuilds it from the
        // angle reached.
        initAvatarAnimation(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_left) {
            finish();
        } else if (id == R.id.scan_audio) {
            if (!isPlaying) {
                playMusicNormal();
            } else {
                pauseMusicPause();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses whenever the activity leaves the foreground, so playback and polling stop; the
        // user must press play again on return.
        pauseMusicPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bufferDialog != null && bufferDialog.isShowing()) {
            bufferDialog.dismiss();
        }
        // stop then release frees the native player; nulling the field makes the null checks in
        // playMusicNormal and pauseMusicPause skip the released object.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Latest rotation angle in degrees, updated on every frame of fenmianAnima so pauseQuan can
     * rebuild the animator from it.
     */
    float mValueAvatar;

    private void initAvatarAnimation(float value) {
        // Animates from value to value + 360, e.g. paused at 90 degrees the next run turns 90 to
        // 450, so the image continues from where it stopped instead of jumping back to 0.
        fenmianAnima = ObjectAnimator.ofFloat(iv_quanquan, "rotation", value, 360 + value);
        fenmianAnima.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mValueAvatar = (float) animation.getAnimatedValue("rotation");
            }
        });
        fenmianAnima.setDuration(ROTATE_TIME);// 旋转一周的执行时间
        fenmianAnima.setInterpolator(new LinearInterpolator());
        fenmianAnima.setRepeatCount(ROTATE_COUNT);
    }

    public void playQuan() {
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.play(fenmianAnima);
        animatorSet.start();

        iv_zhizhen.startAnimation(zhizhenAnima);
    }

    public void pauseQuan() {
        // cancel leaves the view at its current angle; the animator is then replaced rather than
        // restarted so the next start begins from mValueAvatar.
        fenmianAnima.cancel();
        initAvatarAnimation(mValueAvatar);
        // This local shadows the field, so the field keeps the tip animation for the next play
        // while iv_zhizhen now runs tip3 with its end state held by setFillAfter.
        Animation zhizhenAnima = null;
        zhizhenAnima = AnimationUtils.loadAnimation(this, R.anim.tip3);
        LinearInterpolator interpolator3 = new LinearInterpolator();
        zhizhenAnima.setInterpolator(interpolator3);
        zhizhenAnima.setFillAfter(true);

        iv_zhizhen.startAnimation(zhizhenAnima);
    }

    private void prepareMusic(String url) {
        try {
            {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                // reset returns a reused player to the idle state, which setDataSource requires.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        if (bufferDialog != null) {
                            bufferDialog.dismiss();
                        }
                        // Returning true marks the error as handled, so MediaPlayer does not go on
                        // to call the completion listener.
                        return true;
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Guarded so only a track that was playing switches the button back and
                        // rebuilds the rotation; clearing isPlaying also ends the polling thread.
                        if (isPlaying) {
                            isPlaying = false;
                            pauseQuan();
                            bt_music_start.setImageResource(R.drawable.scan_paly);
                        }
                    }
                });
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (bufferDialog != null) {
                            bufferDialog.dismiss();
                        }
                        totalDuration = mp.getDuration(); // 获取音乐总时间
                        tv_total_time.setText(MediaUtil.formatTime(totalDuration));
                        // The bar's range equals the duration in milliseconds, so progress and
                        // playback position share one scale, e.g. a 185 000 ms track gives max
                        // 185000.
                        musicSeekbar.setMax(totalDuration); // 把音乐时间赋值给进度条
                        // The seek listener is attached only after preparation, so drags before
                        // that never reach the player.
                        musicSeekbar.setOnSeekBarChangeListener(musicSeekBarChangeListener);
                        musicSeekbar.setProgress(0);
                        tv_current_time.setText("00:00");
                    }
                });
                // Returns immediately; the dialog shown next is dismissed from onPrepared or
                // onError.
                mediaPlayer.prepareAsync();
                // The dialog is created once and reused on later calls, being shown again only if
                // hidden.
                if (bufferDialog == null) {
                    bufferDialog = new BufferDialog(this, "正在进行缓冲...");
                    bufferDialog.show();
                } else if (!bufferDialog.isShowing()) {
                    bufferDialog.show();
                }

            }
        } catch (Exception e) {
            // An exception from setDataSource or the listener setup skips prepareAsync and the
            // dialog, leaving the player idle.
            e.printStackTrace();
        }
    }

    private SeekBar.OnSeekBarChangeListener musicSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            // Seeks only while playing; a drag while paused only moves the bar, and the first tick
            // after play overwrites it with the player position.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.seekTo(progress); // 在当前位置播放

            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }
    };

    private void playMusicNormal() {

        {
            if (mediaPlayer != null) {
                mediaPlayer.start();
                bt_music_start.setImageResource(R.drawable.scan_pause);
                isPlaying = true;
                playQuan();
                // A new polling thread starts on every play. It exits within about 300 ms after
                // isPlaying becomes false or a newer polling thread replaces it.
                final int generation = ++pollGeneration;
                new Thread() {
                    @Override
                    public void run() {
                        // E.g. play (generation 1), pause, play (generation 2) inside one sleep:
                        // the first thread posts the tick of its current sleep, then sees 1 != 2
                        // and exits, leaving one thread posting ticks.
                        while (isPlaying && generation == pollGeneration) {
                            try {
                                sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Posts even if playback stopped during the sleep; the handler's
                            // isPlaying check ignores such a tick.
                            myHandler.sendEmptyMessage(1);
                        }
                    }
                }.start();
            }
        }
    }

    private void pauseMusicPause() {

        // pause is called only after a start through playMusicNormal; the animation and button
        // reset run regardless, so onPause also replays tip3 when nothing was playing.
        if (mediaPlayer != null && isPlaying) {
            mediaPlayer.pause();
        }
        pauseQuan();
        isPlaying = false;
        bt_music_start.setImageResource(R.drawable.scan_paly);
    }

}

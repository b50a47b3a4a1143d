/*
 * Stand-in for the Aliyun player SDK's com.aliyun.player.IPlayer: player states, the player
 * operations the app uses and the listener interfaces.
 */
package com.aliyun.player;

import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;

/**
 * Declares the player contract the app drives: integer state codes with gaps between some values,
 * calls for playback, seeking, track choice and configuration, and one listener interface for each
 * setOn...Listener method.
 */
public interface IPlayer {

    int idle = 0;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;

    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long position);

    void redraw();

    void setDisplay(SurfaceHolder holder);

    long getDuration();

    MediaInfo getMediaInfo();

    void selectTrack(int index);

    void setSpeed(float speed);

    void setAutoPlay(boolean autoPlay);

    void setCacheConfig(CacheConfig cacheConfig);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnLoadingStatusListener(OnLoadingStatusListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnTrackChangedListener(OnTrackChangedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnTrackChangedListener {
        void onChangedSuccess(TrackInfo trackInfo);

        void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo);
    }

    interface OnCompletionListener {
        void onCompletion();
    }
}

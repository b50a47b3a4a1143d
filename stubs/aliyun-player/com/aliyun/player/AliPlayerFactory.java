/*
 * Stand-in for the Aliyun player SDK's com.aliyun.player.AliPlayerFactory. The player it creates
 * decodes and shows nothing: it only walks the states. prepare() reports prepared and
 * onPrepared (then starts when auto-play is on), start/pause/stop report their state, seekTo
 * reports onSeekComplete. The media has the source's video id, no streams and duration 0.
 * Listeners are called on the main thread.
 */
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

public final class AliPlayerFactory {

    private AliPlayerFactory() {
    }

    public static AliPlayer createAliPlayer(Context context) {
        // Unlike the SDK's player, which decodes and renders the source, this one ignores the
        // context and only moves through states on the main looper.
        return new StandInPlayer();
    }

    private static final class StandInPlayer implements AliPlayer {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private String videoId;
        private MediaInfo mediaInfo;
        private int state = idle;
        private boolean autoPlay;
        private float speed = 1f;
        private SurfaceHolder display;
        private CacheConfig cacheConfig;
        private OnPreparedListener onPreparedListener;
        private OnLoadingStatusListener onLoadingStatusListener;
        private OnSeekCompleteListener onSeekCompleteListener;
        private OnStateChangedListener onStateChangedListener;
        private OnInfoListener onInfoListener;
        private OnTrackChangedListener onTrackChangedListener;
        private OnCompletionListener onCompletionListener;

        @Override
        public void setDataSource(UrlSource source) {
            // The URL is ignored here, so a URL source leaves the media with a null video id.
            setSource(null);
        }

        @Override
        public void setDataSource(VidAuth source) {
            setSource(source.getVid());
        }

        @Override
        public void setDataSource(VidSts source) {
            setSource(source.getVid());
        }

        private void setSource(String vid) {
            videoId = vid;
            mediaInfo = null;
            state = idle;
        }

        @Override
        public void prepare() {
            MediaInfo info = new MediaInfo();
            info.setVideoId(videoId);
            mediaInfo = info;
            handler.post(() -> {
                if (mediaInfo != info) {
                    return;
                }
                state = prepared;
                notifyState(prepared);
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (autoPlay) {
                    start();
                    if (onInfoListener != null) {
                        InfoBean bean = new InfoBean();
                        bean.setCode(InfoCode.AutoPlayStart);
                        onInfoListener.onInfo(bean);
                    }
                }
            });
        }

        @Override
        public void start() {
            if (state == prepared || state == paused || state == started) {
                postState(started);
            }
        }

        @Override
        public void pause() {
            if (state == started) {
                postState(paused);
            }
        }

        @Override
        public void stop() {
            if (state != idle) {
                postState(stopped);
            }
        }

        @Override
        public void release() {
            handler.removeCallbacksAndMessages(null);
            onPreparedListener = null;
            onLoadingStatusListener = null;
            onSeekCompleteListener = null;
            onStateChangedListener = null;
            onInfoListener = null;
            onTrackChangedListener = null;
            onCompletionListener = null;
            mediaInfo = null;
            display = null;
            state = idle;
        }

        @Override
        public void seekTo(long position) {
            handler.post(() -> {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            });
        }

        @Override
        public void redraw() {
        }

        @Override
        public void setDisplay(SurfaceHolder holder) {
            display = holder;
        }

        @Override
        public long getDuration() {
            // This always returns 0, whereas the SDK reports the length of the prepared media.
            return 0;
        }

        @Override
        public MediaInfo getMediaInfo() {
            return mediaInfo;
        }

        /** The media has no streams, so there is no track to switch to. */
        @Override
        public void selectTrack(int index) {
        }

        @Override
        public void setSpeed(float speed) {
            // The speed is only stored; playback rate does not change, since nothing is played.
            this.speed = speed;
        }

        @Override
        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        @Override
        public void setCacheConfig(CacheConfig cacheConfig) {
            this.cacheConfig = cacheConfig;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            onPreparedListener = listener;
        }

        @Override
        public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
            onLoadingStatusListener = listener;
        }

        @Override
        public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
            onSeekCompleteListener = listener;
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener listener) {
            onStateChangedListener = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            onInfoListener = listener;
        }

        @Override
        public void setOnTrackChangedListener(OnTrackChangedListener listener) {
            onTrackChangedListener = listener;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            onCompletionListener = listener;
        }

        /** Takes the new state at once and tells the listener from the main looper. */
        private void postState(int newState) {
            if (state == newState) {
                return;
            }
            state = newState;
            handler.post(() -> notifyState(newState));
        }

        private void notifyState(int newState) {
            if (onStateChangedListener != null) {
                onStateChangedListener.onStateChanged(newState);
            }
        }
    }
}

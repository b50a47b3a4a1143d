/*
 * Stand-in for the Tencent SuperPlayer kit's com.tencent.liteav.demo.superplayer.SuperPlayerView
 * (a vendor demo module, not an SDK). Plays nothing: it is a FrameLayout that shows the url it
 * was asked to play as text. playWithModelNeedLicence reports onPlaying; no other callback fires.
 */
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperPlayerView extends FrameLayout {

    private final TextView label;
    private OnSuperPlayerViewCallback callback;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public void playWithModelNeedLicence(SuperPlayerModel model) {
        label.setText(model == null || model.url == null ? "" : model.url);
        if (callback != null) {
            callback.onPlaying();
        }
    }

    /**
     * Does nothing here; the kit's onResume resumes the paused player.
     */
    public void onResume() {
    }

    /**
     * Does nothing here; the kit's onPause pauses playback.
     */
    public void onPause() {
    }

    /**
     * Only clears the shown url; the kit's resetPlayer also stops and releases the player.
     */
    public void resetPlayer() {
        label.setText("");
    }

    public interface OnSuperPlayerViewCallback {

        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onPlayEnd();

        void onError(int code);

        void onPlaying();

        void onShowCacheListClick();
    }
}

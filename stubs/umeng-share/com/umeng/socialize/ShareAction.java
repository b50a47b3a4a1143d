/*
 * Stand-in for Umeng share's com.umeng.socialize.ShareAction. No share SDK or target app exists
 * here, so share() reports onStart and then onError with an UnsupportedOperationException
 * ("share not available"), both on the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        final UMShareListener target = listener;
        final SHARE_MEDIA media = platform;
        new Handler(Looper.getMainLooper()).post(() -> {
            target.onStart(media);
            target.onError(media, new UnsupportedOperationException("share not available: " + media));
        });
    }
}

package com.velrono.module.basic.umeng;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Web-page sharing through the Umeng share SDK.
 */
public enum UmengManager {
    INSTANCE;

    /**
     * Outcome of one share.
     */
    public interface OnShareListener {
        void shareSuccess();

        void shareFailed();
    }

    /**
     * Shares the page shareUrl to a platform, with a title, a description and a thumbnail taken
     * from iconUrl, else from the drawable imageId (when not 0). Needs an Activity context; from
     * any other context the share fails at once.
     */
    public void share(Context context, String title, String content, String iconUrl, int imageId, String shareUrl,
                      SHARE_MEDIA platform, final OnShareListener listener) {
        if (!(context instanceof Activity)) {
            if (listener != null) {
                listener.shareFailed();
            }
            return;
        }
        UMWeb web = new UMWeb(shareUrl);
        if (!TextUtils.isEmpty(title)) {
            web.setTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            web.setDescription(content);
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            web.setThumb(new UMImage(context, iconUrl));
        } else if (imageId != 0) {
            web.setThumb(new UMImage(context, imageId));
        }
        new ShareAction((Activity) context)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        if (listener != null) {
                            listener.shareSuccess();
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable t) {
                        if (listener != null) {
                            listener.shareFailed();
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                        if (listener != null) {
                            listener.shareFailed();
                        }
                    }
                })
                .share();
    }
}

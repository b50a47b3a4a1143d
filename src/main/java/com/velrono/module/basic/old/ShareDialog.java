/*
 * A dialog offering four share rows that, when one is tapped, tells the caller's ShareCallBack
 * which SHARE_MEDIA platform was chosen, passes the title, content, icon URL, image ID and share
 * URL to UmengManager for that platform, and then closes. The constructor's position flag picks
 * the layout and the window gravity applied in onCreate. Taps only reach onViewClicked after
 * onCreate has set the content and bound the views.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.module.basic.R;
import com.velrono.module.basic.umeng.UmengManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialog extends Dialog {

    private ItemShareListener mItemShareListener;
    /**
     * Picks the centered full-screen layout or the bottom-anchored one; only the eight-argument
     * constructor changes it, and it must not be null there because onCreate unboxes it.
     */
    private Boolean mIsCenterPosition = false;
    private Activity mContext;
    private String mShareUrl;
    private String mIconUrl;
    private String mTitle;
    private String mContent;
    private int mImageID;
    /**
     * Told the chosen platform before each share starts and used as the ShareAction callback in
     * share(), so it must be non-null whenever a row is tapped.
     */
    private ShareCallBack umShareListener;

    public ShareDialog(Activity context, String shareUrl, String iconUrl, String title, String content,
            int imageID, ShareCallBack shareListener) {
        super(context, R.style.UserDialog);
        this.mContext = context;
        this.mShareUrl = shareUrl;
        this.mIconUrl = iconUrl;
        this.mTitle = title;
        this.mContent = content;
        this.mImageID = imageID;
        this.umShareListener = shareListener;
    }

    /**
     * Same as the seven-argument constructor but also sets the layout choice; passing false gives
     * the same dialog as the shorter one.
     */
    public ShareDialog(Activity context, String shareUrl, String iconUrl, String title, String content,
            int imageID, ShareCallBack callBack, Boolean mIsCenterPosition) {
        super(context, R.style.UserDialog);
        this.mContext = context;
        this.mShareUrl = shareUrl;
        this.mIconUrl = iconUrl;
        this.mTitle = title;
        this.mContent = content;
        this.mImageID = imageID;
        this.umShareListener = callBack;
        this.mIsCenterPosition = mIsCenterPosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mIsCenterPosition) {
            setContentView(R.layout.pop_window_um_share_fullscreen);
        } else {
            setContentView(R.layout.pop_window_um_share);
        }
        // Binding must follow setContentView, because the binding looks up the four share rows in
        // the window's decor view and fails if any is missing.
        ButterKnife.bind(this);

        // Runs after the content is set: the window is centered or anchored to the bottom to match
        // the chosen layout, spans the screen width, and is only as tall as its content.
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (mIsCenterPosition) {
            attrs.gravity = Gravity.CENTER;
        } else {
            attrs.gravity = Gravity.BOTTOM;
        }
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attrs);
    }

    @OnClick({R.id.layout_weixin, R.id.layout_weixin_circle, R.id.layout_qq, R.id.layout_qq_zone})
    public void onViewClicked(View view) {
        if (!MyTools.isNullOrAirForString(mIconUrl)) {
            new UMImage(mContext, mIconUrl);
        } else {
            if (mImageID == 0) {
                new UMImage(mContext, R.drawable.app_logo);
            } else {
                new UMImage(mContext, mImageID);//资源文件
            }
        }

        // For each row the caller's callback hears the platform first, then UmengManager receives
        // all the share data for that platform; its success and failure callbacks do nothing here.
        switch (view.getId()) {
            case R.id.layout_weixin:
                umShareListener.share(SHARE_MEDIA.WEIXIN);
                UmengManager.INSTANCE.share(mContext, mTitle, mContent, mIconUrl, mImageID, mShareUrl, SHARE_MEDIA.WEIXIN, new UmengManager.OnShareListener() {
                    @Override
                    public void shareSuccess() {
                    }

                    @Override
                    public void shareFailed() {
                    }
                });
                break;
            case R.id.layout_weixin_circle:
                umShareListener.share(SHARE_MEDIA.WEIXIN_CIRCLE);
                UmengManager.INSTANCE.share(mContext, mTitle, mContent, mIconUrl, mImageID, mShareUrl, SHARE_MEDIA.WEIXIN_CIRCLE, new UmengManager.OnShareListener() {
                    @Override
                    public void shareSuccess() {
                    }

                    @Override
                    public void shareFailed() {
                    }
                });
                break;
            case R.id.layout_qq:
                umShareListener.share(SHARE_MEDIA.QQ);
                UmengManager.INSTANCE.share(mContext, mTitle, mContent, mIconUrl, mImageID, mShareUrl, SHARE_MEDIA.QQ, new UmengManager.OnShareListener() {
                    @Override
                    public void shareSuccess() {
                    }

                    @Override
                    public void shareFailed() {
                    }
                });
                break;
            case R.id.layout_qq_zone:
                umShareListener.share(SHARE_MEDIA.QZONE);
                UmengManager.INSTANCE.share(mContext, mTitle, mContent, mIconUrl, mImageID, mShareUrl, SHARE_MEDIA.QZONE, new UmengManager.OnShareListener() {
                    @Override
                    public void shareSuccess() {
                    }

                    @Override
                    public void shareFailed() {
                    }
                });
                break;
        }
        // Dismissal follows the hand-off immediately, without waiting for the share to finish.
        dismiss();
    }

    /**
     * Builds a web-link share from mShareUrl, setting the title and description only when
     * non-empty and the thumbnail only when an image is given, so a null image or empty text
     * leaves that part unset; the dialog closes as soon as the share is launched.
     */
    private void share(UMImage image, SHARE_MEDIA platform) {
        umShareListener.share(platform);
        UMWeb web = new UMWeb(mShareUrl);
        if (!TextUtils.isEmpty(mTitle)) {
            web.setTitle(mTitle);
        }
        if (image != null) {
            web.setThumb(image);
        }
        if (!TextUtils.isEmpty(mContent)) {
            web.setDescription(mContent);
        }
        new ShareAction(mContext)
                .setPlatform(platform)//传入平台
                .withMedia(web)
                .setCallback(umShareListener)//回调监听器
                .share();
        dismiss();
    }

    public void setItemShareListener(ItemShareListener listener) {
        this.mItemShareListener = listener;
    }

    public interface ItemShareListener {
        void onItemShare();
    }
}

/*
 * Share listener. setData stores the url, title and type, and share later reports them to
 * StatisticsNet with the platform name, after calling the optional AddBakCoinAfterShareListener.
 * Of the UMShareListener callbacks only onError acts: it toasts a message chosen from the error
 * text. share is not called by any listener callback here; the caller invokes it.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.velrono.module.basic.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareCallBack implements UMShareListener {

    String url, title;
    int type;
    private final Activity context;

    public ShareCallBack(Activity context) {
        this.context = context;
    }

    public void setData(String url, String title, int type) {
        this.url = url;
        this.title = title;
        this.type = type;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    public void share(SHARE_MEDIA share_media) {
        //分享时：1加bak币,2保存记录
        if (addBakCoinAfterShareListener != null) {
            addBakCoinAfterShareListener.addBakCoinAfterShareListener();
        }
        // The statistics result is only logged and its errors are printed; neither affects the
        // share.
        StatisticsNet.addSharecount(url, title, share_media.name(), type)
                .subscribe(addSharecount -> {
                    MyLog.e("shareCallback", addSharecount);
                }, System.out::println);
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        String message = t.getMessage();
        // An error with no message shows no toast. A message containing "2008" gets the
        // not-installed toast, and any other message gets the platform name with a failure notice.
        if (TextUtils.isEmpty(message)) return;
        if (message.contains("2008")) {
            ToastUtils.showShortSafe(" 没有安装应用哦，亲～");
        } else {
            ToastUtils.showShortSafe(platform + " 分享失败啦");
        }
        if (t != null) {
            Log.d("throw", "throw:" + t.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }

    private AddBakCoinAfterShareListener addBakCoinAfterShareListener;

    public void setAddBakCoinAfterShareListener(AddBakCoinAfterShareListener addBakCoinAfterShareListener) {
        this.addBakCoinAfterShareListener = addBakCoinAfterShareListener;
    }

    public interface AddBakCoinAfterShareListener {
        void addBakCoinAfterShareListener();
    }
}

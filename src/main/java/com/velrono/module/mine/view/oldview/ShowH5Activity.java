/*
 * Web page screen built on ShowOutsideUrlActivity that exposes JsInterface to page scripts under
 * the name Android and swaps the left title icon for a close image. A page call to popShare parses
 * its JSON argument and posts it as message 1 to handler, which builds a ShareCallBack and a
 * ShareDialog from the title, desc, link and imgUrl fields. The screen closes on the left title
 * button or when a new intent arrives.
 */
package com.velrono.module.mine.view.oldview;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.ShareCallBack;
import com.velrono.module.basic.old.ShareDialog;
import com.velrono.module.mine.view.oldview.ShowOutsideUrlActivity;

import org.json.JSONException;
import org.json.JSONObject;

//网页页面，向网页提供名为 Android 的 JS 接口，用于弹出分享
public class ShowH5Activity extends ShowOutsideUrlActivity {


    @Override
    public void initView() {
        super.initView();
        // Page scripts reach these methods as window.Android, for example
        // Android.popShare(jsonText).
        webView.addJavascriptInterface(new JsInterface(), "Android");


        // If the left view is not an ImageView the cast fails; the catch only logs it and the
        // default icon stays.
        try {
            // top_left标题左键
            ImageView ivleft = (ImageView) top_left;
            ivleft.setImageResource(R.drawable.x_white);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent delivered to this instance closes it rather than loading a new page.
        finish();
    }

    @Override
    public void onLeftClick() {
        finish();
    }


    class JsInterface {

        @JavascriptInterface
        public void submitExam(Object data) {

        }

        @JavascriptInterface
        public void goSysncLessons(String call) {

        }

        @JavascriptInterface
        public void callPhoto(String params) {
            try {
                new JSONObject(params).optInt("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void returnMobile(String mobile) {

        }

        @JavascriptInterface
        public void popShare(String info) {
            // Text that is not a JSON object is logged and dropped, so no dialog appears.
            JSONObject paramJson = null;
            try {
                paramJson = new JSONObject(info);

                // Bridge methods run off the main thread, so the dialog is shown through handler,
                // which was created with the activity on the main thread.
                Message messge = new Message();
                messge.what = 1;
                messge.obj = paramJson;
                handler.sendMessage(messge);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                JSONObject paramJson = (JSONObject) msg.obj;

                // optString returns an empty string for missing keys, so an absent field is shown
                // empty rather than failing.
                String title = paramJson.optString("title");   //标题
                String desc = paramJson.optString("desc");   //描述
                String link = paramJson.optString("link");    //路径
                String imgUrl = paramJson.optString("imgUrl"); //图片路径
                paramJson.optString("type");     //类型
                paramJson.optString("dataUrl");  //文件路径

                ShareCallBack shareCallBack = new ShareCallBack(ShowH5Activity.this);
                // url is the parent activity's field, separate from the link value passed to the
                // dialog.
                shareCallBack.setData(url, title, 7);

                try {
                    ShareDialog shareDialog = new ShareDialog(ShowH5Activity.this, link, imgUrl, title, desc, 0, shareCallBack);
                    shareDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}

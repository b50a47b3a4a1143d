/*
 * Stand-in for Umeng share's com.umeng.socialize.weixin.view.WXCallbackActivity, the WeChat
 * callback screen the app's wxapi.WXEntryActivity extends. WeChat never calls back here, so it
 * just closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

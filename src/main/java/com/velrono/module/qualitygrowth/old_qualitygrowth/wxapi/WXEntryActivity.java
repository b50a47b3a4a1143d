/*
 * Declares a WeChat callback entry activity that inherits all behavior from Umeng's
 * WXCallbackActivity.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}

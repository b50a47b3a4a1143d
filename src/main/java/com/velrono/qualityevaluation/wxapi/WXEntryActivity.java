package com.velrono.qualityevaluation.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信分享 回调
 */
public class WXEntryActivity extends WXCallbackActivity {
}

/*
 * A single-instance enum around the Sobot chat SDK. initCore stores a context and builds the
 * SobotConfig whose info object each start call passes to SobotApi.startSobotChat. It must run
 * before startSobot, startSobotWithContent or registerReceiver, which use that config or context.
 * Each start call replaces the stored context with its argument and installs the shared link
 * listener. That listener opens evaluation links in WebViewActivity and sends other links to an
 * in-app page through ARouter.
 */
package com.velrono.module.basic.customer_service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.customer_service.config.SobotConfig;
import com.velrono.module.basic.old.CacheConfig;
import com.sobot.chat.SobotApi;
import com.sobot.chat.activity.WebViewActivity;
import com.sobot.chat.listener.HyperlinkListener;
import com.sobot.chat.utils.LogUtils;

/**
 * function:智齿Sobot客服系统
 */
public enum SobotManager {
    INSTANCE;

    private Context context;
    private SobotConfig config;
    private int enumType = 0;
    private long sobot_show_history_ruler = 0;
    public SobotConfig getConfig() {
        return config;
    }

    public void initCore(Context context) {
        this.context = context;
        config = new SobotConfig(context);
    }

    /**
     * 创建广播监听
     */
    public void registerReceiver(){
            // Listens for the unread-count broadcast action; each call registers another
            // SobotReceiver on the stored context.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("sobot_unreadCountBrocast");
            SobotReceiver sobotReceiver = new SobotReceiver();
            context.registerReceiver(sobotReceiver,intentFilter);
    }

    /**
     * 启动在线客服
     */
    public void startSobot(Context mcontext){
        this.context = mcontext;
        SobotApi.setHyperlinkListener(hyperlinkListener);
        SobotApi.startSobotChat(context, config.getInfo());
    }

    /**
     *跳转到智齿在线客服界面并显示用户选择咨询商品信息
     */
    public void startSobotWithContent(Context mcontext, String title, String describe, String lable, String imgUrl,
                                      String fromUrl){
        this.context = mcontext;
        // Fills the consulting-content fields of the config's info before the chat starts, so the
        // chat opens with the chosen item.
        config.getInfo().getConsultingContent().setSobotGoodsTitle(title);
        config.getInfo().getConsultingContent().setSobotGoodsFromUrl(fromUrl);
        config.getInfo().getConsultingContent().setSobotGoodsImgUrl(imgUrl);
        config.getInfo().getConsultingContent().setSobotGoodsLable(lable);
        config.getInfo().getConsultingContent().setSobotGoodsDescribe(describe);
        SobotApi.setHyperlinkListener(hyperlinkListener);
        SobotApi.startSobotChat(context, config.getInfo());
    }
    public void exitSobot(Context mcontext) {
        SobotApi.exitSobotChat(mcontext);
    }
    /**
     * 用户点击链接做的处理
     */
    private HyperlinkListener hyperlinkListener = new HyperlinkListener() {
        @Override
        public void onUrlClick(String url) {
            // An evaluation link of the form P + "uid" + Q opens only P, the text before the first
            // "uid", in WebViewActivity using the last context set.
            if (url.contains("wxEvaluate")){
                // 评价
                String[] path = url.split("uid");
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", path[0]);
                context.startActivity(intent);
            }else{
                // Any other link opens at this route, with the link passed as the "url" extra.
                ARouter.getInstance().build("/mine/activity/showh5")
                        .withString("url", url)
                        .navigation();
            }
        }

        @Override
        public void onPhoneClick(String tel) {

        }

        @Override
        public void onEmailClick(String email) {
            LogUtils.d("tang:onEmailClick");
        }
    };

    /**
     * Counts unread messages for the user id held in CacheConfig.
     */
    public int getUnreadMsg(Context context){
        return SobotApi.getUnreadMsg(context, CacheConfig.getUserId());
    }
}

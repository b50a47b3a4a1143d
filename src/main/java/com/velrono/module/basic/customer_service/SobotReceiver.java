package com.velrono.module.basic.customer_service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

public class SobotReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int noReadCount = intent.getIntExtra("noReadCount",0);
        // A zero count posts nothing, so the last sticky message keeps the previous count.
        if (noReadCount == 0){
            return;
        }
        SobotMessage message = new SobotMessage();
        message.setUnReadMsgNum(noReadCount);
        EventBus.getDefault().postSticky(message);
    }
}

/*
 * Broadcast receiver that reacts to three system actions, each checked by a separate if. Wi-Fi
 * state changes are only logged. On connectivity changes it posts a NetWorkBean on the RxBus when
 * the network is connected and available; otherwise it posts a NetWorkDisableBean with postSticky.
 * Both cases log the connection type.
 */
package com.velrono.module.basic.old;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import com.velrono.module.basic.bus.RxBus;
import com.umeng.commonsdk.statistics.common.MLog;

/**
 * 网络状态变化
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {


    private static final String TAG = "NetworkConnectChangedRe";
    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // The 0 default is used when the extra is missing.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            MLog.e("DownloadingDebug","wifiState = " + wifiState);
        }
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {

            Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                boolean isConnected = state == NetworkInfo.State.CONNECTED;//当然，这边可以更精确的确定状态
            }
        }
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo mNetworkInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (mNetworkInfo != null) {
                // Both the CONNECTED state and isAvailable are required; a connected but
                // unavailable network takes the disabled path.
                if (NetworkInfo.State.CONNECTED == mNetworkInfo.getState() && mNetworkInfo.isAvailable()) {
                    RxBus.getDefault().post(new NetWorkBean(mNetworkInfo));
                    MLog.e("DownloadingDebug","NetWorkBean has send");
                    MLog.e("DownloadingDebug",getConnectionType(mNetworkInfo.getType())+"连上");
                } else {
                    RxBus.getDefault().postSticky(new NetWorkDisableBean(mNetworkInfo));
                    MLog.e("DownloadingDebug",getConnectionType(mNetworkInfo.getType())+"断开");
                }
            }
        }
    }
    /**
     * Returns a label for mobile and Wi-Fi types and an empty string for any other type, so the
     * log line then shows only the suffix.
     */
    private String getConnectionType(int type) {
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "移动数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络";
        }
        return connType;
    }
}

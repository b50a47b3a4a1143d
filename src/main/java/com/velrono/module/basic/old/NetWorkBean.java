/*
 * Holds one NetworkInfo, fixed at construction, so a handler of this reconnect event can read
 * which network came back.
 */
package com.velrono.module.basic.old;

import android.net.NetworkInfo;

/**
 * Event: a network is connected again (NetworkConnectChangedReceiver).
 */
public class NetWorkBean {

    private final NetworkInfo networkInfo;

    public NetWorkBean(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }
}

/*
 * Holds the NetworkInfo of the network that was lost, fixed at construction and read back
 * unchanged through the getter.
 */
package com.velrono.module.basic.old;

import android.net.NetworkInfo;

/**
 * Event: the network went away (NetworkConnectChangedReceiver).
 */
public class NetWorkDisableBean {

    private final NetworkInfo networkInfo;

    public NetWorkDisableBean(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }
}

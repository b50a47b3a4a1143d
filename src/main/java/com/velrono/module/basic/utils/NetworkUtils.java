/*
 * Reports the device's network state: whether a network is connected, the kind of the active
 * network, and the first non-loopback IPv4 address. The kind is Ethernet, Wi-Fi, or a mobile
 * generation worked out from the network's subtype. Both connectivity checks go through
 * getActiveNetworkInfo, which turns a null context or a missing ConnectivityManager into null, so
 * callers treat them as no network. getNetworkType reads the context from
 * BaseApplication.getInstance() itself; if that gives null, the result is NETWORK_NO.
 */
package com.velrono.module.basic.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.velrono.module.basic.base.mvvm.BaseApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class NetworkUtils {

    /** Network kinds, in the order whose ordinal the requiredParam header reports. */
    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    private NetworkUtils() {
    }

    /**
     * Gives null for a null context, when the system offers no ConnectivityManager, and when no
     * network is active.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * Whether a network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that is present but still connecting counts as not available.
        return info != null && info.isConnected();
    }

    /**
     * The kind of the connected network, NETWORK_NO without one.
     */
    public static NetworkType getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo(BaseApplication.getInstance());
        // The test here is isAvailable, not isConnected, so a network that is available but not
        // yet connected still gets its type rather than NETWORK_NO.
        if (info == null || !info.isAvailable()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                // Mobile networks are graded by subtype. HSPA gives NETWORK_3G, LTE gives
                // NETWORK_4G, and any subtype not listed, such as NETWORK_TYPE_NR, gives
                // NETWORK_UNKNOWN.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return NetworkType.NETWORK_2G;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return NetworkType.NETWORK_3G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return NetworkType.NETWORK_4G;
                    default:
                        return NetworkType.NETWORK_UNKNOWN;
                }
            // Any other transport, such as Bluetooth or VPN, ends up as NETWORK_UNKNOWN.
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    /**
     * The device's first non-loopback IPv4 address, "" when there is none.
     */
    public static String getLocalIpAddress() {
        try {
            // Interfaces and their addresses are scanned in the order the system lists them, and
            // the first match is returned. On a device with both Wi-Fi and mobile data, the result
            // depends on that order.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // Either exception ends the scan, and the method falls through to "".
            e.printStackTrace();
        }
        return "";
    }
}

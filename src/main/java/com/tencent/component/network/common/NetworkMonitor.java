/*
 * Reports whether the device is connected, and through which APN, as a NetworkState built from
 * NetworkManager.getApn.
 */
package com.tencent.component.network.common;

import android.content.Context;

import com.tencent.component.network.NetworkManager;
import com.tencent.component.utils.NetworkState;

/**
 * Reads the current network state of the device.
 */
public final class NetworkMonitor {
    private static volatile NetworkMonitor instance;
    private final Context context;

    private NetworkMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked locking on a volatile field; only the first caller's context is kept, as its
     * application context.
     */
    public static NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor(context);
                }
            }
        }
        return instance;
    }

    public NetworkState getNetworkState() {
        String apn = NetworkManager.getApn(context);
        // Any APN other than "none", including "wifi", counts as connected.
        return new NetworkState(!NetworkManager.APN_NONE.equals(apn), apn);
    }
}

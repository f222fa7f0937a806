package com.tencent.component.utils;

/**
 * The device's network at one moment: whether it is connected and its access point name.
 */
public class NetworkState {
    public final boolean connected;
    public final String apn;

    public NetworkState(boolean connected, String apn) {
        this.connected = connected;
        this.apn = apn;
    }

    @Override
    public String toString() {
        return "NetworkState[connected=" + connected + ", apn=" + apn + "]";
    }
}

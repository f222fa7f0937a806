/*
 * Network helpers built on the application context: the Wi-Fi MAC address, NetworkInfo2 checks,
 * and a reflective query of whether mobile data is switched on.
 */
package com.tencent.albummanage.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.base.os.info.NetworkInfo2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WifiUtil {
    public static String getMacAddress() {
        // Stays empty when any step throws, such as a missing WifiManager.
        String macAddress = "";
        try {
            WifiManager wifiManager = (WifiManager) BusinessBaseApplication.getAppContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            macAddress = info.getMacAddress();
        } catch (Exception e) {
            Logger.e("WifiUtil", e.getMessage());
        }
        return macAddress;
    }

    /** Connected through a mobile network rather than Wi-Fi. */
    public static boolean isMobileNetwork() {
        return NetworkInfo2.isMobile();
    }

    /**
     * True only when a network is up and it is Wi-Fi; a working mobile connection gives false.
     */
    public static boolean isNetworkAvailable() {
        return NetworkInfo2.isAvailable() && NetworkInfo2.isWifi();
    }

    public static boolean isMobileDataEnabled() {
        boolean enabled = false;
        try {
            // Any reflection failure, including a missing method, leaves false.
            enabled = invokeConnectivityMethod("getMobileDataEnabled");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enabled;
    }

    private static boolean invokeConnectivityMethod(String methodName) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        Context appContext = BusinessBaseApplication.getAppContext();
        ConnectivityManager conManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        Class conManagerClass = conManager.getClass();
        // Looks up a public no-argument method by name on the runtime ConnectivityManager class,
        // so the call succeeds only where that class exposes it.
        Method getMobileDataEnabledMethod = conManagerClass.getMethod(methodName);
        // The result is unboxed, so a null return throws NullPointerException, which
        // isMobileDataEnabled catches.
        return (Boolean) getMobileDataEnabledMethod.invoke(conManager);
    }
}

/*
 * Answers network questions from system services. getApn reads the active connection from
 * ConnectivityManager; getIspType returns ISP_WIFI when getApn says "wifi" and otherwise matches
 * the SIM operator code from TelephonyManager. The forms without arguments use BaseApplication's
 * instance as their context. getImageDownloader creates one ImageDownloader on its first call and
 * returns that same one afterwards.
 */
package com.tencent.component.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.component.app.BaseApplication;
import com.tencent.component.network.downloader.ImageDownloader;

/**
 * The network facts the downloader needs: the access point name, the operator of the SIM, and the
 * app's shared image downloader.
 */
public final class NetworkManager {
    public static final String APN_NONE = "none";
    public static final String APN_WIFI = "wifi";

    /** getIspType: no mobile network known, China Mobile, China Unicom, China Telecom, Wi-Fi. */
    public static final int ISP_NONE = 0, ISP_CMCC = 1, ISP_UNICOM = 2, ISP_TELECOM = 3, ISP_WIFI = 4;

    /**
     * Guarded by the class lock, which is held by the synchronized getImageDownloader.
     */
    private static ImageDownloader imageDownloader;

    public static String getApn() {
        return getApn(BaseApplication.getInstance());
    }

    /**
     * "wifi", "none", or the mobile network's APN in lower case ("mobile" when it has none).
     */
    @SuppressWarnings("deprecation")
    public static String getApn(Context context) {
        NetworkInfo info = activeNetwork(context);
        // No active network, or one that is not connected, counts as "none".
        if (info == null || !info.isConnected()) {
            return APN_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return APN_WIFI;
        }
        String extra = info.getExtraInfo();
        // The extra info is returned lower-cased; a mobile network with no extra info gives
        // "mobile".
        return extra == null ? "mobile" : extra.toLowerCase();
    }

    public static int getIspType() {
        Context context = BaseApplication.getInstance();
        if (APN_WIFI.equals(getApn(context))) {
            return ISP_WIFI;
        }
        // A null context or no telephony service leaves operator null and gives ISP_NONE.
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        if (operator == null) {
            return ISP_NONE;
        }
        // Codes are matched exactly, and an empty or unlisted code falls through to ISP_NONE.
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
            return ISP_CMCC;
        }
        if (operator.equals("46001")) {
            return ISP_UNICOM;
        }
        if (operator.equals("46003")) {
            return ISP_TELECOM;
        }
        return ISP_NONE;
    }

    public static synchronized ImageDownloader getImageDownloader(Context context) {
        if (imageDownloader == null) {
            imageDownloader = ImageDownloaderFactory.create(context);
        }
        return imageDownloader;
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetwork(Context context) {
        // A null context or a missing service yields null, which getApn turns into "none".
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}

/*
 * Builds and caches a device description as an ampersand-joined key=value string: device id,
 * model, OS release, SDK level, network type, storage, screen size, manufacturer, density and
 * package name. The single eagerly created instance registers itself with NetworkState on
 * construction, so every network change rebuilds the cache through getInfo(true). getInfo is
 * synchronized on that instance, so a refresh from the callback never interleaves with a read.
 */
package com.tencent.wns.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tencent.base.AppContext;
import com.tencent.base.os.NetworkState;
import com.tencent.base.os.info.NetworkInfo2;
import com.tencent.base.os.info.NetworkStateListener;
import com.tencent.base.os.info.NetworkStatus;

public class DeviceInfo implements NetworkStateListener {
    private static DeviceInfo instance = new DeviceInfo();

    private String infoCache = null;

    private DeviceInfo() {
        NetworkState.addListener(this);
    }

    public static synchronized DeviceInfo getInstance() {
        return instance;
    }

    public synchronized String getInfo(boolean refresh) {
        // The cache is reused unless a refresh is asked for or the cache is null or empty.
        if (null != infoCache && infoCache.length() > 0 && !refresh) {
            return infoCache;
        }

        Context context = AppContext.getContext();
        if(null == context) {
            // Without a context the previous cache is returned, which is null if nothing was ever
            // built.
            return infoCache;
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        try {
            wm.getDefaultDisplay().getMetrics(dm);
            //能拿到分辨率 但是不用
            String p = dm.widthPixels + "*" + dm.heightPixels;
        } catch (Exception e) {
        }

        TelephonyManager mTelephony = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        StringBuilder qua = new StringBuilder();

        try {
            qua.append("i=").append(mTelephony.getDeviceId()).append('&');
        }catch (Exception e){
            // Reading the device id can throw, for example without phone permission; "N/A" keeps
            // the key present.
            qua.append("i=").append("N/A").append('&');
        }
        qua.append("m=").append(Build.MODEL).append('&');
        qua.append("o=").append(Build.VERSION.RELEASE).append('&');
        qua.append("a=").append(Build.VERSION.SDK_INT).append('&');

        NetworkStatus info = NetworkInfo2.getCurrentStatus();

        String networkType;

        switch (info.getType()){
            case WIFI:
                networkType = "wifi";
                break;
            case MOBILE_2G:
                networkType = "2g";
                break;
            case MOBILE_3G:
                networkType = "3g";
                break;
            case MOBILE_4G:
                networkType = "4g";
                break;
            default:
                // Any other network type is reported as "wan".
                networkType = "wan";
        }

        qua.append("n=").append(networkType).append('&');

        // sc is 1 only when the external storage state is MEDIA_MOUNTED; sd is always 0.
        qua.append("sc=").append(Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED) ? 1 : 0).append('&');
        qua.append("sd=").append("0").append('&');

        // If getMetrics threw, dm still holds its constructed values and they are written as they
        // are; every entry, including the last, ends with '&'.
        qua.append("p=").append(dm.widthPixels).append('*').append(dm.heightPixels).append('&');
        qua.append("f=").append(Build.MANUFACTURER).append("&");
        qua.append("d=").append(dm.density).append("&");
        qua.append("pid=").append(AppContext.getContext().getPackageName()).append("&");

        infoCache = qua.toString();

        return infoCache;
    }

    @Override
    public void onNetworkStateChanged(NetworkStatus last, NetworkStatus current) {
        getInfo(true);
    }
}

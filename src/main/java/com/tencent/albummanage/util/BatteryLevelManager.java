/*
 * Keeps the battery-alert state that BatteryReceiver shares: the alert switch, the low threshold,
 * and weakly held listeners under one lock. register installs the receiver that later calls those
 * listeners, while isBatteryOk checks the level on demand without waiting for an event.
 */
package com.tencent.albummanage.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BatteryLevelManager {
    /**
     * Broadcasting this makes BatteryReceiver set alertEnabled true; ACTION_POWER_NOALERT sets it
     * false.
     */
    public static String ACTION_POWER_ALERT = "broadcast.power.alert";

    public static String ACTION_POWER_NOALERT = "broadcast.power.noalert";

    private static int lowBatteryThreshold = 15;

    //更新电量的receiver
    private static BatteryReceiver batteryReceiver;
    /**
     * Guards each add to listeners here and each dispatch loop over them in BatteryReceiver.
     */
    static final Object lock = new Object();
    //电量事件监听
    static List listeners = Collections.synchronizedList(new ArrayList());

    //电量预警是否开启
    static boolean alertEnabled = false;

    public static void register(Context context, boolean isAlertEnabled) {

        alertEnabled = isAlertEnabled;

        batteryReceiver = new BatteryReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_POWER_ALERT);
        intentFilter.addAction(ACTION_POWER_NOALERT);
        intentFilter.addAction(Intent.ACTION_BATTERY_LOW);
        intentFilter.addAction(Intent.ACTION_BATTERY_OKAY);
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);

        //注册监听电量事件
        context.registerReceiver(batteryReceiver, intentFilter);
    }

    static void setLowBatteryThreshold(int threshold) {
        lowBatteryThreshold = threshold;
    }

    public static void addListener(BatteryLevelListener listener) {
        // Weak so registering does not keep a listener alive; cleared entries stay in the list and
        // are skipped on dispatch.
        WeakReference ref = new WeakReference(listener);
        synchronized (lock) {
            listeners.add(ref);
        }
    }

    public static boolean isBatteryOk(final Context context) {
        // A null receiver just returns the last sticky battery-changed intent, or null, and
        // registers nothing.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        boolean ok = false;
        if (batteryIntent != null) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            Logger.i("BatteryLevelManager", "level " + level + " scale " + scale + " status " + status);
            // Percent, e.g. level 12 of scale 100 gives 12, which is not above the default
            // threshold 15.
            int level100 = level * 100 / scale;
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;


            // A low level only counts against the battery while the device is neither charging nor
            // full and alerts are on.
            ok = (level100 > lowBatteryThreshold) || isCharging || !alertEnabled;
        }
        return ok;
    }
}

/*
 * Turns battery and power broadcasts into calls on the listeners kept by BatteryLevelManager, and
 * flips that class's alertEnabled flag when the app-defined alert actions arrive. It reads and
 * writes BatteryLevelManager's static fields directly, and in the shown code instances are
 * registered by BatteryLevelManager.register. Every listener call is gated by alertEnabled and
 * runs while holding BatteryLevelManager.lock.
 */
package com.tencent.albummanage.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.lang.ref.WeakReference;

class BatteryReceiver extends BroadcastReceiver {
    public BatteryReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.i("BatteryLevelManager", "battery receive brocast. " + action);
        if (Intent.ACTION_BATTERY_LOW.equals(action)) {
            // Nothing is delivered while alerts are off, even though the broadcast still arrives.
            if (BatteryLevelManager.alertEnabled) {
                synchronized (BatteryLevelManager.lock) {
                    // Each listener is notified in list order on the receiving thread; one whose
                    // referent was collected is passed over.
                    for (Object obj : BatteryLevelManager.listeners) {
                        WeakReference ref = (WeakReference) obj;
                        BatteryLevelListener listener = (BatteryLevelListener) ref.get();
                        if (listener != null) {
                            Logger.i("BatteryLevelManager", "exec onBatteryLevelLow of " + listener);
                            listener.onBatteryLevelLow();
                        }
                    }
                }
            }
        } else if (Intent.ACTION_BATTERY_OKAY.equals(action)) {
            if (BatteryLevelManager.alertEnabled) {
                synchronized (BatteryLevelManager.lock) {
                    for (Object obj : BatteryLevelManager.listeners) {
                        WeakReference ref = (WeakReference) obj;
                        BatteryLevelListener listener = (BatteryLevelListener) ref.get();
                        if (listener != null) {
                            Logger.i("BatteryLevelManager", "exec onBatteryLevelOkay of " + listener);
                            listener.onBatteryLevelOkay();
                        }
                    }
                }
            }
        } else if (BatteryLevelManager.ACTION_POWER_ALERT.equals(action)) {
            // Only the flag changes here; no listener is notified.
            BatteryLevelManager.alertEnabled = true;
        } else if (BatteryLevelManager.ACTION_POWER_NOALERT.equals(action)) {
            BatteryLevelManager.alertEnabled = false;
        } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            if (BatteryLevelManager.alertEnabled) {
                // Reads the sticky battery-changed intent to learn whether the device is really
                // charging; if it is null the status becomes -1 and no one is notified.
                Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                int status = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : -1;
                // Charging or full counts as okay, e.g. plugging in at 10 percent still sends
                // onBatteryLevelOkay, while any other status sends nothing.
                boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
                if (isCharging) {
                    synchronized (BatteryLevelManager.lock) {
                        for (Object obj : BatteryLevelManager.listeners) {
                            WeakReference ref = (WeakReference) obj;
                            BatteryLevelListener listener = (BatteryLevelListener) ref.get();
                            if (listener != null) {
                                Logger.i("BatteryLevelManager", "exec onBatteryLevelOkay of " + listener);
                                listener.onBatteryLevelOkay();
                            }
                        }
                    }
                }
            }
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            if (BatteryLevelManager.alertEnabled) {
                // Same check as the connected branch: after unplugging, listeners hear
                // onBatteryLevelOkay only if the sticky status still reports charging or full; no
                // onBatteryLevelLow is sent from here.
                Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                int status = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : -1;
                boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
                if (isCharging) {
                    synchronized (BatteryLevelManager.lock) {
                        for (Object obj : BatteryLevelManager.listeners) {
                            WeakReference ref = (WeakReference) obj;
                            BatteryLevelListener listener = (BatteryLevelListener) ref.get();
                            if (listener != null) {
                                Logger.i("BatteryLevelManager", "exec onBatteryLevelOkay of " + listener);
                                listener.onBatteryLevelOkay();
                            }
                        }
                    }
                }
            }
        }
    }
}

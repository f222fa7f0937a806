/*
 * Receives low-battery and battery-okay notifications fanned out by BatteryReceiver.
 */
package com.tencent.albummanage.util;

public interface BatteryLevelListener {
    public void onBatteryLevelLow();

    public void onBatteryLevelOkay();
}

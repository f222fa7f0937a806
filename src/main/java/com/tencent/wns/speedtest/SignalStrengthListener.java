/*
 * Telephony callback that copies each new GSM signal-strength reading into the shared SpeedTest
 * instance, so code reading speedTest.gsmSignalStrength sees the latest value.
 */
package com.tencent.wns.speedtest;

import android.annotation.SuppressLint;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

class SignalStrengthListener extends PhoneStateListener 
{
    final SpeedTest speedTest;
    
    SignalStrengthListener(SpeedTest test)
    {
        this.speedTest = test;
    }
    
    @Override
    @SuppressLint("NewApi")
    public void onSignalStrengthsChanged(SignalStrength signalStrength) 
    {
        speedTest.gsmSignalStrength = signalStrength.getGsmSignalStrength();
        super.onSignalStrengthsChanged(signalStrength);
    }
}

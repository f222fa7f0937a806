/*
 * Forwards every clock event to WnsGlobal.onClockTick and then returns true.
 */
package com.tencent.wns.service;

import com.tencent.base.os.clock.ClockEvent;
import com.tencent.base.os.clock.ClockListener;

final class ClockTickListener implements ClockListener
{
    @Override
    public boolean onClockArrived(ClockEvent event) {

        WnsGlobal.onClockTick(); // handle clock event

        return true;
    }
}

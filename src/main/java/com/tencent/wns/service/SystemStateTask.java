package com.tencent.wns.service;

import com.tencent.base.os.clock.ClockEvent;
import com.tencent.base.os.clock.ClockListener;

/**
 * Forwards every clock tick to RuntimeStateManager under the "SYSTEM" name and never unsubscribes.
 */
final class SystemStateTask implements ClockListener {
    /**
     * @param event the event of the tick
     * @return {@code true} to keep receiving ticks
     */
    @Override
    public boolean onClockArrived(ClockEvent event) {
        RuntimeStateManager.handleClock("SYSTEM");
        return true;
    }
}

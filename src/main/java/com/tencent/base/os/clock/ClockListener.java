package com.tencent.base.os.clock;

public interface ClockListener
{
	/** @return true to keep receiving ticks */
	boolean onClockArrived(ClockEvent event);
}

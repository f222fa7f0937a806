package com.tencent.base.os.clock;

/**
 * One tick of a {@link ClockScheduler}.
 */
public class ClockEvent
{
	public final ClockScheduler scheduler;

	/** SystemClock.uptimeMillis() of the tick. */
	public final long time;

	ClockEvent(ClockScheduler scheduler, long time)
	{
		this.scheduler = scheduler;
		this.time = time;
	}
}

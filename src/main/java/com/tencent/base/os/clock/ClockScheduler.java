/*
 * All schedulers share one lazily started daemon worker thread, so listeners run there one at a
 * time and a slow listener delays the ticks of the others. After a tick the scheduler posts itself
 * again; cancel sets a flag and removes the pending post.
 */
package com.tencent.base.os.clock;

import android.os.SystemClock;

import com.tencent.base.os.WorkerThread;

/**
 * 周期时钟：首次延迟 delay 后触发，之后每隔 interval 触发，直到监听者返回 false 或被取消。
 */
public final class ClockScheduler implements Runnable
{
	private static WorkerThread thread;

	private final long interval;

	private final ClockListener listener;

	private volatile boolean cancelled;

	private ClockScheduler(long interval, ClockListener listener)
	{
		this.interval = interval;
		this.listener = listener;
	}

	private static synchronized WorkerThread thread()
	{
		if (thread == null)
			thread = new WorkerThread("base.clock", true, null);
		return thread;
	}

	public static ClockScheduler schedule(long delay, long interval, ClockListener listener)
	{
		ClockScheduler task = new ClockScheduler(interval, listener);
		thread().getHandler().postDelayed(task, delay);
		return task;
	}

	public static void cancel(ClockScheduler task)
	{
		if (task == null)
			return;
		// The flag also stops a reschedule from a tick already running on the worker, which
		// removeCallbacks cannot reach.
		task.cancelled = true;
		thread().getHandler().removeCallbacks(task);
	}

	@Override
	public void run()
	{
		if (cancelled)
			return;
		boolean again = listener.onClockArrived(new ClockEvent(this, SystemClock.uptimeMillis()));
		// An interval of 0 or less makes the scheduler fire only once.
		if (again && !cancelled && interval > 0)
			thread().getHandler().postDelayed(this, interval);
	}
}

package com.tencent.base.os;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Messenger;

/**
 * 一个带 Handler 的工作线程，创建即启动。
 */
public class WorkerThread
{
	private final HandlerThread thread;

	private final Handler handler;

	private Messenger messenger;

	public WorkerThread(String name, boolean daemon, Handler.Callback callback)
	{
		this(name, daemon, 0, callback);
	}

	/**
	 * @param priority a android.os.Process thread priority, e.g. 10 for background
	 * @param callback handles the messages sent to getHandler(); may be null
	 */
	public WorkerThread(String name, boolean daemon, int priority, Handler.Callback callback)
	{
		thread = new HandlerThread(name, priority);
		thread.setDaemon(daemon);
		thread.start();
		handler = new Handler(thread.getLooper(), callback);
	}

	public Handler getHandler()
	{
		return handler;
	}

	public synchronized Messenger getMessenger()
	{
		if (messenger == null)
			messenger = new Messenger(handler);
		return messenger;
	}

	public void stop()
	{
		thread.quit();
	}
}

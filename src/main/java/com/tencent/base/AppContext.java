/*
 * Holds one process-wide Context set by init and forwards common Context calls to it. Before init,
 * getPackageName and getSystemService give null, getMainLooper falls back to
 * Looper.getMainLooper() and isDebug gives false. The service and broadcast methods have no such
 * check and throw NullPointerException until init has run.
 */
package com.tencent.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

/**
 * 进程内全局的 Context 入口，由 Application 在启动时 init。
 */
public final class AppContext
{
	/**
	 * Volatile so a Context set by init on one thread is seen by callers on other threads.
	 */
	private static volatile Context context;

	private AppContext()
	{
	}

	public static void init(Context ctx)
	{
		// Called from attachBaseContext/onCreate, when getApplicationContext() may still be null.
		Context app = ctx.getApplicationContext();
		// Keeps ctx itself when no application context exists yet.
		context = app != null ? app : ctx;
	}

	public static Context getContext()
	{
		return context;
	}

	/**
	 * Returns the same object as getContext, the application context when init could get one.
	 */
	public static Context getApplicationContext()
	{
		return context;
	}

	public static String getPackageName()
	{
		return context == null ? null : context.getPackageName();
	}

	public static Looper getMainLooper()
	{
		return context == null ? Looper.getMainLooper() : context.getMainLooper();
	}

	public static Object getSystemService(String name)
	{
		return context == null ? null : context.getSystemService(name);
	}

	public static ComponentName startService(Intent intent)
	{
		return context.startService(intent);
	}

	public static boolean stopService(Intent intent)
	{
		return context.stopService(intent);
	}

	public static boolean bindService(Intent intent, ServiceConnection conn, int flags)
	{
		return context.bindService(intent, conn, flags);
	}

	public static void unbindService(ServiceConnection conn)
	{
		context.unbindService(conn);
	}

	public static void sendBroadcast(Intent intent)
	{
		context.sendBroadcast(intent);
	}

	/** True for a debuggable build of the app. */
	public static boolean isDebug()
	{
		return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}

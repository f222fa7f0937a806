package com.tencent.albummanage.util;

import android.app.ActivityManager;
import android.content.Context;

import com.tencent.albummanage.global.base.BusinessBaseApplication;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 设备负载：CPU 数，以及系统当前是否繁忙。
 */
public final class DeviceLoadUtil
{
	private DeviceLoadUtil()
	{
	}

	public static int getCpuCount()
	{
		return Runtime.getRuntime().availableProcessors();
	}

	/** Heavy when the system is low on memory, or its 1-minute load average reaches the CPU count. */
	public static boolean isHeavyLoad()
	{
		Context context = BusinessBaseApplication.getAppContext();
		ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am != null)
		{
			ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(info);
			if (info.lowMemory)
				return true;
		}
		double load = loadAverage();
		return load >= 0 && load >= getCpuCount();
	}

	/** The 1-minute load average of /proc/loadavg, or -1 when it cannot be read. */
	static double loadAverage()
	{
		BufferedReader reader = null;
		try
		{
			reader = new BufferedReader(new FileReader("/proc/loadavg"));
			String line = reader.readLine();
			return line == null ? -1 : Double.parseDouble(line.trim().split("\\s+")[0]);
		}
		catch (Exception e)
		{
			return -1;
		}
		finally
		{
			com.tencent.base.util.IoUtil.closeQuietly(reader);
		}
	}
}

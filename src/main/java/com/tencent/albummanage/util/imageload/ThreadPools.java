/*
 * Sizes and exposes the decode thread pools. The class initializer sets the decode thread count,
 * and the getters return PoolHolder's pools, which are built on first access.
 */
package com.tencent.albummanage.util.imageload;

import com.android.gallery3d.app.Log;
import com.tencent.albummanage.util.DeviceLoadUtil;
import com.tencent.component.thread.ThreadManager;

public class ThreadPools {

	static int decodeThreadCount = 1;
	static {
		int cpuCount = DeviceLoadUtil.getCpuCount();
		// One fewer than the CPU count, with a minimum of 2: 8 CPUs give 7, 3 give 2, and 2 or 1
		// give 2.
		decodeThreadCount = cpuCount > 2 ? cpuCount - 1 : 2;
		Log.e("CustomPriorityThreadPool", "decodeThreadCount: " + decodeThreadCount);
	}
	
	public static ThreadManager getRegionPool() {
		return PoolHolder.regionPool;
	}
	
	public static ThreadManager getPhotoflowPool() {
		return PoolHolder.photoflowPool;
	}
	
	public static int getDecodeThreadCount() {
		return decodeThreadCount;
	}
}

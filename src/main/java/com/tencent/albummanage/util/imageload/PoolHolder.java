/*
 * Holds the two shared pools as static finals, built on first use: region loading with one thread,
 * photo-flow decoding with ThreadPools.decodeThreadCount threads.
 */
package com.tencent.albummanage.util.imageload;

import com.tencent.component.thread.ThreadManager;

class PoolHolder {

	public static final ThreadManager regionPool = new ThreadManager("RegionLoading-ThreadPool", 1);
	public static final ThreadManager photoflowPool = new ThreadManager("PhotoflowLoading-ThreadPool", ThreadPools.decodeThreadCount);

}

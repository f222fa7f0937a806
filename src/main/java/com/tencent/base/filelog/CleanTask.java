/*
 * Runnable that tells the owning logger's config to delete expired log directories; FileLogger
 * posts it to its logger thread.
 */
package com.tencent.base.filelog;

/**
 * 负责清理过期日志目录的任务
 *
 * */

class CleanTask implements Runnable {
	
	public CleanTask(FileLogger owner)	{
		mOwner = owner;;
	}
	
	private final FileLogger mOwner;
	
	@Override
	public void run() {
		mOwner.getConfig().cleanExpired();
	}
}

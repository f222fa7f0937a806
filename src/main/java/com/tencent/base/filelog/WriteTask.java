/*
 * Runnable that carries one log call to the FileLogger's thread. The thread name and time are
 * captured when the entry is logged; formatting and buffering happen when the task runs on the
 * logger thread.
 */
package com.tencent.base.filelog;

/**
 * 一个Log写入的task对象
 *
 * */

class WriteTask implements Runnable {
	public WriteTask(final FileLogger owner, int level, String threadName, long time, String tag, String message, Throwable throwable)
	{
		mOwner = owner;
		this.level = level;
		this.threadName = threadName;
		this.time = time;
		this.tag = tag;
		this.message = message;
		this.throwable = throwable;
	}
	
	final FileLogger mOwner;
	final int level;
	final String threadName;
	final long time;
	final String tag;
	final String message;
	final Throwable throwable;
	
	@Override
	public void run() {
		String msg = mOwner.getFormatter().format(level, threadName, time, tag, message, throwable);
		// write may request a flush once the active buffer reaches its size.
		mOwner.write(msg);		
	}
}

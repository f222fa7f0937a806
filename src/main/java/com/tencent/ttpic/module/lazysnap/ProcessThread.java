/*
 * Worker thread that prepares a Looper, then runs the processor's task loop until reset stops it.
 */
package com.tencent.ttpic.module.lazysnap;

import android.os.Looper;

/**
 * Working thread
 *
 */
class ProcessThread extends Thread {
	final FrontBackProcessor owner;

	ProcessThread(FrontBackProcessor processor, String name) {
		super(name);
		owner = processor;
	}

	@Override
	public void run() {
		Looper.prepare();
		owner.processLoop();
	}
}

/*
 * Declares a HandlerThread named PhotoTaskThread whose handler field PhotoTaskManager fills in
 * after starting it.
 */
package com.tencent.albummanage.util.imageload;

import android.os.HandlerThread;

class TaskThread extends HandlerThread {

	TaskHandler handler;
	
	TaskThread() {
		super("PhotoTaskThread");
	}
}

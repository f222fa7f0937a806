/*
 * Singleton that runs encrypt and decrypt tasks on one ThreadManager created with a single thread.
 * It pairs each task with an adapter that turns task begin and done events into the caller's
 * callback. broadcastProgress is the shared progress channel both task types call from their
 * loops.
 */
package com.tencent.albummanage.util.imageload;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.component.thread.ThreadManager;

public class EncryptTaskManager {
	
	private static EncryptTaskManager instance;

	/**
	 * Shared by both kinds of task.
	 */
	private ThreadManager pool = new ThreadManager("encrypt_decrypt_thread_pool", 1);

	/**
	 * Double-checked lazy creation under the class lock.
	 */
	public static EncryptTaskManager getInstance() {
		if (instance == null) {
			synchronized(EncryptTaskManager.class) {
				if (instance == null) {
					instance = new EncryptTaskManager();
				}
			}
		}
		return instance;
	}

	private EncryptTaskManager() {

	}
	
	public void submitEncrypt(EncryptTask task, EncryptCallback l) {
		EncryptBeginDoneAdapter adapter = new EncryptBeginDoneAdapter(this, l, task);
		pool.submit(task, adapter);
	}
	
	public void submitDecrypt(DecryptTask task, EncryptListener l) {
		EncryptNotifyCallback adapter = new EncryptNotifyCallback(this, l, task);
		pool.submit(task, adapter);
	}
	
	/**
	 * Sends an app-local broadcast carrying the id, current and total extras. Tasks pass their own
	 * hashCode as id, so receivers can tell concurrent runs apart.
	 */
	static void broadcastProgress(int id, String action, int current, int total) {
		Intent intent = new Intent();
		intent.setAction(action);
		intent.putExtra("id", id);
		intent.putExtra("current", current);
		intent.putExtra("total", total);
		LocalBroadcastManager.getInstance(BusinessBaseApplication.getAppContext()).sendBroadcast(intent);		
	}
}

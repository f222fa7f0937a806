/*
 * Caps how many photo tasks run at once on the photo-flow pool. Handler messages start a task when
 * a slot is free and not paused, or else queue it. Every finished task sends TASK_FINISHED to pull
 * the next one. The queue and pause flag are static and touched only on this handler's thread. The
 * running count is atomic because worker threads decrement it.
 */
package com.tencent.albummanage.util.imageload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.component.thread.ThreadTask;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class TaskHandler extends Handler {

	/**
	 * Example with a limit of 3: with 3 running, RUN_IMMEDIATE appends to pending and RUN_FIRST
	 * inserts at the head. Once one finishes, TASK_FINISHED starts the head entry.
	 */
	static final int RUN_IMMEDIATE = 0, RUN_FIRST = 1, STOP = 2, TASK_FINISHED = 3, PAUSE = 4, RESUME = 5;

	static AtomicInteger runningCount = new AtomicInteger(0);

	private static List<ThreadTask> pending = new LinkedList<ThreadTask>();
	private static boolean paused = false;
	
	public TaskHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		int decodeThreadCount = ThreadPools.getDecodeThreadCount();
		switch(msg.what) { 
		case RUN_IMMEDIATE: {
			ThreadTask task = (ThreadTask) msg.obj;
			if(runningCount.intValue() < decodeThreadCount && !paused) {
				runTask(task);
			} else {
				pending.add(task);
			}
			break;
		}
		case RUN_FIRST: {
			ThreadTask task = (ThreadTask) msg.obj;
			if(runningCount.intValue() < decodeThreadCount && !paused) {
				runTask(task);
			} else {
				pending.add(0, task);
			}
			break;
		}
		// Drops only queued tasks; running ones continue.
		case STOP: {
			pending.clear();
			break;
		}
		case TASK_FINISHED: {
			if(!paused && runningCount.intValue() < decodeThreadCount && pending.size() > 0) {
				ThreadTask next = pending.remove(0);
				runTask(next);
			}
			break;
		}
		case PAUSE: {
			paused = true;
			break;
		}
		// Starts as many pending tasks as free slots allow, rather than one per message.
		case RESUME: {
			paused = false;
			while(runningCount.intValue() < decodeThreadCount && pending.size() > 0) {
				ThreadTask next = pending.remove(0);
				runTask(next);
			}
			break;
		}
		default:
		}
	}
	
	private void runTask(ThreadTask task) {
        if (task != null) {
        	// The count goes up before submission, so the next message already sees the slot
        	// taken. It is rolled back if the pool throws OutOfMemoryError.
        	runningCount.incrementAndGet();
            try {
                ThreadPools.getPhotoflowPool().submit(wrapTask(task));
            } catch (OutOfMemoryError e) {
            	runningCount.decrementAndGet();
            }
        }
	}

	private ThreadTask wrapTask(ThreadTask task) {
		return new TaskWrapper(this, task, this);
	}
}

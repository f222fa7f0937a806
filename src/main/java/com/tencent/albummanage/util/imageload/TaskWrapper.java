/*
 * Runs a scheduled task inside the photo-flow pool and reports back when it ends. TaskHandler
 * passes itself for both handler arguments.
 */
package com.tencent.albummanage.util.imageload;

import com.tencent.component.thread.ThreadContext;
import com.tencent.component.thread.ThreadTask;

class TaskWrapper implements ThreadTask {

	final ThreadTask task;
	final TaskHandler scheduler, handler;
	
	TaskWrapper(TaskHandler scheduler, ThreadTask task, TaskHandler handler) {
		this.scheduler = scheduler;
		this.task = task;
		this.handler = handler;
	}
	
	@Override
	public Object run(ThreadContext jc) {
		try {
			return task.run(jc);
		} finally {
			TaskHandler.runningCount.decrementAndGet();
			handler.sendEmptyMessage(TaskHandler.TASK_FINISHED);
		}
	}

}

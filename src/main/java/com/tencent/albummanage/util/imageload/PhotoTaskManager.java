/*
 * Static entry point to the photo decode scheduler. Every call lazily starts one TaskThread with a
 * TaskHandler. Submissions, pause and resume become messages to that handler, so all queue
 * decisions happen on its single thread in message order. The list helpers wrap each photo in a
 * PhotoDecodeJob that carries the photo's index.
 */
package com.tencent.albummanage.util.imageload;

import android.os.Message;

import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.widget.imageitem.PhotoDecodeJob;
import com.tencent.albummanage.widget.imageitem.ThumbLoadCallback;
import com.tencent.component.thread.ThreadTask;

import java.util.List;

/**
 * 持有一个Task list和一个单线程调度器：
 * 
 * 在调度器线程中维护一个运行状态，在提交一个任务时检查运行状态，若完成，开始运行，完成时停止
 *
 */
public class PhotoTaskManager {
	
    private static volatile TaskThread taskThread = null;

	/**
	 * The handler is attached before taskThread is published through the volatile field, so no
	 * caller sees a thread without a handler. start comes first because HandlerThread only yields
	 * a looper once running.
	 */
	private static TaskHandler getHandler() {
		if(taskThread == null) {
			synchronized(TaskHandler.class) {
				if(taskThread == null) {
					TaskThread t = new TaskThread();
					t.start();
					t.handler = new TaskHandler(t.getLooper());
					taskThread = t;
				}
			}
		}
		return taskThread.handler;
	}
        
	public static void submitDelayed(ThreadTask f) {
		TaskHandler h = getHandler();
            
		// The task is handled about 300 ms later, with no way to cancel it here.
		Message msg = h.obtainMessage(TaskHandler.RUN_IMMEDIATE, f);
		h.sendMessageDelayed(msg, 300);
	}
        
	//默认提交
	public static void submit(ThreadTask f) {
		TaskHandler h = getHandler();
            
		Message msg = h.obtainMessage(TaskHandler.RUN_IMMEDIATE, f);
		h.sendMessage(msg);
	}
        
	//提交到最前
	public static void submitFirst(ThreadTask f) {
		TaskHandler h = getHandler();
            
		// If the task must wait, it goes to the head of the pending queue.
		Message msg = h.obtainMessage(TaskHandler.RUN_FIRST, f);
		h.sendMessage(msg);
	}
        
	/**
	 * Pushes from last to first, so tasks that have to wait end up in the pending queue in list
	 * order with index 0 at the head. For [a,b,c], c, b and a are sent in turn; any that find a
	 * free slot start straight away.
	 */
	public static void submitAllReversed(List<Photo> picList, ThumbLoadCallback loadCallback){
		int len = picList.size();
		for(int i=len-1; i>-1; --i){
			submitFirst(new PhotoDecodeJob(picList.get(i), loadCallback, i));
		}
	}

	/**
	 * Appends in list order, so waiting jobs run first to last behind earlier submissions.
	 */
	public static void submitAll(List<Photo> picList, ThumbLoadCallback loadCallback){
		int len = picList.size();
		for(int i=0; i<len; ++i){
			submit(new PhotoDecodeJob(picList.get(i), loadCallback, i));
		}
	}

	/**
	 * Pausing stops new starts only; jobs already running finish.
	 */
	public static void pause() {
		TaskHandler h = getHandler();
		h.sendEmptyMessage(TaskHandler.PAUSE);
	}
	
	public static void resume() {
		TaskHandler h = getHandler();
		h.sendEmptyMessage(TaskHandler.RESUME);
	}
}

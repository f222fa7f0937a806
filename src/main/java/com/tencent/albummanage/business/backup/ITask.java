/*
 * Common state and error accessors for backup upload tasks, together with the five states a task
 * can be in.
 */
package com.tencent.albummanage.business.backup;

public interface ITask {

	public ITask.TaskState getState();
	
	public void setState(ITask.TaskState state);
	
	public String getErrorMessage();
	
	public void setErrorMessage(String msg);
	
	public int getErrorCode();
	
	public void setErrorCode(int code);
	
	public enum TaskState {
		STATE_WAIT,
		STATE_PROGRESS,
		STATE_ERROR,
		STATE_PAUSE,
		STATE_SUCCESS;
	}
}

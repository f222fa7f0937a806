/*
 * Tracks one request sent to a remote service and finishes it either from the remote callback or
 * from a timeout. execute() resets the host's disconnect counter, registers this task with
 * host.scheduleTask, then posts a SendRequestTask that sends the payload with this object as the
 * callback. onCallback() and run() both check and set the finished flag under the same lock. Once
 * either marks the task finished, neither passes anything more to the handler. Setting finished to
 * true also removes the task from the host through cancelTask.
 */
package com.tencent.wns.client;

import android.os.Bundle;

import com.tencent.wns.ipc.CallbackHandler;
import com.tencent.wns.ipc.IpcPayload;
import com.tencent.wns.ipc.RemoteCallbackStub;

public class RemoteCallTask2 extends RemoteCallbackStub
  implements Runnable
{
  /**
   * Shared by onCallback and run so the handler call and the finished update happen as one step;
   * after finished is set, neither path calls the handler again.
   */
  private Object lock = new Object();
  private IpcPayload ipcTarget;
  private CallbackHandler remoteCallback;
  int requestId;
  /**
   * Default timeout of 150000 ms (150 s), also passed by the four-argument constructor.
   */
  private long timeoutMillis = 150000L;
  final WnsServiceHost host;
  /**
   * Volatile because the callback, the timeout and the send step can run on different threads.
   */
  protected volatile boolean finished = false;
  protected volatile boolean sending = false;

  public RemoteCallTask2(WnsServiceHost host, int requestId, IpcPayload ipcTarget, CallbackHandler remoteCallback, long timeoutMillis) {
    this.host = host;
    setRequestId(requestId);
    setIpcTarget(ipcTarget);
    setRemoteCallback(remoteCallback);
    setTimeoutMillis(timeoutMillis);
    setFinished(false);
  }

  public RemoteCallTask2(WnsServiceHost host, int requestId, IpcPayload ipcTarget, CallbackHandler remoteCallback) {
    this(host, requestId, ipcTarget, remoteCallback, 150000L);
  }

  public void execute() {
    // The counter is cleared before the task is scheduled and sent.
    this.host.disconnectCount = 0;
    this.host.scheduleTask(this);
    // Scheduling comes before the send, so the task is already registered with the host when the
    // request leaves.
    this.host.postRunnable(new SendRequestTask(this));
  }

  @Override
  public void onCallback(Bundle result)
  {
    try {
      synchronized (this.lock) {
        // The handler's return value decides completion: false leaves the task open for further
        // callbacks and for the timeout.
        if ((this.remoteCallback != null) && (!isFinished()))
          setFinished(this.remoteCallback.onRemoteCallback(this.ipcTarget, result));
      }
    }
    catch (Exception e) {
      // Any handler exception is logged here and does not propagate back to the caller of
      // onCallback.
      WnsLogger.error("Binder", "Remote Exception Protection : ", e);
    }
  }

  @Override
  public void run()
  {
    synchronized (this.lock) {
      if ((this.remoteCallback != null) && (!isFinished())) {
        setFinished(true);
        // Finished is set before the handler runs, so a callback arriving during onTimeout is
        // ignored.
        this.remoteCallback.onTimeout(this.ipcTarget, 528);
      }
    }
  }

  public final IpcPayload getIpcTarget()
  {
    return this.ipcTarget;
  }

  public final void setIpcTarget(IpcPayload ipcTarget) {
    this.ipcTarget = ipcTarget;
  }

  public final void setRemoteCallback(CallbackHandler remoteCallback) {
    this.remoteCallback = remoteCallback;
  }

  public final void setRequestId(int requestId) {
    this.requestId = requestId;
  }

  public void setTimeoutMillis(long timeoutMillis) {
    this.timeoutMillis = timeoutMillis;
  }

  public long getTimeoutMillis() {
    return this.timeoutMillis;
  }

  /**
   * Returns the same field as getTimeoutMillis.
   */
  public long getTimeout() {
    return this.timeoutMillis;
  }

  public boolean isFinished() {
    synchronized (this) {
      return this.finished;
    }
  }

  public void setFinished(boolean finished) {
    // Only a real change has an effect, so calling setFinished(true) twice calls cancelTask once.
    if (this.finished != finished) {
      synchronized (this) {
        this.finished = finished;
      }
      // Finishing removes this task from the host; resetting to false does not re-register it.
      if (finished)
        this.host.cancelTask(this);
    }
  }

  public boolean isSending() {
    return this.sending;
  }

  public void setSending(boolean sending) {
    this.sending = sending;
  }
}

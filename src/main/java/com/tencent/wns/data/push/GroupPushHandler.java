/*
 * Forwards push payloads to a separate group push service over a bound Android Messenger.
 * dispatchPush queues a GroupPushTask on a single worker thread, which calls handlePush;
 * handlePush binds on demand through ensureBound, which blocks until GroupServiceConnection sets
 * bound and serviceMessenger and signals lock. If a send fails, the handler unbinds, so the next
 * push binds again.
 */
package com.tencent.wns.data.push;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Message;
import android.os.Messenger;

import com.tencent.base.AppContext;
import com.tencent.base.os.WorkerThread;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;

public class GroupPushHandler
  implements PushHandler
{
  /**
   * Written by GroupServiceConnection on the binder callback thread and read here; volatile makes
   * the change visible to the waiting push thread.
   */
  volatile boolean bound;
  final Messenger replyMessenger = new Messenger(new ReplyHandler());
  final ServiceConnection connection = new GroupServiceConnection(this);
  /**
   * Monitor used only to wait for and signal the service connection.
   */
  byte[] lock = new byte[0];
  Messenger serviceMessenger = null;
  Context context = AppContext.getContext();
  /**
   * One worker thread runs the queued push tasks in turn.
   */
  private WorkerThread pushThread = new WorkerThread("wns.push_thread", true, 0, null);

  GroupPushHandler()
  {
  }

  public static GroupPushHandler getInstance()
  {
    return GroupPushHandlerHolder.instance;
  }

  @Override
  public void dispatchPush(QmfDownstream downstream, PushCallback callback)
  {
    // Returns at once; delivery and any callback happen later on the push thread.
    pushThread.getHandler().post(new GroupPushTask(this, downstream, callback));
  }

  /**
   * Returns true only when the message reached the service; a null stream, a null payload, a
   * failed bind or a send error all give false.
   */
  @Override
  public synchronized boolean handlePush(QmfDownstream downstream)
  {
    boolean ret = false;
    if (downstream == null)
    {
      WnsLog.info("GroupPushHandler", "stream == null");
    }
    else
    {
      if (downstream.BusiBuff == null)
      {
        WnsLog.info("GroupPushHandler", "stream.BusiBuff == null");
      }
      else
      {
        if (!ensureBound())
        {
          WnsLog.error("GroupPushHandler", "!init()");
        }
        else
        {
          // The payload, uid and command travel in the message's Bundle under the keys "data",
          // "uid" and "cmd", which the receiving service must read.
          Message msg = Message.obtain();
          msg.getData().putByteArray("data", downstream.BusiBuff);
          msg.getData().putString("uid", downstream.uid);
          msg.getData().putString("cmd", downstream.ServiceCmd);
          try
          {
            serviceMessenger.send(msg);
            ret = true;
          }
          catch (Exception ex)
          {
            WnsLog.error("GroupPushHandler", "handlePush() send error. " + ex.getMessage());
            // Drops the binding so the next push calls bindService again.
            unbind();
            WnsLog.info("GroupPushHandler", "handlePush() ipc cmd=" + downstream.ServiceCmd);
            ret = false;
          }
        }
      }
    }
    return ret;
  }

  // Binds to the group push service and waits up to 20 seconds for the connection.
  synchronized boolean ensureBound()
  {
    if (!bound)
    {
      WnsLog.debug("GroupPushHandler", "start bindService");
      synchronized (lock) {
        context.bindService(new Intent("com.tencent.group.service.GroupPushService"), connection, Context.BIND_AUTO_CREATE);
        try {
          // Waiting releases lock, so onServiceConnected can notify; on a timeout or interrupt the
          // method simply returns whatever bound is at that moment.
          lock.wait(20000L);
        }
        catch (InterruptedException e) {
        }
      }
      WnsLog.debug("GroupPushHandler", "end bindService mBound = " + bound);
    }
    return bound;
  }

  public void unbind()
  {
    if (bound)
    {
      context.unbindService(connection);
      bound = false;
    }
  }
}

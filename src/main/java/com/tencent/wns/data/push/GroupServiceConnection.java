/*
 * Receives bind results for GroupPushHandler: on connect it stores the service Messenger, sets
 * bound, then wakes the thread waiting in ensureBound; on disconnect it clears both, so the next
 * push binds again.
 */
package com.tencent.wns.data.push;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import com.tencent.wns.log.WnsLog;

class GroupServiceConnection
  implements ServiceConnection
{
  final GroupPushHandler handler;

  GroupServiceConnection(GroupPushHandler h)
  {
    handler = h;
  }

  @Override
  public void onServiceConnected(ComponentName className, IBinder service)
  {
    WnsLog.debug("GroupPushHandler", "onServiceConnected");
    // The Messenger and flag are set before notifyAll so the woken waiter sees bound as true.
    handler.serviceMessenger = new Messenger(service);
    handler.bound = true;
    synchronized (handler.lock)
    {
      handler.lock.notifyAll();
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName className)
  {
    WnsLog.debug("GroupPushHandler", "onServiceDisconnected");
    handler.bound = false;
    handler.serviceMessenger = null;
  }
}

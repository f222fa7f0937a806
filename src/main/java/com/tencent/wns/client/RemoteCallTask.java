package com.tencent.wns.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

public abstract class RemoteCallTask implements Runnable {
  final WnsServiceHost host;

  protected RemoteCallTask(WnsServiceHost host) {
    this.host = host;
  }

  @Override
  public void run() {
    run(true);
  }

  private void run(boolean retryIfDead) {
    try {
      this.execute();
    } catch (DeadObjectException e) {
      /* 服务死亡 */
      this.host.stopService(WnsServiceHost.Reason.RemoteDead);
      // The binding is cleared first, so the single retry rebinds through getService. Other
      // RemoteExceptions are only logged, with no retry.
      if (retryIfDead) {
        run(false);
      } else {
        WnsLogger.error("WnsClient", "Remote Code Exception : ", e);
      }
    } catch (RemoteException e) {
      WnsLogger.error("WnsClient", "Remote Code Exception : ", e);
    }
  }

  public abstract void execute() throws RemoteException;
}

/*
 * Runs on the timeout monitor after a disconnect, when the user had started the service. It runs
 * the tasks that were mid-send, waits 500 ms, then restarts unless three or more disconnects have
 * been counted.
 */
package com.tencent.wns.client;

class RestartTask implements Runnable {
  final WnsServiceHost host;

  RestartTask(WnsServiceHost host) {
    this.host = host;
  }

  @Override
  public void run() {
    this.host.flushExpiredTasks();

    try {
      Thread.sleep(500L);
    } catch (InterruptedException ignored) {
    }

    if (this.host.disconnectCount < 3) {
      try {
        this.host.startService(WnsServiceHost.Reason.Restart);
      } catch (Exception e) {
        WnsLogger.error("WnsClient", "startService(Reason.Restart) exception  :" + e.getMessage());
      }

    }
  }
}

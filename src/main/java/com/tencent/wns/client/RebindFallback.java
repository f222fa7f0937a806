/*
 * Posted 200 ms after bindService fails twice: it calls onServiceConnected with a null binder so
 * the host runs its connect path, which wakes threads waiting in getService.
 */
package com.tencent.wns.client;

import android.content.ComponentName;

import com.tencent.base.AppContext;

class RebindFallback implements Runnable {
  final WnsServiceHost host;

  RebindFallback(WnsServiceHost host) {
    this.host = host;
  }

  @Override
  public void run() {
    WnsLogger.info("WnsClient", "bindService() twice failed , then inform the client by called onServiceConnected()");
    this.host.onServiceConnected(new ComponentName(AppContext.getContext(), "com.tencent.wns.service.WnsMain"), null);
  }
}

/*
 * Callback given to the timeout-monitor WorkerThread; it consumes no message, always returning
 * false.
 */
package com.tencent.wns.client;

import android.os.Handler;
import android.os.Message;

class TimeoutCallback implements Handler.Callback {
  final WnsServiceHost host;

  TimeoutCallback(WnsServiceHost host) {
    this.host = host;
  }

  @Override
  public boolean handleMessage(Message msg) {
    return false;
  }
}

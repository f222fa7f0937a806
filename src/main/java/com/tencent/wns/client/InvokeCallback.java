/*
 * Callback given to the invoker WorkerThread; it consumes no message, always returning false.
 */
package com.tencent.wns.client;

import android.os.Handler;
import android.os.Message;

class InvokeCallback implements Handler.Callback {
  final WnsServiceHost host;

  InvokeCallback(WnsServiceHost host) {
    this.host = host;
  }

  @Override
  public boolean handleMessage(Message msg) {
    return false;
  }
}

/*
 * Handles messages that the service sends to the notifier's Messenger: those that dispatchMessage
 * does not consume go to every observer of the host, with the Message as argument.
 */
package com.tencent.wns.client;

import android.os.Handler;
import android.os.Message;

class NotifyCallback implements Handler.Callback {
  final WnsServiceHost host;

  NotifyCallback(WnsServiceHost host) {
    this.host = host;
  }

  @Override
  public boolean handleMessage(Message msg) {
    if (!this.host.dispatchMessage(msg)) {
      this.host.setChanged();
      this.host.notifyObservers(msg);
    }

    return false;
  }
}

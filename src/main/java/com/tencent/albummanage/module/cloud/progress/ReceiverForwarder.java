/*
 * Registered with LocalBroadcastManager by CloudTaskActivity; passes every received intent to
 * onReceiveBroadcast and ignores the context.
 */
package com.tencent.albummanage.module.cloud.progress;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReceiverForwarder extends BroadcastReceiver {
  private final CloudTaskActivity activity;

  ReceiverForwarder(CloudTaskActivity activity) {
    super();
    this.activity = activity;
  }
  @Override public void onReceive(Context context, Intent intent) {
    activity.onReceiveBroadcast(intent);
  }
}

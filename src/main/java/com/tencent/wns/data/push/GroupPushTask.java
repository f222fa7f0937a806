/*
 * Runnable that GroupPushHandler posts to its worker thread; it delivers one push and calls
 * onComplete only when handlePush reports success, so failed deliveries produce no callback.
 */
package com.tencent.wns.data.push;

import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;

class GroupPushTask
  implements Runnable
{
  final GroupPushHandler handler;
  final QmfDownstream downstream;
  final PushCallback callback;

  GroupPushTask(GroupPushHandler handler, QmfDownstream downstream, PushCallback callback)
  {
    this.handler = handler;
    this.downstream = downstream;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    if (this.handler.handlePush(this.downstream))
      if (this.callback != null)
        this.callback.onComplete();
  }
}

/*
 * Callback that, on error, passes the error code to isSeqAlive on the session manager's
 * requestCallback if one is set. Results and pushes are ignored.
 */
package com.tencent.wns.session;

import com.tencent.wns.data.protocol.RequestCallback;

class FailureNotifier
  implements RequestCallback
{
  final SessionManager session;

  FailureNotifier(SessionManager sessionManager)
  {
    this.session = sessionManager;
  }

  @Override
  public void onError(long seq, int errorCode, String errorMessage)
  {
    if (this.session.requestCallback != null)
      this.session.requestCallback.isSeqAlive(errorCode);
  }

  @Override
  public void onPush(long seq, boolean flag, byte[] data)
  {
  }

  @Override
  public void onResult(long seq, int errorCode, Object data, boolean flag)
  {
  }
}

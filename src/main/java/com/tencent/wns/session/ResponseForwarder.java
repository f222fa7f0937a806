/*
 * Callback that forwards a request's outcome to the session manager's requestCallback, along with
 * the PushRegisterRequest given at construction, the sequence number and the error code. Nothing
 * is forwarded while requestCallback is null.
 */
package com.tencent.wns.session;

import com.tencent.wns.data.protocol.PushRegisterRequest;
import com.tencent.wns.data.protocol.RequestCallback;

class ResponseForwarder
  implements RequestCallback
{
  final PushRegisterRequest callback;
  final SessionManager session;

  ResponseForwarder(SessionManager sessionManager, PushRegisterRequest request)
  {
    this.session = sessionManager;
    this.callback = request;
  }

  @Override
  public void onError(long seq, int errorCode, String errorMessage)
  {
    if (this.session.requestCallback != null)
    {
      byte[] messageBytes = null;
      // A null message is forwarded as a null byte array. Any other message is encoded with the
      // platform default charset.
      if (errorMessage != null)
        messageBytes = errorMessage.getBytes();
      this.session.requestCallback.onResponse(seq, errorCode, messageBytes, this.callback);
    }
  }

  @Override
  public void onPush(long seq, boolean flag, byte[] data)
  {
  }

  @Override
  public void onResult(long seq, int errorCode, Object data, boolean flag)
  {
    // Null results are dropped rather than forwarded, and any other result must be a byte[] for
    // the cast below.
    if ((this.session.requestCallback == null) || (data == null))
      return;
    this.session.requestCallback.onResponse(seq, errorCode, (byte[])data, this.callback);
  }
}

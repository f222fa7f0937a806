/*
 * Answers RequestManager for one session: a sequence counts as alive only while a connection
 * exists and reports its send as done, and an invalid-session request is queued again through
 * handleRequest.
 */
package com.tencent.wns.session;

import com.tencent.wns.data.protocol.BaseRequest;
import com.tencent.wns.data.protocol.RequestCallback2;

class SessionRequestCallback
  implements RequestCallback2
{
  final Session session;

  SessionRequestCallback(Session session)
  {
    this.session = session;
  }

  @Override
  public boolean isSeqAlive(int seqNo) {
    return this.session.connection != null ? this.session.connection.isSendDone(seqNo) : false;
  }

  @Override
  public boolean handleInvalidSession(BaseRequest request) {
    return this.session.handleRequest(request);
  }
}

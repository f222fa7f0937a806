/*
 * Runnable that sends one request through a given Session if that session is connected, and
 * otherwise queues it on the session manager's pendingRequests. Before queueing, a timeout lower
 * than the configured RequestTimeout (default 60000 ms) is raised to that value. For example, a
 * 20000 ms request gains 40000 ms, while a 90000 ms one is unchanged.
 */
package com.tencent.wns.session;

import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.data.protocol.BaseRequest;
import com.tencent.wns.log.WnsLog;

class PendingRequestTask
  implements Runnable
{
  final Session session;
  final SessionManager sessionManager;
  final BaseRequest value;

  PendingRequestTask(SessionManager sessionManager, Session session, BaseRequest request)
  {
    this.sessionManager = sessionManager;
    this.session = session;
    this.value = request;
  }

  @Override
  public void run()
  {
    // A null session is handled the same way as a disconnected one.
    if ((this.session != null) && (this.session.isStateConnected()))
    {
      WnsLog.i("SessionManager", String.format("[S:%d] ", Integer.valueOf(this.value.getSeqNo())) + String.format("[C:%s] ", this.value.getCommand()) + "handleRequest: session is ready, uin = " + this.value.getUin());
      this.session.handleRequest(this.value);
    }
    else
    {
      WnsLog.i("SessionManager", String.format("[S:%d] ", Integer.valueOf(this.value.getSeqNo())) + String.format("[C:%s] ", this.value.getCommand()) + "handleRequest: session not ready, cache request; uin = " + this.value.getUin());
      // a cached request gets at least the configured request timeout
      if (this.value.getTimeout() < ConfigManager.getInstance().getServiceConfig().getLong("RequestTimeout", 60000L))
        this.value.addTimeout(ConfigManager.getInstance().getServiceConfig().getLong("RequestTimeout", 60000L) - this.value.getTimeout());
      // wns.ping requests are dropped instead of queued, even though their timeout may already
      // have been raised.
      if (!"wns.ping".equals(this.value.getCommand()))
        this.sessionManager.pendingRequests.add(this.value);
    }
  }
}

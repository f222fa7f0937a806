/*
 * Runnable that dispatches one request through the Session the manager returns from getSession,
 * looked up when the task runs rather than when it is built. A connected session handles the
 * request at once. Otherwise the request's timeout is raised to at least the configured
 * RequestTimeout (default 60000 ms), and the request is added to pendingRequests.
 */
package com.tencent.wns.session;

import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.data.protocol.BaseRequest;
import com.tencent.wns.log.WnsLog;

class RequestTask
  implements Runnable
{
  final SessionManager sessionManager;
  final BaseRequest value;

  RequestTask(SessionManager sessionManager, BaseRequest request)
  {
    this.sessionManager = sessionManager;
    this.value = request;
  }

  @Override
  public void run()
  {
    Session session = this.sessionManager.getSession();
    // A null session falls into the caching branch.
    if ((session != null) && (session.isStateConnected()))
    {
      WnsLog.i("SessionManager", String.format("[S:%d] ", Integer.valueOf(this.value.getSeqNo())) + String.format("[C:%s] ", this.value.getCommand()) + "handleRequest: session is ready, uin = " + this.value.getUin());
      session.handleRequest(this.value);
    }
    else
    {
      WnsLog.i("SessionManager", String.format("[S:%d] ", Integer.valueOf(this.value.getSeqNo())) + String.format("[C:%s] ", this.value.getCommand()) + "handleRequest: session not ready, cache request; uin = " + this.value.getUin());
      // a cached request gets at least the configured request timeout
      if (this.value.getTimeout() < ConfigManager.getInstance().getServiceConfig().getLong("RequestTimeout", 60000L))
        this.value.addTimeout(ConfigManager.getInstance().getServiceConfig().getLong("RequestTimeout", 60000L) - this.value.getTimeout());
      // Ping requests are not cached, so they are dropped when no session is connected.
      if (!"wns.ping".equals(this.value.getCommand()))
        this.sessionManager.pendingRequests.add(this.value);
    }
  }
}

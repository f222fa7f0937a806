/*
 * Runnable that, unless the manager's state is 1 or 2, clears pendingReconnect, replaces the
 * server manager with a DebugServerManager over serverConfig and calls initSession. In state 1 or
 * 2 it only sets pendingReconnect to true.
 */
package com.tencent.wns.session;

class SessionResetTask
  implements Runnable
{
  final SessionManager session;

  SessionResetTask(SessionManager sessionManager)
  {
    this.session = sessionManager;
  }

  @Override
  public void run()
  {
    if ((this.session.state != 2) && (this.session.state != 1))
    {
      this.session.pendingReconnect = false;
      this.session.serverManager = new DebugServerManager(this.session.serverConfig);
      this.session.initSession();
    }
    else
    {
      this.session.pendingReconnect = true;
    }
  }
}

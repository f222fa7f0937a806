/*
 * Runnable that starts or restarts the connection. With no pending session it just calls
 * initSession. Otherwise it sets state 5, then reuses or creates the slave session and connects it
 * to the pending session's server profile. Last it starts the timeout watch and a timed connect.
 */
package com.tencent.wns.session;

class ConnectTask
  implements Runnable
{
  final SessionManager session;

  ConnectTask(SessionManager sessionManager)
  {
    this.session = sessionManager;
  }

  @Override
  public void run()
  {
    if (this.session.pendingSession == null)
    {
      this.session.initSession();
      return;
    }
    this.session.setState(5);
    // An existing slave session is disconnected and reused, not replaced.
    if (this.session.slaverSession != null)
      this.session.slaverSession.disconnect();
    else
      this.session.slaverSession = new Session();
    this.session.slaverSession.connect(this.session.uin, this.session.pendingSession.getServerProfile(), false);
    this.session.startTimeoutWatch();
    this.session.connectWithTimeout(this.session.uin, this.session.pendingSession, 10000, false, (byte) 5);
  }
}

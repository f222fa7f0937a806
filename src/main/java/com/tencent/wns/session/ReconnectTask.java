/*
 * Runnable that calls initSession on the session manager when run, with no state checks.
 */
package com.tencent.wns.session;

class ReconnectTask
  implements Runnable
{
  final SessionManager session;

  ReconnectTask(SessionManager sessionManager)
  {
    this.session = sessionManager;
  }

  @Override
  public void run()
  {
    this.session.initSession();
  }
}

/*
 * Runnable that, when run, closes the session manager's session with the reason fixed at
 * construction.
 */
package com.tencent.wns.session;

class CloseTask
  implements Runnable
{
  final int closeReason;
  final SessionManager session;

  CloseTask(SessionManager sessionManager, int reason)
  {
    this.session = sessionManager;
    this.closeReason = reason;
  }

  @Override
  public void run()
  {
    this.session.closeSession(this.closeReason);
  }
}

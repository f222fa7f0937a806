/*
 * Runnable that reinitializes the manager's session through initSession when run, without checking
 * state.
 */
package com.tencent.wns.session;

class ReinitTask
  implements Runnable
{
  final SessionManager session;

  ReinitTask(SessionManager sessionManager)
  {
    this.session = sessionManager;
  }

  @Override
  public void run()
  {
    this.session.initSession();
  }
}

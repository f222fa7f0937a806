/*
 * Runnable that acts only when the manager's state is 4. It then sets state 3, adds the slave
 * session to abandonedSessions and clears the slave reference. In any other state it does nothing.
 */
package com.tencent.wns.session;

import com.tencent.wns.log.WnsLog;

class PowerSavingTask
  implements Runnable
{
  final SessionManager session;

  PowerSavingTask(SessionManager sessionManager)
  {
    this.session = sessionManager;
  }

  @Override
  public void run()
  {
    if (this.session.state == 4)
    {
      WnsLog.w("SessionManager", "enterPowerSavingMode close SlaverSession");
      this.session.setState(3);
      this.session.abandonedSessions.add(this.session.slaverSession);
      this.session.slaverSession = null;
    }
  }
}

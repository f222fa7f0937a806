/*
 * Records each new runtime state on the session manager and acts on it. In Background it posts
 * message 7 to the shared handler. In PowerSaving it enters power saving. In Foreground it clears
 * powerSaving and leaves power saving if that was the previous state.
 */
package com.tencent.wns.session;

import android.os.Message;

import com.tencent.wns.service.RuntimeStateListener;
import com.tencent.wns.service.WnsGlobal;

class SessionRuntimeStateListener
  implements RuntimeStateListener
{
  final SessionManager session;

  SessionRuntimeStateListener(SessionManager sessionManager)
  {
    this.session = sessionManager;
  }

  @Override
  public void onRuntimeStateChanged(WnsGlobal.RuntimeState oldState, WnsGlobal.RuntimeState newState)
  {
    this.session.runtimeState = newState;
    if (this.session.runtimeState == WnsGlobal.RuntimeState.Background)
    {
      Session currentSession = this.session.getSession();
      // Message 7 is posted only when a current session exists, its send buffer is empty and the
      // static handler is set.
      if ((currentSession != null) && (currentSession.isSendBufferEmpty()) && (SessionManager.handler != null))
      {
        Message message = SessionManager.handler.obtainMessage(7, null);
        SessionManager.handler.sendMessage(message);
      }
    }
    else if (this.session.runtimeState == WnsGlobal.RuntimeState.PowerSaving)
    {
      // powerSaving becomes true only if the server manager is dynamic, but enterPowerSaving is
      // called either way.
      this.session.powerSaving = this.session.serverManager.isDynamic();
      this.session.enterPowerSaving();
    }
    else if (this.session.runtimeState == WnsGlobal.RuntimeState.Foreground)
    {
      this.session.powerSaving = false;
      if (oldState == WnsGlobal.RuntimeState.PowerSaving)
        this.session.exitPowerSaving();
    }
  }
}

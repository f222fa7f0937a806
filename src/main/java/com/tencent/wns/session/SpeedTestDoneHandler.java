/*
 * Callback that marks the SpeedTest singleton's task Done on every result, whatever the error code
 * or payload, and NotDone on error. Pushes are ignored.
 */
package com.tencent.wns.session;

import com.tencent.wns.data.protocol.RequestCallback;
import com.tencent.wns.speedtest.SpeedTest;

class SpeedTestDoneHandler
  implements RequestCallback
{
  final SessionManager session;

  SpeedTestDoneHandler(SessionManager sessionManager)
  {
    this.session = sessionManager;
  }

  @Override
  public void onError(long seq, int errorCode, String errorMessage)
  {
    SpeedTest.getInstance().setTaskState(SpeedTest.TaskState.NotDone);
  }

  @Override
  public void onPush(long seq, boolean flag, byte[] data)
  {
  }

  @Override
  public void onResult(long seq, int errorCode, Object data, boolean flag)
  {
    SpeedTest.getInstance().setTaskState(SpeedTest.TaskState.Done);
  }
}

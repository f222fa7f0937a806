/*
 * Callback that starts a speed test from a list the server returns. On a non-null result, and only
 * if a report config exists, it passes the sequence number, that config's test config and the
 * result cast to ArrayList to SpeedTest.runSpeedTest. On error the SpeedTest task is marked
 * NotDone.
 */
package com.tencent.wns.session;

import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.config.ConfigUtil;
import com.tencent.wns.data.protocol.RequestCallback;
import com.tencent.wns.speedtest.SpeedTest;

import java.util.ArrayList;

class SpeedTestListHandler
  implements RequestCallback
{
  final SessionManager session;

  SpeedTestListHandler(SessionManager sessionManager)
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
    if (data != null)
    {
      ConfigUtil reportConfig = ConfigManager.getInstance().getReportConfig();
      // With no report config the result is dropped and the task state is left unchanged.
      if (reportConfig != null)
      {
        ArrayList list = (ArrayList)data;
        SpeedTest.getInstance().runSpeedTest(seq, reportConfig.getTestConfig(), list);
      }
    }
  }
}

/*
 * Decodes incoming push messages, saves each push time in the "wns_data" preferences, and passes
 * the filter only messages newer than the previously saved time. When the filter accepts them, the
 * push time and Mark are recorded in SessionManager. getPushTime returns the in-memory time,
 * loading the saved one when it is still zero.
 */
package com.tencent.wns.data.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.base.AppContext;
import com.tencent.wns.data.protocol.PushInfo;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.jce.PUSHAPI.Push;
import com.tencent.wns.jce.PUSHAPI.STMsg;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.session.SessionManager;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;

public class PushMessageHandler implements PushHandler
{
  private static final String tag = PushMessageHandler.class.getName();
  private static PushMessageHandler instance = new PushMessageHandler();
  
  PushFilter pushFilter = null;
  private long pushTime = 0L;

  PushMessageHandler() {
  }
  
  public static PushMessageHandler getInstance() {
    return instance;
  }

  /**
   * Synchronized so reading the last push time, saving the new one and filtering happen as one
   * step; any exception is caught and logged, and every path returns false.
   */
  @Override
  public synchronized boolean handlePush(QmfDownstream downstream) {
    try {
      if (downstream == null) {
        WnsLog.info(tag, "Push's content is null");
        return false;
      }

        if (downstream.BusiBuff == null) {
            return false;
        }

        Push push = (Push)JceCodec.deserialize(Push.class, downstream.BusiBuff);

        if (push == null) {
            WnsLog.error(tag, "Push null");
            return false;
        }

        pushTime = push.ptime;

        SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("wns_data", Context.MODE_PRIVATE);
        // Must be read before the new time is written below, so messages are compared against the
        // previous push's time rather than this one's.
        long lastPushTime = sharedPreferences.getLong("pushTime", 0L);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("pushTime", pushTime);
        editor.commit();

        if (pushFilter != null) {
            ArrayList <STMsg> tempMsgList = new ArrayList();

            // Only messages strictly newer pass: with a stored time of 100 and AddTimes 90, 100
            // and 150, just the one at 150 is kept.
            for (STMsg stMsg : push.vecMsg)
                if (lastPushTime < stMsg.AddTime)  {
                    WnsLog.info(tag, "AddTime = " + stMsg.AddTime);

                    tempMsgList.add(stMsg);
                }

            if (pushFilter.onPushReceived(downstream.Uin, tempMsgList)) {
                // Push info is recorded only when the filter returns true.
                SessionManager.getInstance().setPushInfo(downstream.Uin, new PushInfo(push.ptime, push.Mark));
                return false;
            }

        }

      } catch (Exception e) {
        WnsLog.info(tag, "handlePush fail", e);
      }

    return false;
  }

  public void setPushFilter(PushFilter pushFilter) {
    this.pushFilter = pushFilter;
  }

  public long getPushTime() {
    WnsLog.info(tag, "getPushTime pushTime = " + pushTime);
    // Zero means no push has been handled in this process yet, so the saved time, or 0 if none, is
    // loaded.
    if (0L == pushTime) {
      SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("wns_data", Context.MODE_PRIVATE);
      pushTime = sharedPreferences.getLong("pushTime", 0L);
    }
    return pushTime;
  }

  @Override
  public void dispatchPush(QmfDownstream downstream, PushCallback callback)
  {
  }
}

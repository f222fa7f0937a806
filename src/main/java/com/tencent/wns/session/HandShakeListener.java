/*
 * Handles the handshake reply for one Session. A failed request or an undecodable body reports
 * failure code 2. Success reports done with 0, or with 1 when the server names a different address
 * to move to. On success it decodes the business buffer as WnsCmdHandShakeRsp and stores the
 * client info and the cross_opr flag on the session. For a redirect it also builds a backup
 * ServerProfile on the session.
 */
package com.tencent.wns.session;

import com.tencent.wns.config.ConfigItem;
import com.tencent.wns.config.ConfigUtil;
import com.tencent.wns.data.protocol.RequestCallback;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdHandShakeRsp;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.util.JceCodec;

class HandShakeListener
  implements RequestCallback
{
  final Session session;

  HandShakeListener(Session session)
  {
    this.session = session;
  }

  @Override
  public void onError(long seq, int errorCode, String errorMessage)
  {
    this.session.onHandShakeFailed(2);
  }

  @Override
  public void onPush(long seq, boolean flag, byte[] data)
  {
  }

  @Override
  public void onResult(long seq, int errorCode, Object data, boolean flag)
  {
    if (data == null)
      return;
    QmfDownstream downstream = (QmfDownstream)data;
    // An empty business buffer counts as a successful handshake with nothing to apply.
    if (downstream.BusiBuff.length == 0)
    {
      this.session.onHandShakeDone(0);
      return;
    }
    WnsCmdHandShakeRsp rsp = (WnsCmdHandShakeRsp)JceCodec.deserialize(WnsCmdHandShakeRsp.class, downstream.BusiBuff);
    if (rsp == null)
    {
      this.session.onHandShakeFailed(2);
      return;
    }
    // Client info is updated only when it is non-null and non-empty.
    if ((rsp.clientinfo != null) && (rsp.clientinfo.length() >= 1))
      this.session.updateClientInfo(rsp.clientinfo);
    // ready becomes true only when cross_opr is exactly 1.
    this.session.ready = rsp.cross_opr == 1;
    WnsLog.i("Session", String.format("[Session No:%d] ", Integer.valueOf(this.session.sessionNo)) + String.format("[S:%d] ", Integer.valueOf(downstream.getSeq())) + "HandShake success clientinfo = " + rsp.clientinfo + ",uprinciple = " + (int) rsp.uprinciple + ",cross_opr = " + (int) rsp.cross_opr);
    if (rsp.redirect.size() <= 0)
    {
      this.session.onHandShakeDone(0);
      return;
    }
    // Only the first redirect entry is used, and the list is cleared after it is converted.
    ConfigItem redirectItem = ConfigUtil.toConfigItem(rsp.redirect.get(0), 0);
    rsp.redirect.clear();
    // A redirect to the IP already in use is treated as plain success.
    if (this.session.serverProfile.getServerIP().equals(redirectItem.ip))
    {
      this.session.onHandShakeDone(0);
      return;
    }
    WnsLog.w("Session", "HandShake need redirect ip = " + redirectItem.ip + ", port = " + redirectItem.port);
    // The backup profile keeps the current proxy address, proxy port and protocol, and takes only
    // the IP and port from the redirect.
    this.session.backupProfile = new ServerProfile(redirectItem.ip, redirectItem.port, this.session.serverProfile.getProxyIP(), this.session.serverProfile.getPorxyPort(), this.session.serverProfile.getProtocol(), 2);
    this.session.onHandShakeDone(1);
  }
}

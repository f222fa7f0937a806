/*
 * Passes decoded data from the session's packet buffer to its RequestManager, resetting the
 * session's read-timeout count on each packet or TLV, and turns a body-length notice into
 * OnTimeOut with reason 530.
 */
package com.tencent.wns.session;

class SessionDataCallback
  implements PacketListener
{
  final Session session;

  SessionDataCallback(Session session)
  {
    this.session = session;
  }

  @Override
  public boolean onPacketDecoded(byte[] data) {
    this.session.readTimeoutCount = 0;
    return this.session.requestManager.onRecv(data);
  }

  @Override
  public boolean onTlvDecoded(boolean finFlag, boolean synFlag, int tlvNo, byte[] tlvData) {
    this.session.readTimeoutCount = 0;
    return this.session.requestManager.onTlvRecv(finFlag, synFlag, tlvNo, tlvData);
  }

  @Override
  public boolean onBodyLength(int nBufferLen) {
    return this.session.OnTimeOut(nBufferLen, 530);
  }
}

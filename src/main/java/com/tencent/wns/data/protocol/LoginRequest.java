/*
 * Exchanges a login buffer for a B2Ticket. buildBusiData serializes loginBuff together with its
 * Base64Codec.checksum. onResponse decodes WnsCmdLoginRsp into a B2Ticket built from the
 * downstream uin, B2, GTKEY_B2 and UID, then passes it to the callback. Both paths report a
 * wns.internal.login.b2 event, and only the response path flushes and uploads stats.
 */
package com.tencent.wns.data.protocol;

import com.tencent.base.data.Base64Codec;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdLoginReq;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdLoginRsp;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.stat.StatReporter;
import com.tencent.wns.ticket.TicketManager2;
import com.tencent.wns.util.JceUtil;
import com.tencent.wns.util.crypto.Cryptor;
import com.tencent.wns.util.crypto.PlainCipher;
import com.tencent.wns.util.crypto.TicketCryptor;

public class LoginRequest extends BaseRequest{
	
	public LoginRequest(long seqno){
		super(seqno);
		this.setCommand("wns.login");
		WnsLog.info("B2Request", "B2Request init");
	}
	
	/**
	 * Must be set through setLoginBuff before buildBusiData runs, because that method serializes
	 * this field and its checksum.
	 */
	byte[] loginBuff = null;

	/** The login ticket (A2) exchanged for the B2 ticket. */
	public void setLoginBuff(byte[] loginBuff) {
		this.loginBuff = loginBuff;
	}
	@Override
	void onResponse(QmfDownstream downstream) {
		if(downstream == null){
			return;
		}
		
		// An empty payload skips the callback but still reports. A payload that fails to decode
		// returns before the report is sent.
		if(downstream.BusiBuff != null && downstream.BusiBuff.length > 0){
			WnsLog.info("B2Request", String.format("[S:%d] ", getSeqNo())+ "B2Request success");
			WnsCmdLoginRsp loginRsp = (WnsCmdLoginRsp) JceUtil.deserialize(WnsCmdLoginRsp.class, downstream.getBusiBuff());
			if(loginRsp == null){
				WnsLog.error("B2Request","WnsCmdLoginRsp null");
				return;
			}
			
			if(null != callback){
				B2Ticket t = new B2Ticket(downstream.Uin, loginRsp.B2, loginRsp.GTKEY_B2, loginRsp.UID);
				callback.onResult(getRequestId(), 0, t, extraFlag);
			}
		}
		
		// report event
		reportEvent("wns.internal.login.b2", downstream, "protocol = " + getProtocol());
		StatReporter.getInstance().flush();
		StatReporter.getInstance().upload();
		
	}
	
	@Override
	void onError(int errCode, String errMsg) {
		WnsLog.error("B2Request", String.format("[S:%d] ", getSeqNo())+ "B2Request failed errCode = " + errCode);
		if(null != callback){
			callback.onError(getRequestId(), errCode, errMsg);
		}

        reportEvent("wns.internal.login.b2", errCode, "protocol = " + getProtocol());
	}

	@Override
	byte[] buildBusiData() {
		WnsLog.info("B2Request", "B2Request getBusiData");
		
		return JceUtil.serialize(new WnsCmdLoginReq(this.loginBuff, null, 0, Base64Codec.checksum(this.loginBuff)));
	}
	
	@Override
	protected Cryptor createTransferStrategy() {
		// Uses the B2 of the uin's stored ticket with cryptor id 3 when one exists. With no
		// ticket, or a ticket without B2, the request is sent through PlainCipher.
		ticketManager = TicketManager2.getTicket(getUin());
		if(ticketManager != null)
		{
			if(ticketManager.getB2() != null)
				return new TicketCryptor((byte) 3, ticketManager.getB2());
			else
				return new PlainCipher();
		}
		return new PlainCipher();
	}


}

/*
 * Performs the handshake. buildBusiData serializes a redirect flag (1 or 0) and an SdkConnMgrInfo
 * holding the IP principle, APN type and background flag. The request is always sent through
 * PlainCipher. The callback gets the raw downstream first, and the handshake reply is decoded
 * afterward only to report whether the server returned a redirect address.
 */
package com.tencent.wns.data.protocol;

import com.tencent.base.data.Base64Codec;
import com.tencent.wns.config.Operator;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.jce.QMF_SERVICE.SdkConnMgrInfo;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdHandShakeReq;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdHandShakeRsp;
import com.tencent.wns.jce.QMF_SERVICE.WnsIpInfo;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.stat.StatReporter;
import com.tencent.wns.util.JceUtil;
import com.tencent.wns.util.crypto.Cryptor;
import com.tencent.wns.util.crypto.PlainCipher;

public class HandShakeRequest extends BaseRequest {
	public HandShakeRequest(long seqno, boolean r, RequestCallback callback, byte ipPrinciple, byte ApnType, byte isBackground) {
		super(seqno);
		this.setCommand("wns.handshake");
		this.setCallback(callback);
		this.needRedirect = r;
		this.ipPrinciple = ipPrinciple;
		this.ApnType = ApnType;
		this.isBackground = isBackground;
	}
	/**
	 * These initializers are defaults only, because the constructor assigns every one of these
	 * fields from its arguments.
	 */
	boolean needRedirect = false;
	private byte ipPrinciple = 4;
	private byte ApnType = Operator.Unknown.operatorCode();
	private byte isBackground = 0;
	
	@Override
	void onResponse(QmfDownstream downstream) {
		if(downstream == null){
			return;
		}
		
		WnsLog.info("HandShakeRequest", String.format("[S:%d] ", getSeqNo()) + "HandShakeRequest success");
		if(callback != null){
			// The callback is notified before the payload is checked, so it fires even when the
			// business buffer is empty or fails to decode.
			callback.onResult(getRequestId(), 0, downstream, false);
		}

		if(downstream.BusiBuff == null ||downstream.BusiBuff.length <= 0){
			reportEvent("wns.internal.handshake", downstream, "no need redirect");
			return;
		}
		
		WnsCmdHandShakeRsp rsp = (WnsCmdHandShakeRsp) JceUtil.deserialize(WnsCmdHandShakeRsp.class, downstream.BusiBuff);
		if(rsp != null){
			// Only the first redirect entry is reported. Its int ip is converted with
			// Base64Codec.intToBytes and toIpString for the message.
			if(rsp.redirect != null && rsp.redirect.size() > 0){
				WnsIpInfo p = rsp.redirect.get(0);
				reportEvent("wns.internal.handshake", downstream, "need redirect ip = " +  Base64Codec.toIpString(Base64Codec.intToBytes(p.ip)) + ",port = " + p.port);
			}else{
				reportEvent("wns.internal.handshake", downstream, "no need redirect"); 
			}
		}else{
			reportEvent("wns.internal.handshake", downstream, "no need redirect");
		}
	}

	@Override
	protected Cryptor createTransferStrategy() {
		return new PlainCipher();
	}
	
	@Override
	byte[] buildBusiData() {
		WnsLog.info("HandShakeRequest", "getBusiData " + "needRedirect = " + needRedirect + ",ipPrinciple = " + ipPrinciple
				+ ",apnType =" + ApnType + ",isBackground = " + isBackground);
		return JceUtil.serialize(new WnsCmdHandShakeReq(this.needRedirect ? 1 : 0, new SdkConnMgrInfo(ipPrinciple, ApnType, isBackground)));
	}

	@Override
	void onError(int errCode, String errMsg) {
		WnsLog.error("HandShakeRequest", String.format("[S:%d] ", getSeqNo()) + "HandShakeRequest Failed errCode = " + errCode);
		if(callback != null){
			callback.onError(getRequestId(), errCode, errMsg);
		}
		
		// Only error 526 adds JceUtil.takeLastError() to the report and flushes and uploads stats
		// at once. Other codes report a plain message.
		if(errCode == 526){
			reportEvent("wns.internal.handshake", errCode, "no need redirect current errMessage = " + JceUtil.takeLastError());
			StatReporter.getInstance().flush();
			StatReporter.getInstance().upload();
		}else{
			reportEvent("wns.internal.handshake", errCode, "no need redirect");
		}
	}

}

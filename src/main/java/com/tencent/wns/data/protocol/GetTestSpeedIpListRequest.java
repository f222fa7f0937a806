/*
 * Asks for a test-speed IP list for one operator code. The code is serialized into
 * WnsCmdGetTestSpeedIpListReq. A decoded reply passes only its test_ip_info field to the callback,
 * with code 0. Errors are logged and forwarded to callback.onError.
 */
package com.tencent.wns.data.protocol;

import com.tencent.wns.config.Operator;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdGetTestSpeedIpListReq;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdGetTestSpeedIpListRsp;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.util.JceUtil;

public class GetTestSpeedIpListRequest extends BaseRequest {

	public GetTestSpeedIpListRequest(long id, byte operatorCode) {
		super(id);
		this.operatorCode = operatorCode;
		this.setCommand("wns.gettestip");
		
	}
	
	/**
	 * Starts as Operator.Unknown's code, but the only constructor overwrites it with the caller's
	 * value.
	 */
	byte operatorCode = Operator.Unknown.operatorCode();
	
	@Override
	void onResponse(QmfDownstream downstream) {
		if(downstream == null){
			return;
		}
		
		// A missing or empty payload returns without notifying the callback. A payload that fails
		// to decode is only logged, so it also leaves the callback unanswered.
		if(downstream.BusiBuff == null || downstream.BusiBuff.length <= 0){
			return;
		}
		
		WnsLog.info("GetTestSpeedIpListRequest", String.format("[S:%d] ", getSeqNo())+ "GetTestSpeedIpListRequest Success");

		WnsCmdGetTestSpeedIpListRsp rsp = (WnsCmdGetTestSpeedIpListRsp) JceUtil.deserialize(WnsCmdGetTestSpeedIpListRsp.class, downstream.getBusiBuff());
		if(rsp != null){
			if(callback != null){
				callback.onResult(getRequestId(), 0, rsp.getTest_ip_info(), false);
			}
		}else{
			WnsLog.error("GetTestSpeedIpListRequest", "WnsCmdGetTestSpeedIpListRsp is null");
		}
	}

	@Override
	void onError(int errCode, String errMsg) {
		WnsLog.error("GetTestSpeedIpListRequest",  String.format("[S:%d] ", getSeqNo())+ "GetTestSpeedIpListRequest Failed errCode= " + errCode);
		if(callback != null){
			callback.onError(getRequestId(), errCode, errMsg);
		}
	}

	@Override
	byte[] buildBusiData() {
		return JceUtil.serialize(new WnsCmdGetTestSpeedIpListReq(operatorCode));
	}

}

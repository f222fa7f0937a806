/*
 * Requests configuration for the app. buildBusiData serializes the app id, a zero and the cookies
 * held by ConfigManager. onResponse decodes a mobile_get_config_rsp from the downstream business
 * buffer and hands it to the callback with the request id and code 0. Errors are logged and
 * forwarded to callback.onError.
 */
package com.tencent.wns.data.protocol;

import com.tencent.wns.jce.QMF_PROTOCAL.mobile_get_config_req;
import com.tencent.wns.jce.QMF_PROTOCAL.mobile_get_config_rsp;

import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.util.JceUtil;

public class GetConfigRequest extends BaseRequest{

	public GetConfigRequest(long seqno) {
		super(seqno);
		this.setCommand("wns.getconfig");
	}

	@Override
	void onResponse(QmfDownstream downstream) {
		if(downstream == null ){
			return;
		}
		
		// A null downstream or an empty or missing business buffer ends handling silently. The
		// callback then receives neither a result nor an error.
		if(downstream.BusiBuff == null ||downstream.BusiBuff.length <= 0){
			return;
		}
		
		WnsLog.info("GetConfigRequest", String.format("[S:%d] ", getSeqNo())+ "GetConfigRequest success");

		mobile_get_config_rsp rsp = (mobile_get_config_rsp) JceUtil.deserialize(mobile_get_config_rsp.class, downstream.BusiBuff);
		if(rsp != null){
			if(callback != null){
				callback.onResult(getRequestId(), 0, rsp, false);
			}
		}else{
			WnsLog.error("GetConfigRequest", "mobile_get_config_rsp null");
		}
	}

	@Override
	void onError(int errCode, String errMsg) {
		WnsLog.error("GetConfigRequest", String.format("[S:%d] ", getSeqNo())+ "GetConfigRequest Failed errCode = " + errCode);
		if(callback != null){
			callback.onError(getRequestId(), errCode, errMsg);
		}
	}

	@Override
	byte[] buildBusiData() {
        return JceUtil.serialize(new mobile_get_config_req(BaseRequest.getAppId(),0, ConfigManager.getInstance().getCookies()));
	}

}

package com.tencent.wns.data.push;

import com.tencent.wns.jce.QMF_LOG.WnsCmdLogUploadReq;

/**
 * Told when the server asks an account's logs.
 */
public interface LogUploadListener {
	void onLogUpload(long uin, WnsCmdLogUploadReq request);
}

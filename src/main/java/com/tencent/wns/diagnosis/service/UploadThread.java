/*
 * Thread whose run does nothing but DiagLog.instance.prepareLogs(), off the caller's thread;
 * UploadStartCallback starts one per result.
 */
package com.tencent.wns.diagnosis.service;

import com.tencent.wns.diagnosis.log.DiagLog;

class UploadThread extends Thread {

	final UploadStartCallback owner;
	
	UploadThread(UploadStartCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		DiagLog.instance.prepareLogs();
	}
	
}

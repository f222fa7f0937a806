/*
 * Ignores all result arguments and starts a new UploadThread, so the callback returns at once
 * while log preparation runs in the background.
 */
package com.tencent.wns.diagnosis.service;

class UploadStartCallback implements DiagnosisCallback {

	final DiagnosisService service;
	
	UploadStartCallback(DiagnosisService service) {
		this.service = service;
	}
	
	@Override
	public void onDiagnosisResult(int errorCode, String report, DiagnosisReport task) {
		new UploadThread(this).start();
	}

}

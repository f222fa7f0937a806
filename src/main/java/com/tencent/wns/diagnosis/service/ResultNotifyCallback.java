/*
 * Completion callback that sets the service state to 0, records the report as lastReport and posts
 * it to the handler as message 2, whose handler either starts the next diagnosable or finalizes.
 */
package com.tencent.wns.diagnosis.service;

import android.os.Message;

class ResultNotifyCallback implements DiagnosisCallback {

	final DiagnosisService service;
	
	ResultNotifyCallback(DiagnosisService service) {
		this.service = service;
	}

	@Override
	public void onDiagnosisResult(int errorCode, String report, DiagnosisReport task) {
		service.state = 0;
		
		if (service.handler != null) {
			// The report text replaces result only when result is already non-null.
			if (DiagnosisService.result != null) {
				DiagnosisService.result = report;
			}
			Message message = Message.obtain(service.handler, 2);
			if (message != null) {
				service.lastReport = task;
				message.obj = task;
				service.handler.sendMessage(message);
			}
		}
	}

}

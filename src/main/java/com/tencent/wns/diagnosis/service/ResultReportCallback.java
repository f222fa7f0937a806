/*
 * Result callback that returns the service to state 0 and hands the finished report to the handler
 * as message 2, keeping it in lastReport for cancel().
 */
package com.tencent.wns.diagnosis.service;

import android.os.Message;

/**
 * 诊断结果回调
 */
class ResultReportCallback implements DiagnosisCallback {

	final DiagnosisService service;
	
	ResultReportCallback(DiagnosisService service) {
		this.service = service;
	}

	@Override
	public void onDiagnosisResult(int errorCode, String report, DiagnosisReport task) {
		service.state = 0;
		
		if (service.handler != null) {
			// result is overwritten only if it already holds a value; a null result stays null.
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

/*
 * Callback for the point where tcpdump has started. It returns the service to state 0, logs, and
 * uploads through logUploader with the report's user id, info and success flag. A RemoteException
 * from the upload is only printed.
 */
package com.tencent.wns.diagnosis.service;

import android.os.RemoteException;

import com.tencent.wns.diagnosis.log.DiagLog;

class TcpdumpStartedCallback implements DiagnosisCallback {

	final DiagnosisService service;

	TcpdumpStartedCallback(DiagnosisService service) {
		this.service = service;
	}

	@Override
	public void onDiagnosisResult(int errorCode, String report, DiagnosisReport task) {
		try	{
			service.state = 0;
			
			DiagLog.debug("DiagnosisService", "tcpdump Started!"
					+ "run wns diagnosis ");
			
			service.logUploader.upload(task.getUin(), task.getInfo(), task.isSuccess());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}

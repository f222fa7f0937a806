/*
 * A queued diagnosis step. It logs whether packet capture is possible and the active network type,
 * then starts a NetworkDiagnosis with the task's service, account, comment, handler and sdcard
 * flag. Subclasses override execute and call super so that their own work comes before the
 * diagnosis.
 */
package com.tencent.wns.diagnosis.core.task;

import android.os.Handler;

import com.tencent.wns.diagnosis.log.DiagLog;
import com.tencent.wns.diagnosis.service.DiagnosisCallback;
import com.tencent.wns.diagnosis.service.DiagnosisService;
import com.tencent.wns.diagnosis.service.NetworkDiagnosis;

/**
 * A queued diagnosis task: notes the environment in the diagnosis log and, when a callback waits
 * for the result, runs a network diagnosis.
 */
public class CheckDiagnosisTask {
    protected final DiagnosisService service;
    protected final Handler handler;
    protected final DiagnosisCallback callback;
    protected final long uin;
    protected final String comment;
    protected final boolean sdcardSwitch;

    public CheckDiagnosisTask(DiagnosisService service, Handler handler, DiagnosisCallback callback, long uin, String comment,
            boolean sdcardSwitch) {
        this.service = service;
        this.handler = handler;
        this.callback = callback;
        this.uin = uin;
        this.comment = comment;
        this.sdcardSwitch = sdcardSwitch;
    }

    public void execute() {
        DiagLog.info("DiagnosisTask", "environment: capture " + (DiagnosisEnvironment.isSupported() ? "possible" : "not possible")
                + ", network type " + DiagnosisService.getNetworkType());
        // With a null callback, execute only writes the log line and no diagnosis is started.
        if (callback != null) {
            new NetworkDiagnosis(service, uin, comment, callback, handler, sdcardSwitch).start();
        }
    }
}

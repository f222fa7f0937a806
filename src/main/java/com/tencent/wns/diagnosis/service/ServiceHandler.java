/*
 * Runs the diagnosis service's queued work on the looper given to it, dispatching on message codes
 * posted by ServiceControlListener, the result callbacks and itself. Code 1 starts the next
 * pending diagnosable when the service is idle. Code 2 handles a finished result by chaining to
 * code 1 or finalizing. Code 3 broadcasts progress to the registered remote callbacks, code 4
 * completes a report and code 5 executes the next pending task.
 */
package com.tencent.wns.diagnosis.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

public class ServiceHandler extends Handler {

    final DiagnosisService service;
    
    public ServiceHandler(DiagnosisService wnsDiagnosis, Looper looper) {
        super(looper);
        service = wnsDiagnosis;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 3:
            try {
                if (service.callbacks != null) {
                    // beginBroadcast must be matched by finishBroadcast, hence the inner finally;
                    // a RemoteException from one callback ends the loop for the remaining ones.
                    int size = service.callbacks.beginBroadcast();
                    try {
                        for (int i = 0; i < size; i++) {
                            service.callbacks.getBroadcastItem(i).onProgress(msg.arg1, msg.arg2);
                        }
                    } finally {
                        service.callbacks.finishBroadcast();
                    }
                }
            } catch (RemoteException e) {
                
            }
            break;
            
        case 4:
            service.finishReport((DiagnosisReport)msg.obj);
            break;
            
        case 1:
            // While a run is in progress the diagnosable stays queued and only a state message
            // goes out; it is started later when a code-2 result finds the queue non-empty.
            if (service.state == 0) {
                service.currentDiagnosable = service.pendingDiagnosables.remove();
                if (service.currentDiagnosable != null) {
                    DiagnosisService.progress = 0F;
                    service.state = 1;
                    service.currentDiagnosable.start();
                }
            } else {
                DiagnosisService.sendStateMessage(service.handler, 2, 0);
            }
            break;
            
        case 2:
            // With more diagnosables queued, this result is not finalized and the next one starts
            // via code 1.
            if (!service.pendingDiagnosables.isEmpty()) {
                if (service.handler != null) {
                    Message message = Message.obtain(service.handler, 1);
                    if (message != null) {
                        service.handler.sendMessage(message);
                    }
                }
            } else {
                DiagnosisReport d = (DiagnosisReport) msg.obj;
                // Success sets state 4, starts the log zip and reports the remaining progress,
                // e.g. 100 - 72.5 = 27.5 when progress stood at 72.5.
                if (d.isSuccess()) {
                    d.setFinished(true);
                    service.state = 4;
                    service.startLogZip(d);
                    DiagnosisService.sendStateMessage(service.handler, 1, 100 - DiagnosisService.progress);
                } else {
                    // Progress is reset first, so the reported value is always 100 - 0 = 100.
                    DiagnosisService.progress = 0F;
                    DiagnosisService.sendStateMessage(service.handler, 3, 100 - DiagnosisService.progress);
                } 
            }
            break;
            
        case 5:
            // Each code-5 message runs exactly one task, in the order the tasks were queued.
            service.currentTask = service.pendingTasks.remove();
            if (service.currentTask != null) {
                service.currentTask.execute();
            }
            break;
            
        default:
            break;
        }
    }
}

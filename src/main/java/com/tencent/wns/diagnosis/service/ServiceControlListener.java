/*
 * Carries out the diagnosis service commands by changing a DiagnosisService's shared fields: its
 * numeric state, its queues of pending diagnosables and tasks, and its handler. Start methods
 * queue work and post a message instead of running it, so execution happens in ServiceHandler on
 * its looper. State 1 marks a run in progress and 0 an idle service. State 4 is set by cancel() or
 * a successful finish and makes checkAvailable refuse every later start.
 */
package com.tencent.wns.diagnosis.service;

import android.os.Message;

import com.tencent.wns.diagnosis.util.DiagnosisConstants;
import com.tencent.wns.diagnosis.core.task.CheckDiagnosisTask;
import com.tencent.wns.diagnosis.core.task.DiagnosisEnvironment;
import com.tencent.wns.diagnosis.core.task.NetworkDiagnosisTask;
import com.tencent.wns.diagnosis.log.DiagLog;
import com.tencent.wns.util.CrashReportHelper;

public class ServiceControlListener extends DiagnosisExecuterStub {
    final DiagnosisService service;
    
    public ServiceControlListener(DiagnosisService wnsDiagnosis) {
        service = wnsDiagnosis;
    }

    @Override
    public void startDiagnosis(long uin, String comment, boolean guidSwitch) {
        if (!checkAvailable()) {
            return;
        }
        
        CrashReportHelper.init(uin);
        
        // Makes LogZipThread also merge the WNS logs into wns_log.zip.
        service.wnsLogEnabled = true;

        // The diagnosable is queued and message 1 asks the handler to start it; the handler starts
        // it only if state is 0 at that moment.
        service.pendingDiagnosables.add(new NetworkDiagnosis(service, uin, comment, service.reportCallback, service.handler, guidSwitch));
        if (service.handler != null) {
            Message message = Message.obtain(service.handler, 1);
            if (message != null) {
                service.handler.sendMessage(message);
            }
        }

        // When the environment is not supported, a CheckDiagnosisTask with no handler or callback
        // is queued as well and run by message 5.
        if (!DiagnosisEnvironment.isSupported()) {
            CheckDiagnosisTask task = new CheckDiagnosisTask(service, null, null, uin, comment, guidSwitch);
            service.pendingTasks.add(task);
            if (service.handler != null) {
                Message message = Message.obtain(service.handler, 5);
                if (message != null) {
                    service.handler.sendMessage(message);
                }
            }
        }
    }

    @Override
    public void startTcpdumpDiagnosis(long uin, String comment, boolean guidSwitch) {
        if (!checkAvailable()) {
            return;
        }

        CrashReportHelper.init(uin);
        
        service.wnsLogEnabled = false;

        // Unlike startDiagnosis, this mode returns when isSupported() is true, and also when a run
        // is already in progress (state 1), after wnsLogEnabled was already cleared.
        if (DiagnosisEnvironment.isSupported()) {
            return;
        }

        if (service.state == 1) {
            return;
        }
        
        // The timeout is scheduled with value 30, progress reset and state set to 1 before
        // queuing, so a second call before completion stops at the state check.
        DiagLog.scheduleTimeout(service, DiagnosisConstants.TIMEOUT_TAG, 30);
        DiagnosisService.progress = 0F;
        service.state = 1;
        
        // Message 5 makes the handler dequeue and execute this task, which reports through
        // reportCallback.
        CheckDiagnosisTask task = new CheckDiagnosisTask(service, service.handler, service.reportCallback, uin, comment, guidSwitch);
        service.pendingTasks.add(task);
        if (service.handler != null) {
            Message message = Message.obtain(service.handler, 5);
            if (message != null) {
                service.handler.sendMessage(message);
            }
        }
    }

    @Override
    public void startSilentDiagnosis(long uin, String comment, boolean guidSwitch) {
        // Accepted and ignored: no state change and nothing queued.
        ; // do nothing
    }

    @Override
    public void startNetworkDiagnosis(long uin, String comment, boolean guidSwitch) {
        if (!checkAvailable()) {
            return;
        }

        CrashReportHelper.init(uin);

        service.wnsLogEnabled = false;
        
        // Same gating and setup as startTcpdumpDiagnosis, except the task is a
        // NetworkDiagnosisTask reporting through notifyCallback.
        if (DiagnosisEnvironment.isSupported()) {
            return;
        }

        if (service.state == 1) {
            return;
        }
        
        DiagLog.scheduleTimeout(service, DiagnosisConstants.TIMEOUT_TAG, 30);
        service.state = 1;
        DiagnosisService.progress = 0F;

        NetworkDiagnosisTask task = new NetworkDiagnosisTask(service, service.handler, service.notifyCallback, uin, comment, guidSwitch);
        service.pendingTasks.add(task);
        if (service.handler != null) {
            Message message = Message.obtain(service.handler, 5);
            if (message != null) {
                service.handler.sendMessage(message);
            }
        }
    }

    @Override
    public void registerCallback(IDiagnosisCallback callback) {
        // Null callbacks are skipped instead of reaching the callback list.
        if (callback != null) {
            service.callbacks.register(callback);
        }
    }

    @Override
    public void unregisterCallback(IDiagnosisCallback callback) {
        if (callback != null) {
            service.callbacks.unregister(callback);
        }
    }
    
    @Override
    public String getResult() {
        return DiagnosisService.result.toString();
    }

    @Override
    public void startCheckDiagnosis(long uin, String comment, boolean guidSwitch) {
        // Only the availability check runs, which may send a state message; nothing is started.
        if (!checkAvailable()) {
            return;
        }
    }

    @Override
    public void clearTasks() {
        // Stops the running diagnosable and empties the diagnosable queue; pendingTasks is left
        // unchanged.
        if (service.currentDiagnosable != null) {
            service.currentDiagnosable.stop();
        }
        if (service.pendingDiagnosables != null) {
            service.pendingDiagnosables.clear();
        }
    }
    
    /**
     * Returns false for state 4 after sending a state message with arguments 3 and 0; every other
     * state passes.
     */
    private boolean checkAvailable() {
        if (service.state == 4) {
            DiagnosisService.sendStateMessage(service.handler, 3, 0);
            return false;
        }
        return true;
    }

    @Override
    public void cancel() {
        // Takes effect only from state 0: state 4 then blocks further starts, and the logs for
        // lastReport are zipped.
        if (service.state == 0) {
            this.service.state = 4;
            service.startLogZip(service.lastReport);
        }
    }

    @Override
    public String getHint() {
        // Fixed hint text, independent of any result.
        return "网络设置可能会有问题，请看详情";
    }
}

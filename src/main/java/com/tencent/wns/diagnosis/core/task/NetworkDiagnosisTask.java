/*
 * Extends the base task by starting a tcpdump capture through su before the diagnosis runs. The
 * capture process and its file path are static and shared by all instances: execute sets them,
 * getTcpdumpPath reads the path and stopTcpdump ends the process. A caller has to call stopTcpdump
 * once the diagnosis is over.
 */
package com.tencent.wns.diagnosis.core.task;

import android.os.Handler;

import com.tencent.wns.diagnosis.log.DiagLog;
import com.tencent.wns.diagnosis.service.DiagnosisCallback;
import com.tencent.wns.diagnosis.service.DiagnosisService;

import java.io.File;

/**
 * A network diagnosis that also captures packets with tcpdump while it runs, where the device
 * allows it (DiagnosisEnvironment).
 */
public class NetworkDiagnosisTask extends CheckDiagnosisTask {

    /**
     * Static and volatile so that stopTcpdump can run on any thread without the task instance.
     */
    private static volatile Process tcpdump;
    private static volatile String capturePath;

    public NetworkDiagnosisTask(DiagnosisService service, Handler handler, DiagnosisCallback callback, long uin, String comment,
            boolean sdcardSwitch) {
        super(service, handler, callback, uin, comment, sdcardSwitch);
    }

    @Override
    public void execute() {
        // Capture starts before super.execute, so the diagnosis traffic happens while tcpdump is
        // recording.
        startTcpdump();
        super.execute();
    }

    private void startTcpdump() {
        String bin = DiagnosisEnvironment.find(DiagnosisEnvironment.TCPDUMP);
        String su = DiagnosisEnvironment.find(DiagnosisEnvironment.SU);
        // Without either binary or a log directory, no capture starts and capturePath keeps its
        // earlier value.
        if (bin == null || su == null || DiagLog.instance.logDir == null) {
            return;
        }
        String path = DiagLog.instance.logDir + File.separator + "capture.pcap";
        try {
            tcpdump = Runtime.getRuntime().exec(new String[] { su, "-c", bin + " -p -s 0 -w " + path });
            capturePath = path;
        } catch (Exception e) {
            DiagLog.warn("NetworkDiagnosisTask", "tcpdump failed: " + e);
        }
    }

    /** The capture file, null when nothing was captured. */
    public static String getTcpdumpPath() {
        return capturePath;
    }

    public static void stopTcpdump() {
        Process p = tcpdump;
        // Cleared before destroy, so a second call finds null and does nothing.
        tcpdump = null;
        if (p != null) {
            p.destroy();
        }
    }
}

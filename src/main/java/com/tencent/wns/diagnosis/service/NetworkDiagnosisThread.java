/*
 * Runs one connection probe on its own thread. It waits for each delay in
 * NetworkDiagnosis.probeDelays in turn, then tries a TCP connect to server.ip and server.port, and
 * stops at the first success, on cancel, or when the delays run out. Unless it was cancelled, it
 * then adds its share of progress, marks its index finished and asks the shared diagnosis to
 * finish. The setters must be called before start, because run reads server and index. The
 * volatile flags let cancel, called from another thread, stop the loop between attempts.
 */
package com.tencent.wns.diagnosis.service;

import com.tencent.wns.config.ConfigItem;
import com.tencent.wns.diagnosis.log.DiagLog;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * One probe of a NetworkDiagnosis: connects to its server and port, with the retry delays of
 * NetworkDiagnosis.probeDelays, then reports to the diagnosis.
 */
class NetworkDiagnosisThread extends Thread {

    /**
     * Connect timeout in milliseconds, so each attempt blocks at most about this long after its
     * delay.
     */
    private static final int CONNECT_TIMEOUT = 10000;

    final NetworkDiagnosis diagnosis;
    private int index;
    private long uin;
    private int stage;
    private ConfigItem server;
    private volatile boolean succeeded = false;
    private volatile boolean cancelled = false;

    NetworkDiagnosisThread(NetworkDiagnosis diagnosis) {
        super("Wns.Diagnosis.Probe");
        this.diagnosis = diagnosis;
    }

    void setIndex(int index) {
        this.index = index;
    }

    void setUin(long uin) {
        this.uin = uin;
    }

    void setStage(int stage) {
        this.stage = stage;
    }

    void setServerConfig(ConfigItem server) {
        this.server = server;
    }

    boolean isSucceeded() {
        return succeeded;
    }

    void cancel() {
        cancelled = true;
        interrupt();
    }

    @Override
    public void run() {
        // The loop sets stage back to 0 and uses it as the index into probeDelays, so each delay
        // gives exactly one connect attempt.
        for (stage = 0; stage < NetworkDiagnosis.probeDelays.length && !cancelled && !succeeded; stage++) {
            try {
                sleep(NetworkDiagnosis.probeDelays[stage]);
            } catch (InterruptedException e) {
                // Interrupt comes from cancel, so the sleep is abandoned and no further attempt is
                // made.
                break;
            }
            long start = System.currentTimeMillis();
            Socket socket = new Socket();
            try {
                // A successful connect is the whole test; nothing is sent over the socket.
                socket.connect(new InetSocketAddress(server.ip, server.port), CONNECT_TIMEOUT);
                succeeded = true;
                DiagLog.info("NetworkDiagnosis", "probe " + index + " " + server + " ok in " + (System.currentTimeMillis() - start) + " ms");
            } catch (Exception e) {
                DiagLog.warn("NetworkDiagnosis", "probe " + index + " " + server + " stage " + stage + " failed: " + e);
            } finally {
                try {
                    // The socket is closed after every attempt, whether it succeeded or failed, so
                    // attempts never share a connection.
                    socket.close();
                } catch (Exception ignored) {
                }
            }
        }
        // A cancelled probe reports no progress and does not mark itself finished.
        if (!cancelled) {
            // The int division gives each probe an equal share; for example, with 3 ports, 100 /
            // (3 + 1) = 25 points per probe.
            DiagnosisService.updateProgress(diagnosis.handler, 1, 100 / (NetworkDiagnosis.ports.length + 1));
            diagnosis.markThreadFinished(index);
            diagnosis.finishDiagnosis();
        }
    }
}

package com.tencent.wns.diagnosis.util;

import java.net.InetAddress;

/**
 * Resolves a host name on a worker thread, giving up after the timeout.
 */
public class DnsResolver {

    /** The last answer. */
    public volatile String server;

    /** The host's address, or null when it did not resolve in timeoutMs. */
    public String resolve(final String host, long timeoutMs) {
        server = null;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    server = InetAddress.getByName(host).getHostAddress();
                } catch (Exception ignored) {
                }
            }
        }, "Wns.Diagnosis.Dns");
        thread.setDaemon(true);
        thread.start();
        try {
            thread.join(timeoutMs);
        } catch (InterruptedException ignored) {
        }
        return server;
    }
}

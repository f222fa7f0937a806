/*
 * IPInfo pairs an IP string with a port. It is immutable and prints as ip:port, the form used when
 * logging a configured entry.
 */
package com.tencent.component.network.downloader.strategy;

/**
 * Holds the IP entries of the direct-IP configuration.
 */
public class BackupIPStrategy {

    public static class IPInfo {
        public final String ip;
        public final int port;

        public IPInfo(String ip, int port) {
            this.ip = ip;
            this.port = port;
        }

        @Override
        public String toString() {
            return ip + ":" + port;
        }
    }
}

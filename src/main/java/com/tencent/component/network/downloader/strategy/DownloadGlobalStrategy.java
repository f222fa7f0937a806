package com.tencent.component.network.downloader.strategy;

import android.content.Context;

import com.tencent.component.network.downloader.IpStrategy;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers, per host, the way of connecting that last worked, and chooses the way for each try:
 * the first try uses the remembered way (else the host itself), the second a direct IP when the
 * IpStrategy (the configured direct IPs) has one for the host, later tries the host itself again.
 */
public class DownloadGlobalStrategy {

    /** One way of connecting: to the url's own host (ip null) or to a direct IP. */
    public static class StrategyInfo {
        public static final StrategyInfo DIRECT = new StrategyInfo(null);
        public final String ip;

        StrategyInfo(String ip) {
            this.ip = ip;
        }

        @Override
        public String toString() {
            return ip == null ? "host" : "ip " + ip;
        }
    }

    private static DownloadGlobalStrategy instance;
    private final Map<String, StrategyInfo> lastGood = new HashMap<String, StrategyInfo>();
    private final IpStrategy ipStrategy;

    private DownloadGlobalStrategy() {
        // made with the strategy, so its configuration loads while the first tries run
        ipStrategy = DirectIpStrategy.getInstance();
    }

    public static synchronized DownloadGlobalStrategy getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadGlobalStrategy();
        }
        return instance;
    }

    public StrategyInfo getStrategyInfo(String url, int retry) {
        String host = UrlUtils.extractHost(url);
        if (retry == 0) {
            synchronized (this) {
                StrategyInfo known = lastGood.get(host);
                return known != null ? known : StrategyInfo.DIRECT;
            }
        }
        if (retry == 1 && host != null) {
            String ip = ipStrategy.getDirectIp(url, ipStrategy.findDomainKey(host));
            if (ip != null) {
                return new StrategyInfo(ip);
            }
        }
        return StrategyInfo.DIRECT;
    }

    /**
     * A way that worked is remembered for the host; one that failed is forgotten, and a failed
     * direct IP is reported to the IpStrategy.
     */
    public void report(Context context, String url, StrategyInfo info, boolean succeed) {
        String host = UrlUtils.extractHost(url);
        if (host == null || info == null) {
            return;
        }
        synchronized (this) {
            if (succeed) {
                lastGood.put(host, info);
            } else if (lastGood.get(host) == info) {
                lastGood.remove(host);
            }
        }
        if (info.ip != null) {
            ipStrategy.markIpResult(url, info.ip, succeed);
        }
    }
}

package com.tencent.component.network.downloader;

/**
 * Picks server IPs to use instead of a url's host name, and learns which of them fail.
 */
public interface IpStrategy {
    /** The key of the IP list that covers a host, or null. */
    String findDomainKey(String host);

    /** An IP to use for url under the domain key, or null. */
    String getDirectIp(String url, String domainKey);

    boolean containsIp(String ip, String domainKey);

    void markIpResult(String url, String ip, boolean succeed);

    String resolveDomain(String domain);
}

package com.tencent.wns.network;

import com.tencent.wns.log.WnsLog;

import java.net.InetAddress;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves the access server host names and keeps the answers of the current network.
 */
public class DomainManager {

	/** The host names sessions resolve through this class (Session.onEvent). */
	static final String[] HOSTS = { "primary-host.example", "backup-host.example" };

	private static final DomainManager instance = new DomainManager();

	private final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<String, String>();

	public static DomainManager Instance() {
		return instance;
	}

	/** The address of host, resolved now if not known; null when it does not resolve. */
	public String getDomainIP(String host) {
		String ip = cache.get(host);
		if (ip == null) {
			ip = resolve(host);
		}
		return ip;
	}

	/** The known address of host, or host itself. */
	public String queryDomainIP(String host) {
		String ip = host == null ? null : cache.get(host);
		return ip != null ? ip : host;
	}

	/** The network changed: forget the answers and resolve the hosts again in the background. */
	public void startResolve() {
		cache.clear();
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				for (String host : HOSTS) {
					resolve(host);
				}
			}
		}, "Wns.DomainManager");
		t.setDaemon(true);
		t.start();
	}

	private String resolve(String host) {
		try {
			String ip = InetAddress.getByName(host).getHostAddress();
			cache.put(host, ip);
			return ip;
		} catch (Exception e) {
			WnsLog.warn("DomainManager", "resolve " + host + " failed: " + e);
			return null;
		}
	}
}

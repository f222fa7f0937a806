/*
 * Keeps the service's settings in one map. The constructor seeds defaults (times in ms, counts,
 * sizes), update overwrites entries from the decoded configuration section, and getLong reads them
 * back as numbers whatever type the decoded value has. Every access to the map is synchronized on
 * the instance.
 */
package com.tencent.wns.config;

import com.qq.jce.wup.UniAttribute;
import com.tencent.wns.log.WnsLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The service's settings: built-in defaults, replaced key by key by the "WNSSettting" section of
 * the configuration the access server hands out (ConfigManager.updateConfig).
 */
public class WnsConfig {

	public static final String SECTION = "WNSSettting";

	/**
	 * Defaults are Long, but values from update keep whatever type UniAttribute decoded, so
	 * readers go through getLong rather than casting.
	 */
	private final Map<String, Object> values = new HashMap<String, Object>();

	public WnsConfig() {
		values.put("ConnectTimeout", 20000L);
		values.put("HandshakeTimeout", 20000L);
		values.put("RequestTimeout", 60000L);
		values.put("TimeoutRetryThreshold", 3L);
		values.put("HeartbeatInterval", 3L * 60 * 1000);
		values.put("DetectInterval", 5000L);
		values.put("MaxPacketSize", 4L * 1024 * 1024);
		values.put("TcpParallelConnCount", 2L);
		values.put("HttpParallelConnCount", 2L);
		values.put("CdnPort", 80L);
		values.put("NoneTcpRetryInterval", 10L * 60 * 1000);
		values.put("UpdateOptimumIpInterval", 60L * 60 * 1000);
		values.put("EnableSessionId", 0L);
		values.put("WakeLockOnRecvLife", 1000L);
		values.put("WakeLockHandlePushLife", 1000L);
		values.put("MaxLogFileSize", 6L);
		values.put("LogCacheTime", 7L);
		values.put("SpeedTestEnabled", 0L);
		values.put("SpeedTestTimeout", 5000L);
	}

	/**
	 * Keys the section carries replace the current value, even keys with no default, and the other
	 * keys keep theirs. The section's value must be a byte[], or the cast throws
	 * ClassCastException.
	 */
	public synchronized void update(Map config) {
		if (config == null || !config.containsKey(SECTION)) {
			return;
		}
		UniAttribute attr = new UniAttribute();
		attr.setEncodeName("UTF-8");
		attr.decode((byte[]) config.get(SECTION));
		for (String key : attr.getKeySet()) {
			Object value = attr.get(key);
			WnsLog.info("WnsConfig", key + " = " + value);
			values.put(key, value);
		}
	}

	public synchronized Object getObject(String key) {
		return values.get(key);
	}

	public long getLong(String key) {
		return getLong(key, 0L);
	}

	/**
	 * A Number is narrowed with longValue, and a String is trimmed and parsed, so " 300 " gives
	 * 300 and "3.5" gives def. A missing key or any other type also gives def.
	 */
	public synchronized long getLong(String key, long def) {
		Object v = values.get(key);
		if (v instanceof Number) {
			return ((Number) v).longValue();
		}
		if (v instanceof String) {
			try {
				return Long.parseLong(((String) v).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}
		return def;
	}

	public long getNumber(String key) {
		return getLong(key, 0L);
	}
}

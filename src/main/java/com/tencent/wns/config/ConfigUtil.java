package com.tencent.wns.config;

import com.qq.jce.wup.UniAttribute;
import com.tencent.base.data.Base64Codec;
import com.tencent.wns.jce.QMF_SERVICE.WnsIpInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The server lists ("WNSServerList": OptimumIP, BackupIP, WifiIP, each "ip:port:operator" items
 * joined by ',') and report settings ("ReportSetting") of the configuration, and the operator the
 * access server reported for this client.
 */
public class ConfigUtil {

	public static final String KEY_OPERATOR = "operator";

	private List optimumServers = new ArrayList();
	private ConfigItem backupServer = null;
	private ConfigItem wifiServer = null;
	private volatile int operator = -1;
	private boolean speedTestEnabled = false;
	private int speedTestTimeout = 5000;

	public synchronized void update(Map config) {
		if (config == null) {
			return;
		}
		if (config.containsKey("WNSServerList")) {
			UniAttribute attr = decode((byte[]) config.get("WNSServerList"));
			List servers = parseServerList((String) attr.get("OptimumIP"));
			if (servers != null) {
				optimumServers = servers;
			}
			List backup = parseServerList((String) attr.get("BackupIP"));
			if (backup != null && !backup.isEmpty()) {
				backupServer = (ConfigItem) backup.get(0);
			}
			List wifi = parseServerList((String) attr.get("WifiIP"));
			if (wifi != null && !wifi.isEmpty()) {
				wifiServer = (ConfigItem) wifi.get(0);
			}
		}
		if (config.containsKey("ReportSetting")) {
			UniAttribute attr = decode((byte[]) config.get("ReportSetting"));
			Object enabled = attr.get("SpeedTestEnabled");
			if (enabled != null) {
				speedTestEnabled = Base64Codec.strToInt(String.valueOf(enabled), 0) != 0;
			}
			Object timeout = attr.get("SpeedTestTimeout");
			if (timeout != null) {
				speedTestTimeout = Base64Codec.strToInt(String.valueOf(timeout), speedTestTimeout);
			}
		}
	}

	private static UniAttribute decode(byte[] data) {
		UniAttribute attr = new UniAttribute();
		attr.setEncodeName("UTF-8");
		attr.decode(data);
		return attr;
	}

	/** "ip:port:operator" items joined by ','; null for null text, bad items are skipped. */
	public static List parseServerList(String text) {
		if (text == null) {
			return null;
		}
		List list = new ArrayList();
		for (String item : text.split(",")) {
			String[] parts = item.trim().split(":");
			if (parts.length >= 2 && parts[0].length() > 0) {
				int port = Base64Codec.strToInt(parts[1], -1);
				if (port > 0) {
					list.add(new ConfigItem(parts[0], port, parts.length > 2 ? Base64Codec.strToInt(parts[2], 0) : 0, 0));
				}
			}
		}
		return list;
	}

	/** A redirect entry of a handshake answer; the int address is big-endian. */
	public static ConfigItem toConfigItem(WnsIpInfo info, int type) {
		return new ConfigItem(Base64Codec.toIpString(Base64Codec.intToBytes(info.ip)), info.port, 0, type);
	}

	/** The optimum server of the operator the access server reported, if the list has one. */
	public synchronized ConfigItem getOperatorServer() {
		for (Object o : optimumServers) {
			ConfigItem item = (ConfigItem) o;
			if (item.operator == operator) {
				return item;
			}
		}
		return null;
	}

	public synchronized ConfigItem getBackupServer() {
		return backupServer;
	}

	public synchronized ConfigItem getWifiServer() {
		return wifiServer;
	}

	public void setOperator(int operator) {
		this.operator = operator;
	}

	public int getOperator() {
		return operator;
	}

	public synchronized boolean getSpeedTestConfig() {
		return speedTestEnabled;
	}

	/** Connect timeout of one speed test, in ms. */
	public synchronized int getTestConfig() {
		return speedTestTimeout;
	}
}

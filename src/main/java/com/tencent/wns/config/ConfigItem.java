package com.tencent.wns.config;

/**
 * One access server of the server lists: address, port, the operator whose users it serves and
 * the list type it came from.
 */
public class ConfigItem {
	public String ip;
	public int port;
	public int operator;
	public int type;

	public ConfigItem(String ip, int port, int operator, int type) {
		this.ip = ip;
		this.port = port;
		this.operator = operator;
		this.type = type;
	}

	public String getHost() {
		return ip;
	}

	@Override
	public String toString() {
		return ip + ":" + port + "(op=" + operator + ", type=" + type + ")";
	}
}

package com.tencent.wns.config;

/**
 * Network operators as the access protocol codes them.
 */
public enum Operator {
	Unknown((byte) 0), CMCC((byte) 1), Unicom((byte) 2), CMCT((byte) 3), WIFI((byte) 4);

	private final byte code;

	Operator(byte code) {
		this.code = code;
	}

	public byte operatorCode() {
		return code;
	}

	/** The code of a provider name such as the ones ServiceProvider.getName returns. */
	public static byte getProviderCode(String providerName) {
		if (providerName != null) {
			String name = providerName.toUpperCase();
			if (name.contains("MOBILE") || name.contains("CMCC")) {
				return CMCC.code;
			}
			if (name.contains("UNICOM")) {
				return Unicom.code;
			}
			if (name.contains("TELECOM") || name.contains("CMCT")) {
				return CMCT.code;
			}
		}
		return Unknown.code;
	}
}

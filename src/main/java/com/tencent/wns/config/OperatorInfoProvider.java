package com.tencent.wns.config;

import java.util.HashMap;
import java.util.Map;

/**
 * What the access server last told about the client's route (ConfigUtil.setOperator).
 */
public class OperatorInfoProvider {
	public static Map getInfo() {
		int operator = ConfigManager.getInstance().getReportConfig().getOperator();
		if (operator < 0) {
			return null;
		}
		Map info = new HashMap();
		info.put(ConfigUtil.KEY_OPERATOR, String.valueOf(operator));
		return info;
	}
}

/*
 * Mobile operators the app tells apart, each with a short display name that NetworkStatus.toString
 * prints.
 */
package com.tencent.base.os.info;

/**
 * 运营商。
 */
public enum ServiceProvider
{
	NONE("None"), CHINA_MOBILE("CMCC"), CHINA_UNICOM("Unicom"), CHINA_TELECOM("CMCT"), NEVER_HEARD("Unknown");

	private final String name;

	ServiceProvider(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	/** The provider of a SIM/network operator code (MCC+MNC, e.g. "46000"); NONE for empty, NEVER_HEARD for others. */
	public static ServiceProvider fromOperator(String plmn)
	{
		// Null or empty means there is no SIM operator; NetworkInfo2.getSimOperator returns "" in
		// that case.
		if (plmn == null || plmn.length() == 0)
			return NONE;
		// Only exact whole-string matches count; any other code, including one with surrounding
		// spaces, gives NEVER_HEARD.
		if (plmn.equals("46000") || plmn.equals("46002") || plmn.equals("46004") || plmn.equals("46007") || plmn.equals("46008"))
			return CHINA_MOBILE;
		if (plmn.equals("46001") || plmn.equals("46006") || plmn.equals("46009"))
			return CHINA_UNICOM;
		if (plmn.equals("46003") || plmn.equals("46005") || plmn.equals("46011"))
			return CHINA_TELECOM;
		return NEVER_HEARD;
	}
}

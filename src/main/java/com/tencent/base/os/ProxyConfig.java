/*
 * Reads the JVM properties http.proxyHost and http.proxyPort on every call, so nothing is cached;
 * current and DEFAULT_PROXY are the same object.
 */
package com.tencent.base.os;

/**
 * 系统当前的 HTTP 代理。
 */
public class ProxyConfig
{
	/** The system proxy, read anew on each call. */
	public static final ProxyConfig current = new ProxyConfig();

	public static final ProxyConfig DEFAULT_PROXY = current;

	public String getHost()
	{
		String host = System.getProperty("http.proxyHost");
		return host == null || host.length() == 0 ? null : host;
	}

	public int getPort()
	{
		try
		{
			// A missing or non-numeric port falls back to 80.
			return Integer.parseInt(System.getProperty("http.proxyPort", "80"));
		}
		catch (NumberFormatException e)
		{
			return 80;
		}
	}

	public boolean exists()
	{
		return getHost() != null;
	}
}

package com.tencent.base.os;

import com.tencent.base.util.IoUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

/**
 * 简单的 HTTP 请求。
 */
public final class Http
{
	public enum HttpProxyMode
	{
		NeverTry, Direct, ViaProxy
	}

	private Http()
	{
	}

	/**
	 * Sends one request and reads the answer through.
	 *
	 * @param proxy null for a direct connection
	 * @param host a Host header to send instead of the URL's host, or null
	 * @return the HTTP status, or -1 when the request could not be made
	 */
	public static int execute(String url, String method, byte[] body, boolean followRedirects, ProxyConfig proxy,
			int connectTimeout, int readTimeout, String host)
	{
		HttpURLConnection conn = null;
		InputStream in = null;
		try
		{
			URL u = new URL(url);
			if (proxy != null && proxy.exists())
				conn = (HttpURLConnection) u.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.getHost(),
						proxy.getPort())));
			else
				conn = (HttpURLConnection) u.openConnection(Proxy.NO_PROXY);
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setInstanceFollowRedirects(followRedirects);
			conn.setRequestMethod(method);
			if (host != null)
				conn.setRequestProperty("Host", host);
			if (body != null)
			{
				conn.setDoOutput(true);
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int status = conn.getResponseCode();
			in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in != null)
			{
				byte[] buf = new byte[4096];
				while (in.read(buf) > 0)
				{
				}
			}
			return status;
		}
		catch (IOException e)
		{
			return -1;
		}
		catch (RuntimeException e)
		{
			return -1;
		}
		finally
		{
			IoUtil.closeQuietly(in);
			if (conn != null)
				conn.disconnect();
		}
	}

	public static boolean isSuccess(int status)
	{
		return status >= 200 && status < 300;
	}
}

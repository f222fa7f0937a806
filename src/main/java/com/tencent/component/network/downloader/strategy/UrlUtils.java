/*
 * Static helpers for the downloader: whole-string matching of hosts against domain patterns, host,
 * authority and port extraction through java.net.URL, port range checks, rebuilding a Parcel from
 * bytes, and reporting IP config parse results. On bad input the helpers fall back to false, null
 * or -1 instead of throwing.
 */
package com.tencent.component.network.downloader.strategy;

import android.os.Parcel;
import android.text.TextUtils;

import com.syteria.global.report.Reporter;
import com.syteria.global.util.log.QZLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

public class UrlUtils
{
  private static final Pattern HOST_PATTERN = Pattern.compile("[^//]*?\\.(com|cn|net)", Pattern.CASE_INSENSITIVE);

  public static boolean matchesPattern(Pattern pattern, String input)
  {
    boolean matches = false;
    if ((pattern != null) && (!TextUtils.isEmpty(input)))
      try
      {
        // matches() requires the whole input to match; a null pattern or empty input gives false
        // without calling it.
        matches = pattern.matcher(input).matches();
      }
      catch (Exception e)
      {
        QZLog.printException(e);
      }
    return matches;
  }

  public static String extractHost(String url)
  {
    String host = null;
    if (TextUtils.isEmpty(url))
      return host;
    try
    {
      host = new URL(url).getAuthority();
      if (!TextUtils.isEmpty(host))
      {
        int colon = host.indexOf(":");
        if ((colon >= 0) && (colon < host.length()))
          host = host.substring(0, colon);
      }
    }
    catch (MalformedURLException e)
    {
    }
    return host;
  }

  public static String extractAuthority(String url)
  {
    String authority = null;
    if (TextUtils.isEmpty(url))
      return authority;
    try
    {
      authority = new URL(url).getAuthority();
      return authority;
    }
    catch (MalformedURLException e)
    {
    }
    return authority;
  }

  public static int extractPort(String url)
  {
    int port = -1;
    if (TextUtils.isEmpty(url))
      return port;
    try
    {
      String authority = new URL(url).getAuthority();
      if (TextUtils.isEmpty(authority))
        return port;
      int colon = authority.indexOf(":");
      if ((colon >= 0) && (colon < authority.length()))
        try
        {
          // Example: authority h:8080 gives 8080; h: or a non-numeric port leaves -1.
          port = Integer.valueOf(authority.substring(1 + colon)).intValue();
        }
        catch (Exception e)
        {
        }
    }
    catch (MalformedURLException e)
    {
    }
    return port;
  }

  public static boolean isValidPort(int port)
  {
    // Valid range is 1 through 65535; -1 from extractPort fails it.
    return (port > 0) && (port <= 65535);
  }

  public static Parcel unmarshallParcel(byte[] data)
  {
    Parcel parcel = Parcel.obtain();
    if (data != null)
      try
      {
        parcel.unmarshall(data, 0, data.length);
        // Position is reset to 0 so reading starts at the first value; with null data or a failed
        // unmarshall the parcel is returned as it stands.
        parcel.setDataPosition(0);
        return parcel;
      }
      catch (Exception e)
      {
      }
    return parcel;
  }

  public static void reportIpConfig(boolean succeed, String config)
  {
    try
    {
      if (config == null)
        config = "N/A";
      // Code 0 marks a successful parse and 1 a failure; a null config is sent as N/A, and any
      // reporting error is swallowed.
      Reporter.report("QzoneNewService.download_ipconfig_format", succeed ? 0 : 1, config);
      return;
    }
    catch (Throwable t)
    {
    }
  }
}

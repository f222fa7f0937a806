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
  private static final Pattern HOST_PATTERN = Pattern.compile("[^//]*?\\.(com|cn|net)", 2);

  /**
   * False for a null pattern, empty input or a matcher error. The whole string must match, not
   * just a part of it.
   */
  public static boolean matchesPattern(Pattern paramPattern, String paramString)
  {
    boolean bool = false;
    if ((paramPattern != null) && (!TextUtils.isEmpty(paramString)))
      try
      {
        bool = paramPattern.matcher(paramString).matches();
      }
      catch (Exception localException)
      {
        QZLog.printException(localException);
      }
    return bool;
  }

  public static String extractHost(String paramString)
  {
    String str1 = null;
    if (TextUtils.isEmpty(paramString))
      return str1;
    try
    {
      String str2 = new URL(paramString).getAuthority();
      str1 = str2;
      if (!TextUtils.isEmpty(str1))
      {
        int i = str1.indexOf(":");
        if ((i >= 0) && (i < str1.length()))
          str1 = str1.substring(0, i);
      }
    }
    catch (MalformedURLException localMalformedURLException)
    {
    }
    return str1;
  }

  /**
   * Unlike extractHost this keeps the port, e.g. "a.com:8080".
   */
  public static String extractAuthority(String paramString)
  {
    String str = null;
    if (TextUtils.isEmpty(paramString))
      return str;
    try
    {
      String str2 = new URL(paramString).getAuthority();
      str = str2;
      return str;
    }
    catch (MalformedURLException localMalformedURLException)
    {
    }
    return str;
  }

  public static int extractPort(String paramString)
  {
    int i = -1;
    if (TextUtils.isEmpty(paramString))
      return i;
    try
    {
      String str = new URL(paramString).getAuthority();
      if (TextUtils.isEmpty(str))
        return i;
      int j = str.indexOf(":");
      if ((j >= 0) && (j < str.length()))
        try
        {
          i = Integer.valueOf(str.substring(1 + j)).intValue();
        }
        catch (Exception localException)
        {
        }
    }
    catch (MalformedURLException localMalformedURLException)
    {
    }
    return i;
  }

  public static boolean isValidPort(int paramInt)
  {
    // Accepts 1 to 65535; 0 and negatives are rejected.
    return (paramInt > 0) && (paramInt <= 65535);
  }

  /**
   * Always returns an obtained Parcel, even for null or unreadable bytes, so the caller must
   * recycle it in every case.
   */
  public static Parcel unmarshallParcel(byte[] paramArrayOfByte)
  {
    Parcel localParcel = Parcel.obtain();
    if (paramArrayOfByte != null)
      try
      {
        localParcel.unmarshall(paramArrayOfByte, 0, paramArrayOfByte.length);
        localParcel.setDataPosition(0);
        return localParcel;
      }
      catch (Exception localException)
      {
      }
    return localParcel;
  }

  /**
   * Reports code 0 for a parsed config and 1 for a failed one. A null string is sent as "N/A", and
   * any reporting error is swallowed.
   */
  public static void reportIpConfig(boolean paramBoolean, String paramString)
  {
    try
    {
      if (paramString == null)
        paramString = "N/A";
      Reporter.report("QzoneNewService.download_ipconfig_format", paramBoolean ? 0 : 1, paramString);
      return;
    }
    catch (Throwable localThrowable)
    {
    }
  }
}

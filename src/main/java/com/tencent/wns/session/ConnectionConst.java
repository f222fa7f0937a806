/*
 * Holds static tables that map integer protocol and connection-type codes to short names, a
 * process-wide sequence counter, and an HTTP probe that checks whether a picture can be fetched
 * and decoded. Each table is a SparseArray filled in a static block. Both blocks run in textual
 * order when the class initializes, so connTypeNames is created in the first block before the
 * second block fills it.
 */
package com.tencent.wns.session;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.tencent.wns.log.WnsLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class ConnectionConst
{
  private static SparseArray connTypeNames;
  private static SparseArray protocolNames;
  /**
   * Starts at 1, so nextSequence returns 1, 2, 3 and so on. The increment is atomic across threads
   * and wraps to negative values past Integer.MAX_VALUE.
   */
  private static AtomicInteger sequenceCounter = new AtomicInteger(1);

  static
  {
    protocolNames = new SparseArray();
    protocolNames.put(0, "none");
    protocolNames.put(1, "tcp");
    protocolNames.put(2, "http");
    connTypeNames = new SparseArray();
  }

  // Returns 0 if the picture was downloaded and decoded, 2 if the request was
  // redirected to another host, 1 otherwise.
  public static int checkCanDownloadPic()
    throws IOException
  {
    URL url = new URL("http://imgcache.example/zljk/one.png");
    HttpURLConnection connection = (HttpURLConnection)url.openConnection();
    InputStream stream = null;
    Bitmap bitmap = null;
    int result = 1;
    try
    {
      connection.setReadTimeout(5000);
      connection.setConnectTimeout(5000);
      connection.setRequestMethod("GET");
      connection.setRequestProperty("User-Agent", "MSIE");
      connection.setDoInput(true);
      connection.connect();
      // Reading the headers makes the request complete, so the host check below compares against
      // the final URL after any redirect.
      connection.getHeaderFields();
      if (!url.getHost().equals(connection.getURL().getHost()))
      {
        WnsLog.w("SessionConst", "redirect url = " + connection.getURL());
        result = 2;
      }
      else
      {
        int responseCode = connection.getResponseCode();
        WnsLog.w("SessionConst", "The canDownloadPic response is: " + responseCode);
        if (responseCode == 200)
        {
          stream = connection.getInputStream();
          bitmap = BitmapFactory.decodeStream(stream);
          if (bitmap != null)
            result = 0;
        }
      }
    }
    catch (Throwable e)
    {
      // Any failure, including a timeout or a decode error, reports 1.
      result = 1;
    }
    finally
    {
      // Cleanup runs on every path, but stream.close() can still throw an IOException out of the
      // method.
      if (bitmap != null)
        bitmap.recycle();
      if (stream != null)
        stream.close();
      connection.disconnect();
    }
    return result;
  }

  public static String getConnTypeName(int type)
  {
    // Returns null for a code with no entry, for example 0.
    return (String)connTypeNames.get(type);
  }

  public static String getProtocolName(int protocol)
  {
    return (String)protocolNames.get(protocol);
  }

  public static int nextSequence()
  {
    return sequenceCounter.getAndIncrement();
  }

  static
  {
    connTypeNames.put(1, "opt");
    connTypeNames.put(2, "redirect");
    connTypeNames.put(3, "recently");
    connTypeNames.put(4, "dns");
    connTypeNames.put(5, "bak");
    connTypeNames.put(6, "cdn");
    connTypeNames.put(7, "test");
  }
}

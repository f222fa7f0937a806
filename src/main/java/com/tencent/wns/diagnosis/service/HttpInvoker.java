/*
 * Performs one blocking HTTP GET and returns either the HTTP status code or a negative error
 * constant. On status 200 the whole body is handed to the LocalDnsListener. Exceptions are logged
 * rather than thrown, so callers only ever see the int, and the reader and connection are closed
 * in the finally block.
 */
package com.tencent.wns.diagnosis.service;

import com.tencent.wns.diagnosis.log.DiagLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpInvoker {

    /**
     * Negative values keep these error results apart from real HTTP status codes, which are
     * positive.
     */
    public static int RESULT_EMPTY_URL = -1;
    public static int RESULT_NO_CONNECTION = -2;
    public static int RESULT_ERROR = -3;
    public static String TAG = "HttpInvoker";

    public static int httpGet(String url, int connTimeOut, final int readTimeOut,
            LocalDnsListener dnsListener) {
        // Stays -3 when URL parsing or I/O throws before a response code is read; if reading the
        // body throws after status 200 was stored, 200 is returned instead.
        int result = RESULT_ERROR;
        // Both null and an empty string give -1 without opening any connection.
        if (url == null || url.length() <= 0) {
            result = RESULT_EMPTY_URL;
            return result;
        }
        HttpURLConnection con = null;
        BufferedReader reader = null;
        try {
            URL httpUrl = new URL(url);
            con = (HttpURLConnection) httpUrl.openConnection();
            if (con == null) {
                result = RESULT_NO_CONNECTION;
                return result;
            }
            con.setConnectTimeout(connTimeOut);
            DiagLog.info(TAG, "begin get local DNS");
            con.connect();
            // Set after connect(), so connTimeOut bounds connecting and readTimeOut bounds reading
            // the response; both are milliseconds for HttpURLConnection.
            con.setReadTimeout(readTimeOut);
            DiagLog.info(TAG, "local DNS connect success");
            result = con.getResponseCode();
            if (HttpURLConnection.HTTP_OK == result) {
                StringBuilder builder = new StringBuilder();
                reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                // readLine drops line terminators, so a body "a\nb" reaches the listener as "ab".
                while (null != reader) {
                    String response = reader.readLine();
                    if (null == response) {
                        break;
                    }
                    builder.append(response);
                }
                if (dnsListener != null) {
                    dnsListener.onLocalDnsResult(builder.toString());
                }
                // Nulling the reader after closing it keeps the finally block from closing it a
                // second time.
                if (null != reader) {
                    reader.close();
                    reader = null;
                }
            } else {
                DiagLog.warn(TAG, "HttpURLConnection FAIL result = " + result
                        + " response message = " + con.getResponseMessage() + " URL = "
                        + con.getURL());
            }
            DiagLog.info(TAG, "local DNS read complete");
        } catch (MalformedURLException e) {
            DiagLog.error(TAG, "readContentFromGet", e);
        } catch (IOException e) {
           DiagLog.error(TAG, "readContentFromGet", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    DiagLog.error("HttpInvoker", "reader.close() fail", e);
                }
            }
            if (null != con) {
                con.disconnect();
            }
        }
        return result;
    }

}

package com.tencent.component.network.downloader;

import org.apache.http.HttpResponse;

/**
 * What one download try did: when, where to, with which answer and how many bytes.
 */
public class DownloadRecord {
    public int id;
    public String url;
    public int retryTimes;
    public long startTime;
    public long endTime;
    public long duration;
    public String remoteAddress;
    public String localAddress;
    public int httpStatus;
    public long contentLength;
    public long downloadedSize;
    public Throwable exception;
    public HttpResponse response;
    public String networkInfo;
}

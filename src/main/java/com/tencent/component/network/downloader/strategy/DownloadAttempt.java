/*
 * Holds one download try's state together: the chosen strategy info, HTTP context, request,
 * response and any thrown error.
 */
package com.tencent.component.network.downloader.strategy;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.protocol.HttpContext;

public class DownloadAttempt
{
  public DownloadGlobalStrategy.StrategyInfo strategy;
  public HttpContext context;
  public HttpGet request;
  public HttpResponse response;
  public Throwable exception;
}

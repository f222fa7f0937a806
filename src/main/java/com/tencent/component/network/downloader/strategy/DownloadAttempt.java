package com.tencent.component.network.downloader.strategy;

import org.apache.support.http.HttpResponse;
import org.apache.support.http.client.methods.HttpGet;
import org.apache.support.http.protocol.HttpContext;

/**
 * Mutable record of one download try; any field left unset stays null.
 */
public class DownloadAttempt
{
  public DownloadGlobalStrategy.StrategyInfo strategyInfo;
  public HttpContext context;
  public HttpGet request;
  public HttpResponse response;
  public Throwable error;
}

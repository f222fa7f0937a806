/*
 * Single callback that receives a URL together with its HttpRequest.
 */
package com.tencent.component.network.downloader.strategy;

import org.apache.http.HttpRequest;

public abstract interface RequestPreparer
{
  public abstract void prepare(String url, HttpRequest request);
}

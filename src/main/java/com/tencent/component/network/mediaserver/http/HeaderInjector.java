/*
 * Adapts the downloader's RequestPreparer to MediaHttpServer.prepareRequest. The headers map and
 * cache flag are fixed when this is constructed, and each request is forwarded with its URL.
 */
package com.tencent.component.network.mediaserver.http;

import java.util.Map;

import com.tencent.component.network.downloader.strategy.RequestPreparer;
import org.apache.http.HttpRequest;

class HeaderInjector
  implements RequestPreparer
{
  final MediaHttpServer server;
  final Map headers;
  final boolean shouldCache;

  HeaderInjector(MediaHttpServer server, Map headers, boolean shouldCache)
  {
    this.server = server;
    this.headers = headers;
    this.shouldCache = shouldCache;
  }

  public void prepare(String url, HttpRequest request)
  {
    this.server.prepareRequest(request, url, this.headers, this.shouldCache);
  }
}

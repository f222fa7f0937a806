package com.tencent.component.network.downloader.strategy;

import com.tencent.component.app.BaseApplication;
import com.tencent.component.network.downloader.DownloadRecord;
import com.tencent.component.network.downloader.DownloadResult;

import org.apache.http.HttpHost;
import org.apache.http.HttpInetConnection;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpCoreContext;

/**
 * Makes the downloader's HTTP tries: picks the way of connecting for a try from
 * DownloadGlobalStrategy and sends the GET through the shared client.
 */
public final class StrategySelector {
    private static final int RETRY_COUNT = 3;
    private static final int TIMEOUT_MS = 20000;
    private static CloseableHttpClient client;

    public static DownloadStrategy getStrategy(String url) {
        return new DownloadStrategy(RETRY_COUNT);
    }

    /**
     * One try at url. The preparer may add headers before the request is sent. The returned
     * attempt holds the response, or the exception when none came; the caller consumes the
     * response and releases the request. previous (the last try's request) has been released by
     * the caller already.
     */
    public static DownloadAttempt execute(String url, DownloadStrategy strategy, int retry, RequestPreparer preparer,
            HttpGet previous, DownloadResult result, DownloadRecord record) {
        DownloadAttempt attempt = new DownloadAttempt();
        attempt.strategy = DownloadGlobalStrategy.getInstance(BaseApplication.getInstance()).getStrategyInfo(url, retry);
        try {
            HttpGet request = new HttpGet(url);
            HttpHost target = null;
            if (attempt.strategy.ip != null) {
                // connect to the direct IP; the request keeps the host name of the url
                int port = UrlUtils.extractPort(url);
                target = new HttpHost(attempt.strategy.ip, UrlUtils.isValidPort(port) ? port : 80, "http");
                request.setHeader("Host", UrlUtils.extractAuthority(url));
            }
            if (preparer != null) {
                preparer.prepare(url, request);
            }
            HttpContext context = new BasicHttpContext();
            attempt.request = request;
            attempt.context = context;
            attempt.response = target == null ? client().execute(request, context) : client().execute(target, request, context);
            Object connection = context.getAttribute(HttpCoreContext.HTTP_CONNECTION);
            if (connection instanceof HttpInetConnection) {
                context.setAttribute("socket.remote.address", ((HttpInetConnection) connection).getRemoteAddress());
                context.setAttribute("socket.local.address", ((HttpInetConnection) connection).getLocalAddress());
            }
        } catch (Exception e) {
            attempt.exception = e;
            if (result != null) {
                result.getStatus().setFailed(e);
            }
        }
        return attempt;
    }

    private static synchronized CloseableHttpClient client() {
        if (client == null) {
            PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager(
                    RegistryBuilder.<ConnectionSocketFactory>create()
                            .register("http", PlainConnectionSocketFactory.getSocketFactory())
                            .build());
            manager.setDefaultMaxPerRoute(6);
            RequestConfig config = RequestConfig.custom()
                    .setConnectTimeout(TIMEOUT_MS)
                    .setSocketTimeout(TIMEOUT_MS)
                    .build();
            client = HttpClients.custom()
                    .setConnectionManager(manager)
                    .setDefaultRequestConfig(config)
                    .disableAutomaticRetries()
                    .build();
        }
        return client;
    }
}

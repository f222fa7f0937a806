/*
 * An immutable try count. StrategySelector.getStrategy gives each url a new one with three tries,
 * and ImageDownloader loops over those tries.
 */
package com.tencent.component.network.downloader.strategy;

/**
 * How many tries a url gets.
 */
public class DownloadStrategy {
    private final int retryCount;

    public DownloadStrategy(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public String toString() {
        return "DownloadStrategy[retry=" + retryCount + "]";
    }
}

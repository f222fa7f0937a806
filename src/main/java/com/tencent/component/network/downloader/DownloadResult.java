/*
 * Carries one url's outcome back to the listener. ImageDownloader puts a new record here on each
 * try, so the record ends as the last try's. It sets the path only on success, so the path stays
 * null otherwise.
 */
package com.tencent.component.network.downloader;

/**
 * The outcome of downloading one url: its status, the record of the last try and the local file.
 */
public class DownloadResult {

    public static class Status {
        public int httpStatus;
        private boolean succeed;
        private Throwable failException;

        public boolean isSucceed() {
            return succeed;
        }

        /**
         * Success clears any earlier failure, so getFailException then returns null.
         */
        public void setSucceed() {
            succeed = true;
            failException = null;
        }

        /**
         * Each failure replaces the one before, so only the latest failure is kept.
         */
        public void setFailed(Throwable t) {
            succeed = false;
            failException = t;
        }

        public Throwable getFailException() {
            return failException;
        }
    }

    private final String url;
    private final Status status = new Status();
    private DownloadRecord record;
    private String path;

    public DownloadResult(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Status getStatus() {
        return status;
    }

    public DownloadRecord getRecord() {
        return record;
    }

    public void setRecord(DownloadRecord record) {
        this.record = record;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

/*
 * Tracks one queued download for the download queue. The URL, md5 and upload time are fixed when
 * the task is built; the local target, event details, cover, size and the ITask state and error
 * fields have setters and can change while the task exists.
 */
package com.tencent.albummanage.business.download;

import com.tencent.albummanage.business.backup.ITask;

/**
 * One cloud original to fetch: its URL, where it goes on the device, and what the photo carries
 * back there (md5, time taken in seconds, event).
 */
public class DownloadTask implements ITask {

    private final String url;
    /**
     * Unlike url and md5 this is not final, so setLocalUri can point the task at another file
     * after it is built.
     */
    private String localUri;
    private final String md5;
    private final long mUploadTime;
    /**
     * eventTime, eventName, coverUrl and fileSize stay at 0 or null until their setters are
     * called.
     */
    private long eventTime;
    private String eventName;
    private String coverUrl;
    private long fileSize;
    /**
     * A new task starts as STATE_WAIT; setState accepts any state in any order, and no transition
     * is checked here.
     */
    private ITask.TaskState state = ITask.TaskState.STATE_WAIT;
    /**
     * A new task reports an empty message and code 0 rather than null, until setErrorMessage or
     * setErrorCode record a failure.
     */
    private String errorMessage = "";
    private int errorCode = 0;

    public DownloadTask(String url, String localUri, String md5, long uploadTime) {
        this.url = url;
        this.localUri = localUri;
        this.md5 = md5;
        this.mUploadTime = uploadTime;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalUri() {
        return localUri;
    }

    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * Returns the uploadTime given to the constructor; there is no setter, so it never changes.
     */
    public long getmUploadTime() {
        return mUploadTime;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /** The cover of a video, null for a photo. */
    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /** What shows the task: a video's cover, else the photo itself. */
    public String getThumbUrl() {
        // Any non-null coverUrl is returned as it is; a task with url u and no cover set returns
        // u.
        return coverUrl != null ? coverUrl : url;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public ITask.TaskState getState() {
        return state;
    }

    @Override
    public void setState(ITask.TaskState state) {
        this.state = state;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public void setErrorMessage(String msg) {
        errorMessage = msg;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public void setErrorCode(int code) {
        errorCode = code;
    }
}

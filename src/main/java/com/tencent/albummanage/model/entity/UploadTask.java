/*
 * Persists one pending backup upload through ORMLite, keyed by the file path, so that it can be
 * rebuilt later. It is created from a live BackupImageUploadTask, recording the current login
 * user, and convert turns the stored row back into a task. Video cover details are only recorded
 * when the source task is a video cover, and a non-empty videoPath marks such a row.
 */
package com.tencent.albummanage.model.entity;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.backup.BackupImageUploadTask;

public class UploadTask {

    /**
     * The path is the primary key, so a second record with the same path maps onto the same row.
     */
    @DatabaseField(id = true)
    private String path;
    @DatabaseField
    private long userId;
    @DatabaseField
    private int backupType;
    @DatabaseField
    private long batchId = 0;
    @DatabaseField
    private int backupNum = 0;
    @DatabaseField
    private long backupTime = 0;
    @DatabaseField
    private long eventTime = 0;
    @DatabaseField
    private String eventName = "";
    @DatabaseField
    private String videoPath;
    @DatabaseField
    private String albumId;
    @DatabaseField
    private String photoId;
    @DatabaseField
    private String playUrl;

    /**
     * ORMLite needs a no-argument constructor to build instances from rows.
     */
    public UploadTask() {}

    public UploadTask(BackupImageUploadTask task) {
        if (task.isVideoCover()) {
            init(task.getOriginalPath(), task.iUploadType, task.mEventTime,
                    task.mEventName, task.getVideoPath(),
                    task.getAlbumId(), task.getPhotoId(), task.getPlayUrl());
        } else {
            // Non-video tasks store empty strings, which convert later reads as "no video".
            init(task.getOriginalPath(), task.iUploadType, task.mEventTime,
                    task.mEventName, "", "", "", "");
        }
    }

    private void init(String path, int backupType) {
        this.path = path;
        this.backupType = backupType;
        // The user is taken from the login state at creation time, not from the source task.
        this.userId = AlbumLoginManager.getInstance().getCurrentUin();
    }

    private void init(String path, int backupType,
                      long eventTime, String eventName,
                      String videoPath,
                      String albumId, String photoId, String playUrl) {
        init(path, backupType);
        this.videoPath = videoPath;
        this.albumId = albumId;
        this.photoId = photoId;
        this.playUrl = playUrl;
        this.eventTime = eventTime;
        this.eventName = eventName;
    }

    public String getPath() {
        return path;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long uin) {
        this.userId = uin;
    }

    public BackupImageUploadTask convert() {
        BackupImageUploadTask task = new BackupImageUploadTask(path, backupType, eventTime,
                eventName);
        if (!TextUtils.isEmpty(videoPath)) {// It is a video thumbnail task.
            // If the stored video path is rejected, convert returns null rather than a task
            // without cover info, so callers must handle null.
            if (task.setVideoPath(videoPath)) {
                task.setVideoCoverInfo(albumId, photoId, playUrl);
            } else {
                task = null;
            }
        }
        return task;
    }
}

package com.tencent.albummanage.model.entity;

import com.j256.ormlite.field.DatabaseField;

/**
 * uploadmark: one row per photo md5 that the current user has already backed up to the cloud.
 * key is "md5_userId", so each user keeps his own marks.
 */
public class UploadMark {

    @DatabaseField(id = true)
    private String key;

    @DatabaseField(index = true)
    private String md5;

    @DatabaseField(index = true)
    private long userId;

    public UploadMark() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

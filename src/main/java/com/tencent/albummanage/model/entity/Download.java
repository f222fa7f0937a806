/*
 * Persists one downloaded cloud item keyed by its URL, with the owning user id. md5 and upload
 * time lack @DatabaseField, so they live only in memory.
 */
package com.tencent.albummanage.model.entity;

import com.j256.ormlite.field.DatabaseField;

public class Download {

    @DatabaseField(id = true)
    private String url;
    private String md5;

    @DatabaseField
    private long userId;

    private long mUploadTime = 0;

    public long getmUploadTime() {
        return this.mUploadTime;
    }

    public void setmUploadTime(long uploaded_time) {
        this.mUploadTime = uploaded_time;
    }

    /**
     * No-argument constructor that ORMLite needs to build objects when reading rows.
     */
    public Download() {

    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * md5 starts as "" rather than null.
     */
    public Download(String cloudurl) {
        this.url = cloudurl;

        this.md5 = "";
    }

    public Download(String url, String md5, long uploadTime) {
        this.url = url;
        this.md5 = md5;
        this.mUploadTime = uploadTime;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

}

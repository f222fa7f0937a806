/*
 * Extends Photo with cloud data: remote and download URLs, album and photo ids, event data, video
 * links and an upload status. Each URL is kept as plain text plus an encrypted copy made with the
 * TicketCache cryptor, and the plain form is rebuilt from the bytes on demand. Size variants
 * append a suffix to the remote URL, and DEFAULT_REMOTE_IMAGE is returned whenever no valid URL is
 * available. The nested BackData carries one page of results with a has-more flag and a cache
 * flag.
 */
package com.tencent.albummanage.model.entity;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.tencent.albummanage.util.StringUtils2;
import com.tencent.albummanage.util.ticket.TicketCache;
import com.tencent.component.utils.crypto.Cryptor;

import java.util.List;

public class CloudPhoto extends Photo {

    public static final String IS_VIDEO_FLAG = "1";

    /**
     * Values for status. getStateStr gives labels to STATE_COMPLETE and STATE_FAIL and treats
     * every other value, including STATE_UPLOADING and the initial 0, as in progress.
     */
    public static final int STATE_UPLOADING = 1;

    public static final int STATE_COMPLETE = 2;

    public static final int STATE_FAIL = 3;

    /**
     * Encrypted copies of remoteUrl and downloadUrl, decrypted only when the plain field is empty.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] encryptUrl;

    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] encryptDownloadUrl;

    @DatabaseField
    private String downloadUrl;

    @DatabaseField
    private String remoteUrl;

    @DatabaseField
    private String albumId;

    @DatabaseField
    private String origMd5;

    @DatabaseField
    private String photoId;

    @DatabaseField
    private String eventTime;

    @DatabaseField
    private String eventName;

    @DatabaseField
    private String videoDownUrl;

    @DatabaseField
    private String playUrl;

    @DatabaseField
    private int status;

    /**
     * Passes an empty directory to Photo's setDir on creation.
     */
    public CloudPhoto() {
        setDir("");
    }

    public static class BackData {

        public List list;

        public boolean hasMore = false;

        public boolean isFromCache = false;

        /**
         * With this overload isFromCache stays false.
         */
        public static BackData create(boolean hasMore, List list) {
            BackData bd = new BackData();
            bd.hasMore = hasMore;
            bd.list = list;

            return bd;
        }

        public static BackData create(boolean hasMore, boolean isFromCache, List list) {
            BackData bd = new BackData();
            bd.hasMore = hasMore;
            bd.list = list;
            bd.isFromCache = isFromCache;

            return bd;
        }
    }

    public String getVideoDownUrl() {
        return videoDownUrl;
    }

    public void setVideoDownUrl(String videoDownUrl) {
        this.videoDownUrl = videoDownUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * 下载链接
     *
     * @return
     */
    public String getDownloadUrl() {
        if (TextUtils.isEmpty(downloadUrl) && (encryptDownloadUrl != null)) {
            try {
                Cryptor ticket = TicketCache.getTicket();
                if (ticket != null) {
                    String cUrl = ticket.decrypt(encryptDownloadUrl);
                    if (cUrl.startsWith("http://")) {
                        downloadUrl = cUrl;
                    } else {
                        downloadUrl = "";
                    }
                } else {
                    downloadUrl = "";
                }
            } catch (Exception e) {
            }
        }
        return TextUtils.isEmpty(downloadUrl) ? DEFAULT_REMOTE_IMAGE : downloadUrl;
    }

    /**
     * encryptDownloadUrl is replaced only for a non-empty value when a ticket is available.
     */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        if (!TextUtils.isEmpty(this.downloadUrl)) {
            try {
                Cryptor ticket = TicketCache.getTicket();
                if (ticket != null) {
                    this.encryptDownloadUrl = ticket.encrypt(downloadUrl);
                }
            } catch (Exception e) {
            }
        }
    }

    private static final String DEFAULT_REMOTE_IMAGE = "http://images.example/phone/m/html/app/no_photo_135.png";

    /**
     * 返回图片地址
     *
     * @return
     */
    public String getRemoteUrl() {
        // Same lazy scheme as getDownloadUrl, applied to encryptUrl and remoteUrl.
        if (TextUtils.isEmpty(remoteUrl) && (encryptUrl != null)) {
            try {
                Cryptor ticket = TicketCache.getTicket();
                if (ticket != null) {
                    String cUrl = ticket.decrypt(encryptUrl);
                    if (cUrl.startsWith("http://")) {
                        remoteUrl = cUrl;
                    } else {
                        remoteUrl = "";
                    }
                } else {
                    remoteUrl = "";
                }
            } catch (Exception e) {
            }
        }
        return TextUtils.isEmpty(remoteUrl) ? DEFAULT_REMOTE_IMAGE : remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
        if (!TextUtils.isEmpty(remoteUrl)) {
            try {
                Cryptor ticket = TicketCache.getTicket();
                if (ticket != null) {
                    this.encryptUrl = ticket.encrypt(remoteUrl);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Callers using Photo's getUri receive the decrypted remote URL.
     */
    @Override
    public String getUri() {
        return getRemoteUrl();
    }

    /**
     * Appends "200" directly to the remote URL, e.g. ".../p/" becomes ".../p/200"; the default
     * image URL is returned unchanged.
     */
    public String getThumbRemoteUrl() {
        String url = getRemoteUrl();
        return url.equals(DEFAULT_REMOTE_IMAGE) ? url : getRemoteUrl() + "200";
    }

    /**
     * Same pattern as getThumbRemoteUrl, with suffix 400 here and 800 and 1000 in the next two
     * getters.
     */
    public String getSmallRemoteUrl() {
        String url = getRemoteUrl();
        return url.equals(DEFAULT_REMOTE_IMAGE) ? url : getRemoteUrl() + "400";
    }

    public String getBigRemoteUrl() {
        String url = getRemoteUrl();
        return url.equals(DEFAULT_REMOTE_IMAGE) ? url : getRemoteUrl() + "800";
    }

    public String getHDRemoteUrl() {
        String url = getRemoteUrl();
        return url.equals(DEFAULT_REMOTE_IMAGE) ? url : getRemoteUrl() + "1000";
    }

    //原始图
    public String getOriginalRemoteUrl() {
        // Videos use the download link, then the play link, then "". Photos use the download URL,
        // falling back to the remote URL with suffix "0" when the download URL is empty or the
        // default image.
        String url;
        if (isVideo()) {
            url = getVideoDownUrl();
            // 没有返回下载链接则使用播放链接
            if (TextUtils.isEmpty(url)) {
                url = getPlayUrl();
            }
            if (StringUtils2.isEmpty(url)) {
                url = "";
            }
        } else {
            url = getDownloadUrl();
            if (TextUtils.isEmpty(url) || url.equals(DEFAULT_REMOTE_IMAGE)) {
                url = getRemoteUrl();
                url = url.equals(DEFAULT_REMOTE_IMAGE) ? url : getRemoteUrl() + "0";
            }
        }
        return url;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    /**
     * Cuts at the first "?." or, failing that, "&.", then replaces a trailing "/digits" with
     * "/200". For example, "a/b/800?.jpg" becomes "a/b/800" and then "a/b/200"; without a trailing
     * number the URL comes back unchanged apart from the cut.
     */
    public static String getThumbRemoteUrl(String url) {
        int index = url.indexOf("?.");
        if (index < 0) index = url.indexOf("&.");
        return index > -1 ? url.substring(0, index).replaceAll("/[0-9]+$", "/200") : url.replaceAll("/[0-9]+$", "/200");
    }

    public void setOrigMd5(String md5) {
        this.origMd5 = md5;
    }

    public String getOrigMd5() {
        return this.origMd5;
    }

    public boolean isComplete() {
        return status == STATE_COMPLETE;
    }

    public boolean isFailed() {
        return status == STATE_FAIL;
    }

    public String getStateStr() {
        String str;
        switch (status) {
            case STATE_COMPLETE:
                str = "上传成功";
                break;
            case STATE_FAIL:
                str = "转码失败";
                break;
            default:
                str = "处理中";
                break;
        }
        return str;
    }
}

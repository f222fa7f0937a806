/*
 * Extends Album with a cloud cover URL, kept as plain text and also stored encrypted with the
 * current TicketCache cryptor. It also adds a last-update time, a new flag and the owning user id.
 * Year and month are derived from the modification time. The nested CloudAlbumTitle reuses the
 * entity as a year header row, and getItemViewType tells headers and items apart.
 */
package com.tencent.albummanage.model.entity;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.tencent.albummanage.util.DateUtil;
import com.tencent.albummanage.util.ticket.TicketCache;
import com.tencent.component.utils.crypto.Cryptor;

import java.util.List;

public class CloudAlbum extends Album {

    /**
     * Persisted encrypted form of coverUrl, written by setCoverUrl and decrypted lazily by
     * getCoverUrl.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] encryptUrl;

    @DatabaseField
    private String coverUrl;

    public String getTitle() {

        return "" + getMonth();// 返回"m"
    }

    private static final String DEFAULT_REMOTE_IMAGE =
            "http://images.example/phone/m/html/app/no_photo_135.png";

    public String getCoverUrl() {
        if (TextUtils.isEmpty(coverUrl) && (encryptUrl != null)) {
            try {
                if (TicketCache.getTicket() != null) {
                    String cUrl = TicketCache.getTicket().decrypt(encryptUrl);
                    if (cUrl.startsWith("http://")) {
                        coverUrl = cUrl;
                    } else {
                        coverUrl = "";
                    }
                } else {
                    coverUrl = "";
                }
            } catch (Exception e) {
            }
        }
        return TextUtils.isEmpty(coverUrl) ? DEFAULT_REMOTE_IMAGE : coverUrl;
    }

    /**
     * The plain value is set even when no ticket exists or encryption throws; in those cases
     * encryptUrl keeps its previous bytes.
     */
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        if (!TextUtils.isEmpty(coverUrl)) {
            try {
                Cryptor ticket = TicketCache.getTicket();
                if (ticket != null) {
                    this.encryptUrl = ticket.encrypt(coverUrl);
                }
            } catch (Exception e) {
            }

        }
    }

    @DatabaseField
    private boolean isNew;


    @DatabaseField
    private long data_update = 0;

    public long getLastUpdated() {
        return this.data_update;
    }

    public void setLastUpdate(long data_update) {
        this.data_update = data_update;
    }

    /**
     * 返回云图集的封面，缩略图
     *
     * @return
     */
    public String getCoverThumbUrl() {
        // Replaces a numeric path segment that ends the URL or precedes "?" with 200, e.g.
        // ".../p/800?x=1" becomes ".../p/200?x=1".
        return getCoverUrl().replaceAll("/[0-9]+(\\?|$)", "/200$1");
    }

    /**
     * 两种view的类型
     */
    public enum ViewType {
        ITEM, TITLE
    }

    /**
     * 返回view的类型
     *
     * @return
     */
    public ViewType getItemViewType() {
        return ViewType.ITEM;
    }

    /**
     * Year header row: getYear returns the stored field instead of deriving it from the
     * modification time, and getTitle shows that year.
     */
    public static class CloudAlbumTitle extends CloudAlbum {

        public int year;

        @Override
        public String getTitle() {
            return "" + getYear(); // 返回云图集的标题栏，"Y"
        }

        @Override
        public ViewType getItemViewType() {
            return ViewType.TITLE;
        }

        @Override
        public int getYear() {
            return year;
        }
    }

    /**
     * The header's alias is the year as text, and its count and size are the totals passed in.
     */
    public static CloudAlbumTitle createTitle(int year, long count, long size) {
        CloudAlbumTitle cat = new CloudAlbumTitle();
        cat.year = year;
        cat.setAlias("" + year);
        cat.setCount(count);
        cat.setSize(size);
        return cat;
    }

    /**
     * 返回云图集的年份
     *
     * @return
     */
    public int getYear() {
        return DateUtil.getYear(getDate_modified());
    }

    /**
     * 返回云图集的月份
     *
     * @return
     */
    public int getMonth() {
        return DateUtil.getMonth(getDate_modified());
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public Boolean getIsNew() {
        return isNew;
    }


    /**
     * Linear search by path equality returning the first matching index or -1; the raw list is
     * cast unchecked to CloudAlbum elements.
     */
    public static int indexOf(List list, CloudAlbum ca) {
        int i = 0;
        for (CloudAlbum u : (List<CloudAlbum>) list) {
            if (u.getPath().equals(ca.getPath()))
                return i;
            i++;
        }
        return -1;
    }


    @DatabaseField
    private long userId;

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

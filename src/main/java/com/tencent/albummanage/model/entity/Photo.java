/*
 * Photo is the in-memory record for one image or video row. ORMLite persists the @DatabaseField
 * fields, with uri as the id column, and the other fields live only in memory. Instances are built
 * from a HashMap of column values, from two positional constructors that set type to IMAGE or
 * VIDEO, or by copying through the copy constructor. For videos, several getters fill in missing
 * width, height, orientation or duration from VideoMetaDataUtil and write the results back into
 * the fields, so reading can change state. Equality and hashing use uri alone, so uri must be
 * non-null before either is called.
 */
package com.tencent.albummanage.model.entity;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.util.DateUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.VideoMetaDataUtil;
import com.tencent.component.utils.AssertUtils;

import java.util.HashMap;

/**
 * 对MediaStore中image/video表的对应,内存中图的基本结构
 */
public class Photo {

    /**
     * Log tag passed to Logger.log by the HashMap constructor and setAddedDate.
     */
    public final static String TAG = "Photo";
    // media types
    public static final int IMAGE = 1;
    /**
     * IMAGE and VIDEO are the values of type; isVideo compares type with VIDEO, and the default of
     * -1 matches neither.
     */
    public static final int VIDEO = 2;
    //gps默认值
    public static final double DEFAULT_GPS_VALUE = 999d;
    /**
     * Kept in memory only and not carried over by the copy constructor.
     */
    private boolean decodeThumbFail = false;
    /**
     * 火星坐标系下的经纬度
     */
    private double marsLatitude = DEFAULT_GPS_VALUE, marsLongitude = DEFAULT_GPS_VALUE;
    /**
     * Cache filled once by getDurationStr; setDuration does not reset it, so a later duration
     * change is not reflected.
     */
    private String durationStr = null;
    private long groupTime = -1;
    private String groupName = null;

    @Override
    public Photo clone() {
        try {
            super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // The copy comes from Photo(Photo), so it holds only the fields that constructor assigns.
        return new Photo(this);
    }

    /*******************DataBase Columns**********************/
    @DatabaseField(canBeNull = false, id = true, index = true, unique = true)
    private String uri;

    /**
     * Assigned only from the "image_id" key in the HashMap constructor.
     */
    @DatabaseField
    private int image_id;

    @DatabaseField
    private String location = "";

    /**
     * -1 until setGroupId assigns a group.
     */
    @DatabaseField(index = true)
    private int group_id = -1;

    @DatabaseField
    private long size;

    @DatabaseField
    private String desc;

    @DatabaseField
    private int width;

    // backend thumbnail path, may be null
    @DatabaseField
    private String thumb;

    @DatabaseField
    private long date_modified;

    /**
     * Stays -1 unless the source map holds "mini_thumb".
     */
    @DatabaseField(index = true)
    private int mini_thumb = -1;

    /**
     * -1 means unknown; getOrientation then asks VideoMetaDataUtil for a video's rotation.
     */
    @DatabaseField
    private int orientation = -1;

    /**
     * 999 lies outside every valid longitude and latitude, so DEFAULT_GPS_VALUE marks missing GPS
     * data.
     */
    @DatabaseField
    private double longitude = DEFAULT_GPS_VALUE;

    @DatabaseField
    private double latitude = DEFAULT_GPS_VALUE;

    @DatabaseField(canBeNull = false)
    private String dir;

    /**
     * Not persisted and set only by the HashMap constructor; getDatetime formats date_taken
     * instead of reading this field.
     */
    private String datetime;

    @DatabaseField
    private String md5;

    @DatabaseField
    private String sys_thumb;

    @DatabaseField(index = true)
    private int type = -1;

    /**
     * -1 means unknown; getDurationStr treats any value of 0 or below as missing.
     */
    @DatabaseField(index = true)
    private long duration = -1;

    @DatabaseField
    private int exif_fixed = -1;

    @DatabaseField
    private int height;

    @DatabaseField(canBeNull = false, index = true)
    private long date_taken = 0;

    /**
     * Derived from the date passed to each constructor through DateUtil.getYear; setDate_taken
     * recomputes it only while it is still 0.
     */
    @DatabaseField(canBeNull = false, index = true)
    private int year;

    @DatabaseField(index = true)
    private int tag = -1;

    @DatabaseField(index = true)
    private int visible = 1;

    /**
     * Kept in memory only; both isEncrypt and getIsEncrypt return it.
     */
    private boolean isEncrypt = false;

    /**
     * Position within a full photo list, assigned by callers and not persisted.
     */
    private int indexInAllPhotos;
    /*******************DataBase Columns**********************/

    public Photo() {
    }

    /**
     * Copies only the persisted fields listed here; image_id, location, thumb, sys_thumb, visible
     * and all memory-only fields keep their defaults in the copy.
     */
    public Photo(Photo photo) {
        this.uri = photo.uri;
        this.group_id = photo.group_id;
        this.date_taken = photo.date_taken;
        this.latitude = photo.latitude;
        this.longitude = photo.longitude;
        this.orientation = photo.orientation;
        this.year = photo.year;
        this.size = photo.size;
        this.dir = photo.dir;
        this.date_modified = photo.date_modified;
        this.width = photo.width;
        this.height = photo.height;
        this.exif_fixed = photo.exif_fixed;
        this.tag = photo.tag;
        this.duration = photo.duration;
        this.mini_thumb = photo.mini_thumb;
        this.md5 = photo.md5;
        this.type = photo.type;
        this.desc = photo.desc;
    }

    /**
     * Every value is cast to its boxed type. A missing key for a primitive field such as width
     * unboxes null and throws NullPointerException, and a wrong type throws ClassCastException.
     * Either one is caught, so fields assigned before the failure keep their values and the rest
     * keep defaults. Only orientation, duration, mini_thumb and type are checked for null first.
     */
    public Photo(HashMap hashMap) {
        AssertUtils.assertTrue(hashMap.get("uri") != null);
        try {
            image_id = (Integer) hashMap.get("image_id");
            uri = (String) hashMap.get("uri");
            desc = (String) hashMap.get("desc");
            date_taken = DateUtil.toDateTaken((Long) hashMap.get("date_taken"));
            date_modified = (Long) hashMap.get("date_modified");
            width = (Integer) hashMap.get("width");
            height = (Integer) hashMap.get("height");
            size = (Long) hashMap.get("size");
            datetime = (String) hashMap.get("datetime");
            thumb = (String) hashMap.get("thumb");
            longitude = (Double) hashMap.get("longitude");
            latitude = (Double) hashMap.get("latitude");
            // The year comes from date_taken after DateUtil.toDateTaken has converted it, while
            // the positional constructors pass the raw argument to getYear.
            year = DateUtil.getYear(date_taken);
            latitude = (Double) hashMap.get("latitude");
            dir = (String) hashMap.get("dir");
            exif_fixed = -1;
            tag = -1;
            if (hashMap.get("orientation") != null)
                orientation = (Integer) hashMap.get("orientation");
            if (hashMap.get("duration") != null)
                duration = (Long) hashMap.get("duration");
            if (hashMap.get("mini_thumb") != null)
                mini_thumb = (Integer) hashMap.get("mini_thumb");
            if (hashMap.get("type") != null)
                type = (Integer) hashMap.get("type");
        } catch (Exception e) {
            // toString here shows whichever fields were assigned before the exception.
            Logger.log(TAG, "error in construct a Photo " + this.toString() + " hashmap photo " + hashMap);
            e.printStackTrace();
        }
    }

    /**
     * Image constructor; type is IMAGE and duration stays -1.
     */
    public Photo(String uri, long dateTaken, double latitude, double longitude,
                 int orientation, long size, String dir, long dateModified, int width, int height) {
        this.uri = uri;
        this.date_taken = DateUtil.toDateTaken(dateTaken);
        this.latitude = latitude;
        this.longitude = longitude;
        this.orientation = orientation;
        // Takes the year from the raw dateTaken rather than the converted date_taken.
        this.year = DateUtil.getYear(dateTaken);
        this.size = size;
        this.dir = dir;
        this.date_modified = dateModified;
        this.width = width;
        this.height = height;
        this.exif_fixed = -1;
        this.tag = -1;
        this.type = IMAGE;
    }

    /**
     * Video constructor; same as the image one, but it also records the duration and sets type to
     * VIDEO.
     */
    public Photo(String uri, long dateTaken, double latitude, double longitude,
                 int orientation, long size, String dir, long dateModified, int width, int height
            , long duration) {
        this.uri = uri;
        this.date_taken = DateUtil.toDateTaken(dateTaken);
        this.latitude = latitude;
        this.longitude = longitude;
        this.orientation = orientation;
        this.year = DateUtil.getYear(dateTaken);
        this.size = size;
        this.dir = dir;
        this.date_modified = dateModified;
        this.width = width;
        this.height = height;
        this.exif_fixed = -1;
        this.tag = -1;
        this.duration = duration;
        this.type = VIDEO;
    }

    public void setDecodeThumbFail(boolean decodeThumbFail) {
        this.decodeThumbFail = decodeThumbFail;
    }

    public boolean isDecodeThumbFail() {
        return decodeThumbFail;
    }


    public boolean isEncrypt() {
        return isEncrypt;
    }

    public boolean getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(boolean isEncrypt) {
        this.isEncrypt = isEncrypt;
    }


    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    /**
     * For a video with no width yet, it queries the video size, expecting an array of [width,
     * height], and stores both values so getHeight does not query again. A null result leaves both
     * fields unchanged, so the next call queries again.
     */
    public int getWidth() {
        if (isVideo() && width <= 0) {
            int[] size = VideoMetaDataUtil.getVideoSize(uri);
            if (size != null && size.length == 2) {
                width = size[0];
                height = size[1];
            }
        }
        return width;
    }

    public int getHeight() {
        if (isVideo() && height <= 0) {
            int[] size = VideoMetaDataUtil.getVideoSize(uri);
            if (size != null && size.length == 2) {
                width = size[0];
                height = size[1];
            }
        }
        return height;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Stores the date without toDateTaken, unlike the constructors. year is set only when it is 0,
     * so a new date on a photo that already has a year keeps the old year.
     */
    public void setDate_taken(long date) {
        this.date_taken = date;
        if (year == 0)
            year = DateUtil.getYear(date);
    }

    public long getDateTaken() {
        return date_taken;
    }

    public long getDateModified() {
        return date_modified;
    }

    /**
     * Always returns null; GPS values are read through getLatitude and getLongitude.
     */
    public HashMap getGps() {
        return null;
    }

    /**
     * Rotation in degrees is mapped to EXIF orientation codes and written back to the field. For
     * example, a video at -1 whose rotation reads 90 is stored as 6, and later calls return 6 with
     * no lookup. A value of 0 or any other value passes through unchanged.
     */
    public int getOrientation() {
        if (isVideo() && orientation == -1) {
            orientation = VideoMetaDataUtil.getVideoRotation(uri);
        }
        switch (orientation) {
            case 90:
                orientation = 6;
                break;
            case 180:
                orientation = 3;
                break;
            case 270:
                orientation = 8;
        }
        return orientation;
    }

    public long getSize() {
        return size;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * A null map is ignored. Otherwise both "latitude" and "longitude" must hold Double values,
     * because a missing key fails on unboxing.
     */
    public void setGps(HashMap gps) {
        if (gps != null) {
            latitude = (Double) gps.get("latitude");
            longitude = (Double) gps.get("longitude");
        }
    }


    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * -1 acts as a "no date" value: it is logged and date_modified is left unchanged.
     */
    public void setAddedDate(long addedDate) {
        if (addedDate != -1) {
            this.date_modified = addedDate;
        } else {
            Logger.log(TAG, "date is null!!!!");
        }
    }

    public int getImageId() {
        return image_id;
    }

    public void setGroupId(int group_id) {
        this.group_id = group_id;
    }

    public int getGroup() {
        return group_id;
    }

    /**
     * Returns "" in place of null, so callers never receive null.
     */
    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return DateUtil.getMonth(this.date_taken);
    }

    public String getDir() {
        return dir;
    }

    /**
     * Formats date_taken with "-" as the separator, ignoring the datetime field.
     */
    public String getDatetime() {
        return DateUtil.formatDate(date_taken, "-");
    }

    /**
     * Two Photos with the same uri are equal whatever their other fields hold, in line with
     * hashCode, so hash-based collections treat them as one entry.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        if (!(object instanceof Photo)) {
            return false;
        }

        Photo photo = (Photo) object;
        return uri.equals(photo.getUri());
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    /**
     * Replaces this object's latitude and longitude with those of the record DataProvider returns
     * for the same uri, then returns toString; if no record is found, the current values are kept.
     */
    public String getDetail() {
        Photo photo = DataProvider.getInstance().getPhotoByUri(uri);
        if (photo != null) {
            this.latitude = photo.getLatitude();
            this.longitude = photo.getLongitude();
        }
        return this.toString();
    }

    @Override
    public String toString() {
        return "Photo{" +
                ", group_id=" + group_id +
                ", uri='" + uri + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", date_taken=" + DateUtil.formatTime(date_taken) +
                ", date_modified=" + DateUtil.formatTime(date_modified) +
                ", location='" + location + '\'' +
                ", tag='" + tag + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", size=" + size +
                ", dir='" + dir + '\'' +
                ", datetime='" + datetime + '\'' +
                ", duration='" + duration + '\'' +
                ", thumb_mini='" + mini_thumb + '\'' +
                '}';
    }


    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setLastModified(long lastModified) {
        this.date_modified = lastModified;
    }

    public String getSysThumb() {
        return sys_thumb;
    }

    public void setIndexInAllPhotos(int indexInAllPhotos) {
        this.indexInAllPhotos = indexInAllPhotos;
    }

    public int getIndexInAllPhotos() {
        return indexInAllPhotos;
    }

    /**
     * Always 0; no altitude is stored.
     */
    public Double getAltitude() {
        return 0d;
    }

    /**
     * With no GPS data this gives "999.0,999.0".
     */
    public String getGPSStr() {
        return latitude + "," + longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Mars-coordinate values are set only through their setters and stay at 999 until then.
     */
    public double getMarsLatitude() {
        return marsLatitude;
    }

    public double getMarsLongitude() {
        return marsLongitude;
    }

    public void setMarsLatitude(double marsLatitude) {
        this.marsLatitude = marsLatitude;
    }

    public void setMarsLongitude(double marsLongitude) {
        this.marsLongitude = marsLongitude;
    }


    /**
     * exif_fixed is -1 by default and is set to 1 here; no other value is assigned in this class.
     */
    public void setFixedExif() {
        exif_fixed = 1;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isVideo() {
        return this.type == VIDEO;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Computed once and cached. A positive duration is formatted directly. A video with no
     * duration queries VideoMetaDataUtil and stores the result in duration. Anything else, such as
     * an image with duration -1, yields "".
     */
    public String getDurationStr() {
        if (durationStr == null) {
            if (duration > 0) {
                durationStr = DateUtil.formatDuration(duration);
            } else if (isVideo()) {
                duration = VideoMetaDataUtil.getVideoDuration(uri);
                durationStr = DateUtil.formatDuration(duration);
            } else {
                durationStr = "";
            }
        }
        return durationStr;
    }

    /**
     * -1 until setGroupTime is called.
     */
    public long getGroupTime() {
        return groupTime;
    }

    public void setGroupTime(long groupTime) {
        this.groupTime = groupTime;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}

/*
 * Shared numeric limits and app-wide flags. The slice sizes and event thresholds drive
 * DataSortor's grouping: 16 photos per slice, runs under 4 merged into neighbours, buckets under 8
 * left whole, and time gaps of two and four hours. Fields without final are mutable static state
 * that any code can change at runtime.
 */
package com.tencent.albummanage.business.photo;

import android.net.Uri;

public final class GlobalConstants {
    public static final int COLUMN_NUM_OF_LIST = 4;
    public static final int GROUP_NUM_OF_SLICE = 16;
    public static final int GROUP_NUM_OF_SLICE_BY_MONTH = 32;
    /**
     * Works out to 32 / 8 = 4.
     */
    public static final int MIN_GROUP_PHOTO_SIZE = GROUP_NUM_OF_SLICE_BY_MONTH / 8;//个数太少，不属于事件/节日之类，拉进一组中
    public static final int NUM_OF_SLICE_MIN = 8;//个数太少，拉进一组中

    /**
     * Thumb resize size
     */
    public static final int THUMB_DIMENSION_HIGH = 100;

    public static final int MOBLE_WIFIOR4G_LIMIT = 50;//一次性最多上传对应的数量的图片
    public static final int MOBLE_2G_LIMIT = 22;//一次性最多上传对应的数量的图片
    public static final int MOBLE_3G_LIMIT = 100;//一次性最多上传对应的数量的图片

    public static int NEW_PHOTO_FOUND_COUNT = 20;

    public static long MIN_DISK_SPACE = 51200000L;

    public static final double PHOTO_TAKEN_DISTANCE = 5;
    /**
     * 4 * 60 * 60 * 1000 = 14,400,000, four hours in milliseconds; the minimum gap below is half
     * that.
     */
    public static final long PHOTO_TAKEN_GAP_MAX = 4 * 60 * 60 * 1000;
    public static final long PHOTO_TAKEN_GAP_MIN = 2 * 60 * 60 * 1000;

    public static final int GOOD_PICTURE_SIZE = 20 << 10;// 20 KB
    public static final int GPS_RETRY_COUNT = 3;
    public static final int MAX_GPS_PARAM_NUM = 50;
    public static final int ALBUM_NAME_MAX_LEN = 20;

    public static final int IMAGE_LISTVIEW_PADDING_LEFT = 5;
    public static final int INTENT_LOGIN_CODE = 304;
    /**
     * Evaluates to 305.
     */
    public static final int INTENT_LOGIN_CLOUD_CODE = INTENT_LOGIN_CODE + 1;
    public static final int ENCRYPT_SETTING = 9;//加密设置
    /**
     * 40 << 10 = 40,960.
     */
    public static final int SET_WALLPAPER = 40 << 10;
    public static boolean isStartFromApp = false;
    public static boolean isfirstStart = true;
    public static boolean isUploadRepeat = false;
    public static boolean isDownloadRepeat = false;

    public static int PauseType = 0;
    public static Uri isPickUri = null;
}

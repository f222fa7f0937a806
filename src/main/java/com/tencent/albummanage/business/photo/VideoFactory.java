/*
 * Builds Photo records for video files in three ways: by reading metadata from the file with
 * MediaMetadataRetriever, by wrapping an existing field map, or by turning a MediaStore cursor row
 * into a field map. The retriever path parses duration, size, rotation, location and date strings.
 * When the date looks unusable it falls back to the file's last-modified time. Each failure
 * returns null. The cursor path returns null for missing, empty or invalid-directory files, so
 * callers must null-check every result. All methods are static and share no mutable state.
 */
package com.tencent.albummanage.business.photo;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.provider.MediaStore.Video;
import android.provider.MediaStore.Video.Media;
import android.text.TextUtils;

import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.PathUtil;
import com.tencent.albummanage.util.ImageSizeUtil;
import com.tencent.albummanage.util.DateUtil;
import com.tencent.albummanage.util.FileUtil;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

public class VideoFactory {

    private static final String TAG = "VideoFactory";

    private static final boolean DEBUG = false;

    /**
     * Reads metadata straight from the file at the given path and combines it with file-system
     * info from FileUtil. It returns null if the file info is missing or any metadata value fails
     * to parse. Empty metadata strings leave the matching field at 0.
     */
    public static Photo createPhotoByUri(String photo) {
        Photo video;
        // The retriever holds native resources, so the finally block releases it on every exit,
        // including the early null returns.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(photo);
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long duration = 0L;

            // Stays {0, 0} when no location tag is present, so the Photo gets zero coordinates
            // rather than an error.
            double[] gpsInfo = new double[2];
            String locationNameTemp = null;
            if (Build.VERSION.SDK_INT >= 15) {
                // location key is not available below API 15
                locationNameTemp = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION);
            }

            String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

            String rotationStr = null;
            if (Build.VERSION.SDK_INT >= 17) {
                // rotation key is not available below API 17
                rotationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            }
            String date = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);


            // A null map means the file could not be inspected. Returning here still runs the
            // finally block.
            HashMap pathMap = FileUtil.getFileInfo(photo, false);
            if (pathMap == null) {
                return null;
            }

            final String dir = (String) pathMap.get("dir");
            // If either key is absent, unboxing the null throws NullPointerException, which the
            // RuntimeException handler turns into a null result.
            final long lastModified = (Long) pathMap.get("lastModified");
            final long size = (Long) pathMap.get("size");
            int width = 0;
            int height = 0;
            int rotation = 0;
            long dateTaken = 0;
            if (!TextUtils.isEmpty(durationStr)) {
                duration = Long.parseLong(durationStr);
            }

            if (!TextUtils.isEmpty(widthStr)) {
                width = Integer.parseInt(widthStr);
            }
            if (!TextUtils.isEmpty(heightStr)) {
                height = Integer.parseInt(heightStr);
            }
            if (!TextUtils.isEmpty(rotationStr)) {
                rotation = Integer.parseInt(rotationStr);
            }
            if (!TextUtils.isEmpty(durationStr)) {
                dateTaken = parseDateTaken(date);
            }

            if (!TextUtils.isEmpty(locationNameTemp)) {
                gpsInfo = parseGps(locationNameTemp);
                Logger.e(TAG, "gps info:"+gpsInfo[0]+" "+gpsInfo[1]);
            }

            // Certain placeholder years are treated as bad dates. In that case the file's
            // last-modified time replaces dateTaken.
            int year = DateUtil.getYear(dateTaken);
            if (year == 0 || year == 1900 || year == 1970 || year == 1960) {
                Logger.w(TAG, "ERROR date:" + year);
                dateTaken = lastModified;
            }

            Logger.w(TAG,
                    "path: " + photo + " duration: " + durationStr + " location: " + locationNameTemp + " width: " + widthStr
                            + " height: " + heightStr + " rotation: " + rotationStr + " date: " + date);

            // gpsInfo[0] and gpsInfo[1] are passed in the order parseGps produced them.
            video = new Photo(photo, dateTaken, gpsInfo[0], gpsInfo[1], rotation, size, dir, lastModified, width, height, duration);
        } catch (IllegalArgumentException e2) {
            Logger.e(TAG, "createPhotoByUri fail", e2);
            return null;
        } catch (RuntimeException e) {
            Logger.e(TAG, "createPhotoByUri fail", e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }

        return video;
    }

    /**
     * Splits a signed coordinate pair at the sign of the second number. The last '+' is tried
     * first, then the last '-'. Index 0 is skipped because that is the sign of the first number.
     * For example, "+37.42-122.08" has its only '+' at 0, so the '-' at 6 is used, giving {37.42,
     * -122.08}. With no usable split point, or on any exception, it returns {0, 0}.
     */
    private static double[] parseGps(String locationNameTemp) {
        if (!TextUtils.isEmpty(locationNameTemp)) {
            try {
                int index = locationNameTemp.lastIndexOf("+");
                if (index > 0) {
                    return getGPS(locationNameTemp, index);
                } else {
                    index = locationNameTemp.lastIndexOf("-");
                    if (index > 0) {
                        return getGPS(locationNameTemp, index);
                    }
                }
            } catch (Exception e) {
                Logger.w(TAG, "parseGps ERROR");
            }
        }
        return new double[2];
    }

    /**
     * gps[0] gets the text before the split index and gps[1] gets the text from the index on, so
     * gps[1] keeps its sign.
     */
    private static double[] getGPS(String locationNameTemp, int indexTemp) {
        double[] gps = new double[2];

        String longitudeStr = locationNameTemp.substring(0, indexTemp);
        String latitudeStr = locationNameTemp.substring(indexTemp);

        try {
            gps[0] = Double.parseDouble(longitudeStr);
            gps[1] = Double.parseDouble(latitudeStr);
        } catch (NumberFormatException e) {
            Logger.w(TAG, "");
        }

        return gps;
    }

    // The parsed date is not used; this always returns -1.
    private static long parseDateTaken(String date) {
        String dateStr = date;

        int second = 0, minute = 0, hour = 0, day = 1, month = 1, year = 0;

        if (dateStr != null) {
            String[] dateStrs = dateStr.split("T");

            if (dateStrs.length == 2) {
                if (dateStrs[0].length() == 6) {
                    year = Integer.parseInt(dateStrs[0].substring(0, 1));

                    if (year > 0 && year != 1900 && year != 1970 && year != 1960 && year != 1948) {
                        month = Integer.parseInt(dateStrs[0].substring(2, 3));
                        day = Integer.parseInt(dateStrs[0].substring(4, 5));

                        if (dateStrs[1].length() == 6) {
                            hour = Integer.parseInt(dateStrs[0].substring(0, 1));
                            minute = Integer.parseInt(dateStrs[0].substring(2, 3));
                            second = Integer.parseInt(dateStrs[0].substring(4, 5));
                        }

                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, day, hour, minute, second);
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Returns null for a null map. Otherwise it passes the new Photo through
     * PhotoFactory.resetFavoriteMark before returning it.
     */
    public static Photo createPhoto(HashMap map) {
        Photo photo = null;
        if (map != null) {
            photo = new Photo(map);
            PhotoFactory.resetFavoriteMark(photo);
        }
        return photo;
    }

    /**
     * Converts the cursor's current row into a map of video fields, keyed by the names used below.
     * It returns null when the path is null, the file is missing or empty, the directory fails
     * PathUtil.isValidDir, or a present size column holds a value ≤ 0. The str argument names an
     * extra column, and uriType is stored as "type".
     */
    public static HashMap createPhotoDetail(Cursor cursor, String str, int uriType) {
        HashMap result = new HashMap();
        int nPath = cursor.getColumnIndex("_data");
        String strPath = cursor.getString(nPath);
        if (strPath == null) {
            Logger.d(TAG, "cursor getString path is null");
            return null;
        }
        File file = new File(strPath);
        // Skips rows whose file was deleted or is zero-length even though MediaStore still lists
        // it.
        if (!file.exists() || file.length() <= 0) {
            return null;
        }
        String dir = "";
        File parent = file.getParentFile();
        if (parent != null) {
            dir = parent.getAbsolutePath();
        } else {
            dir = strPath.substring(0, strPath.lastIndexOf(File.separator));
        }
        if (!PathUtil.isValidDir(dir)) {
            Logger.d(TAG, dir + " is invalid dir!");
            return null;
        }
        long dateModified = file.lastModified();
        result.put("dir", dir);
        result.put("date_modified", dateModified);
        int nId = cursor.getColumnIndex(Media._ID);
        int nDateModified = cursor.getColumnIndex(Media.DATE_MODIFIED);
        int nDateTaken = cursor.getColumnIndex(Media.DATE_TAKEN);
        int nSize = cursor.getColumnIndex(Media.SIZE);
        int nLatitude = cursor.getColumnIndex(Media.LATITUDE);
        int nLongitude = cursor.getColumnIndex(Media.LONGITUDE);
        int nInsertDateProgram = cursor.getColumnIndex(str);
        int nDuration = cursor.getColumnIndex(Media.DURATION);
        int nMiniThumbMagic = cursor.getColumnIndex(Media.MINI_THUMB_MAGIC);
        // The MediaStore video WIDTH and HEIGHT columns exist only from API 16. Older devices
        // measure the file through ImageSizeUtil instead. If that returns null, no width or height
        // keys are added.
        if ( Build.VERSION.SDK_INT >= 16 ) {

            int nVideoWidth = cursor.getColumnIndex(Video.Media.WIDTH);
            int nVideoHeight = cursor.getColumnIndex(Video.Media.HEIGHT);
            int videoWidth = 0;
            int videoHeight = 0;

            if ( nVideoWidth >= 0 ) {
                videoWidth = cursor.getInt(nVideoWidth);
            }

            if ( nVideoHeight >= 0 ) {
                videoHeight = cursor.getInt(nVideoHeight);
            }

            result.put("width", videoWidth);
            result.put("height", videoHeight);
        } else {
            int[] size = ImageSizeUtil.getImageSize(strPath);
            if (size != null && size.length > 1) {
                result.put("width", size[0]);
                result.put("height", size[1]);
            }
        }

        // The size check runs after width and height are stored, but the whole map is discarded
        // when the size is ≤ 0.
        if (nSize >= 0) {
            long size = cursor.getLong(nSize);
            if (size <= 0) {
                return null;
            }

            result.put("size", cursor.getLong(nSize));
        }
        if (nId >= 0) {
            // The same row id is stored under both "id" and "image_id".
            result.put("id", cursor.getInt(nId));
            result.put("image_id", cursor.getInt(nId));
        }
        if (nPath >= 0) {
            result.put("uri", strPath);
        }
        if (nLatitude >= 0) {
            result.put("latitude", cursor.getDouble(nLatitude));
        }
        if (nLongitude >= 0) {
            result.put("longitude", cursor.getDouble(nLongitude));
        }
        if (nDuration >= 0) {
            result.put("duration", cursor.getLong(nDuration));
        }
        if (nMiniThumbMagic >= 0) {
            result.put("mini_thumb", cursor.getInt(nMiniThumbMagic));
        }

        if (nInsertDateProgram >= 0) {
            cursor.getString(nInsertDateProgram);
        }

        // A missing DATE_TAKEN column leaves -1. "date_created" then falls back to the file's
        // lastModified, while "date_taken" keeps -1 and "datetime" is formatted from -1.
        long dateTaken = -1;
        if (nDateTaken >= 0) {
            dateTaken = cursor.getLong(nDateTaken);
        }
        result.put("date_created", dateTaken == -1 ? dateModified : dateTaken);
        result.put("datetime", DateUtil.formatDate(dateTaken, "-"));
        result.put("date_taken", dateTaken);

        result.put("type", uriType);

        return result;
    }


}

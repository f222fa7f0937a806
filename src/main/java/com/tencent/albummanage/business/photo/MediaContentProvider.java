/*
 * Reads images, videos and their thumbnails from the Android MediaStore, turns the rows into Photo
 * entities, and deletes rows from it. Each query method gets a fresh params map from
 * getQueryParams(null) and fills in three parts: a projection that puts a computed day column,
 * aliased by tempDate, ahead of the real columns; a MIME-type selection; and a sort order.
 * doQueryPhotoEntities then runs the query and hands the cursor, row by row, to PhotoFactory or
 * VideoFactory. The timeline query also runs a DirectoryFilter and keeps the photos it rejects in
 * the static lowQualityPhotos list, which queryPhotosEntitiesNotInTimeLine returns. The
 * ...InContentProvider methods set NewPhotoBroadCast's ignore-content-change flag around their
 * deletes and clear it afterwards.
 */
package com.tencent.albummanage.business.photo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.database.NewPhotoBroadCast;
import com.tencent.albummanage.business.filter.DirectoryFilter;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.global.config.ConfigConstants;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MediaContentProvider {
    private static final String TAG = "MediaContentProvider";
    private static final boolean DEBUG = false;
    private static final String URI = "uri";
    private static final String PROJECTION = "projection";
    private static final String SELECTION = "selection";
    private static final String SELECTION_ARGS = "selectionArgs";
    private static final String SORT_ORDER = "sortOrder";
    /**
     * Alias of the computed day column; it is also passed with each cursor to the factories.
     */
    private static String tempDate = "tempDateStr";

    /**
     * Holds the photos the DirectoryFilter rejected during the latest
     * queryAllPhotoEntitiesInTimeLine call; it is empty until that method runs.
     */
    private static List lowQualityPhotos = new ArrayList();

    /**
     * Image columns, joined with commas into a single projection entry that follows the computed
     * day column.
     */
    private static String[] imageColumns = {MediaStore.Images.Media._ID,
            MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.ORIENTATION };
    /**
     * Video counterpart of imageColumns: it drops ORIENTATION and adds DURATION and
     * MINI_THUMB_MAGIC.
     */
    private static String[] videoColumns = { MediaStore.Video.Media._ID,
            MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.SIZE, MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.LONGITUDE,
            MediaStore.Video.Media.LATITUDE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.MINI_THUMB_MAGIC };

    private static String getConditions(boolean selectGood) {

        String condStr = "";
        String like;
        String link;
        if (selectGood) {
            like = "";
            link = " or ";
        } else {
            like = " not";
            link = " and ";
        }

        condStr += "( ";
        String[] arrStr = ConfigConstants.photoFolderNames;
        int length = arrStr.length;
        for (int i = 0; i < length; i++) {
            String s = arrStr[i];
            condStr += MediaStore.MediaColumns.DATA;
            condStr += like;
            condStr += " like '%";
            condStr += s;
            condStr += "%'";

            condStr += (i == length - 1) ? "" : link;
        }

        if (selectGood) {
            condStr += " or (";
            condStr += Global.getInstance().getGoodPictureString();

        } else {
            condStr += " and (";
            condStr += Global.getInstance().getBadPictureString();
        }

        condStr += ")";
        condStr += ") and (0==0";

        return condStr;
    }

    /**
     * Returns the shared static list itself, not a copy, so its contents change whenever
     * queryAllPhotoEntitiesInTimeLine runs again.
     */
    public static List queryPhotosEntitiesNotInTimeLine() {
        return lowQualityPhotos;
    }

    /**
     * Delegates to createQueryParams; every query method here calls it with null, so it gets a new
     * map with all five keys set to null.
     */
    private static HashMap getQueryParams(HashMap queryParams) {
        return createQueryParams(queryParams);
    }

    /**
     * Makes sure the URI, projection, selection, selectionArgs and sortOrder keys are all present.
     * Each read has its own try block, so a value of the wrong type throws ClassCastException, is
     * logged and becomes null without affecting the other keys. For example, a String stored under
     * PROJECTION comes back as null while SELECTION keeps its value. A non-null map is changed in
     * place and returned, keeping any other keys it holds.
     */
    private static HashMap createQueryParams(HashMap queryParams) {
        Uri[] imageUris = null;
        String[] projection = null;
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;

        if (queryParams != null) {

            try {
                imageUris = (Uri[]) queryParams.get(URI);
            } catch (Exception e) {
                Logger.d(TAG, "createQueryParams ERROR!!!");
                e.printStackTrace();
            }

            try {
                projection = (String[]) queryParams.get(PROJECTION);
            } catch (Exception e) {
                Logger.d(TAG, "createQueryParams ERROR!!!");
                e.printStackTrace();
            }
            try {
                selection = (String) queryParams.get(SELECTION);
            } catch (Exception e) {
                Logger.d(TAG, "createQueryParams ERROR!!!");
                e.printStackTrace();
            }

            try {
                selectionArgs = (String[]) queryParams.get(SELECTION_ARGS);
            } catch (Exception e) {
                Logger.d(TAG, "createQueryParams ERROR!!!");
                e.printStackTrace();
            }

            try {
                sortOrder = (String) queryParams.get(SORT_ORDER);
                Logger.i(TAG, "sortOrder " + sortOrder);
            } catch (Exception e) {
                Logger.d(TAG, "createQueryParams ERROR!!!");
                e.printStackTrace();
            }

        } else {
            queryParams = new HashMap();
        }

        queryParams.put(URI, imageUris);
        queryParams.put(PROJECTION, projection);
        queryParams.put(SELECTION, selection);
        queryParams.put(SELECTION_ARGS, selectionArgs);
        queryParams.put(SORT_ORDER, sortOrder);
        return queryParams;
    }

    /**
     * Maps each image id to its thumbnail file path. If several thumbnail rows share an id, the
     * last row read wins because SparseArray.put replaces the earlier value. A null cursor gives
     * an empty array.
     */
    public static SparseArray getThumbsHashMap() {
        Global.getInstance().getProfiler("getThumbsHashMap").begin();
        ContentResolver contentResolver = BusinessBaseApplication
                .getAppContext().getContentResolver();
        Cursor cursor = contentResolver.query(
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Thumbnails.DATA,
                        MediaStore.Images.Thumbnails.IMAGE_ID, }, null, null,
                null);
        SparseArray result = new SparseArray();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                HashMap map = getThumbBase(cursor);
                if (map != null) {
                    result.put((Integer) map
                            .get(MediaStore.Images.Thumbnails.IMAGE_ID),
                            (String) map
                                    .get(URI));
                }
            }
            cursor.close();
        }
        Global.getInstance().getProfiler("getThumbsHashMap").end();
        return result;
    }

    /**
     * Video counterpart of getThumbsHashMap, keyed by video id. Any exception while querying or
     * reading is logged and an empty array is returned. The finally block closes the cursor on
     * both the normal and the failing path.
     */
    public static SparseArray getVideoThumbsHashMap() {
        Cursor cursor = null;
        try {
            Global.getInstance().getProfiler("getThumbsHashMap").begin();
            ContentResolver contentResolver = BusinessBaseApplication
                    .getAppContext().getContentResolver();
            cursor = contentResolver.query(
                    MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                    new String[] {
                            MediaStore.Video.Thumbnails.DATA,
                            MediaStore.Video.Thumbnails.VIDEO_ID, }, null,
                    null, null);
            SparseArray result = new SparseArray();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    HashMap map = getVideoThumbBase(cursor);
                    if (map != null) {
                        result.put(
                                (Integer) map
                                        .get(MediaStore.Video.Thumbnails.VIDEO_ID),
                                (String) map
                                        .get(URI));

                    }
                }

            }
            Global.getInstance().getProfiler("getThumbsHashMap").end();
            return result;
        } catch (Exception e) {
            Logger.e(TAG, "getVideoThumbsHashMap EX" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new SparseArray();
    }

    /**
     * Converts every row to a Photo, drops rows that give null, and closes the cursor, so the
     * caller must not use the cursor afterwards. The count is read before iterating only to label
     * the profiler entry.
     */
    private static List generatePhotoLists(Cursor cursor, int photoType) {
        int count = cursor.getCount();
        Global.getInstance()
                .getProfiler("generatePhotoLists " + count).begin();

        List result = new ArrayList();
        Logger.i(TAG, "generatePhotoLists count " + cursor.getCount());
        while (cursor.moveToNext()) {
            Photo photo = generatePhotoEntity(cursor,
                    photoType);
            if (photo != null) {
                result.add(photo);
            }
        }
        cursor.close();
        Global.getInstance().getProfiler(
                "generatePhotoLists " + count).end();
        return result;
    }

    /**
     * Chooses the row factory by comparing the URI by reference, which matches because callers
     * pass the MediaStore constants themselves. Any other URI leaves photoType at -1, and every
     * row then gives null, so the list is empty. A null cursor from a failed query also gives an
     * empty list.
     */
    private static List doQueryPhotoEntities(Context context, Uri imageUri,
            Map queryParams) {
        Global.getInstance().getProfiler("doQueryCursor").begin();
        Cursor cursor = doQueryCursor(context, imageUri, queryParams);
        Global.getInstance().getProfiler("doQueryCursor").end();
        List result = new ArrayList();
        // -1: unknown, 1: image, 2: video
        int photoType = -1;
        if (cursor != null) {
            if (imageUri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) {
                photoType = 1;
            }else if (imageUri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI) {
                photoType = 2;
            }
            Logger.i(TAG,"type : "+photoType);
            result = generatePhotoLists(cursor, photoType);
        }
        return result;
    }
    
    /**
     * Unpacks the params map and runs the query. A SecurityException, such as one from a missing
     * storage permission, or any other exception is logged and null is returned; callers treat
     * that as no rows.
     */
    private static Cursor doQueryCursor(Context context, Uri imageUri,
            Map queryParams) {
        ContentResolver contentResolver = context.getContentResolver();

        String[] projection = (String[]) queryParams.get(PROJECTION);
        String selection = (String) queryParams.get(SELECTION);
        String[] selectionArgs = (String[]) queryParams.get(SELECTION_ARGS);
        String sortOrder = (String) queryParams.get(SORT_ORDER);

        Global.getInstance().getProfiler("contentResolver.query").begin();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(imageUri, projection, selection,
                    selectionArgs, sortOrder);
        } catch (SecurityException e) {
            Logger.d(TAG,
                    "doQueryCursor SecurityException :" + e.getMessage());
        } catch (Exception e) {
            Logger.d(TAG, "doQueryCursor Exception :" + e.getMessage());
        }
        Global.getInstance().getProfiler("contentResolver.query").end();
        return cursor;
    }

    /**
     * Only type 1 (image) and type 2 (video) produce a Photo; any other type returns null. The
     * cursor stays on the current row while the factory reads it.
     */
    private static Photo generatePhotoEntity(Cursor cursor,int photoType) {
        Photo photo = null;
        switch (photoType){
        case 1: // image
             photo = PhotoFactory.createPhoto(PhotoFactory
                    .createPhotoDetail(cursor, tempDate , photoType));
            break;
        case 2: // video
             photo = VideoFactory.createPhoto(VideoFactory
                    .createPhotoDetail(cursor, tempDate , photoType));
            break;
        }
        return photo;
    }

    /**
     * Reads the current row into a map of IMAGE_ID to its int value and URI to the thumbnail path;
     * it never returns null.
     */
    private static HashMap getThumbBase(Cursor cursor) {
        HashMap map = new HashMap();
        map.put(MediaStore.Images.Thumbnails.IMAGE_ID,
                cursor.getInt(cursor
                        .getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID)));
        map.put(URI,
                cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Thumbnails.DATA)));
        return map;
    }

    /**
     * Same as getThumbBase, with VIDEO_ID as the id key.
     */
    private static HashMap getVideoThumbBase(Cursor cursor) {
        HashMap map = new HashMap();
        map.put(MediaStore.Video.Thumbnails.VIDEO_ID,
                cursor.getInt(cursor
                        .getColumnIndex(MediaStore.Video.Thumbnails.VIDEO_ID)));
        map.put(URI,
                cursor.getString(cursor
                        .getColumnIndex(MediaStore.Video.Thumbnails.DATA)));

        return map;
    }

    /**
     * Counts every row in the external images table with no MIME filter, so the total can differ
     * from what the query methods return; a null cursor counts as 0.
     */
    public static int getTotal(Context context) {
        ContentResolver contentResolver = context
                .getContentResolver();
        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null,
                null, null);

        if (cursor != null) {
            int count = cursor.getCount();
            cursor.close();
            return count;
        }
        return 0;
    }

    private static List queryAllPhotosEntities(Context context) {
        HashMap queryParams = getQueryParams(null);
        String columns = TextUtils.join(",", imageColumns);
        // DATE_TAKEN is in milliseconds, so it is divided by 1000 because SQLite's date() with
        // 'unixepoch' expects seconds. 'localtime' shifts the value to the device time zone,
        // giving a YYYY-MM-DD string.
        String[] projection = {
                new StringBuilder().append("date(")
                        .append(MediaStore.Images.Media.DATE_TAKEN)
                        .append("/1000,'unixepoch','localtime') as ")
                        .append(tempDate).toString(),
                columns
        };
        String selection = filterImage();
        // The selection ends with the ')' from filterImage and an unclosed '(0=0'. These balance
        // once the query layer wraps the whole selection in parentheses, as SQLiteQueryBuilder
        // does, which gives '(mime or ... or mime) and(0=0)', so all the MIME terms are grouped
        // before the AND.
        selection += " and(0=0";
        queryParams.put(SORT_ORDER,
                MediaStore.Images.Media.DATE_TAKEN + " DESC");
        queryParams.put(PROJECTION, projection);
        queryParams.put(SELECTION, selection);
        return doQueryPhotoEntities(context,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, queryParams);
    }


    /**
     * Returns the images that pass the DirectoryFilter, newest DATE_TAKEN first, followed by all
     * videos in their own newest-first order. The two kinds are appended one after the other, not
     * interleaved by date.
     */
    public static List queryAllPhotoEntitiesInTimeLine() {
        Context context = BusinessBaseApplication.getAppContext();
        Global.getInstance().getProfiler("queryAllPhotosEntities").begin();
        List allphotoList = queryAllPhotosEntities(context);
        Global.getInstance().getProfiler("queryAllPhotosEntities").end();

        Logger.e(TAG, "queryAllPhotoEntitiesInTimeLine all photos " + allphotoList.size());
        DirectoryFilter filter = new DirectoryFilter(allphotoList);
        List photosInTimeLine = filter.doFilter(null);
        // Clears the static list, then fills it with this call's low-quality photos.
        lowQualityPhotos.clear();
        lowQualityPhotos.addAll(filter.getLowQualityPhoto());

        // Videos skip the DirectoryFilter, so they never end up in lowQualityPhotos.
        List videoList = queryVideoEntities(context);
        Logger.e(TAG, "queryAllPhotoEntitiesInTimeLine photosInTimeLine: "
                + photosInTimeLine.size() + "  lowQualityPhotos: " + lowQualityPhotos.size()
                + " video list " + videoList.size());
        if (!videoList.isEmpty()) {
            photosInTimeLine.addAll(videoList);
        }
        return photosInTimeLine;
    }

    /**
     * Fetches images and videos whose DATE_TAKEN is strictly greater than maxDateTime, which is
     * therefore in milliseconds; an item taken exactly at maxDateTime is left out. Each image, but
     * no video, goes through PhotoFactory.fixedExif before the videos are appended after the
     * images.
     */
    public static List queryPhotosEntitiesByMaxDateTime(Context context,
            long maxDateTime) {

        HashMap queryParams = getQueryParams(null);
        String columns = TextUtils.join(",", imageColumns);
        String[] projection = {
                new StringBuilder().append("date(")
                        .append(MediaStore.Images.Media.DATE_TAKEN)
                        .append("/1000,'unixepoch','localtime') as ")
                        .append(tempDate).toString(),
                columns
        };
        String selection = filterImage();
        selection += " and (" +
                MediaStore.Images.Media.DATE_TAKEN + ">" + maxDateTime + ")";
        selection += "and(0=0";
        queryParams.put(SORT_ORDER,
                MediaStore.Images.Media.DATE_TAKEN + " DESC");
        queryParams.put(PROJECTION, projection);
        queryParams.put(SELECTION, selection);
        List list = doQueryPhotoEntities(context,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, queryParams);
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            Photo photo = (Photo) iterator.next();
            PhotoFactory.fixedExif(photo);
        }
        List videoList = queryVideosEntitiesByMaxDateTime(context, maxDateTime);
        Logger.e(TAG, "queryVideosEntitiesByMaxDateTime size:  "
                + videoList.size());
        if (!videoList.isEmpty()) {
            list.addAll(videoList);
        }

        Logger.i(TAG, "queryPhotosEntitiesByMaxDateTime valid size: "
                + list.size());

        return list;
    }

    /**
     * Uses the same threshold and order as the image version, but queries the video table with
     * filterVideo and runs no EXIF step.
     */
    public static List queryVideosEntitiesByMaxDateTime(Context context,
            long maxDateTime) {
        HashMap queryParams = getQueryParams(null);

        // projection
        String columns = TextUtils.join(",", videoColumns);
        String[] projection = {
                new StringBuilder().append("date(")
                        .append(MediaStore.Video.Media.DATE_TAKEN)
                        .append("/1000,'unixepoch','localtime') as ")
                        .append(tempDate).toString(),
                columns
        };

        String selection = filterVideo();
        selection += " and (" +
                MediaStore.Video.Media.DATE_TAKEN + ">" + maxDateTime + ")";
        selection += "and(0=0";
        queryParams.put(SORT_ORDER,
                MediaStore.Video.Media.DATE_TAKEN + " DESC");
        queryParams.put(PROJECTION, projection);
        queryParams.put(SELECTION, selection);
        List videoList = doQueryPhotoEntities(context,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, queryParams);
        return videoList;
    }

    /**
     * Selects images modified after maxDateTime. DATE_MODIFIED is stored in seconds, so the day
     * column needs no /1000 step.
     */
    public static List queryPhotosEntitiesByMaxModifiedTime(Context context,
            long maxDateTime) {
        HashMap queryParams = getQueryParams(null);

        // projection
        String columns = TextUtils.join(",", imageColumns);
        String[] projection = {
                new StringBuilder().append("date(")
                        .append(MediaStore.Images.Media.DATE_MODIFIED)
                        .append(",'unixepoch','localtime') as ")
                        .append(tempDate).toString(),
                columns
        };

        String selection = filterImage();
        // The millisecond argument is divided by 1000 with truncation. For example, 1,700,500
        // becomes 1700, so an image modified at second 1700 is left out and one at second 1701 is
        // kept.
        selection += " and (" + MediaStore.Images.Media.DATE_MODIFIED + ">"
                + (maxDateTime / 1000) + ")";
        selection += "and(0=0";
        queryParams.put(SORT_ORDER,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        queryParams.put(PROJECTION, projection);
        queryParams.put(SELECTION, selection);
        List list = doQueryPhotoEntities(context,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, queryParams);
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            Photo photo = (Photo) iterator.next();
            PhotoFactory.fixedExif(photo);

        }
        return list;
    }

    /**
     * Returns up to count images, most recently modified first, by adding a LIMIT clause to the
     * sort order; for count 20 the string is 'date_modified DESC limit 20'. Under SQLite's LIMIT
     * rules, 0 returns no rows and a negative count removes the limit. Each returned photo is
     * passed through fixedExif.
     */
    public static List queryPhotosEntities(Context context, long count) {
        HashMap queryParams = getQueryParams(null);

        // sort order
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED
                + " DESC limit " + count;

        // projection
        String columns = TextUtils.join(",", imageColumns);
        String[] projection = {
                "date(" + MediaStore.Images.Media.DATE_MODIFIED
                        + ",'unixepoch','localtime') as " + tempDate,
                columns
        };

        // selection
        String selection = filterImage();

        selection += " and (" + MediaStore.Images.Media.DATE_MODIFIED + ">" + 0
                + ")";

        selection += "and(0=0";
        queryParams.put(SORT_ORDER, sortOrder);
        queryParams.put(PROJECTION, projection);
        // the built selection is not applied; all images are queried
        queryParams.put(SELECTION, null);

        List list = doQueryPhotoEntities(context,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, queryParams);
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            Photo photo = (Photo) iterator.next();
            PhotoFactory.fixedExif(photo);
        }
        return list;
    }

    /**
     * Joins the video MIME-type terms with 'or' and adds a closing ')' that has no opening one.
     * Callers append an unclosed '(0=0' so the parentheses balance once the selection is wrapped.
     */
    public static String filterVideo() {
        String selection = "";
        selection += MediaStore.Images.Media.MIME_TYPE
                + "='video/mp4'" + " or "

                + MediaStore.Images.Media.MIME_TYPE
                + "='video/mpeg'" + " or "
                + MediaStore.Images.Media.MIME_TYPE
                + "='video/3gpp'" + " or "
                + MediaStore.Images.Media.MIME_TYPE
                + "='video/x-msvideo'"
                + ")";
        return selection;
    }

    public static List queryVideoEntities(Context context) {
        HashMap queryParams = getQueryParams(null);
        // projection
        String columns = TextUtils.join(",", videoColumns);
        String[] projection = {
                "date(" + MediaStore.Images.Media.DATE_TAKEN
                        + "/1000,'unixepoch','localtime') as " + tempDate,
                columns
        };

        String selection = filterVideo();
        selection += " and(0=0";
        queryParams.put(SORT_ORDER,
                MediaStore.Video.Media.DATE_TAKEN + " DESC");
        queryParams.put(PROJECTION, projection);
        queryParams.put(SELECTION, selection);
        return doQueryPhotoEntities(context,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, queryParams);
    }

    /**
     * Image counterpart of filterVideo, with the same rule for the trailing ')'.
     */
    public static String filterImage() {
        String selection = "";
        selection += MediaStore.Images.Media.MIME_TYPE
                + "='image/jpeg'" + " or "

                + MediaStore.Images.Media.MIME_TYPE
                + "='image/png'" + " or "

                + MediaStore.Images.Media.MIME_TYPE
                + "='image/gif'" + " or "

                + MediaStore.Images.Media.MIME_TYPE
                + "='jpeg/.jpg'"

                + ")";

        return selection;
    }

    /**
     * Deletes the image rows whose DATA equals each path, one delete per entry, and adds up the
     * deleted row counts. It succeeds only when the total equals the number of entries: three
     * paths that each match one row give 3 == 3 and true, while one path with no row gives 2 and
     * false. An empty array returns true. An exception stops the loop and is logged, and then the
     * partial count is compared.
     */
    public static boolean deletePhotos(String[] uris) {

        Logger.i(TAG, " deletePhotos ");
        int ret = 0;
        try {
            Context context = BusinessBaseApplication.getAppContext();
            ContentResolver contentResolver = context.getContentResolver();
            for (String strUri : uris) {
                ret += contentResolver.delete(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media.DATA + "=?", new String[] {
                            strUri
                        });
            }
            Logger.i(TAG, "deletePhotos in contentProvider : uris"
                    + uris.length + " ret " + ret);
        } catch (Exception e) {
            Logger.d(TAG, "deletePhotos in media error");
            e.printStackTrace();
        }
        return ret == uris.length;
    }

    /**
     * Like deletePhotos, but picks the image or video table from photo.getType(). A type other
     * than 1 or 2 deletes nothing and adds nothing to ret, so the result becomes false.
     */
    public static boolean deletePhotoList(List<Photo> photos) {

        Logger.i(TAG, " deletePhotos ");
        int ret = 0;
        try {
            Context context = BusinessBaseApplication.getAppContext();
            ContentResolver contentResolver = context
                    .getContentResolver();
            for (Photo photo : photos) {
                switch (photo.getType()){
                    case 1: // image
                        ret += contentResolver.delete(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Images.Media.DATA + "=?", new String[]{
                                        photo.getUri()
                                });
                        break;
                    case 2: // video
                        ret += contentResolver.delete(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Video.Media.DATA + "=?", new String[]{
                                        photo.getUri()
                                });
                        break;
                }
            }
            Logger.i(TAG, "deletePhotos in contentProvider : uris"
                    + photos.size() + " ret " + ret);
        } catch (Exception e) {
            Logger.d(TAG, "deletePhotos in media error");
            e.printStackTrace();
        }
        return ret == photos.size();
    }

    /**
     * Keeps the ignore-content-change flag set while the deletes run and clears it right after.
     * The collection must hold String paths, because it is copied into a String array.
     */
    public static boolean deletePhotosInContentProvider(Collection uris) {
        NewPhotoBroadCast.setIgnoreContentChange(true);
        String[] strings = new String[uris.size()];
        uris.toArray(strings);
        boolean ret = deletePhotos(strings);
        NewPhotoBroadCast.setIgnoreContentChange(false);
        return ret;
    }

    /**
     * Handles the flag the same way as deletePhotosInContentProvider; the collection is cast to
     * List, so it must be one.
     */
    public static boolean deletePhotoListInContentProvider(Collection<Photo> photos) {
        NewPhotoBroadCast.setIgnoreContentChange(true);
        boolean ret = deletePhotoList((List<Photo>) photos);
        NewPhotoBroadCast.setIgnoreContentChange(false);
        return ret;
    }

    /**
     * Removes the MediaStore rows of photos being moved into destDir. A photo whose path already
     * contains destDir as a substring is left alone but still counted in ret, so it does not make
     * the result false. For example, two photos, one already under destDir and one deleted, give
     * ret 2 and true.
     */
    public static boolean updatePhotoListInContentProvider(List<Photo> photos,String destDir) {
        Logger.i(TAG, " updatePhotosInContentProvider ");
        int ret = 0;
        NewPhotoBroadCast.setIgnoreContentChange(true);
        try {
            Context context = BusinessBaseApplication.getAppContext();
            ContentResolver contentResolver = context
                    .getContentResolver();
            for (Photo photo : photos) {
                if(photo.getUri().contains(destDir)){
                    ret++;
                    Logger.i(TAG, "skip in the same dir.["+photo.getUri()+"]["+destDir+"]");
                    continue;
                }
                switch (photo.getType()){
                    case 1: // image
                        ret += contentResolver.delete(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Images.Media.DATA + "=?", new String[]{
                                        photo.getUri()
                                });
                        break;
                    case 2: // video
                        ret += contentResolver.delete(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Video.Media.DATA + "=?", new String[]{
                                        photo.getUri()
                                });
                        break;
                }
            }
            Logger.i(TAG, "deletePhotos in contentProvider : uris"
                    + photos.size() + " ret " + ret);
        } catch (Exception e) {
            Logger.d(TAG, "deletePhotos in media error");
            e.printStackTrace();
        }
        // The flag is cleared on the main thread 2000 ms later rather than at once, so it stays
        // set after this method returns.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                NewPhotoBroadCast.setIgnoreContentChange(false);
            }
        }, 2000);
        return ret == photos.size();
    }
}

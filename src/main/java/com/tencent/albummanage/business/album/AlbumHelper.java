/*
 * Static helpers over an ORMLite album table and blacklist table, reached through two DAOs that
 * are fetched once from the database helper when the class loads. Queries return album lists
 * filtered by visibility level (1 or more is visible, exactly -1 is hidden) and, in some variants,
 * by path validity. Mutations create, delete, reset or update rows, and list-wide work is wrapped
 * in callBatchTasks so each list is handled as one batch. setToBlack and setToWhite run on a new
 * background thread, flip visibility, move photo group ids and blacklist entries, then trigger a
 * UI refresh and the optional callback. getAlbumPhotos also stores its result in a shared static
 * list that getPhotosInAlbum hands out, and a volatile flag records whether a new-hidden-album
 * notice was raised.
 */
package com.tencent.albummanage.business.album;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.photo.DataSortor;
import com.tencent.albummanage.business.photo.PhotoListDataHelper;
import com.tencent.albummanage.business.report.BlackListReport;
import com.tencent.albummanage.model.AlbumDatabaseHelper;
import com.tencent.albummanage.model.AlbumProvider;
import com.tencent.albummanage.model.BlackListProvider;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Album;
import com.tencent.albummanage.model.entity.BlackList;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.util.FileUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.PathUtil;
import com.tencent.albummanage.util.StorageUtil;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AlbumHelper {
    /**
     * Called by setToBlack and setToWhite on their background thread, inside the batch, after
     * every album in the list is processed; it is skipped if the batch throws first.
     */
    public interface Callback {
        public void done();
    }

    private static final String TAG = "AlbumHelper";
    /**
     * Both DAOs are resolved during class initialization, so the database helper singleton must be
     * usable before any member of this class is first touched.
     */
    static final Dao<Album, String> albumDao = AlbumDatabaseHelper.getInstance().getAlbumDao();
    static final Dao<BlackList, String> blackDao = AlbumDatabaseHelper.getInstance().getBlackListDao();

    /**
     * Result codes for isOkRenameAlbum and createUserAlbum: both success codes are 0 and every
     * failure is negative, so callers can test for a value below 0.
     */
    public static final int CODE_ALBUM_EXISTS = -3;
    public static final int CODE_ALBUM_RENAME_SUCCESS = 0;
    public static final int CODE_ALBUM_NAME_INVALID = -2;

    public static final int CODE_ALBUM_NAME_TOO_LONG = -5;

    public static final int CODE_EXTERNAL_UNAVAILABLE = -1;

    public static final int CODE_CREATE_SUCCESS = 0;

    public static final int CODE_ALBUM_CREATE_ERROR = -4;

    public static final int CODE_NO_SPACE = -6;

    /**
     * Turns the name into an album directory path and registers a CUSTOM album with zero count,
     * size and date; if that path comes back empty, only a debug line is logged and nothing is
     * created.
     */
    public static void createAlbum(final String pathWithName) {
        final String path = PathUtil.toAlbumFilePath(pathWithName);
        if(!TextUtils.isEmpty(path)) {
            Album album = new Album(path, AlbumFactory.AlbumType.CUSTOM, 0, 0, 0, null, "");
            AlbumProvider.getInstance().createAlbum(album);
        } else {
            Logger.d(TAG, "createAlbum fail");
        }
    }

    /**
     * Like the String overload, but keeps count, size, date, cover and big-image URI from the
     * given album, and derives the path from its alias name rather than its current path.
     */
    public static void createAlbum(Album album) {
        final String path = PathUtil.toAlbumFilePath(album.getAliasName());
        if(!TextUtils.isEmpty(path)) {
            Album albumNew = new Album(path, AlbumFactory.AlbumType.CUSTOM, album.getCount(), album.getSize(), album.getDate_modified(), album.getCover(), album.getBigImageUri());
            AlbumProvider.getInstance().createAlbum(albumNew);
        } else {
            Logger.d(TAG, "createAlbum fail");
        }
    }

    /**
     * 返回某一相册下的照片列表
     */
    public static ArrayList<Object> getAlbumPhotosEntities(final Context context, final String uri) {
        // Stays null, not an empty list, when the uri is null or the directory holds no photos, so
        // callers must null-check the result.
        ArrayList<Object> list = null;
        if (uri != null) {

            // Also refreshes the shared photosInAlbum list as a side effect.
            ArrayList<Photo> photos = getAlbumPhotos(uri);

            if (photos != null && !photos.isEmpty()) {
                PhotosEntity photosEntity = new PhotosEntity(photos, PhotosEntity.Type.PHOTO_LIST);
                photosEntity.setType(PhotosEntity.Type.ALBUM);
                list = (ArrayList<Object>) DataSortor.getSplitData(photosEntity, true);
            } else {
                Logger.d(TAG, " getAlbumPhotosEntities photos is empty!!!");
            }
        } else {
            Logger.d(TAG, "getAlbumPhotosEntities: uri is null.");
        }
        return list;
    }

    /**
     * 返回相册列表
     */
    public static List<Album> getAlbumList(String path) {
        List<Album> albums = new ArrayList<Album>();

        // getAlbumByPath falls back to a factory-built album when no row matches, so the returned
        // list always holds exactly one element.
        Album albumItem = getAlbumByPath(path);
        albums.add(albumItem);

        return albums;
    }

    /**
     * Names longer than 20 characters fail first (21 characters gives CODE_ALBUM_NAME_TOO_LONG, 20
     * passes), then the file-name check decides between 0 and CODE_ALBUM_NAME_INVALID; a null name
     * throws NullPointerException.
     */
    public static int isOkRenameAlbum(String name) {
        if (name.length() > 20) {
            return CODE_ALBUM_NAME_TOO_LONG;
        }
        return FileUtil.isValidFileName(name) ? CODE_ALBUM_RENAME_SUCCESS : CODE_ALBUM_NAME_INVALID;
    }

    public static List<Album> getVisibleAlbumList() {
        return getVisibleAlbumListWithOutQuality();
    }

    /**
     * Holds the most recent getAlbumPhotos result; it is cleared and refilled on each call, and
     * getPhotosInAlbum returns this same list object rather than a copy.
     */
    private static final List<Photo> photosInAlbum = new ArrayList<Photo>();

    /**
     * 返回可见相册列表
     */
    public static List<Album> getVisibleAlbumListWithOutQuality() {
        List<Album> albums = new ArrayList<Album>();

        try {
            // Sorted by the order column, then by date_modified, both descending, so within the
            // same order value the newest album comes first.
            List<Album> tmpAlbms = albumDao.queryBuilder().orderBy("order", false).orderBy("date_modified", false)
                    .where().ge("visible_level", 1).query();
            for (Album tmp : tmpAlbms) {
                // Rows whose path fails PathUtil.isValidPath are left out of the result but stay
                // in the table.
                if (PathUtil.isValidPath(tmp.getPath())) {
                    albums.add(tmp);
                } else {
                    Logger.v(TAG, "skip:" + tmp.getPath());
                }
            }
        } catch (Exception e) {
            // On any exception the albums gathered so far are returned, possibly an empty list but
            // never null.
            Logger.e(TAG, "getVisibleAlbumListWithOutQuality error!!!", e);
        }

        return albums;
    }

    public static List<Album> getAllAlbumListWithOutQuality() {
        List<Album> albums = new ArrayList<Album>();

        QueryBuilder<Album, String> queryBuilder = albumDao.queryBuilder();
        try {
            // All four keys are descending: within the same order value, albums with more photos
            // come first, then higher visibility, then newer dates.
            queryBuilder.orderBy("order", false).orderBy("count", false).orderBy("visible_level", false)
                    .orderBy("date_modified", false);
            PreparedQuery<Album> preparedQuery = queryBuilder.prepare();
            List<Album> tmpAlbums = albumDao.query(preparedQuery);

            for (Album tmp : tmpAlbums) {
                if (PathUtil.isValidPath(tmp.getPath())) {
                    albums.add(tmp);
                } else {
                    Logger.v(TAG, "skip:" + tmp.getPath());
                }
            }

        } catch (SQLException e) {
            Logger.e(TAG, "getAllAlbumList error!!!", e);
        } catch (RuntimeException e) {
            Logger.e(TAG, "getAllAlbumList error!!!", e);
        }
        return albums;
    }

    /**
     * Unlike getAllAlbumListWithOutQuality, rows are not filtered by path and the result is null,
     * not empty, when the query fails.
     */
    public static List<Album> getAllAlbumList() {
        List<Album> albums = null;

        QueryBuilder<Album, String> queryBuilder = albumDao.queryBuilder();
        try {
            queryBuilder.orderBy("order", false).orderBy("count", false).orderBy("visible_level", false)
                    .orderBy("date_modified", false);
            PreparedQuery<Album> preparedQuery = queryBuilder.prepare();
            albums = albumDao.query(preparedQuery);
        } catch (SQLException e) {
            Logger.e(TAG, "getVisibleAlbumList error!!!", e);
        } catch (RuntimeException e) {
            Logger.e(TAG, "getVisibleAlbumList error!!!", e);
        }

        return albums;
    }

    /**
     * 返回隐藏相册列表
     */
    public static List<Album> getHiddenAlbumList() {
        List<Album> albums = null;

        QueryBuilder<Album, String> queryBuilder = albumDao.queryBuilder();
        try {
            // Within each order value, albums flagged with new photos rank ahead of the rest; only
            // rows with visible_level exactly -1 match, and the result is null on error.
            queryBuilder.orderBy("order", false).orderBy("has_new_photo", false).orderBy("date_modified", false);
            Where<Album, String> where = queryBuilder.where();
            where.eq("visible_level", -1);
            PreparedQuery<Album> preparedQuery = queryBuilder.prepare();
            albums = albumDao.query(preparedQuery);
        } catch (Exception e) {
            Logger.e(TAG, "getHiddenAlbumList error!!!", e);
        }

        return albums;
    }

    public static ArrayList<Photo> getAlbumPhotos(String path) {
        ArrayList<Photo> photos = new ArrayList<Photo>();

        // An empty or null path skips the provider and yields an empty list, which still
        // overwrites photosInAlbum.
        if (!TextUtils.isEmpty(path)) {
                photos = (ArrayList<Photo>) DataProvider.getInstance().getPhotoListByDir(path, "date_modified");
        } else {
            Logger.d(TAG, "getAlbumPhotos: path is null.");
        }
        Logger.i(TAG, "path " + path + " " + photos.size());
        // Clearing and refilling keeps the same final list object, so a reference taken earlier
        // from getPhotosInAlbum sees the new contents.
        photosInAlbum.clear();
        photosInAlbum.addAll(photos);
        return photos;
    }

    public static List<Photo> getPhotosInAlbum() {
        return photosInAlbum;
    }

    /**
     * Returns the distinct non-null paths in descending order, each wrapped in an Album with only
     * the path column filled; null on error.
     */
    public static ArrayList<Album> getAlbumPaths() {
        ArrayList<Album> paths = null;
        paths = getColumns("path", false);

        return paths;
    }

    /**
     * asc is passed to orderBy. Grouping on the column gives one row per
     * distinct value. Returns null on error.
     */
    public static ArrayList<Album> getColumns(String columnName, boolean asc) {
        ArrayList<Album> columns = null;

        Logger.i(TAG, "getColumns " + columnName + " asc " + asc);

        QueryBuilder<Album, String> queryBuilder = albumDao.queryBuilder();
        try {
            // Grouping plus selecting only this column means each returned Album has just that
            // field set and the other fields left at their defaults.
            PreparedQuery<Album> preparedQuery = queryBuilder.groupBy(columnName).selectColumns(columnName).orderBy(columnName, asc)
                    .where().isNotNull(columnName).prepare();
            columns = (ArrayList<Album>) albumDao.query(preparedQuery);
        } catch (SQLException e) {
            Logger.e(TAG, "getColumns error!!!", e);
        } catch (RuntimeException e) {
            Logger.e(TAG, "getColumns error!!!", e);
        }

        return columns;
    }

    /**
     * Checks run in a fixed order: storage, length over 20, name validity, existing folder, free
     * space, then directory creation. Only a directory is made; no album row is written here.
     * Example: a valid name whose folder already exists returns CODE_ALBUM_EXISTS before free
     * space is ever checked.
     */
    public static int createUserAlbum(String name) {
        // INFO 非可用存储状态
        if (!FileUtil.isStorageAvailable()) {
            return CODE_EXTERNAL_UNAVAILABLE;
        } else {
            // INFO 相册名称长度不合法
            if (name.length() > 20) {
                return CODE_ALBUM_NAME_TOO_LONG;
            }
            // INFO 相册名称非法
            else if (!FileUtil.isValidFileName(name)) {
                return CODE_ALBUM_NAME_INVALID;
            } else {
                File dir = new File(PathUtil.toAlbumFilePath(name));
                // INFO 已存在相同名称文件夹
                if (dir.exists()) {
                    return CODE_ALBUM_EXISTS;
                } else {
                    // INFO 无可用空间
                    if (StorageUtil.getExternalAvailableBytes() <= 0) {
                        return CODE_NO_SPACE;
                    }
                    if (!FileUtil.makeDirs(dir)) {
                        return CODE_ALBUM_CREATE_ERROR;
                    } else {
                        return CODE_CREATE_SUCCESS;
                    }

                }
            }
        }
    }

    /**
     * Deletes the row matched by an Album built from the path alone, then drops the blacklist
     * entry for the same path if one exists; a null path does nothing and failures are only
     * logged.
     */
    public static void deleteAlbum(String albumPath) {
        if (albumPath != null) {
            try {
                albumDao.delete(new Album(albumPath));
                if (BlackListProvider.getInstance().isBlackListed(albumPath)) {
                    BlackListProvider.getInstance().removeBlackList(albumPath);
                }
            } catch (Exception e) {
                Logger.i(TAG, "deleteAlbum error!! " + albumPath);
            }
        }
    }

    public static void deleteAlbums(final List<String> list) {
        try {
            // Every deletion runs inside one callBatchTasks call; a path that throws is logged and
            // the loop moves on to the next one, and null entries are skipped.
            albumDao.callBatchTasks(new Callable() {

                @Override
                public Object call() {
                    for (String path : list) {
                        if (path != null) {
                            try {
                                deleteAlbum(path);
                            } catch (Exception e) {
                                Logger.i(TAG, "deleteAlbum error!! " + path);
                            }
                        }
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the album from the factory and inserts or replaces its row; a null path does
     * nothing.
     */
    public static void updateAlbum(String path) {
        if (path != null) {
            try {
                Album album = AlbumFactory.createAlbum(path);
                albumDao.createOrUpdate(album);
            } catch (Exception e) {
                Logger.d(TAG, "deleteAlbum error!! " + path);
            }
        }
    }

    /**
     * Looks the row up by path and, if one exists, deletes it; no row is rewritten by this
     * overload.
     */
    public static void updateEmptyAlbum(String path) {
        Logger.i(TAG, "updateEmptyAlbum");

        List<Album> albums = null;
        try {
            albums = albumDao.queryForEq("path", new SelectArg(path));
        } catch (Exception e) {
            Logger.d(TAG, "updateAlbum error!! " + path);
            e.printStackTrace();
        }

        if (albums != null && !albums.isEmpty()) {
            Album a = albums.get(0);

            AlbumFactory.AlbumType albumType = AlbumFactory.AlbumType.getType(a.getType());
            // Only the path and the stored type carry over; this object is used solely as the key
            // for the delete.
            a = new Album(path, albumType, 0, 0, 0, null, null);

            try {
                albumDao.delete(a);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Updates an existing row only; an album with no row is not inserted, and failures are just
     * logged.
     */
    public static void updateAlbum(Album album) {
        try {
            albumDao.update(album);
        } catch (Exception e) {
            Logger.d(TAG, "updateEmptyAlbum error!! " + album);
            e.printStackTrace();
        }
    }

    /**
     * Unlike the String overload this keeps the row: it writes zero count and size, no cover, and
     * the current time as date_modified, inserting the row if it is absent.
     */
    public static void updateEmptyAlbum(Album album) {
        Album a = new Album(album.getPath(), AlbumFactory.AlbumType.getType(album.getType()), 0, 0, System.currentTimeMillis(),
                null, null);

        try {
            albumDao.createOrUpdate(a);
        } catch (Exception e) {
            Logger.d(TAG, "updateEmptyAlbum error!! " + album);
            e.printStackTrace();
        }

    }

    /**
     * An empty path skips the query; when no row is found or a runtime error occurs, the factory
     * builds the album from the path instead.
     */
    public static Album getAlbumItemByPath(String filePath) {
        Album item = null;
        try {
            List<Album> albums = null;
            if (!TextUtils.isEmpty(filePath)) {
                try {
                    albums = albumDao.queryForEq("path", new SelectArg(filePath));
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                if (albums != null && !albums.isEmpty()) {
                    item = albums.get(0);
                }
            }
        } catch (RuntimeException e) {
            Logger.e(TAG, "getAlbumItemByPath", e);
        }

        if (item == null) {
            item = AlbumFactory.createAlbum(filePath);
        }

        return item;
    }

    public static Album getAlbumByPath(String path) {
        List<Album> albums = null;

        QueryBuilder<Album, String> queryBuilder = albumDao.queryBuilder();
        try {
            // The path is bound through a SelectArg, so it is passed as a query parameter rather
            // than spliced into the SQL text.
            SelectArg selectArg = new SelectArg();
            selectArg.setValue(path);
            queryBuilder.where().eq("path", selectArg);
            PreparedQuery<Album> preparedQuery = queryBuilder.prepare();
            albums = albumDao.query(preparedQuery);
        } catch (SQLException e) {
            Logger.e(TAG, "getAlbumByPath", e);
        } catch (RuntimeException e) {
            Logger.e(TAG, "getAlbumByPath", e);
        }

        Album album = null;
        if (!(albums == null || albums.isEmpty())) {
            album = albums.get(0);
        }

        // No row or a failed query both fall back to the factory, so callers get the same kind of
        // result as from getAlbumItemByPath.
        if (album == null) {
            album = AlbumFactory.createAlbum(path);
        }

        return album;
    }

    /**
     * Rebuilds the video album from the factory; a count of zero or below clears its contents via
     * empty() before the row is inserted or replaced.
     */
    static void updateAlbumsContainsVideo() {
        Album album = AlbumFactory.createVideoAlbum();
        try {
            if (album != null) {
                if (album.getCount() <= 0) {
                    album.empty();
                }
                albumDao.createOrUpdate(album);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns right away; the work runs on a new thread. Each album gets visible_level -1, a
     * blacklist row with value 1, group id -1 on its photos, and a video-album refresh when its
     * directory still has visible photos.
     */
    public static final void setToBlack(final List<Album> list, final Callback callback) {
        Logger.i(TAG, "setToBlack");

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    albumDao.callBatchTasks(new Callable() {
                        @Override
                        public Object call() throws SQLException {
                            for (Album album : list) {
                                // TODO One after One ?
                                album.setVisibleLevel(-1);
                                albumDao.update(album);
                                BlackList blackList = new BlackList(album.getPath(), 1);
                                blackDao.createOrUpdate(blackList);

                                DataProvider.getInstance().updateGroupId(album.getPath(), -1);

                                // The check asks AlbumProvider about visible photos in the
                                // directory; when true, the video album is rebuilt.
                                boolean hasVideo = AlbumProvider.getInstance().hasVisiblePhotosInDir(album.getPath());
                                if (hasVideo) {
                                    updateAlbumsContainsVideo();
                                }
                            }

                            // Runs once, after every blacklist row in the batch has been written,
                            // followed by the UI refresh and the report.
                            BlackListProvider.getInstance().clearCache();

                            PhotoListDataHelper.notifyToUpdatePhotoListUIWithAllPhotos();

                            BlackListReport.reportBlackDirs(false);

                            // Reached only if every album above was processed without an
                            // exception; any throw ends the batch before this point.
                            if (callback != null) {
                                callback.done();
                            }
                            return null;
                        }
                    });
                } catch (Exception e) {
                    Logger.d(TAG, "setToBlack: " + e);
                    e.printStackTrace();
                }

            }

        });

        thread.start();

    }

    public static final void setToBlack(final List<Album> list) {
        setToBlack(list, null);
    }

    /**
     * Each album gets visible_level 1, has_new_photo 0 and group id 0 inside one batch; a null
     * list throws on the calling thread at the log line, before any thread starts.
     */
    @SuppressWarnings("unchecked")
    public static final void setToWhite(final List<Album> list, final Callback callback) {
        Logger.i(TAG, "setToWhite albums: " + list.size());

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    albumDao.callBatchTasks(new Callable() {
                        @Override
                        public Object call() throws SQLException {
                            for (Album album : list) {
                                // TODO One after One ?
                                album.setVisibleLevel(1);
                                album.setHasNewPhoto(0);
                                albumDao.update(album);

                                DataProvider.getInstance().updateGroupId(album.getPath(), 0);

                                boolean hasVideo = AlbumProvider.getInstance().hasVisiblePhotosInDir(album.getPath());
                                if (hasVideo) {
                                    updateAlbumsContainsVideo();
                                }
                            }
                            
                            if (callback != null) {
                                callback.done();
                            }
                            return null;
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Sits outside the try, so blacklist rows are deleted and the UI is notified even
                // when the batch threw, and always after callback.done().
                BlackListProvider.getInstance().deleteBlackLists(list);

                PhotoListDataHelper.notifyToUpdatePhotoListUIWithAllPhotos();
            }

        });

        thread.start();
    }

    public static final void setToWhite(final List<Album> list) {
        setToWhite(list, null);
    }

    /**
     * Re-runs the full visible-album query on every call and scans it linearly; a null dir throws
     * NullPointerException once the list is not empty.
     */
    public static boolean isDirInVisibleList(String dir) {
        List<Album> list = getVisibleAlbumListWithOutQuality();
        for (Album album : list) {
            if (dir.equals(album.getPath())) {
                return true;
            }
        }
        return false;
    }

    public static int getRecentUpdateHiddenAlbumCount() {
        int count = -1;
        try {
            // Counts rows whose has_new_photo is 1 whatever their visibility; rows marked 2 are
            // not counted, and -1 signals a failed query.
            count = (int) albumDao.queryRawValue("select count(path) from album where has_new_photo=?", "1");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(TAG, "getRecentUpdateHiddenAlbumCount ERROR");
        }
        return count;
    }

    public static void clearAllHiddenAlbumStatus() {
        try {
            // Only hidden albums (visible_level -1) are reset; visible ones keep their flag.
            albumDao.executeRaw("update album set 'has_new_photo' = '0' where visible_level = -1");
        } catch (Exception e) {
            Logger.d(TAG, "resetHiddenAlbumStatus ex " + e.getMessage());
        }
    }

    public static void clearHiddenAlbumStatus(String albumPath) {
        try {
            // Resets the flag for the given path regardless of its visibility level.
            albumDao.executeRaw("update album set 'has_new_photo' = '0' where path = ?", albumPath);
        } catch (Exception e) {
            Logger.d(TAG, "resetHiddenAlbumStatus ex " + e.getMessage());
        }
    }

    /**
     * Runs the String updateEmptyAlbum for each path in one batch, so every matching row is
     * deleted.
     */
    public static void updateEmptyAlbum(final List<String> list) {
        try {
            albumDao.callBatchTasks(new Callable() {
                @Override
                public Object call() {
                    for (String path : list) {
                        updateEmptyAlbum(path);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, "updateEmptyAlbum", e);
        }
    }

    /**
     * Sets has_new_photo to 1 for each path unless it is already 2, so state 2 is kept: a row at 0
     * becomes 1, a row at 2 stays 2. The work is timed by the named profiler.
     */
    public static void updateHiddenAlbums(final List<String> list) {
        Logger.i(TAG, " updateHiddenAlbums  updated " + list.size());
        Global.getInstance().getProfiler("updateHiddenAlbums").start();

        final UpdateBuilder<Album, String> builder = albumDao.updateBuilder();
        try {
            albumDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws SQLException {
                    for (String albumPath : list) {
                        builder.where().eq("path", new SelectArg(albumPath)).and().ne("has_new_photo", 2);
                        builder.updateColumnValue("has_new_photo", 1);
                        builder.update();
                        // The builder is shared across iterations; reset clears the where clause
                        // and the column value so the next path does not add to the previous
                        // conditions.
                        builder.reset();
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        Global.getInstance().getProfiler("updateHiddenAlbums").stop();
    }

    /**
     * Volatile so a value set on one thread is seen by readers on other threads; set by
     * notifyHasNewBlackAlbumNotified and cleared by clearNewBlackAlbumNotified.
     */
    private static volatile boolean newBlackAlbumNotified = false;

    public static void clearNewBlackAlbumNotified() {
        newBlackAlbumNotified = false;
    }

    public static void notifyHasNewBlackAlbumNotified() {
        newBlackAlbumNotified = true;
    }


    public static boolean hasNewBlackAlbumNotified() {
        return newBlackAlbumNotified;
    }

}

/*
 * Builds Album summaries for a directory by querying the photo table through the ORMLite DAO from
 * AlbumDatabaseHelper. createAlbum runs separate count, size, latest-modification and cover
 * queries, each limited to rows with visible = 1 and the given dir, then classifies the directory
 * with getAlbumType. The VIDEO_PATH sentinel is routed instead to createVideoAlbum, which gathers
 * the same figures across every visible row whose type is "2" and whose group_id is above -1.
 * Query failures are logged or printed and turned into -1, null or a null Album rather than
 * thrown.
 */
package com.tencent.albummanage.business.album;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.model.entity.Album;
import com.tencent.albummanage.model.AlbumDatabaseHelper;
import com.tencent.albummanage.model.BlackListProvider;
import com.tencent.albummanage.util.PathUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.sql.SqlEscape;

import java.sql.SQLException;

@SuppressWarnings("SqlResolve")
public class AlbumFactory {

    private static final String TAG = "AlbumFactory";
    private static final boolean DEBUG = true;
    /**
     * Not a real directory: createAlbum uses it to pick the video branch, and getAlbumType maps it
     * to VIDEO.
     */
    public static final String VIDEO_PATH = ":_VIDEO_DIR_";
    /**
     * getVisibleLevel returns these two values, and VISIBLE is also spliced into the cover and
     * video queries as the visible column value.
     */
    public static final int INVISIBLE = -1;
    public static final int VISIBLE = 1;


    /**
     * The checks run in order and the first match wins, so a camera directory whose path also
     * contains ".EncryptAlbum" is still CAMERA. The screenshot test gets only the value
     * PathUtil.getFileName returns, while the other tests see the whole dir string.
     */
    private static AlbumType getAlbumType(String dir) {
        String subPath = PathUtil.getFileName(dir);
        if (Global.getInstance().isCameraDir(dir))
            return AlbumType.CAMERA;
        if (Global.getInstance().isScreenDir(subPath))
            return AlbumType.SCREEN_SHOTS;
        if (dir.contains("Albummanager"))
            return AlbumType.CUSTOM;
        if(VIDEO_PATH.equals(dir))
            return AlbumType.VIDEO;
        if (dir.contains(".EncryptAlbum"))
            return AlbumType.ENCRYPT;
        return AlbumType.NORMAL;
    }

    /**
     * Counts visible rows for the directory; queryRawValue reads the first column of the first
     * result row as a long. A directory with no rows gives 0, while -1 means the query threw.
     */
    private static long getCount(String dir) {
        //查询数据
        Dao myDao = AlbumDatabaseHelper.getInstance().getPhotoDao();
        long count = -1;
        try {
            count = myDao.queryRawValue("select count(uri) from photo where visible = 1 and dir = ?", dir);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Returns the largest date_modified among the directory's visible rows, or -1 if the query
     * throws.
     */
    private static long getLastModified(String dir) {
        Dao myDao = AlbumDatabaseHelper.getInstance().getPhotoDao();
        long lastModify = -1;
        try {
            lastModify = myDao.queryRawValue(
                    "select max(date_modified) from photo where visible = 1 and dir = ?",
                    dir);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lastModify;
    }

    /**
     * Returns the sum of the size column over the directory's visible rows, or -1 if the query
     * throws.
     */
    private static long getSize(String dir) {
        Dao myDao = AlbumDatabaseHelper.getInstance().getPhotoDao();
        long size = -1;
        try {
            size = myDao.queryRawValue(
                    "select sum(size) from photo where visible = 1 and dir = ?",
                    dir);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Picks the most recently modified visible row in the directory and returns its thumb and uri
     * columns, in that order, as a two-element array. The directory is escaped with SqlEscape
     * before being quoted into the SQL text. The result is null if the query fails or if no row
     * matches.
     */
    private static String[] getCover(String dir) {
        GenericRawResults<String[]> cover = null;
        try {
            cover = AlbumDatabaseHelper.getInstance().getPhotoDao()
                    .queryRaw("select " + " " + TextUtils.join(",", new String[]{"thumb", "uri"}) +
                                    " from photo where visible = " + VISIBLE + " and " + "dir" + " ='" +
                                    SqlEscape.escapeSql(dir) +
                                    "' order by date_modified desc limit 1 ",
                            new RawRowMapper<String[]>() {

                                @Override
                                public String[] mapRow(String[] columnNames,
                                                       String[] resultColumns) {
                                    return resultColumns;
                                }
                            });
        } catch (Exception e) {
            Logger.d(TAG, "photoDao.queryRaw cover error!!");
            e.printStackTrace();
        }
        String[] ret = null;
        // cover stays null when queryRaw threw, so the first-row read is skipped.
        if (cover != null) {
            try {
                ret = cover.getFirstResult();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Same cover lookup as getCover, but instead of filtering by directory it filters on type "2"
     * and group_id above -1, matching the filter createVideoAlbum counts with.
     */
    private static String[] getVideoCover(){
        GenericRawResults<String[]> cover = null;
        try {
            cover = AlbumDatabaseHelper.getInstance().getPhotoDao()
                    .queryRaw("select " + " " + TextUtils.join(",", new String[]{"thumb", "uri"}) +
                                    " from photo where " + "visible=" + VISIBLE + " and group_id >  " + "-1" + " and type ='" +
                                    "2" +
                                    "'" + " order by date_modified desc limit 1 ",
                            new RawRowMapper<String[]>() {

                                @Override
                                public String[] mapRow(String[] columnNames,
                                                       String[] resultColumns) {
                                    return resultColumns;
                                }
                            });
        } catch (Exception e) {
            Logger.d(TAG, "getVideoCover.queryRaw cover error!!");
            e.printStackTrace();
        }
        String[] ret = null;
        if (cover != null) {
            try {
                ret = cover.getFirstResult();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * If any step throws, the error is logged and the method returns null, so callers must handle
     * a missing Album. The four queries each hit the database separately, so the figures are not
     * read as one snapshot.
     */
    public static Album createAlbum(String dir) {
        Album album = null;

        if(VIDEO_PATH.equals(dir)){
            album = createVideoAlbum();
            return album;
        }
        try {
            long count = getCount(dir);
            long size = getSize(dir);
            long lastModify = getLastModified(dir);

            String[] cover = getCover(dir);
            String thumbPath = null;
            String uri = null;
            // A missing cover leaves both thumbPath and uri null, and the Album is still built
            // with the other figures.
            if (cover != null && cover.length > 1) {
                thumbPath = cover[0];
                uri = cover[1];
            }

            album = new Album(dir, getAlbumType(dir), count, size, lastModify, thumbPath, uri);
        } catch (Exception e) {
            Logger.d(TAG, "createAlbum ERROR!!" + e.toString());
            e.printStackTrace();
        }
        return album;

    }

    /**
     * When no matching rows exist, it returns early with an Album whose count, size and lastModify
     * are 0 and whose cover fields are null. This avoids running the aggregate and cover queries
     * on an empty set. A thrown exception yields null instead.
     */
    public static Album createVideoAlbum() {
        Album album = null;
        try {
            //get Video Album Count
            Dao myDao = AlbumDatabaseHelper.getInstance().getPhotoDao();
            long count = myDao.queryRawValue("select count(uri) from photo where type = ? and group_id >  " +
                    "-1" + " and visible=" + VISIBLE + " ", "2");
            if (count <= 0) {
                Logger.d(TAG, "no videos count: " + count);
                album = new Album(VIDEO_PATH, getAlbumType(VIDEO_PATH), 0, 0, 0, null, null);
                return album;
            }


            //video album lastmodified
            long lastModify = myDao.queryRawValue(
                    "select max(date_modified) from photo where visible=" + VISIBLE + " and group_id >  " + "-1"
                            + " and type = ?",
                    "2");

            //video album size
            long size = myDao.queryRawValue(
                    "select sum(size) from photo where visible=" + VISIBLE + " and group_id > " + "-1" + " and type = ?", "2");

            String[] cover = getVideoCover();
            String thumbPath = null;
            String uri = null;
            if (cover != null && cover.length > 1) {
                thumbPath = cover[0];
                uri = cover[1];
            }

            album = new Album(VIDEO_PATH, getAlbumType(VIDEO_PATH), count, size, lastModify, thumbPath, uri);
        } catch (Exception e) {
            Logger.d(TAG, "createAlbum ERROR!!" + e.toString());
            e.printStackTrace();
        }
        return album;
    }

    /**
     * 判断相册可见性：-1表示在黑名单中，1表示可见
     */
    public static int getVisibleLevel(String dir) {
        // Only the blacklist decides this; no photo rows are consulted.
        if (BlackListProvider.getInstance().isBlackListed(dir))
            return INVISIBLE;
        return VISIBLE;
    }

    /**
     * album is editable or not
     */
    public static boolean isEditable(Album album) {
        // CAMERA and VIDEO albums are locked, and every other type, including INVALID from an
        // empty type string, counts as editable.
        AlbumType type = AlbumType.getType(album.getType());
        if (type == AlbumType.CAMERA || type == AlbumType.VIDEO) {
            return false;
        } else {
            return true;
        }
    }

    public enum AlbumType {
        CAMERA,
        CUSTOM,
        SCREEN_SHOTS,
        ENCRYPT,
        GIF,
        VIDEO,
        NORMAL,
        INVALID;

        /**
         * Null or empty names map to INVALID instead of being passed to valueOf.
         */
        public static AlbumType getType(String enumName) {
            AlbumType albumType = INVALID;
            if (TextUtils.isEmpty(enumName)) {
                return albumType;
            }
            // Upper-casing lets "camera" resolve to CAMERA, but a name matching no constant makes
            // valueOf throw IllegalArgumentException.
            albumType = valueOf(enumName.toUpperCase());
            return albumType;
        }
    }

}

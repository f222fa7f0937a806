/*
 * Keeps a SQLite cache of scanned image directories (qzone_buckets) and their images
 * (qzone_images) in local_dir.dat. prepareDatabase or initializeDb must run first: they open the
 * file, create schema version 6 and record the file's inode in SharedPreferences. Until the file
 * is open, every read or write method returns false, null or an empty result. needsForceScan
 * compares the current inode with the recorded one to see whether the file was replaced. Batch
 * writes run inside one transaction each, and exceptions inside them are caught rather than
 * thrown.
 */
package com.tencent.component.utils.image.photoScanner;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.util.Logger;
import com.tencent.component.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class LocalImageDirCache {
    /**
     * Absolute path of primary external storage, resolved once when the class loads.
     */
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Fixed in the constructor; every open, existence check and inode lookup uses it.
     */
    public String dbPath;
    private Context appContext;
    /**
     * Null until initializeDb opens the file, and reset to null by prepareDatabase when the file
     * is missing; every query and write checks it first.
     */
    private SQLiteDatabase database;

    public LocalImageDirCache(Context ctx) {
        // The application context is kept only for the SharedPreferences that hold the recorded
        // inode.
        this.appContext = ctx.getApplicationContext();

        String externalCacheDir = StorageUtils.getExternalCacheDir(ctx, "localalbum");
        // With no external cache dir, getDatabasePath("localalbum") is used as a directory, giving
        // .../localalbum/local_dir.dat.
        if (TextUtils.isEmpty(externalCacheDir))
            this.dbPath = (ctx.getDatabasePath("localalbum").getAbsolutePath() + File.separator + "local_dir.dat");
        else {
            this.dbPath = (externalCacheDir + File.separator + "local_dir.dat");
        }
    }

    /**
     * Returns true only when the file exists and its inode differs from the recorded one. A
     * missing file returns false. A missing preference reads as -1, so an existing file with no
     * recorded inode also returns true unless getInode itself yields -1.
     */
    public boolean needsForceScan() {
        boolean ret = false;
        Logger.debug("LocalImageDirCache", "isNeedToForceScan: isDbFileExist " + dbFileExists(false));
        if (dbFileExists(false)) {
            // A different inode means the db file was replaced since it was last opened
            long inode = PicScannerJni.getInode(this.dbPath);
            SharedPreferences sharedPreferences = this.appContext.getSharedPreferences("local_album_scan", 0);
            long oldInode = sharedPreferences.getLong("local_album_db_inode", -1L);
            if (inode != oldInode) {
                ret = true;
            }
        }

        if (ret) {
            Logger.info("LocalImageDirCache", "need to force scan");
        }

        return ret;
    }

    /**
     * commit() writes synchronously, so the new inode is stored before initializeDb returns.
     */
    private void saveDbInode() {
        long inode = PicScannerJni.getInode(this.dbPath);
        SharedPreferences sharedPreferences = this.appContext.getSharedPreferences("local_album_scan", 0);
        sharedPreferences.edit().putLong("local_album_db_inode", inode).commit();
    }

    /**
     * Returns true when the caller must fill the cache: the file was absent, was deleted because
     * deleteIfExist was set, or exists with an empty bucket table. It returns false for an
     * existing file that has bucket rows. Example: an existing file with 3 buckets gives isDbExist
     * true and an empty check of false, so the result is false.
     */
    public boolean prepareDatabase(boolean deleteIfExist) {
        boolean ret = true;
        // With deleteIfExist set, an existing file is deleted here and reported as absent.
        boolean isDbExist = dbFileExists(deleteIfExist);
        Logger.debug("LocalImageDirCache", "isDbExist: " + isDbExist);

        if (!isDbExist) {
            File file = new File(this.dbPath);
            String parent = file.getParent();
            // Creates the parent directory, with a .nomedia marker, before SQLite tries to create
            // the file in it.
            ensureDirWithNoMedia(parent);

            // The old handle points at a file that is gone; initializeDb opens only when the field
            // is null, so it must be cleared to make it create a fresh file.
            if (this.database != null) {
                this.database.close();
                this.database = null;
            }
        }

        initializeDb();

        if ((isDbExist) && (!isBucketTableEmpty())) {
            ret = false;
        }

        return ret;
    }

    /**
     * Deleting the file yields false, so callers treat a deleted file the same as one that never
     * existed.
     */
    private boolean dbFileExists(boolean deleteIfExist) {
        boolean ret = false;
        File dbFile = new File(this.dbPath);

        Logger.info("LocalImageDirCache", "mDatabasePath : " + this.dbPath);

        if (dbFile.exists()) {
            if (deleteIfExist)
                dbFile.delete();
            else
                ret = true;
        }

        return ret;
    }

    /**
     * True only when the query succeeds and finds no rows. A closed database or any exception
     * gives false, and the cursor is always closed.
     */
    private boolean isBucketTableEmpty() {
        if (this.database != null) {
            Cursor cursor = null;
            try {
                cursor = this.database.query("qzone_buckets", new String[]{"dir_path"}, null, null, null, null, null);
                if ((cursor != null) && (cursor.getCount() <= 0)) {
                    return true;
                }

                return false;
            } catch (Throwable ex) {
                return false;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }

        return false;
    }

    /**
     * Does nothing when a handle already exists. It tries to open the file twice and returns false
     * only when both attempts fail. Schema errors are logged, but it still returns true and
     * records the inode.
     */
    protected boolean initializeDb() {
        if (this.database == null) {
            try {
                this.database = SQLiteDatabase.openOrCreateDatabase(this.dbPath, null);
            } catch (SQLiteException e) {
                try {
                    this.database = SQLiteDatabase.openOrCreateDatabase(this.dbPath, null);
                } catch (SQLiteException ex) {
                    Logger.error("LocalImageDirCache", "initializeDB openOrCreateDatabase ERROR :" + this.dbPath);
                    ex.printStackTrace();
                }
            }

            if (this.database == null) {
                return false;
            }
            try {
                int version = this.database.getVersion();
                // Version 0 means a freshly created file and 6 the current schema. Any other
                // version drops both tables so they are rebuilt with the current columns.
                if ((version != 0) && (version != 6)) {
                    this.database.execSQL("DROP TABLE IF EXISTS qzone_buckets");
                    this.database.execSQL("DROP TABLE IF EXISTS qzone_images");
                }
                this.database.setVersion(6);
                this.database
                        .execSQL("CREATE TABLE IF NOT EXISTS qzone_buckets (dir_path TEXT PRIMARY KEY,modified_time INTEGER,image_count INTEGER,thumb_path TEXT);");

                this.database
                        .execSQL("CREATE TABLE IF NOT EXISTS qzone_images (_data TEXT PRIMARY KEY,bucket_id TEXT,_size INTEGER,modified_time INTEGER);");
            } catch (Throwable e) {
                Logger.error("LocalImageDirCache", "initializeDB  ERROR :" + this.dbPath);
                e.printStackTrace();
            }

            // Records the inode of the file just opened so a later needsForceScan can tell whether
            // the file was swapped out.
            saveDbInode();
        }

        return true;
    }

    private boolean isDbOpen() {
        return this.database != null;
    }

    /**
     * Returns false only for null or empty input or a closed database. Otherwise it returns true
     * once the transaction was attempted, even if it rolled back.
     */
    public boolean deleteBuckets(ArrayList<FileInfo> buckets) {
        boolean ret = false;
        if ((buckets == null) || (buckets.size() == 0) || (!isDbOpen())) {
            return ret;
        }

        try {
            this.database.beginTransaction();
            Iterator iterator = buckets.iterator();
            while (iterator.hasNext()) {
                FileInfo info = (FileInfo) iterator.next();
                this.database.delete("qzone_buckets", "dir_path=?", new String[]{info.getFilePath()});
            }
            // Reached only when every delete succeeded; if any delete throws, this is skipped and
            // endTransaction rolls back the whole batch.
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
        } finally {
            try {
                this.database.endTransaction();
            } catch (Throwable e) {
            }
        }
        ret = true;

        return ret;
    }

    /**
     * Matches rows by dir_path; a bucket with no existing row updates nothing and is not inserted.
     * The return value follows the same rule as deleteBuckets.
     */
    public boolean updateBuckets(ArrayList<FileInfo> buckets) {
        boolean ret = false;
        if ((buckets == null) || (buckets.size() == 0) || (!isDbOpen())) {
            return ret;
        }

        try {
            this.database.beginTransaction();
            // One ContentValues object is reused and cleared for each bucket so no column leaks
            // from the previous row.
            ContentValues values = new ContentValues();

            for (FileInfo info : buckets) {
                values.clear();
                values.put("dir_path", info.getFilePath());
                values.put("modified_time", Long.valueOf(info.getLastModTime()));
                values.put("thumb_path", info.getThumbPath());
                values.put("image_count", Integer.valueOf(info.getImageCount()));
                this.database.update("qzone_buckets", values, "dir_path=?", new String[]{info.getFilePath()});
            }

            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
        } finally {
            try {
                this.database.endTransaction();
            } catch (Throwable e) {
            }
        }
        ret = true;

        return ret;
    }

    /**
     * dir_path is the primary key. SQLiteDatabase.insert reports a conflict by returning -1
     * instead of throwing, so duplicate directories are skipped and the rest still commit.
     */
    public boolean insertBuckets(ArrayList<FileInfo> buckets) {
        boolean ret = false;
        if ((buckets == null) || (buckets.size() == 0) || (!isDbOpen())) {
            return ret;
        }

        try {
            this.database.beginTransaction();
            ContentValues values = new ContentValues();

            for (FileInfo info : buckets) {
                values.clear();
                values.put("dir_path", info.getFilePath());
                values.put("modified_time", Long.valueOf(info.getLastModTime()));
                values.put("image_count", Integer.valueOf(info.getImageCount()));
                values.put("thumb_path", info.getThumbPath());
                this.database.insert("qzone_buckets", null, values);
            }

            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
        } finally {
            try {
                this.database.endTransaction();
            } catch (Throwable e) {
            }
        }

        ret = true;

        return ret;
    }

    /**
     * The caller owns and must close the returned cursor. It is null when the database is closed
     * or the query throws; rows come newest first.
     */
    public Cursor queryImagesByBucket(String localBucketHash) {
        Cursor ret = null;
        if (isDbOpen()) {
            try {
                ret = this.database.query("qzone_images", ImageColumns.IMAGE_PROJECTION,
                        "bucket_id = ?", new String[]{localBucketHash}, null, null, "modified_time DESC");
            } catch (Throwable e) {
            }
        }
        return ret;
    }

    /**
     * LIMIT is appended to the ORDER BY text. For size 20 and minSize 1024 the query filters
     * "_size >= 1024" and orders by "modified_time DESC limit 20". The caller must close the
     * cursor.
     */
    public Cursor queryImagesBySize(int size, int minSize) {
        Cursor ret = null;
        if (isDbOpen()) {
            String whereClause = "_size >= " + minSize;
            try {
                ret = this.database.query("qzone_images", ImageColumns.IMAGE_PROJECTION, whereClause, null, null, null,
                        "modified_time DESC limit " + size);
            } catch (Throwable e) {
                e.printStackTrace();
                ret = null;
            }
        }
        return ret;
    }

    /**
     * Returns a map keyed by dir_path, which is empty when the database is closed and partial if
     * reading fails midway.
     */
    protected HashMap<String, FileInfo> loadBuckets() {
        Cursor ret = null;
        HashMap buckets = new HashMap();

        if (isDbOpen()) {
            try {
                ret = this.database.query("qzone_buckets", BucketColumns.BUCKET_PROJECTION, null, null, null, null,
                        null);
                if (ret != null) {
                    while (ret.moveToNext()) {
                        // Indexes follow BUCKET_PROJECTION: 0 dir_path, 1 modified_time, 2
                        // image_count, 3 thumb_path.
                        String dirPath = ret.getString(0);
                        long modifiedTime = ret.getLong(1);
                        String thumbPath = ret.getString(3);
                        int imageCount = ret.getInt(2);
                        FileInfo info = new FileInfo();
                        info.setFilePath(dirPath);
                        info.setThumbPath(thumbPath);
                        // The count itself is not kept; it only sets type to 1 for a non-empty
                        // directory and 0 otherwise.
                        info.setType(imageCount > 0 ? 1 : 0);
                        info.setModTime(modifiedTime);
                        buckets.put(dirPath, info);
                    }
                }
            } catch (Throwable e) {
            } finally {
                if (ret != null) {
                    ret.close();
                }
            }
        }

        return buckets;
    }

    /**
     * Tags every image with the same bucket id, normally hashDirPath of the directory. It returns
     * true once the transaction was attempted, whether or not it committed.
     */
    public boolean insertDirImages(ArrayList<FileInfo> newImages, String localBucketHash) {
        boolean ret = false;

        Logger.info("LocalImageDirCache", "insertNewDirImages bucket_id: " + localBucketHash + " size:"
                + (newImages == null ? 0 : newImages.size()));
        if ((newImages == null) || (newImages.size() == 0) || (!isDbOpen())) {
            return ret;
        }

        try {
            this.database.beginTransaction();
            ContentValues values = new ContentValues();
            Iterator iterator = newImages.iterator();
            while (iterator.hasNext()) {
                FileInfo image = (FileInfo) iterator.next();
                values.clear();
                values.put("_size", Long.valueOf(image.getFileSize()));
                values.put("_data", image.getFilePath());
                values.put("bucket_id", localBucketHash);
                values.put("modified_time", Long.valueOf(image.getLastModTime()));
                this.database.insert("qzone_images", null, values);
            }
            this.database.setTransactionSuccessful();
        } catch (SQLiteConstraintException e) {
            Logger.error("LocalImageDirCache", "SQLiteConstraintException");
        } catch (Throwable e) {
            Logger.error("LocalImageDirCache", "insertNewDirImages ERROR");
            e.printStackTrace();
        } finally {
            try {
                this.database.endTransaction();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        ret = true;

        return ret;
    }

    /**
     * Same row layout as insertDirImages, but it reads the map's values and ignores its keys.
     */
    public boolean insertImagesFromMap(HashMap<String, FileInfo> datasMap, String localBucketHash) {
        boolean ret = false;
        if ((datasMap == null) || (datasMap.size() == 0) || (!isDbOpen())) {
            return ret;
        }

        try {
            this.database.beginTransaction();
            ContentValues values = new ContentValues();
            for (Map.Entry<String, FileInfo> entry : datasMap.entrySet()) {
                FileInfo image = (FileInfo) entry.getValue();
                values.clear();
                values.put("_size", Long.valueOf(image.getFileSize()));
                values.put("_data", image.getFilePath());
                values.put("bucket_id", localBucketHash);
                values.put("modified_time", Long.valueOf(image.getLastModTime()));
                this.database.insert("qzone_images", null, values);
            }
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
        } finally {
            try {
                this.database.endTransaction();
            } catch (Throwable e) {
            }
        }

        ret = true;

        return ret;
    }

    /**
     * For each bucket it first collects the bucket's image paths, then deletes that bucket's rows,
     * so the paths are read before the rows disappear. If an exception rolls back the deletes, the
     * returned list may still hold paths gathered before the failure.
     */
    public ArrayList<String> removeBucketImages(ArrayList<FileInfo> buckets) {
        ArrayList deleteImages = new ArrayList();
        if ((buckets == null) || (buckets.size() == 0) || (!isDbOpen())) {
            return deleteImages;
        }

        try {
            this.database.beginTransaction();
            Iterator iterator = buckets.iterator();
            // The paths come through LocalImageUtils.queryBucketImages, which goes through
            // LocalImageCacheManager rather than this handle.
            Context ctx = BusinessBaseApplication.getAppContext();
            while (iterator.hasNext()) {
                FileInfo info = (FileInfo) iterator.next();
                deleteImages.addAll(queryImagePaths(ctx, info));
                this.database.delete("qzone_images", "bucket_id=?",
                        new String[]{LocalImageUtils.hashDirPath(info.getFilePath())});
            }
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
        } finally {
            try {
                this.database.endTransaction();
            } catch (Throwable e) {
            }
        }

        return deleteImages;
    }

    /**
     * Returns the first column of every row as a path; a null cursor gives an empty list. The
     * cursor is closed here.
     */
    private ArrayList<String> queryImagePaths(Context ctx, FileInfo info) {
        ArrayList ret = new ArrayList();
        Cursor cursor = LocalImageUtils.queryBucketImages(ctx, LocalImageUtils.hashDirPath(info.getFilePath()));

        if (cursor != null) {
            int index = cursor.getColumnIndex(cursor.getColumnNames()[0]);
            Logger.info("LocalImageDirCache", " cursor size " + cursor.getCount() + " info " + info);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                String path = cursor.getString(index);
                ret.add(path);
            }
            cursor.close();
        } else {
            Logger.error("LocalImageDirCache", "cursor is null!!!");
        }
        return ret;
    }

    /**
     * Deletes one row per path by its _data key; a path with no row deletes nothing. The return
     * rule is the same as deleteBuckets.
     */
    public boolean deleteImagesByPath(ArrayList<String> imagePaths) {
        boolean ret = false;
        if ((imagePaths == null) || (imagePaths.size() == 0) || (!isDbOpen())) {
            return ret;
        }

        try {
            this.database.beginTransaction();
            Iterator iterator = imagePaths.iterator();
            while (iterator.hasNext()) {
                String path = (String) iterator.next();
                this.database.delete("qzone_images", "_data=?", new String[]{path});
            }
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
        } finally {
            try {
                this.database.endTransaction();
            } catch (Throwable e) {
            }
        }

        ret = true;

        return ret;
    }

    /**
     * Writes .nomedia only when it creates the directory, so an existing directory never gets the
     * marker. It always returns true.
     */
    public static boolean ensureDirWithNoMedia(String dirPath) {
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
            // A .nomedia file tells the Android media scanner to skip this directory.
            File nomediaFile = new File(dirPath + "/.nomedia");
            try {
                nomediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return true;
    }
}

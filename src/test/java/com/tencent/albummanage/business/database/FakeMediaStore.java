package com.tencent.albummanage.business.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;
import android.text.TextUtils;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The device's media store for tests: a SQLite provider under the "media" authority with the
 * image, video and thumbnail tables the app queries (selections and projections run as SQL), and
 * helpers that put real JPEG files into folders of the external storage and register them. As on the
 * phone, images and videos are rows of one files table (external/file) told apart by media_type, and
 * a uri that ends in a row id stands for that row only.
 */
public class FakeMediaStore extends ContentProvider {

    private static final String COLUMNS = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, mime_type TEXT,"
            + " datetaken INTEGER, date_modified INTEGER, _size INTEGER, width INTEGER, height INTEGER,"
            + " longitude DOUBLE, latitude DOUBLE, orientation INTEGER, duration INTEGER,"
            + " mini_thumb_magic INTEGER, image_id INTEGER, video_id INTEGER, media_type INTEGER)";
    private SQLiteDatabase db;

    public static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[] {"files", "images_thumbnails", "video_thumbnails"}) {
            db.execSQL("CREATE TABLE " + table + " " + COLUMNS);
        }
        return true;
    }

    private static String table(Uri uri) {
        List<String> s = uri.getPathSegments();
        return s.size() > 2 && s.get(2).equals("thumbnails") ? s.get(1) + "_thumbnails" : "files";
    }

    private static Integer mediaType(Uri uri) {
        List<String> s = uri.getPathSegments();
        return s.size() < 3 || !s.get(2).equals("media") ? null
                : s.get(1).equals("images") ? FileColumns.MEDIA_TYPE_IMAGE : FileColumns.MEDIA_TYPE_VIDEO;
    }

    /** The uri's table, narrowed to its media type and to its row id (the first of args(uri, ...)) where it has them. */
    private static SQLiteQueryBuilder rows(Uri uri) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(table(uri));
        Integer type = mediaType(uri);
        if (type != null) {
            qb.appendWhereStandalone("media_type=" + type);
        }
        if (TextUtils.isDigitsOnly(uri.getLastPathSegment())) {
            qb.appendWhereStandalone("_id=?");
        }
        return qb;
    }

    private static String[] args(Uri uri, String[] args) {
        String id = uri.getLastPathSegment();
        return !TextUtils.isDigitsOnly(id) ? args
                : DatabaseUtils.appendSelectionArgs(new String[] {id}, args == null ? new String[0] : args);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return rows(uri).query(db, projection, selection, args(uri, args), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        values.put("media_type", mediaType(uri));
        long id = db.insert(table(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int n = rows(uri).delete(db, selection, args(uri, args));
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return rows(uri).update(db, values, selection, args(uri, args));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Writes a real JPEG of w x h under external storage / folder, dated taken (also its modified
     * time), and registers it in the media store. Returns the file's path.
     */
    public String addImage(String folder, String name, int w, int h, long taken) throws Exception {
        File file = writeJpeg(folder, name, w, h, taken);
        ContentValues v = new ContentValues();
        v.put("_data", file.getAbsolutePath());
        v.put("mime_type", "image/jpeg");
        v.put("datetaken", taken);
        v.put("date_modified", taken / 1000);
        v.put("_size", file.length());
        v.put("width", w);
        v.put("height", h);
        v.put("latitude", 0.0);
        v.put("longitude", 0.0);
        v.put("orientation", 0);
        getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        return file.getAbsolutePath();
    }

    /**
     * Deletes the file and its media store row, as a gallery app of the device would.
     */
    public void removeImage(String path) {
        new File(path).delete();
        getContext().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "_data=?", new String[] {path});
    }

    public static File writeJpeg(String folder, String name, int w, int h, long modified) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(w, h,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                image.setRGB(x, y, (x * 255 / w) << 16 | (y * 255 / h) << 8 | (name.hashCode() & 0xff));
            }
        }
        FileOutputStream out = new FileOutputStream(file);
        javax.imageio.ImageIO.write(image, "jpg", out);
        out.close();
        file.setLastModified(modified);
        // Robolectric's native graphics sets up its JNI constants at the first decode of a file, and that set-up breaks
        // when two threads make it at once (the app's thumbnail decoders): make it here first, as Android does at boot
        android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath());
        return file;
    }
}

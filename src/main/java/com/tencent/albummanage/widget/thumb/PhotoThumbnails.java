/*
 * Builds video thumbnails for Photo entries and can overlay a play icon. getThumbnail first tries
 * a JPEG file cache named from the path's hashCode, which extracts and saves a frame when the file
 * is missing. If that gives nothing, it finds the video's row in the media store by normalized
 * path and asks for its mini thumbnail. drawPlayIcon copies a bitmap, centres a small play icon on
 * it and recycles the source.
 */
package com.tencent.albummanage.widget.thumb;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tencent.albummanage.R;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.PathUtil2;
import com.tencent.component.utils.SelectionListener;

import java.io.File;
import java.io.FileOutputStream;

public class PhotoThumbnails {

    /**
     * Selects distinct row ids and file paths; only the id column is read.
     */
    private final static String[] projection = new String[]{"DISTINCT " + MediaStore.Video.Thumbnails._ID, MediaStore.MediaColumns.DATA};

    public static Bitmap getThumbnail(Context context, Photo photo) {
        Bitmap bt;
        //try the cached thumbnail first, if it doesn't exist, query the media store
        bt = getCachedVideoThumbnail(photo.getUri());
        // The cache gives null when the SDK level is below 8, the path is null, or frame
        // extraction fails; then the media store lookup is tried.
        if (bt == null) {
            bt = PhotoThumbnails.getVideoThumbnail(context, photo.getUri());
        }
        return bt;
    }


    private static Bitmap getVideoThumbnail(Context context, String path) {
        Bitmap bm = null;
        // Queries only when the reported SDK level is at least 5; otherwise the method returns
        // null.
        if (SelectionListener.getSdkVersion() >= 5) {
            Cursor c = null;
            try {
                c = queryVideoByPath(context, path);
                if (c != null && c.getCount() > 0) {
                    int pos = c.getColumnIndexOrThrow(MediaStore.Video.Thumbnails._ID);
                    // Only the first matching row is used.
                    boolean b = c.moveToFirst();
                    if(b) {
                        long id = c.getLong(pos);
                        //需要考虑data中是否有数据
                        bm = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), id, MediaStore.Video.Thumbnails.MINI_KIND, null);
                    }
                }
            } finally {
                // The cursor is closed even if the column lookup throws.
                if (c != null) {
                    c.close();
                }
            }
        }
        return bm;
    }

    public static Cursor queryVideoByPath(Context context, String path) {
        ContentResolver cr = context.getContentResolver();
        // The path is compared without regard to case, so a path with different letter case still
        // finds the row.
        String where = MediaStore.MediaColumns.DATA + "=?" + " COLLATE NOCASE";
        // A null normalized path becomes the text "null" through String.valueOf.
        String[] whereArgs = new String[]{String.valueOf(normalizePath(path))};
        return cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, where, whereArgs, null);
    }

    private static String normalizePath(final String path) {
        //去掉file://前缀，并以路径分隔符开头
        String cmpPath = path;
        if (TextUtils.isEmpty(cmpPath)) {
            cmpPath = null;
        } else {
            if (cmpPath.startsWith("file://")) {
                cmpPath = cmpPath.substring("file://".length());
            }
            if (!cmpPath.startsWith(File.separator)) {
                cmpPath = File.separator + cmpPath;
            }
        }
        return cmpPath;
    }

    private static Bitmap getCachedVideoThumbnail(String videoPath) {
        Bitmap bitmap = null;
        if (SelectionListener.getSdkVersion() >= 8 && videoPath != null) {
            // The file name is the path's hashCode plus "_big.jpg": a hash of 12345 gives
            // "12345_big.jpg", and a negative hash gives a name such as "-12345_big.jpg".
            String cache_path = (PathUtil2.getThumbCacheDir() + "/" + videoPath.hashCode()) + "_big.jpg";

            // On a miss the frame is taken straight from the video file and saved as JPEG at
            // quality 90. A failed write is printed, and the bitmap is still returned.
            if (!new File(cache_path).exists()) {
                bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
                if (bitmap != null) {
                    try {
                        FileOutputStream out = new FileOutputStream(cache_path);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.flush();
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // On a hit the cached file is decoded. A file that cannot be decoded gives null,
                // which sends the caller to the media store lookup.
                bitmap = BitmapFactory.decodeFile(cache_path);
            }
        }

        return bitmap;
    }

    public static Bitmap drawPlayIcon(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();

        // The output keeps the source's size and pixel config, and the source is drawn at the
        // origin.
        Bitmap bm = Bitmap.createBitmap(width, height, src.getConfig());
        Canvas canvas = new Canvas(bm);
        canvas.drawBitmap(src, 0, 0, null);

        Bitmap bmIcon = BitmapFactory.decodeResource(BusinessBaseApplication.getAppContext().getResources(), R.drawable.video_play_icon_small);
        int iconW = bmIcon.getWidth();
        int iconH = bmIcon.getHeight();
        // Centres the icon: a 200x150 image with a 40x40 icon draws it at (80, 55). An icon larger
        // than the image gives negative offsets and is clipped.
        int x = (width - iconW) / 2;
        int y = (height - iconH) / 2;
        canvas.drawBitmap(bmIcon, x, y, null);

        // The source is recycled, so callers must not use src after this call.
        if (!src.isRecycled()) {
            src.recycle();
        }
        return bm;
    }
}

/*
 * Builds and caches JPEG thumbnails and screen-sized previews for local photos and videos.
 * createThumbWithSize is the entry point: it derives preview and thumbnail file names from the
 * URI's hash code, writes a preview first when one is missing, and hands that bitmap to
 * generateThumb. generateThumb picks a source (system thumbnail, first GIF frame or the full file)
 * and scales and rotates it. It then crops and saves through the native JNITool routine when the
 * CPU reports NEON, or through Bitmap.compress otherwise. Videos take createVideoThumb and
 * createSizedThumb instead, and the system thumbnail maps, CPU info array and grid-based size
 * limit are static state shared by all calls.
 */
package com.tencent.albummanage.widget.thumb;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.FloatMath;
import android.util.SparseArray;

import com.android.gallery3d.common.BitmapUtils;
import com.tencent.albummanage.business.photo.MediaContentProvider;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.albummanage.util.ImageSizeUtil;
import com.tencent.albummanage.util.JNITool;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.PathUtil2;
import com.tencent.albummanage.widget.delay.DelayHandler;
import com.tencent.component.cache.image.ImageCache;
import com.tencent.component.cache.image.BitmapDecoder;
import com.tencent.component.thread.TaskExecutor;
import com.tencent.component.utils.ImageSize;
import com.tencent.component.utils.image.photoScanner.LocalImageCacheManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ThumbGenerator {

    /**
     * Read once at class load from the grid column width; decodeBitmap clamps its requested size
     * to this, and generateThumb scales every non-GIF source to it before the final crop.
     */
    private static final int maxThumbSize = EnvUtil.getGridColumnWidth();
    /**
     * Lazily filled by getThumbsCache from the media provider, keyed by image id with thumbnail
     * paths as values; once set it is never reloaded, so later system thumbnails are not seen
     * until the process restarts.
     */
    private static SparseArray thumbsCache = null;
    private static SparseArray videoThumbsCache = null;

    public static final     Object     lock              = new Object();
    public static           int        poolSize          = 4;
    public static           int        taskCount         = 0;
    public static           Bitmap     cachedBitmap      = null;
    public static           Thread     workerThread      = null;
    public static           int        taskIndex         = 0;
    /**
     * Three slots filled by readCpuInfo: architecture name, version or CPU family as an Integer
     * (-1 until parsed), and a feature tag.
     */
    private static          Object[]   cpuInfo           = null;

    /**
     * Returns the cached image-thumbnail map, loading it on first use; any Throwable from the
     * provider leaves an empty map, so lookups then miss instead of failing.
     */
    private static SparseArray getThumbsCache() {
        if (thumbsCache != null) {
            return thumbsCache;
        }

        try {
            thumbsCache = MediaContentProvider.getThumbsHashMap();
        } catch (Throwable e) {
            thumbsCache = new SparseArray();
        }
        return thumbsCache;
    }

    /**
     * Same lazy pattern as getThumbsCache but for the video thumbnail map; a failed load also
     * leaves an empty map for good.
     */
    private static SparseArray getVideoThumbsCache() {
        if (videoThumbsCache != null) {
            return videoThumbsCache;
        }

        try {
            videoThumbsCache = MediaContentProvider.getVideoThumbsHashMap();
        } catch (Throwable e) {
            videoThumbsCache = new SparseArray();
        }
        return videoThumbsCache;
    }

    /**
     * Uses the grid column width as the target side, which is the same value held in maxThumbSize.
     */
    public static final String createThumb(Photo photo) {
        return createThumbWithSize(photo, EnvUtil.getGridColumnWidth());
    }

    /**
     * Returns the cache path whenever the source exists and the type is video, or the thumbnail
     * already existed; otherwise it returns what generateThumb produced, which is null on failure.
     * A null result also covers photos over the pixel limit, a missing source file or a
     * non-positive size.
     */
    public static final String createThumbWithSize(Photo photo, int thumbSize) {
        String ret = null;

        if (!isBitmapSafe(null, photo)) {
            return ret;
        }

        // photo must be checked before getUri; the short-circuit order keeps a null photo from
        // reaching the File constructor.
        if (photo == null || thumbSize <= 0 || !new File(photo.getUri()).exists()) {
            Logger.d("ThumbTask", "ThumbTask create photo is null or size is zero or file does not exists !");
            if (photo != null && !new File(photo.getUri()).exists()) {
                // A vanished source file is reported to the scanner cache and to a 500 ms
                // debounced handler, so several missing photos found in a burst lead to one
                // deleted-photo pass.
                LocalImageCacheManager.getInstance(BusinessBaseApplication.getAppContext()).addUpdatedPath(photo.getUri());
                DelayHandler.getInstance("processDeletedPhotos", 500L).setCallback(new DeletedPhotosCallback()).trigger(new Object[0]);
            }
            return ret;
        }

        String previewPath = getPreviewFilePath(photo.getUri());
        String cachePath = getCacheFilePath(photo.getUri());
        ret = cachePath;
        // Type 2 is handled as video; every other type goes through the photo preview and
        // thumbnail path.
        if (photo.getType() == 2) {
            createVideoThumb(photo, thumbSize, previewPath, cachePath);
        } else {
            Bitmap bitmap = null;
            // createPreview's bitmap is the sampled decode, not the file written to disk, and is
            // reused below so the source is decoded only once.
            if (!new File(previewPath).exists()) {
                bitmap = createPreview(photo, previewPath);
            }

            if (!new File(cachePath).exists()) {
                // A preview smaller than thumbSize on either side would need upscaling, so it is
                // dropped and generateThumb decodes its own source instead.
                if (bitmap != null && (bitmap.getHeight() < thumbSize
                        || bitmap.getWidth() < thumbSize)) {// cancel for too small thumb
                    bitmap.recycle();
                    bitmap = null;
                }
                ret = generateThumb(photo, cachePath, thumbSize, bitmap);
            }
            // generateThumb recycles the bitmap it was given, so the isRecycled check keeps this
            // from recycling it a second time.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return ret;
    }

    /**
     * A null bitmap or photo counts as passing, so callers can check only one of the two. Negative
     * sizes fail, and so does a product over the limit: 10000 x 9001 gives 90,010,000, which is
     * above 90,000,000 and rejected.
     */
    private static boolean isBitmapSafe(Bitmap b, Photo photo) {
        //判断bitmap的合法性，宽高乘积不能超过9000万
        int maxJ = 9000 * 10000;
        boolean bIsbitmapSafe = true;
        boolean pIsphotoSafe = true;
        if (b == null) {
            bIsbitmapSafe = true;
        } else if (0 > b.getWidth() || 0 > b.getHeight()) {
            bIsbitmapSafe = false;
        } else if (b.getWidth() * b.getHeight() > maxJ) {
            bIsbitmapSafe = false;
        }
        if (photo == null) {
            pIsphotoSafe = true;
        } else if (0 > photo.getWidth() || 0 > photo.getHeight()) {
            pIsphotoSafe = false;
        } else if (photo.getWidth() * photo.getHeight() > maxJ) {
            pIsphotoSafe = false;
        }

        if (bIsbitmapSafe == false || pIsphotoSafe == false) {
            if (b != null) {
                Logger.d("ThumbTask",
                        "checkForSafe false : bitmap width:" + b.getWidth() + " height:" + b.getHeight());
            }
            if (photo != null) {
                Logger.d("ThumbTask", "checkForSafe false : photo width:" + photo.getWidth() + " height:" + photo.getHeight() + " uri:" + photo.getUri());
            }
        }
        return bIsbitmapSafe && pIsphotoSafe;
    }

    /**
     * Writes a preview resized so its longer side fits the screen's short edge, then the play-icon
     * thumbnail through createSizedThumb; existing files are read back instead of rebuilt. Any
     * exception is logged and ends the method with whatever bitmap was held at that point.
     */
    private static Bitmap createVideoThumb(Photo photo, int size, String previewPath, String cachePath) {
        Bitmap bitmap = null;
        if (!isBitmapSafe(null, photo)) {
            return bitmap;
        }

        try {
            if (!new File(previewPath).exists()) {
                bitmap = PhotoThumbnails.getThumbnail(BusinessBaseApplication.getAppContext(), photo);
                bitmap = BitmapUtils.resizeDownBySideLength(bitmap, EnvUtil.getShortEdge(), true);
                saveBitmap(bitmap, previewPath, false);
            } else {
                bitmap = BitmapDecoder.decode(TaskExecutor.DEFAULT_JOB_CONTEXT, previewPath, null);
            }

            if (!new File(cachePath).exists()) {
                bitmap = createSizedThumb(photo, size);
            } else {
                // The cached thumbnail is fetched through ImageCache, not decoded from disk, so a
                // copy already in memory is reused.
                bitmap = ImageSizeUtil.toBitmap(ImageCache.getInstance(BusinessBaseApplication.getAppContext()).get(cachePath, null));
            }
        } catch (Exception e) {
            Logger.e("ThumbTask", "createVideoThumb EX");
        }

        return bitmap;
    }

    /**
     * Writes JPEG at quality 90. Write errors are only logged, and the bitmap is recycled
     * afterwards only when needRecycle is set, so callers that keep using it pass false.
     */
    private static void saveBitmap(Bitmap bitmap, String savePath, boolean needRecycle) {
        if (bitmap == null) {
            return;
        } else {
            try {
                FileOutputStream out = new FileOutputStream(new File(savePath));
                if (bitmap.compress(CompressFormat.JPEG, 90, out)) {
                    out.flush();
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("ThumbTask", "doClipUseJNI!", e);
            }

            if (needRecycle) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Prefers the path stored on the photo and falls back to the hash-derived cache path; null is
     * returned unless that file exists on disk.
     */
    public static String getThumbPath(Photo photo) {
        String ret = photo.getThumb();
        if (ret == null) {
            ret = getCacheFilePath(photo.getUri());
        }

        ret = ret == null || !new File(ret).exists() ? null : ret;
        return ret;
    }

    /**
     * An explicit system thumbnail path on the photo wins. Otherwise type 1 looks up the image map
     * and any other type the video map, both keyed by image id; a miss returns null.
     */
    public static String getSysThumbPath(Photo photo) {
        String ret = null;
        if (!TextUtils.isEmpty(photo.getSysThumb())) {
            ret = photo.getSysThumb();
        } else if (photo.getType() == 1) {
            if (getThumbsCache() != null) {
                ret = (String) getThumbsCache().get(photo.getImageId());
            }
        } else {
            if (getVideoThumbsCache() != null) {
                ret = (String) getVideoThumbsCache().get(photo.getImageId());
            }
        }
        return ret;
    }

    /**
     * Reads up to ten header bytes and compares only the first three with fixed values; a missing
     * or unreadable file is treated as not GIF.
     */
    public static boolean isGifFile(String path) {
        byte[] header = new byte[10];
        boolean isGif;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            fis.read(header);
            isGif = header[0] == 0x47 && header[1] == 0x49 && header[2] == 0x46;
        } catch (IOException e) {
            e.printStackTrace();
            isGif = false;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isGif;
    }

    /**
     * Decodes in two passes: a bounds-only pass sizes inSampleSize, then the real decode runs.
     * Exceptions and OOM in the bounds pass are ignored, and if it found no size the decode still
     * runs with the default sample size.
     */
    public static Bitmap decodeBitmap(String path, int thumbSize) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(path, opts);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }
        if (thumbSize > maxThumbSize) {
            thumbSize = maxThumbSize;
        }

        int w = opts.outWidth;
        int h = opts.outHeight;
        if (w <= 0 || h <= 0) {
            Logger.e("ThumbTask", "width or height is zero!!!");
        } else {
            // The sample size comes from the ratio of the target to the shorter side, so the
            // shorter decoded side stays near thumbSize.
            opts.inSampleSize = BitmapUtils.computeSampleSizeLarger((float) thumbSize / Math.min(w, h));
            int mem = (w / opts.inSampleSize) * (h / opts.inSampleSize);
            // Caps the decoded pixel count at 64 million. For a 16000 x 16000 file still sampled
            // at 1 the count is 256 million, so the size is recomputed from sqrt(64M / 256M) =
            // 0.5.
            if (mem > 8000 * 8000) {
                opts.inSampleSize = BitmapUtils.computeSampleSize(FloatMath.sqrt((float) (8000 * 8000) / (float) (w * h)));
            }
        }
        opts.inJustDecodeBounds = false;
        // Purgeable, input-shareable decoding lets the platform drop and recreate the pixel
        // memory; these flags are ignored on newer Android releases.
        opts.inInputShareable = true;
        opts.inPurgeable = true;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path, opts);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            Logger.d("ThumbTask", "decodeBitmap : decodeFile oom; thumbSize: " + thumbSize + " path ->" + path);
            System.gc();
            System.gc();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
                Logger.d("ThumbTask", "sleep error " + e1.getMessage());
            }
        }

        return bitmap;
    }

    /**
     * Decodes at roughly screen size for the preview. inSampleSize is the integer ratio of the
     * real width to the target width: a 4000-wide image with a 1080-wide target gives 4000 / 1080
     * = 3.
     */
    private static Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(path, opts);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }

        int w = opts.outWidth;
        int h = opts.outHeight;
        ImageSize targetSize = computeThumbSize(w, h);
        // A failed bounds pass or a zero target width falls back to sample size 1, which also
        // avoids dividing by zero below.
        if ((w <= 0 || h <= 0) || targetSize.width <= 0) {
            opts.inSampleSize = 1;
            Logger.e("ThumbTask", "width or height is zero!!!");
        } else {
            opts.inSampleSize = w / targetSize.width;
        }

        opts.inJustDecodeBounds = false;
        opts.inInputShareable = true;
        opts.inPurgeable = true;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path, opts);
        } catch (OutOfMemoryError e) {
            // Return null instead
            Logger.d("ThumbTask", "decodeBitmap : decodeFile oom; thumbSize: " + targetSize + " path ->" + path);
            System.gc();
            System.gc();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
                Logger.d("ThumbTask", "sleep error " + e1.getMessage());
            }
        } catch (Exception e) {
            Logger.d("ThumbTask", "decodeBitmap : decodeFile failed path=" + path);
        }

        return bitmap;

    }

    /**
     * Only shrinks, so the shorter side becomes thumbSize: 800 x 600 at 200 gives a factor of 200
     * / 600 = 0.333 and a result of 267 x 200. When scaling fails the source bitmap is returned
     * unchanged, and a null source yields null.
     */
    public static final Bitmap scaleBitmap(Bitmap src, int thumbSize) {
        if (!isBitmapSafe(src, null)) {
            return null;
        }
        Bitmap ret = src;
        if (src != null && src.getWidth() > 0 && src.getHeight() > 0) {
            float minScale = ((float) thumbSize)
                    / (ret.getWidth() > ret.getHeight() ? ret.getHeight() : ret.getWidth());
            if (minScale < 1.0f) {
                try {
                    ret = Bitmap.createScaledBitmap(ret, Math.round(ret.getWidth() * minScale),
                            Math.round(ret.getHeight() * minScale), false);
                } catch (OutOfMemoryError e) {
                    Logger.d("ThumbTask", "doClipUseJNI : rotate Bitmap.createBitmap oom!2");
                } catch (Exception e) {
                    Logger.d("ThumbTask", "doClipUseJNI : rotate Bitmap.createBitmap " + e);
                }
            }
        }

        return ret;
    }

    /**
     * Cuts a thumbSize square from the center: 267 x 200 at 200 gives offsets 33 and 0. If either
     * side is below thumbSize an offset goes negative and the input is returned uncropped; the
     * input is never recycled here.
     */
    public static final Bitmap cropCenter(Bitmap bmp, int thumbSize) {
        if (!isBitmapSafe(bmp, null)) {
            return null;
        }
        Bitmap ret = bmp;
        if (bmp != null && bmp.getWidth() > 0 && bmp.getHeight() > 0) {
            try {
                int clipLen = thumbSize;
                int offsetX = (bmp.getWidth() - clipLen) / 2;
                int offsetY = (bmp.getHeight() - clipLen) / 2;

                if (offsetX >= 0 && offsetY >= 0) {
                    ret = Bitmap.createBitmap(bmp, offsetX, offsetY, clipLen, clipLen);
                }
            } catch (OutOfMemoryError e) {
                Logger.d("ThumbTask", "doClipUseJNI : rotate Bitmap.createBitmap oom!3");
            } catch (Exception e) {
                Logger.d("ThumbTask", "doClipUseJNI : rotate Bitmap.createBitmap " + e);
            }
        }

        return ret;
    }

    /**
     * Scales so the shorter side reaches thumbSize without upscaling, optionally crops the center
     * square, then applies the EXIF rotation. When a step fails with OOM or an exception, the
     * bitmap from the last step that finished is returned.
     */
    public static Bitmap clipAndRotate(Bitmap src, int thumbSize, Photo photo, boolean isCenterCrop) {
        if (!isBitmapSafe(src, photo)) {
            return null;
        }
        if (src == null) {
            return null;
        }
        Bitmap ret = src;
        int photoWidth = src.getWidth();
        int photoHeight = src.getHeight();

        if (src != null && photoWidth > 0 && photoHeight > 0) {
            float minScale = thumbSize / (float) photoHeight;
            float widthScale = thumbSize / (float) (photoWidth);
            // The larger of the two ratios is used so both sides stay at least thumbSize: 4000 x
            // 3000 at 300 gives ratios 0.075 and 0.1, so 0.1 and a 400 x 300 result, cropped to
            // 300 x 300 from offset 50.
            minScale = minScale > widthScale ? minScale : widthScale;
            minScale = minScale > 1.0f ? 1.0f : minScale;

            int width = Math.round(photoWidth * minScale);
            int height = Math.round(photoHeight * minScale);
            int clipLen = Math.min(width, height);
            try {
                ret = Bitmap.createScaledBitmap(src, width, height, true);
                if (isCenterCrop) {
                    int offsetX = (width - clipLen) / 2;
                    int offsetY = (height - clipLen) / 2;
                    ret = Bitmap.createBitmap(ret, offsetX, offsetY, clipLen, clipLen);
                }

                // An orientation below 1 means not yet known. It is read from EXIF once and stored
                // on the photo, so later calls skip the file read; a failed read leaves it unknown
                // and the image unrotated.
                int orientation = photo.getOrientation();
                if (orientation < 1) {
                    try {
                        ExifInterface exif = new ExifInterface(photo.getUri());
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                        photo.setOrientation(orientation);
                    } catch (Exception e) {
                        Logger.d("ThumbTask", "ORIENTATION ROTATE ERROR!");
                    }
                }

                // Orientation 1 is the normal one, so only larger values rotate, turning about the
                // bitmap's center by the degrees ImageSizeUtil maps from the EXIF code.
                if (orientation > 1) {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(ImageSizeUtil.getRotationDegrees(orientation), ret.getWidth() / 2, ret.getHeight() / 2);
                    ret = Bitmap.createBitmap(ret, 0, 0, ret.getWidth(), ret.getHeight(), matrix, false);
                }

            } catch (OutOfMemoryError e) {
                Logger.d("ThumbTask", "photo:" + photo.getUri());
                Logger.d("ThumbTask", "doClipUseJNI : rotate Bitmap.createBitmap oom!4");
            } catch (Exception e) {
                Logger.d("ThumbTask", "doClipUseJNI : rotate Bitmap.createBitmap " + e);
            }
        }
        return ret;
    }

    /**
     * The thumbnail file name is the URI string's hash code plus .jpg, so the same URI always maps
     * to the same file; a null URI gives null.
     */
    public static String getCacheFilePath(String source) {
        return source != null ? PathUtil2.getThumbDir() + "/" + source.hashCode() + ".jpg"
                : null;
    }

    /**
     * Same naming scheme as getCacheFilePath but under the preview directory, so a photo's
     * thumbnail and preview share a file name.
     */
    public static String getPreviewFilePath(String source) {
        return source != null ? PathUtil2.getPreviewDir() + "/" + source.hashCode() + ".jpg"
                : null;
    }

    /**
     * Writes the square thumbnail to tmp and returns tmp only when a non-empty file was produced;
     * otherwise it returns null. preBitMap, when given and not recycled, replaces decoding of the
     * chosen source.
     */
    private static String generateThumb(Photo photo, String tmp, int thumbSize, Bitmap preBitMap) {
        String ret = null;
        if (!isBitmapSafe(null, photo)) {
            return ret;
        }

        String src = getSysThumbPath(photo);
        Bitmap bitmap = preBitMap;
        // A system thumbnail on disk is decoded in place of the original, which is far cheaper for
        // large photos.
        if (src != null && new File(src).exists()) {
            try {
                if (bitmap == null || bitmap.isRecycled()) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inInputShareable = true;
                    opts.inPurgeable = true;
                    bitmap = BitmapFactory.decodeFile(src);
                }

                if (bitmap != null) {
                    bitmap = ThumbGenerator.clipAndRotate(bitmap, maxThumbSize, photo, false);
                }
            } catch (OutOfMemoryError e) {
                Logger.d("ThumbTask", "doClipUseJNI : decodeFile oom! src->" + src + ", length -> "
                        + new File(src).length());
                System.gc();
                System.gc();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                    Logger.d("ThumbTask", "sleep error " + e1.getMessage());
                }
            }
        } else {
            src = photo.getUri();

            // GIFs return from inside this branch after writing JPEG 90 directly, so they never
            // reach the native or Java crop stage below. A given preBitMap is written as is,
            // without scaling or cropping.
            if (isGifFile(src)) {
                try {
                    if (bitmap == null || bitmap.isRecycled()) {
                        NetscapeLoopGifDecoder decoder = new NetscapeLoopGifDecoder();
                        decoder.read(new FileInputStream(src));
                        bitmap = decoder.getBitmap();
                        bitmap = ThumbGenerator.scaleBitmap(bitmap, thumbSize);
                        bitmap = ThumbGenerator.cropCenter(bitmap, thumbSize);
                    }

                    if (bitmap != null) {
                        try {
                            FileOutputStream out = new FileOutputStream(new File(tmp));
                            if (bitmap.compress(CompressFormat.JPEG, 90, out)) {
                                out.flush();
                                out.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.e("ThumbTask", "doClipUseJNI!", e);
                        }

                        bitmap.recycle();
                        ret = tmp;
                    }
                    return ret;
                } catch (FileNotFoundException e) {
                    Logger.d("ThumbTask", "read gif error:" + src);
                    return ret;
                } catch (OutOfMemoryError e) {
                    Logger.d("ThumbTask", "read gif thumb oom:" + src);
                    return ret;
                }
            } else {
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = ThumbGenerator.decodeBitmap(src, maxThumbSize);
                }
                if (bitmap != null) {
                    bitmap = ThumbGenerator.clipAndRotate(bitmap, maxThumbSize, photo, false);
                }
            }
        }

        // src is now either the system thumbnail path or the photo URI, and is passed to the
        // native routine alongside the bitmap.
        boolean isNeonSupport = isNeonSupported();
        if (isNeonSupport) {
            try {
                // The native routine writes tmp itself; on a false result the Java crop and a JPEG
                // 80 write take over, and either way the file must exist with a non-zero length to
                // count.
                if (!JNITool.getInstance().generateThumbnail(bitmap, src, thumbSize, thumbSize, tmp)) {
                    Logger.e("ThumbTask", "generateThumbnail failed src = " + src);
                    bitmap = clipAndRotate(bitmap, maxThumbSize, photo, true);
                    if (bitmap != null) {
                        FileOutputStream out = new FileOutputStream(new File(tmp));
                        if (bitmap.compress(CompressFormat.JPEG, 80, out)) {
                            out.flush();
                            out.close();
                            File f = new File(tmp);
                            if (f.exists() && 0 < f.length()) {
                                ret = tmp;
                            }
                        }
                    } else {
                        Logger.e("ThumbTask", "bitmap is null!!!!");
                    }
                } else {
                    File f = new File(tmp);
                    if (f.exists() && 0 < f.length()) {
                        ret = tmp;
                    }
                }
            } catch (Throwable e) {
                Logger.e("ThumbTask", "doClipUseJNI ERROR!", e);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                bitmap = null;
                System.gc();
                System.gc();
            } finally {
                // The finally block recycles the bitmap on every exit, which is why
                // createThumbWithSize must check isRecycled before recycling its own reference.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                bitmap = null;
            }
        } else {
            try {
                bitmap = clipAndRotate(bitmap, maxThumbSize, photo, true);
                if (bitmap != null) {
                    FileOutputStream out = new FileOutputStream(new File(tmp));
                    if (bitmap.compress(CompressFormat.JPEG, 80, out)) {
                        out.flush();
                        out.close();
                        File f = new File(tmp);
                        if (f.exists() && 0 < f.length()) {
                            ret = tmp;
                        }
                    }
                } else {
                    Logger.d("ThumbTask", "doClipUseJNI clipAndRotateBitmap bitmap is null!!!!");
                }
            } catch (Throwable e) {
                Logger.e("ThumbTask", "isSupportNEON() == false", e);
            } finally {
                if (bitmap == null || bitmap.isRecycled()) {
                } else {
                    bitmap.recycle();
                    bitmap = null;
                }
            }
        }
        return ret;
    }

    /**
     * Fits the image inside the short screen edge and the content height, keeping its aspect
     * ratio, and scales only images reaching either bound. On a 1080 x 1920 area a 4000 x 3000
     * image gets min(0.27, 0.64) = 0.27, giving 1080 x 810; smaller images keep their size.
     */
    private static ImageSize computeThumbSize(int w, int h) {
        final float screenWidth = EnvUtil.getShortEdge();
        final float screenHeight = EnvUtil.getContentHeight();
        float ret = screenWidth / w;
        ret = ret > screenHeight / h ? screenHeight / h : screenWidth / w;

        ret = ret > 10 ? 10 : ret;

        if (w >= screenWidth || h >= screenHeight) {
            // Each side is kept at least 1 so a very thin image never yields a zero dimension.
            w = Math.max(Math.round(w * ret), 1);
            h = Math.max(Math.round(h * ret), 1);
        }

        return new ImageSize(w, h);
    }

    /**
     * Decodes the first GIF frame, scales its shorter side to the grid column width and writes it
     * as JPEG 80 to the preview path. The bitmap is returned even when the write failed, and a
     * missing file or OOM returns what was decoded so far.
     */
    private static Bitmap decodeGifThumb(Photo photo, String previewPath) {
        if (!isBitmapSafe(null, photo)) {
            return null;
        }

        Bitmap bitmap = null;
        NetscapeLoopGifDecoder decoder = new NetscapeLoopGifDecoder();
        String filePath = photo.getUri();

        try {
            decoder.read(new FileInputStream(filePath));
            bitmap = decoder.getBitmap();
            bitmap = scaleBitmap(bitmap, EnvUtil.getGridColumnWidth());
            if (bitmap != null) {
                try {
                    FileOutputStream out = new FileOutputStream(new File(previewPath));
                    if (bitmap.compress(CompressFormat.JPEG, 80, out)) {
                        out.flush();
                        out.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("ThumbTask", "low disk space!", e);
                }
            }
        } catch (FileNotFoundException e) {
            Logger.d("ThumbTask", "read gif error:" + filePath);
        } catch (OutOfMemoryError e) {
            Logger.d("ThumbTask", "read gif thumb oom:" + filePath);
        }
        return bitmap;
    }

    /**
     * Encrypted photos and oversized ones get no preview and return null. The returned bitmap is
     * the sampled decode, or for GIFs the scaled frame, and the caller may reuse it as the
     * thumbnail source.
     */
    private static Bitmap createPreview(Photo photo, String previewPath) {
        Bitmap bitmap = null;
        if (photo.isEncrypt() || !isBitmapSafe(null, photo)) {
            return bitmap;
        }

        String filePath = photo.getUri();
        boolean isGif = isGifFile(filePath);
        if (isGif) {
            bitmap = decodeGifThumb(photo, previewPath);
        } else {
            bitmap = decodeSampledBitmap(filePath);
            try {
                if (bitmap != null) {
                    String previewFile = ThumbGenerator.getPreviewFilePath(photo.getUri());
                    String thumbFile = ThumbGenerator.getCacheFilePath(photo.getUri());
                    ImageSize previewSize = ThumbGenerator.computeThumbSize(bitmap.getWidth(), bitmap.getHeight());
                    // The native resize writes the screen-sized preview. If it reports failure or
                    // its library cannot be loaded, the sampled bitmap is written as is at quality 90.
                    boolean resized = false;
                    try {
                        resized = JNITool.getInstance().resizeAndSave(bitmap, filePath, previewSize.width, previewSize.height, previewPath);
                    } catch (LinkageError e) {
                        Logger.e("ThumbTask", "createPreviewUseJNI ERROR!", e);
                    }
                    if (!resized) {
                        FileOutputStream out = new FileOutputStream(new File(previewPath));
                        if (bitmap.compress(CompressFormat.JPEG, 90, out)) {
                            out.flush();
                            out.close();
                        }
                    }
                } else {
                    Logger.d("ThumbTask", "createPreviewUseJNI bitmap is null!!");
                }
            } catch (Exception e) {
                Logger.e("ThumbTask", "createPreviewUseJNI ERROR!", e);
            } catch (Error e) {
                Logger.e("ThumbTask", "createPreviewUseJNI ERROR!", e);
            }
        }

        return bitmap;
    }

    /**
     * True only when the parsed architecture is ARM and the feature slot holds neon. If reading
     * the CPU info throws, the default true is kept and the native path will be tried.
     */
    private static boolean isNeonSupported() {
        boolean ret = true;
        try {
            Object[] cpuInfo = readCpuInfo();
            ret = "ARM".equals(cpuInfo[0]) ? "neon".equals(cpuInfo[2]) : false;
        } catch (Throwable e) {
            Logger.e("ThumbTask", "isSupportNEON", e);
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Parses /proc/cpuinfo into the shared three-slot array. The -1 in slot 1 marks an unparsed
     * state, so the file is read again on each call until a Processor or cpu family line sets it.
     */
    private static Object[] readCpuInfo() {
        if (cpuInfo == null) {
            cpuInfo = new Object[3];
            cpuInfo[1] = -1;
        }

        if ((Integer) cpuInfo[1] != -1) {
            return cpuInfo;
        }
        try {
            FileInputStream fis = new FileInputStream("/proc/cpuinfo");
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);

            try {
                String line;
                for (; (line = br.readLine()) != null; ) {
                    String[] parts = line.split(":");
                    // Only lines with exactly one colon are read; others, including values that
                    // contain a colon, are skipped.
                    if (parts.length == 2) {
                        String key = parts[0].trim();
                        String value = parts[1].trim();
                        // the digits after "ARMv" give the architecture version
                        if (key.compareTo("Processor") == 0) {
                            String version = "";

                            int index = value.indexOf("ARMv");
                            // For a value such as "ARMv7 Processor" the loop collects "7". If no
                            // digit follows, parseInt of the empty string throws, and the outer
                            // catch ends parsing with whatever slots were already set.
                            for (int i = index + 4; i < value.length(); i++) {
                                String target = value.charAt(i) + "";
                                if (!target.matches("\\d"))
                                    break;
                                version += target;
                            }

                            cpuInfo[0] = "ARM";
                            cpuInfo[1] = Integer.parseInt(version);

                        } else if (key.compareToIgnoreCase("Features") == 0) {

                            if (value.contains("neon")) {

                                cpuInfo[2] = "neon";
                            }
                        } else if (key.compareToIgnoreCase("model name") == 0) {

                            // A model name mentioning Intel marks the CPU as x86, which makes
                            // isNeonSupported false whatever the feature line said earlier.
                            if (value.contains("Intel")) {

                                cpuInfo[0] = "INTEL";
                                cpuInfo[2] = "atom";
                            }
                        } else if (key.compareToIgnoreCase("cpu family") == 0) {
                            cpuInfo[1] = Integer.parseInt(value);
                        }
                    }

                }
            } finally {
                br.close();
                isr.close();
                fis.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.e("ThumbTask", "cpu = " + cpuInfo[0] + " " + cpuInfo[1] + " " + cpuInfo[2]);
        return cpuInfo;
    }

    /**
     * Uses the system thumbnail, crops it square to thumbSize, draws the play icon and writes JPEG
     * 90 to the cache path; it returns the bitmap even if the write failed. Only the video path
     * calls it.
     */
    public static Bitmap createSizedThumb(Photo photo, int thumbSize) {
        if (!isBitmapSafe(null, photo)) {
            return null;
        }

        Bitmap bitmap = PhotoThumbnails.getThumbnail(BusinessBaseApplication.getAppContext(), photo);
        if (!isBitmapSafe(bitmap, photo)) {
            return null;
        }

        if (bitmap != null) {
            bitmap = ThumbGenerator.clipAndRotate(bitmap, thumbSize, photo, true);
            if (bitmap != null) {
                try {
                    FileOutputStream out = new FileOutputStream(new File(ThumbGenerator.getCacheFilePath(photo.getUri())));
                    bitmap = PhotoThumbnails.drawPlayIcon(bitmap);
                    if (bitmap.compress(CompressFormat.JPEG, 90, out)) {
                        out.flush();
                        out.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("ThumbTask", "low disk space!", e);
                }
            }
        }

        return bitmap;
    }

    /**
     * The preview file is always deleted, but the cache entries are evicted only when the
     * thumbnail file exists. Clearing the photo's thumb field makes the next getThumbPath fall
     * back to the derived path.
     */
    public static void deleteThumb(Photo photo) {
        String thumb = getThumbPath(photo);
        String preview = ThumbGenerator.getPreviewFilePath(photo.getUri());

        new File(preview).delete();
        if (thumb != null) {
            new File(thumb).delete();
            ImageCache.getInstance(BusinessBaseApplication.getAppContext()).remove(thumb);
            ImageCache.getInstance(BusinessBaseApplication.getAppContext()).remove(preview);
        }
        photo.setThumb(null);
    }
}

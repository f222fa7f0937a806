/*
 * requestImage returns a job that reads the whole Uri into memory with readAll, then decodes the
 * bytes to the target size of the type with DecodeUtils.decodeBytes. readAll opens http and https
 * addresses with java.net.URL and any other scheme through the application's ContentResolver. It
 * returns null on any exception, and the job turns that into a null bitmap. The content type is
 * kept as given and is not checked against the bytes.
 */
package com.android.gallery3d.data;

import android.graphics.Bitmap;
import android.net.Uri;

import com.android.gallery3d.app.GalleryApp;
import com.android.gallery3d.common.Utils;
import com.android.gallery3d.util.ThreadPool;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * An image known by its Uri: a local file or content Uri, or a remote http(s) address that is
 * fetched when the picture is asked for.
 */
public class UriImage extends MediaItem {

    private static final String TAG = "UriImage";
    protected final GalleryApp mApplication;
    private final Uri mUri;
    private final String mContentType;

    public UriImage(GalleryApp application, Path path, Uri uri, String contentType) {
        super(path, nextVersionNumber());
        mApplication = application;
        mUri = uri;
        mContentType = contentType;
    }

    public String getMimeType() {
        return mContentType;
    }

    @Override
    public Uri getContentUri() {
        return mUri;
    }

    @Override
    public int getMediaType() {
        return MEDIA_TYPE_IMAGE;
    }

    @Override
    public ThreadPool.Job<Bitmap> requestImage(final int type) {
        return new ThreadPool.Job<Bitmap>() {
            @Override
            public Bitmap run(ThreadPool.JobContext jc) {
                byte[] data = readAll();
                // Cancellation is checked only after the whole stream has been read, so a
                // cancelled job still reads it to the end.
                if (data == null || jc.isCancelled()) {
                    return null;
                }
                // decodeBytes passes over the array twice (bounds, then pixels), so the whole
                // encoded image is held in memory.
                return DecodeUtils.decodeBytes(data, getTargetSize(type));
            }
        };
    }

    private byte[] readAll() {
        InputStream in = null;
        try {
            String scheme = mUri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                in = new URL(mUri.toString()).openStream();
            } else {
                in = mApplication.getContentResolver().openInputStream(mUri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            Log.w(TAG, "cannot read " + mUri + ": " + e);
            return null;
        } finally {
            // Runs on success and failure alike, so the stream is closed either way.
            Utils.closeSilently(in);
        }
    }
}

package com.android.gallery3d.exif;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Reads a JPEG's EXIF data; the thumbnail stored in it is what the lists use.
 */
public class ExifInterface {

    private android.media.ExifInterface mExif;

    public void readExif(String inFileName) throws IOException {
        mExif = new android.media.ExifInterface(inFileName);
    }

    /**
     * The thumbnail stored in the EXIF data, or null when there is none or nothing was read.
     */
    public Bitmap getThumbnailBitmap() {
        return mExif == null ? null : mExif.getThumbnailBitmap();
    }
}

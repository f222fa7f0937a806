/*
 * ExifInterface subclass that reads EXIF data from the named file and also keeps that filename in
 * its own field.
 */
package com.tencent.component.utils.image;

import android.media.ExifInterface;

import java.io.IOException;

public class LocalExifInterface extends ExifInterface {

    private String path;

    public LocalExifInterface(String filename) throws IOException {
        super(filename);
        path = filename;
    }
}

/*
 * Copies the orientation, dimensions, time, camera make and model, and GPS position out of one
 * ExifInterface with readFrom and into another with writeTo. The numeric fields are always
 * written, and on read they default to normal orientation and 0 sizes when the source lacks them.
 * The string fields stay null when absent and are then skipped on write, so the target keeps
 * whatever value it had.
 */
package com.tencent.ttpic.common;

import android.media.ExifInterface;

/**
 * The EXIF fields the editor carries from the opened photo to the saved one.
 */
public class ExifInfo {
    public int orientation;
    public int width;
    public int height;
    public String dateTime;
    public String make;
    public String model;
    public String latitude;
    public String latitudeRef;
    public String longitude;
    public String longitudeRef;

    public void readFrom(ExifInterface exif) {
        // A missing orientation reads as ORIENTATION_NORMAL, so writeTo later stores normal rather
        // than nothing.
        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
        height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
        dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
        make = exif.getAttribute(ExifInterface.TAG_MAKE);
        model = exif.getAttribute(ExifInterface.TAG_MODEL);
        latitude = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
        latitudeRef = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
        longitude = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
        longitudeRef = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
    }

    /** Writes the fields; the caller saves the attributes. Unset strings are left out. */
    public void writeTo(ExifInterface exif) {
        // Numbers go out as decimal strings because setAttribute takes strings. A width of 0 read
        // from a file without the tag is written as "0".
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, String.valueOf(width));
        exif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, String.valueOf(height));
        set(exif, ExifInterface.TAG_DATETIME, dateTime);
        set(exif, ExifInterface.TAG_MAKE, make);
        set(exif, ExifInterface.TAG_MODEL, model);
        set(exif, ExifInterface.TAG_GPS_LATITUDE, latitude);
        set(exif, ExifInterface.TAG_GPS_LATITUDE_REF, latitudeRef);
        set(exif, ExifInterface.TAG_GPS_LONGITUDE, longitude);
        set(exif, ExifInterface.TAG_GPS_LONGITUDE_REF, longitudeRef);
    }

    private static void set(ExifInterface exif, String tag, String value) {
        // Null means the source had no value, and skipping it leaves any existing attribute of the
        // target in place.
        if (value != null) {
            exif.setAttribute(tag, value);
        }
    }
}

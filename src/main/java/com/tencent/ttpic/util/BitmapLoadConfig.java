/*
 * Options read by the load task: decode target size, whether to read EXIF, source kind, target Uri
 * and callback.
 */
package com.tencent.ttpic.util;

import android.net.Uri;

public class BitmapLoadConfig {
    public BitmapLoadCallback callback;
    public ImageSize size;
    public boolean readExif = false;
    public boolean enabled;
    public int sourceType;
    public Uri targetUri;
}

package com.android.gallery3d.data;

import java.util.HashMap;

/**
 * Content types by the hex of a file's first three bytes.
 */
class FileType {

    static final HashMap<String, String> mFileTypes = new HashMap<String, String>();

    static {
        mFileTypes.put("FFD8FF", "image/jpeg");
        mFileTypes.put("89504E", "image/png");
        mFileTypes.put("474946", "image/gif");
        mFileTypes.put("424D36", "image/bmp");
        mFileTypes.put("524946", "image/webp");
    }
}

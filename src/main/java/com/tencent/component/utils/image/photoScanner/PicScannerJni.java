package com.tencent.component.utils.image.photoScanner;

import com.tencent.base.os.NativeForAlbum;
import com.tencent.component.utils.LogUtil;

import java.util.ArrayList;

/**
 * Native scanning entry points; each native call needs the library loaded by the static block.
 */
public class PicScannerJni {
    public static boolean loaded;

    public static native ArrayList scanImageDirs(String path, boolean recursive);

    public static native ArrayList scanImages(String path);

    public static native long getInode(String filePath);

    public static native long getFileLastModifiedTime(String filePath);

    static {
        // A load failure is logged and only leaves loaded false instead of failing class
        // initialisation.
        try {
            NativeForAlbum.loadLibrary("qzonepicscanner");
            loaded = true;
        } catch (Throwable e) {
            LogUtil.d("qzonepicscanner", "loadLibrary error!" + e);
            loaded = false;
        }
    }
}

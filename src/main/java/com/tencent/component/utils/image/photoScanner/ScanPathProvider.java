package com.tencent.component.utils.image.photoScanner;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * The roots the photo scanner walks: the shared external storage, when it is there.
 */
class ScanPathProvider {

    static ArrayList getScanPaths(Context context) {
        ArrayList paths = new ArrayList();
        File root = Environment.getExternalStorageDirectory();
        if (root != null && root.isDirectory()) {
            paths.add(root.getAbsolutePath());
        }
        return paths;
    }
}

/*
 * Gives one shared instance whose methods are all native. The library behind them is loaded once,
 * when the class is initialized.
 */
package com.tencent.albummanage.util;

import android.graphics.Bitmap;

import com.tencent.ttpic.util.NativeProperty;

public class JNITool {
    private static JNITool instance = null;

    static {
        // The library is chosen from the CPU feature check. If the chosen library cannot load,
        // class initialization fails before any instance exists.
        if (NativeProperty.hasCpuFeatureOne()) {
            System.loadLibrary("album-manage-tool_v7");
        } else {
            System.loadLibrary("album-manage-tool");
        }
    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized JNITool getInstance() {
        if (instance == null) {
            instance = new JNITool();
        }

        return instance;
    }

    public native float[] detectNoiseBlurExposure(String imagePath);

    public native float detectSimilarity(Bitmap bitmap1, Bitmap bitmap2);

    public native boolean generateThumbnail(Bitmap bitmap, String imagePath,
            int previewWidth, int previewHeight, String vec);

    public native boolean resizeAndSave(Bitmap bitmap, String imagePath,
            int previewWidth, int previewHeight, String vec);
}

/*
 * The static initializer runs once, on first use of the class: it picks preview dimensions from
 * total memory, then loads the native libraries and records success in nativeLibsLoaded. For three
 * of the libraries, a CPU feature check chooses between two variants. preload has an empty body,
 * so calling it only forces that initializer to run.
 */
package com.tencent.ttpic.util;

import com.tencent.albummanage.util.Logger;

public class NativeLibLoader {
    ///////////////////////////// LOAD NATIVE LIBRARY
    public static int previewWidth = 640;
    public static int previewHeight = 854;
    public static boolean nativeLibsLoaded = false;

    static {
        // Devices at or below 512 MB, including those whose memory read returns 0, get 240x320
        // previews instead of 640x854.
        if (DeviceUtils.getTotalMemoryMb() <= 512) {
            previewWidth = 240;
            previewHeight = 320;
        }

        try {
            // The first failing load skips the rest and leaves nativeLibsLoaded false, while
            // libraries already loaded stay loaded.
            System.loadLibrary("image_filter_common");

            System.loadLibrary("image_filter_gpu");

            System.loadLibrary((NativeProperty.hasCpuFeatureFour()) ? "image_face_jni" : "image_face_jni_v6");

            System.loadLibrary((NativeProperty.hasCpuFeatureFour()) ? "image_filter_cpu" : "image_filter_cpu_v6");
            System.loadLibrary((NativeProperty.hasCpuFeatureFour()) ? "algo_rithm_jni" : "algo_rithm_jni_v6");

            nativeLibsLoaded = true;

        } catch (UnsatisfiedLinkError ex) {
            Logger.d("FilterUtils", "loadLibrary UnsatisfiedLinkError" + ex);
            nativeLibsLoaded = false;
        } catch (RuntimeException ex) {
            nativeLibsLoaded = false;
            Logger.d("FilterUtils", "loadLibrary RuntimeException" + ex);
        } catch (Exception ex) {
            nativeLibsLoaded = false;
            Logger.d("FilterUtils", "loadLibrary Exception" + ex);
        }
    }

    public static void preload() {

    }
}

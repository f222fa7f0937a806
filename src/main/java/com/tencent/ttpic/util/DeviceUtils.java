/*
 * Gathers device facts (telephony id, screen width, CPU core count and top frequency, total memory
 * and data-partition size) from sysfs, procfs and StatFs, and combines them in isLowEndDevice. The
 * hardware readers cache into static fields once they have a positive value. CPU count and
 * frequency fall back to 1 on failure, and that fallback is cached too, while memory stays 0 on
 * failure and is read again on the next call. Also builds picture file paths under appPictureDir.
 */
package com.tencent.ttpic.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.opengl.GLES20;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class DeviceUtils {
    private static final String TAG = DeviceUtils.class.getSimpleName();
    private static int cachedMemTotalKb = 0;

    /**
     * Both directory paths are computed at class load; appPictureDir is public and mutable, and
     * the path builders read it at call time.
     */
    public static String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static String appPictureDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Pitu";

    /**
     * Returns the telephony device id, or an empty string when it is null or any Throwable occurs,
     * such as a missing permission.
     */
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String szImei = TelephonyMgr.getDeviceId();
            if (szImei != null) {
                return szImei;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "";
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    private static long cachedTotalStorage = 0;
    private static long cachedMaxCpuFreq = 0;
    private static int cachedCpuCount = 0;

    /**
     * Counts the entries in the CPU sysfs directory that CpuCoreFilter accepts; an unreadable
     * directory or any error gives 1, which is cached like a real count.
     */
    public static int getCpuCoreCount() {
        if (cachedCpuCount <= 0) {
            try {
                // Get directory containing CPU info
                File dir = new File("/sys/devices/system/cpu/");
                // Filter to only list the devices we care about
                File[] files = dir.listFiles(new CpuCoreFilter());
                if (files != null) {
                    cachedCpuCount = files.length;
                } else {
                    cachedCpuCount = 1;
                }
            } catch (Throwable th) {
                th.printStackTrace();
                cachedCpuCount = 1;
            }
        }

        return cachedCpuCount;
    }

    /**
     * Runs cat on cpu0's cpuinfo_max_freq; any read or parse failure caches 1, so later calls do
     * not retry and the frequency check then always fails.
     */
    public static long getCpuMaxFreq() {
        if (cachedMaxCpuFreq <= 0) {
            String result = "";
            try {
                ProcessBuilder cmd;
                String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
                cmd = new ProcessBuilder(args);

                Process process = cmd.start();
                InputStream in = process.getInputStream();
                byte[] re = new byte[24];
                while (in.read(re) != -1) {
                    result = result + new String(re);
                }
                in.close();

            } catch (IOException e) {
                e.printStackTrace();
                result = "";
            }

            // new String(re) always converts all 24 bytes, and trim drops the newline and trailing
            // zero bytes: 1512000, a newline and 16 zeros become 1512000.
            result = result.trim();
            if (result != null && result.length() != 0) {
                try {
                    cachedMaxCpuFreq = Long.parseLong(result);
                } catch (NumberFormatException e) {
                    cachedMaxCpuFreq = 1;

                    e.printStackTrace();
                }
            } else {
                cachedMaxCpuFreq = 1;
            }
        }

        return cachedMaxCpuFreq;
    }

    /**
     * Before API 18, block count times block size is computed in long after the cast; 4,000,000
     * blocks of 4096 bytes is 16,384,000,000, past the int range.
     */
    @TargetApi(18)
    public static long getFsTotalBytes(StatFs statFs) {
        if (MediaStoreUtils.isApi18OrLater()) {
            return statFs.getTotalBytes();
        } else {
            return (long) statFs.getBlockCount() * statFs.getBlockSize();
        }
    }

    /**
     * Measures the internal data partition, not external storage, and caches the first positive
     * result.
     */
    public static long getTotalStorageBytes() {
        if (cachedTotalStorage <= 0) {
            File root = Environment.getDataDirectory();
            StatFs statFs = new StatFs(root.getPath());
            cachedTotalStorage = getFsTotalBytes(statFs);
        }

        return cachedTotalStorage;
    }

    /**
     * Shifting by 20 divides by 1,048,576 and truncates: 16,384,000,000 bytes gives 15625 MB.
     */
    public static long getTotalStorageMb() {
        long totalStorage = getTotalStorageBytes();
        totalStorage >>= 20;

        return totalStorage;
    }

    /**
     * Shifting by 10 truncates to whole megabytes; an unreadable meminfo gives 0.
     */
    public static int getTotalMemoryMb() {
        return getTotalMemoryKb() >> 10;
    }

    /**
     * 获取机器总内存（KB）
     */
    public static int getTotalMemoryKb() {

        // Only a positive value is cached, so a failed read is retried on every call.
        if (cachedMemTotalKb > 0) {
            return cachedMemTotalKb;
        }

        FileReader fileReader = null;
        BufferedReader reader = null;
        try {
            fileReader = new FileReader("/proc/meminfo");
            // 读取meminfo第一行，系统总内存大小
            reader = new BufferedReader(fileReader, 8192);
            String line = reader.readLine();
            if (line != null) {
                // A first line such as MemTotal: 1893456 kB splits on whitespace with the number
                // at index 1.
                cachedMemTotalKb = Integer.valueOf(line.split("\\s+")[1]);
            }
        } catch (IOException e) {
            // ignore
        } finally {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                // ignore
            }
        }

        return cachedMemTotalKb;
    }

    /**
     * One failed check is enough. The pixel limit is 153,600, for example 480x320. Memory
     * and storage are in megabytes. Frequency is compared in kHz: 800,000 is 800 MHz. Unknown memory
     * reads as 0 and so counts as low end.
     */
    public static boolean isLowEndDevice(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int pixcels = metrics.widthPixels * metrics.heightPixels;

        boolean checkPixcels = pixcels <= 16 * 30 * 320;

        int memoryMb = getTotalMemoryMb();
        boolean checkMem = memoryMb < 512;

        long storageMb = getTotalStorageMb();
        boolean checkStorage = storageMb < 512;

        long maxFreq = getCpuMaxFreq();
        boolean checkFreq = maxFreq < 800 * 1000;

        int cpuCoreCount = getCpuCoreCount();
        boolean checkCpu = cpuCoreCount <= 1;
        // All five readers run before the OR, so the first call performs every sysfs, procfs and
        // StatFs read even when an early check already fails.
        return checkPixcels || checkMem || checkStorage || checkFreq || checkCpu;
    }

    /**
     * The renderer string comes from the OpenGL ES context, so this must run on a thread with a
     * current GL context.
     */
    public static boolean isNvidiaTegra() {
        String renderer = GLES20.glGetString(GLES20.GL_RENDERER);
        return renderer.indexOf("NVIDIA Tegra") != -1;
    }

    public static boolean isVideoCoreIv() {
        String renderer = GLES20.glGetString(GLES20.GL_RENDERER);
        return renderer.indexOf("VideoCore IV HW") != -1;
    }

    /**
     * Appends .jpg to name under appPictureDir, so IMG_1 becomes appPictureDir/IMG_1.jpg.
     */
    public static String buildPicturePath(final String name) {
        return (DeviceUtils.appPictureDir + "/" + name + ".jpg");
    }

    /**
     * Falls back to appPictureDir when dirPath is null or empty; .jpg is appended either way.
     */
    public static String buildPicturePathInDir(String dirPath, String picName) {
        String absolutePath = TextUtils.isEmpty(dirPath) ?
                DeviceUtils.appPictureDir + File.separator + picName + ".jpg"
                : dirPath + File.separator + picName + ".jpg";
        return absolutePath;
    }
}

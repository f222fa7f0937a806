/*
 * Static helpers that locate photo folders on external storage and take path strings apart into
 * names, parents, extensions and the first folder under the root. They also filter out hidden and
 * cache folders and map a picture string to a wallpaper file URI.
 */
package com.tencent.albummanage.util;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.albummanage.global.base.BusinessBaseApplication;

import java.io.File;

public class PathUtil {
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, which still fits in an int before it is widened to
     * long.
     */
    static long sizeLimit = 100 * 1024 * 1024; // 最大100M
    /**
     * Ends with a slash, unlike getExternalRoot(), and is read once when the class loads;
     * getRelativePath depends on that trailing slash.
     */
    public static final String externalRoot = Environment.getExternalStorageDirectory().getPath() + "/";
    private static String cachedPath = "";
    private static final Object lock =  new Object();

    /**
     * The root has no trailing slash, so the result looks like /sdcard/Pictures/Screenshots;
     * whether the folder exists is not checked.
     */
    public static String getScreenshotDir() {
        return getExternalRoot() + "/Pictures/Screenshots";
    }

    /**
     * Returns an empty string when the folder is missing.
     */
    public static String getCameraDir() {
        String camera = getExternalRoot() + "/DCIM/Camera";
        if(new File(camera).exists() == false) {
            return "";
        }
        return camera;
    }

    /**
     * Prefers the public DCIM folder. Only when that path is empty or missing does it try
     * root/DCIM/Camera, root/Camera and root/DCIM in that order; if none exists, the missing DCIM
     * path is returned.
     */
    public static String getCameraPath() {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
            String defaultCameraPath = path;
            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                // 系统DCIM路径不可用时，依次尝试常见的相机目录
                String rootPath = getExternalRoot() + File.separator;
                if (new File(rootPath + "DCIM/Camera").exists()) {
                    defaultCameraPath = rootPath + "/DCIM/Camera";
                } else if (new File(rootPath + "Camera").exists()) {
                    defaultCameraPath = rootPath + "/Camera";
                } else if (new File(rootPath + "DCIM").exists()) {
                    defaultCameraPath = rootPath + "/DCIM";
                }
            }
        return defaultCameraPath;
    }

    public static String getExternalRoot() {

        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Assumes folder starts with the root and a separator. With root /sdcard, /sdcard/DCIM/Camera
     * yields DCIM, and /sdcard/a.jpg yields "/" because no separator follows; a string no longer
     * than the root comes back unchanged.
     */
    public static String getRootFolderName(String folder) {
        if (!TextUtils.isEmpty(folder)) {
            String root = getExternalRoot();
            if (folder.length() > root.length()) {
                folder = folder.substring(root.length() + 1);
                int index = folder.indexOf(File.separator);
                if (index != -1) {
                    folder = folder.substring(0, index);
                } else {
                    folder = "/";
                }
            }
        }
        return folder;
    }

    /**
     * A path without a separator comes back whole, and one ending in a separator gives an empty
     * name.
     */
    public static String getFileName(String path) {
        if (!TextUtils.isEmpty(path)) {
            int index = path.lastIndexOf(File.separator);
            if (index != -1) {
                path = path.substring(index + 1, path.length());
            }
        } else {
            path = "";
        }
        return path;
    }

    public static String getParentPath(String path){
        String resultPath = path;
        if (!TextUtils.isEmpty(path)) {
            int index = path.lastIndexOf(File.separator);
            if (index != -1) {
                resultPath = path.substring(0, index);
            }
        } else {
            resultPath = "";
        }
        return resultPath;
    }

    /**
     * 获取相对路径or绝对路径
     * relative：True时获取相对路径，False时获取绝对路径
     */
    public static String getRelativePath(String pathToConvert,boolean relative){
        String path = "";
        if (relative) {
            // Removes every occurrence of the slash-ended root, not only a leading one, so
            // /sdcard/DCIM/x.jpg becomes DCIM/x.jpg.
            path = pathToConvert.replace(externalRoot, "");
        } else {
            // Expects a path without a leading slash, because externalRoot already ends in one.
            path = externalRoot + pathToConvert;
        }
        return path;
    }
    /**
     * Uses primary storage when it is mounted, otherwise the external SD card path, and returns an
     * empty string when neither exists. A path that does not contain that root is placed under
     * root/DCIM/Albummanager, e.g. a.jpg becomes /sdcard/DCIM/Albummanager/a.jpg.
     */
    public static String toAlbumFilePath(String path) {
        String dir = "";
        String sdcardPath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            sdcardPath = Environment.getExternalStorageDirectory().getPath();
        } else {
            sdcardPath = StorageUtil.getExtSdCardPath();
            if (TextUtils.isEmpty(sdcardPath)) {
                sdcardPath = null;
            }
        }
        if (!TextUtils.isEmpty(sdcardPath) && new File(sdcardPath).exists()) {
            dir = sdcardPath;
        } else {
            path = "";
            return path; // 没有sdcard...
        }

        if(!path.contains(dir)) {
            return dir + "/DCIM/Albummanager" + File.separator + path;
        }
        return path;
    }

    /** The app's private files folder. */
    public static String getDataDir() {
        return BusinessBaseApplication.getAppContext().getFilesDir().getPath();
    }

    /** A folder whose photos the album shows: not blank and not hidden or an app cache (isValidPath). */
    public static boolean isValidDir(String dir) {
        return !TextUtils.isEmpty(dir) && isValidPath(dir);
    }

    public static String getAlbumDir() {
        String dir = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Albummanager";
        return dir;
    }

    /**
     * Keeps the dot, e.g. a.tar.gz gives .gz, and returns null when there is no dot.
     */
    public static String getExtensionWithDot(String fileName) {
        String extension = null;
        int index = fileName.lastIndexOf(".");
        if (index != -1) {
            extension = fileName.substring(index);
        }
        return extension;
    }

    /**
     * Creates only the last level of the wallpaper folder and returns null if that fails. The file
     * name is the picture string's hashCode, so the same string always maps to the same file, and
     * the name can be negative, e.g. -123.jpg.
     */
    public static Uri getWallpaperUri(String pic) {
        String wallpaperDir = PathUtil2.getWallpaperDir();
        File wallpaperDirFile = new File(wallpaperDir);
        boolean sdFileExist = true;
        if (!wallpaperDirFile.exists()) {
            if (!wallpaperDirFile.mkdir()) {
                sdFileExist = false;
                Logger.error("PathUtil", "wallpaper.mkdir() error!!");
            }
        }
        if (!sdFileExist) {
            return null;
        } else {
            String wallpaperPath = wallpaperDir + File.separator + pic.hashCode() + ".jpg";
            return Uri.parse("file://" + wallpaperPath);
    
        }
    }

    /**
     * Defaults to primary storage and switches to the external SD card root when that path is
     * non-empty and writable.
     */
    public static String getPhotoDownloadDir() {
        String photoDownloadDir = Environment.getExternalStorageDirectory().getPath() + "/DCIM/PhotoDownload";
        String root = StorageUtil.getExtSdCardPath();
        Logger.warn("PathUtil", "SDCard root path -> " + root);
        if(!TextUtils.isEmpty(root) && StorageUtil.isPathWritable(root)) {
            photoDownloadDir = root + "/DCIM/PhotoDownload";
        }
        return photoDownloadDir;
    }

    /**
     * Rejects null, any path with a segment that starts with a dot such as /sdcard/.thumbnails,
     * and any path containing /cache/com.tencent.
     */
    public static boolean isValidPath(String path) {
        return path != null && !path.contains("/.") && !path.contains("/cache/com.tencent.");
    }

    /**
     * This is a substring test, so the SD card path may appear anywhere in path; the result is
     * false when either string is empty.
     */
    public static boolean isUnderSdCard(String path) {
        String prefix = StorageUtil.getExtSdCardPath();
        return !TextUtils.isEmpty(prefix) && !TextUtils.isEmpty(path) && path.contains(prefix);
    }

    public static String getExtensionOrEmpty(String path) {
        if (!TextUtils.isEmpty(path)) {
            int index = path.lastIndexOf(".");
            if (index > -1) {
                path = path.substring(index);
                return path;
            }
        }
        return "";
    }
    
}

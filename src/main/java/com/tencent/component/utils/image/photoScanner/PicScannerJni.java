package com.tencent.component.utils.image.photoScanner;

import com.tencent.base.os.NativeForAlbum;
import com.tencent.component.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * The photo scanner's file system walk, in plain Java; the native scanner library is still
 * loaded when present (loaded tells whether it was).
 */
public class PicScannerJni {
    public static boolean loaded;

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    /**
     * The directory at path and the directories under it (all levels when recursive, else one),
     * each with its modified time and whether it holds images. Hidden directories and those with a
     * .nomedia file are left out.
     */
    public static ArrayList scanImageDirs(String path, boolean recursive) {
        ArrayList dirs = new ArrayList();
        File root = new File(path);
        if (root.isDirectory()) {
            addDir(dirs, root, recursive ? Integer.MAX_VALUE : 1);
        }
        return dirs;
    }

    private static void addDir(ArrayList dirs, File dir, int depth) {
        if (new File(dir, ".nomedia").exists()) {
            return;
        }
        FileInfo info = new FileInfo();
        info.setFilePath(dir.getAbsolutePath());
        info.setModTime(dir.lastModified());
        File[] children = dir.listFiles();
        boolean hasImage = false;
        if (children != null) {
            for (File child : children) {
                if (child.isFile() && isImage(child.getName())) {
                    hasImage = true;
                    break;
                }
            }
        }
        info.setType(hasImage ? FileInfo.HAS_IMAGE_TYPE : FileInfo.NO_IMAGE_TYPE);
        dirs.add(info);
        if (depth > 0 && children != null) {
            for (File child : children) {
                if (child.isDirectory() && !child.getName().startsWith(".")) {
                    addDir(dirs, child, depth - 1);
                }
            }
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase();
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The image files directly in the directory at path, with size and modified time.
     */
    public static ArrayList scanImages(String path) {
        ArrayList images = new ArrayList();
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && isImage(file.getName())) {
                    FileInfo info = new FileInfo();
                    info.setFilePath(file.getAbsolutePath());
                    info.setFileSize(file.length());
                    info.setModTime(file.lastModified());
                    images.add(info);
                }
            }
        }
        return images;
    }

    /**
     * The file's inode number, or -1 when it cannot be read.
     */
    public static long getInode(String filePath) {
        try {
            return android.system.Os.stat(filePath).st_ino;
        } catch (Throwable e) {
            try {
                return ((Number) java.nio.file.Files.getAttribute(new File(filePath).toPath(), "unix:ino")).longValue();
            } catch (Throwable e2) {
                return -1;
            }
        }
    }

    /**
     * The file's modified time in milliseconds, or -1 when it does not exist.
     */
    public static long getFileLastModifiedTime(String filePath) {
        File file = new File(filePath);
        return file.exists() ? file.lastModified() : -1;
    }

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

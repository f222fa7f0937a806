package com.tencent.component.cache.file;

import android.content.Context;

import com.tencent.component.utils.FileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Files kept under a name, in a folder on external storage (when mounted) or else in the app's
 * internal cache. A key maps to one file name in each folder. Each folder keeps at most its
 * capacity of files: adding one more removes the least recently added.
 */
public class FileCache {
    private final File externalDir;
    private final File internalDir;
    private final int externalCapacity;
    private final int internalCapacity;

    public FileCache(Context context, String name, int externalCapacity, int internalCapacity) {
        File external = context.getExternalCacheDir();
        this.externalDir = external == null ? null : new File(external, name);
        this.internalDir = new File(context.getCacheDir(), name);
        this.externalCapacity = externalCapacity;
        this.internalCapacity = internalCapacity;
    }

    /**
     * The existing file for key, or null.
     */
    public File getFile(String key) {
        if (key == null) {
            return null;
        }
        File file = externalDir == null ? null : new File(externalDir, key);
        if (file != null && file.exists()) {
            return file;
        }
        file = new File(internalDir, key);
        return file.exists() ? file : null;
    }

    /**
     * Where key's file goes by default: on external storage when there is some.
     */
    public String getPath(String key) {
        return getPath(key, externalDir != null);
    }

    public String getPath(String key, boolean external) {
        File dir = external && externalDir != null ? externalDir : internalDir;
        return new File(dir, key).getAbsolutePath();
    }

    /**
     * Takes the file written to key's path into the cache, dropping the oldest files over capacity.
     */
    public synchronized void addFile(String key) {
        File file = getFile(key);
        if (file == null) {
            return;
        }
        file.setLastModified(System.currentTimeMillis());
        File dir = file.getParentFile();
        trim(dir, dir.equals(externalDir) ? externalCapacity : internalCapacity);
    }

    public synchronized void removeFile(String key) {
        if (key == null) {
            return;
        }
        if (externalDir != null) {
            FileUtils.delete(new File(externalDir, key));
        }
        FileUtils.delete(new File(internalDir, key));
    }

    private static void trim(File dir, int capacity) {
        File[] files = dir.listFiles();
        if (files == null || files.length <= capacity) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length - capacity; i++) {
            FileUtils.delete(files[i]);
        }
    }
}

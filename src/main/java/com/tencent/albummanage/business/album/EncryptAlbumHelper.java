/*
 * Locates, creates and lists a hidden folder of encrypted photos under the external storage DCIM
 * directory. createEncryptAlbum makes the folder once and registers it with AlbumProvider as an
 * ENCRYPT album. getEncryptPhotoList scans the folder for files whose extension is "enc", turns
 * each into a Photo, and orders them newest first. The scan result lives in one static
 * synchronized list shared by every caller. Once that list is non-empty, later calls return it
 * without touching disk, so updateEncryptPhotoList or clear must run after files change for the
 * next read to see them.
 */
package com.tencent.albummanage.business.album;

import android.text.TextUtils;

import com.tencent.albummanage.model.AlbumProvider;
import com.tencent.albummanage.model.entity.Album;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.DigestUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.PathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EncryptAlbumHelper {
    public static final String ENCRYPT_ALBUM = ".EncryptAlbum";
    private static final String TAG = "EncryptAlbumHelper";
    private static final List mPhotoList = Collections.synchronizedList(new ArrayList());

    public static String getDefaultEncryptAlbumPath() {
        return PathUtil.getExternalRoot() + "/DCIM/.EncryptAlbum";
    }

    /**
     * Returns the folder path whether or not this call created it, or null when the external root
     * is empty; the album record is written to AlbumProvider only on the call that creates the
     * directory.
     */
    public static String createEncryptAlbum() {
        String encryptAlbumPath;
        String ret = null;
        String parentDir = PathUtil.getExternalRoot();
        if (!TextUtils.isEmpty(parentDir)) {
            String dirPath = parentDir + "/DCIM/.EncryptAlbum";
            ret = dirPath;
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdir();
                encryptAlbumPath = dirPath;
                Album album = new Album(encryptAlbumPath, AlbumFactory.AlbumType.ENCRYPT, 0L, 0L, 0L, null, "");
                AlbumProvider.getInstance().createAlbum(album);
                Logger.info(TAG, "createEncryptAlbum " + album);
            } else {
                Logger.info(TAG, "createEncryptAlbum ALREADY EXISTS!");
            }
        } else {
            Logger.error(TAG, "createEncryptAlbum fail path==null");
        }
        return ret;
    }

    /**
     * Returns the shared cache itself rather than a copy, so callers see later clears and refills;
     * a null path falls back to the default folder.
     */
    public static synchronized List getEncryptPhotoList(String encryptAlbumPath) {
        List list;
        if (encryptAlbumPath == null) {
            encryptAlbumPath = getDefaultEncryptAlbumPath();
        }
        synchronized (mPhotoList) {
            // A non-empty cache is returned as is and the given path is ignored; an empty cache,
            // including one left by a folder with no encrypted files, triggers a fresh scan on
            // every call.
            if (mPhotoList.size() > 0) {
                Logger.info(TAG, "getEncryptPhotoList from cache mPhotoList SIZE= " + mPhotoList.size());
                list = mPhotoList;
            } else {
                File dir = new File(encryptAlbumPath);
                File[] files = dir.listFiles();
                // listFiles() returns null when the directory does not exist
                if (files == null) {
                    files = new File[0];
                }
                // A sort failure is only logged, and the files keep their listing order.
                try {
                    sortFilesByDate(files);
                } catch (Exception e) {
                    Logger.info(TAG, "sortFilesByDate error " + e.getMessage());
                }
                for (File file : files) {
                    String filepath = file.getName();
                    // The extension is everything after the last dot; with no dot, lastIndexOf
                    // gives -1 and the whole name is used, so "a.jpg.enc" yields "enc".
                    String ext = filepath.substring(filepath.lastIndexOf(".") + 1);
                    if (ext != null && ext.equalsIgnoreCase("enc")) {
                        Photo photo = new Photo();
                        photo.setUri(file.getAbsolutePath());
                        int orientation = DigestUtil.getPhotoOrientation(photo.getUri());
                        // A negative orientation from DigestUtil is stored as 0.
                        if (orientation < 0) {
                            orientation = 0;
                        }
                        photo.setOrientation(orientation);
                        photo.setThumb(DigestUtil.getPrimaryPath(photo.getUri()));
                        photo.setIsEncrypt(true);
                        mPhotoList.add(photo);
                    }
                }
                Logger.info(TAG, "getEncryptPhotoList from file mPhotoList SIZE= " + mPhotoList.size());
                list = mPhotoList;
            }
        }
        return list;
    }

    public static synchronized void updateEncryptPhotoList() {
        synchronized (mPhotoList) {
            // Clearing first forces getEncryptPhotoList past its cache branch to rescan the
            // default folder; both locks are reentrant, so the nested call does not block.
            mPhotoList.clear();
            getEncryptPhotoList(null);
        }
    }

    public static synchronized void clear() {
        mPhotoList.clear();
    }

    private static synchronized void sortFilesByDate(File[] filelist) {
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        // Newest files first
        Arrays.sort(filelist, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                // The sign of the long difference is mapped to -1, 0 or 1 instead of being cast to
                // int, which could truncate a large difference; the later-modified file sorts
                // first.
                long result = f1.lastModified() - f2.lastModified();
                return result > 0 ? -1 : result == 0 ? 0 : 1;
            }

            @Override
            public boolean equals(Object obj) {
                return true;
            }
        });
    }
}

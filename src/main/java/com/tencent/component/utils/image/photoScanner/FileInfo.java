/*
 * Mutable record for one scanned file or directory: path, size, modified time, image type,
 * thumbnail path and image count. The scanner fills it through setters, and the cache manager
 * reads and updates it during its passes.
 */
package com.tencent.component.utils.image.photoScanner;

public class FileInfo {
    /**
     * Type values; the scanner gives a directory HAS_IMAGE_TYPE when at least one image file sits
     * directly inside it.
     */
    public static final int HAS_IMAGE_TYPE = 1;
    public static final int NO_IMAGE_TYPE = 0;

    private String mFilePath;
    private long mFileSize;
    private long mLastModifyTime;
    private int mType;
    /**
     * Starts empty, the same value the update pass sets when a directory has no images.
     */
    private String mThumbPath = "";
    private int mCount;

    /**
     * This overloads Object.equals rather than overriding it, so HashMap and ArrayList.contains
     * still compare by identity. Only the path is compared, and a null own path never matches.
     */
    public boolean equals(FileInfo file) {
        // 是否有必要比对其他的信息，只比对路径
        if (file == null || mFilePath == null) {
            return false;
        }
        if (mFilePath.equals(file.mFilePath)) {
            return true;
        } else {
            return false;
        }
    }

    public void setFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public void setFileSize(long mFileSize) {
        this.mFileSize = mFileSize;
    }

    public void setModTime(long mModTime) {
        this.mLastModifyTime = mModTime;
    }

    public void setThumbPath(String mThumbPath) {
        this.mThumbPath = mThumbPath;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public void setImageCount(int mCount) {
        this.mCount = mCount;
    }

    public int getType() {
        return mType;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public long getLastModTime() {
        return mLastModifyTime;
    }

    public String getThumbPath() {
        return mThumbPath;
    }

    public int getImageCount() {
        return mCount;
    }

    @Override
    public String toString() {
        return "FileInfo{" + "mFilePath='" + mFilePath + '\''
                + ", mFileSize=" + mFileSize + ", mLastModifyTime="
                + mLastModifyTime + ", mType=" + mType + ", mThumbPath='"
                + mThumbPath + '\'' + ", mCount=" + mCount + '}';
    }
}

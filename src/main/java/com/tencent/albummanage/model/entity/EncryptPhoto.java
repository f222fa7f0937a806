package com.tencent.albummanage.model.entity;

import android.media.ExifInterface;

import com.j256.ormlite.field.DatabaseField;

/**
 * encryptphoto: what is kept of a photo moved into the private album. name is the encrypted
 * file's name (the lookup key), path the photo's original path; orientation, time taken, size and
 * camera model are kept because the encrypted file can no longer be read for them.
 */
public class EncryptPhoto {

    @DatabaseField(id = true)
    private String name;

    @DatabaseField
    private String path;

    @DatabaseField
    private int orientation = -1;

    @DatabaseField
    private long takentime;

    @DatabaseField
    private int width;

    @DatabaseField
    private int height;

    @DatabaseField
    private String model;

    /**
     * The stored details of an encrypted photo, as the viewer's info panel and the decryption
     * (which writes the time back into the EXIF) read them.
     */
    public static class PhotoInfo {
        public long taketime;
        public int width;
        public int height;
        public String model;
    }

    public EncryptPhoto() {
    }

    /**
     * The camera model is read from the file at path, which still holds the plain photo.
     */
    public EncryptPhoto(String name, String path, int orientation) {
        this.name = name;
        this.path = path;
        this.orientation = orientation;
        try {
            model = new ExifInterface(path).getAttribute(ExifInterface.TAG_MODEL);
        } catch (Exception e) {
            model = null;
        }
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setTakentime(long takentime) {
        this.takentime = takentime;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public PhotoInfo getDetailInfo() {
        PhotoInfo info = new PhotoInfo();
        info.taketime = takentime;
        info.width = width;
        info.height = height;
        info.model = model;
        return info;
    }
}

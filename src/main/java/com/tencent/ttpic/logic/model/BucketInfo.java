/*
 * Holds one bucket's name, id, thumbnail path, times and total size, and passes it around as a
 * Parcelable. Equality and hashing depend on the name alone, so two instances with the same name
 * but different ids are equal.
 */
package com.tencent.ttpic.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BucketInfo implements Parcelable {
    /**
     * An untyped Creator whose BucketInfoCreator calls the Parcel constructor below.
     */
    public static final Parcelable.Creator CREATOR = new BucketInfoCreator();
    private String bucketId;
    private String bucketName;
    private long createdTime;
    private long modifiedTime;
    private String thumbPath;
    private long totalSize;

    public boolean equals(Object object) {
        boolean z = true;
        if (this == object) {
            return true;
        }
        if (object == null || !(object instanceof BucketInfo)) {
            return false;
        }
        if (compareByName((BucketInfo) object) != 0) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        // Hashes the name only, which matches equals; a null name hashes to 0.
        return this.bucketName == null ? 0 : this.bucketName.hashCode();
    }

    public int compareByName(BucketInfo o) {
        // Orders by String.compareTo, so neither this name nor o's name may be null.
        return this.bucketName.compareTo(o.bucketName);
    }

    protected BucketInfo(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; changing one side
        // without the other scrambles every field after the change.
        this.bucketName = in.readString();
        this.bucketId = in.readString();
        this.thumbPath = in.readString();
        this.createdTime = in.readLong();
        this.modifiedTime = in.readLong();
        this.totalSize = in.readLong();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bucketName);
        dest.writeString(this.bucketId);
        dest.writeString(this.thumbPath);
        dest.writeLong(this.createdTime);
        dest.writeLong(this.modifiedTime);
        dest.writeLong(this.totalSize);
    }
}

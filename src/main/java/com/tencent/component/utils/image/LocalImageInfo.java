/*
 * Describes one local image file and carries it across processes as a Parcelable. writeToParcel
 * and readFromParcel must use the identical field order. The last item in that order is an int
 * flag that says whether a GpsInfo follows. Two instances are equal when path, modified time and
 * size all match. hashCode hashes those same three values joined as a string, so equal objects
 * hash alike.
 */
package com.tencent.component.utils.image;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.business.localalbum.GpsInfo;

import java.util.HashMap;

public class LocalImageInfo implements Parcelable {

	private static final String TAG = LocalImageInfo.class.getSimpleName();

	protected String filePath;
	protected String fileName;
	protected long modifiedTime;
	protected long fileSize;
	protected CharSequence description;
	protected long dateAdded;
	protected GpsInfo gpsInfo;
	protected HashMap extras;

	public LocalImageInfo() {
	}

	protected LocalImageInfo(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	protected void readFromParcel(Parcel source) {
		this.filePath = source.readString();
		this.fileName = source.readString();
		this.modifiedTime = source.readLong();
		this.fileSize = source.readLong();
		// The description comes back as a plain String, because writeToParcel stores
		// description.toString() or null.
		this.description = source.readString();
		this.dateAdded = source.readLong();
		this.extras = source.readHashMap(LocalImageInfo.this.getClass()
                .getClassLoader());
		// Any non-zero value means a GpsInfo was written, but writeToParcel only ever writes 1 or
		// 0.
		boolean hasGpsInfo = source.readInt() == 0 ? false : true;
		if (hasGpsInfo) {
			this.gpsInfo = new GpsInfo(source);
		}
	}

	@Override
	public int hashCode() {
		// Example: path /a.jpg, time 5 and size 10 hash the string "/a.jpg510".
		return (filePath + modifiedTime + fileSize).hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || !(obj instanceof LocalImageInfo))
			return false;
		LocalImageInfo another = (LocalImageInfo) obj;
		return isSameImage(another);
	}

	private boolean isSameImage(LocalImageInfo other) {
		// filePath must be non-null on this object for the comparison to run.
		return filePath.equals(other.filePath)
				&& (modifiedTime == other.modifiedTime)
				&& (fileSize == other.fileSize);
	}

	public static final Creator CREATOR = new LocalImageInfoCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(LocalImageInfo.this.filePath);
		dest.writeString(LocalImageInfo.this.fileName);
		dest.writeLong(modifiedTime);
		dest.writeLong(fileSize);
		// A null description is written as a null string, so the reader gets null back.
		dest.writeString(description == null ? null : description.toString());
		dest.writeLong(dateAdded);
		dest.writeMap(extras);
		if (gpsInfo != null) {
			dest.writeInt(1);
			gpsInfo.writeToParcel(dest, flags);
		} else {
			dest.writeInt(0);
		}
	}

}

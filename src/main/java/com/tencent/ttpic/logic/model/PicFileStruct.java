/*
 * Describes one picture file, with its path, name, size, times, title, an extras map and optional
 * PoiData, and passes it around as a Parcelable. Equality and hashing use path, name, title, size
 * and modifiedTime, and ignore id, dateTaken, extras and poiData. readFromParcel is protected, and
 * the Parcel constructor calls it.
 */
package com.tencent.ttpic.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class PicFileStruct implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PicFileStructCreator();
    private static final String TAG = PicFileStruct.class.getSimpleName();
    private long id;
    protected HashMap extras;
    protected long modifiedTime;
    protected long dateTaken;
    protected String name;
    protected String path;
    protected PoiData poiData;
    protected long size;
    protected CharSequence title;

    public PicFileStruct() {
    }

    protected PicFileStruct(Parcel in) {
        readFromParcel(in);
    }

    protected void readFromParcel(Parcel in) {
        this.id = in.readLong();
        this.path = in.readString();
        this.name = in.readString();
        this.size = in.readLong();
        this.modifiedTime = in.readLong();
        this.title = in.readString();
        this.dateTaken = in.readLong();
        // readHashMap needs a class loader to rebuild any Parcelable or custom values inside
        // extras; this object's class loader is passed.
        this.extras = in.readHashMap(getClass().getClassLoader());
        // An int flag comes before the optional PoiData: 0 leaves poiData null, and any other
        // value means PoiData's fields follow.
        if (in.readInt() != 0) {
            this.poiData = new PoiData(in);
        }
    }

    public int hashCode() {
        // The usual 17 and 31 scheme: 17 × 31 = 527 seeds the path term, each later field is added
        // after multiplying by 31, and each long is folded to an int by XOR of its high and low
        // halves.
        int hashCode = ((((((this.path == null ? 0 : this.path.hashCode()) + 527) * 31) + (this.name == null ? 0 : this.name.hashCode())) * 31) + (this.title != null ? this.title.hashCode() : 0)) * 31;
        int hashCode2 = (hashCode + ((int) (this.size ^ (this.size >>> 32)))) * 31;
        return hashCode2 + ((int) (this.modifiedTime ^ (this.modifiedTime >>> 32)));
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof PicFileStruct)) {
            return false;
        }
        return isContentEqual((PicFileStruct) o);
    }

    private boolean isContentEqual(PicFileStruct another) {
        if (this.path == null || !this.path.equals(another.path) || this.name == null || !this.name.equals(another.name) || this.title == null || !this.title.equals(another.title) || this.size != another.size || this.modifiedTime != another.modifiedTime) {
            return false;
        }
        return true;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.path);
        dest.writeString(this.name);
        dest.writeLong(this.size);
        dest.writeLong(this.modifiedTime);
        // The title is written as plain text through toString, so any styling is dropped and the
        // title reads back as a String.
        dest.writeString(this.title == null ? null : this.title.toString());
        dest.writeLong(this.dateTaken);
        dest.writeMap(this.extras);
        // Writes the 1 or 0 presence flag that readFromParcel checks before it reads PoiData.
        if (this.poiData != null) {
            dest.writeInt(1);
            this.poiData.writeToParcel(dest, flags);
            return;
        }
        dest.writeInt(0);
    }
}

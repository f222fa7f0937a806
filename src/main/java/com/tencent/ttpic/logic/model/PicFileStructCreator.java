/*
 * Rebuilds PicFileStruct objects and arrays from a Parcel for PicFileStruct.CREATOR. Each read
 * goes through the protected constructor, which calls readFromParcel.
 */
package com.tencent.ttpic.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PicFileStructCreator implements Parcelable.Creator {
    PicFileStructCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel in) {
        return readPicFileStruct(in);
    }

    public PicFileStruct readPicFileStruct(Parcel p) {
        // Always builds a plain PicFileStruct, not a subclass.
        return new PicFileStruct(p);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return newPicFileStructArray(size);
    }

    public PicFileStruct[] newPicFileStructArray(int size) {
        return new PicFileStruct[size];
    }
}

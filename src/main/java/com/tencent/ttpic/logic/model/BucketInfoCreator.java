/*
 * Rebuilds BucketInfo objects and arrays from a Parcel for BucketInfo.CREATOR; the typed helpers
 * back the untyped Creator methods.
 */
package com.tencent.ttpic.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BucketInfoCreator implements Parcelable.Creator {
    BucketInfoCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel in) {
        return readBucketInfo(in);
    }

    public BucketInfo readBucketInfo(Parcel p) {
        // Calls BucketInfo's protected constructor, which this class can reach because both share
        // a package.
        return new BucketInfo(p);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return newBucketInfoArray(size);
    }

    public BucketInfo[] newBucketInfoArray(int size) {
        return new BucketInfo[size];
    }
}

package com.tencent.component.utils.image;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds BucketInfo through its Parcel constructor; newArray returns a typed BucketInfo array.
 */
final class BucketInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readBucketInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newBucketInfoArray(i);
    }

    public BucketInfo[] newBucketInfoArray(int i) {
        return (new BucketInfo[i]);
    }

    public BucketInfo readBucketInfo(Parcel parcel) {
        return new BucketInfo(parcel);
    }
}

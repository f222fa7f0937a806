/*
 * Parcelable creator for BucketInfo. createFromParcel hands the parcel to BucketInfo's Parcel
 * constructor, and newArray returns a typed BucketInfo array of the requested size with every slot
 * null.
 */
package com.tencent.component.utils.image;

import android.os.Parcel;
import android.os.Parcelable;

final class BucketInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readBucketInfo(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newBucketInfoArray(size);
    }

    public BucketInfo[] newBucketInfoArray(int size) {
        return (new BucketInfo[size]);
    }

    public BucketInfo readBucketInfo(Parcel parcel) {
        return new BucketInfo(parcel);
    }
}

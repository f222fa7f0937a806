/*
 * Rebuilds PoiData from four doubles read in sequence: latitude, longitude, altitude, and a fourth
 * value passed as the last constructor argument.
 */
package com.tencent.ttpic.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PoiDataCreator implements Parcelable.Creator {
    PoiDataCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel in) {
        return readPoiData(in);
    }

    public PoiData readPoiData(Parcel in) {
        // The read order has to match the order in which PoiData writes its doubles; otherwise the
        // values land in the wrong fields.
        double mLatitude = in.readDouble();
        double mLongitude = in.readDouble();
        double mAltitude = in.readDouble();
        return new PoiData(mLatitude, mLongitude, mAltitude, in.readDouble());
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return newPoiDataArray(size);
    }

    public PoiData[] newPoiDataArray(int size) {
        return null;
    }
}

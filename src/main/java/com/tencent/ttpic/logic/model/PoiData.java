/*
 * Holds a location as four public doubles and passes it through an Android Parcel. writeToParcel
 * writes latitude, longitude, altitude and accuracy in that order, and the Parcel constructor
 * reads them back in the same order, so the two must always change together.
 */
package com.tencent.ttpic.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a picture was taken; parcelled as four doubles in the order PoiDataCreator reads them.
 */
public class PoiData implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PoiDataCreator();
    public double latitude;
    public double longitude;
    public double altitude;
    public double accuracy;

    public PoiData(double latitude, double longitude, double altitude, double accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.accuracy = accuracy;
    }

    public PoiData(Parcel in) {
        // Java evaluates arguments left to right, so the four reads fill the fields in the order
        // they were written.
        this(in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble());
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeDouble(altitude);
        out.writeDouble(accuracy);
    }
}

/*
 * Holds a latitude and longitude pair and flattens it into a Parcel as two doubles.
 */
package com.syteria.business.localalbum;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 照片的 GPS 位置，随 LocalImageInfo 一起打包进 Parcel。
 */
public class GpsInfo implements Parcelable
{
	public double latitude;

	public double longitude;

	public GpsInfo(double latitude, double longitude)
	{
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/** Reads the body that writeToParcel wrote. */
	public GpsInfo(Parcel in)
	{
		// Reads in the same order writeToParcel writes, latitude then longitude; swapping either
		// side would silently exchange the coordinates.
		latitude = in.readDouble();
		longitude = in.readDouble();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
	}

	/**
	 * Android looks up this static CREATOR field to rebuild GpsInfo objects and arrays from a
	 * Parcel.
	 */
	public static final Creator<GpsInfo> CREATOR = new Creator<GpsInfo>()
	{
		@Override
		public GpsInfo createFromParcel(Parcel in)
		{
			return new GpsInfo(in);
		}

		@Override
		public GpsInfo[] newArray(int size)
		{
			return new GpsInfo[size];
		}
	};
}
